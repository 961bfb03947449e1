/*
 * Mutable settings holder for a mail receiver: connection details (host, port, user, password,
 * protocol), polling and retry values, flags that steer how fetched messages are handled, and a
 * FilePolicyReader for writing content to files. Port starts at 110 and pollingInterval at 5. All
 * other fields start at Java defaults (null, 0 or false). None of the setters checks its input, so
 * the range and consistency rules fall to whoever fills the object.
 */
package com.tibco.bw.palette.mail.runtime.primitive.config;

import com.tibco.bw.palette.mail.runtime.pop3Provider.FilePolicyReader;

public class MailReceiverConfig {

	private String host;

	/**
	 * 110 is the standard POP3 port. setPort replaces it without looking at the protocol, so an
	 * IMAP setup must set its own port.
	 */
	private int port = 110;

	private String user;

	private String password;

	private String protocol;

	private long pollingInterval = 5;

	/**
	 * Stays 0 when setRetryCount is never called.
	 */
	private int retryCount;
	
	private boolean isWriteToFile;
	
	private String provider;
	
	private boolean falttenNestedAttachments;
	
	private boolean handleDiscreteTypes;
	
	private boolean deleteMail;
	
	private boolean passThrough;
	
	/**
	 * Nothing in this class ties this to isWriteToFile; it can be null whatever the flag says, so
	 * readers must check it before use.
	 */
	private FilePolicyReader writeToFileConfig;

	public String getHost() {
		return host;
	}

	public void setHost(String host) {
		this.host = host;
	}

	public int getPort() {
		return port;
	}

	public void setPort(int port) {
		this.port = port;
	}

	public String getUser() {
		return user;
	}

	public void setUser(String user) {
		this.user = user;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getProtocol() {
		return protocol;
	}

	public void setProtocol(String protocol) {
		this.protocol = protocol;
	}

	public long getPollingInterval() {
		return pollingInterval;
	}

	public void setPollingInterval(long pollingInterval) {
		this.pollingInterval = pollingInterval;
	}

	public int getRetryCount() {
		return retryCount;
	}

	public void setRetryCount(int retryCount) {
		this.retryCount = retryCount;
	}

	public boolean isWriteToFile() {
		return isWriteToFile;
	}

	public FilePolicyReader getWriteToFileConfig() {
		return writeToFileConfig;
	}

	public void setWriteToFileConfig(FilePolicyReader writeToFileConfig) {
		this.writeToFileConfig = writeToFileConfig;
	}

	public void setWriteToFile(boolean isWriteToFile) {
		this.isWriteToFile = isWriteToFile;
	}

	public String getProvider() {
		return provider;
	}

	public void setProvider(String provider) {
		this.provider = provider;
	}

	public boolean isFalttenNestedAttachments() {
		return falttenNestedAttachments;
	}

	public void setFalttenNestedAttachments(boolean falttenNestedAttachments) {
		this.falttenNestedAttachments = falttenNestedAttachments;
	}

	public boolean isHandleDiscreteTypes() {
		return handleDiscreteTypes;
	}

	public void setHandleDiscreteTypes(boolean handleDiscreteTypes) {
		this.handleDiscreteTypes = handleDiscreteTypes;
	}

	public boolean isDeleteMail() {
		return deleteMail;
	}

	public void setDeleteMail(boolean deleteMail) {
		this.deleteMail = deleteMail;
	}

	public boolean isPassThrough() {
		return passThrough;
	}

	public void setPassThrough(boolean passThrough) {
		this.passThrough = passThrough;
	}
	

	/**
	 * Leaves out the password and every flag, and the result starts with a space, e.g. "
	 * Host:mail.example.com Port:110 User:bob Protocol:pop3".
	 */
	@Override
	public String toString() {
		StringBuilder stringRepresentation = new StringBuilder();
		stringRepresentation.append( " Host:").append( host ).append(" Port:").append(port).append(" User:").append(user).append(" Protocol:").append(protocol);
		return stringRepresentation.toString();
	}
}
