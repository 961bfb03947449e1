/*
 * Builds the Schema Registry part of a Kafka connection editor and runs a connection test against
 * the configured registry. createChildControl builds nested composites for vendor, URL,
 * credentials, the SSL flag and the SSL client reference, and initBindings ties those widgets to
 * KafkaConnection attributes. The vendor combo and the SSL checkbox hide or show whole composites
 * through showHideComposite, which toggles the shared GridData exclude flag and relays out every
 * ancestor. The Test Connection button schedules an Eclipse Job that reads the model values,
 * resolving substitution bindings through module properties. The Job runs the check on a separate
 * worker thread, maps failures to readable messages and shows the result in a dialog on the UI
 * thread.
 */
package com.tibco.bw.sharedresource.kafka.design.sections;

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
import com.tibco.bw.sharedresource.kafka.design.utils.RestException;
import com.tibco.bw.sharedresource.kafka.design.utils.SchemaRegistryUtil;
import com.tibco.bw.sharedresource.kafka.model.helper.Messages;
import com.tibco.bw.sharedresource.kafka.model.kafka.KafkaConnection;
import com.tibco.bw.sharedresource.kafka.model.kafka.KafkaPackage;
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
import org.eclipse.core.runtime.jobs.IJobChangeListener;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.core.runtime.jobs.JobChangeAdapter;
import org.eclipse.emf.common.util.EList;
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

/**
 * Kafka SharedResource section for Schema Registry
 */
public class KafkaSchemaRegistrySection extends AbstractBWSharedResourceSection{
	
	/** Schema Registry */
	private CustomComboViewer schemaRegistryVendorDropDown;
	/**
	 * Raw text widget; the model binding goes through schemaRegistryURLSBF, which wraps this
	 * widget so the value can also be bound to a module property.
	 */
	private Text schemaRegistryURL;
	private SRAttributeBindingField schemaRegistryURLSBF;
	private Text schemaRegistryUsername;
	private SRAttributeBindingField schemaRegistryUsernameSBF;
	private PasswordField schemaRegistryPassword;
	private SRAttributeBindingField schemaRegistryPasswordSBF;
	private Button schemaRegistrySSL;
	private SRAttributeBindingField schemaRegistrySSLSBF;
	
	
	/**
	 * Lives inside schemaRegConfComposite, so it disappears together with the other settings when
	 * the vendor is None.
	 */
	private Button testConnection;
	Composite schemaRegConfComposite;
	Composite userPassComposite;
	Composite sslCheckboxComposite;
	/**
	 * These GridData objects are kept as fields because showHideComposite flips exclude on the
	 * same instance that was installed as the composite's layout data; a fresh GridData would
	 * leave the layout unchanged.
	 */
	GridData schemaRegConfGD = new GridData(GridData.FILL_HORIZONTAL);
	GridData userPassGD = new GridData(GridData.FILL_HORIZONTAL);
	GridData sslCheckboxGD = new GridData(GridData.FILL_HORIZONTAL);
	
	/**
	 * Holds the SSL client reference viewer and is shown only while the SSL checkbox is selected.
	 */
	private Composite sslComposite;
	private GridData sslGD = new GridData(GridData.FILL_HORIZONTAL);
	private IdentityReferenceViewer sslClientProviderViewer;
	private QName sslClientQname;
	/**
	 * Passed to the identity reference viewer as the file extension of the SSL client resources it
	 * lists.
	 */
	private String sslClientSRFileExtension = "sslClientResource";
	/**
	 * Kept so layoutComposite can reflow the scrolled form after a composite is hidden or shown.
	 */
	private ScrolledForm scrolledForm;
	
	/**
	 * The SSL client configuration QName is fixed here and used twice: when creating the reference
	 * viewer and when binding it in initBindings.
	 */
	public KafkaSchemaRegistrySection(ScrolledForm scrolledForm) {
		this.scrolledForm = scrolledForm;
		this.sslClientQname = SslclientPackage.SSL_CLIENT_CONFIGURATION_TYPE_QNAME;
	}
	
	/**
	 * Nesting is sectionComposite, then schemaRegConfComposite holding URL, credentials, SSL and
	 * the test button, with sslComposite nested inside sslCheckboxComposite so the SSL controls
	 * hide as a unit.
	 */
	@Override
	protected void createChildControl(FormToolkit formToolkit,
			Composite sectionComposite) {
		
		final BWFieldFactory fieldFactory = BWFieldFactory.getInstance();
		
		// Schema Registry section
		fieldFactory.createLabel(sectionComposite, Messages.SchemaRegistry_Vendor_Label, false);

		schemaRegistryVendorDropDown = fieldFactory.createComboViewer(sectionComposite);
		schemaRegistryVendorDropDown.setContentProvider(new ArrayContentProvider());
		// The combo's choices come from the Messages vendor list; None_Schema_Registry is compared
		// against the displayed text below.
		schemaRegistryVendorDropDown.setInput(Messages.getSchemaRegistryVendorList());
		
		schemaRegistryVendorDropDown.addSelectionChangedListener(new ISelectionChangedListener() {
			@Override
			public void selectionChanged(SelectionChangedEvent event) {
				// Compares the combo's text rather than the selected element, so any vendor other
				// than None shows the URL, credential and SSL settings.
				if (schemaRegistryVendorDropDown.getControl().getText().equals( Messages.None_Schema_Registry)) {
					showHideComposite( schemaRegConfComposite , schemaRegConfGD, true);
				} else {
					showHideComposite( schemaRegConfComposite , schemaRegConfGD, false);
				}
			}
		});
		
		schemaRegConfComposite = new Composite(sectionComposite, SWT.NONE);
		schemaRegConfComposite.setLayout(new GridLayout(2, false));
		// horizontalSpan 2 makes each nested composite fill both columns of its parent's
		// two-column grid instead of sitting in the label column.
		schemaRegConfGD.horizontalSpan = 2;
		schemaRegConfComposite.setLayoutData(schemaRegConfGD);
		
		// Schema Registry section
		fieldFactory.createLabel(schemaRegConfComposite, Messages.SchemaRegistry_URL_Label, false);

		schemaRegistryURL = fieldFactory.createTextBox(schemaRegConfComposite);
		
		// The binding field, not the bare text box, is what initBindings binds, so the URL can be
		// either a literal or a module property.
		schemaRegistryURLSBF = fieldFactory.createSRAttributeBindingField(
				schemaRegConfComposite, schemaRegistryURL, PropertyTypeQnameConstants.STRING_PRIMITIVE);
		
		// Composite for Username and Password
		userPassComposite = new Composite(schemaRegConfComposite, SWT.NONE);
		userPassComposite.setLayout(new GridLayout(2, false));
		userPassGD.horizontalSpan = 2;
		userPassComposite.setLayoutData(userPassGD);

		// Schema Registry section
		fieldFactory.createLabel(userPassComposite, Messages.SchemaRegistry_Username_Label, false);

		schemaRegistryUsername = fieldFactory.createTextBox(userPassComposite);
		schemaRegistryUsernameSBF = fieldFactory.createSRAttributeBindingField(
				userPassComposite, schemaRegistryUsername, PropertyTypeQnameConstants.STRING_PRIMITIVE);
		

		// Schema Registry section
		fieldFactory.createLabel(userPassComposite, Messages.SchemaRegistry_Password_Label, false);

		// Password field bound with the password primitive type, so the stored value may come back
		// encrypted; getSchemaRegistryPassword decrypts it before use.
		schemaRegistryPassword = fieldFactory.createPasswordField(userPassComposite);
		schemaRegistryPasswordSBF = fieldFactory.createSRAttributeBindingField(
				userPassComposite, schemaRegistryPassword, PropertyTypeQnameConstants.PASSWORD_PRIMITIVE);
		
		// Composite for SSL checkbox
		
		sslCheckboxComposite = new Composite(schemaRegConfComposite, SWT.NONE);
		sslCheckboxComposite.setLayout(new GridLayout(2, false));
		sslCheckboxGD.horizontalSpan = 2;
		sslCheckboxComposite.setLayoutData(sslCheckboxGD);

		// Schema Registry SSL section
		fieldFactory.createLabel(sslCheckboxComposite, Messages.SchemaRegistry_SSL_Label, false);

		// Checkbox bound as a boolean primitive; its live state also drives visibility of
		// sslComposite through the listener below.
		schemaRegistrySSL = fieldFactory.createCheckBox(sslCheckboxComposite);
		schemaRegistrySSLSBF = fieldFactory.createSRAttributeBindingField(sslCheckboxComposite, schemaRegistrySSL, 
			PropertyTypeQnameConstants.BOOLEAN_PRIMITIVE);

		
		schemaRegistrySSL.addSelectionListener( new SelectionAdapter() {

			@Override
			public void widgetSelected(SelectionEvent e) {
				// Checked means SSL is on, so hide is false and the SSL client reference becomes
				// visible; unchecking hides and excludes it from the layout.
				boolean isSSL = ((Button) e.getSource()).getSelection();
				if( isSSL ) {
					showHideComposite( sslComposite , sslGD, false );
				} else {
					showHideComposite( sslComposite , sslGD, true );
				}
				Display.getDefault().syncExec( new Runnable() {
					
					@Override
					public void run() {
					}
				});
				
			}
		});

		sslComposite = new Composite(sslCheckboxComposite, SWT.NONE);
		// Five columns leave room for the label and controls the identity reference viewer adds;
		// verticalSpan 2 lets the block span two rows of its parent grid.
		sslComposite.setLayout(new GridLayout(5, false));
		sslGD.horizontalSpan = 2;
		sslGD.verticalSpan = 2;
		sslComposite.setLayoutData(sslGD);
		
		// SSL Config
		sslClientProviderViewer = BWSRFieldFactory.createIdentityReferenceViewer(formToolkit, sslComposite, Messages.SchemaRegistry_SSLClientConfig_Label, null, sslClientQname, sslClientSRFileExtension);
		// test schema registry connection
		testConnection = BWFieldFactory.getInstance().createButton(schemaRegConfComposite,
				Messages.SHAREDRESOURCE_TEST_CONNECTION_LABEL_TEXT,
				Messages.SHAREDRESOURCE_TEST_CONNECTION_LABEL_TEXT, null);
		
		// The shell is captured now, on the UI thread, so the Job's completion listener has a
		// parent for its dialog.
		testConnection.addSelectionListener(
				new SelectionAdapter() {

					@Override
					public void widgetSelected(
							SelectionEvent e) {
						testConnection(schemaRegConfComposite.getShell());
					}
				});								
	}

    /**
     * Runs the check as a user Job so the UI stays responsive. Inside it, a single worker thread
     * does the network work while the Job thread polls for completion or user cancellation every
     * 500 ms.
     */
    private void testConnection(final Shell shell) {

        Job testJob = new Job("Test Connection") {

            @Override
            protected IStatus run(IProgressMonitor monitor) {
                monitor.beginTask("Test Connection", IProgressMonitor.UNKNOWN);

                // A dedicated named thread lets the Job thread keep watching the progress monitor
                // while the potentially slow registry call blocks.
                ExecutorService executor = Executors.newSingleThreadExecutor(new ThreadFactory() {

                    @Override
                    public Thread newThread(Runnable r) {
                        return new Thread(r, "Schema Registry Connection Test Thread");
                    }

                });

                Future<String> innerJob = executor.submit(new Callable<String>() {

                    @Override
                    public String call() throws Exception {
                        // Values are read from the bound model, not from the widgets, so they
                        // reflect whatever the bindings have already written.
                        KafkaConnection kafkaConnection = (KafkaConnection) getInput();
                        SchemaRegistryUtil schRegUtil = new SchemaRegistryUtil();
                        
                        // Each getter prefers a module property value when the attribute carries a
                        // substitution binding, so the test uses resolved values.
                        String schemaRegistryVendor = getSchemaRegistryVendor(kafkaConnection); 
                        String schemaRegistryURL = getSchemaRegistryURL(kafkaConnection);
                        String schemaRegistryUsername = getSchemaRegistryUsername(kafkaConnection);
                        String schemaRegistryPassword = getSchemaRegistryPassword(kafkaConnection);
                        //Empty password Authenticator
                        final Authenticator previousAuthenticator = Authenticator.getDefault();
                        // The JVM-wide default authenticator is swapped for one that supplies no
                        // credentials, so the registry call cannot pick up credentials from
                        // another authenticator. Since this is process-wide state, the finally
                        // block must restore it even when the test throws.
                        Authenticator.setDefault(new Authenticator() {});
                        try {
                        boolean isSSL = isSchemaRegistrySSL(kafkaConnection);
                        SSLContext sslCtx = null;
                        HostnameVerifier hostnameVerifier = null;
                        // SSL context and hostname verifier stay null when SSL is off;
                        // testSchemaRegistryConnection receives isSSL alongside them.
                        if(isSSL) {
                        	IdentityTrust idTrust = getIdentityTrust();
                        	// SSL on without a selected SSL client resource is an error; the
                        	// exception surfaces later through Future.get as the cause of the
                        	// failure.
                        	if (idTrust == null) {
                        		throw new IllegalStateException("No SSL client configuration is selected.");
                        	}
                        	sslCtx = idTrust.getSSLContext();
                        	hostnameVerifier = idTrust.getHostnameVerifier();
                        }
                        
                        boolean result = schRegUtil.testSchemaRegistryConnection(schemaRegistryVendor, 
                        		schemaRegistryURL, schemaRegistryUsername, 
                        		schemaRegistryPassword, isSSL, sslCtx, hostnameVerifier);
                        
                        // A false result is turned into the generic error message but still counts
                        // as a successful Job status, so it is shown in the information dialog.
                        if(result){
                            return "Connection Successful! ";
                        }else{
                            return Messages.SHAREDRESOURCE_TEST_CONNECTION_ERROR;
                        }
                        } finally {
                            Authenticator.setDefault(previousAuthenticator);
                        }
                    }

                });
                // shutdown after submit lets the worker thread end once the single task finishes;
                // it does not cancel the running task.
                executor.shutdown();

                // Polls every 500 ms until the user cancels, the task finishes or is cancelled, or
                // the Job thread is interrupted.
                while (!monitor.isCanceled()) {
                    if (!innerJob.isCancelled() && !innerJob.isDone()) {
                        try {
                            Thread.sleep(500);
                        } catch (InterruptedException e1) {
                            break;
                        }
                    } else {
                        break;
                    }
                }

                IStatus status = null;
                if (monitor.isCanceled()) {
                    // cancel(true) interrupts the worker thread; the Job then reports
                    // CANCEL_STATUS, which the completion listener skips.
                    innerJob.cancel(true);
                    status = Status.CANCEL_STATUS;
                } else {
                    try {
                        // Future.get wraps any exception from the Callable in an
                        // ExecutionException, so createMultiStatus examines its cause for the real
                        // error.
                        String result = innerJob.get();
                        status = new Status(Status.OK, "com.tibco.bw.sharedresource.kafka.design", result);
                    } catch (Exception ex) {
                        status = createMultiStatus("Test Connection Failed : " + ex.getMessage(), ex);
                    }
                }
                return status;
            }

        };

        // Runs when the Job ends on whatever thread finishes it, so the dialog is posted to the
        // display thread with asyncExec.
        IJobChangeListener jobCL = new JobChangeAdapter() {

            @Override
            public void done(IJobChangeEvent event) {
                final IStatus status = event.getResult();
                // Identity comparison works because the Job returns the shared
                // Status.CANCEL_STATUS instance on cancel.
                if (Status.CANCEL_STATUS != status) {
                    Display.getDefault().asyncExec(new Runnable() {

                        @Override
                        public void run() {
                            // Only OK statuses open a dialog here; error MultiStatus results
                            // produce no dialog from this listener.
                            if (status.isOK())
                                MessageDialog.openInformation(shell, "Message", status.getMessage());
                        }
                    });
                }
            }

        };

        testJob.addJobChangeListener(jobCL);

        // setUser marks the Job as user-initiated so it is shown to the user while it runs.
        testJob.setUser(true);
        testJob.schedule();
    }


	@Override
	protected String getSectionHeaderLabel() {
		return Messages.SchemaRegistry_Label;
	}

	/**
	 * Binds each widget or binding field to its KafkaConnection attribute, then sets initial
	 * visibility from the model, because the visibility listeners only fire on user changes.
	 */
	@Override
	protected void initBindings() {
		
		getBindingManager().bindCustomViewer(schemaRegistryVendorDropDown, 
				getInput(),
				KafkaPackage.Literals.KAFKA_CONNECTION__SCHEMA_REGISTRY_VENDOR);
		getBindingManager().bind(schemaRegistryURLSBF, 
				getInput(),
				KafkaPackage.Literals.KAFKA_CONNECTION__SCHEMA_REGISTRY_URL);
		getBindingManager().bind(schemaRegistryUsernameSBF, 
				getInput(),
				KafkaPackage.Literals.KAFKA_CONNECTION__SCHEMA_REGISTRY_USERNAME);
		getBindingManager().bind(schemaRegistryPasswordSBF, 
				getInput(),
				KafkaPackage.Literals.KAFKA_CONNECTION__SCHEMA_REGISTRY_PASSWORD);
		getBindingManager().bind(schemaRegistrySSL, 
				getInput(),
				KafkaPackage.Literals.KAFKA_CONNECTION__SCHEMA_REGISTRY_SSL);
		
		// The SSL client viewer is bound by QName, matching the type used when it was created.
		bindIndentityReference( sslClientProviderViewer, this.sslClientQname );
		final KafkaConnection kafkaConnection = (KafkaConnection) getInput();
		// Reads the stored attribute directly, without substitution resolution, to decide whether
		// the SSL block starts visible.
		if (kafkaConnection.isSchemaRegistrySSL()) {
			showHideComposite( sslComposite, sslGD, false );
		} else {
			showHideComposite( sslComposite , sslGD, true );
		}
		// server URL and Advanced configs filed are not visible on launch time when Schema registry is none.
		if (kafkaConnection.getSchemaRegistryVendor() == null || 
				kafkaConnection.getSchemaRegistryVendor().trim().isEmpty()) {
			// Setting the combo text does not change the model; it only shows None so the
			// displayed text matches the hidden settings. For example, a null vendor, or one of
			// only spaces, shows None and hides the settings.
			schemaRegistryVendorDropDown.getControl().setText(Messages.None_Schema_Registry);
			showHideComposite( schemaRegConfComposite , schemaRegConfGD, true );
		}
		
	}
	
	/**
	 * Lays out this composite and then every ancestor up to the shell, so size changes of a nested
	 * composite reach all outer grids. reflow runs once per level as the recursion unwinds,
	 * letting the scrolled form recompute its scroll area.
	 */
	private void layoutComposite(Composite composite) {
		composite.layout();
		if(composite.getParent() != null) {
			this.layoutComposite(composite.getParent());
		}
		scrolledForm.reflow(true);
	}
	
	/**
	 * Hide and exclude, or show, the given composite and relayout it.
	 * 
	 * @param composite
	 * @param gd
	 * @param hide
	 */
	
	private void showHideComposite( Composite composite, GridData gd, boolean hide ) {
		// setVisible alone would leave an empty gap; exclude tells GridLayout to reserve no space
		// for the hidden composite.
		if( hide ) {
			composite.setVisible(false);
			gd.exclude = true;
		} else {
			composite.setVisible(true);
			gd.exclude = false;
		}
		// Relayout is needed after changing exclude because GridLayout only reads layout data
		// during layout.
		layoutComposite(composite);
	}
	
	  /**
	   * Wraps one error child into an ERROR MultiStatus whose message and child message are both
	   * the mapped text from getStatusByError. The Throwable is kept as the exception for details.
	   */
	  private static MultiStatus createMultiStatus(final String msg, final Throwable t) {

	        final List<Status> childStatuses = new ArrayList<Status>();
	        Status status;
	        status = new Status(IStatus.ERROR, "com.tibco.bw.sharedresource.kafka.design",
	                getStatusByError(t));
	        childStatuses.add(status);

	        MultiStatus ms = new MultiStatus("com.tibco.bw.sharedresource.kafka.design", IStatus.ERROR, childStatuses
	                .toArray(new Status[] {}),
	                getStatusByError(t), t);
	        return ms;
	    }

	    /**
	     * Derives a user-facing message from the cause of t, which for Test Connection failures is
	     * the exception thrown inside the worker. If there is no cause, or none of the cases below
	     * match, t's own message is used.
	     */
	    private static String getStatusByError(Throwable t) {
	        Throwable cause = t.getCause();
	        // A RestException cause uses its error code's message, or its own message when no code
	        // is set.
	        if (cause != null && cause instanceof RestException) {

	            if (((RestException) cause).getErrorCode() == null) {
	                return ((RestException) cause).getMessage();
	            }

	            return ((RestException) cause).getErrorCode().getErrorMessage();
	        } else if (cause != null && cause.getMessage() != null
	        		&& (cause.getMessage().contains("javax.security.auth.login.LoginException")
	        		|| cause.getMessage().contains("FailedLoginException"))) {
	            // Login-related key store failures are matched by substring, checked in order. For
	            // example, a cause message containing both LoginException and Couldn't find file
	            // maps to KEYSTORE_FILE_ERROR. A login message matching none of the five phrases
	            // falls through to t's message.
	            String causeMessage = cause.getMessage();
	            if (causeMessage.contains("Password verification failed")) {
	                return RestException.ErrorCode.KEYSTORE_PASSWORD_ERROR.getErrorMessage();
	            } else if (causeMessage.contains("Couldn't find file")) {
	                return RestException.ErrorCode.KEYSTORE_FILE_ERROR.getErrorMessage();
	            } else if (causeMessage.contains("Failed to load key store")) {
	                return RestException.ErrorCode.KEYSTORE_FILE_TYPE_ERROR.getErrorMessage();
	            } else if (causeMessage.contains("Cannot recover key")) {
	                return RestException.ErrorCode.KEYSTORE_RECOVER_ERROR.getErrorMessage();
	            } else if (causeMessage.contains("No key for alias")) {
	                return RestException.ErrorCode.KEYSTORE_ALIAS_ERROR.getErrorMessage();
	            }
	        }
	        return t.getMessage();
	    }

	    /**
	     * Starts from the stored vendor and overrides it with the module property named by a
	     * substitution binding whose template equals the vendor attribute's name. If several
	     * bindings match, the last one wins.
	     */
	    public String getSchemaRegistryVendor(KafkaConnection connection) {
	    	String value = connection.getSchemaRegistryVendor();
	        EList<SubstitutionBinding> ds_substvars = connection.getSubstitutionBindings();
	        for (SubstitutionBinding substitutionBinding : ds_substvars) {
	            String propName = substitutionBinding.getPropName();
	            String templateName = substitutionBinding.getTemplate();
	            // Template names are compared with the EMF feature name, so a binding applies only
	            // when it targets exactly this attribute.
	            if (templateName.equals(KafkaPackage.Literals.KAFKA_CONNECTION__SCHEMA_REGISTRY_VENDOR.getName())) {
	                value = ModelHelper.INSTANCE.getModulePropertyValue(connection, propName);
	            }
	        }
	        return value;
	    }

	    /**
	     * Same resolution as the vendor: literal URL unless a matching substitution binding points
	     * at a module property.
	     */
	    public String getSchemaRegistryURL(KafkaConnection connection) {
	    	String url = connection.getSchemaRegistryURL();
	        EList<SubstitutionBinding> ds_substvars = connection.getSubstitutionBindings();
	        for (SubstitutionBinding substitutionBinding : ds_substvars) {
	            String propName = substitutionBinding.getPropName();
	            String templateName = substitutionBinding.getTemplate();
	            if (templateName.equals(KafkaPackage.Literals.KAFKA_CONNECTION__SCHEMA_REGISTRY_URL.getName())) {
	                url = ModelHelper.INSTANCE.getModulePropertyValue(connection, propName);
	            }
	        }
	        return url;
	    }

	    public boolean isSchemaRegistrySSL(KafkaConnection connection) {
	    	boolean ssl = connection.isSchemaRegistrySSL();
	        EList<SubstitutionBinding> ds_substvars = connection.getSubstitutionBindings();
	        for (SubstitutionBinding substitutionBinding : ds_substvars) {
	            String propName = substitutionBinding.getPropName();
	            String templateName = substitutionBinding.getTemplate();
	            if (templateName.equals(KafkaPackage.Literals.KAFKA_CONNECTION__SCHEMA_REGISTRY_SSL.getName())) {
	            	// Boolean.valueOf yields true only for a case-insensitive true string; a null
	            	// or any other property value turns SSL off.
	            	ssl = Boolean.valueOf(ModelHelper.INSTANCE.getModulePropertyValue(connection, propName));
	            }
	        }
	        return ssl;
	    }
	    
	    /**
	     * Resolves the username like the other attributes; a bound property replaces the literal
	     * value.
	     */
	    public String getSchemaRegistryUsername(KafkaConnection connection) {
	    	String value = connection.getSchemaRegistryUsername();
	        EList<SubstitutionBinding> ds_substvars = connection.getSubstitutionBindings();
	        for (SubstitutionBinding substitutionBinding : ds_substvars) {
	            String propName = substitutionBinding.getPropName();
	            String templateName = substitutionBinding.getTemplate();
	            if (templateName.equals(KafkaPackage.Literals.KAFKA_CONNECTION__SCHEMA_REGISTRY_USERNAME.getName())) {
	                value = ModelHelper.INSTANCE.getModulePropertyValue(connection, propName);
	            }
	        }
	        return value;
	    }
	    
	    /**
	     * Resolves the password like the other attributes, then decrypts it. A null value is
	     * passed through as null, while a decryption failure yields an empty string after printing
	     * the stack trace.
	     */
	    public String getSchemaRegistryPassword(KafkaConnection connection) {
	    	String value = connection.getSchemaRegistryPassword();
	        EList<SubstitutionBinding> ds_substvars = connection.getSubstitutionBindings();
	        for (SubstitutionBinding substitutionBinding : ds_substvars) {
	            String propName = substitutionBinding.getPropName();
	            String templateName = substitutionBinding.getTemplate();
	            if (templateName.equals(KafkaPackage.Literals.KAFKA_CONNECTION__SCHEMA_REGISTRY_PASSWORD.getName())) {
	                value = ModelHelper.INSTANCE.getModulePropertyValue(connection, propName);
	            }
	        }
	        
	        try {
				return unobfuscate(value);
			} catch (AXSecurityException e) {
				e.printStackTrace();
			}
	        return "";
	    }
	    
	    /**
	     * Decrypts only values that carry the engine's encryption prefix; plain or null values are
	     * returned unchanged.
	     */
	    private static String unobfuscate(final String password) throws AXSecurityException {
	        String pwd = password;
	        if (pwd != null && ObfuscationEngine.hasEncryptionPrefix(pwd)) {
	            pwd = String.valueOf(ObfuscationEngine.decrypt(pwd));
	        }

	        return pwd;
	    }
	    
	    /**
	     * Walks the first identity set, its first group entry as an IntentMap, the first qualifier
	     * and its first entry to get the SSL client resource URI, then builds the IdentityTrust
	     * from it. It returns null when there is no identity set, the group is null, there are no
	     * qualifiers or the URI is null.
	     */
	    private IdentityTrust getIdentityTrust() throws InvalidIdentityTrustConfigurationException {
	        IdentityTrust idTrust = null;
	        final EList<IdentitySet> identitySet = this.getNamedResource().getIdentitySet();
	        if (!identitySet.isEmpty()) {
	             final IdentitySet set = this.getNamedResource().getIdentitySet().get(0);
	             final FeatureMap group = set.getGroup();
	            if (group != null) {
	                 // Assumes the first group entry of the identity set holds an IntentMap.
	                 final IntentMap intentMap = (IntentMap) set.getGroup().get(0).getValue();
	                 final EList<Qualifier> qualifiers = intentMap.getQualifier();
	                if (!qualifiers.isEmpty()) {
	                     final Qualifier qualifier = intentMap.getQualifier().get(0);
	                     final FeatureMap featureMap = qualifier.getGroup();
	                     final FeatureMap.Entry entry = featureMap.get(0);
	                     final IdentityReferenceType idRef = (IdentityReferenceType) entry.getValue();
	                     final String sslClientResourceName = idRef.getURI();
	                    // A null URI means no SSL client resource is referenced, and the null
	                    // return makes the connection test throw its no SSL configuration error.
	                    if (sslClientResourceName != null) {
	                        idTrust = SSLUtils.createIdentityTrust(this.getNamedResource(), sslClientResourceName);
	                    }
	                }
	            }
	        }
	        return idTrust;
	    }
}
