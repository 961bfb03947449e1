/*
 * Supplies the design-time model for the FTL request-reply activity. createInstance builds a
 * configuration with default formats, thread-pool size and timeout, and postCreate then binds that
 * configuration to a realm server connection property of the enclosing process. It reuses the
 * first property of that type, or creates one. The activity is offered only in certain product
 * editions, and its labels come from the shared activities label provider.
 */
package com.tibco.bw.palette.ftl.design.requestreply;

import com.tibco.bw.core.design.resource.util.ProductSpecific;
import com.tibco.bw.design.api.BWAbstractModelHelper;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.ProcessProperty;
import com.tibco.bw.palette.ftl.design.FTLActivitiesLabelProvider;
import com.tibco.bw.palette.ftl.model.ftl.FTLRequestReply;
import com.tibco.bw.palette.ftl.model.ftl.FtlFactory;
import com.tibco.bw.sharedresource.ftl.model.FTLConstants;

import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.viewers.ILabelProvider;

public class FTLRequestReplyModelHelper extends BWAbstractModelHelper {
	
	
	/**
	 * Single shared helper instance, so callers don't construct their own.
	 */
	public static final FTLRequestReplyModelHelper INSTANCE = new FTLRequestReplyModelHelper();

	/**
	 * The default format strings "predefined" and "keyed_opaque" are values that
	 * FTLRequestReplySignature compares against when choosing the input and output element. A
	 * default outside that set would leave the signature with no element.
	 */
	public EObject createInstance() {
		FTLRequestReply cFTLRequestReply = FtlFactory.eINSTANCE.createFTLRequestReply();												
		cFTLRequestReply.setRequestFormat("predefined");
		cFTLRequestReply.setReplyFormat("keyed_opaque");
		cFTLRequestReply.setThreadPoolMinSize("50%");
		cFTLRequestReply.setActivityTimeout("30000");
		return cFTLRequestReply;
	}
	
	@Override
	public void postCreate(EObject aEObject, Object aContext) {
		if (aEObject == null) {
			return;
		}

		if (aContext == null) {
			return;
		}
		// Stays false when the process has no properties or none of them is a realm server
		// connection, and that sends control to the create branch.
		boolean proceed = false;
		// find the connection property or create new if not present
		List<ProcessProperty> fProperties = ModelHelper.INSTANCE.getProperties(aContext);
		for (ProcessProperty aProperty : fProperties) {
			// The first matching property wins. With two connection properties, the activity binds
			// to whichever getProperties lists first.
			if (ModelHelper.INSTANCE.isEqual(aProperty.getType(), FTLConstants.FTLREALMSERVERCONNECTION_QNAME)) {
				((FTLRequestReply) aEObject).setFtlRealmServerConnection(aProperty.getName());
				proceed = true;
				break;
			}
		}
		// Creates a property named "ftlProperty" with an empty default value. If createProperty
		// returns null, the activity is left with no connection reference.
		if (!proceed) {
			ProcessProperty newProperty = ModelHelper.INSTANCE.createProperty(aContext,
					"ftlProperty", FTLConstants.FTLREALMSERVERCONNECTION_QNAME,
					"");
			if (newProperty != null) {
				((FTLRequestReply) aEObject).setFtlRealmServerConnection(newProperty.getName());
			}
		}
		
	}

	@Override
	public boolean isActivityVisible(Object aContext) throws NoSuchMethodError {
		ProductSpecific fProductSpecific = new ProductSpecific(aContext);
		// True if any one of the three capabilities is supported by the context's product.
		if (fProductSpecific.supports("ENTERPRISE")
				|| fProductSpecific.supports("CLOUD_CONTAINER")
				|| fProductSpecific.supports("CLOUD")
				) {
			return true;
		}
		return false;
	}
	
	@Override
	public ILabelProvider getLabelProvider() {
		return FTLActivitiesLabelProvider.INSTANCE;
	}
	
}
