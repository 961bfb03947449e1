/*
 * Holds a MapReduce activity's settings: nine strings, one boolean and three containment lists,
 * plus the inherited hcatalogConnection. Each accessor passes its HadoopPackage.Literals feature
 * to eGet or eSet, so values live in the object's reflective settings. A feature changed in
 * HadoopPackageImpl therefore changes the behavior here without any field to update. Strings read
 * null until set, because their default literal is null.
 */
package com.tibco.bw.palette.hadoop.model.hadoop.impl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;

import com.tibco.bw.palette.hadoop.model.hadoop.HadoopPackage;
import com.tibco.bw.palette.hadoop.model.hadoop.KeyProperty;
import com.tibco.bw.palette.hadoop.model.hadoop.KeyValueProperty;
import com.tibco.bw.palette.hadoop.model.hadoop.MapReduce;

/**
 * An implementation of the model object <b>MapReduce</b>, with reflective feature delegation: its own
 * features are kept in the object's settings and read and written through eGet and eSet.
 */
public class MapReduceImpl extends HadoopAbstractObjectImpl implements MapReduce {

	/**
	 * Protected, so instances come from HadoopFactoryImpl.createMapReduce or the reflective create
	 * method.
	 */
	protected MapReduceImpl() {
		super();
	}

	/**
	 * The class returned here decides which feature list eGet and eSet check the literals against.
	 */
	@Override
	protected EClass eStaticClass() {
		return HadoopPackage.Literals.MAP_REDUCE;
	}

	/**
	 * Zero sends every feature, including the inherited hcatalogConnection, through the settings
	 * storage.
	 */
	@Override
	protected int eStaticFeatureCount() {
		// All features, the inherited ones too, are delegated.
		return 0;
	}

	@Override
	public String getClassName() {
		// The cast holds because className is typed EString in the package.
		return (String) eGet(HadoopPackage.Literals.MAP_REDUCE__CLASS_NAME, true);
	}

	@Override
	public void setClassName(String value) {
		eSet(HadoopPackage.Literals.MAP_REDUCE__CLASS_NAME, value);
	}

	@Override
	public String getJarName() {
		return (String) eGet(HadoopPackage.Literals.MAP_REDUCE__JAR_NAME, true);
	}

	@Override
	public void setJarName(String value) {
		eSet(HadoopPackage.Literals.MAP_REDUCE__JAR_NAME, value);
	}

	@Override
	public String getInput() {
		return (String) eGet(HadoopPackage.Literals.MAP_REDUCE__INPUT, true);
	}

	@Override
	public void setInput(String value) {
		eSet(HadoopPackage.Literals.MAP_REDUCE__INPUT, value);
	}

	@Override
	public String getOutput() {
		return (String) eGet(HadoopPackage.Literals.MAP_REDUCE__OUTPUT, true);
	}

	@Override
	public void setOutput(String value) {
		eSet(HadoopPackage.Literals.MAP_REDUCE__OUTPUT, value);
	}

	@Override
	public String getMapper() {
		return (String) eGet(HadoopPackage.Literals.MAP_REDUCE__MAPPER, true);
	}

	@Override
	public void setMapper(String value) {
		eSet(HadoopPackage.Literals.MAP_REDUCE__MAPPER, value);
	}

	@Override
	public String getReducer() {
		return (String) eGet(HadoopPackage.Literals.MAP_REDUCE__REDUCER, true);
	}

	@Override
	public void setReducer(String value) {
		eSet(HadoopPackage.Literals.MAP_REDUCE__REDUCER, value);
	}

	@Override
	public String getLibJars() {
		return (String) eGet(HadoopPackage.Literals.MAP_REDUCE__LIB_JARS, true);
	}

	@Override
	public void setLibJars(String value) {
		eSet(HadoopPackage.Literals.MAP_REDUCE__LIB_JARS, value);
	}

	@Override
	public String getFiles() {
		return (String) eGet(HadoopPackage.Literals.MAP_REDUCE__FILES, true);
	}

	@Override
	public void setFiles(String value) {
		eSet(HadoopPackage.Literals.MAP_REDUCE__FILES, value);
	}

	@Override
	public String getStatusDir() {
		return (String) eGet(HadoopPackage.Literals.MAP_REDUCE__STATUS_DIR, true);
	}

	@Override
	public void setStatusDir(String value) {
		eSet(HadoopPackage.Literals.MAP_REDUCE__STATUS_DIR, value);
	}

	/**
	 * The unboxing cast is safe: an unset EBoolean gives its default, false, not null.
	 */
	@Override
	public boolean isIsStreaming() {
		return (Boolean) eGet(HadoopPackage.Literals.MAP_REDUCE__IS_STREAMING, true);
	}

	/**
	 * The primitive argument is boxed for eSet, so this setter can never store null.
	 */
	@Override
	public void setIsStreaming(boolean value) {
		eSet(HadoopPackage.Literals.MAP_REDUCE__IS_STREAMING, value);
	}

	/**
	 * The unchecked cast holds because arguments is declared in the package as an unbounded
	 * reference typed KeyProperty.
	 */
	@Override
	@SuppressWarnings("unchecked")
	public EList<KeyProperty> getArguments() {
		// The list is created on first access and is live. Adding to it makes this object the
		// owner of the entries, and removing from it detaches them.
		return (EList<KeyProperty>) eGet(HadoopPackage.Literals.MAP_REDUCE__ARGUMENTS, true);
	}

	@Override
	@SuppressWarnings("unchecked")
	public EList<KeyValueProperty> getDefine() {
		// define is a KeyValueProperty containment list, separate from cmdEnv even though its
		// element type is the same.
		return (EList<KeyValueProperty>) eGet(HadoopPackage.Literals.MAP_REDUCE__DEFINE, true);
	}

	@Override
	@SuppressWarnings("unchecked")
	public EList<KeyValueProperty> getCmdEnv() {
		// cmdEnv is MapReduce's third containment list and has only a getter, so it is edited in
		// place.
		return (EList<KeyValueProperty>) eGet(HadoopPackage.Literals.MAP_REDUCE__CMD_ENV, true);
	}

}
