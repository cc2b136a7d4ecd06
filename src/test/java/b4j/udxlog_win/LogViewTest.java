/*
 * Builds a small SQLite log with the app's own table statement and opens it in the log view, as
 * the menu does after the file chooser. The test checks the column heads, one row and the count
 * label. openNewLog, awaitRows and row are shared by the edit, filter and check tests, which all
 * start from these five rows.
 */
package b4j.udxlog_win;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;

import org.junit.jupiter.api.Test;

import javafx.scene.control.TableColumn;

/** A log file of the user's, opened as the menu does after the file chooser, shows its QSOs. */
class LogViewTest {
	/** A new log file (table log of starter._tablegenquery) with five QSOs, opened in the "Logview Page". */
	static Path openNewLog() throws Exception {
		// The app must be running before its static pages are used.
		AppHarness.start();
		// A new temporary folder per call gives each test its own file.
		Path dir = Files.createTempDirectory("log");
		try (Connection c = DriverManager.getConnection("jdbc:sqlite:" + dir.resolve("mein.db"));
				Statement s = c.createStatement()) {
			s.execute(starter._tablegenquery);
			// Row 1 carries a tag comment and QSL sent, row 4 a GMA upload mark, and row 5 a QSL
			// received date.
			s.execute("INSERT INTO log (Datum,Zeit,Call,Send,Recive,Band,Mode,vomBerg,zumBerg,Kommentar,GMA_Upload,QSL_SND,QSL_SND_Date,QSL_RCV) VALUES"
					+ "('20240501','08:00','DK9TST','599','599','20m','CW','DL/AM-001','','<comment:5>hallo<name:4>Hans','','Y','20240502',''),"
					+ "('20240502','09:00','DL2XY','59','59','40m','SSB','DL/AM-001','OE/TI-001','','','','',''),"
					+ "('20240510','10:00','OE5ABC','59','59','2m','FM','DL/AM-002','','','','N','',''),"
					+ "('20240601','11:00','DK9TST','599','599','20m','CW','DL/AM-002','DL/AM-001','','20240605_E','','',''),"
					+ "('20240602','12:00','G4XYZ','599','599','40m','CW','','','','','','','20240610')");
		}
		// Rows load after the open call returns, so the count is polled instead of read once.
		AppHarness.fx(() -> main._page_logview._openlogfile(dir.toString(), "mein.db"));
		awaitRows(5);
		return dir.resolve("mein.db");
	}

	static void awaitRows(int n) throws Exception {
		// Polls the table's item count for up to ten seconds.
		AppHarness.await(n + " rows in the log view", () -> main._page_logview._tbl_log.getItems().getSize() == n, 10000);
	}

	static String[] row(int i) throws Exception {
		return AppHarness.fx(() -> (String[]) main._page_logview._tbl_log.getItems().Get(i));
	}

	@Test
	void openedLogShowsItsQsosUnderTheAliases() throws Exception {
		openNewLog();
		String heads = AppHarness.fx(() -> {
			StringBuilder sb = new StringBuilder();
			for (TableColumn<?, ?> c : main._page_logview._tbl_log.getObject().getColumns())
				sb.append(c.getText()).append(';');
			return sb.toString();
		});
		// The heads are ID, the first eleven aliases, then the three QSL columns under their raw
		// names.
		assertEquals("ID;" + String.join(";", java.util.Arrays.copyOf(starter._colnamealias, 11)) + ";QSL_SND;QSL_SND_Date;QSL_RCV;", heads);
		// Index 1 is id 2: the date is shown in the user's format, and empty fields are empty
		// strings.
		assertArrayEquals(new String[] { "2", servicemodul._datumformatieren("20240502"), "09:00", "DL2XY", "59", "59", "40m", "SSB", "DL/AM-001",
				"OE/TI-001", "", "", "", "", "" }, row(1));
		assertEquals("5 QSOs", AppHarness.fx(() -> main._page_logview._lbl_tbl_count.getText()));
		assertEquals(Boolean.TRUE, AppHarness.fx(() -> b4xpages._getnativeparent(main._page_logview).stage.isShowing()));
	}
}
