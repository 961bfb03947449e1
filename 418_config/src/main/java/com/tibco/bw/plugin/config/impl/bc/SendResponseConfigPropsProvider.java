/*
 * Reads a send-response activity's settings from the activity's configuration parameters on each
 * call, keeping no state between calls. String ids 11, 12 and 15 return the shared B2B
 * configuration, the operation name and the request name. Boolean id 13 returns payload parsing,
 * and boolean id 14 is derived from the request name.
 */
package com.tibco.bw.plugin.config.impl.bc;

import com.tibco.bw.plugin.config.bc.SendResponseConfigProps;
import com.tibco.bw.plugin.config.impl.DefaultConfigPropsProvider;
import com.tibco.bw.plugin.descr.ActivityDescriptor;
import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.data.primitive.XmlAtomicValueCastException;
import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.datamodel.helpers.XiChild;

public class SendResponseConfigPropsProvider extends DefaultConfigPropsProvider implements SendResponseConfigProps {
	
	private static final String SHARED_B2B_CONFIG = "sharedB2BConfig";
	private static final String PARSE_PAYLOAD = "parsePayload";
	private static final String OPERATION_NAME = "operationName";
	private static final String REQUEST_NAME = "requestName";
	private static final String CUSTOM_REQUEST_LABEL = "-- <Custom Request> --";
	
	
	public SendResponseConfigPropsProvider(final ActivityDescriptor actReport) {
		super(actReport);
	}

	@Override
	public String getPropertyValueAsString(final byte apId) {
		XiNode confpar = actReport.getActivity().getConfigParms();

		// There is no try here, so an exception from a lookup reaches the caller unchanged; an
		// unknown id throws below.
		switch (apId) {
		case 11:
			return XiChild.getString(confpar, ExpandedName.makeName(SHARED_B2B_CONFIG));
		case 12:
			return XiChild.getString(confpar, ExpandedName.makeName(OPERATION_NAME));
		case 15:
			return XiChild.getString(confpar, ExpandedName.makeName(REQUEST_NAME));
		default:
			break;
		}
		throw new IllegalArgumentException("The property[" + apId + "] is not defined for type String");
	}

	@Override
	public boolean getPropertyValueAsBoolean(final byte propertyId) {

		XiNode confpar = actReport.getActivity().getConfigParms();
		try {
			switch (propertyId) {
			case 13:
				return XiChild.getBoolean(confpar, ExpandedName.makeName(PARSE_PAYLOAD));
			case 14:
				// True only for an exact match. A requestName of "-- <Custom Request> --" gives
				// true, and any other name, or a null result, gives false.
				String operationName = XiChild.getString(confpar, ExpandedName.makeName(REQUEST_NAME));
				return CUSTOM_REQUEST_LABEL.equals(operationName);
			default:
				break;
			}

		} catch (XmlAtomicValueCastException ce) {
			// Only a cast failure is wrapped; any other exception propagates as thrown.
			throw new IllegalArgumentException("The property[" + propertyId
					+ "] is not defined for type String", ce);
		}
		throw new IllegalArgumentException("The property[" + propertyId
				+ "] is not defined for type String");
	}

}
