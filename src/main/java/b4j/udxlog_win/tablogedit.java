/*
 * Edits one existing record of the "log" table. _b4xpage_created loads a layout, fills the band
 * and QSL combo boxes and puts a key event filter on every text field. The event handlers below
 * then reshape the call sign, frequency/band and reference fields as the user types. A save runs
 * the btn_Save resumable sub, which checks date and time through servicemodul and may ask for
 * confirmation, then calls _save_single. _save_single writes the form to the row whose id is in
 * _varid2edit, sends the changed values through the main page, stores optional name, locator and
 * QSL info per call and records the id in ChangedIDs. Within this class _varid2edit is only read
 * or cleared, never given a record id.
 */
package b4j.udxlog_win;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.keywords.StringBuilderWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4j.agraham.reflection.Reflection;
import anywheresoftware.b4j.objects.FxBA;

import java.lang.reflect.Method;
import java.util.HashMap;

import javafx.scene.image.Image;

/**
 * A B4XPages page object. Its event handlers are the public _name_event methods, which loadHtSubs
 * collects by reflection so the framework can raise events by name.
 */
public class tablogedit extends B4AClass.ImplB4AClass implements BA.SubDelegator {
/**
 * Static, so it is shared by every instance: it is filled on the first initialize and reused after
 * that, so reflection over the methods runs only once.
 */
public static HashMap<String, Method> htSubs;

/**
 * The FxBA is created only on the first call, but the globals are rebuilt on every call, so
 * calling _initialize again replaces every view wrapper and resets every flag and text field
 * below.
 */
private void innerInitialize(BA ba) throws Exception {
	if (this.ba == null) {
		this.ba = new FxBA("b4j.udxlog_win", "b4j.udxlog_win.tablogedit", this);
		if (htSubs == null) {
			this.ba.loadHtSubs(this.getClass());
			htSubs = this.ba.htSubs;
		}
		this.ba.htSubs = htSubs;
	}
	if (BA.isShellModeRuntimeCheck(this.ba)) {
		// In shell mode _class_globals is invoked by reflection; otherwise the same routine is
		// raised as the "class_globals" event.
		this.getClass().getMethod("_class_globals", b4j.udxlog_win.tablogedit.class).invoke(this, new Object[] {null});
	} else {
		this.ba.raiseEvent2(null, true, "class_globals", false);
	}
}

public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _root = null;
public anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
public anywheresoftware.b4j.objects.JFX _fx = null;
public anywheresoftware.b4j.objects.TextInputControlWrapper.TextFieldWrapper _lbl_send = null;
public anywheresoftware.b4j.objects.TextInputControlWrapper.TextFieldWrapper _lbl_qrg = null;
public anywheresoftware.b4j.objects.LabelWrapper _lbl_khz = null;
public anywheresoftware.b4j.objects.LabelWrapper _lbl_band_col = null;
public anywheresoftware.b4j.objects.LabelWrapper _lbl_log_vom = null;
public anywheresoftware.b4j.objects.LabelWrapper _lbl_log_datum = null;
public anywheresoftware.b4j.objects.TextInputControlWrapper.TextFieldWrapper _lbl_datum = null;
public anywheresoftware.b4j.objects.LabelWrapper _lbl_log_zeit = null;
public anywheresoftware.b4j.objects.TextInputControlWrapper.TextFieldWrapper _lbl_zeit = null;
public anywheresoftware.b4j.objects.LabelWrapper _label4 = null;
public anywheresoftware.b4j.objects.LabelWrapper _lbl_rst_s = null;
public anywheresoftware.b4j.objects.TextInputControlWrapper.TextFieldWrapper _lbl_recive = null;
public anywheresoftware.b4j.objects.LabelWrapper _lbl_rst_r = null;
public anywheresoftware.b4j.objects.LabelWrapper _lbl_log_zum = null;
public anywheresoftware.b4j.objects.ButtonWrapper _btn_save = null;
public anywheresoftware.b4j.objects.ButtonWrapper _btn_clear = null;
public anywheresoftware.b4j.objects.ComboBoxWrapper _spinner1_e = null;
public anywheresoftware.b4j.objects.LabelWrapper _label8 = null;
public anywheresoftware.b4j.objects.LabelWrapper _label9 = null;
public anywheresoftware.b4j.objects.ComboBoxWrapper _spinner2_e = null;
public anywheresoftware.b4j.objects.LabelWrapper _lbl_comment = null;
public anywheresoftware.b4j.objects.TextInputControlWrapper.TextFieldWrapper _lbl_bemerkung = null;
public anywheresoftware.b4j.objects.TextInputControlWrapper.TextFieldWrapper _lbl_vomberg = null;
public anywheresoftware.b4j.objects.LabelWrapper _lbl_locator = null;
public anywheresoftware.b4j.objects.TextInputControlWrapper.TextFieldWrapper _lbl_locator_in = null;
public anywheresoftware.b4j.objects.LabelWrapper _lbl_name = null;
public anywheresoftware.b4j.objects.TextInputControlWrapper.TextFieldWrapper _box_name = null;
public anywheresoftware.b4j.objects.LabelWrapper _lbl_qsl_s = null;
public anywheresoftware.b4j.objects.ComboBoxWrapper _spn_qsl_s = null;
public anywheresoftware.b4j.objects.TextInputControlWrapper.TextFieldWrapper _lbl_call_e = null;
public anywheresoftware.b4j.objects.TextInputControlWrapper.TextFieldWrapper _lbl_zumberg = null;
public anywheresoftware.b4j.objects.ListViewWrapper _listview_vberg = null;
public anywheresoftware.b4j.objects.ListViewWrapper _listview_zberg = null;
/**
 * Holds the date text split on the date separator; it is written and read only inside
 * _save_single.
 */
public String[] _datumsplit = null;
/**
 * Results of servicemodul._testdate and _testtime, set in btn_Save before _save_single runs;
 * _save_single reads _testdater to decide whether to reorder the date.
 */
public boolean _testdater = false;
public boolean _testtimer = false;
/**
 * Id of the record being edited. _save_single uses it as the WHERE target and as the ChangedIDs
 * value, so it must still hold that id until _save_single returns.
 */
public String _varid2edit = "";
/**
 * Set in btn_Save only when band mode is shown and the band box has a selection; otherwise it
 * keeps its previous value, starting from "".
 */
public String _spinner1_selecteditem = "";
public String _spinner2_selecteditem = "";
public String _spn_qsl_s_selecteditem = "";
/**
 * Becomes true after the first Enter in the call field and is not reset here, so from then on
 * every text change of that field calls _btn_save_click.
 */
public boolean _varsavecalls = false;
/**
 * Last non-zero caret end in the call field; it is used to put the caret back after the handler
 * rewrites the text.
 */
public int _poscursorcall = 0;
public anywheresoftware.b4j.objects.CheckboxWrapper _chk_qsl_rcvd = null;
public anywheresoftware.b4j.objects.TextInputControlWrapper.TextFieldWrapper _box_qsl_r = null;
public anywheresoftware.b4a.randomaccessfile.B4XSerializator _ser = null;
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
 * Appear, Background and Foreground only log the page id; they change no state.
 */
public  String  _b4xpage_appear() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("519202049","Page: "+b4xpages._getpageid(this)+" Appear",0);
return "";
}
public  String  _b4xpage_background() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("519398657","Page: "+b4xpages._getpageid(this)+" Background",0);
return "";
}
/**
 * Saves the window layout through starter._formtomap_save and completes with True, which lets the
 * page close. The sub never waits, so it has finished before the wrapper is returned.
 */
public  anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _b4xpage_closerequest() throws Exception{
ResumableSub_B4XPage_CloseRequest rsub = new ResumableSub_B4XPage_CloseRequest(this);
rsub.resume(ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_B4XPage_CloseRequest extends BA.ResumableSub {
public ResumableSub_B4XPage_CloseRequest(b4j.udxlog_win.tablogedit parent) {
this.parent = parent;
}
b4j.udxlog_win.tablogedit parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,null);
return;
case 0:
this.state = -1;
anywheresoftware.b4a.keywords.Common.LogImpl("519464193","Page: "+b4xpages._getpageid(parent)+" CloseRequest",0);
starter._formtomap_save(b4xpages._getnativeparent(parent),b4xpages._getpageid(parent));
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,true);
return;
            }
        }
    }

}
/**
 * Runs when the page is created and sets up band mode as the starting state. In band mode the QRG
 * field and its kHz label are hidden, and the band combo box with a fixed list of four bands is
 * shown.
 */
public  String  _b4xpage_created(anywheresoftware.b4a.objects.B4XViewWrapper _root1) throws Exception{
Reflection _ref = null;
B4XViewWrapper _n = null;
anywheresoftware.b4a.keywords.Common.LogImpl("518219009","TabLogEdit Create.....",0);
_root = _root1;
// The setting is compared as text: only the string "1" selects the small layout, and any other
// value loads the normal one.
if ((b4xpages._mainpage()._setup_smalllayout).equals(BA.NumberToString(1))) { 
_root.LoadLayout("LogEdit_small",ba);
 }else {
_root.LoadLayout("LogEdit",ba);
 };
b4xpages._settitle(this,"Log Edit");
b4xpages._getnativeparent(this);
b4xpages._getnativeparent(this).setIcon(_fx.LoadImage(File.getDirAssets(),"logo.png").getObject());
// The reference suggestion lists stay hidden until the reference fields get text.
_listview_vberg.setVisible(anywheresoftware.b4a.keywords.Common.False);
_listview_zberg.setVisible(anywheresoftware.b4a.keywords.Common.False);
b4xpages._mainpage()._gma_jn_select = anywheresoftware.b4a.keywords.Common.False;
_lbl_khz.setVisible(anywheresoftware.b4a.keywords.Common.False);
_lbl_qrg.setVisible(anywheresoftware.b4a.keywords.Common.False);
// Only four bands are preset; _label8_mouseclicked appends further bands when the user picks them.
_spinner1_e.getItems().AddAll(anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"2m","70cm","23cm","13cm"}));
// Each QSL entry has the form "code ; description". _save_single keeps only the upper-cased part
// before the ";", so the empty first entry stores an empty code.
_spn_qsl_s.getItems().AddAll(anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"","Y ; Gesendet","N ; Nein","- ; Nie","P ; Print/Export","C ; CBA","Y_C ; CBA Send"}));
_spinner1_e.setSelectedIndex((int) (0));
_spinner2_e.setSelectedIndex((int) (0));
_spn_qsl_s.setSelectedIndex((int) (0));
_ref = new Reflection();
// register a key event filter on every text field of the layout
{
final anywheresoftware.b4a.BA.IterableList group12 = _root.GetAllViewsRecursive();
final int groupLen12 = group12.getSize()
;int index12 = 0;
;
for (; index12 < groupLen12;index12++){
_n = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), group12.Get(index12));
if ((_n.getObjectOrNull() instanceof javafx.scene.control.TextField)) { 
_ref.Target = _n.getObject();
// KeyEvent.ANY makes the filter receive pressed, released and typed key events alike for each text
// field found by the recursive walk.
_ref.AddEventFilter(ba,"keypressed","javafx.scene.input.KeyEvent.ANY");
 };
 }
};
anywheresoftware.b4a.keywords.Common.LogImpl("518219047","....finish",0);
return "";
}
public  String  _b4xpage_disappear() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("519267585","Page: "+b4xpages._getpageid(this)+" Disappear",0);
// The window state is saved whenever the page disappears, in the same way as on close and on
// resize.
starter._formtomap_save(b4xpages._getnativeparent(this),b4xpages._getpageid(this));
return "";
}
public  String  _b4xpage_foreground() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("519333121","Page: "+b4xpages._getpageid(this)+" Foreground",0);
return "";
}
public  String  _b4xpage_resize(int _width,int _height) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("519529729","=>Resize"+b4xpages._getpageid(this)+": "+BA.NumberToString(_width)+", "+BA.NumberToString(_height),0);
starter._formtomap_save(b4xpages._getnativeparent(this),b4xpages._getpageid(this));
return "";
}
/**
 * Leaves without saving. The id is cleared first, so a later save on this instance has no record
 * to target until a new id is set.
 */
public  String  _btn_clear_click() throws Exception{
_varid2edit = "";
b4xpages._closepage(this);
return "";
}
/**
 * Starts the save sub. This method returns as soon as the sub first waits, which happens at the
 * confirmation dialog, so the caller cannot rely on the record already being saved.
 */
public  void  _btn_save_click() throws Exception{
ResumableSub_btn_Save_Click rsub = new ResumableSub_btn_Save_Click(this);
rsub.resume(ba, null);
}
/**
 * State machine for the save: the band is captured only in band mode, then date and time are
 * checked, and the sub either saves at once or first asks the user. _save_jn decides whether
 * saving happens, and _r holds the dialog answer.
 */
public static class ResumableSub_btn_Save_Click extends BA.ResumableSub {
public ResumableSub_btn_Save_Click(b4j.udxlog_win.tablogedit parent) {
this.parent = parent;
}
b4j.udxlog_win.tablogedit parent;
boolean _save_jn = false;
int _r = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;
case 0:
this.state = 1;
anywheresoftware.b4a.keywords.Common.LogImpl("518350081","btn_Save_Click in Edit",0);
break;

case 1:
this.state = 8;
// In QRG mode the band box is skipped, because _save_single then takes the frequency text instead
// of _spinner1_selecteditem.
if (parent._lbl_qrg.getVisible()==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
anywheresoftware.b4a.keywords.Common.LogImpl("518350084","Band Mode, "+BA.NumberToString(parent._spinner1_e.getSelectedIndex()),0);
break;

case 4:
this.state = 7;
// A selected index of -1 means nothing is chosen; the previous _spinner1_selecteditem then stays
// in place.
if (parent._spinner1_e.getSelectedIndex()>=0) { 
this.state = 6;
}
break;

case 6:
this.state = 7;
parent._spinner1_selecteditem = BA.ObjectToString(parent._spinner1_e.getItems().Get(parent._spinner1_e.getSelectedIndex()));
break;

case 7:
this.state = 8;
break;

case 8:
this.state = 9;
// The mode and QSL items are copied into fields here, because _save_single reads those fields and
// not the combo boxes.
parent._spinner2_selecteditem = BA.ObjectToString(parent._spinner2_e.getItems().Get(parent._spinner2_e.getSelectedIndex()));
parent._spn_qsl_s_selecteditem = BA.ObjectToString(parent._spn_qsl_s.getItems().Get(parent._spn_qsl_s.getSelectedIndex()));
parent._testdater = servicemodul._testdate(parent._lbl_datum.getText());
parent._testtimer = servicemodul._testtime(parent._lbl_zeit.getText());
_save_jn = false;
break;

case 9:
this.state = 20;
// Valid date and time lead straight to state 19 and a save; otherwise state 11 shows the
// confirmation dialog.
if (parent._testdater && parent._testtimer) { 
this.state = 19;
}else {
this.state = 11;
}
break;

case 11:
this.state = 12;
// The positive button text is empty, so only the cancel button ("nein") and the negative button
// ("ja") are offered.
parent._xui.Msgbox2Async(ba,(""+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(main._loc._localize("txt_QSO_Data_1")))+", "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(main._loc._localize("txt_QSO_Data_F")))+""),main._loc._localize("txt_QSO_Data_T"),"",main._loc._localize("txt_nein"),main._loc._localize("txt_ja"),(Image) anywheresoftware.b4a.keywords.Common.Null);
// WaitFor suspends the sub here; the dialog result is later passed in as result[0], and the sub
// goes on in state 24.
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", ba, this, null);
this.state = 24;
return;
case 24:
this.state = 12;
// The resumed result holds the button code; any answer other than DialogResponse_Negative (the
// 'ja' button) leaves _save_jn false and the page stays open.
_r = (Integer) result[0];
break;

case 12:
this.state = 17;
// the negative button ('ja') confirms saving despite invalid date or time
if (_r==parent._xui.DialogResponse_Negative) { 
this.state = 14;
}
break;

case 14:
this.state = 17;
_save_jn = anywheresoftware.b4a.keywords.Common.True;
break;

case 17:
this.state = 20;
break;

case 19:
this.state = 20;
_save_jn = anywheresoftware.b4a.keywords.Common.True;
break;

case 20:
this.state = 23;
// Reached from both branches: after a valid check, or after the user confirms with "ja".
if (_save_jn) { 
this.state = 22;
}
break;

case 22:
this.state = 23;
// The save has to run before the id is cleared, because _save_single reads _varid2edit for both
// the update and the ChangedIDs row.
parent._save_single();
parent._varid2edit = "";
b4xpages._closepage(parent);
break;

case 23:
this.state = -1;
break;

            }
        }
    }

}
/**
 * This handler does nothing; the dialog answer reaches the save sub through WaitFor.
 */
public  void  _msgbox_result(int _result) throws Exception{
}
/**
 * Ticking the box fills in the current date in the date format, and unticking it clears the box.
 * _save_single stores the box text only while the box is ticked.
 */
public  String  _chk_qsl_rcvd_checkedchange(boolean _checked) throws Exception{
if (_checked==anywheresoftware.b4a.keywords.Common.True) { 
_box_qsl_r.setText(""+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("date",(Object)(DateTime.getNow()))+"");
 }else {
_box_qsl_r.setText("");
 };
return "";
}
/**
 * Creates fresh, empty wrappers and resets the scalar state; the views are bound when
 * _b4xpage_created loads the layout.
 */
public  String  _class_globals() throws Exception{
_root = new anywheresoftware.b4a.objects.B4XViewWrapper();
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_fx = new anywheresoftware.b4j.objects.JFX();
_lbl_send = new anywheresoftware.b4j.objects.TextInputControlWrapper.TextFieldWrapper();
_lbl_qrg = new anywheresoftware.b4j.objects.TextInputControlWrapper.TextFieldWrapper();
_lbl_khz = new anywheresoftware.b4j.objects.LabelWrapper();
_lbl_band_col = new anywheresoftware.b4j.objects.LabelWrapper();
_lbl_log_vom = new anywheresoftware.b4j.objects.LabelWrapper();
_lbl_log_datum = new anywheresoftware.b4j.objects.LabelWrapper();
_lbl_datum = new anywheresoftware.b4j.objects.TextInputControlWrapper.TextFieldWrapper();
_lbl_log_zeit = new anywheresoftware.b4j.objects.LabelWrapper();
_lbl_zeit = new anywheresoftware.b4j.objects.TextInputControlWrapper.TextFieldWrapper();
_label4 = new anywheresoftware.b4j.objects.LabelWrapper();
_lbl_rst_s = new anywheresoftware.b4j.objects.LabelWrapper();
_lbl_recive = new anywheresoftware.b4j.objects.TextInputControlWrapper.TextFieldWrapper();
_lbl_rst_r = new anywheresoftware.b4j.objects.LabelWrapper();
_lbl_log_zum = new anywheresoftware.b4j.objects.LabelWrapper();
_btn_save = new anywheresoftware.b4j.objects.ButtonWrapper();
_btn_clear = new anywheresoftware.b4j.objects.ButtonWrapper();
_spinner1_e = new anywheresoftware.b4j.objects.ComboBoxWrapper();
_label8 = new anywheresoftware.b4j.objects.LabelWrapper();
_label9 = new anywheresoftware.b4j.objects.LabelWrapper();
_spinner2_e = new anywheresoftware.b4j.objects.ComboBoxWrapper();
_lbl_comment = new anywheresoftware.b4j.objects.LabelWrapper();
_lbl_bemerkung = new anywheresoftware.b4j.objects.TextInputControlWrapper.TextFieldWrapper();
_lbl_vomberg = new anywheresoftware.b4j.objects.TextInputControlWrapper.TextFieldWrapper();
_lbl_locator = new anywheresoftware.b4j.objects.LabelWrapper();
_lbl_locator_in = new anywheresoftware.b4j.objects.TextInputControlWrapper.TextFieldWrapper();
_lbl_name = new anywheresoftware.b4j.objects.LabelWrapper();
_box_name = new anywheresoftware.b4j.objects.TextInputControlWrapper.TextFieldWrapper();
_lbl_qsl_s = new anywheresoftware.b4j.objects.LabelWrapper();
_spn_qsl_s = new anywheresoftware.b4j.objects.ComboBoxWrapper();
_lbl_call_e = new anywheresoftware.b4j.objects.TextInputControlWrapper.TextFieldWrapper();
_lbl_vomberg = new anywheresoftware.b4j.objects.TextInputControlWrapper.TextFieldWrapper();
_lbl_zumberg = new anywheresoftware.b4j.objects.TextInputControlWrapper.TextFieldWrapper();
_listview_vberg = new anywheresoftware.b4j.objects.ListViewWrapper();
_listview_zberg = new anywheresoftware.b4j.objects.ListViewWrapper();
_datumsplit = new String[(int) (0)];
java.util.Arrays.fill(_datumsplit,"");
_testdater = false;
_testtimer = false;
_varid2edit = "";
_spinner1_selecteditem = "";
_spinner2_selecteditem = "";
_spn_qsl_s_selecteditem = "";
_varsavecalls = false;
_poscursorcall = 0;
_chk_qsl_rcvd = new anywheresoftware.b4j.objects.CheckboxWrapper();
_box_qsl_r = new anywheresoftware.b4j.objects.TextInputControlWrapper.TextFieldWrapper();
_ser = new anywheresoftware.b4a.randomaccessfile.B4XSerializator();
return "";
}
/**
 * Returns the instance itself so the caller gets the initialized page.
 */
public Object _initialize(BA ba) throws Exception {
    innerInitialize(ba);
	return this;
}
/**
 * A double click (click count of two or more) opens a band list. Entry 0 toggles between band mode
 * and QRG mode, and any other entry switches to band mode and selects that band.
 */
public  String  _label8_mouseclicked(anywheresoftware.b4j.objects.NodeWrapper.MouseEventWrapper _eventdata) throws Exception{
String[] _bandliste = null;
int _userchoice = 0;
if (_eventdata.getClickCount()>=2) { 
anywheresoftware.b4a.keywords.Common.LogImpl("518874371","Label8_LongClick",0);
_eventdata.Consume();
_bandliste = new String[(int) (0)];
java.util.Arrays.fill(_bandliste,"");
// Entry 0 names the mode that picking it switches to: "Band" while the QRG field is shown, and
// "QRG" otherwise.
if (_lbl_qrg.getVisible()) { 
_bandliste = new String[]{"Band","2m","70cm","23cm","13cm","9cm","6cm","3cm","1,2cm","6m","4m","10m","12m","15m","17m","20m","30m","40m","60m","80m","160m"};
 }else {
_bandliste = new String[]{"QRG","2m","70cm","23cm","13cm","9cm","6cm","3cm","1,2cm","6m","4m","10m","12m","15m","17m","20m","30m","40m","60m","80m","160m"};
 };
// A negative return means nothing was chosen, and the handler then changes nothing.
_userchoice = _fx.InputList(b4xpages._getnativeparent(this),anywheresoftware.b4a.keywords.Common.ArrayToList(_bandliste),main._loc._localize("txt_btn_Baender"),"",(int) (-1));
if (_userchoice>=0) { 
// entry 0 toggles between band selection and QRG input
if (_userchoice==0) { 
if (_lbl_qrg.getVisible()) { 
_lbl_qrg.setVisible(anywheresoftware.b4a.keywords.Common.False);
_lbl_khz.setVisible(anywheresoftware.b4a.keywords.Common.False);
_spinner1_e.setVisible(anywheresoftware.b4a.keywords.Common.True);
_lbl_band_col.setVisible(anywheresoftware.b4a.keywords.Common.True);
_label8.setText("Band");
 }else {
_lbl_khz.setVisible(anywheresoftware.b4a.keywords.Common.True);
_lbl_qrg.setVisible(anywheresoftware.b4a.keywords.Common.True);
_spinner1_e.setVisible(anywheresoftware.b4a.keywords.Common.False);
_lbl_band_col.setVisible(anywheresoftware.b4a.keywords.Common.False);
_label8.setText("QRG");
 };
 }else {
_lbl_qrg.setVisible(anywheresoftware.b4a.keywords.Common.False);
_lbl_khz.setVisible(anywheresoftware.b4a.keywords.Common.False);
_spinner1_e.setVisible(anywheresoftware.b4a.keywords.Common.True);
_lbl_band_col.setVisible(anywheresoftware.b4a.keywords.Common.True);
_label8.setText("Band");
// A band that is not yet in the box is added and then selected. For example, "6cm" at index 6 is
// appended to the four preset items, while "70cm" is already at index 1 and is simply selected.
if ((_bandliste[_userchoice]).equals("") == false && _spinner1_e.getItems().IndexOf(_bandliste[_userchoice])==-1) { 
_spinner1_e.getItems().Add((Object)(_bandliste[_userchoice]));
_spinner1_e.setSelectedIndex(_spinner1_e.getItems().IndexOf(_bandliste[_userchoice]));
 }else {
_spinner1_e.setSelectedIndex(_spinner1_e.getItems().IndexOf(_bandliste[_userchoice]));
 };
 };
 };
 };
return "";
}
/**
 * When the call field gets focus, the reference lists are hidden and the caret moves to the end. A
 * single call (no ";") is then fully selected, so typing replaces it; with several calls the caret
 * stays at the end, ready to append.
 */
public  String  _lbl_call_e_e_focuschanged(boolean _havefocus) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("519136513","lbl_call_e_E_FocusChanged",0);
if (_havefocus==anywheresoftware.b4a.keywords.Common.True) { 
b4xpages._mainpage()._gma_jn_select = anywheresoftware.b4a.keywords.Common.False;
_listview_vberg.setVisible(anywheresoftware.b4a.keywords.Common.False);
_listview_zberg.setVisible(anywheresoftware.b4a.keywords.Common.False);
b4xpages._mainpage()._gma_jn_select = anywheresoftware.b4a.keywords.Common.False;
_lbl_call_e.SetSelection(_lbl_call_e.getText().length(),_lbl_call_e.getText().length());
if (_lbl_call_e.getText().contains(";")==anywheresoftware.b4a.keywords.Common.False) { 
_lbl_call_e.SelectAll();
 };
_lbl_call_e.RequestFocus();
anywheresoftware.b4a.keywords.Common.LogImpl("519136523","Focus",0);
};
return "";
}
/**
 * Reshapes the call field on each change. Enter is turned into a save, "#" or "." is turned into
 * "/p" and a space into "/", the call is upper-cased when that setting is on, and focus can jump
 * to the "to" reference field. Several setText calls here change the text again, which raises this
 * handler anew.
 */
public  String  _lbl_call_e_textchanged(String _old,String _newv) throws Exception{
boolean _entfern = false;
String _newitem = "";
String _basecall = "";
String _suffix = "";
String _callpart = "";
String _prefix = "";
anywheresoftware.b4a.keywords.Common.LogImpl("519070977","---------------------",0);
anywheresoftware.b4a.keywords.Common.LogImpl("519070978","lbl_Call TextCange -"+_old+"-"+_newv+"-"+BA.NumberToString(_newv.length()),0);
anywheresoftware.b4a.keywords.Common.LogImpl("519070979","Position: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_lbl_call_e.getSelectionStart()))+", "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_lbl_call_e.getSelectionEnd()))+"",0);
// A selection end of 0 is ignored, so the last caret position that was not at the start is kept.
if (_lbl_call_e.getSelectionEnd()>0) { 
_poscursorcall = _lbl_call_e.getSelectionEnd();};
_entfern = anywheresoftware.b4a.keywords.Common.False;
// a trailing line feed means Enter was pressed
if (_newv.length()>_old.length()) { 
// The character code 10 is a line feed at the end of the current text.
if (anywheresoftware.b4a.keywords.Common.Asc(_lbl_call_e.getText().charAt((int) (_lbl_call_e.getText().length()-1)))==10) { 
_entfern = anywheresoftware.b4a.keywords.Common.True;
 };
 };
// The save path is taken either on a new Enter or on any change once an Enter has been seen.
if (_entfern==anywheresoftware.b4a.keywords.Common.True || _varsavecalls==anywheresoftware.b4a.keywords.Common.True) { 
anywheresoftware.b4a.keywords.Common.LogImpl("519070990","Enter Press",0);
if (_varsavecalls==anywheresoftware.b4a.keywords.Common.True) { 
_btn_save_click();
 }else {
anywheresoftware.b4a.keywords.Common.LogImpl("519070994","es wurde Enter gedr\u00fcckt",0);
_varsavecalls = anywheresoftware.b4a.keywords.Common.True;
// The first Enter sets the flag and strips the line feed. That setText raises this handler again,
// and the flag makes that second run call _btn_save_click.
_lbl_call_e.setText(_lbl_call_e.getText().substring((int) (0),(int) (_lbl_call_e.getText().length()-1)));
 };
 }else {
// Normal typing hides the reference suggestion lists.
_listview_vberg.setVisible(anywheresoftware.b4a.keywords.Common.False);
_listview_zberg.setVisible(anywheresoftware.b4a.keywords.Common.False);
b4xpages._mainpage()._gma_jn_select = anywheresoftware.b4a.keywords.Common.False;
anywheresoftware.b4a.keywords.Common.LogImpl("519071008","S/M, lbl_call: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_lbl_call_e.getText()))+"",0);
// with several calls separated by ";" only the last one is edited
if (_lbl_call_e.getText().contains(";")) { 
anywheresoftware.b4a.keywords.Common.LogImpl("519071010","Mehrere Calls",0);
// For example, "DL1AB;DL2CD" splits into two parts, and "DL2CD" becomes the item that is edited.
String[] _calls = Regex.Split(";",_newv);
_newitem = _calls[_calls.length-1];
 }else {
anywheresoftware.b4a.keywords.Common.LogImpl("519071014","Ein Calls",0);
_newitem = _newv;
 };
// The replacements below apply only when text was added, not when it was deleted.
if (_newv.length()>_old.length() && _newv.length()>=1) { 
if (_newitem.endsWith("#") || _newitem.endsWith(".")) { 
// A lone "#" or "." has no call in front of it and is left as typed.
if (_newitem.length()<2) { 
 }else {
// _old does not include the new character, so for example "DL1ABC" followed by "." becomes
// "DL1ABC/p".
_lbl_call_e.setText(_old+"/p");
 };
 }else 
{ if (_newitem.endsWith(" ")) { 
// A trailing space upper-cases the whole previous text and adds "/", so "dl1abc" followed by a
// space becomes "DL1ABC/".
_lbl_call_e.setText(_old.toUpperCase()+"/");
 };};
if (main._setuppage._varsetup3_callup) { 
// the call without a /p, /m, /mm or /a suffix is checked for lower case letters
if (_newitem.contains("/")) {
// For example "dl1abc/p" gives _basecall "dl1abc" and _suffix "/p"; an unknown suffix keeps the
// whole item as the part to check.
_basecall = _newitem.substring((int) (0),_newitem.lastIndexOf("/"));
// _suffix starts at the last "/", so "dl1abc/mm" gives "/mm" and "dl1/x" gives "/x".
_suffix = _newitem.substring(_newitem.lastIndexOf("/"));
if (!_suffix.equals("/p") && !_suffix.equals("/m") && !_suffix.equals("/mm") && !_suffix.equals("/a")) {
_callpart = _newitem;
 }else {
_callpart = _basecall;
 };
 }else {
_callpart = _newitem;
 };
if (_newv.contains(";")) { 
// For example a text "DL1AB;dl2" gives the prefix "DL1AB;", which keeps the earlier calls when
// the last one is upper-cased, also when the whole text is set at once (a row opened for edit).
_prefix = _newv.substring((int) (0),_newv.lastIndexOf(_newitem));
 }else {
_prefix = "";
 };
if (Regex.Matcher("\\p{javaLowerCase}",_callpart).Find()) {
// _suffix is still empty when the item has no "/", so such an item takes the first branch.
if (!_suffix.equals("/p") && !_suffix.equals("/m") && !_suffix.equals("/mm") && !_suffix.equals("/a")) {
// Without a known suffix the whole item is upper-cased, so "dl1abc/x" becomes "DL1ABC/X".
_lbl_call_e.setText(_prefix+_newitem.toUpperCase());
 }else {
// With a known suffix only the call part is upper-cased, so "dl1abc/p" becomes "DL1ABC/p"; the
// earlier calls stay in front.
_lbl_call_e.setText(_prefix+_basecall.toUpperCase()+_suffix);
 };
 };
if (_newv.length()>_old.length()) { 
// Puts the caret back at the remembered position after the rewritten text has been set.
_lbl_call_e.SetSelection(_poscursorcall,_poscursorcall);
 };
 };
// The length guard keeps the substring calls within range. A trailing "." again turns the text
// into _old plus "/p" here, even when the text did not grow.
if (_newitem.length()>4) { 
if ((_newitem.substring((int) (_newitem.length()-1))).equals(".")) { 
_lbl_call_e.setText(_old+"/p");
 };
// An item ending in "/p" or "/P" moves the focus to the "to" reference field, but only when the
// jump setting is on and that field is still empty.
if ((_newitem.substring((int) (_newitem.length()-2)).toLowerCase()).equals("/p")) { 
if (main._setuppage._varsetup3_jumpp && (_lbl_zumberg.getText()).equals("")) { 
_lbl_zumberg.RequestFocus();
 };
 };
 };
if (_newv.length()>_old.length()) { 
_lbl_call_e.SetSelection(_poscursorcall,_poscursorcall);
 };
 };
 };
// Also runs when the save path was taken, so the caret is restored after every growing change.
if (_newv.length()>_old.length()) { 
_lbl_call_e.SetSelection(_poscursorcall,_poscursorcall);
 };
return "";
}
public  String  _lbl_vomberg_focuschanged(boolean _havefocus) throws Exception{
return "";
}
/**
 * Filters starter._liste_berge by the typed text into the "from" list. The list is resized while
 * there is text and hidden once the field is empty.
 */
public  String  _lbl_vomberg_textchanged(String _old,String _newv) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("518546689","lbl_vomBerg Cange",0);
servicemodul._executelistview_1(_lbl_vomberg.getText(),starter._liste_berge,_listview_vberg,b4xpages._mainpage()._gma_jn_select,anywheresoftware.b4a.keywords.Common.False);
if (_lbl_vomberg.getText().length()>0) { 
servicemodul._setsize_listview(_listview_vberg);};
if (_lbl_vomberg.getText().length()<=0) { 
_listview_vberg.setVisible(anywheresoftware.b4a.keywords.Common.False);};
return "";
}
/**
 * Same as the "from" field, for the "to" reference field and its list.
 */
public  String  _lbl_zumberg_textchanged(String _old,String _newv) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("518743297","lbl_zumBerg Cange",0);
servicemodul._executelistview_1(_lbl_zumberg.getText(),starter._liste_berge,_listview_zberg,b4xpages._mainpage()._gma_jn_select,anywheresoftware.b4a.keywords.Common.False);
if (_lbl_zumberg.getText().length()>0) { 
servicemodul._setsize_listview(_listview_zberg);}
else {
_listview_zberg.setVisible(anywheresoftware.b4a.keywords.Common.False);};
return "";
}
/**
 * Starts the sub that copies the clicked reference into the field and then hides the list.
 */
public  void  _listview_vberg_mouseclicked(anywheresoftware.b4j.objects.NodeWrapper.MouseEventWrapper _eventdata) throws Exception{
ResumableSub_ListView_vBerg_MouseClicked rsub = new ResumableSub_ListView_vBerg_MouseClicked(this,_eventdata);
rsub.resume(ba, null);
}
/**
 * Sleep(0) gives control back to the message loop once, so the list is hidden only after events
 * queued by the setText above have run, including any that resize or show the list.
 */
public static class ResumableSub_ListView_vBerg_MouseClicked extends BA.ResumableSub {
public ResumableSub_ListView_vBerg_MouseClicked(b4j.udxlog_win.tablogedit parent,anywheresoftware.b4j.objects.NodeWrapper.MouseEventWrapper _eventdata) {
this.parent = parent;
this._eventdata = _eventdata;
}
b4j.udxlog_win.tablogedit parent;
anywheresoftware.b4j.objects.NodeWrapper.MouseEventWrapper _eventdata;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;
case 0:
this.state = -1;
anywheresoftware.b4a.keywords.Common.LogImpl("518677761","ListView_vBerg_ItemClick",0);
// Consuming the click stops it from reaching other handlers further along the event path.
_eventdata.Consume();
parent._lbl_vomberg.setText(BA.ObjectToString(parent._listview_vberg.getSelectedItem()));
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (0));
this.state = 1;
return;
case 1:
this.state = -1;
b4xpages._mainpage()._gma_jn_select = anywheresoftware.b4a.keywords.Common.False;
parent._listview_vberg.setVisible(anywheresoftware.b4a.keywords.Common.False);
break;

            }
        }
    }

}
/**
 * Same as the "from" list handler, for the "to" list.
 */
public  void  _listview_zberg_mouseclicked(anywheresoftware.b4j.objects.NodeWrapper.MouseEventWrapper _eventdata) throws Exception{
ResumableSub_ListView_zBerg_MouseClicked rsub = new ResumableSub_ListView_zBerg_MouseClicked(this,_eventdata);
rsub.resume(ba, null);
}
public static class ResumableSub_ListView_zBerg_MouseClicked extends BA.ResumableSub {
public ResumableSub_ListView_zBerg_MouseClicked(b4j.udxlog_win.tablogedit parent,anywheresoftware.b4j.objects.NodeWrapper.MouseEventWrapper _eventdata) {
this.parent = parent;
this._eventdata = _eventdata;
}
b4j.udxlog_win.tablogedit parent;
anywheresoftware.b4j.objects.NodeWrapper.MouseEventWrapper _eventdata;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;
case 0:
this.state = -1;
anywheresoftware.b4a.keywords.Common.LogImpl("518808833","ListView_zBerg_ItemClick",0);
_eventdata.Consume();
parent._lbl_zumberg.setText(BA.ObjectToString(parent._listview_zberg.getSelectedItem()));
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (0));
this.state = 1;
return;
case 1:
this.state = -1;
parent._listview_zberg.setVisible(anywheresoftware.b4a.keywords.Common.False);
b4xpages._mainpage()._gma_jn_select = anywheresoftware.b4a.keywords.Common.False;
break;

            }
        }
    }

}
/**
 * Fills in default reports: "59" for FM or SSB and "599" for every other mode. A sent report
 * longer than three characters is kept, while the received report is always overwritten. For
 * example, in CW a sent "59" becomes "599", but "599 001" stays.
 */
public  String  _rapport(String _mode) throws Exception{
String _r = "";
anywheresoftware.b4a.keywords.Common.LogImpl("519005441","Rapport, "+_mode,0);
_r = "";
if ((_mode).equals("FM") || (_mode).equals("SSB")) { 
_r = "59";
 }else {
_r = "599";
 };
if (_lbl_send.getText().length()<=3) { 
_lbl_send.setText(_r);};
_lbl_recive.setText(_r);
return "";
}
/**
 * Builds a map of column values from the form and updates the row where id equals _varid2edit. It
 * then sends the same map, plus id and file name, to the main page, stores per-call extra info
 * according to the setup flags, logs the id in ChangedIDs and rebuilds the log view table. It
 * expects btn_Save to have set _testdater and the *_selecteditem fields first.
 */
public  String  _save_single() throws Exception{
String _tmp_datum = "";
String _band = "";
Map _mynewdata = null;
StringBuilderWrapper _kommentar = null;
String[] _qslsplit = null;
String _gmaupload = "";
Map _searchtarget = null;
main._mymessage _msg = null;
anywheresoftware.b4a.keywords.Common.LogImpl("518415617","Save_Single",0);
_searchtarget = new Map();
_tmp_datum = "";
_kommentar = new StringBuilderWrapper();
_kommentar.Initialize();
// the entered date is stored as year, month, day without separator
if (_testdater==anywheresoftware.b4a.keywords.Common.True) { 
// The separator is escaped so that it is matched literally. With separator "." and positions year
// 2, month 1 and day 0, a date typed as DD.MM.YYYY is stored as YYYYMMDD.
_datumsplit = Regex.Split("\\"+starter._vardatumtrenn,_lbl_datum.getText());
_tmp_datum = _datumsplit[starter._vardatumposy]+_datumsplit[starter._vardatumposm]+_datumsplit[starter._vardatumposd];
 }else {
// A date that failed the check is stored exactly as typed, which happens only after the user
// confirmed.
_tmp_datum = _lbl_datum.getText();
 };
if (_lbl_bemerkung.getText().equals("")!=anywheresoftware.b4a.keywords.Common.True) { 
// Each non-empty extra field is added as <field:length>value, so a comment "QRP" gives
// "<comment:3>QRP". All three tags are joined into one comment column.
_kommentar.Append("<comment:").Append(BA.NumberToString(_lbl_bemerkung.getText().length())).Append(">").Append(_lbl_bemerkung.getText());
 };
if (_lbl_locator_in.getText().equals("")!=anywheresoftware.b4a.keywords.Common.True) { 
_kommentar.Append("<gridsquare:").Append(BA.NumberToString(_lbl_locator_in.getText().length())).Append(">").Append(_lbl_locator_in.getText());
 };
if (_box_name.getText().equals("")!=anywheresoftware.b4a.keywords.Common.True) { 
_kommentar.Append("<name:"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_box_name.getText().length()))+">"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_box_name.getText()))+"");
 };
_band = "";
if (_lbl_qrg.getVisible()==anywheresoftware.b4a.keywords.Common.True) { 
// In QRG mode the frequency text is stored with its decimal comma turned into a dot, so "144,300"
// becomes "144.300".
_band = _lbl_qrg.getText().replace(",",".");
 }else {
_band = _spinner1_selecteditem;
 };
_searchtarget.Initialize();
_searchtarget.Put((Object)("id"),(Object)(_varid2edit));
_mynewdata = new Map();
_mynewdata.Initialize();
// The column order comes from starter._colname positions 0 to 9: date, time, call, sent, received,
// band or frequency, the _spinner2_e value, the two references and the tag string.
_mynewdata.Put((Object)(starter._colname[0]),(Object)(_tmp_datum));
_mynewdata.Put((Object)(starter._colname[1]),(Object)(_lbl_zeit.getText()));
_mynewdata.Put((Object)(starter._colname[2]),(Object)(_lbl_call_e.getText()));
_mynewdata.Put((Object)(starter._colname[3]),(Object)(_lbl_send.getText()));
_mynewdata.Put((Object)(starter._colname[4]),(Object)(_lbl_recive.getText()));
_mynewdata.Put((Object)(starter._colname[5]),(Object)(_band));
_mynewdata.Put((Object)(starter._colname[6]),(Object)(_spinner2_selecteditem));
_mynewdata.Put((Object)(starter._colname[7]),(Object)(_lbl_vomberg.getText()));
_mynewdata.Put((Object)(starter._colname[8]),(Object)(_lbl_zumberg.getText()));
_mynewdata.Put((Object)(starter._colname[9]),(Object)(_kommentar.ToString()));
// The QSL code is the part before ";", so "Y ; Gesendet" gives "Y " and, after trimming, "Y".
_qslsplit = Regex.Split(";",_spn_qsl_s_selecteditem.toUpperCase());
if (_qslsplit.length<0) { 
_qslsplit[(int) (0)] = "";};
if ((_qslsplit[(int) (0)]).trim().equals("Y") || (_qslsplit[(int) (0)]).trim().equals("Y_C")) { 
// Codes "Y" and "Y_C" stamp today as YYYYMMDD with the month and day padded to two digits (March
// becomes "03"); every other code clears the send date.
_mynewdata.Put((Object)("QSL_SND_Date"),(Object)(BA.NumberToString(DateTime.GetYear(DateTime.getNow()))+anywheresoftware.b4a.keywords.Common.NumberFormat2(DateTime.GetMonth(DateTime.getNow()),(int) (2),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.False)+anywheresoftware.b4a.keywords.Common.NumberFormat2(DateTime.GetDayOfMonth(DateTime.getNow()),(int) (2),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.False)));
 }else {
_mynewdata.Put((Object)("QSL_SND_Date"),(Object)(""));
 };
_mynewdata.Put((Object)("QSL_SND"),(Object)((_qslsplit[(int) (0)]).trim()));
if (_chk_qsl_rcvd.getChecked()==anywheresoftware.b4a.keywords.Common.True) { 
_mynewdata.Put((Object)("QSL_RCV"),(Object)(_box_qsl_r.getText()));
 }else {
_mynewdata.Put((Object)("QSL_RCV"),(Object)(""));
 };
anywheresoftware.b4a.keywords.Common.LogImpl("518415676","-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-",0);
// an existing GMA upload time stamp is marked as edited
if (dbutils._existcolumnintable(main._page_logview._sql_lv,"log","GMA_Upload")) {
_gmaupload = "";
try {
// A missing value comes back as null and is treated like an empty stamp.
_gmaupload = main._page_logview._sql_lv.ExecQuerySingleResult2("SELECT GMA_Upload FROM log WHERE ID = ?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_varid2edit)}));
if (_gmaupload== null) { 
_gmaupload = "";
 };
 } 
       catch (Exception e20) {
			// A failed query is only logged, and the stamp stays "", so the save goes on without
			// changing GMA_Upload.
			ba.setLastException(e20);
anywheresoftware.b4a.keywords.Common.LogImpl("518415685","Fehler beim auslesen des TimeStamps GMA bei EDIT",0);
anywheresoftware.b4a.keywords.Common.LogImpl("518415686",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 };
if ((_gmaupload).equals("")) { 
 }else {
// A stored stamp, for example "X", is written back as "X_E"; an empty stamp leaves the column out
// of the update.
_mynewdata.Put((Object)("GMA_Upload"),(Object)(_gmaupload+"_E"));
 };
 };
// The three QSL columns are added only when QSL_SND is missing, and before the update, which
// writes all three of them.
if (dbutils._existcolumnintable(main._page_logview._sql_lv,"log","QSL_SND")==anywheresoftware.b4a.keywords.Common.False) {
dbutils._addcolumnstotable(main._page_logview._sql_lv,"log",anywheresoftware.b4a.keywords.Common.createMap(new Object[] {(Object)("QSL_SND"),(Object)("TEXT"),(Object)("QSL_SND_Date"),(Object)("TEXT"),(Object)("QSL_RCV"),(Object)("TEXT")}));
 };
anywheresoftware.b4a.keywords.Common.LogImpl("518415700","UpdateRecord, Daten: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_mynewdata.getObject())+", Ziel(?): "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_searchtarget.getObject())+"",0);
dbutils._updaterecord2(main._page_logview._sql_lv,"log",_mynewdata,_searchtarget);
_msg = new b4j.udxlog_win.main._mymessage();
_msg.Befehl = "UpdateDataSet";
// DatenM is the same Map object as _mynewdata, so the _ID and _Datei entries are added after the
// database update and only reach the message.
_msg.DatenM = _mynewdata;
_msg.DatenM.Put((Object)("_ID"),(Object)(_varid2edit));
_msg.DatenM.Put((Object)("_Datei"),(Object)(starter._sql_t_datei));
// The message is serialized with B4XSerializator and passed as bytes to the main page's _senddata.
b4xpages._mainpage()._senddata(_ser.ConvertObjectToBytes((Object)(_msg)));
if (main._setuppage._varsetup3_save_namen==anywheresoftware.b4a.keywords.Common.True) { 
if (_box_name.getText().equals("")!=anywheresoftware.b4a.keywords.Common.True) { 
// The name is stored under the call text, which may hold several ";"-separated calls, and then the
// name data is refreshed.
service_zusatz_info._save_z_info("Name",_lbl_call_e.getText(),_box_name.getText());
service_zusatz_info._updatenamen("Name");
 };
 };
if ((_lbl_locator_in.getText()).equals("") == false) { 
if (main._setuppage._varsetup3_save_locator==anywheresoftware.b4a.keywords.Common.True) { 
service_zusatz_info._save_z_info("Locator",_lbl_call_e.getText(),_lbl_locator_in.getText());
service_zusatz_info._updatenamen("Locator");
 };
 };
if (_spn_qsl_s.getSelectedIndex()>=0) { 
if (main._setuppage._varsetup3_save_qsl==anywheresoftware.b4a.keywords.Common.True) { 
_qslsplit = Regex.Split(";",_spn_qsl_s_selecteditem.toUpperCase());
if (_qslsplit.length<0) { 
_qslsplit[(int) (0)] = "";};
// Only the QSL codes "-" and "C" are remembered per call; all other codes are not stored here.
if ((_qslsplit[(int) (0)]).trim().equals("-") || (_qslsplit[(int) (0)]).trim().equals("C")) {
service_zusatz_info._save_z_info("QSL",_lbl_call_e.getText(),(_qslsplit[(int) (0)]).trim());
service_zusatz_info._updatenamen("QSL");
 };
 };
 };
// remember the edited record id
main._page_logview._sql_lv.ExecNonQuery("CREATE TABLE IF NOT EXISTS ChangedIDs (id INTEGER PRIMARY KEY AUTOINCREMENT, ChangedID INTEGER)");
// A new row is inserted on every save, so editing the same record twice leaves two rows with the
// same ChangedID.
main._page_logview._sql_lv.ExecNonQuery2("INSERT INTO ChangedIDs (ChangedID) VALUES (?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_varid2edit)}));
main._page_logview._generate_tbl();
return "";
}
public  String  _spinner2_valuechanged(Object _value) throws Exception{
// Picking a mode resets the reports through _rapport, which checks for "FM" and "SSB".
_rapport(BA.ObjectToString(_value));
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// The sender is stored for the handler before the call is dispatched.
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "B4XPAGE_CREATED")) {
	return _b4xpage_created((B4XViewWrapper) args[0]);
}
// Only B4XPAGE_CREATED is routed here; every other name returns SubNotFound.
return BA.SubDelegator.SubNotFound;
}
}
