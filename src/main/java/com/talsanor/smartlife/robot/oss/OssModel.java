/*
 * Keeps one robot's temporary storage credentials as a Room row keyed by serial number, together
 * with the endpoints, expiry and bucket names that go with them. Every field except buckets has a
 * getter and setter and is stored as a column. buckets has only a getter and is marked @Ignore, so
 * it can be filled only by reflection-based parsing and is never written to or read back from the
 * table. deviceBucketName and voiceBucketName are the bucket fields that survive a database round
 * trip.
 */
package com.talsanor.smartlife.robot.oss;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.util.List;

/**
 * STS credentials for one robot's storage as the token service answers them, with the buckets
 * (type 1 device data, type 2 voice packs); kept in the sts table until expirationTime.
 */
@Entity(tableName = "sts")
public class OssModel {
    /**
     * One row per serial number; a second model with the same sn conflicts with the existing row
     * rather than adding another.
     */
    @PrimaryKey
    @NonNull
    private String sn = "";
    private String accessKeyId;
    private String accessKeySecret;
    private String securityToken;
    private String endpoint;
    private String stsEndpoint;
    /**
     * durationSeconds, expiration and expirationTime are set independently; nothing in this class
     * derives one from another.
     */
    private int durationSeconds;
    private String expiration;
    /**
     * The numeric form of the expiry, kept beside the text form in expiration so it can be
     * compared without parsing.
     */
    private long expirationTime;
    private String deviceBucketName;
    private String voiceBucketName;
    private String areaCode;
    /**
     * Room skips this field, so a model loaded from the sts table always has buckets null.
     */
    @androidx.room.Ignore
    private List<BucketModel> buckets;

    /**
     * type and bucketName have no setters, so they are filled by reflection when parsed; type is 0
     * when absent.
     */
    public static class BucketModel {
        private int type;
        private String bucketName;

        public int getType() {
            return type;
        }

        public String getBucketName() {
            return bucketName;
        }
    }

    @NonNull
    public String getSn() {
        return sn;
    }

    public void setSn(@NonNull String sn) {
        this.sn = sn;
    }

    public String getAccessKeyId() {
        return accessKeyId;
    }

    public void setAccessKeyId(String accessKeyId) {
        this.accessKeyId = accessKeyId;
    }

    public String getAccessKeySecret() {
        return accessKeySecret;
    }

    public void setAccessKeySecret(String accessKeySecret) {
        this.accessKeySecret = accessKeySecret;
    }

    public String getSecurityToken() {
        return securityToken;
    }

    public void setSecurityToken(String securityToken) {
        this.securityToken = securityToken;
    }

    public String getEndpoint() {
        return endpoint;
    }

    public void setEndpoint(String endpoint) {
        this.endpoint = endpoint;
    }

    public String getStsEndpoint() {
        return stsEndpoint;
    }

    public void setStsEndpoint(String stsEndpoint) {
        this.stsEndpoint = stsEndpoint;
    }

    public int getDurationSeconds() {
        return durationSeconds;
    }

    public void setDurationSeconds(int durationSeconds) {
        this.durationSeconds = durationSeconds;
    }

    public String getExpiration() {
        return expiration;
    }

    public void setExpiration(String expiration) {
        this.expiration = expiration;
    }

    public long getExpirationTime() {
        return expirationTime;
    }

    public void setExpirationTime(long expirationTime) {
        this.expirationTime = expirationTime;
    }

    public String getDeviceBucketName() {
        return deviceBucketName;
    }

    public void setDeviceBucketName(String deviceBucketName) {
        this.deviceBucketName = deviceBucketName;
    }

    public String getVoiceBucketName() {
        return voiceBucketName;
    }

    public void setVoiceBucketName(String voiceBucketName) {
        this.voiceBucketName = voiceBucketName;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    /**
     * Returns null for any model read from the database, and for a parsed one whose answer had no
     * bucket list.
     */
    public List<BucketModel> getBuckets() {
        return buckets;
    }
}
