// Stand-in for LiteOrm, which is not served: a delete's condition, with parameters.
package com.litesuits.orm.db.assit;

public class WhereBuilder {
    public final Class<?> cls;
    public String where;
    private Object[] whereArgs;

    public WhereBuilder(Class<?> cls) {
        this.cls = cls;
    }

    public WhereBuilder where(String where, Object... args) {
        this.where = where;
        this.whereArgs = args;
        return this;
    }

    public String[] args() {
        return strings(whereArgs);
    }

    static String[] strings(Object[] args) {
        if (args == null) {
            return null;
        }
        String[] out = new String[args.length];
        for (int i = 0; i < args.length; i++) {
            out[i] = args[i] instanceof Boolean ? ((Boolean) args[i] ? "1" : "0") : String.valueOf(args[i]);
        }
        return out;
    }
}
