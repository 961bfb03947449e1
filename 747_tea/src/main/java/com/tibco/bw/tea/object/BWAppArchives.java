/*
 * Exposes the archives of a BusinessWorks domain to the TEA agent as two object types: an
 * "apparchives" group per domain and one "apparchive" object per archive. Most operations split a
 * colon-separated key of the form domain:earFileName:path and pass the parts as query criteria to
 * providers from the shared BWTeaAgentConfig. Read operations turn provider domain objects into
 * DTO records or AgentObjectIdentifier arrays, sorting some of them with the record as comparator.
 * Upload, deploy and profile download stage data in temporary files whose names pass through
 * resolveInDirectory. The agent configuration is the only state held between calls.
 */
package com.tibco.bw.tea.object;

import com.tibco.bw.tea.AgentMessageBundle;
import com.tibco.bw.tea.BWTeaUtil;
import com.tibco.bw.tea.CloseableFileDataSource;
import com.tibco.bw.tea.config.BWTeaAgentConfig;
import com.tibco.bw.tea.dtos.AppArchiveRecord;
import com.tibco.bw.tea.dtos.AppArchiveShortSummaryRecord;
import com.tibco.bw.tea.dtos.AppArchiveSummaryRecord;
import com.tibco.bw.tea.dtos.ArchiveAppSpace;
import com.tibco.bw.tea.dtos.CommandHistoryRecord;
import com.tibco.bw.tea.dtos.Component;
import com.tibco.bw.tea.dtos.DeployedAppRecord;
import com.tibco.bw.tea.dtos.Module;
import com.tibco.bw.tea.dtos.ProfileConfig;
import com.tibco.bw.tea.dtos.ProfileRecord;
import com.tibco.bw.tea.dtos.Reference;
import com.tibco.bw.tea.dtos.ResultRecord;
import com.tibco.bw.tea.dtos.Service;
import com.tibco.bw.tea.dtos.ServiceBinding;
import com.tibco.bw.tea.dtos.SummaryRecord;
import com.tibco.bw.thor.management.common.AdminUtil;
import com.tibco.bw.thor.management.common.FileUtils;
import com.tibco.bw.thor.management.data.providers.AppNodeProvider;
import com.tibco.bw.thor.management.data.providers.ApplicationProvider;
import com.tibco.bw.thor.management.data.providers.EarFileProvider;
import com.tibco.bw.thor.management.data.query.AppSpaceQuery;
import com.tibco.bw.thor.management.data.query.ApplicationQuery;
import com.tibco.bw.thor.management.data.query.EarFileQuery;
import com.tibco.bw.thor.management.model.domain.AppSpace;
import com.tibco.bw.thor.management.model.domain.AppSpaceConfig;
import com.tibco.bw.thor.management.model.domain.Application;
import com.tibco.bw.thor.management.model.domain.ApplicationNode;
import com.tibco.bw.thor.management.model.domain.BWComponent;
import com.tibco.bw.thor.management.model.domain.BWProcess;
import com.tibco.bw.thor.management.model.domain.BWReference;
import com.tibco.bw.thor.management.model.domain.BWService;
import com.tibco.bw.thor.management.model.domain.EarFile;
import com.tibco.bw.thor.management.model.domain.ExecutedCommand;
import com.tibco.bw.thor.management.model.domain.Property;
import com.tibco.tea.agent.annotations.KeyParam;
import com.tibco.tea.agent.annotations.TeaGetInfo;
import com.tibco.tea.agent.annotations.TeaGetMembers;
import com.tibco.tea.agent.annotations.TeaObjectType;
import com.tibco.tea.agent.annotations.TeaObjectTypes;
import com.tibco.tea.agent.annotations.TeaOperation;
import com.tibco.tea.agent.annotations.TeaParam;
import com.tibco.tea.agent.annotations.TeaRequires;
import com.tibco.tea.agent.api.MethodType;
import com.tibco.tea.agent.api.TeaConcept;
import com.tibco.tea.agent.api.TeaPrincipal;
import com.tibco.tea.agent.internal.types.AgentParamUsage;
import com.tibco.tea.agent.server.TeaAgentServer;
import com.tibco.tea.agent.support.TeaException;
import com.tibco.tea.agent.types.AgentObjectIdentifier;
import com.tibco.tea.agent.types.AgentObjectInfo;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileAlreadyExistsException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.security.Principal;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.activation.DataSource;
import javax.activation.FileDataSource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * This class provides the commands for the application archives of a BW Domain.
 */
@TeaObjectTypes(
        value = {
                @TeaObjectType(
                        name = "apparchives",
                        concept = TeaConcept.GROUP,
                        description = "BusinessWorks Application Archives"
                ),
                @TeaObjectType(
                        parentObjectType = "domain",
                        name = "apparchive",
                        concept = TeaConcept.APPLICATION,
                        description = "BusinessWorks Application Archive"
                )
        }
)
public class BWAppArchives {
    // Source of every provider used here (ear file, application, app node, app space and agent
    // providers). It is set once in the constructor, and providers are looked up through it on
    // each request.
    private final BWTeaAgentConfig agentConfig;
    private static final Logger LOG = LoggerFactory.getLogger(BWAppArchives.class.getName());

    // Only the agent configuration is stored; each operation fetches the providers it needs
    // through it when called.
    public BWAppArchives(BWTeaAgentConfig agentConfig, TeaAgentServer teaAgent) {
        this.agentConfig = agentConfig;
    }

    // Resolves one archive object from its key. The archive description comes from the first
    // matching EarFile, and the name is the file-name segment of the key.
    @TeaGetInfo(objectType = "apparchive")
    @TeaRequires(value = "read")
    public AgentObjectInfo getInfoAppArchive(@KeyParam String key) {
        // Key layout is domain:earFileName[:path]. String.split drops trailing empty strings, so
        // "dev:orders.ear:" yields two elements and the path is passed to the query as null.
        String[] keys = key.split(":");
        String domainName = keys[0];
        String earFileName = keys[1];
        String path = keys.length > 2 ? keys[2] : null;

        AgentObjectInfo info = new AgentObjectInfo();
        // Takes the first match only. An empty result makes iterator().next() throw
        // NoSuchElementException, so the key must name an archive the provider can find.
        EarFile earFile = agentConfig.getEarFileProvider().getEarFiles(EarFileQuery.EarFileQueryBuilder.newQuery().withDomainName(domainName).withEarFilePath(path).withEarFileName(earFileName).build()).iterator().next();
        info.setDesc(earFile.getDescription());
        info.setName(earFileName);
        return info;
    }


    // Describes the group node of a domain. Nothing is looked up; the key is only copied into the
    // description text.
    @TeaGetInfo(objectType = "apparchives")
    @TeaRequires(value = "read")
    public AgentObjectInfo getInfoAppArchives(@KeyParam String key) {
        AgentObjectInfo info = new AgentObjectInfo();
        info.setName("AppArchives");
        // For key "dev" the description reads "All Application Archives in dev".
        info.setDesc(new StringBuilder().append("All Application Archives in ").append(key).toString());
        return info;
    }

    // Archives are leaves in the object tree. Member lookup returns a new empty list for any key.
    @TeaGetMembers(objectType = "apparchive")
    public Collection<AgentObjectIdentifier> getChildrenOfAppArchive(@KeyParam String key) throws TeaException {
        Collection<AgentObjectIdentifier> ids = new ArrayList();
        return ids;

    }

    // Lists every archive the ear file provider returns for the domain in the key. Each one
    // becomes an "apparchive" identifier.
    @TeaGetMembers(objectType = "apparchives")
    public Collection<AgentObjectIdentifier> getChildrenOfAppArchives(@KeyParam String key) throws TeaException {
        List<AgentObjectIdentifier> ids = new ArrayList();
        for (EarFile earFile : agentConfig.getEarFileProvider().getEarFiles(EarFileQuery.EarFileQueryBuilder.newQuery().withDomainName(key).build())) {
            AgentObjectIdentifier id = new AgentObjectIdentifier();
            String name = earFile.getFileName();
            String path = earFile.getEarFilePath();
            id.setName(name);
            // Child keys are built as domain:fileName:path, the layout the apparchive operations
            // split on ':'. For example, "dev", "orders.ear" and "apps/sales" give
            // "dev:orders.ear:apps/sales". Names and paths therefore must not contain ':' if the
            // later split is to recover them.
            id.setKey(new StringBuilder().append(key).append(":").append(name).append(":").append(path).toString());
            id.setType("apparchive");
            ids.add(id);
        }
        return ids;

    }

    // Extracts one properties profile from an archive and returns it as a downloadable file. The
    // steps are: find exactly one archive with its bytes, write it to a temporary EAR, read the
    // profile out of it, then write the profile into its own temporary file.
    @TeaOperation(objectType = "apparchive",
            name = "downloadProfile",
            description = "Download profile of an archive",
            methodType = MethodType.READ,
            internal = true,
            developerNotes = "objectKey: domain:earFileName:path. The path is a '/' delimited String"
    )
    @TeaRequires(value = "read")
    public DataSource dowloadProfile(@KeyParam String key,
            @TeaParam(
                    name = "profile",
                    alias = "p",
                    description = "Name of the Application Properties profile to fetch. If not specified, the default from the module is used.",
                    defaultValue = "",
                    usage = AgentParamUsage.NAMED)
            String profileName) {

        String[] keys = key.split(":");
        String domainName = keys[0];
        String earFileName = keys[1];
        // Unlike getInfoAppArchive, a missing path segment becomes "" here rather than null.
        String relPath = keys.length > 2 ? keys[2] : "";

        EarFileProvider provider = agentConfig.getEarFileProvider();

        // withContent(true) asks the provider for the archive bytes. They are needed to write the
        // temporary EAR that the profile is read from.
        Collection<EarFile> archives = provider.getEarFiles(EarFileQuery.EarFileQueryBuilder.newQuery().withDomainName(domainName).withEarFilePath(relPath).withEarFileName(earFileName).withContent(true).build());

        // An ambiguous match gives HTTP 409 and no match gives 404. The message names
        // "apps/orders.ear" when relPath is "apps", and only "orders.ear" when relPath is empty.
        if (archives.size() > 1) {
            throw new TeaException(AgentMessageBundle.EARFILE_NOT_UNIQUE.format(relPath != null && relPath.length() > 0 ? relPath + "/" + earFileName : earFileName, domainName))
                    .withHttpStatusCode(409);
        }

        if (archives.size() == 0) {
            throw new TeaException(AgentMessageBundle.EARFILE_NOT_FOUND.format(relPath != null && relPath.length() > 0 ? relPath + "/" + earFileName : earFileName, domainName))
                    .withHttpStatusCode(404);

        }
        EarFile archive = archives.iterator().next();
        Path tempEarFile = null;

        try {
            // Files.createTempFile puts a random part between the prefix and suffix. Domain "dev"
            // and archive "orders.ear" give a name such as dev_orders.ear<random>.ear in the
            // system temp directory.
            tempEarFile = Files.createTempFile(new StringBuilder().append(domainName).append("_").append(earFileName).toString(), ".ear");
            Files.write(tempEarFile, archive.getContent());
        } catch (IOException e) {
            throw new TeaException("Failed to create ear file");
        }

        // An empty or null profile name falls back to the default profile recorded for the
        // archive. The equals call on the literal comes first and cannot throw on null.
        if ("".equals(profileName) || profileName == null) {
            profileName = archive.getDefaultProfileName();
        }

        byte[] fileContent = null;

        try {
            // FileUtils reads the named profile out of the temporary EAR. The finally block
            // deletes that EAR whether extraction succeeds or fails, so only the profile bytes
            // stay in memory afterwards.
            fileContent = FileUtils.getProfileContent(profileName, tempEarFile.toFile());
        } catch (Exception e) {
            throw new TeaException("Failed to obtain profile content");
        } finally {
            tempEarFile.toFile().delete();
        }

        // A null result means the archive has no profile of that name, which is reported as HTTP
        // 404.
        if (fileContent == null) {
            throw new TeaException(AgentMessageBundle.TEA_BW6_PROFILE_FILE_DOES_NOT_EXIST.format())
                    .withHttpStatusCode(404);        }

        Path tempDir = null;
        Path tempProfilePath = null;
        try {
            // The profile is written under its own name inside a fresh temp directory whose name
            // starts with "profiles". resolveInDirectory rejects names such as "../x.substvar"
            // that would resolve outside that directory.
            tempDir = Files.createTempDirectory("profiles");
            tempProfilePath = Files.createFile(resolveInDirectory(tempDir, profileName));
        } catch (IOException e) {
            throw new TeaException("Failed to create temp file");
        }
        try {

            // The file was just created empty, so writing with only the CREATE option leaves it
            // holding exactly the profile bytes. An I/O failure is logged and reported as a
            // profile configuration failure.
            Files.write(tempProfilePath, fileContent, StandardOpenOption.CREATE);
        } catch (IOException e) {
            String msg = e.getMessage();
            LOG.error(AgentMessageBundle.TEA_BW6_FAILED_TO_GET_PROFILE_CONFIGURATION.format(), e);
            throw new TeaException(AgentMessageBundle.TEA_BW6_FAILED_TO_GET_PROFILE_CONFIGURATION.format(), msg, e);
        }
        // The temporary profile file is handed back wrapped in a CloseableFileDataSource, and the
        // caller streams its content.
        final FileDataSource earDataSource = new CloseableFileDataSource(tempProfilePath.toFile());

        return earDataSource;
    }

    // Returns a profile's properties as structured records rather than as a file. It reads them
    // from the archive's property map, so no EAR bytes are requested.
    @TeaOperation(objectType = "apparchive",
            name = "getProfile",
            description = "Download the profile of an archive",
            methodType = MethodType.READ,
            internal = true,
            developerNotes = "key format: domain:earFileName:path. path is '/' delimited String"
    )
    @TeaRequires(value = "read")
    public ProfileConfig getProfile(@KeyParam String key,
            @TeaParam(
                    name = "profile",
                    alias = "p",
                    description = "Name of the Application Properties profile to fetch. If not specified, the default from the module is used.",
                    defaultValue = "",
                    usage = AgentParamUsage.NAMED)
            String profileName) {

        String[] keys = key.split(":");
        String domainName = keys[0];
        String earFileName = keys[1];
        String relPath = keys.length > 2 ? keys[2] : "";

        EarFileProvider provider = agentConfig.getEarFileProvider();

        // No withContent call here: the properties map on the EarFile is enough, and the archive
        // bytes are not needed.
        Collection<EarFile> archives = provider.getEarFiles(EarFileQuery.EarFileQueryBuilder.newQuery().withDomainName(domainName).withEarFilePath(relPath).withEarFileName(earFileName).build());

        if (archives.size() > 1) {
            throw new TeaException(AgentMessageBundle.EARFILE_NOT_UNIQUE.format(relPath != null && relPath.length() > 0 ? relPath + "/" + earFileName : earFileName, domainName))
                    .withHttpStatusCode(409);
        }

        if (archives.size() == 0) {
            throw new TeaException(AgentMessageBundle.EARFILE_NOT_FOUND.format(relPath != null && relPath.length() > 0 ? relPath + "/" + earFileName : earFileName, domainName))
                    .withHttpStatusCode(404);
        }

        EarFile archive = archives.iterator().next();

        if ("".equals(profileName) || profileName == null) {
            profileName = archive.getDefaultProfileName();
        }
        // Properties are grouped by profile name. A name missing from the map yields null, which
        // is reported as "No such profile found".
        Collection<Property> props = archive.getProperties().get(profileName);
        if (props == null) {
            throw new TeaException(AgentMessageBundle.TEA_BW6_FAILED_TO_GET_PROFILE_CONFIGURATION.format(), "No such profile found", null);
        }
        List<com.tibco.bw.tea.dtos.Property> properties = new ArrayList<com.tibco.bw.tea.dtos.Property>();
        try {
            for (Property prop : props) {

                String pn = prop.getName();
                // Repeatedly collapses doubled slashes until none remain. One replaceAll pass
                // turns "a///b" into "a//b", and the next pass gives "a/b".
                while (pn.indexOf("//") > -1) {
                    pn = pn.replaceAll("//", "/");
                }
                com.tibco.bw.tea.dtos.Property record = new com.tibco.bw.tea.dtos.Property();
                record.setPath(pn);
                if (prop.getType() != null) {
                    // Keeps only the local type name. For "{ns/x}int", splitting on '/' leaves
                    // "x}int", and splitting that on '}' leaves "int". A type with neither
                    // character is kept whole.
                    String[] typeTokens = prop.getType().split("/");
                    String typeString = typeTokens[typeTokens.length - 1];
                    typeTokens = typeString.split("\\}");
                    String type = typeTokens[typeTokens.length - 1];
                    record.setType(type);
                    // The value is copied only when a type is present. A property with no type
                    // yields a record with just its path and port range, if any.
                    if (prop.getValue() != null) {
                        record.setValue(prop.getValue().toString());
                    }
                }
                // Properties tagged "network-port" get the full TCP/UDP port range 0 to 65535 as
                // bounds in the record.
                if (prop.getTags() != null && prop.getTags().contains("network-port")) {
                    record.setMinPort(0);
                    record.setMaxPort(65535);
                }
                properties.add(record);
            }

        } catch (Exception e) {
            // Any failure while mapping properties, for example a property without a name, is
            // logged and reported as a profile configuration failure carrying the original
            // message.
            String msg = e.getMessage();
            LOG.error(AgentMessageBundle.TEA_BW6_FAILED_TO_GET_PROFILE_CONFIGURATION.format(), e);
            throw new TeaException(AgentMessageBundle.TEA_BW6_FAILED_TO_GET_PROFILE_CONFIGURATION.format(), msg, e);
        }
        ProfileConfig config = new ProfileConfig();
        config.setName(profileName);
        config.setProperties(properties);
        return config;
    }

    // Stores an uploaded EAR in the domain. The steps are: validate the target folder, copy the
    // stream to a temporary file, note whether the archive already existed, hand the file to the
    // application provider, then report which app spaces use a replaced archive.
    @TeaOperation(objectType = "apparchives",
            name = "upload",
            description = "Uploads an ear file into the domain.",
            methodType = MethodType.UPDATE,
            internal = true
    )
    @TeaRequires(value = "full_control")
    public String upload(@KeyParam String key,
            Principal principal,
            @TeaParam(
                    name = "path",
                    alias = "path",
                    description = "Relative Path to the domainHome folder where this ear file will be stored (Can only contain alpha numeric chars, -, _ ,., /)",
                    defaultValue = "AGENT_DEFAULT_VALUE")
            String relativePath,
            @TeaParam(
                    name = "location",
                    alias = "location",
                    description = "Location of the ear file")
            DataSource location,
            @TeaParam(
                    name = "replace",
                    alias = "replace",
                    description = "Replace existing ear file",
                    defaultValue = "false")
            boolean replace
    ) throws TeaException {
        // Only the domain segment of the key is used; the archive name comes from the uploaded
        // DataSource instead.
        String[] keys = key.split(":");
        String domainName = keys[0];
        // The principal is cast to TeaPrincipal for the user name. A null principal is recorded as
        // "<unknown>".
        TeaPrincipal tprincipal = (TeaPrincipal) principal;
        String uploadedBy = tprincipal != null ? tprincipal.getName(): "<unknown>";
        // "AGENT_DEFAULT_VALUE" is the parameter default meaning no folder was given, and it
        // becomes null.
        String relPath = "AGENT_DEFAULT_VALUE".equals(relativePath) ? null : relativePath;
        //check if relPath contains space, if so trim it.
        if (relPath != null) {
            // Surrounding whitespace is trimmed. A path that is blank after trimming is treated
            // the same as no path.
            if(!relPath.equals(relPath.trim())) {
                relPath = relPath.trim();
            }
            if("".equals(relPath)) {
                relPath = null; //if the trimed string is "" set relPath to null
            }
        }
        if (domainName == null) {
            throw new TeaException(AgentMessageBundle.DOMAIN_NAME_MISSING.format())
                    .withHttpStatusCode(400);

        }
        // check if the supplied relativePath contains any illegal characters
        if (relPath != null) {
            /*
             * only alphanumeric chars, -, _, . and / are allowed in the path
             */
            String temp = relPath;
            // Removes every character outside the allowed class and compares the result with the
            // input. Any difference means the path contained a character outside letters, digits
            // and the permitted punctuation, which gives HTTP 400.
            String s = temp.replaceAll("[^a-zA-Z\\d-_./]*", "").trim();
            if (!relPath.equals(s)) {
                throw new TeaException("Unsupported chars in the relative path supplied in -dir <relativePath> ")
                        .withHttpStatusCode(400);
            }
            // check if the supplied relativePath starts with a path separator
            else if (relPath.startsWith("\\") || relPath.startsWith(
                    "/") || relPath.startsWith("\\\\")) {
                throw new TeaException("Relative path supplied in -dir <relativePath> can not start with a path separator")
                        .withHttpStatusCode(400);
            }
            // check if the supplied relativePath ends with a path separator; if yes, drop
            else if (relPath.endsWith("\\") || relPath.endsWith("/") || relPath.endsWith("\\\\")) {
                // Trailing '/' characters are stripped, so "apps/v1//" becomes "apps/v1".
                relPath = relPath.replaceAll("[\\/]*$", "");
            }
        }
        Path uploadPath = null;
        String earName = null;
        try {
            // The stream is staged under its original name in a fresh temp directory whose name
            // starts with "upload.tea". resolveInDirectory keeps a DataSource name such as
            // "../x.ear" from leaving that directory. deleteOnExit backs up the explicit delete
            // below.
            uploadPath = Files.createTempDirectory("upload.tea");
            earName = location.getName();
            uploadPath = Files.createFile(resolveInDirectory(uploadPath, earName));
            uploadPath.toFile().deleteOnExit();

            FileUtils.streamCopy(location.getInputStream(), uploadPath.toFile());
        } catch (IOException ex) {
            String msg = ex.getLocalizedMessage();
            if (LOG.isDebugEnabled()) {
                LOG.debug(msg, ex);
            }
            throw new TeaException("Failed to create file from stream", msg, ex).withHttpStatusCode(500);
        }

        EarFileProvider earProvider = agentConfig.getEarFileProvider();
        boolean exists;
        try {
            // Existence must be checked before the provider upload, because afterwards the archive
            // would always exist. Together with replace, this flag decides whether impacted
            // applications are reported.
            exists = earProvider.existsEar(domainName, relPath, earName);
        } catch (Exception e) {
            String msg = e.getLocalizedMessage();
            throw new TeaException("Failed to check if ear exists", msg, e);
        }

        ApplicationProvider provider = agentConfig.getApplicationProvider();
        try {
            // The finally block deletes the staged file first and then its temp directory.
            // File.delete removes only empty directories, so that order lets both go, whether or
            // not the upload succeeded.
            provider.upload(uploadedBy, domainName, relPath, uploadPath.normalize().toString(), replace, principal);
        } catch (Exception ex) {
            String msg = ex.getLocalizedMessage();
            if (LOG.isDebugEnabled()) {
                LOG.debug(msg, ex);
            }
            throw new TeaException(AgentMessageBundle.TEA_BW6_FAILED_TO_UPLOAD_ARCHIVE.format(domainName, earName), msg, ex);
        } finally {
            uploadPath.toFile().delete();
            uploadPath.getParent().toFile().delete();
        }
        // The impacted-apps lookup only runs when an existing archive was replaced. Applications
        // are matched by domain, archive name and folder.
        if (exists && replace) {
            Collection<Application> appsDeployed;
            try {
                appsDeployed = provider.getApplications(ApplicationQuery.ApplicationQueryBuilder.newQuery().withDomainName(domainName).withEarFileName(earName).withEarFilePath(relPath).build());
            } catch (Exception ex) {
                String msg = ex.getLocalizedMessage();
                if (LOG.isDebugEnabled()) {
                    LOG.debug(msg, ex);
                }
                throw new TeaException("Failed to get deployed applications", msg, ex);
            }

            StringBuffer apps = new StringBuffer();
            if (appsDeployed.size() > 0) {

                // App spaces are joined with '|' delimiters on both ends. Spaces "as1" and "as2"
                // give "|as1|as2|". A space that hosts several matching applications appears once
                // per application.
                apps.append("|");
                for (Application app : appsDeployed) {
                    apps.append(String.format("%s", app.getAppSpaceName()));
                    apps.append("|");
                }
                return AgentMessageBundle.TEA_BW6_UPLOADED_ARCHIVE_APPS_IMPACTED.format(domainName, earName, apps);
            }
        }
        // Reached for a new archive, for a replaced archive with no deployed applications, or when
        // replace is false.
        return AgentMessageBundle.TEA_BW6_UPLOADED_ARCHIVE.format(domainName, earName);
    }

    // Deletes either one archive or, with isFolder, every archive under the folder named by the
    // key's path segment. Folder failures do not stop the walk; they are collected and reported
    // together.
    @TeaOperation(objectType = "apparchive", name = "delete", methodType = MethodType.DELETE, description = "Delete an Archive", internal = true, developerNotes = "key format: domain:earFileName:path. The path is '/' delimited.")
    @TeaRequires("full_control")
    public String delete(@KeyParam String key, Principal principal, @TeaParam(name = "isFolder", description = "Specifies if it's a folder, default = false", defaultValue = "false") boolean isFolder) throws TeaException {
        String[] keys = key.split(":");
        String domainName = keys[0];
        String earFileName = keys[1];
        // relPath is null when the key has no path segment; for a folder delete it is the folder
        // that is walked.
        String relPath = keys.length > 2 ? keys[2] : null;
        try {
            // Check for Folder deletion
            TeaPrincipal tprincipal = (TeaPrincipal) principal;
            String username = tprincipal != null ? tprincipal.getName(): "<unknown>";
            if (isFolder) {
                LOG.debug("User [{}] is deleting Folder [{}]", username, earFileName);
                StringBuilder exString = new StringBuilder();
                StringBuilder successString = new StringBuilder();
                // delete Folder
                deleteEarsRecursively(username, domainName, relPath, exString, successString, principal);

                // Any failure makes the whole call fail. The message is the failure texts followed
                // by the success texts, each ending in "::-::", and every piece is logged at info
                // level before the exception is thrown.
                if (exString.length() > 0) {
                    String returnMessage = exString.append(successString).toString();

                    if (LOG.isInfoEnabled()) {
                        for (String msg : returnMessage.split("::-::")) {
                            LOG.info(msg);
                        }
                    }
                    // TeaException is unchecked (other operations throw it without declaring it),
                    // so the outer catch also receives this one and rethrows it wrapped in the
                    // archive-delete failure message.
                    throw new TeaException(returnMessage, "Failed to delete folder", null);
                } else {
                    if (LOG.isInfoEnabled()) {
                        for (String successMsg : successString.toString().split("::-::")) {
                            LOG.info(successMsg);
                        }
                    }
                }
                // A fully successful folder delete returns the joined success messages instead of
                // the single-archive confirmation below.
                return successString.toString();
            } else {
                LOG.debug("User [{}] is deleting Archive [{}]", username, earFileName);
                agentConfig.getEarFileProvider().delete(domainName, relPath, earFileName, principal);
                LOG.info("User [{}] has deleted Archive [{}]", username, earFileName);
            }
        } catch (Exception e) {
            String msg = e.getLocalizedMessage();
            if (LOG.isDebugEnabled()) {
                LOG.debug(msg, e);
            }
            throw new TeaException(AgentMessageBundle.TEA_BW6_FAILED_TO_DELETE_ARCHIVE.format(earFileName), msg, e);
        }
        return AgentMessageBundle.TEA_BW6_DELETED_ARCHIVE.format(earFileName);
    }

    // Walks a folder depth-first through the provider's summaries and deletes each archive it
    // finds. Outcomes are appended to the two builders that the caller reads afterwards, each
    // entry ending in "::-::".
    private void deleteEarsRecursively(String username, String domainName, String path, StringBuilder exceptionMessages, StringBuilder successMessages, Principal principal) {
        // Folder entries are addressed by parent, with "root" as the top level. Path "apps/sales"
        // queries parent "root/apps/sales", and null or the "AGENT_DEFAULT_VALUE" default query
        // "root".
        String parent = ((!"AGENT_DEFAULT_VALUE".equals(path)) && path != null) ? (new StringBuilder().append("root/").append(path).toString()) : "root";
        // withProperties(false) asks for summaries without property data, which the walk does not
        // need.
        Collection<EarFile> earFiles = agentConfig.getEarFileProvider().getEarFileSummaries(EarFileQuery.EarFileQueryBuilder.newQuery().withDomainName(domainName)
                .withParent(parent).withProperties(false).build());
        for (EarFile earFile : earFiles) {
            if (BWTeaUtil.getType(earFile).equalsIgnoreCase(BWTeaUtil.EarType.Folder.name())) {
                // A folder entry is recursed into by its own path, unless that path equals the
                // current one. This keeps an entry describing the folder being walked from
                // restarting the same level.
                if (!earFile.getEarFilePath().equals(path)) {
                    deleteEarsRecursively(username, domainName, earFile.getEarFilePath(), exceptionMessages, successMessages, principal);
                }
            } else {
                try {
                    LOG.debug("User [{}] is deleting Archive [{}]", username, (new StringBuilder().append(earFile.getEarFilePath()).append("/")
                            .append(earFile.getFileName()).toString()));
                    // Each archive is deleted by its own path and file name. A success adds
                    // "[apps/sales/orders.ear] has been deleted." to the success text.
                    agentConfig.getEarFileProvider().delete(domainName, earFile.getEarFilePath(), earFile.getFileName(), principal);
                    successMessages.append("[").append(earFile.getEarFilePath()).append("/")
                            .append(earFile.getFileName())
                            .append("] has been deleted.").append("::-::");
                    LOG.info("User [{}] has deleted Archive [{}]", username, (new StringBuilder().append(earFile.getEarFilePath()).append("/")
                            .append(earFile.getFileName()).toString()));
                } catch (Exception e) {
                    String msg = e.getLocalizedMessage();

                    if (LOG.isDebugEnabled()) {
                        LOG.debug(msg, e);
                    }
                    // A failure records only the exception message and the loop moves on, so one
                    // bad archive does not block the rest.
                    exceptionMessages.append(msg).append("::-::");
                }
            }
        }
    }

    // Builds the full detail record of one archive: its processes, components, modules, services,
    // references, profile count and how many applications and app spaces use it.
    @TeaOperation(
            name = "getArchive",
            methodType = MethodType.READ,
            description = "Get An Archive",
            internal = true)
    @TeaRequires(value = "read")
    public AppArchiveRecord getArchive(@KeyParam String key,
            @TeaParam(
                    name = "path",
                    description = "parent path",
                    defaultValue = "AGENT_DEFAULT_VALUE")
            String path) throws TeaException {

        if (LOG.isTraceEnabled()) {
            LOG.trace(new StringBuilder().append("getArchive key {").append(key).append("}").toString());
        }

        String[] keys = key.split(":");
        String domainName = keys[0];
        String earFileName = keys[1];

        // The folder comes from the separate path parameter, not from the key. The
        // "AGENT_DEFAULT_VALUE" default becomes null.
        String earFilePath = "AGENT_DEFAULT_VALUE".equals(path) ? null : path;

        // getEarFile throws when nothing matches, and prefers the archive in the root folder when
        // several do.
        EarFile earFile = getEarFile(domainName, earFileName, earFilePath);

        Collection<com.tibco.bw.tea.dtos.Process> processes = new ArrayList<com.tibco.bw.tea.dtos.Process>();
        Collection<com.tibco.bw.tea.dtos.Component> components = new ArrayList<com.tibco.bw.tea.dtos.Component>();
        Collection<Reference> references = new ArrayList<Reference>();
        Collection<Service> services = new ArrayList<Service>();
        Collection<Module> modules = new ArrayList<Module>();

        for (BWReference reference : earFile.getReferences()) {

            com.tibco.bw.tea.dtos.Reference r = new com.tibco.bw.tea.dtos.Reference();
            r.setBinding(BWTeaUtil.toReferenceBinding(reference.getBinding()));
            r.setModuleName(reference.getModuleName());
            r.setName(reference.getName());
            r.setWsdlInterface(reference.getWsdlInterface());
            references.add(r);
        }

        for (BWProcess process : earFile.getProcesses()) {
            com.tibco.bw.tea.dtos.Process p = new com.tibco.bw.tea.dtos.Process();
            p.setName(process.getName());
            p.setModuleName(process.getModuleName());
            if (process.getDiagram() != null) {
                // Diagram bytes are decoded as UTF-8 text for the record and are left unset when
                // absent.
                p.setDiagramString(new String(process.getDiagram(), StandardCharsets.UTF_8));
            }
            if (process.getDiagramConfig() != null) {

                p.setDiagramConfigString(new String(process.getDiagramConfig(), StandardCharsets.UTF_8));
            }
            // Every process record gets the same collection holding all references of the archive,
            // not only those of its own module.
            p.setReferences(references);
            p.setSource(process.getSource());

            processes.add(p);
        }

        for (BWComponent component : earFile.getComponents()) {
            com.tibco.bw.tea.dtos.Component c = new com.tibco.bw.tea.dtos.Component();
            c.setModuleName(component.getModuleName());
            c.setName(component.getName());
            c.setProcessName(component.getProcessName());
            c.setReferences(component.getReferences());
            c.setServices(component.getServices());
            components.add(c);
        }

        for (com.tibco.bw.thor.management.model.domain.Module m : earFile.getModules()) {
            com.tibco.bw.tea.dtos.Module module = new com.tibco.bw.tea.dtos.Module();
            module.setDescription(m.getDescription());
            module.setName(m.getName());
            module.setTypes(m.getTypes());
            module.setVersion(m.getVersion());
            modules.add(module);
        }

        for (BWService svc : earFile.getServices()) {
            // Service bindings are converted through BWTeaUtil before the Service record is built
            // around them.
            Collection<ServiceBinding> bindings = BWTeaUtil.toServiceBindings(svc.getBindings());
            Service s = new Service(bindings);
            s.setModuleName(svc.getModuleName());
            s.setName(svc.getName());
            s.setWsdlInterface(svc.getWsdlInterface());
            services.add(s);
        }
        AppArchiveRecord record = new AppArchiveRecord();
        record.setAppName(earFile.getAppName());
        record.setVersion(earFile.getEarVersion());
        record.setType(BWTeaUtil.getType(earFile));
        record.setEarPath(earFile.getEarFilePath());
        record.setName(earFile.getFileName());
        record.setUploadedBy(earFile.geUserUploaded());
        record.setUploadedTime(earFile.getUploadedTime());
        record.setDescription(earFile.getDescription());
        record.setSize(String.valueOf(earFile.getSize()));
        record.setProcesses(processes);
        record.setComponents(components);
        record.setModules(modules);
        record.setServices(services);
        record.setReferences(references);
        // Uses the same domain:fileName:path key layout as the other archive identifiers, built
        // from the path stored on the archive itself.
        record.setObjectKey(new StringBuilder().append(domainName).append(":").append(earFile.getFileName()).append(":").append(earFile.getEarFilePath()).toString());
        try {

            // A failure reading profile names is logged at debug level and recorded as a count of
            // "0", so the record is still returned.
            record.setProfiles(String.valueOf(earFile.getProfileNames().size()));
        } catch (Exception e) {
            String msg = e.getLocalizedMessage();
            if (LOG.isDebugEnabled()) {
                LOG.debug(msg, e);
            }
            record.setProfiles(String.valueOf("0"));
        }
        List<String> spaces = new ArrayList<String>();
        try {
            // Counts applications built from this archive and the distinct app spaces hosting
            // them. Two applications in the same space give ApplicationSum "2" and AppSpaceSum
            // "1".
            Collection<Application> apps = agentConfig.getApplicationProvider().getApplications(ApplicationQuery.ApplicationQueryBuilder.newQuery().withDomainName(domainName).withEarFileName(earFileName).withEarFilePath(earFilePath).withContent(false).build());
            for (Application app : apps) {
                String space = app.getAppSpaceName();
                if (!spaces.contains(space)) {
                    spaces.add(space);
                }
            }
            record.setApplicationSum(String.valueOf(apps.size()));
            record.setAppSpaceSum(String.valueOf(spaces.size()));

            return record;
        } catch (Exception e) {
            String msg = e.getLocalizedMessage();
            if (LOG.isDebugEnabled()) {
                LOG.debug(msg, e);
            }
            // When the application lookup fails, the application count is "0" and the space count
            // covers only the spaces gathered before the failure.
            record.setApplicationSum(String.valueOf("0"));
            record.setAppSpaceSum(String.valueOf(spaces.size()));
        }
        return record;
    }

    // Returns lightweight identifiers for the file entries of a domain, optionally limited to one
    // folder. Each identifier carries a short summary record as its config.
    @TeaOperation(
            objectType = "apparchives",
            name = "getAppArchiveNames",
            methodType = MethodType.READ,
            description = "Get Application archive names of the domain",
            internal = true,
            developerNotes = "objectKey=domain"
    )
    @TeaRequires(value = "read")
    public AgentObjectIdentifier[] getAppArchiveNames(@KeyParam String key,
            @TeaParam(name = "earFilePath",
                    description = "optional path of archives, '/' delimited ('/' == '%2F' encoded), \"\" means root folder, null means no folder",
                    defaultValue = "") String earFilePath,
            @TeaParam(
                    name = "sortBy",
                    description = "name|none",
                    defaultValue = "none")
            String sortBy) throws TeaException {

        if (LOG.isTraceEnabled()) {
            LOG.trace(new StringBuilder().append("getAppArchiveNames key {").append(key).append("}").toString());
        }

        String[] keys = key.split(":");
        String domainName = keys[0];

        String earfilepath = earFilePath;
        // Non-empty paths may use ':' or '|' in place of '/', so "apps|sales" and "apps:sales"
        // both become "apps/sales". The default "" and null pass through unchanged.
        if (earFilePath != null && !"".equals(earFilePath)) {
            earfilepath = earFilePath.replace(':', '/').replace('|', '/');
        }
        AgentObjectIdentifier[] records = null;

        // withEntryType("File") restricts the summaries to entries of type "File".
        EarFileQuery query = EarFileQuery.EarFileQueryBuilder.newQuery()
                .withDomainName(domainName)
                .withEntryType("File")
                .withEarFilePath(earfilepath).build();
        Collection<EarFile> earFiles = agentConfig.getEarFileProvider().getEarFileSummaries(query);
        // The array is sized from the provider's collection and filled in iteration order, one
        // slot per summary.
        records = new AgentObjectIdentifier[earFiles.size()];
        int i=0;
        for (EarFile earFile : earFiles) {
            AppArchiveShortSummaryRecord record = new AppArchiveShortSummaryRecord();
            record.setEarPath(earFile.getEarFilePath());
            record.setEarFileName(earFile.getFileName());
            record.setObjectKey(new StringBuilder().append(domainName).append(":")
                    .append(earFile.getFileName()).append(":")
                    .append(earFile.getEarFilePath()).toString());
            records[i] = new AgentObjectIdentifier();
            records[i].setName(earFile.getFileName());
            records[i].setDescription(earFile.getDescription());
            records[i].setKey(new StringBuilder().append(domainName).append(":").append(earFile.getFileName()).append(":").append(earFile.getEarFilePath()).toString());
            records[i].setType("apparchive");
            records[i].setConfig(record);
            i++;
        }

        String by = (sortBy == null) ? BWTeaUtil.SortBy.none.name() : sortBy;
        if (!(BWTeaUtil.SortBy.none.name().equals(by))) {
            AppArchiveSummaryRecord record = new AppArchiveSummaryRecord();
            record.setSortBy(by);
            record.setSortOrder(BWTeaUtil.SortOrder.ascending.name());
        }
        // The array is returned in the order the provider produced the summaries.
        return records;
    }

    // Lists archive summaries of a domain with optional name filter, folder and sorting. Absent
    // values are normalised to empty strings so that every field of the record is set.
    @TeaOperation(
            objectType = "apparchives",
            name = "getAppArchives",
            methodType = MethodType.READ,
            description = "Get Application Archives of the domain",
            internal = true
    )
    @TeaRequires(value = "read")
    public List<AppArchiveSummaryRecord> getAppArchives(@KeyParam String key,
            @TeaParam(
                    name = "nameFilter",
                    description = "filter by name",
                    defaultValue = "AGENT_DEFAULT_VALUE")
            String nameFilter,
            @TeaParam(name = "path",
                    description = "parent path, '/' delimited",
                    defaultValue = "AGENT_DEFAULT_VALUE")
            String path,
            @TeaParam(
                    name = "sortBy",
                    description = "name|none",
                    defaultValue = "none")
            String sortBy,
            @TeaParam(
                    name = "sortOrder",
                    description = "ascending|descending|none",
                    defaultValue = "none")
            String sortOrder) throws TeaException {

        if (LOG.isTraceEnabled()) {
            LOG.trace(new StringBuilder().append("getAppArchives key {").append(key).append("}").toString());
        }

        String[] keys = key.split(":");
        String domainName = keys[0];
        String relPath = "AGENT_DEFAULT_VALUE".equals(path) ? null : path;
        String filter = "AGENT_DEFAULT_VALUE".equals(nameFilter) ? null : nameFilter;
        // A filter without '*' is turned into a contains-match pattern: "order" becomes "*order*".
        // A filter that already has a wildcard is passed on as given.
        if (filter != null && filter.indexOf('*') == -1) {
            filter = new StringBuilder().append("*").append(filter).append("*").toString();
        }
        List<AppArchiveSummaryRecord> records = new ArrayList<>();

        // The folder, filter and "File" entry type are all applied by the provider query; nothing
        // is filtered afterwards in this loop.
        Collection<EarFile> earFiles = agentConfig.getEarFileProvider().getEarFileSummaries(EarFileQuery.EarFileQueryBuilder.newQuery().withDomainName(domainName).withFilter(filter).withEarFilePath(relPath).withEntryType("File").build());
        for (EarFile earFile : earFiles) {
            AppArchiveSummaryRecord record = new AppArchiveSummaryRecord();
            record.setAppName(earFile.getAppName());
            record.setType(BWTeaUtil.getType(earFile));
            record.setName(earFile.getFileName());
            record.setUploadedTime(earFile.getUploadedTime());
            record.setDescription(earFile.getDescription() == null ? "" : earFile.getDescription());
            record.setSize(String.valueOf(earFile.getSize()));
            record.setObjectKey(new StringBuilder().append(domainName).append(":")
                    .append(earFile.getFileName()).append(":")
                    .append(earFile.getEarFilePath()).toString());

            String v = earFile.getEarVersion();
            if (v != null) {
                record.setVersion(v);
            } else {
                record.setVersion("");
            }
            String appVersion = earFile.getAppVersion();
            if (appVersion != null) {
                record.setAppVersion(appVersion);
            } else {
                record.setAppVersion("");
            }
            String earPath = earFile.getEarFilePath();
            if (earPath != null) {
                record.setEarPath(earPath);
            } else {
                record.setEarPath("");
            }

            String u = earFile.geUserUploaded();
            if (u == null) {
                record.setUploadedBy("");
            } else {
                record.setUploadedBy(u);
            }

            String p = earFile.getParent();
            // The stored parent carries the "root" prefix, which is stripped for display. "root"
            // becomes "", "root/apps/sales" becomes "apps/sales", and any other value is kept.
            if (p.equals("root")) {
                record.setParent("");
            } else if (p.startsWith("root")) {
                record.setParent(p.substring("root".length() + 1));
            } else {
                record.setParent(p);
            }

            records.add(record);
        }
        String by = (sortBy == null) ? BWTeaUtil.SortBy.none.name() : sortBy;
        String order = (sortOrder == null) ? BWTeaUtil.SortOrder.none.name() : sortOrder;

        // Sorting happens only when both sortBy and sortOrder differ from "none". A record
        // carrying those settings serves as the Comparator.
        if (!BWTeaUtil.SortBy.none.name().equals(by)) {
            if (!BWTeaUtil.SortOrder.none.name().equals(order)) {
                AppArchiveSummaryRecord record = new AppArchiveSummaryRecord();
                record.setSortBy(by);
                record.setSortOrder(order);
                Collections.sort(records, record);
            }
        }

        return records;
    }

    // Returns each archive path of the domain once, in the order first seen. The query sets no
    // entry type, so every summary the provider returns contributes its path.
    @TeaOperation(
            objectType = "apparchives",
            name = "getpaths",
            methodType = MethodType.READ,
            description = "Get the paths of all the archives",
            internal = true
    )
    @TeaRequires(value = "read")
    public List<String> getPaths(@KeyParam String key) {

        String[] keys = key.split(":");
        String domainName = keys[0];
        EarFileProvider earProvider = agentConfig.getEarFileProvider();

        List<String> pathList = new ArrayList<String>();
        for (EarFile earFile : earProvider.getEarFileSummaries(EarFileQuery.EarFileQueryBuilder.newQuery().withDomainName(domainName).withProperties(false).build())) {
            // List.contains keeps the list free of duplicates while preserving order, at a cost
            // that grows with the square of the number of entries.
            if (!pathList.contains(earFile.getEarFilePath())) {
                pathList.add(earFile.getEarFilePath());
            }
        }
        return pathList;
    }

    // Lists the applications deployed from one archive, each as an "appspace" identifier carrying
    // a deployment record. A domain key segment and the file name select the archive; the folder
    // comes from the relPath parameter.
    @TeaOperation(objectType = "apparchive",
            name = "getDeployed",
            methodType = MethodType.READ,
            description = "Get Deployed Applications of An Archive.",
            internal = true,
            developerNotes = "The object key has the following format: domain:earFileName:path. The path is '/' delimited."
    )
    @TeaRequires(value = "read")
    public AgentObjectIdentifier[] getDeployed(@KeyParam String key,
            @TeaParam(
                    name = "nameFilter",
                    description = "filter by name",
                    defaultValue = "AGENT_DEFAULT_VALUE")
            String nameFilter,
            @TeaParam(
                    name = "sortBy",
                    description = "name|none",
                    defaultValue = "none")
            String sortBy,
            @TeaParam(name = "relPath", description = "relative path")
            String relPath,
            @TeaParam(
                    name = "sortOrder",
                    description = "ascending|descending|none",
                    defaultValue = "none")
            String sortOrder
    ) throws TeaException {

        if (LOG.isTraceEnabled()) {
            LOG.trace(new StringBuilder().append("getDeployed key {").append(key).append("}").toString());
        }

        String[] keys = key.split(":");
        String domainName = keys[0];
        String earFileName = keys[1];
        // A missing relPath is queried as "", the same convention dowloadProfile uses for a
        // missing path.
        if (relPath == null) {
            relPath = "";
        }
        // Applies the same wildcard wrapping as getAppArchives: "sales" becomes "*sales*".
        String filter = "AGENT_DEFAULT_VALUE".equals(nameFilter) ? null : nameFilter;
        if (filter != null && filter.indexOf('*') == -1) {
            filter = new StringBuilder().append("*").append(filter).append("*").toString();
        }
        // The application lookup is expressed as an AppSpaceQuery carrying archive name, path,
        // filter and status(true).
        AppSpaceQuery appquery = AppSpaceQuery.AppSpaceQueryBuilder
                .newQuery()
                .withDomainName(domainName)
                .withEarFilePath(relPath)
                .withEarFileName(earFileName)
                .withFilter(filter)
                .withStatus(true)
                .build();
        AgentObjectIdentifier[] records = null;
        try {
            Collection<Application> apps = agentConfig.getApplicationProvider()
                    .getApplications(appquery);
            records = new AgentObjectIdentifier[apps.size()];
            int i = 0;
            for (Application app : apps) {
                String spaceName = app.getAppSpaceName();
                DeployedAppRecord record = new DeployedAppRecord();
                record.setAppSpaceName(spaceName);
                record.setName(app.getName());
                record.setStatus(app.getStatus());
                record.setVersion(app.getVersion());
                record.setDeploymentState(app.getDeploymentStatus().name());
                // AdminUtil strips the UUID from the stored profile name before it is shown.
                record.setProfileName(AdminUtil.removeUUID(app.getProfileName()));
                record.setObjectKey(new StringBuilder().append(domainName).append(":").append(earFileName).toString());

                // The node count is fetched with one extra provider call per application, queried
                // by app space name with status(false).
                long nodes = agentConfig.getAppNodeProvider().getAppNodeCount(AppSpaceQuery.AppSpaceQueryBuilder.newQuery().withStatus(false).withDomainName(domainName).withName(spaceName).build());
                record.setAppNodeSum(String.valueOf(nodes));

                records[i] = new AgentObjectIdentifier();
                records[i].setName(spaceName);
                // Identifier keys point at the hosting app space (domain:space), not at the
                // archive.
                records[i].setKey(new StringBuilder().append(domainName).append(":").append(spaceName).toString());
                records[i].setType("appspace");
                records[i].setConfig(record);
                i++;
            }
        } catch (Exception ex) {
            throw new TeaException(AgentMessageBundle.TEA_BW6_FAILED_TO_GET_APPLICATIONS.format(earFileName, domainName), ex.getMessage(), ex);
        }

        if (LOG.isTraceEnabled()) {
            LOG.trace(new StringBuilder().append("getDeployed key {").append(key).append("} returned ").append(records.length).append(" records. ").toString());
        }

        String by = (sortBy == null) ? BWTeaUtil.SortBy.none.name() : sortBy;
        String order = (sortOrder == null) ? BWTeaUtil.SortOrder.none.name() : sortOrder;
        if (!BWTeaUtil.SortBy.none.name().equals(by)) {
            if (!BWTeaUtil.SortOrder.none.name().equals(order)) {
                DeployedAppRecord record = new DeployedAppRecord();
                record.setSortBy(by);
                record.setSortOrder(order);
            }
        }

        // Records are returned in the order the provider produced the applications.
        return records;
    }

    // Lists the profile names packaged in one archive and marks the default profile.
    @TeaOperation(objectType = "apparchive",
            name = "getProfiles",
            methodType = MethodType.READ,
            description = "Get Profiles from an archive",
            internal = true,
            developerNotes = "key format: domain:earFileName:path"
    )
    @TeaRequires(value = "read")
    public List<SummaryRecord> getProfiles(@KeyParam String key,
            @TeaParam(
                    name = "nameFilter",
                    description = "filter by name",
                    defaultValue = "AGENT_DEFAULT_VALUE")
            String nameFilter,
            @TeaParam(
                    name = "sortBy",
                    description = "name|none",
                    defaultValue = "none")
            String sortBy,
            @TeaParam(name = "sortOrder",
                    description = "ascending|descending|none",
                    defaultValue = "none")
            String sortOrder) throws TeaException {

        if (LOG.isTraceEnabled()) {
            LOG.trace(new StringBuilder().append("getProfiles key {").append(key).append("}").toString());
        }

        List<SummaryRecord> records = new ArrayList<SummaryRecord>();

        String[] keys = key.split(":");
        String domainName = keys[0];
        String earFileName = keys[1];
        // A key without a path segment looks the archive up with path "".
        String relPath = keys.length > 2 ? keys[2] : "";
        String filter = "AGENT_DEFAULT_VALUE".equals(nameFilter) ? null : nameFilter;

        EarFile earFile = getEarFile(domainName, earFileName, relPath);
        String defaultProfileName = earFile.getDefaultProfileName();

        for (String name : earFile.getProfileNames()) {
            if (filter != null) {
                // The filter here is a case-insensitive substring test with no wildcard handling,
                // so "DEV" matches "dev.substvar" and a literal '*' matches only a literal '*'.
                if (!name.toLowerCase().contains(filter.toLowerCase())) {
                    continue;
                }
            }

            ProfileRecord record = new ProfileRecord();
            record.setName(name);
            // Exactly the name equal to the archive's default profile name is flagged; every other
            // record keeps the record's own default value.
            if (name.equals(defaultProfileName)) {
                record.setDefault(true);
            }
            records.add(record);
        }

        if (LOG.isTraceEnabled()) {
            LOG.trace(new StringBuilder().append("getDeployed key {").append(key).append("} returned ").append(records.size()).append(" records. ").toString());
        }

        String by = (sortBy == null) ? BWTeaUtil.SortBy.none.name() : sortBy;
        String order = (sortOrder == null) ? BWTeaUtil.SortOrder.none.name() : sortOrder;
        if (!BWTeaUtil.SortBy.none.name().equals(by)) {
            if (!BWTeaUtil.SortOrder.none.name().equals(order)) {
                SummaryRecord record = new SummaryRecord();
                record.setSortBy(by);
                record.setSortOrder(order);
                // Sorted in place with a SummaryRecord acting as the comparator, only when both
                // sort settings are not "none".
                Collections.sort(records, record);
            }
        }

        return records;
    }

    //=========== AppSpaces Discovery ===================================
    @TeaOperation(objectType = "apparchive",
            name = "getAppSpaces",
            methodType = MethodType.READ,
            description = "Get AppSpaces",
            internal = true,
            developerNotes = "key format: domain:earFileName:path"
    )
    @TeaRequires(value = "read")
    public AgentObjectIdentifier[] getAppSpaces(@KeyParam String key,
            @TeaParam(
                    name = "nameFilter",
                    description = "filter by name",
                    defaultValue = "AGENT_DEFAULT_VALUE")
            String nameFilter,
            @TeaParam(
                    name = "sortBy",
                    description = "name|none",
                    defaultValue = "none")
            String sortBy,
            @TeaParam(
                    name = "sortOrder",
                    description = "ascending|descending|none",
                    defaultValue = "none")
            String sortOrder) throws TeaException {

        // Finds the app spaces that run applications from this archive. It first gathers distinct
        // space names from the matching applications, then loads each space's details for the
        // returned identifiers.
        if (LOG.isTraceEnabled()) {
            LOG.trace(new StringBuilder().append("getAppSpaces key {").append(key).append("}").toString());
        }

        AgentObjectIdentifier[] records = null;
        String[] keys = key.split(":");
        String domainName = keys[0];
        String earFileName = keys[1];
        String relPath = keys.length > 2 ? keys[2] : null;
        String filter = "AGENT_DEFAULT_VALUE".equals(nameFilter) ? null : nameFilter;
        // The name filter is wrapped as "*filter*" when it has no wildcard, and is applied to the
        // application query.
        if (filter != null && filter.indexOf('*') == -1) {
            filter = new StringBuilder().append("*").append(filter).append("*").toString();
        }

        List<String> spaces = new ArrayList<String>();

        for (Application app : agentConfig.getApplicationProvider().getApplications(
                AppSpaceQuery.AppSpaceQueryBuilder.newQuery().withStatus(true)
                .withDomainName(domainName)
                .withEarFileName(earFileName)
                .withEarFilePath(relPath)
                .withFilter(filter)
                .build())) {
            String space = app.getAppSpaceName();
            // A space hosting several matching applications is kept once, in first-seen order.
            if (!spaces.contains(space)) {
                spaces.add(space);
            }
        }

        // The array has one slot per distinct space name, filled by the detail query for each name
        // in turn.
        records = new AgentObjectIdentifier[spaces.size()];
        int i = 0;
        for (String name : spaces) {
            for (AppSpace space : agentConfig.getAppSpaceProvider().getAppSpaces(AppSpaceQuery.AppSpaceQueryBuilder.newQuery().withStatus(true).withDomainName(domainName).withName(name).build())) {

                ArchiveAppSpace record = new ArchiveAppSpace();
                record.setName(space.getName());
                record.setMinNodes(String.valueOf(space.getMinNodes()));
                record.setStatus(space.getStatus());
                record.setDescription(space.getDescription());
                record.setApplicationSum(String.valueOf(space.getApplications().size()));
                record.setAppNodeSum(String.valueOf(space.getAppNodes().size()));
                // A space is reported InSync unless any of its configurations is OutOfSync. The
                // first OutOfSync configuration decides the state and ends the scan.
                String deploy = AppSpaceConfig.AppSpaceConfigStatus.InSync.name();
                for (AppSpaceConfig config : space.getAppspaceConfigs()) {
                    if (AppSpaceConfig.AppSpaceConfigStatus.OutOfSync.equals(config.getStatus())) {
                        deploy = AppSpaceConfig.AppSpaceConfigStatus.OutOfSync.name();
                        break;
                    }
                }
                record.setDeploymentState(deploy);
                record.setObjectKey(new StringBuilder().append(domainName).append(":").append(earFileName).append(":").append(relPath).toString());

                records[i] = new AgentObjectIdentifier();
                records[i].setName(space.getName());
                records[i].setDescription(space.getDescription());
                // Identifier keys take the app space form domain:space, while the config record
                // keeps the archive key.
                records[i].setKey(new StringBuilder().append(domainName).append(":").append(space.getName()).toString());
                records[i].setType("appspace");
                records[i].setConfig(record);
                i++;
            }
        }

        if (LOG.isTraceEnabled()) {
            LOG.trace(new StringBuilder().append("getAppSpaces key {").append(key).append("} returned ").append(records.length).append(" records. ").toString());
        }

        String by = (sortBy == null) ? BWTeaUtil.SortBy.none.name() : sortBy;
        String order = (sortOrder == null) ? BWTeaUtil.SortOrder.none.name() : sortOrder;
        if (!BWTeaUtil.SortBy.none.name().equals(by)) {
            if (!BWTeaUtil.SortOrder.none.name().equals(order)) {
                ArchiveAppSpace record = new ArchiveAppSpace();
                record.setSortBy(by);
                record.setSortOrder(order);
            }
        }
        return records;
    }

    // Resolves a file name inside a directory and throws HTTP 400 unless the result lies strictly
    // below it. "a.ear" passes, while "../a.ear", an absolute path, "" and "." are rejected
    // because after normalisation they leave the directory or equal it.
    private static Path resolveInDirectory(Path dir, String fileName) throws TeaException {
        Path base = dir.normalize();
        Path resolved = base.resolve(fileName).normalize();
        if (!resolved.startsWith(base) || resolved.equals(base)) {
            throw new TeaException("Invalid file name: " + fileName, 400).withHttpStatusCode(400);
        }
        return resolved;
    }

    // Looks up one archive by domain, name and folder. No match throws not-found. Several matches
    // are logged, and the first one whose parent is "root" is returned. Otherwise, including a
    // single match, the first result is used.
    private EarFile getEarFile(String domainName, String earFileName, String earFilePath) throws TeaException {
        Collection<EarFile> earFiles = agentConfig.getEarFileProvider()
                .getEarFiles(EarFileQuery.EarFileQueryBuilder.newQuery().withDomainName(domainName).withEarFilePath(earFilePath).withEarFileName(earFileName).build());
        int s = earFiles.size();

        if (s == 0) {
            throw new TeaException(AgentMessageBundle.EARFILE_NOT_FOUND.format(earFileName, domainName));
        } else if (s > 1) {
            LOG.debug(AgentMessageBundle.EARFILE_NOT_UNIQUE.format(earFileName, domainName));

            // prefer the archive located directly in the root folder
            for (EarFile earFile : earFiles) {
                if ("root".equals(earFile.getParent())) {
                    return earFile;
                }
            }
        }
        return earFiles.iterator().next();
    }

    // Deploys the archive named in the key into the app space given by asName. It normalises the
    // profile name and folder, fills an empty description from the archive, stages an uploaded
    // profile file, and reports a message depending on whether the space has app nodes.
    @TeaOperation(objectType = "apparchive",
            name = "deploy",
            description = "Deploys an Application into an AppSpace",
            methodType = MethodType.UPDATE,
            internal = true,
            developerNotes = "objectKey=domain:appspace"
    )
    @TeaRequires(value = "full_control")
    public ResultRecord deploy(@KeyParam String key,
            @TeaParam(
                    name = "descr",
                    alias = "descr",
                    description = "Description of entity",
                    defaultValue = "")
            String description,
            @TeaParam(
                    name = "asName",
                    alias = "asName",
                    description = "Appspace to which ear will be deployed",
                    defaultValue = "")
            String asName,
            @TeaParam(
                    name = "profile",
                    alias = "profile",
                    description = "Name of the Application Properties profile to use. If not specified, the default from the module is used.",
                    defaultValue = "")
            String profileName,
            @TeaParam(name = "profilefile",
                    alias = "profilefile",
                    description = "Location of the Application Properties profile to use instead of the packaged profiles.")
            DataSource profileFile,
            @TeaParam(
                    name = "path",
                    alias = "path",
                    description = "Relative Path to the domainHome folder where this ear file will be stored (Can only contain alpha numeric chars, -, _ ,., /)",
                    defaultValue = "")
            String path,
            @TeaParam(name = "replace",
                    alias = "replace",
                    description = "Replace an existing version of the same application",
                    defaultValue = "false")
            boolean replace,
            @TeaParam(
                    name = "as",
                    alias = "autostart",
                    description = "Start applications on the AppNodes after deployment [true | false]",
                    defaultValue = "false")
            boolean autoStart,
            @TeaParam(
                    name = "earFileName",
                    alias = "",
                    description = "Name of the archive")
            String earFileName,
                    Principal principal
                    )
            throws TeaException {

        // The archive name is the second segment of the key; the target app space comes from the
        // asName parameter.
        String[] keys = key.split(":");
        String domainName = keys[0];
        String appSpaceName = asName;
        String pth = path;
        String efName = keys[1];

        String prName = profileName;
        String descr = description;
        // An empty profile name means no named profile was requested, so it becomes null.
        if ("".equals(prName)) {
            prName = null;
        }

        if (efName == null) {
            throw new TeaException(AgentMessageBundle.EARFILE_NAME_MISSING.format(), 400);
        }

        // A named profile and an uploaded profile file cannot both be given; supplying both
        // returns HTTP 400.
        if ((prName != null) && (profileFile != null)) {
            throw new TeaException(AgentMessageBundle.TEA_BW6_MUTUALLY_EXCLUSIVE_ARGS.format(), 400)
                    .withHttpStatusCode(400);
        }

        // Profile names are completed with the ".substvar" extension when missing: "dev" becomes
        // "dev.substvar".
        if ((prName != null) && (!prName.endsWith(".substvar"))) {
            prName = new StringBuilder().append(prName).append(".substvar").toString();
        }

        // A folder part in the archive name is moved into the path. Path "/apps" with name
        // "sub/x.ear" becomes path "apps/sub" and name "x.ear". Backslashes from the platform
        // separator are converted to '/'. With a null path, the name is left as given.
        if (pth != null) {
            if (pth.startsWith("/")) {
                pth = pth.substring(1);
            }
            if (efName.startsWith("/")) {
                efName = efName.substring(1);
            }
            Path p = Paths.get(efName);
            efName = p.getFileName().toString();
            if (p.getParent() != null) {
                pth = Paths.get(pth).resolve(p.getParent()).toString().replace("\\", "/");
            }
        }

        ApplicationProvider provider = agentConfig.getApplicationProvider();
        // An empty description is replaced by the description of the first archive summary
        // matching name and folder.
        if ("".equals(descr)) {
            EarFileProvider earProvider = agentConfig.getEarFileProvider();
            Collection<EarFile> earFiles = earProvider.getEarFileSummaries(EarFileQuery.EarFileQueryBuilder.newQuery().withDomainName(domainName).withEarFileName(efName).withEarFilePath(pth).build());
            descr = earFiles.iterator().next().getDescription();
        }

        Path profilePath = null;
        String profilePathAString = null;

        if (profileFile != null) {
            String profileFileName = profileFile.getName();
            try {
                // The uploaded profile is staged under its own name in a fresh temp directory
                // whose name starts with "deploy.tea". resolveInDirectory keeps the name inside
                // that directory, and the normalised path string is what the provider receives.
                profilePath = Files.createTempDirectory("deploy.tea");
                profilePath = Files.createFile(resolveInDirectory(profilePath, profileFileName));
                profilePath.toFile().deleteOnExit();
                profilePathAString = profilePath.normalize().toString();
                FileUtils.streamCopy(profileFile.getInputStream(), profilePath.toFile());
            } catch (Exception e) {
                String msg = e.getLocalizedMessage();
                if (LOG.isDebugEnabled()) {
                    LOG.debug(msg, e);
                }
                throw new TeaException("Failed to create file from the DataSource", msg, e);
            }

            if (!Files.exists(profilePath)) {
                throw new TeaException(AgentMessageBundle.TEA_BW6_PROFILE_FILE_DOES_NOT_EXIST.format(profilePath))
                        .withHttpStatusCode(404);            }
        }
        Application app = null;
        try {
            // The named profile and the staged profile file path are passed together; at most one
            // of them is non-null after the check above. The finally block deletes the staged file
            // whether deployment succeeds or fails.
            app = provider.deployApplication(domainName, appSpaceName, descr, autoStart, pth, efName, prName, profilePathAString, replace, principal);
        } catch (Exception ex) {
            String msg = ex.getLocalizedMessage();
            if (LOG.isDebugEnabled()) {
                LOG.debug(msg, ex);
            }
            throw new TeaException(AgentMessageBundle.TEA_BW6_FAILED_TO_DEPLOY_APPLICATION.format(efName), msg, ex);
        } finally {
            if (profilePath != null) {
                profilePath.toFile().delete();
            }
        }
        AppNodeProvider nodeProvider = agentConfig.getAppNodeProvider();
        Collection<ApplicationNode> nodes = nodeProvider.getAppNodes(AppSpaceQuery.AppSpaceQueryBuilder.newQuery().withDomainName(domainName).withName(appSpaceName).withContent(false).build());
        // With no app nodes in the target space, a different success message is returned.
        if (nodes.size() == 0) {
            return new ResultRecord(app.getName(), AgentMessageBundle.TEA_BW6_DEPLOYED_APPLICATION_ZERO_APPNODES.format(domainName, appSpaceName, app.getName(), app.getVersion()));
        }
        return new ResultRecord(app.getName(), AgentMessageBundle.TEA_BW6_DEPLOYED_APPLICATION.format(domainName, appSpaceName, app.getName(), app.getVersion()));
    }

    @TeaOperation(
            objectType = "apparchive",
            name = "getCommandHistory",
            methodType = MethodType.READ,
            description = "Get Command History",
            internal = true
    )
    @TeaRequires(value = "read")
    public List<CommandHistoryRecord> getCommandHistory(@KeyParam String key) throws TeaException {

        // History is stored under the key with '%' in place of ':', so "dev:orders.ear:apps" is
        // looked up as "dev%orders.ear%apps".
        String keyWithPercentSeparator = key.replaceAll(":", "%");
        List<CommandHistoryRecord> records = new ArrayList<CommandHistoryRecord>();
        try {
            for (ExecutedCommand executedCommand : agentConfig.getAgentProvider().getCommandHistory(keyWithPercentSeparator, "apparchive")) {
                // Timestamps are rendered as, for example, "2020/01/31 14:05:09", using the
                // default time zone.
                DateFormat formatter = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
                String timeStamp = formatter.format(executedCommand.getTimestamp());
                CommandHistoryRecord chr = new CommandHistoryRecord();
                chr.setCommandName(executedCommand.getCommandName());
                chr.setCommandParams(executedCommand.getCommandParams());
                chr.setExecutionStatus(executedCommand.getStatus());
                chr.setTimestamp(timeStamp);
                chr.setUsername(executedCommand.getUsername());
                records.add(chr);
            }
            return records;
        } catch (Exception e) {
            e.printStackTrace();
            String msg = e.getLocalizedMessage();

            if (LOG.isDebugEnabled()) {
                LOG.debug(AgentMessageBundle.TEA_BW6_FAILED_TO_GET_COMMAND_HISTORY.format(), e);
            }
            throw new TeaException(AgentMessageBundle.TEA_BW6_FAILED_TO_GET_COMMAND_HISTORY.format(), msg, e);
        }
    }

    // Downloads archives of a domain as a zip. Level "level-1" packs the selected archives under a
    // domain folder into "<domain>_Archive.zip". Level "level-2" produces a single archive named
    // after it.
    @TeaOperation(objectType = "apparchives",
            name = "downloadEarFiles",
            description = "Download an ear file from the domain.",
            methodType = MethodType.READ, internal = true)
    @TeaRequires(value = "full_control")
    public DataSource downloadAppArchives(@KeyParam String key, Principal principal,
            @TeaParam(
                    name = "archiveList",
                    alias = "archiveList",
                    description = "List of App-Archives to be downloaded",
                    defaultValue = "AGENT_DEFAULT_VALUE")
            String archiveList,
            @TeaParam(
                    name = "selectedArchiveParentpath",
                    alias = "folderPath",
                    description = "relative path of Archive")
            String relativePath,
            @TeaParam(
                    name = "level",
                    alias = "level",
                    description = "source of download request",
                    defaultValue = "level-1")
            String level) throws TeaException {

        String domainName = key;
        // archiveList holds comma-separated name:type pairs such as "a.ear:File,b.ear:File". Each
        // entry must contain ':' for the type to be read.
        String[] appArchiveList = archiveList.split(",");
        String destination = null;
        boolean isSingleArchiveDownload = false;
        if ("level-1".equalsIgnoreCase(level)) {
            destination = new StringBuilder().append(domainName).append("_Archive.zip").toString();
            isSingleArchiveDownload = false;
        } else if ("level-2".equalsIgnoreCase(level)) {
            isSingleArchiveDownload = true;
        }
        Map<String, String> appArchiveTypeMap = new HashMap<String, String>();
        for (String app : appArchiveList) {
            String[] appArray = app.split(":");
            // Entries are keyed by archive name, so a name listed twice keeps only its last type.
            appArchiveTypeMap.put(appArray[0], appArray[1]);
            if (isSingleArchiveDownload) {
                // For a single download the zip takes the archive's name with ".ear" replaced by
                // ".zip": "orders.ear" becomes "orders.zip". When several entries are listed, the
                // last one decides the name.
                destination = appArray[0].replaceAll("\\.ear$", ".zip");
            }
        }

        DataSource ds = null;

        if (domainName == null) {
            throw new TeaException(AgentMessageBundle.DOMAIN_NAME_MISSING.format())
                    .withHttpStatusCode(400);
        }
        Path destFolder = null;
        Path destFile = null;

        try {
            // The zip is placed in a fresh temp directory. getFileName keeps only the last name
            // element of the destination.
            destFile = Files.createTempDirectory("bw-archive_download").resolve(Paths.get(destination).getFileName().toString());
            if (Files.exists(destFile) && Files.isDirectory(destFile)) {
                throw new TeaException(AgentMessageBundle.TEA_BW6_BACKUP_DESTINATION_INVALID.format())
                        .withHttpStatusCode(400);
            }
            try {
                // Archives are collected in a separate temp directory. Multi-archive downloads
                // nest a folder named after the domain, which does not exist yet and is created
                // below.
                destFolder = Files.createTempDirectory("bw-archive_backup");
                if (!isSingleArchiveDownload) {
                    destFolder = destFolder.resolve(domainName);
                }
            } catch (IOException e) {
                String msg = e.getMessage();
                if (LOG.isDebugEnabled()) {
                    LOG.debug("Failed to create temp directory for download", e);
                }
                throw new TeaException("Failed to create temp directory for back up", msg, e);
            }
            if (destFolder == null) {
                destFolder = Paths.get(".");
            }
            if (!Files.exists(destFolder)) {
                try {
                    Files.createDirectories(destFolder);
                } catch (Exception ex) {
                    throw new TeaException("Failed to create folder containing destination file, ", ex.toString(), ex);
                }
            }
            // The provider writes the selected archives into destFolder using the relative folder
            // from the request.
            agentConfig.getEarFileProvider().downloadEar(appArchiveTypeMap, domainName, relativePath, destFolder);
            try {
                // The zip file is created empty if absent. An existing file is accepted, and other
                // I/O errors give HTTP 400.
                Files.createFile(destFile);
            } catch (FileAlreadyExistsException fae) {
                //ignore zip file already exist
            } catch (IOException e) {
                throw new TeaException(AgentMessageBundle.TEA_BW6_FAILED_DOWNLOAD_APP_ARCHIVE.format(domainName), 400).withHttpStatusCode(400);
            }

            // BWTeaUtil builds the returned DataSource from the collected folder and the zip file,
            // told whether this is a single-archive download.
            ds = BWTeaUtil.getDataSourceForAppArchive(destFolder, destFile, isSingleArchiveDownload);
        } catch (TeaException te) {
            // TeaExceptions raised above keep their own message and status. Any other failure is
            // wrapped as a download failure with HTTP 400.
            throw te;
        } catch (Exception e) {
            throw new TeaException(AgentMessageBundle.TEA_BW6_FAILED_DOWNLOAD_APP_ARCHIVE.format(domainName), e.getMessage(), e).withHttpStatusCode(400);
        }
        return ds;
    }
}
