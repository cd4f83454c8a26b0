/*
 * Gives each RecyclerView item pixel offsets taken from a map keyed "left", "right", "bottom" and
 * "top". RecyclerView calls getItemOffsets for each child during layout, and the method writes the
 * side values into outRect. Left, right and bottom apply to every item, while top applies only at
 * adapter position 0.
 */
package com.bratato.divination.common.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;

public class MarginItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Stored by reference, not copied, so later edits to the caller's map change offsets on the
     * next layout pass. A missing key leaves that side of outRect as it was passed in.
     */
    private final HashMap<String, Integer> margins;

    public MarginItemDecoration(HashMap<String, Integer> margins) {
        this.margins = margins;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                  @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (margins == null) return;
        if (margins.get("left") != null) {
            Integer integer = margins.get("left");
            if (integer != null) {
                outRect.left = integer;
            }
        }
        if (margins.get("right") != null) {
            Integer integer = margins.get("right");
            if (integer != null) {
                outRect.right = integer;
            }
        }
        if (margins.get("bottom") != null) {
            Integer integer = margins.get("bottom");
            if (integer != null) {
                outRect.bottom = integer;
            }
        }
        // Only the first item gets the top margin
        if (parent.getChildAdapterPosition(view) == 0) {
            if (margins.get("top") != null) {
                Integer integer = margins.get("top");
                if (integer != null) {
                    outRect.top = integer;
                }
            }
        }
    }
}
