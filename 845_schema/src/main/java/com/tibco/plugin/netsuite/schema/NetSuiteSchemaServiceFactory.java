/*
 * Creates a NetSuiteSchemaService for a schema directory, either under the WSDL directory keyed by
 * the endpoint string or in a project folder resolved through a RepoAgent. A non-empty system
 * property overrides the endpoint-based path.
 */
package com.tibco.plugin.netsuite.schema;

import com.tibco.bw.sharedresource.netsuite.model.common.EnvUtils;
import com.tibco.bw.store.RepoAgent;

import java.io.File;

public class NetSuiteSchemaServiceFactory {
    public static INetSuiteSchemaService getNSSchemaService(String endPointUrl) {

        // A system property can override the schema location for unit tests
        String testPath =
                System.getProperty("#0X00__FOR_UNIT_TEST_NETSUITE_SCHEMA_PATH");
        // An empty property value counts as unset.
        if (null != testPath && testPath.length() > 0) {
            return new NetSuiteSchemaService(testPath);
        }

        if (null == endPointUrl || endPointUrl.length() == 0) {
            throw new IllegalArgumentException("The Endpoint URL is empty or invalid!");
        }
        // The endpoint string is used unchanged as a path segment, so "x" gives the WSDL directory
        // plus "x/schema/".
        String version = endPointUrl;

        String path = EnvUtils.getWSDLDirectory() + version + "/schema/";
        INetSuiteSchemaService ss = new NetSuiteSchemaService(path);
        return ss;
    }

    public static INetSuiteSchemaService getNSSchemaService(RepoAgent repoAgent) {
        if (repoAgent == null) {
            throw new IllegalArgumentException("repoAgent is null");
        }
        String directory =
                File.separator + "NetSuiteResources" + File.separator +
                        "schema";
        // Turns the project-relative folder into an absolute location.
        String abPath = repoAgent.getAbsoluteURIFromProjectRelativeURI(directory);
        INetSuiteSchemaService ss = new NetSuiteSchemaService(abPath);
        return ss;

    }
}
