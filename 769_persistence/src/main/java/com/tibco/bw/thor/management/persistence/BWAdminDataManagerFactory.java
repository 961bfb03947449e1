/*
 * Builds the one BWAdminDataManager shared by the process and hands it back on later calls. The
 * first successful getInstance(Properties) picks the implementation from bw.admin.mode and
 * bw.agent.technology.type and stores it in the static field; the no-argument getInstance only
 * returns that stored instance and fails until it exists. Both methods are synchronized on the
 * class, so two concurrent first calls cannot build two instances.
 */
package com.tibco.bw.thor.management.persistence;

import com.tibco.bw.thor.management.persistence.as.BWASDataManager;
import com.tibco.bw.thor.management.persistence.local.BWLocalDataManager;
import com.tibco.bw.thor.management.persistence.rdbms.BWRDBMSDataManager;
import com.tibco.bw.thor.management.persistence.test.TestData;
import com.tibco.neo.exception.BaseException;

import java.util.Properties;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * BWAdminDataManagerFactory provides a single instance of BWAdminDataManager.
 */
public class BWAdminDataManagerFactory {

	private static Logger logger = LoggerFactory.getLogger(BWAdminDataManagerFactory.class);

	/**
	 * Null until the first successful getInstance(Properties); this class never replaces or clears
	 * it afterwards.
	 */
	private static volatile BWAdminDataManager instance = null;

	private BWAdminDataManagerFactory() {

	}

	/**
	 * Once an instance exists the properties are ignored apart from the null check: a later call
	 * with type dbftl still gets whichever manager was built first.
	 */
	public static synchronized BWAdminDataManager getInstance(Properties persistenceProps)
			throws Exception {

		if (persistenceProps != null) {
			String type = (String) persistenceProps.get("bw.agent.technology.type");
			// BWAdminDataManager static instance is a singleton
			if (instance == null) {
				String bwadmin_mode = (String) persistenceProps.get("bw.admin.mode");
				// Local mode wins over the type, so mode LOCAL with type activespaces builds
				// BWLocalDataManager; both keys are matched ignoring case.
				if (bwadmin_mode != null && "local".equalsIgnoreCase(bwadmin_mode)) {
					instance = new BWLocalDataManager();
				}
				else if ("dbems".equalsIgnoreCase(type)
						|| "rest".equalsIgnoreCase(type)) {
					instance = new BWRDBMSDataManager(persistenceProps);
				}
				else if ("dbftl".equalsIgnoreCase(type)) {
					instance = new BWRDBMSDataManager(persistenceProps);
				}
				else if ("activespaces".equalsIgnoreCase(type)) {
					instance = new BWASDataManager(persistenceProps);
				}
				else if ("mockdata".equalsIgnoreCase(type)) {
					// The mock data is initialized from the properties before it is published as
					// the instance, so later callers get an already filled TestData.
					TestData testData = new TestData();
					testData.initData(persistenceProps);
					instance = testData;
				}
				else {
					// Also reached when the type key is absent, in which case the message ends
					// with null.
					throw new BaseException("Unsupported bw.agent.technology.type "+type);
				}
			}
			return instance;

		}
		// Null properties fail even when an instance already exists.
		throw new BaseException("No persistenceProps provided");

	}

	/**
	 * Returns the handle to BWAdminDataManager that does not need initialization
	 * parameters
	 */
	public static synchronized BWAdminDataManager getInstance() throws Exception {
		if (instance != null) {
			return instance;
		}
		String errorMsg = "BWAdminDataManager is not yet initialized";
		logger.error("BWAdminDataManager not initialized yet");
		throw new BaseException(errorMsg);
	}
}
