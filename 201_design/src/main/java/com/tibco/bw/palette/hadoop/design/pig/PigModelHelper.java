/*
 * Creates the default Pig model object for a newly added activity and pre-fills its UDF directory
 * with a template HDFS path; every other attribute keeps the factory default.
 */
package com.tibco.bw.palette.hadoop.design.pig;

import com.tibco.bw.design.api.BWAbstractModelHelper;
import com.tibco.bw.palette.hadoop.model.hadoop.HadoopFactory;
import com.tibco.bw.palette.hadoop.model.hadoop.Pig;

import org.eclipse.emf.ecore.EObject;

public class PigModelHelper extends BWAbstractModelHelper {

    @Override
    public EObject createInstance() {
        final Pig activity = HadoopFactory.eINSTANCE.createPig();
        activity.setUDFDirectory("hdfs://namenodehots:port/tmp/udfs/");
        return activity;

    }

}
