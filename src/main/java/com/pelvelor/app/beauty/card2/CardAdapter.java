/*
 * Supplies card views by position; MAX_ELEVATION_FACTOR multiplies a card's resting elevation.
 */
package com.pelvelor.app.beauty.card2;

import android.support.v7.widget.CardView;

public interface CardAdapter {

    int MAX_ELEVATION_FACTOR = 8;

    int getCount();
    float getBaseElevation();
    CardView getCardViewAt(int position);

}
