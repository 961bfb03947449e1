/*
 * Builds a runtime copy of a Dynamics CRM REST connection. Each setting comes from its bound
 * module property when a substitution binding exists, and from the connection's own field when it
 * does not. getDynamicsCRMRestConnectionGV finds the binding whose template matches an attribute
 * name and returns the trimmed property value, decrypted for secret fields.
 * resolveDynamicsCRMRestConnection calls it once per attribute, parses numeric and boolean values,
 * decrypts stored secrets and resolves relative file paths against the project. popupTip completes
 * a CRMProgressBar and shows a message on the UI thread.
 */
package com.tibco.bw.sharedresource.dynamicscrmrest.design.business;

import com.tibco.bw.core.design.resource.refactoring.base.RefactoringUtils;
import com.tibco.bw.core.design.resource.util.EncryptionService;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.dynamiccrmrestconnection.DynamicCRMRestConnection;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.dynamiccrmrestconnection.DynamiccrmrestconnectionFactory;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.dynamiccrmrestconnection.DynamiccrmrestconnectionPackage;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.exception.DynamicsCRMRestException;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.message.Messages;
import com.tibco.neo.svar.svarmodel.SubstitutionBinding;

import java.io.File;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.emf.common.util.EList;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

public class DesignUtil {

	public DesignUtil() {
	}

	/**
	 * get Substitution value
	 * 
	 * @param dynamicsCRMRestConnection
	 * @param parameterName
	 * @param isEncrptyed
	 * @return the bound module property value, or null if the parameter is not bound
	 */
	public static String getDynamicsCRMRestConnectionGV(
			final DynamicCRMRestConnection dynamicsCRMRestConnection,
			final String parameterName,
			final boolean isEncrptyed) {
		// A null result means no binding matched, and callers treat null as the signal to fall
		// back to the field value.
		String paramterValue = null;

		final EList<SubstitutionBinding> allSubstVars = dynamicsCRMRestConnection.getSubstitutionBindings();
		for (final SubstitutionBinding substitutionBinding : allSubstVars) {
			final String propName = substitutionBinding.getPropName();
			final String templateName = substitutionBinding.getTemplate();
			// Callers pass the EMF attribute name as parameterName, so a binding matches when its
			// template equals that name.
			if (!templateName.equals(parameterName)) {
				continue;
			}
			paramterValue = ModelHelper.INSTANCE.
					getModulePropertyValue(dynamicsCRMRestConnection, propName);
			// A binding whose property has no value yields an empty string, not null, so the
			// caller still uses the binding rather than the field.
			if (paramterValue == null) {
				paramterValue = "";
			} else {
				paramterValue = paramterValue.trim();
			}
			// Only the first matching binding is used.
			break;
		}

		// Only bound values are decrypted here; callers decrypt field values themselves.
		if (paramterValue != null && isEncrptyed) {
			paramterValue = EncryptionService.INSTANCE.getEncryptor()
					.decrypt(paramterValue).trim();
		}

		return paramterValue;

	}

	/**
	 * Runs synchronously on the UI thread. If the user canceled, nothing happens; otherwise the
	 * bar moves to progressBarmax, the window closes and the message appears in an information
	 * dialog.
	 */
	public static void popupTip(final Shell parent,
			final CRMProgressBar cRMProgressBar,
			final int progressBarmax,
			final String message) {

		Display.getDefault().syncExec(new Runnable() {

			@Override
			public void run() {

				if (!cRMProgressBar.isCanceled()) {
					cRMProgressBar.progressBar.setSelection(progressBarmax);
					cRMProgressBar.shell.close();
					MessageDialog.openInformation(Display.getDefault().getActiveShell(),
							Messages.DYNAMICSCRM_REST_SHAREDCONNECTION_DIALOGTITLE_INFO,
							message);
				}
			}
		});

	}

	/**
	 * retrieve dynamics CRM Rest connection runtime object
	 * 
	 * @param input
	 * @return
	 * @throws DynamicsCRMRestException
	 */
	public static DynamicCRMRestConnection resolveDynamicsCRMRestConnection(
			final DynamicCRMRestConnection input)
			throws DynamicsCRMRestException {
		// A new object is filled in, so the input model is never modified.
		final DynamicCRMRestConnection connection = DynamiccrmrestconnectionFactory.eINSTANCE
				.createDynamicCRMRestConnection();

		// These four settings are copied directly and are never looked up through bindings.
		connection.setServerType(input.getServerType());
		connection.setAuthType(input.getAuthType());
		connection.setGrantType(input.getGrantType());
		connection.setServiceURL(input.getServiceURL());

		/************** Basic **************/
		String oserviceUrl = DesignUtil
				.getDynamicsCRMRestConnectionGV(
						input,
						DynamiccrmrestconnectionPackage.Literals.DYNAMIC_CRM_REST_CONNECTION__SERVICE_ROOT_URL
								.getName(), false);
		// Each setting follows the same rule: the bound value if a binding exists, otherwise the
		// input's field.
		oserviceUrl = (oserviceUrl == null ? input.getServiceRootURL()
				: oserviceUrl);

		connection.setServiceRootURL(oserviceUrl);

		String username = DesignUtil
				.getDynamicsCRMRestConnectionGV(
						input,
						DynamiccrmrestconnectionPackage.Literals.DYNAMIC_CRM_REST_CONNECTION__USERNAME
								.getName(), false);
		username = (username == null ? input.getUsername() : username);

		connection.setUsername(username);

		String password = DesignUtil
				.getDynamicsCRMRestConnectionGV(
						input,
						DynamiccrmrestconnectionPackage.Literals.DYNAMIC_CRM_REST_CONNECTION__PASSWORD
								.getName(), true);
		// The fallback decrypts the stored field, so both branches give plain text.
		password = (password == null ? EncryptionService.INSTANCE
				.getEncryptor().decrypt(input.getPassword())
				: password);

		connection.setPassword(password);

		int timeout = 1800;
		final String temptimeput = DesignUtil
				.getDynamicsCRMRestConnectionGV(
						input,
						DynamiccrmrestconnectionPackage.Literals.DYNAMIC_CRM_REST_CONNECTION__TIMEOUT
								.getName(), false);
		// A bound timeout must parse as a decimal integer after trimming; "30" gives 30, while
		// "30s" throws exception code "100" naming "Timeout (sec)".
		if (temptimeput == null) {
			timeout = input.getTimeout();
		} else {
			try {
				timeout = Integer.parseInt(temptimeput);
			} catch (final NumberFormatException e) {
				throw new DynamicsCRMRestException(
						"100",
						NLS.bind(Messages.DYNAMICSCRM_REST_SHAREDCONNECTION_INVALID_ERRORMSG,
								new String[] { "Timeout (sec)" }));
			}

		}
		connection.setTimeout(timeout);

		String loginModuleFile = DesignUtil
				.getDynamicsCRMRestConnectionGV(
						input,
						DynamiccrmrestconnectionPackage.Literals.DYNAMIC_CRM_REST_CONNECTION__LOGIN_MODULE_FILE_PATH
								.getName(), false);

		loginModuleFile = (loginModuleFile == null ? input
				.getLoginModuleFilePath() : loginModuleFile);

		// Path resolution happens after the fallback, so bound paths and field paths are both
		// resolved against the project.
		loginModuleFile = getAbsolutePath(input, loginModuleFile);
		connection.setLoginModuleFilePath(loginModuleFile);

		String krb5File = DesignUtil.getDynamicsCRMRestConnectionGV(input,
				DynamiccrmrestconnectionPackage.Literals.DYNAMIC_CRM_REST_CONNECTION__KRB5_FILE_PATH
						.getName(), false);
		krb5File = (krb5File == null ? input.getKrb5FilePath() : krb5File);

		krb5File = getAbsolutePath(input, krb5File);

		connection.setKrb5FilePath(krb5File);

		String tenantID = DesignUtil
				.getDynamicsCRMRestConnectionGV(
						input,
						DynamiccrmrestconnectionPackage.Literals.DYNAMIC_CRM_REST_CONNECTION__TENANTID
								.getName(), false);
		tenantID = (tenantID == null ? input.getTenantID() : tenantID);

		connection.setTenantID(tenantID);

		String clientID = DesignUtil
				.getDynamicsCRMRestConnectionGV(
						input,
						DynamiccrmrestconnectionPackage.Literals.DYNAMIC_CRM_REST_CONNECTION__CLIENTID
								.getName(), false);
		clientID = (clientID == null ? input.getClientID() : clientID);

		connection.setClientID(clientID);

		String clientSecretkey = DesignUtil
				.getDynamicsCRMRestConnectionGV(
						input,
						DynamiccrmrestconnectionPackage.Literals.DYNAMIC_CRM_REST_CONNECTION__CLIENT_SECRET
								.getName(), true);

		clientSecretkey = (clientSecretkey == null ? EncryptionService.INSTANCE
				.getEncryptor().decrypt(input.getClientSecret())
				: clientSecretkey);

		connection.setClientSecret(clientSecretkey);

		/************** Proxy **************/
		boolean useProxy = false;
		final String tempUseProxy = DesignUtil
				.getDynamicsCRMRestConnectionGV(
						input,
						DynamiccrmrestconnectionPackage.Literals.DYNAMIC_CRM_REST_CONNECTION__USE_PROXY
								.getName(), false);
		if (tempUseProxy == null) {
			useProxy = input.isUseProxy();
		} else {
			// Boolean.parseBoolean never fails: "TRUE" or "true" gives true, and any other text,
			// such as "yes", gives false.
			useProxy = Boolean.parseBoolean(tempUseProxy);
		}

		connection.setUseProxy(useProxy);
		// Proxy settings are copied only when the proxy is on; otherwise they keep the factory
		// defaults of the new object.
		if (connection.isUseProxy()) {
			String proxyserver = DesignUtil
					.getDynamicsCRMRestConnectionGV(
							input,
							DynamiccrmrestconnectionPackage.Literals.DYNAMIC_CRM_REST_CONNECTION__PROXY_SERVER
									.getName(), false);
			proxyserver = (proxyserver == null ? input.getProxyServer()
					: proxyserver);
			connection.setProxyServer(proxyserver);

			int proxyport = 0;
			// Uses the same parse rule as the timeout, and an invalid value reports "Proxy Port".
			final String tempProxyport = DesignUtil
					.getDynamicsCRMRestConnectionGV(
							input,
							DynamiccrmrestconnectionPackage.Literals.DYNAMIC_CRM_REST_CONNECTION__PROXY_PORT
									.getName(), false);
			if (tempProxyport == null) {
				proxyport = input.getProxyPort();
			} else {
				try {
					proxyport = Integer.parseInt(tempProxyport);
				} catch (final NumberFormatException e) {
					throw new DynamicsCRMRestException(
							"100",
							NLS.bind(Messages.DYNAMICSCRM_REST_SHAREDCONNECTION_INVALID_ERRORMSG,
									new String[] { "Proxy Port" }));
				}
			}
			connection.setProxyPort(proxyport);

			String proxyusername = DesignUtil
					.getDynamicsCRMRestConnectionGV(
							input,
							DynamiccrmrestconnectionPackage.Literals.DYNAMIC_CRM_REST_CONNECTION__PROXY_USERNAME
									.getName(), false);

			proxyusername = (proxyusername == null ? input.getProxyUsername()
					: proxyusername);
			connection.setProxyUsername(proxyusername);

			String proxypassword = DesignUtil
					.getDynamicsCRMRestConnectionGV(
							input,
							DynamiccrmrestconnectionPackage.Literals.DYNAMIC_CRM_REST_CONNECTION__PROXY_PASSWORD
									.getName(), true);
			proxypassword = (proxypassword == null ? EncryptionService.INSTANCE
					.getEncryptor().decrypt(input.getProxyPassword())
					: proxypassword);
			connection.setProxyPassword(proxypassword);

			// The proxy auth type is always taken from the input and never from a binding.
			connection.setProxyAuthType(input.getProxyAuthType());

			String proxyDomain = DesignUtil
					.getDynamicsCRMRestConnectionGV(
							input,
							DynamiccrmrestconnectionPackage.Literals.DYNAMIC_CRM_REST_CONNECTION__PROXY_DOMAIN
									.getName(), false);
			proxyDomain = proxyDomain == null ? input.getProxyDomain()
					: proxyDomain;
			connection.setProxyDomain(proxyDomain);
		}

		return connection;
	}

	/**
	 * Resolves a file path that does not exist as given against the location
	 * of the project that holds the connection.
	 */
	private static String getAbsolutePath(
			final DynamicCRMRestConnection connection,
			String filePath) {

		// Null, empty and existing paths are returned unchanged. Example: "conf/krb5.conf" not
		// found from the working directory, with the project at /ws/proj, becomes
		// /ws/proj/conf/krb5.conf; the result is not checked for existence.
		if (filePath != null && filePath.isEmpty() == false) {
			final File file = new File(filePath);
			if (file.exists() == false) {
				final IResource iresource = RefactoringUtils
						.getIResourceFromEResource(connection.eResource());
				// If the connection's resource maps to no workspace resource or project, the path
				// stays as given.
				if (iresource != null) {
					final IProject project = iresource.getProject();
					if (project != null) {
						final String projectAbsPath = project.getLocation()
								.toFile().getAbsolutePath();
						if (projectAbsPath != null) {
							filePath = new StringBuilder(projectAbsPath).append(
									File.separator).append(filePath).toString();
						}
					}

				}
			}
		}
		return filePath;
	}
}
