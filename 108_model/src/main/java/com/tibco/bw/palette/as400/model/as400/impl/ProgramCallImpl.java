/*
 * Model object for the Program Call class; it adds no attributes, taking all its features from
 * AbstractProgramObjectImpl.
 */
package com.tibco.bw.palette.as400.model.as400.impl;

import com.tibco.bw.palette.as400.model.as400.As400Package;
import com.tibco.bw.palette.as400.model.as400.ProgramCall;

import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>Program Call</b></em>'.
 */
public class ProgramCallImpl extends AbstractProgramObjectImpl implements ProgramCall
{
  /**
   * Protected, so instances are built through the factory's createProgramCall method.
   */
  protected ProgramCallImpl()
  {
    super();
  }

  @Override
  protected EClass eStaticClass()
  {
    return As400Package.Literals.PROGRAM_CALL;
  }

} //ProgramCallImpl
