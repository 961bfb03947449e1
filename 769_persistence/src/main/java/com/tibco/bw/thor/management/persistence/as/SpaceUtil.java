/*
 * Builds the SpaceDef schemas for the spaces listed in SpaceNames and provides helpers for joining
 * a space and finding a metaspace member by name. Each create...SpaceDef factory makes a fresh
 * SpaceDef, names it from a SpaceNames constant, and applies the shared tuning and policies
 * through setSpaceDefAttributes. It then sets DISTRIBUTED distribution, a TTL of -1, the space's
 * own fields and a HASH-indexed key. setSpaceDefAttributes is the only method that reads the
 * caller's Properties, so every factory accepts the same four tuning keys and fails the same way
 * on bad values. joinSpace and getInvocableMember work on a Metaspace the caller supplies, and the
 * class holds no state beyond its logger.
 */
package com.tibco.bw.thor.management.persistence.as;

import com.tibco.as.space.ASException;
import com.tibco.as.space.FieldDef;
import com.tibco.as.space.IndexDef;
import com.tibco.as.space.KeyDef;
import com.tibco.as.space.Member;
import com.tibco.as.space.Metaspace;
import com.tibco.as.space.Space;
import com.tibco.as.space.SpaceDef;
import com.tibco.bw.thor.management.persistence.BWAdminPersistenceMessageBundle;
import com.tibco.neo.exception.BaseException;

import java.util.Collection;
import java.util.Properties;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * All members are static and nothing is cached between calls. Each factory starts from its own
 * SpaceDef.create() call, so two calls with the same Properties produce two separate definitions,
 * and changing one after it is returned does not affect the other.
 */
public class SpaceUtil {
	/**
	 * Stores the names of BW Thor spaces
	 */
	public enum SpaceNames {
		/**
		 * Each factory passes name() of one of these constants to setName, so the constant's
		 * identifier becomes the space name and renaming a constant renames the space. Each of the
		 * nineteen constants is used by exactly one factory below; EarSpace is used by
		 * createStagingSpaceDef, whose method name differs from the constant.
		 */
		MachineSpace,
		BWAgentSpace,
		BWTeaAgentSpace,
		DomainSpace,
		DomainConfigSpace,
		ServerSpace,
		AppNodeStatusSpace,
		AppNodeConfigSpace,
		ApplicationSpace,
		PropertiesSpace,
		ApplicationInstanceSpace,
		AppSpaceSpace,
		EarSpace,
		CommandHistorySpace,
		InstalledSoftwareSpace,
		BWProcessSpace,
		BWServiceReferenceSpace,
		BindingSpace,
		ArchiveContentSpace
	}
	
	  /**
	   * Used only by joinSpace, which logs the not-ready failure at debug level before rethrowing
	   * it.
	   */
	  private static final Logger logger = LoggerFactory.getLogger( SpaceUtil.class.getName() );

	/**
	 * Applies the tuning and policy settings that every factory shares, and is called by each
	 * factory right after setName. A null spaceProps fails with a NullPointerException on the
	 * first getProperty. Each of the four keys is read twice: once to test for null and once to
	 * parse. A key that is absent falls back to a fixed default, while a key that is present must
	 * parse as a number.
	 */
	public static void setSpaceDefAttributes( SpaceDef spaceDef, Properties spaceProps )
			throws BaseException {
		// Parsing here sits outside any try block, so a value such as "abc" escapes as a
		// NumberFormatException rather than a BaseException. There is no range check, so "0" is
		// passed to setMinSeederCount unchanged.
		if(spaceProps.getProperty("bw.agent.technology.as.minSeederCount")!=null) {
			spaceDef.setMinSeederCount(Integer.parseInt(spaceProps.getProperty("bw.agent.technology.as.minSeederCount")));
		} else {
			// Default used when the key is absent: one seeder.
			spaceDef.setMinSeederCount(1);
		}
		// Like minSeederCount, this is parsed outside a try block, so a non-numeric value escapes
		// unwrapped.
		if(spaceProps.getProperty("bw.agent.technology.as.replicationCount")!=null) {
			spaceDef.setReplicationCount(Integer.parseInt(spaceProps.getProperty("bw.agent.technology.as.replicationCount")));
		} else {
			// Default used when the key is absent; the -1 is handed to setReplicationCount
			// unchanged.
			spaceDef.setReplicationCount( -1 );
		}
		// The try covers both the parse and the setter, so a failure in either becomes a
		// BaseException carrying the read-timeout message and the original cause. For example,
		// "5000" gives setReadTimeout(5000L), while "5s" makes Long.parseLong throw and the caller
		// receives BW6_ADMIN_AGENT_READ_TIMEOUT.
		try {
			if(spaceProps.getProperty("bw.agent.technology.as.readTimeout")!=null) {
				spaceDef.setReadTimeout(Long.parseLong(spaceProps.getProperty("bw.agent.technology.as.readTimeout")));
			} else {
				// Default used when the key is absent; the int literal widens to a long.
				spaceDef.setReadTimeout( 20000 );
			}
		} catch(Exception ex) {
			throw new BaseException(BWAdminPersistenceMessageBundle.BW6_ADMIN_AGENT_READ_TIMEOUT, ex);
		}
		// Mirrors the read-timeout block but uses its own message key, so a caller can tell which
		// of the two timeout properties was rejected.
		try {
			if(spaceProps.getProperty("bw.agent.technology.as.writeTimeout")!=null) {
				spaceDef.setWriteTimeout(Long.parseLong(spaceProps.getProperty("bw.agent.technology.as.writeTimeout")));
			} else {
				spaceDef.setWriteTimeout( 20000 );
			}
		} catch(Exception ex) {
			throw new BaseException(BWAdminPersistenceMessageBundle.BW6_ADMIN_AGENT_WRITE_TIMEOUT, ex);
		}
		// These three policies are fixed and cannot be changed through Properties. Because they
		// are set after the tunables and the method is shared, all nineteen spaces get
		// share-nothing persistence with synchronous replication and persistence.
		spaceDef.setPersistenceType( SpaceDef.PersistenceType.SHARE_NOTHING );
		spaceDef.setReplicationPolicy( SpaceDef.ReplicationPolicy.SYNC );
		spaceDef.setPersistencePolicy( SpaceDef.PersistencePolicy.SYNC );
	}

	/**
	 * MachineSpace is keyed by machineName alone. The other four fields are nullable, so a tuple
	 * needs only the machine name. A second put with the same name, for example "host1", addresses
	 * the same key.
	 */
	public static SpaceDef createMachinesSpaceDef(Properties spaceProps)
			throws BaseException {
		SpaceDef spaceDef = SpaceDef.create();
		spaceDef.setName( SpaceNames.MachineSpace.name() );	
		//Set Space Def Attributes
		setSpaceDefAttributes(spaceDef ,spaceProps);
		// As in every factory, distribution and TTL are set after setSpaceDefAttributes. Because
		// that method touches neither setting, the order between the two does not change the
		// result.
		spaceDef.setDistributionPolicy( SpaceDef.DistributionPolicy.DISTRIBUTED );
		spaceDef.setTTL( -1L );
		// Set Fields and key attributes of the space
		FieldDef f = FieldDef.create( "machineName", FieldDef.FieldType.STRING );
		spaceDef.putFieldDef( f );
		FieldDef f1 = FieldDef.create( "os", FieldDef.FieldType.STRING );
		f1.setNullable(true);
		spaceDef.putFieldDef( f1 );
		FieldDef f2 = FieldDef.create( "osPatchLevel", FieldDef.FieldType.STRING );
		f2.setNullable(true);
		spaceDef.putFieldDef( f2 );
		FieldDef f3 = FieldDef.create( "ipAddress", FieldDef.FieldType.STRING );
		f3.setNullable(true);
		spaceDef.putFieldDef( f3 );
		FieldDef f4 = FieldDef.create( "description", FieldDef.FieldType.STRING);
		f4.setNullable(true);
		spaceDef.putFieldDef( f4 );
		
		// This is a single-field HASH key. Because the key names only machineName, lookups by os
		// or ipAddress are not served by this key definition.
		spaceDef.setKeyDef( KeyDef.create()
				.setFieldNames( "machineName" )
				.setIndexType( IndexDef.IndexType.HASH ) );
		
		return spaceDef;
	}

	/**
	 * The key is the pair (domainName, agentName). Domain "d1" configured on agents "a1" and "a2"
	 * is therefore two tuples, and the same pair written twice is one. domainHome is required but
	 * is not part of the key.
	 */
	public static SpaceDef createDomainConfigSpaceDef( Properties spaceProps ) throws BaseException {
		SpaceDef spaceDef = SpaceDef.create();
		spaceDef.setName( SpaceNames.DomainConfigSpace.name() );    	
		//Set Space Def Attributes
		setSpaceDefAttributes(spaceDef ,spaceProps);
		spaceDef.setDistributionPolicy( SpaceDef.DistributionPolicy.DISTRIBUTED );
		spaceDef.setTTL( -1L );
		// Set Fields and key attributes of the space
		FieldDef domainNameField = FieldDef.create( "domainName", FieldDef.FieldType.STRING );
		spaceDef.putFieldDef( domainNameField );
		FieldDef domainHomeField = FieldDef.create( "domainHome", FieldDef.FieldType.STRING );
		spaceDef.putFieldDef( domainHomeField );
		FieldDef agentNameField = FieldDef.create( "agentName", FieldDef.FieldType.STRING );
		spaceDef.putFieldDef( agentNameField );
		FieldDef descripField = FieldDef.create( "description", FieldDef.FieldType.STRING );
		descripField.setNullable(true);
		spaceDef.putFieldDef( descripField );
		
		spaceDef.setKeyDef( KeyDef.create()
				.setFieldNames("domainName", "agentName" )
				.setIndexType( IndexDef.IndexType.HASH ) );
		
		return spaceDef;

	}

	/**
	 * The key is agentName alone, and all six fields are left non-nullable. machineName is outside
	 * the key, so agent "a1" recorded from machines "m1" and "m2" resolves to the same key and not
	 * to two entries.
	 */
	public static SpaceDef createBWAgentSpaceDef(Properties spaceProps)
			throws BaseException {
		SpaceDef spaceDef = SpaceDef.create();
		spaceDef.setName( SpaceNames.BWAgentSpace.name() );
		//Set Space Def Attributes
		setSpaceDefAttributes(spaceDef ,spaceProps);
		spaceDef.setDistributionPolicy( SpaceDef.DistributionPolicy.DISTRIBUTED );
		spaceDef.setTTL( -1L );
		// Set Fields and key attributes of the space
		FieldDef f1 = FieldDef.create( "machineName", FieldDef.FieldType.STRING );
		spaceDef.putFieldDef( f1 );
		FieldDef f2 = FieldDef.create( "agentName", FieldDef.FieldType.STRING );
		spaceDef.putFieldDef( f2 );
		FieldDef f3 = FieldDef.create( "tibcoHome", FieldDef.FieldType.STRING );
		spaceDef.putFieldDef( f3 );
		FieldDef f4 = FieldDef.create( "installationName", FieldDef.FieldType.STRING );
		spaceDef.putFieldDef( f4 );	
		FieldDef f5 = FieldDef.create( "agentVersion", FieldDef.FieldType.STRING );
		spaceDef.putFieldDef( f5 );
		FieldDef f6 = FieldDef.create( "configState", FieldDef.FieldType.STRING );
		spaceDef.putFieldDef( f6 );
		spaceDef.setKeyDef( KeyDef.create()
				.setFieldNames( "agentName" )
				.setIndexType( IndexDef.IndexType.HASH ) );
		
		return spaceDef;

	}

	/**
	 * Keyed by teaServer only. agentName, teaServerURL and autoRegistration are nullable, so a
	 * tuple can name just the server. autoRegistration is the only BOOLEAN field in this space.
	 */
	public static SpaceDef createBWTeaAgentSpaceDef(Properties spaceProps)
			throws BaseException {
		SpaceDef spaceDef = SpaceDef.create();
		spaceDef.setName( SpaceNames.BWTeaAgentSpace.name() );
		//Set Space Def Attributes
		setSpaceDefAttributes(spaceDef ,spaceProps);
		spaceDef.setDistributionPolicy( SpaceDef.DistributionPolicy.DISTRIBUTED );
		spaceDef.setTTL( -1L );
		// Set Fields and key attributes of the space
		FieldDef f1 = FieldDef.create( "teaServer", FieldDef.FieldType.STRING );
		spaceDef.putFieldDef( f1 );
		FieldDef f2 = FieldDef.create( "agentName", FieldDef.FieldType.STRING );
		f2.setNullable(true);
		spaceDef.putFieldDef( f2 );
		FieldDef f3 = FieldDef.create( "teaServerURL", FieldDef.FieldType.STRING );
		f3.setNullable(true);
		spaceDef.putFieldDef( f3 );	
		FieldDef f4 = FieldDef.create( "autoRegistration", FieldDef.FieldType.BOOLEAN );
		f4.setNullable(true);
		spaceDef.putFieldDef( f4 );
		spaceDef.setKeyDef( KeyDef.create()
				.setFieldNames( "teaServer" )
				.setIndexType( IndexDef.IndexType.HASH ) );
		
		return spaceDef;
	}

	/**
	 * ServerSpace defines sixteen fields and a three-field key (serverName, appSpaceName,
	 * domainName). Server "s1" in app spaces "x" and "y" of domain "d" is two tuples. agentName is
	 * required but outside the key, so moving a server to another agent keeps the same key.
	 */
	public static SpaceDef createServersSpaceDef(Properties spaceProps)
			throws BaseException {
		SpaceDef spaceDef = SpaceDef.create();
		spaceDef.setName( SpaceNames.ServerSpace.name() );    	
		//Set Space Def Attributes
		setSpaceDefAttributes(spaceDef ,spaceProps);
		spaceDef.setDistributionPolicy( SpaceDef.DistributionPolicy.DISTRIBUTED );
		spaceDef.setTTL( -1L );
		// Set Fields and key attributes of the space
		FieldDef f1 = FieldDef.create( "serverName", FieldDef.FieldType.STRING );
		spaceDef.putFieldDef( f1 );
		FieldDef f2 = FieldDef.create( "agentName", FieldDef.FieldType.STRING );
		spaceDef.putFieldDef( f2 );
		FieldDef f3 = FieldDef.create( "productType", FieldDef.FieldType.STRING );
		spaceDef.putFieldDef( f3 );	
		FieldDef f4 = FieldDef.create( "version", FieldDef.FieldType.STRING );
		spaceDef.putFieldDef( f4 );
		FieldDef f5 = FieldDef.create( "domainName", FieldDef.FieldType.STRING );
		spaceDef.putFieldDef( f5 );
		FieldDef f6 = FieldDef.create( "httpPort", FieldDef.FieldType.STRING );
		spaceDef.putFieldDef( f6 );
		FieldDef f7 = FieldDef.create( "osgiPort", FieldDef.FieldType.STRING );
		// osgiPort is the only port field that may be null; httpPort is required.
		f7.setNullable( true );
		spaceDef.putFieldDef( f7 );
		FieldDef f8 = FieldDef.create( "serverHome", FieldDef.FieldType.STRING );
		spaceDef.putFieldDef( f8 );
		FieldDef f9 = FieldDef.create( "appSpaceName", FieldDef.FieldType.STRING );
		spaceDef.putFieldDef( f9 );
		FieldDef f10 = FieldDef.create( "description", FieldDef.FieldType.STRING);
		f10.setNullable(true);
		spaceDef.putFieldDef( f10 );
		FieldDef f11 = FieldDef.create( "createdby", FieldDef.FieldType.STRING);
		f11.setNullable(true);
		spaceDef.putFieldDef( f11 );
		FieldDef f12 = FieldDef.create( "login", FieldDef.FieldType.STRING);
		f12.setNullable(true);
		spaceDef.putFieldDef( f12 );
		FieldDef f13 = FieldDef.create( "createdon", FieldDef.FieldType.STRING);
		f13.setNullable(true);
		spaceDef.putFieldDef( f13 );
		// configuration is the one BLOB field here and it is nullable, so a server tuple can exist
		// without stored configuration bytes.
		FieldDef f14 = FieldDef.create( "configuration", FieldDef.FieldType.BLOB);
		f14.setNullable(true);
		spaceDef.putFieldDef( f14 );
		// The two last-life-cycle-action fields are nullable, so a server that has never had a
		// life-cycle action can still be stored.
		FieldDef f15 = FieldDef.create( "lastLifeCycleAction", FieldDef.FieldType.STRING);
		f15.setNullable(true);
		spaceDef.putFieldDef( f15 );
		FieldDef f16 = FieldDef.create( "lastLifeCycleActionResult", FieldDef.FieldType.STRING);
		f16.setNullable(true);
		spaceDef.putFieldDef( f16 );
		spaceDef.setKeyDef( KeyDef.create()
				.setFieldNames( "serverName" , "appSpaceName" , "domainName" )
				.setIndexType( IndexDef.IndexType.HASH ) );
		
		return spaceDef;    	
	}
	
	/**
	 * The key (appNodeName, appSpaceName, domainName) is identical to AppNodeConfigSpace's, so the
	 * status tuple and the config tuple for one app node share key values. uptime is a required
	 * LONG, while pid, details and lastUpdate may be null.
	 */
	public static SpaceDef createAppNodeStatusSpaceDef(Properties spaceProps)
			throws BaseException {
		SpaceDef spaceDef = SpaceDef.create();
		spaceDef.setName( SpaceNames.AppNodeStatusSpace.name() );    	
		//Set Space Def Attributes
		setSpaceDefAttributes(spaceDef ,spaceProps);
		spaceDef.setDistributionPolicy( SpaceDef.DistributionPolicy.DISTRIBUTED );
		spaceDef.setTTL( -1L );
		// Set Fields and key attributes of the space
		FieldDef f1 = FieldDef.create( "appNodeName", FieldDef.FieldType.STRING );
		spaceDef.putFieldDef( f1 );
		FieldDef f2 = FieldDef.create( "agentName", FieldDef.FieldType.STRING );
		spaceDef.putFieldDef( f2 );
		FieldDef f3 = FieldDef.create( "state", FieldDef.FieldType.STRING );
		spaceDef.putFieldDef( f3 );
		FieldDef f4 = FieldDef.create( "configState", FieldDef.FieldType.STRING );
		spaceDef.putFieldDef( f4 );
		FieldDef f5 = FieldDef.create( "domainName", FieldDef.FieldType.STRING );
		spaceDef.putFieldDef( f5 );
		FieldDef f6 = FieldDef.create( "appSpaceName", FieldDef.FieldType.STRING );
		spaceDef.putFieldDef( f6 );
		FieldDef f7 = FieldDef.create( "uptime", FieldDef.FieldType.LONG );
		spaceDef.putFieldDef( f7 );		
		FieldDef f8 = FieldDef.create( "pid", FieldDef.FieldType.STRING);
		f8.setNullable(true);
		spaceDef.putFieldDef( f8 );		
		FieldDef f9 = FieldDef.create( "details", FieldDef.FieldType.STRING);
		f9.setNullable(true);
		spaceDef.putFieldDef( f9 );
		FieldDef f10 = FieldDef.create( "lastUpdate", FieldDef.FieldType.STRING );
		f10.setNullable(true);
		spaceDef.putFieldDef( f10 );						
		spaceDef.setKeyDef( KeyDef.create()
				.setFieldNames( "appNodeName", "appSpaceName", "domainName" )
				.setIndexType( IndexDef.IndexType.HASH ) );
		return spaceDef;
}

	/**
	 * Shares its three-field key with AppNodeStatusSpace. The four property BLOBs are each
	 * nullable, so any subset of property sets can be stored. agentName is required but outside
	 * the key.
	 */
	public static SpaceDef createAppNodeConfigSpaceDef(Properties spaceProps)
			throws BaseException {
		SpaceDef spaceDef = SpaceDef.create();
		spaceDef.setName( SpaceNames.AppNodeConfigSpace.name() );    	
		//Set Space Def Attributes
		setSpaceDefAttributes(spaceDef ,spaceProps);
		spaceDef.setDistributionPolicy( SpaceDef.DistributionPolicy.DISTRIBUTED );
		spaceDef.setTTL( -1L );
		// Set Fields and key attributes of the space
		FieldDef f1 = FieldDef.create( "appNodeName", FieldDef.FieldType.STRING );
		spaceDef.putFieldDef( f1 );
		FieldDef f2 = FieldDef.create( "agentName", FieldDef.FieldType.STRING );
		spaceDef.putFieldDef( f2 );
		FieldDef f3 = FieldDef.create( "domainName", FieldDef.FieldType.STRING );
		spaceDef.putFieldDef( f3 );
		FieldDef f4 = FieldDef.create( "appSpaceName", FieldDef.FieldType.STRING );
		spaceDef.putFieldDef( f4 );
		FieldDef f5 = FieldDef.create( "properties", FieldDef.FieldType.BLOB );
		f5.setNullable(true);
		spaceDef.putFieldDef( f5 );
		FieldDef f6 = FieldDef.create( "traFileProperties", FieldDef.FieldType.BLOB );
		f6.setNullable(true);
		spaceDef.putFieldDef( f6 );
		FieldDef f7 = FieldDef.create( "appspaceTraFileProperties", FieldDef.FieldType.BLOB );
		f7.setNullable(true);
		spaceDef.putFieldDef( f7 );
		FieldDef f8 = FieldDef.create( "defaultTraFileProperties", FieldDef.FieldType.BLOB );
		f8.setNullable(true);
		spaceDef.putFieldDef( f8 );
		FieldDef f9 = FieldDef.create( "lastUpdate", FieldDef.FieldType.STRING );
		f9.setNullable(true);
		spaceDef.putFieldDef( f9 );						
		// The field order in setFieldNames matches AppNodeStatusSpace's key, so the same three
		// values address the corresponding tuple in both spaces.
		spaceDef.setKeyDef( KeyDef.create()
				.setFieldNames( "appNodeName", "appSpaceName", "domainName" )
				.setIndexType( IndexDef.IndexType.HASH ) );
		return spaceDef;
}

	/**
	 * The five-field key (appName, appVersion, appType, domainName, appSpaceName) leaves appId
	 * out. Two records that differ only in appId therefore map to one tuple, while version "1.0"
	 * and "1.1" of the same app in the same app space are two tuples.
	 */
	public static SpaceDef createApplicationSpaceDef(Properties spaceProps)
			throws BaseException {
		SpaceDef spaceDef = SpaceDef.create();
		spaceDef.setName( SpaceNames.ApplicationSpace.name() );    	
		//Set Space Def Attributes
		setSpaceDefAttributes(spaceDef ,spaceProps);
		spaceDef.setDistributionPolicy( SpaceDef.DistributionPolicy.DISTRIBUTED );
		spaceDef.setTTL( -1L );
		// Set Fields and key attributes of the space
		FieldDef f1 = FieldDef.create( "domainName", FieldDef.FieldType.STRING );
		spaceDef.putFieldDef( f1 );
		FieldDef f2 = FieldDef.create( "appSpaceName", FieldDef.FieldType.STRING );
		spaceDef.putFieldDef( f2 );
		FieldDef f3 = FieldDef.create( "appId", FieldDef.FieldType.STRING );
		spaceDef.putFieldDef( f3 );
		FieldDef f4 = FieldDef.create( "appName", FieldDef.FieldType.STRING );
		spaceDef.putFieldDef( f4 );
		FieldDef f5 = FieldDef.create( "appVersion", FieldDef.FieldType.STRING );
		spaceDef.putFieldDef( f5 );
		FieldDef f6 = FieldDef.create( "appType", FieldDef.FieldType.STRING );
		spaceDef.putFieldDef( f6 );
		FieldDef f7 = FieldDef.create( "earFileName", FieldDef.FieldType.STRING );
		spaceDef.putFieldDef( f7 );		
		FieldDef f8 = FieldDef.create( "earFilePath", FieldDef.FieldType.STRING);
		spaceDef.putFieldDef( f8 );		
		FieldDef f9 = FieldDef.create( "profileName", FieldDef.FieldType.STRING);
		f9.setNullable(true);
		spaceDef.putFieldDef( f9 );
		FieldDef f10 = FieldDef.create( "profileContent", FieldDef.FieldType.BLOB );
		f10.setNullable(true);
		spaceDef.putFieldDef( f10 );
		// profile is required here even though profileName and profileContent may be null.
		// ApplicationInstanceSpace, by contrast, makes profile nullable.
		FieldDef f11 = FieldDef.create( "profile", FieldDef.FieldType.STRING );
		spaceDef.putFieldDef( f11 );
		FieldDef f12 = FieldDef.create( "description", FieldDef.FieldType.STRING);
		f12.setNullable(true);
		spaceDef.putFieldDef( f12 );
		FieldDef f13 = FieldDef.create( "startOnDeploy", FieldDef.FieldType.BOOLEAN);
		f13.setNullable(true);
		spaceDef.putFieldDef( f13 );
		FieldDef f14 = FieldDef.create( "deploymentStatus", FieldDef.FieldType.STRING );
		f14.setNullable(true);
		spaceDef.putFieldDef( f14 );
		FieldDef f15 = FieldDef.create( "deploymentResultMsg", FieldDef.FieldType.STRING);
		f15.setNullable(true);
		spaceDef.putFieldDef( f15 );
		// appId, earFileName and earFilePath are required values but play no part in identifying
		// the tuple.
		spaceDef.setKeyDef( KeyDef.create()
				.setFieldNames( "appName", "appVersion", "appType","domainName", "appSpaceName" )
				.setIndexType( IndexDef.IndexType.HASH ) );		
		return spaceDef;
}	

	/**
	 * The key (id, name, profileName) lets the same property name appear once per profile. For
	 * example, name "port" under profiles "dev" and "prod" with the same id gives two tuples.
	 * value and defaultValue are nullable; type and visibility are required.
	 */
	public static SpaceDef createPropertiesSpaceDef(Properties spaceProps)
			throws BaseException {
		SpaceDef spaceDef = SpaceDef.create();
		spaceDef.setName( SpaceNames.PropertiesSpace.name() );    	
		//Set Space Def Attributes
		setSpaceDefAttributes(spaceDef ,spaceProps);
		spaceDef.setDistributionPolicy( SpaceDef.DistributionPolicy.DISTRIBUTED );
		spaceDef.setTTL( -1L );
		// Set Fields and key attributes of the space
		FieldDef f1 = FieldDef.create( "id", FieldDef.FieldType.STRING );
		spaceDef.putFieldDef( f1 );
		FieldDef f2 = FieldDef.create( "name", FieldDef.FieldType.STRING );
		spaceDef.putFieldDef( f2 );
		FieldDef f3 = FieldDef.create( "value", FieldDef.FieldType.STRING );
		f3.setNullable(true);
		spaceDef.putFieldDef( f3 );
		FieldDef f4 = FieldDef.create( "profileName", FieldDef.FieldType.STRING );
		spaceDef.putFieldDef( f4 );
		FieldDef f5 = FieldDef.create( "type", FieldDef.FieldType.STRING );
		spaceDef.putFieldDef( f5 );
		FieldDef f6 = FieldDef.create( "defaultValue", FieldDef.FieldType.STRING );
		f6.setNullable(true);
		spaceDef.putFieldDef( f6 );
		FieldDef f7 = FieldDef.create( "description", FieldDef.FieldType.STRING );
		f7.setNullable(true);
		spaceDef.putFieldDef( f7 );		
		FieldDef f8 = FieldDef.create( "tags", FieldDef.FieldType.STRING);
		f8.setNullable(true);
		spaceDef.putFieldDef( f8 );		
		FieldDef f9 = FieldDef.create( "visibility", FieldDef.FieldType.STRING);
		spaceDef.putFieldDef( f9 );
		// scalable and defaultRequired are both non-nullable BOOLEAN fields, so every properties
		// tuple must carry both flags.
		FieldDef f10 = FieldDef.create( "scalable", FieldDef.FieldType.BOOLEAN );
			spaceDef.putFieldDef( f10 );
		FieldDef f11 = FieldDef.create( "defaultRequired", FieldDef.FieldType.BOOLEAN );
		spaceDef.putFieldDef( f11 );		
		spaceDef.setKeyDef( KeyDef.create()
				.setFieldNames( "id", "name", "profileName" )
				.setIndexType( IndexDef.IndexType.HASH ) );		
		return spaceDef;
	}

	/**
	 * Keyed by (appId, appNodeName), unlike ApplicationSpace, which keys on name, version and
	 * location. One application id deployed to nodes "n1" and "n2" gives two tuples. Everything
	 * except the two key fields is nullable here, including profile.
	 */
	public static SpaceDef createApplicationInstaceSpaceDef(Properties spaceProps)
			throws BaseException {
		SpaceDef spaceDef = SpaceDef.create();
		spaceDef.setName( SpaceNames.ApplicationInstanceSpace.name() );    	
		//Set Space Def Attributes
		setSpaceDefAttributes(spaceDef ,spaceProps);
		spaceDef.setDistributionPolicy( SpaceDef.DistributionPolicy.DISTRIBUTED );
		spaceDef.setTTL( -1L );
		// Set Fields and key attributes of the space
		FieldDef f3 = FieldDef.create( "appId", FieldDef.FieldType.STRING );
		spaceDef.putFieldDef( f3 );
		FieldDef f1 = FieldDef.create( "appNodeName", FieldDef.FieldType.STRING );
		spaceDef.putFieldDef( f1 );		
		FieldDef f5 = FieldDef.create( "profileName", FieldDef.FieldType.STRING);
		f5.setNullable(true);
		spaceDef.putFieldDef( f5 );
		FieldDef f6 = FieldDef.create( "profileContent", FieldDef.FieldType.BLOB );
		f6.setNullable(true);
		spaceDef.putFieldDef( f6 );
		FieldDef f7 = FieldDef.create( "profile", FieldDef.FieldType.STRING );
		f7.setNullable(true);
		spaceDef.putFieldDef( f7 );
		FieldDef f11 = FieldDef.create( "deploymentStatus", FieldDef.FieldType.STRING );
		f11.setNullable(true);
		spaceDef.putFieldDef( f11 );
		FieldDef f12 = FieldDef.create( "deploymentResultMsg", FieldDef.FieldType.STRING);
		f12.setNullable(true);		
		spaceDef.putFieldDef( f12 );
		spaceDef.setKeyDef( KeyDef.create()
				.setFieldNames( "appId", "appNodeName" )
				.setIndexType( IndexDef.IndexType.HASH ) );		
		return spaceDef;
	}

	/**
	 * The key (appSpaceName, domainName, agentName) gives one tuple per app space per agent within
	 * a domain. isElastic (BOOLEAN) and minNodes (INTEGER) are required, and version may be null.
	 */
	public static SpaceDef createAppSpaceSpaceDef(Properties spaceProps)
			throws BaseException {
		SpaceDef spaceDef = SpaceDef.create();
		spaceDef.setName( SpaceNames.AppSpaceSpace.name() );    	
		//Set Space Def Attributes
		setSpaceDefAttributes(spaceDef ,spaceProps);
		spaceDef.setDistributionPolicy( SpaceDef.DistributionPolicy.DISTRIBUTED );
		spaceDef.setTTL( -1L );
		// Set Fields and key attributes of the space
		FieldDef f1 = FieldDef.create( "appSpaceName", FieldDef.FieldType.STRING );
		spaceDef.putFieldDef( f1 );
		FieldDef f2 = FieldDef.create( "version", FieldDef.FieldType.STRING );
		f2.setNullable(true);
		spaceDef.putFieldDef( f2 );
		FieldDef f3 = FieldDef.create( "domainName", FieldDef.FieldType.STRING );
		spaceDef.putFieldDef( f3 );
		FieldDef f4 = FieldDef.create( "agentName", FieldDef.FieldType.STRING );
		spaceDef.putFieldDef( f4 );
		FieldDef f5 = FieldDef.create( "isElastic", FieldDef.FieldType.BOOLEAN );
		spaceDef.putFieldDef( f5 );
		FieldDef f6 = FieldDef.create( "minNodes", FieldDef.FieldType.INTEGER );
		spaceDef.putFieldDef( f6 );
		FieldDef f7 = FieldDef.create( "description", FieldDef.FieldType.STRING);
		f7.setNullable(true);
		spaceDef.putFieldDef( f7 );				
		FieldDef f8 = FieldDef.create( "deploymentStatus", FieldDef.FieldType.STRING );
		f8.setNullable(true);
		spaceDef.putFieldDef( f8 );
		FieldDef f9 = FieldDef.create( "configStatus", FieldDef.FieldType.STRING );
		f9.setNullable(true);
		spaceDef.putFieldDef( f9 );		
		FieldDef f10 = FieldDef.create( "createdby", FieldDef.FieldType.STRING);
		f10.setNullable(true);
		spaceDef.putFieldDef( f10 );
		FieldDef f11 = FieldDef.create( "createdon", FieldDef.FieldType.STRING);
		f11.setNullable(true);
		spaceDef.putFieldDef( f11 );
		// configuration is a nullable BLOB, matching the field of the same name in ServerSpace.
		FieldDef f12 = FieldDef.create( "configuration", FieldDef.FieldType.BLOB);
		f12.setNullable(true);
		spaceDef.putFieldDef( f12 );
		spaceDef.setKeyDef( KeyDef.create()
				.setFieldNames( "appSpaceName", "domainName", "agentName" )				
				.setIndexType( IndexDef.IndexType.HASH ) );
		
		return spaceDef;
	}

	/**
	 * Only domainName is required; description, owner and the creation fields may be null. The
	 * single-field key means one tuple per domain name.
	 */
	public static SpaceDef createDomainSpaceDef( Properties spaceProps ) throws BaseException {
		SpaceDef spaceDef = SpaceDef.create();
		spaceDef.setName( SpaceNames.DomainSpace.name() );    	
		//Set Space Def Attributes
		setSpaceDefAttributes(spaceDef ,spaceProps);
		spaceDef.setDistributionPolicy( SpaceDef.DistributionPolicy.DISTRIBUTED );
		spaceDef.setTTL( -1L );
		// Set Fields and key attributes of the space
		FieldDef f1 = FieldDef.create( "domainName", FieldDef.FieldType.STRING );
		spaceDef.putFieldDef( f1 );
		FieldDef f2 = FieldDef.create( "description", FieldDef.FieldType.STRING );
		f2.setNullable(true);
		spaceDef.putFieldDef( f2 );
		FieldDef f3 = FieldDef.create( "owner", FieldDef.FieldType.STRING );
		f3.setNullable(true);
		spaceDef.putFieldDef( f3 );
		FieldDef f4 = FieldDef.create( "createdby", FieldDef.FieldType.STRING );
		f4.setNullable(true);
		spaceDef.putFieldDef( f4 );
		FieldDef f5 = FieldDef.create( "createdon", FieldDef.FieldType.STRING );
		f5.setNullable(true);
		spaceDef.putFieldDef( f5 );		
		spaceDef.setKeyDef( KeyDef.create()
				.setFieldNames( "domainName" )
				.setIndexType( IndexDef.IndexType.HASH ) );
		
		return spaceDef;
	}
	
	/**
	 * Builds the space named EarSpace. The key is (domainName, earFilePath, earFileName), so
	 * storing the same file name at the same path in the same domain again addresses the existing
	 * tuple. The id field is required but outside the key.
	 */
	public static SpaceDef createStagingSpaceDef(Properties spaceProps)
			throws BaseException {
		SpaceDef spaceDef = SpaceDef.create();
		spaceDef.setName( SpaceNames.EarSpace.name() );    	
		//Set Space Def Attributes
		setSpaceDefAttributes(spaceDef ,spaceProps);

		spaceDef.setDistributionPolicy( SpaceDef.DistributionPolicy.DISTRIBUTED );
		spaceDef.setTTL( -1L );
		// Set Fields and key attributes of the space
		FieldDef f0 = FieldDef.create( "id", FieldDef.FieldType.STRING );
		spaceDef.putFieldDef( f0 );
		FieldDef f1 = FieldDef.create( "domainName", FieldDef.FieldType.STRING );
		spaceDef.putFieldDef( f1 );
		FieldDef f2 = FieldDef.create( "earFileName", FieldDef.FieldType.STRING );
		spaceDef.putFieldDef( f2 );
		FieldDef f3 = FieldDef.create( "earFilePath", FieldDef.FieldType.STRING );
		spaceDef.putFieldDef( f3 );
		FieldDef f4 = FieldDef.create( "entryType", FieldDef.FieldType.STRING  );
		spaceDef.putFieldDef( f4 );	
		FieldDef f5 = FieldDef.create( "parent", FieldDef.FieldType.STRING  );
		spaceDef.putFieldDef( f5 );
		FieldDef f6 = FieldDef.create( "appName", FieldDef.FieldType.STRING  );
		f6.setNullable(true);
		spaceDef.putFieldDef( f6 );
		FieldDef f7 = FieldDef.create( "appVersion", FieldDef.FieldType.STRING  );
		f7.setNullable(true);
		spaceDef.putFieldDef( f7 );
		FieldDef f8 = FieldDef.create( "category", FieldDef.FieldType.STRING  );
		f8.setNullable(true);
		spaceDef.putFieldDef( f8 );	
		FieldDef f9 = FieldDef.create( "earVersion", FieldDef.FieldType.STRING  );
		f9.setNullable(true);
		spaceDef.putFieldDef( f9 );
		FieldDef f10 = FieldDef.create( "earType", FieldDef.FieldType.STRING  );
		f10.setNullable(true);
		spaceDef.putFieldDef( f10 );
		// fileSize is a nullable LONG here, whereas ArchiveContentSpace makes its fileSize
		// non-nullable.
		FieldDef f11 = FieldDef.create( "fileSize", FieldDef.FieldType.LONG  );
		f11.setNullable(true);
		spaceDef.putFieldDef( f11 );	
		FieldDef f12 = FieldDef.create( "description", FieldDef.FieldType.STRING  );
		f12.setNullable(true);
		spaceDef.putFieldDef( f12 );
		FieldDef f13 = FieldDef.create( "uploadedby", FieldDef.FieldType.STRING  );
		f13.setNullable(true);
		spaceDef.putFieldDef( f13 );
		FieldDef f14 = FieldDef.create( "uploadedon", FieldDef.FieldType.STRING  );
		f14.setNullable(true);
		spaceDef.putFieldDef( f14 );	
		FieldDef f15 = FieldDef.create( "modules", FieldDef.FieldType.STRING  );
		f15.setNullable(true);
		spaceDef.putFieldDef( f15 );
		FieldDef f16 = FieldDef.create( "components", FieldDef.FieldType.STRING  );
		f16.setNullable(true);
		spaceDef.putFieldDef( f16 );
		FieldDef f17 = FieldDef.create( "profiles", FieldDef.FieldType.STRING  );	
		f17.setNullable(true);
		spaceDef.putFieldDef( f17 );
		FieldDef f18 = FieldDef.create( "defaultProfileName", FieldDef.FieldType.STRING  );
		f18.setNullable(true);
		spaceDef.putFieldDef( f18 );
		// Unlike the nullable descriptive fields before it, applicationProperties is left
		// non-nullable, so each EarSpace tuple must supply it.
		FieldDef f19 = FieldDef.create( "applicationProperties", FieldDef.FieldType.STRING  );
		spaceDef.putFieldDef( f19 );
		spaceDef.setKeyDef( KeyDef.create()
				.setFieldNames( "domainName",  "earFilePath", "earFileName" )
				.setIndexType( IndexDef.IndexType.HASH ) );
		
		return spaceDef;
	}
	
	/**
	 * ArchiveContentSpace holds three fields keyed by id. fileContent and fileSize are both
	 * explicitly set non-nullable, so a tuple must carry the bytes and their size together.
	 */
	public static SpaceDef createArchiveContentSpaceDef( Properties spaceProps ) throws BaseException {
		SpaceDef spaceDef = SpaceDef.create();
		spaceDef.setName( SpaceNames.ArchiveContentSpace.name() );
		//Set Space Def Attributes
		setSpaceDefAttributes( spaceDef, spaceProps );
		spaceDef.setDistributionPolicy( SpaceDef.DistributionPolicy.DISTRIBUTED );
		spaceDef.setTTL( -1L );

		//Primary Key for this space.
		FieldDef f1 = FieldDef.create( "id", FieldDef.FieldType.STRING );
		spaceDef.putFieldDef( f1 );

		//Binary data field
		FieldDef fileContentDef = FieldDef.create( "fileContent", FieldDef.FieldType.BLOB );
		fileContentDef.setNullable(false);
		spaceDef.putFieldDef( fileContentDef );

		//File size
		FieldDef fileSizeDef = FieldDef.create( "fileSize", FieldDef.FieldType.LONG );
		fileSizeDef.setNullable( false );
		spaceDef.putFieldDef( fileSizeDef );
		spaceDef.setKeyDef( KeyDef.create()
				.setFieldNames( "id" )
				.setIndexType( IndexDef.IndexType.HASH ) );

		return spaceDef;
	}
	
	/**
	 * CommandHistorySpace is keyed by an INTEGER commandId, the only integer key in this class.
	 * commandName and commandParams are required, while the outcome fields executionStatus,
	 * timeTaken and timeStamp may be null.
	 */
	public static SpaceDef createCommandHistorySpaceDef(Properties spaceProps)
			throws BaseException {
		SpaceDef spaceDef = SpaceDef.create();
		spaceDef.setName( SpaceNames.CommandHistorySpace.name() );    	
		//Set Space Def Attributes
		setSpaceDefAttributes(spaceDef ,spaceProps);
		spaceDef.setDistributionPolicy( SpaceDef.DistributionPolicy.DISTRIBUTED );
		spaceDef.setTTL( -1L );
		// Set Fields and key attributes of the space
		FieldDef f1 = FieldDef.create( "commandId", FieldDef.FieldType.INTEGER );
		spaceDef.putFieldDef( f1 );
		FieldDef f2 = FieldDef.create( "commandName", FieldDef.FieldType.STRING );
		spaceDef.putFieldDef( f2 );
		FieldDef f3 = FieldDef.create( "commandParams", FieldDef.FieldType.STRING );
		spaceDef.putFieldDef( f3 );
		FieldDef f4 = FieldDef.create( "executionStatus", FieldDef.FieldType.STRING );
		f4.setNullable(true);
		spaceDef.putFieldDef( f4 );
		FieldDef f5 = FieldDef.create( "timeTaken", FieldDef.FieldType.LONG );
		f5.setNullable(true);
		spaceDef.putFieldDef( f5 );
		FieldDef f6 = FieldDef.create( "timeStamp", FieldDef.FieldType.STRING );
		f6.setNullable(true);
		spaceDef.putFieldDef( f6 );						
		spaceDef.setKeyDef( KeyDef.create()
				.setFieldNames( "commandId" )
				.setIndexType( IndexDef.IndexType.HASH ) );
		return spaceDef;
}
	/**
	 * Five-field key, so the same product version may be recorded once per machine, tibcoHome and
	 * displayName. Entries that differ only in description map to one tuple.
	 */
	public static SpaceDef createInstalledSoftwareSpaceDef(Properties spaceProps)
			throws BaseException {
		SpaceDef spaceDef = SpaceDef.create();
		spaceDef.setName( SpaceNames.InstalledSoftwareSpace.name() );    	
		//Set Space Def Attributes
		setSpaceDefAttributes(spaceDef ,spaceProps);
		spaceDef.setDistributionPolicy( SpaceDef.DistributionPolicy.DISTRIBUTED );
		spaceDef.setTTL( -1L );
		// Set Fields and key attributes of the space
		FieldDef f1 = FieldDef.create( "displayName", FieldDef.FieldType.STRING );
		spaceDef.putFieldDef( f1 );
		FieldDef f2 = FieldDef.create( "productType", FieldDef.FieldType.STRING );
		spaceDef.putFieldDef( f2 );
		FieldDef f3 = FieldDef.create( "version", FieldDef.FieldType.STRING );
		spaceDef.putFieldDef( f3 );		
		FieldDef f4 = FieldDef.create( "productHome", FieldDef.FieldType.STRING );
		spaceDef.putFieldDef( f4 );
		FieldDef f5 = FieldDef.create( "build", FieldDef.FieldType.STRING );
		f5.setNullable( true );		
		spaceDef.putFieldDef( f5 );
		FieldDef f6 = FieldDef.create( "spVersion", FieldDef.FieldType.STRING );
		f6.setNullable( true );
		spaceDef.putFieldDef( f6 );
		FieldDef f7 = FieldDef.create( "hotfixVersion", FieldDef.FieldType.STRING );
		f7.setNullable( true );
		spaceDef.putFieldDef( f7 );						
		FieldDef f8 = FieldDef.create( "machineName", FieldDef.FieldType.STRING);
		spaceDef.putFieldDef( f8 );	
		FieldDef f9 = FieldDef.create( "tibcoHome", FieldDef.FieldType.STRING);
		spaceDef.putFieldDef( f9 );
		FieldDef f10 = FieldDef.create( "description", FieldDef.FieldType.STRING);
		f10.setNullable( true );
		spaceDef.putFieldDef( f10 );		
		FieldDef f11 = FieldDef.create( "bundle", FieldDef.FieldType.STRING);
		f11.setNullable( true );
		spaceDef.putFieldDef( f11 );	
		// build, spVersion, hotfixVersion and bundle are outside the key. Two records for version
		// "6.0" in the same tibcoHome that differ only in hotfixVersion therefore resolve to the
		// same key.
		spaceDef.setKeyDef( KeyDef.create()
				.setFieldNames( "productType", "machineName", "tibcoHome","version", "displayName" )
				.setIndexType( IndexDef.IndexType.HASH ) );
		return spaceDef;
}		

	/**
	 * Returns the Space that ms.getSpace gives for the name and role. spaceName should be the
	 * name() of a SpaceNames constant when joining a space defined by the factories here. Any
	 * ASException is converted into a BaseException, so callers handle a single checked type.
	 */
	public static Space joinSpace( Metaspace ms, String spaceName, Member.DistributionRole role ) throws BaseException {
		Space space = null;
		try {
			space = ms.getSpace( spaceName, role );
			
		} catch(ASException e ) {
			// The debug guard avoids formatting the message when debug logging is off; the
			// exception is rethrown in either case.
			if ( logger.isDebugEnabled() ) {
				logger.debug( BWAdminPersistenceMessageBundle.BW6_ADMIN_AGENT_NOT_READY.format(), e );
			}
			// The original ASException is kept as the cause of the new BaseException, so the
			// underlying failure is not lost.
			throw new BaseException( BWAdminPersistenceMessageBundle.BW6_ADMIN_AGENT_NOT_READY, e );
		}
		return space;
	}	
	
	
	
	/**
	 * Searches the members returned by getMetaspaceMembers together with those from
	 * getMetaspaceRemoteMembers, and returns the first whose name equals memberName. If two
	 * members share the name, the collection's iteration order decides which is returned. A null
	 * memberName never matches, so the method then returns null. ASException from the member
	 * queries propagates unwrapped.
	 */
	public static Member getInvocableMember( Metaspace ms, String memberName) throws ASException {

		Collection<Member> allMembers = ms.getMetaspaceMembers();
		// Adding the remote members to the same collection lets a single loop cover both local and
		// remote members.
		allMembers.addAll( ms.getMetaspaceRemoteMembers() );
		for( Member m : allMembers ) {
			if ( m.getName().equals(memberName) ) {
				return m;
			}
		}
		// Null means no member with that name was found, so callers must check for null.
		return null;
	}
	 
	/**
	 * BWProcessSpace is keyed by (domainName, applicationName, applicationVersion, name).
	 * moduleName is required but outside the key, so the same process name in two modules of one
	 * application version maps to one tuple. diagram and diagramConfig are nullable BLOBs.
	 */
	public static SpaceDef createBWProcessSpaceDef(Properties spaceProps)
			throws BaseException {		
		SpaceDef spaceDef = SpaceDef.create();
		spaceDef.setName( SpaceNames.BWProcessSpace.name() );    	
		//Set Space Def Attributes
		setSpaceDefAttributes(spaceDef ,spaceProps);
		spaceDef.setDistributionPolicy( SpaceDef.DistributionPolicy.DISTRIBUTED );
		spaceDef.setTTL( -1L );
		// Set Fields and key attributes of the space
		FieldDef f1 = FieldDef.create( "domainName", FieldDef.FieldType.STRING );
		spaceDef.putFieldDef( f1 );
		FieldDef f2 = FieldDef.create( "applicationName", FieldDef.FieldType.STRING );
		spaceDef.putFieldDef( f2 );
		FieldDef f3 = FieldDef.create( "applicationVersion", FieldDef.FieldType.STRING );
		spaceDef.putFieldDef( f3 );
		FieldDef f4 = FieldDef.create( "name", FieldDef.FieldType.STRING  );
		spaceDef.putFieldDef( f4 );
		FieldDef f5 = FieldDef.create( "source", FieldDef.FieldType.STRING );
		f5.setNullable(true);
		spaceDef.putFieldDef( f5 );				
		FieldDef f6 = FieldDef.create( "moduleName", FieldDef.FieldType.STRING );
		spaceDef.putFieldDef( f6 );				
		FieldDef f7 = FieldDef.create( "diagram", FieldDef.FieldType.BLOB );
		f7.setNullable(true);
		spaceDef.putFieldDef( f7 );				
		FieldDef f8 = FieldDef.create( "diagramConfig", FieldDef.FieldType.BLOB );
		f8.setNullable(true);
		spaceDef.putFieldDef( f8 );				
		FieldDef f9 = FieldDef.create( "references", FieldDef.FieldType.STRING );
		f9.setNullable(true);
		spaceDef.putFieldDef( f9 );				
		
		// This four-field key is the same as BWServiceReferenceSpace's key minus type, so both
		// spaces can be queried with the same domain, application, version and name values.
		spaceDef.setKeyDef( KeyDef.create()
				.setFieldNames("domainName", "applicationName", "applicationVersion", "name" )
				.setIndexType( IndexDef.IndexType.HASH ) );
		
		return spaceDef;
	}
	
	
	/**
	 * All eight fields are required. The key adds type to the domain, application, version and
	 * name fields, so one name can hold a tuple per type. interface, moduleName and binding are
	 * outside the key.
	 */
	public static SpaceDef createBWServiceReferenceSpaceDef(Properties spaceProps)
			throws BaseException {		
		SpaceDef spaceDef = SpaceDef.create();
		spaceDef.setName( SpaceNames.BWServiceReferenceSpace.name() );    	
		//Set Space Def Attributes
		setSpaceDefAttributes(spaceDef ,spaceProps);
		spaceDef.setDistributionPolicy( SpaceDef.DistributionPolicy.DISTRIBUTED );
		spaceDef.setTTL( -1L );
		// Set Fields and key attributes of the space
		FieldDef f1 = FieldDef.create( "type", FieldDef.FieldType.STRING );
		spaceDef.putFieldDef( f1 );
		FieldDef f2 = FieldDef.create( "domainName", FieldDef.FieldType.STRING );
		spaceDef.putFieldDef( f2 );
		FieldDef f3 = FieldDef.create( "applicationName", FieldDef.FieldType.STRING );
		spaceDef.putFieldDef( f3 );
		FieldDef f4 = FieldDef.create( "applicationVersion", FieldDef.FieldType.STRING  );
		spaceDef.putFieldDef( f4 );
		FieldDef f5 = FieldDef.create( "name", FieldDef.FieldType.STRING );
		spaceDef.putFieldDef( f5 );				
		FieldDef f6 = FieldDef.create( "interface", FieldDef.FieldType.STRING );
		spaceDef.putFieldDef( f6 );				
		FieldDef f7 = FieldDef.create( "moduleName", FieldDef.FieldType.STRING );
		spaceDef.putFieldDef( f7 );				
		FieldDef f8 = FieldDef.create( "binding", FieldDef.FieldType.STRING );
		spaceDef.putFieldDef( f8 );				
		
		spaceDef.setKeyDef( KeyDef.create()
				.setFieldNames("domainName", "applicationName", "applicationVersion", "name", "type" )
				.setIndexType( IndexDef.IndexType.HASH ) );
		
		return spaceDef;
	}
	
	/**
	 * BindingSpace is keyed by (id, name, type). btype, componentName and serviceReferenceName are
	 * required but outside the key. The transport, resource, endpoint, path and SOAP-related
	 * fields are nullable, so a binding can omit the ones its kind does not use.
	 */
	public static SpaceDef createBindingSpaceDef(Properties spaceProps)
			throws BaseException {
		SpaceDef spaceDef = SpaceDef.create();
		spaceDef.setName( SpaceNames.BindingSpace.name() );
		//Set Space Def Attributes
		setSpaceDefAttributes(spaceDef ,spaceProps);
		spaceDef.setDistributionPolicy( SpaceDef.DistributionPolicy.DISTRIBUTED );
		spaceDef.setTTL( -1L );
		// Set Fields and key attributes of the space
		FieldDef f1 = FieldDef.create( "type", FieldDef.FieldType.STRING );
		spaceDef.putFieldDef( f1 );
		FieldDef f2 = FieldDef.create( "btype", FieldDef.FieldType.STRING );
		spaceDef.putFieldDef( f2 );
		FieldDef f3 = FieldDef.create( "transportType", FieldDef.FieldType.STRING );
		f3.setNullable(true);
		spaceDef.putFieldDef( f3 );		
		FieldDef f4 = FieldDef.create( "id", FieldDef.FieldType.STRING );
		spaceDef.putFieldDef( f4 );
		FieldDef f5 = FieldDef.create( "name", FieldDef.FieldType.STRING );
		spaceDef.putFieldDef( f5 );
		FieldDef f6 = FieldDef.create( "resource", FieldDef.FieldType.STRING );
		f6.setNullable( true );		
		spaceDef.putFieldDef( f6 );
		FieldDef f7 = FieldDef.create( "componentName", FieldDef.FieldType.STRING );
		spaceDef.putFieldDef( f7 );
		FieldDef f8 = FieldDef.create( "serviceReferenceName", FieldDef.FieldType.STRING );
		spaceDef.putFieldDef( f8 );						
		FieldDef f9 = FieldDef.create( "endpointURI", FieldDef.FieldType.STRING);
		f9.setNullable( true );
		spaceDef.putFieldDef( f9 );	
		FieldDef f10 = FieldDef.create( "attachmentStyle", FieldDef.FieldType.STRING);
		f10.setNullable( true );
		spaceDef.putFieldDef( f10 );		
		FieldDef f11 = FieldDef.create( "path", FieldDef.FieldType.STRING);
		f11.setNullable( true );
		spaceDef.putFieldDef( f11 );
		FieldDef f12 = FieldDef.create( "docBasePath", FieldDef.FieldType.STRING);
		f12.setNullable( true );
		spaceDef.putFieldDef( f12 );
		FieldDef f13 = FieldDef.create( "soapVersion", FieldDef.FieldType.STRING);
		f13.setNullable( true );
		spaceDef.putFieldDef( f13 );
		
		// A tuple is identified by id, name and type only, so two bindings that differ only in
		// btype or endpointURI resolve to the same key.
		spaceDef.setKeyDef( KeyDef.create()
				.setFieldNames( "id","name", "type")
				.setIndexType( IndexDef.IndexType.HASH ) );
		
		return spaceDef;
	}	
}
