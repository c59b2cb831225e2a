/*
 * Gives chained setters over one item view of NestFullListView. Each setter resolves its target
 * through getView, which looks an id up under the item view once and then serves it from a
 * SparseArray cache. Loading images by URL is handed to AppImageLoad together with the holder's
 * context.
 */
package com.pelvinia.meikejob_common.view.nestlist;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvinia.meikejob_common.util.glide.AppImageLoad;
import com.pelvinia.meikejob_common.util.glide.CacheType;

/**
 * NestFullListView 一项的 ViewHolder：按 id 缓存子控件，提供常用的设置方法。
 */
public class NestFullViewHolder {

    private final Context context;
    private final View itemView;
    /**
     * Cache from view id to the view found under itemView, filled lazily by getView.
     */
    private final SparseArray<View> views = new SparseArray<>();

    public NestFullViewHolder(Context context, View itemView) {
        this.context = context;
        this.itemView = itemView;
    }

    /**
     * The cast is unchecked, so a wrong type argument fails with ClassCastException at the
     * caller's assignment, not here.
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    public NestFullViewHolder setText(int viewId, String text) {
        TextView tv = getView(viewId);
        tv.setText(text);
        return this;
    }

    public NestFullViewHolder setTextColor(int viewId, int color) {
        TextView tv = getView(viewId);
        tv.setTextColor(color);
        return this;
    }

    public NestFullViewHolder setImageResource(int viewId, int resId) {
        ImageView iv = getView(viewId);
        iv.setImageResource(resId);
        return this;
    }

    /**
     * defaultImage is set on the shared loader instance before the load call, then the URL is
     * loaded into the ImageView with CacheType.ALL.
     */
    public NestFullViewHolder setImageByUrl(int viewId, int defaultImage, String url) {
        AppImageLoad.getInstance().setUnLoadSuccessImage(defaultImage).loadImageByDefault(context, url, (ImageView) getView(viewId), CacheType.ALL);
        return this;
    }

    public NestFullViewHolder setCircleImgByUrl(int viewId, String url, CacheType cacheType) {
        AppImageLoad.getInstance().asUserHead().loadImageByCircle(context, url, (ImageView) getView(viewId), cacheType);
        return this;
    }

    /**
     * false maps to GONE, not INVISIBLE, so a hidden view takes no space; the int overload can
     * pass INVISIBLE.
     */
    public NestFullViewHolder setVisible(int viewId, boolean visible) {
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public NestFullViewHolder setVisible(int viewId, int visibility) {
        getView(viewId).setVisibility(visibility);
        return this;
    }

    public NestFullViewHolder setOnClickListener(int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
        return this;
    }
}
