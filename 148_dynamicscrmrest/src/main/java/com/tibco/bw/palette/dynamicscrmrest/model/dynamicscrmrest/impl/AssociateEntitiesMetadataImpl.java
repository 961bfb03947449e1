package com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.impl;

import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.AssociateEntitiesMetadata;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.DynamicscrmrestPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * <!-- begin-user-doc --> An implementation of the model object
 * '<em><b>Associate Entities Metadata</b></em>'. <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 * <li>
 * {@link com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.impl.AssociateEntitiesMetadataImpl#getBaseEntity
 * <em>Base Entity</em>}</li>
 * <li>
 * {@link com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.impl.AssociateEntitiesMetadataImpl#getAssociatedEntity
 * <em>Associated Entity</em>}</li>
 * <li>
 * {@link com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.impl.AssociateEntitiesMetadataImpl#getSchemaName
 * <em>Schema Name</em>}</li>
 * <li>
 * {@link com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.impl.AssociateEntitiesMetadataImpl#getRelationshipType
 * <em>Relationship Type</em>}</li>
 * <li>
 * {@link com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.impl.AssociateEntitiesMetadataImpl#getAttributeName
 * <em>Attribute Name</em>}</li>
 * <li>
 * {@link com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.impl.AssociateEntitiesMetadataImpl#getAttributeType
 * <em>Attribute Type</em>}</li>
 * </ul>
 *
 * @generated
 */
public class AssociateEntitiesMetadataImpl extends EObjectImpl implements AssociateEntitiesMetadata {
    /**
     * The default value of the '{@link #getBaseEntity() <em>Base Entity</em>}' attribute. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     * 
     * @see #getBaseEntity()
     * @generated
     * @ordered
     */
    protected static final String BASE_ENTITY_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getBaseEntity() <em>Base Entity</em>}' attribute. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     * 
     * @see #getBaseEntity()
     * @generated
     * @ordered
     */
    protected String baseEntity = BASE_ENTITY_EDEFAULT;

    /**
     * The default value of the '{@link #getAssociatedEntity() <em>Associated Entity</em>}'
     * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @see #getAssociatedEntity()
     * @generated
     * @ordered
     */
    protected static final String ASSOCIATED_ENTITY_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getAssociatedEntity() <em>Associated Entity</em>}'
     * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @see #getAssociatedEntity()
     * @generated
     * @ordered
     */
    protected String associatedEntity = ASSOCIATED_ENTITY_EDEFAULT;

    /**
     * The default value of the '{@link #getSchemaName() <em>Schema Name</em>}' attribute. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     * 
     * @see #getSchemaName()
     * @generated
     * @ordered
     */
    protected static final String SCHEMA_NAME_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getSchemaName() <em>Schema Name</em>}' attribute. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     * 
     * @see #getSchemaName()
     * @generated
     * @ordered
     */
    protected String schemaName = SCHEMA_NAME_EDEFAULT;

    /**
     * The default value of the '{@link #getRelationshipType() <em>Relationship Type</em>}'
     * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @see #getRelationshipType()
     * @generated
     * @ordered
     */
    protected static final String RELATIONSHIP_TYPE_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getRelationshipType() <em>Relationship Type</em>}'
     * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @see #getRelationshipType()
     * @generated
     * @ordered
     */
    protected String relationshipType = RELATIONSHIP_TYPE_EDEFAULT;

    /**
     * The default value of the '{@link #getAttributeName() <em>Attribute Name</em>}' attribute.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @see #getAttributeName()
     * @generated
     * @ordered
     */
    protected static final String ATTRIBUTE_NAME_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getAttributeName() <em>Attribute Name</em>}' attribute.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @see #getAttributeName()
     * @generated
     * @ordered
     */
    protected String attributeName = ATTRIBUTE_NAME_EDEFAULT;

    /**
     * The default value of the '{@link #getAttributeType() <em>Attribute Type</em>}' attribute.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @see #getAttributeType()
     * @generated
     * @ordered
     */
    protected static final String ATTRIBUTE_TYPE_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getAttributeType() <em>Attribute Type</em>}' attribute.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @see #getAttributeType()
     * @generated
     * @ordered
     */
    protected String attributeType = ATTRIBUTE_TYPE_EDEFAULT;

    @Override
    protected EClass eStaticClass() {
        return DynamicscrmrestPackage.Literals.ASSOCIATE_ENTITIES_METADATA;
    }

    @Override
    public String getBaseEntity() {
        return baseEntity;
    }

    @Override
    public void setBaseEntity(String newBaseEntity) {
        String oldBaseEntity = baseEntity;
        baseEntity = newBaseEntity;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 0, oldBaseEntity, baseEntity));
    }

    @Override
    public String getAssociatedEntity() {
        return associatedEntity;
    }

    @Override
    public void setAssociatedEntity(String newAssociatedEntity) {
        String oldAssociatedEntity = associatedEntity;
        associatedEntity = newAssociatedEntity;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 1, oldAssociatedEntity,
                    associatedEntity));
    }

    @Override
    public String getSchemaName() {
        return schemaName;
    }

    @Override
    public void setSchemaName(String newSchemaName) {
        String oldSchemaName = schemaName;
        schemaName = newSchemaName;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 2, oldSchemaName, schemaName));
    }

    @Override
    public String getRelationshipType() {
        return relationshipType;
    }

    @Override
    public void setRelationshipType(String newRelationshipType) {
        String oldRelationshipType = relationshipType;
        relationshipType = newRelationshipType;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 3, oldRelationshipType,
                    relationshipType));
    }

    @Override
    public String getAttributeName() {
        return attributeName;
    }

    @Override
    public void setAttributeName(String newAttributeName) {
        String oldAttributeName = attributeName;
        attributeName = newAttributeName;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 4, oldAttributeName,
                    attributeName));
    }

    @Override
    public String getAttributeType() {
        return attributeType;
    }

    @Override
    public void setAttributeType(String newAttributeType) {
        String oldAttributeType = attributeType;
        attributeType = newAttributeType;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 5, oldAttributeType,
                    attributeType));
    }

    @Override
    public Object eGet(int featureID, boolean resolve, boolean coreType) {
        switch (featureID) {
            case 0:
                return getBaseEntity();
            case 1:
                return getAssociatedEntity();
            case 2:
                return getSchemaName();
            case 3:
                return getRelationshipType();
            case 4:
                return getAttributeName();
            case 5:
                return getAttributeType();
        }
        return super.eGet(featureID, resolve, coreType);
    }

    @Override
    public void eSet(int featureID, Object newValue) {
        switch (featureID) {
            case 0:
                setBaseEntity((String) newValue);
                return;
            case 1:
                setAssociatedEntity((String) newValue);
                return;
            case 2:
                setSchemaName((String) newValue);
                return;
            case 3:
                setRelationshipType((String) newValue);
                return;
            case 4:
                setAttributeName((String) newValue);
                return;
            case 5:
                setAttributeType((String) newValue);
                return;
        }
        super.eSet(featureID, newValue);
    }

    @Override
    public void eUnset(int featureID) {
        switch (featureID) {
            case 0:
                setBaseEntity(BASE_ENTITY_EDEFAULT);
                return;
            case 1:
                setAssociatedEntity(ASSOCIATED_ENTITY_EDEFAULT);
                return;
            case 2:
                setSchemaName(SCHEMA_NAME_EDEFAULT);
                return;
            case 3:
                setRelationshipType(RELATIONSHIP_TYPE_EDEFAULT);
                return;
            case 4:
                setAttributeName(ATTRIBUTE_NAME_EDEFAULT);
                return;
            case 5:
                setAttributeType(ATTRIBUTE_TYPE_EDEFAULT);
                return;
        }
        super.eUnset(featureID);
    }

    @Override
    public boolean eIsSet(int featureID) {
        switch (featureID) {
            case 0:
                return BASE_ENTITY_EDEFAULT == null ? baseEntity != null : !BASE_ENTITY_EDEFAULT.equals(baseEntity);
            case 1:
                return ASSOCIATED_ENTITY_EDEFAULT == null ? associatedEntity != null
                        : !ASSOCIATED_ENTITY_EDEFAULT.equals(associatedEntity);
            case 2:
                return SCHEMA_NAME_EDEFAULT == null ? schemaName != null
                        : !SCHEMA_NAME_EDEFAULT.equals(schemaName);
            case 3:
                return RELATIONSHIP_TYPE_EDEFAULT == null ? relationshipType != null
                        : !RELATIONSHIP_TYPE_EDEFAULT.equals(relationshipType);
            case 4:
                return ATTRIBUTE_NAME_EDEFAULT == null ? attributeName != null
                        : !ATTRIBUTE_NAME_EDEFAULT.equals(attributeName);
            case 5:
                return ATTRIBUTE_TYPE_EDEFAULT == null ? attributeType != null
                        : !ATTRIBUTE_TYPE_EDEFAULT.equals(attributeType);
        }
        return super.eIsSet(featureID);
    }

    @Override
    public String toString() {
        if (eIsProxy())
            return super.toString();

        StringBuffer result = new StringBuffer(super.toString());
        result.append(" (baseEntity: ");
        result.append(baseEntity);
        result.append(", associatedEntity: ");
        result.append(associatedEntity);
        result.append(", schemaName: ");
        result.append(schemaName);
        result.append(", relationshipType: ");
        result.append(relationshipType);
        result.append(", attributeName: ");
        result.append(attributeName);
        result.append(", attributeType: ");
        result.append(attributeType);
        result.append(')');
        return result.toString();
    }

} // AssociateEntitiesMetadataImpl
