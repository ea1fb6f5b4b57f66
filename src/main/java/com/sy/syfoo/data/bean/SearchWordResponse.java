package com.sy.syfoo.data.bean;

import java.io.Serializable;
import java.util.List;

// 搜索联想词
public class SearchWordResponse extends BaseResponse {

    public List<DataBean> data;

    public static class DataBean implements Serializable {
        public String word;
    }
}
