/*
 * Creates a new WaitForCompletion activity model with starting values: internal "2000", timeout
 * "600000" and wait type "Spark SQL", which is one of the general section's combo entries.
 */
package com.tibco.bw.palette.spark.design.waitforcompletion;

import com.tibco.bw.design.api.BWAbstractModelHelper;
import com.tibco.bw.palette.spark.model.spark.SparkFactory;
import com.tibco.bw.palette.spark.model.spark.WaitForCompletion;

import org.eclipse.emf.ecore.EObject;

public class WaitForCompletionModelHelper extends BWAbstractModelHelper {

	@Override
	public EObject createInstance() {
		
		WaitForCompletion activity = SparkFactory.eINSTANCE.createWaitForCompletion();
		activity.setInternal("2000");
		activity.setTimeout("600000");		
		activity.setWaitType("Spark SQL");

		return activity;
	}

}
