/*
 * A bottom-style menu for photos with two modes, chosen by the type argument. Type 0 shows the
 * camera and album buttons, which call PhotoSourceListener. Type 1 shows the set-avatar and delete
 * buttons, which call AvatarActionListener. Each button calls its listener if one was given and
 * then dismisses the dialog. Both listeners are kept in fields, not in the argument bundle.
 */
package com.welvoto.international.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.welvoto.online.International.R;
import com.library.app.BaseDialogFragment;

/**
 * 选择或编辑照片的Dialog
 */
public class SelectPhotoDialog extends BaseDialogFragment {
    private static final String DIALOG_ARGUMENT_TYPE = "dialog_argument_type";
    /**
     * The values accepted for the type argument. Any other value leaves both groups as the layout
     * defines them.
     */
    private static final int AVATAR_CHOOSE_TYPE = 0;
    private static final int AVATAR_EDIT_TYPE = 1;

    /**
     * Set only in newInstance and never saved in the arguments. Either one may be null, and the
     * click handlers check for that.
     */
    private PhotoSourceListener photoListener;
    private AvatarActionListener avatarListener;

    /**
     * Create a new instance of DialogFragment, providing "type" as an
     * argument.
     */
    public static SelectPhotoDialog newInstance(int type, PhotoSourceListener listener, AvatarActionListener avatarListener) {
        SelectPhotoDialog dialogFragment = new SelectPhotoDialog();

        // A plain Bundle is used here instead of createArguments, so this dialog has no title,
        // message or button texts.
        Bundle args = new Bundle();
        args.putInt(DIALOG_ARGUMENT_TYPE, type);

        dialogFragment.photoListener = listener;
        dialogFragment.avatarListener = avatarListener;
        dialogFragment.setArguments(args);
        return dialogFragment;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_select_photo;
    }

    @Override
    protected void initView(View v) {
        LinearLayout selectPhoto = (LinearLayout) v.findViewById(R.id.dialog_select_photo);
        Button camera = (Button) v.findViewById(R.id.dialog_select_from_camera);
        Button album = (Button) v.findViewById(R.id.dialog_select_from_album);
        LinearLayout editPhoto = (LinearLayout) v.findViewById(R.id.dialog_edit_photo);
        Button setAvatar = (Button) v.findViewById(R.id.dialog_set_avatar);
        Button delPhoto = (Button) v.findViewById(R.id.dialog_del_photo);

        Bundle args = getDialogArguments();
        // getInt returns 0 when the key is missing, which selects the choose-photo mode.
        int type = args.getInt(DIALOG_ARGUMENT_TYPE);
        switch (type) {
            case AVATAR_CHOOSE_TYPE:
                selectPhoto.setVisibility(View.VISIBLE);
                editPhoto.setVisibility(View.GONE);
                break;
            case AVATAR_EDIT_TYPE:
                selectPhoto.setVisibility(View.GONE);
                editPhoto.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }

        camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Listener first, then dismiss. The dialog closes even when no listener was given.
                if (photoListener != null) {
                    photoListener.onSelectCamera();
                }
                dismiss();
            }
        });

        album.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (photoListener != null) {
                    photoListener.onSelectAlbum();
                }
                dismiss();
            }
        });

        setAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (avatarListener != null) {
                    avatarListener.onSetAvatar();
                }
                dismiss();
            }
        });

        delPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (avatarListener != null) {
                    avatarListener.onDeleteAvatar();
                }
                dismiss();
            }
        });
    }

    /**
     * Called by the choose mode (type 0): camera or album.
     */
    public interface PhotoSourceListener {
        void onSelectCamera();

        void onSelectAlbum();
    }

    /**
     * Called by the edit mode (type 1): make the photo the avatar or delete it.
     */
    public interface AvatarActionListener {
        void onSetAvatar();

        void onDeleteAvatar();
    }
}
