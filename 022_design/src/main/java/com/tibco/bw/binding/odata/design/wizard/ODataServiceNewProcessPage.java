/*
 * Drives the wizard page where the user picks the workspace folder, package and file name for a
 * new process. The three text fields and the shared settings object mirror each other: typing
 * pushes values into the settings, and settings property changes push values back into the fields
 * through refreshVisual. The isRefreshing flag breaks that loop. The Browse buttons open workspace
 * selection dialogs that write the chosen folder or package straight into the settings. After
 * every change the page re-runs validatePage, which consults a lazily built validator only when
 * the settings action is the new-resource one.
 */
package com.tibco.bw.binding.odata.design.wizard;

import com.tibco.bw.binding.odata.design.Activator;
import com.tibco.bw.binding.odata.design.Messages;
import com.tibco.bw.binding.odata.design.util.ODataSettings;
import com.tibco.xpd.resources.projectconfig.SpecialFolder;
import com.tibco.zion.project.asset.ZionProjectHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.emf.common.ui.CommonUIPlugin;
import org.eclipse.emf.common.ui.dialogs.WorkspaceResourceDialog;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.jface.viewers.DelegatingStyledCellLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.StyledString;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Widget;
import org.eclipse.ui.internal.ide.IDEWorkbenchMessages;
import org.eclipse.ui.model.WorkbenchContentProvider;

public class ODataServiceNewProcessPage  extends ODataResourceWizardPage implements IPropertyChangeListener {
    public static String PAGE_NAME = "ODATA_SERVICE_WIZARD_NEW_PROCESS_PAGE"; //$NON-NLS-1$
    protected ODataSettings settings;

    /** Main composite/panel for this wizard page. */
    protected Composite mainComposite;

    /** Label widget 'Container name' */
    protected Label containerNameLabel;

    /** Container name text control */
    protected Text containerNameText;

    /** 'Browse' button to select an existing Project folder. */
    protected Button browseContainerButton;

    protected Label packgeNameLabel;

    protected Text packageNameText;

    protected Button browsePackageButton;

    protected Label fileNameLabel;

    protected Text fileNameText;

    protected Label fileNameEmptyLabel;

    /** Validator to be used for ensuring all required information is present */
    protected ContainerPackageAndResourceValidator validator;

    protected boolean isRefreshing = false;

    protected Listener modifyListener;

    /**
     * the result of last selected containers; it's used to be the initial
     * selection when open the containers dialog again
     */
    protected IContainer[] lastSelectedContainers;

    /**
     * Filters for the browse containers dialog; created on first use.
     */
    protected List<ViewerFilter> containerViewerFilters;

    protected ODataServiceNewProcessPage() {
        super(PAGE_NAME);

        setImageDescriptor(Activator.ICON.ODATA_WIZARD_P3.getImageDescriptor());
        setTitle(Messages.ODataServiceNewProcessPage_title);
        setDescription(Messages.ODataServiceNewProcessPage_desc);
    }

    /**
     * Registers this page as a settings listener so later container, package or file name changes
     * refresh the fields. Validation runs immediately, possibly before createControl, so
     * validatePage and refreshVisual must cope with missing widgets.
     */
    public void init(ODataSettings settings) {
        this.settings = settings;
        settings.addPropertyChangeListener(this);

        setPageComplete(validatePage());
    }

    @Override
    public void setVisible(boolean visible) {
        if (visible) {

            // Sizes the shell each time the page is shown, using 676 by 430 as the width and
            // height hints passed to computeSize.
            Point size = getShell().computeSize(676, 430);
            getShell().setSize(size);
        }
        super.setVisible(visible);
    }

    @Override
    public void propertyChange(PropertyChangeEvent event) {
        String propertyName = event.getProperty();

        // Only the three name properties matter here; other settings changes, such as the entity
        // properties edited on another page, are ignored.
        if (ODataSettings.P_CONTAINER_NAME.equals(propertyName) || ODataSettings.P_PACKAGE_NAME.equals(propertyName)
                || ODataSettings.P_FILE_NAME.equals(propertyName)) {
            refreshVisual();
            setPageComplete(validatePage());
        }
    }

    public void createControl(Composite parent) {
        mainComposite = new Composite(parent, SWT.NONE);
        mainComposite.setBackground(parent.getBackground());
        // The grid has three columns, so each row holds a label, a text field and a third cell.
        // The last row puts an empty label in that third cell so the grid stays aligned.
        mainComposite.setLayout(new GridLayout(3, false));

        containerNameLabel = new Label(mainComposite, SWT.LEFT);
        containerNameLabel.setText(Messages.ODataServiceNewProcessPage_containerName_label);

        containerNameText = new Text(mainComposite, SWT.SINGLE | SWT.BORDER);
        containerNameText.setData("name", "ProcessFolder_text");  // add property 'name' with value 'ProcessFolder_text' for test automation
        containerNameText.addListener(SWT.Modify, getResourceModifyListener());

        browseContainerButton = new Button(mainComposite, SWT.PUSH);
        browseContainerButton.setText(Messages.ODataServiceNewProcessPage_browseButton_label);
        browseContainerButton.addSelectionListener(new SelectionListener() {
            @Override
            public void widgetDefaultSelected(SelectionEvent e) {
            }

            @Override
            public void widgetSelected(SelectionEvent e) {
                browseContainer();
            }
        });

        packgeNameLabel = new Label(mainComposite, SWT.NONE);
        packgeNameLabel.setText(Messages.ODataServiceNewProcessPage_packageName_label);

        packageNameText = new Text(mainComposite, SWT.BORDER);
        packageNameText.addListener(SWT.Modify, getResourceModifyListener());

        browsePackageButton = new Button(mainComposite, SWT.PUSH);
        browsePackageButton.setText(Messages.ODataServiceNewProcessPage_browseButton_label);
        browsePackageButton.addSelectionListener(new SelectionListener() {
            @Override
            public void widgetSelected(SelectionEvent e) {
                browsePackage();
            }

            @Override
            public void widgetDefaultSelected(SelectionEvent e) {
            }
        });

        fileNameLabel = new Label(mainComposite, SWT.None);
        fileNameLabel.setText(Messages.ODataServiceNewProcessPage_fileName_label);

        fileNameText = new Text(mainComposite, SWT.BORDER);
        fileNameText.addListener(SWT.Modify, getResourceModifyListener());

        fileNameEmptyLabel = new Label(mainComposite, SWT.None);

        containerNameText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        packageNameText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        fileNameText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

        setControl(mainComposite);

        // Runs after all widgets exist. refreshVisual fills the fields from the settings while
        // isRefreshing suppresses the modify listener, so the settings are not written back. The
        // validator is then checked before the page completion state is computed.
        refreshVisual();
        getValidator().validateControls();
        setPageComplete(validatePage());

    }

    protected void browseContainer() {
        // Create a selection dialog allowing easy filtering and browsing.
        if (containerViewerFilters == null) {
            containerViewerFilters = new ArrayList<ViewerFilter>();

            ViewerFilter defaultFilter = createProcessesFolderViewerFilter();
            containerViewerFilters.add(defaultFilter);
        }

        List<?> viewerFilters = containerViewerFilters;
        String title = null;

        // A previous dialog result takes precedence; the settings' container folder is used only
        // when the dialog has never returned a selection.
        Object[] initialSelection = lastSelectedContainers;
        if (initialSelection == null) {
            if (settings.getContainerFolder() != null) {
                initialSelection = new Object[] { settings.getContainerFolder() };
            }
        }

        WorkspaceResourceDialog dialog = new WorkspaceResourceDialog(getShell(),
                new ProcessesWorkbenchLabelProvider(), new WorkbenchContentProvider());

        dialog.setAllowMultiple(false);
        dialog.setTitle(title != null ? title : CommonUIPlugin.INSTANCE.getString("_UI_FolderSelection_title")); //$NON-NLS-1$
        dialog.setMessage(Messages.ODataServiceNewProcessPage_selectFolder_label);

        dialog.setShowNewFolderControl(false);

        // Add default filter
        dialog.addFilter(dialog.createDefaultViewerFilter(false));

        if (viewerFilters != null) {
            Iterator<?> iter = viewerFilters.iterator();
            while (iter.hasNext()) {
                dialog.addFilter((ViewerFilter) iter.next());
            }
        }

        if (initialSelection != null) {
            dialog.setInitialSelections(initialSelection);
        }

        dialog.setValidator(new ProcessContainerSelectionStatusValidator());
        dialog.loadContents();

        // Cancelling yields an empty array, so the block below is skipped and the settings and
        // last selection stay unchanged.
        IContainer[] selectedResources = dialog.open() == Window.OK ? dialog.getSelectedContainers()
                : new IContainer[0];

        if (selectedResources != null && selectedResources.length > 0) {
            lastSelectedContainers = selectedResources;
            // Multiple selection is disabled, so only the first container is relevant.
            IContainer selectedItem = selectedResources[0];

            settings.updateContainerFolder(selectedItem);
            settings.setProject(settings.getProject());

            refreshVisual();
            getValidator().validateControls();
            setPageComplete(validatePage());
        }
    }

    protected void browsePackage() {
        ProcessPackageSelectionDialog dialog = new ProcessPackageSelectionDialog(getShell(),
                new ProcessPackageLabelProvider(), getContainer(), settings.getBWProcessFolder());
        dialog.setMultipleSelection(false);
        // Only an IFolder result is applied. A cancelled dialog or any other result type leaves
        // the package setting and the page state untouched.
        if (dialog.open() == Dialog.OK) {
            Object obj = dialog.getFirstResult();
            if (obj instanceof IFolder) {
                IFolder folder = (IFolder) obj;
                settings.updatePackage(folder);

                refreshVisual();
                getValidator().validateControls();
                setPageComplete(validatePage());
            }
        }
    }

    /**
     * Builds the filter that limits the container dialog to process locations. A project is shown
     * only if it is accessible, is named, has a name not starting with a dot, and has the xpd
     * nature. A special folder is shown only when its kind is the BW process folder and it has a
     * backing folder. A plain folder is shown only when it lies under such a special folder. Every
     * other element type is hidden.
     */
    protected ViewerFilter createProcessesFolderViewerFilter() {
        ViewerFilter filter = new ViewerFilter() {
            public boolean select(Viewer viewer, Object parentElement, Object element) {
                if (element instanceof IProject) {
                    IProject project = (IProject) element;
                    try {
                        if (!project.isAccessible()) {
                            return false;
                        }
                        if (project.getName() == null) {
                            return false;
                        }
                        if (project.getName().startsWith(".")) {
                            return false;
                        }

                        return project.hasNature("com.tibco.xpd.resources.xpdNature");
                    } catch (CoreException e) {
                        e.printStackTrace();
                        return false;
                    }
                } else if (element instanceof SpecialFolder) {

                    SpecialFolder specialFolder = (SpecialFolder) element;
                    if ("com.tibco.bw.process.folder".equals(specialFolder.getKind())) {
                        IFolder folder = specialFolder.getFolder();
                        if (folder != null) {
                            return true;
                        }
                    }
                } else if (element instanceof IFolder) {
                    IFolder folder = (IFolder) element;
                    SpecialFolder specialFolder = ZionProjectHelper.INSTANCE.getParentSpecialFolder(folder,
                            "com.tibco.bw.process.folder");
                    if (specialFolder != null) {
                            return true;
                    }
                }
                return false;
            }
        };
        return filter;
    }

    protected boolean validatePage() {
        // Clears both messages first so a problem reported by an earlier run does not linger after
        // it has been resolved.
        setMessage(null);
        setErrorMessage(null);

        boolean isValid = false;

        // Regardless of action ensure settings are valid
        boolean isSettingValid = false;
        boolean isPackageNameEmpty = false;
        boolean isFileNameEmpty = false;
        if (settings != null) {
            isSettingValid = true;
        }

        // Report an error until the settings have been supplied
        if (!isSettingValid) {
            // The missing-settings problem is shown through setMessage with the ERROR type rather
            // than through setErrorMessage.
            setMessage(Messages.ODataServiceNewProcessPage_validation_invalidSettings, IMessageProvider.ERROR);
            return false;
        }

        // The validator is only consulted when the action is creating a new resource; for any
        // other action a non-null settings object is enough for the page to be complete.
        if (isForCreateNewResource()) {
            if (isPackageNameEmpty) {
                setMessage(Messages.ODataServiceNewProcessPage_validation_emptyPackageName, IMessageProvider.ERROR);
                return false;
            } else if (isFileNameEmpty) {
                setMessage(Messages.ODataServiceNewProcessPage_validation_emptyFileName, IMessageProvider.ERROR);
                return false;
            }
            if (!getValidator().isValid()) {
                // problem types 1 and 5 are reported as a plain message, all others as an error
                if (getValidator().getProblemType() == IMessageProvider.INFORMATION
                        || getValidator().getProblemType() == 5) {
                    setMessage(getValidator().getProblemMessage());
                    setErrorMessage(null);
                } else {
                    // The validator's message goes to the error slot here, and returning false
                    // keeps the page incomplete whichever slot was used.
                    setErrorMessage(getValidator().getProblemMessage());
                }
                return false;
            }
        }

        isValid = isSettingValid;
        if (isForCreateNewResource()) {
            isValid = isValid && !isPackageNameEmpty && !isFileNameEmpty;
        }
        return isValid;
    }

    public ContainerPackageAndResourceValidator getValidator() {
        // Built on first use and then reused. The provider reads the names from the settings
        // rather than from the text fields, so validation follows the model even when the fields
        // have not yet been refreshed. The provider methods dereference settings, so the validator
        // must not be queried before init.
        if (validator == null) {
            ContainerPackageAndResourceProvider provider = new ContainerPackageAndResourceProvider() {
                @Override
                public String getContainerText() {
                    return settings.getContainerName();
                }

                @Override
                public String getPackageText() {
                    return settings.getPackageName();
                }

                @Override
                public String getResourceText() {
                    return settings.getFileName();
                }

                @Override
                public String getResourceExtension() {
                    // The validator treats the resource as a file with this extension when it
                    // checks the file name.
                    return "bwp";
                }
            };

            // Lets the validator trigger a fresh page-completion check whenever it reports a
            // change in its own state.
            Listener clientListener = new Listener() {
                @Override
                public void handleEvent(Event event) {
                    setPageComplete(validatePage());
                }
            };

            validator = new ContainerPackageAndResourceValidator(provider, clientListener,
                    IDEWorkbenchMessages.WizardNewFileCreationPage_file);
        }

        return validator;
    }

    protected boolean isForCreateNewResource() {
        if (settings != null) {
            // Returns false when settings is still null, so validation before init never reaches
            // the validator.
            return ODataSettings.ACTION_NEW_RESOURCE == settings.getAction();
        }
        return false;
    }

    protected synchronized void refreshVisual() {
        // Skips the update before createControl or after disposal, when there are no live widgets
        // to write to.
        if (settings != null && mainComposite != null && !mainComposite.isDisposed()) {
            // Raised while the fields are set programmatically, so the shared modify listener
            // ignores the resulting Modify events instead of writing the same values back into the
            // settings.
            isRefreshing = true;

            // Resource control updates
            updateText(containerNameText, settings.getContainerName());
            updateText(packageNameText, settings.getPackageName());
            updateText(fileNameText, settings.getFileName());
            isRefreshing = false;
        }
    }

    protected void updateText(Text text, String newValue) {
        // Null on either side is treated as an empty string. For example, a null file name in the
        // settings and an empty field compare equal, so setText is not called.
        String oldValue = text.getText() == null ? "" : text.getText();
        newValue = newValue == null ? "" : newValue;

        // Update text only if different otherwise causes double event firing because of
        // the modify text listener
        if (!oldValue.equals(newValue)) {
            text.setText(newValue);
        }
    }

    /**
     * One listener instance is shared by all three text fields and tells them apart by widget
     * identity. Each edit is copied into the matching settings property. That property change
     * calls refreshVisual, which finds the field already equal to the setting and leaves it alone.
     * The event is then passed to the validator.
     */
    protected Listener getResourceModifyListener() {
        if (modifyListener == null) {
            modifyListener = new Listener() {
                @Override
                public void handleEvent(final Event event) {
                    // Events caused by refreshVisual itself are dropped; without this check every
                    // programmatic update would be written back into the settings.
                    if (isRefreshing) {
                        return;
                    }
                    Widget widget = event.widget;
                    if (containerNameText == widget) {
                        settings.setContainerName(containerNameText.getText());
                    } else if (packageNameText == widget) {
                        settings.setPackageName(packageNameText.getText());
                    } else if (fileNameText == widget) {
                        settings.setFileName(fileNameText.getText());
                    }
                    getValidator().handleEvent(event);
                }
            };
        }
        return modifyListener;
    }

    /**
     * Labels entries in the package selection dialog. A folder gets the package icon if it
     * contains files and the empty-package icon otherwise. Its text is the package name computed
     * relative to the settings' BW process folder.
     */
    public class ProcessPackageLabelProvider extends LabelProvider
            implements DelegatingStyledCellLabelProvider.IStyledLabelProvider {
        @Override
        public Image getImage(Object element) {
            if (element instanceof IFolder) {
                IFolder folder = (IFolder) element;
                if (ZionProjectHelper.INSTANCE.hasFiles(folder)) {
                    return Activator.ICON.BWPROCESS_PACKAGE.getImage(); 
                } else {
                    return Activator.ICON.BWPROCESS_EMPTY_PACKAGE.getImage(); 
                }
            }
            return null;
        }

        public String getText(Object element) {
            if (element instanceof IFolder) {
                IFolder folder = (IFolder) element;
                if (settings.getBWProcessFolder() != null) {
                    String text = ZionProjectHelper.INSTANCE.getPackageName(settings.getBWProcessFolder(),
                            folder);
                    if (text != null) {
                        return text;
                    }
                }
            }

            // Fallback when the element is not a folder, no BW process folder is set, or no
            // package name could be derived.
            return element == null ? "" : element.toString(); //$NON-NLS-1$
        }

        /**
         * Returns null, so no styled text is supplied for package entries.
         */
        public StyledString getStyledText(Object element) {
            return null;
        }
    }
}
