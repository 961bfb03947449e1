/*
 * Wraps a Serializable object as an activity resource; the activityName argument is unused, and
 * release does nothing on either termination.
 */
package com.tibco.bw.palette.jms.runtime.util;

import com.tibco.bw.runtime.ActivityResourceFault;
import com.tibco.bw.runtime.SerializableActivityResource;

import java.io.Serializable;

public class JMSObjectRefSerializableResource extends SerializableActivityResource {

	public JMSObjectRefSerializableResource(String activityName,Serializable object){
		super(object);
	}
	@Override
	public void release(boolean isNormalTermination)
			throws ActivityResourceFault {
		
	}

}
