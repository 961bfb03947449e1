/*
 * Collects project migration statistics: XSLT, WSDL and schema paths are added one by one and read
 * back as int counts, alongside a process count, long timings per project and per process name,
 * and a completion flag.
 */
package com.tibco.bw.migration;

import java.util.Map;

public interface IProjectMigrationStatsCollector {

	public abstract String getProjectLocation();

	public abstract void addMigratedXSLT(String xsltPath);

	public abstract int getMigratedXSLTs();

	public abstract void addMigratedWSDL(String wsdlPath);

	public abstract int getMigratedWSDLs();

	public abstract void addMigratedSchema(String schemaPath);

	public abstract int getMigratedSchemas();

	public abstract int getMigratedProcesses();

	public abstract long getProjectMigrationTime();

	public abstract long getProcessMigrationTime(String processName);

	public abstract Map<String, Long> getProcessesMigrationTime();

	public abstract boolean isProjectMigrationComplete();

}
