package b4j.udxlog_win;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

import org.junit.jupiter.api.Test;

import anywheresoftware.b4j.objects.FileChooserWrapper;
import anywheresoftware.b4j.objects.Form;

import javafx.scene.control.Button;
import javafx.scene.control.DialogPane;
import javafx.scene.control.MenuItem;
import javafx.stage.Stage;
import javafx.stage.Window;

/**
 * The main window's menu "Log prüfen", answered with the current log file, or with files that the
 * file chooser of the other answer hands back; each hit is shown in the log view and answered with continue.
 */
class LogCheckTest {
	/** The IDs shown in the log view for each hit, in turn. */
	final List<String> hits = new ArrayList<>();

	/** Makes the current log file (servicemodul._gendateiname) in a new log folder; rows: Datum, Zeit, Call, Band, Mode, vomBerg, zumBerg. */
	static Path logFile(String[]... rows) throws Exception {
		AppHarness.start();
		Path dir = Files.createTempDirectory("udxcheck");
		Path f = dir.resolve(AppHarness.fx(() -> servicemodul._gendateiname()));
		try (Connection c = DriverManager.getConnection("jdbc:sqlite:" + f); Statement s = c.createStatement()) {
			s.execute(starter._tablegenquery);
			PreparedStatement p = c.prepareStatement("INSERT INTO log (Datum,Zeit,Call,Send,Recive,Band,Mode,vomBerg,zumBerg,Kommentar) VALUES (?,?,?,'59','59',?,?,?,?,'')");
			for (String[] r : rows) {
				for (int i = 0; i < 7; i++)
					p.setString(i + 1, r[i]);
				p.execute();
			}
		}
		return f;
	}

	static String[] qso(String datum, String zeit, String call, String band, String mode, String von, String zum) {
		return new String[] { datum, zeit, call, band, mode, von, zum };
	}

	/** Runs the check from the menu on the current log in f's folder; answers continue (abort at hit abortAt); returns the summary. */
	String check(Path f, int abortAt) throws Exception {
		return check(f, abortAt, "txt_LogCheck_C");
	}

	/** The same, with the answer of this text key to the question which files to check. */
	String check(Path f, int abortAt, String answer) throws Exception {
		String pfad = AppHarness.fx(() -> main._setuppage._varlogpfad);
		try {
			AppHarness.fx(() -> {
				main._setuppage._varlogpfad = f.getParent().toString();
				for (MenuItem mi : b4xpages._mainpage()._menubar1.getMenus().get(0).getItems())
					if ("mnu_logcheck".equals(mi.getId()))
						mi.fire();
				return null;
			});
			AppHarness.pressWhenShown(main._loc._localize(answer), 10000);
			while (true) {
				AppHarness.await("a hit or the summary", () -> summary() != null || weiter(), 20000);
				String s = AppHarness.fx(() -> {
					DialogPane d = summary();
					if (d != null)
						((Button) d.lookupButton(d.getButtonTypes().get(0))).fire();
					return d == null ? null : d.getContentText();
				});
				if (s != null) {
					AppHarness.await("the end of the check", () -> !logcheck._varchecklogrun, 10000);
					return s;
				}
				hits.add(AppHarness.fx(() -> {
					TreeSet<Integer> ids = new TreeSet<>();
					for (Object r : main._page_logview._tbl_log.getItems().getObject())
						ids.add(Integer.valueOf(((String[]) r)[0]));
					(hits.size() == abortAt ? main._page_logview._btn_abbruch : main._page_logview._btn_weiter).getObject().fire();
					return ids.toString();
				}));
			}
		} finally {
			AppHarness.fx(() -> main._setuppage._varlogpfad = pfad);
		}
	}

	static boolean weiter() {
		Button b = main._page_logview._btn_weiter.getObject();
		return b.isVisible() && !b.isDisabled();
	}

	/** The message with title txt_dups_end, null while none is shown. */
	static DialogPane summary() {
		for (Window w : Window.getWindows())
			if (w.isShowing() && w instanceof Stage && main._loc._localize("txt_dups_end").equals(((Stage) w).getTitle()))
				return (DialogPane) w.getScene().getRoot();
		return null;
	}

	@Test
	void eachFaultShownInTurnThenSummaryAndTheOpenLogBack() throws Exception {
		Path f = logFile(qso("20240501", "1000", "DL1OK", "20m", "SSB", "DM/BW-001", ""),
				qso("20240502", "1000", "DL2DUP", "40m", "CW", "DM/BW-002", ""), // 2, 3: repeated QSO
				qso("20240502", "1005", "DL2DUP", "40m", "CW", "DM/BW-002", ""),
				qso("20240503", "1100", "DL3MO", "20m", "", "DM/BW-031", ""), // 4: no Mode
				qso("20240503", "1110", "DL3BA", "", "SSB", "DM/BW-032", ""), // 5: no Band
				qso("20240503", "1120", "", "20m", "SSB", "DM/BW-033", ""), // 6: no Call
				qso("20240504", "1200", "DL4SAME", "2m", "FM", "DM/BW-004", "dm/bw-004"), // 7: same from/to
				qso("20240505", "1300", "DL5ODD/", "2m", "FM", "DM/BW-005", ""), // 8: call ends with /
				qso("20240506", "1400", "DL6REF", "2m", "FM", "DM/BW-006", ""), // 9, 10: repeated reference
				qso("20240506", "1410", "DL6REF", "2m", "FM", "DM/BW-006 Hornisgrinde", ""));
		Path before = LogViewTest.openNewLog();
		String s = check(f, -1);
		assertEquals(List.of("[2, 3]", "[4]", "[5]", "[6]", "[7]", "[8]", "[2, 3]", "[9, 10]"), hits);
		assertEquals(main._loc._localize("txt_dups_Suc") + "\n" + f.getParent() + "; " + f.getFileName(), s);
		// the log open before the check is shown again, unfiltered
		assertEquals(before.getParent() + "|" + before.getFileName(), AppHarness.fx(() -> main._page_logview._offendatei));
		assertFalse(AppHarness.fx(() -> main._page_logview._dupsmode));
		LogViewTest.awaitRows(5);
	}

	@Test
	void repeatedQsoIsSameDayCallBandModeAndReferencesAtAnyTime() throws Exception {
		Path f = logFile(qso("20240502", "1000", "DL2A", "40m", "CW", "DM/BW-002", "OE/TI-001"),
				qso("20240502", "2300", "DL2A", "40m", "CW", "DM/BW-002", "OE/TI-001"),
				qso("20240502", "1000", "DL2B", "40m", "CW", "DM/BW-002", ""), // other band, other mode, other day: no repeat
				qso("20240502", "1001", "DL2B", "20m", "CW", "DM/BW-002", ""),
				qso("20240502", "1002", "DL2B", "40m", "SSB", "DM/BW-002", ""),
				qso("20240503", "1000", "DL2B", "40m", "CW", "DM/BW-002", ""));
		check(f, -1);
		// shown as repeated QSO, then as repeated references
		assertEquals(List.of("[1, 2]", "[1, 2]"), hits);
	}

	@Test
	void oddCallBeginsOrEndsWithSlashAndSameReferenceOnBothSides() throws Exception {
		Path f = logFile(qso("20240505", "1300", "/DL5A", "2m", "FM", "DM/BW-001", ""),
				qso("20240505", "1301", "DL5B/", "2m", "FM", "DM/BW-002", ""),
				qso("20240505", "1302", "DL5C/P", "2m", "FM", "DM/BW-003", ""), // portable: no fault
				qso("20240505", "1303", "DL5D", "2m", "FM", "DM/BW-004", "DM/BW-004"),
				qso("20240505", "1304", "DL5E", "2m", "FM", "DM/BW-004", "DM/BW-005"));
		String s = check(f, -1);
		assertEquals(List.of("[4]", "[1]", "[2]"), hits);
		assertTrue(s.startsWith(main._loc._localize("txt_dups_Suc")));
	}

	@Test
	void repeatedReferenceAloneIsAFaultAndOtherDaysAreNot() throws Exception {
		Path f = logFile(qso("20240506", "1400", "DL6A", "2m", "FM", "DM/BW-006", "OE/TI-001"),
				qso("20240506", "1410", "DL6A", "2m", "FM", "DM/BW-006 Hornisgrinde", "OE/TI-001 Gipfel"),
				qso("20240507", "1400", "DL6A", "2m", "FM", "DM/BW-006", "OE/TI-001"));
		String s = check(f, -1);
		assertEquals(List.of("[1, 2]"), hits);
		assertTrue(s.startsWith(main._loc._localize("txt_dups_Suc")), s);
	}

	@Test
	void onlyALogWithoutHitsIsNothingFoundAndAbortEndsTheCheck() throws Exception {
		Path clean = logFile(qso("20240501", "1000", "DL1A", "20m", "SSB", "DM/BW-001", ""));
		assertTrue(check(clean, -1).startsWith(main._loc._localize("txt_dups_noErr") + "\n" + clean.getParent()));
		assertEquals(List.of(), hits);
		String[][] fifty = new String[50][];
		for (int i = 0; i < 50; i++)
			fifty[i] = qso("20240601", String.valueOf(1000 + i), "DL" + i + "F", "20m", "", "DM/BW-1" + i, "");
		assertTrue(check(logFile(fifty), -1).startsWith(main._loc._localize("txt_dups_Suc")));
		assertEquals(50, hits.size());
		hits.clear();
		Path f = logFile(qso("20240502", "1000", "DL2A", "40m", "CW", "DM/BW-002", ""), qso("20240502", "1005", "DL2A", "40m", "CW", "DM/BW-002", ""),
				qso("20240503", "1100", "DL3A", "20m", "", "DM/BW-031", ""));
		assertTrue(check(f, 0).endsWith(main._loc._localize("txt_dups_abb")));
		assertEquals(List.of("[1, 2]"), hits);
		// no later section goes on: the checked file is closed
		AppHarness.await("the checked file closed", () -> !logcheck._sql_check.IsInitialized(), 5000);
	}

	/** Files chosen in the file chooser of the other answer: one result per file, each file in full. */
	@Test
	void aFileThatFailsIsAnErrorAndTheNextFileIsCheckedInFull() throws Exception {
		Path log = logFile(qso("20240502", "1000", "DL2A", "40m", "CW", "DM/BW-002", ""), qso("20240502", "1005", "DL2A", "40m", "CW", "DM/BW-002", ""));
		Path notLog = log.resolveSibling("calls.db"), oldLog = log.resolveSibling("alt.db");
		try (Connection c = DriverManager.getConnection("jdbc:sqlite:" + notLog); Statement s = c.createStatement()) {
			s.execute("CREATE TABLE Calls (Call TEXT)");
		}
		// a log without the column Kommentar, with a repeated reference
		try (Connection c = DriverManager.getConnection("jdbc:sqlite:" + oldLog); Statement s = c.createStatement()) {
			s.execute("CREATE TABLE log (id INTEGER PRIMARY KEY AUTOINCREMENT, Datum TEXT, Zeit TEXT, Call TEXT, Send TEXT, Recive TEXT, Band TEXT, Mode TEXT, vomBerg TEXT, zumBerg TEXT)");
			s.execute("INSERT INTO log (Datum,Zeit,Call,Send,Recive,Band,Mode,vomBerg,zumBerg) VALUES ('20240506','1400','DL6A','59','59','2m','FM','DM/BW-006',''),"
					+ "('20240506','1410','DL6A','59','59','2m','FM','DM/BW-006 Horn','')");
		}
		FileChooserWrapper fc = servicemodul._fc;
		servicemodul._fc = new FileChooserWrapper() {
			@Override
			public anywheresoftware.b4a.objects.collections.List ShowOpenMultiple(Form owner) {
				anywheresoftware.b4a.objects.collections.List l = new anywheresoftware.b4a.objects.collections.List();
				l.Initialize();
				for (Path f : new Path[] { notLog, oldLog, log })
					l.Add(f.toString());
				return l;
			}
		};
		try {
			check(log, -1, "txt_LogCheck_A");
		} finally {
			servicemodul._fc = fc;
		}
		String d = log.getParent() + "; ";
		// the summary lists each list sorted
		assertEquals("[]|[" + d + "alt.db, " + d + "calls.db]|[" + d + log.getFileName() + "]",
				AppHarness.fx(() -> logcheck._l_0.getObject() + "|" + logcheck._l_err.getObject() + "|" + logcheck._l_suc.getObject()));
		assertEquals(List.of("[1, 2]", "[1, 2]"), hits);
	}
}
