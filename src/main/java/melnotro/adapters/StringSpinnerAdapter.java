/*
 * Backs a spinner with a list of strings, showing each string in a platform simple spinner row.
 * Item ids are positions, and getView ignores the recycled view and inflates a new row on every
 * call.
 */
package melnotro.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class StringSpinnerAdapter extends BaseAdapter {

    public final List<String> items;

    public StringSpinnerAdapter(List<String> items) {
        Intrinsics.checkNotNullParameter(items, "items");
        this.items = items;
    }

    @Override
    public String getItem(int i) {
        return items.get(i);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public long getItemId(int i) {
        // The id is the index, so the same string gets a different id if it moves within the list.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Inflating with a null parent drops the layout params of the XML root.
        View view2 = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_spinner_item, null);
        ((TextView) view2.findViewById(android.R.id.text1)).setText(items.get(i));
        Intrinsics.checkNotNull(view2);
        return view2;
    }
}
