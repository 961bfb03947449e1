/*
 * Builds the property section for the server connection settings and runs a connection test from
 * it. createChildControl makes the text, password and checkbox controls with their binding fields,
 * and initBindings ties them to the configuration's attributes. The Test Connection button passes
 * the section's configuration to testConnection. testConnection validates each setting, taking it
 * from the attribute when set and otherwise from a module property found by
 * getModulePropertyValue, then opens a session and reports the outcome in a colored label. The
 * domain password controls are shown only while the checkbox is selected.
 */
package com.tibco.bw.sharedresource.drarirex.design.sections;

import com.tibco.bw.core.design.resource.util.EncryptionService;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.PasswordField;
import com.tibco.bw.design.field.SRAttributeBindingField;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.sharedresource.common.design.sr.AbstractBWSharedResourceSection;
import com.tibco.bw.sharedresource.drarirex.model.helper.Messages;
import com.tibco.bw.sharedresource.drarirex.model.drarirex.DrariRexConfiguration;
import com.tibco.bw.sharedresource.drarirex.model.drarirex.DrariRexPackage;
import com.tibco.neo.svar.svarmodel.SubstitutionBinding;
import com.tibco.security.AXSecurityException;
import com.tibco.security.ObfuscationEngine;

import org.eclipse.emf.common.util.EList;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.widgets.FormToolkit;

import psft.pt8.joa.API;
import psft.pt8.joa.IPSMessageCollection;
import psft.pt8.joa.ISession;

public class DrariRexConfigurationSection extends AbstractBWSharedResourceSection {

	private SRAttributeBindingField applServerNameAttributeBinding;
	private Text applServerName;
	private SRAttributeBindingField loginNameAttributeBinding;
	private Text loginName;
	private SRAttributeBindingField passwordAttributeBinding;
	private PasswordField password;
	private Button testConnection;
	private Label testConnectionLabel;
	private Button useDomainPass;
	private PasswordField domainPassword;
	private SRAttributeBindingField domainPasswordAttributeBinding;
	private Label domainPassLabel;
	/**
	 * These share the Color objects made in createChildControl. The colors are disposed with the
	 * result label, so they must not be used after it is gone.
	 */
	private Color errorColor;
	private Color successColor;


	@Override
	protected void initBindings() {
		getBindingManager().bind(applServerNameAttributeBinding, getInput(),
				DrariRexPackage.Literals.PEOPLE_SOFT_CONFIGURATION__APPLICATION_SERVER_NAME);
		getBindingManager().bind(loginNameAttributeBinding, getInput(),
				DrariRexPackage.Literals.PEOPLE_SOFT_CONFIGURATION__LOGIN_NAME);
		getBindingManager().bind(passwordAttributeBinding, getInput(),
				DrariRexPackage.Literals.PEOPLE_SOFT_CONFIGURATION__PASSWORD);
		getBindingManager().bind(useDomainPass, getInput(),
				DrariRexPackage.Literals.PEOPLE_SOFT_CONFIGURATION__USE_DOMAIN_PASSWORD);
		getBindingManager().bind(domainPasswordAttributeBinding, getInput(),
				DrariRexPackage.Literals.PEOPLE_SOFT_CONFIGURATION__DOMAIN_PASSWORD);
		// Sets the starting visibility of the three domain password controls from the checkbox
		// state after binding, the same way the checkbox listener does on each click.
		if(useDomainPass.getSelection()){
			domainPassLabel.setVisible(true);
			domainPassword.setVisible(true);
			domainPasswordAttributeBinding.setVisible(true);
		}
		else {
			domainPassLabel.setVisible(false);
			domainPassword.setVisible(false);
			domainPasswordAttributeBinding.setVisible(false);
		}
	}

	@Override
	protected void createChildControl(FormToolkit toolkit, Composite sectionComposite) {
		// Each setting is a control plus an SRAttributeBindingField built around it. initBindings
		// binds the binding field, not the control.
		applServerName = BWFieldFactory.getInstance().createTextBox(sectionComposite);

		BWFieldFactory.getInstance().createLabel(sectionComposite, Messages.PEOPLESOFTCONFIGURATION_APPLICATION_SERVER_NAME, true);
		applServerNameAttributeBinding = BWFieldFactory.getInstance().createSRAttributeBindingField(
				sectionComposite, applServerName, PropertyTypeQnameConstants.STRING_PRIMITIVE);
		loginName = BWFieldFactory.getInstance().createTextBox(sectionComposite);

		BWFieldFactory.getInstance().createLabel(sectionComposite, Messages.PEOPLESOFTCONFIGURATION_LOGINNAME, true);
		loginNameAttributeBinding = BWFieldFactory.getInstance().createSRAttributeBindingField(
				sectionComposite, loginName, PropertyTypeQnameConstants.STRING_PRIMITIVE);
		password = BWFieldFactory.getInstance().createPasswordField(sectionComposite);

		BWFieldFactory.getInstance().createLabel(sectionComposite, Messages.PEOPLESOFTCONFIGURATION_PASSWORD, true);
		passwordAttributeBinding = BWFieldFactory.getInstance().createSRAttributeBindingField(
				sectionComposite, password, PropertyTypeQnameConstants.PASSWORD_PRIMITIVE);
		
		BWFieldFactory.getInstance().createLabel(sectionComposite, Messages.PEOPLESOFTCONFIGURATION_USE_DOMAIN_PASS, false);
		useDomainPass = BWFieldFactory.getInstance().createCheckBox(sectionComposite);
		useDomainPass.addSelectionListener(new SelectionListener() {
			
			@Override
			public void widgetSelected(SelectionEvent arg0) {
				if(useDomainPass.getSelection()){
					domainPassLabel.setVisible(true);
					domainPassword.setVisible(true);
					domainPasswordAttributeBinding.setVisible(true);
				}
				else {
					domainPassLabel.setVisible(false);
					domainPassword.setVisible(false);
					domainPasswordAttributeBinding.setVisible(false);
				}
				
			}
			
			@Override
			public void widgetDefaultSelected(SelectionEvent arg0) {
				
			}
		});
		// Created after the checkbox listener is registered. The listener reads these fields only
		// when clicked, and by then they are set.
		domainPassword = BWFieldFactory.getInstance().createPasswordField(sectionComposite);
		domainPassLabel = BWFieldFactory.getInstance().createLabel(sectionComposite, Messages.PEOPLESOFTCONFIGURATION_DOMAIN_PASS, true);
		domainPasswordAttributeBinding = BWFieldFactory.getInstance().createSRAttributeBindingField(
				sectionComposite, domainPassword, PropertyTypeQnameConstants.PASSWORD_PRIMITIVE);
		testConnection = toolkit.createButton(sectionComposite, "Test Connection", SWT.PUSH);
		testConnection.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent SelectionEvent) {
				// The test reads the values held by the section's input model.
				DrariRexConfiguration drariRexConfiguration = (DrariRexConfiguration) getInput();
				testConnection(drariRexConfiguration);
			}

		});
		testConnectionLabel = toolkit.createLabel(sectionComposite, "Click to test connection");
		testConnectionLabel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		// Colors hold system resources, so both are freed by the dispose listener when the label
		// goes away.
		final Color labelErrorColor = new Color(testConnectionLabel.getDisplay(), 255, 0, 0);
		final Color labelSuccessColor = new Color(testConnectionLabel.getDisplay(), 0, 200, 0);
		errorColor = labelErrorColor;
		successColor = labelSuccessColor;
		testConnectionLabel.addDisposeListener(new DisposeListener() {
			@Override
			public void widgetDisposed(DisposeEvent e) {
				labelErrorColor.dispose();
				labelSuccessColor.dispose();
			}
		});
		
	}

	@Override
	protected String getSectionHeaderLabel() {
		return "Configuration";
	}

	private void testConnection(DrariRexConfiguration drariRexConfiguration) {

		String nullString = " can't be null";
		// Each check accepts the value from either source: the attribute, or the module property
		// bound to the same template name. The first failing check shows a red message and
		// returns.
		if ((drariRexConfiguration.getApplicationServerName() == null || drariRexConfiguration.getApplicationServerName().equals(""))
				&& (getModulePropertyValue(drariRexConfiguration,"applicationServerName",false) == null || getModulePropertyValue(drariRexConfiguration,"applicationServerName",false).equals(""))) {
			testConnectionLabel.setForeground(errorColor);
			testConnectionLabel.setText("Application Server".concat(nullString));
			return;
		}
		// A literal server name must have the form host:port. After trimming, splitting on colons
		// must give exactly two parts: appsrv:9000 gives two and passes, appsrv:9000:1 gives three
		// and fails, and appsrv without a colon fails in the branch below.
		if (drariRexConfiguration.getApplicationServerName()!=null && drariRexConfiguration.getApplicationServerName().contains(":")) {
			if (drariRexConfiguration.getApplicationServerName().trim().split(":").length != 2) {
				testConnectionLabel.setForeground(errorColor);
				testConnectionLabel.setText("Application Server field is not configured correctly.");
				return;
			}
		}
		else if(drariRexConfiguration.getApplicationServerName()!=null && !drariRexConfiguration.getApplicationServerName().equals("") && !drariRexConfiguration.getApplicationServerName().contains(":")){
			testConnectionLabel.setForeground(errorColor);
			testConnectionLabel.setText("Application Server field is not configured correctly.");
			return;
		}
		// When a bound module property exists, its value must meet the same host:port rule.
		if (getModulePropertyValue(drariRexConfiguration,"applicationServerName",false)!=null && getModulePropertyValue(drariRexConfiguration,"applicationServerName",false).contains(":")) {
			if (getModulePropertyValue(drariRexConfiguration,"applicationServerName",false).trim().split(":").length != 2) {
				testConnectionLabel.setForeground(errorColor);
				testConnectionLabel.setText("Application Server field is not configured correctly.");
				return;
			}
		}
		else if(getModulePropertyValue(drariRexConfiguration,"applicationServerName",false)!=null && !getModulePropertyValue(drariRexConfiguration,"applicationServerName",false).contains(":")){
			testConnectionLabel.setForeground(errorColor);
			testConnectionLabel.setText("Application Server field is not configured correctly.");
			return;
		}
		
		if ((drariRexConfiguration.getLoginName() == null || drariRexConfiguration.getLoginName().equals("")) 
				&& (getModulePropertyValue(drariRexConfiguration,"loginName",false) == null || getModulePropertyValue(drariRexConfiguration,"loginName",false).equals(""))) {
			testConnectionLabel.setForeground(errorColor);
			testConnectionLabel.setText("Login Name".concat(nullString));
			return;
		}

		if ((drariRexConfiguration.getPassword() == null || drariRexConfiguration.getPassword().equals("")) 
				&& (getModulePropertyValue(drariRexConfiguration,"password",true) == null || getModulePropertyValue(drariRexConfiguration,"password",true).equals(""))) {
			testConnectionLabel.setForeground(errorColor);
			testConnectionLabel.setText("Password".concat(nullString));
			return;
		}
		// The stored password is decrypted. If decryption throws, the stored text is used as it
		// is.
		String pwd = null;
		try {
			pwd = new String(ObfuscationEngine.decrypt(drariRexConfiguration.getPassword()));
		} catch (AXSecurityException e1) {
			pwd = drariRexConfiguration.getPassword();
		}
		String domainPwd = null;
		// The domain password is read only when that option is on; otherwise domainPwd stays null
		// at this point.
		if(drariRexConfiguration.isUseDomainPassword()) {
			try {
				domainPwd = new String((ObfuscationEngine.decrypt(drariRexConfiguration.getDomainPassword())));
			
			} catch (AXSecurityException e1) {
				domainPwd = drariRexConfiguration.getDomainPassword();
			}
		}
		String appServerName = drariRexConfiguration.getApplicationServerName();
		// Index 1 is present because the checks above required exactly two parts: appsrv:9000
		// gives port 9000.
		String portNum = (appServerName!= null && !appServerName.equals(""))? appServerName.trim().split(":")[1] : "";
		String login = drariRexConfiguration.getLoginName();
		// An empty attribute means the module property supplies both host and port.
		if(appServerName == null || appServerName.equals("")){
			appServerName = getModulePropertyValue(drariRexConfiguration,"applicationServerName",false);
			portNum = appServerName.trim().split(":")[1];
		}
		if(login == null || login.equals(""))
			login = getModulePropertyValue(drariRexConfiguration,"loginName",false);
		// Password fallbacks from getModulePropertyValue are already decrypted there.
		if(pwd == null || pwd.equals(""))
			pwd = getModulePropertyValue(drariRexConfiguration,"password",true);
		if(domainPwd == null || domainPwd.equals(""))
			domainPwd = getModulePropertyValue(drariRexConfiguration,"domainPassword",true);
		
		// Without a password no session is attempted, and the label reports the password as
		// missing.
		if(null != pwd && !pwd.isEmpty()) {
			ISession oSession = API.createSession();
			boolean isSessionConnected = false;
			// The address is rebuilt from the trimmed host part and the port, so " appsrv :9000"
			// becomes appsrv:9000. connectS is used when the domain password option is on and
			// passes that password as an extra argument.
			if(drariRexConfiguration.isUseDomainPassword()){
				isSessionConnected = oSession.connectS(1L, 
						(new StringBuilder(appServerName.trim().split(":")[0].trim())).append(":").append(portNum).toString(), 
					    login,
					    pwd,
					    null,
					    domainPwd);
				}else{
					isSessionConnected = oSession.connect(1L, 
							(new StringBuilder(appServerName.trim().split(":")[0].trim())).append(":").append(portNum).toString(), 
						    login,
						    pwd,
						    null);
				}
			// A successful test disconnects at once, so no session stays open after it.
			if (isSessionConnected) {
				oSession.disconnect();
				testConnectionLabel.setForeground(successColor);
				testConnectionLabel.setText("Connected to DrariRex Server successfully.");
	
			} else {
				IPSMessageCollection collection = oSession.getPSMessages();
				testConnectionLabel.setForeground(errorColor);
				// Only the first DrariRex message is inspected. Its text is matched to choose a
				// hint for host, port or domain password problems, or for bad credentials.
				if (collection.first().getText().contains("DOWNbea.jolt.ServiceException")) {
					if(!drariRexConfiguration.isUseDomainPassword())
						testConnectionLabel.setText("Please check the Host name or Port number or check if Domain Password is required.");
					else
						testConnectionLabel.setText("Please check the Host name or Port number or Domain Password.");
				} else if (collection.first().getText().contains("Invalid User ID")) {
					testConnectionLabel.setText("Login Name or Password is incorrect.");
				} else {
					testConnectionLabel.setText("Failed to connect to DrariRex Server.");
				}
	
			}
		} else {
			testConnectionLabel.setForeground(errorColor);
			testConnectionLabel.setText("Password".concat(nullString));
		}
	
	}


	/**
	 * Finds the first substitution binding whose template equals parameterName and resolves its
	 * module property. It returns null when no binding matches, an empty string when the property
	 * has no value, and otherwise the trimmed value. With isEncrptyed set, a found value is
	 * decrypted and trimmed again. Callers treat null and empty alike as missing.
	 */
	public String getModulePropertyValue(DrariRexConfiguration drariRexConfiguration, String parameterName, boolean isEncrptyed) {
		String paramterValue = null;
		EList <SubstitutionBinding> allSubstVars =  drariRexConfiguration.getSubstitutionBindings();
		for (SubstitutionBinding substitutionBinding : allSubstVars) {
			String propName = substitutionBinding.getPropName();
			String templateName = substitutionBinding.getTemplate();
			if(templateName.equals(parameterName)){
				paramterValue = ModelHelper.INSTANCE.getModulePropertyValue(drariRexConfiguration, propName);
				if(paramterValue == null) {
					paramterValue = "";
				} else {
					paramterValue = paramterValue.trim();
				}
				// Only the first matching binding is used.
				break;
			}
		}

		if(paramterValue != null && isEncrptyed) {
			paramterValue = EncryptionService.INSTANCE.getEncryptor().decrypt(paramterValue).trim();
		}
		return paramterValue;
	}
	

}
