/*
 * Carries the settings for migrating a SOAP service event source: its service config, its service
 * definition, and the activity and operation names. For each of input and output it also holds a
 * header flag, a context parameter name and a context extension activity.
 */
package com.tibco.bw.migration;

import com.tibco.plugin.share.soap.xdata.SoapServiceConfig;

import org.eclipse.bpel.model.ExtensionActivity;
import org.eclipse.wst.wsdl.Definition;

public interface IBw5xServiceEventSourceConfig {

	SoapServiceConfig getSoapServiceConfig();
	void setSoapServiceConfig(SoapServiceConfig soapServiceConfig);

	Definition getServiceDefn();
	void setServiceDefn(Definition serviceDefn);

	String getBw6SoapEvtSrcActivityName();

	String getOperationName();

	/**
	 * The activity name and operation name have no setters here, unlike the header and context
	 * settings that follow.
	 */
	boolean isHasInputHeaders();
	void setHasInputHeaders(boolean hasInputHeaders);

	String getInputContextParamName();
	void setInputContextParamName(String inputContextParamName);

	ExtensionActivity getSetContextExtActivity();
	void setSetContextExtActivity(final ExtensionActivity setContextExtActivity);

	boolean isHasOutputHeaders();
	void setHasOutputHeaders(boolean hasOutputHeaders);

	String getOutputContextParamName();
	void setOutputContextParamName(String outputContextParamName);

	ExtensionActivity getGetContextExtActivity();
	void setGetContextExtActivity(final ExtensionActivity getContextExtActivity);


}
