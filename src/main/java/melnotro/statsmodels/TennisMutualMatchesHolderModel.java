package melnotro.statsmodels;

import android.view.ViewParent;

import cz.pelvalin.fortuna.cz.R;
import cz.pelvalin.fortuna.model.statistics.sport.tennis.match.duel.DuelMatches;

/**
 * Mutual-matches row model. On top of the base class, equality covers the duel ratio and the
 * selected flag.
 */
public class TennisMutualMatchesHolderModel extends MutualMatchesBaseModel implements com.airbnb.epoxy.GeneratedModel, TennisMutualMatchesModelBuilder {

    @Override
    public int C0() {
        return R.layout.adapter_stats_mutual_matches;
    }

    @Override
    public MutualMatchesHolder Y0(ViewParent parent) {
        return new MutualMatchesHolder();
    }

    @Override
    public void U0(Object holder) {
        // A holder of any other type fails this cast with ClassCastException.
        unbindHolder((MutualMatchesHolder) holder);
    }

    @Override
    public void J(com.airbnb.epoxy.EpoxyViewHolder payloads, Object holder, int position) {
        // Only the position goes with the message. The payloads and holder are ignored.
        reportChangedBeforeBind(payloads, (MutualMatchesHolder) holder, position);
    }

    @Override
    public void A(Object holder, int position) {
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
        if ((this.item != null) ? !this.item.equals(that.item) : (that.item != null))
            return false;
        // Same ratio but a different selection makes the models unequal.
        if (this.isSelected() != that.isSelected())
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Six rounds of 31. With base 1, a null ratio and selected false, the result is 31^6 =
        // 887503681.
        int result = super.hashCode();
        result = result * 31 + 0;
        result = result * 31 + 0;
        result = result * 31 + 0;
        result = result * 31 + 0;
        result = result * 31 + ((this.item != null) ? this.item.hashCode() : 0);
        result = result * 31 + (this.isSelected() ? 1 : 0);
        return result;
    }

    @Override
    public TennisMutualMatchesHolderModel J0(long id) {
        super.J0(id);
        return this;
    }

    @Override
    public TennisMutualMatchesHolderModel setTitle(CharSequence title_) {
        // The title goes to K0 and is not kept here.
        super.K0(title_);
        return this;
    }

    @Override
    public TennisMutualMatchesHolderModel setDuelRatio(DuelMatches.TennisDuelRatio item_) {
        // The call precedes the field write. The same order is kept in selected.
        this.O0();
        this.item = item_;
        return this;
    }

    @Override
    public TennisMutualMatchesHolderModel selected(boolean selected_) {
        // Selection is stored through the base setter after the call.
        this.O0();
        super.setSelected(selected_);
        return this;
    }

    public void reportChangedBeforeBind(com.airbnb.epoxy.EpoxyViewHolder payloads, MutualMatchesHolder holder, int position) {
        V0("The model was changed between being added to the controller and being bound.", position);
    }

    public void reportChangedDuringBind(MutualMatchesHolder holder, int position) {
        V0("The model was changed during the bind call.", position);
    }

    @Override
    public String toString() {
        return "TennisMutualMatchesHolderModel_{item=" + this.item + ", selected=" + this.isSelected() + "}" + super.toString();
    }

    public void unbindHolder(MutualMatchesHolder holder) {
        super.c1(holder);
    }

    @Override
    public void w0(com.airbnb.epoxy.c eachModel) {
        super.w0(eachModel);
        x0(eachModel);
    }
}
