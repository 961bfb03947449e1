/*
 * Supplies column text in a JFace viewer: a Service row shows its name, like ServiceLabelProvider,
 * and any other element gets null.
 */
package com.tibco.bw.sharedresource.oerpconnection.design.service;

import org.eclipse.jface.viewers.ColumnLabelProvider;

public class VersionLabelProvider extends ColumnLabelProvider {
	@Override
    public String getText(Object obj) {
    	if (obj instanceof Service) {
            Service svc = (Service) obj;
            return svc.getName();
        }
        return null;
    }

}
