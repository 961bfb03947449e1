/*
 * Supplies design-time model support for the ReplyToIBEvent activity through a shared INSTANCE:
 * createInstance builds a fresh ReplyToIBEvent through DrarirexFactory, and labels come from
 * DrarirexPaletteLabelProvider.
 */
package com.tibco.bw.palette.drarirex.design.replytoibevent;

import com.tibco.bw.palette.peoplesoft.design.DrarirexPaletteLabelProvider;
import com.tibco.bw.palette.peoplesoft.design.common.CommonDrarirexModelHelper;
import com.tibco.bw.palette.drarirex.model.drarirex.DrarirexFactory;
import com.tibco.bw.palette.drarirex.model.drarirex.ReplyToIBEvent;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.viewers.ILabelProvider;

public class ReplyToIBEventModelHelper extends CommonDrarirexModelHelper {
	public static ReplyToIBEventModelHelper INSTANCE = new ReplyToIBEventModelHelper();

	@Override
	public EObject createInstance() {
		ReplyToIBEvent activity = DrarirexFactory.eINSTANCE.createReplyToIBEvent();
		return activity;
	}

	@Override
	public ILabelProvider getLabelProvider() {
		return DrarirexPaletteLabelProvider.INSTANCE;
	}
	/**
	 * Returns true whatever project is passed, so the activity shows for every project.
	 */
	public boolean isActivityVisible(Object project) throws NoSuchMethodError {		
		return true;
	}

}
