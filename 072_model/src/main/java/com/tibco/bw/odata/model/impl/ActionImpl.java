/*
 * Holds an OData Action in the EMF model: its name, bound flag and entity set path, its contained
 * annotations and parameters, and an optional contained return type. Each local feature has a
 * numeric ID from 4 to 9, used the same way by the setters' notifications and by the reflective
 * eGet, eSet, eUnset, eIsSet and eInverseRemove switches. IDs they do not handle go to
 * ExtensibleElementImpl. Setters fire SET notifications only when listeners require them. The
 * bound flag also carries an isbound_unspecified transient property, which the constructor sets
 * and every setBound call drops.
 */
package com.tibco.bw.odata.model.impl;

import com.tibco.bw.odata.model.Action;
import com.tibco.bw.odata.model.Annotatable;
import com.tibco.bw.odata.model.Annotation;
import com.tibco.bw.odata.model.ODataPackage;
import com.tibco.bw.odata.model.Parameter;
import com.tibco.bw.odata.model.ReturnType;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * An implementation of the model object '<em><b>Action</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.tibco.bw.odata.model.impl.ActionImpl#getAnnotations <em>Annotations</em>}</li>
 *   <li>{@link com.tibco.bw.odata.model.impl.ActionImpl#getName <em>Name</em>}</li>
 *   <li>{@link com.tibco.bw.odata.model.impl.ActionImpl#isBound <em>Bound</em>}</li>
 *   <li>{@link com.tibco.bw.odata.model.impl.ActionImpl#getEntitySetPath <em>Entity Set Path</em>}</li>
 *   <li>{@link com.tibco.bw.odata.model.impl.ActionImpl#getParameters <em>Parameters</em>}</li>
 *   <li>{@link com.tibco.bw.odata.model.impl.ActionImpl#getReturnType <em>Return Type</em>}</li>
 * </ul>
 */
public class ActionImpl extends ExtensibleElementImpl implements Action
{
  /**
   * The cached value of the '{@link #getAnnotations() <em>Annotations</em>}' containment reference list.
   * @see #getAnnotations()
   */
  protected EList<Annotation> annotations;

  /**
   * The default value of the '{@link #getName() <em>Name</em>}' attribute.
   * @see #getName()
   */
  protected static final String NAME_EDEFAULT = null;

  /**
   * The cached value of the '{@link #getName() <em>Name</em>}' attribute.
   * @see #getName()
   */
  protected String name = NAME_EDEFAULT;

  /**
   * The default value of the '{@link #isBound() <em>Bound</em>}' attribute.
   * @see #isBound()
   */
  protected static final boolean BOUND_EDEFAULT = false;

  /**
   * The cached value of the '{@link #isBound() <em>Bound</em>}' attribute.
   * @see #isBound()
   */
  protected boolean bound = BOUND_EDEFAULT;

  /**
   * The default value of the '{@link #getEntitySetPath() <em>Entity Set Path</em>}' attribute.
   * @see #getEntitySetPath()
   */
  protected static final String ENTITY_SET_PATH_EDEFAULT = null;

  /**
   * The cached value of the '{@link #getEntitySetPath() <em>Entity Set Path</em>}' attribute.
   * @see #getEntitySetPath()
   */
  protected String entitySetPath = ENTITY_SET_PATH_EDEFAULT;

  /**
   * The cached value of the '{@link #getParameters() <em>Parameters</em>}' containment reference list.
   * @see #getParameters()
   */
  protected EList<Parameter> parameters;

  /**
   * The cached value of the '{@link #getReturnType() <em>Return Type</em>}' containment reference.
   * @see #getReturnType()
   */
  protected ReturnType returnType;

  protected ActionImpl()
  {
    super();
    // marks the bound flag as not explicitly set until setBound is called
    setTransientProperty("isbound_unspecified", Boolean.TRUE);
  }

  /**
   * Ties the instance to the ACTION EClass of ODataPackage, whose feature numbering the IDs 4 to 9
   * below must match.
   */
  @Override
  protected EClass eStaticClass()
  {
    return ODataPackage.Literals.ACTION;
  }

  @Override
  public EList<Annotation> getAnnotations()
  {
    // Created lazily on first access as a containment list owned by this Action under feature ID
    // 4; eIsSet reads the field directly so checking it never forces creation.
    if (annotations == null)
    {
      annotations = new EObjectContainmentEList<Annotation>(Annotation.class, this, 4);
    }
    return annotations;
  }

  @Override
  public String getName()
  {
    return name;
  }

  @Override
  public void setName(String newName)
  {
    String oldName = name;
    name = newName;
    // Carries feature ID 5 with old and new values; nothing is built when no adapter listens.
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 5, oldName, name));
  }

  @Override
  public boolean isBound()
  {
    return bound;
  }

  @Override
  public void setBound(boolean newBound)
  {
    boolean oldBound = bound;
    bound = newBound;
    // Removed on every call, even when the value does not change, so setBound(false) still marks
    // the flag as specified; eUnset for bound also goes through here.
    removeTransientProperty("isbound_unspecified");
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 6, oldBound, bound));
  }

  @Override
  public String getEntitySetPath()
  {
    return entitySetPath;
  }

  @Override
  public void setEntitySetPath(String newEntitySetPath)
  {
    String oldEntitySetPath = entitySetPath;
    entitySetPath = newEntitySetPath;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 7, oldEntitySetPath, entitySetPath));
  }

  @Override
  public EList<Parameter> getParameters()
  {
    // Lazily created like annotations, with feature ID 8; parameter order is the list order.
    if (parameters == null)
    {
      parameters = new EObjectContainmentEList<Parameter>(Parameter.class, this, 8);
    }
    return parameters;
  }

  @Override
  public ReturnType getReturnType()
  {
    return returnType;
  }

  /**
   * Only swaps the field and queues a notification; it does not touch the containment links.
   * setReturnType calls it after relinking, and eInverseRemove calls it when the child detaches
   * itself.
   */
  public NotificationChain basicSetReturnType(ReturnType newReturnType, NotificationChain msgs)
  {
    ReturnType oldReturnType = returnType;
    returnType = newReturnType;
    if (eNotificationRequired())
    {
      ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 9, oldReturnType, newReturnType);
      // Starts the chain with this notification when none exists, otherwise appends it, so the
      // caller dispatches everything once.
      if (msgs == null) msgs = notification; else msgs.add(notification);
    }
    return msgs;
  }

  @Override
  public void setReturnType(ReturnType newReturnType)
  {
    // Identity comparison: setting the same object again skips relinking and only fires a SET
    // whose old and new values are equal.
    if (newReturnType != returnType)
    {
      NotificationChain msgs = null;
      // The old child is detached first and the new one attached second; EOPPOSITE_FEATURE_BASE
      // minus 9 marks a containment with no declared opposite, and a new child contained elsewhere
      // is taken from that container by eInverseAdd.
      if (returnType != null)
        msgs = ((InternalEObject)returnType).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 9, null, msgs);
      if (newReturnType != null)
        msgs = ((InternalEObject)newReturnType).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 9, null, msgs);
      msgs = basicSetReturnType(newReturnType, msgs);
      // Notifications collected above go out together only after the field already holds the new
      // value.
      if (msgs != null) msgs.dispatch();
    }
    else if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 9, newReturnType, newReturnType));
  }

  @Override
  public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs)
  {
    // Called when a contained child leaves this Action, e.g. on being added to another container:
    // the child is removed from the matching list, or the return type is cleared, and
    // notifications are added to msgs.
    switch (featureID)
    {
      case 4:
        return ((InternalEList<?>)getAnnotations()).basicRemove(otherEnd, msgs);
      case 8:
        return ((InternalEList<?>)getParameters()).basicRemove(otherEnd, msgs);
      case 9:
        return basicSetReturnType(null, msgs);
    }
    return super.eInverseRemove(otherEnd, featureID, msgs);
  }

  @Override
  public Object eGet(int featureID, boolean resolve, boolean coreType)
  {
    // bound is returned boxed as a Boolean; IDs outside 4 to 9 are answered by the superclass.
    switch (featureID)
    {
      case 4:
        return getAnnotations();
      case 5:
        return getName();
      case 6:
        return isBound();
      case 7:
        return getEntitySetPath();
      case 8:
        return getParameters();
      case 9:
        return getReturnType();
    }
    return super.eGet(featureID, resolve, coreType);
  }

  @SuppressWarnings("unchecked")
  @Override
  public void eSet(int featureID, Object newValue)
  {
    // List features are replaced wholesale: cleared, then refilled from newValue, which must be a
    // Collection of the right element type or a ClassCastException follows. For ID 6 a null value
    // fails on unboxing.
    switch (featureID)
    {
      case 4:
        getAnnotations().clear();
        getAnnotations().addAll((Collection<? extends Annotation>)newValue);
        return;
      case 5:
        setName((String)newValue);
        return;
      case 6:
        setBound((Boolean)newValue);
        return;
      case 7:
        setEntitySetPath((String)newValue);
        return;
      case 8:
        getParameters().clear();
        getParameters().addAll((Collection<? extends Parameter>)newValue);
        return;
      case 9:
        setReturnType((ReturnType)newValue);
        return;
    }
    super.eSet(featureID, newValue);
  }

  @Override
  public void eUnset(int featureID)
  {
    // Restores defaults through the normal setters, so notifications still fire; unsetting bound
    // also drops the unspecified marker because setBound runs.
    switch (featureID)
    {
      case 4:
        getAnnotations().clear();
        return;
      case 5:
        setName(NAME_EDEFAULT);
        return;
      case 6:
        setBound(BOUND_EDEFAULT);
        return;
      case 7:
        setEntitySetPath(ENTITY_SET_PATH_EDEFAULT);
        return;
      case 8:
        getParameters().clear();
        return;
      case 9:
        setReturnType((ReturnType)null);
        return;
    }
    super.eUnset(featureID);
  }

  @Override
  public boolean eIsSet(int featureID)
  {
    // Set means different from the default: empty or never-created lists count as unset, and bound
    // counts as set only when true, whether or not setBound was ever called.
    switch (featureID)
    {
      case 4:
        return annotations != null && !annotations.isEmpty();
      case 5:
        return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
      case 6:
        return bound != BOUND_EDEFAULT;
      case 7:
        return ENTITY_SET_PATH_EDEFAULT == null ? entitySetPath != null : !ENTITY_SET_PATH_EDEFAULT.equals(entitySetPath);
      case 8:
        return parameters != null && !parameters.isEmpty();
      case 9:
        return returnType != null;
    }
    return super.eIsSet(featureID);
  }

  @Override
  public int eBaseStructuralFeatureID(int derivedFeatureID, Class<?> baseClass)
  {
    // Maps local annotations ID 4 to feature 0 of Annotatable, so code working through that
    // interface reaches this list; any other ID yields -1 for Annotatable.
    if (baseClass == Annotatable.class)
    {
      switch (derivedFeatureID)
      {
        case 4: return 0;
        default: return -1;
      }
    }
    return super.eBaseStructuralFeatureID(derivedFeatureID, baseClass);
  }

  @Override
  public int eDerivedStructuralFeatureID(int baseFeatureID, Class<?> baseClass)
  {
    if (baseClass == Annotatable.class)
    {
      // Inverse of the mapping above: Annotatable feature 0 becomes local ID 4.
      switch (baseFeatureID)
      {
        case 0: return 4;
        default: return -1;
      }
    }
    return super.eDerivedStructuralFeatureID(baseFeatureID, baseClass);
  }

  @Override
  public String toString()
  {
    // A proxy is printed by the superclass alone, without attribute values.
    if (eIsProxy()) return super.toString();

    // Appends, for example, " (name: Foo, bound: true, entitySetPath: null)"; null attributes
    // print as "null".
    StringBuffer result = new StringBuffer(super.toString());
    result.append(" (name: ");
    result.append(name);
    result.append(", bound: ");
    result.append(bound);
    result.append(", entitySetPath: ");
    result.append(entitySetPath);
    result.append(')');
    return result.toString();
  }

} //ActionImpl
