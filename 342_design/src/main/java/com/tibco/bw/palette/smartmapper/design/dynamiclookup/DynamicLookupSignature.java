/*
 * Derives the XML Schema shapes of a DynamicLookup activity's input, output and fault messages
 * from its ER model, input format, criteria and show-timestamp setting. getInputType and
 * getOutputType each create a new schema with a "root" sequence element. Both fill it through the
 * shared buildGroup, with isOutputType false or true, then compile the schema and resolve "root".
 * getFaultTypes uses a namespace ending with the activity name. Inside each ExceptionData entry it
 * nests an optional "input" element built with the same input layout.
 */
package com.tibco.bw.palette.smartmapper.design.dynamiclookup;

import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.XSDUtility;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.smartmapper.design.SMActivitySignature;
import com.tibco.bw.palette.smartmapper.model.smartmapper.DynamicLookup;
import com.tibco.bw.sharedresource.smartmapper.model.helper.SmartmapperConstants;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.xsd.XSDCompositor;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDSchema;

/**
 * This builds the input,output,Faults
 */

public class DynamicLookupSignature extends SMActivitySignature {

	private final static String DYNAMICLOOKUP_NAMESPACE = "http://www.tibco.com/namespaces/tnt/plugins/smartmapper/dynamiclookupactivity";

	
	/**
	 *This builds the input structure
	 * 
	 * @param activityConfig
	 * @return XSDElementDeclaration
	 */
	@Override
	public XSDElementDeclaration getInputType(Configuration activityConfig) {
		XSDSchema schema = null;
		DynamicLookup session = (DynamicLookup) getDefaultEMFConfigObject(activityConfig);
		// The namespace is built from the base namespace, this configuration and "Input", while
		// getOutputType uses "Output". This keeps the two "root" elements in separate schemas.
		schema = XSDUtility.createSchema(createNamespace(new Object[] { DYNAMICLOOKUP_NAMESPACE, activityConfig, "Input" }));	
		
		XSDModelGroup root = XSDUtility.addComplexTypeElement(schema, "root", "root", XSDCompositor.SEQUENCE_LITERAL);

		this.buildGroup(root, session.getErmodel(), session,session.getInputFormat(),session.getCriteria(),false);
		
		// The name resolved here must equal the element name given to addComplexTypeElement above.
		XSDElementDeclaration rootElement = compileSchema(schema).resolveElementDeclaration("root");
								
		return rootElement;
	}
	
	
	/**
	 * This returns the output structure
	 * 
	 * @param activityConfig
	 * @return XSDElementDeclaration
	 */
	@Override
	public XSDElementDeclaration getOutputType(Configuration activityConfig) {
		XSDSchema schema1 = null;
		DynamicLookup session = (DynamicLookup) getDefaultEMFConfigObject(activityConfig);
		schema1 = XSDUtility.createSchema(createNamespace(new Object[] { DYNAMICLOOKUP_NAMESPACE, activityConfig, "Output" }));
		XSDModelGroup root = XSDUtility.addComplexTypeElement(schema1, "root", "root", XSDCompositor.SEQUENCE_LITERAL);
		
		// Output differs from input only by isOutputType true. Unlike the delete signature, no
		// statusCode or Msg fields are added.
		this.buildGroup(root, session.getErmodel(), session,session.getInputFormat(),session.getCriteria(),true);

		XSDElementDeclaration rootElement = compileSchema(schema1).resolveElementDeclaration("root");
		return rootElement;
	}
	
	/**
	 *This builds the fault structure
	 * 
	 * @param activityConfig
	 * @return List<XSDElementDeclaration>
	 */
	@Override
	public List<XSDElementDeclaration> getFaultTypes(Configuration activityConfig)  {
		XSDModelGroup faultRoot;
		XSDSchema schema2 = null;
		List<XSDElementDeclaration> list = new ArrayList<XSDElementDeclaration>();
		DynamicLookup session = (DynamicLookup) getDefaultEMFConfigObject(activityConfig);
		String activityName = ModelHelper.INSTANCE.getActivityName(session);
		// The namespace suffix is the activity's name, so two activities with different names get
		// different fault namespaces.
		String smartmapper_namespace = "http://www.tibco.com/namespaces/tnt/plugins/smartmapper/"+activityName;
		schema2 = XSDUtility.createSchema(createNamespace(new Object[] { smartmapper_namespace, "Fault" }));

		faultRoot = XSDUtility.addComplexTypeElement(schema2, "SmartMapperException", "SmartMapperException",XSDCompositor.SEQUENCE_LITERAL);
		XSDModelGroup sequence = XSDUtility.addComplexTypeElement(faultRoot, "ExceptionData", "ExceptionData", 0, Integer.MAX_VALUE,XSDCompositor.SEQUENCE_LITERAL);
		XSDUtility.addSimpleTypeElement(sequence, "errorCode", "string", 0, 1);
		XSDUtility.addSimpleTypeElement(sequence, "msg", "string", 0, 1);

		// An optional (0 to 1) "input" element sits inside each ExceptionData entry. It is filled
		// with isOutputType false, so its content matches what getInputType puts under "root".
		XSDModelGroup sequence1 = XSDUtility.addComplexTypeElement(sequence,"input", "input", 0, 1, XSDCompositor.SEQUENCE_LITERAL);
		
		this.buildGroup(sequence1, session.getErmodel(), session,session.getInputFormat(),session.getCriteria(),false);
		
		XSDElementDeclaration faultElement = compileSchema(schema2).resolveElementDeclaration("SmartMapperException");


		list.add(faultElement);

		return list;
	}
	
	/*Builds the group structure for input or output*/
	private XSDModelGroup buildGroup(XSDModelGroup complexTypedef,String ermodel,DynamicLookup session, String inputFormat, String criteria, boolean isOutputType){
		
		//Build one or multiple navigation paths
		XSDModelGroup sequence = this.createComplexGroup(complexTypedef,SmartmapperConstants.activitymap.get(inputFormat), 0, Integer.MAX_VALUE);
		// Any format other than exactly "Entity", including null, takes the relationship layout
		// with "outputParticipantName" and "outputParticipant" names. Both branches pass the
		// session's show-timestamp flag, and the entity call passes true as its last argument
		// where the delete signature passes false.
		if ("Entity".equals(inputFormat)) {		
			this.buildEntityGruopForDynamic(sequence,session.getErmodel(),session.getCriteria(),criteria,session.isShowTimestamp(),isOutputType,true);
		} else {
			this.buildRelationshipGroupForDynamic(sequence,ermodel,session.getCriteria(),criteria,session.isShowTimestamp(),isOutputType,"outputParticipantName","outputParticipant");
		} 	
		
		return complexTypedef;
	}
}
