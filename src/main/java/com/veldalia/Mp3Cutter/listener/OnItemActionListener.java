package com.veldalia.Mp3Cutter.listener;

import android.view.View;

/**
 * A tap on a list row: action 0 is the row itself, 1 its overflow menu.
 */
public interface OnItemActionListener {
    /**
     * position indexes the tapped row; action is 0 or 1 as described above.
     */
    void onItemClick(View view, int action, int position);
}
