/*
 * Checks the checksum of an RM58 MCU-image data frame. Reflection builds the private inner
 * OTAFileUtils over a three-byte image and asks it for frame 1. The test then recomputes the sum
 * and compares it with the frame's last two bytes.
 */
package com.talsanor.smartlife.device.rm58;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

@RunWith(RobolectricTestRunner.class)
public class RM58ProtocolTest {

    /** An MCU image's data frame ends in the sum of its other bytes plus its length less two, as the commands do. */
    @Test
    public void otaDataFrameCheckSumsTheFrameBeforeIt() throws Exception {
        Class<?> files = Class.forName(RM58Protocol.class.getName() + "$OTAFileUtils");
        // Being an inner class, its constructor takes the enclosing RM58Protocol first.
        Constructor<?> create = files.getDeclaredConstructor(RM58Protocol.class, InputStream.class);
        create.setAccessible(true);
        Object file = create.newInstance(RM58Protocol.of(), new ByteArrayInputStream(new byte[]{1, 2, 3}));
        Method data = files.getDeclaredMethod("getOTAData", int.class);
        data.setAccessible(true);
        byte[] frame = (byte[]) data.invoke(file, 1);
        int sum = frame.length - 2;
        // Bytes are masked to read unsigned, so 0xFF adds 255 and not -1.
        for (int i = 0; i < frame.length - 2; i++) sum += frame[i] & 0xFF;
        // The frame's last two bytes are read big-endian and compared with the sum's low 16 bits.
        assertEquals(sum & 0xFFFF, (frame[frame.length - 2] & 0xFF) << 8 | (frame[frame.length - 1] & 0xFF));
    }
}
