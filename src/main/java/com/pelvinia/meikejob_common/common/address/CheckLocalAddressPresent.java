/*
 * Loads the province, city and district list through JsonReadHelper on the calling thread and
 * passes it straight to the view. The mode picks the behavior. Mode 0 saves the list. Mode 1
 * replaces it. Mode 2 saves it and, when the stored update time is stale, delivers it a second
 * time. Any exception is turned into a fail() message.
 */
package com.pelvinia.meikejob_common.common.address;

import com.pelvinia.meikejob_common.base.AppPresenter;
import com.pelvinia.meikejob_common.util.AppSPUtils;
import com.pelvinia.meikejob_common.util.ConstUtils;
import com.pelvinia.meikejob_common.util.TimeUtils;
import com.pelvinia.meikejob_common.util.helper.JsonReadHelper;

public class CheckLocalAddressPresent extends AppPresenter<CheckLocalAddressContact.View> implements CheckLocalAddressContact.Presenter{

   /**
    * Set only by the constructor; every callback in this class goes through this field, not
    * through the base presenter's getView().
    */
   private CheckLocalAddressContact.View view;

   public CheckLocalAddressPresent(CheckLocalAddressContact.View view){
        this.view = view;
   }
   @Override
    public void checkLoacalAddress(int model) {

        try{
            // The emptiness check calls saveAddressToDB on its own, so each successful mode makes
            // at least one more helper call after it. Modes other than 0, 1 and 2 give no callback
            // once this check passes.
            if(JsonReadHelper.saveAddressToDB(view.getContext()).size() == 0){
                view.fail("本地城市数据丢失");
            }else if(model == 0){
                view.loadLocalAddressSucess(JsonReadHelper.saveAddressToDB(view.getContext()));
            }else if(model == 1){
                view.loadLocalAddressSucess(JsonReadHelper.replaceAddressToDB(view.getContext()));
            }else if(model == 2){
                view.loadLocalAddressSucess(JsonReadHelper.saveAddressToDB(view.getContext()));
                long lastUpdateTime = AppSPUtils.getUpdateTime();
                // For example, a last update eight days ago gives an interval of 8, which is at
                // least 7, so the view gets a second callback. A stored time of 0 also triggers
                // it.
                if(TimeUtils.getIntervalByNow(lastUpdateTime, ConstUtils.TimeUnit.DAY)>=7 ||lastUpdateTime == 0){
                    view.loadLocalAddressSucess(JsonReadHelper.saveAddressToDB(view.getContext()));
                }
            }
        }catch (Exception e){
            view.fail(e.getMessage());
        }
    }
}
