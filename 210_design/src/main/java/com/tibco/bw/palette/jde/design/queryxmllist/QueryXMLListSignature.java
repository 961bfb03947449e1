/*
 * Builds the input and output XML schemas for a list-query activity, picking the element layout
 * from the model's list type and table type. createSchemaInputType and createSchemaOutType each
 * read the model from the configuration and dispatch the same way: "ListCreate" and "ListRetrieve"
 * have their own builders, and any other non-null list type gets the delete layout. A table type
 * of "TC" swaps the TableName element for TC-named ones. The retrieve output also appends elements
 * built from the model's schema list through the inherited generateSchema.
 */
package com.tibco.bw.palette.jde.design.queryxmllist;

import com.tibco.bw.design.util.XSDUtility;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.jde.design.section.AbstractJDESignature;
import com.tibco.bw.palette.jde.model.jde.AbstractObject;
import com.tibco.bw.palette.jde.model.jde.QueryXMLList;

import org.eclipse.xsd.XSDCompositor;
import org.eclipse.xsd.XSDModelGroup;

public class QueryXMLListSignature extends AbstractJDESignature {

	public static final String TARGET_NS = "http://www.tibco.com/namespaces/tnt/plugins/queryxmllist";
	
	/**
	 * XSD type name passed for every string-typed element in this class.
	 */
	private String pluginType_String = "string";
	
	public String getSpaceName() {
		return "queryxmllist";
	}
	public void createSchemaInputType(Configuration config, XSDModelGroup resultsOutPut) {
		QueryXMLList model = (QueryXMLList)getDefaultEMFConfigObject(config);
		String listType = model.getListType();
		String tableType = model.getTableType();
		// A null list type leaves the input group with no elements at all.
		if(listType == null)
		{
			return;
		}
		if(listType.equals("ListCreate")){
			// "TC".equals(...) tolerates a null table type, which then falls to the TableName
			// layout.
			createListCreateSchema(resultsOutPut, "TC".equals(tableType));
		}else if(listType.equals("ListRetrieve")){
			createListRetriveSchema(resultsOutPut, "TC".equals(tableType));
		}else{
			// Every list type other than the two above, including misspelled ones, builds the
			// delete input.
			createListDeleteSchema(resultsOutPut);
		}
		
	}
	
	
	private void createListRetriveSchema(XSDModelGroup resultsOutPut, boolean isTC) {
		if(isTC){
			XSDUtility.addSimpleTypeElement(resultsOutPut, "TCName",pluginType_String, 0, 1);
		}else{
			XSDUtility.addSimpleTypeElement(resultsOutPut, "TableName",pluginType_String, 0, 1);
		}
		XSDUtility.addSimpleTypeElement(resultsOutPut, "Handle",pluginType_String, 0, 1);
		// From and To are optional integer bounds that sit next to the handle.
		XSDUtility.addSimpleTypeElement(resultsOutPut, "From","integer", 0, 1);
		XSDUtility.addSimpleTypeElement(resultsOutPut, "To","integer", 0, 1);
	}

	private void createListDeleteSchema(XSDModelGroup resultsOutPut) {

		XSDUtility.addSimpleTypeElement(resultsOutPut, "Handle",pluginType_String, 0, 1);
	}
	private void createListCreateSchema(XSDModelGroup resultsOutPut, boolean isTC) {
		if(isTC){
			XSDUtility.addSimpleTypeElement(resultsOutPut, "TCName",pluginType_String, 0, 1);
			XSDUtility.addSimpleTypeElement(resultsOutPut, "TCVersion",pluginType_String, 0, 1);
		}else{
			XSDUtility.addSimpleTypeElement(resultsOutPut, "TableName",pluginType_String, 0, 1);
			XSDUtility.addSimpleTypeElement(resultsOutPut, "TableType",pluginType_String, 0, 1);
		}
		// DataSelection wraps ClauseType, whose upper bound of -1 marks it as repeating, so one
		// request can carry many clauses.
		XSDModelGroup  dataSelection = XSDUtility.addComplexTypeElement(resultsOutPut, "DataSelection", "DataSelection", 0, 1, XSDCompositor.SEQUENCE_LITERAL);
		
		XSDModelGroup   clauseType = XSDUtility.addComplexTypeElement(dataSelection, "ClauseType", "ClauseType", 0, -1, XSDCompositor.SEQUENCE_LITERAL);
		XSDUtility.addSimpleTypeElement(clauseType, "ClauseName",pluginType_String, 0, 1);
		XSDUtility.addSimpleTypeElement(clauseType, "OperationType",pluginType_String, 0, 1);
		// The same four-field column layout from createColumnAttrType is reused under the clause,
		// the operand and DataSequencing.
		XSDModelGroup colunAttr = XSDUtility.addComplexTypeElement(clauseType, "ColumnAttributes", "ColumnAttributes", 0, 1, XSDCompositor.SEQUENCE_LITERAL);
		createColumnAttrType(colunAttr);
		XSDModelGroup operand = XSDUtility.addComplexTypeElement(clauseType, "Oprand", "Oprand", 0, 1, XSDCompositor.SEQUENCE_LITERAL);
		createOperandType(operand);
		
		// Sequencing is a sibling of DataSelection; colunAttr is reused as a variable for its own
		// ColumnAttributes group.
		XSDModelGroup dataSequencing = XSDUtility.addComplexTypeElement(resultsOutPut, "DataSequencing","DataSequencing", 0, 1, XSDCompositor.SEQUENCE_LITERAL);
		XSDUtility.addSimpleTypeElement(dataSequencing, "Sort",pluginType_String, 0, 1);
		colunAttr = XSDUtility.addComplexTypeElement(dataSequencing, "ColumnAttributes", "ColumnAttributes", 0, 1, XSDCompositor.SEQUENCE_LITERAL);
		createColumnAttrType(colunAttr);
						
	}

	
	/**
	 * An operand can be a literal, a column reference, an integer range or a list of literals; all
	 * are optional, so the schema does not force a single choice.
	 */
	private void createOperandType(XSDModelGroup resultsOutPut) {
		XSDUtility.addSimpleTypeElement(resultsOutPut, "LiteralValue",pluginType_String, 0, 1);
		XSDModelGroup colunAttr = XSDUtility.addComplexTypeElement(resultsOutPut, "ColumnAttributes", "ColumnAttributes", 0, 1, XSDCompositor.SEQUENCE_LITERAL);
		createColumnAttrType(colunAttr);
		XSDModelGroup opRange = XSDUtility.addComplexTypeElement(resultsOutPut, "OpRange", "OpRange", 0, 1, XSDCompositor.SEQUENCE_LITERAL);
		XSDUtility.addSimpleTypeElement(opRange, "LiteralFrom", "integer", 0, 1);
		XSDUtility.addSimpleTypeElement(opRange, "LiteralTo", "integer", 0, 1);
		XSDModelGroup oplist = XSDUtility.addComplexTypeElement(resultsOutPut, "OpList", "OpList", 0, 1, XSDCompositor.SEQUENCE_LITERAL);
		// Only the literals inside OpList repeat; the OpList wrapper itself occurs at most once.
		XSDUtility.addSimpleTypeElement(oplist, "LiteralValue",pluginType_String, 0, -1);
	}
	private void createColumnAttrType(XSDModelGroup resultsOutPut) {
		XSDUtility.addSimpleTypeElement(resultsOutPut, "ColumnName",pluginType_String, 0, 1);
		XSDUtility.addSimpleTypeElement(resultsOutPut, "TableName",pluginType_String, 0, 1);
		XSDUtility.addSimpleTypeElement(resultsOutPut, "Instance",pluginType_String, 0, 1);
		XSDUtility.addSimpleTypeElement(resultsOutPut, "Alias",pluginType_String, 0, 1);
	}
	
	/**
	 * Messages is added before the list-type check, so even a null list type yields an output with
	 * a repeating Messages group.
	 */
	public void createSchemaOutType(Configuration config, XSDModelGroup resultsOutPut) {
		XSDModelGroup messagesGroup = XSDUtility.addComplexTypeElement(resultsOutPut, "Messages","MessageInfo", 0, -1, XSDCompositor.SEQUENCE_LITERAL);
		XSDUtility.addSimpleTypeElement(messagesGroup, "ID", "string", 0, 1);
		XSDUtility.addSimpleTypeElement(messagesGroup, "Message", "string", 0, 1);
		QueryXMLList model = (QueryXMLList)getDefaultEMFConfigObject(config);
		String listType = model.getListType();
		String tabletype = model.getTableType();
		if(listType == null)
		{
			return;
		}
		if(listType.equals("ListCreate")){
			createListCreateOutSchema(resultsOutPut, "TC".equals(tabletype));
		}else if(listType.equals("ListRetrieve")){
			createListRetriveOutSchema(config, resultsOutPut, "TC".equals(tabletype));
		}else{
			createListDeleteOutSchema(resultsOutPut);
		}
	}
	/**
	 * Delete output always uses TableName, even when the table type is "TC".
	 */
	private void createListDeleteOutSchema(XSDModelGroup resultsOutPut) {
		XSDUtility.addSimpleTypeElement(resultsOutPut, "TableName",pluginType_String, 0, 1);		
		XSDUtility.addSimpleTypeElement(resultsOutPut, "Handle",pluginType_String, 0, 1);
		XSDUtility.addSimpleTypeElement(resultsOutPut, "ReturnCode",pluginType_String, 0, 1);
	}
	private void createListRetriveOutSchema(Configuration config,
			XSDModelGroup resultsOutPut, boolean isTC) {
		if(isTC){
			XSDUtility.addSimpleTypeElement(resultsOutPut, "TCName",pluginType_String, 0, 1);
		}else{
			XSDUtility.addSimpleTypeElement(resultsOutPut, "TableName",pluginType_String, 0, 1);
		}		
		XSDUtility.addSimpleTypeElement(resultsOutPut, "Handle",pluginType_String, 0, 1);
		XSDUtility.addSimpleTypeElement(resultsOutPut, "ReturnCode",pluginType_String, 0, 1);
		// The model's schema list is appended after ReturnCode; because getSpaceName returns
		// "queryxmllist", generateSchema makes every node element repeating.
		AbstractObject model = (AbstractObject)getDefaultEMFConfigObject(config);
		generateSchema(model.getSchemaList(), resultsOutPut);
	}
	private void createListCreateOutSchema(XSDModelGroup resultsOutPut, boolean isTC) {
		if(isTC){
			XSDUtility.addSimpleTypeElement(resultsOutPut, "TCName",pluginType_String, 0, 1);
		}else{
			XSDUtility.addSimpleTypeElement(resultsOutPut, "TableName",pluginType_String, 0, 1);
		}
		
		XSDUtility.addSimpleTypeElement(resultsOutPut, "Handle",pluginType_String, 0, 1);
		XSDUtility.addSimpleTypeElement(resultsOutPut, "Session",pluginType_String, 0, 1);
		// Size is the only integer in the create output; the other fields are strings.
		XSDUtility.addSimpleTypeElement(resultsOutPut, "Size","integer", 0, 1);
		XSDUtility.addSimpleTypeElement(resultsOutPut, "ReturnCode",pluginType_String, 0, 1);
		
	}

}
