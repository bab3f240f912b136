/*
 * Mutable holder for one device's attributes: each private field has a plain getter and setter
 * with no validation, no defaults set by the class and no links between fields, so the code that
 * fills it decides what each value means.
 */
package com.talsanor.tuyasdk.model;

import java.util.Map;

/**
 * TuYa 设备模型
 */
public class TuYaDevice {

    private String iconUrl;
    private String devId;
    /**
     * Boxed Boolean rather than boolean, so unlike the primitive flags it starts as null and must
     * be null-checked before unboxing.
     */
    private Boolean getIsOnline;
    private String name;
    private String schema;
    private String productId;
    private boolean supportGroup;
    /**
     * Boxed Long, so it stays null until set.
     */
    private Long time;
    /**
     * Raw Map with no key or value types, so callers must cast what they read; nothing here keeps
     * it in step with the schema string.
     */
    private Map schemaMap;
    /**
     * Raw Map like schemaMap, unchecked at compile time.
     */
    private Map dps;
    private String nodeId;
    private boolean isShare;
    private boolean virtual;
    private boolean isLocalOnline;
    private String category;
    private String timezoneId;
    private String meshId;
    /**
     * 是否支持zigbee设备 wifi + zigbee 网关
     */
    private boolean isZigBeeWifi;
    /**
     * 是否有子设备
     */
    private boolean hasZigBee;

    public String getDevId() {
        return devId;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    /**
     * The accessor keeps the field's own "get" prefix, giving getGetIsOnline, so bean tools see
     * the property as getIsOnline.
     */
    public Boolean getGetIsOnline() {
        return getIsOnline;
    }

    public void setGetIsOnline(Boolean getIsOnline) {
        this.getIsOnline = getIsOnline;
    }

    public String getSchema() {
        return schema;
    }

    public void setSchema(String schema) {
        this.schema = schema;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public boolean isSupportGroup() {
        return supportGroup;
    }

    public void setSupportGroup(boolean supportGroup) {
        this.supportGroup = supportGroup;
    }

    public Long getTime() {
        return time;
    }

    public void setTime(Long time) {
        this.time = time;
    }

    /**
     * Returns the stored reference itself, so a caller's changes to the map show up in this
     * device.
     */
    public Map getSchemaMap() {
        return schemaMap;
    }

    public void setSchemaMap(Map schemaMap) {
        this.schemaMap = schemaMap;
    }

    public Map getDps() {
        return dps;
    }

    /**
     * Stores the given map reference without copying it; later changes by the caller are seen
     * here.
     */
    public void setDps(Map dps) {
        this.dps = dps;
    }

    public boolean isShare() {
        return isShare;
    }

    /**
     * The parameter is named share, so the isShare field is assigned without a this prefix.
     */
    public void setShare(boolean share) {
        isShare = share;
    }

    public boolean isVirtual() {
        return virtual;
    }

    public void setVirtual(boolean virtual) {
        this.virtual = virtual;
    }

    public boolean isLocalOnline() {
        return isLocalOnline;
    }

    public void setLocalOnline(boolean localOnline) {
        isLocalOnline = localOnline;
    }

    public String getNodeId() {
        return nodeId;
    }

    public void setNodeId(String nodeId) {
        this.nodeId = nodeId;
    }

    public String getTimezoneId() {
        return timezoneId;
    }

    public void setTimezoneId(String timezoneId) {
        this.timezoneId = timezoneId;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getMeshId() {
        return meshId;
    }

    public void setMeshId(String meshId) {
        this.meshId = meshId;
    }

    public boolean isZigBeeWifi() {
        return isZigBeeWifi;
    }

    public void setZigBeeWifi(boolean zigBeeWifi) {
        isZigBeeWifi = zigBeeWifi;
    }

    public boolean isHasZigBee() {
        return hasZigBee;
    }

    /**
     * The getter is isHasZigBee because the field name already begins with "has".
     */
    public void setHasZigBee(boolean hasZigBee) {
        this.hasZigBee = hasZigBee;
    }
}
