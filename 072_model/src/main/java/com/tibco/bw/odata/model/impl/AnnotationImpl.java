/*
 * Model object for an annotation: its term, qualifier and expression, plus annotations on the
 * annotation itself. All of them are stored and fetched by feature through EMF's reflective eGet
 * and eSet.
 */
package com.tibco.bw.odata.model.impl;

import com.tibco.bw.odata.model.Annotation;
import com.tibco.bw.odata.model.Expression;
import com.tibco.bw.odata.model.ODataPackage;
import com.tibco.bw.odata.model.Term;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>Annotation</b></em>'. Its features are kept by the base
 * class, by feature, and reached through the package's literals.
 */
public class AnnotationImpl extends ExtensibleElementImpl implements Annotation {

	protected AnnotationImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		// Feature lookups in eGet and eSet go against the class returned here, so the annotation
		// features below resolve only while it names the annotation class.
		return ODataPackage.Literals.ANNOTATION;
	}

	public Term getTerm() {
		return (Term) eGet(ODataPackage.Literals.ANNOTATION__TERM, true);
	}

	public void setTerm(Term value) {
		eSet(ODataPackage.Literals.ANNOTATION__TERM, value);
	}

	public String getQualifier() {
		return (String) eGet(ODataPackage.Literals.ANNOTATION__QUALIFIER, true);
	}

	public void setQualifier(String value) {
		eSet(ODataPackage.Literals.ANNOTATION__QUALIFIER, value);
	}

	public Expression getExpression() {
		return (Expression) eGet(ODataPackage.Literals.ANNOTATION__EXPRESSION, true);
	}

	public void setExpression(Expression value) {
		eSet(ODataPackage.Literals.ANNOTATION__EXPRESSION, value);
	}

	@SuppressWarnings("unchecked")
	public EList<Annotation> getAnnotations() {
		// An annotation is itself annotatable, so its nested annotations come back as the EList
		// held by the Annotatable feature.
		return (EList<Annotation>) eGet(ODataPackage.Literals.ANNOTATABLE__ANNOTATIONS, true);
	}
}
