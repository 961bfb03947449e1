/*
 * Builds the schema service for a NetSuite version by choosing the folder that holds its XSDs.
 */
package com.tibco.bw.palette.netsuite.design.schema;

import com.tibco.bw.palette.netsuite.model.common.ILogger;
import com.tibco.bw.sharedresource.netsuite.model.common.EnvUtils;

/**
 * Schema service factory.
 */
public class NetSuiteSchemaServiceFactory {
	/**
	 * Get the schema service
	 * 
	 * @param version
	 *            The version name
	 * @return The schema service.
	 */
	public static INetSuiteSchemaService getNSSchemaService(String version, ILogger logger) {
		// A non-empty system property replaces the folder and skips the version check, so tests
		// can use local schemas.
		String FORTEST = System.getProperty("#0X00__FOR_UNIT_TEST_NETSUITE_SCHEMA_PATH");
		if (FORTEST != null && FORTEST.length() > 0) {
			return new NetSuiteSchemaService(FORTEST, logger, version);
		}
		if (version == null || version.length() == 0) {
			throw new IllegalArgumentException("The Endpoint URL is empty or invalid!");
		}

		// For version "v1", the root is the WSDL directory followed by "v1/schema/".
		String XsdPath = EnvUtils.getWSDLDirectory() + version + "/schema/";

		return new NetSuiteSchemaService(XsdPath, logger, version);

	}
}
