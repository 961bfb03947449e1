/*
 * Drives a full BW5-to-BW6 project migration. It first loads palette plugins and the activity
 * migrator registries, then builds a migration context from the configuration. Next it obtains a
 * repository agent and a root resource: these are reused from the wizard singleton in selective
 * mode and loaded fresh otherwise. Finally it wires the shared progress publisher and hands the
 * context to a composite application generator. The MigrationWizardContext singleton is the shared
 * state: the load path writes its results back into it, and the context is given that same
 * instance.
 */
package com.tibco.bw.tools.migrator.v6.impl;

import com.tibco.ae.tools.palettes.servicepalette.ServiceDefinition;
import com.tibco.bw.migration.util.FileUtils;
import com.tibco.bw.platform.PluginsLoader;
import com.tibco.bw.store.RepoAgent;
import com.tibco.bw.tools.migrator.IBwMigratorConfiguration;
import com.tibco.bw.tools.migrator.v6.IBw6MigrationArguments;
import com.tibco.bw.tools.migrator.v6.IBw6MigratorConfiguration;
import com.tibco.bw.tools.migrator.v6.IBw6MigratorV2;
import com.tibco.bw.tools.migrator.v6.IMigrationProgressPublisher;
import com.tibco.bw.tools.migrator.v6.composite.application.generator.Bw5xActivityTypeMigratorRegistry;
import com.tibco.bw.tools.migrator.v6.composite.application.generator.Bw5xActivityTypeReferenceMigratorRegistry;
import com.tibco.bw.tools.migrator.v6.composite.application.generator.CompositeApplicationGeneratorFactory;
import com.tibco.bw.tools.migrator.v6.composite.application.generator.ICompositeApplicationGenerator;
import com.tibco.bw.tools.migrator.v6.composite.application.generator.impl.RepoAgentLoader;
import com.tibco.bw.tools.migrator.v6.utils.Bw6MigratorUtils;
import com.tibco.bw.tools.migrator.v6.wizard.data.AbstractResource;
import com.tibco.bw.tools.migrator.v6.wizard.data.MigrationWizardContext;
import com.tibco.bw.tools.migrator.v6.wizard.helpers.BW5ResourceLoader;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.emf.common.util.URI;
import org.eclipse.swt.widgets.Display;

public class Bw6MigratorV2 implements IBw6MigratorV2
{

    @Override
    public void migrate(IBwMigratorConfiguration configuration)
    {
        // Plugin loading and both registry singletons are set up before any project data is read.
        init();
        IBw6MigrationContext ctx = createContext((IBw6MigratorConfiguration) configuration);

        RepoAgent ra = null;
        AbstractResource abstractResource = null;

        // In selective mode nothing is loaded here; the agent and root resource must already be on
        // the wizard singleton.
        if( MigrationWizardContext.INSTANCE.isSelective() )
        {
            // Reuse what the wizard already loaded.
            ra = MigrationWizardContext.INSTANCE.getRepoAgent();
            abstractResource = MigrationWizardContext.INSTANCE.getRootAbstractResource();
        }
        else
        {
            // REPO Agent loading
            RepoAgentLoader loader = null;
            
            // Library files are only collected when shared-module checking is on and the map has
            // entries; otherwise the loader gets an empty list.
            if(MigrationWizardContext.INSTANCE.isSharedModuleCheck() &&  MigrationWizardContext.INSTANCE.getDtlSharedModuleMap().size() != 0)
            {
                // Collects every projlib file under the configured location; the loop below keeps
                // only those whose base name is a key of the shared-module map.
                List<String> dtlFiles = FileUtils.getEntitiesfromLocation(MigrationWizardContext.INSTANCE.getDtlLoc(), "projlib");
                Set<String> dtlsName = MigrationWizardContext.INSTANCE.getDtlSharedModuleMap().keySet();
                Iterator<String> dtlIterator = dtlFiles.iterator();
                
                while(dtlIterator.hasNext())
                {
                    String dtlFile = dtlIterator.next();
                    // Takes the text after the last separator and strips the extension, so
                    // "/libs/Common.projlib" with separator "/" becomes "Common".
                    String dtlName = dtlFile.substring(dtlFile.lastIndexOf(java.io.File.separator)+1).replace(".projlib", "");
                    if (!dtlsName.contains(dtlName))
                    {
                        // Removal goes through the iterator so the list can shrink while it is
                        // being walked without a ConcurrentModificationException.
                        dtlIterator.remove();                        
                    }
                }
                
                loader = new RepoAgentLoader(configuration.getSourceProjectDir(), dtlFiles);
            }
            else
            {
                loader = new RepoAgentLoader( configuration.getSourceProjectDir(), new ArrayList<String>() );
            }           
            
            ra = loader.load();

            // The fresh agent and the resources loaded below are stored back on the singleton so
            // later readers of the wizard context see the same objects.
            MigrationWizardContext.INSTANCE.setRepoAgent( ra );

            // Loading Resources
            BW5ResourceLoader bw5RL = new BW5ResourceLoader( ra, MigrationWizardContext.INSTANCE.getProject(), 
                                                             MigrationWizardContext.INSTANCE.getDtlSharedModuleMap(), ctx );
            abstractResource = bw5RL.loadResources().getRootResource();
            MigrationWizardContext.INSTANCE.setRootAbstractResource( abstractResource );
            MigrationWizardContext.INSTANCE.setSeviceAgentResources( bw5RL.getSeviceAgentResources() );
            MigrationWizardContext.INSTANCE.setRestServiceProcesses( bw5RL.getRestServiceProcesses() );
            MigrationWizardContext.INSTANCE.setRestJsonFiles( bw5RL.getRestJsonFiles() );
        }

        ctx.setMigrationWizardContext( MigrationWizardContext.INSTANCE );
        
        // Progress publisher
        IMigrationProgressPublisher publisher = MigrationProgressPublisher.INSTANCE;

        // The publisher is a process-wide singleton, so it is reset before being given this
        // project's wizard context, directory and name.
        publisher.reset();
        publisher.loadProject( MigrationWizardContext.INSTANCE,
                               configuration.getSourceProjectDir(),
                               configuration.getSourceProjectName() );

        ctx.setMigrationProgressPublisher( publisher );

        ctx.setRepoAgent( ra );
        // Runs after the agent is stored on the context and before generation, since both steps
        // take the context as input.
        Bw6MigratorUtils.removeComponentForServiceAgent(ctx, ra);
        migrate( ctx );
        Bw6MigratorUtils.refreshProject( ctx, 1 );
        ctx.destroy();
    }

    private void init()
    {
        loadPlugins();

        Bw5xActivityTypeMigratorRegistry.getInstance();
        Bw5xActivityTypeReferenceMigratorRegistry.getInstance();
    }

    /**
     * Copies target dir, source dirs and classpath into fresh arguments. The project name is the
     * text after the last "/", so "/work/OrderProj" gives "OrderProj", and a path without "/" is
     * used whole. Both name and BW5 location are overwritten on each pass, so after the loop they
     * hold the last directory returned by the iterator.
     */
    private IBw6MigrationContext createContext( IBw6MigratorConfiguration configuration )
    {   
        Bw6MigrationArguments arguments = new Bw6MigrationArguments();
        arguments.setTargetProjectDir( configuration.getTargetProjectDir() );
        arguments.setProjectLocation(configuration.getSourceProjectDirs());
        arguments.setClasspath( configuration.getClasspath() );
        Iterator<String> iter = configuration.getSourceProjectDirs().iterator();
        while(iter.hasNext()){
            String b5xProjectPath = iter.next();
            arguments.setProjectName(b5xProjectPath.substring(b5xProjectPath.lastIndexOf("/")+1));
            arguments.setBW5ProjectLocation( b5xProjectPath);
        }

        IBw6MigrationContext context = new Bw6MigrationContext( arguments );
        context.setMigrationState( new Bw6MigrationState() );
        context.setProgressMonitor( configuration.getProgressMonitor() );
        context.setLogger( configuration.getLogger() );
        return context;
    }

    /**
     * Ensures an SWT display exists, then points the palettePath system property at the directory
     * holding ServiceDefinition's code source before plugins load. For example,
     * "/opt/lib/palette.jar" yields "/opt/lib"; URI.decode first turns escapes such as "%20" back
     * into characters.
     */
    private void loadPlugins()
    {
        Display.getDefault();
        URL url = ServiceDefinition.class.getProtectionDomain().getCodeSource().getLocation();

        String path = URI.decode( url.getPath() );
        int idx = path.lastIndexOf( "/" );
        if( path != null && idx != -1 )
        {
            String pathDir = path.substring( 0, idx );
            System.setProperty( "palettePath", pathDir );
        }
        PluginsLoader.getInstance().loadPlugins();
    }

    /**
     * Overridable step that generates the BW6 application from the single BW5 location stored on
     * the arguments by createContext, using a generator from the factory singleton.
     */
    protected void migrate(IBw6MigrationContext context)
    {
        IBw6MigrationArguments args = (IBw6MigrationArguments) context.getArguments();
        String bw5ProjectLocation = args.getBW5ProjectLocation();
        ICompositeApplicationGenerator generator =
                                                    CompositeApplicationGeneratorFactory.getInstance()
                                                                                        .createCompositeApplicationGenerator();
        generator.generate( context, bw5ProjectLocation );
    }

}
