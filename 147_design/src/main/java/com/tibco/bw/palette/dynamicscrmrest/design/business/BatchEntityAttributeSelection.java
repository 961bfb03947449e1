/*
 * Pushes the customized input attribute map of an entity into either the checkbox input table or
 * the delete table, depending on the HTTP method it was given. It also provides static helpers for
 * setting a table's input and for deciding whether an attribute is mandatory for an operation and
 * direction.
 */
package com.tibco.bw.palette.dynamicscrmrest.design.business;

import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.AttributeTypeCode;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.CRMEntityAttributesMetadata;

import java.util.Map;

import org.eclipse.jface.viewers.CheckboxTableViewer;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.widgets.Shell;

/**
 * Fills the input or delete attribute table of a batch activity with the
 * customized entity attributes.
 *
 */
public class BatchEntityAttributeSelection {

	protected Shell parent;

	private CheckboxTableViewer inputAttributesTableViewer;

	private TableViewer deleteAttributesTableViewer;

	private CustomizeAttributesUtil customizeAttributesUtil;

	private String httpmethod;

	private AbstractBWTransactionalSection abstractBWTransactionalSection;

	/**
	 * update needs this constructor; with the no-argument one, every field stays null.
	 */
	public BatchEntityAttributeSelection(CustomizeAttributesUtil customizeAttributesUtil, CheckboxTableViewer inputAttributesTableViewer, TableViewer delAttrbutesTable, String httpmethod) {
		this.customizeAttributesUtil = customizeAttributesUtil;
		this.inputAttributesTableViewer = inputAttributesTableViewer;
		this.deleteAttributesTableViewer = delAttrbutesTable;
		this.httpmethod = httpmethod;
	}

	/**
	 * Leaves every field null, so only the static helpers are usable on such an instance.
	 */
	public BatchEntityAttributeSelection() {

	}

	/**
	 * Refreshes the attribute table.
	 */
	public void open() {

		update();
	}

	public void update() {
		// The comparison is case-sensitive: only exactly "DELETE" fills the delete table, and any
		// other method fills the checkbox input table. Both tables receive the same input
		// customizable map.
		if (!httpmethod.equals("DELETE")) {
			setTableViewerData(inputAttributesTableViewer, customizeAttributesUtil.getInputcustomizableCRMEntityAttributesMetadataMap());

		} else {
			deleteAttributesTableViewer.setInput(customizeAttributesUtil.getInputcustomizableCRMEntityAttributesMetadataMap());
		}

	}

	public static void setTableViewerData(CheckboxTableViewer attributesTableViewer, Map<String, CRMEntityAttributesMetadata> customizableInput) {
		attributesTableViewer.setInput(customizableInput);

	}

	/**
	 * Operation is compared ignoring case, but type must be non-null and exactly "input" or
	 * "output".
	 */
	public static boolean isMandatory(CRMEntityAttributesMetadata currentMD, String operation, String type) {
		if (operation != null && operation.equalsIgnoreCase("CREATE")) {
			if (type.equals("input")) {
				// For CREATE input, an ApplicationRequired attribute is mandatory unless its CRM
				// type is ENTITYNAME.
				if ("ApplicationRequired".equals(currentMD.getRequried()) && !currentMD.getCRMType().equalsIgnoreCase(AttributeTypeCode.ENTITYNAME.value())) {
					return true;
				}
			}

			if (type.equals("output")) {
				// For CREATE output, only a primary id that is SystemRequired is mandatory.
				if (currentMD.isPrimaryId() && "SystemRequired".equals(currentMD.getRequried())) {
					return true;
				}
			}
		}

		else if (operation != null && (operation.equalsIgnoreCase("DELETE") || operation.equalsIgnoreCase("UPDATE"))) {
			// For DELETE and UPDATE, type is ignored; only a primary id that is SystemRequired
			// counts as mandatory.
			if (currentMD.isPrimaryId() && "SystemRequired".equals(currentMD.getRequried())) {
				return true;
			}

		}
		// A null or any other operation yields false.
		return false;
	}

}
