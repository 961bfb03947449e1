package com.tibco.bw.palette.snowflake.model.snowflakepalette.util;

import com.tibco.bw.palette.snowflake.model.snowflakepalette.EntityColumn;
import com.tibco.bw.palette.snowflake.model.snowflakepalette.PreparedParameterType;
import com.tibco.bw.palette.snowflake.model.snowflakepalette.SnowflakeBulkLoad;
import com.tibco.bw.palette.snowflake.model.snowflakepalette.SnowflakeDelete;
import com.tibco.bw.palette.snowflake.model.snowflakepalette.SnowflakeInsert;
import com.tibco.bw.palette.snowflake.model.snowflakepalette.SnowflakePalette;
import com.tibco.bw.palette.snowflake.model.snowflakepalette.SnowflakeQuery;
import com.tibco.bw.palette.snowflake.model.snowflakepalette.SnowflakeUpdate;
import com.tibco.bw.palette.snowflake.model.snowflakepalette.SnowflakepalettePackage;
import com.tibco.neo.svar.svarmodel.SubstitutableObject;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc -->
 * The <b>Adapter Factory</b> for the model.
 * It provides an adapter <code>createXXX</code> method for each class of the model.
 * <!-- end-user-doc -->
 * @see com.tibco.bw.palette.snowflake.model.snowflakepalette.SnowflakepalettePackage
 * @generated
 */
public class SnowflakepaletteAdapterFactory extends AdapterFactoryImpl {
    /**
     * The cached model package.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    protected static SnowflakepalettePackage modelPackage;

    /**
     * Creates an instance of the adapter factory.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public SnowflakepaletteAdapterFactory() {
        if (modelPackage == null) {
            modelPackage = SnowflakepalettePackage.eINSTANCE;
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
            return ((EObject)object).eClass().getEPackage() == modelPackage;
        }
        return false;
    }

    /**
     * The switch that delegates to the <code>createXXX</code> methods.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    protected SnowflakepaletteSwitch<Adapter> modelSwitch =
        new SnowflakepaletteSwitch<Adapter>() {
            @Override
            public Adapter caseSnowflakePalette(SnowflakePalette object) {
                return createSnowflakePaletteAdapter();
            }
            @Override
            public Adapter caseSnowflakeQuery(SnowflakeQuery object) {
                return createSnowflakeQueryAdapter();
            }
            @Override
            public Adapter caseSnowflakeDelete(SnowflakeDelete object) {
                return createSnowflakeDeleteAdapter();
            }
            @Override
            public Adapter casePreparedParameterType(PreparedParameterType object) {
                return createPreparedParameterTypeAdapter();
            }
            @Override
            public Adapter caseEntityColumn(EntityColumn object) {
                return createEntityColumnAdapter();
            }
            @Override
            public Adapter caseSnowflakeUpdate(SnowflakeUpdate object) {
                return createSnowflakeUpdateAdapter();
            }
            @Override
            public Adapter caseSnowflakeInsert(SnowflakeInsert object) {
                return createSnowflakeInsertAdapter();
            }
            @Override
            public Adapter caseSnowflakeBulkLoad(SnowflakeBulkLoad object) {
                return createSnowflakeBulkLoadAdapter();
            }
            @Override
            public Adapter caseSubstitutableObject(SubstitutableObject object) {
                return createSubstitutableObjectAdapter();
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
     * Creates a new adapter for an object of class '{@link com.tibco.bw.palette.snowflake.model.snowflakepalette.SnowflakePalette <em>Snowflake Palette</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see com.tibco.bw.palette.snowflake.model.snowflakepalette.SnowflakePalette
     * @generated
     */
    public Adapter createSnowflakePaletteAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.tibco.bw.palette.snowflake.model.snowflakepalette.SnowflakeQuery <em>Snowflake Query</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see com.tibco.bw.palette.snowflake.model.snowflakepalette.SnowflakeQuery
     * @generated
     */
    public Adapter createSnowflakeQueryAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.tibco.bw.palette.snowflake.model.snowflakepalette.SnowflakeDelete <em>Snowflake Delete</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see com.tibco.bw.palette.snowflake.model.snowflakepalette.SnowflakeDelete
     * @generated
     */
    public Adapter createSnowflakeDeleteAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.tibco.bw.palette.snowflake.model.snowflakepalette.PreparedParameterType <em>Prepared Parameter Type</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see com.tibco.bw.palette.snowflake.model.snowflakepalette.PreparedParameterType
     * @generated
     */
    public Adapter createPreparedParameterTypeAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.tibco.bw.palette.snowflake.model.snowflakepalette.EntityColumn <em>Entity Column</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see com.tibco.bw.palette.snowflake.model.snowflakepalette.EntityColumn
     * @generated
     */
    public Adapter createEntityColumnAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.tibco.bw.palette.snowflake.model.snowflakepalette.SnowflakeUpdate <em>Update</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see com.tibco.bw.palette.snowflake.model.snowflakepalette.SnowflakeUpdate
     * @generated
     */
    public Adapter createSnowflakeUpdateAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.tibco.bw.palette.snowflake.model.snowflakepalette.SnowflakeInsert <em>Insert</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see com.tibco.bw.palette.snowflake.model.snowflakepalette.SnowflakeInsert
     * @generated
     */
    public Adapter createSnowflakeInsertAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.tibco.bw.palette.snowflake.model.snowflakepalette.SnowflakeBulkLoad <em>Bulk Load</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see com.tibco.bw.palette.snowflake.model.snowflakepalette.SnowflakeBulkLoad
     * @generated
     */
    public Adapter createSnowflakeBulkLoadAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.tibco.neo.svar.svarmodel.SubstitutableObject <em>Substitutable Object</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see com.tibco.neo.svar.svarmodel.SubstitutableObject
     * @generated
     */
    public Adapter createSubstitutableObjectAdapter() {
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

} //SnowflakepaletteAdapterFactory
