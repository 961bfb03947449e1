// Stand-in for the FTL messaging client (not served by Maven Central): only what the project calls; realms are in-process (see LocalRealm).
package com.tibco.ftl;

public interface EventQueue {

	void addSubscriber(Subscriber subscriber, SubscriberListener listener) throws FTLException;

	void removeSubscriber(Subscriber subscriber) throws FTLException;

	void dispatch() throws FTLException;

	/** Waits up to timeout seconds for an event and dispatches it. */
	void dispatch(double timeout) throws FTLException;

	void destroy() throws FTLException;
}
