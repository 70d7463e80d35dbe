/*
 * Epoxy model for one legend row of a statistics table, drawn from adapter_stats_legend, that
 * holds a RankFlag item; a TranslationsRepository is passed on to the base class. Writes to the
 * flag go through onMutation. addTo adds the model and records its hash, and the pre- and
 * post-bind hooks reject a model whose hash has moved, which is why equals and hashCode include
 * item. The title setters only feed the id, while rankFlag and setRankFlag both store the flag.
 */
package melnotro.statsmodels;

import android.view.ViewParent;

import cz.pelvalin.fortuna.cz.R;
import cz.pelvalin.fortuna.model.statistics.competition.table.RankFlag;
import cz.pelvalin.fortuna.repository.TranslationsRepository;

public class LegendHolderModel extends LegendBaseModel implements com.airbnb.epoxy.GeneratedModel, LegendModelBuilder {

    public LegendHolderModel(TranslationsRepository translationsRepository) {
        super(translationsRepository);
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.adapter_stats_legend;
    }

    @Override
    public LegendHolder createNewHolder(ViewParent parent) {
        return new LegendHolder();
    }

    @Override
    public void unbind(LegendHolder holder) {
        unbindHolder((LegendHolder) holder);
    }

    @Override
    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder payloads, Object holder, int position) {
        // Before binding, this fails if the hash differs from the one recorded in addTo.
        reportChangedBeforeBind(payloads, (LegendHolder) holder, position);
    }

    @Override
    public void handlePostBind(Object holder, int position) {
        // After binding, this catches a bind that mutated its own model.
        reportChangedDuringBind((LegendHolder) holder, position);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this)
            return true;
        if (!(o instanceof LegendHolderModel))
            return false;
        if (!super.equals(o))
            return false;
        LegendHolderModel that = (LegendHolderModel) o;
        that.getClass();
        // Null-safe RankFlag comparison in which two null flags count as equal.
        if ((this.item != null) ? !this.item.equals(that.item) : (that.item != null))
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
        // A null flag hashes to 0.
        result = result * 31 + ((this.item != null) ? this.item.hashCode() : 0);
        return result;
    }

    @Override
    public LegendHolderModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public LegendHolderModel setTitle(CharSequence title_) {
        // The title becomes the id and is not stored, so legends that share a title in one
        // controller share an id.
        super.id(title_);
        return this;
    }

    @Override
    public LegendHolderModel setRankFlag(RankFlag item_) {
        // Reported before the write, so a flag changed after addTo trips validation.
        this.onMutation();
        this.item = item_;
        return this;
    }

    public void reportChangedBeforeBind(com.airbnb.epoxy.EpoxyViewHolder payloads, LegendHolder holder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    public void reportChangedDuringBind(LegendHolder holder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public String toString() {
        return "LegendHolderModel_{item=" + this.item + "}" + super.toString();
    }

    public void unbindHolder(LegendHolder holder) {
        super.unbind(holder);
    }

    @Override
    public void addTo(com.airbnb.epoxy.EpoxyController eachModel) {
        // The model is added first, then the hash that both bind hooks compare against is
        // recorded.
        super.addTo(eachModel);
        addWithDebugValidation(eachModel);
    }

    // Builder names the statistics controllers call.

    public LegendHolderModel id(CharSequence id) {
        // The key is hashed into the model's long id.
        super.id(id);
        return this;
    }

    public LegendHolderModel title(CharSequence title) {
        // Alias for setTitle, so it too only sets the id.
        setTitle(title);
        return this;
    }

    public LegendHolderModel rankFlag(RankFlag flag) {
        // Alias for setRankFlag that keeps its mutation check.
        setRankFlag(flag);
        return this;
    }
}
