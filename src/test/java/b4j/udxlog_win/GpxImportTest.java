package b4j.udxlog_win;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.List;
import java.util.Properties;
import java.util.TreeMap;
import java.util.concurrent.Callable;

import org.junit.jupiter.api.Test;

/**
 * A GPX file, chosen on the "Setup Page", goes through gpx_service ("Parse") into Berge of
 * BergePos.db and into gma_locator.txt; the page shows the result that GPX_Service_Fin brings.
 */
class GpxImportTest {
	@Test
	void threeWaypointsBecomeThreeRows() throws Exception {
		Path f = gpx("drei.gpx", wpt("47.1", "8.1", "T8/GP-001", "Eins JN47AC", "1000"),
				wpt("47.2", "8.2", "T8/GP-002", "Zwei", "0.5"), wpt("47.3", "8.3", "T8/GP-003", "Drei", "900"));
		assertEquals("Fertig: Gipfeldaten gespeichert.", importFile(f));
		assertTrue(progressShown);
		// the locator is taken out of the comment, else computed from lat/lon; an elevation <= 1 is dropped
		assertEquals(new TreeMap<>(java.util.Map.of("T8/GP-001", "47.1|8.1|Eins |JN47AC|1000",
				"T8/GP-002", "47.2|8.2|Zwei|JN47CE|", "T8/GP-003", "47.3|8.3|Drei|JN47DH|900")), rows("T8/GP-%"));
		Properties p = new Properties();
		try (Reader r = Files.newBufferedReader(Path.of(starter._liste_gma_pos, "gma_locator.txt"))) {
			p.load(r);
		}
		assertEquals(List.of("JN47AC", "JN47CE", "JN47DH"),
				List.of(p.getProperty("T8/GP-001"), p.getProperty("T8/GP-002"), p.getProperty("T8/GP-003")));
	}

	/** A file with one waypoint is imported too; a file that does not parse is reported as an error. */
	@Test
	void singleWaypointAndBrokenFile() throws Exception {
		assertEquals("Fertig: Gipfeldaten gespeichert.", importFile(gpx("einer.gpx", wpt("48.1", "9.1", "T8/GB-010", "Solo", "700"))));
		assertEquals("48.1|9.1|Solo|JN48NC|700", rows("T8/GB-010").get("T8/GB-010"));
		Path bad = gpx("kaputt.gpx", "<wpt lat=\"1\" lon=\"2\"><name>T8/GB-011");
		assertTrue(importFile(bad).startsWith("Fehler: "));
		assertFalse(rows("T8/GB-011").containsKey("T8/GB-011"));
	}

	static boolean progressShown;

	/** What the GPX import button does after its file chooser; returns the result shown. */
	static String importFile(Path f) throws Exception {
		return result(() -> AppHarness.fx(() -> {
			gpx_service._dowhat = "Parse";
			gpx_service._parsfile_pfad = f.getParent().toString();
			gpx_service._parsfile_datei = f.getFileName().toString();
			gpx_service._service_start();
			progressShown = starter._progdialogalt_run;
			return null;
		}));
	}

	/** Opens the setup page from the menu, runs start, waits for the message there and closes both; returns the message. */
	static String result(Callable<Void> start) throws Exception {
		AppHarness.start();
		AppHarness.fx(() -> {
			main._setuppage._lbl_status.setText("");
			return b4xpages._mainpage()._mnu_setup_click();
		});
		start.call();
		AppHarness.await("result on the setup page", () -> main._setuppage._lbl_status.getText().length() > 0, 20000);
		AppHarness.pressWhenShown("OK", 5000);
		assertFalse(AppHarness.fx(() -> starter._progdialogalt_run || starter._progdialogspin_run));
		return AppHarness.fx(() -> {
			b4xpages._closepage(main._setuppage);
			return main._setuppage._lbl_status.getText();
		});
	}

	/** Berg -> "Lat|Lon|Cmt|Loc|Ele" of the rows whose Berg is LIKE the pattern. */
	static TreeMap<String, String> rows(String like) throws Exception {
		TreeMap<String, String> m = new TreeMap<>();
		try (Connection c = DriverManager.getConnection("jdbc:sqlite:" + Path.of(starter._pfad_service, "BergePos.db"));
				ResultSet r = c.createStatement().executeQuery("SELECT Berg,Lat,Lon,Cmt,Loc,Ele FROM Berge WHERE Berg LIKE '" + like + "'")) {
			while (r.next())
				m.put(r.getString(1), r.getString(2) + "|" + r.getString(3) + "|" + r.getString(4) + "|" + r.getString(5) + "|" + r.getString(6));
		}
		return m;
	}

	static String wpt(String lat, String lon, String name, String cmt, String ele) {
		return "<wpt lat=\"" + lat + "\" lon=\"" + lon + "\"><name>" + name + "</name><cmt>" + cmt + "</cmt><ele>" + ele + "</ele></wpt>\n";
	}

	static Path gpx(String name, String... wpts) throws Exception {
		Path f = Files.createTempDirectory("gpx").resolve(name);
		Files.writeString(f, "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<gpx version=\"1.1\" creator=\"test\">\n" + String.join("", wpts) + "</gpx>\n");
		return f;
	}
}
