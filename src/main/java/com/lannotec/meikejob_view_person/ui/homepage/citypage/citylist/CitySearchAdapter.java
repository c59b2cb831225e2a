/*
 * Acts as a Filterable adapter for the city search box, showing only the cities in result. The
 * filter runs over the full mDatas list and swaps in a new result list. Tapping a row passes the
 * city id and name to PCityListActivity and finishes it.
 */
package com.lannotec.meikejob_view_person.ui.homepage.citypage.citylist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.lannotec.meikejob_view_person.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择城市页搜索框的下拉：城市名或拼音含输入文字的城市，点一项即选中该城市并关闭页面。
 */
public class CitySearchAdapter extends BaseAdapter implements Filterable {

    private final List<CityBean> mDatas;
    private final Context context;
    /**
     * Starts empty, so nothing shows until the first filter pass publishes matches.
     */
    private List<CityBean> result = new ArrayList<>();

    public CitySearchAdapter(List<CityBean> mDatas, Context context) {
        this.mDatas = mDatas;
        this.context = context;
    }

    @Override
    public int getCount() {
        return result.size();
    }

    @Override
    public CityBean getItem(int position) {
        // Positions index the filtered result, not mDatas.
        return result.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A new row is inflated only when no recycled view is offered.
            convertView = LayoutInflater.from(context).inflate(R.layout.text_h30_wm_30, parent, false);
        }
        final CityBean cityBean = getItem(position);
        TextView textView = (TextView) convertView.findViewById(R.id.tv_text);
        textView.setText(cityBean.getCity());
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The context must be PCityListActivity, or the cast fails on tap.
                PCityListActivity activity = (PCityListActivity) context;
                activity.setCityID(cityBean.getId(), cityBean.getCity());
                activity.finish();
            }
        });
        return convertView;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                List<CityBean> list = new ArrayList<>();
                // The input is trimmed and upper-cased so it can be compared with the upper-cased
                // pinyin.
                String key = constraint == null ? "" : constraint.toString().trim().toUpperCase();
                // A blank input yields an empty list, which hides every row.
                if (!key.isEmpty()) {
                    for (CityBean bean : mDatas) {
                        // A name matches if it contains the key anywhere, while the target matches
                        // only on a prefix. Typing "bei" gives "BEI", which matches a target of
                        // "beijing" because "BEIJING" starts with "BEI".
                        if (bean.getCity().contains(key) || bean.getTarget().toUpperCase().startsWith(key)) {
                            list.add(bean);
                        }
                    }
                }
                FilterResults results = new FilterResults();
                results.values = list;
                results.count = list.size();
                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // This runs on the main thread, and the new list replaces result before the
                // refresh.
                result = (List<CityBean>) results.values;
                notifyDataSetChanged();
            }

            @Override
            public CharSequence convertResultToString(Object resultValue) {
                // Gives the city name as the text a filtering view, such as AutoCompleteTextView,
                // puts in the box for a chosen item.
                return ((CityBean) resultValue).getCity();
            }
        };
    }
}
