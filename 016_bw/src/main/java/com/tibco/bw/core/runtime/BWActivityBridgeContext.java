/*
 * Holds the services an activity works with: the activity manager, the crypto service, the policy
 * service and a logger. Package-level code fills them in through setters, and activity code reads
 * them through the public getters. Nothing is set unless the manager is given to the constructor,
 * so each getter returns null until its setter has run.
 */
package com.tibco.bw.core.runtime;

import com.tibco.bw.core.runtime.api.BWActivityManager;
import com.tibco.bw.core.runtime.api.crypto.CryptoService;
import com.tibco.bw.core.runtime.api.policy.PolicyService;

import org.slf4j.Logger;

public class BWActivityBridgeContext<N> {
	
	private BWActivityManager<N> mBWActivityManager;
	private CryptoService mCryptoService;
	private Logger mLogger;
	private PolicyService mPolicyService;

	/**
	 * Only the manager and crypto service are set explicitly; the logger and policy service keep
	 * their default null.
	 */
	BWActivityBridgeContext () {
		mBWActivityManager = null;
		mCryptoService = null;
	}
	
	BWActivityBridgeContext (BWActivityManager<N> activityManager) {
		mBWActivityManager = activityManager;
		mCryptoService = null;
	}
	
	/**
	 * Empty, so every reference held here stays set after destroy.
	 */
	void destroy () {
	}
	
	void setLogger (Logger logger) {
		mLogger = logger;
	}
	
	public Logger getLogger () {
		return mLogger;
	}
	
	void setActivityManager (BWActivityManager<N> activityManager) {
		mBWActivityManager = activityManager;
	}
	
	public BWActivityManager<N> getActivityManager () {
		return mBWActivityManager;
	}
	
	void setCryptoService (CryptoService cryptoService) {
		mCryptoService = cryptoService;
	}
	
	public CryptoService getCryptoService () {
		return mCryptoService;
	}
	
	void setPolicyService (PolicyService policyService) {
		mPolicyService = policyService;
	}
	
	public PolicyService getPolicyService() {
		return mPolicyService;
	}
}
