package com.sy.syfoo.data.bean;

import java.io.Serializable;
import java.util.List;

// 服务器解析结果：type == 1 直接给出 mp4，否则给出继续解析的 continue_link 与正则
public class ParseResult extends BaseResponse {

    public DataBean data;

    public static class DataBean implements Serializable {
        public int type;
        public String mp4;
        public String info;
        public String continue_link;
        public List<List<String>> regular;
        public String sparams;
    }
}
