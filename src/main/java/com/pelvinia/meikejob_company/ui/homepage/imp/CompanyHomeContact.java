/*
 * Declares the contract for loading company home data by a jobs id. The view gets either the model
 * or a failure message.
 */
package com.pelvinia.meikejob_company.ui.homepage.imp;

import android.content.Context;

import com.pelvinia.meikejob_common.model.CompanyHomeModel;

public class CompanyHomeContact {
    public interface Presenter{
        void getCompanyHome(long jobsId);
    }

    public interface View{
        Context getContext();
        void showCompanyHome(CompanyHomeModel companyHomeModel);
        void failHome(String msg);
    }
}
