package com.tibco.bw.palette.amazoncs.runtime.resources;

import com.tibco.bw.runtime.SerializableActivityResource;

/**
 * A process resource that Get Connection hands on under its key (the AWS client it made); the key
 * is what the activity's output carries. Releasing it frees nothing.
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
	public void release(boolean invalidate) {
	}
}
