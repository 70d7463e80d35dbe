/*
 * Epoxy list model for an empty-state placeholder row, drawn from adapter_placeholder_empty, whose
 * only state is a String item. Setters call onMutation so Epoxy's debug validation can object to
 * changes made after the model is added. addTo adds the model to the controller and then records
 * its hash, and the pre- and post-bind hooks check that the hash is unchanged. equals and hashCode
 * fold in item, so both that check and Epoxy's diffing see a changed message. Controllers get
 * several builder aliases: title only sets the id, while message, text and setMessage all store
 * the item.
 */
package melnotro.statsmodels;

import android.view.ViewParent;

import cz.pelvalin.fortuna.cz.R;

public class EmptyPlaceholderModel extends EmptyBaseModel implements com.airbnb.epoxy.GeneratedModel, EmptyModelBuilder {

    @Override
    public int getDefaultLayout() {
        return R.layout.adapter_placeholder_empty;
    }

    @Override
    public EmptyHolder createNewHolder(ViewParent parent) {
        return new EmptyHolder();
    }

    @Override
    public void unbind(EmptyHolder holder) {
        // Routes through unbindHolder, which runs the base class's unbind for this holder.
        unbindHolder((EmptyHolder) holder);
    }

    @Override
    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder payloads, Object holder, int position) {
        // Epoxy calls this before binding, and it fails validation if the hash differs from the
        // one recorded in addTo.
        reportChangedBeforeBind(payloads, (EmptyHolder) holder, position);
    }

    @Override
    public void handlePostBind(Object holder, int position) {
        reportChangedDuringBind((EmptyHolder) holder, position);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this)
            return true;
        if (!(o instanceof EmptyPlaceholderModel))
            return false;
        if (!super.equals(o))
            return false;
        EmptyPlaceholderModel that = (EmptyPlaceholderModel) o;
        that.getClass();
        // Null-safe item comparison: two null items are equal, but a null and a non-null item are
        // not.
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
        // A null item contributes 0, which matches equals treating two null items as equal.
        result = result * 31 + ((this.item != null) ? this.item.hashCode() : 0);
        return result;
    }

    @Override
    public EmptyPlaceholderModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public EmptyPlaceholderModel id(CharSequence key) {
        // Epoxy hashes the key into the model's long id.
        super.id(key);
        return this;
    }

    @Override
    public EmptyPlaceholderModel setItem(String item) {
        // Called before the write, so a change made after the model was added is reported instead
        // of only showing up later as a hash mismatch.
        this.onMutation();
        this.item = item;
        return this;
    }

    public void reportChangedBeforeBind(com.airbnb.epoxy.EpoxyViewHolder payloads, EmptyHolder holder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    public void reportChangedDuringBind(EmptyHolder holder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public String toString() {
        return "EmptyHolderModel_{item=" + this.item + "}" + super.toString();
    }

    public void unbindHolder(EmptyHolder holder) {
        super.unbind(holder);
    }

    @Override
    public void addTo(com.airbnb.epoxy.EpoxyController eachModel) {
        // Order matters: the model is added first, then addWithDebugValidation records the hash
        // that the bind hooks compare against.
        super.addTo(eachModel);
        addWithDebugValidation(eachModel);
    }

    // Builder names the statistics controllers call.

    public EmptyPlaceholderModel title(CharSequence title) {
        // The title is not stored; it only becomes the id, so two placeholders with the same title
        // in one build share an id.
        super.id(title);
        return this;
    }

    public EmptyPlaceholderModel message(String message) {
        // message, text and setMessage all go through setItem, so they share its mutation check.
        setItem(message);
        return this;
    }

    public EmptyPlaceholderModel text(String message) {
        setItem(message);
        return this;
    }

    public EmptyPlaceholderModel setMessage(String message) {
        setItem(message);
        return this;
    }
}
