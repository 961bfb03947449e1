/*
 * Answers property lookups for a remove-document activity. The connection reference (ID 11) comes
 * from the node with global variables resolved; collection name, write concern, continue-on-error
 * and the GridFS flag (IDs 12 to 15) are read unchanged from the config parameters; other IDs use
 * the superclass.
 */
package com.tibco.bw.plugin.config.impl.mongodb;

import com.tibco.bw.plugin.config.impl.DefaultConfigPropsProvider;
import com.tibco.bw.plugin.config.mongodb.RemoveDocumentActivityConfigProps;
import com.tibco.bw.plugin.descr.ActivityDescriptor;
import com.tibco.bw.plugin.mongodb.util.MongoDBExpandedNameConstants;
import com.tibco.bw.plugin.mongodb.util.TansferGVUtil;
import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.datamodel.helpers.XiChild;

public class RemoveDocumentActivityConfigPropsProvider extends DefaultConfigPropsProvider
	implements RemoveDocumentActivityConfigProps,MongoDBExpandedNameConstants {

	public RemoveDocumentActivityConfigPropsProvider(ActivityDescriptor descr){
		super(descr);
	}
	
	@Override
	public String getPropertyValueAsString(byte propertyID) {

		String configValue = null;
		XiNode configParms = actReport.getActivity().getConfigParms();
		// The config node is fetched anew on every call; nothing is cached in this provider.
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
		case 15:
		{
			configValue = XiChild.getString(configParms, IS_GRIDFS_EN);
			break;
		}
		// Only IDs 11 to 15 are answered locally.
		default: configValue = super.getPropertyValueAsString(propertyID);
		break;
		}
		return configValue;
	}
}
