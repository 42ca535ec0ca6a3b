/*
 * Records video from the back camera with CameraX into a new, timestamp-named .mp4 in the public
 * Downloads folder, with a live preview and an mm:ss timer. onCreate builds the preview and the
 * start/stop toggle, then checks the three permissions; the camera is bound in startCamera, either
 * at once or after onRequestPermissionsResult finds every permission granted. The volatile
 * startTime is shared between the UI thread and the timer thread: a nonzero value means recording
 * is on, and setting it to zero both marks the stop and ends the timer loop. The back key,
 * onDestroy and the toggle all stop a running recording through the same stopRecorder path.
 */
package com.selrabex.shiping.home.video;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Size;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.Preview;
import androidx.camera.core.VideoCapture;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.view.PreviewView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.common.util.concurrent.ListenableFuture;
import com.selrabex.shiping.BaseActivity;
import com.selrabex.shiping.R;

import java.io.File;
import java.io.IOException;

/**
 * The activity is its own Runnable: startRecorder passes this to a new Thread, so run() below is
 * the timer body.
 */
public class VideoActivity extends BaseActivity implements Runnable {

    private TextView time;
    private AppCompatCheckedTextView btnStart;
    private ProcessCameraProvider cameraProvider;
    private ListenableFuture<ProcessCameraProvider> cameraProviderFuture;
    private VideoCapture videoCapture;
    private CameraSelector cameraSelector = new CameraSelector.Builder().requireLensFacing(CameraSelector.LENS_FACING_BACK).build();
    private Preview preview;

    /**
     * Checked in onCreate and again after the request; a single denied entry blocks the camera.
     */
    private static final String[] REQUIRED_PERMISSIONS = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.RECORD_AUDIO
    };

    /**
     * Requested as the preview's target resolution, 1080 wide by 1920 tall (portrait); CameraX
     * treats it as a target, not a guarantee.
     */
    private Size mPreviewSize = new Size(1080,1920);

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back during a recording clicks the toggle, which unchecks it and stops the recorder;
            // super.onKeyDown is skipped, so this press does not get the default back handling.
            if (startTime > 0) {
                btnStart.performClick();
                return false;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_take_picture);
        // Only the future is obtained here; startCamera waits for it to resolve before binding.
        cameraProviderFuture = ProcessCameraProvider.getInstance(this);
        time = findViewById(R.id.time);

        PreviewView previewView = findViewById(R.id.preview_v);
        // Built before any permission check so the use case already exists whenever startCamera
        // binds it.
        preview = new Preview.Builder().setTargetResolution(mPreviewSize).build();
        preview.setSurfaceProvider(previewView.getSurfaceProvider());

        btnStart = findViewById(R.id.btn_start);
        btnStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The checked state is flipped first, so the new state picks the action: checked
                // starts recording, unchecked stops it.
                btnStart.toggle();
                if (btnStart.isChecked()) {
                    startRecorder();
                } else {
                    stopRecorder();
                }
            }
        });


        // The first denied permission shows the dialog and returns, so startCamera is deferred
        // until onRequestPermissionsResult.
        for (String s : REQUIRED_PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(this, s) == PackageManager.PERMISSION_DENIED) {

                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("权限提醒");
                builder.setMessage("温馨提示：使用该功能需要调取相机，录音，读写存储权限！");
                builder.setPositiveButton("去授权", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // All three are requested together with code 100; the result handler
                        // re-checks the real permission state rather than this code or
                        // grantResults.
                        ActivityCompat.requestPermissions(thisAct, REQUIRED_PERMISSIONS, 100);
                    }
                });

                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Declining leaves the screen without binding the camera.
                        finish();
                    }
                });

                builder.show();
                return;
            }
        }

        startCamera();
    }

    private void startCamera() {
        // The listener runs on the main executor once the provider future completes, so binding
        // happens on the UI thread.
        cameraProviderFuture.addListener(new Runnable() {
            @Override
            public void run() {
                try {
                    cameraProvider = cameraProviderFuture.get();
                    videoCapture = new VideoCapture.Builder().build();
                    // Clears any use cases bound earlier to this provider, so after the bind only
                    // this preview and this capture are active.
                    cameraProvider.unbindAll();
                    cameraProvider.bindToLifecycle(VideoActivity.this, cameraSelector, preview, videoCapture);
                } catch (Exception e) {
                    // Without a bound camera nothing can be recorded, so the screen is closed.
                    e.printStackTrace();
                    finish();
                }
            }
        }, ContextCompat.getMainExecutor(this));
    }

    /**
     * 0 means not recording; otherwise it holds the wall-clock start in ms. Written on the UI
     * thread and read by the timer thread, hence volatile.
     */
    private volatile long startTime;

    /**
     * Kept as a field because onVideoSaved reads it after startRecorder has returned.
     */
    File file;

    private void startRecorder() {
        String videoFileName = System.currentTimeMillis()+".mp4";
        File downloadsCollection = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        file = new File(downloadsCollection, videoFileName);
        if (!file.exists()) {
            try {
                // A failure here is only printed; recording is still started on the same path.
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Set before the thread starts so the loop condition in run() is already true on its first
        // check.
        startTime = System.currentTimeMillis();
        new Thread(this).start();

        VideoCapture.OutputFileOptions outputFileOptions = new VideoCapture.OutputFileOptions.Builder(file).build();

        // Callbacks are delivered on the main executor, so the Toast and the broadcast run on the
        // UI thread.
        videoCapture.startRecording(outputFileOptions, ContextCompat.getMainExecutor(this), new VideoCapture.OnVideoSavedCallback() {
                    @Override
                    public void onVideoSaved(@NonNull VideoCapture.OutputFileResults outputFileResults) {
                        // Announced and scanned only once the recorder has finished the file.
                        Toast.makeText(thisAct,"保存路径："+file.getAbsolutePath(),Toast.LENGTH_SHORT).show();
                        Intent scanFileIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                        Uri uri = Uri.fromFile(file);
                        scanFileIntent.setData(uri);
                        sendBroadcast(scanFileIntent);
                    }

                    @Override
                    public void onError(int videoCaptureError, @NonNull String message, @Nullable Throwable cause) {
                    }
                }
        );
    }

    /**
     * Zeroing startTime ends the timer loop, which then clears the label. Once the recorder has
     * saved the file, onVideoSaved shows its path and the media scanner broadcast lets it show up
     * in galleries.
     */
    private void stopRecorder() {
        startTime = 0;
        videoCapture.stopRecording();
    }

    /**
     * A screen destroyed while recording (rotation, or the system closing it) stops the
     * recording, which also ends the timer thread.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only a running recording (nonzero startTime) is stopped here.
        if (startTime > 0) {
            stopRecorder();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Reads the live permission state; a single remaining denial shows a toast and closes the
        // screen.
        for (String s : REQUIRED_PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(this, s) == PackageManager.PERMISSION_DENIED) {
                Toast.makeText(thisAct, "请允许全部权限", Toast.LENGTH_SHORT).show();
                finish();
                return;
            }
        }
        startCamera();
    }

    // Updates the mm:ss recording timer while recording is running
    @Override
    public void run() {
        // startTime is read once per tick, so a stop during the sleep cannot leave it 0 below.
        long start;
        while ((start = startTime) > 0) {
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            // Example: 125000 ms since start gives diff 125, so ss = 5 and mm = 2, shown as
            // "02:05".
            long diff = (System.currentTimeMillis() - start) / 1000;
            long ss = diff % 60;
            long mm = diff / 60;
            // Single digits get a leading zero; minutes above 99 simply show more digits.
            String mString = mm > 9 ? String.valueOf(mm) : "0" + mm;
            String s = ss > 9 ? String.valueOf(ss) : "0" + ss;
            // Written on the timer thread and read on the UI thread by runnable, which is posted
            // right after.
            timeText = mString + ":" + s;
            runOnUiThread(runnable);
        }
        // After the loop ends, an empty string clears the timer label.
        timeText = "";
        runOnUiThread(runnable);
    }

    String timeText;

    /**
     * One shared instance posted on every tick; it shows whatever timeText holds when it runs.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            time.setText(timeText);
        }
    };
}
