/*
 * Unit tests of JdbcPageForm's paging arithmetic without a database: pageByList gets an empty list
 * together with a record total and a current page, and the tests check the page count, the stored
 * total and the page bar window.
 */
package org.springframework.jdae.access.pool;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;

import org.junit.Test;
import org.springframework.jdae.dao.page.PageIndex;

public class JdbcPageFormTest {

	private static JdbcPageForm<String> pageByList(int totalRecord, int currentPage) {
		return new JdbcPageForm<String>().pageByList(new ArrayList<String>(), totalRecord, currentPage);
	}

	private static void assertWindow(int start, int end, PageIndex pageIndex) {
		assertEquals(start, pageIndex.getStartIndex());
		assertEquals(end, pageIndex.getEndIndex());
	}

	@Test
	public void totalPagesRoundUp() {
		assertEquals(3, pageByList(45, 1).getTotalPage());
		assertEquals(2, pageByList(40, 1).getTotalPage());
		assertEquals(0, pageByList(0, 1).getTotalPage());
		assertEquals(45, pageByList(45, 1).getQueryResult().getTotalRecord());
	}

	@Test
	public void pageBarStaysInsideThePagesAroundTheCurrentOne() {
		assertWindow(1, 5, pageByList(200, 1).getPageIndex());
		assertWindow(4, 8, pageByList(200, 6).getPageIndex());
		assertWindow(6, 10, pageByList(200, 10).getPageIndex());
		// 45 records make only 3 pages, so the bar is cut to 1..3.
		assertWindow(1, 3, pageByList(45, 2).getPageIndex());
	}
}
