/*
 * Lists the consultation messages left on one job and lets the company reply to them. onCreate
 * reads jobsId and jobsName from the bundle; initView binds the views and creates two presenters,
 * one that loads messages and one that saves a reply. Each load ends in showJobsMessage, which
 * stores the list and calls initData to put either an empty page or the list layout into rootView.
 * Tapping a row's reply icon records that message's id in mId and opens a bottom popup. A
 * successful submit reloads the list and closes the popup, and pull-to-refresh or a tap on the
 * empty page also reload it.
 */
package com.pelvinia.meikejob_company.ui.homepage.activity.toptitle;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvinia.meikejob_common.base.BaseFragment;
import com.pelvinia.meikejob_common.base.NormalStatusBarActivity;
import com.pelvinia.meikejob_common.model.BaseModel;
import com.pelvinia.meikejob_common.model.FindJobsMessageModel;
import com.pelvinia.meikejob_common.util.ConfigUtils;
import com.pelvinia.meikejob_common.util.EdtUtil;
import com.pelvinia.meikejob_common.util.LogUtils;
import com.pelvinia.meikejob_common.util.ToastUtils;
import com.pelvinia.meikejob_common.view.nestlist.NestFullListView;
import com.pelvinia.meikejob_common.view.nestlist.NestFullListViewAdapter;
import com.pelvinia.meikejob_common.view.nestlist.NestFullViewHolder;
import com.pelvinia.meikejob_common.view.popuwindow.BasePopupWindow;
import com.pelvinia.meikejob_common.view.scroll.SmartScrollView;
import com.pelvinia.meikejob_company.R;
import com.pelvinia.meikejob_company.ui.homepage.activity.toptitle.imp.CJobsMessageContact;
import com.pelvinia.meikejob_company.ui.homepage.activity.toptitle.imp.CJobsMessagePresenter;
import com.pelvinia.meikejob_company.ui.homepage.activity.toptitle.imp.CSaveJobsMessageContact;
import com.pelvinia.meikejob_company.ui.homepage.activity.toptitle.imp.CSaveJobsMessagePresenter;

import java.util.ArrayList;
import java.util.List;

public class CompanyConsultActivity extends NormalStatusBarActivity implements CJobsMessageContact.View,
        SmartScrollView.ISmartScrollChangedListener, SwipeRefreshLayout.OnRefreshListener, CSaveJobsMessageContact.View {

    private CJobsMessagePresenter mJobsMessagePresenter;

    private CSaveJobsMessagePresenter mSaveJobsMessagePresenter;

    /**
     * Stays 0 when no bundle is passed, and every reload request sends this value.
     */
    private int jobsId = 0;//jobId
    private String jobsName = "";//jobs
    private SwipeRefreshLayout srlRefersh;//下拉刷新
    private SmartScrollView ssvConsult;//滑动监听
    private NestFullListView nflvConsult;//列表
    private TextView tvConsultNum;//总咨询数
    private LinearLayout consultCntentView;//评论框布局
    private InputMethodManager imm;//输入法管理器
    /**
     * Id of the message being replied to; each row's reply icon sets it before opening the popup,
     * and submit sends it.
     */
    private long mId = 0;//记录id
    /**
     * Built on the first showPop call and reused on every later call.
     */
    private BasePopupWindow pw;//评论框
    private List<FindJobsMessageModel.MessagelistBean> consultInfos;//总数据
    /**
     * Reassigned for each row as it is bound, so after binding it holds only the last bound row's
     * replies.
     */
    private List<FindJobsMessageModel.MessagelistBean.ReplyListBean> answersBeans;//回复列表，可无
    private LinearLayout rootView;
    /**
     * Tracks the single layout that initData added to rootView, so the next load can remove it
     * before adding a new one.
     */
    private View mStateView;//当前加入rootView的布局

    @Override
    protected int getContentViewId() {
        return R.layout.activity_company_consult;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getData();
        if (bundle != null) {
            jobsId = bundle.getInt("jobsId");
            jobsName = bundle.getString("jobsName");
        }
        setTitleName(jobsName);
        setTitleContentVisible(true);
        initView();

    }

    private void initView() {
        consultCntentView = (LinearLayout) findViewById(R.id.ll_consult_content);
        rootView = (LinearLayout) findViewById(R.id.root_view);

        ssvConsult = (SmartScrollView) findViewById(R.id.ssv_consult);
        srlRefersh = (SwipeRefreshLayout) findViewById(R.id.srl_refersh);
        tvConsultNum = (TextView) findViewById(R.id.tv_consult_num);

        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        mJobsMessagePresenter = new CJobsMessagePresenter();
        mJobsMessagePresenter.attachView(this);
        // The first load; every later reload repeats these same arguments, 0 and 20.
        mJobsMessagePresenter.getJobsMessage(jobsId, 0, 20);

        mSaveJobsMessagePresenter = new CSaveJobsMessagePresenter();
        mSaveJobsMessagePresenter.attachView(this);

    }

    /**
     * Runs after every successful load. Removing the previous state view first means rootView
     * holds at most one layout added here, whether that is the empty page or the list.
     */
    private void initData() {
        // This runs again on every load, not only once.
        ConfigUtils.initSwipeRefreshLayout(srlRefersh, this);
        if (mStateView != null) {
            rootView.removeView(mStateView);
            mStateView = null;
        }
        // A null or empty list shows the empty page, where a tap reloads, and returns early so the
        // list views are never looked up.
        if ((consultInfos == null) || (consultInfos.size() == 0)) {
            View inflate = View.inflate(context, R.layout.common_empty_page_tmp, null);
            inflate.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
            mStateView = inflate;
            rootView.addView(inflate);
            inflate.findViewById(R.id.ll_empty).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    mJobsMessagePresenter.getJobsMessage(jobsId, 0, 20);
                }
            });

            return;
        } else {
            // The list layout has to be added to rootView before the activity-level findViewById
            // below can find nflv_consult inside it.
            mStateView = View.inflate(context, R.layout.activity_company_consult_ll, null);
            rootView.addView(mStateView);
        }
        nflvConsult = (NestFullListView) findViewById(R.id.nflv_consult);
        //初始化
        tvConsultNum.setText("共有" + consultInfos.size() + "条咨询");
        ssvConsult.setScanScrollChangedListener(this);


        answersBeans = new ArrayList<>();

        nflvConsult.setAdapter(new NestFullListViewAdapter<FindJobsMessageModel.MessagelistBean>(R.layout.list_item_consult_person, consultInfos) {
            @Override
            public void onBind(int pos, final FindJobsMessageModel.MessagelistBean o, NestFullViewHolder holder) {
                // The avatar text is the first character of the consumer name, or empty when the
                // name is null or empty.
                holder.setText(R.id.tv_person_name_pre, o.getConsumerName() == null || o.getConsumerName().isEmpty() ? "" : o.getConsumerName().substring(0, 1));
                holder.setText(R.id.tv_person_name, o.getConsumerName() == null ? "" : o.getConsumerName());
                holder.setText(R.id.tv_consult_content, o.getDiscription());

                holder.setOnClickListener(R.id.iv_reply, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Captures this row's message id so that a later submit replies to this
                        // row.
                        mId = o.getMId();
                        showPop();
                    }
                });
                answersBeans = o.getReplyList();

                ((NestFullListView) holder.getView(R.id.nflv_reply_list_item)).setAdapter(new NestFullListViewAdapter<FindJobsMessageModel.MessagelistBean.ReplyListBean>(R.layout.list_item_consult_reply, answersBeans) {
                    @Override
                    public void onBind(int pos, FindJobsMessageModel.MessagelistBean.ReplyListBean answersBean, NestFullViewHolder holder) {
                        // Each reply line shows the parent message's consumer name, not a name
                        // taken from the reply.
                        holder.setText(R.id.tv_reply_name, "用户：" + o.getConsumerName());
                        holder.setText(R.id.tv_reply_content, answersBean.getDiscription());
                    }
                });
            }
        });
    }

    /**
     * Creates the reply popup and its listeners on the first call only. Each call then toggles it:
     * a showing popup is dismissed and the window alpha goes back to 1, otherwise it opens at the
     * bottom, dims the window to 0.6 and toggles the soft keyboard.
     */
    private void showPop() {

        if (pw == null) {
            View contentView = getLayoutInflater().inflate(R.layout.pw_addcomment, null);
            final TextView mPopuCancle, mPopuSubmit;
            final EditText mPopuEdit;

            mPopuCancle = (TextView) contentView.findViewById(R.id.popu_cancle);
            mPopuSubmit = (TextView) contentView.findViewById(R.id.popu_submit);
            mPopuEdit = (EditText) contentView.findViewById(R.id.popu_edit_text);
            pw = new BasePopupWindow(contentView,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);

            pw.setTouchable(true);
            pw.setFocusable(true);
            pw.setOutsideTouchable(true);
            pw.setBackgroundDrawable(new BitmapDrawable());        //这一句一定要写，否则点击外面，popup无法消失


            // Restores full opacity whenever the popup closes, including by an outside touch or a
            // successful submit.
            pw.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    changeWindowAlpha(1f);
                }
            });

            mPopuEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Submit is enabled, with the app colour, only while the input is non-empty;
                    // empty or null text disables it and switches to the other colour.
                    if (EdtUtil.getEdtText(mPopuEdit) == null || EdtUtil.getEdtText(mPopuEdit).equals("")) {
                        mPopuSubmit.setEnabled(false);
                        mPopuSubmit.setTextColor(getResources().getColor(com.pelvinia.meikejob_common.R.color.blue_send));
                    } else {
                        mPopuSubmit.setEnabled(true);
                        mPopuSubmit.setTextColor(getResources().getColor(com.pelvinia.meikejob_common.R.color.app_color));
                    }
                }
            });
            mPopuCancle.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    pw.dismiss();
                }
            });
            mPopuSubmit.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // The reply is sent only when canClick() allows it, with mId and the current
                    // input text.
                    if (canClick())
                        mSaveJobsMessagePresenter.getSaveJobsMessage(mId, EdtUtil.getEdtText(mPopuEdit));
                }
            });
        }

        if (pw.isShowing()) {
            pw.dismiss();
            changeWindowAlpha(1f);
        } else {
            // Anchored to the comment area at the bottom of the screen, full width and as tall as
            // its content.
            pw.showAtLocation(consultCntentView, Gravity.BOTTOM, 0, 0);
            changeWindowAlpha(0.6f);
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha
     */
    private void changeWindowAlpha(float bgAlpha) {
        // Changes the alpha of the whole activity window, 0.6 while the popup is open and 1 after.
        // The dim-behind flag is added again on every call.
        Window window = getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.alpha = bgAlpha;//这句就是设置窗口里控件的透明度的．０.０全透明．１.０不透明．
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setAttributes(wl);


    }

    /**
     * A load failure only stops the refresh spinner; the shown content stays as it was.
     */
    @Override
    public void fail(String message) {
        LogUtils.e(TAG, message);
        srlRefersh.setRefreshing(false);
    }

    @Override
    public void showJobsMessage(FindJobsMessageModel findJobsMessageModel) {
        // The new list replaces the old one entirely, and initData rebuilds the content from it.
        consultInfos = findJobsMessageModel.getMessagelist();
        srlRefersh.setRefreshing(false);
        initData();
    }

    /**
     * On a save failure the popup stays open with its text, and the server message is shown as a
     * toast.
     */
    @Override
    public void failSaveJobsMessage(String message) {
        srlRefersh.setRefreshing(false);
        ToastUtils.showShortToast(context,message);
    }

    /**
     * The save result can only follow a submit from the popup, so pw is already set here. The
     * reload that follows goes through showJobsMessage.
     */
    @Override
    public void showSaveJobsMessage(BaseModel baseModel) {
        srlRefersh.setRefreshing(false);
        mJobsMessagePresenter.getJobsMessage(jobsId, 0, 20);
        pw.dismiss();
    }

    @Override
    public Context getContext() {
        return context;
    }

    /**
     * The scroll listener is registered in initData, but neither of its callbacks does anything.
     */
    @Override
    public void onScrolledToBottom() {

    }

    @Override
    public void onScrolledToTop() {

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
        // Detaches both presenters; each null check covers a call before initView has created
        // them.
        if (mJobsMessagePresenter != null)
            mJobsMessagePresenter.detachView();
        if (mSaveJobsMessagePresenter != null)
            mSaveJobsMessagePresenter.detachView();
    }

    /**
     * Pull-to-refresh reloads with the same arguments as the first load.
     */
    @Override
    public void onRefresh() {
        mJobsMessagePresenter.getJobsMessage(jobsId, 0, 20);
    }
}
