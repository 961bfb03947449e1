/*
 * Turns EJB palette failures into activity faults that carry an XML fault body. Each constructor
 * passes straight to ActivityFault, and the integer-code constructor turns its code into a string.
 * buildFault calls createFaultMessageElement and stores the returned element as the fault data.
 */
package com.tibco.bw.palette.ejb.runtime.fault;

import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.neo.localized.LocalizedMessage;

import javax.xml.namespace.QName;

import org.genxdm.ProcessingContext;
import org.genxdm.io.FragmentBuilder;

public class EJBPaletteException extends ActivityFault {

	private static final long serialVersionUID = 317675731764938850L;

	public <N> EJBPaletteException(ActivityContext<N> activityContext,
			LocalizedMessage localizedMessage, Throwable throwable) {
		super(activityContext, localizedMessage, throwable);
	}

	public <N> EJBPaletteException(ActivityContext<N> activityContext,
			String logMsg, Throwable throwable) {
		super(activityContext, logMsg, throwable);
	}

	public <N> EJBPaletteException(ActivityContext<N> activityContext,
			Throwable throwable) {
		super(activityContext, throwable);
	}

	public <N> EJBPaletteException(ActivityContext<N> activityContext,
			int errorCode, String errorMsg, Throwable throwable) {
		// For example, an errorCode of 404 reaches the superclass as the string "404".
		super(activityContext, String.valueOf(errorCode), errorMsg, throwable);
	}

	@Override
	public QName getFaultElementQName() {
		// QName equality compares namespace and local part, so the fresh instance built on each
		// call still equals earlier ones.
		QName FAULT_QNAME = new QName(
				"www.tibco.com/plugin/ejb/EJBPaletteException",
				"EJBPaletteException");
		return FAULT_QNAME;
	}

	@Override
	public <N> N createFaultMessageElement(ProcessingContext<N> processingContext) {

		// Builds one ns0-prefixed root with four children in fixed order: errorCode, errorMessage,
		// errorstackTrace and exceptionClassName. Each child is written even when its value is
		// missing, and is then left empty.
		FragmentBuilder fragmentBuilder = processingContext
				.newFragmentBuilder();
		fragmentBuilder.startDocument(null, null);
		fragmentBuilder.startElement(getQName().getNamespaceURI(), getQName()
				.getLocalPart(), "ns0");

		fragmentBuilder.startElement("", "errorCode", "");
		if (getCode() != null) {
			fragmentBuilder.text(getCode());
		}
		fragmentBuilder.endElement();

		fragmentBuilder.startElement("", "errorMessage", "");
		if (getLocalizedMessage() != null) {
			fragmentBuilder.text(getLocalizedMessage());
		}
		fragmentBuilder.endElement();

		fragmentBuilder.startElement("", "errorstackTrace", "");
		StackTraceElement[] stackElements = getStackTrace();
		String traceMessage = "";
		// Each frame becomes a line such as com.x.Y.run(Y.java.42). With an empty stack trace the
		// element gets an empty string.
		for (StackTraceElement se : stackElements) {
			traceMessage += se.getClassName() + "." + se.getMethodName() + "("
					+ se.getFileName() + "." + se.getLineNumber() + ")" + "\n";
		}
		if (traceMessage != null) {
			fragmentBuilder.text(traceMessage);
		}
		fragmentBuilder.endElement();

		fragmentBuilder.startElement("", "exceptionClassName", "");
		String exceptionClassName = null;
		// This names the class of the wrapped cause, not this exception's class. With no cause the
		// element stays empty.
		if (getCause() != null) {
			exceptionClassName = getCause().getClass().getName();
		}
		if (exceptionClassName != null) {
			fragmentBuilder.text(exceptionClassName);
		}
		fragmentBuilder.endElement();

		fragmentBuilder.endElement();
		fragmentBuilder.endDocument();
		// The builder returns the document node, so its first child element is taken to return the
		// fault root itself.
		N faultNode = (N) fragmentBuilder.getNode();
		N faultElement = processingContext.getModel().getFirstChildElement(
				faultNode);

		return faultElement;
	}

	@Override
	public <N> void buildFault(ProcessingContext<N> processingContext) {
		Object faultMessage = createFaultMessageElement(processingContext);
		setData(faultMessage);
	}
}
