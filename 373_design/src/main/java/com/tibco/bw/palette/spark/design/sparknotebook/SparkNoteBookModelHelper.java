/*
 * Creates a new SparkNoteBook model object from the EMF factory and returns it. Unlike the
 * SparkSQL helper, it sets no fields itself.
 */
package com.tibco.bw.palette.spark.design.sparknotebook;

import com.tibco.bw.design.api.BWAbstractModelHelper;
import com.tibco.bw.palette.spark.model.spark.SparkFactory;
import com.tibco.bw.palette.spark.model.spark.SparkNoteBook;

import org.eclipse.emf.ecore.EObject;

public class SparkNoteBookModelHelper extends BWAbstractModelHelper {

	public EObject createInstance() {
		SparkNoteBook activity = SparkFactory.eINSTANCE.createSparkNoteBook();
		return activity;
	}

}
