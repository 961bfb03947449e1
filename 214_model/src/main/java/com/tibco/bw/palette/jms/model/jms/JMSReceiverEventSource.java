/*
 * Marker type for the receiver event source that adds nothing to JMSReceiver.
 */
package com.tibco.bw.palette.jms.model.jms;

public interface JMSReceiverEventSource extends JMSReceiver {
}
