/*
 * Details section for the Oracle concurrent program activity; the base class does the work, and
 * this class only names the model class.
 */
package com.tibco.bw.palette.oebs.design.oracleconcurrentprogram;

import com.tibco.bw.palette.oebs.design.base.BaseConcurrentProgramDetailsSection;
import com.tibco.bw.palette.oebs.model.oebs.OracleConcurrentProgram;

public class OracleConcurrentProgramDetailsSection extends BaseConcurrentProgramDetailsSection {

    @Override
    protected Class<?> getModelClass() {
        return OracleConcurrentProgram.class;
    }

}
