package com.tibco.bw.cloud.palette.ftl.design.subscriber;

import com.tibco.bw.cloud.palette.ftl.design.FTLActivitiesLabelProvider;
import com.tibco.bw.cloud.palette.ftl.design.util.FTLDesignUtil;
import com.tibco.bw.cloud.palette.ftl.model.ftl.FTLSubscriber;
import com.tibco.bw.cloud.palette.ftl.model.ftl.FtlFactory;
import com.tibco.bw.design.api.BWAbstractModelHelper;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.viewers.ILabelProvider;

/**
 * Creates and describes FTL Subscriber activity models for the designer.
 */
public class FTLSubscriberModelHelper extends BWAbstractModelHelper {

    public static final FTLSubscriberModelHelper INSTANCE = new FTLSubscriberModelHelper();

    @Override
    public boolean isPaletteVisibleForContaineTarget() {
        return false;
    }

    @Override
    public void postCreate(EObject model, Object context) {
    }

    @Override
    public EObject createInstance() {
        // New subscribers take keyed_opaque messages on the endpoint "subscriber", acknowledged
        // automatically, through one dispatcher thread and an unbounded queue.
        FTLSubscriber model = FtlFactory.eINSTANCE.createFTLSubscriber();
        model.setFormat("keyed_opaque");
        model.setEndpoint("subscriber");
        model.setAcknowledgementMode("auto");
        model.setQueueDispatcherThreads(1);
        model.setQueueOverflowDiscardPolicy("none");
        model.setQueueSize(-1);
        model.setThreadPoolMinSize("50%");

        // As for the other activities, the cloud's FTL realm resource is made in the current project.
        IProject project = FTLDesignUtil.INSTANCE.getProject();
        FTLDesignUtil.INSTANCE.createFTLRealmSR(project);
        return model;
    }

    @Override
    public ILabelProvider getLabelProvider() {
        return FTLActivitiesLabelProvider.INSTANCE;
    }
}
