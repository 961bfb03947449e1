/*
 * Supplies a new QueryXMLList model object from the generated EMF factory each time createInstance
 * is called.
 */
package com.tibco.bw.palette.jde.design.queryxmllist;

import com.tibco.bw.design.api.BWAbstractModelHelper;
import com.tibco.bw.palette.jde.model.jde.JdeFactory;
import com.tibco.bw.palette.jde.model.jde.QueryXMLList;

import org.eclipse.emf.ecore.EObject;

public class QueryXMLListModelHelper extends BWAbstractModelHelper {

	public QueryXMLListModelHelper() {
	}

	@Override
	public EObject createInstance() {
		QueryXMLList activity = JdeFactory.eINSTANCE
				.createQueryXMLList();
		return activity;
	}

}
