/*
 * Turns migration lifecycle calls into progress events on the workbench event broker for a
 * progress display. Each milestone method posts a MigrationProgressUnit with a fixed progress
 * value, and projectMigrationStarted also posts a text summary. loadProject must run first: the
 * milestone methods read the stored wizard context, and the process methods use the statistics it
 * builds. MigrationProgressStatistics keeps a total, a migrated count and a bar position for one
 * resource type. In multi-project mode a static project index picks the current project's name. In
 * headless mode no broker is fetched and every milestone method returns at once.
 */
package com.tibco.bw.tools.migrator.v6.impl;

import com.tibco.bw.tools.migrator.v6.IMigrationProgressPublisher;
import com.tibco.bw.tools.migrator.v6.wizard.data.MigrationWizardContext;
import com.tibco.bw.tools.migrator.v6.wizard.data.RootResource;
import com.tibco.xpd.resources.XpdResourcesPlugin;

import java.io.File;

import org.eclipse.e4.core.services.events.IEventBroker;
import org.eclipse.ui.PlatformUI;

public class MigrationProgressPublisher implements IMigrationProgressPublisher{
	
	/**
	 * Single shared publisher; the constructor is private, so this field and reset() are the only
	 * ways to reach an instance.
	 */
	public static IMigrationProgressPublisher INSTANCE = new MigrationProgressPublisher();
	private MigrationProgressStatistics resourcesStats;
	private MigrationProgressStatistics srStats;
	private MigrationProgressStatistics processesStats;
	private MigrationWizardContext context;
	private String projectDir;
	private String projectName;
	private  int processCount = 0;
	/**
	 * Static, so it is shared by every instance and survives reset(); it indexes
	 * getBw5MultiProjects() for the project now being migrated.
	 */
	private static int projectNumber = 0;

	private MigrationProgressPublisher() {
	}

	public enum Type{
		RESOURCES, SHAREDRESOURCES, PROCESSES
	}

	
	/**
	 * reset the migration progress publisher which clears the state of publisher.
	 * 
	 */
	public void reset(){
		// Replaces the shared object with a fresh one whose stats, context and process counter are
		// unset. References taken from INSTANCE before this call still point to the old object.
		INSTANCE=null;
		INSTANCE = new MigrationProgressPublisher();
	}

	/**
	 * Stores the context, sizes the process statistics and creates empty resource and
	 * shared-resource statistics. The process total is the selected-process count in selective
	 * mode, otherwise every child of the root resource.
	 */
	@Override
	public void loadProject(MigrationWizardContext context, String projectLoc,String projectName) {
		projectDir = projectLoc;
		this.projectName=projectName;
		this.context=context;

		RootResource resource = (RootResource)context.getRootAbstractResource();
		// This local shadows the field of the same name. It only sizes processesStats; the field
		// counter used by processMigrationAdvanced keeps its value.
		int processCount=0;
		if(context.isSelective()){
			processCount = context.getSelectedProcesses().size();
		}else{
			processCount = resource.getAllChildList().size();
		}

		resourcesStats = new MigrationProgressStatistics(0, Type.RESOURCES);
		srStats = new MigrationProgressStatistics(0, Type.SHAREDRESOURCES);
		processesStats = new MigrationProgressStatistics(processCount, Type.PROCESSES);

	}
	/**
	 * Both arguments are ignored; all three statistics are rebuilt with a total of zero, so each
	 * gets an advance count of 1.
	 */
	public void loadProjectStats(MigrationWizardContext context, String projectPath) {
		resourcesStats = new MigrationProgressStatistics(0, Type.RESOURCES);
		srStats = new MigrationProgressStatistics(0, Type.SHAREDRESOURCES);
		processesStats = new MigrationProgressStatistics(0, Type.PROCESSES);

	}
	
	/**
	 * Returns how far the migrated count moves per addCount for the given type, or -1 in headless
	 * mode. Needs loadProject or loadProjectStats first, otherwise the stats are null.
	 */
	public int getAdvanceCount(Type type){
		// do not use progress in headless mode.
		if (isHeadless){
			return -1;
		}
		switch (type) {
		case RESOURCES:
			return resourcesStats.getProgressAdvanceCount();
		case SHAREDRESOURCES:
			return srStats.getProgressAdvanceCount();
		case PROCESSES:
			return processesStats.getProgressAdvanceCount();

		default:
			return -1;
		}
	}

	// do not use progress in headless mode.
	boolean isHeadless = XpdResourcesPlugin.isInHeadlessMode();
	
	// Event broker taken from the workbench; not available in headless mode.
	Object service ;
	
	{
		// Field initializers and this block run in declaration order, so isHeadless is already set
		// here. In headless mode service stays null, which is why publish must only be reached
		// from methods that return early when headless.
		if (!isHeadless){
			service = PlatformUI.getWorkbench().getService(IEventBroker.class);
		}
	}
	
	/**
	 * Posts a text summary on the text-event topic, worded by whether the target project already
	 * exists and, for a new one, whether migration is selective. Then it posts progress value 1
	 * naming the project.
	 */
	public void projectMigrationStarted() {

		if (isHeadless)
			return;

		if (!context.isProjectExists()) {
			if (context.isSelective()) {
				String firstTimeSelective = "Migrating the Project for the first time.\r\n 1. " +
						"All the WSDL, Schemas, Shared Resources will be migrated as-is. " +
						"All the Global variables will be migrated as Process/Modules properties.\r\n 2. " +
						"Selected Processes will be Migrated. \r\n 3. " +
						"Application Project will be created.";
				((IEventBroker) service).post(
						"com/tibco/migration/progress/textevent", firstTimeSelective);
			} else {
				String firstTime = "Migrating the Project for the first time.\r\n 1. " +
						"All the WSDL, Schemas, Shared Resources will be migrated as-is. " +
						"All the Global variables will be migrated as Process/Modules properties.\r\n 2. " +
						"All Processes will be Migrated. \r\n 3. " +
						"Application Project will be created.";
				((IEventBroker) service).post(
						"com/tibco/migration/progress/textevent", firstTime);

			}
		} else {

			String secondTime = "Re-migrating the Project. \r\n 1. No the WSDL, Schemas, Shared Resources will be migrated. " +
					"No the Global variables will be migrated. \r\n 2. " +
					"Selected Processes will be Migrated. \r\n 3. " +
					"No Application Project will be created.";
			((IEventBroker) service).post(
					"com/tibco/migration/progress/textevent", secondTime);
		}

		// In multi mode the name comes from the list entry at the static projectNumber, which
		// projectMigrationCompleted advances.
		if (context.isMulti()) {
			publish(1, "Project migration Started for Project " + context.getBw5MultiProjects().get(projectNumber), "Project migration Started for Project " + context.getBw5MultiProjects().get(projectNumber));
		} else {
			publish(1, "Project migration Started for Project " + context.getBw5ProjectLoc(), "Project migration Started for Project " + context.getBw5ProjectLoc());
		}

	}

	public void projectCreate(){

		if (isHeadless)
			return;

		if(context.isProjectExists()){
			publish(2, "Project already exists. Migrating Resources in existing Project ", "Project already exists. Migrating Resources in existing Project ");
		}else{
			publish(2,"Creating new AppModule Project for Migration", "Creating new AppModule Project for Migration");
		}
	}

	/**
	 * Posts 100. In multi mode it then moves projectNumber to the next project and wraps it to 0
	 * after the last one. With three projects the index goes 0, 1, 2, then back to 0, so start and
	 * completion calls must come in pairs in list order.
	 */
	public void projectMigrationCompleted() {

		if (isHeadless)
			return;

		if (context.isMulti()) {
			publish(100, "Project migration completed for Project " + context.getBw5MultiProjects().get(projectNumber), "Project migration completed for Project " + context.getBw5MultiProjects().get(projectNumber));
			projectNumber ++;
			if (projectNumber == context.getBw5MultiProjects().size()) {
				projectNumber = 0;
			}
		} else {
			publish(100, "Project migration completed for Project " + context.getBw5ProjectLoc(), "Project migration completed for Project " + context.getBw5ProjectLoc());
		}
	}

	public void resourcesMigrationStarted() {

		if (isHeadless)
			return;

		if(context.isProjectExists()){
			publish(5, "Loading the existing Schemas, WSDLs  for resolving References", "Loading the existing Schemas, WSDLs for resolving References");
		}else{
			publish(5, "WSDLs, Schemas, Resources migration Started for Project ", "WSDLs, Schemas, Resources migration Started for Project ");
		}
	}

	public void resourcesMigrationCompleted(){

		if (isHeadless)
			return;

		if(context.isProjectExists()){
			publish(5, "Loaded the existing Schemas, WSDLs.", "Loaded the existing Schemas, WSDLs.");
		}else{
			publish(15, "WSDLs/Schemas/Resources migration completed for Project ", "WSDLs/Schemas/Resources migration completed for Project ");
		}

	}

	public void resourcesMigrationAdvanced(){

		if (isHeadless)
			return;

	}

	public void srMigrationStarted(boolean isExisting){

		if (isHeadless)
			return;

		if(isExisting){
			publish(15, "No Shared Resources will be migrated", "No Shared Resources will be migrated");
		}
		else{

			publish(15, "Shared Resources migration Started for Project ", "Shared Resources migration Started for Project ");
		}

	}

	public void srMigrationCompleted(){

		if (isHeadless)
			return;

		if(context.isProjectExists()){
			publish(30, "No Shared Resources migrated for the Project.", "No Shared Resources migrated for the Project.");
		}else{
			publish(30, "Shared Resources migration completed for Project ", "Shared Resources migration completed for Project ");
		}
	}


	public void srMigrationAdvanced() {

		if (isHeadless)
			return;

	}

	public void processMigrationStarted(){

		if (isHeadless)
			return;

		publish(31, "Processes Migration Started for Project ", "Processes Migration Started for Project ");

	}


	/**
	 * Forces the process stats to their end state, setting the bar step to 80, and reports the
	 * process total.
	 */
	public void processMigrationCompleted(){

		if (isHeadless)
			return;

		processesStats.completeCount();
		publish(80, "Processes Migration Completed. Migrated Processes() "+ processesStats.getFinalCount(),
				"Processes Migration Completed.\nMigrated Processes(& Service Agents): "+ processesStats.getFinalCount());

	}

	/**
	 * Each call with inProgress true moves the stats and the running counter forward by one step.
	 * The text-box line is prefixed with the counter over the total, for example "(3/12) " before
	 * the process name, or before the multi project name and path separator.
	 */
	public void processMigrationAdvanced(String processName,boolean inProgress){

		if (isHeadless)
			return;

		if (inProgress){
			processesStats.addCount();
			processCount ++;
		}

		String countText = "("+processCount+"/"+processesStats.getFinalCount()+") ";
		if (context.isMulti()) {
			// The progress value is the stats bar step: for processes it starts at 20, rises by
			// one on each addCount up to 51, and completeCount sets it to 80.
			publish(processesStats.getProgressBarStepCount(), processesStats.getProgressText(processName),
					countText+context.getBw5MultiProjects().get(projectNumber) + File.separator + processName, inProgress);
		} else {
			publish(processesStats.getProgressBarStepCount(), processesStats.getProgressText(processName),
			countText+processName, inProgress);
		}

	}
	
	public void projectMigrationAborted(String msg){
		if (isHeadless)
			return;
		final String textMsg = "Project migration aborted for following reason "+msg;
		publish(1, textMsg, textMsg);
	}

	public void appProjectMigrationCompleted(){


		if (isHeadless)
			return;

		if (!context.isProjectExists()){
			if (context.isMigrateAsSharedModule()){
				publish(90, "Migrated shared module Project ", "Migrated shared module Project ");
			}else{
				publish(90, "Created Application Project ", "Created Application Project ");
			}
		}
	}
	
	public void  projectRefresh() {
		if (isHeadless)
			return;

		publish(95, "Refreshing Project", "Refreshing Project");
	}


	/**
	 * Event payload holding the progress value, the short progress text, the longer text-box text
	 * and whether the step comes from an advancing process.
	 */
	static public class MigrationProgressUnit{
		private int progressCount;
		private String progressString;
		private String textString;
		private boolean inProgress = false;

		public MigrationProgressUnit(int progressCount, String progressString, String textString, boolean inProgress) {
			super();
			this.progressCount = progressCount;
			this.progressString = progressString;
			this.textString = textString;
			this.inProgress = inProgress;
		}
		public int getProgressCount() {
			return progressCount;
		}
		public String getProgressString() {
			return progressString;
		}
		public String getTextString() {
			return textString;
		}

		public boolean inProgress() {
			return inProgress;
		}
	}

	public void publish(int value, String progressText, String textboxText){
		publish(value, progressText, textboxText, false);
	}

	/**
	 * Wraps the values in a MigrationProgressUnit and posts it asynchronously on the
	 * progress-event topic. With a null service, as in headless mode, the cast succeeds but the
	 * call throws NullPointerException.
	 */
	public void publish(int value, String progressText, String textboxText,
			boolean inProgress) {
		MigrationProgressUnit unit = new MigrationProgressUnit(value, progressText, textboxText, inProgress);
		((IEventBroker) service).post("com/tibco/migration/progress/progressevent", unit);
	}


	/**
	 * Progress bookkeeping for one resource type: a fixed total, a migrated count capped at that
	 * total, and a progress-bar step counter whose start depends on the type.
	 */
	public static class MigrationProgressStatistics {
		private final int totalResources;
		private int migratedResources;
		private int progressAdvanceCount;
		private int progressBarAdvanceStep;
		private int progressBarStepCount;
		private Type type;

		public MigrationProgressStatistics(int totalResources, Type type){
			this.type = type;
			this.totalResources = totalResources;
			// The step is about a tenth of the total. For 47, roundOffTens gives 50, so the step
			// is 5; for 45 it gives 40, so the step is 4. Any total under 10, zero included, gets
			// a step of 1.
			this.progressAdvanceCount = (roundOffTens(this.totalResources))/10;
			if (totalResources < 10){
				this.progressAdvanceCount=1;
			}
			switch (type) {
			case RESOURCES:
				this.progressBarAdvanceStep=2;
				this.progressBarStepCount=0;
				break;
			case SHAREDRESOURCES:
				this.progressBarAdvanceStep = 2;
				this.progressBarStepCount=20;
				break;
			case PROCESSES:
				this.progressBarAdvanceStep = 2;
				this.progressBarStepCount=20;
				break;
			default:
				this.progressBarAdvanceStep = 0;
				break;
			}
		}

		/**
		 * Rounds to the nearest ten with a remainder of 5 rounding down: 16 gives 20, 15 gives 10.
		 * Any value below 10, zero and negatives included, gives 10.
		 */
		public  static int roundOffTens(int n) {
			if (n < 10){
				return 10;
			}
			final int rdigit = n % 10;
			if (rdigit > 5){
				n+= 10-rdigit;
			}else{
				n-=rdigit;
			}
			
			return n;
		}

		public int getProgressAdvanceCount() {
			return progressAdvanceCount;
		}

		/**
		 * Moves migrated forward by one step but never past the total. The bar step rises only
		 * while it is at most 50, so it stops at 51.
		 */
		public void addCount() {
			this.migratedResources += this.progressAdvanceCount;
			if(this.migratedResources > this.totalResources){
				this.migratedResources = this.totalResources;
			}
			if (progressBarStepCount <= 50){
				progressBarStepCount++;
			}
		}

		/**
		 * Jumps to the finished state whatever was counted before; 80 is the bar value that
		 * processMigrationCompleted posts next to.
		 */
		public void completeCount(){
			this.migratedResources = this.totalResources;
			progressBarStepCount = 80;
		}

		public int getFinalCount(){
			return this.totalResources;
		}
		
		public Type getType() {
			return this.type;
		}

		/**
		 * Both resource types give the same counted text and ignore the name. For processes the
		 * name must not be null, since isEmpty is called on it; an empty name gives a generic "in
		 * progress" text.
		 */
		public String getProgressText(String resourceName) {
			switch (type) {
			case RESOURCES:
				return "Migrated Schemas/WSDLs/Resources " + this.migratedResources + " out of " + this.totalResources ;
			case SHAREDRESOURCES:
				return "Migrated Schemas/WSDLs/Resources " + this.migratedResources + " out of " + this.totalResources ;
			case PROCESSES:
				if(!resourceName.isEmpty()){
					return "[Process  Migrated: \"" + resourceName + "\" ] \n " ;
				}else{
					return "Migrating Processes...";
				}
			default:
				return "";
			}
		}
		public  int getProgressBarStepCount() {
			return progressBarStepCount;
		}
	}
}
