/*
 * Creates, saves and inspects credential-mapping policies for a BW project. createPolicy builds a
 * policy through the helper registered for a suffix, adds the credential-mapping groups when the
 * identity-provider group is absent, writes the identity provider name into that group and saves
 * the file under /Policies followed by the package path. isNeedToCreatePolicy and
 * getIdentityProvider look for a file named WssConsumer.policy at that same location;
 * getIdentityProvider also loads it and checks whether an identity provider value is set.
 * addPolicy registers a policy set name on a SOAP reference binding and rebuilds its locations
 * from getGovernedObjectTypes.
 */
package com.tibco.bw.palette.workday.design.utils;

import com.tibco.amf.sca.model.extensionpoints.Binding;
import com.tibco.bw.binding.design.base.BindingTypeActivator;
import com.tibco.bw.binding.design.binding.AbstractBindingPolicyProvider;
import com.tibco.bw.binding.design.internal.binding.BindingSectionService;
import com.tibco.bw.binding.soap.model.axis2.impl.SOAPReferenceBindingImpl;
import com.tibco.bw.core.design.policy.util.BWPolicyHelper;
import com.tibco.bw.core.design.registry.policy.PolicyTypeRegistry;
import com.tibco.bw.core.model.policy.Policy;
import com.tibco.bw.design.api.BWPolicyModelHelper;
import com.tibco.bw.design.api.PolicyCreationContext;
import com.tibco.bw.palette.workday.design.utils.PolicyConfigurationConstants.BasicCredentialMapping;
import com.tibco.governance.common.govcontrol.base.model.govcontrol.BaseParamSetting;
import com.tibco.governance.common.govcontrol.base.model.govcontrol.ComplexParamSetting;
import com.tibco.governance.common.govcontrol.base.model.govcontrol.GovcontrolFactory;
import com.tibco.governance.common.govcontrol.base.model.govcontrol.ParameterGroupSetting;
import com.tibco.governance.common.govcontrol.base.model.govcontrol.PropertyVal;
import com.tibco.governance.common.govcontrol.base.model.govcontrol.SingleParamSetting;
import com.tibco.governance.common.govcontrol.base.model.govcontrol.SingleVal;
import com.tibco.governance.common.govcontrol.base.model.govcontrol.StandaloneRule;
import com.tibco.governance.common.govcontrol.base.model.govcontrol.impl.ComplexParamSettingImpl;
import com.tibco.governance.common.govcontrol.base.model.govcontrol.impl.SingleValImpl;
import com.tibco.governance.common.govcontrol.base.model.govcontrol.impl.StandaloneRuleImpl;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.xmi.XMLResource;

public class PolicyUtils {
	
	/**
	 * policyPackageName must be non-null, because it is lowercased. The saved file is named after
	 * policyName, while the lookup methods below look only for WssConsumer.policy, so those
	 * methods find this file only when policyName is WssConsumer.
	 */
	public static void createPolicy(IProject project ,String bwProjectName ,String suffix ,String defaultUseCase ,String policyName,String idp,String policyPackageName){
		// The special policy folder is created first when it is missing, before the helper creates
		// the policy instance.
		if(BWPolicyHelper.INSTANCE.getPolicySpecialFolder(project)==null){
			BWPolicyHelper.INSTANCE.createPolicySpecialFolder(project);
		}
		// The same lowercased folder name goes into both the package name and the resource path,
		// which keeps the two consistent.
		String folderName = policyPackageName.toLowerCase();
		BWPolicyModelHelper policyModelHelper = PolicyTypeRegistry.INSTANCE
				.getPolicyHelper(suffix);

		PolicyCreationContext context;
		context = new PolicyCreationContext();
		context.setDefaultuseCase(defaultUseCase);
		context.setPolicyName(policyName);
		// For example, if Utils.getPackageFullName returns com.demo.wday and policyPackageName is
		// Auth, the package becomes com.demo.wday.auth.
		context.setPolicyPackageName(Utils.getPackageFullName(bwProjectName, "WDAY".toLowerCase()) + "." + folderName);
		
		
		Policy policy = (Policy) policyModelHelper
				.createInstance(project, context);
		
		
		
		// Both credential-mapping groups are added only when the freshly created policy has no
		// identity-provider group.
		if( needsCredentialMappingGroups(policy) ) {
			addCredentialMappingSettings(policy);
		}
		
		//get default identity provider resource template
		StandaloneRuleImpl ruleImpl = (StandaloneRuleImpl ) policy.getConfiguration();
		EList<ParameterGroupSetting> groupSettings =  ruleImpl.getGroups();
		ParameterGroupSetting parameterGroupSetting = null;
		// Takes the first group whose name equals the identity-provider group name exactly, with
		// case-sensitive comparison.
		for(Iterator<ParameterGroupSetting> it = groupSettings.iterator() ; it.hasNext();){
			ParameterGroupSetting groupSetting = it.next();
			if( ( groupSetting.getParamGroupName() ).equals( PolicyConfigurationConstants.BasicCredentialMapping.GROUP_NAME_IDENTITY_PROVIDER_CRED_MAPPING )){
				parameterGroupSetting = groupSetting;
				break;
			}
		}
		if( parameterGroupSetting != null ){
			Iterator<?> iter = (parameterGroupSetting.getParamSettings()).iterator();
			
			while(iter.hasNext()){
				BaseParamSetting paramSetting = (BaseParamSetting)iter.next();
				if((paramSetting.getParamName()).equals(BasicCredentialMapping.PARAM_NAME_SR_DEFAULT_USERS)){
					// The cast assumes the default-users parameter is a ComplexParamSettingImpl.
					// Every property of that parameter named IdentityProvider gets the value idp.
					Iterator<?> iterator = ( (ComplexParamSettingImpl)paramSetting).getProperties().iterator();
					while( iterator.hasNext() ){
						PropertyVal propertyVariable = (PropertyVal)iterator.next();
						if((propertyVariable.getPropertyName()).equals(BasicCredentialMapping.PROPERTY_NAME_SR)){
								SingleValImpl value = (SingleValImpl)propertyVariable.getValue();
								// Overwrites the empty string that addCredentialMappingSettings
								// placed there, and later makes getIdentityProvider return true
								// when idp is non-empty.
								value.setValue(idp);
						}
					}
					
				
				}
			}
		}

		ResourceSet resourceSet = new ResourceSetImpl();
		Resource resource;
		// Continuing the example above, this path becomes
		// /Policies/com/demo/wday/auth/<policyName>.policy, relative to the project.
		String policyResourceUri = "/Policies/" + Utils.getPackageFullName(bwProjectName, "WDAY".toLowerCase()).replaceAll("\\.", "/") + "/" + folderName+ "/"
				+ context.getPolicyName() + ".policy";

		// The project's full path is prefixed, so the platform URI points into this project inside
		// the workspace.
		resource = resourceSet
				.createResource(URI.createPlatformResourceURI(project.getFullPath().append(policyResourceUri).toString(), true)); 
		
		// Adding the policy to this resource makes the resource its container, so it is the
		// content that save writes out.
		resource.getContents().add(policy);
		
		Map<String, Object> configOpt = new HashMap<String, Object>();
		// Asks for the schema location to be written into the XML, and sets the encoding to UTF-8.
		configOpt.put(XMLResource.OPTION_SCHEMA_LOCATION, true);
		configOpt.put( XMLResource.OPTION_ENCODING, "UTF-8");
		
		// An IOException is rethrown to the caller as an unchecked exception.
		try {
			resource.save(configOpt);
		} catch (IOException e) {
			throw new RuntimeException("Failed to save policy resource " + policyResourceUri, e);
		}
	}
	
	/**
	 * The name is added with an empty namespace and without a duplicate check, so each call
	 * appends another entry.
	 */
	public static void addPolicy(SOAPReferenceBindingImpl soapReferenceBindingImpl,String policyName){
		
		
		Binding soapBinding = soapReferenceBindingImpl;

		// Works through the Binding interface, so the policy set names and locations lists are
		// reached the same way getGovernedObjectTypes sees the binding.
		soapBinding.getPolicySetNames().add(new QName("", policyName));
		// clear locations, then re-add one per governed object type
		soapBinding.getPolicySetLocations().clear();
		for (final String coreObjectType : getGovernedObjectTypes(soapBinding)) {
			soapBinding.getPolicySetLocations().add(coreObjectType);
		}
	}
	
	public static List<String> getGovernedObjectTypes( final Binding binding )
	{
		List<String> objectGoverned = new ArrayList<String>();
		// Resolves the binding's id and asks the section service for a policy provider matching
		// that id.
		String bindingId = BindingTypeActivator.getDefault().getBindingService().getBindingId(binding);
		
		AbstractBindingPolicyProvider provider = BindingSectionService.getDefault().createPolicyProvider(bindingId);
		// With no provider for the id, an empty list is returned, and addPolicy then leaves the
		// binding with no policy set locations.
		if(provider == null){
			return objectGoverned;
		}
		objectGoverned = provider.governedObjectTypes(binding);
		return objectGoverned;
	}
	
	/**
	 * Returns true when WssConsumer.policy is absent from the project's policy folder for the
	 * lowercased package name; the folder path is built the same way as in createPolicy.
	 */
	public static boolean isNeedToCreatePolicy(IProject bwProject ,String policyPackageName){
		String folderName = policyPackageName.toLowerCase();
		 
		IFolder soapBndFolder = bwProject.getFolder("/Policies/" + Utils.getPackageFullName(
					bwProject.getProject().getName(), "WDAY".toLowerCase()).replaceAll("\\.", "/") + "/" + folderName);
		boolean isPolicyNeedCreated = false;
		if(soapBndFolder == null){
			isPolicyNeedCreated = true;
		}else{
			// The file name is fixed, so a policy saved under any other name does not count.
			IFile policyDefinition = soapBndFolder.getFile("WssConsumer.policy");
		
			if(!policyDefinition.exists()){
				isPolicyNeedCreated = true;
			}
		}
		
		return isPolicyNeedCreated;
	}
	
	/**
	 * Returns true only when WssConsumer.policy exists and its default-users parameter holds a
	 * non-null, non-empty IdentityProvider value. It returns false in every other case, including
	 * a missing file, group, parameter or property.
	 */
	public static boolean getIdentityProvider(IProject project ,String policyFolderName){
		String folderName = policyFolderName.toLowerCase();
		 String bwProjectPath = project.getLocation().toString();
		 
		 // Existence is checked on the local file system under the project location, while the
		 // file itself is loaded through a workspace platform URI built from the same relative
		 // path.
		 File tempFile = new File(bwProjectPath + "/Policies/" + Utils.getPackageFullName(
					project.getProject().getName(), "WDAY".toLowerCase()).replaceAll("\\.", "/") + "/" + folderName
				+ "/" + "WssConsumer" + ".policy");
		 
		 if(!tempFile.exists()){
			 return false;
		 }else{
			String path = "/Policies/" + Utils.getPackageFullName(
			project.getProject().getName(), "WDAY".toLowerCase()).replaceAll("\\.", "/") + "/" + folderName + "/"
			 + "WssConsumer" + ".policy";
			ResourceSet resourceSet = new ResourceSetImpl();
			Resource resource = resourceSet.getResource(URI.createPlatformResourceURI(
					project.getFullPath().append(path).toString(), true), true);
			// Assumes the policy is the first root object of the loaded resource.
			Policy policy = (Policy) resource.getContents().get(0);
			StandaloneRuleImpl ruleImpl = (StandaloneRuleImpl ) policy.getConfiguration();
			EList<ParameterGroupSetting> groupSettings =  ruleImpl.getGroups();
			ParameterGroupSetting parameterGroupSetting = null;
			for(Iterator<ParameterGroupSetting> it = groupSettings.iterator() ; it.hasNext();){
				ParameterGroupSetting groupSetting = it.next();
				if( ( groupSetting.getParamGroupName() ).equals( PolicyConfigurationConstants.BasicCredentialMapping.GROUP_NAME_IDENTITY_PROVIDER_CRED_MAPPING )){
					parameterGroupSetting = groupSetting;
					break;
				}
			}
		
			if(parameterGroupSetting != null){
				Iterator<?> iter = (parameterGroupSetting.getParamSettings()).iterator();
				while(iter.hasNext()){
					BaseParamSetting paramSetting = (BaseParamSetting)iter.next();
					if((paramSetting.getParamName()).equals(BasicCredentialMapping.PARAM_NAME_SR_DEFAULT_USERS)){
						Iterator<?> iterator = ( (ComplexParamSettingImpl)paramSetting).getProperties().iterator();
						while( iterator.hasNext() ){
							PropertyVal propertyVariable = (PropertyVal)iterator.next();
							if((propertyVariable.getPropertyName()).equals(BasicCredentialMapping.PROPERTY_NAME_SR)){
									SingleValImpl value = (SingleValImpl)propertyVariable.getValue();
									// The first IdentityProvider property found decides the
									// result; any later ones are never read.
									if(value.getValue()!=null &&!"".equals(value.getValue())){
										return true;
									}else{
										return false;
									}
									
							}
						}
						
					
					}
				}
			}
		}
	
		return false;
	}

	/**
	 * Builds two groups. The first is CredentialMapping, with CredentialMappingType set to
	 * IdentityProvider and FixedTypeSelected set to true. The second is
	 * IdentityProviderCredentialMapping, holding one complex default-users parameter with a
	 * refresh-interval property and an IdentityProvider property.
	 */
	private static void addCredentialMappingSettings(Policy policy) {
		StandaloneRule rule = ( StandaloneRule) policy.getConfiguration();

		// Create the top-level credential mapping group settings
		ParameterGroupSetting parameterGroupSetting = getParameterGroupSetting( policy, PolicyConfigurationConstants.BasicCredentialMapping.GROUP_NAME_CRED_MAPPING, true );

		// create and add a 'credential mapping' parameter
		SingleParamSetting credMappingParameterSetting = GovcontrolFactory.eINSTANCE.createSingleParamSetting();
		credMappingParameterSetting.setParamName( PolicyConfigurationConstants.BasicCredentialMapping.PARAM_NAME_CRED_MAPPING_TYPE );
		credMappingParameterSetting.setType( PolicyConfigurationConstants.PARAM_TYPE_STRING );
		credMappingParameterSetting.setValue( PolicyConfigurationConstants.WSSConsumer.PARAM_VALUE_CRED_MAPPING_TYPE_IDENTITY );
		parameterGroupSetting.getParamSettings().add( credMappingParameterSetting );

		// create and add a 'fixed selected' parameter
		SingleParamSetting fixedSelectedParameterSetting = GovcontrolFactory.eINSTANCE.createSingleParamSetting();
		fixedSelectedParameterSetting.setParamName( PolicyConfigurationConstants.BasicCredentialMapping.PARAM_NAME_FIXED );
		fixedSelectedParameterSetting.setType( PolicyConfigurationConstants.PARAM_TYPE_BOOLEAN );
		fixedSelectedParameterSetting.setValue( PolicyConfigurationConstants.PARAM_VALUE_BOOLEAN_TRUE );
		parameterGroupSetting.getParamSettings().add( fixedSelectedParameterSetting );

		// add the top-level group to the policy configurations
		rule.getGroups().add( parameterGroupSetting );

		// Create the identity provider credential mapping group settings
		ParameterGroupSetting sruParameterGroupSetting = getParameterGroupSetting( policy, PolicyConfigurationConstants.BasicCredentialMapping.GROUP_NAME_IDENTITY_PROVIDER_CRED_MAPPING, true );

		// create and add the default user complex parameter
		ComplexParamSetting rduParamSetting = GovcontrolFactory.eINSTANCE.createComplexParamSetting();
		rduParamSetting.setParamName( PolicyConfigurationConstants.BasicCredentialMapping.PARAM_NAME_SR_DEFAULT_USERS );
		rduParamSetting.setType( PolicyConfigurationConstants.PARAM_TYPE_COMPLEX );

		// add the ISP refresh property to the complex parameter
		PropertyVal rduPropertyVal = GovcontrolFactory.eINSTANCE.createPropertyVal();
		rduPropertyVal.setPropertyName( PolicyConfigurationConstants.BasicCredentialMapping.PROPERTY_NAME_REFRESH_INTERVAL );
		rduPropertyVal.setType( PolicyConfigurationConstants.PARAM_TYPE_STRING );

		SingleVal rduPropertySingleVal = GovcontrolFactory.eINSTANCE.createSingleVal();
		// The refresh interval uses the constant default value, stored as a STRING-typed property.
		rduPropertySingleVal.setValue( PolicyConfigurationConstants.BasicCredentialMapping.PROPERTY_VALUE_REFRESH_INTERVAL );
		rduPropertyVal.setValue( rduPropertySingleVal );

		rduParamSetting.getProperties().add( rduPropertyVal );

		// add the identity provider property value to the complex parameter
		PropertyVal rduSRPropertyVal = GovcontrolFactory.eINSTANCE.createPropertyVal();
		rduSRPropertyVal.setPropertyName( PolicyConfigurationConstants.BasicCredentialMapping.PROPERTY_NAME_SR );
		rduSRPropertyVal.setType( PolicyConfigurationConstants.PROPERTY_TYPE_SR );

		SingleVal rduSRPropertySingleVal = GovcontrolFactory.eINSTANCE.createSingleVal();
		// Starts out empty. createPolicy fills it with the caller's identity provider name, and
		// getIdentityProvider treats an empty value as not set.
		rduSRPropertySingleVal.setValue( "" );
		rduSRPropertySingleVal.setResourceType( PolicyConfigurationConstants.BasicCredentialMapping.PROPERTY_VALUE_RESOURCE_TYPE );
		// Links this resource-typed value to the DefaultIDProvider reference property name.
		rduSRPropertySingleVal.getRefPropertyNames().add( PolicyConfigurationConstants.BasicCredentialMapping.REF_PROPERTY_NAME_DEFAULT_USERS );

		rduSRPropertyVal.setValue( rduSRPropertySingleVal );
		rduParamSetting.getProperties().add( rduSRPropertyVal );

		// add the parameter to the top-level group
		sruParameterGroupSetting.getParamSettings().add( rduParamSetting );

		// add the top-level group to the policy configurations
		rule.getGroups().add( sruParameterGroupSetting );
		
		return;
	}
	
	/**
	 * Returns the matching group, creates and appends one when it is missing and bCreateIfMissing
	 * is true, or returns null when it is missing and the flag is false.
	 */
	protected static ParameterGroupSetting getParameterGroupSetting( Policy policy, String sGroupName, boolean bCreateIfMissing ) {
		StandaloneRule rule = ( StandaloneRule) policy.getConfiguration();

		List<ParameterGroupSetting> lGroupSettings = rule.getGroups();

		ParameterGroupSetting foundParameterGroupSetting = null;
		for( Iterator it = lGroupSettings.iterator(); it.hasNext(); ) {
			ParameterGroupSetting parameterGroupSetting = ( ParameterGroupSetting) it.next();
			// Names are matched ignoring case, unlike the exact matching in createPolicy and
			// needsCredentialMappingGroups. The loop does not stop at a match, so when several
			// groups match, the last one wins.
			if( parameterGroupSetting.getParamGroupName().equalsIgnoreCase( sGroupName ) ) {
				foundParameterGroupSetting = parameterGroupSetting;
			}
		}

		// create a new ParameterGroupSetting if there is not already one
		if( bCreateIfMissing && foundParameterGroupSetting == null ) {
			foundParameterGroupSetting = GovcontrolFactory.eINSTANCE.createParameterGroupSetting();
			foundParameterGroupSetting.setParamGroupName( sGroupName );
			lGroupSettings.add( foundParameterGroupSetting );
		}

		return foundParameterGroupSetting;
	}
	
	/**
	 * Returns true when no group's name equals the identity-provider group name exactly;
	 * createPolicy uses this to avoid adding the credential-mapping groups a second time.
	 */
	private static boolean needsCredentialMappingGroups( Policy policy )
	{
		
		//get default identity provider resource template
		StandaloneRuleImpl ruleImpl = (StandaloneRuleImpl ) policy.getConfiguration();
		EList<ParameterGroupSetting> groupSettings =  ruleImpl.getGroups();
		ParameterGroupSetting parameterGroupSetting = null;
		for(Iterator<ParameterGroupSetting> it = groupSettings.iterator() ; it.hasNext();){
			ParameterGroupSetting groupSetting = it.next();
			if( ( groupSetting.getParamGroupName() ).equals( PolicyConfigurationConstants.BasicCredentialMapping.GROUP_NAME_IDENTITY_PROVIDER_CRED_MAPPING )){
				parameterGroupSetting = groupSetting;
				break;
			}
		}
		
		return (parameterGroupSetting == null);

	}
	

}
