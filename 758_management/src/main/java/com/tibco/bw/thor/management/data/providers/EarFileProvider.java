/*
 * Serves archive (EAR) operations from two back ends built from the same properties. Lists,
 * summaries and counts are read through a data manager obtained at construction. Upload, existence
 * checks, delete, download and folder listing are passed to an ApplicationLifecycleCommand. The
 * read methods catch every data manager exception, log it only at debug level and return an empty
 * or zero result, while the lifecycle methods let exceptions reach the caller.
 */
package com.tibco.bw.thor.management.data.providers;

import com.tibco.bw.thor.management.common.BWEarFile;
import com.tibco.bw.thor.management.data.query.EarFileQuery;
import com.tibco.bw.thor.management.domain.utils.ApplicationLifecycleCommand;
import com.tibco.bw.thor.management.domain.utils.BWAdminMessageBundle;
import com.tibco.bw.thor.management.model.domain.EarFile;
import com.tibco.bw.thor.management.persistence.BWAdminDataManager;
import com.tibco.bw.thor.management.persistence.BWAdminDataManagerFactory;

import java.nio.file.Path;
import java.security.Principal;
import java.util.Collection;
import java.util.Collections;
import java.util.Map;
import java.util.Properties;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class EarFileProvider {
	private static final Logger logger = LoggerFactory.getLogger(EarFileProvider.class.getName());
	private final Properties persistenceProps;
	private BWAdminDataManager adm;
	private final ApplicationLifecycleCommand appLifeCycle;

	/**
	 * A data manager failure becomes a RuntimeException carrying only a localized message, not the
	 * original exception; the lifecycle command is created only after the data manager succeeds.
	 */
	public EarFileProvider(Properties props) {
		this.persistenceProps = props;
		try {
			this.adm = BWAdminDataManagerFactory.getInstance(props);
		} catch (Exception ex) {
			throw new RuntimeException(BWAdminMessageBundle.BW6_ADMIN_DATAMANAGER_INIT_ERROR_GENERAL_UI.format());
		}

		this.appLifeCycle = ApplicationLifecycleCommand.getInstance(this.persistenceProps);
	}

	/**
	 * Returns an empty list both when there is no data manager and when the query throws, so
	 * callers cannot tell a failure from a store with no archives.
	 */
	public Collection<EarFile> getEarFiles(EarFileQuery query) {
		if (this.adm != null) {
			try {
				Collection<EarFile> empty = this.adm.getEarFiles(query);

				return empty;
			} catch (Exception ex) {
				if (logger.isDebugEnabled()) {
					logger.debug("Failed to get the list of archives from datastore", ex);
				}
			}
			// we get to here if we got an exception from the data manager
			return Collections.emptyList();
		}

		return Collections.emptyList();
	}

	/**
	 * Same fallback as getEarFiles, but the data manager's summary query is used.
	 */
	public Collection<EarFile> getEarFileSummaries(EarFileQuery query) {
		if (this.adm != null) {
			try {
				Collection<EarFile> empty = this.adm.getEarFileSummaries(query);

				return empty;
			} catch (Exception ex) {
				if (logger.isDebugEnabled()) {
					logger.debug("Failed to get the list of archives from datastore", ex);
				}
			}
			// we get to here if we got an exception from the data manager
			return Collections.emptyList();
		}

		return Collections.emptyList();
	}
	/**
	 * The fallbacks differ: -1 when no data manager is set, 0 when the data manager query throws.
	 */
	public long getArchiveCount(EarFileQuery query) {
		if (this.adm != null) {
			try {
				long count = this.adm.getArchiveCount(query);

				return count;
			} catch (Exception ex) {
				if (logger.isDebugEnabled()) {
					logger.debug("Failed to get the list of archives from datastore", ex);
				}
			}
			// we get to here if we got an exception from the data manager
			return 0;
		}

		return -1;
	}

	public void uploadEarFile(String domainName, String relativePath, String earFilePath, boolean replace, Principal principal) throws Exception {
		// The path string is wrapped in a BWEarFile, and null is always passed as the first
		// argument.
		appLifeCycle.uploadEar(null, domainName, relativePath, new BWEarFile(earFilePath), replace, principal);
	}

	public boolean existsEar(String domainName, String earFilePath, String earFileName) throws Exception {
		return appLifeCycle.existsEar(null, domainName, earFilePath, earFileName);
	}

	/**
	 * The principal's name is passed when a principal is given, otherwise null; the other
	 * lifecycle calls in this class pass null there unconditionally.
	 */
	public void delete(String domainName, String earFilePath, String earFileName, Principal principal) throws Exception {
		if( principal != null ) {
			appLifeCycle.deleteEar(principal.getName(), domainName, earFilePath, earFileName);
		} else {
			appLifeCycle.deleteEar(null, domainName, earFilePath, earFileName);
		}
	}

	public void downloadEar(Map<String, String> appArchiveTypeMap, String domainName, String relativePath, Path destFolder) throws Exception {
		appLifeCycle.downloadEar(null, appArchiveTypeMap, domainName, relativePath, destFolder);
	}
	
	public Map<String, String> getAllEarFileAndFoldersByParentDirectory(EarFileQuery query) throws Exception {		
		return appLifeCycle.getAllEarFileAndFoldersByParentDirectory(query);
	}
}
