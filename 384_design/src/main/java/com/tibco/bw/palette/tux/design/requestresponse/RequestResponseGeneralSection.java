/*
 * Builds the General property section for a RequestResponse activity and binds its widgets to the
 * model: a TuxConnection property picker, a timeout spinner, a service name and input and output
 * schema names. The two load buttons pick a schema file from a folder and write its name to the
 * model through a recorded command, and the bound texts then decide whether Validate Schema is
 * enabled. Validate Schema gathers what the validator needs into the shared metaDataServiceParam
 * array: schema file locations, the service name, and server, SSL, user and password settings from
 * the referenced TuxConnection, with values bound to module properties taking precedence over its
 * literal attributes. It then runs SchemaValidator against a timestamped report file in the
 * project and schedules a job that refreshes that file in the workspace.
 */
package com.tibco.bw.palette.tux.design.requestresponse;

import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.bw.design.field.AttributeBindingField;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.PropertyField;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.ProcessProperty;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.palette.tux.design.util.TuxResourceUtil;
import com.tibco.bw.palette.tux.design.util.TuxSchemaDialog;
import com.tibco.bw.palette.tux.model.tux.RequestResponse;
import com.tibco.bw.palette.tux.model.tux.TuxPackage;
import com.tibco.bw.palette.tux.model.tux.impl.RequestResponseImpl;
import com.tibco.bw.sharedresource.tuxconnection.model.tuxconnection.SecurityLevel;
import com.tibco.bw.sharedresource.tuxconnection.model.tuxconnection.TuxConnection;
import com.tibco.bw.sharedresource.tuxconnection.model.tuxconnection.TuxconnectionPackage;
import com.tibco.neo.svar.svarmodel.SubstitutionBinding;
import com.tibco.security.AXSecurityException;
import com.tibco.security.ObfuscationEngine;
import com.tibco.xpd.resources.util.WorkingCopyUtil;

import java.io.File;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Iterator;

import javax.xml.namespace.QName;

import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.swt.widgets.Text;

/**
 * Property section whose input is a RequestResponse model object; doCreateControl builds the
 * widgets and initBindings ties them to the model.
 */
@SuppressWarnings("restriction")
public class
RequestResponseGeneralSection extends AbstractBWTransactionalSection {
	/**
	 * Passed to createPropertyField as the type of the connection property the picker works with.
	 */
	public static final QName TUXCONNECTION_QNAME = new QName("http://ns.tibco.com/bw/sharedresource/tuxconnection", "TuxConnection");
	
	private PropertyField tuxConnectionField;
	/**
	 * Slots handed to the validator and filled by the Validate Schema handler: 0 input schema
	 * location, 1 output schema location, 2 server address, 3 service name, 4 SSL flag as "true"
	 * or "false", 5 client certificate file, 6 user name, 7 client name, 8 user password, 9 app
	 * password, 10 security level name. The array lives as long as the section, so a slot not
	 * written on a click keeps whatever an earlier click put there.
	 */
	String[] metaDataServiceParam = new String[11];
	/**
	 * Service name resolved on the latest validate click, either the model attribute or the module
	 * property bound to it.
	 */
	private String serviceName = "";
	private Text inputSchemaText  = null;
	private Text outputSchemaText = null;
	Spinner timeoutSpnr           = null;
	private AttributeBindingField timeoutField = null;
	/**
	 * Cached input, set in initBindings and set again by each load button before it is used.
	 */
	private RequestResponse requestResponse = null;
	/**
	 * Report file of the latest validate click; the refresh job reads this field when it runs.
	 */
	private IFile reportFile = null;
	private Text serviceNameText;
	private AttributeBindingField attributeBindingField;
	private Button validateButton;
	
	
	public RequestResponseGeneralSection() {
	}

	
	@Override
	protected void initBindings() {

		requestResponse = (RequestResponse) getInput();
		
		// The connection field stores a property reference, so it uses the factory's
		// target-to-model strategy for properties; no model-to-target strategy is given.
		getBindingManager().bind(tuxConnectionField, TuxPackage.Literals.REQUEST_RESPONSE__TUX_CONNECTION, getInput(), BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(), null);
		getBindingManager().bind(inputSchemaText, getInput(), TuxPackage.Literals.REQUEST_RESPONSE__INPUT_SCHEMA);
		getBindingManager().bind(outputSchemaText, getInput(), TuxPackage.Literals.REQUEST_RESPONSE__OUTPUT_SCHEMA);
		// The timeout is bound through the attribute binding field that wraps the spinner, not
		// through the spinner itself.
		getBindingManager().bind(timeoutField,getInput(),TuxPackage.Literals.REQUEST_RESPONSE__REQUEST_TIMEOUT);
	
		//strategy enabling the validate button for a non-blank value; it is not attached to any binding
		new UpdateValueStrategy() {
			protected org.eclipse.core.runtime.IStatus doSet(
					IObservableValue observableValue, Object value) {
				if (value != null) {
					boolean valueNotNull = false;
					// A whitespace-only value counts as blank, so "  " would disable the button; a
					// null value leaves the button as it is.
					if (!((String) value).trim().equals("")) {
						valueNotNull = true;
					}
					validateButton.setEnabled(valueNotNull);
				}
				return super.doSet(observableValue, value);
			};
		};
		// Binds straight to the attribute; the validate handler falls back to a module property
		// when this attribute is null.
		getBindingManager().bind(serviceNameText, getInput(), TuxPackage.Literals.REQUEST_RESPONSE__SERVICE_NAME);
		
	}

	@Override
	protected Composite doCreateControl(final Composite parent) {
		// Three-column grid: each row is a label, a field and a third cell that holds a button or
		// an empty filler label.
		Composite mainComposite = BWFieldFactory.getInstance().createComposite(parent, 3);
		
		BWFieldFactory.getInstance().createLabel( mainComposite, "Oracle Tuxedo Connection", true);
		tuxConnectionField = BWFieldFactory.getInstance().createPropertyField(mainComposite, "Property",TUXCONNECTION_QNAME);				
		// Spans the two remaining columns, so this row needs no filler cell.
		GridData tuxConnectionLayoutData = new GridData(SWT.FILL,SWT.FILL,false,false,2,1);
		tuxConnectionField.setLayoutData(tuxConnectionLayoutData);
		tuxConnectionField.setDefaultPropertyPrefix("tuxConnection");
		
		BWFieldFactory.getInstance().createLabel( mainComposite, "Request Timeout (ms)", false);
		timeoutSpnr = BWFieldFactory.getInstance().createSpinner(
				mainComposite, 1, 2 * 1024);
		// Lowers the spinner minimum to 0 after the factory creates it, so a zero timeout can be
		// entered.
		timeoutSpnr.setMinimum(0);
		timeoutField = BWFieldFactory.getInstance()
				.createAttributeBindingField(mainComposite, timeoutSpnr, PropertyTypeQnameConstants.INTEGER_PRIMITIVE, true);
		// Filler for the third column, so the next label starts a new row.
		new Label(mainComposite, SWT.CENTER);
		
		BWFieldFactory.getInstance().createLabel( mainComposite, "Service Name", true);
		serviceNameText = BWFieldFactory.getInstance().createTextBox(mainComposite);
		new Label(mainComposite, SWT.NONE);
		
		GridData buttonLayoutData = new GridData(SWT.FILL,SWT.FILL,false,false,1,1);
		
		BWFieldFactory.getInstance().createLabel( mainComposite, "Input Schema", true);
		inputSchemaText = BWFieldFactory.getInstance().createTextBox( mainComposite );
		Button loadInputButton = BWFieldFactory.getInstance().createButton(mainComposite, "Load Input Schema  ", null, null);
		loadInputButton.setLayoutData(buttonLayoutData);
		loadInputButton.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				
				// Re-read so the handler works on the section's current input, which can differ
				// from the one cached in initBindings.
				requestResponse = (RequestResponse) getInput();

				// Folder the schema dialog opens on; the output button asks the same helper for
				// "Output".
				IFolder tuxLogFolder = TuxResourceUtil.getSchemaFolder(
						requestResponse, "Input");
				
				TuxSchemaDialog inputSchemaDialog = new TuxSchemaDialog(parent.getShell(), true, requestResponse, "Load Input Schema", tuxLogFolder);
				int fileSelectFlag = inputSchemaDialog.open();
				
				// Only a return code of 0 applies the choice; any other code leaves the model
				// untouched.
				if(fileSelectFlag == 0){
					// The first selected result, turned into a string, becomes the stored schema
					// name.
					final String inputSchemaName = String.valueOf((Object) inputSchemaDialog.getResult()[0]);
					
					final TransactionalEditingDomain editingDomain = (TransactionalEditingDomain) WorkingCopyUtil.getEditingDomain(requestResponse);
		        	// Writes to a transactional editing domain must run inside a command;
		        	// executing it on the command stack also makes the change undoable, and the
		        	// bound text then shows the new name.
		        	final  RecordingCommand command = new  RecordingCommand(editingDomain) {
		  				
		        		@Override
		  				protected void doExecute() {
        					EAttribute inputSchemaAttribute = TuxPackage.eINSTANCE.getRequestResponse_InputSchema();
        					requestResponse.eSet(inputSchemaAttribute, inputSchemaName);
		  				}
		  			};
		  			editingDomain.getCommandStack().execute(command);
				}
			}
		});
		
		BWFieldFactory.getInstance().createLabel( mainComposite, "Output Schema", true);
		outputSchemaText  = BWFieldFactory.getInstance().createTextBox( mainComposite);
		Button loadOutputButton = BWFieldFactory.getInstance().createButton(mainComposite, "Load Output Schema", null, null);
		
		loadOutputButton.setLayoutData(buttonLayoutData);
		loadOutputButton.addSelectionListener(new SelectionAdapter() {
			
			@Override
			public void widgetSelected(SelectionEvent e) {
				
				requestResponse = (RequestResponse) getInput();

				IFolder tuxLogFolder = TuxResourceUtil.getSchemaFolder(
						requestResponse, "Output");
				
				TuxSchemaDialog outputSchemaDialog = new TuxSchemaDialog(parent.getShell(), true, requestResponse, "Load Output Schema", tuxLogFolder);
				int fileSelectFlag = outputSchemaDialog.open();
				
				if(fileSelectFlag == 0){
					final String outputSchemaName = String.valueOf((Object) outputSchemaDialog.getResult()[0]);
					
					final TransactionalEditingDomain editingDomain = (TransactionalEditingDomain) WorkingCopyUtil.getEditingDomain(requestResponse);
		        	final  RecordingCommand command = new  RecordingCommand(editingDomain) {
		  				
		        		@Override
		  				protected void doExecute() {					
        					// Sets the output-schema attribute, in the same way as the input
        					// button's command.
        					EAttribute inputSchemaAttribute = TuxPackage.eINSTANCE.getRequestResponse_OutputSchema();
        					requestResponse.eSet(inputSchemaAttribute, outputSchemaName);
		  				}
		  			};
		  			editingDomain.getCommandStack().execute(command);
				}
			}
		});
		
		// Invisible label fills the first column so Validate Schema sits in the second column,
		// under the fields.
		BWFieldFactory.getInstance().createLabel( mainComposite, "", false) .setVisible(false);	
		validateButton= BWFieldFactory.getInstance().createButton(mainComposite, "     Validate Schema    ", null, null);
		
		// Validate is enabled only when both schema texts hold non-blank text, so a change in
		// either text re-evaluates both.
		ModifyListener inputSchemaModifyListener = new ModifyListener() {

			@Override
			public void modifyText(ModifyEvent e) {

				if (inputSchemaText.getText().trim().isEmpty()
						|| inputSchemaText.getText().trim().equals("")
						|| outputSchemaText.getText().trim().isEmpty()
						|| outputSchemaText.getText().trim().equals("")) {
					validateButton.setEnabled(false);
				} else {
					validateButton.setEnabled(true);
				}
			}
		};
		// Same check as the input listener, attached to the output text.
		ModifyListener outputSchemaModifyListener = new ModifyListener() {

			@Override
			public void modifyText(ModifyEvent e) {

				if (inputSchemaText.getText().trim().isEmpty()
						|| inputSchemaText.getText().trim().equals("")
						|| outputSchemaText.getText().trim().isEmpty()
						|| outputSchemaText.getText().trim().equals("")) {
					validateButton.setEnabled(false);

				} else {
					validateButton.setEnabled(true);
				}
			}
		};
		
		inputSchemaText.addModifyListener(inputSchemaModifyListener);
		outputSchemaText.addModifyListener(outputSchemaModifyListener);
		
		// Sets the starting state from whatever the texts hold now; after this the two listeners
		// keep it current.
		if (inputSchemaText.getText().trim().isEmpty()
				|| inputSchemaText.getText().trim().equals("")
				|| outputSchemaText.getText().trim().isEmpty()
				|| outputSchemaText.getText().trim().equals("")) {
			validateButton.setEnabled(false);
		} else {
			validateButton.setEnabled(true);
		}
		
		validateButton.addSelectionListener(new SelectionListener() {

			@Override
			public void widgetSelected(SelectionEvent e) {
				
				// Stays null unless the report file has a local filesystem location.
				File fileReports = null;
				EObject input = getInput();
				RequestResponse requestResponse = (RequestResponse) input;
				// When the attribute is null, the loop below looks for a module property bound to
				// it.
				serviceName = requestResponse.getServiceName();
				if(serviceName==null){
					EList<SubstitutionBinding> substitutionBindings = requestResponse.getSubstitutionBindings();			 
					for(Iterator<SubstitutionBinding> iterator = substitutionBindings.iterator(); iterator.hasNext();)
				    {
				      SubstitutionBinding binding = (SubstitutionBinding) iterator.next();
				      String key = binding.getPropName() ;
				      String template = binding.getTemplate();
				      
				      // A binding whose template equals the service-name attribute name supplies
				      // the property key; the loop does not stop, so when several bindings match,
				      // the last one wins.
				      if(template.equals(TuxPackage.Literals.REQUEST_RESPONSE__SERVICE_NAME.getName())){
							  serviceName = ModelHelper.INSTANCE.getModulePropertyValue(requestResponse, key);
						  }
					}
				}
				metaDataServiceParam[3]= serviceName;
				 
				URI resourceURI = EcoreUtil.getURI(input);//URI of the input's resource
					
				// Only platform resource URIs carry a project name, with segment 0 "resource" and
				// segment 1 the project, e.g. platform:/resource/Demo/Processes/p.bwp gives
				// "Demo". For any other URI this block is skipped, fileReports stays null and
				// slots 0 and 1 are not written.
				if(resourceURI.isPlatformResource() && resourceURI.segmentCount() > 0) {
					 String projectName = resourceURI.segment(1);
					 
					IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(projectName);
					// Schemas are looked up only in these two fixed project folders, under the
					// names typed in the texts.
					IFolder inputSchemaFolder = project.getFolder("Schemas/Tuxedo/Input/");
					IFolder outputSchemaFolder = project.getFolder("Schemas/Tuxedo/Output/");
					
					IFile inputFile = inputSchemaFolder.getFile(inputSchemaText.getText());
					boolean isinputFileExists  = inputFile.exists();
					IFile outputFile = outputSchemaFolder.getFile(outputSchemaText.getText());
					boolean isoutputFileExists = outputFile.exists();
				
					// schema's not present in the default location.. print error message
					if(!isinputFileExists) {
						MessageDialog.openError(null,"Schema Validation Error", 
								"Input XDS Schema is invalid or not present : "+ inputSchemaText.getText());
						return;
					
					}else if(!isoutputFileExists){
						MessageDialog.openError(null,"Schema Validation Error", 
								"Output XDS Schema is invalid or not present :"+outputSchemaText.getText());
						return;
					}
							    	    
					LocalDateTime now = LocalDateTime.now(); 
					// A millisecond timestamp keeps the names of repeated runs apart, e.g. project
					// Demo and service TOUPPER give Demo_TOUPPER_<timestamp>.txt at the project
					// root.
					String timestamp = now.format(DateTimeFormatter.ofPattern("yyyy-MM-dd_HH-mm-ss-SSS"));  
					String reportFileName = projectName+"_"+serviceName+"_"+timestamp+".txt";
					reportFile = project.getFile(reportFileName);
					IPath location = reportFile.getLocation();
					// getLocation can return null for a resource with no local location, and
					// fileReports then stays null.
					if(location != null) {
						fileReports = location.toFile();
					}
					
					
					IPath inputLocation = inputFile.getLocation();
					IPath outputLocation = outputFile.getLocation();
					String inputLocationString = inputLocation.toString();
					String outputLocationString = outputLocation.toString();
					// Absolute filesystem paths of the two schemas, passed to the validator as
					// strings.
					metaDataServiceParam[0]= inputLocationString;
					metaDataServiceParam[1]= outputLocationString;
				}

				// Name of the connection property chosen in the picker; when it is null, the rest
				// of the handler, validation included, is skipped.
				String tuxConniectionAbsolutePath = ((RequestResponseImpl) getInput()).getTuxConnection();
				
				String serverAddr = null;
				String servicename = "";
				
				String useSsl = null;
				String userName = null;
				String clientName = null;
				String userPassword = null;
				String appPassword = null; 
				boolean isUseSsl = false;
				String clientCertificateFile = null;
				
				if(tuxConniectionAbsolutePath!= null){
					// The property's default value names the shared resource, and that resource's
					// configuration is the TuxConnection read below.
					ProcessProperty ProcessProp = ModelHelper.INSTANCE.getProperty(getInput(),tuxConniectionAbsolutePath);
					NamedResource namedResource = (NamedResource) ModelHelper.INSTANCE.getNamedResource(getInput(),ProcessProp.getDefaultValue());
					TuxConnection tuxConfig;

					tuxConfig = (TuxConnection) namedResource.getConfiguration();
					// Any setting may be bound to a module property: the binding's template names
					// the attribute and its key names the property whose value is read. There is
					// no break, so a later matching binding overwrites an earlier one.
					EList<SubstitutionBinding> substitutionBindings = tuxConfig.getSubstitutionBindings();
				  for(Iterator<SubstitutionBinding> iterator = substitutionBindings.iterator(); iterator.hasNext();)
				    {
				      SubstitutionBinding binding = (SubstitutionBinding) iterator.next();
				      String key = binding.getPropName() ;
				      String template = binding.getTemplate();
				      
				      if(template.equals(TuxconnectionPackage.Literals.TUX_CONNECTION__SERVER_ADDR.getName())){
				    	  serverAddr = ModelHelper.INSTANCE.getModulePropertyValue(tuxConfig, key).trim();
						  }
				      if(template.equals(TuxconnectionPackage.Literals.TUX_CONNECTION__USE_SSL.getName())){
				    	  useSsl = ModelHelper.INSTANCE.getModulePropertyValue(tuxConfig, key);
				    	  // A bound SSL value goes through Boolean.parseBoolean, so anything other
				    	  // than "true" in any letter case gives false, and slot 4 gets that
				    	  // result.
				    	  isUseSsl = Boolean.parseBoolean(useSsl);
				    	  metaDataServiceParam[4]= String.valueOf(isUseSsl);
						  }
				      if(template.equals(TuxconnectionPackage.Literals.TUX_CONNECTION__CLIENT_CERTIFICATE_FILE.getName())){
				    	  clientCertificateFile = ModelHelper.INSTANCE.getModulePropertyValue(tuxConfig, key).trim();				    	  
						  }
				      if(template.equals(TuxconnectionPackage.Literals.TUX_CONNECTION__CLIENT_NAME.getName())){
				    	  clientName = ModelHelper.INSTANCE.getModulePropertyValue(tuxConfig, key).trim();
						  }
				      if(template.equals(TuxconnectionPackage.Literals.TUX_CONNECTION__USER_NAME.getName())){
				    	  userName = ModelHelper.INSTANCE.getModulePropertyValue(tuxConfig, key).trim();
						  }
				      if(template.equals(TuxconnectionPackage.Literals.TUX_CONNECTION__USER_PASSWORD.getName())){
				    	  userPassword = ModelHelper.INSTANCE.getModulePropertyValue(tuxConfig, key).trim();
						  }
				      if(template.equals(TuxconnectionPackage.Literals.TUX_CONNECTION__APP_PASSWORD.getName())){
				    	  appPassword = ModelHelper.INSTANCE.getModulePropertyValue(tuxConfig, key).trim();
						  }
				    }				  
				  // Literal connection attributes fill in whatever no binding supplied or whatever
				  // resolved to an empty string.
				  if(serverAddr ==null || "".equals(serverAddr)){
					  serverAddr = tuxConfig.getServerAddr();
				  }	
				  if(clientName ==null || "".equals(clientName)){
					  clientName = tuxConfig.getClientName();
				  }
				  if(userName ==null || "".equals(userName)){
					  userName = tuxConfig.getUserName();
				  }
				  // When SSL is not bound to a property, the literal flag decides and also fills
				  // slot 4. A bound value sets isUseSsl and slot 4 in the loop above.
				  if(useSsl ==null || "".equals(useSsl)){
					  isUseSsl = tuxConfig.isUseSsl();
					  
				      if(isUseSsl){
						  metaDataServiceParam[4]= "true";

					  }else{
					   metaDataServiceParam[4]= "false";
					  }
				  }			  
				  
				  // Slot 5 is written only when SSL is on, and a blank bound certificate file
				  // falls back to the literal attribute.
				  if(isUseSsl){  
					  
					 if(clientCertificateFile ==null || clientCertificateFile.trim().equals("")){
						 clientCertificateFile = tuxConfig.getClientCertificateFile();
					 }
					 
					  metaDataServiceParam[5]= clientCertificateFile;
				  }
				  // The security level selects which credentials reach slots 6 to 9; its name also
				  // goes to slot 10.
				  String securityLevel = tuxConfig.getSecurityLevel().getName();
				  metaDataServiceParam[10]= securityLevel;
				 
				  // With no security only bound values are passed, with no literal fallback and no
				  // decryption, so an unbound password goes in as null.
				  if (securityLevel.equals(SecurityLevel.NONE.getLiteral())){ 
					  

					  metaDataServiceParam[6]= userName;
					  metaDataServiceParam[7]= clientName;
					  
					  metaDataServiceParam[8]= userPassword;
					  metaDataServiceParam[9]= appPassword;
					 
				  } 
				  else if(securityLevel.equals(SecurityLevel.APP_PW.getLiteral())){
					  
					  // At the application-password level the user password is passed as bound,
					  // while the app password falls back to the literal attribute and is
					  // decrypted when it carries the encryption prefix.
					  metaDataServiceParam[6]= userName;
					  metaDataServiceParam[7]= clientName;
					  metaDataServiceParam[8]= userPassword;
				
					  if(appPassword ==null || "".equals(appPassword)){
						  appPassword = tuxConfig.getAppPassword();
					  }
					  String appPasswordValue = appPassword;
					  if (appPasswordValue != null) {
						  try { 
							  
							  if (appPasswordValue != null && ObfuscationEngine.hasEncryptionPrefix(appPasswordValue)) { 
								  metaDataServiceParam[9]= String.valueOf(ObfuscationEngine.decrypt(appPasswordValue));
							  
							  } else {
								  metaDataServiceParam[9]= appPasswordValue;
							  }
						  }catch (AXSecurityException e) {
							  // When decryption fails, the stack trace is printed and slot 9 keeps
							  // its earlier content.
							  e.printStackTrace();
						  } 
					  }  
				  } else { 
					  // Any other level uses both passwords: each falls back to its literal
					  // attribute, is decrypted when it has the encryption prefix and is otherwise
					  // passed as it is.
					  metaDataServiceParam[6]= userName;
					  metaDataServiceParam[7]= clientName;
					  

					  if(userPassword ==null || "".equals(userPassword)){
						  userPassword = tuxConfig.getUserPassword();
					  }
					  String userPasswordValue = userPassword;
					  if (userPasswordValue != null) {
						  try { 
							  
							  if (userPasswordValue != null && ObfuscationEngine.hasEncryptionPrefix(userPasswordValue)) { 
								  metaDataServiceParam[8]= String.valueOf(ObfuscationEngine.decrypt(userPasswordValue));
							  
							  } else {
								  metaDataServiceParam[8]= userPasswordValue;
							  }
						  }catch (AXSecurityException e) {
							  // Slot 8 is left unwritten when decryption fails.
							  e.printStackTrace();
						  } 
					  }  
					  if(appPassword ==null || "".equals(appPassword)){
						   appPassword = tuxConfig.getAppPassword();
					  }
					  String appPasswordValue = appPassword;
					  if (appPassword != null) {
						  try { 	
							  
							  if (appPasswordValue != null && ObfuscationEngine.hasEncryptionPrefix(appPasswordValue)) { 
								  metaDataServiceParam[9]= String.valueOf(ObfuscationEngine.decrypt(appPasswordValue));
							  
							  } else {
								  metaDataServiceParam[9]= appPasswordValue;
							  }
							}catch (AXSecurityException e) {
								e.printStackTrace();
							} 
					  } 
				  } 
				  
				  // Slot 2 is set before the check; a null or blank address shows an error and
				  // ends the click without validating.
				  metaDataServiceParam[2]= serverAddr;
				  if(serverAddr == null || serverAddr.toString().trim().isEmpty()) {
		    		  MessageDialog.openError(null,"Invalid Server Address", 
								"Check Tuxedo server IP address and port number");
					  return;
		    	  }
				  // The validator receives the whole slot array and the report File, which is null
				  // when the report has no local location.
				  SchemaValidator schemaValidator = new SchemaValidator(mainComposite);
				  schemaValidator.validate(metaDataServiceParam, fileReports);
				
				  //asynchronously refresh the report file on validate schema
				  Job job = new Job("Refresh the schema validation report file") {						
					  @Override
					  protected IStatus run(IProgressMonitor monitor) {				
						  try {
							  // DEPTH_ZERO refreshes only the report file itself; a CoreException
							  // is printed, and the job still returns OK.
							  reportFile.refreshLocal(IResource.DEPTH_ZERO, null);
						  } catch (CoreException e) {
							  e.printStackTrace();
						  }
						  return Status.OK_STATUS;
					  }
				  };
				  job.schedule();
				  return;
				}
						
			}

			@Override
			public void widgetDefaultSelected(SelectionEvent e) {
				
			}
		});
		
		return mainComposite;
	}
	
	/**
	 * Tells the base section which model type its input must have.
	 */
	@Override
	protected Class<?> getModelClass() {
		return RequestResponse.class;
	}
	
}
