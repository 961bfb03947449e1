/*
 * Supplies column text in a JFace viewer: a Service row shows its name, the path key set by the
 * service managers, and other elements get null.
 */
package com.tibco.bw.sharedresource.oerpconnection.design.service;

import org.eclipse.jface.viewers.ColumnLabelProvider;

public class ServiceLabelProvider extends ColumnLabelProvider {
	
	@Override
    public String getText(Object obj) {
    	if (obj instanceof Service) {
            Service svc = (Service) obj;
            return svc.getName();
        }
        return null;
    }

}
