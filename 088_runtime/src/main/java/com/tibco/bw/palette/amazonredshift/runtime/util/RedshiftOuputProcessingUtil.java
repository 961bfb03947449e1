/*
 * Builds the XML event that a Redshift change poller emits and hands it to the event source. The
 * calls must go in order: init captures the context, model and builder, and createRootElement
 * builds the ActivityOutput element and the node factory. Then processRecords adds one element per
 * changed record, and output fires the event. The factory, root element and document node are
 * shared fields set by createRootElement, so calling processRecords or createRecord before it
 * fails on the null factory.
 */
package com.tibco.bw.palette.amazonredshift.runtime.util;

import com.tibco.bw.palette.amazonredshift.common.Column;
import com.tibco.bw.palette.amazonredshift.common.DataPollerOutput;
import com.tibco.bw.palette.amazonredshift.common.Record;
import com.tibco.bw.palette.amazonredshift.common.RecordList;
import com.tibco.bw.palette.amazonredshift.runtime.RuntimeMessageBundle;
import com.tibco.bw.palette.amazonredshift.runtime.common.JdbcLoggingHelper;
import com.tibco.bw.palette.amazonredshift.runtime.datachangepoller.PollerEventData;
import com.tibco.bw.runtime.EventSourceContext;
import com.tibco.bw.runtime.util.XMLUtils;

import java.util.List;

import org.genxdm.ProcessingContext;
import org.genxdm.io.FragmentBuilder;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;

public class RedshiftOuputProcessingUtil<N> {
	private PollerEventData pollerEventData;
	private EventSourceContext<N> activityContext;
	private ProcessingContext<N> pcx ;
	private MutableModel<N> model;
	private FragmentBuilder<N> builder;
	private NodeFactory<N> factory = null;
	N output;
	N activityOutput;
	public void init(PollerEventData pollerEventData,EventSourceContext<N> activityContext) {
		this.pollerEventData = pollerEventData;
		this.activityContext = activityContext;
		pcx = this.activityContext.getXMLProcessingContext();
	    model = pcx.getMutableContext().getModel();
	    builder = pcx.newFragmentBuilder();
	}
	



	public void createRootElement(DataPollerOutput dataPollerOutput) {
		String namespace = activityContext.getEventSourceOutputType().getTargetNamespace();
		
	     N val = null;
	     // The document holds one empty ActivityOutput element in the output type's namespace, and
	     // the finally block makes sure the document is always ended.
	     builder.startDocument(null, "xml");
	     try {
	    	 builder.startElement(namespace, "ActivityOutput", "ns0" );
	    	 builder.endElement();
	     } finally {
	    	 builder.endDocument();
	     }
	       output = builder.getNode();
	       activityOutput = model.getFirstChild(output);
	       factory = model.getFactory(output);
	       // Status is always added, while the error message and record count below are added only
	       // when createText returns a node.
	       N statusEle = factory.createElement("", "status","");
	       val = factory.createText(dataPollerOutput.getStatus());
	       model.appendChild(statusEle, val);
	       model.appendChild(activityOutput, statusEle);
	       val = factory.createText(dataPollerOutput.getErrorMessage());
	       N errorMessgaeEle = factory.createElement("", "error_message","");
	       if(val != null){
		       model.appendChild(errorMessgaeEle, val);
		       model.appendChild(activityOutput, errorMessgaeEle);
	       }
	       
	       val = factory.createText(dataPollerOutput.getChangedRecordCount());
	       N recordCountEle = factory.createElement("", "changed_record_count","");
	       if(val != null){
		       model.appendChild(recordCountEle, val);
		       model.appendChild(activityOutput, recordCountEle);
	       }
	       

	}
	public void processRecords(String tableName, RecordList recordList) {
		 List<Record> recList = recordList.getRecords();
		 for(Record rec : recList){
		       // Each record becomes a sibling element named after the table, in list order,
		       // directly under ActivityOutput.
		       N root = factory.createElement("", tableName,"");
		       model.appendChild(activityOutput, root);
		       createRecord(root,rec);
		 }
	}
	public void createRecord(N root,Record record) {
		N val = null;
		List<Column> colList = record.getColumns();
		 for(Column col : colList){
		       N field = factory.createElement("", col.getName(),"");
		       // A column with a null value gets no element at all, because the created field is
		       // never appended.
		       if(col.getValue() != null){
		       String valueStr = col.getValue().toString();
		       // For timestamp-typed columns every space becomes T, which turns the
		       // space-separated text form into the T-separated form that xs:dateTime uses.
		       if(col.getType().startsWith("timestamp")){
		    	   valueStr = valueStr.replace(" ", "T");
		       }
		       val = factory.createText(valueStr);
		       model.appendChild(field,val);
		       model.appendChild(root, field);
		       }
		       
		 }
	}
	
	public void output() {
		// If createRootElement never ran, the root is still null and no event is sent. The debug
		// log prints the whole document, but the event carries only the ActivityOutput element.
		if(activityOutput != null){
			   if(JdbcLoggingHelper.activityLogger.isDebugEnabled()) {
					JdbcLoggingHelper.activityLogger.debug(RuntimeMessageBundle.DEBUG_OUTPUT_MESSAGE, 
							new Object[]{activityContext.getEventSourceName(), 
							XMLUtils.prettyPrintXml(output, pcx)});
				}
				
				activityContext.newEvent(activityOutput, null);
			}
	}
}
