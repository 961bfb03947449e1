-- Schema of the process monitoring statistics (DB2): the tables of StatsDBContract.TablesNames with the
-- columns that the statistics provider writes and reads. The script runner sends the whole script as one statement, so it is one compound
-- statement, and a table that already stands (SQLSTATE 42710) is kept.

BEGIN
    DECLARE CONTINUE HANDLER FOR SQLSTATE '42710' BEGIN END;
    EXECUTE IMMEDIATE 'CREATE TABLE ActivityLoggingStats (
        activityInstanceUID varchar(255),
        timestmp BIGINT,
        applicationName varchar(255),
        applicationVersion varchar(255),
        moduleName varchar(4000),
        moduleVersion varchar(4000),
        activityName varchar(4000),
        processName varchar(4000),
        processInstanceId varchar(4000),
        activityStartTime BIGINT,
        activityDurationTime BIGINT,
        activityEvalTime BIGINT,
        activityState varchar(4000),
        domainName varchar(255),
        appspaceName varchar(4000),
        appnodeName varchar(4000),
        activityInput CLOB,
        activityOutput CLOB,
        activityExecutionId varchar(45)
    )';

    EXECUTE IMMEDIATE 'CREATE TABLE ProcessInstanceLoggingStats (
        processInstanceUID varchar(255),
        timestmp BIGINT,
        applicationName varchar(255),
        applicationVersion varchar(255),
        moduleName varchar(4000),
        moduleVersion varchar(4000),
        componentProcessName varchar(4000),
        processInstanceJobId varchar(4000),
        parentProcessName varchar(4000),
        parentProcessInstanceId varchar(4000),
        processName varchar(4000),
        processInstanceId varchar(4000),
        processInstanceStartTime BIGINT,
        processInstanceEndTime BIGINT,
        processInstanceDurationTime BIGINT,
        processInstanceEvalTime BIGINT,
        processInstanceState varchar(4000),
        domainName varchar(255),
        appspaceName varchar(4000),
        appnodeName varchar(4000),
        activityExecutionId varchar(45)
    )';

    EXECUTE IMMEDIATE 'CREATE TABLE TransitionLoggingStats (
        transitionInstanceUID varchar(255),
        timestmp BIGINT,
        applicationName varchar(255),
        applicationVersion varchar(255),
        moduleName varchar(4000),
        moduleVersion varchar(4000),
        processName varchar(4000),
        componentProcessName varchar(4000),
        processInstanceId varchar(4000),
        transitionName varchar(4000),
        domainName varchar(255),
        appspaceName varchar(4000),
        appnodeName varchar(4000)
    )';

END
