/*
 * Builds the activity's output XML from per-table results. init takes the XML processing context,
 * mutable model and fragment builder from the activity context. addbody then builds a document
 * holding an ActivityOutput element with an empty body child. addParent appends one element per
 * TableOutputNode under that body, each holding a status, an optional attempted count, an affected
 * count and joined error messages. The calls must run in that order, because addParent relies on
 * the activityOutput and factory fields that only addbody sets.
 */
package com.tibco.bw.palette.bigquery.runtime.dataupdator;

import com.google.cloud.bigquery.BigQueryError;
import com.tibco.bw.palette.bigquery.runtime.dataupdator.input.InputData;
import com.tibco.bw.palette.bigquery.runtime.dataupdator.input.TableInputNode;
import com.tibco.bw.palette.bigquery.runtime.dataupdator.input.TableOutputNode;
import com.tibco.bw.runtime.ActivityContext;

import java.util.List;

import org.genxdm.ProcessingContext;
import org.genxdm.io.FragmentBuilder;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;

public class DataUpdatorOutputUtil<N>
{
	/**
	 * The builder fills output with a document node; activityOutput is that document's first
	 * child, and factory comes from the model for that document.
	 */
	ActivityContext<N> activityContext;
	private ProcessingContext<N> pcx;
	private MutableModel<N> model;
	private FragmentBuilder<N> builder;
	private NodeFactory<N> factory =  null;
	N output;
	N activityOutput;
	
	public DataUpdatorOutputUtil() 
	{
	}
	
	public void init(DataUpdatorCatalog mergerCataLog, ActivityContext<N> activityContext)
	{
		mergerCataLog.getDbUpdator();
		this.activityContext = activityContext;
		this.pcx = activityContext.getXMLProcessingContext();
		this.model = pcx.getMutableContext().getModel();	
		builder = pcx.newFragmentBuilder();
	    
	}
	
	public void addbody()
	{
		String namespace = activityContext.getActivityOutputType().getTargetNamespace();
		// endDocument runs in finally so the builder closes the document even if startElement
		// throws.
		builder.startDocument(null,"xml");
		try {
			builder.startElement(namespace, "ActivityOutput", "ns0");
			builder.endElement();
		}
		finally {
			builder.endDocument();
		}
		output = builder.getNode();
		activityOutput = model.getFirstChild(output);
		factory = model.getFactory(output);
		// The body element has no namespace and an empty prefix, unlike ActivityOutput, which uses
		// the output type's target namespace and the ns0 prefix.
		N body = factory.createElement("", "body", "");
		model.appendChild(activityOutput, body);
	}
	
	@SuppressWarnings("unchecked")
	public N addParent(InputData data, List<TableOutputNode> tableOutputNodeList)
	{
		// Only the first input node's table name and OPCODE are used for every output node, so an
		// empty input list throws IndexOutOfBoundsException.
		TableInputNode tableInputNode = data.getTableInputNodesList().get(0);
		for(TableOutputNode tableOutputNode : tableOutputNodeList)
		{
			//Add parent node
			N body = model.getFirstChildElementByName(activityOutput, "", "body");
			N root = factory.createElement("", tableInputNode.getTableName(), "");
			model.appendChild(body, root);	
						
			//Add status node
			String status = tableOutputNode.getErrorText().size() == 0 ? "Success" : "Fail";
			N statusField = factory.createElement("", "BQ_STATUS", "");
			N statusMsg = factory.createText(status);
			model.appendChild(statusField, statusMsg);
			model.appendChild(root, statusField);
			
			//Add rows attempted count
			int opcode;
			// When the OPCODE element was missing, the column value is null and the opcode
			// defaults to 1. Text that is not a number makes parseInt throw NumberFormatException.
			// For example, "2" gives 2, and ROWS_ATTEMPTED is then left out.
			Object opcodeObj = tableInputNode.getColumn("OPCODE").getColumnValue();
			if(opcodeObj != null)
				opcode =  Integer.parseInt(opcodeObj.toString());
			else
				opcode =  1;
			if(opcode == 1)
			{
				N rowsAttemptedField = factory.createElement("", "ROWS_ATTEMPTED", "");
				N rowsAttemptedCount = factory.createText(String.valueOf(tableOutputNode.getRowsAttemptedCount()));
				model.appendChild(rowsAttemptedField, rowsAttemptedCount);
				model.appendChild(root, rowsAttemptedField);
			}
						
			//Add rows updated field
			N rowsUpdatedField = factory.createElement("", "ROWS_AFFECTED", "");
			N rowsUpdatedMsg = factory.createText(String.valueOf(tableOutputNode.getRowsUpdatedCount()));
			model.appendChild(rowsUpdatedField, rowsUpdatedMsg);
			model.appendChild(root, rowsUpdatedField);
			
			//Add error texts
			if(tableOutputNode.getErrorText().size() > 0)
			{
				N errorTextField = factory.createElement("", "BQ_ERROR_TEXT", "");
				StringBuilder errorMsg = new StringBuilder();
				// Each message is followed by " : ", so errors "a" and "b" give the text "a : b :
				// ".
				for(BigQueryError error : tableOutputNode.getErrorText())
				{
					errorMsg = errorMsg.append(error.getMessage().toString());
					errorMsg = errorMsg.append(" : ");
				}
				N errorTextMsg = factory.createText(errorMsg.toString());
				model.appendChild(errorTextField, errorTextMsg);
				model.appendChild(root, errorTextField);
			}
			
		}
		// The ActivityOutput element is returned, not the document node. A second call appends
		// more table elements to the same body.
		return activityOutput;
	}
}
