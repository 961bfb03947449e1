package com.tibco.bw.palette.graphdb.design.graphdbupdateactivity;

import com.tibco.bw.design.api.BWActivitySignature;
import com.tibco.bw.design.util.XSDUtility;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.graphdb.design.schema.GraphDBExceptionsSchema;
import com.tibco.bw.palette.graphdb.design.schema.GraphDBInputOutputSchema;
import com.tibco.bw.palette.graphdb.design.utils.GraphDBCommon;
import com.tibco.bw.palette.graphdb.model.graphdb.GraphDBUpdateActivity;
import com.tibco.bw.palette.graphdb.model.graphdb.PreparedParameterType;

import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.util.EList;
import org.eclipse.xsd.XSDCompositor;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDSchema;

public class GraphDBUpdateActivitySignature extends BWActivitySignature {

	public static final String TARGET_NS = "http://www.tibco.com/namespaces/tnt/plugins/graphdbupdateactivity";
	@Override
	public boolean hasInput() {
		return true;
	}

	@Override
	public boolean hasOutput() {
		return true;
	}

	/**
	 * This method provides the input schema of the activity
	 * 
	 * @param methodData -
	 *            The activity configuration; its prepared parameters, batch
	 *            and upsert settings shape the input schema.
	 * @return - An XSDElementDeclaration representing the input type of the
	 *         activity.
	 */
	@Override
	public XSDElementDeclaration getInputType(Configuration methodData) {

		// The schema is rebuilt from the configuration on every call, so editing parameters or
		// toggling batch or upsert changes the input shape.
		GraphDBUpdateActivity uas = (GraphDBUpdateActivity) getDefaultEMFConfigObject(methodData);
		EList<PreparedParameterType> parameterList = uas.getPreparedParameters();
		Iterator<PreparedParameterType> ppIter = parameterList.iterator();
		// The input namespace is derived from TARGET_NS, this configuration and the "input"
		// suffix.
		String targetNamespace = createNamespace(
				new Object[] { TARGET_NS, methodData, "input" });
		/*
		 * Create a schema with the required targetnamespace and a rootElement
		 * name.
		 */
		XSDSchema schemaEP = XSDUtility.createSchema(targetNamespace);
		XSDElementDeclaration inputElem = null;
		/* Add anonymous complexType element to the root element */
		XSDModelGroup rootEle = XSDUtility.addAnonymousComplexTypeElement(schemaEP, getInputTypeRootName(),
				XSDCompositor.SEQUENCE_LITERAL);
		/* In batch mode the parameters go into a repeating 'Record' element */
		XSDModelGroup parameterEle = null;
		
		boolean isBatchUpdate = uas.isBatchUpdate();

		if(isBatchUpdate) {
			// Record is optional and repeating (min 0, max -1 for unbounded), so a batch input
			// carries zero or more rows, each holding every prepared parameter.
			parameterEle = XSDUtility.addAnonymousComplexTypeElement(rootEle, "Record", 0, -1, XSDCompositor.SEQUENCE_LITERAL);
		}
		while (ppIter.hasNext()) {
			/* Add primitive elements to the complexType */
			PreparedParameterType param = ppIter.next();
			int datatype = param.getDataType();
			XSDElementDeclaration elem = null;
			// Batch mode only changes the parent, so each parameter appears once per Record rather
			// than once under the root.
			if(isBatchUpdate) {
				elem = XSDUtility.addSimpleTypeElement(parameterEle, param.getParameterName(),
						GraphDBCommon.getXSDTypeDefinitionASString(datatype, schemaEP), 1,
						1);
			} else {
				elem = XSDUtility.addSimpleTypeElement(rootEle, param.getParameterName(),
						GraphDBCommon.getXSDTypeDefinitionASString(datatype, schemaEP), 1,
						1);
			}
			// Each parameter is required (1..1) but nillable, so a mapping can still send an
			// explicit nil for it.
			elem.setNillable(true);
		}
		// Add InsertStatement when upsert is enabled
		if(uas.isUpsert())
		{
			// Upsert makes InsertStatement mandatory, and it stays under the root, outside Record,
			// even in batch mode.
			XSDUtility.addSimpleTypeElement(rootEle, "InsertStatement", "string", 1,
					1);
		}
		// ServerTimeZone and timeout are optional (0..1) and always follow the parameters in the
		// sequence.
		XSDUtility.addSimpleTypeElement(rootEle, "ServerTimeZone", "string", 0,
				1);
		/*
		 * Add timeout tag to the input
		 */
		XSDUtility.addSimpleTypeElement(rootEle, "timeout", "long", 0, 1);

		// The root is resolved from the compiled schema, and the cast relies on compileSchema
		// returning an XSDSchema.
		Object schema = compileSchema(schemaEP);
		inputElem = ((XSDSchema) schema).resolveElementDeclaration(getInputTypeRootName());
		return inputElem;

	}

	/**
	 * This method provides the fault schema of the activity
	 * 
	 * @param methodData -
	 *            The activity configuration; not used here.
	 * @return - A List of XSDElementDeclaration representing the fault type of
	 *         the activity. List is needed, in case, multiple faults are to be
	 *         handled by this activity.
	 */
	@Override
	public List<XSDElementDeclaration> getFaultTypes(Configuration methodData) {

		return GraphDBExceptionsSchema.getGraphDBUpdateFaults();
	}

	/**
	 * This method provides the output schema of the activity
	 * 
	 * @param methodData -
	 *            The activity configuration; not used here.
	 * @return - An XSDElementDeclaration representing the output type of the
	 *         activity.
	 */
	@Override
	public XSDElementDeclaration getOutputType(Configuration methodData) {

		return GraphDBInputOutputSchema.getUpdateActivityOutput();
	}

}
