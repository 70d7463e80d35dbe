package cz.pelvalin.fortuna.adapters.holders;

import android.view.ViewParent;

import cz.pelvalin.fortuna.cz.R;

import fortuna.core.persistence.database.room.entity.AnalysisEntity;

import com.airbnb.epoxy.GeneratedModel;
import kotlin.jvm.functions.Function1;

/**
 * Uses layout adapter_analysis. Equality and hash cover the superclass state plus item, so a new
 * field must be added to both.
 */
public class AnalysisHolderModel extends AnalysisModel implements GeneratedModel, AnalysisHolderModelBuilder {

    public AnalysisHolderModel(Function1 callback) {
        super(callback);
    }

    @Override
    public void A(Object object, int i) {
        warnChangedDuringBind((AnalysisModel.AnalysisHolder) object, i);
    }

    @Override
    public int C0() {
        return R.layout.adapter_analysis;
    }

    @Override
    public void J(com.airbnb.epoxy.EpoxyViewHolder controller, Object object, int i) {
        warnChangedBeforeBind(controller, (AnalysisModel.AnalysisHolder) object, i);
    }

    @Override
    public void U0(Object object) {
        bindViewHolder((AnalysisModel.AnalysisHolder) object);
    }

    @Override
    public AnalysisHolderModel key(CharSequence id) {
        super.K0(id);
        return this;
    }

    @Override
    public AnalysisModel.AnalysisHolder Y0(ViewParent viewParent) {
        // A fresh holder is created on every call, and the parent is not used.
        return new AnalysisModel.AnalysisHolder();
    }

    @Override
    public AnalysisHolderModel J0(long layoutRes) {
        super.J0(layoutRes);
        return this;
    }

    @Override
    public AnalysisHolderModel item(AnalysisEntity item) {
        // O0() runs before the field is written, so it still sees the previous item.
        O0();
        this.item = item;
        return this;
    }

    public void bindViewHolder(AnalysisModel.AnalysisHolder holder) {
        super.c1(holder);
    }

    @Override
    public void w0(com.airbnb.epoxy.c controller) {
        super.w0(controller);
        // x0 gets the same controller only after the superclass call has finished.
        x0(controller);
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

        // Two null items count as equal; a null and a non-null item do not.
        if (item != null ? !item.equals(that.item) : that.item != null) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // The zero terms add no state. Only super.hashCode() and item vary the result, which
        // matches what equals compares.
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
        V0("The model was changed between being added to the controller and being bound.", position);

    }

    public void warnChangedDuringBind(AnalysisModel.AnalysisHolder boundObject, int position) {
        V0("The model was changed during the bind call.", position);

    }
}
