/*
 * Builds the property form for a ConsumeOData activity. The user picks a connection
 * shared-resource property, then an API taken from the .xsd files in the project's
 * Schemas/.S4hana/Repo folder, then a service node and an operation read from that schema. The
 * service field holds the catalog that updateServiceInstance rebuilds from the schema's Paths
 * element, and both combos show its nodes and operations by display name. Hidden attribute-binding
 * text fields carry the chosen technical names into the model. doCreateControl creates the widgets
 * that initBindings binds, and postInitBindings then reloads the schema and restores the combo
 * text from the stored model values.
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
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.dialogs.ElementListSelectionDialog;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDTerm;
import org.eclipse.xsd.XSDTypeDefinition;

/**
 * Property section whose input is always cast to ConsumeOData; it keeps the SWT combos, the hidden
 * binding fields and the in-memory service catalog in step with the model.
 */
public class ConsumeODataGeneralSection extends AbstractBWTransactionalSection
{
   /**
    * Type name passed to createPropertyField, so the connection field offers properties of this
    * shared-resource type.
    */
   public static final QName  QNAME_SHAREDRESOURCE = new QName("http://ns.tibco.com/bw/sharedresource/s4hanaconnection", "S4Connection"); 
   private PropertyField connectionPropertyField;
   /**
    * Found in doCreateControl by scanning the property field's children for a Button whose tooltip
    * is exactly "Clear Value " with a trailing space; the listener registration right after that
    * loop needs such a button to exist.
    */
   private Button        clearValueButton = null;
         
   private Text serviceText;
   
   private List<String> serviceNodeNames = new ArrayList<>();   
   /**
    * Shows S4ServiceNode display names, while serviceNodeText holds the matching technical name
    * that reaches the model.
    */
   private CustomComboViewer serviceNodeCombo;   
   private AttributeBindingField serviceNodeABF;
   private Text serviceNodeText;
   
   /**
    * Shows the operations of the node picked in serviceNodeCombo; operationText holds the chosen
    * operation's technical name.
    */
   private CustomComboViewer operationCombo;
   private AttributeBindingField operationABF;
   private Text operationText;   
   
   private SchemaResourceField schemaResourceField;
   
   /**
    * Catalog of nodes and operations for the current service name; it is rebuilt by
    * updateServiceInstance and emptied by the clear-value listener.
    */
   private S4Service service = new S4Service();
      
   @Override
   protected void initBindings()
   {
      // The connection field uses the factory's property-to-model update strategy, while the three
      // text-based bindings below use the default strategy.
      getBindingManager().bind(connectionPropertyField, 
    		  S4hanaPackage.Literals.CONSUME_ODATA__CONNECTION_REFERENCE,
    		  getInput(), 
              BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy()
              , null);
      getBindingManager().bind(serviceText, getInput(), S4hanaPackage.Literals.CONSUME_ODATA__SERVICE_NAME);
      // Node and operation are bound through their hidden attribute binding fields, so whatever
      // the combo listeners write into serviceNodeText and operationText is what the model stores.
      getBindingManager().bind(serviceNodeABF, getInput(), S4hanaPackage.Literals.CONSUME_ODATA__SERVICE_NODE);
      getBindingManager().bind(operationABF, getInput(), S4hanaPackage.Literals.CONSUME_ODATA__OPERATION);
   }
   
   @Override
   public void postInitBindings()
   {
	  // Restores the combos from saved model values. It rebuilds the catalog, then finds the node
	  // whose technical name equals model.getServiceNode() and shows its display name. It loads
	  // that node's operations and shows the display name of the one matching
	  // model.getOperation(). For example, stored node "n1" and operation "op2" select node n1's
	  // display text, then op2's. Layout runs and the method returns only when both match;
	  // otherwise the combos keep no visible text.
	  ConsumeOData model = (ConsumeOData) getInput();
	  updateServiceInstance(model);
	  
	  // With an empty catalog the combo keeps the input it was given in doCreateControl.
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
					  
					  getContainer().layout();
					  return;
				  }
			  }
		   }
	  }
   }
   
   private void updateServiceInstance(ConsumeOData model) {
	   // Returns early and leaves the catalog unchanged when the connection has no configuration,
	   // its URI is not a platform resource, or no service name is set. Otherwise the loaded
	   // schema replaces the whole catalog.
	   String fileName = model.getServiceName();
	   String sr = model.getConnectionReference();
	    	
	   EObject connectionModel = ModelHelper.INSTANCE.getSharedResourceConfiguration(model, sr);
       if (connectionModel == null)
           return;
       URI uri = EcoreUtil.getURI(connectionModel);
       if (!uri.isPlatformResource() || uri.segmentCount() <= 0 || fileName == null) 
   			return;
       
   	   // For a platform URI such as platform:/resource/Proj/x/conn, segment 0 is "resource" and
   	   // segment 1 is the project name "Proj".
   	   String currProjectName = uri.segment(1);
		IWorkspaceRoot workspace = ResourcesPlugin.getWorkspace().getRoot();
		IProject proj = workspace.getProject(currProjectName);
			
		IFolder schemaFolder = proj.getFolder("Schemas/.S4hana/Repo");
	
		// The service name is the file name without ".xsd", as produced by the Fetch API listing.
		IFile ifile = schemaFolder.getFile(fileName + ".xsd");   
		
		XSDSchema schema = S4XsdUtil.loadXSDSchema(ifile);
		String namespace = schema.getTargetNamespace();
		XSDElementDeclaration pathsElemDecl = schema.resolveElementDeclaration(namespace, "Paths");

		service.setName(fileName);
		// Each old node's operation list is emptied before the node list itself, so nothing from
		// the previous service survives in the catalog.
		for (S4ServiceNode node: service.getServiceNodes()) {
			node.getOperations().clear();
		}
		service.getServiceNodes().clear();
		// Expected shape: element Paths has a complex type whose model group holds one element per
		// service node. Each of those has a complex type whose model group holds one element per
		// operation. Particles that are not element declarations are skipped by the instanceof
		// checks.
		XSDTypeDefinition pathsType = pathsElemDecl.getTypeDefinition();
		XSDParticle pathsParticle = pathsType.getComplexType();
		XSDModelGroup pathsGroup = (XSDModelGroup) pathsParticle.getContent();
		for (XSDParticle pathsChild : pathsGroup.getContents()) {
			XSDTerm pathsTerm = pathsChild.getTerm();
			if (pathsTerm instanceof XSDElementDeclaration) {
				XSDElementDeclaration serviceNodeElement = (XSDElementDeclaration)pathsTerm;
				String name = serviceNodeElement.getName();
				// The display name comes from the s4:displayName attribute on the underlying DOM
				// element; per DOM rules a missing attribute yields an empty string, not null.
				String serviceNodeDisplayName = serviceNodeElement.getElement().getAttribute("s4:displayName");
				
				S4ServiceNode serviceNode = new S4ServiceNode();
				serviceNode.setTechnicalName(name);
				serviceNode.setDisplayName(serviceNodeDisplayName);
				
				List<String> operationNames = new ArrayList<>();				
		        XSDTypeDefinition nodeType = serviceNodeElement.getTypeDefinition();		       
		        XSDParticle nodeParticle = nodeType.getComplexType();
		        XSDModelGroup nodeGroup = (XSDModelGroup) nodeParticle.getContent();   
		        for (XSDParticle operationChild : nodeGroup.getContents()) {
		        	XSDTerm operationTerm = operationChild.getTerm();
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

    @Override
   protected Composite doCreateControl(Composite root)
   {
      // Three-column grid; the bare new Label calls below fill empty cells so each caption lines
      // up with its controls.
      final Composite parent = BWFieldFactory.getInstance().createComposite(root, 3);
      
      BWFieldFactory.getInstance().createLabel(parent, "SAP S/4HANA Cloud Conn.", true);
       
      connectionPropertyField = BWFieldFactory.getInstance().createPropertyField(parent, "Property", QNAME_SHAREDRESOURCE);
             
      // Stops at the first Button with the matching tooltip.
      for (Control control : connectionPropertyField.getChildren())
      {
         if (control instanceof Button)
         {
            Button button = (Button) control;
            String toolTip = button.getToolTipText();
            if ((toolTip != null) && toolTip.equals("Clear Value ")) //$NON-NLS-1$
            {
               clearValueButton = button;
               break;
            }
         }
      }
      
      // Runs when the connection value is cleared. It resets the model's service name, node and
      // operation inside a RecordingCommand on the editing domain's command stack. It then empties
      // both combos, the hidden texts and the catalog, and rebinds the node combo to the now empty
      // node list.
      clearValueButton.addSelectionListener(new SelectionAdapter()
      {
         @Override
         public void widgetSelected(final SelectionEvent e)
         {
            TransactionalEditingDomain editingDomain = getEditingDomain();

            RecordingCommand command = new RecordingCommand(editingDomain)
            {
               @Override
               protected void doExecute()
               {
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
         }
      });      
      
      new Label(parent, SWT.NONE);
      
      BWFieldFactory.getInstance().createLabel(parent,"SAP S/4HANA Cloud API",true);
    
      serviceText = BWFieldFactory.getInstance().createTextBox(parent);
              
      // Read-only for the user; the service name changes only through the Fetch API dialog or the
      // clear-value listener.
      serviceText.setEnabled(false);
	  
	  final Button btnFetchFunction = BWFieldFactory.getInstance().createButton(parent,"Fetch API", null, null);
	  
	  btnFetchFunction.addSelectionListener(new SelectionAdapter() {
		    @Override
			public void widgetSelected(SelectionEvent e)    	  
		    {
		       // Requires that the connection property has a non-empty default value naming an
		       // existing resource. A missing resource gives an error and returns; a missing or
		       // empty default value reaches the else branch with its own error dialog.
		       ConsumeOData model = (ConsumeOData) getInput();
		       String sr = model.getConnectionReference();
               ProcessProperty srPropety = ModelHelper.INSTANCE.getProperty(model, sr);
               if (srPropety != null && srPropety.getDefaultValue() != null && !srPropety.getDefaultValue().isEmpty()) {
                   EObject srOjbect = ModelHelper.INSTANCE.getNamedResource(model, srPropety.getDefaultValue());
                   if (srOjbect == null) {
                       MessageDialog.openError(parent.getShell(), "", "The SAP Connection shared resource is not specified, please specify and try again!");
                       return;
                   }

				EObject connectionModel = ModelHelper.INSTANCE.getSharedResourceConfiguration(model, sr);

				List<String> serviceList = new ArrayList<String>();

				URI uri = EcoreUtil.getURI(connectionModel);
				// If the URI is not a platform resource, serviceList stays empty and the dialog
				// below opens with no entries.
				if (uri.isPlatformResource() && uri.segmentCount() > 0) {

					String currProjectName = uri.segment(1);		   
					IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
					IProject proj = root.getProject(currProjectName);
					
					IFolder schemaFolder = proj.getFolder("Schemas");	
					IFolder sapFolder = null;
				
					// The .S4hana and Repo folders are created only when the project already has a
					// Schemas folder; without it nothing is listed.
					if (schemaFolder.exists()) {
						sapFolder = schemaFolder.getFolder(".S4hana");
						if (!sapFolder.exists()) {
							try {
								// force=false and local=true with no progress monitor. A failure
								// is only printed, and the following exists() and members() calls
								// then decide what happens.
								sapFolder.create(false, true, null);
							} catch (CoreException ex) {
								ex.printStackTrace();
							}
						}
						IFolder repoFolder = sapFolder.getFolder("Repo");
						if (!repoFolder.exists()) {
							try {
								repoFolder.create(false, true, null);
							} catch (CoreException ex) {
								ex.printStackTrace();
							}
						}
						
						try {
							// Only files ending in ".xsd" are offered. S4hanaSchema.xsd and
							// folders are skipped.
							IResource[] resources = repoFolder.members();
							if (resources.length > 0) {
								for (int i = 0; i < resources.length; i++) {
	                                IResource resource = resources[i];
	                                
	                                String fullName = resource.getName();
	                                if (fullName.equals("S4hanaSchema.xsd"))
	                                	continue;
	                                if (resource.getType() != IResource.FILE || !fullName.endsWith(".xsd"))
	                                	continue;
	                                
	                                // drop the ".xsd" extension
	                                int length = fullName.length();
	                                // Only files ending in ".xsd" reach this point; the last
	                                // four characters are cut, so "Foo.xsd" becomes the service
	                                // name "Foo", which updateServiceInstance later turns back
	                                // into "Foo.xsd".
	                                String fileName = fullName.substring(0, length - 4);
	                                serviceList.add(fileName);
	                            }
							}
						} catch (CoreException ex) {
							ex.printStackTrace();
						}					
					}
				} 
           	    ElementListSelectionDialog dialog = new ElementListSelectionDialog(parent.getShell(), new LabelProvider());
           	    dialog.setTitle("SAP S/4HANA Cloud Service Selection");
           	    dialog.setMessage("Select a String (* = any string, ? = any char):");
           	    dialog.setElements(serviceList.toArray());
           	    // The dialog uses its default single selection, so objs[0] is the one chosen
           	    // service. Re-selecting the current service returns early and keeps the node and
           	    // operation choices.
           	    if (dialog.open() == Window.OK) {
           	       Object[] objs = dialog.getResult();
           	       final String serviceName = (String) objs[0];
           	       String existing = model.getServiceName();
           	       if (serviceName.equals(existing)) {
           	    	    return;
           	       }
           	       // Uses the working copy's editing domain when there is one, otherwise the
           	       // plugin's shared domain.
           	       TransactionalEditingDomain editingDomain = (TransactionalEditingDomain)WorkingCopyUtil.getEditingDomain(model);
	    	       if(editingDomain == null) {
	    	          editingDomain = XpdResourcesPlugin.getDefault().getEditingDomain();
	    	       }
	    	       RecordingCommand cmd = new RecordingCommand(editingDomain) {
	                  @Override
	                  protected void doExecute() 
	                  { 
	                     EStructuralFeature serviceNameFeature = S4hanaPackage.eINSTANCE.getConsumeOData_ServiceName();
	                     model.eSet(serviceNameFeature, serviceName);
	                  }
	              };	    	     
	              editingDomain.getCommandStack().execute(cmd);
	              
	              // The service name is already in the model at this point, so
	              // updateServiceInstance loads the newly chosen file. Both combos and hidden
	              // texts are then cleared before the node combo gets the fresh node list.
	              updateServiceInstance(model);
			       serviceNodeCombo.setInput(Collections.emptyList());
			       serviceNodeText.setText("");
			       operationCombo.setInput(Collections.emptyList());
			       operationText.setText("");
			       serviceNodeCombo.setInput(service.getServiceNodes());
           	    }
           	} else {
                MessageDialog.openError(btnFetchFunction.getShell(), "SAP S/4HANA Cloud Connection not Configured", "Please configure the activity with a SAP S/4HANA Cloud Connection Shared Resource");
            }
		  }		    		  
      });
		
	  BWFieldFactory.getInstance().createLabel(parent, "Service", true);
	  
      serviceNodeCombo = BWFieldFactory.getInstance().createComboViewer(parent);
      serviceNodeCombo.getControl().setLayoutData(new GridData(SWT.FILL, SWT.CENTER, false, false));
	  serviceNodeCombo.setContentProvider(new ArrayContentProvider());
	  // Any element that is not a node is shown as empty text.
	  serviceNodeCombo.setLabelProvider(new LabelProvider() {
		@Override
		public String getText(Object element) {
			if (element instanceof S4ServiceNode) {
				S4ServiceNode serviceNode = (S4ServiceNode) element;
				return serviceNode.getDisplayName();
			}
			return "";
		}
	  });

	  serviceNodeCombo.setInput(service.getServiceNodes());   
   
	  // Writing the technical name into the hidden serviceNodeText is what updates the model's
	  // node through its binding. The operation combo is repointed to this node's operations and
	  // operationText is cleared. The instanceof check ignores anything that is not a node, such
	  // as a missing element for an invalid index.
	  serviceNodeCombo.getControl().addSelectionListener(new SelectionAdapter() {
		  public void widgetSelected(final SelectionEvent evt) {
				int selectionIndex = serviceNodeCombo.getControl().getSelectionIndex();
				Object obj = serviceNodeCombo.getElementAt(selectionIndex);
				if (obj instanceof S4ServiceNode) {
					S4ServiceNode serviceNode = (S4ServiceNode)obj;
					serviceNodeText.setText(serviceNode.getTechnicalName());
					operationCombo.setInput(serviceNode.getOperations());
					operationText.setText("");
				}
		  }
	  });
		
	  new Label(parent, SWT.NONE);	  
      BWFieldFactory.getInstance().createLabel(parent, "Operation", true);

      operationCombo = BWFieldFactory.getInstance().createComboViewer(parent);
      GridData operGridData = new GridData(SWT.LEFT, SWT.CENTER, false, false);
      // Fixed width hint of 80 pixels, because this combo is left-aligned rather than filling its
      // cell like the node combo.
      operGridData.widthHint = 80;
      operationCombo.getControl().setLayoutData(operGridData);
      operationCombo.setContentProvider(new ArrayContentProvider());
      operationCombo.setLabelProvider(new LabelProvider() {
		@Override
		public String getText(Object element) {
			if (element instanceof S4Operation) {
				S4Operation operation = (S4Operation) element;
				return operation.getDisplayName();
			}
			return "";
		}
      });

      // Puts the selected operation's technical name into the hidden operationText, which its
      // binding writes to the model's operation.
      operationCombo.getControl().addSelectionListener(new SelectionAdapter() {
		@Override
	    public void widgetSelected(final SelectionEvent evt) {
	    	int selectionIndex = operationCombo.getControl().getSelectionIndex();
			Object obj = operationCombo.getElementAt(selectionIndex);
			if (obj instanceof S4Operation) {
				S4Operation operation = (S4Operation) obj;
				operationText.setText(operation.getTechnicalName());
			}
	    }
	  });
            
      new Label(parent, SWT.NONE);
      new Label(parent, SWT.NONE);
            
      serviceNodeText = BWFieldFactory.getInstance().createTextBox(parent);
      // The binding field wraps serviceNodeText and is hidden, so the node can be set only through
      // the combo.
      serviceNodeABF = BWFieldFactory.getInstance().createAttributeBindingField(parent, serviceNodeText, PropertyTypeQnameConstants.STRING_PRIMITIVE, false);
      serviceNodeABF.setVisible(false);
      
	  new Label(parent, SWT.NONE);
	  new Label(parent, SWT.NONE);
	  new Label(parent, SWT.NONE);
	  	  
      operationText = BWFieldFactory.getInstance().createTextBox(parent);
      // Hidden the same way as the node binding field; the operation can be set only through
      // operationCombo.
      operationABF = BWFieldFactory.getInstance().createAttributeBindingField(parent, operationText, PropertyTypeQnameConstants.STRING_PRIMITIVE, false);
      operationABF.setVisible(false);
      
      return parent;
   }
   
   @Override
   protected Class<?> getModelClass()
   {
      // Inputs of this section are ConsumeOData model objects, which is what the casts of
      // getInput() rely on.
      return ConsumeOData.class;
   }

}
