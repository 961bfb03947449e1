// Stand-in for the older engine's resource held by a process between activities: released when the process ends.
package com.tibco.pe.plugin;

public interface ProcessResource {

	void release() throws Exception;
}
