package com.tibco.bw.odata.model.impl;

import com.tibco.bw.odata.model.ODataPackage;
import com.tibco.bw.odata.model.PrimitiveType;
import com.tibco.bw.odata.model.TypeDefinition;
import com.tibco.bw.odata.model.TypeDefinitionFacet;
import com.tibco.bw.odata.model.proxy.PrimitiveTypeProxy;
import com.tibco.bw.odata.model.util.ODataResolverHelper;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

public class TypeDefinitionImpl extends PrimitiveTypeImpl implements TypeDefinition
{
   /**
    * The default value of the '{@link #getMaxLength() <em>Max Length</em>}'
    * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
    * 
    * @see #getMaxLength()
    * @generated
    * @ordered
    */
   protected static final long MAX_LENGTH_EDEFAULT = 0L;

   /**
    * The cached value of the '{@link #getMaxLength() <em>Max Length</em>}'
    * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
    * 
    * @see #getMaxLength()
    * @generated
    * @ordered
    */
   protected long maxLength = MAX_LENGTH_EDEFAULT;

   /**
    * The default value of the '{@link #isUnicode() <em>Unicode</em>}'
    * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
    * 
    * @see #isUnicode()
    * @generated
    * @ordered
    */
   protected static final boolean UNICODE_EDEFAULT = false;

   /**
    * The cached value of the '{@link #isUnicode() <em>Unicode</em>}' attribute.
    * <!-- begin-user-doc --> <!-- end-user-doc -->
    * 
    * @see #isUnicode()
    * @generated
    * @ordered
    */
   protected boolean unicode = UNICODE_EDEFAULT;

   /**
    * The default value of the '{@link #getPrecision() <em>Precision</em>}'
    * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
    * 
    * @see #getPrecision()
    * @generated
    * @ordered
    */
   protected static final int PRECISION_EDEFAULT = 0;

   /**
    * The cached value of the '{@link #getPrecision() <em>Precision</em>}'
    * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
    * 
    * @see #getPrecision()
    * @generated
    * @ordered
    */
   protected int precision = PRECISION_EDEFAULT;

   /**
    * The default value of the '{@link #getScale() <em>Scale</em>}' attribute.
    * <!-- begin-user-doc --> <!-- end-user-doc -->
    * 
    * @see #getScale()
    * @generated
    * @ordered
    */
   protected static final int SCALE_EDEFAULT = 0;

   /**
    * The cached value of the '{@link #getScale() <em>Scale</em>}' attribute.
    * <!-- begin-user-doc --> <!-- end-user-doc -->
    * 
    * @see #getScale()
    * @generated
    * @ordered
    */
   protected int scale = SCALE_EDEFAULT;

   /**
    * The default value of the '{@link #isScaleVariable() <em>Scale Variable</em>}' attribute.
    * <!-- begin-user-doc --> <!-- end-user-doc -->
    * @see #isScaleVariable()
    * @generated
    * @ordered
    */
   protected static final boolean SCALE_VARIABLE_EDEFAULT = false;

   /**
    * The cached value of the '{@link #isScaleVariable() <em>Scale Variable</em>}' attribute.
    * <!-- begin-user-doc --> <!-- end-user-doc -->
    * @see #isScaleVariable()
    * @generated
    * @ordered
    */
   protected boolean scaleVariable = SCALE_VARIABLE_EDEFAULT;

   /**
    * The default value of the '{@link #getSRID() <em>SRID</em>}' attribute.
    * <!-- begin-user-doc --> <!-- end-user-doc -->
    * 
    * @see #getSRID()
    * @generated
    * @ordered
    */
   protected static final int SRID_EDEFAULT = 0;

   /**
    * The cached value of the '{@link #getSRID() <em>SRID</em>}' attribute.
    * <!-- begin-user-doc --> <!-- end-user-doc -->
    * 
    * @see #getSRID()
    * @generated
    * @ordered
    */
   protected int srid = SRID_EDEFAULT;

   /**
    * The cached value of the '{@link #getUnderlyingType() <em>Underlying Type</em>}' reference.
    * <!-- begin-user-doc --> <!-- end-user-doc -->
    * @see #getUnderlyingType()
    * @generated
    * @ordered
    */
   protected PrimitiveType underlyingType;

   protected TypeDefinitionImpl()
   {
      super();
      // facets count as unspecified until their setters are called
      setTransientProperty("maxlength_unspecified",
            Boolean.TRUE);
      setTransientProperty("precision_unspecified",
            Boolean.TRUE);
      setTransientProperty("scale_unspecified",
            Boolean.TRUE);
      setTransientProperty("unicode_unspecified",
            Boolean.TRUE);
      setTransientProperty("srid_unspecified",
            Boolean.TRUE);
   }

   @Override
   protected EClass eStaticClass()
   {
      return ODataPackage.Literals.TYPE_DEFINITION;
   }

   public long getMaxLength()
   {
      return maxLength;
   }

   public void setMaxLength(long newMaxLength)
   {
      long oldMaxLength = maxLength;
      maxLength = newMaxLength;
      removeTransientProperty("maxlength_unspecified");
      if (eNotificationRequired())
         eNotify(new ENotificationImpl(this, Notification.SET, 6,
               oldMaxLength, maxLength));
   }

   public boolean isUnicode()
   {
      return unicode;
   }

   public void setUnicode(boolean newUnicode)
   {
      boolean oldUnicode = unicode;
      unicode = newUnicode;
      removeTransientProperty("unicode_unspecified");
      if (eNotificationRequired())
         eNotify(new ENotificationImpl(this, Notification.SET, 7, oldUnicode, unicode));
   }

   public int getPrecision()
   {
      return precision;
   }

   public void setPrecision(int newPrecision)
   {
      int oldPrecision = precision;
      precision = newPrecision;
      removeTransientProperty("precision_unspecified");
      if (eNotificationRequired())
         eNotify(new ENotificationImpl(this, Notification.SET, 8, oldPrecision,
               precision));
   }

   public int getScale()
   {
      return scale;
   }

   public void setScale(int newScale)
   {
      int oldScale = scale;
      scale = newScale;
      removeTransientProperty("scale_unspecified");
      setScaleVariable(false);
      if (eNotificationRequired())
         eNotify(new ENotificationImpl(this, Notification.SET, 9, oldScale, scale));
   }

   public boolean isScaleVariable()
   {
      return scaleVariable;
   }

   public void setScaleVariable(boolean newScaleVariable)
   {
      boolean oldScaleVariable = scaleVariable;
      scaleVariable = newScaleVariable;
      removeTransientProperty("scale_unspecified");
      if (eNotificationRequired())
         eNotify(new ENotificationImpl(this, Notification.SET, 10,
               oldScaleVariable, scaleVariable));
   }

   public int getSRID()
   {
      return srid;
   }

   public void setSRID(int newSRID)
   {
      int oldSRID = srid;
      srid = newSRID;
      removeTransientProperty("srid_unspecified");
      if (eNotificationRequired())
         eNotify(new ENotificationImpl(this, Notification.SET, 11, oldSRID, srid));
   }
   
   /**
    * Resolves a {@link PrimitiveTypeProxy} through the resolver helper before
    * the usual EMF proxy resolution.
    */
   public PrimitiveType getUnderlyingType()
   {
	   if (underlyingType instanceof PrimitiveTypeProxy)
	   {
		   String qualifiedName = ((PrimitiveTypeProxy)underlyingType).getQualifiedName();
		   int typeMode = ((PrimitiveTypeProxy)underlyingType).getTypeMode();
		   boolean includeReferencedEdmx = ((PrimitiveTypeProxy)underlyingType).isIncludeReferencedEdmx();
		   PrimitiveType resolvedPrimitiveType = ODataResolverHelper.INSTANCE.resolvePrimitiveType(this, qualifiedName, typeMode, includeReferencedEdmx);
		   if (resolvedPrimitiveType != null && !resolvedPrimitiveType.eIsProxy())
		   {
			   underlyingType = resolvedPrimitiveType;
		   }
	   }
	   if (underlyingType != null && underlyingType.eIsProxy())
	   {
	      InternalEObject oldUnderlyingType = (InternalEObject)underlyingType;
	      underlyingType = (PrimitiveType)eResolveProxy(oldUnderlyingType);
	      if (underlyingType != oldUnderlyingType)
	      {
	        if (eNotificationRequired())
	          eNotify(new ENotificationImpl(this, Notification.RESOLVE, 12, oldUnderlyingType, underlyingType));
	      }
	   }
	   return underlyingType;
   }

   public PrimitiveType basicGetUnderlyingType()
   {
      return underlyingType;
   }

   public void setUnderlyingType(PrimitiveType newUnderlyingType)
   {
      PrimitiveType oldUnderlyingType = underlyingType;
      underlyingType = newUnderlyingType;
      if (eNotificationRequired())
         eNotify(new ENotificationImpl(this, Notification.SET, 12,
               oldUnderlyingType, underlyingType));
   }

   @Override
   public Object eGet(int featureID, boolean resolve, boolean coreType)
   {
      switch (featureID)
      {
         case 6:
            return getMaxLength();
         case 7:
            return isUnicode();
         case 8:
            return getPrecision();
         case 9:
            return getScale();
         case 10:
            return isScaleVariable();
         case 11:
            return getSRID();
         case 12:
            if (resolve) return getUnderlyingType();
            return basicGetUnderlyingType();
      }
      return super.eGet(featureID, resolve, coreType);
   }

   @Override
   public void eSet(int featureID, Object newValue)
   {
      switch (featureID)
      {
         case 6:
            setMaxLength((Long)newValue);
            return;
         case 7:
            setUnicode((Boolean)newValue);
            return;
         case 8:
            setPrecision((Integer)newValue);
            return;
         case 9:
            setScale((Integer)newValue);
            return;
         case 10:
            setScaleVariable((Boolean)newValue);
            return;
         case 11:
            setSRID((Integer)newValue);
            return;
         case 12:
            setUnderlyingType((PrimitiveType)newValue);
            return;
      }
      super.eSet(featureID, newValue);
   }

   @Override
   public void eUnset(int featureID)
   {
      switch (featureID)
      {
         case 6:
            setMaxLength(MAX_LENGTH_EDEFAULT);
            return;
         case 7:
            setUnicode(UNICODE_EDEFAULT);
            return;
         case 8:
            setPrecision(PRECISION_EDEFAULT);
            return;
         case 9:
            setScale(SCALE_EDEFAULT);
            return;
         case 10:
            setScaleVariable(SCALE_VARIABLE_EDEFAULT);
            return;
         case 11:
            setSRID(SRID_EDEFAULT);
            return;
         case 12:
            setUnderlyingType((PrimitiveType)null);
            return;
      }
      super.eUnset(featureID);
   }

   @Override
   public boolean eIsSet(int featureID)
   {
      switch (featureID)
      {
         case 6:
            return maxLength != MAX_LENGTH_EDEFAULT;
         case 7:
            return unicode != UNICODE_EDEFAULT;
         case 8:
            return precision != PRECISION_EDEFAULT;
         case 9:
            return scale != SCALE_EDEFAULT;
         case 10:
            return scaleVariable != SCALE_VARIABLE_EDEFAULT;
         case 11:
            return srid != SRID_EDEFAULT;
         case 12:
            return underlyingType != null;
      }
      return super.eIsSet(featureID);
   }

   @Override
   public int eBaseStructuralFeatureID(int derivedFeatureID, Class<?> baseClass)
   {
      if (baseClass == TypeDefinitionFacet.class)
      {
         switch (derivedFeatureID)
         {
            case 6: return 0;
            case 7: return 1;
            case 8: return 2;
            case 9: return 3;
            case 10: return 4;
            case 11: return 5;
            default: return -1;
         }
      }
      return super.eBaseStructuralFeatureID(derivedFeatureID, baseClass);
   }

   @Override
   public int eDerivedStructuralFeatureID(int baseFeatureID, Class<?> baseClass)
   {
      if (baseClass == TypeDefinitionFacet.class)
      {
         switch (baseFeatureID)
         {
            case 0: return 6;
            case 1: return 7;
            case 2: return 8;
            case 3: return 9;
            case 4: return 10;
            case 5: return 11;
            default: return -1;
         }
      }
      return super.eDerivedStructuralFeatureID(baseFeatureID, baseClass);
   }

   @Override
   public String toString()
   {
      if (eIsProxy()) return super.toString();

      StringBuffer result = new StringBuffer(super.toString());
      result.append(" (maxLength: ");
      result.append(maxLength);
      result.append(", unicode: ");
      result.append(unicode);
      result.append(", precision: ");
      result.append(precision);
      result.append(", scale: ");
      result.append(scale);
      result.append(", scaleVariable: ");
      result.append(scaleVariable);
      result.append(", SRID: ");
      result.append(srid);
      result.append(')');
      return result.toString();
   }
} //TypeDefinitionImpl
