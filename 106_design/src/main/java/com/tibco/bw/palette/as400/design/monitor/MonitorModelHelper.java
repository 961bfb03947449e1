/*
 * Creates each new Monitor activity model with dedicated-schema input, interval 2, timeout 1,
 * reconnect interval 20 and peek turned off, values within the spinner minimums set in
 * MonitorGeneralSection.
 */
package com.tibco.bw.palette.as400.design.monitor;

import com.tibco.bw.design.api.BWAbstractModelHelper;
import com.tibco.bw.palette.as400.model.as400.As400Factory;
import com.tibco.bw.palette.as400.model.as400.InputSourceEnum;
import com.tibco.bw.palette.as400.model.as400.Monitor;

import org.eclipse.emf.ecore.EObject;

public class MonitorModelHelper extends BWAbstractModelHelper
{

    @Override
    public EObject createInstance()
    {
        final Monitor activity = As400Factory.eINSTANCE.createMonitor();
        activity.setInputSource(InputSourceEnum.DEDICATED_SCHEMA);
        activity.setInterval(2);
        activity.setTimeout(1);
        activity.setReconninterval(20);
        activity.setIsPeek(false);
        return activity;
    }
}
