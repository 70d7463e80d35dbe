/*
 * Epoxy model for an average-score row, drawn from adapter_stats_basketball_goals, backed by an
 * AverageScoreRow that the base class holds and returns from getItem. The TranslationsRepository
 * and ladderTiny flag are forwarded to the base constructor. setAverageScoreRow calls onMutation
 * before super.setItem. addTo adds the model and then records its hash, which the pre- and
 * post-bind hooks compare, so equals and hashCode include the row.
 */
package melnotro.statsmodels;

import android.view.ViewParent;

import cz.pelvalin.fortuna.cz.R;
import cz.pelvalin.fortuna.model.statistics.competition.averagescore.AverageScoreRow;
import cz.pelvalin.fortuna.repository.TranslationsRepository;

public class SportScoreHolderModel extends SportScoreBaseModel implements com.airbnb.epoxy.GeneratedModel, AverageScoreModelBuilder {

    public SportScoreHolderModel(TranslationsRepository translationsRepository, boolean ladderTiny) {
        super(translationsRepository, ladderTiny);
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.adapter_stats_basketball_goals;
    }

    @Override
    public SportScoreHolder createNewHolder(ViewParent parent) {
        return new SportScoreHolder();
    }

    @Override
    public void unbind(SportScoreHolder holder) {
        unbindHolder((SportScoreHolder) holder);
    }

    @Override
    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder payloads, Object holder, int position) {
        // Before binding, a hash that differs from the one taken at addTo means the model was
        // changed in between.
        reportChangedBeforeBind(payloads, (SportScoreHolder) holder, position);
    }

    @Override
    public void handlePostBind(Object holder, int position) {
        // After binding, a changed hash means the bind itself mutated the model.
        reportChangedDuringBind((SportScoreHolder) holder, position);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this)
            return true;
        if (!(o instanceof SportScoreHolderModel))
            return false;
        if (!super.equals(o))
            return false;
        SportScoreHolderModel that = (SportScoreHolderModel) o;
        that.getClass();
        // Null-safe row comparison through getItem.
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
        // A null row contributes 0.
        result = result * 31 + ((this.getItem() != null) ? this.getItem().hashCode() : 0);
        return result;
    }

    @Override
    public SportScoreHolderModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public SportScoreHolderModel id(CharSequence key) {
        // Epoxy hashes the key into the long id; AverageScoreModelBuilder requires this overload.
        super.id(key);
        return this;
    }

    @Override
    public SportScoreHolderModel setAverageScoreRow(AverageScoreRow item_) {
        // The mutation is signalled before storing, so late changes are caught by debug
        // validation.
        this.onMutation();
        super.setItem(item_);
        return this;
    }

    public void reportChangedBeforeBind(com.airbnb.epoxy.EpoxyViewHolder payloads, SportScoreHolder holder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    public void reportChangedDuringBind(SportScoreHolder holder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public String toString() {
        return "SportScoreHolderModel_{item=" + this.getItem() + "}" + super.toString();
    }

    public void unbindHolder(SportScoreHolder holder) {
        super.unbind(holder);
    }

    @Override
    public void addTo(com.airbnb.epoxy.EpoxyController eachModel) {
        super.addTo(eachModel);
        // The hash is recorded after the add and serves as the baseline for the bind hooks.
        addWithDebugValidation(eachModel);
    }
}
