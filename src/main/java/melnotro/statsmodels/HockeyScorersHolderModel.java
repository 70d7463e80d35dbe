/*
 * Epoxy model for a hockey scorers row, drawn from adapter_stats_hockey_scorers, backed by a
 * CompetitionAssistsPointsScorerRow that the base class holds and returns from getItem. The
 * constructor forwards a TranslationsRepository and the ladderTiny flag to the base class.
 * setScorerRow calls onMutation before super.setItem. addTo adds the model and then records its
 * hash, and the bind hooks compare against that hash. For this reason equals and hashCode must
 * reflect the row, both for those checks and for Epoxy's diffing.
 */
package melnotro.statsmodels;

import android.view.ViewParent;

import cz.pelvalin.fortuna.cz.R;
import cz.pelvalin.fortuna.model.statistics.competition.scorers.CompetitionAssistsPointsScorerRow;
import cz.pelvalin.fortuna.repository.TranslationsRepository;

public class HockeyScorersHolderModel extends HockeyScorersBaseModel implements com.airbnb.epoxy.GeneratedModel, HockeyScorersModelBuilder {

    public HockeyScorersHolderModel(TranslationsRepository translationsRepository, boolean ladderTiny) {
        super(translationsRepository, ladderTiny);
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.adapter_stats_hockey_scorers;
    }

    @Override
    public HockeyScorersHolder createNewHolder(ViewParent parent) {
        return new HockeyScorersHolder();
    }

    @Override
    public void unbind(HockeyScorersHolder holder) {
        unbindHolder((HockeyScorersHolder) holder);
    }

    @Override
    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder payloads, Object holder, int position) {
        // Epoxy invokes this before binding; a model changed after addTo fails here with the first
        // message.
        reportChangedBeforeBind(payloads, (HockeyScorersHolder) holder, position);
    }

    @Override
    public void handlePostBind(Object holder, int position) {
        // Invoked after binding, it detects changes that the bind itself made.
        reportChangedDuringBind((HockeyScorersHolder) holder, position);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this)
            return true;
        if (!(o instanceof HockeyScorersHolderModel))
            return false;
        if (!super.equals(o))
            return false;
        HockeyScorersHolderModel that = (HockeyScorersHolderModel) o;
        that.getClass();
        // Compares rows through getItem, null-safe: two missing rows are equal.
        if ((this.getItem() != null) ? !this.getItem().equals(that.getItem()) : (that.getItem() != null))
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
        // A missing row contributes 0.
        result = result * 31 + ((this.getItem() != null) ? this.getItem().hashCode() : 0);
        return result;
    }

    @Override
    public HockeyScorersHolderModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public HockeyScorersHolderModel id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public HockeyScorersHolderModel setScorerRow(CompetitionAssistsPointsScorerRow item) {
        // The mutation is signalled before the base setter stores the row, so the check sees every
        // write made through this method.
        this.onMutation();
        super.setItem(item);
        return this;
    }

    public void reportChangedBeforeBind(com.airbnb.epoxy.EpoxyViewHolder payloads, HockeyScorersHolder holder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    public void reportChangedDuringBind(HockeyScorersHolder holder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public String toString() {
        return "HockeyScorersHolderModel_{item=" + this.getItem() + "}" + super.toString();
    }

    public void unbindHolder(HockeyScorersHolder holder) {
        // unbind delegates here, and this then runs the base class's unbind.
        super.unbind(holder);
    }

    @Override
    public void addTo(com.airbnb.epoxy.EpoxyController eachModel) {
        // The hash recorded by addWithDebugValidation is the baseline for both bind hooks, so it
        // is taken after the add.
        super.addTo(eachModel);
        addWithDebugValidation(eachModel);
    }
}
