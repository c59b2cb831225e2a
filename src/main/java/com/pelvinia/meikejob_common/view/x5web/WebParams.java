/*
 * Holds three string key names, each equal to its field name, for a page title, a URL and a share
 * flag.
 */
package com.pelvinia.meikejob_common.view.x5web;

/**
 * @Description: web传递参数
 */

public class WebParams {
  public static String title = "title";
  public static String url = "url";
  public static String haveShare = "haveShare";
}
