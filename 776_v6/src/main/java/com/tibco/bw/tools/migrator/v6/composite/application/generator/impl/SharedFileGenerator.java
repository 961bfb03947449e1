/*
 * Walks the repository tree from its root and brings over each plain file whose extension has no
 * shared resource type migrator. Files listed in the vault's migration resources as in a shared
 * module or marked do-not-migrate are skipped. If a shared file migrator is registered for the
 * extension, it handles the file; otherwise the file is copied byte for byte, unless its path or
 * name matches an exclusion list. The target path is rebuilt for each file, with the project
 * folder name made NCName-compliant. Errors are logged per file and the walk continues.
 */
package com.tibco.bw.tools.migrator.v6.composite.application.generator.impl;

import com.tibco.bw.migration.EMigrationResourceType;
import com.tibco.bw.migration.IBw5xSharedFileMigrator;
import com.tibco.bw.migration.IBw5xSharedFileMigratorRegistry;
import com.tibco.bw.migration.IBw5xSharedResourceTypeMigrator;
import com.tibco.bw.migration.IBw5xSharedResourceTypeMigratorRegistry;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.migration.impl.Bw5xSharedFileMigratorRegistry;
import com.tibco.bw.migration.impl.Bw5xSharedResourceTypeMigratorRegistry;
import com.tibco.bw.migration.util.MigrationResources;
import com.tibco.bw.migration.util.MigrationUtils;
import com.tibco.bw.migration.util.NCNameUtils;
import com.tibco.bw.store.RepoAgent;
import com.tibco.bw.tools.migrator.v6.composite.application.generator.ISharedFileGenerator;
import com.tibco.bw.tools.migrator.v6.impl.IBw6MigrationContext;
import com.tibco.bw.tools.migrator.v6.utils.Bw6MigratorUtils;
import com.tibco.objectrepo.ObjectRepoException;
import com.tibco.objectrepo.vfile.VFile;
import com.tibco.objectrepo.vfile.VFileDirectory;
import com.tibco.objectrepo.vfile.VPath;
import com.tibco.objectrepo.vfile.sharedlibrary.ImportVFileStream;

import java.util.Iterator;

@SuppressWarnings("restriction")
public class SharedFileGenerator implements ISharedFileGenerator {

    @Override
    public void generate(IBw6MigrationContext migrationContext, RepoAgent repoAgent) {
       try {
        VFile vFile = repoAgent.getVFileFactory().get("/");
        writeSharedFiles(migrationContext, repoAgent, vFile);
       } catch(ObjectRepoException e) {
           migrationContext.getLogger().error(e.getLocalizedMessage(), e);
       }
    }

    /**
     * Same walk as generate, but this method catches any Exception rather than only
     * ObjectRepoException.
     */
    public void generateSharedResource(IBw6MigrationContext migrationContext, RepoAgent repoAgent) {

        try {
            VFile vFile = repoAgent.getVFileFactory().get("/");
            writeSharedFiles(migrationContext, repoAgent, vFile);
        } catch (Exception e) {
            migrationContext.getLogger().error(e.getLocalizedMessage(), e);
        }
    }
    
    private void writeSharedFiles(IBw6MigrationContext migrationContext, RepoAgent repoAgent, VFile vFile) {
        // A root that is not a directory, or is null, produces no output.
        if (vFile != null && vFile instanceof VFileDirectory) {
            try {
                Iterator<?> itChildren = ((VFileDirectory) vFile).getChildren();
                while (itChildren.hasNext()) {
                    VFile currentFile = (VFile) itChildren.next();
                    //Also handle exceptions for any one of the shared resources selected for migration
                    try {
                        // Each top-level entry is guarded on its own. A failure deep in its
                        // subtree abandons only that subtree.
                        convertAndWriteSharedFile(migrationContext, repoAgent, currentFile);
                    } catch ( Exception e){
                        migrationContext.getLogger().error(e.getLocalizedMessage(), e);
                    }
                }
            } catch (Exception e) {
                migrationContext.getLogger().error(e.getLocalizedMessage(), e);
            }

        }
    }
    
    private void convertAndWriteSharedFile(IBw6MigrationContext migrationContext, RepoAgent agent, VFile vFile) throws Exception {
        VFile cvFile = agent.getVFileFactory().get(new VPath(vFile.getURI()));

        // Recursion has no catch here, so exceptions climb to the per-entry catch in
        // writeSharedFiles.
        if (cvFile instanceof VFileDirectory) {
            Iterator<?> itChildren = ((VFileDirectory) cvFile).getChildren();
            while (itChildren.hasNext()) {
                convertAndWriteSharedFile(migrationContext, agent, (VFile) itChildren.next());
            }
        } else if (cvFile instanceof VFile) {
            String targetProjectDir = migrationContext.getTargetProjectDir();
            // Example: "C:\ws\My Proj" becomes "C:/ws/My Proj", giving targetDir "C:/ws" and the
            // compliant form of "My Proj". The target directory needs at least one separator,
            // otherwise substring throws and the entry is logged as failed.
            targetProjectDir = targetProjectDir.replace("\\", "/");
            String targetDir = targetProjectDir.substring(0, targetProjectDir.lastIndexOf("/"));
            String projectNCName = NCNameUtils.makeNCNameCompliant(targetProjectDir.substring(targetProjectDir
                    .lastIndexOf("/") + 1));
            // The target file is the parent directory, then the NCName project folder, then the
            // raw repository URI.
            String bw6ResUri = new StringBuilder(targetDir).append("/").append(projectNCName).append("/").append(cvFile.getURI()).toString();
            convertAndWriteSharedFile(migrationContext, cvFile, bw6ResUri);
        }
    }
    
    private void convertAndWriteSharedFile(final IMigrationContext migrationContext, VFile vFile,
            String bw6ResUri) {
        IBw5xSharedResourceTypeMigratorRegistry sharedResourceTypeRegistry = Bw5xSharedResourceTypeMigratorRegistry
                .getInstance();

        IBw5xSharedFileMigratorRegistry instance = Bw5xSharedFileMigratorRegistry.getInstance();

        // The bare name is used by the exclusion tests, while the full URI is used for the vault
        // lookup and the extension.
        String fileName = vFile.getName();
        String fileUri = vFile.getURI();
        
        MigrationResources resources = ((IBw6MigrationContext)migrationContext).getResourceFromVault(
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
        // Files whose extension has a shared resource type migrator are left alone here and
        // receive no copy.
        if (sharedResourceMigrator == null) {
            IBw5xSharedFileMigrator sharedFileMigrator = instance.getSharedFileMigrator(fileExtension);

            if (sharedFileMigrator != null) {
                try {
                    // A failure in the file migrator is logged, and no raw copy is tried as a
                    // fallback.
                    sharedFileMigrator.migrateAndWriteResource(migrationContext, bw6ResUri, vFile);
                } catch (Exception e) {
                    migrationContext.getLogger().error(e.getLocalizedMessage(), e);
                }               
            } else if (bw6ResUri != null) {
                // Files are not copied if the path contains "AESchemas" or "defaultVars", or if
                // the name contains ".svn", starts with ".", or ends with "process",
                // "orchestration", "aeschema" or "substvar". These are plain suffix tests without
                // a dot.
                if (!bw6ResUri.contains("AESchemas") && !bw6ResUri.contains("defaultVars")
                        && !fileName.contains(".svn") && !fileName.startsWith(".") && !fileName.endsWith("process")
                        && !fileName.endsWith("orchestration") && !fileName.endsWith("aeschema")
                        && !fileName.endsWith("substvar")) {
                    try {
                        // Imported stream entries are copied from their own input stream. Every
                        // other entry is copied by its full URI through the context.
                        if (vFile instanceof ImportVFileStream)
                            MigrationUtils.copyFile(((ImportVFileStream) vFile).getInputStream(), bw6ResUri);
                        else
                            MigrationUtils.copyFile(migrationContext, vFile.getFullURI(), bw6ResUri);
                    } catch (Exception e) {
                        // A copy failure is logged, and the walk continues with the next file.
                        migrationContext.getLogger().error(e.getLocalizedMessage(), e);
                    }
                }
            }
        }
    }

}
