package com.tibco.plugin.netsuite.schema;

/**
 * The older NetSuite plug-in's schema service: the NetSuite palette's schema service under the
 * plug-in's package.
 */
public interface INetSuiteSchemaService extends com.tibco.bw.palette.netsuite.design.schema.INetSuiteSchemaService {
}
