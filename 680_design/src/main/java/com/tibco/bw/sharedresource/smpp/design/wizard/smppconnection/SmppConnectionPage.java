/*
 * Editor form page for an SMPP connection resource, registered under the main page ID with a
 * localized title. It stacks the general, timeout and pool sections and supplies the page header
 * text.
 */
package com.tibco.bw.sharedresource.smpp.design.wizard.smppconnection;

import com.tibco.bw.sharedresource.common.design.sr.AbstractBWSharedResourceFormPage;
import com.tibco.bw.sharedresource.smpp.design.sections.SmppGeneralSection;
import com.tibco.bw.sharedresource.smpp.design.sections.SmppPoolSection;
import com.tibco.bw.sharedresource.smpp.design.sections.SmppTimeoutSection;
import com.tibco.bw.sharedresource.smpp.design.util.SharedResourceDesignConstants;
import com.tibco.bw.sharedresource.smpp.model.resource.Messages;

import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.editor.FormEditor;

public class SmppConnectionPage extends AbstractBWSharedResourceFormPage
{

    public SmppConnectionPage(FormEditor editor)
    {
        // The page ID is the SMPPCONNECTION_MAIN constant; the empty argument array means the
        // label message has no placeholders to fill.
        super(editor, SharedResourceDesignConstants.SMPPCONNECTION_MAIN, NLS.bind(Messages.SMPPCONNECTION_LABEL, new Object[0]));
    }

    @Override
    protected void addSections(Composite composite)
    {
        // Sections appear top to bottom in the order they are added here.
        addSectionControl(composite, new SmppGeneralSection());
        addSectionControl(composite, new SmppTimeoutSection());
        addSectionControl(composite, new SmppPoolSection());
    }

    @Override
    protected String getSharedResourcePageHeader()
    {
        return NLS.bind(Messages.SMPPCONNECTION_PAGE_HEADER, new Object[0]);
    }

}
