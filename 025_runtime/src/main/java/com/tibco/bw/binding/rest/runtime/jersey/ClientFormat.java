/*
 * Lists five client format constants (JSON, XML, ALL, FORM and TEXT), with no data attached.
 */
package com.tibco.bw.binding.rest.runtime.jersey;

public enum ClientFormat {
	
	JSON,
	XML,
	ALL,
	FORM,
	TEXT,
}
