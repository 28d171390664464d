package com.welvoto.international.activity;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 拍照或从相册选择照片，结果写入指定路径后通过回调返回
 */
public class GetPhotoActivity extends Activity {
    private static final int REQUEST_CAMERA = 1;
    private static final int REQUEST_ALBUM = 2;

    /**
     * Callers hand the callback over as an object, not through the Intent, so it is held here
     * until the photo is delivered.
     */
    private static PhotoFileCallback photoFileCallback;

    private boolean isCamera;
    private String outputPath;

    public interface PhotoFileCallback {
        /**
         * @param file the photo at the output path, or null when none was taken
         */
        void onFileSelected(File file);
    }

    /**
     * @param isCamera   true takes a photo with the camera, false picks one from the gallery
     * @param outputPath where the photo is written
     */
    public static void startGetPhoto(Activity activity, boolean isCamera, String outputPath, PhotoFileCallback callback) {
        // Replaces any callback still waiting, so an earlier caller never hears back.
        photoFileCallback = callback;
        Intent intent = new Intent(activity, GetPhotoActivity.class);
        intent.putExtra("intent_key_IS_CAMERA", isCamera);
        intent.putExtra("intent_key_OUTPUT_PATH", outputPath);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isCamera = getIntent().getBooleanExtra("intent_key_IS_CAMERA", false);
        outputPath = getIntent().getStringExtra("intent_key_OUTPUT_PATH");
        // A recreated screen is already waiting for the camera or gallery.
        if (savedInstanceState != null) {
            return;
        }

        if (!isCamera) {
            openAlbum();
        } else if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            openCamera();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result, as from an interrupted request, counts as denied.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            openCamera();
        } else {
            deliver(null);
        }
    }

    private void openCamera() {
        File outputFile = new File(outputPath);
        // The camera app will not create missing folders, so they are made here first.
        outputFile.getParentFile().mkdirs();
        // The camera app writes the photo itself, through a content Uri of the file.
        Uri outputUri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", outputFile);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
        // Without this grant the camera app cannot write through the content Uri.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        try {
            startActivityForResult(intent, REQUEST_CAMERA);
        } catch (ActivityNotFoundException e) {
            deliver(null);
        }
    }

    private void openAlbum() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        try {
            startActivityForResult(intent, REQUEST_ALBUM);
        } catch (ActivityNotFoundException e) {
            deliver(null);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelling either the camera or the gallery ends here with null.
        if (resultCode != RESULT_OK) {
            deliver(null);
            return;
        }

        File outputFile = new File(outputPath);
        // The camera has already written straight to the file; only a gallery pick needs copying.
        if (requestCode == REQUEST_ALBUM) {
            if (data == null || data.getData() == null || !copyToFile(data.getData(), outputFile)) {
                deliver(null);
                return;
            }
        }
        // The camera can report success without writing anything. A missing file also has length
        // 0, so both cases deliver null.
        deliver(outputFile.length() > 0 ? outputFile : null);
    }

    /**
     * Copies the picked photo to the output file; false when it can't be read or written.
     */
    private boolean copyToFile(Uri uri, File outputFile) {
        outputFile.getParentFile().mkdirs();
        InputStream in = null;
        OutputStream out = null;
        try {
            in = getContentResolver().openInputStream(uri);
            if (in == null) {
                return false;
            }
            out = new FileOutputStream(outputFile);
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            // Both streams are closed even on the early return; either may still be null.
            closeQuietly(in);
            closeQuietly(out);
        }
    }

    private static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                // the copy result is already decided
            }
        }
    }

    /**
     * Hands the photo (or null) to the callback and closes.
     */
    private void deliver(File file) {
        // The callback is cleared before it is called, so it is delivered at most once. A callback
        // that starts a new request keeps its new callback.
        PhotoFileCallback callback = photoFileCallback;
        photoFileCallback = null;
        if (callback != null) {
            callback.onFileSelected(file);
        }
        // Closes even when no callback was waiting.
        finish();
    }
}
