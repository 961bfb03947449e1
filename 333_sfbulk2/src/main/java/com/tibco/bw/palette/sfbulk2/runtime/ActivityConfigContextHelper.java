/*
 * Finds nodes in a genxdm tree by their local name and reads a matching node's string value.
 */
package com.tibco.bw.palette.sfbulk2.runtime;

import java.util.Iterator;

import org.genxdm.Model;
import org.genxdm.ProcessingContext;

public class ActivityConfigContextHelper {
	  public static <N> String getModelParameterInput(N input, ProcessingContext<N> pcx, String paramStr) {
		    Model<N> model = pcx.getModel();
		    N parameters = findNodeByName(input, paramStr, pcx);
		    if (parameters != null) {
		      return model.getStringValue(parameters);
		    }
		    return null;
	  }
	
	  public static <N> N findNodeByName(N input, String name, ProcessingContext<N> pcx) {
		    Model<N> model = pcx.getModel();
		    // Walks the input and its descendants in document order and returns the first node
		    // whose local name matches, ignoring namespace. When nothing matches it returns null,
		    // and getModelParameterInput then returns null too.
		    Iterator<N> iter = model.getDescendantOrSelfAxis(input).iterator();
		    while (iter.hasNext()) {
		      N param = iter.next();
		      if (name.equals(model.getLocalName(param))) {
		    	  return param;
		      }
		    }
		    return null;
	  }	
	}
