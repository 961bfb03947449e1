/*
 * Presents a modeless, resizable dialog for picking BW5 projects from a source folder and
 * migrating them into an output folder, with a log pane for the migration output. The BW5 and BW6
 * path fields rebuild the checkbox tree through getInitalInput, and validatedTreeElements greys
 * and unchecks entries whose label carries MigrationHelper's exist marker. getValidCheckedItem,
 * which is checked minus grayed, drives the Migrate button, the duplicate-name warning, the
 * Java-palette warning and the list handed to MigrationHelper.migrateProjects. Paths are
 * remembered in the plugin preference store, and the isMigrating flag lets close() ask for
 * confirmation while a run is in progress.
 */
package com.tibco.bw.tools.migrator.v6.dialog;

import com.tibco.bw.tools.migrator.v6.Activator;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.CheckboxTreeViewer;
import org.eclipse.jface.viewers.ICheckStateListener;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.SashForm;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.DirectoryDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Monitor;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.preferences.ScopedPreferenceStore;
import org.eclipse.ui.progress.UIJob;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class MigrateProjectsDialog extends TitleAreaDialog {

    /**
     * Name of the dialog-settings section that getDialogBoundsSettings returns, so JFace restores
     * the dialog's size and location from it between openings.
     */
    private static final String MY_DIALOG_SETTINGS = "MY_DIALOG_SETTINGS";
    private Text bw5ProjectLocationTxt;
    private Text bw6ProjectLocationTxt;
    private Text jarfilesLocationText;
    private Label jarLocationLabel;
    private CheckboxTreeViewer bw5ProjectsTreeViewer;
    private Button migrateBtn;
    private Button browsejarLocation;
    private Button closeBtn;
    private Button isJavaProject;
    /**
     * Preference store shared with MigrationHelper; this dialog reads the keys BW5ProjPath,
     * BW6ProjPath and jarPath, and saves the two project paths back through
     * MigrationHelper.setBWPrefStoreValue.
     */
    private ScopedPreferenceStore prefStore = (ScopedPreferenceStore) Activator.getDefault().getPreferenceStore();
    /**
     * Log pane that is handed to MigrationHelper.migrateProjects as the place where migration
     * output is written.
     */
    private LoggerWidget outputTxt;
    /**
     * True only between the start of the migration job and its finally block; close() reads it to
     * decide whether to ask before closing.
     */
    private boolean isMigrating = false;
    private Label javaProject;

    public MigrateProjectsDialog(Shell parentShell) {
        super(parentShell);
    }

    /**
     * By default, both OK and Cancel buttons are added - we do not want that
     */
    @Override
    protected void createButtonsForButtonBar(Composite parent) {
    }

    /**
     * The title and message are set after super.create() because the title area they go into is
     * built during that call.
     */
    @Override
    public void create() {
        super.create();
        setTitle(Messages.MigrateProjectsDialog_title);
        setMessage(Messages.MigrateProjectsDialog_title_msg, IMessageProvider.INFORMATION);
    }

    @Override
    protected void configureShell(Shell newShell) {
        super.configureShell(newShell);
        // Center the shell on its monitor
        Monitor primary = newShell.getMonitor();
        Rectangle bounds = primary.getBounds();
        Rectangle rect = newShell.getBounds();
        int x = bounds.x + (bounds.width - rect.width) / 2;
        int y = bounds.y + (bounds.height - rect.height) / 2;
        newShell.setLocation(x, y);
        newShell.setText(Messages.MigrateProjectsDialog_dialog_title);

    }

    @Override
    protected IDialogSettings getDialogBoundsSettings() {
        // The section is created the first time the dialog opens, so later calls find and reuse
        // the same stored bounds.
        IDialogSettings settings = Activator.getDefault().getDialogSettings();
        IDialogSettings section = settings.getSection(MY_DIALOG_SETTINGS);
        if (null == section) {
            section = settings.addNewSection(MY_DIALOG_SETTINGS);
        }
        return section;
    }

    @Override
    protected void setShellStyle(int newShellStyle) {
        // Clearing APPLICATION_MODAL and adding MODELESS leaves the rest of the workbench usable
        // while the dialog is open; RESIZE lets the sash and tree grow with the shell.
        int newstyle = newShellStyle & ~SWT.APPLICATION_MODAL;
        newstyle = newstyle | SWT.MODELESS;
        newstyle = newstyle | SWT.RESIZE;
        super.setShellStyle(newstyle);
    }

    @Override
    protected Control createDialogArea(final Composite parent) {
        // Builds three stacked areas: a three-column grid of path fields and browse buttons, a
        // sash with the project tree beside the log, and a right-aligned bar holding Migrate and
        // Close.
        Composite mainComposite = new Composite(parent, SWT.NONE);
        mainComposite.setLayout(new GridLayout(1, false));
        GridData gdcomp = new GridData(GridData.FILL_BOTH);
        mainComposite.setLayoutData(gdcomp);

        // Top Section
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
        // The source field starts with the last saved BW5ProjPath, so the tree can be filled as
        // soon as it is created further down.
        if (prefStore != null) {
            bw5ProjectLocationTxt.setText(prefStore.getString("BW5ProjPath"));
        }
        gdcomp = new GridData(GridData.FILL_HORIZONTAL);
        bw5ProjectLocationTxt.setLayoutData(gdcomp);
        // Both gaining and losing focus reload the tree and save the path, so a path typed by hand
        // takes effect when the user leaves the field.
        bw5ProjectLocationTxt.addFocusListener(new FocusListener() {

            @Override
            public void focusLost(final FocusEvent e) {
                setBW5ProjectPath();
            }

            @Override
            public void focusGained(final FocusEvent e) {
                setBW5ProjectPath();
            }
        });

        Button browseBW5ProjLocation = new Button(topComposite, SWT.PUSH);
        browseBW5ProjLocation.setText(Messages.MigrateProjectsDialog_browse_label);
        gdcomp = new GridData();
        gdcomp.widthHint = 110;
        browseBW5ProjLocation.setLayoutData(gdcomp);
        browseBW5ProjLocation.addSelectionListener(new SelectionAdapter() {
            @Override
            public void widgetSelected(final SelectionEvent e) {
                browseBW5ProjBtnListener();
            }
        });

        Label bw6ProjectLocationLbl = new Label(topComposite, SWT.NONE);
        bw6ProjectLocationLbl.setText(Messages.MigrateProjectsDialog_bw6_folder_label);
        gdcomp = new GridData();
        bw6ProjectLocationLbl.setLayoutData(gdcomp);
        bw6ProjectLocationTxt = new Text(topComposite, SWT.BORDER);
        if (prefStore != null) {
            String location = prefStore.getString("BW6ProjPath");
            // With no saved output path, the workspace location is used as the default
            // destination.
            if ((location == null) || location.trim().equals("")) {
                location = Platform.getLocation().toFile().getAbsolutePath();
            }
            bw6ProjectLocationTxt.setText(location);
        }
        gdcomp = new GridData(GridData.FILL_HORIZONTAL);
        bw6ProjectLocationTxt.setLayoutData(gdcomp);
        // Each edit of the output path rebuilds the tree, because the label provider marks
        // projects that already exist in the destination; the checked elements are captured first
        // and restored afterwards, and then re-greying unchecks any of them that now exist there.
        bw6ProjectLocationTxt.addModifyListener(new ModifyListener() {
            @Override
            public void modifyText(final ModifyEvent e) {
                Object[] selectedElements = bw5ProjectsTreeViewer.getCheckedElements();
                bw5ProjectsTreeViewer.setInput(getInitalInput());
                bw5ProjectsTreeViewer.expandAll();
                bw5ProjectsTreeViewer.setCheckedElements(selectedElements);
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
            public void widgetSelected(final SelectionEvent e) {
                browseBW6ProjBtnListener();
            }
        });

        Label jarProject = new Label(topComposite, SWT.NONE);
        jarProject.setText(Messages.MigrateProjectsDialog_select_libraries_used_by_java_activites_label);
        isJavaProject = new Button(topComposite, SWT.CHECK);
        GridData gdcomp1 = new GridData(GridData.FILL_BOTH);
        gdcomp1.horizontalSpan = 2;
        isJavaProject.setLayoutData(gdcomp1);
        // Toggling the Java option clears any jar folder that was chosen earlier and then shows or
        // hides the jar row to match the checkbox.
        isJavaProject.addSelectionListener(new SelectionListener() {

            @Override
            public void widgetSelected(final SelectionEvent e) {
                // Clear any previously chosen jar location
                jarfilesLocationText.setText("");
                Display.getDefault().syncExec(new Runnable() {
                    @Override
                    public void run() {
                        updateVisibility();

                    }
                });
            }

            @Override
            public void widgetDefaultSelected(final SelectionEvent e) {

            }
        });
        // The jar label, text field and browse button start hidden and are shown only by
        // updateVisibility when the Java option is ticked.
        jarLocationLabel = new Label(topComposite, SWT.NONE);
        jarLocationLabel.setText("Jar Location");
        jarLocationLabel.setVisible(false);
        gdcomp = new GridData();
        jarLocationLabel.setLayoutData(gdcomp);
        jarfilesLocationText = new Text(topComposite, SWT.BORDER);
        browsejarLocation = new Button(topComposite, SWT.PUSH);
        browsejarLocation.setText(Messages.MigrateProjectsDialog_browse_label);

        // Label to display message about adding library, when java project is
        // there
        javaProject = new Label(topComposite, SWT.NONE);
        // Warning shown by validateJavaProj when a checked project contains a Java activity and no
        // jar folder has been given.
        javaProject.setText("Project contains java palette, add required external jars if any!");
        javaProject.setVisible(false);
        gdcomp = new GridData(GridData.FILL_HORIZONTAL);
        jarfilesLocationText.setLayoutData(gdcomp);
        jarfilesLocationText.setVisible(false);
        // A non-empty jar folder hides the Java warning; clearing the field does not show it
        // again, since only validateJavaProj sets it visible.
        jarfilesLocationText.addModifyListener(new ModifyListener() {
            public void modifyText(final ModifyEvent e) {

                if (!jarfilesLocationText.getText().isEmpty()) {
                    javaProject.setVisible(false);
                }
            }
        });
        gdcomp = new GridData();
        gdcomp.widthHint = 110;
        browsejarLocation.setLayoutData(gdcomp);
        browsejarLocation.setVisible(false);
        browsejarLocation.addSelectionListener(new SelectionAdapter() {
            @Override
            public void widgetSelected(final SelectionEvent e) {
                browseJarListner();
            }
        });

        // Bottom Section
        Composite bottomComposite = new Composite(mainComposite, SWT.NONE);
        bottomComposite.setLayout(new GridLayout(2, false));
        gdcomp = new GridData(GridData.FILL_BOTH);
        gdcomp.horizontalSpan = 3;
        bottomComposite.setLayoutData(gdcomp);

        // Horizontal sash: the project tree goes in the left pane and the migration log in the
        // right pane.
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

        // The tree's roots are BW5ProjectModel objects and the child elements are project path
        // strings, which is how the check listener and checkExistingProjects treat them.
        bw5ProjectsTreeViewer = new CheckboxTreeViewer(bw5ProjectListComposite);
        gdcomp = new GridData(GridData.FILL_BOTH);
        gdcomp.minimumHeight = 300;
        bw5ProjectsTreeViewer.getTree().setLayoutData(gdcomp);
        bw5ProjectsTreeViewer.setContentProvider(new BW5ProjectContentProvider());
        bw5ProjectsTreeViewer.setLabelProvider(new BW5ProjectLabelProvider());

        // Fills the tree from the saved paths and greys projects that already exist, before any
        // listener is attached.
        bw5ProjectsTreeViewer.setInput(getInitalInput());
        bw5ProjectsTreeViewer.expandAll();
        validatedTreeElements();

        // Keeps the root checkbox in step with its children and recomputes the Migrate button
        // state and the Java warning after every check change.
        bw5ProjectsTreeViewer.addCheckStateListener(new ICheckStateListener() {
            @Override
            public void checkStateChanged(final CheckStateChangedEvent event) {
                // Checking a root checks every project under it, and then both validations run on
                // the new selection.
                if ((event.getElement() instanceof BW5ProjectModel) && bw5ProjectsTreeViewer.getChecked(event.getElement())) {
                    bw5ProjectsTreeViewer.setSubtreeChecked(event.getElement(), true);
                    validateAndEnableMigrateBtn();
                    validateJavaProj();
                } else if ((event.getElement() instanceof BW5ProjectModel) && !bw5ProjectsTreeViewer.getChecked(event.getElement())) {
                    // Unchecking a root clears all of its projects, so the Java warning and
                    // Migrate are turned off without needing a recount.
                    bw5ProjectsTreeViewer.setSubtreeChecked(event.getElement(), false);
                    javaProject.setVisible(false);
                    migrateBtn.setEnabled(false);
                } else if ((event.getElement() instanceof String) && !bw5ProjectsTreeViewer.getChecked(event.getElement())) {
                    // When this uncheck leaves no valid checked element, there is nothing to
                    // migrate, so the warning is hidden and Migrate is disabled.
                    if (getValidCheckedItem().size() == 0) {
                        javaProject.setVisible(false);
                        migrateBtn.setEnabled(false);
                    } else {
                        // Some projects are still checked, but not all of them, so the first
                        // checked root is unchecked to keep it from showing as fully selected.
                        for (Object o : bw5ProjectsTreeViewer.getCheckedElements()) {
                            if (o instanceof BW5ProjectModel) {
                                bw5ProjectsTreeViewer.setChecked(o, false);
                                break;
                            }
                        }
                        validateAndEnableMigrateBtn();
                        validateJavaProj();
                    }
                } else {
                    // A single project was checked: the root is unchecked, since checking one
                    // child does not mean every sibling is selected.
                    for (Object o : bw5ProjectsTreeViewer.getCheckedElements()) {
                        if (o instanceof BW5ProjectModel) {
                            bw5ProjectsTreeViewer.setChecked(o, false);
                            break;
                        }
                    }
                    validateAndEnableMigrateBtn();
                    validateJavaProj();
                }
            }

        });

        Composite migrationOutComposite = new Composite(sashForm, SWT.NONE);
        migrationOutComposite.setLayout(new GridLayout(1, false));
        gdcomp = new GridData(GridData.FILL_HORIZONTAL);
        migrationOutComposite.setLayoutData(gdcomp);

        Composite bw6OutputLabelAndButtonComposite = new Composite(migrationOutComposite, SWT.NONE);
        buttonGridLayout = new GridLayout(1, false);
        buttonGridLayout.marginHeight = 0;
        buttonGridLayout.marginWidth = 0;
        bw6OutputLabelAndButtonComposite.setLayout(buttonGridLayout);
        gdcomp = new GridData();
        bw5ListLabelAndButtonComposite.setLayoutData(gdcomp);
        Label migrationOutLbl = new Label(bw6OutputLabelAndButtonComposite, SWT.NONE);
        migrationOutLbl.setText(Messages.MigrateProjectsDialog_migration_output_label);
        outputTxt = new LoggerWidget("com.tibco.bw.tools.migrator.v6", migrationOutComposite,
                (SWT.BORDER | SWT.V_SCROLL | SWT.WRAP | SWT.MULTI));
        gdcomp = new GridData(GridData.FILL_BOTH);
        gdcomp.minimumHeight = 300;
        outputTxt.setLayoutData(gdcomp);

        // Button bar Section
        Composite buttonBarComposite = new Composite(mainComposite, SWT.NONE);
        GridLayout buttonBarGridLayout = new GridLayout(3, false);
        buttonBarGridLayout.marginWidth = 15;
        buttonBarGridLayout.horizontalSpacing = 0;
        buttonBarComposite.setLayout(buttonBarGridLayout);
        gdcomp = new GridData(GridData.FILL_HORIZONTAL | GridData.HORIZONTAL_ALIGN_END);
        buttonBarComposite.setLayoutData(gdcomp);

        migrateBtn = new Button(buttonBarComposite, SWT.PUSH);
        migrateBtn.setEnabled(false);
        migrateBtn.setText(Messages.MigrateProjectsDialog_migrate_button_label);
        gdcomp = new GridData();
        gdcomp.widthHint = 110;
        migrateBtn.setLayoutData(gdcomp);
        migrateBtn.addSelectionListener(new SelectionAdapter() {

            @Override
            public void widgetSelected(final SelectionEvent e) {

                // checkExistingProjects returns false when a selected project's name clashes with
                // a project already in the workspace; migration then goes ahead only if the user
                // confirms.
                boolean shouldMigrate = true;

                if (!checkExistingProjects()) {
                    shouldMigrate = MessageDialog.openQuestion(getShell(),
                            Messages.MigrateProjectsDialog_migrate_existing_warning_dialog_title,
                            Messages.MigrateProjectsDialog_migrate_existing_warning_dialog_content);
                }

                if (!shouldMigrate) {
                    return;
                }

                // UIJob runs on the display thread, so the widget updates and the MigrationHelper
                // call below all happen on the UI thread.
                UIJob migrationJob = new UIJob("BW Migration") {
                    @Override
                    public IStatus runInUIThread(final IProgressMonitor monitor) {
                        SubProgressMonitor migratorMonitor = new SubProgressMonitor(monitor, IProgressMonitor.UNKNOWN, 4);
                        Color previousBackground = bw5ProjectsTreeViewer.getTree().getBackground();
                        // Light grey background that marks the tree as locked during the run; it
                        // is disposed in the finally block because SWT colours hold native
                        // resources.
                        Color migratingBackground = new Color(Display.getCurrent(), 240, 240, 240);
                        try {
                            // File.mkdir creates only the last folder of the output path, and only
                            // when its parent already exists; an existing folder is left as it is.
                            new File(bw6ProjectLocationTxt.getText()).mkdir();
                            // Close, the project list and Migrate are disabled and isMigrating is
                            // set before the long call, and the finally block restores them even
                            // if the migration throws.
                            closeBtn.setEnabled(false);
                            bw5ProjectListComposite.setEnabled(false);
                            bw5ProjectsTreeViewer.getTree().setBackground(migratingBackground);
                            migrateBtn.setEnabled(false);
                            isMigrating = true;
                            migratorMonitor.beginTask(Messages.MigrateProjectsDialog_migration_started_message, 1);
                            // Only the valid checked items are passed, so greyed projects that
                            // already exist in the output are never migrated; the jar folder is
                            // trimmed and may be empty.
                            MigrationHelper.INSTANCE.migrateProjects(monitor, prefStore, outputTxt, getValidCheckedItem(), bw6ProjectLocationTxt.getText(), jarfilesLocationText.getText().trim());
                            migratorMonitor.worked(1);
                        } finally {
                            migratorMonitor.done();
                            isMigrating = false;
                            bw5ProjectListComposite.setEnabled(true);
                            bw5ProjectsTreeViewer.getTree().setBackground(previousBackground);
                            migratingBackground.dispose();
                            closeBtn.setEnabled(true);
                            // Re-greying picks up projects that now exist in the output folder.
                            validatedTreeElements();
                        }
                        // Migrate stays disabled after a run until the checks change again.
                        migrateBtn.setEnabled(false);
                        return Status.OK_STATUS;
                    }
                };

                // The job is bound to this dialog's display; setUser(false) schedules it as a
                // background job rather than one started by the user.
                migrationJob.setDisplay(getShell().getDisplay());
                migrationJob.setUser(false);
                migrationJob.schedule();

            }
        });

        // Close reuses the GridData built for Migrate, so both buttons get the same 110-pixel
        // width hint.
        closeBtn = new Button(buttonBarComposite, SWT.NONE);
        closeBtn.setText(Messages.MigrateProjectsDialog_close_button_label);
        closeBtn.setLayoutData(gdcomp);
        closeBtn.addSelectionListener(new SelectionAdapter() {
            @Override
            public void widgetSelected(final SelectionEvent e) {
                close();
            }
        });

        return mainComposite;
    }

    /**
     * Shows the jar label, text field and browse button when the Java option is ticked and hides
     * all three when it is not.
     */
    void updateVisibility() {
        boolean jarLocationvisible = false;
        if (isJavaProject.getSelection()) {
            jarLocationvisible = true;
        }
        jarLocationLabel.setVisible(jarLocationvisible);
        jarfilesLocationText.setVisible(jarLocationvisible);
        browsejarLocation.setVisible(jarLocationvisible);

    }

    /**
     * Check the selected elements and output location and enable migrate button
     *
     */
    private void validateAndEnableMigrateBtn() {
        // Every call also runs the duplicate-name check, which may open a warning; Migrate is
        // enabled when at least one valid element is checked and validatePath accepts the output
        // path.
        ArrayList<Object> checkedList = getValidCheckedItem();
        checkedList.trimToSize();
        validateDuplicateProject();
        if ((checkedList.size() > 0) && validatePath(bw6ProjectLocationTxt.getText())) {
            migrateBtn.setEnabled(true);
        } else {
            migrateBtn.setEnabled(false);
        }
    }

    /**
     * When anything valid is checked, scans each checked project folder for Java activities and
     * shows the warning on a match; this branch can only show the warning, and the warning is
     * hidden only when nothing valid is checked.
     */
    private void validateJavaProj() {
        ArrayList<Object> checkedList = getValidCheckedItem();
        checkedList.trimToSize();
        if (checkedList.size() > 0) {
            // expandAll makes sure child TreeItems exist before the loop, because the viewer
            // creates child items only when their parent is expanded.
            bw5ProjectsTreeViewer.expandAll();
            TreeItem treeElements[] = bw5ProjectsTreeViewer.getTree().getItems();

            for (TreeItem treeItem : treeElements) {
                TreeItem[] items = treeItem.getItems();
                for (TreeItem childtreeItem : items) {
                    if (childtreeItem.getChecked()) {

                        // The child item's data is the project path string, so toString() yields
                        // the folder to scan.
                        File srcDir = new File(childtreeItem.getData().toString());
                        // Only warn when no jar location has been given
                        if (!isJavaProject.getSelection() || jarfilesLocationText.getText().isEmpty()) {
                            boolean javaProj = checkForJavaProject(srcDir);
                            if (javaProj) {
                                javaProject.setVisible(true);
                            }
                        }

                    }
                }
            }
        } else {
            javaProject.setVisible(false);
        }
    }

    /**
     * Collects the display names of checked, non-existing projects and warns once if any name
     * appears more than once, because projects with the same name would overwrite each other in
     * the output folder.
     */
    private void validateDuplicateProject() {
        bw5ProjectsTreeViewer.expandAll();
        TreeItem treeElements[] = bw5ProjectsTreeViewer.getTree().getItems();

        Set<String> uniqueSet = new HashSet<String>();
        ArrayList<String> duplicates = new ArrayList<String>();

        for (TreeItem treeItem : treeElements) {
            TreeItem[] items = treeItem.getItems();
            for (TreeItem childtreeItem : items) {
                // Greyed entries carrying the exist marker are skipped, since they cannot be
                // migrated.
                if (!childtreeItem.getText().contains(MigrationHelper.INSTANCE.existMarker) && childtreeItem.getChecked()) {
                    String item = childtreeItem.getText();

                    // The name is the label text before the first '('; for example, "Orders (a)"
                    // and "Orders (b)" both become "Orders " and count as a duplicate, while
                    // labels without '(' are never compared.
                    if (item.indexOf("(") != -1) {
                        item = item.substring(0, item.indexOf("(")).intern();
                        if (!uniqueSet.add(item)) {
                            duplicates.add(item);
                        }
                    }
                }
            }
        }

        if (!duplicates.isEmpty()) {

        	// The warning is informational only: it has a single button, and the checks are left
        	// as they were.
        	MessageDialog dialog = new MessageDialog(this.getShell(), "Duplicate Projects", null,
					"Projects with duplicate names are selected; they will be overwritten during migration. Please unselect projects with duplicate names.", MessageDialog.WARNING,
					new String[] { "Okay" }, 0);
			dialog.open();
        }
    }

    /**
     * Checked elements minus grayed ones; a checked root BW5ProjectModel is included too, so the
     * size can count the root as well as its projects.
     */
    private ArrayList<Object> getValidCheckedItem() {
        ArrayList<Object> checkedList = new ArrayList<Object>(Arrays.asList(bw5ProjectsTreeViewer.getCheckedElements()));
        ArrayList<Object> greyList = new ArrayList<Object>(Arrays.asList(bw5ProjectsTreeViewer.getGrayedElements()));
        checkedList.removeAll(greyList);
        return checkedList;
    }

    /**
     * Greys and unchecks every project whose label contains the exist marker; it must run after
     * each setInput, because a new input drops the previous grey state.
     */
    private void validatedTreeElements() {
        bw5ProjectsTreeViewer.expandAll();
        TreeItem treeElements[] = bw5ProjectsTreeViewer.getTree().getItems();

        for (TreeItem treeItem : treeElements) {
            TreeItem[] items = treeItem.getItems();
            for (TreeItem childtreeItem : items) {
                if (childtreeItem.getText().contains(MigrationHelper.INSTANCE.existMarker)) {
                    childtreeItem.setGrayed(true);
                    childtreeItem.setChecked(false);
                }
            }
        }
    }

    /**
     * The folder picker opens at the current jar folder, or at the saved jarPath when the field is
     * empty; cancelling returns null and leaves the field unchanged.
     */
    private void browseJarListner() {
        DirectoryDialog dialog = new DirectoryDialog(getShell());
        if (prefStore != null) {
            if (jarfilesLocationText.getText().isEmpty()) {
                dialog.setFilterPath(prefStore.getString("jarPath"));
            } else {
                dialog.setFilterPath(jarfilesLocationText.getText());
            }
        }
        String jarloc = dialog.open();
        if (jarloc != null) {
            jarfilesLocationText.setText(jarloc);
        }

    }

    /**
     * Setting the text fires the modify listener, which already rebuilds the tree; the explicit
     * reload, preference save and re-grey then run on the new path as well.
     */
    private void browseBW6ProjBtnListener() {
        DirectoryDialog dialog = new DirectoryDialog(getShell());
        if (prefStore != null) {
            if (bw6ProjectLocationTxt.getText().isEmpty()) {
                dialog.setFilterPath(prefStore.getString("BW6ProjPath"));
            } else {
                dialog.setFilterPath(bw6ProjectLocationTxt.getText());
            }
        }
        String bw6projLoc = dialog.open();
        if (bw6projLoc != null) {
            bw6ProjectLocationTxt.setText(bw6projLoc);
            bw5ProjectsTreeViewer.setInput(getInitalInput());
            validateAndEnableMigrateBtn();
            MigrationHelper.INSTANCE.setBWPrefStoreValue(prefStore, "BW6ProjPath", bw6ProjectLocationTxt.getText());
            validatedTreeElements();

        }

    }

    /**
     * A chosen folder is applied at once through setBW5ProjectPath instead of waiting for a focus
     * change.
     */
    private void browseBW5ProjBtnListener() {
        DirectoryDialog dialog = new DirectoryDialog(getShell());
        if (prefStore != null) {
            if (bw5ProjectLocationTxt.getText().isEmpty()) {
                dialog.setFilterPath(prefStore.getString("BW5ProjPath"));
            } else {
                dialog.setFilterPath(bw5ProjectLocationTxt.getText());
            }
        }
        String bw5projLoc = dialog.open();
        if (bw5projLoc != null) {
            bw5ProjectLocationTxt.setText(bw5projLoc);
            setBW5ProjectPath();
        }
    }

    /**
     * Reloads the tree from the source path, saves the path, greys existing projects and only then
     * recomputes Migrate, so greyed entries are not counted.
     */
    protected void setBW5ProjectPath() {
        bw5ProjectsTreeViewer.setInput(getInitalInput());
        MigrationHelper.INSTANCE.setBWPrefStoreValue(prefStore, "BW5ProjPath", bw5ProjectLocationTxt.getText());
        validatedTreeElements();
        validateAndEnableMigrateBtn();
    }

    /**
     * Only an empty string is rejected; a path that is not an existing directory still returns
     * true, after being saved as the BW6ProjPath preference.
     */
    private boolean validatePath(final String pathStr) {
        if (pathStr.isEmpty()) {
            return false;
        }

        Path projectPath = new Path(pathStr);
        File resource = new File(projectPath.toPortableString());
        if (resource.exists() && resource.isDirectory()) {
            return true;
        }
        MigrationHelper.INSTANCE.setBWPrefStoreValue(prefStore, "BW6ProjPath", bw6ProjectLocationTxt.getText());
        return true;
    }

    /**
     * Returns a single-root list whose model holds the BW5 project paths found under the source
     * folder, or null when the source path is not absolute or does not exist; callers pass the
     * result straight to setInput.
     */
    private ArrayList<BW5ProjectModel> getInitalInput() {
        // Setting up input to the tree viewer
        if (!bw6ProjectLocationTxt.getText().isEmpty()) {
            ((BW5ProjectLabelProvider) bw5ProjectsTreeViewer.getLabelProvider()).setDestinationDir(bw6ProjectLocationTxt.getText());
        }
        BW5ProjectModel bw5ProjectModel = new BW5ProjectModel();
        Path projectPath = new Path(bw5ProjectLocationTxt.getText());

        if (!projectPath.isAbsolute()) {
            return null;
        }
        File resource = null;
        if (projectPath != null) {
            projectPath.lastSegment();
        }
        resource = new File(projectPath.toPortableString());
        if (!resource.exists()) {
            return null;
        }
        if (resource.isDirectory()) {
            // For a folder, MigrationHelper fills the model's project list with the BW5 projects
            // it finds beneath it, using the output path as well.
            MigrationHelper.INSTANCE.getBW5Project(bw5ProjectModel.getAllProjects(), resource, bw6ProjectLocationTxt.getText());
        }
        // The chosen folder is also added as an entry of its own when it is itself a BW5 project.
        if (MigrationHelper.INSTANCE.checkForBW5Project(projectPath.toPortableString())) {
            bw5ProjectModel.getAllProjects().add(projectPath.toPortableString());
        }
        ArrayList<BW5ProjectModel> bw5Projects = new ArrayList<BW5ProjectModel>();
        bw5Projects.add(bw5ProjectModel);
        return bw5Projects;
    }

    @Override
    public boolean close() {
        // While a migration is running, closing needs confirmation; returning false keeps the
        // dialog open.
        if (isMigrating) {
            boolean quit = MessageDialog.openQuestion(getShell(), Messages.MigrateProjectsDialog_close_confirmation_dialog_title,
                    Messages.MigrateProjectsDialog_close_confirmation_dialog_message);
            if (quit) {
                return super.close();
            }
            return false;
        }
        return super.close();
    }

    /**
     * Returns false as soon as any selected project would clash with a workspace project by name;
     * for example, the path ".../My Order App" maps to "My-Order-App", because each run of
     * whitespace becomes one hyphen.
     */
    private boolean checkExistingProjects() {
        for (Object o : getValidCheckedItem()) {
            // Only String elements are project paths; a checked root model is skipped here.
            if (o instanceof String) {
                String projectPath = (String) o;
                String projectName = new File(projectPath).getName().replaceAll("\\s+", "-");
                for (IProject project : ResourcesPlugin.getWorkspace().getRoot().getProjects()) {
                    if (project.getName().equals(projectName)) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * Depth-first search of a folder for a .process file that contains an activity of the Java
     * plugin type; it returns true at the first match and stops searching.
     */
    private boolean checkForJavaProject(final File dir) {
        boolean flag = false;

        if (dir.isDirectory()) {
            String[] children = dir.list();
            // dir.list() returns null when the folder cannot be read, and the loop then simply
            // finds nothing there.
            for (int i = 0; (children != null) && (i < children.length); i++) {
                flag = checkForJavaProject(new File(dir, children[i]));
                if (flag) {
                    return flag;
                }
            }

        }
        if (dir.isFile() && dir.getName().endsWith(".process")) {
            try {
                // A new parser is built for each .process file that is visited.
                DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
                // Do not resolve external entities from the parsed files
                dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
                dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                dbf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
                dbf.setExpandEntityReferences(false);
                DocumentBuilder db = dbf.newDocumentBuilder();
                if (dir.exists()) {
                    Document doc = db.parse(dir);
                    Element docEle = doc.getDocumentElement();
                    NodeList activityList = docEle.getElementsByTagName("pd:activity");
                    // Each pd:activity element is checked through the text of its first pd:type
                    // child; a match on "com.tibco.plugin.java" marks the project as using the
                    // Java palette.
                    if (activityList != null && activityList.getLength() > 0) {
                        for (int i = 0; i < activityList.getLength(); i++) {
                            Node node = activityList.item(i);
                            Element eElement = (Element) node;

                            if (eElement.getElementsByTagName("pd:type").item(0).getTextContent().contains("com.tibco.plugin.java")) {
                                return true;
                            }
                        }
                    }
                }
            } catch (Exception e) {
                System.out.println(e);
            }
        }
        return flag;
    }
}
