package melnotro.statsmodels;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;

import cz.pelvalin.fortuna.cz.R;
import cz.pelvalin.fortuna.model.statistics.match.duel.DuelRatio;
import cz.pelvalin.fortuna.repository.TranslationsRepository;

/**
 * Holder model for mutual matches. Equality and hash cover the item and the selected flag, so
 * changing either makes two instances unequal.
 */
public class MutualMatchesHolderModel extends MutualMatchesBaseModel implements com.airbnb.epoxy.GeneratedModel, DuelRatioModelBuilder {

    public MutualMatchesHolderModel(TranslationsRepository translations) {
        super(translations);
    }

    @Override
    public void A(Object holder, int position) {
        // Casts to Holder, so a holder of any other type throws ClassCastException.
        handlePostBind((Holder) holder, position);
    }

    @Override
    public int C0() {
        return R.layout.adapter_stats_mutual_matches;
    }

    @Override
    public void J(com.airbnb.epoxy.EpoxyViewHolder viewHolder, Object holder, int position) {
        handlePreBind(viewHolder, (Holder) holder, position);
    }

    @Override
    public void U0(Object holder) {
        unbind((Holder) holder);
    }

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
        // Null-safe: two null items count as equal, but a null and a non-null item do not.
        if (item != null ? !item.equals(that.item) : that.item != null) {
            return false;
        }
        return isSelected() == that.isSelected();
    }

    @Override
    public Holder Y0(ViewParent parent) {
        return new Holder();
    }

    @Override
    public int hashCode() {
        // The four zero terms keep the generated hash layout.
        int result = ((((super.hashCode() * 31 + 0) * 31 + 0) * 31 + 0) * 31 + 0) * 31;
        // With super hash 1, a null item and not selected, this yields 31^6 = 887503681. Int
        // overflow simply wraps.
        return (result + (item != null ? item.hashCode() : 0)) * 31 + (isSelected() ? 1 : 0);
    }

    public void handlePostBind(Holder holder, int position) {
        V0("The model was changed during the bind call.", position);
    }

    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder viewHolder, Holder holder, int position) {
        V0("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public MutualMatchesHolderModel J0(long id) {
        super.J0(id);
        return this;
    }

    @Override
    public MutualMatchesHolderModel id(CharSequence id) {
        super.K0(id);
        return this;
    }

    @Override
    public MutualMatchesHolderModel setItem(DuelRatio item) {
        // O0 runs before the field changes. Keep that order in every setter.
        O0();
        this.item = item;
        return this;
    }

    @Override
    public MutualMatchesHolderModel setSelected(boolean selected) {
        O0();
        // The selected state goes through updateSelected, and equals reads it back through
        // isSelected.
        super.updateSelected(selected);
        return this;
    }

    public void unbind(Holder holder) {
        super.c1(holder);
    }

    @Override
    public String toString() {
        return "MutualMatchesHolderModel_{item=" + item + ", selected=" + isSelected() + "}" + super.toString();
    }

    @Override
    public void w0(EpoxyController controller) {
        super.w0(controller);
        x0(controller);
    }
}
