package com.sy.syfoo.data.bean;

import java.io.Serializable;

public class SearchResult implements Serializable {
}
