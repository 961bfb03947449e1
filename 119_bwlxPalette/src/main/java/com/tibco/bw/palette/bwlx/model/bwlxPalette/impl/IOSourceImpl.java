/*
 * Holds two optional strings, an input XML source and an output source, as an EMF object. Their
 * feature numbers 0 and 1 are fixed here, and subclasses such as GetFragmentImpl start their own
 * numbers at 2. Setters store the value and send a SET notification when listeners need it. eGet,
 * eSet, eUnset and eIsSet dispatch on the same two numbers and pass others to EObjectImpl.
 */
package com.tibco.bw.palette.bwlx.model.bwlxPalette.impl;

import com.tibco.bw.palette.bwlx.model.bwlxPalette.BwlxPalettePackage;
import com.tibco.bw.palette.bwlx.model.bwlxPalette.IOSource;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

public class IOSourceImpl extends EObjectImpl implements IOSource {
    /**
     * Null defaults mean both strings start unset, and eIsSet is true for any non-null value,
     * including the empty string.
     */
    protected static final String INPUT_XML_SOURCE_EDEFAULT = null;
    protected String inputXmlSource = INPUT_XML_SOURCE_EDEFAULT;
    protected static final String OUTPUT_SOURCE_EDEFAULT = null;
    protected String outputSource = OUTPUT_SOURCE_EDEFAULT;
    protected IOSourceImpl()
      {
      super();
      }
    @Override
    protected EClass eStaticClass()
      {
      return BwlxPalettePackage.Literals.IO_SOURCE;
      }
    public String getInputXmlSource()
      {
      return inputXmlSource;
      }
    public void setInputXmlSource(String newInputXmlSource)
      {
      String oldInputXmlSource = inputXmlSource;
      inputXmlSource = newInputXmlSource;
      if (eNotificationRequired()) eNotify(new ENotificationImpl(this, Notification.SET, 0, oldInputXmlSource, inputXmlSource));
      }
    public String getOutputSource()
      {
      return outputSource;
      }
    public void setOutputSource(String newOutputSource)
      {
      String oldOutputSource = outputSource;
      outputSource = newOutputSource;
      if (eNotificationRequired()) eNotify(new ENotificationImpl(this, Notification.SET, 1, oldOutputSource, outputSource));
      }
    @Override
    public Object eGet(int featureID, boolean resolve, boolean coreType)
      {
      switch (featureID)
        {
        case 0:
          return getInputXmlSource();
        case 1:
          return getOutputSource();
        }
      return super.eGet(featureID, resolve, coreType);
      }
    @Override
    public void eSet(int featureID, Object newValue)
      {
      switch (featureID)
        {
        case 0:
          setInputXmlSource((String)newValue);
          return;
        case 1:
          setOutputSource((String)newValue);
          return;
        }
      super.eSet(featureID, newValue);
      }
    @Override
    public void eUnset(int featureID)
      {
      switch (featureID)
        {
        case 0:
          // Resetting to the null default goes through the setter, so listeners get a SET
          // notification from the old string to null, and eIsSet then returns false.
          setInputXmlSource(INPUT_XML_SOURCE_EDEFAULT);
          return;
        case 1:
          setOutputSource(OUTPUT_SOURCE_EDEFAULT);
          return;
        }
      super.eUnset(featureID);
      }
    @Override
    public boolean eIsSet(int featureID)
      {
      switch (featureID)
        {
        case 0:
          // The default is null, so only the first branch runs, e.g. "" counts as set while null
          // does not.
          return INPUT_XML_SOURCE_EDEFAULT == null ? inputXmlSource != null : !INPUT_XML_SOURCE_EDEFAULT.equals(inputXmlSource);
        case 1:
          return OUTPUT_SOURCE_EDEFAULT == null ? outputSource != null : !OUTPUT_SOURCE_EDEFAULT.equals(outputSource);
        }
      return super.eIsSet(featureID);
      }
    @Override
    public String toString()
      {
      if (eIsProxy()) return super.toString();

      // Subclasses call this and append their own group, so this output forms the first
      // parenthesised group, e.g. "(inputXmlSource: a.xml, outputSource: null)".
      StringBuffer result = new StringBuffer(super.toString());
      result.append(" (inputXmlSource: ");
      result.append(inputXmlSource);
      result.append(", outputSource: ");
      result.append(outputSource);
      result.append(')');
      return result.toString();
      }
} //IOSourceImpl
