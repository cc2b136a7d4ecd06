package b4j.udxlog_win;

import static b4j.udxlog_win.GpxImportTest.result;
import static b4j.udxlog_win.GpxImportTest.rows;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;


import anywheresoftware.b4a.keywords.Common;

/**
 * Summits, castles, lighthouses, mills and the region list from the GMA reference service (the
 * stand-in here, named by setting GMA_Server), started from the "Setup Page", into Berge and
 * gma_locator.txt; the single look-ups go to the same service.
 */
class RefDownloadTest {

	@BeforeAll
	static void setUp() throws Exception {
		AppHarness.start();
		AppHarness.startGmaStandin();
	}

	@AfterAll
	static void tearDown() throws Exception {
		AppHarness.stopGmaStandin();
	}

	static String press(String box, String button) throws Exception {
		return result(() -> {
			AppHarness.fx(() -> {
				main._setuppage._box_ref.setText(box);
				return null;
			});
			assertTrue(AppHarness.press(button));
			return null;
		});
	}

	/** Drops the rows of ref (and of longer codes that begin with it), then stores a row for other. */
	static void store(String ref, String other) throws Exception {
		SummitTableTest.sql("CREATE TABLE IF NOT EXISTS Berge (id INTEGER PRIMARY KEY, Berg TEXT, Lat TEXT, Lon TEXT, Cmt TEXT, Loc Text, Ele Text)");
		SummitTableTest.sql("DELETE FROM Berge WHERE Berg LIKE '" + ref + "%'");
		SummitTableTest.sql("INSERT INTO Berge (Berg, Lat, Lon, Cmt, Loc, Ele) VALUES ('" + other + "', '48.0', '8.1', 'Stored', 'JN48AA', '1164')");
	}

	@Test
	void summitsOfAnAssociation() throws Exception {
		Path loc = Path.of(starter._liste_gma_pos, "gma_locator.txt");
		Files.deleteIfExists(loc);
		store("DM/BW-001", "DM/BW-0010"); // a stored reference that begins with a downloaded one
		assertEquals("Fertig: Gipfeldaten gespeichert.", press("DM/BW", "Gipfel laden"));
		assertEquals("48.0|8.1|Stored|JN48AA|1164", rows("DM/BW-0010").get("DM/BW-0010"));
		assertEquals("47.9114|7.8983|Schauinsland|JN37WV|1284", rows("DM/BW-003%").get("DM/BW-003 ;DL-00777 ;GCA-0042"));
		assertEquals("47.8742|8.0043|Feldberg|JN47AU|1493", rows("DM/BW-001%").get("DM/BW-001 ;DLFF-0123"));
		assertEquals(starter._liste_gma.getSize(), Common.File.ReadMap(starter._liste_gma_pos, "gma_locator.txt").getSize());
	}

	/** The stored name is the reference joined with its non-empty codes; mills take "dxcc;region"; the region list splits at <br>. */
	@Test
	void castlesLighthousesMillsAndRegions() throws Exception {
		assertEquals("Fertig: Gipfeldaten gespeichert.", press("DL", "Burgen (COTA)"));
		assertEquals("47.5576|10.7498|Schloss Neuschwanstein|JN57IN|", rows("DL-01002%").get("DL-01002 ;DCA-BY-001 ;DLFF-0200"));
		assertEquals("Fertig: Gipfeldaten gespeichert.", press("DL", "Leuchttürme"));
		assertTrue(rows("L-123%").keySet().containsAll(java.util.Set.of("L-1234 ;FED-001 ;DE0001", "L-1236 ;FED-003", "L-1237 ;DE0100")));
		assertEquals("Fertig: Gipfeldaten gespeichert.", press("DL;SH", "Mühlen"));
		assertEquals("54.9000|8.3300|Bockwindmühle Sylt|JO44DV|", rows("DLM-0003%").get("DLM-0003 ;EU-042"));
		assertFalse(rows("DLM-0004%").containsKey("DLM-0004"));
		assertEquals("Regionen (4):\nBY\nNI\nSH\nW\n", press("", "Regionen (Mühlen)"));
	}

	/** An empty answer, a missing GPX address and an unknown reference count as failures. */
	@Test
	void failuresAreReported() throws Exception {
		assertEquals("Fehler: ", press("XX/YY", "Gipfel laden"));
		assertTrue(press("http://127.0.0.1:1/none.gpx", "GPX herunterladen").startsWith("Fehler: java.net.ConnectException"));
		Common.ResumableSubWrapper rs = AppHarness.fx(() -> get_gma_refs._singlereftodb("ZZ/ZZ-999"));
		AppHarness.await("look-up", () -> rs.getCompleted(), 10000);
		assertTrue(rows("ZZ/ZZ-999%").isEmpty() && rows("XX/YY%").isEmpty());
	}

	/** RefInfo of a reference not yet stored (a longer code that begins with it is) fetches it (all_read.php) and stores it. */
	@Test
	void refInfoFetchesAMissingReference() throws Exception {
		store("HB/BE-002", "HB/BE-0021");
		Common.ResumableSubWrapper rs = AppHarness.fx(() -> get_gma_refs._refinfo_abfragen("HB/BE-002"));
		AppHarness.await("RefInfo", () -> rs.getCompleted(), 10000);
		assertEquals("46.5367|7.9625|Jungfrau|JN36XM|4158", rows("HB/BE-002%").get("HB/BE-002 ;HBFF-0010"));
	}
}
