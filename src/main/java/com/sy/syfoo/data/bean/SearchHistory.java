package com.sy.syfoo.data.bean;

import com.litesuits.orm.db.annotation.Column;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.annotation.Unique;
import com.litesuits.orm.db.enums.AssignType;

import java.io.Serializable;

@Table("searchhistory")
public class SearchHistory implements Serializable {

    public static final String COLUMN_TEXT = "text";

    @PrimaryKey(AssignType.AUTO_INCREMENT)
    private int id;

    // 搜索词，同一个词只留一条
    @Unique
    @Column(COLUMN_TEXT)
    private String text;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
