/*
 * Epoxy list model holding a home name, an away name, a home list and an away list, built on
 * MutualPointsBaseModel, which also receives a StatsType at construction. Each setter calls
 * onMutation and then writes the base's field directly, and the aliases at the end forward to
 * those setters. The name aliases first pass their argument through nameOf. addTo records the hash
 * and the pre- and post-bind hooks check it again, so all four values must be set before the model
 * is added.
 */
package melnotro.statsmodels;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;

import cz.pelvalin.fortuna.cz.R;
import cz.pelvalin.fortuna.model.statistics.sport.StatsType;
import cz.pelvalin.fortuna.repository.TranslationsRepository;

import java.util.List;

public class MutualPointsHolderModel extends MutualPointsBaseModel implements com.airbnb.epoxy.GeneratedModel, MutualPointsModelBuilder {

    /**
     * Both arguments go straight to the base; this class compares neither of them in equals.
     */
    public MutualPointsHolderModel(TranslationsRepository translations, StatsType statsType) {
        super(translations, statsType);
    }

    @Override
    public void handlePostBind(Object holder, int position) {
        handlePostBind((Holder) holder, position);
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.adapter_stats_mutual_points;
    }

    @Override
    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder viewHolder, Object holder, int position) {
        handlePreBind(viewHolder, (Holder) holder, position);
    }


    /**
     * The four values are compared after the base check. The lists use List.equals, so they match
     * when they hold equal elements in the same order.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof MutualPointsHolderModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        MutualPointsBaseModel that = (MutualPointsHolderModel) o;
        if (homeName != null ? !homeName.equals(that.homeName) : that.homeName != null) {
            return false;
        }
        if (awayName != null ? !awayName.equals(that.awayName) : that.awayName != null) {
            return false;
        }
        if (valuesHome != null ? !valuesHome.equals(that.valuesHome) : that.valuesHome != null) {
            return false;
        }
        if (valuesAway != null ? !valuesAway.equals(that.valuesAway) : that.valuesAway != null) {
            return false;
        }
        return true;
    }

    /**
     * Each field's hash is added and the running result multiplied by 31, with null counting as 0.
     * Example: a base hash of 0 with only valuesAway set, to an empty list, gives 1, which is the
     * hash of an empty list.
     */
    @Override
    public int hashCode() {
        // The four zero terms keep the generated hash layout.
        int result = ((((super.hashCode() * 31 + 0) * 31 + 0) * 31 + 0) * 31 + 0) * 31;
        result = (result + (homeName != null ? homeName.hashCode() : 0)) * 31;
        result = (result + (awayName != null ? awayName.hashCode() : 0)) * 31;
        result = (result + (valuesHome != null ? valuesHome.hashCode() : 0)) * 31;
        return result + (valuesAway != null ? valuesAway.hashCode() : 0);
    }

    /**
     * The field is written directly, and onMutation before the write lets Epoxy reject a change to
     * a model that was already added.
     */
    @Override
    public MutualPointsHolderModel setAwayName(String name) {
        onMutation();
        this.awayName = name;
        return this;
    }

    @Override
    public Holder createNewHolder(ViewParent parent) {
        return new Holder();
    }

    public void handlePostBind(Holder holder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder viewHolder, Holder holder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public MutualPointsHolderModel setHomeName(String name) {
        onMutation();
        this.homeName = name;
        return this;
    }

    @Override
    public MutualPointsHolderModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public MutualPointsHolderModel id(CharSequence id) {
        super.id(id);
        return this;
    }

    public void unbind(Holder holder) {
        super.unbind(holder);
    }

    /**
     * The list is kept by reference, so later changes to its contents also change the hash and
     * fail the bind checks.
     */
    @Override
    public MutualPointsHolderModel setValuesAway(List points) {
        onMutation();
        this.valuesAway = points;
        return this;
    }

    @Override
    public MutualPointsHolderModel setValuesHome(List points) {
        onMutation();
        this.valuesHome = points;
        return this;
    }

    @Override
    public String toString() {
        return "MutualPointsHolderModel_{homeName=" + homeName + ", awayName=" + awayName + ", valuesHome=" + valuesHome
                + ", valuesAway=" + valuesAway + "}" + super.toString();
    }

    /**
     * Adds the model first, then records the hash that the bind hooks compare against.
     */
    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    // Builder names the statistics controllers call.

    public MutualPointsHolderModel homeName(Object name) {
        // Accepts any object and converts it with nameOf before calling setHomeName, so the stored
        // value is a String and the mutation check still runs.
        setHomeName(nameOf(name));
        return this;
    }

    public MutualPointsHolderModel awayName(Object name) {
        setAwayName(nameOf(name));
        return this;
    }

    /**
     * valuesHome and valuesAway are plain forwards to their setters.
     */
    public MutualPointsHolderModel valuesHome(List values) {
        setValuesHome(values);
        return this;
    }

    public MutualPointsHolderModel valuesAway(List values) {
        setValuesAway(values);
        return this;
    }
}
