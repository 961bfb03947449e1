/*
 * Builds the XML schema of the Call Business Function activity. Input and output both reuse the
 * schema list stored on the configured model, and the output puts a Messages block ahead of it.
 */
package com.tibco.bw.palette.jde.design.callbusinessfunction;

import com.tibco.bw.design.util.XSDUtility;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.jde.design.section.AbstractJDESignature;
import com.tibco.bw.palette.jde.model.jde.AbstractObject;

import org.eclipse.xsd.XSDCompositor;
import org.eclipse.xsd.XSDModelGroup;

public class CallBusinessFunctionSignature extends AbstractJDESignature{

	public static final String TARGET_NS = "http://www.tibco.com/namespaces/tnt/plugins/callbusinessfunction";

	@Override
	public String getSpaceName() {
		// Returned to the shared signature base as this activity's space name.
		return "callbusinessfunction";
	}
	@Override
	public void createSchemaInputType(Configuration config,
			XSDModelGroup resultsOutPut) {

		AbstractObject model = (AbstractObject) getDefaultEMFConfigObject(config);
		generateSchema(model.getSchemaList(),resultsOutPut);
		
	}

	@Override
	public void createSchemaOutType(Configuration config,
			XSDModelGroup resultsOutPut) {
		// Optional Messages element of type MessageInfo holding a sequence of Message entries,
		// each with optional ID and Message strings. It is added before the generated elements, so
		// it comes first in the output sequence.
		XSDModelGroup messagesGroup = XSDUtility.addComplexTypeElement(resultsOutPut, "Messages", "MessageInfo", 0, 1, XSDCompositor.SEQUENCE_LITERAL);
		XSDModelGroup messageGroup = XSDUtility.addComplexTypeElement(messagesGroup, "Message","Messagetype", 0, -1, XSDCompositor.SEQUENCE_LITERAL);
		XSDUtility.addSimpleTypeElement(messageGroup, "ID", "string", 0, 1);
		XSDUtility.addSimpleTypeElement(messageGroup, "Message", "string", 0, 1);
		
		
		
		AbstractObject model = (AbstractObject) getDefaultEMFConfigObject(config);
		generateSchema(model.getSchemaList(),resultsOutPut);
		
	}

	

}
