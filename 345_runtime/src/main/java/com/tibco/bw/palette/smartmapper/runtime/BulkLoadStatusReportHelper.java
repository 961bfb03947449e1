/*
 * Collects per-row bulk load results into a LoadStatusReport node held by SmExceptionXiHelper. In
 * "verbose" mode each success and each error becomes a StatusData element. In any other mode
 * errors become ErrorData elements and successes are only counted. getStatusReport then wraps the
 * errors in a new LoadStatusReport element that carries a loadSucceededCount attribute. The
 * methods that create nodes use the model, factory and process context that only the
 * three-argument constructor sets.
 */
package com.tibco.bw.palette.smartmapper.runtime;

import com.tibco.bw.runtime.ProcessContext;

import java.util.Iterator;

import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;

public class BulkLoadStatusReportHelper<N> 
{
	private SmExceptionXiHelper<N> smStatusReportData;

	private String reportType;
	
	/**
	 * Incremented only outside verbose mode, where successes are not written as elements.
	 */
	int loadSucceededCount = 0;

	private MutableModel<N> model = null;
	private NodeFactory<N> factory = null;
	private ProcessContext<N> processContext = null;
	
	private static final String RELATIONSHIP_PROP 			= "relationship"; 
	private static final String RELATIONSHIP_INST_PROP 		= "relationshipInstance";
	private static final String NAME_PROP					= "name";
	private static final String LOADSTATUSREPORT_PROP 		= "LoadStatusReport";
	private static final String LOADSUCCEEDEDCOUNT_PROP 	= "loadSucceededCount"; 
	private static final String ERRORDATA_PROP 				= "ErrorData";
	private static final String STATUSDATA_PROP 			= "StatusData";
	
	protected BulkLoadStatusReportHelper(String type, ProcessContext<N> processContext, N outputType)
	{
		this.reportType = type;
		this.processContext = processContext;
		
		model = processContext.getXMLProcessingContext().getMutableContext().getModel();
		factory = model.getFactory(outputType);

		smStatusReportData = new SmExceptionXiHelper<N>(LOADSTATUSREPORT_PROP, processContext, outputType);
	}
	
	BulkLoadStatusReportHelper(String type)
	{
		this.reportType = type;
		smStatusReportData = new SmExceptionXiHelper<N>(LOADSTATUSREPORT_PROP);
	}
	
	/**
	 * Wraps the row in a relationship element with a name attribute, for example name="CustRel"
	 * around the row, and records it under the code and message.
	 */
	public void addRelationshipExceptionData(String errorCode, String msg, String relName, N inputRow)
	{
		N inputNode = factory.createElement("", RELATIONSHIP_PROP, ""); 
		ERModelUtil.instance.createAttrNode(inputNode, NAME_PROP, relName, processContext.getXMLProcessingContext());
		model.appendChild(inputNode, inputRow);

		String elementName = ERRORDATA_PROP;
		if(reportType.equals("verbose")) {
			elementName = STATUSDATA_PROP;
		}
		smStatusReportData.addExceptionData(elementName, errorCode, msg, inputNode);		
	}

	public void addEntityExceptionData(String errorCode, String msg, N inputRow) {
		String elementName = ERRORDATA_PROP;
		if(reportType.equals("verbose")) {
			elementName = STATUSDATA_PROP;
		}
		smStatusReportData.addExceptionData(elementName, errorCode, msg, inputRow);
	}

	/**
	 * Verbose mode skips counting because each success is already recorded as a StatusData
	 * element.
	 */
	public void incrementLoadSuccededCount() {
		if (!reportType.equals("verbose"))
			loadSucceededCount++;
	}
		
	public void markEntityLoadSuccessful(N entNode) {
		if(reportType.equals("verbose")) {
			addEntityExceptionData("SUCCESS", "Load Succeded", entNode);
		}
		incrementLoadSuccededCount();
	}

	public void markRelationshipLoadSuccessful(String relName, N inputRow) 
	{
		if(reportType.equals("verbose")) {
			addRelationshipExceptionData("SUCCESS", "Load Succeded", relName, inputRow);
		}
		incrementLoadSuccededCount();
	}

	/**
	 * Outside verbose mode it appends every child element of the helper node's first child to a
	 * new LoadStatusReport. For example, 5 successes and 2 errors give loadSucceededCount="5" with
	 * two ErrorData children. In verbose mode it returns that first child as it is.
	 */
	public N getStatusReport() 
	{
		N node =  smStatusReportData.getExceptionNode();

		N reportOutputNode = null;
		if(!reportType.equals("verbose")) 
		{
			reportOutputNode = factory.createElement("", LOADSTATUSREPORT_PROP, ""); 
			ERModelUtil.instance.createAttrNode(reportOutputNode, LOADSUCCEEDEDCOUNT_PROP, String.valueOf(loadSucceededCount), processContext.getXMLProcessingContext());
			
			N statReportNode = model.getFirstChild(node);	
			Iterator it = model.getChildElements(statReportNode).iterator();
			while(it.hasNext())
				model.appendChild(reportOutputNode, (N)it.next());

			return reportOutputNode;
		}	
		else
		{
			reportOutputNode = model.getFirstChild(node);
			return reportOutputNode;
		}
	}
}
