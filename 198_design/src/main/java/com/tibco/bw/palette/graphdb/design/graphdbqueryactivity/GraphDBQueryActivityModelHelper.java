/*
 * Creates the model object for a newly dropped query activity from the generated EMF factory,
 * seeding a timeout of 10 and a row limit of 100 before handing it to the designer.
 */
package com.tibco.bw.palette.graphdb.design.graphdbqueryactivity;

import com.tibco.bw.design.api.BWAbstractModelHelper;
import com.tibco.bw.palette.graphdb.model.graphdb.GraphDBQueryActivity;
import com.tibco.bw.palette.graphdb.model.graphdb.GraphdbFactory;

import org.eclipse.emf.ecore.EObject;

public class GraphDBQueryActivityModelHelper extends BWAbstractModelHelper {

	public EObject createInstance() {
		GraphDBQueryActivity graphdbQueryactivity = GraphdbFactory.eINSTANCE.createGraphDBQueryActivity();
		graphdbQueryactivity.setTimeout(10);
		graphdbQueryactivity.setMaxRows(100);
		return graphdbQueryactivity;
	}
}
