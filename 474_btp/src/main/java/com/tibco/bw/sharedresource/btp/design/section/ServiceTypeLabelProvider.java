/*
 * Gives a viewer column the service type of each BtpService element, and null text for any other
 * element.
 */
package com.tibco.bw.sharedresource.btp.design.section;

import org.eclipse.jface.viewers.ColumnLabelProvider;

public class ServiceTypeLabelProvider extends ColumnLabelProvider {
	
	 public String getText(Object element)
	 {
		 if(element instanceof BtpService)
			{
				BtpService svc = (BtpService)element;
				return svc.getServiceType();
			}
			else
			return null;
	 }

}
