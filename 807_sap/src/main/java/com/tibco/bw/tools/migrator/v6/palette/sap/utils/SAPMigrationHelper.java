/*
 * Migrates SAP-related settings from a source project into target-project shared resources and
 * activity models: JMS connection factories (JNDI lookup or direct), an SAP TID manager resource,
 * and the internal configuration of SAP activities. Values come from ConfigProps, from a JSON file
 * in the source project directory, or from the SAP connection model, and a non-empty JSON map
 * usually replaces the ConfigProps value. Literal values are written into the models, while
 * global-variable references become substitution bindings or module properties. The JMS and TID
 * methods create EMF resources in the shared ResourceSet and write them with MigrationUtils.write,
 * writing again after later edits. Other helpers resolve JCo destination properties and test them
 * with a ping, find SAP connection resources by name, derive schema paths from activity config,
 * and add Mapper activities to a BPEL flow.
 */
package com.tibco.bw.tools.migrator.v6.palette.sap.utils;

import com.sap.conn.jco.JCoDestination;
import com.sap.conn.jco.JCoDestinationManager;
import com.sap.conn.jco.JCoException;
import com.tibco.amf.model.sharedresource.jndi.InlineCredentials;
import com.tibco.amf.model.sharedresource.jndi.JndiFactory;
import com.tibco.amf.model.sharedresource.jndi.JndiPackage;
import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.amf.model.sharedresource.jndi.NamedResourceDocument;
import com.tibco.amf.model.sharedresource.jndi.NamedResourceReference;
import com.tibco.amf.model.sharedresource.jndi.util.JndiResourceFactoryImpl;
import com.tibco.bw.core.design.registry.model.BWActivityModelRegistry;
import com.tibco.bw.core.design.resource.builder.BWProcessBuilder;
import com.tibco.bw.core.model.registry.activitymodel.BWActivityModelExtension;
import com.tibco.bw.design.api.BWActivityModelHelper;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.migration.IBw5GlobalVariable;
import com.tibco.bw.migration.IBw5GlobalVariables;
import com.tibco.bw.migration.ILogger;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.migration.util.FileUtils;
import com.tibco.bw.migration.util.MigrationUtils;
import com.tibco.bw.migration.util.NCNameUtils;
import com.tibco.bw.migration.util.SecurityMigrationUtils;
import com.tibco.bw.palette.generalactivities.model.GeneralActivitiesFactory;
import com.tibco.bw.palette.generalactivities.model.GeneralActivitiesPackage;
import com.tibco.bw.palette.generalactivities.model.Mapper;
import com.tibco.bw.palette.sap.design.util.RecordingCommand;
import com.tibco.bw.palette.sap.design.util.SAPEMFUtil;
import com.tibco.bw.palette.sap.model.sap.InvokeRequestResponse;
import com.tibco.bw.palette.sap.model.sap.RequestResponseServer;
import com.tibco.bw.palette.sap.model.sap.SAPActivity;
import com.tibco.bw.palette.sap.model.sap.SapPackage;
import com.tibco.bw.palette.sap.model.sap.internalization.InternalConfiguration;
import com.tibco.bw.palette.sap.model.sap.internalization.InternalizationFactory;
import com.tibco.bw.palette.sap.model.sap.internalization.InternalizationPackage;
import com.tibco.bw.palette.sap.model.sap.internalization.InvokeRFC;
import com.tibco.bw.palette.sap.model.sap.internalization.RFCListener;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.bw.sharedresource.model.jms.ConnectionDomain;
import com.tibco.bw.sharedresource.model.jms.DirectConnectionFactory;
import com.tibco.bw.sharedresource.model.jms.JMSConnectionFactory;
import com.tibco.bw.sharedresource.model.jms.JMSFactory;
import com.tibco.bw.sharedresource.model.jms.JMSPackage;
import com.tibco.bw.sharedresource.model.jms.JNDIConnectionConfiguration;
import com.tibco.bw.sharedresource.model.jms.JNDIConnectionFactory;
import com.tibco.bw.sharedresource.sapconnection.design.SapConnectionHelper;
import com.tibco.bw.sharedresource.sapconnection.design.sections.SAPDestinationDataProvider;
import com.tibco.bw.sharedresource.sapconnection.model.sapconnection.SAPConnection;
import com.tibco.bw.sharedresource.sapconnection.model.sapconnection.SapconnectionPackage;
import com.tibco.bw.sharedresource.saptidmanager.model.saptidmanager.SAPTIDmanager;
import com.tibco.bw.sharedresource.saptidmanager.model.saptidmanager.SaptidmanagerFactory;
import com.tibco.bw.sharedresource.saptidmanager.model.saptidmanager.SaptidmanagerPackage;
import com.tibco.bw.tools.migrator.v6.palette.sap.Messages;
import com.tibco.bw.tools.migrator.v6.palette.sp.Utils;
import com.tibco.bw.tools.migrator.v6.palette.sap.json.JsonConstants;
import com.tibco.bw.tools.migrator.v6.palette.sap.json.SAPJSONConfigurationReader;
import com.tibco.bx.bpelExtension.extensions.ActivityExtension;
import com.tibco.bx.bpelExtension.extensions.ExtensionsFactory;
import com.tibco.neo.svar.svarmodel.SubstitutionBinding;
import com.tibco.neo.svar.svarmodel.SvarmodelFactory;
import com.tibco.pe.model.ActivityReport;
import com.tibco.security.AXSecurityException;
import com.tibco.security.ObfuscationEngine;
import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.datamodel.helpers.XiChild;
import com.tibco.xpd.resources.XpdResourcesPlugin;
import com.tibco.xpd.resources.util.WorkingCopyUtil;

import java.io.File;
import java.text.MessageFormat;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.xml.namespace.QName;

import org.eclipse.bpel.model.Activity;
import org.eclipse.bpel.model.Flow;
import org.eclipse.core.resources.IProject;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;

/**
 * This class provides helper methods for sap connection migration.
 */
@SuppressWarnings("restriction")
public class SAPMigrationHelper {

    /**
     * Default queue factory JNDI name, used when ConfigProps returns null for it; an empty string
     * from ConfigProps is kept as is.
     */
    final static String QUEUE_CONN_FACTORY_NAME = "QueueConnectionFactory";

    /**
     * Default topic factory JNDI name, with the same null-only fallback as the queue name.
     */
    final static String TOPIC_CONN_FACTORY_NAME = "TopicConnectionFactory";

    /**
     * First part of the XSD element references that setInternalConfiguration builds as prefix +
     * connection name + "/" + operation + "##" + element name.
     */
    final static String SAP_NAMESPACE_PREFIX = "http://www.tibco.com/xmlns/sap/";

    /**
     * Element name placed after "##"; invoke activities use it for input and server activities use
     * it for output.
     */
    final static String SAP_REQ_ELEM = "RfcRequest";

    /**
     * Element name that is the output of invoke activities and the input of server activities.
     */
    final static String SAP_RES_ELEM = "RfcResponse";

    /**
     * Element name used for the error XSD element of both activity kinds.
     */
    final static String SAP_SYSTEM_EXCEP_ELEM = "SAPSystemException";

    /**
     * Driver class the TID manager gets when the JSON marks it active but gives no driver.
     */
    final static String TID_DEFAULT_DB_DRIVER = "oracle.jdbc.OracleDriver";

    /**
     * The only isActive value that enables TID property migration; the comparison is exact and
     * case-sensitive, so "active" counts as inactive.
     */
    final static String TID_ACTIVE_STATE = "Active";

    /**
     * isActive value written when there is no JSON map or when its isActive value is not exactly
     * TID_ACTIVE_STATE.
     */
    final static String TID_NONE_STATE = "None";

    /**
     * URL template with angle-bracket placeholders, written when the JSON gives no URL; it has to
     * be edited before it can connect.
     */
    final static String TID_DEFAULT_DB_URL = "jdbc:oracle:thin:@<machine_name>:<port>:<instance_name>";

    /**
     * Type QName used both to look up SAP connection named resources in the project and to build
     * references to them.
     */
    static final QName SHAREDRESOURCE_QNAME = new QName(
            "http://ns.tibco.com/bw/sharedresource/sapconnection", "SAPConnection");

    /**
     * Default name handed to MigrationUtils.createResourceReference for SAP connection references.
     */
    static final String SAP_CONNECTION_RESOURCE_DEFAULT_NAME = "sapConnectionProperty";

    /**
     * Activity id passed to BWProcessBuilder when the Mapper activity is created.
     */
    static final String MapperActivityId = "bw.generalactivities.mapper";

    public SAPMigrationHelper() {
    }

    /**
     * Create JMS connection reference in bw6 project
     *
     * @param context     The migration context
     * @param configProps The config props
     * @param logger      The logger instance
     */
    public static void createJMSConnection(final IMigrationContext context,
                                           final ConfigProps configProps, final ILogger logger) {

        // The source directory is searched for files with the JMS_CONN_BW5_EXTENSION extension.
        final String source_path = context.getSourceProjectDir();

        final List<String> jmsConnectionsList = FileUtils.getEntitiesfromLocation(
                source_path, SAPMigrationConstants.JMS_CONN_BW5_EXTENSION);

        // Only when the source has no such JMS connection files and the target has no JMS
        // connection resource yet is one created, so calling this again does not overwrite an
        // existing resource.
        if (jmsConnectionsList.size() == 0) {

            final String targetPath = context.getTargetProjectDir();

            final List<String> bw6JMSResourceList =  FileUtils.getEntitiesfromLocation(targetPath, SAPMigrationConstants.JMS_CONN_BW6_EXTENSION);

            if (bw6JMSResourceList.size() == 0) {

                // Boolean ConfigProps flag that chooses between a JNDI-lookup factory and a direct
                // factory.
                final boolean jndiLookups = configProps
                        .getPropertyValueAsBoolean((byte) 29);

                // The map is null when the JSON file is absent; both factory builders treat null
                // and empty alike and then use only ConfigProps values.
                final Map<String, String> jmsHMap =  getJsonProperties(context);
                if (jndiLookups) {
                    final String logMsg = com.tibco.bw.tools.migrator.v6.palette.sap.Messages
                            .getString("migration.subtask.createJNDIConnection.message");
                    logger.info(logMsg);
                    // Writes a JNDI configuration resource and a JMS factory resource that points
                    // to it.
                    createJNDIConnectionFactory(context, configProps, logger, jmsHMap);
                } else {
                    final String logMsg = com.tibco.bw.tools.migrator.v6.palette.sap.Messages
                            .getString("migration.subtask.createDirectJMSConnection.message");
                    logger.info(logMsg);
                    // Writes one direct JMS factory resource.
                    createDirectConnectionFactory(context, configProps, logger, jmsHMap);
                }
            }
        }
    }

    /**
     * The JNDI connection factory for BW6
     *
     * @param context The migration context
     * @param configProps The config props
     * @param logger The logger instance
     */
    private static void createJNDIConnectionFactory(final IMigrationContext context,
                                                    final ConfigProps configProps, final ILogger logger, final Map<String, String> jmsHMap) {
        // Builds two resources: a JNDI configuration that holds the provider URL and lookup
        // credentials, and a JMS connection factory that references it under the key
        // "jndiConnectionJNDIName". Both are written once, then written again at the end so that
        // SSL settings and substitution bindings added later are saved.
        final String projectPath = context.getTargetProjectDir();

        String queueFactoryName = configProps
                .getPropertyValueAsString((byte) 30);
        String topicFactoryName = configProps
                .getPropertyValueAsString((byte) 31);

        final JNDIConnectionFactory jndiConnection = JMSFactory.eINSTANCE
                .createJNDIConnectionFactory();
        // QUEUE_TOPIC gives one factory that carries both a queue JNDI name and a topic JNDI name.
        jndiConnection.setFactoryType(ConnectionDomain.QUEUE_TOPIC);
        // Only null falls back to the defaults; for example, a null queue name becomes
        // "QueueConnectionFactory".
        queueFactoryName = (queueFactoryName == null ? QUEUE_CONN_FACTORY_NAME
                : queueFactoryName);
        topicFactoryName = (topicFactoryName == null ? TOPIC_CONN_FACTORY_NAME
                : topicFactoryName);

        jndiConnection.setJndiName(queueFactoryName);
        jndiConnection.setTopicFactoryJNDIName(topicFactoryName);
        /* create JNDI configuration for lookup */
        final InlineCredentials jndiCredentials = JndiFactory.eINSTANCE
                .createInlineCredentials();
        final JNDIConnectionConfiguration jndiResource = JMSFactory.eINSTANCE
                .createJNDIConnectionConfiguration();
        /* create JMS connection for lookup */
        final InlineCredentials jmsCredentials = JndiFactory.eINSTANCE
                .createInlineCredentials();

        final String logMsg = com.tibco.bw.tools.migrator.v6.palette.sap.Messages
                .getString("migration.subtask.migrateJNDIProperties.message");
        logger.info(logMsg);
        // Each JNDI value starts from ConfigProps, but a non-empty JSON map replaces it entirely;
        // a key missing from the map gives null, not the ConfigProps value.
        String jndiUserName = configProps
                .getPropertyValueAsString((byte) 32);

        if (jmsHMap != null  && jmsHMap.size() > 0) {

            jndiUserName = jmsHMap.get(JsonConstants.JMS_USERNAME);

            // Only non-empty JSON values are recorded in the migration JSON log, keyed by plugin,
            // resource kind, property and resource name.
            if (jndiUserName != null && !Utils.isEmpty(jndiUserName)) {

                SAPUtils.addJSONLoggerForSR(context,
                        JsonConstants.BW_PLUGIN_SAP,
                        JsonConstants.JMS_CONNECTION,
                        JsonConstants.JMS_USERNAME, jndiUserName,
                        SAPMigrationConstants.JNDI_CONN_NAME, context.getTargetProjectDir());
            }
        }

        // Null becomes "" so later checks never see null; a global-variable reference is kept out
        // of the credentials and is bound further down instead.
        jndiUserName = (jndiUserName == null ? "" : jndiUserName);
        if (!MigrationUtils.isGlobalVariableReference(jndiUserName)) {
            jndiCredentials.setUsername(jndiUserName);
            jmsCredentials.setUsername(jndiUserName);
        }

        String jndiPassword = configProps
                .getPropertyValueAsString((byte) 33);

        if (jmsHMap != null  && jmsHMap.size() > 0) {

            jndiPassword = jmsHMap.get(JsonConstants.JMS_PASSWORD);

            if (jndiPassword != null && !Utils.isEmpty(jndiPassword)) {

                // The password is recorded in the log as "*" and never with its real value.
                SAPUtils.addJSONLoggerForSR(context,
                        JsonConstants.BW_PLUGIN_SAP,
                        JsonConstants.JMS_CONNECTION,
                        JsonConstants.JMS_PASSWORD, "*",
                        SAPMigrationConstants.JNDI_CONN_NAME, context.getTargetProjectDir());
            }
        }

        jndiPassword = (jndiPassword == null ? "" : jndiPassword);
        // An empty password leaves both credentials without a password, and a global-variable
        // reference is handled by a binding later on.
        if (!Utils.isEmpty(jndiPassword) && !MigrationUtils.isGlobalVariableReference(jndiPassword)) {
            String decryptedPassword;
            try {
                // A value with the encryption prefix is decrypted and any other value passes
                // through unchanged; on failure the error is logged, neither credential gets a
                // password, and migration goes on.
                decryptedPassword = unobfuscate(jndiPassword);
                jndiCredentials.setPassword(decryptedPassword);
                jmsCredentials.setPassword(decryptedPassword);
            }
            catch (final Exception e) {
                context.getLogger().error(e.getLocalizedMessage(), e);
            }
        }

        // The factory gets the JMS credentials and the JNDI configuration gets its own copy of the
        // same values.
        jndiConnection.setUserCredentials(jmsCredentials);
        jndiResource.setUserCredentials(jndiCredentials);

        String jndiContextURL = configProps
                .getPropertyValueAsString((byte) 34);

        if (jmsHMap != null  && jmsHMap.size() > 0) {

            jndiContextURL = jmsHMap.get(JsonConstants.JMS_PROVIDER_URL);

            if (jndiContextURL != null &&  !Utils.isEmpty(jndiContextURL)) {

                SAPUtils.addJSONLoggerForSR(context,
                        JsonConstants.BW_PLUGIN_SAP,
                        JsonConstants.JMS_CONNECTION,
                        JsonConstants.JMS_PROVIDER_URL, jndiContextURL,
                        SAPMigrationConstants.JMS_CONN_NAME, context.getTargetProjectDir());
            }
        }

        // A null URL leaves the provider URL unset, and an empty string is still set here.
        if (jndiContextURL != null && !MigrationUtils.isGlobalVariableReference(jndiContextURL)) {
            jndiResource.setProviderUrl(jndiContextURL);
        }

        // The client id follows the same rule: a non-empty JSON map replaces the ConfigProps
        // value, even with null.
        String clientId = configProps
                .getPropertyValueAsString((byte) 28);

        if (jmsHMap != null  && jmsHMap.size() > 0) {
            clientId = jmsHMap.get(JsonConstants.JMS_CLIENT_ID);

            if (clientId != null && !Utils.isEmpty(clientId)) {

                SAPUtils.addJSONLoggerForSR(context,
                        JsonConstants.BW_PLUGIN_SAP,
                        JsonConstants.JMS_CONNECTION,
                        JsonConstants.JMS_CLIENT_ID, clientId,
                        SAPMigrationConstants.JMS_CONN_NAME, context.getTargetProjectDir());
            }
        }

        // The auto-generate flag is read the same way; it decides in migrateAutoGenerateClientId
        // whether clientId is used.
        String autoGenerateClientId = configProps
                .getPropertyValueAsString((byte) 27);

        if (jmsHMap != null  && jmsHMap.size() > 0) {
            autoGenerateClientId = jmsHMap.get(JsonConstants.JMS_AUTO_GENERATE_CLIENT_ID);

            if (autoGenerateClientId != null && !Utils.isEmpty(autoGenerateClientId)) {
                SAPUtils.addJSONLoggerForSR(context,
                        JsonConstants.BW_PLUGIN_SAP,
                        JsonConstants.JMS_CONNECTION,
                        JsonConstants.JMS_AUTO_GENERATE_CLIENT_ID, autoGenerateClientId,
                        SAPMigrationConstants.JMS_CONN_NAME, context.getTargetProjectDir());
            }
        }

        // The flag is applied only when it is present and literal; the client id is passed even if
        // null, and migrateAutoGenerateClientId skips null or variable ids.
        if (autoGenerateClientId != null && !MigrationUtils.isGlobalVariableReference(autoGenerateClientId)) {
            migrateAutoGenerateClientId(configProps, jndiConnection,
                    autoGenerateClientId, clientId);
        }

        // The JNDI configuration is wrapped in a named resource whose type is the JNDI
        // configuration QName and whose name the factory reference below points to.
        final NamedResource jndiNamedResource = JndiFactory.eINSTANCE.createNamedResource();
        jndiNamedResource.setConfiguration(jndiResource);
        jndiNamedResource.setType(JMSPackage.JNDI_CONNECTION_CONFIGURATION_TYPE_QNAME);
        jndiNamedResource.setName(SAPMigrationConstants.JNDI_CONN_NAME);

        final NamedResourceDocument document = JndiFactory.eINSTANCE
                .createNamedResourceDocument();
        document.setNamedResource(jndiNamedResource);
        final ResourceSet resourceSet = context.getResourceSet();
        // The JndiResourceFactoryImpl is registered for the extension before createResource, so
        // the resource set builds files with that extension through it.
        resourceSet
        .getResourceFactoryRegistry()
        .getExtensionToFactoryMap()
        .put(SAPMigrationConstants.JNDI_CONN_BW6_EXTENSION,
                new JndiResourceFactoryImpl());
        // The file path is the target directory + "/" + name + "." + extension, for example
        // "<target>/<JNDI_CONN_NAME>.<JNDI_CONN_BW6_EXTENSION>".
        final Resource res = resourceSet.createResource(URI.createFileURI(projectPath + "/"
                + SAPMigrationConstants.JNDI_CONN_NAME + "." + SAPMigrationConstants.JNDI_CONN_BW6_EXTENSION));
        res.getContents().add(jndiNamedResource);
        // First write; the same Resource object is written again at the end after bindings are
        // added.
        MigrationUtils.write(res);

        /* create JMS connection factory actual */
        final NamedResource jndiConnectionResource = JndiFactory.eINSTANCE.createNamedResource();
        jndiConnectionResource.setConfiguration(jndiConnection);
        jndiConnectionResource.setType(JMSPackage.JMS_CONNECTION_FACTORY_TYPE_QNAME);

        // The reference ties the factory to the JNDI configuration by its name and type, so
        // JNDI_CONN_NAME must match the name given above.
        final NamedResourceReference ref = JndiFactory.eINSTANCE
                .createNamedResourceReference();
        ref.setKey("jndiConnectionJNDIName");
        ref.setType(JMSPackage.JNDI_CONNECTION_CONFIGURATION_TYPE_QNAME);
        ref.setValue(SAPMigrationConstants.JNDI_CONN_NAME);
        jndiConnectionResource.getReferences().add(ref);
        jndiConnectionResource.setName(SAPMigrationConstants.JMS_CONN_NAME);

        final NamedResourceDocument jmsDocument = JndiFactory.eINSTANCE
                .createNamedResourceDocument();
        jmsDocument.setNamedResource(jndiConnectionResource);
        final ResourceSet jmsResourceSet = context.getResourceSet();
        jmsResourceSet
        .getResourceFactoryRegistry()
        .getExtensionToFactoryMap()
        .put(SAPMigrationConstants.JMS_CONN_BW6_EXTENSION,
                new JndiResourceFactoryImpl());
        final Resource jndiConnRes = jmsResourceSet.createResource(URI.createFileURI(projectPath + "/"
                + SAPMigrationConstants.JMS_CONN_NAME + "." + SAPMigrationConstants.JMS_CONN_BW6_EXTENSION));
        jndiConnRes.getContents().add(jndiConnectionResource);
        MigrationUtils.write(jndiConnRes);

        // SSL settings are applied to the factory resource after its first write and saved by the
        // final write.
        migrateSSL(context, jndiConnectionResource, configProps);

        // Each global-variable value becomes a binding whose propName is the variable name and
        // whose template is the EMF feature name it stands for.
        if (MigrationUtils.isGlobalVariableReference(jndiContextURL)) {
            final SubstitutionBinding substitutionBinding = SvarmodelFactory.eINSTANCE
                    .createSubstitutionBinding();
            substitutionBinding.setPropName(MigrationUtils.getGlobalVariableName(jndiContextURL));
            substitutionBinding.setTemplate(JMSPackage.eINSTANCE
                    .getJNDIConnectionConfiguration_ProviderUrl().getName());
            jndiResource.getSubstitutionBindings().add(substitutionBinding);
        }

        if (MigrationUtils.isGlobalVariableReference(jndiUserName)) {
            final SubstitutionBinding substitutionBinding = SvarmodelFactory.eINSTANCE
                    .createSubstitutionBinding();
            substitutionBinding.setPropName(MigrationUtils.getGlobalVariableName(jndiUserName));
            substitutionBinding.setTemplate(JndiPackage.eINSTANCE
                    .getInlineCredentials_Username().getName());

            // Username and password bindings go to both credential objects; the second is an
            // EcoreUtil.copy because a binding can be contained in only one list.
            jndiConnection.getUserCredentials().getSubstitutionBindings()
            .add(substitutionBinding);
            jndiResource.getUserCredentials().getSubstitutionBindings()
            .add(EcoreUtil.copy(substitutionBinding));
        }

        if (MigrationUtils.isGlobalVariableReference(jndiPassword)) {
            final SubstitutionBinding substitutionBinding = SvarmodelFactory.eINSTANCE
                    .createSubstitutionBinding();
            substitutionBinding.setPropName(MigrationUtils.getGlobalVariableName(jndiPassword));
            substitutionBinding.setTemplate(JndiPackage.eINSTANCE
                    .getInlineCredentials_Password().getName());

            jndiConnection.getUserCredentials().getSubstitutionBindings()
            .add(substitutionBinding);
            jndiResource.getUserCredentials().getSubstitutionBindings()
            .add(EcoreUtil.copy(substitutionBinding));
        }

        // The queue and topic names are bound on the factory itself, not on its credentials.
        if (MigrationUtils.isGlobalVariableReference(queueFactoryName)) {
            final SubstitutionBinding substitutionBinding = SvarmodelFactory.eINSTANCE
                    .createSubstitutionBinding();
            substitutionBinding.setPropName(MigrationUtils.getGlobalVariableName(queueFactoryName));
            substitutionBinding.setTemplate(JMSPackage.eINSTANCE
                    .getJNDIConnectionFactory_JndiName().getName());
            jndiConnection.getSubstitutionBindings().add(substitutionBinding);
        }

        if (MigrationUtils.isGlobalVariableReference(topicFactoryName)) {
            final SubstitutionBinding substitutionBinding = SvarmodelFactory.eINSTANCE
                    .createSubstitutionBinding();
            substitutionBinding.setPropName(MigrationUtils.getGlobalVariableName(topicFactoryName));
            substitutionBinding.setTemplate(JMSPackage.eINSTANCE
                    .getJNDIConnectionFactory_TopicFactoryJNDIName().getName());
            jndiConnection.getSubstitutionBindings().add(substitutionBinding);
        }

        // The final writes save the bindings and SSL changes made since the first writes.
        MigrationUtils.write(res);
        MigrationUtils.write(jndiConnRes);
    }

    /**
     * The Direct connection factory for BW6
     *
     * @param context The migration context
     * @param configProps The config props
     * @param logger The logger instance
     */
    private static void createDirectConnectionFactory(final IMigrationContext context,
                                                      final ConfigProps configProps, final ILogger logger, final Map<String, String> jmsHMap) {
        // A single direct factory resource is created, written, then given SSL settings,
        // credentials, URL, client id and bindings, and written again so those later changes are
        // saved.
        final DirectConnectionFactory jmsConnection = JMSFactory.eINSTANCE
                .createDirectConnectionFactory();
        // QUEUE_TOPIC as in the JNDI path.
        jmsConnection.setFactoryType(ConnectionDomain.QUEUE_TOPIC);
        final String projectPath = context.getTargetProjectDir();
        final NamedResource jmsConnectionResource = JndiFactory.eINSTANCE.createNamedResource();
        jmsConnectionResource.setConfiguration(jmsConnection);
        jmsConnectionResource.setType(JMSPackage.JMS_CONNECTION_FACTORY_TYPE_QNAME);
        jmsConnectionResource.setName(SAPMigrationConstants.JMS_CONN_NAME);
        final ResourceSet jmsResourceSet = context.getResourceSet();
        // Registering the factory for the extension must come before createResource for the file
        // to be built through JndiResourceFactoryImpl.
        jmsResourceSet
        .getResourceFactoryRegistry()
        .getExtensionToFactoryMap()
        .put(SAPMigrationConstants.JMS_CONN_BW6_EXTENSION,
                new JndiResourceFactoryImpl());
        final Resource jmsRes = jmsResourceSet.createResource(URI.createFileURI(projectPath + "/"
                + SAPMigrationConstants.JMS_CONN_NAME + "." + SAPMigrationConstants.JMS_CONN_BW6_EXTENSION));
        jmsRes.getContents().add(jmsConnectionResource);
        // First write; the second write below saves everything migrateSSL and
        // migrateJMSConnectionProperties add.
        MigrationUtils.write(jmsRes);

        migrateSSL(context, jmsConnectionResource, configProps);

        migrateJMSConnectionProperties(context, configProps, jmsConnection, jmsHMap);
        final String logMsg = com.tibco.bw.tools.migrator.v6.palette.sap.Messages
                .getString("migration.subtask.migrateJMSProperties.message");
        logger.info(logMsg);
        MigrationUtils.write(jmsRes);

    }

    /**
     * Used by both factory paths. Nothing happens unless the boolean SSL flag in ConfigProps is
     * set; then the trust and identity locations, the strong-cipher flag and the hostname settings
     * are read and handed on with JMS_CONN_NAME (passed twice) and the target directory. The
     * resource passed in is the one that is changed.
     */
    public static void migrateSSL(final IMigrationContext context, final NamedResource res,
                                  final ConfigProps configProps) {

        final boolean useSSL = configProps.getPropertyValueAsBoolean((byte) 17);
        if (useSSL) {
            final String trustedRootFolder = configProps
                    .getPropertyValueAsString((byte) 36);
            final String identityLocation = configProps
                    .getPropertyValueAsString((byte) 37);

            final Boolean sslStrongCipherSuitesOnly = configProps
                    .getPropertyValueAsBoolean((byte) 41);

            final String verifyHostName = configProps
                    .getPropertyValueAsString((byte) 40);

            final String expectedHostName = configProps
                    .getPropertyValueAsString((byte) 42);
            SecurityMigrationUtils.migrateSSLClientConfiguration(context, configProps,
                    SAPMigrationConstants.JMS_CONN_NAME, context.getTargetProjectDir(),
                    SAPMigrationConstants.JMS_CONN_NAME, trustedRootFolder, identityLocation, sslStrongCipherSuitesOnly,
                    res, verifyHostName, expectedHostName);
        }
    }

    private static void migrateJMSConnectionProperties(final IMigrationContext context,
                                                       final ConfigProps configProps, final DirectConnectionFactory jmsConnection, final Map<String, String> jmsHMap) {
        // Values come from ConfigProps first and are replaced by the JSON map when it is
        // non-empty, as in the JNDI path; missing keys give null.
        String jmsProviderUrl = configProps
                .getPropertyValueAsString((byte) 34);

        String autoGenerateClientId = configProps
                .getPropertyValueAsString((byte) 27);
        String jmsClientId = configProps
                .getPropertyValueAsString((byte) 28);

        final InlineCredentials jmsCredentials = JndiFactory.eINSTANCE
                .createInlineCredentials();
        String jmsUserName = configProps
                .getPropertyValueAsString((byte) 32);
        if (jmsHMap != null  && jmsHMap.size() > 0) {
            jmsUserName = jmsHMap.get(JsonConstants.JMS_USERNAME);

            if (jmsUserName != null && !Utils.isEmpty(jmsUserName)) {
                SAPUtils.addJSONLoggerForSR(context, JsonConstants.BW_PLUGIN_SAP,
                        JsonConstants.JMS_CONNECTION, JsonConstants.JMS_USERNAME, jmsUserName,
                        SAPMigrationConstants.JMS_CONN_NAME, context.getTargetProjectDir());
            }
        }

        // Null becomes "" and only a literal username is set; a variable reference is bound at the
        // end instead.
        jmsUserName = (jmsUserName == null ? "" : jmsUserName);
        if (!MigrationUtils.isGlobalVariableReference(jmsUserName)) {
            jmsCredentials.setUsername(jmsUserName);
        }

        String jmsPassword = configProps
                .getPropertyValueAsString((byte) 33);
        if (jmsHMap != null  && jmsHMap.size() > 0) {
            jmsPassword = jmsHMap.get(JsonConstants.JMS_PASSWORD);

            if (jmsPassword != null && !Utils.isEmpty(jmsPassword)) {
                SAPUtils.addJSONLoggerForSR(context, JsonConstants.BW_PLUGIN_SAP,
                        JsonConstants.JMS_CONNECTION, JsonConstants.JMS_PASSWORD, "*",
                        SAPMigrationConstants.JMS_CONN_NAME, context.getTargetProjectDir());
            }
        }
        jmsPassword = (jmsPassword == null ? "" : jmsPassword);

        // Same rule as the JNDI path: empty passwords are skipped, prefixed values are decrypted,
        // and a failure is logged and leaves no password.
        if (!Utils.isEmpty(jmsPassword) && !MigrationUtils.isGlobalVariableReference(jmsPassword)) {
            String decryptedPassword;
            try {
                decryptedPassword = unobfuscate(jmsPassword);
                jmsCredentials.setPassword(decryptedPassword);
            }
            catch (final Exception e) {
                context.getLogger().error(e.getLocalizedMessage(), e);
            }
        }
        jmsConnection.setUserCredentials(jmsCredentials);

        if (jmsHMap != null  && jmsHMap.size() > 0) {

            // The JSON provider URL replaces the ConfigProps value when the map is non-empty.
            jmsProviderUrl = jmsHMap.get(JsonConstants.JMS_PROVIDER_URL);

            if (jmsProviderUrl != null && !Utils.isEmpty(jmsProviderUrl)) {

                SAPUtils.addJSONLoggerForSR(context,
                        JsonConstants.BW_PLUGIN_SAP,
                        JsonConstants.JMS_CONNECTION,
                        JsonConstants.JMS_PROVIDER_URL, jmsProviderUrl,
                        SAPMigrationConstants.JMS_CONN_NAME, context.getTargetProjectDir());
            }
        }

        // Unlike the JNDI path, an empty URL is not set here; only a non-empty literal URL is set.
        if (jmsProviderUrl != null && !Utils.isEmpty(jmsProviderUrl)
                && !MigrationUtils.isGlobalVariableReference(jmsProviderUrl)) {
            jmsConnection.setProviderURL(jmsProviderUrl);
        }

        if (jmsHMap != null  && jmsHMap.size() > 0) {

            // The client id is replaced by the JSON value when the map is non-empty and is logged
            // only when non-empty.
            jmsClientId = jmsHMap.get(JsonConstants.JMS_CLIENT_ID);

            if (jmsClientId != null && !Utils.isEmpty(jmsClientId)) {

                SAPUtils.addJSONLoggerForSR(context,
                        JsonConstants.BW_PLUGIN_SAP,
                        JsonConstants.JMS_CONNECTION,
                        JsonConstants.JMS_CLIENT_ID, jmsClientId,
                        SAPMigrationConstants.JMS_CONN_NAME, context.getTargetProjectDir());
            }
        }

        if (jmsHMap != null  && jmsHMap.size() > 0) {

            autoGenerateClientId = jmsHMap.get(JsonConstants.JMS_AUTO_GENERATE_CLIENT_ID);

            if (autoGenerateClientId != null && !Utils.isEmpty(autoGenerateClientId)) {

                SAPUtils.addJSONLoggerForSR(context,
                        JsonConstants.BW_PLUGIN_SAP,
                        JsonConstants.JMS_CONNECTION,
                        JsonConstants.JMS_AUTO_GENERATE_CLIENT_ID,
                        autoGenerateClientId, SAPMigrationConstants.JMS_CONN_NAME, context.getTargetProjectDir());
            }
        }

        // The flag is applied only when present and literal; for example "false" with client id
        // "C1" sets auto-generate off and client id "C1".
        if (autoGenerateClientId != null && !MigrationUtils.isGlobalVariableReference(autoGenerateClientId)) {
            migrateAutoGenerateClientId(configProps, jmsConnection,
                    autoGenerateClientId, jmsClientId);
        }

        // Variable references get bindings: username and password on the factory credentials, and
        // the provider URL on the factory itself.
        if (MigrationUtils.isGlobalVariableReference(jmsUserName)) {
            final SubstitutionBinding substitutionBinding = SvarmodelFactory.eINSTANCE
                    .createSubstitutionBinding();
            substitutionBinding.setPropName(MigrationUtils.getGlobalVariableName(jmsUserName));
            substitutionBinding.setTemplate(JndiPackage.eINSTANCE
                    .getInlineCredentials_Username().getName());
            jmsConnection.getUserCredentials().getSubstitutionBindings()
            .add(substitutionBinding);
        }

        if (MigrationUtils.isGlobalVariableReference(jmsPassword)) {
            final SubstitutionBinding substitutionBinding = SvarmodelFactory.eINSTANCE
                    .createSubstitutionBinding();
            substitutionBinding.setPropName(MigrationUtils.getGlobalVariableName(jmsPassword));
            substitutionBinding.setTemplate(JndiPackage.eINSTANCE
                    .getInlineCredentials_Password().getName());
            jmsConnection.getUserCredentials().getSubstitutionBindings()
            .add(substitutionBinding);
        }

        if (MigrationUtils.isGlobalVariableReference(jmsProviderUrl)) {
            final SubstitutionBinding substitutionBinding = SvarmodelFactory.eINSTANCE
                    .createSubstitutionBinding();
            substitutionBinding.setPropName(MigrationUtils.getGlobalVariableName(jmsProviderUrl));
            substitutionBinding.setTemplate(JMSPackage.eINSTANCE
                    .getDirectConnectionFactory_ProviderURL().getName());
            jmsConnection.getSubstitutionBindings().add(substitutionBinding);
        }

    }

    /**
     * Initiate the JCO destination
     *
     * @param conn    The sap connection model
     * @param context The migration context
     * @return The JCo Destination
     */
    public static JCoDestination initialize(final SAPConnection conn,
                                            final IMigrationContext context) {

        // Each connection field is resolved in three steps: a non-empty JSON value or else the
        // model value; then, if that is a global-variable reference with a known variable, its
        // default value; then any substitution binding on the model replaces it with that
        // variable's default. For example, JSON app server "h1" with a model binding on appServer
        // whose variable default is "h2" ends as "h2".
        final IBw5GlobalVariables globalVarList = context.getGlobalVariables();

        String connTypeValue;
        String appServerValue;
        String systemNumberValue;
        String clientValue;
        String userNameValue;
        String passwordValue;
        String systemNameValue;
        String msgServerValue;
        String groupNameValue;
        String snc_modeValue;
        String snc_partnernameValue;
        String snc_qopValue;
        String snc_libValue;

        // The JSON map is read only when the file exists in the source project; otherwise every
        // field comes from the SAP connection model.
        Map<String, String> hmap = null;
        final String projectPath = context.getSourceProjectDir();

        final String jsonPath = projectPath + File.separator
                + JsonConstants.FILE_NAME;

        final File jsonFile = new File(jsonPath);
        if (jsonFile.exists()) {
            hmap = SAPJSONConfigurationReader
                    .getSAPSharedResourceFromJSON(jsonFile.getPath(),
                            context, JsonConstants.C_CLIENT_CONN);
        }

        final Properties destProperties = new Properties();

        if (hmap != null) {
            // JSON connection types are matched in lower case: "dedicated", "lb" and "snc" map to
            // CLIENT_CONN_TYPE[0], [1] and [2], so "LB" becomes CLIENT_CONN_TYPE[1]; any other
            // non-empty value or an empty one falls back to the model's type.
            connTypeValue = hmap.get(JsonConstants.C_CONN_TYPE);
            if (!Utils.isEmpty(connTypeValue)) {
                connTypeValue = connTypeValue.toLowerCase();
                switch (connTypeValue) {
                case "dedicated":
                    connTypeValue = SAPMigrationConstants.CLIENT_CONN_TYPE[0];
                    break;
                case "lb":
                    connTypeValue = SAPMigrationConstants.CLIENT_CONN_TYPE[1];
                    break;
                case "snc":
                    connTypeValue = SAPMigrationConstants.CLIENT_CONN_TYPE[2];
                    break;
                default:
                    connTypeValue = conn.getConnType();
                    break;
                }
            } else {
                connTypeValue = conn.getConnType();
            }
        } else {
            connTypeValue = conn.getConnType();
        }

        if (hmap != null && !Utils.isEmpty(hmap.get(JsonConstants.C_APPSERVER))) {
            appServerValue = hmap.get(JsonConstants.C_APPSERVER);
        } else {
            appServerValue = conn.getAppServer();
        }

        // An unknown variable leaves the reference string in place as the value.
        if (appServerValue != null && MigrationUtils.isGlobalVariableReference(appServerValue) ) {
            final IBw5GlobalVariable globalVariable = globalVarList
                    .getGlobalVariable(appServerValue);
            if (globalVariable != null) {
                appServerValue = globalVariable.getDefaultValue();
            }
        }

        if (hmap != null && !Utils.isEmpty(hmap.get(JsonConstants.C_SYSTEM_NUMBER))){
            systemNumberValue = hmap.get(JsonConstants.C_SYSTEM_NUMBER);
        } else {
            systemNumberValue = conn.getSystemNumber();
        }

        if (systemNumberValue != null && MigrationUtils.isGlobalVariableReference(systemNumberValue)) {
            final IBw5GlobalVariable globalVariable = globalVarList
                    .getGlobalVariable(systemNumberValue);
            if (globalVariable != null) {
                systemNumberValue = globalVariable.getDefaultValue();
            }
        }

        if (hmap != null && !Utils.isEmpty(hmap.get(JsonConstants.C_CLIENT))) {
            clientValue = hmap.get(JsonConstants.C_CLIENT);
        } else {
            clientValue = conn.getClient();
        }

        if (clientValue != null && MigrationUtils.isGlobalVariableReference(clientValue) ) {
            final IBw5GlobalVariable globalVariable = globalVarList
                    .getGlobalVariable(clientValue);
            if (globalVariable != null) {
                clientValue = globalVariable.getDefaultValue();
            }
        }

        if (hmap != null && !Utils.isEmpty(hmap.get(JsonConstants.C_USERNAME))) {
            userNameValue = hmap.get(JsonConstants.C_USERNAME);
        } else {
            userNameValue = conn.getUserName();
        }

        if (userNameValue != null &&  MigrationUtils.isGlobalVariableReference(userNameValue)) {
            final IBw5GlobalVariable globalVariable = globalVarList
                    .getGlobalVariable(userNameValue);
            if (globalVariable != null) {
                userNameValue = globalVariable.getDefaultValue();
            }
        }

        // The password may still carry an encryption prefix here; it is decrypted when the
        // properties are built.
        if (hmap != null && !Utils.isEmpty(hmap.get(JsonConstants.C_PASSSWORD))) {
            passwordValue = hmap.get(JsonConstants.C_PASSSWORD);
        } else {
            passwordValue = conn.getPassword();
        }

        if (passwordValue != null && MigrationUtils.isGlobalVariableReference(passwordValue) ) {
            final IBw5GlobalVariable globalVariable = globalVarList
                    .getGlobalVariable(passwordValue);
            if (globalVariable != null) {
                passwordValue = globalVariable.getDefaultValue();
            }
        }

        if (hmap != null && !Utils.isEmpty(hmap.get(JsonConstants.C_LB_SYSTEMNAME))) {
            systemNameValue = hmap.get(JsonConstants.C_LB_SYSTEMNAME);
        } else {
            systemNameValue = conn.getSystemName();
        }

        if (systemNameValue != null && MigrationUtils.isGlobalVariableReference(systemNameValue) ) {
            final IBw5GlobalVariable globalVariable = globalVarList
                    .getGlobalVariable(systemNameValue);
            if (globalVariable != null) {
                systemNameValue = globalVariable.getDefaultValue();
            }
        }

        if (hmap != null && !Utils.isEmpty(hmap.get(JsonConstants.C_MSGSERVER))) {
            msgServerValue = hmap.get(JsonConstants.C_MSGSERVER);
        } else {
            msgServerValue = conn.getMsgServer();
        }

        if (msgServerValue != null && MigrationUtils.isGlobalVariableReference(msgServerValue) ) {
            final IBw5GlobalVariable globalVariable = globalVarList
                    .getGlobalVariable(msgServerValue);
            if (globalVariable != null) {
                msgServerValue = globalVariable.getDefaultValue();
            }
        }

        if (hmap != null && !Utils.isEmpty(hmap.get(JsonConstants.C_GROUP_NAME))) {
            groupNameValue = hmap.get(JsonConstants.C_GROUP_NAME);
        } else {
            groupNameValue = conn.getGroupName();
        }

        if (groupNameValue != null && MigrationUtils.isGlobalVariableReference(groupNameValue) ) {
            final IBw5GlobalVariable globalVariable = globalVarList
                    .getGlobalVariable(groupNameValue);
            if (globalVariable != null) {
                groupNameValue = globalVariable.getDefaultValue();
            }
        }

        if (hmap != null && !Utils.isEmpty(hmap.get(JsonConstants.C_SNC_MODE))) {
            snc_modeValue = hmap.get(JsonConstants.C_SNC_MODE);
        } else {
            snc_modeValue = conn.getSnc_mode();
        }

        if (snc_modeValue != null && MigrationUtils.isGlobalVariableReference(snc_modeValue) ) {
            final IBw5GlobalVariable globalVariable = globalVarList
                    .getGlobalVariable(snc_modeValue);
            if (globalVariable != null) {
                snc_modeValue = globalVariable.getDefaultValue();
            }
        }

        if (hmap != null && !Utils.isEmpty(hmap.get(JsonConstants.C_SNC_PARTNERNAME))) {
            snc_partnernameValue = hmap.get(JsonConstants.C_SNC_PARTNERNAME);
        } else {
            snc_partnernameValue = conn.getSnc_partnername();
        }

        if (snc_partnernameValue != null && MigrationUtils.isGlobalVariableReference(snc_partnernameValue) ) {
            final IBw5GlobalVariable globalVariable = globalVarList
                    .getGlobalVariable(snc_partnernameValue);
            if (globalVariable != null) {
                snc_partnernameValue = globalVariable.getDefaultValue();
            }
        }

        if (hmap != null && !Utils.isEmpty(hmap.get(JsonConstants.C_SNC_QOP))) {
            snc_qopValue = hmap.get(JsonConstants.C_SNC_QOP);
        } else {
            snc_qopValue = conn.getSnc_qop();
        }
        if (snc_qopValue != null && MigrationUtils.isGlobalVariableReference(snc_qopValue) ) {
            final IBw5GlobalVariable globalVariable = globalVarList
                    .getGlobalVariable(snc_qopValue);
            if (globalVariable != null) {
                snc_qopValue = globalVariable.getDefaultValue();
            }
        }

        if (hmap != null && !Utils.isEmpty(hmap.get(JsonConstants.C_SNC_LIB))) {
            snc_libValue = hmap.get(JsonConstants.C_SNC_LIB);
        } else {
            snc_libValue = conn.getSnc_lib();
        }

        if (snc_libValue != null && MigrationUtils.isGlobalVariableReference(snc_libValue) ) {
            final IBw5GlobalVariable globalVariable = globalVarList
                    .getGlobalVariable(snc_libValue);
            if (globalVariable != null) {
                snc_libValue = globalVariable.getDefaultValue();
            }
        }

        // Bindings are applied last, so a bound field takes the variable default even when JSON
        // gave a value; a binding whose variable is not found leaves the earlier value.
        final EList<SubstitutionBinding> sap_substvars = conn
                .getSubstitutionBindings();

        for (final SubstitutionBinding substitutionBinding : sap_substvars) {

            final String propName = substitutionBinding.getPropName();
            final String templateName = substitutionBinding.getTemplate();
            if (templateName.equals(SapconnectionPackage.Literals.SAP_CONNECTION__APP_SERVER.getName())) {
                final IBw5GlobalVariable globalVar = globalVarList.getGlobalVariable(propName);
                if (globalVar != null) {
                    appServerValue = globalVar.getDefaultValue();
                }
            } else if (templateName
                    .equals(SapconnectionPackage.Literals.SAP_CONNECTION__SYSTEM_NUMBER.getName())) {
                final IBw5GlobalVariable globalVar = globalVarList.getGlobalVariable(propName);
                if (globalVar != null) {
                    systemNumberValue = globalVar.getDefaultValue();
                }
            } else if (templateName.equals(SapconnectionPackage.Literals.SAP_CONNECTION__CLIENT.getName())) {
                final IBw5GlobalVariable globalVar = globalVarList.getGlobalVariable(propName);
                if (globalVar != null) {
                    clientValue = globalVar.getDefaultValue();
                }
            } else if (templateName.equals(SapconnectionPackage.Literals.SAP_CONNECTION__USER_NAME.getName())) {
                final IBw5GlobalVariable globalVar = globalVarList.getGlobalVariable(propName);
                if (globalVar != null) {
                    userNameValue = globalVar.getDefaultValue();
                }
            } else if (templateName.equals(SapconnectionPackage.Literals.SAP_CONNECTION__PASSWORD.getName())) {
                final IBw5GlobalVariable globalVar = globalVarList.getGlobalVariable(propName);
                if (globalVar != null) {
                    passwordValue = globalVar.getDefaultValue();
                }
            } else if (templateName.equals(SapconnectionPackage.Literals.SAP_CONNECTION__SYSTEM_NAME.getName())) {
                final IBw5GlobalVariable globalVar = globalVarList.getGlobalVariable(propName);
                if (globalVar != null) {
                    systemNameValue = globalVar.getDefaultValue();
                }
            } else if (templateName.equals(SapconnectionPackage.Literals.SAP_CONNECTION__MSG_SERVER.getName())) {
                final IBw5GlobalVariable globalVar = globalVarList.getGlobalVariable(propName);
                if (globalVar != null) {
                    msgServerValue = globalVar.getDefaultValue();
                }
            } else if (templateName.equals(SapconnectionPackage.Literals.SAP_CONNECTION__GROUP_NAME.getName())) {
                final IBw5GlobalVariable globalVar = globalVarList.getGlobalVariable(propName);
                if (globalVar != null) {
                    groupNameValue = globalVar.getDefaultValue();
                }
            } else if (templateName.equals(SapconnectionPackage.Literals.SAP_CONNECTION__SNC_MODE.getName())) {
                final IBw5GlobalVariable globalVar = globalVarList.getGlobalVariable(propName);
                if (globalVar != null) {
                    snc_modeValue = globalVar.getDefaultValue();
                }
            } else if (templateName.equals(SapconnectionPackage.Literals.SAP_CONNECTION__SNC_PARTNERNAME.getName())) {
                final IBw5GlobalVariable globalVar = globalVarList.getGlobalVariable(propName);
                if (globalVar != null) {
                    snc_partnernameValue = globalVar.getDefaultValue();
                }
            } else if (templateName.equals(SapconnectionPackage.Literals.SAP_CONNECTION__SNC_QOP.getName())) {
                final IBw5GlobalVariable globalVar = globalVarList.getGlobalVariable(propName);
                if (globalVar != null) {
                    snc_qopValue = globalVar.getDefaultValue();
                }
            } else if (templateName.equals(SapconnectionPackage.Literals.SAP_CONNECTION__SNC_LIB.getName())) {
                final IBw5GlobalVariable globalVar = globalVarList.getGlobalVariable(propName);
                if (globalVar != null) {
                    snc_libValue = globalVar.getDefaultValue();
                }
            }
        }

        // Connection types are compared ignoring case. The dedicated type sets only non-null
        // values, the other two set every property for their type, and a type matching none of the
        // three adds no connection properties.
        if (connTypeValue
                .equalsIgnoreCase(SAPMigrationConstants.CLIENT_CONN_TYPE[0])) {
            if (passwordValue != null) {
                try {
                    // A prefixed password is decrypted before use; because setProperty is inside
                    // the try, a failed decrypt leaves the password property unset.
                    if (ObfuscationEngine.hasEncryptionPrefix(passwordValue)) {
                        passwordValue = String.valueOf(ObfuscationEngine
                                .decrypt(passwordValue));
                    }
                    destProperties.setProperty("jco.client.passwd",
                            passwordValue);
                } catch (final AXSecurityException e) {

                    e.printStackTrace();
                }
            }
            if (appServerValue != null) {
                destProperties.setProperty("jco.client.ashost", appServerValue);
            }
            if (systemNumberValue != null) {
                destProperties.setProperty("jco.client.sysnr", systemNumberValue);
            }
            if (clientValue != null) {
                destProperties.setProperty("jco.client.client", clientValue);
            }
            if (userNameValue != null) {
                destProperties.setProperty("jco.client.user", userNameValue);
            }
        } else if (connTypeValue
                .equalsIgnoreCase(SAPMigrationConstants.CLIENT_CONN_TYPE[1])) {
            // Load-balanced connections use group, system name and message server instead of
            // application server and system number.
            try {
                if (ObfuscationEngine.hasEncryptionPrefix(passwordValue)) {
                    passwordValue = String.valueOf(ObfuscationEngine
                            .decrypt(passwordValue));
                }
                destProperties.setProperty("jco.client.passwd", passwordValue);
            } catch (final AXSecurityException e) {

                e.printStackTrace();
            }
            destProperties.setProperty("jco.client.group", groupNameValue);
            destProperties.setProperty("jco.client.r3name", systemNameValue);
            destProperties.setProperty("jco.client.mshost", msgServerValue);
            destProperties.setProperty("jco.client.client", clientValue);
            destProperties.setProperty("jco.client.user", userNameValue);
        } else if (connTypeValue
                .equalsIgnoreCase(SAPMigrationConstants.CLIENT_CONN_TYPE[2])) {
            // SNC connections add mode, partner name, quality of protection and library to the
            // application server settings.
            try {
                if (ObfuscationEngine.hasEncryptionPrefix(passwordValue)) {
                    passwordValue = String.valueOf(ObfuscationEngine
                            .decrypt(passwordValue));
                }
                destProperties.setProperty("jco.client.passwd", passwordValue);
            } catch (final AXSecurityException e) {

                e.printStackTrace();
            }
            destProperties.setProperty("jco.client.ashost", appServerValue);
            destProperties.setProperty("jco.client.sysnr", systemNumberValue);
            destProperties.setProperty("jco.client.snc_mode", snc_modeValue);
            destProperties.setProperty("jco.client.snc_partnername",
                    snc_partnernameValue);
            destProperties.setProperty("jco.client.snc_qop", snc_qopValue);
            destProperties.setProperty("jco.client.snc_lib", snc_libValue);
            destProperties.setProperty("jco.client.client", clientValue);
            destProperties.setProperty("jco.client.user", userNameValue);
        }

        // The logon language is fixed to EN whatever the source says.
        destProperties.setProperty("jco.client.lang", "EN");

        String connectionString = null;

        // Extra client options come only from the JSON map; otherwise null is passed to
        // loadConnectionString.
        if (hmap != null && !Utils.isEmpty(hmap.get(JsonConstants.C_SAP_CLIENT_OPTIONS))) {
            connectionString = hmap.get(JsonConstants.C_SAP_CLIENT_OPTIONS);
        }

        SapConnectionHelper.INSTANCE.loadConnectionString(destProperties,
                connectionString);

        JCoDestination testDestination = null;
        try {
            // The same destination name is used on every call; its properties are changed in the
            // shared data provider before the destination is fetched.
            final String destName = "SAPTest";
            SAPDestinationDataProvider dataProvider = null;
            dataProvider = SAPDestinationDataProvider
                    .getDestinationDataProvider();
            dataProvider.changeProperties(destName, destProperties);
            testDestination = JCoDestinationManager.getDestination(destName);
            // ping opens a real connection to check the settings; on JCoException the error is
            // logged and null is returned, so callers must handle a null destination.
            testDestination.ping();
        } catch (final JCoException ex) {
            ex.printStackTrace();
            testDestination = null;
            testDestination = null;
            final ILogger logger = context.getLogger();
            final String logMsg = MessageFormat.format(
                    Messages.getString("migration.subtask.sapConnection.error"),
                    ex.getMessage());
            logger.error(logMsg);
        }
        return testDestination;
    }

    /**
     * Creates the internal configuration of the sap activity when it is not
     * set yet.
     *
     * @param sapActivity
     * @param connectionName
     */
    public static void setInternalConfiguration(final SAPActivity sapActivity,
                                                final String connectionName) {
        // Does nothing when the activity already has an internal configuration, or when it is
        // neither an invoke nor a server activity. Otherwise two recorded commands run in order:
        // the first sets a new InvokeRFC or RFCListener as the internal configuration, and the
        // second fills in its XSD element references and connection name.
        final InternalConfiguration config = sapActivity.getInternalConfig();
        TransactionalEditingDomain editingDomain = (TransactionalEditingDomain) WorkingCopyUtil
                .getEditingDomain(sapActivity);
        // Falls back to the plugin's shared editing domain when the activity has no working-copy
        // domain.
        if (editingDomain == null) {
            editingDomain = XpdResourcesPlugin.getDefault()
                    .getEditingDomain();
        }
        if (config == null) {
            if (sapActivity instanceof InvokeRequestResponse) {
                final String connName = connectionName;
                InternalConfiguration internalConfig = InternalizationFactory.eINSTANCE
                        .createInvokeRFC();
                final InternalConfiguration createdConfig;
                // The configuration is set inside a recording command so the change runs within
                // the transactional editing domain.
                SAPEMFUtil.execute(false, editingDomain, new RecordingCommand() {

                    @Override
                    protected void doExecute() {
                        final EStructuralFeature featureInter = SapPackage.eINSTANCE
                                .getSAPActivity_InternalConfig();
                        sapActivity.eSet(featureInter, internalConfig);
                    }
                });
                // The configuration is read back from the activity after the first command so the
                // second command edits the instance the model now holds.
                createdConfig = sapActivity.getInternalConfig();
                SAPEMFUtil.execute(false, editingDomain, new RecordingCommand() {

                    @Override
                    protected void doExecute() {
                        String in = null;
                        String out = null;
                        String error = null;
                        final EStructuralFeature featureIn = InternalizationPackage.eINSTANCE
                                .getInternalConfiguration_InputXsdElement();
                        final EStructuralFeature featureOut = InternalizationPackage.eINSTANCE
                                .getInternalConfiguration_OutputXsdElement();
                        final EStructuralFeature featureError = InternalizationPackage.eINSTANCE
                                .getInternalConfiguration_ErrorXsdElement();
                        // For connection "Conn1" and operation "OP", input becomes
                        // SAP_NAMESPACE_PREFIX + "Conn1/OP##RfcRequest", output ends in
                        // "##RfcResponse", and error ends in "##SAPSystemException".
                        if (sapActivity instanceof InvokeRequestResponse) {
                            final InvokeRequestResponse reqres = (InvokeRequestResponse) sapActivity;
                            in = SAP_NAMESPACE_PREFIX + connName + "/"
                                    + reqres.getOperation() + "##" + SAP_REQ_ELEM;
                            out = SAP_NAMESPACE_PREFIX
                                    + connName
                                    + "/"
                                    + reqres.getOperation()
                                    + "##" + SAP_RES_ELEM;
                            error = SAP_NAMESPACE_PREFIX
                                    + connName
                                    + "/"
                                    + reqres.getOperation()
                                    + "##" + SAP_SYSTEM_EXCEP_ELEM;

                            createdConfig.eSet(featureIn, in);
                            createdConfig.eSet(featureOut, out);
                            createdConfig.eSet(featureError, error);

                            // The connection name given by the caller becomes the configuration's
                            // connection reference name.
                            final EStructuralFeature featureConnRefName = InternalizationPackage.eINSTANCE
                                    .getInvokeRFC_ConnRefName();
                            ((InvokeRFC) createdConfig).eSet(
                                    featureConnRefName, connName);
                        }
                    }
                });
            } else if (sapActivity instanceof RequestResponseServer) {
                // Same two-command sequence as the invoke branch, with an RFCListener as the
                // configuration.
                final String connName = connectionName;
                InternalConfiguration internalConfig = InternalizationFactory.eINSTANCE
                        .createRFCListener();
                final InternalConfiguration createdConfig;
                SAPEMFUtil.execute(false, editingDomain, new RecordingCommand() {

                    @Override
                    protected void doExecute() {
                        final EStructuralFeature featureInter = SapPackage.eINSTANCE
                                .getSAPActivity_InternalConfig();
                        sapActivity.eSet(featureInter, internalConfig);
                    }
                });
                createdConfig = sapActivity.getInternalConfig();
                SAPEMFUtil.execute(false, editingDomain, new RecordingCommand() {

                    @Override
                    protected void doExecute() {
                        String in = null;
                        String out = null;
                        String error = null;
                        String operation = null;
                        String srName = null;
                        final EStructuralFeature featureIn = InternalizationPackage.eINSTANCE
                                .getInternalConfiguration_InputXsdElement();
                        final EStructuralFeature featureOut = InternalizationPackage.eINSTANCE
                                .getInternalConfiguration_OutputXsdElement();
                        final EStructuralFeature featureError = InternalizationPackage.eINSTANCE
                                .getInternalConfiguration_ErrorXsdElement();
                        // For the server activity, input and output are the reverse of the invoke
                        // case: input is the response element and output is the request element.
                        if (sapActivity instanceof RequestResponseServer) {
                            final RequestResponseServer rrs = (RequestResponseServer) sapActivity;
                            operation = rrs.getOperation();
                            srName = connName;
                            in = SAP_NAMESPACE_PREFIX + srName + "/" + operation
                                    + "##" + SAP_RES_ELEM;
                            out = SAP_NAMESPACE_PREFIX + srName + "/"
                                    + operation + "##" + SAP_REQ_ELEM;
                            error = SAP_NAMESPACE_PREFIX + srName + "/"
                                    + operation + "##" + SAP_SYSTEM_EXCEP_ELEM;

                            createdConfig.eSet(featureIn, in);
                            createdConfig.eSet(featureOut, out);
                            createdConfig.eSet(featureError, error);

                            // The listener's connection reference name is set from the caller's
                            // connection name.
                            final EStructuralFeature featureConnRefName = InternalizationPackage.eINSTANCE
                                    .getRFCListener_ConnRefName();
                            ((RFCListener) createdConfig).eSet(
                                    featureConnRefName, srName);
                        }
                    }
                });
            }

        }
    }

    /**
     * Applies the auto-generate flag to either factory kind. Boolean.parseBoolean gives true only
     * for "true" ignoring case, so null or "yes" count as false. Any object that is not a
     * JNDIConnectionFactory is cast to JMSConnectionFactory. The client id is set only when
     * auto-generate is off and the id is a non-null literal.
     */
    public static void migrateAutoGenerateClientId(final ConfigProps props, final EObject eObject,
                                                   final String generateClientIdString, final String clientId) {

        JNDIConnectionFactory jndiObj = null;
        JMSConnectionFactory jmsObj = null;
        final boolean generateClientId = Boolean.parseBoolean(generateClientIdString);

        if (eObject instanceof JNDIConnectionFactory) {
            jndiObj = (JNDIConnectionFactory) eObject;
            if (generateClientId) {
                jndiObj.setAutoGenerateClientID(true);
            } else {
                jndiObj.setAutoGenerateClientID(false);
                if (clientId != null
                        && !MigrationUtils.isGlobalVariableReference(clientId)) {
                    jndiObj.setClientID(clientId);
                }
            }
        } else {
            jmsObj = (JMSConnectionFactory) eObject;
            if (generateClientId) {
                jmsObj.setAutoGenerateClientID(true);
            } else {
                jmsObj.setAutoGenerateClientID(false);
                if (clientId != null
                        && !MigrationUtils.isGlobalVariableReference(clientId)) {
                    jmsObj.setClientID(clientId);
                }
            }
        }

    }

    /**
     * To get the sap model object
     *
     * @param context
     * @param connectionName
     * @return
     */
    public static SAPConnection getSAPConnectionResource(
            final IMigrationContext context, final String connectionName) {

        // Searches the project's named resources of the SAP connection type and returns the
        // configuration of the first whose name, after its last ".", equals connectionName
        // exactly; it returns null when none matches.
        SAPConnection sapConnection = null;
        String srName = null;
        final IProject proj = SAPUtils.getIProject(context);
        final List<EObject> srOjbects = ModelHelper.INSTANCE.getNamedResources(
                proj, SHAREDRESOURCE_QNAME);
        for (final EObject srOjbect : srOjbects) {

            final NamedResource nsrResource = (NamedResource) srOjbect;
            final String fullName = nsrResource.getName();
            // For "a.b.Conn1" this gives "Conn1"; a name without a dot is used whole, because
            // lastIndexOf returns -1 and +1 gives 0.
            srName = fullName.substring(fullName.lastIndexOf(".") + 1);
            if (srName.equals(connectionName)) {
                sapConnection = (SAPConnection) nsrResource.getConfiguration();
                break;
            }
        }
        return sapConnection;
    }

    public static void createTIDManagerResource(final IMigrationContext context,
                                                final String tidConnectionName) {

        // A TID manager resource is written on every call. Its properties are filled only when the
        // JSON map exists and its isActive value is exactly "Active"; otherwise isActive is set to
        // "None" and nothing else is set.
        final String projectPath = context.getTargetProjectDir();
        final ILogger logger = context.getLogger();

        final String logMsg = Messages.getString("migration.subtask.createSAPTIDManager.message");
        logger.info(logMsg);

        final SAPTIDmanager sapTIDManager = SaptidmanagerFactory.eINSTANCE
                .createSAPTIDmanager();

        final String logMsgProps = Messages.getString("migration.subtask.migrateSAPTIDManagerProps.message");
        logger.info(logMsgProps);

        Map<String, String> hmap = null;
        final String path = context.getSourceProjectDir();

        final String jsonPath = path + File.separator + JsonConstants.FILE_NAME;

        final File jsonFile = new File(jsonPath);
        // The TID section of the JSON is read only when the file exists.
        if (jsonFile.exists()) {
            hmap = SAPJSONConfigurationReader
                    .getSAPSharedResourceFromJSON(jsonFile.getPath(),
                            context, JsonConstants.SAP_TIDMANAGER);
        }

        if (hmap != null) {

            final String isActive = hmap.get(JsonConstants.TID_ISACTIVE);
            if (!Utils.isEmpty(isActive) && TID_ACTIVE_STATE.equals(isActive)) {

                sapTIDManager.setIsActive(isActive);
                SAPUtils.addJSONLoggerForSR(context,
                        JsonConstants.BW_PLUGIN_SAP,
                        JsonConstants.SAP_TIDMANAGER,
                        JsonConstants.TID_ISACTIVE, isActive, tidConnectionName, context.getTargetProjectDir());

                // The driver falls back to the default class when missing and is not recorded in
                // the migration JSON log.
                final String dbdriver = hmap.get(JsonConstants.TID_DB_DRIVER);
                if (!Utils.isEmpty(dbdriver)) {
                    sapTIDManager.setDbDriver(dbdriver);
                } else {
                    sapTIDManager.setDbDriver(TID_DEFAULT_DB_DRIVER);
                }

                final String dburl = hmap.get(JsonConstants.TID_DB_URL);
                if (dburl != null && !Utils.isEmpty(dburl)) {

                    SAPUtils.addJSONLoggerForSR(context,
                            JsonConstants.BW_PLUGIN_SAP,
                            JsonConstants.SAP_TIDMANAGER,
                            JsonConstants.TID_DB_URL, dburl, tidConnectionName, context.getTargetProjectDir());

                    // A variable reference becomes a module property bound to the feature instead
                    // of a literal value.
                    if (MigrationUtils.isGlobalVariableReference(dburl)) {

                        SAPUtils.addModulePropToResource(context,
                                sapTIDManager, dburl, SaptidmanagerPackage.eINSTANCE.getSAPTIDmanager_DbURL(),
                                PropertyTypeQnameConstants.STRING_PRIMITIVE);

                    } else {
                        sapTIDManager.setDbURL(dburl);
                    }
                } else {
                    sapTIDManager.setDbURL(TID_DEFAULT_DB_URL);
                }

                // Numeric settings have fixed defaults when missing: timeout 30000, max
                // connections 1, retry count 3 and retry interval 30000.
                final String timeOut = hmap.get(JsonConstants.TID_TIMEOUT);
                if (timeOut != null && !Utils.isEmpty(timeOut)) {

                    SAPUtils.addJSONLoggerForSR(context,
                            JsonConstants.BW_PLUGIN_SAP,
                            JsonConstants.SAP_TIDMANAGER,
                            JsonConstants.TID_TIMEOUT, timeOut, tidConnectionName, context.getTargetProjectDir());

                    if (MigrationUtils.isGlobalVariableReference(timeOut)) {

                        SAPUtils.addModulePropToResource(context,
                                sapTIDManager, timeOut, SaptidmanagerPackage.eINSTANCE.getSAPTIDmanager_TimeOut(),
                                PropertyTypeQnameConstants.INTEGER_PRIMITIVE);

                    } else {

                        // A literal that does not parse as an int is replaced by the default and
                        // an info message is logged, so "30s" gives 30000.
                        final int num = parseStringToInt(timeOut,
                                JsonConstants.TID_TIMEOUT,
                                30000, logger);
                        sapTIDManager.setTimeOut(num);
                    }
                } else {
                    sapTIDManager
                    .setTimeOut(30000);
                }

                final String maxConn = hmap.get(JsonConstants.TID_MAXCONN);
                if (maxConn != null && !Utils.isEmpty(maxConn)) {

                    SAPUtils.addJSONLoggerForSR(context,
                            JsonConstants.BW_PLUGIN_SAP,
                            JsonConstants.SAP_TIDMANAGER,
                            JsonConstants.TID_MAXCONN, maxConn, tidConnectionName, context.getTargetProjectDir());

                    if (MigrationUtils.isGlobalVariableReference(maxConn)) {

                        SAPUtils.addModulePropToResource(context,
                                sapTIDManager, maxConn, SaptidmanagerPackage.eINSTANCE.getSAPTIDmanager_MaxConn(),
                                PropertyTypeQnameConstants.INTEGER_PRIMITIVE);

                    } else {

                        final int num = parseStringToInt(maxConn,
                                JsonConstants.TID_MAXCONN,
                                1, logger);
                        sapTIDManager.setMaxConn(num);
                    }
                } else {
                    sapTIDManager
                    .setMaxConn(1);
                }

                final String retryCount = hmap.get(JsonConstants.TID_RETRY_COUNT);

                if (retryCount != null && !Utils.isEmpty(retryCount)) {

                    SAPUtils.addJSONLoggerForSR(context,
                            JsonConstants.BW_PLUGIN_SAP,
                            JsonConstants.SAP_TIDMANAGER,
                            JsonConstants.TID_RETRY_COUNT, retryCount, tidConnectionName, context.getTargetProjectDir());

                    if (MigrationUtils.isGlobalVariableReference(retryCount)) {

                        SAPUtils.addModulePropToResource(context,
                                sapTIDManager, retryCount, SaptidmanagerPackage.eINSTANCE.getSAPTIDmanager_RetryCount(),
                                PropertyTypeQnameConstants.INTEGER_PRIMITIVE);

                    } else {

                        final int num = parseStringToInt(retryCount,
                                JsonConstants.TID_RETRY_COUNT,
                                3, logger);
                        sapTIDManager.setRetryCount(num);
                    }
                } else {
                    sapTIDManager
                    .setRetryCount(3);
                }

                final String retryInterval = hmap.get(JsonConstants.TID_RETRY_INTERVAL);
                if (retryInterval != null && !Utils.isEmpty(retryInterval)) {

                    SAPUtils.addJSONLoggerForSR(context,
                            JsonConstants.BW_PLUGIN_SAP,
                            JsonConstants.SAP_TIDMANAGER,
                            JsonConstants.TID_RETRY_INTERVAL, retryInterval, tidConnectionName,
                            context.getTargetProjectDir());

                    if (MigrationUtils.isGlobalVariableReference(retryInterval)) {

                        SAPUtils.addModulePropToResource(context,
                                sapTIDManager, retryInterval, SaptidmanagerPackage.eINSTANCE.getSAPTIDmanager_RetryInterval(),
                                PropertyTypeQnameConstants.INTEGER_PRIMITIVE);

                    } else {

                        final int num = parseStringToInt(retryInterval,
                                JsonConstants.TID_RETRY_INTERVAL, 30000, logger);
                        sapTIDManager.setRetryInterval(num);
                    }
                } else {
                    sapTIDManager
                    .setRetryInterval(30000);
                }

                // Username and password have no defaults; when missing they stay unset.
                final String uname = hmap.get(JsonConstants.TID_USERNAME);
                if (uname != null && !Utils.isEmpty(uname)) {

                    SAPUtils.addJSONLoggerForSR(context,
                            JsonConstants.BW_PLUGIN_SAP,
                            JsonConstants.SAP_TIDMANAGER,
                            JsonConstants.TID_USERNAME, uname, tidConnectionName, context.getTargetProjectDir());

                    if (MigrationUtils.isGlobalVariableReference(uname)) {

                        SAPUtils.addModulePropToResource(context,
                                sapTIDManager, uname,
                                SaptidmanagerPackage.eINSTANCE
                                .getSAPTIDmanager_Username(),
                                PropertyTypeQnameConstants.STRING_PRIMITIVE);

                    } else {
                        sapTIDManager.setUsername(uname);
                    }
                }

                final String passwordVal = hmap.get(JsonConstants.TID_PASSWORD);
                if (passwordVal != null && !Utils.isEmpty(passwordVal)) {

                    SAPUtils.addJSONLoggerForSR(context,
                            JsonConstants.BW_PLUGIN_SAP,
                            JsonConstants.SAP_TIDMANAGER,
                            JsonConstants.TID_PASSWORD, "*", tidConnectionName, context.getTargetProjectDir());

                    if (MigrationUtils.isGlobalVariableReference(passwordVal)) {

                        SAPUtils.addModulePropToResource(context,
                                sapTIDManager, passwordVal,
                                SaptidmanagerPackage.eINSTANCE
                                .getSAPTIDmanager_Password(),
                                PropertyTypeQnameConstants.PASSWORD_PRIMITIVE);

                    } else {
                        String encryptedPassword;
                        String decryptedPassword;
                        try {
                            encryptedPassword = passwordVal;
                            decryptedPassword = null;
                            // A prefixed password is decrypted and any other literal is kept; on
                            // failure the error is logged and the password is left unset.
                            decryptedPassword = unobfuscate(encryptedPassword);
                            sapTIDManager.setPassword(decryptedPassword);
                        } catch (final Exception e) {
                            context.getLogger().error(e.getLocalizedMessage(), e);
                        }

                    }
                }
            } else {
                sapTIDManager.setIsActive(TID_NONE_STATE);
            }
        } else {
            sapTIDManager.setIsActive(TID_NONE_STATE);
        }

        // The manager is wrapped in a named resource with the caller's connection name and the TID
        // manager QName.
        final NamedResource tidNamedResource = JndiFactory.eINSTANCE.createNamedResource();
        tidNamedResource.setConfiguration(sapTIDManager);
        tidNamedResource
        .setType(SAPMigrationConstants.SAPTIDManager_QNAME);
        tidNamedResource.setName(tidConnectionName);

        final NamedResourceDocument document = JndiFactory.eINSTANCE
                .createNamedResourceDocument();
        document.setNamedResource(tidNamedResource);
        final ResourceSet resourceSet = context.getResourceSet();
        // The factory is registered for the extension before createResource, as in the JMS
        // methods; the file is "<target>/<tidConnectionName>.saptidmanagerResource".
        resourceSet
        .getResourceFactoryRegistry()
        .getExtensionToFactoryMap()
        .put("saptidmanagerResource",
                new JndiResourceFactoryImpl());
        final Resource res = resourceSet.createResource(URI.createFileURI(projectPath + "/"
                + tidConnectionName + "." + "saptidmanagerResource"));
        res.getContents().add(tidNamedResource);

        MigrationUtils.write(res);
    }

    /**
     * Null and values without the encryption prefix are returned unchanged; only prefixed values
     * are decrypted, and a decryption failure surfaces as AXSecurityException.
     */
    public static String unobfuscate(String password) throws AXSecurityException {

        if (password != null
                && ObfuscationEngine.hasEncryptionPrefix(password)) {
            password = String.valueOf(ObfuscationEngine.decrypt(password));
        }
        return password;
    }


    /**
     * Returns the JMS section of the source project's JSON file, or null when the file is absent.
     */
    public static Map<String, String> getJsonProperties(final IMigrationContext context) {
        final String projectPath = context.getSourceProjectDir();

        final String jsonPath = projectPath + File.separator
                + JsonConstants.FILE_NAME;

        final File jsonFile = new File(jsonPath);
        Map<String, String> hmap = null;
        if (jsonFile.exists()) {
            hmap = SAPJSONConfigurationReader.getJMSConfigurationFromJSON(
                    jsonFile.getPath(), context);
        }
        return hmap;
    }

    public static String getSharedResourceRefForSAPConnection(
            final IMigrationContext context, final String connectionName) {

        // Builds a reference to the named SAP connection resource using the SAP connection type
        // QName and the default property name.
        final String resourceRef = MigrationUtils.createResourceReference(
                context, connectionName, SAP_CONNECTION_RESOURCE_DEFAULT_NAME,
                SHAREDRESOURCE_QNAME);
        return resourceRef;
    }

    public static Integer parseStringToInt(final String str, final String key,
                                           final int defaultValue, final ILogger logger) {
        // Starts from the default so a failed parse returns it; Integer.parseInt also throws
        // NumberFormatException for null, so null input gives the default and a log message.
        int val = defaultValue;
        try {
            val = Integer.parseInt(str);
        } catch (final NumberFormatException e) {
            final String logMsg = MessageFormat
                    .format(Messages.getString("migration.subtask.json.invalid.input.error"),
                            key, val);
            logger.info(logMsg);
        }
        return val;
    }

    public static String getConnectionNameFromNamedResource(final EObject conn) {
        String connName = null;
        // The object's container must be a NamedResource; null input returns null.
        if (conn != null) {
            final NamedResource nmd = (NamedResource) conn.eContainer();
            connName = nmd.getName();
        }

        return connName;
    }

    public static String getFunctionModulesPath(final IMigrationContext context,
                                                final ActivityReport activityReport) {
        String path = null;
        // Reads the activity's outputMeta setting. Null is returned unless its text before the
        // first "#" contains "functionModules.aeschema" and a "." and its part before the first
        // "." contains "/AESchemas". For "/AESchemas/sap/C1/functionModules.aeschema#x", the part
        // before the first "." is "/AESchemas/sap/C1/functionModules", and the result is
        // "/sap/C1/functionModules".
        final XiNode outputMetaNode = XiChild.getChild(activityReport
                .getActivity().getConfigParms(), ExpandedName
                .makeName("ae.aepalette.sharedProperties.outputMeta"));
        if (outputMetaNode != null) {
            final String aeMetaVal = outputMetaNode.getStringValue();
            String projectPath;
            if (aeMetaVal != null && aeMetaVal.isEmpty() == false) {
                final String[] arr = aeMetaVal.split("#");
                if (arr.length > 0
                        && arr[0].contains("functionModules.aeschema")) {

                    projectPath = context.getTargetProjectDir();
                    projectPath = projectPath.replace("\\", "/");

                    if (arr[0].contains(".")) {
                        // Splitting on the first "." means a dot earlier in a folder name cuts the
                        // path at that dot.
                        final String[] dotParts = arr[0].split("\\.");
                        if (dotParts.length > 0) {
                            if (dotParts[0].contains("/AESchemas")) {
                                path = dotParts[0].replace(
                                        "/AESchemas", "");
                            }
                        }
                    }
                }
            }

        }
        return path;
    }

    public static String getWrapperSchemaPath(final IMigrationContext context,
                                              final ActivityReport activityReport,
                                              String schemaName, final String schemaType) {

        // Reads outputMeta as above; when the part before "#" contains schemaType, the last
        // schemaType.length() characters are cut off, "/AESchemas" is removed, and the rest is
        // joined to the target "/Schemas" folder. For "/AESchemas/sap/C1/functionModules.aeschema"
        // with schemaType "functionModules.aeschema" and schema "Foo", this gives
        // "<target>/Schemas/sap/C1/FooWrapper.xsd".
        String schemaPath = null;
        final XiNode outputMetaNode = XiChild.getChild(activityReport
                .getActivity().getConfigParms(), ExpandedName
                .makeName("ae.aepalette.sharedProperties.outputMeta"));
        if (outputMetaNode != null) {
            final String aeMetaVal = outputMetaNode.getStringValue();
            String projectPath;
            if (aeMetaVal != null && aeMetaVal.isEmpty() == false) {
                final String[] arr = aeMetaVal.split("#");
                if (arr.length > 0 && arr[0].contains(schemaType)) {

                    projectPath = context.getTargetProjectDir();
                    // Backslashes in the target directory are turned into forward slashes so the
                    // path joins cleanly with the "/"-based parts.
                    projectPath = projectPath.replace("\\", "/");

                    // Cutting by length assumes arr[0] ends with schemaType; if schemaType appears
                    // only in the middle, other characters are cut instead.
                    String path = arr[0].substring(0, arr[0].length()
                            - schemaType.length());

                    if (path.contains("/AESchemas")) {
                        path = path.replace("/AESchemas",
                                "");
                    }
                    schemaPath = projectPath + "/Schemas"
                            + path + schemaName
                            + "Wrapper" + ".xsd";

                }

            }

        }
        return schemaPath;
    }

    public static Activity createMapperActivity(final IMigrationContext context,
                                                final org.eclipse.bpel.model.Process process, final Flow flow,
                                                final ActivityReport activityReport, final String schemaName,
                                                final String wrapperClassName, final String schemaType) {

        // Creates a Mapper whose input type is the wrapper element found in the derived wrapper
        // schema, adds a new activity extension to the flow, and builds the BPEL activity on it
        // under an NCName-compliant form of the trimmed report name.
        Activity newActivity = null;
        final String activityName = activityReport.getName().trim();

        final GeneralActivitiesFactory factory = GeneralActivitiesFactory.eINSTANCE;

        final BWActivityModelExtension modelExtension = BWActivityModelRegistry.INSTANCE
                .getExtension(GeneralActivitiesPackage.eINSTANCE.getMapper());

        final BWActivityModelHelper activityModelHelper = modelExtension
                .getModelHelper();

        Mapper mapper = null;
        // The Mapper comes from the registered model helper when there is one, otherwise straight
        // from the factory.
        if (activityModelHelper != null) {
            mapper = (Mapper) modelExtension.getModelHelper().createInstance();
        } else {
            mapper = factory.createMapper();
        }

        final ResourceSet resourceSet = context.getResourceSet();
        final String schemaPath = getWrapperSchemaPath(context, activityReport, schemaName, schemaType);
        // The schema is loaded into the shared resource set (the true flag loads it on demand),
        // and its first content object is taken as the schema.
        final Resource schemaResource = resourceSet.getResource(
                URI.createFileURI(schemaPath), true);
        final EList<EObject> projContents = schemaResource.getContents();
        if (projContents.size() > 0) {
            final XSDSchema xsdSchema = (XSDSchema) projContents.get(0);
            final XSDElementDeclaration xsdElemDecl = xsdSchema
                    .resolveElementDeclaration(wrapperClassName);
            // When the wrapper element is not found, the Mapper keeps no input QName and the
            // activity is still created.
            if (xsdElemDecl != null) {
                // An XML Schema import is added only when the process lacks one for the schema's
                // namespace, so repeated calls do not duplicate imports.
                if (!MigrationUtils.importExists(process, xsdSchema
                        .getTargetNamespace(),
                        "http://www.w3.org/2001/XMLSchema")) {
                    MigrationUtils.addImport(context,
                            process, schemaResource,
                            xsdElemDecl.getTargetNamespace(),
                            "http://www.w3.org/2001/XMLSchema");
                }
                final QName qName = MigrationUtils.getQName(
                        xsdElemDecl.getTargetNamespace(),
                        xsdElemDecl.getName());
                mapper.setInputQName(qName);
            }

        }
        // The extension is added to the flow before createBxActivity so the new activity is built
        // on a container that is already part of the process.
        final ActivityExtension bxActivity = ExtensionsFactory.eINSTANCE
                .createActivityExtension();
        flow.getActivities().add(bxActivity);

        newActivity = (Activity) BWProcessBuilder.INSTANCE.createBxActivity(
                NCNameUtils.makeNCNameCompliant(activityName), mapper.eClass(),
                MapperActivityId, bxActivity, mapper);
        return newActivity;
    }

}
