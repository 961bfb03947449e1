/*
 * Builds the general property page of an OERP activity, where the user picks a connection shared
 * resource, an API schema file, a service path, an operation and a batch size. doCreateControl
 * creates the widgets, and initBindings then binds them to the OERP model and restores both combos
 * from the names saved in the model. The Fetch API button lists the cached .xsd files under the
 * project's Schemas/.oerp/<uid> folder and stores the chosen name as the service name. loadSchema
 * parses that file into the shared service object, whose nodes and operations feed the Services
 * and Operations combos. Combo choices are copied as technical names into hidden text boxes that
 * are bound to the model, while direct model edits run as RecordingCommands on an editing domain.
 */
package com.tibco.bw.palette.oerp.design.consumeoerpdata;

import com.tibco.bw.design.field.AttributeBindingField;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.FilePickerField;
import com.tibco.bw.design.field.PropertyField;
import com.tibco.bw.design.field.viewer.CustomComboViewer;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.ProcessProperty;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.palette.oerp.design.OERPConstants;
import com.tibco.bw.palette.oerp.design.helper.OERPOperation;
import com.tibco.bw.palette.oerp.design.helper.OERPService;
import com.tibco.bw.palette.oerp.design.helper.OERPServiceNode;
import com.tibco.bw.palette.oerp.design.util.OerpXsdUtil;
import com.tibco.bw.palette.oerp.model.oerp.OERP;
import com.tibco.bw.palette.oerp.model.oerp.OERPPackage;
import com.tibco.bw.sharedresource.oerpconnection.model.oerpconnection.OERPConnection;
import com.tibco.xpd.resources.XpdResourcesPlugin;
import com.tibco.xpd.resources.util.WorkingCopyUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.dialogs.ElementListSelectionDialog;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDTerm;
import org.eclipse.xsd.XSDTypeDefinition;
import org.w3c.dom.Element;

public class ConsumeOERPDataGeneralSection extends AbstractBWTransactionalSection {

	/**
	 * Holds the name of a process property whose default value names the connection shared
	 * resource; Fetch API reads that default value, so an unset or empty property blocks fetching.
	 */
	private PropertyField connectionPropertyField;
	private Button clearValueButton = null;

	/**
	 * Shared resource type the connection property field is created for, built from the palette's
	 * namespace and local part constants.
	 */
	public static final QName QNAME_SHAREDRESOURCE = new QName(OERPConstants.SHARED_RESOURCE_NAMESPACE_URL,
			OERPConstants.LOCALPART);
	protected static final String TITLE_REFRESH_SHAREDRESOURCE = null;

	/**
	 * Lists the service nodes parsed from the schema by display name; a choice here is copied into
	 * tasksNodeText, which is what gets saved.
	 */
	private CustomComboViewer tasksNodeCombo;
	private AttributeBindingField serviceNodeABF;
	/**
	 * Hidden box holding the chosen node's technical name; serviceNodeABF binds it to the model's
	 * service node, so this text, not the combo, carries the stored value.
	 */
	private Text tasksNodeText;
	/**
	 * Lists the operations of the chosen node by display name; a choice here is copied into
	 * methodText.
	 */
	private CustomComboViewer methodCombo;
	private AttributeBindingField operationABF;
	/**
	 * Hidden box holding the chosen operation's technical name, bound through operationABF to the
	 * model's operation.
	 */
	private Text methodText;
	/**
	 * Single parse result shared by loadSchema and both combos; loadSchema clears and refills its
	 * node list in place, so each reload replaces the nodes rather than the service object.
	 */
	private OERPService service = new OERPService();
	private Button changeSRButton = null;
	private Label selectFieldsLabel;
	private Text selectFieldsText;
	private Button pickfields;
	private Label formdataFieldLabel;
	private FilePickerField formdataField;
	private AttributeBindingField formdataFieldABF;
	/**
	 * Copy of the model's file path taken in initBindings when no service is chosen; a null value
	 * there triggers clearing the form data settings.
	 */
	private String fileForPOSTOperation = null;
	private Composite parent;

	private Label batchSizeLabel;
	private Spinner batchSizeSpinner;
	private AttributeBindingField batchSizeSpinnerABF;

	private Label tasksNodeLabel;
	private Label methodLabel;
	private OERPConnection currentConnection = null;
	private Text serviceText;
	/**
	 * Maps cleaned display names to nodes during the last loadSchema run, so several schema
	 * elements with the same path share one node; a new map is built on each load.
	 */
	private Map<String, OERPServiceNode> serviceNodeMap = null;

	@Override
	protected void initBindings() {
		getBindingManager().bind(connectionPropertyField, OERPPackage.Literals.OERP__CONNECTION_REFERENCE, getInput(),
				BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(), null);
		getBindingManager().bind(serviceText, getInput(), OERPPackage.Literals.OERP__SERVICE_NAME);
		getBindingManager().bind(serviceNodeABF, getInput(), OERPPackage.Literals.OERP__SERVICE_NODE);
		getBindingManager().bind(operationABF, getInput(), OERPPackage.Literals.OERP__OPERATION);
		getBindingManager().bind(selectFieldsText, getInput(), OERPPackage.Literals.OERP__SELECT_FIELDS);
		getBindingManager().bind(formdataFieldABF, getInput(), OERPPackage.Literals.OERP__FILE_PATH);
		getBindingManager().bind(batchSizeSpinnerABF, getInput(), OERPPackage.Literals.OERP__BATCHPROCESSING);
		OERP model = (OERP) getInput();
		String oldConnValue = model.getConnectionReference();
		ModelHelper.INSTANCE.getSharedResourceConfiguration(model, oldConnValue);
		Composite composite = getContainer();		
		// Fills service before the combo input is set; without a connection configuration or a
		// service name it returns early and service keeps whatever it held.
		loadSchema(model);

		tasksNodeCombo.setInput(service.getServiceNodes());

		OERPServiceNode serviceNode = getServiceNodeByTechnicalName(model.getServiceNode());
		if (serviceNode != null) {
			tasksNodeCombo.setSelection(new StructuredSelection(serviceNode));
			tasksNodeText.setText(serviceNode.getTechnicalName());
			methodCombo.setInput(serviceNode.getOperations());
			// The saved operation is looked up only in the chosen node's list, so the same name
			// under another node is never picked.
			if (serviceNode.getOperations().size() > 0) {
				OERPOperation operation = getOperationByName(serviceNode.getOperations(), model.getOperation());
				if (operation != null) {
					methodCombo.setSelection(new StructuredSelection(operation));
					methodText.setText(operation.getTechnicalName());
				}
			}
		}

		// No service name yet: empty both combos and their hidden boxes so nothing from an earlier
		// load stays shown.
		if (serviceText.getText() == null || (serviceText.getText() != null && serviceText.getText().equals(""))) {
			tasksNodeCombo.setInput(Collections.EMPTY_LIST);
			tasksNodeText.setText("");
			methodCombo.setInput(Collections.EMPTY_LIST);
			methodText.setText("");
			fileForPOSTOperation = model.getFilePath();
			// With no stored file path, also null out the form data services and file path; this
			// runs inside a command because changes to a model in a transactional domain need a
			// write transaction.
			if (fileForPOSTOperation == null) {
				TransactionalEditingDomain editingDomain = getEditingDomain();
				RecordingCommand command = new RecordingCommand(editingDomain) {
					@Override
					protected void doExecute() {
						OERP model = (OERP)getInput();
						model.setFormdataServices(null);
						model.setFilePath(null);
					}
				};

				editingDomain.getCommandStack().execute(command);
			}
		}
		// Any stored operation hides the Pick fields button; the prefix up to and including the
		// last underscore is also computed, e.g. "get_items" gives "get_", and a name without an
		// underscore gives "".
		String serviceAPI = model.getOperation();
		if (serviceAPI != null) {
			serviceAPI = serviceAPI.substring(0, serviceAPI.lastIndexOf("_") + 1);
			pickfields.setVisible(false);
		}
		// Re-lays out the page after the combo contents and button visibility changed.
		refreshComposite(composite);
	}

	/**
	 * Linear search by technical name that returns the first match; a null operationName never
	 * matches and yields null.
	 */
	private OERPOperation getOperationByName(List<OERPOperation> operations, String operationName) {
		for (OERPOperation operation : operations) {
			if (operation.getTechnicalName().equals(operationName))
				return operation;
		}
		return null;
	}

	/**
	 * Same search over the current service's nodes; yields null for a null or unknown name, or
	 * when no schema has been loaded.
	 */
	private OERPServiceNode getServiceNodeByTechnicalName(String techName) {
		for (OERPServiceNode serviceNode : service.getServiceNodes()) {
			if (serviceNode.getTechnicalName().equals(techName))
				return serviceNode;
		}
		return null;
	}

	@Override
	protected Composite doCreateControl(Composite root) {
		parent = BWFieldFactory.getInstance().createComposite(root, 2);

		BWFieldFactory bwFieldFactory = BWFieldFactory.getInstance();
		bwFieldFactory.createLabel(parent, "Oracle Fusion Cloud Conn:", true);
		this.connectionPropertyField = bwFieldFactory.createPropertyField(parent, "Property", QNAME_SHAREDRESOURCE);
		connectionPropertyField.setDefaultPropertyPrefix("oracleerp");

		bwFieldFactory.createLabel(parent, "API", true);

		// A nested two-column composite with zero margin puts the read-only API box and the Fetch
		// API button together in the single right-hand cell.
		Composite buttonComposite = new Composite(parent, SWT.NONE);
		GridLayout buttonGridLayout = new GridLayout(2, false);
		buttonGridLayout.marginWidth = 0;
		buttonComposite.setLayout(buttonGridLayout);
		buttonComposite.setLayoutData(new GridData(GridData.FILL_BOTH));
		buttonComposite.setBackground(parent.getBackground());

		serviceText = bwFieldFactory.createTextBox(buttonComposite);
		// Not editable: the service name changes only through the Fetch API dialog, which writes
		// it to the model, and the binding then updates this box.
		serviceText.setEditable(false);
		serviceText.setBackground(Display.getDefault().getSystemColor(SWT.COLOR_GRAY));
		Button btnFetchFunction = BWFieldFactory.getInstance().createButton(buttonComposite, "Fetch API", null, null);
		btnFetchFunction.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				final OERP activityModel = (OERP) getInput();
				String sr = activityModel.getConnectionReference();

				ProcessProperty srPropety = ModelHelper.INSTANCE.getProperty(activityModel, sr);
				// The connection property must exist and have a non-empty default value, since
				// that value is the name used to find the shared resource.
				if (srPropety == null || srPropety.getDefaultValue() == null || srPropety.getDefaultValue().isEmpty()) {
					MessageDialog.openError(btnFetchFunction.getShell(),
							"Oracle Fusion Cloud Apps Connection not Configured",
							"Please configure the activity with a Oracle Fusion Cloud Apps Connection Shared Resource");
				} else {
					EObject srOjbect = ModelHelper.INSTANCE.getNamedResource(activityModel,
							srPropety.getDefaultValue());
					if (srOjbect == null) {
						MessageDialog.openError(parent.getShell(), "",
								"The Oracle Fusion Cloud Apps Connection shared resource is not specified, please specify and try again!");
						return;
					}
					// The shared resource configuration is later cast to OERPConnection for its
					// uid, and its URI locates the owning project.
					EObject obj = ModelHelper.INSTANCE.getSharedResourceConfiguration(activityModel, sr);
					List<String> serviceList = new ArrayList<String>();
					URI m_uri2 = EcoreUtil.getURI(obj);
					// Only platform resource URIs are handled; for them segment 0 is "resource"
					// and segment 1 the project name, e.g. platform:/resource/MyProj/x gives
					// MyProj. Any other URI leaves serviceList empty, so the dialog opens with no
					// entries.
					if (m_uri2.isPlatformResource()) {
						@SuppressWarnings("deprecation")
						int segmentCount = m_uri2.segmentCount();
						if (segmentCount > 0) {
							String currProjectName = m_uri2.segment(1);
							IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
							IProject proj = root.getProject(currProjectName);
							IFolder schemaFolder = proj.getFolder("Schemas");
							IFolder oracleFolder = null;
							// Without a Schemas folder nothing is created or listed; otherwise the
							// .oerp and uid subfolders are created when missing, and creation
							// failures are only printed.
							if (schemaFolder.exists()) {
								oracleFolder = schemaFolder.getFolder(".oerp");
								if (!oracleFolder.exists()) {
									try {
										oracleFolder.create(false, true, null);
									} catch (CoreException e2) {
										e2.printStackTrace();
									}
								}
								OERPConnection oerpConnection = (OERPConnection) obj;
								IFolder uidFolder = oracleFolder.getFolder(oerpConnection.getUid());
								if (!uidFolder.exists()) {
									try {
										uidFolder.create(false, true, null);
									} catch (CoreException e2) {
										e2.printStackTrace();
									}
								}
								try {
									// Each remaining file name loses its last four characters, so
									// "Items.xsd" becomes "Items". A name still ending in "~",
									// such as "Items~.xsd", is one of the backup copies loadSchema
									// looks for and is skipped. The connection schema,
									// .catalogcontent and .json files are excluded before
									// stripping.
									IResource[] resources = uidFolder.members();
									if (resources.length > 0) {
										for (int i = 0; i < resources.length; i++) {
											IResource resource = resources[i];
											String fullName = resource.getName();
											if (!(fullName.equals("OERPConnectionSchema.xsd")
													|| fullName.equals(".catalogcontent") || fullName.endsWith(".json"))) {
												int length = fullName.length();
												String fileName = fullName.substring(0, (length - 4));
												if (!fileName.endsWith("~")) {
													serviceList.add(fileName);
												}

											}

										}

									}
								} catch (CoreException e1) {
									e1.printStackTrace();
								}

							}

						}
					}
					// The dialog filters entries with wildcard patterns, and only the first
					// element of its result is used as the service name.
					ElementListSelectionDialog dialog = new ElementListSelectionDialog(parent.getShell(),
							new LabelProvider());
					dialog.setTitle("Oracle Fusion Cloud Apps Service Selection");
					dialog.setMessage("Select a String (* = any string, ? = any char):");
					dialog.setElements(serviceList.toArray());
					if (dialog.open() == Window.OK) {
						Object[] objs = dialog.getResult();
						final String serviceName = (String) objs[0];

						String oldServiceName = activityModel.getServiceName();

						// Prefer the working copy's editing domain and fall back to the plugin's
						// default domain when none is found.
						TransactionalEditingDomain editingDomain = (TransactionalEditingDomain) WorkingCopyUtil
								.getEditingDomain(activityModel);

						if (editingDomain == null) {
							editingDomain = XpdResourcesPlugin.getDefault().getEditingDomain();
						}
						RecordingCommand cmd = new RecordingCommand(editingDomain) {

							@Override
							protected void doExecute() {
								EStructuralFeature serviceNameFeature = OERPPackage.eINSTANCE.getOERP_ServiceName();
								activityModel.eSet(serviceNameFeature, serviceName);
							}
						};
						editingDomain.getCommandStack().execute(cmd);

						// Reparse the newly chosen schema, then reset the node list and clear the
						// operation list and both hidden boxes, so no node or operation from the
						// previous API stays shown.
						loadSchema(activityModel);
						tasksNodeCombo.setInput(Collections.EMPTY_LIST);
						tasksNodeCombo.setInput(service.getServiceNodes());
						tasksNodeText.setText("");
						methodCombo.setInput(Collections.EMPTY_LIST);
						methodText.setText("");
						btnFetchFunction.setVisible(true);
						refreshComposite(parent);
					}

				}

			}
		});

		bwFieldFactory.createLabel(parent, "Services", true);
		// Elements are OERPServiceNode objects shown by display name; anything else is labelled
		// with an empty string.
		tasksNodeCombo = bwFieldFactory.createComboViewer(parent);
		tasksNodeCombo.setContentProvider(new ArrayContentProvider());
		tasksNodeCombo.setLabelProvider(new LabelProvider() {
			@Override
			public String getText(Object element) {
				if (element instanceof OERPServiceNode) {
					OERPServiceNode serviceNode = (OERPServiceNode) element;
					return serviceNode.getDisplayName();
				}
				return "";
			}
		});
		tasksNodeCombo.setInput(service.getServiceNodes());
		// Selecting a node copies its technical name to the hidden Task box and preselects its
		// first operation, writing that technical name to the Method box; a node without
		// operations clears the Method box.
		tasksNodeCombo.getControl().addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent evt) {
				int index = tasksNodeCombo.getControl().getSelectionIndex();
				// The element is taken from the viewer by the control's selection index, so combo
				// positions must match the order of the input list.
				Object obj = tasksNodeCombo.getElementAt(index);
				if (obj instanceof OERPServiceNode) {
					OERPServiceNode serviceNode = (OERPServiceNode) obj;
					tasksNodeText.setText(serviceNode.getTechnicalName());
					methodCombo.setInput(serviceNode.getOperations());
					if (serviceNode.getOperations().size() > 0) {
						methodCombo.setSelection(new StructuredSelection(serviceNode.getOperations().get(0)));
						methodText.setText(serviceNode.getOperations().get(0).getTechnicalName());

					} else {
						methodText.setText("");
					}
				}
			}
		});

		bwFieldFactory.createLabel(parent, "Operations", true);
		methodCombo = BWFieldFactory.getInstance().createComboViewer(parent);
		methodCombo.setContentProvider(new ArrayContentProvider());
		methodCombo.setLabelProvider(new LabelProvider() {
			@Override
			public String getText(Object element) {
				if (element instanceof OERPOperation) {
					OERPOperation operation = (OERPOperation) element;
					return operation.getDisplayName();
				}
				return "";
			}
		});
		// Selecting an operation copies its technical name to the hidden Method box, which is what
		// the binding saves.
		methodCombo.getControl().addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent evt) {
				int index = methodCombo.getControl().getSelectionIndex();
				Object obj = methodCombo.getElementAt(index);
				if (obj instanceof OERPOperation) {
					OERPOperation operation = (OERPOperation) obj;
					methodText.setText(operation.getTechnicalName());
				}
				btnFetchFunction.setVisible(true);
			}
		});

		batchSizeLabel = bwFieldFactory.createLabel(parent, "Batch Size", true);
		// Limits the batch size to the range 1 to 128; the binding field then stores it as an
		// integer in the model's batch processing feature.
		batchSizeSpinner = bwFieldFactory.createSpinner(parent, 0, SWT.BORDER);
		batchSizeSpinner.setMinimum(1);
		batchSizeSpinner.setMaximum(128);
		batchSizeSpinnerABF = BWFieldFactory.getInstance().createAttributeBindingField(parent, batchSizeSpinner,
				PropertyTypeQnameConstants.INTEGER_PRIMITIVE, true);

		// This row, like the file path row below, is built here and then hidden at the end of the
		// method.
		selectFieldsLabel = bwFieldFactory.createLabel(parent, "Select Output Fields", true);
		Composite HiddenbuttonComposite = new Composite(parent, SWT.NONE);
		GridLayout HiddenbuttonGridLayout = new GridLayout(2, false);
		HiddenbuttonGridLayout.marginWidth = 0;
		HiddenbuttonComposite.setLayout(HiddenbuttonGridLayout);
		HiddenbuttonComposite.setLayoutData(new GridData(GridData.FILL_BOTH));
		HiddenbuttonComposite.setBackground(parent.getBackground());

		selectFieldsText = bwFieldFactory.createTextBox(HiddenbuttonComposite);
		selectFieldsText.setVisible(true);
		pickfields = bwFieldFactory.createButton(HiddenbuttonComposite, "Pick fields", "Pick fields", null);

		formdataFieldLabel = bwFieldFactory.createLabel(parent, "File Path", true);
		formdataField = bwFieldFactory.createFilePickerField(parent, null, "File Path");
		formdataFieldABF = BWFieldFactory.getInstance().createAttributeBindingField(parent, formdataField,
				PropertyTypeQnameConstants.STRING_PRIMITIVE, true);

		
		// The Task and Method rows exist only to carry the chosen technical names into the model
		// through their binding fields.
		tasksNodeLabel = bwFieldFactory.createLabel(parent, "Task", true);
		tasksNodeText = BWFieldFactory.getInstance().createTextBox(parent);
		serviceNodeABF = BWFieldFactory.getInstance().createAttributeBindingField(parent, tasksNodeText,
				PropertyTypeQnameConstants.STRING_PRIMITIVE, false);

		methodLabel = bwFieldFactory.createLabel(parent, "Method", true);
		methodText = BWFieldFactory.getInstance().createTextBox(parent);
		operationABF = BWFieldFactory.getInstance().createAttributeBindingField(parent, methodText,
				PropertyTypeQnameConstants.STRING_PRIMITIVE, false);

		// These rows keep their grid cells while hidden, because setVisible alone does not exclude
		// a control from GridLayout.
		selectFieldsLabel.setVisible(false);
		selectFieldsText.setVisible(false);
		pickfields.setVisible(false);
		formdataFieldLabel.setVisible(false);
		formdataField.setVisible(false);
		formdataFieldABF.setVisible(false);

		tasksNodeLabel.setVisible(false);
		tasksNodeText.setVisible(false);
		serviceNodeABF.setVisible(false);
		methodLabel.setVisible(false);
		methodText.setVisible(false);
		operationABF.setVisible(false);

		return parent;
	}

	@Override
	protected Class<?> getModelClass() {
		return OERP.class;
	}

	/**
	 * Resets the activity to the no-service state in one command: clears service name, node and
	 * operation, empties both combos and hidden boxes, refills the node combo from service, and
	 * removes any input mapping the activity has.
	 */
	private void refreshConfiguration() {
		TransactionalEditingDomain editingDomain = getEditingDomain();
		RecordingCommand command = new RecordingCommand(editingDomain) {
			@Override
			protected void doExecute() {
				OERP model = (OERP) getInput();
				model.setServiceName(null);
				model.setServiceNode(null);
				model.setOperation(null);
				tasksNodeCombo.setInput(Collections.EMPTY_LIST);
				tasksNodeText.setText("");
				methodCombo.setInput(Collections.EMPTY_LIST);
				methodText.setText("");
				tasksNodeCombo.setInput(service.getServiceNodes());

				boolean hasInputBinding = ModelHelper.INSTANCE.hasInputBinding((OERP) getInput());

				if (hasInputBinding) {
					ModelHelper.INSTANCE.removeInputBinding((OERP) getInput());
				}
			}
		};

		editingDomain.getCommandStack().execute(command);
	}

	/**
	 * Flushes pending paints, re-lays out the children after visibility or content changes, then
	 * repaints.
	 */
	private void refreshComposite(Composite composite) {
		composite.update();
		composite.layout();
		composite.redraw();
	}

	@SuppressWarnings("deprecation")
	private void loadSchema(final OERP model) {
		String fileName = model.getServiceName();
		String sr = model.getConnectionReference();
		EObject obj = ModelHelper.INSTANCE.getSharedResourceConfiguration(model, sr);
		if (obj == null)
			return;
		URI uri = EcoreUtil.getURI(obj);
		if (uri.isPlatformResource() && uri.segmentCount() > 0 && fileName != null) {
			String currProjectName = uri.segment(1);
			IWorkspaceRoot workspace = ResourcesPlugin.getWorkspace().getRoot();
			IProject proj = workspace.getProject(currProjectName);
			IFolder schemaFolder = proj.getFolder("Schemas");
			IFolder oracleFolder = schemaFolder.getFolder(".oerp");
			OERPConnection oerpConnection = (OERPConnection) obj;
			IFolder uidFolder = oracleFolder.getFolder(oerpConnection.getUid());
			IFile schemaFile = uidFolder.getFile(fileName + ".xsd");
			XSDSchema schema = OerpXsdUtil.loadXSDSchema(schemaFile);
			String namespace = schema.getTargetNamespace();
			XSDElementDeclaration pathsElemDecl = schema.resolveElementDeclaration(namespace, "Paths");
			service.setName(fileName);
			// The old nodes are emptied of their operations as well as removed from the list
			// before the rebuild.
			for (OERPServiceNode node : service.getServiceNodes()) {
				node.getOperations().clear();
			}
			service.getServiceNodes().clear();
			XSDTypeDefinition pathsTypeDef = pathsElemDecl.getTypeDefinition();
			XSDParticle pathsParticle = pathsTypeDef.getComplexType();
			XSDModelGroup pathsGroup = (XSDModelGroup) pathsParticle.getContent();

			// Nodes are keyed by cleaned display name, so elements differing only by a _path
			// suffix merge into one node.
			serviceNodeMap = new HashMap<String, OERPServiceNode>();
			for (Iterator pathsIterator = pathsGroup.getContents().iterator(); pathsIterator.hasNext();) {
				XSDParticle pathParticle = (XSDParticle) pathsIterator.next();
				XSDTerm pathTerm = pathParticle.getTerm();
				if (pathTerm instanceof XSDElementDeclaration) {
					XSDElementDeclaration serviceNodeDecl = (XSDElementDeclaration) pathTerm;
					String name = serviceNodeDecl.getName();
					// Restore the path characters that are escaped in the schema display names
					String serviceNodeDisplayName = serviceNodeDecl.getElement().getAttribute("oerp:displayName");
					// For example "_slash_items_slash_curlyOn_id_curlyOff_path2" becomes
					// "/items/{id}_path2" and then "/items/{id}". The markers joined to an
					// underscore are replaced before the bare curlyOn and curlyOff, so those
					// underscores are dropped too.
					serviceNodeDisplayName = serviceNodeDisplayName.replaceAll("_slash_", "\\/");
					serviceNodeDisplayName = serviceNodeDisplayName.replaceAll("curlyOn_", "\\{");
					serviceNodeDisplayName = serviceNodeDisplayName.replaceAll("_curlyOff", "\\}");
					serviceNodeDisplayName = serviceNodeDisplayName.replaceAll("curlyOn", "{");
					serviceNodeDisplayName = serviceNodeDisplayName.replaceAll("curlyOff", "}");
					if (serviceNodeDisplayName.contains("_path")) {
						serviceNodeDisplayName = serviceNodeDisplayName.substring(0,
								serviceNodeDisplayName.indexOf("_path"));
					}
					OERPServiceNode serviceNode = null;
					// A repeated display name reuses the earlier node, which keeps the first
					// element's technical name, and the new element's operations are appended to
					// it.
					if (serviceNodeMap.containsKey(serviceNodeDisplayName)) {
						serviceNode = serviceNodeMap.get(serviceNodeDisplayName);
					} else {
						serviceNode = new OERPServiceNode();
						serviceNode.setTechnicalName(name);
						serviceNode.setDisplayName(serviceNodeDisplayName);
						serviceNodeMap.put(serviceNodeDisplayName, serviceNode);
						service.getServiceNodes().add(serviceNode);
					}

					List<String> operationNames = new ArrayList<String>();
					XSDTypeDefinition nodeTypeDef = serviceNodeDecl.getTypeDefinition();
					XSDParticle nodeParticle = nodeTypeDef.getComplexType();
					XSDModelGroup nodeGroup = (XSDModelGroup) nodeParticle.getContent();
					// Each element in the path's group becomes an operation with the element name
					// as its technical name and the oerp:displayName attribute as its label;
					// particles with other terms are skipped.
					for (XSDParticle operationParticle : nodeGroup.getContents()) {
						XSDTerm operationTerm = operationParticle.getTerm();
						if (operationTerm instanceof XSDElementDeclaration) {
							XSDElementDeclaration operationDecl = (XSDElementDeclaration) operationTerm;
							String qualifiedOperationName = operationDecl.getName();
							String operationDisplayName = operationDecl.getElement().getAttribute("oerp:displayName");
							OERPOperation operation = new OERPOperation();
							operation.setTechnicalName(qualifiedOperationName);
							operation.setDisplayName(operationDisplayName);
							serviceNode.getOperations().add(operation);
							operationNames.add(qualifiedOperationName);
						}
					}
				}
			}

			// When a backup copy named <serviceName>~.xsd exists, the base path is read from it
			// instead; the nodes above always come from the main file.
			IFile backupFile = uidFolder.getFile(fileName + "~" + ".xsd");
			if (backupFile.exists()) {
				schema = OerpXsdUtil.loadXSDSchema(backupFile);
				namespace = schema.getTargetNamespace();

			}

			XSDElementDeclaration basePathElemDecl = schema.resolveElementDeclaration(namespace, "BasePath");
			Element basePathElement = basePathElemDecl.getElement();
			if (basePathElement != null) {
				// The base path is written to the model in a command, using the same editing
				// domain lookup and fallback as the Fetch API handler.
				final String basePath = basePathElemDecl.getElement().getAttribute("oerp:basePath");
				TransactionalEditingDomain editingDomain = (TransactionalEditingDomain) WorkingCopyUtil
						.getEditingDomain(model);
				if (editingDomain == null) {
					editingDomain = XpdResourcesPlugin.getDefault().getEditingDomain();
				}
				RecordingCommand cmd = new RecordingCommand(editingDomain) {

					@Override
					protected void doExecute() {
						EStructuralFeature basePathFeature = OERPPackage.eINSTANCE.getOERP_BasePath();
						model.eSet(basePathFeature, basePath);
					}
				};
				editingDomain.getCommandStack().execute(cmd);

			}
		}
	}
}
