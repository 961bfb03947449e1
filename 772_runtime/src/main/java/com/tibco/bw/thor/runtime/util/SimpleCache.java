/*
 * Provides abstract per-model-type caches keyed by EMF URI, plus a static registry that lazily
 * creates one SimpleCacheImpl per model class and returns that same instance afterwards.
 * Subclasses supply storage, clearing, printing and debug counts of source-to-target resolutions.
 * print runs the three reports on a new thread after an optional delay.
 */
package com.tibco.bw.thor.runtime.util;

import com.tibco.bw.core.model.util.ISimpleCache;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.emf.common.util.URI;

public abstract class SimpleCache<MODEL> implements ISimpleCache<MODEL> {
	/**
	 * A global switch that callers check before calling countDataResolving.
	 */
	public static boolean debug = false;

	protected static Map<Class<?>, SimpleCache<?>> simpleCacheMap = new HashMap<Class<?>, SimpleCache<?>>();
	
	@SuppressWarnings("unchecked")
	public static synchronized <MODEL> SimpleCache<MODEL> getCache(Class<MODEL> modelClass) {
		SimpleCache<MODEL> simpleCache = (SimpleCache<MODEL>) simpleCacheMap.get(modelClass);
		if (simpleCache == null) {
			simpleCache = new SimpleCacheImpl<MODEL>(modelClass);
			simpleCacheMap.put(modelClass, simpleCache);
		}
		return simpleCache;
	}
	
	/**
	 * Pairs a model with the URI it is cached under.
	 */
	public static class ModelInfo<MODEL> {
		protected URI modelURI;
		protected MODEL model;
		
		public ModelInfo() {
			
		}

		public ModelInfo(URI modelUri, MODEL model) {
			modelURI = modelUri;
			this.model = model;
		}
		
		public URI getModelURI() {
			return modelURI;
		}
		
		public void setModelRI(URI modelURI) {
			this.modelURI = modelURI;
		}
		
		public MODEL getModel() {
			return model;
		}
		
		public void setModel(MODEL model) {
			this.model = model;
		}
	}

	public abstract MODEL get(URI modelURI);
	
	public abstract void put(URI modelURI, MODEL model);
	
	public abstract MODEL get(URI modelURI, URI resolvedModelURI);
	
	public abstract void put(URI modelURI, URI resolvedModelURI, MODEL model);
	
	public abstract void clear(long timeInMillis);

	public abstract void clear();
	
	public abstract void printCache();
	
	public abstract void printCache(long delayTime);
	
	public abstract void countDataResolving(URI source, URI target);
	
	public abstract void printDataResolvingCount(int limit);
	
	public abstract void printDataResolvingSaved();
	
	/**
	 * Returns at once, and the output comes from the background thread. If the sleep is
	 * interrupted, the stack trace is printed and the reports still run.
	 */
	public void print(final long delayTime) {
		Thread t = new Thread(new Runnable() {
			@Override
			public void run() { 
				if (delayTime > 0) {
					try {
						Thread.sleep(delayTime);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
				printCache();
				// A limit of 0 is passed to the count report.
				printDataResolvingCount(0);
				printDataResolvingSaved();
			}
		});
		t.start();		
	}
}
