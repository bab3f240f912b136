/*
 * Encodes a random share string as a QR code PNG and points the camera at that file through the
 * standin.camera.image system property. It then checks that ScannerActivity decodes the code,
 * finishes with RESULT_CODE_SUCCESS and returns the text in the SCANNER_RESULT_CODE extra. Native
 * graphics mode makes the bitmap encoding and decoding actually run.
 */
package com.talsanor.smartlife.scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Looper;

import com.talsanor.smartlife.AppStatusManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.UUID;

import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

/** The camera reads a shared device's QR code and hands it to the main screen (result code and extra it reads). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScannerActivityTest {
    @After
    public void noCamera() {
        // Cleared so no later test's camera sees this picture.
        System.clearProperty("standin.camera.image");
    }

    @Test
    public void cameraReadsTheShareCode() throws Exception {
        // A random suffix stops a code read in any other run from matching the assert.
        String code = "RM_THING_SHARE_" + UUID.randomUUID();
        File picture = File.createTempFile("share", ".png");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // Encodes a 400-pixel square bitmap. PNG is lossless, so the quality argument of 100 does
        // not change the output.
        QRCodeEncoder.syncEncodeQRCode(code, 400).compress(Bitmap.CompressFormat.PNG, 100, png);
        Files.write(picture.toPath(), png.toByteArray());
        System.setProperty("standin.camera.image", picture.getPath());
        // Sets the app status to normal before the screen is created.
        AppStatusManager.INSTANCE.setAppStatus(AppStatusManager.STATUS_NORMAL);
        Activity a = Robolectric.buildActivity(ScannerActivity.class).setup().get();
        // Runs the tasks posted to the main looper, where the decode result is delivered and the
        // screen finishes.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(a.isFinishing());
        assertEquals(ScannerActivity.RESULT_CODE_SUCCESS, shadowOf(a).getResultCode());
        assertEquals(code, shadowOf(a).getResultIntent().getStringExtra("SCANNER_RESULT_CODE"));
    }
}
