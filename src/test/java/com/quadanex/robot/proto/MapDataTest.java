/*
 * Checks how the generated MapData.RobotMap parser decodes bytes built by hand with
 * CodedOutputStream: nested and repeated fields, an unknown field, absent fields and a truncated
 * buffer. message() runs a Fields lambda into a byte array, and nesting message() calls inside
 * writeByteArray builds sub-messages as length-delimited fields. No app or robot is involved.
 */
package com.quadanex.robot.proto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.InvalidProtocolBufferException;

import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Arrays;

/** Decode rules of the RM62 map file (map_data.proto). */
public class MapDataTest {

    /**
     * Lets a lambda write raw fields; the IOException clause matches the CodedOutputStream write
     * methods.
     */
    public interface Fields {
        void write(CodedOutputStream out) throws IOException;
    }

    public static byte[] message(Fields fields) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        CodedOutputStream out = CodedOutputStream.newInstance(bytes);
        fields.write(out);
        // CodedOutputStream buffers its writes, so without flush the array could come back short
        // or empty.
        out.flush();
        return bytes.toByteArray();
    }

    @Test
    public void nestedAndRepeatedFieldsDecodeAndAbsentOnesReadAsDefaults() throws IOException {
        byte[] map = message(o -> {
            // Field 3 is the map head, with id 7, size x 40 and resolution 0.05 in fields 1, 2 and
            // 8, as the asserts read them.
            o.writeByteArray(3, message(h -> { h.writeInt32(1, 7); h.writeInt32(2, 40); h.writeFloat(8, 0.05f); }));
            // Two field-12 entries form a repeated list in wire order: Hall (id 11), then Kitchen
            // (id 12).
            o.writeByteArray(12, message(r -> { r.writeInt32(1, 11); r.writeString(2, "Hall"); }));
            // The unknown field sits between the two room entries, and the list still decodes as
            // two rooms.
            o.writeUInt32(99, 5);   // a field this reader does not know
            o.writeByteArray(12, message(r -> { r.writeInt32(1, 12); r.writeString(2, "Kitchen");
                // Only Kitchen gets the field-6 name position (1.5, -2); Hall's position reads as
                // a default instance with x 0.
                r.writeByteArray(6, message(p -> { p.writeFloat(1, 1.5f); p.writeFloat(2, -2f); })); }));
        });
        MapData.RobotMap robotMap = MapData.RobotMap.parseFrom(map);

        assertTrue(robotMap.hasMapHead());
        assertEquals(7, robotMap.getMapHead().getMapHeadId());
        assertEquals(40, robotMap.getMapHead().getSizeX());
        assertEquals(0.05f, robotMap.getMapHead().getResolution(), 0f);
        assertEquals(2, robotMap.getRoomDataInfoList().size());
        assertEquals("Hall", robotMap.getRoomDataInfoList().get(0).getRoomName());
        assertEquals(12, robotMap.getRoomDataInfoList().get(1).getRoomId());
        assertEquals(-2f, robotMap.getRoomDataInfoList().get(1).getRoomNamePost().getY(), 0f);
        assertEquals(0f, robotMap.getRoomDataInfoList().get(0).getRoomNamePost().getX(), 0f);
        // Absent message fields give false from has*() and default instances from their getters,
        // not null, so the chained getters below return 0 or empty values.
        assertFalse(robotMap.hasChargeStation());
        assertFalse(robotMap.getMapData().hasMapData());
        assertFalse(robotMap.getRoomMatrix().hasMatrix());
        assertEquals(0, robotMap.getMapExtInfo().getTaskBeginDate());
        assertTrue(robotMap.getVirtualWallsList().isEmpty());
    }

    @Test(expected = InvalidProtocolBufferException.class)
    public void truncatedFileIsRejected() throws IOException {
        // The room holds a tag, a length and the 7 bytes of "Kitchen", 9 bytes in all; wrapped it
        // becomes 11 bytes. Cutting 3 leaves 8, which ends inside the string, so the declared
        // length runs past the end and parseFrom throws.
        byte[] map = message(o -> o.writeByteArray(12, message(r -> r.writeString(2, "Kitchen"))));
        MapData.RobotMap.parseFrom(Arrays.copyOf(map, map.length - 3));
    }
}
