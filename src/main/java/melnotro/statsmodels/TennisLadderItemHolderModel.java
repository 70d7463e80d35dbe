/*
 * Epoxy model for a tennis ladder row, drawn from adapter_matches_stats_tennis_tennis_item, that
 * holds a TennisLadderRow in item plus a highlighted flag kept by the base class. Both setters
 * call onMutation before writing. addTo adds the model and records its hash, and the bind hooks
 * compare against that hash. equals and hashCode cover both item and highlighted, so a change to
 * either is seen by that check and by Epoxy's diffing. setTitle only sets the id.
 */
package melnotro.statsmodels;

import android.view.ViewParent;

import cz.pelvalin.fortuna.cz.R;
import cz.pelvalin.fortuna.model.statistics.sport.tennis.competition.ladder.TennisLadderRow;

public class TennisLadderItemHolderModel extends TennisLadderBaseModel implements com.airbnb.epoxy.GeneratedModel, TennisLadderItemModelBuilder {

    @Override
    public int getDefaultLayout() {
        return R.layout.adapter_matches_stats_tennis_tennis_item;
    }

    @Override
    public TennisLadderHolder createNewHolder(ViewParent parent) {
        return new TennisLadderHolder();
    }

    @Override
    public void unbind(TennisLadderHolder holder) {
        unbindHolder((TennisLadderHolder) holder);
    }

    @Override
    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder payloads, Object holder, int position) {
        reportChangedBeforeBind(payloads, (TennisLadderHolder) holder, position);
    }

    @Override
    public void handlePostBind(Object holder, int position) {
        reportChangedDuringBind((TennisLadderHolder) holder, position);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this)
            return true;
        if (!(o instanceof TennisLadderItemHolderModel))
            return false;
        if (!super.equals(o))
            return false;
        TennisLadderItemHolderModel that = (TennisLadderItemHolderModel) o;
        that.getClass();
        // Rows are compared null-safe, so two null rows are equal.
        if ((this.item != null) ? !this.item.equals(that.item) : (that.item != null))
            return false;
        // Highlight state is part of equality, so toggling it alone makes Epoxy treat the model as
        // changed.
        if (this.isHighlighted() != that.isHighlighted())
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = result * 31 + 0;
        result = result * 31 + 0;
        result = result * 31 + 0;
        result = result * 31 + 0;
        result = result * 31 + ((this.item != null) ? this.item.hashCode() : 0);
        // The highlight is folded in after the row: a highlighted model with a null row adds 0 and
        // then 1 to the running hash.
        result = result * 31 + (this.isHighlighted() ? 1 : 0);
        return result;
    }

    @Override
    public TennisLadderItemHolderModel highlighted(boolean highlighted) {
        // Reported before setHighlighted, so a highlight flipped after addTo is caught.
        this.onMutation();
        super.setHighlighted(highlighted);
        return this;
    }

    @Override
    public TennisLadderItemHolderModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public TennisLadderItemHolderModel setTitle(CharSequence title_) {
        // The title only becomes the id.
        super.id(title_);
        return this;
    }

    @Override
    public TennisLadderItemHolderModel setLadderRow(TennisLadderRow item_) {
        // Applies the same mutation check as highlighted, before the row is stored.
        this.onMutation();
        this.item = item_;
        return this;
    }

    public void reportChangedBeforeBind(com.airbnb.epoxy.EpoxyViewHolder payloads, TennisLadderHolder holder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    public void reportChangedDuringBind(TennisLadderHolder holder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public String toString() {
        return "TennisLadderItemHolderModel_{item=" + this.item + ", highlighted=" + this.isHighlighted() + "}" + super.toString();
    }

    public void unbindHolder(TennisLadderHolder holder) {
        super.unbind(holder);
    }

    @Override
    public void addTo(com.airbnb.epoxy.EpoxyController eachModel) {
        super.addTo(eachModel);
        // The hash taken after the add is the baseline for both bind hooks.
        addWithDebugValidation(eachModel);
    }
}
