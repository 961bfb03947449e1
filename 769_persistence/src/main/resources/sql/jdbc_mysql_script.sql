-- Schema of the agents' database (MySQL): the tables of DBUtils.TableNames with the columns
-- that the agent's SQL reads and writes. Columns that the script runner adds with ALTER TABLE after this
-- script are left to it, but for those of Domain and AppInstance: its "ALTER TABLE domain" misses the
-- Domain table where table names are case-sensitive, and skips the rest of that block.

CREATE TABLE IF NOT EXISTS Machine (
    machineName varchar(255),
    os text,
    osPatchLevel text,
    ipAddress text,
    PRIMARY KEY (machineName)
);

CREATE TABLE IF NOT EXISTS BWAgent (
    machineName varchar(255),
    agentName varchar(255),
    tibcoHome text,
    agentVersion text,
    configState text,
    installationName text,
    agentAddress text,
    PRIMARY KEY (agentName)
);

CREATE TABLE IF NOT EXISTS BWTeaAgent (
    teaServer text,
    autoRegistration boolean,
    agentName varchar(255),
    teaServerURL text
);

CREATE TABLE IF NOT EXISTS Domain (
    domainName varchar(255),
    description text,
    createdOn text,
    owner text,
    createdby text,
    domainhome varchar(2000),
    PRIMARY KEY (domainName)
);

CREATE TABLE IF NOT EXISTS DomainConfig (
    domainName varchar(255),
    agentName varchar(255),
    domainHome text,
    PRIMARY KEY (domainName, agentName)
);

CREATE TABLE IF NOT EXISTS Server (
    serverName varchar(255),
    domainName varchar(255),
    agentName varchar(255),
    httpPort text,
    osgiPort text,
    description text,
    serverHome text,
    productType text,
    version text,
    appSpaceName varchar(255),
    configuration longblob,
    createdon text,
    lastLifeCycleAction text,
    lastLifeCycleActionResult text,
    login text,
    PRIMARY KEY (domainName, serverName)
);

CREATE TABLE IF NOT EXISTS ApplicationNodeStatus (
    appNodeName varchar(255),
    domainName varchar(255),
    appSpaceName varchar(255),
    configState text,
    agentName varchar(255),
    pid text,
    state text,
    details text,
    lastUpdate text,
    uptime bigint
);

CREATE TABLE IF NOT EXISTS ApplicationNodeConfig (
    appNodeName varchar(255),
    domainName varchar(255),
    appSpaceName varchar(255),
    agentName varchar(255),
    properties longblob,
    traFileProperties longblob,
    appspaceTraFileProperties longblob,
    defaultTraFileProperties longblob,
    lastUpdate text
);

CREATE TABLE IF NOT EXISTS Application (
    appId varchar(255),
    appSpaceName varchar(255),
    domainName varchar(255),
    appName text,
    appVersion varchar(255),
    appType text,
    earFileName varchar(255),
    earFilePath text,
    description text,
    deploymentStatus text,
    profileName varchar(255),
    profile text,
    deploymentResultMsg text,
    PRIMARY KEY (appId)
);

CREATE TABLE IF NOT EXISTS Properties (
    id varchar(255),
    name varchar(255),
    value text,
    type varchar(255),
    profileName varchar(255),
    defaultValue text,
    description text,
    visibility text,
    scalable boolean,
    defaultRequired boolean,
    tags text
);

CREATE TABLE IF NOT EXISTS AppInstance (
    appId varchar(255),
    appNodeName varchar(255),
    state varchar(45),
    configState varchar(45),
    deploymentStatus text,
    lastUpdate bigint,
    deploymentResultMsg text,
    profileName varchar(255),
    profile text
);

CREATE TABLE IF NOT EXISTS AppSpace (
    domainName varchar(255),
    appSpaceName varchar(255),
    agentName varchar(255),
    isElastic boolean,
    minNodes integer,
    version text,
    createdon text,
    description text,
    deploymentStatus text,
    configStatus text,
    configuration longblob,
    createdBy text,
    PRIMARY KEY (domainName, appSpaceName)
);

CREATE TABLE IF NOT EXISTS EARFile (
    id varchar(255),
    domainName varchar(255),
    earFileName varchar(255),
    earFilePath text,
    entryType text,
    parent text,
    appVersion varchar(255),
    earVersion text,
    earType text,
    appName text,
    category text,
    description text,
    defaultProfileName text,
    uploadedOn text,
    uploadedBy text,
    modules longblob,
    components longblob,
    profiles text,
    applicationProperties text,
    fileContent longblob,
    fileSize bigint,
    PRIMARY KEY (id)
);

CREATE TABLE IF NOT EXISTS CommandHistory (
    commandName text,
    commandParams text,
    executionStatus text,
    timeTaken bigint,
    timeStamp text,
    username text
);

CREATE TABLE IF NOT EXISTS InstalledSoftware (
    machineName varchar(255),
    prodDisplayName text,
    productType text,
    version text,
    spVersion text,
    hotfixVersion text,
    build text,
    description text,
    prodHome text,
    tibcoHome text,
    bundle text
);

CREATE TABLE IF NOT EXISTS BWProcess (
    domainName varchar(255),
    applicationName varchar(255),
    applicationVersion varchar(255),
    name varchar(255),
    moduleName text,
    source longblob,
    diagram longblob,
    refs text,
    diagramConfig longblob
);

CREATE TABLE IF NOT EXISTS BWServiceReference (
    type varchar(255),
    domainName varchar(255),
    applicationName varchar(255),
    applicationVersion varchar(255),
    name varchar(255),
    interface text,
    moduleName text,
    binding text
);

CREATE TABLE IF NOT EXISTS Binding (
    type varchar(255),
    btype varchar(255),
    transportType text,
    id varchar(255),
    name varchar(255),
    resources text,
    componentName text,
    serviceReferenceName text,
    endpointURI text,
    attachmentStyle text,
    soapVersion text,
    path text,
    docBasePath text
);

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
    appnodeName text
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
    appnodeName text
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

CREATE TABLE IF NOT EXISTS Profiles (
    id varchar(255),
    profileName varchar(255),
    profilecontent longblob
);
