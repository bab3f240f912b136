package com.talsanor.smartlife.robot.bean;

import java.util.List;

/**
 * The SDK's list of devices reachable with a local access token, as it reads after a JSON round
 * trip of its JSONArray of JSONObjects ({"values":[{"nameValuePairs":{"iotId":...}}]}).
 */
public class LocalDeviceModel {
    private List<Item> values;

    public List<Item> getValues() {
        return values;
    }

    public static class Item {
        private Pairs nameValuePairs;

        public Pairs getNameValuePairs() {
            return nameValuePairs;
        }
    }

    public static class Pairs {
        private String iotId;

        public String getIotId() {
            return iotId;
        }
    }
}
