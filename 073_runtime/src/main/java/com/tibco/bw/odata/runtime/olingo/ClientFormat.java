/*
 * Lists five client content formats: JSON, XML, all, form and text.
 */
package com.tibco.bw.odata.runtime.olingo;

public enum ClientFormat {
	JSON,
	XML,
	ALL,
	FORM,
	TEXT
}
