/*
 * Activity fault that carries a duplicate key and, optionally, the job id of an earlier job. When
 * buildFault runs, it creates the fault message element, adds the key and job id as child
 * elements, and stores the resulting tree as the fault's data.
 */
package com.tibco.bw.core.runtime;

import com.tibco.bw.runtime.ActivityFault;

import javax.xml.namespace.QName;

import org.genxdm.ProcessingContext;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;

public class DuplicateKeyException extends ActivityFault {

    private String mDuplicateKey;
    private String mPreviousJobId;
    
    private static final String DUPLICATE_KEY_ELEMENT = "duplicateKey";
    private static final String PREVIOUS_JOB_ID_ELEMENT = "previousJobID";
    
    public DuplicateKeyException(
            String sourceActivityName, 
            String duplicateKey, 
            String previousJobId,
            Exception exception
            ) {
        // No activity context is passed; the localized message is formatted with the source
        // activity name as its only argument, and the given exception is kept as the cause.
        super((com.tibco.bw.runtime.ActivityContext<Object>) null,
                ActivityFault.createLocalizedMessage(RuntimeMessageBundle.BW_CHECKPOINT_DUPLICATE_KEY_FAULT, new Object[] {sourceActivityName}),
                null, null, exception
                );
        mDuplicateKey = duplicateKey;
        mPreviousJobId = previousJobId;
    }

    public QName getFaultElementQName() {
        return new QName("http://schemas.tibco.com/bw/pe/plugin/5.0/exceptions", "DuplicateKeyException");
    }
    
    @Override
    public <N> void buildFault(ProcessingContext<N> pcx) {
        // Children are appended before setData, so the stored element already holds the key
        // details.
        N faultData = createFaultMessageElement(pcx);
        setDuplicateKeyInfo(pcx, faultData);
        setData(faultData);
    }

    private <N> void setDuplicateKeyInfo(ProcessingContext<N> pcx, N faultData) {
        MutableModel<N> model = pcx.getMutableContext().getModel();
        NodeFactory<N> factory = model.getFactory(faultData);
        // Created with empty namespace and prefix, so the element carries no namespace.
        N duplicateKeyElement = factory.createElement("", DUPLICATE_KEY_ELEMENT, "");
        
        // A null key still yields a duplicateKey element with empty text, so this element is
        // always present.
        if (mDuplicateKey == null) { 
            N duplicateKeyText = factory.createText("");
            model.appendChild(duplicateKeyElement, duplicateKeyText);
        } else {
            N duplicateKeyText = factory.createText(mDuplicateKey);
            model.appendChild(duplicateKeyElement, duplicateKeyText);
        }       
        
        model.appendChild(faultData, duplicateKeyElement);
        
        // previousJobID is added only when known; when the id is null the element is left out
        // entirely, unlike duplicateKey.
        if (mPreviousJobId != null) {
            N previousJobIdElement = factory.createElement("", PREVIOUS_JOB_ID_ELEMENT, "");
            N previousJobIdText = factory.createText(mPreviousJobId);
            model.appendChild(previousJobIdElement, previousJobIdText);
            model.appendChild(faultData, previousJobIdElement);
        }   
    }
}
