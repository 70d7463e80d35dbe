/*
 * Epoxy model for an expandable statistics header, drawn from adapter_expandable_header_favorite,
 * that holds an ExpandableHeader item. The constructor passes two three-argument callbacks, a
 * TranslationsRepository, a tiny flag, a StatsType, a horse-racing flag and a select flag straight
 * to the base class; this class compares only item. setExpandableHeader runs onMutation before
 * writing. addTo adds the model and then records its hash, and the bind hooks fail if that hash
 * changed before or during binding. id, title and setTitle all end in the model's id, while
 * expandable, expandableHeader, header, games and item all set the header.
 */
package melnotro.statsmodels;

import android.view.ViewParent;

import cz.pelvalin.fortuna.cz.R;
import cz.pelvalin.fortuna.model.statistics.sport.StatsType;
import cz.pelvalin.fortuna.model.statistics.view.ExpandableHeader;
import cz.pelvalin.fortuna.repository.TranslationsRepository;

public class ExpandCollapseHeaderHolderModel extends ExpandableHeaderBaseModel implements com.airbnb.epoxy.GeneratedModel, ExpandableHeaderModelBuilder {

    public ExpandCollapseHeaderHolderModel(kotlin.jvm.functions.Function3 clickListener, TranslationsRepository translationsRepository, kotlin.jvm.functions.Function3 favoriteClickListener, boolean tiny, StatsType statsType, boolean isHorseRacing, boolean select) {
        // Whether these values count toward equality depends on the base class's equals and
        // hashCode; this class adds only item.
        super(clickListener, translationsRepository, favoriteClickListener, tiny, statsType, isHorseRacing, select);
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.adapter_expandable_header_favorite;
    }

    @Override
    public ExpandableHeaderHolder createNewHolder(ViewParent parent) {
        return new ExpandableHeaderHolder();
    }

    @Override
    public void unbind(ExpandableHeaderHolder holder) {
        unbindHolder((ExpandableHeaderHolder) holder);
    }

    @Override
    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder payloads, Object holder, int position) {
        // Runs before the holder is bound and fails through Epoxy's validation if the state
        // changed since addTo.
        reportChangedBeforeBind(payloads, (ExpandableHeaderHolder) holder, position);
    }

    @Override
    public void handlePostBind(Object holder, int position) {
        // Runs after binding and catches a model that was mutated from inside its own bind.
        reportChangedDuringBind((ExpandableHeaderHolder) holder, position);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this)
            return true;
        if (!(o instanceof ExpandCollapseHeaderHolderModel))
            return false;
        if (!super.equals(o))
            return false;
        ExpandCollapseHeaderHolderModel that = (ExpandCollapseHeaderHolderModel) o;
        that.getClass();
        // Null-safe header comparison in which two null headers match.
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
        // A null header hashes as 0, which is consistent with equals.
        result = result * 31 + ((this.item != null) ? this.item.hashCode() : 0);
        return result;
    }

    @Override
    public ExpandCollapseHeaderHolderModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public ExpandCollapseHeaderHolderModel setTitle(CharSequence title_) {
        // The title is not kept; it is hashed into the model id, so equal titles give equal ids.
        super.id(title_);
        return this;
    }

    @Override
    public ExpandCollapseHeaderHolderModel setExpandableHeader(ExpandableHeader item_) {
        // onMutation must come before the write so that a change made after addTo is reported.
        this.onMutation();
        this.item = item_;
        return this;
    }

    public void reportChangedBeforeBind(com.airbnb.epoxy.EpoxyViewHolder payloads, ExpandableHeaderHolder holder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    public void reportChangedDuringBind(ExpandableHeaderHolder holder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public String toString() {
        return "ExpandCollapseHeaderHolderModel_{item=" + this.item + "}" + super.toString();
    }

    public void unbindHolder(ExpandableHeaderHolder holder) {
        super.unbind(holder);
    }

    @Override
    public void addTo(com.airbnb.epoxy.EpoxyController eachModel) {
        // The validation step runs after the add, so it sees the model already in the controller
        // and records the hash that is compared at bind time.
        super.addTo(eachModel);
        addWithDebugValidation(eachModel);
    }

    // Builder names the statistics controllers call.

    public ExpandCollapseHeaderHolderModel id(CharSequence id) {
        // Epoxy turns the key into the long id.
        super.id(id);
        return this;
    }

    public ExpandCollapseHeaderHolderModel title(CharSequence title) {
        setTitle(title);
        return this;
    }

    public ExpandCollapseHeaderHolderModel expandable(ExpandableHeader header) {
        // expandable, expandableHeader, header, games and item are interchangeable; each goes
        // through setExpandableHeader and its mutation check.
        setExpandableHeader(header);
        return this;
    }

    public ExpandCollapseHeaderHolderModel expandableHeader(ExpandableHeader header) {
        setExpandableHeader(header);
        return this;
    }

    public ExpandCollapseHeaderHolderModel header(ExpandableHeader header) {
        setExpandableHeader(header);
        return this;
    }

    public ExpandCollapseHeaderHolderModel games(ExpandableHeader header) {
        setExpandableHeader(header);
        return this;
    }

    public ExpandCollapseHeaderHolderModel item(ExpandableHeader header) {
        setExpandableHeader(header);
        return this;
    }
}
