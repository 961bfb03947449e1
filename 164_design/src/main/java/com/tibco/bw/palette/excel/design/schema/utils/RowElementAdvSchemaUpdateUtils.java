/*
 * Adds cell-level elements to a Row type's Cells type for the create, update and read-in-batches
 * schema builders. The root element name string passed by the caller selects the variant:
 * "UpdateRowsInput" adds a required ColumnToUpdate, and "ReadInBatchesInput" switches the comment
 * type to ReadRowsCellComments. The advanced flag decides whether comment and style elements are
 * added at all.
 */
package com.tibco.bw.palette.excel.design.schema.utils;

import com.tibco.bw.palette.excel.design.exceldata.ExcelDataSchema;

import org.eclipse.emf.common.util.TreeIterator;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDParticleContent;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.impl.XSDParticleImpl;

public class RowElementAdvSchemaUpdateUtils {

	/**
	 * Shared lookup helper for the global comment and style elements.
	 */
	private static ExcelDataSchema INSTANCE = new ExcelDataSchema();

	/**
	 * Handles every descendant element named Cells under the Row particle. The Row type must have
	 * a particle with content, since nothing here checks for null.
	 */
	public static void handleRowComplexType(XSDComplexTypeDefinition rowComplexType,
			XSDSchema activitySignatureSchema, boolean isAdvanced, String inputRootElement) {

		// Row Complex Type
		XSDParticleImpl rowComplexParticle = (XSDParticleImpl) rowComplexType.getComplexType();
		XSDParticleContent rowParticleContents = rowComplexParticle.getContent();
		TreeIterator<EObject> rowTreeIterator = rowParticleContents.eAllContents();
		while (rowTreeIterator.hasNext()) {
			EObject rowContent = rowTreeIterator.next();
			if (rowContent != null && (rowContent instanceof XSDElementDeclaration)) {
				XSDElementDeclaration rowContentElement = (XSDElementDeclaration) rowContent;
				if (!rowContentElement.getName().equals("Cells"))
					continue;
				XSDComplexTypeDefinition cellComplexType = (XSDComplexTypeDefinition) rowContentElement
						.getTypeDefinition();

				// Example: update with advanced off adds only ColumnToUpdate with bounds 1 and 1,
				// while create with advanced on adds only CellComments and CellStyle.
				if (inputRootElement.equals("UpdateRowsInput")) {
					XSDGenertorUtils.addLocalElement(cellComplexType, "ColumnToUpdate",
							ExcelDataSchema.getXSDSimpleTypeDefinition(activitySignatureSchema, "positiveInteger"), 1,
							1, 0);
				}
				if (isAdvanced) {
					addAdvancedElementToCellComplexType(cellComplexType, activitySignatureSchema, inputRootElement);
				}
			}
		}

	}

	private static void addAdvancedElementToCellComplexType(XSDComplexTypeDefinition cellComplexType,
			XSDSchema activitySignatureSchema, String inputRootElement) {

		XSDElementDeclaration commentElement = null;

		// Any other root name, including CreateRowsInput and UpdateRowsInput, uses the
		// CellComments type. Both this lookup and the CellStyle lookup must find their element,
		// since their type definitions are read without a check.
		if (inputRootElement.equals("ReadInBatchesInput")) {
			commentElement = INSTANCE.getElementByName(activitySignatureSchema, "ReadRowsCellComments");
		} else {
			commentElement = INSTANCE.getElementByName(activitySignatureSchema, "CellComments");
		}
		XSDComplexTypeDefinition commentElementComplexType = (XSDComplexTypeDefinition) commentElement
				.getTypeDefinition();

		XSDElementDeclaration styleElement = INSTANCE.getElementByName(activitySignatureSchema, "CellStyle");
		XSDComplexTypeDefinition styleElementComplexType = (XSDComplexTypeDefinition) styleElement
				.getTypeDefinition();

		// The new element is always named CellComments, whichever global type it takes. Both it
		// and CellStyle are optional and appear at most once.
		XSDGenertorUtils.addLocalElement(cellComplexType, "CellComments", commentElementComplexType, 0, 1);
		XSDGenertorUtils.addLocalElement(cellComplexType, "CellStyle", styleElementComplexType, 0, 1);
	}

}
