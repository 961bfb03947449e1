/*
 * Creates and maintains FTLReply models. A new model starts with the keyed_opaque format, and
 * creating it also creates the realm shared resource for the current project. The rename and
 * delete notifications keep replyFor, which stores a subscriber activity's name, in step when that
 * activity is renamed or removed.
 */
package com.tibco.bw.cloud.palette.ftl.design.reply;

import com.tibco.bw.cloud.palette.ftl.design.FTLActivitiesLabelProvider;
import com.tibco.bw.cloud.palette.ftl.design.util.FTLDesignUtil;
import com.tibco.bw.cloud.palette.ftl.model.ftl.FTLReply;
import com.tibco.bw.cloud.palette.ftl.model.ftl.FtlFactory;
import com.tibco.bw.design.api.BWAbstractModelHelper;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.viewers.ILabelProvider;

/**
 * Defines a set of common utility methods for FTLReply
 * 
 */
public class FTLReplyModelHelper extends BWAbstractModelHelper {
    public static final FTLReplyModelHelper INSTANCE = new FTLReplyModelHelper();

    @Override
    public EObject createInstance() {
        FTLReply model = FtlFactory.eINSTANCE.createFTLReply();

        // keyed_opaque is one of the keys that FTLReplySignature.getInputType handles, so a new
        // activity gets the keyed opaque input element with no further setup.
        model.setFormat("keyed_opaque");

        // create the ftl realm shared resource for the current project
        IProject project = FTLDesignUtil.INSTANCE.getProject();
        FTLDesignUtil.INSTANCE.createFTLRealmSR(project);

        return model;
    }

    @Override
    public boolean isPaletteVisibleForContaineTarget() {
        // Returning false keeps this activity off the palette for container targets.
        return false;
    }

    @Override
    public void postCreate(EObject model, Object activity) {

    }

    @SuppressWarnings("unchecked")
    @Override
    public ILabelProvider getLabelProvider() {
        return (ILabelProvider) FTLActivitiesLabelProvider.INSTANCE;
    }

    @Override
    public void notifyActivityRenamed(Object model, String oldName, String newName) {

        if (model instanceof FTLReply) {
            FTLReply replyModel = (FTLReply) model;

            // Names are compared ignoring case, so renaming "Sub" to "Listener" also rewrites a
            // replyFor of "sub". A null oldName changes nothing.
            if (oldName != null && oldName.equalsIgnoreCase(replyModel.getReplyFor())) {
                replyModel.setReplyFor(newName);
            }

        }

    }

    @Override
    public void notifyActivityDeleted(Object model, String oldName) {
        if (model instanceof FTLReply) {
            FTLReply replyModel = (FTLReply) model;

            // Clearing replyFor to null means FTLReplyUtil.getFTLSubscriberModel finds no
            // subscriber afterwards, so the predefined format can no longer reach a connection.
            if (oldName != null && oldName.equalsIgnoreCase(replyModel.getReplyFor())) {
                replyModel.setReplyFor(null);
            }

        }
    }
}
