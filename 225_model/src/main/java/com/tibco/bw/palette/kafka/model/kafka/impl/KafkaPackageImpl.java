/*
 * Defines and registers the Ecore metamodel for four model classes: Send, Receiver,
 * KeyValueProperty and GetMessages. The static init() gets or makes the single package object and
 * runs createPackageContents(), which allocates each class and its features in a fixed slot order.
 * It then runs initializePackageContents(), which gives each feature its name, type, bounds and
 * default and attaches UI and migration annotations. Finally it freezes the package and stores it
 * in the global EMF registry under its namespace URI. The typed getters fetch features by list
 * position, so they depend on the slot order set during creation, and boolean guards keep each
 * build step from running twice.
 */
package com.tibco.bw.palette.kafka.model.kafka.impl;

import com.tibco.bw.palette.kafka.model.kafka.GetMessages;
import com.tibco.bw.palette.kafka.model.kafka.KafkaFactory;
import com.tibco.bw.palette.kafka.model.kafka.KafkaPackage;
import com.tibco.bw.palette.kafka.model.kafka.KeyValueProperty;
import com.tibco.bw.palette.kafka.model.kafka.Receiver;
import com.tibco.bw.palette.kafka.model.kafka.Send;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/**
 * EMF package implementation that holds one EClass per model class and hands out their features
 * through the index-based getters declared by KafkaPackage. The constructor is private, so
 * instances come only from init().
 */
public class KafkaPackageImpl extends EPackageImpl implements KafkaPackage
{

  /**
   * Metaclass for Send, assigned by createPackageContents() and null until then. Every Send
   * feature getter dereferences it, so calling one earlier throws NullPointerException.
   */
  private EClass sendClass = null;

  /**
   * Metaclass for Receiver, whose features fill slots 0 to 28 with the single reference at slot
   * 13.
   */
  private EClass receiverClass = null;
  /**
   * Metaclass for the key/value pair type held by the three additonalProperties containment
   * references.
   */
  private EClass keyValuePropertyClass = null;
  /**
   * Metaclass for GetMessages, with 22 features in slots 0 to 21 and its reference at slot 7.
   */
  private EClass getMessagesClass = null;

  /**
   * Binds the package to its namespace URI and to KafkaFactory.eINSTANCE, which getKafkaFactory()
   * later returns through getEFactoryInstance().
   */
  private KafkaPackageImpl()
  {
    super("http://ns.tibco.com/bw/palette/kafka", KafkaFactory.eINSTANCE);
  }

  /**
   * Static flag shared by every caller of init(). Once it is true, init() stops building and only
   * consults the registry.
   */
  private static boolean initialized = false;

  /**
   * Returns the registered package instance and builds it on the first call. Contents must be
   * created before they are initialized, and both steps must finish before freeze() and before the
   * registry entry is replaced.
   */
  public static KafkaPackage init()
  {
    // Later calls skip the whole build and fetch the package from the global registry by its
    // namespace URI.
    if (initialized)
      return (KafkaPackage)EPackage.Registry.INSTANCE.getEPackage("http://ns.tibco.com/bw/palette/kafka");

    // Uses the registry's plain map get rather than getEPackage, so a registered descriptor comes
    // back as is instead of being resolved.
    Object registeredKafkaPackage = EPackage.Registry.INSTANCE.get("http://ns.tibco.com/bw/palette/kafka");
    // Only an object that is already a KafkaPackageImpl is reused. Anything else, including no
    // entry at all, yields a fresh instance, which replaces the registry entry at the end.
    KafkaPackageImpl theKafkaPackage = registeredKafkaPackage instanceof KafkaPackageImpl ? (KafkaPackageImpl)registeredKafkaPackage
        : new KafkaPackageImpl();

    // Set before the build rather than after, so an init() call made while the contents are being
    // built takes the registry path instead of starting a second build.
    initialized = true;

    // Create package meta-data objects
    theKafkaPackage.createPackageContents();

    // Initialize created meta-data
    theKafkaPackage.initializePackageContents();

    // Mark meta-data to indicate it can't be changed
    theKafkaPackage.freeze();

    // Update the registry and return the package
    EPackage.Registry.INSTANCE.put("http://ns.tibco.com/bw/palette/kafka", theKafkaPackage);
    // The returned object is the same one now stored in the registry, so direct callers and
    // registry lookups share one frozen metamodel.
    return theKafkaPackage;
  }

  /**
   * Returns the Send metaclass, which was created with classifier id 0.
   */
  @Override
  public EClass getSend()
  {
    return sendClass;
  }

  /**
   * Each feature getter casts one entry of its class's feature list, chosen by position. The
   * position equals the id passed to createEAttribute or createEReference, so topicName is entry 0
   * because it was created first.
   */
  @Override
  public EAttribute getSend_TopicName()
  {
    return (EAttribute)sendClass.getEStructuralFeatures().get(0);
  }

  @Override
  public EAttribute getSend_KeySerializer()
  {
    return (EAttribute)sendClass.getEStructuralFeatures().get(1);
  }

  @Override
  public EAttribute getSend_ValueSerializer()
  {
    return (EAttribute)sendClass.getEStructuralFeatures().get(2);
  }

  @Override
  public EAttribute getSend_CustomerPartitioner()
  {
    return (EAttribute)sendClass.getEStructuralFeatures().get(3);
  }

  /**
   * These getters are not listed in slot order. Acks lives at slot 15, just after the reference at
   * 14, because slots follow creation order in createPackageContents, not the order of these
   * methods.
   */
  @Override
  public EAttribute getSend_Acks() {
    return (EAttribute)sendClass.getEStructuralFeatures().get(15);
  }

  @Override
  public EAttribute getSend_InterceptorsClasses() {
    return (EAttribute)sendClass.getEStructuralFeatures().get(16);
  }

  @Override
  public EAttribute getSend_AvroSchemaName() {
    return (EAttribute)sendClass.getEStructuralFeatures().get(17);
  }

  @Override
  public EAttribute getSend_UseRegistry() {
    return (EAttribute)sendClass.getEStructuralFeatures().get(18);
  }

  @Override
  public EAttribute getSend_TransactionalId() {
    return (EAttribute)sendClass.getEStructuralFeatures().get(19);
  }

  @Override
  public EAttribute getSend_EnableIdempotence() {
    return (EAttribute)sendClass.getEStructuralFeatures().get(20);
  }

  @Override
  public EAttribute getSend_OverrideTxnBehavior() {
    return (EAttribute)sendClass.getEStructuralFeatures().get(21);
  }

  @Override
  public EAttribute getSend_EncodingType() {
    return (EAttribute)sendClass.getEStructuralFeatures().get(22);
  }

  @Override
  public EAttribute getSend_KeyAvroSchemaName() {
    return (EAttribute)sendClass.getEStructuralFeatures().get(23);
  }

  /**
   * compressionType is Send's fifth created feature, so it sits at slot 4 even though its getter
   * appears after slot 23.
   */
  @Override
  public EAttribute getSend_CompressionType()
  {
    return (EAttribute)sendClass.getEStructuralFeatures().get(4);
  }

  @Override
  public EAttribute getSend_IsCustomerPartition()
  {
    return (EAttribute)sendClass.getEStructuralFeatures().get(5);
  }

  @Override
  public EAttribute getSend_KafkaConnection()
  {
    return (EAttribute)sendClass.getEStructuralFeatures().get(6);
  }

  @Override
  public EAttribute getSend_BufferMemory()
  {
    return (EAttribute)sendClass.getEStructuralFeatures().get(7);
  }

  @Override
  public EAttribute getSend_Retries()
  {
    return (EAttribute)sendClass.getEStructuralFeatures().get(8);
  }

  @Override
  public EAttribute getSend_BatchSize()
  {
    return (EAttribute)sendClass.getEStructuralFeatures().get(9);
  }

  @Override
  public EAttribute getSend_LingerMs()
  {
    return (EAttribute)sendClass.getEStructuralFeatures().get(10);
  }

  @Override
  public EAttribute getSend_ClientID()
  {
    return (EAttribute)sendClass.getEStructuralFeatures().get(11);
  }

  @Override
  public EAttribute getSend_Timeout()
  {
    return (EAttribute)sendClass.getEStructuralFeatures().get(12);
  }

  @Override
  public EAttribute getSend_MaxRequestSize()
  {
    return (EAttribute)sendClass.getEStructuralFeatures().get(13);
  }

  /**
   * The only Send slot that holds an EReference. Casting any other Send slot to EReference, or
   * this one to EAttribute, would throw ClassCastException.
   */
  @Override
  public EReference getSend_AdditonalProperties() {
    return (EReference)sendClass.getEStructuralFeatures().get(14);
  }

  /**
   * Receiver metaclass, created with classifier id 1.
   */
  @Override
  public EClass getReceiver()
  {
    return receiverClass;
  }


  /**
   * Receiver features follow the same position rule. For example, groupId is slot 0 and
   * useExceptionHandlingDeserializer is slot 28, the last one created.
   */
  @Override
  public EAttribute getReceiver_GroupId()
  {
    return (EAttribute)receiverClass.getEStructuralFeatures().get(0);
  }

  @Override
  public EAttribute getReceiver_TopicNames()
  {
    return (EAttribute)receiverClass.getEStructuralFeatures().get(1);
  }

  @Override
  public EAttribute getReceiver_KeyDeserializer()
  {
    return (EAttribute)receiverClass.getEStructuralFeatures().get(2);
  }

  @Override
  public EAttribute getReceiver_ValueDeserializer()
  {
    return (EAttribute)receiverClass.getEStructuralFeatures().get(3);
  }

  @Override
  public EAttribute getReceiver_KafkaConnection()
  {
    return (EAttribute)receiverClass.getEStructuralFeatures().get(4);
  }

  @Override
  public EAttribute getReceiver_FetchMinBytes()
  {
    return (EAttribute)receiverClass.getEStructuralFeatures().get(5);
  }

  @Override
  public EAttribute getReceiver_FetchMaxWaitMs()
  {
    return (EAttribute)receiverClass.getEStructuralFeatures().get(6);
  }

  @Override
  public EAttribute getReceiver_HeartbeatIntervalMs()
  {
    return (EAttribute)receiverClass.getEStructuralFeatures().get(7);
  }

  @Override
  public EAttribute getReceiver_MaxPartitionFetchBytes()
  {
    return (EAttribute)receiverClass.getEStructuralFeatures().get(8);
  }

  @Override
  public EAttribute getReceiver_SessionTimeoutMs()
  {
    return (EAttribute)receiverClass.getEStructuralFeatures().get(9);
  }

  @Override
  public EAttribute getReceiver_EnableAutoCommit()
  {
    return (EAttribute)receiverClass.getEStructuralFeatures().get(10);
  }

  @Override
  public EAttribute getReceiver_AutoCommitIntervalMs()
  {
    return (EAttribute)receiverClass.getEStructuralFeatures().get(11);
  }

  @Override
  public EAttribute getReceiver_AutoOffsetReset()
  {
    return (EAttribute)receiverClass.getEStructuralFeatures().get(12);
  }

  /**
   * Receiver's containment list of KeyValueProperty at slot 13; every other Receiver slot holds an
   * attribute.
   */
  @Override
  public EReference getReceiver_AdditonalProperties() {
    return (EReference)receiverClass.getEStructuralFeatures().get(13);
  }

  /**
   * Slot 14, the first Receiver attribute after the reference. Slots 14 to 28 hold the attributes
   * created after it.
   */
  @Override
  public EAttribute getReceiver_FetchTimeout() {
    return (EAttribute)receiverClass.getEStructuralFeatures().get(14);
  }

  /**
   * Slot 15. Its feature is given the default literal 500 in initializePackageContents().
   */
  @Override
  public EAttribute getReceiver_MaxPollRecords() {
    return (EAttribute)receiverClass.getEStructuralFeatures().get(15);
  }

  @Override
  public EAttribute getReceiver_IsCustomerPartition() {
    return (EAttribute)receiverClass.getEStructuralFeatures().get(16);
  }

  @Override
  public EAttribute getReceiver_CustomerPartitioner() {
    return (EAttribute)receiverClass.getEStructuralFeatures().get(17);
  }

  @Override
  public EAttribute getReceiver_InterceptorsClasses() {
    return (EAttribute)receiverClass.getEStructuralFeatures().get(18);
  }

  /**
   * Slot 19, an attribute that Receiver has and GetMessages does not.
   */
  @Override
  public EAttribute getReceiver_ConsumerCount() {
    return (EAttribute)receiverClass.getEStructuralFeatures().get(19);
  }

  @Override
  public EAttribute getReceiver_AvroSchemaString() {
    return (EAttribute)receiverClass.getEStructuralFeatures().get(20);
  }

  @Override
  public EAttribute getReceiver_UseRegistry() {
    return (EAttribute)receiverClass.getEStructuralFeatures().get(21);
  }

  @Override
  public EAttribute getReceiver_IsolationLevel() {
    return (EAttribute)receiverClass.getEStructuralFeatures().get(22);
  }

  @Override
  public EAttribute getReceiver_EncodingType() {
    return (EAttribute)receiverClass.getEStructuralFeatures().get(23);
  }

  @Override
  public EAttribute getReceiver_KeyAvroSchemaString() {
    return (EAttribute)receiverClass.getEStructuralFeatures().get(24);
  }

  @Override
  public EAttribute getReceiver_WriterAvroSchema() {
    return (EAttribute)receiverClass.getEStructuralFeatures().get(25);
  }

  @Override
  public EAttribute getReceiver_KeyWriterAvroSchema() {
    return (EAttribute)receiverClass.getEStructuralFeatures().get(26);
  }

  /**
   * Slot 27, which is likewise present only on Receiver.
   */
  @Override
  public EAttribute getReceiver_BatchOutput() {
    return (EAttribute)receiverClass.getEStructuralFeatures().get(27);
  }

  /**
   * Slot 28, the highest Receiver slot. GetMessages keeps its feature of the same name at slot 21,
   * because each class numbers its features independently.
   */
  @Override
  public EAttribute getReceiver_UseExceptionHandlingDeserializer() {
    return (EAttribute)receiverClass.getEStructuralFeatures().get(28);
  }

  /**
   * KeyValueProperty metaclass, created with classifier id 2, with just two features.
   */
  @Override
  public EClass getKeyValueProperty()
  {
    return keyValuePropertyClass;
  }


  /**
   * Key is slot 0 and Value is slot 1; both are single optional strings.
   */
  @Override
  public EAttribute getKeyValueProperty_Key() {
    return (EAttribute)keyValuePropertyClass.getEStructuralFeatures().get(0);
  }

  @Override
  public EAttribute getKeyValueProperty_Value() {
    return (EAttribute)keyValuePropertyClass.getEStructuralFeatures().get(1);
  }

  /**
   * GetMessages metaclass, created with classifier id 3, the last class created.
   */
  @Override
  public EClass getGetMessages()
  {
    return getMessagesClass;
  }


  /**
   * GetMessages slot layout: slots 0 to 6 are attributes, 7 is the reference, and 8 to 21 are
   * attributes.
   */
  @Override
  public EAttribute getGetMessages_GroupId()
  {
    return (EAttribute)getMessagesClass.getEStructuralFeatures().get(0);
  }

  @Override
  public EAttribute getGetMessages_TopicNames()
  {
    return (EAttribute)getMessagesClass.getEStructuralFeatures().get(1);
  }

  @Override
  public EAttribute getGetMessages_KeyDeserializer()
  {
    return (EAttribute)getMessagesClass.getEStructuralFeatures().get(2);
  }

  @Override
  public EAttribute getGetMessages_ValueDeserializer()
  {
    return (EAttribute)getMessagesClass.getEStructuralFeatures().get(3);
  }

  @Override
  public EAttribute getGetMessages_KafkaConnection()
  {
    return (EAttribute)getMessagesClass.getEStructuralFeatures().get(4);
  }

  /**
   * Slot 5. GetMessages carries this flag where Receiver has enableAutoCommit at slot 10.
   */
  @Override
  public EAttribute getGetMessages_EnableManualCommit()
  {
    return (EAttribute)getMessagesClass.getEStructuralFeatures().get(5);
  }

  @Override
  public EAttribute getGetMessages_AutoOffsetReset()
  {
    return (EAttribute)getMessagesClass.getEStructuralFeatures().get(6);
  }

  /**
   * GetMessages' only reference, at slot 7, typed by KeyValueProperty.
   */
  @Override
  public EReference getGetMessages_AdditonalProperties() {
    return (EReference)getMessagesClass.getEStructuralFeatures().get(7);
  }

  @Override
  public EAttribute getGetMessages_FetchTimeout() {
    return (EAttribute)getMessagesClass.getEStructuralFeatures().get(8);
  }

  @Override
  public EAttribute getGetMessages_IsCustomerPartition() {
    return (EAttribute)getMessagesClass.getEStructuralFeatures().get(9);
  }

  @Override
  public EAttribute getGetMessages_CustomerPartitioner() {
    return (EAttribute)getMessagesClass.getEStructuralFeatures().get(10);
  }

  @Override
  public EAttribute getGetMessages_InterceptorsClasses() {
    return (EAttribute)getMessagesClass.getEStructuralFeatures().get(11);
  }

  @Override
  public EAttribute getGetMessages_AvroSchemaString() {
    return (EAttribute)getMessagesClass.getEStructuralFeatures().get(12);
  }

  @Override
  public EAttribute getGetMessages_UseRegistry() {
    return (EAttribute)getMessagesClass.getEStructuralFeatures().get(13);
  }

  @Override
  public EAttribute getGetMessages_IsolationLevel() {
    return (EAttribute)getMessagesClass.getEStructuralFeatures().get(14);
  }

  @Override
  public EAttribute getGetMessages_EncodingType() {
    return (EAttribute)getMessagesClass.getEStructuralFeatures().get(15);
  }

  @Override
  public EAttribute getGetMessages_KeyAvroSchemaString() {
    return (EAttribute)getMessagesClass.getEStructuralFeatures().get(16);
  }

  @Override
  public EAttribute getGetMessages_MaxPollRecords() {
    return (EAttribute)getMessagesClass.getEStructuralFeatures().get(17);
  }

  /**
   * Slot 18. PollIterations exists only on GetMessages; Receiver has no counterpart.
   */
  @Override
  public EAttribute getGetMessages_PollIterations() {
    return (EAttribute)getMessagesClass.getEStructuralFeatures().get(18);
  }

  /**
   * GetMessages slots 19 and 20 share their names with Receiver slots 25 and 26; only the names
   * match, not the positions.
   */
  @Override
  public EAttribute getGetMessages_WriterAvroSchema() {
    return (EAttribute)getMessagesClass.getEStructuralFeatures().get(19);
  }

  @Override
  public EAttribute getGetMessages_KeyWriterAvroSchema() {
    return (EAttribute)getMessagesClass.getEStructuralFeatures().get(20);
  }

  @Override
  public EAttribute getGetMessages_UseExceptionHandlingDeserializer() {
    return (EAttribute)getMessagesClass.getEStructuralFeatures().get(21);
  }

  /**
   * The cast holds because the constructor passed KafkaFactory.eINSTANCE as this package's factory
   * instance.
   */
  @Override
  public KafkaFactory getKafkaFactory()
  {
    return (KafkaFactory)getEFactoryInstance();
  }

  /**
   * Guards createPackageContents() against a second run, which would add a second set of classes
   * and features to the package.
   */
  private boolean isCreated = false;

  /**
   * Allocates the four metaclasses and their bare features, which fixes the slot numbers every
   * getter relies on. Types, names and bounds are left unset here and filled in by
   * initializePackageContents(). Splitting the two steps lets initialization refer to any class
   * before that class is itself initialized, for example KeyValueProperty as a reference type.
   */
  public void createPackageContents()
  {
    if (isCreated)
      return;
    // The flag is set on entry, so a call that fails partway is not retried by a later call.
    isCreated = true;

    // Create classes and their features
    sendClass = createEClass(0);
    // Each id must equal the feature's position in the list. A new feature has to be appended with
    // the next id, alongside a getter that uses the same number; for example, a new Send attribute
    // would be id 24.
    createEAttribute(sendClass, 0);
    createEAttribute(sendClass, 1);
    createEAttribute(sendClass, 2);
    createEAttribute(sendClass, 3);
    createEAttribute(sendClass, 4);

    createEAttribute(sendClass, 5);
    createEAttribute(sendClass, 6);
    createEAttribute(sendClass, 7);
    createEAttribute(sendClass, 8);
    createEAttribute(sendClass, 9);
    createEAttribute(sendClass, 10);
    createEAttribute(sendClass, 11);
    createEAttribute(sendClass, 12);
    createEAttribute(sendClass, 13);
    // Slot 14 is created as a reference, not an attribute, to match the EReference getter and its
    // initEReference call.
    createEReference(sendClass, 14);
    createEAttribute(sendClass, 15);
    createEAttribute(sendClass, 16);
    createEAttribute(sendClass, 17);
    createEAttribute(sendClass, 18);
    createEAttribute(sendClass, 19);
    createEAttribute(sendClass, 20);
    createEAttribute(sendClass, 21);
    createEAttribute(sendClass, 22);
    createEAttribute(sendClass, 23);

    // Class ids also set the classifier order inside the package: Send 0, Receiver 1,
    // KeyValueProperty 2, GetMessages 3.
    receiverClass = createEClass(1);
    createEAttribute(receiverClass, 0);
    createEAttribute(receiverClass, 1);
    createEAttribute(receiverClass, 2);
    createEAttribute(receiverClass, 3);
    createEAttribute(receiverClass, 4);
    createEAttribute(receiverClass, 5);
    createEAttribute(receiverClass, 6);
    createEAttribute(receiverClass, 7);
    createEAttribute(receiverClass, 8);
    createEAttribute(receiverClass, 9);
    createEAttribute(receiverClass, 10);
    createEAttribute(receiverClass, 11);
    createEAttribute(receiverClass, 12);
    // Receiver's reference sits at slot 13 between attributes, so its getter is the only one for
    // Receiver that casts to EReference.
    createEReference(receiverClass, 13);
    createEAttribute(receiverClass, 14);
    createEAttribute(receiverClass, 15);
    createEAttribute(receiverClass, 16);
    createEAttribute(receiverClass, 17);
    createEAttribute(receiverClass, 18);
    createEAttribute(receiverClass, 19);
    createEAttribute(receiverClass, 20);
    createEAttribute(receiverClass, 21);
    createEAttribute(receiverClass, 22);
    createEAttribute(receiverClass, 23);
    createEAttribute(receiverClass, 24);
    createEAttribute(receiverClass, 25);
    createEAttribute(receiverClass, 26);
    createEAttribute(receiverClass, 27);
    // Slot 28 is the last, so Receiver has 29 features.
    createEAttribute(receiverClass, 28);

    // Just two attributes, later initialized as Key and Value.
    keyValuePropertyClass = createEClass(2);
    createEAttribute(keyValuePropertyClass, 0);
    createEAttribute(keyValuePropertyClass, 1);

    getMessagesClass = createEClass(3);
    createEAttribute(getMessagesClass, 0);
    createEAttribute(getMessagesClass, 1);
    createEAttribute(getMessagesClass, 2);
    createEAttribute(getMessagesClass, 3);
    createEAttribute(getMessagesClass, 4);
    createEAttribute(getMessagesClass, 5);
    createEAttribute(getMessagesClass, 6);
    // GetMessages' reference slot, created between attribute slots 6 and 8.
    createEReference(getMessagesClass, 7);
    createEAttribute(getMessagesClass, 8);
    createEAttribute(getMessagesClass, 9);
    createEAttribute(getMessagesClass, 10);
    createEAttribute(getMessagesClass, 11);
    createEAttribute(getMessagesClass, 12);
    createEAttribute(getMessagesClass, 13);
    createEAttribute(getMessagesClass, 14);
    createEAttribute(getMessagesClass, 15);
    createEAttribute(getMessagesClass, 16);
    createEAttribute(getMessagesClass, 17);
    createEAttribute(getMessagesClass, 18);
    createEAttribute(getMessagesClass, 19);
    createEAttribute(getMessagesClass, 20);
    // Slot 21 is the last, so GetMessages has 22 features.
    createEAttribute(getMessagesClass, 21);
  }

  /**
   * Guards initializePackageContents() the same way isCreated guards creation.
   */
  private boolean isInitialized = false;

  /**
   * Completes the metamodel in three stages. First it sets the package name and namespace. Next it
   * binds each class to its Java interface and gives each feature its type, name, default literal,
   * bounds and flags. Last it adds the resource and annotations. It calls the feature getters, so
   * createPackageContents() must already have run, or the class fields are still null.
   */
  public void initializePackageContents()
  {
    // A second call returns at once, so settings are not re-applied and annotations are not added
    // twice.
    if (isInitialized)
      return;
    isInitialized = true;

    // Initialize package
    setName("kafka");
    // The prefix and URI are used when model instances are serialized, and the URI matches the
    // registry key used in init().
    setNsPrefix("kafka");
    setNsURI("http://ns.tibco.com/bw/palette/kafka");

    // Initialize classes and features
    initEClass(sendClass, Send.class, "Send", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
    // Every attribute call takes the same arguments in order: the feature, the data type, the
    // name, and the default literal, where null means none. Then come lower bound 0, upper bound 1
    // for a single optional value, the owning Java class, and flags marking the feature as stored,
    // changeable, not derived and not unsettable.
    initEAttribute(getSend_TopicName(), ecorePackage.getEString(), "topicName", null, 0, 1, Send.class,
        !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEAttribute(getSend_KeySerializer(), ecorePackage.getEString(), "keySerializer", null, 0, 1, Send.class,
        !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEAttribute(getSend_ValueSerializer(), ecorePackage.getEString(), "valueSerializer", null, 0, 1, Send.class,
        !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    // On Send this attribute is typed EInt, whereas Receiver and GetMessages declare their
    // customerPartitioner as EString.
    initEAttribute(getSend_CustomerPartitioner(), ecorePackage.getEInt(), "customerPartitioner", null, 0, 1, Send.class,
        !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEAttribute(getSend_CompressionType(), ecorePackage.getEString(), "compressionType", null, 0, 1, Send.class,
        !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

    // Boolean settings use EBoolean and, like most attributes here, have a null default literal.
    initEAttribute(getSend_IsCustomerPartition(), ecorePackage.getEBoolean(), "isCustomerPartition", null, 0, 1, Send.class,
        !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEAttribute(getSend_KafkaConnection(), ecorePackage.getEString(), "kafkaConnection", null, 0, 1, Send.class,
        !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

    // bufferMemory and lingerMs are ELong; the other numeric Send settings are EInt.
    initEAttribute(getSend_BufferMemory(), ecorePackage.getELong(), "bufferMemory", null, 0, 1, Send.class,
        !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEAttribute(getSend_Retries(), ecorePackage.getEInt(), "retries", null, 0, 1, Send.class, !IS_TRANSIENT,
        !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEAttribute(getSend_BatchSize(), ecorePackage.getEInt(), "batchSize", null, 0, 1, Send.class, !IS_TRANSIENT,
        !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEAttribute(getSend_LingerMs(), ecorePackage.getELong(), "lingerMs", null, 0, 1, Send.class, !IS_TRANSIENT,
        !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEAttribute(getSend_ClientID(), ecorePackage.getEString(), "clientID", null, 0, 1, Send.class, !IS_TRANSIENT,
        !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEAttribute(getSend_Timeout(), ecorePackage.getEInt(), "timeout", null, 0, 1, Send.class, !IS_TRANSIENT,
        !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEAttribute(getSend_MaxRequestSize(), ecorePackage.getEInt(), "maxRequestSize", null, 0, 1, Send.class, !IS_TRANSIENT,
        !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    // The reference targets KeyValueProperty and has no opposite (null). Its bounds of 0 to -1
    // allow any number of entries. IS_COMPOSITE makes the pairs contained objects owned by the
    // Send and serialized inside it, and proxies are not resolved.
    initEReference(getSend_AdditonalProperties(), getKeyValueProperty(), null, "additonalProperties", null, 0, -1, Send.class,
        !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE,
        IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    // acks is the one Send attribute given a non-null default literal.
    initEAttribute(getSend_Acks(), ecorePackage.getEString(), "acks", "", 0, 1, Send.class, !IS_TRANSIENT,
        !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    // Upper bound -1 makes this a list of strings, the only many-valued attribute on Send.
    // IS_UNIQUE keeps a class name from appearing twice, and IS_ORDERED keeps insertion order.
    initEAttribute(getSend_InterceptorsClasses(), ecorePackage.getEString(), "interceptorsClasses", null, 0, -1, Send.class, !IS_TRANSIENT,
        !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEAttribute(getSend_AvroSchemaName(), ecorePackage.getEString(), "avroSchemaName", null, 0, 1, Send.class,
        !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEAttribute(getSend_UseRegistry(), ecorePackage.getEBoolean(), "useRegistry", null, 0, 1, Send.class,
        !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    // The three transaction-related settings, transactionalId, enableIdempotence and
    // overrideTxnBehavior, fill Send slots 19 to 21.
    initEAttribute(getSend_TransactionalId(), ecorePackage.getEString(), "transactionalId", null, 0, 1,
        Send.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
        IS_ORDERED);
    initEAttribute(getSend_EnableIdempotence(), ecorePackage.getEBoolean(), "enableIdempotence", null, 0, 1,
        Send.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
        IS_ORDERED);
    initEAttribute(getSend_OverrideTxnBehavior(), ecorePackage.getEBoolean(), "overrideTxnBehavior", null, 0, 1,
        Send.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
        IS_ORDERED);
    initEAttribute(getSend_EncodingType(), ecorePackage.getEString(), "encodingType", null, 0, 1,
        Send.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
        IS_ORDERED);
    initEAttribute(getSend_KeyAvroSchemaName(), ecorePackage.getEString(), "keyAvroSchemaName", null, 0, 1,
        Send.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
        IS_ORDERED);

    // Receiver attributes are initialized in slot order 0 to 28 with the same argument layout as
    // Send's.
    initEClass(receiverClass, Receiver.class, "Receiver", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
    initEAttribute(getReceiver_GroupId(), ecorePackage.getEString(), "groupId", null, 0, 1, Receiver.class, !IS_TRANSIENT,
        !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEAttribute(getReceiver_TopicNames(), ecorePackage.getEString(), "topicNames", null, 0, 1, Receiver.class, !IS_TRANSIENT,
        !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEAttribute(getReceiver_KeyDeserializer(), ecorePackage.getEString(), "keyDeserializer", null, 0, 1, Receiver.class,
        !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEAttribute(getReceiver_ValueDeserializer(), ecorePackage.getEString(), "valueDeserializer", null, 0, 1,
        Receiver.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
        IS_ORDERED);
    initEAttribute(getReceiver_KafkaConnection(), ecorePackage.getEString(), "kafkaConnection", null, 0, 1,
        Receiver.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
        IS_ORDERED);
    initEAttribute(getReceiver_FetchMinBytes(), ecorePackage.getEInt(), "fetchMinBytes", null, 0, 1, Receiver.class,
        !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEAttribute(getReceiver_FetchMaxWaitMs(), ecorePackage.getEInt(), "fetchMaxWaitMs", null, 0, 1,
        Receiver.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
        IS_ORDERED);
    initEAttribute(getReceiver_HeartbeatIntervalMs(), ecorePackage.getEInt(), "heartbeatIntervalMs", null, 0, 1,
        Receiver.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
        IS_ORDERED);
    initEAttribute(getReceiver_MaxPartitionFetchBytes(), ecorePackage.getEInt(), "maxPartitionFetchBytes", null, 0, 1,
        Receiver.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
        IS_ORDERED);
    initEAttribute(getReceiver_SessionTimeoutMs(), ecorePackage.getEInt(), "sessionTimeoutMs", null, 0, 1,
        Receiver.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
        IS_ORDERED);
    initEAttribute(getReceiver_EnableAutoCommit(), ecorePackage.getEBoolean(), "enableAutoCommit", null, 0, 1,
        Receiver.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
        IS_ORDERED);
    initEAttribute(getReceiver_AutoCommitIntervalMs(), ecorePackage.getEInt(), "autoCommitIntervalMs", null, 0, 1,
        Receiver.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
        IS_ORDERED);
    initEAttribute(getReceiver_AutoOffsetReset(), ecorePackage.getEString(), "autoOffsetReset", null, 0, 1,
        Receiver.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
        IS_ORDERED);
    // Receiver's containment list of KeyValueProperty pairs, with bounds 0 to -1 and the same
    // flags as on Send.
    initEReference(getReceiver_AdditonalProperties(), getKeyValueProperty(), null, "additonalProperties", null, 0, -1,
        Receiver.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES,
        !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEAttribute(getReceiver_FetchTimeout(), ecorePackage.getEInt(), "fetchTimeout", null, 0, 1,
        Receiver.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
        IS_ORDERED);
    // The default literal is converted through the EInt type, so a Receiver whose MaxPollRecords
    // was never set reads 500. GetMessages declares the same-named attribute with a null default
    // instead.
    initEAttribute(getReceiver_MaxPollRecords(), ecorePackage.getEInt(), "MaxPollRecords", "500", 0, 1,
        Receiver.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
        IS_ORDERED);
    initEAttribute(getReceiver_IsCustomerPartition(), ecorePackage.getEBoolean(), "isCustomerPartition", null, 0, 1,
        Receiver.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
        IS_ORDERED);
    // Here customerPartitioner is a string, unlike the EInt attribute of the same name on Send.
    initEAttribute(getReceiver_CustomerPartitioner(), ecorePackage.getEString(), "customerPartitioner", null, 0, 1,
        Receiver.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
        IS_ORDERED);
    // A many-valued string list like Send's interceptorsClasses, with the same unique and ordered
    // flags.
    initEAttribute(getReceiver_InterceptorsClasses(), ecorePackage.getEString(), "interceptorsClasses", null, 0, -1,
        Receiver.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
        IS_ORDERED);
    initEAttribute(getReceiver_ConsumerCount(), ecorePackage.getEInt(), "consumerCount", null, 0, 1,
        Receiver.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
        IS_ORDERED);
    initEAttribute(getReceiver_AvroSchemaString(), ecorePackage.getEString(), "avroSchemaString", null, 0, 1,
        Receiver.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
        IS_ORDERED);
    initEAttribute(getReceiver_UseRegistry(), ecorePackage.getEBoolean(), "useRegistry", null, 0, 1,
        Receiver.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
        IS_ORDERED);
    initEAttribute(getReceiver_IsolationLevel(), ecorePackage.getEString(), "isolationLevel", null, 0, 1,
        Receiver.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
        IS_ORDERED);
    initEAttribute(getReceiver_EncodingType(), ecorePackage.getEString(), "encodingType", null, 0, 1,
        Receiver.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
        IS_ORDERED);
    initEAttribute(getReceiver_KeyAvroSchemaString(), ecorePackage.getEString(), "keyAvroSchemaString", null, 0, 1,
        Receiver.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
        IS_ORDERED);
    initEAttribute(getReceiver_WriterAvroSchema(), ecorePackage.getEString(), "writerAvroSchema", null, 0, 1,
        Receiver.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
        IS_ORDERED);
    initEAttribute(getReceiver_KeyWriterAvroSchema(), ecorePackage.getEString(), "keyWriterAvroSchema", null, 0, 1,
        Receiver.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
        IS_ORDERED);
    initEAttribute(getReceiver_BatchOutput(), ecorePackage.getEBoolean(), "batchOutput", null, 0, 1,
        Receiver.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
        IS_ORDERED);
    initEAttribute(getReceiver_UseExceptionHandlingDeserializer(), ecorePackage.getEBoolean(), "useExceptionHandlingDeserializer", null, 0, 1,
        Receiver.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
        IS_ORDERED);

    // KeyValueProperty is initialized after Send and Receiver have already used it as a reference
    // type. This works because its EClass object already exists from createPackageContents.
    initEClass(keyValuePropertyClass, KeyValueProperty.class, "KeyValueProperty", !IS_ABSTRACT, !IS_INTERFACE,
        IS_GENERATED_INSTANCE_CLASS);
    // The feature names are the capitalized Key and Value, and both are single optional strings.
    initEAttribute(getKeyValueProperty_Key(), ecorePackage.getEString(), "Key", null, 0, 1, KeyValueProperty.class,
        !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEAttribute(getKeyValueProperty_Value(), ecorePackage.getEString(), "Value", null, 0, 1, KeyValueProperty.class,
        !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);


    // GetMessages repeats many Receiver settings in its own slot order. It adds enableManualCommit
    // and PollIterations, and lacks Receiver's fetch, heartbeat, session, auto-commit,
    // consumerCount and batchOutput settings.
    initEClass(getMessagesClass, GetMessages.class, "GetMessages", !IS_ABSTRACT, !IS_INTERFACE,
        IS_GENERATED_INSTANCE_CLASS);
    initEAttribute(getGetMessages_GroupId(), ecorePackage.getEString(), "groupId", null, 0, 1, GetMessages.class, !IS_TRANSIENT,
        !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEAttribute(getGetMessages_TopicNames(), ecorePackage.getEString(), "topicNames", null, 0, 1, GetMessages.class, !IS_TRANSIENT,
        !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEAttribute(getGetMessages_KeyDeserializer(), ecorePackage.getEString(), "keyDeserializer", null, 0, 1, GetMessages.class,
        !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEAttribute(getGetMessages_ValueDeserializer(), ecorePackage.getEString(), "valueDeserializer", null, 0, 1,
        GetMessages.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
        IS_ORDERED);
    initEAttribute(getGetMessages_KafkaConnection(), ecorePackage
        .getEString(), "kafkaConnection", null, 0, 1, GetMessages.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
        !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    // Where Receiver has enableAutoCommit, GetMessages declares enableManualCommit, also as
    // EBoolean.
    initEAttribute(getGetMessages_EnableManualCommit(), ecorePackage.getEBoolean(),
        "enableManualCommit", null, 0, 1, GetMessages.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
        !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEAttribute(getGetMessages_AutoOffsetReset(), ecorePackage.getEString(), "autoOffsetReset", null, 0, 1,
        GetMessages.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
        !IS_DERIVED, IS_ORDERED);
    // A contained pair list at slot 7, with the same bounds and flags as the Send and Receiver
    // references.
    initEReference(getGetMessages_AdditonalProperties(), getKeyValueProperty(), null, "additonalProperties", null, 0, -1, GetMessages.class,
        !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE,
        IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEAttribute(getGetMessages_FetchTimeout(), ecorePackage.getEInt(), "fetchTimeout", null, 0, 1,
        GetMessages.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
        !IS_DERIVED, IS_ORDERED);
    initEAttribute(getGetMessages_IsCustomerPartition(), ecorePackage.getEBoolean(), "isCustomerPartition", null, 0, 1,
        GetMessages.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
        !IS_DERIVED, IS_ORDERED);
    initEAttribute(getGetMessages_CustomerPartitioner(), ecorePackage.getEString(), "customerPartitioner", null, 0, 1,
        GetMessages.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
        !IS_DERIVED, IS_ORDERED);
    // Same list-valued shape as the interceptorsClasses attributes on Send and Receiver: upper
    // bound -1, unique and ordered.
    initEAttribute(getGetMessages_InterceptorsClasses(), ecorePackage.getEString(), "interceptorsClasses", null, 0, -1,
        GetMessages.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
        !IS_DERIVED, IS_ORDERED);
    initEAttribute(getGetMessages_AvroSchemaString(), ecorePackage.getEString(), "avroSchemaString", null, 0, 1,
        GetMessages.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
        !IS_DERIVED, IS_ORDERED);
    initEAttribute(getGetMessages_UseRegistry(), ecorePackage.getEBoolean(), "useRegistry", null, 0, 1,
        GetMessages.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
        !IS_DERIVED, IS_ORDERED);
    initEAttribute(getGetMessages_IsolationLevel(), ecorePackage.getEString(), "isolationLevel", null, 0, 1,
        GetMessages.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
        !IS_DERIVED, IS_ORDERED);
    initEAttribute(getGetMessages_EncodingType(), ecorePackage.getEString(), "encodingType", null, 0, 1,
        GetMessages.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
        !IS_DERIVED, IS_ORDERED);
    initEAttribute(getGetMessages_KeyAvroSchemaString(), ecorePackage.getEString(), "keyAvroSchemaString", null, 0, 1,
        GetMessages.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
        !IS_DERIVED, IS_ORDERED);
    // Declared with a null default literal here, unlike Receiver's MaxPollRecords with its default
    // of 500.
    initEAttribute(getGetMessages_MaxPollRecords(), ecorePackage.getEInt(), "MaxPollRecords", null, 0, 1,
        GetMessages.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
        !IS_DERIVED, IS_ORDERED);
    // Only GetMessages has PollIterations, a single optional EInt.
    initEAttribute(getGetMessages_PollIterations(), ecorePackage.getEInt(), "PollIterations", null, 0, 1,
        GetMessages.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
        !IS_DERIVED, IS_ORDERED);
    initEAttribute(getGetMessages_WriterAvroSchema(), ecorePackage.getEString(), "writerAvroSchema", null, 0, 1,
        GetMessages.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
        !IS_DERIVED, IS_ORDERED);
    initEAttribute(getGetMessages_KeyWriterAvroSchema(), ecorePackage.getEString(), "keyWriterAvroSchema", null, 0, 1,
        GetMessages.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
        !IS_DERIVED, IS_ORDERED);
    // The last GetMessages attribute. After it the package is placed in a resource under its
    // namespace URI, and then the three annotation sets are added. Those annotations reach
    // features through the getters, so they too depend on slot order.
    initEAttribute(getGetMessages_UseExceptionHandlingDeserializer(), ecorePackage.getEBoolean(), "useExceptionHandlingDeserializer", null, 0, 1,
        GetMessages.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
        !IS_DERIVED, IS_ORDERED);

    // Create resource
    createResource("http://ns.tibco.com/bw/palette/kafka");

    // Create annotations
    // cbactivityconfig
    createCbactivityconfigAnnotations();
    // cbgeneralcontrol
    createCbgeneralcontrolAnnotations();
    // cbfieldmigrateconfig
    createCbfieldmigrateconfigAnnotations();
  }

  /**
   * Initializes the annotations for <b>cbactivityconfig</b>.
   */
  protected void createCbactivityconfigAnnotations()
  {
    // Annotation source key. Each addAnnotation call below attaches a details map built from the
    // string array, read as alternating key and value entries.
    String source = "cbactivityconfig";
    // Send is tagged with activitytype AsyncActivity. The bw5resourcetype and element-name keys
    // are included as well.
    addAnnotation
      (sendClass,
       source,
       new String[]
       {
        "isgenerate", "yes",
        "activitytype", "AsyncActivity",
        "bw5resourcetype", "",
        "inputelementname", "",
        "outputelementname", ""
       });
    // Receiver and GetMessages both carry activitytype EventSource, unlike Send.
    addAnnotation
      (receiverClass,
       source,
       new String[]
       {
        "isgenerate", "yes",
        "activitytype", "EventSource",
        "bw5resourcetype", "",
        "inputelementname", "",
        "outputelementname", ""
       });
    // GetMessages gets exactly the same detail entries as Receiver.
    addAnnotation
      (getMessagesClass,
       source,
       new String[]
       {
        "isgenerate", "yes",
        "activitytype", "EventSource",
        "bw5resourcetype", "",
        "inputelementname", "",
        "outputelementname", ""
       });
  }

  /**
   * Initializes the annotations for <b>cbgeneralcontrol</b>.
   */
  protected void createCbgeneralcontrolAnnotations()
  {
    // UI control hints give each annotated feature a label, a binding type and a control kind.
    // Only the first few features of each class are covered: five on Send and four each on
    // Receiver and GetMessages.
    String source = "cbgeneralcontrol";
    addAnnotation
      (getSend_TopicName(),
       source,
       new String[]
       {
        "label", "Topic Names :",
        "type", "AttributeBindingField",
        "control", "TextBox"
       });
    // ComboViewer entries add a value key whose single string holds a comma-separated list of
    // quoted choices, three per combo here.
    addAnnotation
      (getSend_KeySerializer(),
       source,
       new String[]
       {
        "label", "Key Serializer :",
        "type", "AttributeBindingField",
        "control", "ComboViewer",
        "value", "\"value1\",\"value2\",\"value3\""
       });
    addAnnotation
      (getSend_ValueSerializer(),
       source,
       new String[]
       {
        "label", "Value Serializer :",
        "type", "AttributeBindingField",
        "control", "ComboViewer",
        "value", "\"value1\",\"value2\",\"value3\""
       });
    addAnnotation
      (getSend_CustomerPartitioner(),
       source,
       new String[]
       {
        "label", "Customer Partitioner :",
        "type", "AttributeBindingField",
        "control", "TextBox"
       });
    // compressionType is the last Send feature to get a hint, so attributes from slot 5 onward
    // carry no cbgeneralcontrol annotation.
    addAnnotation
      (getSend_CompressionType(),
       source,
       new String[]
       {
        "label", "Compression Type :",
        "type", "AttributeBindingField",
        "control", "TextBox"
       });

    // Receiver's hints cover groupId, topicNames and the two deserializers.
    addAnnotation
      (getReceiver_GroupId(),
        source,
        new String[]
            {
                "label", "Group Id :",
                "type", "AttributeBindingField",
                "control", "TextBox"
            });
    addAnnotation
      (getReceiver_TopicNames(),
        source,
        new String[]
            {
                "label", "Topic Names :",
                "type", "AttributeBindingField",
                "control", "TextBox"
            });
    addAnnotation
      (getReceiver_KeyDeserializer(),
        source,
        new String[]
            {
                "label", "Key Deserializer :",
                "type", "AttributeBindingField",
                "control", "ComboViewer",
                "value", "\"value1\",\"value2\",\"value3\""
            });
    addAnnotation
      (getReceiver_ValueDeserializer(),
        source,
        new String[]
            {
                "label", "Value Deserializer :",
                "type", "AttributeBindingField",
                "control", "ComboViewer",
                "value", "\"value1\",\"value2\",\"value3\""
            });
    // GetMessages gets the same four hints as Receiver, with identical labels and controls.
    addAnnotation
        (getGetMessages_GroupId(),
            source,
            new String[]
                {
                    "label", "Group Id :",
                    "type", "AttributeBindingField",
                    "control", "TextBox"
                });
    addAnnotation
        (getGetMessages_TopicNames(),
            source,
            new String[]
                {
                    "label", "Topic Names :",
                    "type", "AttributeBindingField",
                    "control", "TextBox"
                });
    addAnnotation
        (getGetMessages_KeyDeserializer(),
            source,
            new String[]
                {
                    "label", "Key Deserializer :",
                    "type", "AttributeBindingField",
                    "control", "ComboViewer",
                    "value", "\"value1\",\"value2\",\"value3\""
                });
    addAnnotation
        (getGetMessages_ValueDeserializer(),
            source,
            new String[]
                {
                    "label", "Value Deserializer :",
                    "type", "AttributeBindingField",
                    "control", "ComboViewer",
                    "value", "\"value1\",\"value2\",\"value3\""
                });
  }

  /**
   * Initializes the annotations for <b>cbfieldmigrateconfig</b>.
   */
  protected void createCbfieldmigrateconfigAnnotations()
  {
    // Migration hints: every feature given a UI hint above also receives an id entry under this
    // source, so both annotation sets cover the same thirteen features.
    String source = "cbfieldmigrateconfig";
    // Send's five migration hints mirror its five UI hints, starting with topicName.
    addAnnotation
      (getSend_TopicName(),
       source,
       new String[]
       {
        "id", ""
       });
    addAnnotation
      (getSend_KeySerializer(),
       source,
       new String[]
       {
        "id", ""
       });
    addAnnotation
      (getSend_ValueSerializer(),
       source,
       new String[]
       {
        "id", ""
       });
    addAnnotation
      (getSend_CustomerPartitioner(),
       source,
       new String[]
       {
        "id", ""
       });
    addAnnotation
      (getSend_CompressionType(),
       source,
       new String[]
       {
        "id", ""
       });
    // Receiver's four migration hints mirror its four UI hints.
    addAnnotation
      (getReceiver_GroupId(),
        source,
        new String[]
            {
                "id", ""
            });
    addAnnotation
      (getReceiver_TopicNames(),
        source,
        new String[]
            {
                "id", ""
            });
    addAnnotation
      (getReceiver_KeyDeserializer(),
        source,
        new String[]
            {
                "id", ""
            });
    addAnnotation
      (getReceiver_ValueDeserializer(),
        source,
        new String[]
            {
                "id", ""
            });
    addAnnotation
        (getGetMessages_GroupId(),
            source,
            new String[]
                {
                    "id", ""
                });
    addAnnotation
        (getGetMessages_TopicNames(),
            source,
            new String[]
                {
                    "id", ""
                });
    addAnnotation
        (getGetMessages_KeyDeserializer(),
            source,
            new String[]
                {
                    "id", ""
                });
    // The last migration hint. No annotation of any source is added to later features such as
    // Send's acks or Receiver's batchOutput.
    addAnnotation
        (getGetMessages_ValueDeserializer(),
            source,
            new String[]
                {
                    "id", ""
                });
  }

}
