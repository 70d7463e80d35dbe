/*
 * A named log of type "event" that adds a UUID id and a list of typed properties. read parses the
 * parent's fields, then the id from "id" and the properties through TypedPropertyUtils. write
 * emits them in the same order, under "id" and "typedProperties". Equality and hashing extend the
 * parent's with both new fields, null-safely.
 */
package analytics.events;

import com.microsoft.appcenter.ingestion.models.json.JSONUtils;
import com.microsoft.appcenter.ingestion.models.properties.TypedPropertyUtils;

import java.util.List;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

public class TypedPropertyEvent extends NamedEvent {

    public UUID eventId;
    public List properties;

    // Reads the event id and the typed properties from JSON.
    @Override
    public void read(JSONObject json) throws JSONException {
        super.read(json);
        // A missing "id" throws JSONException. A malformed id makes UUID.fromString throw
        // IllegalArgumentException. Either one aborts the read after the name is already set.
        setEventId(UUID.fromString(json.getString("id")));
        setTypedProperties(TypedPropertyUtils.read(json));
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;

        TypedPropertyEvent that = (TypedPropertyEvent) o;

        if (eventId != null ? !eventId.equals(that.eventId) : that.eventId != null) return false;
        return properties != null ? properties.equals(that.properties) : that.properties == null;

    }

    // Writes the event id and the typed properties as JSON.
    @Override
    public void write(JSONStringer jsonStringer) throws JSONException {
        super.write(jsonStringer);
        // JSONStringer writes a non-number object through its toString, so the id appears in the
        // hyphenated form that UUID.fromString reads back.
        jsonStringer.key("id").value(getEventId());
        JSONUtils.writeArray(jsonStringer, "typedProperties", getTypedProperties());
    }

    @Override
    public String getType() {
        return "event";
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (eventId != null ? eventId.hashCode() : 0);
        result = 31 * result + (properties != null ? properties.hashCode() : 0);
        return result;
    }

    public UUID getEventId() {
        return eventId;
    }

    public List getTypedProperties() {
        return properties;
    }

    public void setEventId(UUID eventId) {
        this.eventId = eventId;
    }

    public void setTypedProperties(List properties) {
        this.properties = properties;
    }

}
