/*
 * getpreferredpath returns the config file's path. loadconfig parses that file into the static
 * config map, which getstringvalue reads. validateruntimeconfig checks a file without keeping it.
 * getvalue looks up section and then key, and falls back to the default when the map is not loaded
 * or either one is missing.
 */
package b4j.udxlog_win;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4j.objects.FxBA;

/**
 * Reads the rig settings of hamlib from Config.json in the data folder (sections "connection" and
 * "radio"). A missing file is first copied from the default in the assets (dummy rig, model 1).
 */
public class hamlibconfig {
public static hamlibconfig mostCurrent = new hamlibconfig();
public static BA ba = new FxBA("b4j.udxlog_win", "b4j.udxlog_win.hamlibconfig", null);
static {
		ba.loadHtSubs(hamlibconfig.class);
	}

public static Class<?> getObject() {
		return hamlibconfig.class;
	}
public static Common __c = null;
public static Map _config = null;
public static String  _process_globals() throws Exception{
// The map is created but not initialized, so getstringvalue returns defaults until loadconfig
// succeeds.
_config = new Map();
return "";
}
public static String  _getpreferredpath() throws Exception{
String _dir = "";
_dir = Common.File.DirData("UDXLog_Win");
// The asset file is copied only when no file exists yet, so the user's edits are never
// overwritten.
if (Common.File.Exists(_dir,"Config.json")==Common.False) { 
Common.File.Copy(Common.File.getDirAssets(),"Config.json",_dir,"Config.json");};
return Common.File.Combine(_dir,"Config.json");
}
public static Map  _readjson(String _path) throws Exception{
anywheresoftware.b4j.objects.collections.JSONParser _parser = null;
_parser = new anywheresoftware.b4j.objects.collections.JSONParser();
_parser.Initialize(Common.File.ReadString(Common.File.GetFileParent(_path),Common.File.GetName(_path)));
// The file must hold a JSON object at the top level.
return _parser.NextObject();
}
/**
 * Checks the file before a start: readable JSON, numeric port and rig model, and a rigctld program
 * that exists when one is named. Returns a Map with "ok" and "message".
 */
public static Map  _validateruntimeconfig(String _path) throws Exception{
Map _result = null;
Map _m = null;
String _msg = "";
_result = new Map();
_result.Initialize();
try { 
_m = _readjson(_path);
// Missing values are checked through their defaults, so a file with no port counts as valid
// ("4532").
if (Common.IsNumber(_getvalue(_m,"connection","port","4532"))==Common.False) { 
_msg = "connection.port ist keine Zahl.";};
if (Common.IsNumber(_getvalue(_m,"radio","rigmodel","1"))==Common.False) { 
_msg = "radio.rigmodel ist keine Zahl.";};
String _rigctld = _getvalue(_m,"connection","rigctld","");
// Each failed check overwrites the message, so only the last failure is reported. For example, a
// bad port and a bad rigmodel report only the rigmodel.
if (_rigctld.length()>0 && Common.File.Exists(_rigctld,"")==Common.False) { 
_msg = "rigctld nicht gefunden: "+_rigctld;};
} 
       catch (Exception e) {
			ba.setLastException(e);
// A read or parse error replaces any message set earlier.
_msg = "Config.json nicht lesbar: "+_path;
 };
// "ok" is true only when no check set a message.
_result.Put((Object)("ok"),(Object)(_msg.length()==0));
_result.Put((Object)("message"),(Object)(_msg));
return _result;
}
public static boolean  _loadconfig(String _path) throws Exception{
try { 
// If reading fails, config keeps its earlier value.
_config = _readjson(_path);
return Common.True;
} 
       catch (Exception e) {
			ba.setLastException(e);
Common.LogImpl("5hamlibconfig","Config.json: "+Common.LastException(ba).getMessage(),0);
return Common.False;
 }
}
public static String  _getvalue(Map _m,String _section,String _key,String _default) throws Exception{
Map _sec = null;
if (_m.IsInitialized()==Common.False || _m.ContainsKey((Object)(_section))==Common.False) { 
return _default;};
// The section must itself be a JSON object, because it is wrapped as a Map.
_sec = (Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new Map(), _m.Get((Object)(_section)));
// Values are returned as strings, so a numeric port 4532 becomes "4532".
return BA.ObjectToString(_sec.GetDefault((Object)(_key),(Object)(_default)));
}
public static String  _getstringvalue(String _section,String _key,String _default) throws Exception{
return _getvalue(_config,_section,_key,_default);
}
}
