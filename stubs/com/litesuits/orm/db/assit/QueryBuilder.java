// Stand-in for LiteOrm, which is not served: a query's condition (with parameters) and order.
package com.litesuits.orm.db.assit;

public class QueryBuilder<T> {
    public final Class<T> cls;
    public String where;
    public String order;
    private Object[] whereArgs;

    public QueryBuilder(Class<T> cls) {
        this.cls = cls;
    }

    public QueryBuilder<T> where(String where, Object... args) {
        this.where = where;
        this.whereArgs = args;
        return this;
    }

    public QueryBuilder<T> appendOrderDescBy(String column) {
        order = (order == null ? "" : order + ", ") + column + " DESC";
        return this;
    }

    public String[] args() {
        return WhereBuilder.strings(whereArgs);
    }
}
