/*
 * Exposes an adapter's shared configuration node and its publisher, subscriber and server nodes
 * through byte-keyed ConfigPropsProvider lookups. String lookups walk fixed child paths under the
 * shared root for connection and designer values. List lookups turn each non-null publisher,
 * subscriber or server node into a ConfigPropsImpl. That ConfigPropsImpl wraps a map of named
 * string settings and, for publishers and subscribers, also column details, a table-keyed side map
 * and schema table names. Nothing is cached: each call rebuilds its result from the nodes held
 * since construction.
 */
package com.tibco.bw.plugin.config.impl.adbplugin;

import com.tibco.bw.plugin.adbplugin.util.ADBAdapterConfigProps;
import com.tibco.bw.plugin.adbplugin.util.ADBAdapterExpandedNameConstants;
import com.tibco.bw.plugin.adbplugin.util.ColumnDetails;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.bw.plugin.config.Param;
import com.tibco.bw.plugin.config.impl.CommonConstants;
import com.tibco.bw.plugin.config.impl.ConfigPropsImpl;
import com.tibco.bw.plugin.config.impl.ConfigPropsProvider;
import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.datamodel.helpers.XiChild;
import com.tibco.xml.datamodel.nodes.Element;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * This is a Provider class for ADBAdapterConfigProps
 *
 */
public class ADBAdapterConfigPropsProvider implements ConfigPropsProvider, ADBAdapterConfigProps, CommonConstants
{
	/**
	 * Root of the shared configuration; getPropertyValueAsString casts it to Element, so for
	 * string lookups it must be an Element.
	 */
	private XiNode sharedConfig;
	/**
	 * Each list is kept as passed in and read only when its id is requested (18 subscribers, 17
	 * publishers, 19 servers); null entries are skipped, but size() is called on the list itself.
	 */
	private List<XiNode> subscribers = null;	
	private List<XiNode> publishers = null;
	private List<XiNode> servers = null;
	
	public ADBAdapterConfigPropsProvider(XiNode inputConfig,
			List<XiNode> subscribers,
			List<XiNode> publishers,
			List<XiNode> servers)
	{
		this.sharedConfig = inputConfig;
		this.subscribers = subscribers;
		this.publishers = publishers;
		this.servers = servers;
	}

	/**
	 * No boolean properties are served; every id yields false.
	 */
	@Override
	public boolean getPropertyValueAsBoolean(byte propertyId) {
		return false;
	}

	@Override
	public ConfigProps getPropertyValueAsConfigProps(byte propertyId) {
		return null;
	}

	/**
	 * Ids 17, 18 and 19 build one entry per non-null node, in list order; any other id returns an
	 * empty list. Because null entries are dropped, a result index can differ from the input
	 * index.
	 */
	@Override
	public List<ConfigProps> getPropertyValueAsConfigPropsList(byte propertyId) {
		List<ConfigProps> retVal = new ArrayList<ConfigProps>();
			
		switch (propertyId) {	
		case 17:
			for (int i = 0; i < publishers.size(); i++) {
				XiNode publisher = publishers.get(i);
				if (publisher != null) {
					Map<String, String> publisherMap = new HashMap<String,String>();
					// The map keys are the names the publisher provider reads, and some differ
					// from their source elements, e.g. the polling batch size is stored under
					// "maxRows".
					publisherMap.put("name", XiChild.getString(publisher, ADBAdapterExpandedNameConstants.X_NAME));
					publisherMap.put("pollingInterval", XiChild.getString(publisher, ADBAdapterExpandedNameConstants.X_POLLING_INTERVAL));
					publisherMap.put("maxRows", XiChild.getString(publisher, ADBAdapterExpandedNameConstants.X_POLLING_BATCH_SIZE));
					publisherMap.put("storageMode", XiChild.getString(publisher, ADBAdapterExpandedNameConstants.X_STORAGE_MODE));
					publisherMap.put("publishingTable", XiChild.getString(publisher, ADBAdapterExpandedNameConstants.X_PUBLISHING_TABLE));
					publisherMap.put("updateMode", XiChild.getString(publisher, ADBAdapterExpandedNameConstants.X_UPDATE_MODE));
					publisherMap.put("loadBalancing", XiChild.getString(publisher, ADBAdapterExpandedNameConstants.X_ENABLE_LOAD_BALANCING));
					publisherMap.put("groupSize", XiChild.getString(publisher, ADBAdapterExpandedNameConstants.X_GROUP_SIZE));
					publisherMap.put("loadMutexName", XiChild.getString(publisher, ADBAdapterExpandedNameConstants.X_MUTEX_NAME));
					publisherMap.put("publishChildData", XiChild.getString(publisher, ADBAdapterExpandedNameConstants.X_PUBLISH_CHILD_DATA));
					publisherMap.put("pollingCommitForDB2", XiChild.getString(publisher, ADBAdapterExpandedNameConstants.X_POLLING_COMMIT_FOR_DB2));
					// Kept in a variable because every published column below is tagged with it as
					// its table name.
					String srcTable = XiChild.getString(publisher, ADBAdapterExpandedNameConstants.X_SOURCE_TABLE);
					publisherMap.put("sourceTable", srcTable);
					publisherMap.put("classReference", XiChild.getString(publisher, ADBAdapterExpandedNameConstants.X_CLASS_REFERENCE));
					publisherMap.put("allowKeys", XiChild.getString(publisher, ADBAdapterExpandedNameConstants.X_ALLOW_KEYS));
					publisherMap.put("refTable", XiChild.getString(publisher, ADBAdapterExpandedNameConstants.X_REFERRED_TABLE));
					publisherMap.put("databaseName" , XiChild.getString(publisher, ADBAdapterExpandedNameConstants.X_DATABASE_NAME));
					publisherMap.put("tableSpaceName" , XiChild.getString(publisher, ADBAdapterExpandedNameConstants.X_TABLESPACE_NAME));
					publisherMap.put("storageGroup" , XiChild.getString(publisher, ADBAdapterExpandedNameConstants.X_STORAGE_GROUP));
					publisherMap.put("bufferPool" , XiChild.getString(publisher, ADBAdapterExpandedNameConstants.X_BUFFER_POOL));
					publisherMap.put("indexSuffix" , XiChild.getString(publisher, ADBAdapterExpandedNameConstants.X_INDEX_SUFFIX));
					publisherMap.put("triggerSuffix" , XiChild.getString(publisher, ADBAdapterExpandedNameConstants.X_TRIGGER_SUFFIX));
					publisherMap.put("triggerOption" , XiChild.getString(publisher, ADBAdapterExpandedNameConstants.X_TRIGGER_OPTION));
								
					// Each columns-to-publish child becomes one ColumnDetails marked as used, in
					// document order; only these columns can later receive key or trigger flags.
					ArrayList<XiNode> columnsToPublish = getColNodes(publisher, ADBAdapterExpandedNameConstants.X_COLUMNS_TO_PUBLISH);
					ArrayList<ColumnDetails> columnsList = new ArrayList<ColumnDetails>();
					
					for (int j = 0 ; j < columnsToPublish.size() ; j++) {
						Element elem =  (Element) columnsToPublish.get(j) ;
						ColumnDetails col =  new ColumnDetails();
						col.setTableName(srcTable);
						col.setColname(elem.getStringValue());
						col.setUse(true);
						columnsList.add(col);
					}		
					
					// Key names are compared to published column names exactly, without trimming;
					// a key not among the published columns is ignored, and every column with a
					// matching name is flagged. For example, keys [ID] against columns [ID, NAME]
					// flag only ID.
					ArrayList<XiNode> userDefinedKeyNodes = getColNodes(publisher, ADBAdapterExpandedNameConstants.X_USER_DEFINED_KEYS);
			
					for (int j = 0 ; j < userDefinedKeyNodes.size() ; j++) {
						Element elem =  (Element) userDefinedKeyNodes.get(j) ;
						for (int k = 0 ; k < columnsList.size() ; k++) {
							if (columnsList.get(k).getColname().equals(elem.getStringValue())) {
								columnsList.get(k).setUserKey(true);
							}
						}
					}
					
					// Same exact-name matching as the keys, setting the update-trigger flag
					// instead.
					ArrayList<XiNode> updateTriggerKeyNodes = getColNodes(publisher, ADBAdapterExpandedNameConstants.X_UPDATE_TRIGGER);
					
					for (int j = 0 ; j < updateTriggerKeyNodes.size() ; j++) {
						Element elem =  (Element) updateTriggerKeyNodes.get(j) ;
						for (int k = 0 ; k < columnsList.size() ; k++) {
							if (columnsList.get(k).getColname().equals(elem.getStringValue())) {
								columnsList.get(k).setUpdateTrigger(true);
							}
						}
					}			
								
					Map<String, String> orderByMap = new HashMap<String, String>();
				
					List<String> tableList = new ArrayList<String>();
					List<String> colList = new ArrayList<String>();
					
					// Entries are '|' separated; table names are prefixed with '!'
					String orderBys = XiChild.getString(publisher, ADBAdapterExpandedNameConstants.X_CHILD_TABLE_ORDER_BY);
					if (orderBys != null ) {
						// Example: "!ORDERS|ID|!ITEMS|POS" splits into tables [ORDERS, ITEMS] and
						// columns [ID, POS].
						String[] orderByParts = orderBys.split("\\|");
						for (String part : orderByParts) {
							if (part.startsWith("!")) {
								tableList.add(part.substring(1));
							} else {
								colList.add(part);
							}
						}
						// Pairing is by position across the two lists, not by adjacency, so
						// "!A|!B|x|y" also gives A→x and B→y. If the counts differ, e.g. "!A|x|y"
						// with one table and two columns, no pair is stored and the map stays
						// empty.
						if (tableList.size() == colList.size()) {
							for (int j = 0; j < tableList.size(); j++) {
								orderByMap.put(tableList.get(j), colList.get(j));
							}
						}
					}								
					
					// Table names come from the table children of the publisher's schemas child,
					// collected by getTables.
					XiNode schemaNode = XiChild.getChild(publisher,ADBAdapterExpandedNameConstants.X_SCHEMAS);
					ArrayList<String> tablesList = getTables(schemaNode, ADBAdapterExpandedNameConstants.X_TABLE);		
								
					retVal.add(new ConfigPropsImpl(new PublisherConfigPropsProvider(publisherMap,columnsList,orderByMap,tablesList)));
				}
			}
			break;
		case 18:
			// Subscriber nodes follow the same shape as publishers but with their own settings,
			// column source and side map.
			for (int i = 0; i < subscribers.size(); i++) {
				XiNode subscriber = subscribers.get(i);				
				if (subscriber != null) {
					Map<String, String> propertiesMap = new HashMap<String, String>();
					
					// Keys are renamed here too, e.g. the bulk insert size goes under
					// "serviceBulkInsertSize".
					String batchCommitVal = XiChild.getString(subscriber, ADBAdapterExpandedNameConstants.X_BATCH_COMMIT_SIZE);
					propertiesMap.put("batchCommitSize", batchCommitVal);
					String allowKeyColsVal = XiChild.getString(subscriber, ADBAdapterExpandedNameConstants.X_ALLOW_KEYS);
					propertiesMap.put("allowKeys", allowKeyColsVal);
					String bulkInsertSizeVal = XiChild.getString(subscriber, ADBAdapterExpandedNameConstants.X_BULK_INSERT_SIZE);
					propertiesMap.put("serviceBulkInsertSize", bulkInsertSizeVal);
					String precommitStoredProcVal = XiChild.getString(subscriber, ADBAdapterExpandedNameConstants.X_PRECOMMIT_STORED_PROC);
					propertiesMap.put("preCommitStoredProcedure", precommitStoredProcVal);
					String name = XiChild.getString(subscriber, ADBAdapterExpandedNameConstants.X_NAME);
					propertiesMap.put("name", name);								
					String destTable = XiChild.getString(subscriber, ADBAdapterExpandedNameConstants.X_DEST_TABLE);
					propertiesMap.put("destinationTable", destTable);
					String excepTable = XiChild.getString(subscriber, ADBAdapterExpandedNameConstants.X_EXCEPTIONTABLE);
					propertiesMap.put("exceptionsTable", excepTable);
					String useOpaqueTable = XiChild.getString(subscriber, ADBAdapterExpandedNameConstants.X_USE_OPAQUE_EXCEPTION_TABLE);
					// The opaque exception table is read only when the flag text equals "on",
					// ignoring case; otherwise the "opqExcpTable" key is not put into the map at
					// all.
					if(useOpaqueTable != null &&
							useOpaqueTable.equalsIgnoreCase("on")){
						String opaqueTable = XiChild.getString(subscriber, ADBAdapterExpandedNameConstants.X_OPAQUE_EXCEPTION_TABLE);
						propertiesMap.put("opqExcpTable", opaqueTable);
					}
					
					String dbName = XiChild.getString(subscriber, ADBAdapterExpandedNameConstants.X_DATABASE_NAME);
					propertiesMap.put("databaseName", dbName);		
					String tableSpace = XiChild.getString(subscriber, ADBAdapterExpandedNameConstants.X_TABLESPACE_NAME);
					propertiesMap.put("tableSpaceName", tableSpace);
					String lobTableSpace = XiChild.getString(subscriber, ADBAdapterExpandedNameConstants.X_LOB_TABLESPACE_NAME);
					propertiesMap.put("lobTableSpaceName", lobTableSpace);
					
					ArrayList<ColumnDetails> columnsList = new ArrayList<ColumnDetails>();
					
					// Each subscribed column is tagged with the destination table read above.
					ArrayList<XiNode> colsToSubscribeNodes = getColNodes(subscriber, ADBAdapterExpandedNameConstants.X_COLS_TO_SUBSCRIBE);
			
					for (int j = 0 ; j < colsToSubscribeNodes.size() ; j++) {
						Element elem =  (Element) colsToSubscribeNodes.get(j) ;
						ColumnDetails col =  new ColumnDetails();
						col.setTableName(destTable);
						col.setColname(elem.getStringValue());
						col.setUse(true);
						columnsList.add(col);
					}
					
					// Unlike the publisher path, both names are trimmed before comparing, so a key
					// " ID " still flags column "ID".
					ArrayList<XiNode> userDefinedKeyNodes = getColNodes(subscriber, ADBAdapterExpandedNameConstants.X_USER_DEFINED_KEY);
					
					for (int j = 0 ; j < userDefinedKeyNodes.size() ; j++) {
						Element elem =  (Element) userDefinedKeyNodes.get(j) ;
						for (int k = 0 ; k < columnsList.size() ; k++) {
							if (columnsList.get(k).getColname().trim().equals(elem.getStringValue().trim())) {
								columnsList.get(k).setUserKey(true);
							}
						}
					}			
					
					Map<String, String> childExcpTableMap = new HashMap<String,String>();
					List<String> tableList = new ArrayList<String>();
					List<String> childExcpTableList = new ArrayList<String>();
					
					// Comma separated pairs of table name and child exception table name
					String childExcpTables = XiChild.getString(subscriber, ADBAdapterExpandedNameConstants.X_CHILD_EXCP_TABLE_MAPPING);
					if (childExcpTables != null  ) {
						// Example: "T1,E1,T2,E2" pairs T1→E1 and T2→E2. With an odd count such as
						// "T1,E1,T2", the last table has no partner. The k + 1 check keeps the
						// index in range, and the 2-versus-1 count mismatch leaves the map empty.
						String[] arr = childExcpTables.split("\\,");
						for (int k = 0; k < arr.length; k += 2) {				
							tableList.add(arr[k]);
							if (k + 1 < arr.length) {
								childExcpTableList.add(arr[k+1]);
							}
						}
						if (tableList.size() == childExcpTableList.size()) {
							for (int j = 0; j < tableList.size(); j++) {
								childExcpTableMap.put(tableList.get(j), childExcpTableList.get(j));
							}
						}
					}					
					XiNode schemaNode = XiChild.getChild(subscriber,ADBAdapterExpandedNameConstants.X_SCHEMAS);
					ArrayList<String> tablesList = getTables(schemaNode, ADBAdapterExpandedNameConstants.X_TABLE);					
				
					retVal.add(new ConfigPropsImpl(new SubscriberConfigPropsProvider(propertiesMap,columnsList,childExcpTableMap,tablesList)));
					
				}
			}
			break;
		case 19:
			// Servers yield only a settings map, with no column, side-map or schema data.
			for (int i = 0; i < servers.size(); i++) {
				XiNode server = servers.get(i);
				if (server != null) {
					Map<String, String> serverMap = new HashMap<String,String>();
					serverMap.put("name", XiChild.getString(server, ADBAdapterExpandedNameConstants.X_NAME));
					serverMap.put("serverMode", XiChild.getString(server, ADBAdapterExpandedNameConstants.X_SERVER_MODE));
					serverMap.put("showCustomOp", XiChild.getString(server, ADBAdapterExpandedNameConstants.X_USE_CUSTOM_OPERATION));
					serverMap.put("maxRows", XiChild.getString(server, ADBAdapterExpandedNameConstants.X_MAX_ROWS));
					
					retVal.add(new ConfigPropsImpl(new RequestResponseConfigPropsProvider(serverMap)));
				}
			}
			break;
		}
		return retVal;		
	}
	
	
	
	/**
	 * Collects the trimmed table-name text of each matching child of node, in document order.
	 */
	private ArrayList<String> getTables(XiNode node, ExpandedName expandedName) {
		ArrayList<String> arrayList = new ArrayList<String>();
		Iterator<?> iter = XiChild.getIterator(node, expandedName);
		while(iter.hasNext()){
			XiNode tableNode = (XiNode) iter.next();
			String name = XiChild.getString(tableNode, ADBAdapterExpandedNameConstants.X_TABLE_NAME);
			arrayList.add(name.trim());
		}
		return arrayList;
	}

	/**
	 * No parameter lists are served; a new empty list is returned on each call.
	 */
	@Override
	public List<Param> getPropertyValueAsParamList(byte propertyId) {
		List<Param> paramList = new ArrayList<Param>();
		return paramList;
	}

	/**
	 * Resolves the default data source, designer and resource description nodes before the switch,
	 * whatever the id, then picks one value. Ids 12 to 16 read data-source children, 11 and 20
	 * read designer children, 0 reads the root's name attribute and 1 reads the description. Any
	 * other id, e.g. 2, throws IllegalArgumentException.
	 */
	@Override
	public String getPropertyValueAsString(byte propertyId)
	{
		String propertyValue=null;
		Element repoElem = (Element)this.sharedConfig;
		XiNode activedb = getXiNodeChild(repoElem, ADBAdapterExpandedNameConstants.X_ACTIVE_DB);
		XiNode defaultDataSource = getXiNodeChild(activedb, ADBAdapterExpandedNameConstants.X_DEFAULT_DATASOURCE);
		XiNode aesdkdesigner = getXiNodeChild(repoElem, ADBAdapterExpandedNameConstants.X_AESDK_DESIGNER);
		XiNode resDesc = getXiNodeChild(aesdkdesigner, ADBAdapterExpandedNameConstants.X_AESDK_RESDESC);
		switch(propertyId)
		{
		case 11:
			propertyValue=getXiNodeValue(aesdkdesigner, ADBAdapterExpandedNameConstants.X_AESDK_VENDOR);
			break;
		case 12:
			propertyValue=getXiNodeValue(defaultDataSource, ADBAdapterExpandedNameConstants.X_JDBC_UNAME);
			break;
		case 13:
			propertyValue=getXiNodeValue(defaultDataSource, ADBAdapterExpandedNameConstants.X_JDBC_PWD);
			break;
		case 14:
			propertyValue=getXiNodeValue(defaultDataSource, ADBAdapterExpandedNameConstants.X_JDBC_URL);
			break;
		case 15:
			propertyValue=getXiNodeValue(defaultDataSource, ADBAdapterExpandedNameConstants.X_JDBC_DRIVER);
			break;
		case 16:
			propertyValue=getXiNodeValue(defaultDataSource, ADBAdapterExpandedNameConstants.X_DEFAULT_SCHEMA);
			break;
		case 0:
			// Reads the root element's attribute called "name", not a child element.
			propertyValue=repoElem.getAttributeStringValue(ExpandedName.makeName("name"));
			break;
		case 20:
			propertyValue=getXiNodeValue(aesdkdesigner, ADBAdapterExpandedNameConstants.X_AESDK_DB2AS400_LIBRARY);
			break;
		case 1:
			// The description is returned only when it is the first child of the resource
			// description's first child; one found at any other position gives null.
			XiNode aesdkNode= XiChild.getFirstChild(resDesc);
			if (aesdkNode != null) {
				XiNode child = XiChild.getFirstChild(aesdkNode);
				if (child != null && child.getName().equals(ADBAdapterExpandedNameConstants.X_AESDK_DESC)) {
					propertyValue=getXiNodeValue(aesdkNode, ADBAdapterExpandedNameConstants.X_AESDK_DESC);
				}
			}
			break;			
		default:
			throw new IllegalArgumentException("The property["+ propertyId +"] is not defined for type string");
		}
		return propertyValue;
	}
	
	/**
	 * Thin wrapper over XiChild.getString for one named child's text.
	 */
	private String getXiNodeValue(XiNode xiNode, ExpandedName expandedName){
		String nodeValue=null;
		nodeValue=XiChild.getString(xiNode, expandedName);
		return nodeValue;
	}
	
	/**
	 * Thin wrapper over XiChild.getChild for one named child node.
	 */
	private XiNode getXiNodeChild(XiNode xiNode, ExpandedName expandedName){
		XiNode childNode=null;
		childNode=XiChild.getChild(xiNode, expandedName);
		return childNode;
	}
	
	/**
	 * Copies every matching child into a list so callers can size and index it; despite the
	 * parameter name, publishers use it too.
	 */
	private ArrayList<XiNode> getColNodes(XiNode subscriberNode, ExpandedName expandedName) {
		ArrayList<XiNode> arrayList =  new ArrayList<XiNode>();
		Iterator<?> iter = XiChild.getIterator(subscriberNode, expandedName);
		while(iter.hasNext()){
			XiNode node1 = (XiNode) iter.next();
			arrayList.add(node1);
		}
		return arrayList;
	}
}
