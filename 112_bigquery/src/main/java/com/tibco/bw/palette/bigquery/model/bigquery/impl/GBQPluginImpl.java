package com.tibco.bw.palette.bigquery.model.bigquery.impl;

import com.tibco.bw.palette.bigquery.model.bigquery.BigqueryPackage;
import com.tibco.bw.palette.bigquery.model.bigquery.GBQPlugin;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;

/**
 * <!-- begin-user-doc --> An implementation of the model object '<em><b>GBQ Plugin</b></em>'. <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.tibco.bw.palette.bigquery.model.bigquery.impl.GBQPluginImpl#getConnectionReference <em>Connection Reference</em>}</li>
 * </ul>
 *
 * @generated
 */
public class GBQPluginImpl extends MinimalEObjectImpl.Container implements GBQPlugin {

      /**
       * The default value of the '{@link #getConnectionReference() <em>Connection Reference</em>}' attribute. <!--
       * begin-user-doc --> <!-- end-user-doc -->
       *
       * @see #getConnectionReference()
       * @generated
       * @ordered
       */
      protected static final String CONNECTION_REFERENCE_EDEFAULT = null;
      /**
       * The cached value of the '{@link #getConnectionReference() <em>Connection Reference</em>}' attribute. <!--
       * begin-user-doc --> <!-- end-user-doc -->
       *
       * @see #getConnectionReference()
       * @generated
       * @ordered
       */
      protected String connectionReference = CONNECTION_REFERENCE_EDEFAULT;

      protected GBQPluginImpl() {
            super();
      }

      @Override
      protected EClass eStaticClass() {
            return BigqueryPackage.Literals.GBQ_PLUGIN;
      }

      @Override
      public String getConnectionReference() {
            return connectionReference;
      }

      @Override
      public void setConnectionReference(final String newConnectionReference) {
            final String oldConnectionReference = connectionReference;
            connectionReference = newConnectionReference;
            if (eNotificationRequired()) {
                  eNotify(new ENotificationImpl(this, Notification.SET,
                              0, oldConnectionReference,
                              connectionReference));
            }
      }

      @Override
      public Object eGet(final int featureID, final boolean resolve, final boolean coreType) {
            switch (featureID) {
            case 0:
                  return getConnectionReference();
            }
            return super.eGet(featureID, resolve, coreType);
      }

      @Override
      public void eSet(final int featureID, final Object newValue) {
            switch (featureID) {
            case 0:
                  setConnectionReference((String) newValue);
                  return;
            }
            super.eSet(featureID, newValue);
      }

      @Override
      public void eUnset(final int featureID) {
            switch (featureID) {
            case 0:
                  setConnectionReference(CONNECTION_REFERENCE_EDEFAULT);
                  return;
            }
            super.eUnset(featureID);
      }

      @Override
      public boolean eIsSet(final int featureID) {
            switch (featureID) {
            case 0:
                  return CONNECTION_REFERENCE_EDEFAULT == null ? connectionReference != null
                              : !CONNECTION_REFERENCE_EDEFAULT.equals(connectionReference);
            }
            return super.eIsSet(featureID);
      }

      @Override
      public String toString() {
            if (eIsProxy())
                  return super.toString();

            final StringBuffer result = new StringBuffer(super.toString());
            result.append(" (connectionReference: ");
            result.append(connectionReference);
            result.append(')');
            return result.toString();
      }

} // GBQPluginImpl
