package com.tibco.bw.palette.bigquery.model.bigquery.util;

import com.tibco.bw.palette.bigquery.model.bigquery.BigqueryPackage;
import com.tibco.bw.palette.bigquery.model.bigquery.DataSelector;
import com.tibco.bw.palette.bigquery.model.bigquery.DataUpdator;
import com.tibco.bw.palette.bigquery.model.bigquery.GBQPlugin;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc --> The <b>Adapter Factory</b> for the model. It provides an adapter <code>createXXX</code>
 * method for each class of the model. <!-- end-user-doc -->
 *
 * @see com.tibco.bw.palette.bigquery.model.bigquery.BigqueryPackage
 * @generated
 */
public class BigqueryAdapterFactory extends AdapterFactoryImpl {

      /**
       * The cached model package. <!-- begin-user-doc --> <!-- end-user-doc -->
       *
       * @generated
       */
      protected static BigqueryPackage modelPackage;

      public BigqueryAdapterFactory() {
            if (modelPackage == null) {
                  modelPackage = BigqueryPackage.eINSTANCE;
            }
      }

      /**
       * <!-- begin-user-doc --> This implementation returns <code>true</code> if the object is either the model's
       * package or is an instance object of the model. <!-- end-user-doc -->
       *
       * @return whether this factory is applicable for the type of the object.
       * @generated
       */
      @Override
      public boolean isFactoryForType(final Object object) {
            if (object == modelPackage) {
                  return true;
            }
            if (object instanceof EObject) {
                  return ((EObject) object).eClass().getEPackage() == modelPackage;
            }
            return false;
      }

      /**
       * The switch that delegates to the <code>createXXX</code> methods. <!-- begin-user-doc --> <!-- end-user-doc -->
       *
       * @generated
       */
      protected BigquerySwitch<Adapter> modelSwitch = new BigquerySwitch<Adapter>() {

            @Override
            public Adapter caseDataUpdator(final DataUpdator object) {
                  return createDataUpdatorAdapter();
            }

            @Override
            public Adapter caseGBQPlugin(final GBQPlugin object) {
                  return createGBQPluginAdapter();
            }

            @Override
            public Adapter caseDataSelector(final DataSelector object) {
                  return createDataSelectorAdapter();
            }

            @Override
            public Adapter defaultCase(final EObject object) {
                  return createEObjectAdapter();
            }
      };

      /**
       * Creates an adapter for the <code>target</code>. <!-- begin-user-doc --> <!-- end-user-doc -->
       *
       * @param target
       *            the object to adapt.
       * @return the adapter for the <code>target</code>.
       * @generated
       */
      @Override
      public Adapter createAdapter(final Notifier target) {
            return modelSwitch.doSwitch((EObject) target);
      }

      /**
       * Creates a new adapter for an object of class '{@link com.tibco.bw.palette.bigquery.model.bigquery.DataUpdator
       * <em>Data Updator</em>}'. <!-- begin-user-doc --> This default implementation returns null so that we can easily
       * ignore cases; it's useful to ignore a case when inheritance will catch all the cases anyway. <!--
       * end-user-doc -->
       *
       * @return the new adapter.
       * @see com.tibco.bw.palette.bigquery.model.bigquery.DataUpdator
       * @generated
       */
      public Adapter createDataUpdatorAdapter() {
            return null;
      }

      /**
       * Creates a new adapter for an object of class '{@link com.tibco.bw.palette.bigquery.model.bigquery.GBQPlugin
       * <em>GBQ Plugin</em>}'. <!-- begin-user-doc --> This default implementation returns null so that we can easily
       * ignore cases; it's useful to ignore a case when inheritance will catch all the cases anyway. <!--
       * end-user-doc -->
       *
       * @return the new adapter.
       * @see com.tibco.bw.palette.bigquery.model.bigquery.GBQPlugin
       * @generated
       */
      public Adapter createGBQPluginAdapter() {
            return null;
      }

      /**
       * Creates a new adapter for an object of class '{@link com.tibco.bw.palette.bigquery.model.bigquery.DataSelector
       * <em>Data Selector</em>}'. <!-- begin-user-doc --> This default implementation returns null so that we can easily
       * ignore cases; it's useful to ignore a case when inheritance will catch all the cases anyway. <!--
       * end-user-doc -->
       *
       * @return the new adapter.
       * @see com.tibco.bw.palette.bigquery.model.bigquery.DataSelector
       * @generated
       */
      public Adapter createDataSelectorAdapter() {
            return null;
      }

      /**
       * Creates a new adapter for the default case. <!-- begin-user-doc --> This default implementation returns null.
       * <!-- end-user-doc -->
       *
       * @return the new adapter.
       * @generated
       */
      public Adapter createEObjectAdapter() {
            return null;
      }

} //BigqueryAdapterFactory
