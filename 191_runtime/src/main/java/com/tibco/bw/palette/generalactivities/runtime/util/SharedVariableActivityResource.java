/*
 * Wraps a single arbitrary object as a SerializableActivityResource and exposes it through
 * getData.
 */
package com.tibco.bw.palette.generalactivities.runtime.util;

import com.tibco.bw.runtime.ActivityResourceFault;
import com.tibco.bw.runtime.SerializableActivityResource;

public class SharedVariableActivityResource extends SerializableActivityResource {
	
	/**
	 * Stores the reference exactly as passed; the constructor does no check, so null is kept.
	 */
	Object data;
	
	public SharedVariableActivityResource(Object data) {
		this.data = data;
	}
	
	public Object getData() {
		return data;
	}
	/* (non-Javadoc)
	 * @see com.tibco.bw.runtime.SerializableActivityResource#release(boolean)
	 */
	public void release(boolean isNormalTermination) throws ActivityResourceFault {
	}
}
