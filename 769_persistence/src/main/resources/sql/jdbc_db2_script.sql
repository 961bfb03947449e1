-- Schema of the agents' database (DB2): the tables of DBUtils.TableNames with the columns
-- that the agent's SQL reads and writes. Columns that the script runner adds with ALTER TABLE after this
-- script are left to it. The script runner sends the whole script as one statement, so it is one compound
-- statement, and a table that already stands (SQLSTATE 42710) is kept.

BEGIN
    DECLARE CONTINUE HANDLER FOR SQLSTATE '42710' BEGIN END;
    EXECUTE IMMEDIATE 'CREATE TABLE Machine (
        machineName varchar(255) NOT NULL,
        os varchar(4000),
        osPatchLevel varchar(4000),
        ipAddress varchar(4000),
        PRIMARY KEY (machineName)
    )';

    EXECUTE IMMEDIATE 'CREATE TABLE BWAgent (
        machineName varchar(255),
        agentName varchar(255) NOT NULL,
        tibcoHome varchar(4000),
        agentVersion varchar(4000),
        configState varchar(4000),
        installationName varchar(4000),
        agentAddress varchar(4000),
        PRIMARY KEY (agentName)
    )';

    EXECUTE IMMEDIATE 'CREATE TABLE BWTeaAgent (
        teaServer varchar(4000),
        autoRegistration SMALLINT,
        agentName varchar(255),
        teaServerURL varchar(4000)
    )';

    EXECUTE IMMEDIATE 'CREATE TABLE Domain (
        domainName varchar(255) NOT NULL,
        description varchar(4000),
        createdOn varchar(4000),
        owner varchar(4000),
        createdby varchar(4000),
        PRIMARY KEY (domainName)
    )';

    EXECUTE IMMEDIATE 'CREATE TABLE DomainConfig (
        domainName varchar(255) NOT NULL,
        agentName varchar(255) NOT NULL,
        domainHome varchar(4000),
        PRIMARY KEY (domainName, agentName)
    )';

    EXECUTE IMMEDIATE 'CREATE TABLE Server (
        serverName varchar(255) NOT NULL,
        domainName varchar(255) NOT NULL,
        agentName varchar(255),
        httpPort varchar(4000),
        osgiPort varchar(4000),
        description varchar(4000),
        serverHome varchar(4000),
        productType varchar(4000),
        version varchar(4000),
        appSpaceName varchar(255),
        configuration BLOB(1G),
        createdon varchar(4000),
        lastLifeCycleAction varchar(4000),
        lastLifeCycleActionResult varchar(4000),
        login varchar(4000),
        PRIMARY KEY (domainName, serverName)
    )';

    EXECUTE IMMEDIATE 'CREATE TABLE ApplicationNodeStatus (
        appNodeName varchar(255),
        domainName varchar(255),
        appSpaceName varchar(255),
        configState varchar(4000),
        agentName varchar(255),
        pid varchar(4000),
        state varchar(4000),
        details CLOB,
        lastUpdate varchar(4000),
        uptime BIGINT
    )';

    EXECUTE IMMEDIATE 'CREATE TABLE ApplicationNodeConfig (
        appNodeName varchar(255),
        domainName varchar(255),
        appSpaceName varchar(255),
        agentName varchar(255),
        properties BLOB(1G),
        traFileProperties BLOB(1G),
        appspaceTraFileProperties BLOB(1G),
        defaultTraFileProperties BLOB(1G),
        lastUpdate varchar(4000)
    )';

    EXECUTE IMMEDIATE 'CREATE TABLE Application (
        appId varchar(255) NOT NULL,
        appSpaceName varchar(255),
        domainName varchar(255),
        appName varchar(4000),
        appVersion varchar(255),
        appType varchar(4000),
        earFileName varchar(255),
        earFilePath varchar(4000),
        description varchar(4000),
        deploymentStatus varchar(4000),
        profileName varchar(255),
        profile CLOB,
        deploymentResultMsg CLOB,
        PRIMARY KEY (appId)
    )';

    EXECUTE IMMEDIATE 'CREATE TABLE Properties (
        id varchar(255),
        name varchar(255),
        value varchar(4000),
        type varchar(255),
        profileName varchar(255),
        defaultValue varchar(4000),
        description varchar(4000),
        visibility varchar(4000),
        scalable SMALLINT,
        defaultRequired SMALLINT,
        tags varchar(4000)
    )';

    EXECUTE IMMEDIATE 'CREATE TABLE AppInstance (
        appId varchar(255),
        appNodeName varchar(255),
        deploymentStatus varchar(4000),
        lastUpdate BIGINT,
        deploymentResultMsg CLOB,
        profileName varchar(255),
        profile CLOB
    )';

    EXECUTE IMMEDIATE 'CREATE TABLE AppSpace (
        domainName varchar(255) NOT NULL,
        appSpaceName varchar(255) NOT NULL,
        agentName varchar(255),
        isElastic SMALLINT,
        minNodes INTEGER,
        version varchar(4000),
        createdon varchar(4000),
        description varchar(4000),
        deploymentStatus varchar(4000),
        configStatus varchar(4000),
        configuration BLOB(1G),
        createdBy varchar(4000),
        PRIMARY KEY (domainName, appSpaceName)
    )';

    EXECUTE IMMEDIATE 'CREATE TABLE EARFile (
        id varchar(255) NOT NULL,
        domainName varchar(255),
        earFileName varchar(255),
        earFilePath varchar(4000),
        entryType varchar(4000),
        parent varchar(4000),
        appVersion varchar(255),
        earVersion varchar(4000),
        earType varchar(4000),
        appName varchar(4000),
        category varchar(4000),
        description varchar(4000),
        defaultProfileName varchar(4000),
        uploadedOn varchar(4000),
        uploadedBy varchar(4000),
        modules BLOB(1G),
        components BLOB(1G),
        profiles CLOB,
        applicationProperties CLOB,
        fileContent BLOB(1G),
        fileSize BIGINT,
        PRIMARY KEY (id)
    )';

    EXECUTE IMMEDIATE 'CREATE TABLE CommandHistory (
        commandName varchar(4000),
        commandParams CLOB,
        executionStatus varchar(4000),
        timeTaken BIGINT,
        timeStamp varchar(4000),
        username varchar(4000)
    )';

    EXECUTE IMMEDIATE 'CREATE TABLE InstalledSoftware (
        machineName varchar(255),
        prodDisplayName varchar(4000),
        productType varchar(4000),
        version varchar(4000),
        spVersion varchar(4000),
        hotfixVersion varchar(4000),
        build varchar(4000),
        description varchar(4000),
        prodHome varchar(4000),
        tibcoHome varchar(4000),
        bundle varchar(4000)
    )';

    EXECUTE IMMEDIATE 'CREATE TABLE BWProcess (
        domainName varchar(255),
        applicationName varchar(255),
        applicationVersion varchar(255),
        name varchar(255),
        moduleName varchar(4000),
        source BLOB(1G),
        diagram BLOB(1G),
        refs varchar(4000),
        diagramConfig BLOB(1G)
    )';

    EXECUTE IMMEDIATE 'CREATE TABLE BWServiceReference (
        type varchar(255),
        domainName varchar(255),
        applicationName varchar(255),
        applicationVersion varchar(255),
        name varchar(255),
        interface varchar(4000),
        moduleName varchar(4000),
        binding varchar(4000)
    )';

    EXECUTE IMMEDIATE 'CREATE TABLE Binding (
        type varchar(255),
        btype varchar(255),
        transportType varchar(4000),
        id varchar(255),
        name varchar(255),
        resources varchar(4000),
        componentName varchar(4000),
        serviceReferenceName varchar(4000),
        endpointURI varchar(4000),
        attachmentStyle varchar(4000),
        soapVersion varchar(4000),
        path varchar(4000),
        docBasePath varchar(4000)
    )';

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
        appnodeName varchar(4000)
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
        appnodeName varchar(4000)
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

    EXECUTE IMMEDIATE 'CREATE TABLE Profiles (
        id varchar(255),
        profileName varchar(255),
        profilecontent BLOB(1G)
    )';

END
