/*
 * Creates the excel model objects. init() prefers a factory already registered under the package
 * namespace URI and otherwise builds a new one. create(EClass) turns a classifier ID into the
 * matching object, using the same IDs the package assigns when it builds its two classes.
 */
package com.tibco.bw.palette.excel.model.excel.impl;

import com.tibco.bw.palette.excel.model.excel.ExcelData;
import com.tibco.bw.palette.excel.model.excel.ExcelFactory;
import com.tibco.bw.palette.excel.model.excel.ExcelPackage;
import com.tibco.bw.palette.excel.model.excel.WorkbookMetaData;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

public class ExcelFactoryImpl extends EFactoryImpl implements ExcelFactory
{
   /**
    * Creates the default factory implementation.
    */
   public static ExcelFactory init()
   {
      try
      {
         // If the lookup returns null, or throws (for example on a failed cast), control falls
         // through to a new factory, so init() never returns null.
         ExcelFactory theExcelFactory = (ExcelFactory)EPackage.Registry.INSTANCE.getEFactory("http://ns.tibco.com/bw/palette/excel"); 
         if (theExcelFactory != null)
         {
            return theExcelFactory;
         }
      }
      catch (Exception exception)
      {
         EcorePlugin.INSTANCE.log(exception);
      }
      return new ExcelFactoryImpl();
   }

   /**
    * Creates an instance of the factory.
    */
   public ExcelFactoryImpl()
   {
      super();
   }

   // Classifier IDs: 0 = WorkbookMetaData, 1 = ExcelData.
   @Override
   public EObject create(EClass eClass)
   {
      switch (eClass.getClassifierID())
      {
         case 0: return createWorkbookMetaData();
         case 1: return createExcelData();
         default:
            // Any classifier ID other than 0 or 1 ends here, with the class name in the message.
            throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
      }
   }

   public WorkbookMetaData createWorkbookMetaData()
   {
      WorkbookMetaDataImpl workbookMetaData = new WorkbookMetaDataImpl();
      return workbookMetaData;
   }

   public ExcelData createExcelData()
   {
      ExcelDataImpl excelData = new ExcelDataImpl();
      return excelData;
   }

   public ExcelPackage getExcelPackage()
   {
      // The cast is needed because the inherited getEPackage() returns a plain EPackage.
      return (ExcelPackage)getEPackage();
   }

   /**
    * @deprecated
    */
   @Deprecated
   public static ExcelPackage getPackage()
   {
      return ExcelPackage.eINSTANCE;
   }

} //ExcelFactoryImpl
