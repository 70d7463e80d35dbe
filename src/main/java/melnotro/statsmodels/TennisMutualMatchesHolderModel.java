/*
 * Epoxy model for a mutual-matches row, drawn from adapter_stats_mutual_matches, that shows a
 * DuelRatio in item plus a selected flag the base class manages through updateSelected and
 * isSelected. Both setters call onMutation before writing. addTo adds the model and then records
 * its hash, and the pre- and post-bind hooks fail if that hash moved, which is why equals and
 * hashCode include item and the selected state. setTitle only sets the id, and setSelected is an
 * alias of selected.
 */
package melnotro.statsmodels;

import android.view.ViewParent;

import cz.pelvalin.fortuna.cz.R;
import cz.pelvalin.fortuna.model.statistics.match.duel.DuelRatio;

public class TennisMutualMatchesHolderModel extends MutualMatchesBaseModel implements com.airbnb.epoxy.GeneratedModel, TennisMutualMatchesModelBuilder {

    @Override
    public int getDefaultLayout() {
        return R.layout.adapter_stats_mutual_matches;
    }

    @Override
    public MutualMatchesHolder createNewHolder(ViewParent parent) {
        return new MutualMatchesHolder();
    }

    @Override
    public void unbind(MutualMatchesHolder holder) {
        unbindHolder((MutualMatchesHolder) holder);
    }

    @Override
    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder payloads, Object holder, int position) {
        // Before binding, this fails if the hash differs from the one recorded in addTo.
        reportChangedBeforeBind(payloads, (MutualMatchesHolder) holder, position);
    }

    @Override
    public void handlePostBind(Object holder, int position) {
        // After binding, this catches a bind that mutated its own model.
        reportChangedDuringBind((MutualMatchesHolder) holder, position);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this)
            return true;
        if (!(o instanceof TennisMutualMatchesHolderModel))
            return false;
        if (!super.equals(o))
            return false;
        TennisMutualMatchesHolderModel that = (TennisMutualMatchesHolderModel) o;
        that.getClass();
        // The DuelRatio is compared null-safe, so two null ratios are equal.
        if ((this.item != null) ? !this.item.equals(that.item) : (that.item != null))
            return false;
        // Selection is part of equality, so selecting a row alone makes it differ from its
        // previous model.
        if (this.isSelected() != that.isSelected())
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
        // Selected adds 1 and unselected adds 0, after the item hash.
        result = result * 31 + (this.isSelected() ? 1 : 0);
        return result;
    }

    @Override
    public TennisMutualMatchesHolderModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public TennisMutualMatchesHolderModel setTitle(CharSequence title_) {
        // The title is hashed into the id and is not stored.
        super.id(title_);
        return this;
    }

    @Override
    public TennisMutualMatchesHolderModel setDuelRatio(DuelRatio item_) {
        this.onMutation();
        // onMutation runs before the write, so a ratio changed after addTo is caught.
        this.item = item_;
        return this;
    }

    @Override
    public TennisMutualMatchesHolderModel selected(boolean selected_) {
        this.onMutation();
        // The mutation is signalled first, and then the base class's updateSelected stores the
        // flag.
        super.updateSelected(selected_);
        return this;
    }

    public void reportChangedBeforeBind(com.airbnb.epoxy.EpoxyViewHolder payloads, MutualMatchesHolder holder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    public void reportChangedDuringBind(MutualMatchesHolder holder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public String toString() {
        return "TennisMutualMatchesHolderModel_{item=" + this.item + ", selected=" + this.isSelected() + "}" + super.toString();
    }

    public void unbindHolder(MutualMatchesHolder holder) {
        super.unbind(holder);
    }

    @Override
    public void addTo(com.airbnb.epoxy.EpoxyController eachModel) {
        // The model is added first, then the hash that the bind hooks check is recorded.
        super.addTo(eachModel);
        addWithDebugValidation(eachModel);
    }

    // Builder names the statistics controllers call.

    public TennisMutualMatchesHolderModel setSelected(boolean selected) {
        // Delegates to selected, so it keeps the mutation check.
        selected(selected);
        return this;
    }
}
