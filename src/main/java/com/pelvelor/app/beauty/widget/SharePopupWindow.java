/*
 * A full-screen share sheet from share_pop_view, shown at the bottom, with four share targets and
 * a cancel button. The window on screen is the inner mPopupWindow, and tapping showView or cancel
 * closes it. Each target button shows a long toast naming the target, closes the sheet, calls that
 * target's own click listener, then calls the OnShareListener with the matching Type. Either
 * listener may be left unset.
 */
package com.pelvelor.app.beauty.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.core.common.tool.ToastUtils;
import com.pelvelor.app.beauty.R;

public class SharePopupWindow extends PopupWindow {

	private PopupWindow mPopupWindow;

	private TextView mTvSina;
	private TextView mTvWechatFri;
	private TextView mTvWechatCir;
	private TextView mTvQQ;
	private TextView mTvCancle;
	private View showView;
	private Context context;
	/**
	 * Per-target click callbacks. Each one receives the tapped view and runs before the shared
	 * OnShareListener.
	 */
	private View.OnClickListener wechatFriClickListener;
	private View.OnClickListener wechatCirClickListener;
	private View.OnClickListener sinaClickListener;
	private View.OnClickListener qQClickListener;

	public SharePopupWindow(Context context) {
		super(context);
		this.context = context;
		init();
	}

	public void init() {
		final View view = LayoutInflater.from(this.context).inflate(
				R.layout.share_pop_view, null);
		mPopupWindow = new PopupWindow(context);
		mTvSina = (TextView) view.findViewById(R.id.tv_sina);
		mTvQQ = (TextView) view.findViewById(R.id.tv_qq);
		mTvWechatFri = (TextView) view.findViewById(R.id.tv_wechat_friend);
		mTvWechatCir = (TextView) view.findViewById(R.id.tv_wechat_circle);
		mTvCancle = (TextView) view.findViewById(R.id.tv_share_cancle);
		showView = view.findViewById(R.id.show_view);
		mPopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		mPopupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		mPopupWindow.setContentView(view);
		mPopupWindow.setOutsideTouchable(true);
		mPopupWindow.setBackgroundDrawable(context.getResources().getDrawable(
				android.R.color.transparent));
		// Being focusable lets the window receive key events such as back while it is shown.
		mPopupWindow.setFocusable(true);
		setViewOnClickListener();
	}

	private void setViewOnClickListener() {
		showView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				close();
			}
		});

		mTvCancle.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				close();
			}
		});

		mTvSina.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The sheet is dismissed before either listener runs, and the per-target listener
				// runs before the Type callback. The other three buttons follow the same order.
				ToastUtils.show(context, "正在分享到新浪微博",
                        Toast.LENGTH_LONG);
				close();
				if (sinaClickListener != null) {
					sinaClickListener.onClick(v);
				}
				if (mOnShareListener != null) {
					mOnShareListener.onShare(Type.SINA);
				}
			}
		});

		mTvQQ.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ToastUtils.show(context, "正在分享到QQ好友",
                        Toast.LENGTH_LONG);
				close();
				if (qQClickListener != null) {
					qQClickListener.onClick(v);
				}
				if (mOnShareListener != null) {
					mOnShareListener.onShare(Type.QQ);
				}
			}
		});

		mTvWechatFri.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ToastUtils.show(context, "正在分享到微信朋友",
                        Toast.LENGTH_LONG);
				close();
				if (wechatFriClickListener != null) {
					wechatFriClickListener.onClick(v);
				}
				if (mOnShareListener != null) {
					mOnShareListener.onShare(Type.WECHAT_FRIEND);
				}
			}
		});

		mTvWechatCir.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ToastUtils.show(context, "正在分享到朋友圈",
                        Toast.LENGTH_LONG);
				close();
				if (wechatCirClickListener != null) {
					wechatCirClickListener.onClick(v);
				}
				if (mOnShareListener != null) {
					mOnShareListener.onShare(Type.WECHAT_CIRCLE);
				}
			}
		});
	}

	public void show() {
		mPopupWindow.showAtLocation(new View(context), Gravity.BOTTOM, 0, 0);
	}

	/**
	 * Like show(), but the given view supplies the window the sheet attaches to.
	 */
	@Deprecated
	public void show(View view) {
		mPopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
	}

	public void setWechatFriClickListener(View.OnClickListener wechatFriClickListener) {
		this.wechatFriClickListener = wechatFriClickListener;
	}

	public void setWechatCirClickListener(View.OnClickListener wechatCirClickListener) {
		this.wechatCirClickListener = wechatCirClickListener;
	}

	public void setSinaClickListener(View.OnClickListener sinaClickListener) {
		this.sinaClickListener = sinaClickListener;
	}

	public void setqQClickListener(View.OnClickListener qQClickListener) {
		this.qQClickListener = qQClickListener;
	}

	/**
	 * Dismisses without checking whether the sheet is showing. Every share button calls this
	 * before its listeners.
	 */
	public void close() {
		mPopupWindow.dismiss();
	}

	/**
	 * The share target reported to OnShareListener. Each value matches one button in
	 * setViewOnClickListener.
	 */
	public enum Type {
		QQ, SINA, WECHAT_FRIEND, WECHAT_CIRCLE
	};

	public interface OnShareListener {
		void onShare(Type type);
	}

	public void setOnShareListener(OnShareListener mOnShareListener) {
		this.mOnShareListener = mOnShareListener;
	}

	/**
	 * Optional. When it is null, the buttons still show the toast, close the sheet and call any
	 * per-target listener.
	 */
	private OnShareListener mOnShareListener;
}
