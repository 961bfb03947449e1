/*
 * Holds flow-limit property names and collects the names of JVM system properties that contain the
 * flow-limit-enabled marker.
 */
package com.tibco.bw.palette.ftl.runtime.utility;

import java.util.HashSet;
import java.util.Set;

public class FTLRuntimeConstants {
	
	public final static String FTL_SUBSCRIBER_FLOWLIMIT = "bw.application.job.flowlimit.";
	
	public static final String FTL_COMPONENT_PROCESSES = "job.flowlimit.enabled";
	
	public final static Set<String> getComponentProcessProperty(){
		Set<Object> sysProps = System.getProperties().keySet();
		Set<String> flowLimitProps = new HashSet<>();
		for (Object sysProp : sysProps) {
			// Non-String keys are skipped, and any key containing the marker anywhere matches;
			// with no matches the set is empty.
			if ((sysProp instanceof String)
					&& sysProp.toString().contains(FTLRuntimeConstants.FTL_COMPONENT_PROCESSES)) {
				flowLimitProps.add(sysProp.toString());
			}
		}
		return flowLimitProps;
	}

}
