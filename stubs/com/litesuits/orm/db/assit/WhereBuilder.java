// Stand-in for LiteOrm (com.litesuits.orm, not served by any registry): a WHERE clause with its arguments.
package com.litesuits.orm.db.assit;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class WhereBuilder {
    private final Class tableClass;
    private final StringBuilder where = new StringBuilder();
    private final List<Object> args = new ArrayList<>();

    public WhereBuilder(Class tableClass) {
        this.tableClass = tableClass;
    }

    public WhereBuilder(Class tableClass, String where, Object[] whereArgs) {
        this(tableClass);
        append(where, whereArgs);
    }

    WhereBuilder append(String clause, Object... clauseArgs) {
        where.append(clause);
        if (clauseArgs != null) {
            Collections.addAll(args, clauseArgs);
        }
        return this;
    }

    public Class getTableClass() {
        return tableClass;
    }

    /** The clause without a dangling AND / OR, or null when empty. */
    public String createWhereString() {
        String w = where.toString().trim();
        while (w.endsWith(" AND") || w.endsWith(" OR")) {
            w = w.substring(0, w.lastIndexOf(' ')).trim();
        }
        return w.isEmpty() ? null : w;
    }

    public String[] transToStringArray() {
        String[] out = new String[args.size()];
        for (int i = 0; i < out.length; i++) {
            Object a = args.get(i);
            out[i] = a instanceof java.util.Date ? String.valueOf(((java.util.Date) a).getTime()) : String.valueOf(a);
        }
        return out;
    }
}
