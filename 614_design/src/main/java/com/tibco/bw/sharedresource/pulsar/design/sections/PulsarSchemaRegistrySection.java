/*
 * Builds the schema registry part of a Pulsar shared resource editor and runs a connection test
 * against the configured registry. createChildControl lays out a vendor combo, a nested block for
 * URL, credentials and SSL, and a test button. initBindings must run after it, since it binds
 * those widgets to the PulsarSharedResource model and sets which composites start hidden. Showing
 * and hiding always go through setCompositeHidden, which flips a composite together with its
 * GridData and then reflows up to the scrolled form. The test button starts an Eclipse Job that
 * resolves each setting from the model, using a module property where a substitution binding
 * exists, and passes them to SchemaRegistryUtil on a worker thread.
 */
package com.tibco.bw.sharedresource.pulsar.design.sections;

import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.PasswordField;
import com.tibco.bw.design.field.SRAttributeBindingField;
import com.tibco.bw.design.field.viewer.CustomComboViewer;
import com.tibco.bw.design.security.exception.InvalidIdentityTrustConfigurationException;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.sharedresource.common.design.sr.AbstractBWSharedResourceSection;
import com.tibco.bw.sharedresource.common.design.util.BWSRFieldFactory;
import com.tibco.bw.sharedresource.common.design.viewer.IdentityReferenceViewer;
import com.tibco.bw.sharedresource.pulsar.design.utils.RestException;
import com.tibco.bw.sharedresource.pulsar.design.utils.SchemaRegistryUtil;
import com.tibco.bw.sharedresource.pulsar.model.helper.Messages;
import com.tibco.bw.sharedresource.pulsar.model.pulsar.PulsarPackage;
import com.tibco.bw.sharedresource.pulsar.model.pulsar.PulsarSharedResource;
import com.tibco.bw.sharedresource.trinity.design.utils.SSLUtils;
import com.tibco.bw.sharedresource.trinity.ssl.sslclient.SslclientPackage;
import com.tibco.identity.IdentityReferenceType;
import com.tibco.neo.svar.svarmodel.SubstitutionBinding;
import com.tibco.org.oasis.sca.IdentitySet;
import com.tibco.org.oasis.sca.IntentMap;
import com.tibco.org.oasis.sca.Qualifier;
import com.tibco.security.AXSecurityException;
import com.tibco.security.ObfuscationEngine;
import com.tibco.trinity.runtime.base.provider.identity.IdentityTrust;

import java.net.Authenticator;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadFactory;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLContext;
import javax.xml.namespace.QName;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.IJobChangeEvent;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.core.runtime.jobs.JobChangeAdapter;
import org.eclipse.emf.ecore.util.FeatureMap;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.ScrolledForm;

public class PulsarSchemaRegistrySection extends AbstractBWSharedResourceSection {
	
	private CustomComboViewer vendorViewer;

	private Text urlText;
	private SRAttributeBindingField urlBinding;
	
	private Text usernameText;
	private SRAttributeBindingField usernameBinding;
	
	private PasswordField passwordField;
	private SRAttributeBindingField passwordBinding;
	
	private Button sslButton;
	private SRAttributeBindingField sslBinding;
	
	private Button testConnectionButton;
	/**
	 * Composites nest as schemaRegConf containing userPass and sslCheckbox, and sslCheckbox
	 * containing sslConfig, so hiding schemaRegConfComposite also hides the credentials, the SSL
	 * settings and the test button.
	 */
	Composite schemaRegConfComposite, userPassComposite, sslCheckboxComposite;
	/**
	 * Each GridData here is set as its composite's layout data in createChildControl and kept in a
	 * field so setCompositeHidden can flip the same object's exclude flag; a new GridData would
	 * not affect the existing layout.
	 */
	GridData schemaRegConfGD = new GridData(	GridData.FILL_HORIZONTAL );
	GridData userPassGD = new GridData(			GridData.FILL_HORIZONTAL );
	GridData sslCheckboxGD= new GridData(		GridData.FILL_HORIZONTAL );
	
	private Composite sslConfigComposite;
	private GridData sslConfigGD = new GridData(GridData.FILL_HORIZONTAL);
	private IdentityReferenceViewer identityReferenceViewer;
    private QName sslClientQName;
    /**
     * Resource name handed to the identity reference viewer together with the SSL client
     * configuration QName.
     */
    private String sslClientResourceName = "sslClientResource";

	private ScrolledForm scrolledForm;

	public PulsarSchemaRegistrySection(ScrolledForm scrolledForm) {
		this.scrolledForm = scrolledForm;
		// This QName is used both to build the identity reference viewer and to bind it in
		// initBindings, so both sides refer to the same SSL client configuration type.
		sslClientQName = SslclientPackage.SSL_CLIENT_CONFIGURATION_TYPE_QNAME;
	}
	
	@Override
	protected void createChildControl(FormToolkit toolkit, Composite parent) {
		BWFieldFactory.getInstance().createLabel(parent, Messages.SchemaRegistry_Vendor_Label, false);
		vendorViewer = BWFieldFactory.getInstance().createComboViewer(parent);
		vendorViewer.setContentProvider(new ArrayContentProvider());
		vendorViewer.setInput(Messages.getSchemaRegistryVendorList());
		// Hides the whole configuration block when the combo text equals the None entry, and shows
		// it for any other vendor.
		vendorViewer.addSelectionChangedListener(new ISelectionChangedListener() {
			@Override
			public void selectionChanged(SelectionChangedEvent event) {
                if (vendorViewer.getControl().getText().equals(Messages.None_Schema_Registry)) {
                	setCompositeHidden(schemaRegConfComposite, schemaRegConfGD, true);
                }
                else {
                	setCompositeHidden(schemaRegConfComposite, schemaRegConfGD, false);
                }
			}
		});
		
		schemaRegConfComposite = new Composite(parent, SWT.NONE);
		schemaRegConfComposite.setLayout(new GridLayout(2, false));
		// A span of 2 lets the nested composite fill both columns of the parent's two-column grid
		// instead of sitting in the label column.
		schemaRegConfGD.horizontalSpan = 2;
		schemaRegConfComposite.setLayoutData(schemaRegConfGD);
		
		BWFieldFactory.getInstance().createLabel(schemaRegConfComposite, Messages.SchemaRegistry_URL_Label, false);
		urlText = BWFieldFactory.getInstance().createTextBox(schemaRegConfComposite);
		urlBinding = BWFieldFactory.getInstance().createSRAttributeBindingField(schemaRegConfComposite, urlText, PropertyTypeQnameConstants.STRING_PRIMITIVE);
		
		userPassComposite = new Composite(schemaRegConfComposite, SWT.NONE);
		userPassComposite.setLayout(new GridLayout(2, false));
		userPassGD.horizontalSpan = 2;
		userPassComposite.setLayoutData(userPassGD);
		
		BWFieldFactory.getInstance().createLabel(userPassComposite, Messages.SchemaRegistry_Username_Label, false);
		usernameText = BWFieldFactory.getInstance().createTextBox(userPassComposite);
		usernameBinding = BWFieldFactory.getInstance().createSRAttributeBindingField(userPassComposite, usernameText, PropertyTypeQnameConstants.STRING_PRIMITIVE);
		
		BWFieldFactory.getInstance().createLabel(userPassComposite, Messages.SchemaRegistry_Password_Label, false);
		passwordField = BWFieldFactory.getInstance().createPasswordField(userPassComposite);
		passwordBinding = BWFieldFactory.getInstance().createSRAttributeBindingField(userPassComposite, passwordField, PropertyTypeQnameConstants.PASSWORD_PRIMITIVE);
		
		sslCheckboxComposite = new Composite(schemaRegConfComposite, SWT.NONE);
		sslCheckboxComposite.setLayout(new GridLayout(2, false));
		sslCheckboxGD.horizontalSpan = 2;
		sslCheckboxComposite.setLayoutData(sslCheckboxGD);
		
		BWFieldFactory.getInstance().createLabel(sslCheckboxComposite, Messages.SchemaRegistry_SSL_Label, false);
		sslButton = BWFieldFactory.getInstance().createCheckBox(sslCheckboxComposite);
		sslBinding = BWFieldFactory.getInstance().createSRAttributeBindingField(sslCheckboxComposite, sslButton, PropertyTypeQnameConstants.BOOLEAN_PRIMITIVE);
		// Keeps the SSL client configuration area in step with the checkbox; the checkbox value
		// itself reaches the model through the binding made in initBindings.
		sslButton.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				if (((Button) e.getSource()).getSelection()) {
					setCompositeHidden(sslConfigComposite, sslConfigGD, false);
				}
				else {
					setCompositeHidden(sslConfigComposite, sslConfigGD, true);
				}
                Display.getDefault().syncExec(new Runnable() {
					public void run() {
                    }
                });
			}
        });
		
		// Created inside sslCheckboxComposite, so it is also hidden whenever the vendor is None,
		// whatever the checkbox says.
		sslConfigComposite = new Composite(sslCheckboxComposite, SWT.NONE);
		sslConfigComposite.setLayout(new GridLayout(5, false));
		sslConfigGD.horizontalSpan = 2;
        sslConfigGD.verticalSpan = 2;
		sslConfigComposite.setLayoutData(sslConfigGD);
		identityReferenceViewer = BWSRFieldFactory.createIdentityReferenceViewer(toolkit, sslConfigComposite,
                Messages.SchemaRegistry_SSLClientConfig_Label, null,
                sslClientQName, sslClientResourceName);
		
		// Placed in schemaRegConfComposite, so the test cannot be started while the vendor is
		// None.
		testConnectionButton = BWFieldFactory.getInstance().createButton(schemaRegConfComposite, Messages.SHAREDRESOURCE_TEST_CONNECTION_LABEL_TEXT,
				Messages.SHAREDRESOURCE_TEST_CONNECTION_LABEL_TEXT,  
                null);
		testConnectionButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				// The shell is captured now so the result dialog can be parented to it later from
				// the UI thread.
				testConnection(schemaRegConfComposite.getShell());
			}
		});
	}
	
	/**
	 * Runs the test as a Job so the UI thread stays free. Inside the Job, the actual call runs on
	 * a separate single thread, which lets the Job keep checking for cancellation while the
	 * network call blocks.
	 */
	private void testConnection(final Shell shell) {
		Job testConnJob = new Job("Test Connection") {
			@Override
			protected IStatus run(final IProgressMonitor progressMonitor) {
                progressMonitor.beginTask("Test Connection", IProgressMonitor.UNKNOWN);
                // Single thread with a descriptive name; the executor holds just the one submitted
                // test.
                ExecutorService executor = Executors.newSingleThreadExecutor(new ThreadFactory() {
					@Override
					public Thread newThread(Runnable r) {
						return new Thread(r, "Schema Registry Connection Test Thread");
					}
                });
                final Future<String> future = executor.submit(new Callable<String>() {
					@Override
					public String call() throws Exception {
						// The model is read on the worker thread; each getter below prefers a
						// module property value when that field has a substitution binding.
						final PulsarSharedResource model = (PulsarSharedResource) getInput();
                         
						final SchemaRegistryUtil tester = new SchemaRegistryUtil();
                         
						final String schemaRegistryVendor = getSchemaRegistryVendor(model);
						final String schemaRegistryURL = getSchemaRegistryURL(model);
						final String schemaRegistryUsername = getSchemaRegistryUsername(model);
						final String schemaRegistryPassword = getSchemaRegistryPassword(model);
						
						// Replaces the JVM-wide default Authenticator with a subclass that
						// overrides nothing for the length of the call; the finally block puts the
						// previous one back even if the test throws.
						final Authenticator previousAuthenticator = Authenticator.getDefault();
						Authenticator.setDefault(new java.net.Authenticator() {
							
						});
						try {
						
						final boolean schemaRegistrySSL = isSchemaRegistrySSL(model);
						
						SSLContext sslContext = null;
						HostnameVerifier hostnameVerifier = null;
						// The SSL context and hostname verifier are built from the identity trust
						// only when SSL resolves to true; otherwise both are passed as null.
						if (schemaRegistrySSL) {
							sslContext = createIdentityTrust().getSSLContext();
							hostnameVerifier = createIdentityTrust().getHostnameVerifier();
                        }
						
						// A false result gives the generic error text, but it is returned as a
						// normal value and so ends up inside an OK status.
						final boolean valid = tester.testSchemaRegistryConnection(schemaRegistryVendor, schemaRegistryURL, schemaRegistryUsername, schemaRegistryPassword, schemaRegistrySSL, sslContext, hostnameVerifier);
						if (valid) {
							return "Connection Successful! ";
						}
						else {
							return Messages.SHAREDRESOURCE_TEST_CONNECTION_ERROR;
						}
						} finally {
							Authenticator.setDefault(previousAuthenticator);
						}
                    }
                });
                 
                // shutdown only refuses new tasks; the test already submitted keeps running, and
                // the thread ends once it finishes.
                executor.shutdown();
                // Poll until the test finishes or the user cancels the job
                while (true) {
					// Checks every 500 ms (50*10) whether the user cancelled or the test has
					// ended.
					if (progressMonitor.isCanceled() || future.isCancelled() || future.isDone()) 
						break;
					
					try {
						Thread.sleep(50*10);
					} 
					catch (InterruptedException e) {
						// If the Job thread is interrupted, polling stops early, and future.get
						// below then waits for the test to finish.
						break;
					}
                }
                
                IStatus status = null;
                // On user cancel, cancel(true) interrupts the worker thread and the Job reports
                // CANCEL_STATUS, which the done listener skips.
                if (progressMonitor.isCanceled()) {
					future.cancel(true);
					status = Status.CANCEL_STATUS;
				}
                else {
                   String message = null;
                   try {
                	  // get rethrows any exception thrown by call wrapped in an
                	  // ExecutionException, which is why getErrorMessage inspects the cause rather
                	  // than the exception itself.
                	  message = future.get();
                	  status = new org.eclipse.core.runtime.Status(org.eclipse.core.runtime.Status.OK, "com.tibco.bw.sharedresource.pulsar.design", message);
                   } 
                   catch (Exception e) {
                      status = createFailureStatus(
                            "Test Connection Failed : " //$NON-NLS-1$
                                  + e.getMessage(), e);
                   }
                }
                return status;
			}
		}; 
		// The dialog is opened through asyncExec because the listener is not guaranteed to run on
		// the UI thread. Only OK results produce a dialog: a successful test, or the generic error
		// text from a false result.
		testConnJob.addJobChangeListener(new JobChangeAdapter() {
			@Override
			public void done(IJobChangeEvent event) {
				final IStatus result = event.getResult();
				if (org.eclipse.core.runtime.Status.CANCEL_STATUS != result) {
					Display.getDefault().asyncExec(new Runnable() {
						public void run() {
							if (result.isOK()) {
								MessageDialog.openInformation(shell,"Message",result.getMessage());
							}
						}
					});
                }
			}
		});
		
		// Marks the Job as user-initiated, so the platform shows its progress to the user.
		testConnJob.setUser(true);
		testConnJob.schedule();
	}

	@Override
	protected String getSectionHeaderLabel() {
		return Messages.SchemaRegistry_Label;
	}

	@Override
	protected void initBindings() {
		// The vendor combo is bound as a custom viewer, while text fields and the checkbox are
		// bound through their attribute binding fields so they can also take module property
		// substitutions.
		getBindingManager().bindCustomViewer(vendorViewer, getInput(), PulsarPackage.Literals.PULSAR_SHARED_RESOURCE__SCHEMA_REGISTRY_VENDOR);
		
		getBindingManager().bind(urlBinding, getInput(), PulsarPackage.Literals.PULSAR_SHARED_RESOURCE__SCHEMA_REGISTRY_URL);
		getBindingManager().bind(usernameBinding, getInput(), PulsarPackage.Literals.PULSAR_SHARED_RESOURCE__SCHEMA_REGISTRY_USERNAME);
		getBindingManager().bind(passwordBinding, getInput(), PulsarPackage.Literals.PULSAR_SHARED_RESOURCE__SCHEMA_REGISTRY_PASSWORD);
		
		getBindingManager().bind(sslButton, getInput(), PulsarPackage.Literals.PULSAR_SHARED_RESOURCE__SCHEMA_REGISTRY_SSL);
		bindIndentityReference(identityReferenceViewer, sslClientQName);
		
		// Initial visibility is set here from the stored model values because the listeners above
		// only react to later changes.
		PulsarSharedResource resource = (PulsarSharedResource) getInput();
		if (resource.isSchemaRegistrySSL()) {
			setCompositeHidden(sslConfigComposite, sslConfigGD, false);
		} else {
			setCompositeHidden(sslConfigComposite, sslConfigGD, true);
		}
		
		// A null or blank vendor, for example "  ", is shown as the None entry and the
		// configuration block is hidden.
		if (resource.getSchemaRegistryVendor() == null || resource.getSchemaRegistryVendor().trim().isEmpty()) {
			vendorViewer.getControl().setText(Messages.None_Schema_Registry);
			setCompositeHidden(schemaRegConfComposite, schemaRegConfGD, true);
		}
	}
	
	/**
	 * Lays out this composite and then each ancestor in turn up to the top, calling
	 * scrolledForm.reflow at every level on the way back, so a size change deep in the tree
	 * reaches the outer form.
	 */
	private void reflowComposite(Composite composite) {
		composite.layout();
		if (composite.getParent() != null) {
			reflowComposite(composite.getParent());
       }
       scrolledForm.reflow(true);
	}
	
	private void setCompositeHidden(Composite composite, GridData gridData, boolean hidden) {
		if (hidden) {
			composite.setVisible(false);
			// With exclude set, GridLayout leaves the composite out of its size calculation;
			// setVisible(false) alone would leave an empty gap.
			gridData.exclude = true;
		} else {
			composite.setVisible(true);
			gridData.exclude = false;
		}
		reflowComposite(composite);
	}
	
	/**
	 * Builds an ERROR MultiStatus with one ERROR child; both carry the text from getErrorMessage,
	 * and the MultiStatus also keeps the exception.
	 */
	private static MultiStatus createFailureStatus(String message, Throwable e) {
		List<IStatus> childStatuses = new ArrayList<IStatus>();
		childStatuses.add(new org.eclipse.core.runtime.Status(IStatus.ERROR, "com.tibco.bw.sharedresource.pulsar.design", getErrorMessage(e)));
		MultiStatus	mStatus = new MultiStatus("com.tibco.bw.sharedresource.pulsar.design", IStatus.ERROR, 
                                 (IStatus[]) childStatuses.toArray(new org.eclipse.core.runtime.Status[] {}),
                                 getErrorMessage(e), e);
		return mStatus;
	}
	
	/**
	 * Maps the cause of a failed test to a readable message. A RestException gives its error
	 * code's message, or its own message when it has no code. A login failure is matched by text,
	 * for example a cause message containing "FailedLoginException" and "Password verification
	 * failed" gives KEYSTORE_PASSWORD_ERROR. Any other case, including a login failure matching
	 * none of the five phrases, falls back to the outer exception's message.
	 */
	private static String getErrorMessage(Throwable e) {
		Throwable cause = e.getCause();
		if (cause != null && cause instanceof RestException) {
			if(((RestException) cause).getErrorCode() == null)
				return ((RestException) cause).getMessage();
			else
				return ((RestException) cause).getErrorCode().getErrorMessage();
		} 
		else if(cause != null && cause.getMessage() != null && (cause.getMessage().contains("javax.security.auth.login.LoginException") || cause.getMessage().contains("FailedLoginException"))){
			String messageText = cause.getMessage();
			if(messageText.contains("Password verification failed"))
				return RestException.ErrorCode.KEYSTORE_PASSWORD_ERROR.getErrorMessage();
			else if(messageText.contains("Couldn't find file"))
				return RestException.ErrorCode.KEYSTORE_FILE_ERROR.getErrorMessage();
			else if(messageText.contains("Failed to load key store"))
				return RestException.ErrorCode.KEYSTORE_FILE_TYPE_ERROR.getErrorMessage();
			else if(messageText.contains("Cannot recover key"))
				return RestException.ErrorCode.KEYSTORE_RECOVER_ERROR.getErrorMessage();
			else if(messageText.contains("No key for alias"))
				return RestException.ErrorCode.KEYSTORE_ALIAS_ERROR.getErrorMessage();
		}
		return e.getMessage();
	}
	
	/**
	 * Starts from the stored field and replaces it with the module property named by any
	 * substitution binding whose template equals the feature name; if several bindings match, the
	 * last one in the list wins.
	 */
	public String getSchemaRegistryVendor(PulsarSharedResource model){
		String sVendor = model.getSchemaRegistryVendor();
		for (Object bindingObj : model.getSubstitutionBindings()) {
			SubstitutionBinding binding = (SubstitutionBinding) bindingObj;
			String bindingVal = binding.getPropName();
			if (binding.getTemplate().equals(PulsarPackage.Literals.PULSAR_SHARED_RESOURCE__SCHEMA_REGISTRY_VENDOR.getName())) {
				sVendor = ModelHelper.INSTANCE.getModulePropertyValue(model, bindingVal);
			}
		}
		return sVendor;
	}
	
	/**
	 * Resolves the URL the same way as the vendor: stored value first, then the value of the
	 * module property named by a matching substitution binding.
	 */
	public String getSchemaRegistryURL(PulsarSharedResource model){
		String sURL = model.getSchemaRegistryURL();
		for (Object bindingObj : model.getSubstitutionBindings()) {
			SubstitutionBinding binding = (SubstitutionBinding) bindingObj;
			String bindingVal = binding.getPropName();
			if (binding.getTemplate().equals(PulsarPackage.Literals.PULSAR_SHARED_RESOURCE__SCHEMA_REGISTRY_URL.getName())) {
				sURL = ModelHelper.INSTANCE.getModulePropertyValue(model, bindingVal);
			}
		}
		return sURL;
	}
	
	/**
	 * The SSL flag is resolved the same way, but the property text is parsed as a boolean.
	 */
	public boolean isSchemaRegistrySSL(PulsarSharedResource model){
		boolean isSchemaRegistrySSL = model.isSchemaRegistrySSL();
		for (Object bindingObj : model.getSubstitutionBindings()) {
			SubstitutionBinding binding = (SubstitutionBinding) bindingObj;
			String bindingVal = binding.getPropName();
			if (binding.getTemplate().equals(PulsarPackage.Literals.PULSAR_SHARED_RESOURCE__SCHEMA_REGISTRY_SSL.getName())) {
				String sIsSSL = ModelHelper.INSTANCE.getModulePropertyValue(model, bindingVal);
				// Boolean.valueOf ignores case, so "TRUE" gives true, while "yes", an empty string
				// or null give false.
				isSchemaRegistrySSL = Boolean.valueOf(sIsSSL);
			}
		}
		return isSchemaRegistrySSL;
	}
	
	/**
	 * The username is resolved the same way as the URL and is passed on without further
	 * processing.
	 */
	public String getSchemaRegistryUsername(PulsarSharedResource model){
		String sUsername = model.getSchemaRegistryUsername();
		for (Object bindingObj : model.getSubstitutionBindings()) {
			SubstitutionBinding binding = (SubstitutionBinding) bindingObj;
			String bindingVal = binding.getPropName();
			if (binding.getTemplate().equals(PulsarPackage.Literals.PULSAR_SHARED_RESOURCE__SCHEMA_REGISTRY_USERNAME.getName())) {
				sUsername = ModelHelper.INSTANCE.getModulePropertyValue(model, bindingVal);
			}
		}
		return sUsername;
	}
	
	/**
	 * The password is resolved like the other fields and then decrypted when it carries an
	 * encryption prefix.
	 */
	public String getSchemaRegistryPassword(PulsarSharedResource model){
		String sPassword = model.getSchemaRegistryPassword();
		for (Object bindingObj : model.getSubstitutionBindings()) {
			SubstitutionBinding binding = (SubstitutionBinding) bindingObj;
			String bindingVal = binding.getPropName();
			if (binding.getTemplate().equals(PulsarPackage.Literals.PULSAR_SHARED_RESOURCE__SCHEMA_REGISTRY_PASSWORD.getName())) {
				sPassword = ModelHelper.INSTANCE.getModulePropertyValue(model, bindingVal);
			}
		}
		try {
			sPassword = decryptPassword(sPassword);
		} catch (AXSecurityException e) {
			// If decryption fails, the trace is printed and the test continues with an empty
			// password.
			e.printStackTrace();
			sPassword = "";
		}
		return sPassword;
	}
	
	private static String decryptPassword(String input) throws AXSecurityException {
		String result = input;
		// Only values with the encryption prefix are decrypted; null and plain text are returned
		// unchanged.
		if (null != input && ObfuscationEngine.hasEncryptionPrefix(input)) {
			result = String.valueOf(ObfuscationEngine.decrypt(input));
        }
		return result;
	}
	
	/**
	 * Follows only the first entry at each level: the first IdentitySet of the named resource, its
	 * first group entry read as an IntentMap, that map's first Qualifier, and the qualifier's
	 * first group value as an identity reference whose URI names the SSL client resource. Returns
	 * null when there is no identity set, no group, no qualifier or no URI.
	 */
	private IdentityTrust createIdentityTrust()
            throws InvalidIdentityTrustConfigurationException {
        IdentityTrust identityTrust = null;
        if (!getNamedResource().getIdentitySet().isEmpty()) {
            final IdentitySet idSet = getNamedResource()
                    .getIdentitySet().get(0);
            if (idSet.getGroup() != null) {
                final IntentMap intentMap = (IntentMap) idSet
                        .getGroup().get(0).getValue();
                if (!intentMap.getQualifier().isEmpty()) {
                    final Qualifier qualifier = intentMap
                            .getQualifier().get(0);
                    final String identityName = ((IdentityReferenceType) qualifier
                            .getGroup().get(0).getValue()).getURI();
                    if (identityName != null) {
                        // SSLUtils builds the trust from the named resource and the identity name
                        // found above; both the SSL context and the hostname verifier used by the
                        // test come from it.
                        identityTrust = SSLUtils.createIdentityTrust(
                                getNamedResource(), identityName);
                    }
                }
            }
        }
        return identityTrust;
    }
}
