/*
 * Loads the GetAllRecordType enumeration from the schema service once, during construction, and
 * hands it out through getAllCoreRecordsType.
 */
package com.tibco.bw.palette.netsuite.design.schema;

import com.tibco.bw.palette.netsuite.model.common.ILogger;

import java.util.List;

public class GetAllCoreTypesMappingParser
{
	private List<String> getAllEnumeration;
	public static String WSDL_DIR = null;
	private ILogger logger;
	private INetSuiteSchemaService service;

	public static GetAllCoreTypesMappingParser newInstance(ILogger logger, INetSuiteSchemaService service)
	{
		return new GetAllCoreTypesMappingParser(logger,service);
	}
	public GetAllCoreTypesMappingParser(ILogger logger, INetSuiteSchemaService service)
	{
		super();
		this.logger = logger;
		this.service = service;
		init();
	}
	public void init()
	{
	    // Loading happens only while the list is null, so after a failed load init can be called
	    // again to retry.
	    if(this.getAllEnumeration == null)
	        loadGetAllXSDDocument();
	}
	
	   
    private void loadGetAllXSDDocument()
    {
        try
        {
            this.getAllEnumeration = service.getCoreTypesEnumeration("GetAllRecordType");
        }
        catch (Exception e)
        {
            // A failure is logged rather than thrown and leaves the list null, so
            // getAllCoreRecordsType then returns null.
            logger.error(e, e.getMessage());
        }
    }
	
	public List<String> getAllCoreRecordsType()
	{
		return getAllEnumeration;
	}
	
	
}
