/*
 * Mutable holder for one home record: its id, a uid, a creation time in milliseconds, a name and a
 * role string.
 */
package com.talsanor.smartlife.user.bean;

public class HomeBean {
    /**
     * id
     */
    private String homeId;

    /**
     * uid
     */
    private String uid;

    /**
     * 创建时间
     */
    private long createMillis;

    private String name;

    private String myRole;

    /**
     * Fills only id, uid and time; name and role stay null until their setters run.
     */
    public HomeBean(String id, String uid, long millis) {
        this.homeId = id;
        this.uid = uid;
        this.createMillis = millis;
    }

    public String getHomeId() {
        return homeId;
    }

    public void setHomeId(String homeId) {
        this.homeId = homeId;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMyRole() {
        return myRole;
    }

    public void setMyRole(String myRole) {
        this.myRole = myRole;
    }

    public long getCreateMillis() {
        return createMillis;
    }

    public void setCreateMillis(long createMillis) {
        this.createMillis = createMillis;
    }
}
