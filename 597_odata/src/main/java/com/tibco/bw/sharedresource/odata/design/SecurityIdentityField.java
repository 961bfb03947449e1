/*
 * Builds a checkbox and a hideable group that holds an identity-reference viewer inside an OData
 * connection SSL form section. Ticking the checkbox shows the group; unticking it clears the
 * identity reference and hides the group. The constructor builds the controls at once, and
 * initBindings must be called afterwards. It binds the viewer to the section's model and sets the
 * first checked state from whether the named resource already holds an identity reference for
 * qname. showAuthentication and enableGroup keep the enabled flag, the checkbox, the group's
 * layout exclusion and the scrolled form's size in step.
 */
package com.tibco.bw.sharedresource.odata.design;

import com.tibco.bw.sharedresource.common.design.util.BWSRFieldFactory;
import com.tibco.bw.sharedresource.common.design.util.BWSecurityHelper;
import com.tibco.bw.sharedresource.common.design.viewer.IdentityReferenceViewer;
import com.tibco.bw.sharedresource.odata.design.sections.ODataConnectionSSLSection;

import javax.xml.namespace.QName;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.ScrolledForm;

public class SecurityIdentityField
{
    /**
     * Reflowed each time the group is shown or hidden, so the scrolled area grows or shrinks with
     * it.
     */
    private ScrolledForm          parentScrolledForm;

    private Button                   enableButton;

    private Group                    group;

    /**
     * Mirrors the checkbox state; it is written by showAuthentication and again by the selection
     * listener with the same value.
     */
    private boolean                  enabled             = false;

    private IdentityReferenceViewer      provider;

    private QName                    qname;

    private String                   srFileExtension;

    private String                   fieldLabel;

    private String                   buttonLabel;

    private ODataConnectionSSLSection  bwSharedResourceSection;

    /**
     * Stored under the "name" data key on both the viewer and the checkbox in initBindings.
     */
    private final static String      BINDING_VALUE      = "FTPConnection.confidentiality";

    public SecurityIdentityField(ODataConnectionSSLSection bwSharedResourceSection, FormToolkit toolkit,
            Composite sectionComposite, ScrolledForm scrolledForm, String fieldLabel, String buttonLabel,
            QName qname, String srFileExtension)
    {
        this.parentScrolledForm = scrolledForm;
        this.fieldLabel = fieldLabel;
        this.buttonLabel = buttonLabel;
        this.qname = qname;
        this.srFileExtension = srFileExtension;
        this.bwSharedResourceSection = bwSharedResourceSection;

        // Runs last because createChildControl reads the label, qname and extension fields
        // assigned above.
        createChildControl(toolkit, sectionComposite);
    }

    protected void createChildControl(FormToolkit toolkit, Composite sectionComposite)
    {
        enableButton = BWSRFieldFactory.createCheckButton(sectionComposite, this.buttonLabel, null);
        enableButton.addSelectionListener(new SelectionListener()
        {
            @Override
            public void widgetSelected(SelectionEvent e)
            {
                // Clearing happens only on untick and before hiding, so ticking again shows an
                // empty viewer rather than the old reference.
                if (!enableButton.getSelection())
                {
                    // When disabling the authentication row, clear any
                    // associated model state.
                    disableAuthentication();
                }
                showAuthentication(enableButton.getSelection());
                enabled = enableButton.getSelection();
            }

            @Override
            public void widgetDefaultSelected(SelectionEvent e)
            {
            }
        });

        // A null name leaves the group without a title.
        group = createGroup(null, sectionComposite);
        provider = BWSRFieldFactory.createIdentityReferenceViewer(toolkit, group, this.fieldLabel, null, qname, srFileExtension);

    }

    private void disableAuthentication()
    {
        provider.clearIdentityReference();
    }

    /**
     * Sets the checkbox by code so initBindings can reuse this path; SWT's Button.setSelection
     * sends no selection event, so the listener does not run again.
     */
    private void showAuthentication(boolean show)
    {
        enabled = show;
        enableButton.setSelection(show);
        enableGroup(group, enabled);
    }

    /**
     * The group spans two grid columns and takes the section's own layout, so the viewer's label
     * and field line up with the section's other rows.
     */
    private Group createGroup(String name, Composite sectionComposite)
    {
        Group group = new Group(sectionComposite, SWT.NONE);

        if (name != null && !name.equals(""))
        {
            group.setText(name);
        }
        GridData gd = new GridData(GridData.FILL_BOTH);
        gd.horizontalSpan = 2;
        group.setLayoutData(gd);
        group.setLayout(sectionComposite.getLayout());

        return group;
    }

    /**
     * Setting exclude along with visibility makes the grid layout drop the hidden group, so it
     * leaves no blank gap; the cast relies on createGroup having set GridData.
     */
    private void enableGroup(Group group, boolean enable)
    {
        group.setVisible(enable);
        ((GridData) group.getLayoutData()).exclude = !enable;
        parentScrolledForm.reflow(true);
    }

    /**
     * Order matters: the viewer is bound before the visibility is chosen, and the visibility is
     * chosen from the saved model rather than from the checkbox, which is still unticked at this
     * point.
     */
    public void initBindings()
    {
        bwSharedResourceSection.bindIndentityReference(this.provider, qname);

        // Initialize based on evaluating whether authentication is enabled
        if (BWSecurityHelper.getIdentityReference(bwSharedResourceSection.getNamedResource(), qname) != null)
        {
            showAuthentication(true);
        }
        else
        {
            showAuthentication(false);
        }

        provider.initBindings("name", BINDING_VALUE);
        enableButton.setData("name", BINDING_VALUE);
    }

    public Button getEnableButton()
    {
        return enableButton;
    }

}
