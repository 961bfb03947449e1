/*
 * Builds the security part of the AMQP connection editor: a check button bound to the connection's
 * use-SSL attribute, and a group holding a reference viewer for an SSL client configuration
 * resource. createChildControl must run before initBindings, because binding reads the button and
 * viewer fields that it creates. Unchecking the button clears the chosen SSL reference. Either
 * toggle shows or hides the group, excluding it from the grid layout and reflowing the parent
 * form. After binding, the group's visibility is set from the bound button state.
 */
package com.tibco.bw.sharedresource.amqp.design.sections;

import com.tibco.bw.sharedresource.amqp.design.utils.SectionUIUtils;
import com.tibco.bw.sharedresource.amqp.model.amqp.AmqpPackage;
import com.tibco.bw.sharedresource.amqp.model.helper.Messages;
import com.tibco.bw.sharedresource.common.design.sr.AbstractBWSharedResourceSection;
import com.tibco.bw.sharedresource.common.design.util.BWSRFieldFactory;
import com.tibco.bw.sharedresource.common.design.viewer.IdentityReferenceViewer;
import com.tibco.bw.sharedresource.trinity.ssl.sslclient.SslclientPackage;

import javax.xml.namespace.QName;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.ScrolledForm;

/**
 * Security section of the AMQP connection shared resource.
 */
public class AmqpSecuritySection extends AbstractBWSharedResourceSection {

	/**
	 * Section parent ScrolledForm
	 */
	private ScrolledForm parentScrolledForm;

	/**
	 * Confidentiality toggle button
	 */
	private Button enableConfidentialityButton;

	/**
	 * SSLClientConfiguration group
	 */
	private Group confidentialityGroup;

	/**
	 * Viewer for provider
	 */
	private IdentityReferenceViewer sslClientProviderViewer;

	/**
	 * SSLClientConfiguration qname
	 */
	private QName confidentialityQname;

	/**
	 * SSLClientConfiguration file extension
	 */
	private String confidentialitySRFileExtension;

	/**
	 * @param parentScrolledForm form reflowed when the SSL group is shown or hidden
	 */
	public AmqpSecuritySection(ScrolledForm parentScrolledForm) {
		// Kept so enableGroup can reflow the whole form after the group appears or disappears.
		this.parentScrolledForm=parentScrolledForm;
		// The QName and file extension are passed to the viewer factory, and the QName is passed
		// again when the reference is bound.
		this.confidentialityQname=SslclientPackage.SSL_CLIENT_CONFIGURATION_TYPE_QNAME;
		this.confidentialitySRFileExtension="sslClientResource";
	}

	@Override
	protected void initBindings() {
		// The button's checked state follows the model's USE_SSL value, so toggling it writes that
		// attribute.
		getBindingManager().bind(this.enableConfidentialityButton, getInput(),
				AmqpPackage.Literals.AMQP_CONNECTION__USE_SSL);
		bindSslClientProviderViewer();
	}

	@Override
	protected void createChildControl(FormToolkit toolkit, Composite sectionComposite) {

		// Confidentiality button
		this.enableConfidentialityButton = BWSRFieldFactory.createCheckButton(sectionComposite,
				Messages.getString("AMQPSecuritySection_SSLClient_label"), null);
		this.enableConfidentialityButton.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {

				// Clearing the reference before hiding means an unchecked box does not leave a
				// hidden SSL selection behind.
				if (!AmqpSecuritySection.this.enableConfidentialityButton.getSelection()) {
					disableConfidentiality();
				}
				showConfidentiality(AmqpSecuritySection.this.enableConfidentialityButton.getSelection());
			}
		});

		this.confidentialityGroup = SectionUIUtils.createGroup(null, sectionComposite);

		this.sslClientProviderViewer = BWSRFieldFactory.createIdentityReferenceViewer(toolkit,
				this.confidentialityGroup,
				Messages.getString("AMQPSecuritySection_ConfidentialityGrop_label"), null,
				this.confidentialityQname, this.confidentialitySRFileExtension);

	}

	/**
	 * disable Confidentiality
	 */
	private void disableConfidentiality() {
		this.sslClientProviderViewer.clearIdentityReference();
	}

	/**
	 * show Confidentiality
	 */
	private void showConfidentiality(boolean show) {
		enableGroup(this.confidentialityGroup, show);
	}

	private void enableGroup(Group group, boolean enable) {
		// Hiding alone would keep the group's space in the grid, so exclude is also set and the
		// form is reflowed to recompute its size and scrollbars.
		group.setVisible(enable);
		((GridData)group.getLayoutData()).exclude=!enable;
		this.parentScrolledForm.reflow(true);
	}

	@Override
	protected String getSectionHeaderLabel() {
		return Messages.getString("AMQPSecuritySection_label");
	}

	private void bindSslClientProviderViewer() {
		bindIndentityReference(this.sslClientProviderViewer, this.confidentialityQname);
		// Runs after binding, so the group's visibility matches the use-SSL value loaded from the
		// model rather than the button's initial state.
		showConfidentiality(this.enableConfidentialityButton.getSelection());
	}

}
