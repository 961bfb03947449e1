// Stand-in for the web-administration server SDK: declares an object type that a class serves.
package com.tibco.tea.agent.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import com.tibco.tea.agent.api.TeaConcept;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface TeaObjectType {
	String name();

	TeaConcept concept();

	String description() default "";

	String parentObjectType() default "";

	boolean showInstancesInUI() default true;
}
