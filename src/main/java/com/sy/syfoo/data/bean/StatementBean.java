/*
 * Serializable holder of a single statement string.
 */
package com.sy.syfoo.data.bean;

import java.io.Serializable;

public class StatementBean implements Serializable {
    public String statement;
}
