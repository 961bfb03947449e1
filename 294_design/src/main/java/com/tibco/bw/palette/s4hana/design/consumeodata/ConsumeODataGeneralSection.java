/*
 * Builds the General property page of the ConsumeOData activity and keeps its controls in step
 * with the model. initBindings ties the connection, the API name and two hidden technical-name
 * texts to model attributes. postInitBindings then rebuilds the in-memory service from the stored
 * API name and restores the combo texts. The Fetch API button lists the XSD files under
 * Schemas/.S4hana/Repo, stores the chosen one through an undoable command and reparses it with
 * updateServiceInstance. Choosing a node or an operation in a combo writes its technical name into
 * a hidden text, whose binding carries it to the model.
 */
package com.tibco.bw.palette.s4hana.design.consumeodata;

import com.tibco.bw.design.field.AttributeBindingField;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.PropertyField;
import com.tibco.bw.design.field.SchemaResourceField;
import com.tibco.bw.design.field.viewer.CustomComboViewer;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.ProcessProperty;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.palette.s4hana.design.S4Operation;
import com.tibco.bw.palette.s4hana.design.S4Service;
import com.tibco.bw.palette.s4hana.design.S4ServiceNode;
import com.tibco.bw.palette.s4hana.design.util.S4XsdUtil;
import com.tibco.bw.palette.s4hana.model.s4hana.ConsumeOData;
import com.tibco.bw.palette.s4hana.model.s4hana.S4hanaPackage;
import com.tibco.xpd.resources.XpdResourcesPlugin;
import com.tibco.xpd.resources.util.WorkingCopyUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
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
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.dialogs.ElementListSelectionDialog;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDTerm;
import org.eclipse.xsd.XSDTypeDefinition;

public class ConsumeODataGeneralSection extends AbstractBWTransactionalSection
{

    /**
     * Type of the shared-resource property that holds the connection; the property field filters
     * on it, and ConsumeODataModelHelper uses it to find and create connection properties.
     */
    public static final QName QNAME_SHAREDRESOURCE = new QName("http://ns.tibco.com/bw/sharedresource/s4hanaconnection", "S4Connection");

    private PropertyField connection;
    private Text serviceText;
    private List<String> serviceNodeNames = new ArrayList<String>();
    private CustomComboViewer serviceNodeCombo;
    private AttributeBindingField serviceNodeABF;
    private Text serviceNodeText;
    private CustomComboViewer operationCombo;
    private AttributeBindingField operationABF;
    private Text operationText;
    private SchemaResourceField schemaResourceField;
    /**
     * Nodes and operations parsed from the selected API schema; the combos show these lists, and
     * updateServiceInstance empties and refills them in place.
     */
    private S4Service service = new S4Service();
    
    public ConsumeODataGeneralSection()
    {
            
    }

    /**
     * The node and operation attributes are bound through binding fields that wrap serviceNodeText
     * and operationText, not through the combos, so the model stores technical names while the
     * combos show display names.
     */
    protected void initBindings()
    {
        getBindingManager().bind(connection, S4hanaPackage.Literals.CONSUME_ODATA__CONNECTION_REFERENCE, getInput(),
                BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(), null);
        getBindingManager().bind(serviceText, getInput(), S4hanaPackage.Literals.CONSUME_ODATA__SERVICE_NAME);
        getBindingManager().bind(serviceNodeABF, getInput(), S4hanaPackage.Literals.CONSUME_ODATA__SERVICE_NODE);
        getBindingManager().bind(operationABF, getInput(), S4hanaPackage.Literals.CONSUME_ODATA__OPERATION);
    }    
    
    /**
     * Restores the combo texts from the stored technical names. The first node whose technical
     * name matches the model's node is shown and its operations are loaded; then the first
     * matching operation is shown and the container is laid out. If no node matches, the operation
     * combo gets no input.
     */
    public void postInitBindings() {
        ConsumeOData model = (ConsumeOData) getInput();
        updateServiceInstance(model);
        if (service.getServiceNodes().size() > 0) {
        	serviceNodeCombo.setInput(service.getServiceNodes());
        }
        for (S4ServiceNode serviceNode : service.getServiceNodes()) {
        	if (serviceNode.getTechnicalName().equals(model.getServiceNode())) {
        		serviceNodeCombo.getControl().setText(serviceNode.getDisplayName());
        		operationCombo.setInput(serviceNode.getOperations());
        		for (S4Operation operation : serviceNode.getOperations()) {
        			if (operation.getTechnicalName().equals(model.getOperation())) {
        				operationCombo.getControl().setText(operation.getDisplayName());
        				this.getContainer().layout();
        				return;
        			}
        		}
        	}
        }
    }

	/**
	 * Parses Schemas/.S4hana/Repo/<serviceName>.xsd of the model's project into service. The
	 * element Paths in the target namespace must have complex content whose model group lists one
	 * element per service node, and each node's type must list one element per operation in the
	 * same way; particles that are not elements are skipped. When the model is not a platform
	 * resource or has no service name, nothing runs and service keeps its previous contents.
	 */
	private void updateServiceInstance(ConsumeOData model) {
    	String fileName = model.getServiceName();
        URI uri = EcoreUtil.getURI(model);
        
        if (uri.isPlatformResource()) {
        	if (uri.segmentCount() > 0 && fileName != null) {
	            // For a platform URI the segments are resource, then the project, then the path,
	            // so platform:/resource/MyProj/Processes/p.bwp gives MyProj at segment 1.
	            String currProjectName = uri.segment(1);
	            IWorkspaceRoot workspace = ResourcesPlugin.getWorkspace().getRoot();
	            IProject proj = workspace.getProject(currProjectName);
	            IFolder schemaFolder = proj.getFolder("Schemas/.S4hana/Repo");
	            IFile ifile = schemaFolder.getFile(fileName + ".xsd");  
	            
	            XSDSchema schema = S4XsdUtil.loadXSDSchema(ifile);
	            String namespace = schema.getTargetNamespace();
	            XSDElementDeclaration pathsElemDecl = schema.resolveElementDeclaration(namespace, "Paths");
	            service.setName(fileName);
	            // Operations and nodes are cleared first, so repeated calls replace the lists the
	            // combos show instead of appending to them.
	            for (S4ServiceNode node : service.getServiceNodes()) {
	            	node.getOperations().clear();
	            }
	            service.getServiceNodes().clear();
	            XSDTypeDefinition pathsType = pathsElemDecl.getTypeDefinition();
	            XSDParticle pathsParticle = (XSDParticle)pathsType.getComplexType();
	            XSDModelGroup pathsGroup = (XSDModelGroup)pathsParticle.getContent();
	            for (XSDParticle pathParticle : pathsGroup.getContents()) {
	            	XSDTerm pathTerm = pathParticle.getTerm();
	            	if (pathTerm instanceof XSDElementDeclaration) {
	            		// This is a service node element
	            		XSDElementDeclaration pathElement = (XSDElementDeclaration)pathTerm;
	            		String name = pathElement.getName();
	            		// The display name is read from the DOM by its literal qualified name, so
	            		// the schema must write this attribute with the prefix s4.
	            		String serviceNodeDisplayName = pathElement.getElement().getAttribute("s4:displayName");
	            		S4ServiceNode serviceNode = new S4ServiceNode();
	            		serviceNode.setTechnicalName(name);
	            		serviceNode.setDisplayName(serviceNodeDisplayName);
	            		List<String> operationNames = new ArrayList<String>();
	            		XSDTypeDefinition nodeType = pathElement.getTypeDefinition();
	            		XSDParticle nodeParticle = (XSDParticle)nodeType.getComplexType();
	            		XSDModelGroup nodeGroup = (XSDModelGroup)nodeParticle.getContent();
	            		for (XSDParticle operationParticle : nodeGroup.getContents()) {
	            			XSDTerm operationTerm = operationParticle.getTerm();
	            			if (operationTerm instanceof XSDElementDeclaration) {
	            				XSDElementDeclaration operationElement = (XSDElementDeclaration)operationTerm;
	            				String qualifiedOperationName = operationElement.getName();
	            				String operationDisplayName = operationElement.getElement().getAttribute("s4:displayName");
	            				S4Operation operation = new S4Operation();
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

	@Override
	protected Composite doCreateControl(Composite root) {
		// Three-column grid: each row holds a label, an input and a third cell, and empty labels
		// fill that cell where there is no button.
		final Composite parent = BWFieldFactory.getInstance().createComposite(root, 3);

		BWFieldFactory.getInstance().createLabel(parent, "SAP S/4HANA Cloud Conn.", true);
        connection = BWFieldFactory.getInstance().createPropertyField(parent, "Property", QNAME_SHAREDRESOURCE);
        new Label(parent, SWT.NONE);

        BWFieldFactory.getInstance().createLabel(parent, "SAP S/4HANA Cloud API", true);
		serviceText = BWFieldFactory.getInstance().createTextBox(parent);
        serviceText.setEnabled(false);
        // Fetch API first checks that the connection property has a value that resolves to a named
        // shared resource; if not, it shows an error dialog and stops.
        final Button btnFetchFunction = BWFieldFactory.getInstance().createButton(parent, "Fetch API", null, null);
        btnFetchFunction.addSelectionListener(new SelectionAdapter()
        {
            @Override
            public void widgetSelected(SelectionEvent e)
            {
                ConsumeOData model = (ConsumeOData)getInput();
                String sr = model.getConnectionReference();
                ProcessProperty srPropety = ModelHelper.INSTANCE.getProperty(model, sr);
                if(srPropety == null || srPropety.getDefaultValue() == null || srPropety.getDefaultValue().isEmpty()) {
                    String message = "SAP S/4HANA Cloud Connection not Configured";
                    MessageDialog.openError(btnFetchFunction.getShell(), message, "Please configure the activity with a SAP S/4HANA Cloud Connection Shared Resource");    
                }
                else {
                    EObject srOjbect = ModelHelper.INSTANCE.getNamedResource(model, srPropety.getDefaultValue());
                    if(srOjbect == null)
                    {
                        MessageDialog.openError(parent.getShell(),
                                "",
                                "The SAP Connection shared resource is not specified, please specify and try again!");
                        return;
                    }
                    
                    // The list stays empty, and the dialog offers no choices, when the model is
                    // not a platform resource or the project has no Schemas folder.
                    List<String> serviceList = new ArrayList<String>();
                    URI uri = EcoreUtil.getURI(model);
                    
                    if (uri.isPlatformResource()) {
                    	if (uri.segmentCount() >0 ){
    	                    String currProjectName = uri.segment(1);
    	                    IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
    	                    IProject proj = root.getProject(currProjectName);
    	                    IFolder schemaFolder = proj.getFolder("Schemas");
    	                    IFolder sapFolder = null;
    	                    if(schemaFolder.exists()) {
    	                    	// Missing .S4hana and Repo folders are created on demand; a
    	                    	// failure to create one is only printed, and the listing below
    	                    	// still runs.
    	                    	sapFolder  = schemaFolder.getFolder(".S4hana");   	                    	
    	                    	if (!sapFolder.exists()) {
    	                    		try {
										sapFolder.create(false, true, null);
									} catch (CoreException e1) {
										e1.printStackTrace();
									}
    	                    	}
    	                    	IFolder	repoFolder = sapFolder.getFolder("Repo");
    	                    	if (!repoFolder.exists()) {
    	                    		try {
    	                    			repoFolder.create(false, true, null);
									} catch (CoreException e1) {
										e1.printStackTrace();
									}
    	                    	}
    	                        try {
    	                        	// Check if the Repo Folder contains any file
    	                        	IResource[] resources = repoFolder.members();
    	                        	if (resources.length > 0 ) {
    	                        		// Put the schema files to schema menu
    	                        		int length;
    	                        		String fullName;
    	                        		String fileName;
    	                        		for (int i = 0; i < resources.length; i++) {
    	                        			IResource resource = resources[i];
    	                        			fullName = resource.getName();
    	                        			if(!fullName.equals("S4hanaSchema.xsd") && resource.getType() == IResource.FILE && fullName.endsWith(".xsd")) {
    	                        				length = fullName .length();
    	                        				// Drops the ".xsd", so "API_X.xsd" is listed as
    	                        				// "API_X"; other members are not listed.
    	                        				fileName = fullName.substring(0, length - 4);
    	                        				// Add the file name of schema to scheam Menu
    	                        				serviceList.add(fileName);
    	                        			}
    	                        		}
    	                        	}
    	                            
    	                        } catch (CoreException e1) {
    	                            e1.printStackTrace();
    	                        }
    	                    }
                    	}
                    }
                    // The dialog filters names with the * and ? patterns its message describes;
                    // the first entry of the result is used as the API name.
                    ElementListSelectionDialog dialog = new ElementListSelectionDialog(parent.getShell(), new LabelProvider());
                    dialog.setTitle("SAP S/4HANA Cloud Service Selection");
                    
                    dialog.setMessage("Select a String (* = any string, ? = any char):");
                    dialog.setElements(serviceList.toArray());                    
                    if (dialog.open() == Window.OK){
                        Object[] objs = dialog.getResult();
                        final String serviceName = (String)objs[0];
                        String existing = model.getServiceName();
                        // Choosing the API that is already stored changes nothing, so the current
                        // node and operation stay as they are.
                        if(serviceName.equals(existing)){
                            return;
                        }
                        // The name is set inside a RecordingCommand on the domain's command stack,
                        // so it runs in a write transaction and can be undone; the plugin's shared
                        // domain is used when the model's working copy has no domain.
                        TransactionalEditingDomain editingDomain =
                                (TransactionalEditingDomain) WorkingCopyUtil.getEditingDomain(model);
                        if (editingDomain == null) {
                            editingDomain = XpdResourcesPlugin.getDefault().getEditingDomain();
                        }
                          
                        // Build command for update 
                        RecordingCommand cmd = new RecordingCommand(editingDomain) {
                                    
                            protected void doExecute() {
                                EStructuralFeature serviceNameFeature = S4hanaPackage.eINSTANCE.getConsumeOData_ServiceName();
                                model.eSet(serviceNameFeature, serviceName);
                            }
                        };
                                    
                        editingDomain.getCommandStack().execute(cmd);
                        
                        // After set the service file name, you need to refresh set service nodes
                        updateServiceInstance(model);
                        // Now we need to re-set the combo lists
                        serviceNodeCombo.setInput(Collections.EMPTY_LIST);
                        // The hidden texts behind the node and operation bindings are emptied
                        // along with the combos, so no node or operation of the previous API stays
                        // shown.
                        serviceNodeText.setText("");
                        operationCombo.setInput(Collections.EMPTY_LIST);
                        operationText.setText("");
                        
                        // Finally, set again for the new combo lists
                        serviceNodeCombo.setInput(service.getServiceNodes());

                    }

                }
            }
        });  

        BWFieldFactory.getInstance().createLabel(parent, "Service", true);
		
		// The combo lists each S4ServiceNode by its display name; its input is service's node
		// list, which updateServiceInstance refills in place.
		serviceNodeCombo = BWFieldFactory.getInstance().createComboViewer(parent);
		serviceNodeCombo.setContentProvider(new ArrayContentProvider());
		serviceNodeCombo.setLabelProvider(new LabelProvider() {
			@Override
			public String getText(Object element) {
				if (element instanceof S4ServiceNode) {
					S4ServiceNode serviceNode = (S4ServiceNode)element;
					return serviceNode.getDisplayName();
				}
				return "";
			}
		});
		serviceNodeCombo.setInput(service.getServiceNodes());
		serviceNodeCombo.getControl().addSelectionListener(new SelectionAdapter() {

            @Override
            public void widgetSelected(SelectionEvent evt) {
            	// The selected index maps back to the S4ServiceNode, and its technical name, not
            	// its display name, goes into the hidden serviceNodeText bound to the model's node
            	// attribute.
            	int index = serviceNodeCombo.getControl().getSelectionIndex();
            	Object obj = serviceNodeCombo.getElementAt(index);
            	if (obj instanceof S4ServiceNode) {
            	    S4ServiceNode serviceNode = (S4ServiceNode)obj;
            	    serviceNodeText.setText(serviceNode.getTechnicalName());
            	    // The operation choices change and operationText is cleared until an
            	    // operation is selected.
            	    operationCombo.setInput(serviceNode.getOperations());
            	    operationText.setText("");
            	}
            }
		});
		
        new Label(parent, SWT.NONE);

        BWFieldFactory.getInstance().createLabel(parent, "Operation", true);
		operationCombo = BWFieldFactory.getInstance().createComboViewer(parent);
		GridData operGridData = new GridData(SWT.BEGINNING, SWT.CENTER, false, false);
		// The operation combo gets a fixed width hint of 80 and does not grab extra horizontal
		// space.
		operGridData.widthHint = 80;
		operationCombo.getControl().setLayoutData(operGridData);
		operationCombo.setContentProvider(new ArrayContentProvider());
		operationCombo.setLabelProvider(new LabelProvider() {
			@Override
			public String getText(Object element) {
				if (element instanceof S4Operation) {
					S4Operation operation = (S4Operation)element;
					return operation.getDisplayName();
				}
				return "";
			}
		});
		operationCombo.getControl().addSelectionListener(new SelectionAdapter() {

            @Override
            public void widgetSelected(SelectionEvent evt) {
            	// As with nodes, the selected operation's technical name is written into
            	// operationText, whose binding carries it to the model.
            	int index = operationCombo.getControl().getSelectionIndex();
            	Object obj = operationCombo.getElementAt(index);
            	if (obj instanceof S4Operation) {
            		S4Operation operation = (S4Operation)obj;
            		operationText.setText(operation.getTechnicalName());
            	}
            }
		});

        new Label(parent, SWT.NONE);       
        new Label(parent, SWT.NONE);
		// serviceNodeText and operationText relay technical names between the combos and the
		// model; their binding fields are hidden.
		serviceNodeText = BWFieldFactory.getInstance().createTextBox(parent);
		serviceNodeABF = BWFieldFactory.getInstance().createAttributeBindingField(parent, serviceNodeText, PropertyTypeQnameConstants.STRING_PRIMITIVE, false);
		serviceNodeABF.setVisible(false);

        new Label(parent, SWT.NONE);       
        new Label(parent, SWT.NONE);       
        new Label(parent, SWT.NONE);       
		operationText = BWFieldFactory.getInstance().createTextBox(parent);
		operationABF = BWFieldFactory.getInstance().createAttributeBindingField(parent, operationText, PropertyTypeQnameConstants.STRING_PRIMITIVE, false);
		operationABF.setVisible(false);
        
		return parent;
	}
    
	
	@Override
	protected Class<?> getModelClass() {
		// Declares ConsumeOData as the model type this section edits, which is why getInput is
		// cast to it throughout.
		return ConsumeOData.class;
	}
	
}
