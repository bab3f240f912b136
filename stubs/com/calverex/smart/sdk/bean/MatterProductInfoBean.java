/*
 * Stand-in for the vendor IoT SDK's Matter cloud bean com.calverex.smart.sdk.bean.MatterProductInfoBean: the
 * cloud product a Matter product maps to.
 */
package com.calverex.smart.sdk.bean;

public class MatterProductInfoBean {
    private String productId;

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }
}
