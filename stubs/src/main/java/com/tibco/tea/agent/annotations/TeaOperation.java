// Stand-in for the web-administration server SDK: marks a method that the server calls as an operation of an object type.
package com.tibco.tea.agent.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import com.tibco.tea.agent.api.MethodType;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface TeaOperation {
	/** The object type the operation belongs to; empty means every type of the class. */
	String objectType() default "";

	String name();

	MethodType methodType() default MethodType.READ;

	String description() default "";

	String developerNotes() default "";

	boolean internal() default false;
}
