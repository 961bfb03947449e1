/*
 * Builds a "Persistence" form section in which a checkbox shows or hides a picker for a JDBC
 * shared resource. createChildControl creates the checkbox, a hyperlink label and the picker.
 * initBindings then binds the checkbox to the connection's persistence-enabled attribute and the
 * picker to the subjectJndiName property, and sets visibility from the checkbox. The checkbox
 * listener and initBindings both go through showPersistence, so the label and the picker are
 * always shown or hidden together.
 */
package com.tibco.bw.sharedresource.salesforce.design.section;

import com.tibco.bw.sharedresource.common.design.sr.AbstractBWSharedResourceSection;
import com.tibco.bw.sharedresource.common.design.util.BWSRFieldFactory;
import com.tibco.bw.sharedresource.common.design.viewer.BWResourceReferenceViewer;
import com.tibco.bw.sharedresource.salesforce.model.salesforceconnection.SalesforceconnectionPackage;

import javax.xml.namespace.QName;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.ImageHyperlink;
import org.eclipse.ui.forms.widgets.ScrolledForm;

public class PersistenceSection extends AbstractBWSharedResourceSection {

	private ScrolledForm parentScrolledForm;

	private Button enablePersistence;
	
	private String jdbcSRFileExtension;
	
	private QName persistenceQname;

	private BWResourceReferenceViewer persisProviderViewer;

	protected ImageHyperlink sharedResourcLabel;

	public PersistenceSection(final ScrolledForm scrolledForm) {
		super();
		this.parentScrolledForm = scrolledForm;
		// The QName and file extension limit the picker to JDBC data source resources. They are
		// read only when createChildControl builds the viewer.
		persistenceQname = new QName("http://xsd.tns.tibco.com/amf/models/sharedresource/jdbc", "JdbcDataSource", "jdbc");
		jdbcSRFileExtension = "jdbcResource";
	}

	protected void createChildControl(final FormToolkit toolkit, final Composite sectionComposite) {
		enablePersistence = BWSRFieldFactory.createCheckButton(sectionComposite, "Custom Database Configuration: ", null);
		enablePersistence.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(final SelectionEvent e) {
				showPersistence(enablePersistence.getSelection());
			}
		});

		// This hyperlink is the picker's label and is handed to the viewer factory;
		// showPersistence toggles it along with the picker.
		sharedResourcLabel = toolkit.createImageHyperlink(sectionComposite, SWT.NONE);
		sharedResourcLabel.setText("JDBC Resource");
		persisProviderViewer = BWSRFieldFactory.createBWResourceReferenceViewer(toolkit, sectionComposite,
				sharedResourcLabel, "subjectJndiName", persistenceQname, jdbcSRFileExtension);
	}

	protected String getSectionHeaderLabel() {
		return "Persistence";
	}

	protected void initBindings() {
		getBindingManager().bind(enablePersistence, getInput(),
				SalesforceconnectionPackage.Literals.SALESFORCE_CONNECTION__PERSISTENCE_ENABLED);
		bindBWNamedResourceReference(persisProviderViewer, "subjectJndiName");
		// Called after binding, so the first visibility follows the checkbox state that the
		// binding has just set.
		showPersistence(enablePersistence.getSelection());
	}

	private void showPersistence(boolean show) {
		// Only visibility changes here, and no layout exclusion is set, so the hidden controls
		// keep their space in the form.
		persisProviderViewer.getControl().setVisible(show);
		sharedResourcLabel.setVisible(show);
	}
}
