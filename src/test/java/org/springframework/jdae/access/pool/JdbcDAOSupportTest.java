/*
 * Integration tests that drive every data-access form of BookService against two live pools of the
 * shop database: the plain calls on the local pool, the ByPoolName calls on the pool named REMOTE.
 * start sets up the framework once and rebuilds the Book table on both pools, each in its own SQL
 * dialect. empty clears both tables before each test, so every test starts with no rows. Tests
 * then seed rows through saveABC or saveRemoteABC and read them back by title or id.
 */
package org.springframework.jdae.access.pool;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.jdae.Service;
import org.springframework.jdae.dao.page.QueryResult;
import org.springframework.jdae.dao.pool.JdaeDAOSupport;
import org.springframework.jdae.ds.JdaeDBCPPool;
import org.springframework.jdae.ds.JdaePersistence;
import org.springframework.jdae.exception.SQLRuntimeException;
import org.springframework.jdae.init.Jdae;
import org.springframework.jdae.util.JdaePropUtil;
import org.springframework.jdae.util.PsRsUtil;
import org.springframework.jdae.testapp.entity.Book;
import org.springframework.jdae.testapp.service.BookService;

/**
 * The DAO jobs through BookService: plain methods on the local pool (MariaDB), ...ByPoolName
 * forms on the remote pool (PostgreSQL).
 */
public class JdbcDAOSupportTest {

	/**
	 * Pool name handed to each ByPoolName call; the calls without it use the local pool, as the
	 * trailing-true test shows by having save close the shop/local thread connection.
	 */
	private static final String REMOTE = "remote";
	/**
	 * Shared by all tests; fetched once in start, after the framework is set up.
	 */
	private static BookService books;

	/**
	 * Adds nothing to Book; lists passes it to getLazyListByCondition to check that rows come back
	 * as instances of the class given, not of Book.
	 */
	public static class CheapBook extends Book {
	}

	@BeforeClass
	public static void start() {
		// Sets the framework up from jdae.properties before Service.get below fetches the service.
		Jdae.getInstance().init(JdbcDAOSupport.class, "jdae.properties");
		books = Service.get(BookService.class);
		books.executeUpdate("drop table if exists Book");
		// Columns the tests lean on: title not null lets a null title fail a batch, price defaults
		// to 7 for inserts that leave it out, sold is a one-digit flag read as Boolean, and
		// created defaults to the insert time.
		books.executeUpdate("create table Book(id bigint auto_increment primary key, title varchar(20) not null,"
				+ " price bigint default 7, sold tinyint(1), created timestamp default current_timestamp)");
		books.executeUpdateByPoolName(REMOTE, "drop table if exists Book");
		// The sequence is made only when missing and is never dropped here, so remote ids keep
		// counting up across runs; tests read ids back instead of assuming their values.
		books.executeUpdateByPoolName(REMOTE, "create sequence if not exists book_seq");
		books.executeUpdateByPoolName(REMOTE, "create table Book(id numeric(18) primary key default nextval('book_seq'),"
				+ " title varchar(20) not null, price numeric(10) default 7, sold numeric(1),"
				+ " created timestamp default current_timestamp)");
	}

	@Before
	public void empty() {
		// Rows are deleted but the tables and the remote sequence stay, so ids differ from test to
		// test.
		books.executeUpdate("delete from Book");
		books.executeUpdateByPoolName(REMOTE, "delete from Book");
	}

	/**
	 * Every test book carries a note; insert checks that it comes back null, showing the field is
	 * not written to the table.
	 */
	private static Book book(String title, Integer price) {
		Book book = new Book(title, price);
		book.setNote("not stored");
		return book;
	}

	/**
	 * Presets the id, which the remote batches use to store a book under an id of their own
	 * choosing; the price is always 1.
	 */
	private static Book book(Long id, String title) {
		Book book = book(title, 1);
		book.setId(id);
		return book;
	}

	/**
	 * Keeps list order, so comparing with a fixed list checks both which rows came back and their
	 * order.
	 */
	private static List<String> titles(List<? extends Book> list) {
		List<String> titles = new ArrayList<String>();
		for (Book book : list)
			titles.add(book.getTitle());
		return titles;
	}

	/**
	 * Sound only for a unique title: getOfTwoRowsIsAnError shows that get on a value matching two
	 * rows throws.
	 */
	private static Long idOf(String title) {
		return books.get("title", title).getId();
	}

	/**
	 * Column-to-direction map for the orderby argument; LinkedHashMap keeps its keys in insertion
	 * order.
	 */
	private static LinkedHashMap<String, String> orderBy(String name, String direction) {
		LinkedHashMap<String, String> orderby = new LinkedHashMap<String, String>();
		orderby.put(name, direction);
		return orderby;
	}

	private static LinkedHashMap<String, String> byId() {
		return orderBy("id", "asc");
	}

	/**
	 * A, B and C with prices 1, 2 and 3 in id order; many conditions below, such as price>? with
	 * 2, are worked out against these prices.
	 */
	private static void saveABC() {
		books.saveBatch(false, book("A", 1), book("B", 2), book("C", 3));
	}

	/**
	 * Same three rows on REMOTE, saved one after another, so their sequence ids rise in title
	 * order and byId sorting gives A, B, C.
	 */
	private static void saveRemoteABC() {
		books.saveByPoolName(REMOTE, book("A", 1));
		books.saveByPoolName(REMOTE, book("B", 2));
		books.saveByPoolName(REMOTE, book("C", 3));
	}

	@Test
	public void startUpMakesEachServiceOnItsDatabase() {
		assertNotNull(books);
		assertEquals("shop", books.dataBaseName);
		assertEquals(Book.class, books.entityClass);
	}

	@Test
	public void insert() {
		books.save(book("A", 1));
		books.saveBatch(false, book("B", 2), book("C", null));
		books.saveByPoolName(REMOTE, book("D", 4));
		// E arrives with id 100 instead of one from the sequence; the remote list is sorted by
		// title, so the result does not hang on how that id compares with D's.
		books.saveBatchByPoolName(REMOTE, false, book(100L, "E"));
		Book a = books.get("title", "A");
		assertNotNull(a.getId());
		assertEquals(Integer.valueOf(1), a.getPrice());
		assertNotNull(a.getCreated());
		// The note set by book() is not read back, so it was never stored.
		assertNull(a.getNote());
		// Offset -1 and limit -1 return every row; C's null price did not stop its insert.
		assertEquals(Arrays.asList("A", "B", "C"), titles(books.getListByCondition(-1, -1, null, null, byId())));
		assertEquals(Arrays.asList("D", "E"), titles(books.getListByPoolNameCondition(REMOTE, -1, -1, null, null, orderBy("title", "asc"))));
	}

	@Test
	public void update() {
		saveABC();
		Book a = books.get("title", "A");
		a.setTitle("A2");
		// update writes the null price rather than skipping it, as the first check below shows.
		a.setPrice(null);
		books.update(a);
		Book b = books.get("title", "B");
		Book c = books.get("title", "C");
		b.setTitle("B2");
		c.setSold(null);
		c.setPrice(30);
		books.updateBatch(false, b, c);
		// Sets sold to true only where price is 30, which after updateBatch is C alone.
		books.updateByCondition(Arrays.asList("sold"), Arrays.<Object>asList(true), new StringBuffer("price=?"), Arrays.<Object>asList(30));
		assertNull(books.get(a.getId()).getPrice());
		assertEquals("B2", books.get(b.getId()).getTitle());
		assertEquals(Boolean.TRUE, books.get(c.getId()).getSold());

		saveRemoteABC();
		Book ra = books.getByPoolName(REMOTE, "title", "A");
		ra.setPrice(10);
		books.updateByPoolName(REMOTE, ra);
		// The same object goes through both update forms; the checks below see the price 10 and
		// the title A3.
		ra.setTitle("A3");
		books.updateBatchByPoolName(REMOTE, false, ra);
		books.updateByPoolNameCondition(REMOTE, Arrays.asList("price"), Arrays.<Object>asList(20), new StringBuffer("title=?"), Arrays.<Object>asList("B"));
		assertEquals("A3", books.getByPoolName(REMOTE, ra.getId()).getTitle());
		assertEquals(Integer.valueOf(10), books.getByPoolName(REMOTE, ra.getId()).getPrice());
		assertEquals(Integer.valueOf(20), books.getByPoolName(REMOTE, "title", "B").getPrice());
	}

	@Test
	public void saveOrUpdateDecidesByTheKey() {
		// A has no id, so saveOrUpdate inserts it; saved carries the id read back, so the second
		// call updates that row instead of adding one.
		Book a = book("A", 1);
		books.saveOrUpdate(a);
		Book saved = books.get("title", "A");
		saved.setTitle("A2");
		books.saveOrUpdate(saved);
		// Calls the lower JdaeDAOSupport directly, naming the database, pool and entity class that
		// BookService otherwise supplies.
		new JdaeDAOSupport<Book>().saveOrUpdate("shop", "local", Book.class, book("B", 2));
		assertEquals(Arrays.asList("A2", "B"), titles(books.getListByCondition(-1, -1, null, null, byId())));

		books.saveOrUpdateByPoolName(REMOTE, book("R", 1));
		Book r = books.getByPoolName(REMOTE, "title", "R");
		r.setPrice(5);
		books.saveOrUpdateByPoolName(REMOTE, r);
		// A count of one shows the second remote call updated R rather than inserting a copy.
		assertEquals(1, books.getCountByPoolNameCondition(REMOTE, null, null));
		assertEquals(Integer.valueOf(5), books.getByPoolName(REMOTE, r.getId()).getPrice());
	}

	@Test
	public void delete() {
		// Six rows priced 1 to 6; each remove form below deletes its own titles: A by id, B and C
		// by ids, D by one name and value, E by two name-value pairs that must both match.
		books.saveBatch(false, book("A", 1), book("B", 2), book("C", 3), book("D", 4), book("E", 5), book("F", 6));
		books.remove(idOf("A"));
		books.remove(false, idOf("B"), idOf("C"));
		books.remove("title", "D");
		books.remove(Arrays.asList("title", "price"), Arrays.<Object>asList("E", 5));
		assertEquals(Arrays.asList("F"), titles(books.getListByCondition(-1, -1, null, null, null)));
		// F, priced 6, is the only row with price above 5, so the table ends empty.
		books.deleteByCondition(new StringBuffer("price>?"), Arrays.<Object>asList(5));
		assertEquals(0, books.getCountByCondition(null, null));

		saveRemoteABC();
		Long a = books.getByPoolName(REMOTE, "title", "A").getId();
		books.removeByPoolName(REMOTE, false, a);
		books.removeByPoolName(REMOTE, "title", "B");
		books.removeByPoolName(REMOTE, Arrays.asList("title"), Arrays.<Object>asList("C"));
		assertEquals(0, books.getCountByPoolNameCondition(REMOTE, null, null));
		saveRemoteABC();
		// Of A, B and C priced 1, 2 and 3, price<3 removes A and B, leaving one row.
		books.deleteByPoolNameCondition(REMOTE, new StringBuffer("price<?"), Arrays.<Object>asList(3));
		assertEquals(1, books.getCountByPoolNameCondition(REMOTE, null, null));
	}

	@Test
	public void exist() {
		saveABC();
		Book a = books.get("title", "A");
		assertTrue(books.exist(a.getId()));
		assertTrue(books.exist("title", "B"));
		// An entity that carries its id is found.
		assertTrue(books.exist(a));
		assertTrue(books.exist(Arrays.asList("title", "price"), Arrays.<Object>asList("C", 3)));
		assertFalse(books.exist("title", "Z"));
		assertFalse(books.exist(Arrays.asList("title", "price"), Arrays.<Object>asList("C", 4)));
		// A fresh book with A's title and price but no id is not found, so exist on an entity does
		// not match on those fields alone.
		assertFalse(books.exist(book("A", 1)));

		saveRemoteABC();
		Book ra = books.getByPoolName(REMOTE, "title", "A");
		assertTrue(books.existByPoolName(REMOTE, ra.getId()));
		assertTrue(books.existByPoolName(REMOTE, "title", "B"));
		assertTrue(books.existByPoolName(REMOTE, ra));
		assertFalse(books.existByPoolName(REMOTE, Arrays.asList("title"), Arrays.<Object>asList("Z")));
	}

	@Test
	public void singleReads() {
		saveABC();
		Long a = idOf("A");
		assertEquals("A", books.get(a).getTitle());
		assertEquals("B", books.get(Arrays.asList("title", "price"), Arrays.<Object>asList("B", 2)).getTitle());
		// No match gives null, not an exception.
		assertNull(books.get("title", "Z"));
		// price>2 holds for C alone.
		assertEquals("C", books.getObjectByCondition(new StringBuffer("price>?"), Arrays.<Object>asList(2)).getTitle());
		// Reads title from the row whose id equals a, typed as String.
		assertEquals("A", books.getFieldValue(String.class, "title", "id", a));
		assertEquals("B", books.getSthByCondition(String.class, "title", new StringBuffer("price=?"), Arrays.<Object>asList(2)));
		// max(price) over prices 1, 2 and 3 is 3, read back as Long.
		assertEquals(Long.valueOf(3), books.getSthBySql(Long.class, "select max(price) from Book where price>?", new Object[] { 0 }));
		// Prices 2 and 3 satisfy price>=2.
		assertEquals(2, books.getCountByCondition(new StringBuffer("price>=?"), Arrays.<Object>asList(2)));

		saveRemoteABC();
		Long ra = books.getByPoolName(REMOTE, "title", "A").getId();
		assertEquals("A", books.getByPoolName(REMOTE, ra).getTitle());
		assertEquals("B", books.getByPoolName(REMOTE, Arrays.asList("title"), Arrays.<Object>asList("B")).getTitle());
		assertEquals("C", books.getObjectByPoolNameCondition(REMOTE, new StringBuffer("price>?"), Arrays.<Object>asList(2)).getTitle());
		assertEquals("A", books.getFieldValueByPoolName(REMOTE, String.class, "title", "id", ra));
		assertEquals("B", books.getSthByPoolNameCondition(REMOTE, String.class, "title", new StringBuffer("price=?"), Arrays.<Object>asList(2)));
		// Null parameters suit SQL without placeholders; the count of A, B and C is 3.
		assertEquals(Long.valueOf(3), books.getSthByPoolNameSql(REMOTE, Long.class, "select count(*) from Book", null));
	}

	@Test
	public void lists() {
		saveABC();
		String columns = "select id,title,price,sold,created from Book";
		assertEquals(Arrays.asList("B"), titles(books.getListByName("price", 2)));
		// The first number is the zero-based offset, the second the row limit: skipping A leaves B
		// and C, and offset 3 lies past the three rows, giving an empty list.
		assertEquals(Arrays.asList("B", "C"), titles(books.getListByCondition(1, 5, null, null, byId())));
		assertTrue(books.getListByCondition(3, 5, null, null, byId()).isEmpty());
		assertEquals(Arrays.asList("A", "B", "C"), titles(books.getListBySql(Book.class, -1, -1, columns + " order by id")));
		// price<3 matches A and B; offset 1 with limit 1 keeps B.
		assertEquals(Arrays.asList("B"), titles(books.getListBySql(Book.class, 1, 1, columns + " where price<? order by id", new Object[] { 3 })));
		// Parameters may come as a List as well as an array.
		assertEquals(Arrays.asList("C"), titles(books.getListBySql(Book.class, 0, 5, columns + " where price>?", Arrays.<Object>asList(2))));
		assertEquals(Arrays.asList("A", "B"), books.getBasicListBySql(String.class, -1, -1, "select title from Book where price<? order by id", new Object[] { 3 }));
		// Prices descending give C, B, A, and the limit of 2 keeps the first two titles.
		assertEquals(Arrays.asList("C", "B"), books.getSelectedListByCondition(String.class, "title", 0, 2, null, null, orderBy("price", "desc")));
		List<Book> partial = books.getPartialListByCondition(-1, -1, new StringBuffer("price=?"), Arrays.<Object>asList(1), null, false, "title");
		assertEquals("A", partial.get(0).getTitle());
		// Only title was selected, so price stays null.
		assertNull(partial.get(0).getPrice());
		// Loads title and price into CheapBook instances; offset 0 with limit 1 keeps A, priced 1.
		List<Book> lazy = new JdaeDAOSupport<Book>().getLazyListByCondition("shop", "local", Book.class, CheapBook.class, 0, 1, null, null, byId(), false, "title", "price");
		assertTrue(lazy.get(0) instanceof CheapBook);
		assertEquals(Integer.valueOf(1), lazy.get(0).getPrice());

		saveRemoteABC();
		assertEquals(Arrays.asList("A"), titles(books.getListBypoolName(REMOTE, "title", "A")));
		// Offset 2 over A, B, C leaves C.
		assertEquals(Arrays.asList("C"), titles(books.getListByPoolNameCondition(REMOTE, 2, 5, null, null, byId())));
		assertEquals(Arrays.asList("B"), titles(books.getListByPoolNameSql(REMOTE, Book.class, 1, 1, columns + " order by id")));
		assertEquals(Arrays.asList("A"), titles(books.getListByPoolNameSql(REMOTE, Book.class, -1, -1, columns + " where title=?", new Object[] { "A" })));
		assertEquals(Arrays.asList("B"), titles(books.getListByPoolNameSql(REMOTE, Book.class, -1, -1, columns + " where title=?", Arrays.<Object>asList("B"))));
		// Offset 2 with limit 1 on titles in id order picks C.
		assertEquals(Arrays.asList("C"), books.getBasicListByPoolNameSql(REMOTE, String.class, 2, 1, "select title from Book order by id", null));
		assertEquals(Arrays.asList("A", "B"), books.getSelectedListByPoolNameCondition(REMOTE, String.class, "title", -1, -1, new StringBuffer("price<?"), Arrays.<Object>asList(3), byId()));
		// Offset 1 with limit 1, selecting id and title in id order, returns B.
		assertEquals(Arrays.asList("B"), titles(books.getPartialListByPoolNameCondition(REMOTE, 1, 1, null, null, byId(), false, "id", "title")));
	}

	@Test
	public void pagesWithTheirTotal() {
		saveABC();
		// The total counts every row the condition matches, 3, while the page holds only the row
		// at offset 1, B, so the first number is an offset, not a page number.
		QueryResult<Book> mysql = books.getScrollData(1, 1, new StringBuffer("price>?"), Arrays.<Object>asList(0), byId());
		assertEquals(3, mysql.getTotalRecord());
		assertEquals(Arrays.asList("B"), titles(mysql.getRecordList()));
		// Rows and total come from two separate statements: offset 2 leaves C, and the count query
		// gives 3.
		QueryResult<Book> bySql = books.getScrollDataBySql(Book.class, 2, 5, "select id,title,price,sold,created from Book order by id", null, "select count(*) from Book", null);
		assertEquals(3, bySql.getTotalRecord());
		assertEquals(Arrays.asList("C"), titles(bySql.getRecordList()));

		saveRemoteABC();
		QueryResult<Book> generic = books.getScrollDataByPoolName(REMOTE, 1, 2, null, null, byId());
		assertEquals(3, generic.getTotalRecord());
		assertEquals(Arrays.asList("B", "C"), titles(generic.getRecordList()));
		// An offset past the end returns no rows but still the full total.
		QueryResult<Book> pastTheEnd = books.getScrollDataByPoolName(REMOTE, 3, 2, null, null, byId());
		assertEquals(3, pastTheEnd.getTotalRecord());
		assertTrue(pastTheEnd.getRecordList().isEmpty());
		// price>1 appears in both statements: B and C match for a total of 2, and offset 0 with
		// limit 1 keeps B.
		QueryResult<Book> remoteBySql = books.getScrollDataByPoolNameSql(REMOTE, Book.class, 0, 1, "select id,title,price,sold,created from Book where price>? order by id", new Object[] { 1 }, "select count(*) from Book where price>?", new Object[] { 1 });
		assertEquals(2, remoteBySql.getTotalRecord());
		assertEquals(Arrays.asList("B"), titles(remoteBySql.getRecordList()));
	}

	@Test
	public void rawSql() {
		// Returns the affected row count; A takes the default price 7.
		assertEquals(1, books.executeUpdate("insert into Book(title) values('A')"));
		assertEquals(1, books.executeUpdate("insert into Book(title,price) values(?,?)", new Object[] { "B", 2 }));
		// A at 7 and B at 2 both exceed 1, so two rows change.
		assertEquals(2, books.executeUpdate("update Book set price=? where price>?", Arrays.<Object>asList(9, 1)));
		// One count comes back per statement, so the array length is 2; afterwards B and C remain.
		assertEquals(2, books.executeUpdateBatch(false, "insert into Book(title) values('C')", "delete from Book where title='A'").length);
		assertEquals(Arrays.asList("B", "C"), books.getBasicListBySql(String.class, -1, -1, "select title from Book order by title", null));

		assertEquals(1, books.executeUpdateByPoolName(REMOTE, "insert into Book(title,price) values(?,?)", new Object[] { "R", 1 }));
		assertEquals(1, books.executeUpdateByPoolName(REMOTE, "update Book set price=? where title=?", Arrays.<Object>asList(2, "R")));
		// The result of this remote batch is not checked; the list below shows S was inserted.
		books.executeUpdateBatchByPoolName(REMOTE, false, "insert into Book(title) values('S')");
		assertEquals(Arrays.asList("R", "S"), books.getBasicListByPoolNameSql(REMOTE, String.class, -1, -1, "select title from Book order by title", null));
		assertEquals(Integer.valueOf(2), books.getByPoolName(REMOTE, "title", "R").getPrice());
	}

	@Test
	public void trailingTrueCommitsAndClosesTheConnection() throws Exception {
		// The thread's connection for shop/local, the one the plain save uses.
		Connection before = JdaePersistence.getThreadLocalConnection("shop", "local");
		// The trailing true commits and closes that thread connection.
		books.save(book("A", 1), true);
		assertTrue(before.isClosed());
		// A connection taken straight from the pool sees the row, so it was committed before the
		// close; this test closes that connection itself.
		Connection other = JdaeDBCPPool.getInstance().getConnection("shop", "local");
		try {
			ResultSet rs = other.createStatement().executeQuery("select count(*) from Book");
			rs.next();
			assertEquals(1, rs.getInt(1));
		} finally {
			other.close();
		}
		// The thread then gets a fresh connection, in autocommit mode.
		Connection after = JdaePersistence.getThreadLocalConnection("shop", "local");
		assertNotSame(before, after);
		assertTrue(after.getAutoCommit());
	}

	@Test
	public void trailingTrueRollsBackABatchThatFailsPartWay() {
		try {
			// The null title breaks the not null rule on the second row; with true, A's insert is
			// rolled back as well, so no row is left.
			books.saveBatch(true, book("A", 1), book(null, 2), book("C", 3));
			fail();
		} catch (SQLRuntimeException e) {
		}
		assertEquals(0, books.getCountByCondition(null, null));
		try {
			// Same check on REMOTE with preset ids: the second book has a null title.
			books.saveBatchByPoolName(REMOTE, true, book(100L, "A"), book(101L, null));
			fail();
		} catch (SQLRuntimeException e) {
		}
		assertEquals(0, books.getCountByPoolNameCondition(REMOTE, null, null));
	}

	@Test
	public void stampAndTempAreLeftOutOfInsertsAndUpdates() {
		// Epoch zero is earlier than any insert time; every row still holds the database's created
		// value, so the stamp field is left out of save, saveBatch, update and updateBatch.
		Date old = new Date(0);
		Book a = book("A", 1);
		a.setCreated(old);
		books.save(a);
		Book b = book("B", 2);
		b.setCreated(old);
		books.saveBatch(false, b);
		a = books.get("title", "A");
		a.setCreated(old);
		books.update(a);
		books.updateBatch(false, a);
		for (Book book : books.getListByCondition(-1, -1, null, null, null))
			assertTrue(book.getCreated().getTime() > old.getTime());
	}

	@Test
	public void nullFieldsAreLeftOutBySaveAndSetToNullByUpdate() {
		// save leaves the null price out, so the column default 7 applies.
		books.save(book("A", null));
		assertEquals(Integer.valueOf(7), books.get("title", "A").getPrice());
		// saveBatch binds the null price instead, leaving the column null.
		books.saveBatch(false, book("B", null));
		assertNull(books.get("title", "B").getPrice());
		Book a = books.get("title", "A");
		a.setPrice(null);
		books.update(a);
		assertNull(books.get(a.getId()).getPrice());
	}

	@Test(expected = SQLRuntimeException.class)
	public void getOfTwoRowsIsAnError() {
		// Both rows have price 1, so get by price matches two rows.
		books.saveBatch(false, book("A", 1), book("B", 1));
		books.get("price", 1);
	}

	@Test
	public void nullValuesAreBoundAsNull() {
		books.saveBatch(false, book("A", 1));
		Book a = books.get("title", "A");
		a.setPrice(null);
		// updateBatch binds the null price, clearing the column.
		books.updateBatch(false, a);
		assertNull(books.get(a.getId()).getPrice());
		// The new remote book has no id, so saveOrUpdate inserts exactly one row.
		books.saveOrUpdateByPoolName(REMOTE, book("R", 1));
		assertEquals(1, books.getCountByPoolNameCondition(REMOTE, null, null));
	}

	@Test
	public void valuesAreMappedToTheFieldTypes() {
		// The instant has zero milliseconds, so the equality check does not depend on the column
		// keeping fractions of a second.
		Date date = new Date(1700000000000L);
		books.save(book("A", 1));
		// Binds a Date and a boolean directly; reading back maps created to Date and the
		// tinyint(1) sold to Boolean.
		books.executeUpdate("update Book set created=?, sold=? where title=?", new Object[] { date, true, "A" });
		Book a = books.get("title", "A");
		assertEquals(date.getTime(), a.getCreated().getTime());
		assertEquals(Integer.valueOf(1), a.getPrice());
		assertEquals(Boolean.TRUE, a.getSold());

		// sold stored as 0 in a numeric(1) column reads back as Boolean false, price 9 as Integer
		// 9, and the id comes from the sequence.
		books.executeUpdateByPoolName(REMOTE, "insert into Book(title,price,sold) values(?,?,?)", new Object[] { "R", 9, 0 });
		Book r = books.getByPoolName(REMOTE, "title", "R");
		assertTrue(r.getId() > 0);
		assertEquals(Integer.valueOf(9), r.getPrice());
		assertEquals(Boolean.FALSE, r.getSold());
	}

	@Test
	public void oracleBlobsAreReadWhole() throws Exception {
		// Empty BLOB object that the proxy result set returns from getObject.
		final Object blob = oracle.sql.BLOB.getEmptyBLOB();
		for (int size : new int[] { 0, 20000 }) {
			final byte[] bytes = new byte[size];
			// Casting to byte wraps every 256 values, giving varied content.
			for (int i = 0; i < size; i++)
				bytes[i] = (byte) i;
			// getObject yields the BLOB and every other call a stream over the bytes; the check
			// expects rsGetObject to return the whole array, for sizes 0 and 20000.
			ResultSet rs = (ResultSet) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { ResultSet.class },
					(proxy, method, args) -> method.getName().equals("getObject") ? blob : new ByteArrayInputStream(bytes));
			assertArrayEquals(bytes, (byte[]) PsRsUtil.rsGetObject(Book.class, rs, "title"));
		}
	}

	@Test
	public void debugModeAndShowSqlPrint() {
		books.save(book("A", 1));
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// Captures standard output while both print switches are on.
		System.setOut(new PrintStream(printed));
		JdaePropUtil.set("showSql", "true");
		JdaePropUtil.set("debugMode", "true");
		try {
			books.get("title", "A");
		} finally {
			JdaePropUtil.set("showSql", "false");
			JdaePropUtil.set("debugMode", "false");
			System.setOut(out);
		}
		// The output holds the statement with its placeholder and a line naming the title field
		// with its type.
		assertTrue(printed.toString().contains("Jdbc:select * from Book where title=?"));
		assertTrue(printed.toString().contains("filedName-title:java.lang.String"));
	}
}
