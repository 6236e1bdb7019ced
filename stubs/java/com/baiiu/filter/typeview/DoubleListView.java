/*
 * Stand-in for the drop-down filter menu library: two single-choice lists side by side; a tap on
 * the left asks OnLeftItemClickListener for the right-hand items, a tap on the right reports the
 * pair to OnRightItemClickListener.
 */
package com.baiiu.filter.typeview;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.baiiu.filter.adapter.SimpleTextAdapter;
import com.baiiu.filter.util.CommonUtil;

import java.util.List;

public class DoubleListView<LEFT, RIGHT> extends LinearLayout {

    public interface OnLeftItemClickListener<LEFT, RIGHT> {
        List<RIGHT> provideRightList(LEFT leftItem, int position);
    }

    public interface OnRightItemClickListener<LEFT, RIGHT> {
        void onRightItemClick(LEFT leftItem, RIGHT rightItem);
    }

    private final ListView mLeftList;
    private final ListView mRightList;
    private SimpleTextAdapter<LEFT> mLeftAdapter;
    private SimpleTextAdapter<RIGHT> mRightAdapter;
    private OnLeftItemClickListener<LEFT, RIGHT> mOnLeftItemClickListener;
    private OnRightItemClickListener<LEFT, RIGHT> mOnRightItemClickListener;
    private LEFT mLeftItem;

    public DoubleListView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setBackgroundColor(Color.WHITE);
        mLeftList = new ListView(context);
        mRightList = new ListView(context);
        mLeftList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        mRightList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        addView(mLeftList, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(mRightList, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        mLeftList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mLeftItem = mLeftAdapter.getItem(position);
                if (mOnLeftItemClickListener != null) {
                    List<RIGHT> rightList = mOnLeftItemClickListener.provideRightList(mLeftItem, position);
                    mRightList.clearChoices();
                    mRightAdapter.setList(rightList);
                    mRightList.setVisibility(CommonUtil.isEmpty(rightList) ? INVISIBLE : VISIBLE);
                }
            }
        });
        mRightList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mOnRightItemClickListener != null) {
                    mOnRightItemClickListener.onRightItemClick(mLeftItem, mRightAdapter.getItem(position));
                }
            }
        });
    }

    public DoubleListView<LEFT, RIGHT> leftAdapter(SimpleTextAdapter<LEFT> adapter) {
        mLeftAdapter = adapter;
        mLeftList.setAdapter(adapter);
        return this;
    }

    public DoubleListView<LEFT, RIGHT> rightAdapter(SimpleTextAdapter<RIGHT> adapter) {
        mRightAdapter = adapter;
        mRightList.setAdapter(adapter);
        return this;
    }

    public DoubleListView<LEFT, RIGHT> onLeftItemClickListener(OnLeftItemClickListener<LEFT, RIGHT> listener) {
        mOnLeftItemClickListener = listener;
        return this;
    }

    public DoubleListView<LEFT, RIGHT> onRightItemClickListener(OnRightItemClickListener<LEFT, RIGHT> listener) {
        mOnRightItemClickListener = listener;
        return this;
    }

    /** The checked row also becomes the left item that right-hand taps are reported with. */
    public void setLeftList(List<LEFT> list, int checkedPosition) {
        mLeftAdapter.setList(list);
        if (checkedPosition != -1) {
            mLeftItem = list.get(checkedPosition);
            mLeftList.setItemChecked(checkedPosition, true);
        }
    }

    public void setRightList(List<RIGHT> list, int checkedPosition) {
        mRightAdapter.setList(list);
        if (checkedPosition != -1) {
            mRightList.setItemChecked(checkedPosition, true);
        }
    }

    public ListView getLeftListView() {
        return mLeftList;
    }

    public ListView getRightListView() {
        return mRightList;
    }
}
