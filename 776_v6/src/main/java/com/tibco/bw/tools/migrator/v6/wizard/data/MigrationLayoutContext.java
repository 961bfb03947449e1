/*
 * Holds, in one shared mutable object, the state of a multi-page migration wizard: its pages and
 * navigation buttons, the SWT widgets each page builds, the tree helpers and viewers for project
 * and process selection, and data gathered along the way, such as a repository agent, a root
 * resource, REST process models and JSON files. Pages and helpers reach it through the static
 * INSTANCE field. They store each widget with a setter when they create it and read it back with
 * the matching getter later, so a getter returns null until its setter has run. Calling reset
 * swaps INSTANCE for a fresh object and drops every stored reference at once.
 */
package com.tibco.bw.tools.migrator.v6.wizard.data;

import com.tibco.bw.store.RepoAgent;
import com.tibco.bw.tools.migrator.v6.wizard.pages.CompletionPage;
import com.tibco.bw.tools.migrator.v6.wizard.pages.DummyPage;
import com.tibco.bw.tools.migrator.v6.wizard.pages.MigrationConfigurationPage;
import com.tibco.bw.tools.migrator.v6.wizard.pages.ProcessSelectionPage;
import com.tibco.bw.tools.migrator.v6.wizard.pages.ProjectSelectionPage;
import com.tibco.bw.tools.migrator.v6.wizard.pages.helpers.ProcessSelectionTreeHelper;
import com.tibco.bw.tools.migrator.v6.wizard.pages.helpers.ProjectSelectionTreeHelper;
import com.tibco.pe.model.ProcessModel;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.jface.viewers.CheckboxTreeViewer;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.ProgressBar;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.ToolTip;
import org.eclipse.ui.dialogs.FilteredTree;

/**
 * Nothing here validates, synchronizes or disposes anything. Each setter just overwrites its
 * field, so the last caller to set a widget wins, and the previous widget is forgotten but not
 * disposed.
 */
public class MigrationLayoutContext {

	/**
	 * Wizard navigation buttons. They stay null until their setters run, and the setters do not
	 * check whether the given button belongs to the current dialog.
	 */
	private Button nextButton;
	private Button previousButton;
	private Button finishButton;
	private Button cancelButton;

	/**
	 * tracks the sharedLinks checkbox
	 */
	private boolean sharedLinkButtonChecked;

	public boolean isSharedLinkButtonChecked() {
		return sharedLinkButtonChecked;
	}

	/**
	 * Stores a plain copy of the checkbox state rather than the widget, so the value stays
	 * readable after the page's controls are gone. It goes back to false only when reset builds a
	 * new instance.
	 */
	public void setSharedLinkButtonChecked(boolean sharedLinkButtonChecked) {
		this.sharedLinkButtonChecked = sharedLinkButtonChecked;
	}

	/**
	 * One field per wizard page, kept apart from the pages array. Setting a page here does not
	 * change the array, and setPages does not fill these fields, so the two can disagree if only
	 * one is updated.
	 */
	private MigrationConfigurationPage configurationPage;
	private ProjectSelectionPage projectSelectionPage;
	private ProcessSelectionPage processSelectionPage;
	private CompletionPage finalPage;
	private DummyPage dummyPage;

	/**
	 * The dialog hosting the wizard. It is null until setWizardDialog runs, so code reaching for
	 * it early, for example while a page is being built, gets null.
	 */
	private WizardDialog wizardDialog;

	/**
	 * The pages in the order the caller supplied. setPages stores the array reference itself, so
	 * later element changes in the caller's array show through getPages.
	 */
	private IWizardPage pages[];

	public Button getNextButton() {
		return nextButton;
	}

	public void setNextButton(Button nextButton) {
		this.nextButton = nextButton;
	}

	public Button getPreviousButton() {
		return previousButton;
	}

	public void setPreviousButton(Button previousButton) {
		this.previousButton = previousButton;
	}

	public Button getFinishButton() {
		return finishButton;
	}

	public void setFinishButton(Button finishButton) {
		this.finishButton = finishButton;
	}

	public Button getCancelButton() {
		return cancelButton;
	}

	public void setCancelButton(Button cancelButton) {
		this.cancelButton = cancelButton;
	}

	public IWizardPage[] getPages() {
		return pages;
	}

	public void setPages(IWizardPage[] pages) {
		this.pages = pages;
	}

	public MigrationConfigurationPage getConfigurationPage() {
		return configurationPage;
	}

	public void setConfigurationPage(
			MigrationConfigurationPage configurationPage) {
		this.configurationPage = configurationPage;
	}

	public ProjectSelectionPage getProjectSelectionPage() {
		return projectSelectionPage;
	}

	public void setProjectSelectionPage(
			ProjectSelectionPage projectSelectionPage) {
		this.projectSelectionPage = projectSelectionPage;
	}

	public ProcessSelectionPage getProcessSelectionPage() {
		return processSelectionPage;
	}

	public void setProcessSelectionPage(
			ProcessSelectionPage processSelectionPage) {
		this.processSelectionPage = processSelectionPage;
	}

	public CompletionPage getFinalPage() {
		return finalPage;
	}

	public void setFinalPage(CompletionPage finalPage) {
		this.finalPage = finalPage;
	}

	public DummyPage getDummyPage() {
		return dummyPage;
	}

	public void setDummyPage(DummyPage dummyPage) {
		this.dummyPage = dummyPage;
	}

	/**
	 * Migration Configuration Page widgets starting with IDs
	 * migrationConfig...
	 */
	private Button migrationConfigMultiProjectButton;
	/**
	 * Option buttons on the configuration page. Readers query their selection state at the moment
	 * they need it; no selection value is cached in this object.
	 */
	private Button migrationConfigSingleProjectButton;
	private Button migrationConfigMigrateSelective;
	private Button migrationConfigMigrateSelectiveSharedModule;
	private Button migrationConfigMigrateSelectiveDTLSM;

	/**
	 * Location text fields. Getters hand back the widgets themselves, so callers read or change
	 * the current text directly.
	 */
	private Text migrationConfigBw5ProjectLocationTxt;
	private Text migrationConfigBw6ProjectLocationTxt;

	private Button migrationConfigIsJavaProject;
	private Text migrationConfigBw6JavaLocationTxt;

	/**
	 * Group and styled-text pairs for the Java, DTL and XPath settings on the configuration page.
	 * Each group and its label are set by separate calls, and nothing here ties one to the other.
	 */
	private Group migrationConfigJavaConfigGroup;
	private StyledText migrationConfigJavaConfigLabel;

	private Button migrationConfigDTL;
	private Text migrationConfigDTLLocationTxt;

	private Group migrationConfigDTLConfigGroup;
	private Group migrationConfigImpExpConfigGroup;
	private StyledText migrationConfigDTLConfigLabel;

	private Button migrationConfigXpath2Button;
	private Button migrationConfigXpath1Button;
	private Button migrationConfigXPATH;
	private Text migrationConfigXPATHLocationTxt;

	private Group migrationConfigXPATHConfigGroup;
	private StyledText migrationConfigXPATHConfigLabel;
	private Button migrationConfigXPATHFunctionSelective;
	

	/**
	 * Process selection page context starting with IDs processSelection...
	 */
	private ProcessSelectionTreeHelper processSelectionTreeHelper;
	/**
	 * The filtered tree and the checkbox viewer are stored independently, and nothing here keeps
	 * them pointing at the same tree. Setting one leaves the other as it was.
	 */
	private FilteredTree processSelectionFilteredTree;
	private CheckboxTreeViewer processSelectionTreeViewer;

	/**
	 * Project selection page widgets starting with IDs projectSelection...
	 */
	private ProjectSelectionTreeHelper projectSelectionTreeHelper;
	/**
	 * The project selection trio mirrors the process selection one. A page that rebuilds its tree
	 * must call all three setters again, or the old helper and viewer remain reachable here.
	 */
	private FilteredTree projectSelectionFilteredTree;
	private CheckboxTreeViewer projectSelectionTreeViewer;

	/**
	 * Completion page widgets starting with IDs completionPage...
	 */
	private Button completionPageLogWorkspaceButton;
	/**
	 * Completion page widgets for the log location choice, the two progress bars with their status
	 * labels, the migrate button, the output area and the per-project info label.
	 */
	private Button completionPageLogExternalButton;
	private Text completionPageLogLocationTxt;
	private ProgressBar completionPageMainProgressBar;
	private Label completionPageMainProgressStatus;
	private ProgressBar completionPageSubProgressBar;
	private Label completionPageSubProgressStatus;
	private Button completionPageMigrateButton;
	private StyledText completionPageOutputText;
	private Label completionPageProjectProgressInfo;

	/**
	 * Configuration export and import buttons
	 */
	private Button exportConfigButton;
	/**
	 * Buttons for exporting and importing the configuration. They are stored like the other
	 * widgets, with no handler attached here.
	 */
	private Button importConfigButton;

	/**
	 * BW5 root AbstractResource object
	 */
	private AbstractResource rootAbstractResource;

	/**
	 * Repository agent used during migration. lastRepoAgentProject is recorded next to it by a
	 * separate setter, so the two change independently and either may be null while the other is
	 * set.
	 */
	private RepoAgent repoAgent;

	private String lastRepoAgentProject;

	/**
	 * Reassigns the static INSTANCE rather than clearing this object. Code that cached the old
	 * reference keeps seeing the old widgets and data, so callers must read INSTANCE again after a
	 * reset. The new object starts with null widgets, false flags, an empty shared-module map and
	 * empty lists.
	 */
	public void reset() {
		INSTANCE = new MigrationLayoutContext();
	}

	/**
	 * Private, so new instances come only from the INSTANCE initializer and from reset.
	 */
	private MigrationLayoutContext() {
	}

	/**
	 * Public and not final, because reset reassigns it. Reads and writes are unsynchronized, so a
	 * reset on one thread may not be seen at once on another.
	 */
	public static MigrationLayoutContext INSTANCE = new MigrationLayoutContext();

	public Button getMigrationConfigMultiProjectButton() {
		return migrationConfigMultiProjectButton;
	}

	public void setMigrationConfigMultiProjectButton(
			Button multiProjectButton) {
		this.migrationConfigMultiProjectButton = multiProjectButton;
	}

	public Button getMigrationConfigSingleProjectButton() {
		return migrationConfigSingleProjectButton;
	}

	public void setMigrationConfigSingleProjectButton(
			Button singleProjectButton) {
		this.migrationConfigSingleProjectButton = singleProjectButton;
	}

	public Button getMigrationConfigMigrateSelective() {
		return migrationConfigMigrateSelective;
	}

	public void setMigrationConfigMigrateSelective(
			Button migrateSelective) {
		this.migrationConfigMigrateSelective = migrateSelective;
	}

	
	public Button getMigrationConfigMigrateSelectiveSharedModule() {
		return migrationConfigMigrateSelectiveSharedModule;
	}

	public void setMigrationConfigMigrateSelectiveSharedModule(Button migrationConfigMigrateSelectiveSharedModule) {
		this.migrationConfigMigrateSelectiveSharedModule = migrationConfigMigrateSelectiveSharedModule;
	}

	public Button getMigrationConfigMigrateSelectiveDTLSM() {
		return migrationConfigMigrateSelectiveDTLSM;
	}

	public void setMigrationConfigMigrateSelectiveDTLSM(
			Button migrationConfigMigrateSelectiveDTLSM) {
		this.migrationConfigMigrateSelectiveDTLSM = migrationConfigMigrateSelectiveDTLSM;
	}

	public Text getMigrationConfigBw5ProjectLocationTxt() {
		return migrationConfigBw5ProjectLocationTxt;
	}

	public void setMigrationConfigBw5ProjectLocationTxt(
			Text bw5ProjectLocationTxt) {
		this.migrationConfigBw5ProjectLocationTxt = bw5ProjectLocationTxt;
	}

	public Text getMigrationConfigBw6ProjectLocationTxt() {
		return migrationConfigBw6ProjectLocationTxt;
	}

	public void setMigrationConfigBw6ProjectLocationTxt(
			Text bw6ProjectLocationTxt) {
		this.migrationConfigBw6ProjectLocationTxt = bw6ProjectLocationTxt;
	}

	public Button getMigrationConfigIsJavaProject() {
		return migrationConfigIsJavaProject;
	}

	public void setMigrationConfigIsJavaProject(
			Button isJavaProject) {
		this.migrationConfigIsJavaProject = isJavaProject;
	}

	public Text getMigrationConfigBw6JavaLocationTxt() {
		return migrationConfigBw6JavaLocationTxt;
	}

	public void setMigrationConfigBw6JavaLocationTxt(
			Text bw6JavaLocationTxt) {
		this.migrationConfigBw6JavaLocationTxt = bw6JavaLocationTxt;
	}

	public Group getMigrationConfigJavaConfigGroup() {
		return migrationConfigJavaConfigGroup;
	}

	public void setMigrationConfigJavaConfigGroup(
			Group migrationConfigJavaConfigGroup) {
		this.migrationConfigJavaConfigGroup = migrationConfigJavaConfigGroup;
	}

	public StyledText getMigrationConfigJavaConfigLabel() {
		return migrationConfigJavaConfigLabel;
	}

	public void setMigrationConfigJavaConfigLabel(
			StyledText migrationConfigJavaConfigLabel) {
		this.migrationConfigJavaConfigLabel = migrationConfigJavaConfigLabel;
	}

	public Button getMigrationConfigDTL() {
		return migrationConfigDTL;
	}

	public void setMigrationConfigDTL(Button migrationConfigDTL) {
		this.migrationConfigDTL = migrationConfigDTL;
	}

	public Text getMigrationConfigDTLLocationTxt() {
		return migrationConfigDTLLocationTxt;
	}

	public void setMigrationConfigDTLLocationTxt(
			Text migrationConfigDTLLocationTxt) {
		this.migrationConfigDTLLocationTxt = migrationConfigDTLLocationTxt;
	}

	public Group getMigrationConfigDTLConfigGroup() {
		return migrationConfigDTLConfigGroup;
	}

	public void setMigrationConfigDTLConfigGroup(
			Group migrationConfigDTLConfigGroup) {
		this.migrationConfigDTLConfigGroup = migrationConfigDTLConfigGroup;
	}

	public StyledText getMigrationConfigDTLConfigLabel() {
		return migrationConfigDTLConfigLabel;
	}

	public void setMigrationConfigDTLConfigLabel(
			StyledText migrationConfigDTLConfigLabel) {
		this.migrationConfigDTLConfigLabel = migrationConfigDTLConfigLabel;
	}

	public ProcessSelectionTreeHelper getProcessSelectionTreeHelper() {
		return processSelectionTreeHelper;
	}

	public void setProcessSelectionTreeHelper(
			ProcessSelectionTreeHelper processSelectionTreeHelper) {
		this.processSelectionTreeHelper = processSelectionTreeHelper;
	}

	public FilteredTree getProcessSelectionFilteredTree() {
		return processSelectionFilteredTree;
	}

	public void setProcessSelectionFilteredTree(
			FilteredTree processSelectionFilteredTree) {
		this.processSelectionFilteredTree = processSelectionFilteredTree;
	}

	public CheckboxTreeViewer getProcessSelectionTreeViewer() {
		return processSelectionTreeViewer;
	}

	public void setProcessSelectionTreeViewer(
			CheckboxTreeViewer processSelectionTreeViewer) {
		this.processSelectionTreeViewer = processSelectionTreeViewer;
	}

	public ProjectSelectionTreeHelper getProjectSelectionTreeHelper() {
		return projectSelectionTreeHelper;
	}

	public void setProjectSelectionTreeHelper(
			ProjectSelectionTreeHelper projectSelectionTreeHelper) {
		this.projectSelectionTreeHelper = projectSelectionTreeHelper;
	}

	public FilteredTree getProjectSelectionFilteredTree() {
		return projectSelectionFilteredTree;
	}

	public void setProjectSelectionFilteredTree(
			FilteredTree projectSelectionFilteredTree) {
		this.projectSelectionFilteredTree = projectSelectionFilteredTree;
	}

	public CheckboxTreeViewer getProjectSelectionTreeViewer() {
		return projectSelectionTreeViewer;
	}

	public void setProjectSelectionTreeViewer(
			CheckboxTreeViewer projectSelectionTreeViewer) {
		this.projectSelectionTreeViewer = projectSelectionTreeViewer;
	}

	public Button getCompletionPageLogWorkspaceButton() {
		return completionPageLogWorkspaceButton;
	}

	public void setCompletionPageLogWorkspaceButton(
			Button migrationCompletionLogWorkspaceButton) {
		this.completionPageLogWorkspaceButton = migrationCompletionLogWorkspaceButton;
	}

	public Button getCompletionPageLogExternalButton() {
		return completionPageLogExternalButton;
	}

	public void setCompletionPageLogExternalButton(
			Button migrationCompletionLogExternalButton) {
		this.completionPageLogExternalButton = migrationCompletionLogExternalButton;
	}

	public Text getCompletionPageLogLocationTxt() {
		return completionPageLogLocationTxt;
	}

	public void setCompletionPageLogLocationTxt(
			Text migrationCompletionLogLocationTxt) {
		this.completionPageLogLocationTxt = migrationCompletionLogLocationTxt;
	}

	public ProgressBar getCompletionPageMainProgressBar() {
		return completionPageMainProgressBar;
	}

	public void setCompletionPageMainProgressBar(
			ProgressBar completionPageMainProgressBar) {
		this.completionPageMainProgressBar = completionPageMainProgressBar;
	}

	public ProgressBar getCompletionPageSubProgressBar() {
		return completionPageSubProgressBar;
	}

	public void setCompletionPageSubProgressBar(
			ProgressBar completionPageSubProgressBar) {
		this.completionPageSubProgressBar = completionPageSubProgressBar;
	}

	public Label getCompletionPageSubProgressStatus() {
		return completionPageSubProgressStatus;
	}

	public void setCompletionPageSubProgressStatus(
			Label completionPageSubProgressStatus) {
		this.completionPageSubProgressStatus = completionPageSubProgressStatus;
	}

	public Button getCompletionPageMigrateButton() {
		return completionPageMigrateButton;
	}

	public void setCompletionPageMigrateButton(
			Button completionPageMigrateButton) {
		this.completionPageMigrateButton = completionPageMigrateButton;
	}

	public WizardDialog getWizardDialog() {
		return wizardDialog;
	}

	public void setWizardDialog(WizardDialog wizardDialog) {
		this.wizardDialog = wizardDialog;
	}

	public StyledText getCompletionPageOutputText() {
		return completionPageOutputText;
	}

	public void setCompletionPageOutputText(
			StyledText completionPageOutputText) {
		this.completionPageOutputText = completionPageOutputText;
	}

	/**
	 * Root of the loaded BW5 resource tree. It is null until setRootAbstractResource runs, and it
	 * is not cleared when the location fields change.
	 */
	public AbstractResource getRootAbstractResource() {
		return rootAbstractResource;
	}

	public void setRootAbstractResource(AbstractResource rootAbstractResource) {
		this.rootAbstractResource = rootAbstractResource;
	}

	public RepoAgent getRepoAgent() {
		return repoAgent;
	}

	public void setRepoAgent(RepoAgent repoAgent) {
		this.repoAgent = repoAgent;
	}

	public Label getCompletionPageProjectProgressInfo() {
		return completionPageProjectProgressInfo;
	}

	public void setCompletionPageProjectProgressInfo(
			Label projectProgressInfo) {
		this.completionPageProjectProgressInfo = projectProgressInfo;
	}

	public String getLastRepoAgentProject() {
		return lastRepoAgentProject;
	}

	public void setLastRepoAgentProject(String lastRepoAgentProject) {
		this.lastRepoAgentProject = lastRepoAgentProject;
	}

	/**
	 * Flag for the shared-module to DTL dependency update. It starts false, changes only through
	 * its setter, and is cleared only by reset.
	 */
	private boolean sm2DTLDepUpdated;

	public boolean isSm2DTLDepUpdated() {
		return sm2DTLDepUpdated;
	}

	public void setSm2DTLDepUpdated(boolean sm2dtlDepUpdated) {
		sm2DTLDepUpdated = sm2dtlDepUpdated;
	}

	public Button getMigrationConfigXPATH() {
		return migrationConfigXPATH;
	}

	public void setMigrationConfigXPATH(Button migrationConfigXPATH) {
		this.migrationConfigXPATH = migrationConfigXPATH;
	}

	public Text getMigrationConfigXPATHLocationTxt() {
		return migrationConfigXPATHLocationTxt;
	}

	public void setMigrationConfigXPATHLocationTxt(
			Text migrationConfigXPATHLocationTxt) {
		this.migrationConfigXPATHLocationTxt = migrationConfigXPATHLocationTxt;
	}

	public Group getMigrationConfigXPATHConfigGroup() {
		return migrationConfigXPATHConfigGroup;
	}

	public void setMigrationConfigXPATHConfigGroup(
			Group migrationConfigXPATHConfigGroup) {
		this.migrationConfigXPATHConfigGroup = migrationConfigXPATHConfigGroup;
	}

	public StyledText getMigrationConfigXPATHConfigLabel() {
		return migrationConfigXPATHConfigLabel;
	}

	public void setMigrationConfigXPATHConfigLabel(
			StyledText migrationConfigXPATHConfigLabel) {
		this.migrationConfigXPATHConfigLabel = migrationConfigXPATHConfigLabel;
	}

	public Button getMigrationConfigXPATHFunctionSelective() {
		return migrationConfigXPATHFunctionSelective;
	}

	public void setMigrationConfigXPATHFunctionSelective(
			Button migrationConfigXPATHFunctionSelective) {
		this.migrationConfigXPATHFunctionSelective = migrationConfigXPATHFunctionSelective;
	}

	public Button getMigrationConfigXpath2Button() {
		return migrationConfigXpath2Button;
	}

	public void setMigrationConfigXpath2Button(
			Button migrationConfigXpath2Button) {
		this.migrationConfigXpath2Button = migrationConfigXpath2Button;
	}

	public Button getMigrationConfigXpath1Button() {
		return migrationConfigXpath1Button;
	}

	public void setMigrationConfigXpath1Button(
			Button migrationConfigXpath1Button) {
		this.migrationConfigXpath1Button = migrationConfigXpath1Button;
	}

	/**
	 * Has no setter. Callers fill and clear the returned live map directly, and only reset
	 * replaces it with a new empty one.
	 */
	private HashMap<String, String> dtlSharedModuleMap = new HashMap<String, String>();

	public HashMap<String, String> getDtlSharedModuleMap() {
		return dtlSharedModuleMap;
	}

	public Group getMigrationConfigImpExpConfigGroup() {
		return migrationConfigImpExpConfigGroup;
	}

	public void setMigrationConfigImpExpConfigGroup(
			Group migrationConfigImpExpConfigGroup) {
		this.migrationConfigImpExpConfigGroup = migrationConfigImpExpConfigGroup;
	}

	public Button getExportConfigButton() {
		return exportConfigButton;
	}

	public void setExportConfigButton(Button exportConfigButton) {
		this.exportConfigButton = exportConfigButton;
	}

	public Button getImportConfigButton() {
		return importConfigButton;
	}

	public void setImportConfigButton(Button importConfigButton) {
		this.importConfigButton = importConfigButton;
	}

	/**
	 * Single tooltip slot shared by all pages. Setting a new one replaces the old reference
	 * without hiding or disposing the old tooltip.
	 */
	private ToolTip toolTip;

	public ToolTip getToolTip() {
		return toolTip;
	}

	public void setToolTip(ToolTip toolTip) {
		this.toolTip = toolTip;
	}
	/**
	 * Starts as an empty list that callers may add to through the getter. The setter replaces the
	 * list reference as given, including null, which the getter then returns as is.
	 */
	private ArrayList<ServiceAgentResource> seviceAgentResources = new ArrayList<ServiceAgentResource>();
	
	public ArrayList<ServiceAgentResource> getSeviceAgentResources() {
		return seviceAgentResources;
	}

	public void setSeviceAgentResources(ArrayList<ServiceAgentResource> seviceAgentResources) {
		this.seviceAgentResources = seviceAgentResources;
	}
	
	// REST service process models, grouped by key
	private Map<String,Map<String,ProcessModel>> restServiceProcesses = new HashMap<String,Map<String,ProcessModel>>();
	/**
	 * Starts empty; the getter returns this live list, so callers append files to it directly.
	 */
	private List<File> restJsonFiles = new ArrayList<File>();

	/**
	 * Replaces the whole outer map rather than merging, so groups added earlier are dropped unless
	 * the new map contains them.
	 */
	public void setRestServiceProcesses(Map<String,Map<String,ProcessModel>> restServiceProcesses) {
		this.restServiceProcesses = restServiceProcesses;
	}
	/**
	 * Returns the live nested map. For example, put("k", inner) followed by inner.put("p", model)
	 * is seen by every later reader of INSTANCE without any setter call.
	 */
	public Map<String,Map<String,ProcessModel>> getRestServiceProcesses() {
		return restServiceProcesses;
	}
	public List<File> getRestJsonFiles() {
		return restJsonFiles;
	}
	/**
	 * Replaces the list reference as given, including null, which getRestJsonFiles then returns.
	 */
	public void setRestJsonFiles(List<File> restJsonFiles) {
		this.restJsonFiles = restJsonFiles;
	}
}
