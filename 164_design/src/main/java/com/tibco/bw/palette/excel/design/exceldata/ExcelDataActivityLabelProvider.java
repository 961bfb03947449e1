/*
 * Supplies text and icons for the activity: text comes from the shared message bundle, and
 * ExcelData elements get their small icon from a new ExcelDataModelHelper, which picks it by
 * operation type; any other element falls back to the base provider.
 */
package com.tibco.bw.palette.excel.design.exceldata;

import com.tibco.bw.design.api.BWAbstractActivityLabelProvider;
import com.tibco.bw.design.api.BWAbstractModelHelper;
import com.tibco.bw.palette.excel.model.excel.ExcelData;
import com.tibco.bw.palette.excel.model.utils.Messages;

import java.util.ResourceBundle;

import org.eclipse.swt.graphics.Image;

public class ExcelDataActivityLabelProvider extends BWAbstractActivityLabelProvider {

	
	protected ResourceBundle getResourceBundle() {
		return Messages.getBundle();
	}
	
	@Override
	public Image getImage(Object element) {
		if(element instanceof ExcelData){
			
			return new ExcelDataModelHelper().getImage(element, BWAbstractModelHelper.ICON_SMALL);
		}
		return super.getImage(element);
	}

	
}
