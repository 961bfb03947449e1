/*
 * Holds a model object with two string attributes, a containment list of TableRecord and a plain
 * reference to a PropertyField, addressed by feature IDs 0 to 3 in that order. The typed setters
 * store the new value and, only when adapters are attached, send a SET notification carrying the
 * old and new value. The reflective eGet, eSet, eUnset and eIsSet dispatch on the same IDs to
 * those accessors, so the numbers in every switch must stay in step with the setters' notification
 * IDs. The table list is created on first access, and the PropertyField reference is resolved from
 * a proxy on read; IDs not handled go to EObjectImpl.
 */
package com.tibco.bw.palette.marketorest.model.marketorest.impl;

import com.tibco.bw.palette.marketorest.model.marketorest.CommonField;
import com.tibco.bw.palette.marketorest.model.marketorest.MarketorestPackage;
import com.tibco.bw.palette.marketorest.model.marketorest.PropertyField;
import com.tibco.bw.palette.marketorest.model.marketorest.TableRecord;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * An implementation of the model object '<em><b>Common Field</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 * <li>{@link com.tibco.bw.palette.marketorest.model.marketorest.impl.CommonFieldImpl#getObjects <em>Objects</em>}</li>
 * <li>{@link com.tibco.bw.palette.marketorest.model.marketorest.impl.CommonFieldImpl#getOperations <em>Operations</em>}
 * </li>
 * <li>{@link com.tibco.bw.palette.marketorest.model.marketorest.impl.CommonFieldImpl#getTableField <em>Table Field</em>}
 * </li>
 * <li>{@link com.tibco.bw.palette.marketorest.model.marketorest.impl.CommonFieldImpl#getOldPropertyField <em>Old
 * Property Field</em>}</li>
 * </ul>
 * </p>
 */
public class CommonFieldImpl extends EObjectImpl implements CommonField
{
   /**
    * The default value of the '{@link #getObjects() <em>Objects</em>}' attribute.
    * @see #getObjects()
    */
   protected static final String OBJECTS_EDEFAULT = null;

   /**
    * The cached value of the '{@link #getObjects() <em>Objects</em>}' attribute.
    * @see #getObjects()
    */
   protected String objects = OBJECTS_EDEFAULT;

   /**
    * The default value of the '{@link #getOperations() <em>Operations</em>}' attribute.
    * @see #getOperations()
    */
   protected static final String OPERATIONS_EDEFAULT = null;

   /**
    * The cached value of the '{@link #getOperations() <em>Operations</em>}' attribute.
    * @see #getOperations()
    */
   protected String operations = OPERATIONS_EDEFAULT;

   /**
    * The cached value of the '{@link #getTableField() <em>Table Field</em>}' containment reference list.
    * @see #getTableField()
    */
   protected EList<TableRecord> tableField;

   /**
    * The cached value of the '{@link #getOldPropertyField() <em>Old Property Field</em>}' reference.
    * @see #getOldPropertyField()
    */
   protected PropertyField oldPropertyField;

   /**
    * Protected, so outside this package instances are made through the factory's
    * createCommonField.
    */
   protected CommonFieldImpl()
   {
      super();
   }

   @Override
   protected EClass eStaticClass()
   {
      // Binds the object to its metaclass, whose features the reflective IDs 0 to 3 below stand
      // for.
      return MarketorestPackage.Literals.COMMON_FIELD;
   }

   public String getObjects()
   {
      return objects;
   }

   public void setObjects(String newObjects)
   {
      // The previous value is kept before overwriting so the notification can report both; the
      // notification is built only when eNotificationRequired is true, so objects with no
      // listeners pay nothing.
      String oldObjects = objects;
      objects = newObjects;
      if (eNotificationRequired())
         eNotify(new ENotificationImpl(this, Notification.SET, 0, oldObjects,
               objects));
   }

   public String getOperations()
   {
      return operations;
   }

   public void setOperations(String newOperations)
   {
      // Same pattern as setObjects, reported under feature ID 1.
      String oldOperations = operations;
      operations = newOperations;
      if (eNotificationRequired())
         eNotify(new ENotificationImpl(this, Notification.SET, 1,
               oldOperations, operations));
   }

   public EList<TableRecord> getTableField()
   {
      // Created on first call, so an object whose table is never read holds no list; eIsSet reads
      // the field directly to avoid creating it.
      if (tableField == null)
      {
         // Owner this and feature ID 2 make it a containment list: a TableRecord added here gets
         // this object as its container and is taken out of any previous container.
         tableField = new EObjectContainmentEList<TableRecord>(TableRecord.class, this,
               2);
      }
      return tableField;
   }

   public PropertyField getOldPropertyField()
   {
      // Only an unresolved proxy is resolved; a null or already loaded reference is returned as it
      // is.
      if (oldPropertyField != null && oldPropertyField.eIsProxy())
      {
         InternalEObject oldOldPropertyField = (InternalEObject)oldPropertyField;
         oldPropertyField = (PropertyField)eResolveProxy(oldOldPropertyField);
         // The field is replaced and a RESOLVE notification sent only when resolution yielded a
         // different object, so a proxy that stays unresolved causes no event.
         if (oldPropertyField != oldOldPropertyField)
         {
            if (eNotificationRequired())
               eNotify(new ENotificationImpl(this, Notification.RESOLVE,
                     3, oldOldPropertyField, oldPropertyField));
         }
      }
      return oldPropertyField;
   }

   /**
    * Returns the stored value without resolving; eGet uses it when called with resolve false.
    */
   public PropertyField basicGetOldPropertyField()
   {
      return oldPropertyField;
   }

   public void setOldPropertyField(PropertyField newOldPropertyField)
   {
      PropertyField oldOldPropertyField = oldPropertyField;
      // A plain reference, not containment: setting it does not make this object the
      // PropertyField's container.
      oldPropertyField = newOldPropertyField;
      if (eNotificationRequired())
         eNotify(new ENotificationImpl(this, Notification.SET,
               3, oldOldPropertyField, oldPropertyField));
   }

   @Override
   public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs)
   {
      // Only the containment list (ID 2) has an inverse side; basicRemove drops the record without
      // starting another inverse call, adding any notification to msgs.
      switch (featureID)
      {
         case 2 :
            return ((InternalEList<?>)getTableField()).basicRemove(otherEnd, msgs);
      }
      return super.eInverseRemove(otherEnd, featureID, msgs);
   }

   @Override
   public Object eGet(int featureID, boolean resolve, boolean coreType)
   {
      switch (featureID)
      {
         case 0 :
            return getObjects();
         case 1 :
            return getOperations();
         case 2 :
            return getTableField();
         case 3 :
            // The resolve flag chooses between the resolving getter and the raw field.
            if (resolve)
               return getOldPropertyField();
            return basicGetOldPropertyField();
      }
      return super.eGet(featureID, resolve, coreType);
   }

   @SuppressWarnings("unchecked")
   @Override
   public void eSet(int featureID, Object newValue)
   {
      switch (featureID)
      {
         case 0 :
            setObjects((String)newValue);
            return;
         case 1 :
            setOperations((String)newValue);
            return;
         case 2 :
            // Clearing first makes the list equal the given collection exactly; the cleared
            // records lose this object as their container. The unchecked cast fails with
            // ClassCastException if newValue is not a collection.
            getTableField().clear();
            getTableField().addAll((Collection<? extends TableRecord>)newValue);
            return;
         case 3 :
            setOldPropertyField((PropertyField)newValue);
            return;
      }
      super.eSet(featureID, newValue);
   }

   @Override
   public void eUnset(int featureID)
   {
      switch (featureID)
      {
         case 0 :
            setObjects(OBJECTS_EDEFAULT);
            return;
         case 1 :
            setOperations(OPERATIONS_EDEFAULT);
            return;
         case 2 :
            // Unset for the list means empty; the list object itself is kept.
            getTableField().clear();
            return;
         case 3 :
            setOldPropertyField((PropertyField)null);
            return;
      }
      super.eUnset(featureID);
   }

   @Override
   public boolean eIsSet(int featureID)
   {
      switch (featureID)
      {
         case 0 :
            // The default is null, so this is simply objects != null: after setObjects("a") it
            // gives true, after setObjects(null) false.
            return OBJECTS_EDEFAULT == null ? objects != null : !OBJECTS_EDEFAULT.equals(objects);
         case 1 :
            return OPERATIONS_EDEFAULT == null ? operations != null : !OPERATIONS_EDEFAULT.equals(operations);
         case 2 :
            // A never created list and an empty list both count as unset.
            return tableField != null && !tableField.isEmpty();
         case 3 :
            return oldPropertyField != null;
      }
      return super.eIsSet(featureID);
   }

   @Override
   public String toString()
   {
      // A proxy prints only the base form, without attribute values that were never loaded.
      if (eIsProxy())
         return super.toString();

      // Only the two string attributes are shown, e.g. "(Objects: a, Operations: null)"; a null
      // value appends as the text null, and the list and reference are left out.
      StringBuffer result = new StringBuffer(super.toString());
      result.append(" (Objects: ");
      result.append(objects);
      result.append(", Operations: ");
      result.append(operations);
      result.append(')');
      return result.toString();
   }

} //CommonFieldImpl
