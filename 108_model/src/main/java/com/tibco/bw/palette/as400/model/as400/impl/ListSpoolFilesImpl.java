/*
 * Model object for the List Spool Files class; it adds no attributes of its own, inheriting every
 * feature from AbstractObjectImpl.
 */
package com.tibco.bw.palette.as400.model.as400.impl;

import com.tibco.bw.palette.as400.model.as400.As400Package;
import com.tibco.bw.palette.as400.model.as400.ListSpoolFiles;

import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>List Spool Files</b></em>'.
 */
public class ListSpoolFilesImpl extends AbstractObjectImpl implements ListSpoolFiles
{
  /**
   * Protected, so instances come from the factory's createListSpoolFiles method.
   */
  protected ListSpoolFilesImpl()
  {
    super();
  }

  @Override
  protected EClass eStaticClass()
  {
    return As400Package.Literals.LIST_SPOOL_FILES;
  }

} //ListSpoolFilesImpl
