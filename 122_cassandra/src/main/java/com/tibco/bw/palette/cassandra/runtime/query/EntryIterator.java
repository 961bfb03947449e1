/*
 * Holds the paging state of a Cassandra query between calls: the bound statement, the driver's
 * PagingState, the fetch size, a read limit and an end flag. The caller stores and reads these
 * through the accessors. release does nothing, so the held objects are only dropped along with the
 * iterator.
 */
package com.tibco.bw.palette.cassandra.runtime.query;

import com.datastax.driver.core.BoundStatement;
import com.datastax.driver.core.PagingState;
import com.tibco.bw.palette.cassandra.runtime.util.JavaSerializableActivityResourceImpl;
import com.tibco.bw.runtime.ActivityResourceFault;

public class EntryIterator extends JavaSerializableActivityResourceImpl {

	private static final long serialVersionUID = 1L;
	/**
	 * 用于是否有更多数据的判断
	 */
	private boolean notHasMore=false;
	/**
	 * 用于封装分页查询的初始化类
	 */
	private  BoundStatement boundStatement;
	/**
	 * 用于记录分页查询的结果
	 */
	private PagingState pagingState;
	
	/**
	 * 表示从Cassandra集群中预加载的总数据数目
	 */
	private int fetchSize;
	
	/**
	 * 最总得到的结果数目
	 */
	private int readSize=Integer.MAX_VALUE;
	
	


	/**
	 * A read limit of zero ends the iteration whatever the flag says; otherwise the notHasMore
	 * flag set by the caller decides.
	 */
	public boolean isNotHasMore() {
		if(getReadSize()==0)
			return true;
		else 
			return notHasMore;
	}

	public void setNotHasMore(boolean notHasMore) {
		this.notHasMore = notHasMore;
	}

	public int getReadSize() {
		// Negative limits are clamped to zero and written back, so a stored -5 becomes 0 and
		// isNotHasMore then returns true.
		readSize=readSize<0?0:readSize;
		return readSize;
	}

	public void setReadSize(int readSize) {
		// No range check happens here; negative values are only clamped when read through
		// getReadSize.
		this.readSize = readSize;
	}

	public BoundStatement getBoundStatement() {
		return boundStatement;
	}

	public void setBoundStatement(BoundStatement boundStatement) {
		this.boundStatement = boundStatement;
	}

	public PagingState getPagingState() {
		return pagingState;
	}

	public void setPagingState(PagingState pagingState) {
		this.pagingState = pagingState;
	}
	
	public int getFetchSize() {
		return fetchSize;
	}

	public void setFetchSize(int fetchSize) {
		this.fetchSize = fetchSize;
	}

	@Override
	public void release(boolean force) throws ActivityResourceFault {
		
	}

}
