/*
 * Lets the user type a company name, lists matching companies as they type, and on confirm either
 * opens the found company or starts creating a new one. Each text change sends a fuzzy name search
 * through the presenter, and the result comes back in setDataList, which fills the list while
 * isAdd is false. The confirm button, or the link shown when the list is empty, cancels pending
 * requests, sends an exact lookup and sets isAdd. The next result then navigates instead: to the
 * first match's details, or to company creation with the typed name.
 */
package com.example.meikejob_view_company2.ui.usercenterpage.userinfo.mycompany.searchcname;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.example.meikejob_view_company2.R;
import com.example.meikejob_view_company2.ui.usercenterpage.userinfo.mycompany.CompanyinfoActivity;
import com.example.meikejob_view_company2.ui.usercenterpage.userinfo.mycompany.editorcominfo.CreateCompanyinfo1Activity;
import com.pelvinia.meikejob_common.base.ActivityManager;
import com.pelvinia.meikejob_common.base.BaseFragment;
import com.pelvinia.meikejob_common.base.NormalStatusBarActivity;
import com.pelvinia.meikejob_common.model.newcomp.PostFindCompInfoDataModel;
import com.pelvinia.meikejob_common.model.newcomp.PostFindCompNameDataModel;
import com.pelvinia.meikejob_common.xrecyclerview.AppRecyclerView;

import java.util.ArrayList;
import java.util.List;

@Route(group = "company2", path = "/activity/c2/search")
public class CompanySearchActivity extends NormalStatusBarActivity implements View.OnClickListener, SearchCompanyNameContact.View {
    private EditText et_company_name;
    private AppRecyclerView rv_com_name;
    private LinearLayout lt_null;
    private ImageView iv_null_image;

    private TextView tv_empty_message;

    /**
     * Latest trimmed text from the input box; the confirm lookup and the creation page both read
     * this field, not the box itself.
     */
    private String companyName = "";

    private RcAdapterWholeChange nameAdapter;

    private boolean isBack = true;
    /**
     * Switches result handling from filling the list to navigating. It is cleared again once the
     * confirm lookup opens company creation, so later typed results fill the list.
     */
    private boolean isAdd = false;
    /**
     * Created and attached in registerBus; the click and text listeners call it, so it must exist
     * before the user can type or tap.
     */
    private SearchCompanyNamePresenter mSearchCompanyNamePresenter;

    private int page = 0;

    /**
     * Backing list shared with nameAdapter. It is assigned only once, in initAdapter, and
     * afterwards cleared and refilled in place, because the adapter was built over this same
     * instance.
     */
    private List<PostFindCompNameDataModel.DataBean> nameListBeen = null;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_company_search;
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleName("公司全称");
        setLeftContentName("返回", 34, R.color.white);
        setRightContentName("确定", 34, R.color.white);
        setRightContentVisibility(true);
        setRightTextOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fuzzy search still running from the typing is dropped, so its answer is not
                // taken for this lookup's.
                mSearchCompanyNamePresenter.unsubcrible();
                // Argument 0 asks for the non-fuzzy lookup, unlike the 1 sent while typing. isAdd
                // is set after the call, but the answer is delivered later on the main thread, so
                // the flag is already true when setDataList runs.
                mSearchCompanyNamePresenter.postFindInfoName(companyName, 0);

                isAdd = true;
            }
        });

        setLeftTextOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityManager.getInstance().finishActivity(CompanySearchActivity.this);
            }
        });

        initView();


    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initView() {


        lt_null = (LinearLayout) findViewById(R.id.lt_null);
        iv_null_image = (ImageView) findViewById(R.id.iv_null_image);
        rv_com_name = (AppRecyclerView) findViewById(R.id.rv_com_name);

        et_company_name = (EditText) findViewById(R.id.et_cp_name);
        tv_empty_message = (TextView) findViewById(R.id.tv_empty_message);
        et_company_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimmed, so leading or trailing spaces neither start a search nor reach the
                // lookups, and input made only of spaces counts as empty.
                companyName = s.toString().trim();
                if (companyName.length() > 0) {
                    mSearchCompanyNamePresenter.postFindInfoName(companyName, 1);
                } else {
                    // Empty input sends no request and just empties the shown list.
                    nameListBeen.clear();
                    nameAdapter.notifyDataSetChanged();
                }
                // Runs on both branches, so the adapter always holds the current query, including
                // the empty one.
                nameAdapter.setText(companyName);

            }
        });
        // The list and adapter are made here, after the watcher is attached; the watcher only
        // fires on later edits, by which time both exist.
        initAdapter();
    }

    private void initAdapter() {
        nameListBeen = new ArrayList<>();
        nameAdapter = new RcAdapterWholeChange(CompanySearchActivity.this, nameListBeen);
        nameAdapter.setOnItemClickListener(new RcAdapterWholeChange.onItemClickListener() {
            @Override
            public void onClick(View view, int pos) {
                Bundle bundle = new Bundle();
                // pos indexes the same list the adapter shows, so the id is that of the tapped
                // row.
                bundle.putLong("companyId", nameListBeen.get(pos).getId());
                goToActivity(CompanyinfoActivity.class, bundle);

            }
        });
        rv_com_name.setAdapter(nameAdapter);
    }

    @Override
    protected void registerBus() {
        mSearchCompanyNamePresenter = new SearchCompanyNamePresenter();
        mSearchCompanyNamePresenter.attachView(this);
    }

    @Override
    protected void unregisterBus() {
        mSearchCompanyNamePresenter.detachView();
    }

    @Override
    protected BaseFragment getFistFragment() {
        return null;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void setDtailData(PostFindCompInfoDataModel.DataBean data) {

    }

    @Override
    public void setDataList(PostFindCompNameDataModel data) {
        Bundle band = new Bundle();

        // Lookup mode: the list is left untouched, and the result only decides where to go next.
        if (isAdd) {
            if (data.getData().size() > 0) {
                // With one or more matches only the first is used, and this page is closed after
                // the details page is started.
                band.putLong("companyId", data.getData().get(0).getId());
                goToActivity(CompanyinfoActivity.class, band);
                ActivityManager.getInstance().finishActivity(this);
            } else {
                band.putString("companyName", companyName);
                goToActivity(CreateCompanyinfo1Activity.class, band);
                // Only this branch clears the flag, because the other branch closes the page.
                isAdd = false;

            }
        } else {
            // Fuzzy mode: the contents are replaced in place and the adapter is refreshed.
            nameListBeen.clear();
            nameListBeen.addAll(data.getData());
            nameAdapter.notifyDataSetChanged();
            // Hidden first and shown again only for an empty result, so a non-empty answer always
            // removes an earlier empty notice.
            lt_null.setVisibility(View.GONE);
            if (data.getData().size() < 1) {
                lt_null.setVisibility(View.VISIBLE);


                String str = "找不到结果？<font color='#1682d1'>立即创建</font>";
                // Html.fromHtml renders the font tag, so the second part of the message appears in
                // its own colour.
                tv_empty_message.setText(Html.fromHtml(str));
                // The listener is set again on each empty result. Tapping it does the same as the
                // confirm button and uses the companyName current at tap time.
                tv_empty_message.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        mSearchCompanyNamePresenter.unsubcrible();
                        mSearchCompanyNamePresenter.postFindInfoName(companyName, 0);
                        isAdd = true;
                    }
                });

            }
        }
    }

    @Override
    public void joinModifyInfo(int message) {

    }
}
