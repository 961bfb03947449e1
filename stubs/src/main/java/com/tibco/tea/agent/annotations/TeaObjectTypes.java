// Stand-in for the web-administration server SDK: declares the object types that a class serves.
package com.tibco.tea.agent.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface TeaObjectTypes {
	TeaObjectType[] value();
}
