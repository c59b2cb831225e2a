/*
 * Builds a VisitorInfo for the help-desk chat, filling nickname, name, QQ, phone, company, email
 * and an empty description with fixed values.
 */
package com.pelvinia.meikejob_common.chat;

import com.hyphenate.helpdesk.model.ContentFactory;
import com.hyphenate.helpdesk.model.VisitorInfo;

public class MessageHelper {

    public static VisitorInfo createVisitorInfo(){
        VisitorInfo info = ContentFactory.createVisitorInfo(null);
        info.nickName("三毛")//设置昵称
                .name("李四")//设置姓名
                .qq("10000")//设置qq号
                .phone("15500000000")//设置电话
                .companyName("环信")//设置公司
                .description("")//设置备注
                .email("visitor@mail.example");//设置邮箱
        return info;
    }
}
