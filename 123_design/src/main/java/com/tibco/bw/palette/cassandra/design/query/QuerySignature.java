/*
 * Describes the query activity's input, output and faults as XML Schema element declarations. The
 * input and output methods each build a new schema in a namespace made from TARGET_NS, the
 * configuration and "Input" or "Output". They add fixed elements, then add elements for the
 * configured parameters through ActivityDynamicElementsGenrate, passing the query's table name.
 * Each schema is compiled before its root element is resolved by name. Fault elements come from
 * the shared activity exception list.
 */
package com.tibco.bw.palette.cassandra.design.query;

import com.tibco.bw.design.api.BWActivitySignature;
import com.tibco.bw.design.util.XSDUtility;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.cassandra.design.ActivityExceptionSchema;
import com.tibco.bw.palette.cassandra.design.utils.ActivityDynamicElementsGenrate;
import com.tibco.bw.palette.cassandra.model.cassandra.ParameterProperties;
import com.tibco.bw.palette.cassandra.model.cassandra.Query;
import com.tibco.bw.palette.cassandra.model.utils.CassandraConstants;

import java.util.List;

import org.eclipse.emf.common.util.EList;
import org.eclipse.xsd.XSDCompositor;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDSchema;

public class QuerySignature extends BWActivitySignature
{

	/**
	 * Base namespace; createNamespace adds the configuration and an "Input" or "Output" part to it
	 * for each schema.
	 */
	public static final String TARGET_NS = "http://www.tibco.com/namespaces/tnt/plugins/queryActivity"; //$NON-NLS-1$

	public QuerySignature()
	{

	}

	@Override
	public boolean hasInput()
	{
		return true;
	}

	@Override
	public boolean hasOutput()
	{
		return true;
	}

	@Override
	public XSDElementDeclaration getInputType(Configuration config)
	{
		XSDElementDeclaration inputType = null;
		// The configuration's EMF object is cast to Query, so a configuration holding another type
		// fails here with a ClassCastException.
		Query query = (Query) getDefaultEMFConfigObject(config);
	
		String namespace = createNamespace(new Object[] {
				TARGET_NS, config, "Input" }); //$NON-NLS-1$

		XSDSchema inputSchema = XSDUtility.createSchema(namespace);

		XSDModelGroup rootInput = XSDUtility.addComplexTypeElement(
				inputSchema,getInputTypeRootName() ,getInputTypeRootName(), XSDCompositor.SEQUENCE_LITERAL);
		
		// These four elements are optional and single (minOccurs 0, maxOccurs 1), so a mapping may
		// leave any of them out.
		XSDUtility.addSimpleTypeElement(rootInput,"Statement", "string", 0, 1);
		XSDUtility.addSimpleTypeElement(rootInput,"FetchSize", "int", 0, 1);
		XSDUtility.addSimpleTypeElement(rootInput,"ReadSize", "int", 0, 1);
		XSDUtility.addSimpleTypeElement(rootInput,"ServerTimeZone", "string", 0, 1);
		
		EList<ParameterProperties> inputParameters  = query.getInputParameters();
		
		// PreparedStatements appears only when there is at least one input parameter; a null or
		// empty list leaves it out of the schema.
		if(inputParameters != null && inputParameters.size() !=0){
			XSDModelGroup inputParametersElement = XSDUtility.addComplexTypeElement(rootInput, "PreparedStatements", "PreparedStatements", 0, 1, XSDCompositor.SEQUENCE_LITERAL);
			try {
				ActivityDynamicElementsGenrate.gendrateDynamicElements(inputParameters,inputParametersElement,config,query.getTableName());
			} catch (Exception e) {
				// getInputType declares no checked exceptions, so failures from element generation
				// are rethrown wrapped in a RuntimeException.
				throw new RuntimeException(e);
			}
		}
		
		// The root element is resolved from the compiled schema, not from the schema as first
		// built.
		inputSchema = compileSchema(inputSchema);
		inputType = inputSchema
				.resolveElementDeclaration(getInputTypeRootName());	
		return inputType;
	}

	@Override
	public XSDElementDeclaration getOutputType(Configuration config)
	{
		XSDElementDeclaration outPutType = null;
		Query query = (Query) getDefaultEMFConfigObject(config);
	
		String namespace = createNamespace(new Object[] {
				TARGET_NS, config, "Output" }); //$NON-NLS-1$

		XSDSchema outputSchema = XSDUtility.createSchema(namespace);

		XSDModelGroup rootoutput = XSDUtility.addComplexTypeElement(
				outputSchema,getOutputTypeRootName() ,getOutputTypeRootName(), XSDCompositor.SEQUENCE_LITERAL);
		
		XSDModelGroup resultSetInfo = XSDUtility.addComplexTypeElement(rootoutput, "ResultSetInfo", "ResultSetInfo", 0, 1, XSDCompositor.SEQUENCE_LITERAL);
		XSDUtility.addSimpleTypeElement(resultSetInfo,"QueriedHost", "string", 0, 1);
		XSDUtility.addSimpleTypeElement(resultSetInfo,"NoMore", "boolean", 0, 1);
		
		// TraceId is added to ResultSetInfo only when query tracing is on, so the output shape
		// depends on that setting.
		if(query.isQueryTracing())
			XSDUtility.addSimpleTypeElement(resultSetInfo, "TraceId", "string", 0, 1);
		
		XSDModelGroup rows = XSDUtility.addComplexTypeElement(rootoutput, "Rows", "Rows", 0, 1, XSDCompositor.SEQUENCE_LITERAL);
		
		
		EList<ParameterProperties> outputParameters  = query.getOutputParameters();
		
		if(outputParameters != null && outputParameters.size() > 0){
			// With output parameters, Row is a repeating complex element (maxOccurs -1) whose
			// children are generated from those parameters.
			XSDModelGroup rowElements = XSDUtility.addComplexTypeElement(rows, "Row", "Row", 0, -1, XSDCompositor.SEQUENCE_LITERAL);
			try {
				ActivityDynamicElementsGenrate.gendrateDynamicElements(outputParameters,rowElements,config,query.getTableName());
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		} else {
			// Without output parameters, Row is a repeating plain string.
			XSDUtility.addSimpleTypeElement(rows, "Row", "string", 0, -1);
		}
		outputSchema = compileSchema(outputSchema);
		outPutType = outputSchema
				.resolveElementDeclaration(getOutputTypeRootName());
		return outPutType;
	}

	@Override
	public List<XSDElementDeclaration> getFaultTypes(Configuration config)
	{
		List<XSDElementDeclaration> faultType = null;
		// The fault list is the same for every configuration.
		faultType = ActivityExceptionSchema.getFaultElements(CassandraConstants.ACTIVITY_EXCEPTIONS);

		return faultType;
	}

}
