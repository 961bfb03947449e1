package com.tibco.bw.sharedresource.cassandra.design.sections;

import com.tibco.bw.sharedresource.cassandra.model.cassandra.CassandraPackage;
import com.tibco.bw.sharedresource.common.design.sr.AbstractBWSharedResourceSection;
import com.tibco.bw.sharedresource.common.design.util.BWSRFieldFactory;
import com.tibco.bw.sharedresource.common.design.viewer.IdentityReferenceViewer;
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

/**
 * Section for the SSL client configuration of a Cassandra connection.
 *
 */
public class CassandraSSLSection extends AbstractBWSharedResourceSection {

	
	/**
	 * Main parent scrolledForm instance.
	 */
	private ScrolledForm parentScrolledForm;

	/**
	 * A check button whose selection enables IdentityReference..
	 */
	private Button enableConfidentialityButton;

	/**
	 * Confidentiality group.
	 */
	private Group confidentialityGroup;

	/**
	 * Viewer to Select IdentityReference..
	 */
	private IdentityReferenceViewer sslClientProviderViewer;

	/**
	 * Type QName of the IdentityReference
	 */
	private QName confidentialityQname;

	/**
	 * Identity Reference file extension
	 */
	private String confidentialitySRFileExtension;
	
	/**
	 * Constructor
	 * 
	 * @param scrolledForm
	 */
	public CassandraSSLSection(ScrolledForm scrolledForm) {
		// The QName and file extension decide which shared resources the SSL Client viewer offers.
		// They must be set before createChildControl builds the viewer.
		this.parentScrolledForm = scrolledForm;
		this.confidentialityQname = SslclientPackage.SSL_CLIENT_CONFIGURATION_TYPE_QNAME;
		this.confidentialitySRFileExtension =  "sslClientResource";
	}
	
	/**
	 * BIND MODEL ATTRIBUTE WITH UI
	 */
	@Override
	protected void initBindings() {

		// Enable IdentityReference
		getBindingManager().bind(enableConfidentialityButton, getInput(),
				CassandraPackage.Literals.CASSANDRA_CONNECTION__SSL);

		// Bind Identity Reference viewer
		bindSslClientProviderViewer();
	}

	/**
	 * Create ui elements
	 */
	@Override
	protected void createChildControl(FormToolkit toolkit,
			Composite sectionComposite) {

		// Enable Confidentiality
		enableConfidentialityButton = BWSRFieldFactory.createCheckButton(sectionComposite, "SSL Client Configuration", null);
		// Unchecking first clears the chosen SSL client, so a hidden group keeps no reference, and
		// then hides the group.
		enableConfidentialityButton.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				// Disable Confidentiality
				if (enableConfidentialityButton.getSelection() == false){
					disableConfidentiality();
				}
				showConfidentiality(enableConfidentialityButton.getSelection());
			}
		});
		
		// The untitled group holds the SSL Client viewer so it can be shown or hidden as one unit.
		confidentialityGroup = createGroup(null, sectionComposite);
		// IdentityReference
		sslClientProviderViewer = BWSRFieldFactory.createIdentityReferenceViewer(
				toolkit, confidentialityGroup, "SSL Client", null,
				confidentialityQname, confidentialitySRFileExtension);
	}
	/**
	 * Clears the selected SSL client identity reference.
	 */
	private void disableConfidentiality() {

		sslClientProviderViewer.clearIdentityReference();
	}
	
	/**
	 * Creates a group spanning two grid columns; a null or empty text leaves it untitled. It
	 * reuses the parent's own layout object.
	 */
	public static Group createGroup(String authSourceText, Composite sectionClient) {
		Group group;

		group = new Group(sectionClient, SWT.NONE);
		if (authSourceText != null && !authSourceText.equals("")) {
			group.setText(authSourceText);
		}

		GridData gd = new GridData(GridData.FILL_BOTH);
		gd.horizontalSpan = 2;
		group.setLayoutData(gd);

		group.setLayout(sectionClient.getLayout());
		return group;
	}

	/**
	 * Hiding alone would leave an empty gap. Excluding the group from the grid collapses its
	 * space, and reflow resizes the scrolled form. The layout data must be a GridData, as
	 * createGroup sets it.
	 */
	public static void enableGroup(ScrolledForm parentScrolledForm, Group group, boolean enable) {
		group.setVisible(enable);
		((GridData) group.getLayoutData()).exclude = !enable;

		parentScrolledForm.reflow(true);
	}
	
	
	
	/**
	 * Handles the visibility of confidentiality control ui based on the check button selection.
	 * 
	 * @param showFlag
	 */
	private void showConfidentiality(boolean showFlag) {
		
		enableGroup(confidentialityGroup, showFlag);
	}
	/**
	 * Show or hide the group and reflow the form
	 * 
	 * @param parent
	 * @param leaveEnabled
	 */
	private void enableGroup(Group parent, boolean leaveEnabled) {
		// Mirrors the static enableGroup, using this section's own form.
		parent.setVisible(leaveEnabled);
		((GridData) parent.getLayoutData()).exclude = !leaveEnabled;

		parentScrolledForm.reflow(true);
	}
	@Override
	protected String getSectionHeaderLabel() {
		return "Confidentiality";
	}
	/**
	 * Bind SslClientProviderViewer
	 */
	private void bindSslClientProviderViewer() {
		bindIndentityReference(sslClientProviderViewer, confidentialityQname);
		// Runs after binding so the group's initial visibility matches the stored SSL flag. The
		// button must already exist from createChildControl.
		showConfidentiality(enableConfidentialityButton.getSelection());
	}


}
