/*
 * Model helper for the FTLReply activity, exposed as the INSTANCE singleton. createInstance starts
 * each new reply with the "keyed_opaque" format, and getLabelProvider supplies the labels the
 * general section reads. The rename and delete hooks keep replyFor in step with the referenced
 * activity, because replyFor stores an activity name rather than an object. isActivityVisible
 * shows the activity only when the model's product supports one of the three listed capabilities.
 */
package com.tibco.bw.palette.ftl.design.reply;

import com.tibco.bw.core.design.resource.util.ProductSpecific;
import com.tibco.bw.design.api.BWAbstractModelHelper;
import com.tibco.bw.palette.ftl.design.FTLActivitiesLabelProvider;
import com.tibco.bw.palette.ftl.model.ftl.FTLReply;
import com.tibco.bw.palette.ftl.model.ftl.FtlFactory;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.viewers.ILabelProvider;

/**
 * Class represents FTL reply activity model helper
 *
 */

public class FTLReplyModelHelper extends BWAbstractModelHelper{

	public static final FTLReplyModelHelper INSTANCE = new FTLReplyModelHelper();

    /**
     * createInstance
     */
    public EObject createInstance() {
        FTLReply ftlReply =FtlFactory.eINSTANCE.createFTLReply();
      //adding by default selection of format as "Keyed Format"
        ftlReply.setFormat("keyed_opaque");
      
        return ftlReply;
    }

    /**
     * postCreate
     */
    public void postCreate(EObject newObject, Object parent) {
    }

    @Override
    public ILabelProvider getLabelProvider() {
        return FTLActivitiesLabelProvider.INSTANCE;
    }

    @Override
    public void notifyActivityRenamed(Object obj, String oldName, String newName) {
        if(obj instanceof FTLReply){
          
        	FTLReply reply = (FTLReply)obj;
            // Matching ignores case: renaming "Sub1" also updates a replyFor of "sub1"; a null
            // oldName changes nothing.
            if(oldName != null && oldName.equalsIgnoreCase(reply.getReplyFor())){
            	reply.setReplyFor(newName);
            }
        }
    }

    @Override
    public void notifyActivityDeleted(Object obj, String deletedActivityName) {
        if(obj instanceof FTLReply){
        	FTLReply reply = (FTLReply)obj;
            if(deletedActivityName != null && deletedActivityName.equalsIgnoreCase(reply.getReplyFor())){
            	// Clearing to null leaves the reply with no target activity.
            	reply.setReplyFor(null);            
            }
        }
    }
    @Override
    public boolean isActivityVisible(Object model) throws NoSuchMethodError {
        ProductSpecific productSpecific = new ProductSpecific(model);
		if (productSpecific.supports("ENTERPRISE") || productSpecific.supports("CLOUD_CONTAINER")||productSpecific.supports("CLOUD")) {
			return true;
		}
		return false;
    }
}
