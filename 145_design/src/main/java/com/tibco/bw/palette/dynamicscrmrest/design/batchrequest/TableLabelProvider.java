/*
 * Supplies cell text for CRM design tables and picks the rendering by element type. Attribute
 * metadata, plain strings and CRM entities show one value whatever the column. Batch request rows
 * and base entity parameter records map each column index to one field, and multi-valued fields
 * are joined with commas. No cell gets an image.
 */
package com.tibco.bw.palette.dynamicscrmrest.design.batchrequest;

import com.tibco.bw.palette.dynamicscrmrest.design.actionentity.CRMBaseEntityTableRecord;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.CRMEntityAttributesMetadata;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.business.CRMEntity;

import java.util.Map;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

public class TableLabelProvider extends LabelProvider implements
		ITableLabelProvider {
	
	// Returns the text for a particular cell
	public String getColumnText(Object element, int columnIndex) {
		
		// Metadata and string elements ignore columnIndex and show the same text in every column.
		if (element instanceof CRMEntityAttributesMetadata) {
			CRMEntityAttributesMetadata cRMEntityAttributesMetadata = (CRMEntityAttributesMetadata) element;
			return cRMEntityAttributesMetadata.getLogicName();
		}
		
		if (element instanceof String) {
			return element.toString();
		}
		
		if (element instanceof BatchReqModelObject) {
		
			BatchReqModelObject batchRecObject =  ((BatchReqModelObject) element);
		
			// Batch rows use columns 0 to 5; any other index leaves the switch and ends at the
			// final return null.
			switch (columnIndex) {
			case 0:
			return batchRecObject.getoperationNo();
			
			case 1:
				return batchRecObject.getentityType();
				
			case 2:
				return batchRecObject.getMethod();
			
			case 3:				
				StringBuilder inputsb = new StringBuilder();

				// Map keys are joined with a trailing comma that is trimmed below, e.g. keys name
				// and email give "name,email," and then "name,email"; an empty map yields "".
				for (Map.Entry<String, CRMEntityAttributesMetadata> entry : batchRecObject.getinputAttr().entrySet()) {
					inputsb.append(entry.getKey());
					inputsb.append(",");
				}
				String inputAttr= "";
				// Trimming needs at least one character before the first comma, so only a
				// non-empty joined list loses its last character.
				if(inputsb.length()>1 && inputsb.indexOf(",")>0) {
					inputAttr= inputsb.substring(0,inputsb.length()-1);
				} else {
					inputAttr= inputsb.toString();
				}
				return inputAttr;
				
			case 4:
				return batchRecObject.getUpsertRestrictions();
				
			case 5:
				StringBuilder outputsb = new StringBuilder();

				for (Map.Entry<String, CRMEntityAttributesMetadata> entry : batchRecObject.getoutputAttr().entrySet()) {
					outputsb.append(entry.getKey());
					outputsb.append(",");
				}
				String outputAttr= "";
				if(outputsb.length()>1 && outputsb.indexOf(",")>0) {
					outputAttr= outputsb.substring(0,outputsb.length()-1);
				}else {
					outputAttr= outputsb.toString();
				}
				return outputAttr;
				}
		} else if (element instanceof CRMBaseEntityTableRecord) {
			CRMBaseEntityTableRecord crmbaseEntityIns = (CRMBaseEntityTableRecord) element;
			// Base entity records use columns 0 to 3; the collection flag shows as "true" or
			// "false" and entity types are comma-joined the same way as batch attributes.
			switch (columnIndex) {
			case 0:
				return crmbaseEntityIns.getParameterIOType();
			case 1:
				return crmbaseEntityIns.getParameter();
			case 2:
				return Boolean.toString(crmbaseEntityIns.isCollection());
			case 3:
				StringBuilder entityTypeBuilder = new StringBuilder();
				for (String entityType : crmbaseEntityIns.getEntityTypes()) {
					entityTypeBuilder.append(entityType);
					entityTypeBuilder.append(",");
				}
				String entityTypes = "";
				if (entityTypeBuilder.length() > 1 && entityTypeBuilder.indexOf(",") > 0) {
					entityTypes = entityTypeBuilder.substring(0, entityTypeBuilder.length() - 1);
				} else {
					entityTypes = entityTypeBuilder.toString();
				}
				return entityTypes;
			}
		} else if (element instanceof CRMEntity) {
			CRMEntity entity = (CRMEntity) element;
			// CRM entities show their display name in every column.
			return entity == null ? "" : entity.getDisplayName();
		}

		// Reached for unknown element types and for column indexes outside each type's switch.
		return null;

		
	}

	// Returns the image for a particular cell
	public Image getColumnImage(Object element, int columnIndex) {
		// No column shows an icon.
		return null;
	}

	

}
