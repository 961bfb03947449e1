/*
 * Builds the design-time XSD signature of the Salesforce query activity and parses SOQL text into
 * a query model. getInputType and getOutputType first call the superclass, then stop with null
 * unless it set initServiceSuccess; otherwise they build a fresh schema from serviceResource and
 * operationParse, compile it and resolve the root element. The input root is a sequence of
 * connection info, a main group and an optional group. The overrides here add batchSize and a
 * queryMain group to the main group, and one nillable element per prepared parameter of the
 * configured SalesforceQuery. The output root wraps the operation's output parameters and a
 * lastSubset flag.
 */
package com.tibco.bw.palette.salesforce.design.activity.query;

import com.tibco.bw.design.util.BWResourceUtil;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.XSDUtility;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.salesforce.design.activity.SalesforceActivitySignature;
import com.tibco.bw.palette.salesforce.design.antlr.SOQLLexer;
import com.tibco.bw.palette.salesforce.design.antlr.SOQLLoader;
import com.tibco.bw.palette.salesforce.design.antlr.SOQLParser;
import com.tibco.bw.palette.salesforce.design.querycontrol.SOQLQueryModel;
import com.tibco.bw.palette.salesforce.design.querycontrol.SOQLQueryModelImpl;
import com.tibco.bw.palette.salesforce.design.schema.SalesforceExceptionsSchema;
import com.tibco.bw.palette.salesforce.design.util.DesigntimeFactory;
import com.tibco.bw.palette.salesforce.design.util.SOQLCommon;
import com.tibco.bw.palette.salesforce.model.bwsalesforce.PreparedParameterType;
import com.tibco.bw.palette.salesforce.model.bwsalesforce.SalesforceQuery;
import com.tibco.bw.sharedresource.salesforce.design.Parameter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.antlr.v4.runtime.ANTLRInputStream;
import org.antlr.v4.runtime.CommonTokenStream;
import org.antlr.v4.runtime.tree.ParseTree;
import org.antlr.v4.runtime.tree.ParseTreeWalker;
import org.eclipse.emf.common.util.EList;
import org.eclipse.xsd.XSDCompositor;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDImport;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSchemaContent;

public class SalesforceQuerySignature extends SalesforceActivitySignature {
	private static final String QUERY_INPUT_TYPE_ELEMENT_NAME = "query";
	/**
	 * The response element is named queryAllResponse while getOperationName returns "query"; both
	 * names are used as they stand in the schemas built below.
	 */
	private static final String QUERY_OUTPUT_TYPE_ELEMENT_NAME = "queryAllResponse";
	private static final String SCHEMA_INPUT_ROOT_NAME = "queryAllInput";
	private static final String SCHEMA_OUTPUT_ROOT_NAME = "queryAllOutput";
	
	@Override
	public XSDElementDeclaration getInputType(Configuration config) {

		super.getInputType(config);
		if (!initServiceSuccess) {
			return null;
		}
		// The namespace combines the service namespace with "_queryAllInput", then goes through
		// createNamespace together with the configuration and the "input" tag.
		String namespace = createNamespace(new Object[] { serviceResource.getServiceNamespace().concat("_" + SCHEMA_INPUT_ROOT_NAME), config, "input" });
		final XSDSchema queryInputSchema = XSDUtility.createSchema(namespace);
		// build the input type according to the defined input/output of a web
		// method
		XSDModelGroup rootGroup = XSDUtility.addComplexTypeElement(queryInputSchema, SCHEMA_INPUT_ROOT_NAME, SCHEMA_INPUT_ROOT_NAME.concat("Type"), XSDCompositor.SEQUENCE_LITERAL);
		
		// Sequence order follows the calls: connection info, then the main group, then the
		// optional group with its subset settings.
		populateConnectionInfoElement(rootGroup);
		
		// The main group is optional (0..1), and it receives the prepared-statement fields built
		// two lines below.
		XSDModelGroup inputMain = populateInputMainElement(queryInputSchema, rootGroup, 0, 1);
		
		SalesforceQuery queryModel = (SalesforceQuery) BWResourceUtil.getDefaultEMFConfigObject(config);
		// The return value is not used. With no prepared parameters nothing is added and null is
		// returned.
		populatePreparedStmtElements(queryModel, queryInputSchema, inputMain, 0, 1);
		
		XSDModelGroup optionalGroup = populateOptionalElement(queryInputSchema, rootGroup);
		addSubset2Optional(optionalGroup);
		
		// The root element can only be resolved after compilation, and it is cached in inputType.
		compileSchema(queryInputSchema);
		this.inputType = queryInputSchema.resolveElementDeclaration(SCHEMA_INPUT_ROOT_NAME);
		return inputType;
	}

	@Override
	public XSDElementDeclaration getOutputType(Configuration config) {
		super.getOutputType(config);
		if (!initServiceSuccess) {
			return null;
		}
		XSDSchema queryOutputSchema = XSDUtility.createSchema(serviceResource.getServiceNamespace().concat("_" + SCHEMA_OUTPUT_ROOT_NAME));
		// build the output type according to the defined input/output of a web
		// method
		XSDModelGroup outRootGroup = XSDUtility.addComplexTypeElement(queryOutputSchema, SCHEMA_OUTPUT_ROOT_NAME, SCHEMA_OUTPUT_ROOT_NAME.concat("Type"), XSDCompositor.SEQUENCE_LITERAL);
		XSDModelGroup responseGroup = XSDUtility.addComplexTypeElement(outRootGroup, QUERY_OUTPUT_TYPE_ELEMENT_NAME, QUERY_OUTPUT_TYPE_ELEMENT_NAME.concat("Type"), 0, 1, XSDCompositor.SEQUENCE_LITERAL);
		Parameter output = this.operationParse.getOutput();
		DesigntimeFactory.createParameters(output, responseGroup, this.projectName, false);
		// lastSubset is an optional boolean placed after the output parameters inside
		// queryAllResponse.
		XSDUtility.addSimpleTypeElement(responseGroup, "lastSubset", "boolean", 0, 1);
		
		List<XSDSchema> referencedSchemas = new ArrayList<XSDSchema>();
		// Only the first item of the schema contents is checked. If it is an import, for example
		// one added by createParameters for a referenced type, its resolved schema is compiled
		// along with this one.
		XSDSchemaContent content = queryOutputSchema.getContents().get(0);
		if (content instanceof XSDImport) {
			XSDImport xi = (XSDImport) content;
			XSDSchema referedSchema = xi.getResolvedSchema();
			referencedSchemas.add(referedSchema);
		}
		
		XSDSchema compiledSchema;
		if (referencedSchemas.size() > 0) {
			compiledSchema = ModelHelper.INSTANCE.compileSchema(config, queryOutputSchema, referencedSchemas);
		} else {
			compiledSchema = compileSchema(queryOutputSchema);
		}
		
		this.outputType = compiledSchema.resolveElementDeclaration(SCHEMA_OUTPUT_ROOT_NAME);
		return outputType;
	}

	@Override
	public List<XSDElementDeclaration> getFaultTypes(Configuration config) {
		// A cached faultTypes list is returned as is. Otherwise the superclass runs and the shared
		// common fault types are returned, without being stored in faultTypes here.
		if (faultTypes != null) {
			return faultTypes;
		} 
		super.getFaultTypes(config);
		return SalesforceExceptionsSchema.getCommonFaultTypes();
	}

	@Override
	protected void addSimpleElements2InputMain(XSDModelGroup inputMainEle) {
		XSDUtility.addSimpleTypeElement(inputMainEle, "batchSize", "integer", 0, 1);
	}

	@Override
	protected void addComplexElements2InputMain(XSDSchema inputSchema, XSDModelGroup inputMainEle) {
		// queryMain is optional and takes one element per input parameter of the parsed operation,
		// in the order operationParse lists them.
		XSDModelGroup queryMain = XSDUtility.addComplexTypeElement(inputMainEle, "queryMain", "queryMain", 0, 1, XSDCompositor.SEQUENCE_LITERAL);
		List<Parameter> inputs = this.operationParse.getInputs();
		Iterator<Parameter> iter = inputs.iterator();
		while (iter.hasNext()) {
			Parameter para = iter.next();
			DesigntimeFactory.createParameters(para, queryMain, this.projectName, false);
		}
	}

	@Override
	public String getOperationName() {
		return QUERY_INPUT_TYPE_ELEMENT_NAME;
	}
	
	public String getInputTypeRootName() {
		return SCHEMA_INPUT_ROOT_NAME;
	}
	
	public String getOutputTypeRootName() {
		return SCHEMA_OUTPUT_ROOT_NAME;
	}
	
	/**
	 * Adds a "fields" group of type "queryField" under rootElement with one element per prepared
	 * parameter, typed by mapping the parameter's SQL data type through SOQLCommon. Each element
	 * must occur exactly once but is nillable, so a value can be left empty with xsi:nil. Returns
	 * the group, or null when there are no prepared parameters.
	 */
	protected XSDModelGroup populatePreparedStmtElements(SalesforceQuery queryModel, XSDSchema inputSchema, XSDModelGroup rootElement, int minOccur, int maxOccur) {
		EList<PreparedParameterType> preparedParams = queryModel.getPreparedParameters();
		Iterator<PreparedParameterType> definedParams = preparedParams.iterator();

		if(definedParams != null && definedParams.hasNext()) {

			XSDModelGroup inputMainEle = XSDUtility.addComplexTypeElement(rootElement, "fields", getOperationName().concat("Field"), minOccur, maxOccur, XSDCompositor.SEQUENCE_LITERAL);
			
			while(definedParams.hasNext()) {
				PreparedParameterType param = definedParams.next();
				int sqlType = param.getDataType();
				XSDElementDeclaration preparedParam = XSDUtility.addSimpleTypeElement(inputMainEle, param.getParameterName(), SOQLCommon.getXSDTypeDefinitionASString(sqlType, inputSchema), 1, 1);
				preparedParam.setNillable(true);
			}			
			
			return inputMainEle;
		}
		
		return null;
	}	
	
	/**
	 * A null or empty query yields an empty SOQLQueryModelImpl. Otherwise the text is lexed and
	 * parsed from the grammar's query rule. The tree is then walked with SOQLLoader, which fills
	 * the model as it visits the nodes.
	 */
	public SOQLQueryModel loadModel(String query) {		
		SOQLQueryModelImpl impl = new SOQLQueryModelImpl();
		
		if (query != null && !query.isEmpty()) {
			ANTLRInputStream inputStream = new ANTLRInputStream(query);
			SOQLLexer lex = new SOQLLexer(inputStream);
			CommonTokenStream tokens = new CommonTokenStream(lex);
			SOQLParser parser = new SOQLParser(tokens);
			SOQLLoader extractor = new SOQLLoader(impl);
			ParseTree tree = parser.query();

			ParseTreeWalker.DEFAULT.walk(extractor, tree);				
		}
		
		return impl;
	}
}
