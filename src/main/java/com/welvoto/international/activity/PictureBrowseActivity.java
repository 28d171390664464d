package com.welvoto.international.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.bm.library.PhotoView;
import com.welvoto.international.anim.DepthPageTransformer;
import com.welvoto.international.api.CommonUtils;
import com.welvoto.international.base.BaseTitleActivity;
import com.welvoto.international.entity.Image;
import com.welvoto.online.International.R;
import com.library.image.ImageConfig;
import com.library.image.ImageLoader;
import com.library.util.CommonUtil;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 多图浏览
 */
public class PictureBrowseActivity extends BaseTitleActivity {

    @BindView(R.id.pic_viewpager)
    ViewPager mViewPager;
    private int imageCount; // 图片总数

    /**
     * index is zero-based; the list must be Serializable at runtime or the cast throws
     * ClassCastException.
     */
    public static void start(Context context, int index, List<Image> imageList) {
        Intent intent = new Intent(context, PictureBrowseActivity.class);
        // NEW_TASK lets this start from a context that is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // 传递当前图片位置下标
        intent.putExtra("intent_key_INDEX", index);
        // 传递图片列表
        intent.putExtra("intent_key_IMG_URL_LIST", (Serializable) imageList);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_picture_browse;
    }

    @Override
    protected String getTitleText() {
        // Shown until initView sets the real "position/total" title.
        return "0/0";
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        if (intent != null) {
            int currentIndex = intent.getIntExtra("intent_key_INDEX", 0);
            List<Image> imageList = (List<Image>) intent.getSerializableExtra("intent_key_IMG_URL_LIST");
            imageCount = imageList.size();
            List<PhotoView> photos = new ArrayList<>();
            if (!CommonUtil.isEmpty(imageList)) {
                // Null entries get no page.
                for (Image image : imageList) {
                    if (image != null) {
                        final PhotoView photoView = new PhotoView(this);
                        photoView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT));
                        photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                        photoView.enable();
                        String imageUrl = image.getImageUrl();
                        // http URLs load from the network; anything else is read as a local file
                        // path.
                        if (CommonUtils.isHttpUrl(imageUrl)) {
                            ImageLoader.getInstance().load(this,
                                    new ImageConfig.Builder().setUrl(imageUrl).setTarget(photoView).build());
                        } else {
                            ImageLoader.getInstance().loadUri(this, photoView, Uri.fromFile(new File(imageUrl)));
                        }

                        // 单击退出当前界面
                        photoView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                finish();
                            }
                        });

                        photos.add(photoView);
                    }
                }
            }

            // 填充viewpager
            PhotoPagerAdapter adapter = new PhotoPagerAdapter(photos);
            mViewPager.setAdapter(adapter);
            mViewPager.setPageTransformer(true, new DepthPageTransformer());
            // Keeps every page attached, so no page is destroyed while swiping.
            mViewPager.setOffscreenPageLimit(imageCount - 1);
            mViewPager.setCurrentItem(currentIndex);
            // The title is one-based: index 0 of 5 images shows "1/5".
            setTitleText((currentIndex + 1) + "/" + imageCount);
        }
    }

    @Override
    protected void initData() {
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                setTitleText((position + 1) + "/" + imageCount);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * 内部类
     */
    private static class PhotoPagerAdapter extends PagerAdapter {
        private List<PhotoView> photos;

        public PhotoPagerAdapter(List<PhotoView> photos) {
            this.photos = photos;
        }

        @Override
        public int getCount() {
            return photos == null ? 0 : photos.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page object is its PhotoView, as returned from instantiateItem.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Views are built once up front and reused; destroyItem only detaches them, so the
            // same view is added again on return.
            PhotoView photo = photos.get(position);
            container.addView(photo, photo.getLayoutParams());
            return photo;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
