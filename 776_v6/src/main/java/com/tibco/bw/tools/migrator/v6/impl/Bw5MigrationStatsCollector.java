/*
 * Tracks migration figures for one project: timings for the project and for each process, lists of
 * migrated WSDLs, XSLTs and schemas, and a statistics object per process URI. Timings are
 * wall-clock milliseconds, and a duration is end minus start, so each start call must come before
 * its matching end call. A process's statistics object must be added before updateProcessState is
 * called for its URI, since that method sets the state on the stored object and bumps the MIGRATED
 * or PARTIALLY_MIGRATED counters. isProjectMigrationComplete and toString compare those counters
 * with the number of registered processes.
 */
package com.tibco.bw.tools.migrator.v6.impl;

import com.tibco.bw.migration.IBw5ProcessMigrationStatistics;
import com.tibco.bw.tools.migrator.v6.IBw5ProjectMigrationStatsCollector;
import com.tibco.bw.tools.migrator.v6.Messages;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Bw5MigrationStatsCollector implements
		IBw5ProjectMigrationStatsCollector
{
	private String projectLocation;
	/**
	 * Counters grow on each updateProcessState call, so repeated calls for one URI count again.
	 */
	private int migratedProcesses = 0;
	private int partiallyMigratedProcesses = 0;

	private long projectMigrationStartTime = 0;
	private long projectMigrationEndTime = 0;
	/**
	 * Both maps are keyed by process URI; a second call for the same URI replaces the earlier
	 * timestamp.
	 */
	private HashMap<String, Long> processMigrationStartTime = new HashMap<String, Long>();
	private HashMap<String, Long> processMigrationEndTime = new HashMap<String, Long>();

	private List<String> migratedWSDL;
	private List<String> migratedXSLT;
	private List<String> migratedSchema;

	// store mapping of process vs process statistics
	private Map<String, IBw5ProcessMigrationStatistics> processMigrationStatistics;

	public Bw5MigrationStatsCollector(String projectLocation)
	{

		processMigrationStatistics = new HashMap<String, IBw5ProcessMigrationStatistics>();
		migratedWSDL = new ArrayList<String>();
		migratedXSLT = new ArrayList<String>();
		migratedSchema = new ArrayList<String>();

		this.projectLocation = projectLocation;
	}

	@Override
	public String getProjectLocation()
	{
		return projectLocation;
	}

	@Override
	public void setProjectMigrationStartTime()
	{
		this.projectMigrationStartTime = System.currentTimeMillis();
	}

	@Override
	public void setProjectMigrationEndTime()
	{
		this.projectMigrationEndTime = System.currentTimeMillis();
	}

	@Override
	public void setProcessMigrationStartTime(String process)
	{
		this.processMigrationStartTime.put(process, new Long(System.currentTimeMillis()));
	}

	@Override
	public void setProcessMigrationEndTime(String process)
	{
		this.processMigrationEndTime.put(process, new Long(System.currentTimeMillis()));
	}

	public long getProjectMigrationTime()
	{
		// Gives a negative or meaningless value unless both project timestamps were set; for
		// example start 1000 and end 1450 give 450.
		return this.projectMigrationEndTime - this.projectMigrationStartTime;
	}

	public long getProcessMigrationTime(String process)
	{
		// Both timestamps must exist for the process, since the stored Long values are unboxed
		// into long.
		long startTime = this.processMigrationStartTime.get(process);
		long endTime = this.processMigrationEndTime.get(process);
		return endTime - startTime;
	}

	@Override
	public HashMap<String, Long> getProcessesMigrationTime()
	{
		HashMap<String, Long> processesMigrationTime = new HashMap<String, Long>();

		// Only processes with an end time are reported, and each of them also needs a start time
		// for the subtraction to unbox.
		Set<String> processes = this.processMigrationEndTime.keySet();

		Iterator<String> iter = processes.iterator();

		while (iter.hasNext()) {
			String processURI = iter.next();
			processesMigrationTime.put(processURI, this.processMigrationEndTime.get(processURI)
					- this.processMigrationStartTime.get(processURI));

		}

		return processesMigrationTime;
	}

	/**
	 * Stores the statistics under its process URI just as addProcessMigrationStatistics does,
	 * replacing any entry with the same URI.
	 */
	public void adddProcessMigrationStatistics(IBw5ProcessMigrationStatistics processMigrationStatistics)
	{
		this.processMigrationStatistics.put(processMigrationStatistics.getProcessURI(), processMigrationStatistics);
	}

	public int getMigratedProcesses()
	{
		return this.migratedProcesses;
	}

	public int getMigratedWSDLs()
	{
		return this.migratedWSDL.size();
	}

	public void addMigratedWSDL(String WSDL)
	{
		this.migratedWSDL.add(WSDL);
	}

	public int getMigratedSchemas()
	{
		return this.migratedSchema.size();
	}

	public void addMigratedSchema(String schema)
	{
		this.migratedSchema.add(schema);
	}

	public void addMigratedXSLT(String XSLT)
	{
		this.migratedXSLT.add(XSLT);
	}

	public int getMigratedXSLTs()
	{
		return this.migratedXSLT.size();
	}

	@Override
	public void addProcessMigrationStatistics(IBw5ProcessMigrationStatistics processMigrationStatistics)
	{
		this.processMigrationStatistics.put(processMigrationStatistics.getProcessURI(), processMigrationStatistics);
	}

	@Override
	public void updateProcessState(String processURI, IBw5ProcessMigrationStatistics.STATE state)
	{
		// Only MIGRATED and PARTIALLY_MIGRATED change anything; every other state is ignored
		// without touching the stored statistics.
		if (state == IBw5ProcessMigrationStatistics.STATE.MIGRATED) {

			IBw5ProcessMigrationStatistics processMigrationStatistics = this.processMigrationStatistics
					.get(processURI);
			processMigrationStatistics.setState(state);

			this.migratedProcesses++;

		} else if (state == IBw5ProcessMigrationStatistics.STATE.PARTIALLY_MIGRATED) {

			IBw5ProcessMigrationStatistics processMigrationStatistics = this.processMigrationStatistics
					.get(processURI);
			processMigrationStatistics.setState(state);
			this.partiallyMigratedProcesses++;

		}
	}

	@Override
	public boolean isProjectMigrationComplete()
	{

		// Complete means at least one process is registered and every registered process reached
		// MIGRATED; partially migrated ones count as not done, so 5 registered with 4 migrated
		// gives false.
		if (this.processMigrationStatistics.size() == 0) {

			return false;
		}

		else if (this.migratedProcesses == 0) {

			return false;
		} else if (this.processMigrationStatistics.size() - this.migratedProcesses > 0) {

			return false;
		}

		return true;
	}

	@Override
	public String toString()
	{

		// Partially migrated processes fall into this remainder; for example 5 total, 3 migrated
		// and 1 partial give 2 remaining.
		int unmigratedProcesses = this.processMigrationStatistics.size() - this.migratedProcesses;

		// Labels come from the message bundle, and the partial line appears only when that count
		// is positive, while the last line is either the remaining count or the completion
		// message.
		String report = Messages.getString("Bw5MigrationStatsCollector.toString.migrationStatistics.message") + ":"
				+ "\n" + "\t"
				+ Messages.getString("Bw5MigrationStatsCollector.toString.totalProcesses.message") + " " + "=" + " "
				+ this.processMigrationStatistics.size() + "\n" + "\t"
				+ Messages.getString("Bw5MigrationStatsCollector.toString.migratedProcesses.message") + " " + "=" + " "
				+ this.migratedProcesses + "\n" + (this.partiallyMigratedProcesses > 0 ? "\t"
				+ Messages.getString("Bw5MigrationStatsCollector.toString.partiallyMigratedProcesses.message") + " "
				+ "=" + " " + this.partiallyMigratedProcesses + "\n" : "")
				+ (unmigratedProcesses > 0 ? "\t"
						+ Messages.getString("Bw5MigrationStatsCollector.toString.remainingProcessesToMigrate.message")
						+ " " + "=" + " " + unmigratedProcesses
						: "\n\n"
								+ Messages.getString("Bw5MigrationStatsCollector.toString.projectMigrationComplete.message"));

		return report;
	}

}
