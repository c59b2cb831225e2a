/*
 * Hosts two tabs, goods and materials, as fragments in one container, switching between them by
 * hiding the previous fragment and showing or adding the chosen one. Both fragments get psId, date
 * and rePortStatus from getData(), or are reused from the fragment manager by the tags "0" and
 * "1". The back icon and the back key both go through backActivity, which asks the fragments about
 * unsaved changes and shows a discard dialog naming the changed tabs. returnPage moves to the
 * other tab when that tab reports a change.
 */
package com.lannotec.meikejob_view_person.ui.usercenterpage.promoter.sign;

import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lannotec.meikejob_view_person.R;
import com.lannotec.meikejob_view_person.ui.usercenterpage.promoter.sign.fragment.GoodsFragment;
import com.lannotec.meikejob_view_person.ui.usercenterpage.promoter.sign.fragment.MaterialFragment;
import com.pelvinia.meikejob_common.base.ActivityManager;
import com.pelvinia.meikejob_common.base.BaseFragment;
import com.pelvinia.meikejob_common.base.NormalStatusBarActivity;
import com.pelvinia.meikejob_common.view.dialog.chid.CommonDialog;

@Route(group = "person", path = "/activity/enteringgoods")
public class EnteringGoodsActivity extends NormalStatusBarActivity implements RadioGroup.OnCheckedChangeListener {

    private RadioGroup mRadioGroup;

    /**
     * Index 0 holds goods and index 1 holds materials; the index equals both the radio button's
     * tag and the fragment tag.
     */
    private BaseFragment[] mFragmentArray = new BaseFragment[2];
    private GoodsFragment goodsFragment;
    private MaterialFragment materialFragment;
    private FragmentTransaction ft;
    /**
     * The fragment currently shown, which is hidden on the next switch.
     */
    private BaseFragment last;
    private RadioButton rb_materials;
    private RadioButton rb_goods;
    private ImageView mIvBack;
    private CommonDialog saveDialog;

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
        return R.layout.activity_entering_goods;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleContentVisible(false);

        if (getData() != null) {
            // Fragments that the manager already holds under these tags are reused, so they are
            // not added a second time.
            goodsFragment = (GoodsFragment) getSupportFragmentManager().findFragmentByTag("0");
            materialFragment = (MaterialFragment) getSupportFragmentManager().findFragmentByTag("1");
            if (goodsFragment == null) {
                goodsFragment = GoodsFragment.newInstance(getData().getInt("psId"), getData().getString("date"), getData().getInt("rePortStatus"));
            }
            if (materialFragment == null) {
                materialFragment = MaterialFragment.newInstance(getData().getInt("psId"), getData().getString("date"), getData().getInt("rePortStatus"));
            }
            mFragmentArray[0] = goodsFragment;
            mFragmentArray[1] = materialFragment;
        }
        // initView reads mFragmentArray[0], so the array must be filled first.
        initView();
        initDialog();
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backActivity();
            }
        });
    }

    private void initDialog() {
        saveDialog = new CommonDialog(getContext())
                .getDialogBuilder()
                .setContentSize(34)
                .setContentColor(R.color.text_six_three)
                .setButtonModel(CommonDialog.DIALOG_DOUBLE_MODE, new CommonDialog.IDoubleButtonClickListener() {
                    @Override
                    public void clickLeft() {
                        // The left button ("放弃填写") discards the changes by finishing the activity;
                        // the right one only closes the dialog.
                        saveDialog.destory();
                        ActivityManager.getInstance().finishActivity(EnteringGoodsActivity.this);
                    }

                    @Override
                    public void clickRight() {
                        saveDialog.destory();
                    }
                })
                .setDoubleButtonText("放弃填写", "继续填写");
    }

    private void initView() {
        mIvBack = (ImageView) findViewById(R.id.iv_back);
        mRadioGroup = (RadioGroup) findViewById(R.id.radio_group);
        rb_materials = (RadioButton) findViewById(R.id.rb_materials);
        rb_goods = (RadioButton) findViewById(R.id.rb_goods);
        ft = getSupportFragmentManager().beginTransaction();
        if (!mFragmentArray[0].isAdded()) {
            ft.add(R.id.fr_content, mFragmentArray[0], "0");
        }
        ft.commitAllowingStateLoss();
        last = mFragmentArray[0];
        // The initial check happens before the listener is set, so it does not run
        // onCheckedChanged; the goods fragment is already added above.
        mRadioGroup.check(R.id.rb_goods);
        mRadioGroup.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {

        Log.e("调用", "...............切换");
        ft = getSupportFragmentManager().beginTransaction();
        RadioButton rb = (RadioButton) findViewById(checkedId);
        // The radio button's tag, "0" or "1", selects the fragment.
        int tag = Integer.parseInt(rb.getTag().toString());
        if (mFragmentArray[tag].isAdded()) {
            ft.show(mFragmentArray[tag]);
        } else {
            ft.add(R.id.fr_content, mFragmentArray[tag], String.valueOf(tag));
        }
        if (last != null) {
            ft.hide(last);
        }
        ft.commitAllowingStateLoss();
        last = mFragmentArray[tag];
    }

    private void backActivity() {
        // The dialog text names the goods tab, the materials tab or both, depending on which
        // fragments report isAlertSave.
        if (goodsFragment.isAlertSave() && materialFragment.isAlertSave()) {
            saveDialog.setText(R.id.tv_common_content, "是否要放弃变更的商品、物料内容");
            saveDialog.show();
        } else if (goodsFragment.isAlertSave()) {
            saveDialog.setText(R.id.tv_common_content, "是否要放弃变更的商品内容");
            saveDialog.show();
        } else if (materialFragment.isAlertSave()) {
            saveDialog.setText(R.id.tv_common_content, "是否要放弃变更的物料内容");
            saveDialog.show();
        } else {
            ActivityManager.getInstance().finishActivity(EnteringGoodsActivity.this);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = false;
        // The back key is consumed here so that it follows the same discard check as the back
        // icon.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handled = true;
            backActivity();
        } else {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }

    /**
     * setChecked fires onCheckedChanged, which performs the actual fragment switch.
     */
    public void returnPage() {
        if (mRadioGroup.getCheckedRadioButtonId() == R.id.rb_goods && materialFragment.isChange()) {
            rb_materials.setChecked(true);
        } else if (mRadioGroup.getCheckedRadioButtonId() == R.id.rb_materials && goodsFragment.isChange()) {
            rb_goods.setChecked(true);
        }
    }
}
