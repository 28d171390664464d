/*
 * Loads each Image's thumbnail URL into the row's photo view through the shared ImageLoader,
 * without the ImageOptions transformation used for avatars. Null items leave the row as it was.
 */
package com.welvoto.international.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.welvoto.international.entity.Image;
import com.welvoto.online.International.R;
import com.library.adapter.recyclerview.CommonRecyclerViewAdapter;
import com.library.adapter.recyclerview.RecyclerViewHolder;
import com.library.image.ImageConfig;
import com.library.image.ImageLoader;

/**
 * Photo wall adapter
 */
public class PhotoWallAdapter extends CommonRecyclerViewAdapter<Image> {

    public PhotoWallAdapter(Context context, int layoutResId) {
        super(context, layoutResId);
    }

    @Override
    protected void convert(int position, RecyclerViewHolder holder, Image photo) {
        if (photo != null) {
            ImageView photoView = (ImageView) holder.getView(R.id.item_photo_wall);

            ImageLoader.getInstance().load(context, new ImageConfig.Builder()
                    .setUrl(photo.getThumbnailUrl())
                    .setTarget(photoView)
                    .build());
        }
    }
}
