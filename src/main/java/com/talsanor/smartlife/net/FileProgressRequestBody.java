/*
 * Streams one media file as an OkHttp request body and reports the running byte count to an upload
 * callback. Videos are streamed straight from their content URI; any other type is decoded to a
 * bitmap, rotated by its stored orientation and re-encoded as JPEG into memory when the body is
 * built. contentLength reports whichever source was prepared, and writeTo copies it in fixed-size
 * segments, flushing and notifying the listener after each one.
 */
package com.talsanor.smartlife.net;

import android.graphics.Bitmap;
import android.net.Uri;

import com.talsanor.common.utils.ApplicationInstance;
import com.talsanor.common.utils.FileUtil;
import com.talsanor.smartlife.bean.MediaFileBean;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.internal.Util;

import okio.BufferedSink;
import okio.Okio;
import okio.Source;

import timber.log.Timber;

public class FileProgressRequestBody extends RequestBody {

    /**
     * Each read pulls at most this many bytes, so a 5000-byte image gives progress calls at 2048,
     * 4096 and 5000.
     */
    private static final int SEGMENT_SIZE = 2048;

    protected MediaFileBean file;
    /**
     * Holds the re-encoded JPEG for non-video files; stays null for videos or when the bitmap
     * lookup returned null.
     */
    protected byte[] mediaBytes;

    private MediaType mediaType;
    protected HttpUploader.FileCallBack listener;

    public FileProgressRequestBody(MediaFileBean mediaFile, MediaType mediaType,
                                   HttpUploader.FileCallBack listener) {
        this.mediaType = mediaType;
        this.listener = listener;
        // Only the exact string "video" takes the streaming path; any other type, including null,
        // is handled as an image.
        if ("video".equals(mediaFile.getFileType())) {
            this.file = mediaFile;
        } else {
            Bitmap bitmap = FileUtil.getBitmapFromUri(mediaFile.getContentUri());
            // If no bitmap comes back, neither file nor mediaBytes is set, so contentLength
            // returns 0 and writeTo returns without writing.
            if (bitmap != null) {
                Bitmap rBitmap = FileUtil.rotatePic(bitmap, mediaFile.getOrientation());
                ByteArrayOutputStream bStream = new ByteArrayOutputStream();
                int quality = 100;
                // Originals over 1 MiB (1048576 bytes) are re-encoded at quality 50 and smaller
                // ones at 100; the size compared is the original file's, not the rotated bitmap's.
                if (mediaFile.getFileSize() > 1024 * 1024) {
                    quality = 50;
                }
                rBitmap.compress(Bitmap.CompressFormat.JPEG, quality, bStream);
                this.mediaBytes = bStream.toByteArray();
            }
        }
    }

    /**
     * Leaves every field null; a subclass sets file or mediaBytes, and listener, before the body
     * is written, and listener must be non-null whenever there is data to write.
     */
    protected FileProgressRequestBody() {
    }

    @Override
    public long contentLength() {
        // In-memory bytes take priority over the file, the same order writeTo uses to pick its
        // source.
        if (mediaBytes != null) {
            return mediaBytes.length;
        } else if (file != null) {
            return file.getFileSize();
        }
        return 0;
    }

    @Override
    public MediaType contentType() {
        return mediaType;
    }

    @Override
    public void writeTo(BufferedSink bufferedSink) throws IOException {
        Source source = null;
        try {
            InputStream inputStream = null;
            if (mediaBytes != null) {
                inputStream = new ByteArrayInputStream(mediaBytes);
            } else if (file != null) {
                Uri uri = file.getContentUri();
                inputStream = ApplicationInstance.of().getApplication().getApplicationContext().
                        getContentResolver().openInputStream(uri);
            }
            // No stream and no file means an empty body and a quiet return; no stream with a file
            // means the resolver returned null, which is reported as an error.
            if (inputStream == null) {
                if (file == null) {
                    return;
                }
                throw new IOException("Cannot open content stream");
            }
            source = Okio.source(inputStream);
            long read;
            long total = 0;
            // Reads straight into the sink's buffer, then flush pushes those bytes out before the
            // running total is reported, so progress counts bytes handed to the sink.
            while ((read = source.read(bufferedSink.getBuffer(), SEGMENT_SIZE)) != -1) {
                total += read;
                bufferedSink.flush();
                listener.onProgress(total);
            }
        } catch (Exception e) {
            Timber.w(e);
            if (e instanceof IOException) {
                throw (IOException) e;
            }
            throw new IOException(e);
        } finally {
            // Closing the okio source also closes the underlying input stream.
            Util.closeQuietly(source);
        }
    }
}
