/*
 * Shows a promoter's goods report for one promotion id and date, lets the user edit items and
 * submits the list. GoodPresenter loads the items into setGoodsInfo, which keeps the returned
 * model as the baseline and feeds the shared list to the adapter. Tapping an item opens
 * EditorGoodsActivity with the whole list, and onActivityResult merges the edited list back and
 * updates the submit button. The dialog posts the list through the presenter, and postSkuSuccess
 * reloads. The presenter from registerBus must exist before the network callback in initView runs.
 */
package com.lannotec.meikejob_view_person.ui.usercenterpage.promoter.sign.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.lannotec.meikejob_view_person.R;
import com.lannotec.meikejob_view_person.ui.usercenterpage.promoter.contact.GoodContact;
import com.lannotec.meikejob_view_person.ui.usercenterpage.promoter.presenter.GoodPresenter;
import com.lannotec.meikejob_view_person.ui.usercenterpage.promoter.sign.EditorGoodsActivity;
import com.lannotec.meikejob_view_person.ui.usercenterpage.promoter.sign.EnteringGoodsActivity;
import com.pelvinia.meikejob_common.adapter.CoolCommonRecycleviewAdapter;
import com.pelvinia.meikejob_common.adapter.CoolRecycleViewHolder;
import com.pelvinia.meikejob_common.base.BaseFragment;
import com.pelvinia.meikejob_common.base.INetPage;
import com.pelvinia.meikejob_common.model.imsv2.GetfindSalesReportSkuModel;
import com.pelvinia.meikejob_common.view.dialog.chid.CommonDialog;
import com.pelvinia.meikejob_common.xrecyclerview.AppRecyclerView;

import java.util.ArrayList;

/**
 * 商品签到列表Fragment
 */

public class GoodsFragment extends BaseFragment implements GoodContact.View {

    /**
     * Set true only when, with the first loaded item at status 2, an edited item differs from the
     * baseline. Cleared by a successful submit and whenever the first loaded item isn't at status
     * 2.
     */
    private boolean isChange = false;

    /**
     * Rows are drawn from the list field, so every reassignment of list is followed by replaceAll.
     */
    private CoolCommonRecycleviewAdapter<GetfindSalesReportSkuModel.DataBean> adapter;

    private GoodPresenter presenter;
    /**
     * Replaced by server data and by each edit result; onBindView, the click handler and the
     * submit dialog read the field at call time.
     */
    private ArrayList<GetfindSalesReportSkuModel.DataBean> list;//商品列表


    private AppRecyclerView mAppRecyclerview;
    private Button mBtnProgress;

    /**
     * Set only on a successful network check; the cast requires hosting by EnteringGoodsActivity.
     */
    private EnteringGoodsActivity enteringGoodsActivity;

    private CommonDialog commitDialog;
    /**
     * Last model from setGoodsInfo, possibly null. It is the baseline that edits are compared
     * with, and the object whose data is replaced by list on submit.
     */
    private GetfindSalesReportSkuModel getfindSalesReportSkuModel;

    /**
     * 初始化Fragment，传递参数
     *
     * @param psId ，rePortStatus
     */
    public static GoodsFragment newInstance(int psId, String date, int rePortStatus) {
        Bundle args = new Bundle();
        args.putInt("psId", psId);
        args.putString("date", date);
        args.putInt("rePortStatus", rePortStatus);
        GoodsFragment fragment = new GoodsFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_promoter_goods;
    }

    @Override
    protected void initView(final View view, Bundle savedInstanceState) {
        // If the network check fails, no view, dialog or adapter is created and nothing is loaded.
        checkNetWork(new INetPage() {
            @Override
            public void netConnectSuccess() {
                enteringGoodsActivity = (EnteringGoodsActivity) getActivity();
                initWidgetView(view);
                initDialog();
                initAdapter();
                // The result arrives at setGoodsInfo through the presenter.
                presenter.getfindSalesReportSku(getArguments().getString("date"), getArguments().getInt("psId"));
            }

            @Override
            public void netConnectFail() {

            }
        });
    }


    private void initAdapter() {
        // The whole list comes from one request, so pull refresh and paging are off.
        mAppRecyclerview.fastSetEmptyView("还没有要记录的商品呢", R.mipmap.empty_no_sign, 60);
        mAppRecyclerview.setPullRefreshEnabled(false);
        mAppRecyclerview.setLoadingMoreEnabled(false);
        list = new ArrayList<>();
        adapter = new CoolCommonRecycleviewAdapter<GetfindSalesReportSkuModel.DataBean>(list, getContext(), R.layout.item_goods) {
            @Override
            protected void onBindView(final CoolRecycleViewHolder holder, final int position) {
                // Statuses 1 and 2 are drawn alike as entered, 0 as not entered, and 5 as changed;
                // only onActivityResult assigns 5.
                if (list.get(position).getReportStatus() == 0) {
                    holder.setImageResource(R.id.iv_enter, R.mipmap.icon_entering_out);
                    holder.setText(R.id.tv_enter, "未录入");
                    holder.setTextColor(R.id.tv_enter, R.color.sex_name_star_color);
                } else if (list.get(position).getReportStatus() == 1) {
                    holder.setImageResource(R.id.iv_enter, R.mipmap.icon_entering_in);
                    holder.setText(R.id.tv_enter, "已录入");
                    holder.setTextColor(R.id.tv_enter, R.color.blue_color_light);
                } else if (list.get(position).getReportStatus() == 2) {
                    holder.setImageResource(R.id.iv_enter, R.mipmap.icon_entering_in);
                    holder.setTextColor(R.id.tv_enter, R.color.blue_color_light);
                    holder.setText(R.id.tv_enter, "已录入");
                } else if (list.get(position).getReportStatus() == 5) {
                    holder.setImageResource(R.id.iv_enter, R.mipmap.icon_have_change);
                    holder.setTextColor(R.id.tv_enter, R.color.green_1AB65C);
                    holder.setText(R.id.tv_enter, "已变更");
                }
                holder.setText(R.id.tv_goods_name, list.get(position).getName());
                holder.setText(R.id.tv_goods_count, list.get(position).getType());
                // Sends the full list plus the index so the editor can step through items. Request
                // code 1 is not checked when the result comes back.
                holder.setOnClickListener(R.id.ll_content, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putParcelableArrayList("dataBean", list);
                        bundle.putInt("position", position);
                        bundle.putInt("psId", getArguments().getInt("psId"));//促销编号

                        bundle.putString("date", getArguments().getString("date"));//时间
                        bundle.putInt("rePortStatus", list.get(position).getReportStatus());
                        goToActivityForResult(EditorGoodsActivity.class, bundle, 1);
                    }
                });


            }

        };

        mAppRecyclerview.setAdapter(adapter);
    }

    private void initDialog() {
        // The left button only closes the dialog. The right one writes the current list into the
        // loaded model and posts it.
        commitDialog = new CommonDialog(getContext()).getDialogBuilder().setContentSize(34).setDialogContent("要立刻提报商品吗？").setButtonModel(CommonDialog.DIALOG_DOUBLE_MODE,
                new CommonDialog.IDoubleButtonClickListener() {
                    @Override
                    public void clickLeft() {
                        commitDialog.destory();
                    }

                    @Override
                    public void clickRight() {
                        // Requires setGoodsInfo to have delivered a non-null model first.
                        getfindSalesReportSkuModel.setData(list);
                        presenter.postSubSkuReportByConsumer(getArguments().getString("date"), getArguments().getInt("psId"), getfindSalesReportSkuModel);
                        commitDialog.destory();
                    }
                }).setDoubleButtonText("再看看", "确认提报");
    }

    private void initWidgetView(View view) {
        mAppRecyclerview = (AppRecyclerView) view.findViewById(R.id.app_recyclerview);
        mBtnProgress = (Button) view.findViewById(R.id.btn_progress);
        mBtnProgress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Whether this can fire is governed by the enabled state set in setGoodsInfo and
                // onActivityResult.
                commitDialog.show();
            }
        });
    }

    @Override
    protected void registerBus() {
        presenter = new GoodPresenter();
        presenter.attachView(this);
    }

    @Override
    protected void unregisterBus() {
        // Null when registerBus has not run.
        if (presenter != null) {
            presenter.detachView();
        }
    }

    /**
     * 设置商品接口
     *
     * @param getfindSalesReportSkuModel
     */
    @Override
    public void setGoodsInfo(GetfindSalesReportSkuModel getfindSalesReportSkuModel) {
        // Kept even when null so that getEditStatus reports 0.
        this.getfindSalesReportSkuModel = getfindSalesReportSkuModel;
        if (getfindSalesReportSkuModel == null) {
            adapter.clear();
        } else {
            list = getfindSalesReportSkuModel.getData();
            adapter.replaceAll(list);
            // The first item's status decides the button. For 3 items whose first status is 0, it
            // reads "录入进度 （0/3)" and is disabled; status 2 disables it for resubmission. Any other
            // status leaves the button as it was.
            if (adapter.getmLists() == null || adapter.getmLists().size() == 0) {
                mBtnProgress.setVisibility(View.GONE);
            } else {
                mBtnProgress.setVisibility(View.VISIBLE);
                if (getfindSalesReportSkuModel.getData().get(0).getReportStatus() == 2) {
                    mBtnProgress.setText("变更后再次提报");
                    mBtnProgress.setEnabled(false);
                    mBtnProgress.setBackgroundResource(R.drawable.rec_gray_gradient_ddd_ccc);
                } else if (getfindSalesReportSkuModel.getData().get(0).getReportStatus() == 0) {
                    mBtnProgress.setText("录入进度 （0/" + getfindSalesReportSkuModel.getData().size() + ")");
                    mBtnProgress.setEnabled(false);
                    mBtnProgress.setBackgroundResource(R.drawable.rec_gray_gradient_ddd_ccc);
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // Only RESULT_OK results are handled; the edited list replaces the field.
            list = data.getParcelableArrayListExtra("dataBean");
            // With no baseline there is nothing to compare, so the returned list is just shown.
            if (getfindSalesReportSkuModel == null) {
                if (list != null) {
                    adapter.replaceAll(list);
                }
            } else {
                // A first loaded item at status 2 marks an already submitted report. The button
                // starts disabled and is enabled only by a changed entered item below.
                if (getfindSalesReportSkuModel.getData().get(0).getReportStatus() == 2) {
                    mBtnProgress.setBackgroundResource(R.drawable.rec_gray_gradient_ddd_ccc);
                    mBtnProgress.setEnabled(false);
                    mBtnProgress.setText("变更后再次提报");
                }
                int count = 0;
                // Example: unchanged items only, after an earlier change pass, give isChange false
                // at the first item. With statuses [changed, unchanged], item 0 sets isChange and
                // changedInPass, and item 1 keeps it true.
                boolean changedInPass = false;
                // Items are matched by index and compared through toString, which assumes the
                // editor kept the baseline's order and length.
                for (int i = 0; i < list.size(); i++) {
                    if (getfindSalesReportSkuModel.getData().get(0).getReportStatus() == 2) {
                        if (!list.get(i).toString().equals(getfindSalesReportSkuModel.getData().get(i).toString())) {
                            if (i == list.size() - 1) {
                                Log.d("testaa", list.get(i).toString() + "\n" + getfindSalesReportSkuModel.getData().get(i).toString());
                            }
                            // Only entered items are marked 5; a differing item still at status 0
                            // stays 0.
                            if (list.get(i).getReportStatus() != 0) {
                                list.get(i).setReportStatus(5);
                                isChange = true;
                                changedInPass = true;
                                mBtnProgress.setEnabled(true);
                                mBtnProgress.setText("提报商品");
                                mBtnProgress.setBackgroundResource(R.drawable.rec_blue_gradient_31a_007);
                            }
                        } else {
                            // An unchanged item keeps isChange true only if an earlier item in
                            // this same pass set changedInPass.
                            isChange = isChange && changedInPass;
                            // An item matching the baseline goes back to 2, which undoes a 5 from
                            // an earlier edit.
                            list.get(i).setReportStatus(2);
                        }
                    } else {
                        // changedInPass is never set in this branch, so isChange always becomes
                        // false here.
                        isChange = isChange && changedInPass;
                        if (list.get(i).getReportStatus() != 0) {
                            count++;
                        }
                    }
                }
                // Example: 4 items loaded at status 0 and one entered in the editor give count 1,
                // which enables the submit button.
                if (getfindSalesReportSkuModel.getData().get(0).getReportStatus() != 2) {
                    isChange = false;
                    if (count > 0) {
                        mBtnProgress.setEnabled(true);
                        mBtnProgress.setText("提报商品");
                        mBtnProgress.setBackgroundResource(R.drawable.rec_blue_gradient_31a_007);
                    }
                }

                adapter.replaceAll(list);
            }

        }
    }

    /**
     * 未录入，部分录入，全部录入
     *
     * @return 0未录入、1部分录入、2全部录入
     */
    public int getEditStatus() {
        // Scans the adapter's rows, where status 5 counts as neither empty nor entered. Example:
        // [0,1] gives 1, [2,2] gives 2, [5,5] gives 0. The three checks exclude each other, so the
        // missing else is harmless to the result.
        int editStatus = 0;
        if (getfindSalesReportSkuModel == null) {
            editStatus = 0;
        } else if (adapter.getmLists() != null && adapter.getmLists().size() > 0) {
            boolean haveEmpty = false;
            boolean haveNoEmpty = false;
            for (GetfindSalesReportSkuModel.DataBean item : adapter.getmLists()) {
                if (item.getReportStatus() == 0) {
                    haveEmpty = true;
                }else if(item.getReportStatus() == 1 || item.getReportStatus()==2){
                    haveNoEmpty = true;
                }
            }
            if (haveEmpty && !haveNoEmpty) {
                editStatus = 0;
            }if (haveEmpty && haveNoEmpty) {
                editStatus = 1;
            }if (!haveEmpty && haveNoEmpty) {
                editStatus = 2;
            }
        }
        return editStatus;
    }

    @Override
    public void postSkuSuccess() {
        // The reload is queued on the main thread, so returnPage below still sees the old model.
        // Calling it requires a loaded model and an EnteringGoodsActivity host.
        isChange = false;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                presenter.getfindSalesReportSku(getArguments().getString("date"), getArguments().getInt("psId"));

            }
        });
        if (getfindSalesReportSkuModel.getData().size() > 0) {
            enteringGoodsActivity.returnPage();
        }

    }

    public boolean isChange() {
        return isChange;
    }
    /**
     * Because && binds tighter than ||, this reads as isChange, or partly entered, or (fully
     * entered, non-empty, and the first loaded item not at status 2). Example: all items at 1
     * after a fresh load gives true.
     */
    public boolean isAlertSave(){
        return isChange||getEditStatus()==1||getEditStatus()==2&&getfindSalesReportSkuModel.getData().size()>0&&getfindSalesReportSkuModel.getData().get(0).getReportStatus()!=2;
    }
}
