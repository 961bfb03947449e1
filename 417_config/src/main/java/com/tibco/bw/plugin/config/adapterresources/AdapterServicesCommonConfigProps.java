/*
 * Keys 11 to 20 shared by the adapter service interfaces that extend this one; any subinterface
 * that adds keys must start at 21 so values stay distinct within its inherited set, as
 * PublicationServiceConfigProps does.
 */
package com.tibco.bw.plugin.config.adapterresources;

import com.tibco.bw.plugin.config.CommonProps;

public interface AdapterServicesCommonConfigProps extends CommonProps {
	public static final byte TRANSPORT_TYPE=(byte)11;
	public static final byte MESSAGE_SUBJECT=(byte)12;

	public static final byte QUALITY_OF_SERVICE=(byte)13;
	public static final byte WIRE_FORMAT=(byte)14;
	public static final byte SESSION_REFERENCE=(byte)15;

	public static final byte ENDPOINT_REFERENCE=(byte)16;
	public static final byte DESTINATION=(byte)17;
	public static final byte CONNECTION_FACTORY_TYPE=(byte)18;
	public static final byte DELIVERY_MODE=(byte)19;

	/**
	 * Highest key here; adding a key above it means moving subinterface keys up.
	 */
	public static final byte CLASS_REFERENCE=(byte)20;
}
