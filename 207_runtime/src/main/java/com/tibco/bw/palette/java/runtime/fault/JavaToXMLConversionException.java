/*
 * Keeps the error that stopped a Java-to-XML conversion. Once buildFault is called with the XML
 * context, it writes that error's message into a conversionError element of the fault data.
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
 * Fault raised when a Java object cannot be converted to XML.
 * 
 */
public class JavaToXMLConversionException extends ActivityFault {
	private static final long serialVersionUID = -5548888669720889609L;

	private Throwable conversionError;
	private static final String CONVERSION_ERROR_ELEMENT = "conversionError";

	/**
	 * Both constructors keep the cause twice: once in the base fault and once for the fault data.
	 */
	public <N> JavaToXMLConversionException(ActivityContext<N>  activityContext, String code, final String message, Throwable exp) {
		super(activityContext, code, message, exp);
		this.conversionError = exp;
	}

	public <N> JavaToXMLConversionException(ActivityContext<N>  activityContext, LocalizedMessage locMsg, Throwable exp) {
		super(activityContext,locMsg, exp);
		this.conversionError = exp;
	}

	
	public QName getFaultElementQName() {
		return new QName("http://www.example.org/JavaExceptions", "JavaToXMLConversionException");
	}

	/**
	 * Must be called before the fault is thrown, or the fault carries no data.
	 */
	public <N> void buildFault(ProcessingContext<N> pcx) {
		N faultData = createFaultMessageElement(pcx);
		setConversionError(pcx, faultData);
		setData(faultData);

	}
	/**
	 * The element sits in no namespace and is appended in every case; it holds text only when an
	 * error was stored at construction.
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
