/*
 * Fault raised from either an activity or an event source context, with an error code and message
 * and optionally a cause. Integer codes are turned into their decimal string before reaching
 * ActivityFault, so both code forms end up as the same string code. Whatever the context, the
 * fault reports a fixed element name in the Kafka exceptions namespace.
 */
package com.tibco.bw.palette.kafka.runtime.fault;

import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.bw.runtime.EventSourceContext;

import javax.xml.namespace.QName;

public class KafkaCreatedProducerOrConsumerException extends ActivityFault{

	private static final long serialVersionUID = 1L;	
	
	public <N> KafkaCreatedProducerOrConsumerException(ActivityContext<N> activityContext,
			String errorCode, String errorMsg) {
		super(activityContext, errorCode, errorMsg);
	}
	
	public <N> KafkaCreatedProducerOrConsumerException(EventSourceContext<N> eventSourceContext,
			String errorCode, String errorMsg) {
		super(eventSourceContext, errorCode, errorMsg);
	}
	
	/**
	 * An integer code of 500 is passed up as "500", with the cause handed on as the last argument.
	 */
	public <N> KafkaCreatedProducerOrConsumerException(ActivityContext<N> activityContext,
            int errorCode, String errorMessage, Throwable cause) {
	        super(activityContext, String.valueOf(errorCode), errorMessage, cause);
	}
	
	public <N> KafkaCreatedProducerOrConsumerException(ActivityContext<N> activityContext,
            int errorCode, String errorMessage) {
	        super(activityContext, String.valueOf(errorCode), errorMessage);
	}
	
	public <N> KafkaCreatedProducerOrConsumerException(
            EventSourceContext<N> eventSourceContext, int errorCode,
            String errorMessage, Throwable cause) {
        super(eventSourceContext, String.valueOf(errorCode), errorMessage, cause);
    }
	
	@Override
	public QName getFaultElementQName() {
		// A new QName is built on each call, so callers get equal but separate instances. Its
		// local part is KafkaCreatedProducerException, not the class name.
		QName result = new QName("http://schemas.tibco.com/bw/plugins/Kafka/KafkaExceptions", "KafkaCreatedProducerException");
	    return result;
	}

}
