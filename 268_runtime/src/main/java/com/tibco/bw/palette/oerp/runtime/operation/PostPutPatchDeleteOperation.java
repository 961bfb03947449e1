/*
 * An operation for POST, PUT, PATCH and DELETE calls whose query-parameter map takes each
 * grandchild of the input as its local name mapped to its string value.
 */
package com.tibco.bw.palette.oerp.runtime.operation;

import com.tibco.bw.palette.oerp.runtime.OERPConstants;
import com.tibco.bw.palette.oerp.runtime.ui.ReadUI;
import com.tibco.bw.runtime.ActivityContext;

import java.util.HashMap;
import java.util.Map;

import org.genxdm.Model;

public class PostPutPatchDeleteOperation<N, A> extends Operation<N, A> implements OERPConstants {

	public PostPutPatchDeleteOperation(ReadUI readUI, ActivityContext<N> activityContext,String httpMethod,int batchSize) {
		super(readUI, activityContext,httpMethod,batchSize);

	}

	public Map<String, Object> getQueryParameterMap(Model<N> model,
			Iterable<N> inputElements, String serviceOperation) {
		
		Map<String, Object> parameterMap = new HashMap<String, Object>();
		
		for (N singleInputElem : inputElements) {
			Iterable<N> filedsElements = model.getChildElements(singleInputElem);
			for (N mappedElements : filedsElements) {
				String name=model.getLocalName(mappedElements);
			
				String value=model.getStringValue(mappedElements);
				
				// Nested elements are not turned into nested maps, and the same name under two
				// parents keeps the last value. For example, <Body><id>7</id></Body> gives {id=7}.
				parameterMap.put(name,value);
			}
			
			
		}
		return parameterMap;
	}

	

}
