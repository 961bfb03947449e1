package com.tibco.bw.tools.migrator.v6.impl;

import com.tibco.bw.migration.IBw5xServiceEventSourceConfig;
import com.tibco.plugin.share.soap.xdata.SoapServiceConfig;

import org.eclipse.bpel.model.ExtensionActivity;
import org.eclipse.wst.wsdl.Definition;

/**
 * Settings for one migrated SOAP event source: the service config, the service definition, the
 * activity name and the operation. It also holds the header flags, context parameter names and
 * generated context activities.
 */
public class SoapEventSourceConfiguration implements IBw5xServiceEventSourceConfig {
    @Override
	public String toString() {
		StringBuilder buffer = new StringBuilder();
		buffer.append("SoapEventSourceConfiguration [bw6SoapEvtSrcActivityName=")
				.append(this.bw6SoapEvtSrcActivityName).append(", operationName=")
				.append(this.operationName).append(", hasInputHeaders=")
				.append(this.hasInputHeaders).append(", inputContextParamName=")
				.append(this.inputContextParamName).append(", hasOutputHeaders=")
				.append(this.hasOutputHeaders).append(", outputContextParamName=") 
				.append(this.outputContextParamName).append("]");
		return buffer.toString();
	}
    

	private SoapServiceConfig soapServiceConfig;
    private Definition serviceDefn;
    private final String bw6SoapEvtSrcActivityName;
    private String operationName;
    
    /**
     * These header flags are not derived from the definition. They stay false until a caller sets
     * them, and the activity setters store their argument without checking them.
     */
    private boolean hasInputHeaders = false;
	private String inputContextParamName;
	private ExtensionActivity setContextExtActivity;
    
    private boolean hasOutputHeaders = false;    
	private String outputContextParamName;
	private ExtensionActivity getContextExtActivity;
	
    /**
     * Constructor
     * @param _soapServiceConfig
     * @param _serviceDefn
     * @param _activityName
     * @param _operation
     */
    public SoapEventSourceConfiguration(SoapServiceConfig _soapServiceConfig, 
    		Definition _serviceDefn, String _activityName, String _operation) {
    	// The activity name is fixed here; every other field can be replaced through a setter.
    	bw6SoapEvtSrcActivityName = _activityName;
    	soapServiceConfig =_soapServiceConfig;
    	serviceDefn = _serviceDefn;
    	operationName = _operation;
    }

    public SoapServiceConfig getSoapServiceConfig() {
        return soapServiceConfig;
    }

    public String getOperationName() {
        return operationName ;
    }
    
    /**
     * @param soapServiceConfig the soapServiceConfig to set
     */
    public void setSoapServiceConfig(SoapServiceConfig soapServiceConfig) {
        this.soapServiceConfig = soapServiceConfig;
    }

    public Definition getServiceDefn() {
        return serviceDefn;
    }

    /**
     * @param serviceDefn the serviceDefn to set
     */
    public void setServiceDefn(Definition serviceDefn) {
        this.serviceDefn = serviceDefn;
    }

    /**
     * @return the bw6SoapEvtSrcActivityName
     */
    public String getBw6SoapEvtSrcActivityName() {
        return bw6SoapEvtSrcActivityName;
    }
    
	@Override
	public boolean isHasInputHeaders() {
		return this.hasInputHeaders;
	}
	
	/**
	 * Set the 'has input headers' flag for the event source
	 * @param hasInputHeaders
	 */
	public void setHasInputHeaders(boolean hasInputHeaders) {
		this.hasInputHeaders = hasInputHeaders;
	}
	
	public String getInputContextParamName() {
		return this.inputContextParamName;
	}
	
	/**
	 * Sets the name of the BW6 get header extension activity option property
	 * @param inputContextParamName
	 */
	public void setInputContextParamName(String inputContextParamName) {
		this.inputContextParamName = inputContextParamName;
	}
	
	@Override
	public ExtensionActivity getSetContextExtActivity() {
		return this.setContextExtActivity;
	}
	
	/**
	 * Sets the SetContext extension activity constructed
	 * @param _setContextExtActivity
	 */
	public void setSetContextExtActivity(ExtensionActivity _setContextExtActivity) {
		this.setContextExtActivity = _setContextExtActivity;
	}
	
	@Override
	public boolean isHasOutputHeaders() {
		return this.hasOutputHeaders;
	}
	
	/**
	 * Set the 'has output headers' flag for the event source
	 * @param hasOutputHeaders
	 */
	public void setHasOutputHeaders(boolean hasOutputHeaders) {
		this.hasOutputHeaders = hasOutputHeaders;
	}
	
	public String getOutputContextParamName() {
		return this.outputContextParamName;
	}
	
	/**
	 * Sets the name of the BW6 get context extension activity option property
	 * @param outputContextParamName
	 */
	public void setOutputContextParamName(String outputContextParamName) {
		this.outputContextParamName = outputContextParamName;
	}
	
	@Override
	public ExtensionActivity getGetContextExtActivity() {
		return this.getContextExtActivity;
	}
	
	/**
	 * Sets the GetContext extension activity constructed
	 * @param _getContextExtActivity
	 */
	public void setGetContextExtActivity(ExtensionActivity _getContextExtActivity) {
		this.getContextExtActivity = _getContextExtActivity;
	}	
}
