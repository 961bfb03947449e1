package com.tibco.bw.palette.bigquery.model.bigquery.impl;

import com.tibco.bw.palette.bigquery.model.bigquery.BigqueryPackage;
import com.tibco.bw.palette.bigquery.model.bigquery.DataUpdator;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * <!-- begin-user-doc --> An implementation of the model object '<em><b>Data Updator</b></em>'. <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.tibco.bw.palette.bigquery.model.bigquery.impl.DataUpdatorImpl#getUuid <em>Uuid</em>}</li>
 *   <li>{@link com.tibco.bw.palette.bigquery.model.bigquery.impl.DataUpdatorImpl#getObjectPicker <em>Object Picker</em>}</li>
 *   <li>{@link com.tibco.bw.palette.bigquery.model.bigquery.impl.DataUpdatorImpl#getTimeout <em>Timeout</em>}</li>
 *   <li>{@link com.tibco.bw.palette.bigquery.model.bigquery.impl.DataUpdatorImpl#getBulkInsertSize <em>Bulk Insert Size</em>}</li>
 *   <li>{@link com.tibco.bw.palette.bigquery.model.bigquery.impl.DataUpdatorImpl#isEmptyStringToDefault <em>Empty String To Default</em>}</li>
 * </ul>
 *
 * @generated
 */
public class DataUpdatorImpl extends GBQPluginImpl implements DataUpdator {

      /**
       * The default value of the '{@link #getUuid() <em>Uuid</em>}' attribute. <!-- begin-user-doc --> <!--
       * end-user-doc -->
       *
       * @see #getUuid()
       * @generated
       * @ordered
       */
      protected static final String UUID_EDEFAULT = null;
      /**
       * The cached value of the '{@link #getUuid() <em>Uuid</em>}' attribute. <!-- begin-user-doc --> <!--
       * end-user-doc -->
       *
       * @see #getUuid()
       * @generated
       * @ordered
       */
      protected String uuid = UUID_EDEFAULT;
      /**
       * The default value of the '{@link #getObjectPicker() <em>Object Picker</em>}' attribute. <!-- begin-user-doc
       * --> <!-- end-user-doc -->
       *
       * @see #getObjectPicker()
       * @generated
       * @ordered
       */
      protected static final String OBJECT_PICKER_EDEFAULT = null;
      /**
       * The cached value of the '{@link #getObjectPicker() <em>Object Picker</em>}' attribute. <!-- begin-user-doc -->
       * <!-- end-user-doc -->
       *
       * @see #getObjectPicker()
       * @generated
       * @ordered
       */
      protected String objectPicker = OBJECT_PICKER_EDEFAULT;
      /**
       * The default value of the '{@link #getTimeout() <em>Timeout</em>}' attribute. <!-- begin-user-doc --> <!--
       * end-user-doc -->
       *
       * @see #getTimeout()
       * @generated
       * @ordered
       */
      protected static final int TIMEOUT_EDEFAULT = 180;
      /**
       * The cached value of the '{@link #getTimeout() <em>Timeout</em>}' attribute. <!-- begin-user-doc --> <!--
       * end-user-doc -->
       *
       * @see #getTimeout()
       * @generated
       * @ordered
       */
      protected int timeout = TIMEOUT_EDEFAULT;
      /**
       * The default value of the '{@link #getBulkInsertSize() <em>Bulk Insert Size</em>}' attribute. <!-- begin-user-doc
       * --> <!-- end-user-doc -->
       *
       * @see #getBulkInsertSize()
       * @generated
       * @ordered
       */
      protected static final int BULK_INSERT_SIZE_EDEFAULT = 1;
      /**
       * The cached value of the '{@link #getBulkInsertSize() <em>Bulk Insert Size</em>}' attribute. <!-- begin-user-doc
       * --> <!-- end-user-doc -->
       *
       * @see #getBulkInsertSize()
       * @generated
       * @ordered
       */
      protected int bulkInsertSize = BULK_INSERT_SIZE_EDEFAULT;
      /**
       * The default value of the '{@link #isEmptyStringToDefault() <em>Empty String To Default</em>}' attribute. <!--
       * begin-user-doc --> <!-- end-user-doc -->
       *
       * @see #isEmptyStringToDefault()
       * @generated
       * @ordered
       */
      protected static final boolean EMPTY_STRING_TO_DEFAULT_EDEFAULT = false;
      /**
       * The cached value of the '{@link #isEmptyStringToDefault() <em>Empty String To Default</em>}' attribute. <!--
       * begin-user-doc --> <!-- end-user-doc -->
       *
       * @see #isEmptyStringToDefault()
       * @generated
       * @ordered
       */
      protected boolean emptyStringToDefault = EMPTY_STRING_TO_DEFAULT_EDEFAULT;

      protected DataUpdatorImpl() {
            super();
      }

      @Override
      protected EClass eStaticClass() {
            return BigqueryPackage.Literals.DATA_UPDATOR;
      }

      @Override
      public String getUuid() {
            return uuid;
      }

      @Override
      public void setUuid(final String newUuid) {
            final String oldUuid = uuid;
            uuid = newUuid;
            if (eNotificationRequired()) {
                  eNotify(new ENotificationImpl(this, Notification.SET, 1, oldUuid,
                              uuid));
            }
      }

      @Override
      public String getObjectPicker() {
            return objectPicker;
      }

      @Override
      public void setObjectPicker(final String newObjectPicker) {
            final String oldObjectPicker = objectPicker;
            objectPicker = newObjectPicker;
            if (eNotificationRequired()) {
                  eNotify(new ENotificationImpl(this, Notification.SET, 2,
                              oldObjectPicker, objectPicker));
            }
      }

      @Override
      public int getTimeout() {
            return timeout;
      }

      @Override
      public void setTimeout(final int newTimeout) {
            final int oldTimeout = timeout;
            timeout = newTimeout;
            if (eNotificationRequired()) {
                  eNotify(new ENotificationImpl(this, Notification.SET, 3,
                              oldTimeout, timeout));
            }
      }

      @Override
      public int getBulkInsertSize() {
            return bulkInsertSize;
      }

      @Override
      public void setBulkInsertSize(final int newBulkInsertSize) {
            final int oldBulkInsertSize = bulkInsertSize;
            bulkInsertSize = newBulkInsertSize;
            if (eNotificationRequired()) {
                  eNotify(new ENotificationImpl(this, Notification.SET, 4,
                              oldBulkInsertSize, bulkInsertSize));
            }
      }

      @Override
      public boolean isEmptyStringToDefault() {
            return emptyStringToDefault;
      }

      @Override
      public void setEmptyStringToDefault(final boolean newEmptyStringToDefault) {
            final boolean oldEmptyStringToDefault = emptyStringToDefault;
            emptyStringToDefault = newEmptyStringToDefault;
            if (eNotificationRequired()) {
                  eNotify(new ENotificationImpl(this, Notification.SET,
                              5, oldEmptyStringToDefault,
                              emptyStringToDefault));
            }
      }

      @Override
      public Object eGet(final int featureID, final boolean resolve, final boolean coreType) {
            switch (featureID) {
            case 1:
                  return getUuid();
            case 2:
                  return getObjectPicker();
            case 3:
                  return getTimeout();
            case 4:
                  return getBulkInsertSize();
            case 5:
                  return isEmptyStringToDefault();
            }
            return super.eGet(featureID, resolve, coreType);
      }

      @Override
      public void eSet(final int featureID, final Object newValue) {
            switch (featureID) {
            case 1:
                  setUuid((String) newValue);
                  return;
            case 2:
                  setObjectPicker((String) newValue);
                  return;
            case 3:
                  setTimeout((Integer) newValue);
                  return;
            case 4:
                  setBulkInsertSize((Integer) newValue);
                  return;
            case 5:
                  setEmptyStringToDefault((Boolean) newValue);
                  return;
            }
            super.eSet(featureID, newValue);
      }

      @Override
      public void eUnset(final int featureID) {
            switch (featureID) {
            case 1:
                  setUuid(UUID_EDEFAULT);
                  return;
            case 2:
                  setObjectPicker(OBJECT_PICKER_EDEFAULT);
                  return;
            case 3:
                  setTimeout(TIMEOUT_EDEFAULT);
                  return;
            case 4:
                  setBulkInsertSize(BULK_INSERT_SIZE_EDEFAULT);
                  return;
            case 5:
                  setEmptyStringToDefault(EMPTY_STRING_TO_DEFAULT_EDEFAULT);
                  return;
            }
            super.eUnset(featureID);
      }

      @Override
      public boolean eIsSet(final int featureID) {
            switch (featureID) {
            case 1:
                  return UUID_EDEFAULT == null ? uuid != null : !UUID_EDEFAULT.equals(uuid);
            case 2:
                  return OBJECT_PICKER_EDEFAULT == null ? objectPicker != null : !OBJECT_PICKER_EDEFAULT
                              .equals(objectPicker);
            case 3:
                  return timeout != TIMEOUT_EDEFAULT;
            case 4:
                  return bulkInsertSize != BULK_INSERT_SIZE_EDEFAULT;
            case 5:
                  return emptyStringToDefault != EMPTY_STRING_TO_DEFAULT_EDEFAULT;
            }
            return super.eIsSet(featureID);
      }

      @Override
      public String toString() {
            if (eIsProxy())
                  return super.toString();

            final StringBuffer result = new StringBuffer(super.toString());
            result.append(" (uuid: ");
            result.append(uuid);
            result.append(", objectPicker: ");
            result.append(objectPicker);
            result.append(", timeout: ");
            result.append(timeout);
            result.append(", bulkInsertSize: ");
            result.append(bulkInsertSize);
            result.append(", emptyStringToDefault: ");
            result.append(emptyStringToDefault);
            result.append(')');
            return result.toString();
      }

} // DataUpdatorImpl
