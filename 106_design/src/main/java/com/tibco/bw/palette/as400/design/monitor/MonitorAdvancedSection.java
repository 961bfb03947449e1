/*
 * Reuses the shared AS400 advanced section for Monitor activities by returning Monitor as the
 * model class.
 */
package com.tibco.bw.palette.as400.design.monitor;

import com.tibco.bw.palette.as400.design.section.AbstractAS400AdvanceSection;
import com.tibco.bw.palette.as400.model.as400.Monitor;

public class MonitorAdvancedSection extends AbstractAS400AdvanceSection
{

    @Override
    protected Class<?> getModelClass()
    {
        return Monitor.class;
    }

}
