package com.tibco.bw.palette.snowflake.model.snowflakepalette.impl;

import com.tibco.bw.palette.snowflake.model.snowflakepalette.EntityColumn;
import com.tibco.bw.palette.snowflake.model.snowflakepalette.PreparedParameterType;
import com.tibco.bw.palette.snowflake.model.snowflakepalette.SnowflakeBulkLoad;
import com.tibco.bw.palette.snowflake.model.snowflakepalette.SnowflakeDelete;
import com.tibco.bw.palette.snowflake.model.snowflakepalette.SnowflakeInsert;
import com.tibco.bw.palette.snowflake.model.snowflakepalette.SnowflakePalette;
import com.tibco.bw.palette.snowflake.model.snowflakepalette.SnowflakeQuery;
import com.tibco.bw.palette.snowflake.model.snowflakepalette.SnowflakeUpdate;
import com.tibco.bw.palette.snowflake.model.snowflakepalette.SnowflakepaletteFactory;
import com.tibco.bw.palette.snowflake.model.snowflakepalette.SnowflakepalettePackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model <b>Factory</b>.
 * <!-- end-user-doc -->
 * @generated
 */
public class SnowflakepaletteFactoryImpl extends EFactoryImpl implements SnowflakepaletteFactory {
    /**
     * Creates the default factory implementation.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public static SnowflakepaletteFactory init() {
        try {
            SnowflakepaletteFactory theSnowflakepaletteFactory = (SnowflakepaletteFactory)EPackage.Registry.INSTANCE.getEFactory("http://ns.tibco.com/bw/palette/snowflake");
            if (theSnowflakepaletteFactory != null) {
                return theSnowflakepaletteFactory;
            }
        }
        catch (Exception exception) {
            EcorePlugin.INSTANCE.log(exception);
        }
        return new SnowflakepaletteFactoryImpl();
    }

    /**
     * Creates an instance of the factory.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public SnowflakepaletteFactoryImpl() {
        super();
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    @Override
    public EObject create(EClass eClass) {
        switch (eClass.getClassifierID()) {
            case 0: return createSnowflakePalette();
            case 1: return createSnowflakeQuery();
            case 2: return createSnowflakeDelete();
            case 3: return createPreparedParameterType();
            case 4: return createEntityColumn();
            case 5: return createSnowflakeUpdate();
            case 6: return createSnowflakeInsert();
            case 7: return createSnowflakeBulkLoad();
            default:
                throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
        }
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public SnowflakePalette createSnowflakePalette() {
        SnowflakePaletteImpl snowflakePalette = new SnowflakePaletteImpl();
        return snowflakePalette;
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public SnowflakeQuery createSnowflakeQuery() {
        SnowflakeQueryImpl snowflakeQuery = new SnowflakeQueryImpl();
        return snowflakeQuery;
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public SnowflakeDelete createSnowflakeDelete() {
        SnowflakeDeleteImpl snowflakeDelete = new SnowflakeDeleteImpl();
        return snowflakeDelete;
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public PreparedParameterType createPreparedParameterType() {
        PreparedParameterTypeImpl preparedParameterType = new PreparedParameterTypeImpl();
        return preparedParameterType;
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public EntityColumn createEntityColumn() {
        EntityColumnImpl entityColumn = new EntityColumnImpl();
        return entityColumn;
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public SnowflakeUpdate createSnowflakeUpdate() {
        SnowflakeUpdateImpl snowflakeUpdate = new SnowflakeUpdateImpl();
        return snowflakeUpdate;
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public SnowflakeInsert createSnowflakeInsert() {
        SnowflakeInsertImpl snowflakeInsert = new SnowflakeInsertImpl();
        return snowflakeInsert;
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public SnowflakeBulkLoad createSnowflakeBulkLoad() {
        SnowflakeBulkLoadImpl snowflakeBulkLoad = new SnowflakeBulkLoadImpl();
        return snowflakeBulkLoad;
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public SnowflakepalettePackage getSnowflakepalettePackage() {
        return (SnowflakepalettePackage)getEPackage();
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @deprecated
     * @generated
     */
    @Deprecated
    public static SnowflakepalettePackage getPackage() {
        return SnowflakepalettePackage.eINSTANCE;
    }

} //SnowflakepaletteFactoryImpl
