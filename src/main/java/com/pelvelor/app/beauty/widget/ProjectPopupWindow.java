/*
 * A full-screen popup that shows a grid of text options and highlights one selected option in the
 * main color. The window on screen is the inner mPopupWindow that init builds, and show and close
 * both act on it. sparseArray holds a true/false flag for each position, and the adapter reads it
 * in getView. A grid tap clears the flags, marks the tapped position, refreshes the grid, passes
 * the tap to the listener and then closes the popup.
 */
package com.pelvelor.app.beauty.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.core.common.adapter.CommonBaseAdapter;
import com.core.common.adapter.ViewHolder;
import com.pelvelor.app.beauty.R;

import java.util.List;

public class ProjectPopupWindow extends PopupWindow {

	private PopupWindow mPopupWindow;

	private Context context;

	private GridView gridView;

	private List<String> list;

	private ListAdapter mListAdapter;

	private AdapterView.OnItemClickListener onItemClickListener;

	/**
	 * The selected index. It starts at 0, so the first option is highlighted before any selection
	 * is made.
	 */
	private int select;

	/**
	 * Maps each list position to whether it is selected. getView reads any position that was never
	 * written as false.
	 */
	private SparseBooleanArray sparseArray;

	public ProjectPopupWindow(Context context, List<String> list) {
		super(context);
		this.select = 0;
		this.sparseArray = new SparseBooleanArray();
		this.context = context;
		this.list = list;
		init();
	}

	public void setMyCloseListener(OnDismissListener listener) {
		mPopupWindow.setOnDismissListener(listener);
	}

	public void init() {
		View view = LayoutInflater.from(context).inflate(
				R.layout.popup_window_project, null);
		mPopupWindow = new PopupWindow(context);
		view.findViewById(R.id.ll_menu_parent).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						close();
					}
				});
		gridView = (GridView) view.findViewById(R.id.gv_list);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				mListAdapter.clearSelection();
				sparseArray.put(position, true);
				mListAdapter.notifyDataSetChanged();
				if (onItemClickListener != null) {
					onItemClickListener.onItemClick(parent, view, position, id);
				}
				close();
			}
		});

		// Seeds one flag per position from select, which is still 0 at this point, so the first
		// option starts selected.
		for (int i = 0; i < list.size(); i++) {
			if (i == select) {
				sparseArray.append(i, true);
			} else {
				sparseArray.append(i, false);
			}
		}
		mListAdapter = new ListAdapter(context, list);
		gridView.setAdapter(mListAdapter);
		mPopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		mPopupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		mPopupWindow.setContentView(view);
		// Color 0 is fully transparent, so only the layout's own background shows.
		mPopupWindow.setBackgroundDrawable(new ColorDrawable(0));
		mPopupWindow.setFocusable(true);
		mPopupWindow.setOutsideTouchable(true);
	}

	/**
	 * Selects the first option equal to item, or position 0 when nothing matches. An empty or null
	 * item changes nothing, and the item listener is not called.
	 */
	public void setSelectText(String item){
	    int itemPosition = 0;
		if(!TextUtils.isEmpty(item)) {
			for (int i=0; i<list.size(); i++) {
				if(item.equals(list.get(i))) {
					itemPosition = i;
					break;
				}
			}
			setSelectItem(itemPosition);
		}
    }

    /**
     * Does the same lookup as setSelectText, then reports the choice to the item listener with a
     * null parent, a null view and id 0, so that listener must accept nulls.
     */
    public void setSelectTextByListener(String item){
        int itemPosition = 0;
        if(!TextUtils.isEmpty(item)) {
            for (int i=0; i<list.size(); i++) {
                if(item.equals(list.get(i))) {
                    itemPosition = i;
                    break;
                }
            }
            this.setSelectItem(itemPosition);
            if(onItemClickListener != null){
                onItemClickListener.onItemClick(null, null, itemPosition, 0);
            }
        }
    }

	public void setOnItemClickListener(
			AdapterView.OnItemClickListener listener) {
		onItemClickListener = listener;
	}

	/**
	 * Stores position. If position is below the list size, rewrites every flag so only that
	 * position is true, because append overwrites existing keys. A negative position leaves all
	 * flags false. A position at or past the size only changes select.
	 */
	public void setSelectItem(int position) {
		select = position;
		if (position < list.size()) {
			for (int i = 0; i < list.size(); i++) {
				if (i == select) {
					sparseArray.append(i, true);
				} else {
					sparseArray.append(i, false);
				}
			}
			if (mListAdapter != null) {
				mListAdapter.notifyDataSetChanged();
			}
		}
	}

	public void show(View view) {
		mPopupWindow.showAsDropDown(view);
	}

	public void close() {
		if (mPopupWindow != null && mPopupWindow.isShowing()) {
			mPopupWindow.dismiss();
		}
	}

	/**
	 * getView and clearSelection read the outer window's list and sparseArray directly.
	 */
	public class ListAdapter extends CommonBaseAdapter<String> {

		public ListAdapter(Context context, List<String> data) {
			super(context, data);
		}

		public void clearSelection() {
			for (int i = 0; i < list.size(); i++) {
				sparseArray.put(i, false);
			}
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder viewHolder = ViewHolder.get(context, convertView,
					parent, R.layout.project_pop_window_item);
			String item = list.get(position);
			TextView tv_name = viewHolder.getView(R.id.tv_name);

			tv_name.setText(item);

			if (sparseArray.get(position)) {
				tv_name.setBackgroundDrawable(null);
				tv_name.setTextColor(context.getResources().getColor(
						R.color.main));
			} else {
				tv_name.setBackgroundDrawable(context.getResources()
						.getDrawable(R.drawable.general_gray_tag_bg));
				tv_name.setTextColor(context.getResources().getColor(
						R.color.gray_6));
			}
			return viewHolder.getConvertView();
		}

	}
}
