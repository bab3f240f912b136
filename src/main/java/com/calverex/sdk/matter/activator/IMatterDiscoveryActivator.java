/*
 * Auto-discovery is started with an IDynamicDiscoveryListener that receives each find, and is
 * later stopped. The finds can be read back as a list, and onDestroy tears the activator down.
 */
package com.calverex.sdk.matter.activator;

import com.calverex.smart.sdk.bean.ThingMatterDiscovery;

import java.util.List;

/**
 * Auto-discovery of commissionable Matter devices nearby.
 */
public interface IMatterDiscoveryActivator {
    void startDiscovery(IDynamicDiscoveryListener discoveryListener);

    void stopDiscovery();

    List<ThingMatterDiscovery> getDiscoveryList();

    void onDestroy();
}
