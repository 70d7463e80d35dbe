/*
 * Epoxy list model that shows one form-ladder row, built on BallSportOverviewFormBaseModel.
 * Controllers set the row through chainable setters, and each setter calls onMutation before
 * storing the value. addTo puts the model in the controller and then records its hash. Epoxy calls
 * handlePreBind and handlePostBind around each bind, and both compare the current hash with the
 * recorded one, so any value the model binds must also be part of equals and hashCode.
 */
package melnotro.statsmodels;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;

import cz.pelvalin.fortuna.cz.R;
import cz.pelvalin.fortuna.model.statistics.competition.table.FormLadderRow;
import cz.pelvalin.fortuna.repository.TranslationsRepository;

public class BallSportOverviewFormHolderModel extends BallSportOverviewFormBaseModel implements com.airbnb.epoxy.GeneratedModel, BallSportOverviewFormModelBuilder {

    public BallSportOverviewFormHolderModel(TranslationsRepository translations, boolean layoutStyle) {
        super(translations, layoutStyle);
    }

    @Override
    public void handlePostBind(Object holder, int position) {
        handlePostBind((Holder) holder, position);
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.adapter_stats_football_overview_form;
    }

    @Override
    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder viewHolder, Object holder, int position) {
        handlePreBind(viewHolder, (Holder) holder, position);
    }

    /**
     * Epoxy's diffing uses this to decide whether the row needs a rebind. Two models match only
     * when the base state and the row are equal, and a null row matches only another null row.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof BallSportOverviewFormHolderModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        BallSportOverviewFormBaseModel that = (BallSportOverviewFormHolderModel) o;
        if (getItem() != null ? !getItem().equals(that.getItem()) : that.getItem() != null) {
            return false;
        }
        return true;
    }

    @Override
    public Holder createNewHolder(ViewParent parent) {
        return new Holder();
    }

    /**
     * Example: a base hash of 1 and a null row give 31^5 = 28629151. Large base hashes overflow
     * int and wrap around, and the result still works as a hash.
     */
    @Override
    public int hashCode() {
        // The four zero terms keep the generated hash layout.
        return ((((super.hashCode() * 31 + 0) * 31 + 0) * 31 + 0) * 31 + 0) * 31 + (getItem() != null ? getItem().hashCode() : 0);
    }

    public void handlePostBind(Holder holder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder viewHolder, Holder holder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public BallSportOverviewFormHolderModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public BallSportOverviewFormHolderModel id(CharSequence id) {
        super.id(id);
        return this;
    }

    @Override
    public BallSportOverviewFormHolderModel setFormLadderRow(FormLadderRow formLadderRow) {
        onMutation();
        super.setItem(formLadderRow);
        return this;
    }

    public void unbind(Holder holder) {
        super.unbind(holder);
    }

    @Override
    public String toString() {
        return "BallSportOverviewFormHolderModel_{item=" + getItem() + "}" + super.toString();
    }

    /**
     * The order matters: the model is added first, and only then is its hash recorded. Any setter
     * called after this point changes the hash and fails the bind checks.
     */
    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    // Builder names the statistics controllers call.

    public BallSportOverviewFormHolderModel title(CharSequence title) {
        // title only passes its text to the Epoxy id. It stores no separate title, so two models
        // given the same title share an id.
        super.id(title);
        return this;
    }

    /**
     * formLadderRow, row, item and setRow are four names for setFormLadderRow, so each of them
     * keeps the mutation check.
     */
    public BallSportOverviewFormHolderModel formLadderRow(FormLadderRow row) {
        setFormLadderRow(row);
        return this;
    }

    public BallSportOverviewFormHolderModel row(FormLadderRow row) {
        setFormLadderRow(row);
        return this;
    }

    public BallSportOverviewFormHolderModel item(FormLadderRow row) {
        setFormLadderRow(row);
        return this;
    }

    public BallSportOverviewFormHolderModel setRow(FormLadderRow row) {
        setFormLadderRow(row);
        return this;
    }
}
