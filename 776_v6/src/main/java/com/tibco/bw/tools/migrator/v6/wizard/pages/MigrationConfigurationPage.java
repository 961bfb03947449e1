/*
 * Builds a wizard page that collects the settings for migrating BusinessWorks 5.x projects: single
 * or multiple projects, source and target folders, the XPath version, a third-party JARs folder,
 * and the DTL and Java library folders. Most widgets are not kept in fields; they are stored in
 * the MigrationLayoutContext singleton, and the error and warning decorators on each path field go
 * to the MigrationConfigurationPageValidator singleton, so other classes read and check the
 * inputs. Initial values come from MigrationPreferenceContext. createControl builds the groups top
 * to bottom in call order and then asks the validator to add its handlers. Showing the page
 * schedules a short delayed validation pass, and getNextPage reads the radio and check buttons to
 * pick the next page.
 */
package com.tibco.bw.tools.migrator.v6.wizard.pages;

import com.tibco.bw.tools.migrator.v6.dialog.Messages;
import com.tibco.bw.tools.migrator.v6.wizard.data.MigrationLayoutContext;
import com.tibco.bw.tools.migrator.v6.wizard.data.MigrationPreferenceContext;
import com.tibco.bw.tools.migrator.v6.wizard.pages.validators.MigrationConfigurationPageValidator;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jface.bindings.keys.KeyStroke;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.fieldassist.ContentProposalAdapter;
import org.eclipse.jface.fieldassist.ControlDecoration;
import org.eclipse.jface.fieldassist.FieldDecorationRegistry;
import org.eclipse.jface.fieldassist.SimpleContentProposalProvider;
import org.eclipse.jface.fieldassist.TextContentAdapter;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.DirectoryDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;

/**
 * The page keeps little state of its own: the root composite, the DTL group, the
 * DTL-to-Shared-Module check box (linkButton) and the lazily created proposal provider. Every
 * other widget is reached through MigrationLayoutContext.INSTANCE, so the getters used here return
 * null until createControl has run.
 */
public class MigrationConfigurationPage extends WizardPage {

	private Composite mainComposite;
	private Group dtlConfigGroup;
	/**
	 * Shared between the DTL link listener and the "Migrate as Shared Module" listener, which
	 * clears it on every toggle; it is assigned in createDTLSMSelective, so it is set by the time
	 * either listener can fire.
	 */
	private Button linkButton;
	/**
	 * Created on the first successful call to setLocationProposals and reused afterwards, so only
	 * one ContentProposalAdapter is ever attached; later calls just swap the proposal list.
	 */
	private SimpleContentProposalProvider simpleContentProvider = null;
	/**
	 * Parsed by KeyStroke.getInstance to build the key that opens the location proposal popup.
	 */
	private static String KEYPRESS = "Ctrl+Space";

	public MigrationConfigurationPage() {
		super("Configure");
		setTitle("Configure");
		setDescription("Select the Migration Configuration");
	}

	/**
	 * Routes by the migration type controls: multiple projects goes to the project selection page
	 * whatever the check boxes say; single project with "Select Processes for Migration" checked
	 * goes to the process selection page; single project without it, or neither radio selected,
	 * goes to the final page. Example: Single selected and the selective box ticked returns
	 * getProcessSelectionPage().
	 */
	public IWizardPage getNextPage() {
		if(MigrationLayoutContext.INSTANCE.getMigrationConfigMultiProjectButton().getSelection()) {
			return MigrationLayoutContext.INSTANCE.getProjectSelectionPage();
		} else if(MigrationLayoutContext.INSTANCE.getMigrationConfigSingleProjectButton().getSelection()) {
			if(MigrationLayoutContext.INSTANCE.getMigrationConfigMigrateSelective().getSelection()) {
				return MigrationLayoutContext.INSTANCE.getProcessSelectionPage();
			} else {
				return MigrationLayoutContext.INSTANCE.getFinalPage();
			}
		} else {
			return MigrationLayoutContext.INSTANCE.getFinalPage();
		}
	}

	/**
	 * A new Job is built on every call but scheduled only when the page becomes visible, so hiding
	 * the page does not validate. The job sleeps 150 ms off the UI thread, then runs
	 * openPageValidator on the UI thread through syncExec, because the validator works with SWT
	 * widgets that may only be touched from the display thread. An interrupted sleep is printed
	 * and validation still runs.
	 */
	@Override
	public void setVisible(boolean visible) {
		super.setVisible(visible);
		Job job = new Job("Validating Page") {
			protected IStatus run(IProgressMonitor monitor) {
				try {
					Thread.sleep(150);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				Display display = PlatformUI.getWorkbench().getDisplay();
				display.syncExec( new Runnable() {
					public void run() {
						MigrationConfigurationPageValidator.INSTANCE.openPageValidator();
					}
				});
				return Status.OK_STATUS;
			}
		};
		if (visible) {
			job.schedule();
		}
	}

	/**
	 * Always true, so the wizard's Next button does not depend on the page-complete flag that
	 * createControl clears.
	 */
	@Override
	public boolean canFlipToNextPage() {
		return true;
	}

	/**
	 * The call order fixes the vertical order of the groups in the one-column main layout. The
	 * validator's addHandlers runs only after every group has stored its widgets in
	 * MigrationLayoutContext and handed its decorators to the validator.
	 */
	public void createControl(Composite parent) {
		mainComposite = createMainComposite(parent);
		addMigrationTypeGroup(); 
		addProjectLocationGroup(); 
		addXPathLanguageGroup();
		addCustomXPathFunctionGroup();
		addDTLConfigGroup();
		addJavaConfigGroup();
		MigrationConfigurationPageValidator.INSTANCE.addHandlers();
		// The page starts incomplete; the flag is changed elsewhere.
		setPageComplete(false);
		setControl(mainComposite);
	}

	/**
	 * One column, so each group added later sits on its own row and stretches across the page
	 * width; no extra vertical space is taken.
	 */
	private Composite createMainComposite(Composite parent) {
		mainComposite = new Composite(parent, SWT.NONE);

		GridLayout gridLayout = new GridLayout(1, false);
		gridLayout.marginHeight = 0;
		gridLayout.marginWidth = 0;
		gridLayout.verticalSpacing = 10;
		gridLayout.horizontalSpacing = 0;
		gridLayout.marginBottom = 10;
		gridLayout.marginTop = 10;
		mainComposite.setLayout(gridLayout);

		GridData gridData = new GridData();
		gridData.horizontalAlignment = SWT.FILL;
		gridData.verticalAlignment = SWT.FILL;
		gridData.grabExcessHorizontalSpace = true;
		gridData.grabExcessVerticalSpace = false;
		mainComposite.setLayoutData(gridData);

		return mainComposite;
	}

	/**
	 * The group has four columns: the two radios span two cells each and fill the first row, and
	 * the two check boxes take one cell each on the second row, leaving two cells empty.
	 */
	private void addMigrationTypeGroup() {
		Group migrationConfigGroup = createMigrationTypeGroup();
		addSingleButtonLabel(migrationConfigGroup);
		addMultiButtonLabel(migrationConfigGroup);
		addSelectiveMigrateAsSharedModuleButtonLabel(migrationConfigGroup);
		addSelectiveButtonLabel(migrationConfigGroup);
	}

	/**
	 * Shares the margin and spacing values used by the other groups on the page; only the column
	 * count and title change.
	 */
	private Group createMigrationTypeGroup() {
		Group migrationConfigGroup = new Group(mainComposite, SWT.SHADOW_OUT);

		GridLayout gridLayout = new GridLayout(4, false);
		gridLayout.marginLeft = 5;
		gridLayout.marginRight = 5;
		gridLayout.verticalSpacing = 5;
		gridLayout.horizontalSpacing = 5;
		gridLayout.marginBottom = 5;
		gridLayout.marginTop = 5;

		GridData gridData = new GridData();
		gridData.horizontalAlignment = SWT.FILL;
		gridData.verticalAlignment = SWT.FILL;
		gridData.grabExcessHorizontalSpace = true;
		gridData.grabExcessVerticalSpace = false;

		migrationConfigGroup.setLayout(gridLayout);
		migrationConfigGroup.setLayoutData(gridData);
		migrationConfigGroup.setText(" Migration Project Type ");
		return migrationConfigGroup;
	}

	/**
	 * Single and multiple project radios share the same parent Group, so SWT keeps them mutually
	 * exclusive; Single is the default selection.
	 */
	private void addSingleButtonLabel(Group migrationConfigGroup) {

		MigrationLayoutContext.INSTANCE.setMigrationConfigSingleProjectButton(new Button(migrationConfigGroup, SWT.RADIO));
		MigrationLayoutContext.INSTANCE.getMigrationConfigSingleProjectButton().setText(" Migrate Single BusinessWorks 5.x Project");
		MigrationLayoutContext.INSTANCE.getMigrationConfigSingleProjectButton().setSelection(true);
		GridData data = new GridData();
		data.horizontalSpan = 2;
		MigrationLayoutContext.INSTANCE.getMigrationConfigSingleProjectButton().setLayoutData(data);
	}

	private void addMultiButtonLabel(Group migrationConfigGroup) {

		MigrationLayoutContext.INSTANCE.setMigrationConfigMultiProjectButton(new Button(migrationConfigGroup, SWT.RADIO));
		MigrationLayoutContext.INSTANCE.getMigrationConfigMultiProjectButton().setText(" Migrate Multiple BusinessWorks 5.x Projects");
		GridData data = new GridData();
		data.horizontalSpan = 2;
		MigrationLayoutContext.INSTANCE.getMigrationConfigMultiProjectButton().setLayoutData(data);
	}

	/**
	 * Checking the box clears the DTL folder field; unchecking puts back the "bw5dtlloc"
	 * preference when one exists and otherwise leaves the field empty. The listener is added
	 * before the button is stored in MigrationLayoutContext, which is harmless because it fires
	 * only on user clicks.
	 */
	private void addSelectiveMigrateAsSharedModuleButtonLabel(Group migrationConfigGroup) {

		Button migrateAsShareModuleCheck = new Button(migrationConfigGroup, SWT.CHECK);
		migrateAsShareModuleCheck.addSelectionListener(new SelectionListener() {
        public void widgetSelected(SelectionEvent e){
          // The source is checked to be a Button before the cast; if it is not, none of the resets
          // below run.
          if (e.getSource() instanceof Button) {
           Button b = (Button) e.getSource();
           if(b.getSelection()) {
        	   MigrationLayoutContext.INSTANCE.getMigrationConfigDTLLocationTxt().setText("");
           } else
			if(MigrationPreferenceContext.INSTANCE
					.getPreference("bw5dtlloc") != null) {
				MigrationLayoutContext.INSTANCE
						.getMigrationConfigDTLLocationTxt()
						.setText(MigrationPreferenceContext.INSTANCE
								.getPreference("bw5dtlloc"));
			}
			// These lines run on both check and uncheck. The multi-project radio is hidden
			// while the box is checked, and the DTL to Shared Module links are dropped on every
			// toggle.
			MigrationLayoutContext.INSTANCE.getMigrationConfigMultiProjectButton().setVisible(!b.getSelection());
			linkButton.setSelection(false);
			MigrationLayoutContext.INSTANCE.setSharedLinkButtonChecked(false);
			MigrationLayoutContext.INSTANCE.getDtlSharedModuleMap().clear();
          }
        }

        public void widgetDefaultSelected(SelectionEvent e){
        }

    });
		// Stored in the context so other code, such as getNextPage's sibling checks and the
		// validator, can read its state.
		MigrationLayoutContext.INSTANCE.setMigrationConfigMigrateSelectiveSharedModule(migrateAsShareModuleCheck);
		MigrationLayoutContext.INSTANCE.getMigrationConfigMigrateSelectiveSharedModule().setEnabled(true);
		MigrationLayoutContext.INSTANCE.getMigrationConfigMigrateSelectiveSharedModule().setText("Migrate as Shared Module");
		GridData data = new GridData();
		data.horizontalSpan = 1;
		MigrationLayoutContext.INSTANCE.getMigrationConfigMigrateSelectiveSharedModule().setLayoutData(data);
	}
	
	/**
	 * This check box is what getNextPage reads, together with the Single radio, to send the wizard
	 * to the process selection page.
	 */
	private void addSelectiveButtonLabel(Group migrationConfigGroup) {

		MigrationLayoutContext.INSTANCE.setMigrationConfigMigrateSelective(new Button(migrationConfigGroup, SWT.CHECK));
		MigrationLayoutContext.INSTANCE.getMigrationConfigMigrateSelective().setEnabled(true);
		MigrationLayoutContext.INSTANCE.getMigrationConfigMigrateSelective().setText("Select Processes for Migration");
		GridData data = new GridData();
		data.horizontalSpan = 1;
		MigrationLayoutContext.INSTANCE.getMigrationConfigMigrateSelective().setLayoutData(data);
	}

	/**
	 * Three columns per row: label, path field and Browse button, first for the source projects
	 * and then for the target location.
	 */
	private void addProjectLocationGroup() {
		Group group = createProjectLocationGroup();
		createBW5ProjectLabel(group);
		createBW5LocationText(group);
		createBW5ProjectPicker(group);

		createBW6ProjectLabel(group);
		createBW6LocationText(group);
		createBW6ProjectPicker(group);
	}

	private Group createProjectLocationGroup() {
		Group projectLocationGroup = new Group(mainComposite, SWT.SHADOW_OUT);

		GridLayout gridLayout = new GridLayout(3, false);
		gridLayout.marginLeft = 5;
		gridLayout.marginRight = 5;
		gridLayout.verticalSpacing = 5;
		gridLayout.horizontalSpacing = 5;
		gridLayout.marginBottom = 5;
		gridLayout.marginTop = 5;

		GridData gridData = new GridData();
		gridData.horizontalAlignment = SWT.FILL;
		gridData.verticalAlignment = SWT.FILL;
		gridData.grabExcessHorizontalSpace = true;
		gridData.grabExcessVerticalSpace = false;

		projectLocationGroup.setLayout(gridLayout);
		projectLocationGroup.setLayoutData(gridData);
		projectLocationGroup.setText(" Select Project Location ");
		return projectLocationGroup;
	}

	/**
	 * The tooltip explains that a single-project folder holds one project while a multi-project
	 * folder may hold several, nested.
	 */
	private Label createBW5ProjectLabel(Composite composite) {
		Label bw5ProjLocationLbl = new Label(composite, SWT.NONE);
		bw5ProjLocationLbl.setText("Select Project(s) to be migrated :");
		bw5ProjLocationLbl.setToolTipText("For Single Project Migration, the Directory should contain a BusinessWorks 5.x Project. \n\r"+
				" For Multiple Project(s) Migration the Directory should contain one of more BusinessWorks Project> Nesting is allowed.  ");
		GridData gridData = new GridData();
		bw5ProjLocationLbl.setLayoutData(gridData);
		return bw5ProjLocationLbl;
	}

	/**
	 * Proposals are loaded once when the field is made and again after every key release, so the
	 * popup reflects the current "bw5dtllocs" preference. The field starts with the
	 * "bw5projectloc" preference when it is non-null, and an empty string preference gives an
	 * empty field.
	 */
	private void createBW5LocationText(Composite composite) {
		final Text text = new Text(composite, SWT.BORDER);
		setLocationProposals(text);
		text.addKeyListener(new KeyAdapter() {
			public void keyReleased(KeyEvent ke) {
				setLocationProposals(text);
			}
		});
		MigrationLayoutContext.INSTANCE.setMigrationConfigBw5ProjectLocationTxt(text);
		if(MigrationPreferenceContext.INSTANCE.getPreference("bw5projectloc") != null) {
			MigrationLayoutContext.INSTANCE.getMigrationConfigBw5ProjectLocationTxt().setText(MigrationPreferenceContext.INSTANCE.getPreference("bw5projectloc"));
		}
		GridData gridData = new GridData();
		gridData.horizontalAlignment = SWT.FILL;
		gridData.widthHint = 400;
		MigrationLayoutContext.INSTANCE.getMigrationConfigBw5ProjectLocationTxt().setLayoutData(gridData);
		// Error and warning decorators sit at the same top-left corner of the field and both start
		// hidden; the validator receives them and decides which one, if any, to show.
		ControlDecoration txtErrorDecorator = new ControlDecoration(MigrationLayoutContext.INSTANCE.getMigrationConfigBw5ProjectLocationTxt(), SWT.TOP
				| SWT.LEFT);
		txtErrorDecorator.setImage(FieldDecorationRegistry.getDefault()
				.getFieldDecoration(FieldDecorationRegistry.DEC_ERROR).getImage());
		txtErrorDecorator.hide();
		MigrationConfigurationPageValidator.INSTANCE.setBw5FieldErrorDecorator(txtErrorDecorator);

		ControlDecoration txtWarningDecorator = new ControlDecoration(MigrationLayoutContext.INSTANCE.getMigrationConfigBw5ProjectLocationTxt(), SWT.TOP
				| SWT.LEFT);
		txtWarningDecorator.setImage(FieldDecorationRegistry.getDefault()
				.getFieldDecoration(FieldDecorationRegistry.DEC_WARNING).getImage());
		txtWarningDecorator.hide();
		MigrationConfigurationPageValidator.INSTANCE.setBw5FieldWarningDecorator(txtWarningDecorator);
	}

	/**
	 * Clicking the button opens a folder chooser that writes back into the source location field.
	 */
	private void createBW5ProjectPicker(Composite composite) {
		Button browseBW5ProjLocation = new Button(composite, SWT.PUSH);
		browseBW5ProjLocation.setText(Messages.MigrateProjectsDialog_browse_label);

		GridData gridData = new GridData();
		gridData.widthHint = 110;
		browseBW5ProjLocation.setLayoutData(gridData);

		browseBW5ProjLocation.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				browseBW5ProjBtnListener();
			}
		});
	}

	/**
	 * The dialog starts at the folder currently typed in the field; cancelling returns null, so
	 * the field keeps its text.
	 */
	private void browseBW5ProjBtnListener() {
		DirectoryDialog dialog = new DirectoryDialog(getShell());
		dialog.setFilterPath(MigrationLayoutContext.INSTANCE.getMigrationConfigBw5ProjectLocationTxt().getText());
		String bw5projLoc = dialog.open();
		if (bw5projLoc != null) {
			MigrationLayoutContext.INSTANCE.getMigrationConfigBw5ProjectLocationTxt().setText(bw5projLoc);    
		}
	}

	private Label createBW6ProjectLabel(Composite composite) {
		Label bw6ProjLocationLbl = new Label(composite, SWT.NONE);
		bw6ProjLocationLbl.setText("Select Migrated Project Location :");
		bw6ProjLocationLbl.setToolTipText("The BW6 Project will be created at this location. ");
		GridData gridData = new GridData();
		bw6ProjLocationLbl.setLayoutData(gridData);
		return bw6ProjLocationLbl;
	}

	/**
	 * Falls back to the workspace location from Platform.getLocation() when the "bw6projectloc"
	 * preference is null or empty. Example: with the preference set to "" the field shows the
	 * workspace folder's absolute path, not an empty string.
	 */
	private void createBW6LocationText(Composite composite) {
		MigrationLayoutContext.INSTANCE.setMigrationConfigBw6ProjectLocationTxt( new Text(composite, SWT.BORDER));
		if((MigrationPreferenceContext.INSTANCE.getPreference("bw6projectloc") != null) && !(MigrationPreferenceContext.INSTANCE.getPreference("bw6projectloc").equals(""))) {
			MigrationLayoutContext.INSTANCE.getMigrationConfigBw6ProjectLocationTxt().setText(MigrationPreferenceContext.INSTANCE.getPreference("bw6projectloc"));
		} else {
			String location = Platform.getLocation().toFile().getAbsolutePath();
			MigrationLayoutContext.INSTANCE.getMigrationConfigBw6ProjectLocationTxt().setText(location);
		}
		GridData gridData = new GridData();
		gridData.horizontalAlignment = SWT.FILL;
		gridData.widthHint = 400;
		MigrationLayoutContext.INSTANCE.getMigrationConfigBw6ProjectLocationTxt().setLayoutData(gridData);
		// Same decorator pattern as the source field, but handed to the BW6 setters of the
		// validator.
		ControlDecoration txtErrorDecorator = new ControlDecoration(MigrationLayoutContext.INSTANCE.getMigrationConfigBw6ProjectLocationTxt(), SWT.TOP
				| SWT.LEFT);
		txtErrorDecorator.setImage(FieldDecorationRegistry.getDefault()
				.getFieldDecoration(FieldDecorationRegistry.DEC_ERROR).getImage());
		txtErrorDecorator.hide();
		MigrationConfigurationPageValidator.INSTANCE.setBw6FieldErrorDecorator(txtErrorDecorator);

		ControlDecoration txtWarningDecorator = new ControlDecoration(MigrationLayoutContext.INSTANCE.getMigrationConfigBw6ProjectLocationTxt(), SWT.TOP
				| SWT.LEFT);
		txtWarningDecorator.setImage(FieldDecorationRegistry.getDefault()
				.getFieldDecoration(FieldDecorationRegistry.DEC_WARNING).getImage());
		txtWarningDecorator.hide();
		MigrationConfigurationPageValidator.INSTANCE.setBw6FieldWarningDecorator(txtWarningDecorator);
	}

	private void createBW6ProjectPicker(Composite composite) {
		Button browsebw6ProjectLocation = new Button(composite, SWT.PUSH);
		browsebw6ProjectLocation.setText(Messages.MigrateProjectsDialog_browse_label);

		GridData gridData = new GridData();
		gridData.widthHint = 110;
		browsebw6ProjectLocation.setLayoutData(gridData);

		browsebw6ProjectLocation.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				browseBW6ProjBtnListener();
			}
		});
	}

	/**
	 * Same flow as the source browse: seeded from the field, and only a non-null result replaces
	 * the text.
	 */
	private void browseBW6ProjBtnListener() {
		DirectoryDialog dialog = new DirectoryDialog(getShell());
		dialog.setFilterPath(MigrationLayoutContext.INSTANCE.getMigrationConfigBw6ProjectLocationTxt().getText());
		String bw6projLoc = dialog.open();
		if (bw6projLoc != null) {
			MigrationLayoutContext.INSTANCE.getMigrationConfigBw6ProjectLocationTxt().setText(bw6projLoc);    
		}
	}

	/**
	 * Label, field and Browse share the first row of the three-column group; the note text spans
	 * all three columns on the row below.
	 */
	private void addJavaConfigGroup() {
		Group javaConfigGroup = createJavaConfigGroup();
		createJavaProjectLabel(javaConfigGroup);
		createJavaLocationText(javaConfigGroup);
		createJavaProjectPicker(javaConfigGroup);
		createJavaInfoLabel(javaConfigGroup);
	}

	/**
	 * The group itself is stored in MigrationLayoutContext, so code outside this page can reach
	 * it.
	 */
	private Group createJavaConfigGroup() {
		MigrationLayoutContext.INSTANCE.setMigrationConfigJavaConfigGroup(new Group(mainComposite, SWT.SHADOW_OUT));
		Group projectLocationGroup = MigrationLayoutContext.INSTANCE.getMigrationConfigJavaConfigGroup();

		GridLayout gridLayout = new GridLayout(3, false);
		gridLayout.marginLeft = 5;
		gridLayout.marginRight = 5;
		gridLayout.verticalSpacing = 5;
		gridLayout.horizontalSpacing = 5;
		gridLayout.marginBottom = 5;
		gridLayout.marginTop = 5;

		GridData gridData = new GridData();
		gridData.horizontalAlignment = SWT.FILL;
		gridData.verticalAlignment = SWT.FILL;
		gridData.grabExcessHorizontalSpace = true;
		gridData.grabExcessVerticalSpace = false;

		projectLocationGroup.setLayout(gridLayout);
		projectLocationGroup.setLayoutData(gridData);
		projectLocationGroup.setText(" Java Libraries Configuration");
		return projectLocationGroup;
	}

	/**
	 * The note is created hidden and disabled and is stored in the context so it can be shown
	 * later. The background Color is an operating-system resource, so the dispose listener frees
	 * it together with the StyledText.
	 */
	private Text createJavaInfoLabel(Composite composite) {
		StyledText javaText = new StyledText(composite, 2130);
		MigrationLayoutContext.INSTANCE.setMigrationConfigJavaConfigLabel(javaText);
		GridData gridData = new GridData(GridData.FILL_BOTH);
		gridData.horizontalSpan = 3;
		final Color javaBackground = new Color(PlatformUI.getWorkbench().getDisplay(),242,241,220);
		javaText.setBackground(javaBackground); 
		javaText.addDisposeListener(new DisposeListener() {
			public void widgetDisposed(DisposeEvent e) {
				javaBackground.dispose();
			}
		});
		javaText.setLayoutData(gridData);
		javaText.setVisible(false);
		javaText.setEnabled(false);

		// Lines are joined with CRLF so the note spans three lines inside the StyledText.
		javaText.setText("*Note* : One or more Process files from the Project(s) uses activities from Java Palette. "+ 
				"\r\nPlease provide the Path to the Java JAR files, if any , used by these activities."+ 
				"\r\nThis will enable correct Migration for these Activities. ");
		return null;
	}

	private Label createJavaProjectLabel(Composite composite) {
		Label bw6ProjLocationLbl = new Label(composite, SWT.NONE);
		bw6ProjLocationLbl.setText("Select Java Libraries used by Project :  ");
		bw6ProjLocationLbl.setToolTipText("");
		GridData gridData = new GridData();
		bw6ProjLocationLbl.setLayoutData(gridData);
		return bw6ProjLocationLbl;
	}

	/**
	 * Starts with the "javaprojectloc" preference when it is non-null; decorators are built before
	 * the layout data is set, which does not change the result.
	 */
	private void createJavaLocationText(Composite composite) {
		MigrationLayoutContext.INSTANCE.setMigrationConfigBw6JavaLocationTxt(new Text(composite, SWT.BORDER));
		if(MigrationPreferenceContext.INSTANCE.getPreference("javaprojectloc") != null) {
			MigrationLayoutContext.INSTANCE.getMigrationConfigBw6JavaLocationTxt().setText(MigrationPreferenceContext.INSTANCE.getPreference("javaprojectloc"));
		}
		ControlDecoration txtErrorDecorator = new ControlDecoration(MigrationLayoutContext.INSTANCE.getMigrationConfigBw6JavaLocationTxt(), SWT.TOP
				| SWT.LEFT);
		txtErrorDecorator.setImage(FieldDecorationRegistry.getDefault()
				.getFieldDecoration(FieldDecorationRegistry.DEC_ERROR).getImage());
		txtErrorDecorator.hide();
		MigrationConfigurationPageValidator.INSTANCE.setJavaFieldErrorDecorator(txtErrorDecorator);

		ControlDecoration txtWarningDecorator = new ControlDecoration(MigrationLayoutContext.INSTANCE.getMigrationConfigBw6JavaLocationTxt(), SWT.TOP
				| SWT.LEFT);
		txtWarningDecorator.setImage(FieldDecorationRegistry.getDefault()
				.getFieldDecoration(FieldDecorationRegistry.DEC_WARNING).getImage());
		txtWarningDecorator.hide();
		MigrationConfigurationPageValidator.INSTANCE.setJavaFieldWarningDecorator(txtWarningDecorator);
		GridData gridData = new GridData();
		gridData.horizontalAlignment = SWT.FILL;
		// A narrower width hint than the location fields above.
		gridData.widthHint = 381;
		MigrationLayoutContext.INSTANCE.getMigrationConfigBw6JavaLocationTxt().setLayoutData(gridData);
	}

	private void createJavaProjectPicker(Composite composite) {
		Button browseJavaProjectLocation = new Button(composite, SWT.PUSH);
		browseJavaProjectLocation.setText(Messages.MigrateProjectsDialog_browse_label);

		GridData gridData = new GridData();
		gridData.widthHint = 110;
		browseJavaProjectLocation.setLayoutData(gridData);

		browseJavaProjectLocation.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				browseJavaProjBtnListener();
			}
		});
	}

	/**
	 * Folder chooser seeded with the current Java path; cancel leaves the field as it is.
	 */
	private void browseJavaProjBtnListener() {
		DirectoryDialog dialog = new DirectoryDialog(getShell());
		dialog.setFilterPath(MigrationLayoutContext.INSTANCE.getMigrationConfigBw6JavaLocationTxt().getText());
		String bw6projLoc = dialog.open();
		if (bw6projLoc != null) {
			MigrationLayoutContext.INSTANCE.getMigrationConfigBw6JavaLocationTxt().setText(bw6projLoc);    
		}
	}

	/**
	 * Rows in the three-column group: label, field and Browse; then the "Link DTL to Shared
	 * Module" label and check box, with one cell empty; then the note spanning three columns on
	 * its own row, since only one cell remains on the second row.
	 */
	private void addDTLConfigGroup() {
		// Kept in a field as well as in MigrationLayoutContext.
		dtlConfigGroup = createDTLConfigGroup();
		createDTLProjectLabel(dtlConfigGroup);
		createDTLLocationText(dtlConfigGroup);
		createDTLProjectPicker(dtlConfigGroup);
		createDTLSMSelective(dtlConfigGroup);
		createDTLInfoLabel(dtlConfigGroup);
	}

	private Group createDTLConfigGroup() {
		MigrationLayoutContext.INSTANCE.setMigrationConfigDTLConfigGroup(new Group(mainComposite, SWT.SHADOW_OUT));
		Group dtlLocationGroup = MigrationLayoutContext.INSTANCE.getMigrationConfigDTLConfigGroup();

		GridLayout gridLayout = new GridLayout(3, false);
		gridLayout.marginLeft = 5;
		gridLayout.marginRight = 5;
		gridLayout.verticalSpacing = 5;
		gridLayout.horizontalSpacing = 5;
		gridLayout.marginBottom = 5;
		gridLayout.marginTop = 5;

		GridData gridData = new GridData();
		gridData.horizontalAlignment = SWT.FILL;
		gridData.verticalAlignment = SWT.FILL;
		gridData.grabExcessHorizontalSpace = true;
		gridData.grabExcessVerticalSpace = false;

		dtlLocationGroup.setLayout(gridLayout);
		dtlLocationGroup.setLayoutData(gridData);
		dtlLocationGroup.setText(" Project Libraries (DTL) Configuration");
		return dtlLocationGroup;
	}

	/**
	 * Built like the Java note: hidden, disabled, stored in the context, and its background Color
	 * disposed together with the widget.
	 */
	private Text createDTLInfoLabel(Composite composite) {
		StyledText dtlText = new StyledText(composite, 2130);
		MigrationLayoutContext.INSTANCE.setMigrationConfigDTLConfigLabel(dtlText);
		GridData gridData = new GridData(GridData.FILL_BOTH);
		gridData.horizontalSpan = 3;
		final Color dtlBackground = new Color(PlatformUI.getWorkbench().getDisplay(),242,241,220);
		dtlText.setBackground(dtlBackground); 
		dtlText.addDisposeListener(new DisposeListener() {
			public void widgetDisposed(DisposeEvent e) {
				dtlBackground.dispose();
			}
		});
		dtlText.setLayoutData(gridData);
		dtlText.setVisible(false);
		dtlText.setEnabled(false);

		dtlText.setText("*Note* : The BW5.x Project uses one or more DesignTime Libraries (DTLs). "+ 
				"\r\nPlease provide the Folder location for the DTLs files. All the Libraries will be included in the Migrated Project ");
		return null;
	}

	private Label createDTLProjectLabel(Composite composite) {
		Label dtlLocationLbl = new Label(composite, SWT.NONE);
		dtlLocationLbl.setText("Select ProjectLibs (DTLs) used by Project :  ");
		dtlLocationLbl.setToolTipText("");
		GridData gridData = new GridData();
		dtlLocationLbl.setLayoutData(gridData);
		return dtlLocationLbl;
	}

	/**
	 * Starts with the "bw5dtlloc" preference, the same key the shared-module check box restores
	 * when it is unchecked.
	 */
	private void createDTLLocationText(Composite composite) {
		MigrationLayoutContext.INSTANCE.setMigrationConfigDTLLocationTxt(new Text(composite, SWT.BORDER));
		if(MigrationPreferenceContext.INSTANCE.getPreference("bw5dtlloc") != null) {
			MigrationLayoutContext.INSTANCE.getMigrationConfigDTLLocationTxt().setText(MigrationPreferenceContext.INSTANCE.getPreference("bw5dtlloc"));
		}
		ControlDecoration txtErrorDecorator = new ControlDecoration(MigrationLayoutContext.INSTANCE.getMigrationConfigDTLLocationTxt(), SWT.TOP
				| SWT.LEFT);
		txtErrorDecorator.setImage(FieldDecorationRegistry.getDefault()
				.getFieldDecoration(FieldDecorationRegistry.DEC_ERROR).getImage());
		txtErrorDecorator.hide();
		MigrationConfigurationPageValidator.INSTANCE.setDtlFieldErrorDecorator(txtErrorDecorator);

		ControlDecoration txtWarningDecorator = new ControlDecoration(MigrationLayoutContext.INSTANCE.getMigrationConfigDTLLocationTxt(), SWT.TOP
				| SWT.LEFT);
		txtWarningDecorator.setImage(FieldDecorationRegistry.getDefault()
				.getFieldDecoration(FieldDecorationRegistry.DEC_WARNING).getImage());
		txtWarningDecorator.hide();
		MigrationConfigurationPageValidator.INSTANCE.setDtlFieldWarningDecorator(txtWarningDecorator);

		GridData gridData = new GridData();
		gridData.horizontalAlignment = SWT.FILL;
		gridData.widthHint = 355;
		MigrationLayoutContext.INSTANCE.getMigrationConfigDTLLocationTxt().setLayoutData(gridData);
	}

	private void createDTLProjectPicker(Composite composite) {
		Button browseDTLProjectLocation = new Button(composite, SWT.PUSH);
		browseDTLProjectLocation.setText(Messages.MigrateProjectsDialog_browse_label);

		GridData gridData = new GridData();
		gridData.widthHint = 110;
		browseDTLProjectLocation.setLayoutData(gridData);

		browseDTLProjectLocation.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				browseDTLProjBtnListener();
			}
		});
	}

	/**
	 * Cancelling the chooser returns null and keeps the current DTL path.
	 */
	private void browseDTLProjBtnListener() {
		DirectoryDialog dialog = new DirectoryDialog(getShell());
		dialog.setFilterPath(MigrationLayoutContext.INSTANCE.getMigrationConfigDTLLocationTxt().getText());
		String dtlprojLoc = dialog.open();
		if (dtlprojLoc != null) {
			MigrationLayoutContext.INSTANCE.getMigrationConfigDTLLocationTxt().setText(dtlprojLoc);    
		}
	}

	/**
	 * Resets the shared-link flag in the context to false each time the page is built, so it
	 * matches the unchecked box.
	 */
	private void createDTLSMSelective(Composite composite) {
		Label dtlLocationLbl = new Label(composite, SWT.NONE);
		dtlLocationLbl.setText("Link DTL to Shared Module :");
		GridData gridData = new GridData();
		dtlLocationLbl.setLayoutData(gridData);
		MigrationLayoutContext.INSTANCE.setSharedLinkButtonChecked(false);
		linkButton = new Button(composite, SWT.CHECK);
		linkButton.addSelectionListener(new SelectionListener() {
	        public void widgetSelected(SelectionEvent e){
	          if (e.getSource() instanceof Button) {
	           Button b = (Button) e.getSource();
	           // When checking with an existing DTL to Shared Module map, the user picks whether
	           // to keep it: No empties the map, Yes keeps it. In both cases the flag is set to
	           // true and the mapping dialog opens.
	           if(b.getSelection()) {
	        	   
	        	   if(!MigrationLayoutContext.INSTANCE.getDtlSharedModuleMap().isEmpty()) {
	        		   boolean status = MessageDialog.openQuestion(getShell(),
	 	        	          "Restore", "Do you want to restore previous DTL to Shared Module links?");
	        		   if(!status)
	        			   MigrationLayoutContext.INSTANCE.getDtlSharedModuleMap().clear();
	        	   }
	        	   MigrationLayoutContext.INSTANCE.setSharedLinkButtonChecked(true);
	        	   browseDTLSMProjBtnListener();
	           } else {
	        	   // When unchecking with a non-empty map, Yes puts the tick back and reopens the
	        	   // mapping dialog, so the box stays checked. No leaves the box unchecked but
	        	   // keeps the map entries. Example: a map with two links and No leaves the flag
	        	   // false and both links still in the map.
	        	   if(!MigrationLayoutContext.INSTANCE.getDtlSharedModuleMap().isEmpty()) {
	        		   boolean status = MessageDialog.openQuestion(getShell(),
		 	        	          "Edit", "Do you want to edit previous DTL to Shared Module links?");
	        		   if(status) {
	        				  b.setSelection(true);
	        				  e.doit = false;
	        			   	  browseDTLSMProjBtnListener(); 
	        		   }
	        	   }
	        	   // the button is re-checked when the user chooses to edit the links
	        	   MigrationLayoutContext.INSTANCE.setSharedLinkButtonChecked(b.getSelection());
	           }
	          }
	        }

	        public void widgetDefaultSelected(SelectionEvent e){
	        }

	    });
		MigrationLayoutContext.INSTANCE.setMigrationConfigMigrateSelectiveDTLSM(linkButton);
		MigrationLayoutContext.INSTANCE.getMigrationConfigMigrateSelectiveDTLSM().setEnabled(true);
		GridData data = new GridData();
		data.horizontalSpan = 1;
		MigrationLayoutContext.INSTANCE.getMigrationConfigMigrateSelectiveDTLSM().setLayoutData(data);
	}

	/**
	 * Uses the wizard container's shell as parent. The dialog is created before it is opened, and
	 * this method reads nothing back from it; the mapping state lives in MigrationLayoutContext.
	 */
	private void browseDTLSMProjBtnListener() {
		DTLSharedModuleMapDialog dialog = new DTLSharedModuleMapDialog(getContainer().getShell());
		dialog.create();
		dialog.open();
	}

	/**
	 * Three-column group: label, field and Browse on the first row, and the "Single XPATH Function
	 * Group Project" check box alone on the second.
	 */
	private void addCustomXPathFunctionGroup() {
		Group xpathConfigGroup = createXPATHConfigGroup();
		createXPATHProjectLabel(xpathConfigGroup);
		createXPATHLocationText(xpathConfigGroup);
		createXPATHProjectPicker(xpathConfigGroup);
		addSelectiveXPATHFunctionButtonLabel(xpathConfigGroup);
	}

	private Group createXPATHConfigGroup() {
		MigrationLayoutContext.INSTANCE.setMigrationConfigXPATHConfigGroup(new Group(mainComposite, SWT.SHADOW_OUT));
		Group dtlLocationGroup = MigrationLayoutContext.INSTANCE.getMigrationConfigXPATHConfigGroup();

		GridLayout gridLayout = new GridLayout(3, false);
		gridLayout.marginLeft = 5;
		gridLayout.marginRight = 5;
		gridLayout.verticalSpacing = 5;
		gridLayout.horizontalSpacing = 5;
		gridLayout.marginBottom = 5;
		gridLayout.marginTop = 5;

		GridData gridData = new GridData();
		gridData.horizontalAlignment = SWT.FILL;
		gridData.verticalAlignment = SWT.FILL;
		gridData.grabExcessHorizontalSpace = true;
		gridData.grabExcessVerticalSpace = false;

		dtlLocationGroup.setLayout(gridLayout);
		dtlLocationGroup.setLayoutData(gridData);
		dtlLocationGroup.setText(" XPATH Function Group Configuration");
		return dtlLocationGroup;
	}

	private Label createXPATHProjectLabel(Composite composite) {
		Label dtlLocationLbl = new Label(composite, SWT.NONE);
		dtlLocationLbl.setText("Select Third Party JARs folder :  ");
		dtlLocationLbl.setToolTipText("");
		GridData gridData = new GridData();
		dtlLocationLbl.setLayoutData(gridData);
		return dtlLocationLbl;
	}

	/**
	 * Starts with the "bw5XPATHlloc" preference when present, and gives its decorators to the
	 * custom XPath JARs setters of the validator.
	 */
	private void createXPATHLocationText(Composite composite) {
		MigrationLayoutContext.INSTANCE.setMigrationConfigXPATHLocationTxt(new Text(composite, SWT.BORDER));
		if(MigrationPreferenceContext.INSTANCE.getPreference("bw5XPATHlloc") != null) {
			MigrationLayoutContext.INSTANCE.getMigrationConfigXPATHLocationTxt().setText(MigrationPreferenceContext.INSTANCE.getPreference("bw5XPATHlloc"));
		}
		ControlDecoration txtErrorDecorator = new ControlDecoration(MigrationLayoutContext.INSTANCE.getMigrationConfigXPATHLocationTxt(), SWT.TOP
				| SWT.LEFT);
		txtErrorDecorator.setImage(FieldDecorationRegistry.getDefault()
				.getFieldDecoration(FieldDecorationRegistry.DEC_ERROR).getImage());
		txtErrorDecorator.hide();
		MigrationConfigurationPageValidator.INSTANCE.setCustomXPathJarsFieldErrorDecorator(txtErrorDecorator);

		ControlDecoration txtWarningDecorator = new ControlDecoration(MigrationLayoutContext.INSTANCE.getMigrationConfigXPATHLocationTxt(), SWT.TOP
				| SWT.LEFT);
		txtWarningDecorator.setImage(FieldDecorationRegistry.getDefault()
				.getFieldDecoration(FieldDecorationRegistry.DEC_WARNING).getImage());
		txtWarningDecorator.hide();
		MigrationConfigurationPageValidator.INSTANCE.setCustomXPathJarsFieldWarningDecorator(txtWarningDecorator);

		GridData gridData = new GridData();
		gridData.horizontalAlignment = SWT.FILL;
		gridData.widthHint = 355;
		MigrationLayoutContext.INSTANCE.getMigrationConfigXPATHLocationTxt().setLayoutData(gridData);
	}

	private void createXPATHProjectPicker(Composite composite) {
		Button browseDTLProjectLocation = new Button(composite, SWT.PUSH);
		browseDTLProjectLocation.setText(Messages.MigrateProjectsDialog_browse_label);

		GridData gridData = new GridData();
		gridData.widthHint = 110;
		browseDTLProjectLocation.setLayoutData(gridData);

		browseDTLProjectLocation.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				browseXPATHProjBtnListener();
			}
		});
	}

	/**
	 * Folder chooser for the third-party JARs field; only a non-null choice replaces the text.
	 */
	private void browseXPATHProjBtnListener() {
		DirectoryDialog dialog = new DirectoryDialog(getShell());
		dialog.setFilterPath(MigrationLayoutContext.INSTANCE.getMigrationConfigXPATHLocationTxt().getText());
		String dtlprojLoc = dialog.open();
		if (dtlprojLoc != null) {
			MigrationLayoutContext.INSTANCE.getMigrationConfigXPATHLocationTxt().setText(dtlprojLoc);    
		}
	}
	
	/**
	 * This check box starts selected, unlike the two check boxes in the migration type group.
	 */
	private void addSelectiveXPATHFunctionButtonLabel(Group migrationConfigGroup) {
		Button button = new Button(migrationConfigGroup, SWT.CHECK);
		button.setSelection(true);
		MigrationLayoutContext.INSTANCE.setMigrationConfigXPATHFunctionSelective(button);
		MigrationLayoutContext.INSTANCE.getMigrationConfigXPATHFunctionSelective().setEnabled(true);
		MigrationLayoutContext.INSTANCE.getMigrationConfigXPATHFunctionSelective().setText("Single XPATH Function Group Project");
		GridData data = new GridData();
		data.horizontalSpan = 1;
		MigrationLayoutContext.INSTANCE.getMigrationConfigXPATHFunctionSelective().setLayoutData(data);
	}

	/**
	 * Reads the comma-separated "bw5dtllocs" preference, removes a single leading comma, and
	 * splits the rest. Example: ",C:/a,C:/b" becomes ["C:/a","C:/b"], while ",,," becomes ",,"
	 * whose split drops trailing empty strings, giving length 0 and an early return. Any
	 * exception, including one thrown when the preference is null, is printed and the existing
	 * proposals stay as they were.
	 */
	private void setLocationProposals(final Text text) {
		try{
		String locs = MigrationPreferenceContext.INSTANCE.getPreference("bw5dtllocs");
		if (locs.startsWith(",")) {
			locs = locs.substring(1);
		}
		String[] locProposals = locs.split(",");
		if (locProposals.length == 0) {
			return;
		}
		// The adapter is attached only on the first call, to the text passed then, and opens on
		// the KEYPRESS stroke. Later calls only replace the proposal list.
		if (simpleContentProvider == null) {
			simpleContentProvider = new SimpleContentProposalProvider(locProposals);
			KeyStroke keyStroke = KeyStroke.getInstance(KEYPRESS);
			ContentProposalAdapter adapter = new ContentProposalAdapter(text, new TextContentAdapter(),
					simpleContentProvider, keyStroke, null);
			// An accepted proposal replaces the whole field content instead of being inserted at
			// the caret.
			adapter.setProposalAcceptanceStyle(ContentProposalAdapter.PROPOSAL_REPLACE);
		}
		simpleContentProvider.setProposals(locProposals);
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * Delegates to WizardPage with no added behaviour.
	 */
	@Override
	public void performHelp() {
		super.performHelp();
	}

	/**
	 * XPath 1.0 is the default choice; both XPath radios share a parent group, so SWT keeps them
	 * mutually exclusive.
	 */
	private void addXpath1ButtonLabel(Group migrationConfigGroup) {

		MigrationLayoutContext.INSTANCE.setMigrationConfigXpath1Button(new Button(migrationConfigGroup, SWT.RADIO));
		MigrationLayoutContext.INSTANCE.getMigrationConfigXpath1Button().setText(" XPATH 1.0");
		MigrationLayoutContext.INSTANCE.getMigrationConfigXpath1Button().setSelection(true);
		GridData data = new GridData();
		data.horizontalSpan = 2;
		MigrationLayoutContext.INSTANCE.getMigrationConfigXpath1Button().setLayoutData(data);
	}
	
	/**
	 * Spans two of the four columns, so the two XPath radios fill a single row.
	 */
	private void addXpath2ButtonLabel(Group migrationConfigGroup) {

		MigrationLayoutContext.INSTANCE.setMigrationConfigXpath2Button(new Button(migrationConfigGroup, SWT.RADIO));
		MigrationLayoutContext.INSTANCE.getMigrationConfigXpath2Button().setText(" XPATH 2.0");
		GridData data = new GridData();
		data.horizontalSpan = 2;
		MigrationLayoutContext.INSTANCE.getMigrationConfigXpath2Button().setLayoutData(data);
	}

	/**
	 * Both radios are stored in MigrationLayoutContext, and nothing on this page reads them back.
	 */
	private void addXPathLanguageGroup() {
		Group migrationConfigGroup = createXpathLanguageGroup();
		addXpath1ButtonLabel(migrationConfigGroup);
		addXpath2ButtonLabel(migrationConfigGroup);
		
	}

	/**
	 * Four columns, matching the migration type group, so each radio's span of two cells places
	 * both on one row.
	 */
	private Group createXpathLanguageGroup() {
		Group migrationConfigGroup = new Group(mainComposite, SWT.SHADOW_OUT);

		GridLayout gridLayout = new GridLayout(4, false);
		gridLayout.marginLeft = 5;
		gridLayout.marginRight = 5;
		gridLayout.verticalSpacing = 5;
		gridLayout.horizontalSpacing = 5;
		gridLayout.marginBottom = 5;
		gridLayout.marginTop = 5;

		GridData gridData = new GridData();
		gridData.horizontalAlignment = SWT.FILL;
		gridData.verticalAlignment = SWT.FILL;
		gridData.grabExcessHorizontalSpace = true;
		gridData.grabExcessVerticalSpace = false;

		migrationConfigGroup.setLayout(gridLayout);
		migrationConfigGroup.setLayoutData(gridData);
		migrationConfigGroup.setText(" XPATH language for transitions ");
		return migrationConfigGroup;
	}
	
}
