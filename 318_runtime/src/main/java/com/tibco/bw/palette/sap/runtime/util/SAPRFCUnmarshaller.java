/*
 * Copies values from a genxdm input tree into JCo functions and records, the reverse direction of
 * the marshaller. The RFC paths find the function element named by the activity's input XSD
 * element under inputData. For each JCo parameter, they then match the children of that element by
 * local name: tables are cleared and refilled row by row, structures recurse field by field, and
 * scalar fields are set from text content with type-specific conversion in umrSetField. The IDoc
 * path finds the IDOC element under the schema root and appends rows to the control or data record
 * table. All lookups use the one Model from processContext. The same input also supplies a session
 * ID and an optional SAPSystemException element.
 */
package com.tibco.bw.palette.sap.runtime.util;

import com.sap.conn.jco.AbapException;
import com.sap.conn.jco.ConversionException;
import com.sap.conn.jco.JCoField;
import com.sap.conn.jco.JCoFieldIterator;
import com.sap.conn.jco.JCoFunction;
import com.sap.conn.jco.JCoMetaData;
import com.sap.conn.jco.JCoParameterFieldIterator;
import com.sap.conn.jco.JCoParameterList;
import com.sap.conn.jco.JCoRecord;
import com.sap.conn.jco.JCoRecordFieldIterator;
import com.sap.conn.jco.JCoResponse;
import com.sap.conn.jco.JCoStructure;
import com.sap.conn.jco.JCoTable;
import com.tibco.bw.palette.sap.model.sap.SAPActivity;
import com.tibco.bw.palette.sap.runtime.ActivityContants;
import com.tibco.bw.palette.sap.runtime.RuntimeMessageBundle;
import com.tibco.bw.palette.sap.runtime.fault.SAPJCoException;
import com.tibco.bw.runtime.ActivityLogger;

import java.io.IOException;
import java.util.Iterator;

import org.genxdm.Model;
import org.genxdm.ProcessingContext;
import org.genxdm.exceptions.AtomCastException;
import org.genxdm.typed.TypedContext;
import org.genxdm.typed.TypedModel;
import org.genxdm.typed.types.AtomBridge;

/**
 * N is the node handle type of the genxdm model that holds inputData.
 */
public class SAPRFCUnmarshaller<N> implements ActivityContants{
	private N inputData;
	private ProcessingContext<N> processContext;
	private SAPActivity sapActivity;
	private int activityType;
	private ActivityLogger activityLogger;
	
	public SAPRFCUnmarshaller(N inputData, ProcessingContext<N> processContext, SAPActivity sapActivity,
																		int activityType,ActivityLogger activityLogger) {
		this.inputData = inputData;
		this.processContext = processContext;
		this.sapActivity = sapActivity;
	    this.activityType = activityType;
	    this.activityLogger = activityLogger;
	}
	
	/**
	 * Every parameter field of the response is matched by name against the children of the
	 * function element.
	 */
	public void unmarshal(JCoResponse jcoResponse) throws Exception {
		N functionNode = getRFCFunctionChild();	
		JCoParameterFieldIterator parItr = jcoResponse.getParameterFieldIterator();
		while(parItr.hasNextField()) {			
			JCoField field = parItr.nextField();
			String fieldName = Helper.replaceSlash(field.getName());
			umrSetGenericField(functionNode, field, fieldName);					
		}
	}	
	
	/**
	 * Import, table and changing parameters are filled in that order; export parameters are not
	 * read from the input.
	 */
	public void unmarshal(JCoFunction jcoFunction) throws Exception {
		N functionNode = getRFCFunctionChild();	
		JCoParameterList  paramList = jcoFunction.getImportParameterList();

		if(paramList != null) {
			JCoParameterFieldIterator parItr = paramList.getParameterFieldIterator();
			while(parItr.hasNextField()) {	
				
				JCoField field = parItr.nextField();
				String fieldName = Helper.replaceSlash(field.getName());
				umrSetGenericField(functionNode, field, fieldName);					
			}
		}
		
		JCoParameterList  tables = jcoFunction.getTableParameterList();
		if(tables != null) {			
			JCoParameterFieldIterator parItr = tables.getParameterFieldIterator();
			while(parItr.hasNextField()) {	
				JCoField field = parItr.nextField();
				String fieldName = Helper.replaceSlash(field.getName());
				umrSetGenericField(functionNode, field, fieldName);					
			}
		}

		JCoParameterList  changParam = jcoFunction.getChangingParameterList();
		if(changParam			 != null) {
			JCoParameterFieldIterator parItr = changParam.getParameterFieldIterator();
			while(parItr.hasNextField()) {	
				JCoField field = parItr.nextField();
				String fieldName = Helper.replaceSlash(field.getName());
				umrSetGenericField(functionNode, field, fieldName);					
			}
		}
	
	}

	/**
	 * IDoc Send unmarshalling
	 * 
	 * @param idocSchemaName
	 * @param jcoFunction
	 * @throws Exception
	 */
	
	public void unmarshal(String idocSchemaName, JCoFunction jcoFunction) throws Exception {

		// Each direct child of the IDOC element is passed by its local name to umrSetTableList,
		// which picks the target table from that name.
		Model<N> model = processContext.getModel();
		N functionNode = getIDoc(idocSchemaName);

		JCoParameterList  tables = jcoFunction.getTableParameterList();
		Iterator<N> iter = model.getChildElements(functionNode).iterator();
		while (iter.hasNext()) {
			N child = iter.next();
			String childName = model.getLocalName(child);
			umrSetTableList(childName, child, tables);
		}

	}
	
	/**
	 * A paramName of EDI_DC40 selects the control record table; any other name selects the data
	 * record table. A child with element children, other than EDI_DD40, appends a new row and
	 * recurses with the same paramName, so its leaves are written into that row. A leaf child
	 * writes its value into the table's current row, and EDI_DD40 children with element children
	 * are skipped.
	 */
	private void umrSetTableList(String paramName, N pareNode, JCoParameterList  tables) throws Exception  {

		Model<N> model = processContext.getModel();		

		String tableName = null;

		if(paramName.equals("EDI_DC40")) {
			tableName = "IDOC_CONTROL_REC_40";
		} else {
			tableName = "IDOC_DATA_REC_40";
		}
	
		JCoTable table = tables.getTable(tableName);

		Iterator<N> iter = model.getChildElements(pareNode).iterator();
		while (iter.hasNext()) {

			N child = iter.next();
			String childName = model.getLocalName(child);
			if (model.getChildElements(child).iterator().hasNext()) {
					
				if(!childName.equals("EDI_DD40")) {
					// For structure other than EDI_DD40
					table.appendRow();
					umrSetTableList(paramName, child, tables);
				}
				
			} else {
				// This looks up the first child with the same name, so repeated leaf names under
				// one parent all read the first occurrence's value.
				N data = model.getFirstChildElementByName(pareNode, null,
						childName);

				if (data != null) {
					// Here we are issuing the setValue to the table
					umrSetRecord(childName, pareNode, table);
				}
			}
		}
	}
	
	/**
	 * The slash is restored because names in the tree carry replaceSlash's form. Any failure while
	 * setting is swallowed, so that field keeps its previous value.
	 */
	private void umrSetRecord(String fieldName, N instance, JCoRecord record) throws Exception {
		Model<N> model = processContext.getModel();
		try {
			N data = model.getFirstChildElementByName(instance, null, fieldName);
			if(data != null) {
				Object jcoValue = model.getStringValue(data);
				
				fieldName = Helper.addSlash(fieldName);
				//for setting on the recordfield	 function need to add back the	slash so work properly
				 record.setValue(fieldName, jcoValue);
				
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Returns null when no schema name is given. Otherwise it is the IDOC child of the
	 * schema-named element under inputData.
	 */
	private N getIDoc(String idocSchemaName) {
		Model<N> model = processContext.getModel();
		N idocElement = null;
		if(idocSchemaName != null) {			
			N rootElement = model.getFirstChildElementByName(inputData, null, idocSchemaName);
			idocElement = model.getFirstChildElementByName(rootElement, null, "IDOC");
		}
		return idocElement;
	}

	/**
	 * Both branches read the whole string value of the sessionID element. The result is null only
	 * when that element is absent under inputData.
	 */
	public String getSessionID() {		
		String sessionID = null;
		Model<N> model = processContext.getModel();		
		
		N sessionElement = null;
		sessionElement = model.getFirstChildElementByName(inputData, null, "sessionID");
		if (sessionElement != null) {
			N firstNode = model.getFirstChild(sessionElement);
			if(firstNode != null && model.isText(firstNode)) {
				String value = model.getStringValue(sessionElement);
				sessionID = value;
			} else {
				sessionID = model.getStringValue(sessionElement);
			}
		}		
		return sessionID;		
	}

	/**
	 * Same as getSessionID(), but searches the given node instead of inputData.
	 */
	public String getSessionID(N input) {		
		String sessionID = null;
		Model<N> model = processContext.getModel();		
		
		N sessionElement = null;
		sessionElement = model.getFirstChildElementByName(input, null, "sessionID");
		if (sessionElement != null) {
			N firstNode = model.getFirstChild(sessionElement);
			if(firstNode != null && model.isText(firstNode)) {
				String value = model.getStringValue(sessionElement);
				sessionID = value;
			} else {
				sessionID = model.getStringValue(sessionElement);
			}
		}		
		return sessionID;		
	}
	
	/**
	 * Returns null when inputData has no SAPSystemException child. Otherwise a SAPJCoException is
	 * built with msgCode as key and msg as message, and either can be null when its element is
	 * missing.
	 */
	public AbapException getSapSystemException()
	{
		AbapException jcoEx = null;
		Model<N> model = processContext.getModel();
		N exceptionElement = null;
		exceptionElement = model.getFirstChildElementByName(inputData, null, "SAPSystemException");
		if(exceptionElement != null)
		{
			// here we get 'msg' and 'msgCode'
			// then create a SAPJCoException . 
			String key = null;
			String message = null;
			N msg = model.getFirstChildElementByName(exceptionElement, null, "msg");
			if(msg != null)
			{
				message = model.getStringValue(msg);
			}
			
			N msgCode =  model.getFirstChildElementByName(exceptionElement, null, "msgCode");
			if(msgCode != null)
			{
				key = model.getStringValue(msgCode);
			}
			
			return (new SAPJCoException(key, message));
		}
		return jcoEx;
	}
	
	
	/**
	 * One field can match several children. For tables and structures the loop keeps going, so
	 * every matching child is applied. A scalar stops at the first match that has a text first
	 * child, and a matching element with no text leaves the field unchanged.
	 */
	private void umrSetGenericField(N pareNode, JCoField field, String fieldName) throws Exception  {
		
		Model<N> model = processContext.getModel();
		
		if(pareNode != null) {
			Iterator<N> iter = model.getChildElements(pareNode).iterator();
			while (iter.hasNext()){
				N child = iter.next();
				
				String childName = model.getLocalName(child);
	 				
				if(childName.equals(fieldName)) {
					if(field.isTable()) {
						JCoTable table = field.getTable();
						umrSetNewTable(child, table);
					} else if(field.isStructure()) {						
						JCoStructure structure = field.getStructure();
						JCoRecordFieldIterator strIterator = structure.getRecordFieldIterator();
						while(strIterator.hasNextField()){
							JCoField stField =  strIterator.nextField();
							String stFieldName = Helper.replaceSlash(stField.getName());
							
							umrSetGenericField(child, stField, stFieldName);					
						}						
					} else {
					
						N firstNode = model.getFirstChild(child);
						if(firstNode != null && model.isText(firstNode)) {
							Object value = model.getStringValue(child);
							umrSetField(field, value, fieldName, firstNode);
							break;							
						}						
					}
				} 				
			}
		}
	}	
	
	/**
	 * The element name is the local part of the input XSD element configured on the activity; a
	 * null name gives a null node, which umrSetGenericField then ignores.
	 */
	private N getRFCFunctionChild()
	{	
		Model<N> model = processContext.getModel();		
		N funcElement = null;
		
		String funcEleName = Helper.getLocalPart(sapActivity.getInternalConfig().getInputXsdElement());
		if(funcEleName != null){			
			funcElement = model.getFirstChildElementByName(inputData, null, funcEleName);
		}
		return funcElement;
	}	
	
	/**
	 * Existing rows are deleted first, so the table holds only what the input supplies. A child
	 * named item appends a row when its string value is non-null and becomes the source node. Any
	 * other child always appends a row. Each child's row is filled from itemNode, which stays
	 * pareNode until an item is seen. Unnamed fields use the record type name at their index, then
	 * the predefined type.
	 */
	private void umrSetNewTable(N pareNode, JCoTable table) throws Exception  {

		N itemNode = pareNode;

		if(table.getNumRows()>0) {
			table.deleteAllRows();
		}
		Model<N> model = processContext.getModel();
	
		if(pareNode != null) {
			Iterator<N> iter = model.getChildElements(pareNode).iterator();
			while (iter.hasNext())  {

				N child = iter.next();
				String childName = model.getLocalName(child);
				if(childName.equals("item")) {

					itemNode = child;
					if(model.isElement(child)) {					
						String value = model.getStringValue(child);

						if(value != null) {
							table.appendRow();
						}
					}
				} else {
					table.appendRow();					
				}
				JCoFieldIterator tableRwItr = table.getFieldIterator();
				int index = 0;
				while(tableRwItr.hasNextField()){
					JCoField tableField =  tableRwItr.nextField();
					
					String fieldName = Helper.replaceSlash(tableField.getName());
					if(fieldName.isEmpty()) {
						fieldName = Helper.replaceSlash(table.getMetaData().getRecordTypeName(index));
					}
					
					if(fieldName == null) {
						fieldName = Helper.getPredefinedType(tableField.getType());
					}						
					
					umrSetGenericField(itemNode, tableField, fieldName);
					
					index++;
				}
			}
		}
	}

	/**
	 * Conversion failures on DATE, TIME, BYTE and XSTRING are logged as warnings and leave the
	 * field unchanged. Failures on other types, apart from INT1, are silently dropped. BYTE and
	 * XSTRING ignore value and read the element's typed base64 content instead.
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	private void umrSetField(JCoField field, Object value, String parentName, N elementNode) throws Exception  {

		if(value == null){
			return;
		}
		
		if(field.getType() == JCoMetaData.TYPE_BCD) {
			field.setValue(value);
		} else if(field.getType() == JCoMetaData.TYPE_DATE){
			
			String tmpString = (String)value; 
			try
			{
				field.setValue(tmpString);
			}
			catch(ConversionException ce)
			{
				this.activityLogger.warn(RuntimeMessageBundle.UNMARSHALLER_CONVERSION_ERROR, new String[]{tmpString,"date",field.getName(),parentName});
			}
		} else if(field.getType() == JCoMetaData.TYPE_INT1)
		{
			String tmpString = (String) value;
			// map negative byte values onto the unsigned INT1 range
			Short tUnsignedByte = Short.parseShort(tmpString);
			int tmp = tUnsignedByte.shortValue();
			if(tmp<0 && tmp>-129)
			{
				tmp = tmp+256;
				field.setValue(tmp);
			}
			else
				field.setValue(tUnsignedByte.intValue());
			return;								
		}	
		else if(field.getType() == JCoMetaData.TYPE_TIME ){
			String tmpString = (String)value;
			try
			{
				field.setValue(tmpString);
			}
			catch(ConversionException ce)
			{
				ce.printStackTrace();
				this.activityLogger.warn(RuntimeMessageBundle.UNMARSHALLER_CONVERSION_ERROR, new String[]{tmpString,"date",field.getName(),parentName});
			}
		}
		else if(field.getType() == JCoMetaData.TYPE_BYTE || field.getType() == JCoMetaData.TYPE_XSTRING)
		{
			byte[] byteObj = (getMessageBodyAsBytes(this.processContext, elementNode));
			try{
				field.setValue(byteObj);
			}catch(ConversionException ce){
				this.activityLogger.warn(RuntimeMessageBundle.UNMARSHALLER_CONVERSION_ERROR, new String[]{byteObj.toString(),"base64Binary",field.getName(),parentName});
			}
		}
		else {
			try {		
				field.setValue(value);
			} catch (Exception e) {
			}
		}
	}
    
	/**
	 * The element's typed value is unwrapped to a single atom and returned as base64-decoded
	 * bytes; an AtomCastException propagates to the caller. The type parameters A and N here are
	 * the method's own and shadow the class's N.
	 */
	private <A, N> byte[] getMessageBodyAsBytes(final ProcessingContext<N> pcx,final N elementNode)
			throws IOException, Exception {
		TypedContext<N, A> tc = pcx.getTypedContext(null);
		TypedModel<N, A> model = tc.getModel();
		AtomBridge<A> bridge = tc.getAtomBridge();
		try {
			A atom = bridge.unwrapAtom(model.getValue(elementNode));			
			return bridge.getBase64Binary(atom);
		} catch (AtomCastException e) {
			throw e ;
		}
	}
}
