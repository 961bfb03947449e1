/*
 * Builds the general property section of a ConsumeOData activity and keeps its service,
 * service-node and operation choices consistent with the selected connection. Picking a service
 * loads that service's XSD from the project folder Schemas/.sapsaasconnection/<connection uid> and
 * rebuilds the shared SFService. Its nodes fill the service combo, and each node's operations fill
 * the operation combo. The combos write technical names into hidden bound text boxes, so the
 * binding manager updates the model. Resets run as RecordingCommands on the editing domain.
 * srOldValue holds the last known connection value, so that switching connection clears the
 * dependent choices.
 */
package com.tibco.bw.palette.successfactors.design.consumeodata;

import com.tibco.bw.design.field.AttributeBindingField;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.PropertyField;
import com.tibco.bw.design.field.viewer.CustomComboViewer;
import com.tibco.bw.design.internal.util.CustomComboField;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.ProcessProperty;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.design.util.XSDUtility;
import com.tibco.bw.palette.successfactors.design.SFOperation;
import com.tibco.bw.palette.successfactors.design.SFService;
import com.tibco.bw.palette.successfactors.design.SFServiceNode;
import com.tibco.bw.palette.successfactors.design.util.SFXsdUtil;
import com.tibco.bw.palette.successfactors.model.successfactors.ConsumeOData;
import com.tibco.bw.palette.successfactors.model.successfactors.SuccessFactorsPackage;
import com.tibco.bw.sharedresource.sapsaasconnection.model.sapsaasconnection.SapSaasConnection;
import com.tibco.xpd.resources.XpdResourcesPlugin;
import com.tibco.xpd.resources.util.WorkingCopyUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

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
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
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

public class ConsumeODataGeneralSection extends AbstractBWTransactionalSection {

	/**
	 * Type name passed to createPropertyField so that the connection picker offers only SAP SaaS
	 * connection shared resources.
	 */
	public final static QName QNAME_SHAREDRESOURCE = new QName("http://ns.tibco.com/bw/sharedresource/sapsaasconnection", 
            "sapsaasconnection");
	private PropertyField connectionPropertyField;
	/**
	 * Found in doCreateControl by scanning the property field's children for the tooltip "Clear
	 * Value " (trailing space included). Its listener resets the service, node, operation and
	 * srOldValue.
	 */
	private Button clearValueButton = null;
	
	/**
	 * Disabled text box bound to displayServiceName; it changes only through the binding, never by
	 * typing.
	 */
	private Text serviceText;
	private CustomComboViewer serviceNodeCombo;
	private AttributeBindingField serviceNodeABF;
	/**
	 * Hidden text box holding the technical name of the chosen service node; serviceNodeABF binds
	 * it to the model's serviceNode.
	 */
	private Text serviceNodeText;
	
	private CustomComboViewer operationCombo;
	private AttributeBindingField operationABF;
	/**
	 * Hidden text box holding the chosen operation's technical name, bound through operationABF to
	 * the model's operation.
	 */
	private Text operationText;
	
	/**
	 * Single in-memory service description, rebuilt in place by updateServiceInstance. The combos,
	 * postInitBindings and the reset commands all read or clear this same instance.
	 */
	private SFService service =  new SFService();
	/**
	 * Last resolved value of the connection property; an empty string means no baseline is known
	 * yet. A newly resolved value that differs from it triggers a reset of the service selection.
	 */
	private String srOldValue ="";
	
	 private Label batchSizeLabel;
	 /**
	  * Limited to 1..128 in doCreateControl and bound to batchSize through batchSizeABF;
	  * updateVisibility enables or disables it.
	  */
	 private Spinner batchSizeSpinner;
	 private AttributeBindingField batchSizeABF;

	/**
	 * Initialize the attribute field bindings
	 */
	@Override
	protected void initBindings() {
		// updateVisibility runs before any binding. When no service name is stored, it clears the
		// node and operation through a command first.
		ConsumeOData consumeOData = (ConsumeOData) getInput();
		updateVisibility(consumeOData);
		
		getBindingManager().bind(connectionPropertyField, 
				SuccessFactorsPackage.Literals.CONSUME_ODATA__CONNECTION_REFERENCE,
				getInput(), 
				BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(), 
				null);
		// Taken right after the connection binding, so the current connection's value becomes the
		// baseline for later change checks.
		setSharedResourceOldValue(getInput());
		getBindingManager().bind(serviceText, getInput(), SuccessFactorsPackage.Literals.CONSUME_ODATA__DISPLAY_SERVICE_NAME);
		
		// Node and operation are bound through the hidden text boxes rather than the combos, so a
		// combo selection reaches the model only by setting the matching text.
		getBindingManager().bind(serviceNodeABF,getInput(),SuccessFactorsPackage.Literals.CONSUME_ODATA__SERVICE_NODE);
		getBindingManager().bind(operationABF,getInput(),SuccessFactorsPackage.Literals.CONSUME_ODATA__OPERATION);
		getBindingManager().bind(batchSizeABF,getInput(),SuccessFactorsPackage.Literals.CONSUME_ODATA__BATCH_SIZE);
		
		
	}
	
	/**
	 * Handles three cases. With no service name, it clears node, operation and both combos in a
	 * command and returns. With a service but no node or operation, it returns without touching
	 * the batch controls. Otherwise it fills a missing display name and enables or disables the
	 * batch size.
	 */
	public  void updateVisibility(final ConsumeOData consumeOData) {

		if (consumeOData.getServiceName()==null) {

			TransactionalEditingDomain editingDomain = getEditingDomain();
			RecordingCommand command = new RecordingCommand(editingDomain) {

				@Override
				protected void doExecute() {
					ConsumeOData model = (ConsumeOData) getInput();
					model.setServiceName(null);
					model.setServiceNode(null);
					model.setOperation(null);
					// Each combo is emptied before being refilled. The service combo then receives
					// whatever nodes the shared service still holds.
					serviceNodeCombo.setInput(Collections.emptyList());
					serviceNodeText.setText("");
					operationCombo.setInput(Collections.emptyList());
					operationText.setText("");
					serviceNodeCombo.setInput(service.getServiceNodes());
				}
				
			};
			editingDomain.getCommandStack().execute(command);
			return;
		}
		// Nothing below is meaningful until both a service node and an operation are stored.
		if (consumeOData.getOperation()==null || consumeOData.getServiceNode()==null)
			return ;
		
		// set display service name
		if (consumeOData.getDisplayServiceName()==null){
			TransactionalEditingDomain editingDomain = getEditingDomain();
			RecordingCommand command = new RecordingCommand(editingDomain) {

				@Override
				protected void doExecute() {
					consumeOData.setDisplayServiceName(consumeOData.getServiceName());
				}
			};
			editingDomain.getCommandStack().execute(command);
		}
		
		String operation = consumeOData.getOperation();
		// Example: operation "GetCollection", or any operation on a node whose rootServiceNode is
		// set, disables the label, spinner and binding field; any other operation enables all
		// three.
		if (operation.equals("GetCollection")||consumeOData.getRootServiceNode()!=null){
			// Each control is checked for null so the toggle applies to whichever controls exist.
			if (batchSizeLabel != null) {
				batchSizeLabel.setEnabled(false);
			}
			if (batchSizeSpinner != null) {
				batchSizeSpinner.setEnabled(false);
			}
			if (batchSizeABF!= null) {
				batchSizeABF.setEnabled(false);
			}
		}else{
			if (batchSizeLabel != null) {
				batchSizeLabel.setEnabled(true);
			}
			if (batchSizeSpinner != null) {
				batchSizeSpinner.setEnabled(true);
			}
			if (batchSizeABF!= null) {
				batchSizeABF.setEnabled(true);
			}
		}
		
		
		return ;
	}
	
	@Override
	public void postInitBindings() {
		// Rebuilds the service from the stored schema, then restores the visible combo selections
		// from the model's technical names.
		ConsumeOData model = (ConsumeOData) getInput();
		updateServiceInstance(model);
		

		// The combo input is replaced only when the schema produced nodes, so an empty rebuild
		// leaves the combo as it was.
		if (service.getServiceNodes().size()>0){
			serviceNodeCombo.setInput(service.getServiceNodes());
		}
		for (SFServiceNode serviceNode : service.getServiceNodes()) {
			// The combos hold technical names only in the model, so the display name must be found
			// by matching. A null serviceNode in the model never matches, and the combos stay
			// unselected.
			if (serviceNode.getTechnicalName().equals(model.getServiceNode())) {
				serviceNodeCombo.getControl().setText(serviceNode.getDisplayName());
				operationCombo.setInput(serviceNode.getOperations());
				for (SFOperation operation : serviceNode.getOperations()) {

					// Returns at the first matching operation. If a node matches but none of its
					// operations do, the loop goes on to later nodes.
					if (operation.getTechnicalName().equals(model.getOperation())) {
						operationCombo.getControl().setText(operation.getDisplayName());
						getContainer().layout();
						return;
					}
				}
			}

		}
	}
	
/**
 * Update service related APIs (xsd) from API repository
 * @param model input
 */
	private void updateServiceInstance(final ConsumeOData model) {
		// The service name doubles as the schema file name: service "X" is read from X.xsd in the
		// connection's uid folder.
		String fileName = model.getServiceName();
		String sr = model.getConnectionReference();
		EObject connectionModel = ModelHelper.INSTANCE.getSharedResourceConfiguration(model, sr);
		// Without a resolvable connection, only the service text is cleared; the shared service
		// keeps its previous nodes.
		if (connectionModel == null) {
			// clear service text
			if (serviceText != null) {			   
				serviceText.setText("");
			}	
			return;
		}
		
		URI uri = EcoreUtil.getURI(connectionModel);
		if (uri.isPlatformResource() && uri.segmentCount()>0 && fileName!=null) {
			// In a platform resource URI such as platform:/resource/P/..., segment 1 is the
			// project name P.
			String currProjectName = uri.segment(1);
			IWorkspaceRoot workspace = ResourcesPlugin.getWorkspace().getRoot();
			IProject proj = workspace.getProject(currProjectName);

			SapSaasConnection sapSaasConnection =  (SapSaasConnection)connectionModel;
			IFolder schemaFolder = proj.getFolder("Schemas/.sapsaasconnection/"+sapSaasConnection.getUid()); 
			IFile ifile = schemaFolder.getFile(fileName+".xsd");
			XSDSchema schema = SFXsdUtil.loadXSDSchema(ifile);
			// When the schema can't be loaded, the method returns before the service is cleared,
			// so the earlier nodes stay in place.
			if (schema==null)
				return ;
			String namespace = schema.getTargetNamespace();
			XSDElementDeclaration pathsElemDecl = schema.resolveElementDeclaration(namespace, "Paths");
			service.setName(fileName);
			//update service instance
			for (SFServiceNode node : service.getServiceNodes()) {
					node.getOperations().clear();
			}
			service.getServiceNodes().clear();
			
			XSDElementDeclaration basePathElem = schema.resolveElementDeclaration(namespace, "BasePath");
			// Two schema layouts are handled. With a BasePath element and no rootServiceNode in
			// the model, each child of Paths is a node, and each child of a node is an operation.
			if (basePathElem!=null &&model.getRootServiceNode()==null){
				List<XSDElementDeclaration> pathElements= XSDUtility.getChildrenElements(pathsElemDecl);
				for (XSDElementDeclaration pathElement : pathElements) {
					String name = pathElement.getName();
					SFServiceNode serviceNode = new SFServiceNode();
					serviceNode.setTechnicalName(name);
					serviceNode.setDisplayName(name);
					
					List<XSDElementDeclaration> methodElements= XSDUtility.getChildrenElements(pathElement);
					for (XSDElementDeclaration methodElement : methodElements) {
						String elementName = methodElement.getName();
						// The operation name is the text after the last underscore. For example,
						// "Employee_GET" gives "GET". A name without an underscore gives
						// lastIndexOf -1 and keeps the whole name.
						int idx = elementName.lastIndexOf("_");
						String methodName = elementName.substring(idx+1);
						
						SFOperation operation = new SFOperation();
						operation.setTechnicalName(methodName);
						operation.setDisplayName(methodName);
						serviceNode.getOperations().add(operation);
						
					}
					service.getServiceNodes().add(serviceNode);
				}
			}else{

				// Otherwise it walks the Paths complex type's model group directly and reads the
				// displayName and rootServiceNode attributes from each declaration's DOM element.
				// A missing attribute reads as an empty string under DOM getAttribute.
				XSDTypeDefinition pathsTypeDef = pathsElemDecl.getTypeDefinition();
				XSDParticle pathsParticle = pathsTypeDef.getComplexType();
				XSDModelGroup pathsGroup = (XSDModelGroup) pathsParticle.getContent();
				for (XSDParticle pathParticle : pathsGroup.getContents()) {
					
					XSDTerm pathTerm = pathParticle.getTerm();
					if (pathTerm instanceof XSDElementDeclaration) {
						XSDElementDeclaration pathDecl = (XSDElementDeclaration) pathTerm;
						String name = pathDecl.getName();
						
						String serviceNodeDisplayName = pathDecl.getElement().getAttribute("sapsaasconnection:displayName");
						String rootServiceNode = pathDecl.getElement().getAttribute("sapsaasconnection:rootServiceNode");
						
						SFServiceNode serviceNode = new SFServiceNode();
						serviceNode.setTechnicalName(name);
						
						serviceNode.setDisplayName(serviceNodeDisplayName);
						serviceNode.setRootServiceNode(rootServiceNode);
						
						List<String> operationNames = new ArrayList<String>();
						XSDTypeDefinition methodsTypeDef = pathDecl.getTypeDefinition();
						XSDParticle methodsParticle = methodsTypeDef.getComplexType();
						XSDModelGroup methodsGroup = (XSDModelGroup) methodsParticle.getContent();
						for (XSDParticle methodParticle : methodsGroup.getContents()) {
							//method								
							XSDTerm methodTerm = methodParticle.getTerm();							
							if (methodTerm instanceof XSDElementDeclaration) {
								XSDElementDeclaration methodDecl = (XSDElementDeclaration) methodTerm;
								// In this layout the full element name is kept as the operation's
								// technical name, and the display name comes from the attribute.
								String qualifiedOperationName = methodDecl.getName();
								String operationDisplayName = methodDecl.getElement().getAttribute("sapsaasconnection:displayName");
								
								
								SFOperation operation = new SFOperation();
								operation.setTechnicalName(qualifiedOperationName);
								operation.setDisplayName(operationDisplayName);
								serviceNode.getOperations().add(operation);

								operationNames.add(qualifiedOperationName);
							}
						}
						service.getServiceNodes().add(serviceNode);
					}
				}
			}
		}
	}

	protected Composite doCreateControl(Composite root) {

		// Three-column grid; the bare Labels created below fill empty cells to keep the rows
		// aligned.
		final Composite parent = BWFieldFactory.getInstance().createComposite(root, 3);
		
		BWFieldFactory.getInstance().createLabel(parent, "SAP SaaS Connection", true);
		connectionPropertyField = BWFieldFactory.getInstance().createPropertyField(parent,
				"Property", QNAME_SHAREDRESOURCE);
		
		if (connectionPropertyField != null) {
			// The property field's first child is its combo; selecting an entry resolves that
			// property's default value, the shared resource name.
			CustomComboField  customComboField = (CustomComboField)connectionPropertyField.getChildren()[0];
			customComboField.addSelectionListener(new SelectionAdapter() {
				public void widgetSelected(SelectionEvent event)
				{
					int selectedIndex = ((CustomComboField)event.widget).getSelectionIndex();
					String selectedItem = ((CustomComboField)event.widget).getItem(selectedIndex);
					ProcessProperty processProperty= ModelHelper.INSTANCE.getProperty(getInput(), selectedItem);
					String srValue = processProperty.getDefaultValue();
					
					// Resets when there is no baseline or the resolved value differs. Example:
					// srOldValue "ConnA" and a selection resolving to "ConnB" clears the choices
					// and stores "ConnB"; choosing "ConnB" again does nothing.
					if("".equals( srOldValue)||
							!srOldValue.equals(srValue))
						{
						TransactionalEditingDomain editingDomain = getEditingDomain();
						RecordingCommand command = new RecordingCommand(editingDomain) {

							@Override
							protected void doExecute() {
								ConsumeOData model = (ConsumeOData) getInput();
								model.setServiceName(null);
								model.setServiceNode(null);
								model.setOperation(null);
								serviceNodeCombo.setInput(Collections.emptyList());
								serviceNodeText.setText("");
								operationCombo.setInput(Collections.emptyList());
								operationText.setText("");
								service.getServiceNodes().clear();
								serviceNodeCombo.setInput(service.getServiceNodes());
								}
						};
						editingDomain.getCommandStack().execute(command);
						// A null resolved value is stored as "", which counts as having no
						// baseline, so the next selection resets again.
						srOldValue = srValue != null ? srValue : "";
						}
				
				}
				});
			
			// The property field's fifth child is taken as a button; its listener runs the same
			// change check against the current connection reference.
			Button button = (Button) connectionPropertyField.getChildren()[4];
			button.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {			
				ConsumeOData model = (ConsumeOData) getInput();
				String sr = model.getConnectionReference();
				ProcessProperty srProperty= ModelHelper.INSTANCE.getProperty(model, sr);
				if (srProperty == null)
					return ;
				// With no baseline, the current value is adopted first, so the comparison below
				// finds no change and nothing is cleared.
				if("".equals(srOldValue))
						srOldValue = srProperty.getDefaultValue() != null ? srProperty.getDefaultValue() : "";
				
				if(!srOldValue.equals(srProperty.getDefaultValue()))
				{
				TransactionalEditingDomain editingDomain = getEditingDomain();
				RecordingCommand command = new RecordingCommand(editingDomain) {

					@Override
					protected void doExecute() {
						ConsumeOData model = (ConsumeOData) getInput();
						model.setServiceName(null);
						model.setServiceNode(null);
						model.setOperation(null);
						serviceNodeCombo.setInput(Collections.emptyList());
						serviceNodeText.setText("");
						operationCombo.setInput(Collections.emptyList());
						operationText.setText("");
						service.getServiceNodes().clear();
						serviceNodeCombo.setInput(service.getServiceNodes());
					}
				};
				editingDomain.getCommandStack().execute(command);	
				srOldValue = srProperty.getDefaultValue() != null ? srProperty.getDefaultValue() : "";
				}
				}});
		}
		
		Control[] children;
		int childCount = (children = connectionPropertyField.getChildren()).length;

		// Stops at the first button whose tooltip matches exactly.
		for (int i = 0; i < childCount; ++i) {
			Control control = children[i];
			if (control instanceof Button) {
				Button button = (Button) control;
				String toolTipText = button.getToolTipText();
				if(toolTipText!=null && toolTipText.equals("Clear Value "))
				{
					clearValueButton = button;
					break;
				}
			}
		}
		
				
		// Clearing the connection always resets the dependent choices and empties srOldValue, so
		// the next connection selection resets again.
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
						serviceNodeCombo.setInput(Collections.emptyList());
						serviceNodeText.setText("");
						operationCombo.setInput(Collections.emptyList());
						operationText.setText("");
						service.getServiceNodes().clear();
						serviceNodeCombo.setInput(service.getServiceNodes());
						srOldValue = "";
					}
				};
				editingDomain.getCommandStack().execute(command);	
			}});

		
		
		new  Label(parent,SWT.NONE);
		
		BWFieldFactory.getInstance().createLabel(parent, "SAP SuccessFactors API", true);
		// Disabled so the service can be chosen only through Fetch API.
		serviceText = BWFieldFactory.getInstance().createTextBox(parent);
		serviceText.setEnabled(false);

		Button btnFetchFunction = BWFieldFactory.getInstance().createButton(parent,"Fetch API", null,null);
		btnFetchFunction.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				ConsumeOData model = (ConsumeOData) getInput();
				String sr = model.getConnectionReference();
				ProcessProperty srPropety = ModelHelper.INSTANCE.getProperty(model, sr);
				// A connection property with a non-empty default value is required before any
				// schema lookup.
				if (srPropety==null|| srPropety.getDefaultValue()==null ||srPropety.getDefaultValue().isEmpty()){
					MessageDialog.openError(btnFetchFunction.getShell(), "SAP SaaS Connection not Configured", 
							"Please configure the activity with a SAP SaaS Connection Shared Resource");					
					return ;
				}
				
			
				// The property's value must also resolve to a named shared resource in the
				// workspace.
				EObject srOjbect = ModelHelper.INSTANCE.getNamedResource(model, srPropety.getDefaultValue());
				if (srOjbect==null){
					MessageDialog.openError(parent.getShell(), "", 
							"The SAP SaaS Connection shared resource is not specified, please specify and try again!");
					return ;	
				}		
				
				// collect the service schemas stored in the project for this connection
				EObject connectionModel = ModelHelper.INSTANCE.getSharedResourceConfiguration(model, sr);
				List<String> serviceList = new ArrayList<String>();
				URI uri = EcoreUtil.getURI(connectionModel);
				if (uri.isPlatformResource() && uri.segmentCount()>0) {
					String currProjectName = uri.segment(1);
					IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
					IProject proj = root.getProject(currProjectName);

					IFolder schemaFolder = proj.getFolder("Schemas"); 
					IFolder sapFolder = null;
					// Only when the project's Schemas folder exists: the .sapsaasconnection and
					// uid folders are created if missing (force false, local true). Otherwise the
					// list stays empty and the dialog shows no entries.
					if (schemaFolder.exists()) {
						sapFolder = schemaFolder.getFolder(".sapsaasconnection");
						if(!sapFolder.exists())
						{
							try {
								sapFolder.create(false,true,null);
							} catch (CoreException ex) {
								ex.printStackTrace();
							}
						}
						SapSaasConnection sapSaasConnection =  (SapSaasConnection)connectionModel;
						IFolder uidFolder  = sapFolder.getFolder(sapSaasConnection.getUid());
						if(!uidFolder.exists())
						{
							try {
								uidFolder.create(false,true,null);
							} catch (CoreException ex) {
								ex.printStackTrace();
							}
						}
						
						try {
							IResource[] resources = uidFolder.members();
							if (resources.length>0) {
								for (int i = 0; i < resources.length; i++) {
									IResource resource = resources[i];
									String fullName = resource.getName();
									// Every member except SapSaasConnectionSchema.xsd counts as a
									// service. The last four characters are cut, so "Foo.xsd"
									// gives "Foo", which is then turned into a display name.
									if (!fullName.equals("SapSaasConnectionSchema.xsd")) {
										int length = fullName.length();
										String fileName = fullName.substring(0,length-4); //remove ".xsd"
										serviceList.add(SFXsdUtil.getDisplayServiceName(fileName));
									}
								}
							}
						
						} catch (CoreException ex) {
							ex.printStackTrace();
						}
					}
				}
								
				ElementListSelectionDialog dialog = new ElementListSelectionDialog(parent.getShell(), new LabelProvider());
				dialog.setTitle("SAP SuccessFactors Service Selection");
				dialog.setMessage("Select a String (* = any string, ? = any char):");
				dialog.setElements(serviceList.toArray());
				if (dialog.open() == Window.OK) {
					Object[] objs = dialog.getResult();
					// The dialog shows display names; getProcessedServiceName converts the first
					// choice back to the technical name stored in the model.
					final String displayServiceName = (String)objs[0]; 
					final String serviceName = SFXsdUtil.getProcessedServiceName((String)objs[0]);
					
					String existing = model.getServiceName();
					// Picking the service already stored changes nothing and keeps the current
					// node and operation.
					if (serviceName.equals(existing))
						return;
					// Uses the model's working-copy editing domain, falling back to the plugin's
					// shared domain when there is none.
					TransactionalEditingDomain editingDomain =(TransactionalEditingDomain) WorkingCopyUtil.getEditingDomain(model);
					if (editingDomain == null)
						editingDomain = XpdResourcesPlugin.getDefault().getEditingDomain();
					
					
					RecordingCommand cmd = new RecordingCommand(editingDomain) {
						protected void doExecute(){
							EStructuralFeature serviceNameFeature = SuccessFactorsPackage.eINSTANCE.getConsumeOData_ServiceName();
							model.eSet(serviceNameFeature, serviceName);
							model.setDisplayServiceName(displayServiceName);
							model.setSharedResourceName(srPropety.getDefaultValue());
						}
					};

					editingDomain.getCommandStack().execute(cmd);

					// After the command, the service is rebuilt from the new schema and both
					// combos and hidden texts are reset, so a node from the old service can't
					// remain selected.
					updateServiceInstance(model);
					serviceNodeCombo.setInput(Collections.emptyList());
					serviceNodeText.setText("");
					operationCombo.setInput(Collections.emptyList());
					operationText.setText("");
					serviceNodeCombo.setInput(service.getServiceNodes());
				}
			}
		});
		
		BWFieldFactory.getInstance().createLabel(parent, "Service", true);
		serviceNodeCombo = BWFieldFactory.getInstance().createComboViewer(parent);
		serviceNodeCombo.getControl().setLayoutData(new GridData(SWT.FILL, SWT.CENTER, false, false));
		
		serviceNodeCombo.setContentProvider(new ArrayContentProvider());
		// Entries are SFServiceNode objects shown by display name; any other element shows as
		// empty.
		serviceNodeCombo.setLabelProvider(new LabelProvider() {
			@Override
			public String getText(Object element) {
				if (element instanceof SFServiceNode) {
					SFServiceNode serviceNode = (SFServiceNode) element;						
					return serviceNode.getDisplayName();
				}
				return "";
			}
		});
		serviceNodeCombo.setInput(Collections.emptyList());
		serviceNodeCombo.getControl().addSelectionListener( new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent evt) {					
				// Writing the technical name into the hidden text lets the binding carry it to the
				// model. The operation list is replaced and cleared, because operations belong to
				// one node.
				int index = serviceNodeCombo.getControl().getSelectionIndex();
				Object obj = serviceNodeCombo.getElementAt(index);
				if (obj instanceof SFServiceNode) {
					SFServiceNode serviceNode = (SFServiceNode)obj;
					serviceNodeText.setText(serviceNode.getTechnicalName());					
					operationCombo.setInput(Collections.emptyList());
					operationCombo.setInput(serviceNode.getOperations());
					operationText.setText("");
					if (getInput()==null)
						return ;
					final ConsumeOData model = (ConsumeOData) getInput();
					TransactionalEditingDomain editingDomain = getEditingDomain();
					RecordingCommand command = new RecordingCommand(editingDomain) {

						@Override
						protected void doExecute() {
							// Stores the node's rootServiceNode in the model. It later disables
							// the batch size and makes updateServiceInstance use the
							// attribute-based schema layout.
							model.setRootServiceNode(serviceNode.getRootServiceNode());
						}
					};
					editingDomain.getCommandStack().execute(command);
				}
			}
		});
		
		new  Label(parent,SWT.NONE);
		BWFieldFactory.getInstance().createLabel(parent, "Operation", true);	
		operationCombo = BWFieldFactory.getInstance().createComboViewer(parent);
		
		GridData operGridData = new GridData(SWT.LEFT, SWT.CENTER, false, false);
		// Fixed 150-pixel width hint; the operation combo doesn't stretch with the column.
		operGridData.widthHint = 150;
		operationCombo.getControl().setLayoutData(operGridData);
		
		operationCombo.setContentProvider(new ArrayContentProvider());
		operationCombo.setLabelProvider(new LabelProvider() {
			@Override
			public String getText(Object element) {
				if (element instanceof SFOperation) {
					SFOperation operation = (SFOperation) element;						
					return operation.getDisplayName();
				}
				return "";
			}
		});
		operationCombo.getControl().addSelectionListener( new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent evt) {					
				// Puts the technical name into the hidden text, then re-runs initBindings. That
				// applies updateVisibility to the batch size controls again and re-binds the
				// fields.
				int index = operationCombo.getControl().getSelectionIndex();
				Object obj = operationCombo.getElementAt(index);
				if (obj instanceof SFOperation) {
					SFOperation operation = (SFOperation)obj;
					operationText.setText(operation.getTechnicalName());				
					initBindings();				
				}
			}
		});
		
			
		//Batch Size Spinner 
		 new  Label(parent,SWT.NONE);
		 
		 batchSizeLabel = BWFieldFactory.getInstance().createLabel(parent, "Batch Size", false);
		 batchSizeSpinner = BWFieldFactory.getInstance().createSpinner(parent, 2, SWT.BORDER);
		 // Batch size is limited to 1..128 and bound as an integer through batchSizeABF.
		 batchSizeSpinner.setMinimum(1);
		 batchSizeSpinner.setMaximum(128);
		 batchSizeABF = BWFieldFactory.getInstance().createAttributeBindingField(parent,
				 batchSizeSpinner, 
				 PropertyTypeQnameConstants.INTEGER_PRIMITIVE,
				 true);
		
		


		// hidden fields holding the technical names of the selected service node and operation
		new  Label(parent,SWT.NONE);
		// The hidden text boxes still take grid cells, so filler Labels keep them in their own
		// rows. Only the binding fields are set invisible.
		new  Label(parent,SWT.NONE);
		serviceNodeText = BWFieldFactory.getInstance().createTextBox(parent);
		serviceNodeABF = BWFieldFactory.getInstance().createAttributeBindingField(parent, serviceNodeText, 
				PropertyTypeQnameConstants.STRING_PRIMITIVE, false);
		serviceNodeABF.setVisible(false);

		new  Label(parent,SWT.NONE);
		new  Label(parent,SWT.NONE);
		new  Label(parent,SWT.NONE);
		operationText = BWFieldFactory.getInstance().createTextBox(parent);
		operationABF = BWFieldFactory.getInstance().createAttributeBindingField(parent, operationText,
				PropertyTypeQnameConstants.STRING_PRIMITIVE, false);
		operationABF.setVisible(false);	

		return parent;

	}

	@Override
	protected Class<?> getModelClass() {		
		return ConsumeOData.class;
	}
	
	/**
	 * Sets the baseline from the model's connection property. When the property can't be resolved,
	 * srOldValue is left unchanged; a null default value becomes "".
	 */
	public void setSharedResourceOldValue(EObject eObject){
		if(eObject!=null && eObject instanceof ConsumeOData)
		{
			ConsumeOData model = (ConsumeOData)eObject;
			String sr = model.getConnectionReference();
			ProcessProperty srPropety = ModelHelper.INSTANCE.getProperty(model, sr);
			if(srPropety!=null)
			{
				srOldValue = srPropety.getDefaultValue() != null ? srPropety.getDefaultValue() : "";
			}
		}
		}
}
