/*
 * Gives the design framework new CIEventReceiver model objects from the generated factory and the
 * shared palette label provider, and reports the activity as visible.
 */
package com.tibco.bw.palette.peoplesoft.design.cieventreceiver;

import com.tibco.bw.palette.peoplesoft.design.DrarirexPaletteLabelProvider;
import com.tibco.bw.palette.peoplesoft.design.common.CommonDrarirexModelHelper;
import com.tibco.bw.palette.drarirex.model.drarirex.CIEventReceiver;
import com.tibco.bw.palette.drarirex.model.drarirex.DrarirexFactory;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.viewers.ILabelProvider;

public class CIEventReceiverModelHelper extends CommonDrarirexModelHelper {

	public static CIEventReceiverModelHelper INSTANCE = new CIEventReceiverModelHelper();

	
	@Override
	public EObject createInstance() {
		CIEventReceiver activity = DrarirexFactory.eINSTANCE.createCIEventReceiver();
		return activity;
	}

	
	@Override
	public ILabelProvider getLabelProvider() {
		return DrarirexPaletteLabelProvider.INSTANCE;
	}

	
	@Override
	public boolean isActivityVisible(Object project) throws NoSuchMethodError {
		// The project argument is ignored, so the activity is shown for every project.
		return true;
	}

}
