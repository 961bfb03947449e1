/*
 * Creates and sets up FTLGetMessage activity models and decides in which product editions the
 * activity appears. createInstance gives a new activity the keyed_opaque format; postCreate then
 * links it to a realm server connection property in the given context. It reuses the first
 * property of that type or, if none exists, creates one named ftlProperty. The label provider it
 * returns is the one the property sections use for their field labels.
 */
package com.tibco.bw.palette.ftl.design.getmessage;

import com.tibco.bw.core.design.resource.util.ProductSpecific;
import com.tibco.bw.design.api.BWAbstractModelHelper;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.ProcessProperty;
import com.tibco.bw.palette.ftl.design.FTLActivitiesLabelProvider;
import com.tibco.bw.palette.ftl.model.ftl.FTLGetMessage;
import com.tibco.bw.palette.ftl.model.ftl.FtlFactory;
import com.tibco.bw.sharedresource.ftl.model.FTLConstants;

import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.viewers.ILabelProvider;

/**
*
* Helper class for generic activities functionalities
*
*/

public class FTLGetMessageModelHelper extends BWAbstractModelHelper {

	public static final FTLGetMessageModelHelper INSTANCE = new FTLGetMessageModelHelper();

	public EObject createInstance() {
		FTLGetMessage bean = FtlFactory.eINSTANCE.createFTLGetMessage();
		// "keyed_opaque" is neither "predefined" nor "custom", so the General tab starts with the
		// format name rows hidden and the Output tab hides its schema tree.
		bean.setFormat("keyed_opaque");
		return bean;
	}
	
	/**
	 * Returns early on a null model or context, leaving the connection unset.
	 */
	public void postCreate(EObject eObject, Object context) {

		if (eObject == null) {
			return;
		}
		if (context == null) {
			return;
		}
		boolean found = false;

		// The first property whose type matches the realm connection QName wins; break stops the
		// search so later matches are ignored.
		for (ProcessProperty property : (List<ProcessProperty>) (List) ModelHelper.INSTANCE.getProperties(context)) {
			if (ModelHelper.INSTANCE.isEqual(property.getType(), FTLConstants.FTLREALMSERVERCONNECTION_QNAME)) {
				((FTLGetMessage) eObject).setFtlRealmServerConnection(property.getName());
				found = true;
				break;
			}
		}
		if (found == false) {
			ProcessProperty newProperty = ModelHelper.INSTANCE.createProperty(context, "ftlProperty",
					FTLConstants.FTLREALMSERVERCONNECTION_QNAME, "");
			// If property creation returns null, the activity is left without a connection name.
			if (newProperty != null) {
				((FTLGetMessage) eObject).setFtlRealmServerConnection(newProperty.getName());
			}
		}
	}
	
	@Override
	public ILabelProvider getLabelProvider() {
		return FTLActivitiesLabelProvider.INSTANCE;
	}

	@Override
	public boolean isActivityVisible(Object arg0) throws NoSuchMethodError {
		ProductSpecific version = new ProductSpecific(arg0);
		// The activity is visible only for editions that support ENTERPRISE, CLOUD_CONTAINER or
		// CLOUD; any other edition hides it.
		if (version.supports("ENTERPRISE") || version.supports("CLOUD_CONTAINER") || version.supports("CLOUD"))
			return true;
		else
			return false;
	}
	
	public String[] getUnsupportedEditions() {
		return new String[] { "" };
	}
}
