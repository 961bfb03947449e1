/*
 * Serves read-only JAX-RS GET endpoints under /browse that list archives, applications, AppSpaces,
 * AppNodes, domains, machines, installations and agents as JSON, for callers in the user, operator
 * or admin role. Each handler follows the same path: it looks up its data provider through the
 * injected Providers registry and returns a 500 with an Error body if none is found. It then
 * checks and defaults its query parameters, builds a query object, asks the provider, converts
 * each model object to a DTO with Converter, and serializes the list with Converter.mapToJson. The
 * injected UriInfo supplies the base URI that several converters receive. Several handlers map a
 * BaseException to 500 or 400 depending on whether its converted code contains "-0".
 */
package com.tibco.bw.thor.admin.web.jaxrs;

import com.tibco.bw.thor.admin.dto.Agent;
import com.tibco.bw.thor.admin.dto.AppNode;
import com.tibco.bw.thor.admin.dto.AppSpace;
import com.tibco.bw.thor.admin.dto.Application;
import com.tibco.bw.thor.admin.dto.Archive;
import com.tibco.bw.thor.admin.dto.Domain;
import com.tibco.bw.thor.admin.dto.Installation;
import com.tibco.bw.thor.admin.dto.Machine;
import com.tibco.bw.thor.admin.web.internal.Converter;
import com.tibco.bw.thor.management.data.providers.AgentProvider;
import com.tibco.bw.thor.management.data.providers.AppNodeProvider;
import com.tibco.bw.thor.management.data.providers.AppSpaceProvider;
import com.tibco.bw.thor.management.data.providers.ApplicationProvider;
import com.tibco.bw.thor.management.data.providers.DomainProvider;
import com.tibco.bw.thor.management.data.providers.EarFileProvider;
import com.tibco.bw.thor.management.data.providers.MachineProvider;
import com.tibco.bw.thor.management.data.query.AgentQuery;
import com.tibco.bw.thor.management.data.query.AppSpaceQuery;
import com.tibco.bw.thor.management.data.query.DomainQuery;
import com.tibco.bw.thor.management.data.query.DomainQueryBuilder;
import com.tibco.bw.thor.management.data.query.EarFileQuery;
import com.tibco.bw.thor.management.data.query.MachineQuery;
import com.tibco.bw.thor.management.domain.utils.BWAdminMessageBundle;
import com.tibco.bw.thor.management.model.domain.AgentInfo;
import com.tibco.bw.thor.management.model.domain.ApplicationNode;
import com.tibco.bw.thor.management.model.domain.EarFile;
import com.tibco.neo.exception.BaseException;
import com.wordnik.swagger.annotations.Api;
import com.wordnik.swagger.annotations.ApiOperation;
import com.wordnik.swagger.annotations.ApiParam;
import com.wordnik.swagger.annotations.ApiResponse;
import com.wordnik.swagger.annotations.ApiResponses;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.annotation.security.RolesAllowed;
import javax.ws.rs.GET;
import javax.ws.rs.NotFoundException;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.UriInfo;
import javax.ws.rs.ext.ContextResolver;
import javax.ws.rs.ext.Providers;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Every method here is a GET under /browse that produces JSON, and the role list applies to the
 * whole class, so each endpoint has the same access rule.
 */
@Path( "/browse" )
@RolesAllowed( {"user", "operator", "admin"} )
@Api( value = "/browse", description = "Returns a collection of resources" )
@Produces( MediaType.APPLICATION_JSON )
public class BrowseResource {
  // One logger is shared by all requests, and every call on it is guarded by an isErrorEnabled or
  // isDebugEnabled check.
  private static final Logger logger =
                                 LoggerFactory.getLogger( BrowseResource.class );

  // Injected by the JAX-RS runtime. Each handler asks it for a ContextResolver keyed by a provider
  // class and the JSON media type, then takes the provider from that resolver. A null provider
  // from the resolver is the case that each handler turns into a 500.
  @Context
  Providers providers;

  // Injected request URI information. Only its base URI is read, and it is passed as a string to
  // the Converter methods for archives, applications, AppSpaces, domains and machines.
  @Context
  UriInfo uriInfo;

  // The runtime creates the resource through this no-argument constructor; all state arrives
  // through the two injected fields.
  public BrowseResource( ) {
  }

  // Lists the archives and folders under one folder of a domain's archive tree. The optional
  // relative path is first checked by validatePath and then prefixed, so the provider sees a
  // parent such as root or root/samples. A bad path gives 400 with the converted BaseException,
  // and a missing provider gives 500.
  @GET
  @Path( "/archives" )
  @ApiOperation( value = "Returns Archives",
                 notes = "Use to list all the Archives and folders in the given path in a Domain, Follow the HRef of each folder to list all the Archives and folders in it",
                 response = Archive.class,
                 responseContainer = "List",
                 httpMethod = "GET" )
  @ApiResponses( { @ApiResponse( code = 400,
                                 message = "Invalid path" ),
                   @ApiResponse( code = 500,
                                 message = "Internal Server Error" ) } )
  public Response getArchives( @ApiParam( required = true,
                                         value = "Name of the Domain",
                                         name = "domain" ) @QueryParam( "domain" ) final String domain,
                               @ApiParam( required = false,
                                          allowMultiple = false,
                                          value = "Relative path in the domain, examples:samples, samples/soap",
                                          name = "path" ) @QueryParam( "path" ) String path,
                               @ApiParam( required = false,
                                          allowMultiple = false,
                                          value = "Filter applied to the name",
                                          name = "filter" ) @QueryParam( "filter" ) String filter ) {
    // Resolves the EarFileProvider through the registry; every handler in this class uses the same
    // two-step lookup.
    ContextResolver<EarFileProvider> resolver =
                                              this.providers.getContextResolver( EarFileProvider.class,
                                                                                 MediaType.APPLICATION_JSON_TYPE );
    // getContext is given the provider class as its type argument and yields either the provider
    // instance or null.
    EarFileProvider archiveProvider = resolver.getContext( EarFileProvider.class );
    // Without a provider nothing can be queried, so the request fails as a server error rather
    // than a client error.
    if (archiveProvider == null) {
      if (BrowseResource.logger.isErrorEnabled( )) {
        BrowseResource.logger.error( "Failed to initialize archiveProvider" );
      }
      com.tibco.bw.thor.admin.dto.Error error =
                                             new com.tibco.bw.thor.admin.dto.Error( );
      // The text is wrapped by the BW6_INFR_ERROR_FORMAT message, so the client sees the
      // infrastructure error format rather than the bare string.
      error.setMessage( BWAdminMessageBundle.BW6_INFR_ERROR_FORMAT.format( "Failed to initialize archiveProvider" ) );
      return Response.status( Response.Status.INTERNAL_SERVER_ERROR )
                     .entity( error )
                     .build( );
    }
    // Validation runs before any provider call, so a rejected path never reaches the archive
    // query. A null path passes, because validatePath only checks non-null input.
    try {
      validatePath( path );
    } catch (BaseException be) {
      if (BrowseResource.logger.isDebugEnabled( )) {
        BrowseResource.logger.debug( "Invalid path", be );
      }
      // The BaseException carries the message key and the offending path; Converter turns it into
      // the Error body that is sent with the 400.
      com.tibco.bw.thor.admin.dto.Error error = Converter.toError( be );
      return Response.status( Response.Status.BAD_REQUEST )
                     .entity( error )
                     .build( );
    }

    // A missing filter becomes the wildcard, so every entry under the folder is requested.
    if (filter == null) {
      filter = "*";
    }
    String parent = null;
    // The query expects the parent as a folder path from the root: no path gives root, and the
    // path samples/soap gives root/samples/soap. validatePath has already refused leading and
    // trailing slashes, so the join never yields root//samples or a parent with a trailing slash.
    if (path == null) {
      parent = "root";
    } else {
      parent =
             new StringBuilder( "root/" ).append( path )
                                         .toString( );
    }
    // One query carries the domain, the parent and the filter; domain is passed exactly as
    // received.
    Collection<EarFile> earFiles =
                                 archiveProvider.getEarFiles( EarFileQuery.EarFileQueryBuilder.newQuery( )
                                                                                 .withDomainName( domain )
                                                                                 .withParent( parent )
                                                                                 .withFilter( filter )
                                                                                 .build( ) );
    Collection<Archive> archives = new ArrayList<Archive>( );

    // Each EarFile is converted in the order the provider returned it, with the base URI string
    // and false as the extra Converter arguments.
    for (EarFile ear : earFiles) {
      Archive archive = Converter.toArchive( ear,
                                             this.uriInfo.getBaseUri( )
                                                         .toString( ),
                                             false );
      archives.add( archive );
    }

    // The list is serialized here to a JSON string that is sent as the entity, so an empty result
    // still returns 200.
    String resultjson = Converter.mapToJson( archives );
    return Response.ok( resultjson )
                   .build( );
  }

  // Lists the applications of a domain, optionally narrowed to one AppSpace and to names matching
  // a filter, with their status when status is true. The provider check comes before the domain
  // check, so a missing provider gives 500 even when domain is also missing. An absent status
  // parameter binds to false, because it is a primitive boolean with no @DefaultValue.
  @GET
  @Path( "/apps" )
  @ApiOperation( value = "Returns Applications",
                 response = Application.class,
                 responseContainer = "List",
                 httpMethod = "GET" )
  @ApiResponses( { @ApiResponse( code = 400,
                                 message = "Invalid path" ),
                   @ApiResponse( code = 500,
                                 message = "Internal Server Error" ) } )
  public Response getApplications( @ApiParam( required = true,
                                              allowMultiple = false,
                                              value = "Name of the Domain",
                                              name = "domain" ) @QueryParam( "domain" ) final String domain,
                                   @ApiParam( required = false,
                                              allowMultiple = false,
                                              value = "Name of the AppSpace",
                                              name = "appspace" ) @QueryParam( "appspace" ) final String appspace,
                                   @ApiParam( required = false,
                                              allowMultiple = false,
                                              value = "Filter to be applied on Application names",
                                              name = "filter" ) @QueryParam( "filter" ) String filter,
                                   @ApiParam( defaultValue = "false",
                                              required = false,
                                              allowMultiple = false,
                                              value = "Flag to indicate if the Application status is required",
                                              name = "status" ) @QueryParam( "status" ) final boolean status ) {
    ContextResolver<ApplicationProvider> resolver =
                                                  this.providers.getContextResolver( ApplicationProvider.class,
                                                                                     MediaType.APPLICATION_JSON_TYPE );
    ApplicationProvider appProvider = resolver.getContext( ApplicationProvider.class );
    // This is the same 500 path as in getArchives, with a message that names ApplicationProvider.
    if (appProvider == null) {
      if (BrowseResource.logger.isErrorEnabled( )) {
        BrowseResource.logger.error( "Failed to initialize ApplicationProvider" );
      }
      com.tibco.bw.thor.admin.dto.Error error =
                                             new com.tibco.bw.thor.admin.dto.Error( );
      error.setMessage( BWAdminMessageBundle.BW6_INFR_ERROR_FORMAT.format( "Failed to initialize ApplicationProvider" ) );
      return Response.status( Response.Status.INTERNAL_SERVER_ERROR )
                     .entity( error )
                     .build( );
    }
    // domain is the only required parameter. A missing one is answered with 400 and a plain
    // message, not wrapped in the BW6 error format.
    if (domain == null) {
      com.tibco.bw.thor.admin.dto.Error error =
                                             new com.tibco.bw.thor.admin.dto.Error( );
      error.setMessage( "domain name can't be null" );
      return Response.status( Response.Status.BAD_REQUEST )
                     .entity( error )
                     .build( );
    }
    // Only filter is defaulted to the wildcard; appspace stays null when absent and is passed to
    // withName as it is.
    if (filter == null) {
      filter = "*";
    }
    // An AppSpaceQuery is reused for applications: appspace becomes the query name, and filter
    // goes into the application-name filter through withAppsFilter.
    Collection<com.tibco.bw.thor.management.model.domain.Application> apps =
                                                                            appProvider.getApplications( AppSpaceQuery.AppSpaceQueryBuilder.newQuery( )
                                                                                                                             .withDomainName( domain )
                                                                                                                             .withName( appspace )
                                                                                                                             .withStatus( status )
                                                                                                                             .withAppsFilter( filter )
                                                                                                                             .build( ) );

    Collection<Application> appsList = new ArrayList<Application>( );

    // The model objects are converted one by one in provider order, and Converter.toApplication
    // receives the base URI as a string.
    for (com.tibco.bw.thor.management.model.domain.Application app : apps) {
      Application dto = Converter.toApplication( app,
                                                 this.uriInfo.getBaseUri( )
                                                             .toString( ) );
      appsList.add( dto );
    }

    String resultjson = Converter.mapToJson( appsList );
    // The JSON string is set as the entity; the media type comes from the class-level @Produces.
    return Response.ok( )
                   .entity( resultjson )
                   .build( );
  }

  // Lists the AppSpaces of a domain whose names match filter. full is passed to
  // Converter.toAppSpace for each result, and status goes into the query. The provider call is
  // wrapped here: a BaseException becomes 500 or 400 depending on its converted code, and any
  // other exception becomes 500 with its message in the BW6 format.
  @GET
  @Path( "/appspaces" )
  @ApiOperation( value = "List AppSpaces matching a filter",
                 notes = "Use to fetch AppSpace details",
                 response = AppSpace.class,
                 responseContainer = "List",
                 httpMethod = "GET" )
  @ApiResponses( value = { @ApiResponse( code = 500,
                                         message = "Internal Server Error" ) } )
  public Response getAppSpaces( @ApiParam( value = "Name of the Domain",
                                                          required = true ) @QueryParam( "domain" ) final String domain,
                                @ApiParam( value = "Filter for the AppSpace name",
                                            required = false ) @QueryParam( "filter" ) String filter,
                                @ApiParam( name = "full",
                                           defaultValue = "false",
                                           required = false,
                                           allowMultiple = false,
                                           value = "If true, the returned Domain objects contain the deep nested information instead of references." ) @QueryParam( "full" ) final boolean full,
                                @ApiParam( name = "status",
                                           required = false,
                                           defaultValue = "false",
                                           value = "Flag indicating whether the result should contain current status or not" ) @QueryParam( "status" ) final boolean status ) {
    ContextResolver<AppSpaceProvider> resolver =
                                               this.providers.getContextResolver( AppSpaceProvider.class,
                                                                                  MediaType.APPLICATION_JSON_TYPE );
    AppSpaceProvider provider = resolver.getContext( AppSpaceProvider.class );
    if (provider == null) {
      if (BrowseResource.logger.isErrorEnabled( )) {
        BrowseResource.logger.error( "Failed to initialize AppSpaceProvider" );
      }
      com.tibco.bw.thor.admin.dto.Error error =
                                             new com.tibco.bw.thor.admin.dto.Error( );
      error.setMessage( BWAdminMessageBundle.BW6_INFR_ERROR_FORMAT.format( "Failed to initialize AppSpaceProvider" ) );
      return Response.status( Response.Status.INTERNAL_SERVER_ERROR )
                     .entity( error )
                     .build( );
    }
    // This check runs after the provider lookup, so with no provider the caller gets 500 whatever
    // the domain value is.
    if (domain == null) {
      com.tibco.bw.thor.admin.dto.Error error =

                                             new com.tibco.bw.thor.admin.dto.Error( );
      error.setMessage( "domain name can't be null" );
      return Response.status( Response.Status.BAD_REQUEST )
                     .entity( error )
                     .build( );
    }
    // A missing AppSpace name filter becomes the wildcard before it is placed in the query.
    if (filter == null) {
      filter = "*";
    }

    List<com.tibco.bw.thor.management.model.domain.AppSpace> appspaces;
    try {

      // Here filter is applied to AppSpace names through withFilter, while getApplications and
      // getAppNodes name the AppSpace through withName.
      AppSpaceQuery query =
                          AppSpaceQuery.AppSpaceQueryBuilder.newQuery( )
                                              .withDomainName( domain )
                                              .withFilter( filter )
                                              .withStatus( status )
                                              .build( );

      appspaces = (List) provider.getAppSpaces( query );
    } catch (Exception ex) {
      // BaseException is tested with instanceof because the catch clause takes every Exception.
      // The status depends on the converted code: a code containing -0 is sent as
      // INTERNAL_SERVER_ERROR, and any other code as BAD_REQUEST.
      if (ex instanceof BaseException) {
        com.tibco.bw.thor.admin.dto.Error error =
                                                Converter.toError( (BaseException) ex );

        Response response;

        if (error.getCode( )
                 .contains( "-0" )) {
          response = Response.status( Response.Status.INTERNAL_SERVER_ERROR )
                             .entity( error )
                             .build( );
        } else {
          response = Response.status( Response.Status.BAD_REQUEST )
                             .entity( error )
                             .build( );
        }
        return response;

      }
      // Any other exception is logged without its stack trace and reported as 500, with getMessage
      // wrapped in the BW6 format.
      if (BrowseResource.logger.isErrorEnabled( )) {
        BrowseResource.logger.error( "getAppSpaces failed." );
      }
      com.tibco.bw.thor.admin.dto.Error error =
                                             new com.tibco.bw.thor.admin.dto.Error( );
      error.setMessage( BWAdminMessageBundle.BW6_INFR_ERROR_FORMAT.format( ex.getMessage( ) ) );
      return Response.status( Response.Status.INTERNAL_SERVER_ERROR )
                     .entity( error )
                     .build( );
    }
    List<AppSpace> dtos = new ArrayList<AppSpace>( );
    // Conversion runs after the try, so a failure inside Converter is not mapped to an Error body
    // by this method.
    for (com.tibco.bw.thor.management.model.domain.AppSpace space : appspaces) {
      AppSpace dto = Converter.toAppSpace( space,
                                           full,
                                           this.uriInfo.getBaseUri( )
                                                       .toString( ) );
      dtos.add( dto );
    }
    String resultjson = Converter.mapToJson( dtos );
    return Response.ok( )
                   .entity( resultjson )
                   .build( );

  }

  // Lists the AppNodes of a domain, optionally of one AppSpace and matching a filter, with their
  // status when requested. Exceptions from the provider are not caught here and pass to the JAX-RS
  // runtime. Converter.toAppNode takes no base URI, unlike the other converters this class uses.
  @GET
  @Path( "/appnodes" )
  @ApiOperation( value = "List AppNodes matching a filter",
                 notes = "Use to fetch the AppNodes of an AppSpace or Domain",
                 response = AppNode.class,
                 responseContainer = "List",
                 httpMethod = "GET" )
  public Response getAppNodes( @ApiParam( value = "Name of Domain",
                                          required = true ) @QueryParam( "domain" ) final String domain,
                               @ApiParam( value = "Name of AppSpace",
                                          required = false ) @QueryParam( "appspace" ) final String appspace,
                               @ApiParam( value = "Filter for AppNode name",
                                          required = false ) @QueryParam( "filter" ) String filter,
                               @ApiParam( name = "status",
                                          required = false,
                                          defaultValue = "false",
                                          value = "Flag indicating whether the result should contain current status or not" ) @QueryParam( "status" ) final boolean status ) {

    ContextResolver<AppNodeProvider> resolver =
                                              this.providers.getContextResolver( AppNodeProvider.class,
                                                                                 MediaType.APPLICATION_JSON_TYPE );
    AppNodeProvider appNodeProvider = resolver.getContext( AppNodeProvider.class );
    if (appNodeProvider == null) {
      if (BrowseResource.logger.isErrorEnabled( )) {
        BrowseResource.logger.error( "Failed to initialize AppNodeProvider" );
      }
      com.tibco.bw.thor.admin.dto.Error error =
                                             new com.tibco.bw.thor.admin.dto.Error( );
      error.setMessage( BWAdminMessageBundle.BW6_INFR_ERROR_FORMAT.format( "Failed to initialize AppNodeProvider" ) );
      return Response.status( Response.Status.INTERNAL_SERVER_ERROR )
                     .entity( error )
                     .build( );
    }
    // A missing domain gives 400 with a plain message, as in getApplications.
    if (domain == null) {
      com.tibco.bw.thor.admin.dto.Error error =

                                             new com.tibco.bw.thor.admin.dto.Error( );
      error.setMessage( "domain name can't be null" );
      return Response.status( Response.Status.BAD_REQUEST )
                     .entity( error )
                     .build( );
    }
    // filter is passed unchanged, so an absent filter reaches the query as null and not as the
    // wildcard that the other handlers substitute.
    Collection<ApplicationNode> appNodes =
                                         appNodeProvider.getAppNodes( AppSpaceQuery.AppSpaceQueryBuilder.newQuery( )
                                                                                          .withDomainName( domain )
                                                                                          .withName( appspace )
                                                                                          .withFilter( filter )
                                                                                          .withStatus( status )
                                                                                          .build( ) );

    Collection<AppNode> appNodesDTO = new ArrayList<AppNode>( );

    // Each ApplicationNode is converted in provider order into the DTO list.
    for (ApplicationNode appNode : appNodes) {
      AppNode appNodeDTO = Converter.toAppNode( appNode );
      appNodesDTO.add( appNodeDTO );
    }

    String resultjson = Converter.mapToJson( appNodesDTO );
    return Response.ok( )
                   .entity( resultjson )
                   .build( );
  }

  @GET
  @Path( "/domains" )
  @ApiOperation( value = "Returns Domains",
                 notes = "Use to list all domains. Use the 'full' parameter to determine whether the returned object is a deep copy of all domain data or contains links to the referenced resources. If full is True, then the Lists ending with Ref are filled, otherwise, the Lists without Ref are provided.",
                 response = Domain.class,
                 responseContainer = "List",
                 httpMethod = "GET" )
  @ApiResponses( value = { @ApiResponse( code = 500,
                                         message = "Internal Server Error" ) } )
  public Response getDomains( @ApiParam( allowMultiple = false,
                                         name = "filter",
                                         required = false,
                                         value = "Filter applied to the name" ) @QueryParam( "filter" ) String filter,
                              @ApiParam( allowMultiple = false,
                                         defaultValue = "false",
                                         name = "full",
                                         required = false,
                                         value = "If true, the returned Domain objects contain the deep nested information instead of references." ) @QueryParam( "full" ) final boolean full,
                              @ApiParam( allowMultiple = false,
                                         defaultValue = "true",
                                         name = "status",
                                         required = false,
                                         value = "If false, the returned Domain objects do not contain the current status information." ) @QueryParam( "status" ) final boolean status ) {
    ContextResolver<DomainProvider> resolver =
                                             this.providers.getContextResolver( DomainProvider.class,
                                                                                MediaType.APPLICATION_JSON_TYPE );
    DomainProvider provider = resolver.getContext( DomainProvider.class );
    if (provider == null) {
      if (BrowseResource.logger.isErrorEnabled( )) {
        BrowseResource.logger.error( "Failed to initialize DomainProvider" );
      }
      com.tibco.bw.thor.admin.dto.Error error =
                                             new com.tibco.bw.thor.admin.dto.Error( );
      error.setMessage( BWAdminMessageBundle.BW6_INFR_ERROR_FORMAT.format( "Failed to initialize DomainProvider" ) );
      return Response.status( Response.Status.INTERNAL_SERVER_ERROR )
                     .entity( error )
                     .build( );
    }
    if (filter == null) {
      filter = "*";
    }
    // browseFull just mirrors full, and it is the value the query's isBrowseDomain receives.
    boolean browseFull = false;
    if (full) {
      browseFull = true;
    }
    // deepCopy is set to true on every call, whatever full says.
    DomainQuery query =
                      DomainQueryBuilder.newQuery( )
                                        .withFilter( filter )
                                        .withStatusInfo( status )
                                        .deepCopy( true )
                                        .isBrowseDomain( browseFull )
                                        .build( );
    // The provider's collection is taken as a List so that it can be iterated in order.
    List<com.tibco.bw.thor.management.model.domain.Domain> coll = (List) provider.getDomains( query );
    List<Domain> uris = new ArrayList<Domain>( );
    // The base URI is read once before the loop and reused for every domain.
    String base = this.uriInfo.getBaseUri( )
                              .toString( );
    for (com.tibco.bw.thor.management.model.domain.Domain domainInfo : coll) {
      Domain domain = Converter.toDomain( domainInfo,
                                          full,
                                          base );
      uris.add( domain );
    }
    String resultjson = Converter.mapToJson( uris );
    return Response.ok( )
                   .entity( resultjson )
                   .build( );
  }

  // Lists the machines that match filter and, for each one, fills in the archives, AppNodes,
  // domains and AppSpaces found for its name before converting it. That costs four extra provider
  // calls per machine. NotFoundException gives 404, a BaseException gives 500 or 400 depending on
  // its code, and any other exception gives 500.
  @GET
  @Path( "/machines" )
  @ApiOperation( value = "Get information about machines matching a given pattern.",
                 notes = "The response is a List of machine objects.",
                 response = Machine.class,
                 responseContainer = "List",
                 httpMethod = "GET" )
  @ApiResponses( value = { @ApiResponse( code = 500,
                                         message = "Internal Server Error" ) } )
  public Response getMachines( @ApiParam( allowMultiple = false,
                                         name = "filter",
                                         required = false,
                                         value = "Filter applied to the name" ) @QueryParam( "filter" ) String filter,
                               @ApiParam( value = "Query parameter: Flag to indicate whether to include the status or not",
                                          defaultValue = "false",
                                          required = false ) @QueryParam( "status" ) boolean status ) {
    ContextResolver<MachineProvider> resolver =
                                              this.providers.getContextResolver( MachineProvider.class,
                                                                                 MediaType.APPLICATION_JSON_TYPE );
    MachineProvider provider = resolver.getContext( MachineProvider.class );
    if (provider == null) {
      if (BrowseResource.logger.isErrorEnabled( )) {
        BrowseResource.logger.error( "Failed to initialize MachineProvider" );
      }
      com.tibco.bw.thor.admin.dto.Error error =
                                             new com.tibco.bw.thor.admin.dto.Error( );
      error.setMessage( BWAdminMessageBundle.BW6_INFR_ERROR_FORMAT.format( "Failed to initialize MachineProvider" ) );
      return Response.status( Response.Status.INTERNAL_SERVER_ERROR )
                     .entity( error )
                     .build( );
    }
    // A missing filter becomes the wildcard, as in the other list handlers.
    if (filter == null) {
      filter = "*";
    }
    // The list is filled inside the try; if any step fails, the partly filled list is dropped and
    // only the Error is returned.
    List<Machine> machinesDtos = new ArrayList<Machine>( );

    try {
      // The first query carries the caller's status flag, and it is the only call here that uses
      // that flag.
      MachineQuery query =
                         MachineQuery.newQueryBuilder( )
                                     .withFilter( filter )
                                     .withStatus( status )
                                     .build( );
      Collection<com.tibco.bw.thor.management.model.domain.Machine> machines = provider.getMachines( query );
      String base = this.uriInfo.getBaseUri( )
                                .toString( );
      for (com.tibco.bw.thor.management.model.domain.Machine mac : machines) {
        // Each per-machine lookup uses a fresh query keyed only by the machine name and passes
        // status false, whatever the caller asked for.
        mac.setAppArchives( provider.getArchives( MachineQuery.newQueryBuilder( )
                                                              .withName( mac.getName( ) )
                                                              .withStatus( false )
                                                              .build( ) ) );
        mac.setAppNodes( provider.getAppNodesOfMachine( MachineQuery.newQueryBuilder( )
                                                                    .withName( mac.getName( ) )
                                                                    .withStatus( false )
                                                                    .build( ) ) );
        mac.setDomains( provider.getDomains( MachineQuery.newQueryBuilder( )
                                                         .withName( mac.getName( ) )
                                                         .withStatus( false )
                                                         .build( ) ) );
        mac.setAppSpaces( provider.getAppSpaces( MachineQuery.newQueryBuilder( )
                                                             .withName( mac.getName( ) )
                                                             .withStatus( false )
                                                             .build( ) ) );
        // Without the status flag no agent is asked and the machine is reported as Running; with
        // it, the status that the provider found is kept.
        if (!status) {
          mac.setStatus( com.tibco.bw.thor.management.model.domain.Machine.MachineStatus.Running.toString( ) );
        }
        // Conversion comes after the four setters and the status override, so the DTO is built
        // from the filled-in model.
        Machine m = Converter.toMachine( mac,
                                         base );
        machinesDtos.add( m );
      }
    } catch (javax.ws.rs.NotFoundException e) {
      // This NotFoundException catch must come before the Exception catch below, which would
      // otherwise take it and report it as 500.
      if (BrowseResource.logger.isErrorEnabled( )) {
        BrowseResource.logger.error( "Machine not found." );
      }
      com.tibco.bw.thor.admin.dto.Error error =
                                             new com.tibco.bw.thor.admin.dto.Error( );
      error.setMessage( "Machine not found." );
      return Response.status( Response.Status.NOT_FOUND )
                     .entity( error )
                     .build( );

    } catch (BaseException be) {
      // The same -0 rule as in getAppSpaces applies: a converted code containing -0 gives 500, and
      // any other code gives 400.
      com.tibco.bw.thor.admin.dto.Error error = Converter.toError( be );
      Response response;
      if (error.getCode( )
               .contains( "-0" )) {
        response = Response.status( Response.Status.INTERNAL_SERVER_ERROR )
                           .entity( error )
                           .build( );
      } else {
        response = Response.status( Response.Status.BAD_REQUEST )
                           .entity( error )
                           .build( );
      }
      return response;
    }
    catch (Exception e) {
      // Any remaining exception is logged without a stack trace and reported as 500, with its
      // message in the BW6 format.
      if (BrowseResource.logger.isErrorEnabled( )) {
        BrowseResource.logger.error( "getMachines failed." );
      }
      com.tibco.bw.thor.admin.dto.Error error =
                                             new com.tibco.bw.thor.admin.dto.Error( );
      error.setMessage( BWAdminMessageBundle.BW6_INFR_ERROR_FORMAT.format( e.getMessage( ) ) );
      return Response.status( Response.Status.INTERNAL_SERVER_ERROR )
                     .entity( error )
                     .build( );
    }

    String resultjson = Converter.mapToJson( machinesDtos );
    return Response.ok( )
                   .entity( resultjson )
                   .build( );
  }

  // Collects the installations of every machine into one flat list. The machine query sets no
  // filter or status, and each installation is converted without a base URI. A NotFoundException
  // gives 404. Any other exception, BaseException included, gives 500 with its message in the BW6
  // format, because this handler has no separate BaseException branch.
  @GET
  @Path( "/installations" )
  @ApiOperation( value = "Get information about installations.",
                 notes = "The response is a List of installation objects.",
                 response = Installation.class,
                 responseContainer = "List",
                 httpMethod = "GET" )
  @ApiResponses( value = { @ApiResponse( code = 500,
                                         message = "Internal Server Error" ) } )
  public Response getInstallations( ) {
    ContextResolver<MachineProvider> resolver =
                                              this.providers.getContextResolver( MachineProvider.class,
                                                                                 MediaType.APPLICATION_JSON_TYPE );
    // Installations are read through MachineProvider, so the same lookup and the same 500 path as
    // in getMachines apply.
    MachineProvider provider = resolver.getContext( MachineProvider.class );
    if (provider == null) {
      if (BrowseResource.logger.isErrorEnabled( )) {
        BrowseResource.logger.error( "Failed to initialize MachineProvider" );
      }
      com.tibco.bw.thor.admin.dto.Error error =
                                             new com.tibco.bw.thor.admin.dto.Error( );
      error.setMessage( BWAdminMessageBundle.BW6_INFR_ERROR_FORMAT.format( "Failed to initialize MachineProvider" ) );
      return Response.status( Response.Status.INTERNAL_SERVER_ERROR )
                     .entity( error )
                     .build( );
    }
    List<Installation> installationDtos = new ArrayList<Installation>( );

    try {
      // The empty builder sets no name filter, so which machines are returned is left to the
      // provider.
      MachineQuery query = MachineQuery.newQueryBuilder( )
                                       .build( );
      Collection<com.tibco.bw.thor.management.model.domain.Machine> machines = provider.getMachines( query );
      // The nested loop orders the results machine by machine, and within each machine by the
      // order getInstallations returns.
      for (com.tibco.bw.thor.management.model.domain.Machine machine : machines) {
        Collection<com.tibco.bw.thor.management.model.domain.Installation> installations =
                                                                                         machine.getInstallations( );
        for (com.tibco.bw.thor.management.model.domain.Installation installation : installations) {

          Installation inst = Converter.toInstallation( installation );
          installationDtos.add( inst );

        }

      }

    } catch (javax.ws.rs.NotFoundException e) {
      if (BrowseResource.logger.isErrorEnabled( )) {
        BrowseResource.logger.error( "Machine not found." );
      }
      com.tibco.bw.thor.admin.dto.Error error =
                                             new com.tibco.bw.thor.admin.dto.Error( );
      error.setMessage( "Machine not found." );
      return Response.status( Response.Status.NOT_FOUND )
                     .entity( error )
                     .build( );

    } catch (Exception e) {
      if (BrowseResource.logger.isErrorEnabled( )) {
        BrowseResource.logger.error( "getMachines failed." );
      }
      com.tibco.bw.thor.admin.dto.Error error =
                                             new com.tibco.bw.thor.admin.dto.Error( );
      error.setMessage( BWAdminMessageBundle.BW6_INFR_ERROR_FORMAT.format( e.getMessage( ) ) );
      return Response.status( Response.Status.INTERNAL_SERVER_ERROR )
                     .entity( error )
                     .build( );
    }

    String resultjson = Converter.mapToJson( installationDtos );
    return Response.ok( )
                   .entity( resultjson )
                   .build( );
  }

  // Returns agent details as a list. With a name pattern, every agent the provider matches is
  // converted. Without one, only the single AgentInfo from getAgentInfo is returned, as a
  // one-element list.
  @GET
  @Path( "/agents" )
  @ApiOperation( value = "Get information about BW Agents matching a given pattern.",
                 notes = "The name argument is an optional query parameter. Returns the details of the BW Agent that has received the request when left empty. The response is a List of Agent objects.",
                 response = Agent.class,
                 responseContainer = "List",
                 httpMethod = "GET" )
  @ApiResponses( value = { @ApiResponse( code = 500,
                                         message = "Internal Server Error" ) } )
  public Response getInfos( @ApiParam( required = false,
                                       name = "name",
                                       value = "Name pattern." ) @QueryParam( "name" ) String name ) {
    ContextResolver<AgentProvider> resolver =
                                            this.providers.getContextResolver( AgentProvider.class,
                                                                               MediaType.APPLICATION_JSON_TYPE );
    AgentProvider provider = resolver.getContext( AgentProvider.class );
    if (provider == null) {
      if (BrowseResource.logger.isErrorEnabled( )) {
        BrowseResource.logger.error( "Failed to initialize AgentProvider" );
      }
      com.tibco.bw.thor.admin.dto.Error error =
                                             new com.tibco.bw.thor.admin.dto.Error( );
      error.setMessage( BWAdminMessageBundle.BW6_INFR_ERROR_FORMAT.format( "Failed to initialize AgentProvider" ) );
      return Response.status( Response.Status.INTERNAL_SERVER_ERROR )
                     .entity( error )
                     .build( );
    }
    List<Agent> infos = new ArrayList<Agent>( );
    try {
      // The null test on name chooses the branch; an empty string is not null, so it takes the
      // query path as a filter.
      if (name != null) {
        Collection<AgentInfo> agentinfos = null;
        AgentQuery query =
                         AgentQuery.newQueryBuilder( )
                                   .withFilter( name )
                                   .build( );
        // agentinfos is assigned only here, so its null initializer is always replaced before the
        // loop.
        agentinfos = provider.getAgents( query );
        for (AgentInfo agentInfo : agentinfos) {
          Agent agentDto = Converter.toAgent( agentInfo );
          infos.add( agentDto );

        }

      } else {
        // With no name, the provider is asked for its own agent's info rather than queried by
        // pattern.
        AgentInfo info = provider.getAgentInfo( );
        if (info != null) {
          Agent agent = Converter.toAgent( info );
          infos.add( agent );
        } else {
          // Thrown inside the try so that the catch below produces the same 404 body as a
          // NotFoundException raised by the provider.
          throw new NotFoundException( );
        }
      }
    } catch (javax.ws.rs.NotFoundException e) {
      if (BrowseResource.logger.isErrorEnabled( )) {
        BrowseResource.logger.error( "Agent not found." );
      }
      com.tibco.bw.thor.admin.dto.Error error =
                                             new com.tibco.bw.thor.admin.dto.Error( );
      error.setMessage( "Agent not found." );
      return Response.status( Response.Status.NOT_FOUND )
                     .entity( error )
                     .build( );
    } catch (BaseException be) {
      // The same -0 rule applies: a converted code containing -0 gives 500, and any other code
      // gives 400.
      com.tibco.bw.thor.admin.dto.Error error = Converter.toError( be );
      Response response;
      if (error.getCode( )
               .contains( "-0" )) {
        response = Response.status( Response.Status.INTERNAL_SERVER_ERROR )
                           .entity( error )
                           .build( );
      } else {
        response = Response.status( Response.Status.BAD_REQUEST )
                           .entity( error )
                           .build( );
      }
      return response;
    } catch (Exception e) {
      // Other exceptions give 500 with the message in the BW6 format; this branch writes no log
      // entry.
      com.tibco.bw.thor.admin.dto.Error error =
                                             new com.tibco.bw.thor.admin.dto.Error( );
      error.setMessage( BWAdminMessageBundle.BW6_INFR_ERROR_FORMAT.format( e.getMessage( ) ) );
      return Response.status( Response.Status.INTERNAL_SERVER_ERROR )
                     .entity( error )
                     .build( );
    }

    String resultjson = Converter.mapToJson( infos );
    return Response.ok( )
                   .entity( resultjson )
                   .build( );


  }

  // Checks a relative archive path and throws BaseException if it cannot be used; null is accepted
  // without any checks. It first strips every character outside the allowed class and trims the
  // result; if that changes the string, the path held a disallowed character, so for example sam
  // ple fails because of its space. It then refuses a path that starts or ends with a slash or
  // backslash, so /samples and samples/ both fail.
  private void validatePath( final String relativePath ) throws BaseException {
    if (relativePath != null) {
      String input = relativePath;
      String sanitized =
                       input.replaceAll( "[^a-zA-Z\\d-_./]*",
                                         "" )
                            .trim( );

      // The check compares against the original instead of searching for bad characters: any
      // removed character makes the two strings differ, so this one comparison catches all of
      // them.
      if (!relativePath.equals( sanitized )) {
        throw new BaseException( AgentMessageBundle.INVALID_CHARS_IN_ARCHIVE_PATH,
                                 new Object[] {relativePath} );
      }

      // A leading separator would make the path look absolute; getArchives adds root/ itself, so
      // the path must begin with a name.
      if (relativePath.startsWith( "\\" ) || relativePath.startsWith( "/" )) {
        throw new BaseException( AgentMessageBundle.INVALID_ARCHIVE_PATH,
                                 new Object[] {relativePath} );
      }

      // A trailing separator is refused as well, so the parent built in getArchives never ends
      // with a slash.
      if (relativePath.endsWith( "\\" ) || relativePath.endsWith( "/" )) {
        throw new BaseException( AgentMessageBundle.INVALID_ARCHIVE_PATH,
                                 new Object[] {relativePath} );
      }
    }
  }

}
