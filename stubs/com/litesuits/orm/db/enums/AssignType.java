// Stand-in for LiteOrm, which is not served.
package com.litesuits.orm.db.enums;

/**
 * How a primary key gets its value.
 */
public enum AssignType {
    AUTO_INCREMENT
}
