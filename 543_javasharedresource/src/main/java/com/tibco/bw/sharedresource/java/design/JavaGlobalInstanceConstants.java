package com.tibco.bw.sharedresource.java.design;

import javax.xml.namespace.QName;

/**
 * The type of the Java global instance shared resource, as process properties that name one take it (the runtime's
 * factory registers the resource under the same name).
 */
public class JavaGlobalInstanceConstants {

	public static final QName JAVA_GLOBAL_INSTANCE_QNAME = new QName("http://ns.tibco.com/bw/palette/javasharedresource", //$NON-NLS-1$
			"JavaGlobalInstanceResource"); //$NON-NLS-1$
}
