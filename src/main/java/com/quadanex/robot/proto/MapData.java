/*
 * Decodes a robot map from protobuf bytes by hand, with one Message subclass per message type.
 * RobotMap.parseFrom starts the shared parse loop in Message, which reads each tag, passes its
 * field number to the subclass's readField, and skips the field when readField returns false.
 * Embedded messages are read through nested, which confines the child to its length prefix, and
 * repeated fields grow through add. Values stay in private fields, and the getters hand back 0,
 * "", an empty message, an empty list or ByteString.EMPTY when a field never appeared.
 */
package com.quadanex.robot.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Read side of the RM62 map file, schema map_data.proto beside this file (protobuf wire format,
 * proto3 rules: a missing field reads as 0, "" or an empty message; unknown fields are skipped).
 * Only the getters the renderer uses are here.
 */
public final class MapData {

    /**
     * Never instantiated; the class only groups the message types.
     */
    private MapData() {
    }

    /**
     * One message: parse reads fields until the end of the current limit.
     */
    abstract static class Message {
        /** Reads one field; returns false for a field number this message does not know. */
        abstract boolean readField(int number, CodedInputStream in) throws IOException;

        /**
         * Reads tags until readTag returns 0, which CodedInputStream does at the end of the data
         * or at the limit pushed by nested. A tag packs the field number above three wire-type
         * bits, so tag >>> 3 is the number; tag 0x12 is field 2 with wire type 2,
         * length-delimited. skipField uses those low bits to know how many bytes to pass over.
         */
        final <T extends Message> T parse(CodedInputStream in) throws IOException {
            while (true) {
                int tag = in.readTag();
                if (tag == 0) {
                    break;
                }
                if (!readField(tag >>> 3, in)) {
                    in.skipField(tag);
                }
            }
            // The cast is unchecked: T is inferred at the call site, so it must be this object's
            // own class, as in new RobotMap().parse(...).
            @SuppressWarnings("unchecked") T self = (T) this;
            return self;
        }

        /**
         * The varint length prefix becomes a temporary limit, so the child's parse stops at its
         * own last byte instead of running on into the parent's later fields.
         */
        static <T extends Message> T nested(CodedInputStream in, T message) throws IOException {
            int limit = in.pushLimit(in.readRawVarint32());
            message.parse(in);
            // Confirms the child stopped on a 0 tag, that is at its limit; popLimit must come
            // after the child is done so the parent resumes with its own remaining length.
            in.checkLastTagWas(0);
            in.popLimit(limit);
            return message;
        }

        /**
         * Repeated fields start as the immutable Collections.emptyList(), so the first element
         * swaps in a new ArrayList and later elements append to that list; adding a and then b
         * yields one ArrayList [a, b]. Callers must store the returned list.
         */
        static <T> List<T> add(List<T> list, T item) {
            List<T> result = list.isEmpty() ? new ArrayList<>() : list;
            result.add(item);
            return result;
        }
    }

    public static final class RobotMap extends Message {
        private int mapType;
        /**
         * Singular message fields stay null when absent; the getters below turn null into an empty
         * instance.
         */
        private MapExtInfo mapExtInfo;
        private MapHeadInfo mapHead;
        private MapDataInfo mapData;
        private List<AllMapInfo> mapInfo = Collections.emptyList();
        private DeviceHistoryPoseInfo historyPose;
        private DevicePoseDataInfo chargeStation;
        private DeviceCurrentPoseInfo currentPose;
        private List<DeviceAreaDataInfo> virtualWalls = Collections.emptyList();
        private List<DeviceAreaDataInfo> areasInfo = Collections.emptyList();
        private List<DeviceNavigationPointDataInfo> navigationPoints = Collections.emptyList();
        private List<RoomDataInfo> roomDataInfo = Collections.emptyList();
        private DeviceRoomMatrix roomMatrix;
        private List<DeviceRoomChainDataInfo> roomChain = Collections.emptyList();
        private List<ObjectDataInfo> objects = Collections.emptyList();
        private List<FurnitureDataInfo> furnitureInfo = Collections.emptyList();
        private List<HouseInfo> houseInfos = Collections.emptyList();

        /**
         * Parses a whole map from a byte array with no outer limit, so parsing runs to the end of
         * the array.
         */
        public static RobotMap parseFrom(byte[] data) throws InvalidProtocolBufferException {
            try {
                return new RobotMap().parse(CodedInputStream.newInstance(data));
            } catch (InvalidProtocolBufferException e) {
                throw e;
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e);
            }
        }

        @Override
        boolean readField(int number, CodedInputStream in) throws IOException {
            // A singular message field takes its last occurrence in the data, replacing any
            // earlier one; repeated fields 5, 9 to 12 and 14 to 17 append in data order. Fields 9
            // and 10 share the DeviceAreaDataInfo type but fill separate lists.
            switch (number) {
                case 1: mapType = in.readInt32(); return true;
                case 2: mapExtInfo = nested(in, new MapExtInfo()); return true;
                case 3: mapHead = nested(in, new MapHeadInfo()); return true;
                case 4: mapData = nested(in, new MapDataInfo()); return true;
                case 5: mapInfo = add(mapInfo, nested(in, new AllMapInfo())); return true;
                case 6: historyPose = nested(in, new DeviceHistoryPoseInfo()); return true;
                case 7: chargeStation = nested(in, new DevicePoseDataInfo()); return true;
                case 8: currentPose = nested(in, new DeviceCurrentPoseInfo()); return true;
                case 9: virtualWalls = add(virtualWalls, nested(in, new DeviceAreaDataInfo())); return true;
                case 10: areasInfo = add(areasInfo, nested(in, new DeviceAreaDataInfo())); return true;
                case 11: navigationPoints = add(navigationPoints, nested(in, new DeviceNavigationPointDataInfo())); return true;
                case 12: roomDataInfo = add(roomDataInfo, nested(in, new RoomDataInfo())); return true;
                case 13: roomMatrix = nested(in, new DeviceRoomMatrix()); return true;
                case 14: roomChain = add(roomChain, nested(in, new DeviceRoomChainDataInfo())); return true;
                case 15: objects = add(objects, nested(in, new ObjectDataInfo())); return true;
                case 16: furnitureInfo = add(furnitureInfo, nested(in, new FurnitureDataInfo())); return true;
                case 17: houseInfos = add(houseInfos, nested(in, new HouseInfo())); return true;
                default: return false;
            }
        }

        public int getMapType() { return mapType; }
        /**
         * An absent message comes back as a fresh empty instance on each call, so all its fields
         * read as defaults and two calls give different objects; the has methods, where present,
         * tell absence apart.
         */
        public MapExtInfo getMapExtInfo() { return mapExtInfo != null ? mapExtInfo : new MapExtInfo(); }
        public boolean hasMapHead() { return mapHead != null; }
        public MapHeadInfo getMapHead() { return mapHead != null ? mapHead : new MapHeadInfo(); }
        public MapDataInfo getMapData() { return mapData != null ? mapData : new MapDataInfo(); }
        /**
         * Lists are returned as stored, and are the shared empty list when no element was read.
         */
        public List<AllMapInfo> getMapInfoList() { return mapInfo; }
        public boolean hasHistoryPose() { return historyPose != null; }
        public DeviceHistoryPoseInfo getHistoryPose() { return historyPose != null ? historyPose : new DeviceHistoryPoseInfo(); }
        public boolean hasChargeStation() { return chargeStation != null; }
        public DevicePoseDataInfo getChargeStation() { return chargeStation != null ? chargeStation : new DevicePoseDataInfo(); }
        public boolean hasCurrentPose() { return currentPose != null; }
        public DeviceCurrentPoseInfo getCurrentPose() { return currentPose != null ? currentPose : new DeviceCurrentPoseInfo(); }
        public List<DeviceAreaDataInfo> getVirtualWallsList() { return virtualWalls; }
        public List<DeviceAreaDataInfo> getAreasInfoList() { return areasInfo; }
        public List<DeviceNavigationPointDataInfo> getNavigationPointsList() { return navigationPoints; }
        public int getNavigationPointsCount() { return navigationPoints.size(); }
        public List<RoomDataInfo> getRoomDataInfoList() { return roomDataInfo; }
        /**
         * The room matrix has no has method here; when it is absent, getMatrix on the empty
         * instance gives an empty ByteString.
         */
        public DeviceRoomMatrix getRoomMatrix() { return roomMatrix != null ? roomMatrix : new DeviceRoomMatrix(); }
        public List<DeviceRoomChainDataInfo> getRoomChainList() { return roomChain; }
        public List<ObjectDataInfo> getObjectsList() { return objects; }
        public List<FurnitureDataInfo> getFurnitureInfoList() { return furnitureInfo; }
        public List<HouseInfo> getHouseInfosList() { return houseInfos; }
    }

    public static final class MapExtInfo extends Message {
        private int taskBeginDate;
        private int mapUploadDate;
        private float angle;

        @Override
        boolean readField(int number, CodedInputStream in) throws IOException {
            switch (number) {
                // Both dates are plain int32 varints, stored without any conversion.
                case 1: taskBeginDate = in.readInt32(); return true;
                case 2: mapUploadDate = in.readInt32(); return true;
                // readFloat reads four little-endian bytes (fixed32 wire type), unlike the varint
                // int fields.
                case 3: angle = in.readFloat(); return true;
                default: return false;
            }
        }

        public int getTaskBeginDate() { return taskBeginDate; }
        public int getMapUploadDate() { return mapUploadDate; }
        public float getAngle() { return angle; }
    }

    public static final class MapHeadInfo extends Message {
        private int mapHeadId;
        private int sizeX;
        private int sizeY;
        private float minX;
        private float minY;
        private float maxX;
        private float maxY;
        private float resolution;

        @Override
        boolean readField(int number, CodedInputStream in) throws IOException {
            switch (number) {
                case 1: mapHeadId = in.readInt32(); return true;
                // Sizes are signed int32 values taken as read; nothing here checks them against
                // the min and max bounds or the resolution.
                case 2: sizeX = in.readInt32(); return true;
                case 3: sizeY = in.readInt32(); return true;
                case 4: minX = in.readFloat(); return true;
                case 5: minY = in.readFloat(); return true;
                case 6: maxX = in.readFloat(); return true;
                case 7: maxY = in.readFloat(); return true;
                case 8: resolution = in.readFloat(); return true;
                default: return false;
            }
        }

        public int getMapHeadId() { return mapHeadId; }
        public int getSizeX() { return sizeX; }
        public int getSizeY() { return sizeY; }
        public float getMinX() { return minX; }
        public float getMinY() { return minY; }
        public float getMaxX() { return maxX; }
        public float getMaxY() { return maxY; }
        public float getResolution() { return resolution; }
    }

    public static final class MapDataInfo extends Message {
        /**
         * Null until field 1 is read, which is how hasMapData tells an absent field from an empty
         * one.
         */
        private ByteString mapData;

        @Override
        boolean readField(int number, CodedInputStream in) throws IOException {
            // Only field 1 is known; any other number returns false so parse skips it.
            if (number != 1) {
                return false;
            }
            // A present field of length zero still sets mapData to a non-null ByteString, so
            // hasMapData is true for it.
            mapData = in.readBytes();
            return true;
        }

        public boolean hasMapData() { return mapData != null; }
        public ByteString getMapData() { return mapData != null ? mapData : ByteString.EMPTY; }
    }

    public static final class AllMapInfo extends Message {
        private int mapHeadId;
        private String mapName = "";

        @Override
        boolean readField(int number, CodedInputStream in) throws IOException {
            switch (number) {
                case 1: mapHeadId = in.readInt32(); return true;
                // readStringRequireUtf8 throws InvalidProtocolBufferException on malformed UTF-8,
                // which aborts the whole parse through parseFrom.
                case 2: mapName = in.readStringRequireUtf8(); return true;
                default: return false;
            }
        }

        public int getMapHeadId() { return mapHeadId; }
        public String getMapName() { return mapName; }

        @Override
        public String toString() {
            return "AllMapInfo{" + mapHeadId + ", " + mapName + "}";
        }
    }

    public static final class DeviceHistoryPoseInfo extends Message {
        private int poseId;
        private List<DeviceCoverPointDataInfo> points = Collections.emptyList();

        @Override
        boolean readField(int number, CodedInputStream in) throws IOException {
            switch (number) {
                case 1: poseId = in.readInt32(); return true;
                // History points are kept in the order they appear in the data.
                case 2: points = add(points, nested(in, new DeviceCoverPointDataInfo())); return true;
                default: return false;
            }
        }

        public int getPoseId() { return poseId; }
        public List<DeviceCoverPointDataInfo> getPointsList() { return points; }
    }

    public static final class DeviceCoverPointDataInfo extends Message {
        private int update;
        private float x;
        private float y;

        @Override
        boolean readField(int number, CodedInputStream in) throws IOException {
            switch (number) {
                case 1: update = in.readInt32(); return true;
                case 2: x = in.readFloat(); return true;
                case 3: y = in.readFloat(); return true;
                default: return false;
            }
        }

        public int getUpdate() { return update; }
        public float getX() { return x; }
        public float getY() { return y; }
    }

    public static final class DevicePoseDataInfo extends Message {
        private float x;
        private float y;
        private float phi;

        @Override
        boolean readField(int number, CodedInputStream in) throws IOException {
            switch (number) {
                // All three fields are fixed32 floats; a pose whose phi is missing reads phi as 0.
                case 1: x = in.readFloat(); return true;
                case 2: y = in.readFloat(); return true;
                case 3: phi = in.readFloat(); return true;
                default: return false;
            }
        }

        public float getX() { return x; }
        public float getY() { return y; }
        public float getPhi() { return phi; }
    }

    public static final class DeviceCurrentPoseInfo extends Message {
        private int poseId;
        private int update;
        private float x;
        private float y;
        private float phi;

        @Override
        boolean readField(int number, CodedInputStream in) throws IOException {
            // The numbering differs from DevicePoseDataInfo: here x, y and phi are fields 3 to 5,
            // after two int fields.
            switch (number) {
                case 1: poseId = in.readInt32(); return true;
                case 2: update = in.readInt32(); return true;
                case 3: x = in.readFloat(); return true;
                case 4: y = in.readFloat(); return true;
                case 5: phi = in.readFloat(); return true;
                default: return false;
            }
        }

        public int getPoseId() { return poseId; }
        public int getUpdate() { return update; }
        public float getX() { return x; }
        public float getY() { return y; }
        public float getPhi() { return phi; }

        @Override
        public String toString() {
            // Leaves out the update value.
            return "DeviceCurrentPoseInfo{" + poseId + ", " + x + ", " + y + ", " + phi + "}";
        }
    }

    /**
     * Shared point type for area and furniture outlines and for a room's name position.
     */
    public static final class DevicePointInfo extends Message {
        private float x;
        private float y;

        @Override
        boolean readField(int number, CodedInputStream in) throws IOException {
            switch (number) {
                case 1: x = in.readFloat(); return true;
                case 2: y = in.readFloat(); return true;
                default: return false;
            }
        }

        public float getX() { return x; }
        public float getY() { return y; }
    }

    public static final class DeviceAreaDataInfo extends Message {
        private int areaIndex;
        private int type;
        /**
         * Starts as the shared empty list; add replaces it when the first point arrives.
         */
        private List<DevicePointInfo> points = Collections.emptyList();

        @Override
        boolean readField(int number, CodedInputStream in) throws IOException {
            switch (number) {
                case 1: areaIndex = in.readInt32(); return true;
                case 2: type = in.readInt32(); return true;
                case 3: points = add(points, nested(in, new DevicePointInfo())); return true;
                default: return false;
            }
        }

        public int getAreaIndex() { return areaIndex; }
        public int getType() { return type; }
        public int getPointsCount() { return points.size(); }
        /**
         * Indexes the list directly, so index must be below getPointsCount; on an area with no
         * points every index throws IndexOutOfBoundsException.
         */
        public DevicePointInfo getPoints(int index) { return points.get(index); }
    }

    public static final class DeviceNavigationPointDataInfo extends Message {
        private int pointId;
        private int status;
        private int pointType;
        private float x;
        private float y;
        private float phi;

        @Override
        boolean readField(int number, CodedInputStream in) throws IOException {
            // All six fields are singular; pointId, status and pointType are varints, while x, y
            // and phi are fixed32 floats.
            switch (number) {
                case 1: pointId = in.readInt32(); return true;
                case 2: status = in.readInt32(); return true;
                case 3: pointType = in.readInt32(); return true;
                case 4: x = in.readFloat(); return true;
                case 5: y = in.readFloat(); return true;
                case 6: phi = in.readFloat(); return true;
                default: return false;
            }
        }

        public int getPointId() { return pointId; }
        public int getStatus() { return status; }
        public int getPointType() { return pointType; }
        public float getX() { return x; }
        public float getY() { return y; }
        public float getPhi() { return phi; }
    }

    /**
     * Read only as field 7 of RoomDataInfo; all four values are varint int32.
     */
    public static final class CleanPerfer extends Message {
        private int cleanMode;
        private int windPower;
        private int waterLevel;
        private int twiceClean;

        @Override
        boolean readField(int number, CodedInputStream in) throws IOException {
            switch (number) {
                case 1: cleanMode = in.readInt32(); return true;
                case 2: windPower = in.readInt32(); return true;
                case 3: waterLevel = in.readInt32(); return true;
                case 4: twiceClean = in.readInt32(); return true;
                default: return false;
            }
        }

        public int getCleanMode() { return cleanMode; }
        public int getWindPower() { return windPower; }
        public int getWaterLevel() { return waterLevel; }
        public int getTwiceClean() { return twiceClean; }
    }

    public static final class RoomDataInfo extends Message {
        private int roomId;
        private String roomName = "";
        private int roomTypeId;
        private int meterialId;
        private int cleanState;
        private DevicePointInfo roomNamePost;
        private CleanPerfer cleanPerfer;
        private int colorId;

        @Override
        boolean readField(int number, CodedInputStream in) throws IOException {
            switch (number) {
                case 1: roomId = in.readInt32(); return true;
                case 2: roomName = in.readStringRequireUtf8(); return true;
                case 3: roomTypeId = in.readInt32(); return true;
                case 4: meterialId = in.readInt32(); return true;
                case 5: cleanState = in.readInt32(); return true;
                // Both nested messages are parsed under their own length limit; when absent, their
                // getters return empty instances whose fields are all zero.
                case 6: roomNamePost = nested(in, new DevicePointInfo()); return true;
                case 7: cleanPerfer = nested(in, new CleanPerfer()); return true;
                case 8: colorId = in.readInt32(); return true;
                default: return false;
            }
        }

        public int getRoomId() { return roomId; }
        public String getRoomName() { return roomName; }
        public int getRoomTypeId() { return roomTypeId; }
        public int getMeterialId() { return meterialId; }
        public int getCleanState() { return cleanState; }
        public DevicePointInfo getRoomNamePost() { return roomNamePost != null ? roomNamePost : new DevicePointInfo(); }
        public CleanPerfer getCleanPerfer() { return cleanPerfer != null ? cleanPerfer : new CleanPerfer(); }
        public int getColorId() { return colorId; }

        @Override
        public String toString() {
            // Shows only the id, name and colour.
            return "RoomDataInfo{" + roomId + ", " + roomName + ", color " + colorId + "}";
        }
    }

    public static final class DeviceRoomMatrix extends Message {
        private ByteString matrix;

        @Override
        boolean readField(int number, CodedInputStream in) throws IOException {
            // Same single-bytes layout as MapDataInfo: field 1 holds the payload, and other
            // numbers are skipped.
            if (number != 1) {
                return false;
            }
            matrix = in.readBytes();
            return true;
        }

        public boolean hasMatrix() { return matrix != null; }
        /**
         * An absent matrix and an empty one both yield an empty ByteString; only hasMatrix
         * separates them.
         */
        public ByteString getMatrix() { return matrix != null ? matrix : ByteString.EMPTY; }
    }

    public static final class DeviceChainPointDataInfo extends Message {
        /**
         * Coordinates here are int32 varints, unlike the float x and y of DevicePointInfo, so a
         * negative value takes ten bytes on the wire.
         */
        private int x;
        private int y;
        private int value;

        @Override
        boolean readField(int number, CodedInputStream in) throws IOException {
            switch (number) {
                case 1: x = in.readInt32(); return true;
                case 2: y = in.readInt32(); return true;
                case 3: value = in.readInt32(); return true;
                default: return false;
            }
        }

        public int getX() { return x; }
        public int getY() { return y; }
        public int getValue() { return value; }
    }

    public static final class DeviceRoomChainDataInfo extends Message {
        private int roomId;
        private List<DeviceChainPointDataInfo> points = Collections.emptyList();

        @Override
        boolean readField(int number, CodedInputStream in) throws IOException {
            switch (number) {
                case 1: roomId = in.readInt32(); return true;
                // Chain points accumulate in data order.
                case 2: points = add(points, nested(in, new DeviceChainPointDataInfo())); return true;
                default: return false;
            }
        }

        public int getRoomId() { return roomId; }
        public List<DeviceChainPointDataInfo> getPointsList() { return points; }
        /**
         * Throws IndexOutOfBoundsException for an index at or past the list size, which includes
         * every index on an empty chain.
         */
        public DeviceChainPointDataInfo getPoints(int index) { return points.get(index); }
    }

    public static final class ObjectDataInfo extends Message {
        private int objectId;
        private int objectTypeId;
        /**
         * Strings start as "" and are only replaced when their field appears.
         */
        private String objectName = "";
        private int confirm;
        private float x;
        private float y;
        private String url = "";

        @Override
        boolean readField(int number, CodedInputStream in) throws IOException {
            switch (number) {
                case 1: objectId = in.readInt32(); return true;
                case 2: objectTypeId = in.readInt32(); return true;
                case 3: objectName = in.readStringRequireUtf8(); return true;
                case 4: confirm = in.readInt32(); return true;
                case 5: x = in.readFloat(); return true;
                case 6: y = in.readFloat(); return true;
                // The url goes through the same UTF-8 check as the name.
                case 7: url = in.readStringRequireUtf8(); return true;
                default: return false;
            }
        }

        public int getObjectId() { return objectId; }
        public int getObjectTypeId() { return objectTypeId; }
        public String getObjectName() { return objectName; }
        public int getConfirm() { return confirm; }
        public float getX() { return x; }
        public float getY() { return y; }
        public String getUrl() { return url; }
    }

    public static final class FurnitureDataInfo extends Message {
        private int id;
        private int typeId;
        private List<DevicePointInfo> points = Collections.emptyList();

        @Override
        boolean readField(int number, CodedInputStream in) throws IOException {
            switch (number) {
                case 1: id = in.readInt32(); return true;
                case 2: typeId = in.readInt32(); return true;
                // Outline points append in data order through add, and the same list backs
                // getPoints(index).
                case 3: points = add(points, nested(in, new DevicePointInfo())); return true;
                default: return false;
            }
        }

        public int getId() { return id; }
        public int getTypeId() { return typeId; }
        public List<DevicePointInfo> getPointsList() { return points; }
        public DevicePointInfo getPoints(int index) { return points.get(index); }
    }

    public static final class HouseInfo extends Message {
        private int id;
        private String name = "";
        /**
         * curMapCount is kept exactly as read; nothing here compares it with getMapsCount, which
         * counts the nested field 4 entries.
         */
        private int curMapCount;
        private List<AllMapInfo> maps = Collections.emptyList();

        @Override
        boolean readField(int number, CodedInputStream in) throws IOException {
            switch (number) {
                case 1: id = in.readInt32(); return true;
                case 2: name = in.readStringRequireUtf8(); return true;
                case 3: curMapCount = in.readInt32(); return true;
                // Each map entry is an AllMapInfo, the same message type as RobotMap field 5.
                case 4: maps = add(maps, nested(in, new AllMapInfo())); return true;
                default: return false;
            }
        }

        public int getId() { return id; }
        public String getName() { return name; }
        public int getCurMapCount() { return curMapCount; }
        public int getMapsCount() { return maps.size(); }
        /**
         * Direct list index, valid only below getMapsCount.
         */
        public AllMapInfo getMaps(int index) { return maps.get(index); }
    }
}
