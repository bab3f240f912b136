/*
 * Product key strings per model. FunctionManager compares them with exact, case-sensitive equals
 * to choose model-specific features.
 */
package com.talsanor.smartlife.device;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface RMProductKey {
    String RM60 = "a1D2MXj9tyB";
    String RM60A = "a1efdwjvfdl";
    String RM61 = "a1ILGDHn1fy";
    String RM62 = "robot62";
    String RM63 = "ullgaaokaa8djf05";
    String RM66 = "9he7zedc8vpcuuuz";
}
