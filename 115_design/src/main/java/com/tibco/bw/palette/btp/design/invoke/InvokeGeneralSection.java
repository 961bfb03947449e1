/*
 * Builds and binds the property-sheet section where a SAP BTP service call is set up from XSD
 * schemas in the project's Schemas folder. The user walks a chain of Fetch buttons: Service lists
 * the .xsd files, then Auth, API and Operation each read the chosen service's schema to offer
 * choices. Each choice clears the model fields that depend on it, inside a RecordingCommand on the
 * editing domain, before the new value is shown. The Produces and Consumes fields are hidden.
 * Their bindings' update strategies show or hide the private and public key rows, and the API key
 * field is enabled only when the auth type contains "API".
 */
package com.tibco.bw.palette.btp.design.invoke;

import com.tibco.bw.design.field.AttributeBindingField;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.PropertyField;
import com.tibco.bw.design.field.ResourcePickerField;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.design.util.XSDUtility;
import com.tibco.bw.palette.btp.model.btppalette.BTPService;
import com.tibco.bw.palette.btp.model.btppalette.BtpPalettePackage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;

import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.dialogs.ElementListSelectionDialog;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;
import org.w3c.dom.Element;

public class InvokeGeneralSection extends AbstractBWTransactionalSection implements SAPBTPConstants {

    /**
     * QName of the HTTP client shared resource configuration; the property field is created with
     * it so it offers properties of that type.
     */
    public final static QName HTTP_CLIENT_QNAME = new QName("http://xsd.tns.tibco.com/bw/models/sharedresource/httpclient", "HttpClientConfiguration");

 // HTTP Client 		
    private PropertyField        httpClientPropertyField;
 
 // Authentication and Service
    private Text                 authText;
    private Text                 serviceText;
    
 // API
    private Text                 apiText;
    
 // Operation
    private Text                 operationText;
    
 // APIKey	
    private Text                 apiKeyText;
    /**
     * Wraps apiKeyText so the API key can be bound to the model. It is enabled only while the auth
     * type contains "API", in both initBindings and the Fetch Auth handler.
     */
    private AttributeBindingField apiKeyField;
    
 // Private Key 
    private Label privateKeyFileNameLabel;
    /**
     * Holds the private key file picker. The produces update strategy shows it, with its label,
     * only when produces is "application/jose".
     */
    private AttributeBindingField privateKeyFileNameABF;
    private ResourcePickerField privateKeyFileNameFilePickerField;
    
 // Produces 
    private Text                 producesText;
    /**
     * Hidden binding field for the produces MIME type; it exists only to carry the value to the
     * model and to run producesUVS, which toggles the private key row.
     */
    private AttributeBindingField producesABF;
    
 // Public Key 
    private Label publicKeyFileNameLabel;
    /**
     * Holds the public key file picker. The consumes update strategy shows it only when the body
     * parameter flag is set or consumes is "application/jose".
     */
    private AttributeBindingField publicKeyFileNameABF;
    private ResourcePickerField publicKeyFileNameFilePickerField;
    
 // Consumes
    private Text                 consumesText;
    /**
     * Hidden binding field for the consumes MIME type, whose update strategy toggles the public
     * key row.
     */
    private AttributeBindingField consumesABF;
    
    /**
     * Two-column composite that every row is added to; the Fetch handlers also use its shell as
     * the parent of their selection dialogs.
     */
    private Composite parent;
    private Composite root;  

    @Override
    protected void initBindings() {
		// The model-to-target strategy is null, so only the factory's property target-to-model
		// strategy is supplied for the connection reference.
		getBindingManager().bind(httpClientPropertyField, BtpPalettePackage.Literals.BTP_SERVICE__CONNECTION_REFERENCE, 
								getInput(), BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(), null);
		
    	// The read-only text boxes are bound to plain string features, so setting their text from
    	// a Fetch handler also stores the value in the model.
    	getBindingManager().bind(serviceText, getInput(), BtpPalettePackage.Literals.BTP_SERVICE__SERVICE);
    	getBindingManager().bind(authText, getInput(), BtpPalettePackage.Literals.BTP_SERVICE__AUTH_TYPE);
    	getBindingManager().bind(apiText, getInput(), BtpPalettePackage.Literals.BTP_SERVICE__API);
        getBindingManager().bind(apiKeyField, getInput(), BtpPalettePackage.Literals.BTP_SERVICE__API_KEY);
    	getBindingManager().bind(operationText, getInput(), BtpPalettePackage.Literals.BTP_SERVICE__OPERATION);
    	getBindingManager().bind(privateKeyFileNameABF, getInput(), BtpPalettePackage.Literals.BTP_SERVICE__PRIVIATE_KEY_FILE_NAME);
    	getBindingManager().bind(publicKeyFileNameABF, getInput(), BtpPalettePackage.Literals.BTP_SERVICE__PUBLIC_KEY_FILE_NAME);
    	
    	// The same strategy is passed for both directions, so doSet runs both when the user's
    	// value reaches the model and when the model's value is loaded into the field. The private
    	// key row therefore matches the model as soon as binding happens.
    	UpdateValueStrategy producesUVS = new UpdateValueStrategy()
        {
        	@Override
            protected IStatus doSet(IObservableValue observableValue, Object value) 
            {
				IStatus status = super.doSet(observableValue, value);
                // Reads the model instead of the passed value: in either direction the model holds
                // the current produces value by the time super.doSet has returned.
                BTPService model = (BTPService) getInput();
                
                boolean enablePrivateKey = false;
                if (model.getProduces() != null) {
                	String produces = model.getProduces();
                	// The match is exact and case-sensitive. For example, "application/jose" shows
                	// the private key row, and null or "application/json" hides it.
                	if (produces.equals("application/jose")) {
                		enablePrivateKey = true;
                	}
                }
                
                privateKeyFileNameLabel.setVisible(enablePrivateKey);
                privateKeyFileNameABF.setVisible(enablePrivateKey);
				
				return status;
			}
        };
    	getBindingManager().bind(producesABF, BtpPalettePackage.Literals.BTP_SERVICE__PRODUCES, getInput(), producesUVS, producesUVS);
    	
		// Mirrors producesUVS for the public key row, and also runs in both directions.
		UpdateValueStrategy consumesUVS = new UpdateValueStrategy()
        {
        	@Override
            protected IStatus doSet(IObservableValue observableValue, Object value) 
            {
				IStatus status = super.doSet(observableValue, value);
                BTPService model = (BTPService) getInput();
                
                boolean enablePublicKey = false;
                // The body parameter flag takes precedence over consumes. For example,
                // bodyParameter true with consumes null shows the row, while bodyParameter false
                // with consumes null hides it.
                if (model.getConsumes() != null || model.isBodyParameter()) {
                	if (model.isBodyParameter()) {
                		enablePublicKey = true;
                	} else {
	                	String consumes = model.getConsumes();
	                	if (consumes.equals("application/jose")) {
	                		enablePublicKey = true;
	                	}
                	}
                }
                
                publicKeyFileNameLabel.setVisible(enablePublicKey);
                publicKeyFileNameABF.setVisible(enablePublicKey);
				
				return status;
			}
        };
    	
    	getBindingManager().bind(consumesABF, BtpPalettePackage.Literals.BTP_SERVICE__CONSUMES, getInput(), consumesUVS, consumesUVS);
    	
    	// Sets the API key field's starting state from the stored auth type. When the auth type is
    	// null both controls keep their default state.
    	BTPService model = (BTPService) getInput();
    	if (model.getAuthType() != null) {
    		if (model.getAuthType().contains("API")) {
    			apiKeyText.setEnabled(true);
    			apiKeyField.setEnabled(true);
    		} else {
    			apiKeyText.setEnabled(false);
    			// Leaving a non-API auth type clears any API key text shown, as well as disabling
    			// the field.
    			apiKeyText.setText("");
    			apiKeyField.setEnabled(false);
    		}
    	}
    }

    /**
     * Each Fetch button gets its own layout data, 140 pixels wide: layout data is not shared
     * between controls.
     */
    private static GridData createFetchButtonGridData()
    {
        GridData fetchButtonGridData = new GridData(SWT.CENTER, SWT.CENTER, false, false);
        fetchButtonGridData.widthHint = 140;
        return fetchButtonGridData;
    }

    @Override
    protected Composite doCreateControl(final Composite root)
    {
        // Kept in a field; doCreateControl returns the inner parent composite, not this root.
        this.root = root;

        // Two columns: each row below adds a label to the left column and one control or composite
        // to the right.
        Composite parent = BWFieldFactory.getInstance().createComposite(root, 2);
        this.parent = parent;
        
        GridData parentGridData = new GridData(SWT.FILL, SWT.FILL, true, true);
        parentGridData.grabExcessHorizontalSpace = true;
        parentGridData.grabExcessVerticalSpace = true;
        parent.setLayoutData(parentGridData);
      
    // HTTP Client    
        BWFieldFactory.getInstance().createLabel(parent, "HTTP Client", true);
        
        httpClientPropertyField = BWFieldFactory.getInstance().createPropertyField(parent, "Property", HTTP_CLIENT_QNAME);
        httpClientPropertyField.setDefaultPropertyPrefix("sapbtp");
        
    // Service
        BWFieldFactory.getInstance().createLabel(parent, "Service", true);
        
        
        // Nested two-column composite with zero margins, so the text box and its Fetch button
        // share the parent's single right-hand cell without extra padding.
        Composite buttonComposite = new Composite(parent, SWT.NONE);
        GridLayout buttonGridLayout = new GridLayout(2, false);
        buttonGridLayout.marginWidth = 0;
        buttonGridLayout.marginHeight = 0;
        GridData gd = new GridData(SWT.FILL, SWT.FILL, true, true);
        buttonComposite.setLayout(buttonGridLayout);
        buttonComposite.setLayoutData(gd);
        buttonComposite.setBackground(parent.getBackground());
        
        this.serviceText = BWFieldFactory.getInstance().createTextBox(buttonComposite);        		
        // Disabled so the service can only be changed through the Fetch Service dialog.
        serviceText.setEnabled(false);
          
        Button fetchServicesButton = BWFieldFactory.getInstance().createButton(buttonComposite, "Fetch Service", null, null);
	    fetchServicesButton.setLayoutData(createFetchButtonGridData());
	    fetchServicesButton.addSelectionListener(new SelectionAdapter() {
	
	    	public void widgetSelected(SelectionEvent e)
            {          
	    	    BTPService model = (BTPService) getInput();
	    	    List<String> serviceNames = new ArrayList<String>();
	    	    
	    	    // A platform resource URI has "resource" as segment 0 and the project name as
	    	    // segment 1. For example, "/resource/MyProj/Processes/a.bwp" gives "MyProj".
	    	    URI uri = EcoreUtil.getURI(getInput());
				if (uri.isPlatformResource()) {
					if (uri.segmentCount() > 0) {
						String currProjectName = uri.segment(1);
						
						IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
						IProject project = root.getProject(currProjectName);			
						
						// The service names offered are the .xsd files found directly in the
						// project's Schemas special folder; subfolders are not searched.
						IFolder schemaFolder = ModelHelper.INSTANCE.getSchemasSpecialFolder(project, false);
						
						IResource resources[];
						
						try {
							resources = schemaFolder.members();
	
							if (resources.length > 0) {
		    			    	for (int i = 0; i < resources.length; i++) {
		    			    		if (resources[i] instanceof IFile) {
		    			    			IFile file = (IFile) resources[i];		    			    	
		    			    			if ("xsd".equals(file.getFileExtension())) {
		    			    				String fullName = file.getName();
		    			    				int length = fullName.length();
		    			    				// strip the ".xsd" suffix
		    			    				String fileName = fullName.substring(0, length - 4);
		    			    				serviceNames.add(fileName);
		    			    			}
		    				    	}
		    			    	}
		    				}
						} catch (Exception ex) {
							// A failure while listing the folder is only printed. The dialog still
							// opens with whatever names were collected, possibly none.
							ex.printStackTrace();
						}		
					}
				}
				
	    	    // The dialog opens even when no names were found. Its filter accepts * and ?
	    	    // wildcards.
	    	    ElementListSelectionDialog dialog = new ElementListSelectionDialog(parent.getShell(), new LabelProvider());            
	     	    dialog.setTitle("BTP Service Selection");
	     	    dialog.setMessage("Select a String (* = any string, ? = any char):");
	     	    dialog.setElements(serviceNames.toArray());
	     	    
	     	    if (dialog.open() == Window.OK) {
	     	    	Object objs[] = dialog.getResult();
	    	    	
	     	    	// Only the first selected element is used.
	     	    	final String newService = (String) objs[0];
   	    			String oldService = model.getService();
   	    			// Picking the service already stored changes nothing. A null old service
   	    			// always counts as a change.
   	    			if (!newService.equals(oldService)) {		   	    	        
	   	    	        TransactionalEditingDomain editingDomain = getEditingDomain();
	   	    	        RecordingCommand command = new RecordingCommand(editingDomain)
	   	    	        {        
	   	    	            @Override
	   	    	            protected void doExecute()
	   	    	            {
	   	    	            	// A new service invalidates every later choice, so auth, API,
	   	    	            	// operation, MIME types and the body flag are all reset in one
	   	    	            	// undoable command. The service itself is nulled here and then
	   	    	            	// restored through serviceText's binding.
	   	    	            	model.setAuthType(null);
	   	    	            	model.setService(null);
	   	    	            	model.setApi(null);	
	   	    	            	model.setOperation(null);	
	   	    	            	model.setProduces(null);	
	   	    	            	model.setConsumes(null);
	   	    	            	model.setBodyParameter(false);
	   	    	            }
	   	    	        };
	   	    	        
	   	    	        editingDomain.getCommandStack().execute(command);	
	
		    	    	// Setting the text writes newService into the model through the service
		    	    	// binding, after the reset above.
		    	    	serviceText.setText(newService);
   	    			}
	     	    }
	        }
		});
        
    // Auth Type
        BWFieldFactory.getInstance().createLabel(parent, "Authentication", true);
        
        Composite authButtonComposite = new Composite(parent, SWT.NONE);
        GridLayout authButtonGridLayout = new GridLayout(2, false);
        authButtonGridLayout.marginWidth = 0;
        authButtonGridLayout.marginHeight = 0;
        authButtonComposite.setLayout(authButtonGridLayout);
        authButtonComposite.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
        authButtonComposite.setBackground(parent.getBackground());
        
        this.authText = BWFieldFactory.getInstance().createTextBox(authButtonComposite);        		
        authText.setEnabled(false);

        Button fetchAuthButton = BWFieldFactory.getInstance().createButton(authButtonComposite, "Fetch Auth", null, null);
        fetchAuthButton.setLayoutData(createFetchButtonGridData());
        fetchAuthButton.addSelectionListener(new SelectionAdapter() {
	
	    	public void widgetSelected(SelectionEvent e)
            {          
	    	    BTPService model = (BTPService) getInput();
	    	    List<String> authNames = new ArrayList<String>();
	    	    
	    	    URI uri = EcoreUtil.getURI(getInput());
				if (uri.isPlatformResource()) {
					if (uri.segmentCount() > 0) {
						String currProjectName = uri.segment(1);
						
						IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
						IProject project = root.getProject(currProjectName);

						IFolder schemaFolder = ModelHelper.INSTANCE.getSchemasSpecialFolder(project, false);
						// Requires a service to have been chosen; the schema is "<service>.xsd" in
						// the Schemas folder.
						IFile serviceFile = schemaFolder.getFile(model.getService() + ".xsd"); 

					    XSDSchema schema = XSDUtility.getSchema(serviceFile);
					    // Offered auth types are the child element names of the AuthenticationType
					    // element, upper-cased.
					    XSDElementDeclaration authsElemDecl = schema.resolveElementDeclaration("AuthenticationType");
					    
					    List<XSDElementDeclaration> authElemList = XSDUtility.getChildrenElements(authsElemDecl);
					    for (XSDElementDeclaration child : authElemList) {
							// The upper-casing is what makes the later contains("API") test work.
							// For example, a child named "apiKey" becomes "APIKEY" and enables the
							// API key field.
							authNames.add(child.getName().toUpperCase());
					    }

			    	    ElementListSelectionDialog dialog = new ElementListSelectionDialog(parent.getShell(), new LabelProvider());            
			     	    dialog.setTitle("BTP Service AUTH Selection");
			     	    dialog.setMessage("Select a String (* = any string, ? = any char):");
			     	    dialog.setElements(authNames.toArray());
			     	    
			     	    if (dialog.open() == Window.OK) {
			     	    	Object objs[] = dialog.getResult();
			    	    	
			     	    	final String newAuth = (String) objs[0];
		   	    			String oldAuth = model.getAuthType();
		   	    			// Only auth is replaced here; the API and operation choices are left
		   	    			// as they are.
		   	    			if (!newAuth.equals(oldAuth)) {
			
			     	    	   TransactionalEditingDomain editingDomain = getEditingDomain();
			     	           RecordingCommand command = new RecordingCommand(editingDomain)
			     	           {        
			     	                @Override
			     	                protected void doExecute()
			     	                {
			     	                  	model.setAuthType(newAuth);
			     	                }
			     	       	   };
			     	           
			     	           editingDomain.getCommandStack().execute(command);
			     	           authText.setText(newAuth);
		   	    			}
			     	    }
			     	    
			     	    // Runs whether the dialog was confirmed or cancelled, so the API key field
			     	    // always matches the stored auth type afterwards.
			     	    if (model.getAuthType() != null) {
				     	    if (model.getAuthType().contains("API")) {
			        			apiKeyText.setEnabled(true);
			        			apiKeyField.setEnabled(true);
			        		} else {
			        			apiKeyText.setEnabled(false);
			        			apiKeyText.setText("");
			        			apiKeyField.setEnabled(false);
			        		}
			     	    }
					}
				}
	        }
		});

     // API
        BWFieldFactory.getInstance().createLabel(parent, "API", true);
        
        Composite apiButtonComposite = new Composite(parent, SWT.NONE);
        GridLayout apiButtonGridLayout = new GridLayout(2, false);
        apiButtonGridLayout.marginWidth = 0;
        apiButtonGridLayout.marginHeight = 0;
        apiButtonComposite.setLayout(apiButtonGridLayout);
        apiButtonComposite.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
        apiButtonComposite.setBackground(parent.getBackground());

        this.apiText = BWFieldFactory.getInstance().createTextBox(apiButtonComposite);        		
        apiText.setEnabled(false);
          
        Button fetchApiButton = BWFieldFactory.getInstance().createButton(apiButtonComposite, "Fetch API", null, null);
	    fetchApiButton.setLayoutData(createFetchButtonGridData());
	    fetchApiButton.addSelectionListener(new SelectionAdapter() {
	
	    	public void widgetSelected(SelectionEvent e)
            {          
	    	    BTPService model = (BTPService) getInput();
	    	    List<String> apiNames = new ArrayList<String>();
	    	    
	    	    URI uri = EcoreUtil.getURI(getInput());
				if (uri.isPlatformResource()) {
					if (uri.segmentCount() > 0) {
						String currProjectName = uri.segment(1);
						
						IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
						IProject project = root.getProject(currProjectName);

						IFolder schemaFolder = ModelHelper.INSTANCE.getSchemasSpecialFolder(project, false);
						IFile serviceFile = schemaFolder.getFile(model.getService() + ".xsd"); 

					    XSDSchema schema = XSDUtility.getSchema(serviceFile);
					    // Paths_Element's annotation app info holds the base path at index 0 and
					    // the server path at index 1. Each child element is one API path whose
					    // first app info entry is its path text.
					    XSDElementDeclaration pathsElemDecl = schema.resolveElementDeclaration("Paths_Element");
					    
				        // The base and server paths are written on every Fetch API click, before
				        // the dialog opens, so they are stored even if the user then cancels.
				        TransactionalEditingDomain editingDomain = getEditingDomain();
				        RecordingCommand command = new RecordingCommand(editingDomain)
				        {        
				            @Override
				            protected void doExecute()
				            { 
				                EList<Element> basePathAppInfos = pathsElemDecl.getAnnotation().getApplicationInformation();
					    		Element basePathAppInfo = basePathAppInfos.get(0);
					    		String basePath = basePathAppInfo.getTextContent();
					    		model.setBasePath(basePath);
					    		
				                EList<Element> serverPathAppInfos = pathsElemDecl.getAnnotation().getApplicationInformation();
					    		Element serverPathAppInfo = serverPathAppInfos.get(1);
					    		String serverPath = serverPathAppInfo.getTextContent();
					    		model.setServerPath(serverPath);
				            }
				        };
				        
				        editingDomain.getCommandStack().execute(command);
				        
					    List<XSDElementDeclaration> pathElemList = XSDUtility.getChildrenElements(pathsElemDecl);
					    // The names listed are the path texts from each child's first app info
					    // entry, not the element names.
					    for (XSDElementDeclaration child : pathElemList) {
					    	EList<Element> appInfos = child.getAnnotation().getApplicationInformation();
				    		Element appInfo = appInfos.get(0);
				    		String pathName = appInfo.getTextContent();
							apiNames.add(pathName);
					    }
					}
				}
				
	    	    ElementListSelectionDialog dialog = new ElementListSelectionDialog(parent.getShell(), new LabelProvider());            
	     	    dialog.setTitle("BTP Service API Selection");
	     	    dialog.setMessage("Select a String (* = any string, ? = any char):");
	     	    dialog.setElements(apiNames.toArray());
	     	    
	     	    if (dialog.open() == Window.OK) {
	     	    	Object objs[] = dialog.getResult();
	    	    	
	     	    	final String newApi = (String) objs[0];
   	    			String oldApi = model.getApi();
   	    			// A different API invalidates the operation and everything derived from it.
   	    			// The API itself is nulled here and re-stored through apiText's binding on the
   	    			// next line.
   	    			if (!newApi.equals(oldApi)) {		   	    	        
	   	    	        TransactionalEditingDomain editingDomain = getEditingDomain();
	   	    	        RecordingCommand command = new RecordingCommand(editingDomain)
	   	    	        {        
	   	    	            @Override
	   	    	            protected void doExecute()
	   	    	            {
	   	    	            	model.setApi(null);	
	   	    	            	model.setOperation(null);	
	   	    	            	model.setProduces(null);	
	   	    	            	model.setConsumes(null);
	   	    	            	model.setBodyParameter(false);
	   	    	            }
	   	    	        };
	   	    	        
	   	    	        editingDomain.getCommandStack().execute(command);	
	   	    	        
	   	    	        apiText.setText(newApi);
	   	    	        
   	    			}
	     	    }
	        }
		});

	// Operation
	    BWFieldFactory.getInstance().createLabel(parent, "Operation", true);
	        
        Composite operationButtonComposite = new Composite(parent, SWT.NONE);
        GridLayout operationButtonGridLayout = new GridLayout(2, false);
        operationButtonGridLayout.marginWidth = 0;
        operationButtonGridLayout.marginHeight = 0;
        operationButtonComposite.setLayout(operationButtonGridLayout);
        operationButtonComposite.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
        operationButtonComposite.setBackground(parent.getBackground());

        this.operationText = BWFieldFactory.getInstance().createTextBox(operationButtonComposite);        		
        operationText.setEnabled(false);
          
        Button fetchOperationButton = BWFieldFactory.getInstance().createButton(operationButtonComposite, "Fetch Operation", null, null);
        fetchOperationButton.setLayoutData(createFetchButtonGridData());
        fetchOperationButton.addSelectionListener(new SelectionAdapter() {
	
	    	public void widgetSelected(SelectionEvent e)
            {          
	    	    // Maps operation element names to their declarations, so the selected name can be
	    	    // turned back into its declaration after the dialog closes.
	    	    Map<String, XSDElementDeclaration> operationElemDeclMap = new HashMap<String, XSDElementDeclaration>();
	    	    
	    	    BTPService model = (BTPService) getInput();
	    	    List<String> operationNames = new ArrayList<String>();
	    	    
	    	    URI uri = EcoreUtil.getURI(getInput());
				if (uri.isPlatformResource()) {
					if (uri.segmentCount() > 0) {
						String currProjectName = uri.segment(1);
						
						IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
						IProject project = root.getProject(currProjectName);

						IFolder schemaFolder = ModelHelper.INSTANCE.getSchemasSpecialFolder(project, false);
						IFile serviceFile = schemaFolder.getFile(model.getService() + ".xsd"); 

					    XSDSchema schema = XSDUtility.getSchema(serviceFile);
					    XSDElementDeclaration pathsElemDecl = schema.resolveElementDeclaration("Paths_Element");
					    
					    XSDElementDeclaration pathElemDecl = null;
					    
					    List<XSDElementDeclaration> pathElemList1 = XSDUtility.getChildrenElements(pathsElemDecl);
					    // Finds the path element whose first app info text equals the API shown in
					    // apiText. If several match, the last one wins.
					    for (XSDElementDeclaration child : pathElemList1) {
					    	EList<Element> appInfos = child.getAnnotation().getApplicationInformation();
				    		Element appInfo = appInfos.get(0);
				    		String pathName = appInfo.getTextContent();
				    		if (pathName.equals(apiText.getText())) {
				    			pathElemDecl = child;
				    		}
					    }
					    
					    // The operations offered are the child element names of the matched path
					    // element.
					    List<XSDElementDeclaration> operationElemList = XSDUtility.getChildrenElements(pathElemDecl);
				        for (XSDElementDeclaration child : operationElemList) {
				        	operationElemDeclMap.put(child.getName(), child);
				        	operationNames.add(child.getName());
				        }
					}
				}
				
				TransactionalEditingDomain editingDomain;
		        RecordingCommand command;
							
	    	    ElementListSelectionDialog dialog = new ElementListSelectionDialog(parent.getShell(), new LabelProvider());            
	     	    dialog.setTitle("BTP Service Operation Selection");
	     	    dialog.setMessage("Select a String (* = any string, ? = any char):");
	     	    dialog.setElements(operationNames.toArray());
	     	    
	     	    if (dialog.open() == Window.OK) {
	     	    	Object objs[] = dialog.getResult();
	    	    	
	     	    	final String newOperation = (String) objs[0];
   	    			String oldOperation = model.getOperation();
   	    			// Only a changed operation clears the MIME types and body flag and reads new
   	    			// ones from the schema.
   	    			if (!newOperation.equals(oldOperation)) {		   	    	        
	   	    	        editingDomain = getEditingDomain();
	   	    	        command = new RecordingCommand(editingDomain)
	   	    	        {        
	   	    	            @Override
	   	    	            protected void doExecute()
	   	    	            {
	   	    	            	model.setOperation(null);	
	   	    	            	model.setProduces(null);	
	   	    	            	model.setConsumes(null);
	   	    	            	model.setBodyParameter(false);
	   	    	            }
	   	    	        };
	   	    	        
	   	    	        editingDomain.getCommandStack().execute(command);	
	   	    	        
      	    	        XSDElementDeclaration operationElemDecl = operationElemDeclMap.get(newOperation);
	   	    	        operationText.setText(newOperation);
	   	    	        
	   	    	        // The operation's app info entries become a property map; the produces and
	   	    	        // consumes keys decide which key rows appear.
	   	    	        EList<Element> appInfos = operationElemDecl.getAnnotation().getApplicationInformation();
	   	    	        
	   	    	        // each app info entry holds a "key=value" pair
	   	    	        Map<String, String> properties = new HashMap<String, String>();
	   	    	        for (Element elem : appInfos) {
	   	    	        	String[] strArray = elem.getTextContent().split("=");
	   	    	        	// Splits on "=", for example "produces=application/jose" gives key
	   	    	        	// "produces" and value "application/jose". A repeated key keeps its
	   	    	        	// last value.
	   	    	        	properties.put(strArray[0], strArray[1]);
	   	    	        }
	   	    	        
	   	    	        if (!properties.isEmpty()) {
		   	    	        // The value is lower-cased only for the comparison; the original text
		   	    	        // is what gets stored. Setting the hidden producesText goes through
		   	    	        // producesABF's binding, whose strategy then shows the private key
		   	    	        // row.
		   	    	        if (properties.containsKey("produces") && properties.get("produces").toLowerCase().equals("application/jose")) {
		   	    	        	
		   	    	        	String mimeType = properties.get("produces");
		   	    	        	producesText.setText(mimeType);	   	    	        	                        	   	    	        		 
		   	    	        }	   	    	        

		   	    	        // A JOSE request body sets the body parameter flag in its own undoable
		   	    	        // command before consumes is set. The consumes strategy can then see
		   	    	        // the flag and show the public key row.
		   	    	        if (properties.containsKey("consumes") && properties.get("consumes").toLowerCase().equals("application/jose")) {
		   	    	            TransactionalEditingDomain consumesEditingDomain = getEditingDomain();
		   	    	            RecordingCommand consumesCommand = new RecordingCommand(consumesEditingDomain)
		   	    	            {        
		   	    	                @Override
		   	    	                protected void doExecute()
		   	    	                {
		   	    	                	model.setBodyParameter(true);
		   	    	                }
		   	    	            };
		   	    	               
		   	    	            consumesEditingDomain.getCommandStack().execute(consumesCommand);	
		   	    	            
		   	    	        	String mimeType = properties.get("consumes");
		   	    	        	consumesText.setText(mimeType);	   	    	        		 
		   	    	        } 	   	    	        		   	    	        
	   	    	        }
   	    			}
	     	    }
	        }
		});	    

        // APIKey    
        BWFieldFactory.getInstance().createLabel(parent, "API Key", true);

        this.apiKeyText = BWFieldFactory.getInstance().createTextBox(parent);        		
        // The last argument differs from the key file fields, which pass false.
        this.apiKeyField = BWFieldFactory.getInstance().createAttributeBindingField(parent, apiKeyText, PropertyTypeQnameConstants.STRING_PRIMITIVE, true);
 
        // Private Key 
		privateKeyFileNameLabel = BWFieldFactory.getInstance().createLabel(parent, "Private Key", true);
		
        Composite privateKeyButtonComposite = new Composite(parent, SWT.NONE);
        GridLayout privateKeyButtonGridLayout = new GridLayout(2, false);
        privateKeyButtonGridLayout.marginWidth = 0;
        privateKeyButtonGridLayout.marginHeight = 0;
        new GridData(SWT.FILL, SWT.FILL, true, true);
        privateKeyButtonComposite.setLayout(buttonGridLayout);
        privateKeyButtonComposite.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
        privateKeyButtonComposite.setBackground(parent.getBackground());
        // PRIVATE_KEY_TYPES comes from SAPBTPConstants and limits which files the picker offers.
        this.privateKeyFileNameFilePickerField = new ResourcePickerField(privateKeyButtonComposite, PRIVATE_KEY_TYPES, "Select private key file");
        this.privateKeyFileNameFilePickerField.ignoreURISchema(true);
        this.privateKeyFileNameABF = BWFieldFactory.getInstance().createAttributeBindingField(privateKeyButtonComposite, privateKeyFileNameFilePickerField, PropertyTypeQnameConstants.STRING_PRIMITIVE, false);
        // Prefix used when the user creates a new property for this field.
        this.privateKeyFileNameABF.setDefaultPropertyPrefix("Private Key");
        
        // Public Key 
        publicKeyFileNameLabel = BWFieldFactory.getInstance().createLabel(parent, "Public Key", true);
        // Placed straight in the parent grid, unlike the private key picker, which sits in its own
        // composite.
        this.publicKeyFileNameFilePickerField = new ResourcePickerField(parent, PUBLIC_KEY_TYPES, "Select public key file");
        this.publicKeyFileNameFilePickerField.ignoreURISchema(true);
        this.publicKeyFileNameABF = BWFieldFactory.getInstance().createAttributeBindingField(parent, publicKeyFileNameFilePickerField, PropertyTypeQnameConstants.STRING_PRIMITIVE, false);
        this.publicKeyFileNameABF.setDefaultPropertyPrefix("Public Key");
        
        // Produces 
		new Label(parent, SWT.NONE);
        // Empty label first, so this hidden text lands in the right-hand column; it only feeds the
        // produces binding.
        this.producesText = BWFieldFactory.getInstance().createTextBox(parent);        		
        this.producesText.setVisible(false);
        this.producesABF = BWFieldFactory.getInstance().createAttributeBindingField(parent, producesText, PropertyTypeQnameConstants.STRING_PRIMITIVE, false);
        producesABF.setVisible(false);
        
        // Consumes
		new Label(parent, SWT.NONE);
        // Same layout as produces: a blank label cell, then a hidden text that feeds the consumes
        // binding and its public key toggle.
        this.consumesText = BWFieldFactory.getInstance().createTextBox(parent);        		
        this.consumesText.setVisible(false);
        this.consumesABF = BWFieldFactory.getInstance().createAttributeBindingField(parent, consumesText, PropertyTypeQnameConstants.STRING_PRIMITIVE, false);
        consumesABF.setVisible(false);
		
        // The inner two-column composite is returned as the section's control.
        return parent; 
    }

    /**
     * Gives the base section the model type it edits; every getInput() cast to BTPService in this
     * class relies on it.
     */
    @Override
    protected Class<?> getModelClass()
    {
        return BTPService.class;
    }
}
