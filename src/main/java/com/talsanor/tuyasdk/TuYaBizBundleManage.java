/*
 * Declares an empty public class with no fields or methods.
 */
package com.talsanor.tuyasdk;

public class TuYaBizBundleManage {
}
