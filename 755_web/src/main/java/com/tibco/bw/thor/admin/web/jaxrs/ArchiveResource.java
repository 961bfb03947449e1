/*
 * Serves REST operations on the .ear archives of a domain: reading details, streaming one archive,
 * deleting, downloading one archive or a folder tree as a zip, uploading, and extracting a named
 * profile. Each handler looks up an EarFileProvider through the injected Providers and answers 500
 * when none is found. Colon-separated archive names are split into a relative folder and a file
 * name, checked by validatePath, then used to query the provider. Temporary files and folders made
 * for downloads, uploads and profile extraction are removed before the response returns, and
 * delete and upload pass the caller from getPrincipal to the provider.
 */
package com.tibco.bw.thor.admin.web.jaxrs;

import com.tibco.bw.thor.admin.dto.Archive;
import com.tibco.bw.thor.admin.dto.Error;
import com.tibco.bw.thor.admin.web.internal.Converter;
import com.tibco.bw.thor.admin.web.util.WebUtil;
import com.tibco.bw.thor.management.common.FileUtils;
import com.tibco.bw.thor.management.data.providers.EarFileProvider;
import com.tibco.bw.thor.management.data.query.EarFileQuery;
import com.tibco.bw.thor.management.data.query.EarFileQuery.EarFileQueryBuilder;
import com.tibco.bw.thor.management.domain.exceptions.ArchiveDownloadFailedException;
import com.tibco.bw.thor.management.domain.utils.BWAdminMessageBundle;
import com.tibco.bw.thor.management.model.domain.EarFile;
import com.tibco.neo.exception.BaseException;
import com.wordnik.swagger.annotations.Api;
import com.wordnik.swagger.annotations.ApiOperation;
import com.wordnik.swagger.annotations.ApiParam;
import com.wordnik.swagger.annotations.ApiResponse;
import com.wordnik.swagger.annotations.ApiResponses;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.file.FileAlreadyExistsException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.security.Principal;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import javax.annotation.security.RolesAllowed;
import javax.ws.rs.Consumes;
import javax.ws.rs.DELETE;
import javax.ws.rs.DefaultValue;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.Response.ResponseBuilder;
import javax.ws.rs.core.Response.Status;
import javax.ws.rs.core.SecurityContext;
import javax.ws.rs.core.UriInfo;
import javax.ws.rs.ext.ContextResolver;
import javax.ws.rs.ext.Providers;

import org.glassfish.jersey.media.multipart.FormDataContentDisposition;
import org.glassfish.jersey.media.multipart.FormDataParam;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Path("/domains/{domain}/archives")
@Api(value = "/domains/{domain}/archives", description = "Archive operations")
@Produces("application/json")

public class ArchiveResource {
	private static final Logger logger = LoggerFactory.getLogger(ArchiveResource.class);
	/**
	 * Injected per request by the JAX-RS runtime; every handler asks it for the ContextResolver
	 * that supplies the EarFileProvider.
	 */
	@Context
	Providers providers;

	/**
	 * Its base URI is handed to the converter in getArchive and is the base of the Location header
	 * built by uploadArchive.
	 */
	@Context
	UriInfo uriInfo;

	/**
	 * Read only by getPrincipal to identify the caller handed on to delete and upload.
	 */
	@Context
	private SecurityContext securityContext;

	/**
	 * @param name
	 *            of the Archive (ex: samples:hr-app.ear)
	 */

	@GET
	@Path("/{name}")
	@RolesAllowed({ "user", "operator", "admin" })
	@Consumes(MediaType.APPLICATION_JSON)
	@ApiOperation(value = "Archive details", notes = "Use to get the details of an Archive", response = Archive.class, httpMethod = "GET")
	@ApiResponses(value = { @ApiResponse(code = 400, message = "Invalid path"),
			@ApiResponse(code = 404, message = "Archive not found in the given path in the given Domain"),
			@ApiResponse(code = 500, message = "Internal Server Error") })
	public Response getArchive(
			@ApiParam(name = "domain", value = "Name of the Domain", required = true) @PathParam("domain") String domain,
			@ApiParam(name = "name", required = true, allowMultiple = false, value = "Name of the Archive prefixed by the relative path if it is present in a nested folder, example: samples:hr-app.ear") @PathParam("name") String name) {

		// The resolver is fetched for the JSON media type; a null provider from it is answered
		// below with 500 and an Error body rather than an exception.
		ContextResolver<EarFileProvider> resolver = providers.getContextResolver(EarFileProvider.class,
				MediaType.APPLICATION_JSON_TYPE);
		EarFileProvider archiveProvider = resolver.getContext(EarFileProvider.class);
		if (archiveProvider == null) {
			if (logger.isErrorEnabled()) {
				logger.error("Failed to initialize EarFileProvider");
			}
			Error error = new Error();
			error.setMessage(BWAdminMessageBundle.BW6_INFR_ERROR_FORMAT.format("Failed to initialize EarFileProvider"));
			return Response.status(Status.INTERNAL_SERVER_ERROR).entity(error).build();
		}
		String path = null;
		// Colons stand for folder separators in the URL segment, so the name becomes a path and is
		// split: "samples:hr-app.ear" gives folder "samples" and file "hr-app.ear", while
		// "hr-app.ear" alone has no parent and leaves path null.
		String pathAndName = name.replaceAll(":", "/");
		java.nio.file.Path p = Paths.get(pathAndName);
		String archiveName = p.getFileName().toString();
		if (p.getParent() != null) {
			// Backslashes become slashes so the folder string uses '/' whatever separator the
			// platform's Path printed.
			path = p.getParent().toString().replace("\\", "/");
		}

		try {
			// Validation runs while path may still be null, since a null folder means the archive
			// sits at the domain root and validatePath skips its folder checks for it.
			validatePath(path, archiveName);
		} catch (BaseException be) {
			if (logger.isDebugEnabled()) {
				logger.debug("Invalid path", be);
			}
			Error error = Converter.toError(be);
			return Response.status(Status.BAD_REQUEST).entity(error).build();
		}
		// The provider query gets an empty string rather than null for the root folder.
		if (path == null) {
			path = "";
		}
		// withContent is not set here, unlike the two handlers that need the archive bytes.
		Collection<EarFile> earFiles = archiveProvider.getEarFiles(
				EarFileQueryBuilder.newQuery().withDomainName(domain).withEarFilePath(path).withEarFileName(archiveName).build());
		if (earFiles.isEmpty()) {
			Error error = new Error();
			error.setMessage(BWAdminMessageBundle.BW6_ADMIN_APP_EAR_NOT_PRESENT.format(name, domain));
			return Response.status(Status.NOT_FOUND).entity(error).build();
		} else {
			// Only the first match is used; the request's base URI is passed to the converter with
			// it.
			Archive archive = Converter.toArchive(earFiles.iterator().next(), uriInfo.getBaseUri().toString(), true);
			Response res = Response.ok(archive).build();
			return res;
		}
	}

	/**
	 * @param name
	 *            of the Archive (ex: samples:hr-app.ear)
	 */

	@GET
	@Path("/{name}/content")
	@RolesAllowed({ "user", "operator", "admin" })
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_OCTET_STREAM })
	@ApiOperation(value = "Archive content", notes = "Use to download the Archive file", httpMethod = "GET")
	@ApiResponses(value = { @ApiResponse(code = 404, message = "Archive not found in the given path in the given Domain"),
			@ApiResponse(code = 500, message = "Internal Server Error") })
	public Response getArchiveContent(
			@ApiParam(name = "domain", value = "Name of the Domain", required = true) @PathParam("domain") String domain,
			@ApiParam(name = "name", required = true, allowMultiple = false, value = "Name of the Archive prefixed by the relative path if it is present in a nested folder, example: samples:hr-app.ear") @PathParam("name") String name) {

		// JAX-RS prefers the template with more literal characters, so a request for
		// .../{name}/content lands here and not in exportProfile, whose second segment is a
		// variable.
		ContextResolver<EarFileProvider> resolver = providers.getContextResolver(EarFileProvider.class,
				MediaType.APPLICATION_JSON_TYPE);
		EarFileProvider archiveProvider = resolver.getContext(EarFileProvider.class);
		if (archiveProvider == null) {
			if (logger.isErrorEnabled()) {
				logger.error("Failed to initialize EarFileProvider");
			}
			Error error = new Error();
			error.setMessage(BWAdminMessageBundle.BW6_INFR_ERROR_FORMAT.format("Failed to initialize EarFileProvider"));
			return Response.status(Status.INTERNAL_SERVER_ERROR).entity(error).build();
		}
		String path = null;
		String pathAndName = name.replaceAll(":", "/");
		java.nio.file.Path p = Paths.get(pathAndName);
		String archiveName = p.getFileName().toString();
		if (p.getParent() != null) {
			path = p.getParent().toString().replace("\\", "/");
		}

		try {
			validatePath(path, archiveName);
		} catch (BaseException be) {
			if (logger.isDebugEnabled()) {
				logger.debug("Invalid path", be);
			}
			Error error = Converter.toError(be);
			// This method can also produce octet streams, so the error response sets JSON
			// explicitly for the Error entity.
			return Response.status(Status.BAD_REQUEST).entity(error).type(MediaType.APPLICATION_JSON_TYPE).build();
		}
		if (path == null) {
			path = "";
		}
		// withContent(true) asks the provider for the archive bytes, which are sent back unchanged
		// as the octet-stream body.
		Collection<EarFile> earFiles = archiveProvider.getEarFiles(EarFileQueryBuilder.newQuery().withDomainName(domain)
				.withEarFilePath(path).withEarFileName(archiveName).withContent(true).build());
		if (earFiles.size() == 0) {
			Error error = new Error();
			error.setMessage(BWAdminMessageBundle.BW6_ADMIN_APP_EAR_NOT_PRESENT.format(name, domain));
			return Response.status(Status.NOT_FOUND).entity(error).build();
		} else {
			EarFile earFile = earFiles.iterator().next();
			// The attachment file name comes from the stored EarFile, not from the colon path in
			// the request.
			return Response.ok(earFile.getContent(), MediaType.APPLICATION_OCTET_STREAM)
					.header("content-disposition", new StringBuilder("attachment; filename = ")
							.append(earFile.getFileName()).toString())
					.build();
		}

	}

	/**
	 * @param name
	 *            of the Archive (ex: samples:hr-app.ear)
	 */

	@DELETE
	@Path("/{name}")
	@RolesAllowed({ "admin" })
	@ApiOperation(value = "Delete an Archive", notes = "Use to delete an Archive in a given path in a Domain, "
			+ "Delete fails if the Archive is used to deploy an Application", httpMethod = "DELETE")
	@ApiResponses(value = { @ApiResponse(code = 400, message = "Invalid path or The Archive could not be deleted"),
			@ApiResponse(code = 404, message = "Archive not found in the given path in the given Domain"),
			@ApiResponse(code = 500, message = "Internal Server Error") })
	public Response deleteArchive(
			@ApiParam(name = "domain", value = "Name of the Domain", required = true) @PathParam("domain") String domain,
			@ApiParam(name = "name", required = true, allowMultiple = false, value = "Name of the Archive prefixed by the relative path if it is present in a nested folder, example: samples:hr-app.ear") @PathParam("name") String name) {

		// Same lookup and name parsing as getArchive; deletion is tried only after the archive is
		// found, so a missing archive gives 404 rather than a provider error.
		ContextResolver<EarFileProvider> resolver = providers.getContextResolver(EarFileProvider.class,
				MediaType.APPLICATION_JSON_TYPE);
		EarFileProvider archiveProvider = resolver.getContext(EarFileProvider.class);
		if (archiveProvider == null) {
			if (logger.isErrorEnabled()) {
				logger.error("Failed to initialize EarFileProvider");
			}
			Error error = new Error();
			error.setMessage(BWAdminMessageBundle.BW6_INFR_ERROR_FORMAT.format("Failed to initialize EarFileProvider"));
			return Response.status(Status.INTERNAL_SERVER_ERROR).entity(error).build();
		}
		String path = null;
		String pathAndName = name.replaceAll(":", "/");
		java.nio.file.Path p = Paths.get(pathAndName);
		String archiveName = p.getFileName().toString();
		if (p.getParent() != null) {
			path = p.getParent().toString().replace("\\", "/");
		}

		try {
			validatePath(path, archiveName);
		} catch (BaseException be) {
			if (logger.isDebugEnabled()) {
				logger.debug("Invalid path", be);
			}
			Error error = Converter.toError(be);
			return Response.status(Status.BAD_REQUEST).entity(error).build();
		}
		if (path == null) {
			path = "";
		}
		Collection<EarFile> earFiles = archiveProvider.getEarFiles(
				EarFileQueryBuilder.newQuery().withDomainName(domain).withEarFilePath(path).withEarFileName(archiveName).build());
		if (earFiles.size() == 0) {
			Error error = new Error();
			error.setMessage(BWAdminMessageBundle.BW6_ADMIN_APP_EAR_NOT_PRESENT.format(name, domain));
			return Response.status(Status.NOT_FOUND).entity(error).build();
		} else {
			Response response = null;
			try {
				// The caller's principal is passed along; without an authenticated user
				// getPrincipal supplies a fixed name.
				archiveProvider.delete(domain, path, archiveName, getPrincipal());
				response = Response.ok().build();
			} catch (BaseException be) {
				Error error = Converter.toError(be);
				// A BaseException whose error code contains "-0" is answered with 500 and any
				// other code with 400, the same split uploadArchive uses.
				if (error.getCode().contains("-0")) {
					response = Response.status(Status.INTERNAL_SERVER_ERROR).entity(error).build();
				} else {
					response = Response.status(Status.BAD_REQUEST).entity(error).build();
				}
			} catch (Exception e) {
				// Any other failure becomes 500 with its message wrapped in the infrastructure
				// error format.
				Error error = new Error();
				error.setMessage(BWAdminMessageBundle.BW6_INFR_ERROR_FORMAT.format(e.getMessage()));
				return Response.status(Status.INTERNAL_SERVER_ERROR).entity(error).build();
			}
			return response;
		}
	}

	/**
	 * Packs archives into a zip and returns its bytes. A file name downloads that one archive, a
	 * folderPath downloads one folder, and neither downloads everything under the root or under
	 * the parent of a folderPath ending in '/'. The literal /download segment outranks the /{name}
	 * template, so this path is never read as an archive name.
	 */
	@GET
	@Path("/download")
	@RolesAllowed({ "admin" })
	@ApiOperation(value = "Download Archive", notes = "Use to download an Archive into a  given path in a Domain, ", httpMethod = "GET")
	public Response downloadArchive(
			@ApiParam(name = "domain", value = "Name of the Domain", required = true) @PathParam("domain") String domainName,
			@ApiParam(name = "name", required = false, defaultValue = "", allowMultiple = false, value = "Name of the EAR File") @DefaultValue("") @QueryParam("name") String earFileName,
			@ApiParam(name = "relativePath", required = false, defaultValue = "", allowMultiple = false, value = "Relative path for existing Archive") @DefaultValue("") @QueryParam("folderPath") String earRelativePath) {

		boolean isSingleArchiveDownload = false;

		ContextResolver<EarFileProvider> resolver = providers.getContextResolver(EarFileProvider.class, MediaType.APPLICATION_JSON_TYPE);
		String rootFolderName = "";
		String relativePath = "";

		// folderPath is split only when no name is given: "a/b/c" gives relativePath "a/b" and
		// rootFolderName "c", "c" gives "" and "c", and "a/b/" gives "a/b" and an empty root
		// folder, which later selects the list-all branch for "a/b". With a name, folderPath is
		// ignored and relativePath stays empty.
		if (earFileName.isEmpty() && (earRelativePath != null && !earRelativePath.isEmpty())) {
			if (earRelativePath.contains("/")) {
				relativePath = earRelativePath.substring(0, earRelativePath.lastIndexOf("/"));
				rootFolderName = earRelativePath.substring(earRelativePath.lastIndexOf("/") + 1, earRelativePath.length());
			} else {
				rootFolderName = earRelativePath;
				relativePath = "";
			}
		}
		EarFileProvider archiveProvider = resolver.getContext(EarFileProvider.class);
		if (archiveProvider == null) {
			if (logger.isErrorEnabled()) {
				logger.error("Failed to initialize EarFileProvider");
			}
			Error error = new Error();
			error.setMessage(BWAdminMessageBundle.BW6_INFR_ERROR_FORMAT.format("Failed to initialize EarFileProvider"));
			return Response.status(Status.INTERNAL_SERVER_ERROR).entity(error).build();
		}
		if (domainName == null) {
			Error error = new Error();
			error.setMessage(BWAdminMessageBundle.BW6_INFR_ERROR_FORMAT.format("Domain Name missing"));
			Response response = Response.status(Status.BAD_REQUEST).entity(error).build();
			return response;
		}
		// Each single name must hold no separator and not be "." or "..", and the relative folder
		// must not start with a separator or contain a ".." segment, so none of them can climb out
		// of the requested folder.
		if (!isSingleName(domainName) || !isSingleName(earFileName) || !isSingleName(rootFolderName)
				|| !isRelativeInside(relativePath)) {
			Error error = new Error();
			error.setMessage(BWAdminMessageBundle.BW6_INFR_ERROR_FORMAT.format("Invalid archive path"));
			return Response.status(Status.BAD_REQUEST).entity(error).build();
		}

		// Maps each name to download to "Folder" or "File"; the provider receives it together with
		// relativePath.
		Map<String, String> appArchiveTypeMap = new HashMap<>();

		if (earFileName.isEmpty() && rootFolderName.isEmpty()) {
			// With no name and no folder the provider lists every archive and folder under
			// relativePath.
			EarFileQuery query = EarFileQueryBuilder.newQuery().withDomainName(domainName).withEarFilePath(relativePath).build();
			try {
				appArchiveTypeMap = archiveProvider.getAllEarFileAndFoldersByParentDirectory(query);

				// An empty listing is thrown as an exception so the catch below answers 500
				// exactly as for a datastore failure.
				if (appArchiveTypeMap != null && appArchiveTypeMap.isEmpty()) {
					throw new ArchiveDownloadFailedException();
				}
			} catch (Exception e) {
				return Response.status(Status.INTERNAL_SERVER_ERROR).entity("Failed to get archive details from datastore").build();
			}
		} else if (!rootFolderName.isEmpty()) {
			appArchiveTypeMap.put(rootFolderName, "Folder");
		} else if (!earFileName.isEmpty()) {
			// The .ear suffix is added when missing: "hr-app" becomes "hr-app.ear", and the zip
			// below becomes "hr-app.zip".
			earFileName = earFileName.endsWith(".ear") ? earFileName : earFileName + ".ear";
			appArchiveTypeMap.put(earFileName, "File");
			isSingleArchiveDownload = true;
		}

		java.nio.file.Path destFolder = null;
		java.nio.file.Path destFile = null;
		java.nio.file.Path tempRoot = null;
		java.nio.file.Path zipFolder = null;
		// A single archive is zipped as its own name with .zip, anything else as the domain name
		// with .zip.
		if (isSingleArchiveDownload) {
			destFile = Paths.get(earFileName.replace(".ear", ".zip"));
		} else {
			destFile = Paths.get(new StringBuilder(domainName).append(".zip").toString());
		}
		// One finally removes both temporary folders however the download ends.
		try {
		try {
			// Two temp directories are made, one the archives are downloaded into and one holding
			// the zip, so the zip file is kept apart from the tree being packed.
			destFolder = Files.createTempDirectory("bw-archive_backup");
			// The root is remembered before destFolder moves down a level, because the finally
			// block must delete the whole temp tree.
			tempRoot = destFolder;
			zipFolder = Files.createTempDirectory("bw-archive_zip");
			destFile = zipFolder.resolve(destFile);
			if (!isSingleArchiveDownload) {
				// A multi-archive download goes into a subfolder named after the domain, created
				// just below since it does not exist yet; a single archive lands directly in the
				// temp root.
				destFolder = destFolder.resolve(domainName);
			}
		} catch (IOException e) {
			e.getMessage();
			return Response.status(Status.INTERNAL_SERVER_ERROR).entity("Failed to create temp directory for download").build();
		}

		if (destFolder == null) {
			destFolder = Paths.get(".");
		}
		if (!Files.exists(destFolder)) {
			try {
				Files.createDirectories(destFolder);
			} catch (Exception e) {
				return Response.status(Status.INTERNAL_SERVER_ERROR).entity("Failed to create temp directory for download").build();
			}
		}
		try {
			// relativePath tells the provider where the named entries live in the domain.
			archiveProvider.downloadEar(appArchiveTypeMap, domainName, relativePath, destFolder);
		} catch (Exception e) {
			return Response.status(Status.INTERNAL_SERVER_ERROR).entity(new StringBuilder().append("Failed to download App Archives <caused by>").append(e.getMessage()).toString()).build();
		}
		try {
			// The empty zip file is created ahead of packing; one already present is left as is.
			Files.createFile(destFile);
		} catch (FileAlreadyExistsException e) {
			// no-op
		} catch (IOException e) {
			return Response.status(Status.INTERNAL_SERVER_ERROR).entity(new StringBuilder().append("Failed to download App Archives <caused by>").append(e.getMessage()).toString()).build();
		}

		byte[] bFile;
		try {
			// WebUtil is given the download folder and the zip file and returns the file whose
			// bytes become the body; the whole zip is read into memory.
			File zipFile = WebUtil.getDataSourceForAppArchive(destFolder, destFile, isSingleArchiveDownload);
			bFile = Files.readAllBytes(Paths.get(zipFile.toURI()));
			ResponseBuilder responseBuilder = Response.ok(bFile, "application/octet-stream");
			// The file name is quoted, for example attachment; filename="samples.zip".
			responseBuilder.header("Content-Disposition", new StringBuilder().append("attachment; filename=\"").append(destFile.getFileName().toString()).append("\"").toString());
			return responseBuilder.build();
		} catch (Exception e) {
			return Response.status(Status.INTERNAL_SERVER_ERROR).entity(new StringBuilder().append("Failed to download App Archives <caused by>").append(e.getMessage()).toString()).build();
		}
		} finally {
			// Runs on every return above, including failures; tempRoot or zipFolder may still be
			// null if temp directory creation failed, and deleteRecursively skips null.
			deleteRecursively(tempRoot);
			deleteRecursively(zipFolder);
		}
	}

	/**
	 * Stores a multipart upload as an archive in a domain folder. The stream is first copied to a
	 * temporary file, the provider then imports that file by absolute path, and the temporary file
	 * and folders are removed whatever the outcome. Success answers 201 with a Location naming the
	 * new archive under this resource.
	 */
	@SuppressWarnings("unused")
	@POST
	@Consumes(MediaType.MULTIPART_FORM_DATA)
	@RolesAllowed({ "admin" })
	@ApiOperation(value = "Upload Archive", notes = "Use to upload an Archive into a  given path in a Domain, " +
			"the folders in the path are created if not present", httpMethod = "POST")

	public Response uploadArchive(
			@ApiParam(name = "domain", value = "Name of the Domain", required = true) @PathParam("domain") String domain,
			@ApiParam(name = "path", required = false, allowMultiple = false, value = "Relative path") @QueryParam("path") String path, 
			@ApiParam(name = "file", required = true, allowMultiple = false, value = "Archive file to be uploaded") 
			@FormDataParam("file") InputStream uploadedInputStream,
			@FormDataParam("file") FormDataContentDisposition fileDetail,
			@ApiParam(name = "replace", required = false, allowMultiple = false, value = "Replace the existing Archive") 
			@QueryParam("replace") boolean replace) {

		ContextResolver<EarFileProvider> resolver = providers.getContextResolver(EarFileProvider.class,
				MediaType.APPLICATION_JSON_TYPE);
		EarFileProvider archiveProvider = resolver.getContext(EarFileProvider.class);
		if (archiveProvider == null) {
			if (logger.isErrorEnabled()) {
				logger.error("Failed to initialize EarFileProvider");
			}
			Error error = new Error();
			error.setMessage(BWAdminMessageBundle.BW6_INFR_ERROR_FORMAT.format("Failed to initialize EarFileProvider"));
			return Response.status(Status.INTERNAL_SERVER_ERROR).entity(error).build();
		}

		String archiveName = fileDetail.getFileName();
		try {
			// The multipart file name may be URL-encoded, so it is decoded as UTF-8 first.
			archiveName = URLDecoder.decode(archiveName, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			Error error = Converter.toError(new BaseException(e));
			return Response.status(Status.INTERNAL_SERVER_ERROR).entity(error).build();
		}
		// Only the last path element of the client's file name is kept, with backslashes treated
		// as separators: C:\builds\hr-app.ear and x/hr-app.ear both give "hr-app.ear".
		archiveName = Paths.get(archiveName.replace('\\', '/')).getFileName().toString();
		try {
			// The path query parameter may be null, meaning the domain root; in that case only the
			// archive name is checked.
			validatePath(path, archiveName);
		} catch (BaseException be) {
			if (logger.isDebugEnabled()) {
				logger.debug("Invalid path", be);
			}
			Error error = Converter.toError(be);
			return Response.status(Status.BAD_REQUEST).entity(error).build();
		}
		try {
			// Without replace, an existing archive of the same name ends the request with 409 and
			// a fixed error code before anything is written to disk.
			if (!replace && archiveProvider.existsEar(domain, path, archiveName)) {
				Error error = new Error();
				error.setCode("TIBCO-BW-ADMIN-500447");
				error.setMessage(new StringBuilder().append("Archive [").append(archiveName).
						append("] is already present in the domain, use replace option to replace the existing archive.").toString());
				return Response.status(Status.CONFLICT).entity(error).build();
			}
		} catch (Exception ex) {
			logger.error(new StringBuilder().append("Could not check existence of archive file ")
					.append(archiveName).append(", <CausedBy> ").append(ex.getMessage()).toString(), ex);
			Error error = new Error();
			error.setMessage(BWAdminMessageBundle.BW6_INFR_ERROR_FORMAT.format(ex.getMessage()));
			return Response.status(Status.INTERNAL_SERVER_ERROR).entity(error).build();
		}
		Response result = null;
		java.nio.file.Path tempfolder = null;
		java.nio.file.Path earFileLocation = null;
		java.nio.file.Path uploadRoot = null;
		try {
			// Layout is temp/<domain>-archives/<archiveName>; uploadRoot keeps the outer folder so
			// it can be deleted last.
			tempfolder = Files.createTempDirectory("none");
			uploadRoot = tempfolder;
			assert Files.exists(tempfolder);
			tempfolder = Files.createDirectories(tempfolder.resolve(new StringBuilder().append(domain).append("-archives").toString()));
			assert Files.exists(tempfolder);
			earFileLocation = tempfolder.resolve(archiveName);
			// An already existing file is fine, it gets overwritten below.
			try {
				earFileLocation = Files.createFile(earFileLocation);
				assert Files.exists(earFileLocation);
			} catch (FileAlreadyExistsException ge) {
				// no-op
			}
			// REPLACE_EXISTING lets the copy overwrite the empty file just created.
			Files.copy(uploadedInputStream, earFileLocation, StandardCopyOption.REPLACE_EXISTING);
		} catch (Exception ex) {
			// Deletion goes file first, then its folder, then the root, since a folder can only be
			// removed once empty; IOExceptions here are ignored so the original error is the one
			// reported.
			if (earFileLocation != null) {
				try {
					Files.deleteIfExists(earFileLocation);
					Files.deleteIfExists(tempfolder);
					Files.deleteIfExists(uploadRoot);
				} catch (IOException e) {
					// no op
				}
			}
			logger.error(new StringBuilder().append("Upload failed for archive ").append(archiveName).toString(), ex);
			Error error = new Error();
			error.setMessage(BWAdminMessageBundle.BW6_INFR_ERROR_FORMAT.format(ex.getMessage()));
			return Response.status(Status.INTERNAL_SERVER_ERROR).entity(error).build();
		} 

		try {
			// The provider receives the absolute temp path and the replace flag; it has to be done
			// with the file before the finally block deletes it.
			archiveProvider.uploadEarFile(domain, path, earFileLocation.toAbsolutePath().toString(), replace, 
					getPrincipal());
		} catch (BaseException ex) {
			logger.error(new StringBuilder().append("Upload failed for archive ").append(archiveName).toString(), ex);
			Error error = Converter.toError(ex);
			// Same code split as deleteArchive: a code containing "-0" gives 500, any other gives
			// 400; the result is returned after cleanup.
			if (error.getCode().contains("-0")) {
				result = Response.status(Status.INTERNAL_SERVER_ERROR).entity(error).build();
			} else {
				result = Response.status(Status.BAD_REQUEST).entity(error).build();
			}
		} catch (Exception e) {
			logger.error(new StringBuilder().append("Upload failed for archive ").append(archiveName).toString(), e);
			Error error = new Error();
			error.setMessage(BWAdminMessageBundle.BW6_INFR_ERROR_FORMAT.format(e.getMessage()));
			result = Response.status(Status.INTERNAL_SERVER_ERROR).entity(error).build();
			return result;
		} finally {
			// Runs after both success and failure, again going from the file up to the outer temp
			// folder.
			try {				
				Files.deleteIfExists(earFileLocation);
				Files.deleteIfExists(tempfolder);
				Files.deleteIfExists(uploadRoot);
			} catch (IOException e) {
				if (logger.isDebugEnabled()) {
					logger.debug("Failed to delete the temp folder created while uploading an archive");
				}
			}
		}
		if (result != null) {
			return result;
		}
		// The Location name uses colons for every separator: path "samples/sub" with "hr.ear"
		// gives "samples:sub:hr.ear", and no path gives "hr.ear".
		String archive = path != null ? new StringBuilder().append(path).append(":").
				append(archiveName).toString() : archiveName;
		archive = archive.replace("/", ":");
		URI location = uriInfo.getBaseUriBuilder().path("domains/{domain}/archives/{name}").build(domain, archive);
		// 201 carries the new URI both in the Location header and as the body.
		result = Response.status(Status.CREATED).location(location).entity(location.toString()).build();
		return result;
	}

	
	/**
	 * Profile is found in the ear. Then extracts and returns the data.
	 * 
	 * @param domain
	 * @param archive
	 * @param profile
	 * @return Response
	 */
	@GET
	@Path("/{archive}/{profile}")
	@RolesAllowed({ "user", "operator", "admin" })
	@ApiOperation(value = "Returns a profile file", notes = "Use to get a profile file from the Archive", httpMethod = "GET")
	@ApiResponses(value = { @ApiResponse(code = 400, message = "Invalid path"),
			@ApiResponse(code = 404, message = "Archive not found in the given path in the given Domain"),
			@ApiResponse(code = 500, message = "Internal Server Error") })
	public Response exportProfile(
			@ApiParam(name = "domain", value = "Name of the Domain", required = true) @PathParam("domain") String domain,
			@ApiParam(name = "archive", required = true, allowMultiple = false, value = "Name of the Archive prefixed by the relative path if it is present in a nested folder, example: samples:hr-app.ear") 
			@PathParam("archive") String archive,
			@ApiParam(name = "profile", required = true, allowMultiple = false, value = "Name of the profile") 
			@PathParam("profile") String profile) {
			
		// Same lookup and name parsing as getArchive, but the archive is fetched with content
		// since the profile has to be read out of its bytes.
		ContextResolver<EarFileProvider> resolver = providers.getContextResolver(EarFileProvider.class,
				MediaType.APPLICATION_JSON_TYPE);
		EarFileProvider archiveProvider = resolver.getContext(EarFileProvider.class);
		if (archiveProvider == null) {
			if (logger.isErrorEnabled()) {
				logger.error("Failed to initialize EarFileProvider");
			}
			Error error = new Error();
			error.setMessage(BWAdminMessageBundle.BW6_INFR_ERROR_FORMAT.format("Failed to initialize EarFileProvider"));
			return Response.status(Status.INTERNAL_SERVER_ERROR).entity(error).build();
		}
		String path = null;
		String pathAndName = archive.replaceAll(":", "/");
		java.nio.file.Path p = Paths.get(pathAndName);
		String archiveName = p.getFileName().toString();
		if (p.getParent() != null) {
			path = p.getParent().toString().replace("\\", "/");
		}

		try {
			validatePath(path, archiveName);
		} catch (BaseException be) {
			if (logger.isDebugEnabled()) {
				logger.debug("Invalid path", be);
			}
			Error error = Converter.toError(be);
			return Response.status(Status.BAD_REQUEST).entity(error).build();
		}
		if (path == null) {
			path = "";
		}
		Collection<EarFile> earFiles = archiveProvider.getEarFiles(EarFileQueryBuilder.newQuery().withDomainName(domain)
				.withEarFilePath(path).withEarFileName(archiveName).withContent(true).build());
		if (earFiles.size() == 0) {
			Error error = new Error();
			error.setMessage(BWAdminMessageBundle.BW6_ADMIN_APP_EAR_NOT_PRESENT.format(archive, domain));
			return Response.status(Status.NOT_FOUND).entity(error).build();
		} else {
			java.nio.file.Path tempEarFile = null;

			try {
				// The bytes go to a temp .ear file because FileUtils.getProfileContent reads from
				// a File; the prefix combines domain and archive name.
				tempEarFile = Files.createTempFile(
						new StringBuilder().append(domain).append("_").append(archiveName).toString(),
						".ear");
				Files.write(tempEarFile, earFiles.iterator().next().getContent());
				byte[] fileContent = null;
				fileContent = FileUtils.getProfileContent(profile, tempEarFile.toFile());
				// A null result means the profile is not in the archive and gives 404; the finally
				// block still removes the temp file.
				if (fileContent == null) {
					Error error = new Error();
					error.setMessage(
							BWAdminMessageBundle.BW6_ADMIN_APP_EAR_PROFILE_NOT_PRESENT.format(profile, archive));
					return Response.status(Status.NOT_FOUND).entity(error).build();
				}
				Files.deleteIfExists(tempEarFile);
				return Response.ok(fileContent, MediaType.APPLICATION_OCTET_STREAM)
						.header("content-disposition",
								new StringBuilder("attachment; filename = ").append(profile).toString())
						.build();
			} catch (Exception iex) {
				if (logger.isErrorEnabled()) {
					logger.error("Could not get create a temporary archive file", iex);
				}
				Error error = new Error();
				error.setMessage(BWAdminMessageBundle.BW6_INFR_ERROR_FORMAT.format(iex.getMessage()));
				return Response.status(Status.INTERNAL_SERVER_ERROR).entity(error).build();
			} finally {
				// Runs on every outcome, so the temporary copy does not outlive the request;
				// delete failures are ignored.
				if (tempEarFile != null) {
					try {
						Files.deleteIfExists(tempEarFile);
					} catch (IOException e) {
						// no op
					}
				}
			}
		}
	}
	
	/**
	 * Throws a BaseException when the archive name is null or the folder is unusable; a null
	 * folder counts as the domain root and passes. The folder may hold only characters from the
	 * allowed class, must not start or end with a separator and must have no ".." segment, so
	 * "samples/hr" passes while "samples/", "a/../b" or "my folder" fail.
	 */
	private void validatePath(String relativePath, String archiveName) throws BaseException {
		if (archiveName == null) {
			throw new BaseException(AgentMessageBundle.INVALID_ARGUMENT.format("archiveName"));
		}
		if (relativePath != null) {
			String temp = relativePath;
			// Removes every character outside the allowed class and trims; any difference from the
			// input means a disallowed character was present.
			String s = temp.replaceAll("[^a-zA-Z\\d-_./]*", "").trim();
			if (!relativePath.equals(s)) {
				throw new BaseException(AgentMessageBundle.INVALID_CHARS_IN_ARCHIVE_PATH, new Object[] { relativePath });
			}
			if (relativePath.startsWith("\\") || relativePath.startsWith("/")) {
				throw new BaseException(AgentMessageBundle.INVALID_ARCHIVE_PATH, new Object[] { relativePath });
			}
			if (relativePath.endsWith("\\") || relativePath.endsWith("/")) {
				throw new BaseException(AgentMessageBundle.INVALID_ARCHIVE_PATH, new Object[] { relativePath });
			}
			if (!isRelativeInside(relativePath)) {
				throw new BaseException(AgentMessageBundle.INVALID_ARCHIVE_PATH, new Object[] { relativePath });
			}
		}
	}
	
	/**
	 * True for null, so an absent value passes; otherwise rejects names holding either separator
	 * and the names "." and "..": "hr-app.ear" and "..x" pass, "a/b" and ".." fail.
	 */
	private static boolean isSingleName(String name) {
		return name == null || (!name.contains("/") && !name.contains("\\") && !name.equals(".") && !name.equals(".."));
	}

	/**
	 * Empty or null passes, a leading separator fails, and after splitting on both '/' and '\' any
	 * segment exactly ".." fails: "a/../b" fails while "a/..b" passes.
	 */
	private static boolean isRelativeInside(String relativePath) {
		if (relativePath == null || relativePath.isEmpty()) {
			return true;
		}
		if (relativePath.startsWith("/") || relativePath.startsWith("\\")) {
			return false;
		}
		for (String segment : relativePath.split("[/\\\\]")) {
			if (segment.equals("..")) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Swallows and debug-logs failures so cleanup in a finally block never replaces the response
	 * already chosen; null is ignored.
	 */
	private static void deleteRecursively(java.nio.file.Path path) {
		try {
			if (path != null) {
				FileUtils.deleteFolder(path.toFile(), false);
			}
		} catch (Exception e) {
			if (logger.isDebugEnabled()) {
				logger.debug("Failed to delete temporary folder " + path, e);
			}
		}
	}

	/**
	 * Falls back to a principal named "bwrest" when the request has no authenticated user, so
	 * delete and upload always hand the provider a non-null principal.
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
