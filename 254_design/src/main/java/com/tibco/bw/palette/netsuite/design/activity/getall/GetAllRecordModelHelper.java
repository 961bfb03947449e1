package com.tibco.bw.palette.netsuite.design.activity.getall;

import com.tibco.bw.design.api.BWAbstractModelHelper;
import com.tibco.bw.palette.netsuite.model.netsuite.GetAllRecord;
import com.tibco.bw.palette.netsuite.model.netsuite.NetsuiteFactory;

import org.eclipse.emf.ecore.EObject;

/**************************************************************************************
 * Class Description - This class is a model utility class.
 *                     It is responsible for the creation of the activity model (EObject).
 **************************************************************************************/
public class GetAllRecordModelHelper extends BWAbstractModelHelper
{
    /**
     * This method creates the model (EObject) for the bw activity instance.
     * 
     */
    @Override
    public EObject createInstance()
    {
        // Creates the new instance of the activity model object
        GetAllRecord activity = NetsuiteFactory.eINSTANCE.createGetAllRecord();
        // The factory's default GetAllRecord is returned with nothing set here. Category,
        // subcategory and record are filled in later through the property sections.
        return activity;
    }
}
