// Stand-in for the security runtime's builder of the message server's SSL connection factories: only what the project calls.
package com.tibco.trinity.runtime.base.provider.identity;

import java.util.Hashtable;

import javax.jms.ConnectionFactory;
import javax.naming.InitialContext;
import javax.naming.NamingException;

/** The broker's SSL transport takes its keys and trust from the JVM: the factories and contexts are used as they are. */
public class EMSConnectionFactoryBuilder {

    public InitialContext getInitialContext(Hashtable<?, ?> environment) throws NamingException {
        return new InitialContext(environment);
    }

    public ConnectionFactory getConnectionFactory(ConnectionFactory factory) {
        return factory;
    }
}
