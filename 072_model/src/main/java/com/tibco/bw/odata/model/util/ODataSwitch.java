package com.tibco.bw.odata.model.util;

import com.tibco.bw.odata.model.Action;
import com.tibco.bw.odata.model.ActionImport;
import com.tibco.bw.odata.model.Annotatable;
import com.tibco.bw.odata.model.Annotation;
import com.tibco.bw.odata.model.AnnotationPathExpression;
import com.tibco.bw.odata.model.Annotations;
import com.tibco.bw.odata.model.ApplyExpression;
import com.tibco.bw.odata.model.CastExpression;
import com.tibco.bw.odata.model.CollectionEntityType;
import com.tibco.bw.odata.model.CollectionExpression;
import com.tibco.bw.odata.model.CollectionType;
import com.tibco.bw.odata.model.ComplexType;
import com.tibco.bw.odata.model.ConstantExpression;
import com.tibco.bw.odata.model.DataServices;
import com.tibco.bw.odata.model.Documentation;
import com.tibco.bw.odata.model.DynamicExpression;
import com.tibco.bw.odata.model.Edmx;
import com.tibco.bw.odata.model.EntityContainer;
import com.tibco.bw.odata.model.EntitySet;
import com.tibco.bw.odata.model.EntityType;
import com.tibco.bw.odata.model.EnumType;
import com.tibco.bw.odata.model.Expression;
import com.tibco.bw.odata.model.ExtensibleElement;
import com.tibco.bw.odata.model.Function;
import com.tibco.bw.odata.model.FunctionImport;
import com.tibco.bw.odata.model.IfExpression;
import com.tibco.bw.odata.model.Include;
import com.tibco.bw.odata.model.IncludeAnnotation;
import com.tibco.bw.odata.model.IsOfExpression;
import com.tibco.bw.odata.model.Key;
import com.tibco.bw.odata.model.LabeledElementExpression;
import com.tibco.bw.odata.model.Member;
import com.tibco.bw.odata.model.NavigationProperty;
import com.tibco.bw.odata.model.NavigationPropertyBinding;
import com.tibco.bw.odata.model.ODataPackage;
import com.tibco.bw.odata.model.OnDelete;
import com.tibco.bw.odata.model.OperatorExpression;
import com.tibco.bw.odata.model.Parameter;
import com.tibco.bw.odata.model.ParameterFacet;
import com.tibco.bw.odata.model.PrimitiveType;
import com.tibco.bw.odata.model.Property;
import com.tibco.bw.odata.model.PropertyFacet;
import com.tibco.bw.odata.model.PropertyRef;
import com.tibco.bw.odata.model.RecordExpression;
import com.tibco.bw.odata.model.Reference;
import com.tibco.bw.odata.model.ReferentialConstraint;
import com.tibco.bw.odata.model.ReturnType;
import com.tibco.bw.odata.model.ReturnTypeFacet;
import com.tibco.bw.odata.model.Schema;
import com.tibco.bw.odata.model.Singleton;
import com.tibco.bw.odata.model.StructuralProperty;
import com.tibco.bw.odata.model.StructuredType;
import com.tibco.bw.odata.model.Term;
import com.tibco.bw.odata.model.TermFacet;
import com.tibco.bw.odata.model.Type;
import com.tibco.bw.odata.model.TypeDefinition;
import com.tibco.bw.odata.model.TypeDefinitionFacet;

import javax.wsdl.extensions.AttributeExtensible;
import javax.wsdl.extensions.ElementExtensible;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.util.Switch;
import org.eclipse.wst.wsdl.WSDLElement;

/**
 * The <b>Switch</b> for the model's inheritance hierarchy.
 * It supports the call {@link #doSwitch(EObject) doSwitch(object)}
 * to invoke the <code>caseXXX</code> method for each class of the model,
 * starting with the actual class of the object
 * and proceeding up the inheritance hierarchy
 * until a non-null result is returned,
 * which is the result of the switch.
 * @see com.tibco.bw.odata.model.ODataPackage
 */
public class ODataSwitch<T> extends Switch<T>
{
    /**
     * The cached model package
     */
    protected static ODataPackage modelPackage;

    /**
     * Creates an instance of the switch.
     */
    public ODataSwitch()
    {
        // The package is held in a static field, so every switch instance shares it. The first
        // constructor call stores ODataPackage.eINSTANCE and later calls keep that value.
        // isSwitchFor compares against this field, so it has to be set before any dispatch, and
        // this constructor is the only place that sets it.
        if (modelPackage == null)
        {
            modelPackage = ODataPackage.eINSTANCE;
        }
    }

    /**
     * Checks whether this is a switch for the given package.
     * @param ePackage the package in question.
     * @return whether this is a switch for the given package.
     */
    @Override
    protected boolean isSwitchFor(EPackage ePackage)
    {
        // This compares identity, so only the exact instance stored in modelPackage matches. When
        // it returns false, the base Switch does not stop; it retries with the first supertype of
        // the object's class and calls defaultCase once a class has no supertypes. An object from
        // a package that extends this model therefore still reaches these cases, but only along
        // its first-supertype line.
        if (ePackage == modelPackage)
        {
            return true;
        }
        return false;
    }

    /**
     * Calls <code>caseXXX</code> for each class of the model until one returns a non null result; it yields that result.
     * @return the first non-null result returned by a <code>caseXXX</code> call.
     */
    @Override
    protected T doSwitch(int classifierID, EObject theEObject)
    {
        // The case labels are the classifier IDs of the classes in ODataPackage. The base Switch
        // passes an object's class ID here only after isSwitchFor has accepted that class's
        // package, so each label must match the ID the package gives that class. If the two drift
        // apart, the cast at the top of a case throws ClassCastException for that object, or the
        // chain of a different class runs.
        switch (classifierID)
        {
            // In every case the calls go from the object's own class outward and stop at the first
            // non-null result; later calls never run. defaultCase comes last and runs only when
            // every case method in the chain returned null. Because null means "not handled", no
            // case method can return null as a real answer: a null result always falls through to
            // the next call.
            case 0: {
                // The cast depends on the classifier ID matching the object's class. An object
                // that reached this label with any other class throws ClassCastException here,
                // before any case method runs.
                ExtensibleElement extensibleElement = (ExtensibleElement)theEObject;
                T result = caseExtensibleElement(extensibleElement);
                if (result == null) result = caseWSDL_ExtensibleElement(extensibleElement);
                // In every chain that includes them, the WSDL fallbacks run in a fixed order: the
                // WST ExtensibleElement, then WSDLElement, then javax.wsdl ElementExtensible, then
                // AttributeExtensible. All of them come after the model's own classes.
                if (result == null) result = caseWSDLElement(extensibleElement);
                if (result == null) result = caseIElementExtensible(extensibleElement);
                if (result == null) result = caseIAttributeExtensible(extensibleElement);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case 1: {
                Documentation documentation = (Documentation)theEObject;
                T result = caseDocumentation(documentation);
                // Documentation goes to caseWSDLElement but skips caseExtensibleElement,
                // caseWSDL_ExtensibleElement and both javax.wsdl interface cases. A handler
                // written only against ExtensibleElement never sees Documentation objects.
                if (result == null) result = caseWSDLElement(documentation);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case 2: {
                Edmx edmx = (Edmx)theEObject;
                T result = caseEdmx(edmx);
                if (result == null) result = caseExtensibleElement(edmx);
                if (result == null) result = caseWSDL_ExtensibleElement(edmx);
                if (result == null) result = caseWSDLElement(edmx);
                if (result == null) result = caseIElementExtensible(edmx);
                if (result == null) result = caseIAttributeExtensible(edmx);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case 3: {
                DataServices dataServices = (DataServices)theEObject;
                T result = caseDataServices(dataServices);
                if (result == null) result = caseExtensibleElement(dataServices);
                if (result == null) result = caseWSDL_ExtensibleElement(dataServices);
                if (result == null) result = caseWSDLElement(dataServices);
                if (result == null) result = caseIElementExtensible(dataServices);
                if (result == null) result = caseIAttributeExtensible(dataServices);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case 4: {
                Reference reference = (Reference)theEObject;
                T result = caseReference(reference);
                if (result == null) result = caseExtensibleElement(reference);
                // Reference is the first class in this switch whose chain includes
                // caseAnnotatable, which here runs after caseExtensibleElement.
                if (result == null) result = caseAnnotatable(reference);
                if (result == null) result = caseWSDL_ExtensibleElement(reference);
                if (result == null) result = caseWSDLElement(reference);
                if (result == null) result = caseIElementExtensible(reference);
                if (result == null) result = caseIAttributeExtensible(reference);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case 5: {
                Include include = (Include)theEObject;
                T result = caseInclude(include);
                if (result == null) result = caseExtensibleElement(include);
                if (result == null) result = caseWSDL_ExtensibleElement(include);
                if (result == null) result = caseWSDLElement(include);
                if (result == null) result = caseIElementExtensible(include);
                if (result == null) result = caseIAttributeExtensible(include);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case 6: {
                IncludeAnnotation includeAnnotation = (IncludeAnnotation)theEObject;
                T result = caseIncludeAnnotation(includeAnnotation);
                if (result == null) result = caseExtensibleElement(includeAnnotation);
                if (result == null) result = caseWSDL_ExtensibleElement(includeAnnotation);
                if (result == null) result = caseWSDLElement(includeAnnotation);
                if (result == null) result = caseIElementExtensible(includeAnnotation);
                if (result == null) result = caseIAttributeExtensible(includeAnnotation);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case 7: {
                Schema schema = (Schema)theEObject;
                T result = caseSchema(schema);
                if (result == null) result = caseExtensibleElement(schema);
                if (result == null) result = caseAnnotatable(schema);
                if (result == null) result = caseWSDL_ExtensibleElement(schema);
                if (result == null) result = caseWSDLElement(schema);
                if (result == null) result = caseIElementExtensible(schema);
                if (result == null) result = caseIAttributeExtensible(schema);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case 8: {
                Annotations annotations = (Annotations)theEObject;
                T result = caseAnnotations(annotations);
                if (result == null) result = caseExtensibleElement(annotations);
                if (result == null) result = caseWSDL_ExtensibleElement(annotations);
                if (result == null) result = caseWSDLElement(annotations);
                if (result == null) result = caseIElementExtensible(annotations);
                if (result == null) result = caseIAttributeExtensible(annotations);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case 9: {
                // The chain for Annotatable has only this class. An object whose own class is
                // Annotatable goes straight to defaultCase when caseAnnotatable returns null, with
                // no ExtensibleElement or WSDL cases in between.
                Annotatable annotatable = (Annotatable)theEObject;
                T result = caseAnnotatable(annotatable);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case 10: {
                Annotation annotation = (Annotation)theEObject;
                T result = caseAnnotation(annotation);
                if (result == null) result = caseExtensibleElement(annotation);
                if (result == null) result = caseAnnotatable(annotation);
                if (result == null) result = caseWSDL_ExtensibleElement(annotation);
                if (result == null) result = caseWSDLElement(annotation);
                if (result == null) result = caseIElementExtensible(annotation);
                if (result == null) result = caseIAttributeExtensible(annotation);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case 11: {
                Type type = (Type)theEObject;
                T result = caseType(type);
                if (result == null) result = caseExtensibleElement(type);
                if (result == null) result = caseAnnotatable(type);
                if (result == null) result = caseWSDL_ExtensibleElement(type);
                if (result == null) result = caseWSDLElement(type);
                if (result == null) result = caseIElementExtensible(type);
                if (result == null) result = caseIAttributeExtensible(type);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case 12: {
                CollectionType collectionType = (CollectionType)theEObject;
                T result = caseCollectionType(collectionType);
                // CollectionType goes straight to caseType. It does not pass through
                // caseStructuredType or caseEntityType.
                if (result == null) result = caseType(collectionType);
                if (result == null) result = caseExtensibleElement(collectionType);
                if (result == null) result = caseAnnotatable(collectionType);
                if (result == null) result = caseWSDL_ExtensibleElement(collectionType);
                if (result == null) result = caseWSDLElement(collectionType);
                if (result == null) result = caseIElementExtensible(collectionType);
                if (result == null) result = caseIAttributeExtensible(collectionType);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case 13: {
                CollectionEntityType collectionEntityType = (CollectionEntityType)theEObject;
                T result = caseCollectionEntityType(collectionEntityType);
                // CollectionEntityType falls back through EntityType, StructuredType and Type. An
                // override of caseEntityType therefore also answers for collection entity types
                // unless caseCollectionEntityType returns non-null first.
                if (result == null) result = caseEntityType(collectionEntityType);
                if (result == null) result = caseStructuredType(collectionEntityType);
                if (result == null) result = caseType(collectionEntityType);
                if (result == null) result = caseExtensibleElement(collectionEntityType);
                if (result == null) result = caseAnnotatable(collectionEntityType);
                if (result == null) result = caseWSDL_ExtensibleElement(collectionEntityType);
                if (result == null) result = caseWSDLElement(collectionEntityType);
                if (result == null) result = caseIElementExtensible(collectionEntityType);
                if (result == null) result = caseIAttributeExtensible(collectionEntityType);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case 14: {
                StructuredType structuredType = (StructuredType)theEObject;
                T result = caseStructuredType(structuredType);
                if (result == null) result = caseType(structuredType);
                if (result == null) result = caseExtensibleElement(structuredType);
                if (result == null) result = caseAnnotatable(structuredType);
                if (result == null) result = caseWSDL_ExtensibleElement(structuredType);
                if (result == null) result = caseWSDLElement(structuredType);
                if (result == null) result = caseIElementExtensible(structuredType);
                if (result == null) result = caseIAttributeExtensible(structuredType);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case 15: {
                EntityType entityType = (EntityType)theEObject;
                T result = caseEntityType(entityType);
                if (result == null) result = caseStructuredType(entityType);
                if (result == null) result = caseType(entityType);
                if (result == null) result = caseExtensibleElement(entityType);
                if (result == null) result = caseAnnotatable(entityType);
                if (result == null) result = caseWSDL_ExtensibleElement(entityType);
                if (result == null) result = caseWSDLElement(entityType);
                if (result == null) result = caseIElementExtensible(entityType);
                if (result == null) result = caseIAttributeExtensible(entityType);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case 16: {
                ComplexType complexType = (ComplexType)theEObject;
                T result = caseComplexType(complexType);
                if (result == null) result = caseStructuredType(complexType);
                if (result == null) result = caseType(complexType);
                if (result == null) result = caseExtensibleElement(complexType);
                if (result == null) result = caseAnnotatable(complexType);
                if (result == null) result = caseWSDL_ExtensibleElement(complexType);
                if (result == null) result = caseWSDLElement(complexType);
                if (result == null) result = caseIElementExtensible(complexType);
                if (result == null) result = caseIAttributeExtensible(complexType);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case 17: {
                PrimitiveType primitiveType = (PrimitiveType)theEObject;
                T result = casePrimitiveType(primitiveType);
                if (result == null) result = caseType(primitiveType);
                if (result == null) result = caseExtensibleElement(primitiveType);
                if (result == null) result = caseAnnotatable(primitiveType);
                if (result == null) result = caseWSDL_ExtensibleElement(primitiveType);
                if (result == null) result = caseWSDLElement(primitiveType);
                if (result == null) result = caseIElementExtensible(primitiveType);
                if (result == null) result = caseIAttributeExtensible(primitiveType);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case 18: {
                EnumType enumType = (EnumType)theEObject;
                T result = caseEnumType(enumType);
                // EnumType falls back to casePrimitiveType. Any PrimitiveType override therefore
                // also covers enum types unless caseEnumType answers first.
                if (result == null) result = casePrimitiveType(enumType);
                if (result == null) result = caseType(enumType);
                if (result == null) result = caseExtensibleElement(enumType);
                if (result == null) result = caseAnnotatable(enumType);
                if (result == null) result = caseWSDL_ExtensibleElement(enumType);
                if (result == null) result = caseWSDLElement(enumType);
                if (result == null) result = caseIElementExtensible(enumType);
                if (result == null) result = caseIAttributeExtensible(enumType);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case 19: {
                Member member = (Member)theEObject;
                T result = caseMember(member);
                if (result == null) result = caseExtensibleElement(member);
                if (result == null) result = caseAnnotatable(member);
                if (result == null) result = caseWSDL_ExtensibleElement(member);
                if (result == null) result = caseWSDLElement(member);
                if (result == null) result = caseIElementExtensible(member);
                if (result == null) result = caseIAttributeExtensible(member);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case 20: {
                TypeDefinition typeDefinition = (TypeDefinition)theEObject;
                T result = caseTypeDefinition(typeDefinition);
                // A TypeDefinition is tried as a PrimitiveType before it is tried as a
                // TypeDefinitionFacet, and both come before Type. When a subclass answers for more
                // than one of these, this order decides which result wins, so moving these lines
                // changes behaviour.
                if (result == null) result = casePrimitiveType(typeDefinition);
                if (result == null) result = caseTypeDefinitionFacet(typeDefinition);
                if (result == null) result = caseType(typeDefinition);
                if (result == null) result = caseExtensibleElement(typeDefinition);
                if (result == null) result = caseAnnotatable(typeDefinition);
                if (result == null) result = caseWSDL_ExtensibleElement(typeDefinition);
                if (result == null) result = caseWSDLElement(typeDefinition);
                if (result == null) result = caseIElementExtensible(typeDefinition);
                if (result == null) result = caseIAttributeExtensible(typeDefinition);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case 21: {
                TypeDefinitionFacet typeDefinitionFacet = (TypeDefinitionFacet)theEObject;
                T result = caseTypeDefinitionFacet(typeDefinitionFacet);
                // TypeDefinitionFacet has a one-step chain like Annotatable. It never reaches the
                // ExtensibleElement or WSDL cases.
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case 22: {
                Key key = (Key)theEObject;
                T result = caseKey(key);
                // Key has no Annotatable step. Its chain goes from caseKey straight to the
                // ExtensibleElement and WSDL cases.
                if (result == null) result = caseExtensibleElement(key);
                if (result == null) result = caseWSDL_ExtensibleElement(key);
                if (result == null) result = caseWSDLElement(key);
                if (result == null) result = caseIElementExtensible(key);
                if (result == null) result = caseIAttributeExtensible(key);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case 23: {
                StructuralProperty structuralProperty = (StructuralProperty)theEObject;
                T result = caseStructuralProperty(structuralProperty);
                // StructuralProperty itself is not annotatable in this chain. Only Property adds
                // caseAnnotatable.
                if (result == null) result = caseExtensibleElement(structuralProperty);
                if (result == null) result = caseWSDL_ExtensibleElement(structuralProperty);
                if (result == null) result = caseWSDLElement(structuralProperty);
                if (result == null) result = caseIElementExtensible(structuralProperty);
                if (result == null) result = caseIAttributeExtensible(structuralProperty);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case 24: {
                Property property = (Property)theEObject;
                T result = caseProperty(property);
                // StructuralProperty is tried before PropertyFacet for a Property. A switch that
                // answers both therefore returns its StructuralProperty result for Property
                // objects.
                if (result == null) result = caseStructuralProperty(property);
                if (result == null) result = casePropertyFacet(property);
                // Property is the one chain where caseAnnotatable runs before
                // caseExtensibleElement. Every other annotatable class here, such as Reference,
                // Schema, Type or Parameter, tries caseExtensibleElement first. A subclass that
                // overrides both methods with non-null results therefore gets the Annotatable
                // answer for a Property and the ExtensibleElement answer for every other
                // annotatable class.
                if (result == null) result = caseAnnotatable(property);
                if (result == null) result = caseExtensibleElement(property);
                if (result == null) result = caseWSDL_ExtensibleElement(property);
                if (result == null) result = caseWSDLElement(property);
                if (result == null) result = caseIElementExtensible(property);
                if (result == null) result = caseIAttributeExtensible(property);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case 25: {
                PropertyFacet propertyFacet = (PropertyFacet)theEObject;
                T result = casePropertyFacet(propertyFacet);
                // PropertyFacet has a one-step chain. A bare PropertyFacet never reaches the
                // ExtensibleElement or WSDL cases.
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case 26: {
                PropertyRef propertyRef = (PropertyRef)theEObject;
                T result = casePropertyRef(propertyRef);
                if (result == null) result = caseExtensibleElement(propertyRef);
                if (result == null) result = caseWSDL_ExtensibleElement(propertyRef);
                if (result == null) result = caseWSDLElement(propertyRef);
                if (result == null) result = caseIElementExtensible(propertyRef);
                if (result == null) result = caseIAttributeExtensible(propertyRef);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case 27: {
                NavigationProperty navigationProperty = (NavigationProperty)theEObject;
                T result = caseNavigationProperty(navigationProperty);
                // NavigationProperty shares caseStructuralProperty with Property. Unlike Property,
                // it never reaches casePropertyFacet or caseAnnotatable.
                if (result == null) result = caseStructuralProperty(navigationProperty);
                if (result == null) result = caseExtensibleElement(navigationProperty);
                if (result == null) result = caseWSDL_ExtensibleElement(navigationProperty);
                if (result == null) result = caseWSDLElement(navigationProperty);
                if (result == null) result = caseIElementExtensible(navigationProperty);
                if (result == null) result = caseIAttributeExtensible(navigationProperty);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case 28: {
                ReferentialConstraint referentialConstraint = (ReferentialConstraint)theEObject;
                T result = caseReferentialConstraint(referentialConstraint);
                if (result == null) result = caseExtensibleElement(referentialConstraint);
                if (result == null) result = caseWSDL_ExtensibleElement(referentialConstraint);
                if (result == null) result = caseWSDLElement(referentialConstraint);
                if (result == null) result = caseIElementExtensible(referentialConstraint);
                if (result == null) result = caseIAttributeExtensible(referentialConstraint);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case 29: {
                OnDelete onDelete = (OnDelete)theEObject;
                T result = caseOnDelete(onDelete);
                if (result == null) result = caseExtensibleElement(onDelete);
                if (result == null) result = caseWSDL_ExtensibleElement(onDelete);
                if (result == null) result = caseWSDLElement(onDelete);
                if (result == null) result = caseIElementExtensible(onDelete);
                if (result == null) result = caseIAttributeExtensible(onDelete);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case 30: {
                Action action = (Action)theEObject;
                T result = caseAction(action);
                if (result == null) result = caseExtensibleElement(action);
                if (result == null) result = caseAnnotatable(action);
                if (result == null) result = caseWSDL_ExtensibleElement(action);
                if (result == null) result = caseWSDLElement(action);
                if (result == null) result = caseIElementExtensible(action);
                if (result == null) result = caseIAttributeExtensible(action);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case 31: {
                Function function = (Function)theEObject;
                T result = caseFunction(function);
                if (result == null) result = caseExtensibleElement(function);
                if (result == null) result = caseAnnotatable(function);
                if (result == null) result = caseWSDL_ExtensibleElement(function);
                if (result == null) result = caseWSDLElement(function);
                if (result == null) result = caseIElementExtensible(function);
                if (result == null) result = caseIAttributeExtensible(function);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case 32: {
                Parameter parameter = (Parameter)theEObject;
                T result = caseParameter(parameter);
                if (result == null) result = caseExtensibleElement(parameter);
                if (result == null) result = caseAnnotatable(parameter);
                // ParameterFacet comes after ExtensibleElement and Annotatable for a Parameter. If
                // caseExtensibleElement returns non-null, caseParameterFacet is never reached for
                // a Parameter, and only a bare ParameterFacet object still arrives there.
                if (result == null) result = caseParameterFacet(parameter);
                if (result == null) result = caseWSDL_ExtensibleElement(parameter);
                if (result == null) result = caseWSDLElement(parameter);
                if (result == null) result = caseIElementExtensible(parameter);
                if (result == null) result = caseIAttributeExtensible(parameter);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case 33: {
                ParameterFacet parameterFacet = (ParameterFacet)theEObject;
                T result = caseParameterFacet(parameterFacet);
                // ParameterFacet has a one-step chain with no ExtensibleElement or WSDL fallback.
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case 34: {
                ReturnType returnType = (ReturnType)theEObject;
                T result = caseReturnType(returnType);
                if (result == null) result = caseExtensibleElement(returnType);
                if (result == null) result = caseAnnotatable(returnType);
                // ReturnTypeFacet comes after ExtensibleElement and Annotatable for a ReturnType.
                // A non-null caseExtensibleElement therefore hides it for return types.
                if (result == null) result = caseReturnTypeFacet(returnType);
                if (result == null) result = caseWSDL_ExtensibleElement(returnType);
                if (result == null) result = caseWSDLElement(returnType);
                if (result == null) result = caseIElementExtensible(returnType);
                if (result == null) result = caseIAttributeExtensible(returnType);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case 35: {
                ReturnTypeFacet returnTypeFacet = (ReturnTypeFacet)theEObject;
                T result = caseReturnTypeFacet(returnTypeFacet);
                // ReturnTypeFacet has a one-step chain with no ExtensibleElement or WSDL fallback.
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case 36: {
                EntityContainer entityContainer = (EntityContainer)theEObject;
                T result = caseEntityContainer(entityContainer);
                if (result == null) result = caseExtensibleElement(entityContainer);
                if (result == null) result = caseWSDL_ExtensibleElement(entityContainer);
                if (result == null) result = caseWSDLElement(entityContainer);
                if (result == null) result = caseIElementExtensible(entityContainer);
                if (result == null) result = caseIAttributeExtensible(entityContainer);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case 37: {
                EntitySet entitySet = (EntitySet)theEObject;
                T result = caseEntitySet(entitySet);
                if (result == null) result = caseExtensibleElement(entitySet);
                if (result == null) result = caseAnnotatable(entitySet);
                if (result == null) result = caseWSDL_ExtensibleElement(entitySet);
                if (result == null) result = caseWSDLElement(entitySet);
                if (result == null) result = caseIElementExtensible(entitySet);
                if (result == null) result = caseIAttributeExtensible(entitySet);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case 38: {
                Singleton singleton = (Singleton)theEObject;
                T result = caseSingleton(singleton);
                if (result == null) result = caseExtensibleElement(singleton);
                if (result == null) result = caseAnnotatable(singleton);
                if (result == null) result = caseWSDL_ExtensibleElement(singleton);
                if (result == null) result = caseWSDLElement(singleton);
                if (result == null) result = caseIElementExtensible(singleton);
                if (result == null) result = caseIAttributeExtensible(singleton);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case 39: {
                ActionImport actionImport = (ActionImport)theEObject;
                T result = caseActionImport(actionImport);
                if (result == null) result = caseExtensibleElement(actionImport);
                if (result == null) result = caseAnnotatable(actionImport);
                if (result == null) result = caseWSDL_ExtensibleElement(actionImport);
                if (result == null) result = caseWSDLElement(actionImport);
                if (result == null) result = caseIElementExtensible(actionImport);
                if (result == null) result = caseIAttributeExtensible(actionImport);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case 40: {
                FunctionImport functionImport = (FunctionImport)theEObject;
                T result = caseFunctionImport(functionImport);
                if (result == null) result = caseExtensibleElement(functionImport);
                if (result == null) result = caseAnnotatable(functionImport);
                if (result == null) result = caseWSDL_ExtensibleElement(functionImport);
                if (result == null) result = caseWSDLElement(functionImport);
                if (result == null) result = caseIElementExtensible(functionImport);
                if (result == null) result = caseIAttributeExtensible(functionImport);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case 41: {
                NavigationPropertyBinding navigationPropertyBinding = (NavigationPropertyBinding)theEObject;
                T result = caseNavigationPropertyBinding(navigationPropertyBinding);
                if (result == null) result = caseExtensibleElement(navigationPropertyBinding);
                if (result == null) result = caseWSDL_ExtensibleElement(navigationPropertyBinding);
                if (result == null) result = caseWSDLElement(navigationPropertyBinding);
                if (result == null) result = caseIElementExtensible(navigationPropertyBinding);
                if (result == null) result = caseIAttributeExtensible(navigationPropertyBinding);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case 42: {
                Term term = (Term)theEObject;
                T result = caseTerm(term);
                if (result == null) result = caseExtensibleElement(term);
                if (result == null) result = caseAnnotatable(term);
                // TermFacet comes after ExtensibleElement and Annotatable for a Term. A non-null
                // caseExtensibleElement therefore hides it for terms.
                if (result == null) result = caseTermFacet(term);
                if (result == null) result = caseWSDL_ExtensibleElement(term);
                if (result == null) result = caseWSDLElement(term);
                if (result == null) result = caseIElementExtensible(term);
                if (result == null) result = caseIAttributeExtensible(term);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case 43: {
                TermFacet termFacet = (TermFacet)theEObject;
                T result = caseTermFacet(termFacet);
                // TermFacet has a one-step chain with no ExtensibleElement or WSDL fallback.
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case 44: {
                Expression expression = (Expression)theEObject;
                T result = caseExpression(expression);
                // Expression and all its subclasses skip caseAnnotatable.
                if (result == null) result = caseExtensibleElement(expression);
                if (result == null) result = caseWSDL_ExtensibleElement(expression);
                if (result == null) result = caseWSDLElement(expression);
                if (result == null) result = caseIElementExtensible(expression);
                if (result == null) result = caseIAttributeExtensible(expression);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case 45: {
                ConstantExpression constantExpression = (ConstantExpression)theEObject;
                T result = caseConstantExpression(constantExpression);
                // ConstantExpression goes straight from its own case to caseExpression and never
                // passes through caseDynamicExpression.
                if (result == null) result = caseExpression(constantExpression);
                if (result == null) result = caseExtensibleElement(constantExpression);
                if (result == null) result = caseWSDL_ExtensibleElement(constantExpression);
                if (result == null) result = caseWSDLElement(constantExpression);
                if (result == null) result = caseIElementExtensible(constantExpression);
                if (result == null) result = caseIAttributeExtensible(constantExpression);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case 46: {
                DynamicExpression dynamicExpression = (DynamicExpression)theEObject;
                T result = caseDynamicExpression(dynamicExpression);
                if (result == null) result = caseExpression(dynamicExpression);
                if (result == null) result = caseExtensibleElement(dynamicExpression);
                if (result == null) result = caseWSDL_ExtensibleElement(dynamicExpression);
                if (result == null) result = caseWSDLElement(dynamicExpression);
                if (result == null) result = caseIElementExtensible(dynamicExpression);
                if (result == null) result = caseIAttributeExtensible(dynamicExpression);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case 47: {
                OperatorExpression operatorExpression = (OperatorExpression)theEObject;
                T result = caseOperatorExpression(operatorExpression);
                // Operator expressions and the other dynamic kinds below try caseDynamicExpression
                // before caseExpression. One override of caseDynamicExpression therefore covers
                // all nine kinds at once.
                if (result == null) result = caseDynamicExpression(operatorExpression);
                if (result == null) result = caseExpression(operatorExpression);
                if (result == null) result = caseExtensibleElement(operatorExpression);
                if (result == null) result = caseWSDL_ExtensibleElement(operatorExpression);
                if (result == null) result = caseWSDLElement(operatorExpression);
                if (result == null) result = caseIElementExtensible(operatorExpression);
                if (result == null) result = caseIAttributeExtensible(operatorExpression);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case 48: {
                AnnotationPathExpression annotationPathExpression = (AnnotationPathExpression)theEObject;
                T result = caseAnnotationPathExpression(annotationPathExpression);
                if (result == null) result = caseDynamicExpression(annotationPathExpression);
                if (result == null) result = caseExpression(annotationPathExpression);
                if (result == null) result = caseExtensibleElement(annotationPathExpression);
                if (result == null) result = caseWSDL_ExtensibleElement(annotationPathExpression);
                if (result == null) result = caseWSDLElement(annotationPathExpression);
                if (result == null) result = caseIElementExtensible(annotationPathExpression);
                if (result == null) result = caseIAttributeExtensible(annotationPathExpression);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case 49: {
                ApplyExpression applyExpression = (ApplyExpression)theEObject;
                T result = caseApplyExpression(applyExpression);
                if (result == null) result = caseDynamicExpression(applyExpression);
                if (result == null) result = caseExpression(applyExpression);
                if (result == null) result = caseExtensibleElement(applyExpression);
                if (result == null) result = caseWSDL_ExtensibleElement(applyExpression);
                if (result == null) result = caseWSDLElement(applyExpression);
                if (result == null) result = caseIElementExtensible(applyExpression);
                if (result == null) result = caseIAttributeExtensible(applyExpression);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case 50: {
                CastExpression castExpression = (CastExpression)theEObject;
                T result = caseCastExpression(castExpression);
                if (result == null) result = caseDynamicExpression(castExpression);
                if (result == null) result = caseExpression(castExpression);
                if (result == null) result = caseExtensibleElement(castExpression);
                if (result == null) result = caseWSDL_ExtensibleElement(castExpression);
                if (result == null) result = caseWSDLElement(castExpression);
                if (result == null) result = caseIElementExtensible(castExpression);
                if (result == null) result = caseIAttributeExtensible(castExpression);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case 51: {
                CollectionExpression collectionExpression = (CollectionExpression)theEObject;
                T result = caseCollectionExpression(collectionExpression);
                if (result == null) result = caseDynamicExpression(collectionExpression);
                if (result == null) result = caseExpression(collectionExpression);
                if (result == null) result = caseExtensibleElement(collectionExpression);
                if (result == null) result = caseWSDL_ExtensibleElement(collectionExpression);
                if (result == null) result = caseWSDLElement(collectionExpression);
                if (result == null) result = caseIElementExtensible(collectionExpression);
                if (result == null) result = caseIAttributeExtensible(collectionExpression);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case 52: {
                IfExpression ifExpression = (IfExpression)theEObject;
                T result = caseIfExpression(ifExpression);
                if (result == null) result = caseDynamicExpression(ifExpression);
                if (result == null) result = caseExpression(ifExpression);
                if (result == null) result = caseExtensibleElement(ifExpression);
                if (result == null) result = caseWSDL_ExtensibleElement(ifExpression);
                if (result == null) result = caseWSDLElement(ifExpression);
                if (result == null) result = caseIElementExtensible(ifExpression);
                if (result == null) result = caseIAttributeExtensible(ifExpression);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case 53: {
                IsOfExpression isOfExpression = (IsOfExpression)theEObject;
                T result = caseIsOfExpression(isOfExpression);
                if (result == null) result = caseDynamicExpression(isOfExpression);
                if (result == null) result = caseExpression(isOfExpression);
                if (result == null) result = caseExtensibleElement(isOfExpression);
                if (result == null) result = caseWSDL_ExtensibleElement(isOfExpression);
                if (result == null) result = caseWSDLElement(isOfExpression);
                if (result == null) result = caseIElementExtensible(isOfExpression);
                if (result == null) result = caseIAttributeExtensible(isOfExpression);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case 54: {
                LabeledElementExpression labeledElementExpression = (LabeledElementExpression)theEObject;
                T result = caseLabeledElementExpression(labeledElementExpression);
                if (result == null) result = caseDynamicExpression(labeledElementExpression);
                if (result == null) result = caseExpression(labeledElementExpression);
                if (result == null) result = caseExtensibleElement(labeledElementExpression);
                if (result == null) result = caseWSDL_ExtensibleElement(labeledElementExpression);
                if (result == null) result = caseWSDLElement(labeledElementExpression);
                if (result == null) result = caseIElementExtensible(labeledElementExpression);
                if (result == null) result = caseIAttributeExtensible(labeledElementExpression);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case 55: {
                RecordExpression recordExpression = (RecordExpression)theEObject;
                T result = caseRecordExpression(recordExpression);
                if (result == null) result = caseDynamicExpression(recordExpression);
                if (result == null) result = caseExpression(recordExpression);
                if (result == null) result = caseExtensibleElement(recordExpression);
                if (result == null) result = caseWSDL_ExtensibleElement(recordExpression);
                if (result == null) result = caseWSDLElement(recordExpression);
                if (result == null) result = caseIElementExtensible(recordExpression);
                if (result == null) result = caseIAttributeExtensible(recordExpression);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            // Any classifier ID without a label here goes straight to defaultCase, and no caseXXX
            // method is called.
            default: return defaultCase(theEObject);
        }
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Extensible Element</em>'.
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Extensible Element</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     */
    public T caseExtensibleElement(ExtensibleElement object)
    {
        // This is reached by every class in this switch except Documentation, Annotatable and the
        // five facet classes. For most classes it is the first fallback after the model's own
        // supertypes, so a non-null result here hides caseAnnotatable, the facet cases and all
        // WSDL cases for those objects. For Property it runs after caseAnnotatable instead.
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Documentation</em>'.
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Documentation</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     */
    public T caseDocumentation(Documentation object)
    {
        // This is reached only for Documentation objects. If it returns null, the chain continues
        // with caseWSDLElement and then defaultCase.
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Edmx</em>'.
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Edmx</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     */
    public T caseEdmx(Edmx object)
    {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Data Services</em>'.
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Data Services</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     */
    public T caseDataServices(DataServices object)
    {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Reference</em>'.
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Reference</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     */
    public T caseReference(Reference object)
    {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Include</em>'.
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Include</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     */
    public T caseInclude(Include object)
    {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Include Annotation</em>'.
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Include Annotation</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     */
    public T caseIncludeAnnotation(IncludeAnnotation object)
    {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Schema</em>'.
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Schema</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     */
    public T caseSchema(Schema object)
    {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Annotations</em>'.
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Annotations</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     */
    public T caseAnnotations(Annotations object)
    {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Annotatable</em>'.
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Annotatable</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     */
    public T caseAnnotatable(Annotatable object)
    {
        // This is reached by Reference, Schema, Annotation, Member, Property, Action, Function,
        // Parameter, ReturnType, EntitySet, Singleton, ActionImport, FunctionImport, Term, Type
        // and every class in Type's chains, and Annotatable itself. It is never reached by Edmx,
        // DataServices, Include, IncludeAnnotation, Annotations, Key, StructuralProperty,
        // PropertyRef, NavigationProperty, ReferentialConstraint, OnDelete, EntityContainer,
        // NavigationPropertyBinding or any expression.
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Annotation</em>'.
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Annotation</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     */
    public T caseAnnotation(Annotation object)
    {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Type</em>'.
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Type</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     */
    public T caseType(Type object)
    {
        // This is reached by Type, CollectionType, StructuredType, EntityType,
        // CollectionEntityType, ComplexType, PrimitiveType, EnumType and TypeDefinition. It always
        // runs after their more specific cases and before caseExtensibleElement.
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Collection Type</em>'.
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Collection Type</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     */
    public T caseCollectionType(CollectionType object)
    {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Collection Entity Type</em>'.
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Collection Entity Type</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     */
    public T caseCollectionEntityType(CollectionEntityType object)
    {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Structured Type</em>'.
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Structured Type</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     */
    public T caseStructuredType(StructuredType object)
    {
        // This is reached by StructuredType, EntityType, CollectionEntityType and ComplexType, but
        // not by CollectionType or the primitive kinds.
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Entity Type</em>'.
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Entity Type</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     */
    public T caseEntityType(EntityType object)
    {
        // This is reached by EntityType and CollectionEntityType. For the latter it runs only
        // after caseCollectionEntityType returned null.
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Complex Type</em>'.
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Complex Type</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     */
    public T caseComplexType(ComplexType object)
    {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Primitive Type</em>'.
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Primitive Type</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     */
    public T casePrimitiveType(PrimitiveType object)
    {
        // This is reached by PrimitiveType, EnumType and TypeDefinition. For a TypeDefinition it
        // runs before caseTypeDefinitionFacet.
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Enum Type</em>'.
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Enum Type</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     */
    public T caseEnumType(EnumType object)
    {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Member</em>'.
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Member</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     */
    public T caseMember(Member object)
    {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Type Definition</em>'.
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Type Definition</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     */
    public T caseTypeDefinition(TypeDefinition object)
    {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Type Definition Facet</em>'.
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Type Definition Facet</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     */
    public T caseTypeDefinitionFacet(TypeDefinitionFacet object)
    {
        // This is reached by TypeDefinitionFacet and TypeDefinition. For a TypeDefinition it runs
        // only if caseTypeDefinition and casePrimitiveType both returned null.
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Key</em>'.
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Key</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     */
    public T caseKey(Key object)
    {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Structural Property</em>'.
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Structural Property</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     */
    public T caseStructuralProperty(StructuralProperty object)
    {
        // This is reached by StructuralProperty, Property and NavigationProperty. For the two
        // subclasses it runs right after their own case.
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Property</em>'.
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Property</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     */
    public T caseProperty(Property object)
    {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Property Facet</em>'.
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Property Facet</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     */
    public T casePropertyFacet(PropertyFacet object)
    {
        // This is reached by PropertyFacet and Property. For Property it runs only after
        // caseStructuralProperty returned null.
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Property Ref</em>'.
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Property Ref</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     */
    public T casePropertyRef(PropertyRef object)
    {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Navigation Property</em>'.
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Navigation Property</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     */
    public T caseNavigationProperty(NavigationProperty object)
    {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>On Delete</em>'.
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>On Delete</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     */
    public T caseOnDelete(OnDelete object)
    {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Referential Constraint</em>'.
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Referential Constraint</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     */
    public T caseReferentialConstraint(ReferentialConstraint object)
    {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Action</em>'.
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Action</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     */
    public T caseAction(Action object)
    {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Function</em>'.
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Function</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     */
    public T caseFunction(Function object)
    {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Parameter</em>'.
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Parameter</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     */
    public T caseParameter(Parameter object)
    {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Parameter Facet</em>'.
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Parameter Facet</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     */
    public T caseParameterFacet(ParameterFacet object)
    {
        // This is reached by ParameterFacet and Parameter. For Parameter it runs after
        // caseExtensibleElement and caseAnnotatable.
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Return Type</em>'.
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Return Type</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     */
    public T caseReturnType(ReturnType object)
    {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Return Type Facet</em>'.
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Return Type Facet</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     */
    public T caseReturnTypeFacet(ReturnTypeFacet object)
    {
        // This is reached by ReturnTypeFacet and ReturnType. For ReturnType it runs after
        // caseExtensibleElement and caseAnnotatable.
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Entity Container</em>'.
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Entity Container</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     */
    public T caseEntityContainer(EntityContainer object)
    {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Entity Set</em>'.
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Entity Set</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     */
    public T caseEntitySet(EntitySet object)
    {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Singleton</em>'.
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Singleton</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     */
    public T caseSingleton(Singleton object)
    {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Action Import</em>'.
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Action Import</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     */
    public T caseActionImport(ActionImport object)
    {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Function Import</em>'.
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Function Import</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     */
    public T caseFunctionImport(FunctionImport object)
    {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Navigation Property Binding</em>'.
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Navigation Property Binding</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     */
    public T caseNavigationPropertyBinding(NavigationPropertyBinding object)
    {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Term</em>'.
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Term</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     */
    public T caseTerm(Term object)
    {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Term Facet</em>'.
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Term Facet</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     */
    public T caseTermFacet(TermFacet object)
    {
        // This is reached by TermFacet and Term. For Term it runs after caseExtensibleElement and
        // caseAnnotatable.
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Expression</em>'.
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Expression</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     */
    public T caseExpression(Expression object)
    {
        // This is reached by Expression, ConstantExpression, DynamicExpression and the nine
        // dynamic kinds. It always runs before caseExtensibleElement for them.
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Constant Expression</em>'.
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Constant Expression</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     */
    public T caseConstantExpression(ConstantExpression object)
    {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Dynamic Expression</em>'.
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Dynamic Expression</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     */
    public T caseDynamicExpression(DynamicExpression object)
    {
        // This is reached by DynamicExpression and by OperatorExpression,
        // AnnotationPathExpression, ApplyExpression, CastExpression, CollectionExpression,
        // IfExpression, IsOfExpression, LabeledElementExpression and RecordExpression. It is not
        // reached by ConstantExpression.
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Operator Expression</em>'.
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Operator Expression</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     */
    public T caseOperatorExpression(OperatorExpression object)
    {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Annotation Path Expression</em>'.
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Annotation Path Expression</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     */
    public T caseAnnotationPathExpression(AnnotationPathExpression object)
    {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Apply Expression</em>'.
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Apply Expression</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     */
    public T caseApplyExpression(ApplyExpression object)
    {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Cast Expression</em>'.
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Cast Expression</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     */
    public T caseCastExpression(CastExpression object)
    {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Collection Expression</em>'.
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Collection Expression</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     */
    public T caseCollectionExpression(CollectionExpression object)
    {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>If Expression</em>'.
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>If Expression</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     */
    public T caseIfExpression(IfExpression object)
    {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Is Of Expression</em>'.
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Is Of Expression</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     */
    public T caseIsOfExpression(IsOfExpression object)
    {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Labeled Element Expression</em>'.
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Labeled Element Expression</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     */
    public T caseLabeledElementExpression(LabeledElementExpression object)
    {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Record Expression</em>'.
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Record Expression</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     */
    public T caseRecordExpression(RecordExpression object)
    {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>WSDL Element</em>'.
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>WSDL Element</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     */
    public T caseWSDLElement(WSDLElement object)
    {
        // This is reached by every class that reaches caseExtensibleElement, plus Documentation.
        // It runs after caseWSDL_ExtensibleElement and before the javax.wsdl interface cases.
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>IElement Extensible</em>'.
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>IElement Extensible</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     */
    public T caseIElementExtensible(ElementExtensible object)
    {
        // The parameter is the javax.wsdl ElementExtensible interface. The same classes that reach
        // caseExtensibleElement reach it, always after caseWSDLElement.
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>IAttribute Extensible</em>'.
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>IAttribute Extensible</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     */
    public T caseIAttributeExtensible(AttributeExtensible object)
    {
        // The parameter is the javax.wsdl AttributeExtensible interface. It is the last case
        // before defaultCase in every chain that includes the WSDL cases.
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>WSDL Extensible Element</em>'.
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>WSDL Extensible Element</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     */
    public T caseWSDL_ExtensibleElement(org.eclipse.wst.wsdl.ExtensibleElement object)
    {
        // The parameter is the WST ExtensibleElement, a different type from the model's
        // ExtensibleElement of the same simple name, so it is written out in full. This case runs
        // right after the model's own cases in every chain that includes caseExtensibleElement.
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>EObject</em>'.
     * This implementation returns null;
     * returning a non-null result will terminate the switch, but this is the last case anyway.
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>EObject</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject)
     */
    @Override
    public T defaultCase(EObject object)
    {
        // A null here becomes the result of doSwitch, meaning no case handled the object. This is
        // also reached directly for unlabeled IDs and for objects whose first-supertype line never
        // reaches this package, so an override here sets the fallback value for all of them.
        return null;
    }

} //ODataSwitch
