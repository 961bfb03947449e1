/*
 * Generates the XML schemas of the Update activity's input and output for a given activity
 * configuration, and supplies its fault list. Each schema getter reads the Update model from the
 * configuration and builds a fresh schema under a namespace made from TARGET_NS, the configuration
 * and a direction suffix. It then adds elements, compiles the schema and resolves the root element
 * by name. The input shape depends on the configured parameters and table name, and the output
 * shape depends on the query-tracing flag.
 */
package com.tibco.bw.palette.cassandra.design.update;

import com.tibco.bw.design.api.BWActivitySignature;
import com.tibco.bw.design.util.XSDUtility;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.cassandra.design.ActivityExceptionSchema;
import com.tibco.bw.palette.cassandra.design.utils.ActivityDynamicElementsGenrate;
import com.tibco.bw.palette.cassandra.model.cassandra.ParameterProperties;
import com.tibco.bw.palette.cassandra.model.cassandra.Update;
import com.tibco.bw.palette.cassandra.model.utils.CassandraConstants;

import java.util.List;

import org.eclipse.emf.common.util.EList;
import org.eclipse.xsd.XSDCompositor;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDSchema;

public class UpdateSignature extends BWActivitySignature {
	public final static String TARGET_NS = "http://www.tibco.com/namespaces/tnt/plugins/updateActivity";

	@Override
	public boolean hasInput() {
		return true;
	}

	@Override
	public boolean hasOutput() {
		return true;
	}

	@Override
	public XSDElementDeclaration getInputType(Configuration config) {

		XSDElementDeclaration inputType = null;
		Update update = (Update) getDefaultEMFConfigObject(config);
		// create the target namespace
		String namespace = createNamespace(new Object[] { TARGET_NS, config, "Input" });

		XSDSchema inputSchema = XSDUtility.createSchema(namespace);

		// here we will define the input type element:
		XSDModelGroup rootInput = XSDUtility.addComplexTypeElement(inputSchema, getInputTypeRootName(),
				getInputTypeRootName(), XSDCompositor.SEQUENCE_LITERAL);

		// Both top-level strings are optional, occurring at least 0 and at most 1 times.
		XSDUtility.addSimpleTypeElement(rootInput, "Statement", "string", 0, 1);
		
		XSDUtility.addSimpleTypeElement(rootInput, "ServerTimeZone", "string", 0, 1);

		// Input parameters
		EList<ParameterProperties> inputParameters = update.getInputParameters();
		// When the list is null or empty, the PreparedStatements element is left out entirely.
		// Otherwise it is added as an optional complex element whose children are generated from
		// the parameter list and the table name.
		if (inputParameters != null && inputParameters.size() != 0) {
			XSDModelGroup inputParametersElement = XSDUtility.addComplexTypeElement(rootInput, "PreparedStatements",
					"PreparedStatements", 0, 1, XSDCompositor.SEQUENCE_LITERAL);
			// dynamic elements
			try {
				ActivityDynamicElementsGenrate.gendrateDynamicElements(inputParameters, inputParametersElement, config,
						update.getTableName());
			} catch (Exception e) {
				// Any failure while generating the dynamic elements is printed and rethrown
				// unchecked, so no partly built type is returned.
				e.printStackTrace();
				throw new RuntimeException(e);
			}
		}

		// The root is resolved only after compiling, so the returned declaration comes from the
		// compiled schema.
		inputSchema = compileSchema(inputSchema);
		inputType = inputSchema.resolveElementDeclaration(getInputTypeRootName());
		return inputType;
	}

	@Override
	public XSDElementDeclaration getOutputType(Configuration config) {
		Update update = (Update) getDefaultEMFConfigObject(config);

		XSDElementDeclaration outPutType = null;

		// create the target namespace
		String namespace = createNamespace(new Object[] { TARGET_NS, config, "Output" });

		XSDSchema outputSchema = XSDUtility.createSchema(namespace);

		// here we will define our output type element:
		XSDModelGroup rootoutput = XSDUtility.addComplexTypeElement(outputSchema, getOutputTypeRootName(),
				getOutputTypeRootName(), XSDCompositor.SEQUENCE_LITERAL);

		XSDModelGroup resultSetInfo = XSDUtility.addComplexTypeElement(rootoutput, "ExecutionInfo", "ExecutionInfo", 0,
				1, XSDCompositor.SEQUENCE_LITERAL);

		XSDUtility.addSimpleTypeElement(resultSetInfo, "QueriedHost", "string", 0, 1);
		
		XSDUtility.addSimpleTypeElement(resultSetInfo, "Applied", "boolean", 0, 1);
		
		// TraceId appears only when query tracing is enabled on the Update, which is the flag that
		// the advanced section's check box edits.
		if(update.isQueryTracing()){
			XSDUtility.addSimpleTypeElement(resultSetInfo, "TraceId", "string", 0, 1);
		}

		outputSchema = compileSchema(outputSchema);
		outPutType = outputSchema.resolveElementDeclaration(getOutputTypeRootName());
		return outPutType;
	}

	@Override
	public List<XSDElementDeclaration> getFaultTypes(Configuration config) {
		List<XSDElementDeclaration> faultType = null;
		// The faults do not depend on the configuration: they come from ActivityExceptionSchema
		// for the shared ACTIVITY_EXCEPTIONS names, not from UpdateSchema's file.
		faultType = ActivityExceptionSchema.getFaultElements(CassandraConstants.ACTIVITY_EXCEPTIONS);
		return faultType;
	}
}
