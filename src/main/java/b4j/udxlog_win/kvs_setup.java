package b4j.udxlog_win;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.Map;

/**
 * The settings store behind setuppage._kvs: the sections "Setup" and "OSM" as the maps _setupkey
 * and _osm_key. Each section is kept as one key=value file in the service folder ("Setup.map",
 * "OSM.map"), read when the store is created and rewritten by _savesetupmap.
 */
public class kvs_setup extends B4AClass.ImplB4AClass {
public anywheresoftware.b4a.objects.collections.Map _setupkey = null;
public anywheresoftware.b4a.objects.collections.Map _osm_key = null;
public String _dir = "";

public Object  _initialize(BA _ba) throws Exception{
ba = new anywheresoftware.b4j.objects.FxBA("b4j.udxlog_win", "b4j.udxlog_win.kvs_setup", this);
ba.loadHtSubs(this.getClass());
_dir = starter._pfad_service;
_setupkey = _readsection("Setup");
_osm_key = _readsection("OSM");
return this;
}
/** The saved section, or an empty map when there is none yet or it cannot be read. */
public Map  _readsection(String _section) throws Exception{
Map _m = new Map();
_m.Initialize();
if (Common.File.Exists(_dir,_section+".map")) {
try {
_m = Common.File.ReadMap(_dir,_section+".map");
} catch (Exception e) {
ba.setLastException(e);
Common.LogImpl("5kvs1","Setup-Datei nicht lesbar: "+_section+".map",0);
}
}
return _m;
}
/** The map of a section: "OSM" or else "Setup". */
public Map  _getsection(String _section) throws Exception{
return _section.equalsIgnoreCase("OSM") ? _osm_key : _setupkey;
}
/** Puts the entries of _values into the section and writes the section file. */
public String  _savesetupmap(String _section,Map _values) throws Exception{
Map _target = _getsection(_section);
for (int _i = 0; _i < _values.getSize(); _i++) {
_target.Put(_values.GetKeyAt(_i),_values.GetValueAt(_i));
}
String _name = _section.equalsIgnoreCase("OSM") ? "OSM" : "Setup";
Common.File.WriteMap(_dir,_name+".map",_target);
// The setup page keeps some settings in fields as well; they follow the saved section.
if (_name.equals("Setup") && main._setuppage != null && main._setuppage._kvs == this) {
main._setuppage._fromkvs();
}
return "";
}
}
