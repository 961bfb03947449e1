/*
 * Same single JNDI name feature as JNDIDestination, registered as a separate classifier.
 */
package com.tibco.bw.sharedresource.model.jms;

public interface JNDIDestinationConfiguration extends JMSDestination {
    String getJndiName();

    void setJndiName(String value);
}
