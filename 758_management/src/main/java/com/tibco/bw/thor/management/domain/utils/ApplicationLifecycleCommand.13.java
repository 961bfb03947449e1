package com.tibco.bw.thor.management.domain.utils;

import com.tibco.bw.thor.management.common.AdminUtil;
import com.tibco.bw.thor.management.common.BWEarFile;
import com.tibco.bw.thor.management.common.ConverterUtil;
import com.tibco.bw.thor.management.common.FileUtils;
import com.tibco.bw.thor.management.data.query.AppNodeQuery;
import com.tibco.bw.thor.management.data.query.AppSpaceQuery;
import com.tibco.bw.thor.management.data.query.DomainQuery;
import com.tibco.bw.thor.management.data.query.DomainQueryBuilder;
import com.tibco.bw.thor.management.data.query.EarFileQuery;
import com.tibco.bw.thor.management.domain.exceptions.EarFileNotFoundException;
import com.tibco.bw.thor.management.model.domain.AppInstance;
import com.tibco.bw.thor.management.model.domain.AppSpace;
import com.tibco.bw.thor.management.model.domain.Application;
import com.tibco.bw.thor.management.model.domain.ApplicationNode;
import com.tibco.bw.thor.management.model.domain.Domain;
import com.tibco.bw.thor.management.model.domain.DomainConfig;
import com.tibco.bw.thor.management.model.domain.EarFile;
import com.tibco.bw.thor.management.model.domain.Property;
import com.tibco.bw.thor.management.persistence.BWAdminDataManager;
import com.tibco.bw.thor.management.transport.BWAdminClient;
import com.tibco.neo.exception.BaseException;
import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Runs application admin commands (export configuration, export profile, EAR info, metrics)
 * against the data store described by dataStoreProps.
 */
public class ApplicationLifecycleCommand {
	
	private final Logger logger = LoggerFactory.getLogger(ApplicationLifecycleCommand.class.getName());

	private final Properties dataStoreProps;

	/**
	 * Export the configuration for the Application from an AppNode in the AppSpace.
	 * 
	 * @param memberName
	 * @param appName
	 * @param appSpaceName
	 * @param appNodeName
	 * @param domainName
	 * @param outputDir
	 * @return
	 * @throws Exception
	 */
	public String exportConfiguration(String memberName, String appName, String appVersion, String category, String appSpaceName, 
			String appNodeName, String domainName, String outputDir) throws Exception {

		// Work on a copy so a per-call memberName never leaks into the shared dataStoreProps used
		// by later calls.
		Properties dsProps = (Properties) dataStoreProps.clone();
		if (memberName != null) {
			dsProps.put("bw.agent.memberName", memberName);
		}

		BWAdminDataManager adm = getAdminDataManager(dsProps, "exportconfig", appName, domainName);

		AppSpace appSpace = null;
		Application application = null;

		try {
			AppSpaceQuery query = AppSpaceQuery.AppSpaceQueryBuilder.newQuery().withDomainName(domainName).withName(appSpaceName).build();
			appSpace = adm.getAppSpace(query);

			if (appSpace == null) {
				if (logger.isDebugEnabled()) {
					logger.debug(BWAdminMessageBundle.BW6_ADMIN_APPSPACE_NOT_FOUND.format(appSpaceName, domainName));
				}

				throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_APPSPACE_NOT_FOUND, new Object[] {appSpaceName, domainName});
			}

			// The application name matches case-insensitively, but the version must match exactly.
			for (Iterator<Application> iterator = appSpace.getApplications().iterator(); iterator.hasNext(); ) {
				Application candidate = iterator.next();
				if (candidate.getName().equalsIgnoreCase(appName) && candidate.getVersion().equals(appVersion)) {
					application = candidate;
					break;
				}
			}

		} catch (Exception e) {
			if (logger.isDebugEnabled()) {
				logger.debug(BWAdminMessageBundle.BW6_ADMIN_APP_NOT_FOUND.format(appName, domainName, e.getMessage()), e);
			}

			throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_APP_NOT_FOUND, new Object[] {appName, domainName, e.getMessage()}, e);
		}

		// appSpace is non-null here because a missing appspace already threw.
		if (application == null) {
			if (logger.isDebugEnabled()) {
				logger.debug(BWAdminMessageBundle.BW6_ADMIN_APP_NOT_FOUND.format(appName, appSpace.getDomainName(), ""));
			}

			throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_APP_NOT_FOUND, new Object[] {appName, appSpace.getDomainName(), ""});
		}

		ApplicationNode applicationNode = null;
		String exportedFileName = null;
		Path profileFilePath = null;
		String originalAppNodeName = null;

		// The node name matches case-insensitively; originalAppNodeName keeps the stored casing
		// for the error message.
		if (appNodeName != null) {
			for (ApplicationNode an : appSpace.getAppNodes()) {	
				if (appNodeName.equalsIgnoreCase(an.getName())) {
					applicationNode = an;
					originalAppNodeName = applicationNode.getName();
					break;
				}
			}
			if (applicationNode == null) {
				throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_APPNODE_NOT_FOUND, new Object[] {appNodeName, appSpace.getName(), domainName});
			}
		}

		Collection<Property> applicationProperties;

		if (appNodeName != null) {			
			AppInstance appInstance = null;
			for (AppInstance ai : application.getAppInstances()) {
				if (ai.getAppNodeName().equalsIgnoreCase(appNodeName)) {
					appInstance = ai;
					break;
				}
			}

			// An instance profile is used only when the instance on that node has its own profile
			// name; otherwise the application-level profile applies.
			if ((appInstance != null) && (appInstance.getProfileName() != null))
				applicationProperties = appInstance.getProfileContent();
			else {
				applicationProperties = application.getProfileContent();
			}

		} else {
			applicationProperties = application.getProfileContent();
		}

		// For example, app "orders", version "1.0", node "n1" and no profile name give
		// "orders1.0_n1.substvar". With a profile name, ".substvar" is not added here. The suffix
		// depends on the application's profile name even when the properties came from the
		// instance.
		exportedFileName = application.getName() + application.getVersion();

        if (appNodeName != null) 
        	exportedFileName += "_" + appNodeName;
        
        if (application.getProfileName() != null)
        	exportedFileName += "_" + AdminUtil.removeUUID(application.getProfileName());
        else 
        	exportedFileName += ".substvar";
       
        if (outputDir != null) {
        	profileFilePath = Paths.get(outputDir, exportedFileName);
        } else {
        	profileFilePath = Paths.get(exportedFileName);
        }

		try {
			FileUtils.createSvarFile(profileFilePath.toFile(), applicationProperties);
		}
		catch (Exception ex) {
			if (logger.isDebugEnabled()) {
				logger.debug("Failed to export the configuration from application instance", ex);
			}

			throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_APP_INSTANCE_CONFIG_EXPORT_FAILED, new Object[] {application.getName(), appVersion, originalAppNodeName, appSpaceName, domainName}, ex);			
		}

		if (logger.isInfoEnabled()) {
			logger.info("Configuration exported for Application [{}:{}]", application.getName(), application.getVersion());
		}

		// Returns "name=value" lines with no escaping, or an empty string when there are no
		// properties.
		StringBuilder sb = new StringBuilder();
		if (applicationProperties != null) {
			for (Property prop : applicationProperties) {
				sb.append(String.format("%s=%s", prop.getName(), prop.getValue()));
				sb.append("\n");
			}
		}

		return sb.toString();
	}

	public String exportProfileFromEar(String memberName, String domainName, String earFilePath, String earFileName, String profileName, String outputDir)
			throws Exception {
		
		Properties dsProps = (Properties) dataStoreProps.clone();
		// Read the configured agent before memberName overrides it, so the local EAR lookup uses
		// the configured agent, not the requested member.
		String agentName = dsProps.getProperty("bw.agent.memberName");
		if (memberName != null) {
			dsProps.put("bw.agent.memberName", memberName);
		}
		
		BWAdminDataManager adm = getAdminDataManager(dsProps, "exportprofile", earFileName, domainName);

		String path = null;
		// The query gets "" for a missing path, but the local agent lookup below gets the raw
		// earFilePath, which may be null.
		if (earFilePath == null)
			path = "";
		else
			path = earFilePath;
		EarFileQuery query = EarFileQuery.EarFileQueryBuilder.newQuery()
				.withDomainName(domainName)
				.withEarFileName(earFileName)
				.withEarFilePath(path)
				.withContent(true)
				.build();
		EarFile earFile = null;
		File localEarFile = null;
		Path tempFile = null;
		String exportedProfile = null;
		try {
			// The query asks for content, so a data-store hit carries the EAR bytes written to a
			// temp file below.
			earFile = adm.getEarFileSummary(query);
		} catch (Exception e) {
			throw new BaseException("Exception while getting the ear file  [" +
					earFileName + "] from datastore", e);
		}
		try {
			if (earFile == null) {
				// The mode is read from the shared properties, not the per-call copy.
				String mode = dataStoreProps.getProperty("bw.admin.mode");
				if ("enterprise".equals(mode)) {
					if (logger.isDebugEnabled()) {
						logger.debug(BWAdminMessageBundle
								.BW6_ADMIN_APP_EAR_NOT_PRESENT.format(earFileName, domainName));
					}
					throw new EarFileNotFoundException(new Object[] { earFileName, domainName });
				}
				else {
					DomainConfig agentOfDomain = null;
					try {
						agentOfDomain = adm.getBWAgentOfADomain(domainName, agentName);
					} catch (Exception e) {
						throw new BaseException("Error in looking up the agent in the domain [" +
								domainName + "]", e);
					}
					
					// A missing agent is only logged; exportedProfile stays null, so the
					// profile-not-present error below is thrown.
					if (agentOfDomain == null) {
						if (logger.isDebugEnabled()) {
							logger.debug(BWAdminMessageBundle
								.BW6_ADMIN_AGENT_NOT_FOUND_IN_DOMAIN.format(agentName, domainName));
						}
					}
					else {
						localEarFile = BW6DomainManagementUtil.getLocalEarFile(agentOfDomain.getHome(), 
								domainName, earFilePath, earFileName);
					
						BWEarFile ear = new BWEarFile(localEarFile.getAbsolutePath().toString());
						if (profileName == null || "".equals(profileName) ) {
							exportedProfile = ear.getDefaultProfileName();
						}
						else {
							// For example, "prod" becomes "prod.substvar", while "PROD.SUBSTVAR"
							// is kept as is. The error below reports this adjusted name.
							if (!profileName.toLowerCase().endsWith(".substvar")) {
								profileName += ".substvar";
							}
							
							// No break, so the last case-insensitive match wins.
							for (String pname : ear.getProfiles()) {
								if (pname.equalsIgnoreCase(profileName))
									exportedProfile = pname;
							}
						}
					}
				}
			}
			else {
				try {
					// The temp file prefix is "<domain>_<earFileName>" with suffix ".ear". It is
					// removed in the finally block.
					tempFile = Files.createTempFile(domainName + "_" + earFileName, ".ear");
					Files.write(tempFile, earFile.getContent());
				} catch (IOException ex) {
					logger.error("Failed to write the ear file contents into the temporary file", ex);
					throw new BaseException("Failed to write the ear file contents into the temporary file", ex);
				}
				localEarFile = tempFile.toFile();
	
				if (profileName == null || "".equals(profileName) ) {
					exportedProfile = earFile.getDefaultProfileName();
				}
				else {
					if (!profileName.toLowerCase().endsWith(".substvar")) {
						profileName += ".substvar";
					}
					
					// No break, so the last case-insensitive match wins.
					for (String pname : earFile.getProfileNames()) {
						if (pname.equalsIgnoreCase(profileName))
							exportedProfile = pname;
					}
				}
			}
			if (exportedProfile == null) {
				throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_APP_EAR_PROFILE_NOT_PRESENT, 
						new Object[] { profileName, earFileName });
			}
			try {
				// With outputDir the method returns the profile name; without it, it returns the
				// profile content decoded as UTF-8.
				if (outputDir != null) {
					FileUtils.exportProfile(exportedProfile, localEarFile, outputDir);
				} else {					
					byte[] bytes = FileUtils.getProfileContent(exportedProfile, localEarFile);
					exportedProfile = new String(bytes, Charset.forName("UTF-8"));
				}
			} catch (Exception ex) {
				if (logger.isDebugEnabled()) {
					logger.debug(BWAdminMessageBundle
							.BW6_ADMIN_APP_EAR_PROFILE_EXPORT_FAILED.format(exportedProfile, earFileName), ex);
				}

				throw new BaseException(BWAdminMessageBundle
						.BW6_ADMIN_APP_EAR_PROFILE_EXPORT_FAILED, new Object[] { exportedProfile, earFileName });
			}
		}
		finally {
			// Only the temp copy is deleted. An EAR found under the agent home leaves tempFile
			// null and is never touched. A failed delete is only logged.
			if (tempFile != null) {
				try {
					Files.deleteIfExists(tempFile);
				} catch (Exception e) {
					if (logger.isDebugEnabled()) {
						logger.debug("Failed to delete the temp file : " + tempFile.toFile().getAbsolutePath());
					}
				}
			}
		}
		return exportedProfile;
	}

	/**
	 * Get the Ear file information for the given ear file.
	 * 
	 * @param domainName
	 * @param fqEarFileName
	 * @return
	 * @throws Exception
	 */
	public Map<String, Object> getEarFileInfo(String memberName, String domainName, String fqEarFileName)
			throws Exception {

		Properties dsProps = (Properties) dataStoreProps.clone();
		if (memberName != null) {
			dsProps.put("bw.agent.memberName", memberName);
		}

		BWAdminDataManager adm = getAdminDataManager(dsProps, "getearfileinfo", fqEarFileName, domainName);

		DomainQuery dquery = DomainQueryBuilder.newQuery().withName(domainName).build();
		Domain domain = adm.getDomainIgnoreCase(dquery);
		if (domain == null) {
			if (logger.isDebugEnabled()) {
				logger.debug(BWAdminMessageBundle.BW6_ADMIN_DOMAIN_NOT_FOUND.format(domainName));
			}
			throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_DOMAIN_NOT_FOUND,
					new Object[] { domainName });
		}

		String earFilePath = null;
		String earFileName = null;

		// Split on the last "/". For example, "a/b/x.ear" gives path "a/b" and name "x.ear";
		// "x.ear" gives path "".
		if (fqEarFileName.contains("/")) {
			earFilePath = fqEarFileName.substring(0, fqEarFileName.lastIndexOf("/"));
			earFileName = fqEarFileName.substring(fqEarFileName.lastIndexOf("/") + 1);
		} else {
			earFileName = fqEarFileName;
		}

		if (earFilePath == null)
			earFilePath = "";

		// Use the stored domain name, because the domain lookup above ignored case.
		EarFileQuery query = EarFileQuery.EarFileQueryBuilder.newQuery().withDomainName(domain.getName())
				.withEarFileName(earFileName).withEarFilePath(earFilePath).build();
		EarFile earFile = adm.getEarFile(query);

		if (earFile == null) {
			if (logger.isDebugEnabled()) {
				logger.debug(BWAdminMessageBundle
						.BW6_ADMIN_APP_EAR_NOT_PRESENT.format(earFileName, domain.getName()));
			}
			throw new EarFileNotFoundException(new Object[] { earFileName, domain.getName() });
		}

		Map<String, Object> earFileInfoMap = new HashMap<String, Object>();

		earFileInfoMap.put("profiles", earFile.getProfileNames());
		earFileInfoMap.put("defaultprofile", earFile.getDefaultProfileName());
		earFileInfoMap.put("modules", earFile.getModules());
		earFileInfoMap.put("processes", earFile.getProcesses());
		earFileInfoMap.put("services", earFile.getServices());
		earFileInfoMap.put("components", earFile.getComponents());
		earFileInfoMap.put("references", earFile.getReferences());
		earFileInfoMap.put("applicationName", earFile.getAppName());
		earFileInfoMap.put("applicationVersion", earFile.getAppVersion());
		earFileInfoMap.put("path", earFile.getEarFilePath());
		earFileInfoMap.put("name", earFile.getFileName());
		earFileInfoMap.put("size", earFile.getSize());

		// Optional values
		if (earFile.getDescription() != null)
			earFileInfoMap.put("description", earFile.getDescription());

		// Return the Map object
		return earFileInfoMap;
	}

	/**
	 * Get the Application Execution Metrics
	 * 
	 * @param dataStoreProps
	 * @param appNodeName
	 * @param appSpaceName
	 * @param domainName
	 * @param appName
	 * @param appVersion
	 * @return
	 * @throws BaseException
	 */
	
	public Collection<Map<String, Object>> getApplicationExecutionMetrics(Properties dataStoreProps, String appNodeName, String appSpaceName, 
				String domainName, String appName, String appVersion, String memberName) throws BaseException {
		
		Collection<Map<String, Object>> result = null;
		// This method uses its dataStoreProps parameter, which hides the field of the same name.
		String adminMode = (String) dataStoreProps.get("bw.admin.mode");

		// Any mode other than "local", including null, takes the remote path.
		if (!"local".equalsIgnoreCase(adminMode)) {
			if (memberName != null) {
				// Unlike the other methods, this writes memberName into the caller's Properties
				// directly, so the change remains visible to the caller.
				dataStoreProps.put("bw.agent.memberName", memberName);
			}
			BWAdminClient remoteAgent = getRemoteClient(dataStoreProps);
			BWAdminDataManager adm = getAdminDataManager(dataStoreProps, "getmetrics", appNodeName, domainName);

			Collection<ApplicationNode> appNodeList = new ArrayList<ApplicationNode>();
			if (appNodeName != null) {
				ApplicationNode appNode = null;
				try {
					AppNodeQuery.AppNodeQueryBuilder builder = AppNodeQuery.AppNodeQueryBuilder.newQuery();
					builder.withDomainName(domainName).withName(appNodeName).withAppSpaceName(appSpaceName);
					appNode = adm.getAppNode(builder.build());
				} catch (Exception ex) {
					if (logger.isDebugEnabled()) {
						logger.debug(BWAdminMessageBundle
							.BW6_ADMIN_ERROR_VERIFYING_ENTITY.format(appNodeName, domainName, ex.getMessage()));
					}
					throw new BaseException(BWAdminMessageBundle
							.BW6_ADMIN_ERROR_VERIFYING_ENTITY, new Object[] { appNodeName, domainName, ex.getMessage() }, ex);
					
				}
				if (appNode == null) {
					if (logger.isDebugEnabled()) {
						logger.debug(BWAdminMessageBundle
								.BW6_ADMIN_APPNODE_NOT_FOUND.format(appNodeName, appSpaceName, domainName));
					}
					throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_APPNODE_NOT_FOUND,
							new Object[] { appNodeName, appSpaceName, domainName });
				}
				appNodeList.add(appNode);

			} else {
				try {
					AppSpaceQuery.AppSpaceQueryBuilder builder = AppSpaceQuery.AppSpaceQueryBuilder.newQuery();
					builder.withDomainName(domainName).withName(appSpaceName);
					// A null list from the query is reported below as no appnodes in the appspace.
					appNodeList = adm.getAllAppNodes(builder.build());
				} catch (Exception ex) {
					if (logger.isDebugEnabled()) {
						logger.debug(BWAdminMessageBundle
							.BW6_ADMIN_ERROR_VERIFYING_ENTITY.format(appSpaceName, domainName, ex.getMessage()));
					}
					throw new BaseException(BWAdminMessageBundle
							.BW6_ADMIN_ERROR_VERIFYING_ENTITY, new Object[] { appSpaceName, domainName, ex.getMessage() }, ex);
				}
				if (appNodeList == null) {
					if (logger.isDebugEnabled()) {
						logger.debug(BWAdminMessageBundle
								.BW6_ADMIN_APPSPACE_APPNODES_NOTFOUND.format(appSpaceName, domainName));
					}
					throw new BaseException(BWAdminMessageBundle
							.BW6_ADMIN_APPSPACE_APPNODES_NOTFOUND, new Object[] { appSpaceName, domainName });
				}
			}

			result = new ArrayList<Map<String, Object>>();

			for (ApplicationNode appNode : appNodeList) {

				String agentName = appNode.getAgentName();

				Map<String, Object> request = new HashMap<String, Object>();
				request.put("domainName", domainName);
				request.put("appSpaceName", appSpaceName);
				request.put("agentName", agentName);
				request.put("serverName", appNode.getName());
				request.put("httpPort", appNode.getHttpPort());
				request.put("appName", appName);
				request.put("appVersion", appVersion);

				// A node with a name is queried at appnode scope.
				request.put("scope", appNode.getName() != null ? "appnode" : "appspace");

				Map<String, Object> response = null;

				try {
					// One remote call per node. The first failure throws and discards results
					// already gathered for earlier nodes.
					response = remoteAgent.syncInvokeRemoteMethod("appmetrics", request);
				} catch (Exception ex) {
					if (logger.isDebugEnabled()) {
						logger.debug(BWAdminMessageBundle
								.BW6_ADMIN_REMOTE_METHOD_INVOCATION_ERROR.format("show metrics", agentName, ex.getMessage()));
					}
					throw new BaseException(BWAdminMessageBundle
							.BW6_ADMIN_REMOTE_METHOD_INVOCATION_ERROR, new Object[] { "show metrics", agentName, ex.getMessage() }, ex);
				}

				// A failed node still yields a row, with zero counts, so every node appears in the
				// result.
				if (response.containsKey("status") && "failed".equalsIgnoreCase(response.get("status").toString())) {
					result.add(failedResult(request));
					continue;
				}

				// Each response value is cast to String and parsed as JSON; entries that fail to
				// parse are skipped with only a debug log.
				for (String app : response.keySet()) {
					String value = (String) response.get(app);
					Map<String, Object> mapObject = null;
					try {
						mapObject = ConverterUtil.jsonStringToMap(value);
					} catch (Exception mex) {
						if (logger.isDebugEnabled()) {
							logger.debug("Can not deserialize the json application state [" + appName + "] into map",
									mex);
						}
						continue;
					}
					result.add(mapObject);
				}
			}
		}
		else {
			
			String domainHome = BW6DomainManagementUtil.getLocalDomainHome(domainName);
			if (domainHome == null) {
				if (logger.isDebugEnabled()) {
					logger.debug(BWAdminMessageBundle.BW6_ADMIN_DOMAIN_NOT_FOUND.format(domainName));
				}
				throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_DOMAIN_NOT_FOUND,
						new Object[] { domainName });
			}
			
			// Without a node name, the result has one metrics map per node in the appspace, and
			// appName and appVersion are not used.
			if (appNodeName == null) {
				List<ApplicationNode> appNodeList = BW6DomainManagementUtil.getAppNodesOfAppSpace(domainHome, domainName,
						appSpaceName);
				if (appNodeList == null) {
					if (logger.isDebugEnabled()) {
						logger.debug(BWAdminMessageBundle
								.BW6_ADMIN_APPSPACE_APPNODES_NOTFOUND.format(appSpaceName, domainName));
					}
					throw new BaseException(BWAdminMessageBundle
							.BW6_ADMIN_APPSPACE_APPNODES_NOTFOUND, new Object[] { appSpaceName, domainName });
				}

				result = new ArrayList<Map<String, Object>>();
				for (ApplicationNode appNode : appNodeList) {
					result.add(BW6DomainManagementUtil.getLocalApplicationMetricsForAppNode(domainHome, domainName,
							appSpaceName, appNode.getName(), appNode.getHttpPort()));
				}
			}
			else {
				// With a node name, metrics come from that node only, filtered by appName and
				// appVersion.
				result = BW6DomainManagementUtil.getLocalApplicationMetricsForAppNodeApplications(domainHome, domainName,
						appSpaceName, appNodeName, appName, appVersion, null);
			}
		}
		return result;
	}
	
	/**
	 * Placeholder row for a node whose agent reported status "failed": identity fields from the
	 * request, all counts 0.
	 */
	private Map<String, Object> failedResult(Map<String, Object> request) {
		Map<String, Object> mapObject = new HashMap<String, Object>();
		mapObject.put("appnode", request.get("serverName"));
		mapObject.put("name", request.get("appName"));
		mapObject.put("version", request.get("appVersion"));
		mapObject.put("created", 0);
		mapObject.put("active", 0);
		mapObject.put("faulted", 0);
		mapObject.put("cancelled", 0);
		mapObject.put("scheduled", 0);
		mapObject.put("pagedout", 0);
		return mapObject;
	}
	
}
