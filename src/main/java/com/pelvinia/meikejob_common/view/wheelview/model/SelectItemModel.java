/*
 * A subtype of the base select model for items with no children, used as the minute entries of the
 * hour model; it adds nothing of its own.
 */
package com.pelvinia.meikejob_common.view.wheelview.model;

import com.pelvinia.meikejob_common.base.BaseSelectModel;

public class SelectItemModel extends BaseSelectModel {
}
