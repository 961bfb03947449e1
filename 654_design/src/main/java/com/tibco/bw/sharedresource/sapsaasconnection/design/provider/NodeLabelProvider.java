/*
 * Column label provider that gives a ServiceNode's name as its cell text, and null text for
 * elements of any other type.
 */
package com.tibco.bw.sharedresource.sapsaasconnection.design.provider;

import com.tibco.bw.sharedresource.sapsaasconnection.design.service.ServiceNode;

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
