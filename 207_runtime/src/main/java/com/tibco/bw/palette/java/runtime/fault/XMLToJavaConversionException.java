/*
 * Fault thrown when XML cannot be unmarshalled into the configured Java class; buildFault writes
 * the message of the stored cause into a conversionError element of the fault data.
 * XMLToJavaActivity builds it from a localized message and the JAXBException, calls buildFault,
 * then throws it.
 */
package com.tibco.bw.palette.java.runtime.fault;

import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.neo.localized.LocalizedMessage;

import javax.xml.namespace.QName;

import org.genxdm.ProcessingContext;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;

/**
 * Fault raised when XML cannot be converted to a Java object.
 * 
 */
public class XMLToJavaConversionException extends ActivityFault{
	private static final long serialVersionUID = -5548888669720889609L;
	
	private Throwable conversionError;
	private static final String CONVERSION_ERROR_ELEMENT = "conversionError"; 

	public <N> XMLToJavaConversionException(ActivityContext<N>  activityContext, String code, final String message, Throwable exp) {
		super(activityContext, code, message, exp);
		this.conversionError = exp;
	}
	
	/**
	 * This form keeps no cause, so buildFault writes an empty conversionError element.
	 */
	public <N> XMLToJavaConversionException(ActivityContext<N>  activityContext, String code, final String message) {
		super(activityContext, code, message);
	}

	public <N> XMLToJavaConversionException(ActivityContext<N>  activityContext, LocalizedMessage locMsg, Throwable exp) {
		super(activityContext,locMsg, exp);
		this.conversionError = exp;
	}

	public QName getFaultElementQName() {
		return new QName("http://www.example.org/JavaExceptions", "XMLToJavaConversionException");
	}

	/**
	 * Creates the fault message element, adds the conversion error under it and stores the result;
	 * skipping this call leaves the fault with no data.
	 */
	public <N> void buildFault(ProcessingContext<N> pcx) {
		N faultData = createFaultMessageElement(pcx);
		setConversionError(pcx, faultData);
		setData(faultData);

	}
	/**
	 * The element sits in no namespace and is appended even when no cause was stored.
	 */
	private <N> void setConversionError(ProcessingContext<N> pcx, N faultData) {

		MutableModel<N> model = pcx.getMutableContext().getModel();
	    NodeFactory<N> factory = model.getFactory(faultData);
	    N conversionErrorElement = factory.createElement("", CONVERSION_ERROR_ELEMENT, "");
	    if (conversionError != null) {
		    N fileNameText = factory.createText(conversionError.getMessage());
		    model.appendChild(conversionErrorElement, fileNameText);
	    }
	    model.appendChild(faultData, conversionErrorElement);
	}

}
