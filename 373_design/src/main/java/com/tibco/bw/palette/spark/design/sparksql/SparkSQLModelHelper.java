/*
 * Creates a new SparkSQL model from the EMF factory with its output settings preset.
 */
package com.tibco.bw.palette.spark.design.sparksql;

import com.tibco.bw.design.api.BWAbstractModelHelper;
import com.tibco.bw.palette.spark.model.spark.SparkFactory;
import com.tibco.bw.palette.spark.model.spark.SparkSQL;

import org.eclipse.emf.ecore.EObject;

public class SparkSQLModelHelper extends BWAbstractModelHelper {

	public EObject createInstance() {
		SparkSQL activity = SparkFactory.eINSTANCE.createSparkSQL();
		// The "JSON" output type makes initBindings label the path field "Output Path:", and the
		// save mode starts as "error".
		activity.setOutputType("JSON");
		activity.setSaveMode("error");
		return activity;
	}

}
