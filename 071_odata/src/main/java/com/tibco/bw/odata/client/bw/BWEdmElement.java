/*
 * Typed, named model element that can also report facets, typed as a plain Object.
 */
package com.tibco.bw.odata.client.bw;

public interface BWEdmElement extends BWEdmTyped {

	public Object getEdmFacets();
	
}
