/*
 * Supplies the cell text for the batch builder tables. Attribute metadata shows its logic name and
 * a String shows itself. A BatchReqModelObject maps columns 0 to 5 to operation number, entity
 * type, method, comma-joined input attribute names, upsert restriction, and comma-joined output
 * attribute names. Other elements and column indexes yield null, and no images are supplied.
 */
package com.tibco.bw.palette.dynamicscrmrest.design.batchrequest;

import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.CRMEntityAttributesMetadata;

import java.util.Map;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

/**
 * Label provider for Attribute Table
 */
public class TableLabelProvider extends LabelProvider implements ITableLabelProvider {

	public String getColumnText(Object element, int columnIndex) {
		if (element instanceof CRMEntityAttributesMetadata) {
			CRMEntityAttributesMetadata cRMEntityAttributesMetadata = (CRMEntityAttributesMetadata) element;
			return cRMEntityAttributesMetadata.getLogicName();
		}
		if (element instanceof String) {
			return element.toString();
		}
		if(element instanceof BatchReqModelObject){
		BatchReqModelObject batchRecObject = (BatchReqModelObject)element;
		switch (columnIndex) {
		       case 0:
				return batchRecObject.getoperationNo();
		       case 1:
				return batchRecObject.getentityType();
		       case 2:
				return batchRecObject.getMethod();
		       case 3:
			   {
				StringBuilder inputsb = new StringBuilder();			
				// getinputAttr() must not be null here, or the loop throws NullPointerException.
				for (Map.Entry<String, CRMEntityAttributesMetadata> entry : batchRecObject.getinputAttr().entrySet())
				{
					inputsb.append(entry.getKey());
				    inputsb.append(",");			    
				}
				String inputAttr="";
				// Removes the trailing comma. Keys "a" and "b" build "a,b," and return "a,b"; an
				// empty map returns "". A single empty key builds "," (length 1) and is returned
				// unchanged.
				if(inputsb.length()>1 && inputsb.indexOf(",")>0)
				{
					inputAttr=inputsb.substring(0, inputsb.length()-1);
				}
				else
				{
					inputAttr=inputsb.toString();
				}
				return inputAttr;
			}
		   case 4:
				return batchRecObject.getUpsertRestrictions();
		   case 5:
		   {
				StringBuilder outputsb = new StringBuilder();			
				for (Map.Entry<String, CRMEntityAttributesMetadata> entry : batchRecObject.getoutputAttr().entrySet())
				{
					outputsb.append(entry.getKey());
				    outputsb.append(",");			    
				}
				String outputAttr="";
				// Same trimming as column 3; getoutputAttr() must not be null.
				if(outputsb.length()>1 && outputsb.indexOf(",")>0)
				{
					outputAttr=outputsb.substring(0, outputsb.length()-1);
				}
				else
				{
					outputAttr=outputsb.toString();
				}
				return outputAttr;
			}
		   
		}
		}
		return null;  
	}

	public Image getColumnImage(Object element, int columnIndex) {
		return null;
	}
}
