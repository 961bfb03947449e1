package com.tibco.bw.palette.jsoncompare.model.jsoncompare;

import com.tibco.bw.palette.jsoncompare.model.jsoncompare.impl.JsoncomparePackageImpl;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;

/** The package of the jsoncompare model: classifier and feature ids, and their meta objects. */
public interface JsoncomparePackage extends EPackage {
	String eNAME = "jsoncompare";
	String eNS_URI = "http://ns.tibco.com/bw/palette/jsoncompare";
	String eNS_PREFIX = "jsoncompare";

	JsoncomparePackage eINSTANCE = JsoncomparePackageImpl.init();

	int JSONS_EQUAL = 0;
	int JSONS_EQUAL_FEATURE_COUNT = 0;

	int JSON_SUBSET = 1;
	int JSON_SUBSET_FEATURE_COUNT = 0;

	int JSONS_DIFF = 2;
	int JSONS_DIFF_FEATURE_COUNT = 0;

	EClass getjsonsEqual();

	EClass getjsonSubset();

	EClass getjsonsDiff();

	JsoncompareFactory getJsoncompareFactory();

	/** The meta objects of each class, feature and enum of this package. */
	interface Literals {
		EClass JSONS_EQUAL = eINSTANCE.getjsonsEqual();
		EClass JSON_SUBSET = eINSTANCE.getjsonSubset();
		EClass JSONS_DIFF = eINSTANCE.getjsonsDiff();
	}
}
