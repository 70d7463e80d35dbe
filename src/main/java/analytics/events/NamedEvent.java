/*
 * Adds a string name to an App Center log with properties. The name is carried through JSON read
 * and write, and it takes part in equality and hashing. Subclasses supply the type string. read
 * and write call the parent first, so the parent's fields are handled before the name.
 */
package analytics.events;

import com.microsoft.appcenter.ingestion.models.LogWithProperties;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

public abstract class NamedEvent extends LogWithProperties {

    public String name;

    // Reads the name from JSON.
    @Override
    public void read(JSONObject json) throws JSONException {
        super.read(json);
        // getString throws JSONException when the "name" key is missing, so the whole read fails.
        setName(json.getString("name"));
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;

        NamedEvent that = (NamedEvent) o;

        // Null-safe: two events with null names are equal if the parent's fields match.
        return name != null ? name.equals(that.name) : that.name == null;
    }

    // Writes the name as JSON.
    @Override
    public void write(JSONStringer jsonStringer) throws JSONException {
        super.write(jsonStringer);
        jsonStringer.key("name").value(getName());
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (name != null ? name.hashCode() : 0);
        return result;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
