/*
 * Converts one BW 5.x OEBS connection shared resource into a BW 6.x OEBSConnection model, wraps it
 * in a JNDI NamedResource and saves it as a file. migrateAndWriteResource works out the target
 * path and builds the objects. It then calls writeSharedResource, which attaches the NamedResource
 * to a new EMF Resource in the context's resource set and saves it once. Next, setAttrsValue
 * copies nine property values onto the connection. Finally, the entry method saves the same
 * Resource again so the filled values reach disk.
 */
package com.tibco.bw.tools.migrator.v6.palette.oebs.sharedresource;

import com.tibco.amf.model.sharedresource.jndi.JndiFactory;
import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.amf.model.sharedresource.jndi.NamedResourceDocument;
import com.tibco.amf.model.sharedresource.jndi.util.JndiResourceFactoryImpl;
import com.tibco.bw.migration.IBw5xSharedResourceTypeMigrator;
import com.tibco.bw.migration.ILogger;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.migration.exceptions.UnSupportedMigrationException;
import com.tibco.bw.migration.util.MigrationUtils;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.bw.sharedresource.oebs.model.helper.OebsConstants;
import com.tibco.bw.sharedresource.oebs.model.oebs.OEBSConnection;
import com.tibco.bw.sharedresource.oebs.model.oebs.OebsFactory;
import com.tibco.bw.sharedresource.oebs.model.oebs.OebsPackage;
import com.tibco.bw.tools.migrator.v6.palette.oebs.Messages;
import com.tibco.xml.datamodel.XiNode;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;

/**
 *
 *         This is Concrete class having common method to migrate OEBS Shared
 *         Resource from BW 5.x to BW 6.x
 *
 */
public class OEBSConnectionResourceTypeMigrator implements
        IBw5xSharedResourceTypeMigrator {


    /**
     * Two preconditions apply: path must contain a slash, and the rebuilt file path must start
     * with the context's target project directory. Both the trimming and the project-relative
     * substring below depend on them.
     */
    public void migrateAndWriteResource(IMigrationContext context, String path,
            String displayName, String resName, String resType, ConfigProps props,
            XiNode xiChild) throws UnSupportedMigrationException {

        ILogger logger = context.getLogger();
        String logMsg = Messages
                .getString("SharedResourceMigrator.OEBSConnectionResource.migration.task.createOEBSConnection.message");
        logger.info(logMsg);

        OEBSConnection oebsconnection = OebsFactory.eINSTANCE
                .createOEBSConnection();
        // Keeps the directory of path and replaces the file name with resName plus the
        // oebsconnectionResource extension. For example, /ws/P/Resources/old.res with resName Conn
        // gives /ws/P/Resources/Conn.oebsconnectionResource. If path has no slash, lastIndexOf
        // returns -1 and substring throws.
        String resPath = path.substring(0, path.lastIndexOf("/"));
        String bw6ResUri = resPath + "/" + resName + "." + "oebsconnection"
                + "Resource";
        // Drops the target project directory prefix and puts the project name in front. With
        // directory /ws/P and project P, the example above becomes
        // /P/Resources/Conn.oebsconnectionResource.
        String projectRelPath = "/" + context.getRepoAgent().getProjectName()
                + bw6ResUri.substring(context.getTargetProjectDir().length());
        NamedResource namedResource = JndiFactory.eINSTANCE
                .createNamedResource();
        namedResource.setConfiguration(oebsconnection);
        namedResource.setType(OebsConstants.OEBSCONNECTION_QNAME);
        namedResource.setName(resType);
        // This call must run first because it places namedResource inside an EMF Resource. Without
        // it, eResource() below would return null.
        writeSharedResource(context, oebsconnection, namedResource, bw6ResUri,
                resType);
        setAttrsValue(context, oebsconnection, props, projectRelPath,
                namedResource);
        // Saves the same Resource a second time, now holding the attribute values and module
        // property links that the first save lacked.
        MigrationUtils.write(namedResource.eResource());


    }


    /**
     * Setting Attribute value in the shared resource EObject
     *
     * @param context
     * @param oebsconnection
     * @param props
     * @param bw6ResUri
     * @param namedResource
     */
    private void setAttrsValue(IMigrationContext context,
            OEBSConnection oebsconnection, ConfigProps props, String bw6ResUri,
            NamedResource namedResource) {
        // Each block reads one key, from 30 through 38. A global variable reference goes to
        // setModuleProperty with the matching EMF feature, and any other value is set directly on
        // the connection.
        String databaseURL = props
                .getPropertyValueAsString((byte) 30);
        if (MigrationUtils.isGlobalVariableReference(databaseURL)) {
            // The bw6ResUri parameter receives the caller's project-relative path, not the file
            // path.
            MigrationUtils.setModuleProperty(context, oebsconnection,
                    OebsPackage.eINSTANCE.getOEBSConnection_Database_URL(),
                    bw6ResUri, namedResource, databaseURL);
        } else {
            oebsconnection.setDatabase_URL(databaseURL);
        }

        String appsUserName = props
                .getPropertyValueAsString((byte) 31);
        if (MigrationUtils.isGlobalVariableReference(appsUserName)) {
            MigrationUtils.setModuleProperty(context, oebsconnection,
                    OebsPackage.eINSTANCE.getOEBSConnection_APPSUSERNAME(),
                    bw6ResUri, namedResource, appsUserName);
        } else {
            oebsconnection.setAPPSUSERNAME(appsUserName);
        }

        String appsUserPwd = props
                .getPropertyValueAsString((byte) 32);
        if (MigrationUtils.isGlobalVariableReference(appsUserPwd)) {
            MigrationUtils.setModuleProperty(context, oebsconnection,
                    OebsPackage.eINSTANCE
                            .getOEBSConnection_APPSUserPassword(), bw6ResUri,
                    namedResource, appsUserPwd);
        } else {
            oebsconnection.setAPPSUserPassword(appsUserPwd);
        }

        String pluginUserName = props
                .getPropertyValueAsString((byte) 33);
        if (MigrationUtils.isGlobalVariableReference(pluginUserName)) {
            MigrationUtils.setModuleProperty(context, oebsconnection,
                    OebsPackage.eINSTANCE.getOEBSConnection_PluginUserName(),
                    bw6ResUri, namedResource, pluginUserName);
        } else {
            oebsconnection.setPluginUserName(pluginUserName);
        }

        String pluginUserPwd = props
                .getPropertyValueAsString((byte) 34);
        if (MigrationUtils.isGlobalVariableReference(pluginUserPwd)) {
            MigrationUtils.setModuleProperty(context, oebsconnection,
                    OebsPackage.eINSTANCE
                            .getOEBSConnection_PluginUserPassword(), bw6ResUri,
                    namedResource, pluginUserPwd);
        } else {
            oebsconnection.setPluginUserPassword(pluginUserPwd);
        }

        String maxNumReconnAtemp = props
                .getPropertyValueAsString((byte) 35);
        if (MigrationUtils.isGlobalVariableReference(maxNumReconnAtemp)) {
            MigrationUtils.setModuleProperty(context, oebsconnection,
                    OebsPackage.eINSTANCE.getOEBSConnection_ReTryCount(),
                    bw6ResUri, namedResource, maxNumReconnAtemp);
        } else {
            // Integer.parseInt turns a value such as "3" into 3. A null or non-numeric value such
            // as "5s" throws NumberFormatException, which stops the migration after the first save
            // has already written the file.
            oebsconnection.setReTryCount(Integer.parseInt(maxNumReconnAtemp));
        }

        String interBtwnReconnAtemp = props
                .getPropertyValueAsString((byte) 36);
        if (MigrationUtils.isGlobalVariableReference(interBtwnReconnAtemp)) {
            MigrationUtils.setModuleProperty(context, oebsconnection,
                    OebsPackage.eINSTANCE.getOEBSConnection_TimeInterval(),
                    bw6ResUri, namedResource, interBtwnReconnAtemp);
        } else {
            oebsconnection
                    .setTimeInterval(Integer.parseInt(interBtwnReconnAtemp));
        }

        String maxConn = props
                .getPropertyValueAsString((byte) 37);
        if (MigrationUtils.isGlobalVariableReference(maxConn)) {
            MigrationUtils.setModuleProperty(context, oebsconnection,
                    OebsPackage.eINSTANCE.getOEBSConnection_MaxConnection(),
                    bw6ResUri, namedResource, maxConn);
        } else {
            oebsconnection.setMaxConnection(Integer.parseInt(maxConn));
        }

        String loginTimeout = props
                .getPropertyValueAsString((byte) 38);
        if (MigrationUtils.isGlobalVariableReference(loginTimeout)) {
            MigrationUtils.setModuleProperty(context, oebsconnection,
                    OebsPackage.eINSTANCE.getOEBSConnection_LoginTimeout(),
                    bw6ResUri, namedResource, loginTimeout);
        } else {
            oebsconnection.setLoginTimeout(Integer.parseInt(loginTimeout));
        }

    }


    /**
     * @param context
     * @param oebsconnection
     * @param namedResource
     */
    private void writeSharedResource(IMigrationContext context,
            OEBSConnection oebsconnection, NamedResource namedResource,
            String uri, String SystemName) {
        // Registers JndiResourceFactoryImpl in the shared resource set for the extension the
        // caller puts in uri, so createResource uses that factory. put replaces any factory
        // registered earlier for the same extension.
        ILogger logger = context.getLogger();
        String logMsg = Messages
                .getString("SharedResourceMigrator.OAuthResource.migration.subtask.createOAuth.message");
        logger.info(logMsg);
        NamedResourceDocument document = JndiFactory.eINSTANCE
                .createNamedResourceDocument();
        document.setNamedResource(namedResource);
        ResourceSet resourceSet = context.getResourceSet();
        resourceSet
                .getResourceFactoryRegistry()
                .getExtensionToFactoryMap()
                .put("oebs" + "connection" + "Resource",
                        new JndiResourceFactoryImpl());
        Resource res = resourceSet.createResource(URI.createFileURI(uri));
        // Adding namedResource to the contents gives it the eResource that the caller saves again
        // later.
        res.getContents().add(namedResource);
        MigrationUtils.write(res);
    }



}
