/*
 * Keeps at most one AdvisoryListener per daemon transport description, in a static map shared by
 * every caller. addListener reads the Trace.RV.Advisory context properties to decide whether to
 * listen and at which levels, and skips keys already present. removeListener stops the listener
 * for a transport's key and drops it from the map.
 */
package com.tibco.bw.palette.rv.runtime.advisory;

import com.tibco.bw.palette.rv.runtime.RVPaletteRuntimeActivator;
import com.tibco.tibrv.TibrvCmQueueTransport;
import com.tibco.tibrv.TibrvCmTransport;
import com.tibco.tibrv.TibrvRvdTransport;
import com.tibco.tibrv.TibrvTransport;

import java.util.HashMap;

public class AdvisoryUtils {

	/**
	 * Rewritten by each addListener call that gets past the property reads, and read by
	 * removeListener.
	 */
	static boolean logAdvisory = true;
	public static final String ADV_RV_SUBJECT="_RV.>";
	public static HashMap<String,AdvisoryListener> listeners = new HashMap<String,AdvisoryListener>();

	public static void addListener(TibrvTransport transport) {
		String errorProp = RVPaletteRuntimeActivator.getContext().getProperty("Trace.RV.Advisory.Error");
		String warnProp = RVPaletteRuntimeActivator.getContext().getProperty("Trace.RV.Advisory.Warn");
		String infoProp = RVPaletteRuntimeActivator.getContext().getProperty("Trace.RV.Advisory.Info");
		boolean advisoryEnable = false;
		if(RVPaletteRuntimeActivator.getContext().getProperty("Trace.RV.Advisory.Enable") !=null){
			 advisoryEnable = Boolean.parseBoolean(RVPaletteRuntimeActivator.getContext().getProperty("Trace.RV.Advisory.Enable"));
		}
		// Error and warn default to on and turn off only for false in any case, while info
		// defaults to off and turns on only for true.
		boolean logError = true;
		if(errorProp !=null){
			if(errorProp.equalsIgnoreCase("false"))
				logError = false;
		}
		boolean logWarn = true;
		if(warnProp !=null){
			if(warnProp.equalsIgnoreCase("false"))
				logWarn = false;
		}
		boolean logInfo = false;
		if(infoProp !=null){
			if(infoProp.equalsIgnoreCase("true"))
				logInfo = true;
		}
		logAdvisory = logError || logWarn || logInfo;
		// Returns only when all three levels are off and Enable is not true; with Enable true and
		// every level off, a listener is still created, though it logs nothing.
		if(!logAdvisory && !advisoryEnable){
			return;
		}
		String key = getKey(transport);
		// Certified transports resolve to the key of their daemon transport, so they share one
		// advisory listener with it.
		if (listeners.containsKey(key)) {
			//There is an existing listener for this RvdTransport
			//, so dont create a new listener.
			return;
		}
		if (transport != null) {
			listeners.put(key, new AdvisoryListener(transport,
					ADV_RV_SUBJECT,logError,logWarn,logInfo));
		}

	}
	public static String getKey(TibrvTransport transport) {
		TibrvRvdTransport rvdTransport = null ;
		if(transport instanceof TibrvRvdTransport){
					rvdTransport =(TibrvRvdTransport) transport;
			} else if(transport instanceof TibrvCmTransport){
				rvdTransport =((TibrvCmTransport)transport).getTransport();
			}else if(transport instanceof TibrvCmQueueTransport){
				rvdTransport =((TibrvCmQueueTransport)transport).getTransport();
			}
		else{
			rvdTransport = (TibrvRvdTransport) transport;
		}
		String key = rvdTransport.getDescription();
		return key;

	}

	/**
	 * Skips removal when the last addListener call found all levels off and no listener is registered.
	 */
	public static void removeListener(TibrvTransport transport){
		if(!logAdvisory && listeners.isEmpty()){
			return;
		}
		String key = getKey(transport);
		AdvisoryListener listener = listeners.get(key);
		if(listener==null){
			return;
		}
		listener.stopListener();
		listeners.remove(key);
	}
}
