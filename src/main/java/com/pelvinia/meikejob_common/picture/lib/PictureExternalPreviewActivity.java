/*
 * Builds its whole layout in code: a black frame holding a ViewPager of image pages and a counter
 * text centered on top. The adapter makes one ImageView per page, tagged with its position, which
 * is how the save step later finds the visible page. The counter is updated by a page listener and
 * once directly after the start position is set.
 */
package com.pelvinia.meikejob_common.picture.lib;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvinia.meikejob_common.util.ToastUtils;
import com.pelvinia.meikejob_common.util.glide.AppImageLoad;
import com.pelvinia.meikejob_common.util.glide.CacheType;

import java.util.ArrayList;

/**
 * 全屏预览一组网络图片：左右滑动切换，顶部显示序号，点击图片关闭。长按把当前图片存进系统相册（先经权限检查）。
 */
public class PictureExternalPreviewActivity extends FragmentActivity {

    /**
     * Intent extra keys; callers in this package must use the same names when starting the
     * activity.
     */
    static final String EXTRA_POSITION = "position";
    static final String EXTRA_URLS = "urls";
    static final String EXTRA_THEME = "theme";

    private ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme must be set before super.onCreate to apply; 0 means keep the default theme.
        int theme = getIntent().getIntExtra(EXTRA_THEME, 0);
        if (theme != 0) {
            setTheme(theme);
        }
        super.onCreate(savedInstanceState);
        final ArrayList<String> urls = getIntent().getStringArrayListExtra(EXTRA_URLS);
        // A missing list becomes an empty one, so the adapter and counter need no null checks.
        final ArrayList<String> images = urls == null ? new ArrayList<String>() : urls;
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        viewPager = new ViewPager(this);
        root.addView(viewPager);
        final TextView title = new TextView(this);
        title.setTextColor(Color.WHITE);
        title.setTextSize(16);
        // 16 dp converted to pixels, e.g. density 2 gives 32 px.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        title.setPadding(0, padding, 0, padding);
        root.addView(title, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        setContentView(root);

        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(PictureExternalPreviewActivity.this);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                // The position, boxed as an Integer, is what needsPermission looks up with
                // findViewWithTag.
                imageView.setTag(position);
                AppImageLoad.getInstance().loadImageByDefault(PictureExternalPreviewActivity.this, images.get(position), imageView, CacheType.ALL);
                imageView.setOnClickListener(v -> finish());
                // Returning true consumes the long press, so the click listener that would finish
                // the activity does not also run.
                imageView.setOnLongClickListener(v -> {
                    PictureExternalPreviewActivityPermissionsDispatcher.needsPermissionWithCheck(PictureExternalPreviewActivity.this);
                    return true;
                });
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // instantiateItem returns the view itself as the page key, so the key can be
                // removed directly and isViewFromObject compares by identity.
                container.removeView((View) object);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                title.setText((position + 1) + "/" + images.size());
            }
        });
        // Clamps the requested start to a valid index: with 5 images a request of 9 gives 4; with
        // none, min gives -1 and max turns it into 0.
        int position = Math.max(0, Math.min(getIntent().getIntExtra(EXTRA_POSITION, 0), images.size() - 1));
        viewPager.setCurrentItem(position);
        // The page listener is not relied on for the start page; with no images the counter stays
        // blank.
        title.setText(images.isEmpty() ? "" : (position + 1) + "/" + images.size());
    }

    /**
     * 权限已有：保存当前显示的图片。
     */
    void needsPermission() {
        // Only pages still attached to the pager can match, and each has a distinct tag, so this
        // finds the visible page or nothing.
        View current = viewPager.findViewWithTag(viewPager.getCurrentItem());
        Drawable drawable = current instanceof ImageView ? ((ImageView) current).getDrawable() : null;
        // A page whose image has not loaded, or whose drawable is not a BitmapDrawable, is not
        // saved.
        if (!(drawable instanceof BitmapDrawable)) {
            ToastUtils.showShortToast(this, "图片还没有加载完成");
            return;
        }
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        // insertImage returns null when the insert fails; the title uses the current time, so
        // repeated saves get different names.
        String uri = MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, "IMG_" + System.currentTimeMillis(), null);
        ToastUtils.showShortToast(this, uri == null ? "保存失败" : "图片已保存到相册");
    }

    void onPermissionDenied() {
        ToastUtils.showShortToast(this, "没有权限，无法保存图片");
    }

    void onNerverAskAgain() {
        ToastUtils.showShortToast(this, "请在设置中打开相应权限后再保存图片");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarded so the dispatcher sees the answer to its permission request.
        PictureExternalPreviewActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }
}
