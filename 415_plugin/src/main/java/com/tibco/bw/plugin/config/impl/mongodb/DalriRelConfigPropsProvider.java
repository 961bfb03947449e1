/*
 * Supplies configuration property values for an activity by reading child elements of the
 * activity's config parameters node. Only property ID 11 is handled here, taken from the
 * connection-reference element after global-variable resolution; every other ID is delegated to
 * the superclass.
 */
package com.tibco.bw.plugin.config.impl.mongodb;

import com.tibco.bw.plugin.config.impl.DefaultConfigPropsProvider;
import com.tibco.bw.plugin.config.mongodb.DalriRelConfigProps;
import com.tibco.bw.plugin.descr.ActivityDescriptor;
import com.tibco.bw.plugin.mongodb.util.MongoDBExpandedNameConstants;
import com.tibco.bw.plugin.mongodb.util.TansferGVUtil;
import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.datamodel.helpers.XiChild;

public class DalriRelConfigPropsProvider extends DefaultConfigPropsProvider implements DalriRelConfigProps,MongoDBExpandedNameConstants{

	public DalriRelConfigPropsProvider(ActivityDescriptor descr) {
		super(descr);
	}
	
	@Override
	public String getPropertyValueAsString(byte propertyID) {

		String configValue = null;
		XiNode configParms = actReport.getActivity().getConfigParms();
		switch(propertyID) {
		case 11:
		{
			// connection reference is read after global variables are resolved
			XiNode trueValueNode = TansferGVUtil.tansferGVToValue(configParms);
			configValue = XiChild.getString(trueValueNode, CONNECTION_REFERENCE_EN);
			break;
		}
		// IDs other than 11 go to the default provider unchanged, so a new local property needs
		// its own case above this one.
		default: configValue = super.getPropertyValueAsString(propertyID);
		break;
		}
		return configValue;
	}
}
