/*
 * Lets the user write and submit a complaint about a job, capped at 200 characters with a live
 * counter. onCreate reads jobId and an optional reportType from the passed data, uses the type as
 * the screen title, registers this activity as the text watcher, and creates and attaches a
 * ReportPresenter. The submit button shows a toast when the trimmed text is empty by EmptyUtils,
 * and otherwise passes jobId, type and the untrimmed text to postsaveReport. Results return
 * through submitReport or fail, each showing a toast.
 */
package com.lannotec.meikejob_view_person.ui.homepage.homepage.jobreport;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lannotec.meikejob_view_person.R;
import com.lannotec.meikejob_view_person.ui.homepage.homepage.jobreport.impl.ReportContact;
import com.lannotec.meikejob_view_person.ui.homepage.homepage.jobreport.impl.ReportPresenter;
import com.pelvinia.meikejob_common.base.BaseFragment;
import com.pelvinia.meikejob_common.base.NormalStatusBarActivity;
import com.pelvinia.meikejob_common.model.BaseModel;
import com.pelvinia.meikejob_common.util.EmptyUtils;

/**
 * 类 名：投诉职位界面
 * 摘 要：
 * 备 注：
 */
public class PJobReportActivity extends NormalStatusBarActivity implements ReportContact.View, TextWatcher {

    private Button bt_submit_report;
    private EditText et_report_content;
    private long jobId;
    private ReportPresenter reportPresenter;
    private String reportType;

    /**
     * Snapshot taken in beforeTextChanged; afterTextChanged uses its length for the counter and
     * the limit check.
     */
    private CharSequence temp;// 监听前的文本
    private int editStart;// 光标开始位置
    private int editEnd;// 光标结束位置
    /**
     * Character limit enforced in afterTextChanged and shown as the counter's denominator.
     */
    private int fontConut = 200;// 最大输入字数
    private TextView tv_number_change;

    @Override
    protected BaseFragment getFistFragment() {
        return null;
    }

    @Override
    protected void registerBus() {

    }

    @Override
    protected void unregisterBus() {
        // The presenter is created only in onCreate, so it may still be null here.
        if (reportPresenter != null)
            reportPresenter.detachView();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_job_report;
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //获取被投诉对象的id。
        jobId = getData().getLong("jobId");
        // Falls back to the job-complaint label when the caller passes no type; the value is both
        // the title and the submitted type.
        reportType = getData().getString("reportType", "职位投诉");
        setTitleName(reportType, 28, R.color.white);
        bt_submit_report = (Button) findViewById(R.id.bt_submit_report);
        et_report_content = (EditText) findViewById(R.id.et_report_content);
        tv_number_change = (TextView) findViewById(R.id.tv_number_change);
        //设置et监听
        et_report_content.addTextChangedListener(this);
        reportPresenter = new ReportPresenter();
        reportPresenter.attachView(this);
        bt_submit_report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (EmptyUtils.isEmpty(et_report_content.getText().toString().trim())) {
                    showToast("请填写您要投诉的内容。");
                } else {
                    // Only the emptiness check trims; the text is sent as typed.
                    reportPresenter.postsaveReport(jobId, reportType, et_report_content.getText().toString());
                }
            }
        });
    }

    @Override
    public void submitReport(BaseModel baseModel) {
        showToast("投诉职位成功，我们将尽快处理！");
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public void fail(String msg) {
        showToast(msg);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
        temp = s;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        /** 得到光标开始和结束位置 ,超过最大数后记录刚超出的数字索引进行控制 */
        editStart = et_report_content.getSelectionStart();
        editEnd = et_report_content.getSelectionEnd();
        // The counter shows the snapshot length against the limit, e.g. "57/200".
        tv_number_change.setText(String.valueOf(temp.length()) + "/" + String.valueOf(fontConut));
        // Over the limit, the range from one before the cursor start to the cursor end is deleted,
        // then the text is reset and the cursor placed at editStart. E.g. typing a 201st character
        // at the end deletes range 200 to 201, leaving 200 characters.
        if (temp.length() > fontConut) {
            s.delete(editStart - 1, editEnd);
            int tempSelection = editStart;
            et_report_content.setText(s);
            et_report_content.setSelection(tempSelection);
        }
    }
}
