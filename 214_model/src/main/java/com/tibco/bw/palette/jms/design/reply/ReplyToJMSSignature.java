package com.tibco.bw.palette.jms.design.reply;

import com.tibco.bw.design.api.BWActivitySignature;
import com.tibco.bw.design.util.XSDUtility;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.jms.design.send.JMSSendSignature;
import com.tibco.bw.palette.jms.model.jms.MessageType;
import com.tibco.bw.palette.jms.model.jms.ReplyToJMSMessage;

import org.eclipse.xsd.XSDCompositor;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDSchema;

/**
 * The signature of the Reply To JMS Message activity, as its runtime reads it: its input is the reply's headers
 * (delivery mode, expiration, priority, type, correlation id) and its body (bytes for a bytes message, else text);
 * it has no output.
 */
public class ReplyToJMSSignature extends BWActivitySignature {

	@Override
	public boolean hasInput() {
		return true;
	}

	@Override
	public XSDElementDeclaration getInputType(Configuration configuration) {
		ReplyToJMSMessage reply = (ReplyToJMSMessage) getDefaultEMFConfigObject(configuration);
		XSDSchema schema = XSDUtility.createSchema(JMSSendSignature.NAMESPACE);
		XSDModelGroup input = XSDUtility.addComplexTypeElement(schema, "ActivityInput", "ActivityInputType", XSDCompositor.SEQUENCE_LITERAL); //$NON-NLS-1$ //$NON-NLS-2$
		for (String name : new String[] { "JMSDeliveryMode", "JMSExpiration", "JMSPriority", "JMSType", "JMSCorrelationID" }) { //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
			XSDUtility.addSimpleTypeElement(input, name, "string", 0, 1); //$NON-NLS-1$
		}
		boolean bytes = reply != null && reply.getMessageType() == MessageType.BYTES;
		XSDUtility.addSimpleTypeElement(input, "Body", bytes ? "base64Binary" : "string", 0, 1); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		return compileSchema(schema).resolveElementDeclaration("ActivityInput"); //$NON-NLS-1$
	}

	@Override
	public XSDElementDeclaration getOutputType(Configuration configuration) {
		return null;
	}
}
