// Stand-in for LiteOrm (com.litesuits.orm, not served by any registry): the relation of a @Mapping field.
package com.litesuits.orm.db.enums;

public enum Relation {
    ManyToMany,
    OneToMany,
    ManyToOne,
    OneToOne
}
