-- Schema of the agents' database (SQL Server): the tables of DBUtils.TableNames with the columns
-- that the agent's SQL reads and writes. Columns that the script runner adds with ALTER TABLE after this
-- script are left to it. A table that already stands is kept.

IF OBJECT_ID('Machine', 'U') IS NULL
CREATE TABLE Machine (
    machineName varchar(255),
    os varchar(max),
    osPatchLevel varchar(max),
    ipAddress varchar(max),
    PRIMARY KEY (machineName)
);

IF OBJECT_ID('BWAgent', 'U') IS NULL
CREATE TABLE BWAgent (
    machineName varchar(255),
    agentName varchar(255),
    tibcoHome varchar(max),
    agentVersion varchar(max),
    configState varchar(max),
    installationName varchar(max),
    agentAddress varchar(max),
    PRIMARY KEY (agentName)
);

IF OBJECT_ID('BWTeaAgent', 'U') IS NULL
CREATE TABLE BWTeaAgent (
    teaServer varchar(max),
    autoRegistration bit,
    agentName varchar(255),
    teaServerURL varchar(max)
);

IF OBJECT_ID('Domain', 'U') IS NULL
CREATE TABLE Domain (
    domainName varchar(255),
    description varchar(max),
    createdOn varchar(max),
    owner varchar(max),
    createdby varchar(max),
    PRIMARY KEY (domainName)
);

IF OBJECT_ID('DomainConfig', 'U') IS NULL
CREATE TABLE DomainConfig (
    domainName varchar(255),
    agentName varchar(255),
    domainHome varchar(max),
    PRIMARY KEY (domainName, agentName)
);

IF OBJECT_ID('Server', 'U') IS NULL
CREATE TABLE Server (
    serverName varchar(255),
    domainName varchar(255),
    agentName varchar(255),
    httpPort varchar(max),
    osgiPort varchar(max),
    description varchar(max),
    serverHome varchar(max),
    productType varchar(max),
    version varchar(max),
    appSpaceName varchar(255),
    configuration varbinary(max),
    createdon varchar(max),
    lastLifeCycleAction varchar(max),
    lastLifeCycleActionResult varchar(max),
    login varchar(max),
    PRIMARY KEY (domainName, serverName)
);

IF OBJECT_ID('ApplicationNodeStatus', 'U') IS NULL
CREATE TABLE ApplicationNodeStatus (
    appNodeName varchar(255),
    domainName varchar(255),
    appSpaceName varchar(255),
    configState varchar(max),
    agentName varchar(255),
    pid varchar(max),
    state varchar(max),
    details varchar(max),
    lastUpdate varchar(max),
    uptime bigint
);

IF OBJECT_ID('ApplicationNodeConfig', 'U') IS NULL
CREATE TABLE ApplicationNodeConfig (
    appNodeName varchar(255),
    domainName varchar(255),
    appSpaceName varchar(255),
    agentName varchar(255),
    properties varbinary(max),
    traFileProperties varbinary(max),
    appspaceTraFileProperties varbinary(max),
    defaultTraFileProperties varbinary(max),
    lastUpdate varchar(max)
);

IF OBJECT_ID('Application', 'U') IS NULL
CREATE TABLE Application (
    appId varchar(255),
    appSpaceName varchar(255),
    domainName varchar(255),
    appName varchar(max),
    appVersion varchar(255),
    appType varchar(max),
    earFileName varchar(255),
    earFilePath varchar(max),
    description varchar(max),
    deploymentStatus varchar(max),
    profileName varchar(255),
    profile varchar(max),
    deploymentResultMsg varchar(max),
    PRIMARY KEY (appId)
);

IF OBJECT_ID('Properties', 'U') IS NULL
CREATE TABLE Properties (
    id varchar(255),
    name varchar(255),
    value varchar(max),
    type varchar(255),
    profileName varchar(255),
    defaultValue varchar(max),
    description varchar(max),
    visibility varchar(max),
    scalable bit,
    defaultRequired bit,
    tags varchar(max)
);

IF OBJECT_ID('AppInstance', 'U') IS NULL
CREATE TABLE AppInstance (
    appId varchar(255),
    appNodeName varchar(255),
    deploymentStatus varchar(max),
    lastUpdate bigint,
    deploymentResultMsg varchar(max),
    profileName varchar(255),
    profile varchar(max)
);

IF OBJECT_ID('AppSpace', 'U') IS NULL
CREATE TABLE AppSpace (
    domainName varchar(255),
    appSpaceName varchar(255),
    agentName varchar(255),
    isElastic bit,
    minNodes int,
    version varchar(max),
    createdon varchar(max),
    description varchar(max),
    deploymentStatus varchar(max),
    configStatus varchar(max),
    configuration varbinary(max),
    createdBy varchar(max),
    PRIMARY KEY (domainName, appSpaceName)
);

IF OBJECT_ID('EARFile', 'U') IS NULL
CREATE TABLE EARFile (
    id varchar(255),
    domainName varchar(255),
    earFileName varchar(255),
    earFilePath varchar(max),
    entryType varchar(max),
    parent varchar(max),
    appVersion varchar(255),
    earVersion varchar(max),
    earType varchar(max),
    appName varchar(max),
    category varchar(max),
    description varchar(max),
    defaultProfileName varchar(max),
    uploadedOn varchar(max),
    uploadedBy varchar(max),
    modules varbinary(max),
    components varbinary(max),
    profiles varchar(max),
    applicationProperties varchar(max),
    fileContent varbinary(max),
    fileSize bigint,
    PRIMARY KEY (id)
);

IF OBJECT_ID('CommandHistory', 'U') IS NULL
CREATE TABLE CommandHistory (
    commandName varchar(max),
    commandParams varchar(max),
    executionStatus varchar(max),
    timeTaken bigint,
    timeStamp varchar(max),
    username varchar(max)
);

IF OBJECT_ID('InstalledSoftware', 'U') IS NULL
CREATE TABLE InstalledSoftware (
    machineName varchar(255),
    prodDisplayName varchar(max),
    productType varchar(max),
    version varchar(max),
    spVersion varchar(max),
    hotfixVersion varchar(max),
    build varchar(max),
    description varchar(max),
    prodHome varchar(max),
    tibcoHome varchar(max),
    bundle varchar(max)
);

IF OBJECT_ID('BWProcess', 'U') IS NULL
CREATE TABLE BWProcess (
    domainName varchar(255),
    applicationName varchar(255),
    applicationVersion varchar(255),
    name varchar(255),
    moduleName varchar(max),
    source varbinary(max),
    diagram varbinary(max),
    refs varchar(max),
    diagramConfig varbinary(max)
);

IF OBJECT_ID('BWServiceReference', 'U') IS NULL
CREATE TABLE BWServiceReference (
    type varchar(255),
    domainName varchar(255),
    applicationName varchar(255),
    applicationVersion varchar(255),
    name varchar(255),
    interface varchar(max),
    moduleName varchar(max),
    binding varchar(max)
);

IF OBJECT_ID('Binding', 'U') IS NULL
CREATE TABLE Binding (
    type varchar(255),
    btype varchar(255),
    transportType varchar(max),
    id varchar(255),
    name varchar(255),
    resources varchar(max),
    componentName varchar(max),
    serviceReferenceName varchar(max),
    endpointURI varchar(max),
    attachmentStyle varchar(max),
    soapVersion varchar(max),
    path varchar(max),
    docBasePath varchar(max)
);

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
    appnodeName varchar(max)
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
    appnodeName varchar(max)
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

IF OBJECT_ID('Profiles', 'U') IS NULL
CREATE TABLE Profiles (
    id varchar(255),
    profileName varchar(255),
    profilecontent varbinary(max)
);

