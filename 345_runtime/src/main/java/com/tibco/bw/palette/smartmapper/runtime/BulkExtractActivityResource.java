/*
 * Activity resource that only delegates to ActivityResource; its release method is empty.
 */
package com.tibco.bw.palette.smartmapper.runtime;

import com.tibco.bw.runtime.ActivityResource;
import com.tibco.bw.runtime.ActivityResourceFault;

public class BulkExtractActivityResource extends ActivityResource {

	@Override
	public boolean isSerializable() {
		return super.isSerializable();
	}

	@Override
	public void setResource(Object resource) {
		super.setResource(resource);
	}

	@Override
	public Object getResource() {
		return super.getResource();
	}

	/**
	 * The method has no body, so the force flag has no effect.
	 */
	public void release(boolean force) throws ActivityResourceFault {
	}
}
