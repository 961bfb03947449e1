/*
 * Holds the settings of one publisher and answers lookups by a numeric property code. The string
 * fields are copied once from a key/value map in the constructor, while the column list, order-by
 * map and table list are kept as passed. getPropertyValueAsString maps each code to one field.
 * getPropertyValueAsConfigPropsList turns the columns or the order-by entries into lists of
 * ConfigPropsImpl wrappers, each built around its own small provider. The other lookups return
 * fixed null or false results.
 */
package com.tibco.bw.plugin.config.impl.adbplugin;

import com.tibco.bw.plugin.adbplugin.util.ADBPublisherConfigProps;
import com.tibco.bw.plugin.adbplugin.util.ColumnDetails;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.bw.plugin.config.Param;
import com.tibco.bw.plugin.config.impl.ConfigPropsImpl;
import com.tibco.bw.plugin.config.impl.ConfigPropsProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class PublisherConfigPropsProvider implements ConfigPropsProvider,ADBPublisherConfigProps{
	
	private String name;
	private String pollingInterval;
	private String pollingBatchSize;
	private String storageMode;
	private String publishingTable;
	private String updateMode;
	private String loadBalancing;
	private String groupSize;
	private String mutexName;
	private String publishChildData;
	private String pollingCommitForDB2;
	private String sourceTable;
	private String classReference;
	private String allowKeys;
	private String refTable;
	private String setClientInfo;
	private List<ColumnDetails> tableCols = null;
	private Map<String,String> orderByMap = null;
	private List<String> tablesList = null;
	
	private String databaseName;
	private String tableSpaceName;
	private String storageGroup;
	private String bufferPool;
	private String indexSuffix;
	private String triggerSuffix;


	/**
	 * Each string field reads the map under a key. Most keys match the field name, but
	 * pollingBatchSize comes from "maxRows" and mutexName from "loadMutexName". A key missing from
	 * the map leaves its field null, and that null is later returned for its code.
	 */
	public PublisherConfigPropsProvider(Map<String,String> propertiesUtil,List<ColumnDetails> tableCols,Map<String,String> orderByMap,List<String> tablesList){
		
		this.name = propertiesUtil.get("name");
		this.pollingInterval = propertiesUtil.get("pollingInterval");
		this.pollingBatchSize = propertiesUtil.get("maxRows");
		this.storageMode = propertiesUtil.get("storageMode");
		this.publishingTable = propertiesUtil.get("publishingTable");
		this.updateMode = propertiesUtil.get("updateMode");
		this.loadBalancing = propertiesUtil.get("loadBalancing");
		this.groupSize = propertiesUtil.get("groupSize");
		this.mutexName = propertiesUtil.get("loadMutexName");
		this.publishChildData = propertiesUtil.get("publishChildData");
		this.pollingCommitForDB2 = propertiesUtil.get("pollingCommitForDB2");
		this.sourceTable = propertiesUtil.get("sourceTable");
		this.classReference = propertiesUtil.get("classReference");
		this.tableCols = tableCols;
		this.allowKeys = propertiesUtil.get("allowKeys");
		this.refTable = propertiesUtil.get("refTable");
		this.orderByMap = orderByMap;
		this.tablesList = tablesList;
		
		this.databaseName = propertiesUtil.get("databaseName");
		this.tableSpaceName = propertiesUtil.get("tableSpaceName");
		this.storageGroup = propertiesUtil.get("storageGroup");
		this.bufferPool = propertiesUtil.get("bufferPool");
		this.indexSuffix = propertiesUtil.get("indexSuffix");
		this.triggerSuffix = propertiesUtil.get("triggerSuffix");
		
	}
	@Override
	public Iterator<Byte> iterator() {
		return null;
	}

	@Override
	public String getPropertyValueAsString(byte property) {
		
		// Starts as null, so any code without a case returns null. That covers 24 and 26, which
		// are served only as lists, and every value outside 11 to 34.
		String retValue = null;
		
		switch (property){
		case 11:
			retValue = this.name;
			break;
		case 12:
			retValue = this.pollingInterval;
			break;
		case 13:
			retValue = this.pollingBatchSize;
			break;
		case 14:
			retValue = this.storageMode;
			break;	
		case 15:
			retValue = this.publishingTable;
			break;
		case 16:
			retValue = this.updateMode;
			break;
		case 17:
			retValue = this.loadBalancing;
			break;
		case 18:
			retValue = this.groupSize;
			break;
		case 19:
			retValue = this.mutexName;
			break;
		case 20:
			retValue = this.publishChildData;
			break;
		case 21:
			retValue = this.pollingCommitForDB2;
			break;
		case 22:
			retValue = this.sourceTable;
			break;
		case 23:
			retValue = this.classReference;
			break;
		case 25:
			retValue = this.allowKeys;
			break;
		case 27:
			retValue = this.refTable;
			break;
		case 28:
			// Joins the stored table names with commas, so ["A","B"] gives "A,B" and an empty list
			// gives "". The list must be non-null when this code is asked for.
			retValue = String.join(",",this.tablesList);
			break;
		case 29:
			retValue = this.databaseName;
			break;
		case 30:
			retValue = this.tableSpaceName;
			break;
		case 31:
			retValue = this.storageGroup;
			break;
		case 32:
			retValue = this.bufferPool;
			break;
		case 33:
			retValue = this.indexSuffix;
			break;
		case 34:
			retValue = this.triggerSuffix;
			break;	
		
		}
		
		return retValue;
		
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
		// A new list is made on each call, so codes other than 24 and 26 give an empty list rather
		// than null.
		List<ConfigProps> retVal = new ArrayList<ConfigProps>();
		switch (property){

		case 24:
			// Each column becomes a five-entry map. Its flags are stored as the strings "true" or
			// "false" through String.valueOf. The map goes to a new ColumnDetailsProvider, so no
			// two entries share a map.
			for(int i=0;i<this.tableCols.size();i++){
				ColumnDetails col = this.tableCols.get(i);
				Map<String,String> propertiesMap = new HashMap<String,String>();
				propertiesMap.put("colName", col.getColname());
				propertiesMap.put("destinationTable", col.getTableName());
				propertiesMap.put("use", String.valueOf(col.isUse()));
				propertiesMap.put("userKey", String.valueOf(col.isUserKey()));
				propertiesMap.put("isUpdateTrigger",String.valueOf(col.isUpdateTrigger()));
				retVal.add(new ConfigPropsImpl(new ColumnDetailsProvider(propertiesMap)));
			}
			break;
		case 26:
			// Adds one wrapped provider per order-by entry, given the key and then the value. The
			// output follows the iteration order of the map that was passed in.
			for(Map.Entry<String, String> entry :this.orderByMap.entrySet()){
				retVal.add(new ConfigPropsImpl(new ChildTableOrderByProvider(entry.getKey(), entry.getValue())));
			}
			
		}
		return retVal;
	}

}
