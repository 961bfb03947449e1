/*
 * Property section for the ConsumeOData activity: it lets a user pick an SAP S/4HANA connection,
 * choose a service schema (.xsd) held in the connection's project, and then pick a service node
 * and operation parsed from that schema. Fetch API lists the .xsd files under
 * Schemas/.S4hana/<folder> and writes the chosen name into the service-name text. The binding
 * strategies on that text call loadSchema, which fills serviceObjectCache; they then feed the node
 * combo, whose selection in turn feeds the operation combo. The model stores node and operation
 * only as name strings, and the strategies map between those strings and the S4ServiceNode and
 * S4Operation objects. serviceObjectCache, selectedServiceNode and currentConnection are shared by
 * the strategies and listeners, and initBindings uses the widgets that doCreateControl creates.
 */
package com.tibco.bw.palette.s4hana.design.consumeodata;

import com.tibco.bw.design.field.AttributeBindingField;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.PropertyField;
import com.tibco.bw.design.field.viewer.CustomComboViewer;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.ProcessProperty;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.design.util.XSDUtility;
import com.tibco.bw.palette.s4hana.design.S4Constants;
import com.tibco.bw.palette.s4hana.design.S4Operation;
import com.tibco.bw.palette.s4hana.design.S4Service;
import com.tibco.bw.palette.s4hana.design.S4ServiceNode;
import com.tibco.bw.palette.s4hana.design.util.SwitchType;
import com.tibco.bw.palette.s4hana.model.s4hana.ConsumeOData;
import com.tibco.bw.palette.s4hana.model.s4hana.S4hanaPackage;
import com.tibco.bw.sharedresource.s4hanaconnection.model.s4hanaconnection.S4Connection;
import com.tibco.bw.sharedresource.s4hanaconnection.model.s4hanaconnection.SystemType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.xml.namespace.QName;

import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.dialogs.ElementListSelectionDialog;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.util.XSDResourceImpl;
import org.w3c.dom.Element;

public class ConsumeODataGeneralSection extends AbstractBWTransactionalSection implements S4Constants {

	/**
	 * Shared-resource type passed to createPropertyField so that the connection property field
	 * accepts S4 connection resources.
	 */
	public static final QName QNAME_SHAREDRESOURCE = new QName("http://ns.tibco.com/bw/sharedresource/s4hanaconnection", "S4Connection");
	
	private PropertyField connectionPropertyField;
	/**
	 * Found among the property field's child buttons in doCreateControl by tooltip, together with
	 * changeSRButton; neither is created here.
	 */
	private Button clearValueButton = null;
	private Text serviceNameText;
	private CustomComboViewer serviceNodeCombo;
	private CustomComboViewer operationCombo;
	private AttributeBindingField serviceNodeNameABF;
	/**
	 * This text and the two below are wrapped in hidden attribute binding fields, so they carry
	 * values into the model without being shown; this one is filled when a node is picked and
	 * basePathText when the schema has a base path.
	 */
	private Text serviceNodeNameText;
	private AttributeBindingField basePathABF; 
	private Text basePathText;
	private AttributeBindingField folderIdABF;
	private Text folderIdText;
	
	/**
	 * One S4Service reused for every load; loadSchema empties its node list and refills it from
	 * the selected schema file.
	 */
	private S4Service serviceObjectCache = new S4Service();
	/**
	 * Set only by the service-name model-to-target strategy when the model's stored node name
	 * matches a parsed node; read by the node and operation model-to-target strategies.
	 */
	private S4ServiceNode selectedServiceNode = null;
	private Button changeSRButton = null;
	/**
	 * Connection the section last saw; it sets the default folder in loadSchema and is compared
	 * with the newly chosen connection in the change-shared-resource listener.
	 */
	private S4Connection currentConnection = null;
	
	
	@Override
	protected void initBindings() {
		// Resolved before any binding is made, because the strategies below call loadSchema, which
		// reads currentConnection.
		ConsumeOData model = (ConsumeOData) getInput();
		String oldConnValue = model.getConnectionReference();
		EObject obj = ModelHelper.INSTANCE.getSharedResourceConfiguration(model, oldConnValue);
		currentConnection = (S4Connection) obj;
		
		getBindingManager().bind(connectionPropertyField, S4hanaPackage.Literals.CONSUME_ODATA__CONNECTION_REFERENCE, model,
				BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(), null);	
		
		// Runs when the service-name text changes, for example after Fetch API: it parses the
		// schema, fills the node combo, selects the first node only if the model has none, shows
		// the base path, and then writes the plain name string to the model.
		UpdateValueStrategy serviceNameTargetToModelStractegy = new UpdateValueStrategy() {
			@Override
			protected IStatus doSet(IObservableValue observableValue, Object value) {		
				if(value!=null)
				{
					String serviceName = (String) value;
					ConsumeOData model = (ConsumeOData) getInput();
					loadSchema(model, serviceName);
					// need to load serviceNode and operation in GUI
					if(serviceObjectCache.getServiceNodes().size()>0)
					{
						List<S4ServiceNode> nodes = serviceObjectCache.getServiceNodes();
						serviceNodeCombo.setInput(nodes);
						if(model.getServiceNode()==null)
							serviceNodeCombo.setSelection(new StructuredSelection(nodes.get(0)));
						
					}
					if(serviceObjectCache.getBasePath()!=null)
					{
						basePathText.setText(serviceObjectCache.getBasePath());
					}
				}
				return super.doSet(observableValue, value);
			}
		};
		
		// Preload service node and operation when GUI refresh
		UpdateValueStrategy serviceNameModelToTargetStractegy = new UpdateValueStrategy() {
			@Override
			protected IStatus doSet(IObservableValue observableValue, Object value) {	
				if(value!=null)
				{
					String serviceName = (String) value;
					ConsumeOData model = (ConsumeOData) getInput();
					loadSchema(model, serviceName);
					// need to load serviceNode and operation in GUI
					if(serviceObjectCache.getServiceNodes().size()>0)
					{
						List<S4ServiceNode> nodes = serviceObjectCache.getServiceNodes();
						serviceNodeCombo.setInput(nodes);	
						String serviceNode = model.getServiceNode();
						if(serviceNode!=null)
						{
							S4ServiceNode node;
							for(Iterator iterator = nodes.iterator(); iterator
									.hasNext();) {
								node = (S4ServiceNode) iterator.next();
								// Exact, case-sensitive match; if no node matches, nothing is
								// selected and selectedServiceNode keeps its earlier value.
								if(node.getName().equals(serviceNode))
								{
									selectedServiceNode = node;
									serviceNodeCombo.setSelection(new StructuredSelection(node));
									break;
								}
							}	
							
						}
						else
						    serviceNodeCombo.setSelection(new StructuredSelection(nodes.get(0)));
						
					}
				}
				return super.doSet(observableValue, value);
			}
		};
		
		
		// Bound before the node and operation combos, whose model-to-target strategies read the
		// selectedServiceNode that this binding's model-to-target strategy sets.
		getBindingManager().bind(serviceNameText, S4hanaPackage.Literals.CONSUME_ODATA__SERVICE_NAME, 
				model, serviceNameTargetToModelStractegy, serviceNameModelToTargetStractegy);	
	
		// The model stores the node's name, not the object. For example, a node "Orders" with
		// operations [get, post] sets serviceNodeNameText to "Orders", shows get and post in the
		// operation combo with get selected, and stores "Orders".
		UpdateValueStrategy serviceNodeTargetToModelStrategy = new UpdateValueStrategy() {
			@Override
			protected IStatus doSet(IObservableValue observableValue, Object value) {	
				
				if(value!=null)
				{
					S4ServiceNode serviceNode = (S4ServiceNode) value;
					// need to load operation in GUI
					String name = serviceNode.getName();
					if(name!=null)
					{
						serviceNodeNameText.setText(name);
					}
					if(serviceNode.getOperations().size()>0)
					{
						List<S4Operation> operations = serviceNode.getOperations();
						operationCombo.setInput(operations);
						operationCombo.setSelection(new StructuredSelection(operations.get(0)));
					}
					// Converts the object to its name string before it reaches the model
					// attribute.
					return super.doSet(observableValue, serviceNode.getName());
				}
				
				return super.doSet(observableValue, value);
			}
		};
		
		UpdateValueStrategy serviceNodeModelToTargetStrategy = new UpdateValueStrategy() {
			@Override
			protected IStatus doSet(IObservableValue observableValue, Object value) {
				// The incoming model value (a name) is ignored; the combo gets the object chosen
				// by the service-name strategy, or null if none matched.
				value = selectedServiceNode;
				return super.doSet(observableValue, value);
			}
		};
		
		getBindingManager().bindCustomViewer(serviceNodeCombo, model, S4hanaPackage.Literals.CONSUME_ODATA__SERVICE_NODE, 
				serviceNodeTargetToModelStrategy, serviceNodeModelToTargetStrategy);
		
		UpdateValueStrategy operationTargetToModelStrategy = new UpdateValueStrategy() {
			@Override
			protected IStatus doSet(IObservableValue observableValue, Object value) {	
				
				if(value!=null)
				{
					S4Operation operation = (S4Operation) value;
					// Only the operation name reaches the model, matching how the model-to-target
					// strategy below looks it up.
					return super.doSet(observableValue, operation.getName());
				}
				
				return super.doSet(observableValue, value);
			}
		};
		
		// The model holds only the operation name. This maps the name back to the matching
		// S4Operation of selectedServiceNode so the combo can select it. If no operation matches,
		// the plain string is passed on, as it is when selectedServiceNode is not set.
		UpdateValueStrategy operationModelToTargetStrategy = new UpdateValueStrategy() {
			@Override
			protected IStatus doSet(IObservableValue observableValue, Object value) {	
				
				if(value!=null && selectedServiceNode!=null)
				{
					List<S4Operation> ops = selectedServiceNode.getOperations();
					if(ops.size()>0)
					{
						operationCombo.setInput(ops);
						S4Operation op;
						for(Iterator iterator = ops.iterator(); iterator
								.hasNext();) {
							op = (S4Operation) iterator.next();
							if(op.getName().equals(value))
							{
								operationCombo.setSelection(new StructuredSelection(op));
								value = op;
								break;
							}
						}
					}
				}
				
				return super.doSet(observableValue, value);
			}
		};
		getBindingManager().bindCustomViewer(operationCombo, model, 
				S4hanaPackage.Literals.CONSUME_ODATA__OPERATION, operationTargetToModelStrategy, operationModelToTargetStrategy);
		
		// These hidden fields keep node name, base path and folder ID in the model; the folder ID
		// also changes through commands in loadSchema and the change listener.
		getBindingManager().bind(serviceNodeNameABF, model, S4hanaPackage.Literals.CONSUME_ODATA__SERVICE_NODE_NAME);	
		getBindingManager().bind(basePathABF, model, S4hanaPackage.Literals.CONSUME_ODATA__BASE_PATH);	
		getBindingManager().bind(folderIdABF, model, S4hanaPackage.Literals.CONSUME_ODATA__FOLDER_ID);	
		
		ModelHelper.INSTANCE.addSignatureChangeListener(model);
	}


	/**
	 * Builds serviceObjectCache from Schemas/.S4hana/<folderID>/<serviceName>.xsd in the
	 * connection's project. It returns without touching the cache when the connection cannot be
	 * resolved, its URI is not a platform resource, or serviceName is null, and it returns with an
	 * emptied cache when parsing fails.
	 */
	private void loadSchema(ConsumeOData model, String serviceName) {
		String sr = model.getConnectionReference();
		EObject obj = ModelHelper.INSTANCE.getSharedResourceConfiguration(model, sr);
		if(obj==null)
			return;
		URI uri = EcoreUtil.getURI(obj);
		if(uri.isPlatformResource() && uri.segmentCount() > 0 && serviceName!=null)
		{
			// A platform resource URI's first segment is "resource", so segment 1 is the project;
			// for platform:/resource/MyProj/Resources/c.res this gives "MyProj".
			String projectName = uri.segment(1);
			IWorkspaceRoot workspace = ResourcesPlugin.getWorkspace().getRoot();
			IProject proj = workspace.getProject(projectName);
			
			// Folder name to save schema file, and it is determined by system type
			String folderID = model.getFolderID();
			// Default folder: "Repo" for a public system, otherwise the connection id, or "Repo"
			// when there is none; a private connection with id "ABC" gives Schemas/.S4hana/ABC.
			if(folderID==null)
			{
				String defaultFolderID = "";
				if(currentConnection.getSystemType().equals(SystemType.PUBLIC.getLiteral()))
				{
					defaultFolderID = "Repo";
				}
				else
				{
					String connectionID = currentConnection.getConnectionId();
					if(connectionID==null)
						defaultFolderID = "Repo";
					else
						defaultFolderID = connectionID;
				}
				folderID = defaultFolderID;
				final String newFolderID = defaultFolderID;
				
				TransactionalEditingDomain editingDomain = getEditingDomain();
				RecordingCommand command = new RecordingCommand(editingDomain) {
					@Override
					protected void doExecute() {
						model.setFolderID(newFolderID);
					}
				};
				// The model is changed through the editing domain's command stack, which EMF
				// transactions require for writes; the stored folder ID is then reused on later
				// loads instead of being derived again.
				editingDomain.getCommandStack().execute(command);
			}

			String srFolderName = new StringBuilder("Schemas/.S4hana/").append(folderID).toString();
			IFolder srFolder = proj.getFolder(srFolderName);
			
			// The file name is the service name plus ".xsd", the reverse of the suffix stripping
			// in Fetch API.
			IFile ifile = srFolder.getFile(new StringBuilder(serviceName).append(".xsd").toString());
		
			serviceObjectCache.setName(serviceName);
			
			// need to clean data first
			List<S4ServiceNode> nodes = serviceObjectCache.getServiceNodes();
			S4ServiceNode n;
			for(Iterator iter = nodes.iterator(); iter.hasNext();) {
				n = (S4ServiceNode) iter.next();
				n.getOperations().clear();
			}
			serviceObjectCache.getServiceNodes().clear();
			
			
			// Parse schema detail, and generate S4Service object
			XSDSchema schema = null;

			try {
				// A new ResourceSet on each call, so the schema is read from disk every time
				// instead of from an earlier load.
				ResourceSet resourceSet = new ResourceSetImpl();
				String schemaUri = new StringBuilder("platform:/resource").append(ifile.getFullPath()).toString();
				// Loading on demand throws if the file is missing or invalid; the catch below
				// prints the error and leaves the node list empty.
				XSDResourceImpl xsdResource = (XSDResourceImpl) resourceSet.getResource(URI.createURI(schemaUri), true);
				schema = xsdResource.getSchema();
			} catch (Exception e) {
				e.printStackTrace();
				return;
			}	
			
			// prepare service node
		    String namespace = schema.getTargetNamespace();
		    // The schema is expected to declare a top-level "Paths" element whose children are the
		    // service nodes and whose grandchildren are their operations.
		    XSDElementDeclaration pathsElement = schema.resolveElementDeclaration(namespace,
		    		"Paths");
		    List<XSDElementDeclaration> pathElements = XSDUtility.getChildrenElements(pathsElement);
		    for (XSDElementDeclaration pathElement : pathElements) 
		    {
		    	String name = pathElement.getName();
		    	S4ServiceNode node = new S4ServiceNode();
		    	node.setName(name);
		    	
		    	List<XSDElementDeclaration> methodElements = XSDUtility.getChildrenElements(pathElement);
		    	for (XSDElementDeclaration methodElement : methodElements) 
			    {
		    		String fullMethodName = methodElement.getName();
		    		// The operation name is the text after the last underscore, so "Orders_get"
		    		// gives "get"; with no underscore, idx is -1 and the full name is kept.
		    		int idx = fullMethodName.lastIndexOf("_");
		    		String methodName = fullMethodName.substring(idx+1);
		    		S4Operation operation = new S4Operation();
		    		operation.setName(methodName);
		    		node.getOperations().add(operation);
			    }
		    	serviceObjectCache.getServiceNodes().add(node);
		    }
		    
		    // prepare base path
		    XSDElementDeclaration basePathElemDecl = schema.resolveElementDeclaration(namespace, "BasePath");
		    
		    // The base path comes from the s4:basePath attribute on the DOM element behind the
		    // BasePath declaration, and it is set only when that element exists.
		    Element basePathElement = basePathElemDecl.getElement();
		    if(basePathElement!=null)
		    {
		    	String basePath = basePathElemDecl.getElement().getAttribute("s4:basePath");
		    	serviceObjectCache.setBasePath(basePath);
		    }
		    
		}
	}


	@Override
	protected Composite doCreateControl(Composite root) {
		// Three-column grid: each row is a label, its control, and a button or an empty spacer
		// Label that keeps the columns aligned.
		final Composite parent = BWFieldFactory.getInstance().createComposite(root, 3);
		
		// shared resource created via property tab
		BWFieldFactory.getInstance().createLabel(parent, "SAP S/4HANA Cloud Conn.", true);
		connectionPropertyField = BWFieldFactory.getInstance().createPropertyField(parent, "Property",        //$NON-NLS-1$
				QNAME_SHAREDRESOURCE);
		
		// find clear value button
		for (Control control : connectionPropertyField.getChildren()) {
			if(control instanceof Button)
			{
				Button button = (Button) control;				
				String toolTipText = button.getToolTipText();
				if(toolTipText!=null && toolTipText.equals("Clear Value "))//$NON-NLS-1$
				{
					clearValueButton = button;
					break;
				}
				// change shared resource button has no tooltip
				if(toolTipText==null)
				{
					changeSRButton = button;
				}
			}
		}
		// Clearing the connection also empties the service fields in one command and empties both
		// combos; the connection reference and folder ID are not touched here.
		clearValueButton.addSelectionListener(new SelectionAdapter() {

			@Override
			public void widgetSelected(SelectionEvent e) {
				
				TransactionalEditingDomain editingDomain = getEditingDomain();
				RecordingCommand command = new RecordingCommand(editingDomain) {
					@Override
					protected void doExecute() {
						ConsumeOData model = (ConsumeOData) getInput();
						model.setServiceName(null);
						model.setServiceNode(null);
						model.setOperation(null);
						model.setBasePath(null);
						model.setServiceNodeName(null);
						
						serviceNodeCombo.setInput(Collections.EMPTY_LIST);
						operationCombo.setInput(Collections.EMPTY_LIST);
					}	
				};
				editingDomain.getCommandStack().execute(command);
				
			}
			
		});
		
		// By the time this runs, the model's connection reference holds the newly chosen resource,
		// which is resolved here and compared with currentConnection.
		changeSRButton.addSelectionListener(new SelectionAdapter() {

			@Override
			public void widgetSelected(SelectionEvent e) {
				// Get new s4 connection set into activity
				ConsumeOData activityModel = (ConsumeOData) getInput();
				String newConnValue = activityModel.getConnectionReference();
				EObject obj = ModelHelper.INSTANCE.getSharedResourceConfiguration(activityModel, newConnValue);
				
				S4Connection newConnection = (S4Connection) obj;
				if(newConnection==null)
					return;
				
				// If old connection is null, initialize with new connection
				if(currentConnection==null)
				{
					currentConnection = newConnection;
					String folderName = "";
					if (currentConnection.getSystemType().equals(
							SystemType.PUBLIC.getLiteral())) { 
						folderName = "Repo";
					} else {
						String connectionID = currentConnection.getConnectionId();
						folderName = connectionID;
					}
					
					final String folderID = folderName;
					TransactionalEditingDomain editingDomain = getEditingDomain();
					RecordingCommand command = new RecordingCommand(editingDomain) {
						@Override
						protected void doExecute() {
							activityModel.setFolderID(folderID);
						}
					};
					editingDomain.getCommandStack().execute(command);
				}
				
				// Check whether need to refresh, if yes, popup message
				// need to check systemType and connectionID
				if(currentConnection.getConnectionId()!=null && newConnection.getConnectionId()!=null)
				{
					if(currentConnection.getConnectionId().equals(newConnection.getConnectionId()))
					{
						return;
					}
					else
					{
						SwitchType switchType = null;
						String oldSystemType = currentConnection.getSystemType();
						String newSystemType = newConnection.getSystemType();
						if((oldSystemType.equals(SystemType.PRIVATE.getLiteral()))&& (newSystemType.equals(SystemType.PUBLIC.getLiteral())))
						{
							switchType = SwitchType.PRIVATE_TO_PUBLIC;
						}
						else if((oldSystemType.equals(SystemType.PUBLIC.getLiteral()))&& (newSystemType.equals(SystemType.PRIVATE.getLiteral())))
						{
							switchType = SwitchType.PUBLIC_TO_PRIVATE;
						}
						else if((oldSystemType.equals(SystemType.PRIVATE.getLiteral()))&& (newSystemType.equals(SystemType.PRIVATE.getLiteral())))
						{
							switchType = SwitchType.PRIVATE_TO_PRIVATE;
						}
						else if((oldSystemType.equals(SystemType.PUBLIC.getLiteral()))&& (newSystemType.equals(SystemType.PUBLIC.getLiteral())))
						{
							switchType = SwitchType.PUBLIC_TO_PUBLIC;
						}	
						
						String message = "Do you want to refresh the configuration?"; //$NON-NLS-1$
						boolean refresh = false;
						Shell shell = changeSRButton.getShell();
						switch (switchType) {
							case PRIVATE_TO_PUBLIC: {
								refresh = MessageDialog.openQuestion(shell, "SAP S/4HANA Refresh SharedResource", message); //$NON-NLS-1$
								if (refresh) {
									refreshConfiguration("Repo"); //$NON-NLS-1$
								}
								break;
							}
							case PUBLIC_TO_PRIVATE: {
								String connectionID = newConnection.getConnectionId();
								refreshConfiguration(connectionID);
								break;
							}
							case PRIVATE_TO_PRIVATE: {
								refresh = MessageDialog.openQuestion(shell, "SAP S/4HANA Refresh SharedResource", message); //$NON-NLS-1$
								if (refresh) {
									String connectionID = newConnection.getConnectionId();
									refreshConfiguration(connectionID);
								}	
								break;
							}
							default: {
								break;
							}
						}
						
						// The new connection is remembered even if the user declined the refresh.
						currentConnection = newConnection;
						return;
						
					}
				}
			
				// A connection id is missing: reset the configuration when the connection changed
				if(currentConnection!=newConnection)
				{
					currentConnection = newConnection;
					refreshConfiguration(null);
				}
				
			}
		});
		
		// spacer creation
		new Label(parent, SWT.NONE);
		
		BWFieldFactory.getInstance().createLabel(parent, "SAP S/4HANA API", true); //$NON-NLS-1$
		serviceNameText = BWFieldFactory.getInstance().createTextBox(parent);
		// Read-only for the user; the text is set only by Fetch API, and that change drives the
		// service-name binding.
		serviceNameText.setEnabled(false);
		
		Button btnFetchFunction = BWFieldFactory.getInstance().createButton(parent, "Fetch API", null, null); //$NON-NLS-1$
		// Fetch API checks that the connection property has a default value naming an existing
		// resource, lists the schema files in the connection's folder, and lets the user pick one.
		btnFetchFunction.addSelectionListener(new SelectionAdapter() {

			@Override
			public void widgetSelected(SelectionEvent e) {
				
				ConsumeOData activityModel = (ConsumeOData) getInput();
				String sr = activityModel.getConnectionReference();
				ProcessProperty srPropety = ModelHelper.INSTANCE.getProperty(activityModel, sr);
				
				if(srPropety==null || srPropety.getDefaultValue()==null || srPropety.getDefaultValue().isEmpty())
				{
					MessageDialog.openError(btnFetchFunction.getShell(), "SAP S/4HANA Cloud Connection not Configured", 
							"Please configure the activity with a SAP S/4HANA Cloud Connection Shared Resource");
					return;
				}
				EObject srOjbect = ModelHelper.INSTANCE.getNamedResource(activityModel, srPropety.getDefaultValue());
				if(srOjbect==null)
				{
					MessageDialog.openError(parent.getShell(), "", "The SAP Connection shared resource is not specified, please specify and try again!"); //$NON-NLS-1$ //$NON-NLS-2$
					return;
				}
				
				EObject obj = ModelHelper.INSTANCE.getSharedResourceConfiguration(activityModel, sr);
				
				List<String> serviceNames = new ArrayList<String>();
				URI uri = EcoreUtil.getURI(obj);
				if(uri.isPlatformResource() && uri.segmentCount() > 0)
				{
					String currProjectName = uri.segment(1);
					IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
					IProject proj = root.getProject(currProjectName);
					IFolder schemaFolder = proj.getFolder("Schemas"); //$NON-NLS-1$
					IFolder sapFolder = null;
					// Only if the project has a Schemas folder are .S4hana and the connection
					// folder created when missing; otherwise the dialog opens with an empty list.
					if(schemaFolder.exists())
					{
						sapFolder = schemaFolder.getFolder(".S4hana"); //$NON-NLS-1$
						if(!sapFolder.exists())
						{
							try {
								sapFolder.create(false, true, null);
							} catch (CoreException ex) {
								ex.printStackTrace();
							}
						}
						
						S4Connection connectionModel = (S4Connection) obj;
						String srFolderName = null;
						// Same folder rule as loadSchema's default, based on the connection being
						// fetched from rather than currentConnection.
						if (connectionModel.getSystemType().equals(
								SystemType.PUBLIC.getLiteral())) { 
							srFolderName = "Repo";
						} else {
							String connectionId = connectionModel.getConnectionId();
							if(connectionId==null)
								srFolderName = "Repo";
							else
								srFolderName = connectionId;
						}
						IFolder srFolder = sapFolder.getFolder(srFolderName);
						if(!srFolder.exists())
						{
							try {
								srFolder.create(false, true, null);
							} catch (CoreException ex) {
								ex.printStackTrace();
							}	
						}
						
						try {
							IResource[] resources = srFolder.members();
							if(resources.length>0)
							{
								for (int i = 0; i < resources.length; i++) {
									IResource resource = resources[i];
									String fullName = resource.getName();
									// skip s4 file
									if(!fullName.equals("S4hanaSchema.xsd")&&resource.getType()==IResource.FILE&&fullName.endsWith(".xsd"))
									{
										int length = fullName.length();
										String fileName = fullName.substring(0, length-4);
										serviceNames.add(fileName);
									}
								}
							}
						} catch (CoreException ex) {
							ex.printStackTrace();
						}
					}
				}
				
				ElementListSelectionDialog dialog = new ElementListSelectionDialog(parent.getShell(), new LabelProvider());
				dialog.setTitle("SAP S/4HANA Cloud Service Selection"); //$NON-NLS-1$
				dialog.setMessage("Select a String (* = any string, ? = any char):"); //$NON-NLS-1$
				dialog.setElements(serviceNames.toArray());
				if(dialog.open() == ElementListSelectionDialog.OK)
				{
					Object[] objs = dialog.getResult();
					// Only the first selected element is used.
					String serviceName = (String) objs[0];
					String existing = activityModel.getServiceName();
					// Choosing the current service again changes nothing; otherwise the old
					// service fields are cleared in one command before the new name is set, so no
					// stale node, operation or base path remains.
					if(!serviceName.equals(existing))
					{
						TransactionalEditingDomain editingDomain = getEditingDomain();
						RecordingCommand command = new RecordingCommand(editingDomain) {
							@Override
							protected void doExecute() {
								activityModel.setServiceName(null);
								activityModel.setServiceNode(null);
								activityModel.setOperation(null);
								activityModel.setServiceNodeName(null);
								activityModel.setBasePath(null);
							}	
						};
						editingDomain.getCommandStack().execute(command);
						
						// Setting the text feeds the service-name target-to-model strategy, which
						// loads the new schema and fills the combos.
						serviceNameText.setText(serviceName);	
					}			
				}	
			}
			
		});

		final Label serviceNodeLabel = BWFieldFactory.getInstance().createLabel(parent, "Service", true); //$NON-NLS-1$
		this.serviceNodeCombo = BWFieldFactory.getInstance().createComboViewer(parent,serviceNodeLabel);
		this.serviceNodeCombo.getControl().setLayoutData(new GridData(SWT.FILL, SWT.CENTER, false, false));
		// Both combos take lists directly through ArrayContentProvider, and their label providers
		// show the element's name, or an empty string for any other element.
		this.serviceNodeCombo.setContentProvider(new ArrayContentProvider());
		
		this.serviceNodeCombo.setLabelProvider(new LabelProvider() {
			public String getText(Object element) {
				
				if(element instanceof S4ServiceNode)
				{
					S4ServiceNode serviceNode = (S4ServiceNode) element;
					return serviceNode.getName();
				}
				return ""; //$NON-NLS-1$
			}
		});
		
		// spacer creation
		new Label(parent, SWT.NONE);
		
		final Label operationLabel = BWFieldFactory.getInstance().createLabel(parent, "Operation", true); //$NON-NLS-1$
		this.operationCombo = BWFieldFactory.getInstance().createComboViewer(parent,operationLabel);
		
		GridData operGridData = new GridData(SWT.LEFT, SWT.CENTER, false, false);
		// Fixed width hint of 120 for the operation combo, which is aligned left instead of
		// filling the cell like the node combo.
		operGridData.widthHint = 120;
		this.operationCombo.getControl().setLayoutData(operGridData);
		this.operationCombo.setContentProvider(new ArrayContentProvider());
		
		this.operationCombo.setLabelProvider(new LabelProvider() {
			public String getText(Object element) {			
				if(element instanceof S4Operation)
				{
					S4Operation operation = (S4Operation) element;
					return operation.getName();
				}
				return ""; //$NON-NLS-1$
			}
		});
		
		// spacer creation
		new Label(parent, SWT.NONE);
		new Label(parent, SWT.NONE);

		// Service Node Name (one more text box for service)
		this.serviceNodeNameText = BWFieldFactory.getInstance().createTextBox(parent);	
		this.serviceNodeNameABF = BWFieldFactory.getInstance()
				.createAttributeBindingField(parent, this.serviceNodeNameText, PropertyTypeQnameConstants.STRING_PRIMITIVE, false);
		// Hidden, it only passes the value into the model through its binding.
		this.serviceNodeNameABF.setVisible(false);
		
		// spacer creation
		new Label(parent, SWT.NONE);
		new Label(parent, SWT.NONE);
		
		// base path text box
		this.basePathText = BWFieldFactory.getInstance().createTextBox(parent);	
		this.basePathABF = BWFieldFactory.getInstance()
				.createAttributeBindingField(parent, this.basePathText, PropertyTypeQnameConstants.STRING_PRIMITIVE, false);
		this.basePathABF.setVisible(false);
		
		// spacer creation
		new Label(parent, SWT.NONE);
		new Label(parent, SWT.NONE);
		
		// folder id text box
		this.folderIdText = BWFieldFactory.getInstance().createTextBox(parent);	
		this.folderIdABF = BWFieldFactory.getInstance()
				.createAttributeBindingField(parent, this.folderIdText, PropertyTypeQnameConstants.STRING_PRIMITIVE, false);
		this.folderIdABF.setVisible(false);
		
		return parent;
	}


	@Override
	protected Class<?> getModelClass() {
		return ConsumeOData.class;
	}

	/**
	 * Resets, in one command, every activity returned for this model's class that uses the same
	 * connection reference. It clears the service fields, sets the folder ID and removes input
	 * bindings. Activities with no connection reference are skipped.
	 */
	private void refreshConfiguration(final String newFolderID)
	{
		TransactionalEditingDomain editingDomain = getEditingDomain();
		RecordingCommand command = new RecordingCommand(editingDomain) {
			@Override
			protected void doExecute() {
				ConsumeOData activityModel = (ConsumeOData) getInput();
				String connectionReference = activityModel.getConnectionReference();
				// All activities of the same EClass found from this model, each checked below by
				// connection reference.
				List<Object> activities = ModelHelper.INSTANCE.getActivities(activityModel, activityModel.eClass());
				ConsumeOData model;
				String name;
				for (@SuppressWarnings("rawtypes")
					Iterator iterator = activities.iterator(); iterator
						.hasNext();) {
					EObject activity = (EObject) iterator.next();
					model = (ConsumeOData) ModelHelper.INSTANCE.getActivityModel(activity);
					name = model.getConnectionReference();
					// Matches by connection reference string, so every activity sharing the edited
					// connection is reset, including this one.
					if(name!=null && name.equals(connectionReference))
					{
						// Clear values and remove binding data
						model.setServiceName(null);
						model.setServiceNode(null);
						model.setOperation(null);
						model.setServiceNodeName(null);
						model.setBasePath(null);
						model.setFolderID(newFolderID);
						// An existing input binding of the activity is removed along with the
						// cleared service fields.
						boolean hasInputBinding = ModelHelper.INSTANCE.hasInputBinding(model);
						if(hasInputBinding)
						{
							ModelHelper.INSTANCE.removeInputBinding(model);
						}
					}
				}	
			}
		};
		editingDomain.getCommandStack().execute(command);
	}
}
