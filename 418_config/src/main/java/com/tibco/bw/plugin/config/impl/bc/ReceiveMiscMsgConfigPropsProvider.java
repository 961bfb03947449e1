/*
 * Reads a receive-message activity's settings from the activity's configuration parameters, which
 * are fetched from the descriptor again on every call. The string getter serves ids 11, 12 and 16,
 * and the boolean getter serves ids 14 and 15. Each case reads one named child and returns it. Any
 * other id ends in IllegalArgumentException.
 */
package com.tibco.bw.plugin.config.impl.bc;

import com.tibco.bw.plugin.config.bc.ReceiveMiscMsgConfigProps;
import com.tibco.bw.plugin.config.impl.DefaultConfigPropsProvider;
import com.tibco.bw.plugin.descr.ActivityDescriptor;
import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.data.primitive.XmlAtomicValueCastException;
import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.datamodel.helpers.XiChild;

public class ReceiveMiscMsgConfigPropsProvider extends DefaultConfigPropsProvider implements ReceiveMiscMsgConfigProps {

	public static final String FLD_SHARED_B2BCONFIG = "sharedB2BConfig";
	public static final String FLD_USE_SMART_ROUTING = "eventSmartidOK";
	public static final String FLD_SHARED_SMART_ID = "eventSmartidShared";
	public static final String FLD_SMART_ROUTING_ID = "eventSmartid";

	public static final String FLD_MESSAGE_NAME = "miscMsgName";

	/**
	 * Holds the last string returned for id 11; only getPropertyValueAsString writes it.
	 */
	private String sharedB2BConfig = null;

	public ReceiveMiscMsgConfigPropsProvider(final ActivityDescriptor actReport) {
		super(actReport);
	}

	@Override
	public String getPropertyValueAsString(final byte propertyId) {
		// Prints each requested id to standard output before the lookup.
		System.out.println("getPropertyValueAsString id:" + propertyId);

		final XiNode configParms = actReport.getActivity().getConfigParms();
		String retVal = "";
		try {
			switch (propertyId) {
			case 11:
				retVal = XiChild.getString(configParms, ExpandedName.makeName(FLD_SHARED_B2BCONFIG));
				sharedB2BConfig = retVal;
				return retVal;
			case 12:
				retVal = XiChild.getString(configParms, ExpandedName.makeName(FLD_MESSAGE_NAME));
				return retVal;
			case 16:
				retVal = XiChild.getString(configParms, ExpandedName.makeName(FLD_SMART_ROUTING_ID));
				return retVal;
			default:
				break;
			}
		} catch (final Exception e) {
			// Any failure while reading, not only a bad cast, is printed and rethrown as
			// IllegalArgumentException with the cause attached. The unknown-id exception below is
			// thrown outside the try, so it is never rewrapped.
			e.printStackTrace();
			throw new IllegalArgumentException("The property[" + propertyId + "] could not be read as type String", e);
		}
		throw new IllegalArgumentException("The property[" + propertyId + "] is not defined for type String");
	}

	@Override
	public boolean getPropertyValueAsBoolean(final byte propertyId) {

		System.out.println("getPropertyValueAsBoolean id:" + propertyId);

		final XiNode configParms = actReport.getActivity().getConfigParms();
		boolean retVal = false;
		try {
			switch (propertyId) {
			case 14:
				retVal = XiChild.getBoolean(configParms, ExpandedName.makeName(FLD_USE_SMART_ROUTING));
				return retVal;
			case 15:
				retVal = XiChild.getBoolean(configParms, ExpandedName.makeName(FLD_SHARED_SMART_ID));
				return retVal;
			default:
				break;
			}
		} catch (final XmlAtomicValueCastException e) {
			// A value that cannot be cast to boolean is reported as an undefined property, with
			// the cast exception kept as the cause.
			throw new IllegalArgumentException("The property[" + propertyId + "] is not defined for type Boolean", e);
		} catch (final Exception e) {
			// Other failures are only printed. Control then reaches the final throw, so the caller
			// gets an exception, never a default false.
			e.printStackTrace();
		}
		throw new IllegalArgumentException("The property[" + propertyId + "] is not defined for type Boolean");
	}
}
