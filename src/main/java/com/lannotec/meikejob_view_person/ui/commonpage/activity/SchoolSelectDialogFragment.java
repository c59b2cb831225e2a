/*
 * A full-screen search dialog over PSchoolSelectActivity. Tapping the search button runs a fuzzy
 * query on the local ORM store, matching the schoolName field against the trimmed input, and shows
 * the matches. An empty key shows a toast instead. Tapping a match dismisses the dialog and sets
 * RESULT_OK on the host activity with the same "schoolName" and "schoolCode" extras that the list
 * screen uses, then finishes that activity. The result thus reaches whoever started the school
 * picker.
 */
package com.lannotec.meikejob_view_person.ui.commonpage.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lannotec.meikejob_view_person.R;
import com.pelvinia.meikejob_common.adapter.CoolCommonRecycleviewAdapter;
import com.pelvinia.meikejob_common.adapter.CoolRecycleViewHolder;
import com.pelvinia.meikejob_common.base.BaseDialogFragment;
import com.pelvinia.meikejob_common.model.otherv3.PostSchoolListModel;
import com.pelvinia.meikejob_common.orm.mkOrm;
import com.pelvinia.meikejob_common.util.ToastUtils;
import com.pelvinia.meikejob_common.xrecyclerview.AppRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * school select  -- search school
 */
public class SchoolSelectDialogFragment extends BaseDialogFragment implements TextWatcher{


    private EditText etSchoolName;
    private TextView tvSearch;
    private AppRecyclerView arvSchoolSearchList;

    private CoolCommonRecycleviewAdapter<PostSchoolListModel.DataBean.SchoolInfoListBean> searchAdapter;
    /**
     * Starts as an empty list in initData, and each search replaces the adapter's content with the
     * query result.
     */
    private List<PostSchoolListModel.DataBean.SchoolInfoListBean> searchResult;

    @Override
    protected int getDialogLayoutId() {
        return R.layout.activity_school_search;
    }

    @Override
    protected LinearLayout.LayoutParams getDialogLayoutParams() {

        return getMatchMatchParams();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        setTitle("搜索学校");
        initView();
        initData();
    }

    private void initView() {

        etSchoolName = (EditText) rootView.findViewById(R.id.et_school_name);
        tvSearch = (TextView) rootView.findViewById(R.id.tv_search);
        arvSchoolSearchList = (AppRecyclerView) rootView.findViewById(R.id.arv_school_search_list);
        // Paging and pull-to-refresh are off because one query returns the whole result.
        arvSchoolSearchList.setLoadingMoreEnabled(false);
        arvSchoolSearchList.setPullRefreshEnabled(false);

        // The empty view with this message shows when the list has no rows, for example after a
        // search that matched nothing.
        arvSchoolSearchList.fastSetEmptyView("没有搜到相关学校", R.mipmap.icon_search_no_school, 30);



        tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(canClick()){

                    String searchKey = etSchoolName.getText().toString().trim();
                    // The key is trimmed first, so input of only spaces counts as empty and no
                    // query runs.
                    if(searchKey.isEmpty()){
                        ToastUtils.showShortToast(getActivity(), "请先输入您要查询的学校再搜索");
                    }else{
                        // A fuzzy match on the schoolName field, so partial names are found.
                        searchResult = mkOrm.INSTANCE.queryFuzzyByKey(PostSchoolListModel.DataBean.SchoolInfoListBean.class, "schoolName", searchKey);
                        searchAdapter.replaceAll(searchResult);

                    }

                }

            }
        });

    }

    /**
     * No presenter or event bus is used, so both hooks are empty.
     */
    @Override
    protected void registerBus() {

    }

    @Override
    protected void unregisterBus() {

    }

    private void initData() {

        // 列表数据
        searchResult = new ArrayList<>();

        // 列表初始化
        searchAdapter = new CoolCommonRecycleviewAdapter<PostSchoolListModel.DataBean.SchoolInfoListBean>(searchResult,getActivity(), R.layout.text_h30_wm_30) {
            @Override
            protected void onBindView(CoolRecycleViewHolder holder, final int position) {

                PostSchoolListModel.DataBean.SchoolInfoListBean dataBean = searchAdapter.getmLists().get(position);
                holder.setText(R.id.tv_text, dataBean.getSchoolName()); // 文本赋值

                holder.setOnClickListener(R.id.tv_text, new View.OnClickListener() { // 点击后，取消自身，finish 回退
                    @Override
                    public void onClick(View v) {

                        // Dismissed before the host is finished, so the result is set on the
                        // activity and not on this dialog.
                        dismiss();

                        Intent resultIntent = new Intent();
                        resultIntent.putExtra("schoolName", searchAdapter.getmLists().get(position).getSchoolName() );
                        resultIntent.putExtra("schoolCode", searchAdapter.getmLists().get(position).getSchoolCode() );
                        // The result is set on the host activity, and because the host is then
                        // finished, one tap here ends the whole school picker.
                        getActivity().setResult(Activity.RESULT_OK, resultIntent);
                        getActivity().finish();

                    }
                });

            }
        };

        arvSchoolSearchList.setAdapter(searchAdapter);

    }

    /**
     * The TextWatcher callbacks are empty, and searching runs only from the tvSearch click.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
