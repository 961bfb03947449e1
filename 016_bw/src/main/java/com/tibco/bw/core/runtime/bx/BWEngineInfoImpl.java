/*
 * Holds an engine's identity, derived from a configuration map supplied at construction. The
 * domain, appspace, appnode and engine name entries feed an alias name and a unique key, and both
 * are computed once in the constructor. The name getters read the map on each call, so later
 * changes to the map show through them but not through the stored alias or key. The version
 * strings stay null until setEngineVersion is called.
 */
package com.tibco.bw.core.runtime.bx;

import com.tibco.bw.core.runtime.BWCoreException;
import com.tibco.bw.core.runtime.BWEngineInfo;
import com.tibco.bw.core.runtime.RuntimeMessageBundle;
import com.tibco.bw.core.runtime.api.BWEngine;
import com.tibco.bw.core.runtime.api.BWEngineException;
import com.tibco.neo.localized.LocalizedMessage;

import java.util.Map;

/**
 * Implementation of BWEngineInfo for BW runtime
 *
 */
public class BWEngineInfoImpl implements BWEngineInfo {

	private final Map<String, Object> mBwEngineConfigurationData;
	private final String mBwEngineAliasName;
	private final String mBwEngineKey;
	private String mBWVersion;
	private String mBXVersion;
	private String mPVMVersion;
	private org.slf4j.Logger mBwEngineLogger;

	BWEngineInfoImpl(Map<String, Object> bwEngineConfigData, org.slf4j.Logger bwEngineLogger) throws BWEngineException {
		this.mBwEngineLogger = bwEngineLogger;
		this.mBwEngineConfigurationData = bwEngineConfigData;
		// The alias calls length() on the domain, appspace and appnode values, so a null entry
		// fails construction; the key is built only after the alias has succeeded.
		this.mBwEngineAliasName = createBWEngineAliasName();
		this.mBwEngineKey = createBWEngineKey();
	}

	/**
	 * Create engine Alisa Name
	 * Length of bw.domain, bw.appspace and bw.appNode are taken into account
	 *
	 * @return String bwEngineAliasName
	 */
	private String createBWEngineAliasName() {
		return createBWEngineAliasName(getAppNodeName());
	}

    	private String createBWEngineAliasName(String appNodeName) {
    		StringBuilder bwEngineAlias = new StringBuilder();
    
    		String bwDomainName = getDomainName();
    		int bwDomainNameSize = bwDomainName.length();
    		String bwAppSpaceName = getAppSpaceName();
    		int bwAppSpaceNameSize = bwAppSpaceName.length();
    		String bwAppNodeName = appNodeName;
    		int bwAppNodeNameSize = bwAppNodeName.length();
    
    		String bwEngineName = getBWEngineName();
    		int bwEngineNameSize = bwEngineName.length();
    
    		// Names are dropped from the left until the summed lengths fall under 250. For
    		// example, domain 100, appspace 100 and appnode 60 sum to 260, so the alias becomes
    		// appspace_appnode with 160 name characters. Separators are not counted, so the result
    		// can reach 251 characters.
    		if ((bwDomainNameSize + bwAppSpaceNameSize + bwAppNodeNameSize) < 250) {
    			bwEngineAlias.append(bwDomainName).append("_").append(bwAppSpaceName)
    					.append("_").append(bwAppNodeName);
    		} else if ((bwAppSpaceNameSize + bwAppNodeNameSize) < 250) {
    			bwEngineAlias.append(bwAppSpaceName).append("_").append(bwAppNodeName);
    		} else if (bwAppNodeNameSize < 250) {
    			bwEngineAlias.append(bwAppNodeName);
    		} else {
    			// Only an appnode name of 250 characters or more reaches this branch, and that
    			// name is the single argument of the error message.
    			Object largs[] = { bwAppNodeName };
    			LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_ENG_ALIAS_NAME_CREATE_ERROR,
    					largs);
    			throw new BWCoreException(locMsg);
    		}
    		return bwEngineAlias.toString();
    	}

	/**
	 * Create BW engine key with below format:
	 *
	 * [bwDomainName]_[bwAppSpaceName]_[bwAppNodeName]_[bwEngineName]_[currentTimeInNanoSecond]
	 *
	 * @return String bwEngineKey
	 */
	private String createBWEngineKey() {
		// [bwDomainName]_[bwAppSpaceName]_[bwAppNodeName]_[bwEngineName]_[currentTimeInNanoSecond]
		StringBuilder bwEngineKey = new StringBuilder();
		// Unlike the alias, the key has no length limit; the System.nanoTime suffix separates keys
		// of engines with identical names that were created at different moments.
		bwEngineKey.append(this.getDomainName()).append("_").append(this.getAppSpaceName())
				.append("_").append(this.getAppNodeName()).append("_")
				.append(this.getBWEngineName()).append("_").append(System.nanoTime());
		return bwEngineKey.toString();
	}

	/**
	 * Set BW engine version, BX version and PVM version
	 */
	void setEngineVersion(String bwVersion, String bxVersion, String pvmVersion) {
		// Each value is stored with its label; for example, a BX version v is later returned by
		// getBXVersion as BX=v.
		this.mBWVersion = new StringBuilder("BW=").append(bwVersion).toString();
		this.mBXVersion = new StringBuilder("BX=").append(bxVersion).toString();
		this.mPVMVersion = new StringBuilder("PVM=").append(pvmVersion).toString();
	}

	/**
	 * Get AppNode name
	 */
	@Override
	public String getAppNodeName() {
		String appNodeName = (String) this.mBwEngineConfigurationData.get("bw.appnode");
		return appNodeName;
	}

	/**
	 * Get AppSpace name
	 */
	@Override
	public String getAppSpaceName() {
		String appSpaceName = (String) this.mBwEngineConfigurationData.get("bw.appspace");
		return appSpaceName;
	}

	/**
	 * Get BWEngine Alisa Name
	 */
	@Override
	public String getBWEngineAliasName() {
		return this.mBwEngineAliasName;
	}

	/**
	 * Get BWEngine Alisa Name built for the given AppNode name
	 */
	@Override
	public String getActivationBWEngineAliasName(String appNodeName) {
		// The alias is rebuilt on every call and not cached, with the same length rules and
		// exception as the engine's own alias.
		return createBWEngineAliasName(appNodeName);
	}

	/**
	 * Get BW engine key
	 */
	@Override
	public String getBWEngineKey() {
		return this.mBwEngineKey;
	}

	/**
	 * Get BW engine name
	 */
	@Override
	public String getBWEngineName() {
		return (String) this.mBwEngineConfigurationData.get("bw.engine.name");
	}

	/**
	 * Get Domain name
	 */
	@Override
	public String getDomainName() {
		String domainName = (String) this.mBwEngineConfigurationData.get("bw.domain");
		return domainName;
	}

	/**
	 * Get BW engine group name
	 */
	@Override
	public String getBWEngineGroupName() {
		String groupName = (String) this.mBwEngineConfigurationData.get("bw.engine.groupName");
		return groupName;
	}

	/**
	 * Get BW engine persistence mode
	 */
	@Override
	public BWEngine.BWEnginePersistenceMode getBWEnginePersistenceMode() {
		// A value of another type under this key throws ClassCastException; a missing one returns
		// null.
		return (BWEngine.BWEnginePersistenceMode) this.mBwEngineConfigurationData.get("bw.engine.persistenceMode");
	}

	/**
	 * Get data from BW engine configuration map 
	 */
	@Override
	public Object getBWEngineConfigData(String configKey) {
		return this.mBwEngineConfigurationData.get(configKey);
	}

	/**
	 * Get engine logger
	 */
	@Override
	public org.slf4j.Logger getBWEngineLogger() {
		return this.mBwEngineLogger;
	}

	/**
	 * Get BW version
	 */
	@Override
	public String getBWVersion() {
		return this.mBWVersion;
	}

	/**
	 * Get BX version
	 */
	@Override
	public String getBXVersion() {
		return this.mBXVersion;
	}

	/**
	 * Get PVM version
	 */
	@Override
	public String getPVMVersion() {
		return this.mPVMVersion;
	}
}
