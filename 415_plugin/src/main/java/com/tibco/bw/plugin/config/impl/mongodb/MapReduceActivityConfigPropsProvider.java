/*
 * Resolves property values for a map-reduce activity from its config parameters. Unlike the
 * sibling providers, it builds the global-variable-resolved node once before the switch and uses
 * it for the connection reference and the map, reduce and finalize function texts (IDs 11 and 14
 * to 16), while collection name and read preference (IDs 12 and 13) come from the stored node.
 */
package com.tibco.bw.plugin.config.impl.mongodb;

import com.tibco.bw.plugin.config.impl.DefaultConfigPropsProvider;
import com.tibco.bw.plugin.config.mongodb.MapReduceActivityConfigProps;
import com.tibco.bw.plugin.descr.ActivityDescriptor;
import com.tibco.bw.plugin.mongodb.util.MongoDBExpandedNameConstants;
import com.tibco.bw.plugin.mongodb.util.TansferGVUtil;
import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.datamodel.helpers.XiChild;

public class MapReduceActivityConfigPropsProvider extends DefaultConfigPropsProvider
	implements MapReduceActivityConfigProps,MongoDBExpandedNameConstants{

	public MapReduceActivityConfigPropsProvider(ActivityDescriptor descr) {
		super(descr);
	}

	@Override
	public String getPropertyValueAsString(byte propertyID) {

		String configValue = null;
		XiNode configParms = actReport.getActivity().getConfigParms();
		// config with global variables resolved, used for the connection and the functions
		XiNode trueValueNode = TansferGVUtil.tansferGVToValue(configParms);
		// The resolved node is computed on every call, including for IDs that fall to the
		// superclass and never use it.
		switch(propertyID) {
		case 11:
			configValue = XiChild.getString(trueValueNode, CONNECTION_REFERENCE_EN);
			break;
		case 12:
			configValue = XiChild.getString(configParms, COLLECTIONNAME_EN);
			break;
		case 13:
			configValue = XiChild.getString(configParms,READPREFERENCE_EN);
			break;
		case 14:
			configValue = XiChild.getString(trueValueNode, MAP_FUNCTION_EN);
			break;
		case 15:
			configValue = XiChild.getString(trueValueNode, REDUCE_FUNCTION_EN);
			break;
		case 16:
			configValue = XiChild.getString(trueValueNode, FINALIZE_FUNCTION_EN);
			break;
		default: configValue = super.getPropertyValueAsString(propertyID);
		break;
		}
		return configValue;
	}

}
