package com.talsanor.smartlife.robot.ui.mapManage.room_name;

/**
 * A room name offered in the room name dialog. Types: 0 a name in use on the map or a preset,
 * 1 the name chosen now, 3 the "custom" entry, 4 a name typed by the user. id is the room's id
 * on the map, 0 when the name belongs to no room.
 */
public class RoomNameModel {
    private final int id;
    private final String name;
    private int type;

    public RoomNameModel(String name, int type) {
        this(0, name, type);
    }

    public RoomNameModel(int id, String name, int type) {
        this.id = id;
        this.name = name;
        this.type = type;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
