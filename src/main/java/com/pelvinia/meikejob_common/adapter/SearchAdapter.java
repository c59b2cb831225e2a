/*
 * Filters a recycler list as the user types. Once attached to an EditText, each text change
 * rebuilds searchList from sourceList and passes it to replaceAll. When the text is blank it
 * clears searchList and calls clear instead. In both cases it then reports the raw text to the
 * InputChange listener.
 */
package com.pelvinia.meikejob_common.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.pelvinia.meikejob_common.base.BaseSelectModel;

import java.util.ArrayList;
import java.util.List;

public abstract class SearchAdapter<T extends BaseSelectModel> extends CoolCommonRecycleviewAdapter<T> implements TextWatcher {
    /**
     * 适配数据源
     */
    private List<T> sourceList = new ArrayList<>();
    /**
     * 搜索数据源
     */
    private List<T> searchList = new ArrayList<>();

    private EditText searchEditText;
    private InputChange inputChange;

    public SearchAdapter(Context mContext, int layoutID) {
        super(mContext, layoutID);
    }

    /**
     * Registers this adapter as the field's watcher, so filtering starts with the next edit.
     */
    public void setDataChangeSource(EditText editText) {
        searchEditText = editText;
        searchEditText.addTextChangedListener(this);
    }

    /**
     * 设置数据源
     *
     * @param lists
     */
    public void setDataSource(List<T> lists) {
        // Keeps the caller's list reference; filtering reads it on every change.
        sourceList = lists;
    }

    public void setInputChange(InputChange inputChange) {
        this.inputChange = inputChange;
    }

    public List<T> getSearchList() {
        return searchList;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (!s.toString().trim().isEmpty()) {
            searchList.clear();
            for (T item : sourceList) {
                // Case-sensitive substring test on the trimmed text: 'ca' matches 'cat' but not
                // 'Cat'.
                if (item.getItemName().contains(s.toString().trim())) {
                    searchList.add(item);
                }
            }
            replaceAll(searchList);
        } else {
            searchList.clear();
            clear();
        }
        // Called for blank text too, with the untrimmed text.
        inputChange.currenText(s.toString());
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    public interface InputChange {
        void currenText(String cureentText);
    }

}
