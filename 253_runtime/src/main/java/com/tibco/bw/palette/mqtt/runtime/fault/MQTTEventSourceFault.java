package com.tibco.bw.palette.mqtt.runtime.fault;

import com.tibco.bw.runtime.EventSourceContext;
import com.tibco.bw.runtime.EventSourceFault;
import com.tibco.neo.localized.LocalizedMessage;

/**
 * Event source counterpart of the activity faults; ExceptionUtils.setMQTTEventSourceFault hands it
 * to newEvent rather than throwing it.
 */
public class MQTTEventSourceFault extends EventSourceFault {

	 

	private static final long serialVersionUID = 682420589770228593L;

	

	/**

	 * Create a new EventSourceFault

	 * 

	 * @param eventSourceContext

	 *            The EventSourceContext for this fault

	 * @param faultDescription

	 *            A description of what happened

	 * @param throwable	原始的异常         		

	 */

	public <N> MQTTEventSourceFault(EventSourceContext<N> eventSourceContext,

			LocalizedMessage faultDescription, Throwable throwable) {

		super(eventSourceContext, faultDescription, throwable);

	}

}
