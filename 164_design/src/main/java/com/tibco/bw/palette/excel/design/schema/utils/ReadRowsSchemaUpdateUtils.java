/*
 * Prepares the read-in-batches input and output root elements taken from the activity signature
 * schema, choosing the process-data variants when that flag is set. With advanced mode off, both
 * elements are returned as found. With it on, the input root gets two optional paging elements.
 * The output root's Sheet and Row types are walked so that each Row's Cells type gains comment and
 * style elements through RowElementAdvSchemaUpdateUtils. Each Row also gains a count of cells
 * read, and the output root gains four optional position and total elements.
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

public class ReadRowsSchemaUpdateUtils {

	/**
	 * Shared lookup helper, used here only to fetch the root elements by name.
	 */
	private static ExcelDataSchema INSTANCE = new ExcelDataSchema();

	public static XSDElementDeclaration buildInputSchemaForReadRows(XSDSchema activitySignatureSchema,
			boolean isAdvanced, boolean isAcceptProcessData) {

		XSDElementDeclaration readRowsElement = INSTANCE.getElementByName(activitySignatureSchema,
				isAcceptProcessData ? "ReadInBatchesProcessInput" : "ReadInBatchesInput");
		if (isAdvanced) {

			modifyReadRowsInputSchemaRootElement(readRowsElement, activitySignatureSchema);

		}
		return readRowsElement;
	}

	private static void modifyReadRowsInputSchemaRootElement(XSDElementDeclaration readRowsElement,
			XSDSchema activitySignatureSchema) {
		XSDComplexTypeDefinition readRowsComplexTypeDef = (XSDComplexTypeDefinition) readRowsElement
				.getTypeDefinition();

		// Both paging elements are positiveInteger with bounds 0 and 1, so a caller may leave them
		// out.
		XSDGenertorUtils.addLocalElement(readRowsComplexTypeDef, "StartingRowPointer",
				ExcelDataSchema.getXSDSimpleTypeDefinition(activitySignatureSchema, "positiveInteger"), 0, 1);

		XSDGenertorUtils.addLocalElement(readRowsComplexTypeDef, "RowChunkSizeToRead",
				ExcelDataSchema.getXSDSimpleTypeDefinition(activitySignatureSchema, "positiveInteger"), 0, 1);
	}

	public static XSDElementDeclaration buildOutputSchemaForReadRows(XSDSchema activitySignatureSchema,
			boolean isAdvanced, boolean isAcceptProcessData) {

		XSDElementDeclaration readRowsOutputElem = INSTANCE.getElementByName(activitySignatureSchema,
				isAcceptProcessData ? "ReadInBatchesProcessOutput" : "ReadInBatchesOutput");
		if (isAdvanced) {
			modifyReadRowsOPElement(readRowsOutputElem, activitySignatureSchema);

			ExcelDataSchema.printSchemaElements(activitySignatureSchema);

		}
		return readRowsOutputElem;
	}

	/**
	 * Walks every descendant element named Sheet under the root's particle, not just direct
	 * children. The early returns for a missing particle or missing content also skip
	 * addAdvancedRootChildren, so such a root gets none of the four pointer elements.
	 */
	private static void modifyReadRowsOPElement(XSDElementDeclaration readRowsElement,
			XSDSchema activitySignatureSchema) {
		XSDComplexTypeDefinition readRowsComplexDef = (XSDComplexTypeDefinition) readRowsElement.getTypeDefinition();
		XSDParticleImpl readRowsComplexParticle = (XSDParticleImpl) readRowsComplexDef.getComplexType();
		if (readRowsComplexParticle == null)
			return;
		XSDParticleContent readRowsComplexParticleContents = readRowsComplexParticle.getContent();
		if (readRowsComplexParticleContents == null)
			return;
		TreeIterator<EObject> readRowsTreeIterator = readRowsComplexParticleContents.eAllContents();
		while (readRowsTreeIterator.hasNext()) {
			EObject content = readRowsTreeIterator.next();
			if (content != null && (content instanceof XSDElementDeclaration)) {
				XSDElementDeclaration contentElement = (XSDElementDeclaration) content;
				if (!contentElement.getName().equals("Sheet"))
					continue;
				XSDComplexTypeDefinition sheetComplexType = (XSDComplexTypeDefinition) contentElement
						.getTypeDefinition();

				// Sheet Complex Type
				handleSheetComplexType(sheetComplexType, activitySignatureSchema);
			}
		}
		// Runs after the walk, so the new root children are never visited by it.
		addAdvancedRootChildren(readRowsComplexDef);
	}

	// Add child elements to Root element of ReadRows Output Schema.
	private static void addAdvancedRootChildren(XSDComplexTypeDefinition readRowsComplexDef) {
		XSDGenertorUtils.addOptionalLocalElement(readRowsComplexDef, "NextRowPointer", "integer");
		XSDGenertorUtils.addOptionalLocalElement(readRowsComplexDef, "TotalRowsInSheet", "integer");
		XSDGenertorUtils.addOptionalLocalElement(readRowsComplexDef, "NextSheetPointer", "integer");
		XSDGenertorUtils.addOptionalLocalElement(readRowsComplexDef, "TotalSheetsInFile", "integer");
	}

	private static void handleSheetComplexType(XSDComplexTypeDefinition sheetComplexType,
			XSDSchema activitySignatureSchema) {
		// Sheet Complex Type
		XSDParticleImpl sheetComplexParticle = (XSDParticleImpl) sheetComplexType.getComplexType();
		// Nothing here checks for null, so the Sheet type must have a particle with content.
		XSDParticleContent sheetComplexParticleContents = sheetComplexParticle.getContent();
		TreeIterator<EObject> sheetTreeIterator = sheetComplexParticleContents.eAllContents();
		while (sheetTreeIterator.hasNext()) {
			EObject sheetcontent = sheetTreeIterator.next();
			if (sheetcontent != null && (sheetcontent instanceof XSDElementDeclaration)) {
				XSDElementDeclaration sheetContentElement = (XSDElementDeclaration) sheetcontent;
				if (!sheetContentElement.getName().equals("Row"))
					continue;

				// Passing "ReadInBatchesInput" with advanced set to true makes the cells take
				// their comment type from ReadRowsCellComments instead of CellComments. It also
				// means no ColumnToUpdate is added.
				XSDComplexTypeDefinition rowComplexType = (XSDComplexTypeDefinition) sheetContentElement
						.getTypeDefinition();
				// Row Complex Type
				RowElementAdvSchemaUpdateUtils.handleRowComplexType(rowComplexType, activitySignatureSchema, true,
						"ReadInBatchesInput");
				// TotalCellsReadInRow is an optional integer added to the Row type itself, after
				// that row's Cells type has been handled.
				XSDGenertorUtils.addOptionalLocalElement(rowComplexType, "TotalCellsReadInRow", "integer");
			}
		}

	}
}
