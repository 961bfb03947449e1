/*
 * Model helper for the publisher activity. It creates new instances with the default format
 * "keyed_opaque" and links each new activity to a realm server connection process property. It
 * also supplies the label provider shared by the design pages and limits palette visibility by
 * product capability. It is used through the single INSTANCE.
 */
package com.tibco.bw.palette.ftl.design.publisher;

import com.tibco.bw.core.design.resource.util.ProductSpecific;
import com.tibco.bw.design.api.BWAbstractModelHelper;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.ProcessProperty;
import com.tibco.bw.palette.ftl.design.FTLActivitiesLabelProvider;
import com.tibco.bw.palette.ftl.model.ftl.FTLPublisher;
import com.tibco.bw.palette.ftl.model.ftl.FtlFactory;
import com.tibco.bw.sharedresource.ftl.model.FTLConstants;

import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.viewers.ILabelProvider;

public class FTLPublisherModelHelper extends BWAbstractModelHelper {

	public static final FTLPublisherModelHelper INSTANCE = new FTLPublisherModelHelper();

	@Override
	public EObject createInstance() {
		FTLPublisher ftlPublisher = FtlFactory.eINSTANCE.createFTLPublisher();
		ftlPublisher.setFormat("keyed_opaque");
		return ftlPublisher;
	}

	/**
	 * The first owner property whose type equals the realm server connection QName is reused. If
	 * there is none, a property named "ftlProperty" with an empty default is created, and the name
	 * it reports is stored. A null activity or owner makes this a no-op; eo is cast to
	 * FTLPublisher.
	 */
	@Override
	public void postCreate(EObject eo, Object owner) {

		if (eo == null)
			return;
		if (owner == null)
			return;

		boolean foundConnectionProperty = false;

		List<ProcessProperty> properties = ModelHelper.INSTANCE.getProperties(owner);
		for (ProcessProperty prop : properties) {
			if (ModelHelper.INSTANCE.isEqual(prop.getType(),
					FTLConstants.FTLREALMSERVERCONNECTION_QNAME)) {
				((FTLPublisher) eo).setFtlRealmServerConnection(prop.getName());
				foundConnectionProperty = true;
				break;
			}
		}

		if (!foundConnectionProperty) {
			ProcessProperty property = ModelHelper.INSTANCE.createProperty(owner, "ftlProperty",
					FTLConstants.FTLREALMSERVERCONNECTION_QNAME, "");
			if (property != null) {
				((FTLPublisher) eo).setFtlRealmServerConnection(property.getName());
			}
		}
	}

	public ILabelProvider getLabelProvider() {
		return FTLActivitiesLabelProvider.INSTANCE;
	}

	@Override
	public boolean isActivityVisible(Object model) throws NoSuchMethodError {
		ProductSpecific productSpecificVisibility = new ProductSpecific(model);
		if (productSpecificVisibility.supports("ENTERPRISE")
				|| productSpecificVisibility.supports("CLOUD_CONTAINER")
				|| productSpecificVisibility.supports("CLOUD"))
			return true;
		else
			return false;
	}
}
