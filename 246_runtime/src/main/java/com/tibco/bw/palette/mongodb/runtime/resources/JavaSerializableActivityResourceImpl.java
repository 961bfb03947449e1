package com.tibco.bw.palette.mongodb.runtime.resources;

import com.tibco.bw.runtime.ActivityResourceFault;
import com.tibco.bw.runtime.SerializableActivityResource;

/**
 * A process resource that an activity hands on under its key (a connection accessor, a file's
 * content stream); the key is what the activity's output carries. It holds no connection of its
 * own: releasing it frees nothing.
 */
public class JavaSerializableActivityResourceImpl extends SerializableActivityResource {

	private static final long serialVersionUID = 1L;

	private String resourceKey;

	public String getResourceKey() {
		return resourceKey;
	}

	public void setResourceKey(String resourceKey) {
		this.resourceKey = resourceKey;
	}

	@Override
	public void release(boolean invalidate) throws ActivityResourceFault {
	}
}
