/*
 * Fault raised by the composite tree activity. It builds its fault element through the base
 * class's message-element creation and stores the result as the fault data.
 */
package com.tibco.bw.palette.salesforce.composite.runtime.fault;

import com.tibco.bw.runtime.ActivityContext;
import com.tibco.neo.localized.BundleMessage;

import javax.xml.namespace.QName;

import org.genxdm.ProcessingContext;
import org.genxdm.mutable.MutableModel;

public class CompositeTreeFault extends SalesforceCompositeActivityBaseException
{

	private static final long serialVersionUID = 1L;
	@SuppressWarnings("unused")
	private Object[] data = null;

	public <N> CompositeTreeFault(ActivityContext<N> activityContext, Integer code, BundleMessage message, Object[] data)
	{
		super(activityContext, code, message, data);
		this.data = data;

	}

	/**
	 * Names the fault element CompositeTreeFault in the CompositeTree namespace; a new QName is
	 * built on each call.
	 */
	public QName getFaultElementQName()
	{
		QName returnQ = new QName("http://www.tibco.com/SalesforceComposite/CompositeTree", "CompositeTreeFault");
		return returnQ;
	}

	public<N> void buildFault(ProcessingContext<N> pcx)
	{
		N faultElement = this.createFaultMessageElement(pcx);
		faultElement = constructErrData(faultElement, pcx);
		setData(faultElement);

	}

	/**
	 * Returns the element it was given, unchanged; the model factory is looked up but adds no
	 * children here.
	 */
	private <N, A> N constructErrData(N faultElement,
			ProcessingContext<N> processingContext) {
		
		MutableModel<N> model = processingContext.getMutableContext().getModel();
		model.getFactory(faultElement);

		return faultElement;
	}

}
