/*
 * Turns a firmware stream into the layout the Bluetooth updater sends. loadFile reads the whole
 * stream and appends one XOR check byte. It then cuts the result into blocks of 240 bytes, each
 * split into chunks of at most 20 bytes. The getters expose the block array, the counts and the
 * total byte length to the sender. loadFile must run first: until then blocks is null and
 * getNumberOfBlocks returns -1.
 */
package com.talsanor.smartlife.device.bluetooth;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

import timber.log.Timber;

class XmBtOTAFileUtils {
    private final static int FILE_CHUNK_SIZE = 20;

    private final static int FILE_BLOCK_SIZE = 240;

    private byte[] bytes;
    private int bytesAvailable;
    private int chunksPerBlockCount;
    /**
     * Stays -1 until a load succeeds and is set back to -1 on a read failure; callers treat a
     * value below 1 as nothing to send.
     */
    private int numberOfBlocks = -1;
    private int totalChunkCount;
    private byte[][][] blocks;

    void loadFile(InputStream stream) {
        try {
            if(stream != null) {
                ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                // The 240-byte array is only a read buffer; whatever count each read returns is
                // appended as is.
                byte[] chunk = new byte[FILE_BLOCK_SIZE];
                int count;
                while ((count = stream.read(chunk)) != -1) {
                    buffer.write(chunk, 0, count);
                }
                bytesAvailable = buffer.size();
                // One extra slot is left at the end for the check byte, so a 500-byte file gives a
                // 501-byte array.
                bytes = Arrays.copyOf(buffer.toByteArray(), bytesAvailable + 1);

                // getCrc reads only the first bytesAvailable bytes, so the empty slot is not
                // folded in; it must run after bytes is set and before the slot is filled.
                byte actualCrc = getCrc();
                bytes[bytesAvailable] = actualCrc;
                Timber.v("loadFile != null)");
                setFileBlockSize();
            } else {
                Timber.v("loadFile == null)");
            }
        } catch (IOException e) {
            Timber.w(e);
            // Clearing both fields makes a failed read look like no file to the updater.
            bytes = null;
            numberOfBlocks = -1;
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * Counts the appended check byte, so it is one more than the stream length, or 0 before a
     * successful load.
     */
    int getNumberOfBytes() {
        if (bytes != null) {
            return bytes.length;
        }
        return 0;
    }

    private void setFileBlockSize() {
        // With 240-byte blocks and 20-byte chunks this is ceil(240 / 20) = 12, which the updater
        // uses only to number chunks in its log.
        chunksPerBlockCount = (int) Math.ceil(((double) getFileBlockSize() / (double) FILE_CHUNK_SIZE));
        // For 501 bytes this is ceil(501 / 240) = 3 blocks; an empty stream still gives one block
        // holding just the check byte.
        numberOfBlocks = (int) Math.ceil(((double) bytes.length / FILE_BLOCK_SIZE));

        initBlocks();
    }


    private void initBlocksSuota() {
        int offset = 0;
        int totalChunks=0;
        blocks = new byte[numberOfBlocks][][];

        for(int blockCounter = 0; blockCounter<numberOfBlocks;blockCounter++) {

            int blocksize = FILE_BLOCK_SIZE; // most of the blocks have 240 bytes in length
            // the last block can have less...

            if(blockCounter+1 == numberOfBlocks)
            {
                // For 501 bytes the last block is 501 % 240 = 21 bytes.
                blocksize = bytes.length % FILE_BLOCK_SIZE;
                // A length that is an exact multiple leaves a full last block.
                if (blocksize == 0) {
                    blocksize = FILE_BLOCK_SIZE;
                }
            }

            // A 21-byte last block needs ceil(21 / 20) = 2 chunks.
            int chunkCount = (int) Math.ceil((double)blocksize / FILE_CHUNK_SIZE);
            blocks[blockCounter] = new byte[chunkCount][];

            int chunkCounter = 0;
            for (int cursor = 0; cursor < blocksize; cursor += FILE_CHUNK_SIZE) {
                int currentChunkSize;
                // Near the end of the array the chunk is cut to what remains: in the 501-byte case
                // the last chunk starts at offset 500 and holds 1 byte.
                if (offset + FILE_CHUNK_SIZE > bytes.length) {
                    currentChunkSize = bytes.length - offset;
                } else {
                    if(cursor + FILE_CHUNK_SIZE > blocksize) {
                        currentChunkSize = 0;
                    }
                    else
                    {
                        currentChunkSize = FILE_CHUNK_SIZE;
                    }
                }

                Timber.v("total bytes: %s, offset: %s, block: %s, chunk: %s, blocksize: %s, chunksize: %s", bytes.length, offset, blockCounter, chunkCounter+1, blocksize, currentChunkSize);

                // Each chunk is its own copy, so offset must advance by exactly that chunk's
                // length to keep the chunks contiguous.
                byte[] chunk = Arrays.copyOfRange(bytes,
                        offset, offset + currentChunkSize);

                blocks[blockCounter][chunkCounter] = chunk;
                chunkCounter++;
                offset += currentChunkSize;
                totalChunks++;
            }
        }

        // For 501 bytes this is 12 + 12 + 2 = 26 chunks.
        totalChunkCount = totalChunks;
    }


    private void initBlocks() {
        initBlocksSuota();
    }

    byte[][] getBlock(int position) {
        return blocks[position];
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

    /**
     * XOR of every stream byte; for example 0x01, 0x02 and 0x04 give 0x07.
     */
    private byte getCrc() throws IOException {
        byte crc = 0;
        for (int i = 0; i < bytesAvailable; i++) {
            byte currByte = bytes[i];
            crc ^= currByte;
        }

        Timber.v("crc: %s", String.format("%#10x", crc));
        return crc;
    }

    int getFileBlockSize() {
        return FILE_BLOCK_SIZE;
    }
}
