/*
 * Lets a new user choose an avatar photo and upload it. Tapping the avatar offers camera or
 * gallery. GetPhotoActivity writes the photo to PhotoPaths.avatarPath and hands the file back, and
 * the photo is then shown in the avatar view and kept in avatarFile. Tapping upload sends that
 * file and, on success, moves on to the main screen. Until a photo has arrived, avatarFile is null
 * and upload only shows a hint asking the user to choose an avatar.
 */
package com.welvoto.international.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welvoto.international.api.CommonUtils;
import com.welvoto.international.api.ServerApi;
import com.welvoto.international.base.BaseActivity;
import com.welvoto.international.dialog.SelectPhotoDialog;
import com.welvoto.international.entity.Image;
import com.welvoto.international.lookup.PhotoPaths;
import com.welvoto.online.International.R;
import com.library.image.ImageLoader;
import com.library.util.CommonUtil;
import com.library.util.ToastUtil;

import java.io.File;

/**
 * 上传头像：Facebook注册时没有头像的新用户在资料引导后来到这里
 */
public class UpHeadIconActivity extends BaseActivity {

    @BindView(R.id.up_head_icon_avatar)
    ImageView mIvAvatar;

    /**
     * Set only from the photo callback. A cancelled or failed pick delivers null, which leaves any
     * earlier choice in place.
     */
    private File avatarFile;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_up_head_icon;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.up_head_icon_avatar, R.id.up_head_icon_upload})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.up_head_icon_avatar:
                CommonUtils.showSelectPhotoDialog(getSupportFragmentManager(), new SelectPhotoDialog.PhotoSourceListener() {
                    @Override
                    public void onSelectCamera() {
                        getPhoto(true);
                    }

                    @Override
                    public void onSelectAlbum() {
                        getPhoto(false);
                    }
                });
                break;
            case R.id.up_head_icon_upload:
                if (avatarFile == null) {
                    ToastUtil.show(this, getString(R.string.choose_avatar));
                } else {
                    uploadAvatar();
                }
                break;
        }
    }

    /**
     * Each call hands GetPhotoActivity a new callback, which it holds in a static field and drops
     * after the first delivery. Only the latest request is answered, and at most once.
     */
    private void getPhoto(boolean isCamera) {
        GetPhotoActivity.startGetPhoto(this, isCamera, PhotoPaths.avatarPath, new GetPhotoActivity.PhotoFileCallback() {
            @Override
            public void onFileSelected(File file) {
                if (file != null) {
                    avatarFile = file;
                    ImageLoader.getInstance().loadTransformedFile(UpHeadIconActivity.this, mIvAvatar, file);
                }
            }
        });
    }

    /**
     * Uploads the avatar as the main image, then goes on to the main screen. A failed upload
     * stays here so it can be tried again.
     */
    private void uploadAvatar() {
        showLoading();
        // The loading shown just above is hidden on both outcomes. Only the success branch leaves
        // this screen, so avatarFile is still set for another attempt.
        ServerApi.uploadImage(true, avatarFile, true, new ServerApi.ImageUploadCallback() {
            @Override
            public void onSuccess(Image result) {
                hideLoading();
                CommonUtil.startActivity(UpHeadIconActivity.this, MainActivity.class, true);
            }

            @Override
            public void onFail() {
                hideLoading();
            }
        });
    }
}
