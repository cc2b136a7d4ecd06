/*
 * Drives the "Log Edit" page through the log view of a fresh five-QSO log. A synthetic
 * double-click on a table row opens the page, its fields are read or set on the FX thread through
 * AppHarness.fx, and its save button is fired. Results are then checked straight in the SQLite
 * file with plain JDBC, in the starter's call caches and in whether the page's window still shows.
 * Each UI test first calls LogViewTest.openNewLog, so rows 0 to 2 are the ones that method
 * inserts; the last test needs only the started app for the date and time helpers.
 */
package b4j.udxlog_win;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;

import org.junit.jupiter.api.Test;

import anywheresoftware.b4a.keywords.Common;

import javafx.event.Event;
import javafx.scene.control.TableView;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;

/** A double-click on a QSO opens "Log Edit" filled with it; save writes it back. */
class LogEditTest {
	/**
	 * Tests read and set the fields of this page instance directly instead of going through its
	 * layout.
	 */
	static tablogedit editPage() {
		return main._page_logedit;
	}

	/** Selects row i of the log view and double-clicks it. */
	static void doubleClickRow(int i) throws Exception {
		// The row is selected before the click so that the double-click handler works on that row;
		// both run on the FX thread.
		AppHarness.fx(() -> {
			TableView<?> t = main._page_logview._tbl_log.getObject();
			t.getSelectionModel().select(i);
			// Click count 2 with the primary button is what makes this a double-click; the point
			// 5,5 lies inside the table.
			Event.fireEvent(t, new MouseEvent(MouseEvent.MOUSE_CLICKED, 5, 5, 5, 5, MouseButton.PRIMARY, 2, false, false, false, false, true, false, false,
					false, false, false, null));
			return null;
		});
		// Waiting for the page's own stage to show makes sure the handler has run before any field
		// is read.
		AppHarness.await("Log Edit", () -> b4xpages._getnativeparent(editPage()).stage.isShowing(), 5000);
	}

	/**
	 * A fresh connection to the file shows what the app has written. Each value of each row is
	 * followed by '|', so one row with one column gives "20240502|", no rows give "", and a SQL
	 * NULL shows as "null".
	 */
	static String sql(Path db, String query) throws Exception {
		try (Connection c = DriverManager.getConnection("jdbc:sqlite:" + db); ResultSet r = c.createStatement().executeQuery(query)) {
			StringBuilder sb = new StringBuilder();
			while (r.next())
				for (int i = 1; i <= r.getMetaData().getColumnCount(); i++)
					sb.append(r.getString(i)).append('|');
			return sb.toString();
		}
	}

	@Test
	void doubleClickEditSaveAndRefresh() throws Exception {
		Path db = LogViewTest.openNewLog();
		doubleClickRow(0);
		assertEquals("1", editPage()._varid2edit);
		// The tag comment is split into the remark "hallo" and the name "Hans", and QSL_SND "Y"
		// shows as "Y ; Gesendet".
		assertEquals(servicemodul._datumformatieren("20240501") + "|DK9TST|CW|20m|hallo|Hans|Y ; Gesendet|DL/AM-001", AppHarness.fx(() -> editPage()._lbl_datum.getText()
				+ "|" + editPage()._lbl_call_e.getText() + "|" + editPage()._spinner2_e.getValue() + "|" + editPage()._spinner1_e.getValue()
				+ "|" + editPage()._lbl_bemerkung.getText()
				+ "|" + editPage()._box_name.getText() + "|" + editPage()._spn_qsl_s.getValue() + "|" + editPage()._lbl_vomberg.getText()));
		// The mode spinner also offers modes other than the row's own CW.
		assertTrue(AppHarness.fx(() -> editPage()._spinner2_e.getItems().IndexOf("SSB") >= 0));
		AppHarness.fx(() -> {
			editPage()._lbl_zeit.setText("08:15");
			editPage()._lbl_locator_in.setText("JN58TD");
			editPage()._spn_qsl_s.setSelectedIndex(3);
			return null;
		});
		AppHarness.fx(() -> { editPage()._btn_save.getObject().fire(); return null; });
		// Column 2 of a view row is the time, so the wait ends once the saved time shows in the
		// refreshed view.
		AppHarness.await("view refreshed", () -> "08:15".equals(((String[]) main._page_logview._tbl_log.getItems().Get(0))[2]), 5000);
		// The locator goes into the tag comment as gridsquare, between comment and name; QSL
		// choice 3 is stored as "-", with empty QSL_SND_Date and QSL_RCV.
		assertEquals("20240501|08:15|DK9TST|<comment:5>hallo<gridsquare:6>JN58TD<name:4>Hans|-|||", sql(db, "SELECT Datum, Zeit, Call, Kommentar, QSL_SND, QSL_SND_Date, QSL_RCV FROM log WHERE id=1"));
		// The edited id is recorded in ChangedIDs.
		assertEquals("1|", sql(db, "SELECT ChangedID FROM ChangedIDs"));
		// The starter's caches take the new name, locator and QSL state of the call.
		assertEquals("Hans|JN58TD|-", starter._callname.Get("DK9TST") + "|" + starter._callloc.Get("DK9TST") + "|" + starter._callqsl.Get("DK9TST"));
		assertFalse(AppHarness.fx(() -> b4xpages._getnativeparent(editPage()).stage.isShowing()));
	}

	@Test
	void badDateAsksBeforeSaving() throws Exception {
		Path db = LogViewTest.openNewLog();
		// Row 1 is id 2, dated 20240502.
		doubleClickRow(1);
		// Month 13 and day 45 make no real date, so saving asks first.
		AppHarness.fx(() -> { editPage()._lbl_datum.setText("2024-13-45"); editPage()._btn_save.getObject().fire(); return null; });
		// Answering no leaves the stored date as it was and keeps the page open.
		AppHarness.pressWhenShown(main._loc._localize("txt_nein"), 5000);
		assertEquals("20240502|", sql(db, "SELECT Datum FROM log WHERE id=2"));
		assertTrue(AppHarness.fx(() -> b4xpages._getnativeparent(editPage()).stage.isShowing()));
		AppHarness.fx(() -> { editPage()._btn_save.getObject().fire(); return null; });
		// Answering yes on a second save writes the date exactly as typed.
		AppHarness.pressWhenShown(main._loc._localize("txt_ja"), 5000);
		AppHarness.await("saved anyway", () -> !b4xpages._getnativeparent(editPage()).stage.isShowing(), 5000);
		assertEquals("2024-13-45|", sql(db, "SELECT Datum FROM log WHERE id=2"));
	}

	/** The summit look-up list under "vom Berg" shows while the user types and hides when the field is empty. */
	@Test
	void summitListShowsAndHides() throws Exception {
		LogViewTest.openNewLog();
		doubleClickRow(2);
		// A partial reference fills the look-up list and shows it.
		AppHarness.fx(() -> { editPage()._lbl_vomberg.setText("DL/AM-00"); return null; });
		assertTrue(AppHarness.fx(() -> editPage()._listview_vberg.getVisible() && editPage()._listview_vberg.getItems().getSize() > 0));
		AppHarness.fx(() -> { editPage()._lbl_vomberg.setText(""); return null; });
		assertFalse(AppHarness.fx(() -> editPage()._listview_vberg.getVisible()));
		// an entry of the user's own list without a reference: the position database is searched too
		SummitTableTest.sql("CREATE TABLE IF NOT EXISTS Berge (id INTEGER PRIMARY KEY, Berg TEXT, Lat TEXT, Lon TEXT, Cmt TEXT, Loc Text, Ele Text)");
		SummitTableTest.sql("INSERT INTO Berge (Berg, Cmt) VALUES ('XE/HW-001', 'Hohe Warte Süd')");
		try {
			// The list holds the user's own entry and a line offering the one further match.
			assertEquals("[Hohe Warte, -> weitere 1 von GMA?]", AppHarness.fx(() -> {
				starter._liste_berge.Add("Hohe Warte");
				editPage()._lbl_vomberg.setText("Hohe Warte");
				return editPage()._listview_vberg.getItems().toString();
			}));
		} finally {
			// Cleanup runs in finally, so later tests see the same list and table whatever the
			// assertion gave.
			AppHarness.fx(() -> { starter._liste_berge.RemoveAt(starter._liste_berge.IndexOf("Hohe Warte")); return null; });
			SummitTableTest.sql("DELETE FROM Berge WHERE Berg = 'XE/HW-001'");
		}
		AppHarness.fx(() -> { editPage()._btn_clear.getObject().fire(); return null; });
	}

	/** The date and time check of Log Edit: a real past date in the user's format, and HH:MM. */
	@Test
	void dateAndTimeCheck() throws Exception {
		// The helpers need the started app, which sets the user's date format used by
		// _datumformatieren.
		AppHarness.start();
		// 2024 is a leap year, so 29 February is valid; in 2023 it is not.
		assertTrue(servicemodul._testdate(servicemodul._datumformatieren("20240229")));
		assertFalse(servicemodul._testdate(servicemodul._datumformatieren("20230229")));
		assertFalse(servicemodul._testdate(servicemodul._datumformatieren("19491231")));
		// The first day of next year lies in the future and is rejected.
		assertFalse(servicemodul._testdate(servicemodul._datumformatieren((Common.DateTime.GetYear(Common.DateTime.getNow()) + 1) + "0101")));
		// A date that is not in the user's format is rejected.
		assertFalse(servicemodul._testdate("1.5.2024"));
		assertTrue(servicemodul._testtime("23:59") && servicemodul._testtime("00:00"));
		// "7:30" fails on its single-digit hour, "24:00" and "12:60" fail on range.
		assertFalse(servicemodul._testtime("24:00") || servicemodul._testtime("7:30") || servicemodul._testtime("12:60"));
	}
}
