/*
 * Holds the options for one image request; it is built through the nested Builder and read by
 * ImageLoader.load. load passes the URL, placeholder, transformation, bitmap config and target
 * view on to Picasso. The Builder starts with a transparent placeholder, an identity
 * transformation, ARGB_8888 and a priority of 2. Only the URL, target and transformation have
 * setters.
 */
package com.library.image;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.library.R;
import com.squareup.picasso.Transformation;

/**
 * Load image config bean.
 */
public class ImageConfig {
    private String url; // 图片url
    private int priority; // 优先级
    private int placeholderRes; // 占位图资源id
    private Transformation transformation; // 图片转换器
    private Bitmap.Config config; // Bitmap.Config
    private ImageView target; // 图片view

    /**
     * Private, so instances come only from Builder.build, which copies the builder's current
     * values; reassigning builder fields later does not change a config already built.
     */
    private ImageConfig(Builder builder) {
        this.url = builder.url;
        this.priority = builder.priority;
        this.placeholderRes = builder.placeholderRes;
        this.transformation = builder.transformation;
        this.config = builder.config;
        this.target = builder.target;
    }

    public String getUrl() {
        return url;
    }

    public int getPlaceholderRes() {
        return placeholderRes;
    }

    public Transformation getTransformation() {
        return transformation;
    }

    public Bitmap.Config getConfig() {
        return config;
    }

    public ImageView getTarget() {
        return target;
    }

    public static class Builder {
        private String url = null;
        private int priority = 2;
        private int placeholderRes = R.drawable.transparent_drawable;

        /**
         * Identity transformation that returns the source bitmap unchanged; its key is a constant
         * string, so requests that use it share the same transformation key.
         */
        private Transformation transformation = new Transformation() {
            @Override
            public String key() {
                return "default";
            }

            @Override
            public Bitmap transform(Bitmap source) {
                return source;
            }
        };

        private Bitmap.Config config = Bitmap.Config.ARGB_8888;
        /**
         * Stays null unless setTarget is called; ImageLoader.load passes it straight to Picasso's
         * into.
         */
        private ImageView target = null;

        public Builder setTarget(ImageView target) {
            this.target = target;
            return this;
        }

        public Builder setTransformation(Transformation transformation) {
            this.transformation = transformation;
            return this;
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public ImageConfig build() {
            return new ImageConfig(this);
        }
    }
}
