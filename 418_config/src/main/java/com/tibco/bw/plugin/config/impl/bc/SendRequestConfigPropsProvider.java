/*
 * Reads a send-request activity's settings and derives two of them from state left by earlier
 * calls, so the order of calls matters. String id 11 stores the shared B2B configuration path.
 * Each later boolean call resolves that path through the repository agent to the shared
 * configuration's config child. Boolean id 15 records whether the request is asynchronous, and
 * that flag then forces string id 17 to "0" and boolean id 16 to false. Until id 15 has been read
 * the flag is false, so id 17 returns the configured wait time.
 */
package com.tibco.bw.plugin.config.impl.bc;

import com.tibco.bw.plugin.config.bc.SendRequestConfigProps;
import com.tibco.bw.plugin.config.impl.DefaultConfigPropsProvider;
import com.tibco.bw.plugin.descr.ActivityDescriptor;
import com.tibco.objectrepo.ObjectRepoException;
import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.data.primitive.XmlAtomicValueCastException;
import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.datamodel.helpers.XiChild;

public class SendRequestConfigPropsProvider extends DefaultConfigPropsProvider implements SendRequestConfigProps {
	/**
	 * Values returned by getTransportType; only the RV value changes a result, in boolean id 16.
	 */
	private static final String TRANSPORT_RV           = "RV_TRANSPORT";
	private static final String TRANSPORT_JMS          = "JMS_TRANSPORT";
	private static final String TRANSPORT_UNKNOWN      = "UNKNOWN_TRANSPORT";
	
	private static final String SHARED_B2B_CONFIG      = "sharedB2BConfig";
	private static final String OPERATION_NAME         = "operationName";
	private static final String PARSE_PAYLOAD          = "parsePayload";
	private static final String GENERATE_TRAN_ID       = "generateTranID";
	private static final String ASYNC_REQUEST          = "asyncRequest";
	private static final String RESEND_LAST_ON_RECOVERY = "resendlastonrecovery";
	private static final String RESPONSE_WAIT_TIME     = "responseWaitTime";
	private static final String CONFIG                 = "config";
	
	/**
	 * Set only by boolean id 15; read by string id 17 and boolean id 16.
	 */
	private boolean asyncRequested = false;
	/**
	 * Set by string id 11, then cut down to its last path segment by the boolean getter.
	 */
	private String  sharedB2BConfigPath = null;

	public SendRequestConfigPropsProvider(final ActivityDescriptor actReport) {
		super(actReport);
	}

	@Override
	public String getPropertyValueAsString(final byte apId) {
		System.out.println("getPropertyValueAsString id:" + apId);

		final XiNode confpar = actReport.getActivity().getConfigParms();

		String retVal;
		try {
			switch (apId) {
			case 11:
                retVal = XiChild.getString(confpar, ExpandedName.makeName(SHARED_B2B_CONFIG));
                sharedB2BConfigPath = retVal;
                return retVal;
			case 12:
				retVal = XiChild.getString(confpar, ExpandedName.makeName(OPERATION_NAME));
				return retVal;
			case 17:
					// Example: once getPropertyValueAsBoolean(15) has returned true, this case
					// yields "0" without reading responseWaitTime.
					if(!asyncRequested){ 
						retVal = XiChild.getString(confpar, ExpandedName.makeName(RESPONSE_WAIT_TIME));
						return retVal;
					}else{
						return "0";
					}
			default:
				break;
			}
		} catch (final Exception se) {
			// Any lookup failure is printed and rethrown as IllegalArgumentException with its
			// cause.
			se.printStackTrace();
			throw new IllegalArgumentException("The property[" + apId + "] could not be read as type String", se);
		}
		throw new IllegalArgumentException(" aaa The property[" + apId + "] is not defined for type String");
	}

	@Override
	public boolean getPropertyValueAsBoolean(final byte propertyId) {
		System.out.println("getPropertyValueAsBoolean id:" + propertyId);
		final XiNode confpar = actReport.getActivity().getConfigParms();
		XiNode di = null;
		
		try {
			// String id 11 must have been read first: while the path is null, the lookup is
			// skipped and di stays null. Keeps only the text after the last '/',
			// e.g. "a/b/Cfg" becomes "Cfg". The stored value is replaced, and repeat calls leave
			// it unchanged.
			if (sharedB2BConfigPath != null) {
				sharedB2BConfigPath = sharedB2BConfigPath.substring(sharedB2BConfigPath.lastIndexOf('/') + 1);
				// The object is fetched as an XiNode by that last segment and then narrowed to its
				// config child. getTransportType and id 16 inspect that child.
				di = (XiNode)actReport.getParentReport().getRepoAgent().getObjectProvider().getObject(sharedB2BConfigPath, XiNode.class, false);
				di = XiChild.getChild(di, ExpandedName.makeName(CONFIG));
			}
		} catch (final ObjectRepoException se) {
			// A repository failure is only printed. di keeps whatever it last held, and the
			// property switch below still runs.
			se.printStackTrace();
		} 
		
		boolean retValue;
		try {
			switch (propertyId) {
			case 13:
				retValue = XiChild.getBoolean(confpar, ExpandedName.makeName(PARSE_PAYLOAD));
				return retValue;
			case 14:
				retValue = XiChild.getBoolean(confpar, ExpandedName.makeName(GENERATE_TRAN_ID));
				return retValue;
			case 15:
				retValue = XiChild.getBoolean(confpar, ExpandedName.makeName(ASYNC_REQUEST));
				asyncRequested = retValue;
				return retValue;
			case 16:
				// Resend is turned off for asynchronous requests and for the Tibrv transport.
				// Otherwise it is read from the activity's own resendlastonrecovery value, but
				// only when the shared config has that child; when the child is absent the result
				// is false.
				if(asyncRequested || TRANSPORT_RV.equals(getTransportType(di))){
					return false;
				}else if (XiChild.getChild(di, ExpandedName.makeName(RESEND_LAST_ON_RECOVERY)) != null) {
					retValue = XiChild.getBoolean(confpar, ExpandedName.makeName(RESEND_LAST_ON_RECOVERY));
					return retValue;
				}else{
					return false;
				}
			default:
				break;
			}
		} catch (final XmlAtomicValueCastException ce) {
			// A value that is not a boolean is reported as an undefined property, with the cast as
			// the cause.
			throw new IllegalArgumentException("The property[" + propertyId + "] is not defined for type Boolean", ce);
		} catch (final Exception se) {
			// Other failures are printed and fall through to the final throw. If any id 16 lookup
			// throws, the caller therefore gets IllegalArgumentException rather than false.
			se.printStackTrace();
		}
		throw new IllegalArgumentException("The property[" + propertyId + "] is not defined for type Boolean");
	}
	
	/**
	 * Maps the text of the pptransport child: "Tibrv" gives TRANSPORT_RV and "JMS" gives
	 * TRANSPORT_JMS. Anything else gives TRANSPORT_UNKNOWN, including a different letter case such
	 * as "jms", because equals is case-sensitive.
	 */
	private String getTransportType(final XiNode xi) {
		final String transport = XiChild.getChild(xi, ExpandedName.makeName("pptransport")).getAtomicValue().castAsString();
		if ("Tibrv".equals(transport)) {
			return TRANSPORT_RV;
		} else if ("JMS".equals(transport)) {
			return TRANSPORT_JMS;
		} else {
			return TRANSPORT_UNKNOWN;
		}
	}	

}
