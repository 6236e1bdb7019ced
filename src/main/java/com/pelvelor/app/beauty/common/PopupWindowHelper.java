/*
 * Builds a full-screen popup at the bottom offering camera, album and cancel choices, and passes
 * the first two on to listeners set by the caller. initPopup must run before show, isShowing or
 * dismiss, because those methods use the window without a null check. The listeners are read at
 * click time, so they may be set before or after initPopup.
 */
package com.pelvelor.app.beauty.common;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.pelvelor.app.beauty.R;

/**
 * Popupwindow对话框
 */
public class PopupWindowHelper{

	private View.OnClickListener onTakePhotoListener, onTakeAlbumListener;
	private Context context;
	private PopupWindow popupWindow;

	public PopupWindowHelper(final Context context) {
		this.context = context;
	}

	public void initPopup() {
		popupWindow = new PopupWindow(context);
		View view = LayoutInflater.from(context).inflate(R.layout.mine_portrait_popu, null);
		popupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
		popupWindow.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
		popupWindow.setContentView(view);
		popupWindow.update();
		popupWindow.setBackgroundDrawable(null);
		popupWindow.getContentView().setOnTouchListener(popupWindowOnTouchListener);
		// The photo and album buttons first close the window, then pass the click on if a listener
		// is set. With no listener set, the button only closes the popup.
		view.findViewById(R.id.btn_popu_take_phone).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (popupWindow != null) {
					popupWindow.dismiss();
				}

				if (onTakePhotoListener != null) {
					onTakePhotoListener.onClick(v);
				}

			}
		});
		view.findViewById(R.id.btn_popu_phone_album_select).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (popupWindow != null) {
					popupWindow.dismiss();
				}

				if (onTakeAlbumListener != null) {
					onTakeAlbumListener.onClick(v);
				}
			}
		});

		// Both cancel views only close the window.
		view.findViewById(R.id.btn_popu_cancel).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				popupWindow.dismiss();

			}
		});


		view.findViewById(R.id.tv_cancel).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
			}
		});

	}

	/**
	 * Returns true so every touch that reaches the content view itself is consumed there, and
	 * clears the window's focusability.
	 */
	private OnTouchListener popupWindowOnTouchListener = new OnTouchListener() {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			popupWindow.setFocusable(false);
			return true;
		}
	};


	public void show(View showAsView) {
		// Anchored at the bottom of the window that holds showAsView, with no offset.
		popupWindow.showAtLocation(showAsView, Gravity.BOTTOM, 0, 0);
	}

	public boolean isShowing() {
		return popupWindow.isShowing();
	}

	public  void dismiss(){
		popupWindow.dismiss();
	}

	public void setOnTakePhotoListener(View.OnClickListener listener) {
		this.onTakePhotoListener = listener;
	}


	public void setTakeAlbumListener(View.OnClickListener listener) {
		this.onTakeAlbumListener = listener;
	}

}
