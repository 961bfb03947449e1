/*
 * Builds the editor section for an EJB connection shared resource: three integer spinners bound to
 * model attributes, plus a Test Connection button that runs a connection test on a background
 * thread. The test thread builds a JNDI environment from one of two sources. One is a referenced
 * JNDI connection configuration; the other is the resource's own attributes, where module-property
 * bindings win over plain values. It then switches the thread context class loader to the
 * project's loader, creates an InitialContext and performs one lookup. Every widget change from
 * that thread goes through Display.syncExec. Failures end the test with a red message and success
 * with a blue one, and the button is re-enabled on each of those paths.
 */
package com.tibco.bw.sharedresource.ejb.design.sections;

import com.tibco.amf.model.sharedresource.jndi.NamedResourceReference;
import com.tibco.bw.core.design.resource.util.EncryptionService;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.SRAttributeBindingField;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.sharedresource.common.design.sr.AbstractBWSharedResourceSection;
import com.tibco.bw.sharedresource.ejb.design.EJBProgressBar;
import com.tibco.bw.sharedresource.ejb.design.common.JavaBaseActivityHelper;
import com.tibco.bw.sharedresource.ejb.model.EJB.EJBConnectionResource;
import com.tibco.bw.sharedresource.ejb.model.EJB.EJBPackage;
import com.tibco.bw.sharedresource.ejb.model.helper.Messages;
import com.tibco.bw.sharedresource.model.jms.JNDIConnectionConfiguration;
import com.tibco.neo.svar.svarmodel.SubstitutionBinding;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.rmi.RemoteException;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Properties;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NameNotFoundException;
import javax.naming.NamingException;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.ProgressBar;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.ui.forms.widgets.FormToolkit;

public class EJBConnectionResourceSection extends AbstractBWSharedResourceSection {
	/**
	 * Each binding field wraps the spinner declared after it: the field is what the binding
	 * manager ties to the model, and the spinner is the widget the user edits.
	 */
	private SRAttributeBindingField maxConnectionField;
	private Spinner maxConnectionSpinner;
	private SRAttributeBindingField connRetriesField;
	private Spinner connRetriesSpinner;
	private SRAttributeBindingField retryIntervalField;
	private Spinner retryIntervalSpinner;
	private Button testConnectionButton;
	private Label resultLabel;
	private ProgressBar progressBar; 
	/**
	 * Kept so the test thread can parent its progress dialog on this composite's shell.
	 */
	private Composite parent;
	
	@Override
	protected void initBindings() {
		// Ties each widget to its EJBConnectionResource attribute on the current input; the
		// widgets are created in createChildControl, so they must exist before this runs.
		this.getBindingManager().bind(
				maxConnectionField,
				this.getInput(),
				EJBPackage.eINSTANCE.getEJBConnectionResource_MaxConnection());
		this.getBindingManager().bind(
				connRetriesField,
				this.getInput(),
				EJBPackage.eINSTANCE.getEJBConnectionResource_ConnRetries());
		this.getBindingManager().bind(
				retryIntervalField,
				this.getInput(),
				EJBPackage.eINSTANCE.getEJBConnectionResource_RetryInterval());
		this.getBindingManager().bind(
				testConnectionButton,
				this.getInput(),
				EJBPackage.eINSTANCE.getEJBConnectionResource_TestConnection());
		
	}

	@Override
	protected void createChildControl(FormToolkit toolkit,
			final Composite parent) {
		this.parent = parent;
		// Both colors are shared by every test run started from this section and are released only
		// by the result label's dispose listener below.
		final Color redColor = new Color(this.parent.getDisplay(), 255 , 0 , 0);
		final Color blueColor = new Color(this.parent.getDisplay(), 0,0,255);
		toolkit.createLabel(this.parent, Messages.EJBCONNECTIONRESOURCE_MAXCONNECTION);
		maxConnectionSpinner = BWFieldFactory.getInstance().createSpinner(
				this.parent, SWT.NONE, SWT.BORDER | SWT.WRAP);
		maxConnectionField = BWFieldFactory.getInstance()
				.createSRAttributeBindingField(this.parent, maxConnectionSpinner,
						PropertyTypeQnameConstants.INTEGER_PRIMITIVE);
		toolkit.createLabel(this.parent, Messages.EJBCONNECTIONRESOURCE_CONNRETRIES);
		connRetriesSpinner = BWFieldFactory.getInstance().createSpinner(
				this.parent, SWT.NONE, SWT.BORDER | SWT.WRAP);
		connRetriesField = BWFieldFactory.getInstance()
				.createSRAttributeBindingField(this.parent, connRetriesSpinner,
						PropertyTypeQnameConstants.INTEGER_PRIMITIVE);
		toolkit.createLabel(this.parent, Messages.EJBCONNECTIONRESOURCE_RETRYINTERVAL);
		retryIntervalSpinner = BWFieldFactory.getInstance().createSpinner(
				this.parent, SWT.NONE, SWT.BORDER | SWT.WRAP);
		retryIntervalField = BWFieldFactory.getInstance()
				.createSRAttributeBindingField(this.parent, retryIntervalSpinner,
						PropertyTypeQnameConstants.INTEGER_PRIMITIVE);
		testConnectionButton = BWFieldFactory.getInstance().createButton(
				this.parent, "Test Connection", "Test Connection",
				null);
		testConnectionButton.addSelectionListener(new SelectionAdapter() {
			
			@Override
			public void widgetSelected(SelectionEvent e) {
				// The input is read at click time, so each test uses the resource the section
				// shows when the button is pressed.
				EJBConnectionResource resource = (EJBConnectionResource) getInput();
				final RunConnectionTest testThread = 
						new RunConnectionTest(
								testConnectionButton, 
								resultLabel,
								resource,
								redColor,
								blueColor
								);
				// The test runs off the UI thread so the blocking naming calls don't freeze the
				// editor; RunConnectionTest routes its widget updates back through
				// Display.syncExec.
				final Thread thread = new Thread(testThread);
				thread.start();
			}
		});
	
		resultLabel = toolkit.createLabel(this.parent, "",
				SWT.LEFT);
		GridData resultLabelData = new GridData(GridData.FILL_HORIZONTAL);
		resultLabel.setLayoutData(resultLabelData);
		resultLabel.addDisposeListener(new DisposeListener() {
			public void widgetDisposed(DisposeEvent e) {
				redColor.dispose();
				blueColor.dispose();
			}
		});
	}

	/**
	 * Resolves the module property behind the first substitution binding whose template equals the
	 * attribute name. Returns null when no binding matches, and an empty string when the property
	 * has no value. A value of " abc " comes back as "abc", and with isEncrypted set it is also
	 * decrypted and trimmed again.
	 */
	public String getModulePropertyValue(EJBConnectionResource resource,  String attribute, boolean isEncrypted){
		String retVal = null;
		Iterator iter = resource.getSubstitutionBindings().iterator();
		
		while (iter.hasNext()){
			SubstitutionBinding binding =(SubstitutionBinding)iter.next();
			String  propName = binding.getPropName();
			
			if (binding.getTemplate().equals(attribute)){
				String temp = ModelHelper.INSTANCE.getModulePropertyValue(resource, propName);
				if (temp == null ) {
					temp = "";
				}
				retVal = temp.trim();
				break;
			}
			
		}
		
		// Decryption applies only when a binding matched, so a null result passes through
		// unchanged.
		if (retVal != null && isEncrypted){
			retVal = EncryptionService.INSTANCE.getEncryptor().decrypt(retVal).trim();
		}
		return retVal;
	}
	
	protected String getSectionHeaderLabel() {
		return "EJB Configuration";
	}
	
	
	/**
	 * Carries the widgets, resource and colors for one test; its run method does all the work and
	 * is driven through a plain Thread wrapper.
	 */
	public class RunConnectionTest extends Thread {
		private Button  testButton;
	    private Label resultLabel;
	    private  EJBConnectionResource resource;
	    private EJBProgressBar ejbProgressBar;
	    private Color errorColor;
	    private Color successColor;
	 
	    public RunConnectionTest(Button button, Label label, EJBConnectionResource resource, Color errorColor, Color successColor) {
	        this.testButton = button;
	        this.resultLabel = label;
	        this.resource = resource;
	        this.errorColor = errorColor;
	        this.successColor = successColor;
	    }
	    
	    /**
	     * Returns the first non-null message found on the exception or down its cause chain, else
	     * the class name. For example, a NamingException with no message whose cause says
	     * "Connection refused" yields "Connection refused". A null argument yields "Unknown
	     * Error".
	     */
	    private String getErrorMessage(Throwable e) {
	    	if (e == null){
	    		return "Unknown Error";
	    	}else{
	    		e.printStackTrace();
	    	}
	    	
	    	if ( e.getMessage() != null) {
	    		return e.getMessage();
	    	} 
	    	
	    	Throwable cause = e.getCause();
	    	
	    	while ( cause != null) {
	    		if ( cause.getMessage() != null) {
	    			return cause.getMessage();
	    		} else {
	    			// Stops the walk when a cause refers to itself, which would otherwise loop
	    			// forever.
	    			if ( cause == cause.getCause()) {
	    				break;
	    			}
	    		}
	    		cause = cause.getCause();
	    	}
	    	
	    	return "Unknown Error: " + (e.getClass() != null?e.getClass().toString():e.toString());
	    }
	 
	    public void run() {
	    	// Disabling the button first keeps a second test from starting while this one runs.
	    	Display.getDefault().syncExec(new Runnable() {
                public void run() {
                	testButton.setText("Connecting...");
                	testButton.setEnabled(false);
                }
            });
	    	Display.getDefault().syncExec(new Runnable() {
                public void run() {
                	// The ejbProgressBar field is set here and read by every later syncExec block;
                	// syncExec waits, so the dialog exists before run continues.
                	ejbProgressBar = new EJBProgressBar(parent.getShell(), 100);
                	ejbProgressBar.open();
                	ejbProgressBar.info.setText("Start connecting...");
                }
            });
	    	InitialContext ctx = null;
	    	ClassLoader savedClassLoader = null;
	    	// A Properties object serves as the Hashtable environment that InitialContext takes.
	    	Hashtable props = new Properties();
	    	if ( resource.isUseJNDI()){
	    		// The JNDI settings come from the shared resource referenced under this name
	    		// rather than from this resource's own attributes.
	    		NamedResourceReference  namedResourceReference = getNamedResource().getReference("jndiConnectionJNDIName"); 
	    		EObject sharedESources = ModelHelper.INSTANCE.getSharedResourceConfiguration(namedResourceReference, namedResourceReference.getValue());
	    		// Any other result, including null, ends the test with an error before the class
	    		// loader is changed.
	    		if (sharedESources instanceof JNDIConnectionConfiguration) {
	    			JNDIConnectionConfiguration conn = (JNDIConnectionConfiguration)sharedESources;
	    			String contextURL = "";
	    			String contextfactory = "";
	    			String  username = "";
	    			String  password = "";
	    			 contextURL  =conn.getProviderUrl();
	    			 contextfactory = conn.getInitialContextFactory();
	    			 if ( conn.getUserCredentials() != null ) {
	    				 username  = conn.getUserCredentials().getUsername();
	    				 password = conn.getUserCredentials().getPassword();
	    			 }
	    			 if (contextURL != null) {
	    				 props.put(Context.PROVIDER_URL, contextURL);
	    			 }
			 		 if (contextfactory != null) {
			 			 props.put(Context.INITIAL_CONTEXT_FACTORY, contextfactory);
			 		 }
			 		 
			 		 // Credentials are added only for a non-empty user name, and the password is
			 		 // stored decrypted.
			 		 if (username != null && username.length()>0){
			 			 props.put(Context.SECURITY_PRINCIPAL, username);
			 			 if (password != null && password.length()>0){
			 				 props.put(Context.SECURITY_CREDENTIALS, EncryptionService.INSTANCE.getEncryptor().decrypt(password));
			 			  }
			 		 }
	    		} else {
	    			Display.getDefault().syncExec(new Runnable() {
	                    public void run() {
	                    	ejbProgressBar.progressBar.setSelection(100);
	    			    	ejbProgressBar.info.setText("JNDI Configuration value is not correct");
	    					ejbProgressBar.shell.close();
	    					resultLabel.setForeground(errorColor);
							resultLabel.setText("JNDI Configuration value is not correct");
							testButton.setText("Test Connection");
							testButton.setEnabled(true);
	                    }
	                });
	    			return;
	    		}
	    	} else {
		 		// Each setting prefers the module-property binding value and falls back to the
		 		// attribute value when no binding exists or the bound value is blank. Values are
		 		// fetched undecrypted, and the password is decrypted further down.
		 		String contextURL = getModulePropertyValue(resource,EJBPackage.eINSTANCE.getEJBConnectionResource_Contexturl().getName(), false);
		 		if (contextURL == null || contextURL.trim().isEmpty()) {
		 			contextURL = resource.getContexturl();
		 		}
		 		String contextfactory = getModulePropertyValue(resource,EJBPackage.eINSTANCE.getEJBConnectionResource_ContextFactory().getName(), false);		 		 		
		 		if (contextfactory == null || contextfactory.trim().isEmpty()) {
		 			contextfactory = resource.getContextFactory();
		 		}
	    		String username = getModulePropertyValue(resource, EJBPackage.eINSTANCE.getEJBConnectionResource_Username().getName(), false);
		 		if (username == null || username.trim().isEmpty()) {
		 			username = resource.getUsername();
		 		}
		 		String password = getModulePropertyValue(resource, EJBPackage.eINSTANCE.getEJBConnectionResource_Password().getName(), false);
		 		if (password == null || password.trim().isEmpty()) {
		 			password = resource.getPassword();
		 		}
		 		// A null setting is left out of the environment instead of being stored.
		 		if (contextURL != null) {
		 			props.put(Context.PROVIDER_URL, contextURL);
		 		}
		 		if (contextfactory != null) {
		 			props.put(Context.INITIAL_CONTEXT_FACTORY, contextfactory);
		 		}
		 		
		 		if (username != null && username.length()>0){
		 			 props.put(Context.SECURITY_PRINCIPAL, username);
		 			 if (password != null && password.length()>0){
		 				 props.put(Context.SECURITY_CREDENTIALS, EncryptionService.INSTANCE.getEncryptor().decrypt(password));
		 			  } 			 
		 		}
	    	
	    	}
	 		
	 		// The saved loader is put back in the finally block that follows the lookup.
	 		savedClassLoader = Thread.currentThread().getContextClassLoader();
			// InitialContext loads the factory class through the thread context class loader, so
			// the project's loader lets a factory from the project's libraries be found.
			Thread.currentThread().setContextClassLoader(JavaBaseActivityHelper.getInstance().getClassLoader(JavaBaseActivityHelper.getInstance().getProject(this.resource)));
		
			
	 		// For this one factory, three entries from the project's lib/jndi.properties are
	 		// copied into JVM system properties when non-empty; those properties are JVM-wide and
	 		// stay set after the test ends.
	 		if (EJBPluginConstants.JNDI_CONTEXT_FACTORY_WEBSPHERE.equals(props.get(Context.INITIAL_CONTEXT_FACTORY))) {
				IProject project = JavaBaseActivityHelper.getInstance().getProject(this.resource);
				IFile iFile = project.getFile("lib/jndi.properties");
				// getContents raises a CoreException when the file can't be read;
				// try-with-resources closes the stream on every path.
				try (InputStream  inputStream = iFile.getContents()) {
					Properties properties  = new Properties();
					properties.load(inputStream);
					String value = properties.getProperty("com.ibm.SSL.ConfigURL");
					String value2 = properties.getProperty("com.ibm.CORBA.ConfigURL");
					String value3 = properties.getProperty("com.ibm.CORBA.Debug.Output");
					if (value != null && !value.isEmpty()){
						System.setProperty("com.ibm.SSL.ConfigURL", value);
					}
					
					if (value2 != null && !value2.isEmpty()){
						System.setProperty("com.ibm.CORBA.ConfigURL", value2);  
					}
					
					if (value3 != null && !value3.isEmpty()){
						System.setProperty("com.ibm.CORBA.Debug.Output", value3); 
					}
		
				} catch (final FileNotFoundException exception2) {
					Display.getDefault().syncExec(new Runnable() {
	                    public void run() {
	                    	ejbProgressBar.progressBar.setSelection(100);
	    			    	ejbProgressBar.info.setText(exception2.getMessage());
	    					ejbProgressBar.shell.close();
	    					resultLabel.setForeground(errorColor);
							resultLabel.setText(getErrorMessage(exception2));
							testButton.setText("Test Connection");
							testButton.setEnabled(true);
	                    }
	                });
					return;
				} catch (final IOException exception2) {
					Display.getDefault().syncExec(new Runnable() {
	                    public void run() {
	                    	ejbProgressBar.progressBar.setSelection(100);
	    			    	ejbProgressBar.info.setText(getErrorMessage(exception2));
	    					ejbProgressBar.shell.close();
	    					resultLabel.setForeground(errorColor);
							resultLabel.setText(getErrorMessage(exception2));
							testButton.setText("Test Connection");
							testButton.setEnabled(true);
	                    }
	                });
					return;
				} catch (final CoreException e) {
					Display.getDefault().syncExec(new Runnable() {
	                    public void run() {
	                    	ejbProgressBar.progressBar.setSelection(100);
	    			    	ejbProgressBar.info.setText(getErrorMessage(e));
	    					ejbProgressBar.shell.close();
	    					resultLabel.setForeground(errorColor);
							resultLabel.setText(getErrorMessage(e));
							testButton.setText("Test Connection");
							testButton.setEnabled(true);
	                    }
	                });
					return;
				}
	 		} 
	 		// Halfway mark: the environment is fully built and the context is about to be created.
	 		Display.getDefault().syncExec(new Runnable() {
                public void run() {
                	ejbProgressBar.progressBar.setSelection(50);
                	ejbProgressBar.info.setText("Configuration JNDI properties complete...");
                }
            });
 		
	 		try{
	 			// Creating the context loads the factory class and applies the environment. Any
	 			// failure here ends the test with the error shown in red.
	 			ctx = new InitialContext(props);
	    	} catch (final NamingException exception) {
	    		try {
					throw exception;
				} catch (NamingException e) {
					e.printStackTrace();
					// The dialog and the label are updated in two separate syncExec calls, the
					// dialog first.
					Display.getDefault().syncExec(new Runnable() {
	                    public void run() {
	                    	ejbProgressBar.progressBar.setSelection(100);
	    			    	ejbProgressBar.info.setText(getErrorMessage(exception));
	    					ejbProgressBar.shell.close();
	                    }
	                });
					Display.getDefault().syncExec(new Runnable() {
	                    public void run() {
	                    	resultLabel.setForeground(errorColor);
							resultLabel.setText(getErrorMessage(exception));
							testButton.setText("Test Connection");
							testButton.setEnabled(true);
	                    }
	                });
					return;
				}
	    	} catch (final Throwable throwable){
				Display.getDefault().syncExec(new Runnable() {
                    public void run() {
                    	ejbProgressBar.progressBar.setSelection(100);
    			    	ejbProgressBar.info.setText(getErrorMessage(throwable));
    					ejbProgressBar.shell.close();
    					resultLabel.setForeground(errorColor);
						resultLabel.setText(getErrorMessage(throwable));
						testButton.setText("Test Connection");
						testButton.setEnabled(true);
                    }
                });
				return;
			}
	    	
	    	Display.getDefault().syncExec(new Runnable() {
                public void run() {
                	ejbProgressBar.progressBar.setSelection(90);
                	ejbProgressBar.info.setText("Starting look up test on application server...");
                }
            });
		    try {
		    	// The name is arbitrary: a normal return or a not-found answer both count as a
		    	// working connection.
		    	ctx.lookup("tmp"); 
		    } catch (final NameNotFoundException exception) {
		    	// an unbound name still means the server answered
			} catch (final Throwable exception) {
				// When the cause is a RemoteException, the text shown comes from that cause's own
				// cause, or from the RemoteException itself when it has no cause.
				if ( exception.getCause() instanceof RemoteException) {
					// For a wrapped RemoteException such as a chain X -> RemoteException -> Y, Y's
					// message is shown.
					final Throwable remoteCause = exception.getCause().getCause() != null ? exception.getCause().getCause() : exception.getCause();
					Display.getDefault().syncExec(new Runnable() {
	                    public void run() {
	                    	ejbProgressBar.progressBar.setSelection(100);
	    			    	ejbProgressBar.info.setText(getErrorMessage(remoteCause));
	    					ejbProgressBar.shell.close();
	    					resultLabel.setForeground(errorColor);
							resultLabel.setText(getErrorMessage(remoteCause));
							testButton.setText("Test Connection");
							testButton.setEnabled(true);
	                    }
	                });
					return;
		    	} else if ( exception.getCause() instanceof NameNotFoundException) {
		    		
		    	} else{
		    		Display.getDefault().syncExec(new Runnable() {
	                    public void run() {
	                    	ejbProgressBar.progressBar.setSelection(100);
	    			    	ejbProgressBar.info.setText(getErrorMessage(exception));
	    					ejbProgressBar.shell.close();
	    					resultLabel.setForeground(errorColor);
							resultLabel.setText(getErrorMessage(exception));
							testButton.setText("Test Connection");
							testButton.setEnabled(true);
	                    }
	                });
					return;
		    	}
			} finally{
				   try {
					   ctx.close();
				   } catch (NamingException closeException) {
					   closeException.printStackTrace();
				   }
				   Thread.currentThread().setContextClassLoader(savedClassLoader);
			}
	    	// Reached when the lookup returns normally, throws NameNotFoundException, or wraps one
	    	// as its cause.
	    	Display.getDefault().syncExec(new Runnable() {
                public void run() {
                	ejbProgressBar.progressBar.setSelection(100);
                	ejbProgressBar.info.setText("Test Connection Successfully");
					ejbProgressBar.shell.close();
					resultLabel.setForeground(successColor);
					resultLabel.setText("Test Connection Successfully");
					testButton.setText("Test Connection");
					testButton.setEnabled(true);
                }
            });
	    }
	}		
}
