/*
 * Describes the put activity signature: it declares a fault, an input and an output, and hands the
 * building of each element to MqActivitySignatureHelper together with the activity's PutConfig.
 * The input and output elements get namespaces built from fixed base URIs and the configuration,
 * and the output also depends on whether the configuration batches messages. The import and
 * compile hooks forward to the inherited createImport and compileSchema, and the helper, which
 * receives this, can reach them through MqActivitySignatureHelperIntf.
 */
package com.tibco.bw.palette.mq.design.put;

import com.tibco.bw.design.api.BWActivitySignature;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.mq.design.MqActivitySignatureHelper;
import com.tibco.bw.palette.mq.design.MqActivitySignatureHelperIntf;
import com.tibco.bw.palette.mq.mqmodel.MultiMessageSupport;
import com.tibco.bw.palette.mq.mqmodel.PutConfig;

import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;

public class  PutActivitySignature extends BWActivitySignature implements MqActivitySignatureHelperIntf {

    @Override
    public boolean hasFault() {
        return true;
    }

    @Override
    public boolean hasInput() {
        return true;
    }

    @Override
    public boolean hasOutput() {
        return true;
    }

    @Override
    public List<XSDElementDeclaration> getFaultTypes(Configuration conf) {
        return MqActivitySignatureHelper.getExceptionType(xsdFactory, this);
    }

    @Override
    public XSDElementDeclaration getInputType(Configuration conf) {
        EObject configObj = getDefaultEMFConfigObject(conf);
        String inputNs = createNamespace("http://ns.tibco.com/bw/palette/mqputinput", conf, "input");
        // The configuration object is cast to PutConfig, so a configuration of any other type
        // throws ClassCastException here.
        return MqActivitySignatureHelper.getPutInputElement(xsdFactory, conf, (PutConfig)configObj, inputNs, this);
    }

    @Override
    public XSDElementDeclaration getOutputType(Configuration conf) {
    	EObject configObj = getDefaultEMFConfigObject(conf);
        String inputNs = createNamespace("http://ns.tibco.com/bw/palette/mqputoutput", conf, "output");        
        return MqActivitySignatureHelper.getPutOutputElement(xsdFactory, conf, (PutConfig)configObj, isBatching((PutConfig)configObj), inputNs, this);
    }

    /**
     * Only BATCH and BATCHGROUP count as batching. NONE, CUSTOMSEGMENTED and a null mode all
     * return false.
     */
    private boolean isBatching(PutConfig config) {
  		if(MultiMessageSupport.BATCH.equals(config.getMultiMessageSupport()) || MultiMessageSupport.BATCHGROUP.equals(config.getMultiMessageSupport()))
  			return true;

  		return false;
  	}

	@Override
	public void doCreateImport(Configuration conf, XSDSchema mainSchema,
			XSDSchema importedSchema) {
		createImport(conf, mainSchema, importedSchema);
	}

	@Override
	public void doCompileSchema(XSDSchema mainSchema) {
		compileSchema(mainSchema);
		
	}

}
