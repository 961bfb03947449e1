/*
 * Describes the input and output XML schema of the service program call activity from its
 * AbstractObject configuration. The output always starts with ReturnStatus, JobID and an unbounded
 * Messages list. With BINARY input, the input becomes one base64 bytes element and the output adds
 * a bytes element. Otherwise both sides are filled by generateSchema from the model's schema list,
 * with a boolean marking the input side.
 */
package com.tibco.bw.palette.as400.design.serviceprogramcall;

import com.tibco.bw.design.util.XSDUtility;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.as400.design.section.AbstractAS400Signature;
import com.tibco.bw.palette.as400.design.util.AS400XSDUtility;
import com.tibco.bw.palette.as400.model.as400.AbstractObject;
import com.tibco.bw.palette.as400.model.as400.InputSourceEnum;

import org.eclipse.xsd.XSDCompositor;
import org.eclipse.xsd.XSDModelGroup;

public class ServiceProgramCallSignature extends AbstractAS400Signature {
	public static final String TARGET_NS = "http://www.tibco.com/namespaces/tnt/plugins/serviceprogramcall";
	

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
		return "serviceprogramcall";
	}


	@Override
	public void createSchemaOutType(Configuration config, XSDModelGroup resultsOutPut) {
		AbstractObject model = (AbstractObject) getDefaultEMFConfigObject(config);
		XSDUtility.addSimpleTypeElement(resultsOutPut, 
				  "ReturnStatus", 
				  "int", 
				  0, 
				  1);
		
		XSDUtility.addSimpleTypeElement(resultsOutPut,
				"JobID",
				"string",
				0,
				1);
		// Only binary input adds a bytes element to the output, placed between JobID and the
		// Messages list.
		if(InputSourceEnum.BINARY.equals(model.getInputSource())){
			XSDUtility.addSimpleTypeElement(resultsOutPut, 
					"bytes",
					"base64Binary",
					0,
					1);
		}
		// unbounded list of messages
		XSDModelGroup messagesGroup = XSDUtility.addComplexTypeElement(resultsOutPut,
				"Messages",
				"MessageInfo",
				0,
				-1, 
				XSDCompositor.SEQUENCE_LITERAL);
		// Each Messages entry is a sequence of an optional MessageID and an optional Message
		// string, added to the group returned for the list.
		XSDUtility.addSimpleTypeElement(messagesGroup, 
				  "MessageID", 
				  "string", 
				  0, 
				  1);
		
		XSDUtility.addSimpleTypeElement(messagesGroup, 
				  "Message", 
				  "string", 
				  0, 
				  1);
		
		
		// Binary input has no schema-driven output, and an empty schema list has nothing to add,
		// so both cases stop after the fixed elements.
		if(InputSourceEnum.BINARY.equals(model.getInputSource())||model.getSchemaList().isEmpty()){
			return ;
		}
		// false marks the output side; createSchemaInputType passes true for the same schema list.
		generateSchema(model.getSchemaList(),resultsOutPut,false);
	}

	@Override
	public void createSchemaInputType(Configuration config, XSDModelGroup rootInput) {
		AbstractObject model = (AbstractObject) getDefaultEMFConfigObject(config);
		// Binary input replaces the generated elements with one optional base64 bytes element and
		// returns early, so the schema list is not read.
		if(InputSourceEnum.BINARY.equals(model.getInputSource())){
			AS400XSDUtility.addSimpleTypeElement(rootInput,
					"bytes",
					"base64Binary",
					0,
					1);
			return ;
		}
		// Unlike the output side, this is reached even when the schema list is empty.
		generateSchema(model.getSchemaList(),rootInput,true);
	}
	
}
