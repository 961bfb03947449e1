/*
 * Provides a one-page import wizard that lists BW5 projects found under a chosen source folder and
 * migrates the checked ones into a chosen destination folder. The page shows a checkbox tree whose
 * single root is a BW5ProjectModel holding project paths, grays entries whose label carries
 * MigrationHelper's existence marker, and enables Migrate only when a non-grayed item is checked
 * and the destination passes validatePath. Migrate schedules a UI-thread job that hands the
 * checked items to MigrationHelper. Finish and Cancel are allowed only while that button is
 * disabled.
 */
package com.tibco.bw.tools.migrator.v6.dialog;

import com.tibco.bw.tools.migrator.v6.Activator;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.CheckboxTreeViewer;
import org.eclipse.jface.viewers.ICheckStateListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.SashForm;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.DirectoryDialog;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.IImportWizard;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.preferences.ScopedPreferenceStore;
import org.eclipse.ui.progress.UIJob;

public class MigrateProjectsWizard extends Wizard implements IImportWizard {
	
	/**
	 * Set in addPages, so canFinish and performCancel must not run before the pages are added.
	 */
	BWMigrationProjectsPage page;

	@Override
	public void init(IWorkbench workbench, IStructuredSelection selection) {
		setWindowTitle(Messages.MigrateProjectsDialog_title);
	}
	
	@Override
	public void addPages() {
		page = new BWMigrationProjectsPage("");
		addPage(page);
	}
	
	
	
	
	/**
	 * Cancel is honored only while the Migrate button is disabled; while a migratable selection is
	 * ready, returning false keeps the wizard open.
	 */
	@Override
	public boolean performCancel() {
		return page.isPageComplete();
	}

	/**
	 * Finish follows the same rule, so it is enabled when nothing is ready to migrate or after a
	 * run has disabled the button. The container rereads this only when updateButtons is called.
	 */
	@Override
	public boolean canFinish() {
		return page.isPageComplete();
	}

	/**
	 * Migration is done through the Migrate button, so Finish only has to close.
	 */
	@Override
	public boolean performFinish() {
		return true;
	}
	
	protected class BWMigrationProjectsPage extends WizardPage {

		private Text bw5ProjectLocationTxt;
		private Text bw6ProjectLocationTxt;
		private CheckboxTreeViewer bw5ProjectsTreeViewer;
		private Button migrateBtn;
		/**
		 * Remembers the last source and destination folders under the keys BW5ProjPath and
		 * BW6ProjPath.
		 */
		private ScopedPreferenceStore prefStore = (ScopedPreferenceStore) Activator.getDefault().getPreferenceStore();
		
		private LoggerWidget outputTxt;
		

		protected BWMigrationProjectsPage(String pageName) {
			super(pageName);
			setTitle(Messages.MigrateProjectsDialog_title);
			setMessage(Messages.MigrateProjectsDialog_title_msg,IMessageProvider.INFORMATION);
		}
		
		/**
		 * Complete means the Migrate button is disabled. Requires createControl to have run, since
		 * migrateBtn is created there.
		 */
		@Override
		public boolean isPageComplete() {
			return !migrateBtn.isEnabled();
		}

		@Override
		public IWizardPage getPreviousPage() {
			return null;
		}

		@Override
		public void createControl(Composite parent) {
			Composite mainComposite = new Composite(parent, SWT.NONE);
			mainComposite.setLayout(new GridLayout(1, false));
			GridData gdcomp = new GridData(GridData.FILL_BOTH);
			mainComposite.setLayoutData(gdcomp);
			
			Composite topComposite = new Composite(mainComposite, SWT.NONE);
			GridLayout topGridLayout = new GridLayout(3, false);
			topGridLayout.marginLeft = 10;
			topGridLayout.marginRight = 10;
			topComposite.setLayout(topGridLayout);
			gdcomp = new GridData(GridData.FILL_HORIZONTAL);
			topComposite.setLayoutData(gdcomp);

			Label bw5ProjLocationLbl = new Label(topComposite, SWT.NONE);
			bw5ProjLocationLbl.setText(Messages.MigrateProjectsDialog_bw5_folder_label);
			gdcomp = new GridData();
			bw5ProjLocationLbl.setLayoutData(gdcomp);

			bw5ProjectLocationTxt = new Text(topComposite, SWT.BORDER);
			// An unset key yields an empty string, which getInitalInput treats as a non-absolute
			// path, so the tree starts empty.
			if (prefStore != null) {

				bw5ProjectLocationTxt.setText(prefStore.getString("BW5ProjPath"));

			}
			gdcomp = new GridData(GridData.FILL_HORIZONTAL);
			bw5ProjectLocationTxt.setLayoutData(gdcomp);

			Button browseBW5ProjLocation = new Button(topComposite, SWT.PUSH);
			browseBW5ProjLocation.setText(Messages.MigrateProjectsDialog_browse_label);
			gdcomp = new GridData();
			gdcomp.widthHint = 110;
			browseBW5ProjLocation.setLayoutData(gdcomp);
			browseBW5ProjLocation.addSelectionListener(new SelectionAdapter() {
				@Override
				public void widgetSelected(SelectionEvent e) {
					browseBW5ProjBtnListener();
				}
			});

			Label bw6ProjectLocationLbl = new Label(topComposite, SWT.NONE);
			bw6ProjectLocationLbl.setText(Messages.MigrateProjectsDialog_bw6_folder_label);
			gdcomp = new GridData();
			bw6ProjectLocationLbl.setLayoutData(gdcomp);

			bw6ProjectLocationTxt = new Text(topComposite, SWT.BORDER);
			if (prefStore != null) {

				bw6ProjectLocationTxt.setText(prefStore.getString("BW6ProjPath"));

			}
			gdcomp = new GridData(GridData.FILL_HORIZONTAL);
			bw6ProjectLocationTxt.setLayoutData(gdcomp);
			
			// Added after the saved destination is filled in, so that setText does not fire it
			// before bw5ProjectsTreeViewer and migrateBtn exist.
			bw6ProjectLocationTxt.addModifyListener(new ModifyListener() {
				
				@Override
				public void modifyText(ModifyEvent e) {
					// On each edit: reload the tree so labels use the new destination, gray the
					// projects that already exist there, then revalidate the destination.
					bw5ProjectsTreeViewer.setInput(getInitalInput());
					bw5ProjectsTreeViewer.expandAll();
					validatedTreeElements();
					validateAndEnableMigrateBtn();
				}
			});

			Button browsebw6ProjectLocation = new Button(topComposite, SWT.PUSH);
			browsebw6ProjectLocation.setText(Messages.MigrateProjectsDialog_browse_label);
			gdcomp = new GridData();
			gdcomp.widthHint = 110;
			browsebw6ProjectLocation.setLayoutData(gdcomp);
			browsebw6ProjectLocation.addSelectionListener(new SelectionAdapter() {
				@Override
				public void widgetSelected(SelectionEvent e) {
					browseBW6ProjBtnListener();
				}
			});

			Composite bottomComposite = new Composite(mainComposite, SWT.NONE);
			bottomComposite.setLayout(new GridLayout(2, false));
			gdcomp = new GridData(GridData.FILL_BOTH);
			gdcomp.horizontalSpan = 3;
			bottomComposite.setLayoutData(gdcomp);

			SashForm sashForm = new SashForm(bottomComposite, SWT.HORIZONTAL);
            sashForm.SASH_WIDTH = 3;
			Composite bw5ProjectListComposite = new Composite(sashForm, SWT.NONE);
			bw5ProjectListComposite.setLayout(new GridLayout(1, false));
			gdcomp = new GridData(GridData.FILL_BOTH);
			bw5ProjectListComposite.setLayoutData(gdcomp);
			
			sashForm.setLayoutData(gdcomp);

			Composite bw5ListLabelAndButtonComposite = new Composite(bw5ProjectListComposite, SWT.NONE);
			GridLayout buttonGridLayout = new GridLayout(1, false);
			buttonGridLayout.marginHeight = 0;
			buttonGridLayout.marginWidth = 0;
			bw5ListLabelAndButtonComposite.setLayout(buttonGridLayout);
			gdcomp = new GridData();
			bw5ListLabelAndButtonComposite.setLayoutData(gdcomp);

			Label bw5ProjLbl = new Label(bw5ListLabelAndButtonComposite, SWT.NONE);
			bw5ProjLbl.setText(Messages.MigrateProjectsDialog_bw5_projects_label);

			bw5ProjectsTreeViewer = new CheckboxTreeViewer(bw5ProjectListComposite);
			gdcomp = new GridData(GridData.FILL_BOTH);
			gdcomp.minimumHeight = 300;
			bw5ProjectsTreeViewer.getTree().setLayoutData(gdcomp);

			bw5ProjectsTreeViewer.setContentProvider(new BW5ProjectContentProvider());
			bw5ProjectsTreeViewer.setLabelProvider(new BW5ProjectLabelProvider());

			// Builds the first tree from the saved source folder and grays entries whose label
			// carries the existence marker.
			bw5ProjectsTreeViewer.setInput(getInitalInput());
			bw5ProjectsTreeViewer.expandAll();
			validatedTreeElements();

			// Keeps Migrate in step with the check marks. Checking the root checks every project
			// under it; unchecking it clears them and disables Migrate. Unchecking a project that
			// leaves only the root checked also disables it: root plus one project checked,
			// uncheck the project, the valid list is [root], size 1 and not a String. Any other
			// change rechecks through validateAndEnableMigrateBtn.
			bw5ProjectsTreeViewer.addCheckStateListener(new ICheckStateListener() {
				public void checkStateChanged(CheckStateChangedEvent event) {
					if (event.getElement() instanceof BW5ProjectModel && bw5ProjectsTreeViewer.getChecked(event.getElement())) {
						// This also checks grayed entries; getValidCheckedItem leaves them out
						// again, so they are not migrated.
						bw5ProjectsTreeViewer.setSubtreeChecked(event.getElement(), true);
						validateAndEnableMigrateBtn();
					} else if (event.getElement() instanceof BW5ProjectModel && !bw5ProjectsTreeViewer.getChecked(event.getElement())) {
						bw5ProjectsTreeViewer.setSubtreeChecked(event.getElement(), false);
						migrateBtn.setEnabled(false);
					} else if (event.getElement() instanceof String && !bw5ProjectsTreeViewer.getChecked(event.getElement()) && getValidCheckedItem().size() == 1 && !(getValidCheckedItem().get(0) instanceof String)) {
						migrateBtn.setEnabled(false);
					} else {
						validateAndEnableMigrateBtn();
					}
				}
			});
			
			Composite migrationOutComposite = new Composite(sashForm, SWT.NONE);
			migrationOutComposite.setLayout(new GridLayout(1, false));
			gdcomp = new GridData(GridData.FILL_HORIZONTAL);
			migrationOutComposite.setLayoutData(gdcomp);
			
			Composite bw6OutputLabelAndButtonComposite = new Composite(migrationOutComposite, SWT.NONE);
			buttonGridLayout = new GridLayout(1,false);
			buttonGridLayout.marginHeight = 0;
			buttonGridLayout.marginWidth = 0;
			bw6OutputLabelAndButtonComposite.setLayout(buttonGridLayout);
			gdcomp = new GridData();
			bw5ListLabelAndButtonComposite.setLayoutData(gdcomp);
			
			Label migrationOutLbl = new Label(bw6OutputLabelAndButtonComposite, SWT.NONE);
			migrationOutLbl.setText(Messages.MigrateProjectsDialog_migration_output_label);
			
			outputTxt = new LoggerWidget("com.tibco.bw.tools.migrator.v6",migrationOutComposite, SWT.WRAP | SWT.BORDER 
					| SWT.V_SCROLL | SWT.MULTI);
			gdcomp = new GridData(GridData.FILL_BOTH);
			gdcomp.minimumHeight = 300;
			outputTxt.setLayoutData(gdcomp);
			

			Composite buttonBarComposite = new Composite(mainComposite, SWT.NONE);
			GridLayout buttonBarGridLayout = new GridLayout(2,false);
			buttonBarGridLayout.marginWidth=15;
			buttonBarGridLayout.horizontalSpacing =0;
			buttonBarComposite.setLayout(buttonBarGridLayout);
			gdcomp = new GridData(GridData.FILL_HORIZONTAL|GridData.HORIZONTAL_ALIGN_END);
			buttonBarComposite.setLayoutData(gdcomp);

			migrateBtn = new Button(buttonBarComposite, SWT.PUSH);
			migrateBtn.setEnabled(false);
			migrateBtn.setText(Messages.MigrateProjectsDialog_migrate_button_label);
			gdcomp = new GridData();
			gdcomp.widthHint = 110;
			migrateBtn.setLayoutData(gdcomp);
			migrateBtn.addSelectionListener(new SelectionAdapter() {
				@Override
				public void widgetSelected(SelectionEvent e) {
					// A UIJob runs on the display thread, so it can read the fields and tree
					// directly, but the UI does not respond while migration runs.
					UIJob migrationJob = new UIJob("BW Migration") {
						
						public IStatus runInUIThread(IProgressMonitor monitor) {
							SubProgressMonitor migratorMonitor = new SubProgressMonitor(monitor, IProgressMonitor.UNKNOWN, 4);
						try {  
							// Migrate is still enabled here, so refreshing keeps Finish disabled
							// during the run.
							getWizard().getContainer().updateButtons();
							migratorMonitor.beginTask(Messages.MigrateProjectsDialog_migration_started_message, 1);		        
							// An existing directory is used as is; otherwise one level is created
							// with mkdir. A failure, such as a missing parent or a file of that
							// name, ends the job with an ERROR status and leaves Migrate enabled.
							// Only a newly created folder is saved as BW6ProjPath here.
							File destDir = new File(new Path(bw6ProjectLocationTxt.getText()).toPortableString());
							if (!destDir.isDirectory()) {
								if (!destDir.mkdir()) {
									return new Status(IStatus.ERROR, Activator.PLUGIN_ID, "Could not create " + destDir.getPath());
								}
								MigrationHelper.INSTANCE.setBWPrefStoreValue(prefStore,"BW6ProjPath",bw6ProjectLocationTxt.getText());
							}
							// Migrates the non-grayed checked items, which can include the root
							// model object as well as project paths. The job's own monitor is
							// passed here, not migratorMonitor.
							MigrationHelper.INSTANCE.migrateProjects(monitor,prefStore,outputTxt,getValidCheckedItem(),bw6ProjectLocationTxt.getText(),null);
							migratorMonitor.worked(1);
						} finally {
							migratorMonitor.done();
						}
						// After a run, disabling Migrate makes the page complete and enables
						// Finish; rebuilding the tree then grays and unchecks entries whose labels
						// now carry the existence marker.
						migrateBtn.setEnabled(false);
						getWizard().getContainer().updateButtons();
						bw5ProjectsTreeViewer.setInput(getInitalInput());
						bw5ProjectsTreeViewer.expandAll();
						validatedTreeElements();
							return Status.OK_STATUS;
						}
					};

					// Ties the job to this page's display; setUser(false) keeps it from opening a
					// progress dialog, and schedule returns at once, so the work runs after this
					// listener ends.
					migrationJob.setDisplay(getShell().getDisplay());
					migrationJob.setUser(false);
					migrationJob.schedule();

				}
			});
			
			setControl(parent);
		}
		
		/**
		 * Opens a folder chooser at the typed destination, or at the saved one when the field is
		 * empty; cancelling changes nothing. A chosen folder is written to the field, which also
		 * fires the modify listener, then the tree is rebuilt, the button rechecked, the folder
		 * saved as BW6ProjPath and marked entries grayed.
		 */
		private void browseBW6ProjBtnListener(){
			DirectoryDialog dialog= new DirectoryDialog(getShell());
			if (prefStore != null) {
				 if(bw6ProjectLocationTxt.getText().isEmpty()){
				dialog.setFilterPath(prefStore.getString("BW6ProjPath"));
				}else{
					dialog.setFilterPath(bw6ProjectLocationTxt.getText());
				}
			}
			String bw6projLoc = dialog.open();
			if (bw6projLoc != null) {
				bw6ProjectLocationTxt.setText(bw6projLoc);
				bw5ProjectsTreeViewer.setInput(getInitalInput());
				validateAndEnableMigrateBtn();
				MigrationHelper.INSTANCE.setBWPrefStoreValue(prefStore,"BW6ProjPath",bw6ProjectLocationTxt.getText());
				validatedTreeElements();
			}
			
		}
		
		/**
		 * Child tree items exist only once their parent is expanded, so expand first. Only
		 * second-level items, the projects under each root, are tested for the marker; matches are
		 * grayed and unchecked.
		 */
		private void validatedTreeElements(){
			bw5ProjectsTreeViewer.expandAll();
			for(TreeItem treeItem : bw5ProjectsTreeViewer.getTree().getItems()){
				for(TreeItem childtreeItem : treeItem.getItems()){
					if(childtreeItem.getText().contains(MigrationHelper.INSTANCE.existMarker)){
						childtreeItem.setGrayed(true);
						childtreeItem.setChecked(false);
					}
				}
			}
		}
		
		/**
		 * Checked elements minus grayed ones, so entries marked as existing stay out even after a
		 * root check has re-checked them.
		 */
		private ArrayList<Object> getValidCheckedItem(){
			ArrayList<Object> checkedList = new ArrayList<Object>(Arrays.asList(bw5ProjectsTreeViewer.getCheckedElements()));
			ArrayList<Object> greyList = new ArrayList<Object>(Arrays.asList(bw5ProjectsTreeViewer.getGrayedElements()));
			checkedList.removeAll(greyList);
			return checkedList;
		}
		
		/**
		 * Builds the tree input: a one-element list holding a BW5ProjectModel root whose project
		 * list holds paths found for the source field. Returns null, which leaves the tree empty,
		 * when the source is not absolute or does not exist.
		 */
		private ArrayList<BW5ProjectModel> getInitalInput(){
			if(!bw6ProjectLocationTxt.getText().isEmpty()){
				((BW5ProjectLabelProvider)bw5ProjectsTreeViewer.getLabelProvider()).setDestinationDir(bw6ProjectLocationTxt.getText());
			}
			BW5ProjectModel bw5ProjectModel = new BW5ProjectModel();
			Path projectPath = new Path(bw5ProjectLocationTxt.getText());
			if (!projectPath.isAbsolute()) {
				return null;
			} else {
				File resource = null;
				String projectName = null;
				if (projectPath != null) {
					projectName = projectPath.lastSegment();
				}

				resource = new File(projectPath.toPortableString());
				if (!resource.exists()) {
					return null;
				}
				// MigrationHelper scans a folder for BW5 projects and adds them to the model's
				// list; the source path itself is then added if it is a BW5 project, so choosing a
				// single project folder also works.
				if (resource.isDirectory()) {
					MigrationHelper.INSTANCE.getBW5Project(bw5ProjectModel.getAllProjects(), resource, bw6ProjectLocationTxt.getText());
				}
				if (MigrationHelper.INSTANCE.checkForBW5Project(projectPath.toPortableString())) {
					bw5ProjectModel.getAllProjects().add(projectPath.toPortableString());
				}
				ArrayList<BW5ProjectModel> bw5Projects = new ArrayList<BW5ProjectModel>();
				bw5Projects.add(bw5ProjectModel);
				return bw5Projects;
			}
		}
		
		/**
		 * A non-empty path is valid when it is an existing directory, or when it does not exist
		 * yet and its parent directory does. A missing one is created (one level only) and saved
		 * as BW6ProjPath when migration starts.
		 */
		private boolean validatePath(String pathStr){
			if(pathStr.isEmpty()){
				return false;
			}else{
				Path projectPath = new Path(pathStr);
				File resource = new File(projectPath.toPortableString());
				if(resource.exists() && resource.isDirectory()){
					return true;
				}else{
					// getAbsoluteFile resolves a relative path against the working directory, so
					// even a bare name has a parent. Examples: "/out/new" with "/out" present
					// gives true; "/a/b/c" with "/a/b" missing gives false; an existing plain file
					// gives false.
					File parent = resource.getAbsoluteFile().getParentFile();
					return !resource.exists() && parent != null && parent.isDirectory();
				}
			}
		}

		private void validateAndEnableMigrateBtn(){
			ArrayList<Object> checkedList = getValidCheckedItem();
			checkedList.trimToSize();
			// Enabled exactly when at least one non-grayed item is checked and the destination
			// passes validatePath; a checked root counts as an item.
			if (checkedList.size() > 0 && validatePath(bw6ProjectLocationTxt.getText())) {
				migrateBtn.setEnabled(true);
			} else {
				migrateBtn.setEnabled(false);
			}
		}
		
		/**
		 * Same chooser logic as for the destination, using BW5ProjPath. After a choice the tree is
		 * rebuilt from the new source, the folder saved, marked entries grayed, the button
		 * rechecked, and updateButtons called so Finish follows the new button state.
		 */
		private void  browseBW5ProjBtnListener(){
			DirectoryDialog dialog= new DirectoryDialog(getShell());
			if (prefStore != null) {
				 if(bw5ProjectLocationTxt.getText().isEmpty()){
				dialog.setFilterPath(prefStore.getString("BW5ProjPath"));
				}else{
					dialog.setFilterPath(bw5ProjectLocationTxt.getText());
				}
			}
			String bw5projLoc = dialog.open();
			if (bw5projLoc != null) {
				bw5ProjectLocationTxt.setText(bw5projLoc);
				bw5ProjectsTreeViewer.setInput(getInitalInput());
				MigrationHelper.INSTANCE.setBWPrefStoreValue(prefStore,"BW5ProjPath",bw5ProjectLocationTxt.getText());
				validatedTreeElements();
				validateAndEnableMigrateBtn();
				getWizard().getContainer().updateButtons();
			}
			
		}
	}

}
