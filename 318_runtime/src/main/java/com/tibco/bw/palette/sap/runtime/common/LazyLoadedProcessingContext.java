/*
 * Wraps another genxdm ProcessingContext and forwards most calls to it, with the wrapped instance
 * set after construction through setProcessingContext. Until that setter runs with a non-null
 * value, every forwarding method throws NullPointerException. getTempTypedContext forwards to the
 * same getTypedContext as the regular method. The four methods at the end answer on their own
 * without touching the wrapped context.
 */
package com.tibco.bw.palette.sap.runtime.common;

import javax.xml.stream.XMLReporter;

import org.genxdm.Cursor;
import org.genxdm.Model;
import org.genxdm.ProcessingContext;
import org.genxdm.io.DocumentHandler;
import org.genxdm.io.FragmentBuilder;
import org.genxdm.io.Resolver;
import org.genxdm.io.SerializationParams;
import org.genxdm.mutable.MutableContext;
import org.genxdm.typed.TypedContext;
import org.genxdm.xs.SchemaComponentCache;

public class LazyLoadedProcessingContext<N> implements ProcessingContext<N> {

	/**
	 * Package-private and unset at construction; every forwarding call below goes to it.
	 */
	ProcessingContext<N> processingContext;

	public ProcessingContext<N> getProcessingContext() {
		return processingContext;
	}

	public void setProcessingContext(ProcessingContext<N> processingContext) {
		this.processingContext = processingContext;
	}

	public XMLReporter getDefaultReporter() {
		return processingContext.getDefaultReporter();
	}

	public Resolver getDefaultResolver() {
		return processingContext.getDefaultResolver();
	}

	public DocumentHandler<N> newDocumentHandler() {
		return processingContext.newDocumentHandler();
	}

	public DocumentHandler<N> newDocumentHandler(XMLReporter reporter,
			Resolver resolver) {
		return processingContext.newDocumentHandler(reporter, resolver);
	}

	public void setDefaultReporter(XMLReporter reporter) {
		processingContext.setDefaultReporter(reporter);

	}

	public void setDefaultResolver(Resolver resolver) {
		processingContext.setDefaultResolver(resolver);

	}

	public Model<N> getModel() {
		return processingContext.getModel();
	}

	public MutableContext<N> getMutableContext() {
		return processingContext.getMutableContext();
	}

	public <A> TypedContext<N, A> getTypedContext(SchemaComponentCache cache) {
		return processingContext.getTypedContext(cache);
	}

	public boolean isNode(Object node) {
		return processingContext.isNode(node);
	}

	public boolean isSupported(String feature) {
		return processingContext.isSupported(feature);
	}

	public Cursor newCursor(N node) {
		return processingContext.newCursor(node);
	}

	public FragmentBuilder<N> newFragmentBuilder() {
		return processingContext.newFragmentBuilder();
	}

	public N node(Object value) {
		return processingContext.node(value);
	}

	public N[] nodeArray(int size) {
		return processingContext.nodeArray(size);
	}

	/**
	 * Delegates to getTypedContext, so both methods return whatever the wrapped context gives for
	 * that cache.
	 */
	public <A> TypedContext<N, A> getTempTypedContext(SchemaComponentCache cache) {
		return processingContext.getTypedContext(cache);
	}

	/**
	 * Answered locally: returns null instead of asking the wrapped context, and the matching
	 * setter discards its argument.
	 */
	public SerializationParams getDefaultParameters() {
		return null;
	}

	public void setDefaultParameters(SerializationParams parameters) {
		
	}

	/**
	 * Also local: returns null for any prefix, and newFragmentBuilder(boolean) below returns null
	 * whatever the flag.
	 */
	public String getRegisteredPrefix(String prefix) {
		return null;
	}

	public FragmentBuilder<N> newFragmentBuilder(boolean flag) {
		return null;
	}
}
