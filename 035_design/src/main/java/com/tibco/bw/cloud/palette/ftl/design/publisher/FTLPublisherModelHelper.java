/*
 * Creates and describes FTL publisher activity models for the designer. createInstance returns a
 * new publisher preset to the keyed_opaque format and the publisher endpoint. As a side effect, it
 * asks FTLDesignUtil to create the FTL realm shared resource for the project that FTLDesignUtil
 * reports. Labels come from the shared FTLActivitiesLabelProvider.
 */
package com.tibco.bw.cloud.palette.ftl.design.publisher;

import com.tibco.bw.cloud.palette.ftl.design.FTLActivitiesLabelProvider;
import com.tibco.bw.cloud.palette.ftl.design.util.FTLDesignUtil;
import com.tibco.bw.cloud.palette.ftl.model.ftl.FTLPublisher;
import com.tibco.bw.cloud.palette.ftl.model.ftl.FtlFactory;
import com.tibco.bw.design.api.BWAbstractModelHelper;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.viewers.ILabelProvider;

public class FTLPublisherModelHelper extends BWAbstractModelHelper {
    
    public static final FTLPublisherModelHelper INSTANCE = new FTLPublisherModelHelper();

    @Override
    public boolean isPaletteVisibleForContaineTarget() {
        return false;
    }

    /**
     * Does no work after creation; all setup happens in createInstance.
     */
    @Override
    public void postCreate(EObject model, Object context) {
    }

    @Override
    public EObject createInstance() {
    	FTLPublisher model = FtlFactory.eINSTANCE.createFTLPublisher();
    	
    	model.setFormat("keyed_opaque");
    	model.setEndpoint("publisher");
    	
    	IProject project = FTLDesignUtil.INSTANCE.getProject();
    	
    	FTLDesignUtil.INSTANCE.createFTLRealmSR(project);
    
    	
        return model;
    }

    @Override
    public ILabelProvider getLabelProvider() {
        return FTLActivitiesLabelProvider.INSTANCE;
    }

}
