/*
 * Already-viewed applications tab. The first load creates and attaches the presenter, and every
 * load asks it for that page. The presenter answers through getReadInternResult, which passes the
 * list to the base class to replace or append. Rows use the shared layout, and clicks open the
 * resume by consumer id. unregisterBus detaches the presenter.
 */
package com.pelvinia.meikejob_company.ui.homepage.activity.internstudent.fragment;

import com.pelvinia.meikejob_common.adapter.CoolRecycleViewHolder;
import com.pelvinia.meikejob_common.model.ReadInternJobModel;
import com.pelvinia.meikejob_company.ui.homepage.activity.internstudent.contact.HaveReadInternContact;
import com.pelvinia.meikejob_company.ui.homepage.activity.internstudent.presenter.ReadInternPresenter;

/**
 * 实习生库"已查看"：看过的求职申请。
 */
public class HaveReadFragment extends InternListFragment<ReadInternJobModel.ReadUserListBean> implements HaveReadInternContact.View {
    private ReadInternPresenter mPresenter;

    @Override
    protected void load(int page) {
        // Created lazily because the base class's initView calls load before this class has any
        // other hook.
        if (mPresenter == null) {
            mPresenter = new ReadInternPresenter();
            mPresenter.attachView(this);
        }
        mPresenter.postFindReadJobApplication(page);
    }

    @Override
    protected void bind(CoolRecycleViewHolder holder, ReadInternJobModel.ReadUserListBean item) {
        show(holder, item.getConsumerName(), item.getConsumerSex(), item.getConsumerAge(), item.getConsumerSchool(), item.getConsumerMajor(), item.getCreateTime());
    }

    @Override
    protected long consumerId(ReadInternJobModel.ReadUserListBean item) {
        return item.getConsumerId();
    }

    @Override
    public void getReadInternResult(ReadInternJobModel model) {
        show(model.getReadUserList());
    }

    @Override
    protected void unregisterBus() {
        // Still null if no load ever ran.
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }
}
