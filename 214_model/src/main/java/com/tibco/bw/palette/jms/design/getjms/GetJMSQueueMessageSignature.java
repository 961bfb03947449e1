package com.tibco.bw.palette.jms.design.getjms;

import com.tibco.bw.design.api.BWActivitySignature;
import com.tibco.bw.design.util.XSDUtility;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.jms.design.receive.JMSReceiveSignature;
import com.tibco.bw.palette.jms.design.send.JMSSendSignature;

import org.eclipse.xsd.XSDCompositor;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDSchema;

/**
 * The signature of the Get JMS Queue Message activity, as its runtime reads and writes it: its input
 * (GetJMSActivityInput, the root that the migrator renames the older input to) is the queue, the message selector
 * and the timeout that override the configured ones; its output the message received, as the JMS receiver's.
 */
public class GetJMSQueueMessageSignature extends BWActivitySignature {

	@Override
	public boolean hasInput() {
		return true;
	}

	@Override
	public boolean hasOutput() {
		return true;
	}

	@Override
	public XSDElementDeclaration getInputType(Configuration configuration) {
		XSDSchema schema = XSDUtility.createSchema(JMSSendSignature.NAMESPACE);
		XSDModelGroup input = XSDUtility.addComplexTypeElement(schema, "GetJMSActivityInput", "GetJMSActivityInputType", XSDCompositor.SEQUENCE_LITERAL); //$NON-NLS-1$ //$NON-NLS-2$
		for (String name : new String[] { "destinationQueue", "selector", "timeout" }) { //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			XSDUtility.addSimpleTypeElement(input, name, "string", 0, 1); //$NON-NLS-1$
		}
		return compileSchema(schema).resolveElementDeclaration("GetJMSActivityInput"); //$NON-NLS-1$
	}

	@Override
	public XSDElementDeclaration getOutputType(Configuration configuration) {
		return new JMSReceiveSignature().getOutputType(configuration);
	}
}
