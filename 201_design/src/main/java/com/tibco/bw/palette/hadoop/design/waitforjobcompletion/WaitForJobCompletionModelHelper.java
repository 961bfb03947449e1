/*
 * Creates new wait-for-job-completion activity instances with timeout and interval already filled
 * in.
 */
package com.tibco.bw.palette.hadoop.design.waitforjobcompletion;

import com.tibco.bw.design.api.BWAbstractModelHelper;
import com.tibco.bw.palette.hadoop.model.hadoop.HadoopFactory;
import com.tibco.bw.palette.hadoop.model.hadoop.WaitForJobCompletion;

import org.eclipse.emf.ecore.EObject;

public class WaitForJobCompletionModelHelper extends BWAbstractModelHelper {

	@Override
	public EObject createInstance() {
		WaitForJobCompletion activity = HadoopFactory.eINSTANCE.createWaitForJobCompletion();

		// Defaults are set as decimal strings, "1200000" and "5000", not as numbers.
		activity.setTimeout("1200000");
		activity.setInterval("5000");
		
		return activity;
	}
}
