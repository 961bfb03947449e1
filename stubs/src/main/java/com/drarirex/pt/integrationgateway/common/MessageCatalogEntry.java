// Stand-in for the PeopleSoft integration gateway's message catalog entry (the gateway is a host program that is not here): only what the project calls.
package com.drarirex.pt.integrationgateway.common;

/** A message of the gateway's catalogue by its number, with the values that fill it. */
public class MessageCatalogEntry {

	private final int number;
	private final Object[] parameters;

	public MessageCatalogEntry(int number) {
		this(number, null);
	}

	public MessageCatalogEntry(int number, Object[] parameters) {
		this.number = number;
		this.parameters = parameters;
	}

	public int getMessageNumber() {
		return number;
	}

	@Override
	public String toString() {
		return "message " + number + (parameters == null ? "" : " " + java.util.Arrays.toString(parameters));
	}
}
