/*
 * Recycler view holder with chainable helpers for binding a row. Every helper finds its widget
 * through getView, which looks each id up in the item view once and then reuses it from a sparse
 * array. The helpers set text, colours, images, visibility, nested adapters or listeners, and each
 * returns the holder so calls can be chained. Image helpers hand URLs to the shared AppImageLoad
 * loader with a chosen preset and caching type.
 */
package com.pelvinia.meikejob_common.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.IdRes;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.pelvinia.meikejob_common.util.CommonUtils;
import com.pelvinia.meikejob_common.util.glide.AppImageLoad;
import com.pelvinia.meikejob_common.util.glide.CacheType;
import com.zhy.autolayout.utils.AutoUtils;

public class CoolRecycleViewHolder extends RecyclerView.ViewHolder {

    protected View                mConvertView;
    //选一个
    public    ImageView           ivSelect;
    /**
     * Cache of widgets by view id, filled lazily by getView.
     */
    protected final SparseArray<View>   mViews;

    public CoolRecycleViewHolder(View itemView) {
        super(itemView);
        // Applies AutoUtils scaling to the item view before any widget is looked up.
        AutoUtils.auto(itemView);
        mViews = new SparseArray<>();
        mConvertView = itemView;
    }

    public CoolRecycleViewHolder(View itemView,int selectResId) {
        super(itemView);
        AutoUtils.auto(itemView);
        mViews = new SparseArray<>();
        mConvertView = itemView;
        // Looks up the select image once here; single-select adapters toggle its visibility during
        // binding.
        ivSelect= (ImageView) mConvertView.findViewById(selectResId);
    }

    /**
     * 通过viewId获取控件
     *
     * @param viewId id
     * @param <T>    view
     * @return view
     */
    public <T extends View> T getView(@IdRes int viewId) {
        View view = mViews.get(viewId);
        // A null entry means not yet found. An id absent from the layout stores null and is
        // searched again on each call.
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        // Unchecked cast: the type the caller expects must match the widget, or a
        // ClassCastException follows at the call site.
        return (T) view;
    }

    public View getmConvertView() {
        return mConvertView;
    }

    /**
     * 给TextView和Button设置文本
     *
     * @param viewId id
     * @param text   text
     * @return type
     */
    public CoolRecycleViewHolder setText(int viewId, String text) {
        TextView view = getView(viewId);
        view.setText(CommonUtils.getNoEmptyStr(text));
        return this;
    }

    public CoolRecycleViewHolder setTextColor(int viewId, int resoure) {
        TextView view = getView(viewId);
        // resoure is a colour resource id resolved through the item view's resources, not a colour
        // value.
        view.setTextColor(mConvertView.getContext().getResources().getColor(resoure));
        return this;
    }

    public CoolRecycleViewHolder setTextColor(int viewId, String colorStr) {
        // A blank string leaves the colour unchanged. Otherwise the string must be a form
        // Color.parseColor accepts, such as "#FF0000", or it throws IllegalArgumentException.
        if (!colorStr.trim().isEmpty()) {
            TextView view = getView(viewId);
            view.setTextColor(Color.parseColor(colorStr));
        }
        return this;
    }

    public CoolRecycleViewHolder setViewBackground(int viewId, int resoure) {
        // Any failure, such as a missing view or a bad resource id, is swallowed and the holder is
        // still returned.
        try {
            View view = getView(viewId);
            view.setBackgroundResource(resoure);
        } catch (Exception e) {
        }
        return this;
    }

    public CoolRecycleViewHolder setViewBackground(int viewId, Drawable drawable) {
        // Failures here are swallowed the same way.
        try {
            View view = getView(viewId);
            view.setBackground(drawable);
        } catch (Exception e) {
        }
        return this;
    }

    /**
     * 通过viewId为Image控件填充图片资源
     * @param viewId viewId
     * @param drawableId 图片资源id
     * @return
     */
    public CoolRecycleViewHolder setImageResource(int viewId, int drawableId) {
        ImageView view = getView(viewId);
        view.setImageResource(drawableId);
        return this;
    }
    /**
     * 通过viewId为Image控件填充图片
     * @param viewId viewId
     * @param bm 图片
     * @return
     */
    public CoolRecycleViewHolder setImageBitmap(int viewId, Bitmap bm) {
        ImageView view = getView(viewId);
        view.setImageBitmap(bm);
        return this;
    }

    /**
     * 通过viewId为Image控件填充图片
     *
     * @param context   上下文
     * @param viewId    控件id
     * @param url       图片地址
     * @return
     */
    public CoolRecycleViewHolder setImageByUrl(Context context, int viewId, String url) {
        // instanceof is false for a missing view, so an absent or non-image widget is skipped
        // without loading.
        if (getView(viewId) instanceof ImageView) {
            AppImageLoad.getInstance().asJobType()
                    .loadImageByDefault(context,url,(ImageView) getView(viewId), CacheType.ALL);
        }
        return this;
    }
    /**
     * 通过viewId为Image控件填充图片
     *
     * @param context   上下文
     * @param viewId    控件id
     * @param url       图片地址
     * @return
     */
    public CoolRecycleViewHolder setImageByUrl(Context context, int viewId, String url,CacheType cacheType) {
        // Same as above, but with a caller-chosen cache type instead of CacheType.ALL.
        if (getView(viewId) instanceof ImageView) {
            AppImageLoad.getInstance().asJobType()
                    .loadImageByDefault(context,url,(ImageView) getView(viewId), cacheType);
        }
        return this;
    }

    /**
     * 通过viewId为Image控件填充图片
     *
     * @param context   上下文
     * @param viewId    控件id
     * @param url       图片地址
     * @return
     */
    public CoolRecycleViewHolder setImageByUrl(Context context, int viewId,int defaultImage, String url) {
        if (getView(viewId) instanceof ImageView) {
            // Uses setUnLoadSuccessImage with the given drawable in place of the asJobType preset.
            AppImageLoad.getInstance().setUnLoadSuccessImage(defaultImage)
                    .loadImageByDefault(context,url,(ImageView) getView(viewId), CacheType.ALL);
        }
        return this;
    }

    /**
     * 圆形图片显示
     *
     * @param context 上下文
     * @param viewId  viewId
     * @param url
     * @param model
     * @return
     */
    public CoolRecycleViewHolder setCircleImgByUrl(Context context, int viewId, String url, CacheType model) {

        if (getView(viewId) instanceof ImageView) {
            // Uses the asUserHead preset and a circular load.
            AppImageLoad.getInstance().asUserHead().loadImageByCircle(context,url,(ImageView) getView(viewId), model);

        }
        return this;
    }

    /**
     * 圆角图片显示
     *
     * @param context 上下文
     * @param viewId
     * @param url
     * @param model
     * @param scaleType
     * @return
     */
    public CoolRecycleViewHolder setRoundCornerImgByUrl(Context context, int viewId, int roundDpSize, String url, CacheType model, ImageView.ScaleType scaleType) {

        if (getView(viewId) instanceof ImageView) {
            // roundDpSize and scaleType are passed straight to the loader's real-size round-corner
            // load.
            AppImageLoad.getInstance().asJobType().loadRealSizeImageByRoundCorner(context,url,(ImageView) getView(viewId),roundDpSize,model,scaleType);
        }
        return this;
    }
    /**
     * 圆角图片显示
     *
     * @param context 上下文
     * @param viewId
     * @param url
     * @param model
     * @param scaleType
     * @return
     */
    public CoolRecycleViewHolder setRoundCornerImgByUrl(Context context, int viewId,int defaultImage, int roundDpSize, String url, CacheType model, ImageView.ScaleType scaleType) {

        if (getView(viewId) instanceof ImageView) {
            // The given drawable is set as both the error image and the default image before
            // loading.
            AppImageLoad.getInstance().asJobType().
                    setErrorImage(defaultImage)
                    .setDefaultImage(defaultImage)
                    .loadRealSizeImageByRoundCorner(context,
                            url,
                            (ImageView) getView(viewId),
                            roundDpSize,
                            model,
                            scaleType);
        }
        return this;
    }

    /**
     * 通过viewId隐藏或显示View
     *
     * @param isvisiable   是否显示
     * @param viewId       控件id
     * @return
     */
    public CoolRecycleViewHolder setViewVisiable(boolean isvisiable, int... viewId) {
        for (int v : viewId) {
            // false gives GONE, not INVISIBLE, so hidden views take no layout space.
            getView(v).setVisibility(isvisiable ? View.VISIBLE : View.GONE);
        }
        return this;
    }

    /**
     * 通过viewId隐藏或显示View
     *
     * @param viewId       控件id
     * @return
     */
    public CoolRecycleViewHolder setViewVisiable(int visableModel, int... viewId) {
        for (int v : viewId) {
            // Takes View.VISIBLE, INVISIBLE or GONE and applies it unchanged to every id.
            getView(v).setVisibility(visableModel);
        }
        return this;
    }

    public CoolRecycleViewHolder setAdapter(int recyclerViewId, CoolCommonRecycleviewAdapter coolCommonRecycleviewAdapter) {
       // Defaults to a vertical, non-reversed LinearLayoutManager built from the item view's
       // context.
       return setAdapter(recyclerViewId,coolCommonRecycleviewAdapter,new LinearLayoutManager(mConvertView.getContext(), LinearLayoutManager.VERTICAL, false));
    }

    public CoolRecycleViewHolder setAdapter(int recyclerViewId, CoolCommonRecycleviewAdapter coolCommonRecycleviewAdapter,RecyclerView.LayoutManager layoutManager) {
        // Does nothing unless the id resolves to a RecyclerView and an adapter is given. The
        // layout manager is set before the adapter.
        if(getView(recyclerViewId)!=null && getView(recyclerViewId) instanceof RecyclerView && coolCommonRecycleviewAdapter!=null) {
            ((RecyclerView) getView(recyclerViewId)).setLayoutManager(layoutManager);
            ((RecyclerView) getView(recyclerViewId)).setAdapter(coolCommonRecycleviewAdapter);
        }
        return this;
    }

    /**
     * 设置是否能够点击
     *

     * @param viewId     控件id
     * @param isEnable   是否能够点击
     * @return
     */
    public CoolRecycleViewHolder setViewEnable(boolean isEnable, int... viewId) {
        for (int v : viewId) {
            // A disabled view also stops its click listener from firing.
            getView(v).setEnabled(isEnable);
        }
        return this;
    }
    /**
     * 设置是否能够点击
     *
     * @param isEnable   是否能够点击
     * @return
     */
    public CoolRecycleViewHolder setViewEnable(boolean isEnable, View... vs) {
        // Takes views directly, bypassing the id cache.
        for (View v : vs) {
            v.setEnabled(isEnable);
        }
        return this;
    }
    /**
     * 设置是否选中
     *
     * @param viewId     控件id
     * @return
     */
    public CoolRecycleViewHolder setChecked(boolean isChecked, int... viewId) {
        for (int v : viewId) {
            // Each id must name a RadioButton, since getView's result is assigned to that type.
            RadioButton radioButton = getView(v);
            radioButton.setChecked(isChecked);
        }
        return this;
    }

    /**
     * 设置是可点击的
     *
     * @param viewId   控件ID
     * @param listener 点击的事件
     */
    public CoolRecycleViewHolder setOnClickListener(int viewId, View.OnClickListener listener) {
        // The listener replaces any earlier one on that view.
        View view = getView(viewId);
        view.setOnClickListener(listener);
        return this;
    }

    /**
     * 选中变化
     *
     * @param viewId   控件ID
     * @param listener 点击的事件
     * @return
     */
    public CoolRecycleViewHolder setOnCheckChangeListener(int viewId, RadioGroup.OnCheckedChangeListener listener) {
        // The id must name a RadioGroup; the listener replaces any earlier one.
        RadioGroup view = getView(viewId);
        view.setOnCheckedChangeListener(listener);
        return this;
    }
}
