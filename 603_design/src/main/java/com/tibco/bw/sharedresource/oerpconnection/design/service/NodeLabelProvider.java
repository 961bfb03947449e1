/*
 * Supplies column text in a JFace viewer: a ServiceNode child shows its name, and any other
 * element, including Service rows, gets null.
 */
package com.tibco.bw.sharedresource.oerpconnection.design.service;

import org.eclipse.jface.viewers.ColumnLabelProvider;

public class NodeLabelProvider extends ColumnLabelProvider {
	
	@Override
    public String getText(Object obj) {
    	if (obj instanceof ServiceNode) {
            ServiceNode svcNode = (ServiceNode) obj;
            return svcNode.getName();
        }
        return null;
    }

}
