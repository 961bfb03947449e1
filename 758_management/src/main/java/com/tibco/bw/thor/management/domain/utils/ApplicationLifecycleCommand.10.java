package com.tibco.bw.thor.management.domain.utils;
import com.tibco.bw.thor.management.common.BWEarFile;
import com.tibco.bw.thor.management.common.SetupUtils;
import com.tibco.bw.thor.management.data.query.ApplicationQuery;
import com.tibco.bw.thor.management.data.query.DomainQuery;
import com.tibco.bw.thor.management.data.query.DomainQueryBuilder;
import com.tibco.bw.thor.management.data.query.EarFileQuery;
import com.tibco.bw.thor.management.domain.exceptions.DeleteEarFailedException;
import com.tibco.bw.thor.management.domain.exceptions.DeleteEarPartialException;
import com.tibco.bw.thor.management.domain.exceptions.UploadEarFailedException;
import com.tibco.bw.thor.management.domain.exceptions.UploadEarPartialException;
import com.tibco.bw.thor.management.model.domain.Application;
import com.tibco.bw.thor.management.model.domain.Domain;
import com.tibco.bw.thor.management.model.domain.DomainConfig;
import com.tibco.bw.thor.management.model.domain.EarFile;
import com.tibco.bw.thor.management.persistence.BWAdminDataManager;
import com.tibco.bw.thor.management.persistence.rdbms.BWRDBMSDataManager;
import com.tibco.bw.thor.management.transport.BWAdminClient;
import com.tibco.neo.exception.BaseException;
import com.tibco.neo.exception.ContainingException;
import java.io.File;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.Principal;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import javax.naming.OperationNotSupportedException;
import org.osgi.framework.Version;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Uploads, checks and deletes application archives in a domain's data store and pushes each change
 * to every agent configured for the domain. Each request works on its own copy of the data store
 * properties.
 */
public class ApplicationLifecycleCommand {

	private final Logger logger = LoggerFactory.getLogger(
			ApplicationLifecycleCommand.class.getName());

	private final Properties dataStoreProps;

	public void deployhotfix(String memberName, String description,
			String appName, String appVersion, String category,
			String earFilePath, String appSpaceName, String domainName)
			throws Exception {

		throw new OperationNotSupportedException();
	}

	/**
	 * Accepts only a value with exactly one dot that also parses as a number. For example "6.5"
	 * passes, while "6.5.0" and "6" fail.
	 */
	public boolean isVersionValid(String appVersion) {
		String[] parts = appVersion.split("[.]");

		if (parts == null || parts.length != 2) {
			return false;
		}

		try {

			Double.parseDouble(appVersion);
			return true;

		} catch (NumberFormatException e) {

			return false;
		}
	}

	public void undeployHotfix(String memberName, String appName,
			String appVersion, String category, String appSpaceName, String domainName)
			throws Exception {

		throw new OperationNotSupportedException();
	}

	public void uploadEar(String memberName, String domainName,
			String relativePath, BWEarFile earFile, boolean replace, Principal principal)
					throws Exception {

		// The uploader name recorded on the archive. A null member falls back to the principal's
		// name, or to "admin" without a principal. Member names containing ".admin.cli." are
		// recorded as "bwadmin".
		String uploadedBy = memberName;

		if (uploadedBy == null) {

			if (principal != null) {
				uploadedBy = principal.getName();
			}
			else {
				uploadedBy = "admin";
			}
		}
		else if (uploadedBy.contains(".admin.cli.")) {
			uploadedBy = "bwadmin";
		}

		// The "bwx" product type only accepts archives with a single module.
		if (SetupUtils.getProductType().equals("bwx")) {

			boolean hasMultipleModules = earFile.getModules().size() > 1;

			if (hasMultipleModules) {
				throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_EAR_PRD_RSTR_1MOD);
			}
		}

		// The manifest header may hold extra text after a space, so only the first token is
		// parsed. For example "6.5.0 V12" is read as 6.5.0.
		String tversion = earFile.getManifestValue("TIBCO-BW-Version");

		if (tversion != null) {

			try {

				Version archiveCreationVersion = new Version(tversion.split(" ")[0]);
				Version currentProductVersion = new Version(SetupUtils.getProductVersion());

				// Rejects archives built by a newer minor release of the same major version. For
				// example, archive 6.7.0 against product 6.5.1 fails because 7 > 5.
				if (archiveCreationVersion.getMajor() == currentProductVersion.getMajor()
						&& archiveCreationVersion.getMinor() > currentProductVersion.getMinor()) {

					throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_EAR_VERSION_MISS,
							new Object[] { archiveCreationVersion, currentProductVersion });
				}
				else

				if (SetupUtils.getProductType().equals("bwx") &&
						archiveCreationVersion.getMajor() >= 6) {

					throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_EAR_PRD_VERSION_MISS);
				}
				else

				if (archiveCreationVersion.getMajor() == 1
						&& archiveCreationVersion.getMinor() > currentProductVersion.getMinor()) {

					throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_EAR_VERSION_MISS,
							new Object[]{ archiveCreationVersion, currentProductVersion });
				}
			} catch (BaseException be) {
				throw be;
			} catch (IllegalArgumentException e) {
				logger.error(new StringBuilder().append(
						"Found TIBCO-BW-Version header in archive, but the format is not correct: ")
						.append(tversion).toString());
			}
		}

		// Work on a copy of the data store properties for this request
		Properties dsProps = (Properties) dataStoreProps.clone();

		String adminMode = (String) dsProps.get("bw.admin.mode");

		if (SetupUtils.isSupportedAdminMode(adminMode) == false) {
			throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_UNSUPPORTED_ADMIN_MODE, new Object[]{ adminMode });
		}

		if (memberName != null) {
			dsProps.put("bw.agent.memberName", memberName);
		}

		BWAdminDataManager adm = getAdminDataManager(dsProps, "uploadear", earFile.getFile().getName(), domainName);

		DomainQuery dquery = DomainQueryBuilder.newQuery()
				.withName(domainName).build();

		Domain domain = adm.getDomainIgnoreCase(dquery);

		if (domain == null) {

			if (logger.isDebugEnabled()) {
				logger.debug(BWAdminMessageBundle.BW6_ADMIN_DOMAIN_NOT_FOUND.format(domainName));
			}

			Exception be = new BaseException(BWAdminMessageBundle.BW6_ADMIN_DOMAIN_NOT_FOUND,
					new Object[] { domainName });

			// Every failure path reports a "create" failure notification before throwing, with the
			// same key/value context.
			NotificationHandler.failed("create", (EarFile) null, (Throwable) be, adm,
					new Object[] { "domainName", domainName, "earFilePath", relativePath,
					"earFileName", earFile.getFile().getName(), "replace", replace, "user", uploadedBy });

			throw be;
		}

		String rPath = null;

		// Archives at the root are stored with an empty path, never null.
		if (relativePath == null) {
			rPath = "";
		}
		else {
			rPath = relativePath;
		}

		EarFile archive = null;

		EarFileQuery query = null;

		try {
			// The relational data manager looks up the archive by domain and file name only. A
			// same-named archive in another folder therefore counts as already present, and its
			// stored path is used below.
			if ((adm instanceof BWRDBMSDataManager)) {

				query = EarFileQuery.EarFileQueryBuilder
						.newQuery()
						.withDomainName(domain.getName())
						.withEarFileName(earFile.getFile().getName()).build();

				archive = adm.getEarFileSummary(query);
			}
			else {
				query = EarFileQuery.EarFileQueryBuilder
						.newQuery()
						.withDomainName(domain.getName())
						.withEarFileName(earFile.getFile().getName())
						.withEarFilePath(rPath)
						.build();

				archive = adm.getEarFileSummary(query);
			}

		} catch (Exception be) {

			Exception be1 = new BaseException(
					new StringBuilder().append("Error reading the archive file [")
					.append(earFile.getFile().getAbsolutePath()).append("] from datastore").toString(), be);

			NotificationHandler.failed("create", archive, be1, adm,
					"domainName", domainName, "earFilePath", relativePath,
					"earFileName", earFile.getFile().getName(), "replace", replace, "user", uploadedBy);

			throw be1;
		}

		if (archive != null) {

			// An existing archive is only overwritten when replace is set.
			if (!replace) {

				Exception be = new BaseException(BWAdminMessageBundle.BW6_ADMIN_APP_EAR_PRESENT,
						new Object[]{ earFile.getFile().getName() });

				NotificationHandler.failed("create", archive, be, adm,
						"domainName", domainName, "earFilePath", relativePath,
						"earFileName", earFile.getFile().getName(), "replace", replace, "user", uploadedBy);

				throw be;
			}

			Collection<Application> appsDeployed = adm.getApplications(ApplicationQuery.ApplicationQueryBuilder
					.newQuery()
					.withDomainName(domain.getName())
					.withEarFileName(earFile.getFile().getName())
					.withEarFilePath(archive.getEarFilePath())
					.build());

			StringBuffer apps = new StringBuffer();

			if (appsDeployed.size() > 0) {

				apps.append("\n");

				for (Application app : appsDeployed) {
					apps.append(String.format("%s", new Object[]{app.getAppSpaceName() }));
					apps.append("\n");
				}

				if (this.logger.isDebugEnabled()) {
					this.logger.debug(BWAdminMessageBundle.BW6_ADMIN_APP_EAR_IN_USE
							.format(new Object[]{earFile.getApplicationName(), earFile.getFile().getName(), apps }));
				}

				// Every application using the old archive is undeployed first, because deleteEar
				// refuses to remove an archive that is still in use.
				for (Application app : appsDeployed) {

					undeployapp(memberName, app.getName(), app.getVersion(),
							app.getCategory(), app.getAppSpaceName(), app.getDomainName(), principal);
				}
			}

			// Deletes by the stored path of the existing archive, which can differ from
			// relativePath when looked up through the relational manager.
			deleteEar(memberName, domain.getName(), archive.getEarFilePath(), earFile.getFile().getName());
		}

		try {
			archive = new EarFile();

			// Parent values are the folder chain prefixed with "root". For relativePath "a/b",
			// folder "a" gets path "a" and parent "root", folder "b" gets path "a/b" and parent
			// "root/a", and the archive gets parent "root/a/b".
			String parent = "root";

			if (relativePath != null){
				String [] parts = relativePath.split("[/]");

				String root_path = "";

				String path = root_path;

				for (int i = 0; i < parts.length; i++) {

					if (i == 0){
						path = new StringBuilder().append(path).append(parts[i]).toString();
					}
					else {
						path = new StringBuilder().append(path).append("/")
								.append(parts[i]).toString();
					}

					EarFile folder = new EarFile();

					folder.setEarFilePath(path);
					folder.setFileName(parts[i]);
					folder.setDomainName(domain.getName());
					folder.setParent(parent);
					folder.setEntryType(EarFile.EarFileEntryType.Folder.toString());

					// A folder entry is written for each path segment. A null file location marks
					// it as having no content.
					adm.uploadEarFile(null, folder);

					parent = new StringBuilder().append(parent).append("/")
							.append(parts[i]).toString();
				}

				archive.setEarFilePath(relativePath);
			}
			else {
				archive.setEarFilePath("");
			}

			archive.setEntryType(EarFile.EarFileEntryType.File.toString());
			archive.setParent(parent);
			archive.setFileName(earFile.getFile().getName());
			archive.setAppName(earFile.getApplicationName());
			archive.setAppVersion(earFile.getApplicationVersion());
			archive.setCategory(earFile.isApplication() ? "apps" : "shared");
			archive.setEarVersion(earFile.getEarVersion());
			archive.setUserUploaded(uploadedBy);
			archive.setDomainName(domain.getName());
			archive.setDescription(earFile.getDescription());
			archive.setModules(earFile.getModules());
			archive.setComponents(earFile.getComponents());
			archive.setServices(earFile.getServices());
			archive.setReferences(earFile.getReferences());
			archive.setProcesses(earFile.getProcesses());
			archive.setDefaultProfileName(earFile.getDefaultProfileName());
			archive.setProfileNames(earFile.getProfiles());
			archive.setProperties(earFile.getProperties());

			// The data store record is written before any agent is contacted.
			adm.uploadEarFile(earFile.getFile().getAbsolutePath(), archive);

		} catch (Exception ex) {

			if (this.logger.isDebugEnabled()) {

				this.logger.debug(BWAdminMessageBundle.BW6_ADMIN_DATASTORE_UPLOAD_FILE_ERROR.format(
						new Object[]{ ex.getMessage() }));
			}

			Exception ex1 = new BaseException(BWAdminMessageBundle.BW6_ADMIN_DATASTORE_UPLOAD_FILE_ERROR,
					new Object[]{ ex.getMessage() },
					ex);

			NotificationHandler.failed("create", archive, ex1, adm,
					"domainName", domainName, "earFilePath", relativePath,
					"earFileName", earFile.getFile().getName(), "replace", replace, "user", uploadedBy);

			throw ex1;
		}

		if (logger.isDebugEnabled()) {
			logger.debug("Invoking download method on the remote machine..");
		}

		BWAdminClient remoteAgent = getRemoteClient(dsProps);

		Collection<DomainConfig> domainConfigs = domain.getDomainConfigs();

		int failedUploadsCount = 0;

		for (DomainConfig domainConfig : domainConfigs) {

			String agentName = domainConfig.getAgentName();

			Map<String, Object> request = new HashMap<>();

			request.put("domainName", domain.getName());
			request.put("appName", earFile.getApplicationName());
			request.put("agentName", agentName);
			request.put("appVersion", earFile.getApplicationVersion());
			request.put("earFileName", earFile.getFile().getName());
			request.put("earVersion", earFile.getEarVersion());
			request.put("earFilePath", relativePath);
			request.put("earFileLocation", earFile.getFile().getAbsolutePath());

			Map<String, Object> response = null;

			try {

				// An agent that throws is turned into a "failed" response, so one unreachable
				// agent does not stop the others from being tried.
				response = remoteAgent.syncInvokeRemoteMethod("uploadear", request);

			} catch (Exception ex) {

				// counted below through the "failed" status
				response = new HashMap<>();

				response.put("status", "failed");
				response.put("message", ex.getMessage());
			}

			// Only a non-null response that is not "success" (case-insensitive) counts as a
			// failure.
			if (response != null) {

				String status = (String) response.get("status");

				String message = (String) response.get("message");

				if (!"success".equalsIgnoreCase(status)) {

					if (logger.isDebugEnabled()) {

						logger.debug(BWAdminMessageBundle.BW6_ADMIN_APP_EAR_UPLOAD_FAILED.format(
								new Object[] { agentName, message }));
					}

					failedUploadsCount++;
				}
			}
		}

		// If every agent failed, the upload is reported as failed. If only some failed, it is
		// reported as partial. Either way it throws after the store record was written.
		if (failedUploadsCount == domainConfigs.size()) {

			String errMessage = "Problems occured while uploading EAR file in Remote Machine. Please check for any unreachale BWAgent";

			Exception be = new UploadEarFailedException(errMessage);

			NotificationHandler.failed("create", archive, be, adm,
					"domainName", domainName, "earFilePath", relativePath,
					"earFileName", earFile.getFile().getName(), "replace", replace, "user", uploadedBy);

			throw be;
		}

		if (failedUploadsCount > 0 && failedUploadsCount < domainConfigs.size()) {

			String errMessage = "Problems occured while uploading EAR file in Remote Machine. Please check for any unreachale BWAgent";

			logger.error(errMessage);

			Exception be = new UploadEarPartialException(errMessage);

			NotificationHandler.failed("create", archive, be, adm,
					"domainName", domainName, "earFilePath", relativePath,
					"earFileName", earFile.getFile().getName(), "replace", replace, "user", uploadedBy);

			throw be;
		}

		String v = earFile.getManifestValue("TIBCO-BW-Version");

		if (logger.isInfoEnabled()) {

			if (v != null) {

				logger.info(BWAdminMessageBundle.BW6_ADMIN_ARCHIVE_VERSION.format(earFile.getFile().getName(), v));
			}

			logger.info(BWAdminMessageBundle.BW6_ADMIN_ARCHIVE_UPLOADED.format(earFile.getFile().getName()));
		}

		// The "created" notification is sent only when every agent succeeded.
		NotificationHandler.created(archive, adm, "replace", replace, "user", uploadedBy);
	}

	/**
	 * Reports whether an archive with this name exists at the given path in the domain. A null
	 * path means the root. A missing domain throws instead of returning false.
	 */
	public boolean existsEar(String memberName, String domainName,
			String earFilePath, String earFileName) throws Exception {

		Properties dsProps = (Properties) dataStoreProps.clone();

		if (memberName != null) {
			dsProps.put("bw.agent.memberName", memberName);
		}

		BWAdminDataManager adm = getAdminDataManager(dsProps, "deleteear", earFileName, domainName);

		DomainQuery dquery = DomainQueryBuilder.newQuery()
				.withName(domainName).build();

		Domain domain = adm.getDomainIgnoreCase(dquery);

		if (domain == null) {

			if (logger.isDebugEnabled()) {

				logger.debug(BWAdminMessageBundle.BW6_ADMIN_DOMAIN_NOT_FOUND.format(domainName));
			}

			Exception be = new BaseException(BWAdminMessageBundle.BW6_ADMIN_DOMAIN_NOT_FOUND,
					new Object[] { domainName });

			throw be;
		}

		String path = null;

		if (earFilePath == null) {
			path = "";
		}
		else {
			path = earFilePath;
		}

		EarFileQuery query = EarFileQuery.EarFileQueryBuilder
				.newQuery().withDomainName(domain.getName())
				.withEarFileName(earFileName)
				.withEarFilePath(path).build();

		EarFile earFile = null;
		try {

			earFile = adm.getEarFileSummary(query);

		} catch (Exception e) {

			Exception ex = new BaseException(new StringBuilder().append(
					"Exception while getting the ear file  [").append(earFileName)
					.append("] from datastore").toString(), e);

			throw ex;
		}

		if (earFile != null) {
			return true;
		}

		return false;
	}

	/**
	 * Removes an archive from the data store of the domain and from the agents of the domain.
	 * Fails when applications of the domain still use the archive. Folders left empty by the
	 * removal are removed as well.
	 */
	public synchronized void deleteEar(String memberName, String domainName,
			String earFilePath, String earFileName) throws Exception {

		Properties dsProps = (Properties) dataStoreProps.clone();

		if (memberName != null) {
			dsProps.put("bw.agent.memberName", memberName);
		}

		BWAdminDataManager adm = getAdminDataManager(dsProps, "deleteear", earFileName, domainName);

		DomainQuery dquery = DomainQueryBuilder.newQuery()
				.withName(domainName).build();

		Domain domain = adm.getDomainIgnoreCase(dquery);

		if (domain == null) {

			if (logger.isDebugEnabled()) {
				logger.debug(BWAdminMessageBundle.BW6_ADMIN_DOMAIN_NOT_FOUND.format(domainName));
			}

			Exception be = new BaseException(BWAdminMessageBundle.BW6_ADMIN_DOMAIN_NOT_FOUND,
					new Object[] { domainName });

			NotificationHandler.failed("delete", (EarFile) null, (Throwable) be, adm,
					new Object[] { "domainName", domainName, "earFilePath",
					earFilePath, "earFileName", earFileName, "user", memberName });
			throw be;
		}

		// A null path means the root, stored as the empty string.
		String path = null;

		if (earFilePath == null) {
			path = "";
		}
		else {
			path = earFilePath;
		}

		EarFileQuery query = EarFileQuery.EarFileQueryBuilder
				.newQuery().withDomainName(domain.getName())
				.withEarFileName(earFileName)
				.withEarFilePath(path).build();

		EarFile earFile = null;
		try {

			earFile = adm.getEarFileSummary(query);

		} catch (Exception e) {

			Exception be = new BaseException(new StringBuilder().append(
					"Failed to read the ear file  [").append(earFileName)
					.append("] from datastore").toString(), e);

			NotificationHandler.failed("delete", earFile, be, adm,
					new Object[]{ "domainName", domainName, "earFilePath",
							earFilePath, "earFileName", earFileName, "user", memberName });
			throw be;
		}

		if (earFile == null) {

			Exception be = new BaseException(BWAdminMessageBundle.BW6_ADMIN_APP_EAR_NOT_PRESENT,
					new Object[] { earFileName, domain.getName() });

			NotificationHandler.failed("delete", earFile, be, adm,
					new Object[] { "domainName", domainName, "earFilePath",
							earFilePath, "earFileName", earFileName, "user", memberName });
			throw be;
		}

		// Looked up by the normalized path so root archives match their empty stored path.
		Collection<Application> appsDeployed = adm.getApplications(ApplicationQuery.ApplicationQueryBuilder.newQuery()
				.withDomainName(domain.getName())
				.withEarFileName(earFileName)
				.withEarFilePath(path).build());

		StringBuffer apps = new StringBuffer();

		// Any deployment blocks deletion. The message lists the app spaces, each followed by a
		// comma.
		if (appsDeployed.size() > 0) {

			for (Application app : appsDeployed) {
				apps.append(app.getAppSpaceName()).append(",");
			}

			Exception be = new BaseException(BWAdminMessageBundle.BW6_ADMIN_APP_EAR_IN_USE2,
					new Object[] { earFileName, apps.toString() });
			
			NotificationHandler.failed("delete", earFile, be, adm,
					new Object[] { "domainName", domainName, "earFilePath",
							earFilePath, "earFileName", earFileName, "user", memberName });
			throw be;
		}

		if (logger.isDebugEnabled()) {
			logger.debug("Invoking delete archive method on the remote machine..");
		}

		BWAdminClient remoteAgent = getRemoteClient(dsProps);

		Collection<DomainConfig> domainConfigs = domain.getDomainConfigs();

		int failedDeletesCount = 0;

		ContainingException errors = new ContainingException();

		// Agents are asked to delete before the data store record is removed. If any agent fails,
		// the record is kept and the operation can be retried.
		for (DomainConfig domainConfig : domainConfigs) {

			String agentName = domainConfig.getAgentName();

			Map<String, Object> request = new HashMap<String, Object>();

			request.put("domainName", domain.getName());
			request.put("earFileName", earFileName);
			request.put("earFilePath", path);
			request.put("agentName", agentName);

			Map<String, Object> response = null;

			try {

				response = remoteAgent.syncInvokeRemoteMethod("deleteear", request);

			} catch (Exception ex) {

				// counted below through the "failed" status
				errors.addChild(ex);

				response = new HashMap<String, Object>();

				response.put("status", "failed");
				response.put("message", ex.getMessage());
			}

			// A thrown call was already replaced by a "failed" response, so every agent is counted
			// once.
			String status = (String) response.get("status");

			if (!"success".equalsIgnoreCase(status)) {
				failedDeletesCount++;
			}
		}

		// If all agents failed, DeleteEarFailedException is thrown. If only some failed,
		// DeleteEarPartialException is thrown.
		if (failedDeletesCount == domainConfigs.size()) {

			String errMessage = "Problems occured while deleting EAR file in Remote Machine. Please check for any unreachale BWAgent";

			logger.error(errMessage);

			Exception be = new DeleteEarFailedException(errMessage);
			
			NotificationHandler.failed("delete", earFile, be, adm, "domainName",
					domainName, "earFilePath", earFilePath, "earFileName",
					earFileName, "user", memberName);
			
			throw be;
		}

		if (failedDeletesCount > 0 && failedDeletesCount < domainConfigs.size()) {

			String errMessage = "Problems occured while deleting EAR file in Remote Machine. Please check for any unreachale BWAgent";

			logger.error(errMessage);

			Exception be = new DeleteEarPartialException(errMessage);

			NotificationHandler.failed("delete", earFile, be, adm, "domainName", domainName,
					"earFilePath", earFilePath, "earFileName", earFileName, "user", memberName);

			throw be;
		}

		try {

			adm.deleteEarFile(earFile);

			// Root archives have an empty path and no folders to clean up.
			if (!"".equals(earFile.getEarFilePath())) { // Non-root folder

				// Walk up the folder chain and remove folders that became empty
				Path p = Paths.get(earFile.getEarFilePath());

				// For "a/b" this checks folder "a/b" (name "b"), then "a" (name "a"). It stops at
				// the first folder that is missing or still has children.
				do {

					query = EarFileQuery.EarFileQueryBuilder
							.newQuery().withDomainName(domain.getName())
							.withEarFilePath(p.toString().replace("\\", "/"))
							.withEarFileName(p.getFileName().toString())
							.withContent(false).build();

					EarFile archive = adm.getEarFile(query);

					if (archive == null) {
						break;
					}

					// Children are found by parent value, which carries the "root/" prefix used
					// when the folders were created.
					Collection<EarFile> earfiles = adm.getEarFiles(EarFileQuery.EarFileQueryBuilder
							.newQuery().withDomainName(domain.getName())
							.withParent(new StringBuilder().append("root/").append(p.toString()
									.replace("\\", "/")).toString())
							.withContent(false).build());

					if (!earfiles.isEmpty()) {
						break;
					}

					adm.deleteEarFile(archive);

					p = p.getParent();

				} while (p != null);
			}

			if (logger.isInfoEnabled()) {

				logger.info(BWAdminMessageBundle.BW6_ADMIN_ARCHIVE_REMOVED.format(earFileName));
			}

			// The "deleted" notification is sent only after the archive and any emptied folders
			// are removed. Any error during the cleanup is reported as a delete failure.
			NotificationHandler.deleted(earFile, adm, new Object[] { "user", memberName });

		} catch (Exception ex) {

			Exception ex1 = new BaseException(BWAdminMessageBundle.BW6_ADMIN_APP_EAR_DELETE_FAILED,
					new Object[] { earFileName }, ex);

			NotificationHandler.failed("delete", earFile, ex1, adm, "domainName", domainName,
					"earFilePath", earFilePath, "earFileName", earFileName, "user", memberName);

			throw ex1;
		}
	}
}
