package com.tibco.bw.tools.migrator.v6.utils;

import com.tibco.bw.tools.migrator.BwMigratorFactory;
import com.tibco.bw.tools.migrator.IBwMigratorConfiguration;
import com.tibco.bw.tools.migrator.IBwMigratorConfigurationFactory;
import com.tibco.bw.tools.migrator.IBwMigratorFactory;
import com.tibco.bw.tools.migrator.v6.IBw6MigratorV2;
import com.tibco.bw.tools.migrator.v6.dialog.LoggerWidget;
import com.tibco.bw.tools.migrator.v6.dialog.Messages;
import com.tibco.bw.tools.migrator.v6.impl.Bw5MigrationStatsCollector;
import com.tibco.bw.tools.migrator.v6.impl.Bw6MigratorV2;
import com.tibco.bw.tools.migrator.v6.impl.MigrationProgressPublisher;
import com.tibco.bw.tools.migrator.v6.impl.ProjectMigrationStatsCollectorRegistry;
import com.tibco.bw.tools.migrator.v6.wizard.data.MigrationLayoutContext;
import com.tibco.bw.tools.migrator.v6.wizard.data.MigrationWizardContext;
import com.tibco.bw.tools.migrator.v6.wizard.helpers.BW5NameUtils;
import com.tibco.bw.tools.migrator.v6.wizard.helpers.LayoutToContextCopier;

import java.util.concurrent.atomic.AtomicBoolean;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.core.runtime.jobs.IJobChangeEvent;
import org.eclipse.core.runtime.jobs.IJobChangeListener;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.e4.core.services.events.IEventBroker;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StyleRange;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.PlatformUI;
import org.osgi.service.event.Event;
import org.osgi.service.event.EventHandler;

/**
 * Migrates all selected BusinessWorks 5 projects
 */
public class ProjectMigrationJob {
	//subscribe to migration progress events once the class is loaded
	static {
		// Runs once per class load, so the progress topics get one handler however many jobs run.
		// It needs the workbench to be up when this class is first used.
		new Subscriber();
	}

	public void run()
	{
		//copy all widgets data to context 
		LayoutToContextCopier.copy();

	    // Disabled before scheduling so the wizard cannot be driven while the job runs.
	    // enableButtons later turns on only Finish.
	    disableButtons();
	
		//create job for migrating projects
		MigrationJob job = new MigrationJob("Migrate");
		job.setUser(false);
		job.schedule();
		
		//add a job change listener to enable buttons once the job is done
		job.addJobChangeListener(new IJobChangeListener() {
			public void sleeping(IJobChangeEvent event) {}
			public void scheduled(IJobChangeEvent event) {}
			public void running(IJobChangeEvent event) {}
			public void done(IJobChangeEvent event) {
				// Called both here and in MigrationJob.run's finally block. Running it twice gives
				// the same button states.
				enableButtons();
			}
			public void awake(IJobChangeEvent event) {}
			public void aboutToRun(IJobChangeEvent event) {}
		});
	}
	
	/**
	 * You cannot do anything on the wizard after the job start.
	 */
	private void disableButtons() {
		MigrationLayoutContext.INSTANCE.getPreviousButton().setEnabled(false);
		MigrationLayoutContext.INSTANCE.getNextButton().setEnabled(false);
		MigrationLayoutContext.INSTANCE.getFinishButton().setEnabled(false);
	}
		
	/**
	 * The finish button gets enabled once the migration is done even if the wizard has errors.
	 */
	private void enableButtons() {
		// Called from the job thread, so the widget updates go to the UI thread. syncExec blocks
		// the caller until they are applied.
		Display display = PlatformUI.getWorkbench().getDisplay();
		//sync == continue after done, async == run in continuation
		display.syncExec(new Runnable() {
			@Override
			public void run() {
				// After a run only Finish is usable; Previous, Next and Cancel stay disabled.
				MigrationLayoutContext.INSTANCE.getPreviousButton().setEnabled(false);
				MigrationLayoutContext.INSTANCE.getNextButton().setEnabled(false);
				MigrationLayoutContext.INSTANCE.getFinishButton().setEnabled(true);
				MigrationLayoutContext.INSTANCE.getCancelButton().setEnabled(false);
				//hide the tooltip
				MigrationLayoutContext.INSTANCE.getToolTip().setVisible(false);
			}
		});
	}
	
    /**
	 * A job for migrating many BusinessWorks5 projects in a single run
	 */
	public class MigrationJob extends Job {
    	
    	private volatile AtomicBoolean jobCancelled;
    	
    	//will be needed to initialize the logger of migrator
    	LoggerWidget widget;
    	
    	/**
		 * Constructor
		 * @param jobTitle
		 */
		public MigrationJob(String jobTitle) {
			super(jobTitle);
			widget =new LoggerWidget("com.tibco.bw.tools.migrator.v6", null, 0);
			jobCancelled = new AtomicBoolean(false);
		}
		
		/**
		 * @return the isJobCanceled
		 */
		public boolean isJobCanceled() {
			return jobCancelled.get();
		}

		/**
		 * this method is added here to handle cancel operation
		 */
		public void setJobCanceled() {
			// Nothing here clears the flag, so once set it stays set for this job instance.
			jobCancelled.set(true);
		}
		
		/**
		 * Belongs to the "Migration" job family.
		 * @see org.eclipse.core.runtime.jobs.Job#belongsTo(java.lang.Object)
		 */
		@Override
		public boolean belongsTo(Object family) {
			// Lets the job manager find, join or cancel these jobs by the family "Migration".
			if (family.equals("Migration")) { //$NON-NLS-1$
				return true;
			}
			return super.belongsTo(family);
		}
		
		@Override
		protected void canceling() {
			//monitor.setCanceled(true) is not enough to cancel jobs as per Eclipse, because 
			//the developer of the particular job needs to program 'handling' the cancel
			//by setting a particular point in the code beyond which it should halt. 
			super.canceling();
		}

		@Override
		protected IStatus run(IProgressMonitor monitor) {
			try{
				// Style 4 is SubProgressMonitor.PREPEND_MAIN_LABEL_TO_SUBTASK. The single unit
				// begun below is reported only after every project has been processed.
				SubProgressMonitor migratorMonitor = new SubProgressMonitor(monitor, IProgressMonitor.UNKNOWN, 4);
				migratorMonitor.beginTask(Messages.MigrateProjectsDialog_migration_started_message, 1);
					
				// Runs before startMigration so each selected project has a stats collector before
				// it is migrated.
				initializeStatsRegistry();
				
				startMigration(migratorMonitor);
				migratorMonitor.worked(1);
			}finally{
				// Re-enables the buttons even if an unchecked exception escapes the migration.
				enableButtons();
			} 
            
			// Returns CANCEL if the job was cancelled, otherwise OK. Per-project failures are only
			// logged in migrateProject.
			return (monitor.isCanceled() || isJobCanceled()) ? Status.CANCEL_STATUS : Status.OK_STATUS;
		}

		@SuppressWarnings("static-access")
		private void initializeStatsRegistry() {
			ProjectMigrationStatsCollectorRegistry projectMigrationStatsCollectorRegistry = ProjectMigrationStatsCollectorRegistry.getInstance();
			// Cleared so collectors from an earlier run do not carry over.
			projectMigrationStatsCollectorRegistry.getProjectMigrationStatsCollectors().clear();

			for(String projectLocation : MigrationWizardContext.INSTANCE.getBw5MultiProjects()) {
				Bw5MigrationStatsCollector migrationStatsCollector = (Bw5MigrationStatsCollector) projectMigrationStatsCollectorRegistry.getProjectMigrationStatsCollector(projectLocation);
				
				// A duplicate project location reuses its existing collector, so each location
				// keeps exactly one.
				if(null == migrationStatsCollector) {
					migrationStatsCollector = new Bw5MigrationStatsCollector(projectLocation);
					projectMigrationStatsCollectorRegistry.add(migrationStatsCollector);
				}
			}
		}

		private void startMigration(SubProgressMonitor migratorMonitor) {
			// Projects are migrated one after another in wizard order, sharing one monitor and one
			// logger widget.
			for(String projectLocation : MigrationWizardContext.INSTANCE.getBw5MultiProjects()) {
				if (migratorMonitor.isCanceled() || isJobCanceled()) {
					break;
				}
				migrateProject(migratorMonitor, projectLocation);	
			}
		}

		private void migrateProject(SubProgressMonitor migratorMonitor, String project) 
		{
			// Create a bwMigrator factory with a specific version
			IBwMigratorFactory factory = BwMigratorFactory.getInstance("6.0");
			
			// Create a bwMigratior configuration Factory
			IBwMigratorConfigurationFactory configFactory = factory.createConfigFactory();
			
			// Create a Migrator configuration
			IBwMigratorConfiguration config = configFactory.createMigratorConfiguration(migratorMonitor, widget,
					project, MigrationWizardContext.INSTANCE.getBw6ProjectLoc(),
					MigrationWizardContext.INSTANCE.getJavaProjectLoc(), project,
					BW5NameUtils.getBW5ProjectName(project));
			
			IBw6MigratorV2 migrator = new Bw6MigratorV2();
			try {
				migrator.migrate(config);
			} catch (Exception e) {
				config.getLogger()
						.error(new StringBuilder().append("\n\n").append(e.getLocalizedMessage()).toString());
				e.printStackTrace();
			}
		}		
    }
    
    public static class Subscriber implements EventHandler {

		public Subscriber(){
			final IEventBroker broker = PlatformUI.getWorkbench()
					.getService(IEventBroker.class);
			// Also false when getService returns null; then no handler is subscribed.
			if (broker instanceof IEventBroker) {
				final IEventBroker eventBroker = broker;
				// The wildcard covers both the textevent and progressevent topics handled below.
				eventBroker.subscribe("com/tibco/migration/progress/*",
						this);
			}
		}
		
		@Override
		public void handleEvent(final Event event) {
			//display is required to update the UI from progress monitor in run()
			final Display display = PlatformUI.getWorkbench().getDisplay();
			String topic = event.getTopic();
			if ("com/tibco/migration/progress/textevent".equals(topic)) {
				final String text = (String) event.getProperty(IEventBroker.DATA);			
				display.syncExec(new Runnable() {
					public void run() {
						MigrationLayoutContext.INSTANCE.getFinalPage().showTooltip(text);
					}
				});
			}
			
			if ("com/tibco/migration/progress/progressevent".equals(topic)) {
				final MigrationProgressPublisher.MigrationProgressUnit unit = (MigrationProgressPublisher.MigrationProgressUnit) event.getProperty(IEventBroker.DATA);

				display.syncExec(new Runnable() {
					public void run() {
						// Progress events carry an absolute count, not an increment.
						MigrationLayoutContext.INSTANCE.getCompletionPageMainProgressBar().setSelection(unit.getProgressCount());
						//add any data logged in the sub-progress monitor to the output text screen of the main progess monitor 
						if (!unit.getTextString().equals("")) { //is needed if we don't want blank strings to stack at the bottom
							StyledText styledText = MigrationLayoutContext.INSTANCE.getCompletionPageOutputText();		
							//opted to show only a start and finished message for .process and .serviceagent files, with an empty text, to let user know we're not stuck
							//when we're migrating those files
							if(unit.getTextString().endsWith(".process") || unit.getTextString().endsWith(".serviceagent")) {
								if(unit.inProgress()) {
									styledText.append(unit.getTextString());
									StyleRange range1 = new StyleRange();
									// Styles the text just appended. Example: output length 100,
									// text "a.process" (9 chars); after the append the length is
									// 109, so start = 100.
									range1.start = styledText.getText().length() - unit.getTextString().length();
									range1.length = unit.getTextString().length();
									range1.fontStyle = SWT.BOLD;
									range1.foreground =display.getSystemColor(SWT.COLOR_BLUE);
									styledText.setStyleRange(range1);
									styledText.append("\r\n");
								}else{
									//get index 
									int index = styledText.getText().lastIndexOf(unit.getTextString());
									StyleRange range1 = new StyleRange();
									range1.start = index;
									range1.length = unit.getTextString().length();
									range1.fontStyle = SWT.BOLD;
									range1.foreground =display.getSystemColor(SWT.COLOR_DARK_GREEN);
									if (index >= 0) {
										styledText.setStyleRange(range1);
									}
								}
							}else {
								styledText.append(unit.getTextString());
								styledText.append("\r\n");
							}
							// Keeps the newest line in view.
							styledText.setTopIndex(styledText.getLineCount()-1);
						}
					}
				});
			}
		}
	}
}
