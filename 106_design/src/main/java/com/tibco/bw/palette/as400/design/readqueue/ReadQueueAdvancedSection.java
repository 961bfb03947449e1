/*
 * Gives the read-queue activity its advanced property section by handing the shared AS400 advanced
 * section the ReadQueue model class.
 */
package com.tibco.bw.palette.as400.design.readqueue;

import com.tibco.bw.palette.as400.design.section.AbstractAS400AdvanceSection;
import com.tibco.bw.palette.as400.model.as400.ReadQueue;

public class ReadQueueAdvancedSection extends AbstractAS400AdvanceSection {
    
    @Override
    protected Class<?> getModelClass() {
        return ReadQueue.class;
    }
}
