/*
 * Combines the input and output source strings inherited from IOSourceImpl with two sets of
 * settings as one EMF object. The first set is the four fragment settings of
 * FragmentConfiguration. The second is a dynamic-input flag, a read timeout, a retry count and a
 * timeout. Because the superclass owns feature numbers 0 and 1, this class numbers its own
 * features 2 to 9 and uses those numbers in notifications and every reflective switch, passing
 * anything else up to IOSourceImpl. The two feature-ID mapping methods translate between these
 * numbers and the 0 to 3 numbering of FragmentConfigurationImpl, so code working through
 * FragmentConfiguration reaches the right field here.
 */
package com.tibco.bw.palette.bwlx.model.bwlxPalette.impl;

import com.tibco.bw.palette.bwlx.model.bwlxPalette.BwlxPalettePackage;
import com.tibco.bw.palette.bwlx.model.bwlxPalette.FragmentConfiguration;
import com.tibco.bw.palette.bwlx.model.bwlxPalette.GetFragment;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

public class GetFragmentImpl extends IOSourceImpl implements GetFragment {
    /**
     * These four fields repeat FragmentConfigurationImpl's fields and defaults because this class
     * extends IOSourceImpl instead of that class. Keeping the defaults equal keeps eIsSet and
     * eUnset behaving alike in both.
     */
    protected static final String ELEMENT_NAME_EDEFAULT = "";
    protected String elementName = ELEMENT_NAME_EDEFAULT;
    protected static final String FRAGMENT_CRITERIA_EDEFAULT = "";
    protected String fragmentCriteria = FRAGMENT_CRITERIA_EDEFAULT;
    protected static final int FRAGMENT_CRITERIA_VALUE_EDEFAULT = 0;
    protected int fragmentCriteriaValue = FRAGMENT_CRITERIA_VALUE_EDEFAULT;
    protected static final String FRAGMENT_LEVEL_EDEFAULT = "Same Level";
    protected String fragmentLevel = FRAGMENT_LEVEL_EDEFAULT;
    /**
     * All four extra settings default to false or 0, and eIsSet treats only a different value as
     * set, so explicitly storing 0 cannot be told apart from never setting it.
     */
    protected static final boolean DYNAMIC_INPUT_SOURCE_EDEFAULT = false;
    protected boolean dynamicInputSource = DYNAMIC_INPUT_SOURCE_EDEFAULT;
    protected static final int READ_TIMEOUT_EDEFAULT = 0;
    protected int readTimeout = READ_TIMEOUT_EDEFAULT;
    protected static final int RETRY_COUNT_EDEFAULT = 0;
    protected int retryCount = RETRY_COUNT_EDEFAULT;
    protected static final int TIMEOUT_EDEFAULT = 0;
    protected int timeout = TIMEOUT_EDEFAULT;
    protected GetFragmentImpl()
      {
      super();
      }
    @Override
    protected EClass eStaticClass()
      {
      return BwlxPalettePackage.Literals.GET_FRAGMENT;
      }
    public String getElementName()
      {
      return elementName;
      }
    public void setElementName(String newElementName)
      {
      String oldElementName = elementName;
      elementName = newElementName;
      // The notification uses feature number 2, not the 0 that FragmentConfigurationImpl uses for
      // the same field, because numbers 0 and 1 belong to IOSourceImpl's inputXmlSource and
      // outputSource.
      if (eNotificationRequired()) eNotify(new ENotificationImpl(this, Notification.SET, 2, oldElementName, elementName));
      }
    public String getFragmentCriteria()
      {
      return fragmentCriteria;
      }
    public void setFragmentCriteria(String newFragmentCriteria)
      {
      String oldFragmentCriteria = fragmentCriteria;
      fragmentCriteria = newFragmentCriteria;
      if (eNotificationRequired()) eNotify(new ENotificationImpl(this, Notification.SET, 3, oldFragmentCriteria, fragmentCriteria));
      }
    public int getFragmentCriteriaValue()
      {
      return fragmentCriteriaValue;
      }
    public void setFragmentCriteriaValue(int newFragmentCriteriaValue)
      {
      int oldFragmentCriteriaValue = fragmentCriteriaValue;
      fragmentCriteriaValue = newFragmentCriteriaValue;
      if (eNotificationRequired()) eNotify(new ENotificationImpl(this, Notification.SET, 4, oldFragmentCriteriaValue, fragmentCriteriaValue));
      }
    public String getFragmentLevel()
      {
      return fragmentLevel;
      }
    public void setFragmentLevel(String newFragmentLevel)
      {
      String oldFragmentLevel = fragmentLevel;
      fragmentLevel = newFragmentLevel;
      if (eNotificationRequired()) eNotify(new ENotificationImpl(this, Notification.SET, 5, oldFragmentLevel, fragmentLevel));
      }
    public boolean isDynamicInputSource()
      {
      return dynamicInputSource;
      }
    public void setDynamicInputSource(boolean newDynamicInputSource)
      {
      boolean oldDynamicInputSource = dynamicInputSource;
      dynamicInputSource = newDynamicInputSource;
      if (eNotificationRequired()) eNotify(new ENotificationImpl(this, Notification.SET, 6, oldDynamicInputSource, dynamicInputSource));
      }
    public int getReadTimeout()
      {
      return readTimeout;
      }
    public void setReadTimeout(int newReadTimeout)
      {
      int oldReadTimeout = readTimeout;
      readTimeout = newReadTimeout;
      if (eNotificationRequired()) eNotify(new ENotificationImpl(this, Notification.SET, 7, oldReadTimeout, readTimeout));
      }
    public int getRetryCount()
      {
      return retryCount;
      }
    public void setRetryCount(int newRetryCount)
      {
      int oldRetryCount = retryCount;
      retryCount = newRetryCount;
      if (eNotificationRequired()) eNotify(new ENotificationImpl(this, Notification.SET, 8, oldRetryCount, retryCount));
      }
    public int getTimeout()
      {
      return timeout;
      }
    public void setTimeout(int newTimeout)
      {
      int oldTimeout = timeout;
      timeout = newTimeout;
      if (eNotificationRequired()) eNotify(new ENotificationImpl(this, Notification.SET, 9, oldTimeout, timeout));
      }
    @Override
    public Object eGet(int featureID, boolean resolve, boolean coreType)
      {
      // Primitive results are autoboxed, e.g. a readTimeout of 30 comes back as Integer 30.
      switch (featureID)
        {
        case 2:
          return getElementName();
        case 3:
          return getFragmentCriteria();
        case 4:
          return getFragmentCriteriaValue();
        case 5:
          return getFragmentLevel();
        case 6:
          return isDynamicInputSource();
        case 7:
          return getReadTimeout();
        case 8:
          return getRetryCount();
        case 9:
          return getTimeout();
        }
      // IDs 0 and 1 reach IOSourceImpl here, which answers for inputXmlSource and outputSource.
      return super.eGet(featureID, resolve, coreType);
      }
    @Override
    public void eSet(int featureID, Object newValue)
      {
      switch (featureID)
        {
        case 2:
          setElementName((String)newValue);
          return;
        case 3:
          setFragmentCriteria((String)newValue);
          return;
        case 4:
          // Each numeric or boolean case casts and then unboxes. A null value throws
          // NullPointerException and a value of the wrong wrapper type throws ClassCastException,
          // leaving the field unchanged.
          setFragmentCriteriaValue((Integer)newValue);
          return;
        case 5:
          setFragmentLevel((String)newValue);
          return;
        case 6:
          setDynamicInputSource((Boolean)newValue);
          return;
        case 7:
          setReadTimeout((Integer)newValue);
          return;
        case 8:
          setRetryCount((Integer)newValue);
          return;
        case 9:
          setTimeout((Integer)newValue);
          return;
        }
      super.eSet(featureID, newValue);
      }
    @Override
    public void eUnset(int featureID)
      {
      switch (featureID)
        {
        case 2:
          setElementName(ELEMENT_NAME_EDEFAULT);
          return;
        case 3:
          setFragmentCriteria(FRAGMENT_CRITERIA_EDEFAULT);
          return;
        case 4:
          setFragmentCriteriaValue(FRAGMENT_CRITERIA_VALUE_EDEFAULT);
          return;
        case 5:
          setFragmentLevel(FRAGMENT_LEVEL_EDEFAULT);
          return;
        case 6:
          // Each reset goes through the matching setter, so it notifies with the feature's own
          // number just as a normal set does.
          setDynamicInputSource(DYNAMIC_INPUT_SOURCE_EDEFAULT);
          return;
        case 7:
          setReadTimeout(READ_TIMEOUT_EDEFAULT);
          return;
        case 8:
          setRetryCount(RETRY_COUNT_EDEFAULT);
          return;
        case 9:
          setTimeout(TIMEOUT_EDEFAULT);
          return;
        }
      super.eUnset(featureID);
      }
    @Override
    public boolean eIsSet(int featureID)
      {
      switch (featureID)
        {
        case 2:
          return ELEMENT_NAME_EDEFAULT == null ? elementName != null : !ELEMENT_NAME_EDEFAULT.equals(elementName);
        case 3:
          return FRAGMENT_CRITERIA_EDEFAULT == null ? fragmentCriteria != null : !FRAGMENT_CRITERIA_EDEFAULT.equals(fragmentCriteria);
        case 4:
          return fragmentCriteriaValue != FRAGMENT_CRITERIA_VALUE_EDEFAULT;
        case 5:
          return FRAGMENT_LEVEL_EDEFAULT == null ? fragmentLevel != null : !FRAGMENT_LEVEL_EDEFAULT.equals(fragmentLevel);
        case 6:
          // For primitive features, set means different from the default, e.g. retryCount 3 gives
          // true and 0 gives false.
          return dynamicInputSource != DYNAMIC_INPUT_SOURCE_EDEFAULT;
        case 7:
          return readTimeout != READ_TIMEOUT_EDEFAULT;
        case 8:
          return retryCount != RETRY_COUNT_EDEFAULT;
        case 9:
          return timeout != TIMEOUT_EDEFAULT;
        }
      return super.eIsSet(featureID);
      }
    // Maps this class's feature IDs 2..5 onto FragmentConfiguration's 0..3
    @Override
    public int eBaseStructuralFeatureID(int derivedFeatureID, Class<?> baseClass)
      {
      // The identity test matches only the FragmentConfiguration interface itself; any other
      // class, IOSource included, goes to the superclass mapping.
      if (baseClass == FragmentConfiguration.class)
        {
        switch (derivedFeatureID)
          {
          case 2: return 0;
          case 3: return 1;
          case 4: return 2;
          case 5: return 3;
          // IDs 0, 1 and 6 to 9 have no counterpart in FragmentConfiguration, and -1 signals that.
          default: return -1;
          }
        }
      return super.eBaseStructuralFeatureID(derivedFeatureID, baseClass);
      }
    @Override
    public int eDerivedStructuralFeatureID(int baseFeatureID, Class<?> baseClass)
      {
      // This reverses the mapping above. For example, base ID 2, which is fragmentCriteriaValue in
      // FragmentConfigurationImpl, becomes 4 here, and eGet answers 4 with
      // getFragmentCriteriaValue.
      if (baseClass == FragmentConfiguration.class)
        {
        switch (baseFeatureID)
          {
          case 0: return 2;
          case 1: return 3;
          case 2: return 4;
          case 3: return 5;
          // Base IDs beyond 3 do not exist in FragmentConfiguration and yield -1.
          default: return -1;
          }
        }
      return super.eDerivedStructuralFeatureID(baseFeatureID, baseClass);
      }
    @Override
    public String toString()
      {
      if (eIsProxy()) return super.toString();
      // The superclass string already ends with IOSourceImpl's parenthesised fields. A new object
      // therefore prints two groups, e.g. "... (inputXmlSource: null, outputSource: null)
      // (elementName: , ... timeout: 0)".
      StringBuffer result = new StringBuffer(super.toString());
      result.append(" (elementName: ");
      result.append(elementName);
      result.append(", fragmentCriteria: ");
      result.append(fragmentCriteria);
      result.append(", fragmentCriteriaValue: ");
      result.append(fragmentCriteriaValue);
      result.append(", fragmentLevel: ");
      result.append(fragmentLevel);
      result.append(", dynamicInputSource: ");
      result.append(dynamicInputSource);
      result.append(", readTimeout: ");
      result.append(readTimeout);
      result.append(", retryCount: ");
      result.append(retryCount);
      result.append(", timeout: ");
      result.append(timeout);
      result.append(')');
      return result.toString();
      }
} //GetFragmentImpl
