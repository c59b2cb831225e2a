package com.pelvinia.meikejob_common.view.x5web;

/**
 * Js和原生交互类
 */

public class WebViewJavaScriptFunction {

}
