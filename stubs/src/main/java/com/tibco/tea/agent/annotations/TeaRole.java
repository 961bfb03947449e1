// Stand-in for the web-administration server SDK: declares a role.
package com.tibco.tea.agent.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface TeaRole {
	String name();

	String desc() default "";

	TeaPrivilege[] privileges() default {};
}
