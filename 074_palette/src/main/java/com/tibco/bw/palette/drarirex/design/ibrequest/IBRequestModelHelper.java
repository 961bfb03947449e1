/*
 * Connects the IB Request activity to the shared DrariRex design code through a static instance.
 * createInstance returns a new IBRequest from the generated factory, getLabelProvider returns the
 * palette's label provider, and isActivityVisible returns true for every project.
 */
package com.tibco.bw.palette.drarirex.design.ibrequest;

import com.tibco.bw.palette.peoplesoft.design.DrarirexPaletteLabelProvider;
import com.tibco.bw.palette.peoplesoft.design.common.CommonDrarirexModelHelper;
import com.tibco.bw.palette.drarirex.model.drarirex.IBRequest;
import com.tibco.bw.palette.drarirex.model.drarirex.DrarirexFactory;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.viewers.ILabelProvider;

public class IBRequestModelHelper extends CommonDrarirexModelHelper{

	public static IBRequestModelHelper INSTANCE = new IBRequestModelHelper();

	@Override
	public EObject createInstance() {
		IBRequest activity = DrarirexFactory.eINSTANCE.createIBRequest();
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
