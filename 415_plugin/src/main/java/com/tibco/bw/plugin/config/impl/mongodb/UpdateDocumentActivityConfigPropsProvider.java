/*
 * Maps property IDs of an update-document activity onto config elements. ID 11 yields the
 * connection reference after global-variable resolution; IDs 12 to 14 yield collection name, write
 * concern and continue-on-error straight from the config parameters; anything else is passed to
 * the superclass. Unlike the insert and remove providers, no GridFS flag is looked up here.
 */
package com.tibco.bw.plugin.config.impl.mongodb;

import com.tibco.bw.plugin.config.impl.DefaultConfigPropsProvider;
import com.tibco.bw.plugin.config.mongodb.UpdateDocumentActivityConfigProps;
import com.tibco.bw.plugin.descr.ActivityDescriptor;
import com.tibco.bw.plugin.mongodb.util.MongoDBExpandedNameConstants;
import com.tibco.bw.plugin.mongodb.util.TansferGVUtil;
import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.datamodel.helpers.XiChild;

public class UpdateDocumentActivityConfigPropsProvider extends DefaultConfigPropsProvider
	implements UpdateDocumentActivityConfigProps,MongoDBExpandedNameConstants {

	public UpdateDocumentActivityConfigPropsProvider(ActivityDescriptor descr) {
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
			configValue = XiChild.getString(configParms,COLLECTIONNAME_EN);
			break;
		case 13:
			configValue = XiChild.getString(configParms, WRITE_CONCERN_EN);
			break;
		case 14:
			configValue = XiChild.getString(configParms, CONTINUE_ON_ERROR_EN);
			break;
		// ID 15, the GridFS flag in the insert and remove providers, falls through to the
		// superclass here.
		default: configValue = super.getPropertyValueAsString(propertyID);
		break;
		}
		return configValue;
	}
}
