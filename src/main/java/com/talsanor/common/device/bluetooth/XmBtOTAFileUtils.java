/*
 * Prepares a firmware image for block-wise transfer. loadFile reads the whole stream, appends a
 * one-byte XOR checksum, and splits the result into 240-byte blocks, each cut into chunks of at
 * most 20 bytes. The package-private getters expose the counts and chunk arrays. They are only
 * meaningful after a successful loadFile; before that, blocks is null and numberOfBlocks is -1.
 */
package com.talsanor.common.device.bluetooth;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

class XmBtOTAFileUtils {
    /**
     * File contents followed by one checksum byte.
     */
    private byte[] bytes;

    /**
     * Indexed as blocks[block][chunk], each entry holding that chunk's bytes.
     */
    private byte[][][] blocks;

    /**
     * Length of the file alone, without the checksum byte.
     */
    private int bytesAvailable;
    private int chunksPerBlockCount;
    private int totalChunkCount;
    private byte crc;
    private final int fileBlockSize = 240;
    private final static int fileChunkSize = 20;
    /**
     * -1 until a load succeeds, and set back to -1 on a read failure.
     */
    private int numberOfBlocks= -1;

    void loadFile(InputStream inputStream) {
        try {
            if (inputStream != null) {
                ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                byte[] chunk = new byte[fileBlockSize];
                int count;
                while ((count = inputStream.read(chunk)) != -1) {
                    buffer.write(chunk, 0, count);
                }
                bytesAvailable = buffer.size();
                // copyOf pads with one zero byte, which the next lines overwrite with the
                // checksum. A 500-byte file gives a 501-byte array with the checksum at index 500.
                bytes = Arrays.copyOf(buffer.toByteArray(), bytesAvailable + 1);
                crc = getCrc();//需要校验
                bytes[bytesAvailable] = crc;
                Log.v("TAG", "loadFile != null)");
                setFileBlockSize();//分割文件
            } else
                Log.v("TAG", "loadFile == null)");
        } catch (IOException e) {
            Log.e("TAG", "loadFile failed", e);
            bytes = null;
            numberOfBlocks = -1;
        } finally {
            // The stream is closed on every path, including after a failed read.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    int getNumberOfBytes() {
        // Includes the appended checksum byte.
        return (bytes != null) ? bytes.length : 0;
    }

    //------------------------------------------文件分割处理-----------------------------------//
    private void setFileBlockSize() {
        // 240 / 20 gives 12 chunks per full block. A 501-byte image gives ceil(501 / 240) = 3
        // blocks.
        chunksPerBlockCount = (int) Math.ceil(fileBlockSize / (double) fileChunkSize);

        numberOfBlocks = (int) Math.ceil(bytes.length / (double) fileBlockSize);

        initBlocks();
    }

    // numberOfBlocks <= blocks.length.
    // 低功耗传送文件，分割逻辑
    private void initBlocksSuota() {
        blocks = new byte[numberOfBlocks][][];

        int chunkIndex;
        int chunkOffset = 0;
        int chunkCount = 0;

        int blockBytesRemaining;

        for (int block = 0; block < numberOfBlocks; block++) {

            if (block + 1 == numberOfBlocks) {
                // For 501 bytes the last block holds 501 % 240 = 21 bytes, so it gets ceil(21 /
                // 20) = 2 chunk slots.
                blockBytesRemaining = bytes.length % fileBlockSize;
                // a length that is an exact multiple leaves a full last block
                if (blockBytesRemaining == 0) {
                    blockBytesRemaining = fileBlockSize;
                }
            } else {
                blockBytesRemaining = fileBlockSize;
            }

            blocks[block] = new byte[(int) Math.ceil(blockBytesRemaining / (double) fileChunkSize)][];

            chunkIndex = 0;

            while (chunkIndex < blocks[block].length) {
                int chunkSize;
                // Near the end of the data the chunk is cut short. With 501 bytes, the chunk at
                // offset 500 gets 1 byte.
                if ((chunkOffset + fileChunkSize) > bytes.length) {
                    chunkSize = bytes.length - chunkOffset;
                } else if ((chunkIndex * fileChunkSize) + fileChunkSize > blockBytesRemaining) {
                    chunkSize = 0;
                } else {
                    chunkSize = fileChunkSize;
                }

                //--test----
                Log.v("chunk", "total bytes: " + bytes.length + ", offset: " + chunkOffset + ", block: " + block + ", chunk: " + (chunkIndex + 1) + ", blocksize: " + blockBytesRemaining + ", chunksize: " + chunkSize);
                //-----------


                blocks[block][chunkIndex] = Arrays.copyOfRange(bytes, chunkOffset, chunkOffset + chunkSize);

                chunkCount++;

                chunkOffset += chunkSize;

                chunkIndex++;
            }
        }
        // For 501 bytes: 12 + 12 + 2 = 26 chunks.
        totalChunkCount = chunkCount;
    }

    // numberOfBlocks <= blocks.length.
    // 标准传送文件，分割逻辑
    private void initBlocks() {
        initBlocksSuota();
    }

    /**
     * Throws if called before a successful load, or with an index of numberOfBlocks or more.
     */
    byte[][] getBlock(int index) {
        return blocks[index];
    }

    int getNumberOfBlocks() {
        return numberOfBlocks;
    }

    int getChunksPerBlockCount() {
        return chunksPerBlockCount;
    }

    int getTotalChunkCount() {
        return totalChunkCount;
    }
    //----------------------------------------------end----------------------------------------//


    private byte getCrc() throws IOException {
        // XOR of the original file bytes only, excluding the slot the result goes into; for
        // example 0x01 ^ 0x02 ^ 0x04 = 0x07.
        byte crc = 0;

        for (int i = 0; i < bytesAvailable; i++) {
            crc ^= bytes[i];
        }

        Log.v("crc", "crc: " + String.format("%#10x", crc));

        return crc;
    }

    int getFileBlockSize() {
        return fileBlockSize;
    }

}
