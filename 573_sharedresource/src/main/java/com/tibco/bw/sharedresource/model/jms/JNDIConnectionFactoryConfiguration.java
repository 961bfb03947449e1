/*
 * Like JNDIConnectionFactory, but holding only the JNDI name and the XA flag.
 */
package com.tibco.bw.sharedresource.model.jms;

public interface JNDIConnectionFactoryConfiguration extends JMSConnectionFactory {
    String getJndiName();

    void setJndiName(String value);

    boolean isXa();

    void setXa(boolean value);
}
