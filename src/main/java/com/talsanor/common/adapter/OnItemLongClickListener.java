/*
 * Callback for a long press on a list row, given its view and position.
 */
package com.talsanor.common.adapter;

import android.view.View;

public interface OnItemLongClickListener {

  void onItemLongClick(View v, int pos);
}
