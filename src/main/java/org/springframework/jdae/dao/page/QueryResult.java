package org.springframework.jdae.dao.page;

import java.util.List;

/**
 * One page of records and the total number of records that the query matches.
 */
public class QueryResult<T> {

	private List<T> recordList;
	private long totalRecord;

	public List<T> getRecordList() {
		return recordList;
	}

	public void setRecordList(List<T> recordList) {
		this.recordList = recordList;
	}

	public long getTotalRecord() {
		return totalRecord;
	}

	public void setTotalRecord(long totalRecord) {
		this.totalRecord = totalRecord;
	}
}
