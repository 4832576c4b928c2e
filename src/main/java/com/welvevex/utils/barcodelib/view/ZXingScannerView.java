/*
 * Opens the camera in startCamera and draws its preview on a child SurfaceView; the preview starts
 * only once both the camera is open and the surface exists. Whichever of the two comes second,
 * startCamera or surfaceCreated, calls startPreview, and the surfaceReady flag records the surface
 * side. Each preview frame is decoded from its luminance bytes with ZXing. On a hit, frame
 * callbacks are removed and the Result is posted to the main thread. stopCamera releases the
 * camera and must be called before another app or screen can open it.
 */
package com.welvevex.utils.barcodelib.view;

import android.content.Context;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.io.IOException;

/**
 * Shows the back camera's preview and reads barcodes from its frames. The first code found goes
 * to the ResultHandler on the main thread; frames are then ignored until startCamera is called
 * again.
 */
public class ZXingScannerView extends FrameLayout implements Camera.PreviewCallback, SurfaceHolder.Callback {

    public interface ResultHandler {
        void handleResult(Result rawResult);
    }

    private final SurfaceView surfaceView;
    private final MultiFormatReader reader = new MultiFormatReader();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private ResultHandler resultHandler;
    private Camera camera;
    private boolean surfaceReady;

    public ZXingScannerView(Context context) {
        super(context);
        surfaceView = new SurfaceView(context);
        surfaceView.getHolder().addCallback(this);
        addView(surfaceView);
    }

    public void setResultHandler(ResultHandler resultHandler) {
        this.resultHandler = resultHandler;
    }

    public void startCamera() {
        // Releases any camera from an earlier start, so calling startCamera twice does not keep
        // the first one locked.
        stopCamera();
        try {
            camera = Camera.open();
        } catch (RuntimeException e) {
            // Camera.open throws when the camera is busy or cannot be reached, and it returns null
            // when there is no back camera. In both cases the view stays blank and nothing is
            // reported.
            camera = null;
        }
        if (camera == null) {
            return;
        }
        camera.setPreviewCallback(this);
        startPreview();
    }

    public void stopCamera() {
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    private void startPreview() {
        // Called from both startCamera and surfaceCreated; it does nothing until the second of the
        // two has happened.
        if (camera == null || !surfaceReady) {
            return;
        }
        try {
            camera.setPreviewDisplay(surfaceView.getHolder());
            camera.startPreview();
        } catch (IOException e) {
            // A surface that cannot be attached also releases the camera, so startCamera is needed
            // again.
            stopCamera();
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        Camera.Size size = camera.getParameters().getPreviewSize();
        // The preview defaults to NV21, whose first width*height bytes are the luminance plane.
        // The whole frame is used as the scan area, with no mirroring.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height,
                0, 0, size.width, size.height, false);
        Result result;
        try {
            result = reader.decode(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (ReaderException e) {
            // A frame without a readable code is dropped; the next frame tries again.
            return;
        } finally {
            // Resetting in finally clears the reader's state after every frame, whether or not a
            // code was found.
            reader.reset();
        }
        // Detaching the callback before posting means a second frame cannot report another result.
        camera.setPreviewCallback(null);
        mainHandler.post(() -> {
            // The handler is read when the task runs on the main thread; if none is set, the
            // result is dropped.
            if (resultHandler != null) {
                resultHandler.handleResult(result);
            }
        });
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        startPreview();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Only the preview stops; the camera stays open and its callback stays set, so
        // surfaceCreated can restart frames without calling startCamera.
        surfaceReady = false;
        if (camera != null) {
            camera.stopPreview();
        }
    }
}
