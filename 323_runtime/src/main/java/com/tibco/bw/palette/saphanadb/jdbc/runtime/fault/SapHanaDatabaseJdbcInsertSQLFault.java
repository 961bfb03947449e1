/*
 * Fault for an insert that partly failed; its data reports the rows inserted and, batch by batch,
 * the error message and the rows that failed. buildFault creates the fault message element. Only
 * when error records exist does it add rowsInserted and a failedBatches tree, where each error
 * record becomes one item under a single batch element. setData is called either way, so with no
 * records the fault data is the bare message element.
 */
package com.tibco.bw.palette.saphanadb.jdbc.runtime.fault;

import com.tibco.bw.palette.saphanadb.jdbc.runtime.common.ActivityColumn;
import com.tibco.bw.palette.saphanadb.jdbc.runtime.common.ErrorRecords;
import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityFault;

import java.util.List;

import javax.xml.namespace.QName;

import org.genxdm.ProcessingContext;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;

public class SapHanaDatabaseJdbcInsertSQLFault extends ActivityFault {

	private static final long serialVersionUID = -670594586950596228L;
	/**
	 * Used as the element name that wraps each batch's failed rows, so it must be a valid XML
	 * local name.
	 */
	private String entityName;
	/**
	 * Written to the fault data as rowsInserted.
	 */
	private int rowsAffected;
	private List<ErrorRecords>errorRecords;

	public <N> SapHanaDatabaseJdbcInsertSQLFault(ActivityContext<N> activityContext, String errorCode, String errorMessage, String entityName, int rowsAffected,
			List<ErrorRecords>errorRecords) {
		super(activityContext, errorCode, errorMessage);
		this.entityName = entityName;
		this.rowsAffected = rowsAffected;
		this.errorRecords = errorRecords;
		
	}

	@Override
	public QName getFaultElementQName() {
		// The namespace is fixed here, unlike the plugin and SQL faults, which take it from their
		// constructor.
		return new QName("http://www.tibco.com/xmlns/saphanadatabaseinsertjdbcactivity","SapHanaDatabaseJdbcInsertSQLException");
	}

	@Override
	public <N> void buildFault(ProcessingContext<N> pcx) {
		N faultDataNode = createFaultMessageElement(pcx);
		MutableModel<N> model = pcx.getMutableContext().getModel();
        NodeFactory<N> factory = model.getFactory(faultDataNode);
        
        // With null or empty errorRecords, neither rowsInserted nor failedBatches is written.
        if(errorRecords != null && errorRecords.size() > 0) {
        	
        	N rowsAffectedNode = factory.createElement("", "rowsInserted", "");
    		N rowsAffectedText = factory.createText(String.valueOf(rowsAffected));
    		model.appendChild(rowsAffectedNode, rowsAffectedText);
    		model.appendChild(faultDataNode, rowsAffectedNode);
    		
    		// A single failedBatches element and a single batch element are created outside the
    		// loop; each error record adds one item to that same batch.
    		N failedBatchesNode = factory.createElement("", "failedBatches", "");
    		N batchNode = factory.createElement("", "batch", "");
    		// Declared once and reassigned on every iteration below.
    		N itemsBatchNode;
    		N batchNumberNode;
    		N batchNumberText;
    		N errorMessageNode;
    		N errorMessageText;
    		N failedRecordsNode;
    		N entityNode;
    		N recordNode;
    		N itemsRecordNode;
    		N fieldNode;
    		N fieldText;
    		N nillableAttribute;
        	for(ErrorRecords errorRecord : errorRecords){
        		itemsBatchNode = factory.createElement("", "item", "");
        		
        		batchNumberNode = factory.createElement("", "batchNumber", "");
        		batchNumberText = factory.createText(String.valueOf(errorRecord.getBatchIndex()));
        		model.appendChild(batchNumberNode, batchNumberText);
        		model.appendChild(itemsBatchNode, batchNumberNode);
        		
        		errorMessageNode = factory.createElement("", "errorMessage", "");
        		errorMessageText = factory.createText(errorRecord.getErrorMessage());
        		model.appendChild(errorMessageNode, errorMessageText);
        		model.appendChild(itemsBatchNode, errorMessageNode);
        		
        		failedRecordsNode = factory.createElement("", "failedRecords", "");
        		// Each error record gets its own failedRecords, entity and record elements, with
        		// one item per failed row.
        		entityNode = factory.createElement("", entityName, "");
        		recordNode = factory.createElement("", "record", "");
        		for(List<ActivityColumn> record : errorRecord.getFailedRecords()){
        			itemsRecordNode = factory.createElement("", "item", "");
        			
        			for(ActivityColumn field: record){
        				// Each column becomes an element named after the column. For example,
        				// batch 2 failing on a row with ID 5 gives item/batchNumber 2 …
        				// failedRecords/<entity>/record/item/ID 5.
        				fieldNode = factory.createElement("", field.getName(), "");
        				
        				if(field.getValue() != null) {
        					fieldText = factory.createText(String.valueOf(field.getValue()));
        					model.appendChild(fieldNode, fieldText);
        				}else{
        					// null values are written as xsi:nil="true"
        					model.insertNamespace(fieldNode, "xsi", "http://www.w3.org/2001/XMLSchema-instance");
        					nillableAttribute = factory.createAttribute("http://www.w3.org/2001/XMLSchema-instance",
    								"nil", 
    								"xsi", "true");
        					model.insertAttribute(fieldNode,nillableAttribute);
        				}
        				
        				model.appendChild(itemsRecordNode,fieldNode);
        			}
        			model.appendChild(recordNode, itemsRecordNode);
        		}
        		model.appendChild(entityNode, recordNode);
        		model.appendChild(failedRecordsNode, entityNode);
        		model.appendChild(itemsBatchNode, failedRecordsNode);
        		model.appendChild(batchNode, itemsBatchNode);
        	}
        	model.appendChild(failedBatchesNode, batchNode);
        	model.appendChild(faultDataNode, failedBatchesNode);
        }
        // Runs whether or not any batch details were added.
        setData(faultDataNode);
		
	}

}
