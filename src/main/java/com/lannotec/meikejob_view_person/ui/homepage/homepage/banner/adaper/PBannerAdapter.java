/*
 * Pager adapter for a banner that appears endless: it reports Integer.MAX_VALUE pages whenever the
 * list has items and maps each pager position onto the list modulo its size. Each page is an
 * inflated ImageView showing the item's thumbnail with rounded corners. A click reports the banner
 * click with the section id and the 1-based item index, then routes by content type. Types 1 and 3
 * open the web view activity with the item's URL, and type 2 registers a job trigger and opens job
 * detail with the job id and title. Other types do nothing further.
 */
package com.lannotec.meikejob_view_person.ui.homepage.homepage.banner.adaper;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lannotec.meikejob_view_person.R;
import com.lannotec.meikejob_view_person.ui.commonpage.activity.PJobDetailActivity;
import com.pelvinia.meikejob_common.base.BaseX5WebViewActivity;
import com.pelvinia.meikejob_common.model.GetFindSectionContentModel;
import com.pelvinia.meikejob_common.model.trigger.SourceTriggerModel;
import com.pelvinia.meikejob_common.net.websocket.trigger.TriggerClickAction;
import com.pelvinia.meikejob_common.net.websocket.trigger.TriggerRuntimeAction;
import com.pelvinia.meikejob_common.net.websocket.trigger.TriggerUserAction;
import com.pelvinia.meikejob_common.net.websocket.trigger.WebSocketTrigger;
import com.pelvinia.meikejob_common.util.glide.AppImageLoad;
import com.pelvinia.meikejob_common.util.glide.CacheType;
import com.pelvinia.meikejob_common.view.x5web.WebParams;

import java.util.List;

public class PBannerAdapter extends PagerAdapter {
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private List<GetFindSectionContentModel.DataBean> mList;


    public PBannerAdapter(Context context, List<GetFindSectionContentModel.DataBean> list) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        mList = list;
    }

    @Override
    public int getCount() {
        // A null or empty list gives zero pages, which also keeps the modulo in instantiateItem
        // from dividing by zero.
        return mList==null||mList.isEmpty()?0:Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key, so an identity comparison is
        // enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        ImageView view = (ImageView) mLayoutInflater.inflate(R.layout.item_banner_normal, container, false);
        // E.g. with 3 items, pager position 7 shows item 7 % 3 = 1.
        String thumb = mList.get(position % mList.size()).getContentThumb();
        AppImageLoad.getInstance().asBanner().loadImageByRoundCorner(mContext, thumb, view, 10, CacheType.ALL);
        container.addView(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The index is recomputed at click time from the captured position and the list's
                // current size.
                GetFindSectionContentModel.DataBean clickData = mList.get(position % mList.size());
                // The reported index is 1-based: position 7 with 3 items reports 2.
                WebSocketTrigger.getInstance().triggerClickData(TriggerClickAction.CHOME_BANNER, clickData.getSectionId(), position % mList.size() + 1);
                //轮播图直接用链接打开
                if (clickData.getContentType() == 1){
                    Intent intent = new Intent(mContext, BaseX5WebViewActivity.class);
                    String titleurl = clickData.getContentUrl();
                    Bundle bundle = new Bundle();
                    bundle.putString(WebParams.url, titleurl);
                    // The URL travels inside a bundle under the "data" extra, the same shape used
                    // for the job detail intent below.
                    intent.putExtra("data", bundle);
                    mContext.startActivity(intent);
                }else if (clickData.getContentType() == 2){
                    //添加触发事件
                    TriggerRuntimeAction.getInstance().addTrigger(
                            TriggerUserAction.ACTION_JOB.getActionGroup(),
                            new SourceTriggerModel(TriggerClickAction.CHOME_BANNER, clickData.getSectionId()));
                    Intent intent = new Intent(mContext, PJobDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putLong("jobId", clickData.getJobId());
                    bundle.putString("jobName", clickData.getJobTitle());
                    intent.putExtra("data", bundle);
                    mContext.startActivity(intent);
                }else if (clickData.getContentType() == 3){
                    Intent intent = new Intent(mContext, BaseX5WebViewActivity.class);
                    String titleurl = clickData.getContentUrl();
                    Bundle bundle = new Bundle();
                    bundle.putString(WebParams.url, titleurl);
                    intent.putExtra("data", bundle);
                    mContext.startActivity(intent);
                }
            }
        });
        return view;
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the view added in instantiateItem, so removing it undoes that add.
        container.removeView((View) object);
    }
}
