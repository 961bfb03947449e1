/*
 * Checks a CICS connection shared resource and reports each problem to the validation context as a
 * message, an error code and the model attribute it concerns. The entry method casts the context's
 * model, checks host, port and transaction name, then passes the same context and connection to
 * the pool and alternate-host checks. Every check adds its own error and none stops the others.
 * Pool, transaction-name and alternate-host rules apply only when the connection type is CICS.
 * Alternate hosts are split by getAltHosts and parsed one at a time by the inner Host class.
 */
package com.tibco.bw.sharedresource.cicsconnection.model.region;

import com.tibco.bw.validation.sharedresource.SharedResourceConfigurationValidator;
import com.tibco.bw.validation.sharedresource.SharedResourceValidationContext;

public class CicsConnectionValidator implements SharedResourceConfigurationValidator
{

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.tibco.bw.validation.sharedresource.SharedResourceConfigurationValidator#validateSharedResourceConfiguration(com.tibco.bw.validation.sharedresource.SharedResourceValidationContext)
	 */
	public void validateSharedResourceConfiguration(SharedResourceValidationContext context)
	{
		CicsConnection connection = (CicsConnection)context.getSharedResourceModel();
		if (null == connection.getHost()) {
			context.createError(CicsConnectionMessageBundle.HOSTNAME_INVALID.format(), null, "BW-CP-100100",
					CicsconnectionPackage.Literals.CICS_CONNECTION__HOST);
		}
		// Port 0 is treated as unset; any other value, negative included, passes here.
		if (0 == connection.getPort()) {
			context.createError(CicsConnectionMessageBundle.PORT_INVALID.format(), null, "BW-CP-100101",
					CicsconnectionPackage.Literals.CICS_CONNECTION__PORT);
		}
		if (ConnectionType.CICS.equals(connection.getConType())) { // validate tranName only for CICS type
			if (null == connection.getTranName()) {
				context.createError(CicsConnectionMessageBundle.TRANNAME_INVALID.format(), null, "BW-CP-100104",
						CicsconnectionPackage.Literals.CICS_CONNECTION__TRAN_NAME);
			} else if(!connection.getTranName ().equals ("Production")) {
				 // Reached only for names other than "Production"; "Debug" is also accepted as it
				 // is, and any other name must be exactly four characters, so "ABCD" passes and
				 // "ABC" raises BW-CP-100104.
				 if(!connection.getTranName ().equals ("Debug")) {
					 if (connection.getTranName().length() != 4) {
						 context.createError(CicsConnectionMessageBundle.TRANNAME_INVALID.format(), null, "BW-CP-100104",
								 CicsconnectionPackage.Literals.CICS_CONNECTION__TRAN_NAME);
					 } 
				 }
			}
		} 
		validatePoolSettings(context, connection); // validate pool settings
		validateAltHosts(context, connection); // validate alternate hosts
	}
	
	/**
	 * Runs only for CICS connections with pooling on. Bounds are inclusive: pool size 1 to 255,
	 * life time 0 to 180 and maximum wait 0 to 120, each with its own error code.
	 */
	private void validatePoolSettings (SharedResourceValidationContext context, CicsConnection connection) {
		if (ConnectionType.CICS.equals(connection.getConType()) && connection.isConnectionPool()) {
			if (connection.getPoolSize() < 1 || connection.getPoolSize () > 255) {
				context.createError(CicsConnectionMessageBundle.POOLSIZE_INVALID.format(), null,
						"BW-CP-100110",
						CicsconnectionPackage.Literals.CICS_CONNECTION__POOL_SIZE);
			}
			if ((connection.getConnectionLifeTime() < 0 || connection.getConnectionLifeTime () > 180)) {
				context.createError(CicsConnectionMessageBundle.POOLLIFETIME_INVALID.format(), null,
						"BW-CP-100111",
						CicsconnectionPackage.Literals.CICS_CONNECTION__CONNECTION_LIFE_TIME);
			}
			if (connection.getMaxWaitTime() < 0 || connection.getMaxWaitTime() > 120) {
				context.createError(CicsConnectionMessageBundle.POOLMAXWAIT_INVALID.format(), null,
						"BW-CP-100112",
						CicsconnectionPackage.Literals.CICS_CONNECTION__MAX_WAIT_TIME);
			}
		}
	}
	
	public void validateAltHosts( SharedResourceValidationContext context, CicsConnection connection ) {
		if (ConnectionType.CICS.equals(connection.getConType())) {
			if (null == connection.getAlternateHosts() || connection.getAlternateHosts().length()==0) {
				return;
			}
			String [] altHosts = getAltHosts(connection.getAlternateHosts());
			// A string made only of separators, such as ",;", splits to an empty array and is
			// reported here.
			if(null==altHosts || altHosts.length==0) {
				context.createError(CicsConnectionMessageBundle.ALTHOSTSSTRING_INVALID.format(), null, "BW-CP-100113",
						CicsconnectionPackage.Literals.CICS_CONNECTION__ALTERNATE_HOSTS);
				return;
			}
			// Each entry is checked on its own, so one bad entry adds an error and the loop goes
			// on to the rest.
			for (int i = 0; i < altHosts.length; i++) {
				try {
					Host host = new Host(altHosts[i]); // checks for the correct format, else throws an exception
					// Accepted ports run from 2 to 65535, so "hostB:1" fails the first test.
					if (host.port <= 1 || host.port.intValue() > 65535) {
						context.createError(CicsConnectionMessageBundle.ALTHOST_PORT_INVALID.format(Integer.toString(host.port)), null,
								"BW-CP-100114", CicsconnectionPackage.Literals.CICS_CONNECTION__ALTERNATE_HOSTS);
					}
				} catch (Exception e) {
					// Reached when an entry lacks exactly one colon, as in "hostA" or "a:b:c", or
					// when its port is not an integer, as in "hostA:x".
					context.createError(CicsConnectionMessageBundle.ALTHOST_INVALID.format(altHosts[i]), null, "BW-CP-100113",
							CicsconnectionPackage.Literals.CICS_CONNECTION__ALTERNATE_HOSTS);
				} 
			}
		}
	}

	/**
	 * Any run of spaces, tabs, newlines, commas or semicolons is one separator. Returns null for null or
	 * empty input.
	 */
	public String[] getAltHosts(String alternateHosts) {
		if (null == alternateHosts || alternateHosts.length()==0) {
			return null;
		}
		// A leading separator leaves an empty first element, as " a:1" gives "" and "a:1", and the
		// empty one then fails Host parsing.
		return alternateHosts.split("[ \t\n,;]+");
	}

	class Host { // models an alternate host string of the form host:port
		String host;
	    Integer port;
	
	    public Host(String hostPortString) {
	         // "hostA:" splits to one element because split drops trailing empty strings, so it is
	         // rejected like a missing port.
	         String[] hostport = hostPortString.split("[:]");
	         if (hostport == null || hostport.length != 2) {
	              throw new IllegalArgumentException();
	         }
	         this.host = hostport[0];
	         this.port = Integer.parseInt(hostport[1]);
	    }
	}
}
