/*
 * Empty Database type; NoteService names it as its first type argument.
 */
package org.example.notes.db;

import org.springframework.jdae.db.Database;

public class Guestbook implements Database {
}
