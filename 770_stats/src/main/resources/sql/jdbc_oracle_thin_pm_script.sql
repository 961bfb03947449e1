-- Schema of the process monitoring statistics (Oracle): the tables of StatsDBContract.TablesNames with the
-- columns that the statistics provider writes and reads. The script runner sends the whole script as one statement, so it is one PL/SQL block,
-- and a table that already stands (ORA-00955) is kept.

DECLARE
    PROCEDURE createTable(ddl VARCHAR2) IS
    BEGIN
        EXECUTE IMMEDIATE ddl;
    EXCEPTION
        WHEN OTHERS THEN
            IF SQLCODE != -955 THEN
                RAISE;
            END IF;
    END;
BEGIN
    createTable('CREATE TABLE ActivityLoggingStats (
        activityInstanceUID varchar2(255),
        timestmp NUMBER(19),
        applicationName varchar2(255),
        applicationVersion varchar2(255),
        moduleName varchar2(4000),
        moduleVersion varchar2(4000),
        activityName varchar2(4000),
        processName varchar2(4000),
        processInstanceId varchar2(4000),
        activityStartTime NUMBER(19),
        activityDurationTime NUMBER(19),
        activityEvalTime NUMBER(19),
        activityState varchar2(4000),
        domainName varchar2(255),
        appspaceName varchar2(4000),
        appnodeName varchar2(4000),
        activityInput CLOB,
        activityOutput CLOB,
        activityExecutionId varchar2(45)
    )');

    createTable('CREATE TABLE ProcessInstanceLoggingStats (
        processInstanceUID varchar2(255),
        timestmp NUMBER(19),
        applicationName varchar2(255),
        applicationVersion varchar2(255),
        moduleName varchar2(4000),
        moduleVersion varchar2(4000),
        componentProcessName varchar2(4000),
        processInstanceJobId varchar2(4000),
        parentProcessName varchar2(4000),
        parentProcessInstanceId varchar2(4000),
        processName varchar2(4000),
        processInstanceId varchar2(4000),
        processInstanceStartTime NUMBER(19),
        processInstanceEndTime NUMBER(19),
        processInstanceDurationTime NUMBER(19),
        processInstanceEvalTime NUMBER(19),
        processInstanceState varchar2(4000),
        domainName varchar2(255),
        appspaceName varchar2(4000),
        appnodeName varchar2(4000),
        activityExecutionId varchar2(45)
    )');

    createTable('CREATE TABLE TransitionLoggingStats (
        transitionInstanceUID varchar2(255),
        timestmp NUMBER(19),
        applicationName varchar2(255),
        applicationVersion varchar2(255),
        moduleName varchar2(4000),
        moduleVersion varchar2(4000),
        processName varchar2(4000),
        componentProcessName varchar2(4000),
        processInstanceId varchar2(4000),
        transitionName varchar2(4000),
        domainName varchar2(255),
        appspaceName varchar2(4000),
        appnodeName varchar2(4000)
    )');

END;
