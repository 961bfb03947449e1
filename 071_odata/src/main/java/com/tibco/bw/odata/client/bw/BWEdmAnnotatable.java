/*
 * Lets a model element report its annotations, either one by term or all of them.
 */
package com.tibco.bw.odata.client.bw;

import java.util.List;

public interface BWEdmAnnotatable {
	
	public BWEdmAnnotation getAnnotation(BWEdmTerm term);
	
	public List<BWEdmAnnotation> getAnnotations();
	
}
