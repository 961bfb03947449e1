/*
 * Details section for the custom concurrent program activity. All behaviour comes from the base
 * section, and only the model class is chosen here.
 */
package com.tibco.bw.palette.oebs.design.customconcurrentprogram;

import com.tibco.bw.palette.oebs.design.base.BaseConcurrentProgramDetailsSection;
import com.tibco.bw.palette.oebs.model.oebs.CustomConcurrentProgram;

public class CustomConcurrentProgramDetailsSection  extends BaseConcurrentProgramDetailsSection {
   
	@Override
    protected Class<?> getModelClass() {
        return CustomConcurrentProgram.class; 
    }
	
	

}
