/*
 * Builds the "Configuration" section of the Siebel shared-resource editor. createChildControl adds
 * only a transport combo; binding that combo in initBindings rebuilds the HTTP controls (port,
 * encoding, connection count, SSL checkbox and the SSL server reference group) each time the bound
 * value is set. Each rebuild disposes the previous widgets, creates new ones on the stored
 * composite, binds them to the SiebelSharedConfig input and reflows the parent form. The
 * confidentialEnabled flag mirrors the SSL checkbox and decides whether the SSL reference group is
 * shown. createChildControl must run before initBindings, because the bindings read the transport
 * viewer, composite and toolkit it stores.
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
import java.util.Iterator;
import java.util.List;

import javax.xml.namespace.QName;

import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.runtime.IStatus;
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
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.ScrolledForm;

/**
 * Section whose child widgets change with the chosen transport, so widget fields are replaced on
 * every rebuild and may be null before the first one.
 */
public class SiebelServerSection extends AbstractBWSharedResourceSection {
    private Spinner siebelServerPort;
    private SRAttributeBindingField siebelServerPortField;
    private Label serverPortLabel;
    /**
     * Mirrors whether the SSL group is shown; the checkbox listener inverts it rather than reading
     * the checkbox, so it must stay in step with the checkbox.
     */
    private boolean confidentialEnabled = false;
    private Button useSSLCheckBox;    
    private Label useSSLLabel;
    /**
     * This QName and file extension go to the reference viewer, which uses them to limit the
     * choices to SSL server configuration resources.
     */
    private QName confidentialityQname = SslserverPackage.SSL_SERVER_CONFIGURATION_TYPE_QNAME;
    private String confidentialitySRFileExtension = "sslServerResource";
    private Group confidentialityGroup;
    private BWResourceReferenceViewer sslServerProviderSRViewer;
    private Composite composite;
    /**
     * Reflowed after every layout change so the scrolled area's extents match the rebuilt
     * controls.
     */
    private ScrolledForm parentScrolledForm;
    private CustomComboViewer httpEncoding;
    private Label httpEncodingLabel;
    private Spinner numberOfConnsToSiebel;
    private SRAttributeBindingField numberOfConnsToSiebelField;
    private Label numberOfConnsToSiebelLabel;
    /**
     * Set to this in the constructor and returned by getInstance.
     */
    private SiebelServerSection instance;
    /**
     * Null until createChildControl stores the section toolkit, which createHttpControls needs on
     * every rebuild.
     */
    private FormToolkit toolkit = null;
	private CustomComboViewer transport;	


   private final static String TRUST_STORE_SERVICE_PROVIDER =  "trustStoreServiceProvider" ;
   private final static String IDENTITY_STORE_SERVICE_PROVIDER = "identityStoreServiceProvider";

   private final static String TRANSPORT = "Transport" ;
   private final static String NAMED_REF_KEY_SSLSERVER_SERVICE_PROVIDER = "sslServerServiceProvider";
   /**
    * Holds a single entry; index 0 is the default selection, and updateSelection compares the
    * viewer's selection against it.
    */
   public final static String[] SIEBEL_TRANSPORT_TYPE = new String[] { "HTTP" };

	/**
	 * The form is kept for reflow calls, because controls are added and removed after the section
	 * is first laid out.
	 */
	public SiebelServerSection(ScrolledForm form) {
		super();
		parentScrolledForm = form;
		instance = this;
	}
	
	public SiebelServerSection getInstance(){
        return instance;
    }
	
    @Override
	protected void createChildControl(FormToolkit formToolkit, Composite sectionComposite) {
    	// Composite and toolkit are stored so later rebuilds can add widgets to the same section.
    	composite = sectionComposite;
    	toolkit = formToolkit;
    
     	formToolkit.createLabel(sectionComposite, TRANSPORT);
		transport = BWFieldFactory.getInstance().createComboViewer(sectionComposite);
		transport.setContentProvider(new ArrayContentProvider());
    	transport.setInput(SIEBEL_TRANSPORT_TYPE);
		// Preselects the first transport so the combo is not blank before the binding sets it.
		transport.getControl().select(0);
		
		composite.layout();
		parentScrolledForm.reflow(true);
    }
    
    @Override
	protected String getSectionHeaderLabel() {
		return "Configuration";
	}
    /**
     * Decides from the transport viewer's current selection: its toString form, for example
     * "[HTTP]" for a selection holding "HTTP", is compared with the first transport type wrapped
     * in brackets.
     */
    private  void updateSelection(String typeValue) {  
    	// Old widgets are disposed first, so repeated transport changes do not stack duplicate
    	// controls in the composite.
    	disposeHttpTransportControls();
    	if (transport.getSelection().toString()
				.equals("[" + SIEBEL_TRANSPORT_TYPE[0] + "]") ){
    		   createHttpControls();
    		   initHttpBindings();
    	}

		composite.layout();
		parentScrolledForm.reflow(true);

    }
    
    /**
     * Binds the freshly created HTTP widgets to their model attributes. It must follow
     * createHttpControls, because the bound fields are replaced on each rebuild.
     */
    private void initHttpBindings() {
    	getBindingManager().bind(siebelServerPortField, getInput(),
				SiebelPackage.Literals.SIEBEL_SHARED_CONFIG__SIEBEL_PORT);

	    getBindingManager().bind(useSSLCheckBox,
				getInput(),
				SiebelPackage.Literals.SIEBEL_SHARED_CONFIG__USE_SSL);

	    getBindingManager().bind(numberOfConnsToSiebelField,
				getInput(),
				SiebelPackage.Literals.SIEBEL_SHARED_CONFIG__NUMBER_OF_CONN_TO_SIEBEL);

		useSSLCheckBox.setSelection(confidentialEnabled);

		getBindingManager().bindCustomViewer(httpEncoding, getInput(),
				SiebelPackage.Literals.SIEBEL_SHARED_CONFIG__HTTP_ENCODING);


	    
	    // The model's useSSL value decides the initial visibility of the SSL group and the
	    // checkbox state, through showConfidentiality.
	    SiebelSharedConfig siebelModel = (SiebelSharedConfig) getInput();
        
        if (siebelModel.getUseSSL()) {
           showConfidentiality(true);
        } else {
           showConfidentiality(false);
        } 

        // Resyncs the flag from the checkbox so that the listener's inversion starts from the
        // state actually displayed.
        if (useSSLCheckBox.getSelection()) {
	       confidentialEnabled = true;
	       }
	       else{
	       confidentialEnabled = false;
	       }
		// The SSL reference is bound last, after the viewer and group exist.
		bindSslClientProviderViewer();


    }
    
    /**
     * Creates label and field pairs in display order on the stored composite, using the toolkit
     * stored earlier. The SSL server reference viewer is placed inside its own two-column group so
     * it can be hidden as a unit.
     */
    private   void createHttpControls()	{
    	serverPortLabel = toolkit.createLabel(composite,
    			SRDesignMessages.SIEBELSERVERCONFIG_SIEBEL_PORT);
    	siebelServerPort = BWFieldFactory.getInstance().createSpinner(composite,
    			2, SWT.BORDER);
    	siebelServerPortField = BWFieldFactory.getInstance().createSRAttributeBindingField(
    			composite, siebelServerPort,
    			PropertyTypeQnameConstants.INTEGER_PRIMITIVE);

    	httpEncodingLabel = BWFieldFactory.getInstance().createLabel(composite,
    			SRDesignMessages.SIEBELSERVERCONFIG_SIEBEL_HTTP_ENCODING, false);
    	httpEncoding = BWFieldFactory.getInstance().createComboViewer(composite);			
    	httpEncoding.setContentProvider(new ArrayContentProvider());
    	httpEncoding.setInput(getEncryptionTypeList());
    	
    	numberOfConnsToSiebelLabel = toolkit.createLabel(composite,
			SRDesignMessages.SIEBELSERVERCONFIG_NUMBER_OF_CONNECTION_TO_SIEBEL);
	    numberOfConnsToSiebel = BWFieldFactory.getInstance().createSpinner(composite,
	    		2, SWT.BORDER);
	    // A minimum of 1 keeps the connection count from being set to zero or below.
	    numberOfConnsToSiebel.setMinimum(1);
	    numberOfConnsToSiebelField = BWFieldFactory.getInstance().createSRAttributeBindingField(
	    		composite, numberOfConnsToSiebel,
	    		PropertyTypeQnameConstants.INTEGER_PRIMITIVE);

        useSSLLabel = BWFieldFactory.getInstance().createLabel(composite,
				SRDesignMessages.SIEBELSERVERCONFIG_SIEBEL_USE_SSL, false);
		
		useSSLCheckBox = BWFieldFactory.getInstance().createCheckBox(
				composite);
		
		// Passing null gives the group no title.
		confidentialityGroup = createGroup(null, composite);

		sslServerProviderSRViewer = BWSRFieldFactory
				.createBWResourceReferenceViewer(
						toolkit,
						confidentialityGroup,
						SRDesignMessages.SIEBELSERVERCONFIG_SIEBEL_SSL_SERVER_CONFIG,
						SRDesignMessages.SIEBELSERVERCONFIG_SIEBEL_SSL_SERVER_CONFIG_TOOLTIP,
						NAMED_REF_KEY_SSLSERVER_SERVICE_PROVIDER, confidentialityQname,confidentialitySRFileExtension);

		if (sslServerProviderSRViewer.getControl() != null) {
			ResourceReferenceComposite co = (ResourceReferenceComposite) sslServerProviderSRViewer
					.getControl();
			co.getTxtValue().addModifyListener(new ModifyListener() {
				public void modifyText(final ModifyEvent modifyEvent) {
				
				}  
			});
		}

		// Toggles the SSL group by inverting confidentialEnabled. For example, when the flag is
		// true, showConfidentiality(false) hides the group and unchecks the box. Unchecking also
		// clears the reference text.
		useSSLCheckBox.addSelectionListener(new SelectionListener() {

			public void widgetSelected(SelectionEvent event) {

				 showConfidentiality(!confidentialEnabled);

				 if(!useSSLCheckBox.getSelection()){	
					 clearSSLClientTextfiled();
				 }
			}

			public void widgetDefaultSelected(SelectionEvent arg0) {
			}
		});		    	
    }
    
    /**
     * Each widget is null-checked because nothing exists before the first rebuild. The group is
     * disposed after the viewer placed inside it.
     */
    private void disposeHttpTransportControls() {

		if (serverPortLabel != null) {
			serverPortLabel.dispose();
		}
		if (siebelServerPortField != null) {
			siebelServerPortField.dispose();
		}	
		if (useSSLLabel != null) {
			useSSLLabel.dispose();
		}
		if (useSSLCheckBox != null) {
			useSSLCheckBox.dispose();
		}
		if (httpEncodingLabel != null) {
			httpEncodingLabel.dispose();
		}
		if (httpEncoding != null) {
			// The combo viewer itself is not a widget, so its SWT control is disposed.
			httpEncoding.getControl().dispose();
		}
		if (sslServerProviderSRViewer != null) {
			sslServerProviderSRViewer.dispose();
		}
		if (confidentialityGroup != null) {
			confidentialityGroup.dispose();
		}
		if (numberOfConnsToSiebelLabel != null) {
			numberOfConnsToSiebelLabel.dispose();
		}
		if (numberOfConnsToSiebelField != null) {
			numberOfConnsToSiebelField.dispose();
		}

	}    
    @Override
	protected void initBindings() {
		UpdateValueStrategy transportUpdateStrategy = new UpdateValueStrategy() {

			@Override
			protected IStatus doSet(IObservableValue observableValue, Object value) {
				// Rebuild the transport-specific controls whenever the transport value changes.
				if(value != null){
					String typeValue = (String)value ;
					updateSelection(typeValue);
					
				}
				
				return super.doSet(observableValue, value);
			}

		};

		// Binds the combo to the model's transport mode, using the rebuilding strategy.
		getBindingManager().bindCustomViewer(transport,
				getInput(), SiebelPackage.Literals.SIEBEL_SHARED_CONFIG__TRANSPORT_MODE, transportUpdateStrategy, null);		
		
		// JFace renders an empty selection as "<empty selection>". When the model has no transport
		// yet, HTTP is selected; in both branches the controls are then built from the resulting
		// selection.
		if (transport.getSelection().toString().equals("<empty selection>")) {
			transport.getControl().select(0);
			updateSelection(transport.getSelection().toString());
		}else {
			// Reapplies the current selection and reveals it before the rebuild.
			transport.setSelection(transport.getSelection(), true);
			updateSelection(transport.getSelection().toString());
		}
	}
    
    /**
     * Creates a group filling both directions across two columns, with the parent's layout
     * instance, and sets its title only for a non-empty name. Its GridData is required by
     * enableGroup.
     */
    private Group createGroup(String name, Composite parent) {
		Group group = new Group(parent, SWT.NONE);
		if (name != null && !name.equals("")) {
			group.setText(name); //$NON-NLS-1$
		}

		GridData gd = new GridData(GridData.FILL_BOTH);
		gd.horizontalSpan = 2;
		group.setLayoutData(gd);
		group.setLayout(parent.getLayout());
		return group;
	}
    
    
    /**
     * Looks up the named resource reference under the SSL server key. If none exists, it creates
     * one with an empty value inside a RecordingCommand, because model changes in a transactional
     * editing domain must run in a write transaction. In both cases the viewer gets that reference
     * as input and is bound under the same key.
     */
    private void bindSslClientProviderViewer() { 
		
		final NamedResource res = getNamedResource();
		NamedResourceReference ref = res.getReference(NAMED_REF_KEY_SSLSERVER_SERVICE_PROVIDER);
		
		if (ref ==null) {
			
			RecordingCommand command = new RecordingCommand(
					getTransactionalEditingDomain()) {
				protected void doExecute() {
					final NamedResourceReference ref = JndiFactory.eINSTANCE.createNamedResourceReference();
					ref.setKey(NAMED_REF_KEY_SSLSERVER_SERVICE_PROVIDER);
					ref.setType(SslserverPackage.SSL_SERVER_CONFIGURATION_TYPE_QNAME);
					// An empty value means no SSL server configuration has been chosen yet.
					ref.setValue("");
					res.getReferences().add(ref);
					sslServerProviderSRViewer.setInput(ref);
					bindBWNamedResourceReference(sslServerProviderSRViewer,
							NAMED_REF_KEY_SSLSERVER_SERVICE_PROVIDER);
				}
			};
			getTransactionalEditingDomain().getCommandStack()
					.execute(command);
		} else {
			sslServerProviderSRViewer.setInput(ref);
			bindBWNamedResourceReference(sslServerProviderSRViewer,
					NAMED_REF_KEY_SSLSERVER_SERVICE_PROVIDER);
		}
	}
    /**
     * Keeps the flag, the checkbox and the group visibility in step with a single call.
     */
    private void showConfidentiality(boolean show) {
    	
        confidentialEnabled = show;
        useSSLCheckBox.setSelection(show);
        enableGroup(confidentialityGroup, show);
        
        
	}
    /**
     * Setting exclude as well as visibility makes the hidden group take no space in the grid
     * layout. The cast assumes GridData, as createGroup sets.
     */
    private void enableGroup(Group group, boolean enable) {
		group.setVisible(enable);
		((GridData) group.getLayoutData()).exclude = !enable;
		parentScrolledForm.reflow(true);
	}
    
    /**
     * Offers "UTF-8" as the only encoding; it is protected, so subclasses can override the list.
     */
    protected List<?> getEncryptionTypeList(){
		List<String> encryptionTypeList = new ArrayList<String>();
		encryptionTypeList.add("UTF-8");
		return encryptionTypeList;
	}
    
    /**
     * Scans the resource's references for one that resolves to an SSLServerConfiguration. It
     * records mutual authentication, decrypts the key password, then walks that SSL resource's own
     * references for the trust store and identity store providers, taking the keystore URL and
     * password from each. When several SSL configurations match, the last one's values remain. A
     * decryption failure propagates as AXSecurityException.
     */
    private void addIdentityAndSSLConfig(NamedResource namedResource) throws AXSecurityException {
    	EList<NamedResourceReference> namedResourceReferences = namedResource.getReferences();
        String keyPassword = "";
        String keytorePassword = "";
        String keyStoreURL = "";
        String trustStoreURL ="";
        String trustStorePassword= "";  
        
        boolean mutualAuthenticationEnabled = false;              

        for (NamedResourceReference namedResourceReference : namedResourceReferences) {
            EObject namedResRefEObject =
                    ModelHelper.INSTANCE.getSharedResourceConfiguration(namedResource, namedResourceReference.getValue());

            if (namedResRefEObject instanceof SSLServerConfiguration) {
            	SSLServerConfiguration sslClientConfig = (SSLServerConfiguration) namedResRefEObject;
				mutualAuthenticationEnabled = sslClientConfig.isEnableMutualAuthentication();
				// Assumes the SSL configuration's container is a NamedResource, whose references
				// hold the store providers.
				NamedResource sslNamedResource = (NamedResource) sslClientConfig.eContainer();
				
				String keypassword = sslClientConfig.getKeyPassword();
                // A null or empty stored key password leaves keyPassword as the empty string.
                if (!"".equals(keypassword) && keypassword != null) {
                    keyPassword = new String(ObfuscationEngine.decrypt(keypassword));  
                }
                
                EList<NamedResourceReference> sslNamedResourceReferences = sslNamedResource.getReferences();

                for (NamedResourceReference sslNamedResourceReference : sslNamedResourceReferences) {
                    String key = sslNamedResourceReference.getKey();
                    if (key != null) {
                        if (key.equals(TRUST_STORE_SERVICE_PROVIDER)) {                        	
                        	EObject sslNamedResRefEObject =
                                    ModelHelper.INSTANCE.getSharedResourceConfiguration(namedResource, sslNamedResourceReference.getValue());
                        	
                        	if(sslNamedResRefEObject instanceof CredentialSecurityProvider) {
                        		CredentialSecurityProvider csp = (CredentialSecurityProvider) sslNamedResRefEObject;
                        		SecurityProviderConfiguration spc = csp.getConfiguration();
                        		if(spc instanceof KeystoreConfiguration) {
                        			KeystoreConfiguration keystoreConfiguration = (KeystoreConfiguration) spc;
                                    trustStoreURL = keystoreConfiguration.getKeystoreURL();
                                    // A null URL falls back to the module property bound through a
                                    // substitution template named "keystoreURL".
                                    if(trustStoreURL == null) {
                                        trustStoreURL = getModulePropertyValue(keystoreConfiguration,"keystoreURL");
                                    }
                                    if (trustStoreURL != null && trustStoreURL.startsWith("file://")){
                                    	trustStoreURL = trustStoreURL.substring("file://".length());
                                    }
                                    trustStorePassword = keystoreConfiguration.getKeystorePassword();
                                    if(trustStorePassword == null) {
                                    	trustStorePassword = getModulePropertyValue(keystoreConfiguration,"keystorePassword");
                                    }
                        		}
                        	}
                        }
                        else if (key.equals(IDENTITY_STORE_SERVICE_PROVIDER)) {                        	
                        	EObject sslNamedResRefEObject =
                                    ModelHelper.INSTANCE.getSharedResourceConfiguration(namedResource, sslNamedResourceReference.getValue());
                        	
                        	if(sslNamedResRefEObject instanceof CredentialSecurityProvider) {
                        		CredentialSecurityProvider csp = (CredentialSecurityProvider) sslNamedResRefEObject;
                        		SecurityProviderConfiguration spc = csp.getConfiguration();
                        		if(spc instanceof KeystoreConfiguration) {
                        			KeystoreConfiguration keystoreConfiguration = (KeystoreConfiguration) spc;
                                    keyStoreURL = keystoreConfiguration.getKeystoreURL();
                                    if(keyStoreURL == null) {
                                        keyStoreURL = getModulePropertyValue(keystoreConfiguration,"keystoreURL");
                                    }
                                    // The identity store URL gets the same fallback and prefix
                                    // stripping as the trust store URL.
                                    if (keyStoreURL != null && keyStoreURL.startsWith("file://")){
                                    	keyStoreURL = keyStoreURL.substring("file://".length());
                                    }
                                    keytorePassword = keystoreConfiguration.getKeystorePassword();
                                    if(keytorePassword == null) {
                                    	keytorePassword = getModulePropertyValue(keystoreConfiguration,"keystorePassword");
                                    }
                        		}
                        	}
                        }
                    }
                }

        }
		}
        String srKeyStorePassword = keytorePassword;
		String srTrustStorePassword = trustStorePassword;
		String srTrustStoreURL = trustStoreURL;
		String srKeyPassword = keyPassword;
		String srKeyStoreURL = keyStoreURL;
		boolean srEnableMutualAuth = mutualAuthenticationEnabled;
		
		// Passwords pass through maskSecret; URLs and the mutual-auth flag are printed as they
		// are.
		System.out.println("srTrustStorePassword="+maskSecret(srTrustStorePassword)+",srTrustStoreURL="+srTrustStoreURL+",srKeyPassword="+maskSecret(srKeyPassword));
		System.out.println("srKeyStoreURL="+srKeyStoreURL+",srKeyStorePassword="+maskSecret(srKeyStorePassword)+",srEnableMutualAuth="+srEnableMutualAuth);
		
		SiebelSharedConfig siebelModel = (SiebelSharedConfig) getInput();
		      	
		// The editing domain comes from the model's working copy and is cast to a transactional
		// one, so the command can run on its command stack.
		WorkingCopy workingCopy = WorkingCopyUtil.getWorkingCopyFor(siebelModel);
        TransactionalEditingDomain domain = (TransactionalEditingDomain) workingCopy.getEditingDomain();
        RecordingCommand cmd = new RecordingCommand(domain) {

            @Override
            protected void doExecute() {                
                
            }
        };
        domain.getCommandStack().execute(cmd);
        // A save failure is printed, not thrown, so callers do not see it.
        try {
            workingCopy.save();
        }
        catch (Exception e1) {
            e1.printStackTrace();
        }
    	
    }

    // Keeps secret values out of console output.
    private static String maskSecret(String secret) {
        // Null and empty inputs are returned unchanged; any other value, for example "secret1",
        // becomes "****".
        return (secret == null || secret.isEmpty()) ? secret : "****";
    }
	
    /**
     * Returns the module property value bound to the first substitution binding whose template
     * equals the given property name. It returns null when no binding matches.
     */
    private String getModulePropertyValue(KeystoreConfiguration keystoreConfiguration,String property) {
    	EList<SubstitutionBinding> substitutionBindingList = keystoreConfiguration.getSubstitutionBindings();

    	for (Iterator iterator = substitutionBindingList.iterator(); iterator.hasNext();) {
			SubstitutionBinding substitutionBinding = (SubstitutionBinding) iterator.next();
			String propName = substitutionBinding.getPropName();
			String templateName = substitutionBinding.getTemplate();
			// The match is by template name, but the lookup uses the binding's propName.
			if (templateName.equals(property)){
				String propValue = ModelHelper.INSTANCE.getModulePropertyValue(keystoreConfiguration, propName);
				return propValue;
			}
		}
    	
    	return null;
    	
    }

    /**
     * Empties the SSL reference text field; it does nothing when the viewer has no control.
     */
    private void clearSSLClientTextfiled() {
        if (sslServerProviderSRViewer.getControl() != null) {

            ResourceReferenceComposite co = (ResourceReferenceComposite) sslServerProviderSRViewer.getControl();
            co.getTxtValue().setText("");

        }
    }
    /**
     * Runs a recording command through the working copy's transactional editing domain, then saves
     * the working copy. A save failure is printed rather than thrown.
     */
    private void resetSSLValues() {
    	
    	SiebelSharedConfig siebelModel = (SiebelSharedConfig) getInput();
    	      	
		WorkingCopy workingCopy = WorkingCopyUtil.getWorkingCopyFor(siebelModel);
        TransactionalEditingDomain domain = (TransactionalEditingDomain) workingCopy.getEditingDomain();
        RecordingCommand cmd = new RecordingCommand(domain) {

            @Override
            protected void doExecute() {                
                
            }
        };
        domain.getCommandStack().execute(cmd);
        try {
            workingCopy.save();
        }
        catch (Exception e1) {
            e1.printStackTrace();
        }
    	
    }
}
