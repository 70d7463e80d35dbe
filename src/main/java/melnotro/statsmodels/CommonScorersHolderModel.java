/*
 * Epoxy list model for a two-column scorers row, built on CommonScorersBaseModel. It holds a pair
 * of names, a pair of Integer counts and a pair of maps; index 1 is the home side and index 2 the
 * away side. Each setter calls onMutation and then stores its value through a base update method,
 * and the aliases at the end forward to those setters. addTo records the hash once the model is in
 * the controller, and the pre- and post-bind hooks check it again, so equals and hashCode cover
 * all six values.
 */
package melnotro.statsmodels;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;

import cz.pelvalin.fortuna.cz.R;
import cz.pelvalin.fortuna.repository.TranslationsRepository;

import java.util.Map;

public class CommonScorersHolderModel extends CommonScorersBaseModel implements com.airbnb.epoxy.GeneratedModel, CommonScorersModelBuilder {

    public CommonScorersHolderModel(TranslationsRepository translations, boolean layoutStyle) {
        super(translations, layoutStyle);
    }

    /**
     * Untyped post-bind hook from Epoxy; it casts to the base's Holder class and delegates to the
     * typed overload.
     */
    @Override
    public void handlePostBind(Object holder, int position) {
        handlePostBind((CommonScorersBaseModel.Holder) holder, position);
    }

    /**
     * The map is stored through updateTeam1 rather than a direct field write. onMutation must come
     * first so that a change to a model already in a controller is caught before it happens.
     */
    @Override
    public CommonScorersHolderModel setValues1(Map value) {
        onMutation();
        super.updateTeam1(value);
        return this;
    }

    @Override
    public CommonScorersHolderModel setValues2(Map value) {
        onMutation();
        super.updateTeam2(value);
        return this;
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.adapter_stats_common_scorers;
    }

    public void unbind(CommonScorersBaseModel.Holder holder) {
        super.unbind(holder);
    }

    @Override
    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder viewHolder, Object holder, int position) {
        handlePreBind(viewHolder, (CommonScorersBaseModel.Holder) holder, position);
    }


    /**
     * The six values are compared pair by pair after the base check. A null value equals only
     * null, and any difference makes Epoxy treat the row as changed.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof CommonScorersHolderModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        CommonScorersBaseModel that = (CommonScorersHolderModel) o;
        if (getName1() != null ? !getName1().equals(that.getName1()) : that.getName1() != null) {
            return false;
        }
        if (getName2() != null ? !getName2().equals(that.getName2()) : that.getName2() != null) {
            return false;
        }
        if (getGoal1() != null ? !getGoal1().equals(that.getGoal1()) : that.getGoal1() != null) {
            return false;
        }
        if (getGoal2() != null ? !getGoal2().equals(that.getGoal2()) : that.getGoal2() != null) {
            return false;
        }
        if (getTeam1() != null ? !getTeam1().equals(that.getTeam1()) : that.getTeam1() != null) {
            return false;
        }
        if (getTeam2() != null ? !getTeam2().equals(that.getTeam2()) : that.getTeam2() != null) {
            return false;
        }
        return true;
    }

    /**
     * Each value adds its hash after the running result is multiplied by 31, and a null value
     * counts as 0. Example: with a base hash of 0, goal2 = 3 and every other value null, the
     * result is 3 × 31 × 31 = 2883, because two more terms follow goal2.
     */
    @Override
    public int hashCode() {
        // The four zero terms keep the generated hash layout.
        return (((((((((super.hashCode() * 31 + 0) * 31 + 0) * 31 + 0) * 31 + 0) * 31
                + (getName1() != null ? getName1().hashCode() : 0)) * 31 + (getName2() != null ? getName2().hashCode() : 0)) * 31
                + (getGoal1() != null ? getGoal1().hashCode() : 0)) * 31 + (getGoal2() != null ? getGoal2().hashCode() : 0)) * 31
                + (getTeam1() != null ? getTeam1().hashCode() : 0)) * 31 + (getTeam2() != null ? getTeam2().hashCode() : 0);
    }

    /**
     * The parent view is not used; the holder is created empty.
     */
    @Override
    public CommonScorersBaseModel.Holder createNewHolder(ViewParent parent) {
        return new CommonScorersBaseModel.Holder();
    }

    /**
     * Goal counts are boxed Integers, so null can be passed, and it hashes as 0.
     */
    @Override
    public CommonScorersHolderModel setGoal1(Integer value) {
        onMutation();
        super.updateGoal1(value);
        return this;
    }

    @Override
    public CommonScorersHolderModel setGoal2(Integer value) {
        onMutation();
        super.updateGoal2(value);
        return this;
    }

    @Override
    public String toString() {
        return "StatisticsSportBestPlayerTwoColumnsHolderModel_{name1=" + getName1() + ", name2=" + getName2() + ", goal1=" + getGoal1()
                + ", goal2=" + getGoal2() + ", team1=" + getTeam1() + ", team2=" + getTeam2() + "}" + super.toString();
    }

    /**
     * Through Epoxy's validation, this throws when the hash differs from the one addTo recorded,
     * which means a value changed during the bind.
     */
    public void handlePostBind(CommonScorersBaseModel.Holder holder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    /**
     * Catches a setter that was called between addTo and binding.
     */
    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder viewHolder, CommonScorersBaseModel.Holder holder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    /**
     * Adds the model first, then records its hash for the bind checks.
     */
    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    /**
     * The covariant id overrides keep chained calls typed as this class.
     */
    @Override
    public CommonScorersHolderModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public CommonScorersHolderModel id(CharSequence id) {
        super.id(id);
        return this;
    }

    @Override
    public CommonScorersHolderModel setName1(String value) {
        onMutation();
        super.updateName1(value);
        return this;
    }

    @Override
    public CommonScorersHolderModel setName2(String value) {
        onMutation();
        super.updateName2(value);
        return this;
    }

    // Builder names the statistics controllers call.

    public CommonScorersHolderModel homeTeamName(Map team) {
        // The home aliases map to the 1 setters and the away aliases to the 2 setters, and every
        // one of them keeps the mutation check.
        setValues1(team);
        return this;
    }

    public CommonScorersHolderModel awayTeamName(Map team) {
        setValues2(team);
        return this;
    }

    public CommonScorersHolderModel homePlayerName(String name) {
        setName1(name);
        return this;
    }

    public CommonScorersHolderModel awayPlayerName(String name) {
        setName2(name);
        return this;
    }

    public CommonScorersHolderModel homeGoals(Integer goals) {
        setGoal1(goals);
        return this;
    }

    public CommonScorersHolderModel awayGoals(Integer goals) {
        setGoal2(goals);
        return this;
    }
}
