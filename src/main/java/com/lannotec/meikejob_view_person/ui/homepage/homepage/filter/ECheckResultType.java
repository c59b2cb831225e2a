/*
 * Enum with two constants, SHOWJOBAREA and SCHOOL, naming kinds of filter check result.
 */
package com.lannotec.meikejob_view_person.ui.homepage.homepage.filter;

public enum  ECheckResultType {
    //是否显示当前选择城市
    SHOWJOBAREA,
    SCHOOL
}
