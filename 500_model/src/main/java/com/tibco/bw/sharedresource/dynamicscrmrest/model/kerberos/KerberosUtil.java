/*
 * Reads a JAAS login configuration file and returns the name of its first entry. That name is the
 * text before '{' on the first non-empty line, so 'Krb5Login {' gives 'Krb5Login'. Format and I/O
 * problems are turned into DynamicsCRMRestException with code "100" and a localized message.
 */
package com.tibco.bw.sharedresource.dynamicscrmrest.model.kerberos;

import com.tibco.bw.sharedresource.dynamicscrmrest.model.exception.DynamicsCRMRestException;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.message.Messages;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;

import org.eclipse.osgi.util.NLS;

public class KerberosUtil {
	public static String getLoginModuleConfName(String loginModuleFile) throws DynamicsCRMRestException {
		BufferedReader br = null;
		String krb5LoginName = null;
		try {
			br = new BufferedReader(new FileReader(loginModuleFile));
			String krb5LoginFirstLine = null;
			boolean endLoop = false;
			while ((krb5LoginFirstLine = br.readLine()) != null) {
				if (endLoop) {
					break;
				}
				// Empty lines are skipped. A line holding only spaces trims to empty, has no '{',
				// and so is rejected.
				if (krb5LoginFirstLine != null && !krb5LoginFirstLine.isEmpty()) {
					String trimmedLine = krb5LoginFirstLine.trim();
					int index = trimmedLine.indexOf("{");
					if (index >= 0 && index != trimmedLine.length()) {
						krb5LoginName = trimmedLine.substring(0, index).trim();
						endLoop = true;
						// A line that starts with '{' leaves an empty name and is rejected.
						if (krb5LoginName == null || krb5LoginName.isEmpty()) {
							throw new DynamicsCRMRestException("100", NLS.bind(
									Messages.DYNAMICSCRM_REST_SHAREDCONNECTION_INVALID_CONFIGURAITON,
									new String[] { "Login Module configuration" }));
						}
					} else {
						throw new DynamicsCRMRestException("100", NLS.bind(
								Messages.DYNAMICSCRM_REST_SHAREDCONNECTION_INVALID_CONFIGURAITON,
								new String[] { "Login Module configuration" }));
					}
				}
			}
			// The result is null when the file has no non-empty line.
			return krb5LoginName;
		} catch (FileNotFoundException e) {
			throw new DynamicsCRMRestException("100", NLS.bind(
					Messages.DYNAMICSCRM_REST_SHAREDCONNECTION_FILE_NOT_EXIST, new String[] { "Login Module File" }));
		} catch (IOException e) {
			throw new DynamicsCRMRestException("100", NLS.bind(
					Messages.DYNAMICSCRM_REST_SHAREDCONNECTION_FILE_READING_ERROR, new String[] { "Login Module File" }));
		} finally {
			// The reader is closed on every path, and a close failure is reported with the same
			// reading-error message.
			if (br != null) {
				try {
					br.close();
				} catch (IOException e) {
					throw new DynamicsCRMRestException("100", NLS.bind(
							Messages.DYNAMICSCRM_REST_SHAREDCONNECTION_FILE_READING_ERROR,
							new String[] { "Login Module File" }));
				}
			}
		}
	}
}
