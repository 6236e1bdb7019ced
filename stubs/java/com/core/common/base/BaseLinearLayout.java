// Stand-in for the app's helper library com.core.common: LinearLayout that inflates its layout into itself and binds it.
package com.core.common.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

public abstract class BaseLinearLayout extends LinearLayout {
    protected Context context;

    public BaseLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        onCreate();
    }

    public abstract void onCreate();

    public void setContentView(int layoutId) {
        LayoutInflater.from(context).inflate(layoutId, this, true);
        ButterKnife.bind(this);
    }
}
