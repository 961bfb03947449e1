/*
 * Copies an HTTP event source's model settings once into an inner cache object and serves them
 * through the receiver-configuration getters, so later reads never go back to the model. Each
 * constructor builds the cache first and then derives the table of expected header names from the
 * cached headers element. The three-argument constructor also stores the connector; otherwise it
 * stays null. Header names are stored as pairs: a lower-cased form and the spelling as declared.
 */
package com.tibco.bw.palette.http.runtime.config;

import com.tibco.bw.palette.http.model.http.HTTPEventSource;
import com.tibco.bw.palette.http.model.http.HTTPParameter;
import com.tibco.bw.sharedresource.http.api.mime.IFilePolicyReader;
import com.tibco.bw.sharedresource.http.impl.mime.FilePolicyReader;
import com.tibco.bw.sharedresource.http.inbound.api.HttpConnector;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.emf.common.util.EList;
import org.genxdm.xs.components.ElementDefinition;
import org.genxdm.xs.components.ModelGroup;
import org.genxdm.xs.components.ParticleTerm;
import org.genxdm.xs.components.SchemaParticle;
import org.genxdm.xs.types.ComplexType;
import org.genxdm.xs.types.ContentType;

public class DefaultBwHttpReceiveConfiguration implements BwHttpReceiverConfiguration {
	protected String receiveUri;
	/**
	 * Each row holds the lower-cased header name at index 0 and the declared name at index 1.
	 */
	protected String definedInputHeaderNames[][];
	/**
	 * Holds every value read from the model; the getters below simply return its fields.
	 */
	protected HttpReceiveConfigurationCache cache;

	/**
	 * This constructor leaves the cached connector null, so getConnector returns null.
	 */
	public DefaultBwHttpReceiveConfiguration(final HTTPEventSource httpEventSourceModel ,
			final ElementDefinition outputHeaders){
		this.cache = new HttpReceiveConfigurationCache(httpEventSourceModel, outputHeaders);
		// This call must follow cache creation, because the loader reads cache.inputHeaders.
		this.loadDefinedInputHeaderNames();
	}

	public DefaultBwHttpReceiveConfiguration(final HTTPEventSource httpEventSourceModel,
			final ElementDefinition outputHeaders, final HttpConnector httpConnector){

		this.cache = new HttpReceiveConfigurationCache(httpEventSourceModel, outputHeaders, httpConnector);
		loadDefinedInputHeaderNames();
	}

	/**
	 * True exactly when a non-null headers element was passed to the constructor.
	 */
	public boolean hadDefinedInputHeaders() {
		return cache.hasDefinedInputHeaders;
	}

	public ElementDefinition getInputHeaders() {
		return cache.inputHeaders;
	}

	public boolean exposeSecurityContext() {
		return cache.exposeSecurityContext;
	}

	public boolean requiredBasicAuthentication() {
		return cache.requiresAuthentication;
	}

	public HttpConnector getConnector() {
		return cache.httpConnector;
	}

	public boolean isResolveDNSLookup() {
		return cache.resolveDNSLookup;
	}

	public String getOutputStyle() {
		return cache.outputStyle;
	}

	public boolean isWritingToFile() {
		return cache.isWritingToFile;
	}

	public boolean isCreateNonExistingDir() {
		return cache.isCreateNonExistingDir;
	}

	public String getWriteToFileDir() {
		return cache.writeToFileDir;
	}

	public long getWriteToFileLimit() {
		return cache.writeToFileLimit;
	}

	public IFilePolicyReader getFilePolicyReader() {
		return cache.filePolicyReader;
	}

	public String getDefaultEncoding() {
		return cache.defaultEncoding;
	}

	/**
	 * Returns the array itself, so callers share it with this object.
	 */
	public String[][] getDefinedInputHeaderNames() {
		return definedInputHeaderNames;
	}

	/**
	 * A null cache.inputHeaders gives a zero-length array. Otherwise it must have a complex type whose
	 * content model is a model group. Only direct element particles are counted. Wildcards and nested groups add no
	 * name.
	 */
	public void loadDefinedInputHeaderNames(){

		Vector<String> headerVector = new Vector<String>();

		ElementDefinition headersType = cache.inputHeaders;
		// With no headers element the table has zero rows, so callers see an empty array rather
		// than null.
		if (headersType == null) {
			definedInputHeaderNames = new String[0][2];
			return;
		}

		ComplexType complexType = (ComplexType)headersType.getType();

		ContentType contentType = complexType.getContentType();

		ModelGroup modelGroup = contentType.getContentModel().getTerm();

		List<SchemaParticle> list = modelGroup.getParticles();

		// Example: particles for an element Accept, a wildcard and a nested group give one name,
		// Accept.
		for(SchemaParticle particle : list){
			ParticleTerm particleTerm = particle.getTerm();
			if(particleTerm instanceof ElementDefinition){
				ElementDefinition elementDefParticle = (ElementDefinition)particleTerm;
				elementDefParticle.getType();
				headerVector.add(elementDefParticle.getLocalName());
			}
		}

		int namesCnt = headerVector.size();
		// Example: elements Accept and X-Id give the rows [accept, Accept] and [x-id, X-Id], in
		// schema order.
		definedInputHeaderNames = new String[namesCnt][2];

		for(int i=0; i<namesCnt; i++){
			definedInputHeaderNames[i][0] = headerVector.get(i).toLowerCase();
			definedInputHeaderNames[i][1] = headerVector.get(i);
		}
	}

	public boolean hasCustomFields() {
		return cache.hasCustomFields;
	}

	public boolean haveCustomFieldsAsArray() {
		return cache.hasCustomFieldsAsArray;
	}

	/**
	 * Each call returns a fresh iterator over the cached list. The iterator is empty when the
	 * model gave no parameters.
	 */
	public Iterator getCustomFields() {
		return cache.customFields.iterator();
	}

	public boolean parsePostRequests() {
		return cache.parsePostRequests;
	}

	public String getContext() {
		return cache.context;
	}

	public String getPath(){
		return cache.path;
	}

	public boolean isPopulateStandardHeaders(){
		return cache.isPopulateStandardHeaders;
	}

	/**
	 * A non-static inner class. It is filled once in its constructor and never updated afterwards.
	 */
	private class HttpReceiveConfigurationCache {

		boolean parsePostRequests;
		List<HTTPParameter> customFields = new ArrayList<HTTPParameter>();
		boolean hasCustomFieldsAsArray;
		boolean hasCustomFields;
		ElementDefinition inputHeaders;
		boolean hasDefinedInputHeaders;
		boolean exposeSecurityContext;
		boolean resolveDNSLookup;
		String outputStyle;
		String defaultEncoding;
		boolean isWritingToFile;
		String writeToFileDir;
		long writeToFileLimit;
		boolean isCreateNonExistingDir;
		IFilePolicyReader filePolicyReader;
		boolean requiresAuthentication;
		HttpConnector httpConnector;
		String context;
		String path;
		boolean isPopulateStandardHeaders;

		public HttpReceiveConfigurationCache(final HTTPEventSource httpEventSourceModel,
				final ElementDefinition outputHeaders){
			// Checks if parse post request is checked on UI.
			this.parsePostRequests = httpEventSourceModel.isParsePostData();

			// caches HTTP parameters coming from the event source activity.
			EList<HTTPParameter> params = httpEventSourceModel.getHttpParameters();
			// hasCustomFields becomes true whenever the model returns a non-null list, even an
			// empty one.
			if (params != null) {
				Iterator<HTTPParameter> iter = params.iterator();
				while (iter.hasNext()) {
					customFields.add(iter.next());
				}
				hasCustomFields=true;
			}

			// Caches header fields defined in output service descriptor.
			this.inputHeaders = outputHeaders;
			// The element named outputHeaders by the caller is cached here as the input headers.
			this.hasDefinedInputHeaders = (this.inputHeaders != null);

			// Ccaches boolean that holds option value from UI.
			this.exposeSecurityContext = httpEventSourceModel.isExposeSecurityContext();

			// Checks if basic authentication is checked on UI.
			this.requiresAuthentication = httpEventSourceModel.isUseHTTPAuthentication();

			// Caches output style value selected on UI.
			this.outputStyle = httpEventSourceModel.getOutputStyle();

			// Caches default encoding value from UI.
			this.defaultEncoding = httpEventSourceModel.getDefaultEncoding();

			// Caches context path value.
			this.context = httpEventSourceModel.getContextPath();

			// Caches end point uri value from UI.
			this.path = httpEventSourceModel.getEndpointUri();

			// Caches write to file option set from UI.
			this.isWritingToFile = httpEventSourceModel.isWriteToFile();
			// The file-policy fields are only filled when writing to file is on. Otherwise the
			// directory and reader stay null and the limit stays 0. When the option is on, the
			// model's write-to-file policy must be non-null.
			if (this.isWritingToFile) {
				this.writeToFileDir = httpEventSourceModel.getWriteToFilePolicy().getDirectory();
				this.writeToFileLimit = httpEventSourceModel.getWriteToFilePolicy().getThresholdDataSize();
				this.isCreateNonExistingDir = httpEventSourceModel.getWriteToFilePolicy().isCreateNonExistingDirectories();
				this.filePolicyReader = new FilePolicyReader(this.writeToFileDir, this.isCreateNonExistingDir, this.writeToFileLimit);
			}

			this.isPopulateStandardHeaders = httpEventSourceModel.isPopulateStandardHeaders();
		}

		public HttpReceiveConfigurationCache(final HTTPEventSource httpEventSourceModel,
				final ElementDefinition outputHeaders, final HttpConnector httpConnector){

			// Runs the two-argument constructor first, so every other field is already set before
			// the connector is stored.
			this(httpEventSourceModel, outputHeaders);
			this.httpConnector = httpConnector;
		}
	}
}
