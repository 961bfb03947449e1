/*
 * Builds the Security section of the SAP SaaS connection editor, which holds one security identity
 * field for choosing an SSL client shared resource as the connection's confidentiality setting.
 * doCreateControls makes the collapsible section and its inner composite, and calls
 * createChildControl to add the field. It also links disposal of the widget to disposal of this
 * section object. initBindings hands binding on to the field, and the enable and disable methods
 * toggle only its enable button.
 */
package com.tibco.bw.sharedresource.sapsaasconnection.design.section;

import com.tibco.bw.sharedresource.common.design.sr.AbstractBWSharedResourceSection;
import com.tibco.bw.sharedresource.common.design.sr.SecurityIdentityField;
import com.tibco.bw.sharedresource.common.design.util.BWSRFieldFactory;
import com.tibco.bw.sharedresource.sapsaasconnection.design.SapSaasConnectionConstants;
import com.tibco.bw.sharedresource.trinity.ssl.sslclient.SslclientPackage;

import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.ScrolledForm;
import org.eclipse.ui.forms.widgets.Section;

public class SecuritySection extends AbstractBWSharedResourceSection implements SapSaasConnectionConstants {

    /**
     * This field is null until createChildControl runs. initBindings calls it without a check, so
     * initBindings must run after createChildControl; the enable and disable methods skip the
     * field while it is null.
     */
    private SecurityIdentityField confidentiality;

    private ScrolledForm scrolledForm;

    private Section section;

    /**
     * @return the section
     */
    public Section getSection() {
        return section;
    }

    /**
     * @param section the section to set
     */
    public void setSection(Section section) {
        this.section = section;
    }

    public SecuritySection(ScrolledForm scrolledForm) {
        this.scrolledForm = scrolledForm;
    }

    /**
     * @return the confidentiality
     */
    public SecurityIdentityField getConfidentiality() {
        return confidentiality;
    }

    @Override
    protected void createChildControl(FormToolkit toolkit, Composite sectionComposite) {
        // The field is tied to the SSL client configuration type and is given this section, the
        // toolkit and the scrolled form it lives in.
        confidentiality = BWSRFieldFactory.createSecurityIdentityField(this, toolkit, sectionComposite, scrolledForm, "SSL Client", "Confidentiality", SslclientPackage.SSL_CLIENT_CONFIGURATION_TYPE_QNAME, "sslClientResource");
    }

    @Override
    protected String getSectionHeaderLabel() {
        return "Security";
    }

    @Override
    protected void initBindings() {
        confidentiality.initBindings();
    }

    @Override
    public Control doCreateControls(Composite parent, FormToolkit toolkit, int style) {
        section = toolkit.createSection(parent, 0x953 | style);
        section.setText(getSectionHeaderLabel());
        Composite sectionComposite = toolkit.createComposite(section);
        sectionComposite.setLayoutData(getGridDataLayout());
        toolkit.paintBordersFor(sectionComposite);
        defineSectionCompositeLayout(sectionComposite);
        createChildControl(toolkit, sectionComposite);
        // Disposing the section widget also disposes this section object, so the object is
        // released along with the widget.
        section.addDisposeListener(new DisposeListener() {
            @Override
            public void widgetDisposed(DisposeEvent e) {
                SecuritySection.this.dispose();
            }
        });
        // Setting the filled composite as the section's client makes it the content area that the
        // section expands and collapses.
        section.setClient(sectionComposite);
        return section;
    }

    /**
     * Only the field's enable button is switched off; the null check covers calls made before the
     * controls exist.
     */
    public void disableFields() {
        if (confidentiality != null) {
            confidentiality.getEnableButton().setEnabled(false);
        }
    }

    public void enableFields() {
        if (confidentiality != null) {
            confidentiality.getEnableButton().setEnabled(true);
        }
    }
}
