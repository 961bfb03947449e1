/*
 * Builds the property section for the resource's configuration around an Active/None combo whose
 * value decides whether the database widgets exist at all. Choosing Active disposes any existing
 * database widgets, recreates them under the same parent and binds them to the model attributes;
 * choosing None only disposes them, and both cases then redo the layout and reflow the form.
 * Choosing a driver overwrites the URL box with that driver's template. The Test Connection button
 * reads the stored configuration rather than the widgets, validates it, and reports the outcome in
 * a label whose colour this section allocates and frees.
 */
package com.tibco.bw.sharedresource.saptidmanager.design.sections;

import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.PasswordField;
import com.tibco.bw.design.field.SRAttributeBindingField;
import com.tibco.bw.design.field.viewer.CustomComboViewer;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.sharedresource.common.design.sr.AbstractBWSharedResourceSection;
import com.tibco.bw.sharedresource.saptidmanager.design.Constants;
import com.tibco.bw.sharedresource.saptidmanager.model.helper.Messages;
import com.tibco.bw.sharedresource.saptidmanager.model.saptidmanager.DbDriver;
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

public class SAPTIDmanagerSection extends AbstractBWSharedResourceSection implements Constants {

	private FormToolkit toolkit = null;
	private Composite parent = null;
	
	private SRAttributeBindingField activeBinding;
	private CustomComboViewer activeViewer;
	private Label statusLabel;
	
	/* Database Driver */
	private Label dbDriverLabel;
	private CustomComboViewer dbDriverViewer;
	private SRAttributeBindingField dbDriverField;
	
	/* Database URL */
	private Label dbUrlLabel;
	Text dbUrlText;
	private SRAttributeBindingField dbUrlField;
	
	/* TimeOut */
	private Spinner timeOutSpinner;
	private Label timeOutLabel;
	private SRAttributeBindingField timeOutField;
	
	/* Max Connections */
	private Spinner maxConnSpinner;
	private Label maxConnLabel;
	private SRAttributeBindingField maxConnField;
	
	/* Retry Count */
	private Spinner retryCountSpinner;
	private Label retryCountLabel;
	private SRAttributeBindingField retryCountField;
	
	/* Retry Interval */
	private Spinner retryIntervalSpinner;
	private Label retryIntervalLabel;
	private SRAttributeBindingField retryIntervalField;
	
	/* Username */
	private Text usernameText;
	private Label usernameLabel;
	private SRAttributeBindingField usernameField;
	
	/* Password */
	private Label passwordLabel;
	private PasswordField passwordField;
	private SRAttributeBindingField passwordBinding;
	
	private Button testButton;
	private Label testResultLabel;
	/**
	 * Owned by this section: it is replaced and disposed in setResultColor and released when the
	 * result label is disposed, so it is null after each rebuild of the database widgets.
	 */
	private Color resultColor;
	
	private ScrolledForm form = null;
	int style = 12;
	private WorkingCopy workingCopy;
	
	/**
	 * The form is kept because every change to the set of child widgets is followed by
	 * form.reflow(true), so the scrolled area matches the new content.
	 */
	public SAPTIDmanagerSection(ScrolledForm form) {
		super();
		this.form = form;
	}
	
	@Override
	protected void initBindings() {
		// Needs activeViewer, statusLabel, parent and form, which are all assigned in
		// createChildControl and the constructor; without them, applyActiveState fails on its
		// first call.
		SAPTIDmanager ftfManager = (SAPTIDmanager) getInput();
		// Each value pushed into the combo through this binding first rebuilds or removes the
		// database widgets, and only then is passed on, so a stored "Active" brings back its
		// fields as the model is shown.
		UpdateValueStrategy strategy = new UpdateValueStrategy() {
			@Override
			protected IStatus doSet(IObservableValue observableValue, Object value) {
				
				if ( value != null ){
					final String option = ((String) value);
					applyActiveState(option);
				}
				return super.doSet(observableValue, value);
			}
		};
		
		this.getBindingManager().bindCustomViewer(this.activeViewer, ftfManager, SaptidmanagerPackage.Literals.SAPTI_DMANAGER__IS_ACTIVE ,strategy, null);
		
		// An unset model attribute leaves the viewer without a selection, so the first entry,
		// Active, is chosen and applied; the string form then is "[Active]", which
		// applyActiveState accepts alongside the raw "Active".
		if (activeViewer.getSelection().toString().equals("<empty selection>")) {
			activeViewer.getControl().select(0);
			applyActiveState(activeViewer.getSelection().toString());
		}
		else{
			// Setting the current selection again applies the stored choice, and applyActiveState
			// runs once more on its bracketed string form.
			activeViewer.setSelection(activeViewer.getSelection(), true);
			applyActiveState(activeViewer.getSelection().toString());
		}
	}
	
	/**
	 * Must run after createDbFields, because the binding fields it binds are created there and are
	 * replaced on every rebuild; binding the disposed ones from a previous round would leave the
	 * new widgets unbound.
	 */
	private void bindValues(){
		this.getBindingManager().bind(this.dbDriverField, this.getInput(), SaptidmanagerPackage.Literals.SAPTI_DMANAGER__DB_DRIVER);
		this.getBindingManager().bind(this.dbUrlField, this.getInput(), SaptidmanagerPackage.Literals.SAPTI_DMANAGER__DB_URL);
		this.getBindingManager().bind(this.timeOutField, this.getInput(), SaptidmanagerPackage.Literals.SAPTI_DMANAGER__TIME_OUT);
		this.getBindingManager().bind(this.maxConnField, this.getInput(), SaptidmanagerPackage.Literals.SAPTI_DMANAGER__MAX_CONN);
		this.getBindingManager().bind(this.retryCountField, this.getInput(), SaptidmanagerPackage.Literals.SAPTI_DMANAGER__RETRY_COUNT);
		this.getBindingManager().bind(this.retryIntervalField, this.getInput(), SaptidmanagerPackage.Literals.SAPTI_DMANAGER__RETRY_INTERVAL);
		this.getBindingManager().bind(this.usernameField, this.getInput(), SaptidmanagerPackage.Literals.SAPTI_DMANAGER__USERNAME);
		this.getBindingManager().bind(this.passwordBinding, this.getInput(), SaptidmanagerPackage.Literals.SAPTI_DMANAGER__PASSWORD);
	}
	
	@Override
	protected void createChildControl(FormToolkit toolkit, Composite parent) {
		this.toolkit = toolkit;
		this.parent = parent;
		
		// The combo, a spacer label and the status label are created once here and never disposed
		// by disposeDbFields, so they stay above the database widgets that are later added under
		// the same parent.
		BWFieldFactory.getInstance().createLabel(parent, Messages.SAPTIDMANAGER_ISACTIVE , true);
		
		this.activeViewer = BWFieldFactory.getInstance().createComboViewer(parent);
		activeViewer.setContentProvider(new ArrayContentProvider());
		activeViewer.setInput(new String[]{"Active", "None"});
		
		Label dummy = new Label(parent, SWT.NONE);
		
		//Status
		statusLabel = new Label(parent, SWT.NONE);
		statusLabel.setText("TID Management resource is active");
		
		this.parent.layout();
		this.form.reflow(true);
		
	}
	
	/**
	 * Accepts the plain option ("Active") from the binding strategy or the selection's string form
	 * ("[Active]"); any other value leaves the widgets and status text as they are.
	 */
	private void applyActiveState(String newValue){
		if ((newValue.equals("[Active]")) || (newValue.equals("Active"))) {
			
			statusLabel.setText("TID Management resource is active");
			// Disposing first keeps a second Active from stacking a duplicate set of widgets under
			// the parent.
			disposeDbFields();
			createDbFields();
			bindValues();
			
			this.parent.layout();
			this.form.reflow(true);
		}
		else if((newValue.equals("[None]")) || (newValue.equals("None"))){
			statusLabel.setText("TID Management resource is not active");
			disposeDbFields();
			
			this.parent.layout();
			this.form.reflow(true);
		}
	}

	/**
	 * Widgets are appended to parent in creation order, so this order decides where each one
	 * appears after the combo and status label. Each input gets an SRAttributeBindingField
	 * wrapping it, which bindValues later connects to the model.
	 */
	private void createDbFields(){
		//Driver
		dbDriverLabel = BWFieldFactory.getInstance().createLabel(parent, Messages.SAPTIDMANAGER_DBDRIVER , false);
		dbDriverViewer = BWFieldFactory.getInstance().createComboViewer(parent);
		dbDriverViewer.setContentProvider(new ArrayContentProvider());
		dbDriverViewer.setInput(DbDriver.VALUES);
		// Any selection change replaces whatever URL the user typed with the chosen driver's
		// template; a driver missing from the switch leaves the text unchanged.
		dbDriverViewer.addSelectionChangedListener(new ISelectionChangedListener() {
			
			@Override
			public void selectionChanged(SelectionChangedEvent event) {
				StructuredSelection selection = (StructuredSelection) event.getSelection();
				Object item = selection.getFirstElement();
				
				if(item instanceof DbDriver){
					DbDriver driver = (DbDriver) item;
					switch (driver) {
					case MYSQL:
						dbUrlText.setText(URL_TEMPLATE_MYSQL);
						break;
					case POSTGRESQL:
						dbUrlText.setText(URL_TEMPLATE_POSTGRESQL);
						break;
					case ORACLE:
						dbUrlText.setText(URL_TEMPLATE_ORACLE);
						break;
					case SQLSERVER:
						dbUrlText.setText(URL_TEMPLATE_SQLSERVER);
						break;
					case DD_MYSQL:
						dbUrlText.setText(URL_TEMPLATE_DD_MYSQL);
						break;
					case DD_ORACLE:
						dbUrlText.setText(URL_TEMPLATE_DD_ORACLE);
						break;
					case DD_SQLSERVER:
						dbUrlText.setText(URL_TEMPLATE_DD_SQLSERVER);
						break;
					case DD_POSTGRESQL:
						dbUrlText.setText(URL_TEMPLATE_DD_POSTGRESQL);
						break;
					default:
						
						break;
					}
				}
			}
		});
		dbDriverField = BWFieldFactory.getInstance().createSRAttributeBindingField(parent, dbDriverViewer.getControl(), PropertyTypeQnameConstants.STRING_PRIMITIVE);
		
		//URL
		dbUrlText = BWFieldFactory.getInstance().createTextBox(parent);
		dbUrlLabel = BWFieldFactory.getInstance().createLabel(parent, Messages.SAPTIDMANAGER_DBURL , true);
		dbUrlField = BWFieldFactory.getInstance().createSRAttributeBindingField(parent, dbUrlText, PropertyTypeQnameConstants.STRING_PRIMITIVE);
		
		//TimeOut
		timeOutSpinner = BWFieldFactory.getInstance().createSpinner(parent, 2, 2048);
		timeOutLabel = BWFieldFactory.getInstance().createLabel(parent, Messages.SAPTIDMANAGER_TIMEOUT , false);
		timeOutField = BWFieldFactory.getInstance().createSRAttributeBindingField(parent, timeOutSpinner, PropertyTypeQnameConstants.INTEGER_PRIMITIVE);
		// The range passed to createSpinner is widened here to 0 through Integer.MAX_VALUE; the
		// tooltip text only describes the range and does not set any value.
		timeOutSpinner.setMinimum(0);
		timeOutSpinner.setMaximum(Integer.MAX_VALUE);
		timeOutSpinner.setToolTipText("Default : 30000 [0,Integer.MAX_VALUE]");
		
		//Max Connection
		maxConnSpinner = BWFieldFactory.getInstance().createSpinner(parent, 2, 2048);
		maxConnLabel = BWFieldFactory.getInstance().createLabel(parent, Messages.SAPTIDMANAGER_MAXCONN , false);
		maxConnField = BWFieldFactory.getInstance().createSRAttributeBindingField(parent, maxConnSpinner, PropertyTypeQnameConstants.INTEGER_PRIMITIVE);
		maxConnSpinner.setMinimum(1);
		maxConnSpinner.setMaximum(Integer.MAX_VALUE);
		maxConnSpinner.setToolTipText("Default : 1 [1,Integer.MAX_VALUE]");
		
		//Retry Count
		retryCountSpinner = BWFieldFactory.getInstance().createSpinner(parent, 2, 2048);
		retryCountLabel = BWFieldFactory.getInstance().createLabel(parent, Messages.SAPTIDMANAGER_RETRYCOUNT , false);
		retryCountField = BWFieldFactory.getInstance().createSRAttributeBindingField(parent, retryCountSpinner, PropertyTypeQnameConstants.INTEGER_PRIMITIVE);
		retryCountSpinner.setMinimum(0);
		retryCountSpinner.setMaximum(Integer.MAX_VALUE);
		retryCountSpinner.setToolTipText("Default : 3 [0,Integer.MAX_VALUE]");
		
		//Retry Interval
		retryIntervalSpinner = BWFieldFactory.getInstance().createSpinner(parent, 2, 2048);
		retryIntervalLabel = BWFieldFactory.getInstance().createLabel(parent, Messages.SAPTIDMANAGER_RETRYINTERVAL , false);
		retryIntervalField = BWFieldFactory.getInstance().createSRAttributeBindingField(parent, retryIntervalSpinner, PropertyTypeQnameConstants.INTEGER_PRIMITIVE);
		retryIntervalSpinner.setMinimum(0);
		retryIntervalSpinner.setMaximum(Integer.MAX_VALUE);
		retryIntervalSpinner.setToolTipText("Default : 30000 [0,Integer.MAX_VALUE]");
		
		//Username
		usernameText = BWFieldFactory.getInstance().createTextBox(parent);
		usernameLabel = BWFieldFactory.getInstance().createLabel(parent, Messages.SAPTIDMANAGER_USERNAME , true);
		usernameField = BWFieldFactory.getInstance().createSRAttributeBindingField(parent, usernameText, PropertyTypeQnameConstants.STRING_PRIMITIVE);
		
		//Password
		passwordField = BWFieldFactory.getInstance().createPasswordField(parent);
		passwordLabel = BWFieldFactory.getInstance().createLabel(parent, Messages.SAPTIDMANAGER_PASSWORD, false);
		passwordBinding = BWFieldFactory.getInstance().createSRAttributeBindingField(parent, passwordField, PropertyTypeQnameConstants.PASSWORD_PRIMITIVE);

		testButton = new Button(parent, SWT.NONE);
		testButton.setText("Test Connection");
		// Works on the saved configuration of the named resource, so values edited in the widgets
		// count only once they are in the model.
		testButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				try {
					SAPTIDmanager saptiDmanager = (SAPTIDmanager) getNamedResource().getConfiguration();
					
					// A module property value takes precedence when the lookup returns a non-empty
					// string; null or "" falls back to the value stored in the model. The same
					// rule is applied to the URL, username and password.
					String dbDriver = ModulePropertyUtil.getModulePropertyValue((SAPTIDmanagerImpl) saptiDmanager,"dbDriver");
					if ("".equals(dbDriver)||dbDriver==null) {
						dbDriver = saptiDmanager.getDbDriver();
					}
					
					String dbURL = ModulePropertyUtil.getModulePropertyValue((SAPTIDmanagerImpl) saptiDmanager,"dbURL");
					if ("".equals(dbURL)||dbURL==null) {
						dbURL = saptiDmanager.getDbURL();
					}
					
					String username = ModulePropertyUtil.getModulePropertyValue((SAPTIDmanagerImpl) saptiDmanager,"username");
					if ("".equals(username)||username==null) {
						username = saptiDmanager.getUsername();
					}
					
					String password = ModulePropertyUtil.getModulePropertyValue((SAPTIDmanagerImpl) saptiDmanager,"password");
					if ("".equals(password)||password==null) {
						password = saptiDmanager.getPassword();
					}
					// When decryption throws, the trace is printed and the password stays in its
					// stored form, so the test still runs with that value.
					try {
						password = decryptPassword(password);
					} catch (AXSecurityException e2) {
						e2.printStackTrace();
					}
					
					// The model keeps the timeout in milliseconds and the test receives whole
					// seconds by integer division, so 30000 becomes 30 and anything below 1000
					// becomes 0.
					int timeout = saptiDmanager.getTimeOut() / 1000;
					
					// Any < or > left from a template means a placeholder was never replaced, so
					// the test stops here before the emptiness checks; each failed check shows red
					// text and returns with the button still enabled.
					if(dbURL != null && ((dbURL.indexOf("<")!=-1)||(dbURL.indexOf(">")!=-1))){
						testResultLabel.setText("databaseURL is not correct");
						setResultColor(255, 0, 0);
						return;
					}
					
					if(dbURL == null || dbURL.isEmpty()){
						testResultLabel.setText("databaseURL is emtpy");
						setResultColor(255, 0, 0);
						return;
					}
					
					if(username == null || username.isEmpty()){
						testResultLabel.setText("username is emtpy");
						setResultColor(255, 0, 0);
						return;
					}
					
					if(password == null || password.isEmpty()){
						testResultLabel.setText("password is emtpy");
						setResultColor(255, 0, 0);
						return;
					}
					
					// The button stays disabled only while testConnection runs on this thread and
					// is enabled again on both the normal path and the exception path.
					testButton.setEnabled(false);
					testResultLabel.setText("in progress...                                                                                     ");
					
					String result = DatabaseSectionUtil.testConnection(dbDriver, dbURL, username,password, timeout);
					// Success is recognised only by a result text starting with "Successfully";
					// any other text, including an error message, is shown in red.
					if(result!=null && result.startsWith("Successfully")){
						testResultLabel.setText(result);
						setResultColor(0, 200, 0);
						parent.layout();
						form.reflow(true);
					}else{
						testResultLabel.setText(result);
						setResultColor(255, 0, 0);
						parent.layout();
						form.reflow(true);
					}
					
					testButton.setEnabled(true);
					
				} catch (Exception ex) {
					ex.printStackTrace();
					testButton.setEnabled(true);
					testResultLabel.setText(String.valueOf(ex.getMessage()));
					setResultColor(255, 0, 0);
				}
			}
		});
		
		// Created after the button's listener is registered but before any click can occur, so the
		// listener always finds the label set.
		testResultLabel = new Label(parent, SWT.NONE);
		testResultLabel.setText("Click test connection");
		testResultLabel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		// Disposing the label on each switch back to None or Active also frees the colour it uses,
		// so a rebuild does not keep an unused Color alive.
		testResultLabel.addDisposeListener(new DisposeListener() {
			public void widgetDisposed(DisposeEvent e) {
				if (resultColor != null) {
					resultColor.dispose();
					resultColor = null;
				}
			}
		});
	}
	
	/**
	 * Every reference is null-checked because nothing exists before the first Active. References
	 * are not cleared afterwards, so a later call reaches widgets that were already disposed, and
	 * SWT returns without effect for those. The Active combo and status label are untouched.
	 */
	private void disposeDbFields(){
		if(dbDriverViewer!=null){
			dbDriverViewer.getControl().dispose();
		}
		
		if(dbDriverLabel!=null){
			dbDriverLabel.dispose();
		}
		
		if(dbDriverField!=null){
			dbDriverField.dispose();
		}
		
		if(dbUrlText!=null){
			dbUrlText.dispose();
		}
		
		if(dbUrlLabel!=null){
			dbUrlLabel.dispose();
		}
		
		if(dbUrlField!=null){
			dbUrlField.dispose();
		}
		
		if(timeOutSpinner!=null){
			timeOutSpinner.dispose();
		}
		
		if(timeOutLabel!=null){
			timeOutLabel.dispose();
		}
		
		if(timeOutField!=null){
			timeOutField.dispose();
		}
		
		if(maxConnSpinner!=null){
			maxConnSpinner.dispose();
		}
		
		if(maxConnLabel!=null){
			maxConnLabel.dispose();
		}
		
		if(maxConnField!=null){
			maxConnField.dispose();
		}
		
		if(retryCountSpinner!=null){
			retryCountSpinner.dispose();
		}
		
		if(retryCountLabel!=null){
			retryCountLabel.dispose();
		}
		
		if(retryCountField!=null){
			retryCountField.dispose();
		}
		
		if(retryIntervalSpinner!=null){
			retryIntervalSpinner.dispose();
		}
		
		if(retryIntervalLabel!=null){
			retryIntervalLabel.dispose();
		}
		
		if(retryIntervalField!=null){
			retryIntervalField.dispose();
		}
		
		if(usernameText!=null){
			usernameText.dispose();
		}
		
		if(usernameLabel!=null){
			usernameLabel.dispose();
		}
		
		if(usernameField!=null){
			usernameField.dispose();
		}
		
		if(passwordField!=null){
			passwordField.dispose();
		}
		
		if(passwordLabel!=null){
			passwordLabel.dispose();
		}
		
		if(passwordBinding!=null){
			passwordBinding.dispose();
		}
		
		if(testButton!=null){
			testButton.dispose();
		}
		
		if(testResultLabel!=null){
			testResultLabel.dispose();
		}
	}
	
	/**
	 * The new colour is applied before the old one is disposed, so the label never holds a
	 * disposed Color; the label must exist, as its Display is used to allocate the colour.
	 */
	private void setResultColor(int red, int green, int blue) {
		Color old = resultColor;
		resultColor = new Color(testResultLabel.getDisplay(), red, green, blue);
		testResultLabel.setForeground(resultColor);
		if (old != null) {
			old.dispose();
		}
	}
	
	@Override
	protected String getSectionHeaderLabel() {
		return "Basic Configuration";
	}
	
	/**
	 * Only a value that carries the encryption prefix is decrypted; null, empty or plain text
	 * passwords come back unchanged.
	 */
	private static String decryptPassword(String password) throws AXSecurityException {
		if (password!=null && ObfuscationEngine.hasEncryptionPrefix(password)) {
			password = String.valueOf(ObfuscationEngine.decrypt(password));
		}
		return password;
	}
}
