/*
 * Epoxy model for an overview tie row, laid out by adapter_stats_hockey_overview_tie, backed by an
 * OverviewLadderRow that the base class stores and returns from getItem. A TranslationsRepository
 * and the ladderTiny flag go to the base constructor. Every row setter here funnels into
 * setOverviewLadderRow, which calls onMutation before super.setItem. addTo adds the model and
 * records its hash, and the bind hooks fail if the hash later differs. title and setTitle only set
 * the id.
 */
package melnotro.statsmodels;

import android.view.ViewParent;

import cz.pelvalin.fortuna.cz.R;
import cz.pelvalin.fortuna.model.statistics.competition.table.OverviewLadderRow;
import cz.pelvalin.fortuna.repository.TranslationsRepository;

public class SportOverviewTieHolderModel extends OverviewTieBaseModel implements com.airbnb.epoxy.GeneratedModel, OverviewLadderModelBuilder {

    public SportOverviewTieHolderModel(TranslationsRepository translationsRepository, boolean ladderTiny) {
        super(translationsRepository, ladderTiny);
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.adapter_stats_hockey_overview_tie;
    }

    @Override
    public OverviewTieHolder createNewHolder(ViewParent parent) {
        return new OverviewTieHolder();
    }

    @Override
    public void unbind(OverviewTieHolder holder) {
        unbindHolder((OverviewTieHolder) holder);
    }

    @Override
    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder payloads, Object holder, int position) {
        // Before binding, this fails if the hash changed since addTo.
        reportChangedBeforeBind(payloads, (OverviewTieHolder) holder, position);
    }

    @Override
    public void handlePostBind(Object holder, int position) {
        // After binding, this catches a bind that mutated its own model.
        reportChangedDuringBind((OverviewTieHolder) holder, position);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this)
            return true;
        if (!(o instanceof SportOverviewTieHolderModel))
            return false;
        if (!super.equals(o))
            return false;
        SportOverviewTieHolderModel that = (SportOverviewTieHolderModel) o;
        that.getClass();
        // Rows are compared through getItem, null-safe, so two missing rows are equal.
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
        // A missing row adds 0, which matches equals.
        result = result * 31 + ((this.getItem() != null) ? this.getItem().hashCode() : 0);
        return result;
    }

    @Override
    public SportOverviewTieHolderModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public SportOverviewTieHolderModel setTitle(CharSequence title_) {
        // The title is hashed into the id rather than stored, so rows with the same title collide
        // on id.
        super.id(title_);
        return this;
    }

    @Override
    public SportOverviewTieHolderModel setOverviewLadderRow(OverviewLadderRow item_) {
        // onMutation runs before storing, so a row swapped after addTo is reported by debug
        // validation.
        this.onMutation();
        super.setItem(item_);
        return this;
    }

    public void reportChangedBeforeBind(com.airbnb.epoxy.EpoxyViewHolder payloads, OverviewTieHolder holder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    public void reportChangedDuringBind(OverviewTieHolder holder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public String toString() {
        return "SportOverviewTieHolderModel_{item=" + this.getItem() + "}" + super.toString();
    }

    public void unbindHolder(OverviewTieHolder holder) {
        super.unbind(holder);
    }

    @Override
    public void addTo(com.airbnb.epoxy.EpoxyController eachModel) {
        // The model is added, then the hash used by both bind hooks is recorded.
        super.addTo(eachModel);
        addWithDebugValidation(eachModel);
    }

    // Builder names the statistics controllers call.

    public SportOverviewTieHolderModel id(CharSequence id) {
        // The key string is turned into the long id.
        super.id(id);
        return this;
    }

    public SportOverviewTieHolderModel title(CharSequence title) {
        setTitle(title);
        return this;
    }

    public SportOverviewTieHolderModel overviewLadderRow(OverviewLadderRow row) {
        // overviewLadderRow, row, item and setOverviewRow all delegate to setOverviewLadderRow, so
        // each of them shares the mutation check.
        setOverviewLadderRow(row);
        return this;
    }

    public SportOverviewTieHolderModel row(OverviewLadderRow row) {
        setOverviewLadderRow(row);
        return this;
    }

    public SportOverviewTieHolderModel item(OverviewLadderRow row) {
        setOverviewLadderRow(row);
        return this;
    }

    public SportOverviewTieHolderModel setOverviewRow(OverviewLadderRow row) {
        setOverviewLadderRow(row);
        return this;
    }
}
