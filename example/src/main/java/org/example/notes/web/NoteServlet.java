package org.example.notes.web;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.example.notes.entity.Note;
import org.example.notes.service.NoteService;
import org.springframework.jdae.Service;
import org.springframework.jdae.access.pool.JdbcPageForm;

/**
 * Saves the name parameter, when there is one, on the thread's connection that the filters
 * manage, then writes the first page of notes as plain text.
 */
public class NoteServlet extends HttpServlet {

	@Override
	protected void doGet(HttpServletRequest request, HttpServletResponse response) throws IOException {
		NoteService dao = Service.get(NoteService.class);
		String name = request.getParameter("name");
		if (name != null) {
			Note note = new Note();
			note.setName(name);
			dao.save(note);
		}
		JdbcPageForm<Note> form = new JdbcPageForm<Note>().page(dao);
		response.setContentType("text/plain;charset=UTF-8");
		PrintWriter out = response.getWriter();
		out.println(form.getQueryResult().getTotalRecord() + " notes, " + form.getTotalPage() + " pages");
		for (Note note : form.getQueryResult().getRecordList())
			out.println(note.getId() + " " + note.getName());
	}

	@Override
	protected void doPost(HttpServletRequest request, HttpServletResponse response) throws IOException {
		doGet(request, response);
	}
}
