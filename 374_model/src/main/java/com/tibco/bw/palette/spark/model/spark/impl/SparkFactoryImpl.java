package com.tibco.bw.palette.spark.model.spark.impl;

import com.tibco.bw.palette.spark.model.spark.KeyProperty;
import com.tibco.bw.palette.spark.model.spark.KeyValueProperty;
import com.tibco.bw.palette.spark.model.spark.SparkExecution;
import com.tibco.bw.palette.spark.model.spark.SparkFactory;
import com.tibco.bw.palette.spark.model.spark.SparkNoteBook;
import com.tibco.bw.palette.spark.model.spark.SparkPackage;
import com.tibco.bw.palette.spark.model.spark.SparkSQL;
import com.tibco.bw.palette.spark.model.spark.TableColumn;
import com.tibco.bw.palette.spark.model.spark.WaitForCompletion;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

/**
 * An implementation of the model <b>Factory</b>.
 * @generated
 */
public class SparkFactoryImpl extends EFactoryImpl implements SparkFactory {
	/**
	 * Creates the default factory implementation.
	 * @generated
	 */
	public static SparkFactory init() {
		try {
			SparkFactory theSparkFactory = (SparkFactory)EPackage.Registry.INSTANCE.getEFactory(SparkPackage.eNS_URI);
			if (theSparkFactory != null) {
				return theSparkFactory;
			}
		}
		catch (Exception exception) {
			EcorePlugin.INSTANCE.log(exception);
		}
		return new SparkFactoryImpl();
	}

	/**
	 * Creates an instance of the factory.
	 * @generated
	 */
	public SparkFactoryImpl() {
		super();
	}

	/**
	 * @generated
	 */
	@Override
	public EObject create(EClass eClass) {
		switch (eClass.getClassifierID()) {
			case SparkPackage.SPARK_SQL: return createSparkSQL();
			case SparkPackage.SPARK_EXECUTION: return createSparkExecution();
			case SparkPackage.SPARK_NOTE_BOOK: return createSparkNoteBook();
			case SparkPackage.WAIT_FOR_COMPLETION: return createWaitForCompletion();
			case SparkPackage.KEY_VALUE_PROPERTY: return createKeyValueProperty();
			case SparkPackage.KEY_PROPERTY: return createKeyProperty();
			case SparkPackage.TABLE_COLUMN: return createTableColumn();
			default:
				throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}

	/**
	 * @generated
	 */
	public SparkSQL createSparkSQL() {
		SparkSQLImpl sparkSQL = new SparkSQLImpl();
		return sparkSQL;
	}

	/**
	 * @generated
	 */
	public SparkExecution createSparkExecution() {
		SparkExecutionImpl sparkExecution = new SparkExecutionImpl();
		return sparkExecution;
	}

	/**
	 * @generated
	 */
	public SparkNoteBook createSparkNoteBook() {
		SparkNoteBookImpl sparkNoteBook = new SparkNoteBookImpl();
		return sparkNoteBook;
	}

	/**
	 * @generated
	 */
	public WaitForCompletion createWaitForCompletion() {
		WaitForCompletionImpl waitForCompletion = new WaitForCompletionImpl();
		return waitForCompletion;
	}

	/**
	 * @generated
	 */
	public KeyValueProperty createKeyValueProperty() {
		KeyValuePropertyImpl keyValueProperty = new KeyValuePropertyImpl();
		return keyValueProperty;
	}

	/**
	 * @generated
	 */
	public KeyProperty createKeyProperty() {
		KeyPropertyImpl keyProperty = new KeyPropertyImpl();
		return keyProperty;
	}

	/**
	 * @generated
	 */
	public TableColumn createTableColumn() {
		TableColumnImpl tableColumn = new TableColumnImpl();
		return tableColumn;
	}

	/**
	 * @generated
	 */
	public SparkPackage getSparkPackage() {
		return (SparkPackage)getEPackage();
	}

	/**
	 * @deprecated
	 * @generated
	 */
	@Deprecated
	public static SparkPackage getPackage() {
		return SparkPackage.eINSTANCE;
	}

} //SparkFactoryImpl
