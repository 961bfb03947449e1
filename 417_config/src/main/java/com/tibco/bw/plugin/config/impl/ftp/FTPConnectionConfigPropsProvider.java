/*
 * Maps FTPConnectionConfigProps ids to element names in an FTP connection's configuration node,
 * and reads the matching child as text or as a boolean. Each getter looks the name up through the
 * same static switch, so any id without a name is rejected with an IllegalArgumentException.
 * Nested, list and parameter values are never served.
 */
package com.tibco.bw.plugin.config.impl.ftp;

import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.bw.plugin.config.Param;
import com.tibco.bw.plugin.config.ftp.FTPConnectionConfigProps;
import com.tibco.bw.plugin.config.impl.CommonConstants;
import com.tibco.bw.plugin.config.impl.ConfigPropsProvider;
import com.tibco.bw.sharedresource.ftpconnection.model.ftpconnection.FtpconnectionPackage;
import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.datamodel.helpers.XiChild;

import java.util.List;

/**
 * Provides the values of configuration properties of an FTP Connection shared resource (FTPConnectionConfigProps' ids
 * 11 to 27), read from its configuration under the names of the FTP connection's model (host, port, userName,
 * password, mode, timeout, remoteFileNameEncoding, useSSL, firewall and the proxy's), the others under their ids'
 * names (trustedCertsFolder, identity, verifyHostname, strongCipherSuites).
 */
public class FTPConnectionConfigPropsProvider implements ConfigPropsProvider, CommonConstants, FTPConnectionConfigProps {

	/**
	 * Only the attribute names of this model package are used, so the element names follow the
	 * model.
	 */
	private static final FtpconnectionPackage FTP = FtpconnectionPackage.eINSTANCE;

	private final XiNode config;

	public FTPConnectionConfigPropsProvider(XiNode sharedConfig) {
		// Only the configuration child is kept, so every value is read below it and nothing is
		// read from the shared node's top level.
		this.config = XiChild.getChild(sharedConfig, CONFIG_EN);
	}

	/**
	 * Returns the element name for an id, or null for any id outside these seventeen cases, which
	 * both getters then reject as undefined.
	 */
	private static String name(byte propId) {
		switch (propId) {
		case HOST: return FTP.getFTPConnection_Host().getName();
		case PORT: return FTP.getFTPConnection_Port().getName();
		case USERNAME: return FTP.getFTPConnection_UserName().getName();
		case PASSWORD: return FTP.getFTPConnection_Password().getName();
		case MODE: return FTP.getFTPConnection_Mode().getName();
		case CONNECTION_TIMEOUT: return FTP.getFTPConnection_Timeout().getName();
		case REMOTE_FILENAME_ENCODING: return FTP.getFTPConnection_RemoteFileNameEncoding().getName();
		case USE_SSL: return FTP.getFTPConnection_UseSSL().getName();
		// These four names are literal strings rather than names taken from the model, so a
		// renamed element must be changed here by hand.
		case TRUSTED_CERTS_FOLDER: return "trustedCertsFolder"; //$NON-NLS-1$
		case IDENTITY: return "identity"; //$NON-NLS-1$
		case VERIFY_HOSTNAME: return "verifyHostname"; //$NON-NLS-1$
		case STRONG_CIPHER_SUITES: return "strongCipherSuites"; //$NON-NLS-1$
		case FIREWALL: return FTP.getFTPConnection_Firewall().getName();
		case PROXY_HOST: return FTP.getFTPConnection_ProxyHost().getName();
		case PROXY_PORT: return FTP.getFTPConnection_ProxyPort().getName();
		case PROXY_USERNAME: return FTP.getFTPConnection_ProxyUserName().getName();
		case PROXY_PASSWORD: return FTP.getFTPConnection_ProxyPassword().getName();
		default: return null;
		}
	}

	public String getPropertyValueAsString(byte propId) {
		// Any named id passes this check, boolean ones included, so USE_SSL read here gives the
		// element's raw text rather than a parsed value.
		if (name(propId) == null) {
			throw new IllegalArgumentException("The property[" + propId + "] is not defined for type string");
		}
		return XiChild.getString(config, ExpandedName.makeName(name(propId)));
	}

	public boolean getPropertyValueAsBoolean(byte propId) {
		if (name(propId) == null) {
			throw new IllegalArgumentException("The property[" + propId + "] is not defined for type boolean");
		}
		// Passes false as the default for an absent element. Any named id is accepted here, even
		// text ones such as HOST.
		return XiChild.getBoolean(config, ExpandedName.makeName(name(propId)), false);
	}

	public ConfigProps getPropertyValueAsConfigProps(byte propId) {
		// No FTP property is a nested set, so this getter and the two below it always throw.
		throw new IllegalArgumentException("The property[" + propId + "] is not defined for type ConfigProps");
	}

	public List<ConfigProps> getPropertyValueAsConfigPropsList(byte propId) {
		throw new IllegalArgumentException("The property[" + propId + "] is not defined for type List<ConfigProps>");
	}

	public List<Param> getPropertyValueAsParamList(byte propId) {
		throw new IllegalArgumentException("The property[" + propId + "] is not defined for type List<Param>");
	}
}
