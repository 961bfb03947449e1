/*
 * Copies BW5 HTTP event-source settings from ConfigProps onto a BW6 HTTPEventSource model.
 * Subclasses pick the activity type and supply the ConfigProps key for each setting through the
 * abstract byte getters. migrateHTTPEventSource is the entry point: it runs the common-field steps
 * and then the write-to-file steps. The directory, directory-creation and threshold steps run only
 * when write-to-file is enabled, because they write into a WriteToFilePolicy that
 * migrateWriteToFile creates on demand. Empty output style and encoding fall back to fixed
 * defaults, and enabled authentication also triggers a server-side basic-auth security migration.
 */
package com.tibco.bw.tools.migrator.v6.palette.http.activities;

import com.tibco.bw.migration.IBw5xActivityTypeMigrator;
import com.tibco.bw.migration.IBw5xActivityTypeResourceReferenceMigrator;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.migration.util.NCNameUtils;
import com.tibco.bw.migration.util.SecurityMigrationUtils;
import com.tibco.bw.palette.http.model.helper.HttpPaletteConstants;
import com.tibco.bw.palette.http.model.http.HTTPEventSource;
import com.tibco.bw.palette.http.model.http.HTTPParameter;
import com.tibco.bw.palette.http.model.http.HttpFactory;
import com.tibco.bw.palette.http.model.http.WriteToFilePolicy;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.bw.plugin.config.Param;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class HTTPEventSourceActivityMigrator implements IBw5xActivityTypeMigrator, IBw5xActivityTypeResourceReferenceMigrator {

	protected void migrateHTTPEventSource(IMigrationContext migrationContext,
			ConfigProps configProps, HTTPEventSource httpEventSource) {

		migrateCommonFields(migrationContext, configProps, httpEventSource);

		migrateWriteToFileValues(configProps, httpEventSource);
	}

	protected void migrateCommonFields(IMigrationContext migrationContext,
			ConfigProps configProps, HTTPEventSource httpEventSource) {
		// Each step below reads one ConfigProps key from its abstract getter and sets its own
		// model field, so their relative order does not change the result.
		migrateHttpConnection(configProps, httpEventSource);

		migrateOutputStyle(configProps, httpEventSource);

		migrateParsePostMethodData(configProps, httpEventSource);

		migrateParameters(configProps, httpEventSource);

		migrateHTTPAuthentication(migrationContext, configProps,
				httpEventSource);

		migrateExposeSecurityContext(configProps, httpEventSource);

		migrateDefaultEncoding(configProps, httpEventSource);
	}

	protected void migrateWriteToFileValues(ConfigProps configProps,
			HTTPEventSource httpEventSource) {
		// The three steps call getWriteToFilePolicy() without a null check, so they run only after
		// migrateWriteToFile has reported the flag true and made sure a policy is attached.
		if (migrateWriteToFile(configProps, httpEventSource)) {
			migrateDirectory(configProps, httpEventSource);

			migrateNonExistingDirectories(configProps, httpEventSource);

			migrateThresholdDataSize(configProps, httpEventSource);
		}
	}

	protected void migrateHttpConnection(ConfigProps configProps,
			HTTPEventSource httpEventSource) {
		// The raw value, possibly null, is stored as is; HTTPReceiverActivityMigrator later
		// replaces it with a process property name when the reference is non-empty.
		String httpConnection = configProps
				.getPropertyValueAsString(getHttpConnectionConfigProperty());

		httpEventSource.setHttpConnection(httpConnection);
	}

	protected void migrateOutputStyle(ConfigProps configProps,
			HTTPEventSource httpEventSource) {
		String outputStyle = configProps
				.getPropertyValueAsString(getOutputStyleConfigProps());
		// Null or empty falls back to "String"; any other value is copied verbatim without
		// validation.
		if (outputStyle != null && !outputStyle.equals("")) {
			httpEventSource.setOutputStyle(outputStyle);
		} else {
			httpEventSource
					.setOutputStyle("String");
		}
	}

	protected void migrateParsePostMethodData(ConfigProps configProps,
			HTTPEventSource httpEventSource) {
		httpEventSource
				.setParsePostData(configProps
						.getPropertyValueAsBoolean(getParsePostMethodDataConfigProperty()));
	}

	protected void migrateParameters(ConfigProps configProps,
			HTTPEventSource httpEventSource) {
		List<Param> parametersList = configProps
				.getPropertyValueAsParamList(getParametersConfigProperty());
		// A null or empty list leaves the model's parameters untouched.
		if (parametersList != null && parametersList.size() > 0) {
			Iterator<Param> iterator = parametersList.iterator();
			Param param = null;
			HTTPParameter httpParameter = null;
			boolean isRepeating = false;
			boolean isRequired = false;
			String cardinality = null;
			// Parameters are gathered first and appended in one addAll, so entries already in
			// getHttpParameters() are kept and a second call would add duplicates.
			List<HTTPParameter> parameterList = new ArrayList<HTTPParameter>();
			while (iterator.hasNext()) {
				param = iterator.next();
				httpParameter = HttpFactory.eINSTANCE.createHTTPParameter();
				httpParameter.setParameterName(param.getName());
				// Every migrated parameter is typed "string", whatever the BW5 definition held.
				httpParameter
						.setParameterDataType("string");
				isRepeating = param.isRepeating();
				isRequired = param.isRequired();
				// Repeating wins over required: a param that is both gets CARDINALITY_OPTIONS[2],
				// required only gets [1], and neither gets [0].
				if (isRepeating) {
					cardinality = HttpPaletteConstants.CARDINALITY_OPTIONS[2];
				} else if (isRequired) {
					cardinality = HttpPaletteConstants.CARDINALITY_OPTIONS[1];
				} else {
					cardinality = HttpPaletteConstants.CARDINALITY_OPTIONS[0];
				}
				httpParameter.setParameterCardinality(cardinality);
				parameterList.add(httpParameter);
			}
			httpEventSource.getHttpParameters().addAll(parameterList);
		}
	}

	protected void migrateHTTPAuthentication(IMigrationContext migrationContext,
			ConfigProps configProps, HTTPEventSource httpEventSource) {
		// The flag is stored even when the connection turns out to be null and the security step
		// is skipped.
		Boolean authenticate = configProps
				.getPropertyValueAsBoolean(getHttpAuthConfigProperty());
		httpEventSource.setUseHTTPAuthentication(authenticate);

		if (authenticate) {
			String httpConnection = configProps
					.getPropertyValueAsString(getHttpConnectionConfigProperty());

			// Normalises the connection reference by rebuilding its last path segment; a value
			// containing no "/" is used unchanged.
			if(httpConnection != null){
				int idx = httpConnection.lastIndexOf("/");
				if (idx != -1) {
					String httpConnRelPath = httpConnection.substring(0, idx);
					String suffix = null;
					String httpSharedFileName = httpConnection.substring(idx + 1);

					// A ".sharedhttp" extension is cut off before the name goes to NCNameUtils and
					// is re-appended afterwards.
					if (httpSharedFileName.endsWith("sharedhttp")){
						httpSharedFileName = httpSharedFileName.substring(0, httpSharedFileName.lastIndexOf("."));
						suffix = ".sharedhttp";
					}

					String httpConnName = NCNameUtils.makeNCNameCompliant(httpSharedFileName);

					if(suffix != null){
						httpConnName = httpConnName + suffix;
					}

					// Cutting at the last dot removes the re-appended ".sharedhttp", or otherwise
					// any extension left in the converted name, so the final name carries no
					// extension.
					if (httpConnName != null && httpConnName.lastIndexOf(".") !=-1){
						httpConnName = httpConnName.substring(0, httpConnName.lastIndexOf("."));
					}
					
					// When the only "/" is at index 0, httpConnRelPath is empty and the result is
					// "/" plus the name; otherwise parent and name are joined, e.g.
					// "/Shared/Conn.sharedhttp" becomes "/Shared/N" with N the NCName-compliant
					// form of "Conn".
					if(idx == 0) {
						httpConnection = "/" + httpConnRelPath + httpConnName;
					}
					else {
						httpConnection = httpConnRelPath + "/" + httpConnName;
					}
				}
			}

			// With no connection reference the security configuration cannot be located, so only
			// the authentication flag is migrated.
			if (httpConnection == null) {
				return;
			}

			// Appending "httpConnResource" gives the resource path, e.g. "/Shared/N" becomes
			// "/Shared/N.httpConnResource".
			String httpConnRelPath = httpConnection + "." + "httpConnResource";

			// Replacing slashes with dots and dropping a leading dot gives the qualified name,
			// e.g. "/Shared/N" becomes "Shared.N".
			String httpQName = httpConnection.replace("/", ".");
			if (httpQName != null && httpQName.startsWith(".")) {
				httpQName = httpQName.substring(1);
			}

			// Both derived names go to SecurityMigrationUtils for the server-side HTTP basic-auth
			// migration within the shared migration context.
			SecurityMigrationUtils.migrateServerSideHttpBasicAuthConfiguration(
					migrationContext, httpQName, httpConnRelPath);
		}
	}

	protected void migrateExposeSecurityContext(ConfigProps configProps,
			HTTPEventSource httpEventSource) {
		httpEventSource
				.setExposeSecurityContext(configProps
						.getPropertyValueAsBoolean(getExposeSecurityConfigProperty()));
	}

	protected void migrateDefaultEncoding(ConfigProps configProps,
			HTTPEventSource httpEventSource) {
		String encoding = configProps
				.getPropertyValueAsString(getDefaultEncodingConfigProperty());
		// Null or empty falls back to "ISO8859_1"; any other value is copied verbatim.
		if (encoding != null && !encoding.equals("")) {
			httpEventSource.setDefaultEncoding(encoding);
		} else {
			httpEventSource
					.setDefaultEncoding("ISO8859_1");
		}
	}

	protected boolean migrateWriteToFile(ConfigProps configProps,
			HTTPEventSource httpEventSource) {
		boolean policy = configProps
				.getPropertyValueAsBoolean(getWriteToFileConfigProperty());
		httpEventSource.setWriteToFile(configProps
				.getPropertyValueAsBoolean(getWriteToFileConfigProperty()));

		if (policy) {
			// An already attached policy is reused, keeping its values; a new one is created only
			// when the flag is true and none exists.
			WriteToFilePolicy wrt = httpEventSource.getWriteToFilePolicy();
			if (wrt == null) {
				wrt = HttpFactory.eINSTANCE.createWriteToFilePolicy();
				httpEventSource.setWriteToFilePolicy(wrt);
			}
		}
		// The caller uses this result to decide whether the policy-dependent steps may run; when
		// false no policy is created.
		return policy;
	}

	protected void migrateDirectory(ConfigProps configProps,
			HTTPEventSource httpEventSource) {
		// Relies on the policy created by migrateWriteToFile; a null directory value is passed
		// through unchanged.
		httpEventSource.getWriteToFilePolicy().setDirectory(
				configProps.getPropertyValueAsString(getDirectoryConfigProperty()));
	}

	protected void migrateNonExistingDirectories(ConfigProps configProps,
			HTTPEventSource httpEventSource) {
		// Like migrateDirectory, this assumes the policy already exists.
		httpEventSource
				.getWriteToFilePolicy()
				.setCreateNonExistingDirectories(
						configProps.getPropertyValueAsBoolean(getNonExistingDirectoriesConfigProperty()));
	}

	protected void migrateThresholdDataSize(ConfigProps configProps, HTTPEventSource httpEventSource) {
		String thresholdStr = configProps.getPropertyValueAsString((byte) 21);
		// Null or empty leaves the threshold unset.
		if ((thresholdStr != null) && (thresholdStr.length() > 0)){
			try {
				// A value outside int range, e.g. "99999999999", also makes parseInt throw, so the
				// threshold keeps whatever value the policy already had.
				httpEventSource.getWriteToFilePolicy().setThresholdDataSize(Integer.parseInt(thresholdStr));
			} catch (Exception e) {
				// the value is not a plain integer, e.g. a global variable reference
			}
		}
	}

	/**
	 * Each getter returns the ConfigProps key byte for one setting; HTTPReceiverActivityMigrator
	 * returns 11 through 21 in the declaration order below.
	 */
	protected abstract byte getHttpConnectionConfigProperty();

	protected abstract byte getOutputStyleConfigProps();

	protected abstract byte getParsePostMethodDataConfigProperty();

	protected abstract byte getParametersConfigProperty();

	protected abstract byte getHttpAuthConfigProperty();

	protected abstract byte getExposeSecurityConfigProperty();

	protected abstract byte getDefaultEncodingConfigProperty();

	protected abstract byte getWriteToFileConfigProperty();

	protected abstract byte getDirectoryConfigProperty();

	protected abstract byte getNonExistingDirectoriesConfigProperty();
	
	protected abstract byte getThresholdDataSizeConfigProperty();
}
