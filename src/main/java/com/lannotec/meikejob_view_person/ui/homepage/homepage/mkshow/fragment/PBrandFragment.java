/*
 * Shows a paged list of brands in a pull-to-refresh recycler view, and opens a brand's detail
 * screen when a row is tapped. The fragment owns the paging state (page, pageSize, isRefresh) and
 * sends each request through BrandListPresenter, which answers with either setBrandList or fail. A
 * refresh resets page to 0 and replaces the adapter's rows, while load-more advances page and
 * appends. registerBus must create the presenter before initView or onResume runs, because both
 * call it at once.
 */
package com.lannotec.meikejob_view_person.ui.homepage.homepage.mkshow.fragment;

import android.os.Bundle;
import android.view.View;

import com.lannotec.meikejob_view_person.R;
import com.lannotec.meikejob_view_person.ui.homepage.homepage.mkshow.activity.BrandDetailActivity;
import com.lannotec.meikejob_view_person.ui.homepage.homepage.mkshow.contact.BrandListContact;
import com.lannotec.meikejob_view_person.ui.homepage.homepage.mkshow.present.BrandListPresenter;
import com.pelvinia.meikejob_common.adapter.CoolCommonRecycleviewAdapter;
import com.pelvinia.meikejob_common.adapter.CoolRecycleViewHolder;
import com.pelvinia.meikejob_common.adapter.OnItemClickListener;
import com.pelvinia.meikejob_common.base.BaseFragment;
import com.pelvinia.meikejob_common.model.BrandListModel;
import com.pelvinia.meikejob_common.xrecyclerview.AppRecyclerView;
import com.pelvinia.meikejob_common.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class PBrandFragment extends BaseFragment implements BrandListContact.IView {
    private AppRecyclerView app_recyclerview;
    /**
     * Backing list handed to the adapter when it is built; onBindView reads rows from it by
     * position.
     */
    private List<BrandListModel.BrandListBean> brandListBeen;
    private CoolCommonRecycleviewAdapter<BrandListModel.BrandListBean> cool_adapter;
    /**
     * True for a first-page load (initial, pull-to-refresh or resume) and false for load-more.
     * setBrandList reads it to choose between replacing and appending, and fail reads it to decide
     * whether to roll back page.
     */
    private boolean isRefresh = false;
    /**
     * Zero-based page index sent to the server; each page holds up to pageSize rows.
     */
    private int page=0;
    private int pageSize=10;

    private BrandListPresenter brandListPresenter;

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        app_recyclerview=(AppRecyclerView)view.findViewById(R.id.app_recyclerview);
        // Configures the empty view with the "no brands" text and icon for a list with no rows.
        app_recyclerview.fastSetEmptyView("暂无品牌！",R.mipmap.ic_no_message_status);
        app_recyclerview.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                isRefresh=true;
                page=0;
                brandListPresenter.getFindVideoList(page,pageSize);
            }

            @Override
            public void onLoadMore() {
                isRefresh=false;
                // Advanced before the request is sent; fail steps it back if the request does not
                // succeed.
                page++;
                brandListPresenter.getFindVideoList(page,pageSize);
            }
        });
        init();
        // Requests page 0 only after init has built the adapter, so setBrandList never finds
        // cool_adapter null.
        brandListPresenter.getFindVideoList(page,pageSize);
    }

    @Override
    protected int getLayoutId() {
        return com.pelvinia.meikejob_common.R.layout.common_app_recyclerview;
    }

    private void init(){
        brandListBeen=new ArrayList<>();
        cool_adapter=new CoolCommonRecycleviewAdapter<BrandListModel.BrandListBean>(brandListBeen, getHoldingActivity(),R.layout.item_brand_info) {
            @Override
            protected void onBindView(CoolRecycleViewHolder holder, int position) {
                BrandListModel.BrandListBean listBean=brandListBeen.get(position);
                holder.setText(com.lannotec.meikejob_view_person.R.id.tv_brand_name,listBean.getBrandName());
                holder.setText(com.lannotec.meikejob_view_person.R.id.tv_brand_introduce,listBean.getBrandDeclare());
                holder.setImageByUrl(getHoldingActivity(),R.id.iv_brand, com.lannotec.meikejob_view_person.R.mipmap.icon_default_brand,listBean.getBrandPic());
            }
        };
        cool_adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Bundle bundle=new Bundle();
                // Passes the whole row object as a Parcelable under "brandInfo" for
                // BrandDetailActivity.
                bundle.putParcelable("brandInfo",cool_adapter.getmLists().get(position));
                goToActivity(BrandDetailActivity.class,bundle);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
        app_recyclerview.setAdapter(cool_adapter);
    }
    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads from page 0 and replaces the list, so rows appended by earlier
        // load-more calls are dropped.
        isRefresh=true;
        page=0;
        brandListPresenter.getFindVideoList(page,pageSize);
    }

    @Override
    protected void registerBus() {
        brandListPresenter=new BrandListPresenter();
        brandListPresenter.attachView(this);
    }

    @Override
    protected void unregisterBus() {
        if (brandListPresenter!=null){
            brandListPresenter.unsubcrible();
        }
    }

    @Override
    public void setBrandList(BrandListModel brandList) {
        // Ends the refresh or load-more indicator before the data is applied, whichever kind of
        // load this was.
        app_recyclerview.loadComplete();
        if (isRefresh){
            cool_adapter.replaceAll(brandList.getBrandList());
        }else {
            cool_adapter.addAll(brandList.getBrandList());
        }
        // The "no more" footer shows only when a load-more returns an empty page. For example, a
        // request for page 3 that brings 0 rows sets it, while an empty refresh does not.
        app_recyclerview.showNoMore(brandList.getBrandList().size()==0 && !isRefresh);
    }

    @Override
    public void fail(String error) {
        super.fail(error);
        app_recyclerview.loadComplete();
        // Undoes the increment from onLoadMore so the next load-more asks for the same page again:
        // page 2 becomes 3, the call fails, and page returns to 2. The page>0 check keeps page
        // from going below 0, and failed refreshes leave it unchanged.
        if (!isRefresh && page>0){
            page--;
        }
    }
}
