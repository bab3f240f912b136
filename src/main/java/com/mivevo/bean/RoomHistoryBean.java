/*
 * Plain holder for one room's clean record: id, name, integer mode, wind, water, twice-clean and
 * carpet settings, plus done and expanded flags. Setters store values as given, with no range
 * checks.
 */
package com.mivevo.bean;

public class RoomHistoryBean {

    /**
     * Quotes roomName in single quotes, so a null name prints as 'null'.
     */
    @Override
    public String toString() {
        return "RoomHistoryBean{" +
                "roomId=" + roomId +
                ", roomName='" + roomName + '\'' +
                ", cleanMode=" + cleanMode +
                ", windPower=" + windPower +
                ", waterLevel=" + waterLevel +
                ", twiceClean=" + twiceClean +
                ", carpet=" + carpet +
                ", isDone=" + isDone +
                ", isExpland=" + isExpland +
                '}';
    }

    /**
     * 0 until set; the bean never checks that ids are unique.
     */
    private int roomId;
    private String roomName;
    private int cleanMode;
    private int windPower;
    private int waterLevel;
    /**
     * Stored as ints and passed through unchanged; the bean gives them no meaning.
     */
    private int twiceClean;
    private int carpet;
    /**
     * Both flags default to false for a new bean.
     */
    private boolean isDone;
    private boolean isExpland;

    public int getRoomId() {
        return roomId;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public int getCleanMode() {
        return cleanMode;
    }

    public void setCleanMode(int cleanMode) {
        this.cleanMode = cleanMode;
    }

    public int getWindPower() {
        return windPower;
    }

    public void setWindPower(int windPower) {
        this.windPower = windPower;
    }

    public int getWaterLevel() {
        return waterLevel;
    }

    public void setWaterLevel(int waterLevel) {
        this.waterLevel = waterLevel;
    }

    public int getTwiceClean() {
        return twiceClean;
    }

    public void setTwiceClean(int twiceClean) {
        this.twiceClean = twiceClean;
    }

    public int getCarpet() {
        return carpet;
    }

    public void setCarpet(int carpet) {
        this.carpet = carpet;
    }

    public boolean isDone() {
        return isDone;
    }

    /**
     * Writes isDone; the matching getter uses the isDone name rather than getDone.
     */
    public void setDone(boolean done) {
        isDone = done;
    }

    public boolean isExpland() {
        return isExpland;
    }

    /**
     * Only stores the flag; nothing in the bean reads it apart from the getter and toString.
     */
    public void setExpland(boolean expland) {
        isExpland = expland;
    }
}
