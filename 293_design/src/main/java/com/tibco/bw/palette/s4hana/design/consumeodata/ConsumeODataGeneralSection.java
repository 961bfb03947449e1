/*
 * Builds and binds the property section of an activity that calls an OData service over a
 * connection shared resource. doCreateControl makes the widgets and button listeners, and
 * initBindings then binds them to the ConsumeOData model with update strategies that convert
 * between the objects in the combos and the technical-name strings the model stores. When a
 * service name arrives through its binding, loadSchema reads that service's .xsd from
 * Schemas/.S4hana/<folderID> in the connection's project and refills the shared service object,
 * whose nodes and operations feed the two combos. The fields service, serviceNode and
 * currentConnection are shared by the strategies and listeners. Model writes go through
 * RecordingCommands on the editing domain's command stack, and a connection change can reset every
 * activity of this type that uses the same connection.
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
import com.tibco.bw.palette.s4hana.design.S4Constants;
import com.tibco.bw.palette.s4hana.design.S4Operation;
import com.tibco.bw.palette.s4hana.design.S4Service;
import com.tibco.bw.palette.s4hana.design.S4ServiceNode;
import com.tibco.bw.palette.s4hana.design.util.S4XsdUtil;
import com.tibco.bw.palette.s4hana.design.util.SwitchType;
import com.tibco.bw.palette.s4hana.model.s4hana.ConsumeOData;
import com.tibco.bw.palette.s4hana.model.s4hana.S4hanaPackage;
import com.tibco.bw.sharedresource.s4hanaconnection.model.s4hanaconnection.S4Connection;
import com.tibco.bw.sharedresource.s4hanaconnection.model.s4hanaconnection.SystemType;

import java.util.ArrayList;
import java.util.Collections;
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
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDTerm;
import org.eclipse.xsd.XSDTypeDefinition;
import org.w3c.dom.Element;

public class ConsumeODataGeneralSection extends AbstractBWTransactionalSection
		implements S4Constants {
	/**
	 * Passed to createPropertyField so that the connection field is typed to the S4Connection
	 * shared resource.
	 */
	public static final QName QNAME_SHAREDRESOURCE = new QName(
			"http://ns.tibco.com/bw/sharedresource/s4hanaconnection",
			"S4Connection");

	private PropertyField connectionPropertyField;
	/**
	 * Found in doCreateControl by its tooltip text, including the trailing space.
	 */
	private Button clearValueButton = null;
	/**
	 * Disabled, so its value comes only from the Fetch API dialog; its binding strategy is what
	 * triggers loadSchema.
	 */
	private Text serviceNameText;
	private CustomComboViewer serviceNodeCombo;
	private CustomComboViewer operationCombo;

	private AttributeBindingField serviceNodeNameABF;
	private Text serviceNodeNameText;

	private AttributeBindingField basePathABF;
	private Text basePathText;
	
	private AttributeBindingField folderIdABF;
	private Text folderIdText;

	/**
	 * Reused and refilled in place by loadSchema; its node list is the input of serviceNodeCombo
	 * and the lookup table for the node strategy.
	 */
	private S4Service service = new S4Service();
	/**
	 * The node last picked in the combo or matched from the model; the operation strategy needs it
	 * to turn a stored operation name back into an object, and it stays null until a node is
	 * resolved.
	 */
	private S4ServiceNode serviceNode = null;

	private Button changeSRButton = null;
	/**
	 * The connection that the change listener compares each new choice against; set here from the
	 * model's current reference and null when no connection resolves.
	 */
	private S4Connection currentConnection = null;

	protected void initBindings() {

		final ConsumeOData model = (ConsumeOData) getInput();

		String oldConnValue = model.getConnectionReference();
		EObject obj = ModelHelper.INSTANCE.getSharedResourceConfiguration(
				model, oldConnValue);

		// May be null if the activity has no connection yet; the change listener treats null as
		// the first choice of a connection.
		currentConnection = (S4Connection) obj;

		getBindingManager().bind(this.connectionPropertyField,
				S4hanaPackage.Literals.CONSUME_ODATA__CONNECTION_REFERENCE,
				model,
				BWFieldFactory.getInstance()
						.getPropertyTargetToModelUpdateValueStrategy(), null);

		// Used for both directions. Whenever a non-null name passes through, it reloads the
		// schema, fills the node combo, and copies the base path into the hidden text, whose own
		// binding writes it to the model; the name itself is passed on unchanged.
		UpdateValueStrategy serviceNameStractegy = new UpdateValueStrategy() {
			protected IStatus doSet(IObservableValue observableValue,
					Object value) {
				if (value != null) {
					String serviceName = (String) value;

					ConsumeOData model = (ConsumeOData) ConsumeODataGeneralSection.this
							.getInput();

					loadSchema(model, serviceName);
					// With no nodes the combo keeps its previous input.
					if (service.getServiceNodes().size() > 0) {
						List<S4ServiceNode> nodes = service.getServiceNodes();
						serviceNodeCombo.setInput(nodes);
						// The first node is preselected only when the model has none, so a saved
						// node is not overwritten when an existing activity is opened.
						if (model.getServiceNode() == null) {
							serviceNodeCombo
									.setSelection(new StructuredSelection(nodes
											.get(0)));
						}
					}
					if (service.getBasePath() != null) {
						basePathText.setText(service.getBasePath());
					}
				}
				return super.doSet(observableValue, value);
			}
		};

		// Bound before the node and operation combos because their strategies look up objects in
		// service and serviceNode, which loading this name's schema fills.
		getBindingManager().bind(serviceNameText,
				S4hanaPackage.Literals.CONSUME_ODATA__SERVICE_NAME, model,
				serviceNameStractegy, serviceNameStractegy);

		// Receives the S4ServiceNode chosen in the combo, remembers it in serviceNode, copies its
		// serviceNodeName into the hidden text, and stores the node's technical name instead of
		// the object.
		UpdateValueStrategy serviceNodeDisplayStrategy = new UpdateValueStrategy() {
			protected IStatus doSet(IObservableValue observableValue,
					Object value) {
				if (value != null) {
					serviceNode = (S4ServiceNode) value;
					String serviceNodeName = serviceNode.getServiceNodeName();
					if (serviceNodeName != null) {
						serviceNodeNameText.setText(serviceNodeName);
					}

					if (serviceNode.getOperations().size() > 0) {
						List<S4Operation> operations = serviceNode
								.getOperations();
						operationCombo.setInput(operations);
						// Any node change reselects the first operation of the new node, replacing
						// the earlier operation choice.
						operationCombo.setSelection(new StructuredSelection(
								operations.get(0)));
					}
					return super.doSet(observableValue,
							serviceNode.getTechnicalName());
				}
				return super.doSet(observableValue, value);
			}
		};

		// Turns the stored technical name back into the matching S4ServiceNode from service and
		// also sets serviceNode for the operation strategy; with no match, for example before any
		// schema is loaded, the string passes on unchanged.
		UpdateValueStrategy serviceNodeValueStrategy = new UpdateValueStrategy() {
			@Override
			protected IStatus doSet(IObservableValue observableValue,
					Object value) {
				if (value != null) {
					List<S4ServiceNode> nodes = service.getServiceNodes();
					if (nodes.size() > 0) {
						for (S4ServiceNode node : nodes) {
							// The first node whose technical name equals the stored value wins.
							if(node.getTechnicalName().equals(value)){
								serviceNodeCombo.setSelection(new StructuredSelection(node));
								serviceNode = node;
								value = node;
								break;
							}
						}
					}
				}
				return super.doSet(observableValue, value);
			}
		};

		getBindingManager().bindCustomViewer(serviceNodeCombo, model,
				S4hanaPackage.Literals.CONSUME_ODATA__SERVICE_NODE,
				serviceNodeDisplayStrategy, serviceNodeValueStrategy);

		// Receives the S4Operation from the combo and stores only its technical name.
		UpdateValueStrategy operationDisplayStrategy = new UpdateValueStrategy() {
			protected IStatus doSet(IObservableValue observableValue,
					Object value) {

				if (value != null) {
					S4Operation operation = (S4Operation) value;

					return super.doSet(observableValue,
							operation.getTechnicalName());

				}
				return super.doSet(observableValue, value);
			}

		};

		// Needs serviceNode to be set, so it depends on the node being resolved first; it refills
		// the combo with that node's operations before selecting the one whose technical name
		// matches.
		UpdateValueStrategy operationNodeValueStrategy = new UpdateValueStrategy() {

			protected IStatus doSet(IObservableValue observableValue,
					Object value) {
				if (value != null && serviceNode != null) {
					List<S4Operation> ops = serviceNode.getOperations();
					if (ops.size() > 0) {
						operationCombo.setInput(ops);
						for(S4Operation op: ops){
							if(op.getTechnicalName().equals(value)){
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
				S4hanaPackage.Literals.CONSUME_ODATA__OPERATION,
				operationDisplayStrategy, operationNodeValueStrategy);

		// The three hidden texts are bound through attribute binding fields, so text set on them
		// by the strategies and loadSchema reaches the model.
		getBindingManager().bind(serviceNodeNameABF, model,
				S4hanaPackage.Literals.CONSUME_ODATA__SERVICE_NODE_NAME);
		getBindingManager().bind(basePathABF, model,
				S4hanaPackage.Literals.CONSUME_ODATA__BASE_PATH);
		getBindingManager().bind(folderIdABF, model,
				S4hanaPackage.Literals.CONSUME_ODATA__FOLDER_ID);

		ModelHelper.INSTANCE.addSignatureChangeListener(model);
	}
	
	/**
	 * Expects a global element Paths whose complex type is a model group: each element in it is a
	 * service node, named by its technical name and carrying s4:displayName and
	 * s4:serviceNodeName, and each node's own model group lists operations as elements with
	 * s4:displayName. A global element BasePath carries the s4:basePath attribute.
	 */
	private void loadSchema(ConsumeOData model, String serviceName) {
		String sr = model.getConnectionReference();
		EObject obj = ModelHelper.INSTANCE.getSharedResourceConfiguration(
				model, sr);
		// Without a resolvable connection the service object keeps whatever an earlier load put in
		// it.
		if (obj == null) {
			return;
		}
		URI uri = EcoreUtil.getURI(obj);
		if (!uri.isPlatformResource() || uri.segmentCount() <= 0 || serviceName == null) {
			return;
		}
		// In a platform resource URI segment 0 is "resource", so segment 1 is the project name.
		String projectName = uri.segment(1);
		IWorkspaceRoot workspace = ResourcesPlugin.getWorkspace().getRoot();
		IProject proj = workspace.getProject(projectName);
		
		String folderID = model.getFolderID();
		// A missing folder ID is derived the same way Fetch API picks its folder: "Repo" for a
		// public connection or one without an ID, otherwise the connection ID. The derived value
		// is stored in the model so later loads reuse it.
		if(folderID == null){
			String folderName = "";
			if (currentConnection.getSystemType().equals(
					SystemType.PUBLIC.getLiteral())) {
				folderName = "Repo";
			} else {
				String connectionID = currentConnection.getConnectionId();
				if (connectionID == null) {
					folderName = "Repo";
				} else {
					folderName = connectionID;
				}
			}
			final String newFolderID = folderName;
			folderID = folderName;
			
			TransactionalEditingDomain editingDomain = getEditingDomain();
			RecordingCommand command = new RecordingCommand(editingDomain) {
				protected void doExecute() {
					model.setFolderID(newFolderID);
				}
			};
			// Running through the command stack keeps the folder ID write inside the transactional
			// editing domain, so it is recorded like the other edits.
			editingDomain.getCommandStack().execute(command);
		}

		// For example, folder ID "ABC" and service name "Orders" read
		// Schemas/.S4hana/ABC/Orders.xsd.
		String srFolderName = "Schemas/.S4hana/"+folderID;
		IFolder srFolder = proj.getFolder(srFolderName);
		IFile ifile = srFolder.getFile(serviceName + ".xsd");
		XSDSchema schema = S4XsdUtil.loadXSDSchema(ifile);
		String namespace = schema.getTargetNamespace();
		XSDElementDeclaration pathsElemDecl = schema.resolveElementDeclaration(
				namespace, "Paths");
		
		this.service.setName(serviceName);
		
		// Operations are cleared, then nodes, so the same service object is rebuilt from scratch;
		// node objects still held by the combos are left empty.
		for(S4ServiceNode node : this.service.getServiceNodes()){
			node.getOperations().clear();
		}
		this.service.getServiceNodes().clear();
		
		XSDTypeDefinition pathsType = pathsElemDecl.getTypeDefinition();
		XSDParticle pathsParticle = pathsType.getComplexType();
		XSDModelGroup pathsGroup = (XSDModelGroup) pathsParticle.getContent();

		// Only element particles become service nodes; other terms in the group are skipped.
		for (XSDParticle pathParticle : pathsGroup.getContents()) {
			XSDTerm pathTerm = pathParticle.getTerm();
			if (pathTerm instanceof XSDElementDeclaration) {
				XSDElementDeclaration pathElement = (XSDElementDeclaration) pathTerm;
				String name = pathElement.getName();
				String serviceNodeDisplayName = pathElement.getElement().getAttribute("s4:displayName");
				String serviceNodeName = pathElement.getElement().getAttribute("s4:serviceNodeName");
				S4ServiceNode serviceNode = new S4ServiceNode();
				serviceNode.setTechnicalName(name);
				serviceNode.setDisplayName(serviceNodeDisplayName);
				serviceNode.setServiceNodeName(serviceNodeName);
				List<String> operationNames = new ArrayList<String>();
				XSDTypeDefinition nodeType = pathElement.getTypeDefinition();
				XSDParticle nodeParticle = nodeType.getComplexType();
				XSDModelGroup nodeGroup = (XSDModelGroup) nodeParticle
						.getContent();

				// Each element particle in a node's group becomes one S4Operation named after the
				// element.
				for (XSDParticle operationParticle : nodeGroup.getContents()) {
					XSDTerm operationTerm = operationParticle.getTerm();
					if (operationTerm instanceof XSDElementDeclaration) {
						XSDElementDeclaration operationElement = (XSDElementDeclaration) operationTerm;
						String qualifiedOperationName = operationElement
								.getName();
						String operationDisplayName = operationElement
								.getElement().getAttribute("s4:displayName");
						S4Operation operation = new S4Operation();
						
						operation.setTechnicalName(qualifiedOperationName);
						operation.setDisplayName(operationDisplayName);
						serviceNode.getOperations().add(operation);
						operationNames.add(qualifiedOperationName);
					}
				}
				this.service.getServiceNodes().add(serviceNode);
			}
		}

		// When the BasePath declaration has no DOM element, setBasePath is not called and the base
		// path from an earlier load stays in service.
		XSDElementDeclaration basePathElemDecl = schema
				.resolveElementDeclaration(namespace, "BasePath");
		Element basePathElement = basePathElemDecl.getElement();
		if (basePathElement != null) {
			String basePath = basePathElemDecl.getElement().getAttribute(
					"s4:basePath");
			this.service.setBasePath(basePath);
		}
	}

	protected Composite doCreateControl(Composite root) {
		// Three-column grid; each empty Label below fills one cell so the next label starts at the
		// left of a new row.
		final Composite parent = BWFieldFactory.getInstance().createComposite(
				root, 3);

		BWFieldFactory.getInstance().createLabel(parent,
				"SAP S/4HANA Cloud Conn.", true);

		this.connectionPropertyField = BWFieldFactory.getInstance()
				.createPropertyField(parent, "Property",
						QNAME_SHAREDRESOURCE);

		// Scans the property field's buttons: the one whose tooltip is "Clear Value " becomes
		// clearValueButton and ends the scan, and each button without a tooltip seen before it
		// becomes changeSRButton, the last such one winning.
		for (Control control : connectionPropertyField.getChildren()) {
			if ((control instanceof Button)) {
				Button button = (Button) control;
				String toolTipText = button.getToolTipText();
				if ((toolTipText != null)
						&& (toolTipText.equals("Clear Value "))) {
					this.clearValueButton = button;
					break;
				}
				if (toolTipText == null) {
					this.changeSRButton = button;
				}
			}
		}

		// One command clears the service name, node, operation, base path and node name and
		// empties both combos; the connection reference and folder ID are not touched by it.
		this.clearValueButton.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				TransactionalEditingDomain editingDomain = ConsumeODataGeneralSection.this
						.getEditingDomain();

				RecordingCommand command = new RecordingCommand(editingDomain) {
					protected void doExecute() {
						ConsumeOData model = (ConsumeOData) ConsumeODataGeneralSection.this
								.getInput();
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
		this.changeSRButton.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {

				final ConsumeOData activityModel = (ConsumeOData) ConsumeODataGeneralSection.this
						.getInput();
				// Read from the model, which the property field has already updated with the newly
				// chosen connection.
				String newConnValue = activityModel.getConnectionReference();
				EObject obj = ModelHelper.INSTANCE
						.getSharedResourceConfiguration(activityModel,
								newConnValue);
				S4Connection newConnection = (S4Connection) obj;
				// An unresolvable connection changes nothing, and currentConnection keeps its old
				// value.
				if (newConnection == null) {
					return;
				}
				// On the first change the new connection is adopted and its folder ID saved. The
				// two connections are then the same object, so the checks below return.
				if (currentConnection == null) {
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
					TransactionalEditingDomain editingDomain = ConsumeODataGeneralSection.this
							.getEditingDomain();
					RecordingCommand command = new RecordingCommand(editingDomain) {
						protected void doExecute() {
							activityModel.setFolderID(folderID);
						}
					};
					editingDomain.getCommandStack().execute(command);
				}
				// A missing ID on either side resets every activity on this connection without
				// asking when the connection changed, with folder "Repo" for a public connection
				// or one without an ID.
				if (currentConnection.getConnectionId() == null
						|| newConnection.getConnectionId() == null) {
					if (currentConnection != newConnection) {
						refreshConfiguration(SystemType.PUBLIC.getLiteral().equals(
								newConnection.getSystemType())
								|| newConnection.getConnectionId() == null ? "Repo"
								: newConnection.getConnectionId());
						currentConnection = newConnection;
					}
					return;
				}

				// Equal connection IDs count as the same connection, so nothing is reset even when
				// the resource objects differ.
				if (currentConnection.getConnectionId().equals(
						newConnection.getConnectionId())) {
					return;
				}

				// Classified from the pair of system type literals; each of the four
				// private/public pairs maps to one switch type.
				SwitchType switchType = null;

				String oldSystemType = currentConnection.getSystemType();
				String newSystemType = newConnection.getSystemType();
				if (oldSystemType.equals(SystemType.PRIVATE.getLiteral())
						&& newSystemType.equals(SystemType.PUBLIC.getLiteral())) {
					switchType = SwitchType.PRIVATE_TO_PUBLIC;
				} else if (oldSystemType
						.equals(SystemType.PUBLIC.getLiteral())
						&& newSystemType.equals(SystemType.PRIVATE
								.getLiteral())) {
					switchType = SwitchType.PUBLIC_TO_PRIVATE;
				} else if (oldSystemType.equals(SystemType.PRIVATE
						.getLiteral())
						&& newSystemType.equals(SystemType.PRIVATE
								.getLiteral())) {
					switchType = SwitchType.PRIVATE_TO_PRIVATE;
				} else if (oldSystemType.equals(SystemType.PUBLIC.getLiteral())
						&& newSystemType.equals(SystemType.PUBLIC
								.getLiteral())) {
					switchType = SwitchType.PUBLIC_TO_PUBLIC;
				}

				// Private to private and private to public ask before resetting, public to private
				// resets without asking, and public to public falls to the default and keeps the
				// configuration.
				String message = "Do you want to refresh the configuration?";
				boolean refresh = false;
				Shell shell = changeSRButton.getShell();
				switch (switchType) {
				case PRIVATE_TO_PRIVATE:
					refresh = MessageDialog.openQuestion(shell,
							"SAP S/4HANA Refresh SharedResource", message);
					if (refresh) {
						String connectionID = newConnection.getConnectionId();
						refreshConfiguration(connectionID);
					}
					break;
				case PRIVATE_TO_PUBLIC:
					refresh = MessageDialog.openQuestion(shell,
							"SAP S/4HANA Refresh SharedResource", message);
					if (refresh) {
						refreshConfiguration("Repo");
					}
					break;
				case PUBLIC_TO_PRIVATE:
					String connectionID = newConnection.getConnectionId();
					refreshConfiguration(connectionID);
					break;
				default:
				}

				// Updated even when the user declines the refresh, so the next change is compared
				// with this connection.
				currentConnection = newConnection;

			}
		});
		
		new Label(parent,SWT.NONE);
		BWFieldFactory.getInstance().createLabel(parent,
				"SAP S/4HANA API", true);
		this.serviceNameText = BWFieldFactory.getInstance().createTextBox(
				parent);
		this.serviceNameText.setEnabled(false);
		
		// Validates the connection, makes sure the schema folders exist, lists the service names
		// found there, and lets the user pick one.
		final Button btnFetchFunction = BWFieldFactory.getInstance()
				.createButton(parent, "Fetch API", null, null);
		btnFetchFunction.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {

				final ConsumeOData activityModel = (ConsumeOData) ConsumeODataGeneralSection.this
						.getInput();
				String sr = activityModel.getConnectionReference();
				ProcessProperty srPropety = ModelHelper.INSTANCE.getProperty(
						activityModel, sr);

				// The property must hold a non-empty default value that names the shared resource.
				if (srPropety == null || srPropety.getDefaultValue() == null
						|| srPropety.getDefaultValue().isEmpty()) {
					MessageDialog.openError(
							btnFetchFunction.getShell(),
							"SAP S/4HANA Cloud Connection not Configured",
							"Please configure the activity with a SAP S/4HANA Cloud Connection Shared Resource");
					return;
				}

				EObject srOjbect = ModelHelper.INSTANCE.getNamedResource(
						activityModel, srPropety.getDefaultValue());
				if (srOjbect == null) {
					MessageDialog
							.openError(
									parent.getShell(),
									"",
									"The SAP Connection shared resource is not specified, please specify and try again!");
					return;
				}

				EObject obj = ModelHelper.INSTANCE
						.getSharedResourceConfiguration(activityModel, sr);
				List<String> serviceNames = new ArrayList<String>();
				URI uri = EcoreUtil.getURI(obj);
				// Folders are created only under an existing Schemas folder; without it the dialog
				// opens with an empty list.
				if (uri.isPlatformResource() && uri.segmentCount() > 0) {
					String currProjectName = uri.segment(1);
					IWorkspaceRoot root = ResourcesPlugin.getWorkspace()
							.getRoot();
					IProject proj = root.getProject(currProjectName);
					IFolder schemaFolder = proj.getFolder("Schemas");
					IFolder sapFolder = null;
					if (schemaFolder.exists()) {
						sapFolder = schemaFolder.getFolder(".S4hana");
						if (!sapFolder.exists()) {
							try {
								sapFolder.create(false, true, null);
							} catch (CoreException ex) {
								ex.printStackTrace();
							}
						}

						S4Connection connectionModel = (S4Connection) obj;
						String srFolderName = null;
						// Same folder rule as loadSchema: "Repo" for a public connection or one
						// without an ID, otherwise the connection ID.
						if (connectionModel.getSystemType().equals(
								SystemType.PUBLIC.getLiteral())) {
							srFolderName = "Repo";
						} else {
							String connectionId = connectionModel
									.getConnectionId();
							if (connectionId == null) {
								srFolderName = "Repo";
							} else {
								srFolderName = connectionId;
							}
						}
						IFolder srFolder = sapFolder.getFolder(srFolderName);
						if (!srFolder.exists()) {
							try {
								srFolder.create(false, true, null);
							} catch (CoreException ex) {
								ex.printStackTrace();
							}
						}

						try {
							IResource[] resources = srFolder.members();
							if (resources.length > 0) {
								for (int i = 0; i < resources.length; i++) {
									IResource resource = resources[i];
									String fullName = resource.getName();
									// Skips the file S4hanaSchema.xsd, folders, and any file not
									// ending in .xsd.
									if (fullName.equals("S4hanaSchema.xsd")
											|| resource.getType() != IResource.FILE
											|| !fullName.endsWith(".xsd")) {
										continue;
									}
									// Strips the four characters of ".xsd": "Orders.xsd" has
									// length 10 and gives substring(0, 6), "Orders".
									int length = fullName.length();
									String fileName = fullName.substring(0,
											length - 4);
									serviceNames.add(fileName);
								}
							}
						} catch (CoreException ex) {
							ex.printStackTrace();
						}
					}
				}

				final ElementListSelectionDialog dialog = new ElementListSelectionDialog(
						parent.getShell(), new LabelProvider());
				dialog.setTitle("SAP S/4HANA Cloud Service Selection");
				dialog.setMessage("Select a String (* = any string, ? = any char):");
				dialog.setElements(serviceNames.toArray());

				// 0 is the dialog's OK return code.
				if (dialog.open() == 0) {
					Object[] objs = dialog.getResult();
					final String serviceName = (String) objs[0];
					String existing = activityModel.getServiceName();
					
					// Picking the current name again changes nothing.
					if(!serviceName.equals(existing)){
						TransactionalEditingDomain editingDomain = ConsumeODataGeneralSection.this
								.getEditingDomain();
						RecordingCommand command = new RecordingCommand(
								editingDomain) {

							protected void doExecute() {
									activityModel.setServiceName(null);
								activityModel.setServiceNode(null);
								activityModel.setOperation(null);
								activityModel.setServiceNodeName(null);
								activityModel.setBasePath(null);
							}
						};

						// The old service's fields are cleared first, so no node or operation of
						// the previous service survives; setting the text afterwards goes through
						// the service-name binding, which writes the new name and loads its
						// schema, and doing it in the other order would let the clear erase the
						// new name.
						editingDomain.getCommandStack().execute(command);
					
						serviceNameText.setText(serviceName);
					}
				}
			}
		});

		Label serviceNodeLabel = BWFieldFactory.getInstance().createLabel(
				parent, "Service", true);
		this.serviceNodeCombo = BWFieldFactory.getInstance()
				.createComboViewer(parent, serviceNodeLabel);
		this.serviceNodeCombo.getControl().setLayoutData(
				new GridData(SWT.FILL, SWT.CENTER, false, false));

		this.serviceNodeCombo.setContentProvider(new ArrayContentProvider());
		// Shows each node's display name and an empty label for any other element.
		this.serviceNodeCombo.setLabelProvider(new LabelProvider() {
			public String getText(Object element) {
				if (element instanceof S4ServiceNode) {
					S4ServiceNode serviceNode = (S4ServiceNode) element;
					return serviceNode.getDisplayName();
				}
				return "";
			}
		});
		
		new Label(parent,SWT.NONE);
		Label operationLabel = BWFieldFactory.getInstance().createLabel(
				parent, "Operation", true);
		this.operationCombo = BWFieldFactory.getInstance().createComboViewer(
				parent, operationLabel);
		GridData operGridData = new GridData(SWT.LEFT, SWT.CENTER, false,
				false);
		// Width hint of 80 pixels for the operation combo, which is left-aligned and not
		// stretched.
		operGridData.widthHint = 80;
		this.operationCombo.getControl().setLayoutData(operGridData);
		
		this.operationCombo.setContentProvider(new ArrayContentProvider());
		this.operationCombo.setLabelProvider(new LabelProvider() {
			public String getText(Object element) {
				if (element instanceof S4Operation) {
					S4Operation operation = (S4Operation) element;
					return operation.getDisplayName();
				}
				return "";
			}
		});

		new Label(parent,SWT.NONE);
		new Label(parent, SWT.NONE);
		// Hidden but bound: the node strategy writes the node's serviceNodeName here to store it
		// in the model.
		this.serviceNodeNameText = BWFieldFactory.getInstance()
				.createTextBox(parent);
		this.serviceNodeNameABF = BWFieldFactory.getInstance()
				.createAttributeBindingField(
						parent,
						this.serviceNodeNameText,
						PropertyTypeQnameConstants.STRING_PRIMITIVE,
						false);
		this.serviceNodeNameABF.setVisible(false);
		
		new Label(parent, SWT.NONE);
		new Label(parent, SWT.NONE);
		// Hidden; the service-name strategy copies the schema's base path here.
		this.basePathText = BWFieldFactory.getInstance().createTextBox(parent);
		this.basePathABF = BWFieldFactory.getInstance()
				.createAttributeBindingField(parent, this.basePathText,
						PropertyTypeQnameConstants.STRING_PRIMITIVE,false);
		basePathABF.setVisible(false);
		
		new Label(parent, SWT.NONE);
		new Label(parent, SWT.NONE);
		// Hidden; it lets the folder ID take part in the model binding without being shown.
		this.folderIdText = BWFieldFactory.getInstance().createTextBox(parent);
		this.folderIdABF = BWFieldFactory.getInstance()
				.createAttributeBindingField(parent, this.folderIdText,
						PropertyTypeQnameConstants.STRING_PRIMITIVE,false);
		folderIdABF.setVisible(false);

		return parent;
	}

	protected Class<?> getModelClass() {
		return ConsumeOData.class;
	}

	/**
	 * Runs as one command over every activity of the same model class that ModelHelper returns.
	 * Each activity whose connection reference equals this one's gets its service fields cleared,
	 * the new folder ID set, and its input binding removed if it has one. Activities with a null
	 * reference or a different reference are left as they are.
	 */
	private void refreshConfiguration(final String newFolderID) {
		TransactionalEditingDomain editingDomain = getEditingDomain();
		RecordingCommand command = new RecordingCommand(editingDomain) {
			protected void doExecute() {

				ConsumeOData activityModel = (ConsumeOData) ConsumeODataGeneralSection.this
						.getInput();
				String connectionReference = activityModel
						.getConnectionReference();
				List<Object> activities = ModelHelper.INSTANCE.getActivities(
						activityModel, activityModel.eClass());
				for (Object obj : activities) {
					ConsumeOData model = (ConsumeOData) ModelHelper.INSTANCE
							.getActivityModel((EObject) obj);
					String name = model.getConnectionReference();
					if (name != null && name.equals(connectionReference)) {
						model.setServiceName(null);
						model.setServiceNode(null);
						model.setOperation(null);
						model.setServiceNodeName(null);
						model.setBasePath(null);
						model.setFolderID(newFolderID);
						
						boolean hasInputBinding = ModelHelper.INSTANCE
								.hasInputBinding(model);
						if (hasInputBinding) {
							ModelHelper.INSTANCE.removeInputBinding(model);
						}
					}
				}
			}
		};
		editingDomain.getCommandStack().execute(command);
	}
}
