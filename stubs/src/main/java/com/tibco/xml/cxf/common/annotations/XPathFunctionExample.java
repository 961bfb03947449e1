// Stand-in for the XML engine's annotation on one example call of a custom XPath function: only what the project calls.
package com.tibco.xml.cxf.common.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface XPathFunctionExample {
	String example();

	String returns();
}
