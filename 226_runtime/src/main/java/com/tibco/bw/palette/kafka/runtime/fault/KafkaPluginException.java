/*
 * Plugin fault built on KafkaActivityBaseException that takes a code with a text or bundle
 * message, or text alone. It names its fault element KafkaPluginException in the Kafka exceptions
 * namespace. buildFault sets the fault data from the element that createFaultMessageElement
 * builds.
 */
package com.tibco.bw.palette.kafka.runtime.fault;

import com.tibco.bw.runtime.ActivityContext;
import com.tibco.neo.localized.BundleMessage;

import javax.xml.namespace.QName;

import org.genxdm.ProcessingContext;

public class KafkaPluginException extends KafkaActivityBaseException {

	private static final long serialVersionUID = 1L;

	public <N> KafkaPluginException(ActivityContext<N> activityContext, int errorCode, String errorMessage,
			Throwable cause) {
		super(activityContext, errorCode, errorMessage, cause);
	}

	public <N> KafkaPluginException(ActivityContext<N> activityContext, String errorMessage) {
		super(activityContext, errorMessage);
	}

	/**
	 * Takes a boxed Integer code and a localized BundleMessage instead of plain text.
	 */
	public <N> KafkaPluginException(ActivityContext<N> activityContext, Integer errorCode,
			final BundleMessage errorMessage) {
		super(activityContext, errorCode, errorMessage);
	}

	@Override
	public QName getFaultElementQName() {
		QName result = new QName("http://schemas.tibco.com/bw/plugins/Kafka/KafkaExceptions", "KafkaPluginException");
		return result;
	}

	/**
	 * The element from createFaultMessageElement becomes the fault data, with nothing added to it
	 * here.
	 */
	@Override
	public <N> void buildFault(ProcessingContext<N> pcx) {
		N messageElement = this.createFaultMessageElement(pcx);
		this.setData(messageElement);
	}

}
