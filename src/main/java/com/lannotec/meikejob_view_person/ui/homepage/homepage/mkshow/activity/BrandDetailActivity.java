/*
 * Shows one brand's detail page. onCreate reads the brand passed in the extras, fills the header
 * from it and asks the presenter for that brand's videos by id. The presenter answers through
 * setBrandDetail, which stores the grouped video list, shows the video count and rebuilds a
 * two-level list: one row per video group, each holding a nested list of video cards that open
 * VideoDetailActivity. The presenter is created and attached in registerBus and detached in
 * unregisterBus, and onResume repeats the request each time the screen comes back.
 */
package com.lannotec.meikejob_view_person.ui.homepage.homepage.mkshow.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lannotec.meikejob_view_person.R;
import com.lannotec.meikejob_view_person.ui.homepage.homepage.mkshow.contact.BrandDetailContact;
import com.lannotec.meikejob_view_person.ui.homepage.homepage.mkshow.present.BrandDetailPresenter;
import com.pelvinia.meikejob_common.base.BaseFragment;
import com.pelvinia.meikejob_common.base.NormalStatusBarActivity;
import com.pelvinia.meikejob_common.model.BrandDetailModel;
import com.pelvinia.meikejob_common.model.BrandListModel;
import com.pelvinia.meikejob_common.util.glide.AppImageLoad;
import com.pelvinia.meikejob_common.util.glide.CacheType;
import com.pelvinia.meikejob_common.view.nestlist.NestFullListView;
import com.pelvinia.meikejob_common.view.nestlist.NestFullListViewAdapter;
import com.pelvinia.meikejob_common.view.nestlist.NestFullViewHolder;

import java.util.ArrayList;
import java.util.List;

public class BrandDetailActivity  extends NormalStatusBarActivity  implements BrandDetailContact.IView{

    private ImageView iv_brand_icon , iv_top_pic;
    private TextView tv_brand_name ,  tv_video_count , tv_video_introduce ;
    private NestFullListView nflv_recommon_list ;
    /**
     * Brand passed in under the key "brandInfo"; it supplies the header data and the id.
     */
    private BrandListModel.BrandListBean brandListBean ;
    private BrandDetailPresenter brandDetailPresenterl ;
    private List<BrandDetailModel.VideoInfoListBean> videoInfoListBeen ;
    /**
     * Overwritten with each group's videos while rows bind, so afterwards it holds only the last
     * bound group's list.
     */
    private List<BrandDetailModel.VideoInfoListBean.VideoInfoBean> videoInfo ;
    /**
     * Read by the presenter through getBrandId to build its request.
     */
    private int  brandId ;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without extras nothing is set up: no header and no request.
        if (getData() != null){
            brandListBean = getData().getParcelable("brandInfo");
            setTitleName(brandListBean.getBrandName());
            brandId = brandListBean.getId();
            initView();
            // Stays empty until setBrandDetail replaces it with the fetched groups.
            videoInfoListBeen = new ArrayList<>();
            // Relies on registerBus having already created the presenter; a null presenter here
            // would throw.
            brandDetailPresenterl.getFindbrandById();
        }

    }

    private void initView() {

        iv_brand_icon = (ImageView)findViewById(R.id.iv_brand_icon);
        iv_top_pic = (ImageView)findViewById(R.id.iv_top_pic);
        tv_brand_name = (TextView) findViewById(R.id.tv_brand_name);
        tv_video_count = (TextView) findViewById(R.id.tv_video_count);
        tv_video_introduce = (TextView)findViewById(R.id.tv_video_introduce);
        nflv_recommon_list = (NestFullListView) findViewById(R.id.nflv_recommon_list);

        // The icon is loaded cropped to a circle, and the banner at its real size.
        AppImageLoad.getInstance().asUserHead().loadImageByCircle(getContext(), brandListBean.getBrandIcon(), iv_brand_icon, CacheType.ALL);
        AppImageLoad.getInstance().asBrand().loadRealSizeImage(context, brandListBean.getBrandPic(),iv_top_pic, CacheType.ALL);
        tv_brand_name.setText(brandListBean.getBrandName());
        tv_video_introduce.setText(brandListBean.getDetails());
    }

    /**
     * Runs each time detail arrives and sets a fresh adapter instead of updating the old one;
     * updateUI then draws the rows from it.
     */
    private void initData() {
        nflv_recommon_list.setAdapter(new NestFullListViewAdapter<BrandDetailModel.VideoInfoListBean>(R.layout.item_brand_head, videoInfoListBeen) {
            @Override
            public void onBind(int pos, BrandDetailModel.VideoInfoListBean videoInfoListBean, NestFullViewHolder holder) {
                // Outer row shows the group heading, then an inner list over that group's videos.
                holder.setText(R.id.tv_head_type, videoInfoListBean.getVideoInfoType());
                videoInfo = videoInfoListBean.getVideoInfo();
                NestFullListView nflv_video_list = holder.getView(R.id.nflv_video_list);
                nflv_video_list.setAdapter(new NestFullListViewAdapter<BrandDetailModel.VideoInfoListBean.VideoInfoBean>(R.layout.item_brand_video_info,videoInfo) {
                    @Override
                    public void onBind(int pos, final BrandDetailModel.VideoInfoListBean.VideoInfoBean videoInfoBean, NestFullViewHolder holder) {

                        holder.setImageByUrl(R.id.iv_video,R.mipmap.icon_default_brand,videoInfoBean.getVideoPic());
                        holder.setCircleImgByUrl(R.id.iv_brand_icon,videoInfoBean.getBrandLogo(),CacheType.ALL);
                        holder.setText(R.id.tv_brand_name,videoInfoBean.getBrandName());
                        // Concatenating with "" turns each numeric or nullable value into a String
                        // before it reaches setText.
                        holder.setText(R.id.tv_play_count,""+videoInfoBean.getVideoPlay());
                        holder.setText(R.id.tv_play_time,""+videoInfoBean.getExt1());
                        holder.setText(R.id.tv_brand_title,""+videoInfoBean.getVideoTitle());
                        holder.setText(R.id.tv_nice_count,""+videoInfoBean.getVideoThumbup());
                        // An isThumbUp of 0 gives the unliked icon and the text_six_A colour; any
                        // other value, e.g. 1, gives the liked icon and orange_light.
                        holder.setImageResource(R.id.iv_islike,videoInfoBean.getIsThumbUp()==0?R.mipmap.icon_unlike:R.mipmap.icon_like);
                        holder.setTextColor(R.id.tv_nice_count,videoInfoBean.getIsThumbUp()==0?getResources().getColor(R.color.text_six_A):getResources().getColor(R.color.orange_light));
                        holder.setOnClickListener(R.id.ll_play_video, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Bundle bundle = new Bundle();
                                // The clicked video's id travels to VideoDetailActivity under
                                // "videoId"; videoInfoBean is final so the listener can capture
                                // it.
                                bundle.putInt("videoId",videoInfoBean.getId());
                                goToActivity(VideoDetailActivity.class,bundle);
                            }
                        });
                    }
                });

            }
        });
        nflv_recommon_list.updateUI();
    }

    @Override
    protected BaseFragment getFistFragment() {
        return null;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_brand_detail;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Requests again on every resume, so on first launch this follows the request from
        // onCreate and the detail is fetched twice.
        brandDetailPresenterl.getFindbrandById();
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    protected void registerBus() {
        // The presenter exists only from here on, and both onCreate and onResume depend on it.
        brandDetailPresenterl = new BrandDetailPresenter();
        brandDetailPresenterl.attachView(this);
    }

    @Override
    protected void unregisterBus() {
        // Guarded so that detaching never runs on a presenter that was not created.
        if (brandDetailPresenterl != null)
            brandDetailPresenterl.detachView();
    }

    @Override
    public int getBrandId() {
        return brandId;
    }

    @Override
    public void setBrandDetail(BrandDetailModel brandDetail) {
        // Replaces the empty list from onCreate; a count of 12, for example, is shown as "12"
        // followed by the fixed suffix.
        videoInfoListBeen = brandDetail.getVideoInfoList();
        tv_video_count.setText(brandDetail.getBrandInfo().getVideoInfoCount()+"个视频");
        initData();
    }
}
