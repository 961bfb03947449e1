/*
 * Turns the shared resource configuration map into a DrariRexConfigurationResource and wraps it in
 * a ResourceDependencyHandler. create calls buildResourceReference, which fills the resource
 * through setProperties; that method walks the nested schema map with addCI and addIB, which
 * descend into fields and nested records through addPsFields, addRecords, addIBPsFields and
 * addIBRecords. update rebuilds everything through create, while hotUpdate edits the running
 * instance in place through updateSR and flags dependent activity types. The factory has no
 * fields, so nothing is kept between calls.
 */
package com.tibco.bw.sharedresource.drarirex.runtime;

import com.tibco.bw.sharedresource.drarirex.model.helper.DrariRexConstants;
import com.tibco.bw.sharedresource.runtime.ResourceDependencyHandler;
import com.tibco.bw.sharedresource.runtime.ResourceReferenceDescriptor;
import com.tibco.bw.sharedresource.runtime.builder.ResourceReferenceDescriptorBuilder;
import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceContext;
import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceFactory;
import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceLifeCycleFault;
import com.tibco.bw.sharedresource.runtime.exception.ResourceException;
import com.tibco.neo.localized.LocalizedMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Builds the DrariRex connection shared resource from its configuration map, and applies hot
 * updates to a running instance. delete, start and stop only log.
 */
public class DrariRexConfigurationResourceFactory implements SharedResourceFactory{
	
	/**
	 * Builds a fresh resource and descriptor on every call. Only ResourceException is turned into
	 * a DrariRexPluginSRException carrying the shared resource name; runtime exceptions from
	 * missing or mistyped map entries pass through unchanged.
	 */
	public ResourceDependencyHandler create (SharedResourceContext context) throws SharedResourceLifeCycleFault{
		try {
			ResourceReferenceDescriptor reference = buildResourceReference(context);
			ResourceDependencyHandler handler = new ResourceDependencyHandler(reference);
			return handler;
		} catch (ResourceException e){
			LocalizedMessage message = new LocalizedMessage(RuntimeMessageBundle.ERROR_CREATE_SHAREDRESOURCE_FAILED,
					new String[] { context.getSharedResourceName() });
			throw new DrariRexPluginSRException(message,e);
		}
	}
	
	public void delete(SharedResourceContext context) throws SharedResourceLifeCycleFault{
		if(context.getSharedResourceLogger().isDebugEnabled()){
			context.getSharedResourceLogger().debug(RuntimeMessageBundle.DEBUG_DELETE_SHAREDRESOURCE,
					new String[] { DrariRexConstants.PEOPLESOFTCONFIGURATION_QNAME.toString() });
		}
	}
	
	public String getName(){
		return "Service Factory for DrariRex connection Resource Manager";
	}
	
	public void start(SharedResourceContext context) throws SharedResourceLifeCycleFault{
		if(context.getSharedResourceLogger().isDebugEnabled()){
			context.getSharedResourceLogger().debug(RuntimeMessageBundle.DEBUG_START_SHAREDRESOURCE,
					new String[] { DrariRexConstants.PEOPLESOFTCONFIGURATION_QNAME.toString() });
		}
	}

	public void stop(SharedResourceContext context) throws SharedResourceLifeCycleFault{
		if(context.getSharedResourceLogger().isDebugEnabled()){
			context.getSharedResourceLogger().debug(RuntimeMessageBundle.DEBUG_START_SHAREDRESOURCE,
					new String[] { DrariRexConstants.PEOPLESOFTCONFIGURATION_QNAME.toString() });
		}
	}
	
	/**
	 * Logs at debug level, then delegates to create, so an update yields a brand new resource and
	 * handler instead of changing the running instance; hotUpdate is the in-place path.
	 */
	public ResourceDependencyHandler update (SharedResourceContext context) throws SharedResourceLifeCycleFault{
		if(context.getSharedResourceLogger().isDebugEnabled()){
			context.getSharedResourceLogger().debug(RuntimeMessageBundle.DEBUG_UPDATE_SHAREDRESOURCE,
					new String[] { DrariRexConstants.PEOPLESOFTCONFIGURATION_QNAME.toString() });
		}
		return create(context);
		
	}
	
	/**
	 * Creates a new resource, fills it from the configuration map, then registers it in a
	 * descriptor whose name comes from the map's ".name" entry and whose configuration is that
	 * same map.
	 */
	private ResourceReferenceDescriptor buildResourceReference(SharedResourceContext context) throws ResourceException{
		
		DrariRexConfigurationResource resource = new DrariRexConfigurationResource();
		Map<String, ?> properties = context.getSharedResourceConfiguration();
		setProperties(context,properties, resource);
		ResourceReferenceDescriptorBuilder builder = ResourceReferenceDescriptorBuilder.builder()
				.withName((String) properties.get(".name"))
				.withType(DrariRexConstants.PEOPLESOFTCONFIGURATION_QNAME.toString())
				.withResource(resource)
				.withConfiguration(properties)
				.withBusinessInterface(DrariRexConfigurationResource.class.getName());
		ResourceReferenceDescriptor reference = builder.build();
		return reference;

	}
	
	/**
	 * Copies connection settings and the parsed schema tree from the map onto the resource.
	 * Integer and Boolean values are cast straight from the map, so a value of another type raises
	 * ClassCastException.
	 */
	@SuppressWarnings("unchecked")
	private void setProperties(SharedResourceContext context,Map<String, ?> toSet,
			DrariRexConfigurationResource resource) {

		resource.setLoginName((String) toSet.get("loginName"));
		resource.setPassword(context.getDecryptedPasswordValue((String) toSet.get("password")));
		// applicationServerName must have the form host:port: " myhost : 9000 " gives server
		// "myhost" and port "9000", and "a:b:c" gives "a" and "b". Without a colon the index 1
		// lookup throws ArrayIndexOutOfBoundsException, and a missing value throws
		// NullPointerException.
		String applicationServer = (String) toSet.get("applicationServerName");
		resource.setSeverURL(applicationServer.trim().split(":")[0].trim());
		resource.setPort(applicationServer.trim().split(":")[1].trim());
		resource.setUid((String) toSet.get("uid"));
		resource.setNumberOfConnections((Integer) toSet.get("numberOfConnections"));
		resource.setMaxReconnectAttempts((Integer) toSet.get("reconnectAttempts"));
		resource.setReconnectInterval((Integer) toSet.get("reconnectInterval"));
		// The domain password is decrypted and set only when useDomainPassword is true; otherwise
		// this method leaves it unset.
		resource.setUseDomainPassword((Boolean) toSet.get("useDomainPassword"));
		resource.setOutboudPollingInterval((Integer) toSet.get("outboundPollingInterval"));
		if(resource.isUseDomainPassword())
			resource.setDomainPassword(context.getDecryptedPasswordValue((String) toSet.get("domainPassword")));
		
		
		
		/*
		 * Set the schema map here.
		 */
		DrariRexSchema schemaResource = new DrariRexSchema();
		// The schema map and its DrariRexIntegration entry must be present. A missing
		// componentInterface or integrationBroker list just adds nothing.
		Map<String, ?> schemaMap = (Map<String, ?>) toSet.get("schema");
		
		DrariRexIntegrationRuntime psiRuntime = new DrariRexIntegrationRuntime();
		
		Map<String, ?> psIntMap = (Map<String, ?>) schemaMap.get("DrariRexIntegration");
		
		List<?> ciList = (List<?>) psIntMap.get("componentInterface");
		
		psiRuntime.getCiList().addAll(addCI(ciList));
		
		List<?> ibCIList = (List<?>) psIntMap.get("integrationBroker");
		
		psiRuntime.getIbList().addAll(addIB(ibCIList));
		
		schemaResource.setDrariRexIntegrationRuntime(psiRuntime);
		resource.setSchemaResource(schemaResource);

	}
	/**
	 * Converts each component interface map into a ComponentInterfaceRuntime in input order,
	 * skipping dummy nodes. A null or empty input gives an empty list, never null.
	 */
	@SuppressWarnings("unchecked")
	private List<ComponentInterfaceRuntime> addCI(List<?> ciList){
		List<ComponentInterfaceRuntime> ciRuntimeList = new ArrayList<ComponentInterfaceRuntime>();
		if(ciList !=null && ciList.size()>0 ){
			for(Object object : ciList){
				Map<String, ?> ciSet = (Map<String, ?>)object;
				// dummyNode is unboxed, so every entry must carry it. For three maps with
				// dummyNode false, true, false, the result holds two objects, built from the first
				// and third maps.
				if(!(Boolean)ciSet.get("dummyNode")) {
					ComponentInterfaceRuntime componentInterfaceRuntime = new ComponentInterfaceRuntime();
					componentInterfaceRuntime.setName((String) ciSet.get("name"));
					componentInterfaceRuntime.setCiName((String) ciSet.get("ciName"));
					// Only non-dummy entries reach this point, so the stored flag is always false
					// here.
					componentInterfaceRuntime.setDummyNode((Boolean) ciSet.get("dummyNode"));
					
					// The key holders are always created and attached, even when the createKeys,
					// findKeys or getKeys map is absent, so readers get an empty field list rather
					// than null.
					CreateKeysRuntime ckRuntime = new CreateKeysRuntime();
					Map<String, ?> ckRuntimeMap = (Map<String, ?>) ciSet.get("createKeys");
					if (ckRuntimeMap != null) {
						List<?> ckPsFields = (List<?>) ckRuntimeMap.get("psFields");
						ckRuntime.getCreateKeys_psFields().addAll(addPsFields(ckPsFields));
					}
					
					FindKeysRuntime fkRuntime = new FindKeysRuntime();
					Map<String, ?> fkRuntimeMap = (Map<String, ?>) ciSet.get("findKeys");
					if (fkRuntimeMap != null) {
						List<?> fkPsFields = (List<?>) fkRuntimeMap.get("psFields");
						fkRuntime.getFindKeys_psFields().addAll(addPsFields(fkPsFields));
					}
					
					GetKeysRuntime gkRuntime = new GetKeysRuntime();
					Map<String, ?> gkRuntimeMap = (Map<String, ?>) ciSet.get("getKeys");
					if (gkRuntimeMap != null) {
						List<?> gkPsFields = (List<?>) gkRuntimeMap.get("psFields");
						gkRuntime.getGetKeys_psFields().addAll(addPsFields(gkPsFields));
					}
					
					// The properties holder is also always attached; runtimeInput, fields and
					// records are read only when the properties map exists, and each list is added
					// only when present.
					CIPropertiesRuntime cipRuntime = new CIPropertiesRuntime();
					Map<String, ?> cipRuntimeMap = (Map<String, ?>) ciSet.get("properties");
					if (cipRuntimeMap != null) {
						cipRuntime.setRuntimeInput((Boolean)cipRuntimeMap.get("runtimeInput"));
						List<?> cipPsFields = (List<?>) cipRuntimeMap.get("fields");
						List<?> cipRecords = (List<?>) cipRuntimeMap.get("records");
						if (cipPsFields != null) {
							cipRuntime.getFields().addAll(addPsFields(cipPsFields));
						}
						if (cipRecords != null) {
							cipRuntime.getRecords().addAll(addRecords(cipRecords));
						}
					}
					//end ci properties
					componentInterfaceRuntime.setCreateKeys(ckRuntime);
					componentInterfaceRuntime.setFindKeys(fkRuntime);
					componentInterfaceRuntime.setGetKeys(gkRuntime);
					componentInterfaceRuntime.setCiProperties(cipRuntime);
					ciRuntimeList.add(componentInterfaceRuntime);
					
				}
				
			}
			return ciRuntimeList;
		}
		return ciRuntimeList;
	}
	
	/**
	 * Follows addCI for integration broker entries: dummy nodes are skipped, dummyNode must be
	 * present, and null or empty input gives an empty list. Each kept entry gets an
	 * IBPropertiesRuntime even without a properties map.
	 */
	@SuppressWarnings("unchecked")
	private List<IntegrationBrokerRuntime> addIB(List<?> ibCIList){
		List<IntegrationBrokerRuntime> ibCIRuntimeList = new ArrayList<IntegrationBrokerRuntime>();
		if(ibCIList !=null && ibCIList.size()>0 ){
			for(Object object : ibCIList){
				Map<String, ?> ibCISet = (Map<String, ?>)object;
				if(!(Boolean)ibCISet.get("dummyNode")) {
					IntegrationBrokerRuntime integrationBrokerRuntime = new IntegrationBrokerRuntime();
					integrationBrokerRuntime.setName((String) ibCISet.get("name"));
					integrationBrokerRuntime.setDummyNode((Boolean) ibCISet.get("dummyNode"));
					
					IBPropertiesRuntime ibCIPRuntime = new IBPropertiesRuntime();
					
					// Integration broker properties carry only fields and records; no runtimeInput
					// flag is read, unlike the component interface properties.
					Map<String,?> ibCIPRuntimeMap = (Map<String, ?>) ibCISet.get("properties");
					if(ibCIPRuntimeMap != null) {
						List<?>ibCIPPsFields = (List<?>)ibCIPRuntimeMap.get("fields");
						List<?>ibCIPRecords = (List<?>)ibCIPRuntimeMap.get("records");
						if(ibCIPPsFields != null){
							ibCIPRuntime.getFields().addAll(addIBPsFields(ibCIPPsFields));
						}
						if(ibCIPRecords != null){
							ibCIPRuntime.getRecords().addAll(addIBRecords(ibCIPRecords));
						}
					}
					 //end ib properties
					integrationBrokerRuntime.setIBProperties(ibCIPRuntime);
					ibCIRuntimeList.add(integrationBrokerRuntime);
					
				}
			}
			return ibCIRuntimeList;
		}
		return ibCIRuntimeList;
	}
	
	/**
	 * Copies data type, name and the key, trigger and runtimeInput flags of each field map,
	 * keeping input order. Null or empty input gives an empty list, which lets addRecords recurse
	 * without checking its fields.
	 */
	@SuppressWarnings("unchecked")
	private List<PsFieldsRuntime> addPsFields(List<?> psFieldsList){
		List<PsFieldsRuntime> psRuntimeList = new ArrayList<PsFieldsRuntime>();
		if(psFieldsList != null && psFieldsList.size()>0){
			for(Object object : psFieldsList){
				Map<String,?> psFieldSet = (Map<String,?>)object;
				PsFieldsRuntime psFieldsRuntime = new PsFieldsRuntime();
				psFieldsRuntime.setDataType((String)psFieldSet.get("dataType"));
				psFieldsRuntime.setKey((Boolean)psFieldSet.get("key"));
				psFieldsRuntime.setName((String)psFieldSet.get("name"));
				psFieldsRuntime.setTrigger((Boolean)psFieldSet.get("trigger"));
				psFieldsRuntime.setRuntimeInput((Boolean)psFieldSet.get("runtimeInput"));
				psRuntimeList.add(psFieldsRuntime);
			}
			return psRuntimeList;
		}
		return psRuntimeList;
	}
	
	/**
	 * Integration broker fields keep only data type and name; other entries in each field map are
	 * ignored.
	 */
	@SuppressWarnings("unchecked")
	private List<IBPsFieldsRuntime> addIBPsFields(List<?> ibPSFieldsList){
		List<IBPsFieldsRuntime> ibPSRuntimeList = new ArrayList<IBPsFieldsRuntime>();
		if(ibPSFieldsList != null && ibPSFieldsList.size()>0){
			for(Object object : ibPSFieldsList){
				Map<String,?> ibPSFieldSet = (Map<String,?>)object;
				IBPsFieldsRuntime ibPSFieldsRuntime = new IBPsFieldsRuntime();
				ibPSFieldsRuntime.setDataType((String)ibPSFieldSet.get("dataType"));
				ibPSFieldsRuntime.setName((String)ibPSFieldSet.get("name"));
				ibPSRuntimeList.add(ibPSFieldsRuntime);
			}
			return ibPSRuntimeList;
		}
		return ibPSRuntimeList;
	}
	
	/**
	 * Builds record trees recursively, each level's fields through addPsFields and nested records
	 * through addRecords again. Recursion stops at a record whose records entry is null or empty.
	 * For record A holding record B with no records, A.getRecords() contains B and B.getRecords()
	 * is empty.
	 */
	@SuppressWarnings("unchecked")
	private List<PsRecordsRuntime> addRecords(List<?> recordList){
		List<PsRecordsRuntime> recordRuntimeList = new ArrayList<PsRecordsRuntime>();
		if(recordList != null && recordList.size()>0){
			for(Object object : recordList){
				Map<String,?> recordSet = (Map<String,?>)object;
				PsRecordsRuntime psRecordsRuntime = new PsRecordsRuntime();
				psRecordsRuntime.setRecordName((String)recordSet.get("recordName"));
				psRecordsRuntime.setRuntimeInput((Boolean)recordSet.get("runtimeInput"));
				List<?> fields = (List<?>)recordSet.get("fields");
				List<?> records = (List<?>)recordSet.get("records");
				
				psRecordsRuntime.getFields().addAll(addPsFields(fields));
				psRecordsRuntime.getRecords().addAll(addRecords(records));
				recordRuntimeList.add(psRecordsRuntime);
			}
			return recordRuntimeList;
		}
		return recordRuntimeList;
	}
	
	/**
	 * Same recursive walk as addRecords for integration broker records, without runtimeInput and
	 * using addIBPsFields at each level.
	 */
	@SuppressWarnings("unchecked")
	private List<IBPsRecordsRuntime> addIBRecords(List<?> recordList){
		List<IBPsRecordsRuntime> ibRecordRuntimeList = new ArrayList<IBPsRecordsRuntime>();
		if(recordList != null && recordList.size()>0){
			for(Object object : recordList){
				Map<String,?> recordSet = (Map<String,?>)object;
				IBPsRecordsRuntime ibPSRecordsRuntime = new IBPsRecordsRuntime();
				ibPSRecordsRuntime.setRecordName((String)recordSet.get("recordName"));
				List<?> fields = (List<?>)recordSet.get("fields");
				List<?> records = (List<?>)recordSet.get("records");
				ibPSRecordsRuntime.getFields().addAll(addIBPsFields(fields));
				ibPSRecordsRuntime.getRecords().addAll(addIBRecords(records));
				ibRecordRuntimeList.add(ibPSRecordsRuntime);
			}
			return ibRecordRuntimeList;
		}
		return ibRecordRuntimeList;
	}
	
	/**
	 * Logs the request, applies changed settings to the live instance through updateSR, then logs
	 * completion; no new resource or handler is created.
	 */
	public void hotUpdate(SharedResourceContext srContext) throws SharedResourceLifeCycleFault{

		srContext.getSharedResourceLogger().info(RuntimeMessageBundle.INFO_HOT_UPDATE_REQUEST,new String[] { DrariRexConstants.PEOPLESOFTCONFIGURATION_QNAME.toString() });
		updateSR(srContext);
		srContext.getSharedResourceLogger().info(RuntimeMessageBundle.INFO_HOT_UPDATE_REQUEST_COMPLETED,new String[] { DrariRexConstants.PEOPLESOFTCONFIGURATION_QNAME.toString() });
	}
	
	/**
	 * Reads only loginName and applicationServerName from the new configuration and compares them
	 * with the running resource; other keys are not reapplied here. A missing key leaves that
	 * setting untouched.
	 */
	private void updateSR(SharedResourceContext srContext){
		
		Map<String, ?> config = srContext.getSharedResourceConfiguration();
		DrariRexConfigurationResource psConnectionResource = (DrariRexConfigurationResource)srContext.getSharedResourceInstance();
		String srName= srContext.getSharedResourceName();
		// Set when any compared value differs, so the activity types are flagged once at the end
		// however many settings changed.
		Boolean isSRChanged = false;
		String tempAttrib;
		String[] arry; 
		
		String loginName = (String) config.get("loginName");
		if (loginName != null) {
			// The comparison ignores case, so changing "Admin" to "admin" is not treated as a
			// change and the stored name keeps its old casing.
			if (!psConnectionResource.getLoginName().equalsIgnoreCase(loginName)) {
				srContext.getSharedResourceLogger()
						.trace(RuntimeMessageBundle.TRACE_HOTUPDATE_SR, new Object[] { srName,loginName,"loginName" });
				psConnectionResource.setLoginName(loginName);
				isSRChanged = true;
			}
		}
		
		String appName = (String) config.get("applicationServerName");
		if(appName != null)
		{			
			 // Unlike setProperties, the array length is checked before indexing. For
			 // "newhost:8080" the server becomes "newhost"; for "newhost" alone the port becomes
			 // the empty string, replacing the stored port if that differs.
			 arry = appName.trim().split(":");
			 tempAttrib ="";
			 if(arry.length > 0)
				tempAttrib = arry[0].trim(); 
			 // Written on every hot update that has a server value, before the comparison; when
			 // the server differs, an identical trace follows.
			 srContext.getSharedResourceLogger()
			 .trace(RuntimeMessageBundle.TRACE_HOTUPDATE_SR, new Object[] { srName,tempAttrib,"applicationServerURL" });
			 if (!psConnectionResource.getSeverURL().equalsIgnoreCase(tempAttrib)) {
				srContext.getSharedResourceLogger()
						.trace(RuntimeMessageBundle.TRACE_HOTUPDATE_SR, new Object[] { srName,tempAttrib,"applicationServerURL" });
				psConnectionResource.setSeverURL(tempAttrib);
				isSRChanged = true;
			}
			 
			tempAttrib = "";
			 if(arry.length > 1)
				tempAttrib = arry[1].trim(); 
			if (!psConnectionResource.getPort().equalsIgnoreCase(tempAttrib)) {
				srContext.getSharedResourceLogger()
						.trace(RuntimeMessageBundle.TRACE_HOTUPDATE_SR, new Object[] { srName,tempAttrib,"port" });
				psConnectionResource.setPort(tempAttrib);
				isSRChanged = true;
			}
		}
	
		// Any change marks all three DrariRex activity types in the hot-update activity map.
		if(isSRChanged){
			psConnectionResource.updateHotupdateActivityMap("CIRequestResponseActivity", true);
			psConnectionResource.updateHotupdateActivityMap("CIRequestActivity", true);
			psConnectionResource.updateHotupdateActivityMap("IBRequestActivity", true);
		}
	
	}
	
}
