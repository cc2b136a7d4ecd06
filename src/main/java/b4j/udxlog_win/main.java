package b4j.udxlog_win;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4j.objects.Form;
import anywheresoftware.b4j.objects.FxBA;

/**
 * The start of the program: a JavaFX application whose start runs every module's _process_globals
 * once and then _appstart, which sets the folders and opens the main form with the B4XPages manager
 * on b4xmainpage; the main page registers the other pages and loads the lookup lists.
 */
public class main {
public static main mostCurrent = new main();
public static BA ba = new FxBA("b4j.udxlog_win", "b4j.udxlog_win.main", null);
static {
		ba.loadHtSubs(main.class);
	}

public static Class<?> getObject() {
		return main.class;
	}

/** The JavaFX application that B4J's main is: its start hands the stage to _appstart as the main form. */
public static class App extends javafx.application.Application {
	@Override
	public void start(javafx.stage.Stage stage) throws Exception {
		try {
			main.initializeProcessGlobals();
			Form f = new Form();
			f.initWithStage(ba, "MainForm", stage, 800, 420);
			_appstart(f, getParameters() == null ? new String[0] : getParameters().getRaw().toArray(new String[0]));
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
	}
}

public static void main(String[] args) {
	javafx.application.Application.launch(App.class, args);
}

/** Runs the process globals of main and of every static module of the program once. */
public static void initializeProcessGlobals() throws Exception {
	if (_processglobalsrun) return;
	_processglobalsrun = true;
	_process_globals();
	starter._process_globals();
	setup._process_globals();
	servicemodul._process_globals();
	service_zusatz_info._process_globals();
	hamlib._process_globals();
	get_gma_refs._process_globals();
	gpx_modul._process_globals();
	gpx_service._process_globals();
	karte._process_globals();
	loc_service._process_globals();
	logcheck._process_globals();
	hamlibconfig._process_globals();
	gmawebbridge._process_globals();
	// dbutils and the library stand-ins (stubs/) that keep process globals
	dbutils._process_globals();
	comaputilities._process_globals();
	httputils2service._process_globals();
}

public static boolean _processglobalsrun = false;
public static Common __c = null;
public static Form _mainform = null;
public static String _systrenner = "";
public static b4j.udxlog_win.localizator _loc = null;
public static String _varversion = "";
public static String _ftilteserver = "";
public static b4j.udxlog_win.setuppage _setuppage = null;
public static b4j.udxlog_win.tablogview _page_logview = null;
public static b4j.udxlog_win.tablogfilter _page_logfilter = null;
public static b4j.udxlog_win.tablogedit _page_logedit = null;
public static b4j.udxlog_win.bergdatenview _page_bergdatenview = null;
public static b4j.udxlog_win.osm_karte _page_osm_karte = null;
public static b4j.udxlog_win.streckenprofil _page_streckenprofil = null;
public static b4j.udxlog_win.exportpage _page_export = null;

/** The message that Log Edit sends for a changed QSO. */
public static class _mymessage {
	public boolean IsInitialized;
	public String Befehl;
	public Map DatenM;

	public void Initialize() {
		IsInitialized = true;
		Befehl = "";
		DatenM = new Map();
	}

	@Override
	public String toString() {
		return "[Befehl=" + Befehl + ", DatenM=" + DatenM + "]";
	}
}

public static String  _process_globals() throws Exception{
_mainform = new Form();
_systrenner = java.io.File.separator;
_loc = new b4j.udxlog_win.localizator();
_varversion = "1.0";
_ftilteserver = "https://tile.openstreetmap.org/{z}/{x}/{y}.png";
return "";
}

/**
 * Sets the service folder and the values that the modules read from starter, loads the window
 * positions and opens the main form; b4xmainpage then adds the pages and loads the lookup lists.
 */
public static String  _appstart(Form _form1,String[] _args) throws Exception{
_mainform = _form1;
_loc._initialize(ba,Common.File.getDirAssets(),"strings.txt");
String _data = Common.File.DirData("UDXLog_Win");
if (Common.File.Exists(_data,"Service") == false) Common.File.MakeDir(_data,"Service");
starter._pfad_service = _data + _systrenner + "Service";
starter._pfad_karten = starter._pfad_service;
starter._liste_gma_pos = starter._pfad_service;
starter._liste_gma_ar_trenner = ";";
starter._windowposm = new Map();
starter._windowposm.Initialize();
if (Common.File.Exists(starter._pfad_service,"WindowPos.udx")) {
try {
starter._windowposm = Common.File.ReadMap(starter._pfad_service,"WindowPos.udx");
} catch (Exception e) {
ba.setLastException(e);
Common.LogImpl("5main2","WindowPos.udx nicht lesbar",0);
}
}
gpx_service._service_create();
b4xmainpage _mp = new b4xmainpage();
_mp._initialize(ba);
b4xpages._initialize_main(_mainform,_mp);
return "";
}

/**
 * Adds a page and creates it now (loc_service draws on the map and profile pages without showing
 * them); the window gets the position saved under its page id, as the page left it, if there is one.
 */
public static String  _addpage(String _id,Object _page) throws Exception{
b4xpages._addpageandcreate(_id,_page);
if (starter._windowposm.ContainsKey(b4xpages._getpageid(_page).replace(" ","_")+"_left")) starter._setformfrommap(starter._windowposm,b4xpages._getnativeparent(_page),b4xpages._getpageid(_page));
return "";
}

/** Callback of service_zusatz_info: the looked-up name or locator goes to the main page. */
public static String  _get_z_info_fin(String _value) throws Exception{
b4xpages._mainpage()._get_z_info_fin(_value);
return "";
}

/** gpx_service reports a failed GPX download here: passed on to the setup page. */
public static String  _gpx_service_fin(boolean _success,String _err) throws Exception{
_setuppage._gpx_service_fin(_success,_err);
return "";
}
}
