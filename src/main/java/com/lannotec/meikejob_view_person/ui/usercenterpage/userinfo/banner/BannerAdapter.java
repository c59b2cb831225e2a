/*
 * Pages through a list of image URLs in a ViewPager, inflating one ImageView per page and loading
 * its picture with AppImageLoad. An empty or null list gives no pages and a single URL gives one
 * page. With two or more URLs the count is Integer.MAX_VALUE and positions wrap by modulo, so
 * swiping does not run into an end.
 */
package com.lannotec.meikejob_view_person.ui.usercenterpage.userinfo.banner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lannotec.meikejob_view_person.R;
import com.pelvinia.meikejob_common.util.glide.AppImageLoad;
import com.pelvinia.meikejob_common.util.glide.CacheType;

import java.util.List;

/**************************************
 * 文件名称：     BannerAdapter.java
 * 文件描述：    普通 Banner 适配器
 **************************************/

public class BannerAdapter extends PagerAdapter {
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private List<String> mList;
    /**
     * Applied to each page only when the page is created, so it must be set before pages are
     * instantiated to reach all of them.
     */
    private View.OnClickListener onclick;

    public BannerAdapter(Context context, List<String> list) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        mList = list;
    }

    public void setOnclickListenner(View.OnClickListener onclick) {
        this.onclick = onclick;
    }


    @Override
    public int getCount() {
        // A single image does not loop; several images loop endlessly
        return (mList == null || mList.isEmpty()) ? 0 : mList.size() == 1 ? 1 : Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the ImageView itself as the page key, so comparing by identity
        // matches a page to its view.
        return view == object;
    }


    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView item = (ImageView) mLayoutInflater.inflate(R.layout.item_banner_normal, container, false);
        item.setOnClickListener(onclick);
        // The position wraps onto the list, e.g. with 3 URLs position 7 maps to index 7 % 3 = 1.
        String thumb = mList.get(position % mList.size());
        // The same resource serves as the default and the error image, and the corner radius
        // passed is 0.
        AppImageLoad.getInstance().setDefaultImage(R.mipmap.default_qr_code).setErrorImage(R.mipmap.default_qr_code).loadRealSizeImageByRoundCorner(mContext, thumb, item,
                0, CacheType.ALL, ImageView.ScaleType.CENTER_CROP);

        container.addView(item);
        return item;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the view that instantiateItem added, so that off-screen pages leave the
        // container.
        container.removeView((View) object);
    }

}
