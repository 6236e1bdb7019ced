/*
 * Callback reporting a clicked item view, its container and position.
 */
package com.pelvelor.app.beauty.common;

import android.view.View;

public interface OnItemClickListener{

	void onItemClicked(View adapterView,  View view, int position);

}
