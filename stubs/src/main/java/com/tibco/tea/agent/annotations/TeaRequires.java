// Stand-in for the web-administration server SDK: names the permissions an operation needs.
package com.tibco.tea.agent.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface TeaRequires {
	String[] value();
}
