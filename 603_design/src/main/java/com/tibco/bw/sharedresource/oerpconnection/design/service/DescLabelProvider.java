/*
 * Supplies column text in a JFace viewer: a Service row shows its description, and any other
 * element, including ServiceNode children, gets null.
 */
package com.tibco.bw.sharedresource.oerpconnection.design.service;

import org.eclipse.jface.viewers.ColumnLabelProvider;

public class DescLabelProvider extends ColumnLabelProvider {
	@Override
    public String getText(Object obj) {
    	if (obj instanceof Service) {
            Service svc = (Service) obj;
            return svc.getDescription();
        }
        return null;
    }

}
