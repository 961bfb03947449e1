/*
 * Opens a session through Login from connection settings read from one of two sources: a
 * design-time resource or a shared connection resource in the runtime repository. Both paths read
 * user name, password, server URL, session timeout and maximum session count, and pass the
 * password through the decrypt helper. Timeout defaults to 120 and count to 5. All values go to
 * Login.getInstance, which is keyed by project name and server URL.
 */
package com.tibco.plugin.salesforce.factory;

import com.tibco.ae.designerapi.DesignerDocument;
import com.tibco.ae.designerapi.RootFolder;
import com.tibco.ae.designerapi.util.ObfuscationUtils;
import com.tibco.ae.processapi.BWResource;
import com.tibco.bw.store.RepoAgent;
import com.tibco.objectrepo.object.ObjectProvider;
import com.tibco.pe.load.SharedResourceObjectFactory;
import com.tibco.pe.plugin.ActivityException;
import com.tibco.pe.plugin.GlobalVariablesUtils;
import com.tibco.plugin.salesforce.axis.Login;
import com.tibco.plugin.salesforce.axis.SalesforceSession;
import com.tibco.plugin.salesforce.exception.SalesforceConnectionNotFoundException;
import com.tibco.plugin.salesforce.util.KeyTools;
import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.datamodel.helpers.XiChild;

public abstract class SFSessionFactory extends SalesforceElementFactory {
	/**
	 * Any value may be a %%name%% global variable resolved by getRealValue. The password is
	 * decrypted before that resolution, so a global-variable password is looked up by its
	 * decrypted text.
	 */
	public static SalesforceSession createSession(BWResource bwResource, DesignerDocument doc, boolean retry)

	throws Exception {
		String username;
		String password;
		String serverUrl;
		int sessionTimeout = 120;
		int sessionMaxNum = 5;
		username = getRealValue(bwResource.getValue("UserName"), doc);
		password = getRealValue(ObfuscationUtils.decrypt(bwResource.getValue("Password")), doc);
		serverUrl = getRealValue(bwResource.getValue("ServerURL"), doc);
		try {
			// A missing value becomes "", which parseInt rejects just like a non-numeric value;
			// either way the default of 120 stays, and 5 below.
			sessionTimeout = Integer.parseInt(getRealValue(bwResource.getValue("sessionTimeout"), doc));
		} catch (NumberFormatException e) {
		}
		try {
			sessionMaxNum = Integer.parseInt(getRealValue(bwResource.getValue("sessionMaxNum"), doc));
		} catch (NumberFormatException e) {
		}
		// At design time refreshSession is always false.
		return Login.getInstance(KeyTools.getProjectName(doc), serverUrl).getSession(username, password, serverUrl,
				sessionTimeout, sessionMaxNum, retry, false);
	}

	/**
	 * Creates a session from the shared Salesforce connection referenced by the configuration.
	 * 
	 * @throws ActivityException
	 */
	public static SalesforceSession createSession(XiNode configParms, RepoAgent repoAgent, boolean retry,
			boolean refreshSession) throws ActivityException {
		XiNode sharedConfig = null;
		ObjectProvider objectProvider;
		try {
			objectProvider = repoAgent.getObjectProvider();
			// Any error from registering the factory is ignored, and the lookup goes ahead.
			try {
				objectProvider.registerFactory("sharedsalesforce",
						XiNode.class.getName(), new SharedResourceObjectFactory(), false);
			} catch (Exception e) {
			}
			String sfConnConfName = XiChild.getString(configParms,
					ExpandedName.makeName(NNS_LOCAL_URI, "salesforceSharedConfig"));
			String repoUri = repoAgent.getRepoURI(sfConnConfName);
			sharedConfig = (XiNode) objectProvider.getObject(repoUri, XiNode.class, false);
		} catch (Exception e) {
			// Any failure while locating the shared resource becomes
			// SalesforceConnectionNotFoundException, with a fixed message when the cause has none.
			throw new SalesforceConnectionNotFoundException(
					(e.getMessage() == null) ? "Not define any Connection in Input." : e.getMessage());
		}
		// The connection settings sit under the resource's config child, and a missing config
		// child gets its own error.
		sharedConfig = XiChild.getChild(sharedConfig, ExpandedName.makeName("config"));
		if (sharedConfig == null) {
			throw new SalesforceConnectionNotFoundException("Shared Config is null.");
		}
		String projectId = objectProvider.getProjectId(repoAgent.getVFileFactory());
		// Global variables are substituted across the whole config tree before any value is read.
		sharedConfig = GlobalVariablesUtils.resolveGlobalVariables(sharedConfig, objectProvider, projectId);
		String username = XiChild.getString(sharedConfig, ExpandedName.makeName("UserName"));
		String password = ObfuscationUtils
				.decrypt(XiChild.getString(sharedConfig, ExpandedName.makeName("Password")));
		String serverUrl = XiChild.getString(sharedConfig, ExpandedName.makeName("ServerURL"));
		// User name and password are trimmed, and null becomes ""; the server URL is passed as
		// read.
		username = (username == null) ? "" : username.trim();
		password = (password == null) ? "" : password.trim();
		// Here the defaults come from XiChild.getInt instead of from catching parse errors.
		int sessionTimeout = XiChild.getInt(sharedConfig, ExpandedName.makeName("sessionTimeout"), 120);
		int sessionMaxNum = XiChild.getInt(sharedConfig, ExpandedName.makeName("sessionMaxNum"), 5);

		return Login.getInstance(KeyTools.getProjectName(repoAgent), serverUrl).getSession(username, password,
				serverUrl, sessionTimeout, sessionMaxNum, retry, refreshSession);
	}

	/**
	 * Null gives "". A trimmed value that both starts and ends with %% is replaced by the global
	 * variable named between the markers, so "%%Conn/User%%" looks up "Conn/User". Any other value
	 * comes back trimmed, and an unresolved variable yields "".
	 */
	public static String getRealValue(String src, DesignerDocument doc) throws Exception {
		String value = null;
		if (src == null)
			return "";
		src = src.trim();
		boolean globalFlag = src.startsWith("%%", 0) && src.endsWith("%%");
		if (globalFlag) {
			RootFolder rootFolder = doc.getRootFolder();
			value = rootFolder.getResourceStore().getGlobalVar(src.substring(2, src.length() - 2));
		} else {
			value = src;
		}
		return (value == null) ? "" : value.trim();
	}

}
