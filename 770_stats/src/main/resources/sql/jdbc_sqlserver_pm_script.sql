-- Schema of the process monitoring statistics (SQL Server): the tables of StatsDBContract.TablesNames with the
-- columns that the statistics provider writes and reads. A table that already stands is kept.

IF OBJECT_ID('ActivityLoggingStats', 'U') IS NULL
CREATE TABLE ActivityLoggingStats (
    activityInstanceUID varchar(255),
    timestmp bigint,
    applicationName varchar(255),
    applicationVersion varchar(255),
    moduleName varchar(max),
    moduleVersion varchar(max),
    activityName varchar(max),
    processName varchar(max),
    processInstanceId varchar(max),
    activityStartTime bigint,
    activityDurationTime bigint,
    activityEvalTime bigint,
    activityState varchar(max),
    domainName varchar(255),
    appspaceName varchar(max),
    appnodeName varchar(max),
    activityInput varchar(max),
    activityOutput varchar(max),
    activityExecutionId varchar(45)
);

IF OBJECT_ID('ProcessInstanceLoggingStats', 'U') IS NULL
CREATE TABLE ProcessInstanceLoggingStats (
    processInstanceUID varchar(255),
    timestmp bigint,
    applicationName varchar(255),
    applicationVersion varchar(255),
    moduleName varchar(max),
    moduleVersion varchar(max),
    componentProcessName varchar(max),
    processInstanceJobId varchar(max),
    parentProcessName varchar(max),
    parentProcessInstanceId varchar(max),
    processName varchar(max),
    processInstanceId varchar(max),
    processInstanceStartTime bigint,
    processInstanceEndTime bigint,
    processInstanceDurationTime bigint,
    processInstanceEvalTime bigint,
    processInstanceState varchar(max),
    domainName varchar(255),
    appspaceName varchar(max),
    appnodeName varchar(max),
    activityExecutionId varchar(45)
);

IF OBJECT_ID('TransitionLoggingStats', 'U') IS NULL
CREATE TABLE TransitionLoggingStats (
    transitionInstanceUID varchar(255),
    timestmp bigint,
    applicationName varchar(255),
    applicationVersion varchar(255),
    moduleName varchar(max),
    moduleVersion varchar(max),
    processName varchar(max),
    componentProcessName varchar(max),
    processInstanceId varchar(max),
    transitionName varchar(max),
    domainName varchar(255),
    appspaceName varchar(max),
    appnodeName varchar(max)
);

