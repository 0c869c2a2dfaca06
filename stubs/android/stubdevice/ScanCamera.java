/* Stand-in for the device's camera (a device cannot be had here): it shows the scanning screen whatever
 * picture is put in front of it with aim(), one preview frame at a time, while a screen has it open. */
package stubdevice;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

public final class ScanCamera {
    public interface PreviewCallback {
        void onPreviewFrame(Bitmap frame);
    }

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static PreviewCallback sCallback;
    private static Bitmap sScene;

    private ScanCamera() {
    }

    public static synchronized void open(PreviewCallback callback) {
        sCallback = callback;
        deliver();
    }

    public static synchronized void close() {
        sCallback = null;
    }

    public static synchronized boolean isOpen() {
        return sCallback != null;
    }

    /** Puts a picture in front of the camera; an open camera sends it as its next frame. */
    public static synchronized void aim(Bitmap scene) {
        sScene = scene;
        deliver();
    }

    private static void deliver() {
        final PreviewCallback callback = sCallback;
        final Bitmap scene = sScene;
        if (callback != null && scene != null) {
            MAIN.post(() -> {
                if (sCallback == callback) {
                    callback.onPreviewFrame(scene);
                }
            });
        }
    }
}
