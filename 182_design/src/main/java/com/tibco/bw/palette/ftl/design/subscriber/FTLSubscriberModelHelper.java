/*
 * Creates FTL subscriber model objects for the designer and links each new one to a realm server
 * connection process property, so the General tab has a connection to resolve. createInstance sets
 * default values, including the keyed_opaque format. postCreate then reuses the container's first
 * property of the realm connection type, or creates one named ftlProperty. isActivityVisible
 * limits the activity to a few product capabilities.
 */
package com.tibco.bw.palette.ftl.design.subscriber;

import com.tibco.bw.core.design.resource.util.ProductSpecific;
import com.tibco.bw.design.api.BWAbstractModelHelper;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.ProcessProperty;
import com.tibco.bw.palette.ftl.design.FTLActivitiesLabelProvider;
import com.tibco.bw.palette.ftl.model.ftl.FTLSubscriber;
import com.tibco.bw.palette.ftl.model.ftl.FtlFactory;
import com.tibco.bw.sharedresource.ftl.model.FTLConstants;

import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.viewers.ILabelProvider;

public class FTLSubscriberModelHelper extends BWAbstractModelHelper {

	public static final FTLSubscriberModelHelper INSTANCE = new FTLSubscriberModelHelper();
	
	@Override
	public EObject createInstance() {
		FTLSubscriber subscriber = FtlFactory.eINSTANCE.createFTLSubscriber();
		subscriber.setFormat("keyed_opaque");
		subscriber.setAcknowledgementMode("auto");
		subscriber.setQueueDispatcherThreads(1);
		subscriber.setQueueOverflowDiscardPolicy("none");
		subscriber.setQueueSize(-1);
		subscriber.setThreadPoolMinSize("50%");
		return subscriber;
	}

	public void postCreate(EObject eObject, Object container) {
		// Does nothing without both the new object and its container, because the property lookup
		// and creation both need the container.
		if (eObject == null) {
			return;
		}
		if (container == null) {
			return;
		}
		boolean found = false;
		List<ProcessProperty> props = (List<ProcessProperty>) (List) ModelHelper.INSTANCE.getProperties(container);
		for (ProcessProperty property : props) {
			// The first property whose type matches the realm connection QName wins, and the loop
			// stops there.
			if (ModelHelper.INSTANCE.isEqual(property.getType(), FTLConstants.FTLREALMSERVERCONNECTION_QNAME)) {
				((FTLSubscriber) eObject).setFtlRealmServerConnection(property.getName());
				found = true;
				break;
			}
		}
		if (!found) {
			// A new property is created with an empty default value, so it does not point at any
			// shared resource yet; if createProperty returns null, the subscriber is left with no
			// connection name.
			ProcessProperty property = ModelHelper.INSTANCE.createProperty(container, "ftlProperty",
					FTLConstants.FTLREALMSERVERCONNECTION_QNAME, "");
			if (property != null) {
				((FTLSubscriber) eObject).setFtlRealmServerConnection(property.getName());
			}
		}

	}


	/**
	 * Returns true if the product configuration supports any one of ENTERPRISE, CLOUD_CONTAINER or
	 * CLOUD, and false otherwise.
	 */
	public boolean isActivityVisible(Object configuration) throws NoSuchMethodError{
		ProductSpecific productSpecific = new ProductSpecific(configuration);
        if (productSpecific.supports("ENTERPRISE")
                || productSpecific.supports("CLOUD_CONTAINER")
                || productSpecific.supports("CLOUD"))
            return true;
		return false;

	}

    /**
     * Used by the General section to label its rows from model features.
     */
    public ILabelProvider getLabelProvider(){
    	return FTLActivitiesLabelProvider.INSTANCE;
    }
	
	
}
