/*
 * Maps a range bar value string to the text that is displayed for it.
 */
package com.pelvinia.meikejob_common.view.materialrangebar;

public interface IRangeBarFormatter {
    String format(String value);
}
