// Stand-in for the FTL messaging client (not served by Maven Central): only what the project calls; realms are in-process (see LocalRealm).
package com.tibco.ftl;

/** Names one field of a message. */
public class MessageFieldRef {

	private final String fieldName;

	MessageFieldRef(String fieldName) {
		this.fieldName = fieldName;
	}

	public String getFieldName() {
		return fieldName;
	}
}
