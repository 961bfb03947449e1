/*
 * Derives the Hive activity's input and output XML schema from its stored configuration. The input
 * holds either HiveFile or HiveScript, chosen by the file-base flag, then the elements from
 * createDefinesInput, then StatusDirectory, then the timeout. The output holds content when the
 * activity waits for the result and jobId otherwise. Each element added here is an optional single
 * string (minOccurs 0, maxOccurs 1).
 */
package com.tibco.bw.palette.hadoop.design.hive;

import com.tibco.bw.design.util.XSDUtility;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.hadoop.design.HadoopSignature;
import com.tibco.bw.palette.hadoop.model.hadoop.Hive;

import org.eclipse.xsd.XSDModelGroup;

public class HiveSignature extends HadoopSignature {
	
	/**
	 * Target namespace that getActivityNamespace returns for the generated schema.
	 */
	public static final String TARGET_NS = "http://www.tibco.com/namespaces/tnt/plugins/hive";
	
	protected String getActivityNamespace() {
		return TARGET_NS;
	}
	/**
	 * merge all input parameter to top element
	 */
	@Override
	protected void createActivityInput(XSDModelGroup rootInput,
			Configuration config) {
		

		Hive hiveConfig = (Hive)getDefaultEMFConfigObject(config);
		
		boolean isFileBase = hiveConfig.isIsFileBase();
		// Exactly one of the two elements is added; it matches the input the general section shows
		// for the same flag.
		if(isFileBase){
			
			XSDUtility.addSimpleTypeElement(rootInput, "HiveFile", "string", 0, 1);
		}else{
			
			XSDUtility.addSimpleTypeElement(rootInput, "HiveScript", "string", 0, 1);
		}
		

		createDefinesInput(rootInput);

		XSDUtility.addSimpleTypeElement(rootInput, "StatusDirectory", "string", 0, 1);

		addActivityTimeout(rootInput);
		
	}

	@Override
	protected void createActivityOutput(XSDModelGroup rootOutPut,
			Configuration config) {
		
		
		Hive hiveConfig = (Hive)getDefaultEMFConfigObject(config); 
		
		boolean isWaitForResult = hiveConfig.isWaitForResult();
		
		// Waiting yields the result text; not waiting yields only an id for the submitted job.
		if(isWaitForResult){
			
			XSDUtility.addSimpleTypeElement(rootOutPut, "content", "string", 0, 1);
		}else{
			
			XSDUtility.addSimpleTypeElement(rootOutPut, "jobId", "string", 0, 1);
		}
		
	}


	
}
