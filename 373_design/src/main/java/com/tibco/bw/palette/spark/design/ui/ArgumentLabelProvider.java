/*
 * Table label provider for argument rows: a KeyProperty shows its key in column 0 only, a String
 * shows itself in every column, and no cell has an image.
 */
package com.tibco.bw.palette.spark.design.ui;

import com.tibco.bw.palette.spark.model.spark.KeyProperty;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

public class ArgumentLabelProvider extends LabelProvider implements ITableLabelProvider {

	@Override
    public Image getColumnImage(Object element, int columnIndex) {
        return null;
    }

	@Override
    public String getColumnText(Object element, int columnIndex) {
        if(element instanceof KeyProperty){
        	if(columnIndex==0){
        		return ((KeyProperty) element).getKey();
        	}
        }else if(element instanceof String){
        	return element.toString();
        }
        // Other columns of a KeyProperty, and any other element type, show an empty string rather
        // than null.
        return "";
    }

}
