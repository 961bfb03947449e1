/*
 * Returns the distinct values of one field among documents matching a filter, writing each as text
 * in an Object element under the output root. The field name comes from the DistinctField input.
 * In a transaction, the read uses the resource's session and read preference. If document locking
 * is on, every matching document is first stamped with a fresh LockID through the same session.
 * buildOutput walks the values, skips nulls and turns each BsonValue into a string with
 * getBsonString.
 */
package com.tibco.bw.palette.mongodb.runtime.query;

import com.mongodb.MongoException;
import com.mongodb.MongoSocketException;
import com.mongodb.ReadPreference;
import com.mongodb.client.DistinctIterable;
import com.mongodb.client.MongoCollection;
import com.tibco.bw.palette.mongodb.runtime.RuntimeMessageBundle;
import com.tibco.bw.palette.mongodb.runtime.transaction.MongodbTransactionResource;
import com.tibco.bw.palette.mongodb.runtime.util.PluginUtil;
import com.tibco.bw.runtime.ActivityLogger;
import com.tibco.bw.runtime.ProcessContext;

import java.util.ArrayList;
import java.util.Base64;
import java.util.Iterator;
import java.util.List;

import org.bson.BsonValue;
import org.bson.Document;
import org.bson.json.JsonMode;
import org.bson.json.JsonParseException;
import org.bson.json.JsonWriterSettings;
import org.bson.types.ObjectId;
import org.genxdm.mutable.NodeFactory;

public class DistinctQuery<N> extends BasedQuery<N> {
	
	public DistinctQuery(ProcessContext<N> processContext,N inputData, N outputRootElement, String activityName,ActivityLogger activityLogger) {
	   super(processContext,inputData,outputRootElement,activityName,activityLogger);
	}

	public void excuete(Document query,ReadPreference readPreference,MongoCollection<Document> dbCollection,MongodbTransactionResource mongodbTransactionResource,boolean isTransaction, boolean isDocLock) throws MongoSocketException, MongoException, JsonParseException, Exception {

		// The field name is passed straight to distinct. A field that no matching document has
		// gives no values and so no Object elements.
		String distinctField = PluginUtil.getInputParameterStringValueByName(inputData,processContext, "DistinctField");
		
		if (activityLogger.isDebugEnabled()) {
	    	   activityLogger.debug(RuntimeMessageBundle.DEBUG_PLUGIN_ACTIVITY_INPUT, new Object[] { (activityName+" Distinct"), (" collectionName -> "+dbCollection.getNamespace().getCollectionName() + ", query -> " + PluginUtil.objectToString(query) + ", distinctField -> "+distinctField+", readPreference -> " + readPreference.toString() + ".") });
        }
	
		DistinctIterable<BsonValue> values = null;
		
		if (isTransaction) {
			
			// This uses the same LockID stamp as the count query. The update writes to exactly the
			// documents the distinct filter selects, inside the session.
			if (isDocLock) {
				JsonWriterSettings setting = JsonWriterSettings.builder().outputMode(JsonMode.EXTENDED).build();
				Document id = new Document("LockID", new ObjectId());
				String extendedIdJson = id.toJson(setting);
				
				Document writeDoc = Document.parse("{ $set:" + extendedIdJson + "}");
				dbCollection.updateMany(mongodbTransactionResource.getSession(), query,writeDoc);
			}
			
			// Values are requested as BsonValue, so each keeps its BSON type for getBsonString to
			// branch on.
			values = dbCollection.withReadPreference(mongodbTransactionResource.getReadPreference()).distinct(mongodbTransactionResource.getSession(),distinctField,query,BsonValue.class);
		} else {
			// Outside a transaction, the caller's read preference applies and no session is used.
			values = dbCollection.withReadPreference(readPreference).distinct(distinctField,query,BsonValue.class);
		}
		    
		if (activityLogger.isDebugEnabled()) {
	      	  activityLogger.debug(RuntimeMessageBundle.DEBUG_PLUGIN_ACTIVITY_OUTPUT, new Object[] { activityName, (values !=null ? values.toString(): "") });
	    }
		buildOutput(values);
	
	}
	
	private void buildOutput(DistinctIterable<BsonValue> values) {
		NodeFactory<N> noteFactory=mutableModel.getFactory(outputRootElement);
		
		// The distinct command is sent to the server when this iterator is opened, so server
		// errors can surface here.
		Iterator<BsonValue> it = values.iterator();
		
		while(it.hasNext()){
			
			BsonValue value = it.next();
			// Both Java nulls and BSON null values are skipped, so the Object count can be lower
			// than the number of distinct values.
			if (value != null && !value.isNull()) {
				
                String svalue = getBsonString(value);

				// Each value gets its own unqualified Object element, appended to the root in
				// server order.
				N outputDocumentDistinct = noteFactory.createElement("", "Object", "");
				N contentValueNodeDistinct = noteFactory.createText(svalue);
				mutableModel.appendChild(outputDocumentDistinct, contentValueNodeDistinct);
				mutableModel.appendChild(outputRootElement, outputDocumentDistinct);
				
			}
		}
		
	}
	
	/**
	 * Converts one BsonValue to text by testing its type in a fixed order and taking the first
	 * branch that matches. For example, int32 7 gives "7", boolean true gives "true", and a
	 * datetime gives its epoch milliseconds. A type that matches no branch leaves the result null.
	 */
	private String getBsonString (BsonValue value){
		
        String svalue = null;
        
        // Arrays convert each element recursively and join them with ArrayList.toString. For
        // example, [1, "a", null] gives "[1, a, null]", because a null element adds a null entry
        // that prints as "null".
        if(value.isArray()){
            List<BsonValue> arrayVals = value.asArray();
            List<String> arrayAsString = new ArrayList<String>();
            for(BsonValue ar : arrayVals)
            {
                arrayAsString.add(getBsonString(ar));
            }
            svalue = arrayAsString.toString();
        }
        else if(value.isBinary()){
            // Binary data becomes standard Base64 text of its raw bytes, ignoring the binary
            // subtype.
            svalue = Base64.getEncoder().encodeToString(value.asBinary().getData());
        }
        else if(value.isBoolean()){
            svalue = String.valueOf(value.asBoolean().getValue());
        }
        else if(value.isDateTime()){
            svalue = String.valueOf(value.asDateTime().getValue());
        }
        else if(value.isDBPointer())
        {
            svalue = String.valueOf(value.asDBPointer().getId());
        }
        else if(value.isDecimal128())
        {
            // Decimal128 goes through BigDecimal, so its text is the exact decimal value rather
            // than a rounded double.
            svalue = String.valueOf(value.asDecimal128().getValue().bigDecimalValue());
        }
        else if(value.isDocument())
        {
            // Embedded documents are written as JSON using BsonDocument.toJson's default settings.
            svalue = value.asDocument().toJson();
        }
        else if(value.isDouble()){
            svalue = String.valueOf(value.asDouble().getValue());
        }
        else if(value.isInt32()){
            svalue = String.valueOf(value.asInt32().getValue());
        }
        else if(value.isInt64()){
            svalue = String.valueOf(value.asInt64().getValue());
        }
        else if(value.isJavaScript()){
            svalue = String.valueOf(value.asJavaScript());
        }
        else if(value.isJavaScriptWithScope()){
            svalue = String.valueOf(value.asJavaScriptWithScope());
        }
        else if(value.isNull()){
        	svalue = null;
        }
        else if(value.isNumber()){
            svalue = String.valueOf(value.asNumber().longValue());
        }
        else if(value.isObjectId()){
            // ObjectId.toString gives the 24-character hex form of the id.
            svalue = String.valueOf(value.asObjectId().getValue());
        }
        else if(value.isRegularExpression()){
            svalue = value.asRegularExpression().toString();
        }
        else if(value.isString()){
            svalue = value.asString().getValue();
        }
        else if(value.isSymbol()){
            svalue = value.asSymbol().getSymbol();
        }
        else if(value.isTimestamp()){
            // The timestamp's getValue packs seconds and increment into one long, and that long is
            // printed as-is.
            svalue = String.valueOf(value.asTimestamp().getValue());
        }
        
        return svalue;
        
    }
	
}
