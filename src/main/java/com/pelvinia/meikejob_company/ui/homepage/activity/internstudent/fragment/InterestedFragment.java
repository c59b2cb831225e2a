/*
 * Interested tab. It has the same lazy presenter setup as the viewed tab, but fetches through the
 * interest query and answers in getInterestInternResult. Its rows are the same ReadUserListBean
 * type, so binding and resume opening are identical. unregisterBus detaches the presenter if one
 * was made.
 */
package com.pelvinia.meikejob_company.ui.homepage.activity.internstudent.fragment;

import com.pelvinia.meikejob_common.adapter.CoolRecycleViewHolder;
import com.pelvinia.meikejob_common.model.InterestResumeModel;
import com.pelvinia.meikejob_common.model.ReadInternJobModel;
import com.pelvinia.meikejob_company.ui.homepage.activity.internstudent.contact.InterestedContact;
import com.pelvinia.meikejob_company.ui.homepage.activity.internstudent.presenter.InterestInternPresenter;

/**
 * 实习生库"感兴趣"：看过并标了感兴趣（isFollow 为 1）的学生。
 */
public class InterestedFragment extends InternListFragment<ReadInternJobModel.ReadUserListBean> implements InterestedContact.View {
    private InterestInternPresenter mPresenter;

    @Override
    protected void load(int page) {
        if (mPresenter == null) {
            mPresenter = new InterestInternPresenter();
            mPresenter.attachView(this);
        }
        // Passes 1 ahead of the page number; the result arrives in getInterestInternResult.
        mPresenter.getFindResumeInterestByCompanyUserId(1, page);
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
    public void getInterestInternResult(InterestResumeModel model) {
        // The resume list holds ReadUserListBean items, which is why this tab can share the viewed
        // tab's row binding.
        show(model.getResumeList());
    }

    @Override
    protected void unregisterBus() {
        if (mPresenter != null) {
            // Skipped when no load ever created the presenter.
            mPresenter.detachView();
        }
    }
}
