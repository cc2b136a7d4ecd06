/*
 * Holds module-wide values for setup: a JFX object, the boolean _kvs_save and the strings
 * _kvs_save_err and _varsetup3_sortlogview. The code here only declares these fields, registers
 * the class with ba when it loads and gives each field its start value in _process_globals.
 */
package b4j.udxlog_win;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4j.objects.FxBA;
import anywheresoftware.b4j.objects.JFX;

public class setup {
public static setup mostCurrent = new setup();
public static BA ba = new FxBA("b4j.udxlog_win", "b4j.udxlog_win.setup", null); 
static {
		// Runs once when the class loads; loadHtSubs registers this class's subs with ba.
		ba.loadHtSubs(setup.class);
		if (ba.getClass().getName().endsWith("ShellBA")) {
			ba.raiseEvent2(null, true, "SHELL", false);
			ba.raiseEvent2(null, true, "CREATE", true, "b4j.udxlog_win.setup", ba);
		}

	}

public static Class<?> getObject() {
		return setup.class;
	}
public static Common __c = null;
/**
 * Created in _process_globals and null before it runs.
 */
public static JFX _fx = null;
public static boolean _kvs_save = false;
public static String _kvs_save_err = "";
public static String _varsetup3_sortlogview = "";
public static b4j.example.cssutils _cssutils = null;
public static b4j.example.dateutils _dateutils = null;
public static b4j.udxlog_win.main _main = null;
public static b4j.udxlog_win.servicemodul _servicemodul = null;
public static b4j.udxlog_win.dbutils _dbutils = null;
public static b4j.udxlog_win.service_zusatz_info _service_zusatz_info = null;
public static b4j.udxlog_win.gmawebbridge _gmawebbridge = null;
public static b4j.udxlog_win.hamlib _hamlib = null;
public static b4j.udxlog_win.comaputilities _comaputilities = null;
public static b4j.udxlog_win.get_gma_refs _get_gma_refs = null;
public static b4j.udxlog_win.gpx_modul _gpx_modul = null;
public static b4j.udxlog_win.gpx_service _gpx_service = null;
public static b4j.udxlog_win.hamlibconfig _hamlibconfig = null;
public static b4j.udxlog_win.karte _karte = null;
public static b4j.udxlog_win.loc_service _loc_service = null;
public static b4j.udxlog_win.logcheck _logcheck = null;
public static b4j.udxlog_win.starter _starter = null;
public static b4j.udxlog_win.b4xpages _b4xpages = null;
/**
 * Gives the fields their start values: a new JFX, False and two empty strings; the module
 * references stay null here.
 */
public static String  _process_globals() throws Exception{
_fx = new anywheresoftware.b4j.objects.JFX();
_kvs_save = anywheresoftware.b4a.keywords.Common.False;
_kvs_save_err = "";
_varsetup3_sortlogview = "";
return "";
}
}
