/*
 * Declares the metadata for three model classes, a connection, an entity and a column, as an EMF
 * package interface. Each class gets an integer class ID and each of its features an integer
 * feature ID, and the implementation classes switch on those feature IDs in eGet, eSet, eUnset and
 * eIsSet. The same classes and features are also reachable as EClass, EAttribute and EReference
 * objects, through the abstract getters and through the nested Literals constants. Loading this
 * interface builds the single package instance, so touching any Literals constant first forces
 * that initialization.
 */
package com.tibco.bw.sharedresource.amazonredshift.model.redshift;

import com.tibco.bw.sharedresource.amazonredshift.model.redshift.impl.RedshiftPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

/**
 * Extends EPackage, so it carries the generic package contract; the only implementation named here
 * is RedshiftPackageImpl, whose init() supplies eINSTANCE.
 */
public interface RedshiftPackage
  extends EPackage
{
  /**
   * Package name, namespace URI and prefix; EMF registries key packages by namespace URI, so this
   * string is what identifies the package.
   */
  public static final String eNAME = "redshift";
  public static final String eNS_URI = "http://ns.tibco.com/bw/sharedresource/redshift";
  public static final String eNS_PREFIX = "redshift";
  /**
   * Built once, when the interface is initialized, by RedshiftPackageImpl.init(); every Literals
   * constant reads this field, so touching any of them first forces this initializer to run.
   */
  public static final RedshiftPackage eINSTANCE = RedshiftPackageImpl.init();
  /**
   * The three class IDs run 0, 1, 2 in the order connection, entity, column.
   */
  public static final int REDSHIFT_CONNECTION = 0;
  /**
   * Feature IDs count from 0 within each class, and 0 is the substitution-bindings feature in all
   * three; it has no getter here, and in the entity and column implementations this ID falls
   * through the switches to SubstitutableObjectImpl.
   */
  public static final int REDSHIFT_CONNECTION__SUBSTITUTION_BINDINGS = 0;
  public static final int REDSHIFT_CONNECTION__AUTHENTICATION_TYPE = 1;
  public static final int REDSHIFT_CONNECTION__PROVIDER = 2;
  public static final int REDSHIFT_CONNECTION__JDBCURL = 3;
  public static final int REDSHIFT_CONNECTION__USERNAME = 4;
  public static final int REDSHIFT_CONNECTION__PASSWORD = 5;
  public static final int REDSHIFT_CONNECTION__OKTA_ENDPOINT_URL = 6;
  public static final int REDSHIFT_CONNECTION__TOKEN_EXPIRATION_DURATION = 7;
  public static final int REDSHIFT_CONNECTION__CLUSTER_NAME = 8;
  public static final int REDSHIFT_CONNECTION__ACCESSKEY = 9;
  public static final int REDSHIFT_CONNECTION__SECRETKEY = 10;
  public static final int REDSHIFT_CONNECTION__ROLEARN = 11;
  public static final int REDSHIFT_CONNECTION__PRINCIPAL_ARN = 12;
  public static final int REDSHIFT_CONNECTION__AWS_REGION = 13;
  public static final int REDSHIFT_CONNECTION__REDSHIFT_SESSION_NAME = 14;
  public static final int REDSHIFT_CONNECTION__USESSL = 15;
  public static final int REDSHIFT_CONNECTION__LOGINTIMEOUT = 16;
  public static final int REDSHIFT_CONNECTION__CONNECTIONTIMEOUT = 17;
  public static final int REDSHIFT_CONNECTION__MINIMUMCONNECTIONS = 18;
  public static final int REDSHIFT_CONNECTION__MAXIMUMCONNECTIONS = 19;
  public static final int REDSHIFT_CONNECTION__SCHEMA = 20;
  public static final int REDSHIFT_CONNECTION__THREADS = 21;
  /**
   * The entity list is the only reference among the connection's features, so its getter returns
   * an EReference rather than an EAttribute.
   */
  public static final int REDSHIFT_CONNECTION__ENTITY_LIST = 22;
  /**
   * A feature count is the highest feature ID plus one, here 22 + 1 = 23; a new feature takes the
   * next ID and raises this count.
   */
  public static final int REDSHIFT_CONNECTION_FEATURE_COUNT = 23;
  /**
   * Class ID 1; the entity's own feature IDs restart at 0.
   */
  public static final int ENTITY = 1;
  public static final int ENTITY__SUBSTITUTION_BINDINGS = 0;
  public static final int ENTITY__DATABASE_NAME = 1;
  public static final int ENTITY__SCHEMA_NAME = 2;
  public static final int ENTITY__ENTITY_NAME = 3;
  /**
   * EntityImpl passes this ID to its EObjectContainmentEList, so list changes are reported under
   * it.
   */
  public static final int ENTITY__COLUMN_LIST = 4;
  /**
   * 4 + 1 = 5 features for the entity.
   */
  public static final int ENTITY_FEATURE_COUNT = 5;
  /**
   * Class ID 2; ColumnImpl's switches handle IDs 1 to 7 below and leave 0 to its superclass.
   */
  public static final int COLUMN = 2;
  public static final int COLUMN__SUBSTITUTION_BINDINGS = 0;
  public static final int COLUMN__NAME = 1;
  public static final int COLUMN__DATATYPE = 2;
  /**
   * Datatype and its int value are separate features, IDs 2 and 3, and ColumnImpl stores both as
   * Strings.
   */
  public static final int COLUMN__DATATYPE_INT_VALUE = 3;
  public static final int COLUMN__PRIMARYKEY = 4;
  public static final int COLUMN__NOT_NULL = 5;
  public static final int COLUMN__DIMENSION = 6;
  public static final int COLUMN__DEFAULT_VALUE = 7;
  /**
   * 7 + 1 = 8 features for the column.
   */
  public static final int COLUMN_FEATURE_COUNT = 8;
  
  /**
   * The getters that follow return each feature's metadata in the same order as the feature IDs
   * above, skipping the substitution bindings at ID 0.
   */
  public abstract EClass getRedshiftConnection();
  
  public abstract EAttribute getRedshiftConnection_AuthenticationType();
  
  public abstract EAttribute getRedshiftConnection_Provider();
  
  public abstract EAttribute getRedshiftConnection_Jdbcurl();
  
  public abstract EAttribute getRedshiftConnection_Username();
  
  public abstract EAttribute getRedshiftConnection_Password();
  
  public abstract EAttribute getRedshiftConnection_OktaEndpointUrl();
  
  public abstract EAttribute getRedshiftConnection_TokenExpirationDuration();
  
  public abstract EAttribute getRedshiftConnection_ClusterName();
  
  public abstract EAttribute getRedshiftConnection_Accesskey();
  
  public abstract EAttribute getRedshiftConnection_Secretkey();
  
  public abstract EAttribute getRedshiftConnection_Rolearn();
  
  public abstract EAttribute getRedshiftConnection_PrincipalArn();
  
  public abstract EAttribute getRedshiftConnection_AwsRegion();
  
  public abstract EAttribute getRedshiftConnection_RedshiftSessionName();
  
  public abstract EAttribute getRedshiftConnection_Usessl();
  
  public abstract EAttribute getRedshiftConnection_Logintimeout();
  
  public abstract EAttribute getRedshiftConnection_Connectiontimeout();
  
  public abstract EAttribute getRedshiftConnection_Minimumconnections();
  
  public abstract EAttribute getRedshiftConnection_Maximumconnections();
  
  public abstract EAttribute getRedshiftConnection_Schema();
  
  public abstract EAttribute getRedshiftConnection_Threads();
  
  /**
   * Typed EReference because this feature links to model objects instead of holding a plain value.
   */
  public abstract EReference getRedshiftConnection_EntityList();
  
  /**
   * Entity EClass, followed by its three attribute getters and the column-list reference, in
   * feature-ID order.
   */
  public abstract EClass getEntity();
  
  public abstract EAttribute getEntity_DatabaseName();
  
  public abstract EAttribute getEntity_SchemaName();
  
  public abstract EAttribute getEntity_EntityName();
  
  public abstract EReference getEntity_ColumnList();
  
  /**
   * Column EClass, followed by its seven attribute getters; every column feature is an attribute,
   * none is a reference.
   */
  public abstract EClass getColumn();
  
  public abstract EAttribute getColumn_Name();
  
  public abstract EAttribute getColumn_Datatype();
  
  public abstract EAttribute getColumn_DatatypeIntValue();
  
  public abstract EAttribute getColumn_Primarykey();
  
  public abstract EAttribute getColumn_NotNull();
  
  public abstract EAttribute getColumn_Dimension();
  
  public abstract EAttribute getColumn_DefaultValue();
  
  /**
   * ColumnImpl and EntityImpl have protected constructors, so code outside their package and
   * subclasses cannot build them with new.
   */
  public abstract RedshiftFactory getRedshiftFactory();
  
  /**
   * Offers the same classes and features as ready-made constants, each fetched once from
   * eINSTANCE; the implementations return Literals.COLUMN and Literals.ENTITY from eStaticClass.
   */
  public static abstract interface Literals
  {
    /**
     * Assigned top to bottom during class initialization, each by a getter call on the already
     * built package instance; no constant here covers the substitution-bindings features.
     */
    public static final EClass REDSHIFT_CONNECTION = RedshiftPackage.eINSTANCE.getRedshiftConnection();
    public static final EAttribute REDSHIFT_CONNECTION__AUTHENTICATION_TYPE = RedshiftPackage.eINSTANCE.getRedshiftConnection_AuthenticationType();
    public static final EAttribute REDSHIFT_CONNECTION__PROVIDER = RedshiftPackage.eINSTANCE.getRedshiftConnection_Provider();
    public static final EAttribute REDSHIFT_CONNECTION__JDBCURL = RedshiftPackage.eINSTANCE.getRedshiftConnection_Jdbcurl();
    public static final EAttribute REDSHIFT_CONNECTION__USERNAME = RedshiftPackage.eINSTANCE.getRedshiftConnection_Username();
    public static final EAttribute REDSHIFT_CONNECTION__PASSWORD = RedshiftPackage.eINSTANCE.getRedshiftConnection_Password();
    public static final EAttribute REDSHIFT_CONNECTION__OKTA_ENDPOINT_URL = RedshiftPackage.eINSTANCE.getRedshiftConnection_OktaEndpointUrl();
    public static final EAttribute REDSHIFT_CONNECTION__TOKEN_EXPIRATION_DURATION = RedshiftPackage.eINSTANCE.getRedshiftConnection_TokenExpirationDuration();
    public static final EAttribute REDSHIFT_CONNECTION__CLUSTER_NAME = RedshiftPackage.eINSTANCE.getRedshiftConnection_ClusterName();
    public static final EAttribute REDSHIFT_CONNECTION__ACCESSKEY = RedshiftPackage.eINSTANCE.getRedshiftConnection_Accesskey();
    public static final EAttribute REDSHIFT_CONNECTION__SECRETKEY = RedshiftPackage.eINSTANCE.getRedshiftConnection_Secretkey();
    public static final EAttribute REDSHIFT_CONNECTION__ROLEARN = RedshiftPackage.eINSTANCE.getRedshiftConnection_Rolearn();
    public static final EAttribute REDSHIFT_CONNECTION__PRINCIPAL_ARN = RedshiftPackage.eINSTANCE.getRedshiftConnection_PrincipalArn();
    public static final EAttribute REDSHIFT_CONNECTION__AWS_REGION = RedshiftPackage.eINSTANCE.getRedshiftConnection_AwsRegion();
    public static final EAttribute REDSHIFT_CONNECTION__REDSHIFT_SESSION_NAME = RedshiftPackage.eINSTANCE.getRedshiftConnection_RedshiftSessionName();
    public static final EAttribute REDSHIFT_CONNECTION__USESSL = RedshiftPackage.eINSTANCE.getRedshiftConnection_Usessl();
    public static final EAttribute REDSHIFT_CONNECTION__LOGINTIMEOUT = RedshiftPackage.eINSTANCE.getRedshiftConnection_Logintimeout();
    public static final EAttribute REDSHIFT_CONNECTION__CONNECTIONTIMEOUT = RedshiftPackage.eINSTANCE.getRedshiftConnection_Connectiontimeout();
    public static final EAttribute REDSHIFT_CONNECTION__MINIMUMCONNECTIONS = RedshiftPackage.eINSTANCE.getRedshiftConnection_Minimumconnections();
    public static final EAttribute REDSHIFT_CONNECTION__MAXIMUMCONNECTIONS = RedshiftPackage.eINSTANCE.getRedshiftConnection_Maximumconnections();
    public static final EAttribute REDSHIFT_CONNECTION__SCHEMA = RedshiftPackage.eINSTANCE.getRedshiftConnection_Schema();
    public static final EAttribute REDSHIFT_CONNECTION__THREADS = RedshiftPackage.eINSTANCE.getRedshiftConnection_Threads();
    public static final EReference REDSHIFT_CONNECTION__ENTITY_LIST = RedshiftPackage.eINSTANCE.getRedshiftConnection_EntityList();
    public static final EClass ENTITY = RedshiftPackage.eINSTANCE.getEntity();
    public static final EAttribute ENTITY__DATABASE_NAME = RedshiftPackage.eINSTANCE.getEntity_DatabaseName();
    public static final EAttribute ENTITY__SCHEMA_NAME = RedshiftPackage.eINSTANCE.getEntity_SchemaName();
    public static final EAttribute ENTITY__ENTITY_NAME = RedshiftPackage.eINSTANCE.getEntity_EntityName();
    public static final EReference ENTITY__COLUMN_LIST = RedshiftPackage.eINSTANCE.getEntity_ColumnList();
    public static final EClass COLUMN = RedshiftPackage.eINSTANCE.getColumn();
    public static final EAttribute COLUMN__NAME = RedshiftPackage.eINSTANCE.getColumn_Name();
    public static final EAttribute COLUMN__DATATYPE = RedshiftPackage.eINSTANCE.getColumn_Datatype();
    public static final EAttribute COLUMN__DATATYPE_INT_VALUE = RedshiftPackage.eINSTANCE.getColumn_DatatypeIntValue();
    public static final EAttribute COLUMN__PRIMARYKEY = RedshiftPackage.eINSTANCE.getColumn_Primarykey();
    public static final EAttribute COLUMN__NOT_NULL = RedshiftPackage.eINSTANCE.getColumn_NotNull();
    public static final EAttribute COLUMN__DIMENSION = RedshiftPackage.eINSTANCE.getColumn_Dimension();
    public static final EAttribute COLUMN__DEFAULT_VALUE = RedshiftPackage.eINSTANCE.getColumn_DefaultValue();
  }
}
