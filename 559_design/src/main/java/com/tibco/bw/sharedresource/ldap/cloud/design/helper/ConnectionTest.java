/*
 * Tests cloud identity credentials by requesting a token through ADAL's AuthenticationContext and
 * stores the outcome in the bound configuration model. Callers call initialData, then test, and
 * then read getErrorMessage, isPastTest or isSuccess. On success it generates a dynamic XSD for
 * the model object and writes the access token, refresh token and expiry time through a recorded
 * command on the working copy's editing domain. When no token result is obtained, those model
 * fields are cleared, and the exception text is mapped to a user-facing message.
 */
package com.tibco.bw.sharedresource.ldap.cloud.design.helper;

import com.microsoft.aad.adal4j.AuthenticationContext;
import com.microsoft.aad.adal4j.AuthenticationResult;
import com.tibco.bw.sharedresource.ldap.cloud.design.xsd.CreateDynamicSchema;
import com.tibco.bw.sharedresource.ldap.cloud.model.cloudidentity.CloudIdentityConfiguration;
import com.tibco.bw.sharedresource.ldap.cloud.model.helper.Messages;
import com.tibco.xpd.resources.util.WorkingCopyUtil;

import java.util.Calendar;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;

public class ConnectionTest {
	private String authorizationUrl, username, password, appId;
	private String errorMessage = null;
	/**
	 * Set only after a successful token request, and readable both directly and through
	 * getAccessToken.
	 */
	public String accessToken = null;
	private boolean pastTest = true;
	/**
	 * Must be a CloudIdentityConfiguration that belongs to a working copy, because setSessionData
	 * casts it and takes that working copy's editing domain.
	 */
	private EObject eObj = null;
	private boolean isSuccess = false;

	public ConnectionTest(EObject eObject) {
		this.eObj = eObject;
	}

	/**
	 * Clears the error, token and pass flag left by an earlier run before the next test.
	 */
	public void initialData(String authorizationUrl, String username, String password, String appId) {
		this.authorizationUrl = authorizationUrl;
		this.username = username;
		this.password = password;
		this.appId = appId;
		errorMessage = null;
		accessToken = null;
		pastTest = true;
	}

	public boolean test() {
		// Any null or empty field fails the test at once, without contacting the authorization
		// service.
		if (authorizationUrl == null || username == null || password == null || appId == null 
				|| authorizationUrl.isEmpty() || username.isEmpty() || password.isEmpty() || appId.isEmpty()) {
			errorMessage = Messages.CLOUD_IDENTITY_ONE_OR_MORE_FIELDS_EMPTY;
			pastTest = false;
		}
		else {
			if (!testAuthorization()) {
				pastTest = false;
			}
			else {
				this.isSuccess = true;
			}
		}

		return pastTest;
	}

	private boolean testAuthorization() {
		AuthenticationResult result = getAccessTokenFromUserCredentials();
		// errorMessage is set only in the token request's catch block, so both checks pass only
		// after a completed request.
		if (getErrorMessage() == null && result != null) {
			this.accessToken = result.getAccessToken();
			// The expiry date becomes milliseconds since the epoch, which is the form setExpiresOn
			// stores.
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(result.getExpiresOnDate());
			final long expiryDateInMillSec = calendar.getTimeInMillis();
			// The schema is generated before the session data is written to the model.
			CreateDynamicSchema xsd = new CreateDynamicSchema(eObj);
			xsd.generateXsd();
			setSessionData(result.getAccessToken(), result.getRefreshToken(), expiryDateInMillSec);
			return true;
		} else if (result == null) {
			// Clears both tokens and sets expiry to 0, so the model keeps no session from an
			// earlier test.
			setSessionData(null, null, 0);
		}
		return false;
	}

	private void setSessionData(String finalAccessToken, String finalRefreshToken, final long finalExpiryDateInMillSec) {
		TransactionalEditingDomain ed = (TransactionalEditingDomain) WorkingCopyUtil.getWorkingCopyFor(eObj).getEditingDomain();
		// Model writes on a transactional domain must run inside a transaction; executing a
		// RecordingCommand on the command stack provides one and also makes the change undoable.
		RecordingCommand cmd = new RecordingCommand(ed) {
			@Override
			protected void doExecute() {
				CloudIdentityConfiguration input = (CloudIdentityConfiguration) ConnectionTest.this.eObj; 
				input.setAccessToken(finalAccessToken);
				input.setRefreshToken(finalRefreshToken);
				input.setExpiresOn(finalExpiryDateInMillSec);
			}
		};
		ed.getCommandStack().execute(cmd);
	}

	private AuthenticationResult getAccessTokenFromUserCredentials() {
		AuthenticationContext context = null;
		AuthenticationResult result = null;
		ExecutorService service = null;

		try {
			// A single-thread pool is handed to AuthenticationContext, which runs the token
			// request on it; the pool is shut down in finally.
			service = Executors.newFixedThreadPool(1);
			try {
				context = new AuthenticationContext(authorizationUrl, false, service);
			}
			catch (Exception e) {
				throw e;
			}

			// Requests a token with the username, password and app id and no callback; get blocks
			// until the token arrives or the request fails.
			Future<AuthenticationResult> future = context.acquireToken("https://graph.microsoft.com", appId, username,
					password, null);
			result = future.get();
		} catch (Exception e) {
			String errorMsg = null;
			errorMsg = e.getMessage();
			// Exception text is matched against known substrings in this order: password, then
			// username, then app id (both substrings required), then hostname. A null message
			// is reported as an unknown error.
			if (errorMsg != null) {
				if (errorMsg.contains(Messages.CLOUD_IDENTITY_INCORRECT_PASSWORD_ERROR_SUBSTRING)) {
					errorMessage = Messages.CLOUD_IDENTITY_INCORRECT_PASSWORD_ERROR_MSG;
				} else if (errorMsg.contains(Messages.CLOUD_IDENTITY_INCORRECT_USERNAME_ERROR_SUBSTRING1)
						|| errorMsg.contains(Messages.CLOUD_IDENTITY_INCORRECT_USERNAME_ERROR_SUBSTRING2)
						|| errorMsg.contains(Messages.CLOUD_IDENTITY_INCORRECT_USERNAME_ERROR_SUBSTRING3)) {
					errorMessage = Messages.CLOUD_IDENTITY_INCORRECT_USERNAME_ERROR_MSG;
				} else if (errorMsg.contains(Messages.CLOUD_IDENTITY_INCORRECT_APP_ID_ERROR_SUBSTRING1) 
						&& errorMsg.contains(Messages.CLOUD_IDENTITY_INCORRECT_APP_ID_ERROR_SUBSTRING2)) {
					errorMessage = Messages.CLOUD_IDENTITY_INCORRECT_APP_ID_ERROR_MSG;
				} else if (errorMsg.contains(Messages.CLOUD_IDENTITY_INCORRECT_HOSTNAME_ERROR_SUBSTRING)) {
					errorMessage = Messages.CLOUD_IDENTITY_INCORRECT_HOSTNAME_ERROR_MSG;
				} else {
					//unknown error
					errorMessage = Messages.CLOUD_IDENTITY_UNKNOWN_ERROR_MSG;
				}
			} else {
				errorMessage = Messages.CLOUD_IDENTITY_UNKNOWN_ERROR_MSG;
			}
		} finally {
			service.shutdown();
		}
		
		// Null whenever the request failed, and in that case errorMessage holds the mapped reason.
		return result;
	}

	public String getErrorMessage() {
		return errorMessage;
	}

	public String getAccessToken() {
		return accessToken;
	}

	public boolean isPastTest() {
		return pastTest;
	}

	public void setPastTest(boolean pastTest) {
		this.pastTest = pastTest;
	}

	public boolean isSuccess() {
		return isSuccess;
	}

	public void setSuccess(boolean isSuccess) {
		this.isSuccess = isSuccess;
	}
}
