package com.tibco.bw.palette.ejb.design.util;

import com.tibco.bw.ejb.model.jaxb.annox.annox.AnnoxFactory;
import com.tibco.bw.ejb.model.jaxb.annox.annoxjaxb.AnnoxjaxbFactory;
import com.tibco.bw.ejb.model.jaxb.annox.annoxjaxb.ValueType;
import com.tibco.bw.ejb.model.jaxb.annox.annoxjaxb.XmlAccessorType;
import com.tibco.bw.ejb.model.jaxb.annox.annoxjaxb.XmlElement;
import com.tibco.bw.ejb.model.jaxb.annox.annoxjaxb.XmlNsForm;
import com.tibco.bw.ejb.model.jaxb.annox.annoxjaxb.XmlRootElement;
import com.tibco.bw.ejb.model.jaxb.annox.annoxjaxb.XmlSchema;
import com.tibco.bw.ejb.model.jaxb.annox.annoxjaxb.XmlType;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Parses a Java class and the classes it references into annox
 * class and package models.
 *
 */
public class AnnoxClassParser {

	/**
	 * Describes a single property of a parsed class.
	 *
	 */
    public class ClassFields implements Comparable<ClassFields> {
        /**
         * Holds the property key. compareTo orders by this name alone, so two entries with equal
         * names compare as equal.
         */
        public String property;
        /**
         * Starts equal to property and is replaced by the declared field name when one matches
         * case-insensitively.
         */
        public String fieldProperty; // exact name of the field
        public String classType;
        public boolean isPrimitive;

        @Override
		public int compareTo(ClassFields other) {
            return property.compareTo(other.property);
        }
    }

    /**
     * Keyed by the Java class. Parsing the same class again replaces its earlier annox class.
     */
    private Map<Class<?>, com.tibco.bw.ejb.model.jaxb.annox.annox.Class> annoxClasses = new HashMap<Class<?>, com.tibco.bw.ejb.model.jaxb.annox.annox.Class>(); // Map of annox class
                                                  // mapped to class
    private Map<String, com.tibco.bw.ejb.model.jaxb.annox.annox.Package> annoxPackages = new HashMap<String, com.tibco.bw.ejb.model.jaxb.annox.annox.Package>(); // Map of annox package
                                                        // objects keyed by package
                                                        // name
    private Map<String, List<com.tibco.bw.ejb.model.jaxb.annox.annox.Class>> annoxPackageClasses = new HashMap<String, List<com.tibco.bw.ejb.model.jaxb.annox.annox.Class>>(); // Map of annox
                                                                       // class list keyed
                                                                       // by package name

    private Map<String, ClassFields> propertyClassFieldsMap; // Map of property
                                                         // ClassFields mapped to
                                                         // property names

    /**
     * Gets the property class fields map.
     *
     * @return the property class fields map
     */
    public Map<String, ClassFields> getPropertyClassFieldsMap() {
        if (propertyClassFieldsMap == null) {// created lazily on first use
        	propertyClassFieldsMap = new HashMap<String, ClassFields>();
        }
        return propertyClassFieldsMap;
    }
    /**
     * Clears the property class fields collected so far.
     * 
     */
    
    private void resetPropertyClassFields() {
    	getPropertyClassFieldsMap().clear();
    }
    

    /**
     * Gets the annox Package list
     * 
     * @return annoxPackage
     */
    public Map<String, com.tibco.bw.ejb.model.jaxb.annox.annox.Package> getAnnoxPackageList() {
        return annoxPackages;
    }

    /**
     * Gets the annox package to classes list map
     * 
     * @return annoxPackageClasses
     */
    public Map<String, List<com.tibco.bw.ejb.model.jaxb.annox.annox.Class>> getAnnoxPackage2ClassList() {
        return annoxPackageClasses;
    }

    /**
     * Parse the given class. Will be used as first invocation of
     * parsing
     * 
     * @param cls
     *            The class to parse
     * 
     * @throws Exception
     */
    public void parse(Class<?> cls) 
    		throws Exception {
        // Order matters: parseClass fills annoxClasses, and buildPackages then groups everything
        // collected so far.
        parseClass(cls);
        // Every package's schema namespace comes from this root class name, not from the package's
        // own name.
        buildPackages(cls.getName());
    }

    /**
     * Build the list of annox packages.
     * 
     * @param className
     *            the class name
     */
    private void buildPackages(String className) {
        /*
         * Prepare the map of annox Packages, to be used in the AnnoxDescriptor
         * If package already exists in the map add the annoxClasses to the
         * respective package.
         */
        for (Class<?> cls : annoxClasses.keySet()) {
            com.tibco.bw.ejb.model.jaxb.annox.annox.Class annoxClass = annoxClasses
                    .get(cls);
            // Precondition: every parsed class has a non-null Package.
            String packageName = cls.getPackage().getName();
            // Add each annox class to its respective package name
            if (annoxPackageClasses.containsKey(packageName)) {
                annoxPackageClasses.get(packageName).add(annoxClass);
            } else {
                List<com.tibco.bw.ejb.model.jaxb.annox.annox.Class> annoxClassesList = new ArrayList<com.tibco.bw.ejb.model.jaxb.annox.annox.Class>();
                annoxClassesList.add(annoxClass);
                annoxPackageClasses.put(packageName, annoxClassesList);
            }
            // Check whether the package exists already in the map
            if (!annoxPackages.containsKey(packageName)) {
                com.tibco.bw.ejb.model.jaxb.annox.annox.Package pkg = AnnoxFactory.eINSTANCE
                        .createPackage();
                // Set the xml schema for the package being added
                fillPackage(className, pkg);
                pkg.getClass_().add(annoxClass);
                annoxPackages.put(packageName, pkg);
            } else {// Package exists so just add the class to the classes list
                    // of the package.
                com.tibco.bw.ejb.model.jaxb.annox.annox.Package pkg = annoxPackages
                        .get(packageName);
                pkg.getClass_().add(annoxClass);
            }
        }
    }

    /**
     * Parse the class.
     * 
     * @param cls
     *            The class to parse
     * 
     * @throws Exception
     */
    private void parseClass(Class<?> cls) 
    		throws Exception {
        // Get the list of properties
    	
    	  com.tibco.bw.ejb.model.jaxb.annox.annox.Class annoxClass = AnnoxFactory.eINSTANCE
                .createClass();
        // Add the annox class to the map
        annoxClasses.put(cls, annoxClass);
        // Set XML Root Element and Type
        fillClass( cls,annoxClass,collectProperties(cls));
    }
    
   
    /**
     * Collect accessor and modifier properties related methods.
     * 
     * @param cls
     *            The javax.lang.Class to parse
     * 
     * @throws Exception
     */
    private Map<String, ClassFields> collectProperties(Class<?> cls) 
    		throws Exception {
    	// The map returned is the same instance as the field, so a caller holding an earlier
    	// result sees it cleared here; a referenced class is collected in a map of its own
    	// (addProperty).
    	resetPropertyClassFields();
        if (null != cls) {
            // Map containing the accessor methods keyed by property name
            Map<String, Method> uniqueAccessorMethodMap;
            // Map containing the modifier methods keyed by property name
            Map<String, Method> uniqueModifierMethodMap;
            // Will contain all the methods in a Class
            Method[] allMethods = cls.getDeclaredMethods();
            uniqueAccessorMethodMap = new HashMap<String, Method>();
            uniqueModifierMethodMap = new HashMap<String, Method>();
            boolean accessorMethodPublic = false;
            boolean methodClassPublic = false;
            for (int i = 0; i < allMethods.length; i++) {
                accessorMethodPublic = Modifier.isPublic(allMethods[i]
                        .getModifiers());
                // For declared methods this is cls's own modifiers, so a non-public class
                // contributes no method-based properties.
                methodClassPublic = Modifier.isPublic(allMethods[i]
                        .getDeclaringClass().getModifiers());
                // Only if the Class to which the method belongs and the method
                // itself is 'public'
                // is the method a candidate for exposing as a property
                if (accessorMethodPublic && methodClassPublic) {
                    if (AnnoxHelper.isAccessorPropertyMethod(allMethods[i])) {
                        // Methods that map to the same property name overwrite each other, and the
                        // survivor depends on reflection order.
                        uniqueAccessorMethodMap.put(AnnoxHelper.getPropertyName(allMethods[i]),
                                allMethods[i]);
                    } else if (AnnoxHelper.isModifierPropertyMethod(allMethods[i])) {
                        uniqueModifierMethodMap.put(AnnoxHelper.getPropertyName(allMethods[i]),
                                allMethods[i]);
                    }
                }
            }
            // Process all of the modifiers, add as a property, and remove
            // matching accessors from the uniqueAccessorMethodMap.
            // Field name as null.
            Iterator<String> it = uniqueModifierMethodMap.keySet().iterator();
            while (it.hasNext()) {
                String propName = it.next();
                Method modifierMethod = uniqueModifierMethodMap.get(propName);
                Method accessorMethod = uniqueAccessorMethodMap.get(propName);
                if (null != accessorMethod) {
                    // When both exist, the accessor is passed, so the property type is the
                    // getter's return type.
                    addProperty(accessorMethod, propName, null);
                    // Matching pair of accessor/modifier is not needed anymore
                    // and can be removed now
                    uniqueAccessorMethodMap.remove(propName);
                } else {
                    // Unique modifier as a property field name as null
                    addProperty(modifierMethod, propName, null);
                }
            }

            // Iterate through all of the accessor methods which dont have a
            // matching modifier and
            // add it as a property
            it = uniqueAccessorMethodMap.keySet().iterator();
            while (it.hasNext()) {
                String propName = it.next();
                addProperty(uniqueAccessorMethodMap.get(propName), propName,
                        null);
            }

            // Check for Public Fields.
            Field[] allFields = cls.getFields();
            for (int j = 0; j < allFields.length; j++) {
                int fieldModifier = allFields[j].getModifiers();

                // Do not include 'final' or 'static' fields
                if (!Modifier.isFinal(fieldModifier)
                        && !Modifier.isStatic(fieldModifier)) {
                    // A public field whose name equals a key already collected replaces that
                    // entry, and its type comes from the field.
                    addProperty(null, allFields[j].getName(), allFields[j]);
                }
            }
            /*
             * Existance of both the field and either/both of the methods is
             * treated as matching and hence should be same property. Hence
             * required to search the field name to see if it's property
             * present.
             */

            // Check for Private fields.
            Field[] allDeclaredFields = cls.getDeclaredFields();
            for (int j = 0; j < allDeclaredFields.length; j++) {
                int fieldModifier = allDeclaredFields[j].getModifiers();
                if (!Modifier.isFinal(fieldModifier)
                        && !Modifier.isStatic(fieldModifier)) {
                	// Use the exact declared field name for properties matching it case-insensitively
                	String[] propNameArray = AnnoxHelper.retrievePropNamesArray(propertyClassFieldsMap);
                    for (String propName : propNameArray) {
                        // Example: key "Name" and declared field "name" give fieldProperty "name",
                        // while the key stays "Name".
                        if (propName.equalsIgnoreCase(allDeclaredFields[j].getName())) {
                        	ClassFields classMap = propertyClassFieldsMap.get(propName);
                        	propertyClassFieldsMap.remove(propName);
                        	classMap.fieldProperty = allDeclaredFields[j].getName();
                        	// Put back under the same key, so the map's key set is unchanged.
                        	propertyClassFieldsMap.put(propName, classMap);
                        }
                    }
                }
            }
            return propertyClassFieldsMap;
        }

        // A null class yields the cleared, empty map.
        return propertyClassFieldsMap;
    }

	/**
     * Add property.
     *
     * @param modifierMethod the method whose return type, or a setter's parameter type, gives the property type
     * @param propName the prop name
     * @param field the field, used when no method is given
     * @throws Exception
     */
    private void addProperty(Method modifierMethod,
            String propName, Field field) 
    		throws Exception {

        ClassFields methodClassFields = new ClassFields();
        Class<?> clsFields = null;
        // The type comes from the method's return type (a setter's parameter type), else from the
        // field. With neither, classType stays null and isPrimitive stays false.
        if (modifierMethod != null) {
        	clsFields = modifierMethod.getReturnType();
        	if (clsFields == void.class && modifierMethod.getParameterTypes().length == 1) {
        		clsFields = modifierMethod.getParameterTypes()[0];
        	}
        } else {// Use field type in case no method is given.
            if (field != null) {
            	clsFields = field.getType();
            }
        }
        if (clsFields != null) {
        	clsFields.getSimpleName().equals("Class");
            // Primitives and standard-package types are leaves. Any other type is parsed
            // recursively into its own annox class.
            if (clsFields.isPrimitive() || clsFields.isArray() || AnnoxHelper.isStandardPackage(clsFields.getPackage().getName())) {
                if (clsFields.isPrimitive()) {
                	methodClassFields.isPrimitive = true;
                	// This string is later written as the XML element's type attribute.
                	methodClassFields.classType = AnnoxHelper.getClassTypeForClass(clsFields);

                } else {
                	methodClassFields.classType = clsFields.getName();
                }
            } else {
                // The referenced class collects its properties apart, then this class goes on.
                Map<String, ClassFields> classFields = propertyClassFieldsMap;
                propertyClassFieldsMap = null;
                if (!annoxClasses.containsKey(clsFields)) {
                    parseClass(clsFields);
                }
                propertyClassFieldsMap = classFields;
                methodClassFields.isPrimitive = false;
                methodClassFields.classType = clsFields.getName();

            }
        }
        methodClassFields.property = (propName); //property name
        methodClassFields.fieldProperty =(propName);
        // Any entry stored under the capitalized spelling is dropped before storing under the name
        // as given, so a name and its capitalized form never both remain.
        propName = AnnoxHelper.capitalize(propName);
        if(getPropertyClassFieldsMap().get(propName) != null ) {
        	getPropertyClassFieldsMap().remove(propName);
        } 
        getPropertyClassFieldsMap().put(methodClassFields.property, methodClassFields);
    }

    /**
     * Fills the annox class with accessor type, root element, type and fields.
     */
    
    private void fillClass(Class<?> cls,
            com.tibco.bw.ejb.model.jaxb.annox.annox.Class annoxClass, Map<String, ClassFields> methodFields) {
        annoxClass.setName(cls.getSimpleName());
        // Set XML Accessor Type
        XmlAccessorType xmlAccessorType = AnnoxjaxbFactory.eINSTANCE
                .createXmlAccessorType();
        // FIELD access: the annox fields below are named after Java fields (fieldProperty), while
        // element names use the property name.
        xmlAccessorType.setValue(ValueType.FIELD);
        annoxClass.setXmlAccessorType(xmlAccessorType);
        // Set XML Root Element
        XmlRootElement xmlRootEle = AnnoxjaxbFactory.eINSTANCE
                .createXmlRootElement();
        xmlRootEle.setName(cls.getSimpleName());
        // Convert the class name to a namespace
        String namespace = AnnoxHelper.packageToNamespace(cls.getName());
        xmlRootEle.setNamespace(namespace);
        annoxClass.setXmlRootElement(xmlRootEle);
        // Set XML Type
        XmlType xmlType = AnnoxjaxbFactory.eINSTANCE.createXmlType();
        // Example: class Account gives root element "Account" and type "AccountType".
        xmlType.setName(cls.getSimpleName() + "Type");
        // propOrder and the added fields are built from the same map, so both list the same
        // properties.
        xmlType.setPropOrder(AnnoxHelper.getPropOrder(methodFields));
        // Add all elements(fields of a class) to type
        String[] propertyToClassFieldsKeysArray = AnnoxHelper.retrievePropNamesArray(methodFields);
        for (String propName : propertyToClassFieldsKeysArray) {
        	addField(methodFields.get(propName), annoxClass,namespace);
        }
        // Add the types objects to the class
        annoxClass.setXmlType(xmlType);

    }
    
    /**
     * 
     * @param classFields
     * @param annoxClass
     * @param namespace
     */

    private void addField(ClassFields classFields, com.tibco.bw.ejb.model.jaxb.annox.annox.Class annoxClass, String namespace) {
        com.tibco.bw.ejb.model.jaxb.annox.annox.Field annoxField = AnnoxFactory.eINSTANCE
                .createField();
        // Binds to the exact declared field name, which may differ in case from the element name
        // set below.
        annoxField.setName(classFields.fieldProperty);
        // Set XML Element
        XmlElement xmlElement = AnnoxjaxbFactory.eINSTANCE
                .createXmlElement();
        // For Primitive data type, type attribute is set with XSD primitive data type.
        if (classFields.isPrimitive) {
            // Only primitives get an explicit type and required=false. Other elements carry no
            // type attribute.
            xmlElement.setRequired(false);
            xmlElement.setType(classFields.classType);
        }
        xmlElement.setName(classFields.property);
        xmlElement.setNamespace(namespace);
        annoxField.setXmlElement(xmlElement);
        annoxClass.getField().add(annoxField);
    }
    
    /**
	 * @param className
	 * @param annoxPkg
	 */
	private void fillPackage(String className, 
			com.tibco.bw.ejb.model.jaxb.annox.annox.Package annoxPkg) {
		String namespace = AnnoxHelper.packageToNamespace(className);

		XmlSchema xmlSchema = AnnoxjaxbFactory.eINSTANCE.createXmlSchema();
		xmlSchema.setNamespace(namespace);
		// Elements are namespace-qualified and attributes are not.
		xmlSchema.setElementFormDefault(XmlNsForm.QUALIFIED);
		xmlSchema.setAttributeFormDefault(XmlNsForm.UNQUALIFIED);
		annoxPkg.setXmlSchema(xmlSchema);
	}
	
	

}
