// Stand-in for the web-administration server SDK: names an operation's parameter.
package com.tibco.tea.agent.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import com.tibco.tea.agent.internal.types.AgentParamUsage;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.PARAMETER)
public @interface TeaParam {
	/** Marks a parameter with no default value: the caller must give it. */
	String NO_DEFAULT = "\u0000";

	String name();

	String alias() default "";

	String description() default "";

	String defaultValue() default NO_DEFAULT;

	AgentParamUsage usage() default AgentParamUsage.NAMED;
}
