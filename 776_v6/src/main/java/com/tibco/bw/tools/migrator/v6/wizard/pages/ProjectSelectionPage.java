/*
 * Shows the BW5 projects found at the location typed into the shared migration context in a
 * filterable checkbox tree, and decides whether the shared Next button, relabelled "Migrate
 * Project(s)", is enabled. The viewer, filtered tree and button live in
 * MigrationLayoutContext.INSTANCE, so createControl must run before setVisible: createControl
 * stores the viewer there and setVisible then fills it. The check-state listener keeps the root
 * and its children consistent, and it excludes labels carrying MigrationHelper's existMarker by
 * greying them. It also warns when two checked projects share a name before the first "(".
 */
package com.tibco.bw.tools.migrator.v6.wizard.pages;

import com.tibco.bw.migration.util.MigrationUtils;
import com.tibco.bw.tools.migrator.v6.dialog.BW5ProjectContentProvider;
import com.tibco.bw.tools.migrator.v6.dialog.BW5ProjectLabelProvider;
import com.tibco.bw.tools.migrator.v6.dialog.BW5ProjectModel;
import com.tibco.bw.tools.migrator.v6.dialog.MigrationHelper;
import com.tibco.bw.tools.migrator.v6.wizard.data.MigrationLayoutContext;
import com.tibco.bw.tools.migrator.v6.wizard.helpers.BWProjectUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.CheckboxTreeViewer;
import org.eclipse.jface.viewers.ICheckStateListener;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.FilteredTree;
import org.eclipse.ui.dialogs.PatternFilter;
import org.eclipse.ui.internal.dialogs.DialogUtil;

public class ProjectSelectionPage extends WizardPage {

	/**
	 * Pattern filter handed to the filtered tree. It is created in createFilteredTree and keeps
	 * only the tree's model and String elements.
	 */
	private BWResourcePatternFilter filteredTreeFilter;
	ITreeContentProvider contentProvider;
	ILabelProvider labelProvider;

	/**
	 * The providers are built here rather than in createFilteredTree, because that method attaches
	 * these same instances to the viewer.
	 */
	public ProjectSelectionPage() {
		super("Project Selection Page");
		setTitle("Project Selection Page");
		setDescription("Project Selection Page");
		contentProvider = new BW5ProjectContentProvider();
		labelProvider = new BW5ProjectLabelProvider();
	}

	/**
	 * Each time the page is shown it relabels Next and reloads the tree from the current location
	 * fields, so edits made on earlier pages are picked up.
	 */
	@Override
	public void setVisible(boolean visible) {
		super.setVisible(visible);
		if (!visible){
			return;
		}
		// The delayed relabel runs on a worker thread, so the button is touched only inside
		// syncExec on the UI thread. The 150 ms sleep lets it land after the wizard's own button
		// update.
		Job job = new Job("Validating Page") {
			@Override
			protected IStatus run(IProgressMonitor monitor) {
				try {
					Thread.sleep(150);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}

				Display display = PlatformUI.getWorkbench().getDisplay();
				display.syncExec(new Runnable() {
					@Override
					public void run() {
						MigrationLayoutContext.INSTANCE.getNextButton().setText("Migrate Project(s)");
					}
				});
				return Status.OK_STATUS;

			}
		};
		if (visible) {
			// On Unix the label is set again by the scheduled job after the direct set below.
			if (MigrationUtils.isUnixOS()) {
				job.schedule();
			} else {
				MigrationLayoutContext.INSTANCE.getNextButton().setText("Migrate Project(s)");
			}
		}
		MigrationLayoutContext.INSTANCE.getNextButton().setText("Migrate Project(s)");
		this.loadBW5Projects();
	}
	
	@Override
	public IWizardPage getNextPage() {
		return MigrationLayoutContext.INSTANCE.getFinalPage();
	}
	
	/**
	 * Replaces the viewer input and expands the tree. A null input from getInitalInput leaves the
	 * tree empty.
	 */
	private void loadBW5Projects() {

		MigrationLayoutContext.INSTANCE.getProjectSelectionTreeViewer().setInput(getInitalInput());
		MigrationLayoutContext.INSTANCE.getProjectSelectionTreeViewer().expandAll();
		// Runs after the expansion because SWT creates child TreeItems lazily, and the grey-out
		// pass walks those items.
		this.validatedTreeElements();

	}
	
	/**
	 * Valid selections are checked elements minus grayed ones. For example, checked [root, "A",
	 * "B"] with "B" grayed gives [root, "A"]. The root model is counted when it is checked.
	 */
	private ArrayList<Object> getValidCheckedItem() {

		ArrayList<Object> checkedList = new ArrayList<Object>(
				Arrays.asList(MigrationLayoutContext.INSTANCE.getProjectSelectionTreeViewer().getCheckedElements()));
		ArrayList<Object> greyList = new ArrayList<Object>(
				Arrays.asList(MigrationLayoutContext.INSTANCE.getProjectSelectionTreeViewer().getGrayedElements()));
		checkedList.removeAll(greyList);
		return checkedList;

	}
	
	/**
	 * Walks only the second tree level, the children of each root item. Any child whose label
	 * contains existMarker is grayed and unchecked, so the valid-selection and duplicate checks
	 * skip it.
	 */
	private void validatedTreeElements() {

		MigrationLayoutContext.INSTANCE.getProjectSelectionTreeViewer().expandAll();
		TreeItem[] treeElements = MigrationLayoutContext.INSTANCE.getProjectSelectionTreeViewer().getTree().getItems();
		TreeItem childtreeItem = null;

		for (TreeItem treeItem : treeElements) {
			for (TreeItem repositoryLabelItem : treeItem.getItems()) {
				childtreeItem = repositoryLabelItem;
				if (childtreeItem.getText().contains(MigrationHelper.INSTANCE.existMarker)) {
					childtreeItem.setGrayed(true);
					childtreeItem.setChecked(false);
				}
			}
		}

	}

	/**
	 * Builds the single-root input. It returns null when the BW5 location is not absolute or does
	 * not exist. Otherwise one model is returned whose project list holds what getBW5Project finds
	 * under a directory. The location itself is added when checkForBW5Project accepts it and it is
	 * not already in the workspace or destination.
	 */
	private ArrayList<BW5ProjectModel> getInitalInput() {

		BW5ProjectModel bw5ProjectModel;
		bw5ProjectModel = new BW5ProjectModel();

		Path projectPath = new Path(MigrationLayoutContext.INSTANCE.getMigrationConfigBw5ProjectLocationTxt().getText());
		if (!projectPath.isAbsolute()) {
			return null;
		}

		File resource = null;
		
		resource = new File(projectPath.toPortableString());
		if (!resource.exists()) {
			return null;
		}

		if (resource.isDirectory()) {
			MigrationHelper.INSTANCE.getBW5Project(bw5ProjectModel.getAllProjects(), resource,
					MigrationLayoutContext.INSTANCE.getMigrationConfigBw6ProjectLocationTxt().getText());
		}

		// A directory can both be scanned and, if it is a project itself, be added here as one
		// more entry.
		if (MigrationHelper.INSTANCE.checkForBW5Project(projectPath.toPortableString())
				&& !BWProjectUtil.projectExistsInWSOrDest(MigrationLayoutContext.INSTANCE.getMigrationConfigBw5ProjectLocationTxt().getText(),
						MigrationLayoutContext.INSTANCE.getMigrationConfigBw6ProjectLocationTxt().getText())) {
			bw5ProjectModel.getAllProjects().add(projectPath.toPortableString());
		}

		ArrayList<BW5ProjectModel> bw5Projects = new ArrayList<BW5ProjectModel>();
		bw5Projects.add(bw5ProjectModel);

		return bw5Projects;
	}

	/**
	 * Builds a caption label above an inner container that hosts the filtered tree, and registers
	 * that tree in the shared context.
	 */
	public void createControl(Composite parent) {
		Font wizardFont = parent.getFont();
		Composite outerContainer = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		outerContainer.setLayout(layout);
		Label wizardLabel = new Label(outerContainer, SWT.NONE);
		GridData data = new GridData(GridData.BEGINNING, GridData.FILL, false, true);
		outerContainer.setLayoutData(data);
		wizardLabel.setFont(wizardFont);
		wizardLabel.setText("Select Projects to be Migrated");
		Composite innerContainer = new Composite(outerContainer, SWT.NONE);
		layout = new GridLayout(1, false);
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		innerContainer.setLayout(layout);
		innerContainer.setFont(wizardFont);
		data = new GridData(GridData.FILL, GridData.FILL, true, true);
		innerContainer.setLayoutData(data);
		
		MigrationLayoutContext.INSTANCE.setProjectSelectionFilteredTree(this.createFilteredTree(innerContainer));

		setControl(outerContainer);
		setControl(outerContainer);
		// The page starts incomplete. Migration is gated by the listener enabling Next directly,
		// not by page completion.
		setPageComplete(false);
	}

	/**
	 * Creates the checkbox filtered tree viewer.
	 * 
	 * @param parent
	 *            The parent composite.
	 * @return a check box filtered tree viewer
	 */
	protected FilteredTree createFilteredTree(Composite parent) {
		Composite composite = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout(1, true);
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		composite.setLayout(layout);
		GridData data = new GridData(GridData.FILL, GridData.FILL, true, true);
		data.widthHint = 300;
		data.horizontalSpan = 2;
		data.grabExcessHorizontalSpace = true;
		data.grabExcessVerticalSpace = true;
		// A fixed 200 px height is requested only in regular font mode.
		boolean needsHint = DialogUtil.inRegularFontMode(parent);

		if (needsHint) {
			data.heightHint = 200;
		}
		composite.setLayoutData(data);
		filteredTreeFilter = new BWResourcePatternFilter();
		// A leading wildcard lets typed text match inside a label, not just at its start.
		filteredTreeFilter.setIncludeLeadingWildcard(true);

		FilteredTree filterTree = new BWResourceCheckboxFilteredTree(composite, SWT.SINGLE | SWT.H_SCROLL | SWT.V_SCROLL
				| SWT.BORDER, filteredTreeFilter);

		filterTree.setQuickSelectionMode(true);
		
		// The cast holds because BWResourceCheckboxFilteredTree always creates a
		// CheckboxTreeViewer.
		MigrationLayoutContext.INSTANCE.setProjectSelectionTreeViewer((CheckboxTreeViewer) filterTree.getViewer());

		MigrationLayoutContext.INSTANCE.getProjectSelectionTreeViewer().setContentProvider(contentProvider);
		MigrationLayoutContext.INSTANCE.getProjectSelectionTreeViewer().setLabelProvider(labelProvider);

		MigrationLayoutContext.INSTANCE.getProjectSelectionTreeViewer().addCheckStateListener(new ICheckStateListener() {

			@Override
			public void checkStateChanged(CheckStateChangedEvent event) {
				// Checking the root model checks its whole subtree and revalidates. Unchecking it
				// clears the subtree and disables Next.
				if ((event.getElement() instanceof BW5ProjectModel) && MigrationLayoutContext.INSTANCE.getProjectSelectionTreeViewer().getChecked(event.getElement())) {
					MigrationLayoutContext.INSTANCE.getProjectSelectionTreeViewer().setSubtreeChecked(event.getElement(), true);
					validateAndEnableMigrateBtn();
					
				} else if ((event.getElement() instanceof BW5ProjectModel) && !MigrationLayoutContext.INSTANCE.getProjectSelectionTreeViewer().getChecked(event.getElement())) {
					MigrationLayoutContext.INSTANCE.getProjectSelectionTreeViewer().setSubtreeChecked(event.getElement(), false);
					MigrationLayoutContext.INSTANCE.getNextButton().setEnabled(false);
					

				} else {
					// A project string was toggled. If it was unchecked and no valid selection
					// remains, Next is disabled. Otherwise the first checked model is unchecked
					// and the selection is revalidated.
					if ((event.getElement() instanceof String) && !MigrationLayoutContext.INSTANCE.getProjectSelectionTreeViewer().getChecked(event.getElement())
							&& (getValidCheckedItem().size() == 0)) {
						MigrationLayoutContext.INSTANCE.getNextButton().setEnabled(false);
					} else {
						for (Object obj : MigrationLayoutContext.INSTANCE.getProjectSelectionTreeViewer().getCheckedElements()) {
							if (obj instanceof BW5ProjectModel) {
								MigrationLayoutContext.INSTANCE.getProjectSelectionTreeViewer().setChecked(obj, false);
								break;
							}
						}
						validateAndEnableMigrateBtn();

					}

				}

				// Recomputes the root check after any toggle: the root stays checked only if every
				// child is checked. For example, with three children and one unchecked, the root
				// ends unchecked. A grayed child, which is always unchecked, therefore keeps the
				// root unchecked.
				Tree tree = MigrationLayoutContext.INSTANCE.getProjectSelectionTreeViewer().getTree();
				// Index 0 is the single root that getInitalInput supplies.
				TreeItem topItem = tree.getItem(0);
				int flag = 0;
				for (int i = 0; i < topItem.getItems().length; i++) {
					if (topItem.getItems()[i].getChecked() == false) {
						topItem.setChecked(false);
						flag++;
						break;
					}
				}
				if (flag == 0) {
					topItem.setChecked(true);
				}
				

			}
		});

		filterTree.setBackground(parent.getDisplay().getSystemColor(SWT.COLOR_WIDGET_BACKGROUND));
		MigrationLayoutContext.INSTANCE.getProjectSelectionTreeViewer().getTree().setFont(parent.getFont());

		return (filterTree);

	}

	/**
	 * Enables Next when any valid item is checked. When the only valid item is the root model, it
	 * returns early and leaves the button as it was, with no duplicate warning.
	 */
	private void validateAndEnableMigrateBtn() {
		ArrayList<Object> checkedList = getValidCheckedItem();

		checkedList.trimToSize();

		if ((checkedList.size() == 1) && (checkedList.get(0) instanceof BW5ProjectModel)) {

			return;
		}
		// The warning runs before enabling, but it only informs: duplicates remain checked and
		// Next is still enabled.
		validateDuplicateProject();

		if (checkedList.size() > 0) {
			MigrationLayoutContext.INSTANCE.getNextButton().setEnabled(true);
		} else {
			MigrationLayoutContext.INSTANCE.getNextButton().setEnabled(false);
		}
	}
	
	/**
	 * Compares checked, non-marked children by the label text before the first "(". For example,
	 * "Orders (a)" and "Orders (b)" both give "Orders " and trigger one warning. Labels without
	 * "(" are never compared.
	 */
	private void validateDuplicateProject() {
		MigrationLayoutContext.INSTANCE.getProjectSelectionTreeViewer().expandAll();
		TreeItem[] treeElements = MigrationLayoutContext.INSTANCE.getProjectSelectionTreeViewer().getTree().getItems();
		TreeItem childtreeItem = null;

		Set<String> uniqueSet = new HashSet<String>();
		ArrayList<String> duplicates = new ArrayList<String>();

		for (TreeItem treeItem : treeElements) {
			for (TreeItem repositoryLabelItem : treeItem.getItems()) {
				childtreeItem = repositoryLabelItem;
				if ((!childtreeItem.getText().contains(MigrationHelper.INSTANCE.existMarker)) && childtreeItem.getChecked()) {
					String item = childtreeItem.getText();
					if (item.indexOf("(") != -1) {
						item = item.substring(0, item.indexOf("(")).intern();

						if (!uniqueSet.add(item)) {
							duplicates.add(item);
						}

					}
				}
			}
		}
		// A single dialog is shown however many names repeat.
		if (!(duplicates.isEmpty())) {
			MessageDialog dialog = new MessageDialog(getShell(), "Duplicate Projects", null,
					"Projects with duplicate names are selected; they will be overwritten during migration. Please unselect projects with duplicate names.",
					MessageDialog.WARNING, new String[] { "Okay" }, 0);
			dialog.open();
		}
	}

	/**
	 * A FilteredTree whose viewer is a CheckboxTreeViewer. The true argument asks the superclass
	 * for its newer filter-text look.
	 */
	class BWResourceCheckboxFilteredTree extends FilteredTree {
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
	 * Restricts filtering to the tree's two element kinds.
	 */
	class BWResourcePatternFilter extends PatternFilter {

		public BWResourcePatternFilter() {

		}

		@Override
		public boolean isElementSelectable(Object element) {

			if ((element instanceof BW5ProjectModel) || (element instanceof String)) {
				return true;
			} else {
				return false;
			}
		}

		@Override
		protected boolean isLeafMatch(Viewer viewer, Object element) {

			// The root model always counts as a match so the tree keeps its root. Project strings
			// match when the filter pattern fits the text or one of its words.
			if (element instanceof BW5ProjectModel) {
				return true;
			} else if (element instanceof String) {

				String text = (String) element;

				if (this.wordMatches(text)) {
					return true;
				}
			}

			return false;

		}

	}
}
