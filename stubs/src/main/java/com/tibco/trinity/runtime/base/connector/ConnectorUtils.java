// Stand-in for the security runtime's connector look-up under this package's name: the same as com.tibco.trinity.runtime.core.connector's.
package com.tibco.trinity.runtime.base.connector;

public class ConnectorUtils extends com.tibco.trinity.runtime.core.connector.ConnectorUtils {
}
