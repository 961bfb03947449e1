/*
 * Supplies the two Request-specific pieces that the common DrariRex model helper needs: a factory
 * for new Request model objects and the shared palette label provider.
 */
package com.tibco.bw.palette.drarirex.design.request;

import com.tibco.bw.palette.peoplesoft.design.DrarirexPaletteLabelProvider;
import com.tibco.bw.palette.peoplesoft.design.common.CommonDrarirexModelHelper;
import com.tibco.bw.palette.drarirex.model.drarirex.DrarirexFactory;
import com.tibco.bw.palette.drarirex.model.drarirex.Request;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.viewers.ILabelProvider;

public class RequestModelHelper extends CommonDrarirexModelHelper {

	/**
	 * Shared instance that RequestGeneralSection returns from getModelHelper.
	 */
	public static RequestModelHelper INSTANCE = new RequestModelHelper ();

	/**
	 * Each call builds a new Request through the generated EMF factory, returned as a plain
	 * EObject.
	 */
	public EObject createInstance() {
		Request activity = DrarirexFactory.eINSTANCE
				.createRequest();
		return activity;
	}
	
	@Override
	public ILabelProvider getLabelProvider() {
		return DrarirexPaletteLabelProvider.INSTANCE;
	}
}
