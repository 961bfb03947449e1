/*
 * Fills a shared resource configuration model during migration from the source configuration
 * properties, letting entries in adapter2plugin.json override them. Each setting follows the same
 * path. The configured value is read, then replaced by the JSON entry when that entry is present
 * and, for some fields, valid. The result is then either bound as a module property when it is a
 * global variable reference or set directly on the model, with passwords encrypted first. The
 * method finishes by attaching a schema that holds placeholder nodes.
 */
package com.tibco.bw.tools.migrator.v6.palette.drarirex.utils;

import com.tibco.bw.migration.ILogger;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.migration.util.MigrationUtils;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.bw.sharedresource.drarirex.model.drarirex.ComponentInterface;
import com.tibco.bw.sharedresource.drarirex.model.drarirex.IntegrationBroker;
import com.tibco.bw.sharedresource.drarirex.model.drarirex.DrariRexConfiguration;
import com.tibco.bw.sharedresource.drarirex.model.drarirex.DrariRexFactory;
import com.tibco.bw.sharedresource.drarirex.model.drarirex.DrariRexIntegration;
import com.tibco.bw.sharedresource.drarirex.model.drarirex.DrariRexPackage;
import com.tibco.bw.sharedresource.drarirex.model.drarirex.DrariRexSchema;
import com.tibco.bw.tools.migrator.v6.palette.drarirex.json.DrariRexJsonConfigurationReader;
import com.tibco.bw.tools.migrator.v6.palette.drarirex.json.DrariRexJsonUtils;
import com.tibco.security.AXSecurityException;
import com.tibco.security.ObfuscationEngine;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * This class contains all the common set of methods related to Shared Resource.
 *
 */
public class DrariRexSRMigrationHelper {

    /**
     * Fills drariRexConfiguration from the config properties. A non-empty entry in the
     * "drarirexConnection" section of adapter2plugin.json overrides the matching property. A
     * value that is a global variable reference becomes a module property instead of a literal.
     * The schema ends with one dummy component interface and one dummy integration broker.
     */
    public static void setSharedResourceProperties(IMigrationContext context, ConfigProps config,
            DrariRexConfiguration drariRexConfiguration, String resourceName, ILogger logger) {

        // Logged before anything is read, so the log names the resource even if a later step
        // throws.
        MigrationHelper.logMsg(logger, DrariRexLogMessageConstants.INFO,
                DrariRexLogMessageConstants.MIGRATE_SHARED_RESOURCE_PROPERTIES, new Object[] { resourceName });

        // getJSONFile may return null. With no file, jsonMap stays empty, every get below returns
        // null, and each setting keeps its configured value.
        File jsonF = DrariRexJsonUtils.getJSONFile(context);
        Map<String, String> jsonMap = new HashMap<String, String>();

        if (jsonF != null && jsonF.exists()) {
            MigrationHelper.logMsg(logger, DrariRexLogMessageConstants.INFO,
                    DrariRexLogMessageConstants.JSON_FILE_FOUND, new Object[] { "adapter2plugin.json" });
            String path = jsonF.getPath();
            // Only the drarirexConnection section is loaded; its keys are the upper-case names
            // looked up below, such as APPLICATIONSERVER and LOGINNAME.
            jsonMap = DrariRexJsonConfigurationReader.getDrariRexSharedResourceFromJSON(path, logger, "drarirexConnection");
        }

        // Each getPropertyValueAsString call can return null, which leaves that model attribute
        // untouched unless JSON supplies a value.
        String appServerName = config.getPropertyValueAsString((byte) 11);
        String port = config.getPropertyValueAsString((byte) 12);

        // server name and port are combined into "server:port"
        appServerName = (appServerName != null && port != null) ? appServerName + DrariRexMigrationConstants.COLON + port : null;

        // A JSON value replaces the whole combined string, so any port has to be part of the JSON
        // entry itself.
        if (!DrariRexJsonUtils.isNullOREmpty(jsonMap.get("APPLICATIONSERVER"))) {

            appServerName = jsonMap.get("APPLICATIONSERVER");
            DrariRexJsonUtils.addJSONLogMessage("APPLICATIONSERVER", appServerName, logger, resourceName);
        }

        if (appServerName != null) {
            // A global variable reference is not stored as text; addModulePropToResource binds the
            // attribute to a module property of string type instead.
            if (MigrationUtils.isGlobalVariableReference(appServerName)) {
                MigrationHelper.addModulePropToResource(context, drariRexConfiguration, appServerName,
                        DrariRexPackage.eINSTANCE.getDrariRexConfiguration_ApplicationServerName(), PropertyTypeQnameConstants.STRING_PRIMITIVE);
            } else {
                drariRexConfiguration.setApplicationServerName(appServerName);
            }
        }

        String loginName = config.getPropertyValueAsString((byte) 13);

        if (!DrariRexJsonUtils.isNullOREmpty(jsonMap.get("LOGINNAME"))) {

            loginName = jsonMap.get("LOGINNAME");
            DrariRexJsonUtils.addJSONLogMessage("LOGINNAME", loginName, logger, resourceName);
        }

        if (loginName != null) {
            if (MigrationUtils.isGlobalVariableReference(loginName)) {
                MigrationHelper.addModulePropToResource(context, drariRexConfiguration, loginName,
                        DrariRexPackage.eINSTANCE.getDrariRexConfiguration_LoginName(), PropertyTypeQnameConstants.STRING_PRIMITIVE);
            } else {
                drariRexConfiguration.setLoginName(loginName);
            }
        }

        String password = config.getPropertyValueAsString((byte) 14);

        if (!DrariRexJsonUtils.isNullOREmpty(jsonMap.get("PASSWORD"))) {

            password = jsonMap.get("PASSWORD");
            // The log records a masked value, so the password text is not written to migration
            // output.
            DrariRexJsonUtils.addJSONLogMessage("PASSWORD", "********", logger, resourceName);
        }

        if (password != null) {
            // Password references become password-typed module properties, unlike the string type
            // used for the server and login names.
            if (MigrationUtils.isGlobalVariableReference(password)) {
                MigrationHelper.addModulePropToResource(context, drariRexConfiguration, password,
                        DrariRexPackage.eINSTANCE.getDrariRexConfiguration_Password(), PropertyTypeQnameConstants.PASSWORD_PRIMITIVE);
            } else {
                try {
                    // Values that already carry the encryption prefix are kept as they are, so an
                    // encrypted value from the source or JSON is not encrypted twice.
                    if (!ObfuscationEngine.hasEncryptionPrefix(password)) {
                        password = new String(ObfuscationEngine.encrypt(password.toCharArray()));
                    }
                }
                catch (AXSecurityException e) {
                    // If encryption fails, the attribute's current value is read back and written
                    // again by the setter below, leaving it unchanged.
                    password = drariRexConfiguration.getPassword();
                }

                drariRexConfiguration.setPassword(password);
            }
        }

        String useDomainPassword = config.getPropertyValueAsString((byte) 15);

        // The JSON value is used only when isONOrOFF accepts it; toBoolean turns it into a string
        // that parseBoolean reads below.
        if (!DrariRexJsonUtils.isNullOREmpty(jsonMap.get("USEDOMAINPASSWORD"))
                && DrariRexJsonUtils.isONOrOFF(jsonMap.get("USEDOMAINPASSWORD"))) {

            useDomainPassword = DrariRexJsonUtils.toBoolean(jsonMap.get("USEDOMAINPASSWORD"));

            DrariRexJsonUtils.addJSONLogMessage("USEDOMAINPASSWORD", jsonMap.get("USEDOMAINPASSWORD"),
                    logger, resourceName);
        }

        if (useDomainPassword != null) {
            // This field has no global variable branch. parseBoolean yields true only for the text
            // true in any letter case, so every other string sets false.
            drariRexConfiguration.setUseDomainPassword(Boolean.parseBoolean(useDomainPassword));
        }

        String domainPassword = config.getPropertyValueAsString((byte) 16);

        if (!DrariRexJsonUtils.isNullOREmpty(jsonMap.get("DOMAINPASSWORD"))) {

            domainPassword = jsonMap.get("DOMAINPASSWORD");
            DrariRexJsonUtils.addJSONLogMessage("DOMAINPASSWORD", "********", logger, resourceName);
        }

        if (domainPassword != null) {
            // Handled like the password: variable references become password-typed module
            // properties, and literals are encrypted unless already prefixed.
            if (MigrationUtils.isGlobalVariableReference(domainPassword)) {
                MigrationHelper.addModulePropToResource(context, drariRexConfiguration, domainPassword,
                        DrariRexPackage.eINSTANCE.getDrariRexConfiguration_DomainPassword(), PropertyTypeQnameConstants.PASSWORD_PRIMITIVE);
            } else {
                try {
                    if (!ObfuscationEngine.hasEncryptionPrefix(domainPassword)) {
                        domainPassword = new String(ObfuscationEngine.encrypt(domainPassword.toCharArray()));
                    }

                }
                catch (AXSecurityException e) {
                    domainPassword = drariRexConfiguration.getDomainPassword();
                }

                drariRexConfiguration.setDomainPassword(domainPassword);
            }
        }

        String reconnectAttempts = config.getPropertyValueAsString((byte) 17);

        // The JSON entry must be a valid integer no lower than MIN_VALUE_RECONNECT_ATTEMPTS, which
        // is -1; otherwise it is ignored and the configured value stays.
        if (!DrariRexJsonUtils.isNullOREmpty(jsonMap.get("MAXRECONNECTATTEMPTS"))
                && DrariRexJsonUtils.isValidInteger(jsonMap.get("MAXRECONNECTATTEMPTS"),
                        DrariRexMigrationConstants.MIN_VALUE_RECONNECT_ATTEMPTS)) {
            reconnectAttempts = jsonMap.get("MAXRECONNECTATTEMPTS");
            DrariRexJsonUtils.addJSONLogMessage("MAXRECONNECTATTEMPTS", reconnectAttempts, logger, resourceName);
        }

        if (reconnectAttempts != null) {
            if (MigrationUtils.isGlobalVariableReference(reconnectAttempts)) {
                MigrationHelper.addModulePropToResource(context, drariRexConfiguration, reconnectAttempts,
                        DrariRexPackage.eINSTANCE.getDrariRexConfiguration_ReconnectAttempts(), PropertyTypeQnameConstants.INTEGER_PRIMITIVE);
            } else {
                // parseInt is not guarded here. A configured value that is neither a variable
                // reference nor an integer throws NumberFormatException out of this method, and
                // the same holds for both intervals below.
                drariRexConfiguration.setReconnectAttempts(Integer.parseInt(reconnectAttempts));
            }

        }

        String reconnectInterval = config.getPropertyValueAsString((byte) 18);

        // Same check as for reconnect attempts but with a lower bound of 1, so for example a JSON
        // value of 0 is ignored.
        if (!DrariRexJsonUtils.isNullOREmpty(jsonMap.get("RECONNECTINTERVAL"))
                && DrariRexJsonUtils.isValidInteger(jsonMap.get("RECONNECTINTERVAL"),
                        DrariRexMigrationConstants.MIN_VALUE_RECONNECT_INTERVAL)) {
            reconnectInterval = jsonMap.get("RECONNECTINTERVAL");
            DrariRexJsonUtils.addJSONLogMessage("RECONNECTINTERVAL", reconnectInterval, logger, resourceName
                    );
        }

        if (reconnectInterval != null) {
            if (MigrationUtils.isGlobalVariableReference(reconnectInterval)) {
                MigrationHelper.addModulePropToResource(context, drariRexConfiguration, reconnectInterval,
                        DrariRexPackage.eINSTANCE.getDrariRexConfiguration_ReconnectInterval(), PropertyTypeQnameConstants.INTEGER_PRIMITIVE);
            } else {
                drariRexConfiguration.setReconnectInterval(Integer.parseInt(reconnectInterval));
            }

        }

        String appOutboundPollingInterval = config.getPropertyValueAsString((byte) 19);

        // Validated against the same lower bound of 1 as the reconnect interval.
        if ((!DrariRexJsonUtils.isNullOREmpty(jsonMap.get("OUTBOUNDPOLLINGINTERVAL")))
                && (DrariRexJsonUtils.isValidInteger(jsonMap.get("OUTBOUNDPOLLINGINTERVAL"),
                        DrariRexMigrationConstants.MIN_VALUE_OUTBOUND_POLLING_INTERVAL))) {
            appOutboundPollingInterval = jsonMap.get("OUTBOUNDPOLLINGINTERVAL");
            DrariRexJsonUtils.addJSONLogMessage("OUTBOUNDPOLLINGINTERVAL", appOutboundPollingInterval, logger,
                    resourceName);
        }

        if (appOutboundPollingInterval != null) {
            if (MigrationUtils.isGlobalVariableReference(appOutboundPollingInterval)) {
                MigrationHelper.addModulePropToResource(context, drariRexConfiguration, appOutboundPollingInterval,
                        DrariRexPackage.eINSTANCE.getDrariRexConfiguration_OutboundPollingInterval(), PropertyTypeQnameConstants.INTEGER_PRIMITIVE);
            } else {
                drariRexConfiguration.setOutboundPollingInterval(Integer.parseInt(appOutboundPollingInterval));
            }
        }

        // The schema is built fresh on each call and set last, so it replaces any schema the
        // configuration held before.
        DrariRexSchema drariRexSchema = DrariRexFactory.eINSTANCE.createDrariRexSchema();
        DrariRexIntegration drarirexIntegration = DrariRexFactory.eINSTANCE.createDrariRexIntegration();
        drariRexSchema.setDrariRexIntegration(drarirexIntegration);
        ComponentInterface componentInterface = DrariRexFactory.eINSTANCE.createComponentInterface();
        componentInterface.setDummyNode(true);
        IntegrationBroker integrationBroker = DrariRexFactory.eINSTANCE.createIntegrationBroker();
        // Both placeholder nodes carry the dummy flag and have no other attributes set here.
        integrationBroker.setDummyNode(true);
        drarirexIntegration.getComponentInterface().add(componentInterface);
        drarirexIntegration.getIntegrationBroker().add(integrationBroker);
        drariRexConfiguration.setSchema(drariRexSchema);

    }

}
