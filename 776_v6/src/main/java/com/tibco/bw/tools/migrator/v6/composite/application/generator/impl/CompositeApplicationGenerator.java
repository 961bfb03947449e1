package com.tibco.bw.tools.migrator.v6.composite.application.generator.impl;

import com.tibco.bw.migration.EMigrationResourceType;
import com.tibco.bw.migration.impl.Manifest;
import com.tibco.bw.migration.util.NCNameUtils;
import com.tibco.bw.store.RepoAgent;
import com.tibco.bw.tools.migrator.v6.Bw6xSharedResourceMigrationContext;
import com.tibco.bw.tools.migrator.v6.IMigrationProgressPublisher;
import com.tibco.bw.tools.migrator.v6.composite.application.generator.IBw6ProcessGenerator;
import com.tibco.bw.tools.migrator.v6.composite.application.generator.IBw6ProcessInterfaceGenerator;
import com.tibco.bw.tools.migrator.v6.composite.application.generator.ICompositeApplicationGenerator;
import com.tibco.bw.tools.migrator.v6.composite.application.generator.ICompositeGenerator;
import com.tibco.bw.tools.migrator.v6.composite.application.generator.IProjectGenerator;
import com.tibco.bw.tools.migrator.v6.composite.application.generator.IServiceResourceGenerator;
import com.tibco.bw.tools.migrator.v6.composite.application.generator.ISharedFileGenerator;
import com.tibco.bw.tools.migrator.v6.composite.application.generator.ISharedResourceGenerator;
import com.tibco.bw.tools.migrator.v6.impl.ActivatorProcess;
import com.tibco.bw.tools.migrator.v6.impl.Bw5GlobalVariablesBuilder;
import com.tibco.bw.tools.migrator.v6.impl.Bw5MigrationStatsCollector;
import com.tibco.bw.tools.migrator.v6.impl.IBw6MigrationContext;
import com.tibco.bw.tools.migrator.v6.impl.ProjectMigrationStatsCollectorRegistry;
import com.tibco.bw.tools.migrator.v6.modelbuilders.composite.impl.ApplicationCompositeBuilder;
import com.tibco.bw.tools.migrator.v6.utils.BWProcessStartersMigratorUtils;
import com.tibco.bw.tools.migrator.v6.utils.BW5ResourceLoaderDTLSM;
import com.tibco.bw.tools.migrator.v6.utils.Bw6MigratorUtils;
import com.tibco.bw.tools.migrator.v6.utils.CompositeHelper;
import com.tibco.bw.tools.migrator.v6.utils.ProjectGeneratorUtils;
import com.tibco.bw.tools.migrator.v6.wizard.data.MigrationWizardContext;
import com.tibco.bw.migration.IProjectMigrationStatsCollector;
import com.tibco.neo.svar.svarmodel.SubstitutionVariables;
import com.tibco.neo.svar.svarmodel.SvarmodelFactory;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Migrates one BW 5.x project, whose repository agent the context holds, into its BW6 module project: the
 * project is created (or the existing one is used), then the schemas, WSDLs and other files, the shared
 * resources and service agents, the process interfaces and the (selected) processes, and the module's composite
 * and properties are generated, and everything is written under the target project directory.
 * An existing project gets only the selected processes: its files, shared resources and module are kept.
 */
public class CompositeApplicationGenerator implements ICompositeApplicationGenerator {

	private final Logger logger = LoggerFactory.getLogger(CompositeApplicationGenerator.class);

	/**
	 * @param cmpId the location of the BW 5.x project
	 */
	@Override
	public void generate(IBw6MigrationContext context, String cmpId) {
		MigrationWizardContext wizardContext = context.getMigrationWizardContext();
		IMigrationProgressPublisher publisher = context.getMigrationProgressPublisher();
		RepoAgent repoAgent = context.getRepoAgent();
		boolean existing = wizardContext.isProjectExists() && wizardContext.getProject() != null;
		publisher.projectMigrationStarted();

		// The older project, and the folder of the new one: <target directory>/<project name>, or the existing project's.
		context.setSourceDir(cmpId);
		context.setBw5ProjectDir(cmpId);
		String projectName = NCNameUtils.makeNCNameCompliant(repoAgent.getProjectName());
		context.setBw6ProjectDir(existing ? wizardContext.getProject().getLocation().toString()
				: ProjectGeneratorUtils.buildBw6ProjectDir(context, cmpId));
		// The wizard's locations: the older project, and the directory that the new projects are written in.
		wizardContext.setBw5ProjectLoc(cmpId);
		wizardContext.setBw6ProjectLoc(context.getArguments().getTargetProjectDir());
		wizardContext.setCompositeFile(context.getTargetProjectDir() + "/META-INF/module.bwm");
		logger.info(repoAgent.getProjectName() + " -> " + context.getTargetProjectDir());

		context.setResourceSet(new ResourceSetImpl());
		context.setManifest(new Manifest());
		context.set6xSharedResourceMigrationContext(new Bw6xSharedResourceMigrationContext());
		IProjectMigrationStatsCollector statsCollector = ProjectMigrationStatsCollectorRegistry.getInstance().getProjectMigrationStatsCollector(cmpId);
		if (statsCollector == null) {
			statsCollector = new Bw5MigrationStatsCollector(cmpId);
			ProjectMigrationStatsCollectorRegistry.getInstance().add(statsCollector);
		}
		context.setProjectMigrationStatsCollector(statsCollector);

		publisher.projectCreate();
		IProjectGenerator projectGenerator = new ProjectGenerator();
		IProject project = existing ? wizardContext.getProject() : projectGenerator.generate(context, projectName);
		context.setProject(project);

		// Where each older file goes (this project, a shared module, or nowhere).
		new BW5ResourceLoaderDTLSM(repoAgent, context).loadResources();

		// The global variables become module properties as the files that use them are migrated.
		context.setGlobalVariables(new Bw5GlobalVariablesBuilder().build(context));
		SubstitutionVariables substitutionVariables = SvarmodelFactory.eINSTANCE.createSubstitutionVariables();
		context.setSubstitutionVariables(substitutionVariables);
		if (existing) {
			CompositeHelper.findComposite(context, wizardContext);
			context.setApplicationComposite(wizardContext.getComposite());
		} else {
			new ApplicationCompositeBuilder().build(context, context.getGlobalVariables(), substitutionVariables);
		}

		publisher.resourcesMigrationStarted();
		if (!existing) {
			ISharedFileGenerator sharedFileGenerator = new SharedFileGenerator();
			sharedFileGenerator.generate(context, repoAgent);
			// The AE schemas become the XSDs under Schemas that the adapter migrators' wrapper schemas import.
			new AE2XSDConverter().convert(context, cmpId, context.getTargetProjectDir() + "/Schemas");
		}
		publisher.resourcesMigrationCompleted();

		publisher.srMigrationStarted(existing);
		if (!existing) {
			ISharedResourceGenerator sharedResourceGenerator = new SharedResourceGenerator();
			sharedResourceGenerator.generate(context, repoAgent);
		}
		IServiceResourceGenerator serviceResourceGenerator = new ServiceResourceGenerator();
		serviceResourceGenerator.generate(context, repoAgent);
		publisher.srMigrationCompleted();

		// The interfaces of the subprocesses first: the processes that call them read them.
		publisher.processMigrationStarted();
		IBw6ProcessInterfaceGenerator interfaceGenerator = new Bw6ProcessInterfaceGenerator();
		interfaceGenerator.generate(context, repoAgent, cmpId);
		IBw6ProcessGenerator processGenerator = new Bw6ProcessGenerator();
		processGenerator.generate(context, repoAgent, project, context.getApplicationComposite());
		// The module's activator process, once it calls each process that On Startup or On Shutdown starts.
		ActivatorProcess activator = context.getResourceFromVault(EMigrationResourceType.ACTIVATOR, EMigrationResourceType.ACTIVATOR.toString(), ActivatorProcess.class);
		if (activator != null) {
			BWProcessStartersMigratorUtils.INSTANCE.write(context, activator.getActivatorProcessUri(), activator.getProcess());
		}
		publisher.processMigrationCompleted();

		ICompositeGenerator compositeGenerator = new CompositeGenerator();
		compositeGenerator.generate(context);
		new GVToCPMapper(context).cleanupDupProps();
		Bw6MigratorUtils.writeApplicationComposite(context);
		Bw6MigratorUtils.writeSubstitutionVariables(context);
		Bw6MigratorUtils.changeProjectNature(context);
		if (!existing && !context.isSharedModule()) {
			Bw6MigratorUtils.createApplication(context);
		}
		publisher.appProjectMigrationCompleted();

		publisher.projectRefresh();
		Bw6MigratorUtils.updateProject(context);
		publisher.projectMigrationCompleted();
		logger.info(statsCollector.toString());
	}
}
