// Stand-in for the FTL messaging client (not served by Maven Central): only what the project calls; realms are in-process (see LocalRealm).
package com.tibco.ftl;

public interface Publisher {

	void send(Message message) throws FTLException;
	void sendToInbox(Inbox inbox, Message message) throws FTLException;

	void close() throws FTLException;
}
