/*
 * Creates blank Hive activity configurations for the designer by asking the generated EMF factory
 * singleton for a new Hive object.
 */
package com.tibco.bw.palette.hadoop.design.hive;

import com.tibco.bw.design.api.BWAbstractModelHelper;
import com.tibco.bw.palette.hadoop.model.hadoop.HadoopFactory;
import com.tibco.bw.palette.hadoop.model.hadoop.Hive;

import org.eclipse.emf.ecore.EObject;

public class HiveModelHelper extends BWAbstractModelHelper{


	@Override
	public EObject createInstance() {
		Hive activity = HadoopFactory.eINSTANCE.createHive();
		return activity;
	}

}
