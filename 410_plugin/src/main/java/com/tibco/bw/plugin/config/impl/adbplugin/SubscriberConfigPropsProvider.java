/*
 * Holds the settings of one subscriber and answers lookups by numeric property code. String
 * settings are copied from a key/value map at construction, and the column list, child
 * exception-table map and table list are kept as passed. getPropertyValueAsString maps codes to
 * fields, and getPropertyValueAsConfigPropsList wraps the columns (code 20) or the child exception
 * tables (code 21) in ConfigPropsImpl objects.
 */
package com.tibco.bw.plugin.config.impl.adbplugin;

import com.tibco.bw.plugin.adbplugin.util.ADBSubscriberConfigProps;
import com.tibco.bw.plugin.adbplugin.util.ColumnDetails;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.bw.plugin.config.Param;
import com.tibco.bw.plugin.config.impl.ConfigPropsImpl;
import com.tibco.bw.plugin.config.impl.ConfigPropsProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SubscriberConfigPropsProvider implements ConfigPropsProvider,ADBSubscriberConfigProps{
	
	private String batchCommitSize = null;
	private String allowKeyCols = null;
	private String bulkInsertSize = null;
	private String precommitStoredProc = null;
	private String name = null;
	private String exceptionTableName = null;	
	private String opqExceptionTableName = null;
	private String destTable = null;
	private List<ColumnDetails> tableCols = null;
	private Map<String,String> childExcpTableMap = null;
	private List<String> tablesList = null;
	
	private String databaseName = null;
	private String tableSpaceName = null;
	private String lobTableSpaceName = null;
	
	
	/**
	 * Several keys differ from the field names: "allowKeys", "exceptionsTable", "opqExcpTable",
	 * "destinationTable", "serviceBulkInsertSize" and "preCommitStoredProcedure". A missing key
	 * leaves its field null.
	 */
	public SubscriberConfigPropsProvider(Map<String,String> propertiesUtil,List<ColumnDetails> tableCols,Map<String,String> childExcpTableMap,List<String> tablesList){
		this.batchCommitSize = propertiesUtil.get("batchCommitSize");
		this.allowKeyCols = propertiesUtil.get("allowKeys");
		this.name = propertiesUtil.get("name");
		this.exceptionTableName = propertiesUtil.get("exceptionsTable");
		this.opqExceptionTableName = propertiesUtil.get("opqExcpTable");
		this.destTable = propertiesUtil.get("destinationTable");
		this.bulkInsertSize = propertiesUtil.get("serviceBulkInsertSize");
		this.precommitStoredProc = propertiesUtil.get("preCommitStoredProcedure");
		this.tableCols = tableCols;
		this.childExcpTableMap = childExcpTableMap;
		this.tablesList = tablesList;
		
		this.databaseName = propertiesUtil.get("databaseName");
		this.tableSpaceName = propertiesUtil.get("tableSpaceName");
		this.lobTableSpaceName = propertiesUtil.get("lobTableSpaceName");
		
	}
	
	@Override
	public String getPropertyValueAsString(byte property) {
		// Codes without a case, such as 14, 20 and 21, return null.
		String retVal = null;
		switch (property){

		case 11:
			retVal = this.name;
			break;
		case 12:
			retVal = this.allowKeyCols;
			break;
		case 13:
			retVal = this.exceptionTableName;
			break;
		case 15:
			retVal = this.opqExceptionTableName;
			break;
		case 19:
			retVal = this.destTable;
			break;
		case 16:
			retVal = this.precommitStoredProc;
			break;
		case 17:
			retVal = this.bulkInsertSize;
			break;	
		case 18:
			retVal = this.batchCommitSize;
			break;
			
		case 22:
			// Comma-joins the table names, so ["A","B"] becomes "A,B". The list must be non-null
			// for this code.
			retVal = String.join(",",this.tablesList);
			break;
			
		case 23:
			retVal = this.databaseName;
			break;
		case 24:
			retVal = this.tableSpaceName;
			break;
		case 25:
			retVal = this.lobTableSpaceName;
			break;
		}
		
		return retVal;
		
	}

	@Override
	public ConfigProps getPropertyValueAsConfigProps(byte property) {
		return null;
	}

	@Override
	public boolean getPropertyValueAsBoolean(byte property) {
		return false;
	}

	@Override
	public List<Param> getPropertyValueAsParamList(byte property) {
		return null;
	}

	@Override
	public List<ConfigProps> getPropertyValueAsConfigPropsList(byte property) {
		// Starts empty, so any code but 20 or 21 yields an empty list.
		List<ConfigProps> retVal = new ArrayList<ConfigProps>();
		ColumnDetailsProvider columnDetialsProviderImpl;
		Map<String, String> propertiesMap;
		ColumnDetails col;
		switch (property){

		case 20:
			// Each column gets a fresh four-entry map. Unlike the publisher column maps, it has no
			// "isUpdateTrigger" entry. Only the local variables are reused across iterations.
			for(int i=0;i<this.tableCols.size();i++){
				col = this.tableCols.get(i);
				propertiesMap = new HashMap<String,String>();
				propertiesMap.put("colName", col.getColname());
				propertiesMap.put("destinationTable", col.getTableName());
				propertiesMap.put("use", String.valueOf(col.isUse()));
				propertiesMap.put("userKey", String.valueOf(col.isUserKey()));

				columnDetialsProviderImpl = new ColumnDetailsProvider(propertiesMap);

				retVal.add(new ConfigPropsImpl(columnDetialsProviderImpl));
			}
			break;

		case 21:
			// Makes one ChildExceptionTableProvider per map entry, passing the key and then the
			// value, in the map's own iteration order.
			for(Map.Entry<String, String> entry :this.childExcpTableMap.entrySet()){
				retVal.add(new ConfigPropsImpl(new ChildExceptionTableProvider(entry.getKey(), entry.getValue())));
			}
			break;
		}
		return retVal;
	}

}
