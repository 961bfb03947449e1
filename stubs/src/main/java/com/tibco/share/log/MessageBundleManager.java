// Stand-in for the older engine's message bundle manager: texts of message codes (see MMessageBundle).
package com.tibco.share.log;

import com.tibco.sdk.MMessageBundle;

public final class MessageBundleManager {

	private MessageBundleManager() {
	}

	/** Whether a registered bundle holds the code's text. */
	public static boolean isValidMessage(String code) {
		return code != null && !MMessageBundle.getMessage(code).equals(code);
	}

	public static String getMessage(String code, Object[] args) {
		return MMessageBundle.getMessage(code, args);
	}
}
