-- Schema of the process monitoring statistics (MySQL): the tables of StatsDBContract.TablesNames with the
-- columns that the statistics provider writes and reads.

CREATE TABLE IF NOT EXISTS ActivityLoggingStats (
    activityInstanceUID varchar(255),
    timestmp bigint,
    applicationName varchar(255),
    applicationVersion varchar(255),
    moduleName text,
    moduleVersion text,
    activityName text,
    processName text,
    processInstanceId text,
    activityStartTime bigint,
    activityDurationTime bigint,
    activityEvalTime bigint,
    activityState text,
    domainName varchar(255),
    appspaceName text,
    appnodeName text,
    activityInput text,
    activityOutput text,
    activityExecutionId varchar(45)
);

CREATE TABLE IF NOT EXISTS ProcessInstanceLoggingStats (
    processInstanceUID varchar(255),
    timestmp bigint,
    applicationName varchar(255),
    applicationVersion varchar(255),
    moduleName text,
    moduleVersion text,
    componentProcessName text,
    processInstanceJobId text,
    parentProcessName text,
    parentProcessInstanceId text,
    processName text,
    processInstanceId text,
    processInstanceStartTime bigint,
    processInstanceEndTime bigint,
    processInstanceDurationTime bigint,
    processInstanceEvalTime bigint,
    processInstanceState text,
    domainName varchar(255),
    appspaceName text,
    appnodeName text,
    activityExecutionId varchar(45)
);

CREATE TABLE IF NOT EXISTS TransitionLoggingStats (
    transitionInstanceUID varchar(255),
    timestmp bigint,
    applicationName varchar(255),
    applicationVersion varchar(255),
    moduleName text,
    moduleVersion text,
    processName text,
    componentProcessName text,
    processInstanceId text,
    transitionName text,
    domainName varchar(255),
    appspaceName text,
    appnodeName text
);
