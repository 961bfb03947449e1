/*
 * Provides a collapsible OAuth 2.0 section whose inner composite can be emptied and refilled with
 * the controls of another OAuthSection. doCreateControls builds the section and keeps the toolkit
 * and composite. The section itself stays empty, because createChildControl and initBindings do
 * nothing here. clearSection disposes the composite's children. updateSection then asks a given
 * section to build its controls into this composite and bind them, so doCreateControls must have
 * run before either call.
 */
package com.tibco.bw.sharedresource.sapsaasconnection.design.section.oauth;

import com.tibco.bw.sharedresource.common.design.sr.AbstractBWSharedResourceSection;
import com.tibco.bw.sharedresource.sapsaasconnection.design.page.ConfigurationPage;

import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.Section;

public class OAuthSection extends AbstractBWSharedResourceSection {

    private Section section;

    private Composite sectionComposite;

    private FormToolkit toolkit;

    /**
     * Supplies the scrolled form to reflow after an update; if it is null, updateSection does
     * nothing.
     */
    protected ConfigurationPage configurationPage;

    public OAuthSection(ConfigurationPage configurationPage) {
        this.configurationPage = configurationPage;
    }

    @Override
    public Control doCreateControls(Composite parent, FormToolkit toolkit, int style) {
        // The toolkit is kept so that updateSection can later create child controls with it.
        this.toolkit = toolkit;
        section = toolkit.createSection(parent, 0x953 | style);
        section.setText(getSectionHeaderLabel());
        sectionComposite = toolkit.createComposite(section);
        sectionComposite.setLayoutData(getGridDataLayout());
        toolkit.paintBordersFor(sectionComposite);
        defineSectionCompositeLayout(sectionComposite);
        createChildControl(toolkit, sectionComposite);
        section.addDisposeListener(new DisposeListener() {
            @Override
            public void widgetDisposed(DisposeEvent e) {
                OAuthSection.this.dispose();
            }
        });
        section.setClient(sectionComposite);
        return section;
    }

    @Override
    protected void initBindings() {

    }

    @Override
    protected void createChildControl(FormToolkit toolkit, Composite composite) {

    }

    @Override
    protected String getSectionHeaderLabel() {
        return "OAuth 2.0";
    }

    public void clearSection() {
        if (sectionComposite != null) {
            // Only the children are disposed, so the section and its composite stay in place for
            // the next fill.
            for (Control control : sectionComposite.getChildren()) {
                control.dispose();
            }
        }
    }

    public void updateSection(OAuthSection section) {
        if (section != null && configurationPage != null) {
            // Controls are created first and bound last, since the passed section's bindings use
            // the fields its createChildControl has just made in this composite.
            section.createChildControl(toolkit, sectionComposite);
            sectionComposite.layout();
            configurationPage.getForm().reflow(true);
            section.initBindings();
        }
    }

    public Section getSection() {
        return section;
    }

    public void setSection(Section section) {
        this.section = section;
    }

    public Composite getSectionComposite() {
        return sectionComposite;
    }

    public void setSectionComposite(Composite sectionComposite) {
        this.sectionComposite = sectionComposite;
    }
}
