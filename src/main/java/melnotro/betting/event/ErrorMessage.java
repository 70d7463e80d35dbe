/*
 * Holds an error's severity, related entity and parameters as three strings. Gson maps them from
 * the JSON keys of the same names. Equality and hashing cover all three in the order they are
 * declared.
 */
package melnotro.betting.event;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class ErrorMessage {
    @SerializedName("severity")
    private final String severity;
    @SerializedName("relatedEntity")
    private final String relatedEntity;
    @SerializedName("parameters")
    private final String parameters;

    public ErrorMessage(String severity, String relatedEntity, String parameters) {
        // Checks run in the order severity, relatedEntity, parameters, and the first null among
        // them throws before any field is set.
        Intrinsics.checkNotNullParameter(severity, "severity");
        Intrinsics.checkNotNullParameter(relatedEntity, "relatedEntity");
        Intrinsics.checkNotNullParameter(parameters, "parameters");
        this.severity = severity;
        this.relatedEntity = relatedEntity;
        this.parameters = parameters;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ErrorMessage)) {
            return false;
        }
        ErrorMessage errorMessage = (ErrorMessage) obj;
        return Intrinsics.areEqual(this.severity, errorMessage.severity) && Intrinsics.areEqual(this.relatedEntity, errorMessage.relatedEntity) && Intrinsics.areEqual(this.parameters, errorMessage.parameters);
    }

    @Override
    public int hashCode() {
        // Calls hashCode on each field directly and relies on the constructor's non-null checks.
        // The fold is (severity * 31 + relatedEntity) * 31 + parameters.
        return (((this.severity.hashCode() * 31) + this.relatedEntity.hashCode()) * 31) + this.parameters.hashCode();
    }

    @Override
    public String toString() {
        String severity = this.severity;
        String relatedEntity = this.relatedEntity;
        String parameters = this.parameters;
        return "ErrorMessage(severity=" + severity + ", relatedEntity=" + relatedEntity + ", parameters=" + parameters + ")";
    }
}
