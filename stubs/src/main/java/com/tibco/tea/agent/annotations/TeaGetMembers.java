// Stand-in for the web-administration server SDK: marks the method that lists an object's members.
package com.tibco.tea.agent.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface TeaGetMembers {
	String objectType() default "";
}
