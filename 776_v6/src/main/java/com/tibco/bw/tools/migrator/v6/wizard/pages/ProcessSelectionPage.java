/*
 * Shows a wizard page that loads a BW 5.x project and lists its resources in a filterable checkbox
 * tree, so the user can pick the processes to migrate. Each time the page is shown, setVisible
 * resets the Next button and counter and calls loadBW5Project. That method schedules a job that
 * runs a fixed chain of UI-thread steps: reset the tree, load the repo agent, scan the resources,
 * rebuild the tree and decide the Next state. Widgets, the tree helper, the loaded agent and the
 * resources are shared through the MigrationLayoutContext singleton. createControl must run before
 * the page is shown, because loading writes to widgets it creates.
 */
package com.tibco.bw.tools.migrator.v6.wizard.pages;

import com.tibco.bw.core.design.project.core.util.BWManifestHelper;
import com.tibco.bw.migration.util.FileUtils;
import com.tibco.bw.migration.util.MigrationUtils;
import com.tibco.bw.store.RepoAgent;
import com.tibco.bw.tools.migrator.v6.composite.application.generator.impl.RepoAgentLoader;
import com.tibco.bw.tools.migrator.v6.utils.Bw6MigratorUtils;
import com.tibco.bw.tools.migrator.v6.utils.DependencyTreeDialog;
import com.tibco.bw.tools.migrator.v6.wizard.data.AbstractResource;
import com.tibco.bw.tools.migrator.v6.wizard.data.AbstractResourceFlatContentProvider;
import com.tibco.bw.tools.migrator.v6.wizard.data.AbstractResourceFlatLabelProvider;
import com.tibco.bw.tools.migrator.v6.wizard.data.AbstractResourceTreeContentProvider;
import com.tibco.bw.tools.migrator.v6.wizard.data.AbstractResourceTreeLabelProvider;
import com.tibco.bw.tools.migrator.v6.wizard.data.MigrationLayoutContext;
import com.tibco.bw.tools.migrator.v6.wizard.data.ParentResource;
import com.tibco.bw.tools.migrator.v6.wizard.helpers.BW5ResourceLoader;
import com.tibco.bw.tools.migrator.v6.wizard.helpers.BWProjectUtil;
import com.tibco.bw.tools.migrator.v6.wizard.pages.helpers.ProcessSelectionTreeHelper;
import com.tibco.pe.core.EngineCleanup;

import java.util.HashSet;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jface.viewers.CheckboxTreeViewer;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.ProgressBar;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.FilteredTree;
import org.eclipse.ui.dialogs.PatternFilter;
import org.eclipse.ui.internal.dialogs.DialogUtil;

@SuppressWarnings("restriction")
public class ProcessSelectionPage extends WizardPage {
	/**
	 * Created in createFilteredTree and handed to the filtered tree, which uses it to match the
	 * filter text against resource display names.
	 */
	private BWResourcePatternFilter filteredTreeFilter;

	/**
	 * Maximum is 100. It starts at 20 and is moved to 30, 70, 85 and 100 as the loading steps run.
	 */
	private ProgressBar progressBar;

	/**
	 * Shows the name of the loading step in progress, ending with "Process Loading Completed".
	 */
	Label progressStatus;

	/**
	 * Repo agent from the last real load, also stored in the context. The resource loader reads it
	 * in a later step of the same job.
	 */
	RepoAgent agent = null;

	/**
	 * Root of the loaded resources and the input for both the flat and the tree views. It is kept
	 * between showings, so an unchanged project location re-feeds the viewer from this field.
	 */
	AbstractResource resource = null;

	/**
	 * Flat and tree providers are both kept so the radio buttons can swap between them. The flat
	 * pair is installed first, which matches the flat radio button being selected by default.
	 */
	AbstractResourceTreeContentProvider treeContentProvider = new AbstractResourceTreeContentProvider();
	AbstractResourceFlatContentProvider flatContentProvider = new AbstractResourceFlatContentProvider();

	AbstractResourceTreeLabelProvider treeLabelProvider = new AbstractResourceTreeLabelProvider();
	AbstractResourceFlatLabelProvider flatLabelProvider = new AbstractResourceFlatLabelProvider();
	
	/**
	 * Its text must always parse as an integer, because loadBW5Project passes it to
	 * Integer.parseInt. It is reset to "0" on every showing and given to the tree helper in
	 * createFilteredTree.
	 */
	private Label labelProcessesCount;
	
	/**
	 * Mirrors the Re-Select Process checkbox and changes the rule for enabling Next, which then
	 * also requires the project's shared-module state to match the wizard option.
	 */
	private boolean reSelectProcess;
	
    /**
     * Shown only after a load finds an existing workspace project for the chosen location.
     */
    private Button allowSelectButton;
	
	/**
	 * The same helper instance is registered in the context, so page code and context callers act
	 * on one set of check states.
	 */
	private ProcessSelectionTreeHelper procTreeSelHelper;

	public ProcessSelectionPage() {
		// The page name and the title are the same string.
		super("Select Processes");
		setTitle("Select Processes");
		setDescription("Select the Processes to be Migrated");
	}

	public void setVisible(boolean visible) {
		super.setVisible(visible);

		// Hiding the page keeps the tree, the checks and the counter as they are.
		if (!visible) {
			return;
		}
		
		// On Unix the Next-button and counter reset is deferred to a job that waits 150 ms, then
		// applies it on the UI thread and loads the project; on other systems both happen at once.
		// In both cases the button reads "Migrate Project" and starts disabled.
		Job job = new Job("Validating Page") { // $NON-NLS-1$
			protected IStatus run(IProgressMonitor monitor) {
				try {
					// If the sleep is interrupted, the trace is printed and the work still runs.
					Thread.sleep(150);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				/* Display Manager */
				Display display = PlatformUI.getWorkbench().getDisplay();
				// The job runs on a worker thread, so the button, the label and the tree-loading
				// call have to run on the display thread. syncExec blocks until they finish.
				display.syncExec(new Runnable() {
					public void run() {
						MigrationLayoutContext.INSTANCE.getNextButton().setText("Migrate Project");
						MigrationLayoutContext.INSTANCE.getNextButton().setEnabled(false);
						labelProcessesCount.setText("0");
						loadBW5Project();
					}
				});

				return Status.OK_STATUS;
			}
		};
		
		if(visible) {
			if (MigrationUtils.isUnixOS()) {
				job.schedule();
			}
			else {
				MigrationLayoutContext.INSTANCE.getNextButton().setText("Migrate Project");
				MigrationLayoutContext.INSTANCE.getNextButton().setEnabled(false);
				labelProcessesCount.setText("0");
				// Runs on every show of the page (on Unix from the job above). A reload only happens
				// when the project location has changed since the last load.
				loadBW5Project(); // finally load the BW project.
			}
		}
	}

	/**
	 * Returns false in every case. The Next button is enabled and disabled directly through the
	 * button held by the context instead.
	 */
	public boolean canFlipToNextPage() {

		return false;
	}

	/**
	 * Next always leads to the final page held in the context.
	 */
	public IWizardPage getNextPage() {
		return MigrationLayoutContext.INSTANCE.getFinalPage();
	}

	/**
	 * Loads the BW 5.x project in a background job and fills the process tree.
	 */
	private void loadBW5Project() {
		try {

			/**
			 * Check if BW5 Project location has same value as old value in
			 * lastRepoAgentProject, and sets the boolean changed if the value
			 * is changed
			 */

			final boolean changed;

			// True unless the location text equals the location last loaded. A null last value
			// compares unequal, so it counts as changed. When this is false, every loading step
			// below returns at once, and only the tree rebuild and the Next decision run.
			changed = MigrationLayoutContext.INSTANCE.getMigrationConfigBw5ProjectLocationTxt().getText()
					.equals(MigrationLayoutContext.INSTANCE.getLastRepoAgentProject()) ? false : true;

			// The job only puts six syncExec blocks in order. Each block runs to the end on the UI
			// thread before the next one starts, so the repo load and the scan also run on the UI
			// thread.
			Job job = new Job("Loading BW 5.x Project ...") { // $NON-NLS-1$
				protected IStatus run(IProgressMonitor monitor) {

					/* Display Manager */
					Display display = PlatformUI.getWorkbench().getDisplay();

					/* Reset tree to main resources */
					display.syncExec(new Runnable() {
						public void run() {

							if (changed) {
								// A placeholder "Main" root with an empty path takes the place of
								// the old project's tree while the new one loads.
								AbstractResource main = new ParentResource();
								main.setName("Main");
								main.setDisplayName("Display");
								main.setParentResource(null);
								main.setPath("");
								MigrationLayoutContext.INSTANCE.getProcessSelectionTreeViewer().setInput(main);
								progressBar.setSelection(30);
								progressBar.update();
							} else {
								return;
							}
						}
					});

					/* Load BW5 Project */
					display.syncExec(new Runnable() {
						public void run() {
							if (changed) {
								// Runs before a new agent is loaded, and only when the location
								// has changed.
								EngineCleanup.destroy();
								progressStatus.setText("Loading BW 5.x Project ...");
								// The loader is given the project location and the entities found
								// under the DTL location for the "projlib" type.
								RepoAgentLoader repoLoader = new RepoAgentLoader(MigrationLayoutContext.INSTANCE.getMigrationConfigBw5ProjectLocationTxt().getText(),FileUtils.getEntitiesfromLocation(MigrationLayoutContext.INSTANCE.getMigrationConfigDTLLocationTxt().getText(), "projlib"));
								agent = repoLoader.load();
								MigrationLayoutContext.INSTANCE.setRepoAgent(agent);
								// Records the loaded location. The next showing with the same text
								// then finds changed false and skips the reload.
								MigrationLayoutContext.INSTANCE.setLastRepoAgentProject(MigrationLayoutContext.INSTANCE.getMigrationConfigBw5ProjectLocationTxt().getText());
							} else {
								return;
							}
						}
					});

					/* Visual Feedback */
					display.syncExec(new Runnable() {
						public void run() {
							progressBar.setSelection(70);
							progressBar.update();
						}
					});

					/* Load BW5 Processes */
					display.syncExec(new Runnable() {
						public void run() {
							if (changed) {
								progressStatus.setText("Scanning BW 5.x Project for Process Files ...");
								// May be null when no matching workspace project exists. The
								// loader gets it as it is.
								IProject project = BWProjectUtil.singleProjectExistsInWorkspace(MigrationLayoutContext.INSTANCE.getMigrationConfigBw5ProjectLocationTxt().getText());
								BW5ResourceLoader loader = new BW5ResourceLoader(agent, project,MigrationLayoutContext.INSTANCE.getDtlSharedModuleMap(),null);
								// The root and the service-agent, REST-process and REST-JSON sets
								// from the same scan are all published to the context for later
								// pages.
								resource = loader.loadResources();
								MigrationLayoutContext.INSTANCE.setRootAbstractResource(resource);
								MigrationLayoutContext.INSTANCE.setSeviceAgentResources(loader.getSeviceAgentResources());
								MigrationLayoutContext.INSTANCE.setRestServiceProcesses(loader.getRestServiceProcesses());
								MigrationLayoutContext.INSTANCE.setRestJsonFiles(loader.getRestJsonFiles());	
							} else {
								return;
							}
						}
					});
					/* Visual Feedback */
					display.syncExec(new Runnable() {
						public void run() {
							progressBar.setSelection(85);
							progressBar.update();
						}
					});

					/* Create Tree */
					display.syncExec(new Runnable() {
						public void run() {
							// Only for an unchanged project are the current checks captured before
							// setInput re-feeds the viewer. They are put back by switchTree after
							// the tree is expanded and the grayed state is applied.
							List<Object> checkedElements = null;
							if (!changed)
								checkedElements = MigrationLayoutContext.INSTANCE.getProcessSelectionTreeHelper().getCheckedElements();
							progressStatus.setText("Creating the Process Tree ...");
							MigrationLayoutContext.INSTANCE.getProcessSelectionFilteredTree().getViewer().setInput(resource);
							MigrationLayoutContext.INSTANCE.getProcessSelectionFilteredTree().update();
							progressBar.setSelection(100);
							progressBar.update();
							// The tree is expanded before the grayed and checked states are set,
							// so those calls reach items at every depth.
							MigrationLayoutContext.INSTANCE.getProcessSelectionTreeViewer().expandAll();
							MigrationLayoutContext.INSTANCE.getProcessSelectionTreeHelper().updateTreeForGrayed();
							if (!changed) {
								if(checkedElements!=null && checkedElements.size()>0)
										MigrationLayoutContext.INSTANCE.getProcessSelectionTreeHelper().switchTree(checkedElements);
							}
							progressStatus.setText("Process Loading Completed");

							//Enable the Next Button
							boolean sharedModuleInWizard = MigrationLayoutContext.INSTANCE.getMigrationConfigMigrateSelectiveSharedModule().getSelection();
							IProject project = BWProjectUtil.singleProjectExistsInWorkspace(MigrationLayoutContext.INSTANCE.getMigrationConfigBw5ProjectLocationTxt().getText());
							boolean sharedInWorkspace = BWManifestHelper.INSTANCE.isBWSharedModule(project) || BWManifestHelper.INSTANCE.isBWBinarySharedModule(project);
							if(reSelectProcess) {
								if((sharedInWorkspace && sharedModuleInWizard) || (!sharedInWorkspace && !sharedModuleInWizard))
									MigrationLayoutContext.INSTANCE.getNextButton().setEnabled(true);
								else
									MigrationLayoutContext.INSTANCE.getNextButton().setEnabled(false);
							}
							else {
								MigrationLayoutContext.INSTANCE.getNextButton().setEnabled(false);
							}
							
							//Show the Re-Select Process button for an existing single Project
							
							if(project!=null && project.exists())
								allowSelectButton.setVisible(true);
							else
								allowSelectButton.setVisible(false);
							
							// If at least a single Process is selected, then only next button can be enabled
							if(Integer.parseInt(labelProcessesCount.getText())>0 && (!reSelectProcess || sharedInWorkspace == sharedModuleInWizard))
								MigrationLayoutContext.INSTANCE.getNextButton().setEnabled(true);
							
						}
					});

					return Status.OK_STATUS;
				}
			};

			// A failure while scheduling is only printed, and the page stays with Next disabled.
			try {
				job.schedule();
			} catch (Exception e) {
				e.printStackTrace();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see org.eclipse.jface.dialogs.IDialogPage#createControl(org.eclipse.swt.widgets.Composite)
	 */
	@SuppressWarnings("rawtypes")
	public void createControl(Composite parent) {
		// Builds, from top to bottom: a status bar with a label and a progress bar, a row with the
		// view radios and the Re-Select checkbox, a row with the counter, the filtered tree, and a
		// row with two buttons for linked processes.
		final Font wizardFont = parent.getFont();
		Composite outerContainer = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		outerContainer.setLayout(layout);
		Composite statusBar = new Composite(outerContainer, SWT.BORDER);
		// Four columns. The label and the bar each span all four, so each one gets its own row.
		statusBar.setLayout(new GridLayout(4, false));
		statusBar.setLayoutData(new GridData(SWT.FILL, SWT.END, true, false));
		progressStatus = new Label(statusBar, SWT.NONE);
		GridData progrssStatusGridData = new GridData(SWT.BEGINNING,
				SWT.FILL, true, false);
		progressStatus.setText("Loading BW 5.x Project ... ");
		progrssStatusGridData.horizontalSpan = 4;
		progrssStatusGridData.widthHint = 200;
		progressStatus.setLayoutData(progrssStatusGridData);
		progressBar = new ProgressBar(statusBar, SWT.SMOOTH);
		GridData progrssBarGridData = new GridData(SWT.FILL, SWT.CENTER, true,
				false);
		progressBar.setLayoutData(progrssBarGridData);
		progrssBarGridData.horizontalSpan = 4;
		progressBar.setMaximum(100);
		progressBar.setSelection(20);

		Composite styleContainer = new org.eclipse.swt.widgets.Composite(outerContainer, SWT.NONE);
		styleContainer.setLayout(new GridLayout(4, true));

		// Selected by default, which matches the flat providers installed in createFilteredTree.
		Button flat = new org.eclipse.swt.widgets.Button(styleContainer, SWT.RADIO);
		flat.setSelection(true);
		flat.setText("Show Flat Hierarchy");
		flat.addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent e) {
				if (((Button) e.getSource()).getSelection()) {
					// The checks are read before the providers are swapped and put back with
					// switchTree afterwards, because the new input rebuilds every item.
					List<Object> checkedElements = MigrationLayoutContext.INSTANCE.getProcessSelectionTreeHelper().getCheckedElements();
					MigrationLayoutContext.INSTANCE.getProcessSelectionTreeViewer().setContentProvider(flatContentProvider);
					MigrationLayoutContext.INSTANCE.getProcessSelectionTreeViewer().setLabelProvider(flatLabelProvider);
					// The helper is told which provider is active, so its walk over the elements
					// follows the structure the viewer now shows.
					MigrationLayoutContext.INSTANCE.getProcessSelectionTreeHelper().updateContentProvider(flatContentProvider);
					MigrationLayoutContext.INSTANCE.getProcessSelectionTreeViewer().setInput(resource);
					MigrationLayoutContext.INSTANCE.getProcessSelectionTreeViewer().refresh();
					MigrationLayoutContext.INSTANCE.getProcessSelectionTreeViewer().expandAll(); //For flat folder structure need to expand
					MigrationLayoutContext.INSTANCE.getProcessSelectionTreeViewer().getTree().update();
					MigrationLayoutContext.INSTANCE.getProcessSelectionTreeHelper().switchTree(checkedElements);
					MigrationLayoutContext.INSTANCE.getProcessSelectionTreeHelper().updateTreeForGrayed();				
				}
			}

			public void widgetDefaultSelected(SelectionEvent e) {

			}
		});

		Button tree = new org.eclipse.swt.widgets.Button(styleContainer, SWT.RADIO);
		tree.setText("Show Tree Hierarchy");
		tree.addSelectionListener(new SelectionListener() {

			public void widgetSelected(SelectionEvent e) {
				if (((Button) e.getSource()).getSelection()) {
					List<Object> checkedElements = MigrationLayoutContext.INSTANCE.getProcessSelectionTreeHelper().getCheckedElements();
					MigrationLayoutContext.INSTANCE.getProcessSelectionTreeViewer().setContentProvider(treeContentProvider);
					MigrationLayoutContext.INSTANCE.getProcessSelectionTreeViewer().setLabelProvider(treeLabelProvider);
					MigrationLayoutContext.INSTANCE.getProcessSelectionTreeHelper().updateContentProvider(treeContentProvider);
					MigrationLayoutContext.INSTANCE.getProcessSelectionTreeViewer().setInput(resource);
					MigrationLayoutContext.INSTANCE.getProcessSelectionTreeViewer().expandAll();
					MigrationLayoutContext.INSTANCE.getProcessSelectionTreeHelper().switchTree(checkedElements);
					MigrationLayoutContext.INSTANCE.getProcessSelectionTreeHelper().updateTreeForGrayed();
					// In the tree view, parents also exist as items. Each checked element's
					// ancestors are updated, with the loop running over one set while a separate
					// copy is passed to updateAncestors.
					MigrationLayoutContext.INSTANCE.getProcessSelectionTreeViewer().refresh();
					// Update the ancestors of every checked element in the tree view.
					HashSet checkedElementSet = new HashSet(
							MigrationLayoutContext.INSTANCE.getProcessSelectionTreeHelper().getCheckedElements());
					HashSet checkedElementSetCopy = new HashSet(
							MigrationLayoutContext.INSTANCE.getProcessSelectionTreeHelper().getCheckedElements());
					for (Object child : checkedElementSet) {
						MigrationLayoutContext.INSTANCE.getProcessSelectionTreeHelper().updateAncestors(child, checkedElementSetCopy);
					}
				}
			}

			public void widgetDefaultSelected(SelectionEvent e) {

			}
		});
		
		allowSelectButton = new org.eclipse.swt.widgets.Button(styleContainer, SWT.CHECK);
		allowSelectButton.setText("Re-Select Process");
		allowSelectButton.addSelectionListener(new SelectionListener() {

			public void widgetSelected(SelectionEvent e) {
				
				/* Save and close the open editors of the project; continue only if they were saved */
				IProject project = BWProjectUtil.singleProjectExistsInWorkspace(MigrationLayoutContext.INSTANCE.getMigrationConfigBw5ProjectLocationTxt().getText());
				// Without a workspace project there is nothing to re-select, so the click is
				// undone and the flag keeps its value.
				if(project == null) {
					((Button) e.getSource()).setSelection(!((Button) e.getSource()).getSelection());
					return;
				}
				// Saves and closes the project's open editors and reports whether this succeeded.
				boolean save = Bw6MigratorUtils.savedAndCloseEditor(project.getName());
				
				reSelectProcess = ((Button) e.getSource()).getSelection();
				
				// If the save failed, the checkbox is flipped back, although reSelectProcess has
				// already taken the clicked value.
				if(!save) {
					((Button) e.getSource()).setSelection(!reSelectProcess);
					return;
				}
				
				if(reSelectProcess) {
					// Removes the grayed mark from every element the helper reports as grayed.
					for(Object obj : procTreeSelHelper.getGrayedElements())
						procTreeSelHelper.getViewer().setGrayed(obj,false);
					
					HashSet checkedElementSet = new HashSet(
							MigrationLayoutContext.INSTANCE.getProcessSelectionTreeHelper().getCheckedElements());
					HashSet checkedElementSetCopy = new HashSet(
							MigrationLayoutContext.INSTANCE.getProcessSelectionTreeHelper().getCheckedElements());
					for (Object child : checkedElementSet) {
						MigrationLayoutContext.INSTANCE.getProcessSelectionTreeHelper().updateAncestors(child, checkedElementSetCopy);
					}
					
					// The counter label is recomputed from the current checks.
					procTreeSelHelper.setProcessCount();
					
					//Enable the Next Button
					boolean sharedModuleInWizard = MigrationLayoutContext.INSTANCE.getMigrationConfigMigrateSelectiveSharedModule().getSelection();
					boolean sharedInWorkspace = BWManifestHelper.INSTANCE.isBWSharedModule(project) || BWManifestHelper.INSTANCE.isBWBinarySharedModule(project);
					// Next is only enabled when the shared-module states match and at least one
					// element is checked. Otherwise the button keeps its current state.
					if((sharedInWorkspace && sharedModuleInWizard) || (!sharedInWorkspace && !sharedModuleInWizard))
						if(!checkedElementSet.isEmpty())
							MigrationLayoutContext.INSTANCE.getNextButton().setEnabled(true);
				}
				else {
					// Unchecking reruns the load. With the same location, this skips the reload,
					// restores the checks, reapplies the grayed state and applies the Next rule
					// with Re-Select off.
					loadBW5Project();
				}
			}

			public void widgetDefaultSelected(SelectionEvent e) {

			}
		});
		// An empty label fills the fourth cell of the four-column radio row.
		new org.eclipse.swt.widgets.Label(styleContainer, SWT.NONE);

		
		Composite labelContainer = new org.eclipse.swt.widgets.Composite(outerContainer, SWT.NONE);
		labelContainer.setLayout(new GridLayout(5, false));
		
		org.eclipse.swt.widgets.Label wizardLabel = new org.eclipse.swt.widgets.Label(labelContainer, SWT.NONE);
		GridData data = new GridData(SWT.BEGINNING, SWT.FILL, true, true);
		data.horizontalSpan = 2;
		data.widthHint = 200;
		wizardLabel.setLayoutData(data);
		wizardLabel.setFont(wizardFont);
		wizardLabel.setText("Select Processes to be Migrated");
		
		org.eclipse.swt.widgets.Label LabelProcesses = new org.eclipse.swt.widgets.Label(labelContainer, SWT.NONE);
		GridData dataProcesses = new GridData(SWT.END, SWT.FILL, true, true);
		dataProcesses.horizontalSpan = 1;
		dataProcesses.widthHint = 120;
		LabelProcesses.setLayoutData(dataProcesses);
		LabelProcesses.setFont(wizardFont);
		LabelProcesses.setText("Selected Processes :");
		
		// The counter that loadBW5Project parses. The tree helper receives it in
		// createFilteredTree.
		labelProcessesCount = new org.eclipse.swt.widgets.Label(labelContainer, SWT.NONE);
		GridData dataProcessesCount = new GridData(SWT.BEGINNING, SWT.FILL, false, true);
		dataProcessesCount.horizontalSpan = 1;
		dataProcessesCount.widthHint = 30;
		labelProcessesCount.setLayoutData(dataProcessesCount);
		labelProcessesCount.setFont(wizardFont);
		labelProcessesCount.setText("0");
		
		/* Process List */
		Composite innerContainer = new org.eclipse.swt.widgets.Composite(outerContainer, SWT.NONE);
		layout = new GridLayout(1, false);
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		innerContainer.setLayout(layout);
		innerContainer.setFont(wizardFont);
		GridData datainner = new GridData(SWT.FILL, SWT.FILL, true, true);
		innerContainer.setLayoutData(datainner);
		// createFilteredTree also registers the viewer and the helper in the context, so it must
		// run before any listener or load touches them.
		MigrationLayoutContext.INSTANCE.setProcessSelectionFilteredTree(createFilteredTree(innerContainer));
		
		Composite buttonContainer = new Composite(outerContainer, 1048576);

		GridLayout depButtonlayout = new GridLayout();
		// Replaces the layout created on the line above with a two-column one, one column for each
		// button.
		depButtonlayout = new GridLayout(2, false);
		depButtonlayout.marginHeight = 0;
		depButtonlayout.marginWidth = 0;

		buttonContainer.setLayout(depButtonlayout);

		GridData depButtonContainerData = new GridData(SWT.CENTER, SWT.CENTER, true, true);
		buttonContainer.setLayoutData(depButtonContainerData);

		Button addDependant = new Button(buttonContainer, SWT.PUSH);
		addDependant.setText("Select Linked Processes");
		GridData depButtonData = new GridData(SWT.CENTER, SWT.CENTER, true, true);
		depButtonData.horizontalSpan = 1;
		depButtonData.verticalSpan = 1;
		depButtonData.widthHint = 200;
		depButtonData.horizontalAlignment = SWT.CENTER;
		addDependant.setLayoutData(depButtonData);

		addDependant.addSelectionListener(new SelectionListener() {

			public void widgetSelected(SelectionEvent e) {
				// The helper works out which processes to add from the current checks.
				MigrationLayoutContext.INSTANCE.getProcessSelectionTreeHelper().updateDependants(); 				
			}

			public void widgetDefaultSelected(SelectionEvent e) {
			}
		});
		
		Button showDependantHier = new Button(buttonContainer, SWT.PUSH);
		showDependantHier.setText("Show Linked Process Hierarchy");
		GridData depHierButtonData = new GridData(SWT.CENTER, SWT.CENTER, true, true);
		depHierButtonData.horizontalSpan = 1;
		depHierButtonData.verticalSpan = 1;
		depHierButtonData.widthHint = 200;
		depHierButtonData.horizontalAlignment = SWT.LEFT;
		showDependantHier.setLayoutData(depHierButtonData);

	
		showDependantHier.addSelectionListener(new SelectionListener() {

			public void widgetSelected(SelectionEvent e) {
				HashSet<Object> checkedElementSet = new HashSet(
						MigrationLayoutContext.INSTANCE.getProcessSelectionTreeHelper().getCheckedElements());
				// The dialog opens only when at least one element is checked. Otherwise the click
				// does nothing.
				if(!checkedElementSet.isEmpty()) {
					DependencyTreeDialog dialog = new DependencyTreeDialog(getShell());
					dialog.open();
				}
			}

			public void widgetDefaultSelected(SelectionEvent e) {
			}
		});
		
		setControl(outerContainer);
	}

	public void test(Composite buttonContainer) {
	}

	/**
	 * Creates the {@link FilteredTree} used to display the {@link AbstractResource}s.
	 * 
	 * @param parent
	 *            the parent composite.
	 * @return the filtered tree for BW resources.
	 */
	@SuppressWarnings("rawtypes")
	protected FilteredTree createFilteredTree(Composite parent) {
		// A 200-pixel height hint is added only in regular font mode. Otherwise the tree takes its
		// height from the layout alone.
		Composite composite = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout(1, true);
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		composite.setLayout(layout);
		GridData data = new GridData(SWT.FILL, SWT.FILL, true, true);
		data.widthHint = 300;
		data.horizontalSpan = 2;
		data.grabExcessHorizontalSpace = true;
		data.grabExcessVerticalSpace = true;
		boolean needsHint = DialogUtil.inRegularFontMode(parent);
		if (needsHint) {
			data.heightHint = 200;
		}
		composite.setLayoutData(data);

		filteredTreeFilter = new BWResourcePatternFilter();
		// Lets the pattern match anywhere in a name. For example, "Order" matches "ProcessOrder",
		// not only names that start with it.
		filteredTreeFilter.setIncludeLeadingWildcard(true);

		FilteredTree filterTree = new BWResourceCheckboxFilteredTree(composite,
				SWT.SINGLE | SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER, filteredTreeFilter);
		// As the filter text changes, the first matching item is selected.
		filterTree.setQuickSelectionMode(true);
		MigrationLayoutContext.INSTANCE
				.setProcessSelectionTreeViewer(((CheckboxTreeViewer) filterTree.getViewer()));
		MigrationLayoutContext.INSTANCE.getProcessSelectionTreeViewer().setContentProvider(flatContentProvider);
		MigrationLayoutContext.INSTANCE.getProcessSelectionTreeViewer().setLabelProvider(flatLabelProvider);
		// The helper starts with the flat provider, matching the viewer's initial providers. The
		// radio listeners switch both together.
		procTreeSelHelper = ProcessSelectionTreeHelper
				.attach(MigrationLayoutContext.INSTANCE.getProcessSelectionTreeViewer(), flatContentProvider,this);
		MigrationLayoutContext.INSTANCE.setProcessSelectionTreeHelper(procTreeSelHelper);
		// Gives the helper the counter label that the Next rule reads.
		MigrationLayoutContext.INSTANCE.getProcessSelectionTreeHelper().setLabel(labelProcessesCount);
		filterTree.setBackground(parent.getDisplay().getSystemColor(SWT.COLOR_WIDGET_BACKGROUND));
		MigrationLayoutContext.INSTANCE.getProcessSelectionTreeViewer().getTree().setFont(parent.getFont());
		return filterTree;
	}

	/**
	 * Convenience class for the filtered tree used to display the
	 * {@link AbstractResource} resources so we can return a
	 * {@link CheckboxTreeViewer} for checkbox tree construction.
	 */
	class BWResourceCheckboxFilteredTree extends FilteredTree {

		/**
		 * The final true selects FilteredTree's newer look for the filter field.
		 */
		public BWResourceCheckboxFilteredTree(Composite parent, int treeStyle, PatternFilter filter) {
			super(parent, treeStyle, filter, true);
		}

		@Override
		protected TreeViewer doCreateTreeViewer(Composite parent, int style) {
			return new CheckboxTreeViewer(parent, style);
		}

		public CheckboxTreeViewer getCheckboxTreeViewer() {
			return (CheckboxTreeViewer) getViewer();
		}
	}

	/**
	 * Custom pattern filter for the BW resource tree.
	 */
	class BWResourcePatternFilter extends PatternFilter {

		@Override
		public boolean isElementSelectable(Object element) {
			return ((element instanceof AbstractResource));
		}

		@Override
		protected boolean isLeafMatch(Viewer viewer, Object element) {
			if (!(element instanceof AbstractResource)) {
				return false;
			}

			if (element instanceof AbstractResource) {
				String text = ((AbstractResource) element).getDisplayName();
				if (wordMatches(text)) {
					return true;
				}
			}
			return false;
		}
	}

	/**
	 * @return the reSelectProcess
	 */
	public boolean isReSelectProcess() {
		return reSelectProcess;
	}	
}
