/*
 * Builds a "Security" section where a checkbox toggles a group holding an SSL client resource
 * picker. createChildControl builds the checkbox, the group and the picker. initBindings binds the
 * checkbox to the connection's SSL-enabled attribute, binds the picker's identity reference, and
 * then shows or hides the group to match. Hiding sets the group's GridData exclude flag and
 * reflows the parent form, so a hidden group also gives up its layout space.
 */
package com.tibco.bw.sharedresource.salesforce.design.section;

import com.tibco.bw.sharedresource.common.design.sr.AbstractBWSharedResourceSection;
import com.tibco.bw.sharedresource.common.design.util.BWSRFieldFactory;
import com.tibco.bw.sharedresource.common.design.viewer.IdentityReferenceViewer;
import com.tibco.bw.sharedresource.salesforce.model.salesforceconnection.SalesforceconnectionPackage;
import com.tibco.bw.sharedresource.trinity.ssl.sslclient.SslclientPackage;

import javax.xml.namespace.QName;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.ScrolledForm;

public class SalesforceSSLSection extends AbstractBWSharedResourceSection {

	private ScrolledForm parentScrolledForm;

	private Button enableConfidentialityButton;

	private Group confidentialityGroup;

	private IdentityReferenceViewer sslProviderViewer;
	
	private QName confidentialityQname;
	
	private String confidentialitySRFileExtension;
	

	public SalesforceSSLSection(final ScrolledForm scrolledForm) {
		super();
		this.parentScrolledForm = scrolledForm;
		confidentialityQname =SslclientPackage.SSL_CLIENT_CONFIGURATION_TYPE_QNAME;
		confidentialitySRFileExtension = "sslClientResource";
	}

	protected void initBindings() {
		getBindingManager().bind(enableConfidentialityButton, getInput(),
				SalesforceconnectionPackage.Literals.SALESFORCE_CONNECTION__SSL_ENABLED);
		bindSslClientProviderViewer();
	}

	protected void createChildControl(final FormToolkit toolkit, final Composite sectionComposite) {
		enableConfidentialityButton = BWSRFieldFactory.createCheckButton(sectionComposite, "SSL Client Configuration", null);
		enableConfidentialityButton.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(final SelectionEvent e) {
				// Unchecking clears the chosen reference before the group is hidden, so turning
				// SSL off leaves no stale reference. Checking the box again shows an empty picker.
				if (!enableConfidentialityButton.getSelection()) {
					disableConfidentiality();
				}
				showConfidentiality(enableConfidentialityButton.getSelection());
			}
		});

		confidentialityGroup = createGroup(null, sectionComposite);

		sslProviderViewer = BWSRFieldFactory.createIdentityReferenceViewer(toolkit, confidentialityGroup, "SSL Client", null,
				confidentialityQname, confidentialitySRFileExtension);

	}

	private void disableConfidentiality() {
		sslProviderViewer.clearIdentityReference();
	}

	/**
	 * The group spans two columns and reuses the section's own layout object, so its children are
	 * laid out the same way as fields placed directly in the section. A null or empty name leaves
	 * the group untitled, which is how createChildControl calls it.
	 */
	public static Group createGroup(final String name, final Composite sectionComposite) {
		final Group group = new Group(sectionComposite, SWT.NONE);
		if (name != null && !name.equals("")) {
			group.setText(name);
		}
		final GridData gd = new GridData(GridData.FILL_BOTH);
		gd.horizontalSpan = 2;
		group.setLayoutData(gd);
		group.setLayout(sectionComposite.getLayout());
		return group;
	}

	/**
	 * Static twin of the private enableGroup, for callers that pass in their own scrolled form.
	 */
	public static void enableGroup(final ScrolledForm parentScrolledForm, final Group group, final boolean enable) {
		group.setVisible(enable);
		((GridData) group.getLayoutData()).exclude = !enable;
		parentScrolledForm.reflow(true);
	}

	private void showConfidentiality(final boolean show) {
		enableGroup(confidentialityGroup, show);
	}

	private void enableGroup(Group group, boolean enable) {
		group.setVisible(enable);
		((GridData) group.getLayoutData()).exclude = !enable;
		parentScrolledForm.reflow(true);
	}


	protected String getSectionHeaderLabel() {
		return "Security";
	}

	private void bindSslClientProviderViewer() {
		bindIndentityReference(sslProviderViewer, confidentialityQname);
		// Runs after both bindings, so group visibility follows the bound checkbox state.
		showConfidentiality(enableConfidentialityButton.getSelection());
	}
}
