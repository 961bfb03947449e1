/*
 * Concrete bucket model object that gets all attribute storage, notification and reflective access
 * from GCSPluginImpl and only reports the GCS_BUCKET metaclass.
 */
package com.tibco.bw.palette.googlecs.model.googlecs.impl;

import com.tibco.bw.palette.googlecs.model.googlecs.GCSBucket;
import com.tibco.bw.palette.googlecs.model.googlecs.GooglecsPackage;

import org.eclipse.emf.ecore.EClass;

public class GCSBucketImpl extends GCSPluginImpl implements GCSBucket {

	/**
	 * Protected, so instances come from GooglecsFactoryImpl.createGCSBucket.
	 */
	protected GCSBucketImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return GooglecsPackage.Literals.GCS_BUCKET;
	}

} //GCSBucketImpl
