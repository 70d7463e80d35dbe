/*
 * Binds the ticket snapshot layout: a LinearLayout root holding the title, ticket id and summary
 * texts, plus a LinearLayout for the legs. inflate passes no parent, so the returned tree is not
 * attached to any window.
 */
package melnotro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import cz.pelvalin.fortuna.cz.R;

/**
 * Binding for ticket_snapshot: the ticket drawn into a picture (title, id, legs, summary).
 */
public final class TicketSnapshotBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView snapshotTitle;
    public final TextView snapshotTicketId;
    public final LinearLayout snapshotLegs;
    public final TextView snapshotSummary;

    private TicketSnapshotBinding(LinearLayout rootView, TextView snapshotTitle, TextView snapshotTicketId,
                                  LinearLayout snapshotLegs, TextView snapshotSummary) {
        this.rootView = rootView;
        this.snapshotTitle = snapshotTitle;
        this.snapshotTicketId = snapshotTicketId;
        this.snapshotLegs = snapshotLegs;
        this.snapshotSummary = snapshotSummary;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static TicketSnapshotBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.ticket_snapshot, null, false));
    }

    /**
     * The four children are looked up with findViewById and passed on unchecked, so an absent id
     * leaves its field null. A root other than LinearLayout throws ClassCastException.
     */
    public static TicketSnapshotBinding bind(View view) {
        return new TicketSnapshotBinding((LinearLayout) view, view.findViewById(R.id.snapshot_title),
                view.findViewById(R.id.snapshot_ticket_id), view.findViewById(R.id.snapshot_legs),
                view.findViewById(R.id.snapshot_summary));
    }
}
