/*
 * Epoxy list model that shows one over/under row, built on FootballGoalsBaseModel. setOverUnderRow
 * calls onMutation and then stores the row. addTo records the hash once the model is in the
 * controller, and the pre- and post-bind hooks check it again, so the row must not change after
 * the model is added.
 */
package melnotro.statsmodels;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;

import cz.pelvalin.fortuna.cz.R;
import cz.pelvalin.fortuna.model.statistics.competition.overunder.OverUnderRow;
import cz.pelvalin.fortuna.repository.TranslationsRepository;

public class FootballGoalsHolderModel extends FootballGoalsBaseModel implements com.airbnb.epoxy.GeneratedModel, FootballGoalsModelBuilder {

    /**
     * The constructor takes the flag before the translations, the reverse of the other models
     * here. Both arguments go straight to the base.
     */
    public FootballGoalsHolderModel(boolean layoutStyle, TranslationsRepository translations) {
        super(layoutStyle, translations);
    }

    @Override
    public void handlePostBind(Object holder, int position) {
        handlePostBind((FootballGoalsBaseModel.Holder) holder, position);
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.adapter_stats_football_goals;
    }

    @Override
    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder viewHolder, Object holder, int position) {
        handlePreBind(viewHolder, (FootballGoalsBaseModel.Holder) holder, position);
    }

    /**
     * Two models are equal only when the base state and the row match, and a null row equals only
     * another null row.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof FootballGoalsHolderModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        FootballGoalsBaseModel that = (FootballGoalsHolderModel) o;
        if (getItem() != null ? !getItem().equals(that.getItem()) : that.getItem() != null) {
            return false;
        }
        return true;
    }

    @Override
    public FootballGoalsBaseModel.Holder createNewHolder(ViewParent parent) {
        return new FootballGoalsBaseModel.Holder();
    }

    /**
     * Example: a base hash of 2 and a null row give 2 × 31^5 = 57258302.
     */
    @Override
    public int hashCode() {
        // The four zero terms keep the generated hash layout.
        return ((((super.hashCode() * 31 + 0) * 31 + 0) * 31 + 0) * 31 + 0) * 31 + (getItem() != null ? getItem().hashCode() : 0);
    }

    /**
     * The post-bind and pre-bind checks both compare the current hash with the one addTo recorded.
     * A row set after the model was added fails the pre-bind check.
     */
    public void handlePostBind(FootballGoalsBaseModel.Holder holder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder viewHolder, FootballGoalsBaseModel.Holder holder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public FootballGoalsHolderModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public FootballGoalsHolderModel id(CharSequence id) {
        super.id(id);
        return this;
    }

    /**
     * onMutation runs before the row is stored. With Epoxy's validation turned on, a change to a
     * model that was already added then throws instead of going unnoticed.
     */
    @Override
    public FootballGoalsHolderModel setOverUnderRow(OverUnderRow overUnderRow) {
        onMutation();
        super.setItem(overUnderRow);
        return this;
    }

    public void unbind(FootballGoalsBaseModel.Holder holder) {
        super.unbind(holder);
    }

    @Override
    public String toString() {
        return "FootballGoalsHolderModel_{item=" + getItem() + "}" + super.toString();
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }
}
