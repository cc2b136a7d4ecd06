/*
 * Holds application-wide state as static fields and fills it at startup. _process_globals creates
 * the list, map and SQL objects and the fixed texts. _start_genlisten then loads prefix,
 * reference, mountain, locator and call lists from bundled assets or user files, and most reads
 * have a fallback when they fail. _callliste keeps a SQLite table of heard calls and picks the
 * call list according to a setting. Window geometry lives in _windowposm under keys built from the
 * window name; the two save methods write it to WindowPos.udx, and _setformfrommap reads it back
 * and pulls windows that lie off screen back onto one.
 */
package b4j.udxlog_win;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4j.object.JavaObject;
import anywheresoftware.b4j.objects.Form;
import anywheresoftware.b4j.objects.FxBA;
import anywheresoftware.b4j.objects.JFX;
import anywheresoftware.b4j.objects.SQL;

import b4j.example.cssutils;
import b4j.example.dateutils;

import javafx.stage.Screen;

public class starter {
	/**
	 * Single shared instance; every other member is static, so all callers see the same state.
	 */
	public static starter mostCurrent = new starter();
	/**
	 * Runtime context named after this package and class; the methods here use it to record the
	 * last exception and to call a sub by name.
	 */
	public static BA ba = new FxBA("b4j.udxlog_win", "b4j.udxlog_win.starter", null);
	public static Common __c;
	public static JFX _fx;
	public static bctoast _toast;
	/**
	 * Window geometry keyed by window name with spaces turned into underscores, plus a suffix:
	 * _iconified, _left, _top, _width or _height.
	 */
	public static Map _windowposm;
	public static Map _windowposd;
	/**
	 * CREATE TABLE statement for the log table, set in _process_globals.
	 */
	public static String _tablegenquery;
	public static List _varprefixlist;
	public static List _varrefprefix_1;
	public static List _varrefprefix_2;
	public static List _varrefprefix_3;
	public static List _varrefprefix_2_a;
	public static List _varrefprefix_2_b;
	public static List _varrefprefix_3_a;
	public static List _varrefprefix_3_b;
	public static Map _liste_gma;
	/**
	 * Folder checked first for gma_locator.txt before the assets folder is used.
	 */
	public static String _liste_gma_pos;
	public static List _liste_gma_ar;
	public static String _liste_gma_ar_trenner;
	public static Map _sota_assoz;
	public static List _liste_berge;
	public static List _liste_calls;
	/**
	 * Label built from a "#" first line of the mountain list, or a single space when that line has
	 * no "#".
	 */
	public static String _vers_bergliste;
	public static List _varcotadllist;
	public static List _variotalist;
	public static List _variotalist_2;
	public static List _vartplist;
	public static Map _varcountryassoz;
	/**
	 * This and the next two maps are replaced by what _service_zusatz_info._readmapnamen returns
	 * for the keys Name, Locator and QSL.
	 */
	public static Map _callname;
	public static Map _callloc;
	public static Map _callqsl;
	public static String _varfilter;
	public static String _varfilterold;
	public static SQL _sql_t;
	public static String _sql_t_datei;
	public static String _pfad_syslog;
	public static String _pfad_service;
	public static String _pfad_karten;
	public static boolean _progdialogspin_run;
	public static boolean _progdialogalt_run;
	public static boolean _progdialogbar_run;
	public static String _vardatumtrenn;
	public static byte _vardatumposd;
	public static byte _vardatumposm;
	public static byte _vardatumposy;
	/**
	 * Display names for the log columns, taken by position from the localized txt_LogHead text; it
	 * has 11 slots.
	 */
	public static String[] _colnamealias;
	/**
	 * Column names of the _tablegenquery log table except id, in table order.
	 */
	public static String[] _colname;
	/**
	 * Character replacement table, filled at the end of _start_genlisten.
	 */
	public static Map _mreplace;
	/**
	 * Opening part of a generated map page. Text placed after it continues inside the page's
	 * init() function, and _karte_html_ende_2 then closes that function.
	 */
	public static String _karte_html_grund;
	public static String _karte_html_ende_1;
	public static String _karte_html_ende_2;
	public static SQL _sql_calls;
	public static Map _mode_map;
	public static Map _mode_cbr;
	public static Map _mode_edi;
	public static Map _data_edi;
	public static Map _data_cbr;
	public static cssutils _cssutils;
	public static dateutils _dateutils;
	public static main _main;
	public static servicemodul _servicemodul;
	public static dbutils _dbutils;
	public static service_zusatz_info _service_zusatz_info;
	public static gmawebbridge _gmawebbridge;
	public static hamlib _hamlib;
	public static comaputilities _comaputilities;
	public static get_gma_refs _get_gma_refs;
	public static gpx_modul _gpx_modul;
	public static gpx_service _gpx_service;
	public static hamlibconfig _hamlibconfig;
	public static karte _karte;
	public static loc_service _loc_service;
	public static logcheck _logcheck;
	public static setup _setup;
	public static b4xpages _b4xpages;

	static {
		// Registers this class's subs with the runtime so they can be called by name, as
		// _start_genlisten does for CallListe.
		ba.loadHtSubs(starter.class);
		// The SHELL and CREATE events are raised here only when the runtime is a shell variant.
		if (ba.getClass().getName().endsWith("ShellBA")) {

			ba.raiseEvent2(null, true, "SHELL", false);
			ba.raiseEvent2(null, true, "CREATE", true, "b4j.udxlog_win.starter", ba);

		}
		// Resets each field to null, an empty string, false or zero. The objects are created in
		// _process_globals, which must run before the other methods: they call Initialize, Put or
		// Add on these fields, and a call on a null reference throws NullPointerException.
		__c = null;
		_fx = null;
		_toast = null;
		_windowposm = null;
		_windowposd = null;
		_tablegenquery = "";
		_varprefixlist = null;
		_varrefprefix_1 = null;
		_varrefprefix_2 = null;
		_varrefprefix_3 = null;
		_varrefprefix_2_a = null;
		_varrefprefix_2_b = null;
		_varrefprefix_3_a = null;
		_varrefprefix_3_b = null;
		_liste_gma = null;
		_liste_gma_pos = "";
		_liste_gma_ar = null;
		_liste_gma_ar_trenner = "";
		_sota_assoz = null;
		_liste_berge = null;
		_liste_calls = null;
		_vers_bergliste = "";
		_varcotadllist = null;
		_variotalist = null;
		_variotalist_2 = null;
		_vartplist = null;
		_varcountryassoz = null;
		_callname = null;
		_callloc = null;
		_callqsl = null;
		_varfilter = "";
		_varfilterold = "";
		_sql_t = null;
		_sql_t_datei = "";
		_pfad_syslog = "";
		_pfad_service = "";
		_pfad_karten = "";
		_progdialogspin_run = false;
		_progdialogalt_run = false;
		_progdialogbar_run = false;
		_vardatumtrenn = "";
		_vardatumposd = (byte) (0);
		_vardatumposm = (byte) (0);
		_vardatumposy = (byte) (0);
		_colnamealias = null;
		_colname = null;
		_mreplace = null;
		_karte_html_grund = "";
		_karte_html_ende_1 = "";
		_karte_html_ende_2 = "";
		_sql_calls = null;
		_mode_map = null;
		_mode_cbr = null;
		_mode_edi = null;
		_data_edi = null;
		_data_cbr = null;
		_cssutils = null;
		_dateutils = null;
		_main = null;
		_servicemodul = null;
		_dbutils = null;
		_service_zusatz_info = null;
		_gmawebbridge = null;
		_hamlib = null;
		_comaputilities = null;
		_get_gma_refs = null;
		_gpx_modul = null;
		_gpx_service = null;
		_hamlibconfig = null;
		_karte = null;
		_loc_service = null;
		_logcheck = null;
		_setup = null;
		_b4xpages = null;
	}

	/**
	 * Returns the class, used as the target when a sub of this module is called by name.
	 */
	public static Class<?> getObject() {
		return starter.class;
	}

	/**
	 * Opens calls.db, or creates and seeds it, then fills _liste_calls from one of three sources. The
	 * database is closed before returning.
	 */
	public static String _callliste() throws Exception {
		// Working variables; _z tells the catch block below whether Auto mode was chosen.
		long _l_ldate = 0L;
		int _zi = 0;
		String _call = "";
		int _z = 0;
		Object _vj = null;
		Common.LogImpl("5134414337", "=== Lade Call Liste ===", 0);

		// An existing database has its counters capped and old rows pruned. A new one gets the
		// table and the bundled list with Counter 5, so every seeded call passes the Counter >= 5
		// filter of Auto mode.
		if ((Common.File.Exists(_pfad_service, "calls.db"))) {

			Common.LogImpl("5134414340", "=C== Existiert, Counter begrenzen und alte Löschen", 0);

			_sql_calls.InitializeSQLite(_pfad_service, "calls.db", false);

			// Caps each Counter at 10, so a row with 37 becomes 10; rows at 10 or below are
			// untouched.
			_sql_calls.ExecNonQuery("UPDATE Calls SET Counter = 10 WHERE Counter > 10");

			// remove calls not heard within the last 380 days, unless marked to keep
			_sql_calls.ExecNonQuery("DELETE FROM Calls WHERE LastHeard < " + Common.SmartStringFormatter("", (Object)(DateTime.getNow() - 86400000L * 380L)) + " AND DontDelete <> 1");

		} else { 

			Common.LogImpl("5134414345", "=C== Wird angelegt", 0);

			// The true flag lets SQLite create the file, since it does not exist yet.
			_sql_calls.InitializeSQLite(_pfad_service, "calls.db", true);

			// Call is the primary key, so the table holds one row per call.
			_sql_calls.ExecNonQuery("CREATE TABLE IF NOT EXISTS Calls (Call TEXT PRIMARY KEY,LastHeard INTEGER, Counter INTEGER, DontDelete INTEGER)");

			List _liste = new List();

			// Reads the bundled list that also serves as the internal call list below.
			_liste = Common.File.ReadList(Common.File.getDirAssets(), "callliste.txt");

			// One timestamp in milliseconds, taken before the loop, is shared by all seeded rows
			// as LastHeard.
			_l_ldate = DateTime.getNow();
			Common.LogImpl("5134414351", BA.NumberToString(_l_ldate), 0);

			{
				final int step8 = 1;
				// With an empty list the limit is -1 and the loop body never runs.
				final int limit8 = (int) (_liste.getSize() - (int) (1));
				_zi = 0 ;
				for ( ;(step8 > 0 && _zi <= limit8) || (step8 < 0 && _zi >= limit8) ;_zi = ((int)(0 + _zi + step8))  ) {
					_vj = _liste.Get(_zi);

					_call = BA.ObjectToString(_vj);
					// Blank lines are skipped and each call is trimmed. Because of INSERT OR
					// REPLACE, a call listed twice ends up in one row.
					if ((_call.trim().length() > 0)) {

						_sql_calls.ExecNonQuery2("INSERT OR REPLACE INTO Calls VALUES (?, ?, 5, 0)", Common.ArrayToList(new Object[] { (Object)(_call.trim()),(Object)(_l_ldate) }));    

					};
				}
			};
		};
		// If a read fails without a fallback, _liste_calls remains this empty list.
		_liste_calls.Initialize();		 
		try {

			_z = 0;

			// The setting Setup_Pos_CallListe defaults to "Intern". "Extern" maps to case 0,
			// "Auto" to case 1, and any other value, Intern included, goes to the default branch.
			switch (BA.switchObjectToInt(main._setuppage._kvs._setupkey.GetDefault("Setup_Pos_CallListe","Intern"),"Extern","Auto")) {
			case 0: {

				Common.LogImpl("5134414369", "=C== Lade exteren Call Liste", 0);

				// External list in the Listen folder under the log path, joined with the system
				// separator.
				_liste_calls = Common.File.ReadList(main._setuppage._varlogpfad+main._systrenner+"Listen", "callliste.txt");

				break; }
			case 1: {

				Common.LogImpl("5134414372", "=C== Auto Liste laden....", 0);

				// Marks Auto mode so the catch block knows a fallback applies. In Extern mode a
				// failed read leaves _liste_calls as the empty list.
				_z = 1;

				SQL.ResultSetWrapper _cursor = new SQL.ResultSetWrapper();
				// Takes every call with Counter 5 or more. On an existing database the cap above
				// limits these counters to 5 to 10.
				_cursor = _sql_calls.ExecQuery("SELECT Call FROM Calls WHERE Counter >=5");
				while (_cursor.NextRow()) {

					// Column 0 is Call, the only column selected.
					_liste_calls.Add((Object)(_cursor.GetString2((int)(0))));
				};
				Common.LogImpl("5134414379", "=C== Anzahl: "+BA.NumberToString(_liste_calls.getSize()), 0);

				break; }
			default: {

				Common.LogImpl("5134414381", "=C== Lade Interne Call Liste", 0);

				_liste_calls = Common.File.ReadList(Common.File.getDirAssets(), "callliste.txt");

				break; }
			}
		} catch (Exception e) {
			ba.setLastException(e);

			Common.LogImpl("5134414385", "Fehler beim Einlesen der Call Liste_Berge, File.Exists erkennt es nicht, daher SOTA_assoz", 0);

			// Only Auto mode falls back to the bundled list after a failure.
			if (_z == 1) {

				Common.LogImpl("5134414387", "Lade Interne Call Liste", 0);

				_liste_calls = Common.File.ReadList(Common.File.getDirAssets(), "callliste.txt");

			};
		};

		// Closes the connection opened at the top, so other code must initialize _sql_calls again
		// before it can query calls.db.
		_sql_calls.Close();

		return "";
	}

	/**
	 * Stores the form's iconified flag and, when the form is not iconified, also its left, top,
	 * width and height in _windowposm, then writes the whole map to WindowPos.udx in
	 * _pfad_service.
	 */
	public static String _formtomap_save(Form _target,String _windowname) throws Exception {
		Common.LogImpl("5134217730", "Write Window Pos nach: " + _pfad_service, 0);

		Common.LogImpl("5134217731", "Target: : " + _windowname, 0);

		JavaObject _j = new JavaObject();
		// Wraps the Form so that reflection can reach its underlying stage field, which is where
		// the iconified state is read.
		_j = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _target);

		Object _isiconifed = (Object)(BA.ObjectToBoolean(_j.GetFieldJO("stage").RunMethod("isIconified",null)));
		_windowposm.Put((Object)(_windowname.replace(" ","_")+"_iconified"),_isiconifed);

		// For an iconified window the left, top, width and height saved earlier stay in the map
		// unchanged.
		if ((BA.ObjectToBoolean(_isiconifed)==false)) {

			_windowposm.Put((Object)(_windowname.replace(" ","_")+"_left"),(Object)(_target.getWindowLeft()));

			_windowposm.Put((Object)(_windowname.replace(" ","_")+"_top"),(Object)(_target.getWindowTop()));

			_windowposm.Put((Object)(_windowname.replace(" ","_")+"_width"),(Object)(_target.getWindowWidth()));

			_windowposm.Put((Object)(_windowname.replace(" ","_")+"_height"),(Object)(_target.getWindowHeight()));

		};

		Common.LogImpl("5134217749", BA.ObjectToString(_windowposm), 0);

		// Writes the entries of every window held in _windowposm, so saving one form also rewrites
		// the others' stored values.
		Common.File.WriteMap(_pfad_service, "WindowPos.udx", _windowposm);

		return "";
	}

	/**
	 * Uses the same keys as _formtomap_save, but takes the geometry as numbers and always stores
	 * iconified as false. The parameter order is left, top, height, width, so height comes before
	 * width.
	 */
	public static String _formtomap_save2(double _left,double _top,double _height,double _width,String _windowname) throws Exception {
		Common.LogImpl("5134283266", "Write Window Pos 2 nach: " + _pfad_service, 0);

		_windowposm.Put((Object)(_windowname.replace(" ","_")+"_iconified"),(Object)(false));

		_windowposm.Put((Object)(_windowname.replace(" ","_")+"_left"),(Object)(_left));

		_windowposm.Put((Object)(_windowname.replace(" ","_")+"_top"),(Object)(_top));

		_windowposm.Put((Object)(_windowname.replace(" ","_")+"_width"),(Object)(_width));

		_windowposm.Put((Object)(_windowname.replace(" ","_")+"_height"),(Object)(_height));

		Common.LogImpl("5134283280", BA.ObjectToString(_windowposm), 0);

		Common.File.WriteMap(_pfad_service, "WindowPos.udx", _windowposm);

		return "";
	}

	/**
	 * Puts the form's stage into full-screen mode through reflection on its stage field.
	 */
	public static String _maximizeform(Form _target) throws Exception {
		JavaObject _j = null;
		JavaObject _jo = new JavaObject();
		_jo = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _target);

		_j = new JavaObject();		 
		_j = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _jo.GetField("stage"));

		_j.RunMethod("setFullScreen",new Object[]{(Object)(true)});

		return "";
	}

	/**
	 * Fills three lookups keyed by mode name. _mode_map groups AM, FM and SSB as 1 and CW, RTTY
	 * and SSTV as 2. _mode_cbr gives two-letter codes, with AM and SSB both PH. _mode_edi gives 1,
	 * 2 and 5 to 9. Only _mode_edi has ATV. Initialize clears each map first, so a repeat call
	 * rebuilds it.
	 */
	public static String _modemaps_init() throws Exception {
		_mode_map.Initialize();

		_mode_map.Put("AM", 1);
		_mode_map.Put("FM", 1);
		_mode_map.Put("SSB", 1);
		_mode_map.Put("CW", 2);
		_mode_map.Put("RTTY", 2);
		_mode_map.Put("SSTV", 2);

		_mode_cbr.Initialize();

		_mode_cbr.Put("AM", "PH");
		_mode_cbr.Put("FM", "FM");
		_mode_cbr.Put("SSB", "PH");
		_mode_cbr.Put("CW", "CW");
		_mode_cbr.Put("RTTY", "RY");
		_mode_cbr.Put("SSTV", "DG");

		_mode_edi.Initialize();

		_mode_edi.Put("SSB", 1);
		_mode_edi.Put("CW", 2);
		_mode_edi.Put("AM", 5);
		_mode_edi.Put("FM", 6);
		_mode_edi.Put("RTTY", 7);
		_mode_edi.Put("SSTV", 8);
		_mode_edi.Put("ATV", 9);

		return "";
	}

	/**
	 * Creates a new object for each list, map and SQL field, and sets the fixed strings and the
	 * column name arrays. The other methods rely on these objects existing.
	 */
	public static String _process_globals() throws Exception {
		starter._varprefixlist = new List();
		starter._varrefprefix_1 = new List();
		starter._varrefprefix_2 = new List();
		starter._varrefprefix_3 = new List();
		starter._liste_gma_ar = new List();
		starter._liste_berge = new List();
		starter._liste_calls = new List();
		starter._varcotadllist = new List();
		starter._variotalist = new List();
		starter._vartplist = new List();
		starter._variotalist_2 = new List();
		starter._varrefprefix_3_a = new List();
		starter._varrefprefix_3_b = new List();
		starter._varrefprefix_2_a = new List();
		starter._varrefprefix_2_b = new List();
		starter._varcountryassoz = new Map();
		starter._callname = new Map();
		starter._callloc = new Map();
		starter._callqsl = new Map();
		starter._windowposm = new Map();
		starter._windowposd = new Map();
		starter._vardatumtrenn = "";
		starter._varfilter = "";
		starter._varfilterold = "";
		starter._sql_t_datei = "";
		starter._sql_t = new SQL();
		starter._pfad_syslog = "";
		starter._pfad_service = "";
		starter._pfad_karten = "";
		starter._vardatumposd = (byte) (0);
		starter._vardatumposm = (byte) (0);
		starter._vardatumposy = (byte) (0);
		starter._fx = new JFX();
		// The log table has an autoincrement id followed by 14 text columns.
		starter._tablegenquery = "CREATE TABLE log (id INTEGER PRIMARY KEY AUTOINCREMENT, Datum TEXT, Zeit TEXT, Call TEXT, Send TEXT, Recive TEXT,"
				+"Band TEXT, Mode TEXT, vomBerg TEXT, zumBerg TEXT, Kommentar TEXT,GMA_Upload TEXT, "
				+"QSL_SND TEXT, QSL_SND_Date TEXT, QSL_RCV TEXT)";
		starter._liste_gma = new Map();
		starter._liste_gma_pos = "";
		starter._liste_gma_ar_trenner = "";
		starter._sota_assoz = new Map();
		starter._vers_bergliste = "";
		starter._progdialogspin_run = false;
		starter._progdialogalt_run = false;
		starter._progdialogbar_run = false;
		// 11 alias slots and 15 column slots, all starting as empty strings; _colname slot 10 is
		// not assigned here.
		starter._colnamealias = new String[11];
		java.util.Arrays.fill(starter._colnamealias, "");
		starter._colname = new String[15];
		java.util.Arrays.fill(starter._colname, "");
		starter._colname[(int) (0)] = "Datum";
		starter._colname[(int) (1)] = "Zeit";
		starter._colname[(int) (2)] = "Call";
		starter._colname[(int) (3)] = "Send";
		starter._colname[(int) (4)] = "Recive";
		starter._colname[(int) (5)] = "Band";
		starter._colname[(int) (6)] = "Mode";
		starter._colname[(int) (7)] = "vomBerg";
		starter._colname[(int) (8)] = "zumBerg";
		starter._colname[(int) (9)] = "Kommentar";
		starter._colname[(int) (11)] = "GMA_Upload";
		starter._colname[(int) (12)] = "QSL_SND";
		starter._colname[(int) (13)] = "QSL_SND_Date";
		starter._colname[(int) (14)] = "QSL_RCV";
		starter._mreplace = new Map();
		// Loads Leaflet, creates the map with an OpenStreetMap tile layer and a marker layer
		// group, and defines 16 pin icons named by two letters. Each icon is 32 by 37 pixels,
		// anchored at 16, 35, and loads its image from a remote server. The string ends inside
		// init().
		starter._karte_html_grund = "\n<!DOCTYPE html>\n<html>\n<head>\n<meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\">\n"+
				"<title>Erstellt mit UDXLog</title>\n\n"+
				"<link rel=\"stylesheet\" href=\"https://unpkg.com/leaflet@1.9.4/dist/leaflet.css\" />\n"+
				"<script src=\"https://unpkg.com/leaflet@1.9.4/dist/leaflet.js\"></script>\n\n"+
				"<script type=\"text/javascript\">\n"+
				"  var map;\n"+
				"  var markersLayer;\n\n"+
				"  function init() {\n"+
				"    // Karte initialisieren (Standard-Ansicht wird später über setView/center überschrieben)\n"+
				"    map = L.map('map', {\n"+
				"      zoomControl: true\n"+
				"    });\n\n"+
				"    // OpenStreetMap Layer hinzufügen\n"+
				"    L.tileLayer('https://{s}.tile.openstreetmap.org/{z}/{x}/{y}.png', {\n"+
				"      attribution: '&copy; <a href=\\\"https://www.openstreetmap.org/copyright\\\">OpenStreetMap</a> contributors'\n"+
				"    }).addTo(map);\n\n"+
				"    // Layer-Gruppe für die Marker (entspricht dem vorherigen VectorLayer)\n"+
				"    markersLayer = L.layerGroup().addTo(map);\n\n"+
				"    // Icons definieren (Größe 32x37, Anker unten mitte -> x=-16, y=-35 entspricht iconAnchor: [16, 35])\n"+
				"    var baseIconOptions = {\n"+
				"      iconSize: [32, 37],\n"+
				"      iconAnchor: [16, 35],\n"+
				"      popupAnchor: [0, -35]\n"+
				"    };\n\n"+
				"    b_b = L.icon(Object.assign({ iconUrl: 'https://www.gma.rocks/pins/b_b.png' }, baseIconOptions));\n"+
				"    y_b = L.icon(Object.assign({ iconUrl: 'https://www.gma.rocks/pins/y_b.png' }, baseIconOptions));\n"+
				"    r_b = L.icon(Object.assign({ iconUrl: 'https://www.gma.rocks/pins/r_b.png' }, baseIconOptions));\n"+
				"    g_b = L.icon(Object.assign({ iconUrl: 'https://www.gma.rocks/pins/g_b.png' }, baseIconOptions));\n"+
				"    b_y = L.icon(Object.assign({ iconUrl: 'https://www.gma.rocks/pins/b_y.png' }, baseIconOptions));\n"+
				"    y_y = L.icon(Object.assign({ iconUrl: 'https://www.gma.rocks/pins/y_y.png' }, baseIconOptions));\n"+
				"    r_y = L.icon(Object.assign({ iconUrl: 'https://www.gma.rocks/pins/r_y.png' }, baseIconOptions));\n"+
				"    g_y = L.icon(Object.assign({ iconUrl: 'https://www.gma.rocks/pins/g_y.png' }, baseIconOptions));\n"+
				"    b_r = L.icon(Object.assign({ iconUrl: 'https://www.gma.rocks/pins/b_r.png' }, baseIconOptions));\n"+
				"    y_r = L.icon(Object.assign({ iconUrl: 'https://www.gma.rocks/pins/y_r.png' }, baseIconOptions));\n"+
				"    r_r = L.icon(Object.assign({ iconUrl: 'https://www.gma.rocks/pins/r_r.png' }, baseIconOptions));\n"+
				"    g_r = L.icon(Object.assign({ iconUrl: 'https://www.gma.rocks/pins/g_r.png' }, baseIconOptions));\n"+
				"    b_g = L.icon(Object.assign({ iconUrl: 'https://www.gma.rocks/pins/b_g.png' }, baseIconOptions));\n"+
				"    y_g = L.icon(Object.assign({ iconUrl: 'https://www.gma.rocks/pins/y_g.png' }, baseIconOptions));\n"+
				"    r_g = L.icon(Object.assign({ iconUrl: 'https://www.gma.rocks/pins/r_g.png' }, baseIconOptions));\n"+
				"    g_g = L.icon(Object.assign({ iconUrl: 'https://www.gma.rocks/pins/g_g.png' }, baseIconOptions));\n"+
				"    \n";
		starter._karte_html_ende_1 = "";
		// Closes init() by centering the map on AvgLat and AvgLon at zoom 8, then adds a full-size
		// map style and the body. Neither part declares AvgLat or AvgLon, so the text placed
		// between them must declare both.
		starter._karte_html_ende_2 = "\n"+
				"    // Karte auf die Durchschnittskoordinaten zentrieren (Leaflet nutzt [Lat, Lon])\n"+
				"    map.setView([AvgLat, AvgLon], 8);\n"+
				"  }\n"+
				"</script>\n\n"+
				"<style type=\"text/css\">\n"+
				"html, body, #map {\n"+
				"  width: 100%;\n"+
				"  height: 100%;\n"+
				"  margin: 0;\n"+
				"}\n"+
				"</style>\n\n"+
				"</head>\n"+
				"<body onload=\"init()\">\n"+
				"  <div id=\"map\"></div>\n"+
				"</body>\n"+
				"</html>\n";
		starter._sql_calls = new SQL();
		starter._mode_map = new Map();
		starter._mode_cbr = new Map();
		starter._mode_edi = new Map();
		starter._data_edi = new Map();
		starter._data_cbr = new Map();
		starter._toast = new bctoast();
		return "";
	}

	/**
	 * Keys are read as windowname + "_left" etc. with spaces turned into underscores, as the save
	 * methods write them, e.g. "Setup_Page_left" for a form saved as "Setup Page".
	 */
	public static String _setformfrommap(Map _m,Form _target,String _windowname) throws Exception {
		_windowname = _windowname.replace(" ","_");
		int _z = 0;

		boolean _l = false;
		boolean _r = false;
		// Logs the normalized name and the whole map before any value is applied.
		Common.LogImpl("5134152196", "+++++++++++++++++++++++++++++++++++++++\n" +
				"SetFrom Map: " + Common.SmartStringFormatter("", (Object)(_windowname)) + "\n" +
				Common.SmartStringFormatter("", _m.getObject()) +  "", 0);

		// Any exception in the steps below is logged, and the remaining steps are skipped. The
		// form keeps whatever was set before the failure.
		try {

			_target.setWindowLeft(BA.ObjectToNumber(_m.Get((Object)(_windowname+"_left"))));

			_target.setWindowTop(BA.ObjectToNumber(_m.Get((Object)(_windowname+"_top"))));

			_target.setWindowWidth(BA.ObjectToNumber(_m.Get((Object)(_windowname+"_width"))));

			_target.setWindowHeight(BA.ObjectToNumber(_m.Get((Object)(_windowname+"_height"))));

			// Checks the restored position against every screen. _l is set when the left edge lies
			// in any screen's X range, and _r when the top edge lies in any screen's Y range; the
			// two need not be the same screen.
			JFX.ScreenWrapper _sw = new JFX.ScreenWrapper();
			BA.IterableList _sl = _fx.getScreens();

			{
				final int step28 = 1;
				final int limit28 = (int) (_sl.getSize() - (int) (1));
				_z = 0 ;
				for ( ;(step28 > 0 && _z <= limit28) || (step28 < 0 && _z >= limit28) ;_z = ((int)(0 + _z + step28))  ) {

					_sw = (JFX.ScreenWrapper) AbsObjectWrapper.ConvertToWrapper(new JFX.ScreenWrapper(), (Screen) _sl.Get(_z));

					if (_target.getWindowLeft()>=_sw.getMinX() && _target.getWindowLeft()<=_sw.getMaxX()) {

						_l = true;

						Common.LogImpl("5134152217", "Left", 0);

						Common.LogImpl("5134152218", "Screen min "+Common.SmartStringFormatter("", (Object)(_sw.getMinX()))+", "+Common.SmartStringFormatter("", (Object)(_sw.getMaxX()))+"", 0);

					};
					if (_target.getWindowTop()>=_sw.getMinY() && _target.getWindowTop()<=_sw.getMaxY()) {

						_r = true;

						Common.LogImpl("5134152223", "Top", 0);

						Common.LogImpl("5134152224", "Screen min "+Common.SmartStringFormatter("", (Object)(_sw.getMinY()))+", "+Common.SmartStringFormatter("", (Object)(_sw.getMaxY()))+"", 0);

					};
					// A window taller than a screen's maxY is cut to maxY - 50, e.g. 1200 on a
					// screen ending at 1080 becomes 1030. With several screens, each smaller one
					// applies in turn.
					if (_target.getWindowHeight()>_sw.getMaxY()) {

						_target.setWindowHeight((double)(_sw.getMaxY()-50));

						Common.LogImpl("5134152229", "Hight", 0);

					};
					// Width is cut the same way to maxX - 20, e.g. 2000 with maxX 1920 becomes
					// 1900.
					if (_target.getWindowWidth()>_sw.getMaxX()) {

						_target.setWindowWidth((double)(_sw.getMaxX()-20));

						Common.LogImpl("5134152234", "Width", 0);

					};
				}
			};
			// A left edge outside every screen moves to 0, e.g. a saved left of -2500 with one
			// screen from 0 to 1920. The top is handled the same way below.
			if (Common.Not(_l)) {

				_target.setWindowLeft(0);

				Common.LogImpl("5134152239", "Left 1", 0);

			};
			if (Common.Not(_r)) {

				_target.setWindowTop(0);

				Common.LogImpl("5134152243", "Top 1", 0);

			};
		} catch (Exception e) {
			ba.setLastException(e);

			Common.LogImpl("5134152246", "Fehler beim einlesen von "+_windowname, 0);

			Common.LogImpl("5134152247", BA.ObjectToString(Common.LastException(ba)), 0);

		};

		// The comparison runs after the space replacement and is case-sensitive, so it matches
		// windows named "setup_page" or "setup page".
		if ((_windowname.equals("setup_page"))) {

			Common.LogImpl("5134152252", "Info: "+BA.NumberToString(_target.getWindowHeight()), 0);

		};

		Common.LogImpl("5134152255", "-------------------------------------------------------", 0);

		return "";
	}

	/**
	 * Runs once the globals exist. It fills the fixed lists, reads the asset maps and the
	 * reference, mountain and locator lists, loads the call list through CallListe, and builds the
	 * column aliases and the character table.
	 */
	public static String _start_genlisten() throws Exception {
		int _q = 0;
		String _s = "";
		int _l = 0;
		// Initialize empties the list first, so a repeat call rebuilds the list instead of
		// appending to it.
		_varprefixlist.Initialize();

		_varprefixlist.AddAll(Common.ArrayToList(new String[]{"da","db","dc","dd","de","df","dg","dh","dj","dk","dl","dm","dn","do","dq","dr",
				"ok","ol","om","sp","sq","sn","so",
				"hf","hg","oe",
				"hb",
				"pa","pe","pg","pi","pf","ph","pc",
				"oz","sm","sk","sa","se","sc","si","sg","sj","sf"}));

		_varcotadllist.Initialize();

		_varcotadllist.AddAll(Common.ArrayToList(new String[]{"BBN","BLB","BOB","BRB","FBN","HBN","HHB","KAB","MVB","NBN","NRB","NSB","OBB","RBN","RPB","SAB","SAR","SAX","SHB","SWB","THB","WBB","WNB","WSB"}));

		// Initialize2 fills the list from the array in one step.
		_vartplist.Initialize2(Common.ArrayToList(new String[]{"TPBM","TPDO","TPKA","TPLI","TPSA","TPSX","TPTH","TPUS"}));

		_variotalist.Initialize();
		_variotalist.AddAll(Common.ArrayToList(new String[]{"EU","AS","AF","NA","SA","OC","AN"}));

		_variotalist.Initialize2(Common.ArrayToList(new String[]{"EU","AS","AF","NA","SA","OC","AN"}));

		_variotalist_2.Initialize2(Common.ArrayToList(new String[]{"EU-","AS-","AF-","NA-","SA-","OC-","AN-"}));

		// Each map is initialized empty before its read, and the read replaces it only on success.
		// A missing or unreadable asset therefore leaves an empty map behind.
		_varcountryassoz.Initialize();		 
		try {
			Common.LogImpl("5134086678", "Lese ContryAssoz File", 0);
			_varcountryassoz = Common.File.ReadMap(Common.File.getDirAssets(), "countryassoz.txt");
		} catch (Exception e) {
			ba.setLastException(e);
			Common.LogImpl("5134086681", "ContryAssoz File exestiert nicht", 0);
		}

		_sota_assoz.Initialize();		 
		try {
			_sota_assoz = Common.File.ReadMap(Common.File.getDirAssets(), "assoz_sota.txt");
		} catch (Exception e) {
			ba.setLastException(e);
			Common.LogImpl("5134086691", "File assoz_SOTA existiert nicht", 0);
		}

		_callname.Initialize();
		_callname = _service_zusatz_info._readmapnamen("Name");

		_callloc.Initialize();
		_callloc = _service_zusatz_info._readmapnamen("Locator");

		_callqsl.Initialize();
		_callqsl = _service_zusatz_info._readmapnamen("QSL");

		// All seven reference prefix lists start empty, so the file read or the backup below fills
		// them from scratch.
		_varrefprefix_1.Initialize();
		_varrefprefix_2.Initialize();
		_varrefprefix_3.Initialize();

		_varrefprefix_2_a.Initialize();
		_varrefprefix_2_b.Initialize();
		_varrefprefix_3_a.Initialize();
		_varrefprefix_3_b.Initialize();

		List _liste = new List();
		try {
			Common.LogImpl("5134086717", "Referenzliste wird geladen, File: gma_references.txt", 0);
			_liste = Common.File.ReadList(Common.File.getDirAssets(), "gma_references.txt");
			{
				final int step55 = 1;
				final int limit55 = (int) (_liste.getSize() - (int) (1));
				_q = 0 ;
				for ( ;(step55 > 0 && _q <= limit55) || (step55 < 0 && _q >= limit55) ;_q = ((int)(0 + _q + step55))  ) {

					String[] _s1 = null;

					// each line is "prefix:group"
					_s1 = Common.Regex.Split(":",BA.ObjectToString(_liste.Get(_q)));
					// A line without a colon splits into one element and is skipped. A group other
					// than the seven known ones matches no case and is dropped, so "DL:2" goes to
					// _varrefprefix_2 while "DL:4" is ignored.
					if ((_s1.length>1)) {

						switch (BA.switchObjectToInt(_s1[(int) (1)],"1","2","3","2_a","2_b","3_a","3_b")) {
						case 0: {

							_varrefprefix_1.Add((Object)(_s1[(int) (0)]));

							break; }
						case 1: {

							_varrefprefix_2.Add((Object)(_s1[(int) (0)]));

							break; }
						case 2: {

							_varrefprefix_3.Add((Object)(_s1[(int) (0)]));

							break; }
						case 3: {

							_varrefprefix_2_a.Add((Object)(_s1[(int) (0)]));

							break; }
						case 4: {

							_varrefprefix_2_b.Add((Object)(_s1[(int) (0)]));

							break; }
						case 5: {

							_varrefprefix_3_a.Add((Object)(_s1[(int) (0)]));

							break; }
						case 6: {

							_varrefprefix_3_b.Add((Object)(_s1[(int) (0)]));

							break; }
						}
					};
				}
			};
		} catch (Exception e) {
			// If the read or the parsing fails, the built-in lists are appended. Entries sorted
			// before the failure stay ahead of them.
			ba.setLastException(e);
			Common.LogImpl("5134086734", "Achtung, Referenzliste konnte nicht geladen werden!!!, Backup wird eingespielt", 0);

			_varrefprefix_1.AddAll(Common.ArrayToList(new String[]{"F","W","I","M","G"}));

			_varrefprefix_2.AddAll(Common.ArrayToList(new String[]{"6K","9A","9H","9V","CT","CU","DA","DL","DM","EC","EI","ES","FA","FC","FK","FR","GD","GI","GM","GW","HA","HB","HG","HL","IT","JA","JW","LA","LB","LX","LZ","MM","MW","OD","OE","OF","OH","OK","OL","OM","ON","OV","OX","OY","OZ","PA","PB","SA","SM","SO","SP","SV","TF","TK","UT","XG","YO","YP","YU","ZS","ZT"}));

			_varrefprefix_2_a.AddAll(Common.ArrayToList(new String[]{"E2","E5","E7","K1","K6","R1","R2","R3","R4","R5","R6","R7","R8","S5","V5","W1","W2","W3","W6","W9","Z3"}));

			_varrefprefix_2_b.AddAll(Common.ArrayToList(new String[]{"6K","9A","9H","9V"}));

			_varrefprefix_3.AddAll(Common.ArrayToList(new String[]{"KLA","KLF","KLS"}));

			_varrefprefix_3_a.AddAll(Common.ArrayToList(new String[]{"AX2","AX3","AX4","CT3","EA1","EA2","EA3","EA4","EA5","EA6","EA7","EA8","EC1","EC2","EC3","EC4","EC6","EC7","EC8","EC9","HB0","HB9","IS0","JA5","JA6","JA8","KH6","KP4","OM0","OE0","OF0","S50","PJ2","PJ4","PJ5","PJ6","PJ7","VA7","VE1","VE2","VE6","VE7","VE9","VK1","VK2","VK3","VK4","VK5","VK6","VK7","VK8","VK9","VP8","ZL1","ZL3","ZL7","ZL8","ZL9"}));

			_varrefprefix_3_b.AddAll(Common.ArrayToList(new String[]{"K0M","K4T","K5N","K5T","K4C","R9U","W4A","W4C","W4G","W4K","W4T","W4V","W5A","W5M","W5N","W5O","W5T","W0C","W0D","W0M","W0N","W7A","W7I","W7M","W7N","W7O","W7U","W7W","W7Y","W8M","W8O","W8V"}));

		};
		_liste_berge.Initialize();
		// The setup radio button chooses between the Listen folder under the log path and the
		// bundled asset. No catch surrounds this read, so an exception from it leaves the method.
		if (_main._setuppage._rb_listen_extern.getSelected()) {

			Common.LogImpl("5134086757", "Lade externe Berg Liste", 0);

			_liste_berge = Common.File.ReadList(main._setuppage._varlogpfad+main._systrenner+"Listen", "bergliste.txt");

		}else {

			Common.LogImpl("5134086760", "Lade interne Berg Liste", 0);

			_liste_berge = Common.File.ReadList(Common.File.getDirAssets(), "bergliste.txt");

		};

		if (_liste_berge.getSize()>0) {

			// a first line containing "#" holds the list version
			Object _o = (Object)("");
			_o = _liste_berge.Get((int) (0));
			_s = BA.ObjectToString(_o);

			// The first two characters are dropped, so a first line "# X1" gives "Bergliste, Vers.
			// X1". That line is then removed, so the list holds only entries.
			if ((_s.contains("#"))) {

				_vers_bergliste = "Bergliste, Vers. "+_s.substring((int) (2));

				_liste_berge.RemoveAt((int) (0));

			}else {

				_vers_bergliste = " ";

			};
		};
		// Runs _callliste by its registered name, after the mountain list has been loaded.
		Common.CallSubNew(ba, getObject(), "CallListe");

		_liste_gma.Initialize();		 
		try {

			// Prefers gma_locator.txt in _liste_gma_pos when it exists there, and otherwise reads
			// the asset copy. A failed read leaves the empty map.
			_liste_gma = Common.File.ReadMap(Common.File.Exists(_liste_gma_pos, "gma_locator.txt") ? _liste_gma_pos : Common.File.getDirAssets(), "gma_locator.txt");
		} catch (Exception e) {
			ba.setLastException(e);

			Common.LogImpl("5134086791", "Err mit Liste gma_locator", 0);

		};

		String[] _liloghead = null;

		// Splits the localized header at ";" and copies each field into _colnamealias by position.
		// The header can hold at most 11 fields, one per slot.
		_liloghead = Common.Regex.Split(";",_main._loc._localize("txt_LogHead"));
		{
			final int step192 = 1;
			final int limit192 = (int) (_liloghead.length-1);
			_l = 0 ;
			for ( ;(step192 > 0 && _l <= limit192) || (step192 < 0 && _l >= limit192) ;_l = ((int)(0 + _l + step192))  ) {
				_colnamealias[(int) (_l)] = _liloghead[(int) (_l)];
			}
		};
		_servicemodul._datumformatservice();

		_mreplace.Initialize();
		// Maps accented Latin letters to plain ASCII, and umlauts and ß to two letters, e.g. "Ä"
		// to "AE", "ö" to "oe" and "ß" to "ss". createMap replaces the map initialized just above.
		_mreplace = Common.createMap(new Object[]{(Object)("À"), (Object)("A"), (Object)("Á"), (Object)("A"), (Object)("Â"), (Object)("A"), (Object)("Ã"), (Object)("A"), (Object)("Ä"), (Object)("AE"), (Object)("Å"), (Object)("A"), (Object)("Ā"), (Object)("A")
				, (Object)("Ă"), (Object)("A"), (Object)("Ą"), (Object)("A"), (Object)("Ǎ"), (Object)("A"), (Object)("Ǻ"), (Object)("A"), (Object)("Æ"), (Object)("AE"), (Object)("Ǽ"), (Object)("AE"), (Object)("Ç"), (Object)("C"), (Object)("Ć"), (Object)("C")
				, (Object)("Ĉ"), (Object)("C"), (Object)("Ċ"), (Object)("C"), (Object)("Č"), (Object)("C"), (Object)("Ð"), (Object)("D"), (Object)("Ď"), (Object)("D"), (Object)("Đ"), (Object)("D"), (Object)("È"), (Object)("E"), (Object)("É"), (Object)("E")
				, (Object)("Ê"), (Object)("E"), (Object)("Ë"), (Object)("E"), (Object)("Ē"), (Object)("E"), (Object)("Ĕ"), (Object)("E"), (Object)("Ė"), (Object)("E"), (Object)("Ę"), (Object)("E"), (Object)("Ě"), (Object)("E"), (Object)("Ĝ"), (Object)("G")
				, (Object)("Ġ"), (Object)("G"), (Object)("Ģ"), (Object)("G"), (Object)("Ğ"), (Object)("G"), (Object)("Ĥ"), (Object)("H"), (Object)("Ħ"), (Object)("H"), (Object)("Ì"), (Object)("I"), (Object)("Í"), (Object)("I"), (Object)("Î"), (Object)("I")
				, (Object)("Ï"), (Object)("I"), (Object)("Ĩ"), (Object)("I"), (Object)("Ī"), (Object)("I"), (Object)("Ĭ"), (Object)("I"), (Object)("Į"), (Object)("I"), (Object)("İ"), (Object)("I"), (Object)("Ǐ"), (Object)("I"), (Object)("Ĳ"), (Object)("J")
				, (Object)("Ĵ"), (Object)("J"), (Object)("Ķ"), (Object)("K"), (Object)("Ĺ"), (Object)("L"), (Object)("Ļ"), (Object)("L"), (Object)("Ľ"), (Object)("L"), (Object)("Ŀ"), (Object)("L"), (Object)("Ł"), (Object)("L"), (Object)("Ń"), (Object)("N")
				, (Object)("Ņ"), (Object)("N"), (Object)("Ň"), (Object)("N"), (Object)("Ñ"), (Object)("N"), (Object)("Ò"), (Object)("O"), (Object)("Ó"), (Object)("O"), (Object)("Ô"), (Object)("O"), (Object)("Õ"), (Object)("O"), (Object)("Ö"), (Object)("OE")
				, (Object)("Ø"), (Object)("O"), (Object)("Ō"), (Object)("O"), (Object)("Ŏ"), (Object)("O"), (Object)("Ő"), (Object)("O"), (Object)("Ơ"), (Object)("O"), (Object)("Ǒ"), (Object)("O"), (Object)("Ǿ"), (Object)("O"), (Object)("Ŕ"), (Object)("R")
				, (Object)("Ŗ"), (Object)("R"), (Object)("Ř"), (Object)("R"), (Object)("Ś"), (Object)("S"), (Object)("Ŝ"), (Object)("S"), (Object)("Ş"), (Object)("S"), (Object)("Š"), (Object)("S"), (Object)("Ţ"), (Object)("T"), (Object)("Ť"), (Object)("T")
				, (Object)("Ŧ"), (Object)("T"), (Object)("Ũ"), (Object)("U"), (Object)("Ū"), (Object)("U"), (Object)("Ŭ"), (Object)("U"), (Object)("Ů"), (Object)("U"), (Object)("Ű"), (Object)("U"), (Object)("Ų"), (Object)("U"), (Object)("Ù"), (Object)("U")
				, (Object)("Ú"), (Object)("U"), (Object)("Û"), (Object)("U"), (Object)("Ü"), (Object)("UE"), (Object)("Ư"), (Object)("U"), (Object)("Ǔ"), (Object)("U"), (Object)("Ǖ"), (Object)("U"), (Object)("Ǘ"), (Object)("U"), (Object)("Ǚ"), (Object)("U")
				, (Object)("Ǜ"), (Object)("U"), (Object)("ß"), (Object)("ss"), (Object)("Ŵ"), (Object)("W"), (Object)("Ý"), (Object)("Y"), (Object)("Ŷ"), (Object)("Y"), (Object)("Ÿ"), (Object)("Y"), (Object)("Ź"), (Object)("Z"), (Object)("Ż"), (Object)("Z")
				, (Object)("Ž"), (Object)("Z"), (Object)("à"), (Object)("a"), (Object)("á"), (Object)("a"), (Object)("â"), (Object)("a"), (Object)("ã"), (Object)("a"), (Object)("ä"), (Object)("ae"), (Object)("å"), (Object)("a"), (Object)("ā"), (Object)("a")
				, (Object)("ă"), (Object)("a"), (Object)("ą"), (Object)("a"), (Object)("ǎ"), (Object)("a"), (Object)("ǻ"), (Object)("a"), (Object)("æ"), (Object)("ae"), (Object)("œ"), (Object)("ce"), (Object)("ǽ"), (Object)("ae"), (Object)("ć"), (Object)("c")
				, (Object)("ĉ"), (Object)("c"), (Object)("ċ"), (Object)("c"), (Object)("č"), (Object)("c"), (Object)("ç"), (Object)("c"), (Object)("ď"), (Object)("d"), (Object)("đ"), (Object)("d"), (Object)("è"), (Object)("e"), (Object)("é"), (Object)("e")
				, (Object)("ê"), (Object)("e"), (Object)("ë"), (Object)("e"), (Object)("ē"), (Object)("e"), (Object)("ĕ"), (Object)("e"), (Object)("ė"), (Object)("e"), (Object)("ę"), (Object)("e"), (Object)("ě"), (Object)("e"), (Object)("ſ"), (Object)("f")
				, (Object)("ƒ"), (Object)("f"), (Object)("ĝ"), (Object)("g"), (Object)("ğ"), (Object)("g"), (Object)("ġ"), (Object)("g"), (Object)("ģ"), (Object)("g"), (Object)("ĥ"), (Object)("h"), (Object)("ħ"), (Object)("h"), (Object)("ì"), (Object)("i")
				, (Object)("í"), (Object)("i"), (Object)("î"), (Object)("i"), (Object)("ï"), (Object)("i"), (Object)("ı"), (Object)("i"), (Object)("į"), (Object)("i"), (Object)("ĭ"), (Object)("i"), (Object)("ī"), (Object)("i"), (Object)("ĩ"), (Object)("i")
				, (Object)("ǐ"), (Object)("i"), (Object)("ĳ"), (Object)("j"), (Object)("ĵ"), (Object)("j"), (Object)("ķ"), (Object)("k"), (Object)("ŀ"), (Object)("l"), (Object)("ľ"), (Object)("l"), (Object)("ļ"), (Object)("l"), (Object)("ĺ"), (Object)("l")
				, (Object)("ł"), (Object)("l"), (Object)("ñ"), (Object)("n"), (Object)("ň"), (Object)("n"), (Object)("ņ"), (Object)("n"), (Object)("ń"), (Object)("n"), (Object)("ŉ"), (Object)("n"), (Object)("ò"), (Object)("o"), (Object)("ó"), (Object)("o")
				, (Object)("ô"), (Object)("o"), (Object)("õ"), (Object)("o"), (Object)("ö"), (Object)("oe"), (Object)("ø"), (Object)("o"), (Object)("ǿ"), (Object)("o"), (Object)("ō"), (Object)("o"), (Object)("ŏ"), (Object)("o"), (Object)("ő"), (Object)("o")
				, (Object)("ơ"), (Object)("o"), (Object)("ǒ"), (Object)("o"), (Object)("ŕ"), (Object)("r"), (Object)("ŗ"), (Object)("r"), (Object)("ř"), (Object)("r"), (Object)("ś"), (Object)("s"), (Object)("ŝ"), (Object)("s"), (Object)("ş"), (Object)("s")
				, (Object)("š"), (Object)("s"), (Object)("ţ"), (Object)("t"), (Object)("ť"), (Object)("t"), (Object)("ŧ"), (Object)("t"), (Object)("ù"), (Object)("u"), (Object)("ú"), (Object)("u"), (Object)("û"), (Object)("u"), (Object)("ü"), (Object)("ue")
				, (Object)("ū"), (Object)("u"), (Object)("ũ"), (Object)("u"), (Object)("ŭ"), (Object)("u"), (Object)("ů"), (Object)("u"), (Object)("ű"), (Object)("u"), (Object)("ų"), (Object)("u"), (Object)("ǜ"), (Object)("u"), (Object)("ǚ"), (Object)("u")
				, (Object)("ǘ"), (Object)("u"), (Object)("ǖ"), (Object)("u"), (Object)("ǔ"), (Object)("u"), (Object)("ư"), (Object)("u"), (Object)("ŵ"), (Object)("w"), (Object)("ŷ"), (Object)("y"), (Object)("ý"), (Object)("y"), (Object)("ÿ"), (Object)("y")
				, (Object)("ź"), (Object)("z"), (Object)("ż"), (Object)("z"), (Object)("ž"), (Object)("z"), (Object)("Œ"), (Object)("CE")});

		// printable ASCII characters map to themselves
		{
			// Codes 32 to 126 are added on top, so "A" maps to "A". A character with no entry is
			// outside both the accented set and printable ASCII.
			final int step258 = 1;
			final int limit258 = (int) (126);
			int _b = (int) (32) ;
			for ( ;(step258 > 0 && _b <= limit258) || (step258 < 0 && _b >= limit258) ;_b = ((int)(0 + _b + step258)) ) {
				String _i = BA.ObjectToString(Common.Chr(_b));
				_mreplace.Put((Object)(_i),(Object)(_i));
			}
		};
		Common.LogImpl("5134086837","Ende starter",0);
		return "";
	}
}
