/*
 * Exposes a command index and an entry count; nothing shown assigns them, so both read 0.
 */
package com.tibco.bw.thor.management.data.query;

public class ExecutedCommandQuery {

	private int commandIndex;
	private int numberOfCommandEntries;

	public int getCommandIndex() {
		return commandIndex;
	}
	

	public int getNumberOfCommandEntries() {
		return numberOfCommandEntries;
	}

}
