/*
 * Callback taking a received mail message together with its event context; it may throw any
 * exception.
 */
package com.tibco.bw.palette.mail.runtime.primitive;

import com.tibco.bw.runtime.EventContext;

import javax.mail.Message;

public interface IMailReceiverCallback {
	
    public void mailReceived (Message msg,EventContext evnt) throws Exception;

    
}
