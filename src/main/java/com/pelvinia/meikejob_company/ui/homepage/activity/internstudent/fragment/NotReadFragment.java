/*
 * Unviewed applications tab. load lazily attaches the presenter and fetches page n. Opening an
 * item posts a mark-read for its application id before the resume screen starts. A successful mark
 * calls addReadSuccess, which reloads from page 0 so the item leaves this list. A failed mark
 * reaches InternListFragment.fail, where it rolls back no page.
 */
package com.pelvinia.meikejob_company.ui.homepage.activity.internstudent.fragment;

import com.pelvinia.meikejob_common.adapter.CoolRecycleViewHolder;
import com.pelvinia.meikejob_common.model.UnreadInternJobModel;
import com.pelvinia.meikejob_company.ui.homepage.activity.internstudent.contact.NotReadInternContact;
import com.pelvinia.meikejob_company.ui.homepage.activity.internstudent.presenter.NotReadInternPresenter;

/**
 * 实习生库"未查看"：还没看过的求职申请；打开一份即记为已读。
 */
public class NotReadFragment extends InternListFragment<UnreadInternJobModel.UnreadUserListBean> implements NotReadInternContact.View {
    private NotReadInternPresenter mPresenter;

    @Override
    protected void load(int page) {
        if (mPresenter == null) {
            mPresenter = new NotReadInternPresenter();
            mPresenter.attachView(this);
        }
        mPresenter.postFindUnreadJobApplication(page);
    }

    @Override
    protected void bind(CoolRecycleViewHolder holder, UnreadInternJobModel.UnreadUserListBean item) {
        show(holder, item.getConsumerName(), item.getConsumerSex(), item.getConsumerAge(), item.getConsumerSchool(), item.getConsumerMajor(), item.getCreateTime());
    }

    @Override
    protected long consumerId(UnreadInternJobModel.UnreadUserListBean item) {
        return item.getConsumerId();
    }

    @Override
    protected void opened(UnreadInternJobModel.UnreadUserListBean item) {
        // mPresenter is set here, because initView calls load before any row can be clicked.
        mPresenter.postReadJobApplicationByCompany(item.getJobApplicationId());
    }

    @Override
    public void getUnreadInternResult(UnreadInternJobModel model) {
        show(model.getUnreadUserList());
    }

    @Override
    public void addReadSuccess() {
        // Reload replaces the list instead of appending to it.
        reload();
    }

    @Override
    protected void unregisterBus() {
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }
}
