/*
 * Reads input element trees through a genxdm Model and copies child element values into request
 * model objects for list retrieve, list delete and list create. Each method walks the direct child
 * elements of its node, matches each local name against fixed strings and sets the matching field.
 * It calls nested helpers for selection clauses, sequencing, column attributes, operands, ranges
 * and literal lists. Unknown names are ignored, and a repeated name overwrites the earlier value
 * except where values are appended to a list.
 */
package com.tibco.bw.palette.jde.runtime.util;

import com.tibco.bw.palette.jde.runtime.xmlquery.model.ClauseType;
import com.tibco.bw.palette.jde.runtime.xmlquery.model.ColumAttribute;
import com.tibco.bw.palette.jde.runtime.xmlquery.model.DataSequencing;
import com.tibco.bw.palette.jde.runtime.xmlquery.model.ListCreateModel;
import com.tibco.bw.palette.jde.runtime.xmlquery.model.ListRetriveModel;
import com.tibco.bw.palette.jde.runtime.xmlquery.model.OpRange;
import com.tibco.bw.palette.jde.runtime.xmlquery.model.Operand;

import java.util.Iterator;
import java.util.List;

import org.genxdm.Model;

public class QueryXMLUtil <N>{
	/**
	 * TableName and TCName both fill the table name, and Handle and TCVersion both fill the
	 * handle. From and To go through Integer.valueOf, so non-numeric text throws
	 * NumberFormatException, and a missing element leaves that field as the model was constructed.
	 */
	public ListRetriveModel setListRetriveSchema(N inputData, Model<N> model) {
		
		Iterator<N> initem = model.getChildElements(inputData).iterator();
		ListRetriveModel inputModel = new ListRetriveModel();
		
		while (initem.hasNext()) {
			N attrdata = initem.next();
			String name = model.getLocalName(attrdata);
			String data = model.getStringValue(attrdata);
			if (name.equals("TableName") || name.equals("TCName")) {
				inputModel.setTableName(data);
			}
			if (name.equals("Handle") || name.equals("TCVersion")) {
				inputModel.setHandle(data);
			}
			if (name.equals("From")) {
				inputModel.setFrom(Integer.valueOf(data));
			}
			if (name.equals("To")) {
				inputModel.setTo(Integer.valueOf(data));
			}
		}
		return inputModel;
	}
	
	/**
	 * Returns the text of the last Handle child, or an empty string when there is none.
	 */
	public String setListDeleteSchema(N inputData, Model<N> model) {
		
		Iterator<N> initem = model.getChildElements(inputData).iterator();
		String handleValue = "";
		while (initem.hasNext()) {
			N attrdata = initem.next();
			String name = model.getLocalName(attrdata);
			String data = model.getStringValue(attrdata);
			if (name.equals("Handle")) {
				handleValue = data;
			}
		}
		return handleValue;
	}

	public ListCreateModel setListCreateSchema(N inputData, Model<N> model) {
		Iterator<N> initem = model.getChildElements(inputData).iterator();
		ListCreateModel inputModel = new ListCreateModel();

		while (initem.hasNext()) {
			N attrdata = initem.next();
			String name = model.getLocalName(attrdata);
			String data = model.getStringValue(attrdata);
			
			if (name.equals("TableName") || name.equals("TCName")) {
				inputModel.setTableName(data);
			}
			// TCVersion fills the table type here, whereas setListRetriveSchema puts the same
			// element into the handle.
			if (name.equals("TableType") || name.equals("TCVersion")) {
				inputModel.setTableType(data);
			}
			// Clauses are appended, in document order, to the list returned by the model's
			// getClauseTypeList.
			if (name.equals("DataSelection")) {
				this.setDataSelection(attrdata, model,
						inputModel.getClauseTypeList());
			}

			if (name.equals("DataSequencing")) {
				DataSequencing dataSeq = setDataSequencing(attrdata, model);
				inputModel.setDataSequencing(dataSeq);
			}
		}
		return inputModel;
	}

	/**
	 * Only ClauseType children are read, and each becomes a new ClauseType appended in order, so a
	 * selection with two clauses adds two entries.
	 */
	private void setDataSelection(N inputData, Model<N> model,
			List<ClauseType> clauseTyeList) {

		Iterator<N> initem = model.getChildElements(inputData).iterator();
		while (initem.hasNext()) {
			N attrdata = initem.next();
			String sname = model.getLocalName(attrdata);
			if (sname.equals("ClauseType")) {
				ClauseType colattri = this.setClauseType(attrdata, model);
				clauseTyeList.add(colattri);
			}			
		}
	}

	/**
	 * A DataSequencing holds one sort value and one column attribute, so if ColumnAttributes
	 * appears twice the last one is kept.
	 */
	private DataSequencing setDataSequencing(N inputData, Model<N> model) {
		Iterator<N> initem = model.getChildElements(inputData).iterator();
		DataSequencing type = new DataSequencing();

		while (initem.hasNext()) {
			N attrdata = initem.next();
			String sname = model.getLocalName(attrdata);
			String data = model.getStringValue(attrdata);
			if (sname.equals("Sort")) {
				type.setSort(data);
			}
			if (sname.equals("ColumnAttributes")) {
				ColumAttribute colattri = this.setColumAttribute(attrdata,
						model);
				type.setColAttribute(colattri);
			}
		}
		return type;
	}

	private ClauseType setClauseType(N inputData, Model<N> model) {
		Iterator<N> initem = model.getChildElements(inputData).iterator();
		ClauseType type = new ClauseType();

		while (initem.hasNext()) {
			N attrdata = initem.next();
			String sname = model.getLocalName(attrdata);
			String data = model.getStringValue(attrdata);
			if (sname.equals("ClauseName")) {
				type.setClauseName(data);
			}
			if (sname.equals("OperationType")) {
				type.setOperationType(data);
			}
			if (sname.equals("ColumnAttributes")) {
				ColumAttribute colattri = this.setColumAttribute(attrdata,
						model);
				type.setColAttribute(colattri);
			}
			// The element name matched is exactly Oprand.
			if (sname.equals("Oprand")) {
				Operand operand = this.setOperand(attrdata, model);
				type.setOperand(operand);
			}
		}
		return type;
	}

	/**
	 * An operand can hold a literal, a column reference, a range and a literal list at once; each
	 * child that is present fills its own part.
	 */
	private Operand setOperand(N inputData, Model<N> model) {
		Iterator<N> initem = model.getChildElements(inputData).iterator();
		Operand attribute = new Operand();

		while (initem.hasNext()) {
			N attrdata = initem.next();
			String sname = model.getLocalName(attrdata);
			String data = model.getStringValue(attrdata);
			if (sname.equals("LiteralValue")) {
				attribute.setLiteralValue(data);
			}
			if (sname.equals("ColumnAttributes")) {
				ColumAttribute colattri = this.setColumAttribute(attrdata,
						model);
				attribute.setColAttribute(colattri);
			}
			if (sname.equals("OpRange")) {
				OpRange opRange = this.setOpRange(attrdata, model);
				attribute.setOpRange(opRange);
			}
			if (sname.equals("OpList")) {
				this.setOplist(attrdata, model, attribute.getOplist());
			}
		}
		return attribute;
	}

	/**
	 * Only LiteralValue children are added, in order, and duplicates are kept.
	 */
	private void setOplist(N inputData, Model<N> model, List<String> oplist) {

		Iterator<N> initem = model.getChildElements(inputData).iterator();
		while (initem.hasNext()) {
			N attrdata = initem.next();
			String sname = model.getLocalName(attrdata);
			String data = model.getStringValue(attrdata);
			if (sname.equals("LiteralValue")) {
				oplist.add(data);
			}
		}
	}

	/**
	 * Column, table, instance and alias are copied as plain strings with no trimming or
	 * validation.
	 */
	private ColumAttribute setColumAttribute(N inputData, Model<N> model) {
		Iterator<N> initem = model.getChildElements(inputData).iterator();
		ColumAttribute attribute = new ColumAttribute();

		while (initem.hasNext()) {
			N attrdata = initem.next();
			String sname = model.getLocalName(attrdata);
			String data = model.getStringValue(attrdata);
			if (sname.equals("ColumnName")) {
				attribute.setColumName(data);
			}
			if (sname.equals("TableName")) {
				attribute.setTableName(data);
			}
			if (sname.equals("Instance")) {
				attribute.setInstance(data);
			}
			if (sname.equals("Alias")) {
				attribute.setAlias(data);
			}
		}

		return attribute;
	}

	/**
	 * Both range bounds stay strings, and neither their order nor their format is checked.
	 */
	private OpRange setOpRange(N inputData, Model<N> model) {
		Iterator<N> initem = model.getChildElements(inputData).iterator();
		OpRange opRange = new OpRange();

		while (initem.hasNext()) {
			N attrdata = initem.next();
			String sname = model.getLocalName(attrdata);
			String data = model.getStringValue(attrdata);
			if (sname.equals("LiteralFrom")) {
				opRange.setLiteralFrom(data);
			}
			if (sname.equals("LiteralTo")) {
				opRange.setLiteralTo(data);
			}

		}

		return opRange;
	}

}
