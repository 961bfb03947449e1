package com.tibco.bw.palette.netsuite.design.activity.listener;

import com.tibco.bw.design.api.BWAbstractModelHelper;
import com.tibco.bw.palette.netsuite.model.netsuite.NetsuiteFactory;
import com.tibco.bw.palette.netsuite.model.netsuite.RecordListener;

import org.eclipse.emf.ecore.EObject;

/**************************************************************************************
 * Class Description - This class is a model utility class.
 *                     It is responsible for the creation of the activity model (EObject).
 **************************************************************************************/
public class RecordListenerModelHelper extends BWAbstractModelHelper
{
    /**
     * This method creates the model (EObject) for the bw activity instance.
     * 
     */
    @Override
    public EObject createInstance()
    {
        // Creates the new instance of the activity model object
        RecordListener activity = NetsuiteFactory.eINSTANCE.createRecordListener();
        // The factory's default RecordListener is returned with nothing set here. The event flags
        // and HTTP settings are filled in later through the general section's bindings.
        return activity;
    }
}
