/*
 * Builds and runs the property section of a Tuxedo request-response activity. It lays out fields
 * for the connection property, timeout, service name and input and output schema names, and
 * initBindings binds them to the RequestResponse model, using widgets that doCreateControl
 * creates. The schema buttons open RequestResponseSchemaDialog and write the chosen name back
 * through a recorded command, and the bound text fields then update. The Validate Schema handler
 * collects the schema file paths, the service name and the connection settings into the shared
 * metaDataServiceParam array. It passes that array to SchemaValidator together with a timestamped
 * report file, then schedules a workspace refresh of the file.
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

public class RequestResponseGeneralSection extends AbstractBWTransactionalSection {

	/**
	 * Type passed to createPropertyField, which ties the connection field to Tuxedo connection
	 * resources.
	 */
	public static final QName TUXCONNECTION_QNAME = new QName("http://ns.tibco.com/bw/sharedresource/tuxconnection",
			"TuxConnection");

	private PropertyField tuxConnectionField;
	
	/**
	 * Argument array for SchemaValidator.validate, filled by the Validate Schema handler: 0 input
	 * schema path, 1 output schema path, 2 server address, 3 service name, 4 SSL flag, 5 client
	 * certificate path, 6 user name, 7 client name, 8 user password, 9 application password, 10
	 * security level name. The array persists across clicks, and each slot is written only on the
	 * paths that set it, so slots 0, 1 and 5 can keep a value from an earlier click.
	 */
	String[] metaDataServiceParam = new String[11];;

	/**
	 * Service name resolved by the last validation run; it fills slot 3 and is part of the report
	 * file name.
	 */
	private String serviceName="";

	private Text inputSchemaText = null;
	private Text outputSchemaText = null;
	Spinner timeoutSpnr = null;
	private AttributeBindingField timeoutField = null;

	private RequestResponse requestResponse = null;
	/**
	 * Workspace handle of the last report file, set only when both schema files exist and read
	 * later by the refresh job.
	 */
	private IFile reportFile = null;
	
	private Text serviceNameText = null;
	private AttributeBindingField serviceNameField = null;
	private Button validateButton = null;

	@Override
	protected void initBindings() {

		// Cached here for the schema button handlers, which also fetch the input again when
		// clicked.
		requestResponse = (RequestResponse) getInput();
		// The connection field uses the factory's property strategy, so the model stores a
		// property name, which the validate handler later resolves to a TuxConnection.
		getBindingManager().bind(tuxConnectionField, 
				TuxPackage.Literals.REQUEST_RESPONSE__TUX_CONNECTION,
				getInput(), BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(), null);
		
		getBindingManager().bind(inputSchemaText, getInput(), TuxPackage.Literals.REQUEST_RESPONSE__INPUT_SCHEMA);
		getBindingManager().bind(outputSchemaText, getInput(), TuxPackage.Literals.REQUEST_RESPONSE__OUTPUT_SCHEMA);
		getBindingManager().bind(timeoutField, getInput(), TuxPackage.Literals.REQUEST_RESPONSE__REQUEST_TIMEOUT);
		
		
		// One strategy serves both directions, so the validate button follows the service name
		// whether the user types it or the model loads it. A value that is blank after trimming,
		// such as "  ", disables the button and any other value enables it. A null value leaves
		// the button as it is, and every value is still passed on to the default set.
		UpdateValueStrategy updrgetToModelStrategy = new UpdateValueStrategy() {
			@Override
			protected IStatus doSet(IObservableValue observableValue, Object value) {
				if(value!=null)
				{
					boolean enable=false;
					if(!((String) value).trim().equals(""))
						enable=true;
					
					// The schema text listeners also set this button, so whichever event came last
					// decides its state.
					validateButton.setEnabled(enable);
								
				}
				return super.doSet(observableValue, value);
			}
		};
		getBindingManager().bind(serviceNameField, TuxPackage.Literals.REQUEST_RESPONSE__SERVICE_NAME, getInput(), updrgetToModelStrategy, updrgetToModelStrategy);
	}

	@Override
	protected Composite doCreateControl(final Composite parent) {

		// Three columns: label, field, and a trailing cell that holds either a button or a blank
		// label.
		final Composite composite = BWFieldFactory.getInstance().createComposite(parent, 3);

		BWFieldFactory.getInstance().createLabel(composite, "Oracle Tuxedo Connection", true);
		tuxConnectionField = BWFieldFactory.getInstance().createPropertyField(composite, "Property",
				TUXCONNECTION_QNAME);
		
		// Spans the field and the trailing cell, since the connection row has no button.
		GridData propData = new GridData(SWT.FILL, SWT.FILL, false, false, 2, 1);
		tuxConnectionField.setLayoutData(propData);	
		tuxConnectionField.setDefaultPropertyPrefix("tuxConnection");
		
		
		//Request Timeout
		BWFieldFactory.getInstance().createLabel(composite, "Request Timeout (ms)", false);
		
		timeoutSpnr = BWFieldFactory.getInstance().createSpinner(composite, 1, SWT.BORDER);
		// Stops the spinner from going below zero.
		timeoutSpnr.setMinimum(0);
		timeoutField = BWFieldFactory.getInstance().createAttributeBindingField(composite, timeoutSpnr,
				PropertyTypeQnameConstants.INTEGER_PRIMITIVE, true);
		// Empty filler in the third column so the next label starts a new row.
		new Label(composite, SWT.CENTER);
		
		//Service Name
		BWFieldFactory.getInstance().createLabel(composite, "Service Name", true);
		
		serviceNameText = BWFieldFactory.getInstance().createTextBox(composite);
		serviceNameField = BWFieldFactory.getInstance().createAttributeBindingField(composite, serviceNameText,
				PropertyTypeQnameConstants.STRING_PRIMITIVE, true);
		
		// Same filler for the service name row.
		new Label(composite, SWT.NULL);
		//Input Schema Fields
		
		
		GridData btnData = new GridData(SWT.FILL, SWT.FILL, false, false, 1, 1);
		BWFieldFactory.getInstance().createLabel(composite, "Input Schema", true);
		inputSchemaText = BWFieldFactory.getInstance().createTextBox(composite);
		Button inputSchemaBtn = BWFieldFactory.getInstance().createButton(composite, "Load Input Schema  ",
				null, null);
		inputSchemaBtn.setLayoutData(btnData);
		// Opens the schema picker and, on OK (return code 0), stores its first result as the input
		// schema name.
		inputSchemaBtn.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(final SelectionEvent e) {
				requestResponse = (RequestResponse) getInput();
				RequestResponseSchemaDialog schemaDialog = new RequestResponseSchemaDialog(
						composite.getShell(), true, true, requestResponse, "Load Input Schema");
				
				if(schemaDialog.open()==0)
				{
					// Only the first selected element is used, turned into text by String.valueOf.
					final String schemaName = String.valueOf(schemaDialog.getResult()[0]);
					TransactionalEditingDomain domain = (TransactionalEditingDomain) WorkingCopyUtil.getEditingDomain(requestResponse);
					
					// The change runs as a RecordingCommand on the domain's command stack, which
					// gives it the write transaction a transactional editing domain requires and
					// makes it undoable. The bound text field then updates, and its modify
					// listener checks the validate button again.
					RecordingCommand command = new RecordingCommand(domain) {
						
						@Override
						protected void doExecute() {
							
							EAttribute xdsSchema = TuxPackage.eINSTANCE.getRequestResponse_InputSchema();
							requestResponse.eSet(xdsSchema, schemaName);
						}
					};
					
					domain.getCommandStack().execute(command);
				}	
			}
		});
		
		//Output Schema Fields
		BWFieldFactory.getInstance().createLabel(composite, "Output Schema", true);
		outputSchemaText = BWFieldFactory.getInstance().createTextBox(composite);
		Button outputSchemaBtn = BWFieldFactory.getInstance().createButton(composite, "Load Output Schema",
				null, null);
		outputSchemaBtn.setLayoutData(btnData);
		// Same flow as the input button, but writes the output schema attribute.
		outputSchemaBtn.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(final SelectionEvent e) {
				requestResponse = (RequestResponse) getInput();
				RequestResponseSchemaDialog schemaDialog = new RequestResponseSchemaDialog(composite.getShell(), true, false, requestResponse, "Load Output Schema");
				
				if(schemaDialog.open()==0)
				{
					final String schemaName = String.valueOf(schemaDialog.getResult()[0]);
					TransactionalEditingDomain domain = (TransactionalEditingDomain) WorkingCopyUtil.getEditingDomain(requestResponse);
					
					RecordingCommand command = new RecordingCommand(domain) {
						
						@Override
						protected void doExecute() {
							
							EAttribute xdsSchema = TuxPackage.eINSTANCE.getRequestResponse_OutputSchema();
							requestResponse.eSet(xdsSchema, schemaName);
				
						}
					};
					
					domain.getCommandStack().execute(command);
				}	
			}
		});
		
		//Validate Schema Button
		final Label l1 = BWFieldFactory.getInstance().createLabel(composite, "", false);
		// The hidden label fills the first column so the validate button lines up under the text
		// fields.
		l1.setVisible(false);
		validateButton= BWFieldFactory.getInstance().createButton(composite, "     Validate Schema    ",
				null, null);
		
		// Both listeners apply one rule: the validate button is enabled only when both schema
		// names are non-blank after trimming. The isEmpty and equals("") tests check the same
		// thing.
		ModifyListener inputModifyListener = new ModifyListener() {
			
			@Override
			public void modifyText(ModifyEvent e) {
				if(inputSchemaText.getText().trim().isEmpty() || inputSchemaText.getText().trim().equals("") ||
						outputSchemaText.getText().trim().isEmpty() || outputSchemaText.getText().trim().equals("")) //Disable button if TextBox is empty
					validateButton.setEnabled(false);
				else
					validateButton.setEnabled(true);
			}
		};
		
		ModifyListener outputModifyListener = new ModifyListener() {
			
			@Override
			public void modifyText(ModifyEvent e) {
				if(inputSchemaText.getText().trim().isEmpty() || inputSchemaText.getText().trim().equals("") ||
						outputSchemaText.getText().trim().isEmpty() || outputSchemaText.getText().trim().equals("")) //Disable button if TextBox is empty
					validateButton.setEnabled(false);
				else
					validateButton.setEnabled(true);
			}
		};
		
		inputSchemaText.addModifyListener(inputModifyListener);
		outputSchemaText.addModifyListener(outputModifyListener);
		// Sets the starting state before the bindings fill the fields; values loaded later from
		// the model reach the button through the modify listeners.
		if(inputSchemaText.getText().trim().isEmpty() || inputSchemaText.getText().trim().equals("") ||
				outputSchemaText.getText().trim().isEmpty() || outputSchemaText.getText().trim().equals("")) //Disable button if TextBox is empty
			validateButton.setEnabled(false);
		else
			validateButton.setEnabled(true);
		
		validateButton.addSelectionListener(new SelectionListener() {
			
			@Override
			public void widgetSelected(SelectionEvent e) {
				
				File reportFileOSLocation = null;
				// This local shadows the field of the same name for the rest of the handler.
				RequestResponse requestResponse = (RequestResponse) getInput();
				serviceName=requestResponse.getServiceName();
				// When the attribute holds no literal value, the activity's bindings are searched
				// for the one whose template names the service-name attribute, and that module
				// property's value is used. If several bindings match, the last one wins.
				if(serviceName==null) {
				EList<SubstitutionBinding> bindingList = requestResponse.getSubstitutionBindings();
				for (Iterator iterator = bindingList.iterator(); iterator.hasNext();) {
					SubstitutionBinding binding = (SubstitutionBinding) iterator.next();
					String propName = binding.getPropName();
					String template = binding.getTemplate();
					if (template.equals(TuxPackage.Literals.REQUEST_RESPONSE__SERVICE_NAME.getName())){
						serviceName = ModelHelper.INSTANCE.getModulePropertyValue(requestResponse, propName);
					}
				}
				}
				metaDataServiceParam[3] = serviceName;
				
				boolean isInputXDSPresent = false;
				boolean isOutputXDSPresent = false;
				
				// In a platform resource URI the first segment is "resource" and the second is the
				// project name, which locates the project that holds the schema folders.
				URI resourceURI = EcoreUtil.getURI(requestResponse);
				if (resourceURI.isPlatformResource() && resourceURI.segmentCount() > 0) {

					String currentProjectName = resourceURI.segment(1);
					IProject project = org.eclipse.core.resources.ResourcesPlugin.getWorkspace().getRoot()
							.getProject(currentProjectName);

					IFolder inputSchemaFolder = project.getFolder("Schemas/Tuxedo/Input/");
					IFolder outputSchemaFolder = project.getFolder("Schemas/Tuxedo/Output/");

					// Schema names are file names under Schemas/Tuxedo/Input and
					// Schemas/Tuxedo/Output in that project. A missing file shows an error and
					// ends the run before any connection data is read.
					IFile inputXDS = inputSchemaFolder.getFile(inputSchemaText.getText());
					isInputXDSPresent = inputXDS.exists();

					IFile outputXDS = outputSchemaFolder.getFile(outputSchemaText.getText());

					isOutputXDSPresent = outputXDS.exists();

					if(isInputXDSPresent==false) {
						
						MessageDialog.openError(null, "Schema Validation Error",
								"Input XDS Schema is invalid or not present : " + inputSchemaText.getText());
						return;
					}else if(isOutputXDSPresent==false) {
						
					MessageDialog.openError(null, "Schema Validation Error",
								"Output XDS Schema is invalid or not present :" + outputSchemaText.getText());
						return;
					}else {
						
						// The report name joins the project, the service name and a millisecond
						// timestamp. For example, project P and service S give P_S_ followed by
						// the timestamp and .txt, so each click writes a new file at the project
						// root.
						String timeStamp = LocalDateTime.now()
						        .format(DateTimeFormatter.ofPattern("yyyy-MM-dd_HH-mm-ss-SSS"));
						
						String reportFileName =
						        currentProjectName
						        + "_"
						        + serviceName
						        + "_"
						        + timeStamp
						        + ".txt";

					reportFile = project.getFile(reportFileName);
					IPath reportFileLocation = reportFile.getLocation();
					// getLocation is null for a resource with no local file-system location, and
					// in that case the validator receives a null report location.
					if (reportFileLocation != null) {
						reportFileOSLocation = reportFileLocation.toFile();
					}
						
						// Slots 0 and 1 hold the absolute file-system paths of the two schema
						// files.
						metaDataServiceParam[0] = inputXDS.getLocation().toString();
						metaDataServiceParam[1] = outputXDS.getLocation().toString();
					}
				}
				

				// The model stores a property name. The property's default value names the shared
				// resource, and that resource's configuration is the TuxConnection.
				String tuxConnectionPropertyName = ((RequestResponseImpl)getInput()).getTuxConnection();
				String serverIPAddress=null;
				String useSsltxt = null;
				boolean useSsl = false;
				
				String clientCertFilePath = null;
				
				// With no connection property, only the schema and service slots are filled and
				// the validator is not called.
				if(tuxConnectionPropertyName!=null)
				{	

					ProcessProperty definition = ModelHelper.INSTANCE.getProperty(getInput(), tuxConnectionPropertyName);
					NamedResource namedResource = (NamedResource) ModelHelper.INSTANCE.getNamedResource(getInput(), definition.getDefaultValue());
					TuxConnection tuxconection = (TuxConnection) namedResource.getConfiguration();
					
					EList<SubstitutionBinding> bindingList = tuxconection.getSubstitutionBindings();
					// Module-property bindings on the connection take priority over its literal
					// fields. For example, a bound server address is read and trimmed, and the
					// literal getServerAddr is used only when that gives no value.
					for (Iterator iterator = bindingList.iterator(); iterator.hasNext();) {
						SubstitutionBinding binding = (SubstitutionBinding) iterator.next();
						String propName = binding.getPropName();
						String template = binding.getTemplate();

						if (template.equals(TuxconnectionPackage.Literals.TUX_CONNECTION__SERVER_ADDR.getName()))
                            serverIPAddress = ModelHelper.INSTANCE.getModulePropertyValue(tuxconection, propName).trim();
						if (template.equals(TuxconnectionPackage.Literals.TUX_CONNECTION__USE_SSL.getName())) {
							useSsltxt = ModelHelper.INSTANCE.getModulePropertyValue(tuxconection, propName);
							useSsl = Boolean.parseBoolean(useSsltxt);
						}
						
						if (template
                                .equals(TuxconnectionPackage.Literals.TUX_CONNECTION__CLIENT_CERTIFICATE_FILE.getName()))
                                    clientCertFilePath = ModelHelper.INSTANCE.getModulePropertyValue(tuxconection,        propName)
                                            .trim();
						
					}

					if (serverIPAddress == null||"".equals(serverIPAddress)) {
                        serverIPAddress = tuxconection.getServerAddr();
					}
					
					
                    // Slot 4 always receives the effective flag; a bound value goes through
                    // Boolean.parseBoolean, so anything other than "true" (case-insensitive)
                    // counts as false.
                    if (useSsltxt == null || "".equals(useSsltxt)) {
						if (tuxconection.isUseSsl()) {
							useSsl = true;
							metaDataServiceParam[4] = "true";
						} else {
							useSsl = false;
							metaDataServiceParam[4] = "false";
						}
					} else {
						metaDataServiceParam[4] = String.valueOf(useSsl);
					}

					// The certificate path is looked up only when SSL is on, again preferring the
					// bound value over the literal one; when SSL is off, slot 5 is not written.
					if (useSsl) {
						if (clientCertFilePath == null || clientCertFilePath.trim().equals(""))
                            clientCertFilePath = tuxconection.getClientCertificateFile();
						metaDataServiceParam[5] = clientCertFilePath;
					}
					
					// The security level decides which credential slots are filled. NONE clears
					// slots 6 to 9, APP_PW fills only the application password in slot 9, and
					// every other level fills user name, client name, user password and
					// application password.
					String securityLevel = tuxconection.getSecurityLevel().getName();
					metaDataServiceParam[10] = securityLevel;
					
					if (securityLevel.equals(SecurityLevel.NONE.getLiteral())){
						metaDataServiceParam[6] = null;
						metaDataServiceParam[7] = null;
						metaDataServiceParam[8] = null;
						metaDataServiceParam[9] = null;
					}else if(securityLevel.equals(SecurityLevel.APP_PW.getLiteral())) {
						metaDataServiceParam[6] = null;
						metaDataServiceParam[7] = null;
						metaDataServiceParam[8] = null;
						
						String pwd=tuxconection.getAppPassword();
						metaDataServiceParam[9] = pwd;



						try {
							// A password is decrypted only when it carries the encryption prefix;
							// otherwise the slot keeps the stored value, and if decryption throws
							// the slot is cleared.
							if (pwd != null && ObfuscationEngine.hasEncryptionPrefix(pwd))
								metaDataServiceParam[9] = String.valueOf(ObfuscationEngine.decrypt(pwd));
						} catch (AXSecurityException e1) {

							e1.printStackTrace();
							metaDataServiceParam[9] = null;
						}
					}else {
						metaDataServiceParam[6] = tuxconection.getUserName();
						metaDataServiceParam[7] = tuxconection.getClientName();
						
						String pwd=tuxconection.getUserPassword();
						metaDataServiceParam[8] = pwd;
						

						
						try {
							// Same rule as the application password: decrypt only when the value
							// has the prefix, and clear slot 8 if decryption fails.
							if (pwd != null && ObfuscationEngine.hasEncryptionPrefix(pwd))
								metaDataServiceParam[8] = String.valueOf(ObfuscationEngine.decrypt(pwd));
						} catch (AXSecurityException e1) {

							e1.printStackTrace();
							metaDataServiceParam[8] = null;
						}
						
						pwd=tuxconection.getAppPassword();
						metaDataServiceParam[9] = pwd;
						

						try {
							if (pwd != null && ObfuscationEngine.hasEncryptionPrefix(pwd))
								metaDataServiceParam[9] = String.valueOf(ObfuscationEngine.decrypt(pwd));
						} catch (AXSecurityException e1) {

							e1.printStackTrace();
							metaDataServiceParam[9] = null;
						}
						
						
						
						
					}
					
					metaDataServiceParam[2] = serverIPAddress;

					// A blank address, from both the binding and the literal field, stops the run
					// with an error before the validator is created.
					if (serverIPAddress == null || serverIPAddress.trim().isEmpty()) {
						MessageDialog.openError(null, "Invalid Server Address",
								"Check Tuxedo server IP address and port number");
						return;
					}
					
					// SchemaValidator receives the section's composite, the filled array and the
					// report file location.
					SchemaValidator schemaValidator = new SchemaValidator(composite);
					schemaValidator.validate(metaDataServiceParam, reportFileOSLocation);
					
					// The validator receives a java.io.File rather than a workspace resource, so a
					// background job refreshes that one file at depth zero to make the report
					// appear in the project. A refresh failure is only printed.
					Job refreshJob = new Job("Refresh the schema validation report file") {

					    @Override
					    protected IStatus run(IProgressMonitor monitor) {
					        try {
					            reportFile.refreshLocal(IResource.DEPTH_ZERO, null);
					        } catch (CoreException e) {
					            e.printStackTrace();
					        }
					        return Status.OK_STATUS;
					    }
					};
					refreshJob.schedule();

				}

			}
			
			// Default-selection events on the button do nothing.
			@Override
			public void widgetDefaultSelected(SelectionEvent e) {}

		});

		
		return composite;
	}
	
	@Override
	protected Class<?> getModelClass() {
		
		// Declares RequestResponse as the section's model type; getInput is cast to it throughout
		// this class.
		return RequestResponse.class;
	}
}
