/*
 * Epoxy list model holding TeamMatches and a selected flag, built on TennisRingBaseModel.
 * setTeamMatches writes the field directly, and setSelected goes through updateSelected; both call
 * onMutation first. addTo records the hash and the bind hooks check it again, so neither value may
 * change after the model is added.
 */
package melnotro.statsmodels;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;

import cz.pelvalin.fortuna.cz.R;
import cz.pelvalin.fortuna.model.statistics.sport.tennis.match.team.TeamMatches;
import cz.pelvalin.fortuna.repository.TranslationsRepository;

public class TennisRingHolderModel extends TennisRingBaseModel implements com.airbnb.epoxy.GeneratedModel, TennisRingModelBuilder {

    public TennisRingHolderModel(TranslationsRepository translations) {
        super(translations);
    }

    @Override
    public void handlePostBind(Object holder, int position) {
        handlePostBind((Holder) holder, position);
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.adapter_stats_tennis_match_ring;
    }

    @Override
    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder viewHolder, Object holder, int position) {
        handlePreBind(viewHolder, (Holder) holder, position);
    }

    /**
     * Equality needs matching teamMatches values and matching selected flags, so a change in
     * selection makes Epoxy rebind the row.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof TennisRingHolderModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        TennisRingBaseModel that = (TennisRingHolderModel) o;
        if (teamMatches != null ? !teamMatches.equals(that.teamMatches) : that.teamMatches != null) {
            return false;
        }
        return isSelected() == that.isSelected();
    }

    /**
     * The flag is the last term and adds 1 or 0. Example: a base hash of 0, a null teamMatches and
     * selected true give 1.
     */
    @Override
    public int hashCode() {
        // The four zero terms keep the generated hash layout.
        int result = ((((super.hashCode() * 31 + 0) * 31 + 0) * 31 + 0) * 31 + 0) * 31;
        return (result + (teamMatches != null ? teamMatches.hashCode() : 0)) * 31 + (isSelected() ? 1 : 0);
    }

    @Override
    public Holder createNewHolder(ViewParent parent) {
        return new Holder();
    }

    /**
     * Both hooks compare the hash with the one addTo stored, so a flag toggled after adding fails
     * the pre-bind check.
     */
    public void handlePostBind(Holder holder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder viewHolder, Holder holder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    /**
     * The covariant id overrides keep chained calls typed as this class.
     */
    @Override
    public TennisRingHolderModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public TennisRingHolderModel id(CharSequence id) {
        super.id(id);
        return this;
    }

    @Override
    public TennisRingHolderModel setTeamMatches(TeamMatches teamMatches) {
        onMutation();
        this.teamMatches = teamMatches;
        return this;
    }

    /**
     * The flag goes through the base's updateSelected rather than a direct field write, after
     * onMutation.
     */
    @Override
    public TennisRingHolderModel setSelected(boolean selected) {
        onMutation();
        super.updateSelected(selected);
        return this;
    }

    public void unbind(Holder holder) {
        super.unbind(holder);
    }

    @Override
    public String toString() {
        return "TennisRingHolderModel_{item=" + teamMatches + ", selected=" + isSelected() + "}" + super.toString();
    }

    /**
     * Adds the model first, then records its hash.
     */
    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }
}
