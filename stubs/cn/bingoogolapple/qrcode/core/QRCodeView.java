/*
 * Stand-in for BGAQRCode's scanner view (cn.bingoogolapple.qrcode.core.QRCodeView). There is no camera here: the
 * "camera" is the picture file named by system property standin.camera.image (a photo of a QR code); without it,
 * opening the camera fails. Pictures are decoded with ZXing core; the result (null when none) goes to the delegate.
 */
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

public abstract class QRCodeView extends FrameLayout {
    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onCameraAmbientBrightnessChanged(boolean isDark);

        void onScanQRCodeOpenCameraError();
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private Delegate delegate;
    private Bitmap preview;
    private boolean flashlight;

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    public void startCamera() {
        String file = System.getProperty("standin.camera.image");
        preview = null;
        try {
            // Read the bytes first: decodeFile's descriptor handling needs java.io opened to the sandbox.
            byte[] b = file == null ? null : java.nio.file.Files.readAllBytes(java.nio.file.Paths.get(file));
            preview = b == null ? null : BitmapFactory.decodeByteArray(b, 0, b.length);
        } catch (java.io.IOException ignored) {
        }
        if (preview == null && delegate != null) {
            delegate.onScanQRCodeOpenCameraError();
        }
    }

    public void startSpotAndShowRect() {
        if (preview != null) {
            Bitmap frame = preview;
            main.post(() -> {
                String text = decode(frame);
                if (text != null && delegate != null) {
                    delegate.onScanQRCodeSuccess(text);
                }
            });
        }
    }

    public void stopCamera() {
        preview = null;
        flashlight = false;
    }

    public void onDestroy() {
        stopCamera();
        delegate = null;
    }

    public void openFlashlight() {
        flashlight = preview != null;
    }

    public void closeFlashlight() {
        flashlight = false;
    }

    public boolean isFlashlightOn() {
        return flashlight;
    }

    public void decodeQRCode(Bitmap bitmap) {
        String text = decode(bitmap);
        if (delegate != null) {
            delegate.onScanQRCodeSuccess(text);
        }
    }

    private static String decode(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        try {
            return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels)))).getText();
        } catch (Exception e) {
            return null;
        }
    }
}
