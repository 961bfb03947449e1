/*
 * Builds, once at class load, a locked XML schema for an SFTP user channel shared configuration.
 * The schema holds a single Config element whose type lists host, port, user, credential, timeout,
 * encoding and host-key fields. getConfigClass returns that element so the shared-configuration
 * framework can describe and validate stored instances.
 */
package com.tibco.plugin.sp.ui;

import com.tibco.pe.plugin.SharedConfiguration;
import com.tibco.xml.schema.SmElement;
import com.tibco.xml.schema.SmFactory;
import com.tibco.xml.schema.SmSchema;
import com.tibco.xml.schema.build.MutableSchema;
import com.tibco.xml.schema.build.MutableSupport;
import com.tibco.xml.schema.build.MutableType;
import com.tibco.xml.schema.flavor.XSDL;

public class SFTPUserChannelSharedConfig extends SharedConfiguration {
	
	private static final SmSchema SCHEMA;
	private static final SmElement configType;
	public static final SmElement SHARED;

	static {
		MutableSchema schema = SmFactory.newInstance().createMutableSchema();
		MutableType config = MutableSupport.createType(schema, "Config");
		// Host, Port and UserName are required strings, so Port is kept as text rather than a
		// number.
		MutableSupport.addRequiredLocalElement(config, "Host", XSDL.STRING);
		MutableSupport.addRequiredLocalElement(config, "Port", XSDL.STRING);
		MutableSupport.addRequiredLocalElement(config, "UserName", XSDL.STRING);
		// Password, PrivKey and PrivKeyPass are all optional at the schema level.
		MutableSupport.addOptionalLocalElement(config, "Password", XSDL.STRING);
		MutableSupport.addOptionalLocalElement(config, "PrivKey", XSDL.STRING);
		MutableSupport.addOptionalLocalElement(config, "PrivKeyPass", XSDL.STRING);
		// Timeout is the only integer field and may be omitted.
		MutableSupport.addOptionalLocalElement(config, "Timeout", XSDL.INT);
		MutableSupport.addOptionalLocalElement(config, "Encoding", XSDL.STRING);
		// StrictHostkeyCheck is a required boolean, while the HostPubKey it may rely on stays
		// optional.
		MutableSupport.addRequiredLocalElement(config, "StrictHostkeyCheck", XSDL.BOOLEAN);
		MutableSupport.addOptionalLocalElement(config, "HostPubKey", XSDL.STRING);
		configType = MutableSupport.createElement(schema, "Config", config);
		// The schema is locked before it is published through the static fields.
		schema.lock();
		SCHEMA = schema;
		// SHARED and configType refer to the same element.
		SHARED = configType;
	}

	public SmElement getConfigClass() {
		return configType;
	}
}
