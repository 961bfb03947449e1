/*
 * Static helpers turn MongoDB objects and credentials into strings for logging. They also read a
 * named child element's text from an activity's XML input through the process context's model. The
 * string helpers return null for null input, while the input readers return "" or false when the
 * element is absent.
 */
package com.tibco.bw.palette.mongodb.runtime.util;

import com.mongodb.BasicDBObject;
import com.mongodb.DBObject;
import com.mongodb.MongoCredential;
import com.tibco.bw.runtime.ProcessContext;

import java.util.List;

import org.bson.Document;
import org.genxdm.Model;

public class PluginUtil {

	public static String objectToString(DBObject object) {
		if (object == null) {
			return null;
		}
		// Copies the object's map into a BasicDBObject so any DBObject implementation can be
		// rendered as JSON.
		BasicDBObject resultDBObject = new BasicDBObject(object.toMap());
		return resultDBObject.toJson();
	}

	public static String objectToString(Object object) {
		if (object == null) {
			return null;
		}
		if (object instanceof Document) {
			return ((Document) object).toJson();
		} else {
			return object.toString();
		}
	}

	public static String credentialsToString(List<MongoCredential> object) {
		// Converts the list to an array and delegates, so both overloads give the same format.
		return object != null ? credentialsToString(object.toArray(new MongoCredential[object.size()])) : null;
	}

	public static String credentialsToString(MongoCredential[] object) {
		if (object == null) {
			return null;
		}
		StringBuilder result = new StringBuilder("");
		// Each credential is wrapped in braces and joined by "; ", e.g. two give "{database: a,
		// username: x}; {database: b, username: y}", and an empty array gives "".
		for (int i = 0; i < object.length; i++) {
			result.append("{").append(credentialToString(object[i])).append("}");
			if (i + 1 != object.length) {
				result.append("; ");
			}
		}
		return result.toString();
	}

	public static String credentialToString(MongoCredential object) {
		if (object == null) {
			return null;
		}
		// Only the source database and user name are included.
		return new StringBuilder("database: ").append(object.getSource()).append(", username: ")
				.append(object.getUserName()).toString();
	}

	public static <N> String getInputParameterStringValueByName(N input, ProcessContext<N> processContext, String localname){
		Model<N> model = processContext.getXMLProcessingContext()
				.getMutableContext()
				.getModel();
		// Finds the first child with this local name, passing null as the namespace argument.
		N object = model.getFirstChildElementByName(input, null, localname);
		if(object == null){
			return "";
		}
		return model.getStringValue(object);
	}
	
	public static <N> boolean getInputParameterBooleanValueByName(N input, ProcessContext<N> processContext, String localname){
		Model<N> model = processContext.getXMLProcessingContext()
				.getMutableContext()
				.getModel();
		N object = model.getFirstChildElementByName(input, null, localname);
		if(object == null){
			return false;
		}
		// parseBoolean gives true only for "true" in any letter case, so other text, including an
		// empty value, yields false.
		String valueStr = model.getStringValue(object);
		return Boolean.parseBoolean(valueStr);
	}
}
