/*
 * Epoxy list model for a duel ratio plus a selected flag, built on MutualMatchesBaseModel. setItem
 * writes the base's item field directly, and setSelected goes through updateSelected; both call
 * onMutation first. The many aliases at the end all route through these two setters. addTo records
 * the hash and the bind hooks check it again. Because the flag is part of equals and hashCode,
 * toggling it calls for a new model instance rather than a setter call on one already added.
 */
package melnotro.statsmodels;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;

import cz.pelvalin.fortuna.cz.R;
import cz.pelvalin.fortuna.model.statistics.match.duel.DuelRatio;
import cz.pelvalin.fortuna.repository.TranslationsRepository;

public class MutualMatchesHolderModel extends MutualMatchesBaseModel implements com.airbnb.epoxy.GeneratedModel, DuelRatioModelBuilder {

    public MutualMatchesHolderModel(TranslationsRepository translations) {
        super(translations);
    }

    @Override
    public void handlePostBind(Object holder, int position) {
        handlePostBind((Holder) holder, position);
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.adapter_stats_mutual_matches;
    }

    @Override
    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder viewHolder, Object holder, int position) {
        handlePreBind(viewHolder, (Holder) holder, position);
    }


    /**
     * Unlike the single-row models, equality here also needs matching selected flags, so Epoxy
     * rebinds a row whose selection flips.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof MutualMatchesHolderModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        MutualMatchesBaseModel that = (MutualMatchesHolderModel) o;
        if (item != null ? !item.equals(that.item) : that.item != null) {
            return false;
        }
        return isSelected() == that.isSelected();
    }

    @Override
    public Holder createNewHolder(ViewParent parent) {
        return new Holder();
    }

    /**
     * The selected flag is the last term and adds 1 or 0. Example: a base hash of 0 and a null
     * item give 1 when selected and 0 when not.
     */
    @Override
    public int hashCode() {
        // The four zero terms keep the generated hash layout.
        int result = ((((super.hashCode() * 31 + 0) * 31 + 0) * 31 + 0) * 31 + 0) * 31;
        return (result + (item != null ? item.hashCode() : 0)) * 31 + (isSelected() ? 1 : 0);
    }

    /**
     * Both hooks compare the current hash with the one addTo stored, so a flag or item changed
     * between adding and binding fails the pre-bind check.
     */
    public void handlePostBind(Holder holder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder viewHolder, Holder holder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public MutualMatchesHolderModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public MutualMatchesHolderModel id(CharSequence id) {
        super.id(id);
        return this;
    }

    /**
     * This assigns the field directly instead of using a base update method, but onMutation must
     * still come first.
     */
    @Override
    public MutualMatchesHolderModel setItem(DuelRatio item) {
        onMutation();
        this.item = item;
        return this;
    }

    @Override
    public MutualMatchesHolderModel setSelected(boolean selected) {
        onMutation();
        super.updateSelected(selected);
        return this;
    }

    public void unbind(Holder holder) {
        super.unbind(holder);
    }

    @Override
    public String toString() {
        return "MutualMatchesHolderModel_{item=" + item + ", selected=" + isSelected() + "}" + super.toString();
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    // Builder names the statistics controllers call.

    public MutualMatchesHolderModel title(CharSequence title) {
        // title and setTitle only set the Epoxy id from the given text.
        super.id(title);
        return this;
    }

    public MutualMatchesHolderModel setTitle(CharSequence title) {
        super.id(title);
        return this;
    }

    /**
     * setDuelRatio, duelRatio, winRatio and ratio are four names for setItem.
     */
    public MutualMatchesHolderModel setDuelRatio(DuelRatio ratio) {
        setItem(ratio);
        return this;
    }

    public MutualMatchesHolderModel duelRatio(DuelRatio ratio) {
        setItem(ratio);
        return this;
    }

    public MutualMatchesHolderModel winRatio(DuelRatio ratio) {
        setItem(ratio);
        return this;
    }

    public MutualMatchesHolderModel ratio(DuelRatio ratio) {
        setItem(ratio);
        return this;
    }

    /**
     * selected and selectedFilters both forward to setSelected.
     */
    public MutualMatchesHolderModel selected(boolean selected) {
        setSelected(selected);
        return this;
    }

    public MutualMatchesHolderModel selectedFilters(boolean selected) {
        setSelected(selected);
        return this;
    }
}
