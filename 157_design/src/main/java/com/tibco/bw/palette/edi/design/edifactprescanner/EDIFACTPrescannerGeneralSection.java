/*
 * Builds the General property panel for an EDIFACT prescanner activity. doCreateControl puts a
 * labelled input mode combo offering File and Memory into a two-column composite. initBindings
 * then binds that combo to the prescanner's input mode attribute, so the combo must be created
 * first.
 */
package com.tibco.bw.palette.edi.design.edifactprescanner;

import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.viewer.CustomComboViewer;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.palette.edi.model.edi.EDIFACTPrescanner;
import com.tibco.bw.palette.edi.model.edi.EdiPackage;
import com.tibco.bw.palette.edi.model.utils.Messages;

import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.swt.widgets.Composite;

public class EDIFACTPrescannerGeneralSection extends AbstractBWTransactionalSection {

    private CustomComboViewer inputMode;

    @Override
    protected Class<?> getModelClass() {
        return EDIFACTPrescanner.class;
    }


    @Override
    protected void initBindings() {
        getBindingManager().bindCustomViewer(inputMode, getInput(), EdiPackage.Literals.EDIFACT_PRESCANNER__INPUT_MODE, BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(), null);

    }

    @Override
    protected Composite doCreateControl(Composite root) {
        Composite parent = BWFieldFactory.getInstance().createComposite(root, 2);
        BWFieldFactory.getInstance().createLabel(parent, Messages.EDIFACTPRESCANNER_INPUTMODE, false);
        inputMode = BWFieldFactory.getInstance().createComboViewer(parent);
        inputMode.setContentProvider(new ArrayContentProvider());
        // The list includes "File", the default EDIFACTPrescannerModelHelper sets, so a new
        // activity shows one of the listed choices.
        inputMode.setInput(new String[] {"File", "Memory"});
        return parent;
    }

}
