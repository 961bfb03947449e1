/*
 * Reads EJB Remote activity settings from the activity's configuration XML and returns each one as
 * a string, keyed by a byte id from EJBRemoteActivityConfigProps. The referenced home activity and
 * the release flag are direct children of the config node. The remote class, method, return type
 * and parameters sit under its RemoteInfo element. Any other id goes to
 * DefaultConfigPropsProvider.
 */
package com.tibco.bw.plugin.config.impl.ejb;

import com.tibco.bw.plugin.config.ejb.EJBRemoteActivityConfigProps;
import com.tibco.bw.plugin.config.impl.DefaultConfigPropsProvider;
import com.tibco.bw.plugin.descr.ActivityDescriptor;
import com.tibco.bw.plugin.ejb.util.EJBExpandedNameConstants;
import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.datamodel.helpers.XiChild;

import java.util.Iterator;

public class EJBRemoteActivityConfigPropsProvider extends DefaultConfigPropsProvider implements
		EJBRemoteActivityConfigProps, EJBExpandedNameConstants {

	public EJBRemoteActivityConfigPropsProvider(ActivityDescriptor activityDescriptor) {
		super(activityDescriptor);
	}

	@Override
	public String getPropertyValueAsString(byte propId) {
		String configValue = null;
		XiNode configParms = actReport.getActivity().getConfigParms();

		// Fetched on every call, even when the id reads only top-level fields.
		XiNode childNode = XiChild.getChild(configParms, ExpandedName.makeName("RemoteInfo"));

		switch (propId) {
		case EJBHOMEACTIVITY:
			configValue = XiChild.getString(configParms, EJBHOMEACTIVITY_EN);
			break;

		case REMOTECLASS:
			configValue = XiChild.getString(childNode, REMOTECLASS_EN);
			break;

		case REMOTEMETHOD:
			configValue = XiChild.getString(childNode, REMOTEMETHOD_EN);
			break;

		case EJBREMOTEMETHODRETURN:
			configValue = XiChild.getString(childNode, EJBREMOTEMETHODRETURN_EN);
			break;

		case EJBREMOTEPARAMETERS:
			// parameter values are appended, each preceded by "|"
			Iterator it = XiChild.getIterator(childNode, EJBREMOTEPARAMETERS_EN);
			while (it.hasNext()) {
				XiNode parameter = (XiNode) it.next();
				String value = parameter.getStringValue();
				// Example: values x and y give "|x|y". When there are no parameters the result
				// stays null.
				configValue = (configValue == null ? "" : configValue) + "|" + value;
			}
			
			break;
		case RELEASEEJB2REMOTE:
			configValue = XiChild.getString(configParms, RELEASEEJB2REMOTE_EN);

			break;
			
		default:
			// Unknown ids fall through to the base provider.
			configValue = super.getPropertyValueAsString(propId);
			break;
		}

		return configValue;
	}

}
