/*
 * Static factories that turn a message bundle entry and its arguments into the plugin's fault
 * objects. Each one builds a LocalizedMessage through ActivityFault.createLocalizedMessage and
 * then chooses the context. The SAP exception factories use the activity context when the
 * SAPActivityContext has one and fall back to the event-source context otherwise. The IDoc fault
 * factories always pass the activity context.
 */
package com.tibco.bw.palette.sap.runtime.fault;

import com.tibco.bw.palette.sap.model.sap.SAPActivity;
import com.tibco.bw.palette.sap.runtime.common.SAPActivityContext;
import com.tibco.bw.palette.sap.runtime.postidoc.PostIDocPluginFault;
import com.tibco.bw.palette.sap.runtime.postidoc.PostIDocSystemFault;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.LocalizedMessage;

public class FaultExceptionHelper
{
	public static <N> SAPPluginException newSAPPluginException(SAPActivityContext<N> context, BundleMessage message, Object[] args, Exception innerEx) {
		SAPPluginException ex = null;
		LocalizedMessage errorMessage = ActivityFault.createLocalizedMessage(message, args);
		// The activity context wins when present; an event source, which has no activity context,
		// gets its fault bound to the event-source context instead.
		if (context.getActivityContext() != null) {
			ex = new SAPPluginException(context.getActivityContext(), errorMessage, innerEx);
		}
		else {
			ex = new SAPPluginException(context.getEventSourceContext(), errorMessage, innerEx);
		}
		return ex;
	}

	public static <N extends Object> SAPSystemException newSAPSystemException(SAPActivityContext<N> context, BundleMessage message,
			Object[] args, Exception serverEx, String requireElement,
			String serverCode, String serverMessage, SAPActivity sapConfig) {
		SAPSystemException ex = null;
		LocalizedMessage errorMessage = ActivityFault.createLocalizedMessage(message, args);
		if (context.getActivityContext() != null) {
			ex = new SAPSystemException(context.getActivityContext(), errorMessage, serverEx, requireElement, serverCode, serverMessage, sapConfig);
		}
		else {
			ex = new SAPSystemException(context.getEventSourceContext(), errorMessage, serverEx, requireElement, serverCode, serverMessage, sapConfig);
		}
		return ex;
	}

	public static <N> ActivityFault newActivityPluginFault(SAPActivityContext<N> context, BundleMessage message, Object[] args, Exception serverEx, String idocData) {
		ActivityFault af = null;
		LocalizedMessage errorMessage = ActivityFault.createLocalizedMessage(message, args);

		// Built on the activity context, with the IDoc data carried inside the fault.
		af = new PostIDocPluginFault(context.getActivityContext(), errorMessage, serverEx, idocData);
		
		return af;
	}

	public static <N> ActivityFault newActivitySystemFault(SAPActivityContext<N> context, BundleMessage message, Object[] args, Exception serverEx, String idocData) {
		ActivityFault af = null;
		LocalizedMessage errorMessage = ActivityFault.createLocalizedMessage(message, args);

		af = new PostIDocSystemFault(context.getActivityContext(), errorMessage, serverEx, idocData);
		
		return af;
	}

	
	public static LocalizedMessage bundleMessageToLocalizedMessage(BundleMessage message, Object[] args) {
		LocalizedMessage locMsg = null;
		// A null args selects the message-only constructor; any non-null array, even an empty one,
		// is passed on as arguments.
		if( args != null){
			locMsg = new LocalizedMessage(message, args);
		}else{
			locMsg = new LocalizedMessage(message);
		}
		return locMsg;
	}
}
