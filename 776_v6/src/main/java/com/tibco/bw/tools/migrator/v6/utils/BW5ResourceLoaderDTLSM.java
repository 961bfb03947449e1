/*
 * Builds the lookup tables that tie each 5.x repository resource to its 6.x location, and stores
 * them in the shared MigrationResources object held in the migration context's vault.
 * loadResources must be called first: it finds that object, or creates and registers it, and then
 * walks the repository tree from "/". walk visits every non-hidden file and works out a target
 * directory, which is either the target project or a sibling shared-module folder chosen from the
 * wizard's DTL-to-module map. It then records mappings in both directions plus a ModuleResource
 * entry. Other utilities, such as CompositeModelBuilderUtils.getPortType, later read these maps
 * back from the same vault entry.
 */
package com.tibco.bw.tools.migrator.v6.utils;

import com.tibco.bw.migration.EMigrationResourceType;
import com.tibco.bw.migration.util.FileUtils;
import com.tibco.bw.migration.util.MigrationResources;
import com.tibco.bw.store.RepoAgent;
import com.tibco.bw.tools.migrator.v6.impl.IBw6MigrationContext;
import com.tibco.objectrepo.vfile.VFile;
import com.tibco.objectrepo.vfile.VFileDirectory;
import com.tibco.objectrepo.vfile.sharedlibrary.ImportVFile;
import com.tibco.pe.core.Engine;
import com.tibco.pe.model.ProcessModel;
import com.tibco.pe.model.ProcessReport;

import java.io.File;
import java.util.Iterator;
import java.util.Map;

public class BW5ResourceLoaderDTLSM 
{

    private RepoAgent repoAgent;
    private IBw6MigrationContext context;
    /**
     * Set only by loadResources; walk writes into it, so calling walk before loadResources has
     * nothing to write into.
     */
    MigrationResources resources;
    public static final String IMPORT_PROTOCOL = "imp:///";
    public static final int LEN = IMPORT_PROTOCOL.length();
       
    public BW5ResourceLoaderDTLSM(RepoAgent repoAgent, IBw6MigrationContext context)
    {
        this.repoAgent = repoAgent;
        this.context = context;
    }

    /**
     * Exceptions from the vault lookup are swallowed here, and exceptions from the walk are
     * printed, so a failed load leaves whatever mappings were gathered before the failure.
     */
    public void loadResources()
    {
        try
        {
            resources = context.getResourceFromVault(EMigrationResourceType.MIGRATION_RESOURCES, EMigrationResourceType.MIGRATION_RESOURCES.toString(),
                MigrationResources.class);
            // When no entry exists yet, a new one is registered so that later readers of the vault
            // share this same instance and see what walk adds.
            if (resources == null)
            {
                resources = new MigrationResources();
                context.addResourceToVault(EMigrationResourceType.MIGRATION_RESOURCES, EMigrationResourceType.MIGRATION_RESOURCES.toString(), resources);
            }

            VFile vFile = repoAgent.getVFileFactory().get( "/" );
            
            try 
            {
                if(vFile != null && vFile instanceof VFileDirectory) 
                {
                    // Only a directory root is walked; a missing root or a plain file root leaves
                    // the maps empty.
                    walk(vFile);
                }
            }
            catch(Exception e)
            {
                e.printStackTrace();
            }
        }
        catch(Exception e)
        {
        }
    }

    /**
     * Depth-first recursion: subdirectories are entered as soon as they are met, and each file is
     * mapped in place, so there is no separate collection phase.
     */
    public void walk(VFile root) 
    {
        try
        {
            Iterator<?> itChildren = ((VFileDirectory) root).getChildren(); 
            while(itChildren.hasNext()) 
            {
                VFile f = (VFile) itChildren.next();
                if(f instanceof VFileDirectory)
                {
                    walk(f);
                } 
                else
                {
                    // Files whose names start with a dot are skipped entirely and get no mapping.
                    if(f.getName().startsWith("."))
                    {
                        continue;
                    }                       
                                        
                    Map<String, String> dtl2SM = context.getMigrationWizardContext().getDtlSharedModuleMap();
                    
                    String targetProjectDir = context.getTargetProjectDir();
                    String sourceDir = "";
                    String bw6TargetDir = "";
                    String dtlName = "";
                    String sharedModuleName = "";
                    boolean isInSM = false;
                    boolean doNotMigrate = false;
                    String  bw6Path = "";
                    
                    // Import files are placed according to their DTL, while other files always go
                    // to the target project and use their full URI as the source.
                    if(f instanceof ImportVFile) 
                    { 
                        String dtlPath = ((ImportVFile) f).getDTLName();
                        if(dtlPath != null && !dtlPath.isEmpty())
                        {
                            // The map key is the DTL file's base name without its extension, e.g.
                            // a DTL path "libs/Common.dtl" looks up "Common".
                            dtlName = FileUtils.getFileNameWithoutExtn(new File(dtlPath).getName());
                            sharedModuleName = dtl2SM.get(dtlName);
                            
                            // Values starting with "<" are wizard choices rather than module
                            // names, so only a real name sends the file to a shared module.
                            if(sharedModuleName != null && !sharedModuleName.startsWith("<"))
                            {
                                isInSM = true;
                                
                                // The shared module sits beside the target project:
                                // targetProjectDir "/ws/App" with module "Common" gives
                                // "/ws/Common".
                                File sharedModuleVFD = new File(new File(targetProjectDir).getParent(), sharedModuleName);
                                
                                bw6TargetDir = sharedModuleVFD.toString();
                            }
                            else if("<Do not Migrate>".equals(sharedModuleName))
                            {
                                doNotMigrate = true;
                                
                                bw6TargetDir = targetProjectDir;
                            }
                            else
                            {
                                bw6TargetDir = targetProjectDir;
                            }
                            
                            sourceDir = context.getSourceDir()  + "/"  + f.getURI();
                            
                        }
                        else
                        {
                            bw6TargetDir = targetProjectDir;
                            sourceDir = context.getSourceDir()  + "/"  + f.getURI();
                        }
                    }                     
                    else
                    {     
                        bw6TargetDir = targetProjectDir;
                        sourceDir = f.getFullURI();        
                    }
                    
                    
                    // A .process file is mapped through its loaded process model; if Engine
                    // returns no model, bw6Path stays "" and that empty path is still recorded.
                    if(FileUtils.getExtension(f.getName()).equals("process"))
                    {
                        ProcessModel model =  Engine.getModel(f.getURI());
                        if(model != null)
                        {
                            ProcessReport report = new ProcessReport(model, this.getClass().getClassLoader(), repoAgent, 1, true);
                            bw6Path = Bw6ProcessBuilderUtils.get5xTo6xProcessPath(context, model, bw6TargetDir);
                        }
                        
                        
                    }
                    else
                    {
                        bw6Path = Bw6ProcessBuilderUtils.get5xTo6xResourcePath(context, f, bw6TargetDir);
                    }
                    
                    // Backslashes are normalised so that map keys match the forward-slash paths
                    // used in later lookups.
                    bw6Path = bw6Path.replace("\\", "/");
                    sourceDir = sourceDir.replace("\\", "/");
                    
                    // The 6.x-to-5.x key is lowercased, so lookups against this map must lowercase
                    // their key too.
                    resources.getBw6Pathbw5Resource().put(bw6Path.toLowerCase(), f.getURI());
                    // This entry is stored before the aeschema rewrite below, so it keeps the
                    // .aeschema path.
                    resources.getBw5Pathbw6Resource().put(f.getFullURI(), bw6Path);
                    
                    // The test uses the extension of sourceDir, not of the file name; e.g.
                    // "AESchemas/Order.aeschema" becomes "Schemas/Order.xsd" (first "AESchemas"
                    // and last "aeschema" replaced).
                    if(FileUtils.getExtension(sourceDir).equalsIgnoreCase("aeschema"))
                    {
                        bw6Path = bw6Path.replaceFirst("AESchemas", "Schemas");
                        bw6Path = FileUtils.replaceLast(bw6Path, "aeschema", "xsd");
                    }
                    
                    // also map the path without the import protocol prefix
                    if( f.getFullURI().startsWith(IMPORT_PROTOCOL))
                    {                        
                        String uri = f.getFullURI().substring(LEN);                        
                        resources.getBw5Pathbw6Resource().put(uri, bw6Path);                        
                    }
                    
                    MigrationResources.ModuleResource module = new MigrationResources.ModuleResource(sourceDir, bw6Path, dtlName , sharedModuleName, isInSM, doNotMigrate);
                    
                    // Keyed by the relative URI, whereas the 5.x-to-6.x map above is keyed by the
                    // full URI.
                    resources.getResource2Module().put(f.getURI(), module);
                    
                }
            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    private void handleProcess(VFile f)
    {
    }

    private void handleService(VFile f)
    {
    }

    private void handleSchema(VFile f)
    {

    }

}
