/*
 * Exercises the OSM map page osm_karte. It checks that locators typed on the main page draw a QSO
 * line with pins, that map settings are saved to and read back from the OSM store, that a target
 * pin is labelled from Statistik.db, and how a distance maps to a zoom level. Each UI step runs on
 * the FX thread through AppHarness.fx, and waits use AppHarness.await. Shared state (main page
 * fields, the open page, the setup store, the statistics file) is put back in finally blocks, so
 * later tests start alike.
 */
package b4j.udxlog_win;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import b4j.udxlog_win.comaputilities._tmapshapeimage;
import b4j.udxlog_win.comaputilities._tmapshapeline;
import javafx.scene.Node;
import javafx.scene.control.CheckBox;
import javafx.scene.control.Label;
import javafx.scene.layout.GridPane;
import javafx.stage.Window;

/** The OSM map page (osm_karte): the line of the current QSO with its pins, and its settings. */
class OsmKarteTest {
	/**
	 * One start serves every test, since all of them use the page held by main.
	 */
	@BeforeAll
	static void start() throws Exception {
		AppHarness.start();
	}

	@Test
	void mapShowsLineAndPinsOfTheQso() throws Exception {
		try {
			AppHarness.fx(() -> {
				b4xmainpage mp = b4xpages._mainpage();
				// Profile view is off and map view is on, so the two locators below draw on the
				// map.
				mp._view_profil.setChecked(false);
				mp._view_karte.setChecked(true);
				mp._lbl_vomberg.setText("JO62QM");
				mp._lbl_locator_in.setText("JN58TD");
				return null;
			});
			// The wait ends once the drawing holds four shapes: the line first, then a pin at
			// index 1.
			AppHarness.await("line", () -> map()._getmap().fShapes.getSize() == 4, 5000);
			AppHarness.fx(() -> {
				_tmapshapeline line = (_tmapshapeline) ((cvmap.shape) map()._getmap().fShapes.Get(0)).def;
				// The line's ends are the centres of the two locator squares; 13.375 is the centre
				// longitude of JO62QM.
				assertEquals(52.5208333, line.fFrom.fLat, 1e-6);
				assertEquals(13.375, line.fFrom.fLng, 1e-9);
				assertEquals(48.1458333, line.fTo.fLat, 1e-6);
				assertEquals(11.625, line.fTo.fLng, 1e-9);
				// The text after "nach" is empty because no target name was given.
				assertEquals("Home nach , 502.6km", line.fData);
				_tmapshapeimage pin = (_tmapshapeimage) ((cvmap.shape) map()._getmap().fShapes.Get(1)).def;
				assertEquals("PointX", pin.fData);
				assertEquals(52.5208333, pin.fLatLng.fLat, 1e-6);
				// The map centre is midway between the ends: (52.5208333 + 48.1458333) / 2 =
				// 50.3333333.
				assertEquals(50.3333333, map()._getcenterlatlng().fLat, 1e-6);
				return null;
			});
		} finally {
			// Clearing the fields and closing the page must leave the map empty, as the next line
			// checks.
			AppHarness.fx(() -> {
				b4xmainpage mp = b4xpages._mainpage();
				mp._lbl_vomberg.setText("");
				mp._lbl_locator_in.setText("");
				mp._view_karte.setChecked(false);
				b4xpages._closepage(main._page_osm_karte);
				return null;
			});
		}
		assertEquals(0, AppHarness.fx(() -> map()._getmap().fShapes.getSize()));
	}

	/** The settings dialog saves section "OSM"; at the next start the page reads it back. */
	@Test
	void settingsSavedToOsmComeBack() throws Exception {
		AppHarness.fx(() -> {
			b4xpages._showpage("OSM Karte");
			// Opening the page first gives the menu a map to set up.
			main._page_osm_karte._fcvmap_menuclicked();
			return null;
		});
		// tick returns false until the dialog shows, so the wait also ticks both boxes.
		AppHarness.await("settings dialog", () -> tick("Mitte anzeigen") && tick("Gitter anzeigen"), 5000);
		AppHarness.pressWhenShown("OK", 5000);
		Path osm = Path.of(starter._pfad_service, "OSM.map");
		AppHarness.await("OSM.map", () -> Files.exists(osm), 5000);
		String saved = Files.readString(osm);
		assertTrue(saved.contains("ShowCenter=1") && saved.contains("ShowGrid=1"), saved);
		// the store as the next start reads it
		kvs_setup next = new kvs_setup();
		next._initialize(main.ba);
		anywheresoftware.b4a.objects.collections.Map old = main._setuppage._kvs._osm_key;
		try {
			AppHarness.fx(() -> {
				main._setuppage._kvs._osm_key = next._osm_key;
				// Showing the centre is switched off first, so true after ready can only come from
				// the store.
				map()._setshowcenter(false);
				main._page_osm_karte._fcvmap_ready();
				return null;
			});
			assertTrue(AppHarness.fx(() -> map()._getshowcenter()));
		} finally {
			AppHarness.fx(() -> {
				main._setuppage._kvs._osm_key = old;
				return b4xpages._closepage(main._page_osm_karte);
			});
		}
	}

	/** Statistik.db labels a target summit that it holds, no other target; it is closed after each line. */
	@Test
	void statisticsOfTheTargetSummit() throws Exception {
		// The file is made in the maps folder here and deleted in finally.
		Path db = Path.of(starter._pfad_karten, "Statistik.db");
		try (Connection c = DriverManager.getConnection("jdbc:sqlite:" + db); Statement s = c.createStatement()) {
			s.execute("CREATE TABLE TimeStamp (ID INTEGER, datum TEXT, zeit TEXT)");
			s.execute("INSERT INTO TimeStamp VALUES (1, '2024-05-01', '12:00'), (2, '2024-05-02', '13:00')");
			s.execute("CREATE TABLE StatistikZum (Berg TEXT, m2 TEXT, m2_calls TEXT, cm70 TEXT, cm70_calls TEXT, cm23 TEXT, cm23_calls TEXT, cm13 TEXT, cm13_calls TEXT)");
			s.execute("INSERT INTO StatistikZum VALUES ('DM/BW-001 Feldberg', 'X', '3', '5', '1', '-', '0', '-', '0')");
		}
		try {
			// The label joins the summit's full name, the 2024-05-01 time stamp and the 2m values
			// "X, 3".
			assertTrue(target("DM/BW-001").startsWith("DM/BW-001 Feldberg, Statistikwerte von: 2024-05-01, 12:00\n2m  : X, 3"));
			assertEquals("DM/ST-001", target("DM/ST-001")); // not in the statistics
			assertEquals("", target("")); // a target given by its locator
			// /proc/self/fd lists the open files of this process on Linux; none may point to
			// Statistik.db once drawing ends.
			try (var fds = Files.list(Path.of("/proc/self/fd"))) {
				assertEquals(0, fds.filter(f -> link(f).endsWith("Statistik.db")).count());
			}
		} finally {
			AppHarness.fx(() -> {
				main._page_osm_karte._loesche_karte();
				return b4xpages._closepage(main._page_osm_karte);
			});
			// The file is deleted after the page is closed.
			Files.delete(db);
		}
	}

	/** Draws a line as loc_service does, to a target of this name; the label of the target pin. */
	private static String target(String name) throws Exception {
		// The keys give the line's two ends, the names and the band; the target pin is shape index
		// 3.
		return AppHarness.fx(() -> {
			b4xpages._showpage("OSM Karte");
			anywheresoftware.b4a.objects.collections.Map m = new anywheresoftware.b4a.objects.collections.Map();
			m.Initialize();
			for (Object[] kv : new Object[][] { { "LatVon", 52.52 }, { "LonVon", 13.375 }, { "LatZum", 47.87 }, { "LonZum", 8.0 },
					{ "NameLine", "Home nach " + name }, { "NameVon", "Ich" }, { "NameZum", name }, { "Band", "2m" } })
				m.Put(kv[0], kv[1]);
			main._page_osm_karte._zeichne_karte_line(m);
			return String.valueOf(((_tmapshapeimage) ((cvmap.shape) map()._getmap().fShapes.Get(3)).def).fData);
		});
	}

	/**
	 * A descriptor that closes between listing and reading gives "" and is not counted.
	 */
	private static String link(Path fd) {
		try {
			return Files.readSymbolicLink(fd).toString();
		} catch (Exception e) {
			return "";
		}
	}

	/** The zoom level whose metres per pixel still fit the distance on the page. */
	@Test
	void zoomLevelForDistance() throws Exception {
		osm_karte page = main._page_osm_karte;
		// 300 gives level 8; the range ends at 1 for 40000 and at 19 for 0.001.
		assertEquals(8, AppHarness.fx(() -> (int) page._getzoomlevel_dist(300, 0)));
		assertEquals(1, AppHarness.fx(() -> (int) page._getzoomlevel_dist(40000, 0)));
		assertEquals(19, AppHarness.fx(() -> (int) page._getzoomlevel_dist(0.001, 0)));
	}

	private static cvmap map() {
		return main._page_osm_karte._fcvmap;
	}

	/** Ticks the check box of the dialog row with this title; false while there is none. */
	private static boolean tick(String title) {
		// Searches every showing window's grid panes for a label with this title, then selects the
		// check box in the same grid row.
		for (Window w : Window.getWindows())
			for (Node g : w.isShowing() ? w.getScene().getRoot().lookupAll("*") : java.util.List.<Node>of())
				if (g instanceof GridPane)
					for (Node n : ((GridPane) g).getChildren())
						if (n instanceof Label && title.equals(((Label) n).getText()))
							for (Node c : ((GridPane) g).getChildren())
								if (c instanceof CheckBox && GridPane.getRowIndex(c).equals(GridPane.getRowIndex(n))) {
									((CheckBox) c).setSelected(true);
									return true;
								}
		return false;
	}
}
