/*
 * Collects log files, an output folder and a name suffix, passes them to karte, and shows karte's
 * report. btn_dateien_click rebuilds listedatein from the chosen files and may prefill the suffix
 * from the first file's name. btn_ordner_click changes ordner. btn_export_click checks both
 * inputs, optionally takes the log view's filter, writes everything into karte's static fields and
 * starts it. Later, exportkarte_fin reads karte's file list and summit counts. The window position
 * is saved each time the page disappears.
 */
package b4j.udxlog_win;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4j.objects.Form;
import anywheresoftware.b4j.objects.FxBA;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Page "Export Page": the summit maps of log files (karte). The user picks the log files, the output
 * folder and the name suffix; karte reports back through ExportKarte_Fin.
 */
public class exportpage extends B4AClass.ImplB4AClass implements BA.SubDelegator {
/**
 * Static, so the sub table is loaded by reflection once and shared by every instance.
 */
public static HashMap<String, Method> htSubs;

private void innerInitialize(BA _ba) throws Exception {
	if (ba == null) {
		ba = new FxBA("b4j.udxlog_win", "b4j.udxlog_win.exportpage", this);
		if (htSubs == null) {
			ba.loadHtSubs(this.getClass());
			htSubs = ba.htSubs;
		}
		ba.htSubs = htSubs;
	}
	// In shell mode class_globals is called directly by reflection; otherwise it runs through the
	// event system.
	if (BA.isShellModeRuntimeCheck(ba))
		this.getClass().getMethod("_class_globals", b4j.udxlog_win.exportpage.class).invoke(this, new Object[] {null});
	else
		ba.raiseEvent2(null, true, "class_globals", false);
}

public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _root = null;
public anywheresoftware.b4j.objects.JFX _fx = null;
public anywheresoftware.b4j.objects.LabelWrapper _lbl_dateien = null;
public anywheresoftware.b4j.objects.LabelWrapper _lbl_ordner = null;
public anywheresoftware.b4j.objects.TextInputControlWrapper.TextFieldWrapper _txt_nameadd = null;
public anywheresoftware.b4j.objects.CheckboxWrapper _chk_filter = null;
public anywheresoftware.b4j.objects.LabelWrapper _lbl_ergebnis = null;
// path -> {folder, file, name}, as karte._listedatein
public anywheresoftware.b4a.objects.collections.Map _listedatein = null;
public String _ordner = "";

public String _class_globals() throws Exception {
_root = new B4XViewWrapper();
_fx = new anywheresoftware.b4j.objects.JFX();
_lbl_dateien = new anywheresoftware.b4j.objects.LabelWrapper();
_lbl_ordner = new anywheresoftware.b4j.objects.LabelWrapper();
_txt_nameadd = new anywheresoftware.b4j.objects.TextInputControlWrapper.TextFieldWrapper();
_chk_filter = new anywheresoftware.b4j.objects.CheckboxWrapper();
_lbl_ergebnis = new anywheresoftware.b4j.objects.LabelWrapper();
// The map starts initialized and empty, so btn_export_click can call getSize before any files have
// been chosen.
_listedatein = new Map();
_listedatein.Initialize();
_ordner = "";
return "";
}
public Object _initialize(BA _ba) throws Exception {
innerInitialize(_ba);
return this;
}
public String _b4xpage_created(B4XViewWrapper _root1) throws Exception {
Form _form = null;
_root = _root1;
_root.LoadLayout("ExportPage", ba);
b4xpages._settitle(this, "Export Karten");
_form = b4xpages._getnativeparent(this);
_form.setIcon(_fx.LoadImage(File.getDirAssets(), "logo.png").getObject());
// The maps folder of the service folder, else the log folder.
_ordner = starter._pfad_karten.equals("") ? main._setuppage._varlogpfad : starter._pfad_karten;
_lbl_ordner.setText(_ordner);
_lbl_dateien.setText("");
_lbl_ergebnis.setText("");
return "";
}
public String _b4xpage_disappear() throws Exception {
// The position is stored under the page id, so each page keeps its own entry.
starter._formtomap_save(b4xpages._getnativeparent(this), b4xpages._getpageid(this));
return "";
}
public String _btn_dateien_click() throws Exception {
List _l = null;
StringBuilder _sb = new StringBuilder();
// The chooser is limited to "db" files and starts in the log folder.
_l = servicemodul._browse_file_multi(main._setuppage._varlogpfad, "db", (Object) (b4xpages._getnativeparent(this)));
// A cancelled or empty choice returns early, so the previous selection and its label are kept.
if (_l == null || _l.IsInitialized() == false || _l.getSize() == 0) {
return "";
}
// A new choice replaces the earlier selection; it is not added to it.
_listedatein = new Map();
_listedatein.Initialize();
for (int _i = 0; _i < _l.getSize(); _i++) {
String _pfad = BA.ObjectToString(_l.Get(_i));
String _datei = File.GetName(_pfad);
// The ".db" ending is matched without regard to case, so "Tour.DB" gives "Tour", while
// "Tour.sqlite" keeps its whole name.
String _name = _datei.toLowerCase().endsWith(".db") ? _datei.substring(0, _datei.length() - 3) : _datei;
// The key is the full path, so files with the same name in two folders are separate entries, and
// the same path chosen twice is kept once.
_listedatein.Put((Object) (_pfad), (Object) (new String[] {File.GetFileParent(_pfad), _datei, _name}));
_sb.append(_sb.length() > 0 ? "\n" : "").append(_pfad);
// The suffix is prefilled only from the first file and only when the field is blank, so a suffix
// the user typed is kept.
if (_i == 0 && _txt_nameadd.getText().trim().equals("")) {
_txt_nameadd.setText(_name);
}
}
_lbl_dateien.setText(_sb.toString());
return "";
}
public String _btn_ordner_click() throws Exception {
String _d = servicemodul._browse_dir("Ausgabeordner", _ordner, (Object) (b4xpages._getnativeparent(this)));
if (_d != null && _d.equals("") == false) {
_ordner = _d;
_lbl_ordner.setText(_ordner);
}
return "";
}
/** Sets karte's inputs and starts the export; the result comes through ExportKarte_Fin. */
public String _btn_export_click() throws Exception {
String _flt = "";
if (_listedatein.getSize() == 0) {
_lbl_ergebnis.setText("Keine Log-Dateien gewählt.");
return "";
}
// Exists with an empty file name checks the folder itself.
if (_ordner.equals("") || File.Exists(_ordner, "") == false) {
_lbl_ergebnis.setText("Ausgabeordner fehlt: " + _ordner);
return "";
}
// The log view's filter (without a GROUP BY part) limits the QSOs when ticked.
if (_chk_filter.getChecked()) {
_flt = starter._varfilter;
// The search is made on an upper-cased copy, so "group by" is found too. For example, "Band='2m'
// GROUP BY Call" becomes "Band='2m'". The cut is made at the first "GROUP " anywhere in the text.
int _g = _flt.toUpperCase().indexOf("GROUP ");
if (_g >= 0) {
_flt = _flt.substring(0, _g);
}
_flt = _flt.trim();
}
// All four inputs are written into karte before service_start is called.
karte._listedatein = _listedatein;
karte._filter = _flt;
karte._ordner = _ordner;
karte._nameadd = _txt_nameadd.getText().trim();
_lbl_ergebnis.setText("Export läuft ...");
karte._service_start();
return "";
}
/** karte's report: the files written and the summit counts. */
public String _exportkarte_fin(boolean _success) throws Exception {
StringBuilder _sb = new StringBuilder();
int _akt = 0;
int _wrk = 0;
_sb.append(_success ? "Export fertig." : "Export fehlgeschlagen.").append("\n");
// Each count is read only when a file with the matching prefix was written; otherwise it stays 0.
// GetDefault also gives 0 when the key is missing.
for (int _i = 0; _i < karte._expfiles.getSize(); _i++) {
String _f = BA.ObjectToString(karte._expfiles.Get(_i));
// The paths are built from karte._ordner, the folder karte wrote to.
_sb.append(File.Combine(karte._ordner, _f)).append("\n");
if (_f.startsWith("Summits_Activated")) {
_akt = (int) BA.ObjectToNumber(karte._sumexport.GetDefault((Object) ("Akt"), (Object) (0)));
}
if (_f.startsWith("Summits_Worked")) {
_wrk = (int) BA.ObjectToNumber(karte._sumexport.GetDefault((Object) ("Wrk"), (Object) (0)));
}
}
_sb.append("Aktivierte Berge: ").append(_akt).append("\n");
_sb.append("Gearbeitete Berge: ").append(_wrk);
_lbl_ergebnis.setText(_sb.toString());
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
// Only B4XPAGE_CREATED is dispatched directly; other events fall back to the reflected sub table.
if (BA.fastSubCompare(sub, "B4XPAGE_CREATED"))
	return _b4xpage_created((B4XViewWrapper) args[0]);
return BA.SubDelegator.SubNotFound;
}
}
