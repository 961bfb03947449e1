/*
 * Holds a single optional input XML source string as an EMF object under feature number 0. Its
 * setter sends a SET notification when listeners need it, and the reflective methods dispatch on
 * that number and pass any other to EObjectImpl. It extends EObjectImpl directly instead of
 * IOSourceImpl, so the field and its number are defined again here.
 */
package com.tibco.bw.palette.bwlx.model.bwlxPalette.impl;

import com.tibco.bw.palette.bwlx.model.bwlxPalette.BwlxPalettePackage;
import com.tibco.bw.palette.bwlx.model.bwlxPalette.InputSource;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

public class InputSourceImpl extends EObjectImpl implements InputSource {
    /**
     * With a null default, eIsSet reports the field set for any non-null value, the empty string
     * included.
     */
    protected static final String INPUT_XML_SOURCE_EDEFAULT = null;
    protected String inputXmlSource = INPUT_XML_SOURCE_EDEFAULT;
    protected InputSourceImpl()
      {
      super();
      }
    @Override
    protected EClass eStaticClass()
      {
      return BwlxPalettePackage.Literals.INPUT_SOURCE;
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
    @Override
    public Object eGet(int featureID, boolean resolve, boolean coreType)
      {
      switch (featureID)
        {
        case 0:
          return getInputXmlSource();
        }
      return super.eGet(featureID, resolve, coreType);
      }
    @Override
    public void eSet(int featureID, Object newValue)
      {
      switch (featureID)
        {
        case 0:
          // A value that is not a String throws ClassCastException before the field changes. Null
          // is accepted and leaves the field reported as not set.
          setInputXmlSource((String)newValue);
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
          setInputXmlSource(INPUT_XML_SOURCE_EDEFAULT);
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
          return INPUT_XML_SOURCE_EDEFAULT == null ? inputXmlSource != null : !INPUT_XML_SOURCE_EDEFAULT.equals(inputXmlSource);
        }
      return super.eIsSet(featureID);
      }
    @Override
    public String toString()
      {
      // A proxy shows only the superclass form; otherwise the field is appended, printing null
      // when unset.
      if (eIsProxy()) return super.toString();

      StringBuffer result = new StringBuffer(super.toString());
      result.append(" (inputXmlSource: ");
      result.append(inputXmlSource);
      result.append(')');
      return result.toString();
      }
} //InputSourceImpl
