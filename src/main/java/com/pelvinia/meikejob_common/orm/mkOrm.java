/*
 * Wraps a lazily created LiteOrm database behind one enum instance; every method goes through
 * orm(), which opens the database on first use. Query and delete helpers build a condition from a
 * column name and a value bound as a parameter.
 */
package com.pelvinia.meikejob_common.orm;

import com.litesuits.orm.LiteOrm;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.litesuits.orm.db.assit.WhereBuilder;
import com.pelvinia.meikejob_common.MkApplication;

import java.io.File;
import java.util.Collection;
import java.util.List;

/**
 * 本地数据库（LiteOrm，级联模式，库文件在 ApiConstant.DB_NAME_PATH 下的 ApiConstant.DB_NAME）。
 * 条件一律以参数传入。
 */
public enum mkOrm {
    INSTANCE;

    private LiteOrm liteOrm;

    /**
     * Synchronized so two threads reaching the first call do not open the database twice.
     */
    private synchronized LiteOrm orm() {
        if (liteOrm == null) {
            liteOrm = LiteOrm.newCascadeInstance(MkApplication.app, ApiConstant.DB_NAME_PATH + File.separator + ApiConstant.DB_NAME);
        }
        return liteOrm;
    }

    /**
     * 保存（已有同主键的记录则替换）。
     */
    public void save(Object entity) {
        orm().save(entity);
    }

    public void save(Collection<?> entities) {
        orm().save(entities);
    }

    public <T> List<T> queryAll(Class<T> clazz) {
        return orm().query(clazz);
    }

    /**
     * 按 field 倒序的全部记录。
     */
    public <T> List<T> queryAllDesc(Class<T> clazz, String field) {
        return orm().query(new QueryBuilder<>(clazz).appendOrderDescBy(field));
    }

    /**
     * field 等于 value 的记录。
     */
    public <T> List<T> queryByKey(Class<T> clazz, String field, Object value) {
        return orm().query(new QueryBuilder<>(clazz).where(field + "=?", value));
    }

    /**
     * field 包含 value 的记录。
     */
    public <T> List<T> queryFuzzyByKey(Class<T> clazz, String field, String value) {
        // The value is wrapped in %, e.g. "ab" becomes "%ab%"; a % or _ inside value acts as a
        // wildcard, and a null value becomes the text "null".
        return orm().query(new QueryBuilder<>(clazz).where(field + " LIKE ?", "%" + value + "%"));
    }

    public long queryCount(Class<?> clazz) {
        return orm().queryCount(clazz);
    }

    public void delete(Class<?> clazz) {
        orm().deleteAll(clazz);
    }

    /**
     * 删除 field 等于 value 的记录。
     */
    public void delete(Class<?> clazz, String field, Object value) {
        // field goes into the SQL text as is, so it must be a real column name; only value is
        // bound.
        orm().delete(new WhereBuilder(clazz).where(field + "=?", value));
    }
}
