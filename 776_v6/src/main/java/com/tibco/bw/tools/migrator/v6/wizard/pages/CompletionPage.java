/*
 * Builds the wizard's migration progress page: a group holding a 0–100 progress bar and a
 * read-only text area, both kept in the shared MigrationLayoutContext singleton rather than in
 * fields, so the page reads them back through that context. When the page is shown it disables the
 * context's next, export-config and import-config buttons. On Unix it does this through a delayed
 * background job that posts to the UI thread, and elsewhere directly. Optional log-location
 * controls pair workspace/external radio buttons with a path text box and a file-dialog browse
 * button, and showTooltip places a balloon relative to the wizard shell.
 */
package com.tibco.bw.tools.migrator.v6.wizard.pages;

import com.tibco.bw.migration.util.MigrationUtils;
import com.tibco.bw.tools.migrator.v6.Activator;
import com.tibco.bw.tools.migrator.v6.dialog.LoggerWidget;
import com.tibco.bw.tools.migrator.v6.dialog.Messages;
import com.tibco.bw.tools.migrator.v6.wizard.data.MigrationLayoutContext;

import java.util.concurrent.atomic.AtomicBoolean;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.ProgressBar;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.ToolTip;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.preferences.ScopedPreferenceStore;

public class CompletionPage extends WizardPage {

	private Composite container;
	/**
	 * Cast to ScopedPreferenceStore, so the plug-in's preference store must be of that type or
	 * constructing the page throws ClassCastException.
	 */
	private ScopedPreferenceStore prefStore = (ScopedPreferenceStore) Activator.getDefault().getPreferenceStore();
	/**
	 * Logger output widget created in createControl as the container's first child.
	 */
	private LoggerWidget outputTxt ;
	/**
	 * Browse button created by createLogPicker; the show job and the external radio listener
	 * switch its enabled state.
	 */
	private Button browseLogLocation;
    private AtomicBoolean isVisible = new AtomicBoolean(false);

	public CompletionPage() {
		super("Completion Page");
		setTitle("Migrate");
		setDescription("Migrating Project..");
	}

	/**
	 * Always hands the wizard the shared dummy page from MigrationLayoutContext as the next page.
	 */
	@Override
	public IWizardPage getNextPage() {
		return MigrationLayoutContext.INSTANCE.getDummyPage();
	}
	
	/**
	 * Always reports the next page as reachable; navigation is instead held back by disabling the
	 * shared next button in setVisible.
	 */
	@Override
	public boolean canFlipToNextPage()
	{
		return true;
	}

	@Override
	public void setVisible(boolean visible)
	{
		super.setVisible(visible);
		// Hiding the page only resets the flag; the button disabling below runs solely when the
		// page becomes visible.
		if (!visible) {
			isVisible = new AtomicBoolean(false);
			return;
		}
		// The job runs off the UI thread, so after a 150 ms pause it pushes all widget changes
		// through Display.syncExec, which blocks until the UI thread has applied them.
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
						final Button completionPageLogWorkspaceButton = MigrationLayoutContext.INSTANCE.getCompletionPageLogWorkspaceButton();
						// With the workspace radio selected, the log path is not needed, so its
						// text box and browse button are disabled and any text selection is
						// cleared. If that button has not been created, this step is skipped.
						if(completionPageLogWorkspaceButton!=null && completionPageLogWorkspaceButton.getSelection()){
							MigrationLayoutContext.INSTANCE.getCompletionPageLogLocationTxt().setEnabled(false);
							browseLogLocation.setEnabled(false);
							MigrationLayoutContext.INSTANCE.getCompletionPageLogLocationTxt().clearSelection();
						}
						MigrationLayoutContext.INSTANCE.getNextButton().setEnabled(false);
						MigrationLayoutContext.INSTANCE.getExportConfigButton().setEnabled(false);
						MigrationLayoutContext.INSTANCE.getImportConfigButton().setEnabled(false);
					}
				});
				return Status.OK_STATUS;
			}
		};
		if(visible) {
			// Unix gets the delayed job. Other platforms disable the same three buttons at once on
			// the calling thread and leave the log controls untouched.
			if(MigrationUtils.isUnixOS()){
			job.schedule();
			} else {
				MigrationLayoutContext.INSTANCE.getNextButton().setEnabled(false);
				MigrationLayoutContext.INSTANCE.getExportConfigButton().setEnabled(false);
				MigrationLayoutContext.INSTANCE.getImportConfigButton().setEnabled(false);
			}
		}
	}

	@Override
	public void createControl(Composite parent) {
		// The LoggerWidget is parented to the container before the GridLayout is set and the
		// output group is added, so it is the container's first child.
		container = new Composite(parent, SWT.NONE);
		outputTxt = new LoggerWidget("com.tibco.bw.tools.migrator.v6",container,SWT.MULTI | SWT.BORDER | SWT.WRAP | SWT.V_SCROLL);
		GridLayout layout = new GridLayout();
		container.setLayout(layout);
		addMigrationOutputGroup();
		// Registers the container as this page's control, which the wizard shows for the page.
		setControl(container);

	}
	
	/**
	 * Builds a progress group holding only the main progress bar, without the output text area
	 * that addMigrationOutputGroup adds.
	 */
	private void addMigrationGroup(){
		
		final Group statusBar = new Group(container, SWT.SHADOW_OUT);
		final GridLayout containerLayout = new GridLayout(1, false);
		statusBar.setLayout(containerLayout);
		final GridData gridData = new GridData(SWT.FILL, SWT.END, true, false);
		statusBar.setLayoutData(gridData);
		statusBar.setText("Migration Progress");
		
		this.addMainProgressBar(statusBar);
		
	}
	
	
	private void addMigrationOutputGroup(){
		
		final Group statusBar = new Group(container, SWT.SHADOW_OUT);
		final GridLayout containerLayout = new GridLayout(1, false);
		statusBar.setLayout(containerLayout);
		final GridData gridData = new GridData(SWT.FILL, SWT.END, true, false);
		statusBar.setLayoutData(gridData);
		statusBar.setText("Migration Progress");
		
		this.addMainProgressBar(statusBar);
		
		// The text area is stored in the context first and then read back, so the layout below
		// applies to the instance the context holds. It is read-only and fills the group with a
		// 600-pixel height hint.
		MigrationLayoutContext.INSTANCE.setCompletionPageOutputText(new StyledText(statusBar, SWT.MULTI | SWT.BORDER | SWT.WRAP | SWT.V_SCROLL));
		final StyledText txt = MigrationLayoutContext.INSTANCE.getCompletionPageOutputText();
		final GridData txtGridData = new GridData(GridData.FILL_BOTH);
		txtGridData.heightHint = 600;
		txt.setLayoutData(txtGridData);
		txt.setEditable(false);
		
	}

	/**
	 * Adds a status label and a second 0–100 progress bar, both registered in the context, to the
	 * given group.
	 */
	private void addSubProgressBar(final Group statusBar) {
		MigrationLayoutContext.INSTANCE.setCompletionPageSubProgressStatus(new Label(statusBar, SWT.NULL));
		
		final Label completionPageSubProgressStatus = MigrationLayoutContext.INSTANCE.getCompletionPageSubProgressStatus();

		final GridData progrssStatusGridData = new GridData(SWT.BEGINNING, SWT.FILL, true, false);
		completionPageSubProgressStatus.setText(" Migrating Projects .... ");
		completionPageSubProgressStatus.setLayoutData(progrssStatusGridData);

		MigrationLayoutContext.INSTANCE.setCompletionPageSubProgressBar(new ProgressBar(statusBar, SWT.SMOOTH));
		final ProgressBar completionPageSubProgressBar = MigrationLayoutContext.INSTANCE.getCompletionPageSubProgressBar();
		final GridData progrssBarGridData = new GridData(SWT.FILL, SWT.CENTER, true, false);
		completionPageSubProgressBar.setLayoutData(progrssBarGridData);
		completionPageSubProgressBar.setMaximum(100);
		completionPageSubProgressBar.setSelection(0);

	}
	
	/**
	 * Replaces whatever main progress bar the context held with a new one ranging from 0 to 100
	 * and starting at 0; both progress-group builders call this.
	 */
	private void addMainProgressBar(final Group statusBar) {
		MigrationLayoutContext.INSTANCE.setCompletionPageMainProgressBar(new ProgressBar(statusBar, SWT.SMOOTH));
		final ProgressBar completionPageMainProgressBar = MigrationLayoutContext.INSTANCE.getCompletionPageMainProgressBar();
		final GridData progrssBarGridData = new GridData(SWT.FILL, SWT.CENTER, true, false);
		progrssBarGridData.horizontalSpan = 2;
		completionPageMainProgressBar.setLayoutData(progrssBarGridData);
		completionPageMainProgressBar.setMaximum(100);
		completionPageMainProgressBar.setSelection(0);
	}


	/**
	 * Builds the log settings. The first row has five columns: a prompt, then the workspace and
	 * external radio buttons, each with its label, with workspace selected by default. The second
	 * row has three columns for the label, path text and browse button.
	 */
	private void addLoggingGroup() {
		final Group statusBar = new Group(container, SWT.SHADOW_OUT);
		statusBar.setText("Logging Configuration");
		// set the layout for the whole group
		final GridLayout containerLayout = new GridLayout(1, false);
		statusBar.setLayout(containerLayout);
		// set the layout data to be used by the whole group
		final GridData gridData = new GridData(SWT.FILL, SWT.END, true, false);
		statusBar.setLayoutData(gridData);
		// radio buttons choosing where the log file is written
		final Composite logType = new Composite(statusBar, SWT.NONE);
		logType.setLayout(new GridLayout(5, false));
		final Label log = new Label(logType, SWT.NONE);
		log.setText("Select Log File Location. ");

		MigrationLayoutContext.INSTANCE.setCompletionPageLogWorkspaceButton(new Button(logType, SWT.RADIO ));
		MigrationLayoutContext.INSTANCE.getCompletionPageLogWorkspaceButton().setSelection(true);
		final Label logWS = new Label(logType, SWT.NONE);
		logWS.setText(" Migrated Project.");
		
		MigrationLayoutContext.INSTANCE.setCompletionPageLogExternalButton(new Button(logType, SWT.RADIO ));
		final Label logExternal = new Label(logType, SWT.NONE);
		logExternal.setText(" External Location.");

		final Composite logLocation = new Composite(statusBar, SWT.NONE);
	    logLocation.setLayout(new GridLayout(3, false));
	    // label, text box and browse button for the log file location
	    createLogLabel(logLocation);
	    createLogLocationText(logLocation);
	    createLogPicker(logLocation);

	    MigrationLayoutContext.INSTANCE.getCompletionPageLogWorkspaceButton().addSelectionListener(new SelectionListener(){

			@Override
			public void widgetSelected(SelectionEvent e) {
				
				
				
			}

			@Override
			public void widgetDefaultSelected(SelectionEvent e) {
				
			}
	    	
	    });
	    // Choosing the external location re-enables the path text and browse button that the show
	    // job disables while the workspace option is selected.
	    MigrationLayoutContext.INSTANCE.getCompletionPageLogExternalButton().addSelectionListener(new SelectionListener(){

			@Override
			public void widgetSelected(SelectionEvent e) {
				MigrationLayoutContext.INSTANCE.getCompletionPageLogLocationTxt().setEnabled(true);
				browseLogLocation.setEnabled(true);
				
			}

			@Override
			public void widgetDefaultSelected(SelectionEvent e) {
				
			}
	    	
	    });
	    
	}
	
	private Label createLogLabel(Composite composite) {
        final Label bw6ProjLocationLbl = new Label(composite, SWT.NONE);
        bw6ProjLocationLbl.setText("Select Log File Location:  ");
        bw6ProjLocationLbl.setToolTipText("");
        final GridData gridData = new GridData();
        bw6ProjLocationLbl.setLayoutData(gridData);
        return bw6ProjLocationLbl;
    }
    
    
    /**
     * The path text fills its cell with a 381-pixel width hint. It is held only in the context,
     * where the show job and the browse handler find it.
     */
    private void createLogLocationText(Composite composite) {
    	MigrationLayoutContext.INSTANCE.setCompletionPageLogLocationTxt(new Text(composite, SWT.BORDER));
        final GridData gridData = new GridData();
        gridData.horizontalAlignment = GridData.FILL;
        gridData.widthHint = 381;
        MigrationLayoutContext.INSTANCE.getCompletionPageLogLocationTxt().setLayoutData(gridData);
    }
    private void createLogPicker(Composite composite) {

    	browseLogLocation = new Button(composite, SWT.PUSH);
    	browseLogLocation.setText(Messages.MigrateProjectsDialog_browse_label);
        final GridData gridData = new GridData();
        gridData.widthHint = 110;
        browseLogLocation.setLayoutData(gridData);
        browseLogLocation.addSelectionListener(new SelectionAdapter() {
            @Override
            public void widgetSelected(final SelectionEvent e) {
                browseLogBtnListener();
            }
        });
    }
    
    
    private void browseLogBtnListener() {

        // FileDialog.open blocks until the dialog closes and returns null on cancel, in which case
        // the path text keeps its previous value.
        final FileDialog dialog = new FileDialog(getShell());
        final String logLoc = dialog.open();
        if (logLoc != null) {
        	MigrationLayoutContext.INSTANCE.getCompletionPageLogLocationTxt().setText(logLoc);
        }
    }
    
    /**
     * Anchors the balloon at the horizontal centre of the wizard shell and one sixth of the way
     * down it. For example, a shell at (100, 200) sized 800 by 600 puts it at (500, 300).
     * Auto-hide is off, so it stays up until hidden explicitly, and the context keeps a reference
     * to it.
     */
    public void showTooltip(final String text){
		final ToolTip toolTip = new ToolTip(Display.getDefault().getActiveShell(), SWT.BALLOON | SWT.ICON_INFORMATION);
		toolTip.setMessage(text);
		MigrationLayoutContext.INSTANCE.setToolTip(toolTip);
		final int x = MigrationLayoutContext.INSTANCE.getWizardDialog().getShell().getLocation().x,
				y = MigrationLayoutContext.INSTANCE.getWizardDialog().getShell().getLocation().y,
				h = MigrationLayoutContext.INSTANCE.getWizardDialog().getShell().getBounds().height,
				w = MigrationLayoutContext.INSTANCE.getWizardDialog().getShell().getBounds().width;
	
		toolTip.setLocation(x + w / 2, y + h / 6);
		toolTip.setAutoHide(false);
		toolTip.setVisible(true);
	}
	
}
