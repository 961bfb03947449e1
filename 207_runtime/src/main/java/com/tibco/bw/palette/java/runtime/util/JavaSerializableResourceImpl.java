/*
 * Serializable activity resource whose release does nothing, whether termination is normal or not,
 * so it holds no state needing cleanup.
 */
package com.tibco.bw.palette.java.runtime.util;

import com.tibco.bw.runtime.ActivityResourceFault;
import com.tibco.bw.runtime.SerializableActivityResource;

public class JavaSerializableResourceImpl extends SerializableActivityResource{

	/** serial version uid */
	private static final long serialVersionUID = 1L;

	/**
	 * {@inheritDoc}
	 */
	
	@Override
	public void release(boolean isNormalTermination)
			throws ActivityResourceFault {
		
		
	}

}
