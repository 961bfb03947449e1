/*
 * Supplies the CI Request activity's model objects to the shared DrariRex helper. It creates new
 * CIRequest instances through the generated factory and hands out the palette's shared label
 * provider.
 */
package com.tibco.bw.palette.drarirex.design.cirequest;

import com.tibco.bw.palette.peoplesoft.design.DrarirexPaletteLabelProvider;
import com.tibco.bw.palette.peoplesoft.design.common.CommonDrarirexModelHelper;
import com.tibco.bw.palette.drarirex.model.drarirex.CIRequest;
import com.tibco.bw.palette.drarirex.model.drarirex.DrarirexFactory;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.viewers.ILabelProvider;

public class CIRequestModelHelper extends CommonDrarirexModelHelper {

	/**
	 * Shared instance that CIRequestGeneralSection returns from getModelHelper.
	 */
	public static CIRequestModelHelper INSTANCE = new CIRequestModelHelper();
	
	public EObject createInstance() {
		 
		CIRequest activity = DrarirexFactory.eINSTANCE.createCIRequest(); 
		return activity;
	}

	@Override
	public ILabelProvider getLabelProvider() {
		return DrarirexPaletteLabelProvider.INSTANCE;
	}

	/**
	 * Always returns true, so the activity is visible for any object passed in.
	 */
	public boolean isActivityVisible(Object obj) throws NoSuchMethodError{
		return true;
	}

}
