package com.microsoft.schemas.xrm._7_1.contracts;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * <p>JAXB ObjectFactory</p>.
 * <p>
 * This object contains factory methods for each 
 * Java content interface and Java element interface 
 * generated in the com.microsoft.schemas.xrm._7_1.contracts package.
 * <p>An ObjectFactory allows you to programatically 
 * construct new instances of the Java representation 
 * for XML content. The Java representation of XML
 * content can consist of schema derived interfaces
 * and classes representing the binding of schema
 * type definitions, element declarations and model
 * groups.  Factory methods for each of these are
 * provided in this class.
 */
@XmlRegistry
public class ObjectFactory {
    /**
     * Every QName uses the same namespace, and its local name equals the element declared on the
     * matching create method. JAXB registers the annotation, but the returned JAXBElement carries
     * this QName. The two must stay identical, or the element written will differ from the one
     * declared.
     */
    private static final QName _ConcurrencyBehavior_QNAME = new QName("http://schemas.microsoft.com/xrm/7.1/Contracts", "ConcurrencyBehavior");
    private static final QName _RemovedOrDeletedItem_QNAME = new QName("http://schemas.microsoft.com/xrm/7.1/Contracts", "RemovedOrDeletedItem");
    private static final QName _BusinessEntityChangesCollection_QNAME = new QName("http://schemas.microsoft.com/xrm/7.1/Contracts", "BusinessEntityChangesCollection");
    private static final QName _MailboxTrackingFolderMappingCollection_QNAME = new QName("http://schemas.microsoft.com/xrm/7.1/Contracts", "MailboxTrackingFolderMappingCollection");
    private static final QName _OrganizationResponseCollection_QNAME = new QName("http://schemas.microsoft.com/xrm/7.1/Contracts", "OrganizationResponseCollection");
    private static final QName _ExecuteTransactionFault_QNAME = new QName("http://schemas.microsoft.com/xrm/7.1/Contracts", "ExecuteTransactionFault");
    private static final QName _ExportDynamicToExcelType_QNAME = new QName("http://schemas.microsoft.com/xrm/7.1/Contracts", "ExportDynamicToExcelType");
    private static final QName _BusinessEntityChanges_QNAME = new QName("http://schemas.microsoft.com/xrm/7.1/Contracts", "BusinessEntityChanges");
    private static final QName _ChangeType_QNAME = new QName("http://schemas.microsoft.com/xrm/7.1/Contracts", "ChangeType");
    private static final QName _MailboxTrackingFolderMapping_QNAME = new QName("http://schemas.microsoft.com/xrm/7.1/Contracts", "MailboxTrackingFolderMapping");
    private static final QName _EntityKeyIndexStatus_QNAME = new QName("http://schemas.microsoft.com/xrm/7.1/Contracts", "EntityKeyIndexStatus");
    private static final QName _ArrayOfExportDynamicToExcelType_QNAME = new QName("http://schemas.microsoft.com/xrm/7.1/Contracts", "ArrayOfExportDynamicToExcelType");
    private static final QName _EntityAttributeCollection_QNAME = new QName("http://schemas.microsoft.com/xrm/7.1/Contracts", "EntityAttributeCollection");
    private static final QName _KeyAttributeCollection_QNAME = new QName("http://schemas.microsoft.com/xrm/7.1/Contracts", "KeyAttributeCollection");
    private static final QName _NewOrUpdatedItem_QNAME = new QName("http://schemas.microsoft.com/xrm/7.1/Contracts", "NewOrUpdatedItem");
    private static final QName _ArrayOfArrayOfExportDynamicToExcelType_QNAME = new QName("http://schemas.microsoft.com/xrm/7.1/Contracts", "ArrayOfArrayOfExportDynamicToExcelType");

    /**
     * Create a new ObjectFactory
     * that can be used to create new instances of schema derived classes.
     */
    public ObjectFactory() {
        // This constructor intentionally left blank.
    }

    /**
     * 
     * @return
     *     A new instance of {@link EntityAttributeCollection }
     */
    public EntityAttributeCollection createEntityAttributeCollection() {
        // The no-argument creators return a new instance with nothing prefilled. Every property
        // keeps its Java default until set.
        return new EntityAttributeCollection();
    }

    /**
     * 
     * @return
     *     A new instance of {@link BusinessEntityChangesCollection }
     */
    public BusinessEntityChangesCollection createBusinessEntityChangesCollection() {
        return new BusinessEntityChangesCollection();
    }

    /**
     * 
     * @return
     *     A new instance of {@link BusinessEntityChanges }
     */
    public BusinessEntityChanges createBusinessEntityChanges() {
        return new BusinessEntityChanges();
    }

    /**
     * 
     * @return
     *     A new instance of {@link ArrayOfArrayOfExportDynamicToExcelType }
     */
    public ArrayOfArrayOfExportDynamicToExcelType createArrayOfArrayOfExportDynamicToExcelType() {
        return new ArrayOfArrayOfExportDynamicToExcelType();
    }

    /**
     * 
     * @return
     *     A new instance of {@link MailboxTrackingFolderMapping }
     */
    public MailboxTrackingFolderMapping createMailboxTrackingFolderMapping() {
        return new MailboxTrackingFolderMapping();
    }

    /**
     * 
     * @return
     *     A new instance of {@link ArrayOfExportDynamicToExcelType }
     */
    public ArrayOfExportDynamicToExcelType createArrayOfExportDynamicToExcelType() {
        return new ArrayOfExportDynamicToExcelType();
    }

    /**
     * 
     * @return
     *     A new instance of {@link RemovedOrDeletedItem }
     */
    public RemovedOrDeletedItem createRemovedOrDeletedItem() {
        return new RemovedOrDeletedItem();
    }

    /**
     * 
     * @return
     *     A new instance of {@link OrganizationResponseCollection }
     */
    public OrganizationResponseCollection createOrganizationResponseCollection() {
        return new OrganizationResponseCollection();
    }

    /**
     * 
     * @return
     *     A new instance of {@link ExecuteTransactionFault }
     */
    public ExecuteTransactionFault createExecuteTransactionFault() {
        return new ExecuteTransactionFault();
    }

    /**
     * 
     * @return
     *     A new instance of {@link NewOrUpdatedItem }
     */
    public NewOrUpdatedItem createNewOrUpdatedItem() {
        return new NewOrUpdatedItem();
    }

    /**
     * 
     * @return
     *     A new instance of {@link MailboxTrackingFolderMappingCollection }
     */
    public MailboxTrackingFolderMappingCollection createMailboxTrackingFolderMappingCollection() {
        return new MailboxTrackingFolderMappingCollection();
    }

    /**
     * 
     * @return
     *     A new instance of {@link KeyAttributeCollection }
     */
    public KeyAttributeCollection createKeyAttributeCollection() {
        return new KeyAttributeCollection();
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ConcurrencyBehavior }{@code >}}
     */
    @XmlElementDecl(namespace = "http://schemas.microsoft.com/xrm/7.1/Contracts", name = "ConcurrencyBehavior")
    public JAXBElement<ConcurrencyBehavior> createConcurrencyBehavior(ConcurrencyBehavior value) {
        // The third argument is the scope, and null marks ConcurrencyBehavior as a global element
        // declared at the top level of the schema. A null value yields a JAXBElement whose isNil()
        // returns true.
        return new JAXBElement<ConcurrencyBehavior>(_ConcurrencyBehavior_QNAME, ConcurrencyBehavior.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link RemovedOrDeletedItem }{@code >}}
     */
    @XmlElementDecl(namespace = "http://schemas.microsoft.com/xrm/7.1/Contracts", name = "RemovedOrDeletedItem")
    public JAXBElement<RemovedOrDeletedItem> createRemovedOrDeletedItem(RemovedOrDeletedItem value) {
        // This overload shares its name with the no-argument createRemovedOrDeletedItem. The
        // no-argument one builds the type, and this one wraps an existing value as the global
        // RemovedOrDeletedItem element so it can be marshalled as a document root.
        return new JAXBElement<RemovedOrDeletedItem>(_RemovedOrDeletedItem_QNAME, RemovedOrDeletedItem.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link BusinessEntityChangesCollection }{@code >}}
     */
    @XmlElementDecl(namespace = "http://schemas.microsoft.com/xrm/7.1/Contracts", name = "BusinessEntityChangesCollection")
    public JAXBElement<BusinessEntityChangesCollection> createBusinessEntityChangesCollection(BusinessEntityChangesCollection value) {
        return new JAXBElement<BusinessEntityChangesCollection>(_BusinessEntityChangesCollection_QNAME, BusinessEntityChangesCollection.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link MailboxTrackingFolderMappingCollection }{@code >}}
     */
    @XmlElementDecl(namespace = "http://schemas.microsoft.com/xrm/7.1/Contracts", name = "MailboxTrackingFolderMappingCollection")
    public JAXBElement<MailboxTrackingFolderMappingCollection> createMailboxTrackingFolderMappingCollection(MailboxTrackingFolderMappingCollection value) {
        return new JAXBElement<MailboxTrackingFolderMappingCollection>(_MailboxTrackingFolderMappingCollection_QNAME, MailboxTrackingFolderMappingCollection.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link OrganizationResponseCollection }{@code >}}
     */
    @XmlElementDecl(namespace = "http://schemas.microsoft.com/xrm/7.1/Contracts", name = "OrganizationResponseCollection")
    public JAXBElement<OrganizationResponseCollection> createOrganizationResponseCollection(OrganizationResponseCollection value) {
        return new JAXBElement<OrganizationResponseCollection>(_OrganizationResponseCollection_QNAME, OrganizationResponseCollection.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ExecuteTransactionFault }{@code >}}
     */
    @XmlElementDecl(namespace = "http://schemas.microsoft.com/xrm/7.1/Contracts", name = "ExecuteTransactionFault")
    public JAXBElement<ExecuteTransactionFault> createExecuteTransactionFault(ExecuteTransactionFault value) {
        return new JAXBElement<ExecuteTransactionFault>(_ExecuteTransactionFault_QNAME, ExecuteTransactionFault.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ExportDynamicToExcelType }{@code >}}
     */
    @XmlElementDecl(namespace = "http://schemas.microsoft.com/xrm/7.1/Contracts", name = "ExportDynamicToExcelType")
    public JAXBElement<ExportDynamicToExcelType> createExportDynamicToExcelType(ExportDynamicToExcelType value) {
        return new JAXBElement<ExportDynamicToExcelType>(_ExportDynamicToExcelType_QNAME, ExportDynamicToExcelType.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link BusinessEntityChanges }{@code >}}
     */
    @XmlElementDecl(namespace = "http://schemas.microsoft.com/xrm/7.1/Contracts", name = "BusinessEntityChanges")
    public JAXBElement<BusinessEntityChanges> createBusinessEntityChanges(BusinessEntityChanges value) {
        // The value is stored by reference, not copied. Changes made to the BusinessEntityChanges
        // object after this call show up when the element is marshalled.
        return new JAXBElement<BusinessEntityChanges>(_BusinessEntityChanges_QNAME, BusinessEntityChanges.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ChangeType }{@code >}}
     */
    @XmlElementDecl(namespace = "http://schemas.microsoft.com/xrm/7.1/Contracts", name = "ChangeType")
    public JAXBElement<ChangeType> createChangeType(ChangeType value) {
        // ChangeType, ConcurrencyBehavior, EntityKeyIndexStatus and ExportDynamicToExcelType have
        // only this wrapping creator in this factory, so their instances are obtained elsewhere
        // and passed in.
        return new JAXBElement<ChangeType>(_ChangeType_QNAME, ChangeType.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link MailboxTrackingFolderMapping }{@code >}}
     */
    @XmlElementDecl(namespace = "http://schemas.microsoft.com/xrm/7.1/Contracts", name = "MailboxTrackingFolderMapping")
    public JAXBElement<MailboxTrackingFolderMapping> createMailboxTrackingFolderMapping(MailboxTrackingFolderMapping value) {
        return new JAXBElement<MailboxTrackingFolderMapping>(_MailboxTrackingFolderMapping_QNAME, MailboxTrackingFolderMapping.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link EntityKeyIndexStatus }{@code >}}
     */
    @XmlElementDecl(namespace = "http://schemas.microsoft.com/xrm/7.1/Contracts", name = "EntityKeyIndexStatus")
    public JAXBElement<EntityKeyIndexStatus> createEntityKeyIndexStatus(EntityKeyIndexStatus value) {
        return new JAXBElement<EntityKeyIndexStatus>(_EntityKeyIndexStatus_QNAME, EntityKeyIndexStatus.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ArrayOfExportDynamicToExcelType }{@code >}}
     */
    @XmlElementDecl(namespace = "http://schemas.microsoft.com/xrm/7.1/Contracts", name = "ArrayOfExportDynamicToExcelType")
    public JAXBElement<ArrayOfExportDynamicToExcelType> createArrayOfExportDynamicToExcelType(ArrayOfExportDynamicToExcelType value) {
        return new JAXBElement<ArrayOfExportDynamicToExcelType>(_ArrayOfExportDynamicToExcelType_QNAME, ArrayOfExportDynamicToExcelType.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link EntityAttributeCollection }{@code >}}
     */
    @XmlElementDecl(namespace = "http://schemas.microsoft.com/xrm/7.1/Contracts", name = "EntityAttributeCollection")
    public JAXBElement<EntityAttributeCollection> createEntityAttributeCollection(EntityAttributeCollection value) {
        return new JAXBElement<EntityAttributeCollection>(_EntityAttributeCollection_QNAME, EntityAttributeCollection.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link KeyAttributeCollection }{@code >}}
     */
    @XmlElementDecl(namespace = "http://schemas.microsoft.com/xrm/7.1/Contracts", name = "KeyAttributeCollection")
    public JAXBElement<KeyAttributeCollection> createKeyAttributeCollection(KeyAttributeCollection value) {
        return new JAXBElement<KeyAttributeCollection>(_KeyAttributeCollection_QNAME, KeyAttributeCollection.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link NewOrUpdatedItem }{@code >}}
     */
    @XmlElementDecl(namespace = "http://schemas.microsoft.com/xrm/7.1/Contracts", name = "NewOrUpdatedItem")
    public JAXBElement<NewOrUpdatedItem> createNewOrUpdatedItem(NewOrUpdatedItem value) {
        return new JAXBElement<NewOrUpdatedItem>(_NewOrUpdatedItem_QNAME, NewOrUpdatedItem.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ArrayOfArrayOfExportDynamicToExcelType }{@code >}}
     */
    @XmlElementDecl(namespace = "http://schemas.microsoft.com/xrm/7.1/Contracts", name = "ArrayOfArrayOfExportDynamicToExcelType")
    public JAXBElement<ArrayOfArrayOfExportDynamicToExcelType> createArrayOfArrayOfExportDynamicToExcelType(ArrayOfArrayOfExportDynamicToExcelType value) {
        // The declared type passed here is the class of the value. If a subclass instance is
        // passed, JAXB adds xsi:type when marshalling. If the exact class is passed, no xsi:type
        // is written.
        return new JAXBElement<ArrayOfArrayOfExportDynamicToExcelType>(_ArrayOfArrayOfExportDynamicToExcelType_QNAME, ArrayOfArrayOfExportDynamicToExcelType.class, null, value);
    }

}
