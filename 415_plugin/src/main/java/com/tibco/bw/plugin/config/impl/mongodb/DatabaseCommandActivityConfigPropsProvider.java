/*
 * Answers property lookups for a database-command activity from its config parameters node. ID 11
 * reads the connection reference from the node with global variables resolved, ID 12 reads the
 * read-preference element as stored, and all other IDs fall through to the superclass provider.
 */
package com.tibco.bw.plugin.config.impl.mongodb;

import com.tibco.bw.plugin.config.impl.DefaultConfigPropsProvider;
import com.tibco.bw.plugin.config.mongodb.DatabaseCommandActivityConfigProps;
import com.tibco.bw.plugin.descr.ActivityDescriptor;
import com.tibco.bw.plugin.mongodb.util.MongoDBExpandedNameConstants;
import com.tibco.bw.plugin.mongodb.util.TansferGVUtil;
import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.datamodel.helpers.XiChild;

public class DatabaseCommandActivityConfigPropsProvider extends DefaultConfigPropsProvider
	implements DatabaseCommandActivityConfigProps,MongoDBExpandedNameConstants {

	public DatabaseCommandActivityConfigPropsProvider(ActivityDescriptor descr){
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
		case 12:
			// Read from the original config node, not the resolved one used for ID 11.
			configValue = XiChild.getString(configParms,READPREFERENCE_EN);
			break;
		// Unlisted IDs return whatever the default provider yields.
		default: configValue = super.getPropertyValueAsString(propertyID);
		break;
		}
		return configValue;
	}
}
