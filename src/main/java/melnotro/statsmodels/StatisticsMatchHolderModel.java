/*
 * Epoxy list model that holds one MatchInfo on StatisticsMatchBaseModel and is created through the
 * base's no-argument constructor. setMatchInfo calls onMutation and then writes the field, and the
 * aliases at the end forward to it. addTo records the hash and the pre- and post-bind hooks check
 * it again, so matchInfo must stay unchanged once the model is added.
 */
package melnotro.statsmodels;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;

import cz.pelvalin.fortuna.cz.R;
import cz.pelvalin.fortuna.model.statistics.match.duel.MatchInfo;

public class StatisticsMatchHolderModel extends StatisticsMatchBaseModel implements com.airbnb.epoxy.GeneratedModel, StatisticsMatchModelBuilder {

    @Override
    public void handlePostBind(Object holder, int position) {
        handlePostBind((Holder) holder, position);
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.adapter_stats_match;
    }

    @Override
    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder viewHolder, Object holder, int position) {
        handlePreBind(viewHolder, (Holder) holder, position);
    }

    /**
     * Two models are equal only when the base state and matchInfo match, with null matching null.
     * This is what lets Epoxy skip rebinding an unchanged match.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof StatisticsMatchHolderModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        StatisticsMatchBaseModel that = (StatisticsMatchHolderModel) o;
        if (matchInfo != null ? !matchInfo.equals(that.matchInfo) : that.matchInfo != null) {
            return false;
        }
        return true;
    }

    /**
     * Example: a base hash of 1 and a null matchInfo give 31^5 = 28629151.
     */
    @Override
    public int hashCode() {
        // The four zero terms keep the generated hash layout.
        int result = ((((super.hashCode() * 31 + 0) * 31 + 0) * 31 + 0) * 31 + 0) * 31;
        return result + (matchInfo != null ? matchInfo.hashCode() : 0);
    }

    @Override
    public Holder createNewHolder(ViewParent parent) {
        return new Holder();
    }

    /**
     * Through Epoxy's validation, both hooks throw when the hash no longer matches the one addTo
     * recorded.
     */
    public void handlePostBind(Holder holder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder viewHolder, Holder holder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public StatisticsMatchHolderModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public StatisticsMatchHolderModel id(CharSequence id) {
        super.id(id);
        return this;
    }

    /**
     * onMutation runs before the write so that a change to a model already added is caught.
     */
    @Override
    public StatisticsMatchHolderModel setMatchInfo(MatchInfo matchInfo) {
        onMutation();
        this.matchInfo = matchInfo;
        return this;
    }

    public void unbind(Holder holder) {
        super.unbind(holder);
    }

    @Override
    public String toString() {
        // toString labels matchInfo as item.
        return "StatisticsMatchHolderModel_{item=" + matchInfo + "}" + super.toString();
    }

    /**
     * Adds the model first, then records its hash.
     */
    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    // Builder names the statistics controllers call.

    public StatisticsMatchHolderModel title(CharSequence title) {
        // title only sets the Epoxy id from its text.
        super.id(title);
        return this;
    }

    /**
     * matchInfo, info and matchInfoResult are three names for setMatchInfo.
     */
    public StatisticsMatchHolderModel matchInfo(MatchInfo matchInfo) {
        setMatchInfo(matchInfo);
        return this;
    }

    public StatisticsMatchHolderModel info(MatchInfo matchInfo) {
        setMatchInfo(matchInfo);
        return this;
    }

    public StatisticsMatchHolderModel matchInfoResult(MatchInfo matchInfo) {
        setMatchInfo(matchInfo);
        return this;
    }
}
