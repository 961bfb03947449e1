/*
 * Builds the design-time editor section for a TID management shared resource. It shows a combo
 * choosing Active or None and, while Active, database connection fields bound to the model plus a
 * connection test. createChildControl lays out the combo and status label first. initBindings then
 * binds the combo with a strategy that routes every written value into updateActiveState, which
 * either creates and binds the detail controls or disposes them, then relays out and reflows the
 * form. The test button reads the saved configuration, preferring module property values, checks
 * the URL and credentials, and reports the outcome in a colored label whose Color the section
 * owns.
 */
package com.tibco.bw.sharedresource.saptidmanager.design.sections;

import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.PasswordField;
import com.tibco.bw.design.field.SRAttributeBindingField;
import com.tibco.bw.design.field.viewer.CustomComboViewer;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.sharedresource.common.design.sr.AbstractBWSharedResourceSection;
import com.tibco.bw.sharedresource.saptidmanager.model.helper.Messages;
import com.tibco.bw.sharedresource.saptidmanager.model.saptidmanager.SAPTIDmanager;
import com.tibco.bw.sharedresource.saptidmanager.model.saptidmanager.SaptidmanagerPackage;
import com.tibco.bw.sharedresource.saptidmanager.model.saptidmanager.impl.SAPTIDmanagerImpl;
import com.tibco.security.AXSecurityException;
import com.tibco.security.ObfuscationEngine;
import com.tibco.xpd.resources.WorkingCopy;

import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.ScrolledForm;

public class SAPTIDmanagerSection extends AbstractBWSharedResourceSection{
	private FormToolkit toolkit = null;
	private Composite container = null;
	private SRAttributeBindingField activeBinding;
	private CustomComboViewer activeViewer;
	/**
	 * Shows whether the resource is active; its text is rewritten by updateActiveState on every
	 * state change.
	 */
	private Label statusLabel;
	
	private SRAttributeBindingField unusedBinding;	
	
	/**
	 * The detail controls below exist only while the resource is Active and stay null until the
	 * first switch to Active, which is why disposeControls checks each one for null.
	 */
	private CustomComboViewer dbDriverViewer;
	private Label dbDriverLabel;
	private Label dbUrlLabel;
	private Label timeOutLabel;
	private Label maxConnLabel;
	private Label retryCountLabel;
	private Label retryIntervalLabel;
	private Label usernameLabel;
	private Label passwordLabel;
	private SRAttributeBindingField dbUrlBinding;
	private Text dbUrlText;
	private SRAttributeBindingField timeOutBinding;
	private Spinner timeOutSpinner;
	private SRAttributeBindingField maxConnBinding;
	private Spinner maxConnSpinner;
	private SRAttributeBindingField retryCountBinding;
	private Spinner retryCountSpinner;
	private SRAttributeBindingField retryIntervalBinding;
	private Spinner retryIntervalSpinner;
	private SRAttributeBindingField usernameBinding;
	private Text usernameText;
	private SRAttributeBindingField passwordBinding;
	private PasswordField passwordField;
	
	private Button testButton;
	private Label testResultLabel;
	/**
	 * Current foreground of testResultLabel, owned by this section: it is replaced in
	 * setTestResultColor and disposed when the label is disposed.
	 */
	private Color testResultColor;
	
	/**
	 * Reflowed after each show or hide of the detail controls so the scrolled area fits the new
	 * content.
	 */
	private ScrolledForm form = null;
	int style = 12;
	
	private WorkingCopy workingCopy;
	
	/**
	 * The form is kept only for reflowing; the controls are built later in createChildControl.
	 */
	public SAPTIDmanagerSection(ScrolledForm form) {
		super();
		this.form = form;
	}

	@Override
	protected void initBindings() {

		SAPTIDmanager input = (SAPTIDmanager) getInput();
		// doSet runs whenever the binding pushes a value, so the detail fields follow the combo
		// both when the user picks an entry and when the model value is loaded. A null value skips
		// the state change but is still set.
		UpdateValueStrategy strategy = new UpdateValueStrategy() {
			@Override
			protected IStatus doSet(IObservableValue observableValue, Object value) {
				if (value != null) {
					String valueChanged = (String) value;
					updateActiveState(valueChanged);
				}
				return super.doSet(observableValue, value);
			}
		};		
		
		getBindingManager().bindCustomViewer(activeViewer, input,
                SaptidmanagerPackage.Literals.SAPTI_DMANAGER__IS_ACTIVE, strategy,
                null);  
		
		// The toString of an empty selection is "<empty selection>". In that case the first entry,
		// Active, is picked directly on the control and the state is refreshed from it. Otherwise
		// the existing selection is set again so the matching detail fields are built.
		if(activeViewer.getSelection().toString().equals("<empty selection>")){
			activeViewer.getControl().select(0);
			updateActiveState(activeViewer.getSelection().toString());
		}else{
			activeViewer.setSelection(activeViewer.getSelection(), true);
	    	updateActiveState(activeViewer.getSelection().toString());
		}
		    
    }
	
	/**
	 * Must run after createDetailControls, since it binds the fields just created, and is called
	 * only from updateActiveState. The driver combo uses the factory's property target-to-model
	 * strategy; the other fields use the default bind.
	 */
	private void bindDetailFields() {
		getBindingManager().bindCustomViewer(dbDriverViewer, getInput(),
                SaptidmanagerPackage.Literals.SAPTI_DMANAGER__DB_DRIVER,
                BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(),
                null);
		getBindingManager().bind(dbUrlBinding, getInput(), SaptidmanagerPackage.Literals.SAPTI_DMANAGER__DB_URL);
	     
		getBindingManager().bind(timeOutBinding, getInput(), SaptidmanagerPackage.Literals.SAPTI_DMANAGER__TIME_OUT);	     
		getBindingManager().bind(maxConnBinding, getInput(), SaptidmanagerPackage.Literals.SAPTI_DMANAGER__MAX_CONN);
		getBindingManager().bind(retryCountBinding, getInput(), SaptidmanagerPackage.Literals.SAPTI_DMANAGER__RETRY_COUNT);
		getBindingManager().bind(retryIntervalBinding, getInput(), SaptidmanagerPackage.Literals.SAPTI_DMANAGER__RETRY_INTERVAL);
	     	     
		getBindingManager().bind(usernameBinding, getInput(), SaptidmanagerPackage.Literals.SAPTI_DMANAGER__USERNAME);
	     
		getBindingManager().bind(passwordBinding, getInput(), SaptidmanagerPackage.Literals.SAPTI_DMANAGER__PASSWORD);

	}
	
	@Override
	protected void createChildControl(FormToolkit toolkit, Composite composite) {
		this.toolkit = toolkit;
		this.container = composite;
		
		
		// The combo offers exactly two values, and these strings must match the ones tested in
		// updateActiveState.
		BWFieldFactory.getInstance().createLabel(container, Messages.SAPTIDMANAGER_ISACTIVE, true);
		activeViewer = BWFieldFactory.getInstance().createComboViewer(container);
		activeViewer.setContentProvider(new ArrayContentProvider());   
		activeViewer.setInput(new String[]{"Active", "None"});
		
		new Label(composite, SWT.NONE);

		
		statusLabel = new Label(composite, SWT.NONE);        
	    // The initial text assumes Active; initBindings corrects it once the model value is known.
	    statusLabel.setText("TID Management resource is active");
		
	    container.layout();
		form.reflow(true);
	}
	
	
	/**
	 * Accepts both the plain model value passed by the binding strategy and the selection toString
	 * form, such as "[Active]", passed from initBindings. Any other string changes nothing. For
	 * Active the controls are created before they are bound; for None they are disposed.
	 */
	private void updateActiveState(String valueChanged) {
		
	    if(valueChanged.equals("[Active]") || valueChanged.equals("Active")){
	    	statusLabel.setText("TID Management resource is active");
	    	createDetailControls();
	    	bindDetailFields();
	    	container.layout();
			form.reflow(true);
	    }else if(valueChanged.equals("[None]") || valueChanged.equals("None")){
	    	statusLabel.setText("TID Management resource is not active");
	    	disposeControls();
	    	container.layout();
			form.reflow(true);
		}

    }
	
	private void createDetailControls(){     
          	
		// Each field follows one pattern: create the control, then its label, then an attribute
		// binding field wrapping the control with its property type. disposeControls must mirror
		// every widget added here.
		dbDriverLabel = BWFieldFactory.getInstance().createLabel(container, Messages.SAPTIDMANAGER_DBDRIVER, false);
	    dbDriverViewer = BWFieldFactory.getInstance().createComboViewer(container);
	    dbDriverViewer.setContentProvider(new ArrayContentProvider());    
	    dbDriverViewer.setInput(new String[]{"oracle.jdbc.OracleDriver", "com.microsoft.sqlserver.jdbc.SQLServerDriver", "org.postgresql.Driver"});
	    // Picking a driver overwrites the URL text with a template whose angle-bracket
	    // placeholders still need replacing; the test button rejects a URL that keeps a < or >.
	    // dbUrlText is assigned just below, before any selection can fire.
	    dbDriverViewer.addSelectionChangedListener(new ISelectionChangedListener() {
			public void selectionChanged(SelectionChangedEvent event) {	
				StructuredSelection structuredSelection = (StructuredSelection) event.getSelection();
				String regularSelect = (String) structuredSelection.getFirstElement();
				if("oracle.jdbc.OracleDriver".equals(regularSelect)){					
					dbUrlText.setText("jdbc:oracle:thin:@<machine_name>:<port>:<instance_name>");
				}else if("com.mysql.jdbc.Driver".equals(regularSelect)){				
					dbUrlText.setText("jdbc:mysql://<localhost>:<port>/<DBName>");
				}else if("com.microsoft.sqlserver.jdbc.SQLServerDriver".equals(regularSelect)){				
					dbUrlText.setText("jdbc:sqlserver://<serverName>:<portNumber>;databaseName=<dbname>");
				}else if("org.postgresql.Driver".equals(regularSelect)){				
					dbUrlText.setText("jdbc:postgresql://<serverName>:<portNumber>/<DBName>");
				}
	    	}});
	    
	    
	    dbUrlText = BWFieldFactory.getInstance().createTextBox(container);
	    dbUrlLabel = BWFieldFactory.getInstance().createLabel(container, Messages.SAPTIDMANAGER_DBURL, true);
	    dbUrlBinding = BWFieldFactory.getInstance().createSRAttributeBindingField(container, dbUrlText, PropertyTypeQnameConstants.STRING_PRIMITIVE);
	    
	    // The factory bounds are replaced right after by the explicit minimum and maximum. The
	    // tooltip gives the default and range, e.g. 30000 for the timeout, which the test divides
	    // by 1000.
	    timeOutSpinner = BWFieldFactory.getInstance().createSpinner(container, 2, 2048);
	    timeOutLabel = BWFieldFactory.getInstance().createLabel(container, Messages.SAPTIDMANAGER_TIMEOUT, false);
	    timeOutBinding  = BWFieldFactory.getInstance().createSRAttributeBindingField(container,timeOutSpinner, PropertyTypeQnameConstants.INTEGER_PRIMITIVE);	     
		timeOutSpinner.setMinimum(0);
		timeOutSpinner.setMaximum(Integer.MAX_VALUE);
		timeOutSpinner.setToolTipText("Default : 30000 [0,Integer.MAX_VALUE]");
	    
	    maxConnSpinner = BWFieldFactory.getInstance().createSpinner(container, 2, 2048);
	    maxConnLabel = BWFieldFactory.getInstance().createLabel(container, Messages.SAPTIDMANAGER_MAXCONN, false);
	    maxConnBinding  = BWFieldFactory.getInstance().createSRAttributeBindingField(container,maxConnSpinner, PropertyTypeQnameConstants.INTEGER_PRIMITIVE);	     
		maxConnSpinner.setMinimum(1);
		maxConnSpinner.setMaximum(Integer.MAX_VALUE);
		maxConnSpinner.setToolTipText("Default : 1 [1,Integer.MAX_VALUE]");
	    
	    
	    retryCountSpinner = BWFieldFactory.getInstance().createSpinner(container, 2, 2048);
	    retryCountLabel = BWFieldFactory.getInstance().createLabel(container, Messages.SAPTIDMANAGER_RETRYCOUNT, false);
	    retryCountBinding  = BWFieldFactory.getInstance().createSRAttributeBindingField(container,retryCountSpinner, PropertyTypeQnameConstants.INTEGER_PRIMITIVE);	     
		retryCountSpinner.setMinimum(0);
		retryCountSpinner.setMaximum(Integer.MAX_VALUE);
		retryCountSpinner.setToolTipText("Default : 3 [0,Integer.MAX_VALUE]");
	    
	    retryIntervalSpinner = BWFieldFactory.getInstance().createSpinner(container, 2, 2048);
	    retryIntervalLabel = BWFieldFactory.getInstance().createLabel(container, Messages.SAPTIDMANAGER_RETRYINTERVAL, false);
	    retryIntervalBinding  = BWFieldFactory.getInstance().createSRAttributeBindingField(container,retryIntervalSpinner, PropertyTypeQnameConstants.INTEGER_PRIMITIVE);	     
	    retryIntervalSpinner.setMinimum(0);
	    retryIntervalSpinner.setMaximum(Integer.MAX_VALUE);
	    retryIntervalSpinner.setToolTipText("Default : 30000 [0,Integer.MAX_VALUE]");
	    
	    usernameText = BWFieldFactory.getInstance().createTextBox(container);
	    usernameLabel = BWFieldFactory.getInstance().createLabel(container, Messages.SAPTIDMANAGER_USERNAME, true);
	    usernameBinding = BWFieldFactory.getInstance().createSRAttributeBindingField(container, usernameText, PropertyTypeQnameConstants.STRING_PRIMITIVE);	     
	    
	    passwordField = BWFieldFactory.getInstance().createPasswordField(container);
	    passwordLabel = BWFieldFactory.getInstance().createLabel(container, Messages.SAPTIDMANAGER_PASSWORD, false);
	    passwordBinding = BWFieldFactory.getInstance().createSRAttributeBindingField(container, passwordField, PropertyTypeQnameConstants.PASSWORD_PRIMITIVE);	     
	    
	    testButton = new Button(container, SWT.NONE);
	    testButton.setText("Test Connection");
	    testButton.addSelectionListener(new SelectionAdapter() {
	    	@Override
	    	public void widgetSelected(SelectionEvent e) {
	    		try {
	    			// Reads the saved configuration of the named resource rather than the widgets,
	    			// so the test reflects what has been written to the model.
	    			SAPTIDmanagerImpl sharedResourceDef = (SAPTIDmanagerImpl) getNamedResource().getConfiguration();

	    			// Each setting prefers the module property value and falls back to the model
	    			// attribute when that value is null or empty.
	    			String dbDriver = ModulePropertyUtil.getModulePropertyValue(sharedResourceDef, "dbDriver");
	    			if ("".equals(dbDriver) || dbDriver == null) {
	    				SAPTIDmanager raw = (SAPTIDmanager) sharedResourceDef;
	    				dbDriver = raw.getDbDriver();
	    			}
	    			String databaseURL = ModulePropertyUtil.getModulePropertyValue(sharedResourceDef, "dbURL");
	    			if ("".equals(databaseURL) || databaseURL == null) {
	    				SAPTIDmanager raw = (SAPTIDmanager) sharedResourceDef;
	    				databaseURL = raw.getDbURL();
	    			}
	    			String username = ModulePropertyUtil.getModulePropertyValue(sharedResourceDef, "username");
	    			if ("".equals(username) || username == null) {
	    				SAPTIDmanager raw = (SAPTIDmanager) sharedResourceDef;
	    				username = raw.getUsername();
	    			}
	    			String password = ModulePropertyUtil.getModulePropertyValue(sharedResourceDef, "password");
	    			if ("".equals(password) || password == null) {
	    				SAPTIDmanager raw = (SAPTIDmanager) sharedResourceDef;
	    				password = raw.getPassword();
					}
	    			// A decryption failure is only printed, and the password goes on as read.
	    			try {
						password = decryptPassword(password);
					} catch (AXSecurityException e2) {
						e2.printStackTrace();
					}
	    			
	    			SAPTIDmanager raw = (SAPTIDmanager) sharedResourceDef;
	    			int duration = raw.getTimeOut();
	    			// Integer division to seconds: 30000 becomes 30, and any value under 1000
	    			// becomes 0.
	    			int timeOut = duration / 1000;
	    			
				      // The checks run in this order, and each stops at the first failure with a
				      // red message: leftover template placeholders, empty URL, empty username,
				      // empty password. A null URL passes the first check and is caught by the
				      // second.
				      if(databaseURL!=null&&(databaseURL.indexOf("<")!=-1||databaseURL.indexOf(">")!=-1)){
				    	  testResultLabel.setText("databaseURL is not correct");
				    	  setTestResultColor(255, 0, 0);
				    	  return;
				      }
				      
				      if(databaseURL==null||databaseURL.isEmpty()){
				    	  testResultLabel.setText("databaseURL is emtpy");
				    	  setTestResultColor(255, 0, 0);
				    	  return;
				      }
	    			
				      if(username==null||username.isEmpty()){
				    	  testResultLabel.setText("username is emtpy");
				    	  setTestResultColor(255, 0, 0);
				    	  return;
				      }
				      
				      if(password==null||password.isEmpty()){
				    	  testResultLabel.setText("password is emtpy");
				    	  setTestResultColor(255, 0, 0);
				    	  return;
				      }
				      
				      // The button stays disabled while the test runs and is re-enabled on both
				      // the normal and exception paths; the validation returns above leave it
				      // enabled.
				      testButton.setEnabled(false);
				      testResultLabel.setText("in progress...                                                                                     ");
	    			
	    			// A result starting with "Successfully" is shown in green and anything else in
	    			// red. Either branch is followed by a relayout, since the message length
	    			// varies.
	    			String result = DatabaseSectionUtil.testConnection(dbDriver, databaseURL, username, password, timeOut);

	    			if (result != null && result.startsWith("Successfully")) {
	    				testResultLabel.setText(result);
	    				setTestResultColor(0, 200, 0);
	    				container.layout();
	    				form.reflow(true);
	    			} else {
	    				testResultLabel.setText(result);
	    				setTestResultColor(255, 0, 0);
	    				container.layout();
	    				form.reflow(true);
	    			}
	    			testButton.setEnabled(true);
		    } catch (Exception e1) {
		    	e1.printStackTrace();
		    	testResultLabel.setText(String.valueOf(e1.getMessage()));
		    	setTestResultColor(255, 0, 0);
		    	testButton.setEnabled(true);
		    }
	    		
	    	}
	    });
	    
	    testResultLabel = new Label(container, SWT.NONE);
	    testResultLabel.setText("Click test connection");
	    // Frees whatever color is current when the label goes away, including through
	    // disposeControls, so switching to None also releases the Color.
	    testResultLabel.addDisposeListener(new DisposeListener() {
	    	public void widgetDisposed(DisposeEvent e) {
	    		if (testResultColor != null) {
	    			testResultColor.dispose();
	    			testResultColor = null;
	    		}
	    	}
	    });
		// Fills the row horizontally so longer results are not cut to the width of the initial
		// text.
		GridData gdT = new GridData(GridData.FILL_HORIZONTAL);	
		testResultLabel.setLayoutData(gdT);
    }
	
	/**
	 * Disposes every detail widget and binding field. Each is checked for null because None may be
	 * chosen before any Active state created them. The fields keep their references to the
	 * disposed widgets afterwards.
	 */
	private void disposeControls(){
		
		if(dbDriverViewer!=null)
		dbDriverViewer.getControl().dispose();
        if(dbDriverLabel!=null)
		dbDriverLabel.dispose();
        if(dbUrlText!=null)
		dbUrlText.dispose();
        if(dbUrlLabel!=null)
		dbUrlLabel.dispose();
        if(dbUrlBinding!=null)
		dbUrlBinding.dispose();
        
        if(timeOutSpinner!=null)
		timeOutSpinner.dispose();
        if(timeOutLabel!=null)
		timeOutLabel.dispose();
        if(timeOutBinding!=null)
		timeOutBinding.dispose();
        
        if(maxConnSpinner!=null)
		maxConnSpinner.dispose();
        if(maxConnLabel!=null)
		maxConnLabel.dispose();
        if(maxConnBinding!=null)
		maxConnBinding.dispose();
        
        if(retryCountSpinner!=null)
		retryCountSpinner.dispose();
        if(retryCountLabel!=null)
		retryCountLabel.dispose();
        if(retryCountBinding!=null)
		retryCountBinding.dispose();
        
        if(retryIntervalSpinner!=null)
		retryIntervalSpinner.dispose();
        if(retryIntervalLabel!=null)
		retryIntervalLabel.dispose();
        if(retryIntervalBinding!=null)
		retryIntervalBinding.dispose();
        
        if(usernameText!=null)
		usernameText.dispose();
        if(usernameLabel!=null)
		usernameLabel.dispose();
        if(usernameBinding!=null)
		usernameBinding.dispose();
        
        if(passwordField!=null)
		passwordField.dispose();
        if(passwordLabel!=null)
		passwordLabel.dispose();
        if(passwordBinding!=null)
		passwordBinding.dispose();
        
        if(testButton!=null)
		testButton.dispose();	
        if(testResultLabel!=null)
		testResultLabel.dispose();
		
	}
	
	/**
	 * The new Color is applied before the old one is disposed, so the label never holds a disposed
	 * color. Example: a red failure followed by a green success disposes the red Color only after
	 * the green one is set.
	 */
	private void setTestResultColor(int red, int green, int blue) {
		Color previous = testResultColor;
		testResultColor = new Color(testResultLabel.getShell().getDisplay(), red, green, blue);
		testResultLabel.setForeground(testResultColor);
		if (previous != null) {
			previous.dispose();
		}
	}

	protected String getSectionHeaderLabel() {
		return "Basic Configuration";
	}

	/**
	 * Returns the input unchanged unless it is non-null and carries the encryption prefix. In that
	 * case the decrypted characters are returned as a String, and the caller handles the declared
	 * security exception.
	 */
	private static String decryptPassword(String encryptedPassword)
			throws AXSecurityException {
		if (encryptedPassword != null
				&& ObfuscationEngine.hasEncryptionPrefix(encryptedPassword)) {
			encryptedPassword = String.valueOf(ObfuscationEngine
					.decrypt(encryptedPassword));
		}
		return encryptedPassword;
	}
}
