/*
 * Single-instance enum that builds one processing context, its typed context and a language
 * toolkit when the enum is initialized, then hands the same objects to every caller through
 * getters.
 */
package com.tibco.bw.binding.soap.runtime.context;

import com.tibco.genxdm.bridge.xinode.XiProcessingContext;

import org.genxdm.processor.xpath.v20.XQExecuteToolkit;
import org.genxdm.typed.TypedContext;
import org.genxdm.xpath.v20.LanguageToolkit;

public enum XiNodeContext {
	XINODE_CTX_INSTANCE;
	
	private XiProcessingContext xiProcessingContext;
	
	private TypedContext typedcontext;
	
	private LanguageToolkit xtoolKit;

	private XiNodeContext() {
		xiProcessingContext = new XiProcessingContext();
	    // Must follow the assignment above, because the typed context is read from that processing
	    // context.
	    typedcontext = xiProcessingContext.getTypedContext(null);
	    xtoolKit=new XQExecuteToolkit();
		
	}

	public XiProcessingContext getXiProcessingContext() {
		return xiProcessingContext;
	}


	public TypedContext getTypedcontext() {
		return typedcontext;
	}

	public LanguageToolkit getXtoolKit() {
		return xtoolKit;
	}
	
	
	

}
