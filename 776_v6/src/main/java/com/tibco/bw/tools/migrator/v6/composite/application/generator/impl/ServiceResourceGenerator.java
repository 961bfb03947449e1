/*
 * Walks the repository tree from its root and migrates each service agent file through the shared
 * resource type migrator registered for its file extension. generate fetches the root.
 * writeSharedResources goes over the top-level entries and guards each one separately.
 * convertAndWriteSharedResource recurses into directories and filters the files it finds: only
 * paths ending in "serviceagent" are taken, files that
 * SharedResourceGenerator.isJavaGlobalInstance reports are skipped, and in selective wizard mode
 * only selected agents pass. Failures are logged through the context's logger rather than thrown,
 * so one bad file does not stop the rest of the run.
 */
package com.tibco.bw.tools.migrator.v6.composite.application.generator.impl;

import com.tibco.bw.migration.EMigrationResourceType;
import com.tibco.bw.migration.IBw5xSharedFileMigrator;
import com.tibco.bw.migration.IBw5xSharedFileMigratorRegistry;
import com.tibco.bw.migration.IBw5xSharedResourceTypeMigrator;
import com.tibco.bw.migration.IBw5xSharedResourceTypeMigratorRegistry;
import com.tibco.bw.migration.IMigrationArguments;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.migration.exceptions.UnSupportedMigrationException;
import com.tibco.bw.migration.impl.Bw5xSharedFileMigratorRegistry;
import com.tibco.bw.migration.impl.Bw5xSharedResourceTypeMigratorRegistry;
import com.tibco.bw.migration.util.MigrationResources;
import com.tibco.bw.migration.util.NCNameUtils;
import com.tibco.bw.store.RepoAgent;
import com.tibco.bw.tools.migrator.v6.composite.application.generator.IServiceResourceGenerator;
import com.tibco.bw.tools.migrator.v6.impl.IBw6MigrationContext;
import com.tibco.bw.tools.migrator.v6.utils.Bw6MigratorUtils;
import com.tibco.objectrepo.ObjectRepoException;
import com.tibco.objectrepo.vfile.VFile;
import com.tibco.objectrepo.vfile.VFileDirectory;
import com.tibco.objectrepo.vfile.VPath;

import java.io.File;
import java.util.Iterator;

@SuppressWarnings("restriction")
public class ServiceResourceGenerator implements IServiceResourceGenerator {

    /**
     * Suffix matched with endsWith against the NCName-compliant target path. There is no dot
     * check, so any path whose last characters are these letters matches, not only a
     * ".serviceagent" extension.
     */
    public static final String SERVICE_AGENT_NAME = "serviceagent";

    @Override
    public void generate(IBw6MigrationContext migrationContext, RepoAgent repoAgent) {
        IMigrationArguments args = migrationContext.getArguments();
        String projectDir = args.getTargetProjectDir();

        try {
            // "/" names the repository root, so the walk covers the whole project tree.
            VFile vFile = repoAgent.getVFileFactory().get("/");
            writeSharedResources(migrationContext, repoAgent, projectDir, vFile);
        } catch (ObjectRepoException e) {
            migrationContext.getLogger().error(e.getMessage(), e);
        }
    }
    
    private void writeSharedResources(IMigrationContext migrationContext, RepoAgent repoAgent, String projectDir,
            VFile vFile) {
        // If the root is not a directory, or is null (which fails instanceof), nothing is
        // generated and nothing is logged.
        if (vFile != null && vFile instanceof VFileDirectory) {
            try {
                Iterator<?> itChildren = ((VFileDirectory) vFile).getChildren();
                while (itChildren.hasNext()) {
                    VFile currentFile = (VFile) itChildren.next();
                    //Also handle exceptions for any one of the shared resources selected for migration
                    try {
                        // Each top-level entry has its own try. An exception anywhere in that
                        // entry's subtree is logged, and the loop moves on to the next sibling.
                        convertAndWriteSharedResource(migrationContext, repoAgent, currentFile);
                    } catch ( Exception e){
                        migrationContext.getLogger().error(e.getMessage(), e);
                    }
                }
            } catch (ObjectRepoException e) {
                // Reached only when listing the root's children fails. In that case no entry is
                // processed at all.
                migrationContext.getLogger().error(e.getMessage(), e);
            }
        }
    }
    
    private void convertAndWriteSharedResource(IMigrationContext migrationCtx, RepoAgent agent, VFile vFile) throws Exception {
        // The entry is looked up again through the factory by its URI. The instanceof checks below
        // then decide between directory and file on the object that lookup returns.
        VFile cvFile = agent.getVFileFactory().get(new VPath(vFile.getURI()));

        // Depth-first recursion with no catch at this level. An exception in one descendant
        // abandons the rest of that top-level subtree, up to the catch in writeSharedResources.
        if (cvFile instanceof VFileDirectory) {
            Iterator<?> itChildren = ((VFileDirectory) cvFile).getChildren();
            while (itChildren.hasNext()) {
                convertAndWriteSharedResource(migrationCtx, agent, (VFile) itChildren.next());
            }
        } else if (cvFile instanceof VFile) {
            // Two target paths are built from the same repository URI. bw6ResUri uses the
            // NCName-compliant form and is used only for the suffix and Java-instance checks.
            // actualURI keeps the raw URI: for example, target "/ws/Proj" and URI
            // "Services/Agent.serviceagent" give "/ws/Proj/Services/Agent.serviceagent".
            String bw6ResUri = new StringBuilder(String.valueOf(migrationCtx.getTargetProjectDir())).append("/")
                    .append(NCNameUtils.makeFilePathNCNameCompliant(cvFile.getURI())).toString();
            String actualURI = new StringBuilder(String.valueOf(migrationCtx.getTargetProjectDir())).append("/").append(cvFile.getURI())
                    .toString();
            if (bw6ResUri.endsWith(SERVICE_AGENT_NAME)) {
                // Files that SharedResourceGenerator.isJavaGlobalInstance reports for these paths
                // are not migrated here.
                if (!SharedResourceGenerator.isJavaGlobalInstance(migrationCtx, cvFile, actualURI, bw6ResUri)) {
                    // The selection check uses the raw repository URI, not either of the built
                    // target paths.
                    if (checkForExisting(migrationCtx, cvFile.getURI())) {
                        // The raw actualURI is passed as the target path, so output directories
                        // and the resource name follow the unmodified repository path.
                        convertAndWriteSharedResource(migrationCtx, cvFile, actualURI);
                    }
                }
            }
        }

    }

    /**
     * Outside selective mode every agent passes. In selective mode, an agent passes only if its
     * URI appears in the wizard's selected service agents. The context must be an
     * IBw6MigrationContext for the casts to succeed.
     */
    private boolean checkForExisting(IMigrationContext context, String uri) {
        return ((IBw6MigrationContext)context).getMigrationWizardContext().isSelective() ? 
                ((IBw6MigrationContext)context).getMigrationWizardContext().getSelectedServiceAgents().contains(uri) : true;
        }
    
    /**
     * The migrator is chosen by file extension. If no migrator is registered for that extension,
     * the file is skipped without any log entry.
     */
    private void convertAndWriteSharedResource(final IMigrationContext migrationContext, VFile vFile, String bw6ResUri) {
        IBw5xSharedResourceTypeMigratorRegistry sharedResourceTypeRegistry = Bw5xSharedResourceTypeMigratorRegistry
                .getInstance();

        String fileUri = vFile.getURI();

        String fileExtension = Bw6MigratorUtils.getFileExtension(fileUri);
        IBw5xSharedResourceTypeMigrator sharedResourceMigrator = sharedResourceTypeRegistry
                .getSharedResourceTypeMigrator(fileExtension);

        if (sharedResourceMigrator != null) {
            try {
                // Backslashes are normalized so that Windows paths split on "/" like the rest.
                String dirs = bw6ResUri.replace("\\", "/");
                if (dirs.indexOf("/") != -1) {
                    // Creates the parent folders of the target file before the migrator writes
                    // into them. The mkdirs result is not checked.
                    new File(dirs.substring(0, dirs.lastIndexOf("/"))).mkdirs();
                }

                String resProjectRelUri = vFile.getURI();
                // Splits the target into folder and base name. For
                // "/ws/Proj/Services/Agent.serviceagent" this gives resPath "/ws/Proj/Services"
                // and resName "Agent". The path needs a "." after its last "/", otherwise the
                // substring throws and the catch below logs it.
                String resPath = dirs.substring(0, dirs.lastIndexOf("/"));
                String resName = dirs.substring(dirs.lastIndexOf("/") + 1, dirs.lastIndexOf("."));
                String resNcName = NCNameUtils.makeNCNameCompliant(resName);
                // Package name: the repository URI minus its extension, with "/" turned into ".".
                // For example, "Services/Agent.serviceagent" becomes "Services.Agent", which is
                // then made NCName-compliant.
                String packageQName = NCNameUtils.makeNCNameCompliant(resProjectRelUri.substring(0,
                        resProjectRelUri.lastIndexOf(".")).replaceAll("/", "."));
                sharedResourceMigrator.migrateAndWriteResource(migrationContext, resPath, resName, resNcName,
                        packageQName, null, null);
            } catch (Exception e) {
                // Any exception from splitting the path, creating folders or migrating is logged,
                // and the walk continues with the next file.
                migrationContext.getLogger().error(e.getLocalizedMessage(), e);
            }
        }
    }
    
    @SuppressWarnings("unused")
	private void convertAndWriteSharedFile(IMigrationContext migrationCtx, String bw6ProjLoc, RepoAgent agent, VFile vFile)
            throws Exception {
        VFile cvFile = agent.getVFileFactory().get(new VPath(vFile.getURI()));

        if (cvFile instanceof VFileDirectory) {
            Iterator<?> itChildren = ((VFileDirectory) cvFile).getChildren();
            while (itChildren.hasNext()) {
                VFile ccvFile = (VFile) itChildren.next();
                convertAndWriteSharedFile(migrationCtx, bw6ProjLoc, agent, ccvFile);
            }
        } else if (cvFile instanceof VFile) {
            String bw6ResUri = new StringBuilder(String.valueOf(bw6ProjLoc)).append("/").append(cvFile.getURI()).toString();
            convertAndWriteSharedFile(migrationCtx, cvFile, bw6ResUri);
        }
    }
    
    private void convertAndWriteSharedFile(IMigrationContext context, VFile vFile, String bw6ResUri) {
        IBw5xSharedResourceTypeMigratorRegistry sharedResourceTypeRegistry = Bw5xSharedResourceTypeMigratorRegistry
                .getInstance();

        IBw5xSharedFileMigratorRegistry instance = Bw5xSharedFileMigratorRegistry.getInstance();

        String fileUri = vFile.getURI();

        MigrationResources resources = ((IBw6MigrationContext)context).getResourceFromVault(
                EMigrationResourceType.MIGRATION_RESOURCES, EMigrationResourceType.MIGRATION_RESOURCES.toString(),
                MigrationResources.class);

        @SuppressWarnings("unchecked")
        MigrationResources.ModuleResource resource = resources.getResource2Module().get(fileUri);
        if (resource != null && (resource.isInSharedModule() || resource.isDoNotMigrate())) {
            return;
        }

        String fileExtension = Bw6MigratorUtils.getFileExtension(fileUri);
        IBw5xSharedResourceTypeMigrator sharedResourceMigrator = sharedResourceTypeRegistry
                .getSharedResourceTypeMigrator(fileExtension);
        if (sharedResourceMigrator == null) {
            IBw5xSharedFileMigrator sharedFileMigrator = instance.getSharedFileMigrator(fileExtension);

            if (sharedFileMigrator != null) {
                try {
                    sharedFileMigrator.migrateAndWriteResource(context, bw6ResUri, vFile);
                } catch (UnSupportedMigrationException e) {
                    e.printStackTrace();
                }               
            }
        }
    }

}
