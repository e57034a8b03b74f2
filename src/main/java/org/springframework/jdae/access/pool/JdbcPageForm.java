/*
 * Holds paging settings (bar width, page size, current page) and, after a page call, the fetched
 * QueryResult, the total page count and a PageIndex for a page bar. The page overloads turn
 * currentPage and maxResult into a row offset and ask JdbcDAO for that slice plus its total count,
 * while pageByList and pageByDate take a list fetched elsewhere. Each variant then rounds the
 * total up to whole pages, narrows the bar to the page count when it is smaller, and builds the
 * PageIndex. Set maxResult and currentPage before calling a page method, because they are read at
 * call time.
 */
package org.springframework.jdae.access.pool;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.springframework.jdae.dao.page.PageIndex;
import org.springframework.jdae.dao.page.QueryResult;

public class JdbcPageForm<T>
{

	/**
	 * Page links shown in the bar; the page methods shrink only a local copy, so this setting
	 * survives a short result.
	 */
	private int pageBarSize = 5;
	/**
	 * Rows per page, used both as the fetch size and as the divisor for the page count.
	 */
	private int maxResult = 20;
	/**
	 * One-based, so page 1 gives offset 0.
	 */
	private int currentPage = 1;
	protected QueryResult<T> queryResult = new QueryResult<T>();
	private PageIndex pageIndex = new PageIndex(0, 0);
	private int totalPage;

	/**
	 * Stored query parts read only by page(JdbcDAO); the other overloads take their own.
	 */
	private StringBuffer whereql = new StringBuffer();
	private ArrayList<Object> queryParams = new ArrayList<Object>();
	private LinkedHashMap<String, String> orderby = new LinkedHashMap<String, String>();

	/**
	 * Example: currentPage 3 and maxResult 20 give firstIndex 40; with 45 records the page count
	 * is 3, so a bar width of 5 becomes 3.
	 */
	public JdbcPageForm<T> page(JdbcDAO<T> dao, StringBuffer whereql, ArrayList<Object> queryParams, LinkedHashMap<String, String> orderby)
	{
		int maxResult = this.getMaxResult();
		int pageBarSize = this.getPageBarSize();
		int currentPage = getCurrentPage();
		int firstIndex = (currentPage -1) * maxResult;
		this.queryResult = dao.getScrollData(firstIndex,maxResult, whereql, queryParams, orderby);
		// Ceiling division: 40 records give 2 pages, 41 give 3, and 0 records give 0 pages.
		long totalPageLong = queryResult.getTotalRecord() % maxResult == 0 ? queryResult.getTotalRecord() / maxResult : queryResult
				.getTotalRecord()
				/ maxResult + 1;
		this.totalPage = (int) totalPageLong;
		// Keeps PageIndex from offering more links than there are pages.
		if (totalPage < pageBarSize)
		{
			pageBarSize = totalPage;
		}
		PageIndex pageIndex = PageIndex.getPageIndex(pageBarSize,currentPage, totalPage);
		this.setPageIndex(pageIndex);
		this.setTotalPage(totalPage);
		return this;
	}

	public JdbcPageForm<T> page(JdbcDAO<T> dao)
	{
		// Uses whatever was set through setWhereql, setQueryParams and setOrderby.
		return page(dao, this.whereql, this.queryParams, this.orderby);
	}

	public JdbcPageForm<T> page(JdbcDAO<T> dao, StringBuffer whereql, ArrayList<Object> queryParams)
	{
		// Passes a null ordering to the DAO.
		return page(dao, whereql, queryParams, null);
	}

	public JdbcPageForm<T> page(JdbcDAO<T> dao, LinkedHashMap<String, String> orderby)
	{
		// Passes null for both where text and parameters, leaving their handling to the DAO.
		return page(dao, null, null, orderby);
	}

	/**
	 * Takes the page number as an argument and does not store it in currentPage; the existing
	 * queryResult is filled in place rather than replaced.
	 */
	public JdbcPageForm<T> pageByList(List<T> recordList, int totalRecord, int currentPage)
	{
		int maxResult = this.getMaxResult();
		int pageBarSize = this.getPageBarSize();
		queryResult.setRecordList(recordList);
		queryResult.setTotalRecord(totalRecord);
		long totalPageLong = queryResult.getTotalRecord() % maxResult == 0 ? queryResult.getTotalRecord() / maxResult : queryResult
				.getTotalRecord()
				/ maxResult + 1;
		this.totalPage = (int) totalPageLong;
		if (totalPage < pageBarSize)
		{
			pageBarSize = totalPage;
		}
		PageIndex pageIndex = PageIndex.getPageIndex(pageBarSize,currentPage, totalPage);
		this.setPageIndex(pageIndex);
		this.setTotalPage(totalPage);
		return this;
	}
	
	public JdbcPageForm<T> pageBySql(JdbcDAO dao,Class<T> vClazz, String recordSql,Object[] recordArgs,String countSql,Object[] countArgs,Boolean... isClose)
	{
		int maxResult = this.getMaxResult();
		int pageBarSize = this.getPageBarSize();
		int currentPage = getCurrentPage();
		int firstIndex = (currentPage -1) * maxResult;
		// isClose is passed through to the DAO as given.
		this.queryResult = dao.getScrollDataBySql(vClazz, firstIndex, maxResult, recordSql,recordArgs,countSql, countArgs,isClose);
		long totalPageLong = queryResult.getTotalRecord() % maxResult == 0 ? queryResult.getTotalRecord() / maxResult : queryResult.getTotalRecord() / maxResult + 1;
		this.totalPage = (int) totalPageLong;
		
		if (totalPage < pageBarSize)
		{
			pageBarSize = totalPage;
		}
		
		PageIndex pageIndex = PageIndex.getPageIndex(pageBarSize,currentPage, totalPage);
		this.setPageIndex(pageIndex);
		this.setTotalPage(totalPage);
		return this;
	}

	/**
	 * Performs the same steps as pageByList.
	 */
	public JdbcPageForm<T> pageByDate(List<T> recordList, int totalRecord, int currentPage)
	{
		int maxResult = this.getMaxResult();
		int pageBarSize = this.getPageBarSize();
		queryResult.setRecordList(recordList);
		queryResult.setTotalRecord(totalRecord);
		long totalPageLong = queryResult.getTotalRecord() % maxResult == 0 ? queryResult.getTotalRecord() / maxResult : queryResult
				.getTotalRecord()
				/ maxResult + 1;
		this.totalPage = (int) totalPageLong;
		if (totalPage < pageBarSize)
		{
			pageBarSize = totalPage;
		}
		
		PageIndex pageIndex = PageIndex.getPageIndex(pageBarSize,currentPage, totalPage);
		this.setPageIndex(pageIndex);
		this.setTotalPage(totalPage);
		return this;
	}

	public int getPageBarSize()
	{
		return pageBarSize;
	}

	public void setPageBarSize(int pageBarSize)
	{
		this.pageBarSize = pageBarSize;
	}

	public int getMaxResult()
	{
		return maxResult;
	}

	public void setMaxResult(int maxResult)
	{
		this.maxResult = maxResult;
	}

	public int getCurrentPage()
	{
		return currentPage;
	}

	public void setCurrentPage(int currentPage)
	{
		this.currentPage = currentPage;
	}

	public QueryResult<T> getQueryResult()
	{
		return queryResult;
	}

	public void setQueryResult(QueryResult<T> queryResult)
	{
		this.queryResult = queryResult;
	}

	public PageIndex getPageIndex()
	{
		return pageIndex;
	}

	public void setPageIndex(PageIndex pageIndex)
	{
		this.pageIndex = pageIndex;
	}

	public int getTotalPage()
	{
		return totalPage;
	}

	public void setTotalPage(int totalPage)
	{
		this.totalPage = totalPage;
	}

	public StringBuffer getWhereql()
	{
		return whereql;
	}

	public void setWhereql(StringBuffer whereql)
	{
		this.whereql = whereql;
	}

	public ArrayList<Object> getQueryParams()
	{
		return queryParams;
	}

	public void setQueryParams(ArrayList<Object> queryParams)
	{
		this.queryParams = queryParams;
	}

	public LinkedHashMap<String, String> getOrderby()
	{
		return orderby;
	}

	public void setOrderby(LinkedHashMap<String, String> orderby)
	{
		this.orderby = orderby;
	}

}
