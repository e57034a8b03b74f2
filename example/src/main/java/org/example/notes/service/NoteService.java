/*
 * Data-access service for Note entities, with Guestbook as the database type argument of
 * JdbcDAOSupport.
 */
package org.example.notes.service;

import org.example.notes.db.Guestbook;
import org.example.notes.entity.Note;
import org.springframework.jdae.access.pool.JdbcDAOSupport;

public class NoteService extends JdbcDAOSupport<Guestbook, Note> {
}
