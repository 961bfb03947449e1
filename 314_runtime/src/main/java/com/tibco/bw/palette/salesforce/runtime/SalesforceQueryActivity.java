/*
 * Runs a Salesforce query or queryAll operation as a process activity and returns every page of
 * its result. execute takes the query string from the input tree, falling back to the configured
 * query, checks its '?' markers against the declared prepared parameters, substitutes the field
 * values and writes the final query back into the input before delegating to the parent's execute.
 * processInCommonWay and processInSubset, overrides of parent hooks, send the first query, page
 * through any nested sub-query results, then repeat queryMore with the returned locator until done
 * or until a subset's call budget is spent. In subset mode a SubsetQueryInfo stored as a job
 * resource carries the locator and done flag from one call to the next.
 */
package com.tibco.bw.palette.salesforce.runtime;

import com.tibco.bw.palette.salesforce.model.bwsalesforce.PreparedParameterType;
import com.tibco.bw.palette.salesforce.model.bwsalesforce.SalesforceAbstractObject;
import com.tibco.bw.palette.salesforce.model.bwsalesforce.SalesforceQuery;
import com.tibco.bw.palette.salesforce.runtime.axis.OperationParse;
import com.tibco.bw.palette.salesforce.runtime.exceptions.SalesforceLifecycleFault;
import com.tibco.bw.palette.salesforce.runtime.factory.RuntimeParse;
import com.tibco.bw.palette.salesforce.runtime.resource.SFDCMessageBundle;
import com.tibco.bw.palette.salesforce.runtime.util.BatchOperationObserver;
import com.tibco.bw.palette.salesforce.runtime.util.OperateWithRetry;
import com.tibco.bw.palette.salesforce.runtime.util.StatementValueSubstitutor;
import com.tibco.bw.palette.salesforce.runtime.util.SubsetResult;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.bw.runtime.ActivityLifecycleFault;
import com.tibco.bw.runtime.ActivityResource;
import com.tibco.bw.runtime.AsyncActivityController;
import com.tibco.bw.runtime.ProcessContext;
import com.tibco.bw.runtime.SerializableActivityResource;
import com.tibco.bw.runtime.annotation.Property;
import com.tibco.bw.sharedresource.salesforce.runtime.SalesforceConnectionResource;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.xml.soap.SOAPException;

import org.eclipse.emf.common.util.EList;
import org.genxdm.Model;
import org.genxdm.ProcessingContext;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Generic over the node type N of the genxdm model that holds the activity's input tree.
 */
public class SalesforceQueryActivity<N> extends SalesforceRetrieveActivity<N>{
	
	@Property
	public SalesforceQuery activityConfig;

	@Property(name = "salesforceConnection")
	public SalesforceConnectionResource srConnection;
	
	/**
	 * Only read by getConnectionRef; getConnection returns srConnection.
	 */
	@Deprecated //use srConnection instead
	public String sharedConnRef;
	

	
    /**
     * These names go to the parent through changeNodeName in the constructor and again in init, so
     * editing one changes both registrations; init may replace operationName with queryAll.
     */
    protected String activityName = "Salesforce Query All";	
	/**
	 * Before each follow-up page request, queryMore switches the operator to this operation name.
	 */
	protected String operationName2nd = "queryMore";
	protected String inputMain_SubNodeName = "querySObjects";
	protected String inputMainNodeName = "query";
	protected String operationName="query";
	protected String optionalInputName="query_Optional";
	protected String outputNodeName= "queryAllResponse";

	protected String rootInputName="queryAllInput";
	protected String rootOutputName="queryAllOutput";
	
	/**
	 * Passed as the call limit to queryMore, where -1 means keep paging until the result reports
	 * done.
	 */
	private static final int QUERY_NO_TIMES_LIMITED = -1;
	
	
	/**
	 * Compared case-insensitively with the configured query type to select the queryAll operation.
	 */
	private static final String  QUERY_ALL  = "QueryAll";
	private static final String queryAllOperation ="queryAll";	
	
	/**
	 * Element names on the input paths inputMainNodeName/queryMain/queryString and
	 * inputMainNodeName/fields that execute reads and rebuilds.
	 */
	protected String inputQueryMainNode = "queryMain";
	protected String inputQueryString = "queryString";
	protected String inputPrepStmtFields="fields";
	
	/**
	 * Registers the default "query" naming; init may register it again after reading the query
	 * type.
	 */
	public SalesforceQueryActivity() {
		super();	
		super.changeNodeName(activityName,operationName,rootInputName,inputMainNodeName,inputMain_SubNodeName,rootOutputName,outputNodeName,optionalInputName);	
	}
	

	@Override
	public void init() throws ActivityLifecycleFault {
		// A default observer is installed only when none is set, so one assigned earlier is kept.
		if(batchOperationObserver == null) {
			batchOperationObserver = new BatchOperationObserver() {
				
				@Override
				public String observe() {
					return "queryString";
				}
			};
		}
		String queryType = activityConfig.getQueryType();
		if (queryType != null && !queryType.isEmpty()) {
			// Example: a type of "queryall" or "QueryAll" sets operationName to "queryAll", and
			// any other non-empty value keeps the current name. Because operationName is a field,
			// a switch to queryAll persists for later calls.
			operationName = (queryType.equalsIgnoreCase(QUERY_ALL)) ? queryAllOperation : operationName;
			super.changeNodeName(activityName,operationName,rootInputName,inputMainNodeName,inputMain_SubNodeName,rootOutputName,outputNodeName,optionalInputName);
		}
		activityConfig.getQuery();
		
		// Names are re-registered before the parent's init runs.
		super.init();
	}
	
	
	/**
	 * Counts every '?' character in the trimmed query and compares the count with the declared
	 * prepared parameters. Example: "SELECT Id FROM Account WHERE Name = ? AND Type = ?" with one
	 * declared parameter gives 2 > 1 and throws the "less than" fault. With three declared, 2 < 3
	 * throws the "exceed" fault.
	 */
	private void validate(String query)  throws ActivityLifecycleFault{
		String sQuery=query;
		// A null or empty query skips validation entirely.
		if(sQuery==null||sQuery.isEmpty()){
			return;
		}
		
		sQuery = sQuery.trim();
		if(sQuery==null){
			return ;
		}
		int noOfParams = activityConfig.getPreparedParameters().size();
		if(sQuery.contains("?")||  noOfParams>=0){ //If there are '?' 
			// match with what has been declared.
			int counter =0;
			for(int i=0;i<sQuery.length();i++){
				if(sQuery.charAt(i)=='?'){
					counter ++;
				}
			}
			if(counter!=noOfParams){
				// With no '?' at all the query passes, even if parameters are declared.
				if(counter == 0){
					return;
				}
				
				if(counter>0 && noOfParams==0){
					throw new SalesforceLifecycleFault(counter+" input parameters declared in the Salesforce Query but no input parameters provided.");
				}
				if(counter < noOfParams){
					throw new SalesforceLifecycleFault("Invalid Activity Configuration. Number of Prepared Parameters in activity configuration exceed number of '?' in Salesforce Query");
				}else if(counter>noOfParams){
					throw new SalesforceLifecycleFault("Invalid Activity Configuration. Number of Prepared Parameters in activity configuration is less than number of '?' in Salesforce Query");
				}
			}//else the number matches.
			return ;
		}
		//Not prepared statement
		return;
	}
	
	@Override
	public void execute(N inputData,ProcessContext<N> context,AsyncActivityController controller) throws ActivityFault {
		
		ProcessingContext<N> pcx = this.getProcessingContext();
		Model<N> model = pcx.getModel();
		N inputNodeTemp = null;
		String query= new String();
		N queryNode = null;
		// Any failure along the path, such as next() on an empty iterable, falls back to the
		// configured query and leaves queryNode null. inputNodeTemp keeps its value if the first
		// lookup succeeded.
		try{
			inputNodeTemp= model.getChildElementsByName(inputData, null, inputMainNodeName).iterator().next();
			N queryMain = model.getChildElementsByName(inputNodeTemp, null, this.inputQueryMainNode).iterator().next();
			queryNode = model.getChildElementsByName(queryMain,null,this.inputQueryString).iterator().next();
			query=model.getStringValue(queryNode);
		}catch(Exception e){
			query= activityConfig.getQuery();	
		}
		validate(query);
		MutableModel<N> mutableModel = pcx.getMutableContext().getModel();
		NodeFactory<N> factory=mutableModel.getFactory(inputData);	
		boolean isPrepared=false;	
		
		
		EList<PreparedParameterType> preapredStatement = activityConfig.getPreparedParameters();
		// The query counts as prepared when it has any '?' or any parameters are declared.
		if(query.contains("?")||(preapredStatement!=null&&!preapredStatement.isEmpty())){
			isPrepared=true;
		}
		
		if(isPrepared){
			// Decides whether substitution errors are fatal; when the query has no markers they
			// are only printed and execution continues.
			boolean hasMarkers = query.contains("?");
			try{
				inputNodeTemp= model.getChildElementsByName(inputData, null, inputMainNodeName).iterator().next();
				N prepStmtFields= model.getChildElementsByName(inputNodeTemp,null,this.inputPrepStmtFields).iterator().next();
				Iterable<N> fieldNames= model.getChildElements(prepStmtFields);
				int i=0;
				// Each child of the fields element is substituted in document order, paired with
				// the declared parameter at the same index. When the query has '?' markers, an
				// exception fails the activity.
				for (N field:fieldNames){
					// If there are more field children than declared parameters, get(i) throws and
					// the catch block handles it.
					query = updateQuery(context.getXMLProcessingContext(),query,field,preapredStatement.get(i),i);
					i++;
				}
					
				mutableModel.delete(prepStmtFields);//delete the parameters and prepare the query instead.
				
			}catch(Exception exp){
				exp.printStackTrace();
				if(hasMarkers){
					throw new SalesforceLifecycleFault("Failed to substitute prepared parameters in Salesforce Query: "+exp);
				}
			}
			
			
		}
		// When the query came from configuration, a queryMain/queryString branch holding the final
		// query is built under inputMainNodeName, and that element is created first if missing.
		// Otherwise the existing queryString text is replaced in place.
		if(queryNode==null){
			if(inputNodeTemp==null){
				inputNodeTemp = factory.createElement("", inputMainNodeName, "");
				mutableModel.appendChild(inputData, inputNodeTemp);
			}
			N inputQueryMainNode = factory.createElement("", this.inputQueryMainNode, "");
			mutableModel.appendChild(inputNodeTemp,inputQueryMainNode);
			
			N queryStringNode = factory.createElement("", this.inputQueryString, "");
			N queryText = factory.createText(query);
			mutableModel.appendChild(queryStringNode, queryText);
			mutableModel.appendChild(inputQueryMainNode,queryStringNode);
		}else{
			mutableModel.replaceValue(queryNode, query);	
		}
		// The parent's execute receives the rewritten input tree, with the substituted query and
		// without the fields element.
		super.execute(inputData, context, controller);
	}
	/**
	 * Thin wrapper over StatementValueSubstitutor; i is the index of both the field and its
	 * declared parameter.
	 */
	private String updateQuery(ProcessingContext<N> ctx, String query, N field, PreparedParameterType param, int i) {
		query = StatementValueSubstitutor.substituteValue(ctx, query, field, param, i);
		return query;
	}
	/**
	 * Ignores batchSize and parameterMap. It sends the first query, then pages without limit, so
	 * the single returned node holds the whole result after queryMore has merged every page into
	 * it.
	 */
	@Override
	protected Object[] processInCommonWay(RuntimeParse<N> runtimeParse,String operationName, int batchSize, 
			Map<String, List<Object>> parameterMap, OperationParse operationParse, ProcessingContext<N> pcx, OperateWithRetry<N> operator) throws Exception {
		
		QueryResult qResult = null;
		try{
			qResult = firstQuery(runtimeParse,  pcx,  operator);
			
			
			queryMore(runtimeParse, qResult, QUERY_NO_TIMES_LIMITED, operator);				
		}catch(Throwable e){
			throw e;
		}
		
		// A result with no content after paging is treated as a failure.
		if(! qResult.hasResult()){
			throw new Exception("Unexpected. Failed to get Query Result.");
		}
		Node[] nodes = new Node[]{qResult.getOriSoapResult()};
		
		return nodes;
	}
	
	/**
	 * getMainInputParameters yields a nested array, and its first inner element is the query
	 * string logged here. The response must contain exactly one child, the query result element.
	 * Nested counts are logged before nested paging, so they reflect each nested result's first
	 * page. The top-level count is logged last.
	 */
	private QueryResult firstQuery(RuntimeParse runtimeParse, ProcessingContext<N> pcx, OperateWithRetry<N> operationWithRety) throws SOAPException, Exception {
		
		Object[] mainInput = getMainInputParameters(runtimeParse,pcx);
		
		Object[] mainInput2 = (Object[]) mainInput[0];
		String queryStr = (String) mainInput2[0];
		this.getActivityLogger().info(SFDCMessageBundle.READY_TO_QUERY,new String[]{queryStr});
		
		NodeList queryNodeList=  operationWithRety.doOperationWithRetry(mainInput, null).getChildNodes();
		Object[] queryResult_Element = nodeList2Array(queryNodeList);
		
		if (queryResult_Element == null || queryResult_Element.length != 1){
			throw new Exception("Unexpected. Failed to get Query Result.");
		}
		Element queryResultElement = (Element)queryResult_Element[0];
		QueryResult qResult = new QueryResult(queryResultElement,this.projectName);
		
		logNestedSObjectsCount(qResult,true);//Log the first query of SObjects
		queryForNestedQueryResults(runtimeParse,qResult, operationWithRety);//nested query.
		logQueryResultHere(queryResult_Element);
				
		return qResult;
	}
	
	/**
	 * Logs with no parent node name, which selects the plain count message.
	 */
	private void logQueryResultHere(Object[] queryResult_Element){
		logQueryResultHere(queryResult_Element,null);
	}
	
	/**
	 * The following method is used to log the returning sobjects from query
	 * @param queryResult_Element
	 * @param parentNodeName
	 */
	private void logQueryResultHere(Object[] queryResult_Element, String parentNodeName){
		if(queryResult_Element==null ||queryResult_Element.length <1){
			this.activityLogger.info(SFDCMessageBundle.NO_RETURNED_SOBJECT_INFO,new String[]{"Salesforce Query All"});
			return;
		}
		Element queryResultElement = (Element)queryResult_Element[0];		
		logQueryResultHere(queryResultElement,parentNodeName);
	}
	
	/**
	 * Acts only when the result has nested sub-results, logging for each one either its record
	 * count or a no-records message. The parent node name is included when withNodeName is set and
	 * the name is non-null.
	 */
	private void logNestedSObjectsCount(QueryResult queryResult, boolean withNodeName){
		
		if(queryResult== null){
			return ;
		}
		
		if(queryResult.hasNestedQueryResult()){
			List<QueryResult> subQueryResultList =queryResult.getSubQueryResultList();
			Iterator<QueryResult> subQueryResultListIterator = subQueryResultList.iterator();
			while(subQueryResultListIterator.hasNext()){
				QueryResult nestedqueryResult = subQueryResultListIterator.next();
				int count = countQueryResult(nestedqueryResult);
				if(count==0){
					if(withNodeName && nestedqueryResult!=null){ // with the node name .
						String parentNodeName = nestedqueryResult.getParentNodeName();
						if(parentNodeName!=null){
							this.getActivityLogger().info(SFDCMessageBundle.NO_REURNED_SOBJECT_WITH_NODENAME_INFO,new String[]{"Salesforce Query All",parentNodeName});
						}else{
							this.getActivityLogger().info(SFDCMessageBundle.NO_RETURNED_SOBJECT_INFO,new String[]{"Salesforce Query All"});
						}
					}else{
						this.activityLogger.info(SFDCMessageBundle.NO_RETURNED_SOBJECT_INFO,new String[]{"Salesforce Query All"});
					}
					continue;			
				}
				if(withNodeName && nestedqueryResult!=null && nestedqueryResult.getParentNodeName()!=null){  // show it with the node name information.
					this.getActivityLogger().info(SFDCMessageBundle.SHOW_REURNED_SOBJECT_COUNT_WITH_NODENAME,new String[]{"Salesforce Query All",String.valueOf(count),nestedqueryResult.getParentNodeName()});
				}else{
					this.getActivityLogger().info(SFDCMessageBundle.SHOW_REURNED_SOBJECT_COUNT,new String[]{"Salesforce Query All",String.valueOf(count)});
				}					
			}
			
			return;
		}
		
	}
	
	/**
	 * For now, the queryResultElement is a common QueryResult.
	 * @param queryResult
	 * @return
	 */
	private int countQueryResult(QueryResult queryResult){
		
		if(queryResult==null){
			return 0;
		}
		Element queryResultElement = queryResult.getOriSoapResult();
		if(queryResultElement==null){
			return 0;
		}
		return countQueryResult(queryResultElement);
	}
	/**
	 * Derives the count by subtracting three from the number of child nodes. Example: 5 children
	 * give 2, while 3 or fewer give 0.
	 */
	private int countQueryResult(Element queryResultElement){
		if(queryResultElement==null){
			return 0;
		}
		int count = queryResultElement.getChildNodes().getLength()-3;
		if(count <1){
			return 0;
		}
		return count;
	}
	
	
	/**
	 * Uses the same child-count arithmetic as countQueryResult. A blank or null parentNodeName
	 * selects the message without a node name.
	 */
	private void logQueryResultHere(Element queryResultElement, String parentNodeName){
		if(queryResultElement==null){
			this.getActivityLogger().info(SFDCMessageBundle.NO_RETURNED_SOBJECT_INFO,new String[]{"Salesforce Query All"});
			return ;
		}
		int count = queryResultElement.getChildNodes().getLength()-3;
		if(count <1){
			this.getActivityLogger().info(SFDCMessageBundle.NO_RETURNED_SOBJECT_INFO,new String[]{"Salesforce Query All"});
			return;
		}
		if(parentNodeName==null || "".equals(parentNodeName.trim())){
			this.getActivityLogger().info(SFDCMessageBundle.SHOW_REURNED_SOBJECT_COUNT,new String[]{"Salesforce Query All",String.valueOf(count)});
		}else{
			this.getActivityLogger().info(SFDCMessageBundle.SHOW_REURNED_SOBJECT_COUNT_WITH_NODENAME,new String[]{"Salesforce Query All",String.valueOf(count),parentNodeName});
		}
		
	}
	
	
	/**
	 * Pages each unfinished nested result to completion with unlimited queryMore calls, then calls
	 * cleanSubQueryResultList on the parent. queryMore calls this method for each new page, so
	 * nesting is followed at every level.
	 */
	private void queryForNestedQueryResults(RuntimeParse runtimeParse,QueryResult result, OperateWithRetry<N> operationWithRetry) throws Exception{
		if(result==null) return;
		if( !result.hasNestedQueryResult()){
			return;
		}
		
		//Step.1 query more for the nested results which are not done yet
		List<QueryResult> nestedQueryResultList = result.getSubQueryResultList();
		for(QueryResult nestedQueryResult:nestedQueryResultList){
			if(nestedQueryResult.isDone()){
				continue;
			}
			queryMore(runtimeParse, nestedQueryResult, QUERY_NO_TIMES_LIMITED, operationWithRetry);
		}
		// Step.2 clean the nested query results.
		result.cleanSubQueryResultList();
	}
	
	/**
	 * A limit of -1 pages until done. A positive limit is decremented per page, so 2 makes at most
	 * two calls and may return with the result still not done. A limit of 0 returns at once.
	 */
	private void queryMore(RuntimeParse<?> runtimeParse, QueryResult qResult,int queryMoreTimes, OperateWithRetry<N> operationWithRety) throws Exception{	
		while(! qResult.isDone()){
			if(queryMoreTimes!=-1 && queryMoreTimes<=0){ //queryMoreTimes==-1 means the times isn't limited.
				return;
			}
			
			String queryLocator = qResult.getQueryLocator();
			
			
			operationWithRety.changeOperationName(operationName2nd);
			
			String queryResultParentNodeName = qResult.getParentNodeName();
			
			String logMessage = null;
			
			if(queryResultParentNodeName ==null ){
				logMessage = "be ready to execute the operation [QueryMore]  with the query locator "+queryLocator+"...";
				this.getActivityLogger().debug(logMessage);
			}else{
				logMessage = "be ready to execute the operation [QueryMore] for the node "+queryResultParentNodeName+" with the query locator "+queryLocator+"...";
				getActivityLogger().debug(logMessage);
			}
			

			// The page request takes only the locator as its argument and must again return
			// exactly one result element.
			Object[] queryResult_Element = nodeList2Array(operationWithRety.doOperationWithRetry(new Object[]{queryLocator}, null).getChildNodes());
			
			if (queryResult_Element == null || queryResult_Element.length != 1){
				throw new Exception("Unexpected. Failed to get Query Result.");			
			}
			Element queryMoreResultElement = (Element)queryResult_Element[0];
			QueryResult queryMoreResult = new QueryResult(queryMoreResultElement,this.projectName);
			// Nested results on the new page are fully paged before the page is merged into
			// qResult.
			queryForNestedQueryResults(runtimeParse,queryMoreResult,operationWithRety);
			
			// The current last child of the accumulated result is recorded as the size node before
			// updateQueryResult merges the new page.
			if(qResult.getOriSoapResult() !=null && qResult.getOriSoapResult().getLastChild() !=null){
				qResult.setSizeNode(qResult.getOriSoapResult().getLastChild());
			}
			qResult.updateQueryResult(queryMoreResultElement);
			if(queryMoreTimes!=-1){
				queryMoreTimes--;
			}			
		}		
	}
	
	

	 /**
     * Get the Salesforce subset activity resource.
     * @param context The process context.
     * @return The Salesforce subset activity resource.
     */
	
	@Override
	public SerializableActivityResource getSubsetActivityResource(ProcessContext<N> context) {
		// One SubsetQueryInfo is kept per job under the key from getContextResouceKey. It is
		// created on first use with done false and no locator, and later calls return the stored
		// object.
		SubsetQueryInfo subsetQueryInfo = null;
	    String resourceId = getContextResouceKey(context);
	    
	    ActivityResource resource = context.getJobResource(resourceId);
	    if (resource == null)
	    {
	        subsetQueryInfo = new SubsetQueryInfo(false, null, null);
	        context.setJobResource(resourceId, subsetQueryInfo);
	    }
	    else
	    {
	       subsetQueryInfo = (SubsetQueryInfo) resource;
	       
	    }
	    
	    return subsetQueryInfo;
	}
	
	/**
	 * Process the query operation in subset manner.
	 */
	@Override
	protected SubsetResult processInSubset(ProcessContext<N> pc, RuntimeParse<N> runtimeParse, 
	          int batchSize, int subsetSize, Map<String, List<Object>> parameterMap, SerializableActivityResource activityResource, OperationParse operationParse,OperateWithRetry<N> operator) throws Exception
	{
		// A null stored locator marks the first call: firstQuery runs and uses one unit of
		// subsetSize. Example: with subsetSize 3, the first call makes the query plus up to two
		// queryMore calls. Each later call rebuilds a QueryResult from the stored locator and
		// makes up to three.
		SubsetQueryInfo subsetQueryInfo = (SubsetQueryInfo)activityResource;	    
	    QueryResult qResult = null;
	    if(subsetQueryInfo.getQueryLocator() == null)
	    {
	    	qResult = firstQuery(runtimeParse, this.getProcessingContext(), operator);

	    	subsetSize--;
	    }
	    if(qResult==null){
	    	qResult = new QueryResult(subsetQueryInfo.isDone(),subsetQueryInfo.getQueryLocator(), this.projectName, subsetQueryInfo.getParentNodeName());
	    }
	    if(subsetSize > 0){
	    	queryMore(runtimeParse, qResult, subsetSize, operator);
	    }
	    // The done flag, locator and parent node name are saved so that the next call resumes from
	    // this point.
	    subsetQueryInfo.updateSubsetQueryInfo(qResult.isDone(), qResult.getQueryLocator(), qResult.getParentNodeName());
	    
	    return new SubsetResult(new Node[]{qResult.getOriSoapResult()}, subsetQueryInfo);
	}
	
	@Override
	protected String getOutputTypeRootName() {
		return rootOutputName;
	}

	@Override
	protected boolean getIsDoneFromSubsetInfo(
			SerializableActivityResource activityRes) {
		SubsetQueryInfo subsetInfo = (SubsetQueryInfo)activityRes;
		// A missing subset resource is treated as done.
		if(subsetInfo == null){
			return true;
		}
		return subsetInfo.isDone();
	}
	/**
	 * Returns the deprecated string reference, which may be null.
	 */
	@Override
	protected String getConnectionRef() {
		return this.sharedConnRef;
	}
	@Override
	protected SalesforceConnectionResource getConnection(){
		return this.srConnection;
	}
	@Override
	protected SalesforceAbstractObject getActivityConfig() {
		return this.activityConfig;
	}
}
