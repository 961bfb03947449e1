/*
 * Reads two string settings of a send-message activity: the shared B2B configuration (id 11) and
 * the message name (id 12). They come from the activity's configuration parameters, fetched on
 * each call. Any other id throws IllegalArgumentException.
 */
package com.tibco.bw.plugin.config.impl.bc;

import com.tibco.bw.plugin.config.bc.SendMiscMsgConfigProps;
import com.tibco.bw.plugin.config.impl.DefaultConfigPropsProvider;
import com.tibco.bw.plugin.descr.ActivityDescriptor;
import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.datamodel.helpers.XiChild;

public class SendMiscMsgConfigPropsProvider extends DefaultConfigPropsProvider implements SendMiscMsgConfigProps {

	public static final String FLD_SHARED_B2BCONFIG = "sharedB2BConfig";
	public static final String FLD_MESSAGE_NAME = "miscMsgName";

	private String sharedB2BConfig = null;

	public SendMiscMsgConfigPropsProvider(final ActivityDescriptor actReport) {
		super(actReport);
	}

	@Override
	public String getPropertyValueAsString(final byte propertyId) {

		System.out.println("getPropertyValueAsString id:" + propertyId);

		final XiNode configParms = actReport.getActivity().getConfigParms();
		String retVal = "";
		try {
			switch (propertyId) {
			case 11:
				retVal = XiChild.getString(configParms, ExpandedName.makeName(FLD_SHARED_B2BCONFIG));
				// Records the id 11 value in sharedB2BConfig as well as returning it.
				sharedB2BConfig = retVal;
				return retVal;
			case 12:
				retVal = XiChild.getString(configParms, ExpandedName.makeName(FLD_MESSAGE_NAME));
				return retVal;
			default:
				break;
			}
		} catch (final Exception e) {
			// Any lookup failure is printed and rethrown wrapped with its cause. Unknown ids leave
			// the try normally and reach the final throw.
			e.printStackTrace();
			throw new IllegalArgumentException("The property[" + propertyId + "] could not be read as type String", e);
		}
		throw new IllegalArgumentException("The property[" + propertyId + "] is not defined for type String");
	}

}
