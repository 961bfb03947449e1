/*
 * Builds the editing form for a connection shared resource: an Enabled checkbox, database driver,
 * URL, login timeout, pool and retry settings, credentials, and a Test Connection button with a
 * result label. createChildControl lays out the widgets and wires the listeners, and initBindings
 * binds each widget's binding field to the matching attribute of the S4Connection model returned
 * by getInput(). Two custom update strategies run after each value is set. One enables or disables
 * the rest of the form from the Enabled value, and the other decides whether Test Connection may
 * be pressed. Both resolve module-property substitution bindings before reading a value, and they
 * share the testConnectionAllowed flag, so turning Enabled on does not re-enable a button that the
 * settings check refused.
 */
package com.tibco.bw.sharedresource.s4hanaconnection.design.section;

import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.PasswordField;
import com.tibco.bw.design.field.SRAttributeBindingField;
import com.tibco.bw.design.field.viewer.CustomComboViewer;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.sharedresource.common.design.sr.AbstractBWSharedResourceSection;
import com.tibco.bw.sharedresource.s4hanaconnection.design.S4Constants;
import com.tibco.bw.sharedresource.s4hanaconnection.design.util.DbUtil;
import com.tibco.bw.sharedresource.s4hanaconnection.model.s4hanaconnection.DbDriver;
import com.tibco.bw.sharedresource.s4hanaconnection.model.s4hanaconnection.S4Connection;
import com.tibco.bw.sharedresource.s4hanaconnection.model.s4hanaconnection.S4hanaconnectionPackage;
import com.tibco.neo.svar.svarmodel.SubstitutionBinding;
import com.tibco.security.AXSecurityException;
import com.tibco.security.ObfuscationEngine;

import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.common.util.EList;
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
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.ScrolledForm;

public class S4BusinessEventsSection extends AbstractBWSharedResourceSection implements
		S4Constants {

	/**
	 * Scrolled form passed in by the caller; it is reflowed after the result label changes text so
	 * that a longer message gets room.
	 */
	private ScrolledForm bodyComposite;
	private Button enabledButton;
	/**
	 * Combo listing every DbDriver literal; dbDriverSBF wraps its control so that the chosen
	 * driver is bound to the model as a string.
	 */
	private CustomComboViewer dbDriverCCV;
	private SRAttributeBindingField dbDriverSBF;
	private Text dbUrlText;
	private SRAttributeBindingField dbUrlSBF;
	private Spinner timeoutSpinner;
	private SRAttributeBindingField timeoutSBF;
	private Spinner maxConnSpinner;
	private SRAttributeBindingField maxConnSBF;
	private Spinner retryCountSpinner;
	private SRAttributeBindingField retryCountSBF;
	private Spinner retryIntervalSpinner;
	private SRAttributeBindingField retryIntervalSBF;
	private Text userNameText;
	private SRAttributeBindingField userNameSBF;
	private PasswordField passwordField;
	private SRAttributeBindingField passwordSBF;
	private Button testConnectionButton;
	private Label testConnectionLabel;
	/**
	 * Created in createChildControl and disposed together with the result label, because SWT
	 * colors hold system resources.
	 */
	private Color successColor;
	private Color failureColor;
	/**
	 * Written only by the Test Connection update strategy and read by the Enabled strategy; it
	 * stays false until the first driver, URL, user or password value is set.
	 */
	private boolean testConnectionAllowed;
	/**
	 * root is kept for layout() after the result label changes; parent holds every field row, and
	 * its children are walked when Enabled toggles.
	 */
	private Composite composite;
	private Composite parent;

	/**
	 * Stores only the form; no widgets exist until createChildControl runs.
	 */
	public S4BusinessEventsSection(ScrolledForm bodyComposite) {
		super();
		this.bodyComposite = bodyComposite;
	}

	@Override
	protected void createChildControl(FormToolkit toolkit, Composite root) {
		composite = root;
		// Every row below adds a label and then its field or binding field to this composite, so
		// the Enabled strategy can reach all of them through parent.getChildren().
		parent = BWFieldFactory.getInstance().createComposite(root, 2);
		BWFieldFactory.getInstance().createLabel(parent, "Enabled", false);
		this.enabledButton = BWFieldFactory.getInstance().createCheckBox(
				parent);

		Label dbDriverLabel = BWFieldFactory.getInstance().createLabel(parent,
				"Database Driver", true);
		this.dbDriverCCV = BWFieldFactory.getInstance().createComboViewer(
				parent, dbDriverLabel);
		this.dbDriverCCV.setContentProvider(new ArrayContentProvider());
		this.dbDriverCCV.setInput(DbDriver.VALUES);
		// Prefill the URL field with a template for the selected driver
		this.dbDriverCCV.addSelectionChangedListener(new ISelectionChangedListener() {
			public void selectionChanged(SelectionChangedEvent event) {
				StructuredSelection selection = (StructuredSelection)event.getSelection();
				Object obj = selection.getFirstElement();
				// The listener refers to dbUrlText, which is assigned further down this method;
				// this works because selections only arrive after the method has finished.
				// Choosing a driver overwrites whatever URL was already typed.
				if(obj instanceof DbDriver){
					DbDriver dbDriver = (DbDriver)obj;
					// Each case writes a URL template whose angle-bracket placeholders the user
					// must replace; a driver with no case leaves the URL text unchanged.
					switch(dbDriver){
						case MYSQL:
							dbUrlText.setText("jdbc:mysql://<localhost>:<port>/<DBName>");
							break;
						case POSTGRESQL:
							dbUrlText.setText("jdbc:postgresql://<servername>:<portnumber>/<dbname>");
							break;
						case ORACLE:
							dbUrlText.setText("jdbc:oracle:thin:@<machine_name>:<port>:<instance_name>");
							break;
						case SQLSERVER:
							dbUrlText.setText("jdbc:sqlserver://<serverName>:<portNumber>;databaseName=<dbname>");
							break;
						case DD_MYSQL:
							dbUrlText.setText("jdbc:gartetec:mysql://<host>:<port>;DatabaseName=<dbname>");
							break;
						case DD_ORACLE:
							dbUrlText.setText("jdbc:gartetec:oracle://<host>:<port>;ServiceName=<serviceName>");
							break;	
						case DD_SQLSERVER:
							dbUrlText.setText("jdbc:gartetec:sqlserver://<host>:<port>;DatabaseName=<dbname>");
							break;	
						case DD_POSTGRESQL:
							dbUrlText.setText("jdbc:gartetec:postgresql://<host>:<port>;DatabaseName=<dbname>");
							break;			
					}	
				}
			}
		});
		// Bound as a string primitive, so the model keeps the driver as a String, which is what
		// getDbDriver returns in the Test Connection handler.
		this.dbDriverSBF = BWFieldFactory.getInstance()
				.createSRAttributeBindingField(parent, dbDriverCCV.getControl(),
						PropertyTypeQnameConstants.STRING_PRIMITIVE);

		BWFieldFactory.getInstance().createLabel(parent, "Database URL", true);
		this.dbUrlText = BWFieldFactory.getInstance().createTextBox(parent);
		this.dbUrlSBF = BWFieldFactory.getInstance()
				.createSRAttributeBindingField(parent, dbUrlText,
						PropertyTypeQnameConstants.STRING_PRIMITIVE);

		BWFieldFactory.getInstance().createLabel(parent, "Login Timeout(ms)",
				true);
		this.timeoutSpinner = BWFieldFactory.getInstance().createSpinner(parent, 2, SWT.BORDER);
		// A timeout of 0 is allowed; the upper bound is the largest int, so the spinner itself
		// never limits large values.
		timeoutSpinner.setMinimum(0);
		timeoutSpinner.setMaximum(Integer.MAX_VALUE);
		this.timeoutSBF = BWFieldFactory.getInstance()
				.createSRAttributeBindingField(parent, timeoutSpinner,
						PropertyTypeQnameConstants.INTEGER_PRIMITIVE);

		BWFieldFactory.getInstance().createLabel(parent, "Maximum Connections",
				true);
		this.maxConnSpinner = BWFieldFactory.getInstance().createSpinner(parent, 2, SWT.BORDER);
		// Minimum 1, so a pool size of zero cannot be entered from the spinner.
		maxConnSpinner.setMinimum(1);
		maxConnSpinner.setMaximum(Integer.MAX_VALUE);
		this.maxConnSBF = BWFieldFactory.getInstance()
				.createSRAttributeBindingField(parent, maxConnSpinner,
						PropertyTypeQnameConstants.INTEGER_PRIMITIVE);

		BWFieldFactory.getInstance().createLabel(parent, "Retry Count", true);
		this.retryCountSpinner = BWFieldFactory.getInstance().createSpinner(parent, 2, SWT.BORDER);
		this.retryCountSBF = BWFieldFactory.getInstance()
				.createSRAttributeBindingField(parent, retryCountSpinner,
						PropertyTypeQnameConstants.INTEGER_PRIMITIVE);

		BWFieldFactory.getInstance().createLabel(parent, "Retry Interval(ms)",
				true);
		this.retryIntervalSpinner = BWFieldFactory.getInstance().createSpinner(parent, 2, SWT.BORDER);
		this.retryIntervalSBF = BWFieldFactory.getInstance()
				.createSRAttributeBindingField(parent, retryIntervalSpinner,
						PropertyTypeQnameConstants.INTEGER_PRIMITIVE);

		BWFieldFactory.getInstance().createLabel(parent, "User Name", true);
		this.userNameText = BWFieldFactory.getInstance().createTextBox(parent);
		this.userNameSBF = BWFieldFactory.getInstance()
				.createSRAttributeBindingField(parent, userNameText,
						PropertyTypeQnameConstants.STRING_PRIMITIVE);

		BWFieldFactory.getInstance().createLabel(parent, "Password", true);
		this.passwordField = BWFieldFactory.getInstance()
				.createPasswordField(parent);
		// The password binding uses the password primitive type, unlike the plain string type of
		// the other text fields.
		this.passwordSBF = BWFieldFactory.getInstance()
				.createSRAttributeBindingField(parent, passwordField,
						PropertyTypeQnameConstants.PASSWORD_PRIMITIVE);

		this.testConnectionButton = BWFieldFactory.getInstance().createButton(
				parent, "Test Connection", "", null);
		testConnectionButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				// Values are read from the model, not from the widgets, so the test uses what the
				// bindings last stored.
				S4Connection model = (S4Connection)getInput();
			    String dbDriver = model.getDbDriver();
			    String dbUrl = model.getDbURL();
			    String userName = model.getDbUserName();
			    String password = model.getDbPassword();
			    // Module property bindings override the literal values
			    EList<SubstitutionBinding> moduleProperties = model.getSubstitutionBindings();
			    // A binding whose template equals an attribute name replaces that literal with the
			    // module property's value. For example, if DB URL is bound to property "url",
			    // dbUrl becomes the value of "url" whatever was typed. Because the loop
			    // overwrites, a later binding for the same template wins.
			    for (SubstitutionBinding property : moduleProperties) {
			      String propName = property.getPropName();
			      String templateName = property.getTemplate();
			      if (templateName.equals(S4hanaconnectionPackage.Literals.S4_CONNECTION__DB_DRIVER.getName())) {
			    	  dbDriver = ModelHelper.INSTANCE.getModulePropertyValue(model, propName);
			      } else if (templateName.equals(S4hanaconnectionPackage.Literals.S4_CONNECTION__DB_URL.getName())){
			    	  dbUrl = ModelHelper.INSTANCE.getModulePropertyValue(model, propName);
			      } else if (templateName.equals(S4hanaconnectionPackage.Literals.S4_CONNECTION__DB_USER_NAME.getName())){
			    	  userName = ModelHelper.INSTANCE.getModulePropertyValue(model, propName);
			      } else if (templateName.equals(S4hanaconnectionPackage.Literals.S4_CONNECTION__DB_PASSWORD.getName())){
			    	  password = ModelHelper.INSTANCE.getModulePropertyValue(model, propName);
			      }
			    }
			    try {
			    	// Only a value with the encryption prefix is decrypted; a plain password is
			    	// passed through as it is. If decryption fails, the method shows the failure
			    	// in red, re-lays out the form and returns without trying to connect.
			    	if (ObfuscationEngine.hasEncryptionPrefix(password)){
			    		char[] newChars = ObfuscationEngine.decrypt(password);
			    		password = String.valueOf(newChars); }
				} catch (AXSecurityException e1) {
					e1.printStackTrace();
					testConnectionLabel.setText("Password decryption failed");
					testConnectionLabel.setForeground(failureColor);
					composite.layout();
					bodyComposite.reflow(true);
					return;
				}
				testConnectionLabel.setText("in progress...                                                                                     ");
				// The connection test runs inside this handler and returns a status text. The
				// timeout comes straight from the model literal, because the loop above does not
				// resolve a module property for it.
				String status = DbUtil.testConnection(dbDriver, dbUrl, userName, password, model.getDbTimeout());
				// Success is judged only by the "Successfully" prefix; every other status text is
				// shown in the failure color.
				if(status != null && status.startsWith("Successfully")){
					testConnectionLabel.setText(status);
					testConnectionLabel.setForeground(successColor);
					// layout() resizes the label within the section, and reflow(true) then lets
					// the scrolled form adjust to the new size.
					composite.layout();
					bodyComposite.reflow(true);
				} else {
					testConnectionLabel.setText(status);
					testConnectionLabel.setForeground(failureColor);
					composite.layout();
					bodyComposite.reflow(true);
				}
			}
		});

        // The label is created after the button listener that writes to it; the listener only runs
        // on a click, by which time the label exists.
        testConnectionLabel = BWFieldFactory.getInstance().createLabel(parent, "", false);
        testConnectionLabel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        // Green at 0,200,0 for success and pure red for failure, both built on the label's
        // display.
        successColor = new Color(testConnectionLabel.getDisplay(), 0,200,0);
        failureColor = new Color(testConnectionLabel.getDisplay(), 255,0,0);
        // Both colors are freed when the label is disposed, which ties their lifetime to the form.
        testConnectionLabel.addDisposeListener(new DisposeListener() {
        	public void widgetDisposed(DisposeEvent e) {
        		successColor.dispose();
        		failureColor.dispose();
        	}
        });
	}

	@Override
	protected String getSectionHeaderLabel() {
		// Title shown in the header of this section.
		return "Configuration";
	}

	@Override
	protected void initBindings() {
		// The same strategy is passed for both directions, so it runs whether the model sets the
		// checkbox or the checkbox sets the model.
		UpdateValueStrategy enabledUVS = new UpdateValueStrategy() {
			 @Override
	          protected IStatus doSet(IObservableValue observableValue, Object value)
	          {
	            // The value is stored first so that model.isEnabled() below already sees it.
	            IStatus status = super.doSet(observableValue, value);

	            S4Connection model = (S4Connection)getInput();
	            boolean enabled = model.isEnabled();
	            EList<SubstitutionBinding> moduleProperties = model.getSubstitutionBindings();
	            for (SubstitutionBinding property : moduleProperties) {
	              String propName = property.getPropName();
	              String templateName = property.getTemplate();
	              // Boolean.valueOf yields true only for "true" in any letter case; a null or
	              // other property value disables the form.
	              if (templateName.equals(S4hanaconnectionPackage.Literals.S4_CONNECTION__ENABLED.getName()))
	            	  enabled = Boolean.valueOf(ModelHelper.INSTANCE.getModulePropertyValue(model, propName));
	            }
	            // Toggle every field except the Enabled label and checkbox
	            for(Control control : parent.getChildren()){
		        	// The Enabled label and its checkbox are skipped so the user can always turn
		        	// the form back on.
		        	if(control instanceof Label){
		        		String text = ((Label)control).getText();
		        		if(text.equals("Enabled:")){
		        			continue;
		        		}
		        	} else if(control instanceof Button){
		        		Object data = control.getData("name");
		        		if(data != null && data.toString().contains("enabled")){
		        			continue;
		        		}
		        		
		        	}
	            	// The button is enabled only when Enabled is on and the last settings check
	            	// allowed testing; both must hold.
	            	if(control == testConnectionButton){
	            		testConnectionButton.setEnabled(enabled && testConnectionAllowed);
	            		continue;
	            	}
	            	// Every other child, including binding-field composites, is switched
	            	// recursively.
	            	toggleEnabled(control, enabled);
	            }
	            
	            return status;
	          }

	      };

			// Binds the checkbox to the ENABLED attribute with enabledUVS in both directions.
			getBindingManager().bind(enabledButton,
			          S4hanaconnectionPackage.Literals.S4_CONNECTION__ENABLED, getInput(), enabledUVS, enabledUVS);

			// Re-evaluated after a set on any of the four fields bound with it below: driver, URL,
			// user name and password.
			UpdateValueStrategy testButtonUVS = new UpdateValueStrategy() {
			 @Override
		          protected IStatus doSet(IObservableValue observableValue, Object value)
		          {
		            // Calls super first so the model already holds the value that was just edited.
		            IStatus status = super.doSet(observableValue, value);

		            S4Connection model = (S4Connection)getInput();
			        String dbDriver = model.getDbDriver();
				    String dbUrl = model.getDbURL();
				    String userName = model.getDbUserName();
				    String password = model.getDbPassword();
				    EList<SubstitutionBinding> moduleProperties = model.getSubstitutionBindings();
				    for (SubstitutionBinding property : moduleProperties) {
				      String propName = property.getPropName();
				      String templateName = property.getTemplate();
				      if (templateName.equals(S4hanaconnectionPackage.Literals.S4_CONNECTION__DB_DRIVER.getName())) {
				    	  dbDriver = ModelHelper.INSTANCE.getModulePropertyValue(model, propName);
				      } else if (templateName.equals(S4hanaconnectionPackage.Literals.S4_CONNECTION__DB_URL.getName())){
				    	  dbUrl = ModelHelper.INSTANCE.getModulePropertyValue(model, propName);
				      } else if (templateName.equals(S4hanaconnectionPackage.Literals.S4_CONNECTION__DB_USER_NAME.getName())){
				    	  userName = ModelHelper.INSTANCE.getModulePropertyValue(model, propName);
				      } else if (templateName.equals(S4hanaconnectionPackage.Literals.S4_CONNECTION__DB_PASSWORD.getName())){
				    	  password = ModelHelper.INSTANCE.getModulePropertyValue(model, propName);
				      }
				    }
				    // Test Connection needs all settings filled and no template placeholders left in the URL
				    boolean enabled = false;
				    if(isNotEmpty(dbDriver) && isNotEmpty(dbUrl)
				    		&& isNotEmpty(userName) && isNotEmpty((password))){
				    	enabled = true;
				    	
				    } 
				    if(dbUrl != null && (dbUrl.indexOf("<")!=-1||dbUrl.indexOf(">")!=-1)){
				    	enabled =false;
				    }

				    // Saved so that a later Enabled toggle can respect this result.
				    testConnectionAllowed = enabled;
				    testConnectionButton.setEnabled(enabled);
		            
		            return status;
		          }

		      };
	    	// Only the four fields that the check reads use testButtonUVS; timeout, pool size and
	    	// retry settings use the plain binding overload below.
	    	getBindingManager().bind(dbDriverSBF,
	        			S4hanaconnectionPackage.Literals.S4_CONNECTION__DB_DRIVER, getInput(), testButtonUVS,
	        			testButtonUVS);
	    	getBindingManager().bind(dbUrlSBF,
		        			S4hanaconnectionPackage.Literals.S4_CONNECTION__DB_URL, getInput(), testButtonUVS,
		        			testButtonUVS);
			// This overload takes the input before the feature and uses the binding manager's
			// default strategies.
			getBindingManager().bind(this.timeoutSBF, this.getInput(),
					S4hanaconnectionPackage.Literals.S4_CONNECTION__DB_TIMEOUT);
			getBindingManager().bind(this.maxConnSBF, this.getInput(),
					S4hanaconnectionPackage.Literals.S4_CONNECTION__DB_MAX_CONNECTION);
			getBindingManager().bind(this.retryCountSBF, this.getInput(),
					S4hanaconnectionPackage.Literals.S4_CONNECTION__DB_RETRY_COUNT);
			getBindingManager().bind(this.retryIntervalSBF, this.getInput(),
					S4hanaconnectionPackage.Literals.S4_CONNECTION__DB_RETRY_INTERVAL);
			getBindingManager().bind(this.userNameSBF,
					S4hanaconnectionPackage.Literals.S4_CONNECTION__DB_USER_NAME, this.getInput(), testButtonUVS,
					testButtonUVS);
			getBindingManager().bind(this.passwordSBF,
					S4hanaconnectionPackage.Literals.S4_CONNECTION__DB_PASSWORD, this.getInput(), testButtonUVS,
					testButtonUVS);

	}
	 /**
	  * Recurses into composites that have children and enables or disables only the leaf controls.
	  * A composite with no children is switched itself, while a non-empty composite is left as it
	  * is and only its descendants change.
	  */
	 private void  toggleEnabled(Control control,boolean enabled){
	    	if(control instanceof Composite){

	    		if(((Composite)control).getChildren().length>0){
		    		for(Control child:((Composite)control).getChildren()){
		    			toggleEnabled(child, enabled);
		    		}
		    		return;
	    		}
	    		control.setEnabled(enabled);
	            
	    	}else{
	    		control.setEnabled(enabled);
	    		return;
	    	}
	    }


		/**
		 * Whitespace counts as empty, so "  " returns false, just as null and "" do.
		 */
		private boolean isNotEmpty(String str){
			if(str == null || str.trim().equals("")){
				return false;
			}
			return true;
		}

}
