package com.tibco.bw.thor.admin.cli.commands;

/**
 * Lowercase name constants for administered entity kinds, covering the domain, appspace and
 * appnode levels, applications, libraries, machines, archives, agents and process or activity
 * statistics.
 */
public interface BWAdminEntity {
    String  DOMAIN = "domain";
    String  APPSPACE = "appspace";
    String  APPNODE = "appnode";
    String  APP = "application";
    String  LIB = "library";
    String  MACHINE = "machine";
    String  ARCHIVE = "archive";
    String  AGENT = "agent";
    String	PROCESS_STAT = "process";
    String	ACTIVITY_INSTANCE_STAT = "activityinstance";
    String PROCESS_INSTANCE_STAT= "processinstance";
    String PROCESS_MONITOR_STAT= "processmonitor";
}
