/*
 * Answers capability lookups by name. The features.json key yields the text of a bundled classpath
 * resource, the appsPerAppSpaceLimit key yields the integer 1, and any other name yields null.
 */
package com.tibco.bw.cloud.frwk.bootstrap.spi.impl;

import com.tibco.bw.thor.bootstrap.spi.BWCapabilities;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class CloudCapabilitiesImpl implements BWCapabilities {

	private final static Logger logger = LoggerFactory.getLogger(CloudCapabilitiesImpl.class);
	
	/**
	 * Matching is exact and case-sensitive; a null name makes the string switch throw
	 * NullPointerException.
	 */
	public Object getValue( String name) {
		switch ( name ) {
			case "features.json":
                return getFeaturesFile();
          case "appsPerAppSpaceLimit":
                return Integer.valueOf(1);
          default:
                return null;
		}
	}
	
	private String getFeaturesFile() {
		try ( BufferedReader br = new BufferedReader( new InputStreamReader( 
			CloudCapabilitiesImpl.class.
			getClassLoader().
			getResourceAsStream( "com/tibco/bw/cloud/frwk/bootstrap/spi/impl/features.json" ) ) ) )
		{
			StringBuilder sb = new StringBuilder();
			String line = null;
			// Lines are joined without separators, so two lines "{" and "}" become "{}".
			while( (line = br.readLine()) != null  ) {
				sb.append( line );
			}
			return sb.toString();
		} catch( Exception ex ) {
			logger.error( "Failed to read features.json file", ex );
		}
		return "";
	}
}
