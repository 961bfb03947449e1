/*
 * Declares the EMF metadata contract for the pi model: the namespace name, URI and prefix, one
 * integer class ID per modelled class, per-class feature IDs, and typed getters that return each
 * EClass, EAttribute and EReference from the shared package instance. Callers normally use the
 * nested Literals interface, whose constants are resolved once through eINSTANCE, so touching any
 * literal first initializes PiPackage and runs PiPackageImpl.init(). The ID constants, the getters
 * and the Literals fields describe the same ten classes in the same order.
 * TagDefinitionRpcValidator attaches its errors to Literals features such as
 * TAG_DEFINITION_RPC__OPERATION.
 */
package com.tibco.bw.palette.pi.model.pi;

import com.tibco.bw.palette.pi.model.pi.impl.PiPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

public interface PiPackage extends EPackage
{
  /**
   * Name, namespace URI and prefix form the package's identity as an EPackage; EMF looks packages
   * up by namespace URI when loading serialized models, so a saved configuration resolves to this
   * package only while the URI stays unchanged.
   */
  String eNAME = "pi";
  String eNS_URI = "http://ns.tibco.com/bw/palette/pi";
  String eNS_PREFIX = "pi";
  /**
   * Built once, when the PiPackage interface is initialized, by calling PiPackageImpl.init(); the
   * getters below are called on this instance and each Literals constant reads from it, so the
   * first access to any literal forces this initialization.
   */
  PiPackage eINSTANCE = PiPackageImpl.init();
  /**
   * Class IDs run 0 to 9, one per modelled class; the feature IDs after each class restart at 0
   * and follow the order of that class's getters below. These are compile-time constants, so Java
   * copies their values into compiled callers, and any renumbering needs those callers rebuilt.
   */
  int TAG_EVENT_CHANGES = 0;
  int TAG_EVENT_CHANGES__SERVER_CONNECTION = 0;
  int TAG_EVENT_CHANGES__SHEMA_CLASS = 1;
  int TAG_EVENT_CHANGES__POLLING_INTERVAL = 2;
  /**
   * Listen Tags is the one feature of this class exposed as an EReference (see
   * getTagEventChanges_ListenTags); its ID 3 sits between attributes, so feature IDs are not
   * grouped by kind.
   */
  int TAG_EVENT_CHANGES__LISTEN_TAGS = 3;
  int TAG_EVENT_CHANGES__BULK_REGISTRATION_WILDCARD = 4;
  int TAG_EVENT_CHANGES__BULK_REGISTRATION_TAGS_TO_FILE = 5;
  int TAG_EVENT_CHANGES__BULK_REGISTRATION_ERROR_TO_FILE = 6;
  int TAG_EVENT_CHANGES__IS_BULK_REGISTRATION_ENABLED = 7;
  int TAG_EVENT_CHANGES__TAG_REGISTRATION_FROM_FILE = 8;
  int TAG_EVENT_CHANGES__IS_TAG_REGISTRATION_FROM_FILE_ENABLED = 9;
  int TAG_EVENT_CHANGES__IS_TAG_REGISTRATION_FROM_AF_ATTRIBUTE_ENABLED = 10;
  int TAG_EVENT_CHANGES__TAG_REGISTRATION_FROM_AF_ATTRIBUTE = 11;
  int TAG_EVENT_CHANGES__TAG_EVENT_COUNT = 12;
  /**
   * Feature count equals the last feature ID plus one: TAG_EVENT_COUNT is 12, so the count is 13.
   * Adding a feature to Tag Event Changes means giving it the next ID and raising this count
   * together.
   */
  int TAG_EVENT_CHANGES_FEATURE_COUNT = 13;
  /**
   * Tag Values RPC and AF Attribute Values (class ID 8) share the same four-feature layout: server
   * connection 0, operation 1, shema class 2, value type 3.
   */
  int TAG_VALUES_RPC  = 1;
  int TAG_VALUES_RPC__SERVER_CONNECTION = 0;
  int TAG_VALUES_RPC__OPERATION = 1;
  int TAG_VALUES_RPC__SHEMA_CLASS = 2;
  int TAG_VALUES_RPC__VALUE_TYPE = 3;
  int TAG_VALUES_RPC_FEATURE_COUNT = 4;
  /**
   * Tag Definition RPC has three features, matching the three property pairs on the TagDefinition
   * interface; TagDefinitionRpcValidator reports missing values against features of this class.
   */
  int TAG_DEFINITION_RPC  = 2;
  int TAG_DEFINITION_RPC__SERVER_CONNECTION = 0;
  int TAG_DEFINITION_RPC__OPERATION = 1;
  int TAG_DEFINITION_RPC__SHEMA_CLASS = 2;
  int TAG_DEFINITION_RPC_FEATURE_COUNT = 3;
  /**
   * Tag Name carries only a name and a registered flag; TagName objects are what the Listen Tags
   * reference list of Tag Event Changes holds.
   */
  int TAG_NAME  = 3;
  int TAG_NAME__NAME = 0;
  int TAG_NAME__REGISTERED = 1;
  int TAG_NAME_FEATURE_COUNT = 2;
  int AF_META_DATA_SEARCH_RPC  = 4;
  int AF_META_DATA_SEARCH_RPC__SERVER_CONNECTION = 0;
  int AF_META_DATA_SEARCH_RPC__OPERATION = 1;
  int AF_META_DATA_SEARCH_RPC__SHEMA_CLASS = 2;
  int AF_META_DATA_SEARCH_RPC__IS_GET_ATTRIBUTES_ENABLED = 3;
  int AF_META_DATA_SEARCH_RPC_FEATURE_COUNT = 4;
  /**
   * Attribute Event Changes mirrors the first ten features of Tag Event Changes with attributes in
   * place of tags, but has no AF-attribute registration or event-count features, so its count
   * stops at 10.
   */
  int ATTRIBUTE_EVENT_CHANGES = 5;
  int ATTRIBUTE_EVENT_CHANGES__SERVER_CONNECTION = 0;
  int ATTRIBUTE_EVENT_CHANGES__SHEMA_CLASS = 1;
  int ATTRIBUTE_EVENT_CHANGES__POLLING_INTERVAL = 2;
  int ATTRIBUTE_EVENT_CHANGES__LISTEN_ATTRIBUTES = 3;
  int ATTRIBUTE_EVENT_CHANGES__BULK_REGISTRATION_WILDCARD = 4;
  int ATTRIBUTE_EVENT_CHANGES__BULK_REGISTRATION_ATTRIBUTES_TO_FILE = 5;
  int ATTRIBUTE_EVENT_CHANGES__BULK_REGISTRATION_ERROR_TO_FILE = 6;
  int ATTRIBUTE_EVENT_CHANGES__IS_BULK_REGISTRATION_ENABLED = 7;
  int ATTRIBUTE_EVENT_CHANGES__ATTRIBUTE_REGISTRATION_FROM_FILE = 8;
  int ATTRIBUTE_EVENT_CHANGES__IS_ATTRIBUTE_REGISTRATION_FROM_FILE_ENABLED = 9;
  int ATTRIBUTE_EVENT_CHANGES_FEATURE_COUNT = 10;
  /**
   * Attribute Name uses the same two-feature layout as Tag Name, name at 0 and registered at 1.
   */
  int ATTRIBUTE_NAME  = 6;
  int ATTRIBUTE_NAME__NAME = 0;
  int ATTRIBUTE_NAME__REGISTERED = 1;
  int ATTRIBUTE_NAME_FEATURE_COUNT = 2;
  /**
   * Attribute Registration RPC shares Tag Definition RPC's three-feature layout, so IDs 0 to 2
   * have the same meaning in both classes.
   */
  int ATTRIBUTE_REGISTRATION_RPC  = 7;
  int ATTRIBUTE_REGISTRATION_RPC__SERVER_CONNECTION = 0;
  int ATTRIBUTE_REGISTRATION_RPC__OPERATION = 1;
  int ATTRIBUTE_REGISTRATION_RPC__SHEMA_CLASS = 2;
  int ATTRIBUTE_REGISTRATION_RPC_FEATURE_COUNT = 3;
  int AF_ATTRIBUTE_VALUES  = 8;
  int AF_ATTRIBUTE_VALUES__SERVER_CONNECTION = 0;
  int AF_ATTRIBUTE_VALUES__OPERATION = 1;
  int AF_ATTRIBUTE_VALUES__SHEMA_CLASS = 2;
  int AF_ATTRIBUTE_VALUES__VALUE_TYPE = 3;
  int AF_ATTRIBUTE_VALUES_FEATURE_COUNT = 4;
  /**
   * AF Event Frame Search puts Search Mode at ID 3, the slot that Value Type takes in the values
   * classes and Is Get Attributes Enabled takes in AF Meta Data Search RPC.
   */
  int AF_EVENT_FRAME_SEARCH  = 9;
  int AF_EVENT_FRAME_SEARCH__SERVER_CONNECTION = 0;
  int AF_EVENT_FRAME_SEARCH__OPERATION = 1;
  int AF_EVENT_FRAME_SEARCH__SHEMA_CLASS = 2;
  int AF_EVENT_FRAME_SEARCH__SEARCH_MODE = 3;
  int AF_EVENT_FRAME_SEARCH_FEATURE_COUNT = 4;


  /**
   * Each feature getter's position among its class's getters matches the feature ID declared
   * above, e.g. getTagEventChanges_PollingInterval is third and corresponds to
   * TAG_EVENT_CHANGES__POLLING_INTERVAL = 2.
   */
  EClass getTagEventChanges();

  EAttribute getTagEventChanges_ServerConnection();

  EAttribute getTagEventChanges_ShemaClass();

  EAttribute getTagEventChanges_PollingInterval();

  /**
   * Returns an EReference rather than an EAttribute: on a TagEventChanges object this feature is
   * the EList of TagName from getListenTags, which has no setter and is changed through the list
   * itself.
   */
  EReference getTagEventChanges_ListenTags();

  EAttribute getTagEventChanges_BulkRegistrationWildcard();

  EAttribute getTagEventChanges_BulkRegistrationTagsToFile();

  EAttribute getTagEventChanges_BulkRegistrationErrorToFile();

  EAttribute getTagEventChanges_IsBulkRegistrationEnabled();

  EAttribute getTagEventChanges_TagRegistrationFromFile();

  EAttribute getTagEventChanges_IsTagRegistrationFromFileEnabled();

  EAttribute getTagEventChanges_IsTagRegistrationFromAFAttributeEnabled();

  EAttribute getTagEventChanges_TagRegistrationFromAFAttribute();

  EAttribute getTagEventChanges_TagEventCount();

  EClass getTagValuesRpc();

  EAttribute getTagValuesRpc_ServerConnection();

  EAttribute getTagValuesRpc_Operation();

  EAttribute getTagValuesRpc_ShemaClass();

  EAttribute getTagValuesRpc_ValueType();

  EClass getTagDefinitionRpc();

  EAttribute getTagDefinitionRpc_ServerConnection();

  EAttribute getTagDefinitionRpc_Operation();

  EAttribute getTagDefinitionRpc_ShemaClass();

  EClass getTagName();

  EAttribute getTagName_Name();

  EAttribute getTagName_Registered();

  EClass getAFMetaDataSearchRpc();

  EAttribute getAFMetaDataSearchRpc_ServerConnection();

  EAttribute getAFMetaDataSearchRpc_Operation();

  EAttribute getAFMetaDataSearchRpc_ShemaClass();

  EAttribute getAFMetaDataSearchRpc_IsGetAttributesEnabled();

  EClass getAttributeEventChanges();

  EAttribute getAttributeEventChanges_ServerConnection();

  EAttribute getAttributeEventChanges_ShemaClass();

  EAttribute getAttributeEventChanges_PollingInterval();

  /**
   * As with Listen Tags, this is the one reference feature of Attribute Event Changes; its other
   * nine features are attributes.
   */
  EReference getAttributeEventChanges_ListenAttributes();

  EAttribute getAttributeEventChanges_BulkRegistrationWildcard();

  EAttribute getAttributeEventChanges_BulkRegistrationAttributesToFile();

  EAttribute getAttributeEventChanges_BulkRegistrationErrorToFile();

  EAttribute getAttributeEventChanges_IsBulkRegistrationEnabled();

  EAttribute getAttributeEventChanges_AttributeRegistrationFromFile();

  EAttribute getAttributeEventChanges_IsAttributeRegistrationFromFileEnabled();

  EClass getAttributeName();

  EAttribute getAttributeName_Name();

  EAttribute getAttributeName_Registered();

  EClass getAttributeRegistrationRpc();

  EAttribute getAttributeRegistrationRpc_ServerConnection();

  EAttribute getAttributeRegistrationRpc_Operation();

  EAttribute getAttributeRegistrationRpc_ShemaClass();

  EClass getAFAttributeValues();

  EAttribute getAFAttributeValues_ServerConnection();

  EAttribute getAFAttributeValues_Operation();

  EAttribute getAFAttributeValues_ShemaClass();

  EAttribute getAFAttributeValues_ValueType();

  EClass getAFEventFrameSearch();

  EAttribute getAFEventFrameSearch_ServerConnection();

  EAttribute getAFEventFrameSearch_Operation();

  EAttribute getAFEventFrameSearch_ShemaClass();

  EAttribute getAFEventFrameSearch_SearchMode();

  /**
   * Returns the factory paired with this package; in EMF, objects of these model classes are
   * normally created through it rather than by constructing implementation classes directly.
   */
  PiFactory getPiFactory();

  /**
   * Exposes each class and feature as a constant so code can name, for example,
   * PiPackage.Literals.TAG_DEFINITION_RPC__OPERATION without holding the package. Each constant is
   * fetched once, when Literals is first initialized, and because every initializer reads
   * PiPackage.eINSTANCE, that first use also initializes PiPackage.
   */
  public static interface Literals
  {
    /**
     * Constants follow the same order as the class and feature IDs above; the names match the int
     * IDs in PiPackage, but these hold the EClass, EAttribute or EReference objects, not numbers.
     */
    public static final EClass TAG_EVENT_CHANGES  = PiPackage.eINSTANCE.getTagEventChanges();
    public static final EAttribute TAG_EVENT_CHANGES__SERVER_CONNECTION  = PiPackage.eINSTANCE.getTagEventChanges_ServerConnection();
    public static final EAttribute TAG_EVENT_CHANGES__SHEMA_CLASS  = PiPackage.eINSTANCE.getTagEventChanges_ShemaClass();
    public static final EAttribute TAG_EVENT_CHANGES__POLLING_INTERVAL  = PiPackage.eINSTANCE.getTagEventChanges_PollingInterval();
    /**
     * Typed EReference because Listen Tags is a reference list of TagName objects; passing it
     * where an EAttribute is expected will not compile.
     */
    public static final EReference TAG_EVENT_CHANGES__LISTEN_TAGS  = PiPackage.eINSTANCE.getTagEventChanges_ListenTags();
    public static final EAttribute TAG_EVENT_CHANGES__BULK_REGISTRATION_WILDCARD  = PiPackage.eINSTANCE.getTagEventChanges_BulkRegistrationWildcard();
    public static final EAttribute TAG_EVENT_CHANGES__BULK_REGISTRATION_TAGS_TO_FILE  = PiPackage.eINSTANCE.getTagEventChanges_BulkRegistrationTagsToFile();
    public static final EAttribute TAG_EVENT_CHANGES__BULK_REGISTRATION_ERROR_TO_FILE  = PiPackage.eINSTANCE.getTagEventChanges_BulkRegistrationErrorToFile();
    public static final EAttribute TAG_EVENT_CHANGES__IS_BULK_REGISTRATION_ENABLED  = PiPackage.eINSTANCE.getTagEventChanges_IsBulkRegistrationEnabled();
    public static final EAttribute TAG_EVENT_CHANGES__TAG_REGISTRATION_FROM_FILE  = PiPackage.eINSTANCE.getTagEventChanges_TagRegistrationFromFile();
    public static final EAttribute TAG_EVENT_CHANGES__IS_TAG_REGISTRATION_FROM_FILE_ENABLED  = PiPackage.eINSTANCE.getTagEventChanges_IsTagRegistrationFromFileEnabled();
    public static final EAttribute TAG_EVENT_CHANGES__IS_TAG_REGISTRATION_FROM_AF_ATTRIBUTE_ENABLED  = PiPackage.eINSTANCE.getTagEventChanges_IsTagRegistrationFromAFAttributeEnabled();
    public static final EAttribute TAG_EVENT_CHANGES__TAG_REGISTRATION_FROM_AF_ATTRIBUTE  = PiPackage.eINSTANCE.getTagEventChanges_TagRegistrationFromAFAttribute();
    public static final EAttribute TAG_EVENT_CHANGES__TAG_EVENT_COUNT  = PiPackage.eINSTANCE.getTagEventChanges_TagEventCount();
    public static final EClass TAG_VALUES_RPC  = PiPackage.eINSTANCE.getTagValuesRpc();
    public static final EAttribute TAG_VALUES_RPC__SERVER_CONNECTION  = PiPackage.eINSTANCE.getTagValuesRpc_ServerConnection();
    public static final EAttribute TAG_VALUES_RPC__OPERATION  = PiPackage.eINSTANCE.getTagValuesRpc_Operation();
    public static final EAttribute TAG_VALUES_RPC__SHEMA_CLASS  = PiPackage.eINSTANCE.getTagValuesRpc_ShemaClass();
    public static final EAttribute TAG_VALUES_RPC__VALUE_TYPE  = PiPackage.eINSTANCE.getTagValuesRpc_ValueType();
    public static final EClass TAG_DEFINITION_RPC  = PiPackage.eINSTANCE.getTagDefinitionRpc();
    public static final EAttribute TAG_DEFINITION_RPC__SERVER_CONNECTION  = PiPackage.eINSTANCE.getTagDefinitionRpc_ServerConnection();
    public static final EAttribute TAG_DEFINITION_RPC__OPERATION  = PiPackage.eINSTANCE.getTagDefinitionRpc_Operation();
    public static final EAttribute TAG_DEFINITION_RPC__SHEMA_CLASS  = PiPackage.eINSTANCE.getTagDefinitionRpc_ShemaClass();
    public static final EClass TAG_NAME  = PiPackage.eINSTANCE.getTagName();
    public static final EAttribute TAG_NAME__NAME = PiPackage.eINSTANCE.getTagName_Name();
    public static final EAttribute TAG_NAME__REGISTERED = PiPackage.eINSTANCE.getTagName_Registered();
    public static final EClass AF_META_DATA_SEARCH_RPC  = PiPackage.eINSTANCE.getAFMetaDataSearchRpc();
    public static final EAttribute AF_META_DATA_SEARCH_RPC__SERVER_CONNECTION  = PiPackage.eINSTANCE.getAFMetaDataSearchRpc_ServerConnection();
    public static final EAttribute AF_META_DATA_SEARCH_RPC__OPERATION  = PiPackage.eINSTANCE.getAFMetaDataSearchRpc_Operation();
    public static final EAttribute AF_META_DATA_SEARCH_RPC__SHEMA_CLASS  = PiPackage.eINSTANCE.getAFMetaDataSearchRpc_ShemaClass();
    public static final EAttribute AF_META_DATA_SEARCH_RPC__IS_GET_ATTRIBUTES_ENABLED  = PiPackage.eINSTANCE.getAFMetaDataSearchRpc_IsGetAttributesEnabled();
    public static final EClass ATTRIBUTE_EVENT_CHANGES  = PiPackage.eINSTANCE.getAttributeEventChanges();
    public static final EAttribute ATTRIBUTE_EVENT_CHANGES__SERVER_CONNECTION  = PiPackage.eINSTANCE.getAttributeEventChanges_ServerConnection();
    public static final EAttribute ATTRIBUTE_EVENT_CHANGES__SHEMA_CLASS  = PiPackage.eINSTANCE.getAttributeEventChanges_ShemaClass();
    public static final EAttribute ATTRIBUTE_EVENT_CHANGES__POLLING_INTERVAL  = PiPackage.eINSTANCE.getAttributeEventChanges_PollingInterval();
    public static final EReference ATTRIBUTE_EVENT_CHANGES__LISTEN_ATTRIBUTES  = PiPackage.eINSTANCE.getAttributeEventChanges_ListenAttributes();
    public static final EAttribute ATTRIBUTE_EVENT_CHANGES__BULK_REGISTRATION_WILDCARD  = PiPackage.eINSTANCE.getAttributeEventChanges_BulkRegistrationWildcard();
    public static final EAttribute ATTRIBUTE_EVENT_CHANGES__BULK_REGISTRATION_ATTRIBUTES_TO_FILE  = PiPackage.eINSTANCE.getAttributeEventChanges_BulkRegistrationAttributesToFile();
    public static final EAttribute ATTRIBUTE_EVENT_CHANGES__BULK_REGISTRATION_ERROR_TO_FILE  = PiPackage.eINSTANCE.getAttributeEventChanges_BulkRegistrationErrorToFile();
    public static final EAttribute ATTRIBUTE_EVENT_CHANGES__IS_BULK_REGISTRATION_ENABLED  = PiPackage.eINSTANCE.getAttributeEventChanges_IsBulkRegistrationEnabled();
    public static final EAttribute ATTRIBUTE_EVENT_CHANGES__ATTRIBUTE_REGISTRATION_FROM_FILE = PiPackage.eINSTANCE.getAttributeEventChanges_AttributeRegistrationFromFile();
    public static final EAttribute ATTRIBUTE_EVENT_CHANGES__IS_ATTRIBUTE_REGISTRATION_FROM_FILE_ENABLED = PiPackage.eINSTANCE.getAttributeEventChanges_IsAttributeRegistrationFromFileEnabled();
    public static final EClass ATTRIBUTE_NAME  = PiPackage.eINSTANCE.getAttributeName();
    public static final EAttribute ATTRIBUTE_NAME__NAME = PiPackage.eINSTANCE.getAttributeName_Name();
    public static final EAttribute ATTRIBUTE_NAME__REGISTERED = PiPackage.eINSTANCE.getAttributeName_Registered();
    public static final EClass ATTRIBUTE_REGISTRATION_RPC = PiPackage.eINSTANCE.getAttributeRegistrationRpc();
    public static final EAttribute ATTRIBUTE_REGISTRATION_RPC__SERVER_CONNECTION  = PiPackage.eINSTANCE.getAttributeRegistrationRpc_ServerConnection();
    public static final EAttribute ATTRIBUTE_REGISTRATION_RPC__OPERATION  = PiPackage.eINSTANCE.getAttributeRegistrationRpc_Operation();
    public static final EAttribute ATTRIBUTE_REGISTRATION_RPC__SHEMA_CLASS  = PiPackage.eINSTANCE.getAttributeRegistrationRpc_ShemaClass();
    public static final EClass AF_ATTRIBUTE_VALUES  = PiPackage.eINSTANCE.getAFAttributeValues();
    public static final EAttribute AF_ATTRIBUTE_VALUES__SERVER_CONNECTION  = PiPackage.eINSTANCE.getAFAttributeValues_ServerConnection();
    public static final EAttribute AF_ATTRIBUTE_VALUES__OPERATION  = PiPackage.eINSTANCE.getAFAttributeValues_Operation();
    public static final EAttribute AF_ATTRIBUTE_VALUES__SHEMA_CLASS  = PiPackage.eINSTANCE.getAFAttributeValues_ShemaClass();
    public static final EAttribute AF_ATTRIBUTE_VALUES__VALUE_TYPE  = PiPackage.eINSTANCE.getAFAttributeValues_ValueType();
    public static final EClass AF_EVENT_FRAME_SEARCH  = PiPackage.eINSTANCE.getAFEventFrameSearch();
    public static final EAttribute AF_EVENT_FRAME_SEARCH__SERVER_CONNECTION  = PiPackage.eINSTANCE.getAFEventFrameSearch_ServerConnection();
    public static final EAttribute AF_EVENT_FRAME_SEARCH__OPERATION  = PiPackage.eINSTANCE.getAFEventFrameSearch_Operation();
    public static final EAttribute AF_EVENT_FRAME_SEARCH__SHEMA_CLASS  = PiPackage.eINSTANCE.getAFEventFrameSearch_ShemaClass();
    /**
     * Last literal for AF Event Frame Search; its int counterpart
     * AF_EVENT_FRAME_SEARCH__SEARCH_MODE is 3 and the class holds 4 features.
     */
    public static final EAttribute AF_EVENT_FRAME_SEARCH__SEARCH_MODE  = PiPackage.eINSTANCE.getAFEventFrameSearch_SearchMode();
  }
}
