/*
 * Converts the legacy SAP adapter configuration in an Eclipse project into SAPConnection shared
 * resource files, and adds TIDManager resources where they are needed. The public writeResource
 * first loads optional JSON override maps for client connections, server connections and the
 * TIDManager. It then handles each adr3model file in turn: fetchPropsFromAdpConfig reads the model
 * and records which client and server connection files it points to, the two connection fetchers
 * read those files, and createSapConnResource builds, saves and unloads one resource per model.
 * Values are gathered as strings in SAPConfigurationProps and become model values, integers or
 * substitution bindings only at the end, in setSAPConnProperties. The logger, the project and the
 * three JSON maps are instance state assigned by writeResource, so the private methods work only
 * after that assignment, and each model must be read before its connection files because it
 * supplies their expected names.
 */
package com.tibco.bw.refactoring.adapter2plugin.palette.sap.change;

import com.tibco.amf.model.sharedresource.jndi.JndiFactory;
import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.amf.model.sharedresource.jndi.NamedResourceDocument;
import com.tibco.amf.model.sharedresource.jndi.util.JndiResourceFactoryImpl;
import com.tibco.bw.migration.util.MigrationUtils;
import com.tibco.bw.refactoring.adapter2plugin.palette.common.change.SharedResourceMigrator;
import com.tibco.bw.refactoring.adapter2plugin.palette.common.logger.ILogger;
import com.tibco.bw.refactoring.adapter2plugin.palette.sap.beans.SAPConfigurationProps;
import com.tibco.bw.refactoring.adapter2plugin.palette.sap.beans.TIDManagerProps;
import com.tibco.bw.refactoring.adapter2plugin.palette.sap.json.JsonConstants;
import com.tibco.bw.refactoring.adapter2plugin.palette.sap.json.SAPJsonConfigurationReader;
import com.tibco.bw.refactoring.adapter2plugin.palette.sap.util.MigrationExpandedNames;
import com.tibco.bw.refactoring.adapter2plugin.palette.sap.util.SAPMigrationConstants;
import com.tibco.bw.refactoring.adapter2plugin.palette.sap.util.SAPMigrationHelper;
import com.tibco.bw.refactoring.adapter2plugin.palette.sap.util.TIDManager;
import com.tibco.bw.sharedresource.sapconnection.design.SAPConnectionUtil;
import com.tibco.bw.sharedresource.sapconnection.model.sapconnection.SAPConnection;
import com.tibco.bw.sharedresource.sapconnection.model.sapconnection.SapconnectionFactory;
import com.tibco.bw.sharedresource.sapconnection.model.sapconnection.SapconnectionPackage;
import com.tibco.neo.svar.svarmodel.SubstitutionBinding;
import com.tibco.neo.svar.svarmodel.SvarmodelFactory;
import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.datamodel.helpers.XiChild;
import com.tibco.xpd.resources.XpdResourcesPlugin;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.xmi.XMLResource;
import org.eclipse.xsd.util.XSDResourceImpl;

/**
 * Implements SharedResourceMigrator and keeps per-run state in its fields. A second call to
 * writeResource on the same instance overwrites the project, logger and JSON maps that the private
 * methods read, so calls on one instance must not overlap.
 */
public class SRCreation implements SharedResourceMigrator {
    /**
     * Assigned on every public writeResource call and passed to the helpers for parsing and error
     * messages; it stays null until the first call.
     */
    private ILogger logger = null;
    /**
     * Project being migrated. Its location is the root for every file scan, and its name becomes
     * part of each resource's name and path. Read by both connection fetchers and by
     * createSapConnResource, so those methods depend on writeResource having set it.
     */
    private IProject project = null;
    /**
     * Extension of legacy client connection files. The client scan lists files with this extension
     * and keeps only the one whose name equals the name derived from the model's connection
     * reference.
     */
    private final String CLIENT_CONN_FILE_EXT = "sharedadr3client";
    /**
     * Extension of legacy server connection files, used the same way as the client extension but
     * compared against the expected server file name.
     */
    private final String SERVER_CONN_FILE_EXT = "sharedadr3server";
    /**
     * Extension of the legacy adapter model files. Each file found with it leads to one
     * SAPConnection resource and, when required, one TIDManager resource.
     */
    private final String MODEL_FILE_EXT = "adr3model";
    /**
     * JSON values for client connection settings, looked up through the JsonConstants C_ keys. It
     * is null until a JSON file has been read, emptied at the start of each later run, and
     * replaced whenever the file exists, so values from an earlier project do not carry over.
     */
    private Map<String, String> sapConnClientResJsonMap = null;
    /**
     * JSON values for server connection settings, looked up through the JsonConstants S_ keys,
     * with the same null, clear and replace rules as the client map.
     */
    private Map<String, String> sapConnServerResJsonMap = null;
    /**
     * JSON values for the TIDManager. This class does not read them itself; it passes the map
     * unchanged to TIDManager.createTidManagerResource.
     */
    private Map<String, String> tidManResJsonMap = null;

    /**
     * Entry point. It stores the project and logger, loads the JSON overrides, and then, for each
     * model file, builds fresh property objects, fills them from the model and its connection
     * files, and writes the SAPConnection resource. When the model has an IDoc publisher
     * configuration, it also writes a TIDManager resource. Nothing is returned; save and
     * conversion errors are logged by the helpers rather than thrown.
     */
    public void writeResource(final IProject project, final ILogger logger) {
        this.logger = logger;
        this.project = project;

        // file handle for legacy plugin json file
        final File jsonFile = SAPMigrationHelper.getJSONFile(project);

        // read the client and server connections json for sapconnection and tidmanager resources
        if (sapConnClientResJsonMap != null && !sapConnClientResJsonMap.isEmpty()) {
            // Clearing only matters when the JSON file is missing this time. The maps are then not
            // reassigned below, and without the clear the previous project's values would still
            // act as overrides in the lookups.
            sapConnClientResJsonMap.clear();
        }

        if (sapConnServerResJsonMap != null && !sapConnServerResJsonMap.isEmpty()) {
            sapConnServerResJsonMap.clear();
        }

        if (tidManResJsonMap != null && !tidManResJsonMap.isEmpty()) {
            tidManResJsonMap.clear();
        }

        // When there is no JSON file, the maps stay null or empty, and every getAttributeValue
        // call below runs without JSON values for that run.
        if (jsonFile != null && jsonFile.exists()) {

            // The same JSON file is read three times, and each read selects a different section by
            // key: "clientConn", "serverConn" and the TIDManager key from JsonConstants.
            sapConnClientResJsonMap =
                    SAPJsonConfigurationReader.getSAPSharedResourceFromJSON(jsonFile.getPath(), logger, "clientConn"); //$NON-NLS-1$

            sapConnServerResJsonMap =
                    SAPJsonConfigurationReader.getSAPSharedResourceFromJSON(jsonFile.getPath(), logger, "serverConn"); //$NON-NLS-1$

            tidManResJsonMap =
                    SAPJsonConfigurationReader.getSAPSharedResourceFromJSON(jsonFile.getPath(), logger,
                            JsonConstants.SAP_TIDMANAGER);
        }

        // Shared resource set of the workbench editing domain. createSapConnResource adds each new
        // resource to it and removes that resource after saving, so this migration leaves no
        // resources in the shared set.
        ResourceSet resourceSet = XpdResourcesPlugin.getDefault().getEditingDomain().getResourceSet();

        final IPath sourcepath = project.getLocation();
        // One path per legacy model file that the helper finds under the project location. An
        // empty list means no SAPConnection or TIDManager resource is written at all.
        final List<Path> modelPathList =
                SAPMigrationHelper.getEntitiesfromLocation(sourcepath.toOSString(), MODEL_FILE_EXT);
        for (final Path path : modelPathList) {
            final File adr3ModelFile = path.toFile();

            // New property objects are created for each model file so that values read for one
            // adapter configuration never leak into the next. The three fetch calls below must
            // stay in this order, because fetchPropsFromAdpConfig sets the expected client and
            // server file names that the other two compare against.
            SAPConfigurationProps sapConfProps = new SAPConfigurationProps();
            TIDManagerProps tidManagerProps = new TIDManagerProps();

            // fetch SAP Adapter Config properties
            fetchPropsFromAdpConfig(sapConfProps, tidManagerProps, adr3ModelFile);

            // fetch SAP Client Connection properties
            fetchPropsFromClientConnection(sapConfProps);

            // fetch SAP Server Connection properties
            fetchPropsFromServerConnection(sapConfProps);

            // A SAPConnection resource is written for each model file even when no connection file
            // matched. In that case the resource holds only the defaults, the connection file
            // names and the values read from the model itself, such as the retry and pool
            // settings.
            if (sapConfProps != null) {
                // create SAPConnection resource file
                createSapConnResource(resourceSet, sapConfProps);
            }

            // create TIDManager resource file
            if (tidManagerProps != null && tidManagerProps.isTidManagerRequired()) {
                // The existence check stops a second TIDManager from being created for the same
                // model file. Creation receives the TIDManager JSON section, the logger, the
                // project and the model file.
                TIDManager tidManagerRes = new TIDManager();
                if (!tidManagerRes.isTIDManagerCreated(project, adr3ModelFile)) {
                    tidManagerRes.createTidManagerResource(tidManResJsonMap, logger, project, adr3ModelFile);
                }
            }
        }

    }

    /**
     * Saves an EMF resource as formatted XML with an XML declaration and UTF-8 encoding. The
     * encoding is set under both the XMLResource key and the XSD resource key, so either
     * serializer picks it up. Any exception from save is logged with the "Exception" message key
     * and swallowed, so createSapConnResource goes on to unload and remove the resource whether or
     * not the file was written.
     */
    private void writeResource(final Resource resource, final ILogger logger) {
        final String encoding = "UTF-8"; //$NON-NLS-1$
        final Map<Object, Object> saveOptions = new HashMap<Object, Object>();
        saveOptions.put(XMLResource.OPTION_DECLARE_XML, Boolean.TRUE);
        saveOptions.put(XMLResource.OPTION_FORMATTED, Boolean.TRUE);
        saveOptions.put(XMLResource.OPTION_ENCODING, encoding);
        saveOptions.put(XSDResourceImpl.XSD_ENCODING, encoding);

        try {
            resource.save(saveOptions);
        } catch (final Exception e) {
            SAPMigrationHelper.logMsg(logger, "ERROR", "Exception", new Object[] {e.getMessage()}); //$NON-NLS-1$ //$NON-NLS-2$
        }
    }

    /**
     * Reads one adr3model file into the two property objects. It records the adapter configuration
     * name, the expected connection file names, the client pool and retry settings, the
     * connectionless flag, the server pool and retry settings, whether a TIDManager is needed, and
     * its name. Files whose name has no dot are skipped entirely, which leaves both objects at
     * their defaults and the expected file names unset.
     */
    private void fetchPropsFromAdpConfig(SAPConfigurationProps sapConfProps, TIDManagerProps tidManagerProps,
            File file) {
        if (file != null && file.getName().contains(".")) { //$NON-NLS-1$
            final String[] nameArr;
            // The name is split on every dot and only the text before the first dot is kept. For
            // example, "Orders.adr3model" gives "Orders", and "a.b.adr3model" gives "a". This is
            // only a fallback, which the instance id below replaces when that attribute is
            // present.
            nameArr = file.getName().split("\\."); //$NON-NLS-1$
            // setting the config name of the connection
            sapConfProps.setAdapterConfigName(nameArr[0]);

            // The first child of the parsed document is taken as the repository root element.
            // Every later lookup in this method searches that element's children.
            XiNode docNode = SAPMigrationHelper.getParsedFile(logger, file);
            XiNode repoElem = XiChild.getFirstChild(docNode);

            // This runs before any connection file is read, because fetchPropsFromClientConnection
            // and fetchPropsFromServerConnection pick their file by the names stored here.
            setExpectedConnFile(repoElem, sapConfProps);

            // The instance id of the adapter configuration element overrides the name taken from
            // the file. A missing attribute (null) keeps the file-based name.
            XiNode adapterConfigNode = SAPMigrationHelper.getXiNodeChild(repoElem, MigrationExpandedNames.X_SAP_ADP_CONF);
            if (adapterConfigNode != null) {

                String sapConnName = adapterConfigNode.getAttributeStringValue(MigrationExpandedNames.X_INSTANCEID);
                if (sapConnName != null) {
                    sapConfProps.setAdapterConfigName(sapConnName);
                }

            }

            // TIDManager needs to be created only if publisher configuration is present
            XiNode idocPublisherConfigNode =
                    SAPMigrationHelper.getXiNodeChild(repoElem, MigrationExpandedNames.X_SAP_IDOCPUBLISHER_CONF);
            // Only the presence of the publisher element matters here; its contents are not read.
            // Without it, tidManagerRequired stays at its default and writeResource creates no
            // TIDManager for this model.
            if (idocPublisherConfigNode != null) {
                tidManagerProps.setTidManagerRequired(true);
            }

            // fetch the properties of SAP client configuration
            XiNode clientConfigNode = SAPMigrationHelper.getXiNodeChild(repoElem, MigrationExpandedNames.X_SAP_CLIENT_CONN);
            if (clientConfigNode != null) {

                // Substitution bindings declared on the root element. They are passed to each
                // lookup together with the attribute's local name, so the helper can resolve
                // values through them. The server block below rebuilds the same map from the same
                // element.
                Map<String, String> moduleProps = SAPMigrationHelper.getSubstitutionBindings(repoElem);

                String retryAttempts =
                        clientConfigNode.getAttributeStringValue(MigrationExpandedNames.X_RETRYATTEMPTS);

                // Every setting follows the same pattern. The raw attribute (possibly null) is
                // passed to getAttributeValue with the bindings, the attribute's local name, the
                // client JSON map and the JSON key, and the result is stored only when it is not
                // null. A missing value therefore leaves the props field at its default. Retry
                // attempts are later written to the SAPConnection as max attempts.
                retryAttempts =
                        SAPMigrationHelper.getAttributeValue(retryAttempts, moduleProps,
                                MigrationExpandedNames.X_RETRYATTEMPTS.localName, sapConnClientResJsonMap,
                                JsonConstants.C_MAX_ATTEMPTS);

                if (retryAttempts != null) {
                    sapConfProps.setRetryAttempts(retryAttempts);
                }

                String retryinterval =
                        clientConfigNode.getAttributeStringValue(MigrationExpandedNames.X_RETRYINTERVAL);

                retryinterval =
                        SAPMigrationHelper.getAttributeValue(retryinterval, moduleProps,
                                MigrationExpandedNames.X_RETRYINTERVAL.localName, sapConnClientResJsonMap,
                                JsonConstants.C_RETRY_INTERVAL);

                if (retryinterval != null) {
                    sapConfProps.setRetryinterval(retryinterval);
                }

                String maxConnections =
                        clientConfigNode.getAttributeStringValue(MigrationExpandedNames.X_MAXCONNECTIONS);

                maxConnections =
                        SAPMigrationHelper.getAttributeValue(maxConnections, moduleProps,
                                MigrationExpandedNames.X_MAXCONNECTIONS.localName, sapConnClientResJsonMap,
                                JsonConstants.C_MAX_CONNCTIONS);

                if (maxConnections != null) {
                    sapConfProps.setMaxConnections(maxConnections);
                }

                String isConnectionless =
                        clientConfigNode.getAttributeStringValue(MigrationExpandedNames.X_ISCONNECTIONLESS);

                // The connectionless value stays a string here. setSAPConnProperties turns it into
                // a boolean with Boolean.parseBoolean, so an unset value ends up false.
                isConnectionless =
                        SAPMigrationHelper.getAttributeValue(isConnectionless, moduleProps,
                                MigrationExpandedNames.X_ISCONNECTIONLESS.localName, sapConnClientResJsonMap,
                                JsonConstants.C_IS_CONNECTIONLESS);

                if (isConnectionless != null) {
                    sapConfProps.setIsConnectionless(isConnectionless);
                }

            }

            // fetch the properties of SAP server configuration
            XiNode serverConfigNode = SAPMigrationHelper.getXiNodeChild(repoElem, MigrationExpandedNames.X_SAP_SERVER_CONN);
            if (serverConfigNode != null) {

                // Server values use the server JSON map and S_ keys, while the attribute names are
                // shared with the client block, for example maxConnections. The results go into
                // separate S_ fields, so client and server limits stay apart.
                Map<String, String> moduleProps = SAPMigrationHelper.getSubstitutionBindings(repoElem);

                String s_maxConnections =
                        serverConfigNode.getAttributeStringValue(MigrationExpandedNames.X_MAXCONNECTIONS);

                s_maxConnections =
                        SAPMigrationHelper.getAttributeValue(s_maxConnections, moduleProps,
                                MigrationExpandedNames.X_MAXCONNECTIONS.localName, sapConnServerResJsonMap,
                                JsonConstants.S_MAX_CONNECTIONS);

                if (s_maxConnections != null) {
                    sapConfProps.setS_maxConnections(s_maxConnections);
                }

                String s_maxRetryInterval =
                        serverConfigNode.getAttributeStringValue(MigrationExpandedNames.X_MAXRETRYINTERVAL);

                s_maxRetryInterval =
                        SAPMigrationHelper.getAttributeValue(s_maxRetryInterval, moduleProps,
                                MigrationExpandedNames.X_MAXRETRYINTERVAL.localName, sapConnServerResJsonMap,
                                JsonConstants.S_MAXRETRY_INTERVAL);

                if (s_maxRetryInterval != null) {
                    sapConfProps.setS_maxRetryInterval(s_maxRetryInterval);
                }

            }

            // fetch the TIDManager configuration properties
            XiNode tidManConfigNode =
                    SAPMigrationHelper.getXiNodeChild(repoElem, MigrationExpandedNames.X_SAP_TIDMAN_CONF);

            // The TIDManager name is recorded even when no publisher configuration exists. The
            // TIDManager itself is created only when the publisher flag was set above.
            if (tidManConfigNode != null) {
                String tidManagerName =
                        tidManConfigNode.getAttributeStringValue(MigrationExpandedNames.X_INSTANCEID);
                if (tidManagerName != null) {
                    tidManagerProps.setTidManagerName(tidManagerName);
                }
            }
        }

    }

    /**
     * Finds the client connection file that the model names and copies its settings into
     * sapConfProps. Every file listed with the client extension under the project is checked, but
     * only the one whose name equals the expected name is parsed. If none matches, nothing is set
     * and the defaults from setDefaultSAPServerConnection apply later. Values are attributes of
     * the root element, each passed through getAttributeValue with the client JSON map.
     */
    private void fetchPropsFromClientConnection(SAPConfigurationProps sapConfProps) {

        final IPath sourcepath = project.getLocation();
        final List<Path> pathList =
                SAPMigrationHelper.getEntitiesfromLocation(sourcepath.toOSString(), CLIENT_CONN_FILE_EXT);
        for (final Path p : pathList) {
            if (p != null) {
                final File f = p.toFile();

                // The expected name has the form name.extension, built by getConnFileName from the
                // model's reference. When the model had no usable reference, the name is just ".",
                // so a real connection file will not match it.
                String expectedClientConnFileName = sapConfProps.getClientFileName();

                if (f.getName().equals(expectedClientConnFileName)) {

                    XiNode docNode = SAPMigrationHelper.getParsedFile(logger, f);
                    XiNode repoElem = XiChild.getFirstChild(docNode);
                    Map<String, String> moduleProps = SAPMigrationHelper.getSubstitutionBindings(repoElem);

                    // The connection type is first derived from the root element's name and then
                    // offered to getAttributeValue under the conntype attribute name.
                    // getJsonClientConnType lets a recognised code replace it. For example, a code
                    // of "LB" selects CLIENT_CONN_TYPE[1] whatever the root element was, while an
                    // unrecognised or null code keeps the derived type.
                    String connType = getExistingClientConnType(docNode, sapConfProps);
                    String jsonConnCode =
                            SAPMigrationHelper.getAttributeValue(connType, moduleProps,
                                    MigrationExpandedNames.X_CONNTYPE.localName, sapConnClientResJsonMap,
                                    JsonConstants.C_CONN_TYPE);
                    // if jsonConnCode is matching with any of the connection type code,
                    // then migrate with the connection type
                    connType = getJsonClientConnType(connType, jsonConnCode);

                    if (connType != null) {
                        sapConfProps.setConnType(connType);
                    }

                    // Application server, system number, client and user name are plain attributes
                    // on the root element. Each goes through the same lookup and is stored only
                    // when the result is not null.
                    String appServer = repoElem.getAttributeStringValue(MigrationExpandedNames.X_APPSERVER);

                    appServer =
                            SAPMigrationHelper.getAttributeValue(appServer, moduleProps,
                                    MigrationExpandedNames.X_APPSERVER.localName, sapConnClientResJsonMap,
                                    JsonConstants.C_APPSERVER);

                    if (appServer != null) {
                        sapConfProps.setAppServer(appServer);
                    }

                    String systemNumber =
                            repoElem.getAttributeStringValue(MigrationExpandedNames.X_SYSTEMNUMBER);

                    systemNumber =
                            SAPMigrationHelper.getAttributeValue(systemNumber, moduleProps,
                                    MigrationExpandedNames.X_SYSTEMNUMBER.localName, sapConnClientResJsonMap,
                                    JsonConstants.C_SYSTEM_NUMBER);

                    if (systemNumber != null) {
                        sapConfProps.setSystemNumber(systemNumber);
                    }

                    String client = repoElem.getAttributeStringValue(MigrationExpandedNames.X_CLIENT);

                    client =
                            SAPMigrationHelper.getAttributeValue(client, moduleProps,
                                    MigrationExpandedNames.X_CLIENT.localName, sapConnClientResJsonMap,
                                    JsonConstants.C_CLIENT);

                    if (client != null) {
                        sapConfProps.setClient(client);
                    }

                    String userName = repoElem.getAttributeStringValue(MigrationExpandedNames.X_USERNAME);

                    userName =
                            SAPMigrationHelper.getAttributeValue(userName, moduleProps,
                                    MigrationExpandedNames.X_USERNAME.localName, sapConnClientResJsonMap,
                                    JsonConstants.C_USERNAME);

                    if (userName != null) {
                        sapConfProps.setUserName(userName);
                    }

                    // The password is read in two layouts. If the password element has children,
                    // the template attribute of the first child's next sibling is used, and it
                    // stays "" when that sibling is missing. If the element has no children, its
                    // own password attribute is used. When there is no password element at all,
                    // the lookup below receives "" instead of null.
                    String password = ""; //$NON-NLS-1$
                    XiNode passwordNode = XiChild.getChild(repoElem, MigrationExpandedNames.X_PASSWORD);
                    XiNode passwordFirstChildNode = passwordNode != null ? passwordNode.getFirstChild() : null;

                    // Tag values
                    if (passwordFirstChildNode != null) {
                        XiNode passwordNextSiblingNode = passwordFirstChildNode.getNextSibling();
                        if (passwordNextSiblingNode != null) {
                            password =
                                    passwordNextSiblingNode.getAttributeStringValue(MigrationExpandedNames.X_TEMPLATE);
                        }
                    } else if (passwordNode != null) { // Attribute value
                        password =
                                passwordNode.getAttributeStringValue(MigrationExpandedNames.X_PASSWORD);
                    }

                    // The value is stored as it was read. setSAPConnProperties later passes any
                    // non-reference password through a SAPMigrationHelper conversion before
                    // writing it to the model.
                    password =
                            SAPMigrationHelper.getAttributeValue(password, moduleProps,
                                    MigrationExpandedNames.X_PASSWORD.localName, sapConnClientResJsonMap,
                                    JsonConstants.C_PASSSWORD);

                    if (password != null) {
                        sapConfProps.setPassword(password);
                    }

                    String languageCode = repoElem.getAttributeStringValue(MigrationExpandedNames.X_LANGUAGE);

                    // The lookup runs on the language code, and only its result is turned into a
                    // language name by getLanguage.
                    languageCode =
                            SAPMigrationHelper.getAttributeValue(languageCode, moduleProps,
                                    MigrationExpandedNames.X_LANGUAGE.localName, sapConnClientResJsonMap,
                                    JsonConstants.C_LANGUAGE);

                    // convert Language code to Language value
                    String language = getLanguage(languageCode);

                    // The stored value is the language name, not the code. If the code is empty,
                    // unknown, or the lookup throws, getLanguage yields "", and that empty string
                    // is stored whenever the code itself was not null.
                    if (languageCode != null) {
                        sapConfProps.setLanguage(language);
                    }

                    // Message server, group name and system name are the load-balancing settings.
                    // The system name is read from the lb_systemName attribute and later written
                    // to the SAPConnection SystemName field.
                    String msgServer = repoElem.getAttributeStringValue(MigrationExpandedNames.X_MSGSERVER);

                    msgServer =
                            SAPMigrationHelper.getAttributeValue(msgServer, moduleProps,
                                    MigrationExpandedNames.X_MSGSERVER.localName, sapConnClientResJsonMap,
                                    JsonConstants.C_MSGSERVER);

                    if (msgServer != null) {
                        sapConfProps.setMsgServer(msgServer);
                    }

                    String groupName = repoElem.getAttributeStringValue(MigrationExpandedNames.X_GROUPNAME);

                    groupName =
                            SAPMigrationHelper.getAttributeValue(groupName, moduleProps,
                                    MigrationExpandedNames.X_GROUPNAME.localName, sapConnClientResJsonMap,
                                    JsonConstants.C_GROUP_NAME);

                    if (groupName != null) {
                        sapConfProps.setGroupName(groupName);
                    }

                    String lb_systemName =
                            repoElem.getAttributeStringValue(MigrationExpandedNames.X_LB_SYSTEMNAME);

                    lb_systemName =
                            SAPMigrationHelper.getAttributeValue(lb_systemName, moduleProps,
                                    MigrationExpandedNames.X_LB_SYSTEMNAME.localName, sapConnClientResJsonMap,
                                    JsonConstants.C_LB_SYSTEMNAME);

                    if (lb_systemName != null) {
                        sapConfProps.setLb_systemName(lb_systemName);
                    }

                    // The client SNC settings use the C_SNC_ JSON keys. The server method reads
                    // the same attribute names for its own SNC values but uses the server JSON map
                    // and the S_SNC_ keys.
                    String snc_mode = repoElem.getAttributeStringValue(MigrationExpandedNames.X_SNCMODE);

                    snc_mode =
                            SAPMigrationHelper.getAttributeValue(snc_mode, moduleProps,
                                    MigrationExpandedNames.X_SNCMODE.localName, sapConnClientResJsonMap,
                                    JsonConstants.C_SNC_MODE);

                    if (snc_mode != null) {
                        sapConfProps.setSnc_mode(snc_mode);
                    }

                    String snc_partnername =
                            repoElem.getAttributeStringValue(MigrationExpandedNames.X_SNCPARTNERNAME);

                    snc_partnername =
                            SAPMigrationHelper.getAttributeValue(snc_partnername, moduleProps,
                                    MigrationExpandedNames.X_SNCPARTNERNAME.localName, sapConnClientResJsonMap,
                                    JsonConstants.C_SNC_PARTNERNAME);

                    if (snc_partnername != null) {
                        sapConfProps.setSnc_partnername(snc_partnername);
                    }

                    String snc_qop = repoElem.getAttributeStringValue(MigrationExpandedNames.X_SNCQOP);

                    snc_qop =
                            SAPMigrationHelper.getAttributeValue(snc_qop, moduleProps,
                                    MigrationExpandedNames.X_SNCQOP.localName, sapConnClientResJsonMap,
                                    JsonConstants.C_SNC_QOP);

                    if (snc_qop != null) {
                        sapConfProps.setSnc_qop(snc_qop);
                    }

                    String snc_lib = repoElem.getAttributeStringValue(MigrationExpandedNames.X_SNCLIB);

                    snc_lib =
                            SAPMigrationHelper.getAttributeValue(snc_lib, moduleProps,
                                    MigrationExpandedNames.X_SNCLIB.localName, sapConnClientResJsonMap,
                                    JsonConstants.C_SNC_LIB);

                    if (snc_lib != null) {
                        sapConfProps.setSnc_lib(snc_lib);
                    }

                    // The code page is kept as a string, both here and when it is written to the
                    // model. With no value, the "" set by setDefaultSAPServerConnection remains.
                    String codepage =
                            repoElem.getAttributeStringValue(MigrationExpandedNames.X_CODEPAGE);

                    codepage =
                            SAPMigrationHelper.getAttributeValue(codepage, moduleProps,
                                    MigrationExpandedNames.X_CODEPAGE.localName, sapConnClientResJsonMap,
                                    JsonConstants.C_CODE_PAGE);

                    if (codepage != null) {
                        sapConfProps.setCodePage(codepage);
                    }

                    // RFC trace and the SAP GUI flag stay strings here. setSAPConnProperties
                    // writes them as they are, or as substitution bindings when they are global
                    // variable references.
                    String rfctrace = repoElem.getAttributeStringValue(MigrationExpandedNames.X_RFCTRACE);

                    rfctrace =
                            SAPMigrationHelper.getAttributeValue(rfctrace, moduleProps,
                                    MigrationExpandedNames.X_RFCTRACE.localName, sapConnClientResJsonMap,
                                    JsonConstants.C_RFC_TRACE);

                    if (rfctrace != null) {
                        sapConfProps.setRfctrace(rfctrace);
                    }
                    String useSAPGUI = repoElem.getAttributeStringValue(MigrationExpandedNames.X_USESAPGUI);

                    useSAPGUI =
                            SAPMigrationHelper.getAttributeValue(useSAPGUI, moduleProps,
                                    MigrationExpandedNames.X_USESAPGUI.localName, sapConnClientResJsonMap,
                                    JsonConstants.C_USE_SAPGUI);

                    if (useSAPGUI != null) {
                        sapConfProps.setUseSAPGUI(useSAPGUI);
                    }

                }
            }
        }
    }

    /**
     * Server counterpart of fetchPropsFromClientConnection. It lists files with the server
     * extension, parses only the one whose name equals the expected server file name, and reads
     * the program id, gateway service, gateway host and server SNC and trace values into the S_
     * fields. Lookups use the server JSON map. If no file matches, every server field keeps its
     * default.
     */
    private void fetchPropsFromServerConnection(SAPConfigurationProps sapConfProps) {

        final IPath sourcepath = project.getLocation();
        final List<Path> pathList =
                SAPMigrationHelper.getEntitiesfromLocation(sourcepath.toOSString(), SERVER_CONN_FILE_EXT);
        for (final Path p : pathList) {
            if (p != null) {
                final File f = p.toFile();

                // The expected server name comes from the model's server connection reference
                // through getConnFileName. It is "." when the model had no usable reference.
                String expectedServerConnFileName = sapConfProps.getServerFileName();

                if (f.getName().equals(expectedServerConnFileName)) {
                    XiNode docNode = SAPMigrationHelper.getParsedFile(logger, f);
                    XiNode repoElem = XiChild.getFirstChild(docNode);
                    Map<String, String> moduleProps = SAPMigrationHelper.getSubstitutionBindings(repoElem);

                    // The server type is derived from the root element's name by
                    // getExistingServerConnType. It is replaced only when the JSON code equals one
                    // of the SERVER_CONN_TYPE values, ignoring case.
                    String s_connType = getExistingServerConnType(docNode, sapConfProps);
                    String jsonConnCode =
                            SAPMigrationHelper.getAttributeValue(s_connType, moduleProps,
                                    MigrationExpandedNames.X_S_CONNTYPE.localName, sapConnServerResJsonMap,
                                    JsonConstants.S_CONN_TYPE);

                    // if jsonConnCode is matching with any of the connection type code,
                    // then migrate with the connection type
                    s_connType = getJsonServerConnType(s_connType, jsonConnCode);

                    if (s_connType != null) {
                        sapConfProps.setS_connType(s_connType);
                    }

                    // Program id, gateway service and gateway host are read from root-element
                    // attributes with the server X_S_ names, so they do not collide with the
                    // client attributes.
                    String s_programID = repoElem.getAttributeStringValue(MigrationExpandedNames.X_S_PROGRAMID);

                    s_programID =
                            SAPMigrationHelper.getAttributeValue(s_programID, moduleProps,
                                    MigrationExpandedNames.X_S_PROGRAMID.localName, sapConnServerResJsonMap,
                                    JsonConstants.S_PROGRAMID);

                    if (s_programID != null) {
                        sapConfProps.setS_programID(s_programID);
                    }

                    String s_gatewayService =
                            repoElem.getAttributeStringValue(MigrationExpandedNames.X_S_GATEWAYSERVICE);

                    s_gatewayService =
                            SAPMigrationHelper.getAttributeValue(s_gatewayService, moduleProps,
                                    MigrationExpandedNames.X_S_GATEWAYSERVICE.localName, sapConnServerResJsonMap,
                                    JsonConstants.S_GATEWAY_SERVICE);

                    if (s_gatewayService != null) {
                        sapConfProps.setS_gatewayService(s_gatewayService);
                    }

                    String s_gatewayHost =
                            repoElem.getAttributeStringValue(MigrationExpandedNames.X_S_GATEWAYHOST);

                    s_gatewayHost =
                            SAPMigrationHelper.getAttributeValue(s_gatewayHost, moduleProps,
                                    MigrationExpandedNames.X_S_GATEWAYHOST.localName, sapConnServerResJsonMap,
                                    JsonConstants.S_GATEWAYHOST);

                    if (s_gatewayHost != null) {
                        sapConfProps.setS_gatewayHost(s_gatewayHost);
                    }

                    // The SNC attributes share their names with the client file (X_SNCMODE,
                    // X_SNCQOP, X_SNCLIB). Only the JSON map and keys differ, and the results are
                    // kept in the separate S_ fields.
                    String s_snc_mode = repoElem.getAttributeStringValue(MigrationExpandedNames.X_SNCMODE);

                    s_snc_mode =
                            SAPMigrationHelper.getAttributeValue(s_snc_mode, moduleProps,
                                    MigrationExpandedNames.X_SNCMODE.localName, sapConnServerResJsonMap,
                                    JsonConstants.S_SNC_MODE);

                    if (s_snc_mode != null) {
                        sapConfProps.setS_snc_mode(s_snc_mode);
                    }

                    String s_snc_qop = repoElem.getAttributeStringValue(MigrationExpandedNames.X_SNCQOP);

                    s_snc_qop =
                            SAPMigrationHelper.getAttributeValue(s_snc_qop, moduleProps,
                                    MigrationExpandedNames.X_SNCQOP.localName, sapConnServerResJsonMap,
                                    JsonConstants.S_SNC_QOP);

                    if (s_snc_qop != null) {
                        sapConfProps.setS_snc_qop(s_snc_qop);
                    }

                    String s_snc_lib = repoElem.getAttributeStringValue(MigrationExpandedNames.X_SNCLIB);

                    s_snc_lib =
                            SAPMigrationHelper.getAttributeValue(s_snc_lib, moduleProps,
                                    MigrationExpandedNames.X_SNCLIB.localName, sapConnServerResJsonMap,
                                    JsonConstants.S_SNC_LIB);

                    if (s_snc_lib != null) {
                        sapConfProps.setS_snc_lib(s_snc_lib);
                    }

                    String s_rfcTrace = repoElem.getAttributeStringValue(MigrationExpandedNames.X_RFCTRACE);

                    s_rfcTrace =
                            SAPMigrationHelper.getAttributeValue(s_rfcTrace, moduleProps,
                                    MigrationExpandedNames.X_RFCTRACE.localName, sapConnServerResJsonMap,
                                    JsonConstants.S_RFCTRACE);

                    if (s_rfcTrace != null) {
                        sapConfProps.setS_rfcTrace(s_rfcTrace);
                    }

                    // The SNC own-name value exists only on the server side.
                    // setDefaultSAPServerConnection sets it to "" first, so a missing value is
                    // written as empty.
                    String s_snc_myname = repoElem.getAttributeStringValue(MigrationExpandedNames.X_SNCMYNAME);

                    s_snc_myname =
                            SAPMigrationHelper.getAttributeValue(s_snc_myname, moduleProps,
                                    MigrationExpandedNames.X_SNCMYNAME.localName, sapConnServerResJsonMap,
                                    JsonConstants.S_SNC_MYNAME);

                    if (s_snc_myname != null) {
                        sapConfProps.setS_snc_myname(s_snc_myname);
                    }
                }

            }
        }
    }


    /**
     * Builds and saves one SAPConnection shared resource from the collected properties. The JNDI
     * named resource is called "<lower-case project name>.<adapter config name>", and the file
     * goes to "<project location>/<resources folder>/<lower-case project name>/<adapter config
     * name>.sapconnectionResource". For example, project "MyProj" with configuration "Orders"
     * gives "myproj.Orders" and ".../myproj/Orders.sapconnectionResource". Without a project,
     * nothing is built or written.
     */
    private void createSapConnResource(ResourceSet resourceSet, SAPConfigurationProps sapConfProps) {
        Resource sapRes = null;

        // The named resource is created before the project check, so it is simply dropped when the
        // project is null.
        final NamedResource namedResource = JndiFactory.eINSTANCE.createNamedResource();

        if (project != null) {
            String projectName = project.getName();
            String projectPath = project.getLocation().toOSString();

            // Defaults come first and values second. setDefaultSAPServerConnection fills empty
            // strings and the two connection file names, and setSAPConnProperties later overwrites
            // any field for which a value was collected.
            final SAPConnection sapConfig = SapconnectionFactory.eINSTANCE.createSAPConnection();

            // initialise all properties with default value
            setDefaultSAPServerConnection(sapConfig, sapConfProps);

            String connectionName = sapConfProps.getAdapterConfigName();

            // Debug message key logged once per resource, before the resource is built.
            SAPMigrationHelper.logMsg(logger, "DEBUG", "migration.subtask.createSAPConfig.message", null); //$NON-NLS-1$ //$NON-NLS-2$

            // The type QName marks the named resource as an SAP connection configuration. The name
            // joins the lower-cased project name and the adapter configuration name with a dot.
            namedResource.setConfiguration(sapConfig);
            namedResource.setType(SAPMigrationConstants.SAPCONFIG_QNAME);
            namedResource.setName(projectName.toLowerCase() + "." + connectionName);

            // The document wraps the named resource. The resource set's registry then maps the
            // extension "sapconnectionResource" to a JNDI resource factory, so the createResource
            // call for the URI below yields a JNDI resource. The put is repeated for each model
            // and replaces the same entry.
            final NamedResourceDocument document = JndiFactory.eINSTANCE.createNamedResourceDocument();
            document.setNamedResource(namedResource);

            // add the sapconnectionResource to registry
            resourceSet.getResourceFactoryRegistry().getExtensionToFactoryMap()
                    .put("sapconnectionResource", new JndiResourceFactoryImpl()); //$NON-NLS-1$

            // Create the sapconnection resource
            final URI resURI =
                    URI.createFileURI(projectPath + "/"
                            + project.getFolder(SAPMigrationConstants.RESOURCES_FOLDER).getName() + "/"
                            + projectName.toLowerCase() + "/" + connectionName + "." + "sapconnectionResource");

            // The new resource is added to the shared editing-domain resource set and taken out
            // again after saving.
            sapRes = resourceSet.createResource(resURI);

            // The document is attached before the properties are filled in. Contents are
            // serialised only by the save call, so the property updates made after this line are
            // included.
            sapRes.getContents().add(document);

            // update all properties to SAP Connection Resource
            setSAPConnProperties(sapConfig, sapConfProps);

            // The resource is saved, then unloaded and removed. Unloading drops its contents, and
            // removal takes it out of the shared editing-domain set, so the migration leaves no
            // resource of its own behind there. Removal happens even if the save failed and was
            // only logged.
            writeResource(sapRes, logger);
            sapRes.unload();
            resourceSet.getResources().remove(sapRes);

        }

    }

    /**
     * Maps a language code to a language name from SAPConnectionUtil. It finds the code's index
     * with getLanguageIndexByLanguageCode and returns the entry at that index in getLanguages. It
     * returns "" for a null or empty code, for an index of -1, and when either call throws, in
     * which case the exception message is logged.
     */
    private String getLanguage(String languageCode) {

        String language = ""; //$NON-NLS-1$

        if (languageCode != null && !SAPMigrationHelper.isEmpty(languageCode)) {

            try {
                String[] languages = SAPConnectionUtil.getLanguages();

                final int index = SAPConnectionUtil.getLanguageIndexByLanguageCode(languageCode);

                if (index != -1) {
                    language = languages[index];
                }
            } catch (Exception ex) {
                SAPMigrationHelper.logMsg(logger, "ERROR", "Exception", new Object[] {ex.getMessage()}); //$NON-NLS-1$ //$NON-NLS-2$
            }
        }

        return language;
    }

    /**
     * Copies every collected value into the SAPConnection model. A null value leaves the field
     * untouched, so the default stays. A value that MigrationUtils recognises as a global variable
     * reference is not copied; instead a substitution binding is added, pairing the variable name
     * with the name of the EMF attribute, and the field keeps its default. Any other value is set
     * directly, with numeric fields parsed as integers. After the client part, the connectionless
     * flag is always written through Boolean.parseBoolean, so null or anything but "true" in any
     * case gives false, and the server part is always marked enabled.
     */
    private void setSAPConnProperties(SAPConnection sapConfig, SAPConfigurationProps sapConfProps) {

        /*
         * *******************Common Connection Properties************
         */

        /* ConnType */
        if (sapConfProps.getConnType() != null) {
            // Example of the reference branch: the binding's propName is the variable name that
            // MigrationUtils extracts from the value, and its template is the name of the ConnType
            // EMF attribute. The following blocks repeat this pattern with their own attribute.
            if (MigrationUtils.isGlobalVariableReference(sapConfProps.getConnType())) {
                final SubstitutionBinding substitutionBinding =
                        SvarmodelFactory.eINSTANCE.createSubstitutionBinding();
                if (substitutionBinding != null) {
                    substitutionBinding.setPropName(MigrationUtils.getGlobalVariableName(sapConfProps
                            .getConnType()));
                    substitutionBinding.setTemplate(SapconnectionPackage.eINSTANCE.getSAPConnection_ConnType()
                            .getName());
                    sapConfig.getSubstitutionBindings().add(substitutionBinding);
                }
            } else {
                sapConfig.setConnType(sapConfProps.getConnType());
            }
        }

        /* Application Server */
        if (sapConfProps.getAppServer() != null) {
            if (MigrationUtils.isGlobalVariableReference(sapConfProps.getAppServer())) {
                final SubstitutionBinding substitutionBinding =
                        SvarmodelFactory.eINSTANCE.createSubstitutionBinding();
                if (substitutionBinding != null) {
                    substitutionBinding.setPropName(MigrationUtils.getGlobalVariableName(sapConfProps
                            .getAppServer()));
                    substitutionBinding.setTemplate(SapconnectionPackage.eINSTANCE.getSAPConnection_AppServer()
                            .getName());
                    sapConfig.getSubstitutionBindings().add(substitutionBinding);
                }
            } else {
                sapConfig.setAppServer(sapConfProps.getAppServer());
            }
        }

        /* System Number */
        if (sapConfProps.getSystemNumber() != null) {
            if (MigrationUtils.isGlobalVariableReference(sapConfProps.getSystemNumber())) {
                final SubstitutionBinding substitutionBinding =
                        SvarmodelFactory.eINSTANCE.createSubstitutionBinding();
                if (substitutionBinding != null) {
                    substitutionBinding.setPropName(MigrationUtils.getGlobalVariableName(sapConfProps
                            .getSystemNumber()));
                    substitutionBinding.setTemplate(SapconnectionPackage.eINSTANCE
                            .getSAPConnection_SystemNumber().getName());
                    sapConfig.getSubstitutionBindings().add(substitutionBinding);
                }
            } else {
                sapConfig.setSystemNumber(sapConfProps.getSystemNumber());
            }
        }

        /* Client */
        if (sapConfProps.getClient() != null) {
            if (MigrationUtils.isGlobalVariableReference(sapConfProps.getClient())) {
                final SubstitutionBinding substitutionBinding =
                        SvarmodelFactory.eINSTANCE.createSubstitutionBinding();
                if (substitutionBinding != null) {
                    substitutionBinding.setPropName(MigrationUtils.getGlobalVariableName(sapConfProps
                            .getClient()));
                    substitutionBinding.setTemplate(SapconnectionPackage.eINSTANCE.getSAPConnection_Client()
                            .getName());
                    sapConfig.getSubstitutionBindings().add(substitutionBinding);
                }
            } else {
                sapConfig.setClient(sapConfProps.getClient());
            }
        }

        /* User Name */
        if (sapConfProps.getUserName() != null) {
            if (MigrationUtils.isGlobalVariableReference(sapConfProps.getUserName())) {
                final SubstitutionBinding substitutionBinding =
                        SvarmodelFactory.eINSTANCE.createSubstitutionBinding();
                if (substitutionBinding != null) {
                    substitutionBinding.setPropName(MigrationUtils.getGlobalVariableName(sapConfProps
                            .getUserName()));
                    substitutionBinding.setTemplate(SapconnectionPackage.eINSTANCE.getSAPConnection_UserName()
                            .getName());
                    sapConfig.getSubstitutionBindings().add(substitutionBinding);
                }
            } else {
                sapConfig.setUserName(sapConfProps.getUserName());
            }
        }

        /* Password */
        if (sapConfProps.getPassword() != null) {
            if (MigrationUtils.isGlobalVariableReference(sapConfProps.getPassword())) {
                final SubstitutionBinding substitutionBinding =
                        SvarmodelFactory.eINSTANCE.createSubstitutionBinding();
                if (substitutionBinding != null) {
                    substitutionBinding.setPropName(MigrationUtils.getGlobalVariableName(sapConfProps
                            .getPassword()));
                    substitutionBinding.setTemplate(SapconnectionPackage.eINSTANCE.getSAPConnection_Password()
                            .getName());
                    sapConfig.getSubstitutionBindings().add(substitutionBinding);
                }
            } else {
                try {
                    // A literal password is converted by SAPMigrationHelper before it is set. If
                    // the conversion throws, the message is logged and the model password is left
                    // unset; a referenced password skips the conversion and becomes a binding.
                    final String decryptedPassword = SAPMigrationHelper.unobfuscate(sapConfProps.getPassword());
                    sapConfig.setPassword(decryptedPassword);
                } catch (Exception e) {
                    SAPMigrationHelper
                            .logMsg(logger, "ERROR", "Exception", new Object[] {e.getMessage()}); //$NON-NLS-1$ //$NON-NLS-2$
                }
            }
        }

        /* Language */
        if (sapConfProps.getLanguage() != null) {
            if (MigrationUtils.isGlobalVariableReference(sapConfProps.getLanguage())) {
                final SubstitutionBinding substitutionBinding =
                        SvarmodelFactory.eINSTANCE.createSubstitutionBinding();
                if (substitutionBinding != null) {
                    substitutionBinding.setPropName(MigrationUtils.getGlobalVariableName(sapConfProps
                            .getLanguage()));
                    substitutionBinding.setTemplate(SapconnectionPackage.eINSTANCE.getSAPConnection_Language()
                            .getName());
                    sapConfig.getSubstitutionBindings().add(substitutionBinding);
                }
            } else {
                sapConfig.setLanguage(sapConfProps.getLanguage());
            }
        }

        /* Codepage */
        if (sapConfProps.getCodePage() != null) {
            if (MigrationUtils.isGlobalVariableReference(sapConfProps.getCodePage())) {
                final SubstitutionBinding substitutionBinding =
                        SvarmodelFactory.eINSTANCE.createSubstitutionBinding();
                if (substitutionBinding != null) {
                    substitutionBinding.setPropName(MigrationUtils.getGlobalVariableName(sapConfProps
                            .getCodePage()));
                    substitutionBinding.setTemplate(SapconnectionPackage.eINSTANCE.getSAPConnection_CodePage()
                            .getName());
                    sapConfig.getSubstitutionBindings().add(substitutionBinding);
                }
            } else {
                sapConfig.setCodePage(sapConfProps.getCodePage());
            }
        }

        /* load balancing properties */

        /* Message Server */
        if (sapConfProps.getMsgServer() != null) {
            if (MigrationUtils.isGlobalVariableReference(sapConfProps.getMsgServer())) {
                final SubstitutionBinding substitutionBinding =
                        SvarmodelFactory.eINSTANCE.createSubstitutionBinding();
                if (substitutionBinding != null) {
                    substitutionBinding.setPropName(MigrationUtils.getGlobalVariableName(sapConfProps
                            .getMsgServer()));
                    substitutionBinding.setTemplate(SapconnectionPackage.eINSTANCE.getSAPConnection_MsgServer()
                            .getName());
                    sapConfig.getSubstitutionBindings().add(substitutionBinding);
                }
            } else {
                sapConfig.setMsgServer(sapConfProps.getMsgServer());
            }
        }

        /* Group Name */
        if (sapConfProps.getGroupName() != null) {
            if (MigrationUtils.isGlobalVariableReference(sapConfProps.getGroupName())) {
                final SubstitutionBinding substitutionBinding =
                        SvarmodelFactory.eINSTANCE.createSubstitutionBinding();
                if (substitutionBinding != null) {
                    substitutionBinding.setPropName(MigrationUtils.getGlobalVariableName(sapConfProps
                            .getGroupName()));
                    substitutionBinding.setTemplate(SapconnectionPackage.eINSTANCE.getSAPConnection_GroupName()
                            .getName());
                    sapConfig.getSubstitutionBindings().add(substitutionBinding);
                }
            } else {
                sapConfig.setGroupName(sapConfProps.getGroupName());
            }
        }

        /* System Name */
        if (sapConfProps.getLb_systemName() != null) {
            if (MigrationUtils.isGlobalVariableReference(sapConfProps.getLb_systemName())) {
                final SubstitutionBinding substitutionBinding =
                        SvarmodelFactory.eINSTANCE.createSubstitutionBinding();
                if (substitutionBinding != null) {
                    substitutionBinding.setPropName(MigrationUtils.getGlobalVariableName(sapConfProps
                            .getLb_systemName()));
                    substitutionBinding.setTemplate(SapconnectionPackage.eINSTANCE.getSAPConnection_SystemName()
                            .getName());
                    sapConfig.getSubstitutionBindings().add(substitutionBinding);
                }
            } else {
                sapConfig.setSystemName(sapConfProps.getLb_systemName());
            }
        }

        /* SNC Mode */
        if (sapConfProps.getSnc_mode() != null) {
            if (MigrationUtils.isGlobalVariableReference(sapConfProps.getSnc_mode())) {
                final SubstitutionBinding substitutionBinding =
                        SvarmodelFactory.eINSTANCE.createSubstitutionBinding();
                if (substitutionBinding != null) {
                    substitutionBinding.setPropName(MigrationUtils.getGlobalVariableName(sapConfProps
                            .getSnc_mode()));
                    substitutionBinding.setTemplate(SapconnectionPackage.eINSTANCE.getSAPConnection_Snc_mode()
                            .getName());
                    sapConfig.getSubstitutionBindings().add(substitutionBinding);
                }
            } else {
                sapConfig.setSnc_mode(sapConfProps.getSnc_mode());
            }
        }

        /* SNC Partner Name */
        if (sapConfProps.getSnc_partnername() != null) {
            if (MigrationUtils.isGlobalVariableReference(sapConfProps.getSnc_partnername())) {
                final SubstitutionBinding substitutionBinding =
                        SvarmodelFactory.eINSTANCE.createSubstitutionBinding();
                if (substitutionBinding != null) {
                    substitutionBinding.setPropName(MigrationUtils.getGlobalVariableName(sapConfProps
                            .getSnc_partnername()));
                    substitutionBinding.setTemplate(SapconnectionPackage.eINSTANCE.getSAPConnection_Snc_partnername()
                            .getName());
                    sapConfig.getSubstitutionBindings().add(substitutionBinding);
                }
            } else {
                sapConfig.setSnc_partnername(sapConfProps.getSnc_partnername());
            }
        }

        /* SNC qop */
        if (sapConfProps.getSnc_qop() != null) {
            if (MigrationUtils.isGlobalVariableReference(sapConfProps.getSnc_qop())) {
                final SubstitutionBinding substitutionBinding =
                        SvarmodelFactory.eINSTANCE.createSubstitutionBinding();
                if (substitutionBinding != null) {
                    substitutionBinding.setPropName(MigrationUtils.getGlobalVariableName(sapConfProps
                            .getSnc_qop()));
                    substitutionBinding.setTemplate(SapconnectionPackage.eINSTANCE.getSAPConnection_Snc_qop()
                            .getName());
                    sapConfig.getSubstitutionBindings().add(substitutionBinding);
                }
            } else {
                sapConfig.setSnc_qop(sapConfProps.getSnc_qop());
            }
        }

        /* SNC lib */
        if (sapConfProps.getSnc_lib() != null) {
            if (MigrationUtils.isGlobalVariableReference(sapConfProps.getSnc_lib())) {
                final SubstitutionBinding substitutionBinding =
                        SvarmodelFactory.eINSTANCE.createSubstitutionBinding();
                if (substitutionBinding != null) {
                    substitutionBinding.setPropName(MigrationUtils.getGlobalVariableName(sapConfProps
                            .getSnc_lib()));
                    substitutionBinding.setTemplate(SapconnectionPackage.eINSTANCE.getSAPConnection_Snc_lib()
                            .getName());
                    sapConfig.getSubstitutionBindings().add(substitutionBinding);
                }
            } else {
                sapConfig.setSnc_lib(sapConfProps.getSnc_lib());
            }
        }

        /* Max Connections */
        if (sapConfProps.getMaxConnections() != null) {
            if (MigrationUtils.isGlobalVariableReference(sapConfProps.getMaxConnections())) {
                final SubstitutionBinding substitutionBinding =
                        SvarmodelFactory.eINSTANCE.createSubstitutionBinding();
                if (substitutionBinding != null) {
                    substitutionBinding.setPropName(MigrationUtils.getGlobalVariableName(sapConfProps
                            .getMaxConnections()));
                    substitutionBinding.setTemplate(SapconnectionPackage.eINSTANCE
                            .getSAPConnection_MaxConnections().getName());
                    sapConfig.getSubstitutionBindings().add(substitutionBinding);
                }
            } else {
                // Literal max connections must be a decimal integer. Otherwise Integer.parseInt
                // throws NumberFormatException, which is not caught in this method.
                sapConfig.setMaxConnections(Integer.parseInt(sapConfProps.getMaxConnections()));
            }
        }

        /* Max Attempts (converted retry attempts to max attempts ) */
        if (sapConfProps.getRetryAttempts() != null) {
            if (MigrationUtils.isGlobalVariableReference(sapConfProps.getRetryAttempts())) {
                final SubstitutionBinding substitutionBinding =
                        SvarmodelFactory.eINSTANCE.createSubstitutionBinding();
                if (substitutionBinding != null) {
                    substitutionBinding.setPropName(MigrationUtils.getGlobalVariableName(sapConfProps
                            .getRetryAttempts()));
                    substitutionBinding.setTemplate(SapconnectionPackage.eINSTANCE.getSAPConnection_MaxAttempts()
                            .getName());
                    sapConfig.getSubstitutionBindings().add(substitutionBinding);
                }
            } else {
                // Retry attempts from the legacy configuration become the model's max attempts. A
                // literal value must parse as an integer, as with max connections.
                sapConfig.setMaxAttempts(Integer.parseInt(sapConfProps.getRetryAttempts()));
            }
        }

        /* Retry Interval */
        if (sapConfProps.getRetryinterval() != null) {
            if (MigrationUtils.isGlobalVariableReference(sapConfProps.getRetryinterval())) {
                final SubstitutionBinding substitutionBinding =
                        SvarmodelFactory.eINSTANCE.createSubstitutionBinding();
                if (substitutionBinding != null) {
                    substitutionBinding.setPropName(MigrationUtils.getGlobalVariableName(sapConfProps
                            .getRetryinterval()));
                    substitutionBinding.setTemplate(SapconnectionPackage.eINSTANCE
                            .getSAPConnection_RetryInterval().getName());
                    sapConfig.getSubstitutionBindings().add(substitutionBinding);
                }
            } else {
                // The retry interval is parsed as an integer in the same way, with no unit
                // conversion.
                sapConfig.setRetryInterval(Integer.parseInt(sapConfProps.getRetryinterval()));
            }
        }

        /* UseSAPGUI */
        if (sapConfProps.getUseSAPGUI() != null) {
            if (MigrationUtils.isGlobalVariableReference(String.valueOf(sapConfProps.getUseSAPGUI()))) {
                final SubstitutionBinding substitutionBinding =
                        SvarmodelFactory.eINSTANCE.createSubstitutionBinding();
                if (substitutionBinding != null) {
                    substitutionBinding.setPropName(MigrationUtils.getGlobalVariableName(sapConfProps
                            .getUseSAPGUI()));
                    substitutionBinding.setTemplate(SapconnectionPackage.eINSTANCE.getSAPConnection_UseSAPGUI()
                            .getName());
                    sapConfig.getSubstitutionBindings().add(substitutionBinding);
                }
            } else {
                sapConfig.setUseSAPGUI(sapConfProps.getUseSAPGUI());
            }
        }

        /* RFCTrace */
        if (sapConfProps.getRfctrace() != null) {
            if (MigrationUtils.isGlobalVariableReference(sapConfProps.getRfctrace())) {
                final SubstitutionBinding substitutionBinding =
                        SvarmodelFactory.eINSTANCE.createSubstitutionBinding();
                if (substitutionBinding != null) {
                    substitutionBinding.setPropName(MigrationUtils.getGlobalVariableName(sapConfProps
                            .getRfctrace()));
                    substitutionBinding.setTemplate(SapconnectionPackage.eINSTANCE.getSAPConnection_RfcTrace()
                            .getName());
                    sapConfig.getSubstitutionBindings().add(substitutionBinding);
                }
            } else {
                sapConfig.setRfcTrace(sapConfProps.getRfctrace());
            }
        }

        /* is connectionless */
        sapConfig.setIsConnectionless(Boolean.parseBoolean(sapConfProps.getIsConnectionless()));

        /* SAP Server Config is enabled */
        sapConfig.setS_enabled(true);

        /*
         * *******************Server Connection Properties************
         */

        /* Server ConnType */
        if (sapConfProps.getS_connType() != null) {
            // Start of the server settings. At this point the connectionless flag and the enabled
            // flag have already been written, whatever was collected.
            if (MigrationUtils.isGlobalVariableReference(sapConfProps.getS_connType())) {
                final SubstitutionBinding substitutionBinding =
                        SvarmodelFactory.eINSTANCE.createSubstitutionBinding();
                if (substitutionBinding != null) {
                    substitutionBinding.setPropName(MigrationUtils.getGlobalVariableName(sapConfProps
                            .getS_connType()));
                    substitutionBinding.setTemplate(SapconnectionPackage.eINSTANCE.getSAPConnection_S_connType()
                            .getName());
                    sapConfig.getSubstitutionBindings().add(substitutionBinding);
                }
            } else {
                sapConfig.setS_connType(sapConfProps.getS_connType());
            }
        }

        /* Max Connections */
        if (sapConfProps.getS_maxConnections() != null) {
            if (MigrationUtils.isGlobalVariableReference(sapConfProps.getS_maxConnections())) {
                final SubstitutionBinding substitutionBinding =
                        SvarmodelFactory.eINSTANCE.createSubstitutionBinding();
                if (substitutionBinding != null) {
                    substitutionBinding.setPropName(MigrationUtils.getGlobalVariableName(sapConfProps
                            .getS_maxConnections()));
                    substitutionBinding.setTemplate(SapconnectionPackage.eINSTANCE
                            .getSAPConnection_S_maxConnections().getName());
                    sapConfig.getSubstitutionBindings().add(substitutionBinding);
                }
            } else {
                // Server max connections, parsed as an integer when literal. It is kept separate
                // from the client max connections read from the same attribute name.
                sapConfig.setS_maxConnections(Integer.parseInt(sapConfProps.getS_maxConnections()));
            }
        }

        /* Max Retry Interval */
        if (sapConfProps.getS_maxRetryInterval() != null) {
            if (MigrationUtils.isGlobalVariableReference(sapConfProps.getS_maxRetryInterval())) {
                final SubstitutionBinding substitutionBinding =
                        SvarmodelFactory.eINSTANCE.createSubstitutionBinding();
                if (substitutionBinding != null) {
                    substitutionBinding.setPropName(MigrationUtils.getGlobalVariableName(sapConfProps
                            .getS_maxRetryInterval()));
                    substitutionBinding.setTemplate(SapconnectionPackage.eINSTANCE
                            .getSAPConnection_S_maxRetryInterval().getName());
                    sapConfig.getSubstitutionBindings().add(substitutionBinding);
                }
            } else {
                // Server max retry interval, parsed as an integer when literal, under the same
                // rule as the client numeric fields.
                sapConfig.setS_maxRetryInterval(Integer.parseInt(sapConfProps.getS_maxRetryInterval()));
            }
        }

        /* Program ID */
        if (sapConfProps.getS_programID() != null) {
            if (MigrationUtils.isGlobalVariableReference(sapConfProps.getS_programID())) {
                final SubstitutionBinding substitutionBinding =
                        SvarmodelFactory.eINSTANCE.createSubstitutionBinding();
                if (substitutionBinding != null) {
                    substitutionBinding.setPropName(MigrationUtils.getGlobalVariableName(sapConfProps
                            .getS_programID()));
                    substitutionBinding.setTemplate(SapconnectionPackage.eINSTANCE.getSAPConnection_S_programID()
                            .getName());
                    sapConfig.getSubstitutionBindings().add(substitutionBinding);
                }
            } else {
                sapConfig.setS_programID(sapConfProps.getS_programID());
            }
        }

        /* SNC Program ID */
        if (sapConfProps.getS_snc_programID() != null) {
            if (MigrationUtils.isGlobalVariableReference(sapConfProps.getS_snc_programID())) {
                final SubstitutionBinding substitutionBinding =
                        SvarmodelFactory.eINSTANCE.createSubstitutionBinding();
                if (substitutionBinding != null) {
                    substitutionBinding.setPropName(MigrationUtils.getGlobalVariableName(sapConfProps
                            .getS_snc_programID()));
                    substitutionBinding.setTemplate(SapconnectionPackage.eINSTANCE.getSAPConnection_S_snc_programID()
                            .getName());
                    sapConfig.getSubstitutionBindings().add(substitutionBinding);
                }
            } else {
                sapConfig.setS_snc_programID(sapConfProps.getS_snc_programID());
            }
        }

        /* Server ConnType */
        if (sapConfProps.getS_connType() != null) {
            if (MigrationUtils.isGlobalVariableReference(sapConfProps.getS_connType())) {
                final SubstitutionBinding substitutionBinding =
                        SvarmodelFactory.eINSTANCE.createSubstitutionBinding();
                if (substitutionBinding != null) {
                    substitutionBinding.setPropName(MigrationUtils.getGlobalVariableName(sapConfProps
                            .getS_connType()));
                    substitutionBinding.setTemplate(SapconnectionPackage.eINSTANCE.getSAPConnection_S_connType()
                            .getName());
                    sapConfig.getSubstitutionBindings().add(substitutionBinding);
                }
            } else {
                sapConfig.setS_connType(sapConfProps.getS_connType());
            }
        }

        /* Gateway Host */
        if (sapConfProps.getS_gatewayHost() != null) {
            if (MigrationUtils.isGlobalVariableReference(sapConfProps.getS_gatewayHost())) {
                final SubstitutionBinding substitutionBinding =
                        SvarmodelFactory.eINSTANCE.createSubstitutionBinding();
                if (substitutionBinding != null) {
                    substitutionBinding.setPropName(MigrationUtils.getGlobalVariableName(sapConfProps
                            .getS_gatewayHost()));
                    substitutionBinding.setTemplate(SapconnectionPackage.eINSTANCE.getSAPConnection_S_gatewayHost()
                            .getName());
                    sapConfig.getSubstitutionBindings().add(substitutionBinding);
                }
            } else {
                sapConfig.setS_gatewayHost(sapConfProps.getS_gatewayHost());
            }
        }

        /* SNC Gateway Host */
        if (sapConfProps.getS_snc_gatewayHost() != null) {
            if (MigrationUtils.isGlobalVariableReference(sapConfProps.getS_snc_gatewayHost())) {
                final SubstitutionBinding substitutionBinding =
                        SvarmodelFactory.eINSTANCE.createSubstitutionBinding();
                if (substitutionBinding != null) {
                    substitutionBinding.setPropName(MigrationUtils.getGlobalVariableName(sapConfProps
                            .getS_snc_gatewayHost()));
                    substitutionBinding.setTemplate(SapconnectionPackage.eINSTANCE.getSAPConnection_S_snc_gatewayHost()
                            .getName());
                    sapConfig.getSubstitutionBindings().add(substitutionBinding);
                }
            } else {
                sapConfig.setS_snc_gatewayHost(sapConfProps.getS_snc_gatewayHost());
            }
        }

        /* Gateway Service */
        if (sapConfProps.getS_gatewayService() != null) {
            if (MigrationUtils.isGlobalVariableReference(sapConfProps.getS_gatewayService())) {
                final SubstitutionBinding substitutionBinding =
                        SvarmodelFactory.eINSTANCE.createSubstitutionBinding();
                if (substitutionBinding != null) {
                    substitutionBinding.setPropName(MigrationUtils.getGlobalVariableName(sapConfProps
                            .getS_gatewayService()));
                    substitutionBinding.setTemplate(SapconnectionPackage.eINSTANCE
                            .getSAPConnection_S_gatewayService().getName());
                    sapConfig.getSubstitutionBindings().add(substitutionBinding);
                }
            } else {
                sapConfig.setS_gatewayService(sapConfProps.getS_gatewayService());
            }
        }

        /* SNC Gateway Service */
        if (sapConfProps.getS_snc_gatewayService() != null) {
            if (MigrationUtils.isGlobalVariableReference(sapConfProps.getS_snc_gatewayService())) {
                final SubstitutionBinding substitutionBinding =
                        SvarmodelFactory.eINSTANCE.createSubstitutionBinding();
                if (substitutionBinding != null) {
                    substitutionBinding.setPropName(MigrationUtils.getGlobalVariableName(sapConfProps
                            .getS_snc_gatewayService()));
                    substitutionBinding.setTemplate(SapconnectionPackage.eINSTANCE
                            .getSAPConnection_S_snc_gatewayService().getName());
                    sapConfig.getSubstitutionBindings().add(substitutionBinding);
                }
            } else {
                sapConfig.setS_snc_gatewayService(sapConfProps.getS_snc_gatewayService());
            }
        }

        /* SNC Mode */
        if (sapConfProps.getS_snc_mode() != null) {
            if (MigrationUtils.isGlobalVariableReference(sapConfProps.getS_snc_mode())) {
                final SubstitutionBinding substitutionBinding =
                        SvarmodelFactory.eINSTANCE.createSubstitutionBinding();
                if (substitutionBinding != null) {
                    substitutionBinding.setPropName(MigrationUtils.getGlobalVariableName(sapConfProps
                            .getS_snc_mode()));
                    substitutionBinding.setTemplate(SapconnectionPackage.eINSTANCE
                            .getSAPConnection_S_snc_mode().getName());
                    sapConfig.getSubstitutionBindings().add(substitutionBinding);
                }
            } else {
                sapConfig.setS_snc_mode(sapConfProps.getS_snc_mode());
            }
        }

        /* SNC Q0P */
        if (sapConfProps.getS_snc_qop() != null) {
            if (MigrationUtils.isGlobalVariableReference(sapConfProps.getS_snc_qop())) {
                final SubstitutionBinding substitutionBinding =
                        SvarmodelFactory.eINSTANCE.createSubstitutionBinding();
                if (substitutionBinding != null) {
                    substitutionBinding.setPropName(MigrationUtils.getGlobalVariableName(sapConfProps
                            .getS_snc_qop()));
                    substitutionBinding.setTemplate(SapconnectionPackage.eINSTANCE
                            .getSAPConnection_S_snc_qop().getName());
                    sapConfig.getSubstitutionBindings().add(substitutionBinding);
                }
            } else {
                sapConfig.setS_snc_qop(sapConfProps.getS_snc_qop());
            }
        }

        /* SNC Library */
        if (sapConfProps.getS_snc_lib() != null) {
            if (MigrationUtils.isGlobalVariableReference(sapConfProps.getS_snc_lib())) {
                final SubstitutionBinding substitutionBinding =
                        SvarmodelFactory.eINSTANCE.createSubstitutionBinding();
                if (substitutionBinding != null) {
                    substitutionBinding.setPropName(MigrationUtils.getGlobalVariableName(sapConfProps
                            .getS_snc_lib()));
                    substitutionBinding.setTemplate(SapconnectionPackage.eINSTANCE.getSAPConnection_S_snc_lib()
                            .getName());
                    sapConfig.getSubstitutionBindings().add(substitutionBinding);
                }
            } else {
                sapConfig.setS_snc_lib(sapConfProps.getS_snc_lib());
            }
        }

        /* SNC rfcTrace */
        if (sapConfProps.getS_rfcTrace() != null) {
            if (MigrationUtils.isGlobalVariableReference(sapConfProps.getS_rfcTrace())) {
                final SubstitutionBinding substitutionBinding =
                        SvarmodelFactory.eINSTANCE.createSubstitutionBinding();
                if (substitutionBinding != null) {
                    substitutionBinding.setPropName(MigrationUtils.getGlobalVariableName(sapConfProps
                            .getS_rfcTrace()));
                    substitutionBinding.setTemplate(SapconnectionPackage.eINSTANCE.getSAPConnection_S_rfcTrace()
                            .getName());
                    sapConfig.getSubstitutionBindings().add(substitutionBinding);
                }
            } else {
                sapConfig.setS_rfcTrace(sapConfProps.getS_rfcTrace());
            }
        }

        /* SNC MyName */
        if (sapConfProps.getS_snc_myname() != null) {
            if (MigrationUtils.isGlobalVariableReference(sapConfProps.getS_snc_myname())) {
                final SubstitutionBinding substitutionBinding =
                        SvarmodelFactory.eINSTANCE.createSubstitutionBinding();
                if (substitutionBinding != null) {
                    substitutionBinding.setPropName(MigrationUtils.getGlobalVariableName(sapConfProps
                            .getS_snc_myname()));
                    substitutionBinding.setTemplate(SapconnectionPackage.eINSTANCE.getSAPConnection_S_snc_myname()
                            .getName());
                    sapConfig.getSubstitutionBindings().add(substitutionBinding);
                }
            } else {
                sapConfig.setS_snc_myname(sapConfProps.getS_snc_myname());
            }
        }

    }

    /**
     * Derives the server connection type from the parsed document's root element name. A
     * case-insensitive match with ADAPTER_SERVER_CONN_TYPE[0] or [1] gives SERVER_CONN_TYPE at the
     * same index, and any other root name gives "". It reads docNode.getFirstChild(), so the
     * document must have a root element.
     */
    private String getExistingServerConnType(XiNode docNode, SAPConfigurationProps sapConfProps) {

        String existingServerConnType = ""; //$NON-NLS-1$

        String rootNode = docNode.getFirstChild().getName().getLocalName();

        if (SAPMigrationConstants.ADAPTER_SERVER_CONN_TYPE[0].equalsIgnoreCase(rootNode)) {
            existingServerConnType = SAPMigrationConstants.SERVER_CONN_TYPE[0];
        } else if (SAPMigrationConstants.ADAPTER_SERVER_CONN_TYPE[1].equalsIgnoreCase(rootNode)) {
            existingServerConnType = SAPMigrationConstants.SERVER_CONN_TYPE[1];
        }

        return existingServerConnType;
    }

    /**
     * Lets the JSON code override the derived server type, but only when the code equals
     * SERVER_CONN_TYPE[0] or [1], ignoring case. A null code makes both equalsIgnoreCase calls
     * false, so the derived type, possibly "", is returned.
     */
    private String getJsonServerConnType(String existingServerConnType, String jsonServerConnCode) {

        String jsonServerConnType = existingServerConnType;

        if (SAPMigrationConstants.SERVER_CONN_TYPE[0].equalsIgnoreCase(jsonServerConnCode)) {
            jsonServerConnType = SAPMigrationConstants.SERVER_CONN_TYPE[0];
        } else if (SAPMigrationConstants.SERVER_CONN_TYPE[1].equalsIgnoreCase(jsonServerConnCode)) {
            jsonServerConnType = SAPMigrationConstants.SERVER_CONN_TYPE[1];
        }

        return jsonServerConnType;
    }

    /**
     * Client counterpart of getExistingServerConnType with three types. The root element's local
     * name is matched, ignoring case, against ADAPTER_CLIENT_CONN_TYPE[0] to [2] and mapped to
     * CLIENT_CONN_TYPE at the same index; no match gives "".
     */
    private String getExistingClientConnType(XiNode docNode, SAPConfigurationProps sapConfProps) {

        String existingClientConnType = ""; //$NON-NLS-1$

        String rootNode = docNode.getFirstChild().getName().getLocalName();


        if (SAPMigrationConstants.ADAPTER_CLIENT_CONN_TYPE[0].equalsIgnoreCase(rootNode)) {
            existingClientConnType = SAPMigrationConstants.CLIENT_CONN_TYPE[0];
        } else if (SAPMigrationConstants.ADAPTER_CLIENT_CONN_TYPE[1].equalsIgnoreCase(rootNode)) {
            existingClientConnType = SAPMigrationConstants.CLIENT_CONN_TYPE[1];
        } else if (SAPMigrationConstants.ADAPTER_CLIENT_CONN_TYPE[2].equalsIgnoreCase(rootNode)) {
            existingClientConnType = SAPMigrationConstants.CLIENT_CONN_TYPE[2];
        }

        return existingClientConnType;
    }

    /**
     * Unlike the server version, the JSON code is compared with the literals "dedicated", "lb" and
     * "snc", ignoring case, not with the type constants. These map to CLIENT_CONN_TYPE[0], [1] and
     * [2]. Any other code, including null, keeps the derived type.
     */
    private String getJsonClientConnType(String existingClientConnType, String jsonClientConnCode) {

        String jsonClientConnType = existingClientConnType;

        if ("dedicated".equalsIgnoreCase(jsonClientConnCode)) { //$NON-NLS-1$
            jsonClientConnType = SAPMigrationConstants.CLIENT_CONN_TYPE[0];
        } else if ("lb".equalsIgnoreCase(jsonClientConnCode)) { //$NON-NLS-1$
            jsonClientConnType = SAPMigrationConstants.CLIENT_CONN_TYPE[1];
        } else if ("snc".equalsIgnoreCase(jsonClientConnCode)) { //$NON-NLS-1$
            jsonClientConnType = SAPMigrationConstants.CLIENT_CONN_TYPE[2];
        }

        return jsonClientConnType;
    }

    /**
     * Stores the expected client and server connection file names on the props, derived from the
     * model's client and server connection elements. A missing element gives the name ".". These
     * names select the files to parse and are later written as the connection names of the
     * SAPConnection.
     */
    private void setExpectedConnFile(XiNode repoElem, SAPConfigurationProps sapConfProps) {

        XiNode clientConnNode = SAPMigrationHelper.getXiNodeChild(repoElem, MigrationExpandedNames.X_SAP_CLIENT_CONN);
        String clientFileName = getConnFileName(clientConnNode);
        sapConfProps.setClientFileName(clientFileName);


        XiNode serverConnNode = SAPMigrationHelper.getXiNodeChild(repoElem, MigrationExpandedNames.X_SAP_SERVER_CONN);
        String serverFileName = getConnFileName(serverConnNode);
        sapConfProps.setServerFileName(serverFileName);

    }

    /**
     * Turns a connection reference into a file name. For example,
     * "/Adapters/Conn.sharedadr3client#part" is split on "/" to give "Conn.sharedadr3client#part",
     * split on dots to give "Conn" and "sharedadr3client#part", and cut at "#" to give the
     * extension "sharedadr3client", for a result of "Conn.sharedadr3client".
     */
    private String getConnFileName(XiNode configNode) {
        String fileName = ""; //$NON-NLS-1$
        String fileExt = ""; //$NON-NLS-1$

        if (configNode != null) {
            String connConfig = configNode.getAttributeStringValue(MigrationExpandedNames.X_CONN_CONFIG);
            // A reference without any "/" is ignored, as are a null or empty one, and a last
            // segment without a dot. All of these leave both parts empty.
            if (connConfig != null && !connConfig.isEmpty() && connConfig.contains("/")) { //$NON-NLS-1$
                String[] pathSegments = connConfig.split("/"); //$NON-NLS-1$
                String lastSegment = pathSegments[pathSegments.length - 1];
                String[] nameParts = lastSegment.split("\\."); //$NON-NLS-1$
                if (nameParts.length > 1) {
                    fileName = nameParts[0];
                    // the file extension may be followed by a '#' fragment
                    String[] extensionParts = nameParts[1].split("#"); //$NON-NLS-1$
                    if (extensionParts.length > 0) {
                        fileExt = extensionParts[0];
                    }
                }
            }
        }

        // The two parts are always joined with a dot, so an unusable reference yields "." instead
        // of null or an empty string.
        fileName = fileName + "." + fileExt; //$NON-NLS-1$

        return fileName;
    }

    /**
     * Resets the SNC, load-balancing, application server, system number and code page fields to
     * "", and records the client and server connection file names. It must run before
     * setSAPConnProperties, which overwrites only the fields for which a value was collected.
     * Fields not set here, such as user, client, password and language, keep the model's own
     * defaults when no value is collected.
     */
    private void setDefaultSAPServerConnection(SAPConnection sapConfig, SAPConfigurationProps sapConfProps) {

        sapConfig.setSnc_mode(""); //$NON-NLS-1$
        sapConfig.setSnc_partnername(""); //$NON-NLS-1$
        sapConfig.setSnc_qop(""); //$NON-NLS-1$
        sapConfig.setSnc_lib(""); //$NON-NLS-1$
        sapConfig.setSnc_Bsso(""); //$NON-NLS-1$
        sapConfig.setSnc_SSOrecv(""); //$NON-NLS-1$
        sapConfig.setSnc_x509(""); //$NON-NLS-1$
        sapConfig.setMsgServer(""); //$NON-NLS-1$
        sapConfig.setSystemName(""); //$NON-NLS-1$
        sapConfig.setGroupName(""); //$NON-NLS-1$

        // The connection names come straight from the expected file names, for example
        // "Conn.sharedadr3client". setSAPConnProperties does not touch them, so they are written
        // even when no matching file was found.
        sapConfig.setClientConnName(sapConfProps.getClientFileName());
        sapConfig.setS_serverConnName(sapConfProps.getServerFileName());

        sapConfig.setS_snc_mode(""); //$NON-NLS-1$
        sapConfig.setS_snc_qop(""); //$NON-NLS-1$
        sapConfig.setS_snc_myname(""); //$NON-NLS-1$
        sapConfig.setS_snc_lib(""); //$NON-NLS-1$
        sapConfig.setAppServer(""); //$NON-NLS-1$
        sapConfig.setSystemNumber(""); //$NON-NLS-1$
        sapConfig.setCodePage(""); //$NON-NLS-1$

    }

}
