/*
 * Checks a CICS connection shared resource and reports each problem to the validation context as
 * its own error, carrying a localized message, a message code and the model attribute at fault.
 * The entry method checks host and port for any type, then the transaction name, pool limits and
 * alternate host list only when the type is CICS. A failed check never stops the later ones, so
 * one pass can report several errors.
 */
package com.tibco.bw.sharedresource.cicsconnection.model.region;

import com.tibco.bw.validation.sharedresource.SharedResourceConfigurationValidator;
import com.tibco.bw.validation.sharedresource.SharedResourceValidationContext;

public class CicsConnectionValidator implements SharedResourceConfigurationValidator {

	public void validateSharedResourceConfiguration(
			SharedResourceValidationContext context) {

		CicsConnection sharedResourceConfig = (CicsConnection) context
				.getSharedResourceModel();

		// An empty host string is not null and so passes; only a missing value is reported.
		if (null == sharedResourceConfig.getHost()) {
			String errorMessage = CicsConnectionMessageBundle.HOSTNAME_INVALID.format();
			String sourceId = null;
			String messageCode = MessageCode.HOSTNAME_INVALID;
			context.createError(errorMessage, sourceId, messageCode, CicsconnectionPackage.Literals.CICS_CONNECTION__HOST);

		}
		// Only zero is rejected here; any other port value, negative included, passes.
		if (0 == sharedResourceConfig.getPort()) {
			String errorMessage = CicsConnectionMessageBundle.PORT_INVALID.format();
			String sourceId = null;
			String messageCode = MessageCode.PORT_INVALID;
			context.createError(errorMessage, sourceId, messageCode, CicsconnectionPackage.Literals.CICS_CONNECTION__PORT);

		}
		if (ConnectionType.CICS.equals(sharedResourceConfig.getConType())) {
			if (null == sharedResourceConfig.getTranName()) {
				String errorMessage = CicsConnectionMessageBundle.TRANNAME_INVALID.format();
				String sourceId = null;
				String messageCode = MessageCode.TRANNAME_INVALID;
				context.createError(errorMessage, sourceId, messageCode, CicsconnectionPackage.Literals.CICS_CONNECTION__TRAN_NAME);
			} else if (!(sharedResourceConfig.getTranName().equals("Production")
					|| sharedResourceConfig.getTranName().equals("Debug")
					|| (sharedResourceConfig.getTranName().length() == 4))) {
				// Accepted names are exactly "Production", "Debug" or any four-character string,
				// so "ABCD" passes while "ABC" or "production" fail.
				String errorMessage =  CicsConnectionMessageBundle.TRANNAME_INVALID.format();
				String sourceId = null;
				String messageCode = MessageCode.TRANNAME_INVALID;
				context.createError(errorMessage, sourceId, messageCode, CicsconnectionPackage.Literals.CICS_CONNECTION__TRAN_NAME);
			}
		}
			// Pool and alternate host checks run even after earlier errors; each one tests the
			// connection type itself.
			checkConnectionPool(context, sharedResourceConfig);
		validateAltHosts(context, sharedResourceConfig);
	}
	

	private void checkConnectionPool(
			SharedResourceValidationContext context,
			CicsConnection sharedResourceConfig) {
		// Pool limits apply only when the type is CICS and pooling is on; the inclusive ranges are
		// size 1 to 255, lifetime 0 to 180 and max wait 0 to 120.
		if (ConnectionType.CICS.equals(sharedResourceConfig.getConType())
				&& sharedResourceConfig.isConnectionPool()) {
			if ((sharedResourceConfig.getPoolSize() < 1)
					|| (sharedResourceConfig.getPoolSize() > 255)) {
				String errorMessage = CicsConnectionMessageBundle.POOLSIZE_INVALID.format();
				String sourceId = null;
				String messageCode = MessageCode.POOLSIZE_INVALID;
				context.createError(errorMessage, sourceId, messageCode, CicsconnectionPackage.Literals.CICS_CONNECTION__POOL_SIZE);

			}
			if ((sharedResourceConfig.getConnectionLifeTime() < 0)
					|| (sharedResourceConfig.getConnectionLifeTime() > 180)) {
				String errorMessage = CicsConnectionMessageBundle.POOLLIFETIME_INVALID.format();
				String sourceId = null;
				String messageCode = MessageCode.POOLLIFETIME_INVALID;
				context.createError(errorMessage, sourceId, messageCode, CicsconnectionPackage.Literals.CICS_CONNECTION__CONNECTION_LIFE_TIME);

			}
			if ((sharedResourceConfig.getMaxWaitTime() < 0)
					|| (sharedResourceConfig.getMaxWaitTime() > 120)) {
				String errorMessage = CicsConnectionMessageBundle.POOLMAXWAIT_INVALID.format();
				String sourceId = null;
				String messageCode = MessageCode.POOLMAXWAIT_INVALID;
				context.createError(errorMessage, sourceId, messageCode, CicsconnectionPackage.Literals.CICS_CONNECTION__MAX_WAIT_TIME);

			}
		}
	}


	public void validateAltHosts(
			SharedResourceValidationContext context,
			CicsConnection sharedResourceConfig) {
		if (ConnectionType.CICS.equals(sharedResourceConfig.getConType())) {
			if ((sharedResourceConfig.getAlternateHosts() == null)
					|| (sharedResourceConfig.getAlternateHosts().length() == 0)) {
				return;
			}
			// A string made only of separators, such as ",;", splits to an empty array and is
			// reported once as a bad list.
			String[] altHosts = getAltHosts(sharedResourceConfig
					.getAlternateHosts());
			if (altHosts == null || altHosts.length == 0) {
				String errorMessage = CicsConnectionMessageBundle.ALTHOSTSSTRING_INVALID.format();
				String sourceId = null;
				String messageCode = MessageCode.ALTHOSTSSTRING_INVALID;
				context.createError(errorMessage, sourceId, messageCode, CicsconnectionPackage.Literals.CICS_CONNECTION__ALTERNATE_HOSTS);


				return;
			}
			// A malformed entry fails in Host and is reported, and the loop goes on to the rest.
			for (int i = 0; i < altHosts.length; i++) {
				try {
					Host hostAndPort = new Host(altHosts[i]);
					// Accepted ports run from 2 to 65535; the offending number goes into the
					// message, so "host:0" reports 0.
					if ((hostAndPort.port.intValue() <= 1)
							|| (hostAndPort.port.intValue() > 65535)) {
						String errorMessage =  CicsConnectionMessageBundle.ALTHOST_PORT_INVALID.format(Integer.toString(hostAndPort.port.intValue()));
						String sourceId = null;
						String messageCode = MessageCode.ALTHOST_PORT_INVALID;
						context.createError(errorMessage, sourceId, messageCode, CicsconnectionPackage.Literals.CICS_CONNECTION__ALTERNATE_HOSTS);
					}
				} catch (Exception e) {
					// Reached when Host rejects an entry or its port is not an int, as with
					// "host", "host:", "a:b:c" or "host:abc"; the raw entry goes into the message.
					String errorMessage =  CicsConnectionMessageBundle.ALTHOST_INVALID.format(altHosts[i]);
					String sourceId = null;
					String messageCode = MessageCode.ALTHOST_INVALID;
					context.createError(errorMessage, sourceId, messageCode, CicsconnectionPackage.Literals.CICS_CONNECTION__ALTERNATE_HOSTS);

				}
				
			}
		}
	}

	// returns an array of Strings split on spaces, tabs, newlines, commas or semi-colons
	public String[] getAltHosts(String altHostsString) {
		if ((altHostsString == null) || (altHostsString.length() == 0)) {
			return null;
		}
		// A run of separators, such as ", ", is one separator.
		String[] altHostsArr = altHostsString.split("[ \t\n,;]+");
		// A leading separator leaves an empty first element, as in ",h:1" giving "" and "h:1", and
		// that empty entry then fails in Host.
		return altHostsArr;
	}

	/**
	 * Parses one "name:port" entry; an entry that does not split into exactly two parts on ":"
	 * throws IllegalArgumentException, and a non-numeric port throws NumberFormatException from
	 * parseInt.
	 */
	class Host {
		String hostName;
		Integer port;

		public Host(String s) {
			String[] hostPortTuple = s.split("[:]");
			if ((hostPortTuple != null) && (hostPortTuple.length == 2)) {
				hostName = hostPortTuple[0];
				port = Integer.parseInt(hostPortTuple[1]);
			} else {
				throw new IllegalArgumentException();
			}
		}

	}
}
