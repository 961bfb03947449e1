/*
 * Counts documents matching a filter, with optional Skip and Limit taken from the input, and
 * writes the number as one Count element under the output root. In a transaction, it reads through
 * the resource's session and read preference. If document locking is also on, it first stamps
 * every matching document with a fresh LockID through updateMany in the same session, so the count
 * follows those writes. Outside a transaction it uses the read preference passed in.
 */
package com.tibco.bw.palette.mongodb.runtime.query;

import com.mongodb.MongoException;
import com.mongodb.MongoSocketException;
import com.mongodb.ReadPreference;
import com.mongodb.client.MongoCollection;
import com.mongodb.client.model.CountOptions;
import com.tibco.bw.palette.mongodb.runtime.RuntimeMessageBundle;
import com.tibco.bw.palette.mongodb.runtime.transaction.MongodbTransactionResource;
import com.tibco.bw.palette.mongodb.runtime.util.PluginUtil;
import com.tibco.bw.runtime.ActivityLogger;
import com.tibco.bw.runtime.ProcessContext;

import org.bson.Document;
import org.bson.json.JsonMode;
import org.bson.json.JsonParseException;
import org.bson.json.JsonWriterSettings;
import org.bson.types.ObjectId;
import org.genxdm.typed.TypedContext;
import org.genxdm.typed.types.AtomBridge;

public class CountQuery<N> extends BasedQuery<N> {
	
	public CountQuery(ProcessContext<N> processContext,N inputData, N outputRootElement, String activityName,ActivityLogger activityLogger) {
		super(processContext,inputData,outputRootElement,activityName,activityLogger);
	}

	public void excuete(Document query,ReadPreference readPreference,MongoCollection<Document> dbCollection,MongodbTransactionResource mongodbTransactionResource,boolean isTransaction, boolean isDocLock) throws MongoSocketException, MongoException, JsonParseException, Exception {

    	long value = 0L;
    	
    	int countSkip = 0;
    	int countLimit = 0;
    	
		// Skip and Limit arrive as strings. A null or empty value leaves the count at 0.
		String skipString = PluginUtil.getInputParameterStringValueByName(inputData,processContext, "Skip");
		String limitString = PluginUtil.getInputParameterStringValueByName(inputData,processContext, "Limit");
		
		CountOptions countOptions = new CountOptions();
		
		if (skipString != null && !"".equals(skipString)) {
			// A non-numeric value makes Integer.parseInt throw NumberFormatException before the
			// query runs.
			countSkip = Integer.parseInt(skipString);
		}
		
		if (limitString != null && !"".equals(limitString)) {
			countLimit = Integer.parseInt(limitString);
		}
		
		// Negative values are rejected before any option is set or any server call is made.
		if(countSkip<0 || countLimit<0){
			throw new Exception("Skip or Limit value is negative in count query");		
		}
		
		// Zero means the option is left unset. For example, with Skip 5, no Limit and 30 matches
		// the result is 25; with Limit 10 as well it is 10.
		if(countSkip>0){
			countOptions.skip(countSkip);
		}
		
		if(countLimit>0){
			countOptions.limit(countLimit);
		}
		
		if (activityLogger.isDebugEnabled()) {
	    		// readPreference is dereferenced here, so when debug is on it must be non-null,
	    		// even in the transaction branch.
	    		activityLogger.debug(RuntimeMessageBundle.DEBUG_PLUGIN_ACTIVITY_INPUT, new Object[] { (activityName+" Count"), (" collectionName -> "+dbCollection.getNamespace().getCollectionName() + ", query -> " + PluginUtil.objectToString(query) + ", limit -> "+countLimit+", skip -> "+countSkip+", readPreference -> " + readPreference.toString() + ".") });
        }

		
    	if (isTransaction) {
    		
    		if (isDocLock) {
    			
    			// EXTENDED mode writes the ObjectId as an $oid object, so Document.parse reads it
    			// back as an ObjectId rather than a plain string.
    			JsonWriterSettings setting = JsonWriterSettings.builder().outputMode(JsonMode.EXTENDED).build();
    			Document id = new Document("LockID", new ObjectId());
    			String extendedIdJson = id.toJson(setting);
    			
    			// The $set puts the new LockID on every document matching the count filter. This
    			// write happens inside the transaction's session.
    			Document writeDoc = Document.parse("{ $set:" + extendedIdJson + "}");
    			dbCollection.updateMany(mongodbTransactionResource.getSession(),query,writeDoc);
    			
    		}
    		
			// In a transaction, the resource's read preference is used and the readPreference
			// argument is ignored.
			value = dbCollection.withReadPreference(mongodbTransactionResource.getReadPreference()).countDocuments(mongodbTransactionResource.getSession(),query,countOptions);
		} else {
			value = dbCollection.withReadPreference(readPreference).countDocuments(query,countOptions);
		}

	    if (activityLogger.isDebugEnabled()) {
  	      activityLogger.debug(RuntimeMessageBundle.DEBUG_PLUGIN_ACTIVITY_OUTPUT, new Object[] { activityName, value });
  	    }
		
		buildOutput(value);
	
	}

	private <A> void buildOutput(long value) {
		
		TypedContext<N, A> tc = processContext.getXMLProcessingContext().getTypedContext(null);
		AtomBridge<A> atomBridge = tc.getAtomBridge();
		
		N outputDocumentCount = getNodeFactory().createElement("", "Count", "");
		// The count is stored as a long atom, and its canonical text becomes the content; for
		// example, 42 gives "42".
		A atom = atomBridge.createLong(value);
		N nodeValue = getNodeFactory().createText(atomBridge.getC14NForm(atom));
		mutableModel.appendChild(outputDocumentCount, nodeValue);
		
		mutableModel.appendChild(outputRootElement, outputDocumentCount);
		
	}
	
}
