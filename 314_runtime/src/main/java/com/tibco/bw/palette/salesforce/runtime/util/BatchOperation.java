/*
 * Splits the values stored under one key of a parameter map into chunks and hands each chunk, with
 * the other parameters, to a subclass's operate method. The constructor copies the batch list into
 * an array and keeps a read-only view of the map. doBatch slices that array, getResults builds the
 * positional argument array for each slice from the Metadata map, and the per-slice results are
 * joined into one array.
 */
package com.tibco.bw.palette.salesforce.runtime.util;

import com.tibco.bw.palette.salesforce.runtime.Metadata;
import com.tibco.plugin.salesforce.axis.stub.ExceptionCode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.genxdm.ProcessingContext;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * 
 * @param <T>
 *            类型参数。
 */
public abstract class BatchOperation<T, N> implements ExceptionCode {

    /** 批量操作的批尺寸参数的表示符号。 */
    public static final int SIGN_NO_BATCH_SIZE = -1;

    /** 所有的需要进行批量操作的数据集合 */
    private final T[] AllBatch;

    /**
     * Number of items under the batch key; zero when the key is missing or its list is empty,
     * which makes doBatch return null.
     */
    private final int BatchSum;
    private final Map<String, List<Object>> ParameterMap;
    private final String BatchKey;

    /**
     * 子类构造方法。（供操作类使用）
     * 
     * @param parameterMap
     *            调用子类的doBatch方法的时候传入的参数。
     * @param batchKey
     *            参数需要批量操作的那个属性的名字。
     */
    public BatchOperation(Map<String, List<Object>> parameterMap, String batchKey) {
        List<?> batch = parameterMap.get(batchKey);
        if (null != batch && batch.size() > 0) {
            AllBatch = (T[]) (batch.toArray(new Object[batch.size()]));
            BatchSum = batch.size();
        } else {
            AllBatch = null;
            BatchSum = 0;
        }
        ParameterMap = Collections.unmodifiableMap(parameterMap);
        BatchKey = batchKey;
    }

    /**
     * 子类构造方法。（供操作类使用）
     * 
     * @param all
     *            把所有的需要进行批量操作的数据集合传入。
     */
    public BatchOperation(T[] all) {
        ParameterMap = null;
        BatchKey = null;
        throw new RuntimeException("Not support yet!");
    }

    /**
     * 
     * @param batchSize
     *            最大批尺寸。
     * @param map
     *            子类的operate()方法的参数信息。
     * @return 批量操作的结果。
     * @throws Exception
     */
    public Object[] doBatch(int batchSize, Map<String, Metadata> map,
            ProcessingContext<N> pcx) throws Exception {
        if (0 == BatchSum) {
            return null;
        }

        // The value -1 sends the whole array to operate in one call, with no slicing.
        if (SIGN_NO_BATCH_SIZE == batchSize) {
            return getResults(map, AllBatch, pcx);
        }

        List<T> LIST_ALL = Collections.unmodifiableList(Arrays.asList(AllBatch));

        // 批操作的次数。
        int remain = BatchSum;
        int times = 0;
        List<Object> resultsList = new ArrayList<Object>(BatchSum);
        // Each pass takes at most batchSize items starting at batchSize*times; for 5 items and
        // batchSize 2 the slices are [0,2), [2,4) and [4,5), while remain goes 5, 3, 1, -1.
        while (remain > 0) {
            int theBatch = remain > batchSize ? batchSize : remain;
            Object[] batch = LIST_ALL.subList(batchSize * times, batchSize
                    * times + theBatch).toArray((T[]) (new Object[theBatch]));
            Collections.addAll(resultsList, getResults(map, (T[]) batch, pcx));
            times++;
            remain -= batchSize;
        }

        // Slice results are appended in slice order, so the output follows input order as far as
        // operate keeps its own order.
        return resultsList.toArray(new Object[BatchSum]);
    }

    /**
     * 
     * @param map
     *            子类的operate()方法的参数信息。
     * @param batch
     *            批量
     * @return 批量操作的结果。
     * @throws Exception
     */
    private Object[] getResults(Map<String, Metadata> map, T[] batch,
            ProcessingContext<N> pcx) throws Exception {
        Object[] args = new Object[map.size()];

        int i = 0;
        // Arguments follow the map's iteration order, one per entry, so operate must read them in
        // that order; an entry with maxOccurs above 1 gets an array (the batch key only the
        // current slice, other keys their full lists), any other entry just the first value under
        // its key.
        for (Map.Entry<String, Metadata> metadata : map
                .entrySet()) {
            if (metadata.getValue().getMaxOccurs() > 1) {
                if (BatchKey.equals(metadata.getKey())) {
                    args[i++] = batch;
                } else {
                    List<Object> list = ParameterMap.get(metadata.getKey());
                    Object[] array = list.toArray(new Object[list.size()]);
                    args[i++] = array;
                }
            } else {
                args[i++] = ParameterMap.get(metadata.getKey()).get(0);
            }
        }
        return operate(args, pcx);
    }

    /**
     * 实现该方法，进行某些需要进行的操作。
     * 
     * @param args
     *            排列好顺序的参数数组。
     * @return 操作的返回结果。
     * @throws Exception
     */
    protected abstract Object[] operate(Object[] args, ProcessingContext<N> pcx)
            throws Exception;

    /**
     * Copies the live NodeList into a fixed array of the same length, keeping item order.
     */
    protected Node[] nodeList2Array(NodeList nodeList) {
        int length = nodeList.getLength();
        Node[] ret = new Node[length];
        for (int i = 0; i < length; i++) {
            ret[i] = nodeList.item(i);
        }
        return ret;
    }
}
