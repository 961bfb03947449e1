/*
 * Exposes REST endpoints, all under one domain and AppSpace, that deploy and undeploy
 * applications, read them, control their lifecycle and process starters, manage their profiles and
 * inspect their components. Each endpoint first resolves an ApplicationProvider from the injected
 * JAX-RS Providers, and the component reads also resolve an AppNodeProvider. The endpoint then
 * hands the work to that provider and turns the outcome into an HTTP Response whose body is a DTO,
 * a JSON string, raw file bytes or an Error DTO. Most endpoints map provider exceptions by type:
 * not-found exceptions become 404, other BaseExceptions become 500 or 400 depending on their error
 * code, and anything else becomes 500. The resource keeps no state between calls beyond its two
 * injected context fields, so the endpoints need no particular call order.
 */
package com.tibco.bw.thor.admin.web.jaxrs;

import com.tibco.bw.thor.admin.dto.Application;
import com.tibco.bw.thor.admin.web.internal.Converter;
import com.tibco.bw.thor.management.common.ConverterUtil;
import com.tibco.bw.thor.management.common.FileUtils;
import com.tibco.bw.thor.management.data.providers.AppNodeProvider;
import com.tibco.bw.thor.management.data.providers.ApplicationProvider;
import com.tibco.bw.thor.management.data.query.AppNodeQuery;
import com.tibco.bw.thor.management.data.query.AppNodeQuery.AppNodeQueryBuilder;
import com.tibco.bw.thor.management.data.query.AppSpaceQuery;
import com.tibco.bw.thor.management.data.query.AppSpaceQuery.AppSpaceQueryBuilder;
import com.tibco.bw.thor.management.data.query.ApplicationQuery.ApplicationQueryBuilder;
import com.tibco.bw.thor.management.domain.exceptions.AppNodeNotFoundException;
import com.tibco.bw.thor.management.domain.exceptions.ApplicationNotFoundException;
import com.tibco.bw.thor.management.domain.exceptions.AppspaceNotFoundException;
import com.tibco.bw.thor.management.domain.exceptions.BW6EntityException;
import com.tibco.bw.thor.management.domain.exceptions.DeployFailedException;
import com.tibco.bw.thor.management.domain.exceptions.DuplicateDeploymentException;
import com.tibco.bw.thor.management.domain.exceptions.StartAppFailedException;
import com.tibco.bw.thor.management.domain.utils.BWAdminMessageBundle;
import com.tibco.bw.thor.management.model.domain.AppInstance;
import com.tibco.bw.thor.management.model.domain.ApplicationNode;
import com.tibco.bw.thor.management.model.domain.Property;
import com.tibco.bw.thor.management.model.node.AppNodeRuntimeState.AppNodeRuntimeStates;
import com.tibco.neo.exception.BaseException;
import com.wordnik.swagger.annotations.Api;
import com.wordnik.swagger.annotations.ApiOperation;
import com.wordnik.swagger.annotations.ApiParam;
import com.wordnik.swagger.annotations.ApiResponse;
import com.wordnik.swagger.annotations.ApiResponses;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URI;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import javax.annotation.security.RolesAllowed;
import javax.ws.rs.DELETE;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.PUT;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.Response.Status;
import javax.ws.rs.core.UriInfo;
import javax.ws.rs.ext.ContextResolver;
import javax.ws.rs.ext.Providers;

import org.glassfish.jersey.media.multipart.FormDataContentDisposition;
import org.glassfish.jersey.media.multipart.FormDataParam;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Every method path below is relative to this template, so each endpoint receives the domain and
 * appspace path segments. JSON is the default response type; exportApplicationConfiguration is the
 * one endpoint that overrides it, sending an octet stream.
 */
@Path("/domains/{domain}/appspaces/{appspace}/applications")
@Api(value = "/domains/{domain}/appspaces/{appspace}/applications", description = "Application operations")
@Produces(MediaType.APPLICATION_JSON)
public class ApplicationResource
{

	/**
	 * Shared by all endpoints. Most error paths test isErrorEnabled before logging, which only
	 * skips the call when error logging is switched off.
	 */
	private static final Logger logger = LoggerFactory.getLogger(ApplicationResource.class);

	/**
	 * Injected by the JAX-RS runtime. Each endpoint asks it for a ContextResolver keyed to the
	 * JSON media type and then for the provider instance itself. No provider is kept in a field,
	 * so the lookup happens on every request, and a resolver that yields null is answered with 500
	 * each time.
	 */
	@Context
	Providers providers;

	/**
	 * Injected request URI information. Only its base URI is read: it prefixes the Location
	 * headers built in deployApplication and is handed to Converter.toApplication when an
	 * Application DTO is produced.
	 */
	@Context
	UriInfo uriInfo;

	/**
	 * Deploys an archive identified by its name and an optional relative path, and can also start
	 * it, replace an existing version or apply a named profile. It then re-reads the AppSpace with
	 * status so the 201 response carries the application as it now stands. The boolean query
	 * parameters are primitives, so JAX-RS sets them to false when they are absent, and a bare
	 * call neither starts nor replaces anything. Only admins may call it.
	 */
	@POST
	@RolesAllowed(value = { "admin" })
	@ApiOperation(value = "Deploys an Application", response = Application.class, httpMethod = "POST")
	@ApiResponses(value = { @ApiResponse(code = 400, message = "Deployment failed"),
			@ApiResponse(code = 409, message = "Application is already deployed") ,
			@ApiResponse(code = 500, message = "Internal Server Error") })
	public Response deployApplication(@ApiParam(name = "domain", required = true, allowMultiple = false, value = "Name of the Domain") @PathParam("domain")String domain,
									  @ApiParam(name = "appspace", required = true, allowMultiple = false, value = "Name of the AppSpace") @PathParam("appspace")String appspace,
									  @ApiParam(name="archivename", required = true, allowMultiple = false, value = "Name of the Archive") @QueryParam("archivename") String archiveName,
									  @ApiParam(name="path", required = false, allowMultiple = false, value = "Relative path of the Archive") @QueryParam("path") String path,
									  @ApiParam(name="startondeploy", required = false, allowMultiple = false, value = "Start Application after deploy") @QueryParam("startondeploy") boolean startondeploy,
									  @ApiParam(name="replace", required = false, allowMultiple = false, value = "Replace the existing Application of a different version") @QueryParam("replace") boolean replace,
									  @ApiParam(name="profile", required = false, allowMultiple = false, value = "Profile to be used") @QueryParam("profile")String profile) {
			
		// The provider is resolved per request. If getContext yields null, the request ends with
		// 500 before any parameter is checked, so a missing archive name is not reported in that
		// case.
		ContextResolver<ApplicationProvider> resolver = providers.getContextResolver(ApplicationProvider.class, MediaType.APPLICATION_JSON_TYPE);
		ApplicationProvider appProvider = resolver.getContext(ApplicationProvider.class);
		if (appProvider == null) {
			if(logger.isErrorEnabled()){
				logger.error("Failed to initialize ApplicationProvider");
			}
			com.tibco.bw.thor.admin.dto.Error error = new com.tibco.bw.thor.admin.dto.Error();
			// Errors raised in this class, as opposed to those converted from provider exceptions,
			// only get a message wrapped in the infrastructure error format. This code sets no
			// error code on them.
			error.setMessage(BWAdminMessageBundle.BW6_INFR_ERROR_FORMAT.format("Failed to initialize ApplicationProvider"));
			return Response.status(Status.INTERNAL_SERVER_ERROR).entity(error).build();			
		}
						
		// Only an absent query parameter gives null here. An empty value such as archivename=
		// passes this check and reaches the provider as an empty string.
		if (archiveName == null) {
			com.tibco.bw.thor.admin.dto.Error error = new com.tibco.bw.thor.admin.dto.Error();
			error.setMessage("archive name can't be null");
			return Response.status(Status.BAD_REQUEST).entity(error).build();
		}
		
		com.tibco.bw.thor.management.model.domain.Application deployedApp = null;
		try {
			// Arguments are passed by position, and the three null slots are ones this endpoint
			// never fills. If the provider signature changes, each position must be checked again,
			// because startondeploy, path, archiveName, profile and replace are not in the same
			// order as the query parameters.
			deployedApp = appProvider.deployApplication(domain,  appspace, null, startondeploy, path, archiveName, profile
					, null, replace, null);
			// A null result that comes without an exception is reported as 500 in the
			// infrastructure error format, not as a deployment failure with 400.
			if(deployedApp==null){
				if(logger.isErrorEnabled()){
					logger.error("Deployment failed, deployApplication() returned null");
				}
				com.tibco.bw.thor.admin.dto.Error error = new com.tibco.bw.thor.admin.dto.Error();
				error.setMessage(BWAdminMessageBundle.BW6_INFR_ERROR_FORMAT.format("Deployment failed, deployApplication() returned null"));
				return Response.status(Status.INTERNAL_SERVER_ERROR).entity(error).build();
			}

			com.tibco.bw.thor.management.model.domain.Application deployedAppWithStatus = null;
			// The deploy result is not returned as it stands. This AppSpace query with
			// withStatus(true) fetches the AppSpace's applications, and the loop below picks the
			// one matching the deployed name and version, so the response reflects the freshly
			// read record.
			Collection<com.tibco.bw.thor.management.model.domain.Application> apps = appProvider.getApplications(
					AppSpaceQueryBuilder.newQuery()
					.withDomainName(domain)
					.withName(appspace)
					.withStatus(true)
					.build());
			// Name and version are compared ignoring case, and the loop does not break, so if
			// several entries match, the last one in the collection wins. Example: a deployed
			// application Orders at version 1.0 matches a listed entry orders at 1.0.
			for (com.tibco.bw.thor.management.model.domain.Application app : apps) {
				if (app.getName().equalsIgnoreCase(deployedApp.getName()) && app.getVersion().equalsIgnoreCase(deployedApp.getVersion())) {
					deployedAppWithStatus = app;
				}
			}
			
			// If the re-read cannot find what was just deployed, the answer is 400 with the
			// deployment-failed message, even though the deploy call itself returned a result.
			if(deployedAppWithStatus==null){
				if(logger.isErrorEnabled()){
					logger.error("Failed to look up the application that is just deployed");
				}
				// The message arguments are the archive name and a fixed explanation.
				// Converter.toError turns this exception into the Error DTO sent as the body.
				BaseException ex = new BaseException(AgentMessageBundle.BW6_ADMIN_APP_DEPLOYMENT_FAILED, new Object[]{archiveName, "Failed to look up the application that is just deployed"});
				com.tibco.bw.thor.admin.dto.Error error = Converter.toError(ex);
				Response response = Response.status(Status.BAD_REQUEST).entity(error).build();
				return response;
			}
			// The format puts no slash before domains, so it relies on the base URI ending with
			// one. With base B/, domain d1, appspace s1, application orders and version 1.0, the
			// Location is B/domains/d1/appspaces/s1/applications/orders/1.0. The values are
			// inserted without URL encoding, so a name with a character URI.create rejects, such
			// as a space, makes it throw, and the generic handler then answers 500.
			String appBaseURL = String.format("%sdomains/%s/appspaces/%s/applications/%s/%s", uriInfo.getBaseUri().toString(), deployedAppWithStatus.getDomainName(), deployedAppWithStatus.getAppSpaceName(), deployedAppWithStatus.getName(), deployedAppWithStatus.getVersion());
			return Response.created(URI.create(appBaseURL
					)).entity(Converter.toApplication(deployedAppWithStatus, uriInfo.getBaseUri().toString())).build();
		} catch (DeployFailedException ex) {
			// DeployFailedException is mapped to 400. This handler, like the StartAppFailed and
			// DuplicateDeployment handlers after it, comes before the BaseException handler, so it
			// takes precedence for its own exception type.
			String msg = String.format("Failed to deploy application from Archive [%s] in AppSpace [%s] in Domain [%s]", archiveName, appspace, domain);
			logger.error(msg ,ex) ;
			com.tibco.bw.thor.admin.dto.Error error = Converter.toError(ex);
			Response response = Response.status(Status.BAD_REQUEST).entity(error).build();
			return response;
			
		}catch (StartAppFailedException sfex) {
			// Here the application is still treated as deployed: if it can be found, the answer is
			// 201 with its Location. The body is not the Application DTO but an Error built from
			// the deployed-but-start-failed message and the text of the start exception.
			String msg = String.format("Deployed the application from Archive [%s] in AppSpace [%s] in Domain [%s], but failed to start the application", archiveName, appspace, domain);
			if(logger.isErrorEnabled()){
				logger.error(msg ,sfex) ;
			}
			BaseException bex = new BaseException(AgentMessageBundle.BW6_ADMIN_APP_DEPLOYED_BUT_START_FAILED, new Object[]{archiveName, sfex.getMessage()});
			com.tibco.bw.thor.admin.dto.Error error = Converter.toError(bex);
			Collection<com.tibco.bw.thor.management.model.domain.Application> apps;
			try {
				// The lookup uses the ear file name and path instead of name and version, because
				// deployedApp was never assigned when the deploy call threw. The path passed here
				// may be null when the request gave none.
				apps = appProvider.getApplications(
                        ApplicationQueryBuilder.newQuery()
                                .withDomainName(domain)
                                .withAppSpaceName(appspace)
                                .withEarFileName(archiveName)
                                .withEarFilePath(path)
                                .build());
			
			} catch (Exception e) {
				// If this second lookup fails, the request ends with 500, and the start-failure
				// error built above is discarded.
				if(logger.isErrorEnabled()){
					logger.error("Failed to find the deployed application" ,e);
				}

				com.tibco.bw.thor.admin.dto.Error application_error = new com.tibco.bw.thor.admin.dto.Error();
				application_error.setMessage(BWAdminMessageBundle.BW6_INFR_ERROR_FORMAT.format("Failed to find the deployed application : " + e.getMessage()));
				return Response.status(Status.INTERNAL_SERVER_ERROR).entity(application_error).build();
			}
			// Only the first application returned is used. If none matches, the answer is 400 with
			// the deployment-failed message, the same answer as when the normal re-read finds
			// nothing.
			if (!apps.isEmpty()) {
				com.tibco.bw.thor.management.model.domain.Application app = apps.iterator().next();
				String appBaseURL = String.format("%sdomains/%s/appspaces/%s/applications/%s/%s", uriInfo.getBaseUri().toString(), app.getDomainName(), app.getAppSpaceName(), app.getName(), app.getVersion());
				Response response = Response.created(URI.create(appBaseURL)).entity(error).build();
				return response;
			} else {
				BaseException ex = new BaseException(AgentMessageBundle.BW6_ADMIN_APP_DEPLOYMENT_FAILED, new Object[]{archiveName, "Failed to look up the application that is just deployed"});
				com.tibco.bw.thor.admin.dto.Error someError = Converter.toError(ex);
				Response response = Response.status(Status.BAD_REQUEST).entity(someError).build();
				return response;
			}
			
		}catch (DuplicateDeploymentException ex) {
			// A duplicate deployment maps to 409 Conflict. The exception's own message is added to
			// the logged text, and no throwable is passed to the logger, so no stack trace is
			// written.
			String msg = String.format("An application from Archive [%s] has been deployed in AppSpace [%s] in Domain [%s] already. %s", archiveName, appspace, domain, ex.getMessage());
			logger.error(msg) ;
			com.tibco.bw.thor.admin.dto.Error error = Converter.toError(ex);
			Response response = Response.status(Status.CONFLICT).entity(error).build();
			return response;
							
		}catch (BaseException e) {
			// This is the mapping most endpoints share: the code on the converted Error decides
			// the status. A code containing -0 anywhere, such as X-0100, gives 500; any other
			// code, such as X-1100, gives 400. The check is a plain substring test, so -0 in any
			// position counts.
			if(logger.isErrorEnabled()){
				logger.error("Failed to deploy application" ,e);
			}
						
			com.tibco.bw.thor.admin.dto.Error error = Converter.toError(e);
			Response response;
			if(error.getCode().contains("-0")){
				response = Response.status(Status.INTERNAL_SERVER_ERROR).entity(error).build();				
			}else{				
				response = Response.status(Status.BAD_REQUEST).entity(error).build();
			}
			
			return response;
						
		}catch (Exception e){
			// Any exception that is not a BaseException, including runtime failures from URI
			// building or from the lookups above, ends as 500, with only the exception's message
			// wrapped in the infrastructure error format.
			if(logger.isErrorEnabled()){
				logger.error("Failed to deploy application" ,e);
			}

			com.tibco.bw.thor.admin.dto.Error application_error = new com.tibco.bw.thor.admin.dto.Error();
			application_error.setMessage(BWAdminMessageBundle.BW6_INFR_ERROR_FORMAT.format(e.getMessage()));
			return Response.status(Status.INTERNAL_SERVER_ERROR).entity(application_error).build();
		}

	}

	/**
	 * Undeploys the application identified by name and version; only admins may call it. Success
	 * returns 200 with no body. A missing application or AppSpace gives 404, other provider errors
	 * follow the -0 code rule (500 or 400), and unexpected exceptions give 500.
	 */
	@DELETE
	@Path("/{name}/{version}")
	@RolesAllowed(value = { "admin" })
	@ApiOperation(value = "Undeploys an Application", httpMethod = "DELETE")
	@ApiResponses(value = { @ApiResponse(code = 400, message = "Undeployment failed"),
			@ApiResponse(code = 404, message = "Application or AppSpace is not found") ,
			@ApiResponse(code = 500, message = "Internal Server Error") })
	public Response undeployApplication(@ApiParam(name = "domain", required = true, allowMultiple = false, value = "Name of the Domain") @PathParam("domain")String domain,
							   			@ApiParam(name = "appspace", required = true, allowMultiple = false, value = "Name of the AppSpace") @PathParam("appspace")String appspace,
										@ApiParam(name = "name", required = true, allowMultiple = false, value = "Name of the Application") @PathParam("name")String name,
										@ApiParam(name = "version", required = true, allowMultiple = false, value = "Version of the Application") @PathParam("version")String version) {
		
		ContextResolver<ApplicationProvider> resolver = providers.getContextResolver(ApplicationProvider.class, MediaType.APPLICATION_JSON_TYPE);
		ApplicationProvider appProvider = resolver.getContext(ApplicationProvider.class);
		if (appProvider == null) {
			if(logger.isErrorEnabled()){
				logger.error("Failed to initialize ApplicationProvider");
			}
			com.tibco.bw.thor.admin.dto.Error error = new com.tibco.bw.thor.admin.dto.Error();
			error.setMessage(BWAdminMessageBundle.BW6_INFR_ERROR_FORMAT.format("Failed to initialize ApplicationProvider"));
			return Response.status(Status.INTERNAL_SERVER_ERROR).entity(error).build();			
		}
		// The message is built before the call so that every handler below logs the same context
		// text.
		String msg = String.format("Failed to undeploy Application [%s:%s] from AppSpace [%s] in Domain [%s]",  name, version, appspace, domain);
		try {			
			// A normal return falls through to the bodiless 200 at the end of the method. The
			// trailing null fills a provider argument this endpoint never sets.
			appProvider.undeployApplication(domain, appspace, name, version, null);
		} catch (ApplicationNotFoundException anfex) {
			if(logger.isErrorEnabled()){
				logger.error(msg, anfex);
			}	
			// The two not-found types are caught before BaseException, so they get 404 rather than
			// the code-based 400 or 500.
			com.tibco.bw.thor.admin.dto.Error error = Converter.toError(anfex);
			Response response = Response.status(Status.NOT_FOUND).entity(error).build();
			return response;	
		} catch (AppspaceNotFoundException asnfex) {
			if(logger.isErrorEnabled()){
				logger.error(msg, asnfex);
			}
			com.tibco.bw.thor.admin.dto.Error error = Converter.toError(asnfex);
			Response response = Response.status(Status.NOT_FOUND).entity(error).build();
			return response;
		} catch (BaseException e) {
			if(logger.isErrorEnabled()){
				logger.error(msg, e);
			}
			com.tibco.bw.thor.admin.dto.Error error = Converter.toError(e);			
			Response response;
			// Same code rule as in deployApplication: an error code containing -0 gives 500, any
			// other gives 400.
			if(error.getCode().contains("-0")){
				response = Response.status(Status.INTERNAL_SERVER_ERROR).entity(error).build();				
			}else{				
				response = Response.status(Status.BAD_REQUEST).entity(error).build();
			}
			return response;
		}catch (Exception e){
			if(logger.isErrorEnabled()){
				logger.error(msg, e);
			}
			
			com.tibco.bw.thor.admin.dto.Error error = new com.tibco.bw.thor.admin.dto.Error();
			error.setMessage(BWAdminMessageBundle.BW6_INFR_ERROR_FORMAT.format(e.getMessage()));
			return Response.status(Status.INTERNAL_SERVER_ERROR).entity(error).build();
		}
	
		return Response.ok().build();
	}

	/**
	 * Starts an application, or only its instance on one AppNode when the appnode query parameter
	 * is given. Without that parameter, null is passed on to the provider. Operators and admins
	 * may call it, and success returns 200 with no body.
	 */
	@POST
	@Path("/{name}/{version}/start")
	@RolesAllowed(value = { "operator", "admin" })
	@ApiOperation(value = "Starts an Application", httpMethod = "POST")
	@ApiResponses(value = { @ApiResponse(code = 400, message = "Application fails to start"),
			@ApiResponse(code = 404, message = "Application, AppSpace or AppNode is not found") ,
			@ApiResponse(code = 500, message = "Internal Server Error") })
	public Response startApplication(@ApiParam(name = "domain", required = true, allowMultiple = false, value = "Name of the Domain") @PathParam("domain")String domain,
							  		 @ApiParam(name = "appspace", required = true, allowMultiple = false, value = "Name of the AppSpace") @PathParam("appspace")String appspace,
							  		 @ApiParam(name = "name", required = true, allowMultiple = false, value = "Name of the Application") @PathParam("name")String name,
							  		 @ApiParam(name = "version", required = true, allowMultiple = false, value = "Version of the Application") @PathParam("version")String version,
							  		 @ApiParam(name = "appnode", required = false, allowMultiple = false, value = "Name of AppNode, So the AppInstance on this AppNode is started ")@QueryParam("appnode")String appNodeName) {	



		// The provider is resolved the same way as in every other endpoint, and a null provider
		// ends the request with 500.
		ContextResolver<ApplicationProvider> resolver = providers.getContextResolver(ApplicationProvider.class, MediaType.APPLICATION_JSON_TYPE);
		ApplicationProvider appProvider = resolver.getContext(ApplicationProvider.class);
		if (appProvider == null) {
			if(logger.isErrorEnabled()){
				logger.error("Failed to initialize ApplicationProvider");
			}			
			
			com.tibco.bw.thor.admin.dto.Error error = new com.tibco.bw.thor.admin.dto.Error();
			error.setMessage(BWAdminMessageBundle.BW6_INFR_ERROR_FORMAT.format("Failed to initialize ApplicationProvider"));
			return Response.status(Status.INTERNAL_SERVER_ERROR).entity(error).build();			
		}
		// Formatting this text only needs the four request values, so it cannot fail, and every
		// handler below can log it.
		String msg = String.format("Failed to start Application [%s:%s] in AppSpace [%s] in Domain [%s]",  name, version, appspace, domain);
		try {			
			// The argument order differs between provider methods. In this call the AppNode name
			// comes second, before the AppSpace, while stop, pause, resume and the process-starter
			// calls take it after the AppSpace. Keep each call matched to its own signature.
			appProvider.startApplication(domain,appNodeName, appspace, name, version, null);
		} catch (ApplicationNotFoundException | AppspaceNotFoundException | AppNodeNotFoundException anfex) {
			if(logger.isErrorEnabled()){
				logger.error(msg, anfex);
			}
			// The multi-catch covers all three not-found exceptions, so an unknown AppNode name
			// also yields 404, not 400.
			com.tibco.bw.thor.admin.dto.Error error = Converter.toError(anfex);
			Response response = Response.status(Status.NOT_FOUND).entity(error).build();
			return response;
		} catch (BaseException e) {
			if(logger.isErrorEnabled()){
				logger.error(msg, e);
			}
			com.tibco.bw.thor.admin.dto.Error error = Converter.toError(e);			
			Response response;
			if(error.getCode().contains("-0")){
				response = Response.status(Status.INTERNAL_SERVER_ERROR).entity(error).build();				
			}else{				
				response = Response.status(Status.BAD_REQUEST).entity(error).build();
			}
			return response;
		}catch (Exception e){
			if(logger.isErrorEnabled()){
				logger.error(msg, e);
			}		
			
			com.tibco.bw.thor.admin.dto.Error error = new com.tibco.bw.thor.admin.dto.Error();
			error.setMessage(BWAdminMessageBundle.BW6_INFR_ERROR_FORMAT.format(e.getMessage()));
			return Response.status(Status.INTERNAL_SERVER_ERROR).entity(error).build();
		}

		return Response.ok().build();
	}
	
	/**
	 * Stops an application, or only the instance on one AppNode. It maps errors like
	 * startApplication, with one extra handler for BW6EntityException placed before the generic
	 * BaseException handler so that it takes precedence for that type.
	 */
	@POST
	@Path("/{name}/{version}/stop")
	@RolesAllowed(value = {  "operator", "admin" })
	@ApiOperation(value = "Stops an application", httpMethod = "POST")
	@ApiResponses(value = { @ApiResponse(code = 400, message = "Application fails to stop"),
			@ApiResponse(code = 404, message = "Application, AppSpace or AppNode is not found"),
			@ApiResponse(code = 500, message = "Internal Server Error") })
	public Response stopApplication(@ApiParam(name = "domain", required = true, allowMultiple = false, value = "Name of the Domain") @PathParam("domain")String domain,
							  		@ApiParam(name = "appspace", required = true, allowMultiple = false, value = "Name of the AppSpace") @PathParam("appspace")String appspace,
							  		@ApiParam(name = "name", required = true, allowMultiple = false, value = "Name of the application") @PathParam("name")String name,
							  		@ApiParam(name = "version", required = true, allowMultiple = false, value = "Version of the application") @PathParam("version")String version,
							  		@ApiParam(name = "appnode", required = false, allowMultiple = false, value = "Name of AppNode, So the AppInstance on this AppNode is stopped ")@QueryParam("appnode")String appNodeName) {
		// A null provider ends the request with 500 before the stop message is even built.
		ContextResolver<ApplicationProvider> resolver = providers.getContextResolver(ApplicationProvider.class, MediaType.APPLICATION_JSON_TYPE);
		ApplicationProvider appProvider = resolver.getContext(ApplicationProvider.class);
		if (appProvider == null) {
			if(logger.isErrorEnabled()){
				logger.error("Failed to initialize ApplicationProvider");
			}			
 		
			com.tibco.bw.thor.admin.dto.Error error = new com.tibco.bw.thor.admin.dto.Error();
			error.setMessage(BWAdminMessageBundle.BW6_INFR_ERROR_FORMAT.format("Failed to initialize ApplicationProvider"));
			return Response.status(Status.INTERNAL_SERVER_ERROR).entity(error).build();			
		}
		String msg = String.format("Failed to stop application [%s:%s] in AppSpace [%s] in Domain [%s]", name, version, appspace, domain);
		try {			
			// The boolean false fills a provider argument this endpoint never exposes. The AppNode
			// name follows the AppSpace in this call.
			appProvider.stopApplication(domain,appspace,appNodeName, name, version, false, null);
				
		} catch (ApplicationNotFoundException | AppspaceNotFoundException | AppNodeNotFoundException anfex) {
			if(logger.isErrorEnabled()){
				logger.error(msg, anfex);
			}
			com.tibco.bw.thor.admin.dto.Error error = Converter.toError(anfex);			
			Response response = Response.status(Status.NOT_FOUND).entity(error).build();
			return response;	
		}catch (BW6EntityException bee) {
				if(logger.isErrorEnabled()){
					logger.error(msg, bee);
				}			
				// This type is converted with Converter.convertToError, unlike the toError used by
				// every other handler in this class.
				com.tibco.bw.thor.admin.dto.Error error = Converter.convertToError(bee);
				Response response = Response.status(Status.OK).entity(error).build();
				return response;
		
		} catch (BaseException e) {
			if(logger.isErrorEnabled()){
				logger.error(msg, e);
			}
			com.tibco.bw.thor.admin.dto.Error error = Converter.toError(e);
			Response response;
			if(error.getCode().contains("-0")){
				response = Response.status(Status.INTERNAL_SERVER_ERROR).entity(error).build();				
			}else{				
				response = Response.status(Status.BAD_REQUEST).entity(error).build();
			}
			
			return response;
		}catch(Exception e){
			if(logger.isErrorEnabled()){
				logger.error(msg, e);
			}
			
			com.tibco.bw.thor.admin.dto.Error error = new com.tibco.bw.thor.admin.dto.Error();
			error.setMessage(BWAdminMessageBundle.BW6_INFR_ERROR_FORMAT.format(e.getMessage()));
			return Response.status(Status.INTERNAL_SERVER_ERROR).entity(error).build();
		}			
		return Response.ok().build();
	}
	
	/**
	 * Pauses an application, or only its instance on one AppNode. Control flow and status mapping
	 * match startApplication; only the provider method called is different. Operators and admins
	 * may call it.
	 */
	@POST
	@Path("/{name}/{version}/pause")
	@RolesAllowed(value = {  "operator", "admin" })
	@ApiOperation(value = "Pauses an Application", httpMethod = "POST")
	@ApiResponses(value = { @ApiResponse(code = 400, message = "Application fails to pause"),
			@ApiResponse(code = 404, message = "Application, AppSpace or AppNode is not found"),
			@ApiResponse(code = 500, message = "Internal Server Error") })
	public Response pauseApplication(@ApiParam(name = "domain", required = true, allowMultiple = false, value = "Name of the Domain") @PathParam("domain")String domain,
							  		@ApiParam(name = "appspace", required = true, allowMultiple = false, value = "Name of the AppSpace") @PathParam("appspace")String appspace,
							  		@ApiParam(name = "name", required = true, allowMultiple = false, value = "Name of the Application") @PathParam("name")String name,
							  		@ApiParam(name = "version", required = true, allowMultiple = false, value = "Version of the Application") @PathParam("version")String version,
							  		@ApiParam(name = "appnode", required = false, allowMultiple = false, value = "Name of AppNode, So the AppInstance on this AppNode is paused ")@QueryParam("appnode")String appNodeName) {
		// A null provider gives 500; otherwise the pause request is forwarded without any
		// parameter checks.
		ContextResolver<ApplicationProvider> resolver = providers.getContextResolver(ApplicationProvider.class, MediaType.APPLICATION_JSON_TYPE);
		ApplicationProvider appProvider = resolver.getContext(ApplicationProvider.class);
		if (appProvider == null) {
			if(logger.isErrorEnabled()){
				logger.error("Failed to initialize ApplicationProvider");
			}			
			
			com.tibco.bw.thor.admin.dto.Error error = new com.tibco.bw.thor.admin.dto.Error();
			error.setMessage(BWAdminMessageBundle.BW6_INFR_ERROR_FORMAT.format("Failed to initialize ApplicationProvider"));
			return Response.status(Status.INTERNAL_SERVER_ERROR).entity(error).build();			
		}
		String msg = String.format("Failed to pause Application [%s:%s] in AppSpace [%s] in Domain [%s]", name, version, appspace, domain);
		try {			
			// Unlike startApplication, this call takes the AppNode name after the AppSpace. A null
			// AppNode name is passed through unchanged.
			appProvider.pauseApplication(domain, appspace, appNodeName, name, version, null);
		} catch (ApplicationNotFoundException | AppspaceNotFoundException | AppNodeNotFoundException anfex) {
			if(logger.isErrorEnabled()){
				logger.error(msg, anfex);
			}	
			com.tibco.bw.thor.admin.dto.Error error = Converter.toError(anfex);
			Response response = Response.status(Status.NOT_FOUND).entity(error).build();
			return response;		
		} catch (BaseException e) {
			if(logger.isErrorEnabled()){
				logger.error(msg, e);
			}
			com.tibco.bw.thor.admin.dto.Error error = Converter.toError(e);			
			Response response;
			if(error.getCode().contains("-0")){
				response = Response.status(Status.INTERNAL_SERVER_ERROR).entity(error).build();				
			}else{				
				response = Response.status(Status.BAD_REQUEST).entity(error).build();
			}
			
			return response;
		}catch (Exception e){
			if(logger.isErrorEnabled()){
				logger.error(msg, e);
			}
			
			com.tibco.bw.thor.admin.dto.Error error = new com.tibco.bw.thor.admin.dto.Error();
			error.setMessage(BWAdminMessageBundle.BW6_INFR_ERROR_FORMAT.format(e.getMessage()));
			return Response.status(Status.INTERNAL_SERVER_ERROR).entity(error).build();
		}			
		return Response.ok().build();		
	}

	/**
	 * Resumes an application, or only its instance on one AppNode. It uses the same mapping as
	 * pauseApplication (404 for the three not-found types, 400 or 500 by error code for other
	 * provider errors, 500 otherwise) and returns a bodiless 200 on success.
	 */
	@POST
	@Path("/{name}/{version}/resume")
	@RolesAllowed(value = {  "operator", "admin" })
	@ApiOperation(value = "Resumes an Application", httpMethod = "POST")
	@ApiResponses(value = { @ApiResponse(code = 400, message = "Application fails to resume"),
			@ApiResponse(code = 404, message = "Application, AppSpace or AppNode is not found"),
			@ApiResponse(code = 500, message = "Internal Server Error") })
	public Response resumeApplication(@ApiParam(name = "domain", required = true, allowMultiple = false, value = "Name of the Domain") @PathParam("domain")String domain,
							  		@ApiParam(name = "appspace", required = true, allowMultiple = false, value = "Name of the AppSpace") @PathParam("appspace")String appspace,
							  		@ApiParam(name = "name", required = true, allowMultiple = false, value = "Name of the Application") @PathParam("name")String name,
							  		@ApiParam(name = "version", required = true, allowMultiple = false, value = "Version of the Application") @PathParam("version")String version,
							  		@ApiParam(name = "appnode", required = false, allowMultiple = false, value = "Name of AppNode, So the AppInstance on this AppNode is resumed ")@QueryParam("appnode")String appNodeName) {
		ContextResolver<ApplicationProvider> resolver = providers.getContextResolver(ApplicationProvider.class, MediaType.APPLICATION_JSON_TYPE);
		ApplicationProvider appProvider = resolver.getContext(ApplicationProvider.class);
		if (appProvider == null) {
			if(logger.isErrorEnabled()){
				logger.error("Failed to initialize ApplicationProvider");
			}			
		
			com.tibco.bw.thor.admin.dto.Error error = new com.tibco.bw.thor.admin.dto.Error();
			error.setMessage(BWAdminMessageBundle.BW6_INFR_ERROR_FORMAT.format("Failed to initialize ApplicationProvider"));
			return Response.status(Status.INTERNAL_SERVER_ERROR).entity(error).build();			
		}
		String msg = String.format("Failed to resume Application [%s:%s] in AppSpace [%s] in Domain [%s]", name, version, appspace, domain);
		try {
			// The argument order matches pauseApplication: domain, AppSpace, optional AppNode,
			// then name and version.
			appProvider.resumeApplication(domain, appspace, appNodeName, name, version, null);
		} catch (ApplicationNotFoundException | AppspaceNotFoundException | AppNodeNotFoundException anfex) {
			if(logger.isErrorEnabled()){
				logger.error(msg, anfex);
			}			
			com.tibco.bw.thor.admin.dto.Error error = Converter.toError(anfex);
			Response response = Response.status(Status.NOT_FOUND).entity(error).build();
			return response;	
		} catch (BaseException e) {
			if(logger.isErrorEnabled()){
				logger.error(msg, e);
			}	
			com.tibco.bw.thor.admin.dto.Error error = Converter.toError(e);			
			Response response;
			if(error.getCode().contains("-0")){
				response = Response.status(Status.INTERNAL_SERVER_ERROR).entity(error).build();				
			}else{				
				response = Response.status(Status.BAD_REQUEST).entity(error).build();
			}
			
			return response;
		}catch(Exception e){
			if(logger.isErrorEnabled()){
				logger.error(msg, e);
			}			
			
			com.tibco.bw.thor.admin.dto.Error error = new com.tibco.bw.thor.admin.dto.Error();
			error.setMessage(BWAdminMessageBundle.BW6_INFR_ERROR_FORMAT.format(e.getMessage()));
			return Response.status(Status.INTERNAL_SERVER_ERROR).entity(error).build();
		}

		return Response.ok().build();
	}

	/**
	 * Starts the process starters of an application, optionally on one AppNode only. The request
	 * names no particular starter, so the provider call covers the application's starters as a
	 * whole.
	 */
	@POST
	@Path("/{name}/{version}/processstarter/start")
	@RolesAllowed(value = {  "operator", "admin" })
	@ApiOperation(value = "Starts a process starter of  an Application", httpMethod = "POST")
	@ApiResponses(value = { @ApiResponse(code = 400, message = "Process starter failed to start"),
			@ApiResponse(code = 404, message = "Application, AppSpace or AppNode is not found"),
			@ApiResponse(code = 500, message = "Internal Server Error") })
	public Response startProcessStarter(@ApiParam(name = "domain", required = true, allowMultiple = false, value = "Name of the Domain") @PathParam("domain")String domain,
							  		@ApiParam(name = "appspace", required = true, allowMultiple = false, value = "Name of the AppSpace") @PathParam("appspace")String appspace,
							  		@ApiParam(name = "name", required = true, allowMultiple = false, value = "Name of the Application") @PathParam("name")String name,
							  		@ApiParam(name = "version", required = true, allowMultiple = false, value = "Version of the Application") @PathParam("version")String version,
							  		@ApiParam(name = "appnode", required = false, allowMultiple = false, value = "Name of AppNode, So the Process starter of AppInstance on this AppNode is started ")@QueryParam("appnode")String appNodeName) {
		// Same provider resolution and null check as the lifecycle endpoints above.
		ContextResolver<ApplicationProvider> resolver = providers.getContextResolver(ApplicationProvider.class, MediaType.APPLICATION_JSON_TYPE);
		ApplicationProvider appProvider = resolver.getContext(ApplicationProvider.class);
		if (appProvider == null) {
			if(logger.isErrorEnabled()){
				logger.error("Failed to initialize ApplicationProvider");
			}			
			com.tibco.bw.thor.admin.dto.Error error = new com.tibco.bw.thor.admin.dto.Error();
			error.setMessage(BWAdminMessageBundle.BW6_INFR_ERROR_FORMAT.format("Failed to initialize ApplicationProvider"));
			return Response.status(Status.INTERNAL_SERVER_ERROR).entity(error).build();			
		}
		String msg = String.format("Failed to start process starter of Application [%s:%s] in AppSpace [%s] in Domain [%s]", name, version, appspace, domain);
		try {			
			// The arguments follow the same order as pauseApplication and resumeApplication, and
			// the not-found exceptions map to 404 in the same way.
			appProvider.startProcessStartersOfApplication(domain, appspace, appNodeName, name, version, null);
		} catch (ApplicationNotFoundException | AppspaceNotFoundException | AppNodeNotFoundException enfex) {
			if(logger.isErrorEnabled()){
				logger.error(msg, enfex);
			}			
			com.tibco.bw.thor.admin.dto.Error error = Converter.toError(enfex);
			Response response = Response.status(Status.NOT_FOUND).entity(error).build();
			return response;	
		} catch (BaseException e) {
			if(logger.isErrorEnabled()){
				logger.error(msg, e);
			}
			com.tibco.bw.thor.admin.dto.Error error = Converter.toError(e);			
			Response response;
			if(error.getCode().contains("-0")){
				response = Response.status(Status.INTERNAL_SERVER_ERROR).entity(error).build();				
			}else{				
				response = Response.status(Status.BAD_REQUEST).entity(error).build();
			}
			
			return response;
		}catch(Exception e){
			if(logger.isErrorEnabled()){
				logger.error(msg, e);
			}			
			com.tibco.bw.thor.admin.dto.Error error = new com.tibco.bw.thor.admin.dto.Error();
			error.setMessage(BWAdminMessageBundle.BW6_INFR_ERROR_FORMAT.format(e.getMessage()));
			return Response.status(Status.INTERNAL_SERVER_ERROR).entity(error).build();
		}
		
		return Response.ok().build();		
	}
	
	/**
	 * Mirror of startProcessStarter: it calls stopProcessStartersOfApplication with the same
	 * arguments and maps errors and success the same way.
	 */
	@POST
	@Path("/{name}/{version}/processstarter/stop")
	@RolesAllowed(value = {  "operator", "admin" })
	@ApiOperation(value = "Stops a process starter of  an Application", httpMethod = "POST")
	@ApiResponses(value = { @ApiResponse(code = 400, message = "Process starter failed to stop"),
			@ApiResponse(code = 404, message = "Application, AppSpace or AppNode is not found"),
			@ApiResponse(code = 500, message = "Internal Server Error") })
	public Response stopProcessStarter(@ApiParam(name = "domain", required = true, allowMultiple = false, value = "Name of the Domain") @PathParam("domain")String domain,
							  		@ApiParam(name = "appspace", required = true, allowMultiple = false, value = "Name of the AppSpace") @PathParam("appspace")String appspace,
							  		@ApiParam(name = "name", required = true, allowMultiple = false, value = "Name of the Application") @PathParam("name")String name,
							  		@ApiParam(name = "version", required = true, allowMultiple = false, value = "Version of the Application") @PathParam("version")String version,
							  		@ApiParam(name = "appnode", required = false, allowMultiple = false, value = "Name of AppNode, So the Process starter of AppInstance on this AppNode is stopped ")@QueryParam("appnode")String appNodeName) {
		// A null provider gives 500 before anything else happens.
		ContextResolver<ApplicationProvider> resolver = providers.getContextResolver(ApplicationProvider.class, MediaType.APPLICATION_JSON_TYPE);
		ApplicationProvider appProvider = resolver.getContext(ApplicationProvider.class);
		if (appProvider == null) {
			if(logger.isErrorEnabled()){
				logger.error("Failed to initialize ApplicationProvider");
			}			
		
			com.tibco.bw.thor.admin.dto.Error error = new com.tibco.bw.thor.admin.dto.Error();
			error.setMessage(BWAdminMessageBundle.BW6_INFR_ERROR_FORMAT.format("Failed to initialize ApplicationProvider"));
			return Response.status(Status.INTERNAL_SERVER_ERROR).entity(error).build();			
		}
		String msg = String.format("Failed to stop process starter of Application [%s:%s] in AppSpace [%s] in Domain [%s]", name, version, appspace, domain);
		try {			
			// This call returns nothing to convert; a normal return falls through to the bodiless
			// 200.
			appProvider.stopProcessStartersOfApplication(domain, appspace, appNodeName, name, version, null);
		} catch (ApplicationNotFoundException | AppspaceNotFoundException | AppNodeNotFoundException enfex) {
			if(logger.isErrorEnabled()){
				logger.error(msg, enfex);
			}			
			com.tibco.bw.thor.admin.dto.Error error = Converter.toError(enfex);
			Response response = Response.status(Status.NOT_FOUND).entity(error).build();
			return response;	
		} catch (BaseException e) {
			if(logger.isErrorEnabled()){
				logger.error(msg, e);
			}
			com.tibco.bw.thor.admin.dto.Error error = Converter.toError(e);			
			Response response;
			if(error.getCode().contains("-0")){
				response = Response.status(Status.INTERNAL_SERVER_ERROR).entity(error).build();				
			}else{				
				response = Response.status(Status.BAD_REQUEST).entity(error).build();
			}
			
			return response;
		}catch(Exception e){
			if(logger.isErrorEnabled()){
				logger.error(msg, e);
			}		
			com.tibco.bw.thor.admin.dto.Error error = new com.tibco.bw.thor.admin.dto.Error();
			error.setMessage(BWAdminMessageBundle.BW6_INFR_ERROR_FORMAT.format(e.getMessage()));
			return Response.status(Status.INTERNAL_SERVER_ERROR).entity(error).build();
		}
		
		return Response.ok().build();		
	}	
	
	/**
	 * Applies a profile identified only by name, passing null where configProfileFile passes
	 * parsed properties, so the request supplies no property values. When the appnode query
	 * parameter is given, only that instance is changed. Only admins may call it.
	 */
	@PUT
	@Path("/{name}/{version}/config/embeddedprofile")
	@RolesAllowed(value = { "admin" })
	@ApiOperation(value = "Configures an Application with the given profile name", notes = "Use to configure an Application or an AppInstance with a profile that is already present in the Archive", httpMethod = "PUT")
	@ApiResponses(value = { @ApiResponse(code = 400, message = "Configuration failed"),
			@ApiResponse(code = 404, message = "Application, AppSpace or AppNode is not found"),
			@ApiResponse(code = 500, message = "Internal Server Error") })
	public Response configProfileName(@ApiParam(name = "domain", required = true, allowMultiple = false, value = "Name of the Domain") @PathParam("domain")String domain,
						           	  @ApiParam(name = "appspace", required = true, allowMultiple = false, value = "Name of the AppSpace") @PathParam("appspace")String appspace,
						           	  @ApiParam(name = "name", required = true, allowMultiple = false, value = "Name of the Application") @PathParam("name")String name,
						           	  @ApiParam(name = "version", required = true, allowMultiple = false, value = "Version of the Application") @PathParam("version")String version,
						           	  @ApiParam(name = "profilename", required = true, allowMultiple = false, value = "Name of profile that is present in the Archive") @QueryParam("profilename")String profileName,
						           	  @ApiParam(name = "appnode", required = false, allowMultiple = false, value = "Name of AppNode, So the AppInstance on this AppNode is configured ")@QueryParam("appnode")String appNodeName) {
		
		// The provider check runs before the profile-name check, so with no provider a missing
		// profile name is reported as 500, not 400.
		ContextResolver<ApplicationProvider> resolver = providers.getContextResolver(ApplicationProvider.class, MediaType.APPLICATION_JSON_TYPE);
		ApplicationProvider appProvider = resolver.getContext(ApplicationProvider.class);
		if (appProvider == null) {
			if(logger.isErrorEnabled()){
				logger.error("Failed to initialize ApplicationProvider");
			}			
		
			com.tibco.bw.thor.admin.dto.Error error = new com.tibco.bw.thor.admin.dto.Error();
			error.setMessage(BWAdminMessageBundle.BW6_INFR_ERROR_FORMAT.format("Failed to initialize ApplicationProvider"));
			return Response.status(Status.INTERNAL_SERVER_ERROR).entity(error).build();			
		}		
		
		// The profile name is a query parameter and may be absent, so it is checked here and an
		// absent one gets 400. An empty value such as profilename= passes this check.
		if (profileName == null) {
			com.tibco.bw.thor.admin.dto.Error error = new com.tibco.bw.thor.admin.dto.Error();
			error.setMessage("profile name can't be null");
			return Response.status(Status.BAD_REQUEST).entity(error).build();
		}
		// Shared log text for every provider failure below. configProfileFile uses the same
		// wording.
		String msg = String.format("Failed to configure Application [%s:%s] in AppSpace [%s] in Domain [%s]", name, version, appspace, domain);
		try {			
			// The arguments are, by position: a null, the name and version, the fixed category
			// apps, the optional AppNode, the AppSpace, the domain and the profile name, then two
			// nulls. configProfileFile fills the first of those two nulls with the parsed
			// properties.
			appProvider.configapp(null, name, version,"apps", appNodeName, appspace,domain, profileName, null, null);
		} catch (ApplicationNotFoundException | AppspaceNotFoundException | AppNodeNotFoundException enfex) {
			if(logger.isErrorEnabled()){
				logger.error(msg, enfex);
			}			
			com.tibco.bw.thor.admin.dto.Error error = Converter.toError(enfex);
			Response response = Response.status(Status.NOT_FOUND).entity(error).build();
			return response;	
		} catch (BaseException e) {
			if(logger.isErrorEnabled()){
				logger.error(msg, e);
			}
			com.tibco.bw.thor.admin.dto.Error error = Converter.toError(e);			
			Response response;
			if(error.getCode().contains("-0")){
				response = Response.status(Status.INTERNAL_SERVER_ERROR).entity(error).build();				
			}else{				
				response = Response.status(Status.BAD_REQUEST).entity(error).build();
			}
			
			return response;
		}catch(Exception e){
			if(logger.isErrorEnabled()){
				logger.error(msg, e);
			}			
			com.tibco.bw.thor.admin.dto.Error error = new com.tibco.bw.thor.admin.dto.Error();
			error.setMessage(BWAdminMessageBundle.BW6_INFR_ERROR_FORMAT.format(e.getMessage()));
			return Response.status(Status.INTERNAL_SERVER_ERROR).entity(error).build();
		}
		
		return Response.ok().build();
	}
	
	/**
	 * Uploads a profile file as multipart form data, parses it into properties and applies them
	 * under the uploaded file's name. Failures while reading or parsing the upload return 500
	 * directly without logging. Provider failures get the usual mapping: 404 for not-found types,
	 * 400 or 500 by error code, 500 for anything else.
	 */
	@PUT
	@Path("/{name}/{version}/config/externalprofile")
	@RolesAllowed(value = { "admin" })
	@ApiOperation(value = "Configures an Application with the given profile file", notes = "Use to configure an Application or an AppInstance with a substvar file", httpMethod = "PUT")
	@ApiResponses(value = { @ApiResponse(code = 400, message = "Configuration failed"),
			@ApiResponse(code = 404, message = "Application, AppSpace or AppNode is not found"),
			@ApiResponse(code = 500, message = "Internal Server Error") })
	public Response configProfileFile(@ApiParam(name = "domain", required = true, allowMultiple = false, value = "Name of the Domain") @PathParam("domain")String domain,
						           	  @ApiParam(name = "appspace", required = true, allowMultiple = false, value = "Name of the AppSpace") @PathParam("appspace")String appspace,
						           	  @ApiParam(name = "name", required = true, allowMultiple = false, value = "Name of the Application") @PathParam("name")String name,
						           	  @ApiParam(name = "version", required = true, allowMultiple = false, value = "Version of the Application") @PathParam("version")String version,
						           	  @ApiParam(name = "file", required = true, allowMultiple = false, value = "Profile file to be uploaded") @FormDataParam("file")InputStream uploadedInputStream,
						           	  @FormDataParam("file") FormDataContentDisposition fileDetail,
						           	  @ApiParam(name = "appnode", required = false, allowMultiple = false, value = "Name of AppNode, So the AppInstance on this AppNode is configured ") @QueryParam("appnode")String appNodeName) {
		// The provider is resolved before the upload is read, so with no provider the body is
		// never consumed.
		ContextResolver<ApplicationProvider> resolver = providers.getContextResolver(ApplicationProvider.class, MediaType.APPLICATION_JSON_TYPE);
		ApplicationProvider appProvider = resolver.getContext(ApplicationProvider.class);
		if (appProvider == null) {
			if(logger.isErrorEnabled()){
				logger.error("Failed to initialize ApplicationProvider");
			}		
			
			com.tibco.bw.thor.admin.dto.Error error = new com.tibco.bw.thor.admin.dto.Error();
			error.setMessage(BWAdminMessageBundle.BW6_INFR_ERROR_FORMAT.format("Failed to initialize ApplicationProvider"));
			return Response.status(Status.INTERNAL_SERVER_ERROR).entity(error).build();			
		}
		// The whole upload is buffered in memory before parsing, because getSvarPropertiesMap
		// takes a byte array. Memory use therefore grows with the size of the file.
		ByteArrayOutputStream bout = new ByteArrayOutputStream();
		try { 
			int read = 0;
			byte[] bytes = new byte[1024];
			// Each pass appends exactly the number of bytes read, so short reads are handled. A
			// 2500-byte upload may arrive as 1024, 1024 and 452 bytes before read returns -1 and
			// the loop ends.
			while ((read = uploadedInputStream.read(bytes)) != -1) {
				bout.write(bytes, 0, read);
			}
			bout.flush();
		}
		catch (Exception ex) {
			com.tibco.bw.thor.admin.dto.Error error = new com.tibco.bw.thor.admin.dto.Error();
			error.setMessage(BWAdminMessageBundle.BW6_INFR_ERROR_FORMAT.format(ex.getMessage()));
			return Response.status(Status.INTERNAL_SERVER_ERROR).entity(error).build();	
		}		
		
		// The file name from the form field's content disposition becomes the profile name as
		// given. Both fileDetail and the stream come from the same file field.
		String profileNameToBeUsed = fileDetail.getFileName();		
		Collection<Property> rawPropertyValues = null;
		try {
			// A parse failure is reported as 500 with the parser's message, not as a 400 client
			// error.
			rawPropertyValues = FileUtils.getSvarPropertiesMap(bout.toByteArray());
		} catch (Exception ex) {
			com.tibco.bw.thor.admin.dto.Error error = new com.tibco.bw.thor.admin.dto.Error();
			error.setMessage(BWAdminMessageBundle.BW6_INFR_ERROR_FORMAT.format(ex.getMessage()));
			return Response.status(Status.INTERNAL_SERVER_ERROR).entity(error).build();	
		}
		// This message is only used once the upload has been read and parsed successfully.
		String msg = String.format("Failed to configure Application [%s:%s] in AppSpace [%s] in Domain [%s]", name, version, appspace, domain);
		try {			
			// Unlike configProfileName, the parsed properties are passed along with the profile
			// name taken from the uploaded file.
			appProvider.configapp(null, name, version,"apps", appNodeName,appspace, domain, profileNameToBeUsed, rawPropertyValues, null);
		} catch (ApplicationNotFoundException | AppspaceNotFoundException | AppNodeNotFoundException enfex) {
			if(logger.isErrorEnabled()){
				logger.error(msg, enfex);
			}			
			com.tibco.bw.thor.admin.dto.Error error = Converter.toError(enfex);
			Response response = Response.status(Status.NOT_FOUND).entity(error).build();
			return response;	
		} catch (BaseException e) {
			if(logger.isErrorEnabled()){
				logger.error(msg, e);
			}			
			
			com.tibco.bw.thor.admin.dto.Error error = Converter.toError(e);			
			Response response;
			if(error.getCode().contains("-0")){
				response = Response.status(Status.INTERNAL_SERVER_ERROR).entity(error).build();				
			}else{				
				response = Response.status(Status.BAD_REQUEST).entity(error).build();
			}
			
			return response;
		}catch(Exception e){
			if(logger.isErrorEnabled()){
				logger.error(msg, e);
			}
		
			com.tibco.bw.thor.admin.dto.Error error = new com.tibco.bw.thor.admin.dto.Error();
			error.setMessage(BWAdminMessageBundle.BW6_INFR_ERROR_FORMAT.format(e.getMessage()));
			return Response.status(Status.INTERNAL_SERVER_ERROR).entity(error).build();
		}
		
		return Response.ok().build();
	}


	/**
	 * Returns the profile properties of an application, or of one AppInstance when appnode is
	 * given, as a JSON string. An instance without its own profile name falls back to the
	 * application's profile, so an instance that was never given its own profile reports the
	 * application's properties. Users, operators and admins may call it.
	 */
	@GET
	@Path("/{name}/{version}/config")
	@RolesAllowed(value = { "user", "operator", "admin" })
	@ApiOperation(value = "Returns the configuration of an Application or an AppInstance", httpMethod = "GET")
	@ApiResponses(value = { @ApiResponse(code = 400, message = "Failed to get application configuration"),
			@ApiResponse(code = 404, message = "Application, AppSpace or AppNode is not found"),
			@ApiResponse(code = 500, message = "Internal Server Error") })
	public Response getApplicationConfiguration(@ApiParam(name = "domain", required = true, allowMultiple = false, value = "Name of the Domain") @PathParam("domain")String domain,
							 				@ApiParam(name = "appspace", required = true, allowMultiple = false, value = "Name of the AppSpace") @PathParam("appspace")String appspace,
							 				@ApiParam(name = "name", required = true, allowMultiple = false, value = "Name of the Application") @PathParam("name")String name,
							 				@ApiParam(name = "version", required = true, allowMultiple = false, value = "Version of the Application") @PathParam("version")String version,
							 				@ApiParam(name = "appnode", required = false, allowMultiple = false, value = "Name of AppNode, So the configuration of  AppInstance on this AppNode is returned ") @QueryParam("appnode") String appNodeName) {
		
		// Only an ApplicationProvider is needed; AppNodes are reached through
		// getApplicationInstance.
		ContextResolver<ApplicationProvider> resolver = providers.getContextResolver(ApplicationProvider.class, MediaType.APPLICATION_JSON_TYPE);
		ApplicationProvider appProvider = resolver.getContext(ApplicationProvider.class);
		if (appProvider == null) {
			if(logger.isErrorEnabled()){
				logger.error("Failed to initialize ApplicationProvider");
			}			
		
			com.tibco.bw.thor.admin.dto.Error error = new com.tibco.bw.thor.admin.dto.Error();
			error.setMessage(BWAdminMessageBundle.BW6_INFR_ERROR_FORMAT.format("Failed to initialize ApplicationProvider"));
			return Response.status(Status.INTERNAL_SERVER_ERROR).entity(error).build();			
		}
		String msg = String.format("Failed to get configuration of Application [%s:%s] in AppSpace [%s] in Domain [%s]",name, version, appspace, domain);
		// This holds the DTO properties converted from whichever profile the branches below
		// choose. It is serialized only after the try block completes.
		Collection<com.tibco.bw.thor.admin.dto.Property> configPropertiesMap = null;
		try {
							
			// Without an AppNode, only the application record is read. The ApplicationQuery
			// selects it by domain, AppSpace, name, version and the fixed apps category.
			if(appNodeName==null){
				com.tibco.bw.thor.management.model.domain.Application app =  appProvider.getApplication(ApplicationQueryBuilder.newQuery()
								.withDomainName(domain)
								.withAppSpaceName(appspace)
								.withName(name)
								.withVersion(version)
								.withCategory("apps")
								.build());
				configPropertiesMap = Converter.toProperties(app.getProfileContent());
			}else{								
				// The instance is read first. Its profile name, not its content, decides whether
				// its own properties or the application's are used.
				AppInstance ai = appProvider.getApplicationInstance(ApplicationQueryBuilder.newQuery()
								.withDomainName(domain)
								.withAppSpaceName(appspace)
								.withName(name)
								.withVersion(version)
								.withCategory("apps")
								.build(), appNodeName);
				Collection<Property> applicationProperties;
				// Example: if the instance on node n1 has profile name p1, its own content is
				// used. If its profile name is null, a second query fetches the application and
				// the application's content is used instead.
				if(ai.getProfileName() != null){
					applicationProperties = ai.getProfileContent();
				}else{
					com.tibco.bw.thor.management.model.domain.Application app =  appProvider.getApplication(ApplicationQueryBuilder.newQuery()
							.withDomainName(domain)
							.withAppSpaceName(appspace)
							.withName(name)
							.withVersion(version)
							.withCategory("apps")
							.build());
					applicationProperties = app.getProfileContent();
				}
				configPropertiesMap = Converter.toProperties(applicationProperties);
			}
			
		} catch (ApplicationNotFoundException | AppspaceNotFoundException | AppNodeNotFoundException enfex) {
			// This handler logs without the isErrorEnabled test used elsewhere, and the outcome is
			// the same 404.
			logger.error(msg, enfex);		
			com.tibco.bw.thor.admin.dto.Error error = Converter.toError(enfex);
			Response response = Response.status(Status.NOT_FOUND).entity(error).build();
			return response;	
		} catch (BaseException e) {
			if(logger.isErrorEnabled()){
				logger.error(msg, e);
			}				
			com.tibco.bw.thor.admin.dto.Error error = Converter.toError(e);			
			Response response;
			if(error.getCode().contains("-0")){
				response = Response.status(Status.INTERNAL_SERVER_ERROR).entity(error).build();				
			}else{				
				response = Response.status(Status.BAD_REQUEST).entity(error).build();
			}
			
			return response;
		}catch(Exception e){
			if(logger.isErrorEnabled()){
				logger.error(msg, e);
			}		
			
			com.tibco.bw.thor.admin.dto.Error error = new com.tibco.bw.thor.admin.dto.Error();
			error.setMessage(BWAdminMessageBundle.BW6_INFR_ERROR_FORMAT.format(e.getMessage()));
			return Response.status(Status.INTERNAL_SERVER_ERROR).entity(error).build();
		}
				
		// Serialization runs outside the try block, after every lookup has succeeded, and the JSON
		// string is sent with the class's JSON media type.
		String resultjson = Converter.mapToJson(configPropertiesMap);
		return Response.ok().entity(resultjson).build();
	}
	
	/**
	 * Builds a downloadable profile file from the stored properties instead of returning them as
	 * JSON. The properties are written out in file form to a temporary file, read back and sent as
	 * an octet-stream attachment named after the profile. The application is always read first, so
	 * a missing application gives 404 even when an AppNode is named.
	 */
	@GET
	@Path("/{name}/{version}/config/content")
	@RolesAllowed(value = { "user", "operator", "admin" })
	@ApiOperation(value = "Returns the profile file", notes = "Use to download the profile file of an Application or an AppInstance", httpMethod = "GET")
	@ApiResponses(value = { @ApiResponse(code = 400, message = "Failed to get application configuration"),
			@ApiResponse(code = 404, message = "Application, AppSpace or AppNode is not found"),
			@ApiResponse(code = 500, message = "Internal Server Error") })
	public Response exportApplicationConfiguration(@ApiParam(name = "domain", required = true, allowMultiple = false, value = "Name of the Domain") @PathParam("domain")String domain,
			 				@ApiParam(name = "appspace", required = true, allowMultiple = false, value = "Name of the AppSpace") @PathParam("appspace")String appspace,
			 				@ApiParam(name = "name", required = true, allowMultiple = false, value = "Name of the Application") @PathParam("name")String name,
			 				@ApiParam(name = "version", required = true, allowMultiple = false, value = "Version of the Application") @PathParam("version")String version,
			 				@ApiParam(name = "appnode", required = false, allowMultiple = false, value = "Name of AppNode, So the configuration of  AppInstance on this AppNode is returned ") @QueryParam("appnode") String appNodeName) {				
		// A null provider gives a JSON Error with 500, not a file.
		ContextResolver<ApplicationProvider> resolver = providers.getContextResolver(ApplicationProvider.class, MediaType.APPLICATION_JSON_TYPE);
		ApplicationProvider appProvider = resolver.getContext(ApplicationProvider.class);
		if (appProvider == null) {
			if(logger.isErrorEnabled()){
				logger.error("Failed to initialize ApplicationProvider");
			}			
		
			com.tibco.bw.thor.admin.dto.Error error = new com.tibco.bw.thor.admin.dto.Error();
			error.setMessage(BWAdminMessageBundle.BW6_INFR_ERROR_FORMAT.format("Failed to initialize ApplicationProvider"));
			return Response.status(Status.INTERNAL_SERVER_ERROR).entity(error).build();			
		}
		String msg = String.format("Failed to get configuration of Application [%s:%s] in AppSpace [%s] in Domain [%s]",name, version, appspace, domain);
		// Both values are filled inside the try block and read after it. The only way past the
		// block is its normal completion, because every handler returns.
		byte[] profileContent = null;
		String profileName = null;
		try {
			
			// The application record is fetched unconditionally, because the AppNode branch may
			// need its profile as a fallback.
			com.tibco.bw.thor.management.model.domain.Application app =  appProvider.getApplication(ApplicationQueryBuilder.newQuery()
					.withDomainName(domain)
					.withAppSpaceName(appspace)
					.withName(name)
					.withVersion(version)
					.withCategory("apps")
					.build());
			
			Collection<Property> profile = null;
			 
			// Without an AppNode, the application's own profile name and content are used.
			if(appNodeName == null){
				profile = app.getProfileContent();
				profileName = app.getProfileName();
			}else{								
				AppInstance ai = appProvider.getApplicationInstance(ApplicationQueryBuilder.newQuery()
								.withDomainName(domain)
								.withAppSpaceName(appspace)
								.withName(name)
								.withVersion(version)
								.withCategory("apps")
								.build(), appNodeName);		
				// Same fallback as getApplicationConfiguration. A null instance profile name
				// switches both the name and the content to the application's, so the file name
				// and the properties always come from the same record.
				profileName = ai.getProfileName();
				if(profileName == null){
					profileName = app.getProfileName();
					profile = app.getProfileContent();
				}else{
					profile = ai.getProfileContent();
				}							
				
			}
			// write the profile to a temporary file and read it back as bytes
			java.nio.file.Path profileFile = Files.createTempFile(domain + "." + appspace, profileName);
			// The temp file's prefix is domain.appspace and its suffix is the profile name; with a
			// null profile name, Files.createTempFile uses the .tmp suffix. On the normal path the
			// file is deleted right after being read, so the content is kept only in
			// profileContent.
			FileUtils.createSvarFile(profileFile.toFile(), profile);
			profileContent = Files.readAllBytes(profileFile);
			Files.deleteIfExists(profileFile);
			
		} catch (ApplicationNotFoundException | AppspaceNotFoundException | AppNodeNotFoundException enfex) {
			if(logger.isErrorEnabled()){
				logger.error(msg, enfex);
			}
			com.tibco.bw.thor.admin.dto.Error error = Converter.toError(enfex);
			Response response = Response.status(Status.NOT_FOUND).entity(error).build();
			return response;	
		} catch (BaseException e) {
			if(logger.isErrorEnabled()){
				logger.error(msg, e);
			}			
			com.tibco.bw.thor.admin.dto.Error error = Converter.toError(e);			
			Response response;
			if(error.getCode().contains("-0")){
				response = Response.status(Status.INTERNAL_SERVER_ERROR).entity(error).build();				
			}else{				
				response = Response.status(Status.BAD_REQUEST).entity(error).build();
			}
			
			return response;
		}catch(Exception e){
			if(logger.isErrorEnabled()){
				logger.error(msg, e);
			}
				
			com.tibco.bw.thor.admin.dto.Error error = new com.tibco.bw.thor.admin.dto.Error();
			error.setMessage(BWAdminMessageBundle.BW6_INFR_ERROR_FORMAT.format(e.getMessage()));
			return Response.status(Status.INTERNAL_SERVER_ERROR).entity(error).build();
		}
				
		// The attachment file name is the chosen profile name, inserted into the
		// content-disposition header as it is.
		return Response.ok(profileContent, MediaType.APPLICATION_OCTET_STREAM)
				.header("content-disposition","attachment; filename = "+ profileName)
				.build();
}

	/**
	 * Looks the application up the same way deployApplication does after deploying: it reads every
	 * application of the AppSpace with status and matches name and version ignoring case. No match
	 * gives 404. Every exception gives 500, including not-found ones from the provider, because
	 * there is only the generic handler.
	 */
	@GET
	@Path("/{name}/{version}")
	@RolesAllowed(value = { "user", "operator", "admin" })
	@ApiOperation(value = "Returns an Application", response = Application.class, httpMethod = "GET")
	@ApiResponses(value = { @ApiResponse(code = 400, message = "Filed to get Application"),
			@ApiResponse(code = 404, message = "Application or AppSpace is not found"),
			@ApiResponse(code = 500, message = "Internal Server Error") })
	public Response getApplication(@ApiParam(name = "domain", required = true, allowMultiple = false, value = "Name of the Domain") @PathParam("domain")String domain,
			  		 			   @ApiParam(name = "appspace", required = true, allowMultiple = false, value = "Name of the AppSpace") @PathParam("appspace")String appspace,
									@ApiParam(name = "name", required = true, allowMultiple = false, value = "Name of the Application") @PathParam("name")String name,
									@ApiParam(name = "version", required = true, allowMultiple = false, value = "Version of the Application") @PathParam("version")String version) {

		// A null provider gives 500, as in the other endpoints.
		ContextResolver<ApplicationProvider> resolver = providers.getContextResolver(ApplicationProvider.class, MediaType.APPLICATION_JSON_TYPE);
		ApplicationProvider appProvider = resolver.getContext(ApplicationProvider.class);
		if (appProvider == null) {
			if(logger.isErrorEnabled()){
				logger.error("Failed to initialize ApplicationProvider");
			}			
			com.tibco.bw.thor.admin.dto.Error error = new com.tibco.bw.thor.admin.dto.Error();
			error.setMessage(BWAdminMessageBundle.BW6_INFR_ERROR_FORMAT.format("Failed to initialize ApplicationProvider"));
			return Response.status(Status.INTERNAL_SERVER_ERROR).entity(error).build();			
		}
		String msg = String.format("Failed to get Application [%s:%s] from AppSpace [%s] in Domain [%s]",  name, version, appspace, domain);
		// The domain record and the DTO are kept apart: the lookup fills the first, and the
		// conversion inside the try block produces the second.
		com.tibco.bw.thor.management.model.domain.Application deployedAppWithStatus = null;
		Application applicationDTO = null;
		try {
			Collection<com.tibco.bw.thor.management.model.domain.Application> apps = appProvider.getApplications(AppSpaceQueryBuilder.newQuery()
			        .withDomainName(domain)
			        .withName(appspace)
			        .withStatus(true)
			        .build());
			
			
			for (com.tibco.bw.thor.management.model.domain.Application app : apps) {
				// The loop keeps the last case-insensitive match. A request for Orders at 1.0
				// returns an entry stored as orders at 1.0.
				if (app.getName().equalsIgnoreCase(name) && app.getVersion().equalsIgnoreCase(version)) {
					deployedAppWithStatus = app;
				}
			}

			if (deployedAppWithStatus == null) {
				com.tibco.bw.thor.admin.dto.Error error = new com.tibco.bw.thor.admin.dto.Error();
				// This not-found answer is built here, not from a provider exception, so this code
				// sets only a message on the Error.
				error.setMessage(BWAdminMessageBundle.BW6_ADMIN_APP_NOT_FOUND.format(name, domain, ""));
				return Response.status(Status.NOT_FOUND).entity(error).build();
			}

			// The conversion sits inside the try block, so a failure here is also answered with
			// 500.
			applicationDTO = Converter.toApplication(deployedAppWithStatus, uriInfo.getBaseUri().toString());
		
		}catch(Exception e){
			if(logger.isErrorEnabled()){
				logger.error(msg, e);
			}
			com.tibco.bw.thor.admin.dto.Error error = new com.tibco.bw.thor.admin.dto.Error();
			error.setMessage(BWAdminMessageBundle.BW6_INFR_ERROR_FORMAT.format(e.getMessage()));
			return Response.status(Status.INTERNAL_SERVER_ERROR).entity(error).build();
		}
		
		return Response.ok().entity(applicationDTO).build();
	}
		
	/**
	 * Collects the details of every component of an application from each running AppNode of the
	 * AppSpace. The JSON object it returns maps each component name to a list of per-node detail
	 * maps. Component names come from one running AppNode only. Any provider failure here gives
	 * 500 with the exception's localized message, and no 404 is produced.
	 */
	@GET
	@Path("/{name}/{version}/components")
	@RolesAllowed(value = { "user", "operator", "admin" })
	@ApiOperation(value = "Returns components of an Application", httpMethod = "GET")
	@ApiResponses(value = { @ApiResponse(code = 400, message = "Failed to get Application Components"),
			@ApiResponse(code = 404, message = "Application or AppSpace is not found"),
			@ApiResponse(code = 500, message = "Internal Server Error") })
	public Response getComponents(@ApiParam(name = "domain", required = true, allowMultiple = false, value = "Name of the Domain") @PathParam("domain")String domain,
			  		 			   @ApiParam(name = "appspace", required = true, allowMultiple = false, value = "Name of the AppSpace") @PathParam("appspace")String appspace,
									@ApiParam(name = "name", required = true, allowMultiple = false, value = "Name of the Application") @PathParam("name")String name,
									@ApiParam(name = "version", required = true, allowMultiple = false, value = "Version of the Application") @PathParam("version")String version) {

		// Both providers must resolve; a null ApplicationProvider is reported before the
		// AppNodeProvider is looked up.
		ContextResolver<ApplicationProvider> resolver = providers.getContextResolver(ApplicationProvider.class, MediaType.APPLICATION_JSON_TYPE);
		ApplicationProvider appProvider = resolver.getContext(ApplicationProvider.class);
		if (appProvider == null) {
			if(logger.isErrorEnabled()){
				logger.error("Failed to initialize ApplicationProvider");
			}			
			
			com.tibco.bw.thor.admin.dto.Error error = new com.tibco.bw.thor.admin.dto.Error();
			error.setMessage(BWAdminMessageBundle.BW6_INFR_ERROR_FORMAT.format("Failed to initialize ApplicationProvider"));
			return Response.status(Status.INTERNAL_SERVER_ERROR).entity(error).build();			
		}
		// A second provider, for AppNodes, lists the AppSpace's nodes and their runtime state.
		ContextResolver<AppNodeProvider> aNResolver = providers.getContextResolver(AppNodeProvider.class, MediaType.APPLICATION_JSON_TYPE);
		AppNodeProvider appnodeProvider = aNResolver.getContext(AppNodeProvider.class);
		if (appnodeProvider == null) {
			if(logger.isErrorEnabled()){
				logger.error("Failed to initialize AppNodeProvider");
			}
			
			com.tibco.bw.thor.admin.dto.Error error = new com.tibco.bw.thor.admin.dto.Error();
			error.setMessage(BWAdminMessageBundle.BW6_INFR_ERROR_FORMAT.format("Failed to initialize AppNodeProvider"));
			return Response.status(Status.INTERNAL_SERVER_ERROR).entity(error).build();			
		}
		
		// Unlike the application lookups, this AppSpace query sets no status flag.
		AppSpaceQuery aSQ = AppSpaceQueryBuilder.newQuery()
		.withDomainName(domain)
		.withName(appspace)
		.build(); 
        
        // This call and the cast to ArrayList run before the try block below.
        ArrayList<ApplicationNode> appnodes = (ArrayList<ApplicationNode>)appnodeProvider.getAppNodes(aSQ);
        
        // An AppSpace with no AppNodes at all is answered with 500, while one whose nodes are all
        // not running gets an empty 200 result further down.
        if(appnodes.isEmpty()){
        	com.tibco.bw.thor.admin.dto.Error err = new com.tibco.bw.thor.admin.dto.Error();
    		err.setMessage(String.format("No appnodes in AppSpace [%s] in Domain [%s]", appspace, domain));
    		return Response.status(Status.INTERNAL_SERVER_ERROR).entity(err).build();	
        }
        
		String msg = String.format("Failed to get components for Application [%s:%s] from AppSpace [%s] in Domain [%s]",name, version, appspace, domain);
		// This map is filled only with component names that have details; it is returned empty
		// when no node is running.
		Map<String, Object> result = new HashMap<>();
		Map<String, Object> componentMap = null;
		ArrayList<String> components = null;
		ArrayList<ApplicationNode> runningAppNodes = new ArrayList<>();
		
		// Only nodes whose runtime state equals Running take part. runningAppNodes keeps the
		// provider's order, and that order decides which node supplies the component names and the
		// order within each detail list.
		for(ApplicationNode an: appnodes){
			if(an.getRuntimeStatus().equals(AppNodeRuntimeStates.Running)){
				runningAppNodes.add(an);
			}			
		}
		// With no running node, the still-empty result map is serialized and returned with 200.
		if(runningAppNodes.isEmpty()){
			String resultjson = Converter.mapToJson(result);
			return Response.ok(resultjson).build();
		}
		
		// The first running node supplies the component names for all the nodes; names are taken
		// from this node's answer only.
		String appNodeName = runningAppNodes.get(0).getName();
		try {			
			componentMap = appProvider.getComponents(null, domain, appspace, appNodeName, name, version);
			// The component map is keyed by name;version, so an application orders at version
			// 1.0.0 is read from the key orders;1.0.0. Its value is one string, which
			// ConverterUtil.toStringCollection turns into the list of names. Both casts require a
			// String value and an ArrayList result.
			components = (ArrayList<String>)ConverterUtil.toStringCollection((String)componentMap.get(name +";"+ version));
			// Example: two running nodes and three components make six getComponentDetail calls,
			// and the result holds three entries, each a list of two detail maps in node order.
			for(String cName: components){
				ArrayList<Map<String, Object>> componentDetails = new ArrayList<>();						
				for(ApplicationNode an: runningAppNodes){
					componentDetails.add(appProvider.getComponentDetail(null, domain, appspace, an.getName(), name, version, cName));
				}
				result.put(cName, componentDetails);
			}
		} catch (BaseException be) {
			if(logger.isErrorEnabled()){
				logger.error(msg, be);
			}
			com.tibco.bw.thor.admin.dto.Error error = new com.tibco.bw.thor.admin.dto.Error();
			// Provider errors here are not passed through Converter.toError. Only the localized
			// message is returned, with 500 whatever the error code.
			error.setMessage(be.getLocalizedMessage());
			return Response.status(Status.INTERNAL_SERVER_ERROR).entity(error).build();
		}catch(Exception e){
			if(logger.isErrorEnabled()){
				logger.error(msg, e);
			}		
			com.tibco.bw.thor.admin.dto.Error error = new com.tibco.bw.thor.admin.dto.Error();
			error.setMessage(BWAdminMessageBundle.BW6_INFR_ERROR_FORMAT.format(e.getMessage()));
			return Response.status(Status.INTERNAL_SERVER_ERROR).entity(error).build();
		}
		String resultjson = Converter.mapToJson(result);
		return Response.ok(resultjson).build();
	}
	
	/**
	 * Returns the detail map of one component on one named AppNode. The AppNode name comes from
	 * the path segment after the version, so every matched request supplies one. A missing or
	 * non-running node, like a provider failure, is answered with 500.
	 */
	@GET
	@Path("/{name}/{version}/{appnode}/component/{componentName}")
	@RolesAllowed(value = { "user", "operator", "admin" })
	@ApiOperation(value = "Returns component details of an component running in an appnode", httpMethod = "GET")
	@ApiResponses(value = { @ApiResponse(code = 400, message = "Failed to get Application Components"),
			@ApiResponse(code = 404, message = "Application or AppSpace is not found"),
			@ApiResponse(code = 500, message = "Internal Server Error") })
	public Response getComponentDetails(@ApiParam(name = "domain", required = true, allowMultiple = false, value = "Name of the Domain") @PathParam("domain")String domain,
										@ApiParam(name = "appspace", required = true, allowMultiple = false, value = "Name of the AppSpace") @PathParam("appspace")String appspace,
									    @ApiParam(name = "name", required = true, allowMultiple = false, value = "Name of the Application") @PathParam("name")String name,
									    @ApiParam(name = "version", required = true, allowMultiple = false, value = "Version of the Application") @PathParam("version")String version,
										@ApiParam(name = "componentName", required = true, allowMultiple = false, value = "Name of the component of the Application") @PathParam("componentName")String cName,
										@ApiParam(name = "appnode", required = false, allowMultiple = false, value = "Name of AppNode, So the component on this AppNode is returned ") @PathParam("appnode") String appNodeName) {				

		// Both providers are needed: the AppNode provider to check the node, the application
		// provider to read the details.
		ContextResolver<ApplicationProvider> resolver = providers.getContextResolver(ApplicationProvider.class, MediaType.APPLICATION_JSON_TYPE);
		ApplicationProvider appProvider = resolver.getContext(ApplicationProvider.class);
		if (appProvider == null) {
			if(logger.isErrorEnabled()){
				logger.error("Failed to initialize ApplicationProvider");
			}
			com.tibco.bw.thor.admin.dto.Error error = new com.tibco.bw.thor.admin.dto.Error();
			error.setMessage(BWAdminMessageBundle.BW6_INFR_ERROR_FORMAT.format("Failed to initialize ApplicationProvider"));
			return Response.status(Status.INTERNAL_SERVER_ERROR).entity(error).build();			
		}
		ContextResolver<AppNodeProvider> aNResolver = providers.getContextResolver(AppNodeProvider.class, MediaType.APPLICATION_JSON_TYPE);
		AppNodeProvider appnodeProvider = aNResolver.getContext(AppNodeProvider.class);
		if (appnodeProvider == null) {
			if(logger.isErrorEnabled()){
				logger.error("Failed to initialize AppNodeProvider");
			}
			
			com.tibco.bw.thor.admin.dto.Error error = new com.tibco.bw.thor.admin.dto.Error();
			error.setMessage(BWAdminMessageBundle.BW6_INFR_ERROR_FORMAT.format("Failed to initialize AppNodeProvider"));
			return Response.status(Status.INTERNAL_SERVER_ERROR).entity(error).build();			
		}
		
		// The AppNode is looked up by domain, AppSpace and name in a single query.
		AppNodeQuery aNQ = AppNodeQueryBuilder.newQuery()
		.withDomainName(domain)
		.withAppSpaceName(appspace)
		.withName(appNodeName)
		.build(); 
        
        ApplicationNode appnode = appnodeProvider.getAppNode(aNQ);
        
        // A missing AppNode and one that is not running are both answered with 500 and a message
        // naming the node, not with 404.
        if(appnode == null){
        	com.tibco.bw.thor.admin.dto.Error err = new com.tibco.bw.thor.admin.dto.Error();
    		err.setMessage(String.format("Appnode {%s} in AppSpace [%s] in Domain [%s] is not present", appNodeName, appspace, domain));
    		return Response.status(Status.INTERNAL_SERVER_ERROR).entity(err).build();	
		}
        
		// The log text names the component, application, node, AppSpace and domain, and is used
		// only if the detail call fails.
		String msg = String.format("Failed to get component details for [%s] of Application [%s:%s] from Appnode [%s]AppSpace [%s] in Domain [%s]", cName, name, version,appNodeName, appspace, domain);		
		Map<String, Object> componentDetails = new HashMap<>();
		// Details are requested only from a Running node. Any other runtime state goes to the else
		// branch without calling the application provider.
		if(appnode.getRuntimeStatus().equals(AppNodeRuntimeStates.Running)){
			try {
				componentDetails = appProvider.getComponentDetail(null, domain, appspace, appNodeName, name, version, cName);
			} catch (BaseException be) {
				if(logger.isErrorEnabled()){
					logger.error(msg, be);
				}
				com.tibco.bw.thor.admin.dto.Error error = new com.tibco.bw.thor.admin.dto.Error();
				error.setMessage(be.getLocalizedMessage());
				return Response.status(Status.INTERNAL_SERVER_ERROR).entity(error).build();
			}catch(Exception e){
				if(logger.isErrorEnabled()){
					logger.error(msg, e);
				}		
				com.tibco.bw.thor.admin.dto.Error error = new com.tibco.bw.thor.admin.dto.Error();
				error.setMessage(BWAdminMessageBundle.BW6_INFR_ERROR_FORMAT.format(e.getMessage()));
				return Response.status(Status.INTERNAL_SERVER_ERROR).entity(error).build();
			}
			// The single node's detail map is serialized directly, not wrapped in a per-node list
			// as in getComponents.
			String resultjson = Converter.mapToJson(componentDetails);
			return Response.ok(resultjson).build();
		}else{
			com.tibco.bw.thor.admin.dto.Error err = new com.tibco.bw.thor.admin.dto.Error();
			err.setMessage(String.format("Appnode {%s} in AppSpace [%s] in Domain [%s] is not running", appNodeName, appspace, domain));
			return Response.status(Status.INTERNAL_SERVER_ERROR).entity(err).build();	
		}		
	}

	/**
	 * Stops a named component of an application. Null is passed for the AppNode argument because
	 * this request carries none. Every failure, whether from the provider or not, returns 500, and
	 * success returns 200 with no body. Operators and admins may call it.
	 */
	@POST
	@Path("/{name}/{version}/component/{componentName}/stop")
	@RolesAllowed(value = {  "operator", "admin" })
	@ApiOperation(value = "Stops a component of an Application", httpMethod = "POST")
	@ApiResponses(value = { @ApiResponse(code = 400, message = "Failed to stop Application Components"),
			@ApiResponse(code = 404, message = "Application or AppSpace is not found"),
			@ApiResponse(code = 500, message = "Internal Server Error") })
	public Response stopComponent(@ApiParam(name = "domain", required = true, allowMultiple = false, value = "Name of the Domain") @PathParam("domain")String domain,
										@ApiParam(name = "appspace", required = true, allowMultiple = false, value = "Name of the AppSpace") @PathParam("appspace")String appspace,
									    @ApiParam(name = "name", required = true, allowMultiple = false, value = "Name of the Application") @PathParam("name")String name,
									    @ApiParam(name = "version", required = true, allowMultiple = false, value = "Version of the Application") @PathParam("version")String version,
										@ApiParam(name = "componentName", required = true, allowMultiple = false, value = "Name of the component of the Application") @PathParam("componentName")String cName) {

		// A null provider gives 500 before any component is touched.
		ContextResolver<ApplicationProvider> resolver = providers.getContextResolver(ApplicationProvider.class, MediaType.APPLICATION_JSON_TYPE);
		ApplicationProvider appProvider = resolver.getContext(ApplicationProvider.class);
		if (appProvider == null) {
			if(logger.isErrorEnabled()){
				logger.error("Failed to initialize ApplicationProvider");
			}		
			
			com.tibco.bw.thor.admin.dto.Error error = new com.tibco.bw.thor.admin.dto.Error();
			error.setMessage(BWAdminMessageBundle.BW6_INFR_ERROR_FORMAT.format("Failed to initialize ApplicationProvider"));
			return Response.status(Status.INTERNAL_SERVER_ERROR).entity(error).build();			
		}
		String msg = String.format("Failed to stop Application [%s:%s] in AppSpace [%s] in Domain [%s]",  name, version, appspace, domain);
		try {			
			// The AppNode slot is the third argument and is left null. The component name follows
			// the version.
			appProvider.stopComponent(domain, appspace, null, name, version, cName, null);
		} catch (BaseException be) {
			if(logger.isErrorEnabled()){
				logger.error(msg, be);
			}
			// As in the component reads, a provider error is reported by its localized message
			// with 500, without code-based mapping.
			com.tibco.bw.thor.admin.dto.Error error = new com.tibco.bw.thor.admin.dto.Error();
			error.setMessage(be.getLocalizedMessage());
			return Response.status(Status.INTERNAL_SERVER_ERROR).entity(error).build();
		} catch (Exception e){
			if(logger.isErrorEnabled()){
				logger.error(msg, e);
			}	
			com.tibco.bw.thor.admin.dto.Error error = new com.tibco.bw.thor.admin.dto.Error();
			error.setMessage(BWAdminMessageBundle.BW6_INFR_ERROR_FORMAT.format(e.getMessage()));
			return Response.status(Status.INTERNAL_SERVER_ERROR).entity(error).build();
		}
		return Response.ok().build();	
	}
	

	/**
	 * Counterpart of stopComponent: it calls startComponent with the same arguments and the same
	 * all-500 error mapping. Its log text names the application rather than the component.
	 */
	@POST
	@Path("/{name}/{version}/component/{componentName}/start")
	@RolesAllowed(value = {  "operator", "admin" })
	@ApiOperation(value = "Starts a component of an Application", httpMethod = "POST")
	@ApiResponses(value = { @ApiResponse(code = 400, message = "Failed to start Application Components"),
			@ApiResponse(code = 404, message = "Application or AppSpace is not found"),
			@ApiResponse(code = 500, message = "Internal Server Error") })
	public Response startComponent(@ApiParam(name = "domain", required = true, allowMultiple = false, value = "Name of the Domain") @PathParam("domain")String domain,
										@ApiParam(name = "appspace", required = true, allowMultiple = false, value = "Name of the AppSpace") @PathParam("appspace")String appspace,
									    @ApiParam(name = "name", required = true, allowMultiple = false, value = "Name of the Application") @PathParam("name")String name,
									    @ApiParam(name = "version", required = true, allowMultiple = false, value = "Version of the Application") @PathParam("version")String version,
										@ApiParam(name = "componentName", required = true, allowMultiple = false, value = "Name of the component of the Application") @PathParam("componentName")String cName) {

		// A null provider gives 500, as in stopComponent.
		ContextResolver<ApplicationProvider> resolver = providers.getContextResolver(ApplicationProvider.class, MediaType.APPLICATION_JSON_TYPE);
		ApplicationProvider appProvider = resolver.getContext(ApplicationProvider.class);
		if (appProvider == null) {
			if(logger.isErrorEnabled()){
				logger.error("Failed to initialize ApplicationProvider");
			}			
			
			com.tibco.bw.thor.admin.dto.Error error = new com.tibco.bw.thor.admin.dto.Error();
			error.setMessage(BWAdminMessageBundle.BW6_INFR_ERROR_FORMAT.format("Failed to initialize ApplicationProvider"));
			return Response.status(Status.INTERNAL_SERVER_ERROR).entity(error).build();			
		}
		String msg = String.format("Failed to start Application [%s:%s] in AppSpace [%s] in Domain [%s]",  name, version, appspace, domain);
		try {			
			// The arguments match stopComponent: a null AppNode, then name, version and component
			// name, then a null.
			appProvider.startComponent(domain, appspace, null, name, version, cName, null);
		} catch (BaseException be) {
			if(logger.isErrorEnabled()){
				logger.error(msg, be);
			}
			com.tibco.bw.thor.admin.dto.Error error = new com.tibco.bw.thor.admin.dto.Error();
			error.setMessage(be.getLocalizedMessage());
			return Response.status(Status.INTERNAL_SERVER_ERROR).entity(error).build();
		} catch (Exception e){
			if(logger.isErrorEnabled()){
				logger.error(msg, e);
			}	
			
			com.tibco.bw.thor.admin.dto.Error error = new com.tibco.bw.thor.admin.dto.Error();
			error.setMessage(BWAdminMessageBundle.BW6_INFR_ERROR_FORMAT.format(e.getMessage()));
			return Response.status(Status.INTERNAL_SERVER_ERROR).entity(error).build();
		}
		return Response.ok().build();	
	}

}
