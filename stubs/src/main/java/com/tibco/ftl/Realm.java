// Stand-in for the FTL messaging client (not served by Maven Central): only what the project calls; realms are in-process (see LocalRealm).
package com.tibco.ftl;

public interface Realm {

	TibProperties getProperties() throws FTLException;

	EventQueue createEventQueue();
	EventQueue createEventQueue(TibProperties props);

	ContentMatcher createContentMatcher(String match);

	Subscriber createSubscriber(String endpoint, ContentMatcher matcher) throws FTLException;
	Subscriber createSubscriber(String endpoint, ContentMatcher matcher, TibProperties props) throws FTLException;

	InboxSubscriber createInboxSubscriber(String endpoint) throws FTLException;
	InboxSubscriber createInboxSubscriber(String endpoint, TibProperties props) throws FTLException;

	Publisher createPublisher(String endpoint) throws FTLException;
	Publisher createPublisher(String endpoint, TibProperties props) throws FTLException;

	String getServerUrl() throws FTLException;

	Message createMessage(String format);

	void close() throws FTLException;
}
