package com.tibco.bw.palette.edi.design.iserrorrefiner;

import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.viewer.CustomComboViewer;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.palette.edi.model.edi.EdiPackage;
import com.tibco.bw.palette.edi.model.edi.ISErrorRefiner;
import com.tibco.bw.palette.edi.model.utils.Messages;

import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.swt.widgets.Composite;

/** * The property section of the ISErrorRefiner Activity. */
public class ISErrorRefinerGeneralSection
    extends AbstractBWTransactionalSection {

    /**
     * Set in doCreateControl; initBindings binds these fields, so the controls have to exist
     * before the bindings are made.
     */
    private CustomComboViewer inputMode;
    private CustomComboViewer outputMode;

    /**
     * get model class.
     */
    protected Class<?> getModelClass() {
        return ISErrorRefiner.class;
    }

    /**
     * init binding data.
     */
    protected void initBindings() {
        // Input bindings
        getBindingManager().bindCustomViewer(inputMode, getInput(),
            EdiPackage.Literals.IS_ERROR_REFINER__INPUT_MODE, BWFieldFactory
                .getInstance().getPropertyTargetToModelUpdateValueStrategy(),
            null);

        // output bindings
        getBindingManager().bindCustomViewer(outputMode, getInput(),
            EdiPackage.Literals.IS_ERROR_REFINER__OUTPUT_MODE, BWFieldFactory
                .getInstance().getPropertyTargetToModelUpdateValueStrategy(),
            null);
    }

    /**
     * Creates controls for the given Composite, and establishes a model-UI
     * binding for this control, so modifying the field will save to the selected
     * activity in an EMF Transactional manner
     */
    protected Composite doCreateControl(Composite root) {
        // CHECKSTYLE:OFF
        Composite parent = BWFieldFactory.getInstance().createComposite(root, 2);

        BWFieldFactory.getInstance().createLabel(parent,
            Messages.ISERRORREFINER_INPUTMODE, false);
        inputMode = BWFieldFactory.getInstance().createComboViewer(parent);
        // The array passed to setInput is shown directly, one combo entry for each element.
        inputMode.setContentProvider(new ArrayContentProvider());

        BWFieldFactory.getInstance().createLabel(parent,
            Messages.ISERRORREFINER_OUTPUTMODE, false);
        outputMode = BWFieldFactory.getInstance().createComboViewer(parent);
        outputMode.setContentProvider(new ArrayContentProvider());

        // These two strings are the only choices offered, and the model helper gives new
        // activities "File" for both modes, so a new activity always shows an entry that is in
        // this list.
        inputMode.setInput(new String[]{"File", "Memory"});
        outputMode.setInput(new String[]{"File", "Memory"});

        // CHECKSTYLE:ON
        return parent;
    }

}
