package com.tibco.bw.palette.generalactivities.design.log;

import com.tibco.bw.design.api.BWActivitySignature;
import com.tibco.bw.design.util.XSDUtility;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.generalactivities.model.Log;

import org.eclipse.xsd.XSDCompositor;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDSchema;

/**
 * The signature of the Write to Log activity, as its runtime reads it: its input is the message, its code, and the
 * logger's name and level that replace the configured ones, with the event type where the activity's logger is
 * controlled by event type; it has no output.
 */
public class LogSignature extends BWActivitySignature {

	@Override
	public boolean hasInput() {
		return true;
	}

	@Override
	public XSDElementDeclaration getInputType(Configuration configuration) {
		Log log = (Log) getDefaultEMFConfigObject(configuration);
		XSDSchema schema = XSDUtility.createSchema(createNamespace("http://tns.tibco.com/bw/activity/log/xsd/", configuration, "input")); //$NON-NLS-1$ //$NON-NLS-2$
		XSDModelGroup input = XSDUtility.addComplexTypeElement(schema, getInputTypeRootName(), getInputTypeRootName(), XSDCompositor.SEQUENCE_LITERAL);
		for (String name : new String[] { "message", "msgCode", "loggerName", "logLevel" }) { //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
			XSDUtility.addSimpleTypeElement(input, name, "string", 0, 1); //$NON-NLS-1$
		}
		if (log != null && log.isControlByEventType()) {
			XSDUtility.addSimpleTypeElement(input, "eventType", "string", 0, 1); //$NON-NLS-1$ //$NON-NLS-2$
		}
		return compileSchema(schema).resolveElementDeclaration(getInputTypeRootName());
	}
}
