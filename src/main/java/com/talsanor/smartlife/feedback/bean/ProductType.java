/*
 * Holds a product name and a device model. Reading the name strips spaces from it when it starts
 * with one.
 */
package com.talsanor.smartlife.feedback.bean;

public class ProductType {

    private String productName;
    private String deviceModel;

    public String getProductName() {
        // Only a name whose first character is a space is changed. In that case every space is
        // removed and the result is stored back, so " Air Fryer" becomes "AirFryer" while "Air
        // Fryer" is returned unchanged.
        if (productName.indexOf(" ") == 0) {
            productName = productName.replace(" ", "");
        }
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }


}
