/*
 * Describes the Spark execution activity's data contract as XML Schema, built anew for each
 * configuration. Both schemas branch on the execution flag. In submit mode the input takes file,
 * arguments, class name and job sizing, and the output reports a submit id, state and log.
 * Otherwise the input adds a session node plus interval and timeout, and the output returns
 * session and statement ids, state and output lines. Each schema is compiled and its root element
 * looked up by name, while faults come from the shared Spark exception schema.
 */
package com.tibco.bw.palette.spark.design.sparkexecution;

import com.tibco.bw.design.util.XSDUtility;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.spark.design.Signatrue;
import com.tibco.bw.palette.spark.design.SparkExceptionsSchema;
import com.tibco.bw.palette.spark.model.spark.SparkExecution;

import java.util.List;

import org.eclipse.xsd.XSDCompositor;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDSchema;

public class SparkExecutionSignature extends Signatrue {
	public static final String TARGET_NS = "http://www.tibco.com/namespaces/tnt/plugins/sparkexecution";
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
		SparkExecution sparkExecutionConfig = (SparkExecution) getDefaultEMFConfigObject(config);
		// The direction label Input, versus Output below, is one of the parts the namespace is
		// built from.
		String namespace = createNamespace( new Object[] {TARGET_NS, config, "Input" });
		XSDSchema inputSchema = XSDUtility.createSchema( namespace );
		XSDModelGroup rootInput = XSDUtility.addComplexTypeElement(
				inputSchema,
				"ActivityInputType",
				"ActivityInputType",
				XSDCompositor.SEQUENCE_LITERAL );
		// Outside submit mode, the node from addSessionIDNode is added first, ahead of
		// Configuration.
		if(!sparkExecutionConfig.isExecution()){
		addSessionIDNode( rootInput );
		}
		// The root compositor is a sequence, so the order of the add calls is the element order
		// that mapped input must follow.
		XSDModelGroup configurationGroup = addOptionalLocalElement(rootInput, "Configuration");
		if(sparkExecutionConfig.isExecution()){
			// Only submit mode has file, args, className and totalExecutoCores; the remaining
			// settings appear in both branches in the same order.
			addOptionalLocalElement( configurationGroup, "file", "string");
			addRepeatingLocalElement( configurationGroup, "args", "string" );
			addOptionalLocalElement( configurationGroup, "className", "string");
			addRepeatingLocalElement( configurationGroup, "jars", "string" );
			addRepeatingLocalElement( configurationGroup, "files", "string" );
			addOptionalLocalElement( configurationGroup, "driverMemory", "string");
			addOptionalLocalElement( configurationGroup, "driverCores", "int");
			addOptionalLocalElement( configurationGroup, "executorMemory", "string");
			addOptionalLocalElement( configurationGroup, "executorCores", "int");
			addOptionalLocalElement( configurationGroup, "totalExecutoCores", "int");
			addOptionalLocalElement( configurationGroup, "numExecutors", "int");
			addRepeatingLocalElement( configurationGroup, "archives", "string" );
			addOptionalLocalElement( configurationGroup, "queue", "string");
			// conf repeats, and each entry holds a name/value pair; the returned group receives
			// the two children.
			XSDModelGroup confModel = addRepeatingLocalElement( configurationGroup, "conf" );
			addOptionalLocalElement( confModel, "name", "string");
			addOptionalLocalElement( confModel, "value", "string");
		}else {
			addRepeatingLocalElement( configurationGroup, "jars", "string" );
			addRepeatingLocalElement( configurationGroup, "files", "string" );
			addOptionalLocalElement( configurationGroup, "driverMemory", "string");
			addOptionalLocalElement( configurationGroup, "driverCores", "int");
			addOptionalLocalElement( configurationGroup, "executorMemory", "string");
			addOptionalLocalElement( configurationGroup, "executorCores", "int");
			addOptionalLocalElement( configurationGroup, "numExecutors", "int");
			addRepeatingLocalElement( configurationGroup, "archives", "string" );
			addOptionalLocalElement( configurationGroup, "queue", "string");
			XSDModelGroup confModel = addRepeatingLocalElement( configurationGroup, "conf" );
			addOptionalLocalElement( confModel, "name", "string");
			addOptionalLocalElement( confModel, "value", "string");
			// interval and timeout hang off the root, after Configuration, not inside it.
			addOptionalLocalElement(rootInput, "interval", "long");
			addOptionalLocalElement(rootInput, "timeout", "long");
		}
		


		
		// Compilation returns the schema used from here on, and the root is resolved against it
		// rather than the uncompiled one.
		inputSchema = compileSchema( inputSchema );

		// Find the only type
		inputType = inputSchema.resolveElementDeclaration( getInputTypeRootName());

		return inputType;
	}

	@Override
	public XSDElementDeclaration getOutputType(Configuration config) {
		XSDElementDeclaration outPutType = null;
		SparkExecution sparkExecutionConfig = (SparkExecution) getDefaultEMFConfigObject(config);
		String namespace = createNamespace( new Object[] { TARGET_NS,config,"Output"});
		XSDSchema outPutSchema = XSDUtility.createSchema( namespace );
		XSDModelGroup rootOutPut = XSDUtility.addComplexTypeElement(
				outPutSchema,
				"ActivityOutputType",
				"ActivityOutputType",
				XSDCompositor.SEQUENCE_LITERAL );
		// In submit mode the output is submitId, state and an optional log. Otherwise sessionId,
		// statementId and state are required, and output may repeat.
		if(sparkExecutionConfig.isExecution()){
			addRequiredLocalElement(rootOutPut, "submitId", "int");
			addRequiredLocalElement(rootOutPut, "state", "string");
			addOptionalLocalElement(rootOutPut, "log", "string");
		}else{
			addRequiredLocalElement(rootOutPut, "sessionId", "int");
			addRequiredLocalElement(rootOutPut, "statementId", "int");
			addRequiredLocalElement(rootOutPut, "state", "string");
			addRepeatingLocalElement(rootOutPut,"output","string");
		}
		outPutSchema = compileSchema( outPutSchema );

		outPutType = outPutSchema.resolveElementDeclaration( getOutputTypeRootName());

		return outPutType;
	}

	@Override
	public List<XSDElementDeclaration> getFaultTypes(Configuration config) {
		List<XSDElementDeclaration> faultType = null;
		// Fault types do not depend on the configuration; both modes get the same Spark plugin
		// list.
		faultType = SparkExceptionsSchema.getSparkPluginFaultTypes();
		return faultType;
	}

}
