/*
 * Wraps Picasso behind a lazily created singleton, with helpers for drawable resources, URIs,
 * files and a full ImageConfig. The resource and file helpers bypass Picasso's memory cache and
 * call fit to size the image to the target view. loadTransformedFile also applies ImageOptions.
 * load instead takes the URL, placeholder, transformation and bitmap config from the config.
 */
package com.library.image;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import java.io.File;

/**
 * 使用Picasso加载图片
 */
public class ImageLoader {
    /**
     * Singleton
     */
    private volatile static ImageLoader instance;

    private ImageLoader() {
    }

    /**
     * Double-checked locking: the volatile field lets the unlocked first check see a fully built
     * instance, and the second check inside the lock stops two threads that both saw null from
     * creating two loaders.
     */
    public static ImageLoader getInstance() {
        if (null == instance) {
            synchronized (ImageLoader.class) {
                if (null == instance) {
                    instance = new ImageLoader();
                }
            }
        }

        return instance;
    }

    /**
     * 加载本地资源图片
     *
     * @param target     {@link ImageView}
     * @param drawableId drawable resource id
     */
    public void loadResource(Context context, ImageView target, int drawableId) {
        // fit defers decoding until the ImageView is measured and scales the image to its bounds;
        // skipMemoryCache makes each call decode again rather than reuse a cached bitmap.
        Picasso.with(context)
                .load(drawableId)
                .skipMemoryCache()
                .fit()
                .into(target);

    }

    /**
     * 加载uri的图片
     */
    public void loadUri(Context context, ImageView target, Uri uri) {
        // Unlike the other helpers, this one does not call fit, so the image is not resized to the
        // view's bounds.
        Picasso.with(context)
                .load(uri)
                .skipMemoryCache()
                .into(target);
    }

    /**
     * 加载file图片
     */
    public void loadTransformedFile(Context context, ImageView view, File file) {
        Picasso.with(context)
                .load(file)
                .skipMemoryCache()
                .fit()
                .transform(new ImageOptions())
                .into(view);
    }


    public void load(Context context, ImageConfig config) {
        // A null or empty URL skips the request entirely, so the target keeps what it already
        // shows and no placeholder is set.
        if (!TextUtils.isEmpty(config.getUrl()))
            Picasso.with(context)
                    .load(config.getUrl())
                    .placeholder(config.getPlaceholderRes())
                    .error(config.getPlaceholderRes())
                    .transform(config.getTransformation())
                    .config(config.getConfig())
                    .into(config.getTarget());
    }

    public void loadFile(Context context, ImageView view, File file) {
        Picasso.with(context)
                .load(file)
                .skipMemoryCache()
                .fit()
                .into(view);
    }
}
