/*
 * Supplies a new MonitorRealTime model object from the generated EMF factory each time
 * createInstance is called.
 */
package com.tibco.bw.palette.jde.design.monitorrealtime;

import com.tibco.bw.design.api.BWAbstractModelHelper;
import com.tibco.bw.palette.jde.model.jde.JdeFactory;
import com.tibco.bw.palette.jde.model.jde.MonitorRealTime;

import org.eclipse.emf.ecore.EObject;

public class MonitorRealTimeModelHelper extends BWAbstractModelHelper {

	public MonitorRealTimeModelHelper() {
	}

	@Override
	public EObject createInstance() {
		MonitorRealTime activity = JdeFactory.eINSTANCE
				.createMonitorRealTime();
		return activity;
	}

}
