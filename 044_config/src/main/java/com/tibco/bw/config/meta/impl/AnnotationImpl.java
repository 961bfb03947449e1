package com.tibco.bw.config.meta.impl;

import com.tibco.bw.config.meta.Annotation;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Default implementation of an annotation for config properties.
 */
public class AnnotationImpl implements Annotation {

	protected String type;
	protected Map<String,String> details;
	
	public AnnotationImpl(String type) {
		this.type = type;
		details = new HashMap<String,String>(0);
	}
	
	public AnnotationImpl(String type, Map<String,String> details) {
		this.type = type;
		// The map is stored as given, not copied, and a null map makes getDetails throw.
		this.details = details;
	}
	
	/**
	 * Gets the type of the annotation.
	 * @return The annotation's type.
	 */
	public String getType() {
		return type;
	}
	
	/**
	 * Gets the details of an annotation type.
	 * @return A map of details.
	 */
	public Map<String,String> getDetails() {
		// Read-only view over the live map, so later changes to the caller's map still show
		// through.
		return Collections.unmodifiableMap(details);
	}

}
