/*
 * Builds each grid cell in code rather than from a layout: a vertical, centred LinearLayout with
 * an ImageView at child 0 and a TextView at child 1. getView later finds both by those indexes. A
 * recycled cell skips construction and only gets the new icon and title.
 */
package com.pelvelor.app.beauty.home.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.core.common.adapter.CommonBaseAdapter;
import com.pelvelor.app.beauty.R;
import com.pelvelor.app.beauty.model.ImageTextInfo;

import java.util.List;

/**
 * Grid cells of an icon above its title.
 */
public class ImageTextAdapter extends CommonBaseAdapter<ImageTextInfo> {

    public ImageTextAdapter(Context context, List<ImageTextInfo> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView, when given, is a cell this method built earlier, which is what the cast and
        // the child indexes rely on.
        LinearLayout cell = (LinearLayout) convertView;
        if (cell == null) {
            // This is 8dp in pixels, e.g. 16 at density 2.0, which makes the title's top padding
            // 8.
            int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
            cell = new LinearLayout(context);
            cell.setOrientation(LinearLayout.VERTICAL);
            cell.setGravity(Gravity.CENTER);
            cell.setPadding(0, pad, 0, pad);
            cell.addView(new ImageView(context));
            TextView title = new TextView(context);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            title.setTextColor(context.getResources().getColor(R.color.gray_3));
            title.setPadding(0, pad / 2, 0, 0);
            cell.addView(title);
        }
        ImageTextInfo info = list.get(position);
        ((ImageView) cell.getChildAt(0)).setImageResource(info.imageId);
        ((TextView) cell.getChildAt(1)).setText(info.title);
        return cell;
    }
}
