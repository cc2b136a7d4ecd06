/*
 * Tests how the name, locator and QSL stored per call flow through the running app. The first test
 * opens a one-row SQLite log, edits and saves it on the Log Edit page, and checks starter's
 * stores. It then checks the main window's lookup when the call field loses focus, and an export,
 * a delete and an import of the name store. storeRules covers how import keys are normalised,
 * deleting a single store and a failed export. The tests share the single app that AppHarness
 * starts, so each one resets the settings and fields it changes.
 */
package b4j.udxlog_win;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;

import org.junit.jupiter.api.Test;

/** Name, locator and QSL per call, saved from Log Edit, looked up on the main window, exported, deleted, imported. */
class CallInfoTest {
	@Test
	void savedFromLogEditFoundOnMainWindowExportedDeletedImported() throws Exception {
		// start returns at once after the first call; it must run before any fx call, because the
		// JavaFX platform and main.App exist only after it.
		AppHarness.start();
		Path dir = Files.createTempDirectory("calllog");
		try (Connection c = DriverManager.getConnection("jdbc:sqlite:" + dir.resolve("log.db"))) {
			// Creating the table with the program's own query keeps the columns the same as the
			// ones the log view reads.
			c.createStatement().execute(starter._tablegenquery);
			c.createStatement().execute("INSERT INTO log (Datum,Zeit,Call,Send,Recive,Band,Mode,vomBerg,zumBerg,Kommentar)"
					+ " VALUES ('20240501','12:00','EA8/DL2XYZ/P','59','57','2m','FM','','','')");
		}
		AppHarness.fx(() -> main._page_logview._openlogfile(dir.toString(), "log.db"));
		// Polling instead of one assertion allows the table to be filled after _openlogfile
		// returns.
		AppHarness.await("log rows", () -> main._page_logview._tbl_log.getItems().getSize() == 1, 10000);
		// Log Edit with name, locator and QSL "C"; the setup says: no QSL info
		AppHarness.fx(() -> {
			// Set before the editor opens, so the save sees QSL saving switched off; the
			// assertFalse on _callqsl depends on this.
			main._setuppage._varsetup3_save_qsl = false;
			main._page_logview._tbl_log.setSelectedRow(0);
			main._page_logview._editrow(main._page_logview._tbl_log.getSelectedRowValues());
			main._page_logedit._box_name.setText("Hans");
			main._page_logedit._lbl_locator_in.setText("JN48QM");
			main._page_logedit._spn_qsl_s.setSelectedIndex(5);
			return null;
		});
		// The save finishes after the click handler, hence the await on _callname rather than a
		// direct read.
		AppHarness.pressWhenShown("Speichern", 5000);
		// The key is DL2XYZ, not the logged EA8/DL2XYZ/P: prefix and suffix are removed before
		// storing.
		AppHarness.await("saved", () -> "Hans".equals(starter._callname.GetDefault("DL2XYZ", "")), 5000);
		assertEquals("JN48QM", starter._callloc.Get("DL2XYZ"));
		assertFalse(starter._callqsl.ContainsKey("DL2XYZ"));
		AppHarness.fx(() -> {
			// Turned back on at once so later steps and tests in the same app see QSL saving
			// enabled.
			main._setuppage._varsetup3_save_qsl = true;
			b4xpages._closepage(main._page_logview);
			return null;
		});

		// the main window: the call field is left
		b4xmainpage mp = b4xpages._mainpage();
		AppHarness.fx(() -> {
			main._mainform.stage.requestFocus();
			return null;
		});
		// The lookup depends on focus moving inside the main stage, so the test waits until the
		// stage actually has focus.
		AppHarness.await("main window focused", () -> main._mainform.stage.isFocused(), 5000);
		AppHarness.fx(() -> {
			mp._lbl_locator_in.setText("");
			mp._lbl_call.setText("DL2XYZ/P");
			mp._lbl_call.RequestFocus();
			return null;
		});
		// Moving focus in a separate fx turn makes the call field lose focus, which triggers the
		// lookup of the base call DL2XYZ.
		AppHarness.fx(() -> {
			mp._lbl_qrg.RequestFocus();
			return null;
		});
		// The expected text is the name, two spaces, then the locator; clearing the locator field
		// first proves the lookup filled it.
		AppHarness.await("name on main window", () -> mp._lbl_name.getText().equals("Hans  JN48QM"), 5000);
		assertEquals("JN48QM", AppHarness.fx(() -> mp._lbl_locator_in.getText()));
		AppHarness.fx(() -> {
			mp._lbl_call.setText("");
			mp._lbl_locator_in.setText("");
			mp._lbl_name.setText("");
			return null;
		});

		// export, delete from the setup page, import back into the empty store
		Path exp = Files.createTempDirectory("callexport");
		assertTrue(AppHarness.fx(() -> service_zusatz_info._export("Name", exp.toString(), "names.txt")));
		assertTrue(Files.readString(exp.resolve("names.txt")).contains("DL2XYZ:Hans"));
		// n is the store size before deleting, compared later with the import's count.
		int n = starter._callname.getSize();
		AppHarness.fx(() -> {
			main._setuppage._spn_zinfo._setselectedindex(0);
			// The delete asks for confirmation; the store is empty only after OK is pressed.
			return main._setuppage._btn_zi_delete_click();
		});
		AppHarness.pressWhenShown("OK", 5000);
		assertEquals(0, starter._callname.getSize());
		AppHarness.fx(() -> {
			// The status is cleared so the await matches only this import's message.
			main._setuppage._lbl_status.setText("");
			service_zusatz_info._import("Name", exp.toString(), "names.txt");
			return null;
		});
		AppHarness.await("import callback", () -> main._setuppage._lbl_status.getText().equals("Import: " + n + " Einträge übernommen, 0 fehlerhaft."), 5000);
		AppHarness.pressWhenShown("OK", 5000);
		assertEquals(n, starter._callname.getSize());
		assertEquals("Hans", starter._callname.Get("DL2XYZ"));
	}

	@Test
	void storeRules() throws Exception {
		AppHarness.start();
		Path dir = Files.createTempDirectory("callrules");
		// an import key with prefix and suffix is stored under its base call, in any case
		Files.writeString(dir.resolve("loc.txt"), "#Call:Loc\nea8/dl3abc/p:JO31AA\n");
		AppHarness.fx(() -> {
			main._setuppage._lbl_status.setText("");
			service_zusatz_info._import("Locator", dir.toString(), "loc.txt");
			return null;
		});
		AppHarness.await("import", () -> main._setuppage._lbl_status.getText().startsWith("Import: 1 "), 5000);
		AppHarness.pressWhenShown("OK", 5000);
		// The lower-case key ea8/dl3abc/p ends up under DL3ABC; the #Call:Loc header is not
		// counted, as the status beginning "Import: 1 " shows.
		assertEquals("JO31AA", starter._callloc.Get("DL3ABC"));
		// deleting one store empties its list only
		AppHarness.fx(() -> {
			// A name is saved first so the test can show that deleting the locator store leaves
			// the name store untouched.
			service_zusatz_info._save_z_info("Name", "DL3ABC", "Otto");
			return service_zusatz_info._deletedb("Locator");
		});
		assertEquals(0, starter._callloc.getSize());
		assertEquals("Otto", starter._callname.Get("DL3ABC"));
		// an export that cannot be written reports false
		assertFalse(AppHarness.fx(() -> service_zusatz_info._export("Name", dir.resolve("missing").toString(), "x.txt")));
	}

	@Test
	void baseCallFromPrefixAndSuffix() throws Exception {
		// Called as a plain static method, without the harness; the cases are prefix and suffix,
		// spaces with a prefix, a call starting with a digit, and a suffix alone giving "".
		assertEquals("DL1ABC", servicemodul._getcall("EA8/DL1ABC/P"));
		assertEquals("PA3XYZ", servicemodul._getcall(" DL/PA3XYZ "));
		assertEquals("9A1AA", servicemodul._getcall("9A1AA/M"));
		assertEquals("", servicemodul._getcall("/P"));
	}
}
