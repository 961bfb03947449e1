/*
 * Checks a SAP TID manager shared resource model for missing required settings and reports each
 * gap as an error on the validation context. The platform passes in a context that supplies the
 * model and any substitution binding names. A field bound to a property is skipped. Otherwise a
 * null or blank value raises error BW-SAPTIDMANAGER-100001, tied to that attribute's literal from
 * SaptidmanagerPackage. The password goes through decryptValue first, so the blank test sees its
 * plain text.
 */
package com.tibco.bw.sharedresource.saptidmanager.model.saptidmanager;

import com.tibco.bw.sharedresource.saptidmanager.model.helper.Messages;
import com.tibco.bw.validation.sharedresource.SharedResourceConfigurationValidator;
import com.tibco.bw.validation.sharedresource.SharedResourceValidationContext;
import com.tibco.security.AXSecurityException;
import com.tibco.security.ObfuscationEngine;

import org.eclipse.osgi.util.NLS;

public class SAPTIDmanagerValidator implements SharedResourceConfigurationValidator {

		private static final String ACTIVE = "Active";

		@Override
		public void validateSharedResourceConfiguration(SharedResourceValidationContext context) {

			// All checks below run only when IsActive equals "Active" exactly, which is a
			// case-sensitive match, or is unset, which the IsActive check reports. For any other
			// value no error is raised.
			SAPTIDmanager sharedResourceModel = (SAPTIDmanager) context.getSharedResourceModel();
			// Shared Resource validation to check that the required fields are set
			
			if (sharedResourceModel.getIsActive() == null || ACTIVE.equals(sharedResourceModel.getIsActive())){
				
			// A non-empty binding name means the field is bound to a substitution property, so its
			// model value is not checked; every field below follows this pattern.
			String maxConnPropertyName = context.getSubstitutionBindingPropertyName("maxConn");
			if (maxConnPropertyName == null || "".equals(maxConnPropertyName)) {
				Integer maxConn = sharedResourceModel.getMaxConn();
				// For this Integer field only null is reported, because an Integer never equals
				// the empty string; zero or negative values pass.
				if (maxConn == null || "".equals(maxConn)) {
					// The third argument is the error code shared by every check here, and the
					// last points the error at the model attribute so it can be shown on that
					// field.
					context.createError(NLS.bind(Messages.SHAREDRESOURCE_PARAMETER_VALUE_INVALID,
							new String[] { "MaxConn" }), null,
							"BW-SAPTIDMANAGER-100001",
							SaptidmanagerPackage.Literals.SAPTI_DMANAGER__MAX_CONN);
				}
			}
			
			String retryCountPropertyName = context.getSubstitutionBindingPropertyName("retryCount");
			if (retryCountPropertyName == null || "".equals(retryCountPropertyName)) {
				Integer retryCount = sharedResourceModel.getRetryCount();
				if (retryCount == null || "".equals(retryCount)) {
					context.createError(NLS.bind(Messages.SHAREDRESOURCE_PARAMETER_VALUE_INVALID,
							new String[] { "RetryCount" }), null,
							"BW-SAPTIDMANAGER-100001",
							SaptidmanagerPackage.Literals.SAPTI_DMANAGER__RETRY_COUNT);
				}
			}
			
			// The outer condition admits only null or "Active", so this error fires only when
			// IsActive is unset and not bound.
			String isActivePropertyName = context.getSubstitutionBindingPropertyName("isActive");
			if (isActivePropertyName == null || "".equals(isActivePropertyName)) {
				String isActive = sharedResourceModel.getIsActive();
				if (isActive == null || "".equals(isActive)) {
					isActive = "" ;
					context.createError(NLS.bind(Messages.SHAREDRESOURCE_PARAMETER_VALUE_INVALID,
							new String[] { "IsActive" }), null,
							"BW-SAPTIDMANAGER-100001",
							SaptidmanagerPackage.Literals.SAPTI_DMANAGER__IS_ACTIVE);
				}
			}
			
			String usernamePropertyName = context.getSubstitutionBindingPropertyName("username");
			if (usernamePropertyName == null || "".equals(usernamePropertyName)) {
				String username = sharedResourceModel.getUsername();
				// Trimming before the blank test means a value of only spaces, such as "  ",
				// becomes "" and is reported.
				if (username != null && !username.equals(""))
					username = username.trim();
				if (username == null || "".equals(username)) {
					username = "" ;
					context.createError(NLS.bind(Messages.SHAREDRESOURCE_PARAMETER_VALUE_INVALID,
							new String[] { "Username" }), null,
							"BW-SAPTIDMANAGER-100001",
							SaptidmanagerPackage.Literals.SAPTI_DMANAGER__USERNAME);
				}
			}
			
			String timeoutPropertyName = context.getSubstitutionBindingPropertyName("timeOut");
			if (timeoutPropertyName == null || "".equals(timeoutPropertyName)) {
				Integer timeout = sharedResourceModel.getTimeOut();
				if (timeout == null || "".equals(timeout)) {
					context.createError(NLS.bind(Messages.SHAREDRESOURCE_PARAMETER_VALUE_INVALID,
							new String[] { "TimeOut" }), null,
							"BW-SAPTIDMANAGER-100001",
							SaptidmanagerPackage.Literals.SAPTI_DMANAGER__TIME_OUT);
				}
			}

			// As with the other Integer fields, the retry interval is reported only when it is
			// null.
			String retryintervalPropertyName = context.getSubstitutionBindingPropertyName("retryInterval");
			if (retryintervalPropertyName == null || "".equals(retryintervalPropertyName)) {
				Integer retryInterval = sharedResourceModel.getRetryInterval();
				if (retryInterval == null || "".equals(retryInterval)) {
					context.createError(NLS.bind(Messages.SHAREDRESOURCE_PARAMETER_VALUE_INVALID,
							new String[] { "RetryInterval" }), null,
							"BW-SAPTIDMANAGER-100001",
							SaptidmanagerPackage.Literals.SAPTI_DMANAGER__RETRY_INTERVAL);
				}
			}

			String dbDriverPropertyName = context.getSubstitutionBindingPropertyName("dbDriver");
			if (dbDriverPropertyName == null || "".equals(dbDriverPropertyName)) {
				String dbDriver = sharedResourceModel.getDbDriver();
				if (dbDriver == null || "".equals(dbDriver)) {
					dbDriver = "" ;
					context.createError(NLS.bind(Messages.SHAREDRESOURCE_PARAMETER_VALUE_INVALID,
							new String[] { "DbDriver" }), null,
							"BW-SAPTIDMANAGER-100001",
							SaptidmanagerPackage.Literals.SAPTI_DMANAGER__DB_DRIVER);
				}
			}
			
			String passwordPropertyName = context.getSubstitutionBindingPropertyName("password");
			if (passwordPropertyName == null || "".equals(passwordPropertyName)) {
				String password = sharedResourceModel.getPassword();
				// If decryption throws, the stack trace is printed and the still-encrypted,
				// non-empty value is tested, so no missing-password error is raised in that case.
				try {
					password = decryptValue(password);
					} catch (AXSecurityException e) {
						e.printStackTrace();
					}
				// Trimming after decryption makes a password of only whitespace count as missing.
				if (password != null && !password.equals(""))
					password =password.trim();
				if (password == null || "".equals(password)) {
					password = "" ;
					context.createError(NLS.bind(Messages.SHAREDRESOURCE_PARAMETER_VALUE_INVALID,
							new String[] { "Password" }), null,
							"BW-SAPTIDMANAGER-100001",
							SaptidmanagerPackage.Literals.SAPTI_DMANAGER__PASSWORD);
				}
			}

			String dbURLPropertyName = context.getSubstitutionBindingPropertyName("dbURL");
			if (dbURLPropertyName == null || "".equals(dbURLPropertyName)) {
				String dbURL = sharedResourceModel.getDbURL();
				// The URL is trimmed so a value of only spaces counts as missing.
				if (dbURL != null && !dbURL.equals(""))
					dbURL=dbURL.trim();
				if (dbURL == null || "".equals(dbURL)) {
					dbURL = "" ;
					context.createError(NLS.bind(Messages.SHAREDRESOURCE_PARAMETER_VALUE_INVALID,
							new String[] { "DbURL" }), null,
							"BW-SAPTIDMANAGER-100001",
							SaptidmanagerPackage.Literals.SAPTI_DMANAGER__DB_URL);
				}
			}
		}
		}
		private static String decryptValue(String passwordVal)
				throws AXSecurityException {

				if (passwordVal != null) {
					if (ObfuscationEngine.hasEncryptionPrefix(passwordVal)) {
						passwordVal = String.valueOf(ObfuscationEngine
								.decrypt(passwordVal));
					}
				}
				return passwordVal;
			}
		
		
}
