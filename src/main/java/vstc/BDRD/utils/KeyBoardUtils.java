/*
 * Static helpers that show, hide or toggle the soft keyboard through InputMethodManager. Every
 * method catches any exception and does nothing, so a failure, such as having no focused view,
 * leaves the keyboard as it was.
 */
package vstc.BDRD.utils;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

final public class KeyBoardUtils {
	
	public static final int KEYBOARD_DISPLAY = 930;
	
	public static final int KEYBOARD_HIDE = 931;
	
	/**
	 * Throws Error, so even a reflective call cannot create an instance.
	 */
	private KeyBoardUtils (){
		throw new Error("Do not need instantiate!");
	}
	
	public static void toggleKeyboard(Context context) {
		try {
			InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
			// toggleSoftInput flips the current state: a hidden keyboard is shown and a visible
			// one is hidden.
			imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
		} catch (Exception e) {
		}
	}
	
	public static void closeKeybord(EditText et, Context context){
		try {
			InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(et.getWindowToken(), 0);
		} catch (Exception e) {
		}
		
	}
	
	public static void closeKeybord(Activity activity){
		try {
			InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
			// When nothing has focus, getCurrentFocus returns null and the resulting exception is
			// caught, so nothing happens.
			imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
		} catch (Exception e) {
		}
		
	}
	
	public static void openKeybord(EditText et, Context context){
		try {
			InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.showSoftInput(et, InputMethodManager.SHOW_FORCED);
			imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
		} catch (Exception e) {
		}
	}
	
	public static void closeKeybord(Context context) {
		try {
			InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
			// An Activity supplies its decor view's window token, which works without a focused
			// view. Any other context has no window, so the keyboard is toggled instead.
			if (context instanceof Activity) {
				imm.hideSoftInputFromWindow(((Activity) context).getWindow().getDecorView().getWindowToken(), 0);
			} else {
				imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
			}
		} catch (Exception e) {
		}
		
	}
	public static void openKeybord(Context context) {
		try {
			InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
			// Identical to toggleKeyboard, so it opens the keyboard only if it is currently
			// hidden.
			imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
		} catch (Exception e) {
		}
		
	}
	
}
