/*
 * Holds two fixed file paths, avatar.jpg and photo.jpg, in the app's external pictures directory,
 * computed once when the interface is first initialized.
 */
package com.welvoto.international.lookup;

import android.os.Environment;

import com.welvoto.international.base.BaseApplication;

import java.io.File;

public interface PhotoPaths {
    String avatarPath = BaseApplication.getInstance().getExternalFilesDir(Environment.DIRECTORY_PICTURES) + File.separator + "avatar.jpg";
    String photoPath = BaseApplication.getInstance().getExternalFilesDir(Environment.DIRECTORY_PICTURES) + File.separator + "photo.jpg";
}
