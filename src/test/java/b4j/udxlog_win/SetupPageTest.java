/*
 * Checks that the Setup Page writes its controls into the kvs_setup store and that other modules
 * act on those values. A fresh kvs_setup from nextStart sees what the page saved;
 * starter._callliste builds the call list from calls.db when the list position is "Auto";
 * servicemodul._gendateiname2 forms the log file name from the save mode, the name format and the
 * name box. open() shows the page once for all tests, and close() hides it again only if it was
 * not showing before. Each test sets its controls back at the end, because the store keeps them
 * for the next start.
 */
package b4j.udxlog_win;

import static b4j.udxlog_win.AppHarness.fx;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.time.LocalDateTime;
import java.time.ZoneId;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import javafx.scene.control.CheckBox;
import javafx.scene.control.SingleSelectionModel;

/** The Setup Page keeps its settings in section "Setup" of the store; the lists and log file names follow them. */
class SetupPageTest {
	static setuppage sp;
	/**
	 * Remembers whether the page was already showing, so close() leaves it as it was found.
	 */
	static boolean wasOpen;

	@BeforeAll
	static void open() throws Exception {
		AppHarness.start();
		sp = main._setuppage;
		wasOpen = fx(() -> b4xpages._getnativeparent(sp).stage.isShowing());
		fx(() -> b4xpages._showpage("Setup Page"));
	}

	@AfterAll
	static void close() throws Exception {
		if (!wasOpen)
			fx(() -> b4xpages._closepage(sp));
	}

	/**
	 * Reaches through the b4xcombobox wrapper to its JavaFX combo, so the tests can select by
	 * index or by value.
	 */
	static SingleSelectionModel<Object> combo(b4xcombobox c) {
		return c._cmbbox.getObject().getSelectionModel();
	}

	/** A loaded store, as the next start reads it from the service folder. */
	static kvs_setup nextStart() throws Exception {
		return fx(() -> {
			// A new store initialized with null on the JavaFX thread; it loads what was saved
			// instead of reading the page's own _kvs.
			kvs_setup k = new kvs_setup();
			k._initialize(null);
			return k;
		});
	}

	@Test
	void changedSettingsAreThereAtTheNextLoad() throws Exception {
		CheckBox jump = sp._chk_jumpp.getObject();
		boolean before = jump.isSelected();
		fx(() -> {
			// fire toggles the box as a click does, so the saved value is the opposite of before;
			// the second fire after the checks turns it back.
			jump.fire();
			sp._box_setup_lon.setText("12.25");
			// Saves into section OSM through the page's store; the integer 7 comes back from the
			// reloaded map as the string "7".
			sp._kvs._savesetupmap("OSM", Common.createMap(new Object[] {"Test_Entry", 7}));
			return null;
		});
		kvs_setup k = nextStart();
		assertEquals(!before, BA.ObjectToBoolean(k._setupkey.Get("varSetup3_JumpP")));
		assertEquals(!before, sp._varsetup3_jumpp);
		assertEquals("12.25", k._setupkey.Get("Setup_Lon"));
		assertEquals("7", k._osm_key.Get("Test_Entry"));
		fx(() -> {
			jump.fire();
			sp._box_setup_lon.setText("");
			return null;
		});
	}

	@Test
	void autoCallListComesFromCallsDb() throws Exception {
		// calls.db in the service folder gets two rows with the current time, one with 7 and one
		// with 2 in the third column; only the first is expected in the Auto list.
		String db = "jdbc:sqlite:" + new File(starter._pfad_service, "calls.db");
		long now = System.currentTimeMillis();
		try (Connection c = DriverManager.getConnection(db)) {
			// INSERT OR REPLACE keeps a rerun from failing on rows left by a run that stopped
			// early.
			c.createStatement().executeUpdate("INSERT OR REPLACE INTO Calls VALUES ('ZZ9HI', " + now + ", 7, 0), ('ZZ9LO', " + now + ", 2, 0)");
		}
		try {
			fx(() -> {
				combo(sp._spn_pos_callliste).select("Auto");
				return starter._callliste();
			});
			assertEquals("Auto", nextStart()._setupkey.Get("Setup_Pos_CallListe"));
			assertTrue(starter._liste_calls.IndexOf("ZZ9HI") >= 0);
			assertFalse(starter._liste_calls.IndexOf("ZZ9LO") >= 0);
		} finally {
			// Even when an assertion fails, the ZZ9 rows are removed and the position is set back
			// to Intern, which rebuilds the list without them.
			try (Connection c = DriverManager.getConnection(db)) {
				c.createStatement().executeUpdate("DELETE FROM Calls WHERE Call LIKE 'ZZ9%'");
			}
			fx(() -> {
				combo(sp._spn_pos_callliste).select("Intern");
				return starter._callliste();
			});
		}
	}

	/** servicemodul._gendateiname2 names the log file from the page's save mode, name format and own name. */
	@Test
	void logFileNameFollowsTheSaveMode() throws Exception {
		// Local noon on a fixed day, so the expected names do not depend on when the test runs.
		long ts = LocalDateTime.of(2024, 3, 5, 12, 0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
		int mode = fx(() -> sp._spinnersavemode._getselectedindex());
		int format = fx(() -> sp._spn_dateiformat._getselectedindex());
		// Each case is save mode, name format, name box, expected name. Mode 0 gives the year, 1
		// year and month, 2 year and week number (10 here), 3 year, month and day; format 1
		// reverses the order. Mode 4 uses the name box, "Logfile" when it is empty, and adds .db
		// unless the name already ends in .db in any letter case.
		String[][] cases = {{"0", "0", "", "UDXLog_2024.db"}, {"1", "0", "", "UDXLog_2024_03.db"}, {"1", "1", "", "UDXLog_03_2024.db"},
				{"2", "0", "", "UDXLog_2024_10.db"}, {"2", "1", "", "UDXLog_10_2024.db"}, {"3", "0", "", "UDXLog_2024_03_05.db"},
				{"3", "1", "", "UDXLog_05_03_2024.db"}, {"4", "0", "", "UDXLog_Logfile.db"}, {"4", "0", "Urlaub", "Urlaub.db"},
				{"4", "0", "Urlaub.DB", "Urlaub.DB"}};
		try {
			long jan1 = LocalDateTime.of(2021, 1, 1, 12, 0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
			// Week numbers follow the ISO week year: a day early in January that belongs to the
			// last week of the previous year gives that year and week 53.
			assertEquals("UDXLog_2020_53.db", fx(() -> { // 1 January 2021 lies in the last week of 2020
				combo(sp._spinnersavemode).select(2);
				combo(sp._spn_dateiformat).select(0);
				return servicemodul._gendateiname2(jan1);
			}));
			for (String[] c : cases) {
				assertEquals(c[3], fx(() -> {
					combo(sp._spinnersavemode).select(Integer.parseInt(c[0]));
					combo(sp._spn_dateiformat).select(Integer.parseInt(c[1]));
					sp._lbl_dateinamein.setText(c[2]);
					return servicemodul._gendateiname2(ts);
				}), String.join(",", c));
			}
			// The last case left mode 4, and the reloaded store already holds it, so a selection
			// is saved without any further step.
			assertEquals("4", nextStart()._setupkey.Get("SaveMode"));
		} finally {
			// Restores the mode and format read before the cases and empties the name box.
			fx(() -> {
				sp._lbl_dateinamein.setText("");
				combo(sp._spinnersavemode).select(mode);
				combo(sp._spn_dateiformat).select(format);
				return null;
			});
		}
	}
}
