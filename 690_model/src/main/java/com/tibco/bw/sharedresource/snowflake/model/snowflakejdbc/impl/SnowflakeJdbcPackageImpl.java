package com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc.impl;

import com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc.Column;
import com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc.Entity;
import com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc.SnowflakeJdbc;
import com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc.SnowflakeJdbcFactory;
import com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc.SnowflakeJdbcPackage;
import com.tibco.neo.svar.svarmodel.SvarmodelPackage;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/**
 * <!-- begin-user-doc --> An implementation of the model <b>Package</b>. <!--
 * end-user-doc -->
 * 
 * @generated
 */
@SuppressWarnings("deprecation")
public class SnowflakeJdbcPackageImpl extends EPackageImpl implements SnowflakeJdbcPackage {
	/**
	 * Creates an instance of the model <b>Package</b> for the package
	 * namespace URI.
	 * <p>
	 * Note: the correct way to create the package is via the static factory
	 * method {@link #init init()}, which also performs initialization of the
	 * package, or returns the registered package, if one already exists. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see org.eclipse.emf.ecore.EPackage.Registry
	 * @see #init()
	 * @generated
	 */
	private SnowflakeJdbcPackageImpl() {
		super("http://ns.tibco.com/bw/sharedresource/snowflakejdbc", SnowflakeJdbcFactory.eINSTANCE);
	}

	/**
	 * Private flag stating if the package was initialized.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #init()
	 * @generated
	 */
    private static boolean initialized = false;
    private EClass snowflakeJdbcClass = null;
    private EClass entityClass = null;
    private EClass columnClass = null;

	/**
	 * Initializes the package, registering its meta model and contributing to
	 * the global registry.
	 * <p>
	 * Calling this method is required to perform the crucial, initial
	 * initialization of the package. It can be invoked multiple times, but has
	 * no effect after the first successful invocation. It must be called before
	 * any package contents are accessed for the first time. <!-- begin-user-doc
	 * --> <!-- end-user-doc -->
	 * 
	 * @return the singleton instance of the package
	 * 
	 * @generated
	 */
	public static SnowflakeJdbcPackage init() {
		if (initialized) {
			return (SnowflakeJdbcPackage) EPackage.Registry.INSTANCE
					.getEPackage("http://ns.tibco.com/bw/sharedresource/snowflakejdbc");
		}

		// Obtain or create and register package
		Object registeredPackage = EPackage.Registry.INSTANCE
				.get("http://ns.tibco.com/bw/sharedresource/snowflakejdbc");
		SnowflakeJdbcPackageImpl theSnowflakeJdbcPackage = registeredPackage instanceof SnowflakeJdbcPackageImpl ? (SnowflakeJdbcPackageImpl) registeredPackage
				: new SnowflakeJdbcPackageImpl();

		initialized = true;

		// Initialize simple dependencies
		SvarmodelPackage.eINSTANCE.eClass();

		// Create package meta-data objects
		theSnowflakeJdbcPackage.createPackageContents();

		// Initialize created meta-data
		theSnowflakeJdbcPackage.initializePackageContents();

		// Mark meta-data to indicate it can't be changed
		theSnowflakeJdbcPackage.freeze();

		// Update the registry and return the package
		EPackage.Registry.INSTANCE.put(
				"http://ns.tibco.com/bw/sharedresource/snowflakejdbc", theSnowflakeJdbcPackage);
		return theSnowflakeJdbcPackage;
	}

	/**
	 * Returns the meta object for class '{@link com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc.SnowflakeJdbc <em>Snowflake Jdbc</em>}'.
	 * <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for class '<em>Snowflake Jdbc</em>'.
	 * @see com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc.SnowflakeJdbc
	 * @generated
	 */
	@Override
	public EClass getSnowflakeJdbc() {
		return snowflakeJdbcClass;
	}

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc.SnowflakeJdbc#getUsername <em>Username</em>}'.
	 * <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>Username</em>'.
	 * @see com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc.SnowflakeJdbc#getUsername()
	 * @see #getSnowflakeJdbc()
	 * @generated
	 */
	@Override
	public EAttribute getSnowflakeJdbc_Username() {
		return (EAttribute) snowflakeJdbcClass.getEStructuralFeatures().get(4);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc.SnowflakeJdbc#getPassword <em>Password</em>}'.
	 * <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>Password</em>'.
	 * @see com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc.SnowflakeJdbc#getPassword()
	 * @see #getSnowflakeJdbc()
	 * @generated
	 */
	@Override
	public EAttribute getSnowflakeJdbc_Password() {
		return (EAttribute) snowflakeJdbcClass.getEStructuralFeatures().get(5);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc.SnowflakeJdbc#getAccount <em>Account</em>}'.
	 * <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>Account</em>'.
	 * @see com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc.SnowflakeJdbc#getAccount()
	 * @see #getSnowflakeJdbc()
	 * @generated
	 */
	@Override
	public EAttribute getSnowflakeJdbc_Account() {
        return (EAttribute) snowflakeJdbcClass.getEStructuralFeatures().get(18);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc.SnowflakeJdbc#getWarehouse <em>Warehouse</em>}'.
	 * <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>Warehouse</em>'.
	 * @see com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc.SnowflakeJdbc#getWarehouse()
	 * @see #getSnowflakeJdbc()
	 * @generated
	 */
	@Override
	public EAttribute getSnowflakeJdbc_Warehouse() {
		return (EAttribute) snowflakeJdbcClass.getEStructuralFeatures().get(19);
	}
	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc.SnowflakeJdbc#getRole <em>Role</em>}'.
	 * <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>Role</em>'.
	 * @see com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc.SnowflakeJdbc#getRole()
	 * @see #getSnowflakeJdbc()
	 * @generated
	 */
	@Override
	public EAttribute getSnowflakeJdbc_Role() {
		return (EAttribute) snowflakeJdbcClass.getEStructuralFeatures().get(20);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc.SnowflakeJdbc#getLoginTimeout <em>Login Timeout</em>}'.
	 * <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>Login Timeout</em>'.
	 * @see com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc.SnowflakeJdbc#getLoginTimeout()
	 * @see #getSnowflakeJdbc()
	 * @generated
	 */
	@Override
	public EAttribute getSnowflakeJdbc_LoginTimeout() {
		return (EAttribute) snowflakeJdbcClass.getEStructuralFeatures().get(21);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc.SnowflakeJdbc#getConnectionTimeout <em>Connection Timeout</em>}'.
	 * <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>Connection Timeout</em>'.
	 * @see com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc.SnowflakeJdbc#getConnectionTimeout()
	 * @see #getSnowflakeJdbc()
	 * @generated
	 */
	@Override
	public EAttribute getSnowflakeJdbc_ConnectionTimeout() {
		return (EAttribute) snowflakeJdbcClass.getEStructuralFeatures().get(22);
	}


	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc.SnowflakeJdbc#getMinConnections <em>Min Connections</em>}'.
	 * <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>Min Connections</em>'.
	 * @see com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc.SnowflakeJdbc#getMinConnections()
	 * @see #getSnowflakeJdbc()
	 * @generated
	 */
	@Override
	public EAttribute getSnowflakeJdbc_MinConnections() {
		return (EAttribute) snowflakeJdbcClass.getEStructuralFeatures().get(23);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc.SnowflakeJdbc#getMaxConnections <em>Max Connections</em>}'.
	 * <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>Max Connections</em>'.
	 * @see com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc.SnowflakeJdbc#getMaxConnections()
	 * @see #getSnowflakeJdbc()
	 * @generated
	 */
	@Override
	public EAttribute getSnowflakeJdbc_MaxConnections() {
		return (EAttribute) snowflakeJdbcClass.getEStructuralFeatures().get(24);
	}
	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc.SnowflakeJdbc#getDatabase <em>Database</em>}'.
	 * <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>Database</em>'.
	 * @see com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc.SnowflakeJdbc#getDatabase()
	 * @see #getSnowflakeJdbc()
	 * @generated
	 */
	@Override
	public EAttribute getSnowflakeJdbc_Database() {
		return (EAttribute) snowflakeJdbcClass.getEStructuralFeatures().get(25);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc.SnowflakeJdbc#getSchema <em>Schema</em>}'.
	 * <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>Schema</em>'.
	 * @see com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc.SnowflakeJdbc#getSchema()
	 * @see #getSnowflakeJdbc()
	 * @generated
	 */
	@Override
	public EAttribute getSnowflakeJdbc_Schema() {
		return (EAttribute) snowflakeJdbcClass.getEStructuralFeatures().get(26);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc.SnowflakeJdbc#getOtherProperties <em>Other Properties</em>}'.
	 * <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>Other Properties</em>'.
	 * @see com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc.SnowflakeJdbc#getOtherProperties()
	 * @see #getSnowflakeJdbc()
	 * @generated
	 */
	@Override
	public EAttribute getSnowflakeJdbc_OtherProperties() {
        return (EAttribute) snowflakeJdbcClass.getEStructuralFeatures().get(27);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc.SnowflakeJdbc#getThreadNum <em>Thread Num</em>}'.
	 * <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>Thread Num</em>'.
	 * @see com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc.SnowflakeJdbc#getThreadNum()
	 * @see #getSnowflakeJdbc()
	 * @generated
	 */
	@Override
	public EAttribute getSnowflakeJdbc_ThreadNum() {
		return (EAttribute) snowflakeJdbcClass.getEStructuralFeatures().get(28);
	}

	/**
	 * Returns the meta object for the containment reference list '{@link com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc.SnowflakeJdbc#getEntityList <em>Entity List</em>}'.
	 * <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the containment reference list
	 *         '<em>Entity List</em>'.
	 * @see com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc.SnowflakeJdbc#getEntityList()
	 * @see #getSnowflakeJdbc()
	 * @generated
	 */
	@Override
	public EReference getSnowflakeJdbc_EntityList() {
		return (EReference) snowflakeJdbcClass.getEStructuralFeatures().get(29);
	}

	/**
	 * Returns the meta object for class '{@link com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc.Entity <em>Entity</em>}'.
	 * <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for class '<em>Entity</em>'.
	 * @see com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc.Entity
	 * @generated
	 */
	@Override
	public EClass getEntity() {
		return entityClass;
	}

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc.Entity#getDatabaseName <em>Database Name</em>}'.
	 * <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>Database Name</em>'.
	 * @see com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc.Entity#getDatabaseName()
	 * @see #getEntity()
	 * @generated
	 */
	@Override
	public EAttribute getEntity_DatabaseName() {
		return (EAttribute) entityClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc.Entity#getSchemaName <em>Schema Name</em>}'.
	 * <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>Schema Name</em>'.
	 * @see com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc.Entity#getSchemaName()
	 * @see #getEntity()
	 * @generated
	 */
	@Override
	public EAttribute getEntity_SchemaName() {
		return (EAttribute) entityClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc.Entity#getEntityName <em>Entity Name</em>}'.
	 * <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>Entity Name</em>'.
	 * @see com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc.Entity#getEntityName()
	 * @see #getEntity()
	 * @generated
	 */
	@Override
	public EAttribute getEntity_EntityName() {
		return (EAttribute) entityClass.getEStructuralFeatures().get(2);
	}

	/**
	 * Returns the meta object for the containment reference list '{@link com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc.Entity#getColumnList <em>Column List</em>}'.
	 * <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the containment reference list
	 *         '<em>Column List</em>'.
	 * @see com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc.Entity#getColumnList()
	 * @see #getEntity()
	 * @generated
	 */
	@Override
	public EReference getEntity_ColumnList() {
		return (EReference) entityClass.getEStructuralFeatures().get(4);
	}

	/**
	 * Returns the meta object for class '{@link com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc.Column <em>Column</em>}'.
	 * <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for class '<em>Column</em>'.
	 * @see com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc.Column
	 * @generated
	 */
	@Override
	public EClass getColumn() {
		return columnClass;
	}

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc.Column#getName <em>Name</em>}'.
	 * <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>Name</em>'.
	 * @see com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc.Column#getName()
	 * @see #getColumn()
	 * @generated
	 */
	@Override
	public EAttribute getColumn_Name() {
		return (EAttribute) columnClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc.Column#getDatatype <em>Datatype</em>}'.
	 * <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>Datatype</em>'.
	 * @see com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc.Column#getDatatype()
	 * @see #getColumn()
	 * @generated
	 */
	@Override
	public EAttribute getColumn_Datatype() {
		return (EAttribute) columnClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc.Column#getDatatypeIntValue <em>Datatype Int Value</em>}'.
	 * <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>Datatype Int Value</em>'.
	 * @see com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc.Column#getDatatypeIntValue()
	 * @see #getColumn()
	 * @generated
	 */
	@Override
	public EAttribute getColumn_DatatypeIntValue() {
		return (EAttribute) columnClass.getEStructuralFeatures().get(2);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc.Column#isPrimarykey <em>Primarykey</em>}'.
	 * <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>Primarykey</em>'.
	 * @see com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc.Column#isPrimarykey()
	 * @see #getColumn()
	 * @generated
	 */
	@Override
	public EAttribute getColumn_Primarykey() {
		return (EAttribute) columnClass.getEStructuralFeatures().get(3);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc.Column#isNotNull <em>Not Null</em>}'.
	 * <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>Not Null</em>'.
	 * @see com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc.Column#isNotNull()
	 * @see #getColumn()
	 * @generated
	 */
	@Override
	public EAttribute getColumn_NotNull() {
		return (EAttribute) columnClass.getEStructuralFeatures().get(4);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc.Column#getDimension <em>Dimension</em>}'.
	 * <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>Dimension</em>'.
	 * @see com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc.Column#getDimension()
	 * @see #getColumn()
	 * @generated
	 */
	@Override
	public EAttribute getColumn_Dimension() {
		return (EAttribute) columnClass.getEStructuralFeatures().get(5);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc.Column#getDimension2 <em>Dimension2</em>}'.
	 * <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>Dimension2</em>'.
	 * @see com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc.Column#getDimension2()
	 * @see #getColumn()
	 * @generated
	 */
	@Override
	public EAttribute getColumn_Dimension2() {
		return (EAttribute) columnClass.getEStructuralFeatures().get(6);
	}


	/**
	 * Returns the factory that creates the instances of the model. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the factory that creates the instances of the model.
	 * @generated
	 */

	@Override
	public EAttribute getSnowflakeJdbc_AuthenticationType() {
		return (EAttribute) snowflakeJdbcClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getSnowflakeJdbc_PrivateKeyFile() {
		return (EAttribute) snowflakeJdbcClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EAttribute getSnowflakeJdbc_PrivateKeyPassphrase() {
		return (EAttribute) snowflakeJdbcClass.getEStructuralFeatures().get(2);
	}

	@Override
	public EAttribute getSnowflakeJdbc_Provider() {
		return (EAttribute) snowflakeJdbcClass.getEStructuralFeatures().get(3);
	}

	@Override
	public EAttribute getSnowflakeJdbc_OktaEndpointUrl() {
		return (EAttribute) snowflakeJdbcClass.getEStructuralFeatures().get(6);
	}

	@Override
	public EAttribute getSnowflakeJdbc_ClientId() {
		return (EAttribute) snowflakeJdbcClass.getEStructuralFeatures().get(7);
	}

	@Override
	public EAttribute getSnowflakeJdbc_ClientSecret() {
		return (EAttribute) snowflakeJdbcClass.getEStructuralFeatures().get(8);
	}

	@Override
	public EAttribute getSnowflakeJdbc_Scope() {
		return (EAttribute) snowflakeJdbcClass.getEStructuralFeatures().get(9);
	}

	@Override
	public EAttribute getSnowflakeJdbc_AuthorizationCode() {
		return (EAttribute) snowflakeJdbcClass.getEStructuralFeatures().get(10);
	}

	@Override
	public EAttribute getSnowflakeJdbc_RedirectUri() {
		return (EAttribute) snowflakeJdbcClass.getEStructuralFeatures().get(11);
	}

	@Override
	public EAttribute getSnowflakeJdbc_AccessToken() {
		return (EAttribute) snowflakeJdbcClass.getEStructuralFeatures().get(12);
	}

	@Override
	public EAttribute getSnowflakeJdbc_OktaAccessToken() {
		return (EAttribute) snowflakeJdbcClass.getEStructuralFeatures().get(13);
	}

	@Override
	public EAttribute getSnowflakeJdbc_RefreshToken() {
		return (EAttribute) snowflakeJdbcClass.getEStructuralFeatures().get(14);
	}

	@Override
	public EAttribute getSnowflakeJdbc_RefreshTokenExpiresIn() {
		return (EAttribute) snowflakeJdbcClass.getEStructuralFeatures().get(15);
	}

	@Override
	public EAttribute getSnowflakeJdbc_ExpiresIn() {
		return (EAttribute) snowflakeJdbcClass.getEStructuralFeatures().get(16);
	}

	@Override
	public EAttribute getSnowflakeJdbc_OktaExpiresIn() {
		return (EAttribute) snowflakeJdbcClass.getEStructuralFeatures().get(17);
	}

	@Override
	public EAttribute getEntity_EntityType() {
		return (EAttribute) entityClass.getEStructuralFeatures().get(3);
	}

	@Override
	public EAttribute getEntity_TableDDL() {
		return (EAttribute) entityClass.getEStructuralFeatures().get(5);
	}

	@Override
	public SnowflakeJdbcFactory getSnowflakeJdbcFactory() {
		return (SnowflakeJdbcFactory) getEFactoryInstance();
	}

    /**
     * Guards against creating the package contents more than once.
     */
    private boolean contentsCreated = false;
    public void createPackageContents() {
        if (contentsCreated) {
        	return;
        }
        contentsCreated = true;

		// Create classes and their features
        snowflakeJdbcClass = createEClass(SNOWFLAKE_JDBC);
		createEAttribute(snowflakeJdbcClass, SNOWFLAKE_JDBC__AUTHENTICATION_TYPE);
		createEAttribute(snowflakeJdbcClass, SNOWFLAKE_JDBC__PRIVATE_KEY_FILE);
		createEAttribute(snowflakeJdbcClass, SNOWFLAKE_JDBC__PRIVATE_KEY_PASSPHRASE);
		createEAttribute(snowflakeJdbcClass, SNOWFLAKE_JDBC__PROVIDER);
		createEAttribute(snowflakeJdbcClass, SNOWFLAKE_JDBC__USERNAME);
		createEAttribute(snowflakeJdbcClass, SNOWFLAKE_JDBC__PASSWORD);
		createEAttribute(snowflakeJdbcClass, SNOWFLAKE_JDBC__OKTA_ENDPOINT_URL);
		createEAttribute(snowflakeJdbcClass, SNOWFLAKE_JDBC__CLIENT_ID);
		createEAttribute(snowflakeJdbcClass, SNOWFLAKE_JDBC__CLIENT_SECRET);
		createEAttribute(snowflakeJdbcClass, SNOWFLAKE_JDBC__SCOPE);
		createEAttribute(snowflakeJdbcClass, SNOWFLAKE_JDBC__AUTHORIZATION_CODE);
		createEAttribute(snowflakeJdbcClass, SNOWFLAKE_JDBC__REDIRECT_URI);
		createEAttribute(snowflakeJdbcClass, SNOWFLAKE_JDBC__ACCESS_TOKEN);
		createEAttribute(snowflakeJdbcClass, SNOWFLAKE_JDBC__OKTA_ACCESS_TOKEN);
		createEAttribute(snowflakeJdbcClass, SNOWFLAKE_JDBC__REFRESH_TOKEN);
		createEAttribute(snowflakeJdbcClass, SNOWFLAKE_JDBC__REFRESH_TOKEN_EXPIRES_IN);
		createEAttribute(snowflakeJdbcClass, SNOWFLAKE_JDBC__EXPIRES_IN);
		createEAttribute(snowflakeJdbcClass, SNOWFLAKE_JDBC__OKTA_EXPIRES_IN);
		createEAttribute(snowflakeJdbcClass, SNOWFLAKE_JDBC__ACCOUNT);
		createEAttribute(snowflakeJdbcClass, SNOWFLAKE_JDBC__WAREHOUSE);
		createEAttribute(snowflakeJdbcClass, SNOWFLAKE_JDBC__ROLE);
		createEAttribute(snowflakeJdbcClass, SNOWFLAKE_JDBC__LOGIN_TIMEOUT);
		createEAttribute(snowflakeJdbcClass, SNOWFLAKE_JDBC__CONNECTION_TIMEOUT);
		createEAttribute(snowflakeJdbcClass, SNOWFLAKE_JDBC__MIN_CONNECTIONS);
		createEAttribute(snowflakeJdbcClass, SNOWFLAKE_JDBC__MAX_CONNECTIONS);
		createEAttribute(snowflakeJdbcClass, SNOWFLAKE_JDBC__DATABASE);
		createEAttribute(snowflakeJdbcClass, SNOWFLAKE_JDBC__SCHEMA);
		createEAttribute(snowflakeJdbcClass, SNOWFLAKE_JDBC__OTHER_PROPERTIES);
		createEAttribute(snowflakeJdbcClass, SNOWFLAKE_JDBC__THREAD_NUM);
		createEReference(snowflakeJdbcClass, SNOWFLAKE_JDBC__ENTITY_LIST);

		entityClass = createEClass(ENTITY);
		createEAttribute(entityClass, ENTITY__DATABASE_NAME);
		createEAttribute(entityClass, ENTITY__SCHEMA_NAME);
		createEAttribute(entityClass, ENTITY__ENTITY_NAME);
		createEAttribute(entityClass, ENTITY__ENTITY_TYPE);
		createEReference(entityClass, ENTITY__COLUMN_LIST);
		createEAttribute(entityClass, ENTITY__TABLE_DDL);



		columnClass = createEClass(COLUMN);
		createEAttribute(columnClass, COLUMN__NAME);
		createEAttribute(columnClass, COLUMN__DATATYPE);
		createEAttribute(columnClass, COLUMN__DATATYPE_INT_VALUE);
		createEAttribute(columnClass, COLUMN__PRIMARYKEY);
		createEAttribute(columnClass, COLUMN__NOT_NULL);
		createEAttribute(columnClass, COLUMN__DIMENSION);
		createEAttribute(columnClass, COLUMN__DIMENSION2);

	}

    /**
     * This complex method performs all of the actions related to initializing the package.
     */
    private boolean contentsInitialized = false;
    public void initializePackageContents() {
        if (contentsInitialized) {
        	return;
        }
        contentsInitialized = true;

		setName("snowflakejdbc");
		setNsPrefix("snowflakejdbc");
		setNsURI("http://ns.tibco.com/bw/sharedresource/snowflakejdbc");

        // Obtain other dependent packages
        SvarmodelPackage svarmodelPackage = (SvarmodelPackage)EPackage.Registry.INSTANCE.getEPackage("http://xsd.tns.tibco.com/neo/svar/svarmodel");


        // Add supertypes to classes
        snowflakeJdbcClass.getESuperTypes().add(svarmodelPackage.getSubstitutableObject());
		entityClass.getESuperTypes().add(svarmodelPackage.getSubstitutableObject());
		columnClass.getESuperTypes().add(svarmodelPackage.getSubstitutableObject());

		// Initialize classes and features; add operations and parameters
		initEClass(snowflakeJdbcClass, SnowflakeJdbc.class, "SnowflakeJdbc", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getSnowflakeJdbc_Username(), ecorePackage.getEString(), "username", null, 0, 1, SnowflakeJdbc.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSnowflakeJdbc_Password(), ecorePackage.getEString(), "password", null, 0, 1, SnowflakeJdbc.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSnowflakeJdbc_Account(), ecorePackage.getEString(), "account", null, 0, 1, SnowflakeJdbc.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSnowflakeJdbc_Warehouse(), ecorePackage.getEString(), "warehouse", null, 0, 1, SnowflakeJdbc.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSnowflakeJdbc_Role(), ecorePackage.getEString(), "role", null, 0, 1, SnowflakeJdbc.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSnowflakeJdbc_LoginTimeout(), ecorePackage.getEInt(), "loginTimeout", null, 0, 1, SnowflakeJdbc.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSnowflakeJdbc_ConnectionTimeout(), ecorePackage.getEInt(), "connectionTimeout", null, 0, 1, SnowflakeJdbc.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSnowflakeJdbc_MinConnections(), ecorePackage.getEInt(), "minConnections", null, 0, 1, SnowflakeJdbc.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSnowflakeJdbc_MaxConnections(), ecorePackage.getEInt(), "maxConnections", null, 0, 1, SnowflakeJdbc.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSnowflakeJdbc_Database(), ecorePackage.getEString(), "database", null, 0, 1, SnowflakeJdbc.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSnowflakeJdbc_Schema(), ecorePackage.getEString(), "schema", null, 0, 1, SnowflakeJdbc.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSnowflakeJdbc_OtherProperties(), ecorePackage.getEString(), "otherProperties", null, 0, 1, SnowflakeJdbc.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSnowflakeJdbc_ThreadNum(), ecorePackage.getEInt(), "threadNum", null, 0, 1, SnowflakeJdbc.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getSnowflakeJdbc_EntityList(), this.getEntity(), null, "entityList", null, 0, -1, SnowflakeJdbc.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSnowflakeJdbc_AuthenticationType(), ecorePackage.getEString(), "authenticationType", "Username/Password", 0, 1, SnowflakeJdbc.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSnowflakeJdbc_PrivateKeyFile(), ecorePackage.getEString(), "privateKeyFile", null, 0, 1, SnowflakeJdbc.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSnowflakeJdbc_PrivateKeyPassphrase(), ecorePackage.getEString(), "privateKeyPassphrase", null, 0, 1, SnowflakeJdbc.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSnowflakeJdbc_Provider(), ecorePackage.getEString(), "provider", "Snowflake", 0, 1, SnowflakeJdbc.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSnowflakeJdbc_OktaEndpointUrl(), ecorePackage.getEString(), "oktaEndpointUrl", null, 0, 1, SnowflakeJdbc.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSnowflakeJdbc_ClientId(), ecorePackage.getEString(), "clientId", null, 0, 1, SnowflakeJdbc.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSnowflakeJdbc_ClientSecret(), ecorePackage.getEString(), "clientSecret", null, 0, 1, SnowflakeJdbc.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSnowflakeJdbc_Scope(), ecorePackage.getEString(), "scope", null, 0, 1, SnowflakeJdbc.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSnowflakeJdbc_AuthorizationCode(), ecorePackage.getEString(), "authorizationCode", null, 0, 1, SnowflakeJdbc.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSnowflakeJdbc_RedirectUri(), ecorePackage.getEString(), "redirectUri", null, 0, 1, SnowflakeJdbc.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSnowflakeJdbc_AccessToken(), ecorePackage.getEString(), "accessToken", null, 0, 1, SnowflakeJdbc.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSnowflakeJdbc_OktaAccessToken(), ecorePackage.getEString(), "oktaAccessToken", null, 0, 1, SnowflakeJdbc.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSnowflakeJdbc_RefreshToken(), ecorePackage.getEString(), "refreshToken", null, 0, 1, SnowflakeJdbc.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSnowflakeJdbc_RefreshTokenExpiresIn(), ecorePackage.getELong(), "refreshTokenExpiresIn", null, 0, 1, SnowflakeJdbc.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSnowflakeJdbc_ExpiresIn(), ecorePackage.getELong(), "expiresIn", null, 0, 1, SnowflakeJdbc.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSnowflakeJdbc_OktaExpiresIn(), ecorePackage.getELong(), "oktaExpiresIn", null, 0, 1, SnowflakeJdbc.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(entityClass, Entity.class, "Entity", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getEntity_DatabaseName(), ecorePackage.getEString(), "databaseName", null, 0, 1, Entity.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getEntity_SchemaName(), ecorePackage.getEString(), "schemaName", null, 0, 1, Entity.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getEntity_EntityName(), ecorePackage.getEString(), "entityName", null, 0, 1, Entity.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getEntity_ColumnList(), this.getColumn(), null, "columnList", null, 0, -1, Entity.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getEntity_EntityType(), ecorePackage.getEString(), "entityType", null, 0, 1, Entity.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getEntity_TableDDL(), ecorePackage.getEString(), "tableDDL", null, 0, 1, Entity.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(columnClass, Column.class, "Column", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getColumn_Name(), ecorePackage.getEString(), "name", null, 0, 1, Column.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getColumn_Datatype(), ecorePackage.getEString(), "datatype", null, 0, 1, Column.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getColumn_DatatypeIntValue(), ecorePackage.getEInt(), "datatypeIntValue", null, 0, 1, Column.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getColumn_Primarykey(), ecorePackage.getEBoolean(), "primarykey", null, 0, 1, Column.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getColumn_NotNull(), ecorePackage.getEBoolean(), "notNull", null, 0, 1, Column.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getColumn_Dimension(), ecorePackage.getEString(), "dimension", null, 0, 1, Column.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getColumn_Dimension2(), ecorePackage.getEString(), "dimension2", null, 0, 1, Column.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
	    // Create resource
	    createResource("http://ns.tibco.com/bw/sharedresource/snowflakejdbc");
	    // Create annotations
	    createConfigurationAnnotations();
    }

     protected void createConfigurationAnnotations() {
        String source = "http://tns.tibco.com/bw/annotations/configuration";   
        addAnnotation(snowflakeJdbcClass, source, new String [] {} );   
        addAnnotation(entityClass, source, new String [] {} );   
        addAnnotation(columnClass, source, new String [] {} );
    }

}
