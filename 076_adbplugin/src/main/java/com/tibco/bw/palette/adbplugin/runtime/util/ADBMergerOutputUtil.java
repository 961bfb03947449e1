/*
 * Builds a data-merger activity's XML output with genxdm: an ActivityOutput element holding body,
 * which gets one child per table with values and a status. The calls must run in order. init sets
 * up the context, model and builder, addbody creates the document and caches its nodes and
 * factory, and addParent appends table results. These fields are shared across the steps, so one
 * instance serves one output document.
 */
package com.tibco.bw.palette.adbplugin.runtime.util;

import com.tibco.bw.palette.adbplugin.core.ADBAdapterConstants;
import com.tibco.bw.palette.adbplugin.runtime.datamerger.ADBMergerCatalog;
import com.tibco.bw.palette.adbplugin.runtime.datamerger.input.ColumnInputField;
import com.tibco.bw.palette.adbplugin.runtime.datamerger.input.InputData;
import com.tibco.bw.palette.adbplugin.runtime.datamerger.input.TableInputNode;
import com.tibco.bw.runtime.ActivityContext;

import org.apache.commons.lang.StringUtils;
import org.genxdm.ProcessingContext;
import org.genxdm.io.FragmentBuilder;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;

public class ADBMergerOutputUtil <N> implements ADBAdapterConstants {

	ActivityContext<N> activityContext;
	
	private ProcessingContext<N> pcx;
	private MutableModel<N> model;
	private FragmentBuilder<N> builder;
	private NodeFactory<N> factory = null;
	N output;
	N activityOutput;

	@SuppressWarnings("unchecked")
	public void init(ADBMergerCatalog mergerCataLog,ActivityContext<N> actControl)
	{
		mergerCataLog.getDbMerger();
		activityContext = actControl;
		pcx = activityContext.getXMLProcessingContext();
		model = pcx.getMutableContext().getModel();
		this.builder = pcx.newFragmentBuilder(); 
	}

	@SuppressWarnings("unchecked")
	public void addbody()
	{ 
		// ActivityOutput uses the output type's target namespace with prefix ns0, while body and
		// everything below it have no namespace.
		String namespace = activityContext.getActivityOutputType().getTargetNamespace(); 
			builder.startDocument(null, "xml");
		try {
			builder.startElement(namespace, "ActivityOutput", "ns0");
			builder.endElement();
		} 
		finally {
			// endDocument runs even if an element call throws.
			builder.endDocument();
		} 
		output = builder.getNode();
		// activityOutput is the ActivityOutput element, the first child of the built document
		// node.
		activityOutput = model.getFirstChild(output);
		factory = model.getFactory(output);
		N body = factory.createElement("", "body", "");
		model.appendChild(activityOutput, body);
	}


	@SuppressWarnings("unchecked")
	public N addParent(InputData inputData)
	{
		for (final TableInputNode tableInputNode : inputData.getTableInputNodesList()) { 
			// body is looked up again for each table, so repeated addParent calls keep appending
			// under the same body.
			N body=model.getFirstChildElementByName(activityOutput, "", "body") ;
			N root=factory.createElement("", ADBUtil.repeatUnderScore(tableInputNode.getTableName()), "");
			model.appendChild(body, root); 
			
			// With a primary key, only its columns are written; otherwise every input column
			// except ADB_OPCODE is written.
			if(tableInputNode.hasPrimaryKey()){
				for (final ColumnInputField col : tableInputNode.getPrimaryKeyColumns()) {
					addNodeAndValue(root, col);
				}
			}else{
				for (final ColumnInputField col : tableInputNode.getInputFieldList()) {
					String fieldName = col.getColumnName();
					if(!fieldName.equals("ADB_OPCODE")){
						addNodeAndValue(root, col);	
					}
				}
			}
			// A null or empty error text means Success and anything else means Fail;
			// ADB_ERROR_TEXT is added after ADB_STATUS only when the text is non-empty.
			String status = StringUtils.isEmpty(tableInputNode.getErrorText())? "Success" : "Fail";
			N statusField = factory.createElement("", ADBUtil.repeatUnderScore("ADB_STATUS"), "");
			N statusMsg = factory.createText(status);
			model.appendChild(statusField, statusMsg);
			model.appendChild(root, statusField);
			if (StringUtils.isNotEmpty(tableInputNode.getErrorText())) {
				N errorTextField = factory.createElement("", ADBUtil.repeatUnderScore("ADB_ERROR_TEXT"), "");
				N errorTextMsg = factory.createText(tableInputNode.getErrorText());
				model.appendChild(errorTextField, errorTextMsg);
				model.appendChild(root, errorTextField);
			}
		}
		// Returns the ActivityOutput element, not body; with no table nodes, body stays empty.
		return activityOutput;
	}
	@SuppressWarnings("unchecked")
	private void addNodeAndValue(N root, final ColumnInputField col) {
		N field = factory.createElement("", ADBUtil.repeatUnderScore(col.getColumnName()),""); 
		if(field!=null)
		{
			N val = factory.createText(col.getColumnValue());
			model.appendChild(field, val);
			model.appendChild(root, field);  
		}
	} 
}
