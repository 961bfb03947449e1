/*
 * Model helper for the request-reply activity: builds new model objects with default settings and
 * supplies the shared FTL label provider that the property sections use.
 */
package com.tibco.bw.cloud.palette.ftl.design.requestreply;

import com.tibco.bw.cloud.palette.ftl.design.FTLActivitiesLabelProvider;
import com.tibco.bw.cloud.palette.ftl.design.util.FTLDesignUtil;
import com.tibco.bw.cloud.palette.ftl.model.ftl.FTLRequestReply;
import com.tibco.bw.cloud.palette.ftl.model.ftl.FtlFactory;
import com.tibco.bw.design.api.BWAbstractModelHelper;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.viewers.ILabelProvider;

public class FTLRequestReplyModelHelper extends BWAbstractModelHelper{

    public static final FTLRequestReplyModelHelper INSTANCE =
            new FTLRequestReplyModelHelper();
    
    @Override
    public EObject createInstance() {
        // Defaults are a "custom" request, a "keyed_opaque" reply, a thread pool minimum of "50%",
        // a timeout of "30000" and a "publisher" endpoint. Each call also runs createFTLRealmSR on
        // the current project as a side effect.
        FTLRequestReply FtlRequestReply = FtlFactory.eINSTANCE.createFTLRequestReply();
        FtlRequestReply.setRequestFormat("custom");
        FtlRequestReply.setReplyFormat("keyed_opaque");
        FtlRequestReply.setThreadPoolMinSize("50%");
        FtlRequestReply.setActivityTimeout("30000");
        FtlRequestReply.setEndpoint("publisher");
        IProject project = FTLDesignUtil.INSTANCE.getProject();
        FTLDesignUtil.INSTANCE.createFTLRealmSR(project);
        return FtlRequestReply;
    }
    @Override
    public ILabelProvider getLabelProvider() {
        return FTLActivitiesLabelProvider.INSTANCE;
    }
    @Override
    public void postCreate(EObject object, Object extInfo) {
    }
    @Override
    public boolean isPaletteVisibleForContaineTarget() {
        return false;
    }
}
