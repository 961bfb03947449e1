/*
 * Tells the shared model helper logic how to create a new IB event receiver model object, which
 * label provider to use, and that the activity is shown for every project.
 */
package com.tibco.bw.palette.drarirex.design.ibeventreceiver;

import com.tibco.bw.palette.peoplesoft.design.DrarirexPaletteLabelProvider;
import com.tibco.bw.palette.peoplesoft.design.common.CommonDrarirexModelHelper;
import com.tibco.bw.palette.drarirex.model.drarirex.IBEventReceiver;
import com.tibco.bw.palette.drarirex.model.drarirex.DrarirexFactory;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.viewers.ILabelProvider;

public class IBEventReceiverModelHelper extends CommonDrarirexModelHelper {


	/**
	 * One shared instance, which the General section hands out from getModelHelper.
	 */
	public static IBEventReceiverModelHelper INSTANCE = new IBEventReceiverModelHelper();


	@Override
	public EObject createInstance() {

		IBEventReceiver activity = DrarirexFactory.eINSTANCE.createIBEventReceiver();

		return activity;
	}


	@Override
	public ILabelProvider getLabelProvider() {
		return DrarirexPaletteLabelProvider.INSTANCE;
	}

	@Override
    public boolean isActivityVisible(Object project) throws NoSuchMethodError  {
           // Returns true whatever project is passed.
           return true;
     }

}
