package com.tibco.bw.thor.runtime.api;

/**
 * A dependency that runs while the descriptor that holds it is started: the descriptor starts it
 * when it starts or when it is added to a started descriptor, and stops it likewise.
 */
public interface Lifecycle {

	void start();

	void stop();
}
