/*
 * Collects a consumer's review of a company: three star ratings, an overall rating derived from
 * them, and text content limited to 200 characters. The company id comes from the launch data, and
 * the presenter is attached in onCreate and detached in unregisterBus. Whenever a star rating
 * changes, its label is updated and the overall bar is set to the average of the three. A text
 * watcher updates the character counter and trims input past the limit. Submitting sends the
 * values through EvaluatePresenter, and its success callback saveConsumerEvaluate shows a toast
 * and closes the screen.
 */
package com.lannotec.meikejob_view_person.ui.usercenterpage.evaluate.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.lannotec.meikejob_view_person.R;
import com.lannotec.meikejob_view_person.ui.usercenterpage.evaluate.contact.EvaluateContact;
import com.lannotec.meikejob_view_person.ui.usercenterpage.evaluate.present.EvaluatePresenter;
import com.orhanobut.logger.Logger;
import com.pelvinia.meikejob_common.base.BaseFragment;
import com.pelvinia.meikejob_common.base.NormalStatusBarActivity;
import com.pelvinia.meikejob_common.model.BaseModel;
import com.pelvinia.meikejob_common.util.CommonUtils;
import com.pelvinia.meikejob_common.util.EmptyUtils;

/**
 * 消费者评价
 */

public class PConsumerEvaluateActivity extends NormalStatusBarActivity implements EvaluateContact.View, RatingBar.OnRatingBarChangeListener, TextWatcher {
    /**
     * Read from the launch data and sent with the review so the presenter knows which company is
     * rated.
     */
    private long companyId;
    private Button bt_submit_evaluate;
    private RatingBar rb_job_environment, rb_conform_descrition, rb_salary_efficiency, rb_synthesis;
    private TextView tv_job_environment_score, tv_conform_descrition_score, tv_salary_efficiency_score, tv_synthesis_score, tv_number_change;
    private EditText et_evaluate_content;
    private EvaluatePresenter evaluatePresenter;
    /**
     * CharSequence handed to beforeTextChanged; afterTextChanged reads its length for the counter
     * and the limit check.
     */
    private CharSequence temp;//监听前的文本
    private int editStart;//光标开始位置
    private int editEnd;//光标结束位置
    /**
     * Character limit shown after the slash in the counter and enforced in afterTextChanged.
     */
    private int fontConut = 200;//限制输入字数
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        companyId = getData().getLong("companyId");
        bt_submit_evaluate = (Button) findViewById(R.id.bt_submit_evaluate);
        rb_job_environment = (RatingBar) findViewById(R.id.rb_job_environment);
        rb_conform_descrition = (RatingBar) findViewById(R.id.rb_conform_descrition);
        rb_salary_efficiency = (RatingBar) findViewById(R.id.rb_salary_efficiency);
        tv_number_change = (TextView) findViewById(R.id.tv_number_change);
        tv_job_environment_score = (TextView) findViewById(R.id.tv_job_environment_score);
        tv_conform_descrition_score = (TextView) findViewById(R.id.tv_conform_descrition_score);
        tv_salary_efficiency_score = (TextView) findViewById(R.id.tv_salary_efficiency_score);
        tv_synthesis_score = (TextView) findViewById(R.id.tv_synthesis_score);
        et_evaluate_content = (EditText) findViewById(R.id.et_evaluate_content);
        rb_synthesis = (RatingBar) findViewById(R.id.rb_synthesis);
        // Only the three input bars get the listener; rb_synthesis is never rated directly but set
        // from their average.
        rb_job_environment.setOnRatingBarChangeListener(this);
        rb_conform_descrition.setOnRatingBarChangeListener(this);
        rb_salary_efficiency.setOnRatingBarChangeListener(this);
        et_evaluate_content.addTextChangedListener(this);

        evaluatePresenter = new EvaluatePresenter();
        evaluatePresenter.attachView(this);
        bt_submit_evaluate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Casting drops the fraction, so a rating of 3.5 is sent as 3; the overall rating
                // keeps one place through CommonUtils.getScaleNum.
                int environmentStar = (int) rb_job_environment.getRating();
                int descritionStar = (int) rb_conform_descrition.getRating();
                int efficiencyStar = (int) rb_salary_efficiency.getRating();
                float synthesisStar = CommonUtils.getScaleNum(rb_synthesis.getRating(), 1);
                String content = et_evaluate_content.getText().toString();
                // Empty or whitespace-only text blocks submission with a toast; otherwise the
                // untrimmed text is sent.
                if (EmptyUtils.isEmpty(content.trim())) {
                    showToast("评价内容不能为空");
                } else {
                    evaluatePresenter.postSaveConsumerEvaluate(companyId, environmentStar, descritionStar, efficiencyStar, synthesisStar, content);
                }


            }
        });
    }

    @Override
    protected BaseFragment getFistFragment() {
        return null;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_consumer_evaluate;
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    protected void registerBus() {

    }

    @Override
    protected void unregisterBus() {
        // The presenter is let go here, the counterpart of attachView in onCreate.
        if (evaluatePresenter != null) {
            evaluatePresenter.detachView();
        }
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public void saveConsumerEvaluate(BaseModel baseModel) {
        // Success callback from the presenter: it confirms and closes the screen.
        showToast("提交评论成功！");
        finish();
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        //星级评分改变
        int score = (int) rating;
        if (ratingBar.getId() == rb_job_environment.getId()) {
            tv_job_environment_score.setText(score + "分");
        }
        if (ratingBar.getId() == rb_conform_descrition.getId()) {
            tv_conform_descrition_score.setText(score + "分");
        }
        if (ratingBar.getId() == rb_salary_efficiency.getId()) {
            tv_salary_efficiency_score.setText(score + "分");
        }
        // With ratings 5, 4 and 3 the average is 12 / 3 = 4.0. The label reads the value back from
        // the bar, which RatingBar snaps to its step size.
        float synthesisNum = (rb_job_environment.getRating() + rb_conform_descrition.getRating() + rb_salary_efficiency.getRating()) / 3.0f;
        rb_synthesis.setRating(synthesisNum);
        tv_synthesis_score.setText(rb_synthesis.getRating()+"分");
        Logger.d("星级改变：" + rating + "  布尔" + fromUser+"综合："+synthesisNum);
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        //在文本发生改变之前 分别表示在charsequence 从i 开始的前i1个字符即从i 到i+i1的字符 将被个字符长度为i2的新字符串所代替。

        temp = charSequence;

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        //在文本发生改变的时候，表示在charsequence 从i 开始的i2个字符即从i 到i+i2的字符刚刚取代了以前存在的长度为i1的字符。

    }

    @Override
    public void afterTextChanged(Editable editable) {
        //在文本发生改变之后 此时editable已经改变

        editStart = et_evaluate_content.getSelectionStart();
        editEnd = et_evaluate_content.getSelectionEnd();
        tv_number_change.setText(temp.length() + "/" + fontConut);
        // If a character typed at the end makes 201 characters with the cursor at 201, delete(200,
        // 201) removes it.
        if (temp.length() > fontConut) {
            //超出字数限制时删除最后输入的字符
            editable.delete(editStart - 1, editEnd);
            int tempSelection = editStart;
            // setText runs the text watchers again with the shortened text.
            et_evaluate_content.setText(editable);
            et_evaluate_content.setSelection(tempSelection);
        }
    }
}
