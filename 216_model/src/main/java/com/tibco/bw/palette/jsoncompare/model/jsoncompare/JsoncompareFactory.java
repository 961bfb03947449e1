package com.tibco.bw.palette.jsoncompare.model.jsoncompare;

import com.tibco.bw.palette.jsoncompare.model.jsoncompare.impl.JsoncompareFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

/** The factory of the jsoncompare model: one create method for each class that is not abstract. */
public interface JsoncompareFactory extends EFactory {
	JsoncompareFactory eINSTANCE = JsoncompareFactoryImpl.init();

	jsonsEqual createjsonsEqual();

	jsonSubset createjsonSubset();

	jsonsDiff createjsonsDiff();

	JsoncomparePackage getJsoncomparePackage();
}
