/*
 * Property section for an InvokeWorkflow activity. It binds the Siebel connection property, the
 * workflow process name, the server-request and asynchronous checkboxes, the Yes/No
 * integration-object combo and the object reference field to features of the activity model.
 * doCreateControl must run first to build the widgets; initBindings then binds them and checks the
 * stored object reference, first with updateObjectReference and then with checkObjectReference.
 * The Fetch button opens a connection, lists workflow process names that match the typed text and
 * writes the chosen name back through the text binding. Model changes made outside the bindings
 * run as RecordingCommands on the transactional editing domain, so they can be undone.
 */
package com.tibco.bw.palette.siebel.design.invokewf;

import com.siebel.data.SiebelException;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.PropertyField;
import com.tibco.bw.design.field.viewer.CustomComboViewer;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.ProcessProperty;
import com.tibco.bw.palette.siebel.design.Messages;
import com.tibco.bw.palette.siebel.design.comm.BindingHelper;
import com.tibco.bw.palette.siebel.design.comm.ObjectSelectTextField;
import com.tibco.bw.palette.siebel.design.comm.SiebelObject;
import com.tibco.bw.palette.siebel.design.comm.SiebelObjectRetriever;
import com.tibco.bw.palette.siebel.design.comm.SiebelObjectSelectionDialog;
import com.tibco.bw.palette.siebel.design.utils.SchemaUtil;
import com.tibco.bw.palette.siebel.model.jdb.JDBHolder;
import com.tibco.bw.palette.siebel.model.schema.SiebelMetadataFetcher;
import com.tibco.bw.palette.siebel.model.siebel.BOOperation;
import com.tibco.bw.palette.siebel.model.siebel.InvokeWorkflow;
import com.tibco.bw.palette.siebel.model.siebel.SiebelPackage;
import com.tibco.bw.palette.siebel.sblcom.SblAbstractRepo;
import com.tibco.bw.palette.siebel.sblcom.SblBizBase;
import com.tibco.bw.palette.siebel.sblcom.SblBizCompBase;
import com.tibco.bw.palette.siebel.sblcom.SblBizRepo;
import com.tibco.bw.palette.siebel.sblcom.SblEntity;
import com.tibco.bw.palette.siebel.sblcom.SblObjectType;
import com.tibco.bw.palette.siebel.sblcom.SblWorkflow;
import com.tibco.bw.sharedresource.siebel.design.util.ConnectionUtils;
import com.tibco.bw.sharedresource.siebel.design.util.EMFUtil;
import com.tibco.bw.sharedresource.siebel.design.util.UriUtil;
import com.tibco.bw.sharedresource.siebel.model.helper.SiebelConstants;
import com.tibco.bw.sharedresource.siebel.model.siebel.SiebelSharedConfig;
import com.tibco.xpd.resources.WorkingCopy;
import com.tibco.xpd.resources.indexer.IndexerItem;
import com.tibco.xpd.resources.util.WorkingCopyUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.ElementListSelectionDialog;

public class InvokeWorkflowGeneralSection extends AbstractBWTransactionalSection {

	/**
	 * Selector for the referenced Siebel object, built in doCreateControl with three listeners:
	 * select from a dialog, reload from the stored reference, and clear. initBindings gives it the
	 * activity model before binding it.
	 */
	protected ObjectSelectTextField objectField;

	private PropertyField sblConnection;

	private Label bsLabel;

	private Text bsViewer;

	private Button bsFetchBtn;

	private Button serverRequest;

	private Button asyncWfRequest;

	private CustomComboViewer intObjectChoiceComboViewer;

	protected CustomComboViewer operation;

	/**
	 * Replaced with a new fetcher on every Fetch click and used only inside that click handler.
	 */
	private SiebelMetadataFetcher smf;

	/**
	 * Title and message texts used by displayConnectionErrorDialog and
	 * displayNoWFProcessErrorDialog.
	 */
	public static final String ERROR_IN_CONNECTION_DIALOG_TITLE = "Connection Error";// NLS
	// ignore

	public static final String ERROR_IN_CONNECTION = "Could not establish connection with the server";// NLS
	// ignore

	public static final String NO_WF_PROCESS_DIALOG_TITLE = "Message";// NLS
	// ignore

	public static final String NO_WF_PROCESS_ERROR =
			"No Workflow Process found";// NLS
	// ignore

	private List<String> options = new ArrayList<String>(Arrays.asList("Yes", "No"));
	
	/**
	 * Every getInput() cast to InvokeWorkflow in this class relies on the input being of this
	 * model class.
	 */
	@Override
	protected Class<?> getModelClass() {
		return InvokeWorkflow.class;
	}

	@Override
	protected void initBindings() {
		// Uses widgets created in doCreateControl, so it must run after that method.
		getBindingManager().bind(
				sblConnection,
				SiebelPackage.Literals.SBL_BASE_ACTIVITY__SBL_CONN,
				getInput(),
				BWFieldFactory.getInstance()
						.getPropertyTargetToModelUpdateValueStrategy(), null);

		// The Fetch handler only sets the text of bsViewer; this binding is what copies the chosen
		// name into the model's wfName.
		getBindingManager().bind(
				bsViewer,
				SiebelPackage.Literals.INVOKE_WORKFLOW__WF_NAME,
				getInput(),
				BWFieldFactory.getInstance()
						.getPropertyTargetToModelUpdateValueStrategy(), null);
		getBindingManager().bind(
				serverRequest,
				getInput(),
				SiebelPackage.Literals.INVOKE_WORKFLOW__SERVER_REQUEST);
		getBindingManager().bind(
				asyncWfRequest,
				getInput(),
				SiebelPackage.Literals.INVOKE_WORKFLOW__ASYNCHRONOUS);
		getBindingManager().bindCustomViewer(intObjectChoiceComboViewer,
				getInput(),
				SiebelPackage.Literals.INVOKE_WORKFLOW__INTEGRATION_OBJECT_CHOICE);
		// Sets the same enablement the async listener would set: if asynchronous is already ticked
		// when the section loads, server request stays locked.
		if (asyncWfRequest != null && asyncWfRequest.getSelection()) {
			serverRequest.setEnabled(false);
		} else {
			serverRequest.setEnabled(true);
		}
		
		objectField.setWfActivityModel((InvokeWorkflow)getInput());
		
		BindingHelper.bindingService(getBindingManager(), objectField,
				getInput(),
				SiebelPackage.Literals.INVOKE_WORKFLOW__OBJECT_REF_DISPLAY, null,
				null);
				
		// The order matters. updateObjectReference may clear the display and unique id, or rewrite
		// the file name in the display. checkObjectReference then works from that result to
		// restore the object and objectRef. "Integration Objects" is matched against repo names
		// inside the sblObject file.
		updateObjectReference("Integration Objects");
		checkObjectReference(getInput());
	}

	/**
	 * Creates the content of the WF Operations combo viewer
	 * 
	 * @return the list of operations.
	 */
	protected List<?> getWFOperationList() {
		return BOOperation.VALUES;
	}

	/**
	 * Creates the the content of property field and combo viewer.
	 * 
	 * @param root
	 *            The property section to contain the property field container.
	 * @return The composite holding the created fields.
	 */
	@Override
	protected Composite doCreateControl(Composite root) {
		// Two-column grid in which each row is a label followed by one control. The fetch row
		// nests its text box and button in a single cell.
		Composite parent = BWFieldFactory.getInstance().createComposite(root, 2);
		BWFieldFactory.getInstance().createLabel(parent, Messages.CURD_PROPERTYFIELD, true);

		sblConnection = BWFieldFactory
				.getInstance()
				.createPropertyField(parent, "Property", SiebelConstants.SIEBELCONNECTION_QNAME);
       
		bsLabel = BWFieldFactory.getInstance().createLabel(parent, Messages.INVOKE_WORKFLOW_PROCESS, true);
		Composite bsFectchComps = createGridLayoutForFetch(parent);
		bsViewer = BWFieldFactory.getInstance().createTextBox(bsFectchComps);
		bsFetchBtn = BWFieldFactory.getInstance().createButton(bsFectchComps, "Fetch",
				"Fetch Workflow Process", null);
		// Resolves the connection named by the activity, queries the "Process Name" field with a
		// LIKE pattern, and lets the user pick one of the names found.
		bsFetchBtn.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				InvokeWorkflow invokeWFmodel = (InvokeWorkflow) getInput();
				String wfName = invokeWFmodel.getWfName();

				// With no name typed, keySpec becomes "LIKE '*'"; with "Acc" it becomes "LIKE
				// 'Acc*'", so the typed text works as a prefix.
				if(wfName == null)
				{
					wfName = "";
				}

				JDBHolder jdbHoler = null;
				String property = invokeWFmodel.getSblConn();
				// With no connection property set, a connection error dialog is shown. If a
				// property is set but cannot be resolved, the click does nothing.
				if (property != null) {
					ProcessProperty pProperty = ModelHelper.INSTANCE
							.getProperty(invokeWFmodel, property);
					if (pProperty != null) {
						// The shared resource is looked up from the property's default value, and
						// its global variables are resolved before the JDBHolder is built.
						SiebelSharedConfig sblConn = (SiebelSharedConfig) ModelHelper.INSTANCE
								.getSharedResourceConfiguration(invokeWFmodel,
										pProperty.getDefaultValue());
						jdbHoler = new JDBHolder(
								ConnectionUtils.resolveGV(sblConn));
						smf = new SiebelMetadataFetcher(jdbHoler);
						StringBuffer str = new StringBuffer("LIKE '");
						str.append(wfName);
						str.append("*'");

						String keySpec = String.valueOf(String.valueOf(str));
						try {
							// A SiebelException from connecting or querying is caught below and
							// shown as a connection error.
							smf.establishConnection();
							List<SblWorkflow> list = smf.getWorkFlowList("Process Name", keySpec);
							List<String> wfNameList = new ArrayList<String>();
							// An empty or null result shows a dialog and returns. The finally
							// block still disconnects.
							if(list == null || list.size()<1){
								displayNoWFProcessErrorDialog();
								return;
							}

							for(SblWorkflow ss : list){
								wfNameList.add(ss.getName());
							}

							String result = null;
							// Single-selection dialog. Duplicates are allowed, so if several
							// workflows share a name, every entry is shown.
							ElementListSelectionDialog dialog = new ElementListSelectionDialog(PlatformUI.getWorkbench().getDisplay().getActiveShell(), new LabelProvider());
							dialog.setMultipleSelection(false);
							dialog.setIgnoreCase(true);
							dialog.setAllowDuplicates(true);
							dialog.setMessage("Choose a Workflow Process");
							dialog.setTitle("Workflow Processes");
							dialog.setElements(wfNameList.toArray());

							if(dialog.open() == ElementListSelectionDialog.OK){
								result = (String)dialog.getFirstResult();
							}

							// Cancelling leaves the text and the model unchanged.
							if (result != null) {
								bsViewer.setText(result);
							}
							return;

						} catch (SiebelException se) {
							displayConnectionErrorDialog();
							se.printStackTrace();
							return;

						} finally {
							// Runs on every exit from the try block: a chosen name, an empty list
							// or an exception.
							if (jdbHoler != null) {
								if (jdbHoler.isAlive()) {
									jdbHoler.disconnect();
								}
							}
						}
					}
				} else {
					displayConnectionErrorDialog();
				}
			}
		});
		
		BWFieldFactory.getInstance().createLabel(parent, Messages.SERVER_REQUEST, true);
		serverRequest = BWFieldFactory.getInstance().createCheckBox(parent);
		BWFieldFactory.getInstance().createLabel(parent, Messages.ASYNC_WORKFLOW_REQUEST, true);
		asyncWfRequest = BWFieldFactory.getInstance().createCheckBox(parent);
		
		BWFieldFactory.getInstance().createLabel(parent,
				"Integration Object", true);
		// Read-only combo holding "Yes" and "No". When this line runs nothing is selected yet, so
		// getIntegrationObjectChoice returns "No" and that becomes the first selection. The
		// binding in initBindings later replaces it with the model value.
		intObjectChoiceComboViewer = BWFieldFactory.getInstance()
				.createComboViewer(parent, SWT.BORDER | SWT.WRAP | SWT.READ_ONLY);

		intObjectChoiceComboViewer
				.setContentProvider(new ArrayContentProvider());
		intObjectChoiceComboViewer.setInput(options);
		intObjectChoiceComboViewer
				.setSelection(new StructuredSelection(getIntegrationObjectChoice()));
		BWFieldFactory.getInstance().createLabel(parent,
				Messages.INVOKEWF_INTEGRATION_OBJECT, true);
				// First listener: choose an object from the selection dialog and store it in the
				// activity.
				objectField = new ObjectSelectTextField(this, parent, new SelectionAdapter() {

					@Override
					public void widgetSelected(SelectionEvent e) {
						final InvokeWorkflow activity = (InvokeWorkflow) getInput();						
						SiebelObjectSelectionDialog dialog = new SiebelObjectSelectionDialog(
								PlatformUI.getWorkbench().getActiveWorkbenchWindow()
										.getShell(), getObjectType(), activity);

						if (dialog.open() == Window.OK) {
							Object result = dialog.getFirstResult();
							if (result != null) { 
								SiebelObject s = (SiebelObject) result;

								// An object marked as having errors is ignored and the model is
								// left unchanged.
								if(s.isHasErrors())
								{
									return ;
								}

								ResourcesPlugin.getWorkspace().getRoot().getFullPath().toString();
								Shell shell = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();
								shell.getData();
								// The activity gets a trimmed copy of the object, so the object
								// loaded from the sblObject file is not changed. The display is
								// built as the relative URI without its fragment, then "#" and the
								// entity's display, e.g. "P/F/x.sblObject#Acct". retrieveUniqueId
								// later parses that display.
								final String  strUri= s.getURI();
								URI relUrl=URI.createURI(strUri, false);
								URI absURI = UriUtil.getAbsoluteURI(relUrl);
								final EObject obj = EMFUtil.getEObject(absURI);					

								final EObject newObj = EcoreUtil.copy(obj);
								SchemaUtil.removeUnusedAttributes((SblBizCompBase)newObj);
								TransactionalEditingDomain domain = (TransactionalEditingDomain)getWorkingCopy().getEditingDomain();
								RecordingCommand cmd = new RecordingCommand(domain) {
									protected void doExecute() {
										activity.setObject((SblBizCompBase)newObj);
										activity.setObjectRef(strUri.toString());	
										String display = relUrl.trimFragment().toString() + "#" + ((SblEntity)obj).getDisplay();
										activity.setObjectRefDisplay(display);
										activity.setUniqueId(retrieveUniqueId(display));
									}
								};
								
								domain.getCommandStack().execute(cmd);
							}
						}
					}
				}, new SelectionAdapter() {
					// Second listener: loads the object again from the stored objectRef and
					// replaces the activity's copy, so edits to the sblObject file are picked up.
					// It does nothing when no reference is stored.
					@Override
					public void widgetSelected(SelectionEvent e) {
						final InvokeWorkflow activity = (InvokeWorkflow) getInput();
						String ref = activity.getObjectRef();
						if (ref!=null && ref.length()>0) {
							URI relUrl=URI.createURI(ref, false);
							URI absURI = UriUtil.getAbsoluteURI(relUrl);
							final EObject obj = EMFUtil.getEObject(absURI);
							
							final EObject newObj = EcoreUtil.copy(obj);
							SchemaUtil.removeUnusedAttributes((SblBizCompBase)newObj);
							TransactionalEditingDomain domain = (TransactionalEditingDomain)getWorkingCopy().getEditingDomain();
							RecordingCommand cmd = new RecordingCommand(domain) {
								protected void doExecute() {												
									activity.setObject((SblBizCompBase)newObj);
								}
							};
							domain.getCommandStack().execute(cmd);	
						}
					}
				}, new SelectionAdapter() {		
					// Third listener: clears the object, its URI, its display and its unique id in
					// one command, so a single undo restores all four.
					@Override
					public void widgetSelected(SelectionEvent e) {
						final InvokeWorkflow activity = (InvokeWorkflow) getInput();
						TransactionalEditingDomain domain = (TransactionalEditingDomain)getWorkingCopy().getEditingDomain();
						RecordingCommand cmd = new RecordingCommand(domain) {
							protected void doExecute() {												
								activity.setObject(null);
								activity.setObjectRef(null);
								activity.setObjectRefDisplay(null);
								activity.setUniqueId(null);
							}
						};
						domain.getCommandStack().execute(cmd);																				
					}
				});

		// Each listener reads and changes the other checkbox, so both are attached only after both
		// checkboxes exist.
		asyncWfRequest.addSelectionListener(getAsyncSelectionListener());
		serverRequest.addSelectionListener(getServerRequestSelectionListener());
		
		// Following the trace above, the choice is "No" at this point, so the field starts
		// disabled. The combo listener enables it again when "Yes" is chosen.
		if (getIntegrationObjectChoice().equalsIgnoreCase("No")) {
			objectField.setEnabled(false);
		}
		
		// Attached after the first setSelection, so that setup step does not run the listener's
		// branch that clears the reference.
		if (getIntObjectChoiceSelectionListener() != null)
			intObjectChoiceComboViewer
				.addSelectionChangedListener(getIntObjectChoiceSelectionListener());
		
		return parent;
	}
	
	/**
 	 * Get Unique Id for WorkFlow from ObjectReference Display
 	 * @param objectReference : ObjectReferenceDisplay value after Binding Service
 	 * @return the uuid of the referenced object file, or an empty string
 	 */
 	private String retrieveUniqueId(String objectReference) {
		// A null display gives "" at once.
		if(objectReference == null) {
			return "";
		}
		
		// For "P/F/x.sblObject#Acct" the file name is "x.sblObject" and the folder path is "F",
		// the text between the first and last "/". The leading project segment "P" is skipped; the
		// project is taken from the second segment of the activity's own URI.
		int lastIndex = objectReference.lastIndexOf("/");
		String sblModelFile = objectReference.substring(lastIndex + 1).split("#")[0];
		int firstIndex = objectReference.indexOf("/");
		String sblModelPath = objectReference.substring(firstIndex + 1, lastIndex);
        String uniqueId = "";
        
		URI uri = EcoreUtil.getURI(getInput());
		String curProjectName = uri.segment(1);
			
		IWorkspaceRoot workspaceRoot = ResourcesPlugin.getWorkspace().getRoot();
		IProject curProject = workspaceRoot.getProject(curProjectName);
		
		IFile sblObjectFile = curProject.getFolder(sblModelPath).getFile(sblModelFile);
		// The repo's uuid is returned only if the file exists in the current project; otherwise
		// the result stays "".
		if (sblObjectFile.exists()) {
			WorkingCopy copy = WorkingCopyUtil.getWorkingCopy(sblObjectFile);
			SblBizRepo repo = (SblBizRepo) copy.getRootElement();
			
			uniqueId = repo.getUuid();
		}
		
		return uniqueId;
	}
 	
 	/**
 	 * Checks the stored display against the workspace. If the file exists but no longer lists the
 	 * object under objectType, the display and unique id are cleared. If the file is gone but a
 	 * unique id is known, the same folder is searched for an sblObject file with that uuid, and
 	 * the display is pointed at the new file name. If neither case finds a match, the reference is
 	 * cleared.
 	 */
 	protected void updateObjectReference(final String objectType) {
		final InvokeWorkflow activity = (InvokeWorkflow) getInput();
		
		if(activity.getObjectRefDisplay() == null || activity.getObjectRefDisplay().isEmpty()) {
			return;
		}
		
		// Stays null unless a renamed file with the right uuid and object is found. The last block
		// uses null to mean "no replacement found".
		Boolean flag = null;
		String uniqueId = activity.getUniqueId();
		final String oldReferenceValue = activity.getObjectRefDisplay();
		if (oldReferenceValue == null) {
			return;
		}
		// Object name after the "#", e.g. "Acct" for "P/F/x.sblObject#Acct".
		String businessObjectName = oldReferenceValue.split("#")[1];
		
		int lastIndex = oldReferenceValue.lastIndexOf("/");
		String sblModelFile = oldReferenceValue.substring(lastIndex + 1).split("#")[0];
		
		int firstIndex = oldReferenceValue.indexOf("/");
		String sblModelPath = oldReferenceValue.substring(firstIndex + 1, lastIndex);
		
		URI uri = EcoreUtil.getURI(getInput());
		String curProjectName = uri.segment(1);
		
		IWorkspaceRoot workspaceRoot = ResourcesPlugin.getWorkspace().getRoot();
		IProject curProject = workspaceRoot.getProject(curProjectName);
		
		IFile file = curProject.getFolder(sblModelPath).getFile(sblModelFile);
		
		if (file.exists()) {
			WorkingCopy copy = WorkingCopyUtil.getWorkingCopy(file);
			SblBizRepo repo = (SblBizRepo) copy.getRootElement();
			
			List<String> tmpList= new ArrayList<String>();
        	// Collects the display names of every content entry under each repo named objectType.
        	for (int i = 0; i < repo.getRepos().size(); i++) {
        		if (repo.getRepos().get(i).getName().equals(objectType)) {
        			for (int j = 0; j < repo.getRepos().get(i).getContents().size(); j++) {
        				tmpList.add(repo.getRepos().get(i).getContents().get(j).getDisplay());
        			}
        		}
        	}
        	if (!(tmpList.contains(businessObjectName))) {
        		// This edit runs on the editing domain of the sblObject file's working copy, not
        		// the activity's.
        		final TransactionalEditingDomain ed = (TransactionalEditingDomain) copy.getEditingDomain();				
				RecordingCommand cmd = new RecordingCommand(ed) {
					
					@Override
					protected void doExecute() {
						activity.setObjectRefDisplay(null);
						activity.setUniqueId(null);
					}
				};
				ed.getCommandStack().execute(cmd);
				
        	}
		} else if (!file.exists() && uniqueId != null && !uniqueId.isEmpty()) {
			// Working with UniqueId, to find reference for an object.
			
			// First, get all members from the resource, Later to iterate through the object files
			IResource[] resources = null;
			// If listing the folder fails, resources stays null. Nothing is scanned, flag stays
			// null, and the reference is cleared below.
			try {
				resources = curProject.getFolder(sblModelPath).members();
			} catch (CoreException e) {
				e.printStackTrace();
			}
			
			if (resources != null) {
			for (IResource resource : resources) {
				// Only files with the sblObject extension are checked.
				if(resource.getFileExtension() != null && resource.getFileExtension().equals("sblObject")) {
					IFile sblOjectFile = (IFile) resource;
					
					WorkingCopy copy = WorkingCopyUtil.getWorkingCopy(sblOjectFile);
					SblBizRepo repo = (SblBizRepo) copy.getRootElement();
					
					List<String> tmpList= new ArrayList<String>();
					for (int i = 0; i < repo.getRepos().size(); i++) {
						if (repo.getRepos().get(i).getName().equals(objectType)) {
							for (int j = 0; j < repo.getRepos().get(i).getContents().size(); j++) {
								tmpList.add(repo.getRepos().get(i).getContents().get(j).getDisplay());
							}
						}
					}
					
					// compare SblObject UniqueId with current object UniqueId
					if(repo.getUuid().equals(uniqueId)) {
						// Check if object Reference for SiebelBusiness Object is present in SblObject file, then update the Display because the object reference is same.
						if (tmpList.contains(businessObjectName)) {
							// The loop goes on after a match, so if several files match, the file
							// name from the last match is kept.
							flag = false;
							final TransactionalEditingDomain ed = (TransactionalEditingDomain) copy.getEditingDomain();
							final SblBizRepo tmpRepo = repo;
							RecordingCommand cmd = new RecordingCommand(ed) {
								
								@Override
								protected void doExecute() {
									// Everything up to the last "/" is kept. Example:
									// "P/F/old.sblObject#Acct" becomes "P/F/new.sblObject#Acct",
									// with the new name taken from the matching repo.
									activity.setObjectRefDisplay(oldReferenceValue.substring(0, oldReferenceValue.lastIndexOf("/") + 1)
										+ tmpRepo.getFileName()
										+ "#"
										+ businessObjectName);
								}
							};
							ed.getCommandStack().execute(cmd);
							
						}
					}
				}
			}
			}
		} 

		// Reached when the file is missing and no renamed file matched: there is no unique id, the
		// folder could not be listed, or no uuid and object pair was found.
		if(!file.exists() && flag == null)
		{
			// Unlike the earlier branches, this clear runs on the editing domain of the activity's
			// working copy.
			final TransactionalEditingDomain ed = (TransactionalEditingDomain) WorkingCopyUtil
					.getWorkingCopyFor(activity).getEditingDomain();

			RecordingCommand cmd = new RecordingCommand(ed) {

				@Override
				protected void doExecute() {
					activity.setObjectRefDisplay(null);
					activity.setUniqueId(null);
				}
			};
			ed.getCommandStack().execute(cmd);
		} 
 	}
 	
 	/**
 	 * Restores the activity's object and objectRef from the index. It goes through every indexed
 	 * item of getObjectType and loads each item's file. It stops at the first item whose repo uuid
 	 * equals the activity's unique id and whose trimmed copy has the display name found after "#".
 	 * If nothing matches, the activity is left unchanged.
 	 */
 	protected void checkObjectReference(final EObject object) {
 		final InvokeWorkflow activity = (InvokeWorkflow) object;
		
		if (object == null||activity.getObjectRefDisplay() == null || activity.getObjectRefDisplay().isEmpty()) {
			return;
		}
		
		String suri = null;
		final Collection<IndexerItem> objects = SiebelObjectRetriever.getObjectItems(getObjectType());
		for (IndexerItem item : objects) {
			// Indexer URIs are decoded before use, and the decoded form is what gets stored in
			// objectRef.
			suri = URI.decode(item.getURI());
			
			final String strUri= suri;
			URI relUrl=URI.createURI(suri, false);
			URI absURI = UriUtil.getAbsoluteURI(relUrl);
			
			// Turns the absolute URI into a workspace path so the file and its working copy can be
			// found.
			String path = absURI.toPlatformString(true);
			IFile file = ResourcesPlugin.getWorkspace().getRoot()
					.getFile(new Path(path));
			WorkingCopy copy = WorkingCopyUtil.getWorkingCopy(file);
			SblBizRepo repo = (SblBizRepo) copy.getRootElement();
			
			// If updateObjectReference cleared the unique id, it is null here, the comparison is
			// false for every item, and nothing is restored.
			if (repo.getUuid().equals(activity.getUniqueId())) {
				final EObject obj = EMFUtil.getEObject(absURI);
				final EObject newObj = EcoreUtil.copy(obj);
				SchemaUtil.removeUnusedAttributes((SblBizCompBase) newObj);
				// The copy is trimmed before its display name is compared with the name after "#"
				// in the stored display.
				if (((SblBizBase)newObj).getDisplay().equals(activity.getObjectRefDisplay().split("#")[1])) {
					TransactionalEditingDomain ed = (TransactionalEditingDomain) WorkingCopyUtil
							.getWorkingCopyFor(activity).getEditingDomain();
					RecordingCommand cmd = new RecordingCommand(ed) {
						@Override
						protected void doExecute() {
							activity.setObject((SblBizCompBase) newObj);
							activity.setObjectRef(strUri.toString());
						}
					};
					ed.getCommandStack().execute(cmd);
					return;
				}
			}
			
		}
  	}

	
	/**
	 * Creates the Selection Listener for the WF Operations Combo Viewer.
	 * 
	 * @return A selection Listener.
	 */
	protected ISelectionChangedListener getOperationSelectionListener() {
		return new ISelectionChangedListener() {
			public void selectionChanged(SelectionChangedEvent event) {
				IStructuredSelection selection = (IStructuredSelection) operation
						.getSelection();
				BOOperation firstElement = (BOOperation) selection.getFirstElement();
			}
		};
	}
	/**
	 * "Yes" only enables the selector. Any other choice clears all four reference fields in one
	 * command and then disables the selector.
	 */
	protected ISelectionChangedListener getIntObjectChoiceSelectionListener() {
		
		return new ISelectionChangedListener() {
			
			public void selectionChanged(SelectionChangedEvent event) {
				IStructuredSelection selection = (IStructuredSelection) intObjectChoiceComboViewer
						.getSelection();
				String selectedOpt = (String) selection.getFirstElement();
				if (selectedOpt.equalsIgnoreCase("Yes")) {
					objectField.setEnabled(true);
				} else {
					final InvokeWorkflow activity = (InvokeWorkflow) getInput();
					TransactionalEditingDomain domain = (TransactionalEditingDomain)getWorkingCopy().getEditingDomain();
					RecordingCommand cmd = new RecordingCommand(domain) {
						protected void doExecute() {												
							activity.setObject(null);
							activity.setObjectRef(null);
							activity.setObjectRefDisplay(null);
							activity.setUniqueId(null);
						}
					};
					domain.getCommandStack().execute(cmd);
					objectField.setEnabled(false);
				}
			}
		};
	}
	
	/**
	 * Keeps the rule that an asynchronous request is also a server request. Ticking asynchronous
	 * while server request is off sets the model's serverRequest to true inside a command and
	 * ticks and locks the checkbox. If server request is already on, it is only locked. Unticking
	 * asynchronous unlocks server request when it is ticked.
	 */
	protected SelectionListener getAsyncSelectionListener() {
		return new SelectionAdapter() {
			/*
			 * Selecting the asynchronous workflow request forces the server request on and disables it
			 */
			public void widgetSelected(SelectionEvent e) {
				if (asyncWfRequest.getSelection()) {
					if (!serverRequest.getSelection()) {
						final InvokeWorkflow activity = (InvokeWorkflow) getInput();
						TransactionalEditingDomain domain = (TransactionalEditingDomain)getWorkingCopy().getEditingDomain();
						RecordingCommand cmd = new RecordingCommand(domain) {
							protected void doExecute() {												
								activity.setServerRequest(true);
								serverRequest.setSelection(true);
								serverRequest.setEnabled(false);
							}
						};
						domain.getCommandStack().execute(cmd);
					} else {
						serverRequest.setEnabled(false);
					}
				} else if (serverRequest.getSelection()) {
					serverRequest.setEnabled(true);
				}
			}
		};
	}
	
	/**
	 * The other side of the same rule: unticking server request while asynchronous is ticked sets
	 * asynchronous to false in the model and on the checkbox.
	 */
	protected SelectionListener getServerRequestSelectionListener() {
		return new SelectionAdapter() {
			/*
			 *  Deselecting the server request also clears the asynchronous workflow request
			 */
			public void widgetSelected(SelectionEvent e) {
				if (!serverRequest.getSelection() && asyncWfRequest.getSelection()) {
					final InvokeWorkflow activity = (InvokeWorkflow) getInput();
					TransactionalEditingDomain domain = (TransactionalEditingDomain)getWorkingCopy().getEditingDomain();
					RecordingCommand cmd = new RecordingCommand(domain) {
						protected void doExecute() {												
							activity.setAsynchronous(false);
							asyncWfRequest.setSelection(false);
						}
					};
					domain.getCommandStack().execute(cmd);
				}
			}
		};
	}
	
	/**
	 * asyncExec opens the dialog later on the UI thread, so the calling handler, including its
	 * finally block, finishes first.
	 */
	public void displayConnectionErrorDialog() {
		Display.getDefault().asyncExec(new Runnable() {
			@Override
			public void run() {
		MessageDialog.openInformation(
				PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(),
				ERROR_IN_CONNECTION_DIALOG_TITLE, ERROR_IN_CONNECTION);
			}
		});
	}

	/**
	 * Opened the same deferred way; the Fetch handler calls it when the query returns no workflow.
	 */
	public void displayNoWFProcessErrorDialog() {
		Display.getDefault().asyncExec(new Runnable() {
			@Override
			public void run() {
		MessageDialog.openInformation(
				PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(),
				NO_WF_PROCESS_DIALOG_TITLE, NO_WF_PROCESS_ERROR);
			}
		});
	}

	/**
	 * Two columns with zero margins, so the text box and the Fetch button fill one cell of the
	 * parent grid and line up with the other rows.
	 */
	private Composite createGridLayoutForFetch(Composite parent) {
		Composite fetchComposite = new Composite(parent, SWT.NONE);
		GridLayout fetchLayout = new GridLayout(2, false);
		fetchLayout.marginHeight = 0;
		fetchLayout.marginWidth = 0;
		fetchComposite.setLayout(fetchLayout);
		fetchComposite.setLayoutData(new GridData(GridData.FILL_BOTH));
		fetchComposite.setBackground(parent.getBackground());
		return fetchComposite;
	}
	/**
	 * Used both by the selection dialog and by the index lookup in checkObjectReference; a
	 * subclass can override it to work with another object type.
	 */
	protected SblObjectType getObjectType() {
		return  SblObjectType.INTEGRATIONOBJECT;
	}
	
	/**
	 * Returns "No" when the combo has no selection, as it does before the first setSelection in
	 * doCreateControl.
	 */
	protected String getIntegrationObjectChoice() {
		IStructuredSelection selection = (IStructuredSelection) intObjectChoiceComboViewer
		.getSelection();
		String selectedOpt = (String) selection.getFirstElement();
		if (selectedOpt != null) {
			return selectedOpt;
		} else {
			return "No";
		}
	}
}
