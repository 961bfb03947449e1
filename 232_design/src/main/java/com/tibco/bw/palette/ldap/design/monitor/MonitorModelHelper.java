/*
 * Creates new monitor model objects through the LDAP model factory, so each instance starts with
 * the factory's defaults.
 */
package com.tibco.bw.palette.ldap.design.monitor;

import com.tibco.bw.design.api.BWAbstractModelHelper;
import com.tibco.bw.palette.ldap.model.ldap.LdapFactory;
import com.tibco.bw.palette.ldap.model.ldap.Monitor;

import org.eclipse.emf.ecore.EObject;

public class MonitorModelHelper extends BWAbstractModelHelper {

	@Override
	public EObject createInstance() {
        Monitor activity = LdapFactory.eINSTANCE.createMonitor();
        return activity;
	}

}
