/*
 * Carries a message id and text for a process-exit message, with no exception attached.
 */
package com.tibco.bw.core.runtime.bx;

import com.tibco.bx.api.BxCustomizations;

public class BWBxProcessExitMessageInfo implements BxCustomizations.MessageInfo {

	String mMsgId;
	String mMsgText;

	public BWBxProcessExitMessageInfo(String msgId, String msgText) {
		mMsgId = msgId;
		mMsgText = msgText;
	}
	
	/* (non-Javadoc)
	 * @see com.tibco.bx.api.BxCustomizations.MessageInfo#getMsgId()
	 */
	public String getMsgId() {
		return mMsgId;
	}

	/* (non-Javadoc)
	 * @see com.tibco.bx.api.BxCustomizations.MessageInfo#getMsgText()
	 */
	public String getMsgText() {
		return mMsgText;
	}

	/* (non-Javadoc)
	 * @see com.tibco.bx.api.BxCustomizations.MessageInfo#getException()
	 */
	public RuntimeException getException() {
		// No exception is ever carried, so callers get only the id and text.
		return null;
	}
}
