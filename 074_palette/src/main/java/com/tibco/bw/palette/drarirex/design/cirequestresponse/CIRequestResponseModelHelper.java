/*
 * Gives the shared DrariRex helper what it needs for the CI Request/Response activity: new
 * CIRequestResponse objects from the generated factory and the palette's shared label provider.
 */
package com.tibco.bw.palette.drarirex.design.cirequestresponse;

import com.tibco.bw.palette.peoplesoft.design.DrarirexPaletteLabelProvider;
import com.tibco.bw.palette.peoplesoft.design.common.CommonDrarirexModelHelper;
import com.tibco.bw.palette.drarirex.model.drarirex.CIRequestResponse;
import com.tibco.bw.palette.drarirex.model.drarirex.DrarirexFactory;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.viewers.ILabelProvider;

public class CIRequestResponseModelHelper extends CommonDrarirexModelHelper {

	/**
	 * Shared instance that CIRequestResponseGeneralSection.getModelHelper returns.
	 */
	public static CIRequestResponseModelHelper INSTANCE = new CIRequestResponseModelHelper();
	
	public EObject createInstance() {
		 
		CIRequestResponse activity = DrarirexFactory.eINSTANCE.createCIRequestResponse(); 
		
		return activity;
	}

	@Override
	public ILabelProvider getLabelProvider() {
		return DrarirexPaletteLabelProvider.INSTANCE;
	}

	/**
	 * Returns true for any object, so visibility never depends on the argument.
	 */
	public boolean isActivityVisible(Object obj) throws NoSuchMethodError{
		return true;
	}

}
