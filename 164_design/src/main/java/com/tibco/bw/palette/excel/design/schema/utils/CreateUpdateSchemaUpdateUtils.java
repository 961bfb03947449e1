/*
 * Chooses the create-rows or update-rows input root element from the activity signature schema.
 * For every combination except plain create-rows, it then extends the element's nested types. The
 * walk goes down from the root through each descendant element named Sheet, then SheetDetail, then
 * Row, and hands each Row type to RowElementAdvSchemaUpdateUtils for cell-level additions. Two
 * flags, advanced mode and create versus update, are passed unchanged down the chain and decide
 * which elements are added at each level. modifyFilePathElementMinOccur stands apart from this
 * chain and only changes the minimum occurrence of a root-level FilePath particle.
 */
package com.tibco.bw.palette.excel.design.schema.utils;

import com.tibco.bw.palette.excel.design.exceldata.ExcelDataSchema;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.TreeIterator;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDParticleContent;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.impl.XSDParticleImpl;

public class CreateUpdateSchemaUpdateUtils {

	/**
	 * Shared lookup helper; only its getElementByName is used here, to fetch global elements from
	 * the signature schema by name.
	 */
	private static ExcelDataSchema INSTANCE = new ExcelDataSchema();

	/**
	 * The element found by name is returned as is on the plain create path, but every other path
	 * reads its type definition, so those paths need the lookup to find the element.
	 */
	public static XSDElementDeclaration buildSchemaForCreateRows(XSDSchema activitySignatureSchema, boolean isAdvanced,
			boolean isCreateRows, boolean isAcceptProcessData) {

		XSDElementDeclaration inputRootElement = null;

		if (isCreateRows) {
			if (isAcceptProcessData) {
				inputRootElement = INSTANCE.getElementByName(activitySignatureSchema, "CreateRowsProcessInput");
			} else {
				inputRootElement = INSTANCE.getElementByName(activitySignatureSchema, "CreateRowsInput");
			}
		} else {
			if (isAcceptProcessData) {
				inputRootElement = INSTANCE.getElementByName(activitySignatureSchema, "UpdateRowsProcessInput");
			} else {
				inputRootElement = INSTANCE.getElementByName(activitySignatureSchema, "UpdateRowsInput");
			}
		}

		// Example: create with advanced off returns the element untouched, while update with
		// advanced off still goes on, because update rows get RowToUpdate and ColumnToUpdate added
		// further down whatever the advanced flag.
		if (isCreateRows && !isAdvanced) {
			return inputRootElement;
		} else if (isCreateRows && isAdvanced) {
			// The callee takes isAdvanced first and isCreateRows second, the reverse of this
			// method's own parameter order.
			modifyCreateUpdateSchemas(inputRootElement, activitySignatureSchema, true, true);
		} else if (!isCreateRows && !isAdvanced) {
			modifyCreateUpdateSchemas(inputRootElement, activitySignatureSchema, false, false);
		} else if (!isCreateRows && isAdvanced) {
			modifyCreateUpdateSchemas(inputRootElement, activitySignatureSchema, true, false);
		}
		return inputRootElement;
	}

	/**
	 * Handles element declarations named Sheet at any depth beneath the root's particle, because
	 * eAllContents yields every nested descendant and not just direct children. A root type with
	 * no particle, or a particle with no content, is left unchanged.
	 */
	private static void modifyCreateUpdateSchemas(XSDElementDeclaration createUpdateRowsElement,
			XSDSchema activitySignatureSchema, boolean isAdvanced, boolean isCreateRows) {

		XSDComplexTypeDefinition createUpdateRowsComplexDef = (XSDComplexTypeDefinition) createUpdateRowsElement
				.getTypeDefinition();
		XSDParticleImpl createUpdateRowsComplexParticle = (XSDParticleImpl) createUpdateRowsComplexDef
				.getComplexType();
		if (createUpdateRowsComplexParticle == null)
			return;
		XSDParticleContent createUpdateRowsComplexParticleContents = createUpdateRowsComplexParticle
				.getContent();
		if (createUpdateRowsComplexParticleContents == null)
			return;
		TreeIterator<EObject> createUpdateRowsTreeIterator = createUpdateRowsComplexParticleContents.eAllContents();
		while (createUpdateRowsTreeIterator.hasNext()) {
			EObject content = createUpdateRowsTreeIterator.next();
			if (content != null && (content instanceof XSDElementDeclaration)) {
				XSDElementDeclaration contentElement = (XSDElementDeclaration) content;
				if (!contentElement.getName().equals("Sheet")) {
					continue;
				}
				XSDComplexTypeDefinition sheetComplexType = (XSDComplexTypeDefinition) contentElement.getTypeDefinition();

				// Chart may repeat without bound and ConditionalFormatting may appear at most
				// once. Both take their types from global elements of those names, which must
				// exist in the signature schema.
				if (isAdvanced && isCreateRows) {
					addChartElementToComplexType(sheetComplexType, activitySignatureSchema);
					addConditionalFormattingElementToComplexType(sheetComplexType, activitySignatureSchema);
				}

				handleCreateUpdateRowsSheetComplexType(sheetComplexType, activitySignatureSchema, isAdvanced,
						isCreateRows);

			}
		}
	}

	/**
	 * Sets the FilePath child of the root to minOccurs 0 when optional is true and to 1 otherwise.
	 * A root type without content returns with no change. Each particle's term is cast to an
	 * element declaration without a check, so the root's model group must hold element particles
	 * only. Only direct children of that group are searched, unlike the tree walks elsewhere in
	 * this class.
	 */
	public static void modifyFilePathElementMinOccur(XSDElementDeclaration rootElementDeclaration, boolean optional) {
		XSDComplexTypeDefinition rootElementDef = (XSDComplexTypeDefinition) rootElementDeclaration
				.getTypeDefinition();

		XSDParticle modelGroupParticle = (XSDParticle) rootElementDef.getContent();
		if (modelGroupParticle == null) {
			return;
		}
		XSDModelGroup modelGroup = (XSDModelGroup) modelGroupParticle.getContent();

		EList<XSDParticle> elist = modelGroup.getContents();
		for (XSDParticle particle : elist) {
			XSDElementDeclaration element = (XSDElementDeclaration) particle.getTerm();
			if (element.getName().equals("FilePath")) {
				if (optional) {
					particle.setMinOccurs(0);
				} else {
					particle.setMinOccurs(1);
				}
			}
		}
	}

	/**
	 * Passes every descendant SheetDetail type on with both flags. Unlike
	 * modifyCreateUpdateSchemas, nothing here checks for null, so the Sheet type must have a
	 * particle with content.
	 */
	private static void handleCreateUpdateRowsSheetComplexType(XSDComplexTypeDefinition sheetComplexType,
			XSDSchema activitySignatureSchema, boolean isAdvanced, boolean isCreateRows) {
		// Sheet Complex Type
		XSDParticleImpl sheetComplexParticle = (XSDParticleImpl) sheetComplexType.getComplexType();
		XSDParticleContent sheetComplexParticleContents = sheetComplexParticle.getContent();
		TreeIterator<EObject> sheetTreeIterator = sheetComplexParticleContents.eAllContents();
		while (sheetTreeIterator.hasNext()) {
			EObject sheetcontent = sheetTreeIterator.next();
			if (sheetcontent != null && (sheetcontent instanceof XSDElementDeclaration)) {
				XSDElementDeclaration sheetContentElement = (XSDElementDeclaration) sheetcontent;
				if (sheetContentElement.getName().equals("SheetDetail")) {
					XSDComplexTypeDefinition sheetDetailComplexType = (XSDComplexTypeDefinition) sheetContentElement
							.getTypeDefinition();
					handleSheetDetailComplexType(sheetDetailComplexType, activitySignatureSchema, isAdvanced,
							isCreateRows);

				}
			}
		}
	}

	private static void handleSheetDetailComplexType(XSDComplexTypeDefinition sheetDetailComplexType,
			XSDSchema activitySignatureSchema, boolean isAdvanced, boolean isCreateRows) {
		// SheetDetail Complex Type
		XSDParticleImpl sheetComplexParticle = (XSDParticleImpl) sheetDetailComplexType.getComplexType();
		// For create rows only, an optional positiveInteger StartingRowPointer is added to each
		// SheetDetail type before its rows are walked.
		if (isCreateRows) {
			XSDGenertorUtils.addLocalElement(sheetDetailComplexType, "StartingRowPointer",
					ExcelDataSchema.getXSDSimpleTypeDefinition(activitySignatureSchema, "positiveInteger"), 0, 1, 0);
		}
		XSDParticleContent sheetComplexParticleContents = sheetComplexParticle.getContent();
		TreeIterator<EObject> sheetTreeIterator = sheetComplexParticleContents.eAllContents();
		while (sheetTreeIterator.hasNext()) {
			EObject sheetcontent = sheetTreeIterator.next();
			if (sheetcontent != null && (sheetcontent instanceof XSDElementDeclaration)) {
				XSDElementDeclaration sheetContentElement = (XSDElementDeclaration) sheetcontent;
				if (sheetContentElement.getName().equals("Row")) {
					XSDComplexTypeDefinition rowComplexType = (XSDComplexTypeDefinition) sheetContentElement
							.getTypeDefinition();
					// For update rows, each Row type gets a required RowToUpdate with bounds 1 and
					// 1.
					if (!isCreateRows) {
						XSDGenertorUtils.addLocalElement(rowComplexType, "RowToUpdate",
								ExcelDataSchema.getXSDSimpleTypeDefinition(activitySignatureSchema, "positiveInteger"),
								1, 1, 0);
					}
					// Create always passes advanced as true, because this method is reached for
					// create only when advanced is on. Update passes the real flag, so plain
					// update gets ColumnToUpdate but no cell comments or style.
					if (isCreateRows) {
						RowElementAdvSchemaUpdateUtils.handleRowComplexType(rowComplexType, activitySignatureSchema,
								true, "CreateRowsInput");
					} else {
						RowElementAdvSchemaUpdateUtils.handleRowComplexType(rowComplexType, activitySignatureSchema,
								isAdvanced, "UpdateRowsInput");
					}
				}
			}
		}

	}

	private static void addChartElementToComplexType(XSDComplexTypeDefinition sheetComplexType,
			XSDSchema activitySignatureSchema) {

		XSDElementDeclaration chartElement = INSTANCE.getElementByName(activitySignatureSchema, "Chart");
		XSDComplexTypeDefinition chartElementComplexType = (XSDComplexTypeDefinition) chartElement.getTypeDefinition();
		XSDGenertorUtils.addLocalElement(sheetComplexType, "Chart", chartElementComplexType, 0,
				XSDParticle.UNBOUNDED);

	}

	private static void addConditionalFormattingElementToComplexType(XSDComplexTypeDefinition sheetComplexType,
			XSDSchema activitySignatureSchema) {

		XSDElementDeclaration chartElement = null;

		chartElement = INSTANCE.getElementByName(activitySignatureSchema, "ConditionalFormatting");

		XSDComplexTypeDefinition chartElementComplexType = (XSDComplexTypeDefinition) chartElement.getTypeDefinition();
		XSDGenertorUtils.addLocalElement(sheetComplexType, "ConditionalFormatting", chartElementComplexType, 0, 1);

	}

}
