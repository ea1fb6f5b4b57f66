/*
 * Holds only a public msg string and int status, with no accessors.
 */
package com.sy.syfoo.data.bean;

import java.io.Serializable;

public class BaseResponse  implements Serializable {

    public String msg;

    public int status ;
}
