package com.tibco.bw.cloud.sharedresource.ftl.runtime;

import com.tibco.ftl.FTLException;
import com.tibco.ftl.Realm;

/**
 * Manages multiple references to an FTL Realm Server connection. Calling 
 * delete decrements the reference count. Once the reference count is
 * zero, the connection is closed. Methods are synchronized because 
 * FTLRealmServerConnection objects are accessed by multiple JVM threads.
 */
class FTLRealmServerConnection {

	private Realm realm;
	private int refCount = 0;
	
	/**
	 * The count starts at 1 because the creator holds the first reference.
	 */
	public FTLRealmServerConnection(Realm realm) {
		this.realm = realm;
		refCount = 1;
	}

	public synchronized Realm getRealmServerConnection() {
		refCount++;
		return realm;
	}

	/**
	 * The realm is closed only once the count reaches zero. For example, after creation (1) and
	 * two fetches (3), the third delete closes it and returns true.
	 */
	public synchronized boolean delete() throws FTLException {
		refCount--;
		if (refCount <= 0  && realm != null) {
			realm.close();
		} 
		return refCount <= 0;
	}

}
