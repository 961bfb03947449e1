/*
 * Property element that adds an isSimple flag and a MIME type to BWEdmElement.
 */
package com.tibco.bw.odata.client.bw;

public interface BWEdmProperty extends BWEdmElement {
	
	public boolean isSimple();
	
	public String getMimeType();
}
