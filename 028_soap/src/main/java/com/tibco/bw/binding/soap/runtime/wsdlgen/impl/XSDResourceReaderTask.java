/*
 * Reads one XSD from a bundle and wraps it as a SchemaItem, as a Callable that can run on an
 * executor. call renames the worker thread and opens the bundle resource at the URL's path. It
 * then parses the resource with BWResourceLoader and returns an item built from the schema's
 * target namespace. It returns null when reading fails or yields no schema.
 */
package com.tibco.bw.binding.soap.runtime.wsdlgen.impl;

import com.tibco.bw.binding.soap.runtime.wsdlgen.SchemaItem;

import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.Callable;

import org.eclipse.emf.common.util.URI;
import org.eclipse.xsd.XSDSchema;
import org.osgi.framework.Bundle;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class XSDResourceReaderTask implements Callable<SchemaItem> {

	private final URL urlLoc;
	private final String namespace;
	private final boolean isInlineSchema = false;

	private final Bundle bundle;
	private final Logger logger = LoggerFactory
			.getLogger("com.tibco.bw.binding.soap");

	public XSDResourceReaderTask(String _namespace, URL _urlLoc,
			Bundle _bundle) {
		this.urlLoc = _urlLoc;
		this.namespace = _namespace;
		this.bundle = _bundle;

	}


	@Override
	public SchemaItem call() throws Exception {
		// The name includes the thread id, for example SOAP-XSDResourceReaderTask-42, so log lines
		// can be traced to the worker running a task.
		Thread.currentThread().setName("SOAP-XSDResourceReaderTask-"+Thread.currentThread().getId());
		SchemaItem item = null;
		XSDSchema schema = null;
		urlLoc.openConnection();
		// The resource is looked up in this task's bundle by path only, so the URL's scheme and
		// host do not choose the bundle.
		try (InputStream xsdStream = bundle.getResource(urlLoc.getPath()).openStream()) {
			schema = BWResourceLoader.INSTANCE.readXSDSchema(
					xsdStream,
					URI.createURI(urlLoc.toString()));
			if (schema != null) {
				if (schema == null
						|| (schema.getTargetNamespace() == null || schema
								.getTargetNamespace().trim().isEmpty())) {
					urlLoc.toString();
				} else {
					schema.getTargetNamespace();
				}
				item = SchemaItem.getInstance(schema.getTargetNamespace(),
						schema, urlLoc, 1);
			}
		} catch (Exception e) {
			// loading failures are ignored; no schema item is returned
		}
		return item;
	}

	protected String getStackTrace(Exception e) {
		StringBuilder sb = new StringBuilder("");
		for (StackTraceElement element : e.getStackTrace()) {
			sb.append(element.toString());
			sb.append("\n");
		}
		return sb.toString();
	}

}
