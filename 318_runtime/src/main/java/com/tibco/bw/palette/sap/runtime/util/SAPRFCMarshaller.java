/*
 * Converts JCo data into the palette's metadata objects: the export, table and changing parameters
 * of a JCoFunction into an MServerReply, or every field of a JCoRequest into an MClientRequest.
 * Each field is handled by kind: tables become an MSequence of MInstance rows through marOneTable,
 * structures become an MInstance through marStructure, and scalar fields are converted by
 * SAPMapper. marOneTable and marStructure call each other, so nested structures and tables inside
 * rows are converted depth first. Every write goes through marSetData, which drops null values and
 * prints, rather than rethrows, any exception from the destination's set.
 */
package com.tibco.bw.palette.sap.runtime.util;

import com.sap.conn.jco.JCoField;
import com.sap.conn.jco.JCoFieldIterator;
import com.sap.conn.jco.JCoFunction;
import com.sap.conn.jco.JCoParameterList;
import com.sap.conn.jco.JCoRecord;
import com.sap.conn.jco.JCoRequest;
import com.sap.conn.jco.JCoStructure;
import com.sap.conn.jco.JCoTable;
import com.tibco.bw.palette.sap.runtime.fault.SAPException;
import com.tibco.bw.palette.sap.runtime.metadata.MInstance;
import com.tibco.bw.palette.sap.runtime.metadata.MInstanceImpl;
import com.tibco.bw.palette.sap.runtime.metadata.MSequence;
import com.tibco.bw.palette.sap.runtime.metadata.MSequenceImpl;
import com.tibco.bw.palette.sap.runtime.rpc.MClientRequest;
import com.tibco.bw.palette.sap.runtime.rpc.MServerReply;
import com.tibco.bw.runtime.ActivityLogger;

public class SAPRFCMarshaller {

	/**
	 * getParamList reads import parameters only for DIRECTION_IN; any other value, including
	 * DIRECTION_OUT, selects export parameters.
	 */
	public static final int DIRECTION_IN = 0;
	public static final int DIRECTION_OUT = 1;

	private SAPMapper mapper = null;
	
	private ActivityLogger activityLogger;
	
	public SAPRFCMarshaller(ActivityLogger activityLogger) {
		mapper = new SAPMapper();	
		this.activityLogger = activityLogger;
	}
	
	/**
	 * Lists are written in a fixed order: export parameters first, then tables, then changing
	 * parameters; each list is skipped when the function returns null for it.
	 */
	public void marshall(JCoFunction jcoFunction, MServerReply sReply) throws SAPException{

		JCoParameterList paramList = getParamList(DIRECTION_OUT, jcoFunction);
		if(paramList != null) {
			marParameterList(sReply, paramList);
		}		

		JCoParameterList tables = jcoFunction.getTableParameterList();
		if(tables != null) {
			marParameterList(sReply, tables);
		}		

		JCoParameterList changParam = jcoFunction.getChangingParameterList();
		if(changParam != null) {
			marParameterList(sReply, changParam);
		}		
	}
	
	public void marshall(JCoRequest jcoRequest, MClientRequest cRequest) throws SAPException{

		JCoFieldIterator fieldIterator = jcoRequest.getFieldIterator();
		while(fieldIterator.hasNextField()) {
			
			JCoField field =  fieldIterator.nextField();					
			marSetGenericField(cRequest, field);
		}
	}

	/**
	 * The destination is typed Object so that marSetData can choose the set call by its runtime
	 * type. Tables with no rows and structures with no fields are skipped, so the request gets no
	 * entry for them.
	 */
	private void marSetGenericField(Object cRequest, JCoField field) throws SAPException {

		String paramName = Helper.replaceSlash(field.getName());
		if(field.isTable()) {
			JCoTable table = field.getTable();
			int rowCount = table.getNumRows();
			if(rowCount > 0) {
				MSequence sequence = marOneTable(table);
				
				marSetData(cRequest, paramName, sequence);
			}
		} else if(field.isStructure()) {
			
			JCoStructure structure = field.getStructure();
			int fieldCount = structure.getFieldCount();
			
			if(fieldCount > 0) {
				MInstance instance = marStructure(structure);
				
				marSetData(cRequest, paramName, instance);
			}
		} else {
			
			Object value = getJCOValue(field);
			
			marSetData(cRequest, paramName, value);
		}
	}

	/**
	 * Unlike marSetGenericField, a structure is converted here even when it has no fields, so the
	 * reply gets an empty MInstance for it.
	 */
	private void marParameterList(MServerReply sReply, JCoParameterList list) throws SAPException {

		JCoFieldIterator fieldIterator = list.getFieldIterator();
		while(fieldIterator.hasNextField()){
			JCoField field =  fieldIterator.nextField();					
			if(field.isTable()) {
			
				JCoTable table = field.getTable();				
				String paramName = Helper.replaceSlash(field.getName());
				int rowCount = table.getNumRows();
				if(rowCount > 0) {
					MSequence sequence = marOneTable(table);
					
					marSetData(sReply, paramName, sequence);
				}
			} else if(field.isStructure()) {
				
				JCoStructure structure = field.getStructure();
				String fieldName = Helper.replaceSlash(field.getName());
				
				MInstance instance = marStructure(structure);
				
				marSetData(sReply, fieldName, instance);
			} else {
				
				String paramName = Helper.replaceSlash(field.getName());
				
				Object value = getJCOValue(field);

				marSetData(sReply, paramName, value);
			}
		}
	}

	/**
	 * The table is a row cursor: firstRow moves it to row 0, marStructure reads the fields of the
	 * current row, and nextRow advances until it returns false. For 3 rows the loop runs 3 times
	 * and the sequence holds 3 instances in row order; an empty table yields an empty sequence.
	 */
	private MSequence marOneTable(JCoTable table) throws SAPException{

		MSequence sequence = new MSequenceImpl();
		if(table.getNumRows() > 0){
			table.firstRow();

			do {
				MInstance instance = marStructure(table);

				sequence.append(instance);
			} while(table.nextRow());
		}
		return sequence;
	}

	/**
	 * Callers pass a JCoStructure or a table. The table is read as a JCoRecord, which gives the
	 * fields of its current row.
	 */
	private MInstance marStructure(Object frmJco) throws SAPException  {

		MInstance instance = new MInstanceImpl();		
		
		JCoStructure jcoStructure = null;
		JCoRecord record = null;
		
		JCoFieldIterator fieldIterator = null;
	
		if (frmJco instanceof JCoStructure) {
			jcoStructure = (JCoStructure) frmJco;
			fieldIterator = jcoStructure.getFieldIterator();
		} else if (frmJco instanceof JCoRecord) {
			record = (JCoRecord) frmJco;
			fieldIterator = record.getFieldIterator();
		}

		// index counts fields in iteration order, so it matches the metadata position that is used
		// to name unnamed fields.
		int index = 0;
		while(fieldIterator.hasNextField()) {
			
			JCoField sField = fieldIterator.nextField();
			String fieldName = Helper.replaceSlash(sField.getName());
			// A field with an empty name takes the record type name at its position; if that is
			// null, the name comes from the field's predefined type.
			if(fieldName.isEmpty()) {				
				if (jcoStructure != null) {
					fieldName = jcoStructure.getMetaData().getRecordTypeName(index);
				} else if (record != null) {
					fieldName = record.getMetaData().getRecordTypeName(index);
				}					
			}
			
			if(fieldName == null) {
				fieldName = Helper.getPredefinedType(sField.getType());
			}
			
			//for variable naming 
			fieldName = Helper.replaceSlash(fieldName);			
			
			// Nested tables and structures recurse, so the value stored under fieldName can be an
			// MSequence, an MInstance or a scalar from SAPMapper.
			Object value = null;
			if(sField.isTable()) {
				JCoTable table = sField.getTable();

				value = marOneTable(table);				
			} else if(sField.isStructure()) {

				JCoStructure structure = sField.getStructure();

				value = marStructure(structure);
			}	
			else {
				value = getJCOValue(sField);
			}				
			
			marSetData(instance, fieldName, value);			
			
			index++;
		}
		return instance;
	}

	/**
	 * Destinations other than MInstance, MServerReply or MClientRequest are ignored. For the two
	 * RPC types, the value is cast so that the matching set overload receives MInstance and
	 * MSequence.
	 */
	void marSetData(Object dest, String parm, Object data) throws SAPException {

		if(dest instanceof MInstance) {
			MInstance destObject = (MInstance) dest;		
	
			try {
				if(data != null) {					
						destObject.set(parm, data);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if(dest instanceof MServerReply) {
			MServerReply cReply = (MServerReply) dest;		
	
			try {
				if(data != null) {					
					if(data instanceof MInstance){
						cReply.set(parm, (MInstance)data);				
					}
					else if(data instanceof MSequence){
						cReply.set(parm, (MSequence)data);				
					} else {
						cReply.set(parm, data);				
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if(dest instanceof MClientRequest) {
			MClientRequest cReply = (MClientRequest) dest;		
	
			try {
				if(data != null) {					
					if(data instanceof MInstance){
						cReply.set(parm, (MInstance)data);				
					}
					else if(data instanceof MSequence){
						cReply.set(parm, (MSequence)data);				
					} else {
						cReply.set(parm, data);				
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	private JCoParameterList getParamList(int direction, JCoFunction jcoFunction) {
		
		JCoParameterList paramList;
		if(direction == DIRECTION_IN) {
			paramList = jcoFunction.getImportParameterList();
		} else {
			paramList = jcoFunction.getExportParameterList();			
		}
		return paramList;
	}

	/**
	 * Scalar conversion is delegated to the one SAPMapper created in the constructor.
	 */
	public Object getJCOValue(JCoField field) throws SAPException {
		
		Object value = null;
		value = mapper.getJCOValue(field); 

		return value;
	}
}
