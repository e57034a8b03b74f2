/*
 * Holds one book row: id, title, price, sold flag, creation date and note, each read and written
 * through its getter and setter. The no-argument constructor leaves every field null, while the
 * two-argument one sets only title and price, which is how the filter tests build the rows they
 * save. The id, created and note fields carry the Pk, Stamp and Temp markers.
 */
package org.springframework.jdae.testapp.entity;

import java.util.Date;

import org.springframework.jdae.dao.ano.Pk;
import org.springframework.jdae.dao.ano.Stamp;
import org.springframework.jdae.dao.ano.Temp;

public class Book {
	@Pk
	private Long id;
	private String title;
	private Integer price;
	private Boolean sold;
	@Stamp
	private Date created;
	@Temp
	private String note;

	public Book() {
	}

	public Book(String title, Integer price) {
		this.title = title;
		this.price = price;
	}

	public Long getId() { return id; }
	public void setId(Long id) { this.id = id; }
	public String getTitle() { return title; }
	public void setTitle(String title) { this.title = title; }
	public Integer getPrice() { return price; }
	public void setPrice(Integer price) { this.price = price; }
	public Boolean getSold() { return sold; }
	public void setSold(Boolean sold) { this.sold = sold; }
	public Date getCreated() { return created; }
	public void setCreated(Date created) { this.created = created; }
	public String getNote() { return note; }
	public void setNote(String note) { this.note = note; }
}
