// Stand-in for com.chauthai.swipereveallayout.ViewBinderHelper (swipe-reveal-layout), which no
// registry serves: keeps each bound row's open or closed state by id across view recycling, with
// the members the app calls.
package com.chauthai.swipereveallayout;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class ViewBinderHelper {
    public enum DragState { Dragging, Idle }

    public interface OnDragStateChangedListener {
        void onDragStateChanged(DragState state);
    }

    private final Map<String, SwipeRevealLayout> layouts = new HashMap<>();
    private final Set<String> openIds = new HashSet<>();
    private final OnDragStateChangedListener dragStateListener;
    private boolean openOnlyOne;

    public ViewBinderHelper() {
        this(null);
    }

    public ViewBinderHelper(OnDragStateChangedListener listener) {
        dragStateListener = listener;
    }

    public void setOpenOnlyOne(boolean openOnlyOne) {
        this.openOnlyOne = openOnlyOne;
    }

    /** Ties the layout to id, and shows the state that id last had. */
    public void bind(final SwipeRevealLayout layout, final String id) {
        layouts.values().remove(layout);
        layouts.put(id, layout);
        layout.stateListener = null;
        if (openIds.contains(id)) layout.open(false); else layout.close(false);
        layout.stateListener = new SwipeRevealLayout.StateListener() {
            @Override public void onOpened() {
                if (openOnlyOne) {
                    for (Map.Entry<String, SwipeRevealLayout> entry : layouts.entrySet()) {
                        if (!entry.getKey().equals(id)) entry.getValue().close(true);
                    }
                    openIds.clear();
                }
                openIds.add(id);
            }

            @Override public void onClosed() {
                openIds.remove(id);
            }

            @Override public void onDragging(boolean dragging) {
                if (dragStateListener != null) {
                    dragStateListener.onDragStateChanged(dragging ? DragState.Dragging : DragState.Idle);
                }
            }
        };
    }

    public void closeLayout(String id) {
        openIds.remove(id);
        SwipeRevealLayout layout = layouts.get(id);
        if (layout != null) layout.close(true);
    }

    public void closeAll() {
        for (SwipeRevealLayout layout : layouts.values()) layout.close(true);
        openIds.clear();
    }
}
