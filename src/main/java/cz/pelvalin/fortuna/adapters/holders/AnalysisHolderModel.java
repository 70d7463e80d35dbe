/*
 * An Epoxy model that shows one AnalysisEntity in the adapter_analysis layout and gives Epoxy a
 * fresh AnalysisModel.AnalysisHolder for each view. The setters key, id and item return this, so
 * calls can be chained. item goes through onMutation, so Epoxy can refuse a change after the model
 * has been added. The pre-bind and post-bind hooks re-check the state recorded when addTo ran.
 * equals and hashCode add item to the superclass result, so a different item counts as a different
 * model, and unbind reaches the superclass unbind through bindViewHolder.
 */
package cz.pelvalin.fortuna.adapters.holders;

import android.view.ViewParent;

import cz.pelvalin.fortuna.cz.R;

import fortuna.core.persistence.database.room.entity.AnalysisEntity;

import com.airbnb.epoxy.GeneratedModel;
import kotlin.jvm.functions.Function1;

public class AnalysisHolderModel extends AnalysisModel implements GeneratedModel, AnalysisHolderModelBuilder {

    public AnalysisHolderModel(Function1 callback) {
        super(callback);
    }

    @Override
    public void handlePostBind(Object object, int i) {
        // Epoxy calls this after the bind. The Object is cast to AnalysisHolder, so a holder of
        // any other type throws ClassCastException here.
        warnChangedDuringBind((AnalysisModel.AnalysisHolder) object, i);
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.adapter_analysis;
    }

    @Override
    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder controller, Object object, int i) {
        warnChangedBeforeBind(controller, (AnalysisModel.AnalysisHolder) object, i);
    }

    @Override
    public void unbind(AnalysisModel.AnalysisHolder object) {
        // This reaches super.unbind only through bindViewHolder, so overriding bindViewHolder also
        // changes what unbind does.
        bindViewHolder(object);
    }

    @Override
    public AnalysisHolderModel key(CharSequence id) {
        // The text goes to Epoxy's CharSequence id overload, so two models keyed with equal text
        // get the same id.
        super.id(id);
        return this;
    }

    @Override
    public AnalysisModel.AnalysisHolder createNewHolder(ViewParent viewParent) {
        // viewParent is ignored, because the holder takes its views when Epoxy binds it to the
        // inflated layout.
        return new AnalysisModel.AnalysisHolder();
    }

    @Override
    public AnalysisHolderModel id(long layoutRes) {
        super.id(layoutRes);
        return this;
    }

    @Override
    public AnalysisHolderModel item(AnalysisEntity item) {
        // onMutation() runs before the field is written, so it still sees the previous item.
        onMutation();
        this.item = item;
        return this;
    }

    public void bindViewHolder(AnalysisModel.AnalysisHolder holder) {
        super.unbind(holder);
    }

    @Override
    public void addTo(com.airbnb.epoxy.EpoxyController controller) {
        super.addTo(controller);
        // addWithDebugValidation gets the same controller only after the superclass call has finished.
        addWithDebugValidation(controller);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }

        if (!(o instanceof AnalysisHolderModel)) {
            return false;
        }

        if (!super.equals(o)) {
            return false;
        }

        AnalysisModel that = (AnalysisHolderModel) o;

        // The item comparison is null-safe: two null items are equal, and a null item never equals
        // a non-null one.
        if (item != null ? !item.equals(that.item) : that.item != null) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Each zero term only multiplies the running value by 31. For example, with
        // super.hashCode() 1 and an item hash of 5, the value goes 31, 961, 29791, 923521, then
        // 28629151 + 5 = 28629156.
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + (item != null ? item.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "AnalysisHolderModel_{"
                + "item=" + item
                + "}"
                + super.toString();
    }

    public void warnChangedBeforeBind(com.airbnb.epoxy.EpoxyViewHolder controller, AnalysisModel.AnalysisHolder previouslyBoundModel, int position) {
        // Only position is used. Epoxy compares the model's current hashCode with the one it
        // recorded when the model was added, so a changed item trips this check.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);

    }

    public void warnChangedDuringBind(AnalysisModel.AnalysisHolder boundObject, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);

    }
}
