/*
 * Runs a MongoDB aggregation pipeline built from the input's Document children and writes each
 * result back as JSON text. excuete parses every non-empty Document child into one pipeline stage,
 * keeping input order. It runs aggregate inside the transaction's session when isTransaction is
 * set, and without a session otherwise. buildOutput then walks the results and appends one
 * Document element per result under outputRootElement.
 */
package com.tibco.bw.palette.mongodb.runtime.query;

import com.mongodb.MongoException;
import com.mongodb.MongoSocketException;
import com.mongodb.client.AggregateIterable;
import com.mongodb.client.MongoCollection;
import com.mongodb.client.MongoCursor;
import com.tibco.bw.palette.mongodb.runtime.RuntimeMessageBundle;
import com.tibco.bw.palette.mongodb.runtime.transaction.MongodbTransactionResource;
import com.tibco.bw.palette.mongodb.runtime.util.StringUtils;
import com.tibco.bw.runtime.ActivityLogger;
import com.tibco.bw.runtime.ProcessContext;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.bson.Document;
import org.bson.json.JsonParseException;

public class AggregateQuery<N> extends BasedQuery<N> {
	
	public AggregateQuery(ProcessContext<N> processContext,N inputData, N outputRootElement, String activityName,ActivityLogger activityLogger) {
		super(processContext,inputData,outputRootElement,activityName,activityLogger);
	}

	public void excuete(Document query,MongoCollection<Document> dbCollection,MongodbTransactionResource mongodbTransactionResource,boolean isTransaction) throws MongoSocketException, MongoException, JsonParseException, Exception {

		Iterable<N> documents = mutableModel.getChildElementsByName(inputData,null,"Document");
		Iterator<N> it = documents.iterator();

		// A list keeps the stages in the order the Document children appear, and stage order
		// decides what the pipeline computes.
		List<Document> operations = new LinkedList<>();
		
		while(it.hasNext()){
			
			String nodeString = mutableModel.getStringValue(it.next());

			// Empty children are skipped, so an input whose Document children are all empty gives
			// an empty pipeline.
			if (!StringUtils.isEmpty(nodeString)) {
				
				// Malformed JSON makes Document.parse throw JsonParseException here, before any
				// call reaches the server.
				Document node = Document.parse(nodeString);
				operations.add(node);
			}
		}

		if (activityLogger.isDebugEnabled()) {
	    	  activityLogger.debug(RuntimeMessageBundle.DEBUG_PLUGIN_ACTIVITY_INPUT,new Object[] { (activityName+" Aggregate"), (" collectionName -> "+dbCollection.getNamespace().getCollectionName() + ", operations -> " + operations.toString() + ".") });
	    }
		
		AggregateIterable<Document> outputAggregation = null;
		
		// The session comes from the transaction resource, so the aggregation runs inside that
		// transaction.
		if (isTransaction) {
			outputAggregation = dbCollection.aggregate(mongodbTransactionResource.getSession(),operations);
		} else {
			outputAggregation = dbCollection.aggregate(operations);
		}
		
		buildOutput(outputAggregation);
		
	}

	private void buildOutput(AggregateIterable<Document> outputAggregation) {
		 
        
        // Results are fetched as the cursor is walked. Server errors can therefore surface in this
        // loop, after excuete has already issued the call.
        MongoCursor<Document> cursor = outputAggregation.iterator();
        
        while (cursor.hasNext()) {
        	
        	Document obj = cursor.next();
        	// Null results are skipped, so the output can hold fewer Document elements than the
        	// cursor yielded.
        	if(obj != null){
        		
        		String outputDataDistinct = obj.toJson();
    			
    			// Each result becomes an unqualified Document element whose only child is the
    			// result's JSON text. It is appended to the root in cursor order.
    			N outputDocumentDistinct = getNodeFactory().createElement("", "Document", "");
    			N contentValueNodeDistinct = getNodeFactory().createText(outputDataDistinct);
    			mutableModel.appendChild(outputDocumentDistinct, contentValueNodeDistinct);
    			mutableModel.appendChild(outputRootElement, outputDocumentDistinct);
    			
    			if (activityLogger.isDebugEnabled()) {
          	       	activityLogger.debug(RuntimeMessageBundle.DEBUG_PLUGIN_ACTIVITY_OUTPUT, new Object[] { activityName, outputDataDistinct });
          	    }

        	}
			
        }
        
	}
	
}
