package com.tibco.bw.swagger.builder;

import com.tibco.bw.swagger.model.ApiDeclaration;
import com.tibco.bw.swagger.model.ResourceListing;
import com.tibco.bw.swagger.model.exceptions.SwaggerException;
import com.tibco.bw.swagger.model.exceptions.SwaggerExceptionHandler;
import com.tibco.bw.swagger.model.io.Resolver;
import com.tibco.bw.swagger.model.io.SwaggerBuilder;
import com.tibco.bw.swagger.model.io.SwaggerParser;

import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URISyntaxException;

import javax.json.Json;
import javax.json.stream.JsonParser;
import javax.json.stream.JsonParserFactory;

/**
 * Parses Swagger listings and declarations. Each result is kept until it is taken by
 * getResourceListing or getResource.
 */
public class Parser implements SwaggerParser {
	private final JsonParserFactory factory;
	private SwaggerExceptionHandler handler = new DefaultExceptionHandler();
	private ApiDeclaration resource;
	private ResourceListing listing;
	private Resolver resolver;
	
	public Parser() {
		// A null configuration gives a factory with default settings. It is built once and reused
		// by every parse.
		this.factory = Json.createParserFactory(null);
	}
	
	/* (non-Javadoc)
	 * @see com.tibco.bw.swagger.model.io.SwaggerParser#parseListing(java.io.InputStream, java.lang.String)
	 */
	public void parseListing(InputStream file, String url) throws SwaggerException {
		parse(file, url, true, null);
	}
	
	/* (non-Javadoc)
	 * @see com.tibco.bw.swagger.model.io.SwaggerParser#parseDeclaration(java.io.InputStream, java.lang.String, java.lang.String)
	 */
	public void parseDeclaration(InputStream file, String url, String basePath) 
			throws SwaggerException {
		parse(file, url, false, basePath);
	}
	
	/* (non-Javadoc)
	 * @see com.tibco.bw.swagger.model.io.SwaggerParser#parseListing(java.lang.String)
	 */
	public void parseListing(String url) throws SwaggerException {
		// With no resolver set, a new StupidResolver opens the URL, so a malformed or unreachable
		// URL surfaces as a RuntimeException, not a SwaggerException.
		Resolver localResolver = this.resolver == null ? new StupidResolver() : this.resolver; 
		InputStream input = localResolver.resolveURIString(url);
		parseListing(input, url);
	}

	/* (non-Javadoc)
	 * @see com.tibco.bw.swagger.model.io.SwaggerParser#parseDeclaration(java.lang.String, java.lang.String)
	 */
	public void parseDeclaration(String url, String basePath) 
			throws SwaggerException {
		Resolver localResolver = this.resolver == null ? new StupidResolver() : this.resolver; 
		InputStream input = localResolver.resolveURIString(url);
		parseDeclaration(input, url, basePath);
	}
	
	/* (non-Javadoc)
	 * @see com.tibco.bw.swagger.model.io.SwaggerParser#hasResourceListing()
	 */
	public boolean hasResourceListing() {
		if (this.listing != null)
			return true;
		else 
			return false;
	}
	
	/* (non-Javadoc)
	 * @see com.tibco.bw.swagger.model.io.SwaggerParser#hasResource()
	 */
	public boolean hasResource() {
		if (this.resource != null)
			return true;
		else 
			return false;	
	}
	
	/* (non-Javadoc)
	 * @see com.tibco.bw.swagger.model.io.SwaggerParser#getResourceListing()
	 */
	public ResourceListing getResourceListing() throws SwaggerException {
		// Taking the listing clears it: a second call returns null, and hasResourceListing becomes
		// false.
		ResourceListing relic = this.listing;
		this.listing = null;
		return relic;
	}
	
	/* (non-Javadoc)
	 * @see com.tibco.bw.swagger.model.io.SwaggerParser#getResource()
	 */
	public ApiDeclaration getResource() 
			throws SwaggerException {
		ApiDeclaration api = this.resource;
		this.resource = null;
		return api;
	}
	
	/* (non-Javadoc)
	 * @see com.tibco.bw.swagger.model.io.SwaggerParser#getExceptionHandler()
	 */
	public SwaggerExceptionHandler getExceptionHandler() {
		return this.handler;
	}
	
	/* (non-Javadoc)
	 * @see com.tibco.bw.swagger.model.io.SwaggerParser#setExceptionHandler(com.tibco.bw.swagger.model.exceptions.SwaggerExceptionHandler)
	 */
	public void setExceptionHandler(SwaggerExceptionHandler exHandler) {
		// A null handler is ignored, so handler is never null.
		if (exHandler != null)
			this.handler = exHandler;
	}
	
	/**
	 * Sets the <code>Resolver</code> with which this instance opens the URL strings
	 * passed to <code>parseListing(String)</code> and <code>parseDeclaration(String, String)</code>.
	 * 
	 * @param rsvp An implementation of the <code>Resolver</code> interface, used to obtain input streams on the strength of URI strings.
	 */
	public void setResolver( Resolver rsvp ) {
		// Null is accepted and brings back the default StupidResolver for the string-based
		// methods.
		this.resolver = rsvp;
	}
	
	private void parse(InputStream input, String baseURI, boolean isListing, String path) throws SwaggerException {
		JsonParser parser = this.factory.createParser(input);
		JsonParserToEventGenerator generator = new JsonParserToEventGenerator(parser);
		SwaggerBuilder builder = new Builder(isListing, baseURI, path);
		// The handler is reset before streaming, so exceptions from an earlier parse are not
		// reported with this one.
		this.handler.reset();
		builder.setExceptionHandler(this.handler);
		// Streaming closes the parser, and with it input, even when it ends with an exception.
		generator.stream(builder);
		// A listing takes precedence over a resource. If the builder yields neither, the fields
		// keep any earlier results that have not yet been taken.
		if (builder.hasResourceListing())
			this.listing = builder.getResourceListing();
		else if (builder.hasResource())
			this.resource = builder.getResource();
	}
	
	/**
	 * Default resolver, used when no <code>Resolver</code> has been set:
	 * it opens the URI directly through <code>java.net.URL</code>.
	 */
	private class StupidResolver implements Resolver {
		@Override
		public InputStream resolveURIString(String in) {
			URI uri = this.resolve(in);
			InputStream inputStream = this.resolveURI(uri);
			return inputStream;
		}
		/**
		 * Expects that the URI be an absolute resource locator; a relative URI
		 * is rejected by <code>URI.toURL()</code>.
		 * 
		 * @param in The absolute URI representation of a locator for a JSON resource.
		 * @return An InputStream with which access is given to the contents of the resource located by the incoming parameter.
		 * @throws IllegalArgumentException if the URI is not absolute
		 */
		public InputStream resolveURI(URI in) {
			try {
				// toURL throws IllegalArgumentException for a relative URI. IOException from
				// opening or reading is wrapped as an unchecked exception.
				return in.toURL().openStream();
			} catch (IOException illuminati) {
				throw new RuntimeException(illuminati);
			}
		}
		private URI resolve(String in) {
			try {
				return new URI(in);
			} catch (URISyntaxException urine) {
				throw new RuntimeException(urine);
			}
		}
	}
}
