/*
 * Shows a paged, filterable list of user cards backed by two presenters. One presenter loads job
 * classes for the filter popup. The other fetches the user list and reads its query back from this
 * view through the getters: city, sex, sort key, job class ids and page number. The address and
 * sort drop-downs, the filter popup, pull-to-refresh and load-more each first set the shared
 * fields pageNumber and isRefresh, then ask the list presenter to fetch again, and setUserListData
 * uses isRefresh to choose between replacing and appending the results. Checking a tab checkbox
 * opens its popup, and dismissing the popup unchecks it.
 */
package com.lannotec.meikejob_view_person.ui.homepage.homepage.facejob.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.lannotec.meikejob_view_person.R;
import com.lannotec.meikejob_view_person.ui.homepage.homepage.facejob.FaceUserSortStyle;
import com.lannotec.meikejob_view_person.ui.homepage.homepage.facejob.contract.FaceUserListContract;
import com.lannotec.meikejob_view_person.ui.homepage.homepage.facejob.presenter.FaceUserListPresenter;
import com.lannotec.meikejob_view_person.ui.homepage.homepage.label.popupwindpw.FaceFilterPopupWindow;
import com.lannotec.meikejob_view_person.ui.usercenterpage.userinfo.present.PJobIntensionContact;
import com.lannotec.meikejob_view_person.ui.usercenterpage.userinfo.present.PJobIntensionPresenter;
import com.pelvinia.meikejob_common.adapter.CoolCommonRecycleviewAdapter;
import com.pelvinia.meikejob_common.adapter.CoolRecycleViewHolder;
import com.pelvinia.meikejob_common.adapter.OnItemClickListener;
import com.pelvinia.meikejob_common.base.ActivityManager;
import com.pelvinia.meikejob_common.base.BaseFragment;
import com.pelvinia.meikejob_common.base.BaseSelectModel;
import com.pelvinia.meikejob_common.base.CustomStatusBarActivity;
import com.pelvinia.meikejob_common.model.otherv3.PostFaceScoreConsumerListModel;
import com.pelvinia.meikejob_common.model.otherv3.PostJobClassModel;
import com.pelvinia.meikejob_common.net.websocket.trigger.TriggerClickAction;
import com.pelvinia.meikejob_common.net.websocket.trigger.WebSocketTrigger;
import com.pelvinia.meikejob_common.util.AppSPUtils;
import com.pelvinia.meikejob_common.util.glide.CacheType;
import com.pelvinia.meikejob_common.view.dialog.chid.LoginDialog;
import com.pelvinia.meikejob_common.view.popuwindow.ListPopuWindow;
import com.pelvinia.meikejob_common.xrecyclerview.AppRecyclerView;
import com.pelvinia.meikejob_common.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FaceUserListActivity extends CustomStatusBarActivity implements PJobIntensionContact.View, CompoundButton.OnCheckedChangeListener, FaceFilterPopupWindow.IFaceFiterListener, FaceUserListContract.View {

    /**
     * Created and attached in registerBus and detached in unregisterBus, like
     * faceUserListPresenter, so both must exist before onCreate sends its first requests.
     */
    private PJobIntensionPresenter pJobIntensionPresenter;

    private ImageView ivBack;
    private CheckBox cbAddress, cbSort, cbFilter;
    private AppRecyclerView arvFaceUserList;
    private ListPopuWindow addressPopuWindow;
    private ListPopuWindow sortPopuWindow;
    private List<BaseSelectModel> addressList;
    private List<BaseSelectModel> sortList;
    private FaceFilterPopupWindow faceFilterPopupWindow;
    private View vLine;
    private CoolCommonRecycleviewAdapter<PostFaceScoreConsumerListModel.DataBean.ListBean> coolFaceUserAdapter;
    private List<PostFaceScoreConsumerListModel.DataBean.ListBean> faceStarList;
    /**
     * True means the next result from setUserListData replaces the list; false means it is
     * appended as the next page.
     */
    private boolean isRefresh = false;
    private FaceUserListPresenter faceUserListPresenter;
    /**
     * Starts as the AUTO style, which matches the sort entry that initData marks as checked.
     */
    private String seq = FaceUserSortStyle.AUTO.getStyle();
    private int cityId = 0;
    /**
     * One-based page index, reset to 1 by every new query and incremented only by load-more.
     */
    private int pageNumber = 1;
    /**
     * Id of the first address entry; it is also the fallback when the launch bundle carries an id
     * the address list does not offer.
     */
    private int allCity = 0;
    /**
     * Stays null until the filter popup submits a value other than "0".
     */
    private String jobClassIds;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An unknown id falls back to allCity, so exactly one address entry is marked checked; for
        // example, a bundle cityId of 5 becomes 0 and the tab shows the first entry's label.
        if (getData() != null) {
            cityId = getData().getInt("cityId", allCity);
            if (cityId != 1 && cityId != 73 && cityId != 198) {
                cityId = allCity;
            }
        }
        // Order matters: initData sets the text on cbAddress, which initView looks up, and it
        // creates faceStarList, which initAdapter hands to the adapter.
        initView();
        initData();
        initAdapter();
        // Must exist before setJobClassSource delivers data and before the presenter calls getSex.
        faceFilterPopupWindow = new FaceFilterPopupWindow(this, this);
        pJobIntensionPresenter.postJobClass();
        faceUserListPresenter.postFaceScoreConsumerList();
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.app_color;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_face_user_list;
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    protected void registerBus() {
        pJobIntensionPresenter = new PJobIntensionPresenter();
        pJobIntensionPresenter.attachView(this);
        faceUserListPresenter = new FaceUserListPresenter();
        faceUserListPresenter.attachView(this);
    }

    @Override
    protected void unregisterBus() {
        pJobIntensionPresenter.detachView();
        faceUserListPresenter.detachView();
    }

    @Override
    protected BaseFragment getFistFragment() {
        return null;
    }


    private void initView() {
        ivBack = findViewById(R.id.iv_back);
        cbAddress = findViewById(R.id.cb_address);
        cbSort = findViewById(R.id.cb_sort);
        cbFilter = findViewById(R.id.cb_filter);
        arvFaceUserList = findViewById(R.id.arv_face_user_list);
        // Shown by the list view when the adapter holds no items.
        arvFaceUserList.fastSetEmptyView("暂时还没有相关信息！", R.mipmap.ic_no_message_status);
        vLine = findViewById(R.id.v_line);
        cbAddress.setOnCheckedChangeListener(this);
        cbSort.setOnCheckedChangeListener(this);
        cbFilter.setOnCheckedChangeListener(this);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityManager.getInstance().finishActivity();
            }
        });
        //刷新和加载更多
        arvFaceUserList.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                isRefresh = true;
                pageNumber = 1;
                faceUserListPresenter.postFaceScoreConsumerList();
            }

            @Override
            public void onLoadMore() {
                isRefresh = false;
                pageNumber++;
                faceUserListPresenter.postFaceScoreConsumerList();
            }
        });
    }

    private void initData() {
        addressPopuWindow = new ListPopuWindow(context);
        sortPopuWindow = new ListPopuWindow(context);
        addressList = new ArrayList<>();
        sortList = new ArrayList<>();
        // Sets the tab label to match the validated cityId; the default branch cannot be reached
        // after the check in onCreate.
        switch (cityId) {
            case 0:
                cbAddress.setText("全国");
                break;
            case 1:
                cbAddress.setText("北京");
                break;
            case 73:
                cbAddress.setText("上海");
                break;
            case 198:
                cbAddress.setText("广州");
                break;
            default:
                break;
        }
        // The third argument marks the entry whose id equals cityId as the selected one.
        addressList.add(new BaseSelectModel(allCity, "全国", cityId == allCity));
        addressList.add(new BaseSelectModel(1, "北京", cityId == 1));
        addressList.add(new BaseSelectModel(73, "上海", cityId == 73));
        addressList.add(new BaseSelectModel(198, "广州", cityId == 198));
        addressPopuWindow.refreshData(addressList);
        addressPopuWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Unchecking fires onCheckedChanged with isChecked false, which opens nothing, so
                // closing the popup just resets the tab.
                if (cbAddress.isChecked()) {
                    cbAddress.setChecked(false);
                }
            }
        });
        addressPopuWindow.setOnclickPopuItem(new ListPopuWindow.IOnclickPopuItem() {
            @Override
            public void onItemClick(Object item) {
                BaseSelectModel baseSelectModel = (BaseSelectModel) item;
                cbAddress.setText(baseSelectModel.getItemName());
                // Narrows the item id to int; a new city starts a fresh page-1 query that replaces
                // the list.
                cityId = (int) baseSelectModel.getItemId();
                pageNumber = 1;
                isRefresh = true;
                faceUserListPresenter.postFaceScoreConsumerList();
            }
        });
        sortList.add(new BaseSelectModel(1, "智能排序", true));
        sortList.add(new BaseSelectModel(2, "最新活跃", false));
        sortPopuWindow.refreshData(sortList);
        sortPopuWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Unlike the address popup, this unchecks the tab without first testing its state.
                cbSort.setChecked(false);
            }
        });
        sortPopuWindow.setOnclickPopuItem(new ListPopuWindow.IOnclickPopuItem() {
            @Override
            public void onItemClick(Object item) {
                BaseSelectModel baseSelectModel = (BaseSelectModel) item;
                cbSort.setText(baseSelectModel.getItemName());
                // Any id other than 1 or 2 leaves seq unchanged but still triggers a reload.
                if (baseSelectModel.getItemId() == 1) {
                    seq = FaceUserSortStyle.AUTO.getStyle();
                } else if (baseSelectModel.getItemId() == 2) {
                    seq = FaceUserSortStyle.NEW_ACTIVE.getStyle();
                }
                pageNumber = 1;
                isRefresh = true;
                faceUserListPresenter.postFaceScoreConsumerList();
            }
        });
        faceStarList = new ArrayList<>();
    }

    private void initAdapter() {
        coolFaceUserAdapter = new CoolCommonRecycleviewAdapter<PostFaceScoreConsumerListModel.DataBean.ListBean>(faceStarList, context, R.layout.item_face_user) {
            @Override
            protected void onBindView(CoolRecycleViewHolder holder, int position) {
                // Reads from the adapter's own list, which replaceAll and addAll keep current.
                PostFaceScoreConsumerListModel.DataBean.ListBean dataBean = coolFaceUserAdapter.getmLists().get(position);
                holder.setText(R.id.tv_face_user_name, dataBean.getRealName());
                holder.setText(R.id.tv_faceuser_age, dataBean.getAge() + "岁");
                holder.setText(R.id.tv_faceuser_height, dataBean.getStature() + "cm");
                holder.setText(R.id.tv_faceuser_weight, dataBean.getWeight() + "kg");
                StringBuffer sbIntension = new StringBuffer();
                // Joins the intentions with a trailing comma, then strips it: ["A","B"] becomes
                // "A,B," and then "A,B"; an empty list shows "无".
                if (dataBean.getJobIntension().size() > 0) {
                    for (String intension : dataBean.getJobIntension()) {
                        sbIntension.append(intension + ",");
                    }
                }
                String intension = sbIntension.toString();
                holder.setText(R.id.tv_job_tag, intension.isEmpty() ? "无" : intension.substring(0, intension.length() - 1));
                holder.setRoundCornerImgByUrl(context, R.id.iv_face_head, 5, dataBean.getIcon(), CacheType.ALL, ImageView.ScaleType.CENTER_CROP);
            }
        };
        arvFaceUserList.setAdapter(coolFaceUserAdapter);
        coolFaceUserAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Reports the click with a one-based position before the login check, so a click
                // is reported even when no account is stored.
                WebSocketTrigger.getInstance().triggerClickData(TriggerClickAction.FACESCORE_STAR_LIST_JOB, coolFaceUserAdapter.getmLists().get(position).getId(), position + 1);
                // Without stored account info a login dialog opens instead of the detail screen.
                if (!AppSPUtils.isExitAccountInfo()) {
                    new LoginDialog(getContext()).show();
                } else {
                    Bundle bundle = new Bundle();
                    // The detail screen receives the user's id and the isShare value as longs.
                    bundle.putLong("consumerId", coolFaceUserAdapter.getmLists().get(position).getId());
                    bundle.putLong("isShare", coolFaceUserAdapter.getmLists().get(position).getIsShare());
                    goToActivity(FaceUserDetailActivity.class, bundle);

                }


            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only a checked state opens a popup; unchecking, which each popup's dismiss handler does,
        // is ignored.
        if (buttonView == cbAddress) {
            if (isChecked) {
                addressPopuWindow.showAsDropDown(cbAddress);
            }
        } else if (buttonView == cbSort) {
            if (isChecked) {
                sortPopuWindow.showAsDropDown(cbSort);
            }
        } else if (buttonView == cbFilter) {
            if (isChecked) {
                // The filter popup is anchored to the divider line, not to its own checkbox.
                faceFilterPopupWindow.showAsDropDown(vLine);
            }
        }
    }

    @Override
    public void setJobClassSource(List<PostJobClassModel.DataBean> dataSouce) {
        List<PostJobClassModel.DataBean> dataBeans = new ArrayList<>();
        for (PostJobClassModel.DataBean dataBean : dataSouce) {
            if (dataBean.getTitle().equals("颜值担当")) {
                ArrayList<PostJobClassModel.DataBean.JobClassIficationListBean> jobClassIficationList = new ArrayList<>();
                // Prepends an "全部" entry with id 0 and the selected flag set, so the group opens
                // with this choice selected.
                PostJobClassModel.DataBean.JobClassIficationListBean jobClassIficationListBean = new PostJobClassModel.DataBean.JobClassIficationListBean(0, 0, "全部", 0, true);
                jobClassIficationList.add(jobClassIficationListBean);
                jobClassIficationList.addAll(dataBean.getJobClassIficationList());
                PostJobClassModel.DataBean tempData = new PostJobClassModel.DataBean();
                tempData.setTitle(dataBean.getTitle());
                tempData.setVersion(dataBean.getVersion());
                tempData.setJobClassIficationList(jobClassIficationList);
                dataBeans.add(tempData);
            }
        }
        faceFilterPopupWindow.setDataSouce(dataBeans);
    }


    @Override
    public void nojobClass() {

    }

    @Override
    public void reset() {

    }

    @Override
    public void submit(HashMap<String, String> map) {
        // Only the entry keyed by the category title is read; other keys in the map are ignored.
        for (Map.Entry<String, String> entry : map.entrySet()) {
            if (entry.getKey().equals("颜值担当")) {
                // "0" is the id of the prepended "全部" entry and clears the job class restriction.
                if (entry.getValue().equals("0")) {
                    jobClassIds = null;
                } else {
                    jobClassIds = entry.getValue();
                }
            }
        }
        // Any submit starts a fresh page-1 query that replaces the list, even when jobClassIds did
        // not change.
        pageNumber = 1;
        isRefresh = true;
        faceUserListPresenter.postFaceScoreConsumerList();
    }

    @Override
    public void disimiss() {
        // Called when the filter popup closes, so the filter tab returns to unchecked.
        cbFilter.setChecked(false);
    }

    @Override
    public String getJobClassIds() {
        return jobClassIds;
    }

    @Override
    public Integer getCityId() {
        return cityId;
    }

    @Override
    public Integer getSex() {
        // A sex id of 0 is sent as null, which leaves sex out of the query.
        return faceFilterPopupWindow.getSexId() == 0 ? null : faceFilterPopupWindow.getSexId();
    }

    @Override
    public String getSeq() {
        return seq;
    }

    @Override
    public int getPageNum() {
        return pageNumber;
    }

    @Override
    public void setUserListData(List<PostFaceScoreConsumerListModel.DataBean.ListBean> data) {
        // isRefresh is set by whichever action started the request, so a late response is merged
        // according to the most recent action.
        if (isRefresh) {
            coolFaceUserAdapter.replaceAll(data);
        } else {
            coolFaceUserAdapter.addAll(data);
        }
        // Ends the refresh or load-more indicator after the data is applied.
        arvFaceUserList.loadComplete();
    }
}
