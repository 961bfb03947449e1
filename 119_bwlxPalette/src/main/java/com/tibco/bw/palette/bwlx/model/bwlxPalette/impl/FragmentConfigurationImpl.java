/*
 * Holds four fragment settings as an EMF object: an element name, a criteria string, an integer
 * criteria value and a level string. Each setter stores the new value. When listeners need
 * notification, it then sends a SET notification carrying the feature number 0 to 3 with the old
 * and new values. eGet, eSet, eUnset and eIsSet switch on those same numbers and route to the
 * typed accessors, so the numbering must match across every switch and notification. Numbers
 * outside 0 to 3 go to the EObjectImpl superclass.
 */
package com.tibco.bw.palette.bwlx.model.bwlxPalette.impl;

import com.tibco.bw.palette.bwlx.model.bwlxPalette.BwlxPalettePackage;
import com.tibco.bw.palette.bwlx.model.bwlxPalette.FragmentConfiguration;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

public class FragmentConfigurationImpl extends EObjectImpl implements FragmentConfiguration {
    /**
     * These defaults are what eUnset restores and what eIsSet compares against. A new object
     * therefore reports elementName as not set, while null differs from the empty string and so
     * counts as set.
     */
    protected static final String ELEMENT_NAME_EDEFAULT = "";
    protected String elementName = ELEMENT_NAME_EDEFAULT;
    protected static final String FRAGMENT_CRITERIA_EDEFAULT = "";
    protected String fragmentCriteria = FRAGMENT_CRITERIA_EDEFAULT;
    protected static final int FRAGMENT_CRITERIA_VALUE_EDEFAULT = 0;
    protected int fragmentCriteriaValue = FRAGMENT_CRITERIA_VALUE_EDEFAULT;
    /**
     * Unlike the other string defaults, fragmentLevel starts at a non-empty value, so eIsSet
     * returns false for it until it holds something other than Same Level.
     */
    protected static final String FRAGMENT_LEVEL_EDEFAULT = "Same Level";
    protected String fragmentLevel = FRAGMENT_LEVEL_EDEFAULT;
    protected FragmentConfigurationImpl()
      {
      super();
      }
    @Override
    protected EClass eStaticClass()
      {
      return BwlxPalettePackage.Literals.FRAGMENT_CONFIGURATION;
      }
    public String getElementName()
      {
      return elementName;
      }
    public void setElementName(String newElementName)
      {
      String oldElementName = elementName;
      elementName = newElementName;
      // No equality check comes first, so storing the same value again still sends a notification
      // whose old and new values match.
      if (eNotificationRequired()) eNotify(new ENotificationImpl(this, Notification.SET, 0, oldElementName, elementName));
      }
    public String getFragmentCriteria()
      {
      return fragmentCriteria;
      }
    public void setFragmentCriteria(String newFragmentCriteria)
      {
      String oldFragmentCriteria = fragmentCriteria;
      fragmentCriteria = newFragmentCriteria;
      if (eNotificationRequired()) eNotify(new ENotificationImpl(this, Notification.SET, 1, oldFragmentCriteria, fragmentCriteria));
      }
    public int getFragmentCriteriaValue()
      {
      return fragmentCriteriaValue;
      }
    public void setFragmentCriteriaValue(int newFragmentCriteriaValue)
      {
      int oldFragmentCriteriaValue = fragmentCriteriaValue;
      fragmentCriteriaValue = newFragmentCriteriaValue;
      if (eNotificationRequired()) eNotify(new ENotificationImpl(this, Notification.SET, 2, oldFragmentCriteriaValue, fragmentCriteriaValue));
      }
    public String getFragmentLevel()
      {
      return fragmentLevel;
      }
    public void setFragmentLevel(String newFragmentLevel)
      {
      String oldFragmentLevel = fragmentLevel;
      fragmentLevel = newFragmentLevel;
      if (eNotificationRequired()) eNotify(new ENotificationImpl(this, Notification.SET, 3, oldFragmentLevel, fragmentLevel));
      }
    @Override
    public Object eGet(int featureID, boolean resolve, boolean coreType)
      {
      switch (featureID)
        {
        case 0:
          return getElementName();
        case 1:
          return getFragmentCriteria();
        case 2:
          return getFragmentCriteriaValue();
        case 3:
          return getFragmentLevel();
        }
      return super.eGet(featureID, resolve, coreType);
      }
    @Override
    public void eSet(int featureID, Object newValue)
      {
      switch (featureID)
        {
        case 0:
          setElementName((String)newValue);
          return;
        case 1:
          setFragmentCriteria((String)newValue);
          return;
        case 2:
          // The cast unboxes an Integer, so a null value throws NullPointerException and any other
          // type throws ClassCastException before the field changes.
          setFragmentCriteriaValue((Integer)newValue);
          return;
        case 3:
          setFragmentLevel((String)newValue);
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
          // Unsetting goes through the setter, so listeners see a SET notification from the
          // current value back to the default.
          setElementName(ELEMENT_NAME_EDEFAULT);
          return;
        case 1:
          setFragmentCriteria(FRAGMENT_CRITERIA_EDEFAULT);
          return;
        case 2:
          setFragmentCriteriaValue(FRAGMENT_CRITERIA_VALUE_EDEFAULT);
          return;
        case 3:
          setFragmentLevel(FRAGMENT_LEVEL_EDEFAULT);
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
          // With a non-null default this reduces to a string comparison, e.g. elementName "" gives
          // false while "a" or null gives true.
          return ELEMENT_NAME_EDEFAULT == null ? elementName != null : !ELEMENT_NAME_EDEFAULT.equals(elementName);
        case 1:
          return FRAGMENT_CRITERIA_EDEFAULT == null ? fragmentCriteria != null : !FRAGMENT_CRITERIA_EDEFAULT.equals(fragmentCriteria);
        case 2:
          return fragmentCriteriaValue != FRAGMENT_CRITERIA_VALUE_EDEFAULT;
        case 3:
          return FRAGMENT_LEVEL_EDEFAULT == null ? fragmentLevel != null : !FRAGMENT_LEVEL_EDEFAULT.equals(fragmentLevel);
        }
      return super.eIsSet(featureID);
      }
    @Override
    public String toString()
      {
      // A proxy prints only the superclass form, without its field values.
      if (eIsProxy()) return super.toString();

      // A new object gets a suffix like " (elementName: , fragmentCriteria: ,
      // fragmentCriteriaValue: 0, fragmentLevel: Same Level)".
      StringBuffer result = new StringBuffer(super.toString());
      result.append(" (elementName: ");
      result.append(elementName);
      result.append(", fragmentCriteria: ");
      result.append(fragmentCriteria);
      result.append(", fragmentCriteriaValue: ");
      result.append(fragmentCriteriaValue);
      result.append(", fragmentLevel: ");
      result.append(fragmentLevel);
      result.append(')');
      return result.toString();
      }
} //FragmentConfigurationImpl
