/*
 * Advanced property section for the Oracle concurrent program activity. It binds nothing and
 * creates only an empty two-column composite from the shared field factory.
 */
package com.tibco.bw.palette.oebs.design.oracleconcurrentprogram;

import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.palette.oebs.model.oebs.OracleConcurrentProgram;

import org.eclipse.swt.widgets.Composite;

public class OracleConcurrentProgramAdvancedSection extends AbstractBWTransactionalSection {

    @Override
    protected Class<?> getModelClass() {
        return OracleConcurrentProgram.class;
    }

    @Override
    protected void initBindings() {

    }

    @Override
    protected Composite doCreateControl(Composite root) {
        Composite parent = BWFieldFactory.getInstance().createComposite(root, 2);

        return parent;

    }
}
