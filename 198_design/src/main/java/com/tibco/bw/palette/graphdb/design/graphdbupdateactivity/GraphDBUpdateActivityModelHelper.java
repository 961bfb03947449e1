/*
 * Creates the default model object for a new update activity through the generated factory, with
 * its timeout already set.
 */
package com.tibco.bw.palette.graphdb.design.graphdbupdateactivity;

import com.tibco.bw.design.api.BWAbstractModelHelper;
import com.tibco.bw.palette.graphdb.model.graphdb.GraphDBUpdateActivity;
import com.tibco.bw.palette.graphdb.model.graphdb.GraphdbFactory;

import org.eclipse.emf.ecore.EObject;

public class GraphDBUpdateActivityModelHelper extends BWAbstractModelHelper{
	@Override
	public EObject createInstance(){
		GraphDBUpdateActivity am = GraphdbFactory.eINSTANCE.createGraphDBUpdateActivity();
		// A new activity starts with a timeout of 10 rather than the model default.
		am.setTimeout(10);
		return am;
	}

}
