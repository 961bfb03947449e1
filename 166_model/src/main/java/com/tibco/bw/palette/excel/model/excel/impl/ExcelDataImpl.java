package com.tibco.bw.palette.excel.model.excel.impl;

import com.tibco.bw.palette.excel.model.excel.ExcelData;
import com.tibco.bw.palette.excel.model.excel.ExcelPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * Model object holding the settings of the ExcelData activity. Feature IDs 0 to 6 (operationType,
 * chooseMode, formulaHandleType, isCreateNewFile, fileDirectory, fileName, isAcceptProcessData)
 * must match the attribute order built in ExcelPackageImpl.createPackageContents.
 */
public class ExcelDataImpl extends EObjectImpl implements ExcelData
{
   /**
    * The default value of the '{@link #getOperationType() <em>Operation Type</em>}' attribute.
    * @see #getOperationType()
    */
   protected static final String OPERATION_TYPE_EDEFAULT = null;

   /**
    * The cached value of the '{@link #getOperationType() <em>Operation Type</em>}' attribute.
    * @see #getOperationType()
    */
   protected String operationType = OPERATION_TYPE_EDEFAULT;

   /**
    * The default value of the '{@link #getChooseMode() <em>Choose Mode</em>}' attribute.
    * @see #getChooseMode()
    */
   protected static final String CHOOSE_MODE_EDEFAULT = "Basic";

   /**
    * The cached value of the '{@link #getChooseMode() <em>Choose Mode</em>}' attribute.
    * @see #getChooseMode()
    */
   protected String chooseMode = CHOOSE_MODE_EDEFAULT;

   /**
    * The default value of the '{@link #getFormulaHandleType() <em>Formula Handle Type</em>}' attribute.
    * @see #getFormulaHandleType()
    */
   protected static final String FORMULA_HANDLE_TYPE_EDEFAULT = " ";

   /**
    * The cached value of the '{@link #getFormulaHandleType() <em>Formula Handle Type</em>}' attribute.
    * @see #getFormulaHandleType()
    */
   protected String formulaHandleType = FORMULA_HANDLE_TYPE_EDEFAULT;

   /**
    * The default value of the '{@link #isIsCreateNewFile() <em>Is Create New File</em>}' attribute.
    * @see #isIsCreateNewFile()
    */
   protected static final boolean IS_CREATE_NEW_FILE_EDEFAULT = false;

   /**
    * The cached value of the '{@link #isIsCreateNewFile() <em>Is Create New File</em>}' attribute.
    * @see #isIsCreateNewFile()
    */
   protected boolean isCreateNewFile = IS_CREATE_NEW_FILE_EDEFAULT;

   /**
    * The default value of the '{@link #getFileDirectory() <em>File Directory</em>}' attribute.
    * @see #getFileDirectory()
    */
   protected static final String FILE_DIRECTORY_EDEFAULT = null;

   /**
    * The cached value of the '{@link #getFileDirectory() <em>File Directory</em>}' attribute.
    * @see #getFileDirectory()
    */
   protected String fileDirectory = FILE_DIRECTORY_EDEFAULT;

   /**
    * The default value of the '{@link #getFileName() <em>File Name</em>}' attribute.
    * @see #getFileName()
    */
   protected static final String FILE_NAME_EDEFAULT = null;

   /**
    * The cached value of the '{@link #getFileName() <em>File Name</em>}' attribute.
    * @see #getFileName()
    */
   protected String fileName = FILE_NAME_EDEFAULT;

   /**
    * The default value of the '{@link #isIsAcceptProcessData() <em>Is Accept Process Data</em>}' attribute.
    * @see #isIsAcceptProcessData()
    */
   protected static final boolean IS_ACCEPT_PROCESS_DATA_EDEFAULT = false;

   /**
    * The cached value of the '{@link #isIsAcceptProcessData() <em>Is Accept Process Data</em>}' attribute.
    * @see #isIsAcceptProcessData()
    */
   protected boolean isAcceptProcessData = IS_ACCEPT_PROCESS_DATA_EDEFAULT;

   /**
    * Protected so instances come from ExcelFactoryImpl.createExcelData, which ties them to the
    * registered package.
    */
   protected ExcelDataImpl()
   {
      super();
   }

   @Override
   protected EClass eStaticClass()
   {
      return ExcelPackage.Literals.EXCEL_DATA;
   }

   public String getOperationType()
   {
      return operationType;
   }

   public void setOperationType(String newOperationType)
   {
      // Every setter keeps the old value first so the SET notification carries both values. It
      // notifies even when the new value equals the old one, because nothing compares them.
      String oldOperationType = operationType;
      operationType = newOperationType;
      // The numeric feature ID in each notification must equal this attribute's position in the
      // EClass, or listeners resolve the wrong feature.
      if (eNotificationRequired())
         eNotify(new ENotificationImpl(this, Notification.SET, 0, oldOperationType, operationType));
   }

   public String getChooseMode()
   {
      return chooseMode;
   }

   public void setChooseMode(String newChooseMode)
   {
      // The field starts as "Basic", so a new object already reports that mode without any setter
      // call.
      String oldChooseMode = chooseMode;
      chooseMode = newChooseMode;
      if (eNotificationRequired())
         eNotify(new ENotificationImpl(this, Notification.SET, 1, oldChooseMode, chooseMode));
   }

   public String getFormulaHandleType()
   {
      return formulaHandleType;
   }

   public void setFormulaHandleType(String newFormulaHandleType)
   {
      String oldFormulaHandleType = formulaHandleType;
      formulaHandleType = newFormulaHandleType;
      if (eNotificationRequired())
         eNotify(new ENotificationImpl(this, Notification.SET, 2, oldFormulaHandleType, formulaHandleType));
   }

   public boolean isIsCreateNewFile()
   {
      return isCreateNewFile;
   }

   public void setIsCreateNewFile(boolean newIsCreateNewFile)
   {
      boolean oldIsCreateNewFile = isCreateNewFile;
      isCreateNewFile = newIsCreateNewFile;
      if (eNotificationRequired())
         eNotify(new ENotificationImpl(this, Notification.SET, 3, oldIsCreateNewFile, isCreateNewFile));
   }

   public String getFileDirectory()
   {
      return fileDirectory;
   }

   public void setFileDirectory(String newFileDirectory)
   {
      String oldFileDirectory = fileDirectory;
      fileDirectory = newFileDirectory;
      if (eNotificationRequired())
         eNotify(new ENotificationImpl(this, Notification.SET, 4, oldFileDirectory, fileDirectory));
   }

   public String getFileName()
   {
      return fileName;
   }

   public void setFileName(String newFileName)
   {
      String oldFileName = fileName;
      fileName = newFileName;
      if (eNotificationRequired())
         eNotify(new ENotificationImpl(this, Notification.SET, 5, oldFileName, fileName));
   }

   public boolean isIsAcceptProcessData()
   {
      return isAcceptProcessData;
   }

   public void setIsAcceptProcessData(boolean newIsAcceptProcessData)
   {
      boolean oldIsAcceptProcessData = isAcceptProcessData;
      isAcceptProcessData = newIsAcceptProcessData;
      if (eNotificationRequired())
         eNotify(new ENotificationImpl(this, Notification.SET, 6, oldIsAcceptProcessData, isAcceptProcessData));
   }

   // Feature IDs follow the attribute order of the ExcelData class.
   @Override
   public Object eGet(int featureID, boolean resolve, boolean coreType)
   {
      // Any ID outside 0 to 6 goes to the superclass, which rejects features this class does not
      // own.
      switch (featureID)
      {
         case 0:
            return getOperationType();
         case 1:
            return getChooseMode();
         case 2:
            return getFormulaHandleType();
         case 3:
            return isIsCreateNewFile();
         case 4:
            return getFileDirectory();
         case 5:
            return getFileName();
         case 6:
            return isIsAcceptProcessData();
      }
      return super.eGet(featureID, resolve, coreType);
   }

   @Override
   public void eSet(int featureID, Object newValue)
   {
      switch (featureID)
      {
         // Casts fail with ClassCastException when the value has the wrong type.
         case 0:
            setOperationType((String)newValue);
            return;
         case 1:
            setChooseMode((String)newValue);
            return;
         case 2:
            setFormulaHandleType((String)newValue);
            return;
         case 3:
            // Unboxing a null Boolean throws NullPointerException, so the boolean features cannot
            // be set to null through eSet.
            setIsCreateNewFile((Boolean)newValue);
            return;
         case 4:
            setFileDirectory((String)newValue);
            return;
         case 5:
            setFileName((String)newValue);
            return;
         case 6:
            setIsAcceptProcessData((Boolean)newValue);
            return;
      }
      super.eSet(featureID, newValue);
   }

   @Override
   public void eUnset(int featureID)
   {
      // Unset goes through the setters, so listeners see a SET notification back to the default
      // rather than an UNSET.
      switch (featureID)
      {
         case 0:
            setOperationType(OPERATION_TYPE_EDEFAULT);
            return;
         case 1:
            setChooseMode(CHOOSE_MODE_EDEFAULT);
            return;
         case 2:
            setFormulaHandleType(FORMULA_HANDLE_TYPE_EDEFAULT);
            return;
         case 3:
            setIsCreateNewFile(IS_CREATE_NEW_FILE_EDEFAULT);
            return;
         case 4:
            setFileDirectory(FILE_DIRECTORY_EDEFAULT);
            return;
         case 5:
            setFileName(FILE_NAME_EDEFAULT);
            return;
         case 6:
            setIsAcceptProcessData(IS_ACCEPT_PROCESS_DATA_EDEFAULT);
            return;
      }
      super.eUnset(featureID);
   }

   @Override
   public boolean eIsSet(int featureID)
   {
      switch (featureID)
      {
         case 0:
            // A feature counts as set only when it differs from its default. Features reported as
            // not set are skipped when EMF serializes the object.
            return OPERATION_TYPE_EDEFAULT == null ? operationType != null : !OPERATION_TYPE_EDEFAULT.equals(operationType);
         case 1:
            // chooseMode equal to "Basic" reports false, so that value is not written out; null
            // reports true.
            return CHOOSE_MODE_EDEFAULT == null ? chooseMode != null : !CHOOSE_MODE_EDEFAULT.equals(chooseMode);
         case 2:
            // Only the exact single-space default reports false; an empty string or null counts as
            // set.
            return FORMULA_HANDLE_TYPE_EDEFAULT == null ? formulaHandleType != null : !FORMULA_HANDLE_TYPE_EDEFAULT.equals(formulaHandleType);
         case 3:
            // Booleans are set only when true, since the default is false.
            return isCreateNewFile != IS_CREATE_NEW_FILE_EDEFAULT;
         case 4:
            return FILE_DIRECTORY_EDEFAULT == null ? fileDirectory != null : !FILE_DIRECTORY_EDEFAULT.equals(fileDirectory);
         case 5:
            return FILE_NAME_EDEFAULT == null ? fileName != null : !FILE_NAME_EDEFAULT.equals(fileName);
         case 6:
            return isAcceptProcessData != IS_ACCEPT_PROCESS_DATA_EDEFAULT;
      }
      return super.eIsSet(featureID);
   }

   @Override
   public String toString()
   {
      // A proxy has no loaded state, so only the superclass text (including its proxy URI) is
      // shown.
      if (eIsProxy()) return super.toString();

      StringBuffer result = new StringBuffer(super.toString());
      result.append(" (operationType: ");
      result.append(operationType);
      result.append(", chooseMode: ");
      result.append(chooseMode);
      result.append(", formulaHandleType: ");
      result.append(formulaHandleType);
      result.append(", isCreateNewFile: ");
      result.append(isCreateNewFile);
      result.append(", fileDirectory: ");
      result.append(fileDirectory);
      result.append(", fileName: ");
      result.append(fileName);
      result.append(", isAcceptProcessData: ");
      result.append(isAcceptProcessData);
      result.append(')');
      return result.toString();
   }

} //ExcelDataImpl
