/*
 * Entity with a Long primary key marked Pk, a name, and a creation Date marked Stamp, exposed
 * through plain getters and setters.
 */
package org.example.notes.entity;

import java.util.Date;

import org.springframework.jdae.dao.ano.Pk;
import org.springframework.jdae.dao.ano.Stamp;

public class Note {
	@Pk
	private Long id;
	private String name;
	@Stamp
	private Date created;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Date getCreated() {
		return created;
	}

	public void setCreated(Date created) {
		this.created = created;
	}
}
