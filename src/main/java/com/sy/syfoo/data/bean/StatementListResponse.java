/*
 * Serializable wrapper around a list of StatementBean entries, with no status or message fields.
 */
package com.sy.syfoo.data.bean;

import java.io.Serializable;
import java.util.List;

public class StatementListResponse implements Serializable {
    public List<StatementBean> data;
}
