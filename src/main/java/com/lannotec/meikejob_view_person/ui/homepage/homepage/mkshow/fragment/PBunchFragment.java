/*
 * Shows a paged list of videos of one type. Each row has brand, play count, title, like count and
 * like state, and tapping a row opens VideoDetailActivity with the video's id. Paging works as in
 * the brand list: refresh and resume reset page to 0 and replace rows, load-more increments page
 * and appends, and fail rolls page back. Every request goes through VideoListPresenter with the
 * current type, so setType must be called before the view is created for the first request to use
 * it. registerBus creates the presenter, which answers with setVideoList or fail.
 */
package com.lannotec.meikejob_view_person.ui.homepage.homepage.mkshow.fragment;

import android.os.Bundle;
import android.view.View;

import com.lannotec.meikejob_view_person.R;
import com.lannotec.meikejob_view_person.ui.homepage.homepage.mkshow.activity.VideoDetailActivity;
import com.lannotec.meikejob_view_person.ui.homepage.homepage.mkshow.contact.VideoListContact;
import com.lannotec.meikejob_view_person.ui.homepage.homepage.mkshow.present.VideoListPresenter;
import com.pelvinia.meikejob_common.adapter.CoolCommonRecycleviewAdapter;
import com.pelvinia.meikejob_common.adapter.CoolRecycleViewHolder;
import com.pelvinia.meikejob_common.adapter.OnItemClickListener;
import com.pelvinia.meikejob_common.base.BaseFragment;
import com.pelvinia.meikejob_common.model.VideoListModel;
import com.pelvinia.meikejob_common.util.glide.CacheType;
import com.pelvinia.meikejob_common.xrecyclerview.AppRecyclerView;
import com.pelvinia.meikejob_common.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class PBunchFragment extends BaseFragment implements VideoListContact.IView {
    private AppRecyclerView app_recyclerview;
    private List<VideoListModel.VideoInfoListBean> videoInfoListBeen;
    private CoolCommonRecycleviewAdapter<VideoListModel.VideoInfoListBean> cool_adapter;
    private boolean isRefresh = false;
    private int page=0;
    private int pageSize=10;
    /**
     * Video type sent with every list request; it defaults to 1 unless setType changes it.
     */
    private int type=1;

    private VideoListPresenter videoListPresenter;

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        app_recyclerview=(AppRecyclerView)view.findViewById(R.id.app_recyclerview);
        app_recyclerview.fastSetEmptyView("暂无视频！",R.mipmap.ic_no_message_status);
        app_recyclerview.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                isRefresh=true;
                page=0;
                videoListPresenter.getFindVideoList(page,pageSize,type);
            }

            @Override
            public void onLoadMore() {
                isRefresh=false;
                // Incremented before the request is sent; fail takes it back if the request does
                // not succeed.
                page++;
                videoListPresenter.getFindVideoList(page,pageSize,type);
            }
        });
        init();
        videoListPresenter.getFindVideoList(page,pageSize,type);
    }

    /**
     * Returns this so the call can be chained when the fragment is built; it does not reload a
     * list already shown.
     */
    public PBunchFragment setType(int type) {
        this.type = type;
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_app_recyclerview;
    }

    private void init(){
        videoInfoListBeen=new ArrayList<>();
        cool_adapter=new CoolCommonRecycleviewAdapter<VideoListModel.VideoInfoListBean>(videoInfoListBeen, getHoldingActivity(),R.layout.item_video_info) {
            @Override
            protected void onBindView(CoolRecycleViewHolder holder, int position) {
                VideoListModel.VideoInfoListBean videoInfoListBean=videoInfoListBeen.get(position);
                holder.setText(com.lannotec.meikejob_view_person.R.id.tv_brand_name,videoInfoListBean.getBrandName());
                // String concatenation turns the numeric play count into text, and the same is
                // done for the fields below.
                holder.setText(com.lannotec.meikejob_view_person.R.id.tv_play_count,""+videoInfoListBean.getVideoPlay());
                holder.setText(com.lannotec.meikejob_view_person.R.id.tv_play_time,""+videoInfoListBean.getExt1());
                holder.setText(com.lannotec.meikejob_view_person.R.id.tv_brand_title,""+videoInfoListBean.getVideoTitle());
                holder.setText(com.lannotec.meikejob_view_person.R.id.tv_nice_count,""+videoInfoListBean.getVideoThumbup());
                holder.setImageByUrl(getHoldingActivity(),R.id.iv_video, com.lannotec.meikejob_view_person.R.mipmap.icon_default_brand,videoInfoListBean.getVideoPic());
                // An isThumbUp of 0 selects the unlike icon and the text_six_A colour; any other
                // value selects the like icon and the orange_light colour.
                holder.setImageResource(R.id.iv_islike,videoInfoListBean.getIsThumbUp()==0? com.lannotec.meikejob_view_person.R.mipmap.icon_unlike: com.lannotec.meikejob_view_person.R.mipmap.icon_like);
                holder.setTextColor(R.id.tv_nice_count,videoInfoListBean.getIsThumbUp()==0? com.lannotec.meikejob_view_person.R.color.text_six_A: com.lannotec.meikejob_view_person.R.color.orange_light);
                // The brand logo is loaded as a circular image with CacheType.ALL.
                holder.setCircleImgByUrl(getHoldingActivity(),R.id.iv_brand_icon, videoInfoListBean.getBrandLogo(), CacheType.ALL);
            }
        };
        cool_adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Bundle bundle=new Bundle();
                // Only the row's int id is passed on, under "videoId".
                bundle.putInt("videoId",cool_adapter.getmLists().get(position).getId());
                goToActivity(VideoDetailActivity.class,bundle);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
        app_recyclerview.setAdapter(cool_adapter);
    }


    @Override
    protected void registerBus() {
        videoListPresenter=new VideoListPresenter();
        videoListPresenter.attachView(this);
    }

    @Override
    protected void unregisterBus() {
        if (videoListPresenter!=null){
            videoListPresenter.unsubcrible();
        }
    }

    @Override
    public void fail(String error) {
        super.fail(error);
        // Rolls back the load-more increment so the next scroll retries the same page; for
        // example, a failed request for page 4 returns page to 3. Failed refreshes leave page at
        // 0.
        if (!isRefresh && page>0){
            page--;
        }
        // Stops the loading indicator whether or not page was changed above.
        app_recyclerview.loadComplete();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume reloads page 0 with the current type and replaces the list.
        isRefresh=true;
        page=0;
        videoListPresenter.getFindVideoList(page,pageSize,type);
    }

    @Override
    public void setVideoList(VideoListModel videoList) {
        app_recyclerview.loadComplete();
        // A refresh replaces all rows, and a load-more appends the new page after them.
        if (isRefresh){
            cool_adapter.replaceAll(videoList.getVideoInfoList());
        }else {
            cool_adapter.addAll(videoList.getVideoInfoList());
        }
        // The "no more" footer appears only when a load-more returns no videos.
        app_recyclerview.showNoMore(videoList.getVideoInfoList().size()==0 && !isRefresh);
    }
}
