/*
 * Supplies the model object for a new MapReduce activity by asking the HadoopFactory singleton to
 * create a fresh MapReduce instance.
 */
package com.tibco.bw.palette.hadoop.design.mapreduce;

import com.tibco.bw.design.api.BWAbstractModelHelper;
import com.tibco.bw.palette.hadoop.model.hadoop.HadoopFactory;
import com.tibco.bw.palette.hadoop.model.hadoop.MapReduce;

import org.eclipse.emf.ecore.EObject;

public class MapReduceModelHelper extends BWAbstractModelHelper {
	@Override
	public EObject createInstance() {
		MapReduce activity = HadoopFactory.eINSTANCE.createMapReduce();
		return activity;
	}
}
