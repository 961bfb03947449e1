/*
 * Builds, freezes and registers the Ecore metadata for the excel model: WorkbookMetaData with two
 * attributes, and ExcelData with seven, plus annotations that configure each activity and its UI
 * controls. init() runs a fixed sequence: create contents, initialize contents, freeze, then
 * register under the namespace URI. The attribute accessors read feature lists by position, and
 * those lists exist only after createPackageContents() has run. The positions must match the
 * feature IDs that WorkbookMetaDataImpl and ExcelDataImpl switch on in eGet, eSet, eUnset and
 * eIsSet. Each build step has its own flag, so repeated calls build nothing twice.
 */
package com.tibco.bw.palette.excel.model.excel.impl;

import com.tibco.bw.palette.excel.model.excel.ExcelData;
import com.tibco.bw.palette.excel.model.excel.ExcelFactory;
import com.tibco.bw.palette.excel.model.excel.ExcelPackage;
import com.tibco.bw.palette.excel.model.excel.WorkbookMetaData;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/**
 * An implementation of the model <b>Package</b>.
 */
public class ExcelPackageImpl extends EPackageImpl implements ExcelPackage
{
   /**
    * Stays null until createPackageContents() runs; before then getWorkbookMetaData() returns null
    * and its attribute accessors throw NullPointerException.
    */
   private EClass workbookMetaDataEClass = null;

   private EClass excelDataEClass = null;

   /**
    * Creates an instance of the model <b>Package</b> for the package URI.
    * <p>Note: the correct way to create the package is via the static
    * factory method {@link #init init()}, which also performs
    * initialization of the package, or returns the registered package,
    * if one already exists.
    * @see #init()
    */
   private ExcelPackageImpl()
   {
      // The factory passed here is the one getExcelFactory() later returns through
      // getEFactoryInstance().
      super("http://ns.tibco.com/bw/palette/excel", ExcelFactory.eINSTANCE);
   }

   /**
    * A static flag shared by all callers; once it is true, init() skips building and returns
    * whatever the global registry holds for the URI.
    */
   private static boolean isInited = false;

   /**
    * Creates, registers, and initializes the <b>Package</b> for this model.
    * @see #createPackageContents()
    * @see #initializePackageContents()
    */
   public static ExcelPackage init()
   {
      // A second or later call returns the registered package rather than building another copy.
      if (isInited) return (ExcelPackage)EPackage.Registry.INSTANCE.getEPackage("http://ns.tibco.com/bw/palette/excel");

      // Obtain or create and register package
      ExcelPackageImpl theExcelPackage = (ExcelPackageImpl)(EPackage.Registry.INSTANCE.get("http://ns.tibco.com/bw/palette/excel") instanceof ExcelPackageImpl ? EPackage.Registry.INSTANCE.get("http://ns.tibco.com/bw/palette/excel") : new ExcelPackageImpl());

      // The flag is set before any building, so an init() call made while the contents are being
      // built takes the early return above.
      isInited = true;

      // Create package meta-data objects
      theExcelPackage.createPackageContents();

      // Initialize created meta-data
      theExcelPackage.initializePackageContents();

      // Mark meta-data to indicate it can't be changed
      theExcelPackage.freeze();

      // Update the registry and return the package
      EPackage.Registry.INSTANCE.put("http://ns.tibco.com/bw/palette/excel", theExcelPackage);
      // The registry entry is put only after freeze(), so the package is complete when it is
      // registered.
      return theExcelPackage;
   }

   public EClass getWorkbookMetaData()
   {
      return workbookMetaDataEClass;
   }

   public EAttribute getWorkbookMetaData_Action()
   {
      // Index 0 works only because Action is the first attribute created for this class in
      // createPackageContents(); reordering those calls would make this return the wrong
      // attribute.
      return (EAttribute)workbookMetaDataEClass.getEStructuralFeatures().get(0);
   }

   public EAttribute getWorkbookMetaData_IsAcceptProcessData()
   {
      return (EAttribute)workbookMetaDataEClass.getEStructuralFeatures().get(1);
   }

   public EClass getExcelData()
   {
      return excelDataEClass;
   }

   public EAttribute getExcelData_OperationType()
   {
      // ExcelData indexes 0 to 6 follow creation order and match the feature IDs in ExcelDataImpl;
      // for example, index 3 is isCreateNewFile in both the getter and the eGet switch.
      return (EAttribute)excelDataEClass.getEStructuralFeatures().get(0);
   }

   public EAttribute getExcelData_ChooseMode()
   {
      return (EAttribute)excelDataEClass.getEStructuralFeatures().get(1);
   }

   public EAttribute getExcelData_FormulaHandleType()
   {
      return (EAttribute)excelDataEClass.getEStructuralFeatures().get(2);
   }

   public EAttribute getExcelData_IsCreateNewFile()
   {
      return (EAttribute)excelDataEClass.getEStructuralFeatures().get(3);
   }

   public EAttribute getExcelData_FileDirectory()
   {
      return (EAttribute)excelDataEClass.getEStructuralFeatures().get(4);
   }

   public EAttribute getExcelData_FileName()
   {
      return (EAttribute)excelDataEClass.getEStructuralFeatures().get(5);
   }

   public EAttribute getExcelData_IsAcceptProcessData()
   {
      return (EAttribute)excelDataEClass.getEStructuralFeatures().get(6);
   }

   public ExcelFactory getExcelFactory()
   {
      // Returns the inherited factory instance cast to the model type.
      return (ExcelFactory)getEFactoryInstance();
   }

   private boolean isCreated = false;

   /**
    * Creates the meta-model objects for the package.  This method is
    * guarded to have no affect on any invocation but its first.
    */
   public void createPackageContents()
   {
      if (isCreated) return;
      isCreated = true;

      // Create classes and their features
      workbookMetaDataEClass = createEClass(0);
      // Attribute IDs given here become the list positions the accessor methods read, so Action
      // sits at 0 and isAcceptProcessData at 1.
      createEAttribute(workbookMetaDataEClass, 0);
      createEAttribute(workbookMetaDataEClass, 1);

      // Class IDs 0 and 1 are the values ExcelFactoryImpl.create switches on, so ExcelData must
      // keep ID 1.
      excelDataEClass = createEClass(1);
      // Seven attributes, IDs 0 to 6, created in the same order as their getters and their
      // initEAttribute calls.
      createEAttribute(excelDataEClass, 0);
      createEAttribute(excelDataEClass, 1);
      createEAttribute(excelDataEClass, 2);
      createEAttribute(excelDataEClass, 3);
      createEAttribute(excelDataEClass, 4);
      createEAttribute(excelDataEClass, 5);
      createEAttribute(excelDataEClass, 6);
   }

   private boolean isInitialized = false;

   /**
    * Complete the initialization of the package and its meta-model.  This
    * method is guarded to have no affect on any invocation but its first.
    */
   public void initializePackageContents()
   {
      if (isInitialized) return;
      isInitialized = true;

      // Initialize package
      setName("excel");
      // The name, prefix and URI identify the package when serialized models refer to it.
      setNsPrefix("excel");
      setNsURI("http://ns.tibco.com/bw/palette/excel");

      // Initialize classes and features; add operations and parameters
      initEClass(workbookMetaDataEClass, WorkbookMetaData.class, "WorkbookMetaData", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
      // Each attribute is single valued (bounds 0 to 1), changeable, not unsettable and not
      // derived, with a null default literal, so defaults such as the Basic choose mode come only
      // from the Impl field initializers.
      initEAttribute(getWorkbookMetaData_Action(), ecorePackage.getEString(), "Action", null, 0, 1, WorkbookMetaData.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
      // isAcceptProcessData is typed EBoolean here, matching the primitive boolean field in
      // WorkbookMetaDataImpl.
      initEAttribute(getWorkbookMetaData_IsAcceptProcessData(), ecorePackage.getEBoolean(), "isAcceptProcessData", null, 0, 1, WorkbookMetaData.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

      // ExcelData attributes must be initialized through the accessors, so they depend on the
      // positions fixed in createPackageContents().
      initEClass(excelDataEClass, ExcelData.class, "ExcelData", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
      initEAttribute(getExcelData_OperationType(), ecorePackage.getEString(), "operationType", null, 0, 1, ExcelData.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
      initEAttribute(getExcelData_ChooseMode(), ecorePackage.getEString(), "chooseMode", null, 0, 1, ExcelData.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
      initEAttribute(getExcelData_FormulaHandleType(), ecorePackage.getEString(), "formulaHandleType", null, 0, 1, ExcelData.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
      // EBoolean again, matching the primitive boolean isCreateNewFile field, which eSet fills by
      // unboxing a Boolean.
      initEAttribute(getExcelData_IsCreateNewFile(), ecorePackage.getEBoolean(), "isCreateNewFile", null, 0, 1, ExcelData.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
      initEAttribute(getExcelData_FileDirectory(), ecorePackage.getEString(), "fileDirectory", null, 0, 1, ExcelData.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
      initEAttribute(getExcelData_FileName(), ecorePackage.getEString(), "fileName", null, 0, 1, ExcelData.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
      initEAttribute(getExcelData_IsAcceptProcessData(), ecorePackage.getEBoolean(), "isAcceptProcessData", null, 0, 1, ExcelData.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

      // Create resource
      createResource("http://ns.tibco.com/bw/palette/excel");

      // Create annotations
      // dkactivityconfig
      createDkactivityconfigAnnotations();
      // dkcontrolconfig
      createDkcontrolconfigAnnotations();
   }

   /**
    * Initializes the annotations for <b>dkactivityconfig</b>.
    */
   protected void createDkactivityconfigAnnotations()
   {
      // Each annotation is a flat array of alternating keys and values; the keys give the activity
      // type, whether input and output are custom, the schema file, and the schema element names
      // for input, output and fault.
      String source = "dkactivityconfig";	
      addAnnotation
        (workbookMetaDataEClass, 
         source, 
         new String[] {
            "activitytype", "Synchronous",
            "isCustomIO", "false",
            "schemaFile", "C:\\Users\\devuser\\workspace6.1x\\Excel\\palette\\design\\plugins\\com.tibco.bw.palette.excel.design\\schema\\SetExcelMetaData.xsd",
            "inputelementname", "workbookMetaDataSetInput",
            "outputelementname", "workbookMetaDataSetOutput",
            "faultelementname", ""
         });	
      // ExcelData reuses the same keys, with its own schema file and CreateExcelFileInput and
      // CreateExcelFileOutput as its element names.
      addAnnotation
        (excelDataEClass, 
         source, 
         new String[] {
            "activitytype", "Synchronous",
            "isCustomIO", "false",
            "schemaFile", "C:\\Users\\devuser\\workspace6.1x\\Excel\\palette\\design\\plugins\\com.tibco.bw.palette.excel.design\\schema\\ExcelData.xsd",
            "inputelementname", "CreateExcelFileInput",
            "outputelementname", "CreateExcelFileOutput",
            "faultelementname", ""
         });	
   }

   /**
    * Initializes the annotations for <b>dkcontrolconfig</b>.
    */
   protected void createDkcontrolconfigAnnotations()
   {
      // Control annotations sit on attributes, not classes; each describes one ComboViewer control
      // with its section, label, required flag and a comma separated list of choices.
      String source = "dkcontrolconfig";			
      addAnnotation
        (getWorkbookMetaData_Action(), 
         source, 
         new String[] {
            "sectionName", "General",
            "isRequired", "true",
            "label", "Actions",
            "isModelProperty", "false",
            "control", "ComboViewer",
            "value", "GET,SET"
         });			
      // Six sheet and row operations are offered, and isRequired true makes this control
      // mandatory, unlike the mode and formula controls below.
      addAnnotation
        (getExcelData_OperationType(), 
         source, 
         new String[] {
            "sectionName", "General",
            "isRequired", "true",
            "label", "Actions",
            "isModelProperty", "false",
            "control", "ComboViewer",
            "value", "Create_Sheets,Delete_Sheets,Create_Rows,Delete_Rows,Read_Rows,Update_Rows"
         });			
      // The choices Basic and Advanced include Basic, the starting chooseMode value in
      // ExcelDataImpl.
      addAnnotation
        (getExcelData_ChooseMode(), 
         source, 
         new String[] {
            "sectionName", "General",
            "isRequired", "false",
            "label", "Modes",
            "isModelProperty", "false",
            "control", "ComboViewer",
            "value", "Basic,Advanced"
         });				
      // Formula handling is optional (isRequired false) and offers Evaluate and Keep after the
      // leading comma in its choice list.
      addAnnotation
        (getExcelData_FormulaHandleType(), 
         source, 
         new String[] {
            "sectionName", "General",
            "isRequired", "false",
            "label", "Formula",
            "isModelProperty", "false",
            "control", "ComboViewer",
            "value", ",Evaluate,Keep"
         });				
   }

} //ExcelPackageImpl
