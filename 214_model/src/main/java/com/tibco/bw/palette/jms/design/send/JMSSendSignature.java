package com.tibco.bw.palette.jms.design.send;

import com.tibco.bw.design.api.BWActivitySignature;
import com.tibco.bw.design.util.XSDUtility;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.jms.model.jms.JMSSenderActivityConfiguration;
import com.tibco.bw.palette.jms.model.jms.MessageType;

import java.util.Collections;
import java.util.List;

import org.eclipse.xsd.XSDCompositor;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDSchema;

/**
 * The signature of the JMS Send Message activity, as its runtime reads and writes it: its input is the destination
 * and the reply destination, the message's headers (delivery mode, priority, expiration, type, correlation id,
 * delivery delay) and its body (bytes for a bytes message, else text); its output the sent message's id; its fault
 * the send exception.
 */
public class JMSSendSignature extends BWActivitySignature {

	public static final String NAMESPACE = "http://www.tibco.com/namespaces/tnt/plugins/jms"; //$NON-NLS-1$

	public static final String FAULTS_NAMESPACE = "http://schemas.tibco.com/bw/plugins/jms/5.0/jmsExceptions"; //$NON-NLS-1$

	@Override
	public boolean hasInput() {
		return true;
	}

	@Override
	public boolean hasOutput() {
		return true;
	}

	@Override
	public boolean hasFault() {
		return true;
	}

	@Override
	public XSDElementDeclaration getInputType(Configuration configuration) {
		JMSSenderActivityConfiguration sender = (JMSSenderActivityConfiguration) getDefaultEMFConfigObject(configuration);
		XSDSchema schema = XSDUtility.createSchema(NAMESPACE);
		XSDModelGroup input = XSDUtility.addComplexTypeElement(schema, "ActivityInput", "ActivityInputType", XSDCompositor.SEQUENCE_LITERAL); //$NON-NLS-1$ //$NON-NLS-2$
		for (String name : new String[] { "destination", "replyTo", "JMSDeliveryMode", "JMSExpiration", "JMSPriority", "JMSType", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
				"JMSCorrelationID", "deliveryDelay" }) { //$NON-NLS-1$ //$NON-NLS-2$
			XSDUtility.addSimpleTypeElement(input, name, "string", 0, 1); //$NON-NLS-1$
		}
		boolean bytes = sender != null && sender.getMessageType() == MessageType.BYTES;
		XSDUtility.addSimpleTypeElement(input, "Body", bytes ? "base64Binary" : "string", 0, 1); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		return compileSchema(schema).resolveElementDeclaration("ActivityInput"); //$NON-NLS-1$
	}

	@Override
	public XSDElementDeclaration getOutputType(Configuration configuration) {
		XSDSchema schema = XSDUtility.createSchema(NAMESPACE);
		XSDModelGroup output = XSDUtility.addComplexTypeElement(schema, "aEmptyOutputClass", "aEmptyOutputClass", XSDCompositor.SEQUENCE_LITERAL); //$NON-NLS-1$ //$NON-NLS-2$
		XSDUtility.addSimpleTypeElement(output, "MessageID", "string", 0, 1); //$NON-NLS-1$ //$NON-NLS-2$
		return compileSchema(schema).resolveElementDeclaration("aEmptyOutputClass"); //$NON-NLS-1$
	}

	/** The send exception: its message and code. */
	@Override
	public List<XSDElementDeclaration> getFaultTypes(Configuration configuration) {
		XSDSchema schema = XSDUtility.createSchema(FAULTS_NAMESPACE);
		XSDModelGroup content = XSDUtility.addComplexTypeElement(schema, "JMSSendException", "JMSSendExceptionType", XSDCompositor.SEQUENCE_LITERAL); //$NON-NLS-1$ //$NON-NLS-2$
		XSDUtility.addSimpleTypeElement(content, "msg", "string", 1, 1); //$NON-NLS-1$ //$NON-NLS-2$
		XSDUtility.addSimpleTypeElement(content, "msgCode", "string", 0, 1); //$NON-NLS-1$ //$NON-NLS-2$
		return Collections.singletonList(compileSchema(schema).resolveElementDeclaration("JMSSendException")); //$NON-NLS-1$
	}
}
