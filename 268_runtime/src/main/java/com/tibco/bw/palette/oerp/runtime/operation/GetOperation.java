/*
 * A GET operation that flattens the activity input into a query-parameter map keyed by the local
 * name of each grandchild element.
 */
package com.tibco.bw.palette.oerp.runtime.operation;

import com.tibco.bw.palette.oerp.runtime.ui.ReadUI;
import com.tibco.bw.runtime.ActivityContext;

import java.util.HashMap;
import java.util.Map;

import org.genxdm.Model;

public class GetOperation<N, A> extends Operation<N, A> {

	public GetOperation(ReadUI readUI, ActivityContext<N> activityContext,String httpMethod,int batchSize) {
		super(readUI, activityContext, httpMethod,batchSize);
	}

	public Map<String, Object> getQueryParameterMap(Model<N> model,
			Iterable<N> inputElements, String serviceOperation) {
		Map<String, Object> parameterMap = new HashMap<String, Object>();
		
		for (N singleInputElem : inputElements) {
			String schemaValue = model.getAttributeStringValue(singleInputElem, "", "value");
			Iterable<N> filedsElements = model.getChildElements(singleInputElem);
			for (N mappedElements : filedsElements) {
				// A parent's no-namespace value attribute, when present, replaces the text of
				// every child, and a repeated name overwrites the earlier entry. For example, <F
				// value="x"><a>1</a><b>2</b></F> yields {a=x, b=x}.
				if(null==schemaValue) {
				parameterMap.put(model.getLocalName(mappedElements),model.getStringValue(mappedElements));
				}
				else {
					parameterMap.put(model.getLocalName(mappedElements),schemaValue);	
				}
			}
			
		}
		return parameterMap;
	}


}
