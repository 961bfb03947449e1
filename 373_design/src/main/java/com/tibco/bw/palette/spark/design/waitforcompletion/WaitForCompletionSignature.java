/*
 * Builds the XML schemas for the wait-for-completion activity's input, output and faults.
 * getInputType and getOutputType each read the WaitForCompletion model and create a schema whose
 * namespace comes from TARGET_NS, the configuration and a direction suffix. Each adds a required
 * repeating element whose children depend on the wait type, then compiles the schema and resolves
 * the root element. "Spark Submit Job" selects submit-id fields, and any other wait type,
 * including null, selects session and statement fields. Fault types come from the shared Spark
 * exception schema.
 */
package com.tibco.bw.palette.spark.design.waitforcompletion;

import com.tibco.bw.design.util.XSDUtility;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.spark.design.Signatrue;
import com.tibco.bw.palette.spark.design.SparkExceptionsSchema;
import com.tibco.bw.palette.spark.model.spark.WaitForCompletion;

import java.util.List;

import org.eclipse.xsd.XSDCompositor;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDSchema;

public class WaitForCompletionSignature extends Signatrue {

	public static final String TARGET_NS = "http://www.tibco.com/namespaces/tnt/plugins/waitforcompletion";
	
	public boolean hasInput() {
		return true;
	}

	public boolean hasOutput() {
		return true;
	}

	@Override
	public XSDElementDeclaration getInputType(Configuration config) {
		XSDElementDeclaration inputType = null;
		
		// The cast assumes the configuration's default object is a WaitForCompletion; any other
		// type throws ClassCastException here.
		WaitForCompletion waitforcompletionConfig = (WaitForCompletion)getDefaultEMFConfigObject(config);
		String namespace = createNamespace(new Object[] {TARGET_NS, config,"Input"});
		XSDSchema inputSchema = XSDUtility.createSchema(namespace);
		XSDModelGroup rootInput = XSDUtility.addComplexTypeElement(	inputSchema, "ActivityInputType", "ActivityInputType", XSDCompositor.SEQUENCE_LITERAL);		
		
		// Required and repeatable, so one request can list several ID entries, each filled below
		// according to the wait type.
		XSDModelGroup idsNode = addRequiredRepeatingLocalElement(rootInput, "ID");
		
		// The literal must match the general section's combo entry exactly; calling equals on the
		// constant sends a null wait type to the else branch.
		if ("Spark Submit Job".equals(waitforcompletionConfig.getWaitType())) {
	
			XSDUtility.addSimpleTypeElement(idsNode, "submitId", "int", 1,1);
			
		} else {
			
			
			// Every other wait type needs a session and statement pair per ID, with stopSession
			// optional (min 0, max 1).
			XSDUtility.addSimpleTypeElement(idsNode, "sessionId", "int", 1,1);
			XSDUtility.addSimpleTypeElement(idsNode, "statementId", "int", 1,1);	
			XSDUtility.addSimpleTypeElement(idsNode, "stopSession", "boolean", 0,1);
		}
		
		// interval and timeout sit beside the ID list, appear at most once per request and may be
		// left out.
		XSDUtility.addSimpleTypeElement(rootInput, "interval", "long", 0,1);
		XSDUtility.addSimpleTypeElement(rootInput, "timeout", "long", 0,1);

		inputSchema= compileSchema(inputSchema);
		inputType = inputSchema.resolveElementDeclaration(getInputTypeRootName());

		return inputType;
	}

	@Override
	public XSDElementDeclaration getOutputType(Configuration config) {
		
		WaitForCompletion waitforcompletionConfig = (WaitForCompletion)getDefaultEMFConfigObject(config);
		XSDElementDeclaration outPutType = null;
		String namespace = createNamespace(new Object[] {TARGET_NS, config, "Output"});
		XSDSchema outPutSchema = XSDUtility.createSchema(namespace);
		XSDModelGroup rootOutPut = XSDUtility.addComplexTypeElement(outPutSchema, "ActivityOutputType", "ActivityOutputType", XSDCompositor.SEQUENCE_LITERAL);
		XSDModelGroup resultsNode = addRequiredRepeatingLocalElement(rootOutPut, "Result");
		
		// Mirrors the input branch, so the same wait type yields matching input and output shapes.
		if ("Spark Submit Job".equals(waitforcompletionConfig.getWaitType())) {
			
			// Submit-job results report submitId and a required state, plus an optional log.
			addRequiredLocalElement(resultsNode, "submitId", "int");
			addRequiredLocalElement(resultsNode, "state", "string");
			addOptionalLocalElement(resultsNode, "log", "string");
			
		} else {
			
			// Session results give the session and statement ids and a required state, plus an
			// optional output tree: status, execution_count and data, which holds text-plain.
			addRequiredLocalElement(resultsNode, "sessionId", "int");
			addRequiredLocalElement(resultsNode, "statementId", "int");
			addRequiredLocalElement(resultsNode, "state", "string");
			XSDModelGroup ouputNode = addOptionalLocalElement(resultsNode, "output");
			addOptionalLocalElement(ouputNode, "status", "string");
			addOptionalLocalElement(ouputNode, "execution_count", "int"); 
			XSDModelGroup dataNode = addOptionalLocalElement(ouputNode, "data");
			addOptionalLocalElement(dataNode, "text-plain", "string"); 
			
		}
		outPutSchema = compileSchema(outPutSchema);

		outPutType = outPutSchema.resolveElementDeclaration(getOutputTypeRootName());
		
		
		return outPutType;	
	}
	
	@Override
	public List<XSDElementDeclaration> getFaultTypes(Configuration config) {

		List<XSDElementDeclaration> faultType = null;
		// The same fault list is returned for every configuration; config is not consulted.
		faultType=SparkExceptionsSchema.getSparkPluginFaultTypes();
		return faultType;
	}
}
