package com.tibco.bw.palette.amqp.runtime.common;

/**
 * Constructor to build AMQP messages
 * 
 *
 * @param <N>
 *            specifies Target node type
 *
 */

public interface MessageConstructor<N> {

	<A> N constructMessage(Object activityConfig,String amqpVersion);
}
