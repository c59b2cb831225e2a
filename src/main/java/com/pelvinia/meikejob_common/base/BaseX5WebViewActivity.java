package com.pelvinia.meikejob_common.base;

public class BaseX5WebViewActivity {
}
