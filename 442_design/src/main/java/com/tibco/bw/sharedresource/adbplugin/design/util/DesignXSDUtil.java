/*
 * Builds XML Schema complexType definitions into a caller-supplied DOM document, appending every
 * new type directly under one root element and returning nothing. The public methods each cover
 * one message shape: event-poller table rows, merger input and output rows, custom RPC procedure
 * input and output, and a fixed batch-return output. They share private helpers that declare
 * fields for columns, fixed string fields, and references to other named types. A reference
 * written as tns:NAME_Type only resolves if some call on the same instance also emits a
 * complexType with exactly that name. Child tables are handled by recursion, so a child's types
 * land in root before the parent's field type.
 */
package com.tibco.bw.sharedresource.adbplugin.design.util;

import com.tibco.bw.sharedresource.adbplugin.design.utils.Utils;
import com.tibco.bw.sharedresource.adbplugin.model.adbplugin.DBMerger;
import com.tibco.bw.sharedresource.adbplugin.model.adbplugin.EventPoller;
import com.tibco.bw.sharedresource.adbplugin.model.adbplugin.Procedure;
import com.tibco.bw.sharedresource.adbplugin.model.adbplugin.TableColumnRow;
import com.tibco.bw.sharedresource.adbplugin.model.adbplugin.TableConfiguration;

import java.util.List;

import org.eclipse.emf.common.util.EList;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Keeps one document and root for its lifetime and never removes or deduplicates anything, so
 * calling a public method twice writes its type names twice.
 */
public class DesignXSDUtil {

	/**
	 * Creates every element built here; it must be the document that owns root, because DOM
	 * appendChild rejects a node created by another document.
	 */
	private Document doc;

	/**
	 * Receives each generated complexType as a direct child, in the order the methods append them.
	 */
	private Element root;

	/**
	 * Put in place of a leading '@' by escapeXMLName.
	 */
	private static final String PREFIX = "__commat_";

	public DesignXSDUtil(Document doc, Element root) {
		this.doc = doc;
		this.root = root;
	}

	/**
	 * Emits the row type for a polled table and, when child publishing is on, recursive types for
	 * its child tables. eventPoller is read on every call, including recursive ones, so it must
	 * not be null.
	 */
	public void addParentElement(TableConfiguration tableConfiguration, boolean isItemElement, EventPoller eventPoller) {

		Element complElement = doc.createElementNS("http://www.w3.org/2001/XMLSchema", "complexType");

		// Only the top-level table takes its type name from the poller's publishing table; child
		// tables use their own configured names.
		if (isItemElement) {
			complElement.setAttribute("name", "ADB_SEQUENCE_" + tableConfiguration.getName() + "_Type");
		}
		else {
			complElement.setAttribute("name", Utils.repeatUnderScore(eventPoller.getPublishingTable()) + "_Type");
		}

		// For a child table, first emits a wrapper type that repeats items of tns:NAME, appends
		// it, and then starts a second complexType named just NAME that the items point to.
		// Example: child ITEMS gives ADB_SEQUENCE_ITEMS_Type, then ITEMS.
		if (isItemElement) {
			Element seqElement = doc.createElementNS("http://www.w3.org/2001/XMLSchema", "sequence");
			createItemElement(seqElement, "tns:" + tableConfiguration.getName());
			complElement.appendChild(seqElement);
			root.appendChild(complElement);

			complElement = doc.createElementNS("http://www.w3.org/2001/XMLSchema", "complexType");
			complElement.setAttribute("name", tableConfiguration.getName());
		}

		Element allElement = doc.createElementNS("http://www.w3.org/2001/XMLSchema", "all");
		// Only columns marked for use become fields, and all of them are optional here (minOccurs
		// 0).
		for (TableColumnRow column : tableConfiguration.getRows())
			if (column.isUse())
				addChildElement(allElement, column, "0");

		// The top-level row gets opcode, sequence, timestamp and ref-object fields; child rows
		// later get only the opcode field.
		if (!isItemElement) {
			addADBDefaultElements(allElement);
		}

		if (eventPoller.isPublishChildData()) {
			for (TableConfiguration tableConfig : tableConfiguration.getChild()) {
				// The recursive call appends the child's wrapper and row types to root before this
				// loop adds the field that refers to them.
				addParentElement(tableConfig, true, eventPoller);
				// The element type becomes tns:ADB_SEQUENCE_NAME_Type, which is the wrapper name
				// the recursive call just wrote.
				addComplexChildElement(allElement, "ADB_SEQUENCE_" + tableConfig.getName());
			}
		}

		if (isItemElement) {
			addADBDefaultBaseElements(allElement);
		}

		// The parent's field type is appended last, after all child types.
		complElement.appendChild(allElement);

		root.appendChild(complElement);
	}

	/**
	 * Same layout as addParentElement, with three differences: primary-key columns become
	 * required, the opcode field is added to every level, and children are always recursed into,
	 * with no publishing switch.
	 */
	public void addMergerParentElement(TableConfiguration tableConfiguration, boolean isItemElement, DBMerger dbMerger) {

		Element complElement = doc.createElementNS("http://www.w3.org/2001/XMLSchema", "complexType");
		if (isItemElement) {
			complElement.setAttribute("name", "ADB_SEQUENCE_" + tableConfiguration.getName() + "_Type");

		}
		else {
			// The top-level type name here comes from the table's own name, not from a poller
			// setting.
			complElement.setAttribute("name", Utils.repeatUnderScore(tableConfiguration.getName()) + "_Type");
		}
		if (isItemElement) {
			Element seqElement = doc.createElementNS("http://www.w3.org/2001/XMLSchema", "sequence");
			createItemElement(seqElement, "tns:" + tableConfiguration.getName());
			complElement.appendChild(seqElement);
			root.appendChild(complElement);

			complElement = doc.createElementNS("http://www.w3.org/2001/XMLSchema", "complexType");
			complElement.setAttribute("name", tableConfiguration.getName());
		}

		Element allElement = doc.createElementNS("http://www.w3.org/2001/XMLSchema", "all");
		for (TableColumnRow column : tableConfiguration.getRows()) {
			if (column.isUse()) {
				// minOccurs is "1" for a primary-key column and "0" otherwise, so key values must
				// be present in a merge input.
				addChildElement(allElement, column, (column.isPrimaryKey() ? "1" : "0"));
			}
		}

		// The opcode field comes before any child-table references in the field list.
		addADBDefaultBaseElements(allElement);
		// An empty child list simply skips the loop.
		if (tableConfiguration.getChild().size() > 0) {
			for (TableConfiguration tableConfig : tableConfiguration.getChild()) {
				addMergerParentElement(tableConfig, true, dbMerger);
				addComplexChildElement(allElement, "ADB_SEQUENCE_" + tableConfig.getName());
			}
		}
		complElement.appendChild(allElement);

		root.appendChild(complElement);

	}

	/**
	 * @param tableConfiguration
	 */
	public void addCustomRPCInputElement(List<TableColumnRow> tableConfiguration) {

		// Writes three linked types for a procedure call request: REQUEST refers to OPTIONS, and
		// OPTIONS refers to INBINDS, which holds the bind parameters. The list holds the
		// procedure's parameter rows.
		Element complElement = doc.createElementNS("http://www.w3.org/2001/XMLSchema", "complexType");
		complElement.setAttribute("name", Utils.repeatUnderScore("REQUEST") + "_Type");

		Element allElement = doc.createElementNS("http://www.w3.org/2001/XMLSchema", "all");

		addChild(allElement, "CLOSURE");
		// Refers to tns:OPTIONS_Type, which is written just below.
		addComplexChildElement(allElement, "OPTIONS");

		complElement.appendChild(allElement);

		root.appendChild(complElement);

		complElement = doc.createElementNS("http://www.w3.org/2001/XMLSchema", "complexType");
		complElement.setAttribute("name", Utils.repeatUnderScore("OPTIONS") + "_Type");

		allElement = doc.createElementNS("http://www.w3.org/2001/XMLSchema", "all");
		// OPTIONS carries the fixed statement settings in addition to the INBINDS reference.
		addStatementsElements(allElement);
		addComplexChildElement(allElement, "INBINDS");

		complElement.appendChild(allElement);
		root.appendChild(complElement);

		complElement = doc.createElementNS("http://www.w3.org/2001/XMLSchema", "complexType");
		complElement.setAttribute("name", Utils.repeatUnderScore("INBINDS") + "_Type");

		allElement = doc.createElementNS("http://www.w3.org/2001/XMLSchema", "all");

		// Only rows that pass the input-bind filter become INBINDS fields.
		addBindElements(allElement, tableConfiguration);

		complElement.appendChild(allElement);

		root.appendChild(complElement);

	}

	/**
	 * @param procedure
	 */
	public void addCustomRPCOutElement(Procedure procedure) {

		// Writes the output type for a procedure call, plus every type it refers to. Whether any
		// parameter row is a cursor column decides between a single RESULTSET1 layout built from
		// those columns and a generic RESULTSETS layout of header strings and untyped rows.
		Element complElement = doc.createElementNS("http://www.w3.org/2001/XMLSchema", "complexType");
		// The operation name is escaped first, so a leading '@' or a ';' in it does not end up in
		// the type name.
		complElement.setAttribute("name", Utils.repeatUnderScore(escapeXMLName(procedure.getOperationName())) + "_Output_Type");

		Element allElement = doc.createElementNS("http://www.w3.org/2001/XMLSchema", "all");

		boolean isResultSet = checkResultSetNode(procedure);

		if (isResultSet) {
			addComplexChildElement(allElement, "RESULTSET1");
		}

		if (!isResultSet) {
			addComplexChildElement(allElement, "RESULTSETS");
		}

		addChild(allElement, "STATUS");
		addChild(allElement, "CLOSURE");

		// Written by hand rather than through addComplexChildElement because its type,
		// OPTIONS_OUT_Type, does not follow the NAME_Type pattern; that type is emitted near the
		// end of this method.
		Element fieldElement = doc.createElementNS("http://www.w3.org/2001/XMLSchema", "element");
		fieldElement.setAttribute("name", Utils.repeatUnderScore("OPTIONS"));
		fieldElement.setAttribute("type", "tns:OPTIONS_OUT_Type");
		fieldElement.setAttribute("minOccurs", "0");
		fieldElement.setAttribute("nillable", "true");
		allElement.appendChild(fieldElement);

		addComplexChildElement(allElement, "OUTBINDS");
		complElement.appendChild(allElement);
		root.appendChild(complElement);
		if (isResultSet) {
			// The element passed in is not used by the helper; it writes its own RESULTSET1_Type
			// wrapper that repeats items of tns:RESULTSET1.
			addSequenceElement(complElement, "RESULTSET1");

			complElement = doc.createElementNS("http://www.w3.org/2001/XMLSchema", "complexType");

			// This type has no _Type suffix because it is the item type the wrapper points to.
			complElement.setAttribute("name", Utils.repeatUnderScore("RESULTSET1"));

			allElement = doc.createElementNS("http://www.w3.org/2001/XMLSchema", "all");
			// Only columns whose cursor flag is exactly "true" become result-set fields.
			addResultSetElements(allElement, procedure.getProcedureData());

			complElement.appendChild(allElement);
			root.appendChild(complElement);
		}

		if (!isResultSet) {
			// With no cursor columns, the result shape is not known, so a generic header-and-rows
			// layout is written instead.
			addSequenceElement(complElement, "RESULTSETS");

			complElement = doc.createElementNS("http://www.w3.org/2001/XMLSchema", "complexType");

			complElement.setAttribute("name", Utils.repeatUnderScore("RESULTSETS"));

			allElement = doc.createElementNS("http://www.w3.org/2001/XMLSchema", "all");
			addComplexChildElement(allElement, "HEADER");
			addComplexChildElement(allElement, "ROWVALUES");

			complElement.appendChild(allElement);

			root.appendChild(complElement);

			complElement = doc.createElementNS("http://www.w3.org/2001/XMLSchema", "complexType");

			complElement.setAttribute("name", Utils.repeatUnderScore("HEADER") + "_Type");

			// HEADER_Type is a repeating list of string items.
			allElement = doc.createElementNS("http://www.w3.org/2001/XMLSchema", "sequence");

			Element fieldElement1 = doc.createElementNS("http://www.w3.org/2001/XMLSchema", "element");
			fieldElement1.setAttribute("name", "item");
			fieldElement1.setAttribute("type", "string");
			fieldElement1.setAttribute("minOccurs", "0");
			fieldElement1.setAttribute("maxOccurs", "unbounded");

			allElement.appendChild(fieldElement1);

			complElement.appendChild(allElement);

			root.appendChild(complElement);

			complElement = doc.createElementNS("http://www.w3.org/2001/XMLSchema", "complexType");

			complElement.setAttribute("name", Utils.repeatUnderScore("ROWVALUES") + "_Type");

			Element seqElement = doc.createElementNS("http://www.w3.org/2001/XMLSchema", "sequence");
			// ROWVALUES_Type repeats items of tns:ROW, which is defined next.
			createItemElement(seqElement, "tns:ROW");
			complElement.appendChild(seqElement);

			root.appendChild(complElement);

			complElement = doc.createElementNS("http://www.w3.org/2001/XMLSchema", "complexType");

			complElement.setAttribute("name", Utils.repeatUnderScore("ROW"));

			allElement = doc.createElementNS("http://www.w3.org/2001/XMLSchema", "all");

			// Each ROW holds one element named ROW whose type, ROW_Type, is a repeating list of
			// untyped items.
			addComplexChildElement(allElement, "ROW");

			complElement.appendChild(allElement);
			root.appendChild(complElement);

			complElement = doc.createElementNS("http://www.w3.org/2001/XMLSchema", "complexType");

			complElement.setAttribute("name", Utils.repeatUnderScore("ROW") + "_Type");

			allElement = doc.createElementNS("http://www.w3.org/2001/XMLSchema", "sequence");

			fieldElement = doc.createElementNS("http://www.w3.org/2001/XMLSchema", "element");
			fieldElement.setAttribute("name", "item");
			fieldElement.setAttribute("type", "anyType");
			fieldElement.setAttribute("minOccurs", "0");
			fieldElement.setAttribute("maxOccurs", "unbounded");

			allElement.appendChild(fieldElement);

			complElement.appendChild(allElement);

			root.appendChild(complElement);

		}
		// Written on every call, whichever result branch ran.
		complElement = doc.createElementNS("http://www.w3.org/2001/XMLSchema", "complexType");

		complElement.setAttribute("name", "OPTIONS_OUT_Type");

		allElement = doc.createElementNS("http://www.w3.org/2001/XMLSchema", "all");
		addChild(allElement, "ERROR_DESC");
		addChild(allElement, "SQL");

		complElement.appendChild(allElement);
		root.appendChild(complElement);

		complElement = doc.createElementNS("http://www.w3.org/2001/XMLSchema", "complexType");

		complElement.setAttribute("name", Utils.repeatUnderScore("OUTBINDS") + "_Type");

		allElement = doc.createElementNS("http://www.w3.org/2001/XMLSchema", "all");
		// Output binds are chosen by a different filter than input binds, so a parameter row of
		// type "2" appears in both INBINDS and OUTBINDS.
		addOutBindElements(allElement, procedure.getProcedureData());
		complElement.appendChild(allElement);

		root.appendChild(complElement);
	}

	/**
	 * Writes a fixed output layout for a batch return that does not depend on any table or
	 * procedure data. The HEADER_Type, ROWVALUES_Type, ROW and ROW_Type names it writes are the
	 * same ones the generic branch of addCustomRPCOutElement writes.
	 */
	public void addRROutParentElement() {
		Element complElement = doc.createElementNS("http://www.w3.org/2001/XMLSchema", "complexType");

		complElement.setAttribute("name", Utils.repeatUnderScore("SQL_BATCHRETURN") + "_Output_Type");

		Element allElement = doc.createElementNS("http://www.w3.org/2001/XMLSchema", "all");
		addChild(allElement, "STATUS");
		addChild(allElement, "SQL");
		addChild(allElement, "ERROR_DESC");
		addChild(allElement, "CLOSURE");
		addComplexChildElement(allElement, "RETURNVALUES");

		complElement.appendChild(allElement);

		root.appendChild(complElement);

		// Adds the RETURNVALUES_Type wrapper that repeats items of the RETURNVALUES type defined
		// next.
		addSequenceElement(complElement, "RETURNVALUES");

		complElement = doc.createElementNS("http://www.w3.org/2001/XMLSchema", "complexType");

		complElement.setAttribute("name", Utils.repeatUnderScore("RETURNVALUES"));

		allElement = doc.createElementNS("http://www.w3.org/2001/XMLSchema", "all");
		addChild(allElement, "CLOSURE");
		addComplexChildElement(allElement, "OUTBINDS");
		addComplexChildElement(allElement, "RESULTSETS");

		complElement.appendChild(allElement);
		root.appendChild(complElement);

		addSequenceElement(complElement, "OUTBINDS");

		complElement = doc.createElementNS("http://www.w3.org/2001/XMLSchema", "complexType");
		complElement.setAttribute("name", Utils.repeatUnderScore("OUTBINDS"));
		allElement = doc.createElementNS("http://www.w3.org/2001/XMLSchema", "all");
		// OUTBINDS here is written with an empty field list.
		complElement.appendChild(allElement);
		root.appendChild(complElement);

		addSequenceElement(complElement, "RESULTSETS");
		complElement = doc.createElementNS("http://www.w3.org/2001/XMLSchema", "complexType");
		complElement.setAttribute("name", Utils.repeatUnderScore("RESULTSETS"));
		allElement = doc.createElementNS("http://www.w3.org/2001/XMLSchema", "all");
		addComplexChildElement(allElement, "HEADER");
		addComplexChildElement(allElement, "ROWVALUES");
		complElement.appendChild(allElement);
		root.appendChild(complElement);

		complElement = doc.createElementNS("http://www.w3.org/2001/XMLSchema", "complexType");

		complElement.setAttribute("name", Utils.repeatUnderScore("HEADER") + "_Type");

		allElement = doc.createElementNS("http://www.w3.org/2001/XMLSchema", "sequence");

		Element fieldElement = doc.createElementNS("http://www.w3.org/2001/XMLSchema", "element");
		fieldElement.setAttribute("name", "item");
		fieldElement.setAttribute("type", "string");
		fieldElement.setAttribute("minOccurs", "0");
		fieldElement.setAttribute("maxOccurs", "unbounded");

		allElement.appendChild(fieldElement);

		complElement.appendChild(allElement);

		root.appendChild(complElement);

		complElement = doc.createElementNS("http://www.w3.org/2001/XMLSchema", "complexType");

		complElement.setAttribute("name", Utils.repeatUnderScore("ROWVALUES") + "_Type");

		Element seqElement = doc.createElementNS("http://www.w3.org/2001/XMLSchema", "sequence");
		createItemElement(seqElement, "tns:ROW");
		complElement.appendChild(seqElement);

		root.appendChild(complElement);

		complElement = doc.createElementNS("http://www.w3.org/2001/XMLSchema", "complexType");

		complElement.setAttribute("name", Utils.repeatUnderScore("ROW"));

		allElement = doc.createElementNS("http://www.w3.org/2001/XMLSchema", "all");

		addComplexChildElement(allElement, "ROW");

		complElement.appendChild(allElement);
		root.appendChild(complElement);

		complElement = doc.createElementNS("http://www.w3.org/2001/XMLSchema", "complexType");

		complElement.setAttribute("name", Utils.repeatUnderScore("ROW") + "_Type");

		allElement = doc.createElementNS("http://www.w3.org/2001/XMLSchema", "sequence");

		fieldElement = doc.createElementNS("http://www.w3.org/2001/XMLSchema", "element");
		fieldElement.setAttribute("name", "item");
		fieldElement.setAttribute("type", "anyType");
		fieldElement.setAttribute("minOccurs", "0");
		fieldElement.setAttribute("maxOccurs", "unbounded");

		allElement.appendChild(fieldElement);

		complElement.appendChild(allElement);

		root.appendChild(complElement);

	}

	/**
	 * Writes the result row type for a merge. When any used column is a primary key, only those
	 * key columns are echoed back; otherwise every used column is. Unlike the input method, child
	 * tables are not recursed into.
	 */
	public void addOutMergerParentElement(TableConfiguration tableConfiguration, boolean isItemElement, DBMerger dbMerger) {

		Element complElement = doc.createElementNS("http://www.w3.org/2001/XMLSchema", "complexType");
		if (isItemElement) {
			complElement.setAttribute("name", "ADB_SEQUENCE_" + tableConfiguration.getName() + "_Output_Type");
		}
		else {
			complElement.setAttribute("name", Utils.repeatUnderScore(tableConfiguration.getName()) + "_Output_Type");
		}

		if (isItemElement) {
			Element seqElement = doc.createElementNS("http://www.w3.org/2001/XMLSchema", "sequence");
			createItemElement(seqElement, "tns:" + tableConfiguration.getName());
			complElement.appendChild(seqElement);
			root.appendChild(complElement);

			complElement = doc.createElementNS("http://www.w3.org/2001/XMLSchema", "complexType");
			complElement.setAttribute("name", tableConfiguration.getName());
		}

		Element allElement = doc.createElementNS("http://www.w3.org/2001/XMLSchema", "all");
		// Example: used columns ID (key) and NAME give only ID; if ID is not a key, both ID and
		// NAME are written.
		boolean hasPK = hasPrimaryKey(tableConfiguration.getRows());

		if (hasPK) {
			for (TableColumnRow column : tableConfiguration.getRows())
				if (column.isUse() && column.isPrimaryKey()) {
					addChildElement(allElement, column, "0");
				}
		}
		else {
			for (TableColumnRow column : tableConfiguration.getRows())
				if (column.isUse())
					addChildElement(allElement, column, "0");
		}
		// Both branches add the same status and error-text fields, so every level ends with them.
		if (!isItemElement) {
			addADBDefaultOutPutElements(allElement);
		}

		if (isItemElement) {
			addADBDefaultOutPutElements(allElement);
		}

		complElement.appendChild(allElement);
		root.appendChild(complElement);

	}

	/**
	 * Counts only columns that are both used and keys, so an unused key column does not switch the
	 * output into key-only mode.
	 */
	private boolean hasPrimaryKey(EList<TableColumnRow> columnList) {
		for (TableColumnRow column : columnList) {
			if (column.isUse() && column.isPrimaryKey()) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Writes one flat row type for a table, with the full set of top-level default fields and no
	 * child handling.
	 */
	public void addRefObjTableElement(TableConfiguration tableConfiguration, EventPoller eventPoller) {

		Element complElement = doc.createElementNS("http://www.w3.org/2001/XMLSchema", "complexType");

		complElement.setAttribute("name", Utils.repeatUnderScore(tableConfiguration.getName()) + "_Type");

		Element allElement = doc.createElementNS("http://www.w3.org/2001/XMLSchema", "all");
		for (TableColumnRow column : tableConfiguration.getRows()) {
			if (column.isUse()) {
				addChildElement(allElement, column, "0");
			}
		}

		addADBDefaultElements(allElement);

		complElement.appendChild(allElement);

		root.appendChild(complElement);
	}

	/**
	 * Fields shared by top-level row types: the opcode field, followed by sequence, timestamp and
	 * ref-object strings.
	 */
	private void addADBDefaultElements(Element allElement) {
		addADBDefaultBaseElements(allElement);
		addChildElement(allElement, "ADB_SEQUENCE", "string");
		addChildElement(allElement, "ADB_TIMESTAMP", "string");
		addChildElement(allElement, "ADB_REF_OBJECT", "string");
	}

	private void addADBDefaultBaseElements(Element allElement) {
		addChildElement(allElement, "ADB_OPCODE", "int");
	}

	private void addADBDefaultOutPutElements(Element allElement) {
		addChildElement(allElement, "ADB_STATUS", "string");
		addChildElement(allElement, "ADB_ERROR_TEXT", "string");

	}

	/**
	 * Fixed statement settings placed in the OPTIONS type of an RPC request.
	 */
	private void addStatementsElements(Element complElement) {
		addChildElement(complElement, "MAXROWS", "int");
		addChildElement(complElement, "SQL", "string");
		addChildElement(complElement, "CACHE", "string");
		addChildElement(complElement, "PACKAGE", "string");
		addChildElement(complElement, "SCHEMA", "string");
	}

	/**
	 * Keeps rows whose parameter type is "1" or "2", whose cursor flag is exactly "false" and
	 * whose database type is not REF CURSOR. The parameter type is compared by calling equals on
	 * it, so a row with a null parameter type throws here.
	 */
	private void addBindElements(Element allElement, List<TableColumnRow> tableConfiguration) {
		for (TableColumnRow column : tableConfiguration) {
			if ((column.getProcParamType().equals("1") || column.getProcParamType().equals("2")) && "false".equals(column.getIsCursorColumn())
					&& !"REF CURSOR".equals(column.getDbType())) {
				addChildElement(allElement, column, (column.isPrimaryKey()? "1" : "0" ));
			}
		}
	}

	/**
	 * Keeps every non-cursor, non-REF CURSOR row whose parameter type is anything other than "1".
	 * A null parameter type throws, as in addBindElements.
	 */
	private void addOutBindElements(Element complexElement, List<TableColumnRow> tableConfiguration) {
		for (TableColumnRow column : tableConfiguration) {
			if (!column.getProcParamType().equals("1") && "false".equals(column.getIsCursorColumn()) && !"REF CURSOR".equals(column.getDbType()))
				addChildElement(complexElement, column, (column.isPrimaryKey()? "1" : "0" ));
		}
	}

	/**
	 * Only the cursor flag is checked here, with no test on the parameter type, so the two bind
	 * filters above are disjoint from this one.
	 */
	private void addResultSetElements(Element complexElement, List<TableColumnRow> tableConfiguration) {
		for (TableColumnRow column : tableConfiguration) {
			if ("true".equals(column.getIsCursorColumn()))
				addChildElement(complexElement, column, (column.isPrimaryKey()? "1" : "0" ));
		}
	}

	/**
	 * Declares an optional, unbounded repeating field named item of the given type; wrapper types
	 * are built from it.
	 */
	private void createItemElement(Element complElement, String type) {

		Element fieldElement = doc.createElementNS("http://www.w3.org/2001/XMLSchema", "element");
		fieldElement.setAttribute("name", "item");
		fieldElement.setAttribute("type", type);
		fieldElement.setAttribute("minOccurs", "0");
		fieldElement.setAttribute("maxOccurs", "unbounded");

		complElement.appendChild(fieldElement);
	}

	/**
	 * Field names are passed through repeatUnderScore and then escaped. The type is copied from
	 * the column as it stands, and the field is always nillable.
	 */
	private void addChildElement(Element complElement, TableColumnRow column, String minOccurs) {

		Element fieldElement = doc.createElementNS("http://www.w3.org/2001/XMLSchema", "element");
		fieldElement.setAttribute("name", escapeXMLName(Utils.repeatUnderScore(column.getName())));
		fieldElement.setAttribute("type", column.getType());
		fieldElement.setAttribute("nillable", "true");
		fieldElement.setAttribute("minOccurs", minOccurs);
		complElement.appendChild(fieldElement);
	}

	/**
	 * Replaces a leading '@' and any ';' so the name is usable as an XML name.
	 */
	private static String escapeXMLName(String inputName) {
		// Null and empty names are returned unchanged, which also keeps charAt(0) from failing.
		if (inputName == null || inputName.length() == 0) {
			return inputName;
		}
		String escapeStr = inputName;
		if (escapeStr.charAt(0) == '@') {
			// Only the first character is checked, so an '@' later in the name stays. Example:
			// "@id;x" becomes "__commat_id_scnx".
			escapeStr = escapeStr.replaceFirst("@", PREFIX);
		}

		if (escapeStr.contains(";")) {
			// Every ';' is replaced, not just the first.
			escapeStr = escapeStr.replaceAll(";", "_scn");
		}

		return escapeStr;
	}

	/**
	 * Declares an optional, nillable string field; unlike the column version, the name is not
	 * escaped.
	 */
	private void addChild(Element complElement, String name) {
		Element fieldElement = doc.createElementNS("http://www.w3.org/2001/XMLSchema", "element");
		fieldElement.setAttribute("name", Utils.repeatUnderScore(name));
		fieldElement.setAttribute("type", "string");
		fieldElement.setAttribute("nillable", "true");
		fieldElement.setAttribute("minOccurs", "0");
		complElement.appendChild(fieldElement);
	}

	/**
	 * The element argument is replaced at once, so the caller's element is never changed. The
	 * wrapper is appended straight to root and named NAME_Type, so an addComplexChildElement
	 * reference to NAME resolves to it.
	 */
	private void addSequenceElement(Element complElement, String name) {

		complElement = doc.createElementNS("http://www.w3.org/2001/XMLSchema", "complexType");

		complElement.setAttribute("name", Utils.repeatUnderScore(name) + "_Type");

		Element seqElement = doc.createElementNS("http://www.w3.org/2001/XMLSchema", "sequence");
		createItemElement(seqElement, "tns:" + name);
		complElement.appendChild(seqElement);

		root.appendChild(complElement);

	}

	private void addChildElement(Element complElement, String name, String type) {

		Element fieldElement = doc.createElementNS("http://www.w3.org/2001/XMLSchema", "element");
		// Names passed here skip escapeXMLName, so they are expected to be fixed names without '@'
		// or ';'.
		fieldElement.setAttribute("name", Utils.repeatUnderScore(name));
		fieldElement.setAttribute("type", type);
		fieldElement.setAttribute("nillable", "true");
		fieldElement.setAttribute("minOccurs", "0");
		complElement.appendChild(fieldElement);
	}

	/**
	 * The element name goes through repeatUnderScore, but the referenced type is built from the
	 * raw name, so the target complexType must be named exactly NAME_Type.
	 */
	private void addComplexChildElement(Element complElement, String name) {

		Element fieldElement = doc.createElementNS("http://www.w3.org/2001/XMLSchema", "element");
		fieldElement.setAttribute("name", Utils.repeatUnderScore(name));
		fieldElement.setAttribute("type", "tns:" + name + "_Type");
		fieldElement.setAttribute("minOccurs", "0");
		fieldElement.setAttribute("nillable", "true");

		complElement.appendChild(fieldElement);
	}

	/**
	 * Returns true as soon as one row's cursor flag is exactly "true". Any other value, including
	 * null, counts as not a cursor.
	 */
	private boolean checkResultSetNode(Procedure procedure) {

		boolean isResultset = false;
		for (TableColumnRow procRow : procedure.getProcedureData()) {
			if ("true".equals(procRow.getIsCursorColumn())) {
				isResultset = true;
				break;
			}
		}
		return isResultset;
	}

}
