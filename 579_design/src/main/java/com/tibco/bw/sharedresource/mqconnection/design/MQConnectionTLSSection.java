/*
 * Builds the TLS part of the connection form and binds it to the MqConnection model: a TLS
 * checkbox, a group holding a picker that references an SSL client configuration resource, and a
 * cipher text box. The checkbox and cipher box are wrapped in binding fields typed boolean and
 * string. Those fields, not the raw widgets, are bound to the TLS-enabled and cipher features.
 */
package com.tibco.bw.sharedresource.mqconnection.design;

import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.SRAttributeBindingField;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.sharedresource.common.design.sr.AbstractBWSharedResourceSection;
import com.tibco.bw.sharedresource.common.design.util.BWSRFieldFactory;
import com.tibco.bw.sharedresource.common.design.viewer.IdentityReferenceViewer;
import com.tibco.bw.sharedresource.mqconnection.model.mqcon.MqConnection;
import com.tibco.bw.sharedresource.mqconnection.model.mqcon.MqconPackage;
import com.tibco.bw.sharedresource.trinity.ssl.sslclient.SslclientPackage;

import javax.xml.namespace.QName;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.ScrolledForm;

public class MQConnectionTLSSection extends AbstractBWSharedResourceSection 
{
	private SRAttributeBindingField tlsEnabledField;
	/**
	 * QName of the SSL client configuration type; it tells the reference viewer which kind of
	 * resource may be picked, and it is reused when binding that reference.
	 */
	private QName sslClientType;
	private String sslClientResource = "sslClientResource";
	private IdentityReferenceViewer tlsConfigViewer;

	private Button tlsCheckBox;
	
	private Group tlsGroup;
	private Text cipherText;
	Label cipherLabel;
	private SRAttributeBindingField cipherField;

	/**
	 * The form argument is not kept; only the SSL client type is set.
	 */
	public MQConnectionTLSSection(ScrolledForm form) 
	{		
		sslClientType = SslclientPackage.SSL_CLIENT_CONFIGURATION_TYPE_QNAME;
	}
	
	@Override
	public String getSectionHeaderLabel() 
	{
		return "TLS Configuration";
	}

	@Override
	protected void createChildControl(FormToolkit toolkit, Composite parent) 
	{	
		tlsCheckBox = BWSRFieldFactory.createCheckButton(parent, Messages.pluginBwmqTLS, null);
		tlsCheckBox.setToolTipText(Messages.pluginBwmqTLSTooltip);
		tlsEnabledField = BWFieldFactory.getInstance().createSRAttributeBindingField(parent, tlsCheckBox, PropertyTypeQnameConstants.BOOLEAN_PRIMITIVE);
		
		// For Group TLS Configuration
		tlsGroup = createGroup(null,parent);	
		
		// Creating SSL Client Configuration					
		tlsConfigViewer = BWSRFieldFactory.createIdentityReferenceViewer(toolkit, tlsGroup, Messages.pluginBwmqTLSConfiguration, Messages.pluginBwmqTLSConfigurationTooltip, sslClientType, sslClientResource);
		
		// Cipher		
		cipherLabel = toolkit.createLabel(parent, Messages.pluginBwmqCipher);
		cipherText = BWFieldFactory.getInstance().createTextBox(parent);
		cipherText.setToolTipText(Messages.pluginBwmqCipherTooltip);

		// Use Binding		
		cipherField = BWFieldFactory.getInstance().createSRAttributeBindingField(parent, cipherText, PropertyTypeQnameConstants.STRING_PRIMITIVE);
		
	}

	@Override
	protected void initBindings() {
		MqConnection mqConnection = (MqConnection) getInput();
		getBindingManager().bind(tlsEnabledField, mqConnection, MqconPackage.Literals.MQ_CONNECTION__TLS_ENABLED);
		
		// For Ssl Client Configuration 
		bindIndentityReference(tlsConfigViewer, sslClientType);
		
		// Cipher		
		getBindingManager().bind(cipherField, mqConnection, MqconPackage.Literals.MQ_CONNECTION__CIPHER);
	}	
	
	/**
	 * Creates a group that spans two columns, fills both directions and shares the parent's layout
	 * object. Its title is set only when a non-empty name is given, so the null passed from
	 * createChildControl leaves it untitled.
	 */
	private Group createGroup(String groupName, Composite parent) {
		Group group = new Group(parent, SWT.NONE);
		if (groupName != null && !groupName.equals(""))
			group.setText(groupName);
		GridData gd = new GridData(GridData.FILL_BOTH);
		gd.horizontalSpan = 2;
		group.setLayoutData(gd);
		group.setLayout(parent.getLayout());

		return group;
	}
}
