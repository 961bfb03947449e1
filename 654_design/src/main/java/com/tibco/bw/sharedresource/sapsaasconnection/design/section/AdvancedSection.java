/*
 * Builds the Advanced section of the SAP SaaS connection editor: one spinner for the service
 * thread count, bound to the connection model's thread-number attribute. createChildControl
 * creates the spinner and its binding field, and initBindings then ties that field to the section
 * input, so the controls must exist before bindings are made.
 */
package com.tibco.bw.sharedresource.sapsaasconnection.design.section;

import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.SRAttributeBindingField;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.sharedresource.common.design.sr.AbstractBWSharedResourceSection;
import com.tibco.bw.sharedresource.sapsaasconnection.design.SapSaasConnectionConstants;
import com.tibco.bw.sharedresource.sapsaasconnection.model.sapsaasconnection.SapSaasConnectionPackage;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.ScrolledForm;

public class AdvancedSection extends AbstractBWSharedResourceSection implements SapSaasConnectionConstants {

    private ScrolledForm form;

    private SRAttributeBindingField threadNumABF;

    public AdvancedSection(ScrolledForm form) {
        this.form = form;
    }

    @Override
    protected void initBindings() {
        // threadNumABF is null until createChildControl has run, so this binding depends on that
        // call coming first.
        getBindingManager().bind(threadNumABF, getInput(), SapSaasConnectionPackage.Literals.SAP_SAAS_CONNECTION__THREAD_NUM);
    }

    @Override
    protected void createChildControl(FormToolkit formToolkit, Composite parent) {

        Label threadNumLabel = BWFieldFactory.getInstance().createLabel(parent, "Service No. of Threads", false);
        Spinner threadNumSpinner = BWFieldFactory.getInstance().createSpinner(parent, 2, SWT.BORDER);
        // The spinner rejects values below 1, so the stored thread count is at least one.
        threadNumSpinner.setMinimum(1);
        threadNumSpinner.setMaximum(Integer.MAX_VALUE);
        threadNumABF = BWFieldFactory.getInstance().createSRAttributeBindingField(parent, threadNumSpinner, PropertyTypeQnameConstants.INTEGER_PRIMITIVE, threadNumLabel);

        // Re-laying out the parent and reflowing the scrolled form lets the form resize its scroll
        // area to fit the new controls.
        parent.layout();
        form.reflow(true);
    }

    @Override
    protected String getSectionHeaderLabel() {
        return "Advanced";
    }

}
