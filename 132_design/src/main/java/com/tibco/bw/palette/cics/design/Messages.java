/*
 * Gives the CICS palette designer its locale text and a few fixed constants. The static
 * initializer hands this class to NLS, which fills each public static non-final String field from
 * the properties bundle whose key matches the field name. The final QName and default property
 * name are not touched by NLS. getString and getBundle read the same bundle through
 * java.util.ResourceBundle, for keys that are chosen at runtime.
 */
package com.tibco.bw.palette.cics.design;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.xml.namespace.QName;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {

	/**
	 * Resolves to the package name plus ".messages", so the properties file must sit beside this
	 * class. Both NLS and ResourceBundle use this base name.
	 */
	private static final String BUNDLE_NAME = Messages.class.getPackage()
			.getName() + ".messages"; //$NON-NLS-1$

	/**
	 * Passed by the general property section as the type for the Interaction Region property
	 * field, so that field offers CICS connection configurations.
	 */
	public static final QName CICS_CONNECTION_QNAME = new QName(
                                                                                                        "http://ns.tibco.com/bw/palette/cicsconfiguration",
                                                                                                        "CicsConnectionConfiguration");
                                                      
	public static final String CICS_CONNECTION_DEFAULT_PROP_NAME = "CicsConnection"; //$NON-NLS-1$

	/**
	 * NLS sets each of these fields from the key with exactly the same name, so renaming a field
	 * also means renaming its key in the properties file.
	 */
	public static String InteractionRegion;
	public static String InteractionProgramName;
	public static String InteractionProgramNameTooltip;
	public static String InteractionReturnCommarea;
	public static String InteractionReturnCommareaTooltip;
	public static String InteractionPCTimeout;
	public static String InteractionPCTimeoutTooltip;
	public static String InteractionTraceLevel;
	public static String InteractionTraceLevelTooltip;
	public static String InteractionResponseType;
	public static String InteractionResponseTypeTooltip;
	public static String InteractionResponseTypeNothing;
	public static String InteractionResponseTypeRC;
	public static String InteractionResponseTypeData;
	public static String InteractionUserid;
	public static String InteractionUseridTooltip;
	public static String InteractionPassword;
	public static String InteractionPasswordTooltip;
	public static String InteractionTranId;
	public static String InteractionTranIdTooltip;
	public static String InteractionCreateTimings;
	public static String InteractionCreateTimingsTooltip;
	/**
	 * Used by the general property section as the default prefix when a new connection property is
	 * created for the region field.
	 */
	public static String ConnectionResourceSuffix;
	public static String InteractionCommunicationTypeLabel;
	public static String InteractionCommunicationTypeCommareaLbl;
	public static String InteractionCommunicationTypeCommarea;
    public static String InteractionCommunicationTypeCommareaVarLbl;
    public static String InteractionCommunicationTypeCommareaVar;
    public static String InteractionCommunicationTypeContainerLbl;
    public static String InteractionCommunicationTypeContainer;
    public static String InteractionReturnAreaSize;
    public static String InteractionReturnAreaSizeTooltip;
    public static String VariableLengthCommareaSize;
    public static String VariableLengthCommareaSizeTooltip;
    public static String VariableLengthCommareaOffset;
    public static String VariableLengthCommareaOffsetTooltip;
    public static String ChannelNameLabel;
    public static String ChannelNameTooltip;
    public static String InputContainerNameLabel;
    public static String InputContainerNameTooltip;
    public static String OutputContainerNameLabel;
    public static String OutputContainerNameTooltip;
    public static String InteractionCommitPoint;
    public static String InteractionCommitPointAuto;	
    public static String InteractionCommitPointRemote;
    public static String InteractionCommitPointUser;	
    public static String InteractionDb2TranId;
    public static String InteractionDb2TranIdTooltip;	
    public static String InteractionMroEnabled;
    public static String InteractionMroEnabledTooltip;
    public static String InteractionMroSys;
    public static String InteractionMroSysTooltip;
    public static String InteractionMroTran;
    public static String InteractionMroTranTooltip;
    public static String InteractionMroSync;
    public static String InteractionMroSyncTooltip;
    /**
     * The misspelled field name is the lookup key, so the properties entry must use the same
     * spelling.
     */
    public static String LogerName;
    public static String LogerNameTooltip;
    
	
	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	/**
	 * This methods returns a message for the input key from a relevant
	 * resource bundle.
	 * 
	 * @param key
	 *            The key
	 * @return String The String value
	 */
	public static String getString(String key) {
		// A missing key gives back the key itself, for example getString("Foo") returns "Foo", so
		// callers never get null or an exception for an absent entry.
		try {
			return ResourceBundle.getBundle(BUNDLE_NAME).getString(key);
		} catch (MissingResourceException e) {
			return key;
		}
	}
	
	/**
	 * Package-private, for code in this package that needs the whole bundle rather than one
	 * string.
	 */
	static ResourceBundle getBundle() {        
	    return ResourceBundle.getBundle(BUNDLE_NAME);        
	}	
}
