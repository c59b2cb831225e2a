/*
 * Marks delegate methods to run when the login broadcast arrives; runtime retention lets the
 * receiver find them by reflection.
 */
package com.pelvinia.meikejob_common.loginre;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)//注解范围METHOD
@Retention(RetentionPolicy.RUNTIME)//注解存在范围
public @interface OnLoginAction {
}
