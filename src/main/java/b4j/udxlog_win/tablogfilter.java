/*
 * Builds an SQL filter for a log database from the controls of a filter page, and keeps the page's
 * choice lists consistent with that filter. gen_Filter reads the spinners, the band selection and
 * the checkbox into the _filtersi map. It joins the resulting conditions into _starter._varfilter,
 * which is used as the WHERE clause of the later SELECT DISTINCT queries on table log. Nearly
 * every selection handler calls Fill_Spinner_Norm, which runs those queries and rebuilds each
 * list, so each list offers only values that match the current filter. B4XPage_Created must run
 * before the other subs, because it loads the layout and initializes the maps they use.
 * btn_Anwenden_Click hands the finished filter to the log view page.
 */
package b4j.udxlog_win;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4j.objects.Form;
import anywheresoftware.b4j.objects.FxBA;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashMap;

/**
 * Page class that is driven through its BA object; callSub dispatches B4XPAGE_CREATED directly and
 * reports every other sub name as not found.
 */
public class tablogfilter extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static table of sub names to methods, loaded once on the first instance and then shared by
     * every later instance.
     */
    public static HashMap<String, Method> htSubs;
    /**
     * Creates the FxBA only on the first call, so repeated initialization keeps the same BA;
     * afterwards it runs class_globals so that every wrapper field exists before the layout is
     * loaded.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new FxBA("b4j.udxlog_win", "b4j.udxlog_win.tablogfilter", this);
            // The reflection scan of this class is costly, so its result is cached in the static
            // htSubs and reused by later instances.
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            ba.htSubs = htSubs;
			
        }
        // In shell mode class_globals is called by reflection; otherwise the same sub is raised as
        // an event through the BA.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", b4j.udxlog_win.tablogfilter.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _root = null;
public anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
public anywheresoftware.b4j.objects.JFX _fx = null;
public b4j.udxlog_win.b4xcombobox _spn_vomberg = null;
public b4j.udxlog_win.b4xcombobox _spn_zumberg = null;
public anywheresoftware.b4j.objects.ButtonWrapper _btn_band = null;
public b4j.udxlog_win.b4xcombobox _spn_mode = null;
public b4j.udxlog_win.b4xcombobox _spn_flt_von = null;
public b4j.udxlog_win.b4xcombobox _spn_flt_bis = null;
public anywheresoftware.b4j.objects.ButtonWrapper _btn_ed_today = null;
public anywheresoftware.b4j.objects.ButtonWrapper _btn_ed_actberg = null;
public anywheresoftware.b4j.objects.LabelWrapper _lbl_bzb_filter = null;
public anywheresoftware.b4j.objects.ButtonWrapper _btn_bzb_filter_hlp = null;
public anywheresoftware.b4j.objects.LabelWrapper _lbl_ed_gma_upload = null;
public anywheresoftware.b4j.objects.ButtonWrapper _btn_gma_upload_hlp = null;
public anywheresoftware.b4j.objects.LabelWrapper _lbl_ed_qsl_send = null;
public anywheresoftware.b4j.objects.CheckboxWrapper _chk_flt_qsl_rcvd = null;
public anywheresoftware.b4j.objects.ButtonWrapper _btn_anwenden = null;
/**
 * Keys of the form ed_<column> and m_<column> in this map make fill_Spinner_Filter keep the
 * current selection in a spinner's list even when the query does not return it.
 */
public anywheresoftware.b4a.objects.collections.Map _spn_merker = null;
/**
 * Filter values keyed by column name (vomBerg, zumBerg, Call, Datum, BisDatum, Mode, Band,
 * flt_von, flt_bis, BzB, GMA_UP, QSL_Send); gen_Filter re-creates it on every call, and
 * LogFilterEinstellen reads it back to restore the spinners.
 */
public anywheresoftware.b4a.objects.collections.Map _filtersi = null;
/**
 * Localized marker texts, loaded from keys txt_leer and txt_nicht_leer in LogFilterEinstellen;
 * gen_Filter turns them into the conditions ='' and <>'' for a column.
 */
public String _vartxtleer = "";
public String _vartxtnichtleer = "";
public anywheresoftware.b4j.objects.ButtonWrapper _btn_cancel = null;
public b4j.udxlog_win.b4xcombobox _spn_datum = null;
public b4j.udxlog_win.b4xcombobox _spn_bisdatum = null;
public b4j.udxlog_win.b4xcombobox _spn_call = null;
public b4j.udxlog_win.b4xcombobox _spn_bzb_filter = null;
public b4j.udxlog_win.b4xcombobox _spn_gma_upload = null;
public b4j.udxlog_win.b4xcombobox _spn_flt_qsl_send = null;
public anywheresoftware.b4j.objects.ButtonWrapper.RadioButtonWrapper _rb_sortdate_1 = null;
public anywheresoftware.b4j.objects.ButtonWrapper.RadioButtonWrapper _rb_sortdate_2 = null;
/**
 * Snapshot of the spinner selections taken by WarnCangeDate; ResetSpinner restores the selections
 * from it, and the Datum handler clears it afterwards.
 */
public anywheresoftware.b4a.objects.collections.Map _mapfilter = null;
public anywheresoftware.b4j.objects.ButtonWrapper _btn_clearfilter = null;
/**
 * Band name to Boolean; a band that is missing from this map counts as selected wherever
 * GetDefault is called with True.
 */
public anywheresoftware.b4a.objects.collections.Map _band_map_select = null;
/**
 * Every distinct band found by the last ExecuteBandQuery, each mapped to True; the query clears
 * and refills it each time.
 */
public anywheresoftware.b4a.objects.collections.Map _band_map_all = null;
/**
 * Minimum window height and width for the chosen layout, set in B4XPage_Created and enforced again
 * in B4XPage_Resize.
 */
public int _h = 0;
public int _w = 0;
public b4j.example.cssutils _cssutils = null;
public b4j.example.dateutils _dateutils = null;
public b4j.udxlog_win.main _main = null;
public b4j.udxlog_win.servicemodul _servicemodul = null;
public b4j.udxlog_win.dbutils _dbutils = null;
public b4j.udxlog_win.service_zusatz_info _service_zusatz_info = null;
public b4j.udxlog_win.gmawebbridge _gmawebbridge = null;
public b4j.udxlog_win.hamlib _hamlib = null;
public b4j.udxlog_win.comaputilities _comaputilities = null;
public b4j.udxlog_win.get_gma_refs _get_gma_refs = null;
public b4j.udxlog_win.gpx_modul _gpx_modul = null;
public b4j.udxlog_win.gpx_service _gpx_service = null;
public b4j.udxlog_win.hamlibconfig _hamlibconfig = null;
public b4j.udxlog_win.karte _karte = null;
public b4j.udxlog_win.loc_service _loc_service = null;
public b4j.udxlog_win.logcheck _logcheck = null;
public b4j.udxlog_win.setup _setup = null;
public b4j.udxlog_win.starter _starter = null;
public b4j.udxlog_win.b4xpages _b4xpages = null;

/**
 * Rebuilds the spinner's items with three extra entries, the wildcard and the two marker texts,
 * each added only when it is not already present. The previous selection is then restored by text,
 * so it survives the new item list. Example: items "", A, B plus a selected A become "", A, B, *,
 * leer text, nicht-leer text, with A selected again.
 */
public String  _addspinnerdefault(b4j.udxlog_win.b4xcombobox _spinnercls) throws Exception{
String _previtem = "";
int _i = 0;
anywheresoftware.b4a.objects.collections.List _liste = null;
__c.LogImpl("5137428993","addSpinnerDefault",0);
_liste = new anywheresoftware.b4a.objects.collections.List();
_liste.Initialize();
// Reads the selection only when there are items and one is selected; otherwise _previtem stays "".
if (_spinnercls._getsize()>0 && _spinnercls._getselectedindex()>=0) { 
_previtem = _spinnercls._getselecteditem();
 };
{
final int step14 = 1;
final int limit14 = (int) (_spinnercls._getsize()-1);
_i = (int) (0) ;
for (;(step14 > 0 && _i <= limit14) || (step14 < 0 && _i >= limit14);_i = ((int)(0 + _i + step14)) ) {
_liste.Add((Object)(_spinnercls._getitem(_i)));
 }
};
// Append the wildcard and the blank / non-blank entries if missing
if (__c.Not(_liste.IndexOf((Object)("*"))>=0)) { 
_liste.Add((Object)("*"));
 };
if (__c.Not(_liste.IndexOf((Object)(_vartxtleer))>=0)) { 
_liste.Add((Object)(_vartxtleer));
 };
if (__c.Not(_liste.IndexOf((Object)(_vartxtnichtleer))>=0)) { 
_liste.Add((Object)(_vartxtnichtleer));
 };
// Setting the items can drop the selection, so the item is looked up again and reselected below.
_spinnercls._setitems(_liste);
// A failed reselection is only logged; the spinner keeps whatever state _setitems left it in.
try {
_spinnercls._setselectedindex(_spinnercls._indexof(_previtem));
 } 
       catch (Exception e26) {
			ba.setLastException(e26);
__c.LogImpl("5137429021",BA.ObjectToString(__c.LastException(ba)),0);
 };
return "";
}
public String  _b4xpage_appear() throws Exception{
__c.LogImpl("5139395073","Page: "+BA.ObjectToString(_b4xpages._getpageid(this))+" Appear",0);
return "";
}
public String  _b4xpage_background() throws Exception{
__c.LogImpl("5139526145","Page: "+BA.ObjectToString(_b4xpages._getpageid(this))+" Background",0);
return "";
}
/**
 * Saves the window position before the page closes and completes with True, which lets the close
 * go ahead.
 */
public Common.ResumableSubWrapper  _b4xpage_closerequest() throws Exception{
ResumableSub_B4XPage_CloseRequest rsub = new ResumableSub_B4XPage_CloseRequest(this);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_B4XPage_CloseRequest extends BA.ResumableSub {
public ResumableSub_B4XPage_CloseRequest(b4j.udxlog_win.tablogfilter parent) {
this.parent = parent;
}
b4j.udxlog_win.tablogfilter parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
{
Common.ReturnFromResumableSub(this,null);return;}
case 0:
//C
this.state = -1;
parent.__c.LogImpl("5139657217","Page: "+BA.ObjectToString(parent._b4xpages._getpageid(parent))+" CloseRequest",0);
// The form's position and size are stored in the starter under this page's id, so B4XPage_Created
// can restore them through _setformfrommap.
parent._starter._formtomap_save(parent._b4xpages._getnativeparent(parent),parent._b4xpages._getpageid(parent));
Common.ReturnFromResumableSub(this,(Object)(parent.__c.True));return;
            }
        }
    }
}
/**
 * Loads the layout and applies the window geometry, then prepares the maps and the comparison
 * spinners. It must run before any other sub of the page, because the maps it initializes are read
 * by gen_Filter and the band subs.
 */
public String  _b4xpage_created(anywheresoftware.b4a.objects.B4XViewWrapper _root1) throws Exception{
Form _form = null;
boolean _changepos = false;
__c.LogImpl("5137232385","=== TabLogFilter Created ===",0);
_root = _root1;
_b4xpages._getnativeparent(this);
_form = _b4xpages._getnativeparent(this);
_form.setIcon(_fx.LoadImage(__c.File.getDirAssets(),"logo.png").getObject());
// A setup value of "1" selects the small layout with a minimum of 520 x 590; any other value
// selects the normal layout with a minimum of 550 x 670.
if ((_b4xpages._mainpage()._setup_smalllayout).equals(BA.NumberToString(1))) { 
_w = (int) (520);
_h = (int) (590);
_root.LoadLayout("LogFilter_small",ba);
 }else {
_w = (int) (550);
_h = (int) (670);
_root.LoadLayout("LogFilter",ba);
 };
// The stored window position under the key logfilter is applied first, and the minimum size is
// then checked against the restored window.
_starter._setformfrommap(_starter._windowposm,_form,"logfilter");
__c.LogImpl("5137232405","Setze auf.... "+__c.SmartStringFormatter("",(Object)(_w))+", "+__c.SmartStringFormatter("",(Object)(_h))+"",0);
_changepos = __c.False;
// Enforce the minimum window size
if (_form.getWindowWidth()<_w) { 
_form.setWindowWidth(_w);
_changepos = __c.True;
 };
if (_form.getWindowHeight()<_h) { 
_form.setWindowHeight(_h);
_changepos = __c.True;
 };
// Only a window that was enlarged gets the resize handling, and the root view is sized to match
// the window.
if (_changepos) { 
_b4xpage_resize((int)(_form.getWindowWidth()),(int)(_form.getWindowHeight()));
_root.setWidth(_form.getWindowWidth());
_root.setHeight(_form.getWindowHeight());
 };
// These maps are used as-is by later subs, so initializing them here keeps them empty rather than
// uninitialized before the first filter is built.
_spn_merker.Initialize();
_filtersi.Initialize();
// The first date spinner offers = and >=, the second offers = and <=; gen_Filter puts the chosen
// operator directly between Datum and the date literal.
_spn_flt_von._setitems(__c.ArrayToList(new String[]{"=",">="}));
_spn_flt_bis._setitems(__c.ArrayToList(new String[]{"=","<="}));
_band_map_all.Initialize();
_band_map_select.Initialize();
__c.LogImpl("5137232434","=== TabLogFilter Created finish ===",0);
return "";
}
public String  _b4xpage_disappear() throws Exception{
__c.LogImpl("5139591681","Page: "+BA.ObjectToString(_b4xpages._getpageid(this))+" Disappear",0);
_starter._formtomap_save(_b4xpages._getnativeparent(this),_b4xpages._getpageid(this));
return "";
}
public String  _b4xpage_foreground() throws Exception{
__c.LogImpl("5139460609","Page: "+BA.ObjectToString(_b4xpages._getpageid(this))+" Foreground",0);
return "";
}
/**
 * Whatever size is reported, the window is pushed back up to at least _w x _h.
 */
public String  _b4xpage_resize(int _width,int _height) throws Exception{
Form _form = null;
__c.LogImpl("5139722753","=> Resize Export: "+BA.NumberToString(_width)+", "+BA.NumberToString(_height),0);
_form = _b4xpages._getnativeparent(this);
if (_height<_h) { 
_form.setWindowHeight(_h);};
if (_width<_w) { 
_form.setWindowWidth(_w);};
return "";
}
/**
 * Builds the filter including the selected bands, then switches the filter on in the log view
 * page, both in its switch control and through _filter_on_off.
 */
public String  _btn_anwenden_click() throws Exception{
_gen_filter((byte)(0));
_main._page_logview._switch_filter._setvalue(__c.True);
_main._page_logview._filter_on_off(__c.True);
return "";
}
/**
 * Lets the user choose bands in an input-map dialog, keeping earlier choices. Bands that are new
 * in the log start out selected, and bands that no longer occur are dropped. After the dialog the
 * filter is rebuilt with gen_Filter(0).
 */
public void  _btn_band_click() throws Exception{
ResumableSub_btn_Band_Click rsub = new ResumableSub_btn_Band_Click(this);
rsub.resume(ba, null);
}
public static class ResumableSub_btn_Band_Click extends BA.ResumableSub {
public ResumableSub_btn_Band_Click(b4j.udxlog_win.tablogfilter parent) {
this.parent = parent;
}
b4j.udxlog_win.tablogfilter parent;
anywheresoftware.b4a.objects.collections.Map _map_all = null;
anywheresoftware.b4a.objects.collections.Map _m = null;
int _i = 0;
String _bandkey = "";
anywheresoftware.b4a.objects.collections.Map _band_return = null;
String _sortedbandsonly = "";
int step6;
int limit6;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
//C
this.state = 1;
parent.__c.LogImpl("5137822209","btn_Band_Click",0);
_map_all = new anywheresoftware.b4a.objects.collections.Map();
// fill_Map_Return uses option 2, so the band list is not narrowed by the current band choice
// itself; every band that matches the other filters appears.
_map_all = parent._fill_map_return(parent._main._page_logview._sql_lv,"Band",parent.__c.False);
parent.__c.LogImpl("5137822213","Map_All: "+parent.__c.SmartStringFormatter("",(Object)(_map_all.getObject()))+"",0);
_m = new anywheresoftware.b4a.objects.collections.Map();
_m.Initialize();
if (true) break;

case 1:
//for
this.state = 4;
step6 = 1;
limit6 = (int) (_map_all.getSize()-1);
_i = (int) (0) ;
this.state = 9;
if (true) break;

case 3:
//C
this.state = 10;
_bandkey = BA.ObjectToString(_map_all.GetKeyAt(_i));
// The old choice is carried over per band, defaulting to True. Example: a previous map {20m:
// False} and bands 20m and 40m in the log give {20m: False, 40m: True}.
_m.Put((Object)(_bandkey),parent._band_map_select.GetDefault((Object)(_bandkey),(Object)(parent.__c.True)));
 if (true) break;

case 4:
//C
this.state = 5;
// The old map is cleared and replaced by the rebuilt one, so the dialog receives only bands that
// currently exist.
parent._band_map_select.Clear();
parent._band_map_select = _m;
// Suspends until _inputmapasync raises complete; resume continues at state 11 with the returned
// map in result[0].
parent.__c.WaitFor("complete", ba, this, (parent._servicemodul._inputmapasync(parent._band_map_select,"Bänder",parent._root,parent.__c.False)));
this.state = 11;
return;
case 11:
//C
this.state = 5;
_band_return = (anywheresoftware.b4a.objects.collections.Map) result[0];
parent.__c.LogImpl("5137822228","Bänder gewählt",0);
 if (true) break;

case 5:
//if
this.state = 8;
// An uninitialized returned map skips the button update, but gen_Filter below still runs.
if (_band_return.IsInitialized()) { 
this.state = 7;
}if (true) break;

case 7:
//C
this.state = 8;
// The chosen bands are turned into a string by _sortbands and stored under Band; gen_Filter(0)
// afterwards rebuilds Band from _band_map_select.
_sortedbandsonly = parent._servicemodul._sortbands(_band_return,parent.__c.False);
parent._filtersi.Put((Object)("Band"),(Object)(_sortedbandsonly));
parent._updatebandbuttontext();
 if (true) break;

case 8:
//C
this.state = -1;
// Rebuilding here also replaces the band-less filter that UpdateBandButtonText leaves in
// _starter._varfilter.
parent._gen_filter((byte)(0));
parent.__c.LogImpl("5137822242","ende btn_Band_Click",0);
 if (true) break;

case 9:
//C
this.state = 4;
if ((step6 > 0 && _i <= limit6) || (step6 < 0 && _i >= limit6)) this.state = 3;
if (true) break;

case 10:
//C
this.state = 9;
_i = ((int)(0 + _i + step6)) ;
if (true) break;

            }
        }
    }
}
public void  _complete(anywheresoftware.b4a.objects.collections.Map _values) throws Exception{
}
/**
 * Shows four localized help lines in an HTML message box and waits for it to close; the dialog
 * result is stored but not used further.
 */
public void  _btn_bzb_filter_hlp_click() throws Exception{
ResumableSub_btn_BzB_Filter_Hlp_Click rsub = new ResumableSub_btn_BzB_Filter_Hlp_Click(this);
rsub.resume(ba, null);
}
public static class ResumableSub_btn_BzB_Filter_Hlp_Click extends BA.ResumableSub {
public ResumableSub_btn_BzB_Filter_Hlp_Click(b4j.udxlog_win.tablogfilter parent) {
this.parent = parent;
}
b4j.udxlog_win.tablogfilter parent;
anywheresoftware.b4a.objects.collections.List _liste = null;
int _complete = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
//C
this.state = -1;
_liste = new anywheresoftware.b4a.objects.collections.List();
_liste.Initialize();
// Each entry is a two-element array: the localized text and "-".
_liste.Add((Object)(new String[]{parent._main._loc._localize("txt_BzB_hlp_1"),"-"}));
_liste.Add((Object)(new String[]{parent._main._loc._localize("txt_BzB_hlp_2"),"-"}));
_liste.Add((Object)(new String[]{parent._main._loc._localize("txt_BzB_hlp_3"),"-"}));
_liste.Add((Object)(new String[]{parent._main._loc._localize("txt_BzB_hlp_4"),"-"}));
parent.__c.WaitFor("complete", ba, this, (parent._servicemodul._msgbox_html(_liste,parent._main._loc._localize("txt_BzB_lbl")+" "+parent._main._loc._localize("txt_menue_4"),"o.K.","","","",parent._root)));
this.state = 1;
return;
case 1:
//C
this.state = -1;
_complete = (Integer) result[0];
if (true) break;

            }
        }
    }
}
/**
 * Closes the page through B4XPages; the window position is saved by B4XPage_Disappear and
 * B4XPage_CloseRequest.
 */
public String  _btn_cancel_click() throws Exception{
_b4xpages._closepage(this);
return "";
}
/**
 * Clears the selections, resets the date operators to = (flt_von index 0, flt_bis none, which
 * gen_Filter also reads as =) and rebuilds the filter.
 */
public String  _btn_clearfilter_click() throws Exception{
_killspinner();
_spn_datum._setselectedindex((int) (-1));
_spn_bisdatum._setselectedindex((int) (-1));
_spn_flt_bis._setselectedindex((int) (-1));
_spn_flt_von._setselectedindex((int) (0));
_gen_filter((byte)(0));
return "";
}
/**
 * Selects, in the vomBerg spinner, the text currently shown in the main page's vomBerg label.
 */
public String  _btn_ed_actberg_click() throws Exception{
_spn_vomberg._setselectedindex(_spn_vomberg._indexof(_b4xpages._mainpage()._lbl_vomberg.getText()));
return "";
}
/**
 * Selects, in the first date spinner, the text currently shown in the main page's date label.
 */
public String  _btn_ed_today_click() throws Exception{
_spn_datum._setselectedindex(_spn_datum._indexof(_b4xpages._mainpage()._lbl_datum.getText()));
return "";
}
public String  _btn_gma_upload_hlp_click() throws Exception{
B4XViewWrapper.XUI.MsgboxAsync(ba,""+__c.SmartStringFormatter("",(Object)(_main._loc._localize("txt_Exp_GMA_hlp")))+"\n"+__c.SmartStringFormatter("",(Object)(_main._loc._localize("txt_Exp_GMA_hlp_1")))+"\n"+__c.SmartStringFormatter("",(Object)(_main._loc._localize("txt_Exp_GMA_hlp_2")))+"\n"+__c.SmartStringFormatter("",(Object)(_main._loc._localize("txt_Exp_GMA_hlp_3")))+"\n",_main._loc._localize("txt_menue_4"));
return "";
}
/**
 * Returns True and clears the spinner's selection when reading the selected item throws; the name
 * in _fld is only used in the log message.
 */
public boolean  _checkspinnererror(b4j.udxlog_win.b4xcombobox _spnval,String _fld) throws Exception{
try {
_spnval._getselecteditem();
return __c.False;
 } 
       catch (Exception e5) {
			ba.setLastException(e5);
__c.LogImpl("5137953285","Fehler, "+_fld,0);
_spnval._setselectedindex((int) (-1));
return __c.True;
 }
}
/**
 * Creates fresh wrappers for every control and map; the maps are only created here and are
 * initialized later in B4XPage_Created.
 */
public String  _class_globals() throws Exception{
_root = new anywheresoftware.b4a.objects.B4XViewWrapper();
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_fx = new anywheresoftware.b4j.objects.JFX();
_spn_vomberg = new b4j.udxlog_win.b4xcombobox();
_spn_zumberg = new b4j.udxlog_win.b4xcombobox();
_btn_band = new anywheresoftware.b4j.objects.ButtonWrapper();
_spn_mode = new b4j.udxlog_win.b4xcombobox();
_spn_flt_von = new b4j.udxlog_win.b4xcombobox();
_spn_flt_bis = new b4j.udxlog_win.b4xcombobox();
_btn_ed_today = new anywheresoftware.b4j.objects.ButtonWrapper();
_btn_ed_actberg = new anywheresoftware.b4j.objects.ButtonWrapper();
_lbl_bzb_filter = new anywheresoftware.b4j.objects.LabelWrapper();
_btn_bzb_filter_hlp = new anywheresoftware.b4j.objects.ButtonWrapper();
_lbl_ed_gma_upload = new anywheresoftware.b4j.objects.LabelWrapper();
_btn_gma_upload_hlp = new anywheresoftware.b4j.objects.ButtonWrapper();
_lbl_ed_qsl_send = new anywheresoftware.b4j.objects.LabelWrapper();
_chk_flt_qsl_rcvd = new anywheresoftware.b4j.objects.CheckboxWrapper();
_btn_anwenden = new anywheresoftware.b4j.objects.ButtonWrapper();
_spn_merker = new anywheresoftware.b4a.objects.collections.Map();
_filtersi = new anywheresoftware.b4a.objects.collections.Map();
_vartxtleer = "";
_vartxtnichtleer = "";
_btn_cancel = new anywheresoftware.b4j.objects.ButtonWrapper();
_spn_datum = new b4j.udxlog_win.b4xcombobox();
_spn_bisdatum = new b4j.udxlog_win.b4xcombobox();
_spn_call = new b4j.udxlog_win.b4xcombobox();
_spn_bzb_filter = new b4j.udxlog_win.b4xcombobox();
_spn_gma_upload = new b4j.udxlog_win.b4xcombobox();
_spn_flt_qsl_send = new b4j.udxlog_win.b4xcombobox();
_rb_sortdate_1 = new anywheresoftware.b4j.objects.ButtonWrapper.RadioButtonWrapper();
_rb_sortdate_2 = new anywheresoftware.b4j.objects.ButtonWrapper.RadioButtonWrapper();
_mapfilter = new anywheresoftware.b4a.objects.collections.Map();
_btn_clearfilter = new anywheresoftware.b4j.objects.ButtonWrapper();
_band_map_select = new anywheresoftware.b4a.objects.collections.Map();
_band_map_all = new anywheresoftware.b4a.objects.collections.Map();
_h = 0;
_w = 0;
return "";
}
/**
 * Collects the distinct values of one column of table log into _band_map_all, restricted by the
 * current _starter._varfilter. Rows with an empty or single-space value are skipped, and duplicate
 * values collapse into one map key.
 */
public String  _executebandquery(anywheresoftware.b4j.objects.SQL _sqlin,String _fieldname,boolean _removeupper) throws Exception{
anywheresoftware.b4a.keywords.StringBuilderWrapper _sb = null;
String _band = "";
anywheresoftware.b4j.objects.SQL.ResultSetWrapper _rs = null;
__c.LogImpl("5137756673","ExecuteBandQuery",0);
_sb = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_sb.Initialize();
// With _removeupper set, the values are upper-cased in SQL, so entries that differ only by case
// end up as one key.
if (_removeupper) { 
_sb.Append("SELECT DISTINCT UPPER("+_fieldname+") FROM log");
 }else {
_sb.Append("SELECT DISTINCT "+_fieldname+" FROM log");
 };
// The current filter is applied to every column except Datum; COLLATE NOCASE is added after the
// whole condition string.
if ((_starter._varfilter).equals("") == false && __c.Not(_fieldname.equals("Datum"))) { 
_sb.Append(" WHERE "+_starter._varfilter+" COLLATE NOCASE");
 };
_sb.Append(" ORDER By UPPER("+_fieldname+")");
// Columns whose name does not contain Datum are sorted ascending; for Datum the direction follows
// rb_SortDate_1.
if (_fieldname.contains("Datum")==__c.False) { 
_sb.Append(" asc");
 }else {
if (_rb_sortdate_1.getSelected()) { 
_sb.Append(") asc");
 }else {
_sb.Append(") desc");
 };
 };
__c.LogImpl("5137756700","Query: "+_sb.ToString(),0);
_rs = new anywheresoftware.b4j.objects.SQL.ResultSetWrapper();
_rs = _sqlin.ExecQuery(_sb.ToString());
// The map is rebuilt from scratch, so it reflects only the result of this query.
_band_map_all.Clear();
while (_rs.NextRow()) {
_band = _rs.GetString2((int) (0));
if (((_band).equals("")) || ((_band).equals(" "))) { 
continue;};
_band_map_all.Put((Object)(_band),(Object)(__c.True));
 }
;
_rs.Close();
return "";
}
/**
 * Builds the full filter (option 0), refreshes _band_map_all for the given column and updates the
 * band button text. The last step runs gen_Filter(2), so _starter._varfilter ends without the Band
 * clause.
 */
public String  _fill_map(anywheresoftware.b4j.objects.SQL _logsql,String _herkunftkey,boolean _removeupper) throws Exception{
__c.LogImpl("5137625601","fill_Map",0);
_gen_filter((byte)(0));
_executebandquery(_logsql,_herkunftkey,_removeupper);
_updatebandbuttontext();
return "";
}
/**
 * Returns _band_map_all itself, not a copy, so the caller's map changes on the next
 * ExecuteBandQuery.
 */
public anywheresoftware.b4a.objects.collections.Map  _fill_map_return(anywheresoftware.b4j.objects.SQL _logsql,String _herkunftkey,boolean _removeupper) throws Exception{
__c.LogImpl("5137691137","fill_Map_Return",0);
_gen_filter((byte)(2));
_executebandquery(_logsql,_herkunftkey,_removeupper);
return _band_map_all;
}
/**
 * Rebuilds one spinner's list from the distinct values of a column under the current filter, then
 * reselects the previous item. Index 0 of the new list is always "", which is what the > 0 index
 * checks elsewhere in the page rely on.
 */
public String  _fill_spinner_filter(anywheresoftware.b4j.objects.SQL _logsql,b4j.udxlog_win.b4xcombobox _herkunft,String _herkunftkey,String _filtertext,boolean _removeupper) throws Exception{
anywheresoftware.b4a.keywords.StringBuilderWrapper _sb = null;
anywheresoftware.b4a.objects.collections.List _liste = null;
String _selecteditem = "";
String _itemtext = "";
boolean _setquery = false;
String _normerror = "";
anywheresoftware.b4j.objects.SQL.ResultSetWrapper _rs = null;
__c.LogImpl("5137494529","------------------------",0);
__c.LogImpl("5137494530","fill_Spinner_Filter",0);
__c.LogImpl("5137494531","Spinner (Feld): "+_herkunftkey,0);
__c.LogImpl("5137494532","Selected Index: "+BA.NumberToString(_herkunft._getselectedindex()),0);
_sb = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_liste = new anywheresoftware.b4a.objects.collections.List();
_selecteditem = ("");
_setquery = __c.False;
// The current selection is kept when it is a pattern (% or *) or one of the marker texts, because
// such values never come back from the DISTINCT query.
if (_herkunft._getsize()>0 && _herkunft._getselectedindex()>=0) { 
_selecteditem = _herkunft._getselecteditem();
if (_herkunft._getselecteditem().contains("%") || _herkunft._getselecteditem().contains("*") || (_herkunft._getselecteditem()).equals(_vartxtleer) || (_herkunft._getselecteditem()).equals(_vartxtnichtleer)) { 
_setquery = __c.True;
 };
 };
__c.LogImpl("5137494544","selItem: "+_selecteditem,0);
// Marker keys in _spn_merker also force the current selection to be kept for the four columns
// listed.
switch (BA.switchObjectToInt(_herkunftkey,"vomBerg","zumBerg","Call","Band")) {
case 0:
if (_spn_merker.ContainsKey((Object)("ed_vomBerg"))) { 
_setquery = __c.True;};
if (_spn_merker.ContainsKey((Object)("m_vomBerg"))) { 
_setquery = __c.True;};
 break;
case 1:
if (_spn_merker.ContainsKey((Object)("ed_zumBerg"))) { 
_setquery = __c.True;};
if (_spn_merker.ContainsKey((Object)("m_zumBerg"))) { 
_setquery = __c.True;};
 break;
case 2:
if (_spn_merker.ContainsKey((Object)("ed_Call"))) { 
_setquery = __c.True;};
if (_spn_merker.ContainsKey((Object)("m_Call"))) { 
_setquery = __c.True;};
 break;
case 3:
if (_spn_merker.ContainsKey((Object)("ed_Band"))) { 
_setquery = __c.True;};
if (_spn_merker.ContainsKey((Object)("m_Band"))) { 
_setquery = __c.True;};
 break;
}
;
_sb.Initialize();
_gen_filter((byte)(0));
// gen_Filter(0) above rebuilt _starter._varfilter from all current selections, so this spinner's
// own selection also restricts the query for its own list.
if (_removeupper) { 
_sb.Append("SELECT DISTINCT UPPER("+_herkunftkey+") FROM log");
 }else {
_sb.Append("SELECT DISTINCT "+_herkunftkey+" FROM log");
 };
if ((_starter._varfilter).equals("") == false && __c.Not(_herkunftkey.equals("Datum"))) { 
_sb.Append(" WHERE "+_starter._varfilter+" COLLATE NOCASE");
 };
_sb.Append(" ORDER By UPPER("+_herkunftkey);
if ((_herkunftkey).equals("Datum")) { 
if (_rb_sortdate_1.getSelected()) { 
_sb.Append(") asc");
 }else {
_sb.Append(") desc");
 };
 }else {
_sb.Append(") asc");
 };
__c.LogImpl("5137494589","fill_Spinner query: "+_sb.ToString(),0);
_liste.Initialize();
// The leading empty entry lets the user choose "no filter" for this column.
_liste.Add((Object)(""));
_rs = new anywheresoftware.b4j.objects.SQL.ResultSetWrapper();
_rs = _logsql.ExecQuery(_sb.ToString());
while (_rs.NextRow()) {
if (((_rs.GetString2((int) (0))).equals("")) || ((_rs.GetString2((int) (0))).equals(" "))) { 
continue;};
// 8-character date values are shown in display format
if (_rs.GetString2((int) (0)).length()==8 && _herkunftkey.equals("Datum")) { 
_itemtext = _servicemodul._datumformatieren(_rs.GetString2((int) (0)));
 }else {
_itemtext = _rs.GetString2((int) (0));
 };
_liste.Add((Object)(_itemtext));
 }
;
_rs.Close();
// The kept selection is appended after the query values, so a pattern such as AB* stays
// selectable.
if (_setquery) { 
_liste.Add((Object)(_selecteditem));};
_herkunft._setitems(_liste);
// A failed reselection is logged and leaves the list without a selection.
try {
_herkunft._setselectedindex(_herkunft._indexof(_selecteditem));
 } 
       catch (Exception e49) {
			ba.setLastException(e49);
_normerror = BA.ObjectToString(__c.LastException(ba));
__c.LogImpl("5137494616",_normerror,0);
 };
return "";
}
/**
 * Refreshes every value spinner and the band data in a fixed order. It opens the log database
 * first when it is closed and a path and a file name are both set.
 */
public String  _fill_spinner_norm() throws Exception{
__c.LogImpl("5137363457","Fill_Spinner_Norm",0);
if (__c.Not(_main._page_logview._sql_lv.IsInitialized()) && _main._page_logview._vartoopenphat.equals("")==false && _main._page_logview._vartoopenfile.equals("")==false) { 
_main._page_logview._sql_open();
 };
_fill_spinner_filter(_main._page_logview._sql_lv,_spn_vomberg,"vomBerg",_starter._varfilter,__c.False);
_addspinnerdefault(_spn_vomberg);
_fill_spinner_filter(_main._page_logview._sql_lv,_spn_zumberg,"zumBerg",_starter._varfilter,__c.False);
_addspinnerdefault(_spn_zumberg);
// Call values are upper-cased in SQL; the two date spinners read the same Datum column and differ
// only in which operator applies to them.
_fill_spinner_filter(_main._page_logview._sql_lv,_spn_call,"Call",_starter._varfilter,__c.True);
_fill_spinner_filter(_main._page_logview._sql_lv,_spn_datum,"Datum",_starter._varfilter,__c.False);
_fill_spinner_filter(_main._page_logview._sql_lv,_spn_bisdatum,"Datum",_starter._varfilter,__c.False);
_fill_spinner_filter(_main._page_logview._sql_lv,_spn_mode,"Mode",_starter._varfilter,__c.False);
_addspinnerdefault(_spn_mode);
_fill_map(_main._page_logview._sql_lv,"Band",__c.False);
return "";
}
/**
 * Rebuilds _filtersi and _starter._varfilter from the controls. Option 0 includes the selected
 * bands, option 2 leaves Band empty. Column conditions are joined with AND, text values get single
 * quotes doubled, and dates are reordered into year, month, day before being compared.
 */
public String  _gen_filter(byte _query_optval) throws Exception{
String _spalte = "";
anywheresoftware.b4a.keywords.StringBuilderWrapper _myband = null;
String _abfragebilden = "";
String[] _mybandlist = null;
anywheresoftware.b4a.keywords.StringBuilderWrapper _sb = null;
String _bandtext = "";
String _split_date = "";
int _i = 0;
__c.LogImpl("5137887745","gen_Filter "+BA.NumberToString(_query_optval),0);
_myband = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_abfragebilden = ("");
// Re-initializing drops every entry from the previous call, so only values read in this call
// count.
_filtersi.Initialize();
_sb = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_sb.Initialize();
// The filter is cleared first, so it ends up empty when no condition applies.
_starter._varfilter = "";
// Each spinner whose selected item cannot be read is cleared here, before its value is taken
// below.
_checkspinnererror(_spn_vomberg,"vomBerg");
_checkspinnererror(_spn_zumberg,"zumBerg");
_checkspinnererror(_spn_datum,"Datum");
_checkspinnererror(_spn_bisdatum,"bisDatum");
_checkspinnererror(_spn_mode,"Mode");
_checkspinnererror(_spn_flt_von,"flt_von");
_checkspinnererror(_spn_flt_bis,"flt_bis");
_checkspinnererror(_spn_bzb_filter,"spn_BzB_Filter");
_checkspinnererror(_spn_gma_upload,"spn_GMA_Upload");
_checkspinnererror(_spn_flt_qsl_send,"spn_flt_QSL_Send");
// BzB is preset to -1 so that the later numeric checks on BzB have a value even when no spinner
// values are read.
_filtersi.Put((Object)("BzB"),(Object)(-1));
// Option 0 and 2 read the spinners, only option 0 takes the selected bands
switch (BA.switchObjectToInt(_query_optval,(byte) (0),(byte) (2),(byte) (1))) {
case 0: case 1: {
_safeputtomap(_filtersi,"vomBerg",(Object)(_spn_vomberg._getselecteditem()),(Object)(""),"vomBerg");
_safeputtomap(_filtersi,"zumBerg",(Object)(_spn_zumberg._getselecteditem()),(Object)(""),"zumBerg");
_safeputtomap(_filtersi,"Call",(Object)(_spn_call._getselecteditem()),(Object)(""),"Call");
_safeputtomap(_filtersi,"Datum",(Object)(_spn_datum._getselecteditem()),(Object)(""),"Datum");
_safeputtomap(_filtersi,"BisDatum",(Object)(_spn_bisdatum._getselecteditem()),(Object)(""),"BisDatum");
_safeputtomap(_filtersi,"Mode",(Object)(_spn_mode._getselecteditem()),(Object)(""),"Mode");
// Only option 0 turns _band_map_select into a ;-separated list of the bands marked True; an empty
// map gives "".
if (_query_optval==0) { 
try {
_myband.Initialize();
__c.LogImpl("5137887789","BandMapSelect: "+__c.SmartStringFormatter("",(Object)(_band_map_select.getObject()))+"",0);
{
final int step38 = 1;
final int limit38 = (int) (_band_map_select.getSize()-1);
_i = (int) (0) ;
// Example: {20m: True, 40m: False, 80m: True} produces "20m;80m".
for (;(step38 > 0 && _i <= limit38) || (step38 < 0 && _i >= limit38);_i = ((int)(0 + _i + step38)) ) {
if (BA.ObjectToBoolean(_band_map_select.GetValueAt(_i))) { 
if (_myband.getLength()>0) { 
_myband.Append(";");};
_myband.Append(BA.ObjectToString(_band_map_select.GetKeyAt(_i)));
 };
 }
};
_filtersi.Put((Object)("Band"),(Object)(_myband.ToString()));
 } 
       catch (Exception e68) {
			ba.setLastException(e68);
__c.LogImpl("5137887800","Fehler Put Band",0);
_filtersi.Put((Object)("Band"),(Object)(""));
 };
 }else {
_filtersi.Put((Object)("Band"),(Object)(""));
 };
// An unselected operator spinner is stored as =, so a date compares for equality by default.
if (_spn_flt_von._getselectedindex()<0) { 
_filtersi.Put((Object)("flt_von"),(Object)("="));
 }else {
_filtersi.Put((Object)("flt_von"),(Object)(_spn_flt_von._getselecteditem()));
 };
if (_spn_flt_bis._getselectedindex()<0) { 
_filtersi.Put((Object)("flt_bis"),(Object)("="));
 }else {
_filtersi.Put((Object)("flt_bis"),(Object)(_spn_flt_bis._getselecteditem()));
 };
// These three spinners contribute their index, not their text; -1 is stored when the index cannot
// be stored.
_safeputtomap(_filtersi,"BzB",(Object)(_spn_bzb_filter._getselectedindex()),(Object)(-1),"spn_BzB_Filter");
_safeputtomap(_filtersi,"GMA_UP",(Object)(_spn_gma_upload._getselectedindex()),(Object)(-1),"spn_GMA_Upload");
_safeputtomap(_filtersi,"QSL_Send",(Object)(_spn_flt_qsl_send._getselectedindex()),(Object)(-1),"spn_flt_QSL_Send");
 break; }
}
;
__c.LogImpl("5137887834","FilterSI....",0);
__c.LogImpl("5137887835",BA.ObjectToString(_filtersi),0);
{
// Steps i = 1, 2, 3 over the vomBerg, zumBerg and Call columns.
final int step72 = 1;
final int limit72 = (int) (3);
_i = (int) (1) ;
for (;(step72 > 0 && _i <= limit72) || (step72 < 0 && _i >= limit72);_i = ((int)(0 + _i + step72)) ) {
// BzB 1 and 2 both require vomBerg and zumBerg to be non-empty; only value 2 also adds the GROUP
// BY below.
if (BA.ObjectToNumber(_filtersi.Get((Object)("BzB")))>0) { 
_sb.Append("vomberg <>'' AND zumBerg <>'' ");
// With the BzB filter only the Call condition is added
_i = (int) (3);
 };
switch (BA.switchObjectToInt(_i,(int) (1),(int) (2),(int) (3))) {
case 0:
_spalte = "vomBerg";
 break;
case 1:
_spalte = "zumBerg";
 break;
case 2:
_spalte = "Call";
 break;
}
;
// An empty value leaves the column out; a value left over in _abfragebilden from an earlier step
// is not appended, because the append sits inside this check.
if ((_filtersi.Get((Object)(_spalte))).equals("") == false) { 
switch (BA.switchObjectToInt(_filtersi.Get((Object)(_spalte)),"*",_vartxtleer,_vartxtnichtleer)) {
case 0:
_abfragebilden = _spalte+" LIKE '%' ";
 break;
case 1:
_abfragebilden = _spalte+" ='' ";
 break;
case 2:
_abfragebilden = _spalte+" <>'' ";
 break;
default:
// A * is turned into % and a trailing % is added, then %% is collapsed. Example: AB* becomes
// "vomBerg LIKE 'AB%' ".
if (BA.ObjectToString(_filtersi.Get((Object)(_spalte))).contains("*")) { 
_abfragebilden = _spalte+" LIKE '"+BA.ObjectToString(_filtersi.Get((Object)(_spalte))).replace("*","%").replace("'","''")+"%' ";
_abfragebilden = _abfragebilden.replace("%%","%");
 }else {
// Without a wildcard the value is a prefix match. Example: XY1 becomes "Call LIKE 'XY1%' ".
_abfragebilden = _spalte+" LIKE '"+BA.ObjectToString(_filtersi.Get((Object)(_spalte))).replace("'","''")+"%' ";
 };
 break;
}
;
if ((_abfragebilden).equals("") == false) { 
if (_sb.getLength()>0) { 
_sb.Append(" AND ");};
_sb.Append(_abfragebilden);
 };
 };
 }
};
// Mode uses an exact comparison rather than a prefix LIKE, except for the wildcard and marker
// entries.
if ((_filtersi.Get((Object)("Mode"))).equals("") == false) { 
switch (BA.switchObjectToInt(_filtersi.Get((Object)("Mode")),"*",_vartxtleer,_vartxtnichtleer)) {
case 0:
_abfragebilden = "Mode LIKE '%' ";
 break;
case 1:
_abfragebilden = "Mode ='' ";
 break;
case 2:
_abfragebilden = "Mode <>'' ";
 break;
default:
_abfragebilden = "Mode='"+BA.ObjectToString(_filtersi.Get((Object)("Mode"))).replace("'","''")+"' ";
 break;
}
;
if ((_abfragebilden).equals("") == false) { 
if (_sb.getLength()>0) { 
_sb.Append(" AND ");};
_sb.Append(_abfragebilden);
 };
 };
if ((_filtersi.Get((Object)("Band"))).equals("") == false) { 
_bandtext = BA.ObjectToString(_filtersi.Get((Object)("Band")));
// Several bands become an IN list. Example: "20m;80m" gives "Band IN ('20m', '80m')".
if (_bandtext.contains(";")) { 
_mybandlist = __c.Regex.Split(";",_bandtext);
_myband = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_myband.Initialize();
_myband.Append("Band IN (");
{
final int step147 = 1;
final int limit147 = (int) (_mybandlist.length-1);
_i = (int) (0) ;
for (;(step147 > 0 && _i <= limit147) || (step147 < 0 && _i >= limit147);_i = ((int)(0 + _i + step147)) ) {
if (_i>0) { 
_myband.Append(", ");};
_myband.Append("'"+__c.SmartStringFormatter("",(Object)(_mybandlist[_i].replace("'","''")))+"'");
 }
};
_myband.Append(")");
_abfragebilden = _myband.ToString();
 }else if(_bandtext.toLowerCase().trim().equals("all") == false && _bandtext.trim().equals("*") == false) {
_abfragebilden = "Band IN ('"+__c.SmartStringFormatter("",(Object)(_bandtext.replace("'","''")))+"')";
 }else {
_abfragebilden = "Band LIKE '%' ";
 };
if ((_abfragebilden).equals("") == false) { 
if (_sb.getLength()>0) { 
_sb.Append(" AND ");};
_sb.Append(_abfragebilden);
 };
 };
_mybandlist = new String[(int) (0)];
Arrays.fill(_mybandlist,"");
// The stored date is in display form; it is split on _vardatumtrenn (escaped with a backslash for
// the regex) and the parts are rejoined by the configured positions. Example: DD.MM.YYYY with y=2,
// m=1, d=0 gives YYYYMMDD.
if ((_filtersi.Get((Object)("Datum"))).equals("") == false) { 
// Reorder the displayed date into year, month, day
_split_date = (__c.Regex.Split("\\"+_starter._vardatumtrenn,BA.ObjectToString(_filtersi.Get((Object)("Datum")))))[_starter._vardatumposy]+(__c.Regex.Split("\\"+_starter._vardatumtrenn,BA.ObjectToString(_filtersi.Get((Object)("Datum")))))[_starter._vardatumposm]+(__c.Regex.Split("\\"+_starter._vardatumtrenn,BA.ObjectToString(_filtersi.Get((Object)("Datum")))))[_starter._vardatumposd];
if (_sb.getLength()>0) { 
_sb.Append(" AND ");};
// The operator from flt_von is placed directly before the literal, for example Datum>='YYYYMMDD'.
_sb.Append("Datum"+BA.ObjectToString(_filtersi.Get((Object)("flt_von")))+"'"+_split_date+"' ");
 };
if ((_filtersi.Get((Object)("BisDatum"))).equals("") == false) { 
_split_date = (__c.Regex.Split("\\"+_starter._vardatumtrenn,BA.ObjectToString(_filtersi.Get((Object)("BisDatum")))))[_starter._vardatumposy]+(__c.Regex.Split("\\"+_starter._vardatumtrenn,BA.ObjectToString(_filtersi.Get((Object)("BisDatum")))))[_starter._vardatumposm]+(__c.Regex.Split("\\"+_starter._vardatumtrenn,BA.ObjectToString(_filtersi.Get((Object)("BisDatum")))))[_starter._vardatumposd];
if (_sb.getLength()>0) { 
_sb.Append(" AND ");};
_sb.Append("Datum"+BA.ObjectToString(_filtersi.Get((Object)("flt_bis")))+"'"+_split_date+"' ");
 };
try {
if ((_filtersi.Get((Object)("GMA_UP"))).equals("") == false) { 
if (_sb.getLength()>0 && BA.ObjectToNumber(_filtersi.GetDefault((Object)("GMA_UP"),(Object)(-1)))>0) { 
_sb.Append(" AND ");};
// Index 1 means an empty upload field, 2 a non-empty one, 3 a value ending in one character
// followed by E; index 0 or -1 adds no condition and no AND.
switch (BA.switchObjectToInt(_filtersi.GetDefault((Object)("GMA_UP"),(Object)(-1)),(int) (1),(int) (2),(int) (3))) {
case 0:
_sb.Append(" GMA_Upload = ''");
 break;
case 1:
_sb.Append(" GMA_Upload <> ''");
 break;
case 2:
_sb.Append(" GMA_Upload LIKE '%_E'");
 break;
}
;
 };
 } 
       catch (Exception e198) {
			ba.setLastException(e198);
__c.LogImpl("5137887955","Fehler bei FilterSI.GET, GMA_UP",0);
__c.LogImpl("5137887956",BA.ObjectToString(__c.LastException(ba)),0);
 };
try {
// The AND is added only when the QSL_Send index is above 0, while the text condition below depends
// on the selected item's text.
if (_sb.getLength()>0 && BA.ObjectToNumber(_filtersi.GetDefault((Object)("QSL_Send"),(Object)(-1)))>0) { 
_sb.Append(" AND ");};
// Only the part before the first ; of the selected item, upper-cased and trimmed, is used as a
// substring match on QSL_SND.
_mybandlist = __c.Regex.Split(";",_spn_flt_qsl_send._getselecteditem().toUpperCase());
if (_mybandlist.length<0) { 
_mybandlist[(int) (0)] = "";};
if (_mybandlist[(int) (0)].trim().length()>0) { 
_sb.Append(" QSL_SND LIKE '%"+_mybandlist[(int) (0)].trim().replace("'","''")+"%'");
 };
 } 
       catch (Exception e213) {
			ba.setLastException(e213);
__c.LogImpl("5137887968","Fehler bei FilterSI.GET, QSL SEND",0);
__c.LogImpl("5137887969",BA.ObjectToString(__c.LastException(ba)),0);
 };
try {
// The received-QSL condition is joined with AND when another condition comes before it.
if (_chk_flt_qsl_rcvd.getChecked()) { 
if (_sb.getLength()>0) { 
_sb.Append(" AND ");};
_sb.Append("QSL_RCV <>''");};
 } 
       catch (Exception e219) {
			ba.setLastException(e219);
__c.LogImpl("5137887978","Fehler bei FilterSI.GET, QSL RCVD",0);
__c.LogImpl("5137887979",BA.ObjectToString(__c.LastException(ba)),0);
 };
// BzB 2 groups the rows by the vomBerg and zumBerg pair, so each pair appears once.
if (2==BA.ObjectToNumber(_filtersi.Get((Object)("BzB")))) { 
_sb.Append(" GROUP by vomBerg,zumBerg ");
 };
// Every query of this page and of the log view reads this shared string as the filter condition.
_starter._varfilter = _sb.ToString();
__c.LogImpl("5137887988","Filter:",0);
__c.LogImpl("5137887989",_starter._varfilter,0);
return "";
}
public Object  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
return this;
}
/**
 * Clears the value and option spinners; the two date spinners and the operator spinners are
 * handled separately by their callers.
 */
public String  _killspinner() throws Exception{
_spn_call._setselectedindex((int) (-1));
_spn_vomberg._setselectedindex((int) (-1));
_spn_zumberg._setselectedindex((int) (-1));
_spn_mode._setselectedindex((int) (-1));
_spn_bzb_filter._setselectedindex((int) (-1));
_spn_gma_upload._setselectedindex((int) (-1));
_spn_flt_qsl_send._setselectedindex((int) (-1));
return "";
}
/**
 * Prepares the page when it is shown: marker texts are loaded first, because the list refresh and
 * gen_Filter compare against them. The spinners are then refreshed and set back to the values
 * saved in _filtersi, and the band button text is updated.
 */
public String  _logfiltereinstellen() throws Exception{
int _i = 0;
anywheresoftware.b4a.objects.collections.Map _mapbandauswahlen = null;
__c.LogImpl("5137297921","LogFilterEinstellen",0);
_vartxtleer = _main._loc._localize("txt_leer");
_vartxtnichtleer = _main._loc._localize("txt_nicht_leer");
_fill_spinner_norm();
// An index above 0 means the value was found beyond the leading "" entry; otherwise the selection
// is cleared.
if (_spn_vomberg._indexof(BA.ObjectToString(_filtersi.Get((Object)("vomBerg"))))>0) { 
_spn_vomberg._setselectedindex(_spn_vomberg._indexof(BA.ObjectToString(_filtersi.Get((Object)("vomBerg")))));
 }else {
_spn_vomberg._setselectedindex((int) (-1));
 };
if (_spn_zumberg._indexof(BA.ObjectToString(_filtersi.Get((Object)("zumBerg"))))>0) { 
_spn_zumberg._setselectedindex(_spn_zumberg._indexof(BA.ObjectToString(_filtersi.Get((Object)("zumBerg")))));
 }else {
_spn_zumberg._setselectedindex((int) (-1));
 };
if (_spn_call._indexof(BA.ObjectToString(_filtersi.Get((Object)("Call"))))>0) { 
_spn_call._setselectedindex(_spn_call._indexof(BA.ObjectToString(_filtersi.Get((Object)("Call")))));
 }else {
_spn_call._setselectedindex((int) (-1));
 };
if (_spn_datum._indexof(BA.ObjectToString(_filtersi.Get((Object)("Datum"))))>0) { 
_spn_datum._setselectedindex(_spn_datum._indexof(BA.ObjectToString(_filtersi.Get((Object)("Datum")))));
 }else {
_spn_datum._setselectedindex((int) (-1));
 };
if (_spn_bisdatum._indexof(BA.ObjectToString(_filtersi.Get((Object)("BisDatum"))))>0) { 
_spn_bisdatum._setselectedindex(_spn_bisdatum._indexof(BA.ObjectToString(_filtersi.Get((Object)("BisDatum")))));
 }else {
_spn_bisdatum._setselectedindex((int) (-1));
 };
if (_spn_mode._indexof(BA.ObjectToString(_filtersi.Get((Object)("Mode"))))>0) { 
_spn_mode._setselectedindex(_spn_mode._indexof(BA.ObjectToString(_filtersi.Get((Object)("Mode")))));
 }else {
_spn_mode._setselectedindex((int) (-1));
 };
// The operator spinners have no blank entry, so a miss falls back to = at index 0 for flt_von and
// to no selection for flt_bis.
if (_spn_flt_von._indexof(BA.ObjectToString(_filtersi.Get((Object)("flt_von"))))>0) { 
_spn_flt_von._setselectedindex(_spn_flt_von._indexof(BA.ObjectToString(_filtersi.Get((Object)("flt_von")))));
 }else {
_spn_flt_von._setselectedindex((int) (0));
 };
if (_spn_flt_bis._indexof(BA.ObjectToString(_filtersi.Get((Object)("flt_bis"))))>0) { 
_spn_flt_bis._setselectedindex(_spn_flt_bis._indexof(BA.ObjectToString(_filtersi.Get((Object)("flt_bis")))));
 }else {
_spn_flt_bis._setselectedindex((int) (-1));
 };
__c.LogImpl("5137297941","Setze btn_Band: "+__c.SmartStringFormatter("",(Object)(_starter._varfilter))+"",0);
_mapbandauswahlen = new anywheresoftware.b4a.objects.collections.Map();
_mapbandauswahlen.Initialize();
{
final int step74 = 1;
final int limit74 = (int) (_band_map_all.getSize()-1);
_i = (int) (0) ;
for (;(step74 > 0 && _i <= limit74) || (step74 < 0 && _i >= limit74);_i = ((int)(0 + _i + step74)) ) {
// Collects every band of _band_map_all that _band_map_select marks True or does not contain.
if (BA.ObjectToBoolean(_band_map_select.GetDefault(_band_map_all.GetKeyAt(_i),(Object)(__c.True)))) { 
_mapbandauswahlen.Put(_band_map_all.GetKeyAt(_i),(Object)(__c.True));
 };
 }
};
_updatebandbuttontext();
return "";
}
/**
 * A change of sort order only requires the lists to be refilled, because the Datum queries read
 * rb_SortDate_1.
 */
public String  _rb_sortdate_1_selectedchange(boolean _checked) throws Exception{
__c.LogImpl("5138805249","rb Sort Date 1 Change",0);
_fill_spinner_norm();
return "";
}
public String  _rb_sortdate_2_selectedchange(boolean _checked) throws Exception{
__c.LogImpl("5138870785","rb Sort Date 2 Change",0);
_fill_spinner_norm();
return "";
}
/**
 * Reselects each spinner by the text saved in _mapfilter; a value not present in the new list
 * gives whatever index _indexof returns for a miss.
 */
public String  _resetspinner() throws Exception{
_spn_call._setselectedindex(_spn_call._indexof(BA.ObjectToString(_mapfilter.Get((Object)("Call")))));
_spn_vomberg._setselectedindex(_spn_vomberg._indexof(BA.ObjectToString(_mapfilter.Get((Object)("vomBerg")))));
_spn_zumberg._setselectedindex(_spn_zumberg._indexof(BA.ObjectToString(_mapfilter.Get((Object)("zumBerg")))));
_spn_mode._setselectedindex(_spn_mode._indexof(BA.ObjectToString(_mapfilter.Get((Object)("Mode")))));
_spn_bzb_filter._setselectedindex(_spn_bzb_filter._indexof(BA.ObjectToString(_mapfilter.Get((Object)("BzB")))));
_spn_gma_upload._setselectedindex(_spn_gma_upload._indexof(BA.ObjectToString(_mapfilter.Get((Object)("GMA_Upload")))));
_spn_flt_qsl_send._setselectedindex(_spn_flt_qsl_send._indexof(BA.ObjectToString(_mapfilter.Get((Object)("QSL_Send")))));
return "";
}
/**
 * Returns False after a normal Put; on an exception it stores _errorval under the same key, logs
 * _srcname and returns True.
 */
public boolean  _safeputtomap(anywheresoftware.b4a.objects.collections.Map _map,String _fld,Object _value,Object _errorval,String _srcname) throws Exception{
try {
_map.Put((Object)(_fld),_value);
return __c.False;
 } 
       catch (Exception e2) {
			ba.setLastException(e2);
__c.LogImpl("5138018821","Fehler Put "+_srcname,0);
_map.Put((Object)(_fld),_errorval);
return __c.True;
 }
}
/**
 * Waits for WarnCangeDate, which takes the snapshot, and refills the lists when it completes with
 * True.
 */
public void  _spn_bisdatum_selectedindexchanged(int _index) throws Exception{
ResumableSub_spn_bisDatum_SelectedIndexChanged rsub = new ResumableSub_spn_bisDatum_SelectedIndexChanged(this, _index);
rsub.resume(ba, null);
}
public static class ResumableSub_spn_bisDatum_SelectedIndexChanged extends BA.ResumableSub {
public ResumableSub_spn_bisDatum_SelectedIndexChanged(b4j.udxlog_win.tablogfilter parent,int _index) {
this.parent = parent;
this._index = _index;
}
b4j.udxlog_win.tablogfilter parent;
int _index;
boolean _r = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
//C
this.state = 1;
parent.__c.LogImpl("5138543105","spn_bisDatum_Change",0);
// Suspends until WarnCangeDate completes; the handler continues at state 5 with its Boolean
// result.
parent.__c.WaitFor("complete", ba, this, (parent._warncangedate()));
this.state = 5;
return;
case 5:
//C
this.state = 1;
_r = (Boolean) result[0];
if (true) break;

case 1:
//if
this.state = 4;
if (_r) { 
this.state = 3;
}if (true) break;

case 3:
//C
this.state = 4;
parent._fill_spinner_norm();
 if (true) break;

case 4:
//C
this.state = -1;
if (true) break;

            }
        }
    }
}
/**
 * Refills every list so the other spinners offer only values that match the new Call.
 */
public String  _spn_call_selectedindexchanged(int _index) throws Exception{
__c.LogImpl("5138477569","spn_Call_Change",0);
_fill_spinner_norm();
return "";
}
/**
 * After the date change, the spinners are cleared, refilled for the new date range and then set
 * back from the snapshot where their values still exist.
 */
public void  _spn_datum_selectedindexchanged(int _index) throws Exception{
ResumableSub_spn_Datum_SelectedIndexChanged rsub = new ResumableSub_spn_Datum_SelectedIndexChanged(this, _index);
rsub.resume(ba, null);
}
public static class ResumableSub_spn_Datum_SelectedIndexChanged extends BA.ResumableSub {
public ResumableSub_spn_Datum_SelectedIndexChanged(b4j.udxlog_win.tablogfilter parent,int _index) {
this.parent = parent;
this._index = _index;
}
b4j.udxlog_win.tablogfilter parent;
int _index;
boolean _r = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
//C
this.state = 1;
parent.__c.LogImpl("5138608641","spn_Datum Change",0);
parent.__c.WaitFor("complete", ba, this, (parent._warncangedate()));
this.state = 5;
return;
case 5:
//C
this.state = 1;
_r = (Boolean) result[0];
if (true) break;

case 1:
//if
this.state = 4;
if (_r) { 
this.state = 3;
}if (true) break;

case 3:
//C
this.state = 4;
// The order matters: clearing first lets the lists be rebuilt without the old selections narrowing
// them, ResetSpinner then needs the new lists, and the snapshot is cleared last.
parent._killspinner();
parent._fill_spinner_norm();
parent._resetspinner();
parent._mapfilter.Clear();
 if (true) break;

case 4:
//C
this.state = -1;
if (true) break;

            }
        }
    }
}
public void  _spn_flt_bis_selectedindexchanged(int _index) throws Exception{
ResumableSub_spn_flt_bis_SelectedIndexChanged rsub = new ResumableSub_spn_flt_bis_SelectedIndexChanged(this, _index);
rsub.resume(ba, null);
}
public static class ResumableSub_spn_flt_bis_SelectedIndexChanged extends BA.ResumableSub {
public ResumableSub_spn_flt_bis_SelectedIndexChanged(b4j.udxlog_win.tablogfilter parent,int _index) {
this.parent = parent;
this._index = _index;
}
b4j.udxlog_win.tablogfilter parent;
int _index;
boolean _r = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
//C
this.state = 1;
parent.__c.LogImpl("5138674177","flt_bis Change",0);
parent.__c.WaitFor("complete", ba, this, (parent._warncangedate()));
this.state = 5;
return;
case 5:
//C
this.state = 1;
_r = (Boolean) result[0];
if (true) break;

case 1:
//if
this.state = 4;
if (_r) { 
this.state = 3;
}if (true) break;

case 3:
//C
this.state = 4;
parent._fill_spinner_norm();
 if (true) break;

case 4:
//C
this.state = -1;
if (true) break;

            }
        }
    }
}
/**
 * Choosing >= for the start date also sets the end operator to <=, so the two dates form a range.
 */
public String  _spn_flt_von_selectedindexchanged(int _index) throws Exception{
__c.LogImpl("5138739713","flt_von Change",0);
if ((_spn_flt_von._getselecteditem()).equals(">=")) { 
_spn_flt_bis._setselectedindex(_spn_flt_bis._indexof("<="));};
_fill_spinner_norm();
return "";
}
public String  _spn_mode_selectedindexchanged(int _index) throws Exception{
__c.LogImpl("5138280961","spn_Mode_Change",0);
_fill_spinner_norm();
return "";
}
public String  _spn_vomberg_selectedindexchanged(int _index) throws Exception{
__c.LogImpl("5138412033","spn_vomBerg_Change",0);
_fill_spinner_norm();
return "";
}
public String  _spn_zumberg_selectedindexchanged(int _index) throws Exception{
__c.LogImpl("5138346497","spn_zumBerg_Change",0);
_fill_spinner_norm();
return "";
}
/**
 * Shows the selected bands on the button, followed by the unselected ones in parentheses when that
 * part is longer than one character. Reading all bands runs gen_Filter(2), so _starter._varfilter
 * is left without the Band clause.
 */
public String  _updatebandbuttontext() throws Exception{
anywheresoftware.b4a.objects.collections.Map _mapall = null;
anywheresoftware.b4a.objects.collections.Map _mapselectedonly = null;
anywheresoftware.b4a.objects.collections.Map _mapunselectedonly = null;
int _i = 0;
String _bandkey = "";
String _selectedpart = "";
String _unselectedpart = "";
__c.LogImpl("5137560065","UpdateBandButtonText",0);
_mapall = _fill_map_return(_main._page_logview._sql_lv,"Band",__c.False);
__c.LogImpl("5137560069","MapAll: "+__c.SmartStringFormatter("",(Object)(_mapall.getObject()))+"",0);
_mapselectedonly = new anywheresoftware.b4a.objects.collections.Map();
_mapselectedonly.Initialize();
_mapunselectedonly = new anywheresoftware.b4a.objects.collections.Map();
_mapunselectedonly.Initialize();
{
final int step10 = 1;
final int limit10 = (int) (_mapall.getSize()-1);
_i = (int) (0) ;
for (;(step10 > 0 && _i <= limit10) || (step10 < 0 && _i >= limit10);_i = ((int)(0 + _i + step10)) ) {
_bandkey = BA.ObjectToString(_mapall.GetKeyAt(_i));
// A band that _band_map_select does not list counts as selected.
if (BA.ObjectToBoolean(_band_map_select.GetDefault((Object)(_bandkey),(Object)(__c.True)))) { 
_mapselectedonly.Put((Object)(_bandkey),(Object)(__c.True));
 }else {
_mapunselectedonly.Put((Object)(_bandkey),(Object)(__c.True));
 };
 }
};
__c.LogImpl("5137560087","mapSelectedOnly: "+__c.SmartStringFormatter("",(Object)(_mapselectedonly.getObject()))+"",0);
// Both parts are formatted by _sortbands; an unselected part of length 0 or 1 leaves only the
// selected part and a trailing space.
_selectedpart = _servicemodul._sortbands(_mapselectedonly,__c.False);
_unselectedpart = _servicemodul._sortbands(_mapunselectedonly,__c.False);
_btn_band.setText(""+__c.SmartStringFormatter("",(Object)(_selectedpart))+" ("+__c.SmartStringFormatter("",(Object)(_unselectedpart))+")");
if (_unselectedpart.length()>1) { 
_btn_band.setText(""+__c.SmartStringFormatter("",(Object)(_selectedpart))+" ("+__c.SmartStringFormatter("",(Object)(_unselectedpart))+")");
 }else {
_btn_band.setText(""+__c.SmartStringFormatter("",(Object)(_selectedpart))+" ");
 };
return "";
}
/**
 * Shows a notice when any filter selection is set, snapshots every spinner into _mapfilter and
 * completes with True. The message box is not awaited, so the snapshot and the result follow at
 * once.
 */
public Common.ResumableSubWrapper  _warncangedate() throws Exception{
ResumableSub_WarnCangeDate rsub = new ResumableSub_WarnCangeDate(this);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_WarnCangeDate extends BA.ResumableSub {
public ResumableSub_WarnCangeDate(b4j.udxlog_win.tablogfilter parent) {
this.parent = parent;
}
b4j.udxlog_win.tablogfilter parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
{
Common.ReturnFromResumableSub(this,null);return;}
case 0:
//C
this.state = 1;
if (true) break;

case 1:
//if
this.state = 4;
// Value spinners count as set from index 1, past their blank entry; the BzB, GMA and QSL spinners
// count as set from index 0.
if (parent._spn_call._getselectedindex()>0 || parent._spn_vomberg._getselectedindex()>0 || parent._spn_zumberg._getselectedindex()>0 || parent._spn_mode._getselectedindex()>0 || parent._spn_bzb_filter._getselectedindex()>=0 || parent._spn_gma_upload._getselectedindex()>=0 || parent._spn_flt_qsl_send._getselectedindex()>=0) { 
this.state = 3;
}if (true) break;

case 3:
//C
this.state = 4;
B4XViewWrapper.XUI.MsgboxAsync(ba,"Filter werden zurück gesetzt","");
 if (true) break;

case 4:
//C
this.state = -1;
// Remember the current selections so they can be restored
parent._mapfilter.Initialize();
parent._mapfilter.Put((Object)("Datum"),(Object)(parent._spn_datum._getselecteditem()));
parent._mapfilter.Put((Object)("DatumBis"),(Object)(parent._spn_bisdatum._getselecteditem()));
parent._mapfilter.Put((Object)("Call"),(Object)(parent._spn_call._getselecteditem()));
parent._mapfilter.Put((Object)("BzB"),(Object)(parent._spn_bzb_filter._getselecteditem()));
parent._mapfilter.Put((Object)("GMA_Upload"),(Object)(parent._spn_gma_upload._getselecteditem()));
parent._mapfilter.Put((Object)("QSL_Send"),(Object)(parent._spn_flt_qsl_send._getselecteditem()));
parent._mapfilter.Put((Object)("vomBerg"),(Object)(parent._spn_vomberg._getselecteditem()));
parent._mapfilter.Put((Object)("zumBerg"),(Object)(parent._spn_zumberg._getselecteditem()));
parent._mapfilter.Put((Object)("Mode"),(Object)(parent._spn_mode._getselecteditem()));
parent._mapfilter.Put((Object)("flt_von"),(Object)(parent._spn_flt_von._getselecteditem()));
parent._mapfilter.Put((Object)("flt_bis"),(Object)(parent._spn_flt_bis._getselecteditem()));
// This is the only completion path of the sub, so every awaiting handler receives True.
Common.ReturnFromResumableSub(this,(Object)(parent.__c.True));return;
            }
        }
    }
}
/**
 * Only B4XPAGE_CREATED is dispatched here, with its root view cast from args[0]; any other name
 * returns SubNotFound.
 */
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "B4XPAGE_CREATED"))
	return _b4xpage_created((anywheresoftware.b4a.objects.B4XViewWrapper) args[0]);
return BA.SubDelegator.SubNotFound;
}
}
