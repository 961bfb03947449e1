/*
 * Column label provider that shows a Service's description as cell text and gives null text for
 * any other element.
 */
package com.tibco.bw.sharedresource.sapsaasconnection.design.provider;

import com.tibco.bw.sharedresource.sapsaasconnection.design.service.Service;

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
