/*
 * Supplies a configuration properties provider for each named shared resource. The provider is
 * built from the resource type and type metadata that the factory inherits.
 */
package com.tibco.bw.sharedresource.trinity.subject.config;

import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.bw.config.provider.ConfigPropsProvider;
import com.tibco.bw.config.provider.impl.SharedResourceConfigPropsProviderFactoryImpl;
import com.tibco.bw.sharedresource.trinity.subject.config.impl.SubjectConfigurationConfigPropsProvider;

/**
 * ConfigPropsProviderFactory for the entity.
 */
public class SubjectConfigurationConfigPropsProviderFactory
  extends SharedResourceConfigPropsProviderFactoryImpl
{

  /**
   * Constructs a fresh provider on every call and does not cache one per resource.
   */
  @Override
  public ConfigPropsProvider getNewProvider(final NamedResource namedResource)
  {
    return new SubjectConfigurationConfigPropsProvider(this.getSharedResourceType(), this.getSharedResourceTypeMeta(),
      namedResource);
  }

}
