-- Schema of the agents' database (Oracle): the tables of DBUtils.TableNames with the columns
-- that the agent's SQL reads and writes. Columns that the script runner adds with ALTER TABLE after this
-- script are left to it. The script runner sends the whole script as one statement, so it is one PL/SQL block,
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
    createTable('CREATE TABLE Machine (
        machineName varchar2(255),
        os varchar2(4000),
        osPatchLevel varchar2(4000),
        ipAddress varchar2(4000),
        PRIMARY KEY (machineName)
    )');

    createTable('CREATE TABLE BWAgent (
        machineName varchar2(255),
        agentName varchar2(255),
        tibcoHome varchar2(4000),
        agentVersion varchar2(4000),
        configState varchar2(4000),
        installationName varchar2(4000),
        agentAddress varchar2(4000),
        PRIMARY KEY (agentName)
    )');

    createTable('CREATE TABLE BWTeaAgent (
        teaServer varchar2(4000),
        autoRegistration NUMBER(1),
        agentName varchar2(255),
        teaServerURL varchar2(4000)
    )');

    createTable('CREATE TABLE Domain (
        domainName varchar2(255),
        description varchar2(4000),
        createdOn varchar2(4000),
        owner varchar2(4000),
        createdby varchar2(4000),
        PRIMARY KEY (domainName)
    )');

    createTable('CREATE TABLE DomainConfig (
        domainName varchar2(255),
        agentName varchar2(255),
        domainHome varchar2(4000),
        PRIMARY KEY (domainName, agentName)
    )');

    createTable('CREATE TABLE Server (
        serverName varchar2(255),
        domainName varchar2(255),
        agentName varchar2(255),
        httpPort varchar2(4000),
        osgiPort varchar2(4000),
        description varchar2(4000),
        serverHome varchar2(4000),
        productType varchar2(4000),
        version varchar2(4000),
        appSpaceName varchar2(255),
        configuration BLOB,
        createdon varchar2(4000),
        lastLifeCycleAction varchar2(4000),
        lastLifeCycleActionResult varchar2(4000),
        login varchar2(4000),
        PRIMARY KEY (domainName, serverName)
    )');

    createTable('CREATE TABLE ApplicationNodeStatus (
        appNodeName varchar2(255),
        domainName varchar2(255),
        appSpaceName varchar2(255),
        configState varchar2(4000),
        agentName varchar2(255),
        pid varchar2(4000),
        state varchar2(4000),
        details CLOB,
        lastUpdate varchar2(4000),
        uptime NUMBER(19)
    )');

    createTable('CREATE TABLE ApplicationNodeConfig (
        appNodeName varchar2(255),
        domainName varchar2(255),
        appSpaceName varchar2(255),
        agentName varchar2(255),
        properties BLOB,
        traFileProperties BLOB,
        appspaceTraFileProperties BLOB,
        defaultTraFileProperties BLOB,
        lastUpdate varchar2(4000)
    )');

    createTable('CREATE TABLE Application (
        appId varchar2(255),
        appSpaceName varchar2(255),
        domainName varchar2(255),
        appName varchar2(4000),
        appVersion varchar2(255),
        appType varchar2(4000),
        earFileName varchar2(255),
        earFilePath varchar2(4000),
        description varchar2(4000),
        deploymentStatus varchar2(4000),
        profileName varchar2(255),
        profile CLOB,
        deploymentResultMsg CLOB,
        PRIMARY KEY (appId)
    )');

    createTable('CREATE TABLE Properties (
        id varchar2(255),
        name varchar2(255),
        value varchar2(4000),
        type varchar2(255),
        profileName varchar2(255),
        defaultValue varchar2(4000),
        description varchar2(4000),
        visibility varchar2(4000),
        scalable NUMBER(1),
        defaultRequired NUMBER(1),
        tags varchar2(4000)
    )');

    createTable('CREATE TABLE AppInstance (
        appId varchar2(255),
        appNodeName varchar2(255),
        deploymentStatus varchar2(4000),
        lastUpdate NUMBER(19),
        deploymentResultMsg CLOB,
        profileName varchar2(255),
        profile CLOB
    )');

    createTable('CREATE TABLE AppSpace (
        domainName varchar2(255),
        appSpaceName varchar2(255),
        agentName varchar2(255),
        isElastic NUMBER(1),
        minNodes NUMBER(10),
        version varchar2(4000),
        createdon varchar2(4000),
        description varchar2(4000),
        deploymentStatus varchar2(4000),
        configStatus varchar2(4000),
        configuration BLOB,
        createdBy varchar2(4000),
        PRIMARY KEY (domainName, appSpaceName)
    )');

    createTable('CREATE TABLE EARFile (
        id varchar2(255),
        domainName varchar2(255),
        earFileName varchar2(255),
        earFilePath varchar2(4000),
        entryType varchar2(4000),
        parent varchar2(4000),
        appVersion varchar2(255),
        earVersion varchar2(4000),
        earType varchar2(4000),
        appName varchar2(4000),
        category varchar2(4000),
        description varchar2(4000),
        defaultProfileName varchar2(4000),
        uploadedOn varchar2(4000),
        uploadedBy varchar2(4000),
        modules BLOB,
        components BLOB,
        profiles CLOB,
        applicationProperties CLOB,
        fileContent BLOB,
        fileSize NUMBER(19),
        PRIMARY KEY (id)
    )');

    createTable('CREATE TABLE CommandHistory (
        commandName varchar2(4000),
        commandParams CLOB,
        executionStatus varchar2(4000),
        timeTaken NUMBER(19),
        timeStamp varchar2(4000),
        username varchar2(4000)
    )');

    createTable('CREATE TABLE InstalledSoftware (
        machineName varchar2(255),
        prodDisplayName varchar2(4000),
        productType varchar2(4000),
        version varchar2(4000),
        spVersion varchar2(4000),
        hotfixVersion varchar2(4000),
        build varchar2(4000),
        description varchar2(4000),
        prodHome varchar2(4000),
        tibcoHome varchar2(4000),
        bundle varchar2(4000)
    )');

    createTable('CREATE TABLE BWProcess (
        domainName varchar2(255),
        applicationName varchar2(255),
        applicationVersion varchar2(255),
        name varchar2(255),
        moduleName varchar2(4000),
        source BLOB,
        diagram BLOB,
        refs varchar2(4000),
        diagramConfig BLOB
    )');

    createTable('CREATE TABLE BWServiceReference (
        type varchar2(255),
        domainName varchar2(255),
        applicationName varchar2(255),
        applicationVersion varchar2(255),
        name varchar2(255),
        interface varchar2(4000),
        moduleName varchar2(4000),
        binding varchar2(4000)
    )');

    createTable('CREATE TABLE Binding (
        type varchar2(255),
        btype varchar2(255),
        transportType varchar2(4000),
        id varchar2(255),
        name varchar2(255),
        resources varchar2(4000),
        componentName varchar2(4000),
        serviceReferenceName varchar2(4000),
        endpointURI varchar2(4000),
        attachmentStyle varchar2(4000),
        soapVersion varchar2(4000),
        path varchar2(4000),
        docBasePath varchar2(4000)
    )');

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
        appnodeName varchar2(4000)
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
        appnodeName varchar2(4000)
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

    createTable('CREATE TABLE Profiles (
        id varchar2(255),
        profileName varchar2(255),
        profilecontent BLOB
    )');

END;
