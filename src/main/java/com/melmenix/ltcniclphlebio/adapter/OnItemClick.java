/*
 * Callback that passes a clicked string value and its row position.
 */
package com.melmenix.ltcniclphlebio.adapter;

public interface OnItemClick {

    void onclicks(String values, int position);
}
