/*
 * Defines the schema of a MapReduce activity's input and output. createActivityInput reads the
 * streaming flag from the activity configuration, adds either the jar-mode or the streaming-mode
 * elements, and then adds the timeout. The output always holds one optional jobId string.
 */
package com.tibco.bw.palette.hadoop.design.mapreduce;

import com.tibco.bw.design.util.XSDUtility;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.hadoop.design.HadoopSignature;
import com.tibco.bw.palette.hadoop.model.hadoop.MapReduce;

import org.eclipse.xsd.XSDModelGroup;

public class MapReduceSignature extends HadoopSignature {
	public static final String TARGET_NS = 
			"http://www.tibco.com/namespaces/tnt/plugins/mapreduce";
	
	@Override
	protected String getActivityNamespace() {
		return TARGET_NS;
	}

	@Override
	protected void createActivityInput(XSDModelGroup rootInput,
			Configuration config) {
		MapReduce mapreduceConfig = (MapReduce)getDefaultEMFConfigObject(config);
		boolean isStreaming = mapreduceConfig.isIsStreaming();
		if (isStreaming) {
			createStreamingActivityInput(rootInput);
			
		}else {
			createJarActivityInput(rootInput);
		}
		// The timeout is added after either branch, so it follows the mode-specific elements in
		// both modes.
		addActivityTimeout(rootInput);
	}

	private void createJarActivityInput(XSDModelGroup rootInput) {
		// Every element here is an optional string (min 0, max 1); for example, jar mode yields
		// JarName, ClassName, Libjars, Files and StatusDirectory, then arguments and defines.
		XSDUtility.addSimpleTypeElement(rootInput, "JarName", "string", 0, 1);
		XSDUtility.addSimpleTypeElement(rootInput, "ClassName", "string", 0, 1);
		XSDUtility.addSimpleTypeElement(rootInput, "Libjars", "string", 0, 1);
		XSDUtility.addSimpleTypeElement(rootInput, "Files", "string", 0, 1);
		XSDUtility.addSimpleTypeElement(rootInput, "StatusDirectory", "string", 0, 1);
		
		createArgumentsInput(rootInput);
		createDefinesInput(rootInput);
	}

	private void createStreamingActivityInput(XSDModelGroup rootInput) {
		XSDUtility.addSimpleTypeElement(rootInput, "Input", "string", 0, 1);
		XSDUtility.addSimpleTypeElement(rootInput, "Output", "string", 0, 1);
		XSDUtility.addSimpleTypeElement(rootInput, "Mapper", "string", 0, 1);
		XSDUtility.addSimpleTypeElement(rootInput, "Reducer", "string", 0, 1);
		// Streaming input has no defines group, unlike jar input, and the design section hides the
		// define table in this mode.
		XSDUtility.addSimpleTypeElement(rootInput, "StatusDirectory", "string", 0, 1);
		
		createArgumentsInput(rootInput);
	}

	@Override
	protected void createActivityOutput(XSDModelGroup rootOutPut,
			Configuration config) {
		XSDUtility.addSimpleTypeElement(rootOutPut, "jobId", "string", 0, 1);
	}

}
