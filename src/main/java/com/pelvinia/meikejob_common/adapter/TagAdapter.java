/*
 * Feeds a list of tags to an adapter-backed view, showing each item in a text view inflated from a
 * default layout or from the layout and text id given to setCoustomView. Items come in through the
 * onlyAddAll and clearAndAddAll overloads, and each of these notifies the view once it has changed
 * the list. Text size starts at defSize pixels and shrinks with label length unless flow-tag mode
 * is on. Selected state is answered from a position list that callers either pass in or fill with
 * every current index.
 */
package com.pelvinia.meikejob_common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelvinia.meikejob_common.R;
import com.pelvinia.meikejob_common.base.BaseSelectModel;
import com.pelvinia.meikejob_common.util.SizeUtils;
import com.pelvinia.meikejob_common.view.tag.OnInitSelectedPosition;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

public class TagAdapter<T> extends BaseAdapter implements OnInitSelectedPosition {
    private final Context mContext;
    private final List<T> mDataList;
    private List<Integer> defSelelctArry;
    /**
     * Base text size in pixels; getView converts it to sp before applying it.
     */
    private int defSize = 28;
    /**
     * A value of -1 in either id means no custom view was set, so getView falls back to the
     * default tag layout.
     */
    private int layoutId = -1;
    private int textRecId = -1;

    //是否开启流式貼標籤模式,此种模式禁止字体大小自适应
    private boolean isFlowTag = false;



    public TagAdapter(Context context) {
        mContext = context;
        mDataList = new ArrayList<>();
    }

    /**
     * Both ids must be set for the custom layout to be used; returns this so calls can be chained.
     */
    public TagAdapter setCoustomView(int layoutId, int textRecId) {
        this.layoutId = layoutId;
        this.textRecId = textRecId;
        return this;
    }

    public TagAdapter setFlowTag(boolean isFlowTag) {
        this.isFlowTag = isFlowTag;
        return this;
    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public T getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh view is inflated on every call. Only String and BaseSelectModel items get a
        // label; any other type shows an empty string at the default size.
        View view;
        TextView tv;
        if (layoutId == -1 || textRecId == -1) {
            view = LayoutInflater.from(mContext).inflate(R.layout.common_tag_item, null);
            tv = view.findViewById(R.id.tv_tag);
        } else {
            view = LayoutInflater.from(mContext).inflate(layoutId, null);
            tv = view.findViewById(textRecId);
        }
        T item = mDataList.get(position);
        String str = "";
        if (item instanceof String) {
            tv.setText((String) item);
            str = (String) item;
        }
        if (item instanceof BaseSelectModel) {
            str = ((BaseSelectModel) item).getItemName();
        }
        //根据字长减少字体
        if (str.length() > 3) {
            if (!isFlowTag) {
                float scaleNum = 4f;
                tv.setTextSize(SizeUtils.px2sp(mContext, Math.max(defSize - ((str.length() - 3) * scaleNum), scaleNum)));
            } else {
                tv.setTextSize(SizeUtils.px2sp(mContext, defSize));
            }
        } else {
            tv.setTextSize(SizeUtils.px2sp(mContext, defSize));
        }
        // autoTextSize runs after setTextSize, so it acts on the length-based size chosen above.
        AutoUtils.autoTextSize(tv);
        tv.setText(str);

        return view;

    }

    public void setDefSelectPosition(List<Integer> defSelelctPos) {
        defSelelctArry = defSelelctPos;
    }

    /**
     * Call this after the data is loaded. With an empty list it returns early and leaves any
     * earlier selection untouched.
     */
    public void setAllSelectPosition() {
        if (mDataList == null || mDataList.size() == 0) return;
        defSelelctArry = new ArrayList<>();
        for (int i = 0; i < mDataList.size(); i++) {
            defSelelctArry.add(i);
        }
    }

    public void onlyAddAll(List<T> datas) {
        mDataList.addAll(datas);
        notifyDataSetChanged();
    }

    public void onlyAddAll(T... datas) {
        for (T model : datas) {
            mDataList.add(model);
        }
        notifyDataSetChanged();
    }

    /**
     * Adds the temp items before datas. A null datas list adds nothing, not even temp.
     */
    public void onlyAddAll(List<T> datas, T... temp) {
        if (datas == null) return;
        for (T model : temp) {
            mDataList.add(model);
        }
        mDataList.addAll(datas);
        notifyDataSetChanged();
    }

    /**
     * Clears before delegating, so the view gets one change notification for the whole
     * replacement.
     */
    public void clearAndAddAll(List<T> datas) {
        mDataList.clear();
        onlyAddAll(datas);
    }

    public void clearAndAddAll(T... datas) {
        mDataList.clear();
        onlyAddAll(datas);
    }

    @Override
    public boolean isSelectedPosition(int position) {
        if (defSelelctArry == null) {
            return false;
        }
        if (defSelelctArry.size() > 0) {
            for (int po : defSelelctArry) {
                if (position == po) {
                    return true;
                }
            }
        }
        return false;
    }

    public List<T> getmDataList() {
        return mDataList;
    }
}
