/*
 * Wraps a serializable RV object as an activity resource; the activity name is ignored and release
 * does nothing with the object.
 */
package com.tibco.bw.palette.rv.runtime.util;

import com.tibco.bw.runtime.ActivityResourceFault;
import com.tibco.bw.runtime.SerializableActivityResource;

import java.io.Serializable;

public class RVObjectRefSerializableResource extends SerializableActivityResource {

	public RVObjectRefSerializableResource(String activityName, Serializable object) {
		super(object);
	}

	@Override
	public void release(boolean force) throws ActivityResourceFault {
		// do nothing
	}
}
