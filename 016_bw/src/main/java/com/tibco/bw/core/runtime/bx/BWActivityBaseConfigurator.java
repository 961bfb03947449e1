/*
 * Injects configuration into an activity implementation's fields, after first rewriting the
 * activity's EMF configuration model so that bound attributes take values looked up by property
 * name. configure calls resolve on the activity, which copies each configuration property, walks
 * one EMF value and its references recursively, replaces each bound attribute with the looked-up
 * value converted to the attribute's type, decrypts password attributes, and returns the copies
 * keyed by property name. configure then scans the subclass's declared fields and fills those
 * carrying Property annotations from that map, and fills a service field when the activity type ID
 * starts with "bw". Property lookup, field access, naming for messages and the crypto and service
 * objects all come from abstract methods a subclass supplies. Most failures are reported as
 * configuration or implementation exceptions with localized messages built from the activity,
 * process and module names.
 */
package com.tibco.bw.core.runtime.bx;

import com.tibco.bw.core.model.bwext.AttributeBindable;
import com.tibco.bw.core.model.bwext.AttributeBinding;
import com.tibco.bw.core.model.bwext.BWActivity;
import com.tibco.bw.core.runtime.ActivityConfigurationException;
import com.tibco.bw.core.runtime.ActivityImplementationException;
import com.tibco.bw.core.runtime.RuntimeMessageBundle;
import com.tibco.bw.core.runtime.api.crypto.CryptoService;
import com.tibco.bw.model.activityconfig.ConfigProperty;
import com.tibco.bw.model.activityconfig.EMFProperty;
import com.tibco.bw.model.activityconfig.SimpleProperty;
import com.tibco.bw.model.activityconfig.XSDElementProperty;
import com.tibco.bw.model.bwproperty.ModulePropertyBindable;
import com.tibco.bw.model.bwproperty.ModulePropertyBinding;
import com.tibco.bw.runtime.annotation.Property;
import com.tibco.bw.runtime.internal.ObfuscationService;
import com.tibco.bw.runtime.internal.ObfuscationServiceContext;
import com.tibco.neo.localized.LocalizedMessage;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.eclipse.emf.common.util.ECollections;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EEnumLiteral;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.util.EcoreUtil;

/**
 * Holds no state of its own beyond constants; every lookup and field write goes through the
 * abstract hooks at the end, so one instance configures whatever object its subclass's
 * getDeclaredFields and setFieldValue address.
 */
abstract class BWActivityBaseConfigurator<N> {

	/**
	 * Source of the eAnnotation that marks an attribute as a password; such attributes, and any
	 * attribute named "password" in any letter case, are decrypted after binding resolution.
	 */
	private static final String PASSWORD_FIELD_ANNOTATION = "http://tns.tibco.com/bw/annotations/semantictype/password";
	private static final String PASSWORD_FIELD_NAME = "password";
	/**
	 * Pattern for parsing date-time bindings: date and time separated by a literal T, then an ISO
	 * 8601 zone offset such as Z or +05:30; a value without the offset fails to parse.
	 */
	private static final String DATETIME_FORMAT="yyyy-MM-dd'T'HH:mm:ssXXX";

	/**
	 * Each annotated field is filled independently, and the first failure stops the whole pass,
	 * leaving fields handled earlier already set.
	 */
	protected void configure(BWActivity bwActivityConfig) throws ActivityConfigurationException, ActivityImplementationException {

		try {
			// Resolves bindings on copies of the configuration properties made by EcoreUtil.copy;
			// the returned map holds those copies, so the fields below read the resolved values
			// rather than the activity's own property list.
			Map<String, ConfigProperty> bwConfigProperties = resolve(bwActivityConfig);

			// inject properties values from the config into the BW component fields
			Field[] declaredFields = getDeclaredFields();

			// The order follows the array from getDeclaredFields; a field may carry both kinds of
			// annotation and each is handled in turn.
			for (Field field : declaredFields) {
				String rtFieldName = field.getName();

				for (Annotation annotation : field.getAnnotations()) {

					if (annotation.annotationType().equals(Property.class)) {


						// IllegalAccessException from either setFieldValue call in this branch is
						// turned into an implementation exception carrying only its message.
						try {

							// An empty name selects the whole property value (the else branch
							// below); a non-empty name selects one attribute of the property's EMF
							// value, whose string content names a resource to inject.
							String uiFieldName = ((Property) annotation).name();
							
							if (!uiFieldName.equals(""))
							{
							
								String configPropertyNameFromAnnotation = ((Property) annotation).configPropertyName();
								// A missing entry means the annotation names a property the model
								// does not define, which is reported as an implementation
								// exception rather than a configuration one.
								ConfigProperty bwConfigPropertyBasedOnAnnotation = bwConfigProperties.get(configPropertyNameFromAnnotation);
		
								if (bwConfigPropertyBasedOnAnnotation == null) {
	
									Object[] largs = new Object[] { getActivityName(), getProcessName(),
											getModuleName(), bwActivityConfig.getClass().getName(),
											configPropertyNameFromAnnotation, rtFieldName, getActvityClassName() };
									LocalizedMessage locMsg = new LocalizedMessage(
											RuntimeMessageBundle.BW_ACTIVITY_IMPL_MODEL_CONFIG_ERROR, largs);
									throw new ActivityImplementationException(locMsg.getLocalizedMessage());
	
								}
	
								
								// Only an EMFProperty yields an object here; simple and XSD
								// element properties return null and fail the same way as a
								// missing property.
								EObject eObject = getBWConfigPropertyValue(bwConfigPropertyBasedOnAnnotation);
								
								if (eObject == null)
								{
						
										Object[] largs = new Object[] { getActivityName(), getProcessName(),
												getModuleName(), bwActivityConfig.getClass().getName(),
												configPropertyNameFromAnnotation, rtFieldName, getActvityClassName() };
										LocalizedMessage locMsg = new LocalizedMessage(
												RuntimeMessageBundle.BW_ACTIVITY_IMPL_MODEL_CONFIG_ERROR, largs);
										throw new ActivityImplementationException(locMsg.getLocalizedMessage());
									
								}
								
								// Set when a matching attribute was handled, including an optional
								// attribute left null; stays false only when no attribute of the
								// EClass has the annotation's name.
								boolean isFieldValueSet=false;

								EClass eClass = eObject.eClass();
								EList<EAttribute> eAttributes = eClass.getEAllAttributes();

								
								// Searches all attributes, inherited ones included, for the one
								// named by the annotation; the break below stops after the first
								// match.
								for (EAttribute eAttribute : eAttributes) {
									
									if (!eAttribute.getName().equals(uiFieldName))
									{
										continue;
									}
									
									// The attribute's value is not injected itself; it is the name
									// passed to getResource, and that resource becomes the field
									// value.
									String processPropertyName = (String) eObject.eGet(eAttribute);
									
									if (processPropertyName != null)
									{
										Object resource = getResource(processPropertyName);
										
										if (resource == null) {
		
											Object[] largs = new Object[] { processPropertyName, getProcessName(),
													getModuleName(), getActivityName(), getProcessName() };
											LocalizedMessage locMsg = new LocalizedMessage(
													RuntimeMessageBundle.BW_ACTIVITY_RESOURCE_CONFIG_ERROR, largs);
											throw new ActivityConfigurationException(locMsg.getLocalizedMessage());
								
										}
										
										try
										{
											// Class.cast checks the resource against the field's
											// declared type; a mismatch is reported as a resource
											// type error carrying the exception text.
											setFieldValue(field, field.getType().cast(resource));
											isFieldValueSet=true;
										}
										catch(ClassCastException exp)
										{

											Object[] largs = new Object[] { eObject.eGet(eAttribute), getProcessName(),
													getModuleName(), exp.toString() };
											LocalizedMessage locMsg = new LocalizedMessage(
													RuntimeMessageBundle.BW_ACTIVITY_RESOURCE_TYPE_ERROR, largs);
											throw new ActivityConfigurationException(locMsg.getLocalizedMessage(), exp);

										}
										
									}
									else
									{
										// A null attribute is allowed only when the model marks
										// the attribute optional; then the field keeps whatever
										// value it already had.
										boolean isUiFieldRequired = eAttribute.isRequired();
										
										if(isUiFieldRequired)
										{
											Object[] largs = new Object[] { getActivityName(), getProcessName(), getModuleName() };
									 		LocalizedMessage locMsg = new LocalizedMessage(
													RuntimeMessageBundle.BW_ACTIVITY_REQUIRED_FIELD_CONFIG_ERROR, largs);
									 		throw new ActivityConfigurationException(locMsg.getLocalizedMessage());
										}
										else
										{
											isFieldValueSet=true;
										}
									}
									
									break;
								}

								// Reached with false only when no attribute matched; the message
								// lists the EClass's attribute names to show what the annotation
								// could have named.
								if (!isFieldValueSet) {

									Object[] largs = new Object[] { getActivityName(), getProcessName(),
											getModuleName(), getBWActivityModelClass(bwActivityConfig, bwConfigPropertyBasedOnAnnotation),
											uiFieldName, rtFieldName, getActvityClassName(), getBWActivityModelAttributes(eObject) };
									LocalizedMessage locMsg = new LocalizedMessage(
											RuntimeMessageBundle.BW_ACTIVITY_IMPL_MODEL_CONFIG_FIELD_ERROR, largs);
									throw new ActivityImplementationException(locMsg.getLocalizedMessage());
	
								}
							}
							else
							{
								// Whole-value injection: the property's value object is passed as
								// is to setFieldValue.
								String configPropertyNameFromAnnotation = ((Property) annotation).configPropertyName();
								ConfigProperty bwConfigProperty = bwConfigProperties.get(configPropertyNameFromAnnotation);
		
								if (bwConfigProperty == null) {
		
									Object[] largs = new Object[] { getActivityName(), getProcessName(),
											getModuleName(), bwActivityConfig.getClass().getName(),
											configPropertyNameFromAnnotation, rtFieldName, getActvityClassName() };
									LocalizedMessage locMsg = new LocalizedMessage(
											RuntimeMessageBundle.BW_ACTIVITY_IMPL_MODEL_CONFIG_ERROR, largs);
									throw new ActivityImplementationException(locMsg.getLocalizedMessage());
		
								}
		
								try {
		
									
									// Each known subtype unwraps its own value; any other
									// ConfigProperty subclass is an implementation error.
									if (bwConfigProperty instanceof SimpleProperty) {
											
										setFieldValue(field, ((SimpleProperty) bwConfigProperty).getValue());
									}
									else if (bwConfigProperty instanceof EMFProperty) {							
										
										setFieldValue(field, ((EMFProperty) bwConfigProperty).getValue());
										
									} else if (bwConfigProperty instanceof XSDElementProperty) {
		
										setFieldValue(field, ((XSDElementProperty) bwConfigProperty).getValue());
		
									} else {
		
										Object[] largs = new Object[] { getActivityName(), getProcessName(), 
												getModuleName(), bwActivityConfig.getClass().getName(), getActvityClassName(), 
												bwConfigProperty.getClass() };
										LocalizedMessage locMsg = new LocalizedMessage(
												RuntimeMessageBundle.BW_ACTIVITY_IMPL_MODEL_CONFIG_TYPE_ERROR, largs);
										throw new ActivityImplementationException(locMsg.getLocalizedMessage());
		
									}
		
								} catch (IllegalArgumentException ex) {
		
									// setFieldValue signals a value the field cannot take with
									// IllegalArgumentException; it is reported as a runtime
									// configuration error naming the field and the exception text.
									Object[] largs = new Object[] { getActivityName(), getProcessName(),
											getModuleName(), rtFieldName, getActvityClassName(), ex.toString() };
									LocalizedMessage locMsg = new LocalizedMessage(
											RuntimeMessageBundle.BW_ACTIVITY_IMPL_RUNTIME_CONFIG_ERROR, largs);
									throw new ActivityImplementationException(locMsg.getLocalizedMessage());
		
								}
							}
						} catch (IllegalAccessException e) {

							// This exception is thrown if the field is final or inaccessible
							throw new ActivityImplementationException(e.getMessage());
						}

					} else if (annotation.annotationType().equals(ObfuscationServiceContext.class)) 
					{

						try {
							
							// Only activity types whose ID starts with "bw" receive the service;
							// for any other ID the field is left unchanged.
							if(bwActivityConfig.getActivityTypeID().startsWith("bw"))
								setFieldValue(field, getObfuscationService());

						} catch (IllegalAccessException e) {
							// This exception is thrown if the field is final or inaccessible
							throw new ActivityImplementationException(e.getMessage());
						}
					}
		
				}
		
			}
		}
		catch(ActivityConfigurationException exp)
		{
			// Both checked exceptions pass through unchanged; unchecked exceptions from the hooks
			// or EMF are not caught anywhere in this method.
			throw exp;
		}
		catch(ActivityImplementationException exp)
		{
			throw exp;
		}
		
	}

	/**
	 * Rewrites a module-property-bound object in place: nested references first, then its own
	 * bound attributes, then password decryption. A null argument does nothing. Values are looked
	 * up through getResource by each binding's config property name.
	 */
	private void resolve(ModulePropertyBindable modulePropertyBindable) {

		if (modulePropertyBindable == null) {
			return;
		}

		Map<String, String> attributeToProcessPropertyMap = new HashMap<String, String>();
		EList<EAttribute> eAttributes = null;
		EList<ModulePropertyBinding> modulePropertyBindings = modulePropertyBindable.getModulePropertyBindings();
		
		// If two bindings name the same attribute, the later one wins.
		for (ModulePropertyBinding modulePropertyBinding : modulePropertyBindings) {
			attributeToProcessPropertyMap.put(modulePropertyBinding.getEAttributeName(),
					modulePropertyBinding.getConfigProperty());
		}

		EClass eClass = modulePropertyBindable.eClass();
		eAttributes = eClass.getEAllAttributes();

		// Each reference whose value is an EObject is resolved recursively before this object's
		// own attributes, so nested objects are finished first.
		for (EReference ref : eClass.getEAllReferences()) {

			if (modulePropertyBindable.eGet(ref) instanceof EObject) {
				EObject eRef = (EObject) modulePropertyBindable.eGet(ref);

				if (eRef instanceof AttributeBindable) {
					// The map returned for the nested object is dropped; only the in-place changes
					// to it matter.
					resolve((AttributeBindable) eRef);
				} else if (eRef instanceof ModulePropertyBindable) {
					resolve((ModulePropertyBindable) eRef);
				}
			}

		}

		for (EAttribute eAttribute : eAttributes) {

			if (attributeToProcessPropertyMap.containsKey(eAttribute.getName())) {
				
				// getResource may return null; a null skips the enum branch and reaches the eSet
				// in the else branch, clearing the attribute.
				Object resource = getResource(attributeToProcessPropertyMap.get(eAttribute.getName()));
				
				
				// Enum attributes take the literal whose literal string equals the resource's
				// toString exactly, e.g. "HIGH" matches only a literal spelled "HIGH"; no match is
				// a configuration error.
				if (resource != null && EEnum.class.isAssignableFrom(eAttribute.getEType().getClass())) {
										
					EEnumLiteral enumLiteral =((EEnum)eAttribute.getEType()).getEEnumLiteralByLiteral(resource.toString());
					if (enumLiteral == null) {
						Object[] largs = new Object[] { attributeToProcessPropertyMap.get(eAttribute.getName()), getProcessName(),
								getModuleName(), getActivityName(), getProcessName() };
						LocalizedMessage locMsg = new LocalizedMessage(
								RuntimeMessageBundle.BW_ACTIVITY_RESOURCE_CONFIG_ERROR, largs);
						throw new ActivityConfigurationException(locMsg.getLocalizedMessage());
					}
					
					modulePropertyBindable.eSet(eAttribute, enumLiteral.getInstance());
				
				} else {
					
					// Non-enum values are converted by the attribute's data type; strings are
					// parsed for date, int, long and boolean types, and everything else, including
					// non-string values of those types, is stored unchanged.
					EDataType eDataType=eAttribute.getEAttributeType();
					
					if (eDataType == null || resource == null)
					{
						modulePropertyBindable.eSet(eAttribute, resource);
					}
					
					else if (eDataType.getClassifierID() == EcorePackage.EDATE) //DateTime
					{
						// A new SimpleDateFormat is built for each parse; any failure, caught as
						// Throwable, becomes a date-time error quoting the expected pattern.
						if (resource instanceof String)
						{				
				
							Date dateTime=null;
							try {
								SimpleDateFormat sdf = new SimpleDateFormat(DATETIME_FORMAT);
								dateTime = sdf.parse((String) resource);
	
							} catch (Throwable e) {
							
								Object[] largs = new Object[] { attributeToProcessPropertyMap.get(eAttribute.getName()), getProcessName(),
										getModuleName(), resource, 	getActivityName(), getProcessName(), DATETIME_FORMAT };
								
								LocalizedMessage locMsg = new LocalizedMessage(
										RuntimeMessageBundle.BW_ACTIVITY_RESOURCE_INCORRECT_DATETIME_VALUE_ERROR, largs);
								
								throw new ActivityConfigurationException(locMsg.getLocalizedMessage());
							}	
							modulePropertyBindable.eSet(eAttribute,  dateTime);
						}					
						else
						{
							modulePropertyBindable.eSet(eAttribute, resource);
						}
							
					} else if (eDataType.getClassifierID() == EcorePackage.EINT) //Integer
					{
						if (resource instanceof String)
						{
							try {
								// Integer.parseInt accepts only decimal integers in int range:
								// "42" gives 42, while "4.2" or "3000000000" throw and become a
								// numeric value error.
								modulePropertyBindable.eSet(eAttribute, Integer.parseInt((String)resource));
	
							} catch (Exception e) {
							
								Object[] largs = new Object[] { attributeToProcessPropertyMap.get(eAttribute.getName()), getProcessName(),
										getModuleName(), resource, 	getActivityName(), getProcessName(), ""};
								
								LocalizedMessage locMsg = new LocalizedMessage(
										RuntimeMessageBundle.BW_ACTIVITY_RESOURCE_INCORRECT_NUMERIC_VALUE_ERROR, largs);
								
								throw new ActivityConfigurationException(locMsg.getLocalizedMessage());
							}	
						}					
						else
						{
							modulePropertyBindable.eSet(eAttribute, resource);
						}							
					} else if (eDataType.getClassifierID() == EcorePackage.ELONG) //Long
					{
						if (resource instanceof String)
						{
							try {
								// Same rule for long, whose range reaches about 9.2 quintillion;
								// "12L" or a blank string fails.
								modulePropertyBindable.eSet(eAttribute, Long.parseLong((String)resource));
	
							} catch (Exception e) {
							
								Object[] largs = new Object[] { attributeToProcessPropertyMap.get(eAttribute.getName()), getProcessName(),
										getModuleName(), resource, 	getActivityName(), getProcessName(), ""};
								
								LocalizedMessage locMsg = new LocalizedMessage(
										RuntimeMessageBundle.BW_ACTIVITY_RESOURCE_INCORRECT_NUMERIC_VALUE_ERROR, largs);
								
								throw new ActivityConfigurationException(locMsg.getLocalizedMessage());
							}	
						}					
						else
						{
							modulePropertyBindable.eSet(eAttribute, resource);
						}							
					} else if (eDataType.getClassifierID() ==  EcorePackage.EBOOLEAN) //Boolean
					{
						if (resource instanceof String)
						{
							try {
								
								// Accepts true or false in any letter case, or exactly "1" or "0":
								// "TRUE" gives true and "0" gives false, while "yes" or " 1" with
								// a space falls to the thrown exception and is reported as a
								// boolean value error.
								if (((String)resource).equalsIgnoreCase("true") || ((String)resource).equals("1"))
								{
									modulePropertyBindable.eSet(eAttribute, true);
								}
								else if (((String)resource).equalsIgnoreCase("false") || ((String)resource).equals("0"))
								{
									modulePropertyBindable.eSet(eAttribute, false);
								}
								else
								{
									throw new Exception("Invalid Boolean value");
								}
	
							} catch (Exception e) {
							
								Object[] largs = new Object[] { attributeToProcessPropertyMap.get(eAttribute.getName()), getProcessName(),
										getModuleName(), resource, 	getActivityName(), getProcessName(), ""};
								
								LocalizedMessage locMsg = new LocalizedMessage(
										RuntimeMessageBundle.BW_ACTIVITY_RESOURCE_INCORRECT_BOOLEAN_VALUE_ERROR, largs);
								
								throw new ActivityConfigurationException(locMsg.getLocalizedMessage());
							}	
						}					
						else
						{
							modulePropertyBindable.eSet(eAttribute, resource);
						}							
					} else
					{
						modulePropertyBindable.eSet(eAttribute, resource);
					}
				}
				
			}

			// Runs for every attribute, bound or not, after any binding value is stored, so a
			// password coming from a property is decrypted too; null values are skipped.
			if (eAttribute.getEAnnotation(PASSWORD_FIELD_ANNOTATION) != null
					|| eAttribute.getName().equalsIgnoreCase(PASSWORD_FIELD_NAME)) {

				Object encryptedPassword = modulePropertyBindable.eGet(eAttribute);

				if (encryptedPassword != null) {
					// The stored value's string form is decrypted by the subclass's CryptoService
					// and the plain text replaces it.
					String unencryptedPassword = getCryptoService().decrypt(encryptedPassword.toString());
					modulePropertyBindable.eSet(eAttribute, unencryptedPassword);
				}
			}

		}

	}
	/**
	 * Resolves bindings for an attribute-bindable object and returns configuration properties by
	 * name. For a BWActivity the properties are copied, and the EMF value of the last copy in the
	 * list is the object that gets resolved; for anything else the object itself is resolved.
	 * Recursion, enum matching, conversion and decryption follow the same rules as the
	 * module-property overload, but bindings name process properties.
	 */
	private Map<String, ConfigProperty> resolve(AttributeBindable attributeBindable) {

		Map<String,ConfigProperty> bwConfigPropertiesMap = new HashMap<String, ConfigProperty>();
		
		Map<String, String> attributeToProcessPropertyMap = new HashMap<String, String>();
		// Stays empty when there is no object to resolve, so the attribute loop below does
		// nothing.
		EList<EAttribute> eAttributes = ECollections.emptyEList();
		EList<AttributeBinding> attributeBindings = attributeBindable.getAttributeBindings();
		Object configObject = null;
		
		for(AttributeBinding attributeBinding:attributeBindings)
		{
			attributeToProcessPropertyMap.put(attributeBinding.getEAttributeName(), attributeBinding.getProcessProperty());
		}

		if (attributeBindable instanceof BWActivity) {
			
			BWActivity bwActivityConfig = (BWActivity) attributeBindable;
			
			EList<ConfigProperty> bwConfigPropertiesList = bwActivityConfig.getActivityConfig().getProperties();
			
			for(ConfigProperty bwConfigProperty:bwConfigPropertiesList)
			{
				// Each pass overwrites configObject, so after the loop it holds the value of the
				// last property in the list, or null if that one is not an EMFProperty; duplicate
				// property names keep the later copy in the map.
				ConfigProperty bwConfigPropertyCopy = EcoreUtil.copy(bwConfigProperty);
				configObject = getBWConfigPropertyValue(bwConfigPropertyCopy);
				bwConfigPropertiesMap.put(bwConfigPropertyCopy.getName(), bwConfigPropertyCopy);
			}
		}
		else
		{
			// Nested bindables reached by recursion land here and are changed in place.
			configObject = attributeBindable;
		}
		
		if (configObject != null)
		{
			EClass eClass = ((EObject)configObject).eClass();
			eAttributes = eClass.getEAllAttributes();

			for (EReference ref : eClass.getEAllReferences()) {

				if (((EObject) configObject).eGet(ref) instanceof EObject) {
					EObject eRef = (EObject) ((EObject) configObject).eGet(ref);

					if (eRef instanceof AttributeBindable) {
						// The nested result map is discarded; only in-place changes to the nested
						// object matter.
						resolve((AttributeBindable) eRef);
					} else if (eRef instanceof ModulePropertyBindable) {
						resolve((ModulePropertyBindable) eRef);
					}
				}

			}

		}
		
		for(EAttribute eAttribute:eAttributes)
		{
			
			if (attributeToProcessPropertyMap.containsKey(eAttribute.getName()))
			{
				Object resource = getResource(attributeToProcessPropertyMap.get(eAttribute.getName()));
				
					// Same enum rule as the module-property overload: exact literal match or a
					// configuration error.
					if (resource != null && EEnum.class.isAssignableFrom(eAttribute.getEType().getClass()))
					{											
						EEnumLiteral enumLiteral = ((EEnum) eAttribute.getEType())
								.getEEnumLiteralByLiteral(resource.toString());
						if (enumLiteral == null) {
							Object[] largs = new Object[] { attributeToProcessPropertyMap.get(eAttribute.getName()), getProcessName(),
									getModuleName(), getActivityName(), getProcessName() };
							LocalizedMessage locMsg = new LocalizedMessage(
									RuntimeMessageBundle.BW_ACTIVITY_RESOURCE_CONFIG_ERROR, largs);
							throw new ActivityConfigurationException(locMsg.getLocalizedMessage());
						}

						((EObject)configObject).eSet(eAttribute, enumLiteral.getInstance());
				
				} else {
					
					// Same type-driven conversion as the module-property overload, applied to
					// configObject.
					EDataType eDataType=eAttribute.getEAttributeType();
					
					if (eDataType == null || resource == null)
					{
						((EObject)configObject).eSet(eAttribute, resource);
					}
					
					else if (eDataType.getClassifierID() == EcorePackage.EDATE)
					{
						
						if(resource instanceof String)
						{
							Date dateTime=null;
							try {
								SimpleDateFormat sdf = new SimpleDateFormat(DATETIME_FORMAT);
	
								// The parse must consume a valid date-time with offset; any
								// failure is reported with the expected pattern.
								dateTime = sdf.parse((String)resource);
								
							} catch (Throwable e) {
							
								Object[] largs = new Object[] { attributeToProcessPropertyMap.get(eAttribute.getName()), getProcessName(),
										getModuleName(), resource, 	getActivityName(), getProcessName(), DATETIME_FORMAT };
								
								LocalizedMessage locMsg = new LocalizedMessage(
										RuntimeMessageBundle.BW_ACTIVITY_RESOURCE_INCORRECT_DATETIME_VALUE_ERROR, largs);
								
								throw new ActivityConfigurationException(locMsg.getLocalizedMessage());
							}	
							((EObject)configObject).eSet(eAttribute,  dateTime);
						}
						else
						{
							((EObject)configObject).eSet(eAttribute, resource);
						}
							
					} else if (eDataType.getClassifierID() == EcorePackage.EINT) //Integer
					{
						if (resource instanceof String)
						{
							try {
								((EObject)configObject).eSet(eAttribute, Integer.parseInt((String)resource));
	
							} catch (Exception e) {
							
								Object[] largs = new Object[] { attributeToProcessPropertyMap.get(eAttribute.getName()), getProcessName(),
										getModuleName(), resource, 	getActivityName(), getProcessName(), ""};
								
								LocalizedMessage locMsg = new LocalizedMessage(
										RuntimeMessageBundle.BW_ACTIVITY_RESOURCE_INCORRECT_NUMERIC_VALUE_ERROR, largs);
								
								throw new ActivityConfigurationException(locMsg.getLocalizedMessage());
							}	
						}					
						else
						{
							((EObject)configObject).eSet(eAttribute, resource);
						}				
					} else if (eDataType.getClassifierID() == EcorePackage.ELONG) //Long
					{
						if (resource instanceof String)
						{
							try {
								((EObject)configObject).eSet(eAttribute, Long.parseLong((String)resource));
	
							} catch (Exception e) {
							
								Object[] largs = new Object[] { attributeToProcessPropertyMap.get(eAttribute.getName()), getProcessName(),
										getModuleName(), resource, 	getActivityName(), getProcessName(), ""};
								
								LocalizedMessage locMsg = new LocalizedMessage(
										RuntimeMessageBundle.BW_ACTIVITY_RESOURCE_INCORRECT_NUMERIC_VALUE_ERROR, largs);
								
								throw new ActivityConfigurationException(locMsg.getLocalizedMessage());
							}	
						}					
						else
						{
							((EObject)configObject).eSet(eAttribute, resource);
						}							
					} else if (eDataType.getClassifierID() ==  EcorePackage.EBOOLEAN) //Boolean
					{
						if (resource instanceof String)
						{
							try {
								
								// Same accepted spellings as the module-property overload: true or
								// false in any case, or exactly "1" or "0".
								if (((String)resource).equalsIgnoreCase("true") || ((String)resource).equals("1"))
								{
									((EObject)configObject).eSet(eAttribute, true);
								}
								else if (((String)resource).equalsIgnoreCase("false") || ((String)resource).equals("0"))
								{
									((EObject)configObject).eSet(eAttribute, false);
								}
								else
								{
									throw new Exception("Invalid Boolean value");
								}
	
							} catch (Exception e) {
							
								Object[] largs = new Object[] { attributeToProcessPropertyMap.get(eAttribute.getName()), getProcessName(),
										getModuleName(), resource, 	getActivityName(), getProcessName(), ""};
								
								LocalizedMessage locMsg = new LocalizedMessage(
										RuntimeMessageBundle.BW_ACTIVITY_RESOURCE_INCORRECT_BOOLEAN_VALUE_ERROR, largs);
								
								throw new ActivityConfigurationException(locMsg.getLocalizedMessage());
							}	
						}					
						else
						{
							((EObject)configObject).eSet(eAttribute, resource);
						}							
					} else
					{
						((EObject)configObject).eSet(eAttribute, resource);
					}
				}
				
			}
			
			// Decryption covers configObject's attributes after their bindings are applied,
			// whether or not they were bound.
			if (eAttribute.getEAnnotation(PASSWORD_FIELD_ANNOTATION) != null || eAttribute.getName().equalsIgnoreCase(PASSWORD_FIELD_NAME)) {
			
				Object encryptedPassword = ((EObject)configObject).eGet(eAttribute);
			
				if (encryptedPassword != null)
				{
					String unencryptedPassword = getCryptoService().decrypt(encryptedPassword.toString());
					((EObject)configObject).eSet(eAttribute, unencryptedPassword);
				}
			}
		}
		
		// Holds copies keyed by property name; empty for any object that is not a BWActivity.
		return bwConfigPropertiesMap;
	}

	
	/**
	 * Only EMFProperty yields a value; the simple and XSD element branches are empty and leave the
	 * result null.
	 */
	private EObject getBWConfigPropertyValue(ConfigProperty bwConfigProperty)
	{
		EObject eObject = null;
		if (bwConfigProperty instanceof EMFProperty) {
			
			eObject = ((EMFProperty) bwConfigProperty).getValue();

		} 
		else if (bwConfigProperty instanceof SimpleProperty) {
			
		} 
		else if (bwConfigProperty instanceof XSDElementProperty) {
			
		
		}
		
		return eObject;
	}
	
	/**
	 * Chooses a class name for error messages: the instance class name of an EMF property's type,
	 * else the activity's runtime class name when the property is null, not EMF, or its type has
	 * no instance class name.
	 */
	private String getBWActivityModelClass(BWActivity bwActivityConfig, ConfigProperty bwConfigProperty)
	{
		String activityModelClass = null;
		
		if (bwConfigProperty != null) {
		
			if (bwConfigProperty instanceof EMFProperty) {
				
				activityModelClass = ((EMFProperty) bwConfigProperty).getType().getInstanceClassName();
	
			} 
			else if (bwConfigProperty instanceof SimpleProperty) {
				
			} 
			else if (bwConfigProperty instanceof XSDElementProperty) {
				
			
			}			
		}
		
		if (activityModelClass == null)
		{
			activityModelClass = bwActivityConfig.getClass().getName();
		}

		return activityModelClass;
	}
	
	/**
	 * Joins attribute names with ", ", e.g. attributes host and port give "host, port"; returns an
	 * empty string for null or attribute-less objects, and any Throwable is swallowed, returning
	 * what was built so far, since the text only feeds an error message.
	 */
	private String getBWActivityModelAttributes(EObject eObject)
	{
		StringBuffer attrBuffer = new StringBuffer();
		
		try
		{
			if (eObject != null)
			{
				EClass eClass = eObject.eClass();
				EList<EAttribute> eAttributes = eClass.getEAllAttributes();
				
				Iterator<EAttribute> it = eAttributes.iterator();
				
				if (it.hasNext())
				{
					attrBuffer.append(it.next().getName());
				}
				
				while (it.hasNext())
				{
					attrBuffer.append(", ").append(it.next().getName());
				}	
			}
			
		}
		catch(Throwable t)
		{
			
		}
		
		return attrBuffer.toString();
	}
	
	/**
	 * Looks up a value by property name; configure treats null as an unresolvable resource, while
	 * the resolve methods store null as the attribute value.
	 */
	protected abstract Object getResource(String propertyName);
	/**
	 * Fields scanned by configure for Property and service-context annotations.
	 */
	protected abstract Field[] getDeclaredFields();
	/**
	 * Writes a value into a field; IllegalAccessException is wrapped as an implementation
	 * exception, and IllegalArgumentException, in the whole-value path, as a runtime configuration
	 * error.
	 */
	protected abstract void setFieldValue(final Field field, final Object value) throws IllegalAccessException,IllegalArgumentException;
	/**
	 * This and the next three hooks only fill arguments of localized error messages in the shown
	 * code.
	 */
	protected abstract String getActvityClassName();
	protected abstract String getActivityName();
	protected abstract String getProcessName();
	protected abstract String getModuleName();
	protected abstract String getModuleVersion();
	/**
	 * Decrypts password attributes in both resolve methods; called once per non-null password
	 * value.
	 */
	protected abstract CryptoService getCryptoService();
	/**
	 * Supplies the value for fields carrying the service-context annotation, only for activity
	 * type IDs starting with "bw".
	 */
	protected abstract ObfuscationService getObfuscationService();
	
}
