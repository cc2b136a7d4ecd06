package b4j.udxlog_win;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONObject;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;


/**
 * The "Export Page" hands the log files, folder and suffix to karte, which writes
 * Summits_Activated_x.htm and Summits_Worked_x.htm from MapRAW.html. Summits that the position
 * database lacks come from the reference service (the stand-in here).
 */
class KarteExportTest {

	@BeforeAll
	static void setUp() throws Exception {
		AppHarness.start();
		AppHarness.startGmaStandin();
	}

	@AfterAll
	static void tearDown() throws Exception {
		AppHarness.stopGmaStandin();
	}

	@Test
	void exportWritesActivatedAndWorkedMapsOfTwoLogs() throws Exception {
		Path dir = Files.createTempDirectory("karte");
		Path a = log(dir, "TourA.db", "2m|DM/BW-001|DL/AM-001|", "70cm|DM/BW-001|HB/BE-001|");
		Path b = log(dir, "TourB.db", "2m|DL/AM-001|DM/BW-001|");
		String result = export(dir, "X", false, a, b);
		assertTrue(result.startsWith("Export fertig."), result);
		assertTrue(result.endsWith("Aktivierte Berge: 2\nGearbeitete Berge: 3"), result);
		assertEquals(Map.of("2m DM/BW-001", "47.8742,8.0043", "70cm DM/BW-001", "47.8742,8.0043",
				"2m DL/AM-001", "47.4211,10.9853"), summits(dir.resolve("Summits_Activated_X.htm")));
		assertEquals(Map.of("2m DL/AM-001", "47.4211,10.9853", "70cm HB/BE-001", "46.5372,8.1261",
				"2m DM/BW-001", "47.8742,8.0043"), summits(dir.resolve("Summits_Worked_X.htm")));
	}

	/** Which QSOs count: the own summit or MY_GRIDSQUARE as activated, the other's summit or GRIDSQUARE as worked. */
	@Test
	void rulesForActivatedAndWorked() throws Exception {
		Path dir = Files.createTempDirectory("karte");
		Path l = log(dir, "Rules.db",
				"2m|DM/BW-001||", // own summit only: activated
				"2m||HB/BE-001|", // other's summit only: worked
				"2m|||<MY_GRIDSQUARE:6>JN58TD<GRIDSQUARE:6>JO62QM<EOR>", // no summits: the locators of the comment
				"2m|Hütte am See||", // neither reference nor locator: left out
				"2m|OE/TI-001||", // not in the position database: looked up through the reference service
				"40m|DM/ST-001|DM/SX-001|"); // left out by the log view's filter
		String old = starter._varfilter;
		starter._varfilter = "Band <> '40m'";
		try {
			export(dir, "R", true, l);
		} finally {
			starter._varfilter = old;
		}
		assertEquals(Map.of("2m DM/BW-001", "47.8742,8.0043", "2m JN58TD", "48.1458,11.6250",
				"2m OE/TI-001", "46.8853,10.8672"), summits(dir.resolve("Summits_Activated_R.htm")));
		assertEquals(Map.of("2m HB/BE-001", "46.5372,8.1261", "2m JO62QM", "52.5208,13.3750"),
				summits(dir.resolve("Summits_Worked_R.htm")));
	}

	/** A page that cannot be written (the suffix names a folder that is not there) fails the export and is not listed. */
	@Test
	void pageThatCannotBeWrittenFailsTheExport() throws Exception {
		Path dir = Files.createTempDirectory("karte");
		Path a = log(dir, "TourA.db", "2m|DM/BW-001|DL/AM-001|");
		assertEquals("Export fehlgeschlagen.\nAktivierte Berge: 0\nGearbeitete Berge: 0", export(dir, "DM/BW-001", false, a));
	}

	/** Sets the export page's fields as its buttons do, presses "Karten exportieren", waits for ExportKarte_Fin. */
	static String export(Path dir, String nameAdd, boolean filter, Path... logs) throws Exception {
		AppHarness.fx(() -> {
			exportpage p = main._page_export;
			p._listedatein = new anywheresoftware.b4a.objects.collections.Map();
			p._listedatein.Initialize();
			for (Path l : logs) {
				String f = l.getFileName().toString();
				p._listedatein.Put(l.toString(), new String[] {dir.toString(), f, f.replace(".db", "")});
			}
			p._ordner = dir.toString();
			p._txt_nameadd.setText(nameAdd);
			p._chk_filter.setChecked(filter);
			return p._btn_export_click();
		});
		AppHarness.await("ExportKarte_Fin", () -> !main._page_export._lbl_ergebnis.getText().startsWith("Export läuft"), 30000);
		return AppHarness.fx(() -> main._page_export._lbl_ergebnis.getText());
	}

	/** A log file of the program's own table; each row "band|vomBerg|zumBerg|Kommentar". */
	static Path log(Path dir, String name, String... rows) throws Exception {
		Path p = dir.resolve(name);
		try (Connection c = DriverManager.getConnection("jdbc:sqlite:" + p)) {
			c.createStatement().execute(starter._tablegenquery);
			PreparedStatement ps = c.prepareStatement("INSERT INTO log (Call, Band, vomBerg, zumBerg, Kommentar) VALUES ('DL1ABC',?,?,?,?)");
			for (String r : rows) {
				String[] f = r.split("\\|", -1);
				for (int i = 0; i < 4; i++)
					ps.setString(i + 1, f[i]);
				ps.execute();
			}
		}
		return p;
	}

	/** "band name" -> "lat,lon" of the bandData that the export put into the page. */
	static Map<String, String> summits(Path htm) throws Exception {
		String h = Files.readString(htm);
		assertTrue(h.contains("L.map('map')"), "the template around the data");
		int i = h.indexOf("const bandData = ") + 17;
		JSONObject o = new JSONObject(h.substring(i, h.indexOf("\n}\n", i) + 2));
		Map<String, String> m = new TreeMap<>();
		for (String band : o.keySet())
			for (Object e : o.getJSONArray(band)) {
				JSONObject s = (JSONObject) e;
				m.put(band + " " + s.getString("BergName"), String.format(Locale.ROOT, "%.4f,%.4f", s.getDouble("lat"), s.getDouble("lon")));
			}
		return m;
	}
}
