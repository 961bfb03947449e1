package com.tibco.bw.thor.frwk.api;

import javax.xml.namespace.QName;

/**
 * Property represents each property of application properties
 */
public interface Property {
	public String getName();
	/**
	 * Declared as Object, so callers must cast to use a specific type.
	 */
	public Object getValue();
	public QName getType();
}
