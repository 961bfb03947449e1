/*
 * Builds the configuration section of a Siebel shared-resource editor: a port spinner bound as an
 * integer attribute, an HTTP encoding combo, and a Use SSL check box that shows or hides a group
 * holding a reference to an SSL server configuration resource. createChildControl must run before
 * initBindings, because initBindings binds the widgets it creates to the SiebelSharedConfig input.
 * initBindings then sets the group's visibility from the model's useSSL flag and attaches the SSL
 * viewer to a named reference, creating that reference inside a recording command if it is absent.
 * The confidentialEnabled field mirrors whether the group is shown, and the check box listener
 * toggles from it. Two private helpers either copy key store, trust store and mutual-auth settings
 * from a referenced SSL server configuration into the model or blank the string settings, each
 * through a command followed by a working-copy save.
 */
package com.tibco.bw.sharedresource.siebel.design.sections;

import com.tibco.amf.model.sharedresource.jndi.JndiFactory;
import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.amf.model.sharedresource.jndi.NamedResourceReference;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.SRAttributeBindingField;
import com.tibco.bw.design.field.viewer.CustomComboViewer;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.sharedresource.common.design.sr.AbstractBWSharedResourceSection;
import com.tibco.bw.sharedresource.common.design.util.BWSRFieldFactory;
import com.tibco.bw.sharedresource.common.design.viewer.BWResourceReferenceViewer;
import com.tibco.bw.sharedresource.common.design.viewer.ResourceReferenceComposite;
import com.tibco.bw.sharedresource.siebel.design.SRDesignMessages;
import com.tibco.bw.sharedresource.siebel.model.siebel.SiebelPackage;
import com.tibco.bw.sharedresource.siebel.model.siebel.SiebelSharedConfig;
import com.tibco.bw.sharedresource.trinity.credential.keystore.KeystoreConfiguration;
import com.tibco.bw.sharedresource.trinity.securityprovider.CredentialSecurityProvider;
import com.tibco.bw.sharedresource.trinity.securityprovider.SecurityProviderConfiguration;
import com.tibco.bw.sharedresource.trinity.ssl.sslclient.SSLClientConfiguration;
import com.tibco.bw.sharedresource.trinity.ssl.sslserver.SSLServerConfiguration;
import com.tibco.bw.sharedresource.trinity.ssl.sslserver.SslserverPackage;
import com.tibco.neo.svar.svarmodel.SubstitutionBinding;
import com.tibco.security.AXSecurityException;
import com.tibco.security.ObfuscationEngine;
import com.tibco.xpd.resources.WorkingCopy;
import com.tibco.xpd.resources.util.WorkingCopyUtil;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.ScrolledForm;

public class SiebelServerSection extends AbstractBWSharedResourceSection {	
	private Spinner siebelServerPort;
	private SRAttributeBindingField siebelServerPortField;
	/**
	 * Holds whether the SSL group is currently shown. The check box listener flips this flag
	 * instead of reading the box, so showConfidentiality must keep the flag and the selection in
	 * step.
	 */
	private boolean confidentialEnabled = false;
	private Button useSSLCheckBox;
	/**
	 * Resource type and file extension handed to the SSL reference viewer so that it refers to SSL
	 * server configuration resources.
	 */
	private QName confidentialityQname = SslserverPackage.SSL_SERVER_CONFIGURATION_TYPE_QNAME;
	private String confidentialitySRFileExtension  = "sslServerResource";
	private Group confidentialityGroup;
	private BWResourceReferenceViewer sslServerProviderSRViewer;
	private Composite composite;
	private ScrolledForm parentScrolledForm;
	private CustomComboViewer httpEncoding;
	private SiebelServerSection instance;
	private static final String TRUST_STORE_SERVICE_PROVIDER = "trustStoreServiceProvider";
	private static final String IDENTITY_STORE_SERVICE_PROVIDER = "identityStoreServiceProvider";
	/**
	 * Key of the named reference edited by the SSL viewer; bindSslClientProviderViewer looks the
	 * reference up, or creates it, under this key.
	 */
	private static final String NAMED_REF_KEY_SSLSERVER_SERVICE_PROVIDER = "sslServerServiceProvider";
	
	/**
	 * The form is kept so that enableGroup can reflow it after the SSL group is shown or hidden.
	 */
	public SiebelServerSection(ScrolledForm parentScrolledForm) {		
		this.parentScrolledForm = parentScrolledForm;
		this.instance = this;
	}
	
	public SiebelServerSection getInstance() {
		return instance;
	}

	@Override
	protected void createChildControl(FormToolkit toolkit, Composite parent) {
		this.composite = parent;
		toolkit.createLabel(parent, SRDesignMessages.SIEBELSERVERCONFIG_SIEBEL_PORT);
		siebelServerPort = BWFieldFactory.getInstance().createSpinner(parent, 2,2048);
		// Wraps the spinner in a binding field typed as an integer primitive; initBindings binds
		// this field, not the raw spinner, to the port attribute.
		siebelServerPortField = BWFieldFactory.getInstance().createSRAttributeBindingField(parent, siebelServerPort, PropertyTypeQnameConstants.INTEGER_PRIMITIVE);
		
		BWFieldFactory.getInstance().createLabel(parent, SRDesignMessages.SIEBELSERVERCONFIG_SIEBEL_HTTP_ENCODING,false);		
				
		httpEncoding = BWFieldFactory.getInstance().createComboViewer(parent);
		httpEncoding.setContentProvider(new ArrayContentProvider());
		// The combo's choices come from getEncryptionTypeList, which yields the single entry
		// "UTF-8".
		httpEncoding.setInput(getEncryptionTypeList());
		
		
		
		BWFieldFactory.getInstance().createLabel(parent, SRDesignMessages.SIEBELSERVERCONFIG_SIEBEL_USE_SSL,false);
		useSSLCheckBox = BWFieldFactory.getInstance().createCheckBox(parent);
		
		// The group spans two columns and shares the parent's layout; it is visible only while SSL
		// is in use.
		confidentialityGroup = createGroup(null, composite);
		sslServerProviderSRViewer = BWSRFieldFactory.createBWResourceReferenceViewer(toolkit, confidentialityGroup, SRDesignMessages.SIEBELSERVERCONFIG_SIEBEL_SSL_SERVER_CONFIG, 
				SRDesignMessages.SIEBELSERVERCONFIG_SIEBEL_SSL_SERVER_CONFIG_TOOLTIP, NAMED_REF_KEY_SSLSERVER_SERVICE_PROVIDER, confidentialityQname, confidentialitySRFileExtension);
				
				
		ResourceReferenceComposite resourceComposite; 
        // The text field is reached through the viewer's control, so this is skipped when the
        // viewer has no control.
        if (sslServerProviderSRViewer.getControl()!=null){ 
        resourceComposite = (ResourceReferenceComposite) sslServerProviderSRViewer.getControl(); 
        resourceComposite.getTxtValue().addModifyListener(new ModifyListener(){
		public void modifyText(ModifyEvent modifyEvent) {	}
}); }
		
		
		
		
		
		
		// Toggles from the remembered state rather than from the box. showConfidentiality then
		// forces the box selection to the new state, and unchecking also empties the SSL reference
		// text.
		useSSLCheckBox.addSelectionListener(new SelectionListener(){

			

			public void widgetDefaultSelected(SelectionEvent event) {	}

			
			
			public void widgetSelected(SelectionEvent event) {
				showConfidentiality(!confidentialEnabled);
				
				if (!useSSLCheckBox.getSelection()) {
					clearSSLClientTextfiled();
				}
			}						
		});
		
	}	
	
	/**
	 * Walks the references of the given resource and, for each SSL server configuration found,
	 * takes its mutual-auth flag and decrypts its key password. It then scans the references of
	 * that configuration's containing resource for trust store and identity store providers,
	 * reading each keystore URL and password and falling back to module properties when either is
	 * null. Values default to empty strings and false, later matches overwrite earlier ones, and
	 * the results are written to the model in one command.
	 */
	private void addIdentityAndSSLConfig(NamedResource namedResource) throws AXSecurityException {
		EList<NamedResourceReference> namedResourceReferences = namedResource.getReferences();
		String srKeyPassword ="";
		String srKeyStorePassword = "";
		String srKeyStoreURL = "";
		String srTrustStoreURL = "";
		String srTrustStorePassword = "";
		boolean srEnableMutualAuth = false;
		
		for (NamedResourceReference namedResourceReference: namedResourceReferences) {
			EObject namedResRefEObject = ModelHelper.INSTANCE.getSharedResourceConfiguration(namedResource, namedResourceReference.getValue());
			if (namedResRefEObject instanceof SSLServerConfiguration) {
				SSLServerConfiguration sslClientConfig = (SSLServerConfiguration)namedResRefEObject;
				srEnableMutualAuth = sslClientConfig.isEnableMutualAuthentication();
				NamedResource sslNamedResource = (NamedResource) sslClientConfig.eContainer();
				
				String keypassword = sslClientConfig.getKeyPassword(); 
	            // A null or empty stored key password leaves srKeyPassword as the empty string.
	            if (!"".equals(keypassword) && keypassword != null) {
	            	srKeyPassword = new String(ObfuscationEngine.decrypt(keypassword));	            	
	            }
	            
	            EList<NamedResourceReference> sslNamedResourceReferences = sslNamedResource.getReferences();
	            for (NamedResourceReference sslNamedResourceReference: sslNamedResourceReferences) {	
	            	
	            	String key = sslNamedResourceReference.getKey();
	            	if (key != null) {
	            		if (key.equals(TRUST_STORE_SERVICE_PROVIDER)) { 	            			
	            			EObject sslNamedResRefEObject = ModelHelper.INSTANCE.getSharedResourceConfiguration(namedResource, sslNamedResourceReference.getValue());
	        				if (sslNamedResRefEObject instanceof CredentialSecurityProvider) {
	        					CredentialSecurityProvider csp = (CredentialSecurityProvider) sslNamedResRefEObject;
	        					SecurityProviderConfiguration spc = csp.getConfiguration(); 
	        					if (spc instanceof KeystoreConfiguration) {
        							KeystoreConfiguration keystoreConfiguration = (KeystoreConfiguration) spc;
        							
        							srTrustStoreURL = keystoreConfiguration.getKeystoreURL();
	    	            			if (srTrustStoreURL == null) {	    	            				
	    	            				srTrustStoreURL = getModulePropertyValue(keystoreConfiguration, "keystoreURL");
	    	            			}
	    	            			if (srTrustStoreURL != null && srTrustStoreURL.startsWith("file://")) {
	    	            				srTrustStoreURL = srTrustStoreURL.substring("file://".length());
	    	            			} 
	    	            			
	        						srTrustStorePassword = keystoreConfiguration.getKeystorePassword();
	        						if (srTrustStorePassword == null) {
	        							srTrustStorePassword = getModulePropertyValue(keystoreConfiguration, "keystorePassword");
	        						}
        						}
	        				}
        	            } else if (key.equals(IDENTITY_STORE_SERVICE_PROVIDER)) {
        	            	
        	            	EObject sslNamedResRefEObject = ModelHelper.INSTANCE.getSharedResourceConfiguration(namedResource, sslNamedResourceReference.getValue());
        	            	if (sslNamedResRefEObject instanceof CredentialSecurityProvider) {
        	            		CredentialSecurityProvider csp = (CredentialSecurityProvider) sslNamedResRefEObject;               	            			
        						SecurityProviderConfiguration spc = csp.getConfiguration();                  						
        						if (spc instanceof KeystoreConfiguration) {
        							KeystoreConfiguration keystoreConfiguration = (KeystoreConfiguration) spc;
	    	            			srKeyStoreURL = keystoreConfiguration.getKeystoreURL();
	    	            			
	    	            			if (srKeyStoreURL == null) {
	    	            				srKeyStoreURL = getModulePropertyValue(keystoreConfiguration, "keystoreURL");
	    	            			}
	    	            			if (srKeyStoreURL != null && srKeyStoreURL.startsWith("file://")) {
	    	            				srKeyStoreURL = srKeyStoreURL.substring("file://".length());
	    	            			}
	    	            			srKeyStorePassword = keystoreConfiguration.getKeystorePassword();
	    	            			if (srKeyStorePassword == null) {
	    	            				srKeyStorePassword = getModulePropertyValue(keystoreConfiguration, "keystorePassword");
	    	            			}
        						}
    	                    }
	            		}
	            	}
	            }	            
			}
		}
		
		
		System.out.println("srTrustStoreURL=" + srTrustStoreURL);
		System.out.println("srKeyStoreURL=" + srKeyStoreURL + ",srEnableMutualAuth=" + srEnableMutualAuth);
		
		// The model is changed through the working copy's transactional editing domain, because an
		// EMF transactional domain accepts writes only inside a command.
		final SiebelSharedConfig siebelModel = (SiebelSharedConfig) getInput();
		WorkingCopy workingCopy = WorkingCopyUtil.getWorkingCopyFor(siebelModel); 
		
		TransactionalEditingDomain domain = (TransactionalEditingDomain)workingCopy.getEditingDomain(); 
		// Anonymous classes capture only final locals, so the loop results are copied into final
		// variables before the command is built.
		final String srKeyPassword1 = srKeyPassword;
		final String srTrustStorePassword1 = srTrustStorePassword;		
		final String srTrustStoreURL1 = srTrustStoreURL;
		final String srKeyStoreURL1 = srKeyStoreURL;
		final String srKeyStorePassword1 = srKeyStorePassword;
		final boolean srEnableMutualAuth1 = srEnableMutualAuth;
		
		
		RecordingCommand cmd = new RecordingCommand(domain) { 	 
 			@Override 
 			protected void doExecute() { 
				siebelModel.setKeyPassword(srKeyPassword1);				
				siebelModel.setTrustStore(srTrustStoreURL1);
				siebelModel.setTrustStorePassword(srTrustStorePassword1);
				
				siebelModel.setKeyStore(srKeyStoreURL1);
				siebelModel.setKeyStorePassword(srKeyStorePassword1);
				siebelModel.setEnableMutualAuthentication(srEnableMutualAuth1);
 			} 
		}; 
 		domain.getCommandStack().execute(cmd); 
 		
 		// Saves the working copy after the command runs; a failed save is printed and not
 		// rethrown, so the caller sees no error.
 		try {
			workingCopy.save();
		} catch (Exception e) {
			e.printStackTrace();
		}
 	}
	
	
	@Override
	protected String getSectionHeaderLabel() {
		return "Configuration"; //$NON-NLS-1$
	}

	@Override
	protected void initBindings() {
		// Each binding ties a widget to one attribute of the SiebelSharedConfig input.
		getBindingManager().bind(siebelServerPortField, getInput(), SiebelPackage.Literals.SIEBEL_SHARED_CONFIG__SIEBEL_PORT);
		
		getBindingManager().bind(useSSLCheckBox, getInput(), SiebelPackage.Literals.SIEBEL_SHARED_CONFIG__USE_SSL);
		// This selection is provisional: showConfidentiality below overwrites it from the model's
		// useSSL value.
		useSSLCheckBox.setSelection(confidentialEnabled);
		getBindingManager().bindCustomViewer(httpEncoding, getInput(), SiebelPackage.Literals.SIEBEL_SHARED_CONFIG__HTTP_ENCODING);		
		final SiebelSharedConfig siebelModel = (SiebelSharedConfig) getInput();
		
		if(siebelModel.getUseSSL()) {
			showConfidentiality(true);
		}else
		{
			showConfidentiality(false);
		}
		//checking if previously selected
		if (useSSLCheckBox.getSelection()) {	
			confidentialEnabled = true;
			} else {
			confidentialEnabled = false;
		
		}

		
		// The SSL viewer is bound last, once its group's visibility matches the model.
		bindSslClientProviderViewer();
	}
	
	/**
	 * Creates an untitled group when the name is null or empty. The group spans two columns, fills
	 * in both directions and reuses the parent's layout object so that its children line up the
	 * same way.
	 */
	private Group createGroup(String name, Composite parent) {
		Group group = new Group(parent, SWT.NONE);
		if (name != null && ! name.equals("")) { //$NON-NLS-1$
			group.setText(name);
		}
		GridData gd = new GridData(GridData.VERTICAL_ALIGN_FILL | GridData.FILL_BOTH); 
		gd.horizontalSpan = 2;
		group.setLayoutData(gd);
		group.setLayout(parent.getLayout());
		return group;		
	}
	
	/**
	 * This method binds SSL Server Config  SR 
	 */
	private void bindSslClientProviderViewer() {					
		// When no reference exists under the SSL key, one with an empty value is added inside a
		// recording command, so that the change passes the transactional write check and lands on
		// the command stack. In that case the viewer input and binding are set inside the command;
		// otherwise they are set directly on the existing reference.
		final NamedResource res = getNamedResource();				
		NamedResourceReference ref = res.getReference(NAMED_REF_KEY_SSLSERVER_SERVICE_PROVIDER);	
		
        if (ref == null) {           
			RecordingCommand command = new RecordingCommand(getTransactionalEditingDomain()) {
				@Override
				protected void doExecute() {
					 NamedResourceReference ref = 
						JndiFactory.eINSTANCE.createNamedResourceReference();
					 ref.setKey(NAMED_REF_KEY_SSLSERVER_SERVICE_PROVIDER);
					 ref.setType(SslserverPackage.SSL_SERVER_CONFIGURATION_TYPE_QNAME);
					 ref.setValue("");  //$NON-NLS-1$
					 res.getReferences().add(ref);		
					 sslServerProviderSRViewer.setInput(ref);
					 bindBWNamedResourceReference(sslServerProviderSRViewer,NAMED_REF_KEY_SSLSERVER_SERVICE_PROVIDER);
				}
			};
			getTransactionalEditingDomain().getCommandStack().execute(command);                
        } else {
            sslServerProviderSRViewer.setInput(ref);
            bindBWNamedResourceReference(sslServerProviderSRViewer,NAMED_REF_KEY_SSLSERVER_SERVICE_PROVIDER);
        }
        
        
	}
	
	
	/**
	 * Keeps the flag, the check box and the group visibility in step; every show or hide of the
	 * SSL group goes through here.
	 */
	private void showConfidentiality(boolean show) {
		confidentialEnabled = show;
		useSSLCheckBox.setSelection(show);
		enableGroup(confidentialityGroup, show);	

	}

	private void enableGroup(Group group, boolean enable) {
		group.setVisible(enable);
		GridData gd = (GridData) group.getLayoutData();
		// Setting exclude stops the hidden group from taking layout space, and the reflow resizes
		// the scrolled form to match.
		gd.exclude = !enable;
		parentScrolledForm.reflow(true);
	}

	/**
	 * Builds a new list on each call with "UTF-8" as its only entry.
	 */
	protected List<?> getEncryptionTypeList() {
		List<String> encryptionTypeList = new ArrayList<String>();
		encryptionTypeList.add("UTF-8");
		return encryptionTypeList;
	}

	
	/**
	 * Retrieve property value if its a module property
	 * @param keystoreConfiguration
	 * @param property
	 * @return the module property value, or null if no binding matches
	 */
	private String getModulePropertyValue(KeystoreConfiguration keystoreConfiguration, String property) {
		
		// Returns the module property for the first substitution binding whose template equals the
		// requested name, such as "keystoreURL", and null when no binding matches.
		EList<SubstitutionBinding> substitutionBindingList = keystoreConfiguration.getSubstitutionBindings();
		for (SubstitutionBinding substitutionBinding: substitutionBindingList) {		
			String propName = substitutionBinding.getPropName();
			String templateName = substitutionBinding.getTemplate();
			if(templateName.equals(property)) {
				return ModelHelper.INSTANCE.getModulePropertyValue(keystoreConfiguration, propName);
			}			
		}
		return null;
	}
	
	/**
	 * Empties the text of the SSL reference field, but only when the viewer has a control.
	 */
	private void clearSSLClientTextfiled() {
		ResourceReferenceComposite resourceComposite; 
		if (sslServerProviderSRViewer.getControl()!=null){ 
			resourceComposite = (ResourceReferenceComposite) sslServerProviderSRViewer.getControl();
			resourceComposite.getTxtValue().setText("");
		}
	}
	
	
	/**
	 * Blanks the five key and store string fields in one command and leaves the mutual-auth flag
	 * unchanged. Unlike addIdentityAndSSLConfig, a failed save here is rethrown as a
	 * RuntimeException.
	 */
	private void resetSSLValues() {
		final SiebelSharedConfig siebelModel = (SiebelSharedConfig) getInput();
		
			
		
		WorkingCopy workingCopy = WorkingCopyUtil.getWorkingCopyFor(siebelModel); 
		
		TransactionalEditingDomain domain = (TransactionalEditingDomain)workingCopy.getEditingDomain(); 		
		
		RecordingCommand cmd = new RecordingCommand(domain) { 	 
 			@Override 
 			protected void doExecute() { 
				siebelModel.setKeyPassword("");				
				siebelModel.setTrustStore("");
				siebelModel.setTrustStorePassword("");
				
				siebelModel.setKeyStore("");
				siebelModel.setKeyStorePassword("");
				
				
 			} 
		}; 
 		domain.getCommandStack().execute(cmd); 
 		
 		try {
			workingCopy.save();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
}
