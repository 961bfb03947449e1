/*
 * Provides a singleton helper that creates new IBEventInvocation model objects through the
 * generated factory and supplies the shared palette label provider. isActivityVisible returns true
 * for any project, so the activity is always offered.
 */
package com.tibco.bw.palette.drarirex.design.ibeventinvocation;

import com.tibco.bw.palette.peoplesoft.design.DrarirexPaletteLabelProvider;
import com.tibco.bw.palette.peoplesoft.design.common.CommonDrarirexModelHelper;
import com.tibco.bw.palette.drarirex.model.drarirex.IBEventInvocation;
import com.tibco.bw.palette.drarirex.model.drarirex.DrarirexFactory;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.viewers.ILabelProvider;

public class IBEventInvocationModelHelper extends CommonDrarirexModelHelper {

	public static IBEventInvocationModelHelper INSTANCE = new IBEventInvocationModelHelper();

	public EObject createInstance() {
		// Each call returns a fresh, unconfigured model object.
		IBEventInvocation activity = DrarirexFactory.eINSTANCE.createIBEventInvocation();
		
		return activity;
	}

	@Override
	public ILabelProvider getLabelProvider() {
		return DrarirexPaletteLabelProvider.INSTANCE;
	}

	public boolean isActivityVisible(Object project) throws NoSuchMethodError {
		return true;
	}

}
