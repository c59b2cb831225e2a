/*
 * Edits the self-introduction text that PJobApplyActivity submits. The field is prefilled from
 * AppSPUtils. On save, an empty entry is rejected with a toast. Otherwise the text is stored in
 * AppSPUtils and also returned in the result intent under "selfcontent" with result code 4. The
 * caller reads the stored copy in its onResume.
 */
package com.lannotec.meikejob_view_person.ui.homepage.homepage.jobapply;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.lannotec.meikejob_view_person.R;
import com.pelvinia.meikejob_common.base.ActivityManager;
import com.pelvinia.meikejob_common.base.BaseFragment;
import com.pelvinia.meikejob_common.base.NormalStatusBarActivity;
import com.pelvinia.meikejob_common.util.AppSPUtils;
import com.pelvinia.meikejob_common.util.EdtUtil;
import com.pelvinia.meikejob_common.util.EmptyUtils;
import com.pelvinia.meikejob_common.util.ToastUtils;

public class SelfIntroducationActivity extends NormalStatusBarActivity implements View.OnClickListener {

    private EditText mEdtSelfIntroducatiom;

    private Button mBtSave;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_self_introducation;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initBase();
        initView();
        initData();
        initClick();
    }

    private void initView() {
        mEdtSelfIntroducatiom = (EditText) findViewById(R.id.edt_self_introducatiom);
        mBtSave = (Button) findViewById(R.id.bt_save);
        // Prefill runs only when a stored text exists, so the field keeps its layout default
        // otherwise.
        if (!EmptyUtils.isEmpty(AppSPUtils.getSelf())) {
            mEdtSelfIntroducatiom.setText(AppSPUtils.getSelf());
        }
    }

    private void initClick() {
        mBtSave.setOnClickListener(this);
    }

    private void initBase() {
        setTitleName("自我介绍");
        setTitleContentVisible(true);
        setBackVisible(true, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityManager.getInstance().finishActivity();
            }
        });
    }

    private void initData() {

    }

    @Override
    protected BaseFragment getFistFragment() {
        return null;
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

    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.bt_save) {
                String content = EdtUtil.getEdtText(mEdtSelfIntroducatiom);
                // Both null and the empty string count as not filled; nothing is stored and the
                // screen stays open.
                if(content == null || content.equals("")) {
                    ToastUtils.showShortToast(context , "您还未填写自我介绍！");
                } else {
                    // The text is saved before finish(), so the caller's onResume already sees it
                    // when this screen closes.
                    AppSPUtils.saveSelf(content);
                    Intent intent = new Intent();
                    intent.putExtra("selfcontent",content);
                    // Result code 4 is the same number PJobApplyActivity uses as its request code
                    // for this screen.
                    setResult(4 , intent);
                    finish();
                }
        }
    }
}
