/*
 * Answers capability lookups by key: "features.json" yields the text of a classpath resource with
 * its lines joined without separators, "appsPerAppSpaceLimit" yields -1, and any other key yields
 * null.
 */
package com.tibco.bw.frwk.bootstrap.spi.impl;

import com.tibco.bw.thor.bootstrap.spi.BWCapabilities;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class BWCapabilitiesImpl implements BWCapabilities
{
     private static final Logger logger = LoggerFactory.getLogger(BWCapabilitiesImpl.class);
    
    @Override
    public Object getValue(final String entry) 
    {
        // A null entry makes this switch throw NullPointerException rather than fall to the
        // default.
        switch (entry) 
        {
            case "features.json":
                return getFeaturesFile();           
            case "appsPerAppSpaceLimit":
                return -1;           
            default :
                return null;
        }
    }
    
    private String getFeaturesFile()
    {
        StringBuilder sb = new StringBuilder();
        // A missing resource gives a null stream, so the reader constructor throws; the catch
        // below turns that into an empty string.
        try (BufferedReader br = new BufferedReader(new InputStreamReader(this.getClass().getClassLoader().getResourceAsStream("com/tibco/bw/frwk/bootstrap/spi/impl/features.json"))))
        {
            String inputLine = null;
            while ((inputLine = br.readLine()) != null) 
            {
                sb.append(inputLine);
            }
            return sb.toString();
        }
        catch(Exception ex)
        {
            logger.error("Failed to read features.json file", ex);
            return "";
        }
    }
}
