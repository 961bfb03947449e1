/*
 * Holds one process's URI and migration state, which starts as INITIALIZED and is replaced through
 * setState, as the stats collector does on state updates.
 */
package com.tibco.bw.tools.migrator.v6.impl;

import com.tibco.bw.migration.IBw5ProcessMigrationStatistics;

public class Bw5ProcessMigrationStatistics implements
		IBw5ProcessMigrationStatistics
{
	private String processURI;
	private STATE state;

	public Bw5ProcessMigrationStatistics(String processURI)
	{

		this.processURI = processURI;
		this.state = STATE.INITIALIZED;

	}

	@Override
	public String getProcessURI()
	{

		return this.processURI;

	}

	@Override
	public void setState(STATE state)
	{

		this.state = state;

	}
}
