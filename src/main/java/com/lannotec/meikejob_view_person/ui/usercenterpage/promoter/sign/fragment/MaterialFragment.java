/*
 * Shows one report's material items as an editable list, lets the user fill them in and submits
 * them once confirmed. After a network check, initView reads psId and date from the arguments,
 * builds the adapter and the confirm dialog, then asks the presenter to load. setData keeps the
 * live bean plus a clone snapshot, fills the list, adds the footer button once and starts the
 * periodic check. That check calls checkCondition and checkResult to enable the button. The button
 * opens the dialog, whose confirm side calls saveMaterialData(2); postSuccess then marks the
 * report as submitted and takes a fresh snapshot.
 */
package com.lannotec.meikejob_view_person.ui.usercenterpage.promoter.sign.fragment;

import android.os.Bundle;
import android.support.annotation.IdRes;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.lannotec.meikejob_view_person.R;
import com.lannotec.meikejob_view_person.ui.usercenterpage.promoter.contact.PromoterSalesReportMaterContact;
import com.lannotec.meikejob_view_person.ui.usercenterpage.promoter.presenter.PromoterSalesReportMaterPresenter;
import com.lannotec.meikejob_view_person.ui.usercenterpage.promoter.sign.EnteringGoodsActivity;
import com.pelvinia.meikejob_common.adapter.CoolCommonRecycleviewAdapter;
import com.pelvinia.meikejob_common.adapter.CoolRecycleViewHolder;
import com.pelvinia.meikejob_common.base.BaseFragment;
import com.pelvinia.meikejob_common.base.INetPage;
import com.pelvinia.meikejob_common.common.regularcheck.RegularCheckContact;
import com.pelvinia.meikejob_common.common.regularcheck.RegularCheckPresenter;
import com.pelvinia.meikejob_common.model.imsv2.GetFindSalesReportMaterModel;
import com.pelvinia.meikejob_common.util.BeanCloneUtil;
import com.pelvinia.meikejob_common.util.EmptyUtils;
import com.pelvinia.meikejob_common.view.dialog.chid.CommonDialog;
import com.pelvinia.meikejob_common.xrecyclerview.AppRecyclerView;

import java.util.ArrayList;

public class MaterialFragment extends BaseFragment implements PromoterSalesReportMaterContact.View, View.OnClickListener, RegularCheckContact.View {


    /**
     * 物料提报 recyclerview
     */
    private AppRecyclerView mAppRecyclerview;
    /**
     * Created in registerBus. It loads the material data and posts the submission.
     */
    private PromoterSalesReportMaterPresenter presenter;
    /**
     * List handed to the adapter; onBindView reads each row from it by position.
     */
    private ArrayList<GetFindSalesReportMaterModel.DataBean.AssemListBean> assemListBeanArrayList;
    /*提交按钮*/
    private Button mBtnProgress;
    private CoolCommonRecycleviewAdapter<GetFindSalesReportMaterModel.DataBean.AssemListBean> adapter;
    /**
     * Stays -1, and date stays null, until the network check succeeds and the arguments are read.
     */
    private int psId = -1;
    private String date = null;
    private EnteringGoodsActivity enteringGoodsActivity;
    /**
     * Ensures the footer button is inflated and attached as the no-more view only on the first
     * setData.
     */
    private boolean isFirst = true;
    private RegularCheckPresenter checkPresenter;
    private View emptyView = null;
    private CommonDialog commitDialog;
    /**
     * Live bean from the server. Row bindings, listeners and watchers write the user's values into
     * its items, and saveMaterialData reads them back from its list.
     */
    private GetFindSalesReportMaterModel.DataBean serverDataBean;
    /**
     * Snapshot compared with serverDataBean by toString() in checkCondition to tell whether
     * anything changed. It is retaken on every load and after a successful post.
     */
    private GetFindSalesReportMaterModel.DataBean cloneData;

    /**
     * Packs the arguments that initView reads back once the network check passes.
     */
    public static MaterialFragment newInstance(int psId, String date, int rePortStatus) {

        Bundle args = new Bundle();
        args.putInt("psId", psId);
        args.putString("date", date);
        args.putInt("rePortStatus", rePortStatus);
        MaterialFragment fragment = new MaterialFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView(final View view, Bundle savedInstanceState) {

        // Everything is set up only on a successful network check; on failure the view fields and
        // the adapter stay null.
        checkNetWork(new INetPage() {
            @Override
            public void netConnectSuccess() {
                enteringGoodsActivity = (EnteringGoodsActivity) getActivity();
                psId = getArguments().getInt("psId");
                mAppRecyclerview = view.findViewById(R.id.app_recyclerview);
                date = getArguments().getString("date");
                // This first footer gives mBtnProgress a value before any data arrives. setData
                // inflates a fresh one that gets the click listener, unless the status is 3.
                emptyView = LayoutInflater.from(getContext()).inflate(R.layout.item_foot_material, null);
                mBtnProgress = emptyView.findViewById(R.id.btn_progress);
                initAdapter();
                initDialog();
                presenter.getFindSalesReportMater();
            }

            @Override
            public void netConnectFail() {

            }
        });


    }

    /**
     * Left button only closes the dialog. Right button builds and posts the submission with status
     * 2, then closes it.
     */
    private void initDialog() {
        commitDialog = new CommonDialog(getContext()).getDialogBuilder()
                .setContentSize(34)
                .setDialogContent("要立刻提报物料吗？")
                .setButtonModel(CommonDialog.DIALOG_DOUBLE_MODE, new CommonDialog.IDoubleButtonClickListener() {
                    @Override
                    public void clickLeft() {
                        commitDialog.destory();
                    }

                    @Override
                    public void clickRight() {
                        saveMaterialData(2);
                        commitDialog.destory();
                    }
                })
                .setDoubleButtonText("再看看", "确认提报");
    }

    private void initAdapter() {
        mAppRecyclerview.fastSetEmptyView("还没有要记录的物料呢", R.mipmap.empty_no_sign, 60);
        mAppRecyclerview.setLoadingMoreEnabled(true);
        mAppRecyclerview.setPullRefreshEnabled(false);
        assemListBeanArrayList = new ArrayList<>();
        adapter = new CoolCommonRecycleviewAdapter<GetFindSalesReportMaterModel.DataBean.AssemListBean>(assemListBeanArrayList, getContext(), R.layout.item_editor_goods) {

            @Override
            protected void onBindView(CoolRecycleViewHolder holder, final int position) {
                final GetFindSalesReportMaterModel.DataBean.AssemListBean assemListBean = assemListBeanArrayList.get(position);


                // Type 4 is a two-choice select. The row reads options 0 and 1, so it needs at
                // least two options.
                if (assemListBean.getAssemType() == 4) {//显示select
                    holder.setViewVisiable(true, R.id.ll_select);
                    holder.setViewVisiable(false, R.id.ll_et);
                    holder.setText(R.id.tv_select_name, assemListBean.getName());
                    holder.setText(R.id.rb_btn1, assemListBean.getOptionAssemList().get(0).getOptionName());
                    holder.setText(R.id.rb_btn2, assemListBean.getOptionAssemList().get(1).getOptionName());

                    ((RadioGroup) holder.getView(R.id.radio_group)).setOnCheckedChangeListener(null);
                    // For an unsubmitted item with no value, the option marked isDefault is
                    // checked and stored: the first as "1", the second as "0". If neither is
                    // marked, the value stays null.
                    if (serverDataBean.getReportStatus() == 0 && assemListBean.getValue() == null) {
                        if (assemListBean.getOptionAssemList().get(0).getIsDefault() == 1) {
                            holder.setChecked(true, R.id.rb_btn1);
                            assemListBean.setValue("1");
                        } else if (assemListBean.getOptionAssemList().get(1).getIsDefault() == 1) {
                            holder.setChecked(true, R.id.rb_btn2);
                            assemListBean.setValue("0");
                        }
                    } else if (assemListBean.getValue() != null) {
                        // A stored "1"/"0" is already in the form the radio listener uses; any
                        // other stored value is compared with the first option's optionValue as a
                        // string and then rewritten to "1" or "0".
                        if ("1".equals(assemListBean.getValue())
                                || (!"0".equals(assemListBean.getValue()) && (assemListBean.getOptionAssemList().get(0).getOptionValue() + "").equals(assemListBean.getValue()))) {
                            holder.setChecked(true, R.id.rb_btn1);
                            assemListBean.setValue("1");

                        } else {
                            holder.setChecked(true, R.id.rb_btn2);
                            assemListBean.setValue("0");

                        }
                    }


                    // Maps the first button to "1" and any other check to "0". These are the
                    // strings saveMaterialData sends unquoted.
                    holder.setOnCheckChangeListener(R.id.radio_group, new RadioGroup.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                            if (checkedId == R.id.rb_btn1) {
                                assemListBean.setValue("1");
                            } else {
                                assemListBean.setValue("0");
                            }
                        }
                    });
                } else {
                    holder.setViewVisiable(false, R.id.ll_select);
                    holder.setViewVisiable(true, R.id.ll_et);
                    holder.setText(R.id.tv_et_name, assemListBean.getName());
                    EditText editText = null;
                    // Type 2 uses the single-line field with numeric input. Type 3 uses the
                    // separate text field and hides the first one's container. Any other type uses
                    // the single-line field with text input.
                    if (assemListBean.getAssemType() == 2) { //number 纯数字
                        editText = (EditText) holder.getView(R.id.et_input);
                        holder.setViewVisiable(true, R.id.fl_input);
                        holder.setViewVisiable(false, R.id.et_input_text);
                        editText.setInputType(InputType.TYPE_CLASS_NUMBER);

                    } else if (assemListBean.getAssemType() == 3) {//text 文本
                        editText = (EditText) holder.getView(R.id.et_input_text);
                        holder.setViewVisiable(true, R.id.et_input_text);
                        holder.setViewVisiable(false, R.id.fl_input);
                        editText.setInputType(InputType.TYPE_CLASS_TEXT);

                    } else {//1 短文本
                        editText = (EditText) holder.getView(R.id.et_input);
                        holder.setViewVisiable(true, R.id.fl_input);
                        holder.setViewVisiable(false, R.id.et_input_text);
                        editText.setInputType(InputType.TYPE_CLASS_TEXT);
                    }
                    // The tag holds the watcher added by an earlier bind. Removing it stops typing
                    // in a reused field from changing another row's bean.
                    if (editText != null && editText.getTag() instanceof TextWatcher) {//复用时先移除旧的监听
                        editText.removeTextChangedListener((TextWatcher) editText.getTag());
                    }
                    // Focuses the first row unless the report is already submitted (status 2).
                    if (position == 0 && serverDataBean.getReportStatus() != 2) {
                        editText.requestFocus();
                    }

                    // A maxLangth of 0 means no limit. The empty filter array clears a length
                    // limit left by an earlier row.
                    if (assemListBean.getMaxLangth() != 0)
                        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(assemListBean.getMaxLangth())});//限制长度
                    else
                        editText.setFilters(new InputFilter[0]);
                    // Unsubmitted reports show the placeholder in tv_hint when there is no value.
                    // Other statuses clear the hint and show the stored value as it is.
                    if (serverDataBean.getReportStatus() == 0) {
                        editText.setText(assemListBean.getValue() == null || assemListBean.getValue().isEmpty() ? "" : assemListBean.getValue());
                        holder.setText(R.id.tv_hint, assemListBean.getValue() == null || assemListBean.getValue().isEmpty() ? assemListBean.getPlaceholder() : "");
                    } else {
                        editText.setText(assemListBean.getValue());
                        holder.setText(R.id.tv_hint, "");
                    }
                    // Added only after setText above, so filling the field during binding doesn't
                    // fire it. It toggles the placeholder and stores every edit in the bean.
                    TextWatcher watcher = new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            if (EmptyUtils.isEmpty(s.toString())) {
                                holder.setText(R.id.tv_hint, assemListBean.getPlaceholder());
                            } else {
                                holder.setText(R.id.tv_hint, "");

                            }
                            assemListBean.setValue(s.toString());

                        }
                    };

                    if (editText != null) {
                        editText.addTextChangedListener(watcher);
                        editText.setTag(watcher);
                        // Puts the cursor after any prefilled text.
                        editText.setSelection(editText.getText().length());//光标移动到最后
                    }

                }
            }
        };
        mAppRecyclerview.setAdapter(adapter);


    }


    /**
     * json数据拼装
     * @param staus 2为提报
     */
    public void saveMaterialData(int staus) {
        // Only status 2 builds and posts anything. Item ids are keys; types 1, 2 and 4 send their
        // value unquoted and type 3 quoted. For example, id 5 type 2 value "12" followed by id 6
        // type 3 value "ab" gives [{5:12},{6:"ab"}]. A comma follows any matched item that isn't
        // last in the list.
        if (staus == 2) {
            StringBuffer sbJson = new StringBuffer();
            sbJson.append("[");
            for (int i = 0; i < serverDataBean.getAssemList().size(); i++) {//取id 和值
                GetFindSalesReportMaterModel.DataBean.AssemListBean item = serverDataBean.getAssemList().get(i);
                if (item.getAssemType() == 4) {
                    sbJson.append("{" + item.getId() + ":" + item.getValue() + "}");//不加双引号
                    if (i != serverDataBean.getAssemList().size() - 1) {
                        sbJson.append(",");
                    }
                }
                if (item.getAssemType() == 1 || item.getAssemType() == 2) {
                    sbJson.append("{" + item.getId() + ":" + item.getValue() + "}");//不加双引号
                    if (i != serverDataBean.getAssemList().size() - 1) {
                        sbJson.append(",");
                    }
                } else if (item.getAssemType() == 3) {
                    sbJson.append("{" + item.getId() + ":\"" + item.getValue() + "\"}");
                    if (i != serverDataBean.getAssemList().size() - 1) {
                        sbJson.append(",");
                    }
                }
            }
            sbJson.append("]");
            Log.e("上传json", sbJson.toString());
            presenter.postSubMatterReportByConsumer(sbJson.toString());
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_promoter_material;
    }

    @Override
    protected void registerBus() {
        // Both presenters are attached to this fragment here and unsubscribed in unregisterBus.
        presenter = new PromoterSalesReportMaterPresenter();
        presenter.attachView(this);

        checkPresenter = new RegularCheckPresenter();
        checkPresenter.attachView(this);

    }

    @Override
    protected void unregisterBus() {
        presenter.unsubcrible();
        checkPresenter.unsubcrible();
    }

    @Override
    public int getPsid() {
        return psId;
    }

    @Override
    public String getDate() {
        return date;
    }

    @Override
    public void postSuccess() {
        // Marks the live bean as submitted and disables the button until an edit is made. It
        // re-snapshots so checkCondition sees no change, then returns the host page when there are
        // items.
        Log.e("上传", "。。。。。。" + serverDataBean.toString());
        serverDataBean.setReportStatus(2);
        mBtnProgress.setEnabled(false);
        mBtnProgress.setText("变更后再次提报");
        cloneData = BeanCloneUtil.cloneTo(serverDataBean);
        if (cloneData.getAssemList().size() > 0)
            enteringGoodsActivity.returnPage();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * 数据请求到的
     *
     * @param data
     */
    @Override
    public void setData(GetFindSalesReportMaterModel.DataBean data) {
        // The clone is taken before any row is bound. For an unsubmitted report, binding select
        // rows later writes default "1"/"0" into the live beans, so their toString can differ from
        // the snapshot.
        cloneData = BeanCloneUtil.cloneTo(data);
        serverDataBean = data;
        // A status of 3 gets no clickable footer and no list fill.
        if (data.getReportStatus() != 3 && isFirst) {
            emptyView = LayoutInflater.from(getContext()).inflate(R.layout.item_foot_material, null);
            mBtnProgress = emptyView.findViewById(R.id.btn_progress);
            mBtnProgress.setOnClickListener(this);
        }
        if (data.getReportStatus() == 2) {//已提报
            mBtnProgress.setEnabled(false);
            mBtnProgress.setText("变更后再次提报");
            adapter.replaceAll(data.getAssemList());
        } else if (data.getReportStatus() == 0) {//未提报
            mBtnProgress.setText("提报物料");
            adapter.replaceAll(data.getAssemList());
        }
        if (data.getReportStatus() != 3 && isFirst) {
            mAppRecyclerview.getxRecyclerView().setNoMoreView(emptyView);
            mAppRecyclerview.getxRecyclerView().setNoMore(true);
            isFirst = false;
        }
        // Starts the repeating check that calls checkCondition and passes its result to
        // checkResult.
        checkPresenter.startUpdateByInterval();
    }

    /**
     * Looks only at non-select rows and treats whitespace-only values as empty. For example,
     * values "a" and " " set both flags and give 1. With no bean, no rows or only select rows, the
     * result stays 0.
     */
    public int getEditStatus() {
        int editStatus = 0;//判断edittext状态 0为全为空 1为有空的 2为全有值的
        if (serverDataBean == null) {

        } else {
            if (adapter.getmLists() != null && adapter.getmLists().size() > 0) {
                boolean haveEmpty = false;
                boolean haveNoEmpty = false;
                for (GetFindSalesReportMaterModel.DataBean.AssemListBean item :
                        adapter.getmLists()) {
                    if (item.getAssemType() != 4) {
                        if ( item.getValue() == null || item.getValue().trim().isEmpty()) {
                            haveEmpty = true;
                        }

                        if (item.getValue() != null && !item.getValue().trim().isEmpty()) {
                            haveNoEmpty = true;
                        }
                    }
                }

                if (haveEmpty && !haveNoEmpty) {
                    editStatus = 0;
                }
                if (haveEmpty && haveNoEmpty) {
                    editStatus = 1;
                }
                if (!haveEmpty && haveNoEmpty) {
                    editStatus = 2;
                }
            }
        }
        return editStatus;
    }

    @Override
    public void onClick(View v) {
        int flag = v.getId();
        if (flag == R.id.btn_progress) {
            commitDialog.show();
        }
    }

    /**
     * 提报条件
     *
     * @return
     */
    @Override
    public boolean checkCondition() {
        // True only when every input row has a value and the live bean's toString differs from the
        // snapshot, so unchanged or partly filled forms keep the button disabled.
        if (getEditStatus() == 2) {
            Log.i("tmd", "checkCondition: " + getEditStatus());
            if (serverDataBean.toString().equals(cloneData.toString())) {
                Log.i("tmd", "checkCondition: xiamina" + getEditStatus());
                return false;
            } else {
                Log.i("hhhhh", "" + serverDataBean.toString());
                Log.i("hhhhh", "" + cloneData.toString());
                return true;
            }
        }
        return false;
    }

    @Override
    public void checkResult(boolean isPass) {
        // A submitted report that fails the check keeps the "change before resubmitting" label;
        // otherwise the label reads submit.
        mBtnProgress.setEnabled(isPass);
        if (isPass) {
            mBtnProgress.setText("提交物料");
        } else {
            if (serverDataBean.getReportStatus() == 2) {
                mBtnProgress.setText("变更后再次提报");
            } else {
                mBtnProgress.setText("提交物料");
            }
        }
    }

    /**
     * 判断第一个item的值
     *
     * @return
     */
    public boolean isChange() {
        // Counts as a change only when the snapshot has items, checkCondition passes and the
        // snapshot's first item already had a value.
        if (cloneData == null || cloneData.getAssemList().size() == 0) {
            return false;
        } else {
            return checkCondition() && !EmptyUtils.isEmpty(cloneData.getAssemList().get(0).getValue());
        }


    }

    /**
     * 有值提示保存
     *
     * @return
     */
    public boolean isAlertSave() {
        // Asks for saving when there is a change, a partly filled form, or a fully filled form
        // with items whose snapshot is not yet submitted.
        return isChange() || getEditStatus() == 1 || (getEditStatus() == 2 && cloneData.getAssemList().size() > 0 && cloneData.getReportStatus() != 2);
    }


}
