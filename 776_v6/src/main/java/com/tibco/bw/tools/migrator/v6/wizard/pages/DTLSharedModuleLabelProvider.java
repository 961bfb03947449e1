/*
 * Supplies each table cell's text from its DTLSharedModule row: column 0 shows the DTL, column 1
 * the shared module and any other column an empty string, with no images.
 */
package com.tibco.bw.tools.migrator.v6.wizard.pages;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

/**
 * Provide text for the model objects
 *
 */
public class DTLSharedModuleLabelProvider extends LabelProvider implements ITableLabelProvider {

	public String getColumnText(Object element, int columnIndex) {
		String result = "";
		DTLSharedModule dtlSM = (DTLSharedModule)element;

		switch (columnIndex) {
		case 0:
			result = dtlSM.getDtl();
			break;
		case 1:
			result = dtlSM.getSharedModule();
			break;
		}

		return result;
	}

	public Image getColumnImage(Object element, int columnIndex) {
		return null;
	}

}
