package com.tibco.bw.palette.excel.model.excel.impl;

import com.tibco.bw.palette.excel.model.excel.ExcelPackage;
import com.tibco.bw.palette.excel.model.excel.WorkbookMetaData;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>Workbook Meta Data</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.tibco.bw.palette.excel.model.excel.impl.WorkbookMetaDataImpl#getAction <em>Action</em>}</li>
 *   <li>{@link com.tibco.bw.palette.excel.model.excel.impl.WorkbookMetaDataImpl#isIsAcceptProcessData <em>Is Accept Process Data</em>}</li>
 * </ul>
 * </p>
 */
public class WorkbookMetaDataImpl extends EObjectImpl implements WorkbookMetaData
{
   /**
    * The default value of the '{@link #getAction() <em>Action</em>}' attribute.
    * @see #getAction()
    */
   protected static final String ACTION_EDEFAULT = null;

   /**
    * The cached value of the '{@link #getAction() <em>Action</em>}' attribute.
    * @see #getAction()
    */
   protected String action = ACTION_EDEFAULT;

   /**
    * The default value of the '{@link #isIsAcceptProcessData() <em>Is Accept Process Data</em>}' attribute.
    * @see #isIsAcceptProcessData()
    */
   protected static final boolean IS_ACCEPT_PROCESS_DATA_EDEFAULT = false;

   /**
    * The cached value of the '{@link #isIsAcceptProcessData() <em>Is Accept Process Data</em>}' attribute.
    * @see #isIsAcceptProcessData()
    */
   protected boolean isAcceptProcessData = IS_ACCEPT_PROCESS_DATA_EDEFAULT;

   /**
    * Protected so instances are made through ExcelFactoryImpl.createWorkbookMetaData.
    */
   protected WorkbookMetaDataImpl()
   {
      super();
   }

   @Override
   protected EClass eStaticClass()
   {
      return ExcelPackage.Literals.WORKBOOK_META_DATA;
   }

   public String getAction()
   {
      return action;
   }

   /**
    * Notifies even when the value is unchanged. The notification's feature ID 0 must match
    * Action's position in the EClass.
    */
   public void setAction(String newAction)
   {
      String oldAction = action;
      action = newAction;
      if (eNotificationRequired())
         eNotify(new ENotificationImpl(this, Notification.SET, 0, oldAction, action));
   }

   public boolean isIsAcceptProcessData()
   {
      return isAcceptProcessData;
   }

   /**
    * Feature ID 1 must match isAcceptProcessData's position, created second in ExcelPackageImpl.
    */
   public void setIsAcceptProcessData(boolean newIsAcceptProcessData)
   {
      boolean oldIsAcceptProcessData = isAcceptProcessData;
      isAcceptProcessData = newIsAcceptProcessData;
      if (eNotificationRequired())
         eNotify(new ENotificationImpl(this, Notification.SET, 1, oldIsAcceptProcessData, isAcceptProcessData));
   }

   // Feature IDs: 0 = Action, 1 = isAcceptProcessData.
   @Override
   public Object eGet(int featureID, boolean resolve, boolean coreType)
   {
      // IDs other than 0 and 1 go to the superclass, which rejects features this class does not
      // own.
      switch (featureID)
      {
         case 0:
            return getAction();
         case 1:
            return isIsAcceptProcessData();
      }
      return super.eGet(featureID, resolve, coreType);
   }

   @Override
   public void eSet(int featureID, Object newValue)
   {
      switch (featureID)
      {
         case 0:
            setAction((String)newValue);
            return;
         case 1:
            // A null or non-Boolean value fails on the cast or the unboxing.
            setIsAcceptProcessData((Boolean)newValue);
            return;
      }
      super.eSet(featureID, newValue);
   }

   @Override
   public void eUnset(int featureID)
   {
      // Reset goes through the setters, so listeners get a SET notification back to the default.
      switch (featureID)
      {
         case 0:
            setAction(ACTION_EDEFAULT);
            return;
         case 1:
            setIsAcceptProcessData(IS_ACCEPT_PROCESS_DATA_EDEFAULT);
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
            // Action counts as set whenever it is not null. isAcceptProcessData counts only when
            // true; unset features are skipped on serialization.
            return ACTION_EDEFAULT == null ? action != null : !ACTION_EDEFAULT.equals(action);
         case 1:
            return isAcceptProcessData != IS_ACCEPT_PROCESS_DATA_EDEFAULT;
      }
      return super.eIsSet(featureID);
   }

   @Override
   public String toString()
   {
      // A proxy has no loaded state, so only the superclass text is returned.
      if (eIsProxy()) return super.toString();

      StringBuffer result = new StringBuffer(super.toString());
      result.append(" (Action: ");
      result.append(action);
      result.append(", isAcceptProcessData: ");
      result.append(isAcceptProcessData);
      result.append(')');
      return result.toString();
   }

} //WorkbookMetaDataImpl
