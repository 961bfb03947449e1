// Stand-in for the process engine (not rebuilt): only what the project calls.
package com.tibco.bx.plugin;

import java.io.Serializable;
import java.util.List;

/** Releases the resources that activities kept in a job when the job ends. */
public interface ExtResourceManager {

	void release(List<Serializable> resources);

	void release(List<Serializable> resources, boolean isNormalEnd) throws ActivityFault;
}
