/*
 * Builds the main page of the Neo4j connection resource editor from two stacked sections. The
 * security section is built by hand, placed to fill the page width, and then bound to the edited
 * NamedResource. The connection-settings section is then added through the base page's
 * addSectionControl helper. The header text shown on the page comes from
 * getSharedResourcePageHeader.
 */
package com.tibco.bw.sharedresource.graphdb.design.wizard.neo4jconnectionresource;

import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.bw.sharedresource.common.design.sr.AbstractBWSRSectionWithConnectionSecurity;
import com.tibco.bw.sharedresource.common.design.sr.AbstractBWSharedResourceFormPage;
import com.tibco.bw.sharedresource.graphdb.design.sections.GraphDBConnectionResourceSection;
import com.tibco.bw.sharedresource.graphdb.design.sections.GraphDBSectionWithConnectionSecurity;
import com.tibco.xpd.resources.WorkingCopy;

import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.forms.editor.FormEditor;

/**
 *
 * The Class GraphDBConnectionResourcePage.
 */
public class GraphDBConnectionResourcePage extends AbstractBWSharedResourceFormPage {

	/** The secure named resource control id. */
	private String	NAMED_RESOURCE_CONTROL_ID	= "graphdb_ssl_user_identity_reference";

	/**
	 * Instantiates a new graph db connection resource page.
	 *
	 * @param editor
	 *            the editor
	 */
	public GraphDBConnectionResourcePage(FormEditor editor) {
		super(editor, "Neo4jConnectionResource.main", "Neo4jConnectionResource");
	}

	@Override
	protected void addSections(Composite body) {
		// The configuration gets an empty first argument, the named-resource control id and the
		// "sslJndiName" key, and the same id goes to the section constructor so both refer to one
		// control.
		AbstractBWSRSectionWithConnectionSecurity.SecuritySectionConfiguration securitySectionConfiguration = 
				new AbstractBWSRSectionWithConnectionSecurity.SecuritySectionConfiguration("", NAMED_RESOURCE_CONTROL_ID, "sslJndiName");
		securitySectionConfiguration.includeNoCredentialCase();
		GraphDBSectionWithConnectionSecurity graphDBSectionWithConnectionSecurity = 
				new GraphDBSectionWithConnectionSecurity(securitySectionConfiguration, NAMED_RESOURCE_CONTROL_ID);
		// The toolkit comes from the owning editor, so the section's widgets take the same form
		// styling as the rest of the page.
		Control control = graphDBSectionWithConnectionSecurity.createControls(body, getEditor().getToolkit(), 0);
		// FILL_HORIZONTAL stretches the returned control across the width of the body.
		control.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		WorkingCopy workingCopy = this.getWorkingCopy(); 
        // The cast assumes the working copy's root element is a NamedResource and throws
        // ClassCastException if it is not.
        NamedResource namedResource = (NamedResource)workingCopy.getRootElement();
        // Input is set only after createControls has returned, so the section's controls exist by
        // the time it receives the model.
        graphDBSectionWithConnectionSecurity.setInput(namedResource);

		
		// This section is created after the security section, so it appears below it on the page.
		GraphDBConnectionResourceSection neo4jconnectionresourceSection = new GraphDBConnectionResourceSection();
		this.addSectionControl(body, neo4jconnectionresourceSection);
	}

	@Override
	protected String getSharedResourcePageHeader() {
		return "Neo4jConnectionResource Editor";
	}

}
