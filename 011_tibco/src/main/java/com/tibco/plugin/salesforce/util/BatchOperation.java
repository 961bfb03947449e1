/*
 * Runs one operation over a list-valued input in chunks. The constructor copies the list stored
 * under the batch key into an array. doBatch then cuts that array into chunks of at most batchSize
 * and calls getResults once per chunk. getResults builds the argument array in the order of the
 * given Parameter list and hands it to the subclass's operate, and doBatch joins each chunk's
 * results into one array. The single-array constructor always throws, so the map-based constructor
 * is the only usable one.
 */
package com.tibco.plugin.salesforce.util;

import com.tibco.plugin.salesforce.axis.stub.ExceptionCode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.apache.axis.wsdl.symbolTable.Parameter;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public abstract class BatchOperation <T> extends AbstractDebugSupport implements ExceptionCode{

	public final static int SIGN_NO_BATCH_SIZE = -1;
	
	private final T[] AllBatch;
	private final int BatchSum;
	private final Map<String, List<Object>> ParameterMap;
	private final String BatchKey;
	
	/**
	 * Performs the operation for one batch.
	 * @param params the arguments in the order of the operation's inputs
	 * @return the results of the batch
	 * @throws Exception
	 */
	protected abstract Object[] operate(Object[] params) throws Exception;
	
	protected Node[] nodeList2Array(NodeList nodeList) {
		int length = nodeList.getLength();
		Node[] ret = new Node[length];
		for( int i=0; i< length; i++ ) ret[i] = nodeList.item(i);
		
		return ret;
	}

	public BatchOperation(Map<String, List<Object>> parameterMap, String batchKey) {
		List<?> batch = parameterMap.get(batchKey);
		if(batch == null || batch.size() <= 0){
			this.AllBatch = null;
			this.BatchSum = 0;
		}else{
			this.AllBatch = (T[]) batch.toArray(new Object[batch.size()]);
			this.BatchSum = batch.size();
		}
		this.ParameterMap = Collections.unmodifiableMap(parameterMap);
		this.BatchKey = batchKey;
	}
	
	/**
	 * <p>Without ParameterMap and BatchKey.
	 * @param all
	 */
	public BatchOperation(final T[] all) {
		this.ParameterMap = null;
		this.BatchKey = null;
		
		//not support yet
		throw new RuntimeException("Not support yet!");
	}
	
	public Object[] doBatch(final int batchSize, final List<Parameter> inputs) throws Exception{
		// A missing or empty batch list returns null without ever calling operate.
		if( this.BatchSum == 0 ){
			return null;
		}
		// The -1 sign sends the whole array in a single operate call instead of chunking.
		if( batchSize == SIGN_NO_BATCH_SIZE ){ //No batch size
			return getResults(inputs, this.AllBatch);
		}
		
		List<T> LIST_ALL = Collections.unmodifiableList(Arrays.asList(this.AllBatch));
		
		int remain = this.BatchSum;
		int times = 0;
		
		List<Object> resultsList = new ArrayList<Object>(this.BatchSum);
		
		while( remain > 0 ){
			// Example: BatchSum 7 and batchSize 3 give sublists [0,3), [3,6) and [6,7), while
			// remain steps 7, 4, 1, -2 and the loop ends.
			int theBatch = remain > batchSize ? batchSize : remain;
			T [] batch = (T[]) LIST_ALL.subList(batchSize * times, batchSize * times + theBatch).toArray(new Object[theBatch]);
			
			Collections.addAll(resultsList, getResults(inputs, batch));
			
			times ++ ;
			remain = remain - batchSize;
		}
		
		// The array is sized to BatchSum, so with one result per element it is filled exactly;
		// toArray pads shorter result lists with null and allocates a new array for longer ones.
		return resultsList.toArray(new Object[this.BatchSum]);
	}

	private Object[] getResults(List<Parameter> inputs, T[] batch)
			throws Exception {
		Object [] args = new Object[inputs.size()];
		int i=0;
		for(Parameter para : inputs){
			// Array-typed inputs receive arrays: the batch-key input gets the current chunk, and
			// every other array input gets its whole list on every call. Scalar inputs get the
			// first element of their list, so each input name needs an entry in the map.
			if("[]".equals(para.getType().getDimensions())){
				if(this.BatchKey.equals(para.getName())){
					args[i++] = batch;
					continue;
				}
				List<Object> list = this.ParameterMap.get(para.getName());
				args[i++] = list.toArray(new Object[list.size()]);
			}else{
				args[i++] = this.ParameterMap.get(para.getName()).get(0);
			}
		}
		
		Object[] results	= operate(args);
		return results;
	}

}
