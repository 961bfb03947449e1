package com.tibco.plugin.netsuite.schema;

import com.tibco.bw.palette.netsuite.model.common.ILogger;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The older NetSuite plug-in's schema service over a schema folder: the NetSuite palette's service,
 * logging to its own logger and reading the version from the folder's first "v" subfolder.
 */
public class NetSuiteSchemaService extends com.tibco.bw.palette.netsuite.design.schema.NetSuiteSchemaService
		implements INetSuiteSchemaService {

	private static final Logger LOG = LoggerFactory.getLogger(NetSuiteSchemaService.class);

	private static final ILogger LOGGER = new ILogger() {
		public void info(String message) { LOG.info(message); }
		public void warn(String message) { LOG.warn(message); }
		public void error(Throwable throwable, String message) { LOG.error(message, throwable); }
		public void error(String message) { LOG.error(message); }
		public void debug(String message) { LOG.debug(message); }
		public boolean isDebugEnabled() { return LOG.isDebugEnabled(); }
	};

	public NetSuiteSchemaService(String baseUrl) {
		super(baseUrl, LOGGER, null);
	}
}
