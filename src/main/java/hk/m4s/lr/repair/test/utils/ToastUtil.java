/*
 * Shows short text messages in a PopupWindow near the bottom of the screen, as a custom toast.
 * Each public method inflates a layout, hands the text and view to pop, then posts the shared
 * runnable on the static handler to close it after 1500 or 3000 ms. One popup lives in a static
 * field, and pop closes any showing popup before it opens a new one.
 */
package hk.m4s.lr.repair.test.utils;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import hk.m4s.lr.repair.test.R;

public class ToastUtil {
    
    /**
     * A Handler made with no arguments binds to the Looper of the thread that first loads this
     * class, so that first use must be on a thread with a Looper, such as the main thread.
     */
    final static Handler handler = new Handler(); 
    static Runnable runnable = new Runnable() {  
        @Override  
        public void run() {  
        	try {  
                // popupWindow is still null if pop failed before its first assignment, and the
                // catch below absorbs that.
                if(popupWindow.isShowing()){  
                    popupWindow.dismiss();  
                }  
            }catch (Exception e){  
            }  
            // Removes any other queued posts of this same runnable. With two toasts 500 ms apart,
            // it is queued at 1500 and 2000 ms, and the first run closes the popup and cancels the
            // second.
            handler.removeCallbacks(this);  
        }  
    };   
    
    /**
     * 普通Toast
     * @param context context
     * @param msg String
     */
    public static void toast(final Context context,final String msg) {
    	if (context != null) {
    		View contentView = LayoutInflater.from(context).inflate(R.layout.toast_dialog_view, null);
    		pop(msg, contentView);
        	handler.postDelayed(runnable, 1500);
    	}
    }
    
    /**
     * Same as toast but with toast_dialog_views. That layout needs a toast_dialog_text view, or
     * setText in pop fails before the popup is shown.
     */
    public static void toastmg(final Context context,final String msg) {
    	if (context != null) {
    		View contentView = LayoutInflater.from(context).inflate(R.layout.toast_dialog_views, null);
    		pop(msg, contentView);
        	handler.postDelayed(runnable, 1500);
    	}
    	
    }
    
    /**
     * 普通Toast
     * @param context Context
     * @param msgId int
     */
    public static void toast(final Context context,final int msgId) {
    	if (context != null) {
    		View contentView = LayoutInflater.from(context).inflate(R.layout.toast_dialog_view, null);
    		pop(context.getResources().getString(msgId), contentView);
    		handler.postDelayed(runnable, 1500);
    	}
    }
    
    /**
     * 长时间Toast
     * @param context Context
     * @param msgId int
     */
    public static void toastLong(final Context context,final int msgId) {
    	if (context != null) {
    		View contentView = LayoutInflater.from(context).inflate(R.layout.toast_dialog_view, null);
    		pop(context.getResources().getString(msgId), contentView);
    		handler.postDelayed(runnable, 3000);
    	}
    }
    
    private static PopupWindow popupWindow;
    @SuppressWarnings("deprecation")
	private static void pop(String str,View view){
		try {
			// 95 of 255 makes the background about 37% opaque. If the layout root has no
			// background this throws, the catch absorbs it, and nothing is shown.
			view.getBackground().setAlpha(95);//0~255透明度值
			if(popupWindow != null && popupWindow.isShowing())
				popupWindow.dismiss();
			
			popupWindow = new PopupWindow(view, android.view.ViewGroup.LayoutParams.WRAP_CONTENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
			TextView mono_dialog_text = (TextView) view.findViewById(R.id.toast_dialog_text);
			popupWindow.setBackgroundDrawable(new BitmapDrawable());
			mono_dialog_text.setText(str);
			// The y offset of 400 is in pixels, measured up from the bottom edge.
			popupWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0,400);
			// Tapping closes the popup early, and the delayed runnable later finds it not showing.
			view.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if (popupWindow != null&& popupWindow.isShowing()) {
						popupWindow.dismiss();
					}					
				}
			});
			
		} catch (Exception e) {
		}
	}
}
