/*
 * Maps numeric property IDs of an insert-document activity to child elements of its config
 * parameters node. The connection reference (ID 11) is read from the global-variable-resolved
 * node, while collection name, write concern, continue-on-error and the GridFS flag (IDs 12 to 15)
 * are read straight from the stored config; any other ID is answered by the superclass.
 */
package com.tibco.bw.plugin.config.impl.mongodb;

import com.tibco.bw.plugin.config.impl.DefaultConfigPropsProvider;
import com.tibco.bw.plugin.config.mongodb.InsertDocumentActivityConfigProps;
import com.tibco.bw.plugin.descr.ActivityDescriptor;
import com.tibco.bw.plugin.mongodb.util.MongoDBExpandedNameConstants;
import com.tibco.bw.plugin.mongodb.util.TansferGVUtil;
import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.datamodel.helpers.XiChild;

public class InsertDocumentActivityConfigPropsProvider extends DefaultConfigPropsProvider
	implements InsertDocumentActivityConfigProps, MongoDBExpandedNameConstants {

	public InsertDocumentActivityConfigPropsProvider(ActivityDescriptor descr){
		super(descr);
	}
	
	@Override
	public String getPropertyValueAsString(byte propertyID) {

		String configValue = null;
		// Resolution happens only inside case 11, so the other cases never make that call.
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
		case 15:
		{
			configValue = XiChild.getString(configParms, IS_GRIDFS_EN);
			break;
		}
		default: configValue = super.getPropertyValueAsString(propertyID);
		break;
		}
		return configValue;
	}
}
