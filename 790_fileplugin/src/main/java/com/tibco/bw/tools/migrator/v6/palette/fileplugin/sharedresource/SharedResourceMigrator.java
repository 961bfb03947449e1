/*
 * Builds a Files shared resource for the migrated project and writes it into the same folder as
 * the source resource. migrateAndWriteResource creates a FilesConfiguration, wraps it in a
 * NamedResource typed as the File plug-in and copies the old description across. It then fills
 * properties from configProps through the helper, runs createXSD on the config, and saves the
 * result under a name made from systemName and the filesResource extension. migrateActivity takes
 * no part in this and returns null.
 */
package com.tibco.bw.tools.migrator.v6.palette.fileplugin.sharedresource;

import com.tibco.amf.model.sharedresource.jndi.JndiFactory;
import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.amf.model.sharedresource.jndi.NamedResourceDocument;
import com.tibco.amf.model.sharedresource.jndi.util.JndiResourceFactoryImpl;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.migration.exceptions.UnSupportedMigrationException;
import com.tibco.bw.migration.util.MigrationUtils;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.FilePluginFactory;
import com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.FilesConfiguration;
import com.tibco.bw.sharedresource.fileplugin.model.helper.FilePluginConstants;
import com.tibco.bw.tools.migrator.v6.palette.adapter.adapter2plugin.sharedresource.AdpSharedResourceService;
import com.tibco.bw.tools.migrator.v6.palette.fileplugin.Messages;
import com.tibco.bw.tools.migrator.v6.palette.fileplugin.utils.FilePluginMigrationHelper;
import com.tibco.pe.model.ActivityReport;
import com.tibco.xml.datamodel.XiNode;

import java.util.Map;
import java.util.UUID;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;

/**
 *
 * Performs the migration of the Files shared resource
 *
 */
public class SharedResourceMigrator implements AdpSharedResourceService {
    /**
     * Serves both as the output file extension and as the key under which the JNDI resource
     * factory is registered, so the two uses must stay equal for the file to be written in that
     * format.
     */
    public static final String SCHEMASHAREDRESOURCE_FILE_NAME_EXTENSION = "filesResource";


    @Override
    public void migrateAndWriteResource(final IMigrationContext context, final String uri,
            final String displayName, final String systemName, final String qName, final ConfigProps configProps,
            final XiNode sharedResource) throws UnSupportedMigrationException {

        final String logMsg = Messages.getString("migration.subtask.createSharedResource.message");
        context.getLogger().info(logMsg);
        final FilesConfiguration filesConfig = FilePluginFactory.eINSTANCE.createFilesConfiguration();
        // Each migrated configuration starts in manual mode with upload off and gets a fresh
        // random UUID, so migrating the same resource twice yields two different uids.
        filesConfig.setManualMode(true);
        filesConfig.setUploadMode(false);
        filesConfig.setUid(UUID.randomUUID().toString());

        final NamedResource namedResource = buildFilesSharedResource(filesConfig, qName, sharedResource);
        // Keeps the folder part of uri; e.g. "Resources/Old.res" with systemName "Files" gives
        // "Resources/Files.filesResource". A uri with no slash makes lastIndexOf return -1, and
        // substring then throws.
        final String resPath = uri.substring(0, uri.lastIndexOf("/"));
        final String bw6ResUri = new StringBuilder(resPath).append("/").append(systemName).append(".").append(SCHEMASHAREDRESOURCE_FILE_NAME_EXTENSION).toString();

        //set the Properties field of filesConfig
        FilePluginMigrationHelper.setSharedResourceProperties(context, configProps, filesConfig, displayName);

        // Called after the properties are set, so createXSD is given the filled configuration;
        // writing the resource happens last.
        FilePluginMigrationHelper.createXSD(context, filesConfig);

        //Write the File Sharedresource
        writeSharedResource(context, namedResource, bw6ResUri, qName);

    }

    private void writeSharedResource( final IMigrationContext context, final NamedResource namedResource, final String bw6ResUri, final String qName) {

        // The name is set here, just before saving, rather than in buildFilesSharedResource.
        namedResource.setName(qName);
        final NamedResourceDocument document = JndiFactory.eINSTANCE.createNamedResourceDocument();
        document.setNamedResource(namedResource);
        final ResourceSet resourceSet = context.getResourceSet();
        // Registering the factory on the context's shared ResourceSet makes createResource below
        // use it for this extension; a later call simply replaces the same entry.
        resourceSet.getResourceFactoryRegistry().getExtensionToFactoryMap().put(SCHEMASHAREDRESOURCE_FILE_NAME_EXTENSION, new JndiResourceFactoryImpl());
        final Resource res = resourceSet.createResource(URI.createFileURI(bw6ResUri));
        res.getContents().add(namedResource);
        MigrationUtils.write(res);
        final String logMsg = Messages.getString("migration.subtask.createSharedResourceComplete.message");
        context.getLogger().info(logMsg);

    }
    private NamedResource buildFilesSharedResource(final FilesConfiguration filesConfig, final String qName, final XiNode sharedResource) {
        final NamedResource namedResource = JndiFactory.eINSTANCE.createNamedResource();
        MigrationUtils.migrateSharedResourceDescription(namedResource, sharedResource);
        namedResource.setConfiguration(filesConfig);
        namedResource.setType(FilePluginConstants.FILE_PLUGIN_QNAME);
        final NamedResourceDocument document = JndiFactory.eINSTANCE.createNamedResourceDocument();
        document.setNamedResource(namedResource);
        return namedResource;
    }

    @Override
    public Map<Byte, EAttribute> migrateActivity(final ConfigProps configProps, final ActivityReport actyReport) throws UnSupportedMigrationException {
        return null;
    }
}
