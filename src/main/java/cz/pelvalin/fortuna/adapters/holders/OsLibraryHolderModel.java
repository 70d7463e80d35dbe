/*
 * An Epoxy model that shows one OsLibrary in the adapter_os_library layout and hands two callbacks
 * to OsLibraryModel. The setters key, id and item return this, so calls can be chained. item goes
 * through onMutation, so Epoxy can refuse a change once the model has been added. The pre-bind and
 * post-bind hooks re-check the hash that Epoxy recorded at addTo time. equals and hashCode add
 * item to the superclass result, and unbind reaches the superclass unbind through bindViewHolder.
 */
package cz.pelvalin.fortuna.adapters.holders;

import android.view.ViewParent;

import cz.pelvalin.fortuna.cz.R;
import cz.pelvalin.fortuna.model.OsLibrary;

import com.airbnb.epoxy.GeneratedModel;
import kotlin.jvm.functions.Function1;

public class OsLibraryHolderModel extends OsLibraryModel implements GeneratedModel, OsLibraryHolderModelBuilder {

    public OsLibraryHolderModel(Function1 firstCallback, Function1 secondCallback) {
        super(firstCallback, secondCallback);
    }

    @Override
    public void handlePostBind(Object object, int i) {
        // The Object is cast to OsLibraryHolder, so Epoxy must pass the holder made by
        // createNewHolder.
        warnChangedDuringBind((OsLibraryModel.OsLibraryHolder) object, i);
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.adapter_os_library;
    }

    @Override
    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder controller, Object object, int i) {
        warnChangedBeforeBind(controller, (OsLibraryModel.OsLibraryHolder) object, i);
    }

    @Override
    public void unbind(OsLibraryModel.OsLibraryHolder object) {
        // This delegates to bindViewHolder, which calls super.unbind, so an override of
        // bindViewHolder also changes unbind.
        bindViewHolder(object);
    }

    @Override
    public OsLibraryHolderModel key(CharSequence id) {
        // The CharSequence becomes the Epoxy id, so equal texts produce equal ids.
        super.id(id);
        return this;
    }

    @Override
    public OsLibraryModel.OsLibraryHolder createNewHolder(ViewParent viewParent) {
        // viewParent is not used, because the holder takes its views later, when it is bound.
        return new OsLibraryModel.OsLibraryHolder();
    }

    @Override
    public OsLibraryHolderModel id(long layoutRes) {
        super.id(layoutRes);
        return this;
    }

    @Override
    public OsLibraryHolderModel item(OsLibrary item) {
        // onMutation() runs before the assignment, so it sees the item still unchanged.
        onMutation();
        this.item = item;
        return this;
    }

    public void bindViewHolder(OsLibraryModel.OsLibraryHolder holder) {
        super.unbind(holder);
    }

    @Override
    public void addTo(com.airbnb.epoxy.EpoxyController controller) {
        super.addTo(controller);
        // addWithDebugValidation gets the controller only after the superclass call returns.
        addWithDebugValidation(controller);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }

        if (!(o instanceof OsLibraryHolderModel)) {
            return false;
        }

        if (!super.equals(o)) {
            return false;
        }

        OsLibraryModel that = (OsLibraryHolderModel) o;

        // The item comparison is null-safe: two null items are equal, and null versus non-null is
        // not.
        if (item != null ? !item.equals(that.item) : that.item != null) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // The constant zero terms only scale the value by 31 each time, so the result depends on
        // super.hashCode() and item alone.
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + (item != null ? item.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "OsLibraryHolderModel_{"
                + "item=" + item
                + "}"
                + super.toString();
    }

    public void warnChangedBeforeBind(com.airbnb.epoxy.EpoxyViewHolder controller, OsLibraryModel.OsLibraryHolder previouslyBoundModel, int position) {
        // The controller and holder arguments are ignored. Epoxy's check compares the current
        // hashCode with the one stored when the model was added, and reports position if they
        // differ.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);

    }

    public void warnChangedDuringBind(OsLibraryModel.OsLibraryHolder boundObject, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);

    }
}
