/*
 * A JMS connection factory found by JNDI name. It adds an XA flag, a topic factory JNDI name that
 * is checked for QUEUE_TOPIC factories, and a TYPE value that can only be read.
 */
package com.tibco.bw.sharedresource.model.jms;

public interface JNDIConnectionFactory extends JMSConnectionFactory {
    String getJndiName();

    void setJndiName(String value);

    boolean isXa();

    void setXa(boolean value);

    String getTopicFactoryJNDIName();

    void setTopicFactoryJNDIName(String value);

    String getTYPE();
}
