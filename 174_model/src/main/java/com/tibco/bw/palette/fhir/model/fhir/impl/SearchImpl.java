/*
 * Concrete Search model object; it adds no attributes of its own and reports the SEARCH literal as
 * its static class.
 */
package com.tibco.bw.palette.fhir.model.fhir.impl;

import com.tibco.bw.palette.fhir.model.fhir.FhirPackage;
import com.tibco.bw.palette.fhir.model.fhir.Search;

import org.eclipse.emf.ecore.EClass;

public class SearchImpl extends FhirImpl implements Search
{
	
	protected SearchImpl()
	{
		super();
	}
	
	@Override
	protected EClass eStaticClass()
	{
		return FhirPackage.Literals.SEARCH;
	}
	
}
