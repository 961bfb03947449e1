/*
 * Creates and configures new bulk-load activity models: a new instance starts with a zero timeout,
 * and postCreate binds its connection reference to a Snowflake JDBC connection property of the
 * container. notifyPropertyChanged keeps that reference in step when the property is renamed.
 * postCreate calls loadDefaultValues first because the property search compares against the
 * defaultConnection field that call resets and refills.
 */
package com.tibco.bw.palette.snowflake.design.bulkload;

import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.bw.design.api.BWAbstractModelHelper;
import com.tibco.bw.design.util.BWResourceUtil;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.ProcessProperty;
import com.tibco.bw.palette.snowflake.model.snowflakepalette.SnowflakeBulkLoad;
import com.tibco.bw.palette.snowflake.model.snowflakepalette.SnowflakepaletteFactory;
import com.tibco.bw.sharedresource.snowflake.model.helper.JdbcConstants;

import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.ecore.EObject;

public class BulkLoadModelHelper extends BWAbstractModelHelper
{

  /**
   * Name of the first Snowflake JDBC shared resource in the project, or empty if there is none; it
   * is current only right after loadDefaultValues runs.
   */
  private String defaultConnection = "";

  @Override
  public EObject createInstance()
  {
    SnowflakeBulkLoad snowflakeBulkLoad = SnowflakepaletteFactory.eINSTANCE.createSnowflakeBulkLoad();
    snowflakeBulkLoad.setTimeOut(0);
    return snowflakeBulkLoad;
  }

  @Override
  public void notifyPropertyChanged(Object modelObject,
                                    String propertyOldName,
                                    String propertyNewName)
  {
    SnowflakeBulkLoad model = (SnowflakeBulkLoad) modelObject;
    String connectionReference = model.getConnectionReference();
    // Only a reference equal to the old property name is renamed; a null reference or one naming
    // another property is left unchanged.
    if ((connectionReference != null) && (connectionReference.equals(propertyOldName)))
    {
      model.setConnectionReference(propertyNewName);
    }
  }

  @SuppressWarnings("unchecked")
  @Override
  protected void loadDefaultValues(EObject model,
                                   boolean isServer)
  {

    if (model == null)
    {
      return;
    }

    // Reset so that a project with no connections leaves it empty instead of keeping a name from
    // an earlier model.
    defaultConnection = "";

    IProject project = BWResourceUtil.getProject(model);

    if (project != null)
    {
      List<EObject> connections = ModelHelper.INSTANCE.getNamedResources(project,
                                                                         JdbcConstants.SNOWFLAKEJDBCCONNECTION_QNAME);

      // the first connection found becomes the default
      for (Iterator i = connections.iterator(); i.hasNext();)
      {
        EObject resource = (EObject) i.next();
        NamedResource namedResource = (NamedResource) resource;
        defaultConnection = namedResource.getName();
        break;
      }
    }

  }

  @Override
  public void postCreate(EObject model,
                         Object container)
  {
    if ((model == null) || (container == null))
    {
      return;
    }

    if (!(model instanceof SnowflakeBulkLoad))
    {
      return;
    }

    loadDefaultValues(model, false);

    ProcessProperty prop = null;
    boolean found = false;
    ProcessProperty propWithEmpty = null;
    for (Iterator iterator = ModelHelper.INSTANCE.getProperties(container).iterator(); iterator.hasNext();)
    {
      ProcessProperty property = (ProcessProperty) iterator.next();
      if (!ModelHelper.INSTANCE.isEqual(property.getType(), JdbcConstants.SNOWFLAKEJDBCCONNECTION_QNAME))
      {
        continue;
      }
      String propVal = property.getDefaultValue();
      // The default value is trimmed before comparing, so a value with surrounding spaces still
      // matches; with an empty defaultConnection, a blank default matches too.
      if ((propVal != null) && (propVal.trim().equals(defaultConnection)))
      {
        prop = property;

        ((SnowflakeBulkLoad) model).setConnectionReference(prop.getName());
        found = true;
        break;
      }
      // Keeps the first connection-typed property that did not match, as the fallback.
      if (propWithEmpty == null)
      {
        propWithEmpty = property;
      }
    }
    if (!found)
    {
      if (propWithEmpty != null)
      {
        prop = propWithEmpty;
        ((SnowflakeBulkLoad) model).setConnectionReference(prop.getName());
      }
      else
      {
        // No connection-typed property exists, so one is created with defaultConnection as its
        // value; if creation returns null the reference stays unset.
        prop = ModelHelper.INSTANCE.createProperty(container, "SnowflakeJdbcResource",
                                                   JdbcConstants.SNOWFLAKEJDBCCONNECTION_QNAME, defaultConnection);
        if (prop != null)
        {
          ((SnowflakeBulkLoad) model).setConnectionReference(prop.getName());
        }
      }
    }

  }

  @Override
  public boolean isActivityVisible(Object project)
    throws NoSuchMethodError
  {
    return true;
  }
}
