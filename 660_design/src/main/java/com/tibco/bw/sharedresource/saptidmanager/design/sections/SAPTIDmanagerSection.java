/*
 * Builds the editor section for the TID Management shared resource: a combo choosing Active or
 * None, a status label and, while Active, a block of database settings with a connection test.
 * createChildControl lays out the combo and the status label. initBindings binds the combo to the
 * model's isActive attribute and applies the current state. applyActiveState is where the state
 * switches: Active creates the database controls and binds them to the model, None disposes them,
 * and both then re-layout the parent and reflow the scrolled form. The test button reads the
 * current configuration, checks it, and runs a connection test on the UI thread, showing the
 * message in a colored label.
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

/**
 * The database widgets and their binding fields are created anew on each switch to Active, so
 * these fields always hold the most recent instances.
 */
public class SAPTIDmanagerSection extends AbstractBWSharedResourceSection {

	private FormToolkit formToolkit = null;

	private Composite parentComposite = null;
	
	private SRAttributeBindingField activeBinding;
	private CustomComboViewer activeViewer;
	private Label statusLabel;
	
	private SRAttributeBindingField driverBinding;
	private CustomComboViewer driverViewer;
	private Label driverLabel;
	private Label urlLabel;
	private Label timeOutLabel;
	private Label maxConnLabel;
	private Label retryCountLabel;
	private Label retryIntervalLabel;
	private Label usernameLabel;
	private Label passwordLabel;

	private SRAttributeBindingField urlBinding;
	private Text urlText;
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
	 * Foreground color owned by this section; it is disposed when it is replaced and when the
	 * database block is torn down.
	 */
	private Color resultColor;

	/**
	 * Reflowed after every layout change so the scroll extent follows added or removed rows.
	 */
	private ScrolledForm form = null;

	int style = 12;

	private WorkingCopy workingCopy;

	/**
	 * Only stores the form; every later reflow call depends on it being non-null.
	 */
	public SAPTIDmanagerSection(ScrolledForm form) {
		super();
		this.form = form;
	}

	// Initialize the bindings between model and UI elements
	protected void initBindings() {
		
		SAPTIDmanager input = (SAPTIDmanager) getInput();
		
		// Each non-null value this strategy sets is cast to String and passed to applyActiveState
		// before the normal set, so every value that goes through the isActive binding also
		// switches the database block.
		UpdateValueStrategy strategy = new UpdateValueStrategy() {
			protected IStatus doSet(IObservableValue observableValue, Object value) {
				if (value!=null)
				{
					String val = (String)value;
					applyActiveState(val);
				}
				return super.doSet(observableValue, value);
			};
		};
		

		getBindingManager()
				.bindCustomViewer(
						activeViewer,
						input,
						SaptidmanagerPackage.Literals.SAPTI_DMANAGER__IS_ACTIVE, strategy, null);

		// JFace's StructuredSelection prints an empty selection as "<empty selection>" and a
		// non-empty one as a bracketed list, e.g. "[None]". With no stored value, index 0, which
		// is "Active", is selected on the combo and then applied.
		if (activeViewer.getSelection().toString().equals("<empty selection>"))
		{
			activeViewer.getControl().select(0);
			applyActiveState(activeViewer.getSelection().toString());
		}
		else
		{
			// The existing selection is set again with reveal true, and its printed form is
			// applied; "[None]", for example, falls into the None branch of applyActiveState.
			activeViewer.setSelection(activeViewer.getSelection(),true);
			applyActiveState(activeViewer.getSelection().toString());
		}
		
	}
	
	/**
	 * Binds the newly created database widgets to their model attributes. It is called only from
	 * applyActiveState, right after createDatabaseControls, because before that call the binding
	 * fields are null or point at old widgets.
	 */
	private void bindDatabaseFields()
	{
		// The driver is bound before the URL. If binding the driver selects an entry and its
		// listener writes a URL template, the URL binding that follows sets the field again from
		// the model.
		getBindingManager()
				.bindCustomViewer(
						driverViewer,
						getInput(),
						SaptidmanagerPackage.Literals.SAPTI_DMANAGER__DB_DRIVER, BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(), null);
	
		// Binding for url
		getBindingManager()
				.bind(urlBinding,
						getInput(),
						SaptidmanagerPackage.Literals.SAPTI_DMANAGER__DB_URL);
		
		// Binding for timeOut
		getBindingManager()
				.bind(timeOutBinding,
						getInput(),
						SaptidmanagerPackage.Literals.SAPTI_DMANAGER__TIME_OUT);
		
		// Binding for maxConn
		getBindingManager()
				.bind(maxConnBinding,
						getInput(),
						SaptidmanagerPackage.Literals.SAPTI_DMANAGER__MAX_CONN);
		
		// Binding for retryCount
		getBindingManager()
				.bind(retryCountBinding,
						getInput(),
						SaptidmanagerPackage.Literals.SAPTI_DMANAGER__RETRY_COUNT);
		
		// Binding for retryInterval
		getBindingManager()
				.bind(retryIntervalBinding,
						getInput(),
						SaptidmanagerPackage.Literals.SAPTI_DMANAGER__RETRY_INTERVAL);
		
		// Binding for username
		getBindingManager()
				.bind(usernameBinding,
						getInput(),
						SaptidmanagerPackage.Literals.SAPTI_DMANAGER__USERNAME);
		
		// Binding for password
		getBindingManager()
				.bind(passwordBinding,
						getInput(),
						SaptidmanagerPackage.Literals.SAPTI_DMANAGER__PASSWORD);
		
	}

	/**
	 * Builds only the part of the section that stays on screen: the isActive label and combo with
	 * its two entries, a spacer label and the status label. applyActiveState adds the database
	 * block later.
	 */
	protected void createChildControl(FormToolkit formToolkit,
			Composite parentComposite) {
		this.formToolkit = formToolkit;
		this.parentComposite = parentComposite;
		
		BWFieldFactory.getInstance().createLabel(parentComposite,
				Messages.SAPTIDMANAGER_ISACTIVE, true);
		activeViewer = BWFieldFactory.getInstance().createComboViewer(
				parentComposite);
		
		// the two selectable states of the TID Management resource
		activeViewer.setContentProvider(new ArrayContentProvider());
		activeViewer.setInput(new String[]{"Active", "None"});
		
		//blank line
		new Label(parentComposite, SWT.NONE);
		
		// this creates a new label, that will present status of TID Management resource (configuration) - ie. active or not active
		
		statusLabel = new Label(parentComposite, SWT.NONE);
		// Starts with the active text; applyActiveState replaces it whenever a state is applied.
		statusLabel.setText("TID Management resource is active");
		
		// this just refresh layout - i.e. formatting
		this.parentComposite.layout();
		// The layout places the new children first; the reflow then recomputes the scrolled form's
		// size.
		form.reflow(true);
	}
	
	//this method switches between active state and deactive state - it creates or disposes the database controls
	private void applyActiveState(final String value)
	{
		// the selection may come with or without [..], so both forms are checked
		if (value.equals("[Active]") || value.equals("Active"))
		{
			statusLabel.setText("TID Management resource is active");
			// The controls must exist before bindDatabaseFields, which binds the binding fields
			// this call has just assigned.
			createDatabaseControls();
			bindDatabaseFields();
			this.parentComposite.layout();
			form.reflow(true);
		}
		else if (value.equals("[None]") || value.equals("None"))
		{
			statusLabel.setText("TID Management resource is not active");
			// Removes every database control and binding field, the test button and the result
			// label, and releases the result color.
			disposeDatabaseControls();
			this.parentComposite.layout();
			form.reflow(true);
		}
	}
	
	//factory method for creating remaining controls
	private void createDatabaseControls()
	{
		driverLabel  = BWFieldFactory.getInstance().createLabel(parentComposite, Messages.SAPTIDMANAGER_DBDRIVER, false);
		driverViewer = BWFieldFactory.getInstance().createComboViewer(parentComposite);
		driverViewer.setContentProvider(new ArrayContentProvider());
		// Only these two driver classes are offered; choosing one writes a matching URL template
		// into urlText.
		driverViewer.setInput(new String[]{"oracle.jdbc.OracleDriver", "com.microsoft.sqlserver.jdbc.SQLServerDriver"});
		// urlText is created after this listener is added. That works because the listener reads
		// the field only when a selection event fires.
		driverViewer.addSelectionChangedListener(new ISelectionChangedListener() {
			
			@Override
			public void selectionChanged(SelectionChangedEvent event) {
				StructuredSelection selection = (StructuredSelection)event.getSelection();
				
				
				// getFirstElement returns null on an empty selection. The comparisons put the
				// constant first, so a null matches no branch and urlText is left as it is.
				String driver = (String)selection.getFirstElement();
				

				if ("oracle.jdbc.OracleDriver".equals(driver))
				{
				// Each template contains <...> placeholders, which the test button rejects until
				// the user replaces them.
				urlText.setText("jdbc:oracle:thin:@<machine_name>:<port>:<instance_name>");
				}
				else if ("com.mysql.jdbc.Driver".equals(driver))
				{
					urlText.setText("jdbc:mysql://<localhost>:<port>/<DBName>");
				}
				else if ("com.microsoft.sqlserver.jdbc.SQLServerDriver".equals(driver))
				{
					urlText.setText("jdbc:sqlserver://<serverName>:<portNumber>;databaseName=<dbname>");
				}
			}
		});
		
		urlText      = BWFieldFactory.getInstance().createTextBox(parentComposite);
		urlLabel     = BWFieldFactory.getInstance().createLabel(parentComposite, Messages.SAPTIDMANAGER_DBURL, true);
		// The binding field wraps urlText as a string property; the timeOut, maxConn, retry and
		// username fields below follow the same pattern with their own types.
		urlBinding   = BWFieldFactory.getInstance().createSRAttributeBindingField(parentComposite, urlText, PropertyTypeQnameConstants.STRING_PRIMITIVE);
		
		timeOutSpinner   = BWFieldFactory.getInstance().createSpinner(parentComposite, 2, SWT.BORDER);
		timeOutLabel     = BWFieldFactory.getInstance().createLabel(parentComposite, Messages.SAPTIDMANAGER_TIMEOUT, false);
		timeOutBinding   = BWFieldFactory.getInstance().createSRAttributeBindingField(parentComposite, timeOutSpinner, PropertyTypeQnameConstants.INTEGER_PRIMITIVE);
		// The range is 0 to Integer.MAX_VALUE, so any non-negative int is accepted; the tooltip
		// only states the default and does not set it.
		timeOutSpinner.setMinimum(0);
		timeOutSpinner.setMaximum(Integer.MAX_VALUE);
		timeOutSpinner.setToolTipText("Default : 30000 [0,Integer.MAX_VALUE]");
		
		maxConnSpinner   = BWFieldFactory.getInstance().createSpinner(parentComposite, 2, SWT.BORDER);
		maxConnLabel     = BWFieldFactory.getInstance().createLabel(parentComposite, Messages.SAPTIDMANAGER_MAXCONN, false);
		maxConnBinding   = BWFieldFactory.getInstance().createSRAttributeBindingField(parentComposite, maxConnSpinner, PropertyTypeQnameConstants.INTEGER_PRIMITIVE);
		// Unlike the other spinners, the minimum here is 1, so zero connections cannot be entered.
		maxConnSpinner.setMinimum(1);
		maxConnSpinner.setMaximum(Integer.MAX_VALUE);
		maxConnSpinner.setToolTipText("Default : 1 [1,Integer.MAX_VALUE]");
		
		retryCountSpinner   = BWFieldFactory.getInstance().createSpinner(parentComposite, 2, SWT.BORDER);
		retryCountLabel     = BWFieldFactory.getInstance().createLabel(parentComposite, Messages.SAPTIDMANAGER_RETRYCOUNT, false);
		retryCountBinding   = BWFieldFactory.getInstance().createSRAttributeBindingField(parentComposite, retryCountSpinner, PropertyTypeQnameConstants.INTEGER_PRIMITIVE);
		retryCountSpinner.setMinimum(0);
		retryCountSpinner.setMaximum(Integer.MAX_VALUE);
		retryCountSpinner.setToolTipText("Default : 3 [0,Integer.MAX_VALUE]");
		
		retryIntervalSpinner   = BWFieldFactory.getInstance().createSpinner(parentComposite, 2, SWT.BORDER);
		retryIntervalLabel     = BWFieldFactory.getInstance().createLabel(parentComposite, Messages.SAPTIDMANAGER_RETRYINTERVAL, false);
		retryIntervalBinding   = BWFieldFactory.getInstance().createSRAttributeBindingField(parentComposite, retryIntervalSpinner, PropertyTypeQnameConstants.INTEGER_PRIMITIVE);
		retryIntervalSpinner.setMinimum(0);
		retryIntervalSpinner.setMaximum(Integer.MAX_VALUE);
		retryIntervalSpinner.setToolTipText("Default : 30000 [0,Integer.MAX_VALUE]");
		
		usernameText   = BWFieldFactory.getInstance().createTextBox(parentComposite);
		usernameLabel  = BWFieldFactory.getInstance().createLabel(parentComposite, Messages.SAPTIDMANAGER_USERNAME, true);
		usernameBinding = BWFieldFactory.getInstance().createSRAttributeBindingField(parentComposite, usernameText, PropertyTypeQnameConstants.STRING_PRIMITIVE);
		
		passwordField        = BWFieldFactory.getInstance().createPasswordField(parentComposite);
		passwordLabel        = BWFieldFactory.getInstance().createLabel(parentComposite, Messages.SAPTIDMANAGER_PASSWORD, false);
		// PASSWORD_PRIMITIVE marks this binding as a password property, as opposed to the string
		// type used for the username.
		passwordBinding      = BWFieldFactory.getInstance().createSRAttributeBindingField(parentComposite, passwordField, PropertyTypeQnameConstants.PASSWORD_PRIMITIVE);
		
		testButton = new Button(parentComposite, SWT.NONE);
		testButton.setText("Test Connection");
		testButton.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				try {
					// get current config
					SAPTIDmanagerImpl conf = (SAPTIDmanagerImpl) getNamedResource().getConfiguration();
					
					// Each setting comes first from ModulePropertyUtil and falls back to the model
					// attribute when that call gives null or an empty string. Because
					// "".equals(null) is false, a null still reaches the fallback.
					String dbDriver = ModulePropertyUtil.getModulePropertyValue(conf, "dbDriver");
					if ("".equals(dbDriver) || dbDriver == null) dbDriver = ((SAPTIDmanager) conf).getDbDriver();
					
					String url = ModulePropertyUtil.getModulePropertyValue(conf, "dbURL");
					if ("".equals(url) || url == null) url = ((SAPTIDmanager) conf).getDbURL();
					
					String username = ModulePropertyUtil.getModulePropertyValue(conf, "username");
					if ("".equals(username) || username == null) username = ((SAPTIDmanager) conf).getUsername();
					
					String password = ModulePropertyUtil.getModulePropertyValue(conf, "password");
					if ("".equals(password) || password == null) password = ((SAPTIDmanager) conf).getPassword();
					
					try {
						// A value that carries the encryption prefix is decrypted. If decryption
						// throws, the trace is printed and the stored string is kept as the
						// password.
						password = decryptPassword(password);
					} catch(AXSecurityException err) {
						err.printStackTrace();
					}
					
					// The timeout is read only from the model and divided by 1000 with integer
					// division: 30000 gives 30, 1500 gives 1, and anything under 1000 gives 0.
					int timeOutValue= ((SAPTIDmanager) conf).getTimeOut() / 1000;
					
					// The checks run in order (empty URL, placeholders, username, password) and
					// stop at the first failure, which is shown in red (255,0,0).
					if (url==null || url.isEmpty())
					{
						testResultLabel.setText("databaseURL is emtpy");
						setResultColor(255,0,0);
					}
					//check whether the url still holds placeholders:
					else if (url.indexOf("<")!=-1 || url.indexOf(">")!=-1)
					{
						testResultLabel.setText("databaseURL is not correct");
						setResultColor(255,0,0);
					}
					else if (username==null || username.isEmpty())
					{
						testResultLabel.setText("username is emtpy");
						setResultColor(255,0,0);
					}
					else if (password==null || password.isEmpty())
					{
						testResultLabel.setText("password is emtpy");
						setResultColor(255,0,0);
					}
					else 
					{
						// The button is disabled while testConnection runs. The call is made on
						// the SWT event thread, so the UI waits until it returns.
						testButton.setEnabled(false);
						testResultLabel.setText("in progress..." + "                                                                                     ");
						String result = DatabaseSectionUtil.testConnection(dbDriver, url, username, password, timeOutValue);
						// Success is recognized only by the "Successfully" prefix. Any other text
						// is shown in red, and success is shown in green (0,200,0).
						if (result != null && result.startsWith("Successfully"))
						{
							testResultLabel.setText(result);
							setResultColor(0,200,0);
							// Re-laying out after the text changes lets the label resize to fit
							// the new message.
							parentComposite.layout();
							form.reflow(true);
						}
						else 
						{
							testResultLabel.setText(result);
							setResultColor(255,0,0);
							parentComposite.layout();
							form.reflow(true);
						}
						
						testButton.setEnabled(true);
						
						
					}
					
				} catch (Exception err) {
					// Any exception in the handler is printed, and the result label keeps its last
					// text.
					err.printStackTrace();
				}
			}
		});
		
		// Created after the button so it follows it among the parent's children; the
		// FILL_HORIZONTAL GridData lets it stretch across its cell.
		testResultLabel = new Label(parentComposite, SWT.NONE);
		testResultLabel.setText("Click test connection");
		
		// align label
		GridData gridata = new GridData(GridData.FILL_HORIZONTAL);
		testResultLabel.setLayoutData(gridata);
		
	}
	
	//factory method for disposing fields - this is invoked at deactive state
	private void disposeDatabaseControls()
	{
		// The null checks cover a switch to None before the block was ever built, when all of
		// these fields are still null. The fields are not cleared afterwards.
		if (driverViewer!=null)
		driverViewer.getControl().dispose();
		if (driverLabel!=null)
		driverLabel.dispose();
		if (urlText!=null)
		urlText.dispose();
		if (urlLabel!=null)
		urlLabel.dispose();
		if (urlBinding!=null)
		urlBinding.dispose();
		if (timeOutSpinner!=null)
		timeOutSpinner.dispose();
		if (timeOutLabel!=null)
		timeOutLabel.dispose();
		if (timeOutBinding!=null)
		timeOutBinding.dispose();
		if (maxConnSpinner!=null)
		maxConnSpinner.dispose();
		if (maxConnLabel!=null)
		maxConnLabel.dispose();
		if (maxConnBinding!=null)
		maxConnBinding.dispose();
		if (retryCountSpinner!=null)
		retryCountSpinner.dispose();
		if (retryCountLabel!=null)
		retryCountLabel.dispose();
		if (retryCountBinding!=null)
		retryCountBinding.dispose();
		if (retryIntervalSpinner!=null)
		retryIntervalSpinner.dispose();
		if (retryIntervalLabel!=null)
		retryIntervalLabel.dispose();		
		if (retryIntervalBinding!=null)
		retryIntervalBinding.dispose();
		if (usernameText!=null)
		usernameText.dispose();
		if (usernameLabel!=null)
		usernameLabel.dispose();
		if (usernameBinding!=null)
		usernameBinding.dispose();
		if (passwordField!=null)
		passwordField.dispose();
		if (passwordLabel!=null)
		passwordLabel.dispose();
		if (passwordBinding!=null)
		passwordBinding.dispose();
		if (testButton!=null)
		testButton.dispose();
		if (testResultLabel!=null)
		testResultLabel.dispose();
		// Setting the color to null stops setResultColor, after a later rebuild, from disposing
		// this already disposed color again.
		if (resultColor!=null)
		{
			resultColor.dispose();
			resultColor = null;
		}
	} 

	/**
	 * A new color is created on the label's display and set on the label before the old one is
	 * disposed, so the label never refers to a disposed color. Example: red followed by green
	 * leaves only the green color alive in resultColor.
	 */
	private void setResultColor(int red, int green, int blue)
	{
		Color previous = resultColor;
		resultColor = new Color(testResultLabel.getShell().getDisplay(), red, green, blue);
		testResultLabel.setForeground(resultColor);
		if (previous!=null)
		previous.dispose();
	}

	@Override
	protected String getSectionHeaderLabel() {
		// Title shown in this section's header.
		return "Basic Configuration";
	}
	
	/**
	 * Returns null for null, returns the input unchanged when it lacks the encryption prefix, and
	 * otherwise decrypts it and turns the chars into a String. An AXSecurityException from decrypt
	 * propagates to the caller.
	 */
	private static String decryptPassword(String password) throws AXSecurityException {

		String decryppassStr = null;
		if (password != null && ObfuscationEngine.hasEncryptionPrefix(password)) {
			char[] decryptedPassword = ObfuscationEngine.decrypt(password);
			decryppassStr = String.valueOf(decryptedPassword);
		} else {
			decryppassStr = password;
		}

		return decryppassStr;
	}
	
	
}
