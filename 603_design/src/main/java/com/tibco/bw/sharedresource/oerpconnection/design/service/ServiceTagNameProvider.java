/*
 * Supplies column text in a JFace viewer: a Service row shows its transform name, the indented
 * last path segment, and other elements get null.
 */
package com.tibco.bw.sharedresource.oerpconnection.design.service;

import org.eclipse.jface.viewers.ColumnLabelProvider;

public class ServiceTagNameProvider extends ColumnLabelProvider {
	@Override
    public String getText(Object obj) {
    	if (obj instanceof Service) {
            Service svc = (Service) obj;
            return svc.getTransformName();
        }
        return null;
    }

}
