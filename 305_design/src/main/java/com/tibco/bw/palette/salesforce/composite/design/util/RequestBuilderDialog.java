/*
 * Collects the reference id, optional graph id and target resource for one composite subrequest or
 * graph in a resizable modal dialog, and runs long operations with a progress monitor and a busy
 * cursor. The mode comes from activityName: "SalesforceCompositeGraph" shows graph and reference
 * id fields, "SalesforceCompositeDependent" shows only the reference id, and any other value shows
 * just the resource combo. Modify and selection listeners keep OK enabled only while every field
 * the mode requires is non-blank, and a ResourceSelectionListener that shares mainPanel,
 * subRequest and graphModel reacts to resource choices. okPressed copies the final text into both
 * models, and callers then read them through the getters.
 */
package com.tibco.bw.palette.salesforce.composite.design.util;

import com.tibco.bw.palette.salesforce.composite.design.resources.ResourceSelectionListener;
import com.tibco.bw.palette.salesforce.composite.design.schema.GraphModel;
import com.tibco.bw.palette.salesforce.composite.design.schema.SubRequestModel;
import com.tibco.bw.palette.salesforce.composite.model.salesforcecomposite.CompositeAbstract;
import com.tibco.bw.sharedresource.salesforce.model.salesforceconnection.SalesforceConnection;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.operation.ModalContext;
import org.eclipse.jface.wizard.ProgressMonitorPart;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Cursor;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Layout;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;

/**
 * Dialog that gives contextual sensitive values for building Subrequests 
 * Based on the Activity that is used
 */
public class RequestBuilderDialog extends TitleAreaDialog {
	
	private Text refIdText;
	private Text graphIdText;
	private Combo resourceCombo;
	private String[] resources;
	private Composite mainPanel;

	
	private DesignRequests.SalesforceSession session;
	private SalesforceConnection connection;
	private CompositeAbstract modelObject;
	private SubRequestModel subRequest;
	private GraphModel graphModel;
	private Button okButton;
	private ResourceSelectionListener listener;
	private String activityName;
	Label resourceLabel;

	
	/**
	 * True only while a non-forked run is in progress, which stops the progress part from opening
	 * its blocked dialog.
	 */
	private boolean lockedUI=false;
	private ProgressMonitorPart progressMonitorPart;	
	private Cursor waitCursor;	
	/**
	 * Number of run calls currently nested; the busy cursor and progress part stay shown while
	 * this is above zero.
	 */
	private long activeRunningOperations = 0;
	
	/** Reserved ids For Header parts of main dialog */
	private static final String REF_ID_LABEL = "refIdLabel";
	private static final String GRAPH_ID_LABEL = "graphIdLabel";
	private static final String REF_ID_TEXT = "refIdText";
	private static final String GRAPH_ID_TEXT = "graphIdText";
	private static final String RES_LABEL = "resourceLabel";
	private static final String RES_COMBO = "resourceCombo";
	
		
	
	/** Disposition List */
	public static final List<String> DO_NOT_DISPOSE = new ArrayList<String>();
	
	static{
		DO_NOT_DISPOSE.add(GRAPH_ID_LABEL);
		DO_NOT_DISPOSE.add(GRAPH_ID_TEXT);
		DO_NOT_DISPOSE.add(REF_ID_LABEL);
		DO_NOT_DISPOSE.add(REF_ID_TEXT);
		DO_NOT_DISPOSE.add(RES_LABEL);
		DO_NOT_DISPOSE.add(RES_COMBO);
	}
	
	/**
	 * Parameterized Constructor
	 * @param parentShell
	 */
	protected RequestBuilderDialog(CompositeAbstract modelObject,Shell parentShell, DesignRequests.SalesforceSession session,
			SalesforceConnection connection,String[] resources,String activityName) {
		super(parentShell);
		
		// subRequest and graphModel start empty and are filled by the listeners and okPressed.
		// activityName must be non-null, because every mode check calls equals on it.
		this.resources= resources;
		this.session = session;
		this.subRequest = new SubRequestModel();
		this.graphModel = new GraphModel();
		this.modelObject = modelObject;
		this.activityName = activityName;	
		this.connection = connection;
		
	}

	/**
	 * Set Title Context for this Composite Wizard
	 */
	@Override
	public void create() {
		super.create();
		if(activityName.equals("SalesforceCompositeGraph")){
			setTitle("Create Salesforce Composite Graph");
			setMessage("Enter Details of Graph", IMessageProvider.INFORMATION);
		}else{
			setTitle("Create Salesforce Composite Subrequest");
			setMessage("Enter Details of Subrequest", IMessageProvider.INFORMATION);
		}
		 // OK starts disabled because no resource has been selected yet.
		 this.okButton = getButton(OK);
		 okButton.setEnabled(false);	

		 
		 // The listener is built by createResourceDropDown while super.create() builds the dialog
		 // area, so this call has to stay after super.create(). It hands the listener the same OK
		 // button.
		 listener.setOkButton(okButton);
		 
		 
	}

	
	
	

	@Override
	protected Control createHelpControl(Composite parent) {
		Control helpPanel = super.createHelpControl(parent);
		
		return helpPanel;
	}

	/**
	 * Allow this dialog to resize if necessary
	 */
	@Override
	protected boolean isResizable() {
		return true;
	}

	@Override
	protected Control createDialogArea(Composite parent) {
		
		// rootPanel is the title dialog's area; mainPanel uses two columns, so each row is a label
		// followed by its field.
		final Composite rootPanel = (Composite) super.createDialogArea(parent);
        
		mainPanel = new Composite(rootPanel, 1168);
		mainPanel.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		GridLayout layout = new GridLayout(2, false);
		mainPanel.setLayout(layout);
		
		
        PlatformUI.getWorkbench().getHelpSystem().setHelp(mainPanel,
				"com.tibco.bw.palette.salesforce.composite.design.request_builder_context_help");
        
        //If it is a graph we have to additionally create a graph Id
		if(activityName.equals("SalesforceCompositeGraph")){
	        createGraphId(mainPanel);
	        createReferenceId(mainPanel);
			PlatformUI.getWorkbench().getHelpSystem().setHelp(refIdText,
					"com.tibco.bw.palette.salesforce.composite.design.ref_id_context_help");
		}
		//if its a sub-request then assign a reference id to it for dependencies
		if(activityName.equals("SalesforceCompositeDependent")){
	        createReferenceId(mainPanel);						
			PlatformUI.getWorkbench().getHelpSystem().setHelp(refIdText,
					"com.tibco.bw.palette.salesforce.composite.design.ref_id_context_help");
		}
        final GridLayout pmlayout = new GridLayout(1, false);
        
		// The progress part is a child of rootPanel created after mainPanel, so it sits below the
		// input rows and fills only horizontally.
		progressMonitorPart = createProgressMonitorPart(rootPanel, pmlayout);

        progressMonitorPart.setLayoutData(new GridData(SWT.FILL, SWT.NONE, true, false));


        //Additionally select the resource for which the Sub-request is built
        createResourceDropDown(mainPanel);
        
        // A fixed size and position are applied after the contents exist, replacing the computed
        // initial size.
        mainPanel.getShell().setSize(550, 600);
        mainPanel.getShell().setLocation(512,204);
		return mainPanel;
	}


	
	private void createGraphId(Composite container) {
		Label graphIdLabel = new Label(container, SWT.NONE);
		graphIdLabel.setText("Graph Id");
		graphIdLabel.setData("id",GRAPH_ID_LABEL);
		
		GridData graphIdGD = new GridData();
		graphIdGD.grabExcessHorizontalSpace = true;
		graphIdGD.horizontalAlignment = GridData.FILL;
		
		graphIdText = new Text(container, SWT.BORDER);
		graphIdText.setLayoutData(graphIdGD);
		graphIdText.setData("id",GRAPH_ID_TEXT);
		graphIdText.addListener(SWT.MouseEnter, new Listener() {
			
			
			@Override
			public void handleEvent(Event event) {
			}		
			
		});
		
		graphIdText.addModifyListener(new ModifyListener(){

			@Override
			public void modifyText(ModifyEvent event) {
				// OK is enabled only when the graph id, the reference id and the resource are all
				// non-blank. Blank text is never stored in graphModel.
				if(graphIdText.getText() == null ||graphIdText.getText().trim().isEmpty()){
					okButton.setEnabled(false);
				}else{
					graphModel.setGraphId(graphIdText.getText());
					// refIdText exists here, because the graph id field is only created in graph
					// mode, together with the reference id field.
					if(resourceCombo.getText() == null || resourceCombo.getText().trim().isEmpty()
							|| refIdText.getText().trim().isEmpty()){
						okButton.setEnabled(false);
					}else{
						okButton.setEnabled(true);
					}
				}
				
			}}
		);
		
	}

	private void createReferenceId(Composite container) {
		Label refIdLabel = new Label(container, SWT.NONE);
		refIdLabel.setText("Reference Id");
		refIdLabel.setData("id",REF_ID_LABEL);
		
		GridData refIdGD = new GridData();
		refIdGD.grabExcessHorizontalSpace = true;
		refIdGD.horizontalAlignment = GridData.FILL;
		
		refIdText = new Text(container, SWT.BORDER);
		refIdText.setLayoutData(refIdGD);
		refIdText.setData("id",REF_ID_TEXT);
		refIdText.addListener(SWT.MouseEnter, new Listener() {
			
			
			@Override
			public void handleEvent(Event e) {
				
				// Hovering shows context help only while no tray is open. Firing SWT.Help runs the
				// help listener that setHelp registered on this field.
				if(getTray() == null){
					
					notifyHelpListener(refIdText,new Event());
					refIdText.setFocus();
					
				}
				
			}		
			
		});
		
		refIdText.addListener(SWT.MouseUp, new Listener() {
			
			
			@Override
			public void handleEvent(Event e) {
					
					// A click fires the help on every call, whether or not a tray is open, and
					// then moves focus to the field.
					notifyHelpListener(refIdText,new Event());
					refIdText.setFocus();
				
				
			}		
			
		});

		
		refIdText.addModifyListener(new ModifyListener(){

			@Override
			public void modifyText(ModifyEvent event) {
				// OK is enabled only when the reference id, the resource and, for a graph, the graph
				// id are non-blank. Blank text is never stored in subRequest.
				if(refIdText.getText() == null ||refIdText.getText().trim().isEmpty()){
					okButton.setEnabled(false);
				}else{
					subRequest.setReferenceId(refIdText.getText());
					if(resourceCombo.getText() == null || resourceCombo.getText().trim().isEmpty()
							|| (activityName.equals("SalesforceCompositeGraph") && graphIdText.getText().trim().isEmpty())){
						okButton.setEnabled(false);
					}else{
						okButton.setEnabled(true);
					}
				}
				
			}
			
		});
	}
	
	
	/**
	 * Sends an SWT.Help event to c, which invokes any help listeners registered on it.
	 */
	private void notifyHelpListener(Control c, Event e) {
		
		c.notifyListeners(SWT.Help, e);
		
	}

	private void createResourceDropDown(Composite container) {
		
		 resourceLabel = new Label(container, SWT.NONE);
		resourceLabel.setText("Resource");
		resourceLabel.setData("id",RES_LABEL);
		
		GridData resourceGD = new GridData();
		resourceGD.grabExcessHorizontalSpace = true;
		resourceGD.horizontalAlignment = GridData.FILL;
		
		// READ_ONLY means the text can only be one of the resources entries, or empty before a
		// selection.
		this.resourceCombo = new Combo(container, SWT.DROP_DOWN | SWT.READ_ONLY);
		this.resourceCombo.setItems(resources);
		this.resourceCombo.setData("id",RES_COMBO);
		this.resourceCombo.setLayoutData(resourceGD);
		
		this.resourceCombo.addSelectionListener(new SelectionAdapter() {

			@Override
			public void widgetSelected(SelectionEvent e) {
				
				super.widgetSelected(e);
				
				if(resourceCombo.getText() == null || resourceCombo.getText().trim().isEmpty()){
					okButton.setEnabled(false);
				}else{
				
					// In dependent mode a resource alone is not enough, because the reference id
					// must also be filled. In graph mode the graph id must be filled as well.
					if((activityName.equals("SalesforceCompositeDependent") 
							&& (refIdText.getText() == null 
								|| refIdText.getText().trim().isEmpty()))
						|| (activityName.equals("SalesforceCompositeGraph")
							&& (graphIdText.getText() == null
								|| graphIdText.getText().trim().isEmpty()
								|| refIdText.getText() == null
								|| refIdText.getText().trim().isEmpty()))){
						okButton.setEnabled(false);
					}else{
						okButton.setEnabled(true);
					}
				}	
				
				
			}
		});
		
		// Each new subrequest defaults to GET, with a URL of session.instanceName followed by
		// whatever the combo text is at creation time.
		subRequest.setMethod(SubRequestModel.Method.GET);
		String url = session.instanceName+resourceCombo.getText();
			subRequest.setUrl(url);
				
		listener = new ResourceSelectionListener(this.mainPanel,connection,session,this.subRequest,this.graphModel,this.modelObject,this,this.activityName);
		// SWT notifies selection listeners in the order they were added, so the OK state above is
		// updated before this listener runs.
		this.resourceCombo.addSelectionListener(listener);	//Triggers the dynamic loading of dialog ont selection of Resource
		
	}
	
	
	
	@Override
	protected void okPressed() {
		
		// Writes the current field text again just before super.okPressed sets the OK return code
		// and closes. Other modes keep only what the listeners stored.
		if(activityName.equals("SalesforceCompositeDependent")){
			subRequest.setReferenceId(this.refIdText.getText());
		}		
		
		if(activityName.equals("SalesforceCompositeGraph")){
			graphModel.setGraphId(this.graphIdText.getText());
			subRequest.setReferenceId(this.refIdText.getText());
		}
		
		super.okPressed();
	}
	
	/**
	 * 
	 * @return subRequest
	 */
	public SubRequestModel getSubRequestList(){
		// Returns the same live instance that the listeners and okPressed fill in.
		return subRequest;
	}
	
	/**
	 * 
	 * @return graphModel
	 */
	public GraphModel getGraphList(){
		return graphModel;
	}
	
	
	public Composite getMainPanel(){
		return mainPanel;
	}
	
	
	
	
	
	/**
	 * Overridden ProgressMonitorPart that allows us to set busy as long as the task is 
	 * still running 
	 * @param composite
	 * @param pmlayout
	 * @return
	 */
	protected ProgressMonitorPart createProgressMonitorPart(Composite composite, Layout pmlayout)
	{
		// While lockedUI is set, the blocked dialog is not opened or cleared. currentTask keeps
		// the latest task name so the blocked dialog can show it.
		return new ProgressMonitorPart(composite, pmlayout, -1) {

			private String currentTask = null;

			@Override
			public void setBlocked(IStatus reason) {
				super.setBlocked(reason);
				if (!lockedUI) {
					getBlockedHandler().showBlocked(getShell(), this, reason, currentTask);
				}
			}

			@Override
			public void clearBlocked() {
				super.clearBlocked();
				if (!lockedUI) {
					getBlockedHandler().clearBlocked();
				}
			}

			@Override
			public void beginTask(String name, int totalWork) {
				super.beginTask(name, totalWork);
				currentTask = name;
			}

			@Override
			public void setTaskName(String name) {
				super.setTaskName(name);
				currentTask = name;
			}

			@Override
			public void subTask(String name) {
				super.subTask(name);
				// A subtask name is used only until a main task name has been set.
				if (currentTask == null) {
					currentTask = name;
				}
			}
		};
	}
	
	
	
	
	/**
	 * this method internally creates and runs a runnable using ModalContext.run(IRunnableWithProgress, boolean, IProgressMonitor, Display)
	 * within a thread to process blocked progress monitor, cancellation and
	 * such features.
	 * 
	 * @see IRunnableContext#run(boolean, boolean, IRunnableWithProgress)
	 */
	public void run(boolean fork, boolean cancelable, IRunnableWithProgress runnable)
			throws InvocationTargetException, InterruptedException {

		Object state = null;

		// Only the outermost call shows the cursor. Example: an outer call raises 0 to 1 and shows
		// it, a nested call raises 1 to 2, and stopped runs only when the outer finally brings the
		// count back to 0.
		if (activeRunningOperations == 0) {
			aboutToStart(fork && cancelable);
		}
		activeRunningOperations++;
		try {
			// A non-forked runnable runs on the UI thread, so the blocked dialog is suppressed for
			// its duration. The finally block resets the flag and the counter even if the runnable
			// throws.
			if (!fork) {
				lockedUI = true;
			}

			// Runs the runnable, on a separate thread when fork is true, while reporting to
			// progressMonitorPart and keeping the display's events dispatched.
			ModalContext.run(runnable, fork, getProgressMonitor(), getShell().getDisplay());

		} finally {
			lockedUI = false;
			activeRunningOperations--;
			if (activeRunningOperations <= 0) {
				stopped(state);
			}
		}
	}

	/**
	 * Show the entering of a long running operation for this dialog.
	 */
	private void aboutToStart(boolean enableCancelButton) {

		// Does nothing once the dialog has no shell.
		if (getShell() != null) {
			Control focusControl = getShell().getDisplay().getFocusControl();
			if (focusControl != null && focusControl.getShell() != getShell()) {
				focusControl = null;
			}
			// Set the busy cursor to all shells.
			Display d = getShell().getDisplay();
			// A new cursor is created for each outermost operation and disposed in stopped.
			waitCursor = new Cursor(d, SWT.CURSOR_WAIT);
			setDisplayCursor(waitCursor);
			progressMonitorPart.setVisible(true);
		}
	}

	protected IProgressMonitor getProgressMonitor() {

		return progressMonitorPart;
	}

	/**
	 * Set the cursor c for all shells of the display.
	 */
	private void setDisplayCursor(Cursor c) {
		// Applies to every shell of the display, not just this dialog; a null cursor restores the
		// default.
		Shell[] shells = getShell().getDisplay().getShells();
		for (Shell element : shells) {
			element.setCursor(c);
		}
	}

	/**
	 * Show the stopping of a long running operation for this dialog.
	 */
	private void stopped(Object savedState) {
		if (getShell() != null) {

			progressMonitorPart.setVisible(false);
			setDisplayCursor(null);
			// The cursor is a native resource that must be disposed. It was created by
			// aboutToStart under the same shell check.
			waitCursor.dispose();
			waitCursor = null;
		}
	}
}
