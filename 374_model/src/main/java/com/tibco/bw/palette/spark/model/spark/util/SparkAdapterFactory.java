package com.tibco.bw.palette.spark.model.spark.util;

import com.tibco.bw.palette.spark.model.spark.KeyProperty;
import com.tibco.bw.palette.spark.model.spark.KeyValueProperty;
import com.tibco.bw.palette.spark.model.spark.SparkExecution;
import com.tibco.bw.palette.spark.model.spark.SparkNoteBook;
import com.tibco.bw.palette.spark.model.spark.SparkPackage;
import com.tibco.bw.palette.spark.model.spark.SparkSQL;
import com.tibco.bw.palette.spark.model.spark.TableColumn;
import com.tibco.bw.palette.spark.model.spark.WaitForCompletion;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc -->
 * The <b>Adapter Factory</b> for the model.
 * It provides an adapter <code>createXXX</code> method for each class of the model.
 * <!-- end-user-doc -->
 * @see com.tibco.bw.palette.spark.model.spark.SparkPackage
 * @generated
 */
public class SparkAdapterFactory extends AdapterFactoryImpl {
    /**
     * The cached model package.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    protected static SparkPackage modelPackage;

    /**
     * Creates an instance of the adapter factory.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public SparkAdapterFactory() {
        if (modelPackage == null) {
            modelPackage = SparkPackage.eINSTANCE;
        }
    }

    /**
     * Returns whether this factory is applicable for the type of the object.
     * <!-- begin-user-doc -->
     * This implementation returns <code>true</code> if the object is either the model's package or is an instance object of the model.
     * <!-- end-user-doc -->
     * @return whether this factory is applicable for the type of the object.
     * @generated
     */
    @Override
    public boolean isFactoryForType(Object object) {
        if (object == modelPackage) {
            return true;
        }
        if (object instanceof EObject) {
            if (((EObject)object).eClass().getEPackage() == modelPackage) {
                return true;
            }

            return false;
        }
        return false;
    }

    /**
     * The switch that delegates to the <code>createXXX</code> methods.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    protected SparkSwitch<Adapter> modelSwitch =
        new SparkSwitch<Adapter>() {
            @Override
            public Adapter caseSparkSQL(SparkSQL object) {
                return createSparkSQLAdapter();
            }

            @Override
            public Adapter caseSparkExecution(SparkExecution object) {
                return createSparkExecutionAdapter();
            }

            @Override
            public Adapter caseSparkNoteBook(SparkNoteBook object) {
                return createSparkNoteBookAdapter();
            }

            @Override
            public Adapter caseWaitForCompletion(WaitForCompletion object) {
                return createWaitForCompletionAdapter();
            }

            @Override
            public Adapter caseKeyValueProperty(KeyValueProperty object) {
                return createKeyValuePropertyAdapter();
            }

            @Override
            public Adapter caseKeyProperty(KeyProperty object) {
                return createKeyPropertyAdapter();
            }

            @Override
            public Adapter caseTableColumn(TableColumn object) {
                return createTableColumnAdapter();
            }

            @Override
            public Adapter defaultCase(EObject object) {
                return createEObjectAdapter();
            }
        };

    /**
     * Creates an adapter for the <code>target</code>.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @param target the object to adapt.
     * @return the adapter for the <code>target</code>.
     * @generated
     */
    @Override
    public Adapter createAdapter(Notifier target) {
        return modelSwitch.doSwitch((EObject)target);
    }


    /**
     * Creates a new adapter for an object of class '{@link com.tibco.bw.palette.spark.model.spark.SparkSQL <em>SparkSQL</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see com.tibco.bw.palette.spark.model.spark.SparkSQL
     * @generated
     */
    public Adapter createSparkSQLAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.tibco.bw.palette.spark.model.spark.SparkExecution <em>SparkExecution</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see com.tibco.bw.palette.spark.model.spark.SparkExecution
     * @generated
     */
    public Adapter createSparkExecutionAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.tibco.bw.palette.spark.model.spark.SparkNoteBook <em>SparkNoteBook</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see com.tibco.bw.palette.spark.model.spark.SparkNoteBook
     * @generated
     */
    public Adapter createSparkNoteBookAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.tibco.bw.palette.spark.model.spark.WaitForCompletion <em>Wait For Completion</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see com.tibco.bw.palette.spark.model.spark.WaitForCompletion
     * @generated
     */
    public Adapter createWaitForCompletionAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.tibco.bw.palette.spark.model.spark.KeyValueProperty <em>Key Value Property</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see com.tibco.bw.palette.spark.model.spark.KeyValueProperty
     * @generated
     */
    public Adapter createKeyValuePropertyAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.tibco.bw.palette.spark.model.spark.KeyProperty <em>Key Property</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see com.tibco.bw.palette.spark.model.spark.KeyProperty
     * @generated
     */
    public Adapter createKeyPropertyAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.tibco.bw.palette.spark.model.spark.TableColumn <em>Table Column</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see com.tibco.bw.palette.spark.model.spark.TableColumn
     * @generated
     */
    public Adapter createTableColumnAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for the default case.
     * <!-- begin-user-doc -->
     * This default implementation returns null.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @generated
     */
    public Adapter createEObjectAdapter() {
        return null;
    }

} //SparkAdapterFactory
