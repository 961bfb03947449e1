/*
 * Copies the JVM's current heap figures from Runtime into the given SystemProcessInfo.
 */
package com.tibco.bw.thor.management.common;

import com.tibco.bw.thor.management.model.domain.SystemProcessInfo;

public class RuntimeUtil {
	
	public static void setHeapMemory(SystemProcessInfo systemProcessInfo) {
		systemProcessInfo.setFreeHeapMemoryInBytes(Runtime.getRuntime().freeMemory());
		systemProcessInfo.setTotalHeapMemoryInBytes(Runtime.getRuntime().totalMemory());		
		// Used heap is total minus free, read in separate calls. For example, total 512 MB and
		// free 200 MB give 312 MB; the figure is approximate because the heap can change between
		// reads.
		systemProcessInfo.setUsedHeapMemoryInBytes(Runtime.getRuntime().totalMemory()-Runtime.getRuntime().freeMemory());//heap used is an approximation
		systemProcessInfo.setMaxHeapMemoryInBytes(Runtime.getRuntime().maxMemory());
	}

}
