// Stand-in for the PeopleSoft integration gateway's InvalidMessageException (the gateway is a host program that is not here): only what the project calls.
package com.drarirex.pt.integrationgateway.common;

public class InvalidMessageException extends Exception {

	private static final long serialVersionUID = 1L;

	private final MessageCatalogEntry entry;

	public InvalidMessageException(String message, MessageCatalogEntry entry, Exception cause) {
		super(message, cause);
		this.entry = entry;
	}

	public MessageCatalogEntry getMessageCatalogEntry() {
		return entry;
	}
}
