/*
 * Holds permission name strings as constants. All of them except RECEIVE_MSG start with the full
 * application package; RECEIVE_MSG starts with a dot.
 */
package com.pelvinia.jianke;

public final class Manifest {

  public static final class permission {

    public static final String RECEIVE_MSG = ".permission.RECEIVE_MSG";
    public static final String MIPUSH_RECEIVE = "com.pelvinia.jianke.permission.MIPUSH_RECEIVE";
    public static final String MESSAGE = "com.pelvinia.jianke.push.permission.MESSAGE";
    public static final String C2D_MESSAGE = "com.pelvinia.jianke.permission.C2D_MESSAGE";
  }
}
