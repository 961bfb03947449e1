/*
 * Keeps one JVM-wide counting semaphore per key, created on first request with flowlimit permits.
 * Later calls with that key return the existing semaphore even when flowlimit differs. A flowlimit
 * of zero or less returns null, meaning no limit.
 */
package com.tibco.bw.palette.fileplugin.runtime.utils;

import com.tibco.bw.palette.fileplugin.runtime.FilePluginLoggingHelper;
import com.tibco.bw.palette.fileplugin.runtime.FilePluginMessageBundle;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Semaphore;

public class SemaphoreFactory {
	private static ConcurrentHashMap<String, Semaphore> semaphoreMap = new ConcurrentHashMap<String, Semaphore>();
	
	public static Semaphore getSemaphore(String semaphoreKey, int flowlimit){
		// if flow limit not set then return
		if(flowlimit <= 0)
			return null;
		// if not present for the flowlimit create and add to semaphoreMap
		if (semaphoreMap.get(semaphoreKey) == null) {
			// Rechecks under the class lock so that concurrent first callers create only one
			// semaphore per key.
			synchronized (SemaphoreFactory.class) {
				Semaphore obj = semaphoreMap.get(semaphoreKey);
				if (obj == null) {
					synchronized (SemaphoreFactory.class) {
						semaphoreMap.put(semaphoreKey,new Semaphore(flowlimit));
						FilePluginLoggingHelper.activityLogger.trace(FilePluginMessageBundle.FILE_PARSER_TRACE_MSG, new Object[]{"Flowlimit is set to " + flowlimit + " for " + semaphoreKey});
					}
				}
			}

		}
		return semaphoreMap.get(semaphoreKey);
	}
}
