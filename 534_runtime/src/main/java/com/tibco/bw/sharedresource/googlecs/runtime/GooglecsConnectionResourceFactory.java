/*
 * Supplies the shared-resource lifecycle callbacks: create and update build a resource descriptor,
 * while delete, start and stop only write an info log entry. On create, buildDescriptor takes the
 * context's configuration map, loadProjectConfig fills a fresh GooglecsConnectionResource from the
 * JSON file named by the "jsonfilepath" key, and the builder bundles that resource with the map.
 * Failures during creation are logged and rethrown as a GooglecsSRException carrying the resource
 * name and the cause's message. No state is kept in the factory between calls, so each create or
 * update starts from a new resource object.
 */
package com.tibco.bw.sharedresource.googlecs.runtime;

import com.google.gson.JsonElement;
import com.google.gson.JsonIOException;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.tibco.bw.sharedresource.googlecs.model.helper.GooglecsSRConstants;
import com.tibco.bw.sharedresource.runtime.ResourceDependencyHandler;
import com.tibco.bw.sharedresource.runtime.ResourceReferenceDescriptor;
import com.tibco.bw.sharedresource.runtime.builder.ResourceReferenceDescriptorBuilder;
import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceContext;
import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceFactory;
import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceLifeCycleFault;
import com.tibco.bw.sharedresource.runtime.exception.ResourceException;
import com.tibco.neo.localized.LocalizedMessage;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.util.Map;

/**
 * This class implements all the lifecycle operations, like create, delete,
 * update, start, stop of Googlecs Shared Resource.
 */
@SuppressWarnings("restriction")
public class GooglecsConnectionResourceFactory implements SharedResourceFactory {


	/**
	 * This method is used to create the Googlecs Shared Resource
	 * with the given configuration context.
	 * 
	 * @param ctx
	 *            SharedResourceContext
	 * @return ResourceDependencyHandler Googlecs Shared Resource
	 * @throws SharedResourceLifeCycleFault
	 */
	public ResourceDependencyHandler create(SharedResourceContext ctx)
			throws SharedResourceLifeCycleFault {

		if (ctx.getSharedResourceLogger().isInfoEnabled()) {
			ctx.getSharedResourceLogger().info(
					RuntimeMessageBundle.INFO_CREATE_SHAREDRESOURCE,
					new String[] { ctx.getSharedResourceName() });
		}

		// Catching Exception also catches the GooglecsSRException thrown by loadProjectConfig, so
		// a JSON loading failure reaches the caller wrapped once more, with the inner fault's
		// message as the second argument.
		try {
			final ResourceReferenceDescriptor  descriptor = buildDescriptor(ctx);
			return new ResourceDependencyHandler(descriptor);
		} catch (Exception e) {
			// The same argument array (resource name first, cause message second) feeds both the
			// log entry and the thrown message, so both show identical text.
			final Object [] fillIn = new Object[2];
			fillIn[0] = ctx.getSharedResourceName();
			fillIn[1] = e.getMessage();
			if (ctx.getSharedResourceLogger().isErrorEnabled()) {
				ctx.getSharedResourceLogger().error(
						RuntimeMessageBundle.ERROR_CREATE_SHAREDRESOURCE_FAILED,
						fillIn);
			}
			final LocalizedMessage lm = new LocalizedMessage(
					RuntimeMessageBundle.ERROR_CREATE_SHAREDRESOURCE_FAILED,
					fillIn);
			// The original exception is kept as the cause so its stack trace is not lost.
			throw new GooglecsSRException(lm, e);
		}
	}

	/**
	 * This method is used to remove the Googlecs Shared Resource.
	 * 
	 * @param ctx
	 *            SharedResourceContext
	 * @throws SharedResourceLifeCycleFault
	 */
	public void delete(SharedResourceContext ctx)
			throws SharedResourceLifeCycleFault {

		// Nothing is released here because create keeps no connection or stream open; the resource
		// object only holds two strings.
		if (ctx.getSharedResourceLogger().isInfoEnabled()) {
			ctx.getSharedResourceLogger().info(
					RuntimeMessageBundle.INFO_DELETE_SHAREDRESOURCE,
					new String[] { ctx.getSharedResourceName() });
		}
	}

	public String getName() {
		return "ManagedServiceFactory for Googlecs ResourceManager";
	}

	/**
	 * This method is used to start the Googlecs Shared Resource.
	 * 
	 * @param ctx
	 *            SharedResourceContext
	 * @throws SharedResourceLifeCycleFault
	 */
	public void start(SharedResourceContext ctx)
			throws SharedResourceLifeCycleFault {

		if (ctx.getSharedResourceLogger().isInfoEnabled()) {
			ctx.getSharedResourceLogger().info(
					RuntimeMessageBundle.INFO_START_SHAREDRESOURCE,
					new String[] { ctx.getSharedResourceName() });
		}

	}

	/**
	 * This method is used to stop the Googlecs Shared Resource.
	 * 
	 * @param ctx
	 *            SharedResourceContext
	 * @throws SharedResourceLifeCycleFault
	 */
	public void stop(SharedResourceContext ctx)
			throws SharedResourceLifeCycleFault {

		if (ctx.getSharedResourceLogger().isInfoEnabled()) {
			ctx.getSharedResourceLogger().info(
					RuntimeMessageBundle.INFO_STOP_SHAREDRESOURCE,
					new String[] { ctx.getSharedResourceName() });
		}

	}

	/**
	 * This method is used to update the Googlecs Shared Resource.
	 * 
	 * @param ctx
	 *            SharedResourceContext
	 * @return ResourceDependencyHandler Googlecs Shared Resource
	 * @throws SharedResourceLifeCycleFault
	 */
	public ResourceDependencyHandler update(SharedResourceContext ctx)
			throws SharedResourceLifeCycleFault {

		if (ctx.getSharedResourceLogger().isInfoEnabled()) {
			ctx.getSharedResourceLogger().info(
					RuntimeMessageBundle.INFO_UPDATE_SHAREDRESOURCE,
					new String[] { ctx.getSharedResourceName() });
		}
		// Update rebuilds from the current configuration through create, so the caller gets a new
		// handler and both the update and the create info messages are logged.
		return this.create(ctx);
	}
	
	private ResourceReferenceDescriptor buildDescriptor(SharedResourceContext ctx) throws ResourceException, SharedResourceLifeCycleFault{
		final GooglecsConnectionResource resource = new GooglecsConnectionResource();
		final Map<String, ?> map = ctx.getSharedResourceConfiguration();
		// Must run before the builder so the descriptor carries the filled resource; if the map
		// has no "jsonfilepath" key the resource is passed on with both fields still null.
		loadProjectConfig(map, resource, ctx);
		final ResourceReferenceDescriptor descriptor = ResourceReferenceDescriptorBuilder.builder()
				.withName((String) map.get(".name"))
				.withType(GooglecsSRConstants.GOOGLECS_CONFIGURATION_QNAME.toString())
				.withResource(resource)
				.withConfiguration(map)
				.withBusinessInterface(GooglecsConnectionResource.class.getName())
				.build();
		return descriptor;
	}
	
	/**
	 * Reads the project id from the configured JSON key file, looked up first
	 * on the module class path and otherwise on the file system.
	 */
	private void loadProjectConfig(Map<String, ?> map,GooglecsConnectionResource resource,SharedResourceContext ctx) throws SharedResourceLifeCycleFault{
		// Without this key the method returns silently and no project id is set.
		if(map.containsKey("jsonfilepath")){
			final String filePath =(String) map.get("jsonfilepath");
			// The same path string is first tried as a module class-path resource; a null URL
			// means it was not found there and the file system is used instead.
			final URL resourceUrl = ctx.getModuleClassLoader()
					.getResource((String) map.get("jsonfilepath"));
			InputStream in = null;
			JsonElement jelement = null;
			try{
				// Example: "keys/sa.json" packaged in the module resolves to a URL and takes the
				// else branch; "/opt/keys/sa.json" outside the module gives null and is opened as
				// a plain file.
				if (resourceUrl == null) {
					in = new FileInputStream(filePath);
					try {
						// The key file is decoded as UTF-8; Gson raises JsonSyntaxException for
						// malformed JSON and JsonIOException when reading fails.
						jelement = JsonParser.parseReader(new InputStreamReader(in, "UTF-8"));
					} finally {
						try {
							// A failure while closing is ignored because the content has already
							// been parsed into jelement.
							in.close();
						} catch (IOException e) {
						}
					}
				} else {
					try {
						in = resourceUrl.openStream();
						jelement = JsonParser.parseReader(new InputStreamReader(in, "UTF-8"));
					} catch (IOException e) {
						// Wrapping the IOException from openStream or reading lets the multi-catch
						// below report it with the same message as the other load errors.
						throw new JsonIOException(e);
					}finally{
						if(in != null){
							try {
								in.close();
							} catch (IOException e) {
							}
						}
					}
				}
			}catch(JsonIOException | JsonSyntaxException | UnsupportedEncodingException | FileNotFoundException e){
				final Object [] fillIn = new Object[2];
				fillIn[0] = ctx.getSharedResourceName();
				fillIn[1] = e.getMessage();
				if (ctx.getSharedResourceLogger().isErrorEnabled()) {
					ctx.getSharedResourceLogger().error(
							RuntimeMessageBundle.ERROR_LOAD_JSON_FILE,
							fillIn);
				}
				final LocalizedMessage lm = new LocalizedMessage(
						RuntimeMessageBundle.ERROR_LOAD_JSON_FILE,
						fillIn);
				throw new GooglecsSRException(lm, e);
			}
			// getAsJsonObject requires the top-level JSON value to be an object; any other shape
			// throws here, outside the catch above, and reaches create's catch.
			final JsonObject jobject = jelement.getAsJsonObject();
			final JsonElement projectID = jobject.get("project_id");
			// A missing "project_id" key yields null from get and is reported as an empty project
			// id.
			if(projectID == null){
				if (ctx.getSharedResourceLogger().isErrorEnabled()) {
					ctx.getSharedResourceLogger().error(
							RuntimeMessageBundle.PROJECTID_EMPTY_IN_JSON_FILE);
				}
				final LocalizedMessage lm = new LocalizedMessage(
						RuntimeMessageBundle.PROJECTID_EMPTY_IN_JSON_FILE);
				throw new GooglecsSRException(lm);
			}
			// strip the surrounding quotes of the JSON string value
			String id = projectID.toString();
			// Worked example: for "project_id": "my-proj", toString gives the 9-character text
			// "my-proj" in quotes, and substring(1, 8) keeps my-proj; escape sequences in the
			// value stay escaped because toString returns JSON text.
			id = id.substring(1, id.length()-1);
			// Catches "" and whitespace-only values such as "   ", which leave an empty string
			// after trimming.
			if(id == null || id.trim().equals("")){
				if (ctx.getSharedResourceLogger().isErrorEnabled()) {
					ctx.getSharedResourceLogger().error(
							RuntimeMessageBundle.PROJECTID_EMPTY_IN_JSON_FILE);
				}
				final LocalizedMessage lm = new LocalizedMessage(
						RuntimeMessageBundle.PROJECTID_EMPTY_IN_JSON_FILE);
				throw new GooglecsSRException(lm);
			}
			// Both fields are set only after the id passes validation, so a failed load never
			// leaves a half-filled resource behind.
			resource.setProjectID(id);
			resource.setJsonFilePath(filePath);
		}
	}

}
