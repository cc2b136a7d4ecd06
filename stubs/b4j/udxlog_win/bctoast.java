// Stand-in for the BCToast library's class (the app only creates it and never shows a toast).
package b4j.udxlog_win;

public class bctoast {
}
