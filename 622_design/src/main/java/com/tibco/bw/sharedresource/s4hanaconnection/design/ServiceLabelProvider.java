/*
 * Column label provider showing an S4Service's name as cell text, and null for any other element.
 */
package com.tibco.bw.sharedresource.s4hanaconnection.design;

import org.eclipse.jface.viewers.ColumnLabelProvider;

public class ServiceLabelProvider extends ColumnLabelProvider {

	@Override
	public String getText(Object element) {
		if (element instanceof S4Service) {
			S4Service svc=(S4Service)element;
			return svc.getName();
		}
		
		return null;
	}
	
	
}
