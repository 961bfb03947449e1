/*
 * Supplies table cell text by checking the row object's type: attribute metadata shows its logic
 * name, a plain string shows itself, a batch request row fills six columns and a base-entity
 * record fills four. Lists and map keys are joined with commas and the trailing comma is cut. No
 * column has an image, and any other type or an out-of-range column index gets null.
 */
package com.tibco.bw.palette.dynamicscrmrest.design.batchrequest;

import com.tibco.bw.palette.dynamicscrmrest.design.actionentity.CRMBaseEntityTableRecord;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.CRMEntityAttributesMetadata;

import java.util.Map;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

public class TableLabelProvider extends LabelProvider implements 
ITableLabelProvider {

	@Override
	public Image getColumnImage(Object element, int columnIndex) {
		return null;
	}

	@Override
	public String getColumnText(Object element, int columnIndex) {
		if (element instanceof CRMEntityAttributesMetadata) {
			CRMEntityAttributesMetadata cRMEntityAttributesMetadata = 
					(CRMEntityAttributesMetadata)element;
			return cRMEntityAttributesMetadata.getLogicName();
		}
		else if (element instanceof String) {
			return element.toString();
		}
		else if(element instanceof BatchReqModelObject) {
			BatchReqModelObject batchRecObject = (BatchReqModelObject) element;
			switch(columnIndex) {
			case 0: return batchRecObject.getoperationNo();
			case 1: return batchRecObject.getentityType();
			case 2: return batchRecObject.getMethod();
			case 3: {

				// Joins the input attribute names in the map's iteration order; for keys a and b
				// the builder holds a,b, (length 4, first comma at 1), so the last character is
				// cut to give a,b. An empty map gives an empty string.
				StringBuilder inputsb = new StringBuilder();
				for( Map.Entry<String, CRMEntityAttributesMetadata> entry 
						: batchRecObject.getinputAttr().entrySet() ) {
					inputsb.append( entry.getKey() );
					inputsb.append( "," );
				}
				String inputAttr = "";
				if( inputsb.length() > 1 && inputsb.indexOf(",")>0 ) {
					inputAttr = inputsb.substring(0, inputsb.length() -1);
				} else {
					inputAttr = inputsb.toString();
				}
				return inputAttr;
			}
			case 4: return batchRecObject.getUpsertRestrictions();
			case 5: 
			{
				// Same joining as column 3, applied to the output attribute names.
				StringBuilder outputsb = new StringBuilder();
				for( Map.Entry<String, CRMEntityAttributesMetadata> entry 
						: batchRecObject.getoutputAttr().entrySet() ) {
					outputsb.append( entry.getKey() );
					outputsb.append( "," );
				}
				String outputAttr = "";
				if( outputsb.length() > 1 && outputsb.indexOf(",")>0 ) {
					outputAttr = outputsb.substring(0, outputsb.length() -1);
				} else {
					outputAttr = outputsb.toString();
				}
				return outputAttr;
			}
			}
		}else if(element instanceof CRMBaseEntityTableRecord) {
			CRMBaseEntityTableRecord crmbaseEntityIns = (CRMBaseEntityTableRecord) element;
			switch(columnIndex) {
			case 0: return crmbaseEntityIns.getParameterIOType();
			case 1: return crmbaseEntityIns.getParameter();
			// The flag is shown as the text true or false.
			case 2: return Boolean.toString(crmbaseEntityIns.isCollection());
			case 3: 
			{
				// Joins entity types in list order; a single type x becomes x, and is cut to x,
				// while an empty list returns an empty string.
				StringBuilder entityTypeBuilder = new StringBuilder();
				for( String entityType : crmbaseEntityIns.getEntityTypes() ) {
					entityTypeBuilder.append( entityType );
					entityTypeBuilder.append( "," );
				}
				String entityTypes = "";
				if( entityTypeBuilder.length() > 1 && entityTypeBuilder.indexOf(",")>0 ) {
					entityTypes = entityTypeBuilder.substring(0, entityTypeBuilder.length() -1);
				} else {
					entityTypes = entityTypeBuilder.toString();
				}
				return entityTypes;
			}
			}
		}
		return null;
	}


}
