// Stand-in for the XML engine's annotation that declares a class of custom XPath functions: only what the project calls.
package com.tibco.xml.cxf.common.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Inherited: a group's implementation (the class that its component names) carries its abstract declaration's. */
@Inherited
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface XPathFunctionGroup {
	String category();

	String prefix();

	String namespace();

	String helpText();
}
