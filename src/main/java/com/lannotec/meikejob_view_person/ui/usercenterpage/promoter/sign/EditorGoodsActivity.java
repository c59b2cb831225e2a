/*
 * Steps through a list of SKU report items one at a time, letting the user fill in each item's
 * fields and handing the whole list back to the caller. The list and starting index come from
 * getData(). initAdapter binds the current item's assemList to rows: type-4 entries become
 * two-option radio rows and the rest become text or number fields, and every edit is written
 * straight into the list's beans. getEditorStatus classifies the current item as fully, not or
 * partly filled. The next button uses it to advance pos and rebuild the adapter, and back uses it
 * to set the item's report status or to ask before discarding partial input.
 */
package com.lannotec.meikejob_view_person.ui.usercenterpage.promoter.sign;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.lannotec.meikejob_view_person.R;
import com.pelvinia.meikejob_common.adapter.CoolCommonRecycleviewAdapter;
import com.pelvinia.meikejob_common.adapter.CoolRecycleViewHolder;
import com.pelvinia.meikejob_common.base.BaseFragment;
import com.pelvinia.meikejob_common.base.NormalStatusBarActivity;
import com.pelvinia.meikejob_common.model.imsv2.GetfindSalesReportSkuModel;
import com.pelvinia.meikejob_common.util.EmptyUtils;
import com.pelvinia.meikejob_common.view.dialog.chid.CommonDialog;
import com.pelvinia.meikejob_common.xrecyclerview.AppRecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class EditorGoodsActivity extends NormalStatusBarActivity implements View.OnClickListener {

    /**
     * Index into list of the item being edited; the next button advances it, and it never moves
     * backwards.
     */
    private int pos;
    /**
     * Items received from the caller and returned in the result intent; the beans are edited in
     * place by the row bindings.
     */
    private ArrayList<GetfindSalesReportSkuModel.DataBean> list;
    /**
     * Set once pos reaches the last index, which turns the next button into a save button.
     */
    private boolean isSave;
    private AppRecyclerView mAppRecyclerview;
    private Button mBtnNext;
    private CoolCommonRecycleviewAdapter<GetfindSalesReportSkuModel.DataBean.AssemListBean> adapter;
    private int psId;
    private String date;
    private int rePortStatus;
    private CommonDialog commonDialog;

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    protected void registerBus() {

    }

    @Override
    protected void unregisterBus() {

    }

    @Override
    protected BaseFragment getFistFragment() {
        return null;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_editor_goods;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the data block, because that block relabels mBtnNext when the first
        // shown item is already the last one.
        initView();
        if (getData() != null) {
            pos = getData().getInt("position");
            list = getData().getParcelableArrayList("dataBean");
            psId = getData().getInt("psId");
            date = getData().getString("date");
            rePortStatus = getData().getInt("rePortStatus");
            if (list != null) {
                // Example: pos 0 in a list of 3 gives the prefix "(1/3)" followed by the item's
                // name.
                setTitleName("(" + (pos + 1) + "/" + list.size() + ")" + list.get(pos).getName(), 34, R.color.white);
                if (pos == (list.size() - 1)) {
                    isSave = true;
                    mBtnNext.setText("保存");
                }
            }
        }
        setBackVisible(true, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Runs last because it reads both list and pos.
        initAdapter();
    }

    @Override
    public void onBackPressed() {
        // The result carries the same list object whose beans were edited, and it is set on every
        // back press, including when the dialog is then shown.
        Intent intent = new Intent();
        intent.putParcelableArrayListExtra("dataBean", list);
        setResult(RESULT_OK, intent);
        // All filled keeps status 2 (and turns 5 into 2), otherwise marks it 1; nothing filled
        // resets it to 0; a partial fill asks the user first.
        if (getEditorStatus() == 0) {
            if (list.get(pos).getReportStatus() == 2 || list.get(pos).getReportStatus() == 5) {
                list.get(pos).setReportStatus(2);
            } else {
                list.get(pos).setReportStatus(1);
            }
            super.onBackPressed();
        } else if (getEditorStatus() == 1) {
            list.get(pos).setReportStatus(0);
            super.onBackPressed();
        } else {
            showDialog();
        }
    }

    /**
     * 获取录入状态
     *
     * @return 0全部已填写，1输入项均未填写，2部分填写
     */
    private int getEditorStatus() {
        // count holds empty values; otherCount holds type-4 items that hold a value, which are
        // normally pre-set on bind.
        int count = 0;
        int otherCount = 0;
        for (int i = 0; i < list.get(pos).getAssemList().size(); i++) {
            if (list.get(pos).getAssemList().get(i).getAssemType() == 4
                    && !EmptyUtils.isEmpty(list.get(pos).getAssemList().get(i).getValue())) {
                otherCount++;
            }
            // Empty type-4 items are counted here but are not subtracted from the total below, so
            // they still count towards "none filled".
            if (EmptyUtils.isEmpty(list.get(pos).getAssemList().get(i).getValue())) {
                count++;
            }
        }
        // Type-4 (option) items with a value are left out of the "none filled" total. Example: 5 items, 1 of
        // type 4, 4 text fields all empty gives count 4 == 5-1, so 1. Two of them filled gives
        // count 2, so 2.
        return count == 0 ? 0 : count == (list.get(pos).getAssemList().size() - otherCount) ? 1 : 2;
    }

    /**
     * Left keeps the user on the page; right resets the item to status 0 and leaves without saving
     * the partial state.
     */
    private void showDialog() {
        commonDialog = new CommonDialog(this)
                .getDialogBuilder()
                .setDialogContent("是否要放弃已填写的内容")
                .setRightColor(R.color.text_six_seven)
                .setButtonModel(CommonDialog.DIALOG_DOUBLE_MODE, new CommonDialog.IDoubleButtonClickListener() {
                    @Override
                    public void clickLeft() {
                        commonDialog.destory();
                    }

                    @Override
                    public void clickRight() {
                        list.get(pos).setReportStatus(0);
                        commonDialog.destory();
                        // Calls the superclass directly because this class's onBackPressed would
                        // find the item still partly filled and show the dialog again.
                        EditorGoodsActivity.super.onBackPressed();
                    }
                })
                .setDoubleButtonText("继续填写", "放弃填写");
        commonDialog.show();
    }

    private void initAdapter() {

        // The rows are the beans from list itself, so values set while binding or typing land in
        // the data that is returned.
        final List<GetfindSalesReportSkuModel.DataBean.AssemListBean> assemList = list.get(pos).getAssemList();
        adapter = new CoolCommonRecycleviewAdapter<GetfindSalesReportSkuModel.DataBean.AssemListBean>(assemList, this, R.layout.item_editor_goods) {
            @Override
            protected void onBindView(final CoolRecycleViewHolder holder, final int position) {
                final GetfindSalesReportSkuModel.DataBean.AssemListBean assemListBean = assemList.get(position);
                //选项
                if (assemListBean.getAssemType() == 4) {
                    holder.setViewVisiable(true, R.id.ll_select);
                    holder.setViewVisiable(false, R.id.ll_et);
                    holder.setText(R.id.tv_select_name, assemList.get(position).getName());
                    // Each option item needs at least two entries in getOptionAssemList, at
                    // indices 0 and 1.
                    holder.setText(R.id.rb_btn1, assemList.get(position).getOptionAssemList().get(0).getOptionName());
                    holder.setText(R.id.rb_btn2, assemList.get(position).getOptionAssemList().get(1).getOptionName());
                    ((RadioGroup) holder.getView(R.id.radio_group)).setOnCheckedChangeListener(null);
                    // A fresh report with no value selects whichever option is flagged as default
                    // and stores it as "1" or "0"; with no default, the value stays null.
                    if (list.get(pos).getReportStatus() == 0 && assemListBean.getValue() == null) {
                        if (assemListBean.getOptionAssemList().get(0).getIsDefault() == 1) {
                            holder.setChecked(true, R.id.rb_btn1);
                            assemListBean.setValue("1");
                        } else if (assemList.get(position).getOptionAssemList().get(1).getIsDefault() == 1) {
                            holder.setChecked(true, R.id.rb_btn2);
                            assemListBean.setValue("0");
                        }
                    } else if (assemListBean.getValue() != null) {
                        // A stored "1"/"0" is already in the form the radio listener uses; any
                        // other stored value matching the first option's optionValue selects
                        // rb_btn1. The value is then rewritten to the "1"/"0" form.
                        String val = assemListBean.getOptionAssemList().get(0).getOptionValue() + "";
                        if ("1".equals(assemListBean.getValue())
                                || (!"0".equals(assemListBean.getValue()) && val.equals(assemListBean.getValue()))) {
                            holder.setChecked(true, R.id.rb_btn1);
                            assemListBean.setValue("1");
                        } else {
                            holder.setChecked(true, R.id.rb_btn2);
                            assemListBean.setValue("0");
                        }
                    }
                    // From here on, a user tap stores "1" for the first option and "0" for the
                    // second.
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
                    EditText etInput;
                    // Number fields reuse et_input, and its original input type is kept in a tag
                    // once so a later bind as a plain field can restore it.
                    if (assemListBean.getAssemType() == 2) {
                        etInput = (EditText) holder.getView(R.id.et_input);
                        holder.setViewVisiable(false, R.id.et_input_text);
                        holder.setViewVisiable(true, R.id.fl_input);
                        if (etInput.getTag(R.id.et_input_text) == null) {
                            etInput.setTag(R.id.et_input_text, etInput.getInputType());
                        }
                        etInput.setInputType(InputType.TYPE_CLASS_NUMBER);
                    } else if (assemListBean.getAssemType() == 3) {
                        etInput = (EditText) holder.getView(R.id.et_input_text);
                        holder.setViewVisiable(false, R.id.fl_input);
                        holder.setViewVisiable(true, R.id.et_input_text);
                        etInput.setInputType(InputType.TYPE_CLASS_TEXT);
                    } else {
                        // Other types also use et_input and restore the input type that type 2 may
                        // have replaced on this recycled view.
                        etInput = (EditText) holder.getView(R.id.et_input);
                        holder.setViewVisiable(false, R.id.et_input_text);
                        holder.setViewVisiable(true, R.id.fl_input);
                        if (etInput.getTag(R.id.et_input_text) != null) {
                            etInput.setInputType((Integer) etInput.getTag(R.id.et_input_text));
                        }
                    }
                    // Only the first row takes focus; the keyboard is requested 100 ms later on
                    // the Timer's thread, and the timer cancels itself after that one run.
                    if (position == 0) {

                        etInput.setFocusable(true);
                        etInput.setFocusableInTouchMode(true);
                        etInput.requestFocus();

                        final Timer timer = new Timer();
                        final EditText finalEtInput = etInput;
                        timer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                InputMethodManager inputManager = (InputMethodManager) finalEtInput.getContext()
                                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                                inputManager.showSoftInput(finalEtInput, 0);
                                timer.cancel();
                            }
                        }, 100);
                    }
                    //最大长度
                    if (assemList.get(position).getMaxLangth() != 0) {
                        etInput.setFilters(new InputFilter[]{
                                new InputFilter.LengthFilter(assemList.get(position).getMaxLangth())
                        });
                    } else {
                        // A max length of 0 means no limit, and the empty array removes any length
                        // filter left by the row this view showed before.
                        etInput.setFilters(new InputFilter[0]);
                    }
                    // The watcher is stored in a tag so a rebind can detach it; otherwise old
                    // watchers would keep writing into other beans, and the setText below would
                    // trigger them.
                    Object oldWatcher = etInput.getTag(R.id.et_input);
                    if (oldWatcher instanceof TextWatcher) {
                        etInput.removeTextChangedListener((TextWatcher) oldWatcher);
                    }
                    // For status 0 the field shows empty with its placeholder; because the watcher
                    // is already detached, this does not clear the bean's value.
                    if (list.get(pos).getReportStatus() != 0) {
                        etInput.setText(assemListBean.getValue());
                        holder.setText(R.id.tv_hint, "");
                    } else {
                        etInput.setText("");
                        holder.setText(R.id.tv_hint, assemListBean.getPlaceholder());
                    }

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
                    etInput.addTextChangedListener(watcher);
                    etInput.setTag(R.id.et_input, watcher);
                    // Puts the cursor after any restored text.
                    etInput.setSelection(etInput.getText().length());
                }
            }
        };
        mAppRecyclerview.setAdapter(adapter);
    }

    private void initView() {
        mAppRecyclerview = (AppRecyclerView) findViewById(R.id.app_recyclerview);
        mAppRecyclerview.setPullRefreshEnabled(false);
        mAppRecyclerview.setLoadingMoreEnabled(false);
        mBtnNext = (Button) findViewById(R.id.btn_next);
        mBtnNext.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_next) {
            // On the last item, only a full fill is accepted; it leaves through onBackPressed,
            // which marks the status and returns the list.
            if (isSave) {
                if (getEditorStatus() == 0) {
                    onBackPressed();
                } else {
                    showToast("保存失败，您还未填写完成！");
                }
            } else {
                // If the item is not fully filled, the click has no effect.
                if (getEditorStatus() == 0) {
                    if (list.get(pos).getReportStatus() == 2 || list.get(pos).getReportStatus() == 5) {
                        list.get(pos).setReportStatus(2);
                    } else {
                        list.get(pos).setReportStatus(1);
                    }
                    // Example with 3 items: pos goes from 1 to 2, which equals size - 1, so the
                    // button becomes "保存".
                    pos++;
                    if (pos == (list.size() - 1)) {
                        mBtnNext.setText("保存");
                        isSave = true;
                    }
                    setTitleName("(" + (pos + 1) + "/" + list.size() + ")" + list.get(pos).getName(), 34, R.color.white);
                    // Rebinds the list to the new item's fields; the old adapter is replaced.
                    initAdapter();
                }
            }
        }
    }
}
