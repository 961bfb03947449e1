/*
 * Builds the XML Schema input and output contracts of the query activity from its saved
 * configuration. Each method reads the EMF config object, creates a schema whose namespace is
 * derived from the target namespace, the configuration and a direction tag, adds an anonymous
 * sequence root, then compiles the schema and resolves the root element by name. Input shape
 * follows the prepared parameters and the subset flag. Output shape follows the stored column
 * metadata.
 */
package com.tibco.bw.palette.graphdb.design.graphdbqueryactivity;

import com.tibco.bw.design.api.BWActivitySignature;
import com.tibco.bw.design.util.XSDUtility;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.graphdb.design.schema.GraphDBExceptionsSchema;
import com.tibco.bw.palette.graphdb.design.utils.GraphDBCommon;
import com.tibco.bw.palette.graphdb.model.graphdb.DatabaseColumnInfo;
import com.tibco.bw.palette.graphdb.model.graphdb.GraphDBQueryActivity;
import com.tibco.bw.palette.graphdb.model.graphdb.PreparedParameterType;

import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.util.EList;
import org.eclipse.xsd.XSDCompositor;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDSchema;

public class GraphDBQueryActivitySignature extends BWActivitySignature {

	public static final String TARGET_NS = "http://www.tibco.com/namespaces/tnt/plugins/graphdbqueryactivity";

	public boolean hasInput() {
		return true;
	}

	public boolean hasOutput() {
		return true;
	}

	public XSDElementDeclaration getInputType(Configuration eCfg) {
	
		GraphDBQueryActivity graphDBQueryActivity = (GraphDBQueryActivity) getDefaultEMFConfigObject(eCfg);
		EList<PreparedParameterType> preparedParameters = graphDBQueryActivity.getPreparedParameters();
		Iterator<PreparedParameterType> parameterIterator = preparedParameters.iterator();

		String namespace = createNamespace(new Object[] {TARGET_NS, eCfg, "input" });
		XSDSchema inputSchema = XSDUtility.createSchema(namespace);
		XSDElementDeclaration inputType = null;

		XSDModelGroup rootXSDModelGroup = XSDUtility.addAnonymousComplexTypeElement(inputSchema, getInputTypeRootName(), XSDCompositor.SEQUENCE_LITERAL);
		// one nillable element per prepared parameter
		while (parameterIterator.hasNext()) {
			PreparedParameterType preparedParameter = parameterIterator.next();
			int dataType = preparedParameter.getDataType();
			// The element type comes from mapping the parameter's numeric data type code through
			// GraphDBCommon against this schema; minOccurs and maxOccurs are both 1, so every
			// parameter must be mapped, even if only to nil.
			XSDElementDeclaration parameterElement = XSDUtility.addSimpleTypeElement(rootXSDModelGroup,
					preparedParameter.getParameterName(), GraphDBCommon.getXSDTypeDefinitionASString(dataType, inputSchema), 1, 1);
			parameterElement.setNillable(true);
		}

		// subsetSize is a required int only when subset processing is on, so toggling that flag
		// changes the input shape.
		if (graphDBQueryActivity.isProcessInSubsets()){
			XSDUtility.addSimpleTypeElement(rootXSDModelGroup, "subsetSize", "int", 1, 1);
		}

		// These three elements have minOccurs 0, so callers may omit the time zone, timeout and
		// row limit.
		XSDUtility.addSimpleTypeElement(rootXSDModelGroup, "ServerTimeZone", "string", 0, 1);
		XSDUtility.addSimpleTypeElement(rootXSDModelGroup, "timeout", "long", 0, 1);
		XSDUtility.addSimpleTypeElement(rootXSDModelGroup, "maxRows", "long", 0, 1);
		// The element is looked up in the compiled schema, and the lookup name must equal the root
		// name used when the root was added.
		Object compiledSchema = compileSchema(inputSchema);
		inputType = ((XSDSchema) compiledSchema).resolveElementDeclaration(getInputTypeRootName());
		return inputType;
	}

	/**
	 * For columns n and m the output is resultSet holding zero or more Record elements, each with
	 * an n and an m element. Each column element has a required RawData string and zero or more
	 * Property entries of key and value strings. With no column metadata, Record is an empty
	 * sequence.
	 */
	public XSDElementDeclaration getOutputType(Configuration pConfigurationObject) {
		XSDElementDeclaration outPutType = null;
		GraphDBQueryActivity graphDBQueryActivity = (GraphDBQueryActivity) getDefaultEMFConfigObject(pConfigurationObject);
		EList<DatabaseColumnInfo> databaseColumnInfos = graphDBQueryActivity.getColumnMetadata();

		String namespace = createNamespace(new Object[] { TARGET_NS, pConfigurationObject, "Output" });
		XSDSchema outPutSchema = XSDUtility.createSchema(namespace);

		XSDModelGroup resultSetXSDModelGroup = XSDUtility.addAnonymousComplexTypeElement(outPutSchema, getOutputTypeRootName(), XSDCompositor.SEQUENCE_LITERAL);
		// A maxOccurs of -1 makes Record unbounded; minOccurs 0 allows an empty result set.
		XSDModelGroup recordXSDModelGroup = XSDUtility.addAnonymousComplexTypeElement(resultSetXSDModelGroup, "Record", 0, -1, XSDCompositor.SEQUENCE_LITERAL);
		
		for (Iterator<DatabaseColumnInfo> it = databaseColumnInfos.iterator(); it.hasNext();) {
			DatabaseColumnInfo databaseColumnInfo = it.next();

			// Column names become element names directly, so two columns with the same name give
			// two same-named elements in the Record sequence.
			XSDModelGroup columnXSDModelGroup = XSDUtility.addAnonymousComplexTypeElement(
					recordXSDModelGroup, databaseColumnInfo.getColumnName(), 1, 1, XSDCompositor.SEQUENCE_LITERAL);

			XSDUtility.addSimpleTypeElement(columnXSDModelGroup, "RawData", "string", 1, 1);
			XSDModelGroup propertyXSDModelGroup = XSDUtility.addAnonymousComplexTypeElement(columnXSDModelGroup,
					"Property", 0, -1, XSDCompositor.SEQUENCE_LITERAL);
			XSDUtility.addSimpleTypeElement(propertyXSDModelGroup, "key", "string", 1, 1);
			XSDUtility.addSimpleTypeElement(propertyXSDModelGroup, "value", "string", 1, 1);
		}

		outPutSchema = compileSchema(outPutSchema);
		outPutType = outPutSchema.resolveElementDeclaration(getOutputTypeRootName());
		return outPutType;
	}
	
	/**
	 * Also the name used to resolve the compiled output element in getOutputType.
	 */
	public String getOutputTypeRootName() {
		return "resultSet";
	}
	
	/**
	 * The fault list ignores the configuration and comes from the shared exceptions schema helper.
	 */
	public List<XSDElementDeclaration> getFaultTypes(Configuration configuration) {
		return GraphDBExceptionsSchema.getGraphDBQueryFaults();
	}
}
