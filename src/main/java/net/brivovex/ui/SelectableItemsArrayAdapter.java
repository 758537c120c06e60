/*
 * List adapter that records selected positions in a SparseBooleanArray and keeps an editing flag.
 * toggleSelection turns editing on, removeSelection turns it off and clears the selection, and
 * every change redraws the rows.
 */
package net.brivovex.ui;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;

public class SelectableItemsArrayAdapter<T> extends ArrayAdapter {

    private SparseBooleanArray selectedItems = new SparseBooleanArray();
    private boolean editing;

    public SelectableItemsArrayAdapter(@NonNull Context context, int resource) {
        super(context, resource);
    }

    public boolean isSelected(int position) {
        // Outside editing mode, every position reports as unselected.
        return editing && selectedItems.get(position);
    }

    public void toggleSelection(int position) {
        editing = true;
        // Unselecting deletes the key, so the array holds only selected positions; toggling 3
        // twice leaves it empty.
        selectView(position, !selectedItems.get(position));
    }

    public void removeSelection() {
        editing = false;
        // Swaps in a new array, so an array obtained earlier from getSelectedItems keeps its old
        // entries.
        selectedItems = new SparseBooleanArray();
        notifyDataSetChanged();
    }

    private void selectView(int position, boolean value) {
        if (value) {
            selectedItems.put(position, true);
        }
        else {
            selectedItems.delete(position);
        }
        notifyDataSetChanged();
    }

    public SparseBooleanArray getSelectedItems() {
        return selectedItems;
    }
}
