package com.tibco.bw.core.runtime;

import com.tibco.bw.runtime.ActivityResource;
import com.tibco.bw.runtime.ActivityResourceFault;
import com.tibco.bx.plugin.ActivityFault;
import com.tibco.neo.localized.LocalizedMessage;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

import org.slf4j.Logger;

/**
 * A store that keeps resources used by an activity invocation in the current
 * JobContext - it has sufficient knowledge to release those resources (i.e. the
 * Activity Resource instances stored know how to release themselves).
 * 
 * 
 */
public class BWActivityResourceStore implements Serializable {
	
	private static final long serialVersionUID = -4452547242138181362L;
	/**
	 * Transient, so a deserialized store starts with a null map. All access goes through
	 * getActivityResourceMap, which recreates the map lazily.
	 */
	private transient Map<String, ActivityResource> mActivityResourceMap;
	
	public BWActivityResourceStore() {
		mActivityResourceMap = null;
	}
	
	private Map<String, ActivityResource> getActivityResourceMap() {
		if (mActivityResourceMap == null) {
			mActivityResourceMap = new HashMap<String, ActivityResource>();
		}
		
		return mActivityResourceMap;
	}
	
	/**
	 * A second put with the same id replaces the earlier resource without releasing it.
	 */
	public void put(String resourceId, ActivityResource resource) {
		getActivityResourceMap().put(resourceId, resource);
	}
	
	public ActivityResource get(String resourceId) {
		return getActivityResourceMap().get(resourceId);
	}
	
	public ActivityResource remove(String resourceId) {
		return getActivityResourceMap().remove(resourceId);
	}
	
	/**
	 * Releases every resource even when some fail, then empties the store and throws only the
	 * first failure. Resources whose release threw are dropped as well.
	 */
	public void release(Logger logger, boolean jobSuccess) throws ActivityFault {
		ActivityFault bxActivityFault = null;
		Iterator<Entry<String, ActivityResource>> iter = getActivityResourceMap().entrySet().iterator();
		
		while (iter.hasNext()) {
			Entry<String, ActivityResource> entry = iter.next();
			ActivityResource actvityResource = entry.getValue();
				try {
					actvityResource.release(jobSuccess);
				} catch (ActivityResourceFault exp) {
					//continue on and release all other resources, but record the first error
					if (bxActivityFault == null) {
						// Keeps the resource fault's QName and data, so the rethrown fault still
						// carries them.
						bxActivityFault = new ActivityFault(exp, exp.getQName(), exp.getData());
					}
					if (logger.isDebugEnabled()) {
						Object largs[]= {actvityResource.getClass().getName(),exp.getClass().getName()};
						LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_ENG_PROCESS_TERMINATION_RESOURCE_RELEASE_WARN, largs);
						logger.debug("{}",locMsg,exp);
		            }
				} catch (Throwable exp) {
					//continue on and release all other resources, but record the first error
					if (bxActivityFault == null) {
						// Any other throwable, Errors included, is wrapped with no fault name or
						// data.
						bxActivityFault = new ActivityFault(exp,null,null);
					}
					if (logger.isDebugEnabled()) {
						Object largs[]= {actvityResource.getClass().getName(),exp.getClass().getName()};
						LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_ENG_PROCESS_TERMINATION_RESOURCE_RELEASE_WARN, largs);
						logger.debug("{}",locMsg,exp);
		            }
				} 
		}
		
		// Runs after the loop even if releases failed, so a later release call will not release
		// the same resources again.
		getActivityResourceMap().clear();
		
		if (bxActivityFault != null) {
			throw bxActivityFault;
		}
	}
}
