/*
 * Checks a query document activity's configuration and records an error for each required setting
 * left empty. The connection is checked first; then the GridFS flag decides which settings are
 * required: the query type for a plain query, or the file query type and file content output type
 * for a file query. A check runs only when its attribute is not bound to a property, because only
 * a literal value can be tested here.
 */
package com.tibco.bw.palette.mongodb.model.mongodb;

import com.tibco.bw.palette.mongodb.model.utils.Messages;
import com.tibco.bw.validation.process.ActivityConfigurationValidator;
import com.tibco.bw.validation.process.ActivityValidationContext;

import org.eclipse.osgi.util.NLS;

/**
 * <!-- begin-user-doc -->
 * The <b>Validator</b> for the model object '<em><b>Query Document</b></em>'.
 * <!-- end-user-doc -->
 */
public class QueryDocumentValidator implements ActivityConfigurationValidator {

	@Override
	public void validateBWActivityConfiguration(ActivityValidationContext ctx) {
		
		// The cast requires the context to hold a QueryDocument model; any other model type fails
		// with a ClassCastException before any check runs.
		QueryDocument model = (QueryDocument) ctx.getActivityConfigurationModel();
		
		// A non-empty binding name means the connection comes from a property, so only an unbound
		// attribute needs a literal value; null and "" both count as missing.
		String MongoDBConnectionModul = ctx.getAttributeBindingPropertyName("MongoDBConnection");
		if (MongoDBConnectionModul == null || "".equals(MongoDBConnectionModul)) {
			String MongoDBConnection = model.getMongoDBConnection();
			if (MongoDBConnection == null || "".equals(MongoDBConnection)) {
				String message = "";
				// NLS.bind puts the field label into the shared message, and the error is tied to
				// the connection attribute under code BW-MONGODB-100001.
				message = NLS.bind(Messages.PALETTE_PARAMETER_VALUE_INVALID,new String[]{ "MongoDB Connection" }); 
				ctx.createError(message, null, "BW-MONGODB-100001",
						MongodbPackage.Literals.CONNECTION_BASE_CLASS__MONGO_DB_CONNECTION);
			}
		}
		// The false default is always replaced by the model's value before the branch below is
		// reached.
		boolean isGridFS=false;
		// A bound property leaves the flag's value unknown until run time, so the type checks
		// below are skipped, as other bound attributes are accepted as is.
		String isGridFSModul=ctx.getAttributeBindingPropertyName("IsGridFS");
		if(isGridFSModul!=null && !"".equals(isGridFSModul)){
			// Returning here also skips the query type check, but the connection error, if any, is
			// already recorded.
			return;
		}
		else{
			isGridFS =model.isIsGridFS();
		}
		// Example: with the flag false and QueryType "", one error is raised on Query Type. With
		// the flag true and both file settings empty, two errors are raised, and QueryType is
		// never read.
		if(!isGridFS){
		 	String QueryTypeModul = ctx.getAttributeBindingPropertyName("QueryType");
		        if (QueryTypeModul == null || "".equals(QueryTypeModul)) {
		     	String QueryType= model.getQueryType();
		        if (QueryType == null || "".equals(QueryType)) {
			        String message = "";
			       message = NLS.bind(Messages.PALETTE_PARAMETER_VALUE_INVALID, new String[]{ "Query Type" });
			        ctx.createError(message, null, "BW-MONGODB-100001", MongodbPackage.Literals.QUERY_DOCUMENT__QUERY_TYPE);
		        }
		      }
		
		}
		else{
			
			 // File query settings are checked one after the other, so each empty one adds its own
			 // error.
			 String fileQueryTypeModul = ctx.getAttributeBindingPropertyName("FileQueryType");
		        if (fileQueryTypeModul == null || "".equals(fileQueryTypeModul)) {
		        	String fileQueryType=model.getFileQueryType();
		        if (fileQueryType == null || "".equals(fileQueryType)) {
			      String message = "";
			       message = NLS.bind(Messages.PALETTE_PARAMETER_VALUE_INVALID, new String[]{ "File Query Type" });
			        ctx.createError(message, null, "BW-MONGODB-100001", MongodbPackage.Literals.QUERY_DOCUMENT__FILE_QUERY_TYPE);
		        }
		      }
	
		    String fileOutPutTypeModul = ctx.getAttributeBindingPropertyName("FileContentOutputType");
		        if (fileOutPutTypeModul == null || "".equals(fileOutPutTypeModul)) {
		        	String fileOutPutType = model.getFileContentOutputType();
		        if (fileOutPutType == null || "".equals(fileOutPutType)) {
			       String message = "";
			       message = NLS.bind(Messages.PALETTE_PARAMETER_VALUE_INVALID, new String[]{"File Content Output Type"});
			       ctx.createError(message, null, "BW-MONGODB-100001", MongodbPackage.Literals.QUERY_DOCUMENT__FILE_CONTENT_OUTPUT_TYPE);
		         }
		        }
		     }

	}

}
