package com.tibco.bw.core.runtime.api.context;

import java.net.URI;
import java.util.Map;

import javax.xml.namespace.QName;

/**
 * Runtime Interface to manage a URI with attributes.  NOT intended for general consumption
 */
public interface AttributedURI {

	/**
     * @return the URI
     */
    URI getURI();
	
	void setURI(URI uri);
	/**
	 * Attributes qualify the URI and are keyed by qualified XML name.
	 */
	Map<QName, Object> getAttributes();
}
