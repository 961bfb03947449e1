/*
 * Builds the TLS part of the connection editor: a TLS checkbox, an SSL client identity-reference
 * group, and a keystore group with keystore file, keystore password and ciphers fields.
 * initBindings ties each widget to a CicsConnection attribute, so createChildControl must have run
 * first to create the fields. Whether either group shows depends on two inputs: the TLS flag and
 * whether the connection type is CTG. updateGroupVisibility combines them whenever the TLS binding
 * sets a value, the checkbox is clicked, or the page calls setTlsGroup with a new CTG state.
 */
package com.tibco.bw.sharedresource.cicsconnection.design;

import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.ResourcePickerField;
import com.tibco.bw.design.field.SRAttributeBindingField;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.sharedresource.cicsconnection.model.region.CicsConnection;
import com.tibco.bw.sharedresource.cicsconnection.model.region.CicsconnectionPackage;
import com.tibco.bw.sharedresource.cicsconnection.model.region.ConnectionType;
import com.tibco.bw.sharedresource.common.design.sr.AbstractBWSharedResourceSection;
import com.tibco.bw.sharedresource.common.design.util.BWSRFieldFactory;
import com.tibco.bw.sharedresource.common.design.viewer.IdentityReferenceViewer;
import com.tibco.bw.sharedresource.trinity.ssl.sslclient.SslclientPackage;

import javax.xml.namespace.QName;

import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.ScrolledForm;

/**
 * The section to configure TLS for the CICS connection.
 */

public class CicsConnectionTLSSection extends AbstractBWSharedResourceSection {

    private ScrolledForm form;
    private SRAttributeBindingField tlsField;
    private SRAttributeBindingField keyStorePasswordField;
    private SRAttributeBindingField ciphersField;
    private SRAttributeBindingField keyStoreField;
	/**
	 * When true, a checkbox click clears the chosen identity reference and hides both groups; when
	 * false, a click makes the group for the current connection type visible.
	 */
	private boolean clearIdentityOnChange = false;
	private QName sslClientQName;

	/**
	 * Resource name handed to the identity viewer together with the SSL client type QName.
	 */
	private String resourceName = "sslClientResource";
	private IdentityReferenceViewer identityViewer;
	
	private Button tlsCheckButton;

	private Group identityGroup;
	private Group keyStoreGroup;
    private ResourcePickerField keyStorePicker;
    CicsConnectionPage page;

    public CicsConnectionTLSSection(CicsConnectionPage page, ScrolledForm form) {
		this.form = form;
		this.sslClientQName = SslclientPackage.SSL_CLIENT_CONFIGURATION_TYPE_QNAME;

        this.page = page;

    }

	@Override
	public String getSectionHeaderLabel() {
		return "TLS Configuration";
	}

	@Override
	protected void createChildControl(FormToolkit toolkit, Composite composite) {
        BWFieldFactory BF = BWFieldFactory.getInstance();

        tlsCheckButton = BWSRFieldFactory.createCheckButton(composite,
                Messages.pluginCicspiConnectionTLS, null);
        tlsCheckButton.setToolTipText(Messages.pluginCicspiConnectionTLSTooltip);

		tlsCheckButton.addSelectionListener(new SelectionListener() {

			@Override
			public void widgetDefaultSelected(SelectionEvent e) {
			}

			@Override
			public void widgetSelected(SelectionEvent e) {
				if (clearIdentityOnChange) {
					identityViewer.clearIdentityReference();
				}
				// This value comes from clearIdentityOnChange, not from the checkbox selection;
				// the actual TLS value reaches updateGroupVisibility through the binding strategy
				// in initBindings.
				final Boolean enable = !clearIdentityOnChange;
				// The null check keeps a connection with no type set on the non-CTG path.
				boolean isCTG = ((CicsConnection) getInput()).getConType()
                        != null && ((CicsConnection) getInput())
                                .getConType() == ConnectionType.CTG;
                updateGroupVisibility(enable, isCTG);
			}

		});
        // Wraps the checkbox so the binding manager can treat it as a boolean attribute.
        tlsField = BF.createSRAttributeBindingField(composite, tlsCheckButton,
                PropertyTypeQnameConstants.BOOLEAN_PRIMITIVE);

        // Passing null text creates an untitled group.
        identityGroup = createGroup(null, composite);
        identityViewer = BWSRFieldFactory.createIdentityReferenceViewer(
                toolkit, identityGroup,
                Messages.pluginCicspiConnectionTLSConfiguration,
                Messages.pluginCicspiConnectionTLSConfigurationTooltip, sslClientQName,
				resourceName);
		// Group holding the resource picker fields for ctg keystore
        keyStoreGroup = createGroup(null, composite);
        BF.createLabel(keyStoreGroup, Messages.pluginCicspiCtgKeyStore, false);
		// File filters offer *.jks first, then all files.
		this.keyStorePicker = new ResourcePickerField(keyStoreGroup,
                new String[] { "*.jks", "*" },
                Messages.pluginCicspiCtgKeyStoreTitle);
        this.keyStorePicker.getTextField().setToolTipText(
                Messages.pluginCicspiCtgKeyStoreTooltip);
        keyStoreField = BWFieldFactory.getInstance()
	                .createSRAttributeBindingField(keyStoreGroup, this.keyStorePicker, 
	                		PropertyTypeQnameConstants.STRING_PRIMITIVE);

        keyStorePasswordField = BWSRFieldFactory.createAttributeBindingPasswordText(
                keyStoreGroup, Messages.pluginCicspiCtgKeyStorePwd,
                Messages.pluginCicspiCtgKeyStorePwdTooltip);

        ciphersField = BWSRFieldFactory.createAttributeBindingText(keyStoreGroup,
                Messages.pluginCicspiCtgCiphers, Messages.pluginCicspiCtgCiphersTooltip);
	}

	@Override
	protected void initBindings() {
		// The same strategy is used in both directions, so visibility is recomputed whenever the
		// TLS value moves from model to checkbox or from checkbox to model. It runs before the
		// value is actually set.
		UpdateValueStrategy updateStrategy = new UpdateValueStrategy() {
			@Override
			protected IStatus doSet(IObservableValue observableValue,
					Object value) {
				CicsConnection configuration = (CicsConnection) getInput();
				final Boolean enable = (Boolean) value;
                final boolean isCTG = configuration
                        .getConType() != null && ConnectionType.CTG
                                .equals(configuration.getConType());
                updateGroupVisibility(enable, isCTG);

				return super.doSet(observableValue, value);

			}
		};
		// Assumes the section input is already a CicsConnection; binding dereferences it.
		CicsConnection authenticationAttribute = (CicsConnection) getInput();
		getBindingManager().bind(tlsField,
				CicsconnectionPackage.Literals.CICS_CONNECTION__TLS,
				authenticationAttribute, updateStrategy, updateStrategy);
		// bind to ctg keystore fields
		getBindingManager().bind(keyStoreField, authenticationAttribute,
                CicsconnectionPackage.Literals.CICS_CONNECTION__CTG_KEY_STORE);
		getBindingManager().bind(keyStorePasswordField, authenticationAttribute,
                CicsconnectionPackage.Literals.CICS_CONNECTION__CTG_KEY_STORE_PASSWORD);
		getBindingManager().bind(ciphersField, authenticationAttribute,
                CicsconnectionPackage.Literals.CICS_CONNECTION__CTG_CIPHERS);

		bindIndentityReference(identityViewer, sslClientQName);
		// Sets the initial state from the model; equals on a null type gives false, so an untyped
		// connection is treated as non-CTG.
		this.updateGroupVisibility(authenticationAttribute.isTLS(), ConnectionType.CTG.equals(authenticationAttribute.getConType()));
	}

	/**
	 * The group spans two columns, fills both directions and reuses the parent's layout instance,
	 * so its fields line up like the parent's.
	 */
	private Group createGroup(String text, Composite parent) {
        Group group = new Group(parent, SWT.NONE);
        if (text != null && !"".equals(text)) {
			group.setText(text);
		}
		GridData data = new GridData(GridData.FILL_BOTH);
		data.horizontalSpan = 2;
        group.setLayoutData(data);
		group.setLayout(parent.getLayout());
		return group;
	}

	private void updateTlsVisibility(boolean visible, boolean ctg) {
	}

	/**
	 * TLS off hides both groups; TLS on with CTG shows only the keystore group; TLS on otherwise
	 * shows only the identity group. reflow recomputes the scrolled form's size after visibility
	 * changes.
	 */
	private void updateGroupVisibility(boolean enable, boolean ctg) {
		// two mutually-exclusive modes - either using SSL Client resource or
		// list of ctg keystore attributes
		identityGroup.setVisible(enable && !ctg);
		keyStoreGroup.setVisible(enable && ctg);
		form.reflow(true);
	}

	/**
	 * Lets the page re-evaluate visibility after the connection type changes, using the model's
	 * current TLS flag; it does nothing before an input is set.
	 */
	public void setTlsGroup(boolean ctg) {
		CicsConnection authenticationAttribute = (CicsConnection) getInput();
		if (authenticationAttribute != null) {
			this.updateGroupVisibility(authenticationAttribute.isTLS(), ctg);
		}
	}

}
