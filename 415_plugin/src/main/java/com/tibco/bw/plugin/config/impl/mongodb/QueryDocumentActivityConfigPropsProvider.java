/*
 * Supplies property values for a query-document activity by ID. ID 11 reads the connection
 * reference from the global-variable-resolved config; IDs 12 to 16 read collection name, query
 * type, read preference, file query type and the GridFS flag from the stored config node; other
 * IDs go to the superclass.
 */
package com.tibco.bw.plugin.config.impl.mongodb;

import com.tibco.bw.plugin.config.impl.DefaultConfigPropsProvider;
import com.tibco.bw.plugin.config.mongodb.QueryDocumentActivityConfigProps;
import com.tibco.bw.plugin.descr.ActivityDescriptor;
import com.tibco.bw.plugin.mongodb.util.MongoDBExpandedNameConstants;
import com.tibco.bw.plugin.mongodb.util.TansferGVUtil;
import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.datamodel.helpers.XiChild;

public class QueryDocumentActivityConfigPropsProvider extends DefaultConfigPropsProvider implements QueryDocumentActivityConfigProps,MongoDBExpandedNameConstants{

	public QueryDocumentActivityConfigPropsProvider(ActivityDescriptor descr){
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
			// Query type and file query type (ID 15) are separate elements, each returned as the
			// string held in config.
			configValue = XiChild.getString(configParms, QUERY_TYPE_EN);
			break;
		case 14:
			configValue = XiChild.getString(configParms,READPREFERENCE_EN);
			break;
		case 15:
			configValue = XiChild.getString(configParms, FILE_QUERY_TYPE_EN);
			break;
		case 16:
		{
			configValue = XiChild.getString(configParms, IS_GRIDFS_EN);
			break;
		}
		// The override only adds cases, so an ID handled both here and in the superclass gets this
		// class's answer.
		default: configValue = super.getPropertyValueAsString(propertyID);
		break;
		}
		return configValue;
	}

}
