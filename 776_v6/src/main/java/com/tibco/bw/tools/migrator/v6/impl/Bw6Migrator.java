/*
 * Migrates one or more BW 5.x projects into BW 6.x projects inside the Eclipse workspace. There
 * are two entry paths: a validated configuration object goes through migrate(config), and
 * command-line arguments go through main or start into migrate(String[]). The command-line path
 * parses the options and an optional properties file into this object's fields, imports
 * shared-module projects, and then runs the same per-project loop as the configuration path. For
 * each source location, the loop loads the BW 5 repository and resource tree and publishes them to
 * the MigrationWizardContext singleton. It then either writes a process-selection properties
 * template or resolves the selected processes and calls the composite application generator.
 * Plugins and registries must be loaded by init() before any generation, and the fields filled
 * from the properties file must be set before migrate(context) reads them.
 */
package com.tibco.bw.tools.migrator.v6.impl;

import com.tibco.ae.tools.palettes.servicepalette.ServiceDefinition;
import com.tibco.bw.core.design.project.core.util.BWManifestHelper;
import com.tibco.bw.migration.ILogger;
import com.tibco.bw.migration.util.FileUtils;
import com.tibco.bw.migration.util.NCNameUtils;
import com.tibco.bw.platform.PluginsLoader;
import com.tibco.bw.store.RepoAgent;
import com.tibco.bw.tools.migrator.IBwMigratorConfiguration;
import com.tibco.bw.tools.migrator.exceptions.BwMigratorConfigurationException;
import com.tibco.bw.tools.migrator.v6.Bw6MigratorConfigValidatorFactory;
import com.tibco.bw.tools.migrator.v6.IBw6MigrationArguments;
import com.tibco.bw.tools.migrator.v6.IBw6Migrator;
import com.tibco.bw.tools.migrator.v6.IBw6MigratorConfigValidator;
import com.tibco.bw.tools.migrator.v6.IBw6MigratorConfiguration;
import com.tibco.bw.tools.migrator.v6.Messages;
import com.tibco.bw.tools.migrator.v6.composite.application.generator.Bw5xActivityTypeMigratorRegistry;
import com.tibco.bw.tools.migrator.v6.composite.application.generator.Bw5xActivityTypeReferenceMigratorRegistry;
import com.tibco.bw.tools.migrator.v6.composite.application.generator.CompositeApplicationGeneratorFactory;
import com.tibco.bw.tools.migrator.v6.composite.application.generator.ICompositeApplicationGenerator;
import com.tibco.bw.tools.migrator.v6.composite.application.generator.impl.RepoAgentLoader;
import com.tibco.bw.tools.migrator.v6.exceptions.Bw6MigratorConfigurationException;
import com.tibco.bw.tools.migrator.v6.exceptions.InvalidMigrationArgumentsException;
import com.tibco.bw.tools.migrator.v6.utils.Bw6MigratorUtils;
import com.tibco.bw.tools.migrator.v6.wizard.data.AbstractProcessResource;
import com.tibco.bw.tools.migrator.v6.wizard.data.AbstractResource;
import com.tibco.bw.tools.migrator.v6.wizard.data.MigrationWizardContext;
import com.tibco.bw.tools.migrator.v6.wizard.data.RootResource;
import com.tibco.bw.tools.migrator.v6.wizard.helpers.BW5ResourceLoader;
import com.tibco.bw.tools.migrator.v6.wizard.helpers.BWProjectUtil;
import com.tibco.bw.tools.migrator.v6.wizard.helpers.ResourceUtils;
import com.tibco.zion.dc.builder.ModulePropertyBuilder;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IWorkspaceDescription;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.URI;
import org.eclipse.equinox.app.IApplicationContext;
import org.eclipse.pde.internal.core.project.PDEProject;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.dialogs.IOverwriteQuery;
import org.eclipse.ui.wizards.datatransfer.FileSystemStructureProvider;
import org.eclipse.ui.wizards.datatransfer.ImportOperation;
import org.slf4j.LoggerFactory;

/**
 * {@link Bw6Migrator} - Migrates given BW 5.x project(s) to BW 6.x
 */
public class Bw6Migrator implements IBw6Migrator {

    private final org.slf4j.Logger logger = LoggerFactory.getLogger(Bw6Migrator.class);

    /**
     * These option fields are set by buildArgumentModel and loadMigrationConfigProperties and read
     * later by migrate(context). Each boolean only ever changes from false to true, so a
     * properties file can switch an option on but never off.
     */
    private boolean      sharedModule               = false;
    private boolean      singleCXFGroupProject      = false;
    private boolean      selectProcess              = false;
    private boolean      selectLinkedProcess        = false;
    private String       thirdPartyCXFJarDir        = null;
    private String       dtlDir                     = null;
    /**
     * Holds only paths that existed when the properties file was read; importSharedModules scans
     * each one for projects.
     */
    private ArrayList<String> sharedModuleWorkspaceDirs  = new ArrayList<String>();
    /**
     * Maps a DTL name to a shared-module project name, built from properties keys with ".projlib"
     * removed; for example "Lib.projlib=LibSM" maps "Lib" to "LibSM". migrate(context) copies it
     * into the wizard context on every run.
     */
    protected Map<String, String> dtl2SharedModuleMap = new HashMap<String, String>();
    /**
     * Accumulates process model names from every ".process" key; duplicates are kept here, and the
     * list is used as-is unless linked selection rebuilds it.
     */
    private ArrayList<String> selectedProcesses    = new ArrayList<String>();
    /**
     * Sent to the wizard context as the selected service agents; it is replaced by a fresh list
     * only in linked-process mode.
     */
    ArrayList<String>         serviceAgentList     = new ArrayList<String>();
    /**
     * When true, each project gets a properties template written under
     * generateProcessMigrationConfigDirLoc instead of being migrated.
     */
    private boolean      generateProcessMigrationConfigDir    = false;
    private String       generateProcessMigrationConfigDirLoc = null;

    /**
     * Open workspace projects whose names end in "_" plus this suffix are copied next to the
     * target directory after generation.
     */
    private final static String CUSTOM_XPATH_FUNCTION_PROJECT_SUFFIX = "CustomXPathFunctions";


    /**
     * Migrates given BW 5.x project(s) to BW 6.x project(s)
     * 
     * @param config
     *            - BW Migrator Configuration i.e. parameters needed to migrate BW 5.x project & run the Migrator.
     * @see IBw6MigratorConfiguration
     * @throws BwMigratorConfigurationException
     *             - If validation of the {@link IBwMigratorConfiguration} fails
     */
    @Override
    public void migrate(IBwMigratorConfiguration config) throws BwMigratorConfigurationException {
        config.getLogger();
        // Points the migration report at the target project directory before validation, so the
        // report location is fixed even if validation then throws.
        ILogger.migrationReportGenerator.init(config.getTargetProjectDir());
        // Validation runs before plugins are loaded or a context is created, so an invalid
        // configuration exits with no side effects beyond the report setup.
        validate((IBw6MigratorConfiguration) config);
        init();
        IBw6MigrationContext context = createContext((IBw6MigratorConfiguration) config);
        // Generation failures are logged and swallowed, so the refresh and context teardown below
        // still run.
        try {
            migrate(context);
        } catch (Exception e) {
            e.printStackTrace();
            this.logger.error(Messages.getString("Bw6Migrator.generation.failure.message"), e);
        }
        // Refreshes one level deep so the workspace picks up the files the generator wrote.
        Bw6MigratorUtils.refreshProject(context, IResource.DEPTH_ONE);
        context.destroy();
    }

    /**
     * Gathers every validation problem and throws them together in one exception; an empty list
     * means the configuration is accepted.
     */
    private void validate(IBw6MigratorConfiguration config) throws Bw6MigratorConfigurationException {
        Bw6MigratorConfigValidatorFactory factory = Bw6MigratorConfigValidatorFactory.getInstance();
        IBw6MigratorConfigValidator validator = factory.createMigratorConfigValidator();
        List<Exception> exceptions = validator.validate(config);
        if (exceptions.size() > 0) {
            throw new Bw6MigratorConfigurationException(exceptions);
        }
    }

    /**
     * Plugins are loaded first; the getInstance calls then create both activity migrator
     * registries up front, before any generation looks them up.
     */
    private void init() {
        loadPlugins();
        Bw5xActivityTypeMigratorRegistry.getInstance();
        Bw5xActivityTypeReferenceMigratorRegistry.getInstance();
    }

    /**
     * @param config
     *            - Bw6 Migrator Configuration
     * @return - Context based on the given Configuration
     * @see IBw6MigrationContext
     * @see IBw6MigratorConfiguration
     */
    private IBw6MigrationContext createContext(IBw6MigratorConfiguration config) {
        // Copies the target directory, source directories and classpath from the configuration
        // into a fresh argument model.
        Bw6MigrationArguments args = new Bw6MigrationArguments();
        args.setTargetProjectDir(config.getTargetProjectDir());
        args.setProjectLocation(config.getSourceProjectDirs());
        args.setClasspath(config.getClasspath());
        String b5xProjectPath;
        // Sets the project name to the text after the last "/" of each source path, for example
        // "/work/Orders" gives "Orders". Each iteration overwrites it, so the last path in
        // iteration order wins; migrate(context) resets the name per location anyway.
        for (Iterator<String> iter = config.getSourceProjectDirs().iterator(); iter.hasNext();) {
            b5xProjectPath = iter.next();
            args.setProjectName(b5xProjectPath.substring(b5xProjectPath.lastIndexOf("/") + 1));
        }
        IBw6MigrationContext context = new Bw6MigrationContext(args);
        context.setMigrationState(new Bw6MigrationState());
        context.setProgressMonitor(config.getProgressMonitor());
        context.setLogger(config.getLogger());
        return context;
    }

    /**
     * Load plug-ins required for migration
     */
    private void loadPlugins() {
        Display.getDefault();// We have to force load the Default Display as it
        // is required by the BW 6 service Ids load
        // It helps us in avoiding the SWT exception "Invalid
        // thread access".

        // PluginsLoader registers extension plug-in & comes with some
        // default
        // extensions
        URL url = ServiceDefinition.class.getProtectionDomain().getCodeSource().getLocation();
        // Finds the decoded path of the jar or folder holding ServiceDefinition and publishes its
        // parent folder as the "palettePath" system property. For example,
        // "/opt/bw/lib/palette.jar" becomes "/opt/bw/lib".
        String palettePath = URI.decode(url.getPath());
        int lastSlash = palettePath.lastIndexOf("/");
        if (null != palettePath && -1 != lastSlash) {
            palettePath = palettePath.substring(0, lastSlash);
            System.setProperty("palettePath", palettePath);
        }

        // Runs after the property is set, so plugin loading can read palettePath.
        PluginsLoader.getInstance().loadPlugins();
    }

    /**
     * Migrates BW 5.x BWP archive(s) to BW 6.x.
     * 
     * @param migrationContext
     *            - Migration Context
     * @see IBw6MigrationContext
     */
    protected void migrate(IBw6MigrationContext migrationContext) throws Exception {
        // Processes every source location in turn with one shared context. Project-specific state
        // in the context and wizard singleton is overwritten on each pass, so it is only valid for
        // the current project.
        IBw6MigrationArguments args = (IBw6MigrationArguments) migrationContext.getArguments();
        Bw6MigratorUtils.logInfo(migrationContext, logger, Messages.getString("Bw6Migrator.generation.start.message") + args.toString());
        Set<String> projectLocations = args.getSourceProjectLocations();

        // The wizard context is a process-wide singleton; resetting it clears state left by any
        // earlier run before this run's options are applied.
        MigrationWizardContext.INSTANCE.reset();
        migrationContext.setMigrationWizardContext(MigrationWizardContext.INSTANCE);

        MigrationProgressPublisher.INSTANCE.reset();
        migrationContext.setMigrationProgressPublisher(MigrationProgressPublisher.INSTANCE);
        migrationContext.setSharedModule(sharedModule);
        migrationContext.getMigrationWizardContext().setSingleXPathFunctionGroupProject(singleCXFGroupProject);
        migrationContext.getMigrationWizardContext().setXPathFunctionJarslLoc(thirdPartyCXFJarDir);
        migrationContext.getMigrationWizardContext().setDtlLoc(dtlDir);

        // Clears and refills the map so it matches the field exactly, rather than merging with
        // earlier entries.
        migrationContext.getMigrationWizardContext().getDtlSharedModuleMap().clear();
        migrationContext.getMigrationWizardContext().getDtlSharedModuleMap().putAll(dtl2SharedModuleMap);

        for (String projectLocation : projectLocations) {
            // Normalises separators before taking the last segment, for example "C:\bw\Orders"
            // becomes "C:/bw/Orders" and then "Orders".
            String projectName = projectLocation.replace("\\", "/");
            projectName = projectName.substring(projectName.lastIndexOf("/") + 1);
            args.setProjectName(projectName);
            // Loads the BW 5 repository together with the "projlib" entities found under the DTL
            // location.
            RepoAgentLoader repoLoader = new RepoAgentLoader(projectLocation,FileUtils.getEntitiesfromLocation(migrationContext.getMigrationWizardContext().getDtlLoc(), "projlib"));
            RepoAgent agent = repoLoader.load();
            BW5ResourceLoader loader = new BW5ResourceLoader(agent, null, new HashMap<>(), migrationContext);
            AbstractResource rootRes = loader.loadResources().getRootResource();
            // The agent, root resource and service-agent resources are published to both contexts
            // before generation, which reads them from there.
            migrationContext.setRepoAgent(agent);
            MigrationWizardContext.INSTANCE.setRepoAgent(agent);
            MigrationWizardContext.INSTANCE.setRootAbstractResource(rootRes);
            MigrationWizardContext.INSTANCE.setSeviceAgentResources(loader.getSeviceAgentResources());

            // Template mode writes a selection file for this project and skips generation for it
            // through the continue at the end.
            if (generateProcessMigrationConfigDir) {
                // mkdir creates only the last directory, so the parent of the configured location
                // must already exist.
                File dir = new File(generateProcessMigrationConfigDirLoc);
                if (!dir.exists()) {
                    dir.mkdir();
                }

                // For project "Orders" the file is "bw6Migration_Orders_config.properties"; an
                // existing file is overwritten by the FileWriter below.
                File configFile = new File(dir, "bw6Migration" + "_" + projectName + "_config.properties");
                if (!configFile.exists()) {
                    configFile.createNewFile();
                }

                RootResource rootResource = (RootResource) rootRes;

                // Lists every key of the root resource map as the ".process" value, each followed
                // by a comma. Keys "A" and "B" give ".process=A,B,", and the comma split in
                // loadMigrationConfigProperties drops the trailing empty entry when the file is
                // read back.
                Set<String> resourceKeys = rootResource.getResourceMap().keySet();
                StringBuffer configText = new StringBuffer("#Project Name:" + projectName);
                configText.append("\n").append("#---------------------------------------------------").append("\n").append("\n");
                configText.append("sharedModule=false").append("\n").append("\n");
                configText.append("singleCXFGroupProject=true").append("\n");
                configText.append("thirdPartyCXFJarDir=").append("\n").append("\n");
                configText.append("dtlDir=").append("\n");
                configText.append("sharedModuleDirs=").append("\n").append("\n");
                configText.append("selectProcess=true").append("\n");
                configText.append("selectLinkedProcess=false").append("\n").append("\n");
                configText.append(".process=");

                for (Iterator<String> keyIterator = resourceKeys.iterator(); keyIterator.hasNext();) {
                    String key = keyIterator.next();
                    configText.append(key).append(",");
                }

                configText.append("\n").append("#---------------------------------------------------").append("\n");
                // The count is the size of the whole resource map, the same set written on the
                // ".process" line.
                configText.append("#No. of Processes:" + resourceKeys.size()).append("\n").append("#---------------------------------------------------");

                // Write errors are printed rather than thrown, so one failing template does not
                // stop the remaining projects.
                FileWriter fw = null;
                BufferedWriter bw = null;
                try {
                    fw = new FileWriter(configFile);
                    bw = new BufferedWriter(fw);
                    bw.write(configText.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    try {

                        if (bw != null)
                            bw.close();

                        if (fw != null)
                            fw.close();

                    } catch (IOException ex) {

                        ex.printStackTrace();

                    }
                }

                continue;
            }

            // A workspace project with the same name marks the run as migrating into an existing
            // project; only then is the BW 6 project directory set from the target.
            IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(projectName);
            if (project.exists()) {

                migrationContext.getMigrationWizardContext().setProjectExists(true);
                migrationContext.getMigrationWizardContext().setProject(project);
                migrationContext.setBw6ProjectDir(args.getTargetProjectDir());
            } else {
                migrationContext.getMigrationWizardContext().setProjectExists(false);
                migrationContext.getMigrationWizardContext().setProject(null);
            }

            // Selective mode hands the generator an explicit process list instead of the whole
            // project.
            if (selectProcess) {

                migrationContext.getMigrationWizardContext().setSelective(selectProcess);
                // Without linked selection, the names from the properties file are used exactly as
                // given, with no existence check.
                ArrayList<String> projectProcesses = selectedProcesses;
                // retrieve the process selected by user
                if (selectLinkedProcess) {
                    // A fresh list per project keeps service agents from an earlier project out of
                    // this one's selection.
                    serviceAgentList = new ArrayList<String>();

                    HashSet<String> allResources = new HashSet<String>();

                    RootResource rootResource = (RootResource) rootRes;
                    AbstractResource selectedRes;

                    for (String modelName : selectedProcesses) {

                        // Unknown names are reported on both the console and the log, then skipped
                        // rather than aborting the run.
                        if (!rootResource.getResourceMap().containsKey(modelName)) {
                            System.err.println("The Selected Process \"" + modelName + "\" doesn't exist");
                            logger.error("The Selected Process \"" + modelName + "\" doesn't exist");
                            continue;
                        }

                        selectedRes = rootResource.getResourceMap().get(modelName);

                        // Both the selected resource and each of its dependants go through the
                        // same filter, and the set removes duplicates shared between selections.
                        addIfProcessExists(selectedRes, allResources, project);

                        Set<AbstractResource> dependants = ResourceUtils.getDependants(selectedRes);
                        Iterator<AbstractResource> itr = dependants.iterator();
                        while (itr.hasNext()) {
                            addIfProcessExists(itr.next(), allResources, project);
                        }
                    }
                    // Prints each chosen name and collects those ending in ".serviceagent"; count
                    // ends equal to the set size.
                    int count = 0;
                    Iterator<String> itr = allResources.iterator();
                    while (itr.hasNext()) {

                        String res = itr.next();

                        System.out.println("Process to be migrated:" + res);
                        logger.info("Process to be migrated:" + res);
                        if (res.endsWith(".serviceagent")) {
                            serviceAgentList.add(res);
                        }
                        count++;
                    }
                    System.out.println("No. of Processes to be migrated:" + count);
                    logger.info("No. of Processes to be migrated:" + count);

                    // Set this project's selection to processes selected by the
                    // user plus all its dependents
                    projectProcesses = new ArrayList<String>(allResources);
                }

                // Stops the whole run with an exception, which also happens in linked mode when
                // every candidate was skipped, for example because each already has a ".bwp" file.
                if (projectProcesses.size() == 0)
                    throw new Exception("Please select atleast one process for Project migration.");

                migrationContext.getMigrationWizardContext().setSelectedProcesses(projectProcesses);
                migrationContext.getMigrationWizardContext().setSelectedServiceAgents(serviceAgentList);
            }

            ICompositeApplicationGenerator generator = CompositeApplicationGeneratorFactory.getInstance().createCompositeApplicationGenerator();
            generator.generate(migrationContext, projectLocation);

            // Copy the Custom XPath function projects to the target location
            // if it is not the workspace root.
            String dest = migrationContext.getTargetProjectDir();
            File targetFile = new File(dest);
            String parent = targetFile.getParentFile().getAbsolutePath();
            String root = ResourcesPlugin.getWorkspace().getRoot().getLocation().toFile().getAbsolutePath();
            if (!parent.equalsIgnoreCase(root)) {
                copyCustomXPathProjectFromWorkspace(targetFile);
            }

            // synchronise the module properties of existing project
            if (migrationContext.getMigrationWizardContext().isProjectExists()) {
                // Only an existing project needs its module properties synchronised with what the
                // generator added.
                ModulePropertyBuilder.syncModuleProperties(migrationContext.getMigrationWizardContext().getProject());
            }

        }
    }

    /**
     * Maps a process model name to the BW 6 file it would become and checks whether that file
     * exists in the project. "Processes/Order.process" becomes the NCName-compliant
     * "Processes/Order" plus ".bwp". A null or missing project gives false.
     */
    private boolean existsInStudio(AbstractResource resource, IProject project) {

        if (null != project && project.exists()) {
            String name = resource.getModelName();
            name = name.substring(0, name.lastIndexOf(".process"));
            name = NCNameUtils.makeFilePathNCNameCompliant(name) + ".bwp";

            IFile file = PDEProject.getBundleRelativeFile(project, new Path(name));

            if (null != file && file.exists())
                return true;

            return false;

        }

        return false;
    }

    /**
     * Only process resources are considered; one already migrated into the project is logged and
     * left out, and any other is added by model name.
     */
    public void addIfProcessExists(AbstractResource resource, HashSet<String> uniqueRes, IProject project) {

        if (resource instanceof AbstractProcessResource) {

            if (existsInStudio(resource, project)) {
                System.out.println("Process already migrated:" + resource.getModelName());
                logger.info("Process already migrated:" + resource.getModelName());
                return;
            }

            uniqueRes.add(resource.getModelName());
        }
    }

    /**
     * Application entry point: reads the "application.args" array from the launch context and runs
     * a new migrator, so its option fields start from their defaults. It returns null when done.
     */
    public Object start(IApplicationContext context) throws Exception {
        Map<?, ?> contextArgs = context.getArguments();
        String[] arguments = (String[]) contextArgs.get("application.args");
        Bw6Migrator migrator = new Bw6Migrator();
        migrator.migrate(arguments);
        return null;
    }

    /**
     * Migrates BW 5.x archive(s) to BW 6.x.
     * 
     * @param arguments
     *            - Migration arguments.
     * @see IBw6MigrationArguments
     */
    public void migrate(String[] arguments) {
        // With no arguments or a help flag, it prints the usage text and returns without touching
        // the workspace.
        if (arguments.length == 0 || arguments[0].equals("help") || arguments[0].equals("-help")) {
            System.out.println(Bw6MigratorConstants.USAGE);
            return;
        }
        IWorkspace workspace = ResourcesPlugin.getWorkspace();
        IWorkspaceDescription desc = workspace.getDescription();
        // Keeps the original auto-build setting so the finally block can restore it whatever
        // happens.
        boolean configuredAutoBuilding = desc.isAutoBuilding();

        System.out.println("Workspace:" + workspace.getRoot().getLocation());
        logger.info("Workspace:" + workspace.getRoot().getLocation());

        try {

            // Parsing also loads the properties file into this object's fields, which the
            // shared-module import and migrate(context) below depend on.
            IBw6MigrationArguments args = buildArgumentModel(arguments);
            // The report goes to the project directory, as for a configured migration.
            ILogger.migrationReportGenerator.init(args.getTargetProjectDir());
            IBw6MigrationContext migrationContext = new Bw6MigrationContext(args);
            migrationContext.setLogger(new Logger());
            migrationContext.setMigrationState(new Bw6MigrationState());

            // Disable workspace auto build during migration
            if (desc.isAutoBuilding()) {
                // Auto-build is switched off so the workspace does not rebuild while files are
                // being generated.
                Bw6MigratorUtils.disableAutoBuild(migrationContext);
            }
            // Shared modules are imported before the migration runs, so their projects are open in
            // the workspace during generation; the next call only prints the ones it finds.
            importSharedModules(workspace);
            getSharedModuleProjectsFromWorkspace();
            migrationContext.setDTL2SharedModuleProjectNameMap(dtl2SharedModuleMap);
            init();// initiate all configuration and registries.
            Bw5xActivityTypeMigratorRegistry.getInstance();
            // The inner finally destroys the context even when migration throws; the outer
            // handlers then log the failure.
            try {
                migrate(migrationContext);
            } finally {
                migrationContext.destroy();
            }
        } catch (InvalidMigrationArgumentsException ex) {
            logger.error(Messages.getString("Bw6Migrator.generation.failure.message"), ex);
            // Argument errors also reprint the usage text, unlike other failures.
            System.out.println(Bw6MigratorConstants.USAGE);
        } catch (Exception ex) {
            ex.printStackTrace();
            logger.error(Messages.getString("Bw6Migrator.generation.failure.message"), ex);
        } finally {
            // Restores the auto-build setting recorded before migration, whether it succeeded or
            // failed.
            desc.setAutoBuilding(configuredAutoBuilding);
            try {
                workspace.setDescription(desc);
            } catch (CoreException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Imports the projects found under the configured shared module directories into the workspace.
     * 
     * @param workspace
     */
    private void importSharedModules(IWorkspace workspace) {

        if (sharedModuleWorkspaceDirs.isEmpty())
            return;

        for (String smDir : sharedModuleWorkspaceDirs) {
            // Each shared-module directory may yield several project paths, and each is treated as
            // a folder holding a ".project" file.
            Set<String> list = FileUtils.getProjectPathsfromLocation(smDir, "project");
            Iterator<String> itr = list.iterator();

            while (itr.hasNext()) {

                String baseDir = itr.next();

                System.out.println("Shared Module Location: " + baseDir);
                logger.info("Shared Module Location: " + baseDir);

                try {

                    // The project is created under the name in its ".project" description. If a
                    // project of that name already exists, create throws and the catch below
                    // prints it, so that folder is skipped.
                    IProjectDescription description = workspace.loadProjectDescription(new Path(baseDir + "/" + ".project"));
                    IProject project = workspace.getRoot().getProject(description.getName());
                    project.create(description, null);
                    project.open(null);

                    // Answering ALL lets the import replace existing files without prompting.
                    IOverwriteQuery overwriteQuery = new IOverwriteQuery() {
                        @Override
                        public String queryOverwrite(String file) {
                            return ALL;
                        }
                    };

                    ImportOperation importOperation =
                            new ImportOperation(project.getFullPath(), new File(baseDir), FileSystemStructureProvider.INSTANCE, overwriteQuery);
                    // Without container structure, files land directly under the project instead
                    // of under a copy of the full source path.
                    importOperation.setCreateContainerStructure(false);
                    importOperation.run(new NullProgressMonitor());

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }

    }

    // List the open Shared Module projects in the Workspace
    protected void getSharedModuleProjectsFromWorkspace() {
        // Only prints and logs open projects that the manifest helper reports as source or binary
        // shared modules; nothing is returned or stored.
        IProject[] workspaceProjects = ResourcesPlugin.getWorkspace().getRoot().getProjects();
        for (IProject project : workspaceProjects) {
            if (project.isOpen()) {
                if (BWManifestHelper.INSTANCE.isBWSharedModule(project) || BWManifestHelper.INSTANCE.isBWBinarySharedModule(project)) {
                    System.out.println("SharedModules Available:" + project.getName());
                    logger.info("SharedModules Available:" + project.getName());
                }
            }
        }
    }

    /**
     * Copies each open project ending in "_CustomXPathFunctions" into the parent of the target
     * directory and then deletes it from the workspace. For example, "Orders_CustomXPathFunctions"
     * with target "/out/Orders" goes to "/out/Orders_CustomXPathFunctions". An I/O or core failure
     * is printed and the next project is tried.
     */
    private void copyCustomXPathProjectFromWorkspace(File targetDir) {
        IProject[] workspaceProjects = ResourcesPlugin.getWorkspace().getRoot().getProjects();
        for (IProject project : workspaceProjects) {
            if (project.isOpen()) {
                if (project.getName().endsWith("_" + CUSTOM_XPATH_FUNCTION_PROJECT_SUFFIX)) {
                    String src = project.getLocation().toFile().getAbsolutePath();
                    try {
                        String targetFile = targetDir.getParentFile().getAbsolutePath() + File.separator + project.getName();
                        File destFile = new File(targetFile);

                        if (!destFile.exists())
                            destFile.mkdir();
                        copyFolder(new File(src), destFile);
                        project.delete(true, null);
                    } catch (IOException | CoreException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Recursive copy: a file is streamed in 1 KB chunks over any existing destination file, and a
     * directory is created if needed and then filled child by child.
     */
    public static void copyFolder(File srcFolderPath, File destFolderPath) throws IOException {
        // Check if coping a file.
        if (!srcFolderPath.isDirectory()) {
            try (InputStream in = new FileInputStream(srcFolderPath);
                 OutputStream out = new FileOutputStream(destFolderPath)) {

                // Copy the bits from input stream to output stream
                byte[] buffer = new byte[1024];
                int length;
                while ((length = in.read(buffer)) > 0) {
                    out.write(buffer, 0, length);
                }
            }
        } else {
            // Copy subfolder
            if (!destFolderPath.exists()) {
                destFolderPath.mkdir();
            }

            String[] folderContents = srcFolderPath.list();
            for (String name : folderContents) {
                File srcFile = new File(srcFolderPath, name);
                File destFile = new File(destFolderPath, name);
                copyFolder(srcFile, destFile);
            }
        }
    }

    /**
     * Builds {@link Bw6MigrationArguments} wrapper from the command line arguments
     * 
     * @param args
     *            - Command-line arguments
     * @return - Migration Arguments
     * @see IBw6MigrationArguments
     * @throws InvalidMigrationArgumentsException
     *             - If no target project directory or no source location is given
     */
    private IBw6MigrationArguments buildArgumentModel(String[] args) throws IOException, InvalidMigrationArgumentsException {
        // Each option is matched against "-" plus its name from the message bundle using a
        // locale-sensitive Collator. An option with no following value is ignored, and any
        // argument that is not an option is treated as a source location.
        Collator collator = Collator.getInstance();
        IBw6MigrationArguments arguments = new Bw6MigrationArguments();
        boolean validProjectDir = false;
        boolean atleastOneSourceLoc = false;

        for (int i = 0; i < args.length; i++) {
            collator = (Collator) collator.clone();

            if (collator.compare(args[i], "-" + Messages.getString("Bw6Migrator.usage.projectDir")) == 0) {
                if (i + 1 < args.length) {
                    // The value is trimmed, and setting it marks the required project directory as
                    // given.
                    arguments.setTargetProjectDir(args[++i].trim());
                    validProjectDir = true;
                }
            } else if (collator.compare(args[i], "-" + Messages.getString("Bw6Migrator.usage.classpath")) == 0) {
                if (i + 1 < args.length) {
                    arguments.setClasspath(args[++i]);
                }
            } else if (collator.compare(args[i], "-" + Messages.getString("Bw6Migrator.usage.propFile")) == 0) {
                if (i + 1 < args.length) {
                    // The properties file is read immediately, during parsing, so its options are
                    // already in the fields when the migration starts.
                    loadMigrationConfigProperties(args[++i]);
                }
            } else if (collator.compare(args[i], "-" + Messages.getString("Bw6Migrator.usage.generateProcessMigrationConfigDir")) == 0) {
                if (i + 1 < args.length) {
                    generateProcessMigrationConfigDir = true;
                    generateProcessMigrationConfigDirLoc = args[++i];
                }
            } else {
                // The flag follows the last plain argument. With "dirA dirB" where only dirA holds
                // BW projects, it ends false and the arguments are rejected.
                atleastOneSourceLoc = true;
                if (BWProjectUtil.containsBWProjects(args[i])) {
                    arguments.getSourceProjectLocations().addAll(BWProjectUtil.getBWProjectsLocations(args[i]));
                } else {
                    atleastOneSourceLoc = false;
                }
            }
        }

        // Both a project directory and a source location holding BW projects are required.
        if (!validProjectDir || !atleastOneSourceLoc)
            throw new InvalidMigrationArgumentsException(Messages.getString("Bw6Migrator.arguments.invalid"));

        return arguments;
    }

    private void loadMigrationConfigProperties(String confFile) {

        // A blank path or a missing file leaves every option unchanged. A load error is printed,
        // and any entries read before it are still applied.
        if (confFile.trim().isEmpty())
            return;

        File migrationConf = new File(confFile);
        if (migrationConf.exists()) {
            Properties migrationProp = new Properties();
            try (InputStream ipstream = new FileInputStream(migrationConf)) {
                migrationProp.load(ipstream);
            } catch (Exception e) {
                e.printStackTrace();
            }

            Enumeration<?> e = migrationProp.propertyNames();
            String key;
            String value;
            while (e.hasMoreElements()) {
                key = (String) e.nextElement();
                value = migrationProp.getProperty(key);

                // Keys are trimmed and compared case-insensitively; boolean options count only the
                // value "true" and ignore anything else.
                if (key.trim().equalsIgnoreCase("sharedModule") && value.trim().equalsIgnoreCase("true")) {
                    sharedModule = true;
                }

                if (key.trim().equalsIgnoreCase("singleCXFGroupProject") && value.trim().equalsIgnoreCase("true")) {
                    singleCXFGroupProject = true;
                }
                // Directory options are taken only when the path exists, otherwise the field keeps
                // its earlier value.
                if (key.trim().equalsIgnoreCase("thirdPartyCXFJarDir") && !value.trim().isEmpty() && new File(value).exists())
                    thirdPartyCXFJarDir = value;

                if (key.trim().equalsIgnoreCase("dtlDir") && !value.trim().isEmpty() && new File(value).exists())
                    dtlDir = value;
                
                if(key.trim().equalsIgnoreCase("sharedModuleDirs") && !value.trim().isEmpty()) {
                	// Splits on commas with surrounding spaces, so "/a , /b" gives "/a" and "/b";
                	// paths that do not exist are dropped.
                	List<String> paths = Arrays.asList(value.trim().split("\\s*,\\s*"));
                	for (String path : paths) {
						if(new File(path).exists()) {
							sharedModuleWorkspaceDirs.add(path);
						}
					}
                }

                if (key.trim().equalsIgnoreCase("selectProcess") && value.trim().equalsIgnoreCase("true")) {
                    selectProcess = true;
                }

                if (key.trim().equalsIgnoreCase("selectLinkedProcess") && value.trim().equalsIgnoreCase("true")) {
                    selectLinkedProcess = true;
                }

                // Any key containing ".projlib" adds a DTL-to-shared-module mapping with that text
                // removed from the key.
                if (key.trim().contains(".projlib") && !value.trim().isEmpty()) {

                    dtl2SharedModuleMap.put(key.replace(".projlib", "").trim(), value.trim());
                }

                // Every key containing ".process" appends its comma-separated names. For example,
                // ".process=P1.process, P2.process" adds two names and prints a count of 2.
                if (key.trim().contains(".process") && !value.trim().isEmpty()) {
                    List<String> processes = Arrays.asList(value.trim().split("\\s*,\\s*"));
                    int count = 0;
                    for (String process : processes) {
                        System.out.println("Process:" + process);
                        logger.info("Process:" + process);
                        selectedProcesses.add(process);
                        count++;
                    }
                    System.out.println("No of Processes selected:" + count);
                    logger.info("No of Processes selected:" + count);
                }
            }
        }
    }

    /**
     * Command-line entry point, equivalent to start but reading the arguments straight from main.
     */
    public static void main(String[] args) {
        Bw6Migrator migrator = new Bw6Migrator();
        migrator.migrate(args);
    }

}
