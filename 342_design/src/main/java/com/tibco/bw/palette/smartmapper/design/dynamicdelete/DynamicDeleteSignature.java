/*
 * Derives the XML Schema shapes of a DynamicDelete activity's input, output and fault messages
 * from its ER model, input format and criteria. getInputType and getOutputType each create a new
 * schema and add a "root" sequence element. Both fill it through the shared buildGroup, then
 * compile the schema and resolve "root" from it. The two differ only in the isOutputType flag,
 * which adds status fields to the output. getFaultTypes builds a separate schema whose namespace
 * ends with the activity's name and returns a single SmartMapperException element.
 */
package com.tibco.bw.palette.smartmapper.design.dynamicdelete;

import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.XSDUtility;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.smartmapper.design.SMActivitySignature;
import com.tibco.bw.palette.smartmapper.model.smartmapper.DynamicDelete;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.xsd.XSDCompositor;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDSchema;

/**
 * This builds the input,output,Faults
 */

public class DynamicDeleteSignature extends SMActivitySignature {

	private final static String DYNAMICDELETE_NAMESPACE = "http://www.tibco.com/namespaces/tnt/plugins/smartmapper/dynamicdeleteactivity";

	/**
	 *This builds the input structure
	 */
	@Override
	public XSDElementDeclaration getInputType(Configuration activityConfig) {
		XSDSchema schema = null;
		DynamicDelete session = (DynamicDelete) getDefaultEMFConfigObject(activityConfig);
		// The namespace is built from the base namespace, this configuration and "Input", while
		// getOutputType uses "Output". This keeps the two schemas apart even though both declare
		// an element named "root".
		schema = XSDUtility.createSchema(createNamespace(new Object[] { DYNAMICDELETE_NAMESPACE, activityConfig, "Input" }));
			
		// Build root element
		XSDModelGroup root = XSDUtility.addComplexTypeElement(schema, "root", "root", XSDCompositor.SEQUENCE_LITERAL);
		
		this.buildGroup(root, session.getErmodel(), session,session.getInputFormat(),session.getCriteria(),false);
		
		// The name resolved here must equal the element name given to addComplexTypeElement above,
		// or the declared element is not the one returned.
		XSDElementDeclaration rootElement = compileSchema(schema).resolveElementDeclaration("root");						
		return rootElement;
	}
	
	/*Builds the group structure for input or output*/
	private XSDModelGroup buildGroup(XSDModelGroup complexTypedef,String ermodel,DynamicDelete session,String inputFormat,String criteria, boolean isOutputType){
		
		//Build one or multiple navigation paths
		XSDModelGroup sequence = this.createComplexGroup(complexTypedef,inputFormat, 0, Integer.MAX_VALUE);
		// Only the output gets statusCode and Msg. They are added before the participant elements,
		// so they come first in the sequence.
		if (isOutputType){
			XSDUtility.addSimpleTypeElement(sequence, "statusCode", "string", 0, 1);
			XSDUtility.addSimpleTypeElement(sequence, "Msg", "string", 0, 1);
		}
		
		// Any format other than exactly "Entity", including null, takes the relationship layout
		// with "deletionParticipant" names. Both branches pass false where DynamicLookupSignature
		// passes its show-timestamp setting.
		if ("Entity".equals(inputFormat)) {		
			this.buildEntityGruopForDynamic(sequence,session.getErmodel(),session.getCriteria(),criteria,false,isOutputType,false);
		} else {
			this.buildRelationshipGroupForDynamic(sequence,ermodel,session.getCriteria(),criteria,false,isOutputType,"deletionParticipant","deletionParticipant");
		}
		return complexTypedef;
	}
	

	/**
	 * This returns the output structure
	 */
	@Override
	public XSDElementDeclaration getOutputType(Configuration activityConfig) {
		XSDSchema schema1 = null;
		DynamicDelete session = (DynamicDelete) getDefaultEMFConfigObject(activityConfig);
		
		schema1 = XSDUtility.createSchema(createNamespace(new Object[] { DYNAMICDELETE_NAMESPACE, activityConfig, "Output" }));
		XSDModelGroup root = XSDUtility.addComplexTypeElement(schema1, "root", "root", XSDCompositor.SEQUENCE_LITERAL);

		this.buildGroup(root, session.getErmodel(), session,session.getInputFormat(),session.getCriteria(),true);
		
		XSDElementDeclaration rootElement = compileSchema(schema1).resolveElementDeclaration("root");
		return rootElement;
	}
	
	
	/**
	 * This builds the fault structure for the activity
	 */
	@Override
	public List<XSDElementDeclaration> getFaultTypes(Configuration activityConfig) {
		XSDModelGroup faultRoot;
		XSDSchema schema2 = null;
		DynamicDelete session = (DynamicDelete) getDefaultEMFConfigObject(activityConfig);
		String activityName = ModelHelper.INSTANCE.getActivityName(session);
		// The fault namespace ends with the activity name rather than using
		// DYNAMICDELETE_NAMESPACE, so it differs per activity name.
		String smartmapper_namespace = "http://www.tibco.com/namespaces/tnt/plugins/smartmapper/"+activityName;
		schema2 = XSDUtility.createSchema(createNamespace(new Object[] { smartmapper_namespace, "Fault" }));

		faultRoot = XSDUtility.addComplexTypeElement(schema2, "SmartMapperException", "SmartMapperException",XSDCompositor.SEQUENCE_LITERAL);
		// ExceptionData may repeat from zero to unbounded times, and each entry has optional
		// errorCode and msg strings.
		XSDModelGroup sequence = XSDUtility.addComplexTypeElement(faultRoot, "ExceptionData", "ExceptionData", 0, Integer.MAX_VALUE,XSDCompositor.SEQUENCE_LITERAL);
		XSDUtility.addSimpleTypeElement(sequence, "errorCode", "string", 0, 1);
		XSDUtility.addSimpleTypeElement(sequence, "msg", "string", 0, 1);

		XSDElementDeclaration faultElement = compileSchema(schema2).resolveElementDeclaration("SmartMapperException");
		
		List<XSDElementDeclaration> list = new ArrayList<XSDElementDeclaration>();
		list.add(faultElement);

		return list;
	}
}
