/*
 * Builds the connection section of an OData shared-resource editor. It has a URL box and a
 * connection-timeout field bound to the ODataConnection model, plus a button that loads the
 * service metadata and, for version 2 services, turns it into an XSD schema. Pressing the button
 * first validates the URL, then runs testConnection and parseMetadata through
 * CancelableProgressDialog by method name. Each returns an IODataStatus, which handleDialogResult
 * turns into an error or success dialog. Model writes go through RecordingCommand on the
 * transactional editing domain's command stack, and setSsl must be called before the URL is
 * edited, since the URL listener calls into that section.
 */
package com.tibco.bw.sharedresource.odata.design.sections;

import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.SRAttributeBindingField;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.odata.client.IODataStatus;
import com.tibco.bw.odata.client.ODataStatus;
import com.tibco.bw.odata.client.v2.ODataURIUtilsV2;
import com.tibco.bw.odata.common.EncryptUtil;
import com.tibco.bw.odata.common.ODataCommonConstants;
import com.tibco.bw.odata.common.Utils;
import com.tibco.bw.sharedresource.common.design.sr.AbstractBWSharedResourceSection;
import com.tibco.bw.sharedresource.odata.design.HttpClientParam;
import com.tibco.bw.sharedresource.odata.design.ODataClientProxy;
import com.tibco.bw.sharedresource.odata.design.ODataSRUtils;
import com.tibco.bw.sharedresource.odata.design.ODataWrapperHttpClientFactory;
import com.tibco.bw.sharedresource.odata.design.schemaconverter.model.Edm2SchemaRecord;
import com.tibco.bw.sharedresource.odata.design.schemaconverter.persistence.Edm2SchemaPersistence;
import com.tibco.bw.sharedresource.odata.model.helper.Messages;
import com.tibco.bw.sharedresource.odata.model.odata.ODataConnection;
import com.tibco.bw.sharedresource.odata.model.odata.ODataPackage;
import com.tibco.bw.sharedresource.odata.util.ODataSchemaInstanceV2;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.security.NoSuchAlgorithmException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.apache.olingo.odata2.api.edm.Edm;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.xsd.XSDFactory;
import org.eclipse.xsd.XSDSchema;

public class ODataConnectionSection extends  AbstractBWSharedResourceSection {

	/**
	 * Plugin identifier attached to every status built by createStatus and
	 * errorDialogWithStackTrace.
	 */
	private static final String PLUGIN_ID = "com.tibco.bw.sharedresource.odata.design";
	/**
	 * Binding fields created in createChildControl and tied to model attributes in initBindings,
	 * so createChildControl must run first.
	 */
	private SRAttributeBindingField urlSBF;
	private Text url;
	private Text connectionTimeout;
	private SRAttributeBindingField connectionTimeoutSBF;
	private Button loadButton;
	/**
	 * Not created here; it is supplied through setSsl and used by the URL modify listener.
	 */
	private ODataConnectionSSLSection ssl;
	/**
	 * Kept so that later dialogs, opened from listeners and status handling, can find the shell.
	 */
	private Composite sectionComposite;
	

	@Override
	protected void initBindings() {
		getBindingManager().bind(urlSBF, getInput(), ODataPackage.Literals.ODATA_CONNECTION__URL);
		getBindingManager().bind(connectionTimeoutSBF, getInput(),
				ODataPackage.Literals.ODATA_CONNECTION__CONNECTION_TIMEOUT);
		
		// Runs after the bindings so that the URL box already shows the bound model value when the
		// button label is chosen.
		postInitBindings();
	}

	public ODataConnectionSSLSection getSsl() {
		return ssl;
	}

	public void setSsl(ODataConnectionSSLSection ssl) {
		this.ssl = ssl;
	}
	
	@Override
	protected void postInitBindings() {
		// A URL that is already stored means metadata may have been loaded before, so the button
		// offers a reload instead of a first load.
		if (StringUtils.isNotEmpty(url.getText())) {
			loadButton.setText("Reload Metadata");
			loadButton.setToolTipText(Messages.ODATACONNECTION_RELOADMETADATA);
		}
	}

	@Override
	protected void createChildControl(final FormToolkit formToolkit, final Composite sectionComposite) {
		
		BWFieldFactory bwFieldFactory = BWFieldFactory.getInstance();
		this.sectionComposite = sectionComposite;
		// URL
		url = bwFieldFactory.createTextBox(sectionComposite);
		bwFieldFactory.createLabel(sectionComposite, Messages.ODATACONNECTION_URL ,true);
		urlSBF = bwFieldFactory.createSRAttributeBindingField(sectionComposite, url, PropertyTypeQnameConstants.STRING_PRIMITIVE);
		
		
		// Any edit of the URL resets the button to the first-load label and lets the SSL section
		// react to the URL's protocol.
		url.addModifyListener(new ModifyListener() {
		
			@Override
			public void modifyText(ModifyEvent e) {
				
				loadButton.setText("Load   Metadata");
				loadButton.setToolTipText(Messages.ODATACONNECTION_LOADMETADATA);
				
				ssl = getSsl();
				// Throws a NullPointerException if setSsl was never called.
				ssl.urlProtocolNameListener();	
				
					
			}
		});
				
		
		
		// Connection Timeout
		formToolkit.createLabel(sectionComposite,Messages.ODATACONNECTION_TIMEOUT );
		// The value is entered in a long-integer field but bound to the model as an integer
		// primitive.
		connectionTimeout = bwFieldFactory.createLongIntegerTextField(sectionComposite,SWT.BORDER);
		connectionTimeoutSBF = bwFieldFactory.createSRAttributeBindingField(sectionComposite, connectionTimeout,PropertyTypeQnameConstants.INTEGER_PRIMITIVE);
		
		
		// Load Metadata Button
		loadButton = bwFieldFactory.createButton(sectionComposite, Messages.ODATACONNECTION_LOADMETADATA,Messages.ODATACONNECTION_LOADMETADATA,
				null);
		
		GridData loadBtnGd = new GridData(1, SWT.CENTER, false, false);
		// Fixed size hints keep the button the same size whether it shows the load or the reload
		// label.
		loadBtnGd.widthHint = 130;
		loadBtnGd.heightHint = 32;
		loadButton.setLayoutData(loadBtnGd);
		
	
		
		
		
		
		
		loadButton.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) throws IllegalArgumentException {
			    // Validation may rewrite the stored URL before any connection is made; a false
			    // result has already shown an error dialog.
			    if(!validateAndCorrectURL()) {
			        return;
			    }
				try {
					ODataConnection conn = (ODataConnection) getInput();
					
					
					// Test Connection
					CancelableProgressDialog loadDialog = new CancelableProgressDialog(sectionComposite.getShell(),
							com.tibco.bw.sharedresource.odata.design.Messages.LoadMetadataDialog_text, ODataConnectionSection.this, "testConnection", new Object[] {});
					// CancelableProgressDialog calls the section method named in its constructor,
					// so renaming testConnection or parseMetadata breaks these calls. The value it
					// returns is handed to handleDialogResult, which handles a null, a Throwable
					// or an IODataStatus.
					Object loadResult = loadDialog.getRelValue();
					boolean isLoadOk = handleDialogResult(loadResult, true, com.tibco.bw.sharedresource.odata.design.Messages.LoadMetadataDialog_successMsg);
					
					
					if(isLoadOk) {
						// The version compared here is the one getODataMetadata just copied from
						// the client, so only version 2 metadata is parsed; the version 4 branch
						// does nothing.
						if (conn.getVersion().equals(ODataCommonConstants.VERSION2)){
							// Parse to Edm2
							CancelableProgressDialog parseDialog = new CancelableProgressDialog(sectionComposite.getShell(),
									com.tibco.bw.sharedresource.odata.design.Messages.ParseMetadataDialog_text, ODataConnectionSection.this, "parseMetadata", new Object[] {});
							Object parseResult = parseDialog.getRelValue();
							// Stays empty unless parseMetadata succeeded, in which case it
							// replaced the status result with the schema file name.
							String xsdLoc = "";
							if (parseResult instanceof ODataStatus)
							{
								Object result = ((ODataStatus)parseResult).getResult();
								if (result instanceof String)
									xsdLoc = (String)result;
							}
							String msg = MessageFormat.format(
									com.tibco.bw.sharedresource.odata.design.Messages.ParseMetadataDialog_successMsg, xsdLoc);
							handleDialogResult(parseResult,
									true, msg);
						}
						else if(conn.getVersion().equals(ODataCommonConstants.VERSION4)){
						}
					}
					// The label switches to reload after any attempt that did not throw, even when
					// the load or parse reported a failure.
					loadButton.setText("Reload Metadata");
					loadButton.setToolTipText(Messages.ODATACONNECTION_RELOADMETADATA);
				} catch (Throwable e1) {
					// Any throwable from either dialog step is shown with its full stack trace.
					errorDialogWithStackTrace(e1.getLocalizedMessage(), e1);
				}
			}
		});
		

	}
	
	/**
	 * Returns true only for an IODataStatus whose isOK is true. A null result gets a generic
	 * error, a Throwable or a non-OK status gets its own message as an error, and any other type
	 * returns false with no dialog. The success dialog appears only when the flag is set and the
	 * message is non-empty.
	 */
	public boolean handleDialogResult(Object result, boolean showOperationFinalizedMessage, String message)
	{
		if (result == null)
		{
			MessageDialog.openError(sectionComposite.getShell(), com.tibco.bw.sharedresource.odata.design.Messages.MetadataDialog_errorTitle, com.tibco.bw.sharedresource.odata.design.Messages.MetadataDialog_unknownErrorMsg);
			return false;
		}
		if (result instanceof Throwable) {
            MessageDialog.openError(sectionComposite.getShell(), com.tibco.bw.sharedresource.odata.design.Messages.MetadataDialog_errorTitle, ((Throwable)result).getMessage());
            return false;
        }
		if (result instanceof IODataStatus) {
			IODataStatus status = (IODataStatus)result;
			if (!status.isOK()) {
				MessageDialog.openError(sectionComposite.getShell(), com.tibco.bw.sharedresource.odata.design.Messages.MetadataDialog_errorTitle, status.getMessage());
				return false;
			}
			if (showOperationFinalizedMessage && message != null && !message.isEmpty()) {
				MessageDialog.openInformation(sectionComposite.getShell(), com.tibco.bw.sharedresource.odata.design.Messages.MetadataDialog_successTitle, message);
			}
			return true;
		}
		return false;
	}
	
	public boolean validateAndCorrectURL() {
	    // Reads the named resource's configuration rather than getInput, and derives the root URL
	    // from the service URL that ODataSRUtils builds from it.
	    ODataConnection connection = (ODataConnection)getNamedResource().getConfiguration();
        String serviceURL = ODataSRUtils.getSRURL(connection);
        String rootUrl = Utils.refineRootURL(serviceURL);
        // A null or blank root URL stops the load before any request is made.
        if (rootUrl == null || ("").equals(rootUrl.trim())) {
            MessageDialog.openError(sectionComposite.getShell(), "Error", "Root URL is required");
            return false;
        } else if (Utils.containsIllegalChar(rootUrl)) {
            MessageDialog.openError(sectionComposite.getShell(), "Error", "Root URL contains spaces");
            return false;
        } else if (ODataSRUtils.isURLEnableModelProperty(connection) && serviceURL.trim().endsWith("/")) {
            MessageDialog.openError(sectionComposite.getShell(), "Error", "Root URL cannot end with \"/\", please remove \"/\" at end of URL");
            return false;
        } else if (!ODataSRUtils.isURLEnableModelProperty(connection) && serviceURL.trim().endsWith("/")) {
            // The model may only be changed inside a write transaction, so the refined root URL is
            // stored through a RecordingCommand on the command stack. The method then still
            // returns true.
            RecordingCommand command = new RecordingCommand(getTransactionalEditingDomain()) {
                @Override
                protected void doExecute() {
                    ODataConnection conn = (ODataConnection) getInput();
                    conn.setUrl(rootUrl);
                }
            };
            getTransactionalEditingDomain().getCommandStack().execute(command);
        }
        return true;
    }
	
	/**
	 * Loads the metadata inside a RecordingCommand so that the setters on the connection run in a
	 * write transaction. The anonymous command cannot assign a local variable, so the status is
	 * passed out through a one-element array. If an exception is caught, that slot stays null and
	 * the caller's handleDialogResult reports an unknown error.
	 */
	private IODataStatus getODataMetadata(ODataClientProxy odataClient, HttpClientParam   param) {
		final IODataStatus[] result = new IODataStatus[1];
		
		RecordingCommand command = new RecordingCommand(getTransactionalEditingDomain()){

					@Override
					protected void doExecute() {
						try {
							ODataConnection conn = (ODataConnection) getInput();
							
							boolean useCSRFProtection = conn.getUseCSRFProtection();
							
							IODataStatus status = odataClient.loadMetaData(useCSRFProtection,param);
							if (status == null) {
								// A null status from the client becomes a CANCEL status with the
								// unknown-load message, so the caller always sees an IODataStatus.
								status = createCancelStatus(com.tibco.bw.sharedresource.odata.design.Messages.Error_msg_loadMetadata_unknown);
								
							} else if (status.isOK()) {

								String metadataVersion = odataClient.getVersion();
		                        // A NO_VERSION reply means the server answered with something that
		                        // is not metadata. The stored metadata and signature are cleared,
		                        // and the OK status is replaced by a CANCEL status.
		                        if (metadataVersion.equals("NO_VERSION")) {
		                            conn.setMetaData("");
		                            conn.setSignature("");
		                            
		                            status = createCancelStatus("Data from server was received but it is not the metadata file."+"\n"+"Review authentication and confidentiality settings");
		                        } else {
		        					String metaData = (String)status.getResult();
	                                // Metadata, version and its MD5 signature are stored together,
	                                // and only when the text is non-empty, so the signature always
	                                // matches the stored metadata.
	                                if (metaData != null && StringUtils.isNotEmpty(metaData)) {
	                                    conn.setMetaData(metaData);
	                                    conn.setVersion(odataClient.getVersion());
	                                    conn.setSignature(EncryptUtil.encryptWithMD5(metaData));
	                                }
		                        }
								
							}
							
							result[0] = status;
							
						} catch(Exception e)
			            {
			                e.printStackTrace();  
			                errorDialogWithStackTrace(e.getLocalizedMessage(), e);
			            }
						
					}
			
			
		};
		getTransactionalEditingDomain().getCommandStack().execute(command);
		
		return result[0];
	}



	
	private void generateSchema(ODataConnection connection) throws IOException, NoSuchAlgorithmException {
		if (StringUtils.isEmpty(Utils.refineRootURL(connection.getUrl())) ||
			StringUtils.isEmpty(connection.getMetaData()) ||
			StringUtils.isEmpty(connection.getVersion()))
			// cannot generate schema; return
			return;
	}
	
	/**
	 * Builds the HTTP parameters from this section's shared-resource configuration and hands them
	 * both to the client and to its wrapper HTTP client factory. The resulting metadata status is
	 * then returned unchanged.
	 */
	public IODataStatus testConnection() {
		HttpClientParam   httpClientParam = ODataSRUtils.getSharedResourceConfig(this);
		ODataClientProxy odataClient = new ODataClientProxy(httpClientParam, new ODataWrapperHttpClientFactory(httpClientParam));
		IODataStatus status = getODataMetadata(odataClient, httpClientParam); 
		return status;
	}
	

	/**
	 * Handles only version 2: anything else returns a CANCEL status saying version 4 is not
	 * supported. It parses the stored metadata into an Edm, writes an XSD schema file for it in
	 * the model's project, and records the schema's location and target namespace in the Edm2
	 * persistence under this connection and URL. On success the status result is replaced by the
	 * schema file name, which the button handler puts into its message.
	 */
	public IODataStatus parseMetadata() {
		final ODataConnection connection = (ODataConnection)getInput();
		if (connection.getVersion().equals(ODataCommonConstants.VERSION2)) {
			String url = ODataSRUtils.getSRURL(connection);
			ODataSchemaInstanceV2 schemaInstanceV2 = new ODataSchemaInstanceV2(XSDFactory.eINSTANCE);
            final ODataStatus status = ODataURIUtilsV2.INSTANCE.getEdmFromXMLwithStatus(connection.getMetaData(), connection.getVersion());
            // A null parse status is turned into a CANCEL status so the dialog shows the
            // parse-specific unknown error.
            if (status == null) {
                return createCancelStatus(com.tibco.bw.sharedresource.odata.design.Messages.Error_msg_parseMetadata_unknown);
            } else if (status.isOK()) {
				Object result = status.getResult();
				if (result == null || !(result instanceof Edm)) {
					// should never get here
					return createCancelStatus("");
				} 
				
				Edm edmV2 = (Edm)status.getResult(); 
				
				// Create schema
				IProject project = schemaInstanceV2.getProjectFromModel(connection);
				IFile xsdFile = schemaInstanceV2.getXSDSchemaFileForMetadata(project, connection.getUrl(), edmV2);
				XSDSchema externalSchema = schemaInstanceV2.createXSDSchemaFromEdm(xsdFile, edmV2);
				// Save record into the odata2.0 persistence
				Edm2SchemaRecord newRecord = Edm2SchemaPersistence.getInstance().getRecord(connection, url);
				
				// A record that already exists for this connection and URL is updated in place,
				// and only a new one is added before saving.
				boolean addRecord = false;
				if(newRecord == null)
				{
					newRecord = new Edm2SchemaRecord();
					addRecord = true;
				}
				
				newRecord.setODataServiceUrl(url);
				IFile schemaFile = (IFile)ModelHelper.INSTANCE.getIResourceFromEResource(externalSchema.eResource());

				// Stores the schema's workspace full path in the operating system's path form.
				newRecord.setXSDSchemaLocation(schemaFile.getFullPath().toOSString());
				newRecord.setXSDSchemaTargetNamespace(externalSchema.getTargetNamespace());
				
				if (addRecord) {
					Edm2SchemaPersistence.getInstance().addRecord(connection, newRecord);
				}
				Edm2SchemaPersistence.getInstance().save(newRecord);
				status.setResult(schemaFile.getName());
			}
			return status;
		} 
		return createCancelStatus(com.tibco.bw.sharedresource.odata.design.Messages.Error_msg_parseMetadata_v4NotSupported);
	}
	
	

	/**
	 * The severity value is used both as the status severity and as its code. An empty or null
	 * message leaves the status message unset.
	 */
	public IODataStatus createStatus(int severity, String message)
	{
		ODataStatus status = new ODataStatus(severity, PLUGIN_ID, severity, "", null);
		if (message != null && !message.isEmpty())
			status.setMessage(message);
		return status;
	}
	
	/**
	 * Used for every failure path in this section; handleDialogResult shows its message as an
	 * error when isOK reports false.
	 */
	public IODataStatus createCancelStatus(String message)
	{
		return createStatus(IStatus.CANCEL, message);
	}

	@Override
	protected String getSectionHeaderLabel() {
		return Messages.ODATACONNECTION_CONFIGURATION_LABEL;
	}
	
	public Text getUrl() {
		return url;
	}
	
	
	/**
	 * Splits the printed stack trace on the platform line separator and adds each line as an ERROR
	 * child status, so the ErrorDialog details list one frame per entry beneath the throwable's
	 * message.
	 */
	public void errorDialogWithStackTrace(String msg, Throwable t) {
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        t.printStackTrace(pw);
        String trace = sw.toString();
        List<Status> childStatuses = new ArrayList<Status>();
        for (String line : trace.split(System.getProperty("line.separator"))) {
            childStatuses.add(new Status(IStatus.ERROR, PLUGIN_ID, line));
        }
        MultiStatus ms = new MultiStatus(PLUGIN_ID, IStatus.ERROR, childStatuses.toArray(new Status[] {}), t.getLocalizedMessage(), t);
        ErrorDialog.openError(sectionComposite.getShell(), "Error Occured", null, ms);
    }
	

}
