/*
 * Holds the same four features as CommonField, objects, operations, a TableRecord containment list
 * and a PropertyField reference, on top of the connection and timeout inherited from
 * MarketoAbstractModelImpl. Because the inherited features take IDs 0 and 1, the features here use
 * 2 to 5, and every setter, notification and reflective switch uses those numbers.
 * eBaseStructuralFeatureID and eDerivedStructuralFeatureID translate between these IDs and
 * CommonField's 0 to 3, so code that treats a Delete as a CommonField reaches the right field.
 * Reflective calls with IDs this class does not handle go to MarketoAbstractModelImpl.
 */
package com.tibco.bw.palette.marketorest.model.marketorest.impl;

import com.tibco.bw.palette.marketorest.model.marketorest.CommonField;
import com.tibco.bw.palette.marketorest.model.marketorest.Delete;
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
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * An implementation of the model object '<em><b>Delete</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 * <li>{@link com.tibco.bw.palette.marketorest.model.marketorest.impl.DeleteImpl#getObjects <em>Objects</em>}</li>
 * <li>{@link com.tibco.bw.palette.marketorest.model.marketorest.impl.DeleteImpl#getOperations <em>Operations</em>}</li>
 * <li>{@link com.tibco.bw.palette.marketorest.model.marketorest.impl.DeleteImpl#getTableField <em>Table Field</em>}</li>
 * <li>{@link com.tibco.bw.palette.marketorest.model.marketorest.impl.DeleteImpl#getOldPropertyField <em>Old Property
 * Field</em>}</li>
 * </ul>
 * </p>
 */
public class DeleteImpl extends MarketoAbstractModelImpl implements Delete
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
    * Protected, so outside this package instances are made through the factory's createDelete.
    */
   protected DeleteImpl()
   {
      super();
   }

   @Override
   protected EClass eStaticClass()
   {
      // Binds the object to the DELETE metaclass, whose feature numbering includes the two
      // inherited features.
      return MarketorestPackage.Literals.DELETE;
   }

   public String getObjects()
   {
      return objects;
   }

   public void setObjects(String newObjects)
   {
      String oldObjects = objects;
      objects = newObjects;
      // Reported as feature 2, not 0 as in CommonFieldImpl, since 0 is the inherited connection.
      if (eNotificationRequired())
         eNotify(new ENotificationImpl(this, Notification.SET, 2, oldObjects, objects));
   }

   public String getOperations()
   {
      return operations;
   }

   public void setOperations(String newOperations)
   {
      String oldOperations = operations;
      operations = newOperations;
      // Reported as feature 3; the notification is built only when adapters are attached.
      if (eNotificationRequired())
         eNotify(new ENotificationImpl(this, Notification.SET, 3, oldOperations,
               operations));
   }

   public EList<TableRecord> getTableField()
   {
      if (tableField == null)
      {
         // Containment list tied to feature ID 4; added records get this object as their
         // container.
         tableField = new EObjectContainmentEList<TableRecord>(TableRecord.class, this,
               4);
      }
      return tableField;
   }

   public PropertyField getOldPropertyField()
   {
      // Only an unresolved proxy is resolved; null or loaded references are returned unchanged.
      if (oldPropertyField != null && oldPropertyField.eIsProxy())
      {
         InternalEObject oldOldPropertyField = (InternalEObject)oldPropertyField;
         oldPropertyField = (PropertyField)eResolveProxy(oldOldPropertyField);
         // A RESOLVE notification under ID 5 is sent only when resolution produced a different
         // object.
         if (oldPropertyField != oldOldPropertyField)
         {
            if (eNotificationRequired())
               eNotify(new ENotificationImpl(this, Notification.RESOLVE, 5,
                     oldOldPropertyField, oldPropertyField));
         }
      }
      return oldPropertyField;
   }

   public PropertyField basicGetOldPropertyField()
   {
      // Raw field without proxy resolution, used by eGet when resolve is false.
      return oldPropertyField;
   }

   public void setOldPropertyField(PropertyField newOldPropertyField)
   {
      PropertyField oldOldPropertyField = oldPropertyField;
      oldPropertyField = newOldPropertyField;
      // Plain reference under ID 5; setting it does not change the PropertyField's container.
      if (eNotificationRequired())
         eNotify(new ENotificationImpl(this, Notification.SET, 5,
               oldOldPropertyField, oldPropertyField));
   }

   @Override
   public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs)
   {
      switch (featureID)
      {
         // Only the table list (ID 4) is a containment here; the record is removed without a
         // further inverse call.
         case 4 :
            return ((InternalEList<?>)getTableField()).basicRemove(otherEnd, msgs);
      }
      return super.eInverseRemove(otherEnd, featureID, msgs);
   }

   @Override
   public Object eGet(int featureID, boolean resolve, boolean coreType)
   {
      // IDs 0 and 1 are not matched here and fall through to the superclass, which returns the
      // connection and timeout.
      switch (featureID)
      {
         case 2 :
            return getObjects();
         case 3 :
            return getOperations();
         case 4 :
            return getTableField();
         case 5 :
            // The resolve flag chooses the resolving getter or the raw field.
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
         case 2 :
            setObjects((String)newValue);
            return;
         case 3 :
            setOperations((String)newValue);
            return;
         case 4 :
            // Clear then addAll leaves exactly the given records; the unchecked cast fails if
            // newValue is not a collection.
            getTableField().clear();
            getTableField().addAll((Collection<? extends TableRecord>)newValue);
            return;
         case 5 :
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
         // The defaults are null, so unsetting 2, 3 or 5 stores null, while 4 empties the list.
         case 2 :
            setObjects(OBJECTS_EDEFAULT);
            return;
         case 3 :
            setOperations(OPERATIONS_EDEFAULT);
            return;
         case 4 :
            getTableField().clear();
            return;
         case 5 :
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
         case 2 :
            // With a null default this is objects != null.
            return OBJECTS_EDEFAULT == null ? objects != null : !OBJECTS_EDEFAULT.equals(objects);
         case 3 :
            return OPERATIONS_EDEFAULT == null ? operations != null : !OPERATIONS_EDEFAULT.equals(operations);
         case 4 :
            // Reads the field directly so a check does not create the list; an empty list counts
            // as unset.
            return tableField != null && !tableField.isEmpty();
         case 5 :
            return oldPropertyField != null;
      }
      return super.eIsSet(featureID);
   }

   /**
    * Maps this class's feature IDs to the matching CommonField feature IDs.
    */
   @Override
   public int eBaseStructuralFeatureID(int derivedFeatureID, Class<?> baseClass)
   {
      // Example: derived ID 4 (table field) gives CommonField ID 2; IDs 0 and 1 give -1 because
      // CommonField has no such features.
      if (baseClass == CommonField.class)
      {
         switch (derivedFeatureID)
         {
            case 2 :
               return 0;
            case 3 :
               return 1;
            case 4 :
               return 2;
            case 5 :
               return 3;
            default :
               return -1;
         }
      }
      // Other base types, such as MarketoAbstractModel, are left to the superclass mapping.
      return super.eBaseStructuralFeatureID(derivedFeatureID, baseClass);
   }

   /**
    * Maps CommonField feature IDs to the matching feature IDs of this class.
    */
   @Override
   public int eDerivedStructuralFeatureID(int baseFeatureID, Class<?> baseClass)
   {
      // Inverse of the mapping above, e.g. CommonField ID 3 gives 5; the two switches must stay
      // mirror images or reflective access through CommonField would hit the wrong field.
      if (baseClass == CommonField.class)
      {
         switch (baseFeatureID)
         {
            case 0 :
               return 2;
            case 1 :
               return 3;
            case 2 :
               return 4;
            case 3 :
               return 5;
            default :
               return -1;
         }
      }
      return super.eDerivedStructuralFeatureID(baseFeatureID, baseClass);
   }

   @Override
   public String toString()
   {
      // A proxy prints only the base form.
      if (eIsProxy())
         return super.toString();

      // The base text already includes the inherited connection and timeout; the two local string
      // attributes are appended after it.
      StringBuffer result = new StringBuffer(super.toString());
      result.append(" (Objects: ");
      result.append(objects);
      result.append(", Operations: ");
      result.append(operations);
      result.append(')');
      return result.toString();
   }

} //DeleteImpl
