/*
 * Stand-in for the map file an RM62 robot uploads to cloud storage: the RobotMap message of
 * src/main/java/com/quadanex/robot/proto/map_data.proto, zlib-compressed, as RobotMapApi reads it
 * after download. The house is a row of rooms, walled round, with the charger in the first room; the
 * robot stands at the pose given.
 */
package standin;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.zip.Deflater;

public final class Rm62MapFile {
    static final float RESOLUTION = 0.05f;
    /** Room side in cells (2 m). */
    static final int ROOM = 40;

    private interface Fields {
        void write(CodedOutputStream out) throws IOException;
    }

    private static byte[] message(Fields fields) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            CodedOutputStream out = CodedOutputStream.newInstance(bytes);
            fields.write(out);
            out.flush();
            return bytes.toByteArray();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static byte[] point(float x, float y) {
        return message(o -> { o.writeFloat(1, x); o.writeFloat(2, y); });
    }

    /**
     * Map mapId with its rooms side by side: room ids[i] named names[i] takes the columns edges[i] to edges[i + 1]
     * (cells); the house's walls stand every 2 m with a door, rooms next to each other are linked. The robot is at
     * (x, y, phi) in metres; taskBegin changes when a new cleaning starts, which clears the drawn path in the app.
     * walls: the virtual walls and zones kept for the map, each {index, type, x1, y1, ...} in metres.
     */
    public static byte[] build(int mapId, String mapName, int[] ids, String[] names, int[] edges, float x, float y, float phi, int taskBegin, float[][] walls) {
        int sizeX = edges[ids.length] + 1;
        int sizeY = ROOM + 2;
        float minX = -sizeX * RESOLUTION / 2;
        float minY = -sizeY * RESOLUTION / 2;
        byte[] cells = new byte[sizeX * sizeY];
        for (int cy = 0; cy < sizeY; cy++) {
            for (int cx = 0, room = 0; cx < sizeX; cx++) {
                boolean wall = cx == 0 || cy == 0 || cx == sizeX - 1 || cy == sizeY - 1 || (cx - 1) % ROOM == 0 && cx > 1 && Math.abs(cy - sizeY / 2) > 4;
                while (room < ids.length - 1 && cx >= edges[room + 1]) room++;
                cells[cy * sizeX + cx] = wall ? (byte) -1 : (byte) ids[room];
            }
        }
        byte[] links = new byte[ids.length * ids.length];
        for (int i = 0; i + 1 < ids.length; i++) links[i * ids.length + i + 1] = links[(i + 1) * ids.length + i] = 1;
        byte[] map = message(o -> {
            o.writeByteArray(2, message(e -> { e.writeInt32(1, taskBegin); e.writeInt32(2, (int) (System.currentTimeMillis() / 1000)); }));
            o.writeByteArray(3, message(h -> {
                h.writeInt32(1, mapId); h.writeInt32(2, sizeX); h.writeInt32(3, sizeY);
                h.writeFloat(4, minX); h.writeFloat(5, minY); h.writeFloat(6, -minX); h.writeFloat(7, -minY);
                h.writeFloat(8, RESOLUTION);
            }));
            o.writeByteArray(4, message(d -> d.writeBytes(1, ByteString.copyFrom(cells))));
            o.writeByteArray(5, message(m -> { m.writeInt32(1, mapId); m.writeString(2, mapName); }));
            o.writeByteArray(7, message(c -> { c.writeFloat(1, minX + 3 * RESOLUTION); c.writeFloat(2, 0f); c.writeFloat(3, 0f); }));
            o.writeByteArray(8, message(p -> { p.writeInt32(1, 1); p.writeFloat(3, x); p.writeFloat(4, y); p.writeFloat(5, phi); }));
            for (float[] w : walls) o.writeByteArray(9, message(a -> {
                a.writeInt32(1, (int) w[0]); a.writeInt32(2, (int) w[1]);
                for (int k = 2; k + 1 < w.length; k += 2) a.writeByteArray(3, point(w[k], w[k + 1]));
            }));
            o.writeByteArray(13, message(m -> m.writeBytes(1, ByteString.copyFrom(links))));
            for (int i = 0; i < ids.length; i++) {
                int id = ids[i];
                String name = names[i];
                float centre = minX + (edges[i] + edges[i + 1]) / 2f * RESOLUTION;
                o.writeByteArray(12, message(r -> {
                    r.writeInt32(1, id); r.writeString(2, name); r.writeByteArray(6, point(centre, 0f)); r.writeInt32(8, id - 9);
                }));
                // the room's chain: its outline, as the renderer draws the doors from it and the room split stretches a
                // line to it. A cell beside the room on the left carries the value i of the door between them (beside the
                // one on the right i + 1), any other cell beside a wall 0xFF; wall stretches first, then each door's
                // stretch, the left one by falling rows and the right one by rising rows, as an outline runs round
                java.util.List<int[]> outline = new java.util.ArrayList<>();
                for (int cy = 1; cy < sizeY - 1; cy++) for (int cx = 1; cx < sizeX - 1; cx++) {
                    if (cells[cy * sizeX + cx] != (byte) id) continue;
                    int value = -1;
                    for (int[] n : new int[][]{{cx - 1, cy}, {cx + 1, cy}, {cx, cy - 1}, {cx, cy + 1}}) {
                        byte b = cells[n[1] * sizeX + n[0]];
                        if (b != (byte) id && b != (byte) -1) value = n[0] < cx ? i : i + 1;
                        else if (b == (byte) -1 && value < 0) value = 0xFF;
                    }
                    if (value >= 0) outline.add(new int[]{cx, cy, value});
                }
                int left = i;
                outline.sort((p, q) -> p[2] != q[2] ? Integer.compare(p[2] == 0xFF ? -1 : p[2], q[2] == 0xFF ? -1 : q[2])
                        : p[2] == left ? q[1] - p[1] : p[1] - q[1]);
                o.writeByteArray(14, message(c -> {
                    c.writeInt32(1, id);
                    for (int[] q : outline) c.writeByteArray(2, message(m -> { m.writeInt32(1, q[0]); m.writeInt32(2, q[1]); m.writeInt32(3, q[2]); }));
                }));
            }
        });
        Deflater deflater = new Deflater();
        deflater.setInput(map);
        deflater.finish();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        while (!deflater.finished()) {
            out.write(buf, 0, deflater.deflate(buf));
        }
        deflater.end();
        return out.toByteArray();
    }
}
