package com.tibco.bw.palette.fileplugin.runtime.fileparser;

import com.tibco.bw.palette.fileplugin.model.fileplugin.FileParser;
import com.tibco.bw.runtime.annotation.Property;
import com.tibco.bw.sharedresource.fileplugin.runtime.FilesConfigurationResource;

/**
 *  Class provided activity bootstrap configuration parameters used by the runtime
 */
@SuppressWarnings("rawtypes")
public class FileParserEventSource<N> extends FileEventSource<N>   {
    
    /**
	 * Holds instance of parser Event source.
	 */
    @Property
    public FileParser   eventSourceConfig;
    
    /**
     * Shared resource object
     */
    @Property(name="SharedSchemaResource")
    public FilesConfigurationResource sharedResourceobject;

	/**
	 * Supplies the injected FileParser configuration that the base class reads during init.
	 */
	@Override
	public com.tibco.bw.palette.fileplugin.model.fileplugin.FileEventSource getEventSourceConfig() {
		return eventSourceConfig;
	}

	/**
	 * Injected from the property named "SharedSchemaResource"; init reads it for the FA6 flag and
	 * schema conversion.
	 */
	@Override
	public FilesConfigurationResource getSharedResourceobject() {
		return sharedResourceobject;
	}


    
}
