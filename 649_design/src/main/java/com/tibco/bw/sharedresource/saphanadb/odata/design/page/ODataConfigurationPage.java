/*
 * Defines the Configuration tab of the connection editor, with page id
 * "saphanadbodata.configuration.main". The inherited form page calls addSections to fill its body
 * and takes its header text from getSharedResourcePageHeader.
 */
package com.tibco.bw.sharedresource.saphanadb.odata.design.page;

import com.tibco.bw.sharedresource.common.design.sr.AbstractBWSharedResourceFormPage;
import com.tibco.bw.sharedresource.saphanadb.odata.design.section.ODataAdvancedSection;
import com.tibco.bw.sharedresource.saphanadb.odata.design.section.ODataConnectionSection;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.editor.FormEditor;

public class ODataConfigurationPage extends AbstractBWSharedResourceFormPage {

    public ODataConfigurationPage(FormEditor editor) {
    	super(editor, "saphanadbodata.configuration.main", "Configuration");
    }

	/**
	 * Sections are added in the order of these calls, so the connection section comes before the
	 * advanced section; each section is a new instance per call.
	 */
	protected void addSections(final Composite body) {
		final ODataConnectionSection connSection = new ODataConnectionSection();
		addSectionControl(body, connSection);
        
        final ODataAdvancedSection advancedSection = new ODataAdvancedSection();
		addSectionControl(body, advancedSection);
	}

	@Override
	protected String getSharedResourcePageHeader() {
		return "SAP HANA Database OData Connection";
	}
}
