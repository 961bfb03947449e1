/*
 * Provides REST handlers under /domains/{domain}/appspaces that read, create, delete, start, stop,
 * configure and export AppSpaces. Each handler first rejects a null domain or name with 400. It
 * then gets an AppSpaceProvider (creation also gets a DomainProvider) from the injected JAX-RS
 * Providers and answers 500 when the resolver returns none. Provider results become JSON DTOs
 * through Converter, using the request base URI. Failures become Error entities whose HTTP status
 * depends on the exception type or, for a BaseException, on its error code. Calls that change
 * state pass the caller's Principal from getPrincipal, which never returns null.
 */
package com.tibco.bw.thor.admin.web.jaxrs;

import com.fasterxml.jackson.databind.JsonNode;
import com.tibco.bw.thor.admin.dto.AppSpace;
import com.tibco.bw.thor.admin.web.internal.Converter;
import com.tibco.bw.thor.management.common.SetupUtils;
import com.tibco.bw.thor.management.data.providers.AppSpaceProvider;
import com.tibco.bw.thor.management.data.providers.DomainProvider;
import com.tibco.bw.thor.management.data.query.AppSpaceQuery;
import com.tibco.bw.thor.management.data.query.DomainQuery;
import com.tibco.bw.thor.management.data.query.DomainQueryBuilder;
import com.tibco.bw.thor.management.domain.exceptions.AppspaceNotFoundException;
import com.tibco.bw.thor.management.domain.exceptions.BW6EntityException;
import com.tibco.bw.thor.management.domain.exceptions.EmptyAppSpaceException;
import com.tibco.bw.thor.management.domain.utils.BW6DomainManagementUtil;
import com.tibco.bw.thor.management.domain.utils.BWAdminMessageBundle;
import com.tibco.bw.thor.management.model.domain.Domain;
import com.tibco.neo.exception.BaseException;
import com.wordnik.swagger.annotations.Api;
import com.wordnik.swagger.annotations.ApiOperation;
import com.wordnik.swagger.annotations.ApiParam;
import com.wordnik.swagger.annotations.ApiResponse;
import com.wordnik.swagger.annotations.ApiResponses;

import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.nio.file.Files;
import java.security.Principal;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;

import javax.annotation.security.RolesAllowed;
import javax.servlet.http.HttpServletRequest;
import javax.ws.rs.Consumes;
import javax.ws.rs.DELETE;
import javax.ws.rs.DefaultValue;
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
import javax.ws.rs.core.SecurityContext;
import javax.ws.rs.core.UriInfo;
import javax.ws.rs.ext.ContextResolver;
import javax.ws.rs.ext.Providers;

import org.codehaus.jettison.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * AppSpace resource
 *
 */
@Path("/domains/{domain}/appspaces")
@Api(value = "/domains/{domain}/appspaces", description = "AppSpace operations")
@Produces(MediaType.APPLICATION_JSON)
public class AppSpaceResource {

    /**
     * Shared by every handler; most log calls check the level first, and several failures are
     * logged with the exception so the stack trace is kept.
     */
    private static final Logger logger = LoggerFactory.getLogger(AppSpaceResource.class.getName());

    /**
     * JSON field of the configAppSpace body that is taken out of the property map and parsed as an
     * int, so it is never written to the temporary config file.
     */
    private static final String MIN_NODES_PROP_NAME = "minNodes";

    /**
     * JSON field of the configAppSpace body that is passed to configure as the description
     * argument instead of being written as a config property.
     */
    private static final String DESCR_PROP_NAME = "description";

    /**
     * Injected by JAX-RS; each handler asks it for a ContextResolver for the JSON media type and
     * gets its provider from that resolver on every request.
     */
    @Context
    private Providers providers;

    /**
     * Its base URI is handed to Converter.toAppSpace so the returned DTO can build its references
     * from the address this service was reached at.
     */
    @Context
    private UriInfo uriInfo;

    /**
     * Read only by getPrincipal, which supplies the caller identity passed to the provider calls
     * that change state.
     */
    @Context
    private SecurityContext securityContext;

    /**
     * Read only by exportAppSpaceConfig, which inspects its Accept header to choose between JSON
     * and raw file output.
     */
    @Context
    private HttpServletRequest servletRequest;

    /**
     * Get AppSpace details
     *
     * @param domain Name of the Domain to which AppSpace belongs
     * @param name Name of AppSpace to retrieve
     * @param status Flag whether the result should contain the current status
     * @param full If true, the returned AppSpace object contains the deep nested information instead of references.
     * @return AppSpace
     */
    @GET
    @Path("/{name}")
    @RolesAllowed({ "user", "operator", "admin" })
    @ApiOperation(value = "AppSpace details", notes = "Only a single appspace with the given name is returned or else" +
            " 404 is returned.", response = AppSpace.class, httpMethod = "GET")
    @ApiResponses({
            // These codes are documentation only; the handler also returns 404 when the query
            // matches more than one AppSpace, and 500 when the provider is missing or throws.
            @ApiResponse(code = 400, message = "Name not specified"),
            @ApiResponse(code = 404, message = "AppSpace not found"),
            @ApiResponse(code = 500, message = "Internal Server Error")
    })
    public Response getAppSpace(
            @ApiParam(name = "domain", value = "Name of the Domain", required = true) @PathParam("domain") String domain,
            @ApiParam(name = "name", value = "Name of the AppSpace", required = true) @PathParam("name") String name,
            @ApiParam(name = "status", value = "Query parameter: Flag indicating whether the result should contain " +
                    "current status or not", required = false, defaultValue = "false") @QueryParam("status") boolean status,
            @ApiParam(allowMultiple = false, defaultValue = "false", name = "full", required = false,
                    value = "If true, the returned AppSpace " + "object contains the deep nested information instead of references.") @QueryParam("full") boolean full ) {

        // Either value being null gives 400 with a plain message, before any provider is resolved
        // or queried.
        if (domain == null || name == null) {
            com.tibco.bw.thor.admin.dto.Error error = new com.tibco.bw.thor.admin.dto.Error();
            error.setMessage("name or domain can't be null");
            return Response.status(Response.Status.BAD_REQUEST).entity(error).build();
        }
        // The resolver is requested for JSON; a null provider from it ends the request with 500,
        // and the message is wrapped in the infrastructure error format.
        ContextResolver<AppSpaceProvider> resolver = providers.getContextResolver(AppSpaceProvider.class, javax.ws.rs.core.MediaType.APPLICATION_JSON_TYPE);
        AppSpaceProvider provider = resolver.getContext(AppSpaceProvider.class);
        if (provider == null) {
            if (logger.isErrorEnabled()) {
                logger.error("Failed to initialize AppSpaceProvider");
            }
            com.tibco.bw.thor.admin.dto.Error error = new com.tibco.bw.thor.admin.dto.Error();
            error.setMessage(BWAdminMessageBundle.BW6_INFR_ERROR_FORMAT.format("Failed to initialize AppSpaceProvider"));
            return Response.status(Response.Status.INTERNAL_SERVER_ERROR).entity(error).build();
        }
        // Domain and name narrow the query to one AppSpace; the caller's status flag is forwarded
        // unchanged, so the provider only gets a status request when status=true.
        AppSpaceQuery query = AppSpaceQuery.AppSpaceQueryBuilder.newQuery().withDomainName(domain).withName(name).withStatus(status).build();
        com.tibco.bw.thor.management.model.domain.AppSpace appspace = null;
        try {
            // Any exception from the provider, including one thrown while building results,
            // becomes 500 with its message placed in the infrastructure error format.
            Collection<com.tibco.bw.thor.management.model.domain.AppSpace> appspaces = provider.getAppSpaces(query);
            if (!appspaces.isEmpty()) {
                // A name must match at most one AppSpace in a domain; two or more matches are
                // answered with 404 and a fixed message instead of returning one of them.
                if(appspaces.size() > 1) {
                    if (logger.isErrorEnabled()) {
                        logger.error("More than one appSpace found");
                    }
                    com.tibco.bw.thor.admin.dto.Error error = new com.tibco.bw.thor.admin.dto.Error();
                    error.setMessage("More than one appSpace found");
                    return Response.status(Response.Status.NOT_FOUND).entity(error).build();
                }
                // Exactly one match at this point, so the first element is the AppSpace to return.
                appspace = appspaces.iterator().next();
            }
        } catch (Exception e) {
            com.tibco.bw.thor.admin.dto.Error error = new com.tibco.bw.thor.admin.dto.Error();
            error.setMessage(BWAdminMessageBundle.BW6_INFR_ERROR_FORMAT.format(e.getMessage()));
            return Response.status(Response.Status.INTERNAL_SERVER_ERROR).entity(error).build();
        }
        // An empty result leaves appspace null and gives 404 with a message naming both the
        // AppSpace and the domain.
        if (appspace == null) {
            com.tibco.bw.thor.admin.dto.Error error = new com.tibco.bw.thor.admin.dto.Error();
            error.setMessage(BWAdminMessageBundle.BW6_ADMIN_APPSPACE_NOT_FOUND.format(name, domain));
            return Response.status(Response.Status.NOT_FOUND).entity(error).build();
        }
        // When the caller did not ask for status, a stored value of Stopped is reported as
        // Unavailable; every other status value, and every value when status=true, passes through
        // unchanged.
        if(!status && "Stopped".equals(appspace.getStatus())) {
          appspace.setStatus("Unavailable");
        }
        // full chooses between nested details and references in the DTO; the response is 200 with
        // the DTO as its JSON body.
        AppSpace dto = Converter.toAppSpace(appspace, full, uriInfo.getBaseUri().toString());
        return Response.ok(dto).build();
    }

    /**
     * Create an AppSpace
     *
     * @param domain Domain to which the AppSpace belongs
     * @param name Name of the AppSpace
     * @param elastic Flag whether the AppSpace can be expanded by adding nodes or not
     * @param minNodes Minimum number of AppNodes to consider the AppSpace healthy
     * @param version Product version. Defaults to current product version
     * @param desc Description of the AppSpace. Defaults to name of the AppSpace
     * @param owner Owner of the AppSpace
     * @param agent Name of the agent
     * @return AppSpace object
     */
    @POST
    @Path("/{name}")
    @RolesAllowed({ "admin" })
    @ApiOperation(value = "Create an AppSpace in a domain", httpMethod = "POST")
    @ApiResponses({
            // Documentation only; the handler also answers 404 when the domain does not exist and
            // 500 when minNodes is negative.
            @ApiResponse(code = 400, message = "Name or Domain not specified"),
            @ApiResponse(code = 500, message = "Internal Server Error"),
            @ApiResponse(code = 409, message = "AppSpace already exists")
    })
    public Response createAppSpace(
            @ApiParam(value = "Name of the Domain", required = true) @PathParam("domain") String domain,
            @ApiParam(value = "Name of the AppSpace", required = true) @PathParam("name") String name,
            @ApiParam(value = "Query parameter: Flag whether the AppSpace can be expanded by adding nodes or not",
                    required = false, defaultValue = "true") @DefaultValue("true") @QueryParam("elastic") boolean elastic,
            @ApiParam(value = "Query parameter: Minimum number of AppNodes to consider the AppSpace healthy",
                    required = false, defaultValue = "1") @DefaultValue("1") @QueryParam("minNodes") int minNodes,
            @ApiParam(value = "Query parameter: Product version. Defaults to current product version", required = false,
                    defaultValue = "") @DefaultValue("") @QueryParam("version") String version,
            @ApiParam(value = "Query parameter: Description of the AppSpace", required = false,
                    defaultValue = "<name>") @QueryParam("desc") String desc,
            @ApiParam(value = "Query parameter: Owner of the AppSpace", required = false) @QueryParam("owner") String owner,
            @ApiParam(value = "Query parameter: Name of agent", required = false) @QueryParam("agent") String agent ){
        // Null domain or name gives 400 before any truncation, validation or provider lookup.
        if (name == null || domain == null) {
            com.tibco.bw.thor.admin.dto.Error error = new com.tibco.bw.thor.admin.dto.Error();
            error.setMessage("name or domain can't be null");
            return Response.status(Response.Status.BAD_REQUEST).entity(error).build();
        }

        // Names longer than 100 characters are cut, with a warning, before validation; for example
        // a 120-character name keeps its first 100 characters, and that shortened name is what
        // gets validated, checked for duplicates, created and returned.
        if (name.length() > 100) {
            if (logger.isWarnEnabled()) {
                logger.warn(BWAdminMessageBundle.BW6_ADMIN_INVALID_NAME_TRUNC.format());
            }
            name = name.substring(0, 100);
        }

        // normalizeIdentifier must hand back the name unchanged; a null result or any difference
        // means the name contains something the identifier rules would alter, and the request
        // fails with 400 rather than using the normalized form.
        String n = BW6DomainManagementUtil.normalizeIdentifier(name);
        if (n == null || !n.equals(name)) {
            com.tibco.bw.thor.admin.dto.Error error = new com.tibco.bw.thor.admin.dto.Error();
            error.setMessage(BWAdminMessageBundle.BW6_ADMIN_INVALID_NAME.format(name));
            return Response.status(Response.Status.BAD_REQUEST).entity(error).build();
        }
        // desc falls back to the (possibly truncated) name only when the parameter is absent; an
        // empty desc given by the caller is kept as the empty string.
        if (desc == null) {
            desc = name;
        }
        // A negative minNodes gives 500; zero and positive counts pass, and when the parameter is
        // absent @DefaultValue makes it 1.
        if (minNodes < 0) {
            com.tibco.bw.thor.admin.dto.Error error = new com.tibco.bw.thor.admin.dto.Error();
            error.setMessage("minNodes less than 0");
            return Response.status(Response.Status.INTERNAL_SERVER_ERROR).entity(error).build();
        } else if (minNodes == 0) {
            minNodes = 0;
        }
        // A missing agent does not stop creation; the null is passed on to createAppSpace and only
        // a debug message is written here.
        if (agent == null) {
            logger.debug("Agent name is not provided, default agent will be use.");
        }

        // @DefaultValue turns an absent version into the empty string, which is replaced by the
        // installed product version from SetupUtils; if that lookup throws, creation stops with
        // 500.
        if ("".equals(version)) {
             try {
                version = SetupUtils.getProductVersion();
             } catch(Exception e) {
                 if (logger.isDebugEnabled()) {
                     logger.debug("getProductVersion failed");
                 }
                 com.tibco.bw.thor.admin.dto.Error error = new com.tibco.bw.thor.admin.dto.Error();
                 error.setMessage(BWAdminMessageBundle.BW6_INFR_ERROR_FORMAT.format(e.getMessage()));
                 return Response.status(Response.Status.INTERNAL_SERVER_ERROR).entity(error).build();
             }
        }

        // The domain is checked before any AppSpace work so that a missing domain gives 404; the
        // query turns off domain config and status info since only existence is tested.
        ContextResolver<DomainProvider> res = providers.getContextResolver(DomainProvider.class, javax.ws.rs.core.MediaType.APPLICATION_JSON_TYPE);
        DomainProvider prov = res.getContext(DomainProvider.class);
        if (prov == null) {
            if (logger.isErrorEnabled()) {
                logger.error("Failed to initialize DomainProvider");
            }
            com.tibco.bw.thor.admin.dto.Error error = new com.tibco.bw.thor.admin.dto.Error();
            error.setMessage(BWAdminMessageBundle.BW6_INFR_ERROR_FORMAT.format("Failed to initialize DomainProvider"));
            return Response.status(Response.Status.INTERNAL_SERVER_ERROR).entity(error).build();
        }
        try {
            DomainQuery dquery = DomainQueryBuilder.newQuery().withName(domain)
                    .withDomainConfig(false)
                    .withStatusInfo(false).build();
            Collection<Domain> domains = prov.getDomains(dquery);
            // No domain with that name means 404 with a message naming the domain.
            if(domains.isEmpty()) {
                com.tibco.bw.thor.admin.dto.Error error = new com.tibco.bw.thor.admin.dto.Error();
                error.setMessage(BWAdminMessageBundle.BW6_ADMIN_DOMAIN_NOT_FOUND.format(domain));
                return Response.status(Response.Status.NOT_FOUND).entity(error).build();
            }
        } catch (Exception e) {
            // Any failure while querying domains gives 500 with the exception message in the
            // infrastructure error format.
            com.tibco.bw.thor.admin.dto.Error error = new com.tibco.bw.thor.admin.dto.Error();
            error.setMessage(BWAdminMessageBundle.BW6_INFR_ERROR_FORMAT.format(e.getMessage()));
            return Response.status(Response.Status.INTERNAL_SERVER_ERROR).entity(error).build();
        }
        // A second provider is needed for the AppSpace itself; both providers must resolve before
        // anything is created.
        ContextResolver<AppSpaceProvider> resolver = providers.getContextResolver(AppSpaceProvider.class, javax.ws.rs.core.MediaType.APPLICATION_JSON_TYPE);
        AppSpaceProvider provider = resolver.getContext(AppSpaceProvider.class);
        if (provider == null) {
            if (logger.isErrorEnabled()) {
                logger.error("Failed to initialize AppSpaceProvider");
            }
            com.tibco.bw.thor.admin.dto.Error error = new com.tibco.bw.thor.admin.dto.Error();
            error.setMessage(BWAdminMessageBundle.BW6_INFR_ERROR_FORMAT.format("Failed to initialize AppSpaceProvider"));
            return Response.status(Response.Status.INTERNAL_SERVER_ERROR).entity(error).build();
        }
        com.tibco.bw.thor.management.model.domain.AppSpace appspace = null;
        try {
            // The duplicate check uses the same domain and final name that will be created,
            // without status; any match gives 409, so a second create of the same name fails.
            AppSpaceQuery query = AppSpaceQuery.AppSpaceQueryBuilder.newQuery()
                    .withDomainName(domain)
                    .withName(name)
                    .withStatus(false)
                    .build();
            Collection<com.tibco.bw.thor.management.model.domain.AppSpace> appspaces = provider.getAppSpaces(query);
            if (!appspaces.isEmpty()) {
                com.tibco.bw.thor.admin.dto.Error error = new com.tibco.bw.thor.admin.dto.Error();
                error.setMessage(BWAdminMessageBundle.BW6_ADMIN_APPSPACE_ALREADY_PRESENT.format(name, domain));
                return Response.status(Response.Status.CONFLICT).entity(error).build();
            }
         } catch (Exception e) {
            com.tibco.bw.thor.admin.dto.Error error = new com.tibco.bw.thor.admin.dto.Error();
            error.setMessage(BWAdminMessageBundle.BW6_INFR_ERROR_FORMAT.format(e.getMessage()));
            return Response.status(Response.Status.INTERNAL_SERVER_ERROR).entity(error).build();
         }
        // The model object is filled from the validated and defaulted request values, then handed
        // to the provider together with the agent (possibly null) and the caller's principal.
        try {
            appspace = new com.tibco.bw.thor.management.model.domain.AppSpace();
            appspace.setName(name);
            appspace.setDomainName(domain);
            appspace.setMinNodes(minNodes);
            appspace.setElastic(elastic);
            appspace.setDescription(desc);
            appspace.setOwner(owner);
            appspace.setVersion(version);
            provider.createAppSpace(domain, appspace, agent, getPrincipal());
        } catch (BaseException be) {
            // Converter.toError turns the exception into an Error carrying its code; a code
            // containing "-0" maps to 500 and any other code to 400, so a code like ABC-0123 gives
            // 500 while ABC-1234 gives 400.
            com.tibco.bw.thor.admin.dto.Error error = Converter.toError(be);
            Response response;
            if (error.getCode().contains("-0")) {
                response = Response.status(Response.Status.INTERNAL_SERVER_ERROR).entity(error).build();
            } else {
                response = Response.status(Response.Status.BAD_REQUEST).entity(error).build();
            }
            return response;
        } catch (Exception e) {
            // Failures that are not a BaseException always give 500 with the message in the
            // infrastructure error format.
            com.tibco.bw.thor.admin.dto.Error error = new com.tibco.bw.thor.admin.dto.Error();
            error.setMessage(BWAdminMessageBundle.BW6_INFR_ERROR_FORMAT.format(e.getMessage()));
            return Response.status(Response.Status.INTERNAL_SERVER_ERROR).entity(error).build();
        }
        AppSpace dto;
        try {
            // The AppSpace is read back after creation so the response shows what the provider
            // stored; an empty result here is treated as an infrastructure failure with 500, not
            // as 404.
            AppSpaceQuery query = AppSpaceQuery.AppSpaceQueryBuilder.newQuery()
                    .withDomainName(domain)
                    .withName(name)
                    .withStatus(false)
                    .build();
            Collection<com.tibco.bw.thor.management.model.domain.AppSpace> appspaces = provider.getAppSpaces(query);
            if (appspaces.isEmpty()) {
                if (logger.isErrorEnabled()) {
                    logger.error("getAppSpaces returned empty collection");
                }
                com.tibco.bw.thor.admin.dto.Error error = new com.tibco.bw.thor.admin.dto.Error();
                error.setMessage(BWAdminMessageBundle.BW6_INFR_ERROR_FORMAT.format("getAppSpaces returned empty collection"));
                return Response.status(Response.Status.INTERNAL_SERVER_ERROR).entity(error).build();
            }
            // full is false, so the new AppSpace is returned with references rather than nested
            // details.
            dto = Converter.toAppSpace(appspaces.iterator().next(), false , uriInfo.getBaseUri().toString());
        } catch (Exception e) {
            com.tibco.bw.thor.admin.dto.Error error = new com.tibco.bw.thor.admin.dto.Error();
            error.setMessage(BWAdminMessageBundle.BW6_INFR_ERROR_FORMAT.format(e.getMessage()));
            return Response.status(Response.Status.INTERNAL_SERVER_ERROR).entity(error).build();
        }
        // Success answers 201 with the DTO as its body; no Location header is added.
        return Response.status(Response.Status.CREATED).entity(dto).build();
    }

    /**
     * Delete an AppSpace
     * @param domain Domain to which the AppSpace belongs
     * @param name Name of the AppSpace to delete
     * @param force Flag to delete AppSpace even if it has child entities
     * @return Response
     */
    @DELETE
    @Path("/{name}")
    @RolesAllowed({ "admin" })
    @ApiOperation(value = "Delete an AppSpace in a Domain", httpMethod = "DELETE")
    @ApiResponses({
            // Documentation only; the handler also returns 404 when more than one AppSpace
            // matches.
            @ApiResponse(code = 404, message = "AppSpace not found"),
            @ApiResponse(code = 500, message = "Internal Server Error"),
            @ApiResponse(code = 400, message = "Domain or AppSpace name not specified")
    })
    public Response deleteAppSpace(
            @ApiParam(value = "Name of the Domain", required = true) @PathParam("domain") String domain,
            @ApiParam(value = "Name of the AppSpace", required = true) @PathParam("name") String name,
            @ApiParam(value = "Force delete even if AppSpace has child entities", required = false,
                    defaultValue = "false") @QueryParam("force") boolean force){
        // Null domain or name gives 400 before the provider is resolved.
        if (name == null || domain == null) {
            com.tibco.bw.thor.admin.dto.Error error = new com.tibco.bw.thor.admin.dto.Error();
            error.setMessage("name or domain can't be null");
            return Response.status(Response.Status.BAD_REQUEST).entity(error).build();
        }
        ContextResolver<AppSpaceProvider> resolver = providers.getContextResolver(AppSpaceProvider.class, javax.ws.rs.core.MediaType.APPLICATION_JSON_TYPE);
        AppSpaceProvider provider = resolver.getContext(AppSpaceProvider.class);
        if (provider == null) {
            if (logger.isErrorEnabled()) {
                logger.error("Failed to initialize AppSpaceProvider");
            }
            com.tibco.bw.thor.admin.dto.Error error = new com.tibco.bw.thor.admin.dto.Error();
            error.setMessage(BWAdminMessageBundle.BW6_INFR_ERROR_FORMAT.format("Failed to initialize AppSpaceProvider"));
            return Response.status(Response.Status.INTERNAL_SERVER_ERROR).entity(error).build();
        }

        com.tibco.bw.thor.management.model.domain.AppSpace appspace = null;
        try {
            // The lookup skips status, since only the model object is needed; exactly one match
            // must exist before deletion is attempted.
            AppSpaceQuery query = AppSpaceQuery.AppSpaceQueryBuilder.newQuery().withDomainName(domain).withName(name).withStatus(false).build();
            Collection<com.tibco.bw.thor.management.model.domain.AppSpace> appspaces = provider.getAppSpaces(query);
            // Two or more matches give 404 with a fixed message, as getAppSpace does, so nothing
            // is deleted when the name is ambiguous.
            if (appspaces.size() > 1) {
                if (logger.isErrorEnabled()) {
                    logger.error("More than one appSpace found");
                }
                com.tibco.bw.thor.admin.dto.Error error = new com.tibco.bw.thor.admin.dto.Error();
                error.setMessage("More than one appSpace found");
                return Response.status(Response.Status.NOT_FOUND).entity(error).build();
            }
            // No match gives 404, and unlike getAppSpace the not-found message is also logged at
            // error level.
            if (appspaces.isEmpty()) {
                String msg = BWAdminMessageBundle.BW6_ADMIN_APPSPACE_NOT_FOUND.format(name, domain);
                if (logger.isErrorEnabled()){
                    logger.error(msg);
                }
                com.tibco.bw.thor.admin.dto.Error error = new com.tibco.bw.thor.admin.dto.Error();
                error.setMessage(msg);
                return Response.status(Response.Status.NOT_FOUND).entity(error).build();
            }
            // The single match is the object handed to deleteAppSpace below.
            appspace = appspaces.iterator().next();
        } catch (Exception e) {
            // A provider failure during the lookup gives 500 and no delete is attempted.
            com.tibco.bw.thor.admin.dto.Error error = new com.tibco.bw.thor.admin.dto.Error();
            error.setMessage(BWAdminMessageBundle.BW6_INFR_ERROR_FORMAT.format(e.getMessage()));
            return Response.status(Response.Status.INTERNAL_SERVER_ERROR).entity(error).build();
        }

        try {
            // The model object found above is passed rather than the name, together with the
            // caller's force flag and principal.
            provider.deleteAppSpace(domain, appspace, force, getPrincipal(), 0L);
        } catch (BaseException be) {
            // Same code-based mapping as createAppSpace: a code containing "-0" gives 500, any
            // other code gives 400.
            com.tibco.bw.thor.admin.dto.Error error = Converter.toError(be);
            Response response;
            if (error.getCode().contains("-0")) {
                response = Response.status(Response.Status.INTERNAL_SERVER_ERROR).entity(error).build();
            } else {
                response = Response.status(Response.Status.BAD_REQUEST).entity(error).build();
            }
            return response;
        } catch (Exception e) {
            com.tibco.bw.thor.admin.dto.Error error = new com.tibco.bw.thor.admin.dto.Error();
            error.setMessage(BWAdminMessageBundle.BW6_INFR_ERROR_FORMAT.format(e.getMessage()));
            return Response.status(Response.Status.INTERNAL_SERVER_ERROR).entity(error).build();
        }
        // Success answers 200 with no body.
        return Response.ok().build();
    }

    /**
     * Start AppSpace
     *
     * @param domain The domain name
     * @param name Name of AppSpace to start
     * @return Response
     */
    @POST
    @Path("/{name}/start")
    @RolesAllowed({"operator", "admin" })
    @ApiOperation(value = "Starts an AppSpace", notes = "Use this to start an AppSpace." ,httpMethod = "POST")
    @ApiResponses({
            @ApiResponse(code = 400, message = "Name not specified"),
            @ApiResponse(code = 404, message = "AppSpace not found"),
            @ApiResponse(code = 500, message = "Internal Server Error")
    })
    public Response startAppSpace(
            @ApiParam(name = "domain", value = "Name of the Domain", required = true)
            @PathParam("domain") String domain,
            @ApiParam(name = "name", value = "Name of the AppSpace", required = true)
            @PathParam("name") String name ){
        // Null domain or name gives 400 before the provider is resolved.
        if (domain == null || name == null) {
            com.tibco.bw.thor.admin.dto.Error error = new com.tibco.bw.thor.admin.dto.Error();
            error.setMessage("name or domain can't be null");
            return Response.status(Response.Status.BAD_REQUEST).entity(error).build();
        }
        // Provider resolution as in the other handlers; null gives 500.
        ContextResolver<AppSpaceProvider> resolver = providers.getContextResolver(AppSpaceProvider.class, javax.ws.rs.core.MediaType.APPLICATION_JSON_TYPE);
        AppSpaceProvider provider = resolver.getContext(AppSpaceProvider.class);
        if (provider == null) {
            if (logger.isErrorEnabled()) {
                logger.error("Failed to initialize AppSpaceProvider");
            }
            com.tibco.bw.thor.admin.dto.Error error = new com.tibco.bw.thor.admin.dto.Error();
            error.setMessage(BWAdminMessageBundle.BW6_INFR_ERROR_FORMAT.format("Failed to initialize AppSpaceProvider"));
            return Response.status(Response.Status.INTERNAL_SERVER_ERROR).entity(error).build();
        }
        try {
            // No lookup is done first, unlike get and delete; the name goes straight to the
            // provider, and a missing AppSpace surfaces as AppspaceNotFoundException.
            provider.startAppSpace(domain, name, getPrincipal());
        } catch (BW6EntityException bee) {
            // This exception is reported as the AppSpace already running, answered with 200 and an
            // Error body, so starting a running AppSpace does not fail the request.
            String msg = BWAdminMessageBundle.BW6_ADMIN_APPSPACE_ALREADY_RUNNING.format(name);
            if (logger.isErrorEnabled()){
                logger.error(msg, bee);
            }
            com.tibco.bw.thor.admin.dto.Error error = new com.tibco.bw.thor.admin.dto.Error();
            error.setMessage(msg);
            return Response.status(Response.Status.OK).entity(error).build();
        } catch (EmptyAppSpaceException ea){
            // An empty AppSpace also answers 200, with the Error built by Converter from the
            // exception itself.
            com.tibco.bw.thor.admin.dto.Error error = Converter.toError(ea);
            return Response.status(Response.Status.OK).entity(error).build();
        } catch (AppspaceNotFoundException asnfex) {
            // Answered with 404 and the standard not-found message naming the AppSpace and the
            // domain.
            com.tibco.bw.thor.admin.dto.Error error = new com.tibco.bw.thor.admin.dto.Error();
            String msg = BWAdminMessageBundle.BW6_ADMIN_APPSPACE_NOT_FOUND.format(name, domain);
            if (logger.isErrorEnabled()){
                logger.error(msg, asnfex);
            }
            error.setMessage(msg);
            return Response.status(Response.Status.NOT_FOUND).entity(error).build();
        }
        catch (BaseException e) {
            // Any other BaseException is logged with its stack trace and mapped by code: a code
            // containing "-0" gives 500, any other code gives 400.
            if (logger.isErrorEnabled()) {
                logger.error("Failed to start AppSpace", e);
            }
            com.tibco.bw.thor.admin.dto.Error error = Converter.toError(e);
            Response response;
            if (error.getCode().contains("-0")) {
                response = Response.status(Response.Status.INTERNAL_SERVER_ERROR).entity(error).build();
            } else {
                response = Response.status(Response.Status.BAD_REQUEST).entity(error).build();
            }
            return response;
        } catch (Exception e) {
            // Failures outside the BaseException branches give 500 with the message in the
            // infrastructure error format.
            if (logger.isErrorEnabled()) {
                logger.error("Failed to start AppSpace", e);
            }
            com.tibco.bw.thor.admin.dto.Error error = new com.tibco.bw.thor.admin.dto.Error();
            error.setMessage(BWAdminMessageBundle.BW6_INFR_ERROR_FORMAT.format(e.getMessage()));
            return Response.status(Response.Status.INTERNAL_SERVER_ERROR).entity(error).build();
        }
        // A start with no exception answers 200 with no body.
        return Response.ok().build();
    }
    /**
     * Stop AppSpace
     *
     * @param domain The domain name
     * @param name Name of AppSpace to stop
     * @return Response
     */
    @POST
    @Path("/{name}/stop")
    @RolesAllowed({"operator", "admin" })
    @ApiOperation(value = "Stops an AppSpace", notes = "Use this to stop an AppSpace." ,httpMethod = "POST")
    @ApiResponses({
            @ApiResponse(code = 400, message = "Name not specified"),
            @ApiResponse(code = 404, message = "AppSpace not found"),
            @ApiResponse(code = 500, message = "Internal Server Error")
    })
    public Response stopAppSpace(
            @ApiParam(name = "domain", value = "Name of the Domain", required = true)
            @PathParam("domain") String domain,
            @ApiParam(name = "name", value = "Name of the AppSpace", required = true)
            @PathParam("name") String name ){
        // Null domain or name gives 400 before the provider is resolved.
        if (domain == null || name == null) {
            com.tibco.bw.thor.admin.dto.Error error = new com.tibco.bw.thor.admin.dto.Error();
            error.setMessage("name or domain can't be null");
            return Response.status(Response.Status.BAD_REQUEST).entity(error).build();
        }
        ContextResolver<AppSpaceProvider> resolver = providers.getContextResolver(AppSpaceProvider.class,javax.ws.rs.core.MediaType.APPLICATION_JSON_TYPE);
        AppSpaceProvider provider = resolver.getContext(AppSpaceProvider.class);
        if (provider == null) {
            if (logger.isErrorEnabled()) {
                logger.error("Failed to initialize AppSpaceProvider");
            }
            com.tibco.bw.thor.admin.dto.Error error = new com.tibco.bw.thor.admin.dto.Error();
            error.setMessage(BWAdminMessageBundle.BW6_INFR_ERROR_FORMAT.format("Failed to initialize AppSpaceProvider"));
            return Response.status(Response.Status.INTERNAL_SERVER_ERROR).entity(error).build();
        }
        try {
            // Same flow as startAppSpace: no prior lookup, and the provider receives the name, the
            // caller's principal and a long argument of 0.
            provider.stopAppSpace(domain, name, getPrincipal(), 0L);
        } catch (BW6EntityException bee) {
            // This exception is reported as the AppSpace already stopped and answered with 200
            // plus an Error body, so stopping a stopped AppSpace is not an error for the client.
            String msg = BWAdminMessageBundle.BW6_ADMIN_APPSPACE_ALREADY_STOPED.format(name);
            if (logger.isErrorEnabled()){
                logger.error(msg, bee);
            }
            com.tibco.bw.thor.admin.dto.Error error = new com.tibco.bw.thor.admin.dto.Error();
            error.setMessage(msg);
            return Response.status(Response.Status.OK).entity(error).build();
        } catch (EmptyAppSpaceException ea){
            // An empty AppSpace answers 200 with the Error built from the exception.
            com.tibco.bw.thor.admin.dto.Error error = Converter.toError(ea);
            return Response.status(Response.Status.OK).entity(error).build();
        } catch (AppspaceNotFoundException asnfex) {
            // Answered with 404 and the standard not-found message naming the AppSpace and the
            // domain.
            com.tibco.bw.thor.admin.dto.Error error = new com.tibco.bw.thor.admin.dto.Error();
            String msg = BWAdminMessageBundle.BW6_ADMIN_APPSPACE_NOT_FOUND.format(name, domain);
            if (logger.isErrorEnabled()){
                logger.error(msg, asnfex);
            }
            error.setMessage(msg);
            return Response.status(Response.Status.NOT_FOUND).entity(error).build();
        } catch (BaseException e) {
            // Other BaseExceptions are logged with their stack trace and mapped by code: a code
            // containing "-0" gives 500, otherwise 400.
            if (logger.isErrorEnabled()) {
                logger.error("Failed to stop AppSpace", e);
            }
            com.tibco.bw.thor.admin.dto.Error error = Converter.toError(e);
            Response response;
            if (error.getCode().contains("-0")) {
                response = Response.status(Response.Status.INTERNAL_SERVER_ERROR).entity(error).build();
            } else {
                response = Response.status(Response.Status.BAD_REQUEST).entity(error).build();
            }
            return response;
        } catch (Exception e) {
            if (logger.isErrorEnabled()) {
                logger.error("Failed to stop AppSpace", e);
            }
            // Anything else gives 500 with the message in the infrastructure error format.
            com.tibco.bw.thor.admin.dto.Error error = new com.tibco.bw.thor.admin.dto.Error();
            error.setMessage(BWAdminMessageBundle.BW6_INFR_ERROR_FORMAT.format(e.getMessage()));
            return Response.status(Response.Status.INTERNAL_SERVER_ERROR).entity(error).build();
        }
        return Response.ok().build();
    }
  
    /**
     * <p>
     * <b>Request Body - </b> JsonNode of properties.
     * <pre>
     * { "minNodes" : "VALUE", "description" : "VALUE", "key1" : "value1", "key2" : "value2"  }
     * </pre>
     * where minNodes, description and keys are supported properties which can be configured.
     * </p>
     *
     * Configures an AppSpace
     *
     * @param domain The domain name
     * @param name Name of AppSpace to config
     * @param jsonData Properties in json format
     * @return Response
     */
    @PUT
    @Path("/{name}/config")
    @RolesAllowed({"admin" })
    @Consumes(javax.ws.rs.core.MediaType.APPLICATION_JSON)
    @ApiOperation(value = "Configures an AppSpace", notes = "Use this to edit minNodes, description and property name value pairs to be added in config.ini properties of an AppSpace" ,httpMethod = "PUT")
    @ApiResponses({
        // Documentation only; 400 also covers a body that is not valid JSON and a minNodes that is
        // not an integer.
        @ApiResponse(code = 400, message = "Failed to Configure AppSpace"),
        @ApiResponse(code = 404, message = "AppSpace not found"),
        @ApiResponse(code = 500, message = "Internal Server Error")
      })
    public Response configAppSpace(
           @ApiParam(name = "domain", value = "Name of the Domain", required = true)
           @PathParam("domain") String domain,
           @ApiParam(name = "name", value = "Name of the AppSpace", required = true)
           @PathParam("name") String name,
           @ApiParam(name = "params", required = true, value = "Properties in json format") String jsonData ){

        // Null domain or name gives 400 before the body is parsed.
        if (domain == null || name == null) {
            com.tibco.bw.thor.admin.dto.Error error = new com.tibco.bw.thor.admin.dto.Error();
            error.setMessage("name or domain can't be null");
            return Response.status(Response.Status.BAD_REQUEST).entity(error).build();
        }
  
        JsonNode jsonParams = null;
        try {
            // A body that fails to parse, or parses to null, gives 400; the bare Exception thrown
            // just below exists only to send the null case into the same catch.
            jsonParams = Converter.stringToJson(jsonData);
            if (jsonParams == null)
                throw new Exception();
        } catch (Exception e) {
            com.tibco.bw.thor.admin.dto.Error error = new com.tibco.bw.thor.admin.dto.Error();
            error.setMessage(BWAdminMessageBundle.BW6_INFR_ERROR_FORMAT.format("Invalid JSON format for Properties"));
            return Response.status(Response.Status.BAD_REQUEST).entity(error).build();
        }
  
        // The provider is resolved after the body is parsed, so a bad body gives 400 even when no
        // provider is available.
        ContextResolver<AppSpaceProvider> resolver = providers.getContextResolver(AppSpaceProvider.class,javax.ws.rs.core.MediaType.APPLICATION_JSON_TYPE);
        AppSpaceProvider provider = resolver.getContext(AppSpaceProvider.class);
        if (provider == null) {
           if (logger.isErrorEnabled()) {
              logger.error("Failed to initialize AppSpaceProvider");
           }
           com.tibco.bw.thor.admin.dto.Error error = new com.tibco.bw.thor.admin.dto.Error();
           error.setMessage(BWAdminMessageBundle.BW6_INFR_ERROR_FORMAT.format("Failed to initialize AppSpaceProvider"));
           return Response.status(Response.Status.INTERNAL_SERVER_ERROR).entity(error).build();
        }
  
       // Each top-level JSON field is flattened to text with asText, so {"minNodes": 2} and
       // {"minNodes": "2"} both yield "2"; the HashMap does not keep the field order of the body.
       Map<String, String> params = new HashMap<String, String>();
       for (Iterator<String> jsonFieldNames = jsonParams.fieldNames(); jsonFieldNames.hasNext();) {
          final String fieldName = jsonFieldNames.next();
          final String value = jsonParams.get(fieldName).asText();
          params.put(fieldName, value);
       }

      String minNodes = null;
      // minNodes is removed from the map so it is passed as its own argument and never written to
      // the config file.
      if (params.containsKey(MIN_NODES_PROP_NAME)) {
        minNodes = params.get(MIN_NODES_PROP_NAME);
        params.remove(MIN_NODES_PROP_NAME);
      }
      // -1 stays in place when the body has no minNodes field, and that value is what configure
      // receives.
      int mNodes = -1;
      if (minNodes != null) {
          try {
              // Any text that is not an integer, such as "two", gives 400; every integer,
              // including a negative one, is accepted here.
              mNodes = Integer.parseInt(minNodes);
          } catch (Exception e) {
              if (logger.isErrorEnabled()) {
                  logger.error("minNodes parsing failed");
              }
              com.tibco.bw.thor.admin.dto.Error error = new com.tibco.bw.thor.admin.dto.Error();
              error.setMessage("minNodes parsing failed.");
              return Response.status(Response.Status.BAD_REQUEST).entity(error).build();
          }
      }
    
      // description is likewise removed from the map; when absent, configure receives null for it.
      String description = null;
      if (params.containsKey(DESCR_PROP_NAME)) {
          description = params.get(DESCR_PROP_NAME);
          params.remove(DESCR_PROP_NAME);
      }
      //Make a temp config file only if config parameters are passed.
      String configFileName = String.format("%s.%s", domain, name);
      // Both stay null when the body holds only minNodes and/or description, so then no file is
      // created and configure is called with a null config path.
      java.nio.file.Path tempFilePath = null;
      String configFilePath = null;
      // Only the keys left in the map reach the file; for example
      // {"minNodes":"2","description":"d","k1":"v1"} leaves just k1 and produces the single line
      // k1=v1.
      if (! params.isEmpty()) {
         try {
            // The temporary file name starts with the domain and AppSpace names joined by a dot
            // and ends with "config" (no dot is added before it); it is created in the default
            // temporary directory.
            tempFilePath = Files.createTempFile(configFileName, "config");
        } catch (IOException ioException) {
            if (logger.isErrorEnabled()) {
                logger.error("Failed to create a temporary config file");
            }
            com.tibco.bw.thor.admin.dto.Error error = new com.tibco.bw.thor.admin.dto.Error();
            error.setMessage(BWAdminMessageBundle.BW6_INFR_ERROR_FORMAT.format(ioException.getMessage()));
            return Response.status(Response.Status.INTERNAL_SERVER_ERROR).entity(error).build();
        }

        // Each entry is written as key=value on its own line with no escaping; try-with-resources
        // closes the writer before the path is handed to the provider.
        try (Writer writer = new FileWriter(tempFilePath.toFile())) {
            for (String key : params.keySet()) {
             writer.write(key+"="+params.get(key)+"\n");
            }
         } catch (Exception ex) {
        if (logger.isErrorEnabled()) {
            logger.error("Failed to write properties into temporary config file");
        }
        com.tibco.bw.thor.admin.dto.Error error = new com.tibco.bw.thor.admin.dto.Error();
        error.setMessage(BWAdminMessageBundle.BW6_INFR_ERROR_FORMAT.format(ex.getMessage()));
        // The finally block further down covers only the configure call, so this early return
        // deletes the partly written file itself.
        tempFilePath.toFile().delete();
        return Response.status(Response.Status.INTERNAL_SERVER_ERROR).entity(error).build();
        }
         // The provider receives the file's path as a string, not its contents.
         configFilePath = tempFilePath.toFile().toString();
      }

      // Now call the configure.
      try {
         // Argument order is name then domain, the reverse of the other provider calls in this
         // class.
         provider.configure(name, domain, description, configFilePath,mNodes, getPrincipal());
      } catch (AppspaceNotFoundException asnfex) {
            // Answered with 404 and the standard not-found message naming the AppSpace and the
            // domain.
            com.tibco.bw.thor.admin.dto.Error error = new com.tibco.bw.thor.admin.dto.Error();
            String msg = BWAdminMessageBundle.BW6_ADMIN_APPSPACE_NOT_FOUND.format(name, domain);
            if (logger.isErrorEnabled()){
                logger.error(msg, asnfex);
            }
            error.setMessage(msg);
            return Response.status(Response.Status.NOT_FOUND).entity(error).build();
      } catch (BaseException e) {
          if (logger.isErrorEnabled()) {
              logger.error("Failed to stop AppSpace", e);
          }
          // Mapped by code as in the other handlers: a code containing "-0" gives 500, any other
          // code gives 400.
          com.tibco.bw.thor.admin.dto.Error error = Converter.toError(e);
          Response response;
          if (error.getCode().contains("-0")) {
              response = Response.status(Response.Status.INTERNAL_SERVER_ERROR).entity(error).build();
          } else {
              response = Response.status(Response.Status.BAD_REQUEST).entity(error).build();
          }
          return response;
      }  catch (Exception e) {
            if (logger.isErrorEnabled()) {
               logger.error("Failed to configure AppSpace", e);
            }
            // Any other failure gives 500 with the message in the infrastructure error format.
            com.tibco.bw.thor.admin.dto.Error error = new com.tibco.bw.thor.admin.dto.Error();
            error.setMessage(BWAdminMessageBundle.BW6_INFR_ERROR_FORMAT.format(e.getMessage()));
            return Response.status(Response.Status.INTERNAL_SERVER_ERROR).entity(error).build();
      } finally {
          // Reached however configure ends. A failed delete is logged at debug level and does not
          // change the response.
          if (tempFilePath != null) {
              try {
                  Files.deleteIfExists(tempFilePath);
              } catch (IOException e) {
                  if (logger.isDebugEnabled()) {
                      logger.debug("Failed to delete the temporary config file", e);
                  }
              }
          }
      }
      // Reached only when configure returns normally; deletion of any temporary file has already
      // been attempted in the finally block.
      return Response.ok().build();
   }

    /**
     * Exports an AppSpace configuration as downloadable file
     *
     * @param domain The domain name
     * @param name Name of AppSpace to export configuration
     * @return Response with the configuration
     */
    @GET
    @Path("/{name}/config/content")
    @RolesAllowed({ "operator", "admin" } )
    @Produces({javax.ws.rs.core.MediaType.APPLICATION_JSON, javax.ws.rs.core.MediaType.APPLICATION_OCTET_STREAM} )
    @ApiOperation(value = "Returns the configuration of an AppSpace", notes = "Use this to download the configuration " +
            "properties of an AppSpace. If the Accept header is set to 'application/json'" +
            " the response is sent in JSON format, otherwise as 'application/octet-stream'",
            produces=javax.ws.rs.core.MediaType.APPLICATION_JSON+","+javax.ws.rs.core.MediaType.APPLICATION_OCTET_STREAM ,httpMethod = "GET")
    @ApiResponses({
            // Documentation only; a null AppSpace from the provider also gives 404.
            @ApiResponse(code = 400, message = "Name not specified"),
            @ApiResponse(code = 404, message = "AppSpace not found"),
            @ApiResponse(code = 500, message = "Internal Server Error")
    })
    public Response exportAppSpaceConfig(
            @ApiParam(name = "domain", value = "Name of the Domain", required = true)
            @PathParam("domain") String domain,
            @ApiParam(name = "name", value = "Name of the AppSpace", required = true)
            @PathParam("name") String name ){
        // Null domain or name gives 400 before the provider is resolved.
        if (domain == null || name == null) {
            com.tibco.bw.thor.admin.dto.Error error = new com.tibco.bw.thor.admin.dto.Error();
            error.setMessage("name or domain can't be null");
            return Response.status(Response.Status.BAD_REQUEST).entity(error).build();
        }
        ContextResolver<AppSpaceProvider> resolver = providers.getContextResolver(AppSpaceProvider.class,javax.ws.rs.core.MediaType.APPLICATION_JSON_TYPE);
        AppSpaceProvider provider = resolver.getContext(AppSpaceProvider.class);
        if (provider == null) {
            if (logger.isErrorEnabled()) {
                logger.error("Failed to initialize AppSpaceProvider");
            }
            com.tibco.bw.thor.admin.dto.Error error = new com.tibco.bw.thor.admin.dto.Error();
            error.setMessage(BWAdminMessageBundle.BW6_INFR_ERROR_FORMAT.format("Failed to initialize AppSpaceProvider"));
            return Response.status(Response.Status.INTERNAL_SERVER_ERROR).entity(error).build();
        }
        byte[] config = null;
        try {
            // The query requests content because both output forms below read it; a null result is
            // turned into AppspaceNotFoundException so the shared catch answers 404.
            AppSpaceQuery query = AppSpaceQuery.AppSpaceQueryBuilder.newQuery().withDomainName(domain).withName(name).withContent(true).build();
            com.tibco.bw.thor.management.model.domain.AppSpace appspace = provider.getAppSpace(query);
            if (appspace == null){
                throw new AppspaceNotFoundException();
            }

            String acceptHeader = servletRequest.getHeader("Accept");
            if(acceptHeader != null && acceptHeader.contains(javax.ws.rs.core.MediaType.APPLICATION_JSON)) {
                // The JSON form is built from the parsed properties stored under
                // "appspace.config.ini.props" in the config map, not from the raw bytes used for
                // the file form.
                Properties p = appspace.getConfigMap().get("appspace.config.ini.props");
                // No properties gives an empty JSON object with 200 rather than an error.
                if (p.isEmpty()) {
                    return Response.ok(new JSONObject("{}")).type(javax.ws.rs.core.MediaType.APPLICATION_JSON).build();
                }
                JSONObject jsonObject = new JSONObject();
                // Each key is cast to String, so every property key must be a String; fields
                // appear in the order the Properties enumeration yields, which is not sorted.
                Enumeration<Object> en = p.keys();
                while (en.hasMoreElements()) {
                    String key = (String) en.nextElement();
                    jsonObject.put(key, p.getProperty(key));
                }
                return Response.ok(jsonObject, javax.ws.rs.core.MediaType.APPLICATION_JSON).build();
            }

            // File form: a null configuration is sent as an empty body instead of failing the
            // request.
            config = appspace.getConfiguration();
            if (config == null) {
                config = new byte[0];
            }
        } catch (AppspaceNotFoundException asnfex) {
            // Covers both a provider that throws this exception and the null result turned into it
            // above; either gives 404 with the standard message.
            com.tibco.bw.thor.admin.dto.Error error = new com.tibco.bw.thor.admin.dto.Error();
            String msg = BWAdminMessageBundle.BW6_ADMIN_APPSPACE_NOT_FOUND.format(name, domain);
            if (logger.isErrorEnabled()) {
                logger.error(msg, asnfex);
            }
            error.setMessage(msg);
            return Response.status(Response.Status.NOT_FOUND).entity(error).build();
        } catch (Exception e) {
            // Any other failure, including one while building the JSON form, gives 500.
            if (logger.isErrorEnabled()) {
                logger.error("Failed to get AppSpace configuration", e);
            }
            com.tibco.bw.thor.admin.dto.Error error = new com.tibco.bw.thor.admin.dto.Error();
            error.setMessage(BWAdminMessageBundle.BW6_INFR_ERROR_FORMAT.format(e.getMessage()));
            return Response.status(Response.Status.INTERNAL_SERVER_ERROR).entity(error).build();
        }
        // The content-disposition header tells clients to save the body as a file named
        // config.ini.
        return Response.ok(config, javax.ws.rs.core.MediaType.APPLICATION_OCTET_STREAM).header("content-disposition","attachment; filename = config.ini")
                .build();
    }

    /**
     * Returns the authenticated user when there is one; otherwise a new anonymous Principal named
     * "bwrest" is built on each call, so the provider calls never receive null from here.
     */
    private Principal getPrincipal() {
        Principal p = securityContext.getUserPrincipal();
        if (p == null) {
            p = new Principal() {
                @Override
                public String getName() {
                    return "bwrest";
                }
            };
        }
        return p;
    }

}
