/*
 * Converts a BW5 OAuth shared resource into a BW6 one. migrateAndWriteResource builds an empty
 * OAuth object wrapped in a named resource. writeSharedResource places that named resource in a
 * new file resource in the context's resource set and saves it. setAttrsValue then fills in the
 * four credentials, and the resource is saved a second time. The first write must come before the
 * final save, because that save reads namedResource.eResource(), which is set only once the named
 * resource is in a resource.
 */
package com.tibco.bw.tools.migrator.v6.palette.twitter.sharedresource;

import com.tibco.amf.model.sharedresource.jndi.JndiFactory;
import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.amf.model.sharedresource.jndi.NamedResourceDocument;
import com.tibco.amf.model.sharedresource.jndi.util.JndiResourceFactoryImpl;
import com.tibco.bw.migration.IBw5xSharedResourceTypeMigrator;
import com.tibco.bw.migration.ILogger;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.migration.exceptions.UnSupportedMigrationException;
import com.tibco.bw.migration.util.MigrationUtils;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.bw.sharedresource.twitter.model.helper.TwitterConstants;
import com.tibco.bw.sharedresource.twitter.model.twitter.OAuth;
import com.tibco.bw.sharedresource.twitter.model.twitter.TwitterFactory;
import com.tibco.bw.sharedresource.twitter.model.twitter.TwitterPackage;
import com.tibco.bw.tools.migrator.v6.palette.twitter.Messages;
import com.tibco.bw.tools.migrator.v6.palette.twitter.configprops.OAuthConfigProps;
import com.tibco.xml.datamodel.XiNode;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;

public class OAuthResourceTypeMigrator
  implements IBw5xSharedResourceTypeMigrator, OAuthConfigProps
{
  public void migrateAndWriteResource(IMigrationContext ctx, String bw5xResPath, String id, String name, String qName, ConfigProps props, XiNode node)
	throws UnSupportedMigrationException
  {
	ILogger logger = ctx.getLogger();
	String logMsg = Messages.getString("SharedResourceMigrator.OAuthResource.migration.task.createOAuth.message");
	logger.info(logMsg);
	
	OAuth oauth = TwitterFactory.eINSTANCE.createOAuth();
	
	// Keeps the folder part of the BW5 path; a path with no slash makes lastIndexOf return -1, and
	// substring then throws.
	String resPath = bw5xResPath.substring(0, bw5xResPath.lastIndexOf("/"));
	// For example, bw5xResPath /work/proj/Resources/a.sharedresource with name Auth gives
	// /work/proj/Resources/Auth.oauthResource.
	String bw6ResUri = resPath + "/" + name + "." + "oauthResource";
	// Assumes bw6ResUri starts with the target project directory, cuts that prefix off by length
	// and prepends the project name: with target dir /work/proj and project P, the example above
	// becomes /P/Resources/Auth.oauthResource.
	String projectRelPath = "/" + ctx.getRepoAgent().getProjectName() + bw6ResUri.substring(ctx.getTargetProjectDir().length());
	
	NamedResource namedResource = JndiFactory.eINSTANCE.createNamedResource();
	namedResource.setConfiguration(oauth);
	namedResource.setType(TwitterConstants.OAUTH_QNAME);
	namedResource.setName(qName);	
	
	writeSharedResource(ctx, oauth, namedResource, bw6ResUri, qName);
	// The fourth argument is the project-relative path, which setModuleProperty receives for each
	// global-variable binding.
	setAttrsValue(ctx, oauth, props, projectRelPath, namedResource);
	// Second save, so that the credential values set after the first write reach the file.
	MigrationUtils.write(namedResource.eResource());
  }
  
  /**
   * All four credentials are handled the same way: a value that MigrationUtils recognises as a
   * global variable reference becomes a module property bound to the matching OAuth feature, and
   * any other value is set as a literal.
   */
  private void setAttrsValue(IMigrationContext ctx, OAuth oauth, ConfigProps props, String bw6ResUri, NamedResource namedResource) {
	  
	String consumerKey = props.getPropertyValueAsString(CONSUMER_KEY);
	if (MigrationUtils.isGlobalVariableReference(consumerKey)){
		MigrationUtils.setModuleProperty(ctx, oauth, TwitterPackage.eINSTANCE.getOAuth_ConsumerKey(), bw6ResUri, namedResource, consumerKey);
	}  
	else{
		oauth.setConsumerKey(consumerKey);
	}
	
	String consumerKeySecret = props.getPropertyValueAsString(CONSUMER_KEY_SECRET);
	if (MigrationUtils.isGlobalVariableReference(consumerKeySecret)) {
		MigrationUtils.setModuleProperty(ctx, oauth, TwitterPackage.eINSTANCE.getOAuth_ConsumerSecret(), bw6ResUri, namedResource, consumerKeySecret);	    	
	}
	else {
		oauth.setConsumerSecret(consumerKeySecret);
	}
    	

    String accessToken = props.getPropertyValueAsString(ACCESS_TOKEN);
	if (MigrationUtils.isGlobalVariableReference(accessToken)) {
		MigrationUtils.setModuleProperty(ctx, oauth, TwitterPackage.eINSTANCE.getOAuth_AccessToken(), bw6ResUri, namedResource, accessToken);		    	
	}
	else {
		oauth.setAccessToken(accessToken);
	}

    String accessTokenSecret = props.getPropertyValueAsString(ACCESS_TOKEN_SECRET);
	if (MigrationUtils.isGlobalVariableReference(accessTokenSecret)) {
		MigrationUtils.setModuleProperty(ctx, oauth, TwitterPackage.eINSTANCE.getOAuth_AccessTokenSecret(), bw6ResUri, namedResource, accessTokenSecret);	    	
	}
	else {
		oauth.setAccessTokenSecret(accessTokenSecret);
	} 
  }
  
  private void writeSharedResource(IMigrationContext ctx, OAuth oauth, NamedResource namedResource, String bw6ResUri, String qName) {
	ILogger logger = ctx.getLogger(); 
    String logMsg = Messages.getString("SharedResourceMigrator.OAuthResource.migration.subtask.createOAuth.message");
    logger.info(logMsg);
    
	NamedResourceDocument document = JndiFactory.eINSTANCE.createNamedResourceDocument();	
	document.setNamedResource(namedResource);
	ResourceSet resourceSet = ctx.getResourceSet();
    // Maps the oauthResource extension to the JNDI resource factory, so createResource below
    // builds that kind of resource; on later calls the put replaces the earlier mapping.
    resourceSet.getResourceFactoryRegistry().getExtensionToFactoryMap().put("oauthResource", new JndiResourceFactoryImpl());	 
    Resource res = resourceSet.createResource(URI.createFileURI(bw6ResUri));
    res.getContents().add(namedResource);
	
    // First save, made while the OAuth object still has no credentials.
    MigrationUtils.write(res);
  }
}
