/*
 * Shows a full-width popup holding a RecyclerView of single-text rows backed by
 * BaseCommonListPopModel items. The constructor builds the view and adapter once. Callers then
 * pass rows with setData, refresh them with notifyDataSetChanged, and register an ISingleEvent to
 * hear about row clicks and dismissal. Each row's text colour comes from its model's isSelect
 * flag: R.color.app_color when selected and R.color.text_six_seven otherwise.
 */
package com.lannotec.meikejob_view_person.ui.homepage.homepage.label.popupwindpw;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.lannotec.meikejob_view_person.R;
import com.pelvinia.meikejob_common.adapter.CoolCommonRecycleviewAdapter;
import com.pelvinia.meikejob_common.adapter.CoolRecycleViewHolder;
import com.pelvinia.meikejob_common.adapter.OnItemClickListener;
import com.pelvinia.meikejob_common.view.popuwindow.BasePopupWindow;
import com.pelvinia.meikejob_common.widget.view.MeasureRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * content： 单个文本的列表 popWindow
 */

public class ListPopWindowForSingleText extends BasePopupWindow implements PopupWindow.OnDismissListener {

    private View rootView;
    private MeasureRecyclerView mRecyclerView;

    private CoolCommonRecycleviewAdapter<BaseCommonListPopModel> mlistAdapter;

    private List<BaseCommonListPopModel> baseCommonListPopModels;

    private ISingleEvent iSingleEvent;

    public ListPopWindowForSingleText(Context context) {
        super(context);
        initData();
    }

    private void initData() {

        rootView = LayoutInflater.from(context).inflate(R.layout.popwindow_recycler_view, null);
        setContentView(rootView);
        mRecyclerView = (MeasureRecyclerView) rootView.findViewById(R.id.mrv_list);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        // 设置popWindow的宽高
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置popupWindow背景
        this.setBackgroundDrawable(new BitmapDrawable());
        // 设置popWindow可点击
        this.setFocusable(true);
        // 设置popWindow外部可点击
        this.setOutsideTouchable(true);
        // Dismissal runs onDismiss below, which forwards it to the listener.
        this.setOnDismissListener(this);


        // The adapter is built over this list, and onBindView reads each row's text and selection
        // from it by position.
        baseCommonListPopModels = new ArrayList<>();
        //适配器
        mlistAdapter = new CoolCommonRecycleviewAdapter<BaseCommonListPopModel>(baseCommonListPopModels, context, R.layout.item_single_text) {
            @Override
            protected void onBindView(CoolRecycleViewHolder holder, final int position) {

                holder.setText(R.id.tv_label,baseCommonListPopModels.get(position).getText());
                holder.setTextColor(R.id.tv_label,baseCommonListPopModels.get(position).isSelect() ? R.color.app_color : R.color.text_six_seven);
            }
        };

        mlistAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (iSingleEvent != null){
                    // Passes the row's position and the model taken from the adapter's own list.
                    // Nothing happens when no listener is registered.
                    iSingleEvent.onclick(position,mlistAdapter.getmLists().get(position));
                }
            }


            @Override
            public void onItemLongClick(View v, int position) {

            }
        });


        mRecyclerView.setAdapter(mlistAdapter);
    }


    /**
     * The unchecked cast lets a list of any BaseCommonListPopModel subclass go to the adapter's
     * replaceAll as the base type.
     */
    public <T extends BaseCommonListPopModel>void setData(List<T> listpop) {
        this.mlistAdapter.replaceAll((List<BaseCommonListPopModel>)listpop);
    }

    /**
     * Redraws the rows after callers change models in place, such as toggling isSelect.
     */
    public void notifyDataSetChanged(){
        this.mlistAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDismiss() {
          if (iSingleEvent != null){
              iSingleEvent.dismiss();
          }
    }

    /**
     * content： 一个popWdindow 里的 item 具体 的逻辑接口
     */
    public interface ISingleEvent {

        /**
         * Receives the clicked row's position and its model.
         */
        public void onclick(int position,BaseCommonListPopModel listPopModel);

        public void dismiss();
    }

    public void setiSingleEvent(ISingleEvent iSingleEvent) {
        this.iSingleEvent = iSingleEvent;
    }
}
