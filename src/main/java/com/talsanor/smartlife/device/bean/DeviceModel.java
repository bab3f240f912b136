/*
 * Serializable holder for one device entry: a product key string plus string and drawable resource
 * ids for its name and icon, with plain getters and setters.
 */
package com.talsanor.smartlife.device.bean;

import com.talsanor.smartlife.R;

import java.io.Serializable;

public class DeviceModel implements Serializable {
    /**
     * A new instance starts with this key and the rm60 name and icon, and keeps them until a
     * setter replaces them.
     */
    public String productKey = "a1D2MXj9tyB";
    public int name = R.string.rm60;
    public int icon = R.drawable.icon_rm60;

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public void setName(int name) {
        this.name = name;
    }

    public void setProductKey(String productKey) {
        this.productKey = productKey;
    }

    public String getProductKey() {
        return productKey;
    }

    public int getName() {
        return name;
    }

    public int getIcon() {
        return icon;
    }
}
