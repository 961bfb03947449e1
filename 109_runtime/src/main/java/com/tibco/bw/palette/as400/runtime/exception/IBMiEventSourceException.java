/*
 * Fault raised by an event source rather than an activity, built on the framework's
 * EventSourceFault. One constructor records the localized message text and the formatted bundle
 * message in its own fields. buildFault creates the fault message element, gets a node factory
 * from the mutable model, and stores that element as the fault's data.
 */
package com.tibco.bw.palette.as400.runtime.exception;

import com.tibco.bw.runtime.EventSourceContext;
import com.tibco.bw.runtime.EventSourceFault;
import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.LocalizedMessage;

import javax.xml.namespace.QName;

import org.genxdm.ProcessingContext;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;

public class IBMiEventSourceException extends EventSourceFault {

	private static final long serialVersionUID = 1L;
	protected final static String EXCEPTION_NS = "http://schemas.tibco.com/bw/plugins/IBMi/7.0.1/IBMiExceptions";

	private String errorCode;
	private String errorMessage;

	public <N> IBMiEventSourceException(EventSourceContext<N> sourceContxt,
			Throwable error) {
		super(sourceContxt, error);
	}

	/**
	 * Only this constructor fills errorCode and errorMessage; with the other two both stay null.
	 */
	public <N> IBMiEventSourceException(EventSourceContext<N> eventSourceContext, LocalizedMessage msg, BundleMessage bundleMessage)
	{
		super(eventSourceContext, msg);
		this.errorMessage = msg.getLocalizedMessage();
		this.errorCode = bundleMessage.format();
	}	

	public <N> IBMiEventSourceException(EventSourceContext<N> sourceContxt,
			LocalizedMessage localizedMessage) {
		super(sourceContxt, localizedMessage);
	}

	public QName getFaultElementQName() {
		return new QName(EXCEPTION_NS, "IBMiEventSourceException");
	}

	@Override
	public <N> void buildFault(ProcessingContext<N> pcx) {

		N faultData = createFaultMessageElement(pcx);
		MutableModel<N> model = pcx.getMutableContext().getModel();
		final NodeFactory<N> factory = model.getFactory(faultData);
		N eventErrorNode = factory.createElement("", "msg", "ns0");
		N eventErrorContent = factory.createText(this.errorMessage);
		eventErrorNode = factory.createElement("", "msgCode", "ns0");
		setData(faultData);

	}

}
