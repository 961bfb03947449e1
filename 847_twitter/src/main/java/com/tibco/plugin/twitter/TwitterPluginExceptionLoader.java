/*
 * Loads the plugin's exception schema once and caches the three element declarations that the
 * plugin's exception classes report as their type. getInstance builds the single instance on first
 * use. The private constructor runs loadPluginExceptionSchema, which first lets the base loader do
 * its own loading, then reads TwitterExceptions.xsd by its resource path and looks up each element
 * by name. The getters then return the cached elements.
 */
package com.tibco.plugin.twitter;

import com.tibco.plugin.PluginExceptionLoader;
import com.tibco.xml.schema.SmElement;
import com.tibco.xml.schema.SmSchema;

public class TwitterPluginExceptionLoader extends PluginExceptionLoader {
    
    /**
     * Created on the first getInstance call and reused for all later calls.
     */
    private static TwitterPluginExceptionLoader INSTANCE;
    
    private static String PLUGIN_EXCEPTION_NAME = "TwitterExceptions";
    private static String PLUGIN_EXCEPTION_SCHEMA = "com/tibco/plugin/twitter/TwitterExceptions.xsd";
    /**
     * Static, so it is shared across instances; getSchema returns it.
     */
    private static SmSchema schema; 
    

    public static String TWITTER_API_EXCEPTION = "TwitterAPIException";
    private SmElement TwitterAPIException;

    public static String TWITTER_PLUGIN_EXCEPTION = "TwitterPluginException";
    private SmElement TwitterPluginException;

    public static String TWITTER_CONNECTION_EXCEPTION = "TwitterConnectionException";
    private SmElement TwitterConnectionException;


    /**
     * Private, so instances come only from getInstance, and the schema is loaded as part of
     * construction.
     */
    private TwitterPluginExceptionLoader(){
        loadPluginExceptionSchema();
    }

    public static TwitterPluginExceptionLoader getInstance() {
        if ( INSTANCE == null ) {
            INSTANCE = new TwitterPluginExceptionLoader();
        }
        return INSTANCE;
    }

    @Override
    protected void loadPluginExceptionSchema() {
        super.loadPluginExceptionSchema();
      
        
        // This must run before the element lookups below, which all read from this schema.
        schema = loadSchema(PLUGIN_EXCEPTION_SCHEMA, PLUGIN_EXCEPTION_NAME);
        
        // component type 1 selects element declarations
        TwitterPluginException = (SmElement) schema.getComponent(1, TWITTER_PLUGIN_EXCEPTION);
        TwitterAPIException = (SmElement) schema.getComponent(1, TWITTER_API_EXCEPTION);
        TwitterConnectionException = (SmElement) schema.getComponent(1, TWITTER_CONNECTION_EXCEPTION);
        
        

    }

    @Override
    protected ClassLoader getClassLoader() {
        return this.getClass().getClassLoader();
    }

    public SmSchema getSchema() {
        return schema;
    }

    public SmElement getTwitterPluginException() {
        return TwitterPluginException;
    }

    public SmElement getTwitterAPIException() {
        return TwitterAPIException;
    }

    public SmElement getTwitterConnectionException() {
        return TwitterConnectionException;
    }

}
