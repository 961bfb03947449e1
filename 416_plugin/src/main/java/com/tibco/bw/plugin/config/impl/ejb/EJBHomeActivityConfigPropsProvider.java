/*
 * Reads EJB Home activity settings from the activity's configuration XML and returns each one as a
 * string, keyed by a byte id from EJBHomeActivityConfigProps. Every call fetches the config node
 * again. The global instance, JNDI name, caching flags and remote interface name are direct
 * children of that node. The home class, method name, return type and parameters sit under its
 * HomeInfo element. Any other id goes to DefaultConfigPropsProvider.
 */
package com.tibco.bw.plugin.config.impl.ejb;

import com.tibco.bw.plugin.config.ejb.EJBHomeActivityConfigProps;
import com.tibco.bw.plugin.config.impl.DefaultConfigPropsProvider;
import com.tibco.bw.plugin.descr.ActivityDescriptor;
import com.tibco.bw.plugin.ejb.util.EJBExpandedNameConstants;
import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.datamodel.helpers.XiChild;

import java.util.Iterator;

/**
 * 
 * Implementation of EJB Home activity configuration properties.
 * 
 * 
 */
public class EJBHomeActivityConfigPropsProvider extends DefaultConfigPropsProvider implements EJBHomeActivityConfigProps,
		EJBExpandedNameConstants {

	public EJBHomeActivityConfigPropsProvider(ActivityDescriptor activityDescriptor) {
		super(activityDescriptor);

	}

	@Override
	public String getPropertyValueAsString(byte propId) {
		String configValue = null;
		XiNode configParms = actReport.getActivity().getConfigParms();

		// Looked up on every call, even for ids that need only top-level fields.
		XiNode childNode = XiChild.getChild(configParms, ExpandedName.makeName("HomeInfo"));

		switch (propId) {
		case EJBGLOBALINSTANCE:
			configValue = XiChild.getString(configParms, EJBGLOBALINSTANCE_EN);
			break;
		case JNDINAME:
			configValue = XiChild.getString(configParms, JNDINAME_EN);
			break;

		case HOMECLASSNAME:
			configValue = XiChild.getString(childNode, HOMECLASSNAME_EN);
			break;

		case HOMEMETHODRETURN:
			configValue = XiChild.getString(childNode, HOMEMETHODRETURN_EN);
			break;
		case HOMEMETHODNAME:
			configValue = XiChild.getString(childNode, HOMEMETHODNAME_EN);
			break;
		case HOMEMETHODPARAMETERS: 
			// parameter values are appended, each preceded by "|"
			Iterator it = XiChild.getIterator(childNode, HOMEMETHODPARAMETERS_EN);
			while (it.hasNext()) {
				XiNode parameter = (XiNode) it.next();
				String value = parameter.getStringValue();
				// Example: parameters a and b give "|a|b", with a leading bar. With no parameters
				// the loop never runs and null is returned.
				configValue = (configValue == null ? "" : configValue) + "|" + value;
			}
			break;
		case CACHEHOME:
			configValue = XiChild.getString(configParms, CACHEHOME_EN);
			break;
		case CACHESTATELESSREMOTE:
			configValue = XiChild.getString(configParms, CACHESTATELESSREMOTE_EN);
			break;

		case REMOTEINTERFACENAME:
			configValue = XiChild.getString(configParms, REMOTEINTERFACENAME_EN);
			break;

		default:
			// Unknown ids are answered by the base provider rather than rejected.
			configValue = super.getPropertyValueAsString(propId);
			break;
		}

		return configValue;

	}

}
