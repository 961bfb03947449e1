package com.tibco.bw.palette.as400.model.as400.impl;

import com.tibco.bw.palette.as400.model.as400.As400Package;
import com.tibco.bw.palette.as400.model.as400.Monitor;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>Monitor</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.tibco.bw.palette.as400.model.as400.impl.MonitorImpl#isIsPeek <em>Is Peek</em>}</li>
 *   <li>{@link com.tibco.bw.palette.as400.model.as400.impl.MonitorImpl#isIsShared <em>Is Shared</em>}</li>
 *   <li>{@link com.tibco.bw.palette.as400.model.as400.impl.MonitorImpl#getSharedMessage <em>Shared Message</em>}</li>
 *   <li>{@link com.tibco.bw.palette.as400.model.as400.impl.MonitorImpl#isIsKey <em>Is Key</em>}</li>
 *   <li>{@link com.tibco.bw.palette.as400.model.as400.impl.MonitorImpl#getKeyValue <em>Key Value</em>}</li>
 *   <li>{@link com.tibco.bw.palette.as400.model.as400.impl.MonitorImpl#getInterval <em>Interval</em>}</li>
 *   <li>{@link com.tibco.bw.palette.as400.model.as400.impl.MonitorImpl#getTimeout <em>Timeout</em>}</li>
 *   <li>{@link com.tibco.bw.palette.as400.model.as400.impl.MonitorImpl#getReconninterval <em>Reconninterval</em>}</li>
 * </ul>
 */
public class MonitorImpl extends AbstractQueueObjectImpl implements Monitor
{
  /**
   * The default value of the '{@link #isIsPeek() <em>Is Peek</em>}' attribute.
   * @see #isIsPeek()
   */
  protected static final boolean IS_PEEK_EDEFAULT = false;

  /**
   * The cached value of the '{@link #isIsPeek() <em>Is Peek</em>}' attribute.
   * @see #isIsPeek()
   */
  protected boolean isPeek = IS_PEEK_EDEFAULT;

  /**
   * The default value of the '{@link #isIsShared() <em>Is Shared</em>}' attribute.
   * @see #isIsShared()
   */
  protected static final boolean IS_SHARED_EDEFAULT = false;

  /**
   * The cached value of the '{@link #isIsShared() <em>Is Shared</em>}' attribute.
   * @see #isIsShared()
   */
  protected boolean isShared = IS_SHARED_EDEFAULT;

  /**
   * The default value of the '{@link #getSharedMessage() <em>Shared Message</em>}' attribute.
   * @see #getSharedMessage()
   */
  protected static final String SHARED_MESSAGE_EDEFAULT = null;

  /**
   * The cached value of the '{@link #getSharedMessage() <em>Shared Message</em>}' attribute.
   * @see #getSharedMessage()
   */
  protected String sharedMessage = SHARED_MESSAGE_EDEFAULT;

  /**
   * The default value of the '{@link #isIsKey() <em>Is Key</em>}' attribute.
   * @see #isIsKey()
   */
  protected static final boolean IS_KEY_EDEFAULT = false;

  /**
   * The cached value of the '{@link #isIsKey() <em>Is Key</em>}' attribute.
   * @see #isIsKey()
   */
  protected boolean isKey = IS_KEY_EDEFAULT;

  /**
   * The default value of the '{@link #getKeyValue() <em>Key Value</em>}' attribute.
   * @see #getKeyValue()
   */
  protected static final String KEY_VALUE_EDEFAULT = null;

  /**
   * The cached value of the '{@link #getKeyValue() <em>Key Value</em>}' attribute.
   * @see #getKeyValue()
   */
  protected String keyValue = KEY_VALUE_EDEFAULT;

  /**
   * The default value of the '{@link #getInterval() <em>Interval</em>}' attribute.
   * @see #getInterval()
   */
  protected static final int INTERVAL_EDEFAULT = 2;

  /**
   * The cached value of the '{@link #getInterval() <em>Interval</em>}' attribute.
   * @see #getInterval()
   */
  protected int interval = INTERVAL_EDEFAULT;

  /**
   * The default value of the '{@link #getTimeout() <em>Timeout</em>}' attribute.
   * @see #getTimeout()
   */
  protected static final int TIMEOUT_EDEFAULT = 1;

  /**
   * The cached value of the '{@link #getTimeout() <em>Timeout</em>}' attribute.
   * @see #getTimeout()
   */
  protected int timeout = TIMEOUT_EDEFAULT;

  /**
   * The default value of the '{@link #getReconninterval() <em>Reconninterval</em>}' attribute.
   * @see #getReconninterval()
   */
  protected static final int RECONNINTERVAL_EDEFAULT = 20;

  /**
   * The cached value of the '{@link #getReconninterval() <em>Reconninterval</em>}' attribute.
   * @see #getReconninterval()
   */
  protected int reconninterval = RECONNINTERVAL_EDEFAULT;

  /**
   * Instances come from As400FactoryImpl.createMonitor, which handles classifier 5. A new Monitor
   * starts with interval 2, timeout 1, reconninterval 20, all flags false and both strings null.
   */
  protected MonitorImpl()
  {
    super();
  }

  @Override
  protected EClass eStaticClass()
  {
    return As400Package.Literals.MONITOR;
  }

  @Override
  public boolean isIsPeek()
  {
    return isPeek;
  }

  @Override
  public void setIsPeek(boolean newIsPeek)
  {
    boolean oldIsPeek = isPeek;
    isPeek = newIsPeek;
    // The notification is sent only when adapters are listening. Old and new values are not
    // compared, so setting the same value still notifies. Feature ID 8 must match the ID used in
    // eGet, eSet, eUnset and eIsSet.
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 8, oldIsPeek, isPeek));
  }

  @Override
  public boolean isIsShared()
  {
    return isShared;
  }

  @Override
  public void setIsShared(boolean newIsShared)
  {
    boolean oldIsShared = isShared;
    isShared = newIsShared;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 9, oldIsShared, isShared));
  }

  @Override
  public String getSharedMessage()
  {
    return sharedMessage;
  }

  @Override
  public void setSharedMessage(String newSharedMessage)
  {
    String oldSharedMessage = sharedMessage;
    sharedMessage = newSharedMessage;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 10, oldSharedMessage, sharedMessage));
  }

  @Override
  public boolean isIsKey()
  {
    return isKey;
  }

  @Override
  public void setIsKey(boolean newIsKey)
  {
    boolean oldIsKey = isKey;
    isKey = newIsKey;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 11, oldIsKey, isKey));
  }

  @Override
  public String getKeyValue()
  {
    return keyValue;
  }

  @Override
  public void setKeyValue(String newKeyValue)
  {
    String oldKeyValue = keyValue;
    keyValue = newKeyValue;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 12, oldKeyValue, keyValue));
  }

  @Override
  public int getInterval()
  {
    return interval;
  }

  @Override
  public void setInterval(int newInterval)
  {
    int oldInterval = interval;
    interval = newInterval;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 13, oldInterval, interval));
  }

  @Override
  public int getTimeout()
  {
    return timeout;
  }

  @Override
  public void setTimeout(int newTimeout)
  {
    int oldTimeout = timeout;
    timeout = newTimeout;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 14, oldTimeout, timeout));
  }

  @Override
  public int getReconninterval()
  {
    return reconninterval;
  }

  @Override
  public void setReconninterval(int newReconninterval)
  {
    int oldReconninterval = reconninterval;
    reconninterval = newReconninterval;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 15, oldReconninterval, reconninterval));
  }

  @Override
  public Object eGet(int featureID, boolean resolve, boolean coreType)
  {
    // IDs 8 to 15 are Monitor's own features, and every other ID goes to the superclass. The
    // numbers here must not overlap inherited IDs and must match those sent by the setters.
    // Primitive values are returned boxed.
    switch (featureID)
    {
      case 8:
        return isIsPeek();
      case 9:
        return isIsShared();
      case 10:
        return getSharedMessage();
      case 11:
        return isIsKey();
      case 12:
        return getKeyValue();
      case 13:
        return getInterval();
      case 14:
        return getTimeout();
      case 15:
        return getReconninterval();
    }
    return super.eGet(featureID, resolve, coreType);
  }

  @Override
  public void eSet(int featureID, Object newValue)
  {
    // The casts unbox the value, so a null Boolean or Integer throws NullPointerException and a
    // wrong type throws ClassCastException. Use eUnset to return a feature to its default.
    switch (featureID)
    {
      case 8:
        setIsPeek((Boolean)newValue);
        return;
      case 9:
        setIsShared((Boolean)newValue);
        return;
      case 10:
        setSharedMessage((String)newValue);
        return;
      case 11:
        setIsKey((Boolean)newValue);
        return;
      case 12:
        setKeyValue((String)newValue);
        return;
      case 13:
        setInterval((Integer)newValue);
        return;
      case 14:
        setTimeout((Integer)newValue);
        return;
      case 15:
        setReconninterval((Integer)newValue);
        return;
    }
    super.eSet(featureID, newValue);
  }

  @Override
  public void eUnset(int featureID)
  {
    // Defaults are restored through the setters, so listeners are notified just as for an ordinary
    // set.
    switch (featureID)
    {
      case 8:
        setIsPeek(IS_PEEK_EDEFAULT);
        return;
      case 9:
        setIsShared(IS_SHARED_EDEFAULT);
        return;
      case 10:
        setSharedMessage(SHARED_MESSAGE_EDEFAULT);
        return;
      case 11:
        setIsKey(IS_KEY_EDEFAULT);
        return;
      case 12:
        setKeyValue(KEY_VALUE_EDEFAULT);
        return;
      case 13:
        setInterval(INTERVAL_EDEFAULT);
        return;
      case 14:
        setTimeout(TIMEOUT_EDEFAULT);
        return;
      case 15:
        setReconninterval(RECONNINTERVAL_EDEFAULT);
        return;
    }
    super.eUnset(featureID);
  }

  @Override
  public boolean eIsSet(int featureID)
  {
    // A feature counts as set only when it differs from its default. A value set explicitly to the
    // default, such as interval 2, reports as unset.
    switch (featureID)
    {
      case 8:
        return isPeek != IS_PEEK_EDEFAULT;
      case 9:
        return isShared != IS_SHARED_EDEFAULT;
      case 10:
        // The default is null, so only a non-null value counts as set. The equals branch applies
        // only if the default becomes non-null.
        return SHARED_MESSAGE_EDEFAULT == null ? sharedMessage != null : !SHARED_MESSAGE_EDEFAULT.equals(sharedMessage);
      case 11:
        return isKey != IS_KEY_EDEFAULT;
      case 12:
        return KEY_VALUE_EDEFAULT == null ? keyValue != null : !KEY_VALUE_EDEFAULT.equals(keyValue);
      case 13:
        return interval != INTERVAL_EDEFAULT;
      case 14:
        return timeout != TIMEOUT_EDEFAULT;
      case 15:
        return reconninterval != RECONNINTERVAL_EDEFAULT;
    }
    return super.eIsSet(featureID);
  }

  @Override
  public String toString()
  {
    // A proxy prints only the inherited form and none of its attribute values.
    if (eIsProxy())
      return super.toString();

    // With all defaults this appends " (isPeek: false, isShared: false, sharedMessage: null,
    // isKey: false, keyValue: null, interval: 2, timeout: 1, reconninterval: 20)".
    StringBuffer result = new StringBuffer(super.toString());
    result.append(" (isPeek: ");
    result.append(isPeek);
    result.append(", isShared: ");
    result.append(isShared);
    result.append(", sharedMessage: ");
    result.append(sharedMessage);
    result.append(", isKey: ");
    result.append(isKey);
    result.append(", keyValue: ");
    result.append(keyValue);
    result.append(", interval: ");
    result.append(interval);
    result.append(", timeout: ");
    result.append(timeout);
    result.append(", reconninterval: ");
    result.append(reconninterval);
    result.append(')');
    return result.toString();
  }

} //MonitorImpl
