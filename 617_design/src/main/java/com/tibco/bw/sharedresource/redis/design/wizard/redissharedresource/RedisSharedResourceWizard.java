/*
 * Sets up the new-resource wizard for Redis shared resources: the overrides supply a fixed file
 * name and extension, titles, description, icon path, host plugin id and the type QName from
 * RedisConstants. createConfigurationModelInstance builds the starting model that each new
 * resource is created with.
 */
package com.tibco.bw.sharedresource.redis.design.wizard.redissharedresource;

import com.tibco.bw.sharedresource.common.design.wizard.SharedResourceWizard;
import com.tibco.bw.sharedresource.redis.model.helper.RedisConstants;
import com.tibco.bw.sharedresource.redis.model.redis.RedisFactory;
import com.tibco.bw.sharedresource.redis.model.redis.RedisSharedResource;

import javax.xml.namespace.QName;

import org.eclipse.emf.ecore.EObject;

public class RedisSharedResourceWizard extends SharedResourceWizard {

	@Override
	protected String getDefaultFilename() {
		// The default file name and the file extension are the same string.
		return "redissharedresourceResource";
	}

	@Override
	protected String getFileExtension() {
		return "redissharedresourceResource";
	}

	@Override
	protected EObject createConfigurationModelInstance() {
		// The model comes from the EMF factory singleton, so the new object starts with the
		// factory's defaults before the two setters run.
		RedisSharedResource model = RedisFactory.eINSTANCE.createRedisSharedResource();
		model.setHostName("hostName");
		// The port is set as the String "8080", so no numeric check is made here.
		model.setPort("8080");
		return model;
	}

	@Override
	protected String getFirstPageTitle() {
		return "redissharedresource";
	}

	@Override
	protected String getImagePath() {
		return "icons/obj48/redis_48x48.png";
	}

	@Override
	protected String getHostPluginID() {
		return "com.tibco.bw.sharedresource.redis.design";
	}

	@Override
	protected QName getType() {
		return RedisConstants.REDISSHAREDRESOURCE_QNAME;
	}

	@Override
	protected String getSRWizardTitle() {
		return "redissharedresource";
	}

	@Override
	protected String getFirstPageDescription() {
		return "Creates a new redissharedresource shared resource";
	}

}
