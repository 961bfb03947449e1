package com.tibco.bw.palette.amazons3.runtime.resources;

import com.tibco.bw.runtime.SerializableActivityResource;

/**
 * A serializable resource that travels with an activity's output document.
 */
public class JavaSerializableActivityResourceImpl extends SerializableActivityResource {

	private static final long serialVersionUID = 1L;

	/** The resource holds nothing to give back. */
	@Override
	public void release(boolean invalidate) {
	}
}
