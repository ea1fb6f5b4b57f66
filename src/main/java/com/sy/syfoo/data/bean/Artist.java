package com.sy.syfoo.data.bean;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

import java.io.Serializable;

@Table("artist")
public class Artist implements Serializable {

    @PrimaryKey(AssignType.AUTO_INCREMENT)
    public int id;

    public String name;
}
