/*
 * Edits the Marketo connection: the REST endpoint, identity URL, client id and client secret, each
 * bound to the model through a binding field. initBindings caches the input and gives it a random
 * SR identifier if it has none. The Test Connection and Refresh/Apply buttons share one result
 * label: each validates the resolved parameters, opens a dialog on success and shows that dialog's
 * success or error text. The static getReal* helpers resolve each value by preferring a module
 * property bound through a substitution binding over the stored attribute.
 */
package com.tibco.bw.sharedresource.marketorest.design.sections;

import com.tibco.bw.core.design.resource.util.EncryptionService;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.PasswordField;
import com.tibco.bw.design.field.SRAttributeBindingField;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.sharedresource.common.design.sr.AbstractBWSharedResourceSection;
import com.tibco.bw.sharedresource.marketorest.model.helper.Messages;
import com.tibco.bw.sharedresource.marketorest.model.marketorest.MarketoRest;
import com.tibco.bw.sharedresource.marketorest.model.marketorest.MarketorestPackage;
import com.tibco.neo.svar.svarmodel.SubstitutionBinding;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.UUID;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.widgets.FormToolkit;

public class MarketoRestSection extends AbstractBWSharedResourceSection {
	private SRAttributeBindingField rESTEndpointSBF;
	private Text rESTEndpoint;
	private SRAttributeBindingField identityURLSBF;
	private Text identityURL;
	private SRAttributeBindingField clientIdSBF;
	private PasswordField clientId;
	private SRAttributeBindingField clientSecretSBF;
	private Label testLabel;
	private PasswordField clientSecret;
	/**
	 * Cached input, set in initBindings; both button listeners read it, so they depend on bindings
	 * having been initialized first.
	 */
	private MarketoRest marketoConnection ;
	
	@Override
	protected void initBindings() {
		marketoConnection = (MarketoRest) getInput();
		getBindingManager().bind(rESTEndpointSBF, getInput(), MarketorestPackage.Literals.MARKETO_REST__REST_ENDPOINT);
		getBindingManager().bind(identityURLSBF, getInput(), MarketorestPackage.Literals.MARKETO_REST__IDENTITY_URL);
		getBindingManager().bind(clientIdSBF, getInput(), MarketorestPackage.Literals.MARKETO_REST__CLIENT_ID);
		getBindingManager().bind(clientSecretSBF, getInput(), MarketorestPackage.Literals.MARKETO_REST__CLIENT_SECRET);
		
		// The identifier is set inside a RecordingCommand because changes to a model owned by a
		// transactional editing domain must run in a write transaction. It is written only when
		// null or empty, so an existing identifier survives each reopening of the editor.
		RecordingCommand recordingCommand = new RecordingCommand(
				getTransactionalEditingDomain()) {
			@Override
			protected void doExecute() {
				if (marketoConnection.getSRIdentifier() == null
						|| "".equals(marketoConnection.getSRIdentifier())) {
					marketoConnection.setSRIdentifier(UUID.randomUUID().toString()); 
				}
			}
		};

		getTransactionalEditingDomain().getCommandStack().execute(recordingCommand);
	}
	
	@Override
	protected void createChildControl(FormToolkit toolkit, Composite sectionComposite ) {
		
		rESTEndpoint = BWFieldFactory.getInstance().createTextBox(sectionComposite);
		BWFieldFactory.getInstance().createLabel(sectionComposite, Messages.MARKETOREST_RESTENDPOINT, true);
		rESTEndpointSBF = BWFieldFactory.getInstance().createSRAttributeBindingField(sectionComposite, rESTEndpoint, PropertyTypeQnameConstants.STRING_PRIMITIVE);
		
		identityURL = BWFieldFactory.getInstance().createTextBox(sectionComposite);
		BWFieldFactory.getInstance().createLabel(sectionComposite, Messages.MARKETOREST_IDENTITYURL, true);
		identityURLSBF = BWFieldFactory.getInstance().createSRAttributeBindingField(sectionComposite, identityURL, PropertyTypeQnameConstants.STRING_PRIMITIVE);
		
		// Client id and secret use password fields with the PASSWORD_PRIMITIVE type; their stored
		// values are passed through decrypt in getRealClientId and getRealClientSecret.
		clientId = BWFieldFactory.getInstance().createPasswordField(sectionComposite);
		BWFieldFactory.getInstance().createLabel(sectionComposite, Messages.MARKETOREST_CLIENTID, true);
		clientIdSBF = BWFieldFactory.getInstance().createSRAttributeBindingField(sectionComposite, clientId, PropertyTypeQnameConstants.PASSWORD_PRIMITIVE);
		
		clientSecret = BWFieldFactory.getInstance().createPasswordField(sectionComposite);
		BWFieldFactory.getInstance().createLabel(sectionComposite, Messages.MARKETOREST_CLIENTSECRET, true);
		clientSecretSBF = BWFieldFactory.getInstance().createSRAttributeBindingField(sectionComposite, clientSecret, PropertyTypeQnameConstants.PASSWORD_PRIMITIVE);
		
		// testLabel is created inside doCreateRefreshAndApplyButton, so the test button's listener
		// relies on that call having run before any click.
		doCreateTestButton(toolkit, sectionComposite);
		doCreateRefreshAndApplyButton(toolkit, sectionComposite);
	}
	
	private void doCreateTestButton(FormToolkit toolkit, final Composite sectionComposite) {
		Button testButton = toolkit.createButton(sectionComposite, "Test Connection",
				SWT.PUSH);
		final Color red = sectionComposite.getDisplay().getSystemColor(SWT.COLOR_RED);
		final Color black = sectionComposite.getDisplay().getSystemColor(SWT.COLOR_BLACK);
		testButton.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				String info = null;
				// Checks run in order: validateSRParameters returns the first error message or
				// null; if there is none, missRequiredFields checks that all four values are
				// non-empty; only then is the dialog opened.
				String errorInfo = validateSRParameters(marketoConnection);
				if (errorInfo == null || errorInfo.isEmpty()) {
					if(missRequiredFields(marketoConnection)){
						testLabel.setForeground(red);
						testLabel.setText("The field of Marketo Endpoint URL, Identity URL, Client Id and Client Secret is required");
						return;
					}
					
					testLabel.setForeground(black);
					testLabel.setText("");
					
					// The dialog's success and error text are read right after it is constructed
					// and replace the earlier errorInfo.
					TestConnectionDialog dialog = new TestConnectionDialog(MarketoRestSection.this, sectionComposite.getShell(), marketoConnection);
					
					info = dialog.getSuccessfulInfo();
					errorInfo = dialog.getErrorInfo();

				}
				// The error check runs second, so if both texts are non-empty the red error text
				// and colour replace the blue success text.
				if (info != null && !info.equals("")) {
					setResultLabel(testLabel, info, "blue");
				}
				if (errorInfo != null && !errorInfo.equals("")) {
					setResultLabel(testLabel, errorInfo, "red");
				}
			}
		});	
	}
	
	private void doCreateRefreshAndApplyButton(FormToolkit toolkit, final Composite sectionComposite) {
		Composite testComposite = new Composite(sectionComposite, 4);
		GridLayout gridLayout2 = new GridLayout(3,false);
		testComposite.setLayout(gridLayout2);
		GridData testConnectionData = new GridData(GridData.FILL_HORIZONTAL);
		testComposite.setLayoutData(testConnectionData);
		Button refreshAndApplyBtn = toolkit.createButton(testComposite, "Refresh/Apply",
				SWT.PUSH);
		refreshAndApplyBtn.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				// The CSV name is the resource name after its first dot, e.g. "pkg.MyConn" gives
				// "MyConn.csv"; with no dot indexOf returns -1, substring starts at 0 and "MyConn"
				// also gives "MyConn.csv".
				String resFullName = getNamedResource().getName();
				int dotIndex = resFullName.indexOf(".");
				String resName = resFullName.substring(dotIndex+1, resFullName.length()) + ".csv";
				
				// Clearing the label first means an old result does not stay shown when the dialog
				// reports neither success nor error.
				testLabel.setText("");
				String info = null;
				String errorInfo = validateSRParameters(marketoConnection);
				if (errorInfo == null || errorInfo.isEmpty()) {
					
					RefreshAndApplyDialog dialog = new RefreshAndApplyDialog(MarketoRestSection.this, sectionComposite.getShell(), marketoConnection, resName, sectionComposite, getTransactionalEditingDomain());
					info = dialog.getSuccessfulInfo();
					errorInfo = dialog.getErrorInfo();
				}
				if (info != null && !info.equals("")) {
					setResultLabel(testLabel, info, "blue");
				}
				if (errorInfo != null && !errorInfo.equals("")) {
					setResultLabel(testLabel, errorInfo, "red");
				}
			}
		});	
		// This label is shared by both buttons and by the required-field warning; it sits beside
		// the Refresh/Apply button in the three-column grid.
		testLabel = toolkit.createLabel(testComposite, "Click test connection", SWT.LEFT);
		testLabel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
	}
	
	private String validateSRParameters(MarketoRest connection){
		String marketoUrl = getRealMarketoEndpoint(connection, MarketorestPackage.Literals.MARKETO_REST__REST_ENDPOINT.getName());
		String clientId = getRealClientId(connection, MarketorestPackage.Literals.MARKETO_REST__CLIENT_ID.getName());
		String clientSecret = getRealClientSecret(connection, MarketorestPackage.Literals.MARKETO_REST__CLIENT_SECRET.getName());
		
		String identityURL = getRealIdentityURL(connection, MarketorestPackage.Literals.MARKETO_REST__IDENTITY_URL.getName());
		
		String error = null;
		try {
			new URL(marketoUrl);
			
		} catch (MalformedURLException he) {
			
			error = "Invalid Marketo Endpoint. Please enter correct Marketo Endpoint.";
			return error;
		}
		if (!marketoUrl.endsWith("rest/v1")) {
			error = "Invalid Marketo Endpoint. Please enter correct Marketo Endpoint.";
			return error;
		}
		try {
			new URL(identityURL);
			
		} catch (MalformedURLException he) {
			
			error = "Invalid Marketo Identity URL. Please enter correct Identity URL.";
			return error;
		}
		if (clientId == null || clientId.isEmpty()) {
			error = "Please enter value in Client Id field.";
			return error;
		} 
		if (clientSecret == null || clientSecret.isEmpty()) {
			error = "Please enter value in Client Secret field.";
			return error;
		} 
		return null;
	}
	
	/**
	 * Returns true if any of the four resolved values is null or empty; for example an empty
	 * identity URL with the other three set gives true.
	 */
	private boolean missRequiredFields(MarketoRest connection){
		String marketoRESTEndpoint = getRealMarketoEndpoint(connection, MarketorestPackage.Literals.MARKETO_REST__REST_ENDPOINT.getName());
		String identityURL = getRealIdentityURL(connection, MarketorestPackage.Literals.MARKETO_REST__IDENTITY_URL.getName());
		String cliendId = getRealClientId(connection, MarketorestPackage.Literals.MARKETO_REST__CLIENT_ID.getName());
		String cliendSecret = getRealClientSecret(connection, MarketorestPackage.Literals.MARKETO_REST__CLIENT_SECRET.getName());
		
		if(marketoRESTEndpoint!= null && !("".equals(marketoRESTEndpoint))
				&& identityURL != null && !("".equals(identityURL))
				&& cliendId != null && !("".equals(cliendId))
				&& cliendSecret != null && !("".equals(cliendSecret))){
			return false;
		}
		return true;
	}
		
	/**
	 * Resolves the effective endpoint: the first substitution binding whose template equals
	 * fieldName wins and its module property value replaces the attribute, even if that value is
	 * null. With no matching binding the stored attribute is returned. Callers pass the model
	 * feature's name as fieldName.
	 */
	public static String getRealMarketoEndpoint(MarketoRest connection, String fieldName) {
		String field = connection.getRESTEndpoint();
		EList<SubstitutionBinding> allSubstVars = connection.getSubstitutionBindings();
		for (SubstitutionBinding substitutionBinding : allSubstVars) {
			String propName = substitutionBinding.getPropName();
			String templateName = substitutionBinding.getTemplate();
			if (templateName.equals(fieldName)) {
				field = ModelHelper.INSTANCE.getModulePropertyValue(connection,
						propName);
				break;
			}
		}
		return field;
	}
	
	/**
	 * Same resolution rule as getRealMarketoEndpoint, starting from the stored identity URL.
	 */
	public static String getRealIdentityURL(MarketoRest connection, String fieldName) {
		String field = connection.getIdentityURL();
		EList<SubstitutionBinding> allSubstVars = connection.getSubstitutionBindings();
		for (SubstitutionBinding substitutionBinding : allSubstVars) {
			String propName = substitutionBinding.getPropName();
			String templateName = substitutionBinding.getTemplate();
			if (templateName.equals(fieldName)) {
				field = ModelHelper.INSTANCE.getModulePropertyValue(connection,
						propName);
				break;
			}
		}
		return field;
	}
	
	/**
	 * Same resolution rule, but the chosen value, whether attribute or module property, is then
	 * passed through the encryptor's decrypt before it is returned.
	 */
	public static String getRealClientId(MarketoRest connection, String fieldName) {
		String passwordValue = connection.getClientId();
		EList<SubstitutionBinding> allSubstVars = connection.getSubstitutionBindings();
		for (SubstitutionBinding substitutionBinding : allSubstVars) {
			String propName = substitutionBinding.getPropName();
			String templateName = substitutionBinding.getTemplate();
			if (templateName.equals(fieldName)) {
				passwordValue = ModelHelper.INSTANCE.getModulePropertyValue(
						connection, propName);
				break;
			}
		}
		return EncryptionService.INSTANCE.getEncryptor().decrypt(passwordValue);
	}
	
	/**
	 * Same as getRealClientId, starting from the stored client secret.
	 */
	public static String getRealClientSecret(MarketoRest connection, String fieldName) {
		String passwordValue = connection.getClientSecret();
		EList<SubstitutionBinding> allSubstVars = connection.getSubstitutionBindings();
		for (SubstitutionBinding substitutionBinding : allSubstVars) {
			String propName = substitutionBinding.getPropName();
			String templateName = substitutionBinding.getTemplate();
			if (templateName.equals(fieldName)) {
				passwordValue = ModelHelper.INSTANCE.getModulePropertyValue(
						connection, propName);
				break;
			}
		}
		return EncryptionService.INSTANCE.getEncryptor().decrypt(passwordValue);
	}
	
	/**
	 * Only "red" and "blue" change the label; any other colour string leaves both its text and
	 * foreground as they were.
	 */
	private void setResultLabel(Label lb, String text, String color) {
		final Color red = lb.getDisplay().getSystemColor(SWT.COLOR_RED);
		final Color blue = lb.getDisplay().getSystemColor(SWT.COLOR_BLUE);
		if (color.equals("red")) {
			lb.setForeground(red);
			lb.setText(text);
		} else if (color.equals("blue")) {
			lb.setForeground(blue);
			lb.setText(text);
		}
	}

	@Override
	protected String getSectionHeaderLabel() {
		return "Marketo Connection Configuration";
	}
}
