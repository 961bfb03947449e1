package com.tibco.bw.java.model.jaxb.annox.annoxjaxb.util;

import com.tibco.bw.ejb.model.jaxb.annox.annoxjaxb.AnnoxjaxbPackage;
import com.tibco.bw.ejb.model.jaxb.annox.annoxjaxb.DocumentRoot;
import com.tibco.bw.ejb.model.jaxb.annox.annoxjaxb.XmlAccessorType;
import com.tibco.bw.ejb.model.jaxb.annox.annoxjaxb.XmlAttribute;
import com.tibco.bw.ejb.model.jaxb.annox.annoxjaxb.XmlElement;
import com.tibco.bw.ejb.model.jaxb.annox.annoxjaxb.XmlElementWrapper;
import com.tibco.bw.ejb.model.jaxb.annox.annoxjaxb.XmlID;
import com.tibco.bw.ejb.model.jaxb.annox.annoxjaxb.XmlIDREF;
import com.tibco.bw.ejb.model.jaxb.annox.annoxjaxb.XmlJavaTypeAdapter;
import com.tibco.bw.ejb.model.jaxb.annox.annoxjaxb.XmlNs;
import com.tibco.bw.ejb.model.jaxb.annox.annoxjaxb.XmlRootElement;
import com.tibco.bw.ejb.model.jaxb.annox.annoxjaxb.XmlSchema;
import com.tibco.bw.ejb.model.jaxb.annox.annoxjaxb.XmlTransient;
import com.tibco.bw.ejb.model.jaxb.annox.annoxjaxb.XmlType;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EObject;

/**
 * The <b>Adapter Factory</b> for the model.
 * It provides an adapter <code>createXXX</code> method for each class of the model.
 * @see com.tibco.bw.java.model.jaxb.annox.annoxjaxb.AnnoxjaxbPackage
 */
public class AnnoxjaxbAdapterFactory extends AdapterFactoryImpl {
	/**
	 * The cached model package.
	 */
	protected static AnnoxjaxbPackage modelPackage;

	/**
	 * Creates an instance of the adapter factory.
	 */
	public AnnoxjaxbAdapterFactory() {
		// The package is cached in a static field shared by every instance. It is filled on the
		// first construction, and reading eINSTANCE makes sure the package is initialised.
		if (modelPackage == null) {
			modelPackage = AnnoxjaxbPackage.eINSTANCE;
		}
	}

	/**
	 * Returns whether this factory is applicable for the type of the object.
	 * This implementation returns <code>true</code> if the object is either the model's package or is an instance object of the model.
	 * @return whether this factory is applicable for the type of the object.
	 */
	public boolean isFactoryForType(Object object) {
		// The package object itself is accepted, as well as instances of its classes.
		if (object == modelPackage) {
			return true;
		}
		if (object instanceof EObject) {
			// Only objects whose class belongs directly to this package match. An object whose
			// class is defined in another package returns false, even if that class extends one of
			// these.
			return ((EObject)object).eClass().getEPackage() == modelPackage;
		}
		return false;
	}

	/**
	 * The switch that delegates to the <code>createXXX</code> methods.
	 */
	protected AnnoxjaxbSwitch<Adapter> modelSwitch =
		new AnnoxjaxbSwitch<Adapter>() {
			// Each case returns whatever its create method gives. When that is null, the switch
			// falls through to defaultCase, and so to createEObjectAdapter.
			@Override
			public Adapter caseDocumentRoot(DocumentRoot object) {
				return createDocumentRootAdapter();
			}
			@Override
			public Adapter caseXmlAccessorType(XmlAccessorType object) {
				return createXmlAccessorTypeAdapter();
			}
			@Override
			public Adapter caseXmlAttribute(XmlAttribute object) {
				return createXmlAttributeAdapter();
			}
			@Override
			public Adapter caseXmlElement(XmlElement object) {
				return createXmlElementAdapter();
			}
			@Override
			public Adapter caseXmlElementWrapper(XmlElementWrapper object) {
				return createXmlElementWrapperAdapter();
			}
			@Override
			public Adapter caseXmlID(XmlID object) {
				return createXmlIDAdapter();
			}
			@Override
			public Adapter caseXmlIDREF(XmlIDREF object) {
				return createXmlIDREFAdapter();
			}
			@Override
			public Adapter caseXmlJavaTypeAdapter(XmlJavaTypeAdapter object) {
				return createXmlJavaTypeAdapterAdapter();
			}
			@Override
			public Adapter caseXmlRootElement(XmlRootElement object) {
				return createXmlRootElementAdapter();
			}
			@Override
			public Adapter caseXmlTransient(XmlTransient object) {
				return createXmlTransientAdapter();
			}
			@Override
			public Adapter caseXmlType(XmlType object) {
				return createXmlTypeAdapter();
			}
			@Override
			public Adapter caseXmlNs(XmlNs object) {
				return createXmlNsAdapter();
			}
			@Override
			public Adapter caseXmlSchema(XmlSchema object) {
				return createXmlSchemaAdapter();
			}
			@Override
			public Adapter defaultCase(EObject object) {
				// Used for any class the switch does not map to a case above. It is also reached
				// after a case method returns null.
				return createEObjectAdapter();
			}
		};

	/**
	 * Creates an adapter for the <code>target</code>.
	 * @param target the object to adapt.
	 * @return the adapter for the <code>target</code>.
	 */
	public Adapter createAdapter(Notifier target) {
		// The target must be an EObject. Any other Notifier causes a ClassCastException here. A
		// null result means no adapter is produced for the target.
		return modelSwitch.doSwitch((EObject)target);
	}


	/**
	 * Creates a new adapter for an object of class '{@link com.tibco.bw.java.model.jaxb.annox.annoxjaxb.DocumentRoot <em>Document Root</em>}'.
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * @return the new adapter.
	 * @see com.tibco.bw.java.model.jaxb.annox.annoxjaxb.DocumentRoot
	 */
	public Adapter createDocumentRootAdapter() {
		// Every create method in this class returns null, so the plain factory never produces
		// adapters. A subclass overrides the ones it needs.
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.tibco.bw.java.model.jaxb.annox.annoxjaxb.XmlAccessorType <em>Accessor Type</em>}'.
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * @return the new adapter.
	 * @see com.tibco.bw.java.model.jaxb.annox.annoxjaxb.XmlAccessorType
	 */
	public Adapter createXmlAccessorTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.tibco.bw.java.model.jaxb.annox.annoxjaxb.XmlAttribute <em>Attribute</em>}'.
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * @return the new adapter.
	 * @see com.tibco.bw.java.model.jaxb.annox.annoxjaxb.XmlAttribute
	 */
	public Adapter createXmlAttributeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.tibco.bw.java.model.jaxb.annox.annoxjaxb.XmlElement <em>Element</em>}'.
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * @return the new adapter.
	 * @see com.tibco.bw.java.model.jaxb.annox.annoxjaxb.XmlElement
	 */
	public Adapter createXmlElementAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.tibco.bw.java.model.jaxb.annox.annoxjaxb.XmlElementWrapper <em>Element Wrapper</em>}'.
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * @return the new adapter.
	 * @see com.tibco.bw.java.model.jaxb.annox.annoxjaxb.XmlElementWrapper
	 */
	public Adapter createXmlElementWrapperAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.tibco.bw.java.model.jaxb.annox.annoxjaxb.XmlID <em>ID</em>}'.
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * @return the new adapter.
	 * @see com.tibco.bw.java.model.jaxb.annox.annoxjaxb.XmlID
	 */
	public Adapter createXmlIDAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.tibco.bw.java.model.jaxb.annox.annoxjaxb.XmlIDREF <em>IDREF</em>}'.
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * @return the new adapter.
	 * @see com.tibco.bw.java.model.jaxb.annox.annoxjaxb.XmlIDREF
	 */
	public Adapter createXmlIDREFAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.tibco.bw.java.model.jaxb.annox.annoxjaxb.XmlJavaTypeAdapter <em>Java Type Adapter</em>}'.
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * @return the new adapter.
	 * @see com.tibco.bw.java.model.jaxb.annox.annoxjaxb.XmlJavaTypeAdapter
	 */
	public Adapter createXmlJavaTypeAdapterAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.tibco.bw.java.model.jaxb.annox.annoxjaxb.XmlRootElement <em>Root Element</em>}'.
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * @return the new adapter.
	 * @see com.tibco.bw.java.model.jaxb.annox.annoxjaxb.XmlRootElement
	 */
	public Adapter createXmlRootElementAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.tibco.bw.java.model.jaxb.annox.annoxjaxb.XmlTransient <em>Transient</em>}'.
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * @return the new adapter.
	 * @see com.tibco.bw.java.model.jaxb.annox.annoxjaxb.XmlTransient
	 */
	public Adapter createXmlTransientAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.tibco.bw.java.model.jaxb.annox.annoxjaxb.XmlType <em>Type</em>}'.
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * @return the new adapter.
	 * @see com.tibco.bw.java.model.jaxb.annox.annoxjaxb.XmlType
	 */
	public Adapter createXmlTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.tibco.bw.java.model.jaxb.annox.annoxjaxb.XmlNs <em>Ns</em>}'.
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * @return the new adapter.
	 * @see com.tibco.bw.java.model.jaxb.annox.annoxjaxb.XmlNs
	 */
	public Adapter createXmlNsAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.tibco.bw.java.model.jaxb.annox.annoxjaxb.XmlSchema <em>Schema</em>}'.
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * @return the new adapter.
	 * @see com.tibco.bw.java.model.jaxb.annox.annoxjaxb.XmlSchema
	 */
	public Adapter createXmlSchemaAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for the default case.
	 * This default implementation returns null.
	 * @return the new adapter.
	 */
	public Adapter createEObjectAdapter() {
		// Last fallback for every object. While this returns null, any class without an overridden
		// create method gets no adapter.
		return null;
	}

}
