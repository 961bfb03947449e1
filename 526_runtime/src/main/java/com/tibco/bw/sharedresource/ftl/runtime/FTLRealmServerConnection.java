package com.tibco.bw.sharedresource.ftl.runtime;

import com.tibco.ftl.FTLException;
import com.tibco.ftl.Realm;

/**
 * Reference-counted wrapper around one Realm. The creator holds the first reference, each get adds
 * one, and the realm is closed, and delete returns true, when delete brings the count to zero.
 */
class FTLRealmServerConnection {

	private Realm mRealm;

	private int mRefCounter = 0;

	public FTLRealmServerConnection(Realm realm) {
	
		mRealm = realm;
		mRefCounter = 1;
	
	}

	public synchronized Realm getRealmServerConnection() {

		mRefCounter++;
		return mRealm;
	}
	
	public synchronized boolean delete() throws FTLException {

		mRefCounter--;

		if (mRefCounter <= 0) {
			if (mRealm != null) {
				mRealm.close();
			}
		}
		return mRefCounter <= 0;
	}
}
