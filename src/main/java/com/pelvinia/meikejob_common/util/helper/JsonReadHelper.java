/*
 * Reads text files from assets and seeds the local database with the province, city and district
 * tree from assets/address.json, which Gson parses into the same model the server returns.
 * saveAddressToDB writes only when the database holds no provinces. replaceAddressToDB clears the
 * province, city and district tables and always rewrites them. Both return the province list they
 * end up with.
 */
package com.pelvinia.meikejob_common.util.helper;

import android.content.Context;

import com.google.gson.Gson;
import com.pelvinia.meikejob_common.model.FindProvinceCityDistrictListModel;
import com.pelvinia.meikejob_common.model.FindProvinceCityDistrictListModel.ProvinceCityDistrictListBean;
import com.pelvinia.meikejob_common.orm.mkOrm;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 读取 assets 里的 JSON；省市区的本地数据（assets/address.json，与接口 FindProvinceCityDistrictListModel 同一格式）
 * 写入本地数据库。
 */
public class JsonReadHelper {

    private static final String ADDRESS_FILE = "address.json";

    private JsonReadHelper() {
    }

    /**
     * assets 里文件的文字（UTF-8），读不到时为空串。
     */
    public static String getJSONString(Context context, String fileName) {
        // try-with-resources closes the asset stream on both success and failure; a missing file
        // or read error returns an empty string instead of throwing.
        try (InputStream in = context.getAssets().open(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Bytes are collected first and decoded once at the end, so a multi-byte UTF-8
            // character split across two 8192-byte reads is not corrupted.
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            return "";
        }
    }

    /**
     * 数据库里已有省份时直接返回，否则把本地数据写入后返回。
     */
    public static List<ProvinceCityDistrictListBean> saveAddressToDB(Context context) {
        List<ProvinceCityDistrictListBean> provinces = AddressDataHelper.getProvinceListFromOrm();
        return provinces.isEmpty() ? writeLocalAddress(context) : provinces;
    }

    /**
     * 清掉数据库里的省市区，重新写入本地数据。
     */
    public static List<ProvinceCityDistrictListBean> replaceAddressToDB(Context context) {
        // Cities and districts are queried as tables of their own (see AddressDataHelper), so each
        // table is cleared separately.
        mkOrm.INSTANCE.delete(ProvinceCityDistrictListBean.class);
        mkOrm.INSTANCE.delete(ProvinceCityDistrictListBean.CityListBean.class);
        mkOrm.INSTANCE.delete(ProvinceCityDistrictListBean.CityListBean.DistrictListBean.class);
        return writeLocalAddress(context);
    }

    private static List<ProvinceCityDistrictListBean> writeLocalAddress(Context context) {
        // Gson returns null for empty input, so an unreadable file ends in the empty-list branch
        // below instead of throwing.
        FindProvinceCityDistrictListModel model = new Gson().fromJson(getJSONString(context, ADDRESS_FILE), FindProvinceCityDistrictListModel.class);
        if (model == null || model.getProvinceCityDistrictList() == null) {
            return new ArrayList<>();
        }
        // The list that is returned is the same parsed list that was saved.
        mkOrm.INSTANCE.save(model.getProvinceCityDistrictList());
        return model.getProvinceCityDistrictList();
    }
}
