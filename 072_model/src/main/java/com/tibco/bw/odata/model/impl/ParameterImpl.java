/*
 * Holds the facets, name, type and annotations of an OData parameter as an EMF object. Each value
 * is reachable both through typed getters and setters and through the reflective eGet, eSet,
 * eUnset and eIsSet switches, which use feature IDs 4 to 12. Every facet setter removes a matching
 * "_unspecified" transient marker that the constructor sets, so callers can tell a facet written
 * explicitly from one left at its zero default. The type reference is resolved lazily when read:
 * first through ODataResolverHelper for TypeProxy values, then through standard EMF proxy
 * resolution.
 */
package com.tibco.bw.odata.model.impl;

import com.tibco.bw.odata.model.Annotatable;
import com.tibco.bw.odata.model.Annotation;
import com.tibco.bw.odata.model.ODataPackage;
import com.tibco.bw.odata.model.Parameter;
import com.tibco.bw.odata.model.ParameterFacet;
import com.tibco.bw.odata.model.Type;
import com.tibco.bw.odata.model.proxy.TypeProxy;
import com.tibco.bw.odata.model.util.ODataResolverHelper;

import java.util.Collection;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

public class ParameterImpl extends ExtensibleElementImpl implements Parameter {
    /**
     * Created on the first call to getAnnotations. Null means the list was never requested, which
     * eIsSet treats the same as an empty list.
     */
    protected EList<Annotation> annotations;
    /**
     * The EDEFAULT constants below are what eUnset writes back and what eIsSet compares against,
     * so a field holding its default reads as not set.
     */
    protected static final long MAX_LENGTH_EDEFAULT = 0L;
    protected long maxLength = 0L;
    protected static final int PRECISION_EDEFAULT = 0;
    protected int precision = 0;
    protected static final int SCALE_EDEFAULT = 0;
    protected int scale = 0;
    protected static final boolean SCALE_VARIABLE_EDEFAULT = false;
    protected boolean scaleVariable = false;
    protected static final int SRID_EDEFAULT = 0;
    protected int srid = 0;
    protected static final String NAME_EDEFAULT = null;
    protected String name = NAME_EDEFAULT;
    /**
     * May hold a TypeProxy or an EMF proxy until getType resolves it; basicGetType returns it
     * unresolved.
     */
    protected Type type;
    protected static final boolean NULLABLE_EDEFAULT = false;
    protected boolean nullable = false;

    /**
     * Marks every facet except name and type as unspecified, and only the matching setter removes
     * a marker. This keeps a facet explicitly set to 0 or false distinguishable from one never
     * touched, which eIsSet alone cannot tell apart.
     */
    protected ParameterImpl() {
        setTransientProperty("nullable_unspecified", Boolean.TRUE);
        setTransientProperty("maxlength_unspecified", Boolean.TRUE);
        setTransientProperty("precision_unspecified", Boolean.TRUE);
        setTransientProperty("scale_unspecified", Boolean.TRUE);
        setTransientProperty("srid_unspecified", Boolean.TRUE);
    }

    @Override
    protected EClass eStaticClass() {
        return ODataPackage.Literals.PARAMETER;
    }

    public EList<Annotation> getAnnotations() {
        if (annotations == null) {
            // Feature ID 4 makes this a containment list owned by this parameter, so
            // eInverseRemove routes removals for that ID back to this list.
            annotations = new EObjectContainmentEList(Annotation.class, this, 4);
        }

        return annotations;
    }

    public long getMaxLength() {
        return maxLength;
    }

    public void setMaxLength(long newMaxLength) {
        long oldMaxLength = maxLength;
        maxLength = newMaxLength;        
        // The marker is removed before notifying, so listeners already see the facet as specified.
        removeTransientProperty("maxlength_unspecified");  
        if (eNotificationRequired()) {
            // Event type 1 is an EMF SET notification for feature 5 carrying the old and new
            // values; it fires even when the value did not change.
            eNotify(new ENotificationImpl(this, 1, 5, oldMaxLength, maxLength));
        }
    }

    public int getPrecision() {
        return precision;
    }

    public void setPrecision(int newPrecision) {
        int oldPrecision = precision;
        precision = newPrecision;
        removeTransientProperty("precision_unspecified"); 
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, 1, 6, oldPrecision, precision));
        }
    }

    public int getScale() { 
        return scale;
    }

    public void setScale(int newScale) {
        int oldScale = scale;
        scale = newScale;
        removeTransientProperty("scale_unspecified"); 
        // Setting a fixed scale turns off the variable flag, which sends a feature 8 notification
        // before the feature 7 one below.
        setScaleVariable(false);
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, 1, 7, oldScale, scale));
        }
    }

    public boolean isScaleVariable() {
        return scaleVariable;
    }

    public void setScaleVariable(boolean newScaleVariable) {
        boolean oldScaleVariable = scaleVariable;
        scaleVariable = newScaleVariable;
        // Either form of scale counts as specifying it, so both this method and setScale remove
        // the same marker.
        removeTransientProperty("scale_unspecified"); 
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, 1, 8, oldScaleVariable, scaleVariable));
        }
    }

    public int getSRID() {
        return srid;
    }

    public void setSRID(int newSRID) {
        int oldSRID = srid;
        srid = newSRID;
        removeTransientProperty("srid_unspecified"); 
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, 1, 9, oldSRID, srid));
        }
    }

    public String getName() {
        return name;
    }

    public void setName(String newName) {
        String oldName = name;
        name = newName;
        // Unlike the facet setters, name and type have no unspecified marker to remove.
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, 1, 10, oldName, name));
        }
    }

    public Type getType() {
		// A TypeProxy is looked up by qualified name through the helper, searching referenced EDMX
		// documents only when its flag is set. If the helper returns null or another proxy, the
		// TypeProxy stays in place and is retried on the next call.
		if (type instanceof TypeProxy) {
			String qualifiedName = ((TypeProxy) type).getQualifiedName();
			boolean includeReferencedEdmx = ((TypeProxy) type).isIncludeReferencedEdmx();
			Type resolvedType = ODataResolverHelper.INSTANCE.resolveType(this, qualifiedName, includeReferencedEdmx);
			if (resolvedType != null && !resolvedType.eIsProxy()) {
				type = resolvedType;
			}
		}
        // Ordinary EMF proxies, including any left over from the step above, go through
        // eResolveProxy, and the field is overwritten with the result.
        if (type != null && type.eIsProxy()) {
            InternalEObject oldType = (InternalEObject)type;
            type = (Type)eResolveProxy(oldType);
            if (type != oldType && eNotificationRequired()) {
                // Event type 9 is an EMF RESOLVE notification, sent only when resolution produced
                // a different object.
                eNotify(new ENotificationImpl(this, 9, 11, oldType, type));
            }
        }
        return type;
    }

    public Type basicGetType() {
        return type;
    }

    public void setType(Type newType) {
        Type oldType = type;
        type = newType;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, 1, 11, oldType, type));
        }
    }

    public boolean isNullable() {
        return nullable;
    }

    public void setNullable(boolean newNullable) {
        boolean oldNullable = nullable;
        nullable = newNullable;
        removeTransientProperty("nullable_unspecified"); 
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, 1, 12, oldNullable, nullable));
        }
    }

    @Override
    public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
        switch (featureID) {
        case 4:
            // Drops the annotation from the containment list through basicRemove, adding any
            // notification to msgs; all other IDs go to the superclass.
            return ((InternalEList)getAnnotations()).basicRemove(otherEnd, msgs);
        default:
            return super.eInverseRemove(otherEnd, featureID, msgs);
        }
    }

    @Override
    public Object eGet(int featureID, boolean resolve, boolean coreType) {
        switch (featureID) {
        case 4:
            return getAnnotations();
        case 5:
            return getMaxLength();
        case 6:
            return getPrecision();
        case 7:
            return getScale();
        case 8:
            return isScaleVariable();
        case 9:
            return getSRID();
        case 10:
            return getName();
        case 11:
            // With resolve false, reflective callers can read the reference without triggering
            // either resolution step in getType.
            if (resolve) return getType();
            return basicGetType();
        case 12:
            return isNullable();
        }
        return super.eGet(featureID, resolve, coreType);
    }

    @Override
    public void eSet(int featureID, Object newValue) {
        // Values arrive boxed. A null for a primitive feature throws NullPointerException on
        // unboxing, and an Integer passed for maxLength fails the Long cast with
        // ClassCastException.
        switch (featureID) {
        case 4:
            // Replaces rather than merges: the list is emptied before the new collection is added.
            getAnnotations().clear();
            getAnnotations().addAll((Collection<Annotation>) newValue);
            return;
        case 5:
            setMaxLength((Long)newValue);
            return;
        case 6:
            setPrecision((Integer)newValue);
            return;
        case 7:
            setScale((Integer)newValue);
            return;
        case 8:
            setScaleVariable((Boolean)newValue);
            return;
        case 9:
            setSRID((Integer)newValue);
            return;
        case 10:
            setName((String)newValue);
            return;
        case 11:
            setType((Type)newValue);
            return;
        case 12:
            setNullable((Boolean)newValue);
            return;
        }
        super.eSet(featureID, newValue);
    }

    @Override
    public void eUnset(int featureID) {
        // Resets through the setters, so each facet case writes its default, removes its
        // unspecified marker and sends notifications like any other write.
        switch (featureID) {
        case 4:
            getAnnotations().clear();
            return;
        case 5:
            setMaxLength(MAX_LENGTH_EDEFAULT);
            return;
        case 6:
            setPrecision(PRECISION_EDEFAULT);
            return;
        case 7:
            setScale(SCALE_EDEFAULT);
            return;
        case 8:
            setScaleVariable(SCALE_VARIABLE_EDEFAULT);
            return;
        case 9:
            setSRID(SRID_EDEFAULT);
            return;
        case 10:
            setName(NAME_EDEFAULT);
            return;
        case 11:
            setType((Type)null);
            return;
        case 12:
            setNullable(NULLABLE_EDEFAULT);
            return;
        }
        super.eUnset(featureID);
    }

    @Override
    public boolean eIsSet(int featureID) {
        switch (featureID) {
        case 4:
            // A list that was created but is empty still reports unset.
            return annotations != null && !annotations.isEmpty();
        case 5:
            // A maxLength explicitly set to 0 reports unset here; only the removed transient
            // marker records that it was written.
            return maxLength != MAX_LENGTH_EDEFAULT;
        case 6:
            return precision != PRECISION_EDEFAULT;
        case 7:
            return scale != SCALE_EDEFAULT;
        case 8:
            return scaleVariable != SCALE_VARIABLE_EDEFAULT;
        case 9:
            return srid != SRID_EDEFAULT;
        case 10:
            // NAME_EDEFAULT is null, so this reduces to name != null.
            return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
        case 11:
            return type != null;
        case 12:
            return nullable != NULLABLE_EDEFAULT;
        }
        return super.eIsSet(featureID);
    }

    @Override
    public int eBaseStructuralFeatureID(int derivedFeatureID, Class<?> baseClass) {
        // Maps this class's feature IDs onto its Annotatable and ParameterFacet views: annotations
        // (4) is Annotatable feature 0, and facets 5 through 9 are ParameterFacet 0 through 4. For
        // example, scale (local 7) is ParameterFacet 2, and -1 means the feature is not part of
        // that view.
        if (baseClass == Annotatable.class) {
            switch (derivedFeatureID) {
            case 4: return 0;
            default: return -1;
            }
        }
        if (baseClass == ParameterFacet.class) {
            switch (derivedFeatureID) {
            case 5: return 0;
            case 6: return 1;
            case 7: return 2;
            case 8: return 3;
            case 9: return 4;
            default: return -1;
            }
        }
        return super.eBaseStructuralFeatureID(derivedFeatureID, baseClass);
    }

    @Override
    public int eDerivedStructuralFeatureID(int baseFeatureID, Class<?> baseClass) {
        // Inverse of eBaseStructuralFeatureID; for example, ParameterFacet feature 4 maps back to
        // local 9 (SRID). The two tables have to change together if feature IDs move.
        if (baseClass == Annotatable.class) {
            switch (baseFeatureID) {
            case 0: return 4;
            default: return -1;
            }
        }
        if (baseClass == ParameterFacet.class) {
            switch (baseFeatureID) {
            case 0: return 5;
            case 1: return 6;
            case 2: return 7;
            case 3: return 8;
            case 4: return 9;
            default: return -1;
            }
        }
        return super.eDerivedStructuralFeatureID(baseFeatureID, baseClass);
    }

    @Override
    public String toString() {
        // A proxy prints only the superclass form.
        if (eIsProxy()) return super.toString();

        // Only the scalar attributes are listed; type and annotations are not printed.
        StringBuffer result = new StringBuffer(super.toString());
        result.append(" (maxLength: ");
        result.append(maxLength);
        result.append(", precision: ");
        result.append(precision);
        result.append(", scale: ");
        result.append(scale);
        result.append(", scaleVariable: ");
        result.append(scaleVariable);
        result.append(", SRID: ");
        result.append(srid);
        result.append(", name: ");
        result.append(name);
        result.append(", nullable: ");
        result.append(nullable);
        result.append(')');
        return result.toString();
    }

}
