/*
 * The host drives the camera through onResume and onPause, and the surface callbacks track whether
 * there is somewhere to draw. The preview starts only when the camera is open and the surface
 * exists, so whichever of onResume and surfaceCreated comes last starts it. Each preview frame
 * goes first to the encoder, if one is set, and then to at most one waiting snapshot request. Face
 * detection starts when MSG_START_FACE_DETECTION reaches mainHandler, and the listener hears
 * onStart whether or not detection could start.
 */
package com.zenmeto.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.WindowManager;

import com.zenmeto.encoder.MediaVideoEncoder;

import java.io.ByteArrayOutputStream;
import java.util.List;

/**
 * Stands for the SDK's GL camera preview, which is not rebuilt: a plain SurfaceView that shows
 * the front camera through android.hardware.Camera, without GL. It hands the NV21 preview frames
 * to the video encoder, makes snapshots from them, and reports the camera's own face detection.
 * Where there is no camera or no surface (as under Robolectric) it shows and reports nothing.
 */
@SuppressWarnings("deprecation")
public class CameraGLView extends SurfaceView implements SurfaceHolder.Callback, Camera.PreviewCallback,
        Camera.FaceDetectionListener {

    private static final String TAG = "CameraGLView";
    /** Message to mainHandler: recording has started, start face detection. */
    public static final int MSG_START_FACE_DETECTION = 4097;

    public interface OnFaceDetectionListener {
        /** Face detection has started; hasFace: whether this camera can detect faces. */
        void onStart(boolean hasFace);

        /** isSuccess: a face is in the picture. */
        void onFaceDetection(boolean isSuccess);
    }

    /**
     * Other messages return false, so they are left unhandled.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper(), msg -> {
        if (msg.what == MSG_START_FACE_DETECTION) {
            startFaceDetection();
            return true;
        }
        return false;
    });

    private Camera camera;
    private boolean surfaceReady;
    /**
     * Replaced by setSize, then by the nearest size the camera offers when it opens.
     */
    private int videoWidth = 640;
    private int videoHeight = 480;
    /**
     * Defaults to 1, so face detection is attempted unless the host turns it off.
     */
    private int isOutFrame = 1;
    private volatile MediaVideoEncoder videoEncoder;
    /**
     * Holds one request, and a newer call replaces an older one that has not yet been served.
     */
    private volatile SnapshotListener pendingSnapshot;
    private OnFaceDetectionListener faceDetectionListener;

    public CameraGLView(Context context) {
        this(context, null);
    }

    public CameraGLView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
    }

    public void setFaceDetectionListener(OnFaceDetectionListener listener) {
        this.faceDetectionListener = listener;
    }

    /**
     * The wanted picture size, by the order's code: 1 1920×1440, 2 1280×960, 3 960×720,
     * 4 640×480, 5 3840×2160, 6 1920×1080, 7 1280×720, 8 640×360, 9 1920×1280; else 640×480.
     */
    public void setSize(int videoResolution) {
        // Index 0 is the fallback, and codes 1 to 9 index the table directly. For example 6 gives
        // 1920×1080, while 0, negatives and 10 or more give 640×480. Only a call made before the
        // camera opens shapes the size it picks.
        int[][] sizes = {{640, 480}, {1920, 1440}, {1280, 960}, {960, 720}, {640, 480}, {3840, 2160},
                {1920, 1080}, {1280, 720}, {640, 360}, {1920, 1280}};
        int[] size = videoResolution > 0 && videoResolution < sizes.length ? sizes[videoResolution] : sizes[0];
        videoWidth = size[0];
        videoHeight = size[1];
    }

    /** The width of the frames, once the camera is open the nearest size it has. */
    public int getVideoWidth() {
        return videoWidth;
    }

    public int getVideoHeight() {
        return videoHeight;
    }

    /** 1: report whether the face stays in the picture. */
    public void setIsOutFrame(int isOutFrame) {
        this.isOutFrame = isOutFrame;
    }

    public void setVideoEncoder(MediaVideoEncoder encoder) {
        this.videoEncoder = encoder;
    }

    /** The next preview frame, as a bitmap, goes to the listener (on the main thread). */
    public void snapshot(SnapshotListener listener) {
        this.pendingSnapshot = listener;
    }

    /**
     * onPause releases the camera, so every resume opens it again.
     */
    public void onResume() {
        if (camera == null) {
            openCamera();
        }
        startPreview();
    }

    public void onPause() {
        // Passing true releases the camera as well as stopping the preview.
        stopPreview(true);
    }

    /** Stops the preview; release: also lets go of the camera. */
    public void stopPreview(boolean release) {
        if (camera == null) {
            return;
        }
        try {
            // Clearing the callback first stops frames from reaching the encoder while the preview
            // stops.
            camera.setPreviewCallback(null);
            camera.stopPreview();
        } catch (RuntimeException e) {
            Log.w(TAG, "stopping the preview failed", e);
        }
        // surfaceDestroyed passes false and keeps the camera, so a new surface can restart the
        // preview without reopening it.
        if (release) {
            camera.release();
            camera = null;
        }
    }

    private void openCamera() {
        try {
            // Camera 0 is used when no front-facing camera is found.
            int cameraId = 0;
            Camera.CameraInfo info = new Camera.CameraInfo();
            for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
                Camera.getCameraInfo(i, info);
                if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                    cameraId = i;
                    break;
                }
            }
            camera = Camera.open(cameraId);
            Camera.Parameters parameters = camera.getParameters();
            // Picks the size nearest in pixel area, ignoring aspect ratio, and on a tie keeps the
            // one listed first. For 1920×1080 (2,073,600 px) with only 1280×720 and 1920×1440 on
            // offer, the differences are 1,152,000 and 691,200, so 1920×1440 wins.
            Camera.Size best = null;
            List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
            if (sizes != null) {
                for (Camera.Size size : sizes) {
                    if (best == null || Math.abs(size.width * size.height - videoWidth * videoHeight)
                            < Math.abs(best.width * best.height - videoWidth * videoHeight)) {
                        best = size;
                    }
                }
            }
            if (best != null) {
                videoWidth = best.width;
                videoHeight = best.height;
            }
            // Without a supported list, the wanted size is set as it is.
            parameters.setPreviewSize(videoWidth, videoHeight);
            // NV21 is also the format that onPreviewFrame compresses with YuvImage.
            parameters.setPreviewFormat(ImageFormat.NV21);
            camera.setParameters(parameters);
            // Read again because, when no front camera exists, the loop leaves info holding the
            // last camera and not camera 0.
            Camera.getCameraInfo(cameraId, info);
            camera.setDisplayOrientation(displayOrientation(info));
        } catch (RuntimeException e) {
            // On failure the camera is released and set to null, so preview, stop and face
            // detection all do nothing.
            Log.w(TAG, "the camera can't be opened", e);
            if (camera != null) {
                camera.release();
                camera = null;
            }
        }
    }

    private int displayOrientation(Camera.CameraInfo info) {
        int rotation = ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay().getRotation();
        int degrees = rotation == Surface.ROTATION_90 ? 90 : rotation == Surface.ROTATION_180 ? 180
                : rotation == Surface.ROTATION_270 ? 270 : 0;
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            // A front camera's image is mirrored, so the angle is taken back from 360. Sensor 270
            // with rotation 0 gives (360 − 270) % 360 = 90.
            return (360 - (info.orientation + degrees) % 360) % 360;
        }
        // Back camera: sensor 90 with rotation 90 gives (90 − 90 + 360) % 360 = 0.
        return (info.orientation - degrees + 360) % 360;
    }

    private void startPreview() {
        if (camera == null || !surfaceReady) {
            return;
        }
        try {
            // setPreviewDisplay throws IOException, which is why Exception is caught here.
            camera.setPreviewDisplay(getHolder());
            camera.setPreviewCallback(this);
            camera.startPreview();
        } catch (Exception e) {
            Log.w(TAG, "the preview can't start", e);
        }
    }

    private void startFaceDetection() {
        boolean supported = false;
        if (isOutFrame == 1 && camera != null) {
            try {
                // A maximum of 0 means this camera cannot detect faces.
                if (camera.getParameters().getMaxNumDetectedFaces() > 0) {
                    camera.setFaceDetectionListener(this);
                    camera.startFaceDetection();
                    supported = true;
                }
            } catch (RuntimeException e) {
                Log.w(TAG, "face detection can't start", e);
            }
        }
        // Reported even when detection is off or unsupported, so the host learns either way.
        if (faceDetectionListener != null) {
            faceDetectionListener.onStart(supported);
        }
    }

    @Override
    public void onFaceDetection(Camera.Face[] faces, Camera camera) {
        if (faceDetectionListener != null) {
            // An empty or null array means no face is in the picture.
            faceDetectionListener.onFaceDetection(faces != null && faces.length > 0);
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // Read once into a local, since another thread may change the volatile field during the
        // frame.
        MediaVideoEncoder encoder = videoEncoder;
        if (encoder != null) {
            encoder.frameAvailable(data);
        }
        SnapshotListener listener = pendingSnapshot;
        if (listener != null) {
            // Cleared before the work, so each request gets exactly one bitmap.
            pendingSnapshot = null;
            ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
            // The frame is compressed to JPEG at quality 90 and decoded into a Bitmap, using the
            // size fixed when the camera opened.
            new YuvImage(data, ImageFormat.NV21, videoWidth, videoHeight, null)
                    .compressToJpeg(new Rect(0, 0, videoWidth, videoHeight), 90, jpeg);
            Bitmap bitmap = BitmapFactory.decodeByteArray(jpeg.toByteArray(), 0, jpeg.size());
            listener.onSnapshot(bitmap);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        // If the camera is already open, the preview starts now.
        startPreview();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceReady = false;
        // Keeps the camera open, so only the preview stops.
        stopPreview(false);
    }
}
