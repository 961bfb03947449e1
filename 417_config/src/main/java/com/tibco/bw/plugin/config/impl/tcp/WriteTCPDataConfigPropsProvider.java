package com.tibco.bw.plugin.config.impl.tcp;

import com.tibco.bw.palette.tcp.runtime.primitive.TCPPluginConstants;
import com.tibco.bw.plugin.config.impl.DefaultConfigPropsProvider;
import com.tibco.bw.plugin.config.tcp.WriteTCPDataConfigProps;
import com.tibco.bw.plugin.descr.ActivityDescriptor;
import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.datamodel.helpers.XiChild;

/**
 * Provides the values of configuration properties of the Write TCP Data activity, under the field names that the TCP
 * palette gives them: its data type, the text's and the binary data's separator, the user-defined separator and the
 * encoding.
 */
public class WriteTCPDataConfigPropsProvider extends DefaultConfigPropsProvider implements WriteTCPDataConfigProps {

	public WriteTCPDataConfigPropsProvider(ActivityDescriptor activityDescriptor) {
		super(activityDescriptor);
	}

	public String getPropertyValueAsString(byte propertyId) {
		String field;
		switch (propertyId) {
		case TYPE:
			field = TCPPluginConstants.DATA_TYPE;
			break;
		case SEPARATOR:
			field = TCPPluginConstants.SEPARATOR;
			break;
		case USER_DEFINED_SEPARATOR:
			field = TCPPluginConstants.USER_DEFINED_SEPARATOR;
			break;
		case ENCODING:
			field = TCPPluginConstants.ENCODING;
			break;
		case BINARY_SEPARATOR:
			field = TCPPluginConstants.SEPARATOR_BINARY;
			break;
		default:
			return super.getPropertyValueAsString(propertyId);
		}
		return XiChild.getString(actReport.getActivity().getConfigParms(), ExpandedName.makeName(field));
	}
}
