package com.tibco.bw.thor.management.stats.provider;

import com.tibco.neo.exception.BaseException;

import java.util.Properties;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class StatisticsProviderFactory {

    private static Logger logger = LoggerFactory.getLogger(StatisticsProviderFactory.class);
    /**
     * Volatile together with synchronized accessors makes the created provider visible to every
     * thread.
     */
    private static volatile StatisticsProvider instance = null;
    
    
    private StatisticsProviderFactory() {
        // nothing to do here. Factory method for the persistence singleton class. 
    }

    
    /**
     * Creates the statistics provider on first use and returns it
     * @param persistenceProps persistence properties
     * @return appropriate statistics provider, or null if no provider type is configured
     * @throws Exception 
     */
    public static synchronized StatisticsProvider getInstance(Properties persistenceProps) throws Exception{
        if(persistenceProps == null) {
            throw new BaseException("No persistenceProps provided");
        }
        // With no provider key, null is returned and nothing is created, so the no-argument
        // getInstance keeps throwing.
        if(persistenceProps.get( "bw.agent.technology.statsProvider" ) == null) {
			return null;
		}
        String providerType = (String)persistenceProps.get("bw.agent.technology.statsProvider");
        // After the first creation, later properties are ignored, even a different provider type.
        if(instance ==null){	//the provider is created only once
            if (providerType.equals("db")) {
                instance = new RDBMSStatisticsProvider(persistenceProps);
            }
            else { 
                // Throwing leaves instance null, so a later call with corrected properties can
                // still create it.
                throw new BaseException("Unsupported bw.agent.technology.type " + providerType);
            }
        }
        return instance;
    }
    
    /**
     * Returns the persistence provider. This persistence provider must have been initialized 
     * previously and must exist. If it does exist, return it. 
     * @return getInstance persistence provider 
     */
    public static synchronized StatisticsProvider getInstance() throws Exception 
    {
        if (instance == null)
        {
            logger.error("StatisticsProvider not initialized yet");
            throw new BaseException("StatisticsProvider is not yet initialized");
        }
        return instance;
    }
    
    
}
