// Stand-in for the security runtime's connection factory type, under which an SSL client resource
// registers the factory of its identity connections: only what the project calls.
package com.tibco.trinity.runtime.core.connector.j2ee;

import javax.resource.ResourceException;

public interface ConnectorConnectionFactory {

    /** A connection to the identity (trust or subject) that the factory serves. */
    Object getConnection() throws ResourceException;
}
