/*
 * Callback that receives a success flag, a string and any exception.
 */
package com.tibco.bw.palette.ftl.runtime.subscriber;

interface OnCompleteListener {
	void onCompletion(boolean isSuccesful, String ev, Exception exception);
}
