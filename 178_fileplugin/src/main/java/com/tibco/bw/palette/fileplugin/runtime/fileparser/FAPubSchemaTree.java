/*
 * Collects parsed schema nodes for a publishing record service, links child nodes under their
 * root, and turns them into XML output that is handed to the publisher in batches. Nodes are
 * appended through runNewRecord into a list that setPubService creates, so setPubService must run
 * first. writeXMLByFile adds each root or child node to the shared XML builder and publishes the
 * pending output whenever the remaining-record count reaches zero; runFlush forces out whatever is
 * still pending. Around each publish, the buffered nodes are linked to their parent and root, and
 * the root's message instance is queued. The queued instances are then merged into one that is
 * passed to afterMsgPublished.
 */
package com.tibco.bw.palette.fileplugin.runtime.fileparser;

import com.tibco.bw.palette.fileplugin.fault.RecordParserException;
import com.tibco.bw.palette.fileplugin.runtime.FilePluginLoggingHelper;
import com.tibco.bw.palette.fileplugin.runtime.FilePluginMessageBundle;
import com.tibco.bw.palette.fileplugin.runtime.JobStatus;
import com.tibco.bw.palette.fileplugin.runtime.utils.FAStrUtils;
import com.tibco.bw.palette.fileplugin.runtime.utils.NodetoXMLUtil;
import com.tibco.neo.localized.LocalizedMessage;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

import org.genxdm.xs.components.ElementDefinition;

public class FAPubSchemaTree extends FASchemaTree {
	
	@Override
	public Object clone()
	{
		FAPubSchemaTree o = null;
		o = (FAPubSchemaTree) super.clone();
		return o;
	}

	private FAPubRecServiceThread pubService = null;  
	/**
	 * Text of input lines that no root has claimed yet; it is reported as a RecordParserException
	 * and reset to empty at the end of every flush.
	 */
	private String unMatchedLines = "";
	
	public String getUnMatchedLines() {
		return unMatchedLines;
	}

	public void setUnMatchedLines(String unMatchedLines) {
		this.unMatchedLines = unMatchedLines;
	}

	private ArrayList <SchemaNode> valueList=null;
	/**
	 * FIFO queue of matched message instances waiting to be merged into a single instance when
	 * output is published.
	 */
	private ArrayList <FAMsgInstance> msgList=new ArrayList<FAMsgInstance>();
	
	private  NodetoXMLUtil nodetoxml = new NodetoXMLUtil();

	/**
	 * Passes a null node so writeXMLByFile takes its flush branch, using the configured
	 * records-per-output as the count.
	 */
	public void runFlush() {
		if(FilePluginLoggingHelper.activityLogger.isTraceEnabled()){ 
			Object parameter[] = new Object[1];
			parameter[0] = " run flush.";
			FilePluginLoggingHelper.activityLogger.trace(FilePluginMessageBundle.FILE_PARSER_TRACE_MSG, parameter);
			}
		
		int numOfRec=getPubService().getPubRecService().getRepoNode().getNumOfRec();
		writeXMLByFile(null,numOfRec);
	}

	public FAPubRecServiceThread getPubService() {
		return pubService;
	}

	public void setPubService(FAPubRecServiceThread pubService) {
		this.pubService = pubService;
		// Replaces any previous node list with an empty one, so nodes added before this call are
		// dropped.
		valueList=new ArrayList<SchemaNode>();
	}
	

	
	/**
	 * Finds the current root by name in the buffered nodes, links the other nodes to it, and
	 * queues its message instance. If the root is not buffered, nothing is queued and the buffer
	 * is kept.
	 */
	private void matchInstance(boolean clearall)
	{
		int index=this.getIndex(lastRoot);
		if(index<0)
		{
			return;
		}
			buildMinstance(index);

		
		onNewMsgInstance(valueList.get(index).getMsgInstance());
		
		if(FilePluginLoggingHelper.activityLogger.isTraceEnabled()){
			Object parameter[] = new Object[1];
			parameter[0] = "matched one msg ["+valueList.get(index).getMsgInstance().toString()+"]";
			FilePluginLoggingHelper.activityLogger.trace(FilePluginMessageBundle.FILE_PARSER_TRACE_MSG, parameter);
			}

		// Empties the whole buffer once the root has been matched, so the next root starts from an
		// empty list.
		removeLinked();
	}
	
	private void onNewMsgInstance(FAMsgInstance ins)
	{
		addAMsg(ins);
	}
	
	private void addAMsg(FAMsgInstance ins)
	{
		msgList.add(ins);
	}
	
	private FAMsgInstance popAMsg()
	{
		// Returns null on an empty queue; setEndOfLineMsgNumOfFAMsg relies on this only when
		// nothing was queued.
		if(getMsgCount()>0)
		{
			return msgList.remove(0);
		}
		return null;
	}
	private synchronized long getMsgCount()
	{
		return msgList.size();
	}
	
	private void removeLinked(){  
		Iterator <SchemaNode> nodeIte=valueList.iterator();
		while(nodeIte.hasNext())
		{
			SchemaNode node=nodeIte.next();
				nodeIte.remove();
		}
	}  
	
	private void buildMinstance(int index)
	{	
		SchemaNode root= valueList.get(index);
		if(FilePluginLoggingHelper.activityLogger.isTraceEnabled()){
			Object parameter[] = new Object[1];
			parameter[0] = "build instance root line is ["+ root.getMsgInstance().getSourceID()+"]";
			FilePluginLoggingHelper.activityLogger.trace(FilePluginMessageBundle.FILE_PARSER_TRACE_MSG, parameter);
		}
		for (int i=0;i<valueList.size();i++)
		{
			if(i==index)
				continue;
			
			SchemaNode curNode=valueList.get(i);
			if(FilePluginLoggingHelper.activityLogger.isTraceEnabled()){
				Object parameter[] = new Object[1];
				parameter[0] = "build instance to match current line "+ curNode.getMsgInstance().getSourceID()+"]";
				FilePluginLoggingHelper.activityLogger.trace(FilePluginMessageBundle.FILE_PARSER_TRACE_MSG, parameter);
			}
			SchemaNode parent=null;
			// Searches backward from the node just before i, so a node whose own name matches
			// its parent's name is linked to an earlier node rather than to itself.
			parent=getParentEndwith(curNode.getParent().getSchemaName(),0,i-1,true,curNode);
			if(parent!=null && curNode!=parent)
			{
				if(curNode.getMsgInstance().getEndOfMsgLineNum()>parent.getMsgInstance().getEndOfMsgLineNum())
				{
					parent.getMsgInstance().setEndOfMsgLineNum(curNode.getMsgInstance().getEndOfMsgLineNum());
				}
				if(curNode.getMsgInstance().getEndOfMsgLineNum()>root.getMsgInstance().getEndOfMsgLineNum())
				{
					root.getMsgInstance().setEndOfMsgLineNum(curNode.getMsgInstance().getEndOfMsgLineNum());
				}
				curNode.setParent(parent);
				curNode.setRootParent(root);
				parent.setRootParent(root);
			}
		}		
	}
	
	/**
	 * With bheadbegin true, it scans backward from end to start for a case-insensitive name match,
	 * so the nearest earlier node wins. Otherwise it scans forward for a node that accepts
	 * curNode's name as a child. It returns null when no node fits or when end is below start, as
	 * for the first node.
	 */
	private SchemaNode getParentEndwith(String parent,int start,int end, boolean bheadbegin,SchemaNode curNode)
	{			
		SchemaNode nodeParent=null;
		if(bheadbegin)
		{
			for (int i=end;i>=start;i--)
			{
				if(FAStrUtils.equals_nosensitive(parent, valueList.get(i).getSchemaName()))
					return valueList.get(i);				
			}
			return null;
		}
		else
		{
			
			for (int i=start;i<=end;i++)
			{
				nodeParent=valueList.get(i);
				if(nodeParent.isChild(curNode.getSchemaName()))
					return nodeParent;
					
			}
			return null;
		}
	}	
	
	/**
	 * Returns the first case-insensitive name match, or -1 when no buffered node has that name.
	 */
	private int getIndex(String schema)
	{
		for (int i=0;i<valueList.size();i++)
		{
			if(FAStrUtils.equals_nosensitive(schema,valueList.get(i).getSchemaName()))
				return i;				
		}
		return -1;
	}

	public void runNewRecord(SchemaNode node) {
		valueList.add(node);
		
	}
	public ArrayList<SchemaNode> getValueList() {
		return valueList;
	}

	public void setValueList(ArrayList<SchemaNode> valueList) {
		this.valueList = valueList;
	}

	/* Returns 4 for a root node, 3 for a child node, -1 when flushing (no node).
	 */
	public int writeXMLByFile(SchemaNode node,int count) {
		int iret=-1;
		if(node!=null)
		{
			if (node.isRoot())
			{
				
				iret=4;
				// Only the first root after a flush, while no root is recorded, starts a new XML
				// document and reports lines read before it.
				if(node.getSchemaManager().getLastRoot()==null||node.getSchemaManager().getLastRoot().isEmpty()){
					if(getUnMatchedLines().length() > 0 && count == 1){
						// Length is checked first, so trimming the last character never runs on an
						// empty string.
						setUnMatchedLines(getUnMatchedLines().substring(0, getUnMatchedLines().length() - 1));//remove last line change list
						Object parameter[] = new Object[1];
						parameter[0] = "Record has not been parsed.";
						new LocalizedMessage(FilePluginMessageBundle.FILE_PARSER_ERROR_RECORDS, parameter);
						pubService.getContext().newEvent(new RecordParserException(pubService.getContext(), String.valueOf(FilePluginMessageBundle.FILE_PARSER_ERROR_RECORDS.getErrorCode()),
								FilePluginMessageBundle.FILE_PARSER_ERROR_RECORDS.format(parameter), getUnMatchedLines()));
					}
					node.getSchemaManager().setLastRoot(node.getSchemaName());
					nodetoxml.init(node);
					nodetoxml.addbody(getFileMetadata(node.getRelatedLine()));
					
				}
				matchInstance(false);
					
				if (count==0){
					FileParserEventContext context = null;
					// In client acknowledge mode, the serialized output is stored under a new
					// random job ID with status "N" in both the in-memory map and the job status
					// file before it is output.
					if(getPubService().getPubRecService().getRepoNode().isClientAcknowledgeMode()){
						Map <String, JobStatus> jobStatusMap = getPubService().getPubRecService().getJobStatusMap();
						JobStatus jobStatus = new JobStatus();
						String jobUniqueID = UUID.randomUUID().toString();
						jobStatus.setJobID(jobUniqueID);
						jobStatus.setStatus("N");
						jobStatus.setSerializedNode(nodetoxml.getSerializedOutput());
						jobStatusMap.put(jobUniqueID, jobStatus);
						getPubService().getJobStatusFile().writeNewJobStatusToFile(jobUniqueID, jobStatus, false);
						context =  new FileParserEventContext(false, jobStatusMap, jobUniqueID, getPubService().getPubRecService());
					}
					nodetoxml.output(context);
					FAMsgInstance faMsg = setEndOfLineMsgNumOfFAMsg();
					pubService.afterMsgPublished(faMsg, true);
					nodetoxml.init(node);
					nodetoxml.addbody(getFileMetadata(node.getRelatedLine()));
					// Restarts the batch count after publishing, because the new root is the first
					// record of the next output.
					count=getPubService().getPubRecService().getRepoNode().getNumOfRec();
				}
				nodetoxml.addParent(node);
				if(count!=-1){
					count--;
					getPubService().getPubRecService().getRepoNode().setNumOfRecCounter(count);
				}
			}
			else
			{
				iret=3;
				nodetoxml.addChild(node);
			}
		}
		else{
			// With no root seen, there is no pending output; only unmatched lines are reported and
			// any buffered nodes are matched.
			if(lastRoot==null){
				if(getUnMatchedLines().length() > 0 && count == 1){
					setUnMatchedLines(getUnMatchedLines().substring(0, getUnMatchedLines().length() - 1));//remove last line change list
					Object parameter[] = new Object[1];
					parameter[0] = "Record has not been parsed.";
					new LocalizedMessage(FilePluginMessageBundle.FILE_PARSER_ERROR_RECORDS, parameter);
					pubService.getContext().newEvent(new RecordParserException(pubService.getContext(), String.valueOf(FilePluginMessageBundle.FILE_PARSER_ERROR_RECORDS.getErrorCode()),
							FilePluginMessageBundle.FILE_PARSER_ERROR_RECORDS.format(parameter), getUnMatchedLines()));
				}
					matchInstance(true);					
			}
			else{
				if(count!=-1)
					getPubService().getPubRecService().getRepoNode().setNumOfRecCounter(getPubService().getPubRecService().getRepoNode().getNumOfRec());
				
				// Outside delta mode, the end-of-file flag is set only when the output schema has
				// a header node.
				if(!getPubService().getPubRecService().getRepoNode().getDeltaMode())
				{
					ElementDefinition outputRootElement = getPubService().getPubRecService().getContext().getEventSourceOutputType();
					boolean isHeaderNodePresent = nodetoxml.isHeaderNodePresent(outputRootElement);
					if(isHeaderNodePresent){
						nodetoxml.setEOF(true);
					}
				}
				FileParserEventContext context = null;
				if(getPubService().getPubRecService().getRepoNode().isClientAcknowledgeMode()){
					Map <String, JobStatus> jobStatusMap = getPubService().getPubRecService().getJobStatusMap();
					JobStatus jobStatus = new JobStatus();
					String jobUniqueID = UUID.randomUUID().toString();
					jobStatus.setJobID(jobUniqueID);
					jobStatus.setStatus("N");
					jobStatus.setSerializedNode(nodetoxml.getSerializedOutput());
					jobStatusMap.put(jobUniqueID, jobStatus);
					getPubService().getJobStatusFile().writeNewJobStatusToFile(jobUniqueID, jobStatus, false);
					// Unlike the batch path, the event context is created with true, marking this
					// as the flush output.
					context =  new FileParserEventContext(true, jobStatusMap, jobUniqueID, getPubService().getPubRecService());
				}
				nodetoxml.output(context);
				matchInstance(false);
				FAMsgInstance faMsg = setEndOfLineMsgNumOfFAMsg();
				pubService.afterMsgPublished(faMsg,true);
				// Clearing the root makes the next root start a fresh document through the branch
				// above.
				setLastRoot(null);
			}
			setUnMatchedLines("");
		}
		return iret;
	}
	
	private FAMsgInstance setEndOfLineMsgNumOfFAMsg(){
		FAMsgInstance firstFaMsg = popAMsg();
		while (msgList.size()>0) {
			FAMsgInstance faMsg = popAMsg();
			firstFaMsg.setEndOfMsgLineNum(faMsg.getEndOfMsgLineNum());
		}
		return firstFaMsg;
	}

	/**
	 * Searches the buffered nodes from newest to oldest for one named like the node's parent,
	 * ignoring case.
	 */
	public boolean findParent(SchemaNode node) {
		
		for(int i = getValueList().size() - 1; i >= 0; i--){
			if (FAStrUtils.equals_nosensitive(node.getParent().getSchemaName(), getValueList().get(i).getSchemaName()))
				return true;
		}
		return false;
	}
	
	private FileMetaData getFileMetadata(FALine line)
	{
		return line.getSourcefile().getFileMetaData();
	}
	

}
