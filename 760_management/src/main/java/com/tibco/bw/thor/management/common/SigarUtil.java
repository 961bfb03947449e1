/*
 * Collects thread count, memory, CPU and uptime figures for the current process through one shared
 * Sigar instance and returns them in a new SystemProcessInfo. Thread, memory and uptime sections
 * are filled only when their Sigar lookup returns an object. The call can block for about one
 * second while sampling CPU.
 */
package com.tibco.bw.thor.management.common;

import com.tibco.bw.thor.management.model.domain.SystemProcessInfo;

import org.hyperic.sigar.ProcCpu;
import org.hyperic.sigar.ProcMem;
import org.hyperic.sigar.ProcState;
import org.hyperic.sigar.ProcTime;
import org.hyperic.sigar.Sigar;

public class SigarUtil {

	private static Sigar sigar = new Sigar();

	public static SystemProcessInfo getSystemProcessInfo() throws Exception {
		SystemProcessInfo systemProcessInfo = new SystemProcessInfo();
		long pid = sigar.getPid();
		systemProcessInfo.setSystemProcessId(pid);

		ProcState procState = sigar.getProcState(pid);
		if (procState != null) {
			systemProcessInfo.setActiveThreadCount(procState.getThreads());
		}

		ProcMem procMemory = sigar.getProcMem(pid);
		if (procMemory != null) {
			systemProcessInfo.setTotalMemoryInBytes(procMemory.getSize());
			systemProcessInfo.setUsedMemoryInBytes(procMemory.getResident());
			systemProcessInfo.setFreeMemoryInBytes(systemProcessInfo.getTotalMemoryInBytes() - systemProcessInfo.getUsedMemoryInBytes());
			// The percentage is used times 100 divided by total, so 200 MB resident out of 800 MB
			// total gives 25.
			systemProcessInfo.setPercentMemoryUsed((systemProcessInfo.getUsedMemoryInBytes() * 100) / systemProcessInfo.getTotalMemoryInBytes());
			
			systemProcessInfo.setFreeHeapMemoryInBytes(Runtime.getRuntime().freeMemory());
			systemProcessInfo.setTotalHeapMemoryInBytes(Runtime.getRuntime().totalMemory());
			systemProcessInfo.setUsedHeapMemoryInBytes(Runtime.getRuntime().totalMemory()-Runtime.getRuntime().freeMemory());//heap used is an approximation
			systemProcessInfo.setMaxHeapMemoryInBytes(Runtime.getRuntime().maxMemory());			
		}

		ProcCpu cp = sigar.getProcCpu(pid);
		// A first reading of 0 is treated as not yet sampled; after a one-second sleep, the same
		// ProcCpu object is refreshed with gather.
		if (cp.getPercent() == 0) {
			// wait 1sec to get a relevant CPU percentage
			Thread.sleep(1000);
			// get the latest result
			cp.gather(sigar, pid);
		}
		// Scaled by 100, so a fraction of 0.25 is stored as 25.
		systemProcessInfo.setPercentCpuUsed(cp.getPercent() * 100);

		ProcTime procTime = sigar.getProcTime(pid);
		if (procTime != null) {
			// Stores the time elapsed since the process started, not the start timestamp itself.
			systemProcessInfo.setUpSince(System.currentTimeMillis() - procTime.getStartTime());
		}
		return systemProcessInfo;
	}
}
