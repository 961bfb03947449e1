/*
 * Base for the singleton typed-XML contexts. Each subclass constructor assigns the processing
 * context, and this class adds an XPath/XQuery toolkit and typed contexts taken from that
 * processing context.
 */
package com.tibco.bw.binding.soap.runtime.context;

import org.genxdm.ProcessingContext;
import org.genxdm.processor.xpath.v20.XQExecuteToolkit;
import org.genxdm.typed.TypedContext;
import org.genxdm.xpath.v20.LanguageToolkit;
import org.genxdm.xs.SchemaComponentCache;

public abstract class ContextContext<N, A> 
{
	/**
	 * Left null here, so each subclass must assign it in its constructor before any getter runs.
	 */
	protected ProcessingContext<N> context;
	private final LanguageToolkit xToolkit;


	protected ContextContext() 
	{
		xToolkit = new XQExecuteToolkit();
	}

	public ProcessingContext<N> getProcessingContext() 
	{
		return context;
	}

	public LanguageToolkit getXToolkit() 
	{
		return xToolkit;
	}

	public TypedContext<N, A> getTypedContext() {
		return getTypedContext(null);
	}

	public TypedContext<N, A> getTypedContext(SchemaComponentCache cache) 
	{
		return context.getTypedContext(cache);
	}
		
}
