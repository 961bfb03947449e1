/*
 * A destination found by a JNDI name, added on top of the destination's substitution bindings.
 */
package com.tibco.bw.sharedresource.model.jms;

public interface JNDIDestination extends JMSDestination {
    String getJndiName();

    void setJndiName(String value);
}
