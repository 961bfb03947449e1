package com.tibco.bw.tools.migrator.v6.composite.application.generator.impl;

import com.tibco.bw.migration.EMigrationResourceType;
import com.tibco.bw.migration.IBw5xSharedResourceTypeMigrator;
import com.tibco.bw.migration.IBw5xSharedResourceTypeMigratorRegistry;
import com.tibco.bw.migration.ILogger;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.migration.exceptions.UnSupportedMigrationException;
import com.tibco.bw.migration.impl.Bw5xSharedResourceTypeMigratorRegistry;
import com.tibco.bw.migration.util.MigrationResources;
import com.tibco.bw.migration.util.NCNameUtils;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.bw.plugin.config.impl.ConfigPropsImpl;
import com.tibco.bw.plugin.config.impl.ConfigPropsProvider;
import com.tibco.bw.store.RepoAgent;
import com.tibco.bw.tools.migrator.BW5SharedResourceConfigPropsProviderFactory;
import com.tibco.bw.tools.migrator.v6.composite.application.generator.ISharedResourceGenerator;
import com.tibco.bw.tools.migrator.v6.impl.IBw6MigrationContext;
import com.tibco.bw.tools.migrator.v6.utils.Bw6MigratorUtils;
import com.tibco.objectrepo.ObjectRepoException;
import com.tibco.objectrepo.vfile.VFile;
import com.tibco.objectrepo.vfile.VFileDirectory;
import com.tibco.objectrepo.vfile.VPath;
import com.tibco.objectrepo.vfile.sharedlibrary.ImportVFileStream;
import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.datamodel.XiParserFactory;
import com.tibco.xml.datamodel.helpers.XiChild;
import com.tibco.xml.datamodel.parse.DefaultXiParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.Iterator;

import org.eclipse.emf.common.util.URI;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * This class handles the serialization of converted Shared Resources
 * to the Composite Application.
 *
 */

public class SharedResourceGenerator implements ISharedResourceGenerator {
    private static String RESOURCE_TYPE = "resourceType";
    private static String JAVA_GLOBAL_INSTANCE_SERVICE_AGENT = "javaglobalinstanceserviceagent";
    private static String JAVA_GLOBAL_SERVICE_AGENT_TYPE = "ae.shared.JavaGlobalServiceAgent";

    /**
     * This generates the composite application shared resources.
     *
     * @param migrationCtx The IBw6MigrationContext instance.
     * @param repoAgent The RepoAgent instance.
     */
    @Override
    public void generate(final IBw6MigrationContext migrationCtx, final RepoAgent repoAgent) {
        final String targetProjectDir = migrationCtx.getTargetProjectDir();
        VFile vFile;
        try {
            // Starts from the repository root; a lookup failure is logged and nothing is
            // migrated.
            vFile = repoAgent.getVFileFactory().get("/");

            writeSharedResources(migrationCtx, repoAgent, targetProjectDir, vFile);
        } catch (final ObjectRepoException e) {
            migrationCtx.getLogger().error(e.getLocalizedMessage(), e);
        }

    }

    /**
     * This writes all the shared resources to the BW6.x project from the v5.x project.
     * @param migrationContext IMigrationContext instance
     * @param repoAgent Instance of {@link RepoAgent}
     * @param bw6ProjLoc Target project folder location
     * @param vFile The {@link VFile}
     */
    private void writeSharedResources(final IMigrationContext migrationContext, final RepoAgent repoAgent,
            final String bw6ProjLoc, final VFile vFile) {

        // Only a directory root has anything to migrate; otherwise nothing is written.
        if ((vFile != null) && (vFile instanceof VFileDirectory)) {
            try {
                final Iterator<?> itChildren = ((VFileDirectory) vFile).getChildren();

                while (itChildren.hasNext()) {
                    final VFile currentFile = (VFile) itChildren.next();
                    try {
                        convertAndWriteSharedResource(migrationContext, bw6ProjLoc, repoAgent, currentFile);
                    } catch (final Exception e) {
                        migrationContext.getLogger().error(e.getLocalizedMessage(), e);
                    }
                }
            } catch (final Exception e) {
                migrationContext.getLogger().error(e.getLocalizedMessage(), e);
            }
        }
    }

    /**
     * Converts the shared resources selected for migration
     * and writes them to the BW6.x project location.
     * @param migrationCtx IMigrationContext instance
     * @param bw6ProjLoc BW6.x project location in the workspace folder
     * @param agent Instance of {@link RepoAgent}
     * @param vFile virtual path.
     * @throws Exception exceptions.
     */
    private void convertAndWriteSharedResource(final IMigrationContext migrationCtx,
            final String bw6ProjLoc, final RepoAgent agent, final VFile vFile)
            throws Exception {
        // Re-resolves the file through its path so the directory check below sees the repository's
        // own VFile type.
        final VFile cvFile = agent.getVFileFactory().get(
                new VPath(vFile.getURI()));

        // Directories are walked depth first, with each child handled by this same method.
        if (cvFile instanceof VFileDirectory) {
            final Iterator<?> itChildren = ((VFileDirectory) cvFile).getChildren();

            while (itChildren.hasNext()) {
                convertAndWriteSharedResource(migrationCtx, bw6ProjLoc, agent, (VFile) itChildren.next());
            }
        } else if (cvFile instanceof VFile) {
            final MigrationResources res = ((IBw6MigrationContext) migrationCtx)
                    .getResourceFromVault(EMigrationResourceType.MIGRATION_RESOURCES,
                            EMigrationResourceType.MIGRATION_RESOURCES.toString(), MigrationResources.class);

            // Keyed by the URI of the file as passed in, not the re-resolved one.
            final MigrationResources.ModuleResource resource = res.getResource2Module()
                    .get(vFile.getURI());
            // Resources with no entry in the map are migrated. Only known shared-module or
            // do-not-migrate entries are skipped.
            if ((resource != null) && (resource.isInSharedModule() || (resource.isDoNotMigrate()))) {
                // don't migrate shared resources which are in shared module
                return;
            }
            final String bw6ResUri = bw6ProjLoc + "/" + NCNameUtils.makeFilePathNCNameCompliant(cvFile.getURI());
            final String actualURI = bw6ProjLoc + "/" + cvFile.getURI();
            // Reads the BW5.x .serviceagent file to decide this, so it must run before the
            // serviceagent filter below.
            final boolean isJavaGlobalInstance = isJavaGlobalInstance(migrationCtx, vFile, actualURI, bw6ResUri);
            // Service agents whose resourceType is not the Java global one are skipped entirely.
            if (bw6ResUri.endsWith("serviceagent") && !isJavaGlobalInstance) {
                // only convert JavaGlobalInstance service agent
                return;
            }
            convertAndWriteSharedResource(migrationCtx, cvFile, bw6ResUri,isJavaGlobalInstance);
        }
    }

    /**
     * Determines if the justified BW5.x Shared Resource corresponds to BW6.x JavaGlobalInstance Service Agent.
     * @param migrationContext IMigrationContext instance
     * @param vFile Shared resource virtual path in BW5.x project
     * @param bw6ResUri Resource location in the BW6.x project
     * @param bw6ResNcNameUri NCName compliant resource location in the BW6.x project
     * @return true if the service agent's resource type is the Java global service agent
     */
    public static boolean isJavaGlobalInstance(final IMigrationContext migrationContext, final VFile vFile, final String bw6ResUri, final String bw6ResNcNameUri) {
        final IBw5xSharedResourceTypeMigratorRegistry sharedResourceTypeRegistry = Bw5xSharedResourceTypeMigratorRegistry.getInstance();
        String fileUri = vFile.getURI();
        final String fileExtension = Bw6MigratorUtils.getFileExtension(fileUri);
        final IBw5xSharedResourceTypeMigrator sharedResourceMigrator = sharedResourceTypeRegistry.getSharedResourceTypeMigrator(fileExtension);

        if (sharedResourceMigrator != null) {
            // read and check serviceagent resourceType value

            String dirs = bw6ResUri.replace("\\", "/");
            String ncNamedirs = bw6ResNcNameUri.replace("\\","/");
            // Side effect: creates the NCName-compliant target directory even when the answer is
            // false.
            if (ncNamedirs.indexOf("/") != -1) {
                new File(ncNamedirs.substring(0, ncNamedirs.lastIndexOf("/"))).mkdirs();
            }
            final String resPath = dirs.substring(0, dirs.lastIndexOf("/"));
            final String resName = dirs.substring(dirs.lastIndexOf("/") + 1, dirs
                    .lastIndexOf("."));

            final String bw5ProjLoc = migrationContext.getSourceProjectDir();
            final String bw6ProjLoc = migrationContext.getTargetProjectDir();

            // The source dir may hold URI escapes; decoding turns it into a plain file path before
            // it is used with File.
            String bw5xProjLoc = URI.decode(bw5ProjLoc);
            // Relies on bw6ResUri starting with the target project dir, which the caller
            // guarantees. Backslash replacement keeps lengths unchanged, so the prefix length
            // still matches. Example: target "/ws/p6" and URI "Res/A.serviceagent" give resPath
            // "/ws/p6/Res", serviceRelPath "/Res" and sevicePath "<decoded
            // source>/Res/A.serviceagent".
            final String serviceRelPath = resPath.substring(bw6ProjLoc.length());
            final String sevicePath = bw5xProjLoc + serviceRelPath + "/" + resName + "." + "serviceagent";

            final DefaultXiParser parser = ((DefaultXiParser) XiParserFactory.newInstance());
            try (InputStream inputStream = new FileInputStream(new File(sevicePath))) {
                final Reader reader = new InputStreamReader(inputStream, "UTF-8");

                final InputSource is = new InputSource(reader);
                is.setEncoding("UTF-8");
                final XiNode doc = parser.parse(is);
                final XiNode docElem = XiChild.getFirstChild(doc);
                final String type = XiChild.getString(docElem, ExpandedName.makeName(RESOURCE_TYPE));
                // A missing resourceType falls through to false. So does any read or parse
                // failure, through the catch.
                if (type != null) {
                    if (type.equals(JAVA_GLOBAL_SERVICE_AGENT_TYPE)) {
                        return true;
                    } else {
                        return false;
                    }
                }
            } catch (Exception e) {
                // unreadable service agent is not a Java global instance
            }
        }
        return false;
    }

    /**
     * Converts the shared resource selected for migration
     * and writes it to the BW6.x project location.
     * @param migrationContext IMigrationContext instance
     * @param vFile virtual path.
     * @param bw6ResUri Resource location in the BW6.x project
     * @param isJavaGlobalInstance whether the resource is a Java global instance service agent
     */
    private void convertAndWriteSharedResource(final IMigrationContext migrationContext,
            final VFile vFile, String bw6ResUri, boolean isJavaGlobalInstance) {

        final IBw5xSharedResourceTypeMigratorRegistry sharedResourceTypeRegistry = Bw5xSharedResourceTypeMigratorRegistry.getInstance();

        String sharedResourceURI = vFile.getURI();
        String fileExtension = Bw6MigratorUtils.getFileExtension(sharedResourceURI);

        // Swaps the registry key so the Java global instance migrator is chosen. The swapped
        // extension also becomes the output file's extension at the rename below.
        if(fileExtension.equals("serviceagent") && isJavaGlobalInstance){
            fileExtension = JAVA_GLOBAL_INSTANCE_SERVICE_AGENT;
        }
        final IBw5xSharedResourceTypeMigrator sharedResourceMigrator = sharedResourceTypeRegistry.getSharedResourceTypeMigrator(fileExtension);

        if (sharedResourceMigrator != null) {
            migrationContext.getLogger().debug(
                    "Found Migrator for fileExtension" + fileExtension
                    + "  "
                    + sharedResourceMigrator);
            XiNode sharedResource = null;
            ConfigProps configProps = null;

            try {
                // On a parse failure the error is only logged. Migration still goes ahead with a
                // null shared resource.
                sharedResource = loadSharedResourceAsXiNode(migrationContext, vFile);
            } catch (final Exception ex) {
                migrationContext.getLogger().error(ex.getMessage());
            }

            // Must use the source URI, before it is rewritten below.
            configProps = buildSharedResourceConfigProps(sharedResourceURI);

            try {

                final String sharedResourceNewURI = sharedResourceURI.substring(0,sharedResourceURI
                        .lastIndexOf("."));

                // Dots in the path are turned into underscores so the extension is the only dot
                // left, which the later lastIndexOf(".") calls rely on. Example:
                // "Res/my.conn.serviceagent" for a Java global instance becomes
                // "Res/my_conn.javaglobalinstanceserviceagent".
                sharedResourceURI = sharedResourceNewURI.replace(".", "_") + "."+fileExtension;
                String sharedResUri = migrationContext.getTargetProjectDir() + "/" + NCNameUtils.makeFilePathNCNameCompliant(sharedResourceURI);
                sharedResUri = sharedResUri.replace("\\", "/");
                bw6ResUri = bw6ResUri.replace("\\", "/");

                // Parent folders of the output file must exist before the migrator writes it.
                if (sharedResUri.indexOf("/") != -1) {
                    new File(sharedResUri.substring(0, sharedResUri
                            .lastIndexOf("/"))).mkdirs();
                }

                String resName = sharedResourceURI;
                // resName is the bare file name without directory or extension, e.g. "my_conn".
                if (sharedResourceURI.indexOf("/") != -1) {
                    resName = sharedResourceURI.substring(sharedResourceURI
                            .lastIndexOf("/") + 1, sharedResourceURI
                            .lastIndexOf("."));
                } else {
                    resName = sharedResourceURI.substring(0, sharedResourceURI
                            .lastIndexOf("."));
                }

                final String resNcName = NCNameUtils.makeNCNameCompliant(resName);

                // Package name is the project path without its leading slash and its extension.
                // Slashes left after NCName conversion become dots, e.g. "/Res/my_conn" gives
                // "Res.my_conn", the name that the activities' references give the resource.
                String packageQName = sharedResourceURI.substring(sharedResourceURI.startsWith("/") ? 1 : 0, sharedResourceURI
                        .lastIndexOf("."));
                packageQName = NCNameUtils.makeNCNameCompliant(packageQName)
                        .replace("/", ".");


                final GVToCPMapper mapper = new GVToCPMapper((IBw6MigrationContext) migrationContext);
                // Global variables of this file are registered before the migrator writes the
                // resource.
                mapper.addGVsforSRFile(vFile);

                sharedResourceMigrator.migrateAndWriteResource(migrationContext,
                        sharedResUri, resName, resNcName, packageQName,
                        configProps, sharedResource);
            } catch (final UnSupportedMigrationException e) {
                final ILogger logger = migrationContext.getLogger();
                logger.error(e.getLocalizedMessage(), e);
            } catch (final Throwable e){
                e.printStackTrace();
                final ILogger logger = migrationContext.getLogger();
                logger.error(e.getLocalizedMessage(), e);
            }
        }
    }


    /**
     * Loads shared resource
     *
     * @param context context instance.
     * @param vFile instance of {@link VFile object}
     * @return shared resource.
     */
    private XiNode loadSharedResourceAsXiNode(final IMigrationContext context, final VFile vFile) throws SAXException, IOException {
        if (vFile == null) {
            return null;
        }
        InputStream inputStream = null;
        // Shared library resources have no file on disk, so they are read from the import stream.
        // A failure there leaves the stream null and the method returns null.
        if (vFile instanceof ImportVFileStream) {
            // shared library resources are read from the imported stream
            try {
                inputStream = ((ImportVFileStream) vFile).getInputStream();
            } catch (final Exception e) {
                e.printStackTrace();
            }

        } else {
            // Other resources are read from the file system through their full URI.
            final String uri = vFile.getFullURI();
            final File file = new File(uri);
            inputStream = new FileInputStream(file);
        }
        if (inputStream == null) {
            return null;
        }

        final DefaultXiParser parser = ((DefaultXiParser) XiParserFactory.newInstance());
        // Resource files are decoded as UTF-8.
        try (Reader reader = new InputStreamReader(inputStream, "UTF-8")) {
            final InputSource is = new InputSource(reader);
            final XiNode sharedResource = parser.parse(is);

            return sharedResource;
        }
    }

    /**
     * Builds the configProps instance
     * @param sharedResourceURI URI of the shared resource.
     * @return ConfigProps instance
     */
    private ConfigProps buildSharedResourceConfigProps(final String sharedResourceURI) {
        // Config properties are looked up by the shared resource's URI.
        final BW5SharedResourceConfigPropsProviderFactory bw5SharedResourceConfigPropsProviderFactory = new BW5SharedResourceConfigPropsProviderFactory();
        final ConfigPropsProvider configPropsProvider = bw5SharedResourceConfigPropsProviderFactory
                .getProviderFor(sharedResourceURI);
        final ConfigProps configProps = new ConfigPropsImpl(configPropsProvider);
        return configProps;
    }
}
