// Stand-in for the XML engine's annotation on one custom XPath function: only what the project calls.
package com.tibco.xml.cxf.common.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface XPathFunction {
	String helpText();

	XPathFunctionParameter[] parameters();

	XPathFunctionExample[] examples() default {};

	String displayName() default "";
}
