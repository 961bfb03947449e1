package com.tibco.bw.odata.model.impl;

import com.tibco.bw.odata.model.Annotatable;
import com.tibco.bw.odata.model.Annotation;
import com.tibco.bw.odata.model.EntitySet;
import com.tibco.bw.odata.model.EntityType;
import com.tibco.bw.odata.model.NavigationPropertyBinding;
import com.tibco.bw.odata.model.ODataPackage;
import com.tibco.bw.odata.model.proxy.EntityTypeProxy;
import com.tibco.bw.odata.model.util.ODataResolverHelper;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Entity Set</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.tibco.bw.odata.model.impl.EntitySetImpl#getAnnotations <em>Annotations</em>}</li>
 *   <li>{@link com.tibco.bw.odata.model.impl.EntitySetImpl#getName <em>Name</em>}</li>
 *   <li>{@link com.tibco.bw.odata.model.impl.EntitySetImpl#getEntityType <em>Entity Type</em>}</li>
 *   <li>{@link com.tibco.bw.odata.model.impl.EntitySetImpl#isIncludeInServiceDocument <em>Include In Service Document</em>}</li>
 *   <li>{@link com.tibco.bw.odata.model.impl.EntitySetImpl#getNavigationPropertyBindings <em>Navigation Property Bindings</em>}</li>
 * </ul>
 *
 * @generated
 */
public class EntitySetImpl extends ExtensibleElementImpl implements EntitySet {
    /**
     * The cached value of the '{@link #getAnnotations() <em>Annotations</em>}' containment reference list.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     *
     * @see #getAnnotations()
     * @generated
     * @ordered
     */
    protected EList<Annotation> annotations;

    /**
     * The default value of the '{@link #getName() <em>Name</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     *
     * @see #getName()
     * @generated
     * @ordered
     */
    protected static final String NAME_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getName() <em>Name</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     *
     * @see #getName()
     * @generated
     * @ordered
     */
    protected String name = NAME_EDEFAULT;

    /**
     * The cached value of the '{@link #getEntityType() <em>Entity Type</em>}' reference.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     *
     * @see #getEntityType()
     * @generated
     * @ordered
     */
    protected EntityType entityType;

    /**
     * The default value of the '{@link #isIncludeInServiceDocument() <em>Include In Service Document</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     *
     * @see #isIncludeInServiceDocument()
     * @generated
     * @ordered
     */
    protected static final boolean INCLUDE_IN_SERVICE_DOCUMENT_EDEFAULT = false;

    /**
     * The cached value of the '{@link #isIncludeInServiceDocument() <em>Include In Service Document</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     *
     * @see #isIncludeInServiceDocument()
     * @generated
     * @ordered
     */
    protected boolean includeInServiceDocument = INCLUDE_IN_SERVICE_DOCUMENT_EDEFAULT;

    /**
     * The cached value of the '{@link #getNavigationPropertyBindings() <em>Navigation Property Bindings</em>}' containment reference list.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     *
     * @see #getNavigationPropertyBindings()
     * @generated
     * @ordered
     */
    protected EList<NavigationPropertyBinding> navigationPropertyBindings;

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     *
     * @generated
     */
    protected EntitySetImpl() {
        super();
        setTransientProperty("includeinservicedocument_unspecified", Boolean.TRUE);
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     *
     * @generated
     */
    @Override
    protected EClass eStaticClass() {
        return ODataPackage.Literals.ENTITY_SET;
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     *
     * @generated
     */
    public EList<Annotation> getAnnotations() {
        if (annotations == null) {
            annotations = new EObjectContainmentEList<Annotation>(Annotation.class, this,
                    ODataPackage.ENTITY_SET__ANNOTATIONS);
        }
        return annotations;
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     *
     * @generated
     */
    public String getName() {
        return name;
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     *
     * @generated
     */
    public void setName(String newName) {
        String oldName = name;
        name = newName;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, ODataPackage.ENTITY_SET__NAME, oldName, name));
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     *
     * @generated
     */
    public EntityType getEntityType() {
        if (entityType instanceof EntityTypeProxy) {
            String qualifiedName = ((EntityTypeProxy) entityType).getQualifiedName();
            boolean includeReferencedEdmx = ((EntityTypeProxy) entityType).isIncludeReferencedEdmx();
            EntityType resolvedEntityType = ODataResolverHelper.INSTANCE.resolveEntityType(this, qualifiedName, includeReferencedEdmx);
            if (resolvedEntityType != null && !resolvedEntityType.eIsProxy()) {
                entityType = resolvedEntityType;
            }
        }
        if (entityType != null && entityType.eIsProxy()) {
            InternalEObject oldEntityType = (InternalEObject) entityType;
            entityType = (EntityType) eResolveProxy(oldEntityType);
            if (entityType != oldEntityType) {
                if (eNotificationRequired())
                    eNotify(new ENotificationImpl(this, Notification.RESOLVE, ODataPackage.ENTITY_SET__ENTITY_TYPE,
                            oldEntityType, entityType));
            }
        }
        return entityType;
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     *
     * @generated
     */
    public EntityType basicGetEntityType() {
        return entityType;
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     *
     * @generated
     */
    public void setEntityType(EntityType newEntityType) {
        EntityType oldEntityType = entityType;
        entityType = newEntityType;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, ODataPackage.ENTITY_SET__ENTITY_TYPE,
                    oldEntityType, entityType));
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     *
     * @generated
     */
    public boolean isIncludeInServiceDocument() {
        return includeInServiceDocument;
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     *
     * @generated
     */
    public void setIncludeInServiceDocument(boolean newIncludeInServiceDocument) {
        boolean oldIncludeInServiceDocument = includeInServiceDocument;
        includeInServiceDocument = newIncludeInServiceDocument;
        removeTransientProperty("includeinservicedocument_unspecified");
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET,
                    ODataPackage.ENTITY_SET__INCLUDE_IN_SERVICE_DOCUMENT, oldIncludeInServiceDocument,
                    includeInServiceDocument));
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     *
     * @generated
     */
    public EList<NavigationPropertyBinding> getNavigationPropertyBindings() {
        if (navigationPropertyBindings == null) {
            navigationPropertyBindings = new EObjectContainmentEList<NavigationPropertyBinding>(
                    NavigationPropertyBinding.class, this, ODataPackage.ENTITY_SET__NAVIGATION_PROPERTY_BINDINGS);
        }
        return navigationPropertyBindings;
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     *
     * @generated
     */
    @Override
    public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
        switch (featureID) {
        case ODataPackage.ENTITY_SET__ANNOTATIONS:
            return ((InternalEList<?>) getAnnotations()).basicRemove(otherEnd, msgs);
        case ODataPackage.ENTITY_SET__NAVIGATION_PROPERTY_BINDINGS:
            return ((InternalEList<?>) getNavigationPropertyBindings()).basicRemove(otherEnd, msgs);
        }
        return super.eInverseRemove(otherEnd, featureID, msgs);
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     *
     * @generated
     */
    @Override
    public Object eGet(int featureID, boolean resolve, boolean coreType) {
        switch (featureID) {
        case ODataPackage.ENTITY_SET__ANNOTATIONS:
            return getAnnotations();
        case ODataPackage.ENTITY_SET__NAME:
            return getName();
        case ODataPackage.ENTITY_SET__ENTITY_TYPE:
            if (resolve)
                return getEntityType();
            return basicGetEntityType();
        case ODataPackage.ENTITY_SET__INCLUDE_IN_SERVICE_DOCUMENT:
            return isIncludeInServiceDocument();
        case ODataPackage.ENTITY_SET__NAVIGATION_PROPERTY_BINDINGS:
            return getNavigationPropertyBindings();
        }
        return super.eGet(featureID, resolve, coreType);
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     *
     * @generated
     */
    @SuppressWarnings("unchecked")
    @Override
    public void eSet(int featureID, Object newValue) {
        switch (featureID) {
        case ODataPackage.ENTITY_SET__ANNOTATIONS:
            getAnnotations().clear();
            getAnnotations().addAll((Collection<? extends Annotation>) newValue);
            return;
        case ODataPackage.ENTITY_SET__NAME:
            setName((String) newValue);
            return;
        case ODataPackage.ENTITY_SET__ENTITY_TYPE:
            setEntityType((EntityType) newValue);
            return;
        case ODataPackage.ENTITY_SET__INCLUDE_IN_SERVICE_DOCUMENT:
            setIncludeInServiceDocument((Boolean) newValue);
            return;
        case ODataPackage.ENTITY_SET__NAVIGATION_PROPERTY_BINDINGS:
            getNavigationPropertyBindings().clear();
            getNavigationPropertyBindings().addAll((Collection<? extends NavigationPropertyBinding>) newValue);
            return;
        }
        super.eSet(featureID, newValue);
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     *
     * @generated
     */
    @Override
    public void eUnset(int featureID) {
        switch (featureID) {
        case ODataPackage.ENTITY_SET__ANNOTATIONS:
            getAnnotations().clear();
            return;
        case ODataPackage.ENTITY_SET__NAME:
            setName(NAME_EDEFAULT);
            return;
        case ODataPackage.ENTITY_SET__ENTITY_TYPE:
            setEntityType((EntityType) null);
            return;
        case ODataPackage.ENTITY_SET__INCLUDE_IN_SERVICE_DOCUMENT:
            setIncludeInServiceDocument(INCLUDE_IN_SERVICE_DOCUMENT_EDEFAULT);
            return;
        case ODataPackage.ENTITY_SET__NAVIGATION_PROPERTY_BINDINGS:
            getNavigationPropertyBindings().clear();
            return;
        }
        super.eUnset(featureID);
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     *
     * @generated
     */
    @Override
    public boolean eIsSet(int featureID) {
        switch (featureID) {
        case ODataPackage.ENTITY_SET__ANNOTATIONS:
            return annotations != null && !annotations.isEmpty();
        case ODataPackage.ENTITY_SET__NAME:
            return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
        case ODataPackage.ENTITY_SET__ENTITY_TYPE:
            return entityType != null;
        case ODataPackage.ENTITY_SET__INCLUDE_IN_SERVICE_DOCUMENT:
            return includeInServiceDocument != INCLUDE_IN_SERVICE_DOCUMENT_EDEFAULT;
        case ODataPackage.ENTITY_SET__NAVIGATION_PROPERTY_BINDINGS:
            return navigationPropertyBindings != null && !navigationPropertyBindings.isEmpty();
        }
        return super.eIsSet(featureID);
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     *
     * @generated
     */
    @Override
    public int eBaseStructuralFeatureID(int derivedFeatureID, Class<?> baseClass) {
        if (baseClass == Annotatable.class) {
            switch (derivedFeatureID) {
            case ODataPackage.ENTITY_SET__ANNOTATIONS:
                return ODataPackage.ANNOTATABLE__ANNOTATIONS;
            default:
                return -1;
            }
        }
        return super.eBaseStructuralFeatureID(derivedFeatureID, baseClass);
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     *
     * @generated
     */
    @Override
    public int eDerivedStructuralFeatureID(int baseFeatureID, Class<?> baseClass) {
        if (baseClass == Annotatable.class) {
            switch (baseFeatureID) {
            case ODataPackage.ANNOTATABLE__ANNOTATIONS:
                return ODataPackage.ENTITY_SET__ANNOTATIONS;
            default:
                return -1;
            }
        }
        return super.eDerivedStructuralFeatureID(baseFeatureID, baseClass);
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     *
     * @generated
     */
    @Override
    public String toString() {
        if (eIsProxy())
            return super.toString();

        StringBuffer result = new StringBuffer(super.toString());
        result.append(" (name: ");
        result.append(name);
        result.append(", includeInServiceDocument: ");
        result.append(includeInServiceDocument);
        result.append(')');
        return result.toString();
    }

} //EntitySetImpl
