/*
 * Callback for receivers: onEvent takes a message of node type N, onError a failure text.
 */
package com.tibco.bw.palette.amqp.runtime.common;

public interface AmqpEventListener<N> {

	void onEvent(N message);

	void onError(String errorMsg);

}
