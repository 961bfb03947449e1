/*
 * Serves a JAX-RS resource under /framework.json for inspecting and controlling the AppNode
 * runtime. It reports framework state and process information, runs OSGi shell commands, shuts the
 * framework down, reads and replaces logback.xml, and generates, downloads, deletes and lists
 * diagnostic files. Protected operations compare a "login" request header with the bundle
 * context's "login" property. Diagnostic collection runs under one static lock, so only one such
 * request is in progress across all instances; a second request fails at once instead of waiting.
 */
package com.tibco.bw.thor.management.node;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.tibco.bw.thor.management.common.RuntimeUtil;
import com.tibco.bw.thor.management.common.SetupUtils;
import com.tibco.bw.thor.management.common.SigarUtil;
import com.tibco.bw.thor.management.model.domain.SystemProcessInfo;
import com.tibco.bw.thor.management.model.node.AppNodeRuntimeState;
import com.tibco.bw.thor.management.node.util.AppNodeAnalyser;
import com.tibco.bw.thor.management.node.util.ResourceUtils;
import com.tibco.bw.thor.management.osgi.Activator;
import com.tibco.bw.thor.management.spi.DeploymentAdmin;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.locks.ReentrantLock;
import java.util.stream.Collectors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.HeaderParam;
import javax.ws.rs.POST;
import javax.ws.rs.PUT;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.WebApplicationException;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.HttpHeaders;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.Response.Status;
import javax.ws.rs.core.StreamingOutput;
import javax.ws.rs.core.UriInfo;
import javax.ws.rs.ext.ContextResolver;
import javax.ws.rs.ext.Providers;

import org.apache.felix.service.command.CommandProcessor;
import org.apache.felix.service.command.CommandSession;
import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceReference;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Path("/framework.json")
public class FrameworkStateResource
{
	private 	 final Logger 	logger = LoggerFactory.getLogger(getClass());
	/**
	 * Static, so it is shared by every instance. collectAppNodeData only uses tryLock, so an
	 * overlapping collect request is rejected with 500 rather than blocked.
	 */
	private static final ReentrantLock lock   = new ReentrantLock();
	
	/**
	 * The JAX-RS runtime injects these per request; the handlers read request URI, header and
	 * provider lookups from them.
	 */
	@Context protected UriInfo 	uriInfo;
	@Context protected Providers 	providers;
	@Context protected HttpHeaders 	headers;
	
	@GET
	@Path("/state")
	@Produces(MediaType.APPLICATION_JSON)
	public Response getFrameworkState() 
	{
		// Resolves the management SPI DeploymentAdmin through whichever ContextResolver is
		// registered. shutdown uses the runtime API type instead, which
		// InternalDeploymentAdminResolver serves.
		ContextResolver<com.tibco.bw.thor.management.spi.DeploymentAdmin> contextResolver = providers.getContextResolver(com.tibco.bw.thor.management.spi.DeploymentAdmin.class, MediaType.APPLICATION_JSON_TYPE);
		DeploymentAdmin deploymentAdmin = contextResolver.getContext(DeploymentAdmin.class);
		// A null admin means the deployment service is not available yet, reported as 503.
		if (deploymentAdmin == null)  {
			throw new WebApplicationException(Status.SERVICE_UNAVAILABLE);
		}

		Map<String, Object> fwState = deploymentAdmin.getState();
		
		AppNodeRuntimeState state = new AppNodeRuntimeState();
		
		// Each cast assumes the map holds that exact type. For example, "uptime" must be a Long,
		// and a mismatched value raises ClassCastException.
		state.setName		((String)		fwState.get("name"     		));
		state.setState 		((String) 		fwState.get("state"    		));
		state.setConfigState((String)		fwState.get("configState"	));
		state.setDomain		((String) 		fwState.get("domain"   		));
		state.setAppspace	((String)	    	fwState.get("appspace"    	));
		state.setPid		((String)		fwState.get("pid"    		));
		state.setUptime		((Long)	 		fwState.get("uptime"      	));
		// "details" is optional; when the key is absent the state object's details are left unset.
		if (fwState.containsKey("details")){
			state.setDetails((String[])		fwState.get("details"     	));
		}
		return Response.ok(state).build();
	}
	
	@GET
	@Path("/info")
	@Produces(MediaType.APPLICATION_JSON)
	public Response getFrameworkSystemProcessInformation() 
	{
		try
		{
			// Any Throwable raised while gathering, Errors included, is logged and turned into a
			// 503 carrying its message.
			SystemProcessInfo sysProcInfo = SigarUtil.getSystemProcessInfo();
			// Adds heap memory figures to the same object before it is serialized.
			RuntimeUtil.setHeapMemory(sysProcInfo);
			return Response.ok(sysProcInfo).build();
		} catch (Throwable e)
		{
			if (logger.isErrorEnabled())
			{
				logger.error("Failed to retrieve system process info: {}", e.getMessage());
			}
			throw new WebApplicationException(e.getMessage(), Status.SERVICE_UNAVAILABLE);
		}
	}
	 
	@GET
	@Path("/osgi")
	@Produces(MediaType.APPLICATION_JSON)
	public Response executeOsgiCommands(@QueryParam("command") final String command) {
		// The login check runs before any command executes; denial is a 401.
		if (!isLoginValid()) {
			logger.warn("OSGi command requested and denied");
			throw new WebApplicationException(Status.UNAUTHORIZED);
		}
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		PrintStream ps = null;
		CommandSession commandSession = null;
		String osgiCommandResult = null;
		BundleContext bundleContext = null;
		ServiceReference<CommandProcessor> ref = null;
		try {
			// Autoflush PrintStream over an in-memory buffer; the session writes both output and
			// error streams here, and the buffer is decoded as UTF-8 afterwards.
			ps = new PrintStream(baos, true, "utf-8");
			bundleContext = Activator.getContext();
			// ref is null when no CommandProcessor service is registered; the result then stays
			// null and the exception below is raised.
			ref = bundleContext.getServiceReference(CommandProcessor.class);
			if (ref != null) {
				CommandProcessor commandProcessor = bundleContext.getService(ref);
				commandSession = commandProcessor.createSession(System.in, ps, ps);
				commandSession.execute(command);
				osgiCommandResult = new String(baos.toByteArray(), StandardCharsets.UTF_8);
			}
			if (osgiCommandResult == null) {
				throw new Exception("Unable to ececute OSGI Command");
			}
			return Response.ok(osgiCommandResult).build();
		} catch (Throwable e) {
			if (logger.isErrorEnabled()) {
				logger.error("Failed to execute osgi command: {}  {}", command, e.getMessage());
			}
			return Response.ok(new StringBuilder("Failed to execute osgi command: ").append(command).append("  ")
					.append(e.getMessage()).toString()).build();
		} finally {
			// Releases the stream and the session, then ungets the service only if a reference was
			// obtained.
			if (ps != null) {
				ps.close();
			}
			if (commandSession != null) {
				commandSession.close();
			}
			if (ref != null) {
				bundleContext.ungetService(ref);
			}
		}
	}
	
	private boolean isLoginValid() {
		// Passes the configured "login" property and the request's "login" header to
		// ResourceUtils.authenticated.
		return ResourceUtils.authenticated(Utils.getBundleContext().getProperty("login"), headers.getHeaderString("login"));
	}
	
	@Path("/shutdown")
	@PUT
	@Produces(MediaType.APPLICATION_JSON)
	public Response shutdown(@HeaderParam("login") String login, @QueryParam("timeout") long timeout) {
		if (logger.isInfoEnabled())
		{
			logger.info("Shutdown requested with login [{}]", (null != login ? "<login set>" : "<no login set>"));
		}
		
		BundleContext bc = Utils.getBundleContext();
		String currentLogin = bc.getProperty("login");
		
		// Access passes when neither a property nor a header is set, or when both match exactly. A
		// header sent while no property is configured is denied.
		if ((currentLogin == null && login == null) || (currentLogin != null && currentLogin.equals(login)))
		{
			ContextResolver<com.tibco.bw.thor.runtime.api.DeploymentAdmin> contextResolver = providers.getContextResolver(com.tibco.bw.thor.runtime.api.DeploymentAdmin.class, MediaType.APPLICATION_JSON_TYPE);
			com.tibco.bw.thor.runtime.api.DeploymentAdmin deploymentAdmin = contextResolver.getContext(com.tibco.bw.thor.runtime.api.DeploymentAdmin.class);
			
			if (deploymentAdmin == null) 
				throw new WebApplicationException(Status.SERVICE_UNAVAILABLE);
			// Marks the node as shutting down in ApplicationResource before shutdownFramework is
			// invoked.
			ApplicationResource.setAppNodeShuttingDown(true);
			deploymentAdmin.shutdownFramework(timeout);
			// Answers 201 with the request's own absolute URI as the location.
			return Response.created(uriInfo.getAbsolutePath()).build();
		} else
		{
			logger.warn("Shutdown requested and denied for login [{}]", (null != login ? "<login set>" : "<no login set>"));
			throw new WebApplicationException(Status.UNAUTHORIZED);
		}
	}
	
	@Path("/logback")
	@GET
	@Produces(MediaType.APPLICATION_OCTET_STREAM)	
	public Response getLogbackFile() 
	{
		try {
			// logback.xml is looked up in the configuration folder derived from the installation
			// home.
			String pathToConfigFolder = SetupUtils.getConfigurationPath(SetupUtils.getBW6Home()).toString();
			File logbackFile = new File(pathToConfigFolder + "/" + "logback.xml");
			
			if(!Files.exists(Paths.get(logbackFile.toString())))
			{
				logger.error("Logback.xml missing from config folder");
				// This exception is caught by the handler below and rethrown as a 500 carrying the
				// same message.
				throw new WebApplicationException("Logback.xml missing from config folder");
			}
		    // The File entity is streamed to the client as an octet stream.
		    return Response.ok(logbackFile).build();
		} catch (Throwable e) {
		    if (logger.isErrorEnabled())
		    {
		    	logger.error(e.getMessage());
		    }
		    throw new WebApplicationException(e.getMessage(), Status.INTERNAL_SERVER_ERROR);
		}
	}
	
	@POST
	@Consumes(MediaType.APPLICATION_JSON)
	@Produces(MediaType.APPLICATION_JSON)
	@Path("/collect/{operation}")
	/**
	 * Method to collect AppNode data based on the operation selected.
	 */
	public Response collectAppNodeData(@HeaderParam("login") String login, @HeaderParam("path") String path, @HeaderParam("all") String all,
			@HeaderParam("override") String overRide, @HeaderParam("downloadanddelete") String downloadAndDelete, @PathParam("operation") String operation,
			final String inputOperations) {
			if (logger.isDebugEnabled()) {
				logger.debug(new StringBuilder("Collect AppNode data requested with options, operation: ").append(operation)
						.append(" ").append(path != null ? new StringBuilder("path: ").append(path).toString() : "")
						.append(" ")
						.append(overRide != null ? new StringBuilder("override: ").append(overRide).toString() : "")
						.append(" ")
						.append(inputOperations != null ? new StringBuilder("input: ").append(inputOperations).toString()
								: "")
						.append(" ")
						.append(all != null ? new StringBuilder("all : ").append(all).toString() : "").toString());
			}
			logger.info(new StringBuilder("Collect AppNode data requested with login [")
					.append(login != null ? "<login set>" : "<no login set>").append("] ")
					.append(path != null ? new StringBuilder("Output directory path is set to ").append(path).toString()
							: "")
					.toString());
			// Non-blocking. The matching unlock sits in the finally below, which runs only when
			// the lock was actually acquired.
			if (lock.tryLock()) {
				try {
					BundleContext bc = Utils.getBundleContext();
					String currentLogin = bc.getProperty("login");
					// Same login rule as shutdown: both null passes, otherwise the values must be
					// exactly equal.
					if ((currentLogin == null && login == null) || (currentLogin != null && currentLogin.equals(login))) {
						try {
							List<String> outputMessageList = null;
							// Default command set for ALL and EXCLUDE. It must be a mutable
							// HashSet because EXCLUDE removes entries from it.
							Set<String> commands = new HashSet<String>(Arrays.asList(
									"THREAD_DUMP", "HEAP_DUMP", "VM_ARGUMENTS", "ENVIRONMENT_VARIABLES",
									"SYSTEM_PROPERTIES", "THREAD_SNAPSHOT", "MEMORY_SNAPSHOT",
									"SYSTEM_PROCESS_INFORMATION", "CPU_INFORMATION", 
									"LMETRICS", "LCFG", "LP", "LA", "LENDPOINTS", "LAPI *"));
							// SYSTEM_PROCESS_INFORMATION is collected only when the eclipse system
							// property is set.
							if (System.getProperty("bw.engine.appnode.running.in.eclipse") == null) {
								commands.remove("SYSTEM_PROCESS_INFORMATION");
							}
							List<String> inputOperationList = null;
							// The operation is matched case-insensitively, so "download" selects
							// DOWNLOAD.
							switch (operation.toUpperCase()) {
							// Generating and zipping the zip file.
							case "ALL":
								outputMessageList = AppNodeAnalyser.collectAppNodeData(path, overRide, commands);
								return Response.ok(outputMessageList).build();

							// Generating and zipping the zip file with selected operation.
							case "INCLUDE":
								// INCLUDE needs a non-blank body; a missing or blank body is a
								// 400.
								if (inputOperations == null || inputOperations.trim().isEmpty()) {
									logger.error("No operation to perform. Please input operations to be perform.");
									throw new WebApplicationException(
											"No operation to perform. Please input operations to be perform.",
											Response.Status.BAD_REQUEST);
								}

								// Parsing input operations data to list.
								try {
									// The body is first read as a JSON array such as
									// ["THREAD_DUMP","LP"]. Any parse failure falls back to a
									// comma split, so "THREAD_DUMP, LP" becomes ["THREAD_DUMP","
									// LP"].
									inputOperationList = new ObjectMapper().readValue(inputOperations, List.class);
								} catch (Exception e) {
									logger.debug("Input string is not of type JSON. Parsing as comma separated list.");
									inputOperationList = Arrays.asList(inputOperations.split(","));
								}

								// Entries are trimmed but not uppercased, and are passed as given
								// rather than checked against the default set.
								inputOperationList = inputOperationList.parallelStream().map(command -> command.trim())
										.collect(Collectors.toList());

								outputMessageList = AppNodeAnalyser.collectAppNodeData(path, overRide,
										new HashSet<String>(inputOperationList));
								return Response.ok(outputMessageList).build();

							// Generating and zipping the zip file, but excluding selected operation.
							case "EXCLUDE":
								// A blank body is only logged, so every default command is
								// collected.
								if (inputOperations == null || inputOperations.trim().isEmpty()) {
									logger.warn("Nothing to exclude. Please input operations to exclude.");
								} else {

									// Parsing input operations data to list.
									try {
										inputOperationList = new ObjectMapper().readValue(inputOperations, List.class);
									} catch (Exception e) {
										logger.debug(
												"Input string is not of type JSON. Parsing as comma separated list.");
										inputOperationList = Arrays.asList(inputOperations.split(","));
									}

									// Each name is trimmed and uppercased before removal. For
									// example, "heap_dump, lp" removes HEAP_DUMP and LP, and names
									// not in the set are ignored.
									inputOperationList.stream().forEach(command -> {
										command = command.trim().toUpperCase();
										commands.remove(command);
									});
								}
								outputMessageList = AppNodeAnalyser.collectAppNodeData(path, overRide, commands);
								return Response.ok(outputMessageList).build();

							// Downloading compressed file.
							case "DOWNLOAD":
								// parseBoolean gives true only for "true" in any case; a null or
								// missing header means false.
								boolean allFiles = Boolean.parseBoolean(all);
								String filePath = path;
								// Without a "path" header, the analyser's default output location
								// is used.
								if (filePath == null) {
									filePath = AppNodeAnalyser.getDefaultCompressedFilePath();
								}
								File dir = new File(filePath);

								// Checking file for download is directory or file.
								if (dir.isDirectory()) {

									// If directory is selected for download.
									if (allFiles) {

										// 'all' flag is true.
										List<File> list = Arrays.asList(dir.listFiles());
										// Only regular files whose names begin with APPNODE_DATA
										// are considered.
										list = list.stream()
												.filter(file -> file.isFile()
														&& file.getName().startsWith("APPNODE_DATA"))
												.collect(Collectors.toList());
										// An empty match list falls through to the "File not
										// found" error below.
										if (!list.isEmpty()) {
											boolean delete = Boolean.parseBoolean(downloadAndDelete);
											// The bundle is written to APPNODE_DATA.zip in the
											// same directory and must be complete before streaming
											// starts.
											File file = new File(dir.getAbsolutePath().concat(
													File.separator + "APPNODE_DATA" + ".zip"));
											ZipOutputStream outputStream = new ZipOutputStream(
													new FileOutputStream(file.getAbsolutePath()));
											try {
												for (File tempFile : list) {
													outputStream.putNextEntry(new ZipEntry(tempFile.getName()));
													byte[] bytes = Files.readAllBytes(tempFile.toPath());
													outputStream.write(bytes, 0, bytes.length);
													outputStream.closeEntry();
													// With downloadanddelete set, each source file is
													// removed right after its entry has been written.
													if (delete) {
														tempFile.delete();
													}
												}
												outputStream.close();
											} catch (IOException e) {
												try {
													outputStream.close();
												} catch (IOException ignored) {
												}
												file.delete();
												throw e;
											}
											// The zip is copied to the response and then deleted
											// in finally, so it is removed even when the copy
											// fails.
											return Response.ok().entity(new StreamingOutput() {

												public void write(OutputStream output)
														throws IOException, WebApplicationException {
													try {
														Files.copy(file.toPath(), output);
													} finally {
														Files.delete(file.toPath());
													}
												}
											}).header("filename", file.getName()).build();
										}
									} else {

										// 'all' flag is false.
										List<File> list = Arrays.asList(dir.listFiles());
										// Files are sorted in reverse path order, so get(0) is the
										// lexicographically greatest name. For example,
										// APPNODE_DATA_2.zip comes before APPNODE_DATA_1.zip.
										list = list.parallelStream()
												.filter(file -> file.isFile()
														&& file.getName().startsWith("APPNODE_DATA"))
												.sorted(Comparator.reverseOrder()).collect(Collectors.toList());
										if (!list.isEmpty()) {
											final File file = list.get(0);
											if (Boolean.parseBoolean(downloadAndDelete)) {
												return Response.ok().entity(new StreamingOutput() {

													public void write(OutputStream output)
															throws IOException, WebApplicationException {
														try {
															Files.copy(file.toPath(), output);
														} finally {
															Files.delete(file.toPath());
														}
													}
												}).header("filename", file.getName()).build();
											} else {
												// Without downloadanddelete, the file is served and
												// left in place.
												return Response.ok(file).header("filename", file.getName()).build();
											}

										}
									}
								} else if (dir.isFile() && dir.getName().startsWith("APPNODE_DATA")) {

									// If file is selected for download.
									if (Boolean.parseBoolean(downloadAndDelete)) {
										// A path naming one APPNODE_DATA file directly is streamed
										// and then deleted in finally.
										return Response.ok().entity(new StreamingOutput() {

											public void write(OutputStream output)
													throws IOException, WebApplicationException {
												try {
													Files.copy(dir.toPath(), output);
												} finally {
													Files.delete(dir.toPath());
												}
											}
										}).header("filename", dir.getName()).build();
									} else {
										return Response.ok(dir).header("filename", dir.getName()).build();
									}
								}
								// Reached for a missing path, a non-matching file, or a directory
								// with no matching files; all of these are reported as 500.
								logger.error("File not found at path -" + filePath);
								throw new WebApplicationException("File not found at path -" + filePath,
										Status.INTERNAL_SERVER_ERROR);

							// Deleting compressed file.
							case "DELETE":
								// The switch cases share one scope, so filePath declared under
								// DOWNLOAD is reused here.
								filePath = path;
								if (filePath == null) {
									filePath = AppNodeAnalyser.getDefaultCompressedFilePath();
								}
								File deleteDir = new File(filePath);
								if (deleteDir.isDirectory()) {
									List<File> list = Arrays.asList(deleteDir.listFiles());
									list = list.parallelStream()
											.filter(file -> file.isFile()
													&& file.getName().startsWith("APPNODE_DATA"))
											.collect(Collectors.toList());
									// The reverse-sorted paths are captured before deleting.
									// delete results are ignored, so the reply lists the files
									// that deletion was attempted on.
									outputMessageList = list.parallelStream()
											.map(file -> file.getAbsolutePath())
											.sorted(Comparator.reverseOrder()).collect(Collectors.toList());
									list.parallelStream().forEach(file -> {
										file.delete();
									});
									// A header line is put first, ahead of the paths.
									outputMessageList.add(0, "List of files deleted:");
									return Response.ok(outputMessageList).build();
								} else if (deleteDir.isFile() && deleteDir.getName().startsWith("APPNODE_DATA")) {
									deleteDir.delete();
									outputMessageList = new ArrayList<String>();
									outputMessageList.add(new StringBuilder("File [").append(filePath)
											.append("] deleted successfully.").toString());
									return Response.ok(outputMessageList).build();
								}
								logger.error("File not found at path -" + filePath);
								throw new WebApplicationException("File not found at path -" + filePath,
										Status.INTERNAL_SERVER_ERROR);

							// Listing compressed available in directory.
							case "LIST":
								filePath = path;
								if (filePath == null) {
									filePath = AppNodeAnalyser.getDefaultCompressedFilePath();
								}
								File listDir = new File(filePath);
								if (listDir.isDirectory()) {
									List<File> list = Arrays.asList(listDir.listFiles());
									outputMessageList = list.parallelStream()
											.filter(file -> file.isFile()
													&& file.getName().startsWith("APPNODE_DATA"))
											.map(file -> file.getAbsolutePath())
											.sorted(Comparator.reverseOrder()).collect(Collectors.toList());
									// This tests the unfiltered listing. A directory holding only
									// other files returns just the header, and only an empty
									// directory falls through to the error.
									if (!list.isEmpty()) {
										outputMessageList.add(0, "List of files present:");
										return Response.ok(outputMessageList).build();
									}
								} else if (listDir.isFile() && listDir.getName().startsWith("APPNODE_DATA")) {
									outputMessageList = new ArrayList<String>();
									outputMessageList.add(new StringBuilder("File [").append(listDir.getAbsolutePath())
											.append("] exists.").toString());
									return Response.ok(outputMessageList).build();
								}
								logger.error("File not found at path -" + filePath);
								throw new WebApplicationException("File not found at path -" + filePath,
										Status.INTERNAL_SERVER_ERROR);

							default:
								logger.error("Please select operation type: ALL, INCLUDE, EXCLUDE, DOWNLOAD.");
								throw new WebApplicationException(
										"Please select operation type: ALL, INCLUDE, EXCLUDE or DOWNLOAD.",
										Response.Status.BAD_REQUEST);
							}

						} catch (Throwable t) {
							logger.error(new StringBuilder("Error performing operation ")
									.append(operation.toUpperCase()).append(". Error Message - ")
									.append(t.getMessage()).toString());
							// A WebApplicationException is rethrown unchanged to keep its status,
							// such as a 400 from INCLUDE; anything else becomes a 500.
							if (t instanceof WebApplicationException) {
								throw (WebApplicationException) t;
							} else {
								throw new WebApplicationException(t.getMessage(), Status.INTERNAL_SERVER_ERROR);
							}
						}
					} else {
						logger.warn("Collect AppNode data requested and denied for login [{}]",
								(login != null ? "<login set>" : "<no login set>"));
						throw new WebApplicationException(Response.Status.UNAUTHORIZED);
					}
				} finally {
					lock.unlock();
				}
			} else {
				// A collect request arriving while another holds the lock is refused with 500.
				logger.error("Already performing \"/framework.json/collect\" operation.");
				throw new WebApplicationException(Response.Status.INTERNAL_SERVER_ERROR);
			}
	}

	
	@Path("/logback")
	@PUT
	@Consumes(MediaType.APPLICATION_OCTET_STREAM)
	public Response updateLogbackFile(InputStream in) throws IOException 
	{
		// Replacing the logging configuration requires a valid login header.
		if (!isLoginValid()) {
			logger.warn("Logback update requested and denied");
			throw new WebApplicationException(Status.UNAUTHORIZED);
		}
		FileOutputStream out = null;
		try {
			String pathToConfigFolder = SetupUtils.getConfigurationPath(SetupUtils.getBW6Home()).toString();
			File logbackFile = new File(pathToConfigFolder + "/" + "logback.xml");
			
			// An existing logback.xml is only overwritten, never created.
			if(!Files.exists(Paths.get(logbackFile.toString())))
			{
				logger.error("Logback.xml missing from config folder");
				throw new WebApplicationException("Logback.xml missing from config folder");
			}
			
			// Opening the file truncates it, so a failure later in the copy leaves a partial file
			// behind.
			out = new FileOutputStream(logbackFile);
			
			byte[] buffer = new byte[1024];
		    int n;
		    // Copies the body in 1024-byte chunks until read returns -1.
		    while ((n = in.read(buffer)) > -1) {
		        out.write(buffer, 0, n);   // Don't allow any extra bytes to creep in, final write
		    }
		    
		    return Response.ok().build();
		} catch (Throwable e) {
		    if (logger.isErrorEnabled())
		    {
		    	logger.error(e.getMessage());
		    }
		    throw new WebApplicationException(e.getMessage(), Status.INTERNAL_SERVER_ERROR);
		} finally {
			// Closes input, then output. An exception from either close replaces any exception
			// already in flight with a 500.
			if(null != in)
			{
				try {
					in.close();
				} catch (Exception e) {
					logger.error(e.getMessage());
					throw new WebApplicationException(e.getMessage(), Status.INTERNAL_SERVER_ERROR);
				}
			}
			
			if(null != out)
			{
				try {
					out.close();
				} catch (Exception e) {
					logger.error(e.getMessage());
					throw new WebApplicationException(e.getMessage(), Status.INTERNAL_SERVER_ERROR);
				}
			}
		}
	}

	

}
