/*
 * Builds the input and output XML schema of the program call activity from its configuration. Both
 * methods cast the configuration object to AbstractObject and branch on its input source. With
 * BINARY, a single base64 bytes element carries the data. Any other source generates elements from
 * the schema list.
 */
package com.tibco.bw.palette.as400.design.programcall;

import com.tibco.bw.design.util.XSDUtility;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.as400.design.section.AbstractAS400Signature;
import com.tibco.bw.palette.as400.design.util.AS400XSDUtility;
import com.tibco.bw.palette.as400.model.as400.AbstractObject;
import com.tibco.bw.palette.as400.model.as400.InputSourceEnum;

import org.eclipse.xsd.XSDCompositor;
import org.eclipse.xsd.XSDModelGroup;

public class ProgramCallSignature extends AbstractAS400Signature {
	public static final String TARGET_NS = "http://www.tibco.com/namespaces/tnt/plugins/programcall";
	
	@Override
	public boolean hasInput() {
		return true;
	}

	@Override
	public boolean hasOutput() {
		return true;
	}

	@Override
	public String getSpaceName() {
		return "programcall";
	}
	
	@Override
	public void createSchemaOutType(Configuration config,XSDModelGroup resultsOutPut) {
	
		AbstractObject model = (AbstractObject) getDefaultEMFConfigObject(config);
		
		// JobID is always emitted. With an empty schema list nothing else is added, not even
		// Messages.
		XSDUtility.addSimpleTypeElement(resultsOutPut, "JobID", "string", 0, 1);
		if (!model.getSchemaList().isEmpty()) {
			
			// Binary output puts the bytes element ahead of the Messages group.
			if (InputSourceEnum.BINARY.equals(model.getInputSource())) {
				XSDUtility.addSimpleTypeElement(resultsOutPut, "bytes", "base64Binary", 0, 1);
			}
			
			XSDModelGroup messagesGroup = XSDUtility.addComplexTypeElement(
					resultsOutPut, "Messages", "MessageInfo", 0, -1, XSDCompositor.SEQUENCE_LITERAL);
			XSDUtility.addSimpleTypeElement(messagesGroup, "MessageID", "string", 0, 1);
			XSDUtility.addSimpleTypeElement(messagesGroup, "Message", "string", 0, 1);
			
			if (!InputSourceEnum.BINARY.equals(model.getInputSource()) && !model.getSchemaList().isEmpty()) {
				generateSchema(model.getSchemaList(), resultsOutPut, false);
			}
		}
		
	}
	
	@Override
	public void createSchemaInputType(Configuration config, XSDModelGroup rootInput) {
		AbstractObject model = (AbstractObject) getDefaultEMFConfigObject(config);
		
		// Comparing from the constant means a null input source is simply treated as non-binary
		// instead of throwing.
		if (InputSourceEnum.BINARY.equals(model.getInputSource())) {
			AS400XSDUtility.addSimpleTypeElement(rootInput, "bytes", "base64Binary", 0, 1);
		} else {
			// Used for every non-BINARY source, including null, with true as the last argument
			// where the output side passes false.
			generateSchema(model.getSchemaList(), rootInput, true);
		}

		
	}
}
