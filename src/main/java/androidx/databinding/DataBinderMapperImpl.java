/*
 * Registers the app package's binding mapper so the merged data-binding mapper can delegate
 * lookups to it.
 */
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.talsanor.smartlife.DataBinderMapperImpl());
  }
}
