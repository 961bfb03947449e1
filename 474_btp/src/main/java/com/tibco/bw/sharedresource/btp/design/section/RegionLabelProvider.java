/*
 * Gives a viewer column the region of each BtpService element, and null text for any other
 * element.
 */
package com.tibco.bw.sharedresource.btp.design.section;

import org.eclipse.jface.viewers.ColumnLabelProvider;

public class RegionLabelProvider extends ColumnLabelProvider{

	 public String getText(Object element)
	 {
		 if(element instanceof BtpService)
			{
			 	
				BtpService svc = (BtpService)element;
				return svc.getRegion();
			}
			else
			return null;
	 }

}
