/*
 * Builds a VisitorInfo from ContentFactory and fills it through chained setters with fixed sample
 * nickname, name, QQ, phone, company and email, plus an empty description.
 */
package com.pelvinia.meikejob_common.chat.ease;

import com.hyphenate.helpdesk.model.ContentFactory;
import com.hyphenate.helpdesk.model.VisitorInfo;

public class MessageHelper {
    
    public static VisitorInfo createVisitorInfo() {
        VisitorInfo visitorInfo = ContentFactory.createVisitorInfo(null);
        visitorInfo.nickName("测试昵称")
                .name("示例访客")
                .qq("10000")
                .phone("13800000000")
                .companyName("环信")
                .description("")
                .email("visitor@mail.example");
        return visitorInfo;
    }

}
