package com.tibco.bw.java.model.jaxb.annox.annoxsca;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.EMap;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.FeatureMap;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>Document Root</b></em>'.
 * <!-- end-user-doc -->
 *
 * <p>
 * The following features are supported:
 * <ul>
 *   <li>{@link com.tibco.bw.java.model.jaxb.annox.annoxsca.DocumentRoot#getMixed <em>Mixed</em>}</li>
 *   <li>{@link com.tibco.bw.java.model.jaxb.annox.annoxsca.DocumentRoot#getXMLNSPrefixMap <em>XMLNS Prefix Map</em>}</li>
 *   <li>{@link com.tibco.bw.java.model.jaxb.annox.annoxsca.DocumentRoot#getXSISchemaLocation <em>XSI Schema Location</em>}</li>
 *   <li>{@link com.tibco.bw.java.model.jaxb.annox.annoxsca.DocumentRoot#getProperty <em>Property</em>}</li>
 *   <li>{@link com.tibco.bw.java.model.jaxb.annox.annoxsca.DocumentRoot#getReference <em>Reference</em>}</li>
 *   <li>{@link com.tibco.bw.java.model.jaxb.annox.annoxsca.DocumentRoot#getContext <em>Context</em>}</li>
 *   <li>{@link com.tibco.bw.java.model.jaxb.annox.annoxsca.DocumentRoot#getInit <em>Init</em>}</li>
 *   <li>{@link com.tibco.bw.java.model.jaxb.annox.annoxsca.DocumentRoot#getDestroy <em>Destroy</em>}</li>
 * </ul>
 * </p>
 *
 * @see com.tibco.bw.java.model.jaxb.annox.annoxsca.AnnoxscaPackage#getDocumentRoot()
 * @generated
 */
public interface DocumentRoot extends EObject
{
    /**
     * Returns the value of the '<em><b>Mixed</b></em>' attribute list.
     * The list contents are of type {@link org.eclipse.emf.ecore.util.FeatureMap.Entry}.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the value of the '<em>Mixed</em>' attribute list.
     * @see com.tibco.bw.java.model.jaxb.annox.annoxsca.AnnoxscaPackage#getDocumentRoot_Mixed()
     * @generated
     */
    FeatureMap getMixed();

    /**
     * Returns the value of the '<em><b>XMLNS Prefix Map</b></em>' map.
     * The key is of type {@link java.lang.String},
     * and the value is of type {@link java.lang.String},
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the value of the '<em>XMLNS Prefix Map</em>' map.
     * @see com.tibco.bw.java.model.jaxb.annox.annoxsca.AnnoxscaPackage#getDocumentRoot_XMLNSPrefixMap()
     * @generated
     */
    EMap<String, String> getXMLNSPrefixMap();

    /**
     * Returns the value of the '<em><b>XSI Schema Location</b></em>' map.
     * The key is of type {@link java.lang.String},
     * and the value is of type {@link java.lang.String},
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the value of the '<em>XSI Schema Location</em>' map.
     * @see com.tibco.bw.java.model.jaxb.annox.annoxsca.AnnoxscaPackage#getDocumentRoot_XSISchemaLocation()
     * @generated
     */
    EMap<String, String> getXSISchemaLocation();

    /**
     * Returns the value of the '<em><b>Property</b></em>' containment reference list.
     * The list contents are of type {@link com.tibco.bw.java.model.jaxb.annox.annoxsca.Property}.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the value of the '<em>Property</em>' containment reference list.
     * @see com.tibco.bw.java.model.jaxb.annox.annoxsca.AnnoxscaPackage#getDocumentRoot_Property()
     * @generated
     */
    EList<Property> getProperty();

    /**
     * Returns the value of the '<em><b>Reference</b></em>' containment reference list.
     * The list contents are of type {@link com.tibco.bw.java.model.jaxb.annox.annoxsca.Reference}.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the value of the '<em>Reference</em>' containment reference list.
     * @see com.tibco.bw.java.model.jaxb.annox.annoxsca.AnnoxscaPackage#getDocumentRoot_Reference()
     * @generated
     */
    EList<Reference> getReference();

    /**
     * Returns the value of the '<em><b>Context</b></em>' containment reference list.
     * The list contents are of type {@link com.tibco.bw.java.model.jaxb.annox.annoxsca.Context}.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the value of the '<em>Context</em>' containment reference list.
     * @see com.tibco.bw.java.model.jaxb.annox.annoxsca.AnnoxscaPackage#getDocumentRoot_Context()
     * @generated
     */
    EList<Context> getContext();

    /**
     * Returns the value of the '<em><b>Init</b></em>' containment reference list.
     * The list contents are of type {@link com.tibco.bw.java.model.jaxb.annox.annoxsca.Init}.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the value of the '<em>Init</em>' containment reference list.
     * @see com.tibco.bw.java.model.jaxb.annox.annoxsca.AnnoxscaPackage#getDocumentRoot_Init()
     * @generated
     */
    EList<Init> getInit();

    /**
     * Returns the value of the '<em><b>Destroy</b></em>' containment reference list.
     * The list contents are of type {@link com.tibco.bw.java.model.jaxb.annox.annoxsca.Destroy}.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the value of the '<em>Destroy</em>' containment reference list.
     * @see com.tibco.bw.java.model.jaxb.annox.annoxsca.AnnoxscaPackage#getDocumentRoot_Destroy()
     * @generated
     */
    EList<Destroy> getDestroy();

} // DocumentRoot
