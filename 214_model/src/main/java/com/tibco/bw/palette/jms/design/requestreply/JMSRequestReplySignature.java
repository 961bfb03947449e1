package com.tibco.bw.palette.jms.design.requestreply;

import com.tibco.bw.design.api.BWActivitySignature;
import com.tibco.bw.design.util.XSDUtility;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.jms.design.send.JMSSendSignature;
import com.tibco.bw.palette.jms.model.jms.JMSRequestReplyActivity;
import com.tibco.bw.palette.jms.model.jms.MessageType;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.xsd.XSDCompositor;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDSchema;

/**
 * The signature of the JMS Request Reply activity, as its runtime reads and writes it: its input is the destination,
 * the request's headers, the time it waits for the reply (requestTimeout) and the request's body; its output the
 * reply's headers and body (bytes for a bytes message, else text); its faults a failed send and a failed receipt.
 */
public class JMSRequestReplySignature extends BWActivitySignature {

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

	/** The schema type of the request's and the reply's body: bytes for a bytes message, else text. */
	private String bodyType(Configuration configuration) {
		JMSRequestReplyActivity activity = (JMSRequestReplyActivity) getDefaultEMFConfigObject(configuration);
		return activity != null && activity.getMessageType() == MessageType.BYTES ? "base64Binary" : "string"; //$NON-NLS-1$ //$NON-NLS-2$
	}

	@Override
	public XSDElementDeclaration getInputType(Configuration configuration) {
		XSDSchema schema = XSDUtility.createSchema(JMSSendSignature.NAMESPACE);
		XSDModelGroup input = XSDUtility.addComplexTypeElement(schema, "ActivityInput", "ActivityInputType", XSDCompositor.SEQUENCE_LITERAL); //$NON-NLS-1$ //$NON-NLS-2$
		for (String name : new String[] { "destination", "replyTo", "JMSDeliveryMode", "JMSExpiration", "JMSPriority", "JMSType", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
				"JMSCorrelationID" }) { //$NON-NLS-1$
			XSDUtility.addSimpleTypeElement(input, name, "string", 0, 1); //$NON-NLS-1$
		}
		XSDUtility.addSimpleTypeElement(input, "requestTimeout", "integer", 0, 1); //$NON-NLS-1$ //$NON-NLS-2$
		XSDUtility.addSimpleTypeElement(input, "Body", bodyType(configuration), 0, 1); //$NON-NLS-1$
		return compileSchema(schema).resolveElementDeclaration("ActivityInput"); //$NON-NLS-1$
	}

	@Override
	public XSDElementDeclaration getOutputType(Configuration configuration) {
		XSDSchema schema = XSDUtility.createSchema(JMSSendSignature.NAMESPACE);
		XSDModelGroup output = XSDUtility.addComplexTypeElement(schema, "ActivityOutput", "ActivityOutputType", XSDCompositor.SEQUENCE_LITERAL); //$NON-NLS-1$ //$NON-NLS-2$
		XSDModelGroup headers = XSDUtility.addComplexTypeElement(output, "JMSHeaders", "JMSHeadersType", 1, 1, XSDCompositor.SEQUENCE_LITERAL); //$NON-NLS-1$ //$NON-NLS-2$
		for (String name : new String[] { "JMSDestination", "JMSReplyTo", "JMSDeliveryMode", "JMSMessageID", "JMSTimestamp", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
				"JMSExpiration", "JMSRedelivered", "JMSPriority", "JMSCorrelationID", "JMSType" }) { //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
			XSDUtility.addSimpleTypeElement(headers, name, "string", 0, 1); //$NON-NLS-1$
		}
		XSDUtility.addSimpleTypeElement(output, "Body", bodyType(configuration), 0, 1); //$NON-NLS-1$
		return compileSchema(schema).resolveElementDeclaration("ActivityOutput"); //$NON-NLS-1$
	}

	/** The send and the receive exceptions: their message and code. */
	@Override
	public List<XSDElementDeclaration> getFaultTypes(Configuration configuration) {
		XSDSchema schema = XSDUtility.createSchema(JMSSendSignature.FAULTS_NAMESPACE);
		List<XSDElementDeclaration> faults = new ArrayList<XSDElementDeclaration>();
		for (String fault : new String[] { "JMSSendException", "JMSReceiveException" }) { //$NON-NLS-1$ //$NON-NLS-2$
			XSDModelGroup content = XSDUtility.addComplexTypeElement(schema, fault, fault + "Type", XSDCompositor.SEQUENCE_LITERAL); //$NON-NLS-1$
			XSDUtility.addSimpleTypeElement(content, "msg", "string", 1, 1); //$NON-NLS-1$ //$NON-NLS-2$
			XSDUtility.addSimpleTypeElement(content, "msgCode", "string", 0, 1); //$NON-NLS-1$ //$NON-NLS-2$
		}
		compileSchema(schema);
		faults.add(schema.resolveElementDeclaration("JMSSendException")); //$NON-NLS-1$
		faults.add(schema.resolveElementDeclaration("JMSReceiveException")); //$NON-NLS-1$
		return faults;
	}
}
