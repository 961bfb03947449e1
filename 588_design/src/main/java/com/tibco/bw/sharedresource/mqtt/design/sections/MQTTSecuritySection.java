/*
 * Builds the Security section of the MQTT shared resource editor: two check buttons, each
 * controlling a group that holds a reference picker. The authentication group picks a user
 * identity resource, stored as a named resource reference under the "identityServiceProvider" key.
 * The confidentiality group picks an SSL client resource. createChildControl must run before
 * initBindings, because initBindings binds the widgets stored in the fields, binds each checkbox
 * to a model flag and then shows or hides each group to match its checkbox. Unchecking a box
 * clears that group's selection and then hides the group.
 */
package com.tibco.bw.sharedresource.mqtt.design.sections;

import com.tibco.amf.model.sharedresource.jndi.JndiFactory;
import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.amf.model.sharedresource.jndi.NamedResourceReference;
import com.tibco.bw.sharedresource.common.design.sr.AbstractBWSharedResourceSection;
import com.tibco.bw.sharedresource.common.design.util.BWSRFieldFactory;
import com.tibco.bw.sharedresource.common.design.viewer.BWResourceReferenceViewer;
import com.tibco.bw.sharedresource.common.design.viewer.IdentityReferenceViewer;
import com.tibco.bw.sharedresource.common.design.viewer.ResourceReferenceComposite;
import com.tibco.bw.sharedresource.mqtt.design.utils.SectionUIUtils;
import com.tibco.bw.sharedresource.mqtt.model.custom.mqtt.Messages;
import com.tibco.bw.sharedresource.mqtt.model.mqtt.MqttPackage;
import com.tibco.bw.sharedresource.trinity.identity.subject.SubjectPackage;
import com.tibco.bw.sharedresource.trinity.ssl.sslclient.SslclientPackage;

import javax.xml.namespace.QName;

import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.ScrolledForm;

public class MQTTSecuritySection extends AbstractBWSharedResourceSection {
	/**
	 * Reflowed after every group show or hide so the scrolled form recomputes its size and scroll
	 * bars.
	 */
	private ScrolledForm parentScrolledForm;	
	
	private Button enableAuthenticationButton;
	private Group authenticationGroup;
	private BWResourceReferenceViewer outputIdentityProviderViewer;
	/**
	 * The QName and file extension pairs are passed to the viewer factories so each picker works
	 * with its own resource type.
	 */
	private QName authenticationQname;
	private String authenticationSRFileExtension;
	
	private Button enableConfidentialityButton;
	private Group confidentialityGroup;
	private IdentityReferenceViewer sslClientProviderViewer;
	private QName confidentialityQname;
	private String confidentialitySRFileExtension;
	
	
	/**
	 * Key that ties the authentication viewer to one entry in the named resource's references;
	 * bindOutputIdentityProvider looks it up and creates it under this same key.
	 */
	private static String NAMED_REF_KEY_IDENTITY_SERVICE_PROVIDER = "identityServiceProvider";
	
	public MQTTSecuritySection(ScrolledForm scrolledForm) {
		super();
		this.parentScrolledForm = scrolledForm;
	
		this.authenticationQname = SubjectPackage.USER_IDENTITY_CONFIGRATION_TYPE_QNAME;
		this.authenticationSRFileExtension = "userIdResource";
		
		this.confidentialityQname = SslclientPackage.SSL_CLIENT_CONFIGURATION_TYPE_QNAME;
		this.confidentialitySRFileExtension = "sslClientResource";
	}
	
	@Override
	protected void createChildControl(FormToolkit toolkit, Composite sectionComposite) {
		enableAuthenticationButton = BWSRFieldFactory.createCheckButton(sectionComposite, Messages.MQTTSHAREDRESOURCE_SECURITY_SECTION_AUTHENTICATION, null);
		// The clear runs only on uncheck; checking just shows the group with whatever reference it
		// already holds.
		enableAuthenticationButton.addSelectionListener(new SelectionListener() {
					public void widgetSelected(SelectionEvent e) {
						if (!enableAuthenticationButton.getSelection()) {
							disableAuthentication();
						}
						showAuthentication(enableAuthenticationButton.getSelection());
					}
					public void widgetDefaultSelected(SelectionEvent e){}
				});
		// Groups have no title; the check button above each one serves as its label.
		authenticationGroup = SectionUIUtils.createGroup(null,sectionComposite);
		outputIdentityProviderViewer = BWSRFieldFactory.createBWResourceReferenceViewer(toolkit,authenticationGroup,
				                                               Messages.MQTTSHAREDRESOURCE_SECURITY_SECTION_AUTHENTICATION_IDENTITY_PROVIDER, null, 
				                                               NAMED_REF_KEY_IDENTITY_SERVICE_PROVIDER,authenticationQname,authenticationSRFileExtension);		
		Control control = outputIdentityProviderViewer.getControl();
		//The identity provider text field can only be filled through the viewer, not typed in
		ResourceReferenceComposite composite = (ResourceReferenceComposite) control;
		composite.getTxtValue().setEditable(false);
	
		enableConfidentialityButton = BWSRFieldFactory.createCheckButton(sectionComposite, Messages.MQTTSHAREDRESOURCE_SECURITY_SECTION_CONFIDENTIALITY, null);
		// Same uncheck-clears-then-hides pattern as authentication, but it clears the identity
		// reference instead of a text field.
		enableConfidentialityButton.addSelectionListener(new SelectionListener() {
					public void widgetSelected(SelectionEvent e) {
						if (!enableConfidentialityButton.getSelection()) {
							disableConfidentiality();
						}
						showConfidentiality(enableConfidentialityButton.getSelection());
					}
					public void widgetDefaultSelected(SelectionEvent e){}
				});
		confidentialityGroup = SectionUIUtils.createGroup(null,sectionComposite);
		sslClientProviderViewer = BWSRFieldFactory.createIdentityReferenceViewer(toolkit,confidentialityGroup,
				                                               Messages.MQTTSHAREDRESOURCE_SECURITY_SECTION_CONFIDENTIALITY_SSL_CLIENT_CONFIG, null, confidentialityQname,confidentialitySRFileExtension);
		
	}
	
	
	
	/**
	 * Clears only the displayed text of the reference composite; the instanceof guard makes this a
	 * no-op if the viewer or its control is missing or of another type.
	 */
	private void disableAuthentication() {
		if ((outputIdentityProviderViewer != null) && (outputIdentityProviderViewer.getControl() != null)
				&& (outputIdentityProviderViewer.getControl() instanceof ResourceReferenceComposite)) {
			((ResourceReferenceComposite) outputIdentityProviderViewer.getControl()).getTxtValue().setText("");
		}
	}

	private void disableConfidentiality() {
		sslClientProviderViewer.clearIdentityReference();
	}

	private void showAuthentication (boolean show){
		enableGroup(authenticationGroup,show);
	}

	private void showConfidentiality (boolean show){
		enableGroup(confidentialityGroup,show);
	}

	/**
	 * Expects the group's layout data to be GridData, as set up by SectionUIUtils.createGroup;
	 * other layout data would fail the cast.
	 */
	private void enableGroup(Group group,boolean enable){
		group.setVisible(enable);
		
		//a hidden group takes no space in the layout
        ((GridData)group.getLayoutData()).exclude = !enable;
		// Passing true makes the reflow also recompute cached sizes, so the freed or added space
		// takes effect at once.
		parentScrolledForm.reflow(true);
	}
	
	
	@Override
	protected String getSectionHeaderLabel() {
		return "Security  Configuration";
	}

	@Override
	protected void initBindings() {
		
		//bind Authentication check button
		getBindingManager().bind(enableAuthenticationButton, getInput(), MqttPackage.Literals.MQTT_SHARED_RESOURCE__IS_AUTHENTICATION );
	    //bind Confidentiality check button
		getBindingManager().bind(enableConfidentialityButton, getInput(), MqttPackage.Literals.MQTT_SHARED_RESOURCE__IS_USED_SSL );
		//bind Authentication group
		bindOutputIdentityProvider();
		//bind Confidentiality group
		bindSslClientProviderViewer();
	}
		
	/**
	 * When the resource has no reference under the key yet, it creates an empty one (type user
	 * identity, value "") inside a RecordingCommand on the transactional editing domain's command
	 * stack. The model change then goes through the domain rather than being made directly. Either
	 * way the viewer gets the reference as input and is bound, and the group is shown only if the
	 * authentication box is checked.
	 */
	private void bindOutputIdentityProvider()
	{
		NamedResource res = getNamedResource();
		NamedResourceReference ref = res.getReference(NAMED_REF_KEY_IDENTITY_SERVICE_PROVIDER);
		if (ref == null) {
			RecordingCommand command = new RecordingCommand(getTransactionalEditingDomain()) {
				protected void doExecute() {
					NamedResourceReference ref = JndiFactory.eINSTANCE.createNamedResourceReference();
					ref.setKey(NAMED_REF_KEY_IDENTITY_SERVICE_PROVIDER);
					ref.setType(SubjectPackage.USER_IDENTITY_CONFIGRATION_TYPE_QNAME);
					ref.setValue("");
					res.getReferences().add(ref);
					outputIdentityProviderViewer.setInput(ref);
					bindBWNamedResourceReference(outputIdentityProviderViewer,
							NAMED_REF_KEY_IDENTITY_SERVICE_PROVIDER);
				}
			};
			getTransactionalEditingDomain().getCommandStack().execute(command);
		} else {
			outputIdentityProviderViewer.setInput(ref);
			bindBWNamedResourceReference(outputIdentityProviderViewer,
					NAMED_REF_KEY_IDENTITY_SERVICE_PROVIDER);
		}
		showAuthentication(this.enableAuthenticationButton.getSelection());
	}

    /**
     * Binds the SSL picker to the SSL client configuration type, then shows or hides its group
     * from the confidentiality checkbox.
     */
    private void bindSslClientProviderViewer(){
    	bindIndentityReference(this.sslClientProviderViewer,confidentialityQname);
    	showConfidentiality(this.enableConfidentialityButton.getSelection());
    }

}
