/*
 * Reads a record listener activity's string settings from the activity's config parameters node,
 * which is fetched from the inherited actReport on each call. Ids 20 to 23 read the connection and
 * the record category, sub category and record. Ids 31 to 38 read the event type, host, port, HTTP
 * user name and password, SSL flag, key store file and key store password. Any other id goes to
 * the superclass.
 */
package com.tibco.bw.plugin.config.impl.netsuite;

import com.tibco.bw.plugin.config.impl.DefaultConfigPropsProvider;
import com.tibco.bw.plugin.descr.ActivityDescriptor;
import com.tibco.bw.plugin.v5.netsuite.config.RecordListenerActivityConfigProps;
import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.datamodel.helpers.XiChild;

public class RecordListenerActivityConfigPropsProvider extends
		DefaultConfigPropsProvider implements RecordListenerActivityConfigProps {
	/**
	 * Element names read by ids 31 to 38, in the order declared here.
	 */
	public static final ExpandedName EVENT_TYPE_EN = ExpandedName
			.makeName("netSuiteEventType");
	public static final ExpandedName HOST_NAME_EN = ExpandedName
			.makeName("hostname");
	public static final ExpandedName LISTENER_PORT_EN = ExpandedName
			.makeName("port");
	public static final ExpandedName LISTENER_USER_NAME_EN = ExpandedName
			.makeName("httpusername");
	public static final ExpandedName LISTENER_USER_PWD_EN = ExpandedName
			.makeName("httppassword");
	public static final ExpandedName USE_SSL_EN = ExpandedName
			.makeName("usedSSL");

	public static final ExpandedName KEY_STORE_FILE_EN = ExpandedName
			.makeName("keyStoreFile");

	public static final ExpandedName KEY_STORE_PWD_EN = ExpandedName
			.makeName("keyStorePassword");

	public RecordListenerActivityConfigPropsProvider(ActivityDescriptor report) {
		super(report);
	}

	@Override
	public String getPropertyValueAsString(byte property) {
		String result = null;
		XiNode configParams = this.actReport.getActivity().getConfigParms();
		// Ids 24 to 30 match no case here, so they fall through to the parent provider along with
		// every id above 38.
		switch (property) {
		case 20:
			result = XiChild.getString(configParams,
					ExpandedName.makeName("Pro_Field_NSConnection"));
			break;
		case 21:
			result = XiChild.getString(configParams,
					ExpandedName.makeName("recListener_record_category"));
			break;
		case 22:
			result = XiChild.getString(configParams,
					ExpandedName.makeName("recListener_record_sub_category"));
			break;
		case 23:
			result = XiChild.getString(configParams,
					ExpandedName.makeName("recListener_record"));
			break;
		case 31:
			result = XiChild.getString(configParams, EVENT_TYPE_EN);
			break;

		case 32:
			result = XiChild.getString(configParams, HOST_NAME_EN);
			break;

		case 33:
			result = XiChild.getString(configParams, LISTENER_PORT_EN);
			break;

		case 34:
			result = XiChild.getString(configParams, LISTENER_USER_NAME_EN);
			break;

		case 35:
			result = XiChild.getString(configParams, LISTENER_USER_PWD_EN);
			break;

		// The SSL flag is returned as the raw element string; turning it into a boolean is left to
		// the caller.
		case 36:
			result = XiChild.getString(configParams, USE_SSL_EN);
			break;

		case 37:
			result = XiChild.getString(configParams, KEY_STORE_FILE_EN);
			break;

		case 38:
			result = XiChild.getString(configParams, KEY_STORE_PWD_EN);
			break;

		// No break is needed because default is the last branch.
		default:
			result = super.getPropertyValueAsString(property);
		}
		return result;
	}
}
