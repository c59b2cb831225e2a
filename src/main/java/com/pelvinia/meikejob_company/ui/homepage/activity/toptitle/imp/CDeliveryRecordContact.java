/*
 * Declares the view and presenter contract for a job's delivery records. The presenter takes a job
 * id, a status filter and paging values, and reports back through the view's display,
 * filtered-list and failure callbacks.
 */
package com.pelvinia.meikejob_company.ui.homepage.activity.toptitle.imp;

import android.content.Context;

import com.pelvinia.meikejob_common.model.DeliveryRecordByJobIdModel;

import java.util.List;

/**
 * 投递记录
 */
public class CDeliveryRecordContact {

    public interface View {
        Context getContext();

        void showDeliveryRecord(DeliveryRecordByJobIdModel recordByJobId);

        void fail(String msg);

        //筛選
        void successDeliveryRecord(String deliveryStatus, List<DeliveryRecordByJobIdModel.DeliverylistBean> mlist);
    }

    public interface Presenter {
        void getDeliveryRecord(long jobId, String deliveryStatus, int pageNum, int pageSize);

    }
}
