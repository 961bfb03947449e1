/*
 * General activity fault for failed AS400 requests. When it is built from an AS400Exception
 * through the bundle-message constructor with a cause, it keeps that exception. buildFault then
 * writes each entry of the host message list into the fault payload as an AS400Message element
 * holding the message's string form.
 */
package com.tibco.bw.palette.as400.runtime.exception;

import com.ibm.as400.access.AS400Exception;
import com.ibm.as400.access.AS400Message;
import com.tibco.bw.runtime.ActivityContext;
import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.LocalizedMessage;

import javax.xml.namespace.QName;

import org.genxdm.ProcessingContext;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;

public class IBMiPluginException extends AS400PluginAbstractException {

	private static final long serialVersionUID = 4669428642296929093L;
	/**
	 * Set only by the bundle-message constructor that takes a cause; with any other constructor it
	 * stays null and buildFault adds no message elements.
	 */
	AS400Exception asex = null;

	@Override
	public QName getFaultElementQName() {
		return new QName(EXCEPTION_NS, "IBMiPluginException");
	}

	public <N> IBMiPluginException(ActivityContext<N> activityContext, String errorCode) {
		super(activityContext, errorCode);
	}

	public <N> IBMiPluginException(ActivityContext<N> activityContext, LocalizedMessage message,Throwable e) {
		super(activityContext, message,e);
	}

	public <N> IBMiPluginException(ActivityContext<N> activityContext, String errorCode,String message, Throwable cause) {
		super(activityContext, errorCode,message,cause);
	}

	public <N> IBMiPluginException(ActivityContext<N> activityContext, Throwable cause, String errorCode, BundleMessage bundleMessageId, Object... params) {
		super(activityContext, cause, errorCode, bundleMessageId, params);
		// instanceof is false for null, so a null cause leaves asex unset.
		if(cause instanceof AS400Exception){
		 asex = (AS400Exception) cause;
		}
	}
	public <N> IBMiPluginException(ActivityContext<N> activityContext, String errorCode, BundleMessage bundleMessageId, Object... params) {
		super(activityContext, errorCode, bundleMessageId, params);
	}

	public <N> void buildFault(ProcessingContext<N> pcx){ 

		N faultData = createFaultMessageElement(pcx);

		MutableModel<N> model = pcx.getMutableContext().getModel();
		final NodeFactory<N> factory = model.getFactory(faultData);

		N msgElement = null;
		N messageText = null; 
		if (asex != null){

			// Each host message gets a new element with its text appended before the element is
			// attached, so payload order follows list order; two messages give two sibling
			// AS400Message elements.
			for(AS400Message msg: asex.getAS400MessageList()){
				msgElement = factory.createElement("","AS400Message","ns0");
				messageText = factory.createText(msg.toString());
				model.appendChild(msgElement, messageText);
				model.appendChild(faultData, msgElement);
			}
		}

		setData(faultData);
	}

}
