/*
 * Supplies new activity model instances: createInstance returns a newly created SparkExecution
 * from the Spark EMF factory.
 */
package com.tibco.bw.palette.spark.design.sparkexecution;

import com.tibco.bw.design.api.BWAbstractModelHelper;
import com.tibco.bw.palette.spark.model.spark.SparkExecution;
import com.tibco.bw.palette.spark.model.spark.SparkFactory;

import org.eclipse.emf.ecore.EObject;

public class SparkExecutionModelHelper extends BWAbstractModelHelper {

	@Override
	public EObject createInstance() {
		SparkExecution activity = SparkFactory.eINSTANCE.createSparkExecution();
		return activity;
	}

}
