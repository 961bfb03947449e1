/*
 * Builds the authentication section: a combo that chooses the authentication type, plus user name
 * and password fields for basic authentication, each bound to an attribute of the connection. The
 * combo text drives the rest of the page. Basic Authentication enables the basic fields and asks
 * the configuration page to hide its OAuth section, while OAuth 2.0 disables them and asks it to
 * show that section. createChildControl builds the controls that initBindings later binds, so that
 * order must hold.
 */
package com.tibco.bw.sharedresource.oerpconnection.design.section;

import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.PasswordField;
import com.tibco.bw.design.field.SRAttributeBindingField;
import com.tibco.bw.design.field.viewer.CustomComboViewer;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.sharedresource.common.design.sr.AbstractBWSharedResourceSection;
import com.tibco.bw.sharedresource.oerpconnection.design.IOERPConnectionConstants;
import com.tibco.bw.sharedresource.oerpconnection.design.page.ConfigurationPage;
import com.tibco.bw.sharedresource.oerpconnection.model.oerpconnection.OERPConnection;
import com.tibco.bw.sharedresource.oerpconnection.model.oerpconnection.OERPConnectionPackage;
import com.tibco.xpd.resources.util.WorkingCopyUtil;

import java.util.Objects;

import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.ScrolledForm;

public class AuthenticationSection extends AbstractBWSharedResourceSection implements
	IOERPConnectionConstants {

	/**
	 * Used only to hide or show the OAuth section on that page.
	 */
	private ConfigurationPage configurationPage;

	private ScrolledForm form;
	
	/**
	 * The configuration object supplied by the page. The type strategy casts it to OERPConnection
	 * and finds its working copy through it, so it must be such an object held in a working copy.
	 */
	private EObject eObj;

	private Label authenticationTypeLabel;

	private CustomComboViewer authenticationComboViewer;

	private Label basicAuthUserNameLabel;

	private SRAttributeBindingField basicAuthUserNameABF;

	private Text basicAuthUserNameText;

	private Label basicAuthPasswordLabel;

	private SRAttributeBindingField basicAuthPasswordABF;

	private PasswordField basicAuthPasswordText;
	/**
	 * Constructor .
	 * 
	 * @param form
	 *            .
	 * @param configurationPage
	 * @param eObj
	 */
	public AuthenticationSection(ScrolledForm form,
			ConfigurationPage configurationPage, EObject eObj) {
		this.form = form;
		this.configurationPage = configurationPage;
		this.eObj = eObj;
	}

	/**
	 * Initialize the binding related to authentication type.
	 * 
	 */
	protected void initBindings() {

		getBindingManager().bind(basicAuthUserNameABF, getInput(), OERPConnectionPackage.Literals.OERP_CONNECTION__BASIC_AUTH_USER_NAME);
		getBindingManager().bind(basicAuthPasswordABF, getInput(),
				OERPConnectionPackage.Literals.OERP_CONNECTION__BASIC_AUTH_PASSWORD);
		// The same strategy serves both directions. Every value it sets that differs from eObj's
		// authentication type is also written to it through a RecordingCommand on the working copy's transactional
		// editing domain, so the change is made inside a transaction and lands on the command
		// stack. The default set then proceeds.
		UpdateValueStrategy authTypeUpdateValueStrategy = new UpdateValueStrategy() {
			@Override
			protected IStatus doSet(IObservableValue observableValue, Object value) {
				// The cast assumes every value the binding delivers is a String.
				final String authType = (String) value;
				final TransactionalEditingDomain ed = (TransactionalEditingDomain) WorkingCopyUtil
						.getWorkingCopyFor(eObj).getEditingDomain();
				RecordingCommand cmd = new RecordingCommand(ed) {

					@Override
					protected void doExecute() {
						OERPConnection oerpConnection = (OERPConnection) eObj;
						oerpConnection.setAuthenticationType(authType);

					}

				};
				// Example: if eObj already holds OAuth 2.0 and OAuth 2.0 arrives again, no command
				// is recorded. Objects.equals also treats two nulls as equal, so a null value over
				// a null type records nothing.
				if (!Objects.equals(authType, ((OERPConnection) eObj).getAuthenticationType())) {
					ed.getCommandStack().execute(cmd);
				}
				// The status returned is that of the default set, whether or not a command ran.
				return super.doSet(observableValue, value);
			}
		};
		// Because both directions use this strategy, a value flowing from the model to the combo
		// also passes the equality check against eObj before it is set.
		getBindingManager()
				.bindCustomViewer(
						authenticationComboViewer,
						getInput(),
						OERPConnectionPackage.Literals.OERP_CONNECTION__AUTHENTICATION_TYPE,
						authTypeUpdateValueStrategy,
						authTypeUpdateValueStrategy);
	}

	@Override
	protected void createChildControl(FormToolkit formToolkit, Composite comp) {

		// Creating Authentication Types
		authenticationTypeLabel = BWFieldFactory.getInstance().createLabel(
				comp, "Authentication Type", true);
		authenticationTypeLabel.setLayoutData(new GridData(SWT.LEFT,
				SWT.CENTER, false, false, 1, 1));
		authenticationComboViewer = BWFieldFactory.getInstance()
				.createComboViewer(comp, authenticationTypeLabel);
		GridData gridData =null;
		gridData= new GridData();
		gridData.widthHint = 200;
		// The combo gets a fixed width hint of 200 pixels instead of a grab-filling layout.
		authenticationComboViewer.getControl().setLayoutData(gridData);
		authenticationComboViewer.setContentProvider(new ArrayContentProvider());
		// Index 0 is selected so the combo already shows text for the initial check below.
		authenticationComboViewer.setInput(AUTHENTICATION_SECTION_TYPE);
		authenticationComboViewer.getControl().select(0);

		// Creating Basic Authentication Section
		basicAuthUserNameLabel = BWFieldFactory.getInstance().createLabel(comp,
				"User Name", true);
		basicAuthUserNameText = BWFieldFactory.getInstance().createTextBox(comp);
		basicAuthUserNameABF = BWFieldFactory.getInstance()
				.createSRAttributeBindingField(comp,
						basicAuthUserNameText, PropertyTypeQnameConstants.STRING_PRIMITIVE);

		// Creating Password Field
		basicAuthPasswordLabel = BWFieldFactory.getInstance().createLabel(comp,
				"Password", true);
		basicAuthPasswordText = BWFieldFactory.getInstance().createPasswordField(comp);
		basicAuthPasswordABF = BWFieldFactory.getInstance()
				.createSRAttributeBindingField(comp,
						basicAuthPasswordText, PropertyTypeQnameConstants.PASSWORD_PRIMITIVE);
		// Sets the initial enabled state from the combo text at creation time. Text that matches
		// neither label changes nothing, either here or in the listener.
		if ((authenticationComboViewer.getControl().getText().equals(
				"Basic Authentication"))) {
			enableBasicAuthAndHideOAuth();
		} else if (authenticationComboViewer.getControl().getText()
				.equals("OAuth 2.0")) {
			disableBasicAuthAndShowOAuth();
		}
		authenticationComboViewer
				.addSelectionChangedListener(new ISelectionChangedListener() {
					public void selectionChanged(SelectionChangedEvent event) {

						// Compares the displayed text, not the selected element, so these labels
						// must match the combo entries' text exactly.
						if ((authenticationComboViewer.getControl().getText()
								.equals("Basic Authentication"))) {
							enableBasicAuthAndHideOAuth();
						} else if (authenticationComboViewer.getControl()
								.getText()
								.equals("OAuth 2.0")) {
							disableBasicAuthAndShowOAuth();

						}
					}
				});

		// Lays out the new controls and reflows the scrolled form so it is sized for them.
		comp.layout();
		form.reflow(true);

	}

	@Override
	protected String getSectionHeaderLabel() {
		return "Authentication";

	}

	/**
	 * Enables the labels, text boxes and binding fields of both basic-auth settings, then
	 * collapses the OAuth section.
	 */
	private void enableBasicAuthAndHideOAuth() {
		basicAuthUserNameLabel.setEnabled(true);
		basicAuthUserNameText.setEnabled(true);
		basicAuthUserNameABF.setEnabled(true);
		basicAuthPasswordLabel.setEnabled(true);
		basicAuthPasswordText.setEnabled(true);
		basicAuthPasswordABF.setEnabled(true);
		configurationPage.hideOAuthSection();
	}

	/**
	 * Disables the same basic-auth labels, text boxes and binding fields that
	 * enableBasicAuthAndHideOAuth enables, then shows the OAuth section.
	 */
	private void disableBasicAuthAndShowOAuth() {
		basicAuthUserNameLabel.setEnabled(false);
		basicAuthUserNameText.setEnabled(false);
		basicAuthUserNameABF.setEnabled(false);
		basicAuthPasswordLabel.setEnabled(false);
		basicAuthPasswordText.setEnabled(false);
		basicAuthPasswordABF.setEnabled(false);
		basicAuthUserNameLabel.setEnabled(false);
		basicAuthUserNameText.setEnabled(false);
		basicAuthUserNameABF.setEnabled(false);
		basicAuthPasswordLabel.setEnabled(false);
		basicAuthPasswordText.setEnabled(false);
		basicAuthPasswordABF.setEnabled(false);
		configurationPage.showOAuthSection();
	}

}
